/*
 * Holds one record of the retiro_residuos table as plain fields, with a full constructor, a
 * shorter one that also carries nombreCuartel, and getters and setters. Json copies most fields
 * into a JSONObject. update reads an id_interno from a JSONObject and moves the matching local row
 * from estado 1 to estado 0. The two methods are independent: update reads only the id_interno
 * key, so the object Json produces, or any other object carrying that key, can drive it.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemRetiroResiduos {

    /**
     * Fields are package-private, so classes in the same package can read and write them without
     * going through the accessors.
     */
    int id_interno,id_predio;
    String usuario,fechahora,sitio,supervisor, fecha;
    String tipo_residuo;
    int clasificacion;
    double cantidad;
    String guia_despacho, traslado_a, responsable, fundo;
    int estado;
    String nombreCuartel;

    public ItemRetiroResiduos(int id_interno, int id_predio, String usuario, String fechahora, String sitio, String supervisor, String fecha, String tipo_residuo, int clasificacion, double cantidad, String guia_despacho, String traslado_a, String responsable, String fundo, int estado) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.usuario = usuario;
        this.fechahora = fechahora;
        this.sitio = sitio;
        this.supervisor = supervisor;
        this.fecha = fecha;
        this.tipo_residuo = tipo_residuo;
        this.clasificacion = clasificacion;
        this.cantidad = cantidad;
        this.guia_despacho = guia_despacho;
        this.traslado_a = traslado_a;
        this.responsable = responsable;
        this.fundo = fundo;
        this.estado = estado;
    }

    public ItemRetiroResiduos() {
    }

    /**
     * Leaves id_predio and cantidad at 0, and usuario, fechahora, tipo_residuo, guia_despacho,
     * traslado_a and fundo at null. Json on such an instance therefore emits zeros for those
     * numbers and drops the null strings.
     */
    public ItemRetiroResiduos(int id_interno, String sitio, String supervisor, String fecha, int clasificacion, String responsable, int estado,String nombreCuartel) {
        this.id_interno = id_interno;
        this.sitio = sitio;
        this.supervisor = supervisor;
        this.fecha = fecha;
        this.clasificacion = clasificacion;
        this.responsable = responsable;
        this.estado = estado;
        this.nombreCuartel=nombreCuartel;
    }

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

    public String getFechahora() {
        return fechahora;
    }

    public void setFechahora(String fechahora) {
        this.fechahora = fechahora;
    }

    public String getSitio() {
        return sitio;
    }

    public void setSitio(String sitio) {
        this.sitio = sitio;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getTipo_residuo() {
        return tipo_residuo;
    }

    public void setTipo_residuo(String tipo_residuo) {
        this.tipo_residuo = tipo_residuo;
    }

    public int getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(int clasificacion) {
        this.clasificacion = clasificacion;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public String getGuia_despacho() {
        return guia_despacho;
    }

    public void setGuia_despacho(String guia_despacho) {
        this.guia_despacho = guia_despacho;
    }

    public String getTraslado_a() {
        return traslado_a;
    }

    public void setTraslado_a(String traslado_a) {
        this.traslado_a = traslado_a;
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
     * Android's JSONObject.put removes the key when the value is null, so a null String field is
     * simply absent from the result. fundo and nombreCuartel are not written. put throws for a NaN
     * or infinite cantidad (for example 0.0/0.0), and the method then returns null rather than a
     * partial object.
     */
    public JSONObject Json(){

        JSONObject json = new JSONObject();
        try {
            json.put("id_interno",id_interno);
            json.put("id_predio",id_predio);
            json.put("usuario",usuario);
            json.put("fechahora",fechahora);
            json.put("sitio",sitio);
            json.put("supervisor",supervisor);
            json.put("fecha",fecha);
            json.put("tipo_residuo",tipo_residuo);
            json.put("clasificacion",clasificacion);
            json.put("cantidad",cantidad);
            json.put("guia_despacho",guia_despacho);
            json.put("traslado_a",traslado_a);
            json.put("responsable",responsable);
            json.put("estado",estado);

        } catch (JSONException e) {
            return null;
        }

        return json;

    }
    /**
     * getString throws when the key is missing and coerces a number, so {"id_interno":42} yields
     * "42". A null jsona also lands in the catch through the broad Exception. The database is
     * opened before parsing, so the failure path closes it before returning false.
     */
    public boolean update(JSONObject jsona,Context context){

        SQLiteDatabase bd = new BD_Sofia(context).getWritableDatabase();
        String id_interno;
        try {
            id_interno= jsona.getString("id_interno");
        }catch (Exception e){
            bd.close();
            return false;
        }
        // Only rows still at estado 1 change; a row at 0 or any other state is left alone. The
        // method still returns true when no row matched, so true means a readable id, not a
        // changed row.
        bd.execSQL("UPDATE retiro_residuos SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id_interno});
        bd.close();
        return true;
    }
}
