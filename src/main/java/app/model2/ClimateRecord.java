/*
 * Holds one climate reading for a row of bpa_registro_clima and turns it into JSON with snake_case
 * keys for sending. A separate call, resetEstado, takes that JSON back and clears the row's
 * pending flag by changing estado from 1 to 0. Each constructor fills a different subset of fields
 * and leaves the rest at Java defaults, so setters have to supply the remainder before toJson is
 * called.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ClimateRecord {
    int idInterno;
    int idPredio;
    String fechaClima;
    double lluvias;
    double tempHelada;
    /**
     * No constructor assigns this field; only setTipoTempHelada does. Until that setter runs it
     * stays null, and toJson then leaves "tipo_temp_helada" out of the object.
     */
    String tipoTempHelada;
    double humedad;
    double velocidadViento;
    double radiacionSolar;
    int estado;
    String otros;

    public ClimateRecord() {
    }

    public ClimateRecord(int idInterno, int idPredio, String fechaClima, double lluvias, double tempHelada, double humedad, double velocidadViento, double radiacionSolar, int estado, String otros) {
        this.idInterno = idInterno;
        this.idPredio = idPredio;
        this.fechaClima = fechaClima;
        this.lluvias = lluvias;
        this.tempHelada = tempHelada;
        this.humedad = humedad;
        this.velocidadViento = velocidadViento;
        this.radiacionSolar = radiacionSolar;
        this.estado = estado;
        this.otros = otros;
    }

    /**
     * Leaves idPredio at 0 and otros and tipoTempHelada null. A record built here therefore sends
     * id_predio as 0 unless setIdPredio is called first.
     */
    public ClimateRecord(int idInterno, String fechaClima, double lluvias, double tempHelada, double humedad, double velocidadViento, double radiacionSolar, int estado) {
        this.idInterno = idInterno;
        this.fechaClima = fechaClima;
        this.lluvias = lluvias;
        this.tempHelada = tempHelada;
        this.humedad = humedad;
        this.velocidadViento = velocidadViento;
        this.radiacionSolar = radiacionSolar;
        this.estado = estado;
    }

    /**
     * Sets no idInterno, idPredio or estado, so all three stay 0 until their setters run. The JSON
     * of such a record carries id_interno 0, and resetEstado would then target that id.
     */
    public ClimateRecord(String fechaClima, double lluvias, double tempHelada, double humedad, double velocidadViento, double radiacionSolar, String otros) {
        this.fechaClima = fechaClima;
        this.lluvias = lluvias;
        this.tempHelada = tempHelada;
        this.humedad = humedad;
        this.velocidadViento = velocidadViento;
        this.radiacionSolar = radiacionSolar;
        this.otros = otros;
    }

    /**
     * Returns null instead of throwing when org.json rejects a value. For put(String, double) that
     * happens when a double is NaN or infinite; for example, lluvias = NaN makes the whole result
     * null, so callers must check for null. A String field that is null is dropped from the object
     * rather than written as JSON null.
     */
    public JSONObject toJson(){
        JSONObject ob = new JSONObject();
        try {
            ob.put("id_interno", idInterno);
            ob.put("id_predio", idPredio);
            ob.put("fecha_clima", fechaClima);
            ob.put("lluvias", lluvias);
            ob.put("temp_helada", tempHelada);
            ob.put("tipo_temp_helada", tipoTempHelada);
            ob.put("humedad", humedad);
            ob.put("velocidad_viento", velocidadViento);
            ob.put("radiacion_solar", radiacionSolar);
            ob.put("estado", estado);
            ob.put("otros", otros);
            return ob;
        } catch (JSONException e){
            return null;
        }
    }

    public int getEstado() {
        return estado;
    }

    public String getFechaClima() {
        return fechaClima;
    }

    public double getHumedad() {
        return humedad;
    }

    public int getIdInterno() {
        return idInterno;
    }

    public int getIdPredio() {
        return idPredio;
    }

    public double getLluvias() {
        return lluvias;
    }

    public String getOtros() {
        return otros;
    }

    public double getRadiacionSolar() {
        return radiacionSolar;
    }

    public double getTempHelada() {
        return tempHelada;
    }

    public String getTipoTempHelada() {
        return tipoTempHelada;
    }

    public double getVelocidadViento() {
        return velocidadViento;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public void setFechaClima(String fechaClima) {
        this.fechaClima = fechaClima;
    }

    public void setHumedad(double humedad) {
        this.humedad = humedad;
    }

    public void setIdInterno(int idInterno) {
        this.idInterno = idInterno;
    }

    public void setIdPredio(int idPredio) {
        this.idPredio = idPredio;
    }

    public void setLluvias(double lluvias) {
        this.lluvias = lluvias;
    }

    public void setOtros(String otros) {
        this.otros = otros;
    }

    public void setRadiacionSolar(double radiacionSolar) {
        this.radiacionSolar = radiacionSolar;
    }

    public void setTempHelada(double tempHelada) {
        this.tempHelada = tempHelada;
    }

    public void setTipoTempHelada(String tipoTempHelada) {
        this.tipoTempHelada = tipoTempHelada;
    }

    public void setVelocidadViento(double velocidadViento) {
        this.velocidadViento = velocidadViento;
    }

    /**
     * Opens its own writable database through AppDatabaseHelper on each call and closes it on both
     * exits. It returns false only when "id_interno" cannot be read from ob. It returns true even
     * when the UPDATE matches no row, so true does not prove that a row changed.
     */
    public boolean resetEstado(JSONObject ob, Context ctx){
        SQLiteDatabase db = new AppDatabaseHelper(ctx).getWritableDatabase();
        String id_th;
        try {
            id_th = ob.getString("id_interno");
        } catch (Exception ex){
            // The database was opened before the key was read, so this early exit must close it
            // too.
            db.close();
            return false;
        }
        // The estado = 1 guard means only rows currently at 1 are changed. Rows already at 0 or at
        // any other value are left alone, so repeating the call with the same JSON changes nothing
        // further.
        db.execSQL("UPDATE bpa_registro_clima SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id_th});
        db.close();

        return true;
    }
}
