/*
 * Models one water analysis record: sample identification, who requested and took it, and a set of
 * numeric lab results, all carried as plain fields filled by constructors or setters. Json() turns
 * the record into a JSONObject keyed by field names. Update(json, context) uses the "id_interno"
 * from such a JSON to change the matching local row of analisis_de_agua from estado 1 to 0. Update
 * ignores the instance's own fields and works only from the JSON passed in, so the JSON must carry
 * the id.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalisisAguas {
    private int id_interno;
    private int id_predio;
    private String usuario;
    private String fecha_de_recepcion;
    private String solicitado_por;
    private String codigo_de_muestra;
    private String sitio_de_muestreo;
    private String hora_de_muestreo;
    /**
     * Kept as an integer code and written to JSON as a number, not as text.
     */
    private int    tipo_de_agua;
    private String estado_del_tiempo;
    private String muestreado_por;
    /**
     * Lab results default to 0.0 whenever the short constructor is used, so a zero here may mean
     * "not loaded" rather than a measured zero.
     */
    private double califormes_totales;
    private double escherichia_coli;
    private double temperatura;
    private double ph;
    private double cloro;
    private double residual;
    private double turbiedad;
    private double hierro;
    private double nitritos;
    private double aluminio;
    private double cloruros;
    private double sulfatos;
    private double dureza;
    private double alcalinidad;
    private double conductividad;
    /**
     * Set only by the short constructor or setEstado; Json() never writes it, so it does not
     * travel with the JSON.
     */
    private int    estado;

    /**
     * Builds a summary record with the identifying fields and estado only; id_predio stays 0,
     * usuario, hora_de_muestreo and estado_del_tiempo stay null, and every measurement stays 0.0.
     */
    public AnalisisAguas(int id_interno,String fecha_de_recepcion, String solicitado_por, String codigo_de_muestra, String sitio_de_muestreo, int tipo_de_agua, String muestreado_por, int estado) {
        this.id_interno = id_interno;
        this.fecha_de_recepcion = fecha_de_recepcion;
        this.solicitado_por = solicitado_por;
        this.codigo_de_muestra = codigo_de_muestra;
        this.sitio_de_muestreo = sitio_de_muestreo;
        this.tipo_de_agua = tipo_de_agua;
        this.muestreado_por = muestreado_por;
        this.estado = estado;
    }


    /**
     * Builds a full record with every field except estado, which stays at its default 0.
     */
    public AnalisisAguas(int id_interno, int id_predio, String usuario, String fecha_de_recepcion, String solicitado_por, String codigo_de_muestra, String sitio_de_muestreo, String hora_de_muestreo, int tipo_de_agua, String estado_del_tiempo, String muestreado_por, double califormes_totales, double escherichia_coli, double temperatura, double ph, double cloro, double residual, double turbiedad, double hierro, double nitritos, double aluminio, double cloruros, double sulfatos, double dureza, double alcalinidad, double conductividad) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.usuario = usuario;
        this.fecha_de_recepcion = fecha_de_recepcion;
        this.solicitado_por = solicitado_por;
        this.codigo_de_muestra = codigo_de_muestra;
        this.sitio_de_muestreo = sitio_de_muestreo;
        this.hora_de_muestreo = hora_de_muestreo;
        this.tipo_de_agua = tipo_de_agua;
        this.estado_del_tiempo = estado_del_tiempo;
        this.muestreado_por = muestreado_por;
        this.califormes_totales = califormes_totales;
        this.escherichia_coli = escherichia_coli;
        this.temperatura = temperatura;
        this.ph = ph;
        this.cloro = cloro;
        this.residual = residual;
        this.turbiedad = turbiedad;
        this.hierro = hierro;
        this.nitritos = nitritos;
        this.aluminio = aluminio;
        this.cloruros = cloruros;
        this.sulfatos = sulfatos;
        this.dureza = dureza;
        this.alcalinidad = alcalinidad;
        this.conductividad = conductividad;
    }

    /**
     * Empty instance for filling through setters; all strings start null and all numbers start 0.
     */
    public AnalisisAguas(){}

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

    public String getFecha_de_recepcion() {
        return fecha_de_recepcion;
    }

    public void setFecha_de_recepcion(String fecha_de_recepcion) {
        this.fecha_de_recepcion = fecha_de_recepcion;
    }

    public String getSolicitado_por() {
        return solicitado_por;
    }

    public void setSolicitado_por(String solicitado_por) {
        this.solicitado_por = solicitado_por;
    }

    public String getCodigo_de_muestra() {
        return codigo_de_muestra;
    }

    public void setCodigo_de_muestra(String codigo_de_muestra) {
        this.codigo_de_muestra = codigo_de_muestra;
    }

    public String getSitio_de_muestreo() {
        return sitio_de_muestreo;
    }

    public void setSitio_de_muestreo(String sitio_de_muestreo) {
        this.sitio_de_muestreo = sitio_de_muestreo;
    }

    public String getHora_de_muestreo() {
        return hora_de_muestreo;
    }

    public void setHora_de_muestreo(String hora_de_muestreo) {
        this.hora_de_muestreo = hora_de_muestreo;
    }

    public int getTipo_de_agua() {
        return tipo_de_agua;
    }

    public void setTipo_de_agua(int tipo_de_agua) {
        this.tipo_de_agua = tipo_de_agua;
    }

    public String getEstado_del_tiempo() {
        return estado_del_tiempo;
    }

    public void setEstado_del_tiempo(String estado_del_tiempo) {
        this.estado_del_tiempo = estado_del_tiempo;
    }

    public String getMuestreado_por() {
        return muestreado_por;
    }

    public void setMuestreado_por(String muestreado_por) {
        this.muestreado_por = muestreado_por;
    }

    public double getCaliformes_totales() {
        return califormes_totales;
    }

    public void setCaliformes_totales(double califormes_totales) {
        this.califormes_totales = califormes_totales;
    }

    public double getEscherichia_coli() {
        return escherichia_coli;
    }

    public void setEscherichia_coli(double escherichia_coli) {
        this.escherichia_coli = escherichia_coli;
    }

    public double getTemperatura() {
        return temperatura;
    }

    public void setTemperatura(double temperatura) {
        this.temperatura = temperatura;
    }

    public double getPh() {
        return ph;
    }

    public void setPh(double ph) {
        this.ph = ph;
    }

    public double getCloro() {
        return cloro;
    }

    public void setCloro(double cloro) {
        this.cloro = cloro;
    }

    public double getResidual() {
        return residual;
    }

    public void setResidual(double residual) {
        this.residual = residual;
    }

    public double getTurbiedad() {
        return turbiedad;
    }

    public void setTurbiedad(double turbiedad) {
        this.turbiedad = turbiedad;
    }

    public double getHierro() {
        return hierro;
    }

    public void setHierro(double hierro) {
        this.hierro = hierro;
    }

    public double getNitritos() {
        return nitritos;
    }

    public void setNitritos(double nitritos) {
        this.nitritos = nitritos;
    }

    public double getAluminio() {
        return aluminio;
    }

    public void setAluminio(double aluminio) {
        this.aluminio = aluminio;
    }

    public double getCloruros() {
        return cloruros;
    }

    public void setCloruros(double cloruros) {
        this.cloruros = cloruros;
    }

    public double getSulfatos() {
        return sulfatos;
    }

    public void setSulfatos(double sulfatos) {
        this.sulfatos = sulfatos;
    }

    public double getDureza() {
        return dureza;
    }

    public void setDureza(double dureza) {
        this.dureza = dureza;
    }

    public double getAlcalinidad() {
        return alcalinidad;
    }

    public void setAlcalinidad(double alcalinidad) {
        this.alcalinidad = alcalinidad;
    }

    public double getConductividad() {
        return conductividad;
    }

    public void setConductividad(double conductividad) {
        this.conductividad = conductividad;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    /**
     * Copies the fields into a new JSONObject; estado is not included.
     */
    public JSONObject Json(){
        JSONObject json = new JSONObject();
        try {
            // The keys are exactly the field names, spelling included; Update reads "id_interno"
            // back from this object, so that key must not be renamed.
            json.put("id_interno",this.id_interno);
            json.put("id_predio",this.id_predio);
            // In Android's org.json, putting a null String removes the key, so a record built with
            // the short constructor yields JSON without usuario, hora_de_muestreo or
            // estado_del_tiempo.
            json.put("usuario",this.usuario);
            json.put("fecha_de_recepcion",this.fecha_de_recepcion);
            json.put("solicitado_por",this.solicitado_por);
            json.put("codigo_de_muestra",this.codigo_de_muestra);
            json.put("sitio_de_muestreo",this.sitio_de_muestreo);
            json.put("hora_de_muestreo",this.hora_de_muestreo);
            json.put("tipo_de_agua",this.tipo_de_agua);
            json.put("estado_del_tiempo",this.estado_del_tiempo);
            json.put("muestreado_por",this.muestreado_por);
            // put(String, double) throws JSONException for NaN or infinite values, so for example
            // temperatura = Double.NaN makes the whole method return null.
            json.put("califormes_totales",this.califormes_totales);
            json.put("escherichia_coli",this.escherichia_coli);
            json.put("temperatura",this.temperatura);
            json.put("ph",this.ph);
            json.put("cloro",this.cloro);
            json.put("residual",this.residual);
            json.put("turbiedad",this.turbiedad);
            json.put("hierro",this.hierro);
            json.put("nitritos",this.nitritos);
            json.put("aluminio",this.aluminio);
            json.put("cloruros",this.cloruros);
            json.put("sulfatos",this.sulfatos);
            json.put("dureza",this.dureza);
            json.put("alcalinidad",this.alcalinidad);
            json.put("conductividad",this.conductividad);
        } catch (JSONException e) {
            // Callers get null rather than a partial object when any put fails, so they must check
            // for null before sending or reading it.
            return null;
        }
        return json;
    }

    /**
     * Marks the local row named by json's "id_interno" as processed, flipping its estado from 1 to
     * 0; returns false only when that key cannot be read.
     */
    public boolean Update(JSONObject json,Context context){

        BD_Sofia bd = new BD_Sofia(context);
        SQLiteDatabase sql = bd.getWritableDatabase();
        // Starts empty so the variable is assigned on every path, although the catch branch
        // returns before it is used.
        String id = "";
        try {
            // getString coerces the numeric id written by Json() into its text form, for example
            // 15 becomes "15", which is then bound as the query parameter.
            id = json.getString("id_interno");
        }catch (Exception e){
            // The database is opened before the key is read, so this early exit must close it to
            // avoid leaving the connection open.
            sql.close();
            return false;
        }
        // The "estado = 1" guard makes the call repeatable: a second call for the same id matches
        // no row and changes nothing.
        sql.execSQL("UPDATE analisis_de_agua SET estado = 0 where id_interno=? and estado = 1", new Object[]{id});
        sql.close();
        // true means the statement ran, not that a row changed; an unknown id still returns true.
        return true;
    }
}
