/*
 * Holds one alert record for the alerta_registro table, turns it into a JSON object for sending,
 * and afterwards marks the row as sent. Json copies all nine string fields. Update reads id_alerta
 * back from a JSON object, such as the one Json returns, and sets subido to 1 on that row.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertaRegistro {

    /**
     * Key of the alert row, which Update matches against id_alerta. Fields are package-private, so
     * classes in this package can read and set them directly.
     */
    String id_alerta;
    String fecha_hora;
    String fecha;
    String hora;
    String contenido;
    String usuario;
    String campo;
    String modulo_origen;
    String destinatario;

    public AlertaRegistro(String id_alerta, String fecha_hora, String fecha, String hora, String contenido, String usuario, String campo, String modulo_origen, String destinatario) {
        this.id_alerta = id_alerta;
        this.fecha_hora = fecha_hora;
        this.fecha = fecha;
        this.hora = hora;
        this.contenido = contenido;
        this.usuario = usuario;
        this.campo = campo;
        this.modulo_origen = modulo_origen;
        this.destinatario = destinatario;
    }

    public AlertaRegistro() {
    }

    public String getId_alerta() {
        return id_alerta;
    }

    public void setId_alerta(String id_alerta) {
        this.id_alerta = id_alerta;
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

    public String getContenido() {
        return contenido;
    }

    public void setContenido(String contenido) {
        this.contenido = contenido;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getModulo_origen() {
        return modulo_origen;
    }

    public void setModulo_origen(String modulo_origen) {
        this.modulo_origen = modulo_origen;
    }

    public String getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(String destinatario) {
        this.destinatario = destinatario;
    }


    /**
     * Returns null if a put fails. Null fields are left out of the object, since org.json removes
     * a key whose value is null.
     */
    public JSONObject Json() {
        JSONObject jsono = new JSONObject();
        try {
            jsono.put("id_alerta", id_alerta);
            jsono.put("fecha_hora", fecha_hora);
            jsono.put("fecha", fecha);
            jsono.put("hora", hora);
            jsono.put("contenido", contenido);
            jsono.put("usuario", usuario);
            jsono.put("campo", campo);
            jsono.put("modulo_origen", modulo_origen);
            jsono.put("destinatario", destinatario);
            return jsono;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns false when id_alerta is missing, after closing the database; it returns true even if
     * no row matched.
     */
    public boolean Update(JSONObject jsona, Context context) {
        BD_Sofia _Sofia = new BD_Sofia(context);
        SQLiteDatabase BaseDatos = _Sofia.getWritableDatabase();

        try {
            // The current subido value is not checked, so a row already at 1 is simply set to 1
            // again.
            BaseDatos.execSQL("UPDATE alerta_registro SET subido = 1 where id_alerta= ?", new Object[]{jsona.getString("id_alerta")});
            BaseDatos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            BaseDatos.close();
            return false;
        }

    }
}
