/*
 * Looks up single values in the app's local SQLite tables: a field name by producer code, a
 * worker's day pay and yield for one date, field and user in either the regular or the welnolin
 * labor table, whether a worker or a worker-on-labor row exists, a labor id, an advisor name and a
 * phenological state label. The methods share no state and need no call order, since each builds
 * its own BD_Sofia from the given Context. Matching is plain SQL equality on the strings passed,
 * so callers must pass the date, field and user text exactly as it was stored.
 */
package cl.reset.guillermo.appsofia.controlador.general;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.NumberFormat;

/**
 * Each method takes the app's shared connection through BD_Sofia, runs one parameterized query,
 * reads only the first row and closes its cursor before returning (the connection stays open for
 * the screens that hold it). Lookups return a default value when nothing matches.
 */
public class Select_db {

    /**
     * The argument named campo is matched against codigo_productor, not a field column, and the
     * method returns that row's nombre_campo. It returns "" when no row matches.
     */
    public String buscarCampo(String campo, Context context) {
        String valor = "";
        BD_Sofia conn = new BD_Sofia(context);
        SQLiteDatabase db = conn.getWritableDatabase();
        if (db != null) {
            // String.valueOf turns a null argument into the text "null". A null argument therefore
            // matches no row, and nothing null is bound to the query.
            Cursor c = db.rawQuery("select nombre_campo from campo where codigo_productor =?",
                    new String[]{String.valueOf(campo)});
            if (c.moveToFirst()) {
                valor = c.getString(0);
            }
            c.close();
        }
        return valor;
    }


    /**
     * The day pay comes back as the stored text, without parsing. It is "0" when no row matches.
     */
    public String obtenerValorDiaWelnolin(String rut, String fecha, String user, String campo, Context context) {
        String pago = "0";
        BD_Sofia conn = new BD_Sofia(context);
        SQLiteDatabase db = conn.getWritableDatabase();
        if (db != null) {

            // Arguments are bound in placeholder order (trabajador, fecha_hora, campo, user),
            // which differs from the parameter order (rut, fecha, user, campo). Reordering either
            // side would silently match the wrong columns.
            Cursor c = db.rawQuery("select valor_dia  from trabajadores_en_labor_welnolin " +
                    "where trabajador=?" +
                    " and fecha_hora=? and campo=?" +
                    " and user=?" +
                    " ", new String[]{String.valueOf(rut), String.valueOf(fecha), String.valueOf(campo),
                    String.valueOf(user)});

            if (c.moveToFirst()) {
                pago = c.getString(0);
            }
            c.close();
        }
        return pago;
    }

    /**
     * Reads rendimiento as text, parses it to a double and returns String.valueOf of that double.
     * A stored "12" comes back as "12.0". No row, a null value or unparseable text all give "0.0".
     */
    public String obtenerRendimientoTrabajador(String rut, String fecha, String user, String campo, Context context) {
        double rendimiento = 0.0;

        NumberFormat formatoRendimiento = NumberFormat.getInstance();
        formatoRendimiento.setGroupingUsed(false);

        BD_Sofia conn = new BD_Sofia(context);
        SQLiteDatabase db = conn.getWritableDatabase();
        if (db != null) {
            Cursor c = db.rawQuery("select rendimiento from trabajadores_en_labor " +
                    "where trabajador=?" +
                    " and fecha_hora=?" +
                    " and campo=?" +
                    " and user=?" +
                    " ", new String[]{String.valueOf(rut), String.valueOf(fecha), String.valueOf(campo),
                    String.valueOf(user)});

            if (c.moveToFirst()) {
                String tt = c.getString(0);
                try {
                    // Double.parseDouble accepts only a dot as decimal separator. "7.5" becomes
                    // "7.5", but "7,5" throws and falls back to 0.0, the same value as a missing
                    // row.
                    rendimiento = tt == null ? 0.0 : Double.parseDouble(tt);
                } catch (NumberFormatException ex) {
                    rendimiento = 0.0;
                }
                // The cursor is closed on both branches, so it is released whether or not a row
                // was found.
                c.close();
            } else {
                c.close();
            }
        }
        return String.valueOf(rendimiento);
    }

    /**
     * Same parsing and "0.0" default as obtenerRendimientoTrabajador, but reads the welnolin
     * table.
     */
    public String obtenerRendimientoWelnolin(String rut, String fecha, String user, String campo, Context context) {
        double rendimiento = 0.0;

        NumberFormat formatoRendimiento = NumberFormat.getInstance();
        formatoRendimiento.setGroupingUsed(false);

        BD_Sofia conn = new BD_Sofia(context);
        SQLiteDatabase db = conn.getWritableDatabase();
        if (db != null) {
            Cursor c = db.rawQuery("select rendimiento from trabajadores_en_labor_welnolin " +
                    "where trabajador=?" +
                    " and fecha_hora=?" +
                    " and campo=?" +
                    " and user=?" +
                    " ", new String[]{String.valueOf(rut), String.valueOf(fecha), String.valueOf(campo),
                    String.valueOf(user)});

            if (c.moveToFirst()) {
                String tt = c.getString(0);
                try {
                    rendimiento = tt == null ? 0.0 : Double.parseDouble(tt);
                } catch (NumberFormatException ex) {
                    rendimiento = 0.0;
                }
                c.close();
            } else {
                c.close();
            }
        }
        return String.valueOf(rendimiento);
    }

