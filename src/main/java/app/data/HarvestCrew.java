/*
 * Holds a harvest crew row, serializes its header fields to org.json, and marks the crew inactive
 * in the local welnolin_de_cosecha table. The four-argument constructor carries a list of
 * HarvestCrewDetail members for display through getMemberNames. The eight-argument one carries the
 * header fields that toJson sends; neither constructor fills both sets.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that defines objects to store harvesting crews data from welnolin_de_cosecha table of database
 */
public class HarvestCrew {
    String crewId;
    String foremanName;
    String season;
    String user;
    String field;
    String state;
    String date;
    String crewNumber;
    /**
     * Raw List; getMemberNames casts each element to HarvestCrewDetail, so any other element type
     * fails with ClassCastException.
     */
    List members;

    public JSONObject toJson() {
        /**
         * Get Json Crew, with all values.
         *
         */
        JSONObject json = new JSONObject();
        // members is not serialized, so a crew built by the four-argument constructor yields only
        // id_welnolin, jefe_welnolin and numero_welnolin, with the other fields null.
        try {
            json.put("id_welnolin", crewId);
            json.put("jefe_welnolin", foremanName);
            json.put("temporada", season);
            json.put("campo", field);
            json.put("user", user);
            json.put("estado", state);
            json.put("fecha", date);
            json.put("numero_welnolin", crewNumber);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Changes estado from 1 to 0 for the given id_welnolin only. Returns false when
     * "id_welnolin" is absent. Exceptions from the update itself are not caught here and reach
     * the caller.
     */
    public boolean markInactive(JSONObject object_to_upload, Context context) {
        String selected_opt;
        try {
            selected_opt = object_to_upload.getString("id_welnolin");
        } catch (Exception e) {
            return false;
        }
        SQLiteDatabase db = new AppDatabaseHelper(context).getWritableDatabase();
        try {
            db.execSQL("UPDATE welnolin_de_cosecha SET estado = 0 where id_welnolin=? and estado = 1", new Object[]{selected_opt});
        } finally {
            db.close();
        }
        return true;
    }

    public String getForemanName() {
        return foremanName;
    }

    public String getMemberNames() {
        // Joins each member's getTrabajador() with a newline between entries and none at the end.
        // Example: members A, B and C give three lines, A, B and C, and an empty list gives an
        // empty string. A crew built without a member list throws NullPointerException at
        // members.size().
        StringBuilder worker_string = new StringBuilder();
        HarvestCrewDetail aux;
        for (int i = 0; i < this.members.size(); i++) {
            if (i == this.members.size() - 1) {
                aux = ((HarvestCrewDetail) this.members.get(i));
                worker_string.append(aux.getTrabajador());
            } else {
                aux = ((HarvestCrewDetail) this.members.get(i));
                worker_string.append(aux.getTrabajador());
                worker_string.append("\n");
            }
        }
        return worker_string.toString();
    }

    public String getCrewNumber() {
        return crewNumber;
    }

    public HarvestCrew(String id_welnolin, String jefe_welnolin, String numero_welnolin, List integrantes) {
        this.crewId = id_welnolin;
        this.foremanName = jefe_welnolin;
        this.crewNumber = numero_welnolin;
        this.members = integrantes;
    }

    public HarvestCrew(String crewId, String foremanName, String season, String user, String field, String state, String date, String crewNumber) {
        this.crewId = crewId;
        this.foremanName = foremanName;
        this.season = season;
        this.user = user;
        this.field = field;
        this.state = state;
        this.date = date;
        this.crewNumber = crewNumber;
    }

    public HarvestCrew() {
    }
}
