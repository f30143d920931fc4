/*
 * Holds seven int values, one per protective item (guante, traje_aplicacion, respirador,
 * protector_facial, delantal, botas, protector_nariz), and turns them into a JSON object whose
 * keys match the field names.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import org.json.JSONException;
import org.json.JSONObject;

public class EquipoProteccion {
    int guante;
    int traje_aplicacion;
    int respirador;
    int protector_facial;
    int delantal;
    int botas;
    int protector_nariz;

    /**
     * All seven values stay 0 until their setters run.
     */
    public EquipoProteccion() {
    }

    /**
     * All seven parameters are int, so passing them in the wrong order still compiles; keep the
     * order guante, traje_aplicacion, respirador, protector_facial, delantal, botas,
     * protector_nariz.
     */
    public EquipoProteccion(int guante, int traje_aplicacion, int respirador, int protector_facial, int delantal, int botas, int protector_nariz) {
        this.guante = guante;
        this.traje_aplicacion = traje_aplicacion;
        this.respirador = respirador;
        this.protector_facial = protector_facial;
        this.delantal = delantal;
        this.botas = botas;
        this.protector_nariz = protector_nariz;
    }

    public int getGuante() {
        return guante;
    }

    public void setGuante(int guante) {
        this.guante = guante;
    }

    public int getTraje_aplicacion() {
        return traje_aplicacion;
    }

    public void setTraje_aplicacion(int traje_aplicacion) {
        this.traje_aplicacion = traje_aplicacion;
    }

    public int getRespirador() {
        return respirador;
    }

    public void setRespirador(int respirador) {
        this.respirador = respirador;
    }

    public int getProtector_facial() {
        return protector_facial;
    }

    public void setProtector_facial(int protector_facial) {
        this.protector_facial = protector_facial;
    }

    public int getDelantal() {
        return delantal;
    }

    public void setDelantal(int delantal) {
        this.delantal = delantal;
    }

    public int getBotas() {
        return botas;
    }

    public void setBotas(int botas) {
        this.botas = botas;
    }

    public int getProtector_nariz() {
        return protector_nariz;
    }

    public void setProtector_nariz(int protector_nariz) {
        this.protector_nariz = protector_nariz;
    }

    /**
     * Each value is an int and never null, so a successful result always has all seven keys, with
     * unset fields shown as 0. On JSONException it returns null instead of a partial object, so
     * callers must check for null.
     */
    public JSONObject Json(){
        JSONObject js = new JSONObject();
        try {
            js.put("guante", guante);
            js.put("traje_aplicacion", traje_aplicacion);
            js.put("respirador", respirador);
            js.put("protector_facial", protector_facial);
            js.put("delantal", delantal);
            js.put("botas", botas);
            js.put("protector_nariz", protector_nariz);
            return js;
        } catch (JSONException e) {
            return null;
        }
    }


}
