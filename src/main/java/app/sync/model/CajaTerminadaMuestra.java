/*
 * Represents one sample taken from a finished box, linked to its box through the idCajaTerminada
 * string. toJson builds the upload payload, and markSynced takes a payload of that shape and sets
 * subido = 1 on the matching cajaterminada_muestra row. The sync flow is therefore: serialize,
 * send, then mark using the same JSON object.
 */
package app.sync.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class CajaTerminadaMuestra {
    int idCajaTerminadaMuestra;
    String idCajaTerminada;
    String calibre;
    String categoria;
    Double peso;
    Double total;
    Double brix;
    Double firmeza;
    Double plu;
    String fechaHora;

    public CajaTerminadaMuestra(){}

    /**
     * The measurement fields are boxed Doubles and may be null. The parent link is written under
     * id_caja_terminada, not the id_cajaterminada key the box record itself uses. A JSONException
     * returns null rather than a partial object.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();

        try {
            json.put("id_cajaterminada_muestra", idCajaTerminadaMuestra);
            json.put("id_caja_terminada", idCajaTerminada);
            json.put("calibre", calibre);
            json.put("categoria", categoria);
            json.put("peso",peso);
            json.put("total", total);
            json.put("brix", brix);
            json.put("firmeza", firmeza);
            json.put("plu", plu);
            json.put("fecha_hora", fechaHora);
        }catch (JSONException jse){
            return null;
        }
        return json;
    }

    /**
     * Closes the database and returns false only when the payload lacks id_cajaterminada_muestra.
     * Otherwise the update runs and true is returned, whether or not a row changed.
     */
    public boolean markSynced(JSONObject json, Context context){
        AppDatabaseHelper mhelper = new AppDatabaseHelper(context);
        SQLiteDatabase db = mhelper.getWritableDatabase();
        String id;
        try {
            id = json.getString("id_cajaterminada_muestra");
        }catch (Exception e){
            db.close();
            return false;
        }

        // The subido = 0 guard makes marking the same sample twice a no-op.
        String update = "UPDATE cajaterminada_muestra SET subido = 1 where id_cajaterminada_muestra = ? and subido = 0";

        db.execSQL(update, new Object[]{id});
        db.close();
        return true;

    }

    public CajaTerminadaMuestra(int idCajaTerminadaMuestra, String idCajaTerminada, String calibre, String categoria, Double peso, Double total, Double brix, Double firmeza, Double plu, String fechaHora) {
        this.idCajaTerminadaMuestra = idCajaTerminadaMuestra;
        this.idCajaTerminada = idCajaTerminada;
        this.calibre = calibre;
        this.categoria = categoria;
        this.peso = peso;
        this.total = total;
        this.brix = brix;
        this.firmeza = firmeza;
        this.plu = plu;
        this.fechaHora = fechaHora;
    }
}
