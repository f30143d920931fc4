/*
 * Carries one phenological-state observation for a property: variety, potrero, stage, date, note
 * and up to three photo paths. Json turns it into a JSONObject in which each photo is shrunk,
 * inlined as a base64 data URI and then deleted from its temporary location. Json calls the
 * private Archivo once for each compressed photo and also sends the bare file names. update then
 * marks the matching estado_fenologicos row by moving its estado from 1 to 0. Json needs a Context
 * for the compressor and update needs one to open the BD_Sofia database; neither method keeps it.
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

public class EstadoFenologicos {
    /**
     * These fields are package-private, so classes in this package can read them directly as well
     * as through the getters.
     */
    int id_interno, id_predio, variedad, id_potrero, estado_fenologico, existe, estado;
    String fecha_creacion, fecha, foto1, foto2, foto3, observacion, nombreEstadoFenologicos, nombreVariedad, nombreCuarteles, usuario;

    public EstadoFenologicos() {
    }

    public EstadoFenologicos(int id_interno, int id_predio, String usuario, int variedad, int id_potrero, int estado_fenologico, int existe, String fecha_creacion, String fecha, String foto1, String foto2, String foto3, String observacion, int estado) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.usuario = usuario;
        this.variedad = variedad;
        this.id_potrero = id_potrero;
        this.estado_fenologico = estado_fenologico;
        this.existe = existe;
        this.fecha_creacion = fecha_creacion;
        this.fecha = fecha;
        this.foto1 = foto1;
        this.foto2 = foto2;
        this.foto3 = foto3;
        this.observacion = observacion;
        this.estado = estado;
    }

    /**
     * Fills the display names instead of the numeric ids. id_predio, variedad, id_potrero,
     * estado_fenologico and existe stay 0, and usuario, fecha_creacion and the three photo paths
     * stay null.
     */
    public EstadoFenologicos(int id_interno, String nombreEstadoFenologicos, String nombreVariedad, String nombreCuarteles, String fecha, String observacion, int estado) {
        this.id_interno = id_interno;
        this.nombreEstadoFenologicos = nombreEstadoFenologicos;
        this.nombreVariedad = nombreVariedad;
        this.nombreCuarteles = nombreCuarteles;
        this.fecha = fecha;
        this.observacion = observacion;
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

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public int getVariedad() {
        return variedad;
    }

    public void setVariedad(int variedad) {
        this.variedad = variedad;
    }

    public int getId_potrero() {
        return id_potrero;
    }

    public void setId_potrero(int id_potrero) {
        this.id_potrero = id_potrero;
    }

    public int getEstado_fenologico() {
        return estado_fenologico;
    }

    public void setEstado_fenologico(int estado_fenologico) {
        this.estado_fenologico = estado_fenologico;
    }

    public int getExiste() {
        return existe;
    }

    public void setExiste(int existe) {
        this.existe = existe;
    }

    public String getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(String fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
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

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public String getNombreEstadoFenologicos() {
        return nombreEstadoFenologicos;
    }

    public void setNombreEstadoFenologicos(String nombreEstadoFenologicos) {
        this.nombreEstadoFenologicos = nombreEstadoFenologicos;
    }

    public String getNombreVariedad() {
        return nombreVariedad;
    }

    public void setNombreVariedad(String nombreVariedad) {
        this.nombreVariedad = nombreVariedad;
    }

    public String getNombreCuarteles() {
        return nombreCuarteles;
    }

    public void setNombreCuarteles(String nombreCuarteles) {
        this.nombreCuarteles = nombreCuarteles;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    /**
     * Returns null only when a put throws JSONException. A failing photo is logged and skipped, so
     * the rest of the object is still returned. The keys archivo, archivo2 and archivo3 appear
     * only for photos whose path is an existing file.
     */
    public JSONObject Json (Context context) {
        JSONObject Json = new JSONObject();
        try {
            Json.put("id_interno", this.id_interno);
            Json.put("id_predio", this.id_predio);
            Json.put("usuario", this.usuario);
            Json.put("variedad", this.variedad);
            Json.put("id_potrero", this.id_potrero);
            Json.put("estado_fenologico", this.estado_fenologico);
            Json.put("existe", this.existe);
            Json.put("fecha_creacion", this.fecha_creacion);
            Json.put("fecha", this.fecha);
            Json.put("observacion", this.observacion);

            // Each photo is compressed to a temporary file, sent as base64 and the temporary file removed
            try {
                // isFile is false for a missing path or a directory. In that case no compression
                // runs and archivo is absent.
                File imagen = new File(this.foto1);
                if (imagen.isFile()) {
                    // Scales to at most 640x480 and re-encodes as JPEG at quality 75. The copy is
                    // written into the shared Pictures directory rather than beside the source, so
                    // the original photo file stays where it is.
                    File comprimido = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(this.foto1));

                    // Archivo must run before delete, because it reads the compressed file from
                    // disk; the result of delete is not checked.
                    Json.put("archivo", this.Archivo(comprimido.getPath()));
                    comprimido.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Same steps as the first photo, stored under archivo2.
                File imagen = new File(this.foto2);
                if (imagen.isFile()) {
                    File comprimido = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(this.foto2));
                    Json.put("archivo2", this.Archivo(comprimido.getPath()));
                    comprimido.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Same steps again, stored under archivo3.
                File imagen = new File(this.foto3);
                if (imagen.isFile()) {
                    File comprimido = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(this.foto3));
                    Json.put("archivo3", this.Archivo(comprimido.getPath()));
                    comprimido.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Only the file name of each photo is sent
            String[] array = this.foto1.split("/");
            // Keeps the last path segment, e.g. "/sdcard/DCIM/img_01.jpg" gives "img_01.jpg". A
            // path with no slash is kept whole. A path made only of slashes, such as "/", splits
            // to an empty array and so is sent unchanged.
            Json.put("foto1", (array.length > 0 ? array[array.length - 1] : this.foto1));

            array = this.foto2.split("/");
            Json.put("foto2", (array.length > 0 ? array[array.length - 1] : this.foto2));

            array = this.foto3.split("/");
            Json.put("foto3", (array.length > 0 ? array[array.length - 1] : this.foto3));


        } catch (JSONException e) {
            return null;
        }
        return Json;
    }

    /**
     * Takes the JSON built by Json, or any object with id_interno. Returns false only when that
     * key is missing; otherwise it returns true, even if no row was still at estado 1.
     */
    public boolean update (JSONObject Datos, Context c) {
        SQLiteDatabase db = new BD_Sofia(c).getWritableDatabase();
        String idInterno = "";
        try {
            idInterno = Datos.getString("id_interno");
        } catch (Exception e) {
            db.close();
            return false;
        }
        // The estado = 1 condition makes a repeated call do nothing to rows already set to 0.
        db.execSQL("UPDATE estado_fenologicos SET estado = 0 where id_interno =? and estado = 1", new Object[]{idInterno});
        db.close();
        return true;
    }

    /**
     * Returns a JPEG data URI string for the file at Ruta. The file is decoded to a Bitmap and
     * passed to Base64Encoder.encode, and the result follows the prefix. A path that is not a
     * file, or any exception while decoding or encoding, yields the prefix alone with nothing
     * after the comma.
     */
    private String Archivo (String Ruta) {
        try {
            File f = new File(Ruta);
            if (f.isFile()) {
                Ruta = "data:image/jpeg;base64," + Base64Encoder.encode(BitmapFactory.decodeFile(Ruta));
            } else {
                Ruta = "data:image/jpeg;base64,";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "data:image/jpeg;base64,";
        }
        return Ruta;
    }
}
