/*
 * Holds one caliber count from a reception sample and converts it to JSON for upload. Upadte then
 * takes that JSON back and sets subido to 1 on the matching recepcion_muestra_calibre row.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class RecepcionMuestraCalibre {
    private int id_calibre;
    String fecha_hora;
    private int calibre;
    private double cantidad;
    /**
     * subido is set by neither constructor and is not written by Json. It stays 0 unless setSubido
     * is called.
     */
    int subido;

    public RecepcionMuestraCalibre(int id_calibre, String fecha_hora, int calibre, double cantidad) {
        this.id_calibre = id_calibre;
        this.fecha_hora = fecha_hora;
        this.calibre = calibre;
        this.cantidad = cantidad;
    }

    public RecepcionMuestraCalibre() {
    }

    public int getId_calibre() {
        return id_calibre;
    }

    public void setId_calibre(int id_calibre) {
        this.id_calibre = id_calibre;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public int getCalibre() {
        return calibre;
    }

    public void setCalibre(int calibre) {
        this.calibre = calibre;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public int getSubido() {
        return subido;
    }

    public void setSubido(int subido) {
        this.subido = subido;
    }

    /**
     * Writes the four data fields under their own names. If any put fails, it returns null instead
     * of a partial object.
     */
    public JSONObject Json(){
        JSONObject json=new JSONObject();
        try {
            json.put("id_calibre",id_calibre);
            json.put("fecha_hora",fecha_hora);
            json.put("calibre",calibre);
            json.put("cantidad",cantidad);
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    /**
     * Reads id_calibre from the given JSON, not from this object, so it can be called on any
     * instance. A missing key returns false before the update runs.
     */
    public boolean Upadte(JSONObject json, Context context) {
        BD_Sofia bd = new BD_Sofia(context);
        SQLiteDatabase db = bd.getWritableDatabase();
        String id;
        try {
            id = json.getString("id_calibre");
        } catch (Exception e) {
            return false;
        }
        // Only rows still at subido = 0 change, so repeating the call has no further effect and
        // still returns true.
        db.execSQL("UPDATE recepcion_muestra_calibre SET subido = 1 where id_calibre = ? and subido = 0", new Object[]{id});
        db.close();
        return true;
    }
}
