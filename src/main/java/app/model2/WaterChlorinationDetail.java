/*
 * Models one sample row of a water chlorination register (sample date, sample point, measurement,
 * new measurement, responsible) stored in cloracion_agua_detalle. toJson flattens the fields into
 * the payload with no image data. markSynced takes a JSON object carrying id_interno and changes
 * that row's estado from 1 to 0. The parent reference is a String parentId, written as id_padre.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class WaterChlorinationDetail {
    int idInterno;
    String parentId;
    String sampleDate;
    String samplePoint;
    String responsible;
    /**
     * Both measurements are doubles. A NaN or infinite value makes the matching put throw, and
     * toJson then returns null.
     */
    double measurement;
    double newMeasurement;
    int propertyId;
    String user;
    String farm;
    int status;

    public WaterChlorinationDetail(int idInterno, String parentId, int propertyId, String user, String sampleDate, String samplePoint, double measurement, double newMeasurement, String responsible, String farm, int status) {
        this.idInterno = idInterno;
        this.parentId = parentId;
        this.propertyId = propertyId;
        this.user = user;
        this.sampleDate = sampleDate;
        this.samplePoint = samplePoint;
        this.measurement = measurement;
        this.newMeasurement = newMeasurement;
        this.responsible = responsible;
        this.farm = farm;
        this.status = status;
    }

    /**
     * Writes every field, including status. Unset strings such as responsible drop their keys. On
     * any JSONException the whole result is null, never a partial object.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();


        try {
            json.put("id_interno", idInterno);
            json.put("id_padre", parentId);
            json.put("id_predio", propertyId);
            json.put("usuario", user);
            json.put("fecha_muestra", sampleDate);
            json.put("punto_muestra", samplePoint);
            json.put("medicion", measurement);
            json.put("nueva_medicion", newMeasurement);
            json.put("responsable", responsible);
            json.put("fundo", farm);
            json.put("estado", status);

        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    public int getStatus() {
        return status;
    }

    public String getSampleDate() {
        return sampleDate;
    }

    public int getIdInterno() {
        return idInterno;
    }

    public String getParentId() {
        return parentId;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public double getMeasurement() {
        return measurement;
    }

    public double getNewMeasurement() {
        return newMeasurement;
    }

    public String getSamplePoint() {
        return samplePoint;
    }

    public String getResponsible() {
        return responsible;
    }

    public String getUser() {
        return user;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSampleDate(String sampleDate) {
        this.sampleDate = sampleDate;
    }

    public void setIdInterno(int idInterno) {
        this.idInterno = idInterno;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setMeasurement(double measurement) {
        this.measurement = measurement;
    }

    public void setNewMeasurement(double newMeasurement) {
        this.newMeasurement = newMeasurement;
    }

    public void setSamplePoint(String samplePoint) {
        this.samplePoint = samplePoint;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Uses a new AppDatabaseHelper per call and closes the database on both exits. It returns
     * false only when id_interno cannot be read. A row already at 0, or no matching row at all,
     * still gives true.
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

        // The estado = 1 filter keeps a second call from changing anything.
        db.execSQL("UPDATE cloracion_agua_detalle SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id});
        db.close();
        return true;
    }

    public WaterChlorinationDetail() {
    }

    /**
     * Sets status and parentId but leaves propertyId, user and farm at 0 or null.
     */
    public WaterChlorinationDetail(int idInterno, String parentId, String sampleDate, String samplePoint, double measurement, double newMeasurement, String responsible, int status) {
        this.idInterno = idInterno;
        this.parentId = parentId;
        this.sampleDate = sampleDate;
        this.samplePoint = samplePoint;
        this.measurement = measurement;
        this.newMeasurement = newMeasurement;
        this.responsible = responsible;
        this.status = status;
    }

    /**
     * Form-entry constructor: idInterno and status stay 0 and parentId stays null, so toJson would
     * emit id_interno 0 and no id_padre key.
     */
    public WaterChlorinationDetail(String sampleDate, String samplePoint, double measurement, double newMeasurement, String responsible) {
        this.sampleDate = sampleDate;
        this.samplePoint = samplePoint;
        this.measurement = measurement;
        this.newMeasurement = newMeasurement;
        this.responsible = responsible;
    }

}
