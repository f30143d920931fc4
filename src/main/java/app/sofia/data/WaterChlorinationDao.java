/*
 * Keeps water-chlorination headers in the cloracion_agua table and maps each row to a
 * WaterChlorinationRecord. Each header holds a site, a supervisor, a frequency, observations, a
 * name, a signature path and dates. Every method gets the shared writable database from AppSofia
 * and closes its cursor before returning. Insert writes estado 1, existsActive counts only those
 * rows, deleteInactive removes rows at 0, and update leaves estado alone. Lookups read "campo" or
 * "id_interno" from a Map and join the value into the SQL as text.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.model2.WaterChlorinationRecord;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; each call fetches the database from AppSofia.
 */
public final class WaterChlorinationDao {
    public void deleteById(int idInterno) {
        // Removes the header with this id_interno regardless of estado. Detail rows in
        // cloracion_agua_detalle are not touched here.
        AppSofia.getWritableDb().delete("cloracion_agua", "id_interno = " + idInterno, null);
    }

    public void deleteInactive() {
        AppSofia.getWritableDb().delete("cloracion_agua", "estado = 0", null);
    }

    public boolean existsActive(int idInterno) {
        Cursor cursor = AppSofia.getWritableDb()
                .rawQuery("select count(*) from cloracion_agua where id_interno = " + idInterno + " and estado =1", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…$id and estado =1\", null)");
        // True only when exactly one active header has the id; zero, or two or more, give false.
        if (cursor.moveToFirst() && cursor.getInt(0) == 1) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public List listByField(Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        List list = new ArrayList();
        // Lists the property's headers newest first by id_interno. The scalar subquery looks up
        // the cuarteles name for sitio and yields NULL if no cuartel matches. A missing "campo"
        // key gives "id_predio =null", which matches nothing, so the list is empty.
        Cursor cursor = AppSofia.getWritableDb()
                .rawQuery("select "
                        + "id_interno,sitio,supervisor,frecuencia,obs,fecha,estado,fecha_hora,(select nombre_cuartel from "
                        + "cuarteles where id_cuartel=sitio), nombre, firma from cloracion_agua where id_predio ="
                        + parament.get("campo") + " order by id_interno desc", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…y id_interno desc\", null)");
        if (cursor.moveToFirst()) {
            do {
                // Constructor arguments follow the select order. frecuencia (index 3) and estado
                // (index 6) are ints, and index 8 is the cuartel name from the subquery.
                WaterChlorinationRecord record = new WaterChlorinationRecord(cursor.getInt(0),
                        cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getString(4),
                        cursor.getString(5), cursor.getInt(6), cursor.getString(7), cursor.getString(8));
                // Name and signature path are set afterwards from indexes 9 and 10, because the
                // constructor does not take them.
                record.setName(cursor.getString(9));
                record.setSignaturePath(cursor.getString(10));
                list.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Looks up by the map's "id_interno" entry. When nothing matches, the default-constructed
     * record is returned, never null.
     */
    public WaterChlorinationRecord findById(Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        WaterChlorinationRecord record = new WaterChlorinationRecord();
        Cursor cursor = AppSofia.getWritableDb()
                .rawQuery("select sitio,supervisor,frecuencia,obs,nombre,firma,fecha from cloracion_agua where id_interno ="
                        + parament.get("id_interno"), null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…           null\n        )");
        // Reads the first row only. id_interno, fecha_hora and estado are not selected, so the
        // returned record carries only the seven listed columns.
        WaterChlorinationRecord result = cursor.moveToFirst()
                ? new WaterChlorinationRecord(cursor.getString(0), cursor.getString(1),
                cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
                cursor.getString(6))
                : record;
        cursor.close();
        return result;
    }

    /**
     * Writes the header fields together with usuario, property id and fecha_hora; id_interno is
     * not supplied here.
     */
    public void insert(WaterChlorinationRecord value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues values = new ContentValues();
        values.put("sitio", value.getSite());
        values.put("supervisor", value.getSupervisor());
        values.put("frecuencia", Integer.valueOf(value.getFrequency()));
        values.put("obs", value.getObservations());
        values.put("nombre", value.getName());
        values.put("firma", value.getSignaturePath());
        values.put("fecha", value.getDate());
        values.put("usuario", value.getUser());
        values.put("id_predio", Integer.valueOf(value.getPropertyId()));
        values.put("fecha_hora", value.getDateTime());
        // New headers start active, which existsActive depends on.
        values.put("estado", Integer.valueOf(1));
        AppSofia.getWritableDb().insert("cloracion_agua", null, values);
    }

    /**
     * Rewrites every column insert writes except fecha_hora and estado, for the row with the
     * record's id_interno.
     */
    public void update(WaterChlorinationRecord value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues values = new ContentValues();
        values.put("sitio", value.getSite());
        values.put("supervisor", value.getSupervisor());
        values.put("frecuencia", Integer.valueOf(value.getFrequency()));
        values.put("obs", value.getObservations());
        values.put("nombre", value.getName());
        values.put("firma", value.getSignaturePath());
        values.put("fecha", value.getDate());
        values.put("usuario", value.getUser());
        values.put("id_predio", Integer.valueOf(value.getPropertyId()));
        // An id with no row changes nothing and raises no error.
        AppSofia.getWritableDb().update("cloracion_agua", values, "id_interno=" + value.getIdInterno(), null);
    }
}
