/*
 * Holds one worker's crew-labor entry. It turns the entry into a JSON object for upload and, after
 * a sync succeeds, clears the pending flag on the matching database row. toJson uses the inherited
 * hasSingleValue check on fechaHora to decide whether the three quantity and price pairs carry
 * their stored values or zeros. It derives the mes and ano keys from fechaHora through inherited
 * helpers. markSynced finds its row by the fecha_hora and trabajador keys of the JSON it receives,
 * which are the same keys toJson writes.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import app.database.WorkerUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A row of Trabajadores_en_labor_welnolin. Its JSON has the same base keys as LaborRecord2 but no
 * hours, row or server-id fields.
 */
public class CrewLaborRecord extends WorkerUtils {

    /**
     * Worker key; together with fechaHora it selects the row that markSynced updates.
     */
    String trabajador;
    String rendimiento;
    String valorDia;
    String cantidad1;
    String precio1;
    String cantidad2;
    String precio2;
    String cantidad3;
    String precio3;
    String fechaHora;
    String jornada;
    String campo;
    String tipoTratoTrabajador;

    /**
     * campo comes before jornada in the parameter list, unlike the field order, so callers must
     * pass them in that order.
     */
    public CrewLaborRecord(String trabajador, String rendimiento, String valorDia, String cantidad1, String precio1, String cantidad2, String precio2, String cantidad3, String precio3, String fechaHora, String campo,String jornada,String tipoTratoTrabajador) {
        this.trabajador = trabajador;
        this.rendimiento = rendimiento;
        this.valorDia = valorDia;
        this.cantidad1 = cantidad1;
        this.precio1 = precio1;
        this.cantidad2 = cantidad2;
        this.precio2 = precio2;
        this.cantidad3 = cantidad3;
        this.precio3 = precio3;
        this.fechaHora = fechaHora;
        this.campo=campo;
        this.jornada= jornada;
        this.tipoTratoTrabajador=tipoTratoTrabajador;
    }

    public JSONObject toJson() {

        JSONObject jObject;
        try {
            jObject = new JSONObject();

            jObject.put("trabajador", trabajador);
            jObject.put("rendimiento", rendimiento);
            jObject.put("valor_dia", valorDia);

            // When the check fails, all six quantity and price keys are sent as the number 0
            // instead of the stored strings.
            if (hasSingleValue(fechaHora)) {
                jObject.put("cant1", cantidad1);
                jObject.put("precio1", precio1);
                jObject.put("cant2", cantidad2);
                jObject.put("precio2", precio2);
                jObject.put("cant3", cantidad3);
                jObject.put("precio3", precio3);
            } else {
                jObject.put("cant1", 0);
                jObject.put("precio1", 0);
                jObject.put("cant2", 0);
                jObject.put("precio2", 0);
                jObject.put("cant3", 0);
                jObject.put("precio3", 0);
            }

            jObject.put("fecha_hora", fechaHora);
            jObject.put("campo",campo);
            jObject.put("mes", monthName(fechaHora));
            jObject.put("ano", firstSplitPart(fechaHora));
            jObject.put("jornada", jornada);
            jObject.put("tipo_trato_trabajador",tipoTratoTrabajador);


        } catch (JSONException e) {
            // A JSON error returns null rather than a partial object, so callers must check the
            // result.
            jObject = null;
        }
        return jObject;
    }

    public boolean markSynced(JSONObject j, Context context) {
        SQLiteDatabase bd;
        AppDatabaseHelper appDatabaseHelper = new AppDatabaseHelper(context);
        bd = appDatabaseHelper.getWritableDatabase();
        try {
            String sql;
            // Only rows still flagged actualizar=1 change, so calling this again for the same
            // entry updates nothing.
            sql = "UPDATE Trabajadores_en_labor_welnolin SET actualizar=0 where actualizar=1 and fecha_hora=?  and trabajador=?  ";
            bd.execSQL(sql, new Object[]{j.getString("fecha_hora"), j.getString("trabajador")}); // ejecuta las instrucciones SQL
        } catch (Exception e) {
            bd.close(); // cerramos conexion
            return false;
        }
        bd.close(); // cerramos conexion
        return true;
    }

    public CrewLaborRecord() {
    }
}
