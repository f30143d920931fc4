/*
 * Saves and lists photo evidence for coffee quality control in the SQLite table
 * control_calidad_cafe_evidencia. Each row holds a stored file name, an observation, coordinates,
 * and both a date and a fecha_hora value. Entries sharing a fecha_hora are listed together by
 * findAll, and insert marks each one active with estado 1 for isActive to test. Edits and
 * deletions address one row by id_interno through the shared writable database from AppSofia.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model2.CoffeeEvidence;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CoffeeEvidenceDao {
    /**
     * The photo path from the model goes into the nombre_archivo column, and estado starts at 1.
     */
    public final void insert(CoffeeEvidence value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("nombre_archivo", value.getPhotoPath());
        contentValues.put("fecha", value.getDate());
        contentValues.put("fecha_hora", value.getDateTime());
        contentValues.put("observacion", value.getObservation());
        contentValues.put("latitud", value.getLatitude());
        contentValues.put("longitud", value.getLongitude());
        contentValues.put("estado", (Integer) 1);
        AppSofia.getWritableDb().insert("control_calidad_cafe_evidencia", null, contentValues);
    }

    /**
     * Rewrites all data columns of the row matching getInternalId, fecha_hora included, and leaves
     * estado unchanged.
     */
    public final void update(CoffeeEvidence value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("nombre_archivo", value.getPhotoPath());
        contentValues.put("fecha", value.getDate());
        contentValues.put("fecha_hora", value.getDateTime());
        contentValues.put("observacion", value.getObservation());
        contentValues.put("latitud", value.getLatitude());
        contentValues.put("longitud", value.getLongitude());
        AppSofia.getWritableDb().update("control_calidad_cafe_evidencia", contentValues, "id_interno = " + value.getInternalId(), null);
    }

    public final void deleteById(int id) {
        AppSofia.getWritableDb().delete("control_calidad_cafe_evidencia", "id_interno = " + id, null);
    }

    /**
     * True only when exactly one active row carries this id.
     */
    public final boolean isActive(int id) {
        Cursor rawQuery = AppSofia.getWritableDb().rawQuery("select count(*) from control_calidad_cafe_evidencia where id_interno = " + id + " and estado =1", null);
        if (rawQuery.moveToFirst() && rawQuery.getInt(0) == 1) {
            rawQuery.close();
            return true;
        }
        rawQuery.close();
        return false;
    }

    /**
     * Lists evidence of every estado whose fecha_hora equals the "fecha_hora" entry, and returns
     * an empty list when nothing matches. A missing entry turns into the text "null" through
     * String.valueOf.
     */
    public final List<CoffeeEvidence> findAll(Map<String, String> parameters) {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase writableDb = AppSofia.getWritableDb();
        String datetime = parameters.get("fecha_hora");
        Cursor rawQuery = writableDb.rawQuery("select id_interno,nombre_archivo,fecha,fecha_hora,observacion,latitud,longitud,estado  from  control_calidad_cafe_evidencia where fecha_hora = ? ", new String[]{String.valueOf(datetime)});
        if (rawQuery.moveToFirst()) {
            do {
                CoffeeEvidence coffeeEvidence = new CoffeeEvidence();
                coffeeEvidence.setInternalId(rawQuery.getInt(0));
                coffeeEvidence.setPhotoPath(rawQuery.getString(1));
                coffeeEvidence.setDate(rawQuery.getString(2));
                coffeeEvidence.setDateTime(rawQuery.getString(3));
                coffeeEvidence.setObservation(rawQuery.getString(4));
                coffeeEvidence.setLatitude(rawQuery.getString(5));
                coffeeEvidence.setLongitude(rawQuery.getString(6));
                coffeeEvidence.setStatus(rawQuery.getInt(7));
                arrayList.add(coffeeEvidence);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }
}
