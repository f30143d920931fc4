/*
 * Holds one weed monitoring record and serializes it to a JSONObject with Spanish keys plus up to
 * three images. Field names and keys do not line up one to one. The int field date holds the site
 * and goes out as sitio, createdDate goes out as fecha, and createdDate2 goes out as
 * fecha_creacion, and the getters and setters follow the same mapping. toJson takes the
 * application context from AppSofia instead of a parameter, and resetState sets estado from 1 to 0
 * in monitoreo_maleza_hiervas for the id_interno in a given JSON element.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import app.image.ImageHelper;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import org.json.JSONException;
import org.json.JSONObject;

public class WeedMonitorRecord {
    int internalId;
    int propertyId;
    String userName;
    /**
     * This int is written by setSite, read by getSite, and sent as sitio.
     */
    int date; //SITIO
    String sector;
    String farm;
    String species;
    String variety;
    String weedType;
    double developmentLevel; //NIVEL DE DESARROLLO
    String responsible;
    String observation;
    int state;
    /**
     * Written by setDate, read by getDate, and sent as fecha.
     */
    String createdDate; //FECHA
    /**
     * Written by setCreatedDate, read by getCreatedDate, and sent as fecha_creacion.
     */
    String createdDate2;
    String image1;
    String image2;
    String image3;
    /**
     * Filled only by the short constructor and read through getExtra. toJson does not send it.
     */
    String extra;

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public void setDevelopmentLevel(double developmentLevel) {
        this.developmentLevel = developmentLevel;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public void setSite(int site) {
        this.date = site;
    }

    public void setWeedType(String weedType) {
        this.weedType = weedType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    /**
     * Returns false only when id_interno cannot be read, after closing the database it already
     * opened. Otherwise it returns true, even when no row matched. It never touches this object's
     * state field.
     */
    public boolean resetState(JSONObject element, Context context){
        AppDatabaseHelper helper = new AppDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        String id = "";
        try {
            id = element.getString("id_interno");
        } catch (Exception e) {
            db.close();
            return false;
        }

        // Only rows currently at estado 1 change, and the id is bound as a parameter.
        db.execSQL("UPDATE monitoreo_maleza_hiervas SET estado = 0 where id_interno = ? and estado = 1",
                new Object[]{id});

        db.close();
        return true;
    }

    /**
     * Any JSONException or IOException throws away the partial object and returns null. Null
     * string fields are dropped by put, so an image that was never set adds no key of its own
     * here.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();

        try {
            json.put("id_interno", internalId);
            json.put("usuario", userName);
            json.put("id_predio", propertyId);
            json.put("sitio", date);
            json.put("fecha", createdDate);
            json.put("especie", species);
            json.put("variedad", variety);
            json.put("sector", sector);
            json.put("tipo_maleza", weedType);
            json.put("nivel_desarrollo", developmentLevel);
            json.put("observacion", observation);
            json.put("responsable", responsible);
            json.put("fecha_creacion", createdDate2);
            json.put("fundo", farm);
            json.put("estado", state);
            // Image keys pair as imagen/archivo, imagen2/archivo2 and imagen3/archivo3, so the
            // first pair has no number suffix. These calls are the only source of the caught
            // IOException.
            ImageHelper.Companion.putImageJson(AppSofia.getAppContext(),"Imagen 1 de item maleza hierbas", image1, json, "imagen", "archivo", true);
            ImageHelper.Companion.putImageJson(AppSofia.getAppContext(),"Imagen 2 de item maleza hierbas", image2, json, "imagen2", "archivo2", true);
            ImageHelper.Companion.putImageJson(AppSofia.getAppContext(),"Imagen 3 de item maleza hierbas", image3, json, "imagen3", "archivo3", true);

            return json;
        }
        catch (JSONException | java.io.IOException e) {
            return null;
        }
    }


    public String getSpecies() {
        return species;
    }

    public int getState() {
        return state;
    }

    public String getDate() {
        return createdDate;
    }

    public String getCreatedDate() {
        return createdDate2;
    }

    public int getInternalId() {
        return internalId;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public double getDevelopmentLevel() {
        return developmentLevel;
    }

    public String getExtra() {
        return extra;
    }

    public String getObservation() {
        return observation;
    }

    public String getResponsible() {
        return responsible;
    }


    public String getSector() {
        return sector;
    }

    public int getSite() {
        return date;
    }

    public String getWeedType() {
        return weedType;
    }

    public String getUserName() {
        return userName;
    }

    public String getVariety() {
        return variety;
    }

    public void setSpecies(String species) {
        this.species = species;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDate(String d) {
        this.createdDate = d;
    }

    public void setCreatedDate(String createdDate2) {
        this.createdDate2 = createdDate2;
    }

    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setImage1(String image1){
        this.image1 = image1;
    }

    /**
     * The site parameter is stored in date, and the date parameter is stored in createdDate, so
     * getSite and getDate return them respectively.
     */
    public WeedMonitorRecord(int internalId, int site, String date, String sector, String weedType, double developmentLevel, int state, String extra) {
        this.internalId = internalId;
        this.date = site;
        this.createdDate = date;
        this.sector = sector;
        this.weedType = weedType;
        this.developmentLevel = developmentLevel;
        this.state = state;
        this.extra = extra;
    }

    public WeedMonitorRecord() {

    }

    /**
     * The int date parameter is the site. createdDate becomes fecha and createdDate2 becomes
     * fecha_creacion. Only image1 is a parameter, so image2 and image3 stay null until setImage2
     * and setImage3 are called.
     */
    public WeedMonitorRecord(int internalId, String userName, int propertyId, int date, String createdDate, String species, String variety, String sector, String weedType, double developmentLevel, String observation, String responsible, String createdDate2, String image1, String farm, int state) {
        this.internalId = internalId;
        this.userName = userName;
        this.propertyId = propertyId;
        this.date = date;
        this.createdDate = createdDate;
        this.species = species;
        this.variety = variety;
        this.sector = sector;
        this.weedType = weedType;
        this.developmentLevel = developmentLevel;
        this.observation = observation;
        this.responsible = responsible;
        this.createdDate2 = createdDate2;
        this.image1 = image1;
        this.farm = farm;
        this.state = state;
    }

}
