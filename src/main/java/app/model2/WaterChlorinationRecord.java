/*
 * Models the header of a water chlorination register (site, supervisor, frequency, observations,
 * name, signature) stored in cloracion_agua. toJson sends the signature twice: its bare file name
 * under "firma" and the image itself under "archivo" as a base64 data URI built by encodeImage.
 * markSynced takes a JSON object carrying id_interno and flips the matching row's estado from 1 to
 * 0. It does not update any detail table.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.codec.Base64Encoder;
import app.database.AppDatabaseHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class WaterChlorinationRecord {
    int idInterno;
    String site;
    String supervisor;
    int frequency;
    String observations;
    String name;
    String signaturePath;
    String date;
    String user;
    int propertyId;
    String farm;
    int status;
    String dateTime;

    /**
     * Set only by the nine-argument constructor and read by getCode; toJson does not send it.
     */
    String code;

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Returns false, after closing the database, only when id_interno is missing or unreadable.
     * Otherwise the update runs and the method returns true whether or not a row matched.
     */
    public boolean markSynced(JSONObject json, Context context) {
        SQLiteDatabase db = new AppDatabaseHelper(context).getWritableDatabase();
        String id;

        try {
            id = json.getString("id_interno");
        } catch (Exception e) {
            db.close();
            return false;
        }

        db.execSQL("UPDATE cloracion_agua SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id});
        db.close();
        return true;
    }

    /**
     * Returns null on any JSONException. Unset strings leave their keys out, and "firma" is
     * skipped entirely when no signature path is set, while "archivo" is always present.
     */
    public JSONObject toJson ()
    {
        JSONObject json = new JSONObject();

        try {
            json.put("id_interno", idInterno);
            json.put("sitio", site);
            json.put("supervisor", supervisor);
            json.put("frecuencia", frequency);
            json.put("obs", observations);
            json.put("nombre", name);

            String sigPath  = signaturePath;

            // Keeps only the last path segment. For example, "/data/sig/firma_12.jpg" splits into
            // ["", "data", "sig", "firma_12.jpg"] and yields "firma_12.jpg".
            if (sigPath != null && !sigPath.isEmpty()) {
                String [] tokens = sigPath.split("/");
                // String.split drops trailing empty strings, so "/" splits into an empty array and
                // the length check falls back to the whole path. Likewise "dir/" yields "dir".
                String relativePath = tokens.length > 0 ?  tokens[tokens.length-1] : sigPath;
                json.put("firma", relativePath);
            }

            json.put("fecha", date);
            json.put("usuario", user);
            json.put("id_predio", propertyId);
            json.put("fundo", farm);
            json.put("estado", status);
            json.put("fecha_hora", dateTime);
            // Always written: a null or missing signature still produces the data URI prefix with
            // an empty payload.
            json.put("archivo", encodeImage(signaturePath));

        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    /**
     * Decodes a regular file with BitmapFactory and base64-encodes it after a JPEG data URI
     * prefix. A path that is not a regular file, or any exception (including the
     * NullPointerException from new File with a null path), returns the bare prefix, so the result
     * is never null.
     */
    private String encodeImage(String pathSign) {
        try {
            File file = new File(pathSign);
            if (file.isFile()) {
                Bitmap bm = BitmapFactory.decodeFile(pathSign);
                String b64 = Base64Encoder.encode(bm);
                return "data:image/jpeg;base64," + b64;
            } else {
                return "data:image/jpeg;base64,";
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "data:image/jpeg;base64,";
    }

    public int getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getSignaturePath() {
        return signaturePath;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getIdInterno() {
        return idInterno;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getObservations() {
        return observations;
    }

    public String getSite() {
        return site;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public String getUser() {
        return user;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setSignaturePath(String signaturePath) {
        this.signaturePath = signaturePath;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setIdInterno(int idInterno) {
        this.idInterno = idInterno;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public WaterChlorinationRecord(int idInterno, String site, String supervisor, int frequency, String observations, String name, String signaturePath, String date, String user, int propertyId, String farm, int status, String dateTime) {
        this.idInterno = idInterno;
        this.site = site;
        this.supervisor = supervisor;
        this.frequency = frequency;
        this.observations = observations;
        this.name = name;
        this.signaturePath = signaturePath;
        this.date = date;
        this.user = user;
        this.propertyId = propertyId;
        this.farm = farm;
        this.status = status;
        this.dateTime = dateTime;
    }

    /**
     * List-style constructor: sets code but no name, signaturePath, user, propertyId or farm, so
     * toJson would omit "firma".
     */
    public WaterChlorinationRecord(int idInterno, String site, String supervisor, int frequency, String observations, String date, int status, String dateTime, String code) {
        this.idInterno = idInterno;
        this.site = site;
        this.supervisor = supervisor;
        this.frequency = frequency;
        this.observations = observations;
        this.date = date;
        this.status = status;
        this.dateTime = dateTime;
        this.code = code;
    }

    /**
     * Form-entry constructor: idInterno and status stay 0, and dateTime, user and farm stay null
     * until they are set.
     */
    public WaterChlorinationRecord(String site, String supervisor, int frequency, String observations, String name, String signaturePath, String date) {
        this.site = site;
        this.supervisor = supervisor;
        this.frequency = frequency;
        this.observations = observations;
        this.name = name;
        this.signaturePath = signaturePath;
        this.date = date;
    }

    public WaterChlorinationRecord() {
    }
}
