/*
 * Carries one technician checklist answer, with an optional attached file, between the local
 * SQLite store and a JSON payload. Json copies the fields into a JSONObject. When
 * ubucacion_archivo names an existing file, Json also adds that file as text. If opcArchivo is 1,
 * the text is a shrunk JPEG data URI built by CompremirImagen and Archivo; otherwise it is the raw
 * file bytes in Base64 from NewBase64. Upadte takes a JSON object holding id_interno, such as the
 * one Json returns, and marks the matching row of lista_chequeo_tecnico as uploaded. Each database
 * method opens its own BD_Sofia handle and closes it after the update.
 */
package cl.reset.guillermo.appsofia.modelo.evalucion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import app.codec.Base64Encoder;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class ListaChequeoPreguntaTecnico {
    /**
     * Local row key; Json sends it, and Upadte matches it against id_interno in
     * lista_chequeo_tecnico.
     */
    private int id_interno;
    private int id_pregunta;
    private String id_detalle;
    private String fecha_ingreso;
    private String resposable;
    private String comentario;
    private String nombre_archivo;
    /**
     * Path of the attached file; Json builds a File from it, so it must be non-null whenever Json
     * is called.
     */
    private String ubucacion_archivo;
    private String usuario;
    /**
     * Chooses how Json encodes the attachment: 1 means compress it as a JPEG image, and any other
     * value sends the bytes unchanged in Base64.
     */
    private int opcArchivo;
    private String fecha_hora;
    private String campo;
    private String fundo;
    /**
     * Sent under the key id_interno_pregunta, without the trailing s.
     */
    private int id_interno_preguntas;
    /**
     * Upload flag: Upadte moves it in the table from 0 to 1, and it is not part of the JSON
     * payload.
     */
    private int subido;

    /**
     * Short form that leaves id_pregunta, usuario, fecha_hora, campo, fundo and
     * id_interno_preguntas at their defaults, so Json sends 0 for those ints and leaves out the
     * null strings.
     */
    public ListaChequeoPreguntaTecnico(int id_interno, String id_detalle, String fecha_ingreso, String resposable, String comentario, String nombre_archivo, String ubucacion_archivo, int subido, int tipo) {
        this.id_interno = id_interno;
        this.id_detalle = id_detalle;
        this.fecha_ingreso = fecha_ingreso;
        this.resposable = resposable;
        this.comentario = comentario;
        this.nombre_archivo = nombre_archivo;
        this.ubucacion_archivo = ubucacion_archivo;
        this.opcArchivo = tipo;
        this.subido = subido;
    }

    public ListaChequeoPreguntaTecnico() {
    }

    /**
     * Full form used for sending; subido is not a parameter here and stays 0.
     */
    public ListaChequeoPreguntaTecnico(int id_interno, int id_pregunta, String id_detalle, String fecha_ingreso, String resposable, String comentario, String nombre_archivo, String ubucacion_archivo, String usuario, int tipo, String fecha_hora, String campo, String fundo, int id_interno_pregunta) {
        this.id_interno = id_interno;
        this.id_pregunta = id_pregunta;
        this.id_detalle = id_detalle;
        this.fecha_ingreso = fecha_ingreso;
        this.resposable = resposable;
        this.comentario = comentario;
        this.nombre_archivo = nombre_archivo;
        this.ubucacion_archivo = ubucacion_archivo;
        this.usuario = usuario;
        this.opcArchivo = tipo;
        this.fecha_hora = fecha_hora;
        this.campo = campo;
        this.fundo = fundo;
        this.id_interno_preguntas = id_interno_pregunta;
    }

    public int getId_interno() {
        return id_interno;
    }

    public void setId_interno(int id_interno) {
        this.id_interno = id_interno;
    }

    public int getId_pregunta() {
        return id_pregunta;
    }

    public void setId_pregunta(int id_pregunta) {
        this.id_pregunta = id_pregunta;
    }

    public String getId_detalle() {
        return id_detalle;
    }

    public void setId_detalle(String id_detalle) {
        this.id_detalle = id_detalle;
    }

    public String getFecha_ingreso() {
        return fecha_ingreso;
    }

    public void setFecha_ingreso(String fecha_ingreso) {
        this.fecha_ingreso = fecha_ingreso;
    }

    public String getResposable() {
        return resposable;
    }

    public void setResposable(String resposable) {
        this.resposable = resposable;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public String getNombre_archivo() {
        return nombre_archivo;
    }

    public void setNombre_archivo(String nombre_archivo) {
        this.nombre_archivo = nombre_archivo;
    }

    public String getUbucacion_archivo() {
        return ubucacion_archivo;
    }

    public void setUbucacion_archivo(String ubucacion_archivo) {
        this.ubucacion_archivo = ubucacion_archivo;
    }

    public String getUsuario() {
        return usuario;
    }

    public int getSubido() {
        return subido;
    }

    public void setSubido(int subido) {
        this.subido = subido;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public int getOpcArchivo() {
        return opcArchivo;
    }

    public void setOpcArchivo(int opcArchivo) {
        this.opcArchivo = opcArchivo;
    }

    /**
     * Returns null if a put fails. With org.json a null value removes the key, so unset strings
     * are left out rather than sent as null.
     */
    public JSONObject Json(Context ctx) {
        JSONObject jsono = new JSONObject();
        try {

            jsono.put("id_interno", id_interno);
            jsono.put("id_pregunta", id_pregunta);
            jsono.put("id_detalle", id_detalle);
            jsono.put("fecha_ingreso", fecha_ingreso);
            jsono.put("resposable", resposable);
            jsono.put("comentario", comentario);
            jsono.put("nombre_archivo", nombre_archivo);
            jsono.put("usuario", usuario);
            jsono.put("fecha_hora", fecha_hora);
            jsono.put("campo", campo);
            jsono.put("fundo", fundo);
            jsono.put("id_interno_pregunta", id_interno_preguntas);
            File f = new File(ubucacion_archivo);
            // isFile is false for a missing path or a directory, and in that case the archivo key
            // is simply absent.
            if (f.isFile()) {
                // The compressed branch yields text with a data:image/jpeg;base64, prefix, while
                // NewBase64 yields bare Base64; if NewBase64 returns null, the key is left out.
                jsono.put("archivo", opcArchivo == 1 ? CompremirImagen(ctx) : NewBase64());
            }
            return jsono;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns false only when id_interno is missing from the JSON; otherwise it returns true
     * whether or not a row matched.
     */
    public boolean Upadte(JSONObject jsono, Context context) {
        BD_Sofia _Sofia = new BD_Sofia(context);
        SQLiteDatabase BaseDatos = _Sofia.getWritableDatabase();
        String id_interno;
        try {
            // getString also accepts a numeric id_interno and gives its text form, so the int that
            // Json stored works here.
            id_interno = jsono.getString("id_interno");
        } catch (Exception e) {
            return false;
        }
        // The subido = 0 guard makes a repeated call a no-op for rows already marked.
        BaseDatos.execSQL("UPDATE lista_chequeo_tecnico SET subido = 1 where id_interno = ? and subido = 0", new Object[]{id_interno});
        BaseDatos.close();
        return true;
    }

    /**
     * Decodes the image at the given path to a Bitmap and returns it as a JPEG data URI; on any
     * exception it returns the bare prefix with no data after it.
     */
    public String Archivo(String _archivo) {
        try {
            Bitmap bit = BitmapFactory.decodeFile(_archivo);
            String base = Base64Encoder.encode(bit);
            return "data:image/jpeg;base64," + base;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "data:image/jpeg;base64,";
    }

    /**
     * Reads the whole file into a buffer sized from its length and encodes it with Commons Codec
     * Base64; returns null if the file cannot be opened or read.
     */
    private String NewBase64() {
        String cadenabae64 = null;
        File JPEG = new File(ubucacion_archivo);
        FileInputStream FileDepurate = null;
        try {
            FileDepurate = new FileInputStream(JPEG);
            byte[] buffer = new byte[(int) JPEG.length()];
            FileDepurate.read(buffer);
            cadenabae64 = new String(Base64.encodeBase64(buffer));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (FileDepurate != null) {
                try {
                    // Closed in finally so the stream is released on both the success path and the
                    // error path.
                    FileDepurate.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cadenabae64;
    }

    /**
     * Writes a copy scaled to fit within 640 by 480 pixels at JPEG quality 75 into the public
     * Pictures folder, turns that copy into a data URI via Archivo, then deletes the copy. The
     * source file is left as is, and the method returns an empty string if compression throws
     * IOException.
     */
    private String CompremirImagen(Context ctx) {
        String resp = "";
        File compressedImageFile = null;
        try {
            File JPEG = new File(ubucacion_archivo);
            compressedImageFile = new Compressor(ctx)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .compressToFile(JPEG);
            resp = Archivo(compressedImageFile.getPath());
            // The temporary copy is removed only after Archivo has read it into the result string.
            compressedImageFile.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

}
