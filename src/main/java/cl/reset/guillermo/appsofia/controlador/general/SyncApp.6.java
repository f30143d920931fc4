package cl.reset.guillermo.appsofia.controlador.general;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import cl.reset.guillermo.appsofia.modelo.gestion.Bodega;
import cl.reset.guillermo.appsofia.modelo.gestion.Cod_Registro;
import cl.reset.guillermo.appsofia.modelo.gestion.EstadosConexion;
import cl.reset.guillermo.appsofia.modelo.gestion.Url;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;

/**
 * Runs one sync flow against the server and reports progress to the UI through the handler, using
 * the "dato1" and "dato2" bundle keys.
 */
public class SyncApp extends Url {

    private final Cod_Registro cod = new Cod_Registro();
    private final RequestQueue rqt;

    private StringRequest strq;

    private final Context ctx;
    private final Handler handler;

    private final String login;
    private final String Nombrecampo;

    private final int TipoSycronizar; //1: Trabaja con nosotros, 2: Recepcion cliente
    private boolean DescargarRegistro=true; //Carga registros de la bd
    private final List<EstadosConexion> conexions=new ArrayList<>();
    private int cSubir=0;

    /**
     * Download mode: clears the connection states first. Type 1 and 2 pick their own endpoint; any
     * other value falls back to the advisor recommendation sync.
     */
    public void SincrCompleto(){

        DescargarRegistro=true;
        conexions.clear();

        if(TipoSycronizar==1) {
            Registro_Sync_Desc(cod.Url_Sync_Trabaja);
        }
        else if(TipoSycronizar==2) {
            Registro_Sync_Desc(cod.Url_Sync_recepcion_cliente);
        }
        else{
            Registro_Sync_Desc(cod.SyncRecomendacionAsesor);
        }

    }

    /**
     * Upload-only mode; unlike SincrCompleto it keeps the existing connection states.
     */
    public void SincrSubida(){

        DescargarRegistro=false;

        if(TipoSycronizar==1) {
            Registro_Sync_Desc(cod.Url_Sync_Trabaja);
        }
        else if(TipoSycronizar==2) {
            Registro_Sync_Desc(cod.Url_Sync_recepcion_cliente);
        }
        else{
            Registro_Sync_Desc(cod.SyncRecomendacionAsesor);
        }

    }

    private void Insert_Server2(final Bodega bod,final String url,final int codigo) {

        // The field is overwritten on each call; the queue keeps its own reference to every
        // pending request.
        strq = new StringRequest(Request.Method.POST, url, response -> {

            // Counted only on a successful response, so a failed upload keeps the count below the
            // target and the next step is never started from here.
            cSubir++;

            Message _msg = handler.obtainMessage();
            Bundle _bn = new Bundle();
            _bn.putString("dato1","Contador");
            // Target first, then done count, e.g. "5 / 3" after three of five uploads.
            _bn.putString("dato2",Csubir(codigo) +" / "+cSubir);

            _msg.setData(_bn);
            handler.sendMessage(_msg);

            // When every pending record has been uploaded, move on to the next sync step
            if(cSubir==Csubir(codigo)){
                // The next step is queued before this record is updated locally, so the last
                // record's update runs after that request is already queued.
                Registro_Sync_Desc(Seguiente(codigo));
            }

            bod.Update(bod.Json(),ctx);

        }, error -> {

            Message _msg = handler.obtainMessage();
            Bundle _bn = new Bundle();
            _bn.putString("dato1","Problema conexion");
            _msg.setData(_bn);
            handler.sendMessage(_msg);

        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("key_cli", "YOUR_KEY_CLI");
                params.put("nom_cta", Nombrecampo);
                params.put("id", bod.getRut());
                params.put("cantdevo", String.valueOf(bod.getCantidad()));
                params.put("fechadevo", bod.getFecha());
                params.put("obser", bod.getObservacion());
                params.put("usr", login);
                params.put("detalle", "0");

                return params;

            }
        };

        int timeout = (int) TimeUnit.SECONDS.toMillis(60);
        // One attempt only (zero retries, backoff multiplier 1.0) with a 60 s timeout, i.e. 60000
        // ms.
        RetryPolicy policy = new DefaultRetryPolicy(timeout, 0, 1.0F);

        strq.setRetryPolicy(policy);
        rqt.add(strq);
    }


    private void Data_server2(final int codigo, String url) {

        strq = new StringRequest(Request.Method.POST, url, response -> {

            try {

                Log.e("tamano", response);
                // A malformed response surfaces as JSONException and is reported to the UI as
                // "Problema".
                insert_db(codigo,response);

            } catch (JSONException e) {
                e.printStackTrace();
                Message _msg = handler.obtainMessage();
                Bundle _bn = new Bundle();
                _bn.putString("dato1","Problema");

                _msg.setData(_bn);
                handler.sendMessage(_msg);
            }

        }, error -> {

            Message _msg = handler.obtainMessage();
            Bundle _bn = new Bundle();
            _bn.putString("dato1","Problema conexion");

            _msg.setData(_bn);
            handler.sendMessage(_msg);
            error.printStackTrace();

        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("key_cliente", "YOUR_KEY_CLIENTE");
                params.put("nom_cta", Nombrecampo);
                params.put("detalle", "0");

                return params;

            }
        };

        int timeout = (int) TimeUnit.SECONDS.toMillis(60);
        RetryPolicy policy = new DefaultRetryPolicy(timeout, 0, 1.0F);

        strq.setRetryPolicy(policy);
        rqt.add(strq);
    }

    /**
     * Appends one row per call; earlier rows stay until EliminarDatosPendiente runs.
     */
    private void GuardarDatosPendiente(final String estado,final List<String> mensaje,
                                       final int contador,final int correcto,final int error){

        BD_Sofia bdSofia = new BD_Sofia(ctx);
        SQLiteDatabase sql = bdSofia.getWritableDatabase();

        // Joined with newlines and no trailing one, e.g. ["a","b","a"] becomes "a\nb".
        List<String> MensajeFiltrado=quitarDuplicados(mensaje);

        StringBuilder listString = new StringBuilder();

        int contStr=0;
        for (String s : MensajeFiltrado) {
            contStr++;
            listString.append(s);

            if(contStr!=MensajeFiltrado.size()){
                listString.append("\n");
            }

        }

        ContentValues cv=new ContentValues();
        cv.put("estado",estado);
        cv.put("mensaje",listString.toString());
        cv.put("contador",contador);
        cv.put("correcto",correcto);
        cv.put("error",error);

        sql.insert("problema_sincronizacion",null,cv);
        sql.close();

    }

    /**
     * Removes every stored sync problem, not just the latest.
     */
    private void EliminarDatosPendiente(){

        BD_Sofia bdSofia = new BD_Sofia(ctx);
        SQLiteDatabase sql = bdSofia.getWritableDatabase();
        String SQLE = "DELETE FROM problema_sincronizacion";

        sql.execSQL(SQLE);
        sql.close();

    }

    /**
     * Keeps the first occurrence of each value in its original order; a null list gives an empty
     * list.
     */
    List<String> quitarDuplicados(final List<String> dato) {
        List<String> listaNueva = new ArrayList<>();

        if(dato!=null) {

            for (String s : dato) {

                if (listaNueva.size() == 0) {
                    listaNueva.add(s);

                } else {

                    if (!listaNueva.contains(s)) {
                        listaNueva.add(s);
                    }
                }

            }

        }
        return listaNueva;
    }

}
