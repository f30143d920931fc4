/*
 * Holds one defect count for a reception sample, plus an extra opc value. Json builds the upload
 * payload from these fields. Upadte then sets subido on the recepcion_muestra_defecto row whose
 * id_defecto appears in that payload.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class RecepcionMuestraDefecto {
    private int id_defecto;
    private String fecha_hora;
    private int defecto;
    private double cantidad;
    private int subido;
    /**
     * opc is set by the five-argument constructor or by setOpc, and is sent in the payload as
     * "opc". Nothing in this class interprets it.
     */
    private int opc;

    public RecepcionMuestraDefecto() {
    }

    public RecepcionMuestraDefecto(int id_defecto, String fecha_hora, int defecto, double cantidad, int opc) {
        this.id_defecto = id_defecto;
        this.fecha_hora = fecha_hora;
        this.defecto = defecto;
        this.cantidad = cantidad;
        this.opc = opc;
    }

    public int getOpc() {
        return opc;
    }

    public void setOpc(int opc) {
        this.opc = opc;
    }

    public int getId_defecto() {
        return id_defecto;
    }

    public void setId_defecto(int id_defecto) {
        this.id_defecto = id_defecto;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public int getDefecto() {
        return defecto;
    }

    public void setDefecto(int defecto) {
        this.defecto = defecto;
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
     * Writes five keys, including opc but not subido. Any JSONException produces null.
     */
    public JSONObject Json(){
        JSONObject json=new JSONObject();
        try {
            json.put("id_defecto",id_defecto);
            json.put("fecha_hora",fecha_hora);
            json.put("defecto",defecto);
            json.put("cantidad",cantidad);
            json.put("opc",opc);
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    /**
     * Takes the id from the JSON's id_defecto key. When that key is absent, the method returns
     * false and the table is untouched.
     */
    public boolean Upadte(JSONObject json, Context context) {
        BD_Sofia bd = new BD_Sofia(context);
        SQLiteDatabase db = bd.getWritableDatabase();
        String id;
        try {
            id = json.getString("id_defecto");
        } catch (Exception e) {
            return false;
        }
        // Restricting the update to subido = 0 makes it a no-op for rows already flagged, and true
        // is returned either way.
        db.execSQL("UPDATE recepcion_muestra_defecto SET subido = 1 where id_defecto = ? and subido = 0", new Object[]{id});
        db.close();
        return true;
    }
}
