/*
 * Holds the integer counts recorded for one plant number: the pairs totalRamaA/totalRoyaA and
 * totalRamaB/totalRoyaB plus totalOjoPollo and totalAranero, along with latitude and longitude
 * text and a timestamp string. toJson converts these to snake_case keys for sending. resetEstado
 * then uses the id_interno from that JSON to clear the pending estado of the matching
 * control_calidad_cafe_roya row.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CoffeeRustControl {
    int idInterno;
    int idPredio;
    int numPlanta;
    int totalRamaA;
    int totalRoyaA;
    int totalRamaB;
    int totalRoyaB;
    int totalOjoPollo;
    int totalAranero;
    String latitud;
    String longitud;
    String fechaHora;
    /**
     * Assigned by the full constructor or setStatus, but toJson does not write it, so it never
     * leaves the device through this class.
     */
    int status;

    public CoffeeRustControl() {
    }

    /**
     * Parameters follow field order exactly, so a positional caller must pass the counts as ramaA,
     * royaA, ramaB, royaB, then ojoPollo and aranero.
     */
    public CoffeeRustControl(int idInterno, int idPredio, int numPlanta, int totalRamaA, int totalRoyaA, int totalRamaB, int totalRoyaB, int totalOjoPollo, int totalAranero, String latitud, String longitud, String fechaHora, int status) {
        this.idInterno = idInterno;
        this.idPredio = idPredio;
        this.numPlanta = numPlanta;
        this.totalRamaA = totalRamaA;
        this.totalRoyaA = totalRoyaA;
        this.totalRamaB = totalRamaB;
        this.totalRoyaB = totalRoyaB;
        this.totalOjoPollo = totalOjoPollo;
        this.totalAranero = totalAranero;
        this.latitud = latitud;
        this.longitud = longitud;
        this.fechaHora = fechaHora;
        this.status = status;
    }

    /**
     * Opens and closes its own writable database through AppDatabaseHelper. It returns false only
     * when "id_interno" is missing or unreadable in ob; a valid id that matches no row still
     * yields true.
     */
    public boolean resetEstado(JSONObject ob, Context ctx){
        SQLiteDatabase db = new AppDatabaseHelper(ctx).getWritableDatabase();
        String id_th;
        try {
            id_th = ob.getString("id_interno");
        } catch (Exception ex){
            db.close();
            return false;
        }
        // Rows not currently at estado 1 are untouched, which keeps the call idempotent for an id
        // that was already cleared.
        db.execSQL("UPDATE control_calidad_cafe_roya SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id_th});
        db.close();

        return true;
    }

    /**
     * Every count is an int, so no numeric put can fail on NaN here. A null latitud, longitud or
     * fechaHora is dropped from the object. status is not written, and any JSONException still
     * turns the result into null.
     */
    public JSONObject toJson(){
        JSONObject ob = new JSONObject();
        try {
            ob.put("id_interno", idInterno);
            ob.put("id_predio", idPredio);
            ob.put("num_planta", numPlanta);
            ob.put("total_rama_a", totalRamaA);
            ob.put("total_roya_a", totalRoyaA);
            ob.put("total_rama_b", totalRamaB);
            ob.put("total_roya_b", totalRoyaB);
            ob.put("total_ojo_pollo", totalOjoPollo);
            ob.put("total_aranero", totalAranero);
            ob.put("latitud", latitud);
            ob.put("longitud", longitud);
            ob.put("fecha_hora", fechaHora);

            return ob;
        } catch (JSONException e){
            return null;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public int getIdInterno() {
        return idInterno;
    }

    public int getIdPredio() {
        return idPredio;
    }

    public String getLatitud() {
        return latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public int getNumPlanta() {
        return numPlanta;
    }

    public int getTotalAranero() {
        return totalAranero;
    }

    public int getTotalOjoPollo() {
        return totalOjoPollo;
    }

    public int getTotalRamaA() {
        return totalRamaA;
    }

    public int getTotalRamaB() {
        return totalRamaB;
    }

    public int getTotalRoyaA() {
        return totalRoyaA;
    }

    public int getTotalRoyaB() {
        return totalRoyaB;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }

    public void setIdInterno(int idInterno) {
        this.idInterno = idInterno;
    }

    public void setIdPredio(int idPredio) {
        this.idPredio = idPredio;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public void setNumPlanta(int numPlanta) {
        this.numPlanta = numPlanta;
    }

    public void setTotalAranero(int totalAranero) {
        this.totalAranero = totalAranero;
    }

    public void setTotalOjoPollo(int totalOjoPollo) {
        this.totalOjoPollo = totalOjoPollo;
    }

    public void setTotalRamaA(int totalRamaA) {
        this.totalRamaA = totalRamaA;
    }

    public void setTotalRamaB(int totalRamaB) {
        this.totalRamaB = totalRamaB;
    }

    public void setTotalRoyaA(int totalRoyaA) {
        this.totalRoyaA = totalRoyaA;
    }

    public void setTotalRoyaB(int totalRoyaB) {
        this.totalRoyaB = totalRoyaB;
    }
}
