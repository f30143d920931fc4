/*
 * Holds one monitoring record: field, plot, crop, variety and stage ids, a start date, an
 * observation and groups of objective/treatment/specific text triples for controles (three
 * triples), fertiliza, riego and otros (two triples each). Json() turns the record into a
 * JSONObject whose keys mostly repeat the field names, while Update() marks a row of
 * monitoreo_estados_fenologico by moving its estado from 1 to 0. The two methods are linked by one
 * key: Json() writes id_monitoreo under "fecha_hora", and Update() reads "fecha_hora" back to find
 * the row. So the object produced by Json() can be passed straight to Update().
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable value holder with package-private fields, so classes in the same package can read or
 * write them without the setters.
 */
public class MonitoreoEstadosFenologico {

    /**
     * Row key of the record; it is sent as "fecha_hora" and matched against the id_monitoreo
     * column in Update().
     */
    String id_monitoreo;
    /**
     * Sent to JSON under the key "id_predio", not under its own name.
     */
    int campo;
    /**
     * Sent to JSON under the key "id_potrero", not under its own name.
     */
    int id_cuartel;
    int id_cultivo;
    int id_variedad;
    String fecha_inicio;
    int id_estado_fenologico;
    String observacion;
    /**
     * Three numbered triples follow: the first has no suffix, the next two end in 2 and 3, and
     * each field is written under a key equal to its own name.
     */
    String controles_objetivo;
    String controles_tratamiento;
    String controles_especifico;
    String controles_objetivo2;
    String controles_tratamiento2;
    String controles_especifico2;
    String controles_objetivo3;
    String controles_tratamiento3;
    String controles_especifico3;

    /**
     * Only two fertiliza triples exist, unlike the three for controles; Json() has no key for a
     * third one.
     */
    String fertiliza_objetivo;
    String fertiliza_tratamiento;
    String fertiliza_especifico;
    String fertiliza_objetivo2;
    String fertiliza_tratamiento2;
    String fertiliza_especifico2;

    /**
     * Two riego triples, named and serialized the same way as the fertiliza ones.
     */
    String riego_objetivo;
    String riego_tratamiento;
    String riego_especifico;
    String riego_objetivo2;
    String riego_tratamiento2;
    String riego_especifico2;

    /**
     * Two otros triples, named and serialized the same way as the fertiliza ones.
     */
    String otros_objetivo;
    String otros_tratamiento;
    String otros_especifico;
    String otros_objetivo2;
    String otros_tratamiento2;
    String otros_especifico2;

    /**
     * Arguments are positional and many are consecutive Strings, so two swapped arguments still
     * compile but land in the wrong fields; keep the order objective, treatment, specific within
     * each triple, with groups in the order controles, fertiliza, riego, otros.
     */
    public MonitoreoEstadosFenologico(String id_monitoreo, int campo, int id_cuartel, int id_cultivo, int id_variedad, String fecha_inicio, int id_estado_fenologico, String observacion, String controles_objetivo, String controles_tratamiento, String controles_especifico, String controles_objetivo2, String controles_tratamiento2, String controles_especifico2, String controles_objetivo3, String controles_tratamiento3, String controles_especifico3, String fertiliza_objetivo, String fertiliza_tratamiento, String fertiliza_especifico, String fertiliza_objetivo2, String fertiliza_tratamiento2, String fertiliza_especifico2, String riego_objetivo, String riego_tratamiento, String riego_especifico, String riego_objetivo2, String riego_tratamiento2, String riego_especifico2, String otros_objetivo, String otros_tratamiento, String otros_especifico, String otros_objetivo2, String otros_tratamiento2, String otros_especifico2) {
        this.id_monitoreo = id_monitoreo;
        this.campo = campo;
        this.id_cuartel = id_cuartel;
        this.id_cultivo = id_cultivo;
        this.id_variedad = id_variedad;
        this.fecha_inicio = fecha_inicio;
        this.id_estado_fenologico = id_estado_fenologico;
        this.observacion = observacion;
        this.controles_objetivo = controles_objetivo;
        this.controles_tratamiento = controles_tratamiento;
        this.controles_especifico = controles_especifico;
        this.controles_objetivo2 = controles_objetivo2;
        this.controles_tratamiento2 = controles_tratamiento2;
        this.controles_especifico2 = controles_especifico2;
        this.controles_objetivo3 = controles_objetivo3;
        this.controles_tratamiento3 = controles_tratamiento3;
        this.controles_especifico3 = controles_especifico3;
        this.fertiliza_objetivo = fertiliza_objetivo;
        this.fertiliza_tratamiento = fertiliza_tratamiento;
        this.fertiliza_especifico = fertiliza_especifico;
        this.fertiliza_objetivo2 = fertiliza_objetivo2;
        this.fertiliza_tratamiento2 = fertiliza_tratamiento2;
        this.fertiliza_especifico2 = fertiliza_especifico2;
        this.riego_objetivo = riego_objetivo;
        this.riego_tratamiento = riego_tratamiento;
        this.riego_especifico = riego_especifico;
        this.riego_objetivo2 = riego_objetivo2;
        this.riego_tratamiento2 = riego_tratamiento2;
        this.riego_especifico2 = riego_especifico2;
        this.otros_objetivo = otros_objetivo;
        this.otros_tratamiento = otros_tratamiento;
        this.otros_especifico = otros_especifico;
        this.otros_objetivo2 = otros_objetivo2;
        this.otros_tratamiento2 = otros_tratamiento2;
        this.otros_especifico2 = otros_especifico2;
    }

