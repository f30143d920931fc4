/*
 * Represents one water consumption entry (quantity, type, flow, total and public quantities, site,
 * sector and zone, user and timestamps) and serializes it to JSON for sending. The constructor
 * fills everything toJSON writes, plus code. The three auxiliary strings are set only through
 * setters and, like code, toJSON never writes them. deactivate reads id_interno from that JSON and
 * sets estado to 0 in consumos.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.AppDatabaseHelper;

public class WaterConsumption {
    private int internalId;
    private String date;
    private double quantity;
    private int type;
    private String creationDate;
    /**
     * buildingId is a String here, unlike the int site ids of the other records, and is sent as-is
     * under id_predio; a null value drops the key.
     */
    private String buildingId;
    /**
     * code is stored by the constructor and setter but is not part of the JSON output.
     */
    private int code;
    private String user;
    private int sectorId;
    private int zoneId;
    private double flow;
    private double totalQuantity;
    private double publicQuantity;
    /**
     * The auxiliary fields have getters and setters only; no constructor, toJSON or deactivate
     * touches them.
     */
    private String auxiliaryTwo;
    private String auxiliaryOne;
    private String auxiliaryThree;
    private String observation;
    private String dateTime;
    public WaterConsumption(){}
    public WaterConsumption(int internalId, String date, double quantity, int type, String creationDate,
            String buildingId, int code, String user, int sectorId, int zoneId, double flow, double totalQuantity,
            double publicQuantity, String obs, String dateTime){
        this.internalId=internalId;
        this.date=date;
        this.quantity=quantity;
        this.type=type;
        this.creationDate=creationDate;
        this.buildingId=buildingId;
        this.code=code;
        this.user=user;
        this.sectorId=sectorId;
        this.zoneId=zoneId;
        this.flow=flow;
        this.totalQuantity=totalQuantity;
        this.publicQuantity=publicQuantity;
        this.observation=obs;
        this.dateTime=dateTime;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setSectorId(int sectorId) {
        this.sectorId = sectorId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public void setAuxiliaryTwo(String auxiliaryTwo) {
        this.auxiliaryTwo = auxiliaryTwo;
    }

    public void setAuxiliaryOne(String auxiliaryOne) {
        this.auxiliaryOne = auxiliaryOne;
    }

    public void setAuxiliaryThree(String auxiliaryThree) {
        this.auxiliaryThree = auxiliaryThree;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(String user) {
        this.user = user;
    }
    /**
     * quantity, flow, totalQuantity and publicQuantity are doubles, so a NaN or infinite value in
     * any of them makes put throw and the method return null; flow = 1.0/0.0 gives null. Null
     * strings such as observation drop their keys instead of failing.
     */
    public JSONObject toJSON(){

        JSONObject json=new JSONObject();

        try{
            json.put("id_interno",internalId);
            json.put("fecha",date);
            json.put("cantidad",quantity);
            json.put("tipo",type);
            json.put("fecha_creacion",creationDate);
            json.put("id_predio",buildingId);
            json.put("usuario",user);
            json.put("id_sector",sectorId);
            json.put("id_zona",zoneId);
            json.put("caudal",flow);
            json.put("cantidad_total",totalQuantity);
            json.put("cantidad_publica",publicQuantity);
            json.put("observacion",observation);
            json.put("fecha_hora",dateTime);
            return json;
        }catch (JSONException error){
            return null;
        }
    }
    /**
     * Returns false only when id_interno is absent or ob is null, after closing the database. A
     * non-numeric value such as "12a" makes Long.parseLong throw NumberFormatException, and
     * finally still closes the database. A return of true does not mean a row changed, since rows
     * already at estado 0 are skipped.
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
            db.execSQL("UPDATE consumos SET estado = 0 where id_interno=? and estado = 1",
                    new Object[]{Long.parseLong(internalId)});
        }finally{
            db.close();
        }
        return true;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getPublicQuantity() {
        return publicQuantity;
    }

    public double getTotalQuantity() {
        return totalQuantity;
    }

    public double getFlow() {
        return flow;
    }

    public int getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getInternalId() {
        return internalId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public int getSectorId() {
        return sectorId;
    }

    public int getZoneId() {
        return zoneId;
    }

    public String getAuxiliaryTwo() {
        return auxiliaryTwo;
    }

    public String getAuxiliaryOne() {
        return auxiliaryOne;
    }

    public String getAuxiliaryThree() {
        return auxiliaryThree;
    }

    public String getObservation() {
        return observation;
    }

    public int getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setPublicQuantity(double publicQuantity) {
        this.publicQuantity = publicQuantity;
    }

    public void setTotalQuantity(double totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setFlow(double flow) {
        this.flow = flow;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
