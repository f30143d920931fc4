/*
 * Main menu screen shown after login: it reads the session values passed in the launching intent,
 * opens the local SQLite database and uses it for permission checks, login lookups and weather
 * storage. A `SyncApp` helper posts progress through the `Handler` built in `onCreate`, and the
 * `"dato1"` key of each message picks the reaction (counter update, success check,
 * connection-problem dialog). Sync starts from `lanzarSync`. It runs any pending proration first,
 * then `SincronizarDatos` asks for confirmation, and `mandarDatos` posts the credentials to the
 * server before `SyncApp` runs. The field `verificar` (0 idle, 1 busy) blocks the menu buttons
 * while this runs. GPS tracking follows the activity lifecycle and feeds `latitud`/`longitud`,
 * which the weather option needs before it fetches data into two local tables and opens a viewer.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import cl.reset.guillermo.appsofia.Login;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.Select_db;
import cl.reset.guillermo.appsofia.controlador.general.SyncApp;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.controlador.gestion.BalanzaFuncionesKg;
import cl.reset.guillermo.appsofia.controlador.gestion.Prorrateo;
import app.location.GpsHelper;
import app.location.ControlRastreo;
import app.data.ApiEndpoints;
import cl.reset.guillermo.appsofia.vista.vilab.Vilab_Historico;
import cl.reset.guillermo.appsofia.vista.vilab.Vilab_Pronostico;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.robohorse.gpversionchecker.GPVersionChecker;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class MenuAppSofia extends AppCompatActivity implements Prorrateo.estado,GpsHelper.LocationListener2 {

    /**
     * Session values copied from the intent extras in `onCreate`; when no extras arrive they keep
     * these defaults, so `tipo` stays "0" and no automatic sync runs.
     */
    private String usuario="",campo="",fundo="",pass="",tipo="0";
    public TextView contadors;
    SQLiteDatabase db;
    /**
     * `verificar` is 0 when the menu may respond and 1 while a sync is being confirmed or runs;
     * every navigation and sync entry point checks it is 0 first.
     */
    int verificar=0,contador=0;
    BootstrapButton button;
    FuncionesGenerales generales=new FuncionesGenerales();
    /**
     * Overlay shown while a sync runs; the handler and the close button hide it again.
     */
    ConstraintLayout layout;
    public ProgressDialog progress;


    NfcAdapter nfc;
    SyncApp  app;
    TextView view,version;
    Handler handler;
    /**
     * One-shot gate for the sync result: the first alert or notification that shows sets it false
     * so later messages of the same round show nothing, and starting or retrying a sync sets it
     * true again.
     */
    boolean alerta=true;
    BD_Sofia sofia;

    Prorrateo prorrateo;

    /**
     * Last fix reported by `onLocationChanged`; the weather option treats 0.0 in either value as
     * "no fix yet".
     */
    double latitud  = 0.0;
    double longitud = 0.0;

    GpsHelper gps;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_menu_app_sofia);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            usuario = bundle.getString("user");
            campo = bundle.getString("campo");
            fundo   = bundle.getString("fundo");
            pass    = bundle.getString("pass");
            tipo    = bundle.getString("tipo");
        }
        contadors=findViewById(R.id.contador);
        sofia = new BD_Sofia(this);
        // This one writable connection is shared by the proration helper, the permission checks,
        // the login queries and the weather tables.
        db = sofia.getWritableDatabase();

        nfc = NfcAdapter.getDefaultAdapter(this);
        // Passing `this` registers the activity as the `Prorrateo.estado` listener, so proration
        // results come back through `EstadoProrrateo`.
        prorrateo=new Prorrateo(this, db, usuario, campo);
        layout = findViewById(R.id.pantalla);
        button = findViewById(R.id.cerrar);
        view=findViewById(R.id.textView231);
        version=findViewById(R.id.version);

        Select_db select=new Select_db();


        // The header shows the uppercased name that `Select_db.buscarCampo` returns for the
        // current `campo`, followed by a fixed version label.
        version.setText(select.buscarCampo(campo,this).toUpperCase()+"\n" +
                 getResources().getString(R.string.version)+" 2.6.2.1");

        // Hides the sync overlay and sets `verificar` back to 0, which makes the menu buttons
        // respond again.
        button.setOnClickListener(view -> {
            layout.setVisibility(View.GONE);
            verificar = 0;
        });


        // `SyncApp` reports through this handler, and `requireNonNull` throws if a message has no
        // "dato1". The "Contador" case copies "dato2" into the counter. "fin" checks the outcome
        // after a delay. Both problem cases show the retry dialog plus a notification. Any other
        // "dato1" is shown as status text, with "dato2" as an optional counter.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (Objects.requireNonNull(msg.getData().getString("dato1"))) {
                    case "Contador":
                        contadors.setText(msg.getData().getString("dato2"));
                        break;
                    case "fin":
                        layout.setVisibility(View.GONE);
                        verificar = 0;
                        MostrarAlert();
                        break;
                    case "Problema conexion":
                        layout.setVisibility(View.GONE);
                        verificar = 0;
                        alerta();
                        Notificacion(
                                getResources()
                                        .getString(R.string.Sincronizar),
                                "Verificar su conexion internet\n ¿Intentar nuevamente?",
                                R.drawable.error
                        );
                        break;
                    case "Problema":
                        layout.setVisibility(View.GONE);
                        verificar = 0;
                        alerta();
                        Notificacion(
                                getResources()
                                        .getString(R.string.Sincronizar),
                                "Verificar su conexion internet\n ¿Intentar nuevamente?",
                                R.drawable.error
                        );
                        break;
                    case "mostrar":
                        MostrarAlert();
                        break;
                    default:
                        view.setText(msg.getData().getString("dato1"));
                        if(msg.getData().getString("dato2") != null) {
                            contadors.setText(msg.getData().getString("dato2"));
                        }
                        break;
                }
            }
        };


        // `buscarSerieCode` returns {serie, activacion}, so index 1 is the activation code and
        // index 0 the serial. It needs `db` and the session fields set above.
        app = new SyncApp(this, campo,fundo, usuario, pass, handler,1,buscarSerieCode()[1],buscarSerieCode()[0]);


        // A launch with `tipo` "1" starts the server check and sync at once. `app` and `layout`
        // are already assigned here because `mandarDatos` uses them.
        if(tipo.equals("1")){
            mandarDatos();
        }

        // Spinner shown during the weather fetch; `EstadoProrrateo` replaces this instance with
        // its own.
        progress=new ProgressDialog(this);
        progress.setMessage("Buscar información climática");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.setCancelable(false);

        gps = new GpsHelper(this);


        ControlRastreo control =new ControlRastreo();

        // The location permission is requested only when the user's tracking configuration asks
        // for GPS control. The result of `checkLocationPermission` here is not used.
        if(control.configUsuario(db,usuario,fundo,campo).isControlGps()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            checkLocationPermission();
        }


        new GPVersionChecker.Builder(this).create();


        new BalanzaFuncionesKg(this,1,0.0,0);

    }

    /**
     * Waits 3 seconds, then asks `SyncApp.BD_registro()` for the count of records still pending. A
     * count above 0 leads to the error notification and the retry dialog `finalizer2`. Zero leads
     * to the success notification and `finalizar`. Both branches go through the `alerta` gate, so
     * a "fin" followed by "mostrar" shows only one result.
     */
    private void MostrarAlert() {
        new Handler().postDelayed(() -> {
            if (app.BD_registro() > 0){
                if (alerta) {
                    alerta = false;
                    Notificacion(
                            "Problemas de sincronización.",
                            getResources()
                                    .getString(R.string.sincronizanci_n_finalizada_quedaron_registros_sin_sincronizar_verifique_su_conexi_n_a_internet),
                            R.drawable.error
                    );
                    finalizer2();
                }
            } else {
                if (alerta) {
                    alerta = false;
                    Notificacion(
                            getResources()
                                    .getString(R.string.Sincronizar),
                            getResources()
                                    .getString(R.string.sincronizaci_n_finalizada),
                            R.drawable.success
                    );
                    finalizar();
                }
            }
        }, 3000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_menu_app_sofia, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both checks run independently, and the item is always passed on to the superclass.
        int id = item.getItemId();

        if(id== R.id.cerrar_sesion){
           cerrarRegistro();
        }
        if(id==R.id.infor){
            Infor();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the harvest menu only when no sync is running and the local permission table grants
     * the "Cosecha" module to this user; otherwise a restricted-access notice is shown.
     */
    public void lanzarVentanaNuevaCsecha(View view) {
        if(verificar==0) {
            if(generales.PermisoAcceso("Cosecha","",usuario,db)) {
                Intent intent = new Intent(this, MenuCosecha.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }else{
                generales.AccesoRestringido(this);
            }
        }
    }

    /**
     * When a proration record exists, `prorrateo.inicio()` runs first and sync continues later
     * from `EstadoProrrateo`; otherwise the sync confirmation opens directly.
     */
    public void lanzarSync(View view) {
        if(verificar==0) {

            if(!prorrateo.ExisteProrrateo()){
                SincronizarDatos();
            }else{
                prorrateo.inicio();
            }

        }
    }

    /**
     * Tracking starts whenever the activity becomes visible. The `isTracking` guard keeps
     * `onRestart` and `onStart` from starting it twice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(!gps.isTracking()){
            gps.startTracking();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(!gps.isTracking()){
            gps.startTracking();
        }
    }

    /**
     * Tracking stops when the activity is no longer visible, so `latitud`/`longitud` stop updating
     * in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(gps.isTracking()){
            gps.stopTracking();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(gps.isTracking()){
            gps.stopTracking();
        }
    }

    /**
     * Retry dialog for connection problems. "Yes" marks the menu busy, shows the overlay, restarts
     * only the upload phase (`SincrSubida`) and re-arms `alerta`. "No" leaves `alerta` false, so
     * later problem messages stay silent until a new sync is started.
     */
    public void alerta (){
        if(alerta) {
            alerta=false;
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Alerta Problema Conexion")
                    .setMessage("Verificar su conexion internet\n¿Intentar nuevamente?")
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.si_), (dialog, which) -> {
                        verificar = 1;
                        layout.setVisibility(View.VISIBLE);
                        app.SincrSubida();
                        dialog.cancel();
                        alerta=true;
                    }).setNegativeButton(getResources().getString(R.string.No), (dialog, which) -> dialog.cancel()).show();
        }
    }

    /**
     * Same guard pattern as the harvest entry, checked against the "Trabajadores" module.
     */
    public void lanzarListaTrabajadores(View view) {
        if(verificar==0) {
            if(generales.PermisoAcceso("Trabajadores","",usuario,db)){
                Intent intent = new Intent(this, MenuTrabajador.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }else{
                generales.AccesoRestringido(this);
            }
        }
    }

    /**
     * Same guard pattern, checked against the "Labores" module.
     */
    public void labores(View view) {
        if(verificar==0) {
            if(generales.PermisoAcceso("Labores","",usuario,db)){
                Intent intent = new Intent(this, MenuLabores.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }else{
                generales.AccesoRestringido(this);
            }
        }
    }

    /**
     * Returns the `cosecha` column of the first active job row for this field, or "" when there is
     * none. `SincronizarDatos` reads "" as nothing open, "T" as an open labor, and any other value
     * as an open harvest. It opens its own database helper instead of using the `db` field.
     */
    public String verificar_sync(){
        String resultado="";
        BD_Sofia sofia=new BD_Sofia(this);
        SQLiteDatabase db=sofia.getWritableDatabase();

        if(db!=null){
            Cursor cursor=db.rawQuery("select cosecha from trabajos_agriclas where activo =1 and campo =?",new String[]{String.valueOf(campo)});
            if(cursor.moveToFirst()){
                resultado=cursor.getString(0);
            }
            cursor.close();
        }
        return resultado;
    }

    /**
     * Same guard pattern for the "Bodega" module; this screen also receives the password.
     */
    public void bodega(View view) {
        if(verificar==0) {
            if(generales.PermisoAcceso("Bodega","",usuario,db)){
                //codigo bodega
                Intent intent = new Intent(this, MenuBodega.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("pass", pass);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }else{
                generales.AccesoRestringido(this);
            }
        }
    }

    /**
     * The multi-field screen only checks the busy flag and has no module permission check.
     */
    public void multicampo (View view) {
        if(verificar==0) {
            Intent intent = new Intent(this, MultiCampo.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        }
    }

    /**
     * Success dialog built from a custom layout; it cannot be dismissed from outside and closes
     * only through its button.
     */
    public void finalizar(){
        androidx.appcompat.app.AlertDialog.Builder dialogo2=new androidx.appcompat.app.AlertDialog.Builder(this);
        View view= getLayoutInflater().inflate(R.layout.alert,null);
        Button boton=view.findViewById(R.id.boton);
        dialogo2.setView(view);
        dialogo2.setCancelable(false);
        androidx.appcompat.app.AlertDialog dialog=dialogo2.create();
        boton.setOnClickListener(view1 -> dialog.cancel());
        dialog.show();
    }

    /**
     * Dialog for a sync that left pending records. "Ver info" opens the error detail screen and
     * "salir" just closes. The retry button resets `contadorIntentos` to 0, restarts the upload
     * with the overlay shown and re-arms `alerta`.
     */
    public void finalizer2(){
        androidx.appcompat.app.AlertDialog.Builder dialogo2=new androidx.appcompat.app.AlertDialog.Builder(this);
        View view= getLayoutInflater().inflate(R.layout.alert2,null);
        Button boton=view.findViewById(R.id.boton);
        Button salir=view.findViewById(R.id.salir);
        Button ver_info=view.findViewById(R.id.ver_info);
        dialogo2.setView(view);
        dialogo2.setCancelable(false);
        androidx.appcompat.app.AlertDialog dialog=dialogo2.create();
        dialog.show();
        ver_info.setOnClickListener(v -> {
            dialog.cancel();
            startActivity(new Intent(this,DetalleErrorSincrinozacion.class));
        });
        salir.setOnClickListener(view1 -> dialog.cancel());
        boton.setOnClickListener(view12 -> {
            dialog.cancel();
            verificar = 1;
            layout.setVisibility(View.VISIBLE);
            app.contadorIntentos=0;
            app.SincrSubida();
            alerta=true;
        });
    }

    /**
     * Posts login, password, field names, serial and activation code to the server's code
     * endpoint. The body is comma-separated: field 0 is the status, field 1 the remaining days,
     * field 2 the end date saved to `login.fecha_termino`. For a body of just "no_basico", reading
     * field 1 throws inside the try and is swallowed, but `mensaje` already holds the split, so
     * the status branch still runs.
     */
    public void mandarDatos(){
        String[] code = buscarSerieCode();
        AsyncHttpClient client = new AsyncHttpClient();
        String url = "http://"+new ApiEndpoints().serverHost+"/code.php";
        RequestParams params = new RequestParams();
        params.add("login",usuario);
        params.add("password",pass);
        params.add("NombreCampo",fundo);
        params.add("Campo",campo);
        params.add("serial", code[0]);
        params.add("codigo",code[1]);
        client.post(url,params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if(statusCode == 200) {
                    String resultado = new String(responseBody);
                    String[]mensaje=new String[3];
                    try {
                        mensaje = resultado.split(",");
                        // The days notification is attempted for every 200 reply, whatever the
                        // status field says.
                        generales.notificacion("dias restante " + mensaje[1], 2, MenuAppSofia.this);
                    }catch (Exception e){

                    }

                    // Only "ok-conectado" starts the full sync: the menu is marked busy, the
                    // overlay is shown and the retry counter is reset before `SincrCompleto`.
                    if (mensaje[0].equals("ok-conectado")) {
                        //guardar informacion
                        verificar = 1;
                        layout.setVisibility(View.VISIBLE);
                        app.contadorIntentos=0;
                        app.SincrCompleto();
                       if(db!=null){
                           db.execSQL("update login set fecha_termino=? where user=? and campo=? and fundo=?",
                                   new Object[]{String.valueOf(mensaje[2]),String.valueOf(usuario),String.valueOf(campo),String.valueOf(fundo)});
                       }
                    }
                    else if(mensaje[0].equals("no_basico")){
                        generales.notificacion("No se puede Sincronizar.  Ya que usted encuentra usando un plan Básico.",1,MenuAppSofia.this);
                        verificar=0;

                    }
                    else{
                        generales.notificacion("Codigo deshabilitado para este dispositivo",2,MenuAppSofia.this);
                            // Any status other than the two handled above clears the stored
                            // activation code and sends the user back to the login screen.
                            actualizarUsuario(usuario);
                            lanzarRegistro();

                    }
                }else{
                    generales.notificacion("Error en enviar datos",1,MenuAppSofia.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A network failure only notifies and frees the menu, so the user can try again.
                generales.notificacion("Error de conexion", 1, MenuAppSofia.this);
                verificar=0;
            }
        });
    }

    /**
     * After this, `buscarSerieCode` returns null as the activation code for this user until a new
     * one is stored.
     */
    public void actualizarUsuario(String user){
        db.execSQL("UPDATE login SET activacion=null where user=?",new Object[]{String.valueOf(user)});
    }

    /**
     * `makeRestartActivityTask` starts `Login` as the root of a new task, and `finish()` removes
     * this menu, so Back cannot return to it.
     */
    public void lanzarRegistro(){
        Intent menu = new Intent(this, Login.class);
        menu = Intent.makeRestartActivityTask(menu.getComponent());
        startActivity(menu);
        finish();
    }

    /**
     * Returns {serie, activacion} for the current user, password and fundo. Both entries stay null
     * when no login row matches.
     */
    public String[] buscarSerieCode(){
        String[] resultado=new String[2];
        Cursor cursor=db.rawQuery("select serie,activacion from login where user=? and pass=? and fundo=?",
                new String[]{String.valueOf(usuario),String.valueOf(pass),String.valueOf(fundo)});
        if(cursor.moveToFirst())
        {
            resultado[0]=cursor.getString(0);
            resultado[1]=cursor.getString(1);
        }
        cursor.close();
        return resultado;
    }

    /**
     * Confirmation dialog; only its "cerrar" button ends the session.
     */
    public void cerrarRegistro(){
        androidx.appcompat.app.AlertDialog.Builder dialogo2=new androidx.appcompat.app.AlertDialog.Builder(this);
        View view= getLayoutInflater().inflate(R.layout.cerrar_registro,null);
        TextView titulo=view.findViewById(R.id.titulo);
        Button cerrar=view.findViewById(R.id.cerrar);
        titulo.setText(getResources().getString(R.string.Esta_seguro_quiere_cerrar_Sesion));
        Button cancelar=view.findViewById(R.id.cancelar);
        dialogo2.setView(view);
        androidx.appcompat.app.AlertDialog dialog=dialogo2.create();
        dialog.show();
        cancelar.setOnClickListener(view2 -> dialog.cancel());

        cerrar.setOnClickListener(view1 -> {
            cerrarCesion();
            dialog.cancel();
        });
    }

    /**
     * Every login row with `activo=1` is set inactive, not only the current user's, before the app
     * restarts at the login screen.
     */
    public void cerrarCesion(){
        db.execSQL("UPDATE login SET activo=0 where activo=1");
        Intent menu = new Intent(this, Login.class);
        menu = Intent.makeRestartActivityTask(menu.getComponent());
        startActivity(menu);
        finish();
    }

    /**
     * Shows user, activation code, remaining days and field name. Days come from `calcularDias` on
     * `fecha_termino`, and any exception there, such as an unparsable or null date, shows "0"
     * instead.
     */
    public void Infor(){
        androidx.appcompat.app.AlertDialog.Builder dialogo2=new androidx.appcompat.app.AlertDialog.Builder(this);
        View view= getLayoutInflater().inflate(R.layout.infor_usuario,null);
        TextView user=view.findViewById(R.id.user);
        user.setText(usuario);
        TextView codigo=view.findViewById(R.id.codigo);
        TextView dias=view.findViewById(R.id.dias);
        TextView campos=view.findViewById(R.id.campo);

        if(db!=null){
            Cursor cursor=db.rawQuery("select  activacion,fecha_termino,campo from login where user=? and pass=? and fundo=?",
                    new String[]{String.valueOf(usuario),String.valueOf(pass),String.valueOf(fundo)});
            if(cursor.moveToFirst()){
                codigo.setText(cursor.getString(0));

                String dia="";

                try {
                    dias.setText(calcularDias(cursor.getString(1))+dia);
                }catch (Exception e){
                    dias.setText("0");
                }

                // This local `Select_db` named `db` hides the database field inside the block; the
                // cursor was already obtained from the field.
                Select_db db=new Select_db();

                campos.setText(db.buscarCampo(cursor.getString(2),this).toUpperCase());
            }
            cursor.close();
        }
        dialogo2.setView(view);
        androidx.appcompat.app.AlertDialog dialog=dialogo2.create();
        dialog.show();
    }

    /**
     * Parses today's date from `FuncionesGenerales.obtenerFecha` and the end date as yyyy-MM-dd,
     * then divides the millisecond gap by 86,400,000. The int cast truncates toward zero. An end
     * date three days ahead gives 259,200,000 / 86,400,000 = 3, and past dates give negative
     * values.
     */
    public int calcularDias(String fecha) throws ParseException {
        //verificar fecha
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
        FuncionesGenerales fg=new FuncionesGenerales();

        Date fechaActual=formato.parse(fg.obtenerFecha());
        Date fechaFin = formato.parse(fecha);

        long diferencia= Objects.requireNonNull(fechaFin).getTime() -Objects.requireNonNull(fechaActual).getTime();
        long dia= 1000 * 60 * 60 * 24;
        final int difDias = (int) (diferencia/dia);

        return difDias;
    }

    /**
     * Reuses the checklist layout as a two-choice dialog, Pronóstico (forecast) and Histórico
     * (history). `requestPermissions` returns at once, so each button fetches data only if the
     * permission is already granted and a non-zero fix exists. Otherwise it shows a
     * waiting-for-GPS notice.
     */
    public void Vilab(View view) {

        androidx.appcompat.app.AlertDialog.Builder dialogo2=new androidx.appcompat.app.AlertDialog.Builder(this);
        View v3= getLayoutInflater().inflate(R.layout.menu_checklist,null);
        TextView app_agricola = v3.findViewById(R.id.titulo);
        app_agricola.setText(getResources().getString(R.string.ViLab));
        Button ingresar = v3.findViewById(R.id.ingresar);
        ingresar.setText(getResources().getText(R.string.Pronóstico));
        Button historial = v3.findViewById(R.id.historial);
        historial.setText(getResources().getText(R.string.Histórico));
        Button salir = v3.findViewById(R.id.salir);

        dialogo2.setView(v3);
        final androidx.appcompat.app.AlertDialog dialog = dialogo2.create();
        dialog.setCancelable(false);
        dialog.show();

        salir.setOnClickListener(v -> dialog.cancel());

        ingresar.setOnClickListener(view1 -> {

            dialog.cancel();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            if (checkLocationPermission()) {
                if( (latitud != 0.0) && (longitud != 0.0)){
                    progress.show();
                    ObtenerClima(latitud,longitud,true);
                }else{
                    generales.notificacion("Esperado Información GPS ",3,MenuAppSofia.this);
                }
            }
        });

        historial.setOnClickListener(view2 -> {
            dialog.cancel();

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            if (checkLocationPermission()) {
                if( (latitud != 0.0) && (longitud != 0.0)){
                    progress.show();
                    ObtenerClima(latitud,longitud,false);
                }else{
                    generales.notificacion("Esperado Información GPS ",3,MenuAppSofia.this);
                }
            }
        });

    }

    /**
     * Reports only the current grant state of fine location; it never prompts.
     */
    public boolean checkLocationPermission() {
        return checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Fetches weather data for a point with a new Volley queue, stopped after the single response.
     * Zone index 1 holds the forecast and index 0 the history. Both tables are emptied only after
     * a successful response arrives, so after a network error they keep the previous data. Both
     * outcomes end in `IngresarVilab`, which dismisses the spinner.
     */
    public void ObtenerClima(double lat, double lon,boolean estado){
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = "https://api2.vilab.cl/clima/punto/key/YOUR_VILAB_API_KEY/lat/"+lat+"/long/"+lon;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.DEPRECATED_GET_OR_POST, url, null, response -> {
            try {
                JSONArray zonas=response.getJSONArray("zonas");
                JSONArray pronosticos=zonas.getJSONObject(1).getJSONArray("pronostico");
                JSONArray historicos=zonas.getJSONObject(0).getJSONArray("historico");
                db.execSQL("delete from vilab_pronotico");
                db.execSQL("delete from vilab_historico");


                for (int i=0;historicos.length()>i;i++){
                    ContentValues valores=new ContentValues();
                    // A history entry is stored only when it has exactly seven keys, "0" to "6". A
                    // timestamp like "<day>T12:34:56.000Z" is split on "T", and the first 8
                    // characters of the time are kept, giving "<day> 12:34:56".
                    if(historicos.getJSONObject(i).length()==7) {
                        String[]fh=historicos.getJSONObject(i).getString("0").split("T");
                        valores.put("fecha", fh[0] + " " + fh[1].substring(0, 8));
                        valores.put("temperatura", historicos.getJSONObject(i).getString("1"));
                        valores.put("humedad", historicos.getJSONObject(i).getString("2"));
                        valores.put("velocidad_viento", historicos.getJSONObject(i).getString("3"));
                        valores.put("direccion_viento", historicos.getJSONObject(i).getString("4"));
                        valores.put("precipitacion", historicos.getJSONObject(i).getString("5"));
                        valores.put("radiacion_solar", historicos.getJSONObject(i).getString("6"));
                        db.insert("vilab_historico",null,valores);
                    }
                }


                for (int i=0;pronosticos.length()>i;i++){
                    ContentValues valores=new ContentValues();
                    // A forecast entry needs non-null time, temperature and humidity. Each other
                    // column falls back to "0" when its key is null; precipitation comes from key
                    // "9" and pressure from key "8".
                    if (!pronosticos.getJSONObject(i).isNull("0") && !pronosticos.getJSONObject(i).isNull("1") && !pronosticos.getJSONObject(i).isNull("2") ) {
                        String[] f = pronosticos.getJSONObject(i).getString("0").split("T");
                        valores.put("fecha", f[0] + " " + f[1].substring(0, 8));
                        valores.put("temperatura", pronosticos.getJSONObject(i).getString("1"));
                        valores.put("humedad", pronosticos.getJSONObject(i).getString("2"));
                        valores.put("velocidad_viento", !pronosticos.getJSONObject(i).isNull("3") ? pronosticos.getJSONObject(i).getString("3") : "0");
                        valores.put("direccion_viento", !pronosticos.getJSONObject(i).isNull("4") ? pronosticos.getJSONObject(i).getString("4") : "0");
                        valores.put("precipitacion", !pronosticos.getJSONObject(i).isNull("9") ? pronosticos.getJSONObject(i).getString("9") : "0");
                        valores.put("radiacion_solar", !pronosticos.getJSONObject(i).isNull("6") ? pronosticos.getJSONObject(i).getString("6") : "0");
                        valores.put("estado", !pronosticos.getJSONObject(i).isNull("7") ? pronosticos.getJSONObject(i).getString("7") : "0");
                        valores.put("p_atmosférica", !pronosticos.getJSONObject(i).isNull("8") ? pronosticos.getJSONObject(i).getString("8") : "0");
                        db.insert("vilab_pronotico", null, valores);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            queue.stop();
            IngresarVilab(estado);
        }, error -> {
            error.printStackTrace();
            queue.stop();
            IngresarVilab(estado);
        });

        queue.add(jsonObjectRequest);
    }
    /**
     * Dismisses the spinner and opens the chosen viewer only if its table has at least one row;
     * otherwise it asks the user to try again. The forecast viewer also receives the current
     * coordinates.
     */
    public void IngresarVilab(boolean estado){

        progress.cancel();
        if(estado){
            Cursor cursor=db.rawQuery("select count(*) from vilab_pronotico",null);
            if(cursor.moveToFirst()){
                int dato=cursor.getInt(0);
                if(dato>0){
                    //lanza la ventana
                    startActivity(new Intent(this, Vilab_Pronostico.class)
                            .putExtra("lat", latitud)
                            .putExtra( "lon", longitud )
                    );

                }else{
                    generales.notificacion("No información meteorología de Vilab disponible. Intente nuevamente",3,MenuAppSofia.this);
                }
            }
            cursor.close();

        }else{
            Cursor cursor=db.rawQuery("select count(*) from vilab_historico",null);
            if(cursor.moveToFirst()){
                int dato=cursor.getInt(0);
                if(dato>0){
                    //lanza la ventana
                    startActivity(new Intent(this, Vilab_Historico.class));
                }else{
                    generales.notificacion("No información meteorología de Vilab disponible. Intente nuevamente",3,MenuAppSofia.this);
                }
            }
            cursor.close();
        }

    }


    /**
     * Proration results: 1 shows a new blocking spinner, which replaces the `progress` field. 2
     * closes it and opens the sync confirmation if the menu is idle. 3 closes it, reports the
     * error, and then also continues to sync.
     */
    @Override
    public void EstadoProrrateo(int estado) {

        switch (estado){

            case 1:

                progress=new ProgressDialog(this);
                progress.setMessage("Se encontró un registro prorratear.");
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setIndeterminate(true);
                progress.setCancelable(false);
                progress.show();

                break;
            case 2:

                progress.cancel();
                if(verificar==0) {
                    SincronizarDatos();
                }

                break;

            case 3:

                progress.cancel();
                generales.notificacion(getResources().getString(R.string.Error_prorrateo),1,this);
                if(verificar==0) {
                    SincronizarDatos();
                }
                break;
        }
    }

    /**
     * The local `verificar` holds the open-job check and hides the field, which is why the busy
     * flag is set through `this.verificar`. The flag goes to 1 before the confirmation dialog so
     * the menu stays blocked while the dialog is open. "No" clears it, and "Sí" posts to the
     * server and re-arms `alerta`.
     */
    public void SincronizarDatos() {
        String verificar = verificar_sync();
        if(verificar.length()==0) {

            this.verificar = 1;
            contador = 0;
            androidx.appcompat.app.AlertDialog.Builder dialogo2 = new androidx.appcompat.app.AlertDialog.Builder(this);
            View v2 = getLayoutInflater().inflate(R.layout.opcion_sincronizar, null);
            BootstrapButton no = v2.findViewById(R.id.no);
            BootstrapButton si = v2.findViewById(R.id.si);


            dialogo2.setView(v2);
            final androidx.appcompat.app.AlertDialog dialog = dialogo2.create();
            dialog.setCancelable(false);
            dialog.show();

            no.setOnClickListener(view1 -> {
                dialog.cancel();
                this.verificar = 0;
            });

            si.setOnClickListener(view1 -> {
                dialog.cancel();
                mandarDatos();
                alerta=true;
            });


        }else if(verificar.equals("T")) {
            Toast.makeText(this, getResources().getString(R.string.debe_cerrar_Labores_antes_de_sincronizar), Toast.LENGTH_LONG).show();

        }else{
            Toast.makeText(this, getResources().getString(R.string.debe_cerrar_Cosecha_antes_de_sincronizar), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called by `GpsHelper` while tracking; it only stores the latest coordinates for the weather
     * option.
     */
    @Override
    public void onLocationChanged(Location lugar) {
        latitud=lugar.getLatitude();
        longitud=lugar.getLongitude();
    }

    /**
     * Opens the technical information screen with the password, guarded only by the busy flag.
     */
    public void lanzarInformacionTecnicos(View view) {
        if(verificar==0) {
            Intent intent = new Intent(this, MenuInformacionTecnica.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("pass", pass);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        }
    }

    /**
     * Builds a notification on channel "Appsofia". On Android O and later the channel is
     * registered on each call with the description of the current message. The `icon` resource is
     * decoded as the large image, while the small icon is the launcher icon.
     */
    public void Notificacion(String tilulo,String description, int icon) {
        NotificationManager nm = (NotificationManager) getApplicationContext().
                getSystemService(Context.NOTIFICATION_SERVICE);


        NotificationCompat.Builder n;
            n = new NotificationCompat.Builder(getApplicationContext(),"Appsofia");
        // Oreo and above versions
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel nChannel = new NotificationChannel(
                    "Appsofia", "Appsofia", importance);
            nChannel.setDescription(description);
            nChannel.setShowBadge(true);

            nm.createNotificationChannel(nChannel);
        }
        n.setAutoCancel(true)
                .setContentTitle(tilulo)
                .setTicker(tilulo)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(description)
                .setLargeIcon(
                        BitmapFactory.decodeResource(
                                getResources(),
                                icon
                        )
                )
                .setContentInfo(tilulo);

        final Notification notificacion;
        notificacion = n.build();

        // A random id from 0 to 7999 keeps most notifications from replacing each other, though
        // two calls can draw the same id.
        nm.notify(new Random().nextInt(8000), notificacion);
    }

}
