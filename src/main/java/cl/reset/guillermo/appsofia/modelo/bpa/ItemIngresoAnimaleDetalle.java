/*
 * Carries one detail line of an animal entry and serialises it: Json() puts every field under a
 * key of the same name, and update() reads id_interno back from such an object to set the matching
 * ingreso_animales_detalle row's estado from 1 to 0. There are no images here. update() opens and
 * closes its own database connection through BD_Sofia on each call.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemIngresoAnimaleDetalle {
    int id_interno;
    int id_predio;
    String usuario;
    String id_padre;
    String fecha;
    String lugar;
    String tipo_animal;
    /**
     * Stored and sent as a double, so a count of 3 appears in the JSON as 3.0 or 3 depending on
     * how org.json formats it.
     */
    double cantidad;
    String accion;
    String responsable;
    String fundo;
    int estado;



    public ItemIngresoAnimaleDetalle(int id_interno, int id_predio, String usuario, String id_padre, String fecha, String lugar, String tipo_animal, double cantidad, String accion, String responsable, String fundo, int estado) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.usuario = usuario;
        this.id_padre = id_padre;
        this.fecha = fecha;
        this.lugar = lugar;
        this.tipo_animal = tipo_animal;
        this.cantidad = cantidad;
        this.accion = accion;
        this.responsable = responsable;
        this.fundo = fundo;
        this.estado = estado;
    }


    /**
     * Takes id_padre as the last argument, unlike the full constructor, and leaves id_predio,
     * usuario and fundo at 0 or null, which Json() then sends as they are.
     */
    public ItemIngresoAnimaleDetalle(int id_interno, String fecha, String lugar, String tipo_animal, double cantidad, String accion, String responsable, int estado,String id_padre) {
        this.id_interno = id_interno;
        this.fecha = fecha;
        this.lugar = lugar;
        this.tipo_animal = tipo_animal;
        this.cantidad = cantidad;
        this.accion = accion;
        this.responsable = responsable;
        this.estado = estado;
        this.id_padre = id_padre;
    }

    public ItemIngresoAnimaleDetalle() {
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

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getId_padre() {
        return id_padre;
    }

    public void setId_padre(String id_padre) {
        this.id_padre = id_padre;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getLugar() {
        return lugar;
    }

    public void setLugar(String lugar) {
        this.lugar = lugar;
    }

    public String getTipo_animal() {
        return tipo_animal;
    }

    public void setTipo_animal(String tipo_animal) {
        this.tipo_animal = tipo_animal;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public String getAccion() {
        return accion;
    }

    public void setAccion(String accion) {
        this.accion = accion;
    }

    public String getResponsable() {
        return responsable;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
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

    /**
     * Unlike the other record types it has no file fields, so there is no split on null and no
     * image encoding; a JSONException makes the result null.
     */
    public JSONObject Json(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("id_interno", id_interno);
            obj.put("id_predio", id_predio);
            obj.put("usuario", usuario);
            obj.put("id_padre", id_padre);
            obj.put("fecha", fecha);
            obj.put("lugar", lugar);
            obj.put("tipo_animal", tipo_animal);
            obj.put("cantidad", cantidad);
            obj.put("accion", accion);
            obj.put("responsable", responsable);
            obj.put("fundo", fundo);
            obj.put("estado", estado);

            return  obj;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Uses only obje's id_interno and none of this object's fields; returns false when the key
     * can't be read, otherwise true whether or not a row changed.
     */
    public boolean update(JSONObject obje,Context context){
        BD_Sofia BD = new BD_Sofia(context);
        SQLiteDatabase db = BD.getWritableDatabase();
        String codigo;
        try {
            codigo = obje.getString("id_interno");
        }catch (Exception e){
            // Closes the connection opened above before leaving on the failure path.
            db.close();
            return false;
        }
        // The estado = 1 condition leaves rows that are already 0 untouched, so repeated calls
        // with the same id are harmless.
        db.execSQL("UPDATE ingreso_animales_detalle SET estado = 0 where id_interno = ? and estado = 1", new Object[]{codigo});
        db.close();
        return true;
    }
}