    /**
     * Leaves every int at 0 and every String at null; with the Android JSONObject, putting a null
     * value removes that key, so Json() omits any String field still unset.
     */
    public MonitoreoEstadosFenologico() {
    }

    public String getControles_tratamiento2() {
        return controles_tratamiento2;
    }

    public void setControles_tratamiento2(String controles_tratamiento2) {
        this.controles_tratamiento2 = controles_tratamiento2;
    }

    public String getId_monitoreo() {
        return id_monitoreo;
    }

    public void setId_monitoreo(String id_monitoreo) {
        this.id_monitoreo = id_monitoreo;
    }

    public int getCampo() {
        return campo;
    }

    public void setCampo(int campo) {
        this.campo = campo;
    }

    public int getId_cuartel() {
        return id_cuartel;
    }

    public void setId_cuartel(int id_cuartel) {
        this.id_cuartel = id_cuartel;
    }

    public int getId_cultivo() {
        return id_cultivo;
    }

    public void setId_cultivo(int id_cultivo) {
        this.id_cultivo = id_cultivo;
    }

    public int getId_variedad() {
        return id_variedad;
    }

    public void setId_variedad(int id_variedad) {
        this.id_variedad = id_variedad;
    }

    public String getFecha_inicio() {
        return fecha_inicio;
    }

    public void setFecha_inicio(String fecha_inicio) {
        this.fecha_inicio = fecha_inicio;
    }

    public int getId_estado_fenologico() {
        return id_estado_fenologico;
    }

