/*
 * Carries one field's name, coordinates and status, serializes them for upload, and after sync
 * clears the status flag on the matching campo row through the shared database from AppSofia.
 */
package app.data;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import org.json.JSONException;
import org.json.JSONObject;

/*
This class represents a data row in the campo table (parcel or field)
*/

public class Parcel2 {


    String predio;
    double latitude;
    double longitude;
    /**
     * Copied unchanged into the estado key; markSynced moves the stored flag from 1 to 0.
     */
    int estado;

    public Parcel2(String predio, double latitude, double longitude, int estado) {
        this.predio = predio;
        this.latitude = latitude;
        this.longitude = longitude;
        this.estado = estado;
    }

    public JSONObject toJson() {

        JSONObject jObject;
        try {
            jObject = new JSONObject();

            jObject.put("predio", predio);
            jObject.put("latitude", latitude);
            jObject.put("longitude", longitude);
            jObject.put("estado", estado);


        } catch (JSONException e) {
            jObject = null;
        }
        return jObject;
    }

    public boolean markSynced(JSONObject j ) {

        try {
            String sql;
            // The predio value from the JSON is matched against id_campo, and only rows with
            // estado=1 change, so a repeat call updates nothing and still returns true.
            sql = "UPDATE campo SET estado=0 where estado=1 and id_campo =?";
            AppSofia.getWritableDb().execSQL(sql, new Object[]{j.getString("predio")});

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public Parcel2() {
    }


}
