/*
 * Carries one waste pickup's fields and turns them into a JSONObject with Spanish keys.
 * resetStatus works on the local retiro_residuos table, using the "id_interno" read from the JSON
 * it is given rather than this object's fields.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class WastePickup{

    int internalId;
    int propertyId;
    String user;
    String dateTime;
    String site;
    String supervisor;
    String date;

    String wasteType;
    int classification;
    double quantity;
    String dispatchGuide;
    String transferTo;
    String responsible;
    String note;
    /**
     * resetStatus changes stored rows only and does not touch this field.
     */
    int status;
    /**
     * Set only by the short constructor and read by getRemoteId.
     */
    String remoteId;

    public WastePickup(){
    }

    /**
     * Fields it does not take keep Java defaults: 0 or 0.0 for numbers and null for strings.
     */
    public WastePickup(int internalId, String site, String supervisor, String date
            , int classification, String responsible, int status, String remoteId) {
        this.internalId = internalId;
        this.site = site;
        this.supervisor = supervisor;
        this.date = date;
        this.classification = classification;
        this.responsible = responsible;
        this.status = status;
        this.remoteId = remoteId;
    }

    /**
     * Sets every field except remoteId.
     */
    public WastePickup(int internalId, int propertyId, String user, String dateTime, String site,
                       String supervisor, String date, String wasteType, int classification,
                       double quantity, String dispatchGuide, String transferTo, String responsible,
                       String note, int status) {
        this.internalId = internalId;
        this.propertyId = propertyId;
        this.user = user;
        this.dateTime = dateTime;
        this.site = site;
        this.supervisor = supervisor;
        this.date = date;
        this.wasteType = wasteType;
        this.classification = classification;
        this.quantity = quantity;
        this.dispatchGuide = dispatchGuide;
        this.transferTo = transferTo;
        this.responsible = responsible;
        this.note = note;
        this.status = status;
    }

    //toJSON

    public JSONObject toJson() {
        // Under Android's org.json, put with a null value removes the key, so null string fields
        // are left out. A NaN or infinite quantity makes put throw, and then null is returned
        // instead of a partial object.
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("id_interno", internalId);
            json.put("id_predio", propertyId);
            json.put("usuario", user);
            json.put("fechahora", dateTime);
            json.put("sitio", site);
            json.put("supervisor", supervisor);
            json.put("fecha", date);
            json.put("tipo_residuo", wasteType);
            json.put("clasificacion", classification);
            json.put("cantidad", quantity);
            json.put("guia_despacho", dispatchGuide);
            json.put("traslado_a", transferTo);
            json.put("responsable", responsible);
            json.put("estado" , status);
        } catch (JSONException e){
            json = null;
        }

        return json;
    }


    /**
     * Opens its own writable database and closes it on both paths.
     */
    public boolean resetStatus(JSONObject jsonObject, Context context) {

        AppDatabaseHelper dbhelper = new AppDatabaseHelper(context);
        SQLiteDatabase mdb = dbhelper.getWritableDatabase();
        String id = null;

        try {
            // getString also accepts the int that toJson writes, as text, so toJson's output with
            // internalId 7 gives "7".
            id = jsonObject.getString("id_interno");
        }
        catch(Exception e)
        {
            mdb.close();
            return false;
        }

        // Only rows still at status 1 go back to 0. It returns true even when no row matches.
        mdb.execSQL("UPDATE retiro_residuos SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id});
        mdb.close();
        return  true;
    }

    //getters

    public double getQuantity() {return quantity;}

    public int getClassification() {return classification;}

    public int getStatus() {return status;}

    public String getDate() {return date;}

    public String getDateTime() {return dateTime;}

    public String getDispatchGuide() {return dispatchGuide;}

    public int getInternalId() {return internalId;}

    public int getPropertyId() {return propertyId;}

    public String getRemoteId() {return remoteId;}

    public String getResponsible() {return responsible;}

    public String getSite() {return site;}

    public String getSupervisor() {return supervisor;}

    public String getWasteType() {return wasteType;}

    public String getTransferTo() {return transferTo;}

    public String getUser() {return user;}

    //setters

    public void setQuantity(double quantity) {this.quantity = quantity;}

    public void setClassification(int classification) {this.classification = classification;}

    public void setStatus(int status) {this.status = status;}

    public void setDate(String date) {this.date = date;}

    public void setDateTime(String dateTime) {this.dateTime = dateTime;}

    public void setDispatchGuide(String dispatchGuide) {this.dispatchGuide = dispatchGuide;}

    public void setInternalId(int internalId) {this.internalId = internalId;}

    public void setPropertyId(int propertyId) {this.propertyId = propertyId;}

    public void setResponsible(String responsible) {this.responsible = responsible;}

    public void setSite(String site) {this.site = site;}

    public void setSupervisor(String supervisor) {this.supervisor = supervisor;}

    public void setWasteType(String wasteType) {this.wasteType = wasteType;}

    public void setTransferTo(String transferTo) {this.transferTo = transferTo;}

    public void setUser(String user) {this.user = user;}
}
