/*
 * Holds one status-change record of a checklist question and converts it to JSON for upload.
 * Upadte later marks the matching row of lista_chequeo_cambio_estado as sent. Upadte takes the row
 * id from the id_interno key of the JSON it receives, so it is meant to get the object Json
 * produced once the upload has succeeded. Here id_pregunta is kept as text, not as a number.
 */
package cl.reset.guillermo.appsofia.modelo.evalucion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class ListaChequeoPreguntaEstado {


    private int id_interno;
    private String id_detalle;
    private String id_pregunta;
    private String fecha_ingreso;
    private String responsable;
    private String comentario;
    private String usuario;
    private String fecha_hora;
    private String campo;
    private String fundo;
    private int id_interno_preguntas;

    public ListaChequeoPreguntaEstado(){}


    /**
     * Sets every field. There is no subido field in this class, so the upload state lives only in
     * the table.
     */
    public ListaChequeoPreguntaEstado(int id_interno, String id_detalle, String id_pregunta, String fecha_ingreso, String responsable, String comentario, String usuario, String fecha_hora, String campo, String fundo, int id_interno_preguntas) {
        this.id_interno = id_interno;
        this.id_detalle = id_detalle;
        this.id_pregunta = id_pregunta;
        this.fecha_ingreso = fecha_ingreso;
        this.responsable = responsable;
        this.comentario = comentario;
        this.usuario = usuario;
        this.fecha_hora = fecha_hora;
        this.campo = campo;
        this.fundo = fundo;
        this.id_interno_preguntas = id_interno_preguntas;
    }


    public int getId_interno() {
        return id_interno;
    }

    public void setId_interno(int id_interno) {
        this.id_interno = id_interno;
    }

    public String getId_detalle() {
        return id_detalle;
    }

    public void setId_detalle(String id_detalle) {
        this.id_detalle = id_detalle;
    }

    public String getId_pregunta() {
        return id_pregunta;
    }

    public void setId_pregunta(String id_pregunta) {
        this.id_pregunta = id_pregunta;
    }

    public String getFecha_ingreso() {
        return fecha_ingreso;
    }

    public void setFecha_ingreso(String fecha_ingreso) {
        this.fecha_ingreso = fecha_ingreso;
    }


    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public String getResponsable() {
        return responsable;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    /**
     * Keys match the field names, except id_interno_preguntas, which is sent as
     * id_interno_pregunta. Null String fields leave their keys out, and a JSONException returns
     * null.
     */
    public JSONObject Json() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id_interno", this.id_interno);
            obj.put("id_detalle", this.id_detalle);
            obj.put("id_pregunta", this.id_pregunta);
            obj.put("fecha_ingreso", this.fecha_ingreso);
            obj.put("responsable", this.responsable);
            obj.put("comentario", this.comentario);
            obj.put("usuario", this.usuario);
            obj.put("fecha_hora", this.fecha_hora);
            obj.put("campo", this.campo);
            obj.put("fundo", this.fundo);
            obj.put("id_interno_pregunta", this.id_interno_preguntas);
            return obj;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns false when js lacks id_interno, before any update runs. Otherwise it sets subido to
     * 1 only where it is still 0, so a second call for the same id changes nothing yet still
     * returns true.
     */
    public boolean Upadte(JSONObject js, Context context) {
        BD_Sofia db = new BD_Sofia(context);
        String id;
        SQLiteDatabase Datos = db.getWritableDatabase();
        try {
            id = js.getString("id_interno");
        } catch (Exception e) {
            return false;
        }

        String sql = "UPDATE lista_chequeo_cambio_estado SET subido = 1 where id_interno = ? and subido = 0";


        // The id is bound as a parameter rather than joined into the SQL text.
        Datos.execSQL(sql, new Object[]{id});

        Datos.close();

        return true;
    }


}
