/*
 * Holds one capacho washing record, including counts, washing, rinsing and hanging values, people
 * and dates. It serializes the record to a JSONObject with Spanish keys plus up to three photos
 * through ImageHelper. resetState uses only the id_interno of a given JSON element to set estado
 * from 1 to 0 in the lavado_capacho table, without reading this object's fields. Instances come
 * from one of three constructors and are completed with setters before toJson reads them.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import app.image.ImageHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CapachoWashRecord {
    int internalId;
    int propertyId;
    String userName;
    String siteName;
    String supervisor;
    /**
     * A double, unlike the other counts, so n_capuchos in the JSON may carry a fractional part.
     */
    double capuchoCount;
    int washing;
    int rinsing;
    int hanging;
    String harvestVariety;
    int crewNumber; //N° WELNOLIN
    int recipientCount;
    String dateTime;
    String date; //FECHA
    String responsible;
    String farmName;
    String notes;
    /**
     * Sent as estado. resetState changes the database column only and never this field.
     */
    int state;
    String photo1;
    String photo2;
    String photo3;

    public void setUserName(String userName ){
        this.userName = userName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public void setRecipientCount(int recipientCount) {
        this.recipientCount = recipientCount;
    }

    /**
     * The connection is opened before the id is parsed, which is why the failure path has to close
     * it. The method returns true after the update even when no row had that id or the row's
     * estado was not 1.
     */
    public boolean resetState(JSONObject element, Context context){
        AppDatabaseHelper helper = new AppDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        String id = "";
        try {
            // getString gives a numeric id_interno back as text, and it throws if the key is
            // missing or null.
            id = element.getString("id_interno");
        } catch (Exception e) {
            db.close();
            return false;
        }

        // Only rows at estado 1 change, and the id is passed as a bound parameter.
        db.execSQL("UPDATE lavado_capacho SET estado = 0 where id_interno = ? and estado = 1",
                new Object[]{id});

        db.close();
        return true;
    }

    /**
     * Any JSONException or IOException throws away the partial object and returns null. put drops
     * keys whose value is a null string, so a record built by the short constructor has no
     * usuario, supervisor or similar keys in its output.
     */
    public JSONObject toJson(Context context){
        JSONObject json = new JSONObject();
        try {
            json.put("id_interno", internalId);
            json.put("id_predio", propertyId);
            json.put("usuario", userName);
            json.put("sitio", siteName);
            json.put("supervisor", supervisor);
            json.put("n_capuchos",capuchoCount);
            json.put("lavado", washing);
            json.put("enjuagado", rinsing);
            json.put("colgado", hanging);
            json.put("variedad_cosechada", harvestVariety);
            // crewNumber goes out under the key welnolin. Receivers match on that key name, so
            // renaming it changes the payload.
            json.put("welnolin", crewNumber);
            json.put("responsable", responsible);
            json.put("horafecha", dateTime);
            json.put("fecha", date);
            json.put("fundo", farmName);
            json.put("estado", state);
            json.put("recipiente",recipientCount);
            // Photo keys pair as foto1/archivo1 through foto3/archivo3. These three calls are the
            // only source of the IOException caught below.
            ImageHelper.Companion.putImageJson(context,"Image lavado capacho 1", photo1, json, "foto1", "archivo1", true);
            ImageHelper.Companion.putImageJson(context,"Image lavado capacho 2", photo2, json, "foto2", "archivo2", true);
            ImageHelper.Companion.putImageJson(context,"Image lavado capacho 3", photo3, json, "foto3", "archivo3", true);
            return json;
        }
        catch (JSONException | java.io.IOException e) {
            return null;
        }
    }

    public int getHanging() {
        return hanging;
    }

    public int getCrewNumber() {
        return crewNumber;
    }

    public int getRinsing() {
        return rinsing;
    }

    public int getState() {
        return state;
    }

    public String getDate() {
        return date;
    }

    public String getPhoto1() {
        return photo1;
    }

    public String getPhoto2() {
        return photo2;
    }

    public String getPhoto3() {
        return photo3;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getInternalId() {
        return internalId;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public int getWashing() {
        return washing;
    }

    public double getCapuchoCount() {
        return capuchoCount;
    }

    public String getNotes() {
        return notes;
    }

    public String getResponsible() {
        return responsible;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public int getRecipientCount() {
        return recipientCount;
    }

    public String getUserName() {
        return userName;
    }

    public String getHarvestVariety() {
        return harvestVariety;
    }

    public void setHanging(int hanging) {
         this.hanging = hanging;
    }

    public void setCrewNumber(int crewNumber) {
         this.crewNumber = crewNumber;
    }

    public void setRinsing(int rinsing) {
         this.rinsing = rinsing;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDate(String d) {
        this.date = d;
    }
    public void setPhoto1(String d){this.photo1=d;}
    public void setPhoto2(String d){this.photo2=d;}
    public void setPhoto3(String d){this.photo3=d;}
    public void setDateTime(String d){this.dateTime=d;}
    public void setInternalId(int internalId){this.internalId = internalId;}
    public void setPropertyId(int propertyId){this.propertyId = propertyId;}
    public void setWashing(int washing){this.washing = washing;}
    public void setCapuchoCount(double capuchoCount){this.capuchoCount = capuchoCount;}
    public void setResponsible(String responsible){this.responsible = responsible;}
    public void setHarvestVariety(String d){this.harvestVariety = d;}

    /**
     * recipientCount and notes are not parameters here, so they stay 0 and null until they are
     * set. recipientCount is still sent as recipiente, as 0 when unset.
     */
    public CapachoWashRecord(int internal_id, int propertyId, String userName, String siteName,
                             String supervisor, double capuchoCount, int washing, int rinsing,
                             int hanging, String harvestVariety, int crewNumber, String responsible,
                             String dateTime, String date, String farmName, int state, String photo1,
                             String photo2, String photo3){
        this.internalId = internal_id;
        this.propertyId = propertyId;
        this.userName = userName;
        this.siteName = siteName;
        this.supervisor = supervisor;
        this.capuchoCount = capuchoCount;
        this.washing = washing;
        this.rinsing = rinsing;
        this.hanging = hanging;
        this.harvestVariety = harvestVariety;
        this.crewNumber = crewNumber;
        this.responsible = responsible;
        this.dateTime = dateTime;
        this.date = date;
        this.farmName = farmName;
        this.state = state;
        this.photo1 = photo1;
        this.photo2 = photo2;
        this.photo3 = photo3;
    }

    //constructor vacio
    public CapachoWashRecord(){
    }

    /**
     * Fills only the listed fields. notes is set only by this constructor and read back through
     * getNotes.
     */
    public CapachoWashRecord (int internalId,String siteName,int washing, int rinsing,
                              int hanging, String date,int state, String notes){
        this.internalId = internalId;
        this.siteName = siteName;
        this.washing = washing;
        this.rinsing = rinsing;
        this.hanging = hanging;
        this.date = date;
        this.state = state;
        this.notes = notes;
    }
}
