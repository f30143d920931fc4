package app.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recomendación adicional; se envía como JSON con {@link #todoJSON()}.
 */
public class OtherRecommendation {
    /** Identificador local del registro. */
    int idReg;
    /** Fecha a la que aplica la recomendación. */
    String fechaEjecucion;
    /** Texto de la recomendación. */
    String recomendacion;
    /** Fecha de captura del registro. */
    String fechaHora;
    int secuencia;

    String campo;
    String fundo;

    public OtherRecommendation() {
    }

    /**
     * Arma el objeto JSON con los datos del registro.
     */
    public JSONObject todoJSON() {
        JSONObject JO = new JSONObject();
        try {
            JO.put("fecha_ejecucion", fechaEjecucion);
            JO.put("recomendacion", recomendacion);
            JO.put("fecha_hora", fechaHora);
            JO.put("campo", campo);
            JO.put("fundo", fundo);
            return JO;
        } catch (JSONException e) {
            // A JSONException discards the whole object, so the caller gets null instead of a
            // partial object.
            return null;
        }
    }


    /**
     * Rows are matched by the recomendacion, fecha_ejecucion and fecha_hora values rather than by
     * an id. Only rows still at estado 0 change, so a second call updates nothing more. If any of
     * the three keys is missing, the database is closed and false is returned.
     */
    public boolean marcarLeidoJSON(JSONObject JO, Context c) {
        AppDatabaseHelper dBAyudante = new AppDatabaseHelper(c);
        SQLiteDatabase sqLiteDatabase = dBAyudante.getWritableDatabase();
        String fechaEjecucion, recomendacion, fechaHora;
        try {
            fechaEjecucion = JO.getString("fecha_ejecucion");
            recomendacion = JO.getString("recomendacion");
            fechaHora = JO.getString("fecha_hora");
        } catch (Exception e) {
            sqLiteDatabase.close();
            return false;
        }
        // Arguments bind in placeholder order: recomendacion, then fechaEjecucion, then fechaHora;
        // reordering the array would compare each column with the wrong value.
        sqLiteDatabase.execSQL("UPDATE otra_recomendacions SET estado = 1 where recomendacion = ? and estado = 0 and fecha_ejecucion = ? and  fecha_hora = ?", new Object[]{recomendacion, fechaEjecucion, fechaHora});
        sqLiteDatabase.close();

        return true;
    }



    public int getSecuencia() {
        return secuencia;
    }

    public String getFechaEjecucion() {
        return fechaEjecucion;
    }

    public int getIdReg() {
        return idReg;
    }

    public String getRecomendacion() {
        return recomendacion;
    }

    public OtherRecommendation(String fechaEjecucion, String recomendacion, String fechaHora, String campo, String fundo) {
        this.fechaEjecucion = fechaEjecucion;
        this.recomendacion = recomendacion;
        this.fechaHora = fechaHora;
        this.campo = campo;
        this.fundo = fundo;
    }

    public OtherRecommendation(int idReg, String fechaEjecucion, String recomendacion, String fechaHora, int secuencia) {
        this.idReg = idReg;
        this.fechaEjecucion = fechaEjecucion;
        this.recomendacion = recomendacion;
        this.fechaHora = fechaHora;
        this.secuencia = secuencia;
    }
}
