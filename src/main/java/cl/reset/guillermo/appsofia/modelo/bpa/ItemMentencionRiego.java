/*
 * Holds one work record in plain fields, turns it into a JSON payload and resets its stored status
 * in SQLite. Json puts fourteen fields into a JSONObject under keys equal to their names, leaving
 * out nombreCuartel, and sends no image data. update takes a JSON object and reads only its
 * "id_interno" entry. It then opens the database through BD_Sofia and changes estado from 1 to 0
 * in table mantencion_riego_tecnificado for that id.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemMentencionRiego {
    int id_interno;
    int id_predio;
    String usuario;
    String fecha_creacion;
    String sitio_ubicacion;
    String supervisor;
    String fecha;
    String n_sala;
    String centro_costo;
    int tipo_trabajo;
    String trabajo_realizado;
    String responsable;
    String fundo;
    /**
     * Set only by the eight-argument constructor or setNombreCuartel, and not included by Json.
     */
    String nombreCuartel;
    /**
     * update moves the stored value from 1 to 0. Any other stored value is not touched by it.
     */
    int estado;

    /**
     * nombreCuartel is not a parameter here and stays null.
     */
    public ItemMentencionRiego(int id_interno, int id_predio, String usuario, String fecha_creacion, String sitio_ubicacion, String supervisor, String fecha, String n_sala, String centro_costo, int tipo_trabajo, String trabajo_realizado, String responsable, String fundo, int estado) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.usuario = usuario;
        this.fecha_creacion = fecha_creacion;
        this.sitio_ubicacion = sitio_ubicacion;
        this.supervisor = supervisor;
        this.fecha = fecha;
        this.n_sala = n_sala;
        this.centro_costo = centro_costo;
        this.tipo_trabajo = tipo_trabajo;
        this.trabajo_realizado = trabajo_realizado;
        this.responsable = responsable;
        this.fundo = fundo;
        this.estado = estado;
    }

    /**
     * Fills only the listed fields. id_predio keeps its default of 0, and usuario, fecha_creacion,
     * centro_costo, trabajo_realizado, responsable and fundo keep null.
     */
    public ItemMentencionRiego(int id_interno, String sitio_ubicacion, String supervisor, String fecha, String n_sala, int tipo_trabajo,int estado, String nombreCuartel) {
        this.id_interno = id_interno;
        this.sitio_ubicacion = sitio_ubicacion;
        this.supervisor = supervisor;
        this.fecha = fecha;
        this.n_sala = n_sala;
        this.tipo_trabajo = tipo_trabajo;
        this.estado = estado;
        this.nombreCuartel = nombreCuartel;
    }

    public ItemMentencionRiego() {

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

    public String getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(String fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }

    public String getSitio_ubicacion() {
        return sitio_ubicacion;
    }

    public void setSitio_ubicacion(String sitio_ubicacion) {
        this.sitio_ubicacion = sitio_ubicacion;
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

    public String getN_sala() {
        return n_sala;
    }

    public void setN_sala(String n_sala) {
        this.n_sala = n_sala;
    }

    public String getCentro_costo() {
        return centro_costo;
    }

    public void setCentro_costo(String centro_costo) {
        this.centro_costo = centro_costo;
    }

    public int getTipo_trabajo() {
        return tipo_trabajo;
    }

    public void setTipo_trabajo(int tipo_trabajo) {
        this.tipo_trabajo = tipo_trabajo;
    }

    public String getTrabajo_realizado() {
        return trabajo_realizado;
    }

    public void setTrabajo_realizado(String trabajo_realizado) {
        this.trabajo_realizado = trabajo_realizado;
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
     * Builds the object in field order and returns null rather than a partial object if a put
     * throws JSONException.
     */
    public JSONObject Json(){
        JSONObject datos = null;
        try {
            datos = new JSONObject();
            datos.put("id_interno", id_interno);
            datos.put("id_predio", id_predio);
            datos.put("usuario", usuario);
            datos.put("fecha_creacion", fecha_creacion);
            datos.put("sitio_ubicacion", sitio_ubicacion);
            datos.put("supervisor", supervisor);
            datos.put("fecha", fecha);
            datos.put("n_sala", n_sala);
            datos.put("centro_costo", centro_costo);
            datos.put("tipo_trabajo", tipo_trabajo);
            datos.put("trabajo_realizado", trabajo_realizado);
            datos.put("responsable", responsable);
            datos.put("fundo", fundo);
            datos.put("estado", estado);
        } catch (JSONException e) {
            return null;
        }
        return datos;
    }

    /**
     * Returns false only when "id_interno" is missing or unreadable. Otherwise it returns true
     * whether or not a row matched, since execSQL gives no count of changed rows.
     */
    public boolean update(JSONObject datos, Context context){
        BD_Sofia bdSofia = new BD_Sofia(context);
        SQLiteDatabase db = bdSofia.getWritableDatabase();
        String id;
        try {
            // getString also accepts the int that Json writes and returns its text form, which is
            // bound as the query parameter.
            id = datos.getString("id_interno");
        } catch (Exception e) {
            return false;
        }

        StringBuilder query = new StringBuilder();
        query.append("UPDATE mantencion_riego_tecnificado");
        query.append(" SET estado = 0");
        query.append(" where id_interno = ?");
        // Matches only rows still at estado 1, so repeating the call for the same id leaves the
        // table as it is.
        query.append(" and estado = 1");
        db.execSQL(query.toString(), new Object[]{id});
        // Closed here because each call opens its own helper and database.
        db.close();
        return true;
    }
}
