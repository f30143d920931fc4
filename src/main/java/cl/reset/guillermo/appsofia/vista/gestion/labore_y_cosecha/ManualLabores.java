/*
 * Records, in the local SQLite database, how much each worker produced on one job, keyed by the
 * fecha_hora value held in fecha plus the session's campo and user. A worker is chosen by typing a
 * RUT, picking from the worker list or reading an NFC tag, and cargarTrabajador then shows any
 * totals already saved. guardar validates the form and either adds the new quantity to the
 * worker's trabajadores_en_labor row or inserts one, writing a log_app line each time, with the
 * day value derived from the job's rate array rango. Jobs that use hours finish insertion in
 * onTimeSelected after a time picker, and GPS control records tracking points as the device moves.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.LocaleHelper;
import app.database.TextToSpeechManager;
import app.database.WorkerUtils;

import app.data.CatalogItem;
import app.data.ClockTime;
import app.data.RegistroRecord;
import app.data.WorkMode;

import geo.DistanciaUtil;

import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;

import app.nfc.NfcTagHandler;

import app.sofia.data.LookupQueries;

import app.ui.binding.FormBinding4;

import app.logging.DebugLog;

import app.util2.NumberParsingKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Acts as the listener for four callbacks: job choice and time choice from WorkerUtils, location
 * fixes from GpsHelper and tag reads from NfcTagHandler.
 */
public final class ManualLabores extends AppCompatActivity implements WorkerUtils.JobListener, GpsHelper.LocationListener2, WorkerUtils.TimeListener, NfcTagHandler.TagDataListener {
    /**
     * Created on first use through getGenerales and shared by most helpers below; some steps build
     * a separate WorkerUtils instead.
     */
    private final Lazy generales = LazyKt.lazy(() -> new WorkerUtils(ManualLabores.this, true));
    private MenuItem menuToggleItem;
    /**
     * Only tipoModulo has an initializer; prorrateo and trato start at 0. tipoModulo 1 selects
     * harvest, meaning WorkType.Cosecha for tracking, the harvest menu title and tipo "C"; any
     * other value selects labores. onCreate overwrites all three from the intent extras, where a
     * missing int reads as 0.
     */
    private  int prorrateo,trato,tipoModulo = 1;
    /**
     * Key of the current job: every query and insert filters fecha_hora by it, so it must be set
     * before rates, categories or worker rows are read. onTimeSelected uses the part before the
     * first "_" as the date.
     */
    private String fecha = "";
    /**
     * Either "C" or "T", set in onCreateOptionsMenu from tipoModulo and passed to the job lookup
     * and the job selector.
     */
    private   String tipo = "C";
    /**
     * minIndex and maxIndex come from loadTimeConfig in onCreate and bound the countdown that
     * blocks a second read of the same tag.
     */
    private int minIndex;
    private int maxIndex;
    /**
     * Adapter built by cargarClasificaciones; it is replaced, not cleared, each time the
     * categories are reloaded.
     */
    private    ArrayAdapter adapter;
    /**
     * Comma-separated cuartel ids, turned into names only when prorrateo is 1.
     */
    private  String listaCuarteles = "";
    /**
     * latitud and longitud hold the last recorded tracking point, and either being 0.0 means no
     * point yet; distancia keeps the last measured move; cantMax is the per-entry quantity limit.
     */
    private double cantMax,distancia,latitud,longitud;
    /**
     * Replaced with a typed ControlRastreo when GPS control is on; the default instance only
     * serves to load configUsuario.
     */
    private ControlRastreo control = new ControlRastreo();
    /**
     * Holds defaults until onCreate loads the user's settings; the lifecycle methods read
     * isControlGps from it.
     */
    private TrackerOptions configUsuario = new TrackerOptions();
    /**
     * Interval started by the last location-change record; while siguienteIngreso2 reports it
     * active, further moves are not recorded.
     */
    private ClockTime ingreso = new ClockTime(0, 0, "", false);
    private final Lazy gpsManager = LazyKt.lazy(() -> new GpsHelper(ManualLabores.this));
    /**
     * Bell played on each accepted tag; onDestroy releases it only if it was ever created.
     */
    private final Lazy nfcSonido = LazyKt.lazy(() -> MediaPlayer.create(ManualLabores.this, R.raw.campana));
    /**
     * toggled is flipped by the menu toggle and passed to the speech call; hideTotal keeps
     * infoText28 from showing day values.
     */
    private boolean usesHilera, usesHora, toggled, hasCantMax, hideTotal;
    /**
     * tipoLabor is the category 1, 2 or 3 chosen in the spinner and selects which cant/precio
     * column pair is written; tratoExtra is stored as tipo_trato_trabajador.
     */
    private  int tipoLabor = 1, tratoExtra = 1;
    /**
     * Both hours go into each log_app line; horaInicio is the current date-time at save,
     * horaTermino comes from the time picker or lastEndTime.
     */
    private  String horaTermino = "",horaInicio = "";
    /**
     * Rate data of the job: indices 0 to 4 are range limits, 5 to 9 the matching values shown
     * beside them, and index 10 the rate type that decides how valorDia is computed and which
     * controls onCreate shows.
     */
    private double[] rango = new double[11];
    /**
     * Speaks the loaded worker's name; shut down in onDestroy only if it was created.
     */
    private final Lazy registroManager = LazyKt.lazy(() -> new TextToSpeechManager(ManualLabores.this));
    /**
     * NFC dispatch is enabled in onResume, disabled in onPause, and new intents are handed to it
     * in onNewIntent.
     */
    private final Lazy nfcManager = LazyKt.lazy(() -> new NfcTagHandler(ManualLabores.this));
    /**
     * Inflated on first access; onCreate sets its root as the content view, so later calls reuse
     * the same views.
     */
    private final Lazy binding = LazyKt.lazy(() -> FormBinding4.inflate(ManualLabores.this.getLayoutInflater()));

