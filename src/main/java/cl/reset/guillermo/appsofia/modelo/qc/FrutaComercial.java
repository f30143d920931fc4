/*
 * Holds one record of producer, species, variety, date and status values, copies part of it into a
 * JSONObject, and sets subido to 1 for the matching row of table fruta_comercial. The two full
 * constructors fill different subsets. The first sets cod_productor, numeroBins, fechaCosecha and
 * observacion and leaves tipo_muestra, estado and subido at 0. The second does the reverse. Json
 * writes only the first subset, so JSON from a second-constructor object lacks those four keys.
 * Upadte reads the id_fruta_comercial key that Json writes and updates the row only while subido
 * is still 0.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class FrutaComercial {


    private int id_fruta_comercial;
    /**
     * Json sends this value under the key barra_codigo.
     */
    private String id_recepcion_cliente;
    private String nombre_productor;
    private String especie;
    private String variedad;
    private String fecha;
    private String fecha_hora;
    /**
     * tipo_muestra, estado and subido come only from the second full constructor or the setters,
     * and Json never writes them.
     */
    private int tipo_muestra;
    private int estado;
    /**
     * Upadte does not change this field; it changes only the database column of the same name.
     */
    private int subido;
    /**
     * Json sends this under the key cod_producto, not cod_productor.
     */
    private String cod_productor;
    private String numeroBins;
    private String fechaCosecha;
    private String observacion;

    public FrutaComercial() {
    }

    /**
     * Leaves tipo_muestra, estado and subido at 0.
     */
    public FrutaComercial(int id_fruta_comercial, String id_recepcion_cliente, String nombre_productor, String especie, String variedad, String fecha, String fecha_hora, String cod_productor, String numeroBins, String fechaCosecha, String observacion) {
        this.id_fruta_comercial = id_fruta_comercial;
        this.id_recepcion_cliente = id_recepcion_cliente;
        this.nombre_productor = nombre_productor;
        this.especie = especie;
        this.variedad = variedad;
        this.fecha = fecha;
        this.fecha_hora = fecha_hora;
        this.cod_productor = cod_productor;
        this.numeroBins = numeroBins;
        this.fechaCosecha = fechaCosecha;
        this.observacion = observacion;
    }

    /**
     * Leaves cod_productor, numeroBins, fechaCosecha and observacion null, so Json omits their
     * keys for an object built here.
     */
    public FrutaComercial(int id_fruta_comercial, String id_recepcion_cliente, String nombre_productor, String especie, String variedad, String fecha, String fecha_hora, int tipo_muestra, int estado, int subido) {
        this.id_fruta_comercial = id_fruta_comercial;
        this.id_recepcion_cliente = id_recepcion_cliente;
        this.nombre_productor = nombre_productor;
        this.especie = especie;
        this.variedad = variedad;
        this.fecha = fecha;
        this.fecha_hora = fecha_hora;
        this.tipo_muestra = tipo_muestra;
        this.estado = estado;
        this.subido = subido;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public String getNumeroBins() {
        return numeroBins;
    }

    public void setNumeroBins(String numeroBins) {
        this.numeroBins = numeroBins;
    }

    public String getFechaCosecha() {
        return fechaCosecha;
    }

    public void setFechaCosecha(String fechaCosecha) {
        this.fechaCosecha = fechaCosecha;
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

    public int getTipo_muestra() {
        return tipo_muestra;
    }

    public void setTipo_muestra(int tipo_muestra) {
        this.tipo_muestra = tipo_muestra;
    }

    public int getId_fruta_comercial() {
        return id_fruta_comercial;
    }

    public void setId_fruta_comercial(int id_fruta_comercial) {
        this.id_fruta_comercial = id_fruta_comercial;
    }

    public String getId_recepcion_cliente() {
        return id_recepcion_cliente;
    }

    public void setId_recepcion_cliente(String id_recepcion_cliente) {
        this.id_recepcion_cliente = id_recepcion_cliente;
    }

    public String getNombre_productor() {
        return nombre_productor;
    }

    public void setNombre_productor(String nombre_productor) {
        this.nombre_productor = nombre_productor;
    }

    public String getCod_productor() {
        return cod_productor;
    }

    public void setCod_productor(String cod_productor) {
        this.cod_productor = cod_productor;
    }

    public String getEspecie() {
        return especie;
    }

    public void setEspecie(String especie) {
        this.especie = especie;
    }

    public String getVariedad() {
        return variedad;
    }

    public void setVariedad(String variedad) {
        this.variedad = variedad;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    /**
     * Renames two fields on the way out: id_recepcion_cliente becomes barra_codigo and
     * cod_productor becomes cod_producto. Null Strings drop their key. A caught JSONException
     * returns null rather than a partial object.
     */
    public JSONObject Json() {
        JSONObject jsona = new JSONObject();
        try {
            jsona.put("id_fruta_comercial", id_fruta_comercial);
            jsona.put("barra_codigo", id_recepcion_cliente);
            jsona.put("nombre_productor", nombre_productor);
            jsona.put("especie", especie);
            jsona.put("variedad", variedad);
            jsona.put("fecha", fecha);
            jsona.put("fecha_hora", fecha_hora);
            jsona.put("cod_producto", cod_productor);
            jsona.put("numeroBins", numeroBins);
            jsona.put("fechaCosecha", fechaCosecha);
            jsona.put("observacion", observacion);

        } catch (JSONException e) {

            return null;
        }

        return jsona;
    }


    /**
     * Ignores this object's fields and acts only on the id inside jsona. Returns true whenever the
     * key exists, even if no row matched or the row was already marked.
     */
    public boolean Upadte(JSONObject jsona, Context context){

        BD_Sofia bdOptiLog = new BD_Sofia(context);
        SQLiteDatabase db = bdOptiLog.getWritableDatabase();

        String id = null;
        try {
            // getString coerces the int that Json stores, so 15 becomes "15". A missing key
            // throws, and the method returns false without any update.
            id = jsona.getString("id_fruta_comercial");
        }catch (Exception e){

            return false;
        }


        // The subido = 0 condition makes a second call for the same id change nothing. The id is
        // bound as a parameter.
        db.execSQL("UPDATE fruta_comercial SET subido = 1 where id_fruta_comercial = ? and subido = 0", new Object[]{id});

        db.close();
        return  true;
    }

}
