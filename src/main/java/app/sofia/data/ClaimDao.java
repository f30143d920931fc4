/*
 * Reads and writes claim rows in the SQLite table reclamo through the app's shared writable
 * database. Each call runs its own short statement, with no transaction or state kept between
 * calls. insert saves rows with estado 1, deleteDrafts removes rows still at estado 0, and
 * hasActiveRecord checks for estado 1. listByPredio builds a short ClaimRecord per row for a list,
 * and findById loads the full form for one row, including its signature and photo columns. Callers
 * pass the lookup value in a Map under the key "campo" or "id_interno".
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model2.ClaimRecord;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ClaimDao {
    /**
     * Removes the row whose id_interno matches. An id with no row deletes nothing and raises no
     * error.
     */
    public void deleteById(int id) {
        SQLiteDatabase db = AppSofia.getWritableDb();
        db.delete("reclamo", "id_interno = " + id, null);
    }

    /**
     * Drops every row still at estado 0, whatever its id_predio. Rows written by insert carry
     * estado 1, so they survive.
     */
    public void deleteDrafts() {
        SQLiteDatabase db = AppSofia.getWritableDb();
        db.delete("reclamo", "estado = 0", null);
    }

    /**
     * Counts the rows with this id_interno and estado 1, and returns true only when that count is
     * exactly 1. A missing row, or a row at another estado, counts 0 and gives false.
     */
    public boolean hasActiveRecord(int id) {
        SQLiteDatabase db = AppSofia.getWritableDb();
        Cursor query = db.rawQuery("select count(*) from reclamo where id_interno = " + id + " and estado =1", null);
        boolean active = query.moveToFirst() && query.getInt(0) == 1;
        // The cursor is closed before returning, so it is not left open on the shared database.
        query.close();
        return active;
    }

    /**
     * Lists one property's claims newest first, that is, by highest id_interno. The property id is
     * read from the map under "campo" and pasted into the SQL. If the key is absent, the text null
     * is pasted, the comparison with NULL matches no row, and the list comes back empty. The nine
     * selected columns map by position onto the ClaimRecord constructor, so reordering the select
     * means reordering that call too.
     */
    public List listByPredio(Map parament) {
        List<ClaimRecord> rowDataList = new ArrayList<>();
        SQLiteDatabase db = AppSofia.getWritableDb();
        Cursor query = db.rawQuery("select id_interno,fuente,detector,fecha_deteccion,descripcion,responsable,tipo,concepto_evaluacion,estado from reclamo where id_predio =" + parament.get("campo") + " order by id_interno desc", null);
        // On an empty result moveToFirst is false, so the loop is skipped and an empty list is
        // returned rather than null.
        if (query.moveToFirst()) {
            do {
                rowDataList.add(new ClaimRecord(query.getInt(0), query.getInt(1), query.getString(2), query.getString(3), query.getString(4), query.getString(5), query.getInt(6), query.getInt(7), query.getInt(8)));
            } while(query.moveToNext());
        }
        query.close();
        return rowDataList;
    }

    /**
     * Loads the full claim whose id_interno is given under the map key "id_interno". When no row
     * matches, the freshly built ClaimRecord is returned with none of its setters called, so
     * callers get an object and never null.
     */
    public ClaimRecord findById(Map parament) {
        ClaimRecord rowData = new ClaimRecord();
        SQLiteDatabase db = AppSofia.getWritableDb();
        // The indices 0 to 19 used below follow this select list exactly. fuente, tipo and
        // concepto_evaluacion are read as ints; every other column is read as a string.
        Cursor query = db.rawQuery("select fuente,tipo,concepto_evaluacion,detector,fecha_deteccion,descripcion,responsable,identificacion,accion,responsable_evaluador,fecha_evaluacion,observaciones,firma_responsable,firma_evaluado,foto1,foto2,foto3,foto_obser1,foto_obser2,foto_obser3 from reclamo where id_interno =" + parament.get("id_interno"), null);
        if (query.moveToFirst()) {
            rowData.setSource(query.getInt(0));
            rowData.setType(query.getInt(1));
            rowData.setEvaluationConcept(query.getInt(2));
            rowData.setDetector(query.getString(3));
            rowData.setDetectionDate(query.getString(4));
            rowData.setDescription(query.getString(5));
            rowData.setResponsible(query.getString(6));
            rowData.setIdentification(query.getString(7));
            rowData.setAction(query.getString(8));
            rowData.setEvaluator(query.getString(9));
            rowData.setEvaluationDate(query.getString(10));
            rowData.setObservations(query.getString(11));
            rowData.setResponsibleSignature(query.getString(12));
            rowData.setEvaluatedSignature(query.getString(13));
            rowData.setPhoto1(query.getString(14));
            rowData.setPhoto2(query.getString(15));
            rowData.setPhoto3(query.getString(16));
            rowData.setPhotoObservation1(query.getString(17));
            rowData.setPhotoObservation2(query.getString(18));
            rowData.setPhotoObservation3(query.getString(19));
        }
        query.close();
        return rowData;
    }

    /**
     * Writes a new claim without putting id_interno, so the stored row gets whatever id the table
     * assigns. estado is fixed at 1, which keeps the row out of deleteDrafts and lets
     * hasActiveRecord find it. id_predio and usuario are written only here and never by update.
     */
    public void insert(ClaimRecord value) {
        ContentValues values = new ContentValues();
        values.put("fuente", value.getSource());
        values.put("detector", value.getDetector());
        values.put("fecha_deteccion", value.getDetectionDate());
        values.put("descripcion", value.getDescription());
        values.put("responsable", value.getResponsible());
        values.put("firma_responsable", value.getResponsibleSignature());
        values.put("identificacion", value.getIdentification());
        values.put("accion", value.getAction());
        values.put("tipo", value.getType());
        values.put("responsable_evaluador", value.getEvaluator());
        values.put("firma_evaluado", value.getEvaluatedSignature());
        values.put("concepto_evaluacion", value.getEvaluationConcept());
        values.put("fecha_evaluacion", value.getEvaluationDate());
        values.put("observaciones", value.getObservations());
        values.put("id_predio", value.getPropertyId());
        values.put("usuario", value.getUser());
        values.put("estado", 1);
        values.put("foto1", value.getPhoto1());
        values.put("foto2", value.getPhoto2());
        values.put("foto3", value.getPhoto3());
        values.put("foto_obser1", value.getPhotoObservation1());
        values.put("foto_obser2", value.getPhotoObservation2());
        values.put("foto_obser3", value.getPhotoObservation3());
        SQLiteDatabase db = AppSofia.getWritableDb();
        db.insert("reclamo", null, values);
    }

    /**
     * Rewrites the editable columns of the row whose id_interno equals value.getInternalId().
     * id_predio, usuario and estado are not put, so they keep what insert stored. An id that
     * matches no row changes nothing.
     */
    public void update(ClaimRecord value) {
        ContentValues values = new ContentValues();
        // fuente, tipo and concepto_evaluacion are stored as the record holds them, as insert does
        // (the form already turns its 0-based choices into the stored 1-based values).
        values.put("fuente", value.getSource());
        values.put("detector", value.getDetector());
        values.put("fecha_deteccion", value.getDetectionDate());
        values.put("descripcion", value.getDescription());
        values.put("responsable", value.getResponsible());
        values.put("firma_responsable", value.getResponsibleSignature());
        values.put("identificacion", value.getIdentification());
        values.put("accion", value.getAction());
        values.put("tipo", value.getType());
        values.put("responsable_evaluador", value.getEvaluator());
        values.put("firma_evaluado", value.getEvaluatedSignature());
        values.put("concepto_evaluacion", value.getEvaluationConcept());
        values.put("fecha_evaluacion", value.getEvaluationDate());
        values.put("observaciones", value.getObservations());
        values.put("foto1", value.getPhoto1());
        values.put("foto2", value.getPhoto2());
        values.put("foto3", value.getPhoto3());
        values.put("foto_obser1", value.getPhotoObservation1());
        values.put("foto_obser2", value.getPhotoObservation2());
        values.put("foto_obser3", value.getPhotoObservation3());
        SQLiteDatabase db = AppSofia.getWritableDb();
        db.update("reclamo", values, "id_interno=" + value.getInternalId(), null);
    }
}
