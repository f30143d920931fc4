/*
 * Holds one post-harvest pest zone record, turns it into a JSON object and can mark the stored row
 * as no longer pending. Either constructor or the setters fill the fields. toJson writes each
 * field except state under its Spanish column key. resetState reads id_interno back from such a
 * JSON object and, through AppDatabaseHelper, sets estado from 1 to 0 on the matching
 * plaga_zona_postcosecha row.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PostHarvestPestRecord {

    /**
     * Sent as id_interno; resetState finds the stored row by the value it reads back from the
     * JSON.
     */
    private int internalId; //id_interno
    private int propertyId; //id_predio
    private int item1; //item_1
    private int item2; //item_2
    private int item4; //item_4
    private int item3; //item_3
    /**
     * Installed and found grain counts are sent as granos_instalados and granos_encontrados;
     * nothing here relates the two or checks their values.
     */
    private int grainsInstalled; //granos_instalados
    private int grainsFound; //granos_encontrados
    private int harvestSeason; //epoca_cosecha
    private String reviewed; //revisa
    private String date; //fecha
    private String justification1; //justificacion_1
    private String justification2; //justificacion_2
    private String justification3; //justificacion_3
    private String justification4; //justificacion_4
    private String justification5; //justificacion_5
    private String user; //usuario
    /**
     * Set only by the shorter constructor and read by getState; toJson does not send it.
     */
    private int state;


    /**
     * Empty instance for filling through setters; ints start at 0 and strings start at null.
     */
    public PostHarvestPestRecord() {

    }

    public void setItem1(int item1) {
        this.item1 = item1;
    }

    public void setItem2(int item2) {
        this.item2 = item2;
    }

    public void setItem3(int item3) {
        this.item3 = item3;
    }

    public void setItem4(int item4) {
        this.item4 = item4;
    }



    public void setJustification1(String justification1) {
        this.justification1 = justification1;
    }

    public void setJustification2(String justification2) {
        this.justification2 = justification2;
    }

    public void setJustification3(String justification3) {
        this.justification3 = justification3;
    }

    public void setJustification4(String justification4) {
        this.justification4 = justification4;
    }

    public void setJustification5(String justification5) {
        this.justification5 = justification5;
    }

    public void setReviewed(String reviewed) {
        this.reviewed = reviewed;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Int fields are always written, as zero when never set. org.json's put removes a key for a
     * null value, so unset strings leave their keys out. Returns null if any put throws
     * JSONException.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id_interno", internalId);
            jsonObject.put("id_predio", propertyId);
            jsonObject.put("item_1", item1);
            jsonObject.put("item_2", item2);
            // item_4 is written before item_3, matching the field order; key order does not change
            // the JSON content.
            jsonObject.put("item_4", item4);
            jsonObject.put("item_3", item3);
            jsonObject.put("granos_instalados", grainsInstalled);
            jsonObject.put("granos_encontrados", grainsFound);
            jsonObject.put("epoca_cosecha", harvestSeason);
            jsonObject.put("revisa", reviewed);
            jsonObject.put("fecha", date);
            jsonObject.put("justificacion_1", justification1);
            jsonObject.put("justificacion_2", justification2);
            jsonObject.put("justificacion_3",justification3);
            jsonObject.put("justificacion_4",justification4);
            jsonObject.put("justificacion_5",justification5);
            jsonObject.put("usuario", user);
        } catch (JSONException ex) {
            return null;
        }
        return jsonObject;
    }

    /**
     * Uses only the given JSON, not this instance. Returns false, after closing the database, when
     * the JSON is null or has no id_interno. Otherwise it updates only rows still at estado 1 and
     * returns true even when none matched.
     */
    public boolean resetState(JSONObject jsonObject, Context context) {
        AppDatabaseHelper databaseHelper = new AppDatabaseHelper(context);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();

        String internalId;
        try {
            // getString accepts the int written by toJson, so 7 becomes "7" for binding as the SQL
            // parameter.
            internalId = jsonObject.getString("id_interno");
        } catch (Exception ex) {
            database.close();
            return false;
        }

        database.execSQL("UPDATE plaga_zona_postcosecha SET estado = 0 where id_interno=? and estado = 1",
                new Object[]{internalId});
        // The database is closed before returning on both the failure path and this one.
        database.close();
        return true;
    }

    public int getHarvestSeason() {
        return harvestSeason;
    }

    public int getState() {
        return state;
    }

    public String getDate() {
        return date;
    }

    public int getGrainsFound() {
        return grainsFound;
    }

    public int getGrainsInstalled() {
        return grainsInstalled;
    }

    public int getInternalId() {
        return internalId;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public int getItem1() {
        return item1;
    }

    public int getItem2() {
        return item2;
    }

    public int getItem3() {
        return item3;
    }

    public int getItem4() {
        return item4;
    }

    public String getJustification1() {
        return justification1;
    }

    public String getJustification2() {
        return justification2;
    }

    public String getJustification3() {
        return justification3;
    }

    public String getJustification4() {
        return justification4;
    }

    public String getJustification5() {
        return justification5;
    }

    public String getReviewed() {
        return reviewed;
    }

    public String getUser() {
        return user;
    }

    public void setHarvestSeason(int harvestSeason) {
        this.harvestSeason = harvestSeason;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGrainsFound(int grainsFound) {
        this.grainsFound = grainsFound;
    }

    public void setGrainsInstalled(int grainsInstalled) {
        this.grainsInstalled = grainsInstalled;
    }

    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    /**
     * Summary constructor that takes date before reviewed. propertyId, the four items, the
     * justifications and user stay at their defaults, so toJson on this instance sends zeros for
     * those ints and leaves out those string keys.
     */
    public PostHarvestPestRecord(int internalId, String date, String reviewed, int grainsInstalled, int grainsFound,
                                 int harvestSeason,
                                 int state) {
        this.internalId = internalId;
        this.reviewed = reviewed;
        this.date = date;
        this.state = state;
        this.grainsInstalled = grainsInstalled;
        this.grainsFound = grainsFound;
        this.harvestSeason = harvestSeason;
    }

    /**
     * Parameters come in the order item1, item2, item4, item3, so callers must pass the fourth
     * item before the third. state is not a parameter and stays 0.
     */
    public PostHarvestPestRecord(int internalId, int propertyId, int item1, int item2, int item4, int item3, int
            grainsInstalled,
                                 int grainsFound, int harvestSeason, String reviewed, String date, String
                                         justification1,
                                 String justification2, String justification3, String justification4, String
                                         justification5, String user) {
        this.internalId = internalId;
        this.propertyId = propertyId;
        this.item1 = item1;
        this.item2 = item2;
        this.item4 = item4;
        this.item3 = item3;
        this.grainsInstalled = grainsInstalled;
        this.grainsFound = grainsFound;
        this.harvestSeason = harvestSeason;
        this.reviewed = reviewed;
        this.date = date;
        this.justification1 = justification1;
        this.justification2 = justification2;
        this.justification3 = justification3;
        this.justification4 = justification4;
        this.justification5 = justification5;
        this.user = user;
    }
}
