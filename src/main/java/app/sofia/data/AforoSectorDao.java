/*
 * Reads and writes irrigation-sector gauging records in aforos_sector_riego through the database
 * handle from AppSofia. Each row carries an estado flag: insertAforo writes 1, existsActivo and
 * deleteInactivos test it, and updateAforo leaves it as it is. Cursor rows are mapped to
 * IrrigationGauging by column position, so each select list must stay aligned with the constructor
 * argument order it feeds.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import app.model2.IrrigationGauging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Encapsula las consultas sobre la tabla <b>aforos_sector_riego</b>.
 */
public final class AforoSectorDao {

    /**
     * Removes every row whose estado is 0. Rows written by insertAforo start at 1 and updateAforo
     * never changes estado, so within this class only deleteById removes those rows.
     */
    public void deleteInactivos() {
        AppSofia.getSQLiteDatabase().delete("aforos_sector_riego", "estado = 0", null);
    }

    /**
     * Counts rows with this id_interno and estado 1, and answers true only when the count is
     * exactly 1. No row, an estado other than 1, or two matching rows all give false.
     */
    public boolean existsActivo(int id) {
        boolean exists = false;
        SQLiteDatabase db = AppSofia.getSQLiteDatabase();
        Cursor rawQuery = db.rawQuery("select count(*) from aforos_sector_riego where id_interno = " + id + " and estado =1", null);
        Intrinsics.checkNotNullExpressionValue(rawQuery, "getSQLiteDatabase().rawQ\u2026 $id and estado =1\",null)");
        if (rawQuery.moveToFirst() && rawQuery.getInt(0) == 1) {
            exists = true;
        }
        rawQuery.close();
        return exists;
    }

    public void deleteById(int id) {
        AppSofia.getSQLiteDatabase().delete("aforos_sector_riego", "id_interno = " + id, null);
    }

    /**
     * Takes the predio id from the "campo" key of parament and splices it into the query text. A
     * missing key yields the word null, and id_predio = null matches no row, so the list comes
     * back empty. Rows come newest id_interno first.
     */
    public List listByPredio(Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        ArrayList arrayList = new ArrayList();
        Cursor rawQuery = AppSofia.getSQLiteDatabase().rawQuery("select id_interno,fecha,variedad,sector,lts_min,presion,encargado,estado, centro_de_costo from aforos_sector_riego where id_predio =" + parament.get("campo") + " order by id_interno desc", null);
        Intrinsics.checkNotNullExpressionValue(rawQuery, "getSQLiteDatabase().rawQ\u2026y id_interno desc\", null)");
        if (rawQuery.moveToFirst()) {
            do {
                // Positions 0 to 7 feed the constructor in select order, with estado read as an
                // int. centro_de_costo at position 8 is set afterwards through setCentroDeCosto,
                // so both must move together if the select list changes.
                IrrigationGauging aforoSectorRiego = new IrrigationGauging(rawQuery.getInt(0), rawQuery.getString(1), rawQuery.getString(2), rawQuery.getString(3), rawQuery.getDouble(4), rawQuery.getDouble(5), rawQuery.getString(6), rawQuery.getInt(7));
                aforoSectorRiego.setCentroDeCosto(rawQuery.getString(8));
                arrayList.add(aforoSectorRiego);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Never returns null. When parament's "id_interno" matches no row, the caller gets the
     * no-argument IrrigationGauging; when it matches, only the first row is read.
     */
    public IrrigationGauging findById(Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        IrrigationGauging aforoSectorRiego = new IrrigationGauging();
        Cursor rawQuery = AppSofia.getSQLiteDatabase().rawQuery("select id_interno,fecha,variedad,sector,lts_min,presion,encargado,centro_de_costo from aforos_sector_riego where id_interno =" + parament.get("id_interno"), null);
        Intrinsics.checkNotNullExpressionValue(rawQuery, "getSQLiteDatabase().rawQ\u2026nt[\"id_interno\"]}\", null)");
        if (rawQuery.moveToFirst()) {
            // This constructor takes centro_de_costo as its eighth argument instead of estado, so
            // estado is not loaded here and the select list omits it.
            aforoSectorRiego = new IrrigationGauging(rawQuery.getInt(0), rawQuery.getString(1), rawQuery.getString(2), rawQuery.getString(3), rawQuery.getDouble(4), rawQuery.getDouble(5), rawQuery.getString(6), rawQuery.getString(7));
        }
        rawQuery.close();
        return aforoSectorRiego;
    }

    /**
     * id_interno is not put, so the database supplies it. estado is always written as 1, which
     * makes the new row count for existsActivo.
     */
    public void insertAforo(IrrigationGauging value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues contentValues = new ContentValues();
        contentValues.put("id_predio", Integer.valueOf(value.getIdPredio()));
        contentValues.put("usuario", value.getUsuario());
        contentValues.put("fecha", value.getFecha());
        contentValues.put("variedad", value.getVariedad());
        contentValues.put("sector", value.getSector());
        contentValues.put("centro_de_costo", value.getCentroDeCosto());
        contentValues.put("lts_min", Double.valueOf(value.getLtsMin()));
        contentValues.put("presion", Double.valueOf(value.getPresion()));
        contentValues.put("encargado", value.getEncargado());
        contentValues.put("fecha_creacion", value.getFechaCreacion());
        contentValues.put("estado", (Integer) 1);
        AppSofia.getSQLiteDatabase().insert("aforos_sector_riego", null, contentValues);
    }

    /**
     * Writes the same columns as insertAforo except estado, so an update keeps the row's current
     * estado. The target row is chosen by value.getIdInterno(), and nothing changes if that id has
     * no row.
     */
    public void updateAforo(IrrigationGauging value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues contentValues = new ContentValues();
        contentValues.put("id_predio", Integer.valueOf(value.getIdPredio()));
        contentValues.put("usuario", value.getUsuario());
        contentValues.put("fecha", value.getFecha());
        contentValues.put("variedad", value.getVariedad());
        contentValues.put("sector", value.getSector());
        contentValues.put("centro_de_costo", value.getCentroDeCosto());
        contentValues.put("lts_min", Double.valueOf(value.getLtsMin()));
        contentValues.put("presion", Double.valueOf(value.getPresion()));
        contentValues.put("encargado", value.getEncargado());
        contentValues.put("fecha_creacion", value.getFechaCreacion());
        AppSofia.getSQLiteDatabase().update("aforos_sector_riego", contentValues, "id_interno=" + value.getIdInterno(), null);
    }
}
