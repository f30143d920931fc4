package app.location;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.Date;

import app.data.ClockTime;
import app.database.WorkerUtils;

/**
 * GPS tracking of a job, as controlador.rastreo.GpsControl does for the older screens: reads the
 * session's tracking settings (the login row's control_gps, opc_tiempo_gps, gps_tiempo and
 * distancia) and writes points to tracking_labores keyed by the work type's code and fecha_hora.
 * Written from its callers (MaquinariaViewModel, RegistroViewModel, the harvest and labour capture
 * screens).
 */
public class ControlRastreo {
    private String registro;
    private String fechaHora;
    private int opc;
    private int tiempos;

    public ControlRastreo() {
    }

    public ControlRastreo(WorkType workType, String fechaHora, int opc, int tiempos, Context context) {
        this.registro = workType.getCode();
        this.fechaHora = fechaHora;
        this.opc = opc;
        this.tiempos = tiempos;
    }

    /**
     * Saves one point. An empty fecha saves nothing; a latitude or longitude of exactly 0 is treated
     * as no fix yet and only shows a notice. pendiente true stores subido "0", false stores "1".
     */
    public void registrarPunto(LatLng position, String hora, String fecha, String evento, Context context, boolean pendiente) {
        try {
            if (!fecha.equals("")) {
                if (position.latitude != 0 && position.longitude != 0) {
                    ContentValues values = new ContentValues();
                    values.put("fecha_hora", fechaHora);
                    values.put("registro", registro);
                    values.put("fecha", fecha);
                    values.put("hora", hora);
                    values.put("longitud", position.longitude);
                    values.put("latitud", position.latitude);
                    values.put("eventos", evento);
                    values.put("subido", pendiente ? "0" : "1");
                    AppSofia.getWritableDb().insert("tracking_labores", null, values);
                } else {
                    Toast.makeText(context, "Esperada ubicación GPS", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (SQLException e) {
            Log.e("error", "error guardar registro rastreo", e);
        }
    }

    /**
     * Without a matching login row, or with a null database, tracking is off with all values 0.
     */
    public TrackerOptions configUsuario(SQLiteDatabase database, String usuario, String fundo, String campo) {
        TrackerOptions options = new TrackerOptions(false, 0, 0, 0);
        if (database != null) {
            Cursor cursor = database.rawQuery("Select control_gps,opc_tiempo_gps,gps_tiempo,distancia from login where user = ? and fundo=? and campo =?",
                    new String[]{String.valueOf(usuario), String.valueOf(fundo), String.valueOf(campo)});
            if (cursor.moveToFirst()) {
                // GPS control is on only when control_gps is exactly 1.
                options = new TrackerOptions(cursor.getInt(0) == 1, cursor.getInt(1), cursor.getInt(2), cursor.getInt(3));
            }
            cursor.close();
        }
        return options;
    }

    /**
     * True only when no Nuevo Registro point exists yet for this registro and fecha_hora; a null
     * database gives false.
     */
    public boolean existeRegistroInicio(SQLiteDatabase database) {
        boolean confirmar = false;
        if (database != null) {
            Cursor cursor = database.rawQuery("select count(*) from tracking_labores where registro =? and fecha_hora = ? and eventos =?",
                    new String[]{String.valueOf(registro), String.valueOf(fechaHora), AccionRegistro.NuevoRegistro.getCode()});
            if (cursor.moveToFirst() && cursor.getInt(0) == 0) {
                confirmar = true;
            }
            cursor.close();
        }
        return confirmar;
    }

    /**
     * The wait before the next point of the event, from the latest hora stored for it: while the
     * interval (opc 0 seconds, opc 1 minutes) has not passed, the result is active with the time
     * left. No earlier point gives an inactive zero with an empty hora.
     */
    public ClockTime siguienteIngreso(Context context, AccionRegistro evento) {
        try {
            Cursor cursor = AppSofia.getDb().rawQuery("select hora from tracking_labores where registro =? and fecha_hora = ? and eventos =? ORDER BY hora DESC limit 1",
                    new String[]{String.valueOf(registro), String.valueOf(fechaHora), evento.getCode()});
            if (cursor.moveToFirst()) {
                String hora = cursor.getString(0);
                cursor.close();
                return espera(hora, true);
            }
            cursor.close();
        } catch (SQLException e) {
            Log.e("error", "error al consultar horas de registro ultimo", e);
        }
        return new ClockTime(0, 0, "", false);
    }

    /** The same timing rules, from a ClockTime already read: no query is run. */
    public ClockTime siguienteIngreso2(ClockTime tiempo) {
        if (tiempo.getLabel() == null || tiempo.getLabel().equals("")) {
            return new ClockTime(0, 0, "", false);
        }
        return espera(tiempo.getLabel(), false);
    }

    /** An opc other than 0 or 1 gives null from the query, and the elapsed time, inactive, here. */
    private ClockTime espera(String hora, boolean nullOnUnknownOpc) {
        WorkerUtils utils = new WorkerUtils();
        Date date = utils.parseTime(hora);
        long milli = utils.parseTime(utils.currentTime()).getTime() - date.getTime();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(milli);
        int minute = c.get(Calendar.MINUTE);
        int seg = c.get(Calendar.SECOND);
        switch (opc) {
            case 0:
                return milli / 1000 <= tiempos && milli / 1000 > 0 ? new ClockTime(tiempos - (int) (milli / 1000), 0, hora, true) : new ClockTime(seg, 0, hora, false);
            case 1:
                return milli / 1000 <= tiempos * 60L && milli / 1000 > 0 ? new ClockTime(60 - seg, (tiempos - minute) - 1, hora, true) : new ClockTime(seg, minute, hora, false);
            default:
                return nullOnUnknownOpc ? null : new ClockTime(seg, minute, hora, false);
        }
    }
}