    public void setId_estado_fenologico(int id_estado_fenologico) {
        this.id_estado_fenologico = id_estado_fenologico;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public String getControles_objetivo() {
        return controles_objetivo;
    }

    public void setControles_objetivo(String controles_objetivo) {
        this.controles_objetivo = controles_objetivo;
    }

    public String getControles_tratamiento() {
        return controles_tratamiento;
    }

    public void setControles_tratamiento(String controles_tratamiento) {
        this.controles_tratamiento = controles_tratamiento;
    }

    public String getControles_especifico() {
        return controles_especifico;
    }

    public void setControles_especifico(String controles_especifico) {
        this.controles_especifico = controles_especifico;
    }

    public String getControles_objetivo2() {
        return controles_objetivo2;
    }

    public void setControles_objetivo2(String controles_objetivo2) {
        this.controles_objetivo2 = controles_objetivo2;
    }

    public String getControles_especifico2() {
        return controles_especifico2;
    }

    public void setControles_especifico2(String controles_especifico2) {
        this.controles_especifico2 = controles_especifico2;
    }

    public String getControles_objetivo3() {
        return controles_objetivo3;
    }

    public void setControles_objetivo3(String controles_objetivo3) {
        this.controles_objetivo3 = controles_objetivo3;
    }

    public String getControles_tratamiento3() {
        return controles_tratamiento3;
    }

    public void setControles_tratamiento3(String controles_tratamiento3) {
        this.controles_tratamiento3 = controles_tratamiento3;
    }

    public String getControles_especifico3() {
        return controles_especifico3;
    }

    public void setControles_especifico3(String controles_especifico3) {
        this.controles_especifico3 = controles_especifico3;
    }

    public String getFertiliza_objetivo() {
        return fertiliza_objetivo;
    }

    public void setFertiliza_objetivo(String fertiliza_objetivo) {
        this.fertiliza_objetivo = fertiliza_objetivo;
    }

    public String getFertiliza_tratamiento() {
        return fertiliza_tratamiento;
    }

    public void setFertiliza_tratamiento(String fertiliza_tratamiento) {
        this.fertiliza_tratamiento = fertiliza_tratamiento;
    }

    public String getFertiliza_especifico() {
        return fertiliza_especifico;
    }

    public void setFertiliza_especifico(String fertiliza_especifico) {
        this.fertiliza_especifico = fertiliza_especifico;
    }

    public String getFertiliza_objetivo2() {
        return fertiliza_objetivo2;
    }

    public void setFertiliza_objetivo2(String fertiliza_objetivo2) {
        this.fertiliza_objetivo2 = fertiliza_objetivo2;
    }

    public String getFertiliza_tratamiento2() {
        return fertiliza_tratamiento2;
    }

    public void setFertiliza_tratamiento2(String fertiliza_tratamiento2) {
        this.fertiliza_tratamiento2 = fertiliza_tratamiento2;
    }

    public String getFertiliza_especifico2() {
        return fertiliza_especifico2;
    }

    public void setFertiliza_especifico2(String fertiliza_especifico2) {
        this.fertiliza_especifico2 = fertiliza_especifico2;
    }

    public String getRiego_objetivo() {
        return riego_objetivo;
    }

    public void setRiego_objetivo(String riego_objetivo) {
        this.riego_objetivo = riego_objetivo;
    }

    public String getRiego_tratamiento() {
        return riego_tratamiento;
    }

    public void setRiego_tratamiento(String riego_tratamiento) {
        this.riego_tratamiento = riego_tratamiento;
    }

    public String getRiego_especifico() {
        return riego_especifico;
    }

    public void setRiego_especifico(String riego_especifico) {
        this.riego_especifico = riego_especifico;
    }

    public String getRiego_objetivo2() {
        return riego_objetivo2;
    }

    public void setRiego_objetivo2(String riego_objetivo2) {
        this.riego_objetivo2 = riego_objetivo2;
    }

    public String getRiego_tratamiento2() {
        return riego_tratamiento2;
    }

    public void setRiego_tratamiento2(String riego_tratamiento2) {
        this.riego_tratamiento2 = riego_tratamiento2;
    }

    public String getRiego_especifico2() {
        return riego_especifico2;
    }

    public void setRiego_especifico2(String riego_especifico2) {
        this.riego_especifico2 = riego_especifico2;
    }

    public String getOtros_objetivo() {
        return otros_objetivo;
    }

    public void setOtros_objetivo(String otros_objetivo) {
        this.otros_objetivo = otros_objetivo;
    }

    public String getOtros_tratamiento() {
        return otros_tratamiento;
    }

    public void setOtros_tratamiento(String otros_tratamiento) {
        this.otros_tratamiento = otros_tratamiento;
    }

    public String getOtros_especifico() {
        return otros_especifico;
    }

    public void setOtros_especifico(String otros_especifico) {
        this.otros_especifico = otros_especifico;
    }

    public String getOtros_objetivo2() {
        return otros_objetivo2;
    }

    public void setOtros_objetivo2(String otros_objetivo2) {
        this.otros_objetivo2 = otros_objetivo2;
    }

    public String getOtros_tratamiento2() {
        return otros_tratamiento2;
    }

    public void setOtros_tratamiento2(String otros_tratamiento2) {
        this.otros_tratamiento2 = otros_tratamiento2;
    }

    public String getOtros_especifico2() {
        return otros_especifico2;
    }

    public void setOtros_especifico2(String otros_especifico2) {
        this.otros_especifico2 = otros_especifico2;
    }

    /**
     * Builds a fresh JSONObject on each call with one put per field, so the output reflects the
     * current field values. If any put throws JSONException, it returns null rather than a partly
     * filled object, and callers must check for that. Example: with id_monitoreo "A", campo 3 and
     * id_cuartel 5, the result holds "fecha_hora":"A", "id_predio":3 and "id_potrero":5, plus the
     * other keys.
     */
    public JSONObject Json() {
        try {
            JSONObject json = new JSONObject();
            // campo and id_cuartel go out under different names (id_predio, id_potrero), so
            // changing these keys also changes what the receiving side must read.
            json.put("id_predio", campo);
            json.put("id_potrero", id_cuartel);
            json.put("id_cultivo", id_cultivo);
            json.put("id_variedad", id_variedad);
            json.put("fecha_inicio", fecha_inicio);
            json.put("id_estado_fenologico", id_estado_fenologico);
            json.put("observacion", observacion);
            json.put("controles_objetivo", controles_objetivo);
            json.put("controles_tratamiento", controles_tratamiento);
            json.put("controles_especifico", controles_especifico);
            json.put("controles_objetivo2", controles_objetivo2);
            json.put("controles_tratamiento2", controles_tratamiento2);
            json.put("controles_especifico2", controles_especifico2);
            json.put("controles_objetivo3", controles_objetivo3);
            json.put("controles_tratamiento3", controles_tratamiento3);
            json.put("controles_especifico3", controles_especifico3);
            json.put("fertiliza_objetivo", fertiliza_objetivo);
            json.put("fertiliza_tratamiento", fertiliza_tratamiento);
            json.put("fertiliza_especifico", fertiliza_especifico);
            json.put("fertiliza_objetivo2", fertiliza_objetivo2);
            json.put("fertiliza_tratamiento2", fertiliza_tratamiento2);
            json.put("fertiliza_especifico2", fertiliza_especifico2);
            json.put("riego_objetivo", riego_objetivo);
            json.put("riego_tratamiento", riego_tratamiento);
            json.put("riego_especifico", riego_especifico);
            json.put("riego_objetivo2", riego_objetivo2);
            json.put("riego_tratamiento2", riego_tratamiento2);
            json.put("riego_especifico2", riego_especifico2);
            json.put("otros_objetivo", otros_objetivo);
            json.put("otros_tratamiento", otros_tratamiento);
            json.put("otros_especifico", otros_especifico);
            json.put("otros_objetivo2", otros_objetivo2);
            json.put("otros_tratamiento2", otros_tratamiento2);
            json.put("otros_especifico2", otros_especifico2);
            // The record key is sent as "fecha_hora". Update() reads this same key, so renaming it
            // here breaks the lookup there.
            json.put("fecha_hora", id_monitoreo);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Finds the row by the "fecha_hora" value of the given object and sets estado to 0 only where
     * it is still 1. A second call for the same row changes nothing but still returns true,
     * because execSQL reports no row count; a key that matches no row also returns true. It
     * returns false only if getString throws, for example when "fecha_hora" is missing, or if the
     * SQL fails. Example: with {"fecha_hora":"A"} and row A at estado 1, the row becomes estado 0
     * and the result is true.
     */
    public boolean Update(JSONObject object, Context context) {
        boolean status;
        // A new BD_Sofia helper and a new writable connection are opened on every call, and closed
        // again below.
        BD_Sofia bd_sofia = new BD_Sofia(context);
        SQLiteDatabase db = bd_sofia.getWritableDatabase();
        try {
            // The key is bound as a parameter rather than joined into the SQL text, so quotes
            // inside the value cannot change the statement.
            db.execSQL("UPDATE monitoreo_estados_fenologico SET estado=0 where estado = 1 and id_monitoreo=?", new Object[]{object.getString("fecha_hora")});
            status = true;
        } catch (Exception t) {
            status = false;
        } finally {
            // The close runs in finally, so the connection is released on both the success path
            // and the failure path.
            db.close();
        }
        return status;
    }
}
