/*
 * Records how much each worker produced in a harvest or labour job, with the worker identified by
 * an NFC tag or picked from a worker list. Intent extras choose the job (fechaHora), the campo, a
 * quantity limit and display options, and onCreate loads the job's rates into valoresTrato, whose
 * last slot chooses both how an entry is priced and which summary rows appear. A tag read or list
 * pick fills currentWorker through findWorker; guardar then checks the quantity, the limit, the
 * hilera and a repeat-scan countdown. It then either adds to the worker's existing
 * trabajadores_en_labor row through saveWorkerRecord or inserts a new one through insertRecord,
 * and each save also appends a log_app row. When the user settings enable GPS control, location
 * fixes become track points through ControlRastreo, and confirming the finish dialog deactivates
 * the active jobs and closes the screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.TextToSpeechManager;
import app.database.WorkerUtils;

import app.nfc.NfcTagHandler;

import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;

import app.data.ClockTime;
import app.data.LaborEntry;
import app.data.RegistroRecord;
import app.data.WorkMode;

import geo.DistanciaUtil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.NHileras;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

/**
 * The overridden callbacks further down (onJobSelected, onTimeSelected, onLocationChanged,
 * onTagData) belong to these interfaces, and the helpers that report through them are all built
 * with this activity.
 */
