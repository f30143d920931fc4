/*
 * Holds one checklist record, builds a JSONObject from it, and marks the matching registro_chequeo
 * row in SQLite with estado 0. Json() and Update are linked only through the id_registro key.
 * Update reads that key from whatever JSONObject it is given, so passing it the output of Json()
 * marks this same record.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistroCheckList {

    /**
     * The fields have package access, so other classes in this package can read and write them
     * directly, bypassing the setters.
     */
    String id_registro;
    /**
     * The int fields default to 0 under the no-arg constructor and always appear in Json() output.
     * String fields that are null are dropped from the JSON instead.
     */
    int id_contenido;
    String id_objeto;
    String id_tipo_chequeo;
    String fecha;
    String hora;
    int id_campo;
    int id_cuartel;
    String temperatira;
    String ubicacion;
    String observacion;

    /**
     * The parameter order puts observacion before ubicacion, the reverse of the field order, so
     * positional callers must follow this signature rather than the field list.
     */
    public RegistroCheckList(String id_registro, int id_contenido, String id_objeto, String id_tipo_chequeo, String fecha, String hora, int id_campo, int id_cuartel, String temperatira, String observacion, String ubicacion) {
        this.id_registro = id_registro;
        this.id_contenido = id_contenido;
        this.id_objeto = id_objeto;
        this.id_tipo_chequeo = id_tipo_chequeo;
        this.fecha = fecha;
        this.hora = hora;
        this.id_campo = id_campo;
        this.id_cuartel = id_cuartel;
        this.temperatira = temperatira;
        this.ubicacion = ubicacion;
        this.observacion = observacion;
    }

    public RegistroCheckList() {
    }

    public String getTemperatira() {
        return temperatira;
    }

    public void setTemperatira(String temperatira) {
        this.temperatira = temperatira;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public String getId_registro() {
        return id_registro;
    }

    public void setId_registro(String id_registro) {
        this.id_registro = id_registro;
    }

    public int getId_contenido() {
        return id_contenido;
    }

    public void setId_contenido(int id_contenido) {
        this.id_contenido = id_contenido;
    }

    public String getId_objeto() {
        return id_objeto;
    }

    public void setId_objeto(String id_objeto) {
        this.id_objeto = id_objeto;
    }

    public String getId_tipo_chequeo() {
        return id_tipo_chequeo;
    }

    public void setId_tipo_chequeo(String id_tipo_chequeo) {
        this.id_tipo_chequeo = id_tipo_chequeo;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public int getId_campo() {
        return id_campo;
    }

    public void setId_campo(int id_campo) {
        this.id_campo = id_campo;
    }

    public int getId_cuartel() {
        return id_cuartel;
    }

    public void setId_cuartel(int id_cuartel) {
        this.id_cuartel = id_cuartel;
    }

    public JSONObject Json() {
        JSONObject json = new JSONObject();
        try {

            json.put("id_registro", id_registro);
            json.put("id_contenido", id_contenido);
            json.put("id_objeto", id_objeto);
            json.put("id_tipo_chequeo", id_tipo_chequeo);
            json.put("fecha", fecha);
            json.put("hora", hora);
            // id_campo is sent under the key id_predio, so the JSON name differs from the field
            // and getter names; consumers must look for id_predio.
            json.put("id_predio", id_campo);
            json.put("id_cuartel", id_cuartel);
            // The key uses the spelling temperatira exactly as it stands, matching the field name.
            json.put("temperatira", temperatira);
            json.put("observacion", observacion);
            json.put("ubicacion", ubicacion);

            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Sets estado to 0 on registro_chequeo rows whose id_registro equals the JSON's id_registro.
     * It returns false, with the database closed, if that key is missing or the statement throws.
     * Zero matching rows still returns true.
     */
    public boolean Update(JSONObject json, Context context) {
        BD_Sofia bd_sofia = new BD_Sofia(context);
        SQLiteDatabase db = bd_sofia.getWritableDatabase();
        try {
            db.execSQL("UPDATE registro_chequeo SET estado = 0 where id_registro=?", new Object[]{json.getString("id_registro")});
            db.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            db.close();
            return false;
        }
    }


}
