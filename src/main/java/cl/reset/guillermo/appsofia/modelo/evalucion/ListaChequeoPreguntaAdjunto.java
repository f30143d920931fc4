/*
 * Holds one attachment of a checklist answer and builds the JSON used to upload it. When the
 * stored path names an existing file, the file is embedded as a base64 data URI. Json picks the
 * encoding by opcArchivo: CompremirImagen shrinks the picture into a temporary JPEG and passes its
 * path to Archivo, while NewBase64 reads the raw bytes. After the upload, Upadte marks the
 * matching lista_chequeo_adjunto row as sent, using the id_interno taken from the JSON it
 * receives.
 */
package cl.reset.guillermo.appsofia.modelo.evalucion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import app.codec.Base64Encoder;

import cz.msebera.android.httpclient.extras.Base64;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ListaChequeoPreguntaAdjunto {

    private int id_interno;
    private int id_pregunta;
    private String id_detalle;
    private String fecha_ingreso;
    private String fecha_vence;
    private int desactiva_alarma;
    private String comentario;
    private String nombre_archivo;
    /**
     * Path of the local file; it must not be null when Json runs, because new File rejects a null
     * path with a NullPointerException that the JSONException catch does not handle.
     */
    private String ubucacion_archivo;
    private String usuario;
    /**
     * Not itself sent in the JSON; it only selects how the file content is encoded.
     */
    private int opcArchivo;
    private String fecha_hora;
    private String campo;
    private String fundo;
    private int id_interno_preguntas;

    /**
     * Sent in the JSON as it stands. Upadte updates only the table column, never this field.
     */
    private int subido;


    public int getSubido() {
        return subido;
    }

    public void setSubido(int subido) {
        this.subido = subido;
    }

    /**
     * Short constructor. id_pregunta, fecha_vence, usuario, fecha_hora, campo, fundo and
     * id_interno_preguntas stay at 0 or null. Json then sends 0 for the int fields and leaves out
     * the null String keys.
     */
    public ListaChequeoPreguntaAdjunto(int id_interno, String id_detalle, String fecha_ingreso, String comentario, String nombre_archivo, String ubucacion_archivo, int subido, int opcArchivo) {
        this.id_interno = id_interno;
        this.id_detalle = id_detalle;
        this.fecha_ingreso = fecha_ingreso;
        this.comentario = comentario;
        this.nombre_archivo = nombre_archivo;
        this.ubucacion_archivo = ubucacion_archivo;
        this.subido = subido;
        this.opcArchivo = opcArchivo;
    }

    /**
     * subido is not a parameter here and stays 0 unless setSubido is called.
     */
    public ListaChequeoPreguntaAdjunto(int id_interno, int id_pregunta, String id_detalle, String fecha_ingreso, String fecha_vence, int desactiva_alarma, String comentario, String nombre_archivo, String ubucacion_archivo, String usuario, int opcArchivo, String fecha_hora, String campo, String fundo, int id_interno_preguntas) {
        this.id_interno = id_interno;
        this.id_pregunta = id_pregunta;
        this.id_detalle = id_detalle;
        this.fecha_ingreso = fecha_ingreso;
        this.fecha_vence = fecha_vence;
        this.desactiva_alarma = desactiva_alarma;
        this.comentario = comentario;
        this.nombre_archivo = nombre_archivo;
        this.ubucacion_archivo = ubucacion_archivo;
        this.usuario = usuario;
        this.opcArchivo = opcArchivo;
        this.fecha_hora = fecha_hora;
        this.campo = campo;
        this.fundo = fundo;
        this.id_interno_preguntas = id_interno_preguntas;
    }

    public ListaChequeoPreguntaAdjunto() {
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

    public String getFecha_vence() {
        return fecha_vence;
    }

    public void setFecha_vence(String fecha_vence) {
        this.fecha_vence = fecha_vence;
    }

    public int getDesactiva_alarma() {
        return desactiva_alarma;
    }

    public void setDesactiva_alarma(int desactiva_alarma) {
        this.desactiva_alarma = desactiva_alarma;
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

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    /**
     * ubucacion_archivo and opcArchivo are not sent, and id_interno_preguntas goes out under the
     * singular key id_interno_pregunta.
     */
    public JSONObject Json(Context ctx) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("id_interno", this.id_interno);
            obj.put("id_pregunta", this.id_pregunta);
            obj.put("id_detalle", this.id_detalle);
            obj.put("fecha_ingreso", this.fecha_ingreso);
            obj.put("fecha_vence", this.fecha_vence);
            obj.put("desactiva_alarma", this.desactiva_alarma);
            obj.put("comentario", this.comentario);
            obj.put("nombre_archivo", this.nombre_archivo);
            obj.put("usuario", this.usuario);
            obj.put("subido", this.subido);
            obj.put("fecha_hora", this.fecha_hora);
            obj.put("campo", this.campo);
            obj.put("fundo", this.fundo);
            obj.put("id_interno_pregunta", this.id_interno_preguntas);

            // opcArchivo 1: imagen comprimida; otro valor: archivo completo en base64
            File archivo = new File(this.ubucacion_archivo);
            // A missing path or a directory skips the archivo key, so only the metadata is sent.
            // If an encoder fails it returns empty text, so the key is present but carries no
            // data.
            if (archivo.isFile()) {
                if (this.opcArchivo == 1) {
                    obj.put("archivo", CompremirImagen(ctx));
                } else {
                    obj.put("archivo", NewBase64());
                }
            }
            return obj;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getOpcArchivo() {
        return opcArchivo;
    }

    public void setOpcArchivo(int opcArchivo) {
        this.opcArchivo = opcArchivo;
    }

    /**
     * Reads id_interno from js and sets subido from 0 to 1 for that row only. Rows already at 1
     * are left alone, and the result is true whether or not a row changed. If the key is missing,
     * it returns false without running the update.
     */
    public boolean Upadte(JSONObject js, Context context) {
        BD_Sofia db = new BD_Sofia(context);
        String id;
        SQLiteDatabase Datos = db.getWritableDatabase();
        try {
            id = js.getString("id_interno");
        } catch (Exception e) {
            return false;
        }

        String sql = "UPDATE lista_chequeo_adjunto SET subido = 1 where id_interno = ? and subido = 0";

        Datos.execSQL(sql, new Object[]{id});

        Datos.close();

        return true;
    }


    /**
     * Decodes the image at ruta and prefixes the encoded text with a JPEG data-URI header. Any
     * exception gives the header with nothing after it, so the result always starts with
     * data:image/jpeg;base64,.
     */
    public String Archivo(String ruta) {

        String encodedImage = "";
        try {
            Bitmap bm = BitmapFactory.decodeFile(ruta);
            String name = Base64Encoder.encode(bm);
            encodedImage = "data:image/jpeg;base64," + name;
        } catch (Exception ex) {
            ex.printStackTrace();
            encodedImage = "data:image/jpeg;base64,";
        }
        return encodedImage;
    }

    /**
     * Reads the whole file into one array sized from its length and encodes it with NO_WRAP, so
     * the text has no line breaks. The result goes under a text/pdf data-URI header. On a missing
     * file or a read error, the initial empty text is returned without any header.
     */
    private String NewBase64() {
        File file = new File(this.ubucacion_archivo);
        String cadenaFile = "";
        byte[] data;

        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);

            data = new byte[(int) file.length()];
            stream.read(data);
            cadenaFile = Base64.encodeToString(data, Base64.NO_WRAP);
            cadenaFile = "data:text/pdf;base64," + cadenaFile;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path that opened it, including after a failed read.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return cadenaFile;
    }

    /**
     * Scales the image to fit within 640 by 480 and re-encodes it as JPEG at quality 75 into the
     * public Pictures directory. It then encodes that copy through Archivo and deletes it, leaving
     * the original file as it was. Archivo must run before delete, because it reads the compressed
     * copy from disk. An IOException returns empty text.
     */
    private String CompremirImagen(Context ctx) {
        File compressedImageFile = null;
        String imagen = "";
        try {
            compressedImageFile = new Compressor(ctx)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath()
                    )
                    .compressToFile(new File(this.ubucacion_archivo));
            imagen = Archivo(compressedImageFile.getPath());
            compressedImageFile.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imagen;
    }


}
