/*
 * Records per-worker quantities for one job, keyed by the job's date (fecha) and campo, together
 * with a start and end time, and writes each entry to trabajadores_en_labor and log_app. onCreate
 * reads the launch extras, opens the database and loads the job's rates. It then shapes the screen
 * from totales[10]: a tier table when it is 1, a category spinner when it is 3. A worker reaches
 * the form by a typed code, by the worker list picker or by an NFC tag, and loadWorker fills in
 * the name, the stored yield and day value, and the suggested times. guardar validates the form,
 * then either adds to the worker's existing row through updateWorkerEntry or creates one through
 * saveWorkerEntry. While GPS control is on, ControlRastreo gets a point on the first fix, on each
 * large enough move and when the record is closed. All queries share the fecha, campo, userId and
 * db fields, so these must be set before any lookup runs.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.database.TextToSpeechManager;
import app.database.AppDatabaseHelper;

import app.nfc.NfcTagHandler;

import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;
import app.location.ControlRastreo;
import app.location.AccionRegistro;

import app.data.WorkMode;
import app.data.ClockTime;
import app.data.RegistroRecord;

import geo.DistanciaUtil;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * The three interfaces are the callbacks this screen receives: onJobSelected when another job is
 * picked, onLocationChanged from the GPS helper, and onTagData when an NFC tag is read.
 */
public class UnidadManualHora extends AppCompatActivity implements WorkerUtils.JobListener, GpsHelper.LocationListener2, NfcTagHandler.TagDataListener {


    /**
     * Starts as a default instance, which onCreate uses only to call configUsuario; when GPS
     * control is on, onCreate and onJobSelected replace it with one built for the work type and
     * the current fecha.
     */
    ControlRastreo geoRecorder = new ControlRastreo();
    /**
     * Last recorded position. Both are zero until the first fix, and onLocationChanged treats a
     * zero in either one as "no fix yet"; closeRecord sends whatever is held here as the closing
     * point.
     */
    double latitud, longitud;
    /**
     * Replaced in onCreate by the per-user settings; its isControlGps result gates every tracker
     * start and stop and every point sent to geoRecorder.
     */
    TrackerOptions configRegistro = new TrackerOptions();
    GpsHelper locationTracker;
    /**
     * Distance from the last recorded point to the newest fix, compared in onLocationChanged with
     * configRegistro.getDistance().
     */
    double distancia;
    /**
     * One listener serves both time fields; horaSeleccionada, which the field's click handler sets
     * just before it opens the picker, decides which field showSelectedTime writes to.
     */
    private final TimePickerDialog.OnTimeSetListener timeListener = (view, hourOfDay, minute) -> {
        showSelectedTime(hourOfDay, minute);
    };
    /**
     * Countdown returned after each location-change point; while geoRecorder reports it active,
     * onLocationChanged records no further change points.
     */
    ClockTime resultadoEscaneo = new ClockTime(0, 0, "", false);
    MediaPlayer sonidoError, sonidoExito;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase db;
    /**
     * fecha together with campo identifies the job in every query on trabajos_agriclas and
     * trabajadores_en_labor; it comes from the displayed start date in onCreate and from the
     * chosen record in onJobSelected.
     */
    String fecha = "", campo = "", fundo = "", userId, listaCuarteles;
    /**
     * tipoModulo 1 selects the "C" record type and WorkType.Cosecha, and any other value selects
     * "T" and WorkType.Labores. minValor and maxValor feed computeCountdown for NFC reads.
     * tipoCategoria (1 to 3) picks which cant/precio column pair an entry fills.
     */
    int trato = 0, tipoModulo = 1, prorrateo, minValor, maxValor, tipoCategoria;
    /**
     * Upper bound on one entered quantity; tieneLimite becomes true only when this is above zero,
     * so a missing or zero cant_max extra means no limit.
     */
    double cantMax;
    boolean tieneLimite;

    /**
     * Eleven entries from getJobRates. Indexes 0 to 4 are shown as quantities and 5 to 9 as the
     * matching values, and index 10 chooses the layout: 1 gives the tier table and tier pricing, 3
     * gives the category spinner.
     */
    double[] totales = new double[11];


    TextView txtLabor, txtCuartel, txtFechaInicio, txtNombreTrabajador, txtUnidad, txtValorUnitario;
    EditText inputTrabajador;
    TextView txtTotal, txtHoraInicio, txtHoraTermino;

    TextView txtRendimiento, txtValorDia;
    LinearLayout layoutResumen, layoutDetalle, layoutCategoria1, layoutCategoria2, layoutCategoria3, layoutCategoria4;
    TextView txtValorCat1, txtValorCat2, txtValorCat3, txtValorCat4, txtValorCat5;
    TextView txtCant1, txtCant2, txtCant3, txtCant4, txtCant5, txtEtiquetaRendimiento;
    EditText inputCantidad;
    ImageView imgIcono;
    /**
     * tipoRegistro is set in onCreateOptionsMenu. horaInicio and horaTermino hold full "date time"
     * strings for isBeforeDate, while the two text views show only the time part.
     */
    String tipoRegistro = "C", horaInicio = "", horaTermino = "";
    /**
     * horaSeleccionada is 1 for the start field and 2 for the end field. horaActual and
     * minutoActual are captured once in onCreate and used as the initial time of both pickers.
     */
    int horaSeleccionada = 1, horaActual = 0, minutoActual = 0;
    ConstraintLayout layoutOpciones;
    Spinner spinnerTipo;
    ArrayAdapter adapterTipos;
    /**
     * ocultarTotal is true when the mostrarTotal extra is 0; the day-value view then shows the
     * ocultarValor string and is never overwritten with a figure. totalVisible is flipped from the
     * menu and passed to the voice announcer.
     */
    boolean ocultarTotal = false, totalVisible;
    NHileras hileras;
    /**
     * When true, guardar also requires hileras.validateHilera() to pass; it comes from the
     * usa_hilera extra and later from the chosen record's orden.
     */
    boolean usaHilera;
    /**
     * Read from the same "trato" extra as trato but defaulting to 1; it is written into
     * tipo_trato_trabajador on each new row.
     */
    int tratoValor = 1;
    MenuItem menuToggle;
    TextToSpeechManager voiceAnnouncer;
    NfcTagHandler nfcReader;
    WorkerUtils repository;

