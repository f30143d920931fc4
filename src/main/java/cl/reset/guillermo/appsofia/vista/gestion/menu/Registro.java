/*
 * Runs an activation-code screen that checks the code with the server and then opens a module
 * menu. onCreate copies the session values from the intent extras into fields, and every later
 * step reads them from there. Sending trims the code and reads serie from the matching local login
 * row. It then posts login, password, NombreCampo, serial and codigo to code.php. If the reply's
 * second field is nonzero, it stores the code and the end value locally and opens the menu that
 * modulo picks. If the code is busy, a dialog offers to post the same values to reemplazarCode.php
 * instead, and that reply is handled the same way.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.data.ApiEndpoints;

import app.logging.DebugLog;
import app.logging.RequestQueueManager;

import app.sync.StatusRequest;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.Login;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.asesor.Menu_Asesor;
import cl.reset.guillermo.appsofia.vista.qc.Menu_Calidad;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Registro extends AppCompatActivity {


    private EditText CampoCodigo;
    private TextView mensaje;
    private Button enviar;
    /**
     * Set only by consultarLogin from the local login row. The busy-code dialog reads it later, so
     * it must be filled before that dialog can appear.
     */
    private String serie;
    private Button btnReintentar;
    /**
     * These defaults hold only when no extras arrive. If a key is missing from the bundle,
     * getString returns null and the field becomes null.
     */
    private String user = "";
    private String campo = "";
    private String fundo = "";
    private String pass = "";
    /**
     * Picks the destination menu in irAMenu. It stays 0 when there is no bundle, and getInt
     * returns 0 for a missing key.
     */
    private int modulo;

    /**
     * Shown when code.php answers error-code-ocupado. Accepting reposts to the replace endpoint
     * with the code text read when the button is tapped, and with fundo in the campo slot.
     * Cancelling only closes the dialog.
     */
    private void mostrarDialogoOcupado() {
        new AlertDialog.Builder(Registro.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getResources().getString(R.string.toast_menu_alerta_atencion))
                .setMessage(getResources().getString(R.string.toast_crear_codigo_ocupado))

                .setPositiveButton(getResources().getString(R.string.boton_text_aceptar), (dialog, which) -> reemplazarCodigo(user, fundo, pass, serie, CampoCodigo.getText().toString()))
                .setNegativeButton(getResources().getString(R.string.boton_cancelar), (dialog, which) -> dialog.cancel()).show();
    }

    public void enviarCodigo(View v) {

        // Writing the trimmed text back means consultarLogin and the busy dialog both read the
        // trimmed code. An all-blank entry becomes empty, so nothing is sent.
        CampoCodigo.setText(CampoCodigo.getText().toString().trim());
        if (!CampoCodigo.getText().toString().equals("")) {
            consultarLogin(user, pass, fundo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper localeHelper = new LocaleHelper();
        localeHelper.applyLocale(this);
        setContentView(R.layout.activity_codigo);

        // Without a bundle the fields keep their defaults and the session is not reloaded.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = bundle.getString("user");
            campo = bundle.getString("campo");
            fundo = bundle.getString("fundo");
            pass = bundle.getString("pass");
            modulo = bundle.getInt("modulo");
            AppSofia.reloadSession("Registro - onCreate");
        }

        CampoCodigo = findViewById(R.id.CodigoActivacion);
        mensaje = findViewById(R.id.mensajecd);
        enviar = findViewById(R.id.enviarCodigo);
        btnReintentar = findViewById(R.id.butReintentar);
        // Sent once each time the screen is created, before any code is entered.
        StatusRequest.sendRequest();


    }

    /**
     * Stores the accepted code and the server's third reply field on the login row for user.
     * String.valueOf turns a null argument into the text null.
     */
    public void actualizarLogin(String user, String codigo, String fecha_fin) {
        AppDatabaseHelper admin = new AppDatabaseHelper(this);
        SQLiteDatabase db = admin.getWritableDatabase();

        db.execSQL("UPDATE login SET activacion=?,fecha_termino=? where user=?",
                new Object[]{String.valueOf(codigo), String.valueOf(fecha_fin), String.valueOf(user)});

        db.close();
    }

    /**
     * Acts as the gate before any network call. Validation starts only when a local row matches
     * user, pass and fundo. With no match nothing happens and the controls stay as they are.
     */
    public void consultarLogin(String user, String pass, String fundo) {

        AppDatabaseHelper admin = new AppDatabaseHelper(this);
        SQLiteDatabase baseDatos = admin.getWritableDatabase();
        String consulta = "select user,serie,activacion from login where user=? and pass=? and fundo=?";
        Cursor fila = baseDatos.rawQuery(consulta,
                new String[]{String.valueOf(user), String.valueOf(pass), String.valueOf(fundo)});
        String UserC = "";
        // If several rows match, only the first one supplies serie.
        if (fila.moveToFirst()) { //si hay registros
            UserC = fila.getString(0);
            serie = fila.getString(1);
        }
        fila.close(); //cerrar cursor
        if (UserC.length() > 0) { //si obtuve un registro
            // fundo goes in the second slot, which validarCodigo posts as NombreCampo. The request
            // runs asynchronously, so closing the database right after it does not affect the
            // request.
            validarCodigo(this.user, this.fundo, this.pass, serie, CampoCodigo.getText().toString());
        }
        baseDatos.close();
    }


    public void borrarLogin() {
        AppDatabaseHelper admin = new AppDatabaseHelper(this);
        SQLiteDatabase baseDatos = admin.getWritableDatabase();

        if (baseDatos != null) {

            // Deletes every row of the table, not only the current user's.
            baseDatos.execSQL("DELETE FROM LOGIN ");
            baseDatos.close();

        }
    }

    public void salir(View v) {
        borrarLogin();
        Intent logIntent = new Intent(this, Login.class);
        // makeRestartActivityTask clears the current task, so Login becomes its root and Back
        // cannot return here.
        logIntent = Intent.makeRestartActivityTask(logIntent.getComponent());
        startActivity(logIntent);
        finish();

    }

    /**
     * Used when the reply's second field is exactly "0". Accepting re-shows the four controls so
     * another code can be typed. Cancelling only closes the dialog.
     */
    public void mostrarDialogoConfirmacion() {
        new AlertDialog.Builder(Registro.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getResources().getString(R.string.toast_menu_alerta_atencion))
                .setMessage(getResources().getString(R.string.toast_codigo_ya_caduco))

                .setPositiveButton(getResources().getString(R.string.boton_text_aceptar), (dialog, which) -> {
                    enviar.setVisibility(View.VISIBLE);
                    mensaje.setVisibility(View.VISIBLE);
                    CampoCodigo.setVisibility(View.VISIBLE);
                    btnReintentar.setVisibility(View.VISIBLE);
                })
                .setNegativeButton(getResources().getString(R.string.boton_cancelar), (dialog, which) -> dialog.cancel()).show();
    }

    /**
     * Each branch passes the same session extras plus tipo "1", then finishes this screen. A
     * modulo outside 1 to 3 starts nothing, and this screen stays open.
     */
    public void irAMenu() {
        Intent satelliteDownloaderIntent;
        switch (modulo) {
            case 1:
                DebugLog.logger.log("open");
                satelliteDownloaderIntent = new Intent(Registro.this, MenuApp.class);
                satelliteDownloaderIntent.putExtra("user", user);
                satelliteDownloaderIntent.putExtra("campo", campo);
                satelliteDownloaderIntent.putExtra("fundo", fundo);
                satelliteDownloaderIntent.putExtra("pass", pass);
                satelliteDownloaderIntent.putExtra("tipo", "1");
                satelliteDownloaderIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(satelliteDownloaderIntent);
                finish();
                break;
            case 2:
                //aqui hay que invocar menu de calidad
                satelliteDownloaderIntent = new Intent(Registro.this, Menu_Calidad.class);
                satelliteDownloaderIntent.putExtra("user", user);
                satelliteDownloaderIntent.putExtra("campo", campo);
                satelliteDownloaderIntent.putExtra("fundo", fundo);
                satelliteDownloaderIntent.putExtra("pass", pass);
                satelliteDownloaderIntent.putExtra("tipo", "1");
                satelliteDownloaderIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(satelliteDownloaderIntent);
                finish();
                break;
            case 3:
                satelliteDownloaderIntent = new Intent(Registro.this, Menu_Asesor.class);
                satelliteDownloaderIntent.putExtra("user", user);
                satelliteDownloaderIntent.putExtra("campo", campo);
                satelliteDownloaderIntent.putExtra("fundo", fundo);
                satelliteDownloaderIntent.putExtra("pass", pass);
                satelliteDownloaderIntent.putExtra("tipo", "1");
                satelliteDownloaderIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(satelliteDownloaderIntent);

                finish();
                break;
        }

    }


    /**
     * Hides the controls first so no second send can start while the first waits. It then posts to
     * code.php and acts on the comma-separated reply.
     */
    public void validarCodigo(final String user, final String campo, final String pass, final String serial, final String codigo) {

        enviar.setVisibility(View.INVISIBLE);
        mensaje.setVisibility(View.INVISIBLE);
        CampoCodigo.setVisibility(View.INVISIBLE);
        btnReintentar.setVisibility(View.INVISIBLE);
        String SERVER = ApiEndpoints.httpBase + new ApiEndpoints().serverHost;
        String url = SERVER + "/code.php";

        Request<String> stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        // Only matters if split itself fails. Normally split replaces this array,
                        // so later indexing is limited by how many fields the reply has.
                        String[] resultado = new String[3];
                        try {
                            // For example, the reply ok-conectado,15,X gives the flag
                            // ok-conectado, a toast showing 15, and X stored as fecha_termino. The
                            // toast appears for any reply with two or more fields, whatever the
                            // flag.
                            resultado = response.split(",");
                            new WorkerUtils().showToast(getResources().getString(R.string.toast_codigo_por_caducar) + " " + resultado[1], 2, Registro.this);
                        } catch (Exception ignored) {

                        }
                        String flag = resultado[0];

                        if (flag.equals("ok-conectado")) {
                            // A one-field ok-conectado reply throws here and falls to the outer
                            // catch, which re-shows the controls.
                            if (!resultado[1].equals("0")) {
                                actualizarLogin(Registro.this.user, codigo, resultado[2]);
                                irAMenu();
                            } else {
                                mostrarDialogoConfirmacion();
                            }
                        }

                        // The dialog opens, and the block below re-shows the controls behind it.
                        if (flag.equals("error-code-ocupado")) {

                            mostrarDialogoOcupado();
                        }

                        // Any flag except ok-conectado, including unknown ones, brings the input
                        // back for another attempt.
                        if (!flag.equals("ok-conectado")) {
                            enviar.setVisibility(View.VISIBLE);
                            mensaje.setVisibility(View.VISIBLE);
                            CampoCodigo.setVisibility(View.VISIBLE);
                            btnReintentar.setVisibility(View.VISIBLE);
                        }
                        if (flag.equals("E=73")) {
                            new WorkerUtils().showToast("El código ingresado no es válido.", 1, Registro.this);
                        }
                    } catch (Exception e) {

                        enviar.setVisibility(View.VISIBLE);
                        mensaje.setVisibility(View.VISIBLE);
                        CampoCodigo.setVisibility(View.VISIBLE);
                        btnReintentar.setVisibility(View.VISIBLE);
                    }
                },
                error -> {

                    new WorkerUtils().showToast("Error al intentar conectarse", 1, Registro.this);
                    enviar.setVisibility(View.VISIBLE);
                    mensaje.setVisibility(View.VISIBLE);
                    CampoCodigo.setVisibility(View.VISIBLE);
                    btnReintentar.setVisibility(View.VISIBLE);
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parametros = new HashMap<>();
                parametros.put("login", user);
                parametros.put("password", pass);
                parametros.put("NombreCampo", campo);
                parametros.put("serial", serial);
                parametros.put("codigo", codigo);

                return parametros;
            }

        };


        // Allows one attempt with a 60000 ms timeout: zero retries and a backoff multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 0, 1f));
        RequestQueueManager.Companion.getOrCreate(this).enqueue(stringRequest);

    }

    /**
     * Uses the same request shape and reply parsing as validarCodigo, but against
     * reemplazarCode.php. Success is flagged ok-update-serial, and any other flag only re-shows
     * the controls.
     */
    public void reemplazarCodigo(final String user, final String campo, final String pass, final String serial, final String codigo) {

        String SERVER = ApiEndpoints.httpBase + new ApiEndpoints().serverHost;


        String url = SERVER + "/reemplazarCode.php";
        enviar.setVisibility(View.INVISIBLE);
        mensaje.setVisibility(View.INVISIBLE);
        CampoCodigo.setVisibility(View.INVISIBLE);
        btnReintentar.setVisibility(View.INVISIBLE);
        //limpia codigo de activacion
        CampoCodigo.setText("");

        Request<String> stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {

                        String[] resultado = new String[3];
                        try {
                            // As in validarCodigo, the toast shows the second field for any reply
                            // with two or more fields. A one-field reply keeps its split result
                            // after the swallowed exception.
                            resultado = response.split(",");
                            new WorkerUtils().showToast(getResources().getString(R.string.toast_codigo_por_caducar) + " " + resultado[1], 2, Registro.this);
                        } catch (Exception ignored) {

                        }

                        String flag = resultado[0];

                        if (flag.equals("ok-update-serial")) {
                            // "0" here opens the same accept/cancel dialog as in validarCodigo,
                            // and a nonzero value saves the code and opens the menu.
                            if (!resultado[1].equals("0")) {
                                actualizarLogin(Registro.this.user, codigo, resultado[2]);
                                irAMenu();
                            } else {
                                mostrarDialogoConfirmacion();
                            }
                        } else {

                            enviar.setVisibility(View.VISIBLE);
                            mensaje.setVisibility(View.VISIBLE);
                            CampoCodigo.setVisibility(View.VISIBLE);
                            btnReintentar.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {

                    }
                },
                error -> {

                    new WorkerUtils().showToast("Error al intentar conectarse", 1, Registro.this);
                    enviar.setVisibility(View.VISIBLE);
                    mensaje.setVisibility(View.VISIBLE);
                    CampoCodigo.setVisibility(View.VISIBLE);
                    btnReintentar.setVisibility(View.VISIBLE);
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parametros = new HashMap<>();
                parametros.put("login", user);
                parametros.put("password", pass);
                parametros.put("NombreCampo", campo);
                parametros.put("serial", serial);
                parametros.put("codigo", codigo);
                return parametros;
            }

        };
        // One attempt with a 60-second timeout and no retries, the same as validarCodigo.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 0, 1f));

        // Queued through the application context, whereas validarCodigo uses the activity.
        RequestQueueManager.Companion.getOrCreate(AppSofia.getAppContext()).enqueue(stringRequest);

    }

}
