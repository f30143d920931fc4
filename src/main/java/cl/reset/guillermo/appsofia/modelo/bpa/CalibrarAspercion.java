/*
 * Models one sprayer calibration entry: date, equipment code, three discharge readings, nozzle
 * data, operator and notes. Json() serializes the record for transfer, and Update(json, context)
 * marks the matching row of calibrar_aspercion as done by changing estado from 1 to 0. The two
 * constructors fill different field sets: one carries the plot name and estado, the other the plot
 * id and descriptive text. Only what the second one fills reaches the JSON.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class CalibrarAspercion {
    private int id_interno;
    private int id_predio;
    /**
     * Stored as id_cuartel but reached only through getLote/setLote and written to JSON under the
     * key "lote".
     */
    private int id_cuartel;
    private String fecha;
    private int equipo;
    private double descarga_toma_1;
    private double descarga_toma_2;
    private double descarga_toma_3;
    private String referencia_boquilla;
    /**
     * Discharge reference and range are free text, unlike the three numeric readings above.
     */
    private String dato_descarga;
    private String rango_descarga;
    private int estado_boquilla;
    private String operario;
    private String observaciones;
    private String usuario;
    private int estado;
    /**
     * Plot name used only in memory; Json() never writes it.
     */
    private String cuartel;

    /**
     * Summary constructor: takes the plot name instead of its id, so id_cuartel stays 0.
     * referencia_boquilla, dato_descarga, rango_descarga, operario, observaciones and usuario stay
     * null.
     */
    public CalibrarAspercion(int id_interno, int id_predio, String cuartel, String fecha, int equipo, double descarga_toma_1, double descarga_toma_2, double descarga_toma_3, int estado_boquilla, int estado) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.fecha = fecha;
        this.equipo = equipo;
        this.descarga_toma_1 = descarga_toma_1;
        this.descarga_toma_2 = descarga_toma_2;
        this.descarga_toma_3 = descarga_toma_3;
        this.estado_boquilla = estado_boquilla;
        this.estado = estado;
        this.cuartel = cuartel;
    }


    /**
     * Full constructor: fills everything Json() writes, but leaves estado at 0 and cuartel null.
     */
    public CalibrarAspercion(int id_interno, int id_predio,int id_cuartel, String fecha, int equipo, double descarga_toma_1, double descarga_toma_2, double descarga_toma_3, String referencia_boquilla, String dato_descarga, String rango_descarga, int estado_boquilla, String operario, String observaciones,String usuario) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.id_cuartel = id_cuartel;
        this.fecha = fecha;
        this.equipo = equipo;
        this.descarga_toma_1 = descarga_toma_1;
        this.descarga_toma_2 = descarga_toma_2;
        this.descarga_toma_3 = descarga_toma_3;
        this.referencia_boquilla = referencia_boquilla;
        this.dato_descarga = dato_descarga;
        this.rango_descarga = rango_descarga;
        this.estado_boquilla = estado_boquilla;
        this.operario = operario;
        this.observaciones = observaciones;
        this.usuario = usuario;
    }

    public CalibrarAspercion(){}

    public int getEstado() {
        return estado;
    }

    public String getCuartel() {
        return cuartel;
    }

    public void setCuartel(String cuartel) {
        this.cuartel = cuartel;
    }

    public void setEstado(int estado) {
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

    /**
     * Returns id_cuartel; a record built with the summary constructor reports 0 here.
     */
    public int getLote() {
        return id_cuartel;
    }

    public void setLote(int lote) {
        this.id_cuartel = lote;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public int getEquipo() {
        return equipo;
    }

    public void setEquipo(int equipo) {
        this.equipo = equipo;
    }

    public double getDescarga_toma_1() {
        return descarga_toma_1;
    }

    public void setDescarga_toma_1(double descarga_toma_1) {
        this.descarga_toma_1 = descarga_toma_1;
    }

    public double getDescarga_toma_2() {
        return descarga_toma_2;
    }

    public void setDescarga_toma_2(double descarga_toma_2) {
        this.descarga_toma_2 = descarga_toma_2;
    }

    public double getDescarga_toma_3() {
        return descarga_toma_3;
    }

    public void setDescarga_toma_3(double descarga_toma_3) {
        this.descarga_toma_3 = descarga_toma_3;
    }

    public String getReferencia_boquilla() {
        return referencia_boquilla;
    }

    public void setReferencia_boquilla(String referencia_boquilla) {
        this.referencia_boquilla = referencia_boquilla;
    }

    public String getDato_descarga() {
        return dato_descarga;
    }

    public void setDato_descarga(String dato_descarga) {
        this.dato_descarga = dato_descarga;
    }

    public String getRango_descarga() {
        return rango_descarga;
    }

    public void setRango_descarga(String rango_descarga) {
        this.rango_descarga = rango_descarga;
    }

    public int getEstado_boquilla() {
        return estado_boquilla;
    }

    public void setEstado_boquilla(int estado_boquilla) {
        this.estado_boquilla = estado_boquilla;
    }

    public String getOperario() {
        return operario;
    }

    public void setOperario(String operario) {
        this.operario = operario;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }


    /**
     * Builds the JSON form; cuartel and estado are left out, and null strings drop their keys.
     */
    public JSONObject Json(){
        JSONObject json = new JSONObject();
        try {
            json.put("id_interno",this.id_interno);
            json.put("id_predio",this.id_predio);
            // The plot id travels as "lote", so a reader of this JSON must use that key rather
            // than "id_cuartel".
            json.put("lote",this.id_cuartel);
            json.put("fecha",this.fecha);
            json.put("equipo",this.equipo);
            // A NaN or infinite reading makes put throw, which turns the whole result into null.
            json.put("descarga_toma_1",descarga_toma_1);
            json.put("descarga_toma_2",descarga_toma_2);
            json.put("descarga_toma_3",descarga_toma_3);
            json.put("referencia_boquilla",this.referencia_boquilla);
            json.put("dato_descarga",this.dato_descarga);
            json.put("rango_descarga",this.rango_descarga);
            json.put("estado_boquilla",estado_boquilla);
            json.put("operario",this.operario);
            json.put("observaciones",this.observaciones);
            json.put("usuario",this.usuario);
        } catch (JSONException e) {
            // Any failed put yields null instead of a partly filled object.
            return null;
        }
        return json;
    }

    /**
     * Reads "id_interno" from the given JSON, not from this instance, and returns false if it is
     * missing.
     */
    public boolean Update(JSONObject json,Context context){

        BD_Sofia bd = new BD_Sofia(context);
        SQLiteDatabase sql = bd.getWritableDatabase();
        String id = "";
        try {
            id = json.getString("id_interno");
        }catch (Exception e){
            // Closes the database opened above before the early return.
            sql.close();
            return false;
        }
        // Only rows still at estado 1 are changed, so repeating the call for the same id has no
        // further effect.
        sql.execSQL("UPDATE calibrar_aspercion SET estado = 0 where id_interno=? and estado = 1", new Object[]{id});
        sql.close();
        // Returns true even when no row matched the id.
        return true;
    }
}
