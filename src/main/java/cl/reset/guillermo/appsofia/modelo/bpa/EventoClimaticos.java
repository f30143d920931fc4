/*
 * Holds one weather record for a property (rain, frost temperature, humidity, wind speed, solar
 * radiation, and free text in otros) and moves it in two directions. Json copies every field,
 * estado included, into a JSONObject. update marks the bpa_registro_clima row with the same
 * id_interno by moving its estado from 1 to 0. The two methods share no state beyond what the
 * caller passes between them.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class EventoClimaticos {

    /**
     * These fields are package-private, so other classes in this package may set them without the
     * setters.
     */
    int id_interno, id_predio, estado;
    String fecha_clima, otros;
    double lluvias, temp_helada, humedad, velocidad_viento, radiacion_solar;

    public EventoClimaticos() {
    }

    public EventoClimaticos(int id_interno, int id_predio, String fecha_clima, double lluvias, double temp_helada, double humedad, double velocidad_viento, double radiacion_solar, int estado, String otros) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.fecha_clima = fecha_clima;
        this.lluvias = lluvias;
        this.temp_helada = temp_helada;
        this.humedad = humedad;
        this.velocidad_viento = velocidad_viento;
        this.radiacion_solar = radiacion_solar;
        this.estado = estado;
        this.otros = otros;
    }

    /**
     * Leaves id_predio at 0 and otros at null. A record built here yields id_predio 0 in Json and
     * no otros key at all.
     */
    public EventoClimaticos(int id_interno, String fecha_clima, double lluvias, double temp_helada, double humedad, double velocidad_viento, double radiacion_solar, int estado) {
        this.id_interno = id_interno;
        this.fecha_clima = fecha_clima;
        this.lluvias = lluvias;
        this.temp_helada = temp_helada;
        this.humedad = humedad;
        this.velocidad_viento = velocidad_viento;
        this.radiacion_solar = radiacion_solar;
        this.estado = estado;
    }

    public int getId_interno() {
        return id_interno;
    }

    public void setId_interno(int id_interno) {
        this.id_interno = id_interno;
    }

    public int getId_predio() {
        return id_predio;
    }

    public void setId_predio(int id_predio) {
        this.id_predio = id_predio;
    }

    public String getFecha_clima() {
        return fecha_clima;
    }

    public void setFecha_clima(String fecha_clima) {
        this.fecha_clima = fecha_clima;
    }

    public double getLluvias() {
        return lluvias;
    }

    public void setLluvias(double lluvias) {
        this.lluvias = lluvias;
    }

    public double getTemp_helada() {
        return temp_helada;
    }

    public void setTemp_helada(double temp_helada) {
        this.temp_helada = temp_helada;
    }

    public double getHumedad() {
        return humedad;
    }

    public void setHumedad(double humedad) {
        this.humedad = humedad;
    }

    public double getVelocidad_viento() {
        return velocidad_viento;
    }

    public void setVelocidad_viento(double velocidad_viento) {
        this.velocidad_viento = velocidad_viento;
    }

    public double getRadiacion_solar() {
        return radiacion_solar;
    }

    public void setRadiacion_solar(double radiacion_solar) {
        this.radiacion_solar = radiacion_solar;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public String getOtros() {
        return otros;
    }

    public void setOtros(String otros) {
        this.otros = otros;
    }

    /**
     * Returns null if any put throws. For the five double readings this happens when a value is
     * NaN or infinite, e.g. lluvias = 0.0/0.0. A null fecha_clima or otros removes that key
     * instead of writing a JSON null.
     */
    public JSONObject Json() {
        JSONObject Json = new JSONObject();
        try {
            Json.put("id_interno", this.id_interno);
            Json.put("id_predio", this.id_predio);
            Json.put("fecha_clima", this.fecha_clima);
            Json.put("lluvias", this.lluvias);
            Json.put("temp_helada", this.temp_helada);
            Json.put("humedad", this.humedad);
            Json.put("velocidad_viento", this.velocidad_viento);
            Json.put("radiacion_solar", this.radiacion_solar);
            Json.put("estado", this.estado);
            Json.put("otros", this.otros);
        } catch (JSONException e) {
            return null;
        }
        return Json;
    }

    public boolean update(JSONObject Datos, Context c) {
        SQLiteDatabase db = new BD_Sofia(c).getWritableDatabase();
        String idInterno = "";
        try {
            // getString turns a numeric id into its text, e.g. 8 becomes "8". A missing key ends
            // the method with false after the database is closed.
            idInterno = Datos.getString("id_interno");
        } catch (Exception e) {
            db.close();
            return false;
        }
        // Rows whose estado is not 1 are left alone, and true is returned whether or not any row
        // matched.
        db.execSQL("UPDATE bpa_registro_clima SET estado = 0 where id_interno =? and estado = 1", new Object[]{idInterno});
        db.close();
        return true;
    }
}