public class CosechaNFC2 extends AppCompatActivity implements WorkerUtils.JobListener, GpsHelper.LocationListener2, WorkerUtils.TimeListener, NfcTagHandler.TagDataListener {
    /**
     * Writable handle opened in onCreate and closed in onDestroy; most queries share it, while
     * loadTrato and loadCategories open and close their own through a separate helper.
     */
    SQLiteDatabase db;
    /**
     * Filled by getJobRates: slots 0 to 4 are shown as per-category values and 5 to 9 as their
     * totals, and slot 10 is the pricing mode (1 and 4 use WorkerUtils calculations, 3 enables the
     * category spinner, any other value multiplies rate by quantity).
     */
    double[] valoresTrato = new double[11];
    /**
     * fechaHora is the key of the current job in every query and changes when another job is
     * selected; onTimeSelected uses the part before its first underscore.
     */
    String userId,  fechaHora;
    /**
     * Zero or less means no limit; hasCantMax is recomputed each time cantMax is set.
     */
    double cantMax=0;
    boolean hasCantMax =false, usaHilera, iconToggled;
    /**
     * Read from loadTimeConfig and passed to every computeCountdown call, which decides whether a
     * worker scanned again must still wait.
     */
    int countLimitOne = 0, countLimitTwo = 0;
    private TextView workerText, rutText, tratoText, valueText, cuartelText, laborText, fechaInicioText, totalCountText;
    private EditText quantityInput;
    NHileras hileraView;
    WorkerUtils repository;
    TextView statusText, summaryText;
    LinearLayout rowAverage, rowTotal, rowCat1, rowCat2, rowCat3, rowCat4;
    /**
     * Chooses which cant/precio column pair an entry is written to; only the spinner listener
     * changes it, so outside mode 3 it stays 1.
     */
    int categoria=1;
    TextView hiddenLabel,  valueTotal,  valueCat1Total, valueCat2Total, valueCat3Total, valueCat4Total,
            valueAverage, valueCat1, valueCat2, valueCat3, valueCat4;
    ArrayAdapter categoryAdapter;  Spinner categorySpinner; ConstraintLayout categoryLayout;
    AppDatabaseHelper dbHelper;
    MediaPlayer successSound;
    MediaPlayer errorSound;
    NfcTagHandler nfcManager;
    TextToSpeechManager reportSender;
    private String campo, fundo;
    ControlRastreo activityTracker = new ControlRastreo();
    TrackerOptions workSession = new TrackerOptions();
    GpsHelper locationTracker;
    double distancia = 0,latitude, longitude;
    /**
     * Holds the countdown returned after the last recorded location point; siguienteIngreso2
     * checks it before another point may be stored.
     */
    ClockTime scanResult = new ClockTime(0, 0, "", false);
    /**
     * registerForActivityResult must run before the activity is started, which a field initializer
     * guarantees; the static handler gets this activity explicitly.
     */
    ActivityResultLauncher<Intent> listaLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleScanResult(this, result));
    /**
     * detalle and horaFin fill the hora_inicio and hora_termino columns of log_app; they are only
     * set when the job uses hours, and otherwise keep their last values.
     */
    String detalle = "", horaFin = "";
    boolean usaHora = false, ocultarTotal = false;
    /**
     * The worker last looked up; findWorker replaces it even when the rut is unknown, leaving an
     * empty rut that guardar treats as no worker selected.
     */
    private LaborEntry currentWorker;
    AlertDialog cancelDialog;
    MenuItem toggleMenuItem;
    private String menuCode;
    /** 1 for a harvest (NuevaCosecha), 2 for a labour (NuevoLabores): picks the jobs, totals and tracking kind. */
    int tipoModulo = 1;
    /**
     * Contract type from the extras, concatenated as a number into tipo_trato_trabajador on each
     * insert.
     */
    int trato=1;

    @SuppressLint({"IntentReset", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in dependency order: views first, then extras, then the database,
        // because later reads use fechaHora, campo and the found views.
        super.onCreate(savedInstanceState);
        // Applied before the layout is inflated, so the views are created after the locale change.
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_cosecha_nfc2);
        rutText = (TextView) findViewById(R.id.rut);
        fechaInicioText = (TextView) findViewById(R.id.fechaInicio);
        cuartelText = (TextView) findViewById(R.id.cuartel);
        laborText = (TextView) findViewById(R.id.labor);
        totalCountText = (TextView) findViewById(R.id.cantTot);
        hileraView = (NHileras) findViewById(R.id.comboHilera);
        repository = new WorkerUtils(this, true);
        // Without extras, userId, campo and fechaHora stay null and toArgs then binds the text
        // "null" in every query.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = extras.getString("user");
            campo = extras.getString("campo");
            fechaHora = extras.getString("fecha_inicio");
            fechaInicioText.setText(extras.getString("fecha_inicio"));
            cuartelText.setText(extras.getString("cuartel"));
            laborText.setText(extras.getString("labor"));
            cantMax = extras.getDouble("cant_max");
            fundo = extras.getString("fundo");
            // Integer flags arrive as 0 or 1; anything other than 1 counts as off.
            usaHora = extras.getInt("usa_hora", 0) == 1;
            usaHilera = extras.getInt("usa_hilera", 0) == 1;
            // mostrarTotal defaults to 1, so totals are hidden only when the extra is explicitly
            // 0.
            ocultarTotal = extras.getInt("mostrarTotal", 1) == 0;
            trato = extras.getInt("trato", 1);
            tipoModulo = extras.getInt("tipoModulo", 1);
            if (ocultarTotal) {
                totalCountText.setText(R.string.tabla_ocultada);
            } else {
                totalCountText.setText(getResources().getString(R.string.cantidad_total));
            }
        }
        // A missing cant_max reads as 0, which disables the quantity limit.
        hasCantMax = cantMax > 0;
        dbHelper = new AppDatabaseHelper(this);
        db = dbHelper.getWritableDatabase();
        // The first two values of the time configuration become the two countdown limits.
        countLimitOne = repository.loadTimeConfig(db)[0];
        countLimitTwo = repository.loadTimeConfig(db)[1];
        workerText = (TextView) findViewById(R.id.trabajador);
        quantityInput = (EditText) findViewById(R.id.cantidad);
        valueText = (TextView) findViewById(R.id.subtitulo);
        tratoText = (TextView) findViewById(R.id.trato);
        // tratoText must already be found and fechaHora and campo set, because this queries
        // trabajos_agriclas and writes the rate into that view.
        showTratoValue("1");
        categorySpinner = (Spinner) findViewById(R.id.spinnerCategorias);
        categoryLayout = (ConstraintLayout) findViewById(R.id.layoutCategorias);
        statusText = (TextView) findViewById(R.id.info);
        successSound = MediaPlayer.create(this, R.raw.correcto);
        errorSound = MediaPlayer.create(this, R.raw.error);
        rowAverage = (LinearLayout) findViewById(R.id.fila_trato_promedio);
        rowTotal = (LinearLayout) findViewById(R.id.fila_cantidad_total);
        rowCat1 = (LinearLayout) findViewById(R.id.fila_cant1);
        rowCat2 = (LinearLayout) findViewById(R.id.fila_cant2);
        rowCat3 = (LinearLayout) findViewById(R.id.fila_cant3);
        rowCat4 = (LinearLayout) findViewById(R.id.fila_cant4);
        valueTotal = (TextView) findViewById(R.id.cantidad_total);
        valueCat1Total = (TextView) findViewById(R.id.cantidad_total1);
        valueCat2Total = (TextView) findViewById(R.id.cantidad_total2);
        valueCat3Total = (TextView) findViewById(R.id.cantidad_total3);
        valueCat4Total = (TextView) findViewById(R.id.cantidad_total4);
        valueCat1 = (TextView) findViewById(R.id.cant1);
        valueAverage = (TextView) findViewById(R.id.promedio);
        valueCat2 = (TextView) findViewById(R.id.cant2);
        valueCat3 = (TextView) findViewById(R.id.cant3);
        valueCat4 = (TextView) findViewById(R.id.cant4);
        hiddenLabel = (TextView) findViewById(R.id.txt_oculto);
        // Pricing modes 1 and 4 replace the single rate view with the summary table; each category
        // row below appears only when its value slot holds a real value.
        valoresTrato = repository.getJobRates(fechaHora, campo, this);
        if (valoresTrato[10] == 1 || valoresTrato[10] == 4) {
            hiddenLabel.setVisibility(View.GONE);
            tratoText.setVisibility(View.GONE);
            rowAverage.setVisibility(View.VISIBLE);
            rowTotal.setVisibility(View.VISIBLE);
            // valueCat1 shows slot 0, while the category 1 row is filled from slots 1 and 6
            // through valueAverage and valueCat1Total.
            valueCat1.setText(valoresTrato[0] + "");
            valueTotal.setText(String.valueOf(valoresTrato[5]));
            // 999999999 marks a category without a value; its row stays hidden
            if (valoresTrato[1]!=999999999.0) {
                rowCat1.setVisibility(View.VISIBLE);
                valueAverage.setText(String.valueOf(valoresTrato[1]));
                valueCat1Total.setText(String.valueOf(valoresTrato[6]));
            }
            if (valoresTrato[2]!=999999999.0) {
                rowCat2.setVisibility(View.VISIBLE);
                valueCat2.setText(String.valueOf(valoresTrato[2]));
                valueCat2Total.setText(String.valueOf(valoresTrato[7]));
            }
            if (valoresTrato[3]!=999999999.0) {
                rowCat3.setVisibility(View.VISIBLE);
                valueCat3.setText(String.valueOf(valoresTrato[3]));
                valueCat3Total.setText(String.valueOf(valoresTrato[8]));
            }
            if (valoresTrato[4]!=999999999.0){
                rowCat4.setVisibility(View.VISIBLE);
                valueCat4.setText(String.valueOf(valoresTrato[4]));
                valueCat4Total.setText(String.valueOf(valoresTrato[9]));
            }
        }
        // In mode 3 the spinner decides categoria and the rate shown; labels are matched by text,
        // and any label other than normal and preferida maps to category 3.
        if (valoresTrato[10] == 3) {
            categoryLayout.setVisibility(View.VISIBLE);
            categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                    if (categorySpinner.getSelectedItem().toString().equals(getString(R.string.normal))) {
                        showTratoValue("1");
                        categoria = 1;
                    } else if (categorySpinner.getSelectedItem().toString().equals(getString(R.string.preferida))) {
                        showTratoValue("2");
                        categoria = 2;
                    } else {
                        showTratoValue("3");
                        categoria = 3;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Runs after the listener is attached, so selections made through the new adapter
            // reach the listener.
            loadCategories();
        }
        summaryText = (TextView) findViewById(R.id.info17);
        // Worker summary for the current job; guardar refreshes it after each attempt.
        summaryText.setText(repository.countWorkers(fechaHora, this, 1, campo));
        nfcManager = new NfcTagHandler(this);
        // Per-user settings for this fundo and campo replace the default TrackerOptions; they
        // decide GPS control, its timing and the minimum distance between points.
        workSession = activityTracker.configUsuario(db, userId, fundo, campo);
        locationTracker = new GpsHelper(this);
        if (workSession.isControlGps()) {
            // The tracker is rebuilt for this job with a WorkType matching tipoModulo;
            // onJobSelected rebuilds it again when the job changes.
            activityTracker = new ControlRastreo(tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores, fechaHora, workSession.getTimeGpsOption(), workSession.getGpsTime(), this);
            // Tracking starts only if fine location is already granted; this screen does not
            // request it.
            if (hasLocationPermission()) {
                if (!locationTracker.isTracking()) {
                    locationTracker.startTracking();
                }
            }
        }
        hileraView.setOrientation(LinearLayout.VERTICAL);
        hileraView.setVisibility(usaHilera ? View.VISIBLE : View.GONE);
        // Hileras are loaded even when the selector is hidden; onJobSelected loads them only when
        // used.
        hileraView.loadHileras(fechaHora, db);
        ActionBar actionBar = getSupportActionBar();
        // Throws if the theme provides no action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        reportSender = new TextToSpeechManager(this);
    }

    /** The registro of the jobs the job switch counts and lists; the QR screen names its own. */
    protected WorkMode workMode() {
        return WorkMode.nfc;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Cleared first so inflating again does not duplicate the items.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_nfc, menu);
        MenuItem finishItem = menu.findItem(R.id.action_finalizar);
        MenuItem nfcItem = menu.findItem(R.id.cambiar_trabajo);
        MenuItem nfcInternoItem = menu.findItem(R.id.action_nfc_interno);
        MenuItem addItem = menu.findItem(R.id.action_añadir);
        // Add and sound toggle are always visible; the job switch and internal NFC items appear
        // only when their checks below pass.
        addItem.setVisible(true);
        toggleMenuItem = menu.findItem(R.id.toggle);
        toggleMenuItem.setVisible(true);
        finishItem.setTitle(getResources().getString(R.string.finalizar));
        // The same code is later passed to showJobSelector, so both calls see the same set of
        // jobs: "C" for a harvest, "T" for a labour (NuevoLabores opens CosechaQR with tipoModulo 2).
        menuCode = tipoModulo == 1 ? "C" : "T";
        // The job switch item appears only when the repository reports more than one job for this
        // registro and code.
        if(repository.hasMultipleJobs(db, workMode(), menuCode,false)){
            nfcItem.setVisible(true);
        }
        // The internal NFC screen is offered only on devices that report NFC.
        if(nfcManager.isNfcAvailable()) {
            nfcInternoItem.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Releases what onCreate acquired: GPS updates if still running, the dialog so it does not
        // outlive the window, both sound players, the shared database and speech.
        super.onDestroy();
        if (workSession.isControlGps()) {
            if (locationTracker.isTracking()) {
                locationTracker.stopTracking();
            }
        }
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
        if (successSound != null) {
            successSound.release();
        }
        if (errorSound != null) {
            errorSound.release();
        }
        if (db != null) {
            db.close();
        }
        if (reportSender != null) {
            reportSender.shutdown();
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tags read while this activity is in front arrive here. NfcTagHandler parses them and
        // reports back through onTagData.
        nfcManager.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Opens the worker list for a pick; the result arrives in handleScanResult, which
            // reads the chosen rut from the valor2 extra.
            case R.id.action_añadir:
                Intent añadirTrabajador = new Intent(this, ListaDeTrabajadores.class);
                añadirTrabajador.putExtra("user", userId);
                añadirTrabajador.putExtra("campo", campo);
                añadirTrabajador.putExtra("fundo", fundo);
                añadirTrabajador.putExtra("pass", "");
                añadirTrabajador.putExtra("tipo", "T");
                añadirTrabajador.putExtra("opc", 2);
                añadirTrabajador.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                listaLauncher.launch(añadirTrabajador);
                break;
            case R.id.log:
                // The log list receives the job key and the hour and hilera flags as 0 or 1, with
                // rut "0".
                Intent logIntent = new Intent(this, ListaLogs.class);
                logIntent.putExtra("fecha", fechaHora);
                logIntent.putExtra("user", userId);
                logIntent.putExtra("campo", campo);
                logIntent.putExtra("rut", "0");
                logIntent.putExtra("usaHora", usaHora ? 1 : 0);
                logIntent.putExtra("usaHilera", usaHilera ? 1 : 0);
                logIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(logIntent);
                break;
            case R.id.cambiar_trabajo:
                // Uses the same menuCode and workMode as the check that made this item visible.
                repository.showJobSelector(db, fechaHora, userId, campo, menuCode, workMode(), "no");
                break;
            case R.id.action_finalizar:
                // Finishing always goes through the confirmation dialog; only its confirm button
                // calls closeRecord.
                showCancelDialog();
                break;
            case R.id.action_nfc_interno:
                Intent nfcInternoIntent = new Intent(this, Nfc_interno.class);
                nfcInternoIntent.putExtra("user", userId);
                nfcInternoIntent.putExtra("campo", campo);
                nfcInternoIntent.putExtra("fundo", fundo);
                nfcInternoIntent.putExtra("pass", "");
                nfcInternoIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(nfcInternoIntent);
                break;
            case R.id.toggle:
                // Only flips the speech flag and its icon; the flag is read on the next speak
                // call.
                toggleIcon();
                break;
            default:
                break;
        }
        // The superclass result is returned after any case has been handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        nfcManager.disableNfcDispatch();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (workSession.isControlGps()) {
            if (!locationTracker.isTracking()) {
                locationTracker.startTracking();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager.enableNfcDispatch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (workSession.isControlGps()) {
            if (locationTracker.isTracking()) {
                locationTracker.stopTracking();
            }
        }
    }

    /**
     * Checks only; granting the permission is left to other screens.
     */
    public boolean hasLocationPermission() {
        return checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // Query arguments bound as text; a null value becomes "null"
    private static String[] toArgs(Object... values) {
        // Each value becomes its String.valueOf text, in order, for use as a bound argument.
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    /**
     * Matches rut within the current campo and uses only the first row; on a hit currentWorker
     * gets the names, on a miss a blank entry with an empty rut, and when db is null currentWorker
     * is left unchanged and false is returned.
     */
    public boolean findWorker(String rut) {
        LaborEntry trabajador;
        boolean found = false;
        if (db != null) {
            Cursor cursor = db.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?", toArgs(rut, campo));
            if (cursor.moveToFirst()) {
                found = true;
                trabajador = new LaborEntry(null, rut, cursor.getString(0), cursor.getString(1), cursor.getString(2), "0", "0");
                currentWorker = trabajador;
            } else {
                trabajador = new LaborEntry(null, "", "", "", "", "0", "0");
                currentWorker = trabajador;
            }
            cursor.close();
        }
        return found;
    }

    /**
     * True when the worker already has a row for this job, campo and user; guardar uses it to
     * choose between updating that row and inserting a new one.
     */
    public boolean isWorkerInLabor(String rut) {
        boolean enLabor = false;
        if (db != null) {
            Cursor cursor = db.rawQuery("select trabajador,fecha_hora from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ", toArgs(rut, fechaHora, campo, userId));
            if (cursor.moveToFirst()) {
                enLabor = true;
            }
            cursor.close();
        }
        return enLabor;
    }

    /**
     * Uses its own helper and connection, so closing it leaves the shared db open; returns seven
     * strings in column order, all "0" when the job has no row, or seven nulls if the database
     * could not be opened.
     */
    public String[] loadTrato() {
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String[] tratos = new String[7];
        String valorTrato, trato1, trato2, trato3, trato4, totalRate, totalCat;
        if (db != null) {
            Cursor cursor = db.rawQuery("select valor_trato,valor_cat1,valor_cat2,valor_cat3,valor_cat4,valor_cat5,valor_cat6 from trabajos_agriclas where fecha_hora=? and campo=?", toArgs(fechaHora, campo));
            if (cursor.moveToFirst()) {
                valorTrato = cursor.getString(0);
                trato1 = cursor.getString(1);
                trato2 = cursor.getString(2);
                trato3 = cursor.getString(3);
                trato4 = cursor.getString(4);
                totalRate = cursor.getString(5);
                totalCat = cursor.getString(6);
            } else {
                valorTrato = "0";
                trato1 = "0";
                trato2 = "0";
                trato3 = "0";
                trato4 = "0";
                totalRate = "0";
                totalCat = "0";
            }
            tratos[0] = valorTrato;
            tratos[1] = trato1;
            tratos[2] = trato2;
            tratos[3] = trato3;
            tratos[4] = trato4;
            tratos[5] = totalRate;
            tratos[6] = totalCat;
            cursor.close();
            db.close();
        }
        return tratos;
    }

    /**
     * Code 1 shows valor_trato and codes 2 and 3 show valor_cat2 and valor_cat3; unlisted codes
     * leave the text unchanged. The shown text is the rate that insertRecord and saveWorkerRecord
     * later parse.
     */
    public void showTratoValue(String trato) {
        String[] tratos = loadTrato();
        switch (trato) {
            case "1":
                tratoText.setText(tratos[0]);
                break;
            case "2":
                tratoText.setText(tratos[2]);
                break;
            case "3":
                tratoText.setText(tratos[3]);
                break;
            case "4":
                tratoText.setText(tratos[4]);
                break;
            case "5":
                tratoText.setText(tratos[5]);
                break;
            case "6":
                tratoText.setText(tratos[6]);
                break;
        }
    }

    public void showErrorMessage() {
        repository.showToast(getResources().getString(R.string.trabajador_no_registrado), 1, this);
    }

    /**
     * Expects cantidad to be numeric, as guardar checks first; a non-numeric value throws before
     * the try block below.
     */
    public boolean insertRecord(String cantidad, String rut, String fecha) {

        double dato_cantidad = Double.parseDouble(cantidad);
        // Rounds to two decimals with half-up through BigDecimal, e.g. 10.456 becomes 10.46 and
        // 10.5 stays 10.5.
        BigDecimal big_cantidad = new BigDecimal(dato_cantidad);
        big_cantidad = big_cantidad.setScale(2, RoundingMode.HALF_UP);
        dato_cantidad = big_cantidad.doubleValue();
        final String valorTrato = tratoText.getText().toString();
        // If the displayed rate is not a number, nothing is written, the user is asked for the
        // rate and false tells the caller to keep the entry.
        try {
            double value = Double.parseDouble(valorTrato);
            String valorDia;
            // Mode 1 and mode 4 delegate pricing to WorkerUtils using the rounded quantity and all
            // rate slots; any other mode multiplies the shown rate by the quantity, e.g. 2.5 × 40
            // = 100.0.
            if (valoresTrato[10] == 1) {
                WorkerUtils calc = new WorkerUtils();
                double total = calc.computeTotalValue(dato_cantidad, valoresTrato);
                valorDia = String.valueOf(total);
            } else if (valoresTrato[10] == 4) {
                WorkerUtils calc = new WorkerUtils();
                double rate = calc.computeRate(dato_cantidad, valoresTrato);
                valorDia = String.valueOf(rate);
            } else {
                valorDia = String.valueOf(value * dato_cantidad);
            }
            if (usaHora) {
                // With hour tracking the entry's end time is now; detalle keeps whatever start
                // onTimeSelected set.
                horaFin = repository.currentDateTime();
            }
            // Each category writes quantity and value into its own cant/precio pair and zeros the
            // others, e.g. category 2 fills cant2 and precio2; numbers are concatenated into the
            // SQL while text values are bound.
            if (categoria == 1) {
                if (db != null) {
                    String consulta = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,jornada,tipo_trato_trabajador, valor_trato)values(?," +
                            dato_cantidad + "," + valorDia + "," + dato_cantidad + "," + valorDia + ", 0 , 0 , 0 , 0 ,?,?,?,'1',0,'1'," + trato + ", ?)";
                    db.execSQL(consulta, toArgs(rut, fecha, userId, campo, valorTrato));
                    // The log row stores the day in fecha, currentTimeMillis in hora, detalle and
                    // horaFin as start and end, and the hilera text.
                    String consultaLog = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," +
                            dato_cantidad + "," + valorDia + "," + dato_cantidad + "," + valorDia + " ,?,?,?,'1' ,?,?,0," + categoria + ",?,?,'1',?, ?)";
                    db.execSQL(consultaLog, toArgs(rut, fecha, userId, campo, repository.currentDate(), repository.currentTimeMillis(), detalle, horaFin, hileraView.getText(), valorTrato));
                }
            }
            if (categoria == 2) {
                if (db != null) {
                    String consulta = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,jornada,tipo_trato_trabajador, valor_trato)values(?," +
                            dato_cantidad + "," + valorDia + ",0,0," + dato_cantidad + "," + valorDia + ",0,0,?,?,?,'1',0,'1'," + trato + ", ?)";
                    db.execSQL(consulta, toArgs(rut, fecha, userId, campo, valorTrato));
                    String consultaLog = "INSERT INTO log_app (trabajador, rendimiento, valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," +
                            dato_cantidad + "," + valorDia + "," + dato_cantidad + "," + valorDia + " ,?,?,?,'1' ,?,?,0," + categoria + ",?,?,'1',?, ?)";
                    db.execSQL(consultaLog, toArgs(rut, fecha, userId, campo, repository.currentDate(), repository.currentTimeMillis(), detalle, horaFin, hileraView.getText(), valorTrato));
                }
            }
            if (categoria == 3) {
                if (db != null) {
                    String consulta = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,jornada,tipo_trato_trabajador, valor_trato)values(?," +
                            dato_cantidad + "," + valorDia + ",0,0,0,0," + dato_cantidad + "," + valorDia + ",?,?,?,'1',0,'1'," + trato + ", ?)";
                    db.execSQL(consulta, toArgs(rut, fecha, userId, campo, valorTrato));
                    String consultaLog = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," +
                            dato_cantidad + "," + valorDia + "," + dato_cantidad + "," + valorDia + " ,?,?,?,'1' ,?,?,0," + categoria + ",?,?,'1',?, ?)";
                    db.execSQL(consultaLog, toArgs(rut, fecha, userId, campo, repository.currentDate(), repository.currentTimeMillis(), detalle, horaFin, hileraView.getText(), valorTrato));
                }
            }
            // Skipped while the activity is finishing, so no message is shown after finish has
            // been called.
            if (!isFinishing()) {
                repository.showTwoLineMessage(rut, rutText.getText().toString());
            }
        } catch (NumberFormatException ignored) {
            repository.showToast(getResources().getString(R.string.ingrese_valor_trato), 1, this);
            return false;
        }
        return true;
    }

    /**
     * Takes a View so it can act as a click handler; clearing the rut of currentWorker makes
     * guardar refuse to save until a worker is identified again.
     */
    public void CancelarTreabajador(View v) {
        workerText.setText(getResources().getString(R.string.trabajador));
        rutText.setText("");
        quantityInput.setText("");
        if (!ocultarTotal) {
            // The total text is left alone when totals are hidden, so the hidden-table notice
            // stays.
            totalCountText.setText("0");
        }
        valueText.setText("0");
        if (currentWorker != null) {
            currentWorker.setNombre("");
            currentWorker.setRut("");
        }
    }

    /**
     * Returns the stored cumulative quantity as text, or "0" when the worker has no row for this
     * job.
     */
    public String queryRendimiento(String rut) {
        String cantidad = "0";
        if (db != null) {
            Cursor cursor = db.rawQuery("select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ", toArgs(rut, fechaHora, campo, userId));
            if (cursor.moveToFirst()) {
                cantidad = cursor.getString(0);
            }
            cursor.close();
        }
        return cantidad;
    }

    /**
     * preferida is offered only when valor_cat2 is nonzero, and preferida2 only when valor_cat3
     * is nonzero. Labels added here must match the strings the spinner listener compares.
     */
    public void loadCategories() {
        // A new adapter is built on every call, so onJobSelected replaces the labels of the
        // previous job rather than adding to them.
        categoryAdapter = new ArrayAdapter(this, R.layout.spinner_item);
        categoryAdapter.add(getResources().getString(R.string.normal));
        int valueCategory2 = 0, valueCategory3 = 0;
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db != null) {
            Cursor cursor = db.rawQuery("select valor_cat2,valor_cat3 from trabajos_agriclas where fecha_hora=? and campo=?", toArgs(fechaHora, campo));
            if (cursor.moveToFirst()) {
                // getInt reads a missing or non-numeric column as 0, which keeps that category out
                // of the list.
                valueCategory2 = cursor.getInt(0);
                valueCategory3 = cursor.getInt(1);
            }
            if (valueCategory2 != 0) {
                categoryAdapter.add(getResources().getString(R.string.preferida));
            }
            if (valueCategory3 != 0) {
                categoryAdapter.add(getResources().getString(R.string.preferida2));
            }

            cursor.close();
            db.close();
        }
        categorySpinner.setAdapter(categoryAdapter);
    }

    /**
     * Inclusive limit: with cantMax 50, 50 passes and 50.01 fails; the input must be numeric,
     * which guardar checks first.
     */
    public boolean isWithinLimit() {
        boolean dentroDelMaximo = true;
        if (hasCantMax) {
            double cantidad = Double.parseDouble(quantityInput.getText().toString());
            if (cantidad > cantMax) {
                dentroDelMaximo = false;
            }
        }
        return dentroDelMaximo;
    }

    /**
     * Checks run in order: positive quantity, limit, hilera when used, a selected worker, then the
     * repeat-scan countdown; the first failure shows its own message, except the hilera check,
     * which shows none here.
     */
    public void guardar(View v) {
        if (repository.isPositiveNumber(quantityInput.getText().toString())) {
            if (isWithinLimit()) {
                if (!usaHilera || hileraView.validateHilera()) {
                    if (currentWorker != null && !currentWorker.getRut().equals("")) {
                        // While the countdown for this worker is active nothing is saved and the
                        // remaining wait is shown.
                        ClockTime cuentaRegresiva = repository.computeCountdown(currentWorker.getRut(), fechaHora, db, countLimitOne, countLimitTwo);
                        if (!cuentaRegresiva.isActive()) {
                            // A worker already in this job gets the new quantity added to the
                            // stored one; a new worker is inserted, or with hour tracking is first
                            // asked for a start time.
                            if (isWorkerInLabor(currentWorker.getRut())) {
                                // Returns early when the shown rate is not numeric, keeping the
                                // entry on screen.
                                if (!saveWorkerRecord(currentWorker.getRut())) return;
                                String[] parts = repository.getWorkerTotals(currentWorker.getRut(), db, tipoModulo);
                                valueText.setText(parts[0]);
                                if (!ocultarTotal) {
                                    totalCountText.setText(parts[1]);
                                }
                                // Clearing the rut makes another save need a new scan or pick, so
                                // one scan cannot be saved twice.
                                currentWorker.setRut("");
                                workerText.setText("");
                                rutText.setText("");
                                quantityInput.setText("");
                                hileraView.setText("");
                                errorSound.start();
                            } else if (usaHora) {
                                // The insert then continues in onTimeSelected once a time is
                                // chosen.
                                repository.showTimePicker(fechaHora);
                            } else if (findWorker(currentWorker.getRut())) {
                                if (!insertRecord(quantityInput.getText().toString(), currentWorker.getRut(), fechaHora)) return;
                                String[] parts = repository.getWorkerTotals(currentWorker.getRut(), db, tipoModulo);
                                valueText.setText(parts[0]);
                                if (!ocultarTotal) {
                                    totalCountText.setText(parts[1]);
                                }
                                currentWorker.setRut("");
                                workerText.setText("");
                                rutText.setText("");
                                quantityInput.setText("");
                                hileraView.setText("");
                                errorSound.start();
                            } else {
                                repository.showToast(getResources().getString(R.string.trabajador_no_registrado), 1, CosechaNFC2.this);
                            }
                        } else {
                            repository.showToast("ya ingreso tarjeta. Falta " + cuentaRegresiva.toString() + " volver intentar.", 3, CosechaNFC2.this);
                        }
                    } else {
                        repository.showToast(getResources().getString(R.string.trabajador), 2, CosechaNFC2.this);
                    }
                }
            } else {
                repository.showToast(getResources().getString(R.string.maximo_excedido) + " " + cantMax, 1, CosechaNFC2.this);
            }
        } else {
            repository.showToast(getResources().getString(R.string.por_favor_ingrese_cantidad), 1, CosechaNFC2.this);
        }

        // The worker summary is refreshed whether or not anything was saved, except when the
        // entry found no numeric rate.
        summaryText.setText(repository.countWorkers(fechaHora, this, 1, campo));
    }

    /**
     * Adds the entered quantity to the stored rendimiento and prices the new total; e.g. stored
     * 30, entered 12.5 and rate 2 give rendimiento 42.5 and valor_dia 85.0, while the log row
     * records 12.5 with value 85.0.
     */
    public boolean saveWorkerRecord(String rut) {
        // With hour tracking the log entry runs from the worker's last end time to now.
        if (usaHora) {
            detalle = repository.lastEndTime(rut, fechaHora);
            horaFin = repository.currentDateTime();
        }
        String valorTrato = tratoText.getText().toString();
        double rate = 0;
        double newQuantity = 0;
        // An empty field counts as 0, so the row is repriced without adding quantity.
        String quantity = quantityInput.getText().toString().length() > 0 ? quantityInput.getText().toString() : "0";
        try {
            // Unlike insertRecord, the quantity is not rounded here.
            newQuantity = Double.parseDouble(quantity) + Double.parseDouble(queryRendimiento(rut));
            // This local shadows the field trato; it is the shown rate, not the contract type.
            double trato = Double.parseDouble(valorTrato);
            if (valoresTrato[10] == 1) {
                WorkerUtils calc = new WorkerUtils();
                rate = calc.computeTotalValue(newQuantity, valoresTrato);
            } else if (valoresTrato[10] == 4) {
                WorkerUtils calc = new WorkerUtils();
                rate = calc.computeRate(newQuantity, valoresTrato);
            } else {
                rate = trato * newQuantity;
            }
        } catch (NumberFormatException ignored) {
            repository.showToast(getResources().getString(R.string.ingrese_valor_trato), 1, this);
            return false;
        }
        // Category 1 sets valor_dia and precio1 to the computed value and both rendimiento and
        // cant1 to the new total.
        if (categoria == 1) {
            if (db != null) {
                String updateJob = "UPDATE trabajadores_en_labor SET valor_dia=" + rate + ", precio1 =" + rate + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(updateJob, toArgs(rut, fechaHora, campo, userId));
                String updateRendimiento = "UPDATE trabajadores_en_labor SET rendimiento = " + newQuantity + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(updateRendimiento, toArgs(rut, fechaHora, campo, userId));
                String updateCat1 = "UPDATE trabajadores_en_labor SET cant1=" + newQuantity + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(updateCat1, toArgs(rut, fechaHora, campo, userId));
                String logEntry = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)" +
                        "values(?," + Double.valueOf(quantity) + "," + rate + "," + Double.valueOf(quantity) + "," + rate + " ,?,?,?,'1' ,?,?,0," + categoria + ",?,?,'1',?, ?)";
                db.execSQL(logEntry, toArgs(rut, fechaHora, userId, campo, repository.currentDate(), repository.currentTimeMillis(), detalle, horaFin, hileraView.getText(), valorTrato));
            }
        }
        // Categories 2 and 3 set valor_dia to the computed value but store the shown rate text in
        // precio2 or precio3.
        if (categoria == 2) {
            if (db != null) {
                String consulta = "UPDATE trabajadores_en_labor SET rendimiento = " + newQuantity + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(consulta, toArgs(rut, fechaHora, campo, userId));
                String consulta2 = "UPDATE trabajadores_en_labor SET valor_dia=" + rate + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(consulta2, toArgs(rut, fechaHora, campo, userId));
                String consulta3 = "UPDATE trabajadores_en_labor SET cant2 = " + newQuantity + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(consulta3, toArgs(rut, fechaHora, campo, userId));
                String consulta4 = "UPDATE trabajadores_en_labor SET precio2 = " + valorTrato + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(consulta4, toArgs(rut, fechaHora, campo, userId));
                String consultaLog = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)" +
                        "values(?," + Double.valueOf(quantity) + "," + rate + "," + Double.valueOf(quantity) + "," + rate + " ,?,?,?,'1' ,?,?,0," + categoria + ",?,?,'1',?, ?)";
                db.execSQL(consultaLog, toArgs(rut, fechaHora, userId, campo, repository.currentDate(), repository.currentTimeMillis(), detalle, horaFin, hileraView.getText(), valorTrato));
            }
        }
        if (categoria == 3) {
            if (db != null) {
                String consulta = "UPDATE trabajadores_en_labor SET rendimiento=" + newQuantity + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(consulta, toArgs(rut, fechaHora, campo, userId));
                String consulta2 = "UPDATE trabajadores_en_labor SET valor_dia=" + rate + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(consulta2, toArgs(rut, fechaHora, campo, userId));
                String consulta3 = "UPDATE trabajadores_en_labor SET cant3 = " + newQuantity + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(consulta3, toArgs(rut, fechaHora, campo, userId));
                String consulta4 = "UPDATE trabajadores_en_labor SET precio3 = " + valorTrato + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(consulta4, toArgs(rut, fechaHora, campo, userId));
                String consultaLog = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)" +
                        "values(?," + Double.valueOf(quantity) + "," + rate + "," + Double.valueOf(quantity) + "," + rate + " ,?,?,?,'1' ,?,?,0," + categoria + ",?,?,'1',?, ?)";
                db.execSQL(consultaLog, toArgs(rut, fechaHora, userId, campo, repository.currentDate(), repository.currentTimeMillis(), detalle, horaFin, hileraView.getText(), valorTrato));
            }
        }
        if (!isFinishing()) {
            repository.showTwoLineMessage(rut, rutText.getText().toString());
        }
        return true;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (latitude != 0 && longitude != 0) {
            LatLng oldLocation = new LatLng(latitude, longitude);
            LatLng newLocation = new LatLng(location.getLatitude(), location.getLongitude());
            // Distance is measured from the last stored point, not the last fix, so small moves
            // add up: with a 20 setting, 15 then 25 from the stored point records only the second.
            distancia = DistanciaUtil.distanceBetween(oldLocation, newLocation);
            if (distancia >= workSession.getDistance()) {
                // Even past the distance, a point is stored only after the previous countdown has
                // run out; the new countdown is kept in scanResult.
                if (!activityTracker.siguienteIngreso2(scanResult).isActive()) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    activityTracker.registrarPunto(new LatLng(latitude, longitude), new WorkerUtils().currentTime(), new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCode(), this, true);
                    scanResult = activityTracker.siguienteIngreso(this, AccionRegistro.CambioUbicacion);
                }
            }
        } else {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // The first position is recorded as a new-registro point only when the tracker finds a
            // start record in the database.
            if (activityTracker.existeRegistroInicio(db)) {
                activityTracker.registrarPunto(new LatLng(latitude, longitude), repository.currentTime(), repository.currentDate(), AccionRegistro.NuevoRegistro.getCode(), this, true);
            }
        }

    }

    /**
     * Sets activo to 0 on every active job row, not only the current one, then records a closing
     * point at the last stored position when GPS control is on.
     */
    public void closeRecord() {
        db.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        if (workSession.isControlGps()) {
            activityTracker.registrarPunto(new LatLng(latitude, longitude), repository.currentTime(), repository.currentDate(), AccionRegistro.CerrarRegistro.getCode(), this, true);
        }
        finish();
    }

    @SuppressLint("SetTextI18n")
    public void showCancelDialog() {
        AlertDialog.Builder dialogConfirm = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        // Kept in cancelDialog so onDestroy can dismiss it if the activity is destroyed while it
        // is showing.
        View cancelView = inflater.inflate(R.layout.dialogo_confirmacion, null);
        TextView cancelTitle = (TextView) cancelView.findViewById(R.id.mensaje_confirmar);
        Button confirmYesButton = (Button) cancelView.findViewById(R.id.confirmar);
        cancelTitle.setText(getResources().getString(R.string.cancelar_labor));
        ((View) cancelTitle.getParent()).setVisibility(View.VISIBLE);
        Button confirmNoButton = (Button) cancelView.findViewById(R.id.cancelar);
        dialogConfirm.setView(cancelView);
        cancelDialog = dialogConfirm.create();
        cancelDialog.show();
        confirmNoButton.setOnClickListener(v -> cancelDialog.cancel());
        // Confirming closes the record, which finishes the activity, and then cancels the dialog.
        confirmYesButton.setOnClickListener(v -> {
            closeRecord();
            cancelDialog.cancel();
        });
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onJobSelected(RegistroRecord registro) {
        fechaInicioText.setText(registro.getFecha());
        cuartelText.setText(registro.getCuartel());
        laborText.setText(registro.getLabor());
        fechaHora = registro.getFecha();
        valoresTrato = repository.getJobRates(fechaHora, campo, this);
        showTratoValue("1");
        // Hours, limit and hilera use come from the registro, while ocultarTotal, trato and the
        // countdown limits keep their values from onCreate.
        usaHora = registro.getUsaHora()==1;
        cantMax = registro.getCantMax();
        hasCantMax = cantMax > 0;
        loadCategories();
        if (workSession.isControlGps()) {
            activityTracker = new ControlRastreo(tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores, fechaHora, workSession.getTimeGpsOption(), workSession.getGpsTime(), this);
        }
        usaHilera = registro.getOrden()==1;
        hileraView.setVisibility(usaHilera ? View.VISIBLE : View.GONE);
        if (usaHilera) {
            hileraView.loadHileras(registro.getFecha(), db);
        }
    }

    @Override
    public void onTimeSelected(String selectedTime) {
        // For fechaHora "A_B" and a picked time "08:30", detalle becomes "A 08:30", used as the
        // start time of the log row.
        detalle = fechaHora.split("_")[0] + " " + selectedTime;
        // Continues guardar's insert path with the quantity still in the field; unlike guardar,
        // the hilera text is not cleared.
        if (findWorker(currentWorker.getRut())) {
            if (!insertRecord(quantityInput.getText().toString(), currentWorker.getRut(), fechaHora)) return;
            String[] parts = repository.getWorkerTotals(currentWorker.getRut(), db, tipoModulo);
            valueText.setText(parts[0]);
            if (!ocultarTotal) {
                totalCountText.setText(parts[1]);
            }
            currentWorker.setRut("");
            workerText.setText("");
            rutText.setText("");
            quantityInput.setText("");
            errorSound.start();
        } else {
            repository.showToast(getResources().getString(R.string.trabajador_no_registrado), 1, this);
        }
    }

    @Override
    public void onTagData(String[] idRut, String tagId) {
        if (idRut.length >= 2) {
            // A worker scanned again before the countdown ends is not loaded.
            ClockTime cuentaRegresiva = repository.computeCountdown(idRut[0], fechaHora, db, countLimitOne, countLimitTwo);
            if (!cuentaRegresiva.isActive()) {
                if (findWorker(idRut[0])) {
                    workerText.setText(idRut[0]);
                    if (currentWorker != null) {
                        workerText.setText(currentWorker.getRut());
                        rutText.setText(currentWorker.toString());
                        // Announces the worker's text, with iconToggled passed as the speech flag.
                        reportSender.speak(rutText.getText().toString(), iconToggled);
                        String[] parts = repository.getWorkerTotals(currentWorker.getRut(), db, tipoModulo);
                        valueText.setText(parts[0]);
                        if (!ocultarTotal) {
                            totalCountText.setText(parts[1]);
                        }
                        successSound.start();
                    }
                } else {
                    // An unknown rut is first created from the tag id, then looked up again; only
                    // if that lookup also fails is the not-found message shown.
                    repository.createWorker(tagId, db, userId, campo, fundo, this, "COSECHA NFC 2");
                    if (findWorker(idRut[0])) {
                        workerText.setText(idRut[0]);
                        if (currentWorker != null) {
                            workerText.setText(currentWorker.getRut());
                            rutText.setText(currentWorker.toString());
                            reportSender.speak(rutText.getText().toString(), iconToggled);
                            String[] parts = repository.getWorkerTotals(currentWorker.getRut(), db, tipoModulo);
                            valueText.setText(parts[0]);
                            if (!ocultarTotal) {
                                totalCountText.setText(parts[1]);
                            }
                            successSound.start();
                        }
                    } else {
                        workerText.setText(getResources().getString(R.string.trabajador_no_encontrado));
                        rutText.setText((idRut[0] + " " + idRut[1]));
                        showErrorMessage();
                    }

                }
            } else {
                repository.showToast("ya ingreso tarjeta. Falta " + cuentaRegresiva.toString() + " volver intentar.", 3, CosechaNFC2.this);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.publicar_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static so the field initializer's lambda can call it with this activity; only an OK result
     * with extras is used, and the rut is read from valor2.
     */
    public static void handleScanResult(CosechaNFC2 activity, ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Unlike a tag read, a list pick loads the worker without the countdown check.
                    if (activity.findWorker(bundle.getString("valor2"))) {
                        activity.workerText.setText(bundle.getString("valor2"));
                        activity.rutText.setText(activity.currentWorker.toString());
                        if (activity.currentWorker != null) {
                            activity.workerText.setText(activity.currentWorker.getRut());
                            activity.rutText.setText(activity.currentWorker.toString());
                            activity.reportSender.speak(activity.rutText.getText().toString(), activity.iconToggled);
                            String[] parts = activity.repository.getWorkerTotals(activity.currentWorker.getRut(), activity.db, activity.tipoModulo);
                            activity.valueText.setText(parts[0]);
                            if (!activity.ocultarTotal) {
                                activity.totalCountText.setText(parts[1]);
                            }
                        }
                    } else {
                        activity.workerText.setText(activity.getResources().getString(R.string.trabajador_no_encontrado));
                        activity.showErrorMessage();
                    }
                }
            }
        }
    }
    /**
     * iconToggled is the flag passed to every speak call; the icon switches between volume up and
     * volume off to show its state.
     */
    private void toggleIcon() {
        if (iconToggled) {
            iconToggled = false;
            toggleMenuItem.setIcon(R.drawable.ic_volume_up_24);
        } else {
            iconToggled = true;
            toggleMenuItem.setIcon(R.drawable.ic_volume_off_24);
        }
    }
}
