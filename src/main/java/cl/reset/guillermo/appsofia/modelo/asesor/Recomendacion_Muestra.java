/*
 * Carries one sample record as text fields plus predio and fundo. Json turns it into a JSON
 * payload and Upadte marks the matching recomendacion_muestra row as uploaded. Json copies every
 * value as it is, except monitoreo, which it maps to a numeric code. Upadte reads only id_muestra
 * from the JSON, so the object Json returns can be passed to it directly.
 */
package cl.reset.guillermo.appsofia.modelo.asesor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class Recomendacion_Muestra {
    /**
     * All measurements are held as strings and copied into the JSON unchanged, so no numeric
     * checks or formatting happen in this class.
     */
    String id_muestra,fecha_hora,monitoreo,nombre,organismo,promedio,total,n_afectado,por_afectado;

    int predio;
    String fundo;

    /**
     * Stores every value as given; nothing is validated or converted until Json runs.
     */
    public Recomendacion_Muestra(String id_muestra, String fecha_hora, String monitoreo, String nombre, String organismo, String promedio, String total, String n_afectado, String por_afectado, int predio, String fundo) {
        this.id_muestra = id_muestra;
        this.fecha_hora = fecha_hora;
        this.monitoreo = monitoreo;
        this.nombre = nombre;
        this.organismo = organismo;
        this.promedio = promedio;
        this.total = total;
        this.n_afectado = n_afectado;
        this.por_afectado = por_afectado;
        this.predio = predio;
        this.fundo = fundo;
    }

    public Recomendacion_Muestra() {
    }

    public String getId_muestra() {
        return id_muestra;
    }

    public void setId_muestra(String id_muestra) {
        this.id_muestra = id_muestra;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public String getMonitoreo() {
        return monitoreo;
    }

    public void setMonitoreo(String monitoreo) {
        this.monitoreo = monitoreo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getOrganismo() {
        return organismo;
    }

    public void setOrganismo(String organismo) {
        this.organismo = organismo;
    }

    public String getPromedio() {
        return promedio;
    }

    public void setPromedio(String promedio) {
        this.promedio = promedio;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getN_afectado() {
        return n_afectado;
    }

    public void setN_afectado(String n_afectado) {
        this.n_afectado = n_afectado;
    }

    public String getPor_afectado() {
        return por_afectado;
    }

    public void setPor_afectado(String por_afectado) {
        this.por_afectado = por_afectado;
    }

    public int getPredio() {
        return predio;
    }

    public void setPredio(int predio) {
        this.predio = predio;
    }

    public String getFundo() {
        return fundo;
    }

    public void setFundo(String fundo) {
        this.fundo = fundo;
    }

    /**
     * Returns null only if a put throws JSONException.
     */
    public JSONObject Json() {
        JSONObject recomendacion_ = new JSONObject();
        try {
            recomendacion_.put("id_muestra", id_muestra);
            recomendacion_.put("fecha_hora", fecha_hora);
            // monitoreo is turned into the code that is sent: "0" becomes 1, and any other string,
            // such as "1" or "5", becomes 2. The test is a string comparison, so a stored "00"
            // also maps to 2.
            if (monitoreo.equals("0")){
                recomendacion_.put("monitoreo", 1);
            }else{
                recomendacion_.put("monitoreo", 2);
            }
            recomendacion_.put("nombre", nombre);
            recomendacion_.put("organismo", organismo);
            recomendacion_.put("promedio", promedio);
            recomendacion_.put("total", total);
            recomendacion_.put("n_afectado", n_afectado);
            recomendacion_.put("por_afectado", por_afectado);
            recomendacion_.put("predio", predio);
            recomendacion_.put("fundo", fundo);
            return recomendacion_;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Flags the sample row matching the payload's id_muestra as uploaded. False means the key
     * could not be read; true is returned even when no row was still at subido = 0.
     */
    public boolean Upadte(JSONObject json, Context context)
    {
        BD_Sofia db = new BD_Sofia(context);
        SQLiteDatabase dbw = db.getWritableDatabase();
        String id="";
        try{
            id=json.getString("id_muestra");
        }catch (Exception e){return false;}
        // The id is bound as a parameter, and the subido = 0 condition leaves rows that are
        // already marked untouched, so calling twice is harmless.
        dbw.execSQL("UPDATE recomendacion_muestra SET subido = 1 where id_muestra = ? and subido = 0", new Object[]{id});
        dbw.close();
        return  true;
    }

}