    /**
     * Only the presence of a row with this rut and campo decides the result; the selected name
     * columns are never read.
     */
    public boolean existeTrabajador(String rut, String campo, Context context) {
        boolean existe = false;
        BD_Sofia conn = new BD_Sofia(context);
        SQLiteDatabase db = conn.getWritableDatabase();
        if (db != null) {
            Cursor c = db.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador" +
                    " where rut=? and campo=?", new String[]{String.valueOf(rut), String.valueOf(campo)});
            if (c.moveToFirst()) {
                existe = true;
                c.close();
            } else {
                c.close();
            }
        }
        return existe;
    }

    /**
     * Returns the id_labor of the labor whose labor_agricola text and campo match, or 0 when none
     * does.
     */
    public int buscarIDLabor(String labor, String campo, Context context) {
        int id = 0;
        BD_Sofia conn = new BD_Sofia(context);
        SQLiteDatabase db = conn.getWritableDatabase();

        if (db != null) {
            Cursor c = db.rawQuery("select id_labor from labores where labor_agricola=? and campo=?",
                    new String[]{String.valueOf(labor), String.valueOf(campo)});
            if (c.moveToFirst()) {
                id = c.getInt(0);
                c.close();
            } else {
                c.close();
            }
        }
        return id;
    }

    /**
     * Parameter order here is (rut, fecha, campo, user), unlike the obtener methods, which take
     * user before campo. Binding still follows placeholder order, so callers must pass campo third
     * and user fourth.
     */
    public boolean existeTrabajadorEnLabor(String rut, String fecha, String campo, String user, Context context) {
        boolean existe = false;
        BD_Sofia conn = new BD_Sofia(context);
        SQLiteDatabase db = conn.getWritableDatabase();

        if (db != null) {
            // The match uses the same four-column key as obtenerRendimientoTrabajador. A true
            // result means that method will find a row for the same arguments.
            Cursor c = db.rawQuery("select trabajador,fecha_hora from trabajadores_en_labor where " +
                    "trabajador=?" +
                    " and fecha_hora=?" +
                    " and campo=?" +
                    " and user=?" +
                    " ", new String[]{String.valueOf(rut), String.valueOf(fecha), String.valueOf(campo),
                    String.valueOf(user)});
            if (c.moveToFirst()) {
                existe = true;
                c.close();
            } else {
                c.close();
            }
        }
        return existe;
    }

    /**
     * Same key as existeTrabajadorEnLabor, checked against the welnolin table.
     */
    public boolean existeWelnolinEnLabor(String rut, String fecha, String campo, String user, Context context) {
        boolean existe = false;
        BD_Sofia conn = new BD_Sofia(context);
        SQLiteDatabase db = conn.getWritableDatabase();

        if (db != null) {
            Cursor c = db.rawQuery("select trabajador,fecha_hora from trabajadores_en_labor_welnolin where " +
                    "trabajador=?" +
                    " and fecha_hora=?" +
                    " and campo=?" +
                    " and user=?" +
                    " ", new String[]{String.valueOf(rut), String.valueOf(fecha), String.valueOf(campo),
                    String.valueOf(user)});
            if (c.moveToFirst()) {
                existe = true;
                c.close();
            } else {
                c.close();
            }
        }
        return existe;
    }

    /**
     * Returns nombre_asesor for the given id, or "" when no advisor matches.
     */
    public String buscaAsesor(String id_asesor, Context context) {
        String nombre_asesor = "";
        BD_Sofia conn = new BD_Sofia(context);
        SQLiteDatabase db = conn.getWritableDatabase();
        if (db != null) {
            Cursor c = db.rawQuery("select nombre_asesor from asesor where id_asesor=?",
                    new String[]{String.valueOf(id_asesor)});
            if (c.moveToFirst()) {
                nombre_asesor = c.getString(0);
            }
            c.close();
        }
        return nombre_asesor;
    }

    /**
     * The argument is matched against the id_fenologico column and the method returns that row's
     * estado text. It returns "" when nothing matches.
     */
    public String buscaEstadoFenologico(String id_estado_fenologico, Context context) {
        String estado = "";
        BD_Sofia conn = new BD_Sofia(context);
        SQLiteDatabase db = conn.getWritableDatabase();
        if (db != null) {
            Cursor c = db.rawQuery("select estado from estado_fenologico where id_fenologico=?",
                    new String[]{String.valueOf(id_estado_fenologico)});
            if (c.moveToFirst()) {
                estado = c.getString(0);
            }
            c.close();
        }
        return estado;
    }
}
