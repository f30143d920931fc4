/*
 * Holds one record linked by id_control_terreno to another record, with integer counts total_dano,
 * fruta_buena and exp, and writes all eleven fields into a JSONObject under their own names.
 * Upadte takes such an object, reads id_control_terreno_muestra from it, and sets subido to 1 in
 * table control_terreno_muestra for that row, but only while subido is still 0. This class keeps
 * no subido field, so the marked state exists only in the database.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlTerrenoMuestra {


    private int id_control_terreno_muestra;
    /**
     * A String here, while ControlTerreno keeps its id_control_terreno as an int. Json writes this
     * value as a JSON string.
     */
    private String id_control_terreno;
    private int tipo_muestra;
    private String hora;
    private String rut_trabajador;
    private String observacion;
    private int total_dano;
    private int fruta_buena;
    private int exp;
    private String fecha_hora;
    /**
     * Json sends this under the key estada_muestra, spelled as the field.
     */
    private int estada_muestra;

    public ControlTerrenoMuestra() {
    }

    /**
     * The only full constructor; it sets every field.
     */
    public ControlTerrenoMuestra(int id_control_terreno_muestra, String id_control_terreno, int tipo_muestra, String hora, String rut_trabajador, String observacion, int total_dano, int fruta_buena, int exp, String fecha_hora, int estada_muestra) {
        this.id_control_terreno_muestra = id_control_terreno_muestra;
        this.id_control_terreno = id_control_terreno;
        this.tipo_muestra = tipo_muestra;
        this.hora = hora;
        this.rut_trabajador = rut_trabajador;
        this.observacion = observacion;
        this.total_dano = total_dano;
        this.fruta_buena = fruta_buena;
        this.exp = exp;
        this.fecha_hora = fecha_hora;
        this.estada_muestra = estada_muestra;
    }

    public int getId_control_terreno_muestra() {
        return id_control_terreno_muestra;
    }

    public void setId_control_terreno_muestra(int id_control_terreno_muestra) {
        this.id_control_terreno_muestra = id_control_terreno_muestra;
    }

    public String getId_control_terreno() {
        return id_control_terreno;
    }

    public void setId_control_terreno(String id_control_terreno) {
        this.id_control_terreno = id_control_terreno;
    }

    public int getTipo_muestra() {
        return tipo_muestra;
    }

    public void setTipo_muestra(int tipo_muestra) {
        this.tipo_muestra = tipo_muestra;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getRut_trabajador() {
        return rut_trabajador;
    }

    public void setRut_trabajador(String rut_trabajador) {
        this.rut_trabajador = rut_trabajador;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public int getTotal_dano() {
        return total_dano;
    }

    public void setTotal_dano(int total_dano) {
        this.total_dano = total_dano;
    }

    public int getFruta_buena() {
        return fruta_buena;
    }

    public void setFruta_buena(int fruta_buena) {
        this.fruta_buena = fruta_buena;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public int getEstada_muestra() {
        return estada_muestra;
    }

    public void setEstada_muestra(int estada_muestra) {
        this.estada_muestra = estada_muestra;
    }

    /**
     * Keys are written in a different order from the fields, but a JSON object is unordered, so
     * only the key names matter. Null Strings such as observacion or rut_trabajador drop their
     * key. A caught JSONException gives null.
     */
    public JSONObject Json() {
        JSONObject jsona = new JSONObject();
        try {
            jsona.put("id_control_terreno_muestra", id_control_terreno_muestra);
            jsona.put("id_control_terreno", id_control_terreno);
            jsona.put("tipo_muestra", tipo_muestra);
            jsona.put("hora", hora);
            jsona.put("total_dano", total_dano);
            jsona.put("fruta_buena", fruta_buena);
            jsona.put("exp", exp);
            jsona.put("fecha_hora", fecha_hora);
            jsona.put("estada_muestra", estada_muestra);
            jsona.put("rut_trabajador", rut_trabajador);
            jsona.put("observacion", observacion);


        } catch (JSONException e) {

            return null;
        }

        return jsona;
    }


    /**
     * Works only from the id inside jsona, not from this object's fields. Returns true whenever
     * the key is present, whether or not a row changed.
     */
    public boolean Upadte(JSONObject jsona, Context context){

        BD_Sofia bdOptiLog = new BD_Sofia(context);
        SQLiteDatabase db = bdOptiLog.getWritableDatabase();

        String id = null;
        try {
            // getString coerces the int that Json stores into decimal text. A missing key throws,
            // and the method returns false without updating.
            id = jsona.getString("id_control_terreno_muestra");
        }catch (Exception e){

            return false;
        }


        // subido = 0 keeps a row from being marked twice, so a repeated call is a no-op. The id is
        // bound as a parameter.
        db.execSQL("UPDATE control_terreno_muestra SET subido = 1 where id_control_terreno_muestra = ? and subido = 0", new Object[]{id});

        db.close();
        return  true;
    }
}
