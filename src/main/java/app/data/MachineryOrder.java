/*
 * Models a machine assigned to an order, with start, end and hour values, and shows it in agenda
 * lists with the code as title and the name as subtitle. toJson sends only the numeric fields.
 * markSynced sets estado to 0 on the Orden_maquinaria row whose machine and order ids come from
 * its JSON argument, not from the instance.
 */
package app.data;

import android.database.sqlite.SQLiteDatabase;

import app.agenda.list.AgendaItemAdapter;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import org.json.JSONException;
import org.json.JSONObject;

public class MachineryOrder implements AgendaItemAdapter.ItemData {


    /**
     * These plain mutable fields are read and written directly by the getters and setters below.
     */
    int machineryId;
    int orderId;
    double startTime;
    double endTime;
    double hours;
    int platform;
    int status;
    String name;
    String code;

    /**
     * startTime and endTime arrive as int and are widened to double, so a start of 7 is stored as
     * 7.0; the setters can later store fractional values.
     */
    public MachineryOrder(int machineryId, int orderId, String name, String code, int startTime, int endTime, double hours, int platform, int status) {
        this.machineryId = machineryId;
        this.orderId = orderId;
        this.name = name;
        this.code = code;
        this.startTime = startTime;
        this.endTime = endTime;
        this.hours = hours;
        this.platform = platform;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public double getEndTime() {
        return endTime;
    }

    public double getHours() {
        return hours;
    }

    public int getMachineryId() {
        return machineryId;
    }

    public int getOrderId() {
        return orderId;
    }

    public double getStartTime() {
        return startTime;
    }

    public String getName() {
        return name;
    }

    public int getPlatform() {
        return platform;
    }

    public String getCode() {
        return code;
    }

    public void setEndTime(double endTime) {
        this.endTime = endTime;
    }

    public void setHours(double hours) {
        this.hours = hours;
    }

    public void setMachineryId(int machineryId) {
        this.machineryId = machineryId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getTitle() {
        return code;
    }

    @Override
    public String getSubtitle() {
        return name;
    }

    public MachineryOrder() {
    }


    /**
     * name and code are not sent, and the end time goes under the key "finals". put throws
     * JSONException for NaN or infinite doubles, so such a value stored through a setter makes
     * this method return null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {

            json.put("id_maquinaria", machineryId);
            json.put("id_orden", orderId);
            json.put("inicio", startTime);
            json.put("finals", endTime);
            json.put("hora", hours);
            json.put("plataforma", platform);
            json.put("estado", status);
            return json;
        } catch (JSONException e) {
            return null;
        }

    }

    /**
     * id_maquinaria is read as a string and id_orden as a long. A missing key or a database error
     * is caught and returned as false, and estado becomes 0 whatever it held before.
     */
    public boolean markSynced(JSONObject data) {
        try {
            SQLiteDatabase db = AppSofia.getWritableDb();
            db.execSQL("UPDATE Orden_maquinaria SET estado = 0 " +
                    "where id_maquinaria=? and  id_orden =?",
                    new Object[]{data.getString("id_maquinaria"), data.getLong("id_orden")});
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
