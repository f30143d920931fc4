/*
 * Carries a safety or training talk (date, instructor, topic, materials, times and a numeric type)
 * and converts it to JSON, where the type is sent as a text label from typeLabel. One constructor
 * rebuilds a stored talk with its id and times. Another takes the values entered on a screen plus
 * a participant count, but no id. deactivate marks the stored row in charlas_otros inactive, using
 * the "id_charla" key that toJSON writes.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.AppDatabaseHelper;

public class SafetyTalk {
    private int id;
    private String date;
    private String dateTime;
    private String instructor;
    private String topic;
    private String materials;
    private String observation;
    private int type;
    private String startTime;
    private String endTime;
    /**
     * attendeeCount and signatureCount are set only through their setters, and toJSON writes none
     * of the three counts.
     */
    private int attendeeCount;
    private int signatureCount;
    private int participantCount;

    public SafetyTalk(){}

    public SafetyTalk(int id, String fecha, String fechaHora, String instructor,
                      String tematica, String materiales, String observaciones,
                      int tipo, String horaInicio, String horaTermino){
        this.id=id;
        this.date=fecha;
        this.dateTime=fechaHora;
        this.instructor=instructor;
        this.topic=tematica;
        this.materials=materiales;
        this.observation=observaciones;
        this.type=tipo;
        this.startTime=horaInicio;
        this.endTime=horaTermino;
    }

    /**
     * String fields left null drop their keys, because JSONObject.put with a null value removes
     * the mapping. The screen constructor leaves materials, observation and both times null, so a
     * talk built that way sends none of those four keys.
     */
    public JSONObject toJSON(){

        JSONObject json=new JSONObject();
        try{
            json.put("id_charla",id);
            json.put("fecha",date);
            json.put("fecha_hora",dateTime);
            json.put("instructor",instructor);
            json.put("tematica",topic);
            json.put("materiales",materials);
            json.put("observacion",observation);
            json.put("tipo",typeLabel(type));
            json.put("hora_inicio",startTime);
            json.put("hora_termino",endTime);
            return json;
        }catch (JSONException error){
            return null;
        }
    }

    /**
     * Returns false only when id_charla is absent or ob is null. The update touches only rows
     * still at estado 1. A non-numeric id throws NumberFormatException once finally has closed the
     * database.
     */
    public boolean deactivate(JSONObject ob, Context context){
        AppDatabaseHelper database=new AppDatabaseHelper(context);
        SQLiteDatabase db=database.getWritableDatabase();
        String internalId="";
        try{
            internalId=ob.getString("id_charla");
        }catch (Exception ignore){
            db.close();
            return false;
        }
        try{
            db.execSQL("UPDATE charlas_otros SET estado = 0 where id_charla =? and estado = 1",
                    new Object[]{Long.parseLong(internalId)});
        }finally{
            db.close();
        }
        return true;
    }

    public int getParticipantCount() {
        return participantCount;
    }

    public String getDate() {
        return date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getAttendeeCount() {
        return attendeeCount;
    }

    public int getSignatureCount() {
        return signatureCount;
    }

    public int getId() {
        return id;
    }

    public String getInstructor() {
        return instructor;
    }

    public String getMaterials() {
        return materials;
    }

    public String getObservation() {
        return observation;
    }

    public String getTopic() {
        return topic;
    }

    public int getType() {
        return type;
    }

    public void setAttendeeCount(int attendeeCount) {
        this.attendeeCount = attendeeCount;
    }

    public void setSignatureCount(int signatureCount) {
        this.signatureCount = signatureCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    /**
     * Only 0 maps to "segu"; every other value, negatives included, maps to "cap".
     */
    public String typeLabel(int type){
        if(type==0)
            return "segu";
        else
            return "cap";
    }

    /**
     * Leaves id at 0, so toJSON on an object built here sends id_charla 0.
     */
    public SafetyTalk(String dateUI, String dateTimeUI, String instructorUI, String topicUI, int typeUI,
                      int participantCount){
        this.date=dateUI;
        this.dateTime=dateTimeUI;
        this.instructor=instructorUI;
        this.topic=topicUI;
        this.type=typeUI;
        this.participantCount=participantCount;
    }
}
