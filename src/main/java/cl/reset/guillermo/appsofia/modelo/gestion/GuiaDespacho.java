/*
 * Holds one dispatch-guide record with getters and setters, turns it into a JSONObject, and flags
 * the matching guia_despacho row in the local SQLite database through BD_Sofia. Json and Update
 * share the key id_guia_despacho. Update reads that key from the object it is given, so passing it
 * an object built by Json marks the row for the same record. The estado field is kept in memory
 * only, and Json does not write it.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class GuiaDespacho {

    private int id_guia_despacho;
    private String fecha_hora;
    private String campo;
    private int n_guia_despacho;
    private String patente;
    private int id_cliente;
    private String rut_cliente;
    private String fecha_emision;
    private int estado;

    /**
     * Leaves estado at the int default 0. Use the nine-argument constructor or setEstado to give
     * it a value.
     */
    public GuiaDespacho(int id_guia_despacho, String fecha_hora, String campo, int n_guia_despacho, String patente, int id_cliente, String rut_cliente, String fecha_emision) {
        this.id_guia_despacho = id_guia_despacho;
        this.fecha_hora = fecha_hora;
        this.campo = campo;
        this.n_guia_despacho = n_guia_despacho;
        this.patente = patente;
        this.id_cliente = id_cliente;
        this.rut_cliente = rut_cliente;
        this.fecha_emision = fecha_emision;
    }

    public GuiaDespacho(int id_guia_despacho, String fecha_hora, String campo, int n_guia_despacho, String patente, int id_cliente, String rut_cliente, String fecha_emision,int estado) {
        this.id_guia_despacho = id_guia_despacho;
        this.fecha_hora = fecha_hora;
        this.campo = campo;
        this.n_guia_despacho = n_guia_despacho;
        this.patente = patente;
        this.id_cliente = id_cliente;
        this.rut_cliente = rut_cliente;
        this.fecha_emision = fecha_emision;
        this.estado = estado;
    }

    /**
     * All fields keep their Java defaults (0 or null) until a setter is called.
     */
    public GuiaDespacho() {

    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getId_guia_despacho() {
        return id_guia_despacho;
    }

    public void setId_guia_despacho(int id_guia_despacho) {
        this.id_guia_despacho = id_guia_despacho;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public int getN_guia_despacho() {
        return n_guia_despacho;
    }

    public void setN_guia_despacho(int n_guia_despacho) {
        this.n_guia_despacho = n_guia_despacho;
    }

    public String getPatente() {
        return patente;
    }

    public void setPatente(String patente) {
        this.patente = patente;
    }

    public int getId_cliente() {
        return id_cliente;
    }

    public void setId_cliente(int id_cliente) {
        this.id_cliente = id_cliente;
    }

    public String getRut_cliente() {
        return rut_cliente;
    }

    public void setRut_cliente(String rut_cliente) {
        this.rut_cliente = rut_cliente;
    }

    public String getFecha_emision() {
        return fecha_emision;
    }

    public void setFecha_emision(String fecha_emision) {
        this.fecha_emision = fecha_emision;
    }

    /**
     * Builds the upload payload from eight fields and leaves estado out. JSONObject.put with a
     * null value removes the key, so a null String field such as patente is absent from the result
     * rather than written as JSON null. Returns null only if put throws JSONException.
     */
    public JSONObject Json() {

        JSONObject obj = new JSONObject();
        try {
            obj.put("id_guia_despacho", this.id_guia_despacho);
            obj.put("fecha_hora", this.fecha_hora);
            obj.put("campo", this.campo);
            // The key is n_guia, not the field name, so code reading this payload must look up
            // n_guia.
            obj.put("n_guia", this.n_guia_despacho);
            obj.put("patente", this.patente);
            obj.put("id_cliente", this.id_cliente);
            obj.put("rut_cliente", this.rut_cliente);
            obj.put("fecha_emision", this.fecha_emision);
            return obj;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Sets subido = 1 on the row whose id equals json's id_guia_despacho and ignores this object's
     * own fields. A new BD_Sofia helper and writable database are opened on every call. Returns
     * false when the key is missing or the statement fails; the exception is printed rather than
     * rethrown.
     */
    public boolean Update(JSONObject json, Context context) {
        BD_Sofia BDSofia = new BD_Sofia(context);
        SQLiteDatabase db = BDSofia.getWritableDatabase();
        boolean estado = false;
        try {
            // The id is bound through the ? placeholder rather than concatenated into the SQL
            // text.
            db.execSQL("UPDATE guia_despacho SET subido = 1 where id_guia_despacho=?", new Object[]{json.getString("id_guia_despacho")});
            db.close();
            // Reached only after both the statement and the close have completed.
            estado = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return estado;
    }
}
