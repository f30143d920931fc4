/*
 * Holds one field record in plain fields, turns it into a JSON payload and resets its stored
 * status in SQLite. Json copies every field except nombreCuartel into a JSONObject, puts the image
 * under its bare file name and adds an "archivo" entry holding the picture as a JPEG data URI
 * built by Archivo. update reads only "id_interno" from the JSON object it receives, so an object
 * produced by Json is enough for it. It then opens the database through BD_Sofia and changes
 * estado from 1 to 0 in table monitoreo_maleza_hiervas for that id.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import app.codec.Base64Encoder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemMalezaHierbas {
    int id_interno;
    String usuario;
    int id_predio;
    int sitio;
    String fecha;
    String especie;
    String variedad;
    String sector;
    String tipo_maleza;
    double  nivel_desarrollo;
    String observacion;
    String responsable;
    String fecha_creacion;
    String imagen;
    String fundo;
    /**
     * Set only by the eight-argument constructor or setNombreCuartel, and left out of the JSON
     * that Json builds.
     */
    String nombreCuartel;

    /**
     * update switches the stored copy of this value from 1 to 0. Rows holding any other value are
     * left untouched.
     */
    int estado;

    /**
     * The parameter spelled fecha_cracion is stored in fecha_creacion. nombreCuartel is not set
     * here and stays null.
     */
    public ItemMalezaHierbas(int id_interno, String usuario, int id_predio, int sitio, String fecha, String especie, String variedad, String sector, String tipo_maleza, double nivel_desarrollo, String observacion, String responsable, String fecha_cracion, String imagen, String fundo, int estado) {
        this.id_interno = id_interno;
        this.usuario = usuario;
        this.id_predio = id_predio;
        this.sitio = sitio;
        this.fecha = fecha;
        this.especie = especie;
        this.variedad = variedad;
        this.sector = sector;
        this.tipo_maleza = tipo_maleza;
        this.nivel_desarrollo = nivel_desarrollo;
        this.observacion = observacion;
        this.responsable = responsable;
        this.fecha_creacion = fecha_cracion;
        this.imagen = imagen;
        this.fundo = fundo;
        this.estado = estado;
    }

    /**
     * Fills only the listed fields. usuario, id_predio, especie, variedad, observacion,
     * responsable, fecha_creacion, imagen and fundo keep their defaults (0 or null).
     */
    public ItemMalezaHierbas(int id_interno, int sitio, String fecha, String sector, String tipo_maleza, double nivel_desarrollo, int estado, String nombreCuartel) {
        this.id_interno = id_interno;
        this.sitio = sitio;
        this.fecha = fecha;
        this.sector = sector;
        this.tipo_maleza = tipo_maleza;
        this.nivel_desarrollo = nivel_desarrollo;
        this.estado = estado;
        this.nombreCuartel = nombreCuartel;
    }

    public ItemMalezaHierbas() {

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

    public int getSitio() {
        return sitio;
    }

    public void setSitio(int sitio) {
        this.sitio = sitio;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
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

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public String getTipo_maleza() {
        return tipo_maleza;
    }

    public void setTipo_maleza(String tipo_maleza) {
        this.tipo_maleza = tipo_maleza;
    }

    public double getNivel_desarrollo() {
        return nivel_desarrollo;
    }

    public void setNivel_desarrollo(double nivel_desarrollo) {
        this.nivel_desarrollo = nivel_desarrollo;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public String getResponsable() {
        return responsable;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
    }

    public String getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(String fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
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
     * Returns null instead of a partial object if any put throws JSONException. Key names match
     * the field names, plus the extra "archivo" key.
     */
    public JSONObject Json(){
        JSONObject datos = null;
        try {
            datos = new JSONObject();
            datos.put("id_interno", id_interno);
            datos.put("usuario", usuario);
            datos.put("id_predio", id_predio);
            datos.put("sitio", sitio);
            datos.put("fecha", fecha);
            datos.put("especie", especie);
            datos.put("variedad", variedad);
            datos.put("sector", sector);
            datos.put("tipo_maleza", tipo_maleza);
            // org.json rejects a NaN or infinite double with JSONException, which makes the whole
            // method return null.
            datos.put("nivel_desarrollo", nivel_desarrollo);
            datos.put("observacion", observacion);
            datos.put("responsable", responsable);
            datos.put("fecha_creacion", fecha_creacion);
            // imagen must be non-null here because split is called on it. Worked example:
            // "/storage/fotos/m1.jpg" splits into ["", "storage", "fotos", "m1.jpg"], so "m1.jpg"
            // is sent. An empty string gives [""] and sends "".
            String[] image = imagen.split("/");
            if (image.length >0) {
                datos.put("imagen", image[image.length-1]);
            } else {
                // Reached only when split returns an empty array, as for "/" alone, because
                // trailing empty strings are dropped. The raw value is then sent unchanged.
                datos.put("imagen", imagen);
            }
            datos.put("fundo", fundo);
            datos.put("estado", estado);
            // Uses the full path, not the trimmed name, so Archivo can find the file on disk.
            datos.put("archivo", Archivo(imagen));
        } catch (JSONException e) {
            return null;
        }
        return datos;
    }
    /**
     * Returns false only when "id_interno" cannot be read. Otherwise it returns true whether or
     * not a row matched, because execSQL reports no row count.
     */
    public boolean update(JSONObject datos, Context context){
        BD_Sofia bdSofia = new BD_Sofia(context);
        SQLiteDatabase db = bdSofia.getWritableDatabase();
        String id;
        try {
            // org.json getString also turns a numeric value into its text, so an int id_interno
            // written by Json works here.
            id = datos.getString("id_interno");
        } catch (Exception e) {
            return false;
        }

        StringBuilder query = new StringBuilder();
        query.append("UPDATE monitoreo_maleza_hiervas");
        query.append(" SET estado = 0");
        query.append(" where id_interno = ?");
        // Limits the change to rows whose estado is still 1, so a second call with the same id
        // changes nothing.
        query.append(" and estado = 1");
        db.execSQL(query.toString(), new Object[]{id});
        db.close();
        return true;
    }

    // Encodes the image at the given path as a JPEG data URI; only the prefix if there is no file
    private String Archivo(String fileImage){

        String imagenCodificada = "data:image/jpeg;base64,";

        try {
            File imagefile = new File(fileImage);
            // isFile is false for a missing path or a directory, so the method then returns only
            // the prefix with no data.
            if (imagefile.isFile()) {
                Bitmap image_bitmap = BitmapFactory.decodeFile(fileImage);
                imagenCodificada = "data:image/jpeg;base64," + Base64Encoder.encode(image_bitmap);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return imagenCodificada;
    }

}
