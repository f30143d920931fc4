/*
 * Holds one record of the cloracion_agua table, serializes it to JSON with its signature image
 * attached, and switches the matching local row from estado 1 to 0. Json sends the signature path
 * reduced to its file name under firma, and the image itself as a base64 data URI under archivo.
 * Archivo reads that image straight from disk without compression. nombreCuartel is set only by
 * the second constructor and is never written to the JSON.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import app.codec.Base64Encoder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemCloracionAgua {
    //Propiedades
    int id_interno,frecuencia,id_predio,estado;
    String sitio,supervisor,obs,nombre,firma,usuario,fundo,fecha,fecha_hora,nombreCuartel;

    //Constructor
    public ItemCloracionAgua(int id_interno, String sitio, String supervisor,
                                int frecuencia, String obs, String nombre,
                                String firma, String fecha, String usuario,
                                int id_predio, String fundo, int estado,String fecha_hora) {
        // nombreCuartel is not among these parameters, so it stays null for objects built here.
        this.id_interno = id_interno;
        this.sitio = sitio;
        this.supervisor = supervisor;
        this.frecuencia = frecuencia;
        this.obs = obs;
        this.nombre = nombre;
        this.firma = firma;
        this.fecha = fecha;
        this.usuario = usuario;
        this.id_predio = id_predio;
        this.fundo = fundo;
        this.estado = estado;
        this.fecha_hora=fecha_hora;
    }

    public ItemCloracionAgua() {
    }

    /**
     * Leaves nombre, firma, usuario and fundo null and id_predio at 0, and fills nombreCuartel,
     * which Json does not send.
     */
    public ItemCloracionAgua(int id_interno, String sitio, String supervisor, int frecuencia, String obs, String fecha, int estado, String fecha_hora, String nombreCuartel) {
        this.id_interno = id_interno;
        this.sitio = sitio;
        this.supervisor = supervisor;
        this.frecuencia = frecuencia;
        this.obs = obs;
        this.fecha = fecha;
        this.estado = estado;
        this.fecha_hora=fecha_hora;
        this.nombreCuartel=nombreCuartel;
    }

    //Getters & Setters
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

    public String getSitio() {
        return sitio;
    }

    public void setSitio(String sitio) {
        this.sitio = sitio;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public int getFrecuencia() {
        return frecuencia;
    }

    public void setFrecuencia(int frecuencia) {
        this.frecuencia = frecuencia;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getFirma() {
        return firma;
    }

    public void setFirma(String firma) {
        this.firma = firma;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public int getId_predio() {
        return id_predio;
    }

    public void setId_predio(int id_predio) {
        this.id_predio = id_predio;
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

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    //JSON
    public JSONObject Json() {

        // A JSONException from any put returns null instead of a partial object. Keys whose value
        // is null are left out, because put with null removes the key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id_interno", id_interno);
            jsonObject.put("sitio", sitio);
            jsonObject.put("supervisor", supervisor);
            jsonObject.put("frecuencia", frecuencia);
            jsonObject.put("obs", obs);
            jsonObject.put("nombre", nombre);
            //Solo se envia el nombre del archivo de la firma, sin la ruta
            String[] f = firma.split("/");
            String auxTextoString;
            if (f.length > 0) {
                auxTextoString = f[f.length - 1];
            } else {
                auxTextoString = firma;
            }
            jsonObject.put("firma", auxTextoString);
            jsonObject.put("fecha", fecha);
            jsonObject.put("usuario", usuario);
            jsonObject.put("id_predio", id_predio);
            jsonObject.put("fundo", fundo);
            jsonObject.put("estado", estado);
            jsonObject.put("fecha_hora", fecha_hora);
            // archivo is always present. When firma does not name an existing file, it holds only
            // the data URI prefix with nothing after it.
            jsonObject.put("archivo", Archivo(firma));
            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

    //Actualizar estado en la BD
    public boolean update(JSONObject jsonObjectRequest, Context context) {
        // Opens a fresh writable connection on each call; it is closed after the update.
        BD_Sofia bdLogin = new BD_Sofia(context);
        SQLiteDatabase sqLiteDatabase = bdLogin.getWritableDatabase();
        String _id_interno;
        try {
            // A missing id_interno makes the method return false before any SQL runs.
            _id_interno = jsonObjectRequest.getString("id_interno");
        } catch (Exception e) {
            return false;
        }
        // Only rows with estado 1 switch to 0. true is returned whether or not a row matched,
        // since execSQL gives no count.
        sqLiteDatabase.execSQL("UPDATE cloracion_agua SET estado = 0 where id_interno = ? and estado = 1",
                new Object[]{_id_interno});
        sqLiteDatabase.close();
        return true;
    }

    private String Archivo(String imagenURL) {
        // Default result when the file is absent or reading fails: the prefix alone.
        String fileBase64 = "data:image/jpeg;base64,";
        try {
            File file = new File(imagenURL);
            if (file.isFile()) {
                // The prefix always says image/jpeg, whatever format the file at the given path
                // was saved in, because the file is decoded to a bitmap before encoding.
                fileBase64 = "data:image/jpeg;base64," + Base64Encoder.encode(BitmapFactory.decodeFile(imagenURL));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileBase64;
    }
}
