/*
 * Represents one dispatch-guide row as a plain value object with getters and setters. toJson turns
 * the fields into a payload keyed like the guia_despacho columns. markUploaded takes a JSON
 * object, such as one from toJson, reads id_guia_despacho from it and flags the matching database
 * row with subido = 1. The two methods share no other state.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DispatchGuide {

    private int idGuiaDespacho;
    private String fechaHora;
    private String campo;
    private int nGuia;
    private String patente;
    private int idCliente;
    private String rutCliente;
    private String fechaEmision;
    /**
     * Set only by the nine-argument constructor and read by getExtra; toJson does not include it.
     */
    private int extra;

    public DispatchGuide() {
    }

    public DispatchGuide(int idGuiaDespacho, String fechaHora, String campo, int nGuia, String patente, int idCliente, String rutCliente, String fechaEmision) {
        this.idGuiaDespacho = idGuiaDespacho;
        this.fechaHora = fechaHora;
        this.campo = campo;
        this.nGuia = nGuia;
        this.patente = patente;
        this.idCliente = idCliente;
        this.rutCliente = rutCliente;
        this.fechaEmision = fechaEmision;
    }

    public DispatchGuide(int idGuiaDespacho, String fechaHora, String campo, int nGuia, String patente, int idCliente, String rutCliente, String fechaEmision, int extra) {
        this.idGuiaDespacho = idGuiaDespacho;
        this.fechaHora = fechaHora;
        this.campo = campo;
        this.nGuia = nGuia;
        this.patente = patente;
        this.idCliente = idCliente;
        this.rutCliente = rutCliente;
        this.fechaEmision = fechaEmision;
        this.extra = extra;
    }

    public String getCampo() {
        return this.campo;
    }

    public int getExtra() {
        return this.extra;
    }

    public String getFechaEmision() {
        return this.fechaEmision;
    }

    public String getFechaHora() {
        return this.fechaHora;
    }

    public int getIdCliente() {
        return this.idCliente;
    }

    public int getNGuia() {
        return this.nGuia;
    }

    public String getPatente() {
        return this.patente;
    }

    public String getRutCliente() {
        return this.rutCliente;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public void setFechaEmision(String fechaEmision) {
        this.fechaEmision = fechaEmision;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }

    public void setIdCliente(int idCliente) {
        this.idCliente = idCliente;
    }

    public void setNGuia(int nGuia) {
        this.nGuia = nGuia;
    }

    public void setPatente(String patente) {
        this.patente = patente;
    }

    public void setRutCliente(String rutCliente) {
        this.rutCliente = rutCliente;
    }

    /**
     * Returns null if a put throws JSONException. Keys mirror the snake_case column names, and a
     * null string field removes its key instead of writing a JSON null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("id_guia_despacho", this.idGuiaDespacho);
            json.put("fecha_hora", this.fechaHora);
            json.put("campo", this.campo);
            json.put("n_guia", this.nGuia);
            json.put("patente", this.patente);
            json.put("id_cliente", this.idCliente);
            json.put("rut_cliente", this.rutCliente);
            json.put("fecha_emision", this.fechaEmision);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Opens a writable database through AppDatabaseHelper, sets subido = 1 on the row whose id
     * equals json's id_guia_despacho, and closes the database. Any exception inside the try,
     * including a missing key or a null json, is printed and turned into false. An exception while
     * opening the database is thrown to the caller.
     */
    public boolean markUploaded(JSONObject json, Context context) {
        SQLiteDatabase db = (new AppDatabaseHelper(context)).getWritableDatabase();

        try {
            // The id is passed as a bind argument, so it is never spliced into the SQL text.
            db.execSQL("UPDATE guia_despacho SET subido = 1 where id_guia_despacho=?", new Object[]{json.getString("id_guia_despacho")});
            db.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            db.close();
            return false;
        }
    }
}
