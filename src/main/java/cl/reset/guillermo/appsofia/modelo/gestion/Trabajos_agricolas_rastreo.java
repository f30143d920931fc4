/*
 * Holds one tracking point of a labour with fecha, hora, longitud, latitud, registro and eventos,
 * and turns it into JSON for upload. Update marks its tracking_labores row as uploaded by setting
 * subido from 0 to 1, keyed by id_tracking.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class Trabajos_agricolas_rastreo {

    /**
     * Update matches rows by id_tracking; the no-arg constructor leaves it 0 and the strings null.
     */
    int id_tracking;
    String fecha_hora;
    String fecha;
    String hora;
    String longitud;
    String latitud;
    String registro;
    String eventos;

    public Trabajos_agricolas_rastreo(){

    }

    public Trabajos_agricolas_rastreo(int id_tracking, String fecha_hora, String fecha, String hora, String longitud, String latitud, String registro, String eventos) {
        this.id_tracking = id_tracking;
        this.fecha_hora = fecha_hora;
        this.fecha = fecha;
        this.hora = hora;
        this.longitud = longitud;
        this.latitud = latitud;
        this.registro = registro;
        this.eventos = eventos;
    }

    public int getId_tracking() {
        return id_tracking;
    }

    public void setId_tracking(int id_tracking) {
        this.id_tracking = id_tracking;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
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

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public String getLatitud() {
        return latitud;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public String getRegistro() {
        return registro;
    }

    public void setRegistro(String registro) {
        this.registro = registro;
    }

    public String getEventos() {
        return eventos;
    }

    public void setEventos(String eventos) {
        this.eventos = eventos;
    }


    /**
     * Always includes id_tracking as a number, while null string fields are left out of the
     * object. Returns null if a put throws JSONException.
     */
    public JSONObject Json(){
        JSONObject json = new JSONObject();
        try {
            json.put("id_tracking",id_tracking);
            json.put("fecha_hora",fecha_hora);
            json.put("fecha",fecha);
            json.put("hora",hora);
            json.put("longitud",longitud);
            json.put("latitud",latitud);
            json.put("registro",registro);
            json.put("eventos",eventos);

            return json;
        } catch (JSONException e) {

        }

        return null;
    }

    public boolean Update(JSONObject jsonUpdate, Context contextBD){
        BD_Sofia bd_trabajado;
        SQLiteDatabase dbTrabajado;
        bd_trabajado = new BD_Sofia(contextBD);
        dbTrabajado = bd_trabajado.getWritableDatabase();
        try {
            // getLong accepts the id as a number or a numeric string, so {"id_tracking":15} and
            // {"id_tracking":"15"} both update row 15. A row already at subido=1 is not changed,
            // and the method still returns true. A missing or non-numeric id makes it return
            // false.
            dbTrabajado.execSQL("UPDATE tracking_labores SET subido=1 where subido=0 and id_tracking=? ", new Object[]{jsonUpdate.getLong("id_tracking")});
        }catch (Exception e){
            return  false;
        }
        dbTrabajado.close();
        return true;

    }

}
