/*
 * Holds one worker's labor entry for the trabajadores_en_labor table and converts it to the JSON
 * object sent on sync. It then updates the stored row once the server answers, or when the sync is
 * undone. toJson writes the same base keys as the crew variant and adds hours, overtime, row
 * totals, server id and retry count, deriving hora and total_hilera from fechaHora and trabajador
 * through inherited helpers. markSynced writes through the shared database obtained from AppSofia,
 * while revertSync opens and closes its own helper connection. Both find the row by the fecha_hora
 * and trabajador keys that toJson writes.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import app.database.WorkerUtils;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import org.json.JSONException;
import org.json.JSONObject;

/*

This class represents records in the trabajadores_en_labor table

It serves as a container (object) for the data in the columns of the database

 */

public class LaborRecord2 extends WorkerUtils {

    private String trabajador;
    private String cosechado;
    private String valorDia;
    private String cantidad1;
    private String precio1;
    private String cantidad2;
    private String precio2;
    private String cantidad3;
    private String precio3;
    private String fechaHora;
    private String jornada;
    private String codigoGps;
    private String campo;
    private String horasDia;
    private String tipoTratoTrabajador;
    private String welnolin;
    private String bandeja;
    /**
     * Filled from the constructor argument rendice and sent as rendimiento_real.
     */
    private double rendimientoReal;
    private double valorTrato;
    /**
     * Stays 0 until setIdServer is called; toJson sends it as id_server.
     */
    private int idServer;
    private double precioUnitario;
    private double rendimiento;
    private double rendimientoMeta;
    /**
     * Retry count, 0 by default, sent under the tries key.
     */
    private int intentos;
    private double horaExtra;

    /**
     * Parameter order differs from field order: campo comes before jornada, and rendice fills
     * rendimientoReal.
     */
    public LaborRecord2(String trabajador, String cosechado, String valorDia, String cantidad1, String precio1, String cantidad2, String precio2, String cantidad3, String precio3, String fechaHora, String campo,String jornada,String tipoTrato,String welnolin,String bandeja,double rendice,double valorTrato,double hrExtra) {
        this.trabajador = trabajador;
        this.cosechado = cosechado;
        this.valorDia = valorDia;
        this.cantidad1 = cantidad1;
        this.precio1 = precio1;
        this.cantidad2 = cantidad2;
        this.precio2 = precio2;
        this.cantidad3 = cantidad3;
        this.precio3 = precio3;
        this.fechaHora = fechaHora;
        this.campo=campo;
        this.jornada=jornada;
        this.tipoTratoTrabajador=tipoTrato;
        this.welnolin=welnolin;
        this.bandeja=bandeja;
        this.rendimientoReal=rendice;
        this.valorTrato=valorTrato;
        this.horaExtra=hrExtra;
    }

    public double getHoraExtra() {
        return horaExtra;
    }

    public String getJornada(){
        return jornada;
    }

    public String getCosechado(){
        return cosechado;
    }

    public double getPrecioUnitario() {
        return precioUnitario;
    }

    public double getRendimientoMeta() {
        return rendimientoMeta;
    }

    public double getRendimiento() {
        return rendimiento;
    }

    public String getTrabajador() {
        return trabajador;
    }

    public int getIntentos() {
        return intentos;
    }

    public double getValorTrato() { return valorTrato;}

    public void setCodigoGps(String codigoGps) {
        this.codigoGps = codigoGps;
    }

    public void setHorasDia(String horasDia) { this.horasDia = horasDia; }

    public void setIdServer(int idServer) {
        this.idServer = idServer;
    }

    public void setPrecioUnitario(double precioUnitario) {
        this.precioUnitario = precioUnitario;
    }

    public void setRendimientoMeta(double rendimientoMeta) {
        this.rendimientoMeta = rendimientoMeta;
    }

    public void setRendimiento(double rendimiento) {
        this.rendimiento = rendimiento;
    }

    public void setIntentos(int intentos) {
        this.intentos = intentos;
    }

