package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of log_app, the per-worker yield log of a labour, as the sync uploads it (step 32,
 * sincLoggApp5.php; missing from the tree, written after SyncApp's calls and its sibling
 * Trabajadores_en_labor). Json() sends the row's columns, Update() marks the row as sent and
 * cambiarEstadoPadre() handles the server's "no se encuentra registro padre".
 */
public class Log {
    private String trabajador;
    private String rendimiento;
    private String valor_dia;
    private String cant1;
    private String precio1;
    private String cant2;
    private String precio2;
    private String cant3;
    private String precio3;
    private String jornada;
    private String fecha_hora;
    private String user;
    private String campo;
    private String fundo;
    private String fecha;
    private String hora;
    private String editado;
    private String actualizar;
    private String n_welnolin;
    private String welnolin;
    private String bandeja;
    private String codigo_qr;
    private String hora_inicio;
    private String hora_termino;
    private String categoria;
    private String hilera;
    private String rendimiento_real;
    private String valor_trato;

    public JSONObject Json() {
        JSONObject json = new JSONObject();
        try {
            json.put("trabajador", trabajador);
            json.put("rendimiento", rendimiento);
            json.put("valor_dia", valor_dia);
            json.put("cant1", cant1);
            json.put("precio1", precio1);
            json.put("cant2", cant2);
            json.put("precio2", precio2);
            json.put("cant3", cant3);
            json.put("precio3", precio3);
            json.put("jornada", jornada);
            json.put("fecha_hora", fecha_hora);
            json.put("user", user);
            json.put("campo", campo);
            json.put("fundo", fundo);
            json.put("fecha", fecha);
            json.put("hora", hora);
            json.put("editado", editado);
            json.put("n_welnolin", n_welnolin);
            json.put("welnolin", welnolin);
            json.put("bandeja", bandeja);
            json.put("codigo_qr", codigo_qr);
            json.put("hora_inicio", hora_inicio);
            json.put("hora_termino", hora_termino);
            json.put("categoria", categoria);
            json.put("hilera", hilera);
            json.put("rendimiento_real", rendimiento_real);
            json.put("valor_trato", valor_trato);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Marks the sent row (its labour, worker, date and time) as uploaded. */
    public boolean Update(JSONObject jsonUpdate, Context contextBD) {
        SQLiteDatabase db = new BD_Sofia(contextBD).getWritableDatabase();
        try {
            db.execSQL("UPDATE log_app SET actualizar=0 where actualizar=1 and fecha_hora=? and trabajador=? and fecha=? and hora=?",
                    new Object[]{jsonUpdate.getString("fecha_hora"), jsonUpdate.getString("trabajador"),
                            jsonUpdate.getString("fecha"), jsonUpdate.getString("hora")});
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * The server has no labour for this row: when the labour is still here it is marked to be sent
     * again (and the row with it on the next sync); otherwise the orphan row is marked as sent.
     */
    public void cambiarEstadoPadre(JSONObject jsonUpdate, Context contextBD) {
        SQLiteDatabase db = new BD_Sofia(contextBD).getWritableDatabase();
        String fechaHora = jsonUpdate.optString("fecha_hora", "");
        try (Cursor cursor = db.rawQuery("select count(*) from trabajos_agriclas where fecha_hora=?", new String[]{fechaHora})) {
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                db.execSQL("UPDATE trabajos_agriclas SET actualizar=1 where actualizar=0 and fecha_hora=?", new Object[]{fechaHora});
            } else {
                Update(jsonUpdate, contextBD);
            }
        }
    }
}
