/*
 * Holds one reading of litres per minute and pressure for an irrigation sector, with its date,
 * variety, cost centre, person in charge and fundo, and moves it in two directions. Json copies
 * all thirteen fields into a JSONObject. update marks the aforos_sector_riego row with the
 * matching id_interno by moving its estado from 1 to 0. Each method works alone; update needs only
 * id_interno from the object it is handed.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemAforoSectoreRiego {

    /**
     * These fields are package-private, so other classes in this package can read them without the
     * getters.
     */
    int id_interno, id_predio, estado;
    String usuario, fecha, variedad, sector, centro_de_costo, encargado, fecha_creacion, fundo;
    double lts_min,presion;


    /**
     * Full form, taking every field in the same order that Json writes them.
     */
    public ItemAforoSectoreRiego(int id_interno, int id_predio, String usuario, String fecha, String variedad, String sector, String centro_de_costo, double lts_min, double presion, String encargado, String fecha_creacion, String fundo, int estado) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.usuario = usuario;
        this.fecha = fecha;
        this.variedad = variedad;
        this.sector = sector;
        this.centro_de_costo = centro_de_costo;
        this.lts_min = lts_min;
        this.presion = presion;
        this.encargado = encargado;
        this.fecha_creacion = fecha_creacion;
        this.fundo = fundo;
        this.estado = estado;
    }

    /**
     * Short form: id_predio stays 0, and usuario, centro_de_costo, fecha_creacion and fundo stay
     * null, so Json on such an object omits those four string keys.
     */
    public ItemAforoSectoreRiego(int id_interno, String fecha, String variedad, String sector, double lts_min, double presion, String encargado, int estado) {
        this.id_interno = id_interno;
        this.fecha = fecha;
        this.variedad = variedad;
        this.sector = sector;
        this.lts_min = lts_min;
        this.presion = presion;
        this.encargado = encargado;
        this.estado = estado;
    }

    public ItemAforoSectoreRiego() {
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

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getVariedad() {
        return variedad;
    }

    public void setVariedad(String variedad) {
        this.variedad = variedad;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public String getCentro_de_costo() {
        return centro_de_costo;
    }

    public void setCentro_de_costo(String centro_de_costo) {
        this.centro_de_costo = centro_de_costo;
    }

    public double getLts_min() {
        return lts_min;
    }

    public void setLts_min(double lts_min) {
        this.lts_min = lts_min;
    }

    public double getPresion() {
        return presion;
    }

    public void setPresion(double presion) {
        this.presion = presion;
    }

    public String getEncargado() {
        return encargado;
    }

    public void setEncargado(String encargado) {
        this.encargado = encargado;
    }

    public String getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(String fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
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
     * Returns null when a put throws, which for lts_min or presion means a NaN or infinite value.
     * Null string fields are dropped from the object instead of being written as JSON null.
     */
    public JSONObject Json () {
        JSONObject Json = new JSONObject();
        try {
            Json.put("id_interno", this.id_interno);
            Json.put("id_predio", this.id_predio);
            Json.put("usuario", this.usuario);
            Json.put("fecha", this.fecha);
            Json.put("variedad", this.variedad);
            Json.put("sector", this.sector);
            Json.put("centro_de_costo", this.centro_de_costo);
            Json.put("lts_min", this.lts_min);
            Json.put("presion", this.presion);
            Json.put("encargado", this.encargado);
            Json.put("fecha_creacion", this.fecha_creacion);
            Json.put("fundo", this.fundo);
            Json.put("estado", this.estado);

        } catch (JSONException e) {
            return null;
        }
        return Json;
    }

    /**
     * Returns false when Datos has no id_interno, and true otherwise, even when no row was still
     * at estado 1.
     */
    public boolean update (JSONObject Datos, Context c) {
        SQLiteDatabase db = new BD_Sofia(c).getWritableDatabase();
        String idInterno = "";
        try {
            // A numeric id comes back as its text, e.g. 25 becomes "25", and is bound as the
            // single ? parameter.
            idInterno = Datos.getString("id_interno");
        } catch (Exception e) {
            return false;
        }
        // The estado = 1 guard means only rows not yet marked change, so a repeated call for the
        // same id leaves the table as it was.
        db.execSQL("UPDATE aforos_sector_riego SET estado = 0 where id_interno =? and estado = 1", new Object[]{idInterno});
        db.close();
        return true;
    }
}
