/*
 * Holds one pressure sample from a reception, with six separate readings, and converts it to JSON
 * for upload. Json writes the ids, the timestamp and each reading under its own key. Upadte takes
 * that JSON back and sets subido to 1 on the recepcion_muestra_presiones row whose id_muestra it
 * contains.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class RecepcionMuestraPresion {
    /**
     * Upadte uses id_muestra to find the row, while n_muestra is only sent in the payload.
     */
    private int id_muestra;
    private int n_muestra;
    String fecha_hora;
    /**
     * The six readings are separate doubles rather than an array, so each has its own getter,
     * setter and JSON key. The no-argument constructor leaves all six at 0.0.
     */
    private double presiones1;
    private double presiones2;
    private double presiones3;
    private double presiones4;
    private double presiones5;
    private double presiones6;

    public RecepcionMuestraPresion() {
    }

    /**
     * Takes all six readings by position and checks none of them, so two swapped readings would go
     * unnoticed.
     */
    public RecepcionMuestraPresion(int id_muestra, int n_muestra, String fecha_hora, double presiones1, double presiones2, double presiones3, double presiones4, double presiones5, double presiones6) {
        this.id_muestra = id_muestra;
        this.n_muestra = n_muestra;
        this.fecha_hora = fecha_hora;
        this.presiones1 = presiones1;
        this.presiones2 = presiones2;
        this.presiones3 = presiones3;
        this.presiones4 = presiones4;
        this.presiones5 = presiones5;
        this.presiones6 = presiones6;
    }

    public int getId_muestra() {
        return id_muestra;
    }

    public void setId_muestra(int id_muestra) {
        this.id_muestra = id_muestra;
    }

    public int getN_muestra() {
        return n_muestra;
    }

    public void setN_muestra(int n_muestra) {
        this.n_muestra = n_muestra;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public double getPresiones1() {
        return presiones1;
    }

    public void setPresiones1(double presiones1) {
        this.presiones1 = presiones1;
    }

    public double getPresiones2() {
        return presiones2;
    }

    public void setPresiones2(double presiones2) {
        this.presiones2 = presiones2;
    }

    public double getPresiones3() {
        return presiones3;
    }

    public void setPresiones3(double presiones3) {
        this.presiones3 = presiones3;
    }

    public double getPresiones4() {
        return presiones4;
    }

    public void setPresiones4(double presiones4) {
        this.presiones4 = presiones4;
    }

    public double getPresiones5() {
        return presiones5;
    }

    public void setPresiones5(double presiones5) {
        this.presiones5 = presiones5;
    }

    public double getPresiones6() {
        return presiones6;
    }

    public void setPresiones6(double presiones6) {
        this.presiones6 = presiones6;
    }

    /**
     * Writes every field under its own name. If a put throws, for example when org.json rejects a
     * NaN or infinite reading, the method returns null.
     */
    public JSONObject Json(){
        JSONObject json=new JSONObject();
        try {
            json.put("id_muestra",id_muestra);
            json.put("n_muestra",n_muestra);
            json.put("fecha_hora",fecha_hora);
            json.put("presiones1",presiones1);
            json.put("presiones2",presiones2);
            json.put("presiones3",presiones3);
            json.put("presiones4",presiones4);
            json.put("presiones5",presiones5);
            json.put("presiones6",presiones6);
        } catch (JSONException e) {
            return null;
        }
        return json;
    }
    /**
     * Reads id_muestra as text from the given JSON, not from this object. A missing key returns
     * false before any SQL runs.
     */
    public boolean Upadte(JSONObject json, Context context) {
        BD_Sofia bd = new BD_Sofia(context);
        SQLiteDatabase db = bd.getWritableDatabase();
        String id;
        try {
            id = json.getString("id_muestra");
        } catch (Exception e) {
            return false;
        }
        // Only rows still at subido = 0 are changed, so a repeat call changes nothing and still
        // returns true.
        db.execSQL("UPDATE recepcion_muestra_presiones SET subido = 1 where id_muestra = ? and subido = 0", new Object[]{id});
        db.close();
        return true;
    }
}
