/*
 * Carries one telvorix_bandeja record, all as text, between the local table and a JSON payload.
 * The 17-argument constructor fills every field that Json sends. The 7-argument one sets only a
 * summary subset plus subido and leaves the rest null. Json copies the seventeen payload fields.
 * Upadte reads fecha_hora, fecha and hora back from such an object and marks the matching row as
 * sent by moving subido from 0 to 1.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of the telvorix_bandeja table, with all values held as strings. subido tracks whether the
 * row has been sent and is not part of the JSON payload.
 */
public class TelvorixBandeja {
    /**
     * Part of the key that Upadte uses to find the row, together with fecha and hora.
     */
    private String fecha_hora;
    private String fecha;
    private String hora;
    private String temporada;
    private String fundo;
    private String zona;
    private String capataz;
    private String chofer;
    private String folio;
    private String cuartel;
    private String cultivo;
    private String variedad;
    private String cantidad;
    private String peso;
    private String observacion;
    private String recepcion;
    private String categoria;
    /**
     * Kept as text here, though Upadte compares the column with the numbers 0 and 1.
     */
    private String subido;

    public TelvorixBandeja() {
    }

    /**
     * Summary form: fecha_hora, temporada, fundo, zona, capataz, chofer, folio, cultivo, variedad,
     * observacion and recepcion stay null, so Json leaves those keys out.
     */
    public TelvorixBandeja(String fecha, String hora, String cuartel, String cantidad, String peso, String categoria, String subido) {
        this.fecha = fecha;
        this.hora = hora;
        this.cuartel = cuartel;
        this.cantidad = cantidad;
        this.peso = peso;
        this.categoria = categoria;
        this.subido = subido;
    }

    /**
     * Full form for sending; subido is not set here and stays null.
     */
    public TelvorixBandeja(String fecha_hora, String fecha, String hora, String temporada, String fundo, String zona, String capataz, String chofer, String folio, String cuartel, String cultivo, String variedad, String cantidad, String peso, String observacion, String recepcion, String categoria) {
        this.fecha_hora = fecha_hora;
        this.fecha = fecha;
        this.hora = hora;
        this.temporada = temporada;
        this.fundo = fundo;
        this.zona = zona;
        this.capataz = capataz;
        this.chofer = chofer;
        this.folio = folio;
        this.cuartel = cuartel;
        this.cultivo = cultivo;
        this.variedad = variedad;
        this.cantidad = cantidad;
        this.peso = peso;
        this.observacion = observacion;
        this.recepcion = recepcion;
        this.categoria = categoria;
    }

    public String getSubido() {
        return subido;
    }

    public void setSubido(String subido) {
        this.subido = subido;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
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

    public String getTemporada() {
        return temporada;
    }

    public void setTemporada(String temporada) {
        this.temporada = temporada;
    }

    public String getFundo() {
        return fundo;
    }

    public void setFundo(String fundo) {
        this.fundo = fundo;
    }

    public String getZona() {
        return zona;
    }

    public void setZona(String zona) {
        this.zona = zona;
    }

    public String getCapataz() {
        return capataz;
    }

    public void setCapataz(String capataz) {
        this.capataz = capataz;
    }

    public String getChofer() {
        return chofer;
    }

    public void setChofer(String chofer) {
        this.chofer = chofer;
    }

    public String getFolio() {
        return folio;
    }

    public void setFolio(String folio) {
        this.folio = folio;
    }

    public String getCuartel() {
        return cuartel;
    }

    public void setCuartel(String cuartel) {
        this.cuartel = cuartel;
    }

    public String getCultivo() {
        return cultivo;
    }

    public void setCultivo(String cultivo) {
        this.cultivo = cultivo;
    }

    public String getVariedad() {
        return variedad;
    }

    public void setVariedad(String variedad) {
        this.variedad = variedad;
    }

    public String getCantidad() {
        return cantidad;
    }

    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    public String getPeso() {
        return peso;
    }

    public void setPeso(String peso) {
        this.peso = peso;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public String getRecepcion() {
        return recepcion;
    }

    public void setRecepcion(String recepcion) {
        this.recepcion = recepcion;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    /**
     * Returns null if a put fails; a null field produces no key, since org.json removes a key
     * whose value is null.
     */
    public JSONObject Json() {
        JSONObject jsono = new JSONObject();
        try {
            jsono.put("fecha_hora", fecha_hora);
            jsono.put("fecha", fecha);
            jsono.put("hora", hora);
            jsono.put("temporada", temporada);
            jsono.put("fundo", fundo);
            jsono.put("zona", zona);
            jsono.put("capataz", capataz);
            jsono.put("chofer", chofer);
            jsono.put("folio", folio);
            jsono.put("cuartel", cuartel);
            jsono.put("cultivo", cultivo);
            jsono.put("variedad", variedad);
            jsono.put("cantidad", cantidad);
            jsono.put("peso", peso);
            jsono.put("observacion", observacion);
            jsono.put("recepcion", recepcion);
            jsono.put("categoria", categoria);
            return jsono;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * All three keys are required: if any is missing, the database is closed and false is
     * returned; otherwise it returns true even if no row matched.
     */
    public boolean Upadte(JSONObject jsona, Context context) {
        BD_Sofia _Sofia = new BD_Sofia(context);
        SQLiteDatabase BaseDatos = _Sofia.getWritableDatabase();
        String _fecha, _fecha_hora, _hora;
        try {
            // getString throws when the key is absent, so an object built from the summary
            // constructor, which has no fecha_hora, returns false here.
            _fecha_hora = jsona.getString("fecha_hora");
            _fecha = jsona.getString("fecha");
            _hora = jsona.getString("hora");
        } catch (Exception e) {
            BaseDatos.close();
            return false;
        }
        // The subido = 0 guard leaves rows already sent untouched, so a repeated call has no
        // effect.
        BaseDatos.execSQL("UPDATE telvorix_bandeja SET subido = 1 where fecha_hora = ? and  fecha = ? and hora = ? and subido = 0 ", new Object[]{_fecha_hora, _fecha, _hora});
        BaseDatos.close();
        return true;
    }

}
