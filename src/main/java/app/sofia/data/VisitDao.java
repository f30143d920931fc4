/*
 * Reads and writes visitor log rows in the SQLite table visita, keyed by id_visita, through the
 * app's shared writable database. insert and update both force estado_visita and estado to 1, and
 * both store the record's photo path in the firma column. Neither writes fecha_termino or
 * hora_termino. listAll returns every visit newest first, and findById loads one visit by the id
 * given in a map.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model2.Visit;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class VisitDao {
    /**
     * Removes the visit with this id_visita. An unknown id deletes nothing.
     */
    public void deleteById(int id) {
        SQLiteDatabase db = AppSofia.getWritableDb();
        db.delete("visita", "id_visita = " + id, null);
    }

    /**
     * The map argument is not read: every visit is returned, highest id_visita first, or an empty
     * list when the table is empty. The constructor gets an empty string in its thirteenth slot,
     * and firma (column 13) is set afterwards through setPhotoPath.
     */
    public List listAll(Map parament) {
        List<Visit> visitLan = new ArrayList<>();
        SQLiteDatabase db = AppSofia.getWritableDb();
        Cursor query = db.rawQuery("select id_visita,fecha_inicio,hora_inicio,fecha_termino,hora_termino,nombre,procedencia,objetivo,comentario,estado_visita,patente,estado,temperatura,firma  from visita   ORDER BY id_visita DESC", null);
        if (query.moveToFirst()) {
            do {
                Visit visit = new Visit(query.getInt(0), query.getString(1), query.getString(2), query.getString(3), query.getString(4), query.getString(5), query.getString(6), query.getString(7), query.getString(8), query.getInt(9), query.getString(10), query.getInt(11), "", query.getDouble(12));
                visit.setPhotoPath(query.getString(13));
                visitLan.add(visit);
            } while(query.moveToNext());
        }
        query.close();
        return visitLan;
    }

    /**
     * Looks up the id given under the map key "id_visita". With no match, the default Visit is
     * returned rather than null.
     */
    public Visit findById(Map parament) {
        Visit visit = new Visit();
        SQLiteDatabase db = AppSofia.getWritableDb();
        // Unlike listAll, firma is index 12 and temperatura is 13 here, and firma is passed as the
        // constructor's thirteenth argument instead of going through setPhotoPath.
        Cursor query = db.rawQuery("select id_visita,fecha_inicio,hora_inicio,fecha_termino,hora_termino,nombre,procedencia,objetivo,comentario,estado_visita,patente,estado,firma,temperatura  from visita where id_visita = " + parament.get("id_visita") + "", null);
        if (query.moveToFirst()) {
            visit = new Visit(query.getInt(0), query.getString(1), query.getString(2), query.getString(3), query.getString(4), query.getString(5), query.getString(6), query.getString(7), query.getString(8), query.getInt(9), query.getString(10), query.getInt(11), query.getString(12), query.getDouble(13));
        }
        query.close();
        return visit;
    }

    /**
     * id_visita is not put, so the table assigns it. The end date and time columns get their
     * column defaults.
     */
    public void insert(Visit value) {
        ContentValues content = new ContentValues();
        content.put("fecha_inicio", value.getStartDate());
        content.put("hora_inicio", value.getStartTime());
        content.put("nombre", value.getName());
        content.put("procedencia", value.getProcedence());
        content.put("objetivo", value.getObjective());
        content.put("comentario", value.getComment());
        content.put("patente", value.getPlate());
        content.put("temperatura", value.getTemperature());
        content.put("estado_visita", 1);
        content.put("firma", value.getPhotoPath());
        content.put("estado", 1);
        SQLiteDatabase db = AppSofia.getWritableDb();
        db.insert("visita", null, content);
    }

    /**
     * Rewrites the row matching getVisitId(). fecha_termino and hora_termino are not touched, so
     * their stored values stay, and estado_visita is reset to 1 on every save.
     */
    public void update(Visit value) {
        ContentValues values = new ContentValues();
        values.put("fecha_inicio", value.getStartDate());
        values.put("hora_inicio", value.getStartTime());
        values.put("nombre", value.getName());
        values.put("procedencia", value.getProcedence());
        values.put("objetivo", value.getObjective());
        values.put("comentario", value.getComment());
        values.put("patente", value.getPlate());
        values.put("temperatura", value.getTemperature());
        values.put("estado_visita", 1);
        values.put("firma", value.getPhotoPath());
        values.put("estado", 1);
        SQLiteDatabase db = AppSofia.getWritableDb();
        db.update("visita", values, "id_visita = " + value.getVisitId(), null);
    }
}
