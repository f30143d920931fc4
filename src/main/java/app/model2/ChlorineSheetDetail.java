/*
 * Models one detail row of the chlorine sheet register (date, bin count, liters of water,
 * responsible, signature) stored in registro_cloro_laminas_detalle. toJson flattens the fields
 * under their payload keys and passes the signature image to ImageHelper's putImageJson. It gets
 * the Android context from AppSofia.getAppContext instead of taking one as a parameter. markSynced
 * takes a JSON object carrying id_interno and flips the matching row's estado from 1 to 0.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.database.AppDatabaseHelper;
import app.image.ImageHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ChlorineSheetDetail {

    int idInterno;
    /**
     * Kept as a String, unlike the int parentId of AnimalIntakeDetail, and written verbatim as
     * id_padre. A null value leaves that key out of the payload.
     */
    String parentId;
    String date;
    /**
     * Stored as a double, like waterLiters. A NaN or infinite value makes its put throw, and
     * toJson then returns null.
     */
    double binCount;
    double waterLiters;
    String responsible;
    String signaturePath;
    String user;
    int propertyId;
    String createdDate;
    String farm;
    int status;

    public ChlorineSheetDetail(int idInterno, String parentId, String date, double binCount, double waterLiters, String responsible, String signaturePath, String user, int propertyId, String createdDate, String farm, int status) {
        this.idInterno = idInterno;
        this.parentId = parentId;
        this.date = date;
        this.binCount = binCount;
        this.waterLiters = waterLiters;
        this.responsible = responsible;
        this.signaturePath = signaturePath;
        this.user = user;
        this.propertyId = propertyId;
        this.createdDate = createdDate;
        this.farm = farm;
        this.status = status;
    }

    /**
     * Returns null on a JSONException from any put or an IOException from putImageJson, so callers
     * must check for null before using the result. The signature is added last, after every scalar
     * field.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("id_interno", idInterno);
            json.put("id_padre", parentId);
            json.put("fecha", date);
            json.put("n_bins", binCount);
            json.put("litros_agua", waterLiters);
            json.put("responsable", responsible);
            json.put("usuario", user);
            json.put("id_predio", propertyId);
            json.put("fecha_creacion", createdDate);
            json.put("fundo", farm);
            json.put("estado", status);

            // Uses whatever AppSofia.getAppContext returns when toJson runs, so this call works
            // without a caller-supplied context.
            ImageHelper.Companion.putImageJson(
                    AppSofia.getAppContext(),"Cloro laminas firma",signaturePath,json,
                    "firma","archivo",true);

        } catch (JSONException | java.io.IOException e) {
            return null;
        }

        return json;
    }

    public int getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getSignaturePath() {
        return signaturePath;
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

    public double getWaterLiters() {
        return waterLiters;
    }

    public double getBinCount() {
        return binCount;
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

    public void setDate(String date) {
        this.date = date;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setSignaturePath(String signaturePath) {
        this.signaturePath = signaturePath;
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

    public void setWaterLiters(double waterLiters) {
        this.waterLiters = waterLiters;
    }

    public void setBinCount(double binCount) {
        this.binCount = binCount;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Reads id_interno back as a string and, when it cannot, closes the database before returning
     * false. The update touches only rows still at estado 1, so repeating the call changes nothing
     * and still returns true.
     */
    public boolean markSynced(JSONObject json, Context context) {
        SQLiteDatabase db = new AppDatabaseHelper(context).getWritableDatabase();
        String id ;

        try {
           id = json.getString("id_interno");
        } catch (Exception e) {
            db.close();
            return false;
        }

        db.execSQL("UPDATE registro_cloro_laminas_detalle SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id});
        db.close();
        return true;
    }

    public ChlorineSheetDetail() {
    }

    /**
     * Sets the sheet-side fields and status but not signaturePath, user, propertyId, createdDate
     * or farm, so toJson would hand a null path to putImageJson.
     */
    public ChlorineSheetDetail(int idInterno, String parentId, String date, double binCount, double waterLiters, String responsible, int status) {
        this.idInterno = idInterno;
        this.parentId = parentId;
        this.date = date;
        this.binCount = binCount;
        this.waterLiters = waterLiters;
        this.responsible = responsible;
        this.status = status;
    }

    /**
     * Form-entry constructor: idInterno and status stay 0, and parentId stays null until it is
     * set.
     */
    public ChlorineSheetDetail(String date, double binCount, double waterLiters, String responsible, String signaturePath) {
        this.date = date;
        this.binCount = binCount;
        this.waterLiters = waterLiters;
        this.responsible = responsible;
        this.signaturePath = signaturePath;
    }
}
