/*
 * Serves as the home menu for an advisor session, and every action first checks that no sync is
 * running. onCreate reads the login from intent extras and opens the local database. It then
 * builds a SyncManager that reports progress back through a Handler, and each message's "dato1"
 * string picks how the screen reacts. Starting a sync, whether at entry when tipo is "1" or from
 * the sync button, first sends the activation code. The response listener then starts the sync.
 * Network location fixes fill latitud and longitud. Those coordinates drive the weather fetch,
 * which refills two local tables before opening the forecast or history screen.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import app.database.AppDatabaseHelper;
import app.database.LaborQueries;
import app.database.LocaleHelper;
import database.SyncManager;
import app.database.WorkerUtils;

import app.logging.RequestQueueManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.data.ApiEndpoints;

import cl.reset.guillermo.appsofia.vista.vilab.Vilab_Historico;
import cl.reset.guillermo.appsofia.vista.vilab.Vilab_Pronostico;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import cl.reset.guillermo.appsofia.Login;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.menu.DetalleErrorSincrinozacion;

import com.beardedhen.androidbootstrap.BootstrapButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Menu_Asesor extends AppCompatActivity  implements LocationListener {

    /**
     * Built in onCreate before syncManager, because it is passed to the SyncManager constructor.
     */
    Handler             handler;
    ConstraintLayout    progressLayout;
    BootstrapButton     closeButton;
    TextView            statusText;
    AppDatabaseHelper   dbHelper;
    SQLiteDatabase      database;
    SyncManager         syncManager;
    /**
     * These defaults stay in place only when the launching intent carries no extras at all.
     */
    private String user= "", campo= "", fundo="", pass="" ,tipo="0";
    WorkerUtils toaster= new WorkerUtils();

    /**
     * Set to 1 while a sync runs and the progress layout is visible. Menu actions act only when it
     * is 0. The close button, the "fin" message and the connection-problem messages reset it.
     */
    int loading = 0;
    /**
     * Set to 1 when the sync handler receives an "Error" message.
     */
    int errorFlag=0;
    public ProgressDialog progressDialog;
    public TextView counterText;
    TextView versionText;
    /**
     * The counter is reset when it reaches three, so the connection alert fires on every third
     * "Problema conexion" message.
     */
    int connectionFailures=0;
    /**
     * Keeps result and connection dialogs from stacking. Opening one clears it, and starting a new
     * sync sets it back to true.
     */
    boolean dialogAllowed=true;
    /**
     * Zero means no usable fix yet. The weather buttons refuse to fetch while either value is 0.
     */
    double latitud=0, longitud=0;
    /**
     * Created on the first weather fetch and reused after that. onDestroy stops it.
     */
    RequestQueue weatherQueue;

    // accessors for CodeResponseListener
    static String getUser(Menu_Asesor asesor) {
        return asesor.user;
    }

    static String getCampo(Menu_Asesor asesor) {
        return asesor.campo;
    }

    static String getFundo(Menu_Asesor asesor) {
        return asesor.fundo;
    }

    /**
     * Matches on user only, so it clears the activation on every login row of that user, whatever
     * the campo or fundo.
     */
    public void clearActivation(final String user) {
        database.execSQL("UPDATE login SET activacion=null where user=?", new Object[]{String.valueOf(user)});
    }

    /**
     * Accepting restarts the sync directly through startSync, without a new code check, and allows
     * dialogs again. Cancel leaves dialogAllowed false, so later result dialogs stay suppressed
     * until a new sync sets it true.
     */
    public void showConnectionAlert(){

        if (dialogAllowed) {
            dialogAllowed=false;
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setTitle("Alerta Problema Conexion");
            builder.setMessage("Verificar su conexion internet"+"\n"+" ¿Intentar nuevamente?");
            builder.setPositiveButton(getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loading = 1;
                    progressLayout.setVisibility(View.VISIBLE);
                    syncManager.startSync();
                    dialog.cancel();
                    dialogAllowed=true;
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.cancel();
                }
            });
            builder.show();
        }
    }

    /**
     * Returns serie at index 0 and activacion at index 1 from the first matching row. If no row
     * matches, both entries stay null.
     */
    public String[] getLoginInfo() {
        String strings[] = new String[2];
        Cursor cursor = database.rawQuery("select serie,activacion from login where user=? and pass=? and fundo=?",
                new String[]{String.valueOf(user), String.valueOf(pass), String.valueOf(fundo)});
        if (cursor.moveToFirst()) {
            strings[0] = cursor.getString(0);
            strings[1] = cursor.getString(1);

        }
        cursor.close();
        return strings;
    }

    /**
     * Parses today's date from WorkerUtils.currentDate() and the end date with the same pattern.
     * The result is negative once the end date has passed: an end date one day before today gives
     * -1. A null or badly formatted end date throws, and the caller turns that into "0".
     */
    public int daysUntil(String fecha_termino) throws ParseException {

        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        WorkerUtils workerUtils= new WorkerUtils();
        Date fecha= myFormat.parse(workerUtils.currentDate());
        Date fecha_fin = myFormat.parse(fecha_termino);

        long diff = fecha_fin.getTime() - fecha.getTime();

        // A day is 86,400,000 ms, which fits in int. Rounding absorbs a daylight saving hour, so a
        // 3-day gap gives 3.
        return (int) Math.round(diff / (double) (1000 * 60 * 60 * 24));
    }

    /**
     * Does nothing while a sync is running, so this dialog cannot open over the progress layout.
     */
    public void showClientInfoDialog() {
        if (loading == 0) {
            AlertDialog.Builder builder= new AlertDialog.Builder(this);
            @SuppressLint("InflateParams") View view=getLayoutInflater().inflate(R.layout.info_cliente,null);
            TextView username = view.findViewById(R.id.txt_tipo_inf2);
            TextView serie = view.findViewById(R.id.txt_tipo_inf);
            TextView diastermino = view.findViewById(R.id.txt_activacion_inf2);
            TextView campo=view.findViewById(R.id.txt_serie_in);
            username.setText(user);
            if (database!=null) {

                Cursor clientInfo = database.rawQuery("select  activacion,fecha_termino,campo from login where user=? and pass=? and fundo=?",
                        new String[]{String.valueOf(user), String.valueOf(pass), String.valueOf(fundo)});

                if (clientInfo.moveToFirst()) {
                    serie.setText(clientInfo.getString(0));
                    try {
                        // Any failure to compute the days, including a missing fecha_termino,
                        // shows "0".
                        diastermino.setText(""+daysUntil(clientInfo.getString(1)));
                    } catch (Exception e) {
                        diastermino.setText("0");
                    }
                    LaborQueries laborQueries=new LaborQueries();
                    // Looks up the display name for the stored campo code. An empty name falls
                    // back to showing fundo.
                    String codigoCampo=laborQueries.getCampoName(clientInfo.getString(2)).toUpperCase();
                    campo.setText(codigoCampo.equals("")? fundo:codigoCampo);
                }
                clientInfo.close();
            }
            builder.setView(view);
            builder.create().show();
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        // A fix where either coordinate is exactly 0 is ignored, and the previous coordinates are
        // kept.
        if (location.getLatitude()!=0 && location.getLongitude()!=0) {
            latitud=location.getLatitude();
            longitud=location.getLongitude();
        }

    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) { }


    @Override
    public void onProviderEnabled(String provider) { }


    @Override
    public void onProviderDisabled(String provider) { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is applied before setContentView, so the inflated layout picks up the chosen
        // language.
        super.onCreate(savedInstanceState);
        LocaleHelper localeHelper=new LocaleHelper();
        localeHelper.applyLocale(this);
        setContentView(R.layout.activity_menu__asesor);

        dbHelper = new AppDatabaseHelper(this);
        // The database must be open before getLoginInfo runs below for the SyncManager arguments.
        database = dbHelper.getWritableDatabase();

        Bundle extras = getIntent().getExtras();

        counterText=findViewById(R.id.txt_total_sync_menu_asesor);

        // Extras are read before the SyncManager is built, because it receives campo, fundo, user
        // and pass by value.
        if (extras != null) {
            user = extras.getString("user");
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
            pass = extras.getString("pass");
            tipo = extras.getString("tipo");
        }

        progressLayout=findViewById(R.id.progress_layout);
        closeButton=findViewById(R.id.button_cerrar);
        statusText=findViewById(R.id.txt_status_sync_menu_asesor);
        versionText=findViewById(R.id.txt_version);
        versionText.setText(fundo +"\n"+getResources().getString(R.string.versionactiva)+" 2.7.4.4");

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressLayout.setVisibility(View.GONE);
                loading=0;
            }
        });

        // The no-argument Handler binds to the current thread's looper. Here that is the main
        // thread, so handleMessage may touch views directly.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle bundle = msg.getData();
                // A message without "dato1" makes requireNonNull throw.
                switch (Objects.requireNonNull(bundle.getString("dato1"))) {
                    // Shows the result or no-data dialog even if dialogAllowed is false, and
                    // leaves loading unchanged.
                    case "mostrar":
                        if (syncManager.getRecordCount() >0) {
                            dialogAllowed=false;
                            showSyncResultDialog();
                        } else {
                            dialogAllowed=false;
                            showNoDataDialog();
                        }
                        progressLayout.setVisibility(View.GONE);
                        break;
                    case "Contador":
                        counterText.setText(bundle.getString("dato2"));
                        break;
                    // Marks the end of a sync. Here loading returns to 0, and a dialog appears
                    // only if none is already open.
                    case "fin":
                        progressLayout.setVisibility(View.GONE);
                        loading=0;
                        if (syncManager.getRecordCount() >0) {
                            if (dialogAllowed) {
                                dialogAllowed=false;
                                showSyncResultDialog();
                            }
                        } else if (dialogAllowed) {
                            dialogAllowed=false;
                            showNoDataDialog();
                        }
                        break;
                    case "Error":
                        errorFlag=1;
                        Log.d("Registro no insertado","Error");
                        break;
                    case "Problema conexion":
                        connectionFailures++;
                        if (connectionFailures==3) {
                            connectionFailures=0;
                            progressLayout.setVisibility(View.GONE);
                            loading=0;
                            showConnectionAlert();
                        }
                        break;
                    // Unlike "Problema conexion", this alert fires on the first message, with no
                    // counting.
                    case "Problema conexion 2":
                        progressLayout.setVisibility(View.GONE);
                        loading=0;
                        showConnectionAlert();
                        break;
                    // Any other "dato1" text is shown as the status line, and "dato2" updates the
                    // counter when present.
                    default:
                        statusText.setText(bundle.getString("dato1"));
                        if (bundle.getString("dato2")!=null) {
                            counterText.setText(bundle.getString("dato2"));
                        }
                        break;
                }
            }

        };

        // getLoginInfo is called twice, once for the activation code at index 1 and once for serie
        // at index 0. The network queue comes from the shared RequestQueueManager.
        syncManager = new SyncManager(this, campo, fundo, user, pass, handler,3,getLoginInfo()[1],getLoginInfo()[0], RequestQueueManager.getOrCreate(this).getQueue());

        // A tipo of "1" checks the activation code on entry. On success CodeResponseListener
        // starts the sync.
        if (tipo.equals("1")) sendCodeRequest();


        LocationManager locationManager=(LocationManager)getSystemService(LOCATION_SERVICE);
        // Without either location permission, location updates wait for
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION)!=
                PackageManager.PERMISSION_GRANTED&&ActivityCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION)!=
                PackageManager.PERMISSION_GRANTED){
            // Registered in onRequestPermissionsResult once granted.
        }else {
            if (locationManager!=null){
                // Registers for network-provider updates with no minimum time or distance, so
                // every fix reaches onLocationChanged.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,0,0,this);
            }

            // Requests fine location with request code 2. onRequestPermissionsResult then
            // registers network updates if fine location is granted.
            ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},2);
            hasLocationPermission();
        }

        // Not cancelable by the user. The Vilab buttons show it, and openWeatherScreen closes it
        // on both the success and the error path.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Buscar información climática");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.informacion:
                showClientInfoDialog();
                break;

            case R.id.cerrarSesion:
                showLogoutDialog();
                break;
        }
        // The superclass result is returned whichever item was handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks fine location only, so a grant of coarse location alone returns false and blocks the
     * weather buttons.
     */
    public boolean hasLocationPermission(){
        return checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Every request code is handled the same way: network updates are registered whenever fine
     * location is now granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationManager locationManager=(LocationManager)getSystemService(LOCATION_SERVICE);
        if (locationManager!=null && hasLocationPermission()){
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,0,0,this);
        }
    }

    @Override
    protected void onDestroy() {
        LocationManager locationManager=(LocationManager)getSystemService(LOCATION_SERVICE);
        // Removes this activity as a listener so the location manager stops calling it after
        // destruction.
        if (locationManager!=null) locationManager.removeUpdates(this);
        if (weatherQueue!=null) weatherQueue.stop();
        super.onDestroy();
    }


    /**
     * Downloads weather for the given coordinates, replaces the rows of both local weather tables,
     * then opens the screen chosen by tipo. The screen opens on the error path too.
     */
    public void fetchWeather(double latitud,double logitud,boolean tipo) {

        if (weatherQueue==null) weatherQueue= Volley.newRequestQueue(this);
        RequestQueue requestQueue= weatherQueue;

        String urlWeather="https://api.vilab.cl/sofia/monitoreo/YOUR_API_KEY/"+
                latitud+
                ","+
                logitud;



        // -1 is Volley's DEPRECATED_GET_OR_POST method. With a null body the request goes out as a
        // GET.
        JsonObjectRequest weatherRequest=new JsonObjectRequest(-1, urlWeather, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject result) {
                JSONObject response = (JSONObject) result;

                try {

                    // Index 0 of "clima" must hold "historico" and index 1 must hold "pronostico".
                    JSONArray climaArray=response.getJSONArray("clima");
                    JSONArray pronosticoArray=climaArray.getJSONObject(1).getJSONArray("pronostico");
                    JSONArray historicoarray=climaArray.getJSONObject(0).getJSONArray("historico");

                    // The tables are cleared only after both arrays have been read. A response
                    // missing either key throws first and leaves the previous rows in place.
                    database.execSQL("delete from vilab_pronotico");
                    database.execSQL("delete from vilab_historico");

                    for (int i=0;i<historicoarray.length();i++){

                        ContentValues values;
                        // Only entries with exactly seven keys are stored. Entries of any other
                        // size are skipped.
                        if (historicoarray.getJSONObject(i).length()==7){

                            //insertar historicos
                            values=new ContentValues();
                            // Key "0" is a timestamp split on "T". A time part such as
                            // "14:30:00.000" is cut to its first eight characters, "14:30:00", and
                            // joined to the date with a space.
                            String[] parts = historicoarray.getJSONObject(i).getString("0").split("T");
                            values.put("fecha", parts[0] + " " + parts[1].substring(0, 8));
                            values.put("temperatura",historicoarray.getJSONObject(i).getString("1"));
                            values.put("humedad", historicoarray.getJSONObject(i).getString("2"));
                            values.put("velocidad_viento", historicoarray.getJSONObject(i).getString("3"));
                            values.put("direccion_viento", historicoarray.getJSONObject(i).getString("4"));
                            values.put("precipitacion",historicoarray.getJSONObject(i).getString("5"));
                            values.put("radiacion_solar", historicoarray.getJSONObject(i).getString("6"));
                            database.insert("vilab_historico",null,values);

                        }

                    }

                    for (int i=0;i<pronosticoArray.length();i++){
                        ContentValues values;
                        // Forecast entries need exactly ten keys. Keys "0" through "7" are stored
                        // and the rest are ignored.
                        if(pronosticoArray.getJSONObject(i).length()==10){

                            //insertar pronosticos
                            values=new ContentValues();
                            String [] parts=pronosticoArray.getJSONObject(i).getString("0").split("T");
                            values.put("fecha",parts[0]+" "+parts[1].substring(0,8));
                            values.put("temperatura",pronosticoArray.getJSONObject(i).getString("1"));
                            values.put("humedad",pronosticoArray.getJSONObject(i).getString("2"));
                            values.put("velocidad_viento",pronosticoArray.getJSONObject(i).getString("3"));
                            values.put("direccion_viento",pronosticoArray.getJSONObject(i).getString("4"));
                            values.put("precipitacion",pronosticoArray.getJSONObject(i).getString("5"));
                            values.put("radiacion_solar",pronosticoArray.getJSONObject(i).getString("6"));
                            values.put("estado",pronosticoArray.getJSONObject(i).getString("7"));
                            database.insert("vilab_pronotico",null,values);
                            }
                        }
                    } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs even after a JSONException. If the tables were left empty,
                // openWeatherScreen shows a toast instead of the screen.
                openWeatherScreen(tipo);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // A failed request clears nothing, so rows from an earlier successful fetch can
                // still open the screen.
                openWeatherScreen(tipo);
            }
        });


        requestQueue.add(weatherRequest);

    }

    /**
     * When tipo is true it opens the forecast screen with the current coordinates, and when false
     * it opens the history screen. Either screen opens only if its table has at least one row.
     * Otherwise a toast asks the user to retry.
     */
    public void openWeatherScreen(boolean tipo){
        progressDialog.cancel();

        if (tipo) {

            Cursor cursor=database.rawQuery("select count(*) from vilab_pronotico",null);
            if (cursor.moveToFirst()){
                if(cursor.getInt(0)>0) {
                    startActivity(new Intent(this,Vilab_Pronostico.class).putExtra("lat",latitud).putExtra("lon",longitud));
                }else {
                    toaster.showToast("No información meteorología de Vilab disponible. Intente nuevamente",3,this);
                }
            }
            cursor.close();
        }else {

            Cursor cursor=database.rawQuery("select count(*) from vilab_historico",null);

            if (cursor.moveToFirst()){
                if (cursor.getInt(0)>0){
                    startActivity(new Intent(this, Vilab_Historico.class));
                }else {
                    toaster.showToast("No información meteorología de Vilab disponible. Intente nuevamente",3,this);
                }
            }
            cursor.close();
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_asesor, menu);

        return true;
    }

    /**
     * Opens the visit agenda with the session credentials. It is ignored while a sync is running.
     */
    public void Agenda(View v) {
        if (loading == 0) {
            startActivity(
                    new Intent(this, AgendaVisita.class)
                            .putExtra("user", user)
                            .putExtra("campo", campo)
                            .putExtra("fundo", fundo)
                            .putExtra("pass", pass)
                            .setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        }
    }


    /**
     * Opens the routes screen with the same credentials and the same loading check as Agenda.
     */
    public void Ruta(View v) {
        if (loading == 0) {

            startActivity(
                    new Intent(this, Rutas.class)
                            .putExtra("user", user)
                            .putExtra("campo", campo)
                            .putExtra("fundo", fundo)
                            .putExtra("pass", pass)
                            .setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));

        }
    }

    /**
     * Offers a choice between forecast and history. Each choice requests fine location with
     * request code 1 and fetches only if permission is held and both coordinates are non-zero.
     */
    public void Vilab(View v){
        if (loading==0){
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            @SuppressLint("InflateParams") View view=getLayoutInflater().inflate(R.layout.dialog_option_vilab,null);
            TextView titulo=view.findViewById(R.id.text_cancelar_programar_visita);
            titulo.setText(getResources().getString(R.string.seleccioneopcion));

            Button btn_s_current_day=view.findViewById(R.id.btn_pronostico);

            btn_s_current_day.setText(getResources().getText(R.string.pronostico));


            Button btn_no_current_day=view.findViewById(R.id.btn_historico);
            btn_no_current_day.setText(getResources().getText(R.string.historico));


            Button button_cancel_visita2=view.findViewById(R.id.cancelar);
            builder.setView(view);
            AlertDialog dialog=builder.create();
            dialog.setCancelable(false);
            dialog.show();
            button_cancel_visita2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();

                }
            });



            btn_s_current_day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();

                    ActivityCompat.requestPermissions(Menu_Asesor.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

                    if (hasLocationPermission()){

                        if (latitud!=0 && longitud!=0){
                            progressDialog.show();
                            fetchWeather(latitud,longitud,true);
                            return;

                        }else {
                            toaster.showToast("Esperado Información GPS ",3,Menu_Asesor.this);

                        }
                    }
                }
            });
            btn_no_current_day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    ActivityCompat.requestPermissions(Menu_Asesor.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

                    if (hasLocationPermission()){
                        if (latitud!=0 && longitud!=0){
                            progressDialog.show();
                            fetchWeather(latitud,longitud,false);

                        }else {
                            toaster.showToast("Esperado Información GPS ",3,Menu_Asesor.this);
                        }
                    }
                }
            });
        }
    }

    /**
     * Offers a new sync only when no sync is running and getPendingCount() is 0. Otherwise a toast
     * reports the records still to synchronize.
     */
    public void lanzarSync(View v) {

        if (loading == 0) {
            if (syncManager.getPendingCount()== 0) {
                AlertDialog.Builder builder= new AlertDialog.Builder(this);
                @SuppressLint("InflateParams") View view=getLayoutInflater().inflate(R.layout.dialog_option_sync_choice,null);
                BootstrapButton cancel=view.findViewById(R.id.button_cancel_sync_choice);
                BootstrapButton sync=view.findViewById(R.id.button_start_sync_choice);

                builder.setView(view);
                AlertDialog dialog=builder.create();
                dialog.setCancelable(false);
                dialog.show();

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });

                sync.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.cancel();
                        // Starting goes through the code check first, and CodeResponseListener
                        // starts the sync when the code is accepted.
                        sendCodeRequest();
                        // Dialogs are allowed again, so the "fin" message of this sync can show
                        // its result.
                        dialogAllowed=true;


                    }
                });


            } else {
               toaster.showToast(getString(R.string.cantidadRegistrosSincronizar),2,this);
            }
        }
    }

    /**
     * Offers three actions: the sync error detail screen, an immediate new sync with dialogs
     * allowed again, or simply closing the dialog.
     */
    public void showSyncResultDialog(){

        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View view=getLayoutInflater().inflate(R.layout.dialog_option_sync_result,null);
        Button Aceptar=view.findViewById(R.id.aceptar);
        Button Syn=view.findViewById(R.id.syncButton);
        Button cancel=view.findViewById(R.id.cancelar);
        builder.setView(view);
        AlertDialog dialog=builder.create();
        dialog.show();
        Syn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent detailErrorSincrinozacion= new Intent(Menu_Asesor.this, DetalleErrorSincrinozacion.class);
                startActivity(detailErrorSincrinozacion);
            }
        });

        Aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                loading = 1;
                progressLayout.setVisibility(View.VISIBLE);
                syncManager.startSync();
                dialogAllowed=true;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }
    /**
     * Confirms logout. Closing the session is refused while a sync is running, but the dialog is
     * dismissed either way.
     */
    public void showLogoutDialog(){

            AlertDialog.Builder builder= new AlertDialog.Builder(this);
            @SuppressLint("InflateParams") View view=getLayoutInflater().inflate(R.layout.dialog_option_logout,null);
            TextView titulo=view.findViewById(R.id.text_cancelar_programar_visita);
            Button closeButton=view.findViewById(R.id.button_cerrar);
            titulo.setText(getResources().getString(R.string.cerrarsesion));
            Button cancel=view.findViewById(R.id.button_cancelar);
            builder.setView(view);
            AlertDialog dialog=builder.create();
            dialog.show();

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(loading == 0) {
                        // Deactivates every active login row, not only the current user's.
                        database.execSQL("UPDATE login SET activo=0 where activo=1");
                        Intent mainIntent = new Intent(Menu_Asesor.this, Login.class);
                        // makeRestartActivityTask starts Login as the root of a fresh task, so
                        // Back cannot return to this menu.
                        mainIntent = Intent.makeRestartActivityTask(mainIntent.getComponent());
                        startActivity(mainIntent);
                    }
                    dialog.cancel();
                }
            });

    }

    public void showNoDataDialog(){
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.dialog_no_data_to_sync, null);
        Button button_aceptar = view.findViewById(R.id.aceptar);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        button_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * Unlike logout, it leaves the activo flag of login rows unchanged.
     */
    public void restartLogin(){
        Intent mainIntent = new Intent(Menu_Asesor.this, Login.class);
        mainIntent = Intent.makeRestartActivityTask(mainIntent.getComponent());
        startActivity(mainIntent);
    }

    /**
     * Posts the stored serie and activation code together with the session credentials to the
     * server's code.php. The reply is handed to CodeResponseListener.
     */
    public void sendCodeRequest(){
        // Read once when the request is built. getParams sends these values even if both are null
        // because no login row matched.
        String strings[] = getLoginInfo();

        AppSofia.getAppConfig();
        String URL_CODE = ApiEndpoints.httpBase + AppSofia.getAppConfig().serverHost + "/code.php";
        Request<String> request = new StringRequest(1, URL_CODE, new CodeResponseListener(this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                toaster.showToast("Error de conexion", 1, Menu_Asesor.this);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parametros = new HashMap<>();

                parametros.put("login", user);
                parametros.put("password", pass);
                parametros.put("NombreCampo", fundo);
                parametros.put("serial", strings[0]);
                parametros.put("codigo", strings[1]);

                return parametros;
            }
        };

        // Sets a 60-second timeout with zero retries, so one slow or failed attempt goes straight
        // to the error toast.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 0, 1.0F));

        // Uses the shared application-context queue, so onDestroy, which stops only weatherQueue,
        // does not cancel this request.
        RequestQueueManager.Companion.getOrCreate(AppSofia.getAppContext()).enqueue(request);
    }

}