    /**
     * workerRut normalizes typed or scanned RUT text before lookups; isContractor lets guardar
     * skip the jornada check.
     */
    private  LookupQueries rutHelper = new LookupQueries();
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. On RESULT_OK it copies the "valor2" extra from the worker list
     * into codeInput and loads that worker; a cancelled result or missing extras leave the form as
     * it was.
     */
    private  ActivityResultLauncher<Intent> trabajadorLauncher =   registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle !=null)   {
                        getBinding().codeInput.setText(bundle.getString("valor2"));
                        cargarTrabajador(getBinding().codeInput.getText().toString());
                    }
                }
            }
        });


    public final FormBinding4 getBinding() {
        return (FormBinding4) binding.getValue();
    }
    /**
     * Returns the saved valor_dia of this worker on the current job, campo and user, or "0" when
     * the database is absent or no row matches.
     */
    private String getValorDia(String rut){
        String valor = "0";
        if (AppSofia.getWritableDb() != null) {
            Cursor c =  AppSofia.getWritableDb().rawQuery("select valor_dia from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ", new String[]{rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            if (c.moveToFirst()) {
                valor = c.getString(0);
            }
            c.close();
        }
        return valor;
    }

    /**
     * On leaving the RUT field, trims the text and loads the worker; an empty field is ignored by
     * cargarTrabajador.
     */
    private static final void trimRutOnFocus(ManualLabores manualLabores, View view, boolean hasFocus) {
        if (!hasFocus) {
            manualLabores.getBinding().codeInput.setText(manualLabores.getBinding().codeInput.getText().toString().trim());
            manualLabores.cargarTrabajador(manualLabores.getBinding().codeInput.getText().toString());
    }}

    /**
     * Treats "0" in the hours field as a placeholder: it is cleared when the field gains focus and
     * restored when the field loses focus empty, so the field never stays blank after editing.
     */
    private static final void handleHorasFocus(ManualLabores manualLabores, View view, boolean hasFocus) {
        if (hasFocus) {
            if (manualLabores.getBinding().amountInput.getText().toString().equals("0")) {
                manualLabores.getBinding().amountInput.setText( "");
            }}
        else if (manualLabores.getBinding().amountInput.getText().toString().equals("")) {
                manualLabores.getBinding().amountInput.setText( "0");
                }}

    /**
     * Uses a fresh player per call that releases itself when playback ends; any failure, such as
     * create returning null, is swallowed so saving is never interrupted by sound.
     */
    private void playSound() {
        try {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.feliz);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing before the menu exists, so toggled cannot change until onCreateOptionsMenu has
     * stored the item.
     */
    private void toggleIcon() {
        MenuItem item = menuToggleItem;
        if (item != null) {
            if (toggled) {
                toggled = false;
                item.setIcon(R.drawable.icono_audio);
            } else {
                toggled = true;
                item.setIcon(R.drawable.icono_audio_desactivado);
            }}}

    private static final void cancelDialog(AlertDialog dialog, View view) {
        dialog.cancel();

    }
    /**
     * cerrarRegistros already calls finish, and the dialog is cancelled afterwards.
     */
    private static final void confirmDialog(ManualLabores manualLabores, AlertDialog dialog, View view) {
        manualLabores.cerrarRegistros();
        dialog.cancel();
    }
    /**
     * Switching job reloads the job's rates, resets the shown rate to option 1, recomputes the max
     * check and reloads the categories. When GPS control is on, tracking restarts with the type of tipoModulo, as in
     * onCreate.
     */
    @Override
    public void onJobSelected(RegistroRecord registro) {
        getBinding().infoText25.setText(registro.getFecha());
        getBinding().infoText24.setText(registro.getCuartel());
        getBinding().infoText26.setText(registro.getLabor());
        getBinding().infoText36.setText(registro.getComentario().toString());
        // Assigned first because getJobRates, setValorTrato and cargarClasificaciones all query by
        // fecha.
        this.fecha = registro.getFecha();
        this.rango = new WorkerUtils().getJobRates(this.fecha, AppSofia.getSession().getCampo(), this);
        setValorTrato("1");
        this.usesHora = registro.getUsaHora() == 1;
        // Stores cantMax and derives the flag in one step; a value of 0 or less turns off the
        // limit in validarCantidad.
        this.hasCantMax = (this.cantMax = registro.getCantMax()) > 0.0;
        this.cargarClasificaciones();
        if (this.configUsuario.isControlGps()) {
            this.control = new ControlRastreo(this.tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores, this.fecha, this.configUsuario.getTimeGpsOption(), this.configUsuario.getGpsTime(), this);
        }
        this.usesHilera = registro.getOrden() == 1;
        getBinding().hileras.setVisibility(this.usesHilera ? View.VISIBLE : View.GONE);
        if (this.usesHilera) {
            // Rows for hileras are loaded only when the new job uses them.
            getBinding().hileras.loadHileras(registro.getFecha(), AppSofia.getWritableDb());
        }
    }

    /**
     * Returns valor_trato followed by valor_cat1 to valor_cat6 of the current job, all "0" when no
     * job row matches. When the database is absent the array is returned with seven null entries.
     */
    public final String[] getValoresTrato() {
        String[] valores = new String[7];
        String valorTrato;
        String valorCat1;
        String valorCat2;
        String valorCat3;
        String valorCat4;
        String valorCat5;
        String valorCat6;
        if (AppSofia.getWritableDb()!= null) {
            Cursor c =AppSofia.getWritableDb().rawQuery("select valor_trato,valor_cat1,valor_cat2,valor_cat3,valor_cat4,valor_cat5,valor_cat6 from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{fecha, AppSofia.getSession().getCampo()});
            if (c.moveToFirst()) {
                valorTrato = c.getString(0);
                valorCat1 = c.getString(1);
                valorCat2 = c.getString(2);
                valorCat3 = c.getString(3);
                valorCat4 = c.getString(4);
                valorCat5 = c.getString(5);
                valorCat6 = c.getString(6);
            }
            else {
                valorTrato ="0";
                valorCat1 ="0";
                valorCat2 ="0";
                valorCat3 ="0";
                valorCat4 ="0";
                valorCat5 ="0";
                valorCat6 ="0";
                }
            c.close();
            valores[0] = valorTrato;
            valores[1] = valorCat1;
            valores[2] = valorCat2;
            valores[3] = valorCat3;
            valores[4] = valorCat4;
            valores[5] = valorCat5;
            valores[6] = valorCat6;
        }
        return valores;}

    /**
     * Option "1" shows valor_trato (index 0) and options "2" to "6" show indices 2 to 6, so
     * valor_cat1 at index 1 is never shown. A null or any other option leaves infoText30
     * unchanged.
     */
    public final void setValorTrato(String valor) {
        String[] valores = getValoresTrato();
        if (valor != null)
            switch (valor) {
                case "1":
                    getBinding().infoText30.setText( valores[0]);
                    break;
                case "2":
                    getBinding().infoText30.setText( valores[2]);
                    break;
                case "3":
                    getBinding().infoText30.setText( valores[3]);
                    break;
                case "4":
                    getBinding().infoText30.setText( valores[4]);
                    break;
                case "5":
                    getBinding().infoText30.setText( valores[5]);
                    break;
                case "6":
                    getBinding().infoText30.setText( valores[6]);
                    break;
            }}
    /**
     * Opens the worker list with "opc" 2; the chosen worker arrives through trabajadorLauncher.
     */
    public final void BuscarTrabajador(View v){
        Intent intent = new Intent(this, ListaDeTrabajadores.class);
        intent.putExtra("opc",2);
        trabajadorLauncher.launch(intent);}
    /**
     * Looks up each non-empty id separately and joins the names found with " - ", keeping a
     * trailing separator; ids without a row are skipped. For "3,,7" with both ids found the result
     * is "name3 - name7 - ", and without a database it is "".
     */
    public final String getNombreCuarteles(String cuarteles) {
        StringBuilder valor = new StringBuilder();
        String[] elementos = cuarteles.split(",");
        if (AppSofia.getWritableDb()!= null) {
            for (String elemento : elementos) {
                if (!elemento.equals("")) {
                    Cursor c = AppSofia.getWritableDb().rawQuery("select nombre_cuartel  from cuarteles where id_cuartel= ?", new String[]{elemento});
                    if (c.moveToFirst()) {
                        valor.append(c.getString(0));
                        valor.append(" - ");
                    }
                    c.close();
                }
            }

        }
        return valor.toString();
    }

    /**
     * Rounds the quantity to two decimals half-up, so "3.456" is stored as 3.46, and takes the
     * rate from the text shown in infoText30. Inserts one trabajadores_en_labor row and one
     * log_app line for the current category; any tipoLabor outside 1 to 3 writes nothing but still
     * shows the message and clears the fields.
     */
    public final void insertarTrabajador(String cantidad, String rut,  String jornada) {
        double rendimiento = new BigDecimal(NumberParsingKt.parseDoubleOrDefault$default(cantidad, 0.0, 1, null)).setScale(2, RoundingMode.HALF_UP).doubleValue();
        String valorTratoStr = getBinding().infoText30.getText().toString();
        double valorTrato = NumberParsingKt.parseDoubleOrDefault$default(valorTratoStr, 0.0, 1, null);
        // Rate type 1 values the whole quantity through computeTotalValue, type 4 through
        // computeRate, and any other type multiplies rate by quantity. With type 2, rate 500 and
        // quantity 3.46, valorDia is 1730.
        double tipoRango = rango[10];
        double valorDia;
        if (tipoRango == 1.0) {
            valorDia = getGenerales().computeTotalValue(rendimiento, this.rango).doubleValue();
        } else {
            Number v;
            if (tipoRango == 4.0) {
                v = getGenerales().computeRate(rendimiento, this.rango);
            } else {
                v = valorTrato * rendimiento;
            }
            valorDia = v.doubleValue();
        }
        // With hours enabled the start is stamped now; horaTermino was already set by
        // onTimeSelected.
        if (this.usesHora) {
            this.horaInicio = getGenerales().currentDateTime();
        }
        // Category 1 fills cant1 and precio1 with the quantity and day value and zeroes the other
        // two pairs; categories 2 and 3 below fill their own pair the same way. actualizar is '1'
        // and horas_extras comes from the hours field.
        if (this.tipoLabor == 1) {
            String fechaHora = this.fecha;
            String user = AppSofia.getSession().getUser();
            String campo = AppSofia.getSession().getCampo();
            AppSofia.getWritableDb().execSQL("INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,jornada,tipo_trato_trabajador,horas_extras, valor_trato)values(?,?,?,?,?, 0 , 0 , 0 , 0 ,?,?,?,'1',0,?,?,?, ?)",
                    new Object[]{rut, rendimiento, valorDia, rendimiento, valorDia, fechaHora, user, campo, jornada, this.tratoExtra, NumberParsingKt.getDoubleOrDefault$default(getBinding().amountInput, 0.0, 1, null), valorTratoStr});
            // The log line repeats quantity and value in the same pair, adding the current date
            // and time, the category number, both hours, jornada and the hilera text.
            AppSofia.getWritableDb().execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,?,?, ?)",
                    new Object[]{rut, rendimiento, valorDia, rendimiento, valorDia, this.fecha, AppSofia.getSession().getUser(), AppSofia.getSession().getCampo(), getGenerales().currentDate(), getGenerales().currentTimeMillis(), this.tipoLabor, this.horaTermino, this.horaInicio, jornada, String.valueOf(getBinding().hileras.getText()), valorTratoStr});
        }

        if (this.tipoLabor == 2) {
            String fechaHora = this.fecha;
            String user = AppSofia.getSession().getUser();
            String campo = AppSofia.getSession().getCampo();
            AppSofia.getWritableDb().execSQL("INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,jornada,tipo_trato_trabajador,horas_extras, valor_trato)values(?,?,?,0,0,?,?,0,0,?,?,?,'1',0,?,?,?, ?)",
                    new Object[]{rut, rendimiento, valorDia, rendimiento, valorDia, fechaHora, user, campo, jornada, this.tratoExtra, NumberParsingKt.getDoubleOrDefault$default(getBinding().amountInput, 0.0, 1, null), valorTratoStr});
            AppSofia.getWritableDb().execSQL("INSERT INTO log_app (trabajador, rendimiento, valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,?,?, ?)",
                    new Object[]{rut, rendimiento, valorDia, rendimiento, valorDia, this.fecha, AppSofia.getSession().getUser(), AppSofia.getSession().getCampo(), getGenerales().currentDate(), getGenerales().currentTimeMillis(), this.tipoLabor, this.horaTermino, this.horaInicio, jornada, String.valueOf(getBinding().hileras.getText()), valorTratoStr});
        }

        if (this.tipoLabor == 3) {
            SQLiteDatabase database = AppSofia.getWritableDb();
            String fechaHora = this.fecha;
            String user = AppSofia.getSession().getUser();
            String campo = AppSofia.getSession().getCampo();
            database.execSQL("INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,jornada,tipo_trato_trabajador,horas_extras, valor_trato)values(?,?,?,0,0,0,0,?,?,?,?,?,'1',0,?,?,?, ?)",
                    new Object[]{rut, rendimiento, valorDia, rendimiento, valorDia, fechaHora, user, campo, jornada, this.tratoExtra, NumberParsingKt.getDoubleOrDefault$default(getBinding().amountInput, 0.0, 1, null), valorTratoStr});
            AppSofia.getWritableDb().execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,?,?, ?)",
                    new Object[]{rut, rendimiento, valorDia, rendimiento, valorDia, this.fecha, AppSofia.getSession().getUser(), AppSofia.getSession().getCampo(), getGenerales().currentDate(), getGenerales().currentTimeMillis(), this.tipoLabor, this.horaTermino, this.horaInicio, jornada, String.valueOf(getBinding().hileras.getText()), valorTratoStr});
        }

        // Shows the RUT and worker name as confirmation, then clears quantity and hilera for the
        // next entry.
        getGenerales().showTwoLineMessage(rut, getBinding().infoText29.getText().toString());
        getBinding().nameInput.setText( "");
        getBinding().hileras.setText( "");
    }

    /**
     * Returns jornada, valor_trato and horas_extras of the worker's row on this job as a
     * CatalogItem with id 0, each "0" when no row exists; cargarTrabajador uses the jornada and
     * hours.
     */
    public final CatalogItem getDatosLabor(String rut) {
        Cursor c =  AppSofia.getWritableDb().rawQuery("select jornada,valor_trato,horas_extras from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ", new String[]{rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
        String cs;
        String vt;
        String he;
        if (c.moveToFirst()) {

                cs = c.getString(0);
                vt = c.getString(1);
                he = c.getString(2);
        }
            else {
                cs = "0";
                vt = "0";
                he = "0";
            }
        c.close();

        return new CatalogItem(0, cs, vt, he);
    }
    /**
     * Returns the worker's accumulated quantity on this job, or "0"; actualizarRegistro adds the
     * new entry to it.
     */
    public final String getRendimiento(String rut) {
        String valor = "0";
        if (AppSofia.getWritableDb() != null) {
            Cursor c =  AppSofia.getWritableDb().rawQuery("select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ", new String[]{rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            if (c.moveToFirst()) {
                valor = c.getString(0);
            }
            c.close();
        }
        return valor;
    }

    /**
     * An empty RUT does nothing. The input is normalized and matched with LIKE within the campo;
     * on a match the stored RUT and full name replace the input, and the form shows either the
     * saved totals or the defaults of jornada "1" and hours "0". The name is then spoken.
     */
    public final void cargarTrabajador(String rut) {
        if (rut.length() > 0) {
            getBinding().codeInput.setText(rutHelper.workerRut(rut));
            rut = getBinding().codeInput.getText().toString();
            Cursor c = AppSofia.getWritableDb().rawQuery("select nombre,apellido_paterno,apellido_materno,rut from trabajador where rut LIKE ? and campo=?", new String[]{rut, AppSofia.getSession().getCampo()});
            if (c.moveToFirst()) {
                getBinding().codeInput.setText(c.getString(3));
                getBinding().infoText29.setText(c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
                // The row check uses the RUT as stored in the trabajador table, while the totals
                // below query with the normalized input.
                if (trabajadorEnLabor(getBinding().codeInput.getText().toString())) {
                    getBinding().infoText27.setText(getRendimiento(rut));
                    if(!hideTotal) getBinding().infoText28.setText( getValorDia(rut));
                    CatalogItem datos = getDatosLabor(rut);
                    getBinding().notesInput.setText(datos.getJornada());
                    getBinding().amountInput.setText(datos.getHorasExtras());
                } else {
                    getBinding().infoText27.setText( "0");
                    if(!hideTotal) getBinding().infoText28.setText( "0");
                    getBinding().nameInput.setText( "");
                    getBinding().notesInput.setText("1");
                    getBinding().amountInput.setText( "0");
                }
                getRegistroManager().speak(getBinding().infoText29.getText().toString(), toggled);
            } else {
                // Unknown RUTs show the not-in-database text and zeroed fields, and nothing is
                // spoken.
                getBinding().infoText29.setText( getResources().getString(R.string.text_notrabinbd));
                getBinding().infoText27.setText( "0");
                if(!hideTotal) getBinding().infoText28.setText( "0");
                getBinding().amountInput.setText( "0");
                getBinding().nameInput.setText( "");
            }
            c.close();
        }}

    public final void setTipoLabor(int opc){
        tipoLabor = opc;
    }

    /**
     * Always offers Regular, adds Repaso only when valor_cat2 of the job is non-zero, then adds
     * Todas; valor_cat3 is read but not checked. With valor_cat2 at 0 the list is Regular and
     * Todas, and choosing Todas gives category 3.
     */
    public final void cargarClasificaciones() {
        ArrayAdapter clasificaciones = new ArrayAdapter(this, R.layout.spinner_item);
        adapter = clasificaciones;
        clasificaciones.add(getResources().getString(R.string.text_regular));
        int[] cats = new int[2];

        if (AppSofia.getWritableDb()!= null) {
            Cursor c =  AppSofia.getWritableDb().rawQuery("select valor_cat2,valor_cat3 from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{fecha, AppSofia.getSession().getCampo()});
            if (c.moveToFirst()) {
                cats[0] = c.getInt(0);
                cats[1] = c.getInt(1);
            }
            if (cats[0] !=0){
                clasificaciones.add(getResources().getString(R.string.text_repaso));
            }
            clasificaciones.add(getResources().getString(R.string.text_todas));
            c.close();
        }
        getBinding().categorySpinner.setAdapter(adapter);

    }

    /**
     * Parses the quantity field directly, relying on guardar having checked it is a positive
     * number first. With cantMax 50, an entry of 60 fails and 50 passes.
     */
    public final boolean validarCantidad() {
       if (hasCantMax) {
            double cant = Double.parseDouble(getBinding().nameInput.getText().toString());
            return cant <= cantMax;
        } else {
            return true;
        }
    }
    @Override
    public void onLocationChanged(Location ubicacion) {
        // The first fix only stores the reference point, and records a NuevoRegistro point when a
        // start record already exists for the tracking session.
        if (latitud == 0.0 || longitud == 0.0){
            latitud = ubicacion.getLatitude();
            longitud = ubicacion.getLongitude();
            if (control.existeRegistroInicio(AppSofia.getWritableDb())) {
                control.registrarPunto(new LatLng(latitud, longitud), getGenerales().currentTime(), getGenerales().currentDate(), AccionRegistro.NuevoRegistro.getCode(),this,true);
        }

        }
        else{
        // Distance is measured from the last recorded point, not the previous fix, so small moves
        // add up until they reach the configured distance.
        distancia = DistanciaUtil.distanceBetween(new LatLng( latitud,  longitud), new LatLng(ubicacion.getLatitude(), ubicacion.getLongitude()));
        // With a configured distance of 50, a move of 30 records nothing; a move of 60 records a
        // CambioUbicacion point, moves the reference and starts a new interval, unless the
        // previous interval is still active.
        if ( distancia >= configUsuario.getDistance()
                && !control.siguienteIngreso2(ingreso).isActive()) {
            latitud = ubicacion.getLatitude();
            longitud = ubicacion.getLongitude();
            control.registrarPunto(new LatLng(latitud, longitud),new WorkerUtils().currentTime(),new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCode(),this,true);
            ingreso = control.siguienteIngreso(this,AccionRegistro.CambioUbicacion);}}}


    @Override
    public void onTimeSelected(String hora) {
        // horaTermino joins the date part of fecha with the picked time: for fecha "A_B" and hora
        // "H" it becomes "A H".
        String[] partes = fecha.isEmpty() ? new String[0] : fecha.split("_");
        horaTermino = partes[0] + " " + hora;

        // Finishes the hours path of guardar: the worker is inserted only if the RUT exists, using
        // the form values still in place when the picker closed.
        if (existeTrabajador(getBinding().codeInput.getText().toString())) {
            insertarTrabajador(getBinding().nameInput.getText().toString(), getBinding().codeInput.getText().toString(), getBinding().notesInput.getText().toString());
            getBinding().codeInput.setText( "");
            getBinding().infoText27.setText( "0");
            if (!hideTotal) getBinding().infoText28.setText( "0");
            getBinding().nameInput.setText( "");
            getBinding().infoText29.setText( "");
            playSound();
        } else {
            getGenerales().showToast(getResources().getString(R.string.text_notra), 3,this);
        }
    }

    @Override
    public void onTagData(String[] v, String valor) {
        // The tag must yield at least two fields, and the first is used as the RUT.
        if (v.length >= 2) {
            // The countdown blocks a repeated read of the same worker; while it is active only the
            // remaining time is shown.
            ClockTime countdown = getGenerales().computeCountdown(v[0],fecha,AppSofia.getWritableDb(),minIndex,maxIndex);
            if (!countdown.isActive()) {
                if (existeTrabajador(v[0])) {
                    cargarTrabajador(v[0]);
                    getNfcSonido().start();
                } else {
                    // A tag for an unknown worker first creates that worker from the raw tag
                    // value, then loads it like a known one.
                    getGenerales().createWorker(valor, AppSofia.getWritableDb(), AppSofia.getSession().getUser(), AppSofia.getSession().getCampo(), AppSofia.getSession().getFundo(),this, "MANUAL LABORES");
                    cargarTrabajador(v[0]);
                    getNfcSonido().start();
                }
            } else {
                getGenerales().showToast("ya ingreso tarjeta. Falta " + countdown + " volver intentar.", 3,  this);
            }
        } else {
            Toast.makeText( this, getResources().getString(R.string.text_sleer), Toast.LENGTH_SHORT).show(); 
        }
    }

    /**
     * Button handler. Normalizes the RUT, then requires, in order, a positive quantity, a positive
     * jornada of at most 2 unless the RUT is a contractor's, the quantity limit and, when hileras
     * are used, a valid hilera. A worker already on the job is updated; otherwise the hours path
     * opens the time picker, or a known worker is inserted.
     */
    public final void guardar(View v){
        getBinding().codeInput.setText(rutHelper.workerRut(getBinding().codeInput.getText().toString().trim()));
       if (getGenerales().isPositiveNumber(getBinding().nameInput.getText().toString())) {
           // Evaluated as (jornada positive and at most 2) or contractor, so a contractor passes
           // with any jornada; a jornada of "3" for anyone else shows the norepaso message.
           if (getGenerales().isPositiveNumber(getBinding().notesInput.getText().toString()) && Double.parseDouble(getBinding().notesInput.getText().toString()) <= 2.0 || rutHelper.isContractor(getBinding().codeInput.getText().toString())) {
               if (validarCantidad()) {
                   if (!usesHilera || getBinding().hileras.validateHilera()) {
                       if (trabajadorEnLabor(getBinding().codeInput.getText().toString())) {
                           this.actualizarRegistro(getBinding().codeInput.getText().toString(), getBinding().notesInput.getText().toString());
                           getBinding().codeInput.setText( "");
                           getBinding().infoText27.setText( "0");
                           if (!hideTotal) getBinding().infoText28.setText( "0");
                           getBinding().nameInput.setText( "");
                           getBinding().infoText29.setText( "");
                           getBinding().hileras.setText( "");
                           getBinding().amountInput.setText( "0");
                           this.playSound();
                       } else if (this.usesHora) {
                           // Insertion continues in onTimeSelected once a time is picked.
                           getGenerales().showTimePicker(this.fecha);

                       } else if (existeTrabajador(getBinding().codeInput.getText().toString())) {
                           this.insertarTrabajador(getBinding().nameInput.getText().toString(), getBinding().codeInput.getText().toString(), getBinding().notesInput.getText().toString());
                           getBinding().codeInput.setText( "");
                           getBinding().infoText27.setText( "0");
                           if (!hideTotal) getBinding().infoText28.setText( "0");
                           getBinding().infoText29.setText( "");
                           getBinding().amountInput.setText( "0");
                           this.playSound();
                       } else {
                           getGenerales().showToast(getResources().getString(R.string.text_notra), 3, this);
                       }
                   }

               } else {
                   getGenerales().showToast(getResources().getString(R.string.text_maxima) + " " + this.cantMax, 1,this);
               }
           } else {
            getGenerales().showToast(getResources().getString(R.string.text_norepaso), 1,this);
        }}
      // The worker count is refreshed after every attempt, including rejected ones.
      getBinding().totalText.setText(new WorkerUtils().countWorkers(fecha, this,1, AppSofia.getSession().getCampo()));
    }

    /**
     * Adds the new quantity to the saved one and recomputes the day value on the total, then
     * writes the fields of the current category and a log line. With 10 saved, 2.5 entered, rate
     * type 2 and rate 400, the row gets 12.5 and 5000.
     */
    public final void actualizarRegistro(String rut,  String jornada) {
        // With hours enabled the end is the worker's last end time on this job and the start is
        // now.
        if (this.usesHora) {
            this.horaTermino = getGenerales().lastEndTime(rut, fecha);
            this.horaInicio = getGenerales().currentDateTime();
        }
        String valorTratoStr = getBinding().infoText30.getText().toString();
        double valorDia = 0.0;
        double rendimiento = 0.0;
        try {
            String cant1 = getBinding().nameInput.getText().toString();
            rendimiento = Double.parseDouble(cant1.length() == 0 ? "0" : cant1) + Double.parseDouble(this.getRendimiento(rut));
            double valorTrato = Double.parseDouble(valorTratoStr);
            // The rate is the fallback value until a rate-type branch replaces it; if the rate
            // text cannot be parsed valorDia stays 0.0.
            valorDia = valorTrato;
            double tipoRango = rango[10];
            if (tipoRango == 1.0) {
                valorDia = getGenerales().computeTotalValue(rendimiento, this.rango).doubleValue();
            } else {
                Number v;
                if (tipoRango == 4.0) {
                    v = getGenerales().computeRate(rendimiento, this.rango);
                } else {
                    v = valorTrato * rendimiento;
                }
                valorDia = v.doubleValue();
            }
        } catch (NumberFormatException e) {
            // non-numeric input keeps the values computed so far
        }

        if (this.tipoLabor == 1) {
            // Category 1 stores the same day value in valor_dia and precio1, and the total
            // quantity in rendimiento and cant1.
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET valor_dia=?, precio1 =? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{valorDia, valorDia, rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET rendimiento = ? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rendimiento, rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET cant1=? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rendimiento, rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET jornada=? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{jornada, rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET horas_extras=? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{getBinding().amountInput.getText().toString(), rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            // The log line records only the quantity entered now, not the new total, together with
            // the total-based day value.
            AppSofia.getWritableDb().execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,?,?, ?)",
                    new Object[]{rut, Double.parseDouble(getBinding().nameInput.getText().toString().length() == 0 ? "0" : getBinding().nameInput.getText().toString()), valorDia, Double.parseDouble(getBinding().nameInput.getText().toString().length() == 0 ? "0" : getBinding().nameInput.getText().toString()), valorDia, fecha, AppSofia.getSession().getUser(), AppSofia.getSession().getCampo(), getGenerales().currentDate(), getGenerales().currentTimeMillis(), tipoLabor, horaTermino, horaInicio, jornada, String.valueOf(getBinding().hileras.getText()), valorTratoStr});
        }

        if (this.tipoLabor == 2) {
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET rendimiento = ? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rendimiento, rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            // For categories 2 and 3, the price column receives the shown rate text, while
            // valor_dia and the log line below receive the computed valorDia.
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET valor_dia=? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{valorDia, rut, this.fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET cant2 = ? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rendimiento, rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET precio2 = ? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{valorTratoStr, rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET jornada=? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{jornada, rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET horas_extras=? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{getBinding().amountInput.getText().toString(), rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            AppSofia.getWritableDb().execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,?,?, ?)",
                    new Object[]{rut, Double.parseDouble(getBinding().nameInput.getText().toString().length() == 0 ? "0" : getBinding().nameInput.getText().toString()), valorDia, Double.parseDouble(getBinding().nameInput.getText().toString().length() == 0 ? "0" : getBinding().nameInput.getText().toString()), valorDia, fecha, AppSofia.getSession().getUser(), AppSofia.getSession().getCampo(), getGenerales().currentDate(), getGenerales().currentTimeMillis(), tipoLabor, horaTermino, horaInicio, jornada, String.valueOf(getBinding().hileras.getText()), valorTratoStr});
        }

        if (this.tipoLabor == 3) {
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET rendimiento=? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rendimiento, rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET valor_dia=? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{valorDia, rut, this.fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET jornada=? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{jornada, rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET horas_extras=? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{getBinding().amountInput.getText().toString(), rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET cant3 = ? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rendimiento, rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET precio3 = ? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{valorTratoStr, rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET horas_extras=? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{getBinding().amountInput.getText().toString(), rut, fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            AppSofia.getWritableDb().execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?,?,?,?,?,?,?,?,'1' ,?,?,0,?,?,?,?,?, ?)",
                    new Object[]{rut, Double.parseDouble(getBinding().nameInput.getText().toString().length() == 0 ? "0" : getBinding().nameInput.getText().toString()), valorDia, Double.parseDouble(getBinding().nameInput.getText().toString().length() == 0 ? "0" : getBinding().nameInput.getText().toString()), valorDia, fecha, AppSofia.getSession().getUser(), AppSofia.getSession().getCampo(), getGenerales().currentDate(), getGenerales().currentTimeMillis(), tipoLabor, horaTermino, horaInicio, jornada, String.valueOf(getBinding().hileras.getText()), valorTratoStr});
       }
        getGenerales().showTwoLineMessage(getBinding().codeInput.getText().toString(), getBinding().infoText29.getText().toString());
    }
    /**
     * Sets activo to 0 on every row that has it at 1, with no filter on fecha or campo, then
     * records a CerrarRegistro point at the last stored position when GPS control is on, and
     * closes the screen.
     */
    public final void cerrarRegistros(){
         AppSofia.getWritableDb().execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1" );
        if (this.configUsuario.isControlGps()) {
            control.registrarPunto(new LatLng(latitud,longitud),getGenerales().currentTime(),getGenerales().currentDate(),AccionRegistro.CerrarRegistro.getCode(),this,true);
        }
        ManualLabores.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the content view is set so the inflated texts use the chosen locale.
        new LocaleHelper().applyLocale(this);
        setContentView(getBinding().getRoot());
        Bundle bundle = getIntent().getExtras();
        // The time bounds are read before any tag can arrive.
        this.minIndex = getGenerales().loadTimeConfig(AppSofia.getWritableDb())[0];
        this.maxIndex = getGenerales().loadTimeConfig(AppSofia.getWritableDb())[1];
        if (bundle != null) {
            String fechaInicio = bundle.getString("fecha_inicio");
            getBinding().infoText24.setText( bundle.getString("cuartel"));
            getBinding().infoText26.setText(  bundle.getString("labor"));
            getBinding().infoText25.setText(  fechaInicio);
            this.trato = bundle.getInt("trato");
            this.tipoModulo = bundle.getInt("tipoModulo");
            this.prorrateo = bundle.getInt("prorrateo");
            this.listaCuarteles = bundle.getString("listaCuarteles", "");
            this.cantMax = bundle.getDouble("cant_max");
            this.usesHora = bundle.getInt("usa_hora", 0) == 1;
            this.usesHilera = bundle.getInt("usa_hilera", 0) == 1;
            // fecha is taken from the shown fecha_inicio text, so every later query depends on
            // that extra.
            this.fecha = getBinding().infoText25.getText().toString();
            this.hideTotal = bundle.getInt("mostrarTotal", 1) == 0;
            // Reads the same "trato" extra as trato but defaults to 1 instead of 0.
            this.tratoExtra = bundle.getInt("trato", 1);
            // Only logs each classification of the job rows for this fecha; nothing from this
            // cursor is kept.
            Cursor cursor = AppSofia.getWritableDb().rawQuery(
                    "SELECT (select descripcion from cuartel_clasificacion where id_clasificacion = ta.id_clasif) as nombre_clasificacion, ta.id_clasif as id_clasificacion, ta.fecha_hora FROM trabajos_agriclas as ta WHERE fecha_hora = ?", new String[]{String.valueOf(fechaInicio)});
            if (cursor.moveToFirst()) {
                do {
                    String clasificacion = cursor.getString(0);
                    if (clasificacion == null) clasificacion = "";
                    DebugLog.Companion.log(clasificacion);
                    DebugLog.Companion.log(String.valueOf(cursor.getInt(1)));
                    DebugLog.Companion.log(cursor.getString(2) + " " + fechaInicio);
                } while (cursor.moveToNext());
            }
            cursor.close();

            // With totals hidden, infoText28 shows a fixed notice and cargarTrabajador never
            // overwrites it.
            if (this.hideTotal) {
                getBinding().infoText28.setText( R.string.text_noasignadahabilitada);
            } else {
                getBinding().infoText28.setText( getResources().getString(R.string.td_rendimiento2));
            }
        }

        // A positive limit from the extras enables the check; without extras cantMax stays 0 and
        // the check is off.
        if (this.cantMax > 0.0) {
            this.hasCantMax = true;
        }
        getBinding().hileras.setOrientation(LinearLayout.VERTICAL);
        getBinding().hileras.setVisibility(this.usesHilera ? View.VISIBLE : View.GONE);
        getBinding().hileras.loadDefaultLayout();
        // Hilera rows are loaded even when the view stays hidden.
        getBinding().hileras.loadHileras(this.fecha, AppSofia.getWritableDb());
        // Shows valor_trato as the starting rate; it reads the job row directly, so it does not
        // depend on rango.
        this.setValorTrato("1");
        getBinding().codeInput.setOnFocusChangeListener((view, hasFocus) -> trimRutOnFocus(this, view, hasFocus));
        getBinding().totalText.setText( new WorkerUtils().countWorkers(this.fecha,this, 1, AppSofia.getSession().getCampo()));
        // Module 2 shows the details and action panels and its own icon; any other module hides
        // both panels.
        if (this.tipoModulo == 2) {
            getBinding().iconImage.setImageDrawable(this.getDrawable(R.drawable.ic_laboreo_azul));

            getBinding().detailsPanel.setVisibility(View.VISIBLE);
            getBinding().actionPanel.setVisibility(View.VISIBLE);
        } else {
            getBinding().detailsPanel.setVisibility(View.GONE);
            getBinding().actionPanel.setVisibility(View.GONE);
        }

        this.rango = new WorkerUtils().getJobRates(this.fecha, AppSofia.getSession().getCampo(), this);
        double tipoRango = this.rango[10];
        // Rate types 1 and 4 use ranges, so the single rate field is hidden and the range table
        // shown: row one always, pairing rango[0] with rango[5], and rows two to five pairing
        // rango[1..4] with rango[6..9].
        if (tipoRango == 1.0 || tipoRango == 4.0)  {
            getBinding().infoText15.setVisibility(View.GONE);
            getBinding().infoText30.setVisibility(View.GONE);
            getBinding().buttonRow.setVisibility(View.VISIBLE);
            getBinding().rowOne.setVisibility(View.VISIBLE);
            getBinding().headerText.setText(""+this.rango[0]);
            getBinding().infoText31.setText(String.valueOf(this.rango[5]));
            // 9.99999999E8 marks a range row without a limit
            if (this.rango[1] != 9.99999999E8) {
                getBinding().rowTwo.setVisibility(View.VISIBLE);
                getBinding().captionText.setText(String.valueOf(this.rango[1]));
                getBinding().infoText32.setText( String.valueOf(this.rango[6]));
            }
            if (this.rango[2] != 9.99999999E8) {
                getBinding().rowThree.setVisibility(View.VISIBLE);
                getBinding().detailText.setText( String.valueOf(this.rango[2]));
                getBinding().infoText33.setText( String.valueOf(this.rango[7]));
            }

            if (this.rango[3] != 9.99999999E8) {
                getBinding().rowFour.setVisibility(View.VISIBLE);
                getBinding().summaryText.setText(String.valueOf(this.rango[3]));
                getBinding().infoText34.setText(String.valueOf(this.rango[8]));
            }
            if (this.rango[4] != 9.99999999E8) {
                getBinding().rowFive.setVisibility(View.VISIBLE);
                getBinding().footerText.setText(String.valueOf(this.rango[4]));
                getBinding().infoText35.setText(String.valueOf(this.rango[9]));
                        }
                    }
        // Type 3 turns on the category spinner; its listener sets both the shown rate and
        // tipoLabor. Any text other than Regular or Repaso counts as category 3, with rate option
        // "3".
        if (this.rango[10] == 3.0) {
            getBinding().contentPanel.setVisibility(View.VISIBLE);
            getBinding().categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView parent, View view, int pos, long id) {
                    int opc;
                    if (getBinding().categorySpinner.getSelectedItem().toString().equals(getString(R.string.text_regular))) {
                        setValorTrato("1");
                        opc = 1;
                    } else if (getBinding().categorySpinner.getSelectedItem().toString().equals(getString(R.string.text_repaso))) {
                        setValorTrato("2");
                        opc = 2;
                    } else {
                       setValorTrato("3");
                        opc = 3;
                    }
                    setTipoLabor(opc);
                }

                @Override
                public void onNothingSelected(AdapterView parent) {
                }
            });
            // Filled after the listener is attached, so the first selection event already updates
            // rate and category.
            this.cargarClasificaciones();
        }

        // For prorrated work the cuartel label lists the names of all cuarteles and is marked
        // selected.
        if (this.prorrateo == 1) {
            getBinding().infoText24.setText(this.getNombreCuarteles(this.listaCuarteles));
            getBinding().infoText24.setSelected(true);
        }

        // Loaded even when GPS control turns out off, since onStop, onRestart, onDestroy and
        // cerrarRegistros test isControlGps on this object.
        this.configUsuario = this.control.configUsuario(AppSofia.getWritableDb(), AppSofia.getSession().getUser(), AppSofia.getSession().getFundo(), AppSofia.getSession().getCampo());
        WorkType type;
        if (this.configUsuario.isControlGps()) {
            if (this.tipoModulo == 1) {

                type = WorkType.Cosecha;
            } else {
                type = WorkType.Labores;
            }


            this.control = new ControlRastreo(type, this.fecha, this.configUsuario.getTimeGpsOption(), this.configUsuario.getGpsTime(), this);

            // Tracking starts only with location permission granted and no tracking already
            // running.
            if (getGenerales().hasLocationPermission(this) && !getGpsManager().isTracking() ) {
                getGpsManager().startTracking();
            }
        }

        getBinding().amountInput.setOnFocusChangeListener((view, hasFocus) -> handleHorasFocus(this, view, hasFocus));
        ActionBar ab = this.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * Shows the audio toggle and, when NFC is available, the NFC item. In harvest mode the jobs
     * item appears only if more than one manual job of tipo "C" exists; other modes never show it
     * and use tipo "T".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_listas, menu);
        MenuItem nfcItem = menu.findItem(R.id.action_nfc);
        MenuItem mq = menu.findItem(R.id.action_quit);
        MenuItem mj = menu.findItem(R.id.action_jobs);

        this.menuToggleItem = menu.findItem(R.id.action_toggle);
        MenuItem toggleItem = this.menuToggleItem;
        if (toggleItem != null) {
            toggleItem.setVisible(true);
        }

        if (getNfcManager().isNfcAvailable()) nfcItem.setVisible(true);
        if (this.tipoModulo != 1) {
            mq.setTitle(  getResources().getString(R.string.text_labores));

            this.tipo = "T";
        } else {
             mq.setTitle( getResources().getString(R.string.text_cosecha));
            this.tipo = "C";
            if (getGenerales().hasMultipleJobs(AppSofia.getWritableDb(), WorkMode.manual, tipo,false)) {
                 mj.setVisible(true);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Player and speech engine are released only if they were ever created; tracking stops only
     * under GPS control.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.nfcSonido.isInitialized() && getNfcSonido() != null) {
            getNfcSonido().release();
        }
        if (this.registroManager.isInitialized()) {
            getRegistroManager().shutdown();
        }
        if (this.configUsuario.isControlGps() && getGpsManager().isTracking()) {
            getGpsManager().stopTracking();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
         getNfcManager().onNewIntent(intent); }

    /**
     * Handles audio toggle, job selector, NFC screen, log list, close dialog and up navigation;
     * every case still falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

            switch (item.getItemId()) {
                case R.id.action_toggle:
                    this.toggleIcon();
                    break;
                case R.id.action_jobs:
                    getGenerales().showJobSelector(AppSofia.getWritableDb(), fecha, AppSofia.getSession().getUser(), AppSofia.getSession().getCampo(), this.tipo, WorkMode.manual,"no");
                    break;
                case R.id.action_nfc: {
                    Intent intent = new Intent(this, Nfc_interno.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                    break;
                }
                case R.id.action_logs: {
                    // The log list receives the job key, a rut of "0" and the hours and hilera
                    // flags as 1 or 0.
                    Intent intent = new Intent(this, ListaLogs.class);
                    intent.putExtra("fecha", this.fecha);
                    intent.putExtra("rut", "0");
                    intent.putExtra("usaHora", this.usesHora ? 1 : 0);
                    intent.putExtra("usaHilera", this.usesHilera ? 1 : 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    this.startActivity(intent);
                    break;
                }
                case R.id.action_quit:
                    this.mostrarDialogoSalir();
                    break;
                case android.R.id.home:
                    getOnBackPressedDispatcher().onBackPressed();
                    break;
            }

        return super.onOptionsItemSelected(item); }

    /**
     * NFC dispatch is held only while the screen is in the foreground, matching onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        getNfcManager().disableNfcDispatch();
    }

    /**
     * Restarts tracking when returning from the background; the first start is handled in
     * onCreate.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (this.configUsuario.isControlGps() && !getGpsManager().isTracking()) {
           getGpsManager().startTracking();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNfcManager().enableNfcDispatch();
    }

    /**
     * Tracking stops whenever the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (this.configUsuario.isControlGps() && getGpsManager().isTracking()) {
            getGpsManager().stopTracking();
        }
    }

    /**
     * Builds the close confirmation from a custom layout; the buttons are wired after show, cancel
     * just dismisses and accept closes the job.
     */
    public final void mostrarDialogoSalir() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        View x = this.getLayoutInflater().inflate(R.layout.dialog_modal, null);
        TextView mensaje = (TextView)x.findViewById(R.id.message);
        View aceptar = (Button)x.findViewById(R.id.userformok);
        mensaje.setText( this.getResources().getString(R.string.text_deseacerrarlabor));
        View cancelar = (Button)x.findViewById(R.id.userformcancel);
        b.setView(x);
        AlertDialog dialog = b.create();
        dialog.show();
        cancelar.setOnClickListener((view) -> cancelDialog(dialog, view));
        aceptar.setOnClickListener((view) -> confirmDialog(this, dialog, view));
    }

    /**
     * Normalizes the RUT and reports whether any worker with it exists in the session's campo;
     * false without a database.
     */
    public final boolean existeTrabajador(String rut) {
        if (AppSofia.getWritableDb() != null) {
            Cursor c = AppSofia.getWritableDb().rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut LIKE ? and campo=?", new String[]{rutHelper.workerRut(rut), AppSofia.getSession().getCampo()});
            boolean existe = c.moveToFirst();
            c.close();
            return existe;
        }

        return false;
    }

    /**
     * Matches the exact RUT, job, campo and user, the same four keys the inserts and updates use,
     * without normalizing the RUT.
     */
    public final boolean trabajadorEnLabor(String rut) {
        boolean enLabor = false;
        if (AppSofia.getWritableDb()!= null) {
            Cursor c =AppSofia.getWritableDb().rawQuery("select trabajador,fecha_hora from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ", new String[]{rut, this.fecha, AppSofia.getSession().getCampo(), AppSofia.getSession().getUser()});
            enLabor = c.moveToFirst();
            c.close();
        }
        return enLabor;

    }
    /**
     * Each lazy getter builds its helper on the first call and returns the same instance
     * afterwards.
     */
    public final WorkerUtils getGenerales() {
        return (WorkerUtils)this.generales.getValue();
    }

    public final GpsHelper getGpsManager() {
        return (GpsHelper)this.gpsManager.getValue();
    }

    public final TextToSpeechManager getRegistroManager() {
        return (TextToSpeechManager)this.registroManager.getValue();
    }

    public final NfcTagHandler getNfcManager() {
        return (NfcTagHandler)this.nfcManager.getValue();
    }

    public final MediaPlayer getNfcSonido() {
        return (MediaPlayer)this.nfcSonido.getValue();
    }
}
