/*
 * Holds one worker's labour entry for the Trabajadores_en_labor_welnolin table, builds its JSON
 * payload and clears its sync flag. Json sends the stored fields plus mes and ano, which inherited
 * FuncionesGenerales helpers derive from fecha_hora. It replaces the six tier values with zeros
 * when buscarVariedad_valores is false. Update reads fecha_hora and trabajador from the JSON as
 * the row key, so both must be present.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crew variant of Trabajadores_en_labor, stored in table Trabajadores_en_labor_welnolin. It has
 * the same labour fields but no crew, tray, hour or row totals. Fields are package-private.
 */
public class Trabajadores_en_labor_welnolin extends FuncionesGenerales {
    String trabajador;
    String rendimiento;
    String valor_dia;
    String cant1;
    String precio1;
    String cant2;
    String precio2;
    String cant3;
    String precio3;
    /**
     * fecha_hora is part of the row key with trabajador and is the argument of every inherited
     * lookup in Json. Changing it changes the tier check, mes and ano.
     */
    String fecha_hora;
    String campo;
    String jornada;
    String tipo_trato_trabajador;

    /**
     * Takes the thirteen fields in declaration order. All are strings, so amounts and prices
     * arrive as text.
     */
    public Trabajadores_en_labor_welnolin(String trabajador, String rendimiento, String valor_dia, String cant1,
                                           String precio1, String cant2, String precio2, String cant3, String precio3,
                                           String fecha_hora, String campo, String jornada, String tipo_trato_trabajador) {
        this.trabajador = trabajador;
        this.rendimiento = rendimiento;
        this.valor_dia = valor_dia;
        this.cant1 = cant1;
        this.precio1 = precio1;
        this.cant2 = cant2;
        this.precio2 = precio2;
        this.cant3 = cant3;
        this.precio3 = precio3;
        this.fecha_hora = fecha_hora;
        this.campo = campo;
        this.jornada = jornada;
        this.tipo_trato_trabajador = tipo_trato_trabajador;
    }

    /**
     * Leaves every field null. Json then omits those keys, because org.json removes a key that is
     * put with null.
     */
    public Trabajadores_en_labor_welnolin(){
    }

    public String getTrabajador() {
        return trabajador;
    }

    public void setTrabajador(String trabajador) {
        this.trabajador = trabajador;
    }

    public String getRendimiento() {
        return rendimiento;
    }

    public void setRendimiento(String rendimiento) {
        this.rendimiento = rendimiento;
    }

    public String getValor_dia() {
        return valor_dia;
    }

    public void setValor_dia(String valor_dia) {
        this.valor_dia = valor_dia;
    }

    public String getCant1() {
        return cant1;
    }

    public void setCant1(String cant1) {
        this.cant1 = cant1;
    }

    public String getPrecio1() {
        return precio1;
    }

    public void setPrecio1(String precio1) {
        this.precio1 = precio1;
    }

    public String getCant2() {
        return cant2;
    }

    public void setCant2(String cant2) {
        this.cant2 = cant2;
    }

    public String getPrecio2() {
        return precio2;
    }

    public void setPrecio2(String precio2) {
        this.precio2 = precio2;
    }

    public String getCant3() {
        return cant3;
    }

    public void setCant3(String cant3) {
        this.cant3 = cant3;
    }

    public String getPrecio3() {
        return precio3;
    }

    public void setPrecio3(String precio3) {
        this.precio3 = precio3;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getJornada() {
        return jornada;
    }

    public void setJornada(String jornada) {
        this.jornada = jornada;
    }

    public String getTipo_trato_trabajador() {
        return tipo_trato_trabajador;
    }

    public void setTipo_trato_trabajador(String tipo_trato_trabajador) {
        this.tipo_trato_trabajador = tipo_trato_trabajador;
    }

    /**
     * Builds the sync payload. Unlike Trabajadores_en_labor, it sends no "hora", "welnolin",
     * "cosechado" or "total_hilera". The tier lookup is not wrapped separately: only a
     * JSONException is caught, and then the whole result is null.
     */
    public JSONObject Json(Context contextTA){

        JSONObject json = new JSONObject();
        try {

            json.put("trabajador",trabajador);
            json.put("rendimiento",rendimiento);
            json.put("valor_dia",valor_dia);

            // When the check is true, the six stored strings are sent unchanged, so cant1 "12"
            // stays the string "12". When it is false, each key gets the number 0, so the receiver
            // sees a string in one case and a number in the other.
            if (buscarVariedad_valores(fecha_hora,contextTA)) {
                json.put("cant1", cant1);
                json.put("precio1", precio1);
                json.put("cant2", cant2);
                json.put("precio2", precio2);
                json.put("cant3", cant3);
                json.put("precio3", precio3);
            }else{
                json.put("cant1", 0);
                json.put("precio1", 0);
                json.put("cant2", 0);
                json.put("precio2", 0);
                json.put("cant3", 0);
                json.put("precio3", 0);
            }
            json.put("fecha_hora",fecha_hora);
            json.put("campo",campo);
            // No ParseException handler surrounds these calls, so mes and ano, called with
            // fecha_hora, throw no checked exception.
            json.put("mes",mes(fecha_hora));
            json.put("ano",ano(fecha_hora));
            json.put("jornada",jornada);
            json.put("tipo_trato_trabajador",tipo_trato_trabajador);
            return  json;
        } catch (JSONException e) {

        }

        return null;
    }

    /**
     * Sets actualizar from 1 to 0 for the row with this fecha_hora and trabajador. SQLite matches
     * table names without regard to case, so the mixed-case name reaches the same table. Returns
     * false if a key is missing or the SQL fails, and true otherwise, even with no match; the
     * database is closed on both paths.
     */
    public boolean Update(JSONObject jsonUpdate, Context contextBD){
        BD_Sofia bd_trabajado;
        SQLiteDatabase dbTrabajado;
        bd_trabajado = new BD_Sofia(contextBD);
        dbTrabajado = bd_trabajado.getWritableDatabase();
        try {
            dbTrabajado.execSQL("UPDATE Trabajadores_en_labor_welnolin SET actualizar=0 where actualizar=1 and fecha_hora=?  and trabajador=?  ",
                    new Object[]{jsonUpdate.getString("fecha_hora"), jsonUpdate.getString("trabajador")});
        }catch (Exception e){
            dbTrabajado.close();
            return  false;
        }
        dbTrabajado.close();
        return true;

    }

}
