/*
 * Holds one reclamo record: detection data, responsible and evaluator names with paths to their
 * signature images, an evaluation, observations, and paths to three photos. Json builds the
 * outgoing JSONObject. It keeps only the last path segment of each signature and photo path as a
 * file name and embeds both signatures as base64 JPEG data URIs through Archivo. For each photo
 * that exists on disk, it first writes a smaller JPEG copy with Compressor, embeds that copy the
 * same way, and then deletes it. Update takes a JSONObject with id_interno and moves the matching
 * local reclamo row from estado 1 to estado 0.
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

public class Reclamo {

    private int id_interno, fuente;
    private String detector, fecha_deteccion, descripcion, responsable;
    private int tipo, concepto_evaluacion, estado;

    /**
     * firma_responsable and firma_evaluado hold file paths: Json splits them on "/" and opens them
     * as images.
     */
    private String firma_responsable,identificacion,accion,responsable_evaluador,firma_evaluado,fecha_evaluacion,observaciones;
    private int id_predio;
    /**
     * foto1 to foto3 are file paths that Json opens and compresses, while fotoObser1 to fotoObser3
     * are passed through to the JSON unchanged.
     */
    private String usuario,foto1,foto2,foto3,fotoObser1,fotoObser2,fotoObser3;

    public Reclamo() {
    }

    /**
     * Leaves the signature and photo paths null. Json dereferences them, so an instance built only
     * here needs them set before Json is called.
     */
    public Reclamo(int id_interno, int fuente, String detector, String fecha_deteccion, String descripcion, String responsable, int tipo, int concepto_evaluacion, int estado) {
        this.id_interno = id_interno;
        this.fuente = fuente;
        this.detector = detector;
        this.fecha_deteccion = fecha_deteccion;
        this.descripcion = descripcion;
        this.responsable = responsable;
        this.tipo = tipo;
        this.concepto_evaluacion = concepto_evaluacion;
        this.estado = estado;
    }

    /**
     * estado is not a parameter and stays 0.
     */
    public Reclamo(int id_interno, int fuente, String detector, String fecha_deteccion, String descripcion, String responsable, String firma_responsable, String identificacion, String accion, int tipo, String responsable_evaluador, String firma_evaluado, int concepto_evaluacion, String fecha_evaluacion, String observaciones, int id_predio, String usuario, String foto1, String foto2, String foto3, String fotoObser1, String fotoObser2, String fotoObser3) {
        this.id_interno = id_interno;
        this.fuente = fuente;
        this.detector = detector;
        this.fecha_deteccion = fecha_deteccion;
        this.descripcion = descripcion;
        this.responsable = responsable;
        this.firma_responsable = firma_responsable;
        this.identificacion = identificacion;
        this.accion = accion;
        this.tipo = tipo;
        this.responsable_evaluador = responsable_evaluador;
        this.firma_evaluado = firma_evaluado;
        this.concepto_evaluacion = concepto_evaluacion;
        this.fecha_evaluacion = fecha_evaluacion;
        this.observaciones = observaciones;
        this.id_predio = id_predio;
        this.usuario = usuario;
        this.foto1 = foto1;
        this.foto2 = foto2;
        this.foto3 = foto3;
        this.fotoObser1 = fotoObser1;
        this.fotoObser2 = fotoObser2;
        this.fotoObser3 = fotoObser3;
    }

    public int getId_interno() {
        return id_interno;
    }

    public void setId_interno(int id_interno) {
        this.id_interno = id_interno;
    }

    public int getFuente() {
        return fuente;
    }

    public void setFuente(int fuente) {
        this.fuente = fuente;
    }

    public String getDetector() {
        return detector;
    }

    public void setDetector(String detector) {
        this.detector = detector;
    }

    public String getFecha_deteccion() {
        return fecha_deteccion;
    }

    public void setFecha_deteccion(String fecha_deteccion) {
        this.fecha_deteccion = fecha_deteccion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getResponsable() {
        return responsable;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
    }

    public String getFirma_responsable() {
        return firma_responsable;
    }

    public void setFirma_responsable(String firma_responsable) {
        this.firma_responsable = firma_responsable;
    }

    public String getIdentificacion() {
        return identificacion;
    }

    public void setIdentificacion(String identificacion) {
        this.identificacion = identificacion;
    }

    public String getAccion() {
        return accion;
    }

    public void setAccion(String accion) {
        this.accion = accion;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getResponsable_evaluador() {
        return responsable_evaluador;
    }

    public void setResponsable_evaluador(String responsable_evaluador) {
        this.responsable_evaluador = responsable_evaluador;
    }

    public String getFirma_evaluado() {
        return firma_evaluado;
    }

    public void setFirma_evaluado(String firma_evaluado) {
        this.firma_evaluado = firma_evaluado;
    }

    public int getConcepto_evaluacion() {
        return concepto_evaluacion;
    }

    public void setConcepto_evaluacion(int concepto_evaluacion) {
        this.concepto_evaluacion = concepto_evaluacion;
    }

    public String getFecha_evaluacion() {
        return fecha_evaluacion;
    }

    public void setFecha_evaluacion(String fecha_evaluacion) {
        this.fecha_evaluacion = fecha_evaluacion;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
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

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    /**
     * Precondition: firma_responsable, firma_evaluado and foto1 to foto3 must be non-null.
     * Otherwise split or new File throws NullPointerException, which neither catch block handles.
     * The context is used only to build the Compressor instances.
     */
    public JSONObject Json(Context context){

        JSONObject json = new JSONObject();
        try {
            json.put("id_interno",id_interno);
            json.put("fuente",fuente);
            json.put("detector",detector);
            json.put("fecha_deteccion",fecha_deteccion);
            json.put("descripcion",descripcion);
            json.put("responsable",responsable);
            String[]fir=firma_responsable.split("/");
            // Keeps the part after the last "/", so "/storage/firmas/f12.png" gives "f12.png".
            // split drops trailing empty strings, so an input of "/" yields an empty array and the
            // ternary falls back to the whole string. An empty string yields [""] and stays empty.
            json.put("firma_responsable",((fir.length>0)?fir[fir.length-1]:firma_responsable));
            json.put("identificacion",identificacion);
            json.put("accion",accion);
            json.put("tipo",tipo);
            json.put("responsable_evaluador",responsable_evaluador);
            String[]fie=firma_evaluado.split("/");
            json.put("firma_evaluado",((fie.length>0)?fie[fie.length-1]:firma_evaluado));
            json.put("concepto_evaluacion",concepto_evaluacion);
            json.put("fecha_evaluacion",fecha_evaluacion);
            json.put("observaciones",observaciones);
            json.put("id_predio",id_predio);
            json.put("usuario",usuario);
            // The signatures are embedded from their full original paths, uncompressed. A missing
            // file gives just the data URI prefix with no payload.
            json.put("firma1",Archivo(firma_responsable));
            json.put("firma2",Archivo(firma_evaluado));

            try {
                // When the path is not an existing file, the foto1 key is left out entirely rather
                // than written empty, so receivers must treat it as optional.
                if (new File(foto1).isFile()) {
                    // The copy is limited to 640 by 480, re-encoded as JPEG at quality 75 and
                    // written to the public Pictures directory. It is deleted right after
                    // encoding, so only the original file remains on disk.
                    File file = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())

                            .compressToFile(new File(foto1));

                    json.put("foto1", Archivo(file.getPath()));
                    file.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (new File(foto2).isFile()) {
                    File file = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())

                            .compressToFile(new File(foto2));

                    json.put("foto2", Archivo(file.getPath()));
                    file.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (new File(foto3).isFile()) {
                    File file = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())

                            .compressToFile(new File(foto3));

                    json.put("foto3", Archivo(file.getPath()));
                    file.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The file names are written even when the photo does not exist or failed to compress,
            // so nombre_archivoN can be present while fotoN is absent.
            String[]fo1=foto1.split("/");
            json.put("nombre_archivo1",((fo1.length>0)?fo1[fo1.length-1]:foto1));
            String[]fo2=foto2.split("/");
            json.put("nombre_archivo2",((fo2.length>0)?fo2[fo2.length-1]:foto2));
            String[]fo3=foto3.split("/");
            json.put("nombre_archivo3",((fo3.length>0)?fo3[fo3.length-1]:foto3));

            json.put("fotoObser1",fotoObser1);
            json.put("fotoObser2",fotoObser2);
            json.put("fotoObser3",fotoObser3);
        } catch (JSONException e) {
            // A JSONException anywhere above discards all work and returns null instead of a
            // partial object.
            return null;
        }

        return json;

    }
    /**
     * Reads id_interno as a string, coercing a number, and returns false on a missing key or a
     * null jsona. Only a row still at estado 1 is changed, and true is returned even when none
     * matched.
     */
    public boolean Update(JSONObject jsona,Context context){

        SQLiteDatabase bd = new BD_Sofia(context).getWritableDatabase();
        String id_interno;
        try {
            id_interno= jsona.getString("id_interno");
        }catch (Exception e){
            return false;
        }
        bd.execSQL("UPDATE reclamo SET estado = 0 where id_interno= ? and estado = 1", new Object[]{id_interno});
        bd.close();
        return true;
    }

    /**
     * Returns a data URI: the fixed "data:image/jpeg;base64," prefix followed by the Base64Encoder
     * output of the decoded bitmap. A path that is not an existing file yields the bare prefix. So
     * does any exception while decoding or encoding, including one from a null path. Callers
     * therefore always get a string back.
     */
    private String Archivo(String nombre){
        String archivo="data:image/jpeg;base64,";
        try {
            File file = new File(nombre);
            if (file.isFile()) {
                archivo =  archivo+Base64Encoder.encode(BitmapFactory.decodeFile(nombre));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "data:image/jpeg;base64,";
        }
        return archivo;
    }


}
