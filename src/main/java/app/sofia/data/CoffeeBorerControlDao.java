/*
 * Keeps coffee borer quality checks in the SQLite table control_calidad_cafe_broca, one row per
 * sampled plant with its grain count, bored-grain count and coordinates. Rows that share a
 * fecha_hora value form one sampling session: findAll lists a session, and nextPlantNumber numbers
 * the next plant within it. Insert marks each row active with estado 1, which isActive tests.
 * Single rows are changed, read or deleted by id_interno through the shared writable database from
 * AppSofia.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model2.CoffeeBorerCheck;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CoffeeBorerControlDao {
    /**
     * Latitude and longitude are stored as text, as the model supplies them. Plant numbers within
     * a session stay distinct when this plant number is taken from nextPlantNumber for the same
     * fecha_hora.
     */
    public final void insert(CoffeeBorerCheck value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("num_planta", Integer.valueOf(value.getPlantNumber()));
        contentValues.put("num_granos", Integer.valueOf(value.getGrainCount()));
        contentValues.put("num_granos_brocados", Integer.valueOf(value.getBorerCount()));
        contentValues.put("latitud", value.getLatitude());
        contentValues.put("longitud", value.getLongitude());
        contentValues.put("fecha_hora", value.getDateTime());
        contentValues.put("estado", (Integer) 1);
        AppSofia.getWritableDb().insert("control_calidad_cafe_broca", null, contentValues);
    }

    /**
     * Updates every data column of the row matching getInternalId, fecha_hora included, so
     * changing that value moves the row into another session; estado is left as stored.
     */
    public final void update(CoffeeBorerCheck value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("num_planta", Integer.valueOf(value.getPlantNumber()));
        contentValues.put("num_granos", Integer.valueOf(value.getGrainCount()));
        contentValues.put("num_granos_brocados", Integer.valueOf(value.getBorerCount()));
        contentValues.put("latitud", value.getLatitude());
        contentValues.put("longitud", value.getLongitude());
        contentValues.put("fecha_hora", value.getDateTime());
        AppSofia.getWritableDb().update("control_calidad_cafe_broca", contentValues, "id_interno = " + value.getInternalId(), null);
    }

    public final void deleteById(int id) {
        AppSofia.getWritableDb().delete("control_calidad_cafe_broca", "id_interno = " + id, null);
    }

    /**
     * Returns true only for a count of exactly one active row with this id; zero or several give
     * false.
     */
    public final boolean isActive(int id) {
        Cursor rawQuery = AppSofia.getWritableDb().rawQuery("select count(*) from control_calidad_cafe_broca where id_interno = " + id + " and estado =1", null);
        if (rawQuery.moveToFirst() && rawQuery.getInt(0) == 1) {
            rawQuery.close();
            return true;
        }
        rawQuery.close();
        return false;
    }

    /**
     * Takes the "id_interno" map entry and returns null when no row matches. If several rows
     * matched, the loop would leave the last one read.
     */
    public final CoffeeBorerCheck findById(Map<String, String> parament) {
        CoffeeBorerCheck c = null;
        Cursor rawQuery = AppSofia.getWritableDb().rawQuery("select id_interno,num_planta,num_granos,num_granos_brocados,latitud,longitud,fecha_hora,estado  from  control_calidad_cafe_broca where id_interno = ? ", new String[]{String.valueOf(parament.get("id_interno"))});
        if (rawQuery.moveToFirst()) {
            do {
                CoffeeBorerCheck check = new CoffeeBorerCheck();
                check.setInternalId(rawQuery.getInt(0));
                check.setPlantNumber(rawQuery.getInt(1));
                check.setGrainCount(rawQuery.getInt(2));
                check.setBorerCount(rawQuery.getInt(3));
                check.setLatitude(rawQuery.getString(4));
                check.setLongitude(rawQuery.getString(5));
                check.setDateTime(rawQuery.getString(6));
                check.setStatus(rawQuery.getInt(7));
                c = check;
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return c;
    }

    /**
     * Lists every check, active or not, whose fecha_hora equals the map's "fecha_hora" entry, in
     * the order SQLite returns them; the list is empty when none match.
     */
    public final List<CoffeeBorerCheck> findAll(Map<String, String> parament) {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase writableDb = AppSofia.getWritableDb();
        String datetime = parament.get("fecha_hora");
        Cursor rawQuery = writableDb.rawQuery("select id_interno,num_planta,num_granos,num_granos_brocados,latitud,longitud,fecha_hora,estado  from  control_calidad_cafe_broca where fecha_hora = ? ", new String[]{String.valueOf(datetime)});
        if (rawQuery.moveToFirst()) {
            do {
                CoffeeBorerCheck c = new CoffeeBorerCheck();
                c.setInternalId(rawQuery.getInt(0));
                c.setPlantNumber(rawQuery.getInt(1));
                c.setGrainCount(rawQuery.getInt(2));
                c.setBorerCount(rawQuery.getInt(3));
                c.setLatitude(rawQuery.getString(4));
                c.setLongitude(rawQuery.getString(5));
                c.setDateTime(rawQuery.getString(6));
                c.setStatus(rawQuery.getInt(7));
                arrayList.add(c);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Returns one more than the highest plant number recorded for the session, and ifnull makes an
     * empty session start at 1. For example, stored plants 1, 2 and 5 give 6, while no rows give 0
     * + 1 = 1.
     */
    public final int nextPlantNumber(String fechaHora) {
        Cursor rawQuery = AppSofia.getWritableDb().rawQuery("select (ifnull(max(num_planta),0) +1 ) as numero from control_calidad_cafe_broca where fecha_hora  = ?", new String[]{fechaHora});
        // This fallback is used only if the cursor comes back without a row.
        int nextNumber = 1;
        if (rawQuery.moveToFirst()) {
            nextNumber = rawQuery.getInt(0);
        }
        rawQuery.close();
        return nextNumber;
    }
}
