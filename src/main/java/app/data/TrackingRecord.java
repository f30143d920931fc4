/*
 * Holds one location tracking row, converts it to org.json for upload, and afterwards sets subido
 * from 0 to 1 for that id_tracking in tracking_labores. markUploaded reads back the id_tracking
 * value that toJson wrote, so the two are used in that order on the same JSON.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that defines objects to store data from tracking_labores table of database
 */

public class TrackingRecord {
    String dateTime;
    int trackingId;
    String date;
    String time;
    String longitude;
    String latitude;
    String registry;
    String events;

    public JSONObject toJson() {
        /**
         * Get Json Tracking, with all values.
         *
         */
        JSONObject json = new JSONObject();
        try {
            // trackingId is an int and defaults to 0 with the no-argument constructor, so
            // id_tracking is always present, even when never set.
            json.put("id_tracking", trackingId);
            json.put("fecha_hora", dateTime);
            json.put("fecha", date);
            json.put("hora", time);
            json.put("longitud", longitude);
            json.put("latitud", latitude);
            json.put("registro", registry);
            json.put("eventos", events);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean markUploaded(JSONObject object_to_upload, Context context) {
        SQLiteDatabase db = new AppDatabaseHelper(context).getWritableDatabase();
        String selected_opt;
        try {
            // toJson stores id_tracking as an int, and org.json's getString coerces it to text, so
            // a toJson result works here. A missing key or an SQL error closes the database and
            // returns false; a row already at subido=1 is left as is and true is still returned.
            selected_opt = object_to_upload.getString("id_tracking");
            db.execSQL("UPDATE tracking_labores SET subido=1 where subido=0 and id_tracking=? ", new Object[]{selected_opt});
        } catch (Exception e) {
            db.close();
            return false;
        }
        db.close();
        return true;
    }

    public String getEvents() {
        return events;
    }

    public String getDate() {
        return date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getTime() {
        return time;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRegistry() {
        return registry;
    }

    public TrackingRecord(int idTracking, String dateTime, String date, String time, String longitude, String latitude,
                          String registry, String events) {
        this.trackingId = idTracking;
        this.dateTime = dateTime;
        this.date = date;
        this.time = time;
        this.longitude = longitude;
        this.latitude = latitude;
        this.registry = registry;
        this.events = events;
    }

    public TrackingRecord() {
    }
}
