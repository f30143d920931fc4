/*
 * Models a talk or training session (date, time, instructor, topic, materials, notes and an
 * integer type). Json() serializes it and maps the type code to a short text label through
 * valor(). Upadte(json, context) uses the "id_charla" from such a JSON to move the matching
 * charlas_otros row from estado 1 to 0.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class Charlas {
    private int id_charla;
    private String fecha;
    private String fecha_hora;
    private String instructor;
    private String tematica;
    private String materiales;
    private String observacion;
    private int tipo;
    private int estado;

    /**
     * Full constructor; estado is not set and stays 0.
     */
    public Charlas (int id_charla, String fecha, String fecha_hora, String instructor, String tematica, String materiales, String observacion, int tipo) {
        this.id_charla = id_charla;
        this.fecha = fecha;
        this.fecha_hora = fecha_hora;
        this.instructor = instructor;
        this.tematica = tematica;
        this.materiales = materiales;
        this.observacion = observacion;
        this.tipo = tipo;
    }

    /**
     * Summary constructor without an id: id_charla stays 0 and materiales and observacion stay
     * null, so those keys vanish from Json().
     */
    public Charlas (String fecha, String fecha_hora, String instructor, String tematica, int tipo,int estado){
        this.fecha = fecha;
        this.fecha_hora = fecha_hora;
        this.instructor = instructor;
        this.tematica = tematica;
        this.tipo = tipo;
        this.estado = estado;
    }

    public Charlas(){}

    public int getId_charla () {
        return id_charla;
    }

    public void setId_charla (int id_charla) {
        this.id_charla = id_charla;
    }

    public String getFecha (){
        return fecha;
    }

    public void setFecha (String fecha) {
        this.fecha = fecha;
    }

    public String getFecha_hora (){
        return fecha_hora;
    }

    public void setFecha_hora (String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public String getInstructor () {
        return instructor;
    }

    public void setInstructor (String instructor) {
        this.instructor = instructor;
    }

    public String getTematica () {
        return tematica;
    }

    public void setTematica (String tematica) {
        this.tematica = tematica;
    }

    public String getMateriales () {
        return materiales;
    }

    public void setMateriales (String materiales) {
        this.materiales = materiales;
    }

    public String getObservacion () {
        return observacion;
    }

    public void setObservacion (String observacion) {
        this.observacion = observacion;
    }

    public int getTipo () {
        return tipo;
    }

    public void setTipo (int tipo) {
        this.tipo = tipo;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    /**
     * Serializes every field except estado; tipo is sent as a label, not as its number.
     */
    public JSONObject Json(){
        JSONObject json = new JSONObject();
        try {
            json.put("id_charla",this.id_charla);
            json.put("fecha",this.fecha);
            json.put("fecha_hora",this.fecha_hora);
            json.put("instructor",this.instructor);
            json.put("tematica",this.tematica);
            json.put("materiales",this.materiales);
            json.put("observacion",this.observacion);
            // Example: tipo 0 becomes "segu", while tipo 1 or 5 becomes "cap".
            json.put("tipo",valor(this.tipo));
        } catch (JSONException e) {
            // A failed put returns null, so callers must check before use.
            return null;
        }
        return json;
    }

    /**
     * Works from the JSON argument rather than this instance; returns false if "id_charla" cannot
     * be read.
     */
    public boolean Upadte(JSONObject json, Context context){
        BD_Sofia bd = new BD_Sofia(context);
        SQLiteDatabase sql = bd.getWritableDatabase();
        String id_charla="";
        try {
            id_charla = json.getString("id_charla");
        }catch (Exception e){
            sql.close();
            return false;
        }
        // The estado = 1 guard leaves rows already at 0 untouched, so the call is repeatable.
        sql.execSQL("UPDATE charlas_otros SET estado = 0 where id_charla =? and estado = 1", new Object[]{id_charla});
        sql.close();
        return true;
    }

    /**
     * Only 0 maps to "segu"; every other value, negatives included, falls through to "cap".
     */
    public String valor(int valor){
        String respuesta = "cap";
        if (valor==0)
            respuesta="segu";
        return respuesta;
    }
}
