/*
 * Models one row of the normas_modulo table. toJson builds a JSONObject from the fields, and
 * markAsUploaded uses that object's id_interno to set subido to 1 on the row. The porcenta_*
 * values are doubles here, which affects when toJson can fail. Fields are written only by the full
 * constructor, and the no-argument constructor leaves defaults.
 */
package app.norms.sync;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class NormaModulo {

    /**
     * Copies each argument into its field without checks, so NaN or infinite porcenta_* values are
     * accepted here and only fail later in toJson.
     */
    public NormaModulo(int id_interno,
                       int id_norma_lista,
                       int id_modulo,
                       String nombre_modulo,
                       String contenido_modulo,
                       int numero_contenidos,
                       int total_mayor,
                       double porcenta_mayor,
                       int total_menor,
                       double porcenta_menor,
                       int total_recomenda,
                       double porcenta_recomenda,
                       String fecha_hora,
                       String campo,
                       String fundo) {

        this.id_interno = id_interno;
        this.id_norma_lista = id_norma_lista;
        this.id_modulo = id_modulo;
        this.nombre_modulo = nombre_modulo;
        this.contenido_modulo = contenido_modulo;
        this.numero_contenidos = numero_contenidos;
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
    private int id_norma_lista;
    private int id_modulo;
    private String nombre_modulo;
    private String contenido_modulo;
    private int numero_contenidos;
    private int total_mayor;
    private double porcenta_mayor;
    private int total_menor;
    private double porcenta_menor;
    private int total_recomenda;
    private double porcenta_recomenda;
    private String fecha_hora;
    private String campo;
    private String fundo;

    /**
     * Writes every field under a key equal to its name, and a null String drops its key. A NaN or
     * infinite porcenta_* value makes put throw JSONException, and the method then returns null.
     * For example, porcenta_mayor = 1.0 / 0.0 yields null, not an object missing that key.
     */
    public JSONObject toJson() {
        JSONObject item = new JSONObject();
        try {
            item.put("id_interno", id_interno);
            item.put("id_norma_lista", id_norma_lista);
            item.put("id_modulo", id_modulo);
            item.put("nombre_modulo", nombre_modulo);
            item.put("contenido_modulo", contenido_modulo);
            item.put("numero_contenidos", numero_contenidos);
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
     * Creates a helper and writable database on each call and closes the database on both exits.
     * The method returns false only if id_interno is missing. Otherwise it returns true after the
     * UPDATE, whether or not any row had subido = 0. A numeric id such as 3 is read by getString
     * as "3".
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
        db.execSQL("UPDATE normas_modulo SET subido = 1 where id_interno = ? and subido = 0", new Object[]{idInterno});
        db.close();
        return true;
    }
    /**
     * Leaves all fields at 0, 0.0 or null defaults.
     */
    public NormaModulo() {}
}
