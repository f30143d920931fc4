/*
 * Holds one size-grade count for a reception sample: the row id, the sample's fechaHora, a calibre
 * number and the quantity. toJson builds the upload payload, and markSynced reads id_calibre from
 * it to set subido = 1 on the matching recepcion_muestra_calibre row.
 */
package app.sync.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class RecepcionMuestraCalibre {
    private int idCalibre;
    String fechaHora;
    private int calibre;
    private double cantidad;

    public RecepcionMuestraCalibre(int idCalibre, String fechaHora, int calibre, double cantidad) {
        this.idCalibre = idCalibre;
        this.fechaHora = fechaHora;
        this.calibre = calibre;
        this.cantidad = cantidad;
    }

    /**
     * calibre is written as an int and cantidad as a double, so 12 is sent as 12.0. A
     * JSONException returns null.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();

        try {
            json.put("id_calibre", idCalibre);
            json.put("fecha_hora", fechaHora);
            json.put("calibre", calibre);
            json.put("cantidad", cantidad);

        }catch (JSONException jse){
            return null;
        }
        return json;
    }

    /**
     * Closes the database and returns false only when id_calibre is missing. The subido = 0
     * condition makes repeated marking a no-op.
     */
    public boolean markSynced(JSONObject json, Context context){
        AppDatabaseHelper mhelper = new AppDatabaseHelper(context);
        SQLiteDatabase db = mhelper.getWritableDatabase();
        String id;
        try {
            id = json.getString("id_calibre");
        }catch (Exception e){
            db.close();
            return false;
        }

        String update = "UPDATE recepcion_muestra_calibre SET subido = 1 where id_calibre = ? and subido = 0";

        db.execSQL(update, new Object[]{id});
        db.close();
        return true;

    }


    public RecepcionMuestraCalibre(){}
}
