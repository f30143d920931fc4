/*
 * Stores and reads chlorine sheet detail rows in the local SQLite table
 * registro_cloro_laminas_detalle, and each call fetches the shared writable database from
 * AppSofia. Rows are grouped under a parent through id_padre and under a property through
 * id_predio. Each row carries an estado flag that insert sets to 1; deleteInactive later removes
 * rows whose flag is 0. Update, single reads, activity checks and single deletes address one row
 * by id_interno, while findDetails lists a whole parent group.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model2.ChlorineSheetDetail;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ChlorineLaminaDao {
    /**
     * Writes a new row with estado 1, so it counts as active for isActive; the bin count and water
     * litres are stored as doubles. The generated id_interno is not returned, so callers find the
     * row again through findDetails.
     */
    public final void insert(ChlorineSheetDetail value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id_padre", value.getParentId());
        contentValues.put("fecha", value.getDate());
        contentValues.put("n_bins", Double.valueOf(value.getBinCount()));
        contentValues.put("litros_agua", Double.valueOf(value.getWaterLiters()));
        contentValues.put("responsable", value.getResponsible());
        contentValues.put("firma", value.getSignaturePath());
        contentValues.put("usuario", value.getUser());
        contentValues.put("id_predio", Integer.valueOf(value.getPropertyId()));
        contentValues.put("fecha_creacion", value.getCreatedDate());
        contentValues.put("estado", (Integer) 1);
        AppSofia.getWritableDb().insert("registro_cloro_laminas_detalle", null, contentValues);
    }

    /**
     * Rewrites only the editable fields of the row matching getIdInterno; id_padre, usuario,
     * id_predio and estado keep their stored values.
     */
    public final void update(ChlorineSheetDetail value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("fecha", value.getDate());
        contentValues.put("n_bins", Double.valueOf(value.getBinCount()));
        contentValues.put("litros_agua", Double.valueOf(value.getWaterLiters()));
        contentValues.put("responsable", value.getResponsible());
        contentValues.put("firma", value.getSignaturePath());
        contentValues.put("fecha_creacion", value.getCreatedDate());
        AppSofia.getWritableDb().update("registro_cloro_laminas_detalle", contentValues, "id_interno=" + value.getIdInterno(), null);
    }

    public final void deleteById(int id) {
        AppSofia.getWritableDb().delete("registro_cloro_laminas_detalle", "id_interno = " + id, null);
    }

    public final void deleteInactive() {
        AppSofia.getWritableDb().delete("registro_cloro_laminas_detalle", "estado = 0", null);
    }

    /**
     * Removes every detail of one parent, passing id_padre as a bound argument.
     */
    public final void deleteByParentId(String id_padre) {
        AppSofia.getWritableDb().delete("registro_cloro_laminas_detalle", "id_padre = ?", new String[]{id_padre});
    }

    /**
     * True only when exactly one active row has this id; a count of zero, or of more than one,
     * yields false.
     */
    public final boolean isActive(int id) {
        Cursor rawQuery = AppSofia.getWritableDb().rawQuery("select count(*) from registro_cloro_laminas_detalle where id_interno = " + id + " and estado =1", null);
        if (rawQuery.moveToFirst() && rawQuery.getInt(0) == 1) {
            rawQuery.close();
            return true;
        }
        rawQuery.close();
        return false;
    }

    /**
     * Reads the "id_interno" entry of the map. When no row matches, the empty ChlorineSheetDetail
     * built first is returned instead of null. A match fills only the date, bins, litres,
     * responsible and signature.
     */
    public final ChlorineSheetDetail findById(Map<String, String> parament) {
        ChlorineSheetDetail chlorineSheetDetail = new ChlorineSheetDetail();
        Cursor rawQuery = AppSofia.getWritableDb().rawQuery("select fecha,n_bins,litros_agua,responsable,firma from registro_cloro_laminas_detalle where id_interno = ?", new String[]{String.valueOf(parament.get("id_interno"))});
        if (rawQuery.moveToFirst()) {
            chlorineSheetDetail = new ChlorineSheetDetail(rawQuery.getString(0), rawQuery.getDouble(1), rawQuery.getDouble(2), rawQuery.getString(3), rawQuery.getString(4));
        }
        rawQuery.close();
        return chlorineSheetDetail;
    }

    /**
     * Lists the details whose id_predio equals the "campo" entry and whose id_padre equals the
     * "fecha_hora" entry, newest id_interno first; an empty list comes back when nothing matches.
     */
    public final List<ChlorineSheetDetail> findDetails(Map<String, String> parament) {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase writableDb = AppSofia.getWritableDb();
        String campo = parament.get("campo");
        String fecha_hora = parament.get("fecha_hora");
        Cursor rawQuery = writableDb.rawQuery("select  id_interno,id_padre,fecha,n_bins,litros_agua,responsable,estado, firma from registro_cloro_laminas_detalle where id_predio = ? and id_padre=? order by id_interno desc", new String[]{String.valueOf(campo), String.valueOf(fecha_hora)});
        if (rawQuery.moveToFirst()) {
            do {
                ChlorineSheetDetail chlorineSheetDetail = new ChlorineSheetDetail(rawQuery.getInt(0), rawQuery.getString(1), rawQuery.getString(2), rawQuery.getDouble(3), rawQuery.getDouble(4), rawQuery.getString(5), rawQuery.getInt(6));
                // The signature path is applied after construction, from column 7 of the select
                // list.
                chlorineSheetDetail.setSignaturePath(rawQuery.getString(7));
                arrayList.add(chlorineSheetDetail);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }
}
