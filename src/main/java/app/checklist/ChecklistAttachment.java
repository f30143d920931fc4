/*
 * Holds one attachment record, turns it into a JSON object, and flags the matching row in
 * lista_chequeo_adjunto by setting subido from 0 to 1. toJson copies the fields under fixed keys.
 * When filePath is a regular file, it adds the file's contents under archivo as a data URI:
 * fileType 1 goes through compressImage and toDataUri, and every other value goes through
 * encodePdfFile. markUploaded reads id_interno back from that JSON, so the JSON object, not shared
 * state, links the two calls.
 */
package app.checklist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.codec.Base64Encoder;
import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ChecklistAttachment {

    private int internalId;
    private int questionId;
    private String detailId;
    private String entryDate;
    private String dueDate;
    private int disableAlarm;
    private String comment;
    private String fileName;
    private String filePath;
    private String user;
    private int synced;
    private int fileType;
    private String dateTime;
    private String field;
    private String farm;
    private int questionInternalId;

    /**
     * Leaves filePath null, so calling toJson on an object built here throws NullPointerException
     * at new File.
     */
    public ChecklistAttachment() {
    }

    /**
     * Has no parameter for synced, so objects built here send subido as 0.
     */
    public ChecklistAttachment(int internalId, int questionId, String detailId, String entryDate, String dueDate,
                               int disableAlarm, String comment, String fileName, String filePath,
                               String user, int fileType, String dateTime, String field, String farm, int questionInternalId) {
        super();
        this.internalId = internalId;
        this.questionId = questionId;
        this.detailId = detailId;
        this.entryDate = entryDate;
        this.dueDate = dueDate;
        this.disableAlarm = disableAlarm;
        this.comment = comment;
        this.fileName = fileName;
        this.filePath = filePath;
        this.user = user;
        this.fileType = fileType;
        this.dateTime = dateTime;
        this.field = field;
        this.farm = farm;
        this.questionInternalId = questionInternalId;

    }

    /**
     * Passes context, the numbers 640, 480 and 75, JPEG and the public Pictures path through the
     * o9.a_2 call chain, then encodes the File it returns with toDataUri.
     */
    private String compressImage(Context context) {
        File compressedFile;
        String encoded = "";
        try {
            compressedFile = new o9.a_2(context).f(640).e(480).g(75).c(Bitmap.CompressFormat.JPEG)
                    .d(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()).a(new File(filePath));

            // The temporary file is deleted only after encoding. On IOException null is returned
            // and no payload is built.
            encoded = toDataUri(compressedFile.getPath());

            // The boolean from delete is ignored, so a failed delete still returns the encoded
            // string.
            compressedFile.delete();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return encoded;
    }

    /**
     * Reads the whole file into one array sized by file.length() and returns it base64-encoded
     * behind a text/pdf data-URI prefix, with NO_WRAP keeping it on one line. A 10-byte file gives
     * 16 characters after the prefix, since each started group of 3 bytes becomes 4.
     */
    private String encodePdfFile() {

        File file = new File(filePath);
        FileInputStream fileInputStream = null;
        String b64 = "";

        try {

            fileInputStream = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            fileInputStream.read(bytes);
            b64 = Base64.encodeToString(bytes, Base64.NO_WRAP);

            return "data:text/pdf;base64," + b64;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only after an exception, while b64 is still empty, so the caller gets an empty
        // string instead of null.
        return b64;
    }

    /**
     * Accepts any path, not only filePath. String concatenation means the result is never null,
     * and any exception gives the bare prefix with an empty payload.
     */
    public String toDataUri(final String imagePath) {

        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

            return "data:image/jpeg;base64," + Base64Encoder.encode(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "data:image/jpeg;base64,";
    }


    public JSONObject toJson(final Context context) {

        JSONObject json = new JSONObject();

        try {
            // put with a null String value drops the key, so a null comment or user is left out
            // instead of sent as null.
            json.put("id_interno", internalId);
            json.put("id_pregunta", questionId);
            json.put("id_detalle", detailId);
            json.put("fecha_ingreso", entryDate);
            json.put("fecha_vence", dueDate);
            json.put("desactiva_alarma", disableAlarm);
            json.put("comentario", comment);
            json.put("nombre_archivo", fileName);
            json.put("usuario", user);
            json.put("subido", synced);
            json.put("fecha_hora", dateTime);
            json.put("campo", field);
            json.put("fundo", farm);
            json.put("id_interno_pregunta", questionInternalId);

            File file = new File(filePath);

            // fileType 1 is an image, anything else is sent as a PDF
            if (file.isFile()) {
                String archivo = fileType == 1 ? compressImage(context) : encodePdfFile();
                // Only compressImage can return null here, and a failed image discards the whole
                // object rather than sending it without archivo.
                if (archivo == null) return null;
                json.put("archivo", archivo);
            }

            return json;


        } catch (JSONException e) {
            return null;
        }
    }
    /**
     * Takes id_interno from the JSON passed in, not from internalId. The subido = 0 condition
     * makes a repeated call change nothing, and true only means the statement ran, not that a row
     * matched.
     */
    @SuppressWarnings("Duplicates")
    public boolean markUploaded(final JSONObject json, final Context context) {

        SQLiteDatabase database = new AppDatabaseHelper(context).getWritableDatabase();

        String sql;
        String interno;

        try {

            interno = json.getString("id_interno");

        } catch (Exception e) {
            // A missing id_interno makes getString throw, so the database is closed before false
            // is returned.
            database.close();
            return false;
        }

        sql = "UPDATE lista_chequeo_adjunto SET subido = 1 where id_interno = ? and subido = 0";

        database.execSQL(sql, new Object[]{interno});
        database.close();
        return true;
    }
}
