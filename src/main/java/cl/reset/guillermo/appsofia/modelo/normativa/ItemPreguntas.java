/*
 * Holds one question row with its requirement, evaluation and answer, serializes it with Json(),
 * and after sending flips subido to 1 on the matching local normas_modulo_pregunta row with
 * Upadte(). Upadte uses only the "id_interno" key of the object it is given, so the output of
 * Json() can be passed to it directly. The two constructors fill different field sets and leave
 * the rest at Java defaults (0, 0.0, null). This changes what Json() emits, because null strings
 * drop their keys.
 */
package cl.reset.guillermo.appsofia.modelo.normativa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemPreguntas {
    /**
     * Set only through its setter; no constructor assigns it and Json() does not send it.
     */
    private int plantilla;

    public ItemPreguntas() {
    }

    /**
     * Sets every field except subido and plantilla, so an object built here starts with subido 0.
     */
    public ItemPreguntas(int id_interno, int id_pregunta, int id_normas_modulo_contenido, int n_pregunta, String n_item, String descripcion_preguntas, int exigencia, String exigencia_text, String color, String descripcion_criterio, int evaluacion, double respuesta, String justificado, int tipo_respuesta, String fecha_hora, String campo, String fundo, int id_interno_plataforma) {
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

    /**
     * Takes subido, but leaves id_pregunta, exigencia and id_interno_plataforma at 0 and n_item at
     * null. Json() on such an object therefore sends zeros for those ids and has no "n_item" key.
     */
    public ItemPreguntas(int id_interno, int id_normas_modulo_contenido, int n_pregunta, String descripcion_preguntas, String exigencia_text, String color, String descripcion_criterio
            , int evaluacion, double respuesta, String justificado, int tipo_respuesta, String fecha_hora , int subido,String campo,String fundo) {
        this.id_interno = id_interno;
        this.id_normas_modulo_contenido = id_normas_modulo_contenido;
        this.n_pregunta = n_pregunta;
        this.descripcion_preguntas = descripcion_preguntas;
        this.exigencia_text = exigencia_text;
        this.color = color;
        this.descripcion_criterio = descripcion_criterio;
        this.evaluacion = evaluacion;
        this.respuesta = respuesta;
        this.justificado = justificado;
        this.tipo_respuesta = tipo_respuesta;
        this.fecha_hora = fecha_hora;
        this.subido =subido;
        this.campo =campo;
        this.fundo =fundo;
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
    private double respuesta;
    private String justificado ;
    private int tipo_respuesta;
    private String fecha_hora;
    private String campo;
    private String fundo;
    private int id_interno_plataforma; // Para almacenar el id de la plataforma
    /**
     * Filled only by the second constructor or setSubido; Json() does not include it, and Upadte
     * changes only the database column.
     */
    private int subido;

    public int getId_interno() {
        return id_interno;
    }

    public void setId_interno(int id_interno) {
        this.id_interno = id_interno;
    }

    public int getId_pregunta() {
        return id_pregunta;
    }

    public void setId_pregunta(int id_pregunta) {
        this.id_pregunta = id_pregunta;
    }

    public int getId_normas_modulo_contenido() {
        return id_normas_modulo_contenido;
    }

    public void setId_normas_modulo_contenido(int id_normas_modulo_contenido) {
        this.id_normas_modulo_contenido = id_normas_modulo_contenido;
    }

    public int getN_pregunta() {
        return n_pregunta;
    }

    public void setN_pregunta(int n_pregunta) {
        this.n_pregunta = n_pregunta;
    }

    public String getN_item() {
        return n_item;
    }

    public void setN_item(String n_item) {
        this.n_item = n_item;
    }

    public String getDescripcion_preguntas() {
        return descripcion_preguntas;
    }

    public void setDescripcion_preguntas(String descripcion_preguntas) {
        this.descripcion_preguntas = descripcion_preguntas;
    }

    public int getExigencia() {
        return exigencia;
    }

    public void setExigencia(int exigencia) {
        this.exigencia = exigencia;
    }

    public String getExigencia_text() {
        return exigencia_text;
    }

    public void setExigencia_text(String exigencia_text) {
        this.exigencia_text = exigencia_text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDescripcion_criterio() {
        return descripcion_criterio;
    }

    public void setDescripcion_criterio(String descripcion_criterio) {
        this.descripcion_criterio = descripcion_criterio;
    }

    public int getEvaluacion() {
        return evaluacion;
    }

    public void setEvaluacion(int evaluacion) {
        this.evaluacion = evaluacion;
    }

    public double getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(double respuesta) {
        this.respuesta = respuesta;
    }

    public String getJustificado() {
        return justificado;
    }

    public void setJustificado(String justificado) {
        this.justificado = justificado;
    }

    public int getTipo_respuesta() {
        return tipo_respuesta;
    }

    public void setTipo_respuesta(int tipo_respuesta) {
        this.tipo_respuesta = tipo_respuesta;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public int getSubido() {

        return subido;
    }

    public void setSubido(int subido) {
        this.subido = subido;
    }

    public int getPlantilla() {
        return plantilla;
    }

    public void setPlantilla(int plantilla) {
        this.plantilla = plantilla;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getFundo() {
        return fundo;
    }

    public void setFundo(String fundo) {
        this.fundo = fundo;
    }

    /**
     * Unlike the module payload, this one carries id_interno_plataforma. org.json removes a key
     * when its value is null, so any null String field, for example justificado, is simply missing
     * from the result.
     */
    public JSONObject Json (){

        JSONObject Dato = new JSONObject();
        try {
            Dato.put("id_interno", id_interno);
            Dato.put("id_pregunta", id_pregunta);
            Dato.put("id_normas_modulo_contenido",id_normas_modulo_contenido);
            Dato.put("n_pregunta", n_pregunta);
            Dato.put("n_item", n_item);
            Dato.put("descripcion_preguntas", descripcion_preguntas);
            Dato.put("exigencia",exigencia);
            Dato.put("exigencia_text", exigencia_text);
            Dato.put("color", color);
            Dato.put("descripcion_criterio", descripcion_criterio);
            Dato.put("evaluacion", evaluacion);
            // respuesta is a double; NaN or infinity makes put throw, and the method then returns
            // null.
            Dato.put("respuesta", respuesta);
            Dato.put("justificado", justificado);
            Dato.put("tipo_respuesta", tipo_respuesta);
            Dato.put("fecha_hora", fecha_hora);
            Dato.put("campo", campo);
            Dato.put("fundo", fundo);
            Dato.put("id_interno_plataforma",id_interno_plataforma);

        }catch(JSONException e) {

            // Returning null rather than a partial object means callers must check the result
            // before sending it or giving it to Upadte.
            Dato  = null;
        }

        return  Dato;
    }


    // Marca el registro local como subido
    public  boolean Upadte(JSONObject DatoJson , Context context){
        // A new helper and a writable connection are created on each call and closed before every
        // return in this method.
        BD_Sofia bd         = new BD_Sofia(context);
        SQLiteDatabase db   = bd.getWritableDatabase();
        String internoPl ="";
        try {

            // A numeric id_interno is converted to text, so 42 becomes "42" and binds as a string
            // parameter. A missing key or a null DatoJson is caught below.
            internoPl = DatoJson.getString("id_interno");


        }catch (Exception e){
            // The connection is closed here before returning false, so a failed lookup does not
            // keep the database open.
            db.close();
            return false;
        }

        // Only rows still at subido = 0 change, so calling again for the same id is a no-op. The
        // method still returns true, which means the key was read, not that a row was updated.
        db.execSQL("UPDATE normas_modulo_pregunta SET subido = 1 where id_interno = ? and subido = 0", new Object[]{internoPl});
        db.close();
        return true;
    }

}
