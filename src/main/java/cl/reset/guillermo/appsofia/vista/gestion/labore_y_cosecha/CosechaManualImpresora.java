/*
 * Records per-worker quantities for a manual harvest or labor job and prints a ticket for each
 * entry on a paired Bluetooth printer. A worker is identified by a typed id or rut, by the worker
 * list screen, or by an NFC tag. guardar then checks the printer state, quantity, jornada and
 * hilera. It either adds to the worker's existing trabajadores_en_labor row through
 * guardarCantidad or creates that row through insertarTrabajadorLabor, directly or after a time
 * picker that returns in onTimeSelected; each quantity write also adds a log_app row keyed by the
 * shared fechaHora, campo and usuario fields. The rate array valores and tipoTrato decide the
 * price and which cant/precio column pair receives the quantity, while a Handler fed by
 * BluetoothConnector and a disconnect receiver keep impresorasConectadas current and, with GPS
 * control on, location fixes become tracking points through ControlRastreo.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.bluetooth.BluetoothConnector;

import app.data.ClockTime;
import app.data.RegistroRecord;
import app.data.WorkMode;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.TextToSpeechManager;
import app.database.WorkerUtils;

import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;

import app.nfc.EscposCommands;
import app.nfc.NfcTagHandler;

import geo.DistanciaUtil;

import android.Manifest;
import android.app.AlertDialog;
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.NHileras;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

/**
 * The implemented listener interfaces deliver job switches to onJobSelected, GPS fixes to
 * onLocationChanged, the picked hour to onTimeSelected and NFC reads to onTagData.
 */
public class CosechaManualImpresora extends AppCompatActivity  implements WorkerUtils.JobListener, GpsHelper.LocationListener2, WorkerUtils.TimeListener, NfcTagHandler.TagDataListener {
    /**
     * Writable connection opened in onCreate and released in onDestroy through dbHelper; each
     * helper method that reads it skips its query when it is null and returns its default result.
     */
    SQLiteDatabase db;
    AppDatabaseHelper dbHelper;
    /**
     * Key of the current job in trabajos_agriclas, trabajadores_en_labor and log_app; taken from
     * the fecha_inicio extra and replaced by onJobSelected, so every job lookup follows the
     * selected job.
     */
    String fechaHora="";
    String campo="";
    String fundo="";
    private String usuario;
    private EditText cantidadInput;
    private EditText rutInput;
    private TextView labelCuartel;
    private TextView labelLabor;
    private TextView labelFechaInicio;
    private TextView labelNombreTrabajador;
    MediaPlayer sonidoOk;
    MediaPlayer sonidoError;
    private TextView labelResumen;
    /**
     * Becomes true as soon as a printer is picked, before any connection succeeds, and nothing
     * here sets it back to false, so back and up navigation keep asking for confirmation
     * afterwards.
     */
    Boolean dispositivoSeleccionado=false;
    /**
     * Incremented for every ACL disconnect the receiver hears, including those of devices other
     * than the printer.
     */
    int contadorDesconexiones = 0;
    /**
     * Read from the trato extra with default 0, while trato_welnolin reads the same extra with
     * default 1.
     */
    int trato =0;
    /**
     * 1 selects harvest tracking (WorkType.Cosecha, menu letter C); any other value selects labor
     * tracking and letter T, and 2 additionally shows view2 and the agriculture icon.
     */
    int tipoModulo =1;
    private TextView labelValor;
    private TextView labelRendimiento;private TextView labelTotal;
    private ImageView iconoBluetooth;
    ImageView botonConectar;
    /**
     * Passed to hasMultipleJobs and showJobSelector; set in onCreateOptionsMenu from tipoModulo,
     * so it holds this default until the menu is built.
     */
    String tipoLetra = "C";
    /**
     * Bounds read from loadTimeConfig in onCreate and handed to computeCountdown, whose active
     * result makes onTagData refuse a repeated read of the same worker.
     */
    int rangoMinimo = 0;
    int rangoMaximo = 0;
    /**
     * Rates from getJobRates for the current job; index 10 holds the pricing mode, where 1 prices
     * through computeTotalValue and 3 shows the trato spinner in onCreate. Reloaded by
     * onJobSelected.
     */
    double[] valores = new double[11];
    ConstraintLayout layoutTrato;
    EditText jornadaInput;
    ArrayAdapter arrayAdapterTipos;
    Spinner spinnerTipoTrato;
    /**
     * 1, 2 or 3: chooses which cant/precio column pair guardarCantidad and insertarTrabajadorLabor
     * fill and is logged as categoria. Only the trato spinner changes it, so it stays 1 when the
     * spinner is hidden.
     */
    int tipoTrato = 1;
    TextView labelExtra;
    /**
     * Default instance used for configUsuario in onCreate; replaced by a job-bound instance in
     * onCreate and onJobSelected when GPS control is enabled.
     */
    ControlRastreo controlCosecha = new ControlRastreo();
    /**
     * Replaced in onCreate by configUsuario; its isControlGps flag gates tracking start and stop
     * in the lifecycle methods and the closing point recorded by cerrarLabor.
     */
    TrackerOptions opcionesControl = new TrackerOptions();
    /**
     * Last recorded GPS point; a value of exactly 0 in either coordinate is treated by
     * onLocationChanged as no fix yet.
     */
    double latitud;double longitud;
    double distanciaEntrePuntos = 0.0;
    GpsHelper servicioUbicacion;
    TextToSpeechManager manejadorVoz;
    NHileras hileras;
    /**
     * When prorrateo is 1, listaCuarteles is a comma-separated list of cuartel ids whose names
     * replace the cuartel label in onCreate.
     */
    int prorrateo; String listaCuarteles;
    EscposCommands comandosImpresion = new EscposCommands();
    ImageView imagenTipo;
    Context contexto;
    Handler manejadorMensajes;
    private ArrayAdapter ArrayAdapterDevices;
    private Spinner spinnerListaDispositivos;
    BluetoothConnector impresoraBluetooth;
    NfcTagHandler lectorNFC;
    MenuItem itemInicioOtraLabor;
    /**
     * Bonded devices in the same order as the spinner entries, shifted by one because spinner
     * position 0 is the select-printer prompt, so position p maps to index p-1.
     */
    private final ArrayList listaDispositivos = new ArrayList();
    /**
     * Spinner position of the last chosen printer, reused by botonConectar to reconnect to list
     * index id_dispositivo-1.
     */
    private Integer id_dispositivo = 0;
    /**
     * Per-entry quantity limit from the cant_max extra; any value above 0 turns on limiteActivo
     * and with it the check in validarCantidad.
     */
    double cantidadMaxima = 0.0;
    WorkerUtils ayudanteTiempo;
    boolean limiteActivo = false;
    /**
     * True only between the connection-established message and a later failure, disconnect or ACL
     * disconnect of the printer; guardar and printTicket refuse to work without it.
     */
    private boolean impresorasConectadas = false;
    /**
     * Last session state from ControlRastreo; onLocationChanged records a location change only
     * while siguienteIngreso2 reports this state as not active.
     */
    ClockTime datosSesion = new ClockTime(0,0,"",false);
    /**
     * Written to log_app.hora_inicio, while inicio_labor goes to hora_termino; both start empty
     * and are refreshed only when usaHora is set, otherwise keeping their last values.
     */
    String descripcion_labor  = "";
    String inicio_labor = "";
    boolean usaHora = false;
    /**
     * True when the mostrarTotal extra is 0; then labelTotal is blanked once in onCreate and every
     * later total update is skipped.
     */
    boolean mostrarTotal = false;
    boolean usaHilera = false;
    /**
     * Stored as tipo_trato_trabajador when a worker's row is first created by
     * insertarTrabajadorLabor.
     */
    int trato_welnolin =1;
    MenuItem iconoMenu;
    /**
     * Toggled by the workers menu item together with its icon, and passed to the speech call each
     * time cargarTrabajador finds a worker.
     */
    boolean mostrarTrabajadores = false;
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started; the result goes to onBuscarTrabajadorResult.
     */
    ActivityResultLauncher<Intent> buscarTrabajadorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onBuscarTrabajadorResult(this, result));

    // Convierte los valores en argumentos de consulta con el mismo texto que daría la concatenación (null pasa a "null").
    private static String[] parametros(Object... valoresConsulta) {
        // One slot per value in call order, so the array lines up with the ? markers of the
        // statement from left to right.
        String[] args = new String[valoresConsulta.length];
        for (int i = 0; i < valoresConsulta.length; i++) {
            args[i] = String.valueOf(valoresConsulta[i]);
        }
        return args;
    }

    /**
     * Flips mostrarTrabajadores and shows the matching icon; iconoMenu is set in
     * onCreateOptionsMenu, which has run before its menu item can be tapped.
     */
    private void cambioIconoActivarTrabajadores(){
        if(mostrarTrabajadores){mostrarTrabajadores = false;iconoMenu.setIcon(R.drawable.icon_open_list);}else{mostrarTrabajadores = true;iconoMenu.setIcon(R.drawable.icon_close_list);}
    }
    /**
     * Rebuilds the printer spinner from the paired devices; clearing both the adapter and
     * listaDispositivos first keeps them index-aligned across repeated onResume calls.
     */
    private void loadBluetoothDevices(){
        ArrayAdapterDevices.clear();
        listaDispositivos.clear();
        // This prompt at position 0 is the text the spinner listener compares against to ignore a
        // non-choice.
        ArrayAdapterDevices.add(getResources().getString(R.string.seleccionar_impresora));
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            // El Bluetooth está disponible en el dispositivo
            if (bluetoothAdapter.isEnabled()) {
                // On API 31 and later paired devices can't be read without BLUETOOTH_CONNECT; the
                // method then returns with only the prompt listed and requests nothing.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                // Only devices already paired with the phone are offered; an empty set shows the
                // no-printers toast instead.
                Set<BluetoothDevice> devices =
                        bluetoothAdapter.getBondedDevices();
                if(devices.size()>0){
                    for (BluetoothDevice dev : devices){
                        listaDispositivos.add(dev);
                        ArrayAdapterDevices.add(dev.getName());
                    }
                }else{
                    Toast.makeText(this,getResources().getString(R.string.msg_no_hay_impresoras),Toast.LENGTH_LONG).show();
                }
            } else {
                // With Bluetooth off the user is asked to enable it; the list keeps only the
                // prompt until the next onResume reloads it.
                showEnableBluetoothDialog();
            }
        } else {
            // El Bluetooth no está disponible en el dispositivo
            Toast.makeText(this, getResources().getString(R.string.msg_no_funciona_bluetooth), Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Yes launches the system request to turn Bluetooth on; No finishes this activity.
     */
    private void showEnableBluetoothDialog() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getResources().getString(R.string.lbl_habilitar_bluetooth))
                .setMessage(getResources().getString(R.string.msg_necesario_encender_bluetooth))
                .setPositiveButton(getResources().getString(R.string.boton_si), (dialog, which) -> {
                    // Solicita al usuario habilitar el Bluetooth
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Same API 31+ permission guard as in loadBluetoothDevices; without the
                    // permission the button just closes the dialog.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    // Started without a result callback; the device list is refilled when onResume
                    // runs again after the system request closes.
                    startActivity(enableBtIntent);
                })
                .setNegativeButton(getResources().getString(R.string.boton_no   ), (dialog, which) -> {
                    // Finaliza la activity actual
                    finish();
                })
                .show();
    }
    /**
     * Static handler for buscarTrabajadorLauncher: a cancelled result, missing data or missing
     * extras leave the form unchanged.
     */
    public static void onBuscarTrabajadorResult(CosechaManualImpresora host, ActivityResult result) {
        if (result.getResultCode() != RESULT_OK) return;
        Intent data = result.getData();
        if (data == null) return;
        Bundle extras = data.getExtras();
        if (extras == null) return;
        // The valor2 extra is treated as a worker identifier; cargarTrabajador may replace it with
        // the rut stored for that id and fills name, totals and jornada.
        host.rutInput.setText(extras.getString("valor2"));
        host.cargarTrabajador(host.rutInput.getText().toString());
    }
