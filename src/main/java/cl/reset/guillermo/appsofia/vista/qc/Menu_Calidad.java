/*
 * An Android activity that acts as the quality-control main menu. It reads the session values from
 * the launching intent, opens the local SQLite database and sends the user to pending lists and
 * histories of several kinds of controls through small option dialogs. Synchronization is handed
 * to SyncApp, which reports back through a Handler keyed on "dato1"; the handler hides the loading
 * card, clears busy and chooses a result dialog. The busy field blocks most menu actions while a
 * sync runs. When tipo is "1", a device-code check against the server runs on open and, on
 * success, starts a full sync and stores the returned end date in the login table.
 */
package cl.reset.guillermo.appsofia.vista.qc;

import app.database.AppDatabaseHelper;
import app.database.LaborQueries;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.data.ApiEndpoints;
import app.data.CatalogItem;

import app.logging.RequestQueueManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import cl.reset.guillermo.appsofia.Login;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.controlador.general.SyncApp;
import cl.reset.guillermo.appsofia.vista.gestion.menu.DetalleErrorSincrinozacion;

import com.beardedhen.androidbootstrap.BootstrapButton;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class Menu_Calidad extends AppCompatActivity {
    /**
     * Created once in onCreate, after the handler exists, and used for every upload, full sync and
     * record count on this screen.
     */
    SyncApp syncManager;
    // Connection retries
    int  connectionFailures=0;
    /**
     * Gates the result and error dialogs. showConnectionError shows its alert only while this is
     * true and then sets it false. The "fin" message shows a dialog only while it is true. The
     * retry actions and the sync confirmation set it back to true.
     */
    boolean retryAllowed=true;
    WorkerUtils utils = new WorkerUtils();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it changes is already in place when the layout
        // is inflated.
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.menu_calidad);
        //operaciones  con la base de datos
        dbHelper = new AppDatabaseHelper(this);
        // One writable connection is kept for the life of the activity and shared by every query
        // and update below.
        database = dbHelper.getWritableDatabase();
        // If the intent has no extras, the fields keep their defaults ("" and tipo "0"), so the
        // device-code check below is skipped.
        Bundle extras=getIntent().getExtras();
        if(extras != null) {
            user = extras.getString("user");
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
            pass = extras.getString("pass");
            tipo = extras.getString("tipo");
        }
        counter = findViewById(R.id.counter);
        loadingCard = findViewById(R.id.loadingCard);
        cancelBtn= findViewById(R.id.cancelBtn);
        estado = findViewById(R.id.estado);
        version = findViewById(R.id.version);
        version.setText(fundo+"\n"+getResources().getString(R.string.version)+" 2.7.4.4");
        // Only the UI state is reset here. Nothing stops syncManager, so any messages it posts
        // afterwards are still handled by the handler below.
        cancelBtn.setOnClickListener(v -> {

            loadingCard.setVisibility(View.GONE);
            busy=0;

        });

        // The no-argument Handler binds to the looper of the thread that creates it, here the main
        // thread, so handleMessage may update views directly. Every message must carry "dato1";
        // requireNonNull throws NullPointerException for a message without it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (Objects.requireNonNull(msg.getData().getString("dato1"))){

                    case "Error":{
                        // The failure is only recorded in errorInsert. The loading card and busy
                        // are left unchanged.
                        errorInsert = 1;
                        Log.d("Registro no insertado","Error");
                        break;
                    }case "Problema conexion":{

                        // Connection problems are counted, and only every third one is shown. For
                        // example, failures 1 and 2 pass silently, while the third hides the card,
                        // clears busy, shows the alert and restarts the count at 0.
                        connectionFailures ++;
                        if(connectionFailures ==3){
                            connectionFailures = 0;
                            loadingCard.setVisibility(View.GONE);
                            busy=0;
                            showConnectionError();
                        }



                        break;
                    }case "Problema conexion 2":{

                        // This variant reports the problem at once, with no counting.
                        loadingCard.setVisibility(View.GONE);

                        busy=0;
                        showConnectionError();

                        break;
                    }case "Contador":{
                        counter.setText(msg.getData().getString("dato2"));
                        break;
                    }case "fin": { // fin sincronizacion

                        loadingCard.setVisibility(View.GONE);
                        busy = 0;
                        // At the end of a sync, a positive BD_registro offers the options dialog
                        // once and turns retryAllowed off. A later "fin" then shows nothing until
                        // a retry turns it back on. With no records left, the success dialog
                        // appears only while retryAllowed is still true.
                        if (syncManager.BD_registro() > 0 &&  retryAllowed){
                            showSyncOptionsDialog();
                            retryAllowed =false;

                        }else{
                            if(retryAllowed)
                                showSyncSuccessDialog();

                        }

                        break;
                    }case "mostrar": {

                        // Unlike "fin", this case ignores retryAllowed and leaves busy untouched;
                        // it only picks a dialog and hides the card.
                        if(syncManager.BD_registro()>0){
                            showSyncOptionsDialog();
                        }else{
                            showSyncSuccessDialog();

                        }

                        loadingCard.setVisibility(View.GONE);


                        break;
                    }

                    default:{
                        // Any other "dato1" text is treated as a status line, and "dato2", when
                        // present, updates the counter.
                        estado.setText( msg.getData().getString("dato1"));
                        if(msg.getData().getString("dato2")!= null){
                            counter.setText(msg.getData().getString("dato2"));
                        }


                    }



                }
            }
        };

        // This must come after the handler is assigned, because the handler is passed in.
        // getSerialAndActivation runs its query twice, and the activation (index 1) is passed
        // before the serial (index 0).
        syncManager = new SyncApp(this, campo, fundo, user, pass, handler, 2, getSerialAndActivation()[1], getSerialAndActivation()[0]);
        // Only sessions of type "1" validate the device code as soon as the screen opens.
        if(tipo.equals("1")){

            validateDeviceCode();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calidad, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_salir) {
            showLogoutDialog();
        } else if (id == R.id.action_sesion) {
            showSessionDialog();
        }
        // Both menu actions open a dialog, and the super call still returns the default result.
        return super.onOptionsItemSelected(item);
    }


    ConstraintLayout loadingCard;

    /**
     * The options dialog has three buttons. The one with id logout opens
     * DetalleErrorSincrinozacion. Aceptar reruns the upload with the loading card shown and busy
     * set. The third only closes the dialog.
     */
    public void showSyncOptionsDialog() {
        androidx.appcompat.app.AlertDialog.Builder errorSyncBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View errorSyncView = getLayoutInflater().inflate(R.layout.dialog_error_sync, null);

        Button cancel = errorSyncView.findViewById(R.id.CancelarDesactivacion);

        Button retry = errorSyncView.findViewById(R.id.Aceptar);

        Button logout = errorSyncView.findViewById(R.id.logout);
        errorSyncBuilder.setView(errorSyncView);

        androidx.appcompat.app.AlertDialog errorSyncDialog  = errorSyncBuilder.create();
        errorSyncDialog.show();


        logout.setOnClickListener(v -> {
            errorSyncDialog.cancel();
            Intent f=new Intent(Menu_Calidad.this,DetalleErrorSincrinozacion.class);
            startActivity(f);
        });

        retry.setOnClickListener(v -> {

            errorSyncDialog.cancel();
            busy=1;
            loadingCard.setVisibility(View.VISIBLE);
            syncManager.SincrSubida();
            // This turns result dialogs back on for the outcome of this new upload.
            retryAllowed =true;
        });

        cancel.setOnClickListener(v -> errorSyncDialog.cancel());

    }
    /**
     * The button with id cancelBtn in this layout is the confirmation. The CancelarSalida button
     * only closes the dialog.
     */
    public void showLogoutDialog() {
        androidx.appcompat.app.AlertDialog.Builder logoutBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View logoutView = getLayoutInflater().inflate(R.layout.dialog_logout, null);

        TextView title = logoutView.findViewById(R.id.tituloIndicador);
        Button disable_user = logoutView.findViewById(R.id.cancelBtn);
        title.setText(getResources().getString(R.string.salir));

        Button cancel = logoutView.findViewById(R.id.CancelarSalida);
        logoutBuilder.setView(logoutView);

        androidx.appcompat.app.AlertDialog logoutDialog = logoutBuilder.create();
        logoutDialog.show();
        cancel.setOnClickListener(v -> logoutDialog.cancel());

        disable_user.setOnClickListener(v -> {
            // A logout is ignored while a sync is busy, although the dialog still closes.
            if (busy==0) {
                // This clears activo on every active login row, not only the current user's, so
                // the next launch of Login finds no active session.
                database.execSQL("UPDATE login SET activo=" + 0 + " where activo=" + 1);
                Intent f = new Intent(Menu_Calidad.this,Login.class);



                // makeRestartActivityTask clears the current task, so pressing back from Login
                // does not return to this menu.
                f = Intent.makeRestartActivityTask(f.getComponent());
                startActivity(f);
            }

            logoutDialog.cancel();

        });
    }
    /**
     * A single Aceptar button closes the dialog; nothing else happens.
     */
    public void showSyncSuccessDialog() {

        androidx.appcompat.app.AlertDialog.Builder successSyncBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View successSyncView = getLayoutInflater().inflate(R.layout.dialog_sync_success, null);
        Button aceptar_sync_correcto = successSyncView.findViewById(R.id.Aceptar);
        successSyncBuilder.setView(successSyncView);

        androidx.appcompat.app.AlertDialog successSyncDialog = successSyncBuilder.create();
        successSyncDialog.show();
        aceptar_sync_correcto.setOnClickListener(v -> successSyncDialog.cancel());

    }

    /**
     * Sends a POST (Volley method 1) to code.php with the login, password, fundo name, serial and
     * activation code. The reply is comma-separated: status, days remaining, end date. For
     * example, "ok-conectado,30,<end date>" shows a 30-day toast, starts a full sync and stores
     * the end date. Any other status deactivates the user and returns to Login.
     */
    public void validateDeviceCode (){
        String[] seria = getSerialAndActivation();
        AppSofia.getAppConfig();
        // Send data
        String url = ApiEndpoints.httpBase+ AppSofia.getAppConfig().serverHost+"/code.php";
        StringRequest mSR=new StringRequest(1, url,
                new Response.Listener<>() {
                    @Override
                    public void onResponse(String response) {

                        // A blank body is reported as a send error, and no sync starts.
                        if(!response.isBlank()) {
                            String dato[] = new String[3];
                            // If the reply has only one field, reading dato[1] throws inside the
                            // try and the toast is skipped. dato still holds the split array, so
                            // the status check below still runs.
                            try {
                                dato = response.split(",");
                                utils.showToast("dias restante "+dato[1], 2, Menu_Calidad.this);

                            } catch (Exception e) {
                            }

                            // Only the exact status "ok-conectado" counts as accepted.
                            if (dato[0].equals("ok-conectado")) {
                                busy=1;
                                loadingCard.setVisibility(View.VISIBLE);
                                syncManager.SincrCompleto();
                                if (database != null) {

                                    // The update uses bound parameters. The stored fecha_termino
                                    // is what showSessionDialog later turns into days remaining.
                                    database.execSQL("update login set fecha_termino=? where user=? and campo=? and fundo=?", new Object[]{dato[2], String.valueOf(user), String.valueOf(campo), String.valueOf(fundo)});
                                }
                            }else{
                                utils.showToast("Codigo deshabilitado para este dispositivo",  2, Menu_Calidad.this);
                                // The activation is removed before leaving, so this device code is
                                // no longer in the login row when Login opens.
                                deactivateUser(user);
                                goToLogin();
                            }

                        }else{
                            utils.showToast("Error en enviar datos", 1, Menu_Calidad.this);

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error only shows a toast. No sync starts and busy is not
                        // changed.
                        utils.showToast("Error de conexion", 1, Menu_Calidad.this);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("login", user);
                params.put("password", pass);
                params.put("NombreCampo", fundo);
                // Both values come from the login row. They are null when getSerialAndActivation
                // found no matching row.
                params.put("serial", seria[0]);
                params.put("codigo", seria[1]);
                return params;
            }
        };
        // Sets a 60-second timeout with zero retries and a backoff multiplier of 1.0, so a slow
        // server is called only once per attempt.
        mSR.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 0, 1.0f));
        // Requests are queued against the application context, not this activity.
        RequestQueueManager.Companion.getOrCreate(AppSofia.getAppContext()).enqueue(mSR);
    }
    public void lanzarSync(View v){

        // Sync can start only when nothing is busy and RegistrosActivo returns 0. A non-zero value
        // shows the "sincronizando" message instead.
        if(busy==0){
            if (syncManager.RegistrosActivo() == 0) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                View alerta = getLayoutInflater().inflate(R.layout.dialog_confirm_sync, null);
                BootstrapButton botonCancelar = alerta.findViewById(R.id.CancelarSync);
                BootstrapButton logout = alerta.findViewById(R.id.AceptarSync);
                builder.setView(alerta);
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                // The dialog cannot be dismissed with back or an outside tap; only its two buttons
                // close it.
                dialog.setCancelable(false);
                dialog.show();
                botonCancelar.setOnClickListener(v1 -> dialog.cancel());
                logout.setOnClickListener(view -> {
                    dialog.cancel();
                    // Confirming does not sync directly. The full sync starts only if the server
                    // accepts the device code.
                    validateDeviceCode();
                    // Turned back on so the dialogs for this run's result can appear.
                    retryAllowed =true;
                });

            }else {
                utils.showToast(getString(R.string.sincronizando), 2, this);
            }

        }

    }
    /**
     * Four menu entries share the controles layout and change only its title and targets. This one
     * is the only entry whose pending and history screens also receive campo, usuario and fundo
     * along with tipo 1.
     */
    public void OpcioneControlTerreno(View v){
        if(busy==0){
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            View alerta = getLayoutInflater().inflate(R.layout.controles, null);
            Button closeTag = alerta.findViewById(R.id.CancelarDesactivacion);


            Button controlesPendientes = alerta.findViewById(R.id.controles_pendientes);
            Button controlesHistorial = alerta.findViewById(R.id.controles_historial);
            controlesPendientes.setText(getResources().getString(R.string.controles_pendientes));
            controlesHistorial.setText(getResources().getString(R.string.controles_historial));

            TextView titleTag = alerta.findViewById(R.id.tituloIndicador);
            titleTag.setText(getResources().getString(R.string.control_de_terreno));


            builder.setView(alerta);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
            closeTag.setOnClickListener(v12 -> dialog.cancel());
            controlesPendientes.setOnClickListener(v13 -> {
                dialog.cancel();
                Intent f;
                f=new Intent(Menu_Calidad.this,ListaPendienteControlTerreno.class);
                f.putExtra("tipo",1);
                f.putExtra("campo",campo);
                f.putExtra("usuario",user);
                f.putExtra("fundo",fundo);
                startActivity(f);
            });

            controlesHistorial.setOnClickListener(v14 -> {
                dialog.cancel();
                Intent f = new Intent(Menu_Calidad.this,HistorialControlTerreno.class);
                f.putExtra("tipo",1);
                f.putExtra("campo",campo);
                f.putExtra("usuario", user);
                f.putExtra("fundo", fundo);
                startActivity(f);
            });


        }
    }
    /**
     * Same dialog as the terreno entry, but its pending and history screens receive only tipo 1.
     */
    public void OpcioneFrutaComercial(View v){

        if(busy==0){
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            View alerta = getLayoutInflater().inflate(R.layout.controles, null);
            Button closeTag = alerta.findViewById(R.id.CancelarDesactivacion);


            Button controlesPendientes = alerta.findViewById(R.id.controles_pendientes);
            Button controlesHistorial = alerta.findViewById(R.id.controles_historial);
            controlesPendientes.setText(getResources().getString(R.string.controles_pendientes));
            controlesHistorial.setText(getResources().getString(R.string.controles_historial));

            TextView titleTag = alerta.findViewById(R.id.tituloIndicador);
            titleTag.setText(getResources().getString(R.string.fruta_comercial));


            builder.setView(alerta);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
            closeTag.setOnClickListener(v12 -> dialog.cancel());
            controlesPendientes.setOnClickListener(v13 -> {
                dialog.cancel();
                Intent f;
                f=new Intent(Menu_Calidad.this,ListaPendienteFrutaComercial.class);
                f.putExtra("tipo",1);
                startActivity(f);
            });

            controlesHistorial.setOnClickListener(v14 -> {
                dialog.cancel();
                Intent f = new Intent(Menu_Calidad.this,HistorialFrutaComercial.class);
                f.putExtra("tipo",1);
                startActivity(f);
            });

        }

    }
    /**
     * Same pattern for caja terminada: the title changes, and both screens get only tipo 1.
     */
    public void OpcionesCajaTerminada(View w){
        if(busy==0){
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            View alerta = getLayoutInflater().inflate(R.layout.controles, null);
            Button closeTag = alerta.findViewById(R.id.CancelarDesactivacion);


            Button controlesPendientes = alerta.findViewById(R.id.controles_pendientes);
            Button controlesHistorial = alerta.findViewById(R.id.controles_historial);
            controlesPendientes.setText(getResources().getString(R.string.controles_pendientes));
            controlesHistorial.setText(getResources().getString(R.string.controles_historial));

            TextView titleTag = alerta.findViewById(R.id.tituloIndicador);
            titleTag.setText(getResources().getString(R.string.caja_terminada));


            builder.setView(alerta);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
            closeTag.setOnClickListener(v1 -> dialog.cancel());
            controlesPendientes.setOnClickListener(v13 -> {
                dialog.cancel();
                Intent f;
                f=new Intent(Menu_Calidad.this,ListaPendienteCajaTerminada.class);
                f.putExtra("tipo",1);
                startActivity(f);
            });

            controlesHistorial.setOnClickListener(v14 -> {
                dialog.cancel();
                Intent f;
                f = new Intent(Menu_Calidad.this,HistorialCajaTerminada.class);
                f.putExtra("tipo", 1);
                startActivity(f);
            });
        }

    }
    /**
     * The pending button either resumes a reception or starts a new one. The history button opens
     * ListaRecepcion with tipo 3.
     */
    public void OpcionesRecepcion(View w){
        if(busy==0){
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            View alerta = getLayoutInflater().inflate(R.layout.controles, null);
            Button closeTag = alerta.findViewById(R.id.CancelarDesactivacion);


            Button controlesPendientes = alerta.findViewById(R.id.controles_pendientes);
            Button controlesHistorial = alerta.findViewById(R.id.controles_historial);
            controlesPendientes.setText(getResources().getString(R.string.controles_pendientes));
            controlesHistorial.setText(getResources().getString(R.string.controles_historial));

            TextView titleTag = alerta.findViewById(R.id.tituloIndicador);
            titleTag.setText(getResources().getString(R.string.muestra));


            builder.setView(alerta);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
            closeTag.setOnClickListener(v15 -> dialog.cancel());
            controlesPendientes.setOnClickListener(v16 -> {
                dialog.cancel();
                // an open reception continues; otherwise a sample type is chosen first
                Cursor c1=database.rawQuery("Select fecha,fecha_hora,guia,bins,variedad,especie,nombre_productor,tipo_muestra,estado,subido  from recepcion_cliente where estado = 1  Order by id_recepcion asc",null);
                // On a fresh cursor, moveToNext moves to the first row, so only the oldest open
                // reception, by id_recepcion, is resumed. The getter indexes follow the select
                // list. For example, index 7 is tipo_muestra and is sent as "opc", and index 8 is
                // estado.
                if(c1.moveToNext()) {
                    Intent f;
                    f = new Intent(Menu_Calidad.this, Recepcion_Muestra.class);
                    f.putExtra("opc", c1.getInt(7));
                    f.putExtra("fecha", c1.getString(0));
                    f.putExtra("guia", c1.getString(2));
                    f.putExtra("bins", c1.getString(3));
                    f.putExtra("variedad", c1.getString(4));
                    f.putExtra("especie", c1.getString(5));
                    f.putExtra("fecha_hora", c1.getString(1));
                    f.putExtra("nombre", c1.getString(6));
                    f.putExtra("tipo", 1);
                    f.putExtra("estado", c1.getInt(8));
                    f.putExtra("subido", c1.getInt(9));
                    startActivity(f);
                }else {
                    showSampleTypeDialog();
                }

                // The cursor is closed on both paths, after the next screen or the dialog has been
                // requested.
                c1.close();


            });


            controlesHistorial.setOnClickListener(v17 -> {
                dialog.cancel();

                Intent f = new Intent(Menu_Calidad.this, ListaRecepcion.class);
                f.putExtra("tipo", 3);
                startActivity(f);
            });
        }

    }
    /**
     * Session values default to empty strings and tipo to "0" when the intent omits them.
     */
    private String user="";
    private String campo="";
    private String fundo="";
    private String pass="";
    private String tipo="0";
    /**
     * busy is 1 while a sync is shown as running and 0 otherwise. It is set by the sync starters
     * and cleared by the handler cases and the cancel button. Every menu dialog checks it.
     */
    int busy=0,errorInsert=0;
    SQLiteDatabase database;

    AppDatabaseHelper dbHelper;

    TextView  estado,version;
    /**
     * Receives the "dato2" progress text from the handler.
     */
    public TextView  counter;
    Handler handler;

    BootstrapButton cancelBtn;


    /**
     * Returns {serie, activacion} from the first login row matching user, pass and fundo. Both
     * entries stay null when no row matches.
     */
    public String[] getSerialAndActivation (){
        String [] seria=new String[2];
        Cursor c1=database.rawQuery("select serie,activacion from login where user=? and pass=? and fundo=?",new String[]{String.valueOf(user), String.valueOf(pass), String.valueOf(fundo)});
        if(c1.moveToFirst()){
            seria[0]=c1.getString(0);
            seria[1]=c1.getString(1);
        }
        return seria;
    }

    /**
     * Shows the user's name, activation code, days remaining until fecha_termino and the
     * upper-cased campo name. It opens only when not busy.
     */
    public void showSessionDialog() {

        if (busy == 0) {

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_session, null);
            TextView name_user = dialogView.findViewById(R.id.NombreUsuario);
            name_user.setText(user);

            TextView activacion = dialogView.findViewById(R.id.Activacion);

            TextView dias_activos = dialogView.findViewById(R.id.DiasActivos);

            // This local view shadows the campo field. The campo name shown comes from the login
            // row, not from the intent value.
            TextView campo = dialogView.findViewById(R.id.Campo);
            if (database != null) {
                Cursor c = database.rawQuery("select  activacion,fecha_termino,campo from login where user=? and pass=? and fundo=?", new String[]{String.valueOf(user), String.valueOf(pass), String.valueOf(fundo)});
                if (c.moveToFirst()) {
                    activacion.setText(c.getString(0));

                    try {
                        // A null or malformed fecha_termino makes daysRemaining throw, and the
                        // dialog then shows "0".
                        dias_activos.setText("" + daysRemaining(c.getString(1)));
                    } catch (Exception e) {
                        dias_activos.setText("0");
                    }
                    campo.setText(new LaborQueries().getCampoName(c.getString(2)).toUpperCase());

                }

            }

             builder.setView(dialogView);
             // The dialog has no buttons and is closed with back or an outside tap.
             androidx.appcompat.app.AlertDialog errorLoginDialog = builder.create();
             errorLoginDialog.show();
         }


    }
    //llenado de muestra
    CatalogAdapter adaptador;
    /**
     * The list is reused and cleared on each call, so reopening the dialog does not duplicate
     * entries. The adapter shares this same list.
     */
    List<CatalogItem> items = new ArrayList<>();
    /**
     * Loads every sample type, sorted by name, into a list dialog. Tapping one opens
     * Recepcion_informacion_cliente with the type id as "opc". Any exception, including a database
     * error, is swallowed and no dialog appears.
     */
    public void showSampleTypeDialog(){
        try
        {

            items.clear();
            Cursor c=database.rawQuery("select id_tipo_muestra, nombre_muestra from tipo_muestra ORDER BY nombre_muestra ASC",null);
            if(c.moveToFirst()) {
                do {
                    int id = c.getInt(0);

                    String name = c.getString(1);
                    items.add(new CatalogItem(id, name));
                }while(c.moveToNext());
            }
            c.close();
            if(items.size()>0){
                adaptador = new CatalogAdapter(this, items);

                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                View alerta = getLayoutInflater().inflate(R.layout.list_2, null);

                ListView items1 = alerta.findViewById(R.id.list_02);
                TextView tig = alerta.findViewById(R.id.CancelarDesactivacion);

                items1.setAdapter(adaptador);
                builder.setView(alerta);
                final androidx.appcompat.app.AlertDialog dialog = builder.create();



                // arg2 is the tapped position, which indexes items in the same order the adapter
                // shows them.
                items1.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {

                    Intent f;
                    f=new Intent(Menu_Calidad.this,Recepcion_informacion_cliente.class);
                    f.putExtra("opc",items.get(arg2).getId());
                    startActivity(f);
                    dialog.cancel();
                });
                tig.setOnClickListener(v18 -> dialog.cancel());

                // The dialog is shown only after both listeners are attached.
                dialog.show();

            }else{
                // An empty tipo_muestra table means the catalog has not been synchronized yet, so
                // the user is told to sync.
                utils.showToast("No hay muestra. Ingresar a sincronizar para obtener muestra.", 1, this);
            }
        } catch (Exception e)
        {

        }

    }
    public void goToLogin(){
        Intent f=new Intent(Menu_Calidad.this,Login.class);
        // The task is cleared so back cannot return to this menu after leaving for Login.
        f = Intent.makeRestartActivityTask(f.getComponent());
        startActivity(f);
    }
    /**
     * The adapter uses a raw list. Each element must be a CatalogItem, because getView casts to
     * it, and each row shows only the item's name.
     */
    static class CatalogAdapter extends ArrayAdapter {
        Activity activity;
        List items;

        CatalogAdapter(Activity activity, List items) {
            super(activity, R.layout.recepcion_variedad, items);
            this.activity = activity;
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row view is inflated on every call, from recepcion_variedad_02 rather than the
            // layout passed to super.
            convertView = activity.getLayoutInflater().inflate(R.layout.recepcion_variedad_02, null);

            TextView title = convertView.findViewById(R.id.texto2);
            CatalogItem item = (CatalogItem) items.get(position);
            title.setText(item.getName());

            return convertView;
        }
    }


    /**
     * Only one connection alert is shown at a time, because retryAllowed is cleared before showing
     * it. Accept reruns the upload and turns retry back on. Cancel leaves it off, so later success
     * dialogs and connection alerts stay hidden until a retry or a new sync confirmation.
     */
    public void showConnectionError(){
        if(retryAllowed){
            retryAllowed =false;
            new AlertDialog.Builder(Menu_Calidad.this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Alerta Problema Conexion").setMessage("Verificar su conexion internet\n \u00bfIntentar nuevamente?").setPositiveButton(getResources().getString(R.string.aceptar), (dialog, which) -> {

                busy=1;
                loadingCard.setVisibility(View.VISIBLE);
                syncManager.SincrSubida();


                dialog.cancel();
                retryAllowed = true;
            }).setNegativeButton(getResources().getString(R.string.cancelar), (dialog, which) -> dialog.cancel()).show();
        }

    }


    public void deactivateUser(String usuario){
        // Concatenating Java null produces the text "activacion=null", which SQLite reads as NULL.
        // The user value is bound as a parameter.
        database.execSQL("UPDATE login SET activacion="+null+" where user=?", new Object[]{String.valueOf(usuario)});
    }
    /**
     * Returns the whole days from today (WorkerUtils.currentDate) to d, both parsed as yyyy-MM-dd.
     * For example, d ten days after today gives 10, and a past d gives a negative number. Division
     * by 86,400,000 milliseconds truncates toward zero, and a malformed d throws ParseException.
     */
    public int  daysRemaining(String d) throws ParseException {
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = f.parse(new WorkerUtils().currentDate());
        Date d2=f.parse(d);
        long elapsed = d2.getTime() - d1.getTime();
        long difference= (elapsed / (1000 * 60 * 60 * 24));
        return (int)difference;
    }
}
