/*
 * Reads single values from local SQLite tables. Each method opens the database from
 * AppSofia.getWritableDb, runs one parameterized rawQuery, reads at most the first row, and closes
 * the cursor before returning. The methods share no state, so they can be called in any order.
 * When no row matches, each returns a default: an empty string for names, false for existence
 * checks, and a zero string for numeric values. The Context parameters are accepted but not read
 * here.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

public class LaborQueries {

    /**
     * Returns nombre_asesor for the given id, or "" if no advisor row matches. A null idAsesor
     * becomes the text "null" through String.valueOf, so it is searched for literally rather than
     * raising an error.
     */
    public String getAsesorName(String idAsesor, Context contexto) {
        String name = "";
        SQLiteDatabase dbLabor = AppSofia.getWritableDb();

        String consulta = "select " + "nombre_asesor"
                + " from " + "asesor"
                + " where " + "id_asesor"
                + "=?";

        Cursor cursorListado = dbLabor.rawQuery(consulta, new String[]{String.valueOf(idAsesor)});
        if (cursorListado.moveToFirst()) {
            name = cursorListado.getString(0);
        }

        cursorListado.close();

        return name;
    }


    public String getCampoName(String codigo_productor) {
        String productor_name = "";
        SQLiteDatabase dbLabor = AppSofia.getWritableDb();

        String consulta = "select " + "nombre_campo"
                + " from " + "campo"
                + " where " + "codigo_productor"
                + " =?";

        // More than one campo row can share a codigo_productor; LIMIT 1 keeps only one, and with
        // no ORDER BY it is not defined which one that is.
        consulta = consulta + " LIMIT 1";


        Cursor cursorListado = dbLabor.rawQuery(consulta, new String[]{String.valueOf(codigo_productor)});
        if (cursorListado.moveToFirst()) {
            productor_name = cursorListado.getString(0);
        }
        cursorListado.close();

        return productor_name;
    }


    /**
     * All four columns must match exactly, with fecha compared as text, so a differently formatted
     * timestamp for the same moment counts as absent. The selected columns are never read; only
     * whether a first row exists matters.
     */
    public boolean existsWelnolinRecord(String trabajador, String fecha, String campo, String user, Context ctx) {
        boolean exists = false;
        SQLiteDatabase db = AppSofia.getWritableDb();

        String sql = "select " + "trabajador" + "," + "fecha_hora"
                + " from " + "trabajadores_en_labor_welnolin"
                + " where " + "trabajador" + "=?"
                + " and " + "fecha_hora" + "=?"
                + " and " + "campo" + "=?"
                + " and " + "user" + "=? ";

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(trabajador), String.valueOf(fecha),
                String.valueOf(campo), String.valueOf(user)});
        if (cursor.moveToFirst()) exists = true;

        cursor.close();

        return exists;
    }


    /**
     * A worker counts as existing only within the given campo; the same rut registered under
     * another campo returns false.
     */
    public boolean existsTrabajador(String rut, String campo, Context ctx) {
        boolean exists = false;
        SQLiteDatabase db = AppSofia.getWritableDb();

        String sql = "select " + "nombre" + "," + "apellido_paterno" + "," + "apellido_materno"
                + " from " + "trabajador"
                + " where " + "rut" + "=?"
                + " and " + "campo" + "=?";

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(rut), String.valueOf(campo)});
        if (cursor.moveToFirst()) exists = true;

        cursor.close();

        return exists;
    }

    /**
     * Same check as existsWelnolinRecord, but against the individual labor table.
     */
    public boolean existsLaborRecord(String trabajador, String fecha, String campo, String user, Context ctx) {
        boolean exists = false;
        SQLiteDatabase db = AppSofia.getWritableDb();

        String sql = "select " + "trabajador" + "," + "fecha_hora"
                + " from " + "trabajadores_en_labor"
                + " where " + "trabajador" + "=?"
                + " and " + "fecha_hora" + "=?"
                + " and " + "campo" + "=?"
                + " and " + "user" + "=? ";

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(trabajador), String.valueOf(fecha),
                String.valueOf(campo), String.valueOf(user)});
        if (cursor.moveToFirst()) exists = true;

        cursor.close();

        return exists;
    }

    /**
     * Looks up rendimiento in the welnolin table using the same four-column key as
     * existsWelnolinRecord, and returns it re-formatted as a double.
     */
    public String getRendimiento(String trabajador, String fecha_hora, String user, String campo, Context ctx) {

        double performance = 0;

        SQLiteDatabase db = AppSofia.getWritableDb();

        String sql = "select " + "rendimiento"
                + " from " + "trabajadores_en_labor_welnolin"
                + " where " + "trabajador" + "=?"
                + " and " + "fecha_hora" + "=?"
                + " and " + "campo" + "=?"
                + " and " + "user" + "=? ";

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(trabajador), String.valueOf(fecha_hora),
                String.valueOf(campo), String.valueOf(user)});
        if (cursor.moveToFirst()) {
            String performancedb = cursor.getString(0);
            // A SQL NULL comes back from getString as null, which makes parseDouble throw
            // NullPointerException; non-numeric text throws NumberFormatException. Both fall back
            // to 0.
            try {
                performance = Double.parseDouble(performancedb);
            } catch (NumberFormatException | NullPointerException e) {
                performance = 0;
            }
        }

        cursor.close();

        // The result is always in double format: a stored "12" returns "12.0", and a missing row
        // or bad value returns "0.0".
        return String.valueOf(performance);
    }

    /**
     * Unlike getRendimiento, this returns valor_dia as stored, with no parsing. A missing row
     * gives "0", and a stored "1500" stays "1500".
     */
    public String getValorDia(String trabajador, String fecha_hora, String user, String campo, Context ctx) {

        String daily_value = "0";
        SQLiteDatabase db = AppSofia.getWritableDb();

        String sql = "select " + "valor_dia "
                + " from " + "trabajadores_en_labor_welnolin"
                + " where " + "trabajador" + "=?"
                + " and " + "fecha_hora" + "=?"
                + " and " + "campo" + "=?"
                + " and " + "user" + "=? ";

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(trabajador), String.valueOf(fecha_hora),
                String.valueOf(campo), String.valueOf(user)});
        if (cursor.moveToFirst()) {
            daily_value = cursor.getString(0);
        }

        cursor.close();

        return daily_value;
    }
}
