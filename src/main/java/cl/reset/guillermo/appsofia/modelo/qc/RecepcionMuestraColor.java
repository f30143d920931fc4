/*
 * Holds one color count from a reception sample and serialises it for upload. When that JSON is
 * passed back, Upadte flags the matching recepcion_muestra_color row as uploaded.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the caliber and defect classes, this class keeps no subido field. The upload state exists
 * only in the table column that Upadte sets.
 */
public class RecepcionMuestraColor {
    private int id_color;
    String fecha_hora;
    private int color;
    private double cantidad;


    public RecepcionMuestraColor() {
    }

    public RecepcionMuestraColor(int id_color, String fecha_hora, int color, double cantidad) {
        this.id_color = id_color;
        this.fecha_hora = fecha_hora;
        this.color = color;
        this.cantidad = cantidad;
    }

    public int getId_color() {
        return id_color;
    }

    public void setId_color(int id_color) {
        this.id_color = id_color;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    /**
     * Writes id_color, fecha_hora, color and cantidad. A JSONException from any put makes the
     * result null.
     */
    public JSONObject Json(){
        JSONObject json=new JSONObject();
        try {
            json.put("id_color",id_color);
            json.put("fecha_hora",fecha_hora);
            json.put("color",color);
            json.put("cantidad",cantidad);
        } catch (JSONException e) {
            return null;
        }
        return json;
    }
    /**
     * Uses only the id_color value in the given JSON, read as text. Without that key it returns
     * false and runs no update.
     */
    public boolean Upadte(JSONObject json, Context context) {
        BD_Sofia bd = new BD_Sofia(context);
        SQLiteDatabase db = bd.getWritableDatabase();
        String id;
        try {
            id = json.getString("id_color");
        } catch (Exception e) {
            return false;
        }
        // The extra subido = 0 test leaves rows that are already flagged unchanged, and the method
        // reports true whether or not a row matched.
        db.execSQL("UPDATE recepcion_muestra_color SET subido = 1 where id_color = ? and subido = 0", new Object[]{id});
        db.close();
        return true;
    }
}