/**
 * Switching job resets labelValor to option "1", reloads the job's rates and rebuilds the trato
 * options. ControlRastreo is recreated for tipoModulo, as in onCreate.
 */
@Override
public void onJobSelected(RegistroRecord selectedJob) {
    // Actualiza las UI con los datos del job seleccionado.
    labelFechaInicio.setText(selectedJob.getFecha());
    labelCuartel.setText(selectedJob.getCuartel());
    labelLabor.setText(selectedJob.getLabor());
    // Set before the lookups below, because getJobRates, getValoresTrato, cargarOpcionesTrato and
    // countWorkers all query by fechaHora.
    fechaHora = selectedJob.getFecha();
    usaHora = (selectedJob.getUsaHora() == 1);
    // The new rates must be in place before the price label is refreshed, so valores[10] pricing
    // in guardarCantidad and insertarTrabajadorLabor matches the new job.
    valores = new WorkerUtils().getJobRates(fechaHora,campo,this);

    setValorCategoria("1");
    // Rebuilds the trato spinner entries for the new job, whose valor_cat2 decides whether the
    // keyboard option appears.
    cargarOpcionesTrato();
    labelResumen.setText(new WorkerUtils().countWorkers(fechaHora, this, 1, campo));
    // A fresh ControlRastreo binds tracking records to the new fechaHora; without GPS control the
    // current instance is kept.
    if (opcionesControl.isControlGps()) {
        controlCosecha = new ControlRastreo(tipoModulo == 1?WorkType.Cosecha : WorkType.Labores, fechaHora, opcionesControl.getTimeGpsOption(), opcionesControl.getGpsTime(), this);
    }
    // Determina y configura el uso de hileras.
    usaHilera = (selectedJob.getOrden() == 1);
    // Rows are reloaded from the new job only when it uses them; otherwise the widget is hidden
    // and the previously loaded rows stay in it.
    hileras.setVisibility(usaHilera ? View.VISIBLE : View.GONE);
    if (usaHilera) {
        hileras.loadHileras(selectedJob.getFecha(), db);
    }
}
    /**
     * Adds one entry to a worker who already has a trabajadores_en_labor row for this job, then
     * writes a log_app row; guardar calls it only after existeRegistroLabor succeeds. rut must
     * already be the resolved rut, and jornada replaces the stored value instead of being added to
     * it.
     */
    public void guardarCantidad(String rut, String jornada) {
        // hora_inicio of the new log row takes lastEndTime for this worker and job, and
        // hora_termino the current date-time.
        if (usaHora) {
            // Obtiene la hora final de la última sesión.
            descripcion_labor = ayudanteTiempo.lastEndTime(rut, fechaHora);
            // Registra la fecha y hora actual.
            inicio_labor = ayudanteTiempo.currentDateTime();
        }

        // labelValor holds, as text, the unit price of the category chosen through
        // setValorCategoria.
        String valorTotal = labelValor.getText().toString();
        double cant = 0;  // Cantidad ingresada (rendimiento)
        double total = 0; // Valor total calculado

        NumberFormat formatoNumero = NumberFormat.getInstance();
        // Desactiva el uso de separadores de miles.
        formatoNumero.setGroupingUsed(false);

        // Example with valores[10] not 1: a quantity of 12 at a price of 150 gives total 1800. A
        // parse failure ends the block keeping what was already parsed, so an unreadable price
        // leaves total at 0 while cant keeps its value; an empty quantity counts as 0.
        try {
            // Convierte la cantidad desde el input. Si no hay texto, se usa "0".
            cant = Double.parseDouble(cantidadInput.getText().toString().length() > 0 ? cantidadInput.getText().toString() : "0");
            // Convierte el valor de la etiqueta a double.
            total = Double.parseDouble(valorTotal);

            // Si el modo de trato (índice 10 en el vector "valores") es 1, calcular el total usando computeTotalValue.
            if (valores[10] == 1) {
                total = new WorkerUtils().computeTotalValue(cant, valores);
            } else {
                // En caso contrario, multiplica el valor unitario por la cantidad.
                total = total * cant;
            }
        } catch (NumberFormatException ignored) {
            // Se ignoran posibles errores de formato.
        }

        // Actualiza el registro dependiendo del modo de trato (tipoTrato).
        // Para cada caso, se actualiza la base de datos y se registra el evento en log_app.
        if (tipoTrato == 1) {
            // Category 1 adds total to both valor_dia and precio1 and cant to both rendimiento and
            // cant1, each in its own statement.
            if (db != null) {
                // Actualiza el valor del día y precio para tipoTrato 1.
                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + total +
                        ", precio1 = precio1+" + total +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", parametros(rut, fechaHora, campo, usuario));
                // Actualiza el rendimiento.
                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento+" + cant +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", parametros(rut, fechaHora, campo, usuario));
                // Actualiza la cantidad en el campo cant1.
                db.execSQL("UPDATE trabajadores_en_labor SET cant1=cant1+" + cant +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", parametros(rut, fechaHora, campo, usuario));
                // Actualiza el campo de jornada.
                db.execSQL("UPDATE trabajadores_en_labor SET jornada=?" +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", parametros(jornada, rut, fechaHora, campo, usuario));
                // Registra el evento en la tabla log_app.
                String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," +
                        cant + "," + total + "," + cant + "," + total + " ,?,?,?" +
                        ",'1' ,?,?,0," + tipoTrato + ",?,?,?,?, ?)";
                // Parameters after campo fill fecha, hora, hora_inicio, hora_termino, jornada,
                // hilera and valor_trato; actualizar is '1', n_welnolin 0 and categoria the
                // current tipoTrato. Every log insert here and in insertarTrabajadorLabor has this
                // shape, with only the cant/precio column pair changing.
                db.execSQL(sql, parametros(rut, fechaHora, usuario, campo, ayudanteTiempo.currentDate(), ayudanteTiempo.currentTimeMillis(), descripcion_labor, inicio_labor, jornada, hileras.getText(), labelValor.getText().toString()));
            }
        }
        // Similar lógica para tipoTrato 2.
        if (tipoTrato == 2) {
            // Category 2 adds to rendimiento, valor_dia, cant2 and precio2, then replaces jornada.
            if (db != null) {
                // Aquí se actualiza el rendimiento y se modifica el valor en 'precio2' y 'cant2'.
                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento +" + cant +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", parametros(rut, fechaHora, campo, usuario));
                // total is bound here instead of concatenated; parametros turns it into the same
                // text through String.valueOf.
                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+?" +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", parametros(total, rut, fechaHora, campo, usuario));
                db.execSQL("UPDATE trabajadores_en_labor SET cant2 = cant2+" + cant +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", parametros(rut, fechaHora, campo, usuario));
                db.execSQL("UPDATE trabajadores_en_labor SET precio2 = precio2+?" +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", parametros(total, rut, fechaHora, campo, usuario));
                db.execSQL("UPDATE trabajadores_en_labor SET jornada=?" +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", parametros(jornada, rut, fechaHora, campo, usuario));
                String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," +
                        cant + "," + total + "," + cant + "," + total + " ,?,?,?" +
                        ",'1' ,?,?,0," + tipoTrato + ",?,?,?,?, ?)";
                db.execSQL(sql, parametros(rut, fechaHora, usuario, campo, ayudanteTiempo.currentDate(), ayudanteTiempo.currentTimeMillis(), descripcion_labor, inicio_labor, jornada, hileras.getText(), labelValor.getText().toString()));
            }
        }
        // Similar lógica para tipoTrato 3.
        if (tipoTrato == 3) {
            // Category 3 mirrors the others with cant3 and precio3; a tipoTrato outside 1 to 3
            // writes nothing but still shows the message below.
            if (db != null) {
                // Actualiza el rendimiento.
                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento=rendimiento+" + cant +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", parametros(rut, fechaHora, campo, usuario));
                // Actualiza el valor_dia y otros campos usados en el caso 3.
                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+?" +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", parametros(total, rut, fechaHora, campo, usuario));
                db.execSQL("UPDATE trabajadores_en_labor SET jornada=?" +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", parametros(jornada, rut, fechaHora, campo, usuario));
                db.execSQL("UPDATE trabajadores_en_labor SET cant3 = cant3+" + cant +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", parametros(rut, fechaHora, campo, usuario));
                db.execSQL("UPDATE trabajadores_en_labor SET precio3 = precio3+?" +
                        " where trabajador=? and fecha_hora=? and campo=? and user=?", parametros(total, rut, fechaHora, campo, usuario));
                String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," +
                        cant + "," + total + "," + cant + "," + total + " ,?,?,?" +
                        ",'1' ,?,?,0," + tipoTrato + ",?,?,?,?, ?)";
                db.execSQL(sql, parametros(rut, fechaHora, usuario, campo, ayudanteTiempo.currentDate(), ayudanteTiempo.currentTimeMillis(), descripcion_labor, inicio_labor, jornada, hileras.getText(), labelValor.getText().toString()));
            }
        }

        // Muestra un mensaje con el nombre y rut del trabajador.
        ayudanteTiempo.showTwoLineMessage(rutInput.getText().toString(), labelNombreTrabajador.getText().toString());
    }

    /**
     * Returns the nombre_campo whose codigo_productor equals campo, or an empty string when there
     * is no row or no connection; printTicket uses it for the ticket header.
     */
    public String getNombreCampo(){
        // Valor predeterminado si no se encuentra el registro.
        String nombreCampo = "";
        // The first matching row wins when several share the code.
        if(db != null) {
            // Consulta el nombre del campo usando el código del productor.
            Cursor c = db.rawQuery("select nombre_campo from campo where codigo_productor =?",parametros(campo));
            if (c.moveToFirst()) {
                nombreCampo = c.getString(0);
            }
            c.close();
        }
        return nombreCampo;
    }
    /**
     * Layout click handler; the chosen worker comes back through buscarTrabajadorLauncher to
     * onBuscarTrabajadorResult. The tipo and opc extras are read by the list screen.
     */
    public void BuscarTrabajador(View v){
        // Se crea el Intent para abrir la activity "ListaDeTrabajadores".
        Intent i = new Intent(this, ListaDeTrabajadores.class);
        i.putExtra("user", usuario);   // Se pasa el nombre de usuario
        i.putExtra("campo", campo);    // Se pasa el valor del campo
        i.putExtra("fundo", fundo);    // Se pasa el valor del fundo
        i.putExtra("tipo", "T");       // Se indica el tipo
        i.putExtra("opc", 2);          // Se pasa un valor adicional

        // Lanza la activity y espera un resultado.
        buscarTrabajadorLauncher.launch(i);
    }

    /**
     * Marks every row with activo=1 in trabajos_agriclas as inactive, with no filter on fechaHora
     * or campo, records a closing tracking point when GPS control is on, and finishes the
     * activity.
     */
    public void cerrarLabor(){
        // Obtiene la base de datos en modo escritura.
        SQLiteDatabase sqLiteDatabase = new AppDatabaseHelper(this).getWritableDatabase();
        // Actualiza la tabla trabajos_agriclas para marcar como inactivas las labores activas.
        sqLiteDatabase.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        // Only this separate connection is closed; the db field stays open until onDestroy.
        sqLiteDatabase.close();

        // Si el control de GPS está habilitado, registra el último punto donde se cierra la labor.
        if (opcionesControl.isControlGps()) {
            // Uses the last stored coordinates, which are still 0,0 if no fix ever arrived.
            controlCosecha.registrarPunto(new LatLng(latitud, longitud),
                    ayudanteTiempo.currentTime(),
                    ayudanteTiempo.currentDate(),
                    AccionRegistro.CerrarRegistro.getCodigo(),
                    this,
                    true);
        }
        // Finaliza la activity actual.
        finish();
    }
    /**
     * cerrarLabor runs only from the accept button; cancel just dismisses the custom dialog.
     */
    public void showConfirmDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View viewInflated = getLayoutInflater().inflate(R.layout.my_confirmation_dialog, null);
        TextView txtTitle = viewInflated.findViewById(R.id.dialog_confirmacion_text);
        Button acceptBtn = viewInflated.findViewById(R.id.botonConfimacionAceptar);
        txtTitle.setText(getResources().getString(R.string.lbl_confirmacion_cerrar_labor));
        Button cancelBtn = viewInflated.findViewById(R.id.botonConfimacionCancelar);
        alertDialogBuilder.setView(viewInflated);
        androidx.appcompat.app.AlertDialog confirmDialog = alertDialogBuilder.create();
        confirmDialog.show();
        cancelBtn.setOnClickListener(view -> {confirmDialog.cancel();});
        acceptBtn.setOnClickListener(view -> {
            cerrarLabor();
            confirmDialog.cancel();
        });
    }
    /**
     * Resolves the input through getRutByIdTrabajador, so either an id or a rut works, then checks
     * the trabajador table for that rut within campo, without a user filter. The parameter holds
     * no wildcards, so SQLite LIKE acts as an equality test that ignores ASCII letter case.
     */
    public boolean existeTrabajador(String id_trabajador){
        // Inicializa la variable de retorno como false.
        boolean existe = false;
        if(db != null){
            // Obtiene el rut a partir del idTrabajador usando el método getRutByIdTrabajador.
            Cursor c = db.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut LIKE ? and campo=?",parametros(getRutByIdTrabajador(id_trabajador), campo));
            // Si se encuentra al menos un registro, el trabajador existe.
            if ( c.moveToFirst()) {
                existe = true;
            }
            c.close();
        }
        return existe;
    }

    /**
     * True when the worker already has a row for the current fechaHora, campo and usuario; guardar
     * uses it to choose between adding to that row and creating it, so trabajador must already be
     * the resolved rut.
     */
    public boolean existeRegistroLabor(String trabajador){
        boolean existe = false;
        if(db != null){
            Cursor c = db.rawQuery("select trabajador,fecha_hora from trabajadores_en_labor where trabajador=? and  fecha_hora=? and campo=? and user=? ",parametros(trabajador, fechaHora, campo, usuario));
            if ( c.moveToFirst()) {
                existe = true;
            }
            c.close();
        }
        return existe;
    }
    /**
     * Maps an id_trabajador of this campo and usuario to its rut. When nothing matches, the input
     * comes back unchanged, which lets a rut typed directly pass through: an id with a matching
     * row returns that row's rut, while a typed rut finds no id match and is returned as is.
     */
    public String getRutByIdTrabajador(String id_trabajador){
        // Valor por defecto: si no se encuentra el registro, se devuelve el mismo id_trabajador.
        String rutTrabajador = id_trabajador;
        // Verifica que la base de datos esté disponible.
        if(db != null){
            // Consulta el rut del trabajador correspondiente al id_trabajador, en la tabla 'trabajador'.
            // Se filtra también por el campo 'campo' y el usuario.
            Cursor c = db.rawQuery("select rut from trabajador where id_trabajador=? and campo=? and user=? ",parametros(id_trabajador, campo, usuario));
            // Si se encuentra al menos un registro, se obtiene el rut.
            if ( c.moveToFirst()) {
                rutTrabajador = c.getString(0);
            }
            c.close();
        }
        return rutTrabajador;
    }


    /**
     * Sends one ticket as printer commands and text: setup (initialize, double size, centred,
     * bold, font size 0), centred lines for campo, cuartel, labor, date and hour, then
     * left-aligned rut, name and quantity, feeds, a partial cut and scroll mode. Each text line
     * ends with carriage return and line feed. Without a connected printer it only shows a toast.
     */
    public void printTicket(String nombreTrabajador, String rutTrabajador, String fecha, String hora, String cantidad){
         if(impresorasConectadas){
            // Inicializar la impresora (comandos ESC/POS)
            impresoraBluetooth.sendBytes(comandosImpresion.initialize);
            // Doble tamaño del ticket
            impresoraBluetooth.sendBytes(comandosImpresion.doubleSize);
            impresoraBluetooth.sendBytes(comandosImpresion.alignCenter);
            // Activar negrita
            impresoraBluetooth.sendBytes(comandosImpresion.boldOn);
            impresoraBluetooth.sendBytes(comandosImpresion.getFontSizeCommand(0));

            // getBytes uses the platform default charset, UTF-8 on Android, so accented label text
            // goes out as multi-byte sequences.
            String titulo_campo = getResources().getString(R.string.lbl_campo)+": "+getNombreCampo();
            impresoraBluetooth.sendBytes(titulo_campo.getBytes());
            impresoraBluetooth.sendBytes(comandosImpresion.carriageReturn);
            impresoraBluetooth.sendBytes(comandosImpresion.lineFeed);

            String titulo_cuartel = getResources().getString(R.string.lbl_cuartel)+": "+labelCuartel.getText().toString();
            impresoraBluetooth.sendBytes(titulo_cuartel.getBytes());
            impresoraBluetooth.sendBytes(comandosImpresion.carriageReturn);
            impresoraBluetooth.sendBytes(comandosImpresion.lineFeed);

            String titulo_labor = getResources().getString(R.string.lbl_labor)+": "+labelLabor.getText().toString();
            impresoraBluetooth.sendBytes(titulo_labor.getBytes());
            impresoraBluetooth.sendBytes(comandosImpresion.carriageReturn);
            impresoraBluetooth.sendBytes(comandosImpresion.lineFeed);

            String titulo_fecha = getResources().getString(R.string.lbl_fecha)+": "+fecha;
            impresoraBluetooth.sendBytes(titulo_fecha.getBytes());
            impresoraBluetooth.sendBytes(comandosImpresion.carriageReturn);
            impresoraBluetooth.sendBytes(comandosImpresion.lineFeed);

            String titulo_hora = getResources().getString(R.string.lbl_hora)+": "+hora;
            impresoraBluetooth.sendBytes(titulo_hora.getBytes());
            impresoraBluetooth.sendBytes(comandosImpresion.carriageReturn);
            impresoraBluetooth.sendBytes(comandosImpresion.lineFeed);
            // The second line feed leaves a blank line between the header block and the worker
            // block.
            impresoraBluetooth.sendBytes(comandosImpresion.lineFeed);

            // Alignment stays left for the rest of this ticket; the next ticket starts again with
            // initialize and alignCenter.
            impresoraBluetooth.sendBytes(comandosImpresion.alignLeft);
            String titulo_trabajador = getResources().getString(R.string.lbl_RUT_trabajador)+": "+rutTrabajador;
            impresoraBluetooth.sendBytes(titulo_trabajador.getBytes());
            impresoraBluetooth.sendBytes(comandosImpresion.carriageReturn);
            impresoraBluetooth.sendBytes(comandosImpresion.lineFeed);

            String titulo_nombre = getResources().getString(R.string.lbl_Nombre)+":"+nombreTrabajador;
            impresoraBluetooth.sendBytes(titulo_nombre.getBytes());

            impresoraBluetooth.sendBytes(comandosImpresion.carriageReturn);
            impresoraBluetooth.sendBytes(comandosImpresion.lineFeed);

            String titulo_cantidad = getResources().getString(R.string.lbl_cantidad)+": "+cantidad;
            impresoraBluetooth.sendBytes(titulo_cantidad.getBytes());

            impresoraBluetooth.sendBytes(comandosImpresion.carriageReturn);
            impresoraBluetooth.sendBytes(comandosImpresion.lineFeed);
            impresoraBluetooth.sendBytes(comandosImpresion.carriageReturn);
            impresoraBluetooth.sendBytes(comandosImpresion.lineFeed);

            impresoraBluetooth.sendBytes(comandosImpresion.lineFeed);
            impresoraBluetooth.sendBytes(comandosImpresion.partialCut);

            impresoraBluetooth.sendBytes(comandosImpresion.scrollMode);


        }else{
            Toast.makeText(getApplication(),getResources().getString(R.string.msg_no_conectado_impresora),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns seven strings: index 0 is valor_trato and indexes 1 to 6 are valor_cat1 to
     * valor_cat6 of the current job. Without a matching row every entry is "0"; without a
     * connection the array holds nulls.
     */
    public String[] getValoresTrato(){
        String[] valoresTrato = new String[7];
        if(db != null) {
            // Valores por defecto para cada campo.
            String valor_trato = "0";
            String valor_cat1 = "0";
            String valor_cat2 = "0";
            String valor_cat3 = "0";
            String valor_cat4 = "0";
            String valor_cat5 = "0";
            String valor_cat6 = "0";
            // Consulta los valores de trato en la tabla trabajos_agriclas
            // donde fecha_hora y campo coinciden.
            Cursor c = db.rawQuery("select valor_trato,valor_cat1,valor_cat2,valor_cat3,valor_cat4,valor_cat5,valor_cat6 from trabajos_agriclas where " +
                    "fecha_hora=? and campo=?",parametros(fechaHora, campo));
            // Only the first row for this fechaHora and campo is read.
            if (c.moveToFirst()) {
                valor_trato =  c.getString(0);
                valor_cat1 =  c.getString(1);
                valor_cat2 =  c.getString(2);
                valor_cat3 =  c.getString(3);
                valor_cat4 =  c.getString(4);
                valor_cat5 =  c.getString(5);
                valor_cat6 =  c.getString(6);
            }
            c.close();
            valoresTrato[0] = valor_trato;valoresTrato[1] = valor_cat1;valoresTrato[2] = valor_cat2;valoresTrato[3] = valor_cat3;valoresTrato[4] = valor_cat4;valoresTrato[5] = valor_cat5;valoresTrato[6] = valor_cat6;
        }
        return valoresTrato;
    }

    /**
     * Puts the price of one category into labelValor: option 1 reads index 0 (valor_trato), and
     * options 2 to 6 read the index of the same number, so index 1 is not reached by any option.
     * Any other option leaves the label as it was. The local valores hides the rate field of the
     * same name.
     */
    public void setValorCategoria(String opcion){
        String[] valores = getValoresTrato();
        switch (opcion){
            case "1":labelValor.setText(valores[0]);break;
            case "2":labelValor.setText(valores[2]);break;
            case "3":labelValor.setText(valores[3]);break;
            case "4":labelValor.setText(valores[4]);break;
            case "5":labelValor.setText(valores[5]);break;
            case "6":labelValor.setText(valores[6]);break;
        }

    }
    /**
     * Turns a comma-separated id list into names, each followed by " - "; empty pieces and ids
     * with no cuartel row are skipped. Example: "4,,9" with both ids known gives "name4 - name9 -
     * ", trailing separator included.
     */
    public String getNombresCuarteles(String cuarteles){
        StringBuilder nombresCuarteles = new StringBuilder();
        // Divide la cadena de cuarteles en un arreglo, separándolos por comas.
        String[] id = cuarteles.split(",");

        if(db != null) {
            // Itera sobre cada identificador de cuartel
            for (String cuartel : id) {
                // Consecutive commas or a leading comma produce empty pieces, which are passed
                // over here.
                if (!cuartel.equals("")) {
                    // Consulta el nombre del cuartel correspondiente al id dado.
                    Cursor c = db.rawQuery("select nombre_cuartel  from cuarteles where id_cuartel= ?",parametros(cuartel));
                    if (c.moveToFirst()) {
                        // Agrega el nombre y un separador.
                        nombresCuarteles.append(c.getString(0)).append(" - ");
                    }
                    c.close();
                }
            }
        }
        return nombresCuarteles.toString();
    }
    /**
     * Creates the worker's first row for this labor. tipoTrato n fills cantn/precion and zeroes
     * the other two pairs; welnolin is 0 and tipo_trato_trabajador takes trato_welnolin. A
     * matching log_app row is written in the same branch.
     */
    public void insertarTrabajadorLabor(String cantidad, String rutTrabajador, String fecha,String jornada){
        // With usaHora this is reached from onTimeSelected, which has just set hora_inicio from
        // the picked hour; hora_termino gets the current date-time.
        if (usaHora)
            inicio_labor = ayudanteTiempo.currentDateTime();

        // Parsing here throws on non-numeric text, so callers must pass a number; guardar checks
        // the quantity with isPositiveNumber before every path that leads here, including the time
        // picker.
        double cant = Double.parseDouble(cantidad );
        // Quantity columns get the value rounded to two decimals, HALF_UP, while cantDia uses the
        // unrounded text. A quantity of "12.3456" at a value of 100 stores 12.35 as quantity and
        // about 1234.56 as valor_dia. With valores[10] == 1 the tiered rates price it instead.
        BigDecimal bdCantidad = new BigDecimal(cant).setScale(2, RoundingMode.HALF_UP);
        double cantidad2 =  bdCantidad.doubleValue();

        // The unit price of the category currently shown; the same text is stored as valor_trato
        // in both inserts.
        double valor = Double.parseDouble(labelValor.getText().toString());
        double cantDia = valores[10] == 1 ? new WorkerUtils().computeTotalValue(cant, valores) : valor*cant;
        if(tipoTrato == 1) {
            if (db != null) {
                // The first row stores rendimiento and the category pair with the same rounded
                // quantity and price total, welnolin 0, actualizar '1', the jornada as given and
                // valor_trato as the price label text.
                String sql = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,jornada,tipo_trato_trabajador, valor_trato)values(?," +
                        cantidad2 + "," + cantDia + "," + cantidad2 + "," + cantDia + ", 0 , 0 , 0 , 0 ,?,?,?,'1',0," +
                        "?,"+trato_welnolin+", ?)";
                db.execSQL(sql, parametros(rutTrabajador, fecha, usuario, campo, jornada, labelValor.getText().toString()));
                // The log row gets the same rounded quantity and total as the new worker row.
                sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," +
                        cantidad2 + "," + cantDia + "," + cantidad2 + "," + cantDia + " ,?,?,?" +
                        ",'1' ,?,?,0," + tipoTrato + ",?,?,?,?, ?)";
                db.execSQL(sql, parametros(rutTrabajador, fecha, usuario, campo, ayudanteTiempo.currentDate(), ayudanteTiempo.currentTimeMillis(), descripcion_labor, inicio_labor, jornada, hileras.getText(), labelValor.getText().toString()));
            }
        }
        if(tipoTrato == 2) {
            if (db != null) {
                String sql = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,jornada,tipo_trato_trabajador, valor_trato)values(?," +
                        cantidad2 + "," + cantDia + ",0,0," + cantidad2 + "," + cantDia + ",0,0,?,?,?,'1',0," +
                        "?,"+trato_welnolin+", ?)";
                db.execSQL(sql, parametros(rutTrabajador, fecha, usuario, campo, jornada, labelValor.getText().toString()));
                sql = "INSERT INTO log_app (trabajador, rendimiento, valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," +
                        cantidad2 + "," + cantDia + "," + cantidad2 + "," + cantDia + " ,?,?,?" +
                        ",'1' ,?,?,0," + tipoTrato + ",?,?,?,?, ?)";
                db.execSQL(sql, parametros(rutTrabajador, fecha, usuario, campo, ayudanteTiempo.currentDate(), ayudanteTiempo.currentTimeMillis(), descripcion_labor, inicio_labor, jornada, hileras.getText(), labelValor.getText().toString()));
            }
        }
        if(tipoTrato == 3) {
            if (db != null) {
                String sql = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,jornada,tipo_trato_trabajador, valor_trato)values(?," +
                        cantidad2 + "," + cantDia + ",0,0,0,0," + cantidad2 + "," + cantDia + ",?,?,?,'1',0," +
                        "?,"+trato_welnolin+", ?)";
                db.execSQL(sql, parametros(rutTrabajador, fecha, usuario, campo, jornada, labelValor.getText().toString()));
                sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," +
                        cantidad2 + "," + cantDia + "," + cantidad2 + "," + cantDia + " ,?,?,?" +
                        ",'1' ,?,?,0," + tipoTrato + ",?,?,?,?, ?)";
                db.execSQL(sql, parametros(rutTrabajador, fecha, usuario, campo, ayudanteTiempo.currentDate(), ayudanteTiempo.currentTimeMillis(), descripcion_labor, inicio_labor, jornada, hileras.getText(), labelValor.getText().toString()));
            }
        }

        // Unlike guardarCantidad, the message shows the resolved rut that was passed in.
        ayudanteTiempo.showTwoLineMessage(rutTrabajador,labelNombreTrabajador.getText().toString());

    }
    /**
     * Returns the stored jornada text of the worker's row for this job, or "0" when there is no
     * row or no connection.
     */
    public String getJornada(String id){
        String sj = "0";
        if(db != null){
            Cursor c = db.rawQuery("select jornada from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ",parametros(id, fechaHora, campo, usuario));
            if ( c.moveToFirst()) {

                sj = c.getString(0);
            }
            c.close();
        }
        return sj;
    }

    /**
     * Loads a typed, scanned or picked worker into the form. The input is resolved from id to rut
     * and then looked up by rut within campo; on a match the stored rut and full name are shown
     * and spoken, and the worker's totals and jornada are loaded if a row for this job exists, or
     * cleared with jornada 1 if not. No match shows the not-found message and zeros but keeps
     * jornadaInput; empty input does nothing.
     */
    public void cargarTrabajador(String rut){
        if(rut.length() > 0){
            // The id is resolved twice with the same query, once for the field and once for the
            // local used in the lookup below.
            rutInput.setText(getRutByIdTrabajador(rut));
            rut = getRutByIdTrabajador(rut);
            if(db != null){
                Cursor c = db.rawQuery("select nombre,apellido_paterno,apellido_materno,rut from trabajador where rut LIKE ? and campo=? ",parametros(rut, campo));
                if (c.moveToFirst()) {
                    String nombres = c.getString(0);String apellido_paterno = c.getString(1);String apellido_materno = c.getString(2);rut = c.getString(3);
                    rutInput.setText(rut);
                    labelNombreTrabajador.setText(nombres+" "+apellido_paterno+" "+apellido_materno);
                    manejadorVoz.speak(labelNombreTrabajador.getText().toString(),mostrarTrabajadores);
                    // getWorkerTotals supplies rendimiento at index 0 and the value for labelTotal
                    // at index 1, which is shown only when labelTotal is in use.
                    if(existeRegistroLabor(rutInput.getText().toString())){
                        String[] dato = ayudanteTiempo.getWorkerTotals(getRutByIdTrabajador(rutInput.getText().toString()),db,tipoModulo);
                        labelRendimiento.setText(dato[0]);
                        if(!mostrarTotal) labelTotal.setText(dato[1]);
                        jornadaInput.setText(getJornada(rutInput.getText().toString()));
                    }else{
                        labelRendimiento.setText("0");
                        if(!mostrarTotal) labelTotal.setText("0");
                        cantidadInput.setText("");
                        jornadaInput.setText("1");
                    }
                }else {
                    // The rut field keeps the resolved text so the user can correct it.
                    labelNombreTrabajador.setText(getResources().getString(R.string.msg_trabajador_no_encontrado));
                    labelRendimiento.setText("0");
                    if(!mostrarTotal) labelTotal.setText("0");
                    cantidadInput.setText("");
                }
                c.close();
            }
        }
    }
    /**
     * Same lookup as cargarTrabajador, but it only normalizes the rut field and shows the name,
     * with no speech or totals; guardar calls it first so the rut field holds the resolved rut
     * before its checks.
     */
    public void mostrarNombreTrabajador(String rut){
        if(rut.length() > 0){
            rutInput.setText(getRutByIdTrabajador(rut));
            rut = getRutByIdTrabajador(rut);
            if(db != null){
                Cursor c = db.rawQuery("select nombre,apellido_paterno,apellido_materno,rut from trabajador where rut LIKE ? and campo=? ",parametros(rut, campo));
                if (c.moveToFirst()) {
                    String n1 = c.getString(0);String n2 = c.getString(1);String n3 = c.getString(2);rut = c.getString(3);
                    rutInput.setText(rut);
                    labelNombreTrabajador.setText(n1+" "+n2+" "+n3);

                }else {
                    labelNombreTrabajador.setText(getResources().getString(R.string.msg_trabajador_no_encontrado));
                }
                c.close();
            }
        }
    }
    /**
     * Builds the trato spinner for the current job: the card option always, the keyboard option
     * only when valor_cat2 is non-zero, and the NFC option whenever the connection opened. The
     * spinner listener matches entries by text, so when the keyboard option is absent the NFC
     * option still maps to tipoTrato 3. It opens and closes its own helper connection.
     */
    public void cargarOpcionesTrato(){
        arrayAdapterTipos = new ArrayAdapter(this, R.layout.my_simple_spinner_dropdown_item);
        arrayAdapterTipos.add(getResources().getString(R.string.tipo_trato_con_tarjeta));
        // With no row both entries stay 0, so the keyboard option is left out.
        int[] datoTratos = new int[2];
        AppDatabaseHelper admin = new AppDatabaseHelper(this);
        SQLiteDatabase sqLiteDatabase = admin.getWritableDatabase();
        if(sqLiteDatabase != null){
            Cursor c = sqLiteDatabase.rawQuery("select valor_cat2,valor_cat3 from trabajos_agriclas where fecha_hora=? and campo=?",parametros(fechaHora, campo));
            if (c.moveToFirst()){
                datoTratos[0] = c.getInt(0);
                datoTratos[1] = c.getInt(1);

            }
            if(datoTratos[0] != 0) arrayAdapterTipos.add(getResources().getString(R.string.tipo_trato_teclado));
            arrayAdapterTipos.add(getResources().getString(R.string.tipo_trato_con_nfc));
            c.close();
        }
        admin.close();
        spinnerTipoTrato.setAdapter(arrayAdapterTipos);
    }

    /**
     * True unless a limit is active and the quantity exceeds it; a quantity equal to the limit
     * passes, so with cantidadMaxima 20 an entry of 20 passes and 20.5 fails. It parses without a
     * guard, so guardar calls it only after isPositiveNumber.
     */
    public boolean validarCantidad(){
        boolean res = true;
        if(limiteActivo) {
            double cantidad = Double.parseDouble(cantidadInput.getText().toString());
            if (cantidad > cantidadMaxima)
                res = false;
            else res = true;
        }
        return res;
    }

    /**
     * The first fix is stored and recorded as a new registro only when controlCosecha already has
     * a start record. Later fixes are measured from the last stored point, not the previous fix,
     * so small moves add up: with a threshold of 50, steps of 30 and then 25 along one line give
     * 55 and trigger a record. A change is recorded, and the stored point moved, only while
     * siguienteIngreso2 reports the session as not active.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (latitud == 0 || longitud == 0) {
            latitud = location.getLatitude();
            longitud = location.getLongitude();

            if (controlCosecha.existeRegistroInicio(db)){
                controlCosecha.registrarPunto(new LatLng(latitud, longitud), ayudanteTiempo.currentTime(), ayudanteTiempo.currentDate(), AccionRegistro.NuevoRegistro.getCodigo(), this, true);
            }
        } else
            {
            LatLng actual = new LatLng(latitud, longitud);
            LatLng nuevo = new LatLng(location.getLatitude(), location.getLongitude());
            distanciaEntrePuntos = DistanciaUtil.distanceBetween(actual, nuevo);
            // Distance and threshold are compared in whatever units DistanciaUtil and getDistance
            // share.
            if (distanciaEntrePuntos >= opcionesControl.getDistance()) {
                if (!controlCosecha.siguienteIngreso2(datosSesion).isActive()){
                    latitud = location.getLatitude();
                    longitud = location.getLongitude();
                    controlCosecha.registrarPunto(new LatLng(latitud, longitud), new WorkerUtils().currentTime(), new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCodigo(), this, true);
                    // datosSesion takes the new session state after the change is recorded, and
                    // that state governs the next comparison.
                    datosSesion = controlCosecha.siguienteIngreso(this, AccionRegistro.CambioUbicacion);
                }
            }
        }
    }

    /**
     * Receives the hour picked in the dialog that guardar opens for a new worker when usaHora is
     * set. The row is then created and the ticket printed as on the direct path in guardar; the
     * printer state is not checked again here.
     */
    @Override
    public void onTimeSelected(String hora) {
        // hora_inicio becomes the part of fechaHora before the first underscore, a space, and the
        // picked hour; without an underscore the whole fechaHora is used.
        descripcion_labor = fechaHora.split("_")[0] + " " + hora;
        if(existeTrabajador(rutInput.getText().toString())) {
            insertarTrabajadorLabor(cantidadInput.getText().toString(), getRutByIdTrabajador(rutInput.getText().toString()), fechaHora, jornadaInput.getText().toString());
            printTicket(labelNombreTrabajador.getText().toString(),rutInput.getText().toString(),ayudanteTiempo.currentDate(),ayudanteTiempo.currentTime(),cantidadInput.getText().toString());
            rutInput.setText("");
            labelRendimiento.setText("0");
            if(!mostrarTotal)labelTotal.setText("0");
            cantidadInput.setText("");
            labelNombreTrabajador.setText("");
            sonidoError.start();
        }else{
            ayudanteTiempo.showToast(getResources().getString(R.string.msg_trabajador_no_existe),3,this);
        }
    }

    /**
     * data[0] is used as the worker id from the tag and uidTarjeta as the card id for creating a
     * worker. While computeCountdown reports an active countdown for this worker, the read is
     * refused with the remaining time; otherwise an unknown worker is created first and then
     * loaded into the form.
     */
    @Override
    public void onTagData(String[] data, String uidTarjeta) {
        if(data.length >= 2){
            ClockTime cuentaRegresiva = ayudanteTiempo.computeCountdown(data[0], fechaHora, db, rangoMinimo, rangoMaximo);
            if(!cuentaRegresiva.isActive()){
                // Creation happens before cargarTrabajador so the lookup that follows can find the
                // new worker.
                if(!existeTrabajador(data[0])){
                    ayudanteTiempo.createWorker(uidTarjeta,db, usuario, campo, fundo,this,"COSECHA MANUAL IMPRESORA");
                }
                cargarTrabajador(data[0]);
                sonidoOk.start();
            }else{
                String msg = "ya ingreso tarjeta. Falta "+ cuentaRegresiva.toString()+" volver intentar.";
                ayudanteTiempo.showToast(msg,3,this);
            }
        }else{
            Toast.makeText(this,getResources().getString(R.string.msg_falta_dato),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Layout click handler for saving one entry. Checks run in this order: printer connected,
     * quantity a positive number, quantity within the limit, jornada valid, hilera valid when rows
     * are used. An existing row then gets the amount added, a new worker with usaHora goes to the
     * time picker and continues in onTimeSelected, and otherwise the row is created if the worker
     * exists; each success prints a ticket and clears the form.
     */
    public void guardar(View v){
        // Trimming before the lookup keeps surrounding spaces out of the id and rut queries.
        rutInput.setText(rutInput.getText().toString().trim());
        mostrarNombreTrabajador(rutInput.getText().toString());
        if(impresorasConectadas){
            if(ayudanteTiempo.isPositiveNumber(cantidadInput.getText().toString())){
                if(validarCantidad()){
                    // Jornada must be non-empty, not a lone dot, and below 1.10: 1 and 0.5 pass,
                    // 1.1 fails.
                    if (jornadaInput.getText().toString().length() > 0 && !jornadaInput.getText().toString().equals(".") && Double.parseDouble(jornadaInput.getText().toString())<1.10) {
                        // When the hilera check fails this method shows nothing and saves nothing.
                        if (!usaHilera || hileras.validateHilera()) {
                            // rutInput already holds the rut from mostrarNombreTrabajador;
                            // resolving it again returns it unchanged when it matches no id.
                            if (existeRegistroLabor(getRutByIdTrabajador(rutInput.getText().toString()))) {
                                guardarCantidad(getRutByIdTrabajador(rutInput.getText().toString()), jornadaInput.getText().toString());
                                printTicket(labelNombreTrabajador.getText().toString(),rutInput.getText().toString(),ayudanteTiempo.currentDate(),ayudanteTiempo.currentTime(),cantidadInput.getText().toString());
                                rutInput.setText("");
                                labelRendimiento.setText("0");
                                if(!mostrarTotal)labelTotal.setText("0");
                                cantidadInput.setText("");
                                labelNombreTrabajador.setText("");
                                hileras.setText("");
                                sonidoError.start();
                            } else if (usaHora) {
                                // The entry is completed in onTimeSelected once an hour is picked.
                                ayudanteTiempo.showTimePicker(fechaHora);
                            } else {
                                if (existeTrabajador(rutInput.getText().toString())) {
                                    insertarTrabajadorLabor(cantidadInput.getText().toString(), getRutByIdTrabajador(rutInput.getText().toString()), fechaHora, jornadaInput.getText().toString());
                                    printTicket(labelNombreTrabajador.getText().toString(), rutInput.getText().toString(), ayudanteTiempo.currentDate(), ayudanteTiempo.currentTime(), cantidadInput.getText().toString());
                                    rutInput.setText("");
                                    labelRendimiento.setText("0");
                                    if (!mostrarTotal) labelTotal.setText("0");
                                    cantidadInput.setText("");
                                    labelNombreTrabajador.setText("");
                                    hileras.setText("");
                                    sonidoError.start();
                                } else {
                                    ayudanteTiempo.showToast(getResources().getString(R.string.msg_trabajador_no_existe), 3, this);
                                }
                            }
                        }
                    }else{ayudanteTiempo.showToast(getResources().getString(R.string.msg_falta_dato_jornada),1,this);}
                }else{
                    ayudanteTiempo.showToast(getResources().getString(R.string.msg_cantidad_mayor_a_limite)+" "+cantidadMaxima,1,this);
                }
            }else{ayudanteTiempo.showToast(getResources().getString(R.string.msg_cantidad_invalida),1,this);}
        }else{Toast.makeText(getApplication(),getResources().getString(R.string.msg_no_conectado_impresora),Toast.LENGTH_LONG).show();}
        // The summary is refreshed after every press, whether or not the entry was saved.
        labelResumen.setText(new WorkerUtils().countWorkers(fechaHora,this,1,campo));
    }
    /**
     * Order matters here: the locale is applied before inflating views, the database opened before
     * loadTimeConfig, and the extras read before setValorCategoria and getJobRates, which query by
     * fechaHora and campo. Printer, receiver, row widget and speech set-up follow, and GPS
     * tracking starts only when control is on and location permission is already granted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_cosecha_manual_impresora);
        Bundle myBundle = getIntent().getExtras();
        contexto = this;

        labelLabor = findViewById(R.id.labelLaborImpresora);
        labelCuartel = findViewById(R.id.labelCuartelImpresora);
        labelFechaInicio = findViewById(R.id.labelFechaInicioImpresora);
        labelNombreTrabajador = findViewById(R.id.labelImpresoraNombreTrabajador);
        labelValor = findViewById(R.id.labelImpresoraValor);
        labelRendimiento = findViewById(R.id.labelImpresoraRendiminetoTrabajador);
        labelTotal = findViewById(R.id.labelImpresoraTotalTrabajador);
        cantidadInput = findViewById(R.id.cantidadImpresora);
        spinnerTipoTrato = findViewById(R.id.spinnerImpresoraTipoTrato);
        layoutTrato = findViewById(R.id.layoutImpresoraTipoTrato);
        labelExtra = findViewById(R.id.labelManualValorDia);
        hileras = findViewById(R.id.botonera_n_hiladas_impresora);
        imagenTipo = findViewById(R.id.icono_manual_impresora);
        sonidoOk = MediaPlayer.create(this,R.raw.beep);
        sonidoError = MediaPlayer.create(this,R.raw.beep_error);

        dbHelper = new AppDatabaseHelper(this);
        // Single connection shared by all methods here except cerrarLabor and cargarOpcionesTrato,
        // which open their own.
        db = dbHelper.getWritableDatabase();

        ayudanteTiempo = new WorkerUtils(this,true);
        // loadTimeConfig is called once per bound: index 0 gives the lower and index 1 the upper
        // value.
        rangoMinimo = ayudanteTiempo.loadTimeConfig(db)[0];
        rangoMaximo = ayudanteTiempo.loadTimeConfig(db)[1];


        // Without extras usuario stays null and campo empty; parametros then binds usuario as the
        // text null.
        if(myBundle != null){
            usuario = myBundle.getString("user");
            campo =  myBundle.getString("campo");
            fundo =  myBundle.getString("fundo");
            labelCuartel.setText(myBundle.getString("cuartel"));
            labelLabor.setText(myBundle.getString("labor"));
            labelFechaInicio.setText(myBundle.getString("fecha_inicio"));
            trato = myBundle.getInt("trato");
            tipoModulo = myBundle.getInt("tipoModulo");
            prorrateo = myBundle.getInt("prorrateo");
            listaCuarteles = myBundle.getString("listaCuarteles");
            cantidadMaxima = myBundle.getDouble("cant_max");
            // fechaHora is taken from the label just filled with the fecha_inicio extra.
            fechaHora = labelFechaInicio.getText().toString();
            usaHora = (myBundle.getInt("usa_hora",0) == 1);
            mostrarTotal = (myBundle.getInt("mostrarTotal",1) == 0);
            usaHilera = (myBundle.getInt("usa_hilera",0) == 1);
            trato_welnolin = myBundle.getInt("trato",1);
            if(mostrarTotal){
                labelTotal.setText(R.string.empty_string);
            }else{
                labelTotal.setText(getResources().getString(R.string.lbl_total));
            }
        }

        if(cantidadMaxima > 0)
            limiteActivo = true;

        jornadaInput = findViewById(R.id.jornadaImpresora);
        // Shows the option-1 price (valor_trato) before any spinner choice, matching the initial
        // tipoTrato of 1.
        setValorCategoria("1");
        rutInput = (EditText) findViewById(R.id.rutImpresora);
        // Leaving the rut field trims it and loads the worker, so name and totals appear before
        // guardar is pressed.
        rutInput.setOnFocusChangeListener((view, b) -> {
            if(!b){
                rutInput.setText(rutInput.getText().toString().trim());
                cargarTrabajador(rutInput.getText().toString());
            }
        });

        labelResumen = (TextView) findViewById(R.id.labelImpresoraResumenTrabajador);
        labelResumen.setText(new WorkerUtils().countWorkers(fechaHora,this,1,campo));
        lectorNFC = new NfcTagHandler(this);
        if (tipoModulo==2){
            imagenTipo.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_agriculture_24));
            findViewById(R.id.view2).setVisibility(View.VISIBLE);
        }else findViewById(R.id.view2).setVisibility(View.GONE);
        valores = new WorkerUtils().getJobRates(fechaHora,campo,this);
        // Only pricing mode 3 shows the trato spinner and installs its listener; in other modes
        // tipoTrato stays 1.
        if(valores[10] == 3)
        {
            layoutTrato.setVisibility(View.VISIBLE);
            spinnerTipoTrato.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long position) {
                    // Matching by text rather than position keeps the mapping right when the
                    // keyboard entry is missing; any entry other than card or keyboard becomes
                    // tipoTrato 3.
                    if (spinnerTipoTrato.getSelectedItem().toString().equals(getString(R.string.tipo_trato_con_tarjeta))) {
                        setValorCategoria("1");
                        tipoTrato = 1;
                    } else if (spinnerTipoTrato.getSelectedItem().toString().equals(getString(R.string.tipo_trato_teclado))) {
                        setValorCategoria("2");
                        tipoTrato = 2;
                    } else {
                        setValorCategoria("3");
                        tipoTrato = 3;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });cargarOpcionesTrato();
        }
        if (prorrateo == 1){
            labelCuartel.setText(getNombresCuarteles(listaCuarteles));
            // setSelected is what lets a marquee-ellipsized TextView scroll its text.
            labelCuartel.setSelected(true);
        }
        // Loaded per usuario, fundo and campo; must come before the GPS check below and before any
        // lifecycle method reads isControlGps.
        opcionesControl = controlCosecha.configUsuario(db,usuario,fundo,campo);
        servicioUbicacion = new GpsHelper(this);
        // No permission request is made here; without permission tracking stays off.
        if(opcionesControl.isControlGps()){
            controlCosecha = new ControlRastreo(tipoModulo == 1?WorkType.Cosecha : WorkType.Labores, fechaHora
                    ,opcionesControl.getTimeGpsOption(),opcionesControl.getGpsTime(),this);

            if(ayudanteTiempo.hasLocationPermission(this)){
                if (!servicioUbicacion.isTracking()){
                    servicioUbicacion.startTracking();
                }
            }
        }
        //PROGRAMACION PARA LA IMPRESORA BLUETOOTH
        iconoBluetooth =  findViewById(R.id.ic_bluetooth_impresora);
        spinnerListaDispositivos = (Spinner) findViewById(R.id.spinnerBuetoothDevices);
        botonConectar = findViewById(R.id.btn_conectar_dispositivo_bth);
        // Reconnect button: builds a new connector for the last chosen printer, list index
        // id_dispositivo-1, and locks the spinner again.
        botonConectar.setOnClickListener(vi -> {
                botonConectar.setVisibility(View.GONE);
                dispositivoSeleccionado = true;
                // manejadorMensajes is read when the button is clicked, by which time the Handler
                // below has been assigned.
                impresoraBluetooth = new BluetoothConnector(contexto,((BluetoothDevice)listaDispositivos.get(id_dispositivo-1)).getAddress(), manejadorMensajes);
                // Desactivar el spinner
                spinnerListaDispositivos.setEnabled(false);
        });
        // The no-argument Handler binds to the looper of the creating thread, the main thread
        // here, so these UI updates run on it.
        manejadorMensajes = new Handler() {
            // Manejar todos los mensajes recibidos desde la impresora
            @Override
            public void handleMessage(Message message){
                try {
                    switch (message.what) {
                        // Only this branch sets impresorasConectadas to true, and it sends a
                        // confirmation text to the printer.
                        case 6:
                            // Conexión establecida
                            impresorasConectadas = true;
                            spinnerListaDispositivos.setEnabled(false);
                            iconoBluetooth.setImageResource(R.drawable.ic_bluetooth_connected);
                            impresoraBluetooth.sendText( getResources().getString(R.string.msg_conexion_ok));
                            break;
                        case 3:
                        case 4:
                        case 8:
                            // Conexión fallida o perdida
                            impresoraBluetooth.cancel();
                            // The toast and UI reset happen only if a connection had been made; a
                            // failed first attempt just cancels the connector.
                            if(impresorasConectadas){
                                Toast.makeText(getApplication(),getResources().getString(R.string.msg_desconectado_impresora),Toast.LENGTH_LONG).show();
                                impresorasConectadas = false;
                                spinnerListaDispositivos.setEnabled(true);
                                botonConectar.setVisibility(View.VISIBLE);
                                iconoBluetooth.setImageResource(R.drawable.ic_bluetooth_disconnected);
                                // A pending quantity is replaced with 0 when the connection is
                                // lost.
                                cantidadInput.setText("0");
                            }
                            break;
                        case 7:
                            // Desconectado
                            botonConectar.setVisibility(View.VISIBLE);
                            // This branch leaves the Bluetooth icon as it was.
                            impresorasConectadas = false;
                            spinnerListaDispositivos.setEnabled(true);
                            break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        ArrayAdapterDevices = new ArrayAdapter(this, R.layout.my_simple_spinner_dropdown_item_device );
        spinnerListaDispositivos.setAdapter(ArrayAdapterDevices);
        spinnerListaDispositivos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0, including the callback the spinner fires when first laid out,
                // matches the prompt and is ignored.
                if (!spinnerListaDispositivos.getSelectedItem().equals(getResources().getString(R.string.seleccionar_impresora))) {
                    dispositivoSeleccionado = true;
                    // position-1 indexes listaDispositivos past the prompt; messages for this
                    // connector go to manejadorMensajes.
                    impresoraBluetooth = new BluetoothConnector(contexto,((BluetoothDevice)listaDispositivos.get(position-1)).getAddress(), manejadorMensajes);
                    id_dispositivo = position;
                    botonConectar.setVisibility(View.GONE);
                    spinnerListaDispositivos.setEnabled(false);

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.getAdapter();
            }
        });
        // The receiver hears ACL disconnects of all devices and filters for the printer itself; it
        // is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // From API 34 the export flag is passed explicitly when registering.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(bluetoothReceiver,filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(bluetoothReceiver,filter);
        }
        /**PROGRAMACION HILERAS**/
        hileras.setOrientation(LinearLayout.VERTICAL);
        // Default layout first, then this job's rows; the widget is shown only when usaHilera.
        hileras.loadDefaultLayout();
        hileras.loadHileras(fechaHora,db);
        hileras.setVisibility(!usaHilera ? View.GONE : View.VISIBLE);
        int colorSeleccionado = Color.BLACK;
        hileras.setColor(colorSeleccionado);

        //**** MODIFICAR LA BARRA DE ACCION ****//
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        //ActionBar Configuring...
        Objects.requireNonNull(actionBar);
        // The up arrow then arrives in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        //*************************************//
        manejadorVoz = new TextToSpeechManager(this);
    }
    /**
     * Reacts to the printer's own ACL disconnect whenever a printer is marked connected.
     */
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                // Desconexión detectada
                contadorDesconexiones++;
                // The UI resets only when a printer is marked connected and the disconnected
                // device is the one the connector uses.
                if (impresorasConectadas && impresoraBluetooth.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))){
                    Toast.makeText(getApplication(),getResources().getString(R.string.msg_impresora_desconectada),Toast.LENGTH_LONG).show();
                    impresoraBluetooth.cancel();
                    impresorasConectadas = false;
                    spinnerListaDispositivos.setEnabled(true);
                    iconoBluetooth.setImageResource(R.drawable.ic_bluetooth_disconnected);
                    botonConectar.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /**
     * Shows the NFC reader item only when NFC is available, titles the close item and sets
     * tipoLetra by tipoModulo, and shows the job switch item when hasMultipleJobs returns true for
     * this mode and letter.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_manual_gram_2c, menu);
        MenuItem item = menu.findItem(R.id.action_manualGML2C_lectorNFC);
        MenuItem cerrarLabor = menu.findItem(R.id.action_finalizarLabor);
        MenuItem nuevaLabor = menu.findItem(R.id.action_GoToJabors);
        iconoMenu = menu.findItem(R.id.menuManualCosecha_trabajadores);
        iconoMenu.setVisible(true);

        if(lectorNFC.isNfcAvailable()){
            item.setVisible(true);
        }
        // tipoLetra must be set before hasMultipleJobs below, which filters by it.
        if(tipoModulo == 1){
            cerrarLabor.setTitle(getResources().getString(R.string.cerrar_cosecha_manual)); tipoLetra = "C";
        }
        else {cerrarLabor.setTitle(getResources().getString(R.string.lbl_cerrar_labor)); tipoLetra = "T";}
        if (ayudanteTiempo.hasMultipleJobs(db, WorkMode.Manual_Impresora,tipoLetra,false)){
            nuevaLabor.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Releases the printer connector, both sounds, the database helper and the speech engine,
     * unregisters the receiver from onCreate, and stops tracking if it is still running.
     */
    @Override
    protected void onDestroy() {
        // Cierra la conexión de la impresora.
        if (impresoraBluetooth != null) {
            impresoraBluetooth.cancel();
        }
        if (sonidoOk != null) sonidoOk.release();
        if (sonidoError != null) sonidoError.release();
        if (dbHelper != null) dbHelper.close();
        if (manejadorVoz != null) manejadorVoz.shutdown();
        super.onDestroy();

        unregisterReceiver(bluetoothReceiver);

        // Only relevant with GPS control on, matching the start conditions in onCreate and
        // onRestart.
        if(opcionesControl.isControlGps()){
            if(servicioUbicacion.isTracking()){
                servicioUbicacion.stopTracking();
            }
        }
    }
    /**
     * Back with a printer connected or selected shows a confirmation dialog instead of calling
     * super; confirming sends exit to a connected printer, cancels the connector and finishes the
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(impresorasConectadas || dispositivoSeleccionado) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.titulo_aviso));
                builder.setMessage(getResources().getString(R.string.msg_aviso_cerrar_impresora));
                builder.setPositiveButton(getResources().getString(R.string.boton_si), (dialog, which) -> {
                    if(impresorasConectadas){
                        // exit is sent as plain text before the connector is cancelled.
                        impresoraBluetooth.sendText("exit");
                        impresoraBluetooth.cancel();
                    }
                    dialog.cancel();
                    finish();
                });
                //...y lo cancelamos con el negativo
                builder.setNegativeButton(getResources().getString(R.string.dialog_negative), (dialog, which) -> {
                    //Cerramos el AlertDialog
                    dialog.cancel();
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * NFC tag intents reaching this activity are handed to lectorNFC, which was created with this
     * activity as its tag listener.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        lectorNFC.onNewIntent(intent);
    }

    //*** MENU ***//

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up uses the same confirmation as the back key, but confirming calls onBackPressed
            // instead of finish.
            case android.R.id.home:
                if(impresorasConectadas || dispositivoSeleccionado) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getResources().getString(R.string.titulo_aviso));
                    builder.setMessage(getResources().getString(R.string.msg_aviso_cerrar_impresora));
                    builder.setPositiveButton(getResources().getString(R.string.boton_si), (dialog, which) -> {
                        if(impresorasConectadas){
                            impresoraBluetooth.sendText("exit");
                            impresoraBluetooth.cancel();
                        }
                        dialog.cancel();
                        onBackPressed();
                    });
                    //...y lo cancelamos con el negativo
                    builder.setNegativeButton(getResources().getString(R.string.dialog_negative), (dialog, which) -> {
                        //Cerramos el AlertDialog
                        dialog.cancel();
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }else {
                    onBackPressed();
                }
                break;
            case R.id.menuManualCosecha_trabajadores:
                cambioIconoActivarTrabajadores();
                break;
            case R.id.action_finalizarLabor:
                showConfirmDialog();
                break;
            case R.id.action_MostrarLogs:
                // Opens the log list for this job with rut 0 and the hour and row flags passed as
                // 1 or 0.
                Intent intent5 = new Intent(this, ListaLogs.class);intent5.putExtra("fecha", fechaHora);
                intent5.putExtra("user", usuario);intent5.putExtra("campo", campo);
                intent5.putExtra("rut", "0");
                intent5.putExtra("usaHora",usaHora?1:0);intent5.putExtra("usaHilera",usaHilera?1:0);
                intent5.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);startActivity(intent5);
                break;
            case R.id.action_GoToJabors:
                // The selector gets the current job, user, campo, letter and mode; the chosen job
                // is applied in onJobSelected.
                ayudanteTiempo.showJobSelector(db, fechaHora, usuario,campo,tipoLetra,WorkMode.Manual_Impresora,"no");
                break;
            case R.id.action_manualGML2C_lectorNFC:
                // Opens the internal NFC screen for this user, campo and fundo with an empty pass
                // extra.
                Intent intent4 = new Intent(this, Nfc_interno.class);intent4.putExtra("user",usuario);
                intent4.putExtra("campo",campo);intent4.putExtra("fundo",fundo);intent4.putExtra("pass","");
                intent4.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);startActivity(intent4);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with lectorNFC.enableNfcDispatch() in onResume.
        lectorNFC.disableNfcDispatch();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Tracking resumes on restart when GPS control is on, matching the stop in onStop.
        if(opcionesControl.isControlGps()){
            if (!servicioUbicacion.isTracking()){
                servicioUbicacion.startTracking();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        lectorNFC.enableNfcDispatch();
        // Reloaded on every resume, so returning from the Bluetooth enable request or system
        // settings shows the current paired list.
        loadBluetoothDevices();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Tracking stops while the activity is not visible and restarts in onRestart.
        if(opcionesControl.isControlGps()){
            if(servicioUbicacion.isTracking()){
                servicioUbicacion.stopTracking();
            }
        }
    }
}
