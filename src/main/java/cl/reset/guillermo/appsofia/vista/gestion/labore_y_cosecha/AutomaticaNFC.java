/*
 * Records worker output for one active harvest or labor job, where each worker is identified by an
 * NFC tag scan or picked from the worker list screen. A scanned RUT first passes computeCountdown,
 * which blocks repeat scans inside the configured min/max window. findWorker then loads
 * currentWorker, and processCurrentWorker either adds to the worker's existing
 * trabajadores_en_labor row (saveWorkerRecord) or inserts a first row (insertWorkerRecord); when
 * usaHora is set, that insert waits for a time picker. Every write also appends a log_app row.
 * fechaInicio, campoName, userName, modo and valuesArray key all of this to the job, and
 * onJobSelected replaces them; with GPS control on, movement is recorded through ControlRastreo.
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

import app.ui.binding.Calculadora;

import app.data.ClockTime;
import app.data.RegistroRecord;
import app.data.WorkMode;
import data.Worker;

import geo.DistanciaUtil;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

/**
 * The four listener interfaces let WorkerUtils, GpsHelper and NfcTagHandler call back into this
 * activity with a chosen job, a new location, a picked time and scanned tag data.
 */
public class AutomaticaNFC extends AppCompatActivity implements WorkerUtils.JobListener, GpsHelper.LocationListener2, WorkerUtils.TimeListener, NfcTagHandler.TagDataListener {
    /**
     * Last recorded tracking point; onLocationChanged treats 0.0 in either coordinate as "no point
     * yet", and closeRecord sends these values as the closing point.
     */
    double latitude;
    double longitude;

