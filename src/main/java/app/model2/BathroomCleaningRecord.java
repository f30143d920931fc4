/*
 * Holds one bathroom cleaning inspection as plain fields and turns it into a JSONObject whose keys
 * are Spanish column-style names. It can also flip a stored row's estado from 1 to 0. Fields are
 * filled through one of the constructors or the setters, and then toJson reads them all and adds
 * up to three photos through ImageHelper. resetState works only from the id inside a JSON element
 * and the table registro_limpieza_lavado, not from this object's fields, so any instance can reset
 * any row.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import app.image.ImageHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class BathroomCleaningRecord {
    int internalId;
    int propertyId;
    /**
     * frequency and farm are set only through the full constructor, and toJson writes them as
     * frecuencia and fundo.
     */
    int frequency;
    String bathroomId;
    int installation;
    int cleanDirty; //limpio sucio
    String cleaningMethod; //método de limpieza
    int personCount; //n° personas en el baño
    String observations;
    String responsiblePerson; //persona responsable
    String bathroomType; //tipo de baño
    String bathroomLocation; //ubicación del baño
    String washingStation; //estación de lavado
    String hour;
    String reviewDate; //fecha revisión
    String farm;
    /**
     * Sent as estado. resetState changes the stored estado column and never this field, so an
     * instance already in memory keeps its old value.
     */
    int state;
    String photo1;
    String photo2;
    String photo3;

    /**
     * Fields keep Java defaults, 0 for ints and null for strings, until setters fill them.
     */
    public BathroomCleaningRecord(){};

    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setBathroomId(String bathroomId) {
        this.bathroomId = bathroomId;
    }

    public void setInstallation(int installation) {
        this.installation = installation;
    }

    public void setCleanDirty(int cleanDirty) {
        this.cleanDirty = cleanDirty;
    }

    public void setCleaningMethod(String cleaningMethod) {
        this.cleaningMethod = cleaningMethod;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public void setResponsiblePerson(String responsiblePerson) { this.responsiblePerson = responsiblePerson; }

    public void setBathroomType(String bathroomType) {
        this.bathroomType = bathroomType;
    }

    public void setBathroomLocation(String bathroomLocation) {
        this.bathroomLocation = bathroomLocation;
    }

    /**
     * Opens a writable database from the helper, reads id_interno out of element, then runs an
     * update. A result of true only means the statement ran; it is also returned when no row has
     * that id or when the row's estado was not 1.
     */
    public boolean resetState(JSONObject element, Context context){
        AppDatabaseHelper helper = new AppDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        String id = "";
        try {
            // getString also returns a numeric id_interno as text, and it throws when the key is
            // missing or null. The connection is already open at that point, so the catch closes
            // it before returning false.
            id = element.getString("id_interno");
        } catch (Exception e) {
            db.close();
            return false;
        }

        // Only rows whose estado is exactly 1 are changed, so rows at 0 or any other value are
        // left as they are. The id is bound as a parameter, not placed into the SQL text.
        db.execSQL("UPDATE registro_limpieza_lavado SET estado = 0 where id_interno = ? and estado = 1",
                new Object[]{id});

        db.close();
        return true;
    }

    /**
     * Any JSONException or IOException throws away the partly built object and returns null, so
     * callers must check for null. org.json's put with a null value removes the key, so unset
     * string fields are left out of the output rather than appearing as null. Int fields are
     * always present, as 0 when unset.
     */
    public JSONObject toJson(Context context){
        JSONObject json = new JSONObject();
        try {
            json.put("id_interno", internalId);
            json.put("id_predio",propertyId );
            json.put("frecuencia",frequency);
            json.put("fecha_revision",reviewDate );
            json.put("hora",hour );
            json.put("identificacion_bano",bathroomId );
            json.put("tipo_bano",bathroomType );
            json.put("estacion_lavado",washingStation );
            json.put("ubicacion_bano",bathroomLocation );
            json.put("n_personas_bano",personCount );
            json.put("limpio_sucio",cleanDirty );
            json.put("metodo_limpieza",cleaningMethod );
            json.put("persona_responsable",responsiblePerson );
            json.put("observaciones",observations );
            json.put("fundo",farm );
            json.put("estado",state );
            json.put("instalacion",installation );

            // Each photo goes to ImageHelper with its own label and key pair, foto1/archivo1
            // through foto3/archivo3. These calls are the only source of the IOException caught
            // below.
            ImageHelper.Companion.putImageJson(context,"Image registro limpieza instalacion 1", photo1, json, "foto1", "archivo1", true);
            ImageHelper.Companion.putImageJson(context,"Image registro limpieza instalacion 2", photo2, json, "foto2", "archivo2", true);
            ImageHelper.Companion.putImageJson(context,"Image registro limpieza instalacion 3", photo3, json, "foto3", "archivo3", true);
            return json;
        } catch (JSONException | java.io.IOException e) {
            return null;
        }
    }

    public String getWashingStation() {
        return washingStation;
    }

    public int getState() {
        return state;
    }

    public String getReviewDate() {
        return reviewDate;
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

    public String getHour() {
        return hour;
    }

    public int getInternalId() {
        return internalId;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public String getBathroomId() {
        return bathroomId;
    }

    public int getInstallation() {
        return installation;
    }

    public int getCleanDirty() {
        return cleanDirty;
    }

    public String getCleaningMethod() {
        return cleaningMethod;
    }

    public int getPersonCount() {
        return personCount;
    }

    public String getObservations() {
        return observations;
    }

    public String getResponsiblePerson() {
        return responsiblePerson;
    }

    public String getBathroomType() {
        return bathroomType;
    }

    public String getBathroomLocation() {
        return bathroomLocation;
    }

    public void setWashingStation(String washingStation) {
        this.washingStation = washingStation;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setReviewDate(String d) {
        this.reviewDate = d;
    }
    public void setPhoto1(String d){this.photo1=d;}
    public void setPhoto2(String d){this.photo2=d;}
    public void setPhoto3(String d){this.photo3=d;}
    public void setHour(String d){this.hour=d;}

    /**
     * installation is not one of this constructor's parameters, so it stays 0 until
     * setInstallation is called, and toJson still sends it as instalacion.
     */
    public BathroomCleaningRecord(int internalId, int propertyId, int frequency, String reviewDate,
                                  String hour, String bathroomId, String bathroomType,
                                  String washingStation, String bathroomLocation, int personCount,
                                  int cleanDirty, String cleaningMethod, String responsiblePerson,
                                  String observations, String farm, int state, String photo1,
                                  String photo2, String photo3) {
        this.internalId = internalId;
        this.propertyId = propertyId;
        this.frequency = frequency;
        this.reviewDate = reviewDate;
        this.hour = hour;
        this.bathroomId = bathroomId;
        this.bathroomType = bathroomType;
        this.washingStation = washingStation;
        this.bathroomLocation = bathroomLocation;
        this.personCount = personCount;
        this.cleanDirty = cleanDirty;
        this.cleaningMethod = cleaningMethod;
        this.responsiblePerson = responsiblePerson;
        this.observations = observations;
        this.farm = farm;
        this.state = state;
        this.photo1 = photo1;
        this.photo2 = photo2;
        this.photo3 = photo3;
    }

    /**
     * Fills only the listed fields. propertyId, frequency, the photos and the other strings keep
     * their defaults, so toJson on such an instance sends zeros and leaves out the null strings.
     */
    public BathroomCleaningRecord(int internalId, String reviewDate, String hour, String bathroomId,
                                  String bathroomLocation, int cleanDirty, int state) {
        this.internalId = internalId;
        this.reviewDate = reviewDate;
        this.hour = hour;
        this.bathroomId = bathroomId;
        this.bathroomLocation = bathroomLocation;
        this.cleanDirty = cleanDirty;
        this.state = state;
    }
}
