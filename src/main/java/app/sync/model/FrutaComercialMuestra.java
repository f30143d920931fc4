/*
 * Represents one sample of a commercial-fruit record, linked to it by the idFrutaComercial string.
 * It carries a process type, a time, and damage, good-fruit and exposure counts. toJson creates
 * the upload payload, and markSynced takes that payload to set subido = 1 on the
 * fruta_comercial_muestra row.
 */
package app.sync.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class FrutaComercialMuestra {
    private int idFrutaComercialMuestra;
    private String idFrutaComercial;
    private int tipoProceso;
    private String hora;
    private int totalDano;
    private int frutaBuena;
    private int expuesta;
    private String fechaHora;

    public FrutaComercialMuestra(){}

    /**
     * Every field is written; expuesta uses the key exp. A JSONException gives null, so the caller
     * must check before sending.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();

        try {
            json.put("id_fruta_comercial_muestra" ,idFrutaComercialMuestra);
            json.put("id_fruta_comercial" ,idFrutaComercial);
            json.put("tipo_proceso" ,tipoProceso);
            json.put("hora" ,hora);
            json.put("total_dano", totalDano);
            json.put("fruta_buena",frutaBuena);
            json.put("exp", expuesta);
            json.put("fecha_hora",fechaHora);
        }catch (JSONException jse){
            return null;
        }

        return  json;
    }

    /**
     * Closes the database and returns false only when id_fruta_comercial_muestra is absent;
     * otherwise runs the update and returns true.
     */
    public boolean markSynced(JSONObject json, Context context){
        AppDatabaseHelper mhelper = new AppDatabaseHelper(context);
        SQLiteDatabase db = mhelper.getWritableDatabase();
        String id;
        try {
            id = json.getString("id_fruta_comercial_muestra");
        }catch (Exception e){
            db.close();
            return false;
        }

        // Rows already at subido = 1 are skipped, so repeating the call has no effect.
        String update = "UPDATE fruta_comercial_muestra SET subido = 1 where id_fruta_comercial_muestra = ? and subido = 0";

        db.execSQL(update, new Object[]{id});
        db.close();
        return true;
    }

    public FrutaComercialMuestra(int idFrutaComercialMuestra, String idFrutaComercial, int tipoProceso, String hora, int totalDano, int frutaBuena, int expuesta, String fechaHora) {
        this.idFrutaComercialMuestra = idFrutaComercialMuestra;
        this.idFrutaComercial = idFrutaComercial;
        this.tipoProceso = tipoProceso;
        this.hora = hora;
        this.totalDano = totalDano;
        this.frutaBuena = frutaBuena;
        this.expuesta = expuesta;
        this.fechaHora = fechaHora;
    }
}
