/*
 * Describes one machinery movement (identifiers, date-time text, and start, end and hour values)
 * and moves it between two forms. toJson builds a payload keyed by the database column names, and
 * closeMovement takes such a JSON object and clears the active flag on the matching local row.
 * Description, code and total value are set only through setters and are never part of the JSON.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MachineMovement {
    int movementId;
    String dateTimeText;
    int machineryId;
    double start;
    double end;
    double hour;
    String description;
    String code;
    double totalValue;

    public MachineMovement(int movementId, String dateTimeText, int machineryId, double start, double end, double hour) {
        this.movementId = movementId;
        this.dateTimeText = dateTimeText;
        this.machineryId = machineryId;
        this.start = start;
        this.end = end;
        this.hour = hour;
    }

    /**
     * Returns null rather than throwing if any put fails, for example when start, end or hour is
     * NaN or infinite, so callers must check the result.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("id_maquinarias_moviento", this.movementId);
            json.put("hora_fecha", this.dateTimeText);
            json.put("id_maquinarias", this.machineryId);
            json.put("inicio", this.start);
            json.put("final", this.end);
            json.put("hora", this.hour);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Uses only the id read from the given JSON, not this object's fields, and opens and closes
     * its own writable database on each call. Only a row whose estado is 1 changes, so a repeat
     * call for the same id updates nothing and still returns true. A missing id or an SQL error
     * returns false after the database is closed.
     */
    public boolean closeMovement(JSONObject json, Context context) {
        SQLiteDatabase database = (new AppDatabaseHelper(context)).getWritableDatabase();

        try {
            database.execSQL("UPDATE maquina_moviento SET estado=0 where estado=1  and id_maquinarias_moviento =? ", new Object[]{json.getString("id_maquinarias_moviento")});
        } catch (Exception e) {
            database.close();
            return false;
        }

        database.close();
        return true;
    }

    public double getEnd() {
        return this.end;
    }

    public double getHour() {
        return this.hour;
    }

    public int getMachineryId() {
        return this.machineryId;
    }

    public int getMovementId() {
        return this.movementId;
    }

    public double getStart() {
        return this.start;
    }

    public String getDescription() {
        return this.description;
    }

    public String getCode() {
        return this.code;
    }

    public double getTotalValue() {
        return this.totalValue;
    }

    public void setEnd(double end) {
        this.end = end;
    }

    public void setHour(double hour) {
        this.hour = hour;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

    public String toString() {
        return "MaquinaMoviento{id_maquinarias_moviento=" + this.movementId + ", hora_fecha='" + this.dateTimeText + "', id_maquinarias=" + this.machineryId + ", inicio=" + this.start + ", finals=" + this.end + ", hora='" + this.hour + "'}";
    }

    public MachineMovement() {
    }
}
