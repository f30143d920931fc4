/*
 * Stores bathroom cleaning and washing log entries in the SQLite table registro_limpieza_lavado,
 * using the app's shared writable database. It also reads the checklist items for this log from
 * bpa_registro_limpieza_item. insert saves entries with estado 1, deleteDrafts removes entries at
 * estado 0, and hasActiveRecord tests for estado 1. listByPredio builds the list for one property
 * and findById loads one entry for editing. The optional instalacion column is written only when
 * the record holds a value of 0 or more, and is read back only when the column is not NULL.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.CatalogItem;
import app.model2.BathroomCleaningRecord;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CleaningLogDao {
    /**
     * Deletes the entry with this id_interno. Nothing happens if no such entry exists.
     */
    public void deleteById(int id) {
        SQLiteDatabase db = AppSofia.getWritableDb();
        db.delete("registro_limpieza_lavado", "id_interno = " + id, null);
    }

    /**
     * Clears every entry left at estado 0, across all properties.
     */
    public void deleteDrafts() {
        SQLiteDatabase db = AppSofia.getWritableDb();
        db.delete("registro_limpieza_lavado", "estado = 0", null);
    }

    /**
     * Returns true only when exactly one row has this id_interno with estado 1. A missing row, or
     * a row at another estado, gives a count of 0 and therefore false.
     */
    public boolean hasActiveRecord(int id) {
        SQLiteDatabase db = AppSofia.getWritableDb();
        Cursor query = db.rawQuery("select count(*) from registro_limpieza_lavado where id_interno = " + id + " and estado =1", null);
        boolean active = query.moveToFirst() && query.getInt(0) == 1;
        query.close();
        return active;
    }

    /**
     * Lists one property's entries newest first. The property id comes from the map key "campo". A
     * missing key puts null into the SQL, so no row matches and the list is empty.
     */
    public List listByPredio(Map parament) {
        List<BathroomCleaningRecord> items = new ArrayList<>();
        SQLiteDatabase db = AppSofia.getWritableDb();
        Cursor query = db.rawQuery("select id_interno,fecha_revision,hora,identificacion_bano,ubicacion_bano,limpio_sucio,estado,tipo_bano, estacion_lavado, n_personas_bano, metodo_limpieza, persona_responsable, observaciones, instalacion from registro_limpieza_lavado where id_predio =" + parament.get("campo") + " order by id_interno desc", null);
        if (query.moveToFirst()) {
            do {
                // The constructor takes the first seven columns by position, from id_interno
                // through estado, with limpio_sucio and estado read as ints. Columns 7 to 13 are
                // then applied through setters.
                BathroomCleaningRecord task = new BathroomCleaningRecord(query.getInt(0), query.getString(1), query.getString(2), query.getString(3), query.getString(4), query.getInt(5), query.getInt(6));
                task.setBathroomType(query.getString(7));
                task.setWashingStation(query.getString(8));
                task.setPersonCount(query.getInt(9));
                task.setCleaningMethod(query.getString(10));
                task.setResponsiblePerson(query.getString(11));
                task.setObservations(query.getString(12));
                // A NULL instalacion is skipped, so the record keeps whatever installation value
                // it was built with instead of one read from an empty column.
                if (!query.isNull(13)) {
                    task.setInstallation(query.getInt(13));
                }
                items.add(task);
            } while(query.moveToNext());
        }
        query.close();
        return items;
    }

    /**
     * Loads one entry by the id_interno given in the map. With no match, the default-built record
     * is returned, never null. id_interno, id_predio, estado and instalacion are not selected, so
     * the returned record does not carry them from the row.
     */
    public BathroomCleaningRecord findById(Map parament) {
        BathroomCleaningRecord item = new BathroomCleaningRecord();
        SQLiteDatabase db = AppSofia.getWritableDb();
        Cursor query = db.rawQuery("select fecha_revision,hora,identificacion_bano,tipo_bano,ubicacion_bano,n_personas_bano,persona_responsable,metodo_limpieza,observaciones,estacion_lavado,limpio_sucio,foto1,foto2,foto3 from registro_limpieza_lavado where id_interno =" + parament.get("id_interno") + "", null);
        if (query.moveToFirst()) {
            item.setReviewDate(query.getString(0));
            item.setHour(query.getString(1));
            item.setBathroomId(query.getString(2));
            item.setBathroomType(query.getString(3));
            item.setBathroomLocation(query.getString(4));
            item.setPersonCount(query.getInt(5));
            item.setResponsiblePerson(query.getString(6));
            item.setCleaningMethod(query.getString(7));
            item.setObservations(query.getString(8));
            // Reads go by column index, so taking limpio_sucio (10) before estacion_lavado (9)
            // changes nothing. Each index must still match its place in the select list.
            item.setCleanDirty(query.getInt(10));
            item.setWashingStation(query.getString(9));
            item.setPhoto1(query.getString(11));
            item.setPhoto2(query.getString(12));
            item.setPhoto3(query.getString(13));
        }
        query.close();
        return item;
    }

    /**
     * Returns the checklist catalogue entries whose origen_registro is 1, as id and description
     * pairs. There is no order by, so they come in whatever order SQLite yields them.
     */
    public final List listItems() {
        List<CatalogItem> items = new ArrayList<>();
        SQLiteDatabase db = AppSofia.getWritableDb();
        Cursor query = db.rawQuery("select id_interno, descripcion from bpa_registro_limpieza_item WHERE origen_registro = 1", null);
        if (query.moveToFirst()) {
            do {
                items.add(new CatalogItem(query.getInt(0), query.getString(1)));
            } while(query.moveToNext());
        }
        query.close();
        return items;
    }

    /**
     * Saves a new entry with estado 1, so deleteDrafts keeps it. instalacion is put only when
     * getInstallation() is 0 or more. For example, -1 leaves the column out of the insert, so the
     * row gets that column's default.
     */
    public void insert(BathroomCleaningRecord value) {
        ContentValues values = new ContentValues();
        values.put("id_predio", value.getPropertyId());
        values.put("fecha_revision", value.getReviewDate());
        values.put("hora", value.getHour());
        values.put("identificacion_bano", value.getBathroomId());
        values.put("tipo_bano", value.getBathroomType());
        values.put("estacion_lavado", value.getWashingStation());
        values.put("ubicacion_bano", value.getBathroomLocation());
        values.put("n_personas_bano", value.getPersonCount());
        values.put("limpio_sucio", value.getCleanDirty());
        values.put("metodo_limpieza", value.getCleaningMethod());
        values.put("persona_responsable", value.getResponsiblePerson());
        values.put("observaciones", value.getObservations());
        values.put("foto1", value.getPhoto1());
        values.put("foto2", value.getPhoto2());
        values.put("foto3", value.getPhoto3());
        if (value.getInstallation() >= 0) {
            values.put("instalacion", value.getInstallation());
        }
        values.put("estado", 1);
        SQLiteDatabase db = AppSofia.getWritableDb();
        db.insert("registro_limpieza_lavado", null, values);
    }

    /**
     * Overwrites the row with value.getInternalId(), including id_predio but not estado. When
     * getInstallation() is negative, instalacion is left out of the update, so the value already
     * stored stays. This method never clears that column back to NULL.
     */
    public void update(BathroomCleaningRecord value) {
        ContentValues values = new ContentValues();
        values.put("id_predio", value.getPropertyId());
        values.put("fecha_revision", value.getReviewDate());
        values.put("hora", value.getHour());
        values.put("identificacion_bano", value.getBathroomId());
        values.put("tipo_bano", value.getBathroomType());
        values.put("estacion_lavado", value.getWashingStation());
        values.put("ubicacion_bano", value.getBathroomLocation());
        values.put("n_personas_bano", value.getPersonCount());
        values.put("limpio_sucio", value.getCleanDirty());
        values.put("metodo_limpieza", value.getCleaningMethod());
        values.put("persona_responsable", value.getResponsiblePerson());
        values.put("observaciones", value.getObservations());
        if (value.getInstallation() >= 0) {
            values.put("instalacion", value.getInstallation());
        }
        values.put("foto1", value.getPhoto1());
        values.put("foto2", value.getPhoto2());
        values.put("foto3", value.getPhoto3());
        SQLiteDatabase db = AppSofia.getWritableDb();
        db.update("registro_limpieza_lavado", values, "id_interno=" + value.getInternalId(), null);
    }
}
