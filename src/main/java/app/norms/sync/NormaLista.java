/*
 * Models one row of the normas_lista table. toJson turns it into a JSONObject, and markAsUploaded
 * later finds the row by that object's id_interno and sets its subido column to 1. The two methods
 * share nothing except the id_interno key, so any JSONObject holding that key can be passed to
 * markAsUploaded. The object holds only ints and Strings, and fields are set only by the
 * constructor.
 */
package app.norms.sync;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class NormaLista {

    /**
     * Stores each argument unchanged. No validation happens here, so null Strings and any int
     * values pass straight through to toJson.
     */
    public NormaLista(int id_interno,
                      int id_predio,
                      int id_norma_lista_plantilla,
                      String descripcion,
                      String version,
                      String fecha_creacion,
                      String fecha_inicio,
                      String fecha_termino,
                      String fecha_hora_sistema,
                      String comentario,
                      String usuario,
                      int creado_en,
                      int estado,
                      String fundo,
                      int id_interno_plataforma) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.id_norma_lista_plantilla = id_norma_lista_plantilla;
        this.descripcion = descripcion;
        this.version = version;
        this.fecha_creacion = fecha_creacion;
        this.fecha_inicio = fecha_inicio;
        this.fecha_termino = fecha_termino;
        this.fecha_hora_sistema = fecha_hora_sistema;
        this.comentario = comentario;
        this.usuario = usuario;
        this.creado_en = creado_en;
        this.estado = estado;
        this.fundo = fundo;
        this.id_interno_plataforma = id_interno_plataforma;
    }

    private int id_interno;
    private int id_predio;
    private int id_norma_lista_plantilla;
    private String descripcion;
    private String version;
    private String fecha_creacion;
    private String fecha_inicio;
    private String fecha_termino;
    private String fecha_hora_sistema;
    private String comentario;
    private String usuario;
    private int creado_en;
    private int estado;
    private String fundo;
    private int id_interno_plataforma;

    /**
     * Leaves ints at 0 and Strings at null. A later toJson call therefore writes zeros and omits
     * every String key.
     */
    public NormaLista() {}

    /**
     * Copies the fifteen fields under their own names, with id_interno_plataforma placed just
     * after id_interno. Key order does not matter to JSONObject lookups. A null String, such as a
     * missing comentario, drops that key instead of writing null. If put throws JSONException, the
     * caller gets null, not a partly filled object.
     */
    public JSONObject toJson() {
        JSONObject item = new JSONObject();
        try {
            item.put("id_interno", id_interno);
            item.put("id_interno_plataforma", id_interno_plataforma);
            item.put("id_predio", id_predio);
            item.put("id_norma_lista_plantilla", id_norma_lista_plantilla);
            item.put("descripcion", descripcion);
            item.put("version", version);
            item.put("fecha_creacion", fecha_creacion);
            item.put("fecha_inicio", fecha_inicio);
            item.put("fecha_termino", fecha_termino);
            item.put("fecha_hora_sistema", fecha_hora_sistema);
            item.put("comentario", comentario);
            item.put("usuario", usuario);
            item.put("creado_en", creado_en);
            item.put("estado", estado);
            item.put("fundo", fundo);
        } catch (JSONException e) {
            return null;
        }
        return item;
    }

    /**
     * Opens and closes a new writable database per call. The method returns false only when
     * id_interno cannot be read from the JSON. After the UPDATE runs it returns true even if zero
     * rows matched, and because of the subido = 0 filter a row already flagged stays as it is.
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
        db.execSQL("UPDATE normas_lista SET subido = 1 where id_interno = ? and subido = 0", new Object[]{idInterno});
        db.close();
        return true;
    }
}