    // builds a JSONObject containing the info related to this LaborRecord2 object
    public JSONObject toJson() {

        JSONObject jObject;
        try {
            jObject = new JSONObject();

            jObject.put("trabajador", trabajador);
            // The rendimiento key carries cosechado, which is also sent again under its own key
            // further down.
            jObject.put("rendimiento", cosechado);
            jObject.put("valor_dia", valorDia);

            // Any exception from this block is swallowed. The rest of the object is still built,
            // possibly without the six quantity and price keys.
            try {
                // When the check fails, the six keys are sent as the number 0 instead of the
                // stored strings.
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
            }catch (Exception e){}

            jObject.put("fecha_hora", fechaHora);
            jObject.put("campo", campo);
            jObject.put("mes", monthName(fechaHora));
            jObject.put("ano", firstSplitPart(fechaHora));
            jObject.put("jornada", jornada);
            jObject.put("horas_dia", horasDia);
            jObject.put("hora_extra", horaExtra);
            jObject.put("hora",jornada);
            jObject.put("tipo_trato_trabajador",tipoTratoTrabajador);
            jObject.put("welnolin",welnolin);
            jObject.put("cosechado", cosechado);
            jObject.put("bandeja",bandeja);
            jObject.put("rendimiento_real",rendimientoReal);
            jObject.put("valor_trato",valorTrato);
            jObject.put("id_server",idServer);
            jObject.put("tries",intentos);

            // codigo_gps is added only after setCodigoGps has supplied a value.
            if(codigoGps!=null) {
                jObject.put("codigo_gps", codigoGps);
            }

            // Worked time is computed only when the inherited check on fechaHora allows it;
            // otherwise, or if the computation throws, hora is "00:00:00". Because put replaces an
            // existing key, this value takes the place of the earlier hora entry.
            if (usesHora(fechaHora)) {
                try {
                    String horasTrabajadas_=computeWorkedTime(fechaHora, trabajador);
                    jObject.put("hora", horasTrabajadas_);
                } catch (Exception e) {
                    jObject.put("hora", "00:00:00");
                }
            } else {
                jObject.put("hora", "00:00:00");
            }

            // When the check fails, total_hilera is the string "0".
            if(usesHilera(fechaHora)) {
                String totalHilera_=countHileras(fechaHora, trabajador);
                jObject.put("total_hilera", totalHilera_);
            }else{
                jObject.put("total_hilera", "0");
            }

        } catch (JSONException e) {
            // A JSON error prints the trace, discards the partial object and returns null.
            jObject = null;
            e.printStackTrace();
        }
        return jObject;
    }

    // marks the stored record as synchronized (actualizar=0) and stores the server id when one is given
    public boolean markSynced(JSONObject j, JSONObject jsonS ) {

        try {
            String fh = j.getString("fecha_hora");
            String t = j.getString("trabajador");
            ContentValues values = new ContentValues();
            values.put("actualizar", 0);

            // The server id is stored only when a reply is given and it carries id_server;
            // otherwise only the flag is cleared.
            if(jsonS!=null && jsonS.has("id_server")){
                values.put("id_server", jsonS.getInt("id_server"));
            }

            // Only rows still pending (actualizar=1) match, so a repeat call updates nothing. The
            // affected row count is not checked, so the method still returns true in that case.
            String selection = "actualizar=1 and fecha_hora=? and trabajador = ?";
            String[] args = new String[]{fh, t};

            AppSofia.getWritableDb().update(
                    "trabajadores_en_labor",
                    values,
                    selection,
                    args);

        } catch (Exception e) {
            // A missing fecha_hora or trabajador key, or a database error, returns false.
            return false;
        }
        return true;
    }

    /**
     * Counts the trabajos_agriclas rows that share the entry's fecha_hora and, based on that
     * count, updates exactly one of two tables.
     */
    public void revertSync(JSONObject j,Context context) {
        SQLiteDatabase bd;
        String fh="";
        String t="";
        AppDatabaseHelper appDatabaseHelper = new AppDatabaseHelper(context);
        bd = appDatabaseHelper.getWritableDatabase();
        try {
            fh = j.getString("fecha_hora");
            t = j.getString("trabajador");
        } catch (JSONException e) {
        }
        Cursor cursor2 = bd.rawQuery("select count(*) from trabajos_agriclas where  fecha_hora=?", new String[]{fh});

        // count(*) always returns one row, so moveToFirst succeeds whenever the query runs.
        if(cursor2.moveToFirst()){
            // Exactly one match sets that trabajos_agriclas row back to actualizar=1. Zero
            // matches, or more than one, instead clear actualizar on this worker's
            // trabajadores_en_labor row.
            if(cursor2.getInt(0)==1){
                String sql;
                sql = "UPDATE trabajos_agriclas SET actualizar=1 where actualizar=0 and fecha_hora=? ";

                bd.execSQL(sql, new Object[]{fh});
            }else{
                String sql;
                sql = "UPDATE trabajadores_en_labor SET actualizar=0 where actualizar=1 and fecha_hora=? and  trabajador=?  ";
                bd.execSQL(sql, new Object[]{fh, t});
            }
        }
        // The cursor is closed before the database, so both are released on the normal path.
        cursor2.close();

        bd.close();

    }

    public String getFechaHora() {
        return fechaHora;
    }
    public LaborRecord2(){}
}
