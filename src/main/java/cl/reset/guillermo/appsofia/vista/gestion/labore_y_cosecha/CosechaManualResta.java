/*
 * Records manual harvest output per worker for the active job, and subtracts a typed deduction
 * before the quantities are stored. A worker is picked from the worker list or read from an NFC
 * tag, then looked up in the trabajador table and held in trabajadorActual. guardar validates the
 * input and then does one of two things: it inserts the worker's first row in
 * trabajadores_en_labor through guardarRegistroTrato, or it adds to the existing row through
 * registrarRendimiento. Both paths write a log_app row. Pay comes from the job's rates: when
 * tarifas[10] is 1 it is priced through a tiered table, otherwise it is the unit price in tvTrato
 * times the gross quantity, and in mode 3 a spinner picks which category columns are filled. When
 * the user's GPS control setting is on, location fixes become tracking points, and the tracker
 * follows the activity lifecycle.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.TextToSpeechManager;
import app.database.WorkerUtils;

import geo.DistanciaUtil;

import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;

import app.nfc.NfcTagHandler;

import app.data.ClockTime;
import app.data.LaborEntry;
import app.data.RegistroRecord;
import app.data.WorkMode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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
 * Acts as the listener for four callbacks: job switching (onJobSelected), location fixes
 * (onLocationChanged), the time picker (onTimeSelected) and NFC reads (onTagData). These can
 * arrive between the button handlers and change the same fields they use.
 */
