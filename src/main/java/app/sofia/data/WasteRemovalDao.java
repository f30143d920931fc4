/*
 * Reads and writes waste pickup records in the retiro_residuos table through the shared SQLite
 * database from AppSofia. Records are listed per property, loaded by id_interno, inserted with
 * estado 1 and updated or deleted by id_interno. The estado column marks active rows:
 * deleteInactive removes rows with estado 0 and isActiveRecord checks for a single active row.
 */
package app.sofia.data;

import android.database.Cursor;

import app.model2.WastePickup;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Data access for waste pickups (`retiro_residuos`).
 */
public final class WasteRemovalDao {


    /**
     * Expects the property id under the "campo" key, ordered by id_interno, highest first.
     */
    public List listByPredio(Map parament) {
        List listado = new ArrayList();
        // The subquery fetches the cuartel name whose id_cuartel equals sitio; it yields null when
        // there is no such cuartel.
        Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery("select  id_interno,sitio,supervisor,fecha,clasificacion,responsable,estado,(select nombre_cuartel from cuarteles where id_cuartel=sitio), tipo_residuo, cantidad, guia_despacho, traslado_a, responsable from retiro_residuos where id_predio =" + parament.get("campo") + " order by id_interno desc", null);
        if (cursor.moveToFirst()) {
            do {
                // Classification and estado are read as ints, and the cuartel name is the eighth
                // constructor argument.
                WastePickup vo = new WastePickup(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getString(5), cursor.getInt(6), cursor.getString(7));
                vo.setWasteType(cursor.getString(8));
                vo.setQuantity(cursor.getDouble(9));
                vo.setDispatchGuide(cursor.getString(10));
                vo.setTransferTo(cursor.getString(11));
                // Column 12 is the same responsable column already passed to the constructor as
                // column 5.
                vo.setResponsible(cursor.getString(12));
                listado.add(vo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listado;
    }

    /**
     * Returns a fresh WastePickup even when no row matches, so callers get an object with default
     * fields, never null; id_interno and estado are not read into it.
     */
    public WastePickup getById(Map parament) {
        WastePickup vo = new WastePickup();
        Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery("select sitio,supervisor,fecha,tipo_residuo,clasificacion,cantidad,guia_despacho,traslado_a,responsable from retiro_residuos where id_interno =" + parament.get("id_interno"), null);
        if (cursor.moveToFirst()) {
            vo.setSite(cursor.getString(0));
            vo.setSupervisor(cursor.getString(1));
            vo.setDate(cursor.getString(2));
            vo.setWasteType(cursor.getString(3));
            vo.setClassification(cursor.getInt(4));
            vo.setQuantity(cursor.getDouble(5));
            vo.setDispatchGuide(cursor.getString(6));
            vo.setTransferTo(cursor.getString(7));
            vo.setResponsible(cursor.getString(8));
        }
        cursor.close();
        return vo;
    }

    /**
     * Always stores estado 1 and leaves id_interno unset in the values.
     */
    public void insert(WastePickup value) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("id_predio", Integer.valueOf(value.getPropertyId()));
        values.put("usuario", value.getUser());
        values.put("fechahora", value.getDateTime());
        values.put("sitio", value.getSite());
        values.put("supervisor", value.getSupervisor());
        values.put("fecha", value.getDate());
        values.put("tipo_residuo", value.getWasteType());
        values.put("clasificacion", Integer.valueOf(value.getClassification()));
        values.put("cantidad", Double.valueOf(value.getQuantity()));
        values.put("guia_despacho", value.getDispatchGuide());
        values.put("traslado_a", value.getTransferTo());
        values.put("responsable", value.getResponsible());
        values.put("estado", 1);
        AppSofia.getSQLiteDatabase().insert("retiro_residuos", null, values);
    }

    /**
     * Writes the same fields as insert but leaves estado unchanged.
     */
    public void update(WastePickup value) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("id_predio", Integer.valueOf(value.getPropertyId()));
        values.put("usuario", value.getUser());
        values.put("fechahora", value.getDateTime());
        values.put("sitio", value.getSite());
        values.put("supervisor", value.getSupervisor());
        values.put("fecha", value.getDate());
        values.put("tipo_residuo", value.getWasteType());
        values.put("clasificacion", Integer.valueOf(value.getClassification()));
        values.put("cantidad", Double.valueOf(value.getQuantity()));
        values.put("guia_despacho", value.getDispatchGuide());
        values.put("traslado_a", value.getTransferTo());
        values.put("responsable", value.getResponsible());
        // Targets rows by getInternalId alone.
        AppSofia.getSQLiteDatabase().update("retiro_residuos", values, "id_interno=" + value.getInternalId(), null);
    }

    public void deleteByInternalId(int id) {
        AppSofia.getSQLiteDatabase().delete("retiro_residuos", "id_interno = " + id, null);
    }

    /**
     * Removes every row with estado 0 in one statement, across all properties.
     */
    public void deleteInactive() {
        AppSofia.getSQLiteDatabase().delete("retiro_residuos", "estado = 0", null);
    }

    /**
     * True only when exactly one row has this id_interno and estado 1; no match or duplicate
     * active rows give false.
     */
    public boolean isActiveRecord(int recordId) {
        Cursor cur = AppSofia.getSQLiteDatabase().rawQuery("select count(*) from retiro_residuos where id_interno = " + recordId + " and estado =1", null);
        boolean result = false;
        if (cur.moveToFirst() && cur.getInt(0) == 1) {
            result = true;
            cur.close();
            return result;
        }
        cur.close();
        return result;
    }
}
