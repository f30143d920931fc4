/*
 * Holds one detail line of an animal intake entry (place, animal type, quantity, action,
 * responsible) and moves it between memory, a JSON payload and the local ingreso_animales_detalle
 * table. Callers fill it through a constructor or the setters and serialize it with toJson.
 * markSynced takes a JSON object carrying id_interno, such as the one toJson builds, and flips
 * that stored row's estado. The link to the parent sheet is the int parentId, which
 * AnimalIntakeRecord.markSynced matches against the sheet's own id_interno.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AnimalIntakeDetail {
    /**
     * Local row key: toJson writes it as id_interno, and markSynced matches the table's id_interno
     * column against the value read back from the JSON.
     */
    int idInterno;
    /**
     * Stays 0 unless setParentId is called, because no constructor assigns it, yet toJson always
     * writes it as id_padre.
     */
    int parentId;
    String date;
    /**
     * Reachable only through setNote and getNote; toJson leaves it out.
     */
    String note;
    /**
     * Set by the first two constructors but, like note, never written by toJson.
     */
    String comment;
    int propertyId;
    String user;

    String place;
    String responsible;
    String animalType;
    double quantity;
    String action;
    String farm;
    /**
     * Written as estado. markSynced changes the stored row's estado from 1 to 0 and leaves this
     * in-memory field unchanged.
     */
    int status;

    public AnimalIntakeDetail(int idInterno, int propertyId, String user, String comment, String date, String place, String animalType, double quantity, String action, String responsible, String farm, int status) {
        this.idInterno = idInterno;
        this.propertyId = propertyId;
        this.user = user;
        this.comment = comment;
        this.date = date;
        this.place = place;
        this.animalType = animalType;
        this.quantity = quantity;
        this.action = action;
        this.responsible = responsible;
        this.farm = farm;
        this.status = status;
    }

    /**
     * Opens a writable database through a new AppDatabaseHelper on each call and reads id_interno
     * as a string. When that key is missing or unreadable, it closes the database and returns
     * false. Otherwise it returns true even if no row matched, so true does not prove that a row
     * changed.
     */
    public boolean markSynced(JSONObject json, Context context) {
        SQLiteDatabase db = new AppDatabaseHelper(context).getWritableDatabase();
        String id;

        try {
            id = json.getString("id_interno");
        } catch (Exception e) {
            db.close();
            return false;
        }

        // The estado = 1 filter makes a repeated call change nothing for a row already at 0. The
        // id is bound as a parameter rather than spliced into the SQL.
        db.execSQL("UPDATE ingreso_animales_detalle SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id});
        db.close();
        return true;
    }

    /**
     * Builds the payload from the in-memory fields, not from the database. org.json drops a key
     * put with null, so a null user or place simply leaves that key out. A NaN or infinite
     * quantity makes put throw, and the method then returns null instead of a partial object.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("id_interno", idInterno);
            json.put("id_predio", propertyId);
            json.put("usuario", user);
            json.put("id_padre", parentId);
            json.put("fecha", date);
            json.put("lugar", place);
            json.put("tipo_animal", animalType);
            json.put("cantidad", quantity);
            json.put("accion", action);
            json.put("responsable", responsible);
            json.put("fundo", farm);
            json.put("estado", status);

        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    public String getAction() {
        return action;
    }

    public double getQuantity() {
        return quantity;
    }

    public int getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getNote() {
        return note;
    }

    public int getIdInterno() {
        return idInterno;
    }

    public String getComment() {
        return comment;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public String getPlace() {
        return place;
    }

    public String getResponsible() {
        return responsible;
    }

    public String getAnimalType() {
        return animalType;
    }

    public String getUser() {
        return user;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setIdInterno(int idInterno) {
        this.idInterno = idInterno;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public void setAnimalType(String animalType) {
        this.animalType = animalType;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Carries status and comment but leaves propertyId, user, farm and parentId at their defaults
     * of 0 or null.
     */
    public AnimalIntakeDetail(int idInterno, String date, String place, String animalType, double quantity, String action, String responsible, int status, String comment) {
        this.idInterno = idInterno;
        this.date = date;
        this.place = place;
        this.animalType = animalType;
        this.quantity = quantity;
        this.action = action;
        this.responsible = responsible;
        this.status = status;
        this.comment = comment;
    }

    /**
     * Sets only the form fields. idInterno and status stay 0, so toJson reports id_interno 0 and
     * estado 0 until the setters run.
     */
    public AnimalIntakeDetail(String date, String place, String animalType, double quantity, String action, String responsible) {
        this.date = date;
        this.place = place;
        this.animalType = animalType;
        this.quantity = quantity;
        this.action = action;
        this.responsible = responsible;
    }

    /**
     * Leaves every field at its default, so all values must come from the setters.
     */
    public AnimalIntakeDetail() {
    }
}
