/*
 * Models one advance request from the anticipos table and serializes it for sending. Json writes
 * every field, with the ints and monto as JSON numbers. Update reads id_anticipos back from a JSON
 * object such as the one Json returns and clears the actualizar flag on that row. Here 1 in
 * actualizar marks a pending row and 0 a sent one, the reverse of the subido columns that
 * AlertaRegistro sets to 1.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

public class Anticipo {
    /**
     * Row key in anticipos and the only field Update uses.
     */
    int id_anticipos;
    String rut_trabajador;
    int tipo_anticipo;
    double monto;
    String fecha_solicitud;
    int estado;
    int solicitud_app;
    String fecha_sistema;
    String hora_sistema;

    public Anticipo(int id_anticipos, String rut_trabajador, int tipo_anticipo, double monto, String fecha_solicitud, int estado, int solicitud_app, String fecha_sistema, String hora_sistema) {
        this.id_anticipos = id_anticipos;
        this.rut_trabajador = rut_trabajador;
        this.tipo_anticipo = tipo_anticipo;
        this.monto = monto;
        this.fecha_solicitud = fecha_solicitud;
        this.estado = estado;
        this.solicitud_app = solicitud_app;
        this.fecha_sistema = fecha_sistema;
        this.hora_sistema = hora_sistema;
    }

    public Anticipo() {
    }

    public int getId_anticipos() {
        return id_anticipos;
    }

    public void setId_anticipos(int id_anticipos) {
        this.id_anticipos = id_anticipos;
    }

    public String getRut_trabajador() {
        return rut_trabajador;
    }

    public void setRut_trabajador(String rut_trabajador) {
        this.rut_trabajador = rut_trabajador;
    }

    public int getTipo_anticipo() {
        return tipo_anticipo;
    }

    public void setTipo_anticipo(int tipo_anticipo) {
        this.tipo_anticipo = tipo_anticipo;
    }

    public double getMonto() {
        return monto;
    }

    public void setMonto(double monto) {
        this.monto = monto;
    }

    public String getFecha_solicitud() {
        return fecha_solicitud;
    }

    public void setFecha_solicitud(String fecha_solicitud) {
        this.fecha_solicitud = fecha_solicitud;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getSolicitud_app() {
        return solicitud_app;
    }

    public void setSolicitud_app(int solicitud_app) {
        this.solicitud_app = solicitud_app;
    }

    public String getFecha_sistema() {
        return fecha_sistema;
    }

    public void setFecha_sistema(String fecha_sistema) {
        this.fecha_sistema = fecha_sistema;
    }

    public String getHora_sistema() {
        return hora_sistema;
    }

    public void setHora_sistema(String hora_sistema) {
        this.hora_sistema = hora_sistema;
    }


    /**
     * Returns null if a put fails; org.json rejects NaN or infinite numbers, so a monto of that
     * kind makes the method return null.
     */
    public JSONObject Json() {
        JSONObject json = new JSONObject();
        try {
            json.put("id_anticipos", id_anticipos);
            json.put("rut_trabajador", rut_trabajador);
            json.put("tipo_anticipo", tipo_anticipo);
            json.put("monto", monto);
            json.put("fecha_solicitud", fecha_solicitud);
            json.put("fecha_sistema", fecha_sistema);
            json.put("hora_sistema", hora_sistema);
            json.put("estado", estado);
            json.put("solicitud_app", solicitud_app);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns false if id_anticipos is missing; otherwise it returns true, including when no row
     * was still pending.
     */
    public boolean Update(JSONObject jsona, Context context) {
        BD_Sofia _Sofia = new BD_Sofia(context);
        SQLiteDatabase BaseDatos = _Sofia.getWritableDatabase();
        String id_anticipos;
        try {
            // getString accepts the int that Json stored and gives its decimal text, so 42 becomes
            // "42".
            id_anticipos = jsona.getString("id_anticipos");
        } catch (Exception e) {
            return false;
        }
        // Only rows still flagged 1 change, so repeating the call has no further effect.
        BaseDatos.execSQL("UPDATE anticipos SET actualizar=0 where actualizar=1 and id_anticipos = ? ", new Object[]{id_anticipos});
        BaseDatos.close();
        return true;
    }
}
