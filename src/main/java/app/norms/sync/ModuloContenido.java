/*
 * Models one row of the normas_modulo_contenido table. The full constructor fills the fields, and
 * toJson copies them into a JSONObject. markAsUploaded takes a JSONObject that has an id_interno
 * key, such as the one toJson returns, and sets subido to 1 on the matching row. Only that one key
 * is read back. The object itself is never changed after construction.
 */
package app.norms.sync;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No setters exist, so the full constructor is the only way to give fields values. The no-argument
 * constructor leaves ints at 0 and Strings at null, and toJson then writes or drops those
 * defaults.
 */
public class ModuloContenido {

    public ModuloContenido() {}

    /**
     * Writes all fifteen fields under keys equal to their field names. A null String field leaves
     * its key out of the result instead of storing null. Any JSONException makes the method return
     * null rather than a partial object, so callers must check for null before using the result.
     */
    public JSONObject toJson() {
        JSONObject item = new JSONObject();
        try {
            item.put("id_interno", id_interno);
            item.put("id_norma_modulo", id_norma_modulo);
            item.put("id_contenido", id_contenido);
            item.put("numero", numero);
            item.put("descripcion_contenido", descripcion_contenido);
            item.put("numero_preguntas", numero_preguntas);
            item.put("total_mayor", total_mayor);
            item.put("porcenta_mayor", porcenta_mayor);
            item.put("total_menor", total_menor);
            item.put("porcenta_menor", porcenta_menor);
            item.put("total_recomenda", total_recomenda);
            item.put("porcenta_recomenda", porcenta_recomenda);
            item.put("fecha_hora", fecha_hora);
            item.put("campo", campo);
            item.put("fundo", fundo);
        } catch (JSONException e) {
            return null;
        }
        return item;
    }

    /**
     * Opens a fresh helper and writable database on each call and closes it on both exits. If
     * id_interno is absent, getString throws and the method returns false without touching the
     * table. Otherwise it returns true once the UPDATE has run, even when no row matched. The
     * subido = 0 condition means a repeat call with the same id changes nothing. getString also
     * accepts the int that toJson writes, so an id of 7 is bound as "7".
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
        db.execSQL("UPDATE normas_modulo_contenido SET subido = 1 where id_interno = ? and subido = 0", new Object[]{idInterno});
        db.close();
        return true;
    }

    public ModuloContenido(int id_interno,
                           int id_norma_modulo,
                           int id_contenido,
                           String numero,
                           String descripcion_contenido,
                           int numero_preguntas,
                           int total_mayor,
                           int porcenta_mayor,
                           int total_menor,
                           int porcenta_menor,
                           int total_recomenda,
                           int porcenta_recomenda,
                           String fecha_hora,
                           String campo,
                           String fundo) {
        this.id_interno = id_interno;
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
    }

    private int id_interno;
    private int id_norma_modulo;
    private int id_contenido;
    private String numero;
    private String descripcion_contenido;
    private int numero_preguntas;
    private int total_mayor;
    /**
     * The porcenta_* fields are int here, while NormaModulo keeps the same-named fields as double,
     * so this type's JSON carries only whole numbers for them.
     */
    private int porcenta_mayor;
    private int total_menor;
    private int porcenta_menor;
    private int total_recomenda;
    private int porcenta_recomenda;
    private String fecha_hora;
    private String campo;
    private String fundo;
}
