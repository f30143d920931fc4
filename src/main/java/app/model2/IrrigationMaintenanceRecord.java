/*
 * Holds one technified irrigation maintenance record, with site, supervisor, room number, cost
 * center, work type and work done. It serializes the record to a JSONObject with Spanish keys.
 * Unlike the records that carry images, toJson takes no Context and can fail only on
 * JSONException. resetState uses the id_interno from a JSON element to set estado from 1 to 0 in
 * mantencion_riego_tecnificado, without reading this object's fields.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class IrrigationMaintenanceRecord {
    int internalId;
    int propertyId;
    String userName;
    String createdDate;
    String site; //SITIOS Y UBICACION
    String supervisor;
    String date; //FECHA
    String roomNumber; //N° SALA
    String responsible;
    String farm;
    String costCenter;
    int workType; //TIPO DE TRABAJO
    String workDone; //TRABAJO REALIZADO
    /**
     * Sent as estado. resetState changes the database column only and never this field.
     */
    int state;
    /**
     * Filled only by the short constructor and read through getExtra. toJson does not send it.
     */
    String extra;

    public void setCostCenter(String costCenter) {
        this.costCenter = costCenter;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDate(String d) {
        this.date = d;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public void setWorkDone(String workDone) {
        this.workDone = workDone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns false only when id_interno cannot be read from element. Otherwise it returns true,
     * even when no row matched.
     */
    public boolean resetState(JSONObject element, Context context){
        AppDatabaseHelper helper = new AppDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        String id = "";
        try {
            // getString returns a numeric id_interno as text and throws when the key is missing or
            // null. The already open connection is closed in the catch.
            id = element.getString("id_interno");
        } catch (Exception e) {
            db.close();
            return false;
        }

        // Only rows at estado 1 are changed, and the id is bound as a parameter.
        db.execSQL("UPDATE mantencion_riego_tecnificado SET estado = 0 where id_interno = ? and estado = 1",
                new Object[]{id});

        db.close();
        return true;
    }

    /**
     * Returns null on JSONException. String fields that are null are left out by put, while the
     * int fields id_interno, id_predio, tipo_trabajo and estado are always present, as 0 when
     * unset.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("id_interno",internalId);
            json.put("id_predio",propertyId);
            json.put("usuario",userName);
            json.put("fecha_creacion",createdDate);
            json.put("sitio_ubicacion",site);
            json.put("supervisor",supervisor);
            json.put("fecha",date);
            json.put("n_sala",roomNumber);
            json.put("centro_costo",costCenter);
            json.put("tipo_trabajo",workType);
            json.put("trabajo_realizado",workDone);
            json.put("responsable",responsible);
            json.put("fundo",farm);
            json.put("estado",state);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getCostCenter() {
        return costCenter;
    }

    public int getState() {
        return state;
    }

    public String getDate() {
        return date;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getInternalId() {
        return internalId;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getExtra() {
        return extra;
    }

    public String getResponsible() {
        return responsible;
    }


    public String getSite() {
        return site;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public int getWorkType() {
        return workType;
    }

    public String getWorkDone() {
        return workDone;
    }

    public String getUserName() {
        return userName;
    }

    public IrrigationMaintenanceRecord(){
    }

    /**
     * Fills only the listed fields plus extra. propertyId, userName, costCenter, workDone and the
     * rest keep their defaults.
     */
    public IrrigationMaintenanceRecord(int internalId, String site, String supervisor, String date, String roomNumber, int workType, int state, String extra) {
        this.internalId = internalId;
        this.site = site;
        this.supervisor = supervisor;
        this.date = date;
        this.roomNumber = roomNumber;
        this.workType = workType;
        this.state = state;
        this.extra = extra;
    }

    /**
     * Sets every serialized field. extra is not a parameter, so it stays null here.
     */
    public IrrigationMaintenanceRecord(int internalId, int propertyId, String userName,
                                       String createdDate, String site, String supervisor,
                                       String date, String roomNumber, String costCenter,
                                       int workType, String workDone, String responsible,
                                       String farm, int state) {
        this.internalId = internalId;
        this.propertyId = propertyId;
        this.userName = userName;
        this.createdDate = createdDate;
        this.site = site;
        this.supervisor = supervisor;
        this.date = date;
        this.roomNumber = roomNumber;
        this.costCenter = costCenter;
        this.workType = workType;
        this.workDone = workDone;
        this.responsible = responsible;
        this.farm = farm;
        this.state = state;
    }
}
