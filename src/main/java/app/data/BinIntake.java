/*
 * Carries one bin intake entry, serialises it for sending and, given the same JSON back, flags the
 * local telvorix_bandeja row as sent. The row is found by fecha_hora, fecha and hora together, so
 * all three must be set before toJson is called or the later update cannot succeed. Three
 * constructors fill different subsets of the fields, and the getters read them back.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.AppDatabaseHelper;

/**
 * Bin intake row from telvorix_bandeja. toJson writes snake_case keys, and markUploaded reads three
 * of them back.
 */
public class BinIntake {

    private String fecha;
    private String hora;
    private String cuartel;
    private String cantidad;
    private String peso;
    private String categoria;
    /**
     * extraA, extraB and extraC are set only by some constructors and are read only through their
     * getters; toJson writes none of them.
     */
    private String extraA;
    private String fechaHora;
    private String temporada;
    private String fundo;
    private String zona;
    private String capataz;
    private String chofer;
    private String folio;
    private String cultivo;
    private String variedad;
    private String observacion;
    private String recepcion;
    private String extraB;
    private String extraC;

    /**
     * Writes the seventeen values taken by the seventeen-argument constructor. A null field drops
     * its key, because JSONObject.put removes a key when given null. For example, an instance
     * built by the seven-argument constructor has no fechaHora, so its JSON lacks fecha_hora and
     * markUploaded on it returns false.
     */
    public JSONObject toJson() {

        JSONObject params = new JSONObject();

        try {
            params.put("fecha_hora", this.fechaHora);
            params.put("fecha", this.fecha);
            params.put("hora", this.hora);
            params.put("temporada", this.temporada);
            params.put("fundo", this.fundo);
            params.put("zona", this.zona);
            params.put("capataz", this.capataz);
            params.put("chofer", this.chofer);
            params.put("folio", this.folio);
            params.put("cuartel", this.cuartel);
            params.put("cultivo", this.cultivo);
            params.put("variedad", this.variedad);
            params.put("cantidad", this.cantidad);
            params.put("peso", this.peso);
            params.put("observacion", this.observacion);
            params.put("recepcion", this.recepcion);
            params.put("categoria", this.categoria);
        } catch (JSONException e) {
            return null;
        }

        return params;
    }

    /**
     * The database is opened before the keys are read, so the early return closes it by hand and
     * the update path closes it in finally.
     */
    public boolean markUploaded(JSONObject params, Context context) {

        SQLiteDatabase database = new AppDatabaseHelper(context).getWritableDatabase();
        String hrDef;
        String fechaDef;
        String fecHor;

        // All three keys must be present. getString throws on a missing one, and the method
        // returns false without touching the table.
        try {
            fecHor = params.getString("fecha_hora");
            fechaDef = params.getString("fecha");
            hrDef = params.getString("hora");
        } catch (Exception e) {
            database.close();
            return false;
        }

        // The subido = 0 condition makes a repeat call match nothing. An SQL failure is not caught
        // here: finally closes the database and the exception then reaches the caller, so false
        // comes back only for missing keys.
        try {
            database.execSQL("UPDATE telvorix_bandeja SET subido = 1 where fecha_hora =? and  fecha = ? and hora =? and subido = 0 ", new Object[]{fecHor, fechaDef, hrDef});
        } finally {
            database.close();
        }

        return true;
    }

    public String getCantidad() {
        return this.cantidad;
    }

    public String getCapataz() {
        return this.capataz;
    }

    public String getCategoria() {
        return this.categoria;
    }

    public String getChofer() {
        return this.chofer;
    }

    public String getCuartel() {
        return this.cuartel;
    }

    public String getCultivo() {
        return this.cultivo;
    }

    public String getFecha() {
        return this.fecha;
    }

    public String getFechaHora() {
        return this.fechaHora;
    }

    public String getFolio() {
        return this.folio;
    }

    public String getHora() {
        return this.hora;
    }

    public String getExtraC() {
        return this.extraC;
    }

    public String getExtraB() {
        return this.extraB;
    }

    public String getObservacion() {
        return this.observacion;
    }

    public String getPeso() {
        return this.peso;
    }

    public String getExtraA() {
        return this.extraA;
    }

    public String getVariedad() {
        return this.variedad;
    }

    public BinIntake() {
    }

    /**
     * Sets every field that toJson writes and leaves extraA, extraB and extraC null.
     */
    public BinIntake(String fechaHora, String fecha, String hora, String temporada, String fundo, String zona, String capataz, String chofer, String folio, String cuartel, String cultivo, String variedad, String cantidad, String peso, String observacion, String recepcion, String categoria) {
        this.fechaHora = fechaHora;
        this.fecha = fecha;
        this.hora = hora;
        this.temporada = temporada;
        this.fundo = fundo;
        this.zona = zona;
        this.capataz = capataz;
        this.chofer = chofer;
        this.folio = folio;
        this.cuartel = cuartel;
        this.cultivo = cultivo;
        this.variedad = variedad;
        this.cantidad = cantidad;
        this.peso = peso;
        this.observacion = observacion;
        this.recepcion = recepcion;
        this.categoria = categoria;
    }

    /**
     * Same as the seventeen-argument form, plus extraB and extraC.
     */
    public BinIntake(String fechaHora, String fecha, String hora, String temporada, String fundo, String zona, String capataz, String chofer, String folio, String cuartel, String cultivo, String variedad, String cantidad, String peso, String observacion, String recepcion, String categoria, String extraB, String extraC) {
        this.fechaHora = fechaHora;
        this.fecha = fecha;
        this.hora = hora;
        this.temporada = temporada;
        this.fundo = fundo;
        this.zona = zona;
        this.capataz = capataz;
        this.chofer = chofer;
        this.folio = folio;
        this.cuartel = cuartel;
        this.cultivo = cultivo;
        this.variedad = variedad;
        this.cantidad = cantidad;
        this.peso = peso;
        this.observacion = observacion;
        this.recepcion = recepcion;
        this.categoria = categoria;
        this.extraB = extraB;
        this.extraC = extraC;
    }

    /**
     * Sets only seven fields. fechaHora, temporada, fundo and the rest stay null, so the JSON for
     * such an instance omits them.
     */
    public BinIntake(String fecha, String hora, String cuartel, String cantidad, String peso, String categoria, String extraA) {
        this.fecha = fecha;
        this.hora = hora;
        this.cuartel = cuartel;
        this.cantidad = cantidad;
        this.peso = peso;
        this.categoria = categoria;
        this.extraA = extraA;
    }
}
