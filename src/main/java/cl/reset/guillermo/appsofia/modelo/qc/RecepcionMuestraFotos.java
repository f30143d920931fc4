/*
 * Holds one sample photo record and prepares it for upload. Json reads the image at the path in
 * foto, shrinks it into a temporary JPEG, embeds that through Archivo as a base64 data URI and
 * deletes the temporary copy. Upadte later flags the recepcion_muestra_fotos row whose id_foto is
 * in that JSON.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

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

public class RecepcionMuestraFotos {
    int id_foto;
    int n_foto;
    String fecha_hora;
    String foto;
    String obser;


    public RecepcionMuestraFotos() {
    }

    public RecepcionMuestraFotos(int id_foto, int n_foto, String fecha_hora, String foto, String obser) {
        this.id_foto = id_foto;
        this.n_foto = n_foto;
        this.fecha_hora = fecha_hora;
        this.foto = foto;
        this.obser = obser;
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

    public void setObser(String obser) {
        this.obser = obser;
    }
    public JSONObject Json(Context context){
        JSONObject json=new JSONObject();
        try {
            json.put("id_foto",id_foto);
            json.put("n_foto",n_foto);
            json.put("fecha_hora",fecha_hora);
            json.put("obser",obser);
            try {
                File the_File=new File(foto);
                // When the path is not a regular file, the "foto" key is left out, but the rest of
                // the payload is still built.
                if(the_File.isFile()) {
                    // Scales the image to fit within 640 by 480, writes a quality-75 JPEG into the
                    // public Pictures directory and returns that new file.
                    File compressedImageFile = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(foto));
                    json.put("foto", Archivo(compressedImageFile.getPath()));
                    // The compressed copy is needed only for encoding, so it is deleted once its
                    // text is in the JSON.
                    compressedImageFile.delete();
                }
            } catch (IOException e) {
                // A compression failure is only logged, and the payload goes out without a "foto"
                // key.
                e.printStackTrace();
            }
            // Takes the text after the first "Image/", so ".../Image/a.jpg" gives "a.jpg". A path
            // without "Image/" makes index 1 throw ArrayIndexOutOfBoundsException, which this
            // catch does not handle.
            json.put("nombre_archivo",foto.split("Image/")[1]);
        } catch (JSONException e) {
            return null;
        }
        return json;
    }
    public boolean Upadte(JSONObject json, Context context) {
        BD_Sofia bd = new BD_Sofia(context);
        SQLiteDatabase db = bd.getWritableDatabase();
        String id;
        try {
            id = json.getString("id_foto");
        } catch (Exception e) {
            return false;
        }
        db.execSQL("UPDATE recepcion_muestra_fotos SET subido = 1 where id_foto = ? and subido = 0", new Object[]{id});
        db.close();
        return true;
    }
    /**
     * Decodes the file to a Bitmap and puts a JPEG data-URI header in front of its base64 text. On
     * any exception it returns just the header with no data.
     */
    public String Archivo(String foto){
        String archivo="data:image/jpeg;base64,";
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(foto);
            return archivo+ Base64Encoder.encode(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return "data:image/jpeg;base64,";
        }
    }
}
