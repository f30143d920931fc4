/*
 * Reads and writes rows of the registro_cloro_laminas table and maps each row to a
 * ChlorineSheetRecord. Every method gets the shared writable database from AppSofia. The estado
 * column works as a flag: insert writes 1, existsActive counts only rows with 1, update leaves the
 * flag alone, and deleteInactive removes rows set to 0. Lookups take a Map whose "campo" or
 * "id_interno" entry is turned into text and joined into the SQL. Each query closes its cursor on
 * both the found and the not-found path before it returns.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.database.WorkerUtils;
import app.model2.ChlorineSheetRecord;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; each call fetches the database from AppSofia afresh, so any instance behaves
 * the same as any other.
 */
public final class ChlorineLaminaLogDao {
    public void deleteById(int idInterno) {
        // Removes the row with this id_interno whatever its estado; an id with no row deletes
        // nothing and raises no error.
        AppSofia.getWritableDb().delete("registro_cloro_laminas", "id_interno = " + idInterno, null);
    }

    public void deleteInactive() {
        // Deletes every row whose estado is 0; rows written by insert start at 1 and update never
        // writes estado.
        AppSofia.getWritableDb().delete("registro_cloro_laminas", "estado = 0", null);
    }

    public boolean existsActive(int idInterno) {
        Cursor cursor = AppSofia.getWritableDb()
                .rawQuery("select count(*) from registro_cloro_laminas where id_interno = " + idInterno + " and estado =1", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ… $id and estado =1\",null)");
        // True only when exactly one active row carries the id: a count of 0, or of 2 or more,
        // gives false.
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
        // Returns one property's rows newest first by id_interno. The scalar subquery looks up the
        // cuarteles name for the row's sitio and yields NULL when no cuartel matches. If the map
        // has no "campo" entry, the SQL reads "id_predio =null", which SQLite matches to no row,
        // so the list comes back empty.
        Cursor cursor = AppSofia.getWritableDb()
                .rawQuery("select "
                        + "id_interno,codigo,area,sitio,frecuencia,supervisor,estado,fecha_hora,(select nombre_cuartel from cuarteles "
                        + "where id_cuartel=sitio), observaciones, revisor from registro_cloro_laminas where id_predio ="
                        + parament.get("campo") + " order by id_interno desc", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…y id_interno desc\", null)");
        if (cursor.moveToFirst()) {
            do {
                // Argument order follows the select list, and index 8 is the subquery's cuartel
                // name. Reordering the select shifts every argument after the change.
                ChlorineSheetRecord record = new ChlorineSheetRecord(cursor.getInt(0),
                        cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4),
                        cursor.getString(5), cursor.getInt(6), cursor.getString(7), cursor.getString(8));
                // Observations and reviewer are not constructor arguments, so they are set
                // afterwards from indexes 9 and 10.
                record.setObservations(cursor.getString(9));
                record.setReviewer(cursor.getString(10));
                list.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Looks up by the map's "id_interno" entry. When no row matches, it returns the
     * default-constructed record rather than null.
     */
    public ChlorineSheetRecord findById(Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        ChlorineSheetRecord record = new ChlorineSheetRecord();
        Cursor cursor = AppSofia.getWritableDb()
                .rawQuery("select codigo,area,sitio,frecuencia,supervisor,observaciones,revisor from registro_cloro_laminas where id_interno ="
                        + parament.get("id_interno"), null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…nt[\"id_interno\"]}\", null)");
        // Only the first row is read, and id_interno is not among the selected columns.
        ChlorineSheetRecord result = cursor.moveToFirst()
                ? new ChlorineSheetRecord(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                cursor.getInt(3), cursor.getString(4), cursor.getString(5), cursor.getString(6))
                : record;
        cursor.close();
        return result;
    }

    /**
     * Builds a new row from the record's form fields plus property, user, creation date and
     * timestamp; id_interno is not supplied here.
     */
    public void insert(ChlorineSheetRecord value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues values = new ContentValues();
        values.put("codigo", value.getCode());
        values.put("area", value.getArea());
        values.put("sitio", value.getSite());
        values.put("frecuencia", Integer.valueOf(value.getFrequency()));
        values.put("supervisor", value.getSupervisor());
        values.put("observaciones", value.getObservations());
        values.put("revisor", value.getReviewer());
        values.put("id_predio", Integer.valueOf(value.getPropertyId()));
        values.put("usuario", value.getUser());
        values.put("fecha_creacion", value.getCreatedDate());
        values.put("fecha_hora", value.getDateTime());
        // New rows always start active, which is what existsActive counts.
        values.put("estado", Integer.valueOf(1));
        AppSofia.getWritableDb().insert("registro_cloro_laminas", null, values);
    }

    /**
     * Overwrites the editable fields of the row matching the record's id_interno; id_predio,
     * usuario, fecha_hora and estado keep their stored values.
     */
    public void update(ChlorineSheetRecord value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues values = new ContentValues();
        values.put("codigo", value.getCode());
        values.put("area", value.getArea());
        values.put("sitio", value.getSite());
        values.put("frecuencia", Integer.valueOf(value.getFrequency()));
        values.put("supervisor", value.getSupervisor());
        values.put("observaciones", value.getObservations());
        values.put("revisor", value.getReviewer());
        // On each edit, fecha_creacion is set to the current date from WorkerUtils instead of the
        // record's own value.
        values.put("fecha_creacion", new WorkerUtils().currentDate());
        AppSofia.getWritableDb().update("registro_cloro_laminas", values, "id_interno=" + value.getIdInterno(), null);
    }
}
