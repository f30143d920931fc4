/*
 * Stores and reads irrigation maintenance records in the mantencion_riego_tecnificado table,
 * always through the shared writable database returned by AppSofia.getWritableDb(). Each row
 * carries an estado flag: insert writes 1, isActive checks for 1, deleteInactive removes rows
 * holding 0, and update leaves the flag untouched. findByField lists the rows of one property,
 * newest id first, while findById fills a single record by its internal id. Both readers take a
 * string map and read only the "campo" or "id_interno" key respectively.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model2.IrrigationMaintenanceRecord;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class IrrigationMaintenanceDao {

    public void deleteById(int id) {
        // The int id is concatenated straight into the where clause; when no row has that id,
        // nothing is deleted and no error is raised.
        AppSofia.getWritableDb().delete("mantencion_riego_tecnificado", "id_interno = " + id, null);
    }

    public void deleteInactive() {
        // Rows created by insert start with estado 1, so this removes only rows whose flag was set
        // to 0 by other code.
        AppSofia.getWritableDb().delete("mantencion_riego_tecnificado", "estado = 0", null);
    }

    public boolean isActive(int id) {
        SQLiteDatabase db = AppSofia.getWritableDb();
        // The count must be exactly 1 for true; zero matches, or an inactive row, both give false.
        Cursor cursor = db.rawQuery("select count(*) from mantencion_riego_tecnificado where id_interno = " + id + " and estado =1", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…$id and estado =1\", null)");
        if (cursor.moveToFirst() && cursor.getInt(0) == 1) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    @NotNull
    public List<IrrigationMaintenanceRecord> findByField(@NotNull Map<String, String> parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        // Stays empty and is returned as-is when the property has no rows.
        List<IrrigationMaintenanceRecord> entries = new ArrayList<>();
        SQLiteDatabase db = AppSofia.getWritableDb();
        // String.valueOf turns a missing "campo" key into the text "null", which is bound rather
        // than failing. Column 7 is the name from cuarteles whose id_cuartel equals
        // sitio_ubicacion, and it is null when no such row exists.
        Cursor cursor = db.rawQuery("select id_interno,sitio_ubicacion,supervisor,fecha,n_sala,tipo_trabajo,estado,(select nombre_cuartel from cuarteles where id_cuartel=sitio_ubicacion), id_predio, centro_costo, trabajo_realizado, responsable from mantencion_riego_tecnificado where id_predio =? order by id_interno desc", new String[]{String.valueOf(parament.get("campo"))});
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…y id_interno desc\", null)");
        if (cursor.moveToFirst()) {
            do {
                // The constructor takes columns 0 to 7 in select order, with tipo_trabajo read as
                // an int; reordering the select means changing these indexes.
                IrrigationMaintenanceRecord entry = new IrrigationMaintenanceRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getString(7));
                // Columns 8 to 11 are not constructor arguments, so they are set after
                // construction.
                entry.setPropertyId(cursor.getInt(8));
                entry.setCostCenter(cursor.getString(9));
                entry.setWorkDone(cursor.getString(10));
                entry.setResponsible(cursor.getString(11));
                entries.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return entries;
    }

    @NotNull
    public IrrigationMaintenanceRecord findById(@NotNull Map<String, String> parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        // Returned unchanged when no row matches, so an unknown id gives a default record instead
        // of null.
        IrrigationMaintenanceRecord entry = new IrrigationMaintenanceRecord();
        SQLiteDatabase db = AppSofia.getWritableDb();
        // Neither id_interno nor estado is selected, so this method never sets the record's
        // internal id from the row.
        Cursor cursor = db.rawQuery("select sitio_ubicacion,supervisor,fecha,n_sala,centro_costo,tipo_trabajo,trabajo_realizado,responsable from mantencion_riego_tecnificado where id_interno =?", new String[]{String.valueOf(parament.get("id_interno"))});
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…nt[\"id_interno\"]}\", null)");
        if (cursor.moveToFirst()) {
            entry.setSite(cursor.getString(0));
            entry.setSupervisor(cursor.getString(1));
            entry.setDate(cursor.getString(2));
            entry.setRoomNumber(cursor.getString(3));
            entry.setCostCenter(cursor.getString(4));
            entry.setWorkType(cursor.getInt(5));
            entry.setWorkDone(cursor.getString(6));
            entry.setResponsible(cursor.getString(7));
        }
        cursor.close();
        return entry;
    }

    public void insert(@NotNull IrrigationMaintenanceRecord value) {
        Intrinsics.checkNotNullParameter(value, "value");

        // Holds the columns to write; id_interno is not among them, so the database supplies it.
        final ContentValues contentValues = new ContentValues();

        contentValues.put("id_predio", Integer.valueOf(value.getPropertyId()));
        contentValues.put("usuario", value.getUserName());
        contentValues.put("fecha_creacion", value.getCreatedDate());
        contentValues.put("sitio_ubicacion", value.getSite());
        contentValues.put("supervisor", value.getSupervisor());
        contentValues.put("fecha", value.getDate());
        contentValues.put("n_sala", value.getRoomNumber());
        contentValues.put("centro_costo", value.getCostCenter());
        contentValues.put("tipo_trabajo", Integer.valueOf(value.getWorkType()));
        contentValues.put("trabajo_realizado", value.getWorkDone());
        contentValues.put("responsable", value.getResponsible());
        // New rows start active, which makes isActive return true for them and keeps them out of
        // deleteInactive.
        contentValues.put("estado", Integer.valueOf(1));

        // The row id or -1 that insert returns is discarded, so a failed insert goes unnoticed
        // here.
        AppSofia.getWritableDb().insert("mantencion_riego_tecnificado", null, contentValues);
    }

    public void update(@NotNull IrrigationMaintenanceRecord value) {
        Intrinsics.checkNotNullParameter(value, "value");

        // Same columns as insert except estado, so an update never changes whether a row is
        // active.
        final ContentValues contentValues = new ContentValues();

        contentValues.put("id_predio", Integer.valueOf(value.getPropertyId()));
        contentValues.put("usuario", value.getUserName());
        contentValues.put("fecha_creacion", value.getCreatedDate());
        contentValues.put("sitio_ubicacion", value.getSite());
        contentValues.put("supervisor", value.getSupervisor());
        contentValues.put("fecha", value.getDate());
        contentValues.put("n_sala", value.getRoomNumber());
        contentValues.put("centro_costo", value.getCostCenter());
        contentValues.put("tipo_trabajo", Integer.valueOf(value.getWorkType()));
        contentValues.put("trabajo_realizado", value.getWorkDone());
        contentValues.put("responsable", value.getResponsible());

        // The row is chosen by getInternalId(); findById does not fill that value, so the caller
        // must set it before calling update.
        AppSofia.getWritableDb().update("mantencion_riego_tecnificado", contentValues, "id_interno=" + value.getInternalId(), null);
    }

}
