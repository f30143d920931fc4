/*
 * Turns one attendance record into a JSON object for sending and clears its pending flag in the
 * local SQLite table once the caller is done with it. The class holds up to two entry/exit pairs
 * per worker and date, each with its time, location and photo path. Json copies these fields and,
 * when usaFoto is 1, sends only the photo file names plus each existing photo shrunk, re-encoded
 * as JPEG and embedded as a base64 data URI. Update then reads the worker and date back from that
 * JSON and sets actualizar from 1 to 0 on the matching asistencia_ rows. Archivo is the private
 * helper that produces each data URI.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;

import app.codec.Base64Encoder;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Asistencia extends FuncionesGenerales {
    private String trabajador;
    private String fecha;
    private String hora_entrada;
    private String hora_salida;
    private String hora_entrada2;
    private String hora_salida2;
    private String labor;
    private String cuartel;
    private String campo;
    private String ubicacion_entrada;
    private String ubicacion_salida;
    private String ubicacion_entrada2;
    private String ubicacion_salida2;
    private String clasificacion;
    /**
     * Photo switch read by Json: exactly 1 sends file names plus embedded images, and any other
     * value sends the four photo fields unchanged.
     */
    private int usaFoto;
    /**
     * The four photo fields hold file paths when usaFoto is 1, because Json splits them on "/" and
     * opens them as files.
     */
    private String foto_entrada;
    private String foto_entrada2;
    private String foto_salida;
    private String foto_salida2;

    /**
     * Stores every argument as given, with no checks, so null or empty values reach Json
     * unchanged.
     */
    public Asistencia(String trabajador, String fecha, String hora_entrada,
                      String hora_salida, String hora_entrada2, String hora_salida2,
                      String labor, String cuartel, String campo, String ubicacion_entrada,
                      String ubicacion_salida, String ubicacion_entrada2, String ubicacion_salida2,
                      String clasificacion, int usaFoto, String foto_entrada, String foto_entrada2,
                      String foto_salida, String foto_salida2) {
        this.trabajador = trabajador;
        this.fecha = fecha;
        this.hora_entrada = hora_entrada;
        this.hora_salida = hora_salida;
        this.hora_entrada2 = hora_entrada2;
        this.hora_salida2 = hora_salida2;
        this.labor = labor;
        this.cuartel = cuartel;
        this.campo = campo;
        this.ubicacion_entrada = ubicacion_entrada;
        this.ubicacion_salida = ubicacion_salida;
        this.ubicacion_entrada2 = ubicacion_entrada2;
        this.ubicacion_salida2 = ubicacion_salida2;
        this.clasificacion = clasificacion;
        this.usaFoto = usaFoto;
        this.foto_entrada = foto_entrada;
        this.foto_entrada2 = foto_entrada2;
        this.foto_salida = foto_salida;
        this.foto_salida2 = foto_salida2;
    }

    /**
     * Leaves every field null and usaFoto 0, so a record built this way serializes without photos
     * until the setters fill it.
     */
    public Asistencia() {
    }
    public String getLabor() {
        return labor;
    }

    public void setLabor(String labor) {
        this.labor = labor;
    }

    public String getCuartel() {
        return cuartel;
    }

    public void setCuartel(String cuartel) {
        this.cuartel = cuartel;
    }

    public String getTrabajador() {
        return trabajador;
    }

    public void setTrabajador(String trabajador) {
        this.trabajador = trabajador;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora_entrada() {
        return hora_entrada;
    }

    public void setHora_entrada(String hora_entrada) {
        this.hora_entrada = hora_entrada;
    }

    public String getHora_salida() {
        return hora_salida;
    }

    public void setHora_salida(String hora_salida) {
        this.hora_salida = hora_salida;
    }

    public String getHora_entrada2() {
        return hora_entrada2;
    }

    public void setHora_entrada2(String hora_entrada2) {
        this.hora_entrada2 = hora_entrada2;
    }

    public String getHora_salida2() {
        return hora_salida2;
    }

    public void setHora_salida2(String hora_salida2) {
        this.hora_salida2 = hora_salida2;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getUbicacion_entrada() {
        return ubicacion_entrada;
    }

    public void setUbicacion_entrada(String ubicacion_entrada) {
        this.ubicacion_entrada = ubicacion_entrada;
    }

    public String getUbicacion_salida() {
        return ubicacion_salida;
    }

    public void setUbicacion_salida(String ubicacion_salida) {
        this.ubicacion_salida = ubicacion_salida;
    }

    public String getUbicacion_entrada2() {
        return ubicacion_entrada2;
    }

    public void setUbicacion_entrada2(String ubicacion_entrada2) {
        this.ubicacion_entrada2 = ubicacion_entrada2;
    }

    public String getUbicacion_salida2() {
        return ubicacion_salida2;
    }

    public void setUbicacion_salida2(String ubicacion_salida2) {
        this.ubicacion_salida2 = ubicacion_salida2;
    }

    public String getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }

    public String getFoto_entrada() {
        return foto_entrada;
    }

    public void setFoto_entrada(String foto_entrada) {
        this.foto_entrada = foto_entrada;
    }

    public String getFoto_salida() {
        return foto_salida;
    }

    public void setFoto_salida(String foto_salida) {
        this.foto_salida = foto_salida;
    }

    public String getFoto_entrada2() {
        return foto_entrada2;
    }

    public void setFoto_entrada2(String foto_entrada2) {
        this.foto_entrada2 = foto_entrada2;
    }

    public String getFoto_salida2() {
        return foto_salida2;
    }

    public void setFoto_salida2(String foto_salida2) {
        this.foto_salida2 = foto_salida2;
    }

    public int getUsaFoto() {
        return usaFoto;
    }

    public void setUsaFoto(int usaFoto) {
        this.usaFoto = usaFoto;
    }

    /**
     * Builds the payload in a fixed order: the plain fields first, then the photo fields chosen by
     * usaFoto. The Context is used only to build the image compressor. A JSONException from any
     * put, including those in the photo blocks, abandons the whole object and returns null.
     */
    public JSONObject Json(Context con) {
        JSONObject json = new JSONObject();

        try {
            json.put("trabajador", this.trabajador);
            json.put("fecha", this.fecha);
            json.put("hora_entrada", this.hora_entrada);
            json.put("hora_salida", this.hora_salida);
            json.put("hora_entrada2", this.hora_entrada2);
            json.put("hora_salida2", this.hora_salida2);
            json.put("labor", this.labor);
            json.put("cuartel", this.cuartel);
            // Keys "mes" and "anos" are not stored fields; they come from the inherited mes and
            // ano helpers applied to fecha.
            json.put("mes", mes(this.fecha));
            json.put("anos", ano(this.fecha));
            json.put("campo", this.campo);
            json.put("ubicacion_entrada", this.ubicacion_entrada);
            json.put("ubicacion_salida", this.ubicacion_salida);
            json.put("ubicacion_entrada2", this.ubicacion_entrada2);
            json.put("ubicacion_salida2", this.ubicacion_salida2);
            json.put("clasificacion", this.clasificacion);

            // Only the value 1 selects this branch; 0, 2 or any other number falls to the else
            // branch.
            if (usaFoto == 1) {
                File imgFile;
                String imgDecodableString = null;
                // Solo se envía el nombre del archivo, sin la ruta
                String[] myStringList = foto_entrada.split("/");
                // Keeps the last "/" segment, so "/storage/x/IMG_1.jpg" splits into "", "storage",
                // "x", "IMG_1.jpg" and sends "IMG_1.jpg". The length check covers a path of only
                // slashes: "/".split("/") returns an empty array, so the original "/" is sent
                // instead of indexing past the end.
                json.put("foto_entrada", myStringList.length > 0 ? myStringList[myStringList.length - 1] : foto_entrada);
                myStringList = foto_entrada2.split("/");
                json.put("foto_entrada2", myStringList.length > 0 ? myStringList[myStringList.length - 1] : foto_entrada2);
                myStringList = foto_salida.split("/");
                json.put("foto_salida", myStringList.length > 0 ? myStringList[myStringList.length - 1] : foto_salida);
                myStringList = foto_salida2.split("/");
                json.put("foto_salida2", myStringList.length > 0 ? myStringList[myStringList.length - 1] : foto_salida2);
                // Each of the four photos has its own try block, so an IOException while
                // compressing one photo is printed and skipped, and the remaining photos are still
                // attempted.
                try {
                    imgFile = new File(foto_entrada);
                    // isFile is false for a missing path or a directory; in that case no "archivo"
                    // key is added, so the receiver can get a file name without its image.
                    if (imgFile.isFile()) {
                        File actualImage = imgFile;
                        // Scales the photo to fit within 640x480 at JPEG quality 75 and writes the
                        // copy into the public Pictures directory, leaving the original file
                        // untouched.
                        File compressedImage = new Compressor(con)
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .compressToFile(actualImage);
                        imgDecodableString = compressedImage.getPath();
                        // The key number follows a fixed mapping: archivo1 is foto_entrada,
                        // archivo2 foto_entrada2, archivo3 foto_salida and archivo4 foto_salida2.
                        json.put("archivo1", Archivo(imgDecodableString));
                        // The compressed copy is only a temporary file for encoding, so it is
                        // deleted once its data URI is in the JSON.
                        compressedImage.delete();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    imgFile = new File(foto_entrada2);
                    if (imgFile.isFile()) {
                        File actualImage = imgFile;
                        File compressedImage = new Compressor(con)
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .compressToFile(actualImage);
                        imgDecodableString = compressedImage.getPath();
                        json.put("archivo2", Archivo(imgDecodableString));
                        compressedImage.delete();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    imgFile = new File(foto_salida);
                    if (imgFile.isFile()) {
                        File actualImage = imgFile;
                        File compressedImage = new Compressor(con)
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .compressToFile(actualImage);
                        imgDecodableString = compressedImage.getPath();
                        json.put("archivo3", Archivo(imgDecodableString));
                        compressedImage.delete();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    imgFile = new File(foto_salida2);
                    if (imgFile.isFile()) {
                        File actualImage = imgFile;
                        File compressedImage = new Compressor(con)
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .compressToFile(actualImage);
                        imgDecodableString = compressedImage.getPath();
                        json.put("archivo4", Archivo(imgDecodableString));
                        compressedImage.delete();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                // Without photos the fields are copied as they are, whether paths, names or null;
                // org.json's put drops the key when the value is null.
                json.put("foto_entrada", this.foto_entrada);
                json.put("foto_entrada2", this.foto_entrada2);
                json.put("foto_salida", this.foto_salida);
                json.put("foto_salida2", this.foto_salida2);
            }
            return json;
        } catch (JSONException e) {
            // Callers get null rather than a partial object when a put fails, so they must check
            // for null before sending.
            return null;
        }
    }

    /**
     * Expects a JSON object built by Json, from which only "trabajador" and "fecha" are read. It
     * opens its own writable database and closes it on both return paths.
     */
    public boolean Update(JSONObject jsonTrabajador, Context context) {
        BD_Sofia conF = new BD_Sofia(context);
        SQLiteDatabase db = conF.getWritableDatabase();
        String trabajador;
        String fecha;
        try {
            trabajador = jsonTrabajador.getString("trabajador");
            fecha = jsonTrabajador.getString("fecha");
        } catch (Exception e) {
            db.close();
            return false;
        }
        // Bound parameters select the rows. Only rows with actualizar 1 change, so a repeated call
        // changes nothing.
        db.execSQL("UPDATE asistencia_ SET actualizar=0 where actualizar=1 and fecha=? and trabajador=?  ",
                new Object[]{fecha, trabajador});
        db.close();
        // Returns true even when no row matched, so true means the statement ran, not that a row
        // changed.
        return true;
    }

    /**
     * Returns a JPEG data URI for the file at direccion: the fixed prefix
     * "data:image/jpeg;base64," followed by the base64 of the decoded bitmap.
     */
    private String Archivo(String direccion) {
        String imgString = "data:image/jpeg;base64,";
        try {
            File imgFile = new File(direccion);
            // When the path is not a regular file, the method returns the bare prefix, which is an
            // empty data URI, instead of failing.
            if (imgFile.isFile()) {

                Bitmap bitmap = BitmapFactory.decodeFile(direccion);
                imgString += Base64Encoder.encode(bitmap);
            }
            return imgString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "data:image/jpeg;base64,";
    }

}
