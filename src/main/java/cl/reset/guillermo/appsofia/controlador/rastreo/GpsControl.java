/*
 * Records GPS points in the tracking_labores table and times the next one, for a single registro
 * code and fecha_hora key held in fields. GuardarCordenada inserts a point tagged with an event
 * name. The SiguenteIngreso methods take the latest stored hora for an event and, using opc and
 * tiempos, work out how much of the tracking interval is left. ConfigUsuario reads a user's
 * tracking settings from the login table, and ExisteRegistroInicio checks for a starting event.
 * Only the five-argument constructor fills fecha_hora, opc and tiempos; the others leave them null
 * or zero.
 */
package cl.reset.guillermo.appsofia.controlador.rastreo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.modelo.gestion.Tiempo;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.Date;

public class GpsControl{

    /**
     * One-letter code taken from OpcRegistro; it is written to, and filtered on, the registro
     * column.
     */
    private String registro;
    private String fecha_hora;
    private int opc;
    /**
     * Interval length, read in seconds or minutes depending on opc.
     */
    private int tiempos;

    private FuncionesGenerales generales =new FuncionesGenerales ();

    public GpsControl() {
    }

    public GpsControl(OpcRegistro opcRegistro) {
        this.registro = opcRegistro.getOpc();
    }

    public GpsControl(OpcRegistro opcRegistro, String fecha_hora, int opc, int tiempos, Context context) {
        this.registro = opcRegistro.getOpc();
        this.fecha_hora = fecha_hora;
        this.opc = opc;
        this.tiempos = tiempos;
    }

    /**
     * Inserts one point using the fecha_hora and registro fields, so the object should come from
     * the full constructor. Each call opens and closes its own database.
     */
    public void GuardarCordenada (LatLng position, String hora,String fecha,String evento,Context context,boolean Estado_subida)
    {
        try {
            // An empty fecha makes the call do nothing at all, with no notification.
            if (!fecha.equals("")){
                // A latitude or longitude of exactly 0 counts as "no fix yet": the row is skipped
                // and the user is notified instead.
                if (position.latitude!=0 && position.longitude!=0){
                    BD_Sofia sofia = new BD_Sofia (context);
                    SQLiteDatabase database = sofia.getWritableDatabase();
                    if (database!=null){

                        ContentValues values = new ContentValues ();
                        values.put("fecha_hora",fecha_hora);
                        values.put("registro",registro);
                        values.put("fecha",fecha);
                        values.put("hora",hora);
                        values.put("longitud",position.longitude);
                        values.put("latitud",position.latitude);
                        values.put("eventos",evento);
                        // The flag is stored inverted: Estado_subida true writes "0" and false
                        // writes "1".
                        values.put ("subido",Estado_subida?"0":"1");
                        database.insert ("tracking_labores",null,values);


                        database.close();
                        Log.d ("Registro","Ubicacion Guardad "+values.toString ());
                    }
                }else {
                    generales.notificacion ("Esperada ubicación GPS",3,context);
                }

            }
        } catch (SQLException e) {
            e.printStackTrace();
            // A failed insert raises a notification with code 2 instead of propagating the
            // SQLException.
            generales.notificacion (context.getResources ().getString (R.string.error_guardar)+" Rastreo",2,context);
           Log.e ("error","error guardar registro rastreo");
        }
    }

