/*
 * Turns one worker's day of attendance into the JSON object sent for sync: two entry/exit pairs,
 * each with times, locations and photos. It then marks the matching local row as synced. Callers
 * build it with the full constructor, call toJson, and pass that same object to markSynced, which
 * reads the worker and date back out of it. photoMode picks one of two forms for the photos: file
 * names plus image data, or the stored strings unchanged. The month and year keys come from the
 * date through helpers inherited from WorkerUtils.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import app.codec.Base64Encoder;
import app.database.AppDatabaseHelper;
import app.database.WorkerUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Attendance extends WorkerUtils {

    private String worker;
    private String date;
    private String horaEntrada;
    private String horaSalida;
    private String horaEntrada2;
    private String horaSalida2;
    private String labor;
    private String cuartel;
    private String campo;
    private String ubicacionEntrada;
    private String ubicacionSalida;
    private String ubicacionEntrada2;
    private String ubicacionSalida2;
    private String clasificacion;
    /**
     * Only the value 1 selects file names plus attached image data in toJson; any other value
     * sends the four photo strings as they are.
     */
    private int photoMode;
    private String fotoEntrada;
    private String fotoEntrada2;
    private String fotoSalida;
    private String fotoSalida2;
    private int captureOrigin;

    // Photos already prepared for sync, keyed by photo field name
    private Map preparedPhotos = new HashMap<>();

    public Attendance(String worker, String date, String horaEntrada, String horaSalida, String horaEntrada2,
            String horaSalida2, String labor, String cuartel, String campo, String ubicacionEntrada,
            String ubicacionSalida, String ubicacionEntrada2, String ubicacionSalida2, String clasificacion,
            int photoMode, String fotoEntrada, String fotoEntrada2, String fotoSalida, String fotoSalida2,
            int captureOrigin) {
        this.worker = worker;
        this.date = date;
        this.horaEntrada = horaEntrada;
        this.horaSalida = horaSalida;
        this.horaEntrada2 = horaEntrada2;
        this.horaSalida2 = horaSalida2;
        this.labor = labor;
        this.cuartel = cuartel;
        this.campo = campo;
        this.ubicacionEntrada = ubicacionEntrada;
        this.ubicacionSalida = ubicacionSalida;
        this.ubicacionEntrada2 = ubicacionEntrada2;
        this.ubicacionSalida2 = ubicacionSalida2;
        this.clasificacion = clasificacion;
        this.photoMode = photoMode;
        this.fotoEntrada = fotoEntrada;
        this.fotoEntrada2 = fotoEntrada2;
        this.fotoSalida = fotoSalida;
        this.fotoSalida2 = fotoSalida2;
        this.captureOrigin = captureOrigin;
    }

    /**
     * Leaves every field null and photoMode 0, so toJson takes the unchanged-strings path, and
     * JSONObject.put with a null value leaves those keys out entirely.
     */
    public Attendance() {
    }

    /**
     * Reads an image file and converts it to base64 data URI format.
     */
    private String toDataUri(String path) {
        try {
            File file = new File(path);
            // A path that is not a regular file yields the bare prefix with no data, the same
            // result as any exception below, so callers always get a string starting with the JPEG
            // data-URI prefix.
            if (!file.isFile()) return "data:image/jpeg;base64,";

            Bitmap bm = BitmapFactory.decodeFile(path);
            String base64 = Base64Encoder.encode(bm);
            return "data:image/jpeg;base64," + base64;
        } catch (Exception e) {
            e.printStackTrace();
            return "data:image/jpeg;base64,";
        }
    }

    public JSONObject toJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("trabajador", worker);
            json.put("fecha", date);
            json.put("hora_entrada", horaEntrada);
            json.put("hora_salida", horaSalida);
            json.put("hora_entrada2", horaEntrada2);
            json.put("hora_salida2", horaSalida2);
            json.put("labor", labor);
            json.put("cuartel", cuartel);
            // mes and anos are both derived from the same date string, through monthName and
            // firstSplitPart inherited from WorkerUtils.
            json.put("mes", monthName(date));
            json.put("anos", firstSplitPart(date));
            json.put("campo", campo);
            json.put("ubicacion_entrada", ubicacionEntrada);
            json.put("ubicacion_salida", ubicacionSalida);
            json.put("ubicacion_entrada2", ubicacionEntrada2);
            json.put("ubicacion_salida2", ubicacionSalida2);
            json.put("clasificacion", clasificacion);
            json.put("origen_captura", captureOrigin);
            if (photoMode == 1) {

                // Photo file names only

                String[] trozos = fotoEntrada.split("/");
                // Keeps the text after the last slash, so "/storage/Pictures/in.jpg" sends
                // "in.jpg" and a name without a slash is sent whole; "/".split("/") returns an
                // empty array, which is why the guard falls back to the original string.
                String nombre = trozos.length > 0 ? trozos[trozos.length - 1] : fotoEntrada;
                json.put("foto_entrada", nombre);

                String[] trozos1 = fotoEntrada2.split("/");
                String nombre1 = trozos1.length > 0 ? trozos1[trozos1.length - 1] : fotoEntrada2;
                json.put("foto_entrada2", nombre1);

                String[] trozos2 = fotoSalida.split("/");
                String nombre2 = trozos2.length > 0 ? trozos2[trozos2.length - 1] : fotoSalida;
                json.put("foto_salida", nombre2);

                String[] trozos3 = fotoSalida2.split("/");
                String nombre3 = trozos3.length > 0 ? trozos3[trozos3.length - 1] : fotoSalida2;
                json.put("foto_salida2", nombre3);

                // Use pre-prepared photos (fast path)
                if (!preparedPhotos.isEmpty()) {
                    if (preparedPhotos.containsKey("foto_entrada")) {
                        json.put("archivo1", preparedPhotos.get("foto_entrada"));
                    }
                    if (preparedPhotos.containsKey("foto_entrada2")) {
                        json.put("archivo2", preparedPhotos.get("foto_entrada2"));
                    }
                    if (preparedPhotos.containsKey("foto_salida")) {
                        json.put("archivo3", preparedPhotos.get("foto_salida"));
                    }
                    if (preparedPhotos.containsKey("foto_salida2")) {
                        json.put("archivo4", preparedPhotos.get("foto_salida2"));
                    }
                } else {
                    // Fallback: compress inline (slow, may cause ANR)
                    Log.w("Asistencia", "Json() called without preparePhotosForSync() - may cause ANR");

                    // Photo 1: first entry
                    try {
                        // Each photo has its own try, so an IOException on one is printed and the
                        // others are still attached; a path that is not a regular file is skipped
                        // and gets no archivo key.
                        final File photoFile1 = new File(fotoEntrada);
                        if (photoFile1.isFile()) {
                            // The file returned by the o9.a_2 call chain is the one encoded and
                            // then deleted. The chain is given the context, the public Pictures
                            // directory path and the original photo, and the original photo stays
                            // in place.
                            File compressedFile1 = new o9.a_2(context)
                                    .f(640).e(480).g(75)
                                    .c(Bitmap.CompressFormat.JPEG)
                                    .d(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                    .a(new File(photoFile1.getPath()));
                            String dataUri1 = toDataUri(compressedFile1.getPath());
                            json.put("archivo1", dataUri1);
                            // Deleting after encoding keeps the returned file from remaining in
                            // the public Pictures directory; the delete result is not checked.
                            compressedFile1.delete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Photo 2: second entry
                    try {
                        final File photoFile2 = new File(fotoEntrada2);
                        if (photoFile2.isFile()) {
                            File compressedFile2 = new o9.a_2(context)
                                    .f(640).e(480).g(75)
                                    .c(Bitmap.CompressFormat.JPEG)
                                    .d(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                    .a(new File(photoFile2.getPath()));
                            String dataUri2 = toDataUri(compressedFile2.getPath());
                            json.put("archivo2", dataUri2);
                            compressedFile2.delete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Photo 3: first exit
                    try {
                        final File photoFile3 = new File(fotoSalida);
                        if (photoFile3.isFile()) {
                            File compressedFile3 = new o9.a_2(context)
                                    .f(640).e(480).g(75)
                                    .c(Bitmap.CompressFormat.JPEG)
                                    .d(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                    .a(new File(photoFile3.getPath()));
                            String dataUri3 = toDataUri(compressedFile3.getPath());
                            json.put("archivo3", dataUri3);
                            compressedFile3.delete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Photo 4: second exit
                    try {
                        final File photoFile4 = new File(fotoSalida2);
                        if (photoFile4.isFile()) {
                            File compressedFile4 = new o9.a_2(context)
                                    .f(640).e(480).g(75)
                                    .c(Bitmap.CompressFormat.JPEG)
                                    .d(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                    .a(new File(photoFile4.getPath()));
                            String dataUri4 = toDataUri(compressedFile4.getPath());
                            json.put("archivo4", dataUri4);
                            compressedFile4.delete();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // Outside mode 1 no image data is attached, and the stored strings go out under
                // the same four keys.
                json.put("foto_entrada", fotoEntrada);
                json.put("foto_entrada2", fotoEntrada2);
                json.put("foto_salida", fotoSalida);
                json.put("foto_salida2", fotoSalida2);
            }
            return json;
        } catch (JSONException e) {
            // Any JSONException from put discards the whole object, so callers receive null rather
            // than a partial record.
            return null;
        }
    }

    /**
     * Expects the object built by toJson, or any object with trabajador and fecha; if either key
     * is missing, false is returned before any update runs.
     */
    public boolean markSynced(JSONObject json, Context c) {
        SQLiteDatabase db = new AppDatabaseHelper(c).getWritableDatabase();
        String worker;
        String date;
        try {
            worker = json.getString("trabajador");
            date = json.getString("fecha");
        } catch (Exception e) {
            db.close();
            return false;
        }
        // Flips actualizar from 1 to 0 only for this worker's rows on this date that are still
        // pending. Rows already at 0 and other dates are untouched, so a second identical call
        // changes nothing.
        db.execSQL("UPDATE asistencia_ SET actualizar=0 where actualizar=1 and fecha=? and trabajador=?  ", new Object[]{date, worker});
        // The helper is created for this call alone, and its database is closed on both the
        // success and the failure path.
        db.close();
        return true;
    }
}
