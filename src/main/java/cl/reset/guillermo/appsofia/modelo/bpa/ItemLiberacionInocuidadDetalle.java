/*
 * Holds one liberacion_inocuidad_especies record, turns it into a flat JSONObject, and resets the
 * estado of its stored row. Json copies all nine fields with no file handling. update takes a JSON
 * carrying id_interno, opens the database through BD_Sofia and changes that row's estado from 1 to
 * 0.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemLiberacionInocuidadDetalle {
    int id_interno, id_predio, estado;
    /**
     * id_padre is a String, unlike the int id_interno, and Json passes it through exactly as
     * stored.
     */
    String id_padre, usuario, especie, variedad, cuartel, fundo;

    public ItemLiberacionInocuidadDetalle(int id_interno, int id_predio, String id_padre, String usuario, String especie, String variedad, String cuartel, String fundo, int estado) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.id_padre = id_padre;
        this.usuario = usuario;
        this.especie = especie;
        this.variedad = variedad;
        this.cuartel = cuartel;
        this.fundo = fundo;
        this.estado = estado;
    }

    /**
     * Short form that leaves id_predio at 0 and usuario and fundo null; Json then leaves those two
     * keys out.
     */
    public ItemLiberacionInocuidadDetalle(int id_interno, String id_padre, String especie, String variedad, String cuartel, int estado) {
        this.id_interno = id_interno;
        this.id_padre = id_padre;
        this.especie = especie;
        this.variedad = variedad;
        this.cuartel = cuartel;
        this.estado = estado;
    }

    public ItemLiberacionInocuidadDetalle(){}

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

    public String getId_padre() {
        return id_padre;
    }

    public void setId_padre(String id_padre) {
        this.id_padre = id_padre;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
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

    public String getCuartel() {
        return cuartel;
    }

    public void setCuartel(String cuartel) {
        this.cuartel = cuartel;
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
     * Needs no Context because no files are read. Returns null if any put throws JSONException.
     */
    public JSONObject Json(){
        JSONObject json = new JSONObject();
        try{

            json.put("id_interno", id_interno);
            json.put("id_predio", id_predio);
            // In Android's org.json, a null String removes the key instead of storing a null, so
            // unset text fields are absent from the object.
            json.put("id_padre", id_padre);
            json.put("usuario", usuario);
            json.put("especie", especie);
            json.put("variedad", variedad);
            json.put("cuartel", cuartel);
            json.put("fundo", fundo);
            json.put("estado", estado);

        }catch(JSONException e){
            json = null;
        }
        return json;
    }

    /**
     * Uses only id_interno from the given JSON. Returns false if the key is missing, after closing
     * the database; otherwise it returns true whether or not a row matched.
     */
    public boolean update(JSONObject json, Context context){
        BD_Sofia sofia = new BD_Sofia(context);
        SQLiteDatabase db = sofia.getWritableDatabase();
        String id_interno;
        try{
            id_interno = json.getString("id_interno");
        }catch(Exception e){
            db.close();
            return false;
        }
        // Only rows still at estado 1 change, so calling this again for the same id has no further
        // effect. The id goes in as a bind argument.
        db.execSQL("UPDATE liberacion_inocuidad_especies SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id_interno});
        db.close();
        return true;
    }
}
