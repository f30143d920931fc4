/*
 * Holds one inocuity release record: company, sender and receiver, start date, presence and
 * contact values, observations, two signatures and three photos. It serializes the record to a
 * JSONObject with Spanish keys. toJson sends both signatures and the three photos through
 * ImageHelper, each under its own archivo key. resetState needs only the id_interno of a JSON
 * element and sets estado from 1 to 0 in liberacion_inocuidad, without reading or updating this
 * object's fields. Fields come from one of three constructors plus setters.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import app.image.ImageHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class InocuityReleaseRecord {
    int internalId;
    int propertyId;
    String userName;
    String code;
    String area;
    String companyName;
    String fromPerson;
    String toPerson;
    String startDate;
    /**
     * presence and presenceAdults are written exactly as the keys precencia and precencia_mayores,
     * and pools and contact are written as pozas and contacto. Renaming these keys changes what
     * the receiver gets.
     */
    int presence;
    int presenceAdults;
    int pools;
    int contact;
    String observations;
    /**
     * Both signatures are kept as strings and pass through the same image path as the photos in
     * toJson, under firma_responsable and firma_jefe.
     */
    String responsibleSignature;
    String chiefSignature;
    String reviewer;
    String farm;
    /**
     * Sent as estado. resetState changes the database column and never this field.
     */
    int state;
    String dateTime;
    String createdDate;
    String photo1;
    String photo2;
    String photo3;

    public void setContact(int contact) {
        this.contact = contact;
    }

    public void setFromPerson(String fromPerson) {
        this.fromPerson = fromPerson;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setChiefSignature(String chiefSignature) {
        this.chiefSignature = chiefSignature;
    }

    public void setResponsibleSignature(String responsibleSignature) {
        this.responsibleSignature = responsibleSignature;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public void setToPerson(String toPerson){
        this.toPerson = toPerson;
    }

    public void setPools(int pools) {
        this.pools = pools;
    }

    public void setPresence(int presence) {
        this.presence = presence;
    }

    public void setPresenceAdults(int presenceAdults){
        this.presenceAdults = presenceAdults;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public void setUserName(String userName){
        this.userName = userName;
    }

    /**
     * Returns false only when id_interno cannot be read. Otherwise it returns true, including when
     * the update matched no row.
     */
    public boolean resetState(JSONObject element, Context context){
        AppDatabaseHelper helper = new AppDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        String id = "";
        try {
            // getString returns a numeric id_interno as text and throws when the key is missing or
            // null. The connection opened above is closed in the catch before returning.
            id = element.getString("id_interno");
        } catch (Exception e) {
            db.close();
            return false;
        }

        // Only rows currently at estado 1 move to 0, and the id is bound as a parameter.
        db.execSQL("UPDATE liberacion_inocuidad SET estado = 0 where id_interno = ? and estado = 1",
                new Object[]{id});

        db.close();
        return true;
    }

    /**
     * Any JSONException or IOException throws away the partial object and returns null, so callers
     * must check for null. String fields that are null are dropped by put, so the short
     * constructor's instances lack keys such as usuario, obs and revisor. observations is sent
     * under the short key obs.
     */
    public JSONObject toJson(Context context){
        JSONObject json = new JSONObject();
        try {
            json.put("id_interno", internalId);
            json.put("id_predio", propertyId);
            json.put("usuario", userName);
            json.put("codigo",code);
            json.put("area", area);
            json.put("razon_social", companyName);
            json.put("de", fromPerson);
            json.put("para", toPerson);
            json.put("fecha_inicio", startDate);
            json.put("precencia", presence);
            json.put("precencia_mayores", presenceAdults);
            json.put("pozas", pools);
            json.put("contacto", contact);
            json.put("obs", observations);
            json.put("revisor", reviewer);
            json.put("fundo", farm);
            json.put("estado", state);
            json.put("fecha_creacion", createdDate);
            json.put("fecha_hora", dateTime);
            // The signatures use archivo1 and archivo2, and the photos use archivo3 through
            // archivo5, so each of the five images has a distinct file key. Adding another image
            // means choosing a new archivo index. These calls are the only source of the caught
            // IOException.
            ImageHelper.Companion.putImageJson(context,"liberacion inocuidad firma responsable", responsibleSignature,json, "firma_responsable", "archivo1", true);
            ImageHelper.Companion.putImageJson(context,"liberacion inocuidad firma jefe", chiefSignature, json, "firma_jefe", "archivo2", true);
            ImageHelper.Companion.putImageJson(context,"liberacion inocuidad image 1", photo1, json, "foto1", "archivo3", true);
            ImageHelper.Companion.putImageJson(context,"liberacion inocuidad image 2", photo2, json, "foto2", "archivo4", true);
            ImageHelper.Companion.putImageJson(context,"liberacion inocuidad image 3", photo3, json, "foto3", "archivo5", true);


            return json;
        }
        catch (JSONException | java.io.IOException e) {
            return null;
        }
    }

    public String getArea() {
        return area;
    }

    public String getCode() {
        return code;
    }

    public int getContact() {
        return contact;
    }

    public String getFromPerson() {
        return fromPerson;
    }

    public int getState() {
        return state;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getChiefSignature() {
        return chiefSignature;
    }

    public String getResponsibleSignature() {
        return responsibleSignature;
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

    public int getInternalId() {
        return internalId;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public String getObservations() {
        return observations;
    }

    public String getToPerson() {
        return toPerson;
    }

    public int getPools() {
        return pools;
    }

    public int getPresence() {
        return presence;
    }

    public int getPresenceAdults() {
        return presenceAdults;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getReviewer() {
        return reviewer;
    }

    public String getUserName() {
        return userName;
    }

    public void setArea(String d) {
        this.area = d;
    }

    public void setCode(String d) {
        this.code = d;
    }

    /**
     * dateTime2 is stored in dateTime and sent as fecha_hora. propertyId, the presence and contact
     * values, the signatures and the photos stay at their defaults.
     */
    public InocuityReleaseRecord(int internalId, String code, String area, String companyName, String fromPerson,
                                 String toPerson, String startDate, int state, String dateTime2){
        this.internalId = internalId;
        this.code = code;
        this.area = area;
        this.companyName = companyName;
        this.fromPerson = fromPerson;
        this.toPerson = toPerson;
        this.startDate = startDate;
        this.state = state;
        this.dateTime = dateTime2;
    }

    public InocuityReleaseRecord() {
    }

    /**
     * Sets every field, including both signatures and all three photos, so toJson on such an
     * instance can emit all five image entries.
     */
    public InocuityReleaseRecord(int internalId, int propertyId, String userName, String code,
                                 String area, String companyName, String fromPerson, String toPerson,
                                 String startDate, int presence, int presenceAdults, int pools,
                                 int contact, String observations, String responsibleSignature,
                                 String chiefSignature, String reviewer, String farm, int state,
                                 String dateTime, String createdDate, String photo1, String photo2,
                                 String photo3) {
        this.internalId = internalId;
        this.propertyId = propertyId;
        this.userName = userName;
        this.code = code;
        this.area = area;
        this.companyName = companyName;
        this.fromPerson = fromPerson;
        this.toPerson = toPerson;
        this.startDate = startDate;
        this.presence = presence;
        this.presenceAdults = presenceAdults;
        this.pools = pools;
        this.contact = contact;
        this.observations = observations;
        this.responsibleSignature = responsibleSignature;
        this.chiefSignature = chiefSignature;
        this.reviewer = reviewer;
        this.farm = farm;
        this.state = state;
        this.dateTime = dateTime;
        this.createdDate = createdDate;
        this.photo1 = photo1;
        this.photo2 = photo2;
        this.photo3 = photo3;
    }
}
