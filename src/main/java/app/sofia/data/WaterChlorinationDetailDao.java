/*
 * Keeps per-sample readings for water chlorination in cloracion_agua_detalle and maps each row to
 * a WaterChlorinationDetail. Each reading holds a sample date and point, a measurement, a new
 * measurement and a responsible person. Rows belong to a parent through id_padre, and they can be
 * listed or deleted as a group by that value. Every method gets the shared writable database from
 * AppSofia and closes its cursor before returning. Insert writes estado 1 and existsActive counts
 * only those rows, while deleteInactive removes rows at 0. Unlike the other queries here, id_padre
 * is passed as a bound argument rather than joined into the SQL.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model2.WaterChlorinationDetail;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; each call fetches the database from AppSofia.
 */
public final class WaterChlorinationDetailDao {
    public void deleteById(int idInterno) {
        AppSofia.getWritableDb().delete("cloracion_agua_detalle", "id_interno = " + idInterno, null);
    }

    /**
     * Deletes every detail row of one parent at once, whatever their estado. A null argument fails
     * the Kotlin check before any delete runs.
     */
    public final void deleteByParentId(String idPadre) {
        Intrinsics.checkNotNullParameter(idPadre, "id_padre");
        String sql = "id_padre = ?";
        AppSofia.getWritableDb().delete("cloracion_agua_detalle", sql, new String[]{idPadre});
    }

    public void deleteInactive() {
        AppSofia.getWritableDb().delete("cloracion_agua_detalle", "estado = 0", null);
    }

    public boolean existsActive(int idInterno) {
        Cursor cursor = AppSofia.getWritableDb()
                .rawQuery("select count(*) from cloracion_agua_detalle where id_interno = " + idInterno + " and estado =1", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ… $id and estado =1\",null)");
        // True only when exactly one active row has the id; zero, or two or more, give false.
        if (cursor.moveToFirst() && cursor.getInt(0) == 1) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Returns one parent's readings for one property, newest first. Both filters must match.
     */
    public List listByField(Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        List list = new ArrayList();
        SQLiteDatabase database = AppSofia.getWritableDb();
        Object idPredio = parament.get("campo");
        // The parent key is taken from the map's "fecha_hora" entry, so callers must place the
        // parent's value under that key.
        Object idPadre = parament.get("fecha_hora");
        // responsable is selected twice, at index 6 and index 8.
        String query = "select  id_interno,id_padre,fecha_muestra,punto_muestra,medicion,nueva_medicion,responsable,"
                + "estado, responsable from cloracion_agua_detalle where id_predio =" + idPredio + " and id_padre=?"
                + " order by id_interno desc";
        // id_padre is bound as text. A missing map entry becomes the literal string "null" through
        // String.valueOf, so only rows stored with that text would match. A missing "campo" entry,
        // by contrast, makes the query match no row.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(idPadre)});
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…y id_interno desc\", null)");
        if (cursor.moveToFirst()) {
            do {
                // The two readings at indexes 4 and 5 are read as doubles, and a NULL reading
                // comes back as 0.0 from the Android cursor.
                WaterChlorinationDetail detail = new WaterChlorinationDetail(cursor.getInt(0),
                        cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getDouble(4), cursor.getDouble(5), cursor.getString(6),
                        cursor.getInt(7));
                // Because index 8 repeats responsable, this setter receives the same value the
                // constructor already got from index 6.
                detail.setResponsible(cursor.getString(8));
                list.add(detail);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Looks up by the map's "id_interno" entry; with no match, it returns the default-constructed
     * detail rather than null.
     */
    public WaterChlorinationDetail findById(Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        WaterChlorinationDetail detail = new WaterChlorinationDetail();
        Cursor cursor = AppSofia.getWritableDb()
                .rawQuery("select fecha_muestra,punto_muestra,medicion,nueva_medicion,responsable from cloracion_agua_detalle where id_interno ="
                        + parament.get("id_interno"), null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…nt[\"id_interno\"]}\", null)");
        // Only the five reading columns are read, so id_padre, id_predio and estado are not filled
        // from the database.
        WaterChlorinationDetail result = cursor.moveToFirst()
                ? new WaterChlorinationDetail(cursor.getString(0), cursor.getString(1),
                cursor.getDouble(2), cursor.getDouble(3), cursor.getString(4))
                : detail;
        cursor.close();
        return result;
    }

    /**
     * Adds a reading tied to its parent and property, with estado 1 so existsActive counts it.
     */
    public void insert(WaterChlorinationDetail value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues values = new ContentValues();
        values.put("id_predio", Integer.valueOf(value.getPropertyId()));
        values.put("usuario", value.getUser());
        // The parent id is stored as given, so it must equal what listByField and deleteByParentId
        // later search for.
        values.put("id_padre", value.getParentId());
        values.put("fecha_muestra", value.getSampleDate());
        values.put("punto_muestra", value.getSamplePoint());
        values.put("medicion", Double.valueOf(value.getMeasurement()));
        values.put("nueva_medicion", Double.valueOf(value.getNewMeasurement()));
        values.put("responsable", value.getResponsible());
        values.put("estado", Integer.valueOf(1));
        AppSofia.getWritableDb().insert("cloracion_agua_detalle", null, values);
    }

    /**
     * Rewrites usuario and the reading fields of the row with the record's id_interno. id_predio,
     * id_padre and estado keep their stored values.
     */
    public void update(WaterChlorinationDetail value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues values = new ContentValues();
        values.put("usuario", value.getUser());
        values.put("fecha_muestra", value.getSampleDate());
        values.put("punto_muestra", value.getSamplePoint());
        values.put("medicion", Double.valueOf(value.getMeasurement()));
        values.put("nueva_medicion", Double.valueOf(value.getNewMeasurement()));
        values.put("responsable", value.getResponsible());
        AppSofia.getWritableDb().update("cloracion_agua_detalle", values, "id_interno=" + value.getIdInterno(), null);
    }
}
