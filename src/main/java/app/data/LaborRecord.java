/*
 * Holds one labour record, serialises it to JSON together with totals from helpers inherited from
 * WorkerUtils, and clears the actualizar flag on its trabajos_agriclas row once it has been sent.
 * toJson merges the stored fields with the array returned by getWorkerSums, which is computed from
 * dateTime, field and withCrew. It also derives month and year values from startDate through
 * monthName and firstSplitPart. The cuartel value it sends is not plotCode itself but what
 * getCuartelId returns for plotCode, field and trayCode. clearUpdateFlag opens and closes its own
 * database helper on every call.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import app.database.WorkerUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LaborRecord extends WorkerUtils {

    /**
     * These package-private fields are set only by the long constructor; the no-arg constructor
     * leaves them all null.
     */
    String startDate;
    String startTime;
    String plotCode;
    String crop;
    String task;
    String taskType;
    String dateTime;
    String field;
    String harvest;
    String recordId;
    String contractValue;
    String category1Value;
    String category2Value;
    String category3Value;
    String value2;
    String value3;
    String value4;
    String value5;
    String quantity1;
    String quantity2;
    String quantity3;
    String quantity4;
    String quantity5;
    String trayCode;
    String withCrew;

    public LaborRecord() {
    }

    /**
     * The quantity parameters are shifted by one: quantity0 fills quantity1, and so on up to
     * quantity4 filling quantity5. Keep callers aligned with this offset. welnolin is stored as
     * withCrew.
     */
    public LaborRecord(
            String dateTime,
            String cuartel,
            String task,
            String date_, String time_,
            String tipo, String value,
            String cat1, String cat2, String cat3,
            String cosecha, String field, String welnolin,
            String cultivo, String id,
            String quantity0, String quantity1, String quantity2, String quantity3, String quantity4,
            String value2, String value3, String value4, String value5, String bandeja) {

        this.dateTime = dateTime;
        this.plotCode = cuartel;
        this.task = task;
        this.startDate = date_;
        this.startTime = time_;
        this.taskType = tipo;
        this.contractValue = value;
        this.category1Value = cat1;
        this.category2Value = cat2;
        this.category3Value = cat3;
        this.harvest = cosecha;
        this.field = field;
        this.withCrew = welnolin;
        this.crop = cultivo;
        this.recordId = id;
        this.quantity1 = quantity0;
        this.quantity2 = quantity1;
        this.quantity3 = quantity2;
        this.quantity4 = quantity3;
        this.quantity5 = quantity4;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.trayCode = bandeja;

    }

    /**
     * context is used only to compute the worker sums; every other value comes from the fields.
     */
    public JSONObject toJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("fecha_hora", dateTime);
            json.put("cuartel", getCuartelId(plotCode, field, trayCode));
            json.put("labor", task);
            json.put("fecha_inicio", startDate);
            json.put("hora_inicio", startTime);
            json.put("tipo_labor", taskType);
            json.put("valor_trato", contractValue);
            json.put("valor_cat1", category1Value);
            json.put("valor_cat2", category2Value);
            json.put("valor_cat3", category3Value);
            json.put("cosecha", harvest);
            json.put("campo", field);
            json.put("con_welnolin", withCrew);
            json.put("cultivo", crop);
            json.put("id", recordId);
            json.put("cantidad1", quantity1);
            json.put("cantidad2", quantity2);
            json.put("cantidad3", quantity3);
            json.put("cantidad4", quantity4);
            json.put("cantidad5", quantity5);
            json.put("valor2", value2);
            json.put("valor3", value3);
            json.put("valor4", value4);
            json.put("valor5", value5);
            // sumCat must hold at least six entries. Index 0 goes to cantidad, 1 to valor_total, 2
            // to 4 to cant_cat1 to cant_cat3, and 5 to bandeja. For example, {q, v, c1, c2, c3, b}
            // sends v as valor_total and b as bandeja, so bandeja carries the sixth sum, not
            // trayCode.
            String[] sumCat = getWorkerSums(dateTime, field, context, withCrew);
            json.put("cant_cat1", sumCat[2]);
            json.put("cant_cat2", sumCat[3]);
            json.put("cant_cat3", sumCat[4]);
            json.put("valor_total", sumCat[1]);
            json.put("cantidad", sumCat[0]);
            json.put("mes", monthName(startDate));
            json.put("ano", firstSplitPart(startDate));
            json.put("bandeja", sumCat[5]);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean clearUpdateFlag(JSONObject data, Context context) {
        // The database is opened before the id is read, so the early-return path below has to
        // close it as well.
        SQLiteDatabase db = new AppDatabaseHelper(context).getWritableDatabase();
        String recordId;
        try {
            recordId = data.getString("id");
        } catch (Exception e) {
            db.close();
            return false;
        }

        // Only a row with actualizar=1 and this id is cleared, so a repeat call changes nothing
        // further.
        db.execSQL("UPDATE trabajos_agriclas SET actualizar=0 " +
                "where actualizar=1 and id=?", new Object[]{recordId});

        db.close();
        return true;

    }



}
