/*
 * Holds one record of the registro_cloro_laminas table and serializes fourteen of its fields to
 * JSON, with no files or images involved. update takes a JSON object carrying id_interno and
 * switches the matching local row from estado 1 to 0. nombreCuartel is filled only by the second
 * constructor and is not sent.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemCloroLaminas {
    //Propiedades
    int id_interno,frecuencia,id_predio,estado;
    /**
     * nombreCuartel is the one field Json leaves out.
     */
    String codigo,area,sitio,supervisor,revisor,observaciones,usuario,fundo,fecha_creacion,fecha_hora,nombreCuartel;

    //Constructores

    public ItemCloroLaminas(int id_interno, String codigo, String area, String sitio,
                            int frecuencia, String supervisor, String observaciones,
                            String revisor, int id_predio, String usuario,
                            String fecha_creacion, String fundo, int estado,String fecha_hora) {
        // Parameter order differs from field order: observaciones comes before revisor here. These
        // are adjacent Strings, so positional callers that swap them compile silently with the
        // values exchanged.
        this.id_interno = id_interno;
        this.codigo = codigo;
        this.area = area;
        this.sitio = sitio;
        this.frecuencia = frecuencia;
        this.supervisor = supervisor;
        this.observaciones = observaciones;
        this.revisor = revisor;
        this.id_predio = id_predio;
        this.usuario = usuario;
        this.fecha_creacion = fecha_creacion;
        this.fundo = fundo;
        this.estado = estado;
        this.fecha_hora=fecha_hora;
    }

    public ItemCloroLaminas() {
    }

    public ItemCloroLaminas(int id_interno, String codigo, String area, String sitio, int frecuencia, String supervisor, int estado, String fecha_hora, String nombreCuartel) {
        // Leaves observaciones, revisor, usuario, fecha_creacion and fundo null and id_predio at
        // 0. The null ones are then missing from the JSON, because put with null removes a key.
        this.id_interno = id_interno;
        this.codigo = codigo;
        this.area = area;
        this.sitio = sitio;
        this.frecuencia = frecuencia;
        this.supervisor = supervisor;
        this.estado = estado;
        this.fecha_hora=fecha_hora;
        this.nombreCuartel=nombreCuartel;
    }

    //Getters & Setters

    public String getNombreCuartel() {
        return nombreCuartel;
    }

    public void setNombreCuartel(String nombreCuartel) {
        this.nombreCuartel = nombreCuartel;
    }

    public int getId_interno() {
        return id_interno;
    }

    public void setId_interno(int id_interno) {
        this.id_interno = id_interno;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSitio() {
        return sitio;
    }

    public void setSitio(String sitio) {
        this.sitio = sitio;
    }

    public int getFrecuencia() {
        return frecuencia;
    }

    public void setFrecuencia(int frecuencia) {
        this.frecuencia = frecuencia;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getRevisor() {
        return revisor;
    }

    public void setRevisor(String revisor) {
        this.revisor = revisor;
    }

    public int getId_predio() {
        return id_predio;
    }

    public void setId_predio(int id_predio) {
        this.id_predio = id_predio;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(String fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }

    public String getFundo() {
        return fundo;
    }

    public void setFundo(String fundo) {
        this.fundo = fundo;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    //JSON
    public JSONObject Json() {

        // A JSONException from any put makes the method return null instead of a partial object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id_interno", id_interno);
            jsonObject.put("codigo", codigo);
            jsonObject.put("area", area);
            jsonObject.put("sitio", sitio);
            jsonObject.put("frecuencia", frecuencia);
            jsonObject.put("supervisor", supervisor);
            jsonObject.put("observaciones", observaciones);
            jsonObject.put("revisor", revisor);
            jsonObject.put("id_predio", id_predio);
            jsonObject.put("usuario", usuario);
            jsonObject.put("fecha_creacion", fecha_creacion);
            jsonObject.put("fundo",fundo);
            jsonObject.put("estado",estado);
            jsonObject.put("fecha_hora",fecha_hora);
            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

    //Actualizar estado en la BD
    public boolean update(JSONObject jsonObjectRequest, Context context) {
        // A new helper and writable connection are opened on each call and closed after the
        // update.
        BD_Sofia bdLogin = new BD_Sofia(context);
        SQLiteDatabase sqLiteDatabase = bdLogin.getWritableDatabase();
        String _id_interno;
        try {
            // A missing id_interno returns false before any SQL runs. A numeric id such as 7 is
            // read as the text "7".
            _id_interno = jsonObjectRequest.getString("id_interno");
        } catch (Exception e) {
            return false;
        }
        // Only a row still at estado 1 changes to 0, so repeating the call is harmless. true comes
        // back whether or not any row matched, since execSQL gives no count.
        sqLiteDatabase.execSQL("UPDATE registro_cloro_laminas SET estado = 0 where id_interno = ? " +
                "and estado = 1", new Object[]{_id_interno});
        sqLiteDatabase.close();
        return true;
    }
}
