/*
 * Holds one consumo record (date, amount, type, property id, user and estado) and moves it in two
 * directions. Json packs the fields into a JSONObject, and Update marks the matching row of the
 * local consumos table by setting its estado from 1 to 0. The two methods share no state. Update
 * reads only id_interno from the JSON it receives, so it can take the object that Json produced.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class Consumo {

    private int id_interno;

    private String fecha;

    private double cantidad;

    private int tipo;

    private String fecha_creacion;

    private String id_predio;

    private String usuario;

    private int estado;

    public Consumo(int id_interno, String fecha, double cantidad, int tipo, String fecha_creacion, String id_predio, String usuario, int estado) {
        this.id_interno = id_interno;
        this.fecha = fecha;
        this.cantidad = cantidad;
        this.tipo = tipo;
        this.fecha_creacion = fecha_creacion;
        this.id_predio = id_predio;
        this.estado = estado;
        this.usuario = usuario;
    }

    /**
     * Leaves estado at its int default of 0, so a record built here reads as estado 0 until
     * setEstado is called.
     */
    public Consumo(int id_interno, String fecha, double cantidad, int tipo, String fecha_creacion, String id_predio, String usuario) {
        this.id_interno = id_interno;
        this.fecha = fecha;
        this.cantidad = cantidad;
        this.tipo = tipo;
        this.fecha_creacion = fecha_creacion;
        this.id_predio = id_predio;
        this.usuario = usuario;
    }

    public Consumo() {

    }

    public int getId_interno() {
        return id_interno;
    }

    public void setId_interno(int id_interno) {
        this.id_interno = id_interno;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(String fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }

    public String getId_predio() {
        return id_predio;
    }

    public void setId_predio(String id_predio) {
        this.id_predio = id_predio;
    }

    /**
     * Returns null if any put throws; for the double cantidad that happens when it is NaN or
     * infinite. estado is not written, and a null String field removes its key instead of writing
     * a JSON null.
     */
    public JSONObject Json () {
        JSONObject Json = new JSONObject();
        try {
            Json.put("id_interno", this.id_interno);
            Json.put("fecha", this.fecha);
            Json.put("cantidad", this.cantidad);
            Json.put("tipo", this.tipo);
            Json.put("fecha_creacion", this.fecha_creacion);
            Json.put("id_predio", this.id_predio);
            Json.put("usuario", this.usuario);
        } catch (JSONException e) {
            return null;
        }
        return Json;
    }

    public boolean Update (JSONObject Datos, Context c) {
        // Opened before the id is read, so the failure branch below closes it too.
        SQLiteDatabase db = new BD_Sofia(c).getWritableDatabase();
        String idInterno = "";
        try {
            // getString also accepts a numeric value and returns its text, e.g. 17 becomes "17". A
            // missing key throws, and the method returns false without touching the table.
            idInterno = Datos.getString("id_interno");
        } catch (Exception e) {
            db.close();
            return false;
        }
        // Only rows still at estado 1 change, so a second call for the same id matches nothing.
        // True is returned whether or not any row was updated.
        db.execSQL("UPDATE consumos SET estado = 0 where id_interno=? and estado = 1", new Object[]{idInterno});
        db.close();
        return true;
    }
}
