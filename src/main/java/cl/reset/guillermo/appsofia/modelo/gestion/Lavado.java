/*
 * Carries eight integer counts for a washing record and turns them into a JSON object whose keys
 * are the field names. Values come in through the full constructor or the setters, and Json reads
 * them as they stand at the time of the call.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import org.json.JSONException;
import org.json.JSONObject;

public class Lavado {
    int traje1,traje2,traje3,filtro1,filtro2,filtro3,triple,excedentes;

    /**
     * Leaves all eight counts at 0, so Json called before any setter yields an object with every
     * value 0.
     */
    public Lavado(){

    }

    public Lavado(int traje1, int traje2, int traje3, int filtro1, int filtro2, int filtro3, int triple, int excedentes) {
        this.traje1 = traje1;
        this.traje2 = traje2;
        this.traje3 = traje3;
        this.filtro1 = filtro1;
        this.filtro2 = filtro2;
        this.filtro3 = filtro3;
        this.triple = triple;
        this.excedentes = excedentes;
    }

    public int getTraje1() {
        return traje1;
    }

    public void setTraje1(int traje1) {
        this.traje1 = traje1;
    }

    public int getTraje2() {
        return traje2;
    }

    public void setTraje2(int traje2) {
        this.traje2 = traje2;
    }

    public int getTraje3() {
        return traje3;
    }

    public void setTraje3(int traje3) {
        this.traje3 = traje3;
    }

    public int getFiltro1() {
        return filtro1;
    }

    public void setFiltro1(int filtro1) {
        this.filtro1 = filtro1;
    }

    public int getFiltro2() {
        return filtro2;
    }

    public void setFiltro2(int filtro2) {
        this.filtro2 = filtro2;
    }

    public int getFiltro3() {
        return filtro3;
    }

    public void setFiltro3(int filtro3) {
        this.filtro3 = filtro3;
    }

    public int getTriple() {
        return triple;
    }

    public void setTriple(int triple) {
        this.triple = triple;
    }

    public int getExcedentes() {
        return excedentes;
    }

    public void setExcedentes(int excedentes) {
        this.excedentes = excedentes;
    }

    /**
     * Builds a new JSONObject on each call with one int entry per field, keyed by the exact field
     * name. Renaming a field does not change its key; the key must be edited here by hand.
     */
    public JSONObject Json(){
        JSONObject job=new JSONObject();
        try {
            job.put("traje1",traje1);
            job.put("traje2",traje2);
            job.put("traje3",traje3);
            job.put("filtro1",filtro1);
            job.put("filtro2",filtro2);
            job.put("filtro3",filtro3);
            job.put("triple",triple);
            job.put("excedentes",excedentes);
        } catch (JSONException e) {
            // Returns null rather than a partly filled object when a put fails, so callers must
            // check the result for null.
            job=null;
        }

        return job;
    }

}