    /**
     * Order matters here: db must be open before loadTimeConfig and before showValueForTipo, whose
     * query uses db, and fecha must be taken from the extras before the rate, count and row
     * lookups. With no extras, fecha stays "" and userId null, so the lookups find no job and the
     * unit value shows "0".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        totalVisible = false;
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_incluir_trabajador);

        // Defaults in case there are no extras; cantMax stays 0, which keeps tieneLimite false.
        cantMax = 0;
        tieneLimite = false;
        Bundle bundle = getIntent().getExtras();
        tipoCategoria = 1;

        txtLabor = (TextView) findViewById(R.id.txtLabor);
        txtCuartel = (TextView) findViewById(R.id.txtCuartel);
        txtFechaInicio = (TextView) findViewById(R.id.txtFechaInicio);
        txtNombreTrabajador = (TextView) findViewById(R.id.txtNombreTrabajador);
        txtValorUnitario = (TextView) findViewById(R.id.txtValorUnitario);
        txtRendimiento = (TextView) findViewById(R.id.txtRendimiento);
        txtValorDia = (TextView) findViewById(R.id.txtValorDia);
        inputCantidad = (EditText) findViewById(R.id.inputCantidad);
        spinnerTipo = (Spinner) findViewById(R.id.spinnerTipo);
        layoutOpciones = (ConstraintLayout) findViewById(R.id.layoutOpciones);
        txtUnidad = (TextView) findViewById(R.id.txtUnidad);
        hileras = (NHileras) findViewById(R.id.hileras);

        imgIcono = (ImageView) findViewById(R.id.imgIcono);
        dbHelper = new AppDatabaseHelper(this);
        // One writable connection used by most queries for the whole life of the screen; onDestroy
        // closes it through dbHelper.
        db = dbHelper.getWritableDatabase();
        repository = new WorkerUtils(this, false);
        // The first two entries of the time configuration are the bounds later given to
        // computeCountdown for NFC scans.
        minValor = repository.loadTimeConfig(db)[0];
        maxValor = repository.loadTimeConfig(db)[1];


        layoutResumen = (LinearLayout) findViewById(R.id.layoutResumen);
        layoutDetalle = (LinearLayout) findViewById(R.id.layoutDetalle);
        layoutCategoria1 = (LinearLayout) findViewById(R.id.layoutCategoria1);
        layoutCategoria2 = (LinearLayout) findViewById(R.id.layoutCategoria2);
        layoutCategoria3 = (LinearLayout) findViewById(R.id.layoutCategoria3);
        layoutCategoria4 = (LinearLayout) findViewById(R.id.layoutCategoria4);
        txtValorCat1 = (TextView) findViewById(R.id.txtValorCat1);
        txtValorCat2 = (TextView) findViewById(R.id.txtValorCat2);
        txtValorCat3 = (TextView) findViewById(R.id.txtValorCat3);
        txtValorCat4 = (TextView) findViewById(R.id.txtValorCat4);
        txtValorCat5 = (TextView) findViewById(R.id.txtValorCat5);
        txtCant1 = (TextView) findViewById(R.id.txtCant1);
        txtCant2 = (TextView) findViewById(R.id.txtCant2);
        txtCant3 = (TextView) findViewById(R.id.txtCant3);
        txtCant4 = (TextView) findViewById(R.id.txtCant4);
        txtCant5 = (TextView) findViewById(R.id.txtCant5);
        txtEtiquetaRendimiento = (TextView) findViewById(R.id.txtEtiquetaRendimiento);


        if (bundle != null) {
            userId = bundle.getString("user");
            campo = bundle.getString("campo");
            fundo = bundle.getString("fundo");
            txtCuartel.setText(bundle.getString("cuartel"));
            txtLabor.setText(bundle.getString("labor"));
            txtFechaInicio.setText(bundle.getString("fecha_inicio"));
            trato = bundle.getInt("trato");
            tipoModulo = bundle.getInt("tipoModulo");
            prorrateo = bundle.getInt("prorrateo");
            listaCuarteles = bundle.getString("listaCuarteles");
            cantMax = bundle.getDouble("cant_max");
            // fecha is read back from the view just filled, so it equals the fecha_inicio extra.
            fecha = txtFechaInicio.getText().toString();
            // The default of 1 means the day value is shown unless the caller passes 0.
            int mostrar = bundle.getInt("mostrarTotal", 1);
            if (mostrar == 0) {
                ocultarTotal = true;
            } else {
                ocultarTotal = false;
            }
            int hilera = bundle.getInt("usa_hilera", 0);
            if (hilera == 1) {
                usaHilera = true;
            } else {
                usaHilera = false;
            }
            // Unlike trato, which reads 0 when the extra is absent, this read falls back to 1.
            tratoValor = bundle.getInt("trato", 1);
            if (ocultarTotal) {
                txtValorDia.setText(R.string.ocultarValor);
            } else {
                txtValorDia.setText(this.getResources().getString(R.string.txtValorDia));
            }

        }

        // A negative cant_max also leaves the limit off.
        if (cantMax > 0) {
            tieneLimite = true;
        }

        txtHoraInicio = (TextView) findViewById(R.id.txtHoraInicio);
        txtHoraTermino = (TextView) findViewById(R.id.txtHoraTermino);

        // The pickers open at this time on every use; it is not refreshed while the screen stays
        // open.
        Calendar calendar = Calendar.getInstance();
        horaActual = calendar.get(Calendar.HOUR_OF_DAY);
        minutoActual = calendar.get(Calendar.MINUTE);

        // Shows valor_trato as the unit value; this is category 1, matching the tipoCategoria
        // default.
        showValueForTipo("1");
        sonidoError = MediaPlayer.create(this, R.raw.error);
        sonidoExito = MediaPlayer.create(this, R.raw.noti);

        inputTrabajador = (EditText) findViewById(R.id.inputTrabajador);
        // Leaving the worker field trims it and loads that worker, so typing a code and moving
        // focus fills in the rest of the form.
        inputTrabajador.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                inputTrabajador.setText(inputTrabajador.getText().toString().trim());

                loadWorker(inputTrabajador.getText().toString());


            }
        });


        txtTotal = (TextView) findViewById(R.id.txtTotal);
        // Worker count for this job, recomputed after each guardar and each job change.
        txtTotal.setText(new WorkerUtils().countWorkers(fecha, this, 1, campo));
        nfcReader = new NfcTagHandler(this);


        if (tipoModulo == 2) {
            imgIcono.setImageDrawable(getResources().getDrawable(R.mipmap.icont_labor1));
        }

        // In tier mode the single unit value and its label are hidden and the table is shown
        // instead: row 1 always, and each of rows 2 to 5 only when its quantity entry is not
        // 999999999.0. For example, entries 1 and 2 set and 3 and 4 equal to 999999999.0 show rows
        // 1 to 3.
        totales = new WorkerUtils().getJobRates(fecha, campo, this);
        if (totales[10] == 1) {
            txtEtiquetaRendimiento.setVisibility(View.GONE);
            txtValorUnitario.setVisibility(View.GONE);
            layoutResumen.setVisibility(View.VISIBLE);
            layoutDetalle.setVisibility(View.VISIBLE);
            txtCant1.setText("" + totales[0]);
            txtValorCat1.setText(String.valueOf(totales[5]));

            if (totales[1] != 999999999.0) {
                layoutCategoria1.setVisibility(View.VISIBLE);
                txtCant2.setText(String.valueOf(totales[1]));
                txtValorCat2.setText(String.valueOf(totales[6]));
            }
            if (totales[2] != 999999999.0) {
                layoutCategoria2.setVisibility(View.VISIBLE);
                txtCant3.setText(String.valueOf(totales[2]));
                txtValorCat3.setText(String.valueOf(totales[7]));
            }
            if (totales[3] != 999999999.0) {
                layoutCategoria3.setVisibility(View.VISIBLE);
                txtCant4.setText(String.valueOf(totales[3]));
                txtValorCat4.setText(String.valueOf(totales[8]));
            }
            if (totales[4] != 999999999.0) {
                layoutCategoria4.setVisibility(View.VISIBLE);
                txtCant5.setText(String.valueOf(totales[4]));
                txtValorCat5.setText(String.valueOf(totales[9]));
            }
        }

        // In mode 3 the spinner decides the category. The label "nor" selects 1, trato_1 selects
        // 2, and any other label selects 3, so the cama option selects category 3. Each choice
        // also swaps the unit value shown.
        if (totales[10] == 3) {
            layoutOpciones.setVisibility(View.VISIBLE);
            spinnerTipo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (spinnerTipo.getSelectedItem().toString().equals(getString(R.string.nor))) {
                        showValueForTipo("1");
                        tipoCategoria = 1;
                    } else {
                        if (spinnerTipo.getSelectedItem().toString().equals(getString(R.string.trato_1))) {
                            showValueForTipo("2");
                            tipoCategoria = 2;
                        } else {
                            showValueForTipo("3");
                            tipoCategoria = 3;
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // The listener is registered before this call sets the adapter, so the first item,
            // "nor", is handled like any later choice.
            loadTipoOptions();
        }

        // With prorrateo 1 the cuartel line lists the names behind the comma-separated id list
        // instead of the single cuartel extra.
        if (prorrateo == 1) {
            txtCuartel.setText(getCuartelNames(listaCuarteles));
            txtCuartel.setSelected(true);
        }


        // Loads the tracking settings for this user, fundo and campo; the settings decide whether
        // any GPS work happens on this screen.
        configRegistro = geoRecorder.configUsuario(db, userId, fundo, campo);

        // Both fields reuse the shared listener, and the flag set first tells showSelectedTime
        // where the chosen time goes.
        txtHoraInicio.setOnClickListener(view -> {
            horaSeleccionada = 1;
            TimePickerDialog tpd = new TimePickerDialog(this, timeListener, horaActual, minutoActual, true);
            tpd.show();
        });

        txtHoraTermino.setOnClickListener(view -> {
            horaSeleccionada = 2;
            TimePickerDialog tpd = new TimePickerDialog(this, timeListener, horaActual, minutoActual, true);
            tpd.show();
        });



        //INICIALIZACION DE CONTROL DE LOCALIZACION
        locationTracker = new GpsHelper(this);
        // Tracking starts only when GPS control is on and the location permission is held;
        // onRestart restarts it after onStop stopped it.
        if (configRegistro.isControlGps()) {


            // The recorder is bound to the current fecha, so onJobSelected builds a new one
            // whenever the job changes.
            geoRecorder = new ControlRastreo(tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores, fecha, configRegistro.getTimeGpsOption(), configRegistro.getGpsTime(), this);
            boolean hasPermission = repository.hasLocationPermission(this);
            if (hasPermission) {
                if (!locationTracker.isTracking()) {
                    locationTracker.startTracking();

                }
            }
        }

        // Rows are loaded for the current fecha even when the widget is hidden; onJobSelected
        // loads them only when they are shown.
        hileras.setOrientation(LinearLayout.VERTICAL);
        hileras.setVisibility(usaHilera ? View.VISIBLE : View.GONE);
        hileras.loadDefaultLayout();
        hileras.setMode(NHileras.MODE_SECOND);
        hileras.setColor(Color.BLACK);
        hileras.loadHileras(fecha, db);

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the activity's theme supplies no action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        voiceAnnouncer = new TextToSpeechManager(this);

    }

    /**
     * Zero-pads both parts, so 7 and 5 become "07:05:00". Only the start time is also stored in
     * horaInicio, prefixed with today's date; guardar builds horaTermino from the end field
     * itself.
     */
    private void showSelectedTime(int hour, int minute) {
        String h = hour + "", m = minute + "";

        if (hour < 10) {
            h = "0" + hour;
        }
        if (minute < 10) {
            m = "0" + minute;
        }
        if (horaSeleccionada == 1) {
            txtHoraInicio.setText(h + ":" + m + ":00");
            horaInicio = repository.currentDate() + " " + txtHoraInicio.getText().toString();
        } else {
            txtHoraTermino.setText(h + ":" + m + ":00");
        }

    }

