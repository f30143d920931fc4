/*
 * Carries one quality-control inspection, built empty and filled only through setters: counts such
 * as totalHojas and totalGranos, their matching porcentaje values, producer details and free text.
 * toJson maps most of these fields to snake_case keys for sending. resetEstado then takes that
 * JSON back and clears the pending estado of the matching control_calidad_cafe row by its
 * id_interno. Nothing here links the totals to the percentages, so callers must compute them and
 * keep them consistent.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CoffeeQualityControl {
    int idInterno;
    int idPredio;
    String fecha;
    int idClasificacionZona;
    int idCultivo;
    int idVariedad;
    int idCuartel;
    double totalHojas;
    double totalHojasRoya;
    double totalGranos;
    double totalGranosBrocados;
    double totalOjoPollo;
    double totalAranero;
    /**
     * The four porcentaje fields are stored exactly as set. Nothing in this class derives
     * porcentajeRoya from totalHojasRoya and totalHojas, or porcentajeBroca from
     * totalGranosBrocados and totalGranos.
     */
    double porcentajeRoya;
    double porcentajeBroca;
    double porcentajeOjoPollo;
    double porcentajeAranero;
    String fechaHora;
    String nombreProductos;
    String rutProductor;
    String telefono;
    /**
     * Kept only for local use. toJson does not write it, and the database flag that resetEstado
     * changes is the estado column, not this field.
     */
    int status;
    /**
     * ubicacion, nota and codigoLote have getters and setters but are not part of toJson, so they
     * never reach the JSON.
     */
    String ubicacion;
    String nota;
    String codigoLote;

    /**
     * This is the only constructor, so every field starts at 0 or null until its setter is called.
     */
    public CoffeeQualityControl() {
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }

    public void setIdClasificacionZona(int idClasificacionZona) {
        this.idClasificacionZona = idClasificacionZona;
    }

    public void setIdCuartel(int idCuartel) {
        this.idCuartel = idCuartel;
    }

    public void setIdCultivo(int idCultivo) {
        this.idCultivo = idCultivo;
    }

    public void setIdInterno(int idInterno) {
        this.idInterno = idInterno;
    }

    public void setIdPredio(int idPredio) {
        this.idPredio = idPredio;
    }

    public void setIdVariedad(int idVariedad) {
        this.idVariedad = idVariedad;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }

    public void setNombreProductos(String nombreProductos) {
        this.nombreProductos = nombreProductos;
    }

    public void setCodigoLote(String codigoLote) {
        this.codigoLote = codigoLote;
    }

    public void setPorcentajeAranero(double porcentajeAranero) {
        this.porcentajeAranero = porcentajeAranero;
    }

    public void setPorcentajeBroca(double porcentajeBroca) {
        this.porcentajeBroca = porcentajeBroca;
    }

    public void setPorcentajeOjoPollo(double porcentajeOjoPollo) {
        this.porcentajeOjoPollo = porcentajeOjoPollo;
    }

    public void setPorcentajeRoya(double porcentajeRoya) {
        this.porcentajeRoya = porcentajeRoya;
    }

    public void setRutProductor(String rutProductor) {
        this.rutProductor = rutProductor;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public void setTotalAranero(double totalAranero) {
        this.totalAranero = totalAranero;
    }

    public void setTotalGranos(double totalGranos) {
        this.totalGranos = totalGranos;
    }

    public void setTotalGranosBrocados(double totalGranosBrocados) {
        this.totalGranosBrocados = totalGranosBrocados;
    }

    public void setTotalHojas(double totalHojas) {
        this.totalHojas = totalHojas;
    }

    public void setTotalHojasRoya(double totalHojasRoya) {
        this.totalHojasRoya = totalHojasRoya;
    }

    public void setTotalOjoPollo(double totalOjoPollo) {
        this.totalOjoPollo = totalOjoPollo;
    }

    /**
     * Opens a writable database through AppDatabaseHelper and closes it on every path. It reads
     * "id_interno" from the JSON that toJson produced; if that key cannot be read, it returns
     * false without touching the table. Otherwise it returns true whether or not a row matched.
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
        // Only rows whose estado is exactly 1 are moved to 0. Already-cleared rows stay as they
        // are, so a second call with the same id has no effect.
        db.execSQL("UPDATE control_calidad_cafe SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id_th});
        db.close();

        return true;
    }

    /**
     * Writes 21 keys in field order and skips status, ubicacion, nota and codigoLote. A NaN or
     * infinite double, such as porcentajeRoya = NaN, makes org.json throw, and the method then
     * returns null instead of a partial object. A null String field, such as telefono left unset,
     * is omitted rather than sent as JSON null.
     */
    public JSONObject toJson(){
        JSONObject ob = new JSONObject();
        try {
            ob.put("id_interno", idInterno);
            ob.put("id_predio", idPredio);
            ob.put("fecha", fecha);
            ob.put("id_clasificacion_zona", idClasificacionZona);
            ob.put("id_cultivo", idCultivo);
            ob.put("id_variedad", idVariedad);
            ob.put("id_cuartel", idCuartel);
            ob.put("total_hojas", totalHojas);
            ob.put("total_hojas_roya", totalHojasRoya);
            ob.put("total_granos", totalGranos);
            ob.put("total_granos_brocados", totalGranosBrocados);
            ob.put("total_ojo_pollo", totalOjoPollo);
            ob.put("total_aranero", totalAranero);
            ob.put("porcentaje_roya", porcentajeRoya);
            ob.put("porcentaje_broca", porcentajeBroca);
            ob.put("porcentaje_ojo_pollo", porcentajeOjoPollo);
            // This key is spelled with a capital A, unlike its neighbours, so any reader of the
            // JSON has to use exactly that spelling.
            ob.put("porcentaje_Aranero", porcentajeAranero);
            ob.put("fecha_hora", fechaHora);
            ob.put("nombre_productos", nombreProductos);
            ob.put("rut_productor", rutProductor);
            ob.put("telefono", telefono);

            return ob;
        } catch (JSONException e){
            return null;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getFecha() {
        return fecha;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public int getIdClasificacionZona() {
        return idClasificacionZona;
    }

    public int getIdCuartel() {
        return idCuartel;
    }

    public int getIdCultivo() {
        return idCultivo;
    }

    public int getIdInterno() {
        return idInterno;
    }

    public int getIdPredio() {
        return idPredio;
    }

    public int getIdVariedad() {
        return idVariedad;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public String getNota() {
        return nota;
    }

    public String getNombreProductos() {
        return nombreProductos;
    }

    public String getCodigoLote() {
        return codigoLote;
    }

    public double getPorcentajeAranero() {
        return porcentajeAranero;
    }

    public double getPorcentajeBroca() {
        return porcentajeBroca;
    }

    public double getPorcentajeOjoPollo() {
        return porcentajeOjoPollo;
    }

    public double getPorcentajeRoya() {
        return porcentajeRoya;
    }

    public String getRutProductor() {
        return rutProductor;
    }

    public String getTelefono() {
        return telefono;
    }

    public double getTotalAranero() {
        return totalAranero;
    }

    public double getTotalGranos() {
        return totalGranos;
    }

    public double getTotalGranosBrocados() {
        return totalGranosBrocados;
    }

    public double getTotalHojas() {
        return totalHojas;
    }

    public double getTotalHojasRoya() {
        return totalHojasRoya;
    }

    public double getTotalOjoPollo() {
        return totalOjoPollo;
    }
}
