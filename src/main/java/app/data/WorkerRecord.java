/*
 * Models a worker's assignment to an order, with hours and a sync status, and shows it in agenda
 * lists with the token as title and the full name as subtitle. toJson sends the worker fields and
 * adds codigo_gps only when a GPS code has been set. markPending sets estado to 1 on the
 * Orden_trabajador row matched by the rut and id_orden in its JSON argument.
 */
package app.data;

import android.database.sqlite.SQLiteDatabase;

import app.agenda.list.AgendaItemAdapter;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkerRecord implements AgendaItemAdapter.ItemData {

    String rut;
    String firstName;
    String lastName;
    int orderId;
    int platform;
    int status;
    double workday;
    double dayHours;
    double extraHours;
    String token;
    String gpsCode;
    /**
     * Stays -1 until setSyncStatus is called; neither constructor assigns it, and toJson does not
     * send it.
     */
    int syncStatus = -1;

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    /**
     * dayHours, token and gpsCode are not parameters, so dayHours stays 0.0 and the other two stay
     * null until their setters run.
     */
    public WorkerRecord(
            String rut,
            String firstName,
            String lastName,
            int orderId, int platform,
            int status, double jornada,
            double overtime) {
        this.rut = rut;
        this.firstName = firstName;
        this.lastName = lastName;
        this.orderId = orderId;
        this.platform = platform;
        this.status = status;
        this.workday = jornada;
        this.extraHours = overtime;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGpsCode() {
        return gpsCode;
    }

    public WorkerRecord() {
    }

    public int getStatus() {
        return status;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Double getExtraHours() {
        return extraHours;
    }

    @Override
    public String getTitle() {
        // Returns null until setToken has been called.
        return token;
    }

    @Override
    public String getSubtitle() {
        // Java string concatenation turns a null name into the text "null", so a first name "A"
        // with a null last name gives "A null".
        return firstName + " " + lastName;
    }

    public double getDayHours() {
        return dayHours;
    }

    public int getOrderId() {
        return orderId;
    }

    public double getWorkday() {
        return workday;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getPlatform() {
        return platform;
    }

    public String getRut() {
        return rut;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setGpsCode(String gpsCode) {
        this.gpsCode = gpsCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The value is unboxed into a double field, so passing null throws NullPointerException.
     */
    public void setExtraHours(Double extraHours) {
        this.extraHours = extraHours;
    }

    public void setDayHours(double dayHours) {
        this.dayHours = dayHours;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setWorkday(double workday) {
        this.workday = workday;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * syncStatus and token are never included; codigo_gps is the only key that may be left out.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {

            json.put("rut", rut);
            json.put("nombre", firstName);
            json.put("apellido", lastName);
            json.put("id_orden", orderId);
            json.put("plataforma", platform);
            // put throws JSONException for NaN or infinite doubles, so such a value in workday,
            // extraHours or dayHours makes this method return null.
            json.put("jornada", workday);
            json.put("estado", status);
            json.put("horas_extras", extraHours);
            json.put("horas_dia", dayHours);
            if (gpsCode != null) {
                json.put("codigo_gps", gpsCode);

            }


            return json;
        } catch (JSONException e) {
            return null;
        }

    }

    /**
     * Sets estado to 1 whatever it held before. rut is read as a string and id_orden as a long,
     * and a missing key or a database error gives false.
     */
    public boolean markPending(JSONObject data) {
        try {
            SQLiteDatabase db = AppSofia.getWritableDb();
            db.execSQL("UPDATE Orden_trabajador SET estado = 1 " +
                    "where rut=? and  id_orden =?",
                    new Object[]{data.getString("rut"), data.getLong("id_orden")});
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
