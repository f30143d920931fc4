/*
 * Holds one row of the cloracion_agua_detalle table and serializes its eleven non-constructor-only
 * fields to JSON with no file handling. update takes a JSON object carrying id_interno and,
 * through the BD_Sofia helper, switches the matching local row from estado 1 to 0.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemCloracionAguaDetalle {
    //Propiedades
    int id_interno,id_predio,estado;
    /**
     * id_padre is text while id_interno is an int, so Json sends id_padre as a JSON string.
     */
    String id_padre,usuario,fecha_muestra,punto_muestra,responsable,fundo;
    /**
     * medicion and nueva_medicion are sent as JSON numbers; a value never set goes out as 0.0.
     */
    double medicion,nueva_medicion;

    //Getters & Setters
    public int getId_interno() {
        return id_interno;
    }

    public void setId_interno(int id_interno) {
        this.id_interno = id_interno;
    }

    public String getId_padre() {
        return id_padre;
    }

    public void setId_padre(String id_padre) {
        this.id_padre = id_padre;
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

    public String getFecha_muestra() {
        return fecha_muestra;
    }

    public void setFecha_muestra(String fecha_muestra) {
        this.fecha_muestra = fecha_muestra;
    }

    public String getPunto_muestra() {
        return punto_muestra;
    }

    public void setPunto_muestra(String punto_muestra) {
        this.punto_muestra = punto_muestra;
    }

    public double getMedicion() {
        return medicion;
    }

    public void setMedicion(double medicion) {
        this.medicion = medicion;
    }

    public double getNueva_medicion() {
        return nueva_medicion;
    }

    public void setNueva_medicion(double nueva_medicion) {
        this.nueva_medicion = nueva_medicion;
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

    //Constructor
    public ItemCloracionAguaDetalle(int id_interno, String id_padre, int id_predio,
                                    String usuario, String fecha_muestra, String punto_muestra,
                                    double medicion, double nueva_medicion, String responsable,
                                    String fundo, int estado) {
        // Sets every field that Json sends.
        this.id_interno = id_interno;
        this.id_padre = id_padre;
        this.id_predio = id_predio;
        this.usuario = usuario;
        this.fecha_muestra = fecha_muestra;
        this.punto_muestra = punto_muestra;
        this.medicion = medicion;
        this.nueva_medicion = nueva_medicion;
        this.responsable = responsable;
        this.fundo = fundo;
        this.estado = estado;
    }

    public ItemCloracionAguaDetalle() {
    }

    public ItemCloracionAguaDetalle(int id_interno, String id_padre, String fecha_muestra, String punto_muestra, double medicion, double nueva_medicion, String responsable, int estado) {
        // Shorter constructor. id_predio stays 0 and usuario and fundo stay null, so Json on such
        // an object sends 0 for id_predio and leaves out the usuario and fundo keys.
        this.id_interno = id_interno;
        this.id_padre = id_padre;
        this.fecha_muestra = fecha_muestra;
        this.punto_muestra = punto_muestra;
        this.medicion = medicion;
        this.nueva_medicion = nueva_medicion;
        this.responsable = responsable;
        this.estado = estado;
    }

    //JSON
    public JSONObject Json() {

        // A field holding null does not appear in the output, because put with a null value
        // removes the key. Any JSONException returns null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id_interno", id_interno);
            jsonObject.put("id_padre", id_padre);
            jsonObject.put("id_predio", id_predio);
            jsonObject.put("usuario", usuario);
            jsonObject.put("fecha_muestra", fecha_muestra);
            jsonObject.put("punto_muestra", punto_muestra);
            jsonObject.put("medicion", medicion);
            jsonObject.put("nueva_medicion", nueva_medicion);
            jsonObject.put("responsable", responsable);
            jsonObject.put("fundo", fundo);
            jsonObject.put("estado", estado);
            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

    //Actualizar estado en la BD
    public boolean update(JSONObject jsonObjectRequest, Context context) {
        // A new helper and writable connection are opened on each call and closed after the
        // update.
        BD_Sofia bdLogin = new BD_Sofia(context);
        SQLiteDatabase sqLiteDatabase = bdLogin.getWritableDatabase();
        String _id_interno;
        try {
            // Returns false when id_interno is absent, before any SQL runs. A numeric value is
            // read back as its text form.
            _id_interno = jsonObjectRequest.getString("id_interno");
        } catch (Exception e) {
            return false;
        }
        // Only rows at estado 1 move to 0, so a second call for the same id changes nothing. true
        // is returned even when no row had that id.
        sqLiteDatabase.execSQL("UPDATE cloracion_agua_detalle SET estado = 0 where id_interno = ? and estado = 1",
                new Object[]{_id_interno});
        sqLiteDatabase.close();
        return true;
    }
}
