/*
 * Holds one record of producer, species, variety, date, time and status values, copies part of it
 * into a JSONObject, and sets subido to 1 for the matching row of table cajaterminada. The two
 * full constructors fill different subsets. One sets cod_producto, numeroBins and fechaCosecha and
 * leaves tipo_muestra, estado and subido at 0. The other does the reverse and leaves those three
 * strings null. Json writes only the first subset, so an object built by the second constructor
 * gives JSON without cod_producto, numeroBins or fechaCosecha. Upadte reads the id_cajaterminada
 * key that Json writes and touches only a row whose subido is still 0.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class CajaTerminada {


    int id_cajaterminada;
    /**
     * Json sends this value under the key barra_codigo, not under its own name.
     */
    String id_recepcion_cliente;
    String nombre_productor;
    String especie;
    String variedad;
    String fecha;
    String hora;
    String observacion;
    String fecha_hora;
    /**
     * tipo_muestra, estado and subido are set only by the second full constructor or the setters,
     * and Json never writes them.
     */
    int tipo_muestra;
    int estado;
    /**
     * Upadte does not change this field; it changes only the database column of the same name, so
     * this value can still read 0 after a successful call.
     */
    int subido;
    String cod_producto;
    String   numeroBins;
    String  fechaCosecha;

    public CajaTerminada() {
    }

    /**
     * Leaves tipo_muestra, estado and subido at 0.
     */
    public CajaTerminada(int id_cajaterminada, String id_recepcion_cliente, String nombre_productor, String especie, String variedad, String fecha, String hora, String observacion, String fecha_hora, String cod_producto, String numeroBins, String fechaCosecha) {
        this.id_cajaterminada = id_cajaterminada;
        this.id_recepcion_cliente = id_recepcion_cliente;
        this.nombre_productor = nombre_productor;
        this.especie = especie;
        this.variedad = variedad;
        this.fecha = fecha;
        this.hora = hora;
        this.observacion = observacion;
        this.fecha_hora = fecha_hora;
        this.cod_producto = cod_producto;
        this.numeroBins = numeroBins;
        this.fechaCosecha = fechaCosecha;
    }

    /**
     * Leaves cod_producto, numeroBins and fechaCosecha null, so Json omits their keys for an
     * object built here.
     */
    public CajaTerminada(int id_cajaterminada, String id_recepcion_cliente, String nombre_productor, String especie, String variedad, String fecha, String hora, String observacion, String fecha_hora, int tipo_muestra, int estado, int subido) {
        this.id_cajaterminada = id_cajaterminada;
        this.id_recepcion_cliente = id_recepcion_cliente;
        this.nombre_productor = nombre_productor;
        this.especie = especie;
        this.variedad = variedad;
        this.fecha = fecha;
        this.hora = hora;
        this.observacion = observacion;
        this.fecha_hora = fecha_hora;
        this.tipo_muestra = tipo_muestra;
        this.estado = estado;
        this.subido = subido;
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

    public int getTipo_muestra() {
        return tipo_muestra;
    }

    public void setTipo_muestra(int tipo_muestra) {
        this.tipo_muestra = tipo_muestra;
    }

    public int getId_cajaterminada() {
        return id_cajaterminada;
    }

    public void setId_cajaterminada(int id_cajaterminada) {
        this.id_cajaterminada = id_cajaterminada;
    }

    public String getCod_producto() {
        return cod_producto;
    }

    public void setCod_producto(String cod_producto) {
        this.cod_producto = cod_producto;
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

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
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


    /**
     * Every value is a String or an int. A null String drops its key instead of storing a JSON
     * null. If put throws, the method returns null rather than a partial object.
     */
    public JSONObject Json() {
        JSONObject jsona = new JSONObject();
        try {
            jsona.put("id_cajaterminada", id_cajaterminada);
            jsona.put("barra_codigo", id_recepcion_cliente);
            jsona.put("nombre_productor", nombre_productor);
            jsona.put("especie", especie);
            jsona.put("variedad", variedad);
            jsona.put("fecha", fecha);
            jsona.put("hora", hora);
            jsona.put("observacion", observacion);
            jsona.put("fecha_hora", fecha_hora);
            jsona.put("cod_producto", cod_producto);
            jsona.put("numeroBins", numeroBins);
            jsona.put("fechaCosecha", fechaCosecha);


        } catch (JSONException e) {

            return null;
        }

        return jsona;
    }


    /**
     * Uses only the id inside jsona, not this object's fields. Returns true whenever the key is
     * present, even if no row matched or the row was already marked.
     */
    public boolean Upadte(JSONObject jsona, Context context){

        BD_Sofia bdOptiLog = new BD_Sofia(context);
        SQLiteDatabase db = bdOptiLog.getWritableDatabase();

        String id = null;
        try {
            // A missing key makes getString throw, and the method returns false without running
            // the update.
            id = jsona.getString("id_cajaterminada");
        }catch (Exception e){

            return false;
        }


        // Because of the subido = 0 condition, a second call for the same id changes nothing. The
        // string id is bound as a parameter.
        db.execSQL("UPDATE cajaterminada SET subido = 1 where id_cajaterminada = ? and subido = 0", new Object[]{id});

        db.close();
        return  true;
    }
}
