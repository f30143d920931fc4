/*
 * Models one worker's attendance at a talk, identified by rut and name, with a signature held as a
 * file path (firma) and optionally as a Bitmap. Json(context) serializes the identity fields. It
 * also compresses the signature file into a temporary JPEG, embeds it as a base64 data URI under
 * "archivo", deletes the temporary copy and keeps only the file name under "firma". Upadte(json,
 * context) marks the matching charlas_trabajador row from estado 1 to 0.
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

public class Charlas_Trabajadores {
    private int id_charlas_t;
    private String fecha_hora;
    private String rut;
    private String nombre;
    /**
     * Holds a file path to the signature image; Json() reads it both as a file and as text, so it
     * is expected to be a path or "".
     */
    private String firma;
    private String apellidos;
    /**
     * In-memory signature image; Json() never reads it, it uses the firma path instead.
     */
    private Bitmap Imagefirma;

    public Charlas_Trabajadores(int id_charlas_t, String fecha_hora, String rut, String firma, String nombre) {
        this.id_charlas_t = id_charlas_t;
        this.fecha_hora = fecha_hora;
        this.rut = rut;
        this.nombre = nombre;
        this.firma = firma;
    }

    /**
     * This constructor sets no id, so id_charlas_t stays 0.
     */
    public Charlas_Trabajadores(String fecha_hora, String rut, String nombre, String apellidos,Bitmap Imagefirma,String firma) {
        this.fecha_hora = fecha_hora;
        this.rut = rut;
        this.nombre = nombre;
        this.apellidos = apellidos;
        this.Imagefirma = Imagefirma;
        this.firma = firma;
    }

    public Charlas_Trabajadores(){}

    public Bitmap getImagefirma() {
        return Imagefirma;
    }

    public void setImagefirma(Bitmap imagefirma) {
        Imagefirma = imagefirma;
    }

    /**
     * Same field as getId_charlas_t/setId_charlas_t below; both accessor pairs read and write
     * id_charlas_t.
     */
    public int getid_charlas_t() {
        return id_charlas_t;
    }

    public void setid_charlas_t(int id_charlas_t) {
        this.id_charlas_t = id_charlas_t;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public String getRut() {
        return rut;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public int getId_charlas_t() {
        return id_charlas_t;
    }

    public void setId_charlas_t(int id_charlas_t) {
        this.id_charlas_t = id_charlas_t;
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

    public String getApellidos() {
        return apellidos;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }


    /**
     * Builds the upload JSON; apellidos is not written, and the image step needs a Context for the
     * compressor.
     */
    public JSONObject Json(Context context){
        JSONObject json = new JSONObject();
        try {
            json.put("id_charlas_t",this.id_charlas_t);
            json.put("fecha_hora",this.fecha_hora);
            json.put("rut",this.rut);
            json.put("nombre",this.nombre);
            try {
                File file = new File(firma);
                // Skips the image step when the path does not name an existing regular file, for
                // example "" or a deleted file; "archivo" is then absent.
                if (file.isFile()) {
                    Compressor compressor = new Compressor(context);
                    // Scales the image to at most 640x480 and re-encodes it as JPEG at quality 75
                    // into the public Pictures directory.
                    compressor.setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath());

                    File imagenFile = compressor.compressToFile(new File(firma));
                    // Archivo re-reads the compressed file, so the delete must come after this
                    // line.
                    json.put("archivo", Archivo(imagenFile.getPath()));
                    // Removes only the compressed copy; the original file at firma is left in
                    // place.
                    imagenFile.delete();
                }
            }catch (IOException e){
                // A compression failure is printed and swallowed, so the JSON still comes back,
                // just without "archivo".
                e.printStackTrace();
            }
            if (!this.firma.equals("")) {
                // Keeps only the last path segment, for example "/sdcard/Pictures/f12.jpg" gives
                // "f12.jpg".
                String url[] = this.firma.split("/");
                json.put("firma", url[url.length - 1]);
            }else
                json.put("firma","");

        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    /**
     * Reads "id_charlas_t" from the given JSON and returns false if it is missing.
     */
    public boolean Upadte(JSONObject json, Context context){
        BD_Sofia bd = new BD_Sofia(context);
        SQLiteDatabase sql = bd.getWritableDatabase();
        String id_charla_t="";
        try {
            id_charla_t = json.getString("id_charlas_t");
        }catch (Exception e){
            sql.close();
            return false;
        }
        // Only rows still at estado 1 change, so a second call for the same id does nothing.
        sql.execSQL("UPDATE charlas_trabajador SET estado = 0 where id_charlas_t=? and estado = 1", new Object[]{id_charla_t});
        sql.close();
        return true;
    }

    /**
     * Decodes the file into a Bitmap and returns it as a JPEG data URI string.
     */
    private String Archivo(String path){
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            return "data:image/jpeg;base64,"+ Base64Encoder.encode(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure returns the data-URI prefix with an empty payload rather than null.
            return "data:image/jpeg;base64,";
        }
    }
}
