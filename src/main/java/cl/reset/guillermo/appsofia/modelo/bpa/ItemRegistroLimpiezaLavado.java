/*
 * Holds one inspection record with up to three photo paths, turns it into a JSON payload and
 * resets its stored status in SQLite. Json copies the plain fields, sends each photo under its
 * bare file name and, for each path that points to an existing file, adds an "archivoN" entry.
 * That entry is the photo shrunk with Compressor into a temporary JPEG, encoded by Archivo as a
 * data URI, after which the temporary file is deleted. update takes a JSON object and reads only
 * its "id_interno" entry. It opens the database through BD_Sofia and changes estado from 1 to 0 in
 * table registro_limpieza_lavado for that id.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import app.codec.Base64Encoder;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemRegistroLimpiezaLavado {
    int id_interno;
    int id_predio;
    int frecuencia;
    String fecha_revision;
    String hora;
    String identificacion_bano;
    String tipo_bano;
    String estacion_lavado;
    String ubicacion_bano;
    int n_personas_bano;
    int limpio_sucio;
    String metodo_limpieza;
    String persona_responsable;
    String observaciones;
    String fundo;
    /**
     * update moves the stored value from 1 to 0 for the matching id. Other values stay as they
     * are.
     */
    int estado;
    /**
     * Full paths on disk: Json sends only the last path segment as foto1 to foto3 and reads the
     * files themselves to build archivo1 to archivo3.
     */
    String foto1;
    String foto2;
    String foto3;

    public ItemRegistroLimpiezaLavado() {
    }

    public ItemRegistroLimpiezaLavado(int id_interno, int id_predio, int frecuencia, String fecha_revision, String hora, String identificacion_bano, String tipo_bano, String estacion_lavado, String ubicacion_bano, int n_personas_bano, int limpio_sucio, String metodo_limpieza, String persona_responsable, String observaciones, String fundo, int estado, String foto1, String foto2, String foto3) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.frecuencia = frecuencia;
        this.fecha_revision = fecha_revision;
        this.hora = hora;
        this.identificacion_bano = identificacion_bano;
        this.tipo_bano = tipo_bano;
        this.estacion_lavado = estacion_lavado;
        this.ubicacion_bano = ubicacion_bano;
        this.n_personas_bano = n_personas_bano;
        this.limpio_sucio = limpio_sucio;
        this.metodo_limpieza = metodo_limpieza;
        this.persona_responsable = persona_responsable;
        this.observaciones = observaciones;
        this.fundo = fundo;
        this.estado = estado;
        this.foto1 = foto1;
        this.foto2 = foto2;
        this.foto3 = foto3;
    }

    /**
     * Fills only the listed fields. id_predio, frecuencia, n_personas_bano keep 0, and the other
     * text fields and all three photo paths keep null.
     */
    public ItemRegistroLimpiezaLavado(int id_interno, String fecha_revision, String hora, String identificacion_bano, String ubicacion_bano, int limpio_sucio, int estado) {
        this.id_interno = id_interno;
        this.fecha_revision = fecha_revision;
        this.hora = hora;
        this.identificacion_bano = identificacion_bano;
        this.ubicacion_bano = ubicacion_bano;
        this.limpio_sucio = limpio_sucio;
        this.estado = estado;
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

    public int getFrecuencia() {
        return frecuencia;
    }

    public void setFrecuencia(int frecuencia) {
        this.frecuencia = frecuencia;
    }

    public String getFecha_revision() {
        return fecha_revision;
    }

    public void setFecha_revision(String fecha_revision) {
        this.fecha_revision = fecha_revision;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getIdentificacion_bano() {
        return identificacion_bano;
    }

    public void setIdentificacion_bano(String identificacion_bano) {
        this.identificacion_bano = identificacion_bano;
    }

    public String getTipo_bano() {
        return tipo_bano;
    }

    public void setTipo_bano(String tipo_bano) {
        this.tipo_bano = tipo_bano;
    }

    public String getEstacion_lavado() {
        return estacion_lavado;
    }

    public void setEstacion_lavado(String estacion_lavado) {
        this.estacion_lavado = estacion_lavado;
    }

    public String getUbicacion_bano() {
        return ubicacion_bano;
    }

    public void setUbicacion_bano(String ubicacion_bano) {
        this.ubicacion_bano = ubicacion_bano;
    }

    public int getN_personas_bano() {
        return n_personas_bano;
    }

    public void setN_personas_bano(int n_personas_bano) {
        this.n_personas_bano = n_personas_bano;
    }

    public int getLimpio_sucio() {
        return limpio_sucio;
    }

    public void setLimpio_sucio(int limpio_sucio) {
        this.limpio_sucio = limpio_sucio;
    }

    public String getMetodo_limpieza() {
        return metodo_limpieza;
    }

    public void setMetodo_limpieza(String metodo_limpieza) {
        this.metodo_limpieza = metodo_limpieza;
    }

    public String getPersona_responsable() {
        return persona_responsable;
    }

    public void setPersona_responsable(String persona_responsable) {
        this.persona_responsable = persona_responsable;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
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

    public String getFoto1() {
        return foto1;
    }

    public void setFoto1(String foto1) {
        this.foto1 = foto1;
    }

    public String getFoto2() {
        return foto2;
    }

    public void setFoto2(String foto2) {
        this.foto2 = foto2;
    }

    public String getFoto3() {
        return foto3;
    }

    public void setFoto3(String foto3) {
        this.foto3 = foto3;
    }

    /**
     * context is needed only by Compressor. The result is null if a put throws JSONException,
     * while a failed compression merely drops that photo's "archivoN" key and keeps the rest.
     */
    public JSONObject Json(Context context){
        JSONObject datos = null;
        try {
            datos = new JSONObject();
            datos.put("id_interno", id_interno);
            datos.put("id_predio", id_predio);
            datos.put("frecuencia", frecuencia);
            datos.put("fecha_revision", fecha_revision);
            datos.put("hora", hora);
            datos.put("identificacion_bano", identificacion_bano);
            datos.put("tipo_bano", tipo_bano);
            datos.put("estacion_lavado", estacion_lavado);
            datos.put("ubicacion_bano", ubicacion_bano);
            datos.put("n_personas_bano", n_personas_bano);
            datos.put("limpio_sucio", limpio_sucio);
            datos.put("metodo_limpieza", metodo_limpieza);
            datos.put("persona_responsable", persona_responsable);
            datos.put("observaciones", observaciones);
            datos.put("fundo", fundo);
            datos.put("estado", estado);
            // foto1, foto2 and foto3 must be non-null because split is called on each. Worked
            // example: "/sdcard/Pictures/b1.jpg" gives ["", "sdcard", "Pictures", "b1.jpg"], so
            // "b1.jpg" is sent. An empty path sends "".
            String[] image1 = foto1.split("/");
            if (image1.length >0) {
                datos.put("foto1", image1[image1.length-1]);
            } else {
                // Only an all-slash value such as "/" yields an empty array, since trailing empty
                // parts are dropped. The raw value is then sent.
                datos.put("foto1", foto1);
            }

            String[] image2 = foto2.split("/");
            if (image2.length >0) {
                datos.put("foto2", image2[image2.length-1]);
            } else {
                datos.put("foto2", foto2);
            }

            String[] image3 = foto3.split("/");
            if (image3.length >0) {
                datos.put("foto3", image3[image3.length-1]);
            } else {
                datos.put("foto3", foto3);
            }

            // Each photo is compressed to a temporary file, encoded and the temporary file removed
            try {
                File archivo = new File(foto1);
                // When the path is not an existing file, no "archivo1" key is added at all, unlike
                // the prefix-only value Archivo would return.
                if(archivo.isFile()){
                    // Scales the picture to fit within 640 by 480 and re-encodes it as JPEG at
                    // quality 75. The copy is written to the shared public Pictures directory, so
                    // the uploaded data is the smaller copy, not the original.
                    File compressedImage = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(foto1));
                    datos.put("archivo1", Archivo(compressedImage.getPath()));
                    // Runs only after Archivo has read the copy. Reversing the order would make
                    // Archivo find no file and return only the prefix.
                    compressedImage.delete();
                }
            }catch (IOException e){
                e.printStackTrace();
            }

            try {
                File archivo = new File(foto2);
                // Same steps as for foto1, producing "archivo2" only when foto2 names an existing
                // file.
                if(archivo.isFile()){
                    File compressedImage = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(foto2));
                    datos.put("archivo2", Archivo(compressedImage.getPath()));
                    compressedImage.delete();
                }
            }catch (IOException e){
                e.printStackTrace();
            }

            try {
                File archivo = new File(foto3);
                // Same steps again for foto3 and "archivo3". The three blocks are independent, so
                // any subset of the three keys may be present.
                if(archivo.isFile()) {
                    File compressedImage = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(foto3));
                    datos.put("archivo3", Archivo(compressedImage.getPath()));
                    compressedImage.delete();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        } catch (JSONException e) {
            return null;
        }
        return datos;
    }

    /**
     * Returns false only when "id_interno" cannot be read, closing the database first. Otherwise
     * it returns true even when no row matched, since execSQL reports no row count.
     */
    public boolean update(JSONObject datos, Context context){
        BD_Sofia bdSofia = new BD_Sofia(context);
        SQLiteDatabase db = bdSofia.getWritableDatabase();
        String id;
        try {
            // getString also returns the text form of the int written by Json, and that text is
            // bound to the query's placeholder.
            id = datos.getString("id_interno");
        } catch (Exception e) {
            db.close();
            return false;
        }

        StringBuilder query = new StringBuilder();
        query.append("UPDATE registro_limpieza_lavado");
        query.append(" SET estado = 0");
        query.append(" where id_interno = ?");
        // Restricts the change to rows still at estado 1, so repeating the call for the same id
        // has no further effect.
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
            // A missing path or a directory leaves the bare prefix as the result. Any exception
            // while decoding or encoding is printed and also leaves the prefix.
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
