/*
 * Holds one coffee borer sampling record as plain fields: plant number, grains examined, bored
 * grains, coordinates, timestamp and status. toJSON writes the record into a JSON object with
 * Spanish keys. deactivate marks the local SQLite row inactive. The two methods do not call each
 * other, but deactivate reads the id back from an object shaped like toJSON's output, so the key
 * "id_interno" has to stay the same in both.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.AppDatabaseHelper;

public class CoffeeBorerCheck {
    int internalId;
    int plantNumber;
    int grainCount;
    int borerCount;
    String latitude;
    String longitude;
    String dateTime;
    /**
     * status is filled by the row constructor and exposed through a getter and setter, but toJSON
     * does not write it.
     */
    int status;
    public CoffeeBorerCheck(){}
    public CoffeeBorerCheck(int selectTablePks, int selectTablePlantas, int selectTableGranos,
                            int selectTableGBros, String selectTableLatitud, String selectTableLongitud, String selectTableFechaHora, int status){
        this.internalId=selectTablePks;
        this.plantNumber=selectTablePlantas;
        this.grainCount=selectTableGranos;
        this.borerCount=selectTableGBros;
        this.latitude=selectTableLatitud;
        this.longitude=selectTableLongitud;
        this.dateTime=selectTableFechaHora;
        this.status=status;
    }
    /**
     * The puts take int and String values under fixed keys. A null String field does not fail; its
     * key is simply absent, because JSONObject.put with a null value removes the mapping.
     */
    public JSONObject toJSON(){

        JSONObject json=new JSONObject();

        try{
            json.put("id_interno",internalId);
            json.put("num_planta",plantNumber);
            json.put("num_granos",grainCount);
            json.put("num_granos_brocados",borerCount);
            json.put("latitud",latitude);
            json.put("longitud",longitude);
            json.put("fecha_hora",dateTime);
            return json;
        }catch (JSONException error){
            return null;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getInternalId() {
        return internalId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getGrainCount() {
        return grainCount;
    }

    public int getBorerCount() {
        return borerCount;
    }

    public int getPlantNumber() {
        return plantNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setGrainCount(int grainCount) {
        this.grainCount = grainCount;
    }

    public void setBorerCount(int borerCount) {
        this.borerCount = borerCount;
    }

    public void setPlantNumber(int plantNumber) {
        this.plantNumber = plantNumber;
    }

    /**
     * Opens a writable database, reads id_interno with getString (a numeric value comes back as
     * its text) and changes estado from 1 to 0 for that row. A missing key or a null ob lands in
     * the catch, which closes the database and returns false. A value that Long.parseLong cannot
     * read throws NumberFormatException out of the method after finally closes the database. The
     * method returns true even when no row matched, for example a row already at estado 0.
     */
    public boolean deactivate(JSONObject ob, Context context){
        AppDatabaseHelper database=new AppDatabaseHelper(context);
        SQLiteDatabase db=database.getWritableDatabase();
        String internalId="";
        try{
            internalId=ob.getString("id_interno");
        }catch (Exception ignore){
            db.close();
            return false;
        }
        try{
            db.execSQL("UPDATE control_calidad_cafe_broca SET estado = 0 where id_interno =? and estado = 1",
                    new Object[]{Long.parseLong(internalId)});
        }finally{
            db.close();
        }
        return true;
    }
}
