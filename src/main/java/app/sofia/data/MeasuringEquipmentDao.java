/*
 * Keeps EquipmentCalibration entries in the calibrar_equipo_medicion table, which stores the
 * fields described below. Each entry holds a measurement type, a reference, a capacity, a standard
 * type with its expected and obtained weights, a result code, an operator, a corrective action and
 * up to three photo paths. Every method gets the shared writable database from AppSofia, and each
 * cursor is closed before the method returns. Insert writes estado 1, and existsActive counts only
 * those rows. deleteInactive clears rows at 0, and update never writes estado. Lookups read the
 * property or row id from a Map under "campo" or "id_interno" and join it into the SQL as text.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;

import app.model2.EquipmentCalibration;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields; each call fetches the database from AppSofia afresh.
 */
public final class MeasuringEquipmentDao {
    public void deleteById(int idInterno) {
        // Removes the single row with this id_interno regardless of estado; an unknown id deletes
        // nothing and raises no error.
        AppSofia.getWritableDb().delete("calibrar_equipo_medicion", "id_interno = " + idInterno, null);
    }

    public void deleteInactive() {
        // Deletes all rows flagged estado 0; nothing in this class writes 0, so those rows come
        // from elsewhere.
        AppSofia.getWritableDb().delete("calibrar_equipo_medicion", "estado = 0", null);
    }

    public boolean existsActive(int idInterno) {
        Cursor cursor = AppSofia.getWritableDb()
                .rawQuery("select count(*) from calibrar_equipo_medicion where id_interno = " + idInterno + " and estado =1", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…$id and estado =1\", null)");
        // Returns true only for a count of exactly one active row; zero matches, or two or more,
        // give false. Both paths close the cursor before returning.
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
        // Lists all calibrations of the property given by the map's "campo" entry, highest
        // id_interno first. A missing key produces "id_predio =null", which matches no row, so the
        // result is empty.
        Cursor cursor = AppSofia.getWritableDb()
                .rawQuery("select "
                        + " id_interno,fecha,tipo_medicion,referencia,capacidad,tipo_patron,estado, id_predio, foto1, foto2, foto3, "
                        + "peso_patron, peso_obtenido, resultado, operario, accion_correctiva from calibrar_equipo_medicion "
                        + "where id_predio =" + parament.get("campo") + " order by id_interno desc", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…y id_interno desc\", null)");
        if (cursor.moveToFirst()) {
            do {
                // Only the first seven columns go through the constructor, in select order:
                // capacidad (index 4) is read as a double and tipo_patron (index 5) as an int.
                // Changing the select list means changing these indexes to match.
                EquipmentCalibration equipment = new EquipmentCalibration(cursor.getInt(0), cursor.getString(1),
                        cursor.getInt(2), cursor.getString(3), cursor.getDouble(4), cursor.getInt(5),
                        cursor.getInt(6));
                // The remaining nine columns, from id_predio through accion_correctiva, are
                // applied with setters in select order. A NULL photo or text column reaches the
                // setter as null.
                equipment.setIdPredio(cursor.getInt(7));
                equipment.setFoto1(cursor.getString(8));
                equipment.setFoto2(cursor.getString(9));
                equipment.setFoto3(cursor.getString(10));
                equipment.setPesoPatron(cursor.getDouble(11));
                equipment.setPesoObtenido(cursor.getDouble(12));
                equipment.setResultado(cursor.getInt(13));
                equipment.setOperario(cursor.getString(14));
                equipment.setAccionCorrectiva(cursor.getString(15));
                list.add(equipment);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public EquipmentCalibration findById(Map parament) {
        Intrinsics.checkNotNullParameter(parament, "parament");
        EquipmentCalibration equipment = new EquipmentCalibration();
        // Reads the row whose id_interno equals the map's "id_interno" entry. id_interno and
        // id_predio are not among the selected columns.
        Cursor cursor = AppSofia.getWritableDb()
                .rawQuery("select fecha,tipo_medicion,referencia,capacidad,tipo_patron,peso_patron,peso_obtenido,resultado,"
                        + "operario,accion_correctiva,foto1,foto2,foto3 from calibrar_equipo_medicion where id_interno ="
                        + parament.get("id_interno"), null);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…nt[\"id_interno\"]}\", null)");
        // The 13 constructor arguments follow the select order, so foto1 to foto3 come last at
        // indexes 10 to 12. With no matching row, the empty default object is returned instead of
        // null.
        EquipmentCalibration result = cursor.moveToFirst()
                ? new EquipmentCalibration(cursor.getString(0), cursor.getInt(1), cursor.getString(2),
                cursor.getDouble(3), cursor.getInt(4), cursor.getDouble(5), cursor.getDouble(6),
                cursor.getInt(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                cursor.getString(11), cursor.getString(12))
                : equipment;
        cursor.close();
        return result;
    }

    /**
     * Writes every field of the calibration as a new row, including fecha_dos and usuario, which
     * the read methods never select. id_interno is not supplied here.
     */
    public void insert(EquipmentCalibration value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues values = new ContentValues();
        values.put("id_predio", Integer.valueOf(value.getIdPredio()));
        values.put("fecha", value.getFecha());
        values.put("tipo_medicion", Integer.valueOf(value.getTipoMedicion()));
        values.put("referencia", value.getReferencia());
        values.put("capacidad", Double.valueOf(value.getCapacidad()));
        values.put("tipo_patron", Integer.valueOf(value.getTipoPatron()));
        values.put("peso_patron", Double.valueOf(value.getPesoPatron()));
        values.put("peso_obtenido", Double.valueOf(value.getPesoObtenido()));
        values.put("resultado", Integer.valueOf(value.getResultado()));
        values.put("operario", value.getOperario());
        values.put("accion_correctiva", value.getAccionCorrectiva());
        values.put("fecha_dos", value.getFechaDos());
        values.put("usuario", value.getUsuario());
        values.put("foto1", value.getFoto1());
        values.put("foto2", value.getFoto2());
        values.put("foto3", value.getFoto3());
        // Marks the new row active so existsActive can count it.
        values.put("estado", Integer.valueOf(1));
        AppSofia.getWritableDb().insert("calibrar_equipo_medicion", null, values);
    }

    /**
     * Rewrites all the columns insert writes except estado, for the row matching the record's
     * id_interno. An id with no row changes nothing and raises no error.
     */
    public void update(EquipmentCalibration value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ContentValues values = new ContentValues();
        values.put("id_predio", Integer.valueOf(value.getIdPredio()));
        values.put("fecha", value.getFecha());
        values.put("tipo_medicion", Integer.valueOf(value.getTipoMedicion()));
        values.put("referencia", value.getReferencia());
        values.put("capacidad", Double.valueOf(value.getCapacidad()));
        values.put("tipo_patron", Integer.valueOf(value.getTipoPatron()));
        values.put("peso_patron", Double.valueOf(value.getPesoPatron()));
        values.put("peso_obtenido", Double.valueOf(value.getPesoObtenido()));
        values.put("resultado", Integer.valueOf(value.getResultado()));
        values.put("operario", value.getOperario());
        values.put("accion_correctiva", value.getAccionCorrectiva());
        values.put("fecha_dos", value.getFechaDos());
        values.put("usuario", value.getUsuario());
        values.put("foto1", value.getFoto1());
        values.put("foto2", value.getFoto2());
        values.put("foto3", value.getFoto3());
        AppSofia.getWritableDb().update("calibrar_equipo_medicion", values, "id_interno=" + value.getIdInterno(), null);
    }
}
