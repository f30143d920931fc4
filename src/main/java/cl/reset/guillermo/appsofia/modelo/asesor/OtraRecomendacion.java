/*
 * Represents an extra free-text recommendation with its execution date, timestamp, campo and
 * fundo, plus a local id and state. Json() turns five of the fields into a JSONObject. Update
 * takes a JSON with the keys that Json() writes, opens the local BD_Sofia database and sets estado
 * to 1 on the matching otra_recomendacions row that still has estado 0. Update matches only on the
 * JSON values and never reads this object's own fields.
 */
package cl.reset.guillermo.appsofia.modelo.asesor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class OtraRecomendacion {
    int id_otra;
    String fecha_ejecucion, recomendacion, fecha_hora;
    int estado;
    String campo, fundo;

    public OtraRecomendacion(){

    }

    /**
     * Leaves id_otra and estado at 0.
     */
    public OtraRecomendacion(String fecha_ejecucion, String recomendacion, String fecha_hora, String campo, String fundo) {
        this.fecha_ejecucion = fecha_ejecucion;
        this.recomendacion = recomendacion;
        this.fecha_hora = fecha_hora;
        this.campo = campo;
        this.fundo = fundo;
    }

    public OtraRecomendacion(int id_otra, String fecha_ejecucion, String recomendacion, String fecha_hora, int estado) {
        this.id_otra = id_otra;
        this.fecha_ejecucion = fecha_ejecucion;
        this.recomendacion = recomendacion;
        this.fecha_hora = fecha_hora;
        this.estado = estado;
    }

    public int getId_otra() {
        return id_otra;
    }

    public void setId_otra(int id_otra) {
        this.id_otra = id_otra;
    }

    public String getFecha_ejecucion() {
        return fecha_ejecucion;
    }

    public void setFecha_ejecucion(String fecha_ejecucion) {
        this.fecha_ejecucion = fecha_ejecucion;
    }

    public String getRecomendacion() {
        return recomendacion;
    }

    public void setRecomendacion(String recomendacion) {
        this.recomendacion = recomendacion;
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

    public String getFundo() {
        return fundo;
    }

    public void setFundo(String fundo) {
        this.fundo = fundo;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    /**
     * Writes fecha_ejecucion, recomendacion, fecha_hora, campo and fundo, but not id_otra or
     * estado. With org.json, putting a null value removes the key, so a field left null is simply
     * absent from the result. Returns null on JSONException, so callers must check the result.
     */
    public JSONObject Json(){
        JSONObject json = new JSONObject();
        try {

            json.put("fecha_ejecucion",fecha_ejecucion);
            json.put("recomendacion",recomendacion);
            json.put("fecha_hora",fecha_hora);
            json.put("campo",campo);
            json.put("fundo",fundo);

            return json;
        }catch (JSONException e){
            return null;
        }
    }

    public boolean Update(JSONObject Json, Context context){
        BD_Sofia bd = new BD_Sofia(context);
        SQLiteDatabase db = bd.getWritableDatabase();

        String fecha_ejecucion,recomendacion, fecha_hora ;
        try {
            // getString throws when any of the three keys is missing, for example when fecha_hora
            // was null in Json(). In that case the database is closed and false is returned before
            // any write.
            fecha_ejecucion = Json.getString("fecha_ejecucion");
            recomendacion = Json.getString("recomendacion");
            fecha_hora = Json.getString("fecha_hora");
        } catch (Exception e) {
            db.close();
            return false;
        }

        // Rows are matched on all three values and only while estado is still 0, so repeating the
        // call changes nothing. True is returned even when no row matched. Campo and fundo play no
        // part in the match.
        db.execSQL("UPDATE otra_recomendacions SET estado = 1 where recomendacion = ?" +
                " and estado = 0 and fecha_ejecucion = ?" +
                " and  fecha_hora = ?",
                new Object[]{recomendacion, fecha_ejecucion, fecha_hora});
        db.close();
        return true;
    }


}
