/*
 * Stores one sprayer nozzle calibration for a given site, lot and equipment: three discharge
 * readings, the nozzle reference, discharge data and range, nozzle state, operator and
 * observations. The long constructor fills the fields that toJSON sends. The short one instead
 * fills extraId and sequence, which toJSON never writes, and leaves lot at 0 and the text fields
 * null. deactivate takes the id_interno value back from such a JSON object and sets estado to 0 in
 * calibrar_aspercion.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.AppDatabaseHelper;

public class SprayCalibration {
    private int internalId;
    private int buildingId;
    private int lot;
    private String date;
    private int equipment;
    /**
     * The three discharge readings are kept separately and sent as descarga_toma_1 to
     * descarga_toma_3; no average or total is computed here.
     */
    private double discharge1;
    private double discharge2;
    private double discharge3;
    private String nozzleReference;
    private String dischargeData;
    private String dischargeRange;
    private int nozzleState;
    private String operator;
    private String observations;
    private String user;
    /**
     * sequence and extraId are set only by the short constructor or their setters and read through
     * getters; they are not part of the JSON output.
     */
    private int sequence;
    private String extraId;
    public SprayCalibration(){}
    /**
     * Fills every field that toJSON writes; the nozzle state arrives as the estado argument.
     */
    public SprayCalibration(int pk,  int predioPk, int lote, String fecha, int equipment,
            double tomaUno, double tomaDos, double tomaTres, String boquilla, String dato, String rango,
            int estado, String operario, String observaciones, String usuario){
        this.internalId=pk;
        this.buildingId=predioPk;
        this.lot=lote;
        this.date=fecha;
        this.equipment=equipment;
        this.discharge1=tomaUno;
        this.discharge2=tomaDos;
        this.discharge3=tomaTres;
        this.nozzleReference=boquilla;
        this.dischargeData=dato;
        this.dischargeRange=rango;
        this.nozzleState=estado;
        this.operator=operario;
        this.observations=observaciones;
        this.user=usuario;
    }
    /**
     * Fields not listed here keep their defaults: lot is 0, and nozzleReference, dischargeData,
     * dischargeRange, operator, observations and user are null.
     */
    public SprayCalibration(int pk, int predioPk, String extraId,
                            String fecha, int equipment, double tomaUno, double tomaDos, double tomaTres, int estado,
                            int sequence){
        this.internalId=pk;
        this.buildingId=predioPk;
        this.extraId=extraId;
        this.date=fecha;
        this.equipment=equipment;
        this.discharge1=tomaUno;
        this.discharge2=tomaDos;
        this.discharge3=tomaTres;
        this.nozzleState=estado;
        this.sequence=sequence;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }
    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public void setLot(int lot) {
        this.lot = lot;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
    public void setDischargeRange(String dischargeRange) {
        this.dischargeRange = dischargeRange;
    }

    public void setNozzleReference(String nozzleReference) {
        this.nozzleReference = nozzleReference;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getExtraId() {
        return extraId;
    }

    public String getDischargeData() {
        return dischargeData;
    }

    public String getDate() {
        return date;
    }
    public double getDischarge2() {
        return discharge2;
    }

    public double getDischarge3() {
        return discharge3;
    }

    public int getEquipment() {
        return equipment;
    }

    public int getSequence() {
        return sequence;
    }

    public int getNozzleState() {
        return nozzleState;
    }

    public double getDischarge1() {
        return discharge1;
    }

    public int getInternalId() {
        return internalId;
    }
    public int getBuildingId() {
        return buildingId;
    }

    public int getLot() {
        return lot;
    }

    public String getObservations() {
        return observations;
    }
    public String getDischargeRange() {
        return dischargeRange;
    }

    public String getNozzleReference() {
        return nozzleReference;
    }

    public String getOperator() {
        return operator;
    }

    public String getUser() {
        return user;
    }

    public void setDischargeData(String dischargeData) {
        this.dischargeData = dischargeData;
    }

    public void setDischarge1(double discharge1) {
        this.discharge1 = discharge1;
    }

    public void setDischarge2(double discharge2) {
        this.discharge2 = discharge2;
    }

    public void setDischarge3(double discharge3) {
        this.discharge3 = discharge3;
    }

    public void setEquipment(int equipment) {
        this.equipment = equipment;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setNozzleState(int nozzleState) {
        this.nozzleState = nozzleState;
    }

    /**
     * If any discharge value is NaN or infinite, the catch returns null for the whole record,
     * because JSONObject.put rejects non-finite doubles. For example, discharge2 = 0.0/0.0 gives
     * null rather than a partial object. Null text fields, as left by the short constructor,
     * simply drop their keys.
     */
    public JSONObject toJSON(){

        JSONObject json=new JSONObject();

        try{
            json.put("id_interno",internalId);
            json.put("id_predio",buildingId);
            json.put("lote",lot);
            json.put("fecha",date);
            json.put("equipo",equipment);
            json.put("descarga_toma_1",discharge1);
            json.put("descarga_toma_2",discharge2);
            json.put("descarga_toma_3",discharge3);
            json.put("referencia_boquilla",nozzleReference);
            json.put("dato_descarga",dischargeData);
            json.put("rango_descarga",dischargeRange);
            json.put("estado_boquilla",nozzleState);
            json.put("operario",operator);
            json.put("observaciones",observations);
            json.put("usuario",user);
            return json;
        }catch (JSONException error){
            return null;
        }
    }

    /**
     * The id is read as text and parsed with Long.parseLong; an int 42 stored by toJSON comes back
     * as "42" and updates row 42. A missing key closes the database and returns false. The method
     * returns true whether or not a row at estado 1 existed.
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
            db.execSQL("UPDATE calibrar_aspercion SET estado = 0 where id_interno=? and estado = 1",
                    new Object[]{Long.parseLong(internalId)});
        }finally{
            db.close();
        }
        return true;
    }
}
