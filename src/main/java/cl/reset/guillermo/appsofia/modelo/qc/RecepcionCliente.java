/*
 * Represents one client reception record and carries it between the local SQLite database and a
 * JSON form. Json copies every field into a JSONObject whose keys match the field names. Upadte
 * takes such an object back, reads its "id" and flags the matching recepcion_cliente row as
 * uploaded. The two methods share no state: Upadte works only from the JSON and the context it is
 * given, not from this object's fields.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class RecepcionCliente {
    /**
     * id is written under the key "id" by Json, and Upadte matches that value against the
     * id_recepcion column.
     */
    int id;
    String fecha;
    String cod_productor,fecha_hora;
    String nombre_productor,hora;
    int guia;
    int n_bins;
    int lote,tipo_muestra;
    String especie;
    String variedad;
    int listo_caja;
    int lista_fruta;

    /**
     * Leaves the ints at 0 and the strings null, so the fields must be filled through the setters
     * before Json produces meaningful values.
     */
    public RecepcionCliente() {
    }

    public RecepcionCliente(int id, String cod_productor, String nombre_productor, String fecha, int guia, int n_bins, int lote, String especie, String variedad, String fecha_hora,int tipo_muestra,String hora,int listo_caja,int lista_fruta) {
        this.id = id;
        this.cod_productor = cod_productor;
        this.nombre_productor = nombre_productor;
        this.fecha = fecha;
        this.guia = guia;
        this.n_bins = n_bins;
        this.lote = lote;
        this.especie = especie;
        this.variedad = variedad;
        this.fecha_hora = fecha_hora;
        this.tipo_muestra=tipo_muestra;
        this.hora=hora;
        this.listo_caja=listo_caja;
        this.lista_fruta=lista_fruta;
    }
    /**
     * Works like the fourteen-argument constructor without listo_caja and lista_fruta, which both
     * stay 0.
     */
    public RecepcionCliente(int id, String cod_productor, String nombre_productor, String fecha, int guia, int n_bins, int lote, String especie, String variedad, String fecha_hora,int tipo_muestra,String hora) {
        this.id = id;
        this.cod_productor = cod_productor;
        this.nombre_productor = nombre_productor;
        this.fecha = fecha;
        this.guia = guia;
        this.n_bins = n_bins;
        this.lote = lote;
        this.especie = especie;
        this.variedad = variedad;
        this.fecha_hora = fecha_hora;
        this.tipo_muestra=tipo_muestra;
        this.hora=hora;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public int getGuia() {
        return guia;
    }

    public void setGuia(int guia) {
        this.guia = guia;
    }

    public int getN_bins() {
        return n_bins;
    }

    public void setN_bins(int n_bins) {
        this.n_bins = n_bins;
    }

    public int getLote() {
        return lote;
    }

    public void setLote(int lote) {
        this.lote = lote;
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
    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public int getListo_caja() {
        return listo_caja;
    }

    public void setListo_caja(int listo_caja) {
        this.listo_caja = listo_caja;
    }

    public int getLista_fruta() {
        return lista_fruta;
    }

    public void setLista_fruta(int lista_fruta) {
        this.lista_fruta = lista_fruta;
    }

    /**
     * Builds the upload payload one field at a time. If any put throws JSONException, the method
     * returns null rather than a partial object, so callers must check for null.
     */
    public JSONObject Json(){
        JSONObject json=new JSONObject();
        try {
            json.put("id",id);
            json.put("fecha",fecha);
            json.put("hora",hora);
            json.put("fecha_hora",fecha_hora);
            json.put("cod_productor",cod_productor);
            json.put("nombre_productor",nombre_productor);
            json.put("guia",guia);
            json.put("n_bins",n_bins);
            json.put("lote",lote);
            json.put("especie",especie);
            json.put("variedad",variedad);
            json.put("tipo_muestra",tipo_muestra);
            json.put("listo_caja",listo_caja);
            json.put("lista_fruta",lista_fruta);
        } catch (JSONException e) {
            return null;
        }
        return json;
    }
    /**
     * Marks the reception named in json as uploaded. The database is opened first, and then the
     * "id" value is read. If that key is missing, the method returns false without running the
     * update.
     */
    public boolean Upadte(JSONObject json, Context context) {
        BD_Sofia bd = new BD_Sofia(context);
        SQLiteDatabase db = bd.getWritableDatabase();
        String id;
        try {
            // getString coerces a numeric value to its text, so the int id that Json wrote, for
            // example 12, is read back as "12".
            id = json.getString("id");
        } catch (Exception e) {

            return false;
        }
        // The subido = 0 condition means only a row not yet flagged changes. A second call for the
        // same id, or an id with no row, changes nothing, yet the method still returns true, so
        // the result says only that the id was read.
        db.execSQL("UPDATE recepcion_cliente SET subido = 1 where id_recepcion = ? and subido = 0", new Object[]{id});
        db.close();
        return true;

    }
}
