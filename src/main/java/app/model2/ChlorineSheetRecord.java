/*
 * Models the header of a chlorine sheet register (code, area, site, frequency, supervisor,
 * reviewer) kept in registro_cloro_laminas. Its toJson writes only scalar fields and no images.
 * markSynced takes a JSON object carrying id_interno and flips the matching header row's estado
 * from 1 to 0. Unlike AnimalIntakeRecord.markSynced, it issues no update on any detail table.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ChlorineSheetRecord {

    int idInterno;
    String code;
    String area;
    String site;
    /**
     * Plain int written as frecuencia; this class checks no range for it.
     */
    int frequency;
    String supervisor;
    String observations;
    String reviewer;
    int propertyId;
    String user;
    String createdDate;
    String farm;
    int status;
    String dateTime;
    /**
     * Set only by the nine-argument constructor and read by getNote; toJson omits it.
     */
    String note;

    public ChlorineSheetRecord(int idInterno, String code, String area, String site, int frequency, String supervisor, String observations, String reviewer, int propertyId, String user, String createdDate, String farm, int status, String dateTime) {
        this.idInterno = idInterno;
        this.code = code;
        this.area = area;
        this.site = site;
        this.frequency = frequency;
        this.supervisor = supervisor;
        this.observations = observations;
        this.reviewer = reviewer;
        this.propertyId = propertyId;
        this.user = user;
        this.createdDate = createdDate;
        this.farm = farm;
        this.status = status;
        this.dateTime = dateTime;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * A missing id_interno closes the database and returns false. The update sits in try/finally,
     * so the database is closed even when execSQL throws. That exception then reaches the caller
     * instead of turning into false.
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

        try {
            // Only rows at estado 1 change. A row already at 0 is left as it is, and the method
            // still returns true.
            db.execSQL("UPDATE registro_cloro_laminas SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id});
        } finally {
            db.close();
        }
        return true;
    }

    /**
     * Builds the payload from the in-memory fields only. An unset string such as observations
     * drops its key, because org.json removes a key put with null. Any JSONException yields null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("id_interno", idInterno);
            json.put("codigo", code);
            json.put("area", area);
            json.put("sitio", site);
            json.put("frecuencia", frequency);
            json.put("supervisor", supervisor);
            json.put("observaciones", observations);
            json.put("revisor", reviewer);
            json.put("id_predio", propertyId);
            json.put("usuario", user);
            json.put("fecha_creacion", createdDate);
            json.put("fundo", farm);
            json.put("estado", status);
            json.put("fecha_hora", dateTime);
        } catch (JSONException e) {
            return null;
        }

        return json;
    }

    public String getArea() {
        return area;
    }

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDateTime() {
        return dateTime;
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

    public String getNote() {
        return note;
    }

    public String getObservations() {
        return observations;
    }

    public String getReviewer() {
        return reviewer;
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

    public void setArea(String area) {
        this.area = area;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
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

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public ChlorineSheetRecord() {
    }

    /**
     * List-style constructor: carries note and dateTime but no observations, reviewer, propertyId,
     * user, createdDate or farm.
     */
    public ChlorineSheetRecord(int idInterno, String code, String area, String site, int frequency, String supervisor, int status, String dateTime, String note) {
        this.idInterno = idInterno;
        this.code = code;
        this.area = area;
        this.site = site;
        this.frequency = frequency;
        this.supervisor = supervisor;
        this.status = status;
        this.dateTime = dateTime;
        this.note = note;
    }



    /**
     * Form-entry constructor: idInterno and status stay 0, and dateTime, createdDate, farm and
     * user stay null until the setters run.
     */
    public ChlorineSheetRecord(String code, String area, String site, int frequency, String supervisor, String observations, String reviewer) {
        this.code = code;
        this.area = area;
        this.site = site;
        this.frequency = frequency;
        this.supervisor = supervisor;
        this.observations = observations;
        this.reviewer = reviewer;
    }
}
