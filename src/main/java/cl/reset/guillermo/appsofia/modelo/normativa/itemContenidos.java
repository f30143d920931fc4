/*
 * Carries one content row of a norm module with its question count, totals and percentages, turns
 * it into a JSON object for upload, and marks the matching local SQLite row as uploaded. Json()
 * and Upadte() work as a pair: the id_interno key written by Json() is the one Upadte() reads back
 * to find the row. The two constructors leave id_interno and pregunta_respondidas at their int
 * default. No setter exists, so the values a constructor gives are the ones Json() sends.
 */
package cl.reset.guillermo.appsofia.modelo.normativa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One content row of a norm module (table normas_modulo_contenido), with its totals and
 * percentages, as the norm screens list it and as the sync uploads it (missing from the tree,
 * written after its callers and its siblings ItemModulos and ItemPreguntas). Json() builds the
 * upload payload and Upadte() flags the local row as uploaded.
 */
public class itemContenidos {
    private int id_interno;
    private int id_norma_modulo;
    private int id_contenido;
    private String numero;
    private String descripcion_contenido;
    private int numero_preguntas;
    private int pregunta_respondidas;
    private int total_mayor;
    private int porcenta_mayor;
    private int total_menor;
    private int porcenta_menor;
    private int total_recomenda;
    private int porcenta_recomenda;
    private String fecha_hora;
    private String campo;
    private String fundo;
    private int id_interno_plataforma;

    /**
     * Leaves every int at 0 and every String at null.
     */
    public itemContenidos() {
    }

    /**
     * Sets every field except id_interno and pregunta_respondidas, which stay 0.
     */
    public itemContenidos(int id_norma_modulo, int id_contenido, String numero, String descripcion_contenido, int numero_preguntas,
                          int total_mayor, int porcenta_mayor, int total_menor, int porcenta_menor, int total_recomenda,
                          int porcenta_recomenda, String fecha_hora, String campo, String fundo, int id_interno_plataforma) {
        this.id_norma_modulo = id_norma_modulo;
        this.id_contenido = id_contenido;
        this.numero = numero;
        this.descripcion_contenido = descripcion_contenido;
        this.numero_preguntas = numero_preguntas;
        this.total_mayor = total_mayor;
        this.porcenta_mayor = porcenta_mayor;
        this.total_menor = total_menor;
        this.porcenta_menor = porcenta_menor;
        this.total_recomenda = total_recomenda;
        this.porcenta_recomenda = porcenta_recomenda;
        this.fecha_hora = fecha_hora;
        this.campo = campo;
        this.fundo = fundo;
        this.id_interno_plataforma = id_interno_plataforma;
    }

    public int getId_contenido() {
        return id_contenido;
    }

    public String getNumero() {
        return numero;
    }

    public String getDescripcion_contenido() {
        return descripcion_contenido;
    }

    public int getNumero_preguntas() {
        return numero_preguntas;
    }

    public int getTotal_mayor() {
        return total_mayor;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public int getId_interno_plataforma() {
        return id_interno_plataforma;
    }

    /**
     * Copies all seventeen fields under keys spelled like the field names, so the receiving side
     * must use the same spellings, such as "porcenta_mayor". With org.json, putting a null value
     * removes the key, so a null fecha_hora, campo or fundo is left out of the object rather than
     * sent as null.
     */
    public JSONObject Json() {
        JSONObject Dato = new JSONObject();
        try {
            Dato.put("id_interno", id_interno);
            Dato.put("id_interno_plataforma", id_interno_plataforma);
            Dato.put("id_norma_modulo", id_norma_modulo);
            Dato.put("id_contenido", id_contenido);
            Dato.put("numero", numero);
            Dato.put("descripcion_contenido", descripcion_contenido);
            Dato.put("numero_preguntas", numero_preguntas);
            Dato.put("pregunta_respondidas", pregunta_respondidas);
            Dato.put("total_mayor", total_mayor);
            Dato.put("porcenta_mayor", porcenta_mayor);
            Dato.put("total_menor", total_menor);
            Dato.put("porcenta_menor", porcenta_menor);
            Dato.put("total_recomenda", total_recomenda);
            Dato.put("porcenta_recomenda", porcenta_recomenda);
            Dato.put("fecha_hora", fecha_hora);
            Dato.put("campo", campo);
            Dato.put("fundo", fundo);
        } catch (JSONException e) {
            // The caller gets either the complete object or null, never a partly filled one, so it
            // must check for null before uploading.
            Dato = null;
        }
        return Dato;
    }

    // Marca el registro local como subido
    public boolean Upadte(JSONObject DatoJson, Context context) {
        SQLiteDatabase db = new BD_Sofia(context).getWritableDatabase();
        String interno;
        try {
            // getString turns a numeric value into text, so an id_interno of 7 gives "7". A
            // missing key throws, and the method then returns false without touching the database.
            interno = DatoJson.getString("id_interno");
        } catch (Exception e) {
            return false;
        }
        // The subido = 0 condition makes a repeat call for the same id change nothing. True is
        // returned whether or not a row matched, so true does not prove that a row changed.
        db.execSQL("UPDATE normas_modulo_contenido SET subido = 1 where id_interno = ? and subido = 0", new Object[]{interno});
        return true;
    }
}
