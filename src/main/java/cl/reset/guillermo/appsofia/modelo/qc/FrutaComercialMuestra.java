/*
 * Holds one fruit-sample record, converts it to JSON and flags its database row as uploaded. The
 * full constructor is the only way to set id_fruta_comercial_muestra, because that field has no
 * getter or setter. Json copies all eight fields into a JSONObject whose keys match the field
 * names. Upadte reads that same id key back from a JSON object and sets the row's subido column
 * from 0 to 1, so both methods depend on the key "id_fruta_comercial_muestra".
 */
package cl.reset.guillermo.appsofia.modelo.qc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class FrutaComercialMuestra {

    private int id_fruta_comercial_muestra;
    private String id_fruta_comercial;
    private int tipo_proceso;
    private String hora;
    private int total_dano;
    private int fruta_buena;
    private int exp;
    private String fecha_hora;

    public FrutaComercialMuestra() {
    }

    public FrutaComercialMuestra(int id_fruta_comercial_muestra, String id_fruta_comercial, int tipo_proceso, String hora, int total_dano, int fruta_buena, int exp, String fecha_hora) {
        this.id_fruta_comercial_muestra = id_fruta_comercial_muestra;
        this.id_fruta_comercial = id_fruta_comercial;
        this.tipo_proceso = tipo_proceso;
        this.hora = hora;
        this.total_dano = total_dano;
        this.fruta_buena = fruta_buena;
        this.exp = exp;
        this.fecha_hora = fecha_hora;
    }

    public String getId_fruta_comercial() {
        return id_fruta_comercial;
    }

    public void setId_fruta_comercial(String id_fruta_comercial) {
        this.id_fruta_comercial = id_fruta_comercial;
    }

    public int getTipo_proceso() {
        return tipo_proceso;
    }

    public void setTipo_proceso(int tipo_proceso) {
        this.tipo_proceso = tipo_proceso;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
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


    /**
     * Builds a new JSONObject on each call. If a put throws JSONException, the method returns null
     * instead of a partial object, so callers must handle null.
     */
    public JSONObject Json() {
        JSONObject item = new JSONObject();
        try {
            item.put("id_fruta_comercial_muestra", id_fruta_comercial_muestra);
            item.put("id_fruta_comercial", id_fruta_comercial);
            item.put("tipo_proceso", tipo_proceso);
            item.put("hora", hora);
            item.put("total_dano", total_dano);
            item.put("fruta_buena", fruta_buena);
            item.put("exp", exp);
            item.put("fecha_hora", fecha_hora);
            return item;
        } catch (JSONException e) {
            return null;
        }

    }

    /**
     * Returns false, without running any SQL, when the object has no "id_fruta_comercial_muestra"
     * value. Otherwise it returns true whether or not a row actually matched.
     */
    public boolean Upadte(JSONObject object, Context context) {
        BD_Sofia bdSofia = new BD_Sofia(context);
        SQLiteDatabase db = bdSofia.getWritableDatabase();
        String fecha;
        try {
            // The local named fecha holds the sample id read as a string. getString throws if the
            // key is absent, and that is caught just below.
            fecha = object.getString("id_fruta_comercial_muestra");
        } catch (Exception e) {
            return false;
        }
        // The extra "subido = 0" condition makes a repeated call for the same id change nothing.
        // The id is passed as a bound argument rather than joined into the SQL.
        db.execSQL("UPDATE fruta_comercial_muestra SET subido = 1 where id_fruta_comercial_muestra = ? and subido = 0", new Object[]{fecha});
        db.close();
        return true;
    }


}
