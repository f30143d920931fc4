package app.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Muestreo de una recomendación: una muestra de un organismo en un predio y fundo.
 */
public class RecommendationSample {

    String id_muestra;
    String fecha_hora;
    String monitoreo;
    String nombre;
    String organismo;
    String promedio;
    String total;
    String n_afectado;
    String por_afectado;
    int predio;
    String fundo;

    public RecommendationSample(String id_muestra, String fecha_hora, String monitoreo, String nombre, String organismo, String promedio, String total, String n_afectado, String por_afectado, int predio, String fundo) {
        this.id_muestra = id_muestra;
        this.fecha_hora = fecha_hora;
        this.monitoreo = monitoreo;
        this.nombre = nombre;
        this.organismo = organismo;
        this.promedio = promedio;
        this.total = total;
        this.n_afectado = n_afectado;
        this.por_afectado = por_afectado;
        this.predio = predio;
        this.fundo = fundo;
    }

    /**
     * Arma el objeto JSON del registro.
     * <p>
     * Un monitoreo "0" se envía como 1 y cualquier otro valor como 2.
     */
    public JSONObject todoJSON() {
        JSONObject JO = new JSONObject();
        try {
            JO.put("id_muestra", id_muestra);
            JO.put("fecha_hora", fecha_hora);
            // The comparison is on text: "0" is sent as 1, while "1" or "00" are sent as 2.
            if (monitoreo.equals("0")) {
                JO.put("monitoreo", 1);
            } else {
                JO.put("monitoreo", 2);
            }
            JO.put("nombre", nombre);
            JO.put("organismo", organismo);
            JO.put("promedio", promedio);
            JO.put("total", total);
            JO.put("n_afectado", n_afectado);
            JO.put("por_afectado", por_afectado);
            JO.put("predio", predio);
            JO.put("fundo", fundo);
            return JO;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Reads only id_muestra. A missing key closes the database and returns false; otherwise true
     * is returned whether or not a row changed.
     */
    public boolean marcarLeidoJSON(JSONObject JO, Context c) {
        AppDatabaseHelper dBAyudante = new AppDatabaseHelper(c);
        SQLiteDatabase sqLiteDatabase = dBAyudante.getWritableDatabase();
        String idMuestra;
        try {
            idMuestra = JO.getString("id_muestra");
        } catch (Exception e) {
            sqLiteDatabase.close();
            return false;
        }
        // subido = 0 skips rows that are already flagged.
        sqLiteDatabase.execSQL("UPDATE recomendacion_muestra SET subido = 1 where id_muestra = ? and subido = 0", new Object[]{idMuestra});
        sqLiteDatabase.close();
        return true;
    }

    public RecommendationSample() {
    }
}