    /**
     * Finds the latest hora for the given event under this registro and fecha_hora. When a row
     * matches, it closes the caller's database before returning; when none matches, it leaves the
     * database open. Callers must handle a null result when opc is neither 0 nor 1.
     */
    public Tiempo SiguenteIngreso(SQLiteDatabase database, Eventos evento)
    {

        Cursor cu;
        try {

            if (database!=null){
                cu = database.rawQuery ("select hora from tracking_labores where registro =? and fecha_hora = ? and eventos =? ORDER BY hora DESC limit 1",
                        new String[]{String.valueOf (registro),String.valueOf (fecha_hora),evento.getEvento ()});
                if (cu.moveToFirst ()){
                    Date date =generales.obtenerDate (cu.getString (0));
                    // Elapsed milliseconds since the stored hora. Both times go through
                    // generales.obtenerDate, so they share one format. The minute and second
                    // fields are then read from a Calendar set to that span.
                    long milli =
                            generales.obtenerDate (generales.obtenerHora ()).getTime ()- date.getTime ();
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(milli);

                    int minute=c.get(Calendar.MINUTE);
                    int seg =c.get (Calendar.SECOND);
                    String hora= cu.getString (0);


                    cu.close ();
                    database.close ();
                    // opc 0: interval in seconds, opc 1: interval in minutes
                    switch (opc){
                        case 0:
                            // Worked example: tiempos 30 and 12 s elapsed returns Tiempo(18, 0,
                            // hora, true). At 45 s elapsed, or at 0 or negative elapsed time, it
                            // returns Tiempo(seg, 0, hora, false).
                            return milli/1000<=tiempos && milli/1000>0? new Tiempo (tiempos-(int)(milli/1000),0,hora,true):new Tiempo (seg,0,hora,false);

                        case 1:
                            // Worked example: tiempos 5 and 140 s elapsed (within 300) gives
                            // minute 2 and seg 20, so it returns Tiempo(40, 2, hora, true), from
                            // 60-20 and 5-2-1.
                            return milli/1000<=tiempos*60 && milli/1000>0? new Tiempo (60-seg,(tiempos-minute)-1,hora,true):new Tiempo (seg,minute,hora,false);
                    }
                    return null;


                }else {
                    cu.close ();
                    // With no earlier row for this event, it returns an empty Tiempo with blank
                    // hora and false.
                    return new Tiempo (0,0,"",false);
                }
            }else {
                return new Tiempo (0,0,"",false);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e ("error","error al consultar horas de registro ultimo");
        }
        return new Tiempo (0,0,"",false);
    }

    /**
     * Returns OpcRastreo(false, 0, 0, 0) when the database is null or no login row matches
     * usuario, fundo and campo.
     */
    public OpcRastreo ConfigUsuario (SQLiteDatabase database, String usuario,String fundo,String campo)
    {

        Cursor cu;
        OpcRastreo opcRastreo =new OpcRastreo (false,0,0,0);

        if (database!=null){

            cu = database.rawQuery ("Select control_gps,opc_tiempo_gps,gps_tiempo,distancia from login where user = ? and fundo=? and campo =?",
                    new String[]{String.valueOf (usuario),String.valueOf (fundo),String.valueOf (campo)} );
            if (cu.moveToFirst ()){
                // control_gps is true only for a stored 1. distancia is read with getInt, so any
                // fractional part of the column is dropped before it reaches the double field.
                opcRastreo= new OpcRastreo (cu.getInt (0)==1,cu.getInt (1),cu.getInt (2),cu.getInt (3));
            }
            cu.close ();
        }

        return opcRastreo;
    }

    /**
     * Returns true only when the count is zero, meaning no NuevoRegistro row exists yet for this
     * registro and fecha_hora. It returns false when the database is null.
     */
    public boolean ExisteRegistroInicio (SQLiteDatabase database)
    {
        Cursor cursor;
        boolean confirmar=false;
        if (database!=null){
            cursor=database.rawQuery ("select count(*) from tracking_labores where registro =? and fecha_hora = ? and eventos =?",
                    new String[]{String.valueOf (registro),String.valueOf (fecha_hora),Eventos.NuevoRegistro.getEvento ()});
            if (cursor.moveToFirst ()){
                if (cursor.getInt (0)==0)
                    confirmar= true;
            }
            cursor.close ();
        }

        return confirmar;
    }

    /**
     * Does the same interval arithmetic as SiguenteIngreso, but on the hora already held in
     * tiempo, so it needs no database query. An empty hora gives an empty Tiempo.
     */
    public Tiempo SiguenteIngreso2(Tiempo tiempo)
    {

        if (!tiempo.getHora ().equals ("")){
            Date date =generales.obtenerDate (tiempo.getHora ());
            long milli =
                    generales.obtenerDate (generales.obtenerHora ()).getTime ()- date.getTime ();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(milli);

            int minute=c.get(Calendar.MINUTE);
            int seg =c.get (Calendar.SECOND);

                switch (opc){
                    case 0:
                        return milli/1000<=tiempos && milli/1000>0? new Tiempo (tiempos-(int)(milli/1000),0,tiempo.getHora (),true):new Tiempo (seg,0,tiempo.getHora (),false);
                    case 1:
                        return milli/1000<=tiempos*60 && milli/1000>0? new Tiempo (60-seg,(tiempos-minute)-1,tiempo.getHora (),true):new Tiempo (seg,minute,tiempo.getHora (),false);
                    default:
                        // An opc other than 0 or 1 gives a non-counting Tiempo with the elapsed
                        // seconds and minutes, where the query-based versions return null.
                        return new Tiempo (seg,minute,tiempo.getHora (),false);
                }
        }else {
            return new Tiempo (0,0,"",false);
        }

    }

    @Override
    public String toString() {
        return "GpsControl{" +
                "registro='" + registro + '\'' +
                ", fecha_hora='" + fecha_hora + '\'' +
                ", opc=" + opc +
                ", tiempos=" + tiempos +
                '}';
    }

    /**
     * Same lookup and arithmetic as the database overload, but it opens its own readable database
     * from context and closes it only when a row is found.
     */
    public Tiempo SiguenteIngreso(Context context, Eventos evento)
    {
        BD_Sofia sofia;
        SQLiteDatabase bd;
        Cursor cu;
        try {
            sofia = new BD_Sofia(context);
            bd = sofia.getReadableDatabase();
            if (bd!=null){
                cu = bd.rawQuery ("select hora from tracking_labores where registro =? and fecha_hora = ? and eventos =? ORDER BY hora DESC limit 1",
                        new String[]{String.valueOf (registro),String.valueOf (fecha_hora),evento.getEvento ()});
                if (cu.moveToFirst ()){
                    Date date =generales.obtenerDate (cu.getString (0));
                    long milli =
                            generales.obtenerDate (generales.obtenerHora ()).getTime ()- date.getTime ();
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(milli);

                    int minute=c.get(Calendar.MINUTE);
                    int seg =c.get (Calendar.SECOND);
                    String hora= cu.getString (0);


                    cu.close ();
                    bd.close ();
                    switch (opc){
                        case 0:
                            return milli/1000<=tiempos && milli/1000>0? new Tiempo (tiempos-(int)(milli/1000),0,hora,true):new Tiempo (seg,0,hora,false);

                        case 1:
                            return milli/1000<=tiempos*60 && milli/1000>0? new Tiempo (60-seg,(tiempos-minute)-1,hora,true):new Tiempo (seg,minute,hora,false);
                    }
                    return null;


                }else {
                    cu.close ();
                    return new Tiempo (0,0,"",false);
                }
            }else {
                return new Tiempo (0,0,"",false);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e ("error","error al consultar horas de registro ultimo");
        }
        return new Tiempo (0,0,"",false);
    }

}
