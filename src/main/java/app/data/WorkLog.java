/*
 * Carries one worker's labor log entry (pay quantities and prices, dates, crew, QR code, shift and
 * similar string fields) and drives its synchronization through the local log_app table. toJson
 * builds the upload payload. updateSyncStatus takes the sent payload and the reply, clears the
 * pending flag and stores the server id. reconcileSync uses the same keys to decide whether to
 * re-flag a trabajos_agriclas row or clear the log_app one. Rows are matched by fecha_hora, fecha
 * and hora rather than by a primary key, so those three values must identify an entry.
 */
package app.data;

import android.content.ContentValues;
import android.database.Cursor;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.logging.CrashReporter;
import app.logging.DebugLog;
import app.sofia.data.LogErrorDao;
import app.spray.SyncError;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkLog {
    private String workerName;
    private String performance;
    private String dailyValue;
    private String quantity1;
    private String price1;
    private String quantity2;
    private String price2;
    private String quantity3;
    private String price3;
    private String dateTime;
    private String field;
    private String date;
    private String time;
    private String status;
    private String crewNumber;
    private String qrCode;
    private String crewFlag;
    private String startTime;
    private String endTime;
    private String realPerformance;
    private String shift;
    private String tray;
    private String rowNumber;
    /**
     * Zero means no server id yet; in that case toJson omits id_server.
     */
    private int serverId;
    private int tries;
    private String performanceValue;

    /**
     * Takes twenty-three strings in positional order. serverId, tries and performanceValue are not
     * among them and must be set afterwards where needed.
     */
    public WorkLog(String workerName, String performance, String dailyValue, String quantity1, String price1, String quantity2, String price2,
                   String quantity3, String price3, String dateTime, String field, String date, String time, String status,
                   String crewNumber, String qrCode, String crewFlag, String startTime, String endTime, String realPerformance, String shift,
                   String tray, String rowNumber) {
        this.workerName = workerName;
        this.performance = performance;
        this.dailyValue = dailyValue;
        this.quantity1 = quantity1;
        this.price1 = price1;
        this.quantity2 = quantity2;
        this.price2 = price2;
        this.quantity3 = quantity3;
        this.price3 = price3;
        this.dateTime = dateTime;
        this.field = field;
        this.date = date;
        this.time = time;
        this.status = status;
        this.crewNumber = crewNumber;
        this.qrCode = qrCode;
        this.crewFlag = crewFlag;
        this.startTime = startTime;
        this.endTime = endTime;
        this.realPerformance = realPerformance;
        this.shift = shift;
        this.tray = tray;
        this.rowNumber = rowNumber;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("trabajador", this.workerName);
            json.put("rendimiento", this.performance);
            json.put("valor_dia", this.dailyValue);
            json.put("cant1", this.quantity1);
            json.put("precio1", this.price1);
            json.put("cant2", this.quantity2);
            json.put("precio2", this.price2);
            json.put("cant3", this.quantity3);
            json.put("precio3", this.price3);
            json.put("fecha_hora", this.dateTime);
            json.put("campo", this.field);
            json.put("fecha", this.date);
            json.put("hora", this.time);
            json.put("estado", this.status);
            json.put("n_welnolin", this.crewNumber);
            json.put("codigo_qr", this.qrCode);
            // Sends 1 for any crewFlag other than the exact text "no". crewFlag must be non-null:
            // a null here throws a NullPointerException, which the JSONException handler does not
            // catch.
            json.put("escuadrilla", !this.crewFlag.equals("no") ? 1 : 0);
            json.put("hora_inicio", this.startTime);
            json.put("hora_termino", this.endTime);
            json.put("rendimiento_real", this.realPerformance);
            json.put("jornada", this.shift);
            json.put("bandeja", this.tray);
            json.put("n_hilera", this.rowNumber);
            // Any null string field is dropped from the payload rather than sent as null, because
            // JSONObject.put with a null value removes the key. For example, valor_trato is absent
            // when setPerformanceValue was never called.
            json.put("valor_trato", this.performanceValue);
            if (this.serverId != 0) {
                json.put("id_server", this.serverId);
            }

            // tries is always sent, as 0 when never set, unlike id_server.
            json.put("tries", this.tries);
            DebugLog.Companion.log(json.toString());
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Reads the key fields back from the sent payload, so it works even if this object changed
     * after toJson. A missing key throws JSONException, which the catch below turns into false.
     * cant1 appears only in the logged messages, not in the WHERE clause.
     */
    public boolean updateSyncStatus(JSONObject sent, JSONObject response) {
        try {
            String sentDateTime = sent.getString("fecha_hora");
            String sentDate = sent.getString("fecha");
            String sentTime = sent.getString("hora");
            String sentQuantity = sent.getString("cant1");
            ContentValues values = new ContentValues();
            values.put("actualizar", 0);
            String selection;
            // A reply without a usable id_server still clears the pending flag; only the missing
            // id is reported.
            if (response != null && response.has("id_server") && !response.isNull("id_server")) {
                values.put("id_server", response.getInt("id_server"));
            } else {
                CrashReporter.INSTANCE.logException(new Exception("Log_app NOT UPDATE id_server: fecha_hora:" + sentDateTime + ", fecha: " + sentDate + ", hora:" + sentTime + ", cant1:" + sentQuantity));
            }

            // Only rows still flagged actualizar = 1 match, so a second call for the same entry
            // updates zero rows and reports NOT UPDATE. Example: two pending rows that share
            // fecha_hora, fecha and hora are both cleared and given the same id_server, and the
            // count of 2 is reported.
            selection = "actualizar = 1 and fecha_hora = ? and fecha = ? and hora = ?";
            String[] selectionArgs = new String[]{sentDateTime, sentDate, sentTime};
            int updated = AppSofia.getWritableDb().update("log_app", values, selection, selectionArgs);
            if (updated <= 0) {
                CrashReporter.INSTANCE.logException(new Exception("Log_app NOT UPDATE: fecha_hora:" + sentDateTime + ", fecha: " + sentDate + ", hora:" + sentTime + ", cant1:" + sentQuantity));
            }

            if (updated > 1) {
                CrashReporter.INSTANCE.logException(new Exception("Log_app UPDATE MORE (" + updated + "): fecha_hora" + sentDateTime + ", fecha:" + sentDate + ", hora:" + sentTime + ", cant1:" + sentQuantity));
            }

            // True means the update ran without an exception, not that a row changed; zero or
            // multiple matches are only reported.
            return true;
        } catch (Exception e) {
            DebugLog.Companion.log("Error al Update: " + e.getMessage());
            LogErrorDao.Companion.logError(SyncError.UNSPECIFIC, "Log de trabajador, error en update (" + e.getMessage() + ")", null);
            CrashReporter.INSTANCE.logException(e);
            return false;
        }
    }

    /**
     * Copies the three key fields from the JSON into this object before querying, so this
     * instance's dateTime, date and time change even if a later step fails.
     */
    public void reconcileSync(JSONObject json) {
        try {
            this.dateTime = json.getString("fecha_hora");
            this.date = json.getString("fecha");
            this.time = json.getString("hora");
            Cursor cursor = AppSofia.getWritableDb().rawQuery("select count(*) from trabajos_agriclas where  fecha_hora=?", new String[]{this.dateTime});
            try {
                if (cursor.moveToFirst()) {
                    // If exactly one trabajos_agriclas row has this fecha_hora, it is flagged
                    // pending again, but only if its flag was 0. With zero or several such rows,
                    // the pending flag is cleared instead on the log_app row that matches all
                    // three keys.
                    if (cursor.getInt(0) == 1) {
                        AppSofia.getWritableDb().execSQL("UPDATE trabajos_agriclas SET actualizar=1 where actualizar=0 and fecha_hora=? ", new Object[]{this.dateTime});
                    } else {
                        AppSofia.getWritableDb().execSQL("UPDATE log_app SET actualizar=0 where actualizar=1 and fecha_hora=?  and fecha=? and hora=?", new Object[]{this.dateTime, this.date, this.time});
                    }
                }
            } finally {
                // Closes the cursor on every path, including when execSQL throws.
                cursor.close();
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so the caller gets no signal of failure.
            DebugLog.Companion.log("Error al Update: " + e.getMessage());
            CrashReporter.INSTANCE.logException(e);
        }
    }

    public String getDate() {
        return this.date;
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public String getTime() {
        return this.time;
    }

    public int getServerId() {
        return this.serverId;
    }

    public String getWorkerName() {
        return this.workerName;
    }

    public int getTries() {
        return this.tries;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setTries(int tries) {
        this.tries = tries;
    }

    public void setPerformanceValue(String performanceValue) {
        this.performanceValue = performanceValue;
    }

    public WorkLog() {
    }
}
