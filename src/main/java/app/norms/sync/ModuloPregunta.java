/*
 * Models one row of the normas_modulo_pregunta table. The constructor fills its eighteen fields,
 * and toJson copies them into a JSONObject. markAsUploaded reads id_interno back from such an
 * object and sets subido to 1 on that row. The same JSON is meant to serve both steps, so the
 * id_interno key that toJson writes is what later selects the row to flag.
 */
package app.norms.sync;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Without setters, the full constructor is the only way to set fields. The no-argument constructor
 * gives 0, 0.0 and null defaults, which toJson then serializes.
 */
public class ModuloPregunta {

    public ModuloPregunta() {}

    /**
     * Each field goes in under a key equal to its name, so renaming a field without changing its
     * key string would split the two. A null String field simply has no key in the output.
     * respuesta is a double, and a NaN or infinite value makes put throw JSONException. For
     * example, respuesta = 0.0 / 0.0 causes the whole method to return null, not an object that
     * lacks respuesta.
     */
    public JSONObject toJson() {
        JSONObject item = new JSONObject();
        try {
            item.put("id_interno", id_interno);
            item.put("id_pregunta", id_pregunta);
            item.put("id_normas_modulo_contenido", id_normas_modulo_contenido);
            item.put("n_pregunta", n_pregunta);
            item.put("n_item", n_item);
            item.put("descripcion_preguntas", descripcion_preguntas);
            item.put("exigencia", exigencia);
            item.put("exigencia_text", exigencia_text);
            item.put("color", color);
            item.put("descripcion_criterio", descripcion_criterio);
            item.put("evaluacion", evaluacion);
            item.put("respuesta", respuesta);
            item.put("justificado", justificado);
            item.put("tipo_respuesta", tipo_respuesta);
            item.put("fecha_hora", fecha_hora);
            item.put("campo", campo);
            item.put("fundo", fundo);
            item.put("id_interno_plataforma", id_interno_plataforma);
        } catch (JSONException e) {
            return null;
        }
        return item;
    }

    /**
     * Each call opens and closes its own database through a new helper. A JSON object with no
     * usable id_interno returns false before any SQL runs. Otherwise the UPDATE runs and the
     * method returns true whether or not a row changed. The subido = 0 filter makes a second call
     * for the same id a no-op. A numeric id such as 12 is read by getString as "12" and bound as
     * the query argument.
     */
    public boolean markAsUploaded(JSONObject item, Context context) {
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String idInterno;
        try {
            idInterno = item.getString("id_interno");
        } catch (Exception e) {
            db.close();
            return false;
        }
        db.execSQL("UPDATE normas_modulo_pregunta SET subido = 1 where id_interno = ? and subido = 0", new Object[]{idInterno});
        db.close();
        return true;
    }

    public ModuloPregunta(int id_interno,
                          int id_pregunta,
                          int id_normas_modulo_contenido,
                          int n_pregunta,
                          String n_item,
                          String descripcion_preguntas,
                          int exigencia,
                          String exigencia_text,
                          String color,
                          String descripcion_criterio,
                          int evaluacion,
                          double respuesta,
                          String justificado,
                          int tipo_respuesta,
                          String fecha_hora,
                          String campo,
                          String fundo,
                          int id_interno_plataforma) {
        this.id_interno = id_interno;
        this.id_pregunta = id_pregunta;
        this.id_normas_modulo_contenido = id_normas_modulo_contenido;
        this.n_pregunta = n_pregunta;
        this.n_item = n_item;
        this.descripcion_preguntas = descripcion_preguntas;
        this.exigencia = exigencia;
        this.exigencia_text = exigencia_text;
        this.color = color;
        this.descripcion_criterio = descripcion_criterio;
        this.evaluacion = evaluacion;
        this.respuesta = respuesta;
        this.justificado = justificado;
        this.tipo_respuesta = tipo_respuesta;
        this.fecha_hora = fecha_hora;
        this.campo = campo;
        this.fundo = fundo;
        this.id_interno_plataforma = id_interno_plataforma;
    }

    private int id_interno;
    private int id_pregunta;
    private int id_normas_modulo_contenido;
    private int n_pregunta;
    private String n_item;
    private String descripcion_preguntas;
    private int exigencia;
    private String exigencia_text;
    private String color;
    private String descripcion_criterio;
    private int evaluacion;
    /**
     * This is the only double field in this type and therefore the only one that can make toJson
     * fail.
     */
    private double respuesta;
    private String justificado;
    private int tipo_respuesta;
    private String fecha_hora;
    private String campo;
    private String fundo;
    private int id_interno_plataforma;
}
