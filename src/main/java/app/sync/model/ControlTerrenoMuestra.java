/*
 * Represents one sample within a field control, tied to its parent by the idControlTerreno string.
 * It carries damage, good-fruit and exposure counts plus worker and observation text. toJson
 * produces the upload payload, and markSynced takes that payload back to set subido = 1 on the
 * matching control_terreno_muestra row.
 */
package app.sync.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class ControlTerrenoMuestra {
    private int idControlTerrenoMuestra;
    private String idControlTerreno;
    private int tipoMuestra;
    private String hora;
    private String rutTrabajador;
    private String observacion;
    private int totalDano;
    private int frutaBuena;
    private int expuesta;
    private String fechaHora;
    private int estadaMuestra;

    public ControlTerrenoMuestra(){}

    /**
     * Every field is written. expuesta goes under the short key exp and estadaMuestra under
     * estada_muestra. A JSONException returns null instead of a partial object.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();

        try {
            json.put("id_control_terreno_muestra",idControlTerrenoMuestra);
            json.put("id_control_terreno" ,idControlTerreno);
            json.put("tipo_muestra" ,tipoMuestra);
            json.put("hora" ,hora);
            json.put("total_dano", totalDano);
            json.put("fruta_buena",frutaBuena);
            json.put("exp", expuesta);
            json.put("fecha_hora",fechaHora);
            json.put("estada_muestra",estadaMuestra);
            json.put("rut_trabajador", rutTrabajador);
            json.put("observacion", observacion);
        }catch (JSONException jse){
            return null;
        }
        return json;
    }

    /**
     * Closes the database and returns false when the payload lacks id_control_terreno_muestra.
     * Otherwise runs the update and returns true, even if no row matched.
     */
    public boolean markSynced(JSONObject json, Context context){
        AppDatabaseHelper mhelper = new AppDatabaseHelper(context);
        SQLiteDatabase db = mhelper.getWritableDatabase();
        String id;
        try {
            id = json.getString("id_control_terreno_muestra");
        }catch (Exception e){
            db.close();
            return false;
        }

        // The subido = 0 condition keeps repeated marking from touching an already-flagged row.
        String update = "UPDATE control_terreno_muestra SET subido = 1 where id_control_terreno_muestra = ? and subido = 0";

        db.execSQL(update, new Object[]{id});
        db.close();
        return true;
    }

    public ControlTerrenoMuestra(int idControlTerrenoMuestra, String idControlTerreno, int tipoMuestra, String hora, String rutTrabajador, String observacion, int totalDano, int frutaBuena, int expuesta, String fechaHora, int estadaMuestra) {
        this.idControlTerrenoMuestra = idControlTerrenoMuestra;
        this.idControlTerreno = idControlTerreno;
        this.tipoMuestra = tipoMuestra;
        this.hora = hora;
        this.rutTrabajador = rutTrabajador;
        this.observacion = observacion;
        this.totalDano = totalDano;
        this.frutaBuena = frutaBuena;
        this.expuesta = expuesta;
        this.fechaHora = fechaHora;
        this.estadaMuestra = estadaMuestra;
    }
}
