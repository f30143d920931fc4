/*
 * Holds one norm list header (property, template, description, version, dates, comment, user,
 * state), serializes it with Json(), and marks the matching local normas_lista row as uploaded
 * with Upadte(). Upadte reads only "id_interno" from the object it receives, so it can take the
 * object Json() produced. The two constructors fill overlapping but different field sets and leave
 * the rest at Java defaults. Json() includes id_interno_plataforma but neither subido nor
 * plantilla.
 */
package cl.reset.guillermo.appsofia.modelo.normativa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class ListaNorma {

    /**
     * Set only through its setter and never serialized.
     */
    private int plantilla;
    private int id_interno;
    private int id_predio;
    private int id_norma_lista_plantilla;
    private String descripcion;
    private String version;
    private String fecha_inicio;
    private String fecha_termino;
    private String fecha_hora_sistema;
    private String comentario;
    /**
     * Filled by the first constructor or setSubido only. Json() leaves it out, and Upadte works on
     * the database column, not on this field.
     */
    private int subido;
    private int estado;
    private int id_interno_plataforma ;// Para almacenar el id de la plataforma

    public ListaNorma(){

    }

    /**
     * Leaves fecha_creacion, usuario and fundo at null and creado_en at 0, so Json() on such an
     * object sends "creado_en": 0 and has no fecha_creacion, usuario or fundo keys.
     */
    public ListaNorma(int id_interno ,int id_predio , int id_norma_lista_plantilla, String descripcion, String version, String fecha_inicio, String fecha_termino, String fecha_hora_sistema, String comentario, int subido, int estado,int id_interno_plataforma) {

        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.id_norma_lista_plantilla = id_norma_lista_plantilla;
        this.descripcion = descripcion;
        this.version = version;
        this.fecha_inicio = fecha_inicio;
        this.fecha_termino = fecha_termino;
        this.fecha_hora_sistema = fecha_hora_sistema;
        this.comentario = comentario;
        this.subido = subido;
        this.estado = estado;
        this.id_interno_plataforma = id_interno_plataforma;
    }

    /**
     * These four fields are filled only by the second constructor or their setters.
     */
    private String fecha_creacion ;
    private String usuario ;
    private int creado_en ;
    private String fundo;

    /**
     * Fills the creation data and fundo but not subido, which stays 0.
     */
    public ListaNorma(int id_interno, int id_predio, int id_norma_lista_plantilla, String descripcion, String version, String fecha_creacion, String fecha_inicio, String fecha_termino, String fecha_hora_sistema, String comentario, String usuario, int creado_en, int estado, String fundo, int id_interno_plataforma) {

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

    public int getId_interno() {
        return id_interno;
    }

    public void setId_interno(int id_interno) {
        this.id_interno = id_interno;
    }

    public int getId_predio() {
        return id_predio;
    }

    public void setId_predio(int id_predio) {
        this.id_predio = id_predio;
    }

    public int getId_norma_lista_plantilla() {
        return id_norma_lista_plantilla;
    }

    public void setId_norma_lista_plantilla(int id_norma_lista_plantilla) {
        this.id_norma_lista_plantilla = id_norma_lista_plantilla;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(String fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }

    public String getFecha_inicio() {
        return fecha_inicio;
    }

    public void setFecha_inicio(String fecha_inicio) {
        this.fecha_inicio = fecha_inicio;
    }

    public String getFecha_termino() {
        return fecha_termino;
    }

    public void setFecha_termino(String fecha_termino) {
        this.fecha_termino = fecha_termino;
    }

    public String getFecha_hora_sistema() {
        return fecha_hora_sistema;
    }

    public void setFecha_hora_sistema(String fecha_hora_sistema) {
        this.fecha_hora_sistema = fecha_hora_sistema;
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

    public int getCreado_en() {
        return creado_en;
    }

    public void setCreado_en(int creado_en) {
        this.creado_en = creado_en;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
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

    public int getId_interno_plataforma() {
        return id_interno_plataforma;
    }

    public void setId_interno_plataforma(int id_interno_plataforma) {
        this.id_interno_plataforma = id_interno_plataforma;
    }

    /**
     * A null String field, for example comentario, removes its key because org.json's put drops
     * null values. So the receiver must treat an absent key as empty.
     */
    public JSONObject Json (){

        JSONObject Dato = new JSONObject();
        try {

            Dato.put("id_interno", id_interno);
            Dato.put("id_interno_plataforma",id_interno_plataforma);
            Dato.put("id_predio",id_predio);
            Dato.put("id_norma_lista_plantilla",id_norma_lista_plantilla);
            Dato.put("descripcion", descripcion);
            Dato.put("version", version);
            Dato.put("fecha_creacion", fecha_creacion);
            Dato.put("fecha_inicio", fecha_inicio);
            Dato.put("fecha_termino", fecha_termino);
            Dato.put("fecha_hora_sistema",fecha_hora_sistema);
            Dato.put("comentario", comentario);
            Dato.put("usuario", usuario);
            Dato.put("creado_en", creado_en);
            Dato.put("estado", estado);
            Dato.put("fundo", fundo);


        }catch(JSONException e) {

            // Any JSONException, which org.json raises only for invalid keys or non-finite
            // numbers, yields null instead of a partial object.
            Dato  = null;
        }

        return  Dato;
    }


    // Marca el registro local como subido
    public  boolean Upadte(JSONObject DatoJson , Context context){
        // The connection is opened before the key is read; the SQL below runs only if that read
        // succeeds.
        BD_Sofia bd         = new BD_Sofia(context);
        SQLiteDatabase db   = bd.getWritableDatabase();
        String internoPl ="";
        try {

            // getString turns a numeric id into text, for example 5 into "5". A missing key or a
            // null argument goes to the catch and returns false.
            internoPl = DatoJson.getString("id_interno");


        }catch (Exception e){
            return false;
        }

        // The "subido = 0" condition leaves rows that are already marked alone, so repeated calls
        // are harmless. true is returned even when no row matched.
        db.execSQL("UPDATE normas_lista SET subido = 1 where id_interno = ? and subido = 0", new Object[]{internoPl});
        db.close();
        return true;
    }

}
