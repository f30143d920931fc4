/*
 * Stores spray calibrations in the calibrar_aspercion table and maps each row to a
 * SprayCalibration. Each row holds a lot, an equipment number, three discharge readings, a nozzle
 * state and reference, discharge data and range, an operator and observations. Every call gets the
 * shared writable database from AppSofia and closes its cursor before returning. Insert writes
 * estado 1, and existsActive counts only those rows. deleteInactive removes rows at 0, and update
 * never writes estado. The list and single-row lookups both filter by the property from the map's
 * "campo" entry; the single-row lookup also matches "id_interno".
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.model2.SprayCalibration;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; each call asks AppSofia for the database again.
 */
public final class SprinklerCalibrationDao {
    public void deleteById(int idInterno) {
        // Deletes the row with this id_interno whatever its estado; an unknown id removes nothing.
        AppSofia.getWritableDb().delete("calibrar_aspercion", "id_interno = " + idInterno, null);
    }

    public void deleteInactive() {
        // Clears every row flagged 0; rows added through insert start at 1 and keep that value
        // through update.
        AppSofia.getWritableDb().delete("calibrar_aspercion", "estado = 0", null);
    }

    public boolean existsActive(int idInterno) {
        Cursor cursor = AppSofia.getWritableDb()
                .rawQuery("select count(*) from calibrar_aspercion where id_interno = " + idInterno + " and estado =1", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ… $id and estado =1\",null)");
        // Exactly one active row gives true; a count of 0, or of 2 or more, gives false. Both
        // branches close the cursor.
        if (cursor.moveToFirst() && cursor.getInt(0) == 1) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public List listByField(Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        List list = new ArrayList<>();
        // Returns the property's calibrations newest first. The scalar subquery turns the row's
        // lote into the cuartel name, or NULL when no cuartel matches. A missing "campo" key
        // produces "id_predio =null", which matches nothing, so the list is empty.
        Cursor cursor = AppSofia.getWritableDb()
                .rawQuery("select "
                        + " id_interno,id_predio,(select nombre_cuartel from cuarteles where id_cuartel=lote),fecha,equipo,descarga_toma_1,descarga_toma_2,descarga_toma_3,estado_boquilla,estado,"
                        + " referencia_boquilla, dato_descarga, rango_descarga, operario, observaciones from calibrar_aspercion "
                        + "where id_predio =" + parament.get("campo") + " order by id_interno desc", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…y id_interno desc\", null)");
        if (cursor.moveToFirst()) {
            do {
                // The first ten columns go to the constructor in select order. Index 2 is the
                // cuartel name rather than the lote number, the three discharge readings are
                // doubles, and the nozzle state and estado are ints.
                SprayCalibration calibration = new SprayCalibration(cursor.getInt(0), cursor.getInt(1),
                        cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getDouble(5),
                        cursor.getDouble(6), cursor.getDouble(7), cursor.getInt(8), cursor.getInt(9));
                // Nozzle reference, discharge data, discharge range, operator and observations are
                // applied afterwards from indexes 10 to 14.
                calibration.setNozzleReference(cursor.getString(10));
                calibration.setDischargeData(cursor.getString(11));
                calibration.setDischargeRange(cursor.getString(12));
                calibration.setOperator(cursor.getString(13));
                calibration.setObservations(cursor.getString(14));
                list.add(calibration);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Unlike the other lookups in this class, it needs both "campo" and "id_interno", and a row
     * must match both. Results are written with setters into one object created up front.
     */
    public SprayCalibration findById(Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        SprayCalibration calibration = new SprayCalibration();
        SQLiteDatabase database = AppSofia.getWritableDb();
        Object idPredio = parament.get("campo");
        Object idInterno = parament.get("id_interno");
        // Both map values are joined as text. If either key is missing, the clause compares
        // against null and no row is found.
        String query = "select  lote,fecha,equipo,descarga_toma_1,descarga_toma_2,descarga_toma_3,estado_boquilla,"
                + "referencia_boquilla,dato_descarga,rango_descarga,operario,observaciones from calibrar_aspercion where id_predio ="
                + idPredio + " and id_interno=" + idInterno;
        Cursor cursor = database.rawQuery(query, null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…nt[\"id_interno\"]}\", null)");
        // With no row, none of the setters run and the caller gets the default-constructed
        // calibration. Here lote is read as the raw int, not the cuartel name that listByField
        // returns.
        if (cursor.moveToFirst()) {
            calibration.setLot(cursor.getInt(0));
            calibration.setDate(cursor.getString(1));
            calibration.setEquipment(cursor.getInt(2));
            calibration.setDischarge1(cursor.getDouble(3));
            calibration.setDischarge2(cursor.getDouble(4));
            calibration.setDischarge3(cursor.getDouble(5));
            calibration.setNozzleState(cursor.getInt(6));
            calibration.setNozzleReference(cursor.getString(7));
            calibration.setDischargeData(cursor.getString(8));
            calibration.setDischargeRange(cursor.getString(9));
            calibration.setOperator(cursor.getString(10));
            calibration.setObservations(cursor.getString(11));
        }
        cursor.close();
        return calibration;
    }

    /**
     * Builds a new row from the calibration's fields, the property id from getBuildingId, and
     * usuario; id_interno is not supplied here.
     */
    public void insert(SprayCalibration value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues values = new ContentValues();
        values.put("id_predio", Integer.valueOf(value.getBuildingId()));
        values.put("lote", Integer.valueOf(value.getLot()));
        values.put("fecha", value.getDate());
        values.put("equipo", Integer.valueOf(value.getEquipment()));
        values.put("descarga_toma_1", Double.valueOf(value.getDischarge1()));
        values.put("descarga_toma_2", Double.valueOf(value.getDischarge2()));
        values.put("descarga_toma_3", Double.valueOf(value.getDischarge3()));
        values.put("referencia_boquilla", value.getNozzleReference());
        values.put("dato_descarga", value.getDischargeData());
        values.put("rango_descarga", value.getDischargeRange());
        values.put("estado_boquilla", Integer.valueOf(value.getNozzleState()));
        values.put("operario", value.getOperator());
        values.put("observaciones", value.getObservations());
        values.put("usuario", value.getUser());
        values.put("estado", Integer.valueOf(1));
        // Writes the full ContentValues, field names and values included, to logcat at error level
        // under the tag "inset" before the insert.
        Log.e("inset", values.toString());
        AppSofia.getWritableDb().insert("calibrar_aspercion", null, values);
    }

    /**
     * Rewrites the measurement and description fields of the row matching getInternalId.
     * id_predio, usuario and estado keep their stored values.
     */
    public void update(SprayCalibration value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues values = new ContentValues();
        values.put("lote", Integer.valueOf(value.getLot()));
        values.put("fecha", value.getDate());
        values.put("equipo", Integer.valueOf(value.getEquipment()));
        values.put("descarga_toma_1", Double.valueOf(value.getDischarge1()));
        values.put("descarga_toma_2", Double.valueOf(value.getDischarge2()));
        values.put("descarga_toma_3", Double.valueOf(value.getDischarge3()));
        values.put("referencia_boquilla", value.getNozzleReference());
        values.put("dato_descarga", value.getDischargeData());
        values.put("rango_descarga", value.getDischargeRange());
        values.put("estado_boquilla", Integer.valueOf(value.getNozzleState()));
        values.put("operario", value.getOperator());
        values.put("observaciones", value.getObservations());
        // An id with no row updates nothing and raises no error.
        AppSofia.getWritableDb().update("calibrar_aspercion", values, "id_interno=" + value.getInternalId(), null);
    }
}
