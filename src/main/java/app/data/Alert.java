/*
 * Holds one alert as nine strings and turns it into a flat JSON object with snake_case keys. Once
 * that object has been handled, it reads id_alerta back out of it to flag the matching
 * alerta_registro row as uploaded. markUploaded uses only the JSON it is given, so any instance
 * can call it, including one made with the empty constructor.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.AppDatabaseHelper;

public class Alert {

    String idAlerta;
    String fechaHora;
    String fecha;
    String hora;
    String contenido;
    String usuario;
    String campo;
    String moduloOrigen;
    String destinatario;

    public Alert(String idAlerta, String fechaHora, String fecha, String hora, String contenido, String usuario, String campo, String moduloOrigen, String destinatario) {
        this.idAlerta = idAlerta;
        this.fechaHora = fechaHora;
        this.fecha = fecha;
        this.hora = hora;
        this.contenido = contenido;
        this.usuario = usuario;
        this.campo = campo;
        this.moduloOrigen = moduloOrigen;
        this.destinatario = destinatario;
    }

    /**
     * Any null field is left out, because JSONObject.put with a null value removes the key instead
     * of storing it.
     */
    public JSONObject toJson() {

        JSONObject params = new JSONObject();

        try {

            params.put("id_alerta", idAlerta);
            params.put("fecha_hora", fechaHora);
            params.put("fecha", fecha);
            params.put("hora", hora);
            params.put("contenido", contenido);
            params.put("usuario", usuario);
            params.put("campo", campo);
            params.put("modulo_origen", moduloOrigen);
            params.put("destinatario", destinatario);

        } catch (JSONException e) {
            return null;
        }

        return params;
    }

    /**
     * Opens its own writable database, sets subido to 1 on the row with the given id_alerta, and
     * closes the database in finally on every path. A missing id_alerta key or a failed statement
     * is printed and gives false. true only means the statement ran, even if no row matched.
     */
    public boolean markUploaded(JSONObject params, Context context) {

        SQLiteDatabase database = new AppDatabaseHelper(context).getWritableDatabase();

        try {
            String idAlertQuery = params.getString("id_alerta");
            database.execSQL("UPDATE alerta_registro SET subido = 1 where id_alerta=?", new Object[]{idAlertQuery});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            database.close();
        }

        return true;
    }

    public Alert() {
    }
}
