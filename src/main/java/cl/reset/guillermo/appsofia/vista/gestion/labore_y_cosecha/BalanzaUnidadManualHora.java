/*
 * Runs a screen where the weight from a Bluetooth scale is recorded for one worker, together with
 * a start and end time, priced, and written to the local SQLite tables trabajadores_en_labor and
 * log_app. onCreate reads the job context from the intent extras, opens the database, loads
 * pricing and scale settings, and wires up the Bluetooth message handler, the scale spinner, the
 * time pickers, NFC and GPS tracking. A worker is chosen by typing an id or rut, by an NFC tag
 * through onTagData, or from the worker list, and cargarTrabajador then fills in the name, totals
 * and times. guardar checks the connection, the weight, the hilera and the times. It then either
 * adds to the worker's existing row through guardarRegistroTrabajo or creates that row through
 * insertarRegistro, and both paths append a log_app row. Shared fields such as fechaHora, campo,
 * usuario, tipoTrato and parametrosCalculo tie these steps together, and onJobSelected replaces
 * the job-keyed ones when another job is picked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.bluetooth.BluetoothController;
import app.data.ClockTime;
import app.data.RegistroRecord;
import app.data.Slot;
import app.data.WorkMode;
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
import app.nfc.WeightParser;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.NHileras;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import com.google.android.gms.maps.model.LatLng;

import android.Manifest;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Objects;

/**
 * Acts as the listener for three callbacks besides the Activity lifecycle: onJobSelected from
 * WorkerUtils.JobListener, onLocationChanged from GpsHelper.LocationListener2, and onTagData from
 * NfcTagHandler.TagDataListener.
 */
public class BalanzaUnidadManualHora extends AppCompatActivity implements WorkerUtils.JobListener, GpsHelper.LocationListener2, NfcTagHandler.TagDataListener {

    /**
     * Holds the names shown in the scale spinner. Position 0 is the search placeholder added in
     * buscarDispositivos, so adapter position n maps to dispositivos index n-1.
     */
    private ArrayAdapter dispositivosAdapter;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase db;
    /**
     * fechaHora is the start date-time text of the current job. Together with campo and usuario it
     * is the key for the trabajadores_en_labor and trabajos_agriclas queries here, and
     * onJobSelected replaces it.
     */
    String fechaHora = "", campo = "";
    private EditText rutInput;
    private TextView textoFechaInicio;
    private TextView textoNombreTrabajador;
    private TextView textoTotal;
    private TextView textoTotalDia;
    private TextView textoPeso;
    private TextView textoValorTrato;
    Spinner tipoTratoSpinner;
    Spinner spinnerDispositivos;
    ImageView imagenBluetooth;
    ImageView imagenAccion, imagenTrabajo;
    ArrayAdapter tipoTratoAdapter;
    String usuario, listaCuarteles;
    /**
     * When prorrateo is 1, the cuartel label shows the names looked up from listaCuarteles instead
     * of the single cuartel extra.
     */
    int prorrateo;
    private TextView textoLabor, textoCuartel;
    String fundo = "";
    /**
     * Set to true once a scale is picked or reconnected, and never set back to false here.
     * Together with conectado it decides whether leaving the screen asks for confirmation.
     */
    Boolean hayCambios = false;
    private TextView textoResumen, textoBalanza;
    /**
     * rangoMinimo and rangoMaximo come from loadTimeConfig and bound the repeat-tag countdown in
     * onTagData. tipoTrato, 1, 2 or 3, selects which cant/precio column pair a record goes to.
     * desconexiones only counts ACL disconnect broadcasts.
     */
    int desconexiones = 0, trato = 0, tipoModulo = 1, rangoMinimo = 0, rangoMaximo = 0, tipoTrato = 1;
    /**
     * codigoTipo is C for module 1 and T otherwise; it is set in onCreateOptionsMenu and passed to
     * the job lookups. ultimoPeso keeps the last weight shown, so repeated identical frames do not
     * redraw the label.
     */
    String codigoTipo = "C", ultimoPeso = "0";
    WorkerUtils servicioLabor;
    /**
     * latitud and longitud hold the last recorded GPS point and are both 0 until the first fix.
     * distancia is the gap between that point and the newest fix. cantidadMaxima is the weight cap
     * given to WeightParser and shown when guardar rejects a weight.
     */
    double latitud, longitud,distancia=0,cantidadMaxima =0;
    GpsHelper rastreoUbicacion;
    /**
     * Replaced with a work-type-specific instance in onCreate and onJobSelected when GPS control
     * is enabled.
     */
    ControlRastreo registroUbicacion = new ControlRastreo();
      /**
       * Replaced in onCreate by the settings read for this user, fundo and campo. isControlGps
       * decides whether tracking and point recording happen, and getDistance is the movement
       * threshold.
       */
      TrackerOptions configuracionRegistro= new TrackerOptions();
    MediaPlayer sonidoExito, sonidoError;
    MenuItem itemModoDetalle;
    ConstraintLayout panelTrato;
    /**
     * Per-job rates from getJobRates; only index 10 is read directly here. A value of 1 means
     * amounts come from computeTotalValue. A value of 3 also shows the trato type panel. Any value
     * other than 1 prices a record as the displayed unit value times the weight.
     */
    double[] parametrosCalculo = new double[11];
    TextToSpeechManager notificador;
    /**
     * Scales found during the scan, kept unique by address. Their order matches the adapter
     * entries after the placeholder.
     */
    private final ArrayList<BluetoothController.DeviceInfo> dispositivos = new ArrayList<>();
    private boolean cargando = false;
    /**
     * The last spinner position chosen. Position 0 is the placeholder and never starts a
     * connection; the reconnect button reuses this position.
     */
    private Integer posicionSeleccionada = 0;
    /**
     * Becomes true on handler message 103. It turns false on message 104, 106 or 107, or on a
     * matching disconnect broadcast. guardar refuses to record while it is false.
     */
    private boolean conectado = false;
    BluetoothController bluetoothService;
    Handler handler;
    WeightParser calculadoraPeso;
    /**
     * ultimoValor stays 0 until a scale frame yields a field index. That first frame is only used
     * to find which field holds the number, and later frames are parsed at that index, also across
     * reconnections. tipoTope is passed to WeightParser with cantidadMaxima.
     */
    int ultimoValor = 0,tipoTope =1;
    /**
     * Countdown returned after the last recorded location point; while it is still active, moves
     * are not recorded. It starts inactive, so the first move past the distance threshold can be
     * recorded.
     */
    ClockTime estadoLimite= new ClockTime(0,0,"",false);
    /**
     * Scale settings for this campo and user. getIndex gives the number of decimal places used to
     * round a new record, and the whole object is passed to each Bluetooth connect call.
     */
    Slot configuracionDecimales;
    NHileras hileras;
    TextView textoHoraInicio, textoHoraTermino;
    /**
     * Full "date time" strings written to log_app as hora_inicio and hora_termino; the labels show
     * only the time part.
     */
    String horaInicioCompleta = "", horaTerminoCompleta = "";
    NfcTagHandler nfcManager;
    /**
     * modoHora tells the shared picker listener which label to fill: 1 for start, 2 for end.
     * horaActual and minutoActual are captured once in onCreate and are the starting values of
     * every picker.
     */
    int modoHora = 1, horaActual = 0, minutoActual = 0;
    /**
     * ocultarTotal is true when the mostrarTotal extra is 0, and keeps the day-total label on its
     * placeholder text. usaHilera shows the hilera control and makes it a required check in
     * guardar. modoDetalle is passed along each time a worker name is spoken.
     */
    boolean ocultarTotal = false, usaHilera = false,modoDetalle = false;
    /**
     * Read from the same trato extra as trato but defaulting to 1. It is stored as
     * tipo_trato_trabajador when a worker's row is first inserted.
     */
    int tratoTrabajador = 1;


