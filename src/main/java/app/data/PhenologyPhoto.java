/*
 * Represents one phenology monitoring photo. toJson sends its ids, date and file name together
 * with the image itself, which toDataUri loads from filePath and embeds as a base64 data URI.
 * clearPendingFlag sets estado from 1 to 0 on the monitoreo_estados_fenologicos_fotos row for the
 * id_foto in its JSON argument.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.codec.Base64Encoder;
import app.codec.ImageLoader;
import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhenologyPhoto {


    int photoId;
    int fieldId;
    int paddockId;
    String date;
    String filePath;
    String fileName;
    String dateTime;

    public PhenologyPhoto() {
    }

    public PhenologyPhoto(int photoId, String dateTime, int fieldId, int paddockId, String date, String filePath, String fileName) {
        this.photoId = photoId;
        this.dateTime = dateTime;
        this.fieldId = fieldId;
        this.paddockId = paddockId;
        this.date = date;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    /**
     * Loads the image file at 1024x1024, encodes it as base64 and wraps it as a
     * data URI ({@code data:image/jpeg;base64,...}).
     * On any error the bare data URI prefix is returned.
     */
    public String toDataUri() {
        try {
            return "data:image/jpeg;base64," + Base64Encoder.encode(ImageLoader.getInstance()
                    .setPath(filePath)
                    .setSize(1024, 1024)
                    .load());
        } catch (Exception e) {
            e.printStackTrace();
            return "data:image/jpeg;base64,";
        }
    }

    /**
     * Each call reloads and re-encodes the image file. A failed load still yields a JSON object,
     * with archivo holding only the data URI prefix.
     */
    public JSONObject toJson() {
        JSONObject data = new JSONObject();
        try {
            data.put("id_foto", photoId);
            data.put("id_predio", fieldId);
            data.put("id_potrero", paddockId);
            data.put("fecha", date);
            data.put("archivo", toDataUri());
            data.put("nombre_archivo", fileName);
            data.put("fecha_hora", dateTime);
        } catch (JSONException e) {
            return null;
        }
        return data;
    }

    public boolean clearPendingFlag(JSONObject data, Context context) {
        // The database is opened first, so the failure path closes it before returning false. A
        // missing or non-numeric id_foto makes getLong throw, which is handled by that catch.
        SQLiteDatabase db = new AppDatabaseHelper(context).getWritableDatabase();
        try {
            // Only a row still at estado=1 changes, so repeating the call changes nothing further.
            db.execSQL("UPDATE monitoreo_estados_fenologicos_fotos SET estado=0 where estado=1  and id_foto =?",
                    new Object[]{data.getLong("id_foto")});
        } catch (Exception e) {
            db.close();
            return false;
        }

        db.close();
        return true;

    }
}
