/*
 * Holds one record of producer, species, variety, date, sample type, classification and contractor
 * values, copies part of it into a JSONObject, and sets subido to 1 for the matching row of table
 * control_terreno. The two full constructors differ: the first sets id_recepcion_cliente but
 * leaves estado and subido at 0, and the second sets estado and subido but never
 * id_recepcion_cliente. Json writes tipo_muestra and clasificacion but not estado or subido, and
 * it sends id_recepcion_cliente as barra_codigo. Upadte reads the id_control_terreno key that Json
 * writes and updates the row only while its subido is still 0.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlTerreno {


    private int id_control_terreno;
    private String cod_productor;
    private String nombre_productor;
    private String especie;
    private String variedad;
    private String fecha;
    private String fecha_hora;
    private int tipo_muestra;
    private int clasificacion;
    private String cuartel;
    private String rut_contratista;
    /**
     * estado and subido come only from the second full constructor or the setters. Json never
     * writes them.
     */
    private int estado;
    /**
     * Upadte does not change this field; it changes only the database column of the same name.
     */
    private int subido;
    /**
     * Only the first full constructor sets this field, and it has no getter or setter. An object
     * from the other constructors keeps it null, and Json then leaves out barra_codigo.
     */
    private String id_recepcion_cliente;

    public ControlTerreno() {
    }

    /**
     * Leaves estado and subido at 0.
     */
    public ControlTerreno(int id_control_terreno, String cod_productor, String nombre_productor, String especie, String variedad, String fecha, String fecha_hora, int tipo_muestra, int clasificacion, String cuartel, String rut_contratista, String id_recepcion_cliente) {
        this.id_control_terreno = id_control_terreno;
        this.cod_productor = cod_productor;
        this.nombre_productor = nombre_productor;
        this.especie = especie;
        this.variedad = variedad;
        this.fecha = fecha;
        this.fecha_hora = fecha_hora;
        this.tipo_muestra = tipo_muestra;
        this.clasificacion = clasificacion;
        this.cuartel = cuartel;
        this.rut_contratista = rut_contratista;
        this.id_recepcion_cliente = id_recepcion_cliente;
    }

    /**
     * Does not set id_recepcion_cliente, so Json for this object has no barra_codigo key.
     */
    public ControlTerreno(int id_control_terreno, String cod_productor, String nombre_productor, String especie, String variedad, String fecha, String fecha_hora, int tipo_muestra, int clasificacion, String cuartel, String rut_contratista, int estado, int subido) {
        this.id_control_terreno = id_control_terreno;
        this.cod_productor = cod_productor;
        this.nombre_productor = nombre_productor;
        this.especie = especie;
        this.variedad = variedad;
        this.fecha = fecha;
        this.fecha_hora = fecha_hora;
        this.tipo_muestra = tipo_muestra;
        this.clasificacion = clasificacion;
        this.cuartel = cuartel;
        this.rut_contratista = rut_contratista;
        this.estado = estado;
        this.subido = subido;
    }

    public int getId_control_terreno() {
        return id_control_terreno;
    }

    public void setId_control_terreno(int id_control_terreno) {
        this.id_control_terreno = id_control_terreno;
    }

    public String getCod_productor() {
        return cod_productor;
    }

    public void setCod_productor(String cod_productor) {
        this.cod_productor = cod_productor;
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

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public int getTipo_muestra() {
        return tipo_muestra;
    }

    public void setTipo_muestra(int tipo_muestra) {
        this.tipo_muestra = tipo_muestra;
    }

    public int getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(int clasificacion) {
        this.clasificacion = clasificacion;
    }

    public String getCuartel() {
        return cuartel;
    }

    public void setCuartel(String cuartel) {
        this.cuartel = cuartel;
    }

    public String getRut_contratista() {
        return rut_contratista;
    }

    public void setRut_contratista(String rut_contratista) {
        this.rut_contratista = rut_contratista;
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
     * tipo_muestra and clasificacion are ints, so their keys are present even when 0. Any null
     * String drops its key. A caught JSONException yields null instead of a partially filled
     * object.
     */
    public JSONObject Json() {
        JSONObject jsona = new JSONObject();
        try {
            jsona.put("id_control_terreno", id_control_terreno);
            jsona.put("barra_codigo", id_recepcion_cliente);
            jsona.put("cod_productor", cod_productor);
            jsona.put("nombre_productor", nombre_productor);
            jsona.put("especie", especie);
            jsona.put("variedad", variedad);
            jsona.put("fecha", fecha);
            jsona.put("fecha_hora", fecha_hora);
            jsona.put("tipo_muestra", tipo_muestra);
            jsona.put("clasificacion", clasificacion);
            jsona.put("cuartel", cuartel);
            jsona.put("rut_contratista", rut_contratista);


        } catch (JSONException e) {

            return null;
        }

        return jsona;
    }


    /**
     * Ignores this object's fields and works only from the id inside jsona. Returns true whenever
     * that key exists, even if no row matched or the row was already marked.
     */
    public boolean Upadte(JSONObject jsona, Context context){

        BD_Sofia bdOptiLog = new BD_Sofia(context);
        SQLiteDatabase db = bdOptiLog.getWritableDatabase();

        String id = null;
        try {
            // getString turns the int that Json stores into text, for example 7 becomes "7". A
            // missing key throws, and the method returns false before any update.
            id = jsona.getString("id_control_terreno");
        }catch (Exception e){

            return false;
        }


        // The subido = 0 condition makes repeated calls for the same id harmless: only the first
        // changes the row.
        db.execSQL("UPDATE control_terreno SET subido = 1 where id_control_terreno = ? and subido = 0", new Object[]{id});

        db.close();
        return  true;
    }
}
