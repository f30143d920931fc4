/*
 * Holds one row of string and Double values tied by id_caja_terminada to another record, and
 * copies it into a JSONObject whose keys match the field names. Upadte does not use the instance's
 * fields. It reads id_cajaterminada_muestra from the JSONObject it is given and sets subido to 1
 * in table cajaterminada_muestra for that row, but only while subido is still 0. Json writes that
 * same key, so the object Json returns can be passed straight to Upadte.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class CajaTermanadaMuestra {

    int id_cajaterminada_muestra;
    String id_caja_terminada;
    String calibre;
    String categoria;
    /**
     * The five Double fields are boxed and may be null. Json then leaves their keys out, because
     * org.json's put removes the mapping for a null value.
     */
    Double peso;
    Double total;
    Double brix;
    Double firmeza;
    Double plu;
    String fecha_hora;

    /**
     * Leaves the id at 0 and every reference field null until the setters fill them.
     */
    public CajaTermanadaMuestra() {

    }

    public CajaTermanadaMuestra(int id_cajaterminada_muestra, String id_caja_terminada, String calibre, String categoria, Double peso,
                                Double total, Double brix, Double firmeza, Double plu, String fecha_hora) {
        this.id_cajaterminada_muestra = id_cajaterminada_muestra;
        this.id_caja_terminada = id_caja_terminada;
        this.calibre = calibre;
        this.categoria = categoria;
        this.peso = peso;
        this.total = total;
        this.brix = brix;
        this.firmeza = firmeza;
        this.plu = plu;
        this.fecha_hora = fecha_hora;
    }

    public int getId_cajaterminada_muestra() {
        return id_cajaterminada_muestra;
    }

    public void setId_cajaterminada_muestra(int id_cajaterminada_muestra) {
        this.id_cajaterminada_muestra = id_cajaterminada_muestra;
    }

    public String getId_caja_terminada() {
        return id_caja_terminada;
    }

    public void setId_caja_terminada(String id_caja_terminada) {
        this.id_caja_terminada = id_caja_terminada;
    }

    public String getCalibre() {
        return calibre;
    }

    public void setCalibre(String calibre) {
        this.calibre = calibre;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public Double getPeso() {
        return peso;
    }

    public void setPeso(Double peso) {
        this.peso = peso;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public Double getBrix() {
        return brix;
    }

    public void setBrix(Double brix) {
        this.brix = brix;
    }

    public Double getFirmeza() {
        return firmeza;
    }

    public void setFirmeza(Double firmeza) {
        this.firmeza = firmeza;
    }

    public Double getPlu() {
        return plu;
    }

    public void setPlu(Double plu) {
        this.plu = plu;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }


    /**
     * Copies all ten fields under their own names. If put throws, the method returns null rather
     * than a partial object. org.json's put throws for a NaN or infinite Double, for example brix
     * set to 0.0/0.0.
     */
    public JSONObject Json() {
        JSONObject jsona = new JSONObject();
        try {
            jsona.put("id_cajaterminada_muestra", id_cajaterminada_muestra);
            jsona.put("id_caja_terminada", id_caja_terminada);
            jsona.put("calibre", calibre);
            jsona.put("categoria", categoria);
            jsona.put("peso", peso);
            jsona.put("total", total);
            jsona.put("brix", brix);
            jsona.put("firmeza", firmeza);
            jsona.put("plu", plu);
            jsona.put("fecha_hora", fecha_hora);


        } catch (JSONException e) {

            return null;
        }

        return jsona;
    }


    /**
     * Returns false, after closing the database, when jsona has no id key. Otherwise it returns
     * true whether or not a row matched, since execSQL reports no row count.
     */
    public boolean Upadte(JSONObject jsona, Context context) {

        BD_Sofia bdOptiLog = new BD_Sofia(context);
        SQLiteDatabase db = bdOptiLog.getWritableDatabase();

        String id = null;
        try {
            // getString coerces the int that Json stores here to its decimal text, so 42 becomes
            // "42".
            id = jsona.getString("id_cajaterminada_muestra");
        } catch (Exception e) {

            db.close();
            return false;
        }


        // The subido = 0 condition makes a repeated call for an already-marked row change nothing.
        // The id is bound as a parameter, not spliced into the SQL text.
        db.execSQL("UPDATE cajaterminada_muestra SET subido = 1 where id_cajaterminada_muestra = ? and subido = 0", new Object[]{id});

        db.close();
        return true;
    }
}