    /**
     * Switches the screen to another job. The unit value goes back to category 1 and the rates,
     * spinner options, count and rows are reloaded for the new date.
     */
    @Override
    public void onJobSelected(RegistroRecord registro) {
        txtFechaInicio.setText(registro.getFecha());
        txtCuartel.setText(registro.getCuartel());
        txtLabor.setText(registro.getLabor());
        fecha = registro.getFecha();
        totales = new WorkerUtils().getJobRates(fecha, campo, this);
        showValueForTipo("1");
        loadTipoOptions();
        txtTotal.setText(new WorkerUtils().countWorkers(fecha, this, 1, campo));
        // The recorder is rebuilt for the new fecha so later points are filed under the newly
        // chosen job.
        if (configRegistro.isControlGps()) {
            geoRecorder = new ControlRastreo(tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores, fecha, configRegistro.getTimeGpsOption(), configRegistro.getGpsTime(), this);
        }
        // The row widget is shown only for records whose orden is 1, and it keeps the flag guardar
        // checks in step with what is on screen.
        usaHilera = registro.getOrden() == 1;
        hileras.setVisibility(usaHilera ? View.VISIBLE : View.GONE);
        if (usaHilera) {
            hileras.loadHileras(registro.getFecha(), db);
        }
    }


    /**
     * The NFC item appears only when the device reports NFC. The select-job item appears only when
     * hasMultipleJobs finds more than one job for this mode and record type. tipoRegistro is set
     * here, and the select-job action reads it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_trabajadores, menu);

        MenuItem nfc = menu.findItem(R.id.action_nfc);
        MenuItem cerrarItem = menu.findItem(R.id.action_cerrar);
        MenuItem seleccionarItem = menu.findItem(R.id.action_seleccionar);
        menuToggle = menu.findItem(R.id.action_toggle_total);
        menuToggle.setVisible(true);
        if (nfcReader.isNfcAvailable()) {
            nfc.setVisible(true);
        }
        if (tipoModulo == 1) {
            cerrarItem.setTitle(getResources().getString(R.string.txtCerrarPlanilla));
            tipoRegistro = "C";
        } else {
            cerrarItem.setTitle(getResources().getString(R.string.txtCerrarTarjetas));
            tipoRegistro = "T";
        }


        boolean selectionActive = repository.hasMultipleJobs(db, WorkMode.unidad_manual_hora, tipoRegistro, false);
        if (selectionActive) {
            seleccionarItem.setVisible(true);
        }


        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Each action is a separate if, and every item also reaches the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }


        if (id == R.id.action_cerrar) {
            showCloseDialog();

        }

        if (id == R.id.action_nfc) {
            // Opens the NFC screen with the user context and an empty "pass" extra.
            Intent intent5 = new Intent(this, Nfc_interno.class);
            intent5.putExtra("user", userId);
            intent5.putExtra("campo", campo);
            intent5.putExtra("fundo", fundo);
            intent5.putExtra("pass", "");
            intent5.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent5);

        }

        if (id == R.id.action_logs) {

            // The log list gets this job's fecha, rut "0", usaHora 1 and the row flag as 0 or 1.
            Intent intent = new Intent(this, ListaLogs.class);
            intent.putExtra("fecha", fecha);
            intent.putExtra("user", userId);
            intent.putExtra("campo", campo);
            intent.putExtra("rut", "0");
            intent.putExtra("usaHora", 1);
            int hilera = usaHilera ? 1 : 0;
            intent.putExtra("usaHilera", hilera);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        }

        if (id == R.id.action_seleccionar) {

            // The chosen job comes back through onJobSelected, which this activity implements as a
            // WorkerUtils.JobListener.
            repository.showJobSelector(db, fecha, userId, campo, tipoRegistro, WorkMode.unidad_manual_hora, "no");
        }

        // Flips only the icon and the flag passed to the voice announcer; the ocultarTotal
        // behaviour does not change.
        if (id == R.id.action_toggle_total) {
            toggleTotalVisibility();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Restarts tracking that onStop stopped, for the case where the screen comes back after being
     * hidden.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (configRegistro.isControlGps()) {
            if (!locationTracker.isTracking()) {
                locationTracker.startTracking();
            }
        }
    }

    /**
     * NFC dispatch is enabled only while in the foreground and is disabled again in onPause, so
     * tags are read only while this screen is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        nfcReader.enableNfcDispatch();
    }

    @Override
    public void onPause() {
        super.onPause();
        nfcReader.disableNfcDispatch();
    }

    /**
     * A scanned tag arrives as a new intent; nfcReader reads it and reports the result through
     * onTagData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        nfcReader.onNewIntent(intent);

    }

    /**
     * Releases both sound players, the database and the voice engine, and stops tracking. db must
     * not be used after dbHelper.close().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sonidoError != null) {
            sonidoError.release();
        }
        if (sonidoExito != null) {
            sonidoExito.release();
        }
        dbHelper.close();
        if (voiceAnnouncer != null) {
            voiceAnnouncer.shutdown();
        }

        if (configRegistro.isControlGps()) {
            if (locationTracker.isTracking()) {
                locationTracker.stopTracking();
            }
        }
    }

    /**
     * Stops location updates while the screen is not visible; onRestart resumes them.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (configRegistro.isControlGps()) {
            if (locationTracker.isTracking()) {
                locationTracker.stopTracking();
            }
        }
    }


    /**
     * The custom dialog has a save button that closes the record and leaves the screen, and a
     * cancel button that only dismisses.
     */
    public void showCloseDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.customdialog, null);
        TextView txtTraMensaje = dialogView.findViewById(R.id.lbl_message);
        Button guardarPlanillaTar = dialogView.findViewById(R.id.btn_guardar);
        txtTraMensaje.setText(getResources().getString(R.string.txtMensajeCierrePlanilla));
        Button cancelarPlanillaTar = dialogView.findViewById(R.id.btn_cancelar);

        alertDialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        cancelarPlanillaTar.setOnClickListener(v -> {
            // dismiss the popup window

            alertDialog.cancel();

        });


        guardarPlanillaTar.setOnClickListener(v -> {

            closeRecord();
            alertDialog.cancel();

        });
    }

    /**
     * Uses its own helper and connection for the update, then records a closing GPS point with the
     * last stored position (0, 0 if no fix came yet) before finishing.
     */
    public void closeRecord() {
        AppDatabaseHelper admin = new AppDatabaseHelper(this);
        SQLiteDatabase db = admin.getWritableDatabase();
        // Clears the active flag on every active row in trabajos_agriclas, with no filter on fecha
        // or campo.
        db.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        admin.close();
        if (configRegistro.isControlGps()) {

            geoRecorder.registrarPunto(new LatLng(latitud, longitud), repository.currentTime(), repository.currentDate(), AccionRegistro.CerrarRegistro.getCodigo(), this, true);
        }
        finish();
    }

    /**
     * "1" maps to index 0 (valor_trato) and index 1 (valor_cat1) is never shown; "2" to "6" map to
     * the same index. Any other string leaves the field unchanged.
     */
    public void showValueForTipo(String tipo) {
        String[] datosLabor = getLaborValues();

        switch (tipo) {
            case "1":
                txtValorUnitario.setText(datosLabor[0]);
                break;
            case "2":
                txtValorUnitario.setText(datosLabor[2]);
                break;
            case "3":
                txtValorUnitario.setText(datosLabor[3]);
                break;
            case "4":
                txtValorUnitario.setText(datosLabor[4]);
                break;
            case "5":
                txtValorUnitario.setText(datosLabor[5]);
                break;
            case "6":
                txtValorUnitario.setText(datosLabor[6]);
                break;
        }

    }

    /**
     * Index 0 holds valor_trato and indexes 1 to 6 hold valor_cat1 to valor_cat6 of the first row
     * for fecha and campo. When no row matches, every entry is "0"; when db is null, every entry
     * stays null.
     */
    public String[] getLaborValues() {
        String[] valores = new String[7];
        if (db != null) {
            Cursor labor = db.rawQuery("select valor_trato,valor_cat1,valor_cat2,valor_cat3,valor_cat4,valor_cat5,valor_cat6 from trabajos_agriclas where fecha_hora=? and campo=?", sqlArgs(fecha, campo));
            String valorTrato, valorCat1, valorCat2, valorCat3, valorCat4, valorCat5, valorCat6;
            // Only the first matching row is read when several share fecha and campo.
            if (labor.moveToFirst()) {
                valorTrato = labor.getString(0);
                valorCat1 = labor.getString(1);
                valorCat2 = labor.getString(2);
                valorCat3 = labor.getString(3);
                valorCat4 = labor.getString(4);
                valorCat5 = labor.getString(5);
                valorCat6 = labor.getString(6);
            } else {
                valorTrato = "0";
                valorCat1 = "0";
                valorCat2 = "0";
                valorCat3 = "0";
                valorCat4 = "0";
                valorCat5 = "0";
                valorCat6 = "0";
            }
            labor.close();
            valores[0] = valorTrato;
            valores[1] = valorCat1;
            valores[2] = valorCat2;
            valores[3] = valorCat3;
            valores[4] = valorCat4;
            valores[5] = valorCat5;
            valores[6] = valorCat6;
        }
        return valores;
    }


    /**
     * An empty value does nothing. The value may be a card id or a rut: it is first mapped to a
     * rut, and a found worker's rut replaces the field text. For a worker already in this job, the
     * stored yield and day value are shown with suggested start and end times; a known worker not
     * yet in the job gets blank figures and a blank start time; an unknown code shows a not-found
     * message and clears both times.
     */
    public void loadWorker(String valor) {
        String nombresAux = "", apellidoPAux = "", apellidoMAux = "", rutAux = "" + valor;

        //Verificar si el trabajador esta registrado y/o fue ingresado con dato numerico o con n de tarjeta

        if (valor.length() > 0) {
            // The field shows the resolved rut even before the worker table confirms it.
            inputTrabajador.setText(getRutFromId(valor));
            String rut = getRutFromId(valor);
            if (db != null) {

                // The LIKE pattern is the rut as given with no wildcards added, so it matches like
                // equality unless the rut itself holds % or _.
                Cursor name = db.rawQuery(
                        "select nombre,apellido_paterno,apellido_materno,rut" +
                                " from trabajador" +
                                " where rut LIKE ?" + " and campo=?", sqlArgs(rut, campo));

                if (name.moveToFirst()) {
                    nombresAux = name.getString(0);
                    apellidoPAux = name.getString(1);
                    apellidoMAux = name.getString(2);
                    rutAux = name.getString(3);
                    inputTrabajador.setText(rutAux);
                    txtNombreTrabajador.setText(nombresAux + " " + apellidoPAux + " " + apellidoMAux);
                    voiceAnnouncer.speak(txtNombreTrabajador.getText().toString(), totalVisible);
                    // The field now holds the rut from the worker table, so the job lookup uses
                    // that rut.
                    if (isWorkerInLabor(inputTrabajador.getText().toString())) {
                        txtRendimiento.setText(getWorkerYield(getRutFromId(inputTrabajador.getText().toString())));


                        if (!ocultarTotal) {
                            txtValorDia.setText(getWorkerDayValue(getRutFromId(inputTrabajador.getText().toString())));
                        }

                        // A result of "0" means no earlier end time. The fallback uses whatever
                        // the start field holds; if that field is empty the string is a date
                        // followed by a space, which splits into one element, so the start field
                        // ends up empty.
                        String inicioAnterior = repository.lastEndTime(rut, fecha);
                        if (inicioAnterior.equals("0")) {
                            inicioAnterior = repository.currentDate() + " " + txtHoraInicio.getText().toString();
                        }
                        horaInicio = inicioAnterior;
                        // Only the time part after the first space is shown; the full string stays
                        // in horaInicio for the order check in guardar.
                        String[] fechaInicio = horaInicio.split(" ");
                        txtHoraInicio.setText(fechaInicio.length > 1 ? fechaInicio[1] : "");


                        // Assumes currentDateTime returns "date time" with a space, and index 1 is
                        // the time.
                        String hrTermino = repository.currentDateTime();
                        String[] fechaTermino = hrTermino.split(" ");
                        txtHoraTermino.setText(fechaTermino[1]);
                    } else {
                        txtRendimiento.setText("0");
                        if (!ocultarTotal) {
                            txtValorDia.setText("0");
                        }
                        inputCantidad.setText("");

                        txtHoraInicio.setText("");
                        // This branch also stores the full end datetime in horaTermino; guardar
                        // rebuilds it from the end field before use.
                        String hrTermino = horaTermino = repository.currentDateTime();
                        String[] fechaTermino = hrTermino.split(" ");
                        txtHoraTermino.setText(fechaTermino[1]);
                        horaInicio = "";
                    }

                } else {

                    txtNombreTrabajador.setText(getResources().getString(R.string.alertaCodigoTrabajadorNoEncontrado));
                    txtRendimiento.setText("0");
                    if (!ocultarTotal) {
                        txtValorDia.setText("0");
                    }
                    inputCantidad.setText("");

                    txtHoraInicio.setText("");

                    txtHoraTermino.setText("");
                    horaTermino = "";
                    horaInicio = "";


                }

                name.close();
            }


        }

    }

    /**
     * The list always starts with "nor"; trato_1 is added only when the job's valor_cat2 is
     * non-zero, and cama is added last. With a non-zero valor_cat2 the list is nor, trato_1, cama;
     * otherwise nor, cama.
     */
    public void loadTipoOptions() {

        int[] datoTipo = new int[2];
        adapterTipos = new ArrayAdapter(this, R.layout.spinner_item_blue);
        adapterTipos.add(getResources().getString(R.string.nor));
        SQLiteDatabase db;
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(this);
        db = dbHelper.getWritableDatabase();
        if (db != null) {
            // This query runs on its own connection, which is closed at the end of the method, not
            // on the shared db.
            Cursor tipos = db.rawQuery("select valor_cat2,valor_cat3 from trabajos_agriclas where fecha_hora=? and campo=?", sqlArgs(fecha, campo));

            if (tipos.moveToFirst()) {
                datoTipo[0] = tipos.getInt(0);
                datoTipo[1] = tipos.getInt(1);

            }

            tipos.close();
            // Only valor_cat2 is checked; datoTipo[1] is read but decides nothing.
            if (datoTipo[0] != 0) {
                adapterTipos.add(getResources().getString(R.string.trato_1));
            }
            adapterTipos.add(getResources().getString(R.string.cama));
        }
        dbHelper.close();
        spinnerTipo.setAdapter(adapterTipos);

    }

    /**
     * Same worker lookup as loadWorker, after mapping a card id to a rut; true when at least one
     * row matches.
     */
    public boolean workerExists(String valor) {
        boolean exite = false;
        if (db != null) {
            Cursor existe = db.rawQuery(
                    "select nombre,apellido_paterno,apellido_materno" +
                            " from trabajador" +
                            " where rut LIKE ?" + " and campo=?", sqlArgs(getRutFromId(valor), campo));

            if (existe.moveToFirst()) {


                exite = true;
            }
            existe.close();
        }
        return exite;
    }

    /**
     * Keyed by rut, fecha, campo and userId; returns the stored yield as text, or "0" when the
     * worker has no row for this job.
     */
    public String getWorkerYield(String valor) {
        String rendimiento = "0";
        if (db != null) {


            Cursor rend = db.rawQuery(
                    "select rendimiento" +
                            " from trabajadores_en_labor" +
                            " where trabajador=? and fecha_hora=? and campo=? and user=? ", sqlArgs(valor, fecha, campo, userId));
            if (rend.moveToFirst()) {

                rendimiento = rend.getString(0);
            }
            rend.close();

        }

        return rendimiento;
    }

    public String getWorkerDayValue(String valor) {
        String valor_dia = "0";
        if (db != null) {


            Cursor rend = db.rawQuery(
                    "select valor_dia" +
                            " from trabajadores_en_labor" +
                            " where trabajador=? and fecha_hora=? and campo=? and user=? ", sqlArgs(valor, fecha, campo, userId));
            if (rend.moveToFirst()) {

                valor_dia = rend.getString(0);
            }
            rend.close();

        }

        return valor_dia;
    }

    /**
     * True when the worker already has a row for this job under this user; guardar uses this to
     * choose between updating and inserting.
     */
    public boolean isWorkerInLabor(String valor) {
        boolean enLabor = false;
        if (db != null) {


            Cursor labor = db.rawQuery(
                    "select trabajador,fecha_hora" +
                            " from trabajadores_en_labor" +
                            " where trabajador=? and fecha_hora=? and campo=? and user=? ", sqlArgs(valor, fecha, campo, userId));

            if (labor.moveToFirst()) {


                enLabor = true;
            }
            labor.close();

        }

        return enLabor;
    }

    /**
     * When no card id matches for this campo and user, the input comes back unchanged, so a rut
     * typed directly passes through as-is.
     */
    public String getRutFromId(String id) {
        String rut = id;
        if (db != null) {

            Cursor nfc = db.rawQuery(
                    "select rut from trabajador where id_trabajador=? and campo=? and user=? ", sqlArgs(id, campo, userId));

            if (nfc.moveToFirst()) {

                rut = nfc.getString(0);
            }
            nfc.close();
        }
        return rut;

    }

    // Convierte los valores a texto para usarlos como parametros de las consultas
    private String[] sqlArgs(Object... valores) {
        // String.valueOf turns a null into the text "null", so a null argument matches only rows
        // holding that exact text, not SQL NULL.
        String[] args = new String[valores.length];
        for (int i = 0; i < valores.length; i++) {
            args[i] = String.valueOf(valores[i]);
        }
        return args;
    }

    /**
     * Checks run in this order, and the first failure shows its alert and stops: positive
     * quantity, start time present, end time present, start before end, row validation when rows
     * are used, quantity within the limit. A valid form then updates the worker's existing row, or
     * inserts one if the worker is registered, or shows a not-registered toast. The worker count
     * is refreshed at the end whatever the outcome.
     */
    public void guardar(View view) {

        inputTrabajador.setText(inputTrabajador.getText().toString().trim());
        // Later parses of the quantity rely on this check having accepted the text.
        if (repository.isPositiveNumber(inputCantidad.getText().toString())) {
            if (txtHoraInicio.getText().toString().length() > 0) {
                if (txtHoraTermino.getText().toString().length() > 0) {
                    // The end time is always dated today, so an entry cannot cross midnight.
                    horaTermino = repository.currentDate() + " " + txtHoraTermino.getText().toString();

                    // horaInicio comes from the start picker or from loadWorker; when it is empty
                    // the parse fails and the end-time alert is shown.
                    if (isBeforeDate(horaInicio, horaTermino)) {
                        if (usaHilera) {
                            // When validateHilera fails this method shows no message of its own
                            // and saves nothing.
                            if (hileras.validateHilera()) {

                                if (isWithinMaxLimit()) {

                                    // The field text is mapped to a rut again here, so a card id
                                    // left in the field still finds the worker's row.
                                    if (isWorkerInLabor(getRutFromId(inputTrabajador.getText().toString()))) {
                                        updateWorkerEntry(getRutFromId(inputTrabajador.getText().toString()));
                                        // After a save the whole form is cleared, including both
                                        // times, so the next worker needs a new start time or a
                                        // lookup.
                                        inputTrabajador.setText("");
                                        txtRendimiento.setText("0");

                                        if (!ocultarTotal) {
                                            txtValorDia.setText("0");
                                        }
                                        inputCantidad.setText("");
                                        txtNombreTrabajador.setText("");
                                        txtHoraInicio.setText("");
                                        txtHoraTermino.setText("");
                                        hileras.setText("");
                                        horaTermino = "";
                                        horaInicio = "";
                                        sonidoExito.start();
                                    } else {
                                        // workerExists does its own id-to-rut mapping, so it
                                        // receives the raw field text.
                                        if (workerExists(inputTrabajador.getText().toString())) {
                                            saveWorkerEntry(inputCantidad.getText().toString(), getRutFromId(inputTrabajador.getText().toString()), fecha);
                                            inputTrabajador.setText("");
                                            txtRendimiento.setText("0");
                                            if (!ocultarTotal) {
                                                txtValorDia.setText("0");
                                            }
                                            inputCantidad.setText("");
                                            txtNombreTrabajador.setText("");
                                            txtHoraInicio.setText("");
                                            txtHoraTermino.setText("");
                                            hileras.setText("");
                                            horaTermino = "";
                                            horaInicio = "";
                                            sonidoExito.start();
                                        } else {
                                            repository.showToast(getResources().getString(R.string.trabajadorNoRegistrado), 3, this);
                                        }


                                    }
                                } else {
                                    repository.showToast(getResources().getString(R.string.txtAlertaMaxCantidad) + " " + cantMax, 1, this);
                                }
                            }
                        } else {
                            if (isWithinMaxLimit()) {

                                if (isWorkerInLabor(getRutFromId(inputTrabajador.getText().toString()))) {
                                    updateWorkerEntry(getRutFromId(inputTrabajador.getText().toString()));
                                    inputTrabajador.setText("");
                                    txtRendimiento.setText("0");
                                    if (!ocultarTotal) {
                                        txtValorDia.setText("0");
                                    }
                                    inputCantidad.setText("");
                                    txtNombreTrabajador.setText("");
                                    txtHoraInicio.setText("");
                                    txtHoraTermino.setText("");
                                    hileras.setText("");
                                    horaTermino = "";
                                    horaInicio = "";
                                    sonidoExito.start();
                                } else {
                                    if (workerExists(inputTrabajador.getText().toString())) {
                                        saveWorkerEntry(inputCantidad.getText().toString(), getRutFromId(inputTrabajador.getText().toString()), fecha);
                                        inputTrabajador.setText("");
                                        txtRendimiento.setText("0");
                                        if (!ocultarTotal) {
                                            txtValorDia.setText("0");
                                        }
                                        inputCantidad.setText("");
                                        txtNombreTrabajador.setText("");
                                        txtHoraInicio.setText("");
                                        txtHoraTermino.setText("");
                                        hileras.setText("");
                                        horaTermino = "";
                                        horaInicio = "";
                                        sonidoExito.start();
                                    } else {
                                        repository.showToast(getResources().getString(R.string.trabajadorNoRegistrado), 3, this);
                                    }


                                }
                            } else {
                                repository.showToast(getResources().getString(R.string.txtAlertaMaxCantidad) + " " + cantMax, 1, this);
                            }
                        }


                    } else {
                        repository.showToast(getResources().getString(R.string.alertaFechaTermino), 1, this);

                    }

                } else {
                    repository.showToast(getResources().getString(R.string.alertaNoSeleccionoHoraTermino), 1, this);
                }

            } else {
                repository.showToast(getResources().getString(R.string.alertaNoSeleccionoHoraInicio), 1, this);
            }

        } else {
            repository.showToast(getResources().getString(R.string.alertaRendimientoInvalido), 1, this);
        }


        // Runs on every path, including failed validations.
        txtTotal.setText(new WorkerUtils().countWorkers(fecha, this, 1, campo));
    }

    /**
     * For example, with cantMax 50, an entry of 50 passes and 50.5 fails. guardar calls this only
     * after isPositiveNumber accepted the text, so the parse has a number to read.
     */
    public boolean isWithinMaxLimit() {

        if (tieneLimite) {
            return Double.parseDouble(inputCantidad.getText().toString()) <= cantMax;
        } else {
            return true;
        }


    }


    /**
     * Both strings must match "yyyy-MM-dd HH:mm:ss". Equal times return false, as does any parse
     * failure; on the same day, 08:00:00 against 07:30:00 also returns false.
     */
    public boolean isBeforeDate(String fechaInicio, String fechaTermino) {
        boolean inicioMenor = true;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date strDate1 = sdf.parse(fechaInicio);
            Date strDate2 = sdf.parse(fechaTermino);
            int timeDiff = strDate1.compareTo(strDate2);

            inicioMenor = timeDiff < 0;

        } catch (Exception e) {
            e.printStackTrace();
            inicioMenor = false;
        }

        return inicioMenor;
    }

    /**
     * Inserts the worker's first row for this job and a matching log_app row. The quantity is
     * rounded for storage, while the day value is computed from the unrounded figure.
     */
    public void saveWorkerEntry(String rendimiento, String rut, String fechaHora) {
        double rendimientoOpError, valor_final = 0.0, rendimientoOp = 0.0;
        rendimientoOp = Double.parseDouble(rendimiento);
        //PERMITE AFINAR DECIMALES SIN AFECTAR VALOR ORIGINAL
        BigDecimal big = new BigDecimal(rendimientoOp);

        // new BigDecimal(double) keeps the exact binary value before rounding: 7.125 is exact and
        // rounds up to 7.13, but 2.675 is stored just below that value and becomes 2.67.
        rendimientoOpError = big.setScale(2, RoundingMode.HALF_UP).doubleValue();
        // The day value is the unit value on screen times the raw quantity. For example, 1500 ×
        // 7.125 gives 10687.5; with tiers (totales[10] == 1) it comes from the tier table. Nothing
        // catches a parse failure here, so without tiers a unit value that is not a number throws
        // out of this method.
        valor_final = totales[10] == 1 ? new WorkerUtils().computeTotalValue(rendimientoOp, totales)
                : (Double.parseDouble(txtValorUnitario.getText().toString()) * rendimientoOp);

        // The category decides which cant/precio pair holds the rounded quantity and the day
        // value: 1 fills cant1/precio1, 2 fills cant2/precio2 and 3 fills cant3/precio3, leaving
        // the other pairs 0. No other category value writes anything.
        if (tipoCategoria == 1) {


            if (db != null) {
                // The precio column here receives the day value, not the unit value; actualizar is
                // written as '1' and welnolin as 0.
                db.execSQL("INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,tipo_trato_trabajador)" +
                        "values(?," + rendimientoOpError + "," + valor_final + "," +
                        rendimientoOpError + "," + valor_final + ", 0 , 0 , 0 , 0 " + ",?,?,?,'" + 1 + "',0," + tratoValor + ")", sqlArgs(rut, fechaHora, userId, campo));

                // The log row also keeps both times, the row text and the unit value text as
                // valor_trato, with the current date and a millisecond time.
                db.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," + rendimientoOpError + "," + valor_final + "," + rendimientoOpError + "," + valor_final + " ,?,?,?,'" + 1 + "' ,?,?," + 0 + "," + tipoCategoria + ",?,?,'" + 1 + "',?, ?)", sqlArgs(rut, fechaHora, userId, campo, repository.currentDate(), repository.currentTimeMillis(), horaInicio, horaTermino, hileras.getText(), txtValorUnitario.getText().toString()));

            }

        }


        if (tipoCategoria == 2) {


            if (db != null) {

                db.execSQL("INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,tipo_trato_trabajador)" +
                        "values(?," + rendimientoOpError + "," + valor_final + "," +
                        "0,0," + rendimientoOpError + "," + valor_final + ",0,0" + ",?,?,?,'" + 1 + "',0," + tratoValor + ")", sqlArgs(rut, fechaHora, userId, campo));

                db.execSQL("INSERT INTO log_app (trabajador, rendimiento, valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," + rendimientoOpError + "," + valor_final + "," + rendimientoOpError + "," + valor_final + " ,?,?,?,'" + 1 + "' ,?,?," + 0 + "," + tipoCategoria + ",?,?,'" + 1 + "',?, ?)", sqlArgs(rut, fechaHora, userId, campo, repository.currentDate(), repository.currentTimeMillis(), horaInicio, horaTermino, hileras.getText(), txtValorUnitario.getText().toString()));

            }

        }

        if (tipoCategoria == 3) {
            if (db != null) {

                db.execSQL("INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,tipo_trato_trabajador)" +
                        "values(?," + rendimientoOpError + "," + valor_final + "," +
                        "0,0," + 0 + "," + 0 + "," + rendimientoOpError + "," + valor_final + ",?,?,?,'" + 1 + "',0," + tratoValor + ")", sqlArgs(rut, fechaHora, userId, campo));

                db.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," + rendimientoOpError + "," + valor_final + "," + rendimientoOpError + "," + valor_final + " ,?,?,?,'" + 1 + "' ,?,?," + 0 + "," + tipoCategoria + ",?,?,'" + 1 + "',?, ?)", sqlArgs(rut, fechaHora, userId, campo, repository.currentDate(), repository.currentTimeMillis(), horaInicio, horaTermino, hileras.getText(), txtValorUnitario.getText().toString()));

            }

        }

        // Confirmation shows the rut and the name still on screen, before guardar clears the form.
        repository.showTwoLineMessage(rut, txtNombreTrabajador.getText().toString());

    }

    /**
     * Adds the entered quantity to the stored yield and prices the new total: for example, stored
     * 10 plus entered 4.5 gives 14.5, and at a unit value of 1000 the day value becomes 14500.0.
     * The log row records only the entered quantity with the new total value.
     */
    public void updateWorkerEntry(String rut) {
        double rendimiento = 0.0, valor = 0.0;

        String valor_hora = txtValorUnitario.getText().toString();
        //Obtiene el valor de los trabajadores almacenados
        try {
            double value = 0;
            if (inputCantidad.getText().toString().length() > 0) {
                value = Double.parseDouble(inputCantidad.getText().toString());
            }


            // If the stored yield is not a number the parse throws and both totals stay 0.0, and
            // those zeros are still written.
            rendimiento = (value) + Double.parseDouble(getWorkerYield(rut));


            // The unit value is parsed before the tier branch, so a non-numeric unit value leaves
            // valor at 0.0 even in tier mode.
            valor = Double.parseDouble(valor_hora);
            if (totales[10] == 1) {
                valor = new WorkerUtils().computeTotalValue(rendimiento, totales);
            } else {
                valor = (rendimiento * valor);
            }


        } catch (NumberFormatException e) {
            // valores no numericos quedan en cero
        }


        // Category 1 writes the day value into precio1, while categories 2 and 3 write the unit
        // value text into precio2 or precio3.
        if (tipoCategoria == 1) {


            if (db != null) {
                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=" + valor + ", precio1 =" + valor + " where trabajador=? and fecha_hora=? and campo=? and user=?", sqlArgs(rut, fecha, campo, userId));
                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = " + rendimiento + " where trabajador=? and fecha_hora=? and campo=? and user=?", sqlArgs(rut, fecha, campo, userId));
                db.execSQL("UPDATE trabajadores_en_labor SET cant1=" + rendimiento + " where trabajador=? and fecha_hora=? and campo=? and user=?", sqlArgs(rut, fecha, campo, userId));

                // An empty quantity field is logged as 0.0.
                db.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," + Double.valueOf(inputCantidad.getText().toString().length() > 0 ? inputCantidad.getText().toString() : "0") + "," + valor + "," + Double.valueOf(inputCantidad.getText().toString().length() > 0 ? inputCantidad.getText().toString() : "0") + "," + valor + " ,?,?,?,'" + 1 + "' ,?,?," + 0 + "," + tipoCategoria + ",?,?,'" + 1 + "',?, ?)", sqlArgs(rut, fecha, userId, campo, repository.currentDate(), repository.currentTimeMillis(), horaInicio, horaTermino, hileras.getText(), valor_hora));
            }

        }


        if (tipoCategoria == 2) {


            if (db != null) {

                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = " + rendimiento + " where trabajador=? and fecha_hora=? and campo=? and user=?", sqlArgs(rut, fecha, campo, userId));
                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=" + valor + " where trabajador=? and fecha_hora=? and campo=? and user=?", sqlArgs(rut, fecha, campo, userId));

                db.execSQL("UPDATE trabajadores_en_labor SET cant2 = " + rendimiento + " where trabajador=? and fecha_hora=? and campo=? and user=?", sqlArgs(rut, fecha, campo, userId));

                // The unit value text goes into the statement as it stands, so it must be numeric
                // for the UPDATE to be valid SQL.
                db.execSQL("UPDATE trabajadores_en_labor SET precio2 = " + valor_hora + " where trabajador=? and fecha_hora=? and campo=? and user=?", sqlArgs(rut, fecha, campo, userId));
                db.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," + Double.valueOf(inputCantidad.getText().toString().length() > 0 ? inputCantidad.getText().toString() : "0") + "," + valor + "," + Double.valueOf(inputCantidad.getText().toString().length() > 0 ? inputCantidad.getText().toString() : "0") + "," + valor + " ,?,?,?,'" + 1 + "' ,?,?," + 0 + "," + tipoCategoria + ",?,?,'" + 1 + "',?, ?)", sqlArgs(rut, fecha, userId, campo, repository.currentDate(), repository.currentTimeMillis(), horaInicio, horaTermino, hileras.getText(), valor_hora));

            }

        }


        if (tipoCategoria == 3) {


            if (db != null) {
                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento=" + rendimiento + " where trabajador=? and fecha_hora=? and campo=? and user=?", sqlArgs(rut, fecha, campo, userId));
                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=" + valor + " where trabajador=? and fecha_hora=? and campo=? and user=?", sqlArgs(rut, fecha, campo, userId));

                db.execSQL("UPDATE trabajadores_en_labor SET cant3 = " + rendimiento + " where trabajador=? and fecha_hora=? and campo=? and user=?", sqlArgs(rut, fecha, campo, userId));

                db.execSQL("UPDATE trabajadores_en_labor SET precio3 = " + valor_hora + " where trabajador=? and fecha_hora=? and campo=? and user=?", sqlArgs(rut, fecha, campo, userId));

                db.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," + Double.valueOf(inputCantidad.getText().toString().length() > 0 ? inputCantidad.getText().toString() : "0") + "," + valor + "," + Double.valueOf(inputCantidad.getText().toString().length() > 0 ? inputCantidad.getText().toString() : "0") + "," + valor + " ,?,?,?,'" + 1 + "' ,?,?," + 0 + "," + tipoCategoria + ",?,?,'" + 1 + "',?, ?)", sqlArgs(rut, fecha, userId, campo, repository.currentDate(), repository.currentTimeMillis(), horaInicio, horaTermino, hileras.getText(), valor_hora));

            }

        }

        // The field still holds the worker code here, because guardar clears it only after this
        // returns.
        repository.showTwoLineMessage(inputTrabajador.getText().toString(), txtNombreTrabajador.getText().toString());

    }

    /**
     * Opens the worker list in selection mode (tipo "T", opc 2); the choice comes back through
     * lanzadorBuscar.
     */
    public void BuscarTrabajador(View view) {

        Intent intent = new Intent(this, ListaDeTrabajadores.class);
        intent.putExtra("user", userId);
        intent.putExtra("campo", campo);
        intent.putExtra("fundo", fundo);
        intent.putExtra("tipo", "T");
        intent.putExtra("opc", 2);

        lanzadorBuscar.launch(intent);

    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires. A cancelled pick leaves the form untouched.
     */
    ActivityResultLauncher lanzadorBuscar = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            String rut = "0";
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // The picked worker's code comes back in "valor2" and is loaded as if it had
                    // been typed.
                    rut = bundle.getString("valor2");
                    inputTrabajador.setText(rut);
                    loadWorker(inputTrabajador.getText().toString());

                }
            }
        }
    });

    /**
     * tarjeta[0] is the worker key and id is the tag id used when a worker has to be created. The
     * countdown here is held in a local variable; the field of the same name used by
     * onLocationChanged is not touched.
     */
    @Override
    public void onTagData(String[] tarjeta, String id) {

        // A payload with fewer than two parts is rejected with a format message.
        if (tarjeta.length >= 2) {
            // While the countdown from computeCountdown is active the scan is refused with the
            // remaining time; otherwise the worker is loaded, after being created first when
            // unknown.
            ClockTime resultadoEscaneo = repository.computeCountdown(tarjeta[0], fecha, db, minValor, maxValor);
            if (!resultadoEscaneo.isActive()) {
                if (workerExists(tarjeta[0])) {

                    loadWorker(tarjeta[0]);

                    sonidoError.start();
                } else {
                    // The new worker is filed with the tag id, this user, campo and fundo, and the
                    // module label, then loaded like a known one.
                    repository.createWorker(id, db, userId, campo, fundo, this, "UNIDAD MANUAL HORA");

                    loadWorker(tarjeta[0]);
                    sonidoError.start();
                }
            } else {
                repository.showToast("ya ingreso tarjeta. Falta " + resultadoEscaneo.toString() + " volver intentar.", 3, this);
            }

        } else {


            Toast toast1 =
                    Toast.makeText(this,
                            getResources().getString(R.string.formatoTarjetaIncorrecto), Toast.LENGTH_SHORT);

            toast1.show();
        }

    }

    /**
     * The first fix is stored and, when an opening record exists, sent as a new-record point.
     * Later fixes are compared with the last recorded point, not with the previous fix.
     */
    @Override
    public void onLocationChanged(Location location) {
        // A real coordinate of exactly 0 in either axis also counts as no fix.
        if (latitud == 0 || longitud == 0) {
            latitud = location.getLatitude();
            longitud = location.getLongitude();
            // Without an opening record the first position is still stored, so later distances are
            // measured from it.
            if (geoRecorder.existeRegistroInicio(db)) {
                geoRecorder.registrarPunto(new LatLng(latitud, longitud), repository.currentTime(), repository.currentDate(), AccionRegistro.NuevoRegistro.getCodigo(), this, true);


            }


        } else {
            LatLng ultimaUbicacion = new LatLng(latitud, longitud);
            LatLng nuevaUbicacion = new LatLng(location.getLatitude(), location.getLongitude());
            // For example, with a configured distance of 50, a move of 30 records nothing and the
            // stored point stays put, so a later fix 55 from that same point is recorded.
            distancia = DistanciaUtil.distanceBetween(ultimaUbicacion, nuevaUbicacion);
            // A point is recorded only when the distance is reached and the previous countdown has
            // ended; the stored position moves only when a point is recorded.
            if (distancia >= configRegistro.getDistance() && !geoRecorder.siguienteIngreso2(resultadoEscaneo).isActive()) {
                latitud = location.getLatitude();
                longitud = location.getLongitude();
                geoRecorder.registrarPunto(new LatLng(latitud, longitud), new WorkerUtils().currentTime(), new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCodigo(), this, true);
                resultadoEscaneo = geoRecorder.siguienteIngreso(this, AccionRegistro.CambioUbicacion);
            }
        }
    }

    /**
     * Splits the list on commas, skips empty parts and ids with no cuartel row, and follows each
     * found name with " - ". For example, "3,,7" with both ids found gives two names, each
     * followed by the separator, including after the last one.
     */
    public String getCuartelNames(String datos) {
        String lista = "";
        StringBuilder cuarteles = new StringBuilder();
        String[] sid = datos.split(",");

        if (db != null) {
            for (String s : sid) {
                // Empty parts come from leading, doubled or trailing commas.
                if (!s.equals("")) {

                    String nombre_id = "0";


                    Cursor i = db.rawQuery("select nombre_cuartel " +
                            " from cuarteles " +
                            "where id_cuartel= ?", sqlArgs(s));

                    if (i.moveToFirst()) {

                        nombre_id = i.getString(0);
                        cuarteles.append(nombre_id).append(" - ");
                    }

                    i.close();
                }

            }
        }

        lista = cuarteles.toString();

        return lista;
    }

    /**
     * menuToggle is set in onCreateOptionsMenu, so this relies on the menu already being built,
     * which holds once the item has been tapped.
     */
    private void toggleTotalVisibility() {
        if (totalVisible) {
            totalVisible = false;
            menuToggle.setIcon(R.drawable.eye_close);
        } else {
            totalVisible = true;
            menuToggle.setIcon(R.drawable.eye_open);
        }
    }


}
