/*
 * Holds one reading for an irrigation sector: the doubles ltsMin and presion plus text fields such
 * as variedad, sector, centroDeCosto and encargado, and dates kept as strings. toJson writes all
 * thirteen fields to snake_case keys. resetEstado then uses the id_interno from that JSON to clear
 * the pending estado of the matching aforos_sector_riego row.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class IrrigationGauging {
    int idInterno;
    int idPredio;
    String usuario;
    String fecha;
    String variedad;
    String sector;
    String centroDeCosto;
    double ltsMin;
    double presion;
    String encargado;
    String fechaCreacion;
    /**
     * No setter exists for fundo; only the 13-argument constructor assigns it, so other
     * construction paths leave it null and toJson drops it.
     */
    String fundo;
    int estado;

    public IrrigationGauging() {
    }

    public IrrigationGauging(int idInterno, int idPredio, String usuario, String fecha, String variedad, String sector, String centroDeCosto, double ltsMin, double presion, String encargado, String fechaCreacion, String fundo, int estado) {
        this.idInterno = idInterno;
        this.idPredio = idPredio;
        this.usuario = usuario;
        this.fecha = fecha;
        this.variedad = variedad;
        this.sector = sector;
        this.centroDeCosto = centroDeCosto;
        this.ltsMin = ltsMin;
        this.presion = presion;
        this.encargado = encargado;
        this.fechaCreacion = fechaCreacion;
        this.fundo = fundo;
        this.estado = estado;
    }

    /**
     * This and the next constructor both take eight arguments and differ only in the last one. An
     * int there selects this overload and sets estado; a String selects the next and sets
     * centroDeCosto. A null last argument can only match the String version.
     */
    public IrrigationGauging(int idInterno, String fecha, String variedad, String sector, double ltsMin, double presion, String encargado, int estado) {
        this.idInterno = idInterno;
        this.fecha = fecha;
        this.variedad = variedad;
        this.sector = sector;
        this.ltsMin = ltsMin;
        this.presion = presion;
        this.encargado = encargado;
        this.estado = estado;
    }

    /**
     * Leaves estado at 0 and usuario, fechaCreacion and fundo null. toJson on such an object sends
     * estado 0 and omits the null keys.
     */
    public IrrigationGauging(int idInterno, String fecha, String variedad, String sector, double ltsMin, double presion, String encargado, String centroDeCosto) {
        this.idInterno = idInterno;
        this.fecha = fecha;
        this.variedad = variedad;
        this.sector = sector;
        this.ltsMin = ltsMin;
        this.presion = presion;
        this.encargado = encargado;
        this.centroDeCosto = centroDeCosto;
    }

    /**
     * Sends every field, including estado. A NaN or infinite ltsMin or presion makes put throw,
     * and the method then returns null rather than a partial object. Null String fields, for
     * example fundo from the shorter constructors, are left out of the object.
     */
    public JSONObject toJson(){
        JSONObject ob = new JSONObject();
        try {
            ob.put("id_interno", idInterno);
            ob.put("id_predio", idPredio);
            ob.put("usuario", usuario);
            ob.put("fecha", fecha);
            ob.put("variedad", variedad);
            ob.put("sector", sector);
            ob.put("centro_de_costo", centroDeCosto);
            ob.put("lts_min", ltsMin);
            ob.put("presion", presion);
            ob.put("encargado", encargado);
            ob.put("fecha_creacion", fechaCreacion);
            ob.put("fundo", fundo);
            ob.put("estado", estado);
            return ob;
        } catch (JSONException e){
            return null;
        }
    }

    public String getCentroDeCosto() {
        return centroDeCosto;
    }

    public String getEncargado() {
        return encargado;
    }

    public int getEstado() {
        return estado;
    }

    public String getFecha() {
        return fecha;
    }

    public String getFechaCreacion() {
        return fechaCreacion;
    }

    public int getIdInterno() {
        return idInterno;
    }

    public int getIdPredio() {
        return idPredio;
    }

    public double getLtsMin() {
        return ltsMin;
    }

    public double getPresion() {
        return presion;
    }

    public String getSector() {
        return sector;
    }

    public String getUsuario() {
        return usuario;
    }

    public String getVariedad() {
        return variedad;
    }

    public void setCentroDeCosto(String centroDeCosto) {
        this.centroDeCosto = centroDeCosto;
    }

    public void setEncargado(String encargado) {
        this.encargado = encargado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setFechaCreacion(String fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public void setIdInterno(int idInterno) {
        this.idInterno = idInterno;
    }

    public void setIdPredio(int idPredio) {
        this.idPredio = idPredio;
    }

    public void setLtsMin(double ltsMin) {
        this.ltsMin = ltsMin;
    }

    public void setPresion(double presion) {
        this.presion = presion;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public void setVariedad(String variedad) {
        this.variedad = variedad;
    }

    /**
     * Opens its own writable database through AppDatabaseHelper and closes it on both exits. It
     * fails with false only when "id_interno" is absent or unreadable in ob; a valid id that
     * matches no row still returns true.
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
        // Limiting the update to estado = 1 means rows already cleared are not rewritten, so a
        // repeated call with the same id is a no-op.
        db.execSQL("UPDATE aforos_sector_riego SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id_th});
        db.close();

        return true;
    }
}
