/*
 * Carries one telvorix record between the local table and a JSON payload. Json adds the fields
 * plus an anos value cut from fecha. The two Update overloads find the row again from such a JSON
 * object and clear its pending flag. The first overload matches on hora, fecha, welnolin and
 * codigo_qr, and the second on hora, fecha, welnolin and cuartel, so the caller picks whichever
 * set of keys identifies the row.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of the telvorix table, with every value held as a string. Rows waiting to be sent have
 * actualizar = 1, and the Update overloads reset that flag to 0.
 */
public class Telvorix {

    /**
     * Expected in a hyphen-separated form, since Json takes its first part as anos.
     */
    private String fecha;
    private String welnolin;
    private String cuartel;
    private String cantidad;
    private String jefe;
    private String campo;
    private String categoria;
    private String fecha_hora;
    private String hora;
    private String recepcion;
    private String total;
    /**
     * Optional key for the first Update overload; if it is missing from the JSON, it is matched as
     * an empty string.
     */
    private String codigo_qr;
    private String tipo;

    public Telvorix(String fecha, String welnolin, String cuartel, String cantidad, String jefe, String campo, String categoria, String fecha_hora, String hora, String recepcion, String total, String codigo_qr, String tipo) {
        this.fecha = fecha;
        this.welnolin = welnolin;
        this.cuartel = cuartel;
        this.cantidad = cantidad;
        this.jefe = jefe;
        this.campo = campo;
        this.categoria = categoria;
        this.fecha_hora = fecha_hora;
        this.hora = hora;
        this.recepcion = recepcion;
        this.total = total;
        this.codigo_qr = codigo_qr;
        this.tipo = tipo;
    }

    public Telvorix() {
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }


    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getRecepcion() {
        return recepcion;
    }

    public void setRecepcion(String recepcion) {
        this.recepcion = recepcion;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getWelnolin() {
        return welnolin;
    }

    public void setWelnolin(String welnolin) {
        this.welnolin = welnolin;
    }

    public String getCuartel() {
        return cuartel;
    }

    public void setCuartel(String cuartel) {
        this.cuartel = cuartel;
    }

    public String getCantidad() {
        return cantidad;
    }

    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    public String getJefe() {
        return jefe;
    }

    public void setJefe(String jefe) {
        this.jefe = jefe;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    /**
     * Returns null if a put fails; null fields are dropped because org.json removes a key set to
     * null.
     */
    public JSONObject Json() {
        JSONObject jsono = new JSONObject();
        try {
            jsono.put("fecha", fecha);
            jsono.put("welnolin", welnolin);
            jsono.put("cuartel", cuartel);
            jsono.put("cantidad", cantidad);
            jsono.put("jefe", jefe);
            jsono.put("campo", campo);
            jsono.put("categoria", categoria);
            jsono.put("fecha_hora", fecha_hora);
            jsono.put("hora", hora);
            jsono.put("recepcion", recepcion);
            jsono.put("total", total);
            jsono.put("codigo_qr", codigo_qr);
            jsono.put("tipo", tipo);
            // fecha must be non-null here. For a fecha in year-month-day form, fields[0] is the
            // year text, and a fecha with no hyphen is sent whole.
            String[] fields = fecha.split("-");
            jsono.put("anos", fields[0]);
            return jsono;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Clears the pending flag for rows matching hora, fecha, welnolin and codigo_qr. The first
     * three keys are required, and the method returns false before touching the database if one is
     * missing.
     */
    public boolean Update(JSONObject jsona, Context context) {
        BD_Sofia _Sofia = new BD_Sofia(context);
        SQLiteDatabase BaseDatos = _Sofia.getWritableDatabase();
        String _fecha, _welnolin, _hora, _qr;
        try {
            _fecha = jsona.getString("fecha");
            _welnolin = jsona.getString("welnolin");
            _hora = jsona.getString("hora");
            // _qr starts empty so that it has a value even when codigo_qr is absent.
            _qr = "";

        } catch (Exception e) {
            BaseDatos.close();
            return false;
        }
        // Read in a separate try so a missing codigo_qr does not fail the update; _qr then stays
        // "" and only rows whose codigo_qr equals "" match.
        try {
            _qr = jsona.getString("codigo_qr");
        } catch (JSONException e) {
        }
        // Only rows still at actualizar = 1 change, and the method returns true even if none
        // matched.
        BaseDatos.execSQL("UPDATE telvorix SET actualizar=0 where actualizar=1 and hora = ? " +
                "and fecha= ?  and welnolin= ?  and codigo_qr = ? ", new Object[]{_hora, _fecha, _welnolin, _qr});
        BaseDatos.close();
        return true;
    }

    /**
     * Variant that matches on cuartel in place of codigo_qr. All four keys are required; a missing
     * one closes the database and returns false, and otherwise the method returns true.
     */
    public boolean Update(JSONObject jsona, Context context, String usuario, String campo) {
        BD_Sofia _Sofia = new BD_Sofia(context);
        SQLiteDatabase BaseDatos = _Sofia.getWritableDatabase();
        String _fecha, _welnolin, _cuartel, _hora;
        try {
            _fecha = jsona.getString("fecha");
            _welnolin = jsona.getString("welnolin");
            _cuartel = jsona.getString("cuartel");
            _hora = jsona.getString("hora");
        } catch (Exception e) {
            BaseDatos.close();
            return false;
        }
        // Same pending guard as the first overload, so a repeated call changes nothing.
        BaseDatos.execSQL("UPDATE telvorix SET actualizar=0 where actualizar=1 and hora = ? " +
                "and fecha= ?  and welnolin= ? and cuartel= ? ", new Object[]{_hora, _fecha, _welnolin, _cuartel});
        BaseDatos.close();
        return true;
    }

}
