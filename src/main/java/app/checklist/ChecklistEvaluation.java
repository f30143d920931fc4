/*
 * Holds one checklist evaluation record, with its counts and required counts and percentages,
 * turns it into a JSON object, and flags the matching row in lista_chequeo_evaluacion by setting
 * subido from 0 to 1. toJson maps each of the 30 fields to one fixed key and touches no database.
 * markUploaded reads id_interno back out of a JSON object and runs one UPDATE. The JSON object is
 * the only link between the two calls.
 */
package app.checklist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ChecklistEvaluation {

    private int internalId;
    private int propertyId;
    /**
     * A double, unlike the other ids. JSONObject.put rejects NaN and infinite doubles with
     * JSONException, which makes toJson return null.
     */
    private double checkId;
    private String checkType;
    private String description;
    private String startDate;
    private String endDate;
    private int fundamentalCount;
    private int fundamentalRequiredCount;
    private int fundamentalRequiredPercent;
    private int majorCount;
    private int majorRequiredCount;
    private int majorRequiredPercent;
    private int minorCount;
    private int minorRequiredCount;
    private int minorRequiredPercent;
    private String date;
    private String time;
    private String comment;
    private String user;
    private int evaluationCount;
    private int evaluationDoneCount;
    private int recommendOneCount;
    private int recommendRequiredCount;
    private int recommendRequiredPercent;
    private String columnOneName;
    private String columnTwoName;
    private String dateTime;
    private int status;
    private String farm;

    /**
     * Leaves all 12 String fields null and the 18 numeric ones at 0.
     */
    public ChecklistEvaluation() {
    }

    /**
     * Takes every field except status, which has no parameter and stays 0, so estado is sent as 0.
     */
    public ChecklistEvaluation(int internalId, int propertyId, double checkId, String checkType, String description,
                               String startDate, String endDate, int fundamentalCount, int fundamentalRequiredCount,
                               int fundamentalRequiredPercent, int majorCount, int majorRequiredCount, int majorRequiredPercent,
                               int minorCount, int minorRequiredCount, int minorRequiredPercent,
                               String date, String time, String comment, String user,
                               int evaluationCount, int evaluationDoneCount, int recommendOneCount, int recommendRequiredCount,
                               int recommendRequiredPercent, String columnOneName, String columnTwoName, String dateTime, String farm) {
        super();
        this.internalId = internalId;
        this.propertyId = propertyId;
        this.checkId = checkId;
        this.checkType = checkType;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
        this.fundamentalCount = fundamentalCount;
        this.fundamentalRequiredCount = fundamentalRequiredCount;
        this.fundamentalRequiredPercent = fundamentalRequiredPercent;
        this.majorCount = majorCount;
        this.majorRequiredCount = majorRequiredCount;
        this.majorRequiredPercent = majorRequiredPercent;
        this.minorCount = minorCount;
        this.minorRequiredCount = minorRequiredCount;
        this.minorRequiredPercent = minorRequiredPercent;
        this.date = date;
        this.time = time;
        this.comment = comment;
        this.user = user;
        this.evaluationCount = evaluationCount;
        this.evaluationDoneCount = evaluationDoneCount;
        this.recommendOneCount = recommendOneCount;
        this.recommendRequiredCount = recommendRequiredCount;
        this.recommendRequiredPercent = recommendRequiredPercent;
        this.columnOneName = columnOneName;
        this.columnTwoName = columnTwoName;
        this.dateTime = dateTime;
        this.farm = farm;

    }

    /**
     * A null String value makes put drop its key, so an object from the no-argument constructor
     * yields only the 18 numeric keys and none of the 12 string ones.
     */
    public JSONObject toJson() {

        JSONObject object = new JSONObject();

        try {
            object.put("id_interno", internalId);
            object.put("id_predio", propertyId);
            object.put("id_chequeo", checkId);
            object.put("tipo_chequeo", checkType);
            object.put("descripcion", description);
            object.put("fecha_inicio", startDate);
            object.put("fecha_termino", endDate);
            object.put("n_fundamentales", fundamentalCount);
            object.put("n_fundamentales_cumplir", fundamentalRequiredCount);
            object.put("porcentaje_fundamentales_cumplir", fundamentalRequiredPercent);
            object.put("n_mayores", majorCount);
            object.put("n_mayores_cumplir", majorRequiredCount);
            object.put("porcentaje_mayores_cumplir", majorRequiredPercent);
            object.put("n_menores", minorCount);
            object.put("n_menores_cumplir", minorRequiredCount);
            object.put("porcentaje_menores_cumplir", minorRequiredPercent);
            object.put("fecha", date);
            object.put("hora", time);
            object.put("comentario", comment);
            object.put("usuario", user);
            object.put("numero_evaluaciones", evaluationCount);
            object.put("numero_evaluaciones_realizadas", evaluationDoneCount);
            object.put("n_recomeda_uno", recommendOneCount);
            object.put("n_recomenda_cumplir", recommendRequiredCount);
            object.put("porcentaje_recumenda_cumplir", recommendRequiredPercent);
            object.put("nom_columna_uno", columnOneName);
            object.put("nom_columna_dos", columnTwoName);
            object.put("fecha_hora", dateTime);
            object.put("estado", status);
            object.put("fundo", farm);
            return object;

        } catch (JSONException e) {
            // checkId being NaN or infinite leads here, and the caller gets null instead of a
            // partly filled object.
            return null;
        }
    }

    /**
     * The id comes from the JSON argument, not from internalId, so it can flag a row other than
     * this object's.
     */
    public boolean markUploaded(final JSONObject object, final Context context) {

        // Each call opens a fresh helper and writable database and closes it before both shown
        // returns.
        SQLiteDatabase db = new AppDatabaseHelper(context).getWritableDatabase();

        String sql;
        String id_interno;

        try {
            id_interno = object.getString("id_interno");
        } catch (Exception e) {
            // A missing id_interno key makes getString throw, so the database is closed before
            // false is returned.
            db.close();
            return false;
        }

        // The subido = 0 condition makes a second call for the same id change nothing.
        sql = "UPDATE lista_chequeo_evaluacion SET subido = 1 where id_interno = ? and subido = 0";

        // execSQL reports no row count, so the true returned below means the statement ran, not
        // that a row changed.
        db.execSQL(sql, new Object[]{id_interno});
        db.close();
        return true;
    }

}
