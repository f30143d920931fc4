/*
 * Holds one stored photo record, turns it into an upload payload and then marks its row in
 * recomendacion_fotos as uploaded. Json reads the image file named by foto and can shrink it with
 * Compressor first. Archivo embeds the image as a base64 data URI next to the record's metadata.
 * Upadte reads only the id_foto key, which Json supplies, so Json's result can be handed to it
 * unchanged.
 */
package cl.reset.guillermo.appsofia.modelo.asesor;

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

public class Recomendacion_Fotos {
    private int id_foto, n_foto;
    /**
     * foto is a file path, not image data; Json opens it and includes the picture only when the
     * path names an existing file.
     */
    private String fecha_hora,foto, obser;
    private String nombre_archivo;
    private int predio;
    private String fundo;
    /**
     * Chooses how Json sends the image: 0 sends a shrunk JPEG copy, and any other value encodes
     * the file at foto directly.
     */
    private int opcFoto;
    private String longitud;
    private String latitud;

    public Recomendacion_Fotos() {
    }

    public Recomendacion_Fotos(int id_foto, int n_foto, String fecha_hora, String foto, String obser, String nombre_archivo, int predio, String fundo, int opcFoto, String longitud, String latitud) {
        this.id_foto = id_foto;
        this.n_foto = n_foto;
        this.fecha_hora = fecha_hora;
        this.foto = foto;
        this.obser = obser;
        this.nombre_archivo = nombre_archivo;
        this.predio = predio;
        this.fundo = fundo;
        this.opcFoto = opcFoto;
        this.longitud = longitud;
        this.latitud = latitud;
    }

    public int getN_foto() {
        return n_foto;
    }

    public void setN_foto(int n_foto) {
        this.n_foto = n_foto;
    }

    public int getId_foto() {
        return id_foto;
    }

    public void setId_foto(int id_foto) {
        this.id_foto = id_foto;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getObser() {
        return obser;
    }

    public String getNombre_archivo() {
        return nombre_archivo;
    }

    public void setNombre_archivo(String nombre_archivo) {
        this.nombre_archivo = nombre_archivo;
    }

    public void setObser(String obser) {
        this.obser = obser;
    }

    public int getPredio() {
        return predio;
    }

    public void setPredio(int predio) {
        this.predio = predio;
    }

    public String getFundo() {
        return fundo;
    }

    public void setFundo(String fundo) {
        this.fundo = fundo;
    }


    /**
     * Builds the upload payload and returns null only if a put throws JSONException. A failure
     * while compressing drops just the foto key, and the remaining fields are still added.
     */
    public JSONObject Json(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("id_foto", id_foto);
            json.put("n_foto", n_foto);
            json.put("fecha_hora", fecha_hora);
            json.put("predio", predio);
            json.put("fundo", fundo);
            try {
                File archivo = new File(foto);
                // When the path is not an existing file, the foto key is left out entirely rather
                // than sent empty.
                if (archivo.isFile()) {
                    // Compressor writes its output into the public Pictures directory, so the copy
                    // has to be removed after encoding or each call would leave a file behind.
                    if (opcFoto == 0) {
                        // Compress to a temporary file, encode it and then delete it
                        File compressedImageFile = new Compressor(context)
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .compressToFile(archivo);
                        json.put("foto", Archivo(compressedImageFile.getPath()));
                        // Deleted only after Archivo has finished reading it; the original file at
                        // foto is left in place.
                        compressedImageFile.delete();
                    } else {
                        json.put("foto", Archivo(foto));
                    }
                }
            } catch (IOException e) {
                // An IOException from compression lands here, so the payload is still built, just
                // without the foto key.
                e.printStackTrace();
            }

            json.put("obser", obser);
            json.put("nombre_archivo", nombre_archivo);
            json.put("opc",opcFoto);
            json.put("longitud", longitud);
            json.put("latitud", latitud);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
    /**
     * Marks the photo row as uploaded using the id_foto key of a payload from Json. Returns false
     * only when that key cannot be read, and true even when no row matched.
     */
    public boolean Upadte(JSONObject json, Context context) {
        BD_Sofia db = new BD_Sofia(context);
        SQLiteDatabase dbw = db.getWritableDatabase();
        String id = "";
        try {
            // Json stores id_foto as an int; getString reads it back as text for the bound query
            // parameter.
            id = json.getString("id_foto");
        } catch (Exception e) {
            return false;
        }
        // The subido = 0 guard makes repeated calls harmless, because a row already at 1 is not
        // touched again.
        dbw.execSQL("UPDATE recomendacion_fotos SET subido = 1 where id_foto = ? and subido = 0", new Object[]{id});
        dbw.close();
        return true;
    }



    /**
     * Decodes the file into a Bitmap, base64-encodes it and prefixes a JPEG data URI header. Any
     * exception yields the header with an empty payload instead of null.
     */
    private String Archivo(String foto) {
        try {
            final String encodedBase64 = Base64Encoder.encode(BitmapFactory.decodeFile(foto));
            return "data:image/jpeg;base64," + encodedBase64;
        } catch (Exception e) {
            e.printStackTrace();
            return "data:image/jpeg;base64,";
        }
    }

}