    /** Procesa el resultado devuelto por la lista de trabajadores */
    private static void onWorkerListResult(AutomaticaNFC o, ActivityResult result) {
        // Only a RESULT_OK result that carries extras is used; a cancelled or empty result leaves
        // the screen unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The "valor2" extra carries the RUT; findWorker also sets currentWorker as a
                    // side effect, which the name line below relies on.
                    if (o.findWorker(extras.getString("valor2"))) {
                        o.binding.textRut.setText(extras.getString("valor2"));
                        o.binding.textNombre.setText(o.currentWorker.toString());
                        if (o.currentWorker != null) {
                            // An active ClockTime means this worker already scanned within the
                            // minValue/maxValue window loaded in onCreate, so nothing is recorded
                            // and the toast shows the remaining wait instead.
                            ClockTime clockTime = o.dataHelper.computeCountdown(o.currentWorker.getRut(), o.fechaInicio, AppSofia.getWritableDb(),
                                    o.minValue, o.maxValue);
                            if (!clockTime.isActive()) {
                                o.binding.textRut.setText(o.currentWorker.getRut());
                                o.binding.textNombre.setText(o.currentWorker.toString());
                                o.nfcWriter.speak(o.binding.textNombre.getText().toString(), o.toggleOn);
                                // Same recording path an NFC scan takes, but no beep is played
                                // here.
                                o.processCurrentWorker();
                            } else {
                                o.dataHelper.showToast("ya ingreso tarjeta. Falta " + clockTime.toString() + " volver intentar.", 3, o);
                            }
                        }
                    } else {
                        // On an unknown RUT only the RUT field changes; the name field keeps
                        // whatever it showed before.
                        o.binding.textRut.setText(o.getResources().getString(R.string.sin_datos_resultados));
                        o.showWorkerNotFound();
                    }
                }
            }
        }

    }

    /**
     * toggleOn is passed to every speak call, so it decides whether worker names are read aloud;
     * the icon mirrors the state, and iconItem exists only once onCreateOptionsMenu has run.
     */
    private void toggleIcon() {
        if (toggleOn) {
            toggleOn = false;
            iconItem.setIcon(R.drawable.tts_off);
        } else {
            toggleOn = true;
            iconItem.setIcon(R.drawable.tts_on);
        }
    }

    /**
     * Set in onCreateOptionsMenu from the volume_up item.
     */
    MenuItem iconItem;
    @Override
    public void onJobSelected(RegistroRecord registro) {
        binding.textFecha.setText(registro.getFecha());
        binding.textCuartel.setText(registro.getCuartel());
        binding.textLabor.setText(registro.getLabor());
        fechaInicio = registro.getFecha();
        // valuesArray[10] picks the pricing scheme used by saveWorkerRecord and insertWorkerRecord
        // for the new job.
        valuesArray = new WorkerUtils().getJobRates(fechaInicio, campoName, this);
        usaHora = (registro.getUsaHora() == 1);
        showCategoryValue("1");
        binding.textKgSistema.setText(getSistemaKg());
        loadCategorySpinner();
        // The tracker is rebuilt for the new job date; tipoModulo 1 tracks as Cosecha and any
        // other value as Labores.
        if (locationConfig.isControlGps()) locationTracker = new ControlRastreo(tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores, fechaInicio,
                locationConfig.getTimeGpsOption(), locationConfig.getGpsTime(), this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Either coordinate being exactly 0.0 counts as no point recorded yet.
        if (latitude == 0.0 || longitude == 0.0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // The first point is registered only when the tracker reports an existing start record
            // in the database.
            if (locationTracker.existeRegistroInicio( AppSofia.getWritableDb())) {
                locationTracker.registrarPunto(new LatLng(latitude, longitude), dataHelper.currentTime(), dataHelper.currentDate(),
                        AccionRegistro.NuevoRegistro.getCode(), this, true);
                pendingSound = true;
            }
        } else {
            distance = DistanciaUtil.distanceBetween(new LatLng(latitude, longitude), new LatLng(location.getLatitude(), location.getLongitude()));
            if (distance >= locationConfig.getDistance()) {
                // An active ClockTime from siguienteIngreso2 means the interval since the last
                // point has not elapsed, so the move is ignored and the anchor stays where it was.
                if (!locationTracker.siguienteIngreso2(lastResult).isActive()) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    locationTracker.registrarPunto(new LatLng(latitude, longitude), new WorkerUtils().currentTime(), new WorkerUtils().currentDate(),
                            AccionRegistro.CambioUbicacion.getCode(), this, true);
                    // Storing the new wait here makes the next distance-triggered point honour the
                    // interval starting from this one.
                    lastResult = locationTracker.siguienteIngreso(this, AccionRegistro.CambioUbicacion);
                }
            }
        }
    }

    /**
     * Eleven slots: indices 0–4 are tier thresholds and 5–9 the matching prices, shown as
     * tramo/precio in onCreate, with 999999999 marking an unused tier; index 10 selects the
     * scheme, where 1 and 4 use the tier table and 3 shows the category spinner.
     */
    double[] valuesArray = new double[11];
    /**
     * 1 means harvest (tipoCode "C"); any other value means labor (tipoCode "T"), and 2 also swaps
     * the header image.
     */
    int tipoModulo = 1;
    /**
     * Bounds from loadTimeConfig, passed to every computeCountdown call to decide how soon a
     * worker may scan again.
     */
    int minValue = 0, maxValue = 0;
    /**
     * Category 1–3 from the spinner; it picks which cantN/precioN columns are written and is
     * stored as categoria in log_app.
     */
    int modo = 1;
    /**
     * Placeholder used by onCreate to read the user's configuration; it is replaced when GPS
     * control is enabled.
     */
    ControlRastreo locationTracker = new ControlRastreo();
    TrackerOptions locationConfig = new TrackerOptions();
    double distance = 0.0;
    private String userName;
    private String campoName;
    /**
     * Job key bound together with campo in every query; onTimeSelected takes the part before the
     * first underscore and appends the picked time.
     */
    private String fechaInicio;
    String fundoName;
    Calculadora binding;
    /**
     * Set by findWorker on every lookup, either to the found worker or to a placeholder whose RUT
     * is empty, which processCurrentWorker checks.
     */
    private Worker currentWorker;
    NfcTagHandler nfcManager;
    WorkerUtils dataHelper;
    MediaPlayer player;
    TextToSpeechManager nfcWriter;
    /**
     * Assigned in onCreateOptionsMenu ("C" or "T") and passed to the job selector and
     * hasMultipleJobs.
     */
    String tipoCode;
    ArrayAdapter categoryAdapter;
    boolean pendingSound = false;
    /**
     * Starts inactive so the first move beyond the distance threshold is recorded without waiting.
     */
    ClockTime lastResult = new ClockTime(0, 0, "", false);
    /**
     * Written to log_app as hora_inicio and hora_termino; valorTrato comes from onTimeSelected or
     * lastEndTime, and valorTratoLabel is the current date-time.
     */
    String valorTrato = "", valorTratoLabel = "";
    /**
     * usaHora makes a worker's first record wait for a picked start time; mostrarTotal true keeps
     * a fixed label in the total field instead of the worker's cost.
     */
    boolean usaHora = false, mostrarTotal = false;
    GpsHelper locationSensor;
    /**
     * Stored as tipo_trato_trabajador on each first insert; defaults to 1 when the extra is
     * absent.
     */
    int trato = 1;
    boolean toggleOn = false;

    /** Recibe el trabajador elegido en la lista de trabajadores */
    ActivityResultLauncher activityLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        AutomaticaNFC.onWorkerListResult(this, result);
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        dataHelper = new WorkerUtils(this, true);
        binding = Calculadora.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Index 0 of the time configuration is the minimum and index 1 the maximum of the scan
        // countdown.
        minValue = dataHelper.loadTimeConfig(AppSofia.getWritableDb())[0];
        maxValue = dataHelper.loadTimeConfig(AppSofia.getWritableDb())[1];
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        // Without extras, user, campo and fecha stay null, and String.valueOf binds them as the
        // text "null" in the queries below.
        if (extras != null) {
            userName = extras.getString("user");
            campoName = extras.getString("campo");
            fechaInicio = extras.getString("fecha_inicio");
            binding.textFecha.setText(fechaInicio);
            binding.textCuartel.setText(extras.getString("cuartel"));
            binding.textLabor.setText(extras.getString("labor"));
            tipoModulo = extras.getInt("tipoModulo");
            fundoName = extras.getString("fundo");
            trato = extras.getInt("trato", 1);
            usaHora = (extras.getInt("usa_hora", 0) == 1);
            // The flag is inverted: an extra value of 0 sets mostrarTotal, while the default of 1
            // leaves it false so the day's total is shown.
            mostrarTotal = (extras.getInt("mostrarTotal", 1) == 0);
            if (mostrarTotal) {
                binding.textTotal.setText(R.string.teclado_vigente);
            } else {
                binding.textTotal.setText(getResources().getString(R.string.total_dia_laboral));
            }
        }
        player = MediaPlayer.create(this, R.raw.ring_beeb);
        valuesArray = new WorkerUtils().getJobRates(fechaInicio, campoName, this);
        binding.textCantidad.setText(new WorkerUtils().countWorkers(fechaInicio, this, 1, campoName));
        showCategoryValue("1");
        // Schemes 1 and 4 hide the single price and show the tier table; tier 1 is always shown,
        // and tiers 2–5 appear only when their threshold is not 999999999, so thresholds 100, 200,
        // 999999999, 999999999, 999999999 show two tiers.
        if (valuesArray[10] == 1 || valuesArray[10] == 4) {
            binding.layoutValor.setVisibility(View.GONE);
            binding.textValorTrato.setVisibility(View.GONE);
            binding.layoutTramos.setVisibility(View.VISIBLE);
            binding.layoutTramo1.setVisibility(View.VISIBLE);
            binding.textTramo1.setText(valuesArray[0] + "");
            binding.textPrecio1.setText(valuesArray[5] + "");
            if (valuesArray[1] != 999999999) {
                binding.layoutTramo2.setVisibility(View.VISIBLE);
                binding.textTramo2.setText(valuesArray[1] + "");
                binding.textPrecio2.setText(valuesArray[6] + "");
            }
            if (valuesArray[2] != 999999999) {
                binding.layoutTramo3.setVisibility(View.VISIBLE);
                binding.textTramo3.setText(valuesArray[2] + "");
                binding.textPrecio3.setText(valuesArray[7] + "");
            }
            if (valuesArray[3] != 999999999) {
                binding.layoutTramo4.setVisibility(View.VISIBLE);
                binding.textTramo4.setText(valuesArray[3] + "");
                binding.textPrecio4.setText(valuesArray[8] + "");
            }
            if (valuesArray[4] != 999999999) {
                binding.layoutTramo5.setVisibility(View.VISIBLE);
                binding.textTramo5.setText(valuesArray[4] + "");
                binding.textPrecio5.setText(valuesArray[9] + "");
            }
        }
        // Scheme 3 lets the user choose the category; the listener maps the chosen label to modo
        // and to the price shown.
        if (valuesArray[10] == 3) {
            binding.layoutCategoria.setVisibility(View.VISIBLE);
            binding.spinnerCategoria.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (binding.spinnerCategoria.getSelectedItem().toString().equals(getString(R.string.txt_kg1))) {
                        showCategoryValue("1");
                        modo = 1;
                    } else if (binding.spinnerCategoria.getSelectedItem().toString().equals(getString(R.string.txt_kg2))) {
                        showCategoryValue("2");
                        modo = 2;
                    } else {
                        showCategoryValue("3");
                        modo = 3;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            loadCategorySpinner();
        }
        // The handler holds this activity as its TagDataListener; dispatch to it is switched on in
        // onResume and off in onPause.
        nfcManager = new NfcTagHandler(this);
        binding.textKgSistema.setText(getSistemaKg());
        if (tipoModulo == 2) {
            binding.imageModulo.setImageDrawable(getDrawable(R.drawable.img_rendimientos));
        }
        // Configuration is read through the placeholder tracker before a job-specific tracker
        // replaces it.
        locationConfig = locationTracker.configUsuario(AppSofia.getWritableDb(), userName, fundoName, campoName);
        locationSensor = new GpsHelper(this);
        if (locationConfig.isControlGps()) {
            locationTracker = new ControlRastreo(tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores, fechaInicio,
                    locationConfig.getTimeGpsOption(), locationConfig.getGpsTime(), this);
            // Tracking starts only with location permission; without it no fixes arrive and no GPS
            // points are recorded.
            if (dataHelper.hasLocationPermission(this)) {
                if (!locationSensor.isTracking()) {
                    locationSensor.startTracking();
                }
            }
        }
        ActionBar actionBar = this.getSupportActionBar();
        // requireNonNull throws if the theme provides no action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        nfcWriter = new TextToSpeechManager(this);
    }

    /** The registro of the jobs the job switch counts and lists; the QR screen names its own. */
    protected WorkMode workMode() {
        return WorkMode.automatico;
    }

    /**
     * Rebuilt on each call; besides showing items it assigns tipoCode, shows "anterior" only when
     * hasMultipleJobs finds other jobs for this work mode, and shows the NFC worker screen only on
     * devices with NFC.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main_calc_int, menu);
        MenuItem nuevoRegistro = menu.findItem(R.id.nuevo_registro);
        MenuItem conDatos = menu.findItem(R.id.anterior);
        MenuItem miTrabajador = menu.findItem(R.id.mi_trabajador);
        MenuItem lista_trabajadores = menu.findItem(R.id.lista_trabajadores);
        iconItem = menu.findItem(R.id.volume_up);
        iconItem.setVisible(true);
        lista_trabajadores.setVisible(true);
        if (tipoModulo == 1) {
            nuevoRegistro.setTitle(getResources().getString(R.string.cosecha));
            tipoCode = "C";
        } else {
            nuevoRegistro.setTitle(getResources().getString(R.string.labores));
            tipoCode = "T";
        }
        if (dataHelper.hasMultipleJobs(AppSofia.getWritableDb(), workMode(), tipoCode, false)) {
            conDatos.setVisible(true);
        }
        if (nfcManager.isNfcAvailable()) {
            miTrabajador.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationConfig.isControlGps()) {
            if (locationSensor.isTracking()) {
                locationSensor.stopTracking();
            }
        }
        if (player != null) {
            player.release();
        }
        if (nfcWriter != null) {
            nfcWriter.shutdown();
        }
    }

    /** Se se recibe un nuevo tag le envio una nueva acción de rendimiento */
    @Override
    protected void onNewIntent(Intent intent) {
        // Tags reach this activity as new intents because foreground dispatch was enabled in
        // onResume.
        super.onNewIntent(intent);
        // Procesa el nuevo Intent de NFC
        nfcManager.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.anterior:
                // dataHelper was built with this activity, which implements its JobListener, so
                // the choice comes back through onJobSelected.
                dataHelper.showJobSelector(AppSofia.getWritableDb(), fechaInicio, userName, campoName, tipoCode, workMode(), "no");
                break;

            case R.id.logs: {
                intent = new Intent(this, ListaLogs.class);
                intent.putExtra("fecha", fechaInicio);
                intent.putExtra("user", userName);
                intent.putExtra("campo", campoName);
                intent.putExtra("rut", "0");
                intent.putExtra("usaHora", usaHora ? 1 : 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
            break;
            case R.id.mi_trabajador: {
                intent = new Intent(this, Nfc_interno.class);
                intent.putExtra("user", userName);
                intent.putExtra("campo", campoName);
                intent.putExtra("fundo", fundoName);
                intent.putExtra("pass", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
            break;
            case R.id.lista_trabajadores: {
                intent = new Intent(this, ListaDeTrabajadores.class);
                intent.putExtra("user", userName);
                intent.putExtra("campo", campoName);
                intent.putExtra("fundo", fundoName);
                intent.putExtra("pass", "");
                intent.putExtra("tipo", "T");
                intent.putExtra("opc", 2);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                activityLauncher.launch(intent);
            }
            break;
            case R.id.nuevo_registro:
                // Closing the job goes through a confirmation dialog first, since closeRecord
                // deactivates it and finishes the screen.
                showConfirmDialog();
                break;
            case R.id.volume_up:
                toggleIcon();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Se suspende la actividad y se desactiva recepcion de etiquetas */
    @Override
    public void onPause() {
        super.onPause();
        nfcManager.disableNfcDispatch();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (locationConfig.isControlGps()) {
            if (!locationSensor.isTracking()) {
                locationSensor.startTracking();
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
        if (locationConfig.isControlGps()) {
            if (locationSensor.isTracking()) {
                locationSensor.stopTracking();
            }
        }
    }

    @Override
    public void onTimeSelected(String time) {
        valorTrato = fechaInicio.split("_")[0] + " " + time;
        if (findWorker(currentWorker.getRut())) {
            insertWorkerRecord(binding.textKgSistema.getText().toString(), currentWorker.getRut(), fechaInicio);
            // getWorkerTotals returns the worker's output at index 0 and cost at index 1.
            String[] totals = dataHelper.getWorkerTotals(currentWorker.getRut(), AppSofia.getWritableDb(), tipoModulo);
            String rendimiento = totals[0];
            String costo = totals[1];
            binding.textRendimiento.setText(rendimiento);
            if (!mostrarTotal) {
                binding.textTotal.setText(costo);
            }
        }
    }

    /**
     * Maneja los datos recibidos de una etiqueta NFC, verificando la existencia
     * del trabajador y guardando el registro.
     *
     * @param tagId    El ID del tag como String.
     * @param userData Arreglo con datos de usuario [RUT, Nombre].
     */
    @Override
    public void onTagData(String[] userData, String tagId) {
        // A tag must carry at least RUT and name; shorter data is rejected before any database
        // access.
        if (userData.length < 2) {
            Toast.makeText(this, getResources().getString(R.string.tag_no_valido), Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown runs before the lookup, so a repeat scan inside the window records
        // nothing, even for a worker not yet in the database.
        ClockTime clockTime = dataHelper.computeCountdown(userData[0], fechaInicio, AppSofia.getWritableDb(), minValue, maxValue);
        if (!clockTime.isActive()) {
            if (findWorker(userData[0])) {
                binding.textRut.setText(userData[0]);
                binding.textNombre.setText(currentWorker.toString());
                if (currentWorker != null) {
                    binding.textRut.setText(currentWorker.getRut());
                    binding.textNombre.setText(currentWorker.toString());
                    nfcWriter.speak(binding.textNombre.getText().toString(), toggleOn);
                }
                processCurrentWorker();
                player.start();
            } else {
                // Unknown RUT: a worker is created from the tag id with origin "NFC Automatico",
                // then looked up again by the tag's RUT before recording.
                dataHelper.createWorker(tagId, AppSofia.getWritableDb(), userName, campoName, fundoName, this, "NFC Automatico");
                if (findWorker(userData[0])) {
                    binding.textRut.setText(userData[0]);
                    binding.textNombre.setText(currentWorker.toString());
                    nfcWriter.speak(binding.textNombre.getText().toString(), toggleOn);
                    processCurrentWorker();
                    // A local player released on completion, separate from the field player, which
                    // is reused across scans and released in onDestroy.
                    MediaPlayer player = MediaPlayer.create(this, R.raw.ring_beeb);
                    player.setOnCompletionListener(MediaPlayer::release);
                    player.start();
                } else {
                    binding.textRut.setText(getResources().getString(R.string.sin_datos_resultados));
                    // Shows the tag's own RUT and name so the user sees who was not found.
                    binding.textNombre.setText(String.format("%s %s", userData[0], userData[1]));
                    showWorkerNotFound();
                }
            }
        } else {
            dataHelper.showToast("ya ingreso tarjeta. Falta " + clockTime.toString() + " volver intentar.", 3, this);
        }
    }

    /**
     * Returns kg_sistema for this job, the amount added per scan, or "1" when there is no database
     * or no job row.
     */
    public String getSistemaKg() {
        String kg = "1";
        if (AppSofia.getWritableDb() != null) {
            Cursor k = AppSofia.getWritableDb().rawQuery("select kg_sistema from trabajos_agriclas where " + "fecha_hora=? and campo=?",
                    new String[]{String.valueOf(fechaInicio), String.valueOf(campoName)});
            if (k.moveToFirst()) {
                kg = k.getString(0);
            }
            k.close();
        }
        return kg;
    }

    /**
     * Adds one scan's amount to an existing row, so rendimiento and cantN become cumulative and
     * valor_dia holds the total for the whole accumulated amount.
     */
    public void saveWorkerRecord(String rut) {
        double rendimiento = 0.0, total = 0.0;
        // With usaHora, hora_inicio in the log becomes the worker's last end time and hora_termino
        // the current date-time.
        if (usaHora) {
            valorTrato = dataHelper.lastEndTime(rut, fechaInicio);
            valorTratoLabel = dataHelper.currentDateTime();
        }
        String valor2 = binding.textValorTrato.getText().toString();

        // If the price text doesn't parse, rendimiento keeps the summed value but total stays 0,
        // and both are still written below. This applies only when valuesArray[10] is neither 1
        // nor 4, since those paths don't use the price.
        try {
            // Example: kg_sistema 1.5 plus a stored 3.0 gives 4.5; under the plain scheme with
            // price 200, total becomes 900. A kg text that doesn't parse throws before the sum,
            // leaving both values at 0.
            rendimiento = Double.parseDouble(binding.textKgSistema.getText().toString().length() > 0 ? binding.textKgSistema.getText().toString() : "0") + Double.parseDouble(getRendimiento(rut));
            // Schemes 1 and 4 derive the total from the tier table in valuesArray rather than from
            // the single price.
            if (valuesArray[10] == 1) {
                total = new WorkerUtils().computeTotalValue(rendimiento, valuesArray);
            } else if (valuesArray[10] == 4) {
                total = new WorkerUtils().computeRate(rendimiento, valuesArray);
            } else {
                total = Double.parseDouble(valor2);
                total = total * rendimiento;
            }
        } catch (NumberFormatException ex) {
        }
        // Each category stores the computed total in valor_dia and in its own precioN.
        if (modo == 1) {
            if (AppSofia.getWritableDb() != null) {

                AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET valor_dia=?, precio1 =? where trabajador=? and fecha_hora=? and campo=? and user=?",
                        new Object[]{total, total, rut, fechaInicio, campoName, userName});
                AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET rendimiento = ? where trabajador=? and fecha_hora=? and campo=? and user=?",
                        new Object[]{rendimiento, rut, fechaInicio, campoName, userName});
                AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET cant1=? where trabajador=? and fecha_hora=? and campo=? and user=?",
                        new Object[]{rendimiento, rut, fechaInicio, campoName, userName});

                /* ACTUALIZA LA TABLA LOG APP */


                String act2;

                // actualizar '1', n_welnolin 0 and jornada '1' are fixed literals in every log row
                // written here.
                act2 = "INSERT INTO log_app " +
                        "(trabajador,rendimiento,valor_dia , cant1 , precio1, " +
                        "fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada, valor_trato)" +
                        "values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1', ?)";
                // The log row stores this scan's kg amount as rendimiento and cant1, while
                // valor_dia and precio1 carry the cumulative total.
                AppSofia.getWritableDb().execSQL(act2, new Object[]{rut,
                        (binding.textKgSistema.getText().toString().length() > 0 ? Double.valueOf(binding.textKgSistema.getText().toString()) : 0),
                        total,
                        (binding.textKgSistema.getText().toString().length() > 0 ? Double.valueOf(binding.textKgSistema.getText().toString()) : 0),
                        total, fechaInicio, userName, campoName,
                        dataHelper.currentDate(), dataHelper.currentTimeMillis(), modo, valorTrato, valorTratoLabel,
                        valor2});
            }
        }
        // Category 2 mirrors category 1 but writes cant2 and precio2; the log row follows the same
        // increment-versus-total split.
        if (modo == 2) {
            if (AppSofia.getWritableDb() != null) {

                AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET rendimiento = ? where trabajador=? and fecha_hora=? and campo=? and user=?",
                        new Object[]{rendimiento, rut, fechaInicio, campoName, userName});
                AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET valor_dia=? where trabajador=? and fecha_hora=? and campo=? and user=?",
                        new Object[]{total, rut, fechaInicio, campoName, userName});
                AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET cant2 = ? where trabajador=? and fecha_hora=? and campo=? and user=?",
                        new Object[]{rendimiento, rut, fechaInicio, campoName, userName});
                AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET precio2 = ? where trabajador=? and fecha_hora=? and campo=? and user=?",
                        new Object[]{total, rut, fechaInicio, campoName, userName});
                /* ACTUALIZA LA TABLA LOG APP */
                String act2;

                act2 = "INSERT INTO log_app " +
                        "(trabajador,rendimiento,valor_dia , cant2 , precio2, " +
                        "fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada, valor_trato)" +
                        "values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1', ?)";
                AppSofia.getWritableDb().execSQL(act2, new Object[]{rut,
                        (binding.textKgSistema.getText().toString().length() > 0 ? Double.valueOf(binding.textKgSistema.getText().toString()) : 0),
                        total,
                        (binding.textKgSistema.getText().toString().length() > 0 ? Double.valueOf(binding.textKgSistema.getText().toString()) : 0),
                        total, fechaInicio, userName, campoName,
                        dataHelper.currentDate(), dataHelper.currentTimeMillis(), modo, valorTrato, valorTratoLabel,
                        valor2});
            }
        }
        // Category 3 mirrors the others with cant3 and precio3.
        if (modo == 3) {
            if (AppSofia.getWritableDb() != null) {


                AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET rendimiento=? where trabajador=? and fecha_hora=? and campo=? and user=?",
                        new Object[]{rendimiento, rut, fechaInicio, campoName, userName});
                AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET valor_dia=? where trabajador=? and fecha_hora=? and campo=? and user=?",
                        new Object[]{total, rut, fechaInicio, campoName, userName});
                AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET cant3 = ? where trabajador=? and fecha_hora=? and campo=? and user=?",
                        new Object[]{rendimiento, rut, fechaInicio, campoName, userName});
                AppSofia.getWritableDb().execSQL("UPDATE trabajadores_en_labor SET precio3 = ? where trabajador=? and fecha_hora=? and campo=? and user=?",
                        new Object[]{total, rut, fechaInicio, campoName, userName});
                /* ACTUALIZA LA TABLA LOG APP */
                String act2;

                act2 = "INSERT INTO log_app " +
                        "(trabajador,rendimiento,valor_dia , cant3 , precio3, " +
                        "fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada, valor_trato)" +
                        "values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1', ?)";
                AppSofia.getWritableDb().execSQL(act2, new Object[]{rut,
                        (binding.textKgSistema.getText().toString().length() > 0 ? Double.valueOf(binding.textKgSistema.getText().toString()) : 0),
                        total,
                        (binding.textKgSistema.getText().toString().length() > 0 ? Double.valueOf(binding.textKgSistema.getText().toString()) : 0),
                        total, fechaInicio, userName, campoName,
                        dataHelper.currentDate(), dataHelper.currentTimeMillis(), modo, valorTrato, valorTratoLabel,
                        valor2});
            }
        }
        // Confirms the saved scan with the worker's RUT and displayed name.
        dataHelper.showTwoLineMessage(rut, binding.textNombre.getText().toString());
    }

    /**
     * Ends the job: every trabajos_agriclas row with activo 1 is set to 0, a CerrarRegistro point
     * is sent at the last stored coordinates (0.0 if no fix arrived), and the screen finishes.
     */
    public void closeRecord() {
        String act1 = "UPDATE trabajos_agriclas SET activo=" + 0 + " where " + "activo=" + 1;
        AppSofia.getWritableDb().execSQL(act1);
        if (locationConfig.isControlGps()) {
            locationTracker.registrarPunto(new LatLng(latitude, longitude), dataHelper.currentTime(), dataHelper.currentDate(), AccionRegistro.CerrarRegistro.getCode(), this, true);
        }
        finish();
    }

    /**
     * Custom dialog whose message depends on tipoModulo; "Sí" closes the record and "No" only
     * dismisses.
     */
    public void showConfirmDialog() {
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_dialogue_orange, null);
        TextView msg = view.findViewById(R.id.msg);
        Button btn2 = view.findViewById(R.id.btnSi);
        if (tipoModulo == 1) {
            msg.setText(getResources().getString(R.string.label_cosecha));
        } else {
            msg.setText(getResources().getString(R.string.label_labor));
        }
        Button btn1 = view.findViewById(R.id.btnNo);
        alertDialogBuilder.setView(view);
        AlertDialog dialogo = alertDialogBuilder.create();
        dialogo.show();
        btn1.setOnClickListener(v -> {
            dialogo.cancel();
        });
        btn2.setOnClickListener(v -> {
            closeRecord();
            dialogo.cancel();
        });
    }

    /**
     * Matches the RUT within the current campo only; the same RUT under another campo is not
     * found.
     */
    public boolean findWorker(String rut) {
        boolean state;
        Cursor c = AppSofia.getWritableDb().rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where " + "rut=? and campo=?",
                new String[]{String.valueOf(rut), String.valueOf(campoName)});
        if (c.moveToFirst()) {
            state = true;
            // Found or not, currentWorker is replaced, so after any lookup it is non-null and
            // callers detect "not found" by an empty RUT.
            currentWorker = new Worker(null, rut, c.getString(0),
                    c.getString(1), c.getString(2), "0", "0");
        } else {
            state = false;
            currentWorker = new Worker(null, "",
                    "", "", "", "0", "0");
        }
        c.close();
        return state;
    }

    /**
     * Decides between update and insert; any count above zero, duplicates included, counts as an
     * existing row.
     */
    public boolean hasLaborRecord(String rut) {
        boolean state = false;
        Cursor c = AppSofia.getWritableDb().rawQuery("select Count(*) from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ",
                new String[]{String.valueOf(rut), String.valueOf(fechaInicio), String.valueOf(campoName), String.valueOf(userName)});
        if (c.moveToFirst()) {
            if (c.getInt(0) != 0) {
                state = true;
            }
        }
        c.close();
        return state;
    }

    /**
     * Central recording step shared by tag scans and list picks: an existing row gets the scan
     * added, a new worker gets a first row, and the output and cost fields are refreshed from
     * getWorkerTotals.
     */
    public void processCurrentWorker() {
        if (currentWorker != null && !currentWorker.getRut().equals("")) {
            if (hasLaborRecord(currentWorker.getRut())) {
                saveWorkerRecord(currentWorker.getRut());
                String[] totals = dataHelper.getWorkerTotals(currentWorker.getRut(), AppSofia.getWritableDb(), tipoModulo);
                String rendimiento = totals[0];
                String costo = totals[1];
                binding.textRendimiento.setText(rendimiento);
                if (!mostrarTotal) {
                    binding.textTotal.setText(costo);
                }
            } else {
                // El trabajador no ha iniciado en esta labor.
                if (usaHora) {
                    // The insert is deferred; onTimeSelected performs it once the user picks a
                    // start time.
                    dataHelper.showTimePicker(fechaInicio);
                } else {
                    // Looked up again so currentWorker reflects the database just before
                    // inserting.
                    if (findWorker(currentWorker.getRut())) {
                        insertWorkerRecord(binding.textKgSistema.getText().toString(), currentWorker.getRut(), fechaInicio);
                        String[] totals = dataHelper.getWorkerTotals(currentWorker.getRut(), AppSofia.getWritableDb(), tipoModulo);
                        String rendimiento = totals[0];
                        String costo = totals[1];
                        binding.textRendimiento.setText(rendimiento);
                        if (!mostrarTotal) {
                            binding.textTotal.setText(costo);
                        }
                    }
                }
            }
        } else {
            dataHelper.showMessage(getResources().getString(R.string.sin_datos_buraco_negro));
        }
    }

    /**
     * Returns valor_trato followed by valor_cat1 to valor_cat6; all "0" when the job row is
     * missing, and seven nulls when there is no database.
     */
    public String[] getTratoValues() {
        String[] result = new String[7];
        if (AppSofia.getWritableDb() != null) {
            Cursor c = AppSofia.getWritableDb().rawQuery("select valor_trato,valor_cat1,valor_cat2,valor_cat3,valor_cat4,valor_cat5,valor_cat6 from trabajos_agriclas where fecha_hora=? and campo=?",
                    new String[]{String.valueOf(fechaInicio), String.valueOf(campoName)});
            if (c.moveToFirst()) {
                result = new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6),};
            } else {
                result = new String[]{"0", "0", "0", "0", "0", "0", "0",};
            }
            c.close();
        }
        return result;
    }

    /**
     * Category "1" shows valor_trato, and "2" to "6" show the values at indices 2 to 6 of
     * getTratoValues; any other input leaves the price field unchanged.
     */
    public void showCategoryValue(String cat) {
        String[] result = getTratoValues();
        switch (cat) {
            case "1":
                binding.textValorTrato.setText(result[0]);
                break;
            case "2":
                binding.textValorTrato.setText(result[2]);
                break;
            case "3":
                binding.textValorTrato.setText(result[3]);
                break;
            case "4":
                binding.textValorTrato.setText(result[4]);
                break;
            case "5":
                binding.textValorTrato.setText(result[5]);
                break;
            case "6":
                binding.textValorTrato.setText(result[6]);
                break;
        }
    }

    void showWorkerNotFound() {
        String message = getResources().getString(R.string.sin_datos_buraco_negro);
        dataHelper.showMessage(message);
    }

    /**
     * Writes a worker's first row for the job with the given amount rounded to two decimals
     * HALF_UP, so "2.346" is stored as 2.35; the total is priced the same way as in
     * saveWorkerRecord.
     */
    public void insertWorkerRecord(String result, String rut, String fechaInicio) {
        double rendimiento = 0.0;
        // This parse sits outside the try block, so a non-numeric kg text throws out of this
        // method before anything is written.
        rendimiento = Double.parseDouble(result);
        BigDecimal bd = new BigDecimal(rendimiento);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        rendimiento = bd.doubleValue();
        double precio1 = 0;
        double total = 0.0;
        String valor2 = binding.textValorTrato.getText().toString();
        // If the price text doesn't parse, the price-times-output total stays 0 and the row is
        // still inserted.
        try {
            if (valuesArray[10] == 1) {
                total = new WorkerUtils().computeTotalValue(rendimiento, valuesArray);
            } else if (valuesArray[10] == 4) {
                total = new WorkerUtils().computeRate(rendimiento, valuesArray);
            } else {
                precio1 = Double.parseDouble(valor2);
                total = precio1 * rendimiento;
            }
        } catch (NumberFormatException ex) {

        }
        // Unlike saveWorkerRecord, valorTrato is not reset here; it keeps the start time set by
        // onTimeSelected.
        if (usaHora) {
            valorTratoLabel = dataHelper.currentDateTime();
        }

        if (modo == 1) {
            if (AppSofia.getWritableDb() != null) {
                // Category 1 columns receive the amount and total, while cant2 to precio3 are
                // literal zeros.
                String act2 = "INSERT INTO trabajadores_en_labor " +
                        "(trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2," +
                        "cant3,precio3,fecha_hora,user,campo,actualizar," +
                        "welnolin,jornada,tipo_trato_trabajador, valor_trato)" +
                        "values(?,?,?,?,?, 0 , 0 , 0 , 0 ,?,?,?,'1',0,'1',?, ?)";
                AppSofia.getWritableDb().execSQL(act2, new Object[]{rut, rendimiento, total, rendimiento,
                        total, fechaInicio, userName, campoName, trato, valor2});
                /* ACTUALIZA LA TABLA LOG APP */
                act2 = "INSERT INTO log_app " +
                        "(trabajador,rendimiento,valor_dia , cant1 , precio1, " +
                        "fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada, valor_trato)" +
                        "values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1', ?)";
                AppSofia.getWritableDb().execSQL(act2, new Object[]{rut, rendimiento, total, rendimiento,
                        total, fechaInicio, userName, campoName, dataHelper.currentDate(), dataHelper.currentTimeMillis(),
                        modo, valorTrato, valorTratoLabel, valor2});
            }
        }
        if (modo == 2) {
            if (AppSofia.getWritableDb() != null) {
                // Category 2 receives the amount and total in cant2 and precio2, with the other
                // categories zeroed.
                String act2 = "INSERT INTO trabajadores_en_labor " +
                        "(trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2," +
                        "cant3,precio3,fecha_hora,user,campo,actualizar," +
                        "welnolin,jornada,tipo_trato_trabajador, valor_trato)" +
                        "values(?,?,?,0,0,?,?,0,0,?,?,?,'1',0,'1',?, ?)";
                AppSofia.getWritableDb().execSQL(act2, new Object[]{rut, rendimiento, total, rendimiento,
                        total, fechaInicio, userName, campoName, trato, valor2});
                /* ACTUALIZA LA TABLA LOG APP */
                act2 = "INSERT INTO log_app " +
                        "(trabajador, rendimiento, valor_dia , cant2 , precio2, " +
                        "fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada, valor_trato)" +
                        "values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1', ?)";
                AppSofia.getWritableDb().execSQL(act2, new Object[]{rut, rendimiento, total, rendimiento,
                        total, fechaInicio, userName, campoName, dataHelper.currentDate(), dataHelper.currentTimeMillis(),
                        modo, valorTrato, valorTratoLabel, valor2});
            }
        }
        // Category 3 receives the amount and total in cant3 and precio3.
        if (modo == 3) {
            if (AppSofia.getWritableDb() != null) {
                String act2 = "INSERT INTO trabajadores_en_labor (trabajador," +
                        "rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3," +
                        "fecha_hora,user,campo,actualizar,welnolin,jornada,tipo_trato_trabajador, valor_trato)" +
                        "values(?,?,?,0,0,0,0,?,?,?,?,?,'1',0,'1',?, ?)";
                AppSofia.getWritableDb().execSQL(act2, new Object[]{rut, rendimiento, total, rendimiento,
                        total, fechaInicio, userName, campoName, trato, valor2});
                /* ACTUALIZA LA TABLA LOG APP */
                act2 = "INSERT INTO log_app " +
                        "(trabajador,rendimiento,valor_dia , cant3 , precio3, " +
                        "fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada, valor_trato)" +
                        "values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1', ?)";
                AppSofia.getWritableDb().execSQL(act2, new Object[]{rut, rendimiento, total, rendimiento,
                        total, fechaInicio, userName, campoName, dataHelper.currentDate(), dataHelper.currentTimeMillis(),
                        modo, valorTrato, valorTratoLabel, valor2});
            }
        }
        dataHelper.showTwoLineMessage(rut, binding.textNombre.getText().toString());
    }

    /**
     * Returns the worker's stored cumulative output for this job, taking the first row if there
     * are several, or "0" when there is none.
     */
    public String getRendimiento(String rut) {
        String queryStr;
        Cursor c;
        queryStr = "select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ";
        if (AppSofia.getWritableDb() != null) {
            c = AppSofia.getWritableDb().rawQuery(queryStr,
                    new String[]{String.valueOf(rut), String.valueOf(fechaInicio), String.valueOf(campoName), String.valueOf(userName)});
            String valor = c.moveToFirst() ? c.getString(0) : "0";
            c.close();
            return valor;
        }
        return "0";
    }

    /**
     * Builds the category list: kg1 always, kg2 only when valor_cat2 is non-zero, kg3 whenever the
     * database opens; with valor_cat2 at 0 the spinner offers kg1 and kg3. It opens and closes its
     * own database helper rather than using AppSofia's.
     */
    public void loadCategorySpinner() {
        categoryAdapter = new ArrayAdapter(this, R.layout.spinner_item);
        categoryAdapter.add(getResources().getString(R.string.txt_kg1));
        AppDatabaseHelper operacionesBD = new AppDatabaseHelper(this);
        SQLiteDatabase db = operacionesBD.getWritableDatabase();
        int[] values = new int[2];
        if (db != null) {
            Cursor c = db.rawQuery("select valor_cat2,valor_cat3 from trabajos_agriclas where fecha_hora=? and campo=?",
                    new String[]{String.valueOf(fechaInicio), String.valueOf(campoName)});
            if (c.moveToFirst()) {
                values[0] = c.getInt(0);
                values[1] = c.getInt(1);
            }
            if (values[0] != 0) {
                categoryAdapter.add(getResources().getString(R.string.txt_kg2));
            }
            categoryAdapter.add(getResources().getString(R.string.txt_kg3));
            c.close();
        }
        operacionesBD.close();
        binding.spinnerCategoria.setAdapter(categoryAdapter);
    }
}
