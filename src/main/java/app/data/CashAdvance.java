/*
 * Represents one cash advance request, serialises it to a JSON object with snake_case keys and,
 * given that JSON back, clears the pending flag on the matching anticipos row. The update treats
 * actualizar = 1 as waiting and sets it to 0, and it changes only rows that are still at 1.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.AppDatabaseHelper;

public class CashAdvance {

    int idAnticipos;
    String rutTrabajador;
    int tipoAnticipo;
    double monto;
    String fechaSolicitud;
    int estado;
    int solicitudApp;
    String fechaSistema;
    String horaSistema;

    public CashAdvance(int idAnticipos, String rutTrabajador, int tipoAnticipo, double monto, String fechaSolicitud, int estado, int solicitudApp, String fechaSistema, String horaSistema) {
        this.idAnticipos = idAnticipos;
        this.rutTrabajador = rutTrabajador;
        this.tipoAnticipo = tipoAnticipo;
        this.monto = monto;
        this.fechaSolicitud = fechaSolicitud;
        this.estado = estado;
        this.solicitudApp = solicitudApp;
        this.fechaSistema = fechaSistema;
        this.horaSistema = horaSistema;
    }

    /**
     * monto is a double, and JSONObject.put rejects NaN and infinite values with JSONException, so
     * such an amount makes this return null instead of a partial object. A null rutTrabajador or
     * null date string simply drops that key.
     */
    public JSONObject toJson() {

        JSONObject jsonParameters = new JSONObject();

        try {
            jsonParameters.put("id_anticipos", this.idAnticipos);
            jsonParameters.put("rut_trabajador", this.rutTrabajador);
            jsonParameters.put("tipo_anticipo", this.tipoAnticipo);
            jsonParameters.put("monto", this.monto);
            jsonParameters.put("fecha_solicitud", this.fechaSolicitud);
            jsonParameters.put("fecha_sistema", this.fechaSistema);
            jsonParameters.put("hora_sistema", this.horaSistema);
            jsonParameters.put("estado", this.estado);
            jsonParameters.put("solicitud_app", this.solicitudApp);
        } catch (JSONException jsonMessage) {
            return null;
        }

        return jsonParameters;
    }

    /**
     * toJson stored id_anticipos as an int, and getString converts it, so an id of 42 is bound as
     * the text "42". A missing key closes the database and returns false. A failing UPDATE closes
     * the database in finally, and the exception reaches the caller.
     */
    public boolean markUploaded(JSONObject jsonParameters, Context context) {

        SQLiteDatabase database = new AppDatabaseHelper(context).getWritableDatabase();
        String idAnticipos;

        try {
            idAnticipos = jsonParameters.getString("id_anticipos");
        } catch (Exception jsonMessage) {
            database.close();
            return false;
        }

        try {
            // Because actualizar=1 is part of the condition, a second call for the same id changes
            // nothing.
            database.execSQL("UPDATE anticipos SET actualizar=0 where actualizar=1 and id_anticipos =? ", new Object[]{idAnticipos});
        } finally {
            database.close();
        }

        return true;
    }

    public String getFechaSistema() {
        return this.fechaSistema;
    }

    public String getFechaSolicitud() {
        return this.fechaSolicitud;
    }

    public String getHoraSistema() {
        return this.horaSistema;
    }

    public double getMonto() {
        return this.monto;
    }

    public String getRutTrabajador() {
        return this.rutTrabajador;
    }

    public int getTipoAnticipo() {
        return this.tipoAnticipo;
    }

    public void setFechaSistema(String fechaSistema) {
        this.fechaSistema = fechaSistema;
    }

    public void setFechaSolicitud(String fechaSolicitud) {
        this.fechaSolicitud = fechaSolicitud;
    }

    public void setHoraSistema(String horaSistema) {
        this.horaSistema = horaSistema;
    }

    public void setMonto(double monto) {
        this.monto = monto;
    }

    public void setRutTrabajador(String rutTrabajador) {
        this.rutTrabajador = rutTrabajador;
    }

    public void setTipoAnticipo(int tipoAnticipo) {
        this.tipoAnticipo = tipoAnticipo;
    }

    public CashAdvance() {
    }
}
