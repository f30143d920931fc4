/*
 * Stores and reads weed monitoring records in the monitoreo_maleza_hiervas table through
 * AppSofia's writable database. The estado flag follows the same rules as elsewhere: insert6
 * writes 1, isActive counts rows with 1, deleteInactive removes rows with 0, and update6 leaves it
 * alone. findByField lists one property's rows, newest id first, using the map's "campo" key.
 * findById fills a record through setters, using the "id_interno" key. sitio is an int,
 * nivel_desarrollo a double, and up to three image values are stored per record.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model2.WeedMonitorRecord;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WeedMonitorDao {

    public void deleteById(int id) {
        // The int id is concatenated into the where clause; an id with no row deletes nothing.
        AppSofia.getWritableDb().delete("monitoreo_maleza_hiervas", "id_interno = " + id, null);
    }

    public void deleteInactive() {
        // Removes only rows whose estado other code set to 0, since insert6 always writes 1.
        AppSofia.getWritableDb().delete("monitoreo_maleza_hiervas", "estado = 0", null);
    }

    public boolean isActive(int id) {
        SQLiteDatabase db = AppSofia.getWritableDb();
        // True only when the count is exactly 1; no match, or an estado other than 1, gives false.
        Cursor cursor = db.rawQuery("select count(*) from monitoreo_maleza_hiervas where id_interno = " + id + " and estado =1", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…$id and estado =1\", null)");
        if (cursor.moveToFirst() && cursor.getInt(0) == 1) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    @NotNull
    public List<WeedMonitorRecord> findByField(@NotNull Map<String, String> parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        List<WeedMonitorRecord> entries = new ArrayList<>();
        SQLiteDatabase db = AppSofia.getWritableDb();
        // A missing "campo" key is bound as the text "null". Column 7 is the cuartel name matched
        // on sitio, or null when there is none.
        Cursor cursor = db.rawQuery("select  id_interno,sitio,fecha,sector,tipo_maleza,nivel_desarrollo,estado,(select nombre_cuartel from cuarteles where id_cuartel=sitio), imagen, imagen2, imagen3, observacion, responsable from monitoreo_maleza_hiervas where id_predio =? order by id_interno desc", new String[]{String.valueOf(parament.get("campo"))});
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…y id_interno desc\", null)");
        if (cursor.moveToFirst()) {
            do {
                // Constructor arguments follow select columns 0 to 7: sitio is read as an int and
                // nivel_desarrollo as a double; columns 8 to 12 are set afterwards.
                WeedMonitorRecord entry = new WeedMonitorRecord(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getDouble(5), cursor.getInt(6), cursor.getString(7));
                entry.setImage1(cursor.getString(8));
                entry.setImage2(cursor.getString(9));
                entry.setImage3(cursor.getString(10));
                entry.setObservation(cursor.getString(11));
                entry.setResponsible(cursor.getString(12));
                entries.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return entries;
    }

    @NotNull
    public WeedMonitorRecord findById(@NotNull Map<String, String> parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        // Returned unchanged when no row matches, so an unknown id yields a default record, not
        // null.
        WeedMonitorRecord entry = new WeedMonitorRecord();
        SQLiteDatabase db = AppSofia.getWritableDb();
        // Selects especie and variedad, which findByField does not read, but not id_interno or
        // estado.
        Cursor cursor = db.rawQuery("select fecha,sitio,especie,variedad,sector,tipo_maleza,nivel_desarrollo,observacion,responsable,imagen, imagen2, imagen3 from monitoreo_maleza_hiervas where id_interno =?", new String[]{String.valueOf(parament.get("id_interno"))});
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…nt[\"id_interno\"]}\", null)");
        if (cursor.moveToFirst()) {
            entry.setDate(cursor.getString(0));
            entry.setSite(cursor.getInt(1));
            entry.setSpecies(cursor.getString(2));
            entry.setVariety(cursor.getString(3));
            entry.setSector(cursor.getString(4));
            entry.setWeedType(cursor.getString(5));
            entry.setDevelopmentLevel(cursor.getDouble(6));
            entry.setObservation(cursor.getString(7));
            entry.setResponsible(cursor.getString(8));
            entry.setImage1(cursor.getString(9));
            entry.setImage2(cursor.getString(10));
            entry.setImage3(cursor.getString(11));
        }
        cursor.close();
        return entry;
    }

    public void insert6(@NotNull WeedMonitorRecord value) {
        Intrinsics.checkNotNullParameter(value, "value");
        final ContentValues contentValues = new ContentValues();
        contentValues.put("usuario", value.getUserName());
        contentValues.put("id_predio", Integer.valueOf(value.getPropertyId()));
        contentValues.put("sitio", Integer.valueOf(value.getSite()));
        contentValues.put("fecha", value.getDate());
        contentValues.put("especie", value.getSpecies());
        contentValues.put("variedad", value.getVariety());
        contentValues.put("sector", value.getSector());
        contentValues.put("tipo_maleza", value.getWeedType());
        contentValues.put("nivel_desarrollo", Double.valueOf(value.getDevelopmentLevel()));
        contentValues.put("observacion", value.getObservation());
        contentValues.put("responsable", value.getResponsible());
        contentValues.put("fecha_creacion", value.getCreatedDate());
        contentValues.put("imagen", value.getImage1());
        contentValues.put("imagen2", value.getImage2());
        contentValues.put("imagen3", value.getImage3());
        // Marks the new row active; no id_interno is supplied, so the database assigns it.
        contentValues.put("estado", Integer.valueOf(1));

        // The returned row id, or -1 on failure, is not used.
        AppSofia.getWritableDb().insert("monitoreo_maleza_hiervas", null, contentValues);
    }

    public void update6(@NotNull WeedMonitorRecord value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes the same columns as insert6, including fecha_creacion, but not estado, so the
        // active flag is kept.
        final ContentValues contentValues = new ContentValues();
        contentValues.put("usuario", value.getUserName());
        contentValues.put("id_predio", Integer.valueOf(value.getPropertyId()));
        contentValues.put("sitio", Integer.valueOf(value.getSite()));
        contentValues.put("fecha", value.getDate());
        contentValues.put("especie", value.getSpecies());
        contentValues.put("variedad", value.getVariety());
        contentValues.put("sector", value.getSector());
        contentValues.put("tipo_maleza", value.getWeedType());
        contentValues.put("nivel_desarrollo", Double.valueOf(value.getDevelopmentLevel()));
        contentValues.put("observacion", value.getObservation());
        contentValues.put("responsable", value.getResponsible());
        contentValues.put("fecha_creacion", value.getCreatedDate());
        contentValues.put("imagen", value.getImage1());
        contentValues.put("imagen2", value.getImage2());
        contentValues.put("imagen3", value.getImage3());
        // The row is chosen by getInternalId(), which findById does not fill, so the caller must
        // set it first.
        AppSofia.getWritableDb().update("monitoreo_maleza_hiervas", contentValues, "id_interno=" + value.getInternalId(), null);
    }

}
