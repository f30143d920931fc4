/*
 * Holds one species, variety and sector line tied to a parent id, and serializes it to a
 * JSONObject with Spanish keys, where sector goes out as cuartel. resetState uses the id_interno
 * of a JSON element to set estado from 1 to 0 in liberacion_inocuidad_especies, without reading or
 * changing this object. The constructors cover just the three descriptive values, a display
 * subset, or every field.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeciesReleaseRecord {
    int internalId;
    int propertyId;
    /**
     * A String sent as id_padre. It stays null unless set, and it is then missing from the JSON,
     * while internalId always appears.
     */
    String parentId;
    String userName;
    String species;
    String variety;
    String sector;
    String farm;
    int state;

    public String getSector() {
        return sector;
    }

    public String getSpecies() {
        return species;
    }

    public int getState() {
        return state;
    }

    public int getInternalId() {
        return internalId;
    }

    public String getParentId() {
        return parentId;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVariety() {
        return variety;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    /**
     * Only species, variety and sector are set. The ids and state stay 0, and parentId, userName
     * and farm stay null.
     */
    public SpeciesReleaseRecord(String species, String variety, String sector) {
        this.species = species;
        this.variety = variety;
        this.sector = sector;
    }

    public void setSpecies(String species) {
        this.species = species;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    /**
     * Returns false only when id_interno cannot be read, after closing the database it already
     * opened. Otherwise it returns true, even if no row matched.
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

        // Only rows at estado 1 move to 0, and the id is bound as a parameter.
        db.execSQL("UPDATE liberacion_inocuidad_especies SET estado = 0 where id_interno = ? and estado = 1",
                new Object[]{id});

        db.close();
        return true;
    }

    /**
     * Returns null on JSONException. Null strings such as farm or parentId are dropped by put
     * rather than written as null.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("id_interno",internalId);
            json.put("id_predio",propertyId);
            json.put("id_padre",parentId);
            json.put("usuario",userName);
            json.put("especie",species);
            json.put("variedad",variety);
            json.put("cuartel",sector);
            json.put("fundo",farm);
            json.put("estado",state);

            return json;
        }
        catch (JSONException e) {
            return null;
        }
    }

    public SpeciesReleaseRecord(int internalId, String parentId, String species, String variety, String sector, int state) {
        this.internalId = internalId;
        this.parentId = parentId;
        this.species = species;
        this.variety = variety;
        this.sector = sector;
        this.state = state;
    }

    public SpeciesReleaseRecord(){

    }

    /**
     * Sets every field that toJson reads.
     */
    public SpeciesReleaseRecord(int internalId, int propertyId, String parentId, String userName, String species, String variety, String sector, String farm, int state) {
        this.internalId = internalId;
        this.propertyId = propertyId;
        this.parentId = parentId;
        this.userName = userName;
        this.species = species;
        this.variety = variety;
        this.sector = sector;
        this.farm = farm;
        this.state = state;
    }

}