public class CosechaManualResta extends AppCompatActivity implements WorkerUtils.JobListener,
        GpsHelper.LocationListener2, WorkerUtils.TimeListener,
        NfcTagHandler.TagDataListener {

    /**
     * Gross quantity typed by the user; guardar requires it to be a positive number before
     * anything is parsed or stored.
     */
    private EditText etRendimiento;
    private TextView tvCantidad;
    private TextView tvTotal;

    private TextView tvTotalDia;
    private TextView tvTrato;
    private TextView tvNombreTrabajador;
    private TextView tvFechaInicio;
    private TextView tvCuartel;
    private TextView tvLabor;

    private TextView tvRut;

    /**
     * Deduction subtracted from the gross quantity. An empty field counts as 0, and guardar
     * rejects a deduction that is not smaller than the quantity.
     */
    EditText etDescuento;

    /**
     * Worker currently selected; every buscarTrabajador call that reaches the database replaces
     * it. After a save or cancel its rut is blanked, which guardar treats as no worker selected.
     */
    private LaborEntry trabajadorActual;
    MenuItem itemToggle;

    AppDatabaseHelper dbHelper;
    SQLiteDatabase db;

    TextToSpeechManager gestorAlerta;
    MediaPlayer sonidoExito;
    MediaPlayer sonidoConfirmacion;
    WorkerUtils datos;
    NHileras selectorHileras;
    /**
     * Whether rows are required. When set, guardar needs selectorHileras.validateHilera() to pass,
     * and the row text is stored in each log_app row.
     */
    boolean usaHilera = false;
    /**
     * Passed to every speak call; the toggle menu item flips it.
     */
    boolean modoAlterno = false;

    Spinner spinnerTrato;
    ConstraintLayout layoutTrato;
    LinearLayout layoutTarifa, layoutResumen, layoutCat1, layoutCat2, layoutCat3, layoutCat4;
    TextView tvPrecioBase, tvPrecioCat1, tvPrecioCat2, tvPrecioCat3, tvPrecioCat4;
    TextView tvValorBase, tvValorCat1, tvValorCat2, tvValorCat3, tvValorCat4, tvOculto, tvUnidad;


    ArrayAdapter adaptadorTrato;
    /**
     * Deal code from the launching intent (default 1), stored as tipo_trato_trabajador when a
     * worker's first row is inserted. It is separate from tipoTrato, which picks the category
     * columns.
     */
    int trato = 1;
    /**
     * Rates for the current job, reloaded whenever the job changes. Index 10 selects the pricing
     * mode (1 is the tiered table, 3 the category spinner). Indexes 0 to 4 are shown as values and
     * 5 to 9 as their matching prices, and a value equal to 999999999 keeps its category row from
     * being shown.
     */
    double[] tarifas = new double[11];
    /**
     * First two entries of loadTimeConfig, used only as arguments to computeCountdown when a tag
     * is read.
     */
    int rendimientoMinimo = 0;
    int rendimientoMaximo = 0;

    /**
     * Upper limit on the gross quantity of one save. 0, which is also the value when the extra is
     * missing, means no limit; see tieneMaximo.
     */
    double cantMax = 0;
    boolean tieneMaximo = false;
    /**
     * Category chosen in the spinner, 1 to 3; it decides which cantN and precioN columns a save
     * fills. The spinner listener is attached only in mode 3, so in any other mode this stays 1.
     */
    int tipoTrato = 1;
    /**
     * Set to "C" when the options menu is built and passed to hasMultipleJobs and showJobSelector.
     * The change-job item therefore relies on the menu having been created first.
     */
    String tipoCalculo;

    /**
     * Bound to log_app.hora_inicio on every log insert. onTimeSelected builds it from the job key
     * and the picked time, and registrarRendimiento overwrites it with lastEndTime when usaHora is
     * on.
     */
    String etiquetaRegistro = "";//para guardar log
    /**
     * Bound to log_app.hora_termino. Saves set it to the current date-time when usaHora is on;
     * otherwise it keeps its last value, which starts empty.
     */
    String horaInicioJornada = "";

    /**
     * A value of 0 in either coordinate means no fix has been taken yet; onLocationChanged
     * relies on this.
     */
    double latitud,longitud;
    /**
     * Placeholder tracker. When GPS control is on, onCreate and onJobSelected replace it with a
     * Cosecha tracker for the current job key.
     */
    ControlRastreo gestorUbicacion=new ControlRastreo();
    /**
     * Replaced in onCreate by the settings for this user, fundo and campo. Its isControlGps flag
     * gates every GPS step, and getDistance sets the movement threshold.
     */
    TrackerOptions configLabor =new TrackerOptions();
    GpsHelper rastreador;
    double distancia=0;
    /**
     * Result of the last tracking point; onLocationChanged records a new point only while
     * siguienteIngreso2 on this value reports not active.
     */
    ClockTime resultadoUbicacion =new ClockTime(0,0,"",false);
    /**
     * When on, a worker's first save waits for a time the user picks, and saves write the current
     * date-time as the log's hora_termino.
     */
    boolean usaHora=false;
    /**
     * Inverted from its extra: an extra of 0 sets it true, and the default 1 sets it false. When
     * true, tvTotal keeps the total label and no code path overwrites it with a worker's total.
     */
    boolean mostrarTotal=false;

    NfcTagHandler nfcHelper;
    private String usuario;
    private String campo;
    private String fechaInicio;
    private String fundo;

    /**
     * Receives the worker picked in ListaDeTrabajadores. The rut arrives in the "valor2" extra and
     * is looked up again. On a match, the name label shows the rut, the second label shows the
     * entry's text and speaks it, and the worker's totals fill tvCantidad and, unless mostrarTotal
     * is set, tvTotal. A cancelled result or a missing intent changes nothing.
     */
    ActivityResultLauncher lanzadorTrabajador = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            resultado -> {
                if (resultado.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = resultado.getData();
                    if (intent == null) return;

                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        if (buscarTrabajador(extras.getString("valor2"))) {
                            tvNombreTrabajador.setText(extras.getString("valor2"));
                            tvRut.setText(trabajadorActual.toString());

                            if (trabajadorActual != null) {
                                tvNombreTrabajador.setText(trabajadorActual.getRut());
                                tvRut.setText(trabajadorActual.toString());
                                gestorAlerta.speak(tvRut.getText().toString(),modoAlterno);
                                // Index 0 of the returned array goes to the quantity label and
                                // index 1 to the total label, the same split used after every
                                // lookup and save.
                                String[] partes = datos.getWorkerTotals(trabajadorActual.getRut(), db, 1);
                                tvCantidad.setText(partes[0]);

                                if (!mostrarTotal) {
                                    tvTotal.setText(partes[1]);
                                }
                            }
                        } else {
                            tvNombreTrabajador.setText(getResources().getString(R.string.n_n_registrado));
                            mostrarErrorNoRegistrado();
                        }
                    }
                }
            }
    );


    /**
     * Reads the job from the intent extras, opens the shared database, loads the rates and builds
     * either the rate table or the spinner. It then sets up the row selector, NFC, GPS and speech.
     * fechaInicio and campo must come from the extras before mostrarTrato and getJobRates run,
     * because both query by them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_captura_registro);

        tvRut = (TextView) findViewById(R.id.tv_rut_registro);
        tvFechaInicio = (TextView) findViewById(R.id.tv_fecha_inicio_registro);
        tvCuartel = (TextView) findViewById(R.id.tv_cuartel_valor_registro);
        tvLabor = (TextView) findViewById(R.id.tv_labor_nombre_registro);
        tvTotal = (TextView) findViewById(R.id.tv_total_registro);

        selectorHileras = findViewById(R.id.wgt_hileras);
        // Needed before loadTimeConfig, getJobRates and countWorkers below.
        datos = new WorkerUtils(this, true);
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            usuario = bundle.getString("user");
            campo = bundle.getString("campo");
            fechaInicio = bundle.getString("fecha_inicio");
            tvFechaInicio.setText(bundle.getString("fecha_inicio"));
            tvCuartel.setText(bundle.getString("cuartel"));
            tvLabor.setText(bundle.getString("labor"));
            cantMax = bundle.getDouble("cant_max");
            fundo = bundle.getString("fundo");
            usaHora = (bundle.getInt("usa_hora", 0) == 1);
            mostrarTotal = (bundle.getInt("mostrarTotal", 1) == 0);
            usaHilera = bundle.getInt("usa_hilera", 0) == 1;
            trato = bundle.getInt("trato", 1);

            if (mostrarTotal) {
                tvTotal.setText(R.string.total);
            } else {
                tvTotal.setText(getResources().getString(R.string.hoy));
            }
        }

        // A missing cant_max extra reads as 0.0, which turns the limit off.
        tieneMaximo = cantMax > 0;

        dbHelper = new AppDatabaseHelper(this);
        // Kept open for the life of the activity and shared by the lookups and saves; onDestroy
        // closes it through the helper.
        db = dbHelper.getWritableDatabase();
        // loadTimeConfig is read twice, once for each entry.
        rendimientoMinimo = datos.loadTimeConfig(db)[0];
        rendimientoMaximo = datos.loadTimeConfig(db)[1];


        sonidoExito = MediaPlayer.create(this, R.raw.correcto);
        sonidoConfirmacion = MediaPlayer.create(this, R.raw.pull);

        tvNombreTrabajador = (TextView) findViewById(R.id.tv_nombre_trabajador_registro);
        etRendimiento = (EditText) findViewById(R.id.et_rendimiento_registro);
        tvCantidad = (TextView) findViewById(R.id.tv_cantidad_registro);
        tvTrato = (TextView) findViewById(R.id.tv_tarifa_trabajador_registro);

        // Needs tvTrato, found just above, and fechaInicio and campo from the extras. It shows
        // valor_trato as the starting unit price.
        mostrarTrato("1");

        spinnerTrato = (Spinner) findViewById(R.id.spn_tipo_trato);
        layoutTrato = (ConstraintLayout) findViewById(R.id.lay_tipo_trato);
        tvUnidad = (TextView) findViewById(R.id.tv_unidad_registro);
        layoutTarifa = (LinearLayout) findViewById(R.id.lay_tabla_valores);
        layoutResumen = (LinearLayout) findViewById(R.id.lay_contenedor_sub_categoria);
        layoutCat1 = (LinearLayout) findViewById(R.id.lay_subcategoria_uno);
        layoutCat2 = (LinearLayout) findViewById(R.id.lay_subcategoria_dos);
        layoutCat3 = (LinearLayout) findViewById(R.id.lay_subcategoria_tres);
        layoutCat4 = (LinearLayout) findViewById(R.id.lay_subcategoria_cuatro);
        tvPrecioBase = (TextView) findViewById(R.id.tv_rendimiento_in);
        tvPrecioCat1 = (TextView) findViewById(R.id.tv_rendimiento_min);
        tvPrecioCat2 = (TextView) findViewById(R.id.tv_rendimiento_max);
        tvPrecioCat3 = (TextView) findViewById(R.id.tv_rendimiento_rec);
        tvPrecioCat4 = (TextView) findViewById(R.id.tv_rendimiento_opt);
        tvValorBase = (TextView) findViewById(R.id.tv_valor_base);
        tvValorCat1 = (TextView) findViewById(R.id.tv_valor_cat_uno);
        tvValorCat2 = (TextView) findViewById(R.id.tv_valor_cat_dos);
        tvValorCat3 = (TextView) findViewById(R.id.tv_valor_cat_tres);
        tvValorCat4 = (TextView) findViewById(R.id.tv_valor_cat_cuatro);
        tvOculto = (TextView) findViewById(R.id.tv_valor_cat_oculta);


        etDescuento = (EditText) findViewById(R.id.et_descuento);


        // Both display branches below depend on tarifas[10]. Any other mode leaves the rate table
        // and spinner as the layout defines them, and tvTrato stays the price shown.
        tarifas = datos.getJobRates(fechaInicio, campo, this);

        // Tiered mode: the single price label is hidden and the table of base and category values
        // is shown instead.
        if (tarifas[10] == 1) {
            tvOculto.setVisibility(View.GONE);
            tvTrato.setVisibility(View.GONE);
            layoutTarifa.setVisibility(View.VISIBLE);
            layoutResumen.setVisibility(View.VISIBLE);

            tvValorBase.setText("" + tarifas[0]);
            tvPrecioBase.setText(String.valueOf(tarifas[5]));


            // Each category row is made visible only when its value is not 999999999; otherwise
            // the row is left as the layout has it.
            if (tarifas[1] != 999999999) {
                layoutCat1.setVisibility(View.VISIBLE);
                tvValorCat1.setText(String.valueOf(tarifas[1]));
                tvPrecioCat1.setText(String.valueOf(tarifas[6]));
            }
            if (tarifas[2] != 999999999) {
                layoutCat2.setVisibility(View.VISIBLE);
                tvValorCat2.setText(String.valueOf(tarifas[2]));
                tvPrecioCat2.setText(String.valueOf(tarifas[7]));
            }
            if (tarifas[3] != 999999999) {
                layoutCat3.setVisibility(View.VISIBLE);
                tvValorCat3.setText(String.valueOf(tarifas[3]));
                tvPrecioCat3.setText(String.valueOf(tarifas[8]));
            }
            if (tarifas[4] != 999999999) {
                layoutCat4.setVisibility(View.VISIBLE);
                tvValorCat4.setText(String.valueOf(tarifas[4]));
                tvPrecioCat4.setText(String.valueOf(tarifas[9]));
            }
        }

        // Category mode: the spinner lets the user switch which category price applies to the next
        // save.
        if (tarifas[10] == 3) {
            layoutTrato.setVisibility(View.VISIBLE);

            spinnerTrato.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int posicion, long id) {


                    // The listener matches by label, not position, because cargarOpcionesTrato
                    // adds only the categories that have a rate. Any label other than base or
                    // category two, including category three, selects type 3.
                    String textoSeleccionado = spinnerTrato.getSelectedItem().toString();

                    if (textoSeleccionado.equals(getString(R.string.trato_base))) {
                        mostrarTrato("1");
                        tipoTrato = 1;
                    } else if (textoSeleccionado.equals(getString(R.string.trato_cat_dos))) {
                        mostrarTrato("2");
                        tipoTrato = 2;
                    } else {
                        mostrarTrato("3");
                        tipoTrato = 3;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {

                }
            });
            // Fills the spinner after the listener above has been attached.
            cargarOpcionesTrato();

        }
        tvTotalDia = (TextView) findViewById(R.id.tv_total_dia_registro);
        // Shows the day's worker count for this job; guardar refreshes it after every attempt.
        tvTotalDia.setText(datos.countWorkers(fechaInicio, CosechaManualResta.this, 1,campo));

        nfcHelper = new NfcTagHandler(this);
        // Loads the GPS settings that onLocationChanged, cerrarLabor and the lifecycle methods
        // read.
        configLabor = gestorUbicacion.configUsuario(db, usuario, fundo,campo );
        selectorHileras.setOrientation(LinearLayout.VERTICAL);
        selectorHileras.loadDefaultLayout();
        selectorHileras.loadHileras(fechaInicio,db);
        selectorHileras.setVisibility(usaHilera ? View.VISIBLE : View.GONE);
        selectorHileras.setColor(Color.BLACK);

        // Tracking starts here only if GPS control is on and fine location is already granted;
        // this activity does not ask for the permission.
        rastreador = new GpsHelper(this);
        if (configLabor.isControlGps()){
        gestorUbicacion=new ControlRastreo(WorkType.Cosecha,fechaInicio,configLabor.getTimeGpsOption(),configLabor.getGpsTime(),this);
            if (tienePermisoUbicacion() && !rastreador.isTracking()) {
            rastreador.startTracking();

            }
        }
        ActionBar actionBar = getSupportActionBar();
        // Throws if the theme supplies no action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        // Used by the worker lookups to read the selected worker aloud.
        gestorAlerta=new TextToSpeechManager(this);

    }

    /**
     * Switches to another job picked through showJobSelector. fechaInicio is set first because
     * getJobRates, mostrarTrato, cargarOpcionesTrato and the tracker all depend on it. The price
     * label is reset to the base rate, the limit and row usage come from the record, and rows are
     * reloaded only when the new job uses them.
     */
    @Override
    public void onJobSelected(RegistroRecord registro) {
        tvFechaInicio.setText(registro.getFecha());
        tvCuartel.setText(registro.getCuartel());
        tvLabor.setText(registro.getLabor());
        fechaInicio=registro.getFecha();
        tarifas = datos.getJobRates(fechaInicio, campo, this);

        usaHora=registro.getUsaHora() == 1;
        mostrarTrato("1");
        cantMax=registro.getCantMax();
        tieneMaximo=cantMax>0;

        cargarOpcionesTrato();
        if (configLabor.isControlGps()){
            gestorUbicacion=new ControlRastreo(WorkType.Cosecha,fechaInicio,configLabor.getTimeGpsOption(),configLabor.getGpsTime(),this);
        }
        // getOrden() equal to 1 plays the role that the usa_hilera extra plays in onCreate.
        usaHilera = registro.getOrden() == 1;
        selectorHileras.setVisibility(usaHilera ? View.VISIBLE : View.GONE);
        if (usaHilera) {
            selectorHileras.loadHileras(registro.getFecha(), db);
        }
    }

    /**
     * itemToggle is assigned in onCreateOptionsMenu, so this runs only after the menu exists. The
     * icon is set to show the new state.
     */
    private void alternarModo() {
        if (modoAlterno) {
            modoAlterno = false;
            itemToggle.setIcon(R.drawable.ic_volume_off_black_24dp);
        } else {
            modoAlterno = true;
            itemToggle.setIcon(R.drawable.ic_volume_up_black_24);
        }
    }


    /**
     * Click handler bound from the layout. It opens the worker list with "tipo" "T" and "opc" 2,
     * and the choice comes back through lanzadorTrabajador.
     */
    public void BuscarTrabajador(View v) {
        Intent i;
        i = new Intent(this, ListaDeTrabajadores.class);
        i.putExtra("user", usuario);
        i.putExtra("campo", campo);
        i.putExtra("fundo", fundo);
        i.putExtra("tipo", "T");
        i.putExtra("opc", 2);
        lanzadorTrabajador.launch(i);
    }


    /**
     * Click handler that clears the selection. The entry object is kept but its rut is blanked, so
     * guardar reports that no worker is selected until a new one is chosen.
     */
    public void CancelarTreabajador(View view) {
        tvNombreTrabajador.setText(getResources().getString(R.string.selec_rut_registro));
        tvRut.setText("");
        etRendimiento.setText("");

        if (!mostrarTotal) {
            tvTotal.setText("0");
        }
        tvCantidad.setText("0");
        if (trabajadorActual!=null){
        trabajadorActual.setNombre("");
        trabajadorActual.setRut("");
        }
    }


    /**
     * The first fix only stores the position and, if a start record already exists, logs it as
     * NuevoRegistro. Later fixes are measured from the last recorded position. With a threshold of
     * 50, a move of 60 is logged as CambioUbicacion and becomes the new reference, as long as the
     * interval from resultadoUbicacion has passed. A move of 30 is ignored, and distance keeps
     * being measured from the old point.
     */
    @Override
    public void onLocationChanged(Location location) {

        if(latitud!=0&& longitud!=0) {
            distancia = DistanciaUtil.distanceBetween(new LatLng(latitud, longitud), new LatLng(location.getLatitude(), location.getLongitude()));
            if (distancia >= configLabor.getDistance()) {
                if (!(gestorUbicacion.siguienteIngreso2(resultadoUbicacion).isActive())) {
                    latitud = location.getLatitude();
                    longitud = location.getLongitude();
                    gestorUbicacion.registrarPunto(new LatLng(latitud, longitud),new WorkerUtils().currentTime(),new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCodigo(),this,true);
                    // Keeps the new result so the next fix can check whether enough time has
                    // passed.
                    resultadoUbicacion =gestorUbicacion.siguienteIngreso(this, AccionRegistro.CambioUbicacion);

                }
            }
        }else {
            latitud=location.getLatitude();
            longitud=location.getLongitude();
            if (gestorUbicacion.existeRegistroInicio(db)) {
            gestorUbicacion.registrarPunto(new LatLng(latitud, longitud),datos.currentTime(),datos.currentDate(), AccionRegistro.NuevoRegistro.getCodigo(),this,true);}
        }
    }

    /**
     * Finishes a first save that guardar deferred to the time picker. The job key is split on "_"
     * and only its first part is kept: a key "A_B" with the time "10:30" gives "A 10:30", later
     * bound to hora_inicio. The worker is looked up again before the insert, so trabajadorActual
     * must already be set by the earlier selection.
     */
    @Override
    public void onTimeSelected(String selectedTime) {
        String[] fechaT = fechaInicio.split("_");
        etiquetaRegistro = fechaT[0] + " " + selectedTime;

        if (buscarTrabajador(trabajadorActual.getRut())) {
            guardarRegistroTrato(etRendimiento.getText().toString(), trabajadorActual.getRut(), fechaInicio);
            String[] partes = datos.getWorkerTotals(trabajadorActual.getRut(), db, 1);
            tvCantidad.setText(partes[0]);
            if (!mostrarTotal) {
                tvTotal.setText(partes[1]);
            }
            // Clears the selection after the insert, so the next save needs a worker chosen again.
            trabajadorActual.setRut("");
            tvNombreTrabajador.setText("");
            tvRut.setText("");
            etRendimiento.setText("");
            etDescuento.setText("");
            sonidoConfirmacion.start();
        } else {

            datos.showToast(getResources().getString(R.string.no_registrado), 1, this);
        }
    }

    /**
     * Handles an NFC read. Index 0 is the worker rut, index 1 is a second field shown beside it on
     * failure, and fewer than two fields is a format error. computeCountdown blocks a card that is
     * read again too soon and reports the remaining wait. Otherwise a known worker is selected; an
     * unknown one is first created from the full tag data with the source label "COSECHA MANUAL
     * RESTA" and then looked up again.
     */
    @Override
    public void onTagData(String[] dataArray, String fullData) {
        if (dataArray.length >= 2) {
            ClockTime countdown = datos.computeCountdown(dataArray[0], fechaInicio, db, rendimientoMinimo, rendimientoMaximo);
            if (!countdown.isActive()) {
                if (buscarTrabajador(dataArray[0])) {

                    tvNombreTrabajador.setText(dataArray[0]);
                    if (trabajadorActual != null) {
                        tvNombreTrabajador.setText(trabajadorActual.getRut());
                        tvRut.setText(trabajadorActual.toString());
                        gestorAlerta.speak(tvRut.getText().toString(), modoAlterno);
                        String[] partes = datos.getWorkerTotals(trabajadorActual.getRut(), db, 1);
                        tvCantidad.setText(partes[0]);
                        if (!mostrarTotal) {
                            tvTotal.setText(partes[1]);
                        }
                        sonidoExito.start();
                    }

                } else {
                    // Registers the worker from the tag contents; success is judged by the second
                    // lookup, not by this call.
                    datos.createWorker(fullData, db,usuario,campo,fundo,this,"COSECHA MANUAL RESTA");
                    if (buscarTrabajador(dataArray[0])) {

                        tvNombreTrabajador.setText(dataArray[0]);
                        if (trabajadorActual != null) {
                            tvNombreTrabajador.setText(trabajadorActual.getRut());
                            tvRut.setText(trabajadorActual.toString());
                            gestorAlerta.speak(tvRut.getText().toString(), modoAlterno);
                        }
                        String[] partes = datos.getWorkerTotals(trabajadorActual.getRut(), db, 1);
                        tvCantidad.setText(partes[0]);
                        if (!mostrarTotal) {
                            tvTotal.setText(partes[1]);
                        }
                        sonidoExito.start();
                    } else {
                        tvNombreTrabajador.setText(getResources().getString(R.string.n_n_registrado));
                        tvRut.setText(String.format("%s %s", dataArray[0], dataArray[1]));
                        mostrarErrorNoRegistrado();
                    }                }
            } else {
                datos.showToast("ya ingreso tarjeta. Falta " + countdown.toString() + " volver intentar.", 3, this);
            }
        } else {

            Toast.makeText(this, getResources().getString(R.string.formato_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Click handler for saving. The checks run in this order: positive quantity, quantity within
     * cantMax, deduction smaller than the quantity, a valid row when rows are used, and a selected
     * worker; the first failure stops the save. A worker who already has a row for this job goes
     * to registrarRendimiento. Otherwise guardarRegistroTrato inserts the first row, either right
     * away or, when usaHora is on, after the time picker.
     */
    public void guardar(View v) {
        if (datos.isPositiveNumber(etRendimiento.getText().toString())) {

            if (validarCantidadMaxima()) {
                // With a quantity of 10, a deduction of 3 passes and one of 10 is rejected. An
                // empty field is 0, which passes with any positive quantity.
                double desc = 0;
                if (etDescuento.getText().toString().length() > 0) {
                    desc = Double.parseDouble(etDescuento.getText().toString());
                }

                if (desc < Double.parseDouble(etRendimiento.getText().toString())) {
                    // A failed row check shows nothing from this method and leaves the form as it
                    // is.
                    if (!usaHilera || selectorHileras.validateHilera()) {
                        if (trabajadorActual != null && !trabajadorActual.getRut().equals("")) {
                            // An existing row is updated in place, while a missing row needs an
                            // insert, so the two paths run different SQL.
                            if (yaRegistrado(trabajadorActual.getRut())) {
                                registrarRendimiento(trabajadorActual.getRut());
                                String[] partes = datos.getWorkerTotals(trabajadorActual.getRut(), db, 1);
                                tvCantidad.setText(partes[0]);
                                if (!mostrarTotal) {
                                    tvTotal.setText(partes[1]);
                                }
                                trabajadorActual.setRut("");
                                tvNombreTrabajador.setText("");
                                tvRut.setText("");
                                etRendimiento.setText("");
                                etDescuento.setText("");
                                selectorHileras.setText("");
                                sonidoConfirmacion.start();
                            } else {
                                if (usaHora) {
                                    // The save finishes later in onTimeSelected, and the form is
                                    // not cleared until then.
                                    datos.showTimePicker(fechaInicio);
                                } else {
                                    if (buscarTrabajador(trabajadorActual.getRut())) {
                                        guardarRegistroTrato(etRendimiento.getText().toString(), trabajadorActual.getRut(), fechaInicio);
                                        String[] partes = datos.getWorkerTotals(trabajadorActual.getRut(), db, 1);
                                        tvCantidad.setText(partes[0]);
                                        if (!mostrarTotal) {
                                            tvTotal.setText(partes[1]);
                                        }
                                        trabajadorActual.setRut("");
                                        tvNombreTrabajador.setText("");
                                        tvRut.setText("");
                                        etRendimiento.setText("");
                                        etDescuento.setText("");
                                        selectorHileras.setText("");
                                        sonidoConfirmacion.start();
                                    } else {
                                        datos.showToast(getResources().getString(R.string.no_registrado), 1, this);
                                    }
                                }
                            }
                        } else {

                            datos.showToast(getResources().getString(R.string.selec_rut_registro), 2, this);

                        }
                    }

                } else {

                    datos.showToast(getResources().getString(R.string.error_descuento), 1, this);

                }
            } else {


                datos.showToast(getResources().getString(R.string.cantidad_max) + " " + this.cantMax, 1, this);
            }
        } else {

            datos.showToast(getResources().getString(R.string.n_positivo), 1, this);
        }
        // Runs on every path, including failed validations.
        tvTotalDia.setText(datos.countWorkers(fechaInicio, CosechaManualResta.this, 1,campo));
    }


    /**
     * Adds one save to a worker's existing row for the current job and logs it. The gross quantity
     * sets the pay and rendimiento_real, while the net quantity (gross minus deduction) goes into
     * rendimiento and the category's cantN. Example with unit price 500, quantity 10 and deduction
     * 2: valor_dia and precioN grow by 5000, rendimiento and cantN by 8, and rendimiento_real by
     * 10. Unlike the first insert, the quantity is not rounded here.
     */
    public void registrarRendimiento(String trabajador) {

        double valorTrabajador = 0;
        double rendimientoTotal = 0;

        // With times in use, the log's hora_inicio becomes the worker's last end time and
        // hora_termino becomes the current date-time.
        if (usaHora) {
            etiquetaRegistro = datos.lastEndTime(trabajador, fechaInicio);
            horaInicioJornada = datos.currentDateTime();
        }
        String mRendimiento = null;


        // The price label holds the unit price for the selected category, even in tiered mode
        // where the label is hidden.
        mRendimiento = tvTrato.getText().toString();
        // If the price label is not a number, the gross quantity is kept and the pay stays 0, also
        // in tiered mode, because that parse fails before computeTotalValue is reached.
        try {

            rendimientoTotal = Double.parseDouble(etRendimiento.getText().toString().length() > 0 ? etRendimiento.getText().toString() : "0" );
            valorTrabajador = Double.parseDouble(mRendimiento);


            if (tarifas[10] == 1) {
                valorTrabajador = new WorkerUtils().computeTotalValue(rendimientoTotal, tarifas);
            } else {
                valorTrabajador = valorTrabajador * rendimientoTotal;

            }

        } catch (NumberFormatException e) {
            // se conservan los valores leídos antes del error
        }
        // An empty deduction counts as 0.
        double descuento = Double.parseDouble(etDescuento.getText().toString().length() > 0 ? etDescuento.getText().toString() : "0");
        double totalFinal = rendimientoTotal - descuento;

        // Bound in order to the four placeholders of each UPDATE: worker, job key, campo, user.
        // The amounts themselves are concatenated into the SQL text.
        Object[] filtro = {trabajador, fechaInicio, campo, usuario};

        // Type 1 puts the net quantity in cant1 and the pay in precio1, alongside the shared
        // totals; each update runs as its own statement.
        if (tipoTrato == 1) {
            if (db != null) {
                String editarRendimiento = "UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + valorTrabajador + ", precio1 = precio1+" + valorTrabajador + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(editarRendimiento, filtro);
                String registrarSql = "UPDATE trabajadores_en_labor SET rendimiento = rendimiento+" + totalFinal + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(registrarSql, filtro);
                String cantidades1 = "UPDATE trabajadores_en_labor SET cant1=cant1+" + totalFinal + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(cantidades1, filtro);
                String acumulado = "UPDATE trabajadores_en_labor SET rendimiento_real = rendimiento_real + " + rendimientoTotal + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(acumulado, filtro);
                // The ten placeholders bind, in order: worker, job key, user, campo, the current
                // date, currentTimeMillis() for hora, etiquetaRegistro for hora_inicio,
                // horaInicioJornada for hora_termino, the row text and the price label. categoria
                // gets tipoTrato, n_welnolin gets 0, and actualizar and jornada get '1'.
                String registro = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,rendimiento_real,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(" +
                        "?," + totalFinal + "," + valorTrabajador + "," + totalFinal + "," + valorTrabajador + " ," +
                        "?," +
                        "?," +
                        "?," +
                        "'1' ," +
                        "?," +
                        "?," + 0 + ","
                        + tipoTrato + "," + rendimientoTotal + ",?,?,'1',?, " +
                        "?)";
                db.execSQL(registro, new Object[]{trabajador, fechaInicio, usuario, campo,
                        String.valueOf(datos.currentDate()), String.valueOf(datos.currentTimeMillis()),
                        etiquetaRegistro, horaInicioJornada, String.valueOf(selectorHileras.getText()),
                        tvTrato.getText().toString()});
            }
        }

        // For types 2 and 3, valor_dia and precioN grow by valorTrabajador, as does the log row.
        if (tipoTrato == 2) {
            // Type 2 puts the net quantity in cant2; cant1 and precio1 are left untouched.
            if (db != null) {
                String registrarSql = "UPDATE trabajadores_en_labor SET rendimiento = rendimiento +" + totalFinal + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(registrarSql, filtro);
                String editarRendimiento = "UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + valorTrabajador + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(editarRendimiento, filtro);
                String cantidades2 = "UPDATE trabajadores_en_labor SET cant2 = cant2+" + totalFinal + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(cantidades2, filtro);
                String precio2 = "UPDATE trabajadores_en_labor SET precio2 = precio2+" + valorTrabajador + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(precio2, filtro);
                String acumulado = "UPDATE trabajadores_en_labor SET rendimiento_real = rendimiento_real + " + rendimientoTotal + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(acumulado, filtro);
                String registro = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,rendimiento_real,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(" +
                        "?,"
                        + totalFinal + ","
                        + valorTrabajador + ","
                        + totalFinal + ","
                        + valorTrabajador + " ,"
                        + "?,"
                        + "?,"
                        + "?,"
                        + "'1' ,"
                        + "?,"
                        + "?," + 0 + ","
                        + tipoTrato + ","
                        + rendimientoTotal + ","
                        + "?,"
                        + "?,"
                        + "'1',"
                        + "?, "
                        + "?)";
                db.execSQL(registro, new Object[]{trabajador, fechaInicio, usuario, campo,
                        String.valueOf(datos.currentDate()), String.valueOf(datos.currentTimeMillis()),
                        etiquetaRegistro, horaInicioJornada, String.valueOf(selectorHileras.getText()),
                        tvTrato.getText().toString()});
            }
        }
        // Type 3 mirrors type 2 with cant3 and precio3.
        if (tipoTrato == 3) {
            if (db != null) {
                String registrarSql = "UPDATE trabajadores_en_labor SET rendimiento=rendimiento+" + totalFinal + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(registrarSql, filtro);
                String editarRendimiento = "UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + valorTrabajador + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(editarRendimiento, filtro);
                String cantidades3 = "UPDATE trabajadores_en_labor SET cant3 = cant3+" + totalFinal + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(cantidades3, filtro);
                String precio3 = "UPDATE trabajadores_en_labor SET precio3 = precio3+" + valorTrabajador + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(precio3, filtro);
                String acumulado = "UPDATE trabajadores_en_labor SET rendimiento_real = rendimiento_real + " + rendimientoTotal + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                db.execSQL(acumulado, filtro);
                String registro = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,rendimiento_real,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(" +
                        "?,"
                        + totalFinal + ","
                        + valorTrabajador + ","
                        + totalFinal + ","
                        + valorTrabajador + " ,"
                        + "?,"
                        + "?,"
                        + "?,"
                        + "'1' ,"
                        + "?,"
                        + "?," + 0 + ","
                        + tipoTrato + ","
                        + rendimientoTotal + ","
                        + "?,"
                        + "?,"
                        + "'1',"
                        + "?, " +
                        "?)";
                db.execSQL(registro, new Object[]{trabajador, fechaInicio, usuario, campo,
                        String.valueOf(datos.currentDate()), String.valueOf(datos.currentTimeMillis()),
                        etiquetaRegistro, horaInicioJornada, String.valueOf(selectorHileras.getText()),
                        tvTrato.getText().toString()});
            }
        }
        // Shows the rut together with the label text; guardar clears that label only after this
        // method returns.
        datos.showTwoLineMessage(trabajador,tvRut.getText().toString());

    }

    /**
     * Marks every active job inactive, not only this one. It then logs a closing GPS point at the
     * last recorded position, which is 0,0 if no fix arrived, before finishing.
     */
    public void cerrarLabor() {
        db.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        if (configLabor.isControlGps()) {
            gestorUbicacion.registrarPunto(new LatLng(latitud, longitud), datos.currentTime(), datos.currentDate(), AccionRegistro.CerrarRegistro.getCodigo(), this,
                    true);
        }
        finish();
    }


    /**
     * Asks for confirmation; only the accept button closes the job, and cancel just dismisses the
     * dialog.
     */
    public void mostrarDialogoCerrar() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(CosechaManualResta.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_generico_layout, null);
        TextView tv = dialogView.findViewById(R.id.player_tv);
        final Button aceptar = dialogView.findViewById(R.id.select_btn);
        tv.setText(getResources().getString(R.string.pregunta_cerrar_labor));
        final Button cancelar = dialogView.findViewById(R.id.cancel_btn);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        cancelar.setOnClickListener(v -> {
            dialog.cancel();
        });
        aceptar.setOnClickListener(v -> {
            cerrarLabor();
            dialog.cancel();
        });
    }


    /**
     * Builds the menu: the close item gets its title, and the sound toggle and attach-worker items
     * are shown. The change-job item appears only when hasMultipleJobs returns true. tipoCalculo
     * and itemToggle are set here and read later by the item handlers.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_dos, menu);
        MenuItem cerrarLabor = menu.findItem(R.id.itm_cerrar);
        MenuItem cambiarLabor = menu.findItem(R.id.itm_cambiar_labor);
        MenuItem cambiarNfc = menu.findItem(R.id.itm_anexar_trabajador);
        cerrarLabor.setTitle(getResources().getString(R.string.cerrar_labor));
        itemToggle = menu.findItem(R.id.itm_toggle);
        itemToggle.setVisible(true);
        tipoCalculo = "C";
        if (datos.hasMultipleJobs(db, WorkMode.unidad_manual_resta,tipoCalculo,false)) {
            cambiarLabor.setVisible(true);
        }
        cambiarNfc.setVisible(true);


        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Releases what onCreate acquired: the tracker if it is running, both sound players, the
     * shared database through its helper, and the speech engine.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (configLabor.isControlGps()) {
            if (rastreador.isTracking()) {
                rastreador.stopTracking();
            }
        }
        if (sonidoExito != null) {
            sonidoExito.release();
        }
        if (sonidoConfirmacion != null) {
            sonidoConfirmacion.release();
        }
        if (dbHelper != null) {
            dbHelper.close();
        }
        if (gestorAlerta != null) {
            gestorAlerta.shutdown();
        }
    }

    /**
     * Tag intents delivered to this running activity go to the NFC helper, which was created with
     * this activity as its listener.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        nfcHelper.onNewIntent(intent);
    }

    /**
     * Each handled item breaks out to the superclass call. The log and attach-worker screens are
     * brought to the front if they are already open instead of being opened again.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case android.R.id.home:
                this.onBackPressed();
                break;
            case R.id.itm_log_registros:
                Intent iLogReg = new Intent(this, ListaLogs.class);
                iLogReg.putExtra("fecha", fechaInicio);
                iLogReg.putExtra("user", usuario);
                iLogReg.putExtra("campo", campo);
                iLogReg.putExtra("rut", "0");
                iLogReg.putExtra("usaHora", usaHora ? 1 : 0);
                iLogReg.putExtra("usaHilera", usaHilera ? 1 : 0);
                iLogReg.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(iLogReg);
                break;

            case R.id.itm_cerrar:
                mostrarDialogoCerrar();

                break;
            case R.id.itm_anexar_trabajador:
                Intent inNfc = new Intent(this, Nfc_interno.class);
                inNfc.putExtra("user", usuario);
                inNfc.putExtra("campo", campo);
                inNfc.putExtra("fundo", fundo);
                inNfc.putExtra("pass", "");
                inNfc.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(inNfc);
                break;
            case R.id.itm_cambiar_labor:
                // The job the user picks comes back through onJobSelected.
                datos.showJobSelector(db, fechaInicio, usuario, campo, tipoCalculo, WorkMode.unidad_manual_resta, "no");

                break;
            case R.id.itm_toggle:
                alternarModo();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Disables the NFC dispatch that onResume enables.
     */
    @Override
    public void onPause() {
        super.onPause();
        nfcHelper.disableNfcDispatch();
    }

    /**
     * Restarts tracking that onStop stopped; the first start happens in onCreate.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (configLabor.isControlGps()) {
            if (!rastreador.isTracking()) {
                rastreador.startTracking();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        nfcHelper.enableNfcDispatch();
    }

    /**
     * Stops tracking whenever the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (configLabor.isControlGps()) {
            if (rastreador.isTracking()) {
                rastreador.stopTracking();
            }
        }

    }

    /**
     * Checks only fine location, the permission onCreate requires before starting the tracker.
     */
    public boolean tienePermisoUbicacion() {
        return (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED);
    }



    /**
     * Looks the rut up in the trabajador table for this campo and sets trabajadorActual from the
     * first match. With no match, trabajadorActual is replaced by a blank entry and false is
     * returned. If the database is not open, trabajadorActual is left as it was and the result is
     * false.
     */
    public boolean buscarTrabajador(String nfc) {
        boolean resultado = false;
        String[] array = {"", "", ""};

        Cursor c = null;
        if (db != null) {
            c = db.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?",
                    new String[]{String.valueOf(nfc), String.valueOf(campo)});

            if (c.moveToFirst()) {
                array[0] = c.getString(0);
                array[1] = c.getString(1);
                array[2] = c.getString(2);

                trabajadorActual = new LaborEntry(null, nfc, array[0], array[1], array[2], "0", "0");
                resultado = true;
            } else {
                trabajadorActual = new LaborEntry(null, "", "", "", "", "0", "0");
                resultado = false;


            }
            c.close();
        }
        return resultado;
    }

    /**
     * True when the worker already has a row for this job key, campo and user; guardar uses this
     * to choose between updating and inserting. Returns false when the database is not open.
     */
    public boolean yaRegistrado(String trabajador) {
        Cursor cursorRegistro = null;
        if (db != null) {
            cursorRegistro = db.rawQuery("select trabajador,fecha_hora from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ",
                    new String[]{String.valueOf(trabajador), String.valueOf(fechaInicio), String.valueOf(campo), String.valueOf(usuario)});
            boolean registrado = cursorRegistro.moveToFirst();
            cursorRegistro.close();
            return registrado;
        }
        return false;

    }

    /**
     * Reads the job's base rate and six category rates as strings, through a separate connection
     * that is closed before returning. Each value stays "0" when no job row matches, and a NULL
     * column yields null.
     */
    public String[] cargarValoresTrato() {
        String[] valoresString = {"0", "0", "0", "0", "0", "0", "0"};
        SQLiteDatabase baseTarifas = new AppDatabaseHelper(CosechaManualResta.this).getWritableDatabase();
        Cursor cursorTarifas = null;
        if (baseTarifas != null) {
            cursorTarifas = baseTarifas.rawQuery("select valor_trato,valor_cat1,valor_cat2,valor_cat3,valor_cat4,valor_cat5,valor_cat6 from trabajos_agriclas where fecha_hora=? and campo=?",
                    new String[]{String.valueOf(fechaInicio), String.valueOf(campo)});
            if (cursorTarifas.moveToFirst()) {
                valoresString[0] = cursorTarifas.getString(0);
                valoresString[1] = cursorTarifas.getString(1);
                valoresString[2] = cursorTarifas.getString(2);
                valoresString[3] = cursorTarifas.getString(3);
                valoresString[4] = cursorTarifas.getString(4);
                valoresString[5]= cursorTarifas.getString(5);
                valoresString[6] = cursorTarifas.getString(6);

            }
            cursorTarifas.close();
            baseTarifas.close();
        }
        return valoresString;
    }

    /**
     * Shows a unit price in tvTrato: "1" shows valor_trato, "2" valor_cat2, "3" valor_cat3, and
     * "4" to "6" the later category columns; any other code leaves the label unchanged. Within
     * this class only "1" to "3" are passed. Each call reads the rates from the database again.
     */
    public void mostrarTrato(String trato) {
        String[] valoresString = cargarValoresTrato();
        switch (trato) {
            case "1":
                tvTrato.setText(valoresString[0]);
                break;
            case "2":
                tvTrato.setText(valoresString[2]);
                break;
            case "3":
                tvTrato.setText(valoresString[3]);
                break;
            case "4":
                tvTrato.setText(valoresString[4]);
                break;
            case "5":
                tvTrato.setText(valoresString[5]);
                break;
            case "6":
                tvTrato.setText(valoresString[6]);
                break;
            default:
                break;
        }

    }

    public void mostrarErrorNoRegistrado() {
        datos.showToast(getResources().getString(R.string.no_registrado), 1, this);
    }

    /**
     * Inserts a worker's first row for the current job, plus its log row. The stored quantity is
     * rounded half up to two decimals before the deduction is taken: 3.456 becomes 3.46, and a
     * deduction of 0.5 leaves 2.96. BigDecimal is built from the double's exact binary value, so a
     * typed 2.675 rounds to 2.67. The category columns that tipoTrato does not choose are written
     * as 0.
     */
    public void guardarRegistroTrato(String rendimiento, String trabajador, String fechaInicio) {

        double valorTrabajador = 0;
        double cantidad = 0;

        // Only hora_termino is set here. hora_inicio comes from onTimeSelected when times are
        // used, or keeps its last value when they are not.
        if (usaHora) {
            horaInicioJornada = datos.currentDateTime();
        }


        cantidad = Double.parseDouble(rendimiento);
        cantidad = new BigDecimal(cantidad).setScale(2, RoundingMode.HALF_UP).doubleValue();
        // Uses the unrounded quantity before the deduction: rate 500 × 3.456 gives 1728. Mode 1
        // prices it through the tiered rates instead.
        valorTrabajador = tarifas[10] == 1 ? new WorkerUtils().computeTotalValue(Double.parseDouble(rendimiento), tarifas) : Double.parseDouble(tvTrato.getText().toString()) * Double.parseDouble(rendimiento);

        double descuento = Double.parseDouble(etDescuento.getText().toString().length() > 0 ? etDescuento.getText().toString() : "0");
        // rendimiento_real gets the rounded gross quantity here, while registrarRendimiento adds
        // the unrounded one.
        double totalFinal = cantidad - descuento;

        if (tipoTrato == 1 && db != null) {

            // Seventeen columns and values. The net quantity fills rendimiento and cant1, the pay
            // fills valor_dia and precio1, the other categories start at 0, welnolin is 0,
            // actualizar is '1', and the deal code trato goes to tipo_trato_trabajador.
            String almacenar = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,rendimiento_real,tipo_trato_trabajador, valor_trato)values(" +
                    "?," + totalFinal + "," + valorTrabajador + "," + totalFinal + "," + valorTrabajador + ", 0 , 0 , 0 , 0 ," +
                    "?," +
                    "?," +
                    "?," +
                    "'1',0," + cantidad + "," + trato + ", ?)";
            // The placeholders bind worker, job key, user and campo in column order, then the
            // price label as valor_trato.
            db.execSQL(almacenar, new Object[]{trabajador, fechaInicio, usuario, campo, tvTrato.getText().toString()});
            String registro = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,rendimiento_real,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(" +
                    "?," +
                    totalFinal + "," +
                    valorTrabajador + "," +
                    totalFinal + "," +
                    valorTrabajador + " ," +
                    "?," +
                    "?," +
                    "?," +
                    "'1' ," +
                    "?," +
                    "?," + 0 + "," + tipoTrato + "," + cantidad + ",?,?,'1',?, " +
                    "?)";

            db.execSQL(registro, new Object[]{trabajador, fechaInicio, usuario, campo,
                    String.valueOf(datos.currentDate()), String.valueOf(datos.currentTimeMillis()),
                    etiquetaRegistro, horaInicioJornada, String.valueOf(selectorHileras.getText()),
                    tvTrato.getText().toString()});
        }

        // Type 2 writes its quantity and pay in cant2 and precio2, leaving cant1, precio1, cant3
        // and precio3 at 0.
        if (tipoTrato == 2 && db != null) {
            String almacenar = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,rendimiento_real,tipo_trato_trabajador, valor_trato)values(" +
                    "?," + totalFinal + "," + valorTrabajador + ",0,0," + totalFinal + "," + valorTrabajador + ",0,0," +
                    "?," +
                    "?," +
                    "?," +
                    "'1',0," + cantidad + "," + trato + ", ?)";
            db.execSQL(almacenar, new Object[]{trabajador, fechaInicio, usuario, campo, tvTrato.getText().toString()});
            String registro = "INSERT INTO log_app (trabajador, rendimiento, valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,rendimiento_real,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(" +
                    "?," +
                    totalFinal + "," +
                    valorTrabajador + "," +
                    totalFinal + "," +
                    valorTrabajador + " ," +
                    "?," +
                    "?," +
                    "?," +
                    "'1' ," +
                    "?," +
                    "?," + 0 + "," + tipoTrato + "," + cantidad + ",?,?,'1',?, " +
                    "?)";

            db.execSQL(registro, new Object[]{trabajador, fechaInicio, usuario, campo,
                    String.valueOf(datos.currentDate()), String.valueOf(datos.currentTimeMillis()),
                    etiquetaRegistro, horaInicioJornada, String.valueOf(selectorHileras.getText()),
                    tvTrato.getText().toString()});
        }
        // Type 3 fills cant3 and precio3 and writes 0 to the first two categories.
        if (tipoTrato == 3 && db != null) {
            String almacenar = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,rendimiento_real,tipo_trato_trabajador, valor_trato)values(" +
                    "?," + totalFinal + "," + valorTrabajador + ",0,0,0,0," + totalFinal + "," + valorTrabajador + "," +
                    "?," +
                    "?," +
                    "?," +
                    "'1',0," + cantidad + "," + trato + ", ?)";
            db.execSQL(almacenar, new Object[]{trabajador, fechaInicio, usuario, campo, tvTrato.getText().toString()});
            String registro = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,rendimiento_real,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(" +
                    "?," +
                    totalFinal + "," +
                    valorTrabajador + "," +
                    totalFinal + "," +
                    valorTrabajador + " ," +
                    "?," +
                    "?," +
                    "?," +
                    "'1' ," +
                    "?," +
                    "?," + 0 + "," + tipoTrato + "," + cantidad + ",?,?,'1',?, " +
                    "?)";

            db.execSQL(registro, new Object[]{trabajador, fechaInicio, usuario, campo,
                    String.valueOf(datos.currentDate()), String.valueOf(datos.currentTimeMillis()),
                    etiquetaRegistro, horaInicioJornada, String.valueOf(selectorHileras.getText()),
                    tvTrato.getText().toString()});
        }

        // Reads tvRut before guardar or onTimeSelected clears it.
        datos.showTwoLineMessage(trabajador,tvRut.getText().toString());
    }

    /**
     * Base is always offered, category two only when valor_cat2 is non-zero, and category three
     * only when valor_cat3 is non-zero. The spinner listener matches by label, so position does not matter.
     */
    public void cargarOpcionesTrato() {
        // A new adapter is built on each call, so switching jobs replaces the options instead of
        // adding to them.
        adaptadorTrato = new ArrayAdapter(CosechaManualResta.this, R.layout.spinner_layout);
        adaptadorTrato.add(getResources().getString(R.string.trato_base));
        int[] valoresCat = {0, 0};
        Cursor cursorTarifas = null;
        // Uses its own connection, closed below, not the shared one.
        SQLiteDatabase baseTarifas = new AppDatabaseHelper(CosechaManualResta.this).getWritableDatabase();
        if (baseTarifas != null) {
            cursorTarifas = baseTarifas.rawQuery("select valor_cat2,valor_cat3 from trabajos_agriclas where fecha_hora=? and campo=?",
                    new String[]{String.valueOf(fechaInicio), String.valueOf(campo)});
            // With no job row both values stay 0, and only the base option is offered.
            if (cursorTarifas.moveToFirst()) {
                valoresCat[0] = cursorTarifas.getInt(0);
                valoresCat[1] = cursorTarifas.getInt(1);
            }

            if (valoresCat[0] != 0) {
                adaptadorTrato.add(getResources().getString(R.string.trato_cat_dos));
            }
            if (valoresCat[1] != 0) {
                adaptadorTrato.add(getResources().getString(R.string.trato_cat_tres));
            }
            cursorTarifas.close();
            baseTarifas.close();
        }
        spinnerTrato.setAdapter(adaptadorTrato);

    }

    /**
     * Compares the gross quantity, before any deduction, with cantMax. With a limit of 20, a
     * quantity of 20 passes and 20.5 fails, whatever the deduction. guardar calls this only after
     * the quantity has passed as a positive number.
     */
    public boolean validarCantidadMaxima() {
        if (tieneMaximo) {
            return Double.parseDouble(etRendimiento.getText().toString()) <= cantMax;
        }
        return true;
    }
}