    /**
     * Builds the screen in dependency order. The database must be open before loadTimeConfig. The
     * extras must be read before loadScaleConfig and WeightParser use campo, usuario and the cap.
     * fechaHora must be set before the rates, trato values, hileras and the worker count are
     * loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_balanza_sofia);
        Bundle extras = getIntent().getExtras();
       textoLabor = findViewById(R.id.textoLabor);
        textoCuartel = findViewById(R.id.textoCuartel);
        textoFechaInicio = findViewById(R.id.textoFechaInicio);
        textoNombreTrabajador = findViewById(R.id.textoNombreTrabajador);
        textoValorTrato = findViewById(R.id.textoValorTrato);
        textoTotal = findViewById(R.id.textoTotal);
        textoTotalDia = findViewById(R.id.textoTotalDia);
        textoPeso = findViewById(R.id.textoPeso);
        tipoTratoSpinner = findViewById(R.id.spinnerTipoTrato);
        panelTrato = findViewById(R.id.cabeceraTrato);
        textoBalanza = findViewById(R.id.textoBalanza);
        // Both sounds are created once and released in onDestroy. sonidoExito plays after a tag
        // loads a worker, and sonidoError plays after guardar saves a record.
        sonidoExito = MediaPlayer.create(BalanzaUnidadManualHora.this, R.raw.beepo);
        sonidoError = MediaPlayer.create(BalanzaUnidadManualHora.this, R.raw.beep2);
        hileras = findViewById(R.id.manejo_hileras);
        imagenTrabajo = findViewById(R.id.imagenTrabajo);
        dbHelper = new AppDatabaseHelper(this);
        db = dbHelper.getWritableDatabase();
        servicioLabor = new WorkerUtils(this, false);
        // loadTimeConfig is read at indexes 0 and 1. Index 0 becomes rangoMinimo and index 1
        // becomes rangoMaximo, the window bounds passed to computeCountdown for repeated tags.
        int[] spanRango = servicioLabor.loadTimeConfig(db);
        rangoMinimo = spanRango[0];
        rangoMaximo = servicioLabor.loadTimeConfig(db)[1];
        // Without extras, the job labels stay empty and fechaHora stays an empty string, so the
        // later job lookups use that empty key.
        if (extras != null) {
            usuario = extras.getString("user");
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
            textoCuartel.setText(extras.getString("cuartel"));
            textoLabor.setText(extras.getString("labor"));
            textoFechaInicio.setText(extras.getString("fecha_inicio"));
            trato = extras.getInt("trato");
            tipoModulo = extras.getInt("tipoModulo");
            prorrateo = extras.getInt("prorrateo");
            listaCuarteles = extras.getString("listaCuarteles");
            fechaHora = textoFechaInicio.getText().toString();
            cantidadMaxima=extras.getDouble("cant_max");
            tipoTope=extras.getInt("TipoTopeMaximo");
            // A missing mostrarTotal extra defaults to 1, so totals are shown unless the caller
            // passes 0.
            ocultarTotal = extras.getInt("mostrarTotal",1)==0;
            // usa_hilera defaults to 0, so the hilera control stays hidden unless the caller
            // passes 1.
            usaHilera= extras.getInt("usa_hilera",0)==1;
            tratoTrabajador = extras.getInt("trato",1);
            if (ocultarTotal){
                textoTotalDia.setText(R.string.titulo_ocultar_total);
            }else{
                textoTotalDia.setText(getResources().getString(R.string.trato_del_dia));
            }

        }
        // Uses the campo and usuario just read from the extras, so it must come after them;
        // WeightParser in turn needs this result.
        configuracionDecimales = new WorkerUtils().loadScaleConfig(db, campo, usuario);
        calculadoraPeso = new WeightParser(BalanzaUnidadManualHora.this, configuracionDecimales,cantidadMaxima,tipoTope);
        // Shows the base valor_trato before any trato type is chosen, which matches tipoTrato's
        // starting value of 1.
        mostrarValorTrato("1");

        rutInput = findViewById(R.id.rut);
        // Leaving the field trims it and loads the worker, so typing an id and moving focus away
        // is enough to show the name and times.
        rutInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                rutInput.setText(rutInput.getText().toString().trim());
                cargarTrabajador(rutInput.getText().toString());
            }
        });
        // The keyboard search action does the same trim and lookup and then hides the soft
        // keyboard. Other actions return false and are left to default handling.
        rutInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                rutInput.performClick();
                rutInput.setText(rutInput.getText().toString().trim());
                cargarTrabajador(rutInput.getText().toString());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                Objects.requireNonNull(imm).hideSoftInputFromWindow(rutInput.getWindowToken(), 0);
                return true;
            }
            return false;
        });
        textoResumen = findViewById(R.id.textoResumen);
        // countWorkers builds the summary text for this fechaHora and campo; guardar and
        // onJobSelected refresh it the same way.
        textoResumen.setText(new WorkerUtils().countWorkers(fechaHora, BalanzaUnidadManualHora.this, 1, campo));
        // Created here so it exists before onResume enables dispatch and before the menu asks
        // isNfcAvailable.
        nfcManager = new NfcTagHandler(this);
        // Module 2 only swaps the work icon; module 1 keeps the layout's icon.
        if (tipoModulo==2){
            imagenTrabajo.setImageDrawable(getResources().getDrawable(R.drawable.iconoprodcuccionhora));
        }

        // Rates are keyed by fechaHora and campo, so they load after the extras. An index 10 value
        // of 3 is the only case that shows the trato panel and fills its spinner.
        parametrosCalculo = new WorkerUtils().getJobRates(fechaHora, campo, this);
        if (parametrosCalculo[10] == 3) {
            panelTrato.setVisibility(View.VISIBLE);
            // Maps the chosen label back to a trato type by comparing text. The day label gives 1,
            // the trip label gives 2, and any other label, including the final-value entry, gives
            // 3. The displayed unit value changes to match.
            tipoTratoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (tipoTratoSpinner.getSelectedItem().toString().equals(getString(R.string.opcion_tipo_trato_dia))) {
                        mostrarValorTrato("1");
                        tipoTrato = 1;
                    } else if (tipoTratoSpinner.getSelectedItem().toString().equals(getString(R.string.tipo_trato_viaje))) {
                        mostrarValorTrato("2");
                        tipoTrato = 2;
                    } else {
                        mostrarValorTrato("3");
                        tipoTrato = 3;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            cargarOpcionesTrato();
        }
        // listaCuarteles is split on commas and each non-empty id is looked up. The names are
        // joined with " - ", so ids "3, 5" naming A and B show as "A - B - ".
        if (prorrateo == 1) {

            textoCuartel.setText(obtenerNombresCuarteles(listaCuarteles));
            textoCuartel.setSelected(true);
        }
 configuracionRegistro = registroUbicacion.configUsuario(db,usuario,fundo,campo);
        rastreoUbicacion = new GpsHelper(this);
        if (configuracionRegistro.isControlGps()) {
             // The tracker records under Cosecha when tipoModulo is 1 and under Labores otherwise,
             // for the current fechaHora.
             registroUbicacion = new ControlRastreo(tipoModulo==1? WorkType.Cosecha : WorkType.Labores,  fechaHora, configuracionRegistro.getTimeGpsOption(),configuracionRegistro.getGpsTime(),this);
            // Tracking starts here only when fine location permission is already granted; this
            // screen does not ask for it.
            if (tienePermisoUbicacion()) {
                if (!rastreoUbicacion.isTracking()) {
                    rastreoUbicacion.startTracking();
                }
            }
        }
        imagenBluetooth = findViewById(R.id.bluet);
        spinnerDispositivos = findViewById(R.id.spinnerDispositivos);
        imagenAccion = findViewById(R.id.imgb2);
        // The reconnect button hides while connecting. It only connects when a real scale,
        // position 1 or above, was chosen before. Message 104, 106 or 107, or a disconnect
        // broadcast, shows it again.
        imagenAccion.setOnClickListener(view ->{
            imagenAccion.setVisibility(View.GONE);
            hayCambios =true;
            if (posicionSeleccionada > 0 && posicionSeleccionada <= dispositivos.size()) {
                bluetoothService.connect(dispositivos.get(posicionSeleccionada - 1),configuracionDecimales);
                spinnerDispositivos.setEnabled(false);
            }
        });
        // Receives BluetoothController events on the thread that created it, here the UI thread.
        // The whole switch is wrapped, so a bad payload only prints a stack trace. By effect: 100
        // adds a found device, 102 sets cargando, 103 marks the link connected, 104 and 106 reset
        // a live connection, 105 carries a weight frame, and 107 re-enables scale selection.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg){
                try {
                    switch (msg.what) {
                        case 100:
                            // A device already listed with the same address is ignored, which
                            // keeps dispositivos and the adapter aligned when a scan reports a
                            // device more than once.
                            if (msg.obj instanceof BluetoothController.DeviceInfo){
                                BluetoothController.DeviceInfo dispositivo = (BluetoothController.DeviceInfo) msg.obj;
                                for (BluetoothController.DeviceInfo d : dispositivos) {
                                    if (d.getAddress().equals(dispositivo.getAddress())) {
                                        return;
                                    }
                                }
                                dispositivos.add(dispositivo);
                                dispositivosAdapter.add(dispositivo.getName());
                                dispositivosAdapter.notifyDataSetChanged();
                            }

                            break;


                        case 102:
                            cargando = true;
                            break;


                        case 103:
                            conectado = true;


                            spinnerDispositivos.setEnabled(false);
                            imagenBluetooth.setImageResource(R.drawable.bluecon);
                            break;


                        case 104:
                        case 106:
                            // Acts only if a connection was marked, so a failure before connecting
                            // shows nothing. The toast uses msg.obj as text when present,
                            // otherwise the generic disconnect string.
                            if (conectado) {
                                String mensaje = (msg.obj != null) ? (String) msg.obj : getResources().getString(R.string.bluetooth_disconnected);
                                Toast.makeText(BalanzaUnidadManualHora.this.getApplication(), mensaje, Toast.LENGTH_LONG).show();
                                conectado = false;
                                spinnerDispositivos.setEnabled(true);
                                imagenAccion.setVisibility(View.VISIBLE);
                                imagenBluetooth.setImageResource(R.drawable.bluetoot);
                                textoPeso.setText("0");
                            }
                            break;

                        case 105:
                            // The payload is prefixed with "kg:" and split on ":", so only a
                            // non-empty payload with no colon of its own gives two parts. "
                            // 12.50" gives ["kg", "  12.50"], while "W:12.50" gives three parts
                            // and is dropped.
                            if (msg.obj != null) {
                                String mensaje = "kg:" + ((String) msg.obj);
                                String[] partes = mensaje.split(":");
                                if (partes.length == 2) {
                                    // The first usable frame only fixes the field index through
                                    // findNumericFieldIndex, and its weight is not shown. If the
                                    // index comes back as 0, the next frame tries again.
                                    if (ultimoValor==0){
                                        ultimoValor=calculadoraPeso.findNumericFieldIndex( partes[1]);
                                    }else{
                                    String pesoActual = calculadoraPeso.parseWeightField(partes[1], ultimoValor);
                                    // Empty parse results and unchanged weights are skipped. A new
                                    // weight is shown in the color WeightParser picks for that
                                    // value and becomes ultimoPeso.
                                    if (!pesoActual.equals("") && !pesoActual.equals(ultimoPeso)) {
                                        textoPeso.setText(pesoActual);
                                        textoPeso.setTextColor(calculadoraPeso.getWeightColor(Double.parseDouble(pesoActual)));
                                        ultimoPeso = pesoActual;

                                    }
                                }}
                            }
                            break;

                        // Unlike 104 and 106, this resets the selection controls without a toast
                        // or the icon change, and regardless of conectado.
                        case 107:
                            imagenAccion.setVisibility(View.VISIBLE);
                            conectado = false;
                            spinnerDispositivos.setEnabled(true);
                            break;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        };
        // The controller posts its events to the handler above, so the handler must exist first.
        bluetoothService = new BluetoothController(BalanzaUnidadManualHora.this, handler);
        dispositivosAdapter = new ArrayAdapter<>(this, R.layout.multi_line_spinner_small);
        spinnerDispositivos.setAdapter(dispositivosAdapter);
        spinnerDispositivos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder does nothing. Picking entry n connects to
                // dispositivos[n-1], hides the reconnect button and locks the spinner until a
                // disconnect message unlocks it.
                if (!spinnerDispositivos.getSelectedItem().equals(getResources().getString(R.string.buscarbasculas))) {
                    hayCambios=true;
                    posicionSeleccionada = position;
                    if (position > 0 && position <= dispositivos.size()) {
                        bluetoothService.connect(dispositivos.get(position - 1),configuracionDecimales);
                        imagenAccion.setVisibility(View.GONE);
                        spinnerDispositivos.setEnabled(false);
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.getAdapter();
            }
        });


        // The disconnect receiver stays registered for the life of the screen and is unregistered
        // in onDestroy. From API 34 the exported flag is passed explicitly.
        IntentFilter disconnectFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            registerReceiver(receptorDesconexion, disconnectFilter, RECEIVER_EXPORTED);
        }else{
            registerReceiver(receptorDesconexion, disconnectFilter);
        }
        textoHoraInicio = findViewById(R.id.textoHoraInicio);
        textoHoraTermino = findViewById(R.id.textoHoraTermino);
        // The current hour and minute are captured once here, so both pickers always open at this
        // time rather than at the label's current value.
        Calendar calendar = Calendar.getInstance();
        horaActual = calendar.get(Calendar.HOUR_OF_DAY);
        minutoActual = calendar.get(Calendar.MINUTE);
        // Both labels share listenerHora. modoHora is set just before the picker opens so
        // mostrarHora knows which label to fill.
        textoHoraInicio.setOnClickListener(view -> {
            modoHora = 1;
            TimePickerDialog picker = new TimePickerDialog(BalanzaUnidadManualHora.this, listenerHora, horaActual, minutoActual, true);
            picker.show();
        });

        textoHoraTermino.setOnClickListener(view ->  {
            modoHora = 2;
            TimePickerDialog picker = new TimePickerDialog(BalanzaUnidadManualHora.this, listenerHora, horaActual, minutoActual, true);
            picker.show();
        });
        // The hilera control is loaded for the current fechaHora and hidden unless usa_hilera was
        // 1; onJobSelected reloads it when the job changes.
        hileras.setOrientation(LinearLayout.VERTICAL);
        hileras.loadAlternateLayout();
        hileras.loadHileras(fechaHora,db);
        hileras.setVisibility(usaHilera?View.VISIBLE:View.GONE);
        hileras.setColor(Color.BLACK);
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Created last. cargarTrabajador uses it to speak the worker name, and onDestroy shuts it
        // down.
        notificador=new TextToSpeechManager(this);

    }

    /**
     * Sets codigoTipo, so the job lookups that use it, hasMultipleJobs here and showJobSelector
     * later, only see C or T once the menu has been built. The NFC end item appears only when NFC
     * is available. The change-job item appears only when more than one balanza_hora job of that
     * type exists.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal_rol_halar, menu);
        MenuItem itemFinal = menu.findItem(R.id.opc_finalizar);
        MenuItem itemCerrar = menu.findItem(R.id.opc_cerrar);
        MenuItem itemCambiarLabor = menu.findItem(R.id.cambiarLabor);
        menu.findItem(R.id.agregarRendimiento).setVisible(true);
        itemModoDetalle = menu.findItem(R.id.mmDetalle);
        itemModoDetalle.setVisible(true);

        if (nfcManager.isNfcAvailable()) {
            itemFinal.setVisible(true);
        }

        if (tipoModulo == 1) {
            itemCerrar.setTitle(getResources().getString(R.string.cerrarCosecha));
            codigoTipo = "C";
        } else {
            itemCerrar.setTitle(getResources().getString(R.string.cerrarLabor));
            codigoTipo = "T";
        }
        if (servicioLabor.hasMultipleJobs(db, WorkMode.balanza_hora, codigoTipo,false)) {
            itemCambiarLabor.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens the worker list in mode 2. lanzadorTrabajadores loads the worker from its
            // result.
            case R.id.agregarRendimiento:
                Intent workerListIntent = new Intent(this, ListaDeTrabajadores.class);
                workerListIntent.putExtra("user", usuario);
                workerListIntent.putExtra("campo", campo);
                workerListIntent.putExtra("fundo", fundo);
                workerListIntent.putExtra("tipo", "T");
                workerListIntent.putExtra("opc", 2);
                lanzadorTrabajadores.launch(workerListIntent);
                break;
            case R.id.cambiarLabor:
                // The chosen job comes back through onJobSelected.
                servicioLabor.showJobSelector(db, fechaHora, usuario, campo, codigoTipo, WorkMode.balanza_hora,"no");
                break;
            case R.id.opc_finalizar:
                Intent i = new Intent(this, Nfc_interno.class);
                i.putExtra("user", usuario);
                i.putExtra("campo", campo);
                i.putExtra("fundo", fundo);
                i.putExtra("pass", "");
                i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(i);
                break;

            case R.id.opc_cerrar:
                mostrarDialogoCierre();
                break;

            // Opens the log list for this job with rut "0" and usaHora 1, and passes whether
            // hileras are in use as 1 or 0.
            case R.id.opc_reiniciar:
                Intent intent = new Intent(this, ListaLogs.class);
                intent.putExtra("fecha", fechaHora);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("rut", "0");
                intent.putExtra("usaHora",1);
                intent.putExtra("usaHilera",usaHilera?1:0);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                break;
            // Goes back directly only when no scale is connected and none was ever picked.
            // Otherwise a confirm dialog closes the Bluetooth link, if still connected, before
            // going back.
            case android.R.id.home:
                if (!conectado&&!hayCambios){
                    onBackPressed();
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getResources().getString(R.string.salir));
                    builder.setMessage(getResources().getString(R.string.bluetooth_en_uso));
                    builder.setPositiveButton(getResources().getString(R.string.positivo_mensaje_confirmacion), (dialog, which) -> {
                        if (conectado){
                        bluetoothService.destroy();}
                        dialog.cancel();
                        onBackPressed();
                    });
                    builder.setNegativeButton(getResources().getString(R.string.negativo_mensaje_confirmacion), (dialog, which) -> {
                        dialog.cancel();
                    });
                    builder.create().show();
                }
                break;
            case R.id.mmDetalle:
                alternarModoDetalle();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Releases what onCreate opened: the receiver, GPS tracking when enabled, the Bluetooth
     * controller, both sounds and the speech engine.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receptorDesconexion);
        if (configuracionRegistro.isControlGps()) {
            if (rastreoUbicacion.isTracking()) {
                rastreoUbicacion.stopTracking();
            }
        }

        if (bluetoothService != null) {
            bluetoothService.destroy();
        }
        if (sonidoExito != null) {
            sonidoExito.release();
        }
        if (sonidoError != null) {
            sonidoError.release();
        }
        if (notificador != null) {
            notificador.shutdown();
        }
    }
    /**
     * The back key asks for confirmation under the same condition as the home button, and
     * confirming finishes the screen. Other keys, and back with nothing connected or picked, go to
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (conectado||hayCambios)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.salir));
            builder.setMessage(getResources().getString(R.string.bluetooth_en_uso));
            builder.setPositiveButton(getResources().getString(R.string.positivo_mensaje_confirmacion), (dialog, which) -> {
                if (conectado){
                bluetoothService.destroy();}
                dialog.cancel();
                finish();
            });
            builder.setNegativeButton(getResources().getString(R.string.negativo_mensaje_confirmacion), (dialog, which) -> dialog.cancel());

            builder.create().show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * NFC intents arrive here while foreground dispatch is on. They are handed to nfcManager,
     * which was built with this screen as its TagDataListener.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        nfcManager.onNewIntent(intent);
    }

    /**
     * Dispatch is enabled in onResume and disabled here, so tags are read only while the screen is
     * in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        nfcManager.disableNfcDispatch();
    }

    /**
     * Restarts the tracking stopped in onStop. Unlike onCreate, it does not check location
     * permission first.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (configuracionRegistro.isControlGps() && !rastreoUbicacion.isTracking()) {
            rastreoUbicacion.startTracking();
        }
    }

    /**
     * Every resume without a connected scale clears the device list and scans again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        nfcManager.enableNfcDispatch();
        if (!conectado) {
            buscarDispositivos();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Paired with onRestart: tracking is stopped while the screen is not visible and only when GPS
     * control is enabled.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (configuracionRegistro.isControlGps() && rastreoUbicacion.isTracking()) {
            rastreoUbicacion.stopTracking();
        }
    }


    /**
     * Flips the flag passed to speak when a worker loads, and swaps the menu icon to the white one
     * while it is on.
     */
    private void alternarModoDetalle() {
        if (modoDetalle) {
            modoDetalle = false;
            itemModoDetalle.setIcon(R.drawable.ic_assignment_black_24dp);
        } else {
            modoDetalle = true;
            itemModoDetalle.setIcon(R.drawable.ic_assignment_white_24dp);
        }
    }
    /**
     * Clears both the adapter and dispositivos and re-adds the placeholder, so positions stay
     * offset by one. With no adapter a toast is shown. With Bluetooth off the user is asked to
     * turn it on. On API 31 and up without BLUETOOTH_CONNECT, the scan is skipped without a
     * message.
     */
    private void buscarDispositivos() {
        dispositivosAdapter.clear();
        dispositivos.clear();
        dispositivosAdapter.add(getResources().getString(R.string.buscarbasculas));
        BluetoothAdapter bAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bAdapter != null) {
            if (bAdapter.isEnabled()) {
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                        != PackageManager.PERMISSION_GRANTED)) {
                    return;
                }
                // Runs on every resume without a scale connection, so the device list is rebuilt
                // and the scan runs for 10 seconds.
                bluetoothService.startScan(10000L, true);
            } else {
                pedirActivarBluetooth();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.mensaje_bluetooth_no_disponible), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Declining closes the screen. Accepting opens the system enable request, unless
     * BLUETOOTH_CONNECT is missing on API 31 and up, in which case nothing happens.
     */
    private void pedirActivarBluetooth() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getResources().getString(R.string.titulo_activar_bluetooth))
                .setMessage(getResources().getString(R.string.mensaje_activar_bluetooth))
                .setPositiveButton(getResources().getString(R.string.positivo_mensaje_confirmacion), (dialog, which) -> {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                            androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                                    != PackageManager.PERMISSION_GRANTED)) {
                        return;
                    }
                    startActivity(enableBtIntent);
                })
                .setNegativeButton(getResources().getString(R.string.negativo_activar_bluetooth), (dialog, which) -> finish()).show();
    }
    /**
     * Kept as a field so onCreate registers, and onDestroy unregisters, the same instance.
     */
    private final BroadcastReceiver receptorDesconexion = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any ACL disconnect on the device is counted, not only the scale's. The UI is reset
            // only if a scale was marked connected and the device is the selected scale.
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                desconexiones++;
                if (conectado && bluetoothService.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    Toast.makeText(BalanzaUnidadManualHora.this.getApplication(),
                            getResources().getString(R.string.bluetooth_connection_lost),
                            Toast.LENGTH_LONG).show();
                    conectado = false;

                    spinnerDispositivos.setEnabled(true);
                    imagenBluetooth.setImageResource(R.drawable.bluetoot);
                    imagenAccion.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Pads each part to two digits and appends ":00", so 7 and 5 give "07:05:00". Only the start
     * choice rebuilds horaInicioCompleta with today's date; guardar adds the date to the end time
     * later.
     */
    private void mostrarHora(int horas, int minutos) {
        String horaTxt = "" + horas;
        String minTxt = "" + minutos;
        if (horas < 10) {
            horaTxt = "0" + horas;
        }

        if (minutos < 10) {
            minTxt = "0" + minutos;
        }
        if (modoHora ==1){
            textoHoraInicio.setText(horaTxt + ":" + minTxt + ":00");
            horaInicioCompleta = servicioLabor.currentDate() + " " + textoHoraInicio.getText().toString();
        }else{
            textoHoraTermino.setText(horaTxt + ":" + minTxt + ":00");
        }
    }
    /**
     * The single picker callback for both labels; modoHora decides which one it updates.
     */
    private final TimePickerDialog.OnTimeSetListener listenerHora = (view, horas, minutos) -> mostrarHora(horas, minutos);
    /**
     * Public and taking a View, the shape used for layout click handlers. It does the same trim
     * and lookup as the field listeners.
     */
    public void BuscarTrabajador(View view) {
        rutInput.setText(rutInput.getText().toString().trim());
        cargarTrabajador(rutInput.getText().toString());
    }

    /**
     * Both strings must match the pattern. A parse failure prints a trace and returns false, so
     * guardar reports wrong hours. Equal times also give false. On the same date, a start of
     * 08:00:00 and an end of 07:30:00 give false.
     */
    public boolean esFechaAnterior (String fecha1, String fecha2) { // yyyy-mm-dd hh24:mi:ss
        boolean esAnterior = false;
        DateFormat formatoBD = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
           esAnterior = (formatoBD.parse(fecha1).compareTo(formatoBD.parse(fecha2))<0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return esAnterior;
    }



    /**
     * Adds to an existing trabajadores_en_labor row for this worker, fechaHora, campo and usuario,
     * then appends a log_app row. Every trato type adds the weight to rendimiento and the total to
     * valor_dia, plus its own pair: 1 uses cant1/precio1, 2 uses cant2/precio2, 3 uses
     * cant3/precio3. For type 1, valor_dia and precio1 both grow by the same total. The weight
     * here is not rounded, unlike in insertarRegistro.
     */
    public void guardarRegistroTrabajo(String trabajador) {
        String valor = textoValorTrato.getText().toString();
        double totalDia = 0,rendimiento=0;
        try {
            // An empty weight label counts as 0. If parsing fails, nothing is written.
            String pesoFinal = textoPeso.getText().toString().length() > 0 ? textoPeso.getText().toString() : "0";
            rendimiento= Double.parseDouble(pesoFinal);
            // Pricing mode 1 uses computeTotalValue. Otherwise the total is the displayed unit
            // value times the weight, so a weight of 2.5 at a value of 400 gives 1000.
            if (parametrosCalculo[10] == 1) {
                totalDia = new WorkerUtils().computeTotalValue (rendimiento,parametrosCalculo);
            }else{
                totalDia=Double.parseDouble(valor);
                totalDia = rendimiento * totalDia;
            }
        } catch (NumberFormatException e) {
            servicioLabor.showToast(getResources().getString(R.string.valor_no_valido), 1, this);
            return;
        }
        // The order matches the WHERE clauses: worker, fechaHora, campo, usuario. The log insert
        // takes them as fecha_hora, user, campo, so filtro[3] comes before filtro[2] there.
        String[] filtro = {String.valueOf(trabajador), String.valueOf(fechaHora), String.valueOf(campo), String.valueOf(usuario)};

        if (tipoTrato == 1) {
            if (db != null) {
                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+?, precio1 = precio1+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{totalDia, totalDia, filtro[0], filtro[1], filtro[2], filtro[3]});
                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rendimiento, filtro[0], filtro[1], filtro[2], filtro[3]});
                db.execSQL("UPDATE trabajadores_en_labor SET cant1=cant1+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rendimiento, filtro[0], filtro[1], filtro[2], filtro[3]});
                // actualizar and jornada are fixed at "1" and n_welnolin at 0. categoria stores
                // tipoTrato, hora takes servicioLabor.currentTimeMillis(), and valor_trato stores
                // the unit value text as displayed.
                String cadena = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)" +
                        "values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1',?, ?)";
                db.execSQL(cadena, new Object[]{filtro[0], rendimiento, totalDia, rendimiento, totalDia, filtro[1], filtro[3], filtro[2], String.valueOf(servicioLabor.currentDate()), String.valueOf(servicioLabor.currentTimeMillis()), tipoTrato, String.valueOf(horaInicioCompleta), String.valueOf(horaTerminoCompleta), String.valueOf(hileras.getText()), valor});
            }
        }
        // Types 2 and 3 follow the same pattern, but write valor_dia and the precio column in
        // separate statements, each adding the same total.
        if (tipoTrato == 2) {
            if (db != null) {
                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento +? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rendimiento, filtro[0], filtro[1], filtro[2], filtro[3]});
                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{totalDia, filtro[0], filtro[1], filtro[2], filtro[3]});
                db.execSQL("UPDATE trabajadores_en_labor SET cant2 = cant2+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rendimiento, filtro[0], filtro[1], filtro[2], filtro[3]});
                db.execSQL("UPDATE trabajadores_en_labor SET precio2 = precio2+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{totalDia, filtro[0], filtro[1], filtro[2], filtro[3]});
                String cadena = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)" +
                        "values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1',?, ?)";
                db.execSQL(cadena, new Object[]{filtro[0], rendimiento, totalDia, rendimiento, totalDia, filtro[1], filtro[3], filtro[2], String.valueOf(servicioLabor.currentDate()), String.valueOf(servicioLabor.currentTimeMillis()), tipoTrato, String.valueOf(horaInicioCompleta), String.valueOf(horaTerminoCompleta), String.valueOf(hileras.getText()), valor});
            }
        }
        if (tipoTrato == 3) {
            if (db != null) {
                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento=rendimiento+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rendimiento, filtro[0], filtro[1], filtro[2], filtro[3]});
                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{totalDia, filtro[0], filtro[1], filtro[2], filtro[3]});
                db.execSQL("UPDATE trabajadores_en_labor SET cant3 = cant3+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rendimiento, filtro[0], filtro[1], filtro[2], filtro[3]});
                db.execSQL("UPDATE trabajadores_en_labor SET precio3 = precio3+? where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{totalDia, filtro[0], filtro[1], filtro[2], filtro[3]});
                String cadena = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)" +
                        "values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1',?, ?)";
                db.execSQL(cadena, new Object[]{filtro[0], rendimiento, totalDia, rendimiento, totalDia, filtro[1], filtro[3], filtro[2], String.valueOf(servicioLabor.currentDate()), String.valueOf(servicioLabor.currentTimeMillis()), tipoTrato, String.valueOf(horaInicioCompleta), String.valueOf(horaTerminoCompleta), String.valueOf(hileras.getText()), valor});
            }
        }
        // rutInput still holds the saved rut here, because guardar clears it only after this
        // method returns.
        String nombre = textoNombreTrabajador.getText().toString();
        servicioLabor.showTwoLineMessage(rutInput.getText().toString(),nombre);
    }

    /**
     * Closes the link if connected and clears activo on every trabajos_agriclas row where it is 1,
     * not only this fechaHora. When GPS control is on, it records a close point at the last stored
     * coordinates, which are 0,0 if no fix was stored. Then it finishes.
     */
    public void cerrarRegistro() {
        if (conectado)
            bluetoothService.destroy();
        db.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        if (configuracionRegistro.isControlGps()) {
            registroUbicacion.registrarPunto(new LatLng(latitud,longitud),servicioLabor.currentTime(),servicioLabor.currentDate(),AccionRegistro.CerrarRegistro.getCode(),this,true);
        }
        finish();
    }

    /**
     * Only the accept button calls cerrarRegistro; cancel just dismisses the dialog.
     */
    public void mostrarDialogoCierre() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialogo_confirmacion, null);
        TextView texto = dialogLayout.findViewById(R.id.texto);
        Button btnAceptar = dialogLayout.findViewById(R.id.btnAceptar);
        texto.setText(getResources().getString(R.string.cerrar_registro_de_trabajo));
        ((View) texto.getParent()).setVisibility(View.VISIBLE);
        Button btnCancelar = dialogLayout.findViewById(R.id.btnCancelar);
        builder.setView(dialogLayout);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        btnCancelar.setOnClickListener(view -> dialog.cancel());
        btnAceptar.setOnClickListener(view -> {
            cerrarRegistro();
            dialog.cancel();
        });

    }

    /**
     * Checks only ACCESS_FINE_LOCATION, so a grant of coarse location alone returns false.
     */
    public boolean tienePermisoUbicacion() {
        int resultado = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        return resultado == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Takes an id or a rut and maps it through obtenerRut. It then matches trabajador.rut for this
     * campo using LIKE with no wildcards added, and any matching row counts. Unlike obtenerRut, it
     * does not filter by user.
     */
    public boolean existeTrabajador(String id_trabajador) {
        boolean encontro = false;
        if (db != null) {
            String selectQuery = "select nombre,apellido_paterno,apellido_materno from trabajador where rut LIKE ? and campo=?";
            Cursor miCursor = db.rawQuery(selectQuery, new String[]{String.valueOf(obtenerRut(id_trabajador)), String.valueOf(campo)});
            if (miCursor.moveToFirst()) {
                encontro = true;
            }
            miCursor.close();
        }
        return encontro;
    }

    /**
     * Expects a rut. A row for this rut, fechaHora, campo and usuario means the worker already has
     * a record in this job, which is what makes guardar update instead of insert.
     */
    public boolean trabajadorEnLabor(String rut) {
        boolean encontro = false;
        if (db != null) {
            String selectQuery = "select trabajador,fecha_hora from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ";
            Cursor miCursor = db.rawQuery(selectQuery, new String[]{String.valueOf(rut), String.valueOf(fechaHora), String.valueOf(campo), String.valueOf(usuario)});
            if (miCursor.moveToFirst()) {
                encontro = true;
            }
            miCursor.close();
        }
        return encontro;
    }


    /**
     * Maps an internal id_trabajador to its rut for this campo and user. When no row matches, the
     * input is returned unchanged, so callers can pass either an id or a rut.
     */
    public String obtenerRut(String id_trabajador) {
        String rut = id_trabajador;
        if (db != null) {
            String selectQuery = "select rut from trabajador where id_trabajador=? and campo=? and user=? ";
            Cursor miCursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id_trabajador), String.valueOf(campo), String.valueOf(usuario)});
            if (miCursor.moveToFirst()) {
                rut = miCursor.getString(0);
            }
            miCursor.close();
        }
        return rut;
    }


    /**
     * Returns the job row's price columns for fechaHora and campo: index 0 is valor_trato and 1 to
     * 6 are valor_cat1 to valor_cat6. When no row exists, every entry is "0".
     */
    public String[] obtenerValoresTrato() {
        String[] valores = new String[7];
        if (db != null) {
            String selectQuery = "select valor_trato,valor_cat1,valor_cat2,valor_cat3,valor_cat4,valor_cat5,valor_cat6 from trabajos_agriclas where fecha_hora=? and campo=?";
            Cursor miCursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fechaHora), String.valueOf(campo)});
            if (miCursor.moveToFirst()) {
                valores[0] = miCursor.getString(0);
                valores[1] = miCursor.getString(1);
                valores[2] = miCursor.getString(2);
                valores[3] = miCursor.getString(3);
                valores[4] = miCursor.getString(4);
                valores[5] = miCursor.getString(5);
                valores[6] = miCursor.getString(6);
            } else {
                Arrays.fill(valores, "0");
            }
            miCursor.close();
        }
        return valores;
    }

    /**
     * Option 1 shows valor_trato and options 2 to 6 show valor_cat2 to valor_cat6. Any other
     * option leaves the label as it was. The label is stored as valor_trato in every mode, and
     * outside pricing mode 1 it is also the unit price of the next save.
     */
    public void mostrarValorTrato(String opcion) {
        String[] valores = obtenerValoresTrato();
        switch (opcion) {
            case "1":
                textoValorTrato.setText(valores[0]);
                break;
            case "2":
                textoValorTrato.setText(valores[2]);
                break;
            case "3":
                textoValorTrato.setText(valores[3]);
                break;
            case "4":
                textoValorTrato.setText(valores[4]);
                break;
            case "5":
                textoValorTrato.setText(valores[5]);
                break;
            case "6":
                textoValorTrato.setText(valores[6]);
                break;
        }
    }

    /**
     * Empty pieces between commas are skipped. Ids with no cuartel row add nothing, and every
     * found name is followed by " - ".
     */
    public String obtenerNombresCuarteles(String id_cuarteles) {
        StringBuilder nombres = new StringBuilder();
        String[] cuarteles = id_cuarteles.split(",");
        if (db != null) {
            for (String cuartel : cuarteles) {
                if (!cuartel.equals("")) {
                    String selectQuery = "select nombre_cuartel  from cuarteles where id_cuartel= ?";
                    Cursor miCursor = db.rawQuery(selectQuery, new String[]{cuartel.trim()});
                    if (miCursor.moveToFirst()) {
                        nombres.append(miCursor.getString(0));
                        nombres.append(" - ");
                    }
                    miCursor.close();
                }
            }
        }
        return nombres.toString();
    }

    /**
     * Empty input does nothing. The field is first set to the rut from obtenerRut, then to the rut
     * stored on the matching row, and the full name is shown and spoken. What happens next depends
     * on whether the worker already has a row in this job, which sets the totals and the times
     * shown.
     */
    public void cargarTrabajador(String id_trabajador) {
        String rut, nombre, paterno, materno;
        if (id_trabajador.length() > 0) {
            rutInput.setText(obtenerRut(id_trabajador));
            rut = obtenerRut(id_trabajador);
            if (db != null) {
                String selectQuery = "select nombre,apellido_paterno,apellido_materno,rut from trabajador where rut LIKE ? and campo=?";
                Cursor miCursor = db.rawQuery(selectQuery, new String[]{String.valueOf(rut), String.valueOf(campo)});
                if (miCursor.moveToFirst()) {
                    nombre = miCursor.getString(0);
                    paterno = miCursor.getString(1);
                    materno = miCursor.getString(2);
                    rutInput.setText(miCursor.getString(3));
                    textoNombreTrabajador.setText(nombre + " " + paterno + " " + materno);
                    notificador.speak(textoNombreTrabajador.getText().toString(),modoDetalle);
                    if (trabajadorEnLabor(rutInput.getText().toString())) {
                        String[] totales = servicioLabor.getWorkerTotals(rut,db,tipoModulo);
                        textoTotal.setText(totales[0]);
                        if (!ocultarTotal){
                        textoTotalDia.setText(totales[1]);}
                        String hora = servicioLabor.lastEndTime(rut,fechaHora);
                        // "0" means there is no earlier end time. The start then falls back to
                        // today's date plus whatever the start label shows, which may be empty.
                        if (hora.equals("0")){
                            hora = servicioLabor.currentDate() + " "+textoHoraInicio.getText().toString();
                        }
                        horaInicioCompleta = hora;
                        // Only the time after the space is shown; a value with no space leaves the
                        // start label empty.
                        String[] horaSeparada = hora.split(" ");
                        textoHoraInicio.setText(horaSeparada.length>1?horaSeparada[1]:"");
                        hora=servicioLabor.currentDateTime();
                        String[] horaSeparada2 = hora.split(" ");
                        textoHoraTermino.setText(horaSeparada2[1]);
                    } else {
                        textoTotal.setText("0");
                        if (!ocultarTotal){
                        textoTotalDia.setText("0");}
                        textoPeso.setText("");
                        textoHoraInicio.setText("");
                        horaTerminoCompleta=servicioLabor.currentDateTime();
                        String[] horaSeparada2 =  horaTerminoCompleta.split(" ");
                        textoHoraTermino.setText(horaSeparada2[1]);
                        horaInicioCompleta="";
                    }
                } else {
                    // An unknown rut shows the not-found text and clears the times; guardar then
                    // rejects the save because no start time is set.
                    textoNombreTrabajador.setText(getResources().getString(R.string.no_existe_trabajador));
                    textoTotal.setText("0");
                    if (!ocultarTotal){
                    textoTotalDia.setText("0");}
                    textoPeso.setText("");
                    textoHoraInicio.setText("");
                    horaTerminoCompleta="";
                    textoHoraTermino.setText("");
                    horaInicioCompleta="";
                }
                miCursor.close();
            }
        }
    }

    /**
     * Rebuilds the trato spinner: the day option always, the trip option only when the job's
     * valor_cat2 is non-zero, and the final-value option last. Without a job row both values stay
     * 0, so only day and final appear.
     */
    void cargarOpcionesTrato() {
        tipoTratoAdapter = new ArrayAdapter(this, R.layout.spinner_item);
        tipoTratoAdapter.add(getResources().getString(R.string.opcion_tipo_trato_dia));
        int[] valoresCategoria = new int[2];
        if (db != null) {
            String selectQuery = "select valor_cat2,valor_cat3 from trabajos_agriclas where fecha_hora=? and campo=?";
            Cursor miCursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fechaHora), String.valueOf(campo)});
            if (miCursor.moveToFirst()) {

                valoresCategoria[0] = miCursor.getInt(0);
                valoresCategoria[1] = miCursor.getInt(1);
            }
            if (valoresCategoria[0] != 0) {

                tipoTratoAdapter.add(getResources().getString(R.string.tipo_trato_viaje));
            }
            miCursor.close();

            tipoTratoAdapter.add(getResources().getString(R.string.tipo_trato_valor_final));
        }
        tipoTratoSpinner.setAdapter(tipoTratoAdapter);
    }

    /**
     * Non-zero latitud and longitud mean a point was already stored. Otherwise the fix is stored,
     * and a NuevoRegistro point is written only if existeRegistroInicio finds a start record.
     * Later fixes are measured from the last stored point, not the previous fix, so small moves
     * add up until they reach getDistance. A move is recorded only when siguienteIngreso2 reports
     * estadoLimite as inactive, and the new countdown then replaces it.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (latitud!= 0 && longitud != 0){
            distancia  = DistanciaUtil.distanceBetween(new LatLng(latitud,longitud),new LatLng(location.getLatitude(),location.getLongitude()));
            if (distancia >= configuracionRegistro.getDistance()) {
                if (!registroUbicacion.siguienteIngreso2(estadoLimite).isActive()){
                    latitud= location.getLatitude();
                    longitud= location.getLongitude();
                    registroUbicacion.registrarPunto(new LatLng(latitud,longitud),new WorkerUtils().currentTime(),new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCode(),this,true);
                    estadoLimite=registroUbicacion.siguienteIngreso(this,AccionRegistro.CambioUbicacion);
                }
            }
        }else{
            latitud= location.getLatitude();
            longitud= location.getLongitude();
            if (registroUbicacion.existeRegistroInicio(db)){
                registroUbicacion.registrarPunto(new LatLng(latitud,longitud),servicioLabor.currentTime(),servicioLabor.currentDate(), AccionRegistro.NuevoRegistro.getCode(),this,true);
            }
        }

    }

    /**
     * Checks run in this order: scale connected, weight positive, weight within the cap, hilera
     * valid if used, start time set, end time set, start before end. Each failed check shows its
     * own toast and stops, except the hilera check, which stops without a toast from this method.
     */
    public void guardar (View view) {
        rutInput.setText(rutInput.getText().toString().trim());
        if (conectado) {
            if (servicioLabor.isPositiveNumber(textoPeso.getText().toString())) {
                if (calculadoraPeso.isWithinLimit(Double.parseDouble(textoPeso.getText().toString()))) {
                    if (!usaHilera|| hileras.validateHilera()){
                        if (textoHoraInicio.getText().toString().length()>0){
                        if (textoHoraTermino.getText().toString().length()>0){
                            // The end always takes today's date plus the end label, while the
                            // start may carry an earlier date taken from lastEndTime.
                            horaTerminoCompleta = servicioLabor.currentDate() + " " + textoHoraTermino.getText().toString();
                            if (esFechaAnterior(horaInicioCompleta,horaTerminoCompleta)) {
                                // An existing row gets the amounts added to it. Otherwise the
                                // worker must exist in trabajador to get a new row. After either
                                // save all inputs and times are cleared and the sonidoError clip
                                // plays.
                                if (trabajadorEnLabor(obtenerRut(rutInput.getText().toString()))) {
                                    guardarRegistroTrabajo(obtenerRut(rutInput.getText().toString()));
                                    rutInput.setText("");
                                    textoTotal.setText("0");
                                    if (!ocultarTotal){
                                    textoTotalDia.setText("0");}
                                    textoNombreTrabajador.setText("");
                                    textoHoraInicio.setText("");
                                    textoHoraTermino.setText("");
                                    hileras.setText("");
                                    horaTerminoCompleta = "";
                                    horaInicioCompleta = "";
                                    sonidoError.start();
                                } else {
                                    if (existeTrabajador(rutInput.getText().toString())) {
                                        insertarRegistro(textoPeso.getText().toString(), obtenerRut(rutInput.getText().toString()), fechaHora);
                                        rutInput.setText("");
                                        textoTotal.setText("0");
                                        if (!ocultarTotal){
                                        textoTotalDia.setText("0");}
                                        textoNombreTrabajador.setText("");
                                        textoHoraInicio.setText("");
                                        textoHoraTermino.setText("");
                                        hileras.setText("");
                                        horaTerminoCompleta = "";
                                        horaInicioCompleta = "";
                                        sonidoError.start();
                                    } else {
                                        servicioLabor.showToast(getResources().getString(R.string.mensaje_no_encontro_trabajador), 3, this);
                                    }
                                }
                            }else {
                                servicioLabor.showToast(getResources().getString(R.string.horas_erradas),1,this);
                            }
                        } else {
                            servicioLabor.showToast(getResources().getString(R.string.error_hora_termino), 1, this);
                        }
                        } else {
                            servicioLabor.showToast(getResources().getString(R.string.error_hora_inicio), 1, this);
                        }
                    }
                } else {
                    servicioLabor.showToast(getResources().getString(R.string.cantidad_por_sobre) + " " + cantidadMaxima, 1, this);
                }
            }
            else {
                servicioLabor.showToast(getResources().getString(R.string.peso_tiene_que_ser_a_mayor), 1, this);
            }
        } else {
            Toast.makeText(BalanzaUnidadManualHora.this.getApplication(), getResources().getString(R.string.mensaje_no_hay_bascula_conectada), Toast.LENGTH_LONG).show();
        }
        // Refreshes the worker count after every attempt, whether or not anything was saved.
        textoResumen.setText(new WorkerUtils().countWorkers(fechaHora, BalanzaUnidadManualHora.this, 1, campo));

    }

    /**
     * Creates the worker's first trabajadores_en_labor row for fechaHroa. rendimiento, valor_dia
     * and one cant/precio pair are filled according to the trato type, and the other two pairs are
     * set to 0. It then appends a matching log_app row. The stored weight is rounded, but the
     * amount is computed from the raw weight.
     */
    public void insertarRegistro(String peso, String rut, String fechaHroa) {
        double cantidad = Double.parseDouble(peso);
        // Rounds to getIndex() decimal places with HALF_UP, so with 2 places 12.3456 is stored as
        // 12.35.
        cantidad = (new BigDecimal(cantidad).setScale(configuracionDecimales.getIndex(), RoundingMode.HALF_UP).doubleValue());
        // When pricing mode is 1 the amount comes from computeTotalValue on the unrounded weight.
        // Otherwise the amount uses the unrounded weight times the displayed unit value, for
        // example 12.3456 × 300 = 3703.68. The displayed value must then parse as a number, or
        // this throws before anything is written.
        double totalDia = parametrosCalculo[10] == 1
                ? new WorkerUtils().computeTotalValue(Double.parseDouble(peso), parametrosCalculo)
                : Double.parseDouble(textoValorTrato.getText().toString()) * Double.parseDouble(peso);

        // When tipoTrato is outside 1 to 3 or db is null, none of the inserts run, but the
        // two-line message below still shows.
        if (tipoTrato == 1 && db != null) {
            String cadena = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,tipo_trato_trabajador, valor_trato)" +
                    "values(?,?,?,?,?, 0 , 0 , 0 , 0 ,?,?,?,'1',0,?, ?)";
            db.execSQL(cadena, new Object[]{String.valueOf(rut), cantidad, totalDia, cantidad, totalDia, String.valueOf(fechaHroa), String.valueOf(usuario), String.valueOf(campo), tratoTrabajador, textoValorTrato.getText().toString()});
            cadena = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)" +
                    "values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1',?, ?)";
            db.execSQL(cadena, new Object[]{String.valueOf(rut), cantidad, totalDia, cantidad, totalDia, String.valueOf(fechaHroa), String.valueOf(usuario), String.valueOf(campo), String.valueOf(servicioLabor.currentDate()), String.valueOf(servicioLabor.currentTimeMillis()), tipoTrato, String.valueOf(horaInicioCompleta), String.valueOf(horaTerminoCompleta), String.valueOf(hileras.getText()), textoValorTrato.getText().toString()});
        }
        if (tipoTrato == 2 && db != null) {
            String cadena = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,tipo_trato_trabajador, valor_trato)" +
                    "values(?,?,?,0,0,?,?,0,0,?,?,?,'1',0,?, ?)";
            db.execSQL(cadena, new Object[]{String.valueOf(rut), cantidad, totalDia, cantidad, totalDia, String.valueOf(fechaHroa), String.valueOf(usuario), String.valueOf(campo), tratoTrabajador, textoValorTrato.getText().toString()});
            cadena = "INSERT INTO log_app (trabajador, rendimiento, valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)" +
                    "values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1',?, ?)";
            db.execSQL(cadena, new Object[]{String.valueOf(rut), cantidad, totalDia, cantidad, totalDia, String.valueOf(fechaHroa), String.valueOf(usuario), String.valueOf(campo), String.valueOf(servicioLabor.currentDate()), String.valueOf(servicioLabor.currentTimeMillis()), tipoTrato, String.valueOf(horaInicioCompleta), String.valueOf(horaTerminoCompleta), String.valueOf(hileras.getText()), textoValorTrato.getText().toString()});
        }
        if (tipoTrato == 3 && db != null) {
            String cadena = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,tipo_trato_trabajador, valor_trato)" +
                    "values(?,?,?,0,0,0,0,?,?,?,?,?,'1',0,?, ?)";
            db.execSQL(cadena, new Object[]{String.valueOf(rut), cantidad, totalDia, cantidad, totalDia, String.valueOf(fechaHroa), String.valueOf(usuario), String.valueOf(campo), tratoTrabajador, textoValorTrato.getText().toString()});
            cadena = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)" +
                    "values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1',?, ?)";
            db.execSQL(cadena, new Object[]{String.valueOf(rut), cantidad, totalDia, cantidad, totalDia, String.valueOf(fechaHroa), String.valueOf(usuario), String.valueOf(campo), String.valueOf(servicioLabor.currentDate()), String.valueOf(servicioLabor.currentTimeMillis()), tipoTrato, String.valueOf(horaInicioCompleta), String.valueOf(horaTerminoCompleta), String.valueOf(hileras.getText()), textoValorTrato.getText().toString()});
        }
        String nombre = textoNombreTrabajador.getText().toString();

        servicioLabor.showTwoLineMessage(rut,nombre);
    }


    /**
     * Moves every job-keyed value to the chosen job: the labels, fechaHora, the rates, the
     * displayed unit value (back to option 1), the trato options, the worker count, and the GPS
     * tracker when GPS control is on.
     */
    @Override
    public void onJobSelected(RegistroRecord registro) {
        textoFechaInicio.setText(registro.getFecha());
        textoCuartel.setText(registro.getCuartel());
        textoLabor.setText(registro.getLabor());
        fechaHora = registro.getFecha();
        parametrosCalculo = new WorkerUtils().getJobRates(fechaHora, campo, this);
        mostrarValorTrato("1");
        cargarOpcionesTrato();
        textoResumen.setText(new WorkerUtils().countWorkers(fechaHora, BalanzaUnidadManualHora.this, 1, campo));
        if (configuracionRegistro.isControlGps()) {
            registroUbicacion = new ControlRastreo(tipoModulo==1? WorkType.Cosecha : WorkType.Labores,  fechaHora, configuracionRegistro.getTimeGpsOption(),configuracionRegistro.getGpsTime(),this);
        }
        // A getOrden value of 1 turns hileras on for the new job; the control is reloaded only
        // when it is shown.
        usaHilera=registro.getOrden()==1;
        hileras.setVisibility(usaHilera?View.VISIBLE:View.GONE);
        if (usaHilera){
            hileras.loadHileras(registro.getFecha(),db);
        }
    }

    /**
     * parts[0] is the worker id or rut from the tag. If computeCountdown reports the same tag
     * within the configured window for this job, a toast gives the time left and nothing loads. An
     * unknown worker is first created from the full tag message and then loaded like a known one.
     * A tag with fewer than two parts is rejected as invalid.
     */
    @Override
    public void onTagData(String[] parts, String mensaje) {
        if (parts.length >= 2) {
            ClockTime tiempoRestante = servicioLabor.computeCountdown(parts[0], fechaHora, db, rangoMinimo, rangoMaximo);
            if (tiempoRestante.isActive()) {
                servicioLabor.showToast("ya ingreso tarjeta. Falta " + tiempoRestante.toString() + " volver intentar.",3,this);
            } else {
                if (existeTrabajador(parts[0])) {
                    cargarTrabajador(parts[0]);
                    sonidoExito.start();
                } else {
                    servicioLabor.createWorker(mensaje, db, usuario, campo, fundo, this,"BALANZA UNIDAD MANUAL HORA");
                    cargarTrabajador(parts[0]);
                    sonidoExito.start();
                }
            }
        } else {
            Toast.makeText(BalanzaUnidadManualHora.this, getResources().getString(R.string.tarjeta_invalida), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. A successful result with extras loads the worker from
     * the valor2 extra.
     */
    ActivityResultLauncher<Intent> lanzadorTrabajadores = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Bundle datosCursor = data.getExtras();
                if (datosCursor != null) {
                    rutInput.setText(datosCursor.getString("valor2"));
                    cargarTrabajador(rutInput.getText().toString());
                }
            }
        }
    });


}
