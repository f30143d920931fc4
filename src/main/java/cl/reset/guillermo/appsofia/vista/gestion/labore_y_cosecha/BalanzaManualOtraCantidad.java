/*
 * Records one worker's yield per save on a harvest or task screen. The weight comes from a
 * Bluetooth scale, the worker comes from an NFC card or from the worker list, and a second typed
 * quantity is added to the worker's bandeja total. Saving either inserts a trabajadores_en_labor
 * row or adds the new reading to the existing row, and every save also appends a log_app row. Pay
 * is trato times quantity, or comes from the range table when its flag slot is 1. When GPS control
 * is enabled for the user, location fixes are recorded as route points.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.LocaleHelper;
import app.database.TextToSpeechManager;
import app.database.WorkerUtils;

import app.nfc.NfcTagHandler;
import app.nfc.WeightParser;

import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;

import app.data.ClockTime;
import app.data.LaborEntry;
import app.data.RegistroRecord;
import app.data.Slot;
import app.data.WorkMode;

import app.bluetooth.BluetoothController;

import geo.DistanciaUtil;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.os.Build;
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.controlador.gestion.NHileras;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The four listener interfaces are the callbacks through which the job selector, the time picker,
 * GpsHelper and NfcTagHandler hand their results back. Each of these is built with this activity.
 * Every callback works on the fields below, so each assumes onCreate has already run.
 */
public class BalanzaManualOtraCantidad extends AppCompatActivity implements WorkerUtils.JobListener, GpsHelper.LocationListener2, WorkerUtils.TimeListener, NfcTagHandler.TagDataListener {

    private TextView textoMensaje;
    private TextView textoDetalleTrabajador;
    private TextView textoFecha, textoCuartel, textoLabor, textoSaldo, textoTotal;
    TextView textoCantidad, textoTrabajador;
    private TextView textoRendimiento;
    private String usuario, nombreCampo;
    TextToSpeechManager pantallaSalida;
    ImageView botonConfirmar;
    LinearLayout layoutResumen, layoutCabecera, layoutRango1, layoutRango2, layoutRango3, layoutRango4;
    WorkerUtils gestorDatos;
    TextView precioRango1;
    TextView etiquetaTotal;
    TextView textoValorTrato;
    TextView precioRango5;
    TextView cantidadRango1;
    TextView cantidadRango2;
    TextView cantidadRango3;
    TextView cantidadRango4;
    TextView cantidadRango5;
    MediaPlayer sonidoTrabajador, sonidoRegistro;
    NfcTagHandler lectorNfc;
    ImageView imagenModulo;
    String codigoTipo;
    NHileras hileras;

    MenuItem itemModo;
    GpsHelper gestorUbicacion;
    /**
     * latitud and longitud hold the last recorded route point, not the latest fix. Both start at
     * 0, and a 0 in either one makes onLocationChanged treat the next fix as the first.
     * ultimoValorPeso is the typed quantity that went with the last weight shown.
     */
    double latitud, longitud, ultimoValorPeso = 0;
    boolean ocultarTotal = false;
    String horaInicio = "", horaTermino = "";
    boolean usaHora = false;
    AlertDialog dialogoSalida;
    /**
     * getJobRates fills this table. Slots 0 to 4 are shown as range quantities and slots 5 to 9 as
     * their prices. Slot 10 equal to 1 switches pricing from trato times quantity to
     * computeTotalValue over this table.
     */
    double[] tablaRangos = new double[11];
    /**
     * tipoModulo 1 is harvest (WorkType.Cosecha, menu code C), and any other value is treated as
     * tasks. limiteInferior and limiteSuperior come from loadTimeConfig and bound the repeat-card
     * countdown in onTagData.
     */
    int tipoModulo = 1, limiteInferior = 0, limiteSuperior = 0;

    /**
     * onCreate replaces estadoUbicacion with the user's configuration. gestorRegistro is rebuilt
     * there and in onJobSelected, but only when that configuration enables GPS control.
     */
    ControlRastreo gestorRegistro = new ControlRastreo();
    TrackerOptions estadoUbicacion = new TrackerOptions();
    double distanciaRecorrida = 0;
    private String fechaInicio;
    /**
     * Holds the result of the last siguienteIngreso call after a location change.
     * onLocationChanged records a new point only while siguienteIngreso2 reports this result as
     * inactive.
     */
    ClockTime resultadoTarjeta = new ClockTime(0, 0, "", false);
    androidx.appcompat.app.AlertDialog dialogoSelector;
    SQLiteDatabase baseDatos;
    private TextView textoTratoActual;
    private EditText campoCantidad;
    private ImageView iconoBluetooth;
    private Spinner selectorDispositivo;
    private LaborEntry trabajadorActual;
    private ArrayAdapter adaptadorDispositivos;
    /**
     * Spinner position of the chosen scale, counted with the placeholder at 0. The matching device
     * is therefore dispositivos.get(posicionSeleccionada - 1).
     */
    private Integer posicionSeleccionada = 0;
    /**
     * Devices found by the scan, kept one position behind adaptadorDispositivos. The adapter holds
     * the placeholder text at index 0 and the device names after it. Addresses in this list are
     * unique because the handler skips repeats.
     */
    private final ArrayList dispositivos = new ArrayList<>();
    /**
     * True from connection message 103 until a failure, disconnect or timeout. It gates the
     * disconnect notice, the rescan in onResume and the exit confirmation.
     */
    private boolean dispositivoConectado = false;
    private boolean esperandoPeso = false;
    private String nombreFundo;
    Handler manejadorMensajes;
    Slot configDecimales;
    WeightParser conversorPeso;
    /**
     * Set once a scale is picked or the confirm button is pressed. Together with
     * dispositivoConectado, it makes back and up ask for confirmation before leaving.
     */
    Boolean hayCambios = false;
    /**
     * Last parsed weight text that was put on screen. A new reading redraws the weight only when
     * it differs from this value or the typed quantity has changed.
     */
    String ultimoValor = "0";
    /**
     * Index of the numeric field inside a scale message, as found by findNumericFieldIndex. A
     * value of 0 means not found yet, and while it stays 0 each reading is used only to search for
     * the field.
     */
    int unidadConvertida = 0;
    /**
     * pesoInicial and modoPeso are handed to the WeightParser constructor in onCreate. Their
     * values at that moment are what the parser receives.
     */
    double pesoInicial = 0;
    int modoPeso = 1;
    /**
     * Passed to every speak call along with the worker's details. alternarModoAutomatico toggles
     * it from the menu.
     */
    boolean modoAutomatico = false;
    /**
     * When true, the row selector is shown and must validate before guardar saves. The selector's
     * text is written as hilera into every log_app row either way.
     */
    boolean usaHilera = false;
    private TextView textoResumen;
    /**
     * Written into tipo_trato_trabajador when a worker row is inserted. It is read from the trato
     * extra and defaults to 1.
     */
    int tipoTrato = 1;

    private final BroadcastReceiver receptorDesconexion = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The system ACL event also fires for devices other than the scale. It only changes
            // the screen while dispositivoConectado is true and the device is the selected scale,
            // and clearing the flag stops a second notice.
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
                if (dispositivoConectado && controladorBluetooth.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    Toast.makeText(getApplication(), getResources().getString(R.string.se_ha_desconectado_dispositivo), Toast.LENGTH_LONG).show();
                    textoMensaje.setText(getResources().getString(R.string.se_ha_desconectado_dispositivo));
                    selectorDispositivo.setEnabled(true);
                    iconoBluetooth.setImageResource(R.drawable.ic_bluetooth_disabled_black_20dp);
                    botonConfirmar.setVisibility(View.VISIBLE);
                    dispositivoConectado = false;
                }
            }
        }
    };
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity starts. The worker chosen in the list arrives in procesarResultado.
     */
    ActivityResultLauncher lanzadorLista = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this
                    ::procesarResultado
    );
    BluetoothController controladorBluetooth;

    /**
     * Flips modoAutomatico and shows its state in the menu icon. itemModo is assigned in
     * onCreateOptionsMenu, and this method is only reached from that menu.
     */
    private void alternarModoAutomatico() {

        if (this.modoAutomatico) {
            this.modoAutomatico = false;
            this.itemModo.setIcon(R.drawable.ic_light_mode_off);

        } else {
            this.modoAutomatico = true;
            this.itemModo.setIcon(R.drawable.ic_light_mode_on);

        }
    }

    private void buscarDispositivos() {

        // The placeholder is added first on every rebuild so that adapter index 0 stays reserved.
        // This runs on every onResume without a connected device, so the device list starts empty
        // each time the screen returns.
        this.adaptadorDispositivos.clear();
        this.dispositivos.clear();
        this.adaptadorDispositivos.add(this.getResources().getString(R.string.buscando_disp_bluetooth));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            if (adapter.isEnabled()) {
                // Below Android 12 there is no runtime BLUETOOTH_CONNECT grant, so the scan starts
                // directly. On newer versions without the grant nothing is scanned, and the list
                // keeps only the placeholder.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    // Devices found by this scan come back later as message 100 on
                    // manejadorMensajes, which the controller was built with.
                    this.controladorBluetooth.startScan(10000L, true);
                }
            } else {
                // A disabled adapter opens the enable prompt instead of scanning. onResume calls
                // this method again when the user returns, and the scan starts then if Bluetooth
                // is on.
                this.solicitarEncendidoBluetooth();
            }
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.no_compatible_bluetooth), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Refusing closes the whole screen, because no scale can be read. Accepting asks the system to
     * turn Bluetooth on, and on Android 12 and later that request is also gated on
     * BLUETOOTH_CONNECT.
     */
    private void solicitarEncendidoBluetooth() {
        // Crear el diálogo
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert) // Icono de advertencia
                .setTitle(this.getResources().getString(R.string.bluetooth_inactivo)) // Título
                .setMessage(this.getResources().getString(R.string.por_favor_encienda_bluetooth)) // Mensaje
                .setPositiveButton(this.getResources().getString(R.string.action_encendido), (dialog, which) -> {  // Botón Sí
                    // Solicitar al usuario que active Bluetooth
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(enableBtIntent);
                    }

                })
                .setNegativeButton(this.getResources().getString(R.string.accion_cancelar), (dialog, which) -> {   // Botón No
                    // Cerrar la Activity
                    finish();
                })
                .show(); // Mostrar el diálogo
    }

    /**
     * Handles the worker picked in ListaDeTrabajadores, whose code comes back in the valor2 extra.
     * A missing code throws NullPointerException, and a cancelled or empty result changes nothing.
     * On a match the code and name are shown and spoken, and saldo and total are refreshed from
     * getWorkerTotals. The total label stays untouched while ocultarTotal is set.
     */
    private void procesarResultado(ActivityResult resultado) {
        if (resultado.getResultCode() == RESULT_OK) {
            Intent datos = resultado.getData();
            if (datos != null) {
                Bundle extras = datos.getExtras();
                if (extras != null) {
                    String rutTrabajador = extras.getString("valor2");
                    Objects.requireNonNull(rutTrabajador);
                    // existeTrabajador also loads trabajadorActual, which the lines below and
                    // guardar read. On a miss it resets trabajadorActual to a blank code, so
                    // guardar refuses to save until a worker is read.
                    if (this.existeTrabajador(rutTrabajador)) {
                        this.textoMensaje.setText(extras.getString("valor2"));
                        this.textoDetalleTrabajador.setText(this.trabajadorActual.toString());
                        if (this.trabajadorActual != null) {
                            this.textoMensaje.setText(this.trabajadorActual.getRut());
                            this.textoDetalleTrabajador.setText(this.trabajadorActual.toString());
                            this.pantallaSalida.speak(this.textoDetalleTrabajador.getText().toString(), this.modoAutomatico);
                        }
                        String[] saldoTotal = this.gestorDatos.getWorkerTotals(Objects.requireNonNull(this.trabajadorActual).getRut(), this.baseDatos, this.tipoModulo);
                        this.textoSaldo.setText(saldoTotal[0]);
                        if (!this.ocultarTotal) {
                            this.textoTotal.setText(saldoTotal[1]);
                        }
                    } else {
                        this.textoMensaje.setText(this.getResources().getString(R.string.trabajador_no_encontrado));
                        this.mostrarTrabajadorNoEncontrado();
                    }
                }
            }
        }
    }

    /**
     * Moves the screen to the job chosen in the job selector. fechaInicio takes the job's value,
     * and it keys every query and insert on this screen. The trato value and the rate table are
     * then reloaded for that job, and a new route tracker is built when GPS control is on.
     */
    @Override
    public void onJobSelected(final RegistroRecord trabajo) {

        this.textoFecha.setText(trabajo.getFecha());
        this.textoCuartel.setText(trabajo.getCuartel());
        this.textoLabor.setText(trabajo.getLabor());
        this.fechaInicio = trabajo.getFecha();
        this.usaHora = trabajo.getUsaHora() == 1;
        this.cargarValorTrato();
        this.tablaRangos = new WorkerUtils().getJobRates(this.fechaInicio, this.nombreCampo, this);

        if (this.estadoUbicacion.isControlGps()) {
            this.gestorRegistro = new ControlRastreo(this.tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores, this.fechaInicio, this.estadoUbicacion.getTimeGpsOption(), this.estadoUbicacion.getGpsTime(), this);

        }
        // getOrden equal to 1 turns on the row selector for this job. Only then are its rows
        // loaded for the new date.
        this.usaHilera = trabajo.getOrden() == 1;
        this.hileras.setVisibility(this.usaHilera ? View.VISIBLE : View.GONE);
        if (this.usaHilera) {
            this.hileras.loadHileras(trabajo.getFecha(), baseDatos);
        }

    }

    // Argumentos para filtrar por trabajador, fecha, campo y usuario
    private String[] filtroTrabajador(String rutTrabajador) {
        // The order matches the placeholders trabajador, fecha_hora, campo and user used by every
        // trabajadores_en_labor query here. String.valueOf turns a null field into the text null
        // rather than a SQL NULL.
        return new String[]{String.valueOf(rutTrabajador), String.valueOf(this.fechaInicio), String.valueOf(this.nombreCampo), String.valueOf(this.usuario)};
    }

    /**
     * Overwrites an existing worker row with the new accumulated quantity. rendimiento and cant1
     * get cantidad, valor_dia and precio1 get its pay, and bandeja is increased by campoBandeja
     * instead of being replaced. Example: trato 100 and cantidad 15.5 (12.5 stored plus 3.0 just
     * read) give valor_dia 1550. The log row records only the 3.0 and its 300.
     */
    public void actualizarTrabajador(String rutTrabajador, double cantidad, String campoBandeja) {
        // With hours in use, the interval runs from the worker's last recorded end time to now.
        if (this.usaHora) {
            this.horaInicio = this.gestorDatos.lastEndTime(rutTrabajador, this.fechaInicio);
            this.horaTermino = this.gestorDatos.currentDateTime();
        }


        String texto = this.textoTratoActual.getText().toString();
        // Trato, the typed quantity and the shown reading are all parsed before the first
        // statement runs. A bad value therefore writes nothing and only shows the invalid-value
        // toast.
        try {
            double trato = Double.parseDouble(texto);
            double valorDia;
            // Slot 10 equal to 1 prices the whole cantidad through the range table. Any other
            // value uses a flat trato per unit.
            if (this.tablaRangos[10] == 1) {
                valorDia = new WorkerUtils().computeTotalValue(cantidad, this.tablaRangos);
            } else {
                valorDia = trato * cantidad;
            }
            if (this.baseDatos != null) {
                double bandeja = Double.parseDouble(campoBandeja);
                double rendimientoLog = Double.parseDouble(this.textoRendimiento.getText().toString());
                String updateRendimiento = "UPDATE trabajadores_en_labor SET rendimiento = " + cantidad + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                this.baseDatos.execSQL(updateRendimiento, this.filtroTrabajador(rutTrabajador));

                String updateValorDia = "UPDATE trabajadores_en_labor SET valor_dia=" + valorDia + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                this.baseDatos.execSQL(updateValorDia, this.filtroTrabajador(rutTrabajador));

                String updateCant1 = "UPDATE trabajadores_en_labor SET cant1=" + cantidad + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                this.baseDatos.execSQL(updateCant1, this.filtroTrabajador(rutTrabajador));

                String updatePrecio1 = "UPDATE trabajadores_en_labor SET precio1 = " + valorDia + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                this.baseDatos.execSQL(updatePrecio1, this.filtroTrabajador(rutTrabajador));

                // bandeja is bound as a parameter and added, so the typed quantity from each save
                // accumulates across saves.
                String updateBandeja = "UPDATE trabajadores_en_labor SET bandeja = bandeja + ? where trabajador=? and fecha_hora=? and campo=? and user=?";
                this.baseDatos.execSQL(updateBandeja, new Object[]{bandeja, String.valueOf(rutTrabajador), String.valueOf(this.fechaInicio), String.valueOf(this.nombreCampo), String.valueOf(this.usuario)});

                String log = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 ," +
                        " precio1, fecha_hora,user,campo,actualizar,fecha,hora,bandeja,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?,"
                        + "?,?,?,?"
                        + " ,?,?,?,'1' ," +
                        "?,?,?," +
                        "?,?,'1',?, ?)";
                // The log row is priced on this reading alone, not on the accumulated cantidad. It
                // uses the same rule that chose valorDia.
                double valorLog = this.tablaRangos[10] == 1 ? new WorkerUtils().computeTotalValue(rendimientoLog, this.tablaRangos) : trato * rendimientoLog;
                // Values bind in column order. actualizar and jornada are fixed at '1' in the SQL
                // text, and valor_trato gets the raw trato text as shown on screen.
                this.baseDatos.execSQL(log, new Object[]{String.valueOf(rutTrabajador), rendimientoLog, valorLog, rendimientoLog, valorLog,
                        String.valueOf(this.fechaInicio), String.valueOf(this.usuario), String.valueOf(this.nombreCampo),
                        String.valueOf(new WorkerUtils().currentDate()), String.valueOf(new WorkerUtils().currentTimeMillis()), bandeja,
                        String.valueOf(this.horaInicio), String.valueOf(this.horaTermino), String.valueOf(this.hileras.getText()), texto});
                this.gestorDatos.showTwoLineMessage(rutTrabajador, this.textoDetalleTrabajador.getText().toString());
            }
        } catch (NumberFormatException e) {
            this.gestorDatos.showToast(this.getResources().getString(R.string.valor_no_valido), 1, this);
        }

    }

    /**
     * Confirms leaving the current module, with a title that depends on tipoModulo. The dialog is
     * kept in dialogoSelector so onStop can dismiss it, and accepting runs cerrarJornada.
     */
    public void mostrarDialogoOpciones() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // Obtén el diseño de tu diálogo personalizado
        View view = this.getLayoutInflater().inflate(R.layout.alert_dialog, null);

        TextView textoTitulo = view.findViewById(R.id.txt_titulo);
        //botones de la interfaz gráfica del popup
        Button botonAceptar = view.findViewById(R.id.btn_aceptar);

        if (this.tipoModulo == 1) {
            textoTitulo.setText(this.getResources().getString(R.string.seleccionar_modulo_salir_cosecha));
        } else {
            textoTitulo.setText(this.getResources().getString(R.string.seleccionar_modulo_salir_labores));
        }
        Button botonCancelar = view.findViewById(R.id.btn_cancelar);

        builder.setView(view);

        //Creamos el cuadro de dialogo con el mensaje y lo mostramos

        this.dialogoSelector = builder.create();
        this.dialogoSelector.show();

        //acciones que realiza en caso de que se presione el boton cancelar el cuadro emergente.
        botonCancelar.setOnClickListener(v -> this.dialogoSelector.cancel());

        //se ejecuta si presiona la opcion de aceptar el botón.
        botonAceptar.setOnClickListener(v -> {
            this.dialogoSelector.cancel();
            this.cerrarJornada();
        });
    }

    /**
     * Ends the work session in order. It closes the scale link if one is open, marks active jobs
     * inactive, records a closing route point at the last stored coordinates when GPS control is
     * on, and finishes the activity.
     */
    public void cerrarJornada() {
        if (this.dispositivoConectado) {
            this.controladorBluetooth.destroy();
        }
        // This clears every active row in trabajos_agriclas, not only the row for the current job.
        this.baseDatos.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        if (this.estadoUbicacion.isControlGps()) {
            this.gestorRegistro.registrarPunto(new LatLng(this.latitud, this.longitud),
                    this.gestorDatos.currentTime(),
                    this.gestorDatos.currentDate(), AccionRegistro.CerrarRegistro.getCodigo(), this, true);

        }
        this.finish();
    }

    /**
     * Reports whether this app holds the fine-location grant. onCreate starts tracking only when
     * this returns true, so without the grant no fixes arrive and no route points are written.
     */
    public boolean tienePermisoUbicacion() {
        return (this.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * Looks the code up in trabajador for this campo. As a side effect it replaces
     * trabajadorActual with the names found, or with a blank entry on a miss. With no database it
     * returns false and leaves trabajadorActual unchanged.
     */
    public boolean existeTrabajador(String codigoTrabajador) {
        boolean existe = false;
        if (this.baseDatos != null) {
            Cursor cursor = this.baseDatos.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?",
                    new String[]{String.valueOf(codigoTrabajador), String.valueOf(this.nombreCampo)});
            if (cursor.moveToFirst()) {
                existe = true;
                this.trabajadorActual = new LaborEntry(null, codigoTrabajador, cursor.getString(0), cursor.getString(1), cursor.getString(2), "0", "0");
            } else {
                this.trabajadorActual = new LaborEntry(null, "", "", "", "", "0", "0");
            }
            cursor.close();
        }
        return existe;
    }

    /**
     * True when the worker already has a trabajadores_en_labor row for this job date, campo and
     * user. guardar uses this to choose between update and insert.
     */
    public boolean trabajadorRegistrado(String rutTrabajador) {
        boolean existe = false;
        if (this.baseDatos != null) {
            Cursor rTrabajador = this.baseDatos.rawQuery("select trabajador,fecha_hora from trabajadores_en_labor " +
                    "where trabajador=? and fecha_hora=? and campo=? and user=? ", this.filtroTrabajador(rutTrabajador));
            if (rTrabajador.moveToFirst()) {
                existe = true;
            }
            rTrabajador.close();
        }
        return existe;
    }

    /**
     * Shows the job's valor_trato in textoTratoActual, or 0 when there is no database or no
     * matching job. Both save methods later parse this text back as the trato price.
     */
    public void cargarValorTrato() {
        String valorTrato = "0";
        if (this.baseDatos != null) {
            Cursor rTrato = this.baseDatos.rawQuery("select valor_trato from trabajos_agriclas where fecha_hora=? and campo=?",
                    new String[]{String.valueOf(this.fechaInicio), String.valueOf(this.nombreCampo)});
            if (rTrato.moveToFirst()) {
                valorTrato = rTrato.getString(0);
            }
            rTrato.close();
        }

        this.textoTratoActual.setText(valorTrato);
    }

    public void mostrarTrabajadorNoEncontrado() {
        this.gestorDatos.showToast(this.getResources().getString(R.string.trabajador_no_registrado), 1, this);
    }

    /**
     * Creates the worker's first row for this job, plus its log row. cant2 to precio3 start at 0,
     * valor_dia and precio1 are written straight into the SQL text, and tipo_trato_trabajador
     * takes tipoTrato. Example: trato 100 and rendimiento 3.0 store 300 in valor_dia and precio1.
     */
    public void insertarRegistro(String rendimiento, String rutTrabajador, String fecha, String campoBandeja) {
        // Only the end time is set here. When hours are used, horaInicio was already set by
        // onTimeSelected before this call.
        if (this.usaHora) {
            this.horaTermino = this.gestorDatos.currentDateTime();
        }
        String texto = this.textoTratoActual.getText().toString();
        // Trato, rendimiento and the typed quantity are all parsed before the first insert. An
        // invalid value therefore leaves both tables untouched.
        try {
            double trato = Double.parseDouble(texto);
            double cantidad = Double.parseDouble(rendimiento);
            double valorDia;
            if (this.tablaRangos[10] == 1) {
                valorDia = new WorkerUtils().computeTotalValue(cantidad, this.tablaRangos);
            } else {
                valorDia = trato * cantidad;

            }
            if (this.baseDatos != null) {
                double bandeja = Double.parseDouble(campoBandeja);
                String queryTrabajador = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1," +
                        "cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,bandeja,tipo_trato_trabajador, valor_trato)" +
                        "values(?,?," + valorDia + ",?," + valorDia + ", 0 , 0 , 0 , 0 " +
                        ",?,?,?,'1',?," + this.tipoTrato + ", ?)";
                this.baseDatos.execSQL(queryTrabajador, new Object[]{String.valueOf(rutTrabajador), cantidad, cantidad, String.valueOf(fecha), String.valueOf(this.usuario), String.valueOf(this.nombreCampo), bandeja, texto});
                String log = "INSERT INTO log_app" +
                        "(trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,fecha,hora,bandeja,hora_inicio,hora_termino,jornada,hilera, valor_trato)" +
                        "values(?,?," + valorDia + ",?," + valorDia + ", ?,?" +
                        ",?,'1' ,?,?,?,?,?,'1',"
                        + "?, ?)";

                // The log row carries the same quantity and pay as the new worker row. It adds the
                // device date and time, the hour interval and the row selector text.
                this.baseDatos.execSQL(log, new Object[]{String.valueOf(rutTrabajador), cantidad, cantidad, String.valueOf(this.fechaInicio), String.valueOf(this.usuario), String.valueOf(this.nombreCampo),
                        String.valueOf(new WorkerUtils().currentDate()), String.valueOf(new WorkerUtils().currentTimeMillis()), bandeja,
                        String.valueOf(this.horaInicio), String.valueOf(this.horaTermino),
                        String.valueOf(this.hileras.getText()), texto});
                this.gestorDatos.showTwoLineMessage(rutTrabajador, this.textoDetalleTrabajador.getText().toString());

            }
        } catch (NumberFormatException e) {
            this.gestorDatos.showToast(this.getResources().getString(R.string.valor_no_valido), 1, this);
        }
    }

    /**
     * Returns the stored rendimiento as text. It returns 0.0 when the worker has no row yet or
     * there is no database. guardar adds the new reading to this value.
     */
    public String obtenerRendimiento(String rutTrabajador) {
        double rendimiento = 0;
        if (this.baseDatos != null) {
            Cursor rendimientoTrabajador = this.baseDatos.rawQuery("select rendimiento from trabajadores_en_labor " +
                    "where trabajador=? and fecha_hora=? and campo=? and user=? ", this.filtroTrabajador(rutTrabajador));
            if (rendimientoTrabajador.moveToFirst()) {
                rendimiento = rendimientoTrabajador.getDouble(0);
            }
            rendimientoTrabajador.close();
        }
        return String.valueOf(rendimiento);
    }

    /**
     * The first fix is stored, and a NuevoRegistro point is recorded only if a start record
     * already exists. Later fixes are measured from the last recorded point, not the last fix, so
     * small moves add up until they cross the configured distance. At that point, unless
     * siguienteIngreso2 reports an active wait, the fix is recorded as a location change and the
     * wait is renewed.
     */
    @Override
    public void onLocationChanged(Location location) {

        // Either coordinate at exactly 0.0 counts as having no fix yet.
        if (this.latitud == 0.0 || this.longitud == 0.0) {
            this.latitud = location.getLatitude();
            this.longitud = location.getLongitude();
            if (this.gestorRegistro.existeRegistroInicio(this.baseDatos)) {
                this.gestorRegistro.registrarPunto(
                        new LatLng(this.latitud, this.longitud),
                        this.gestorDatos.currentTime(),
                        this.gestorDatos.currentDate(), AccionRegistro.NuevoRegistro.getCodigo(), this, true);
            }
        } else {
            this.distanciaRecorrida = DistanciaUtil.distanceBetween(new LatLng(this.latitud, this.longitud), new LatLng(location.getLatitude(), location.getLongitude()));
            // Example with a configured distance of 50: a fix 30 units from the stored point does
            // nothing. A fix 55 units away moves the stored point and writes a CambioUbicacion
            // record.
            if (this.distanciaRecorrida >= this.estadoUbicacion.getDistance()) {
                if (!this.gestorRegistro.siguienteIngreso2(this.resultadoTarjeta).isActive()) {
                    this.latitud = location.getLatitude();
                    this.longitud = location.getLongitude();
                    this.gestorRegistro.registrarPunto(
                            new LatLng(this.latitud, this.longitud),
                            new WorkerUtils().currentTime(),
                            new WorkerUtils().currentDate(),
                            AccionRegistro.CambioUbicacion.getCodigo(), this, true);
                    this.resultadoTarjeta = this.gestorRegistro.siguienteIngreso(this, AccionRegistro.CambioUbicacion);
                }
            }
        }
    }

    @Override
    public void onTimeSelected(String hora) {
        // Builds the start time from the part of fechaInicio before its first underscore, a space,
        // then the picked time. For fechaInicio A_B and hora 08:30 this gives A 08:30.
        this.horaInicio = this.fechaInicio.split("_")[0] + " " + hora;
        // Reached after guardar found a new worker while hours are used. The worker is then
        // inserted and the screen reset, as in guardar's direct-insert branch.
        if (this.existeTrabajador(this.trabajadorActual.getRut())) {
            this.insertarRegistro(this.textoRendimiento.getText().toString(), this.trabajadorActual.getRut(), this.fechaInicio, this.campoCantidad.getText().toString());
            String[] saldoTotal = this.gestorDatos.getWorkerTotals(this.trabajadorActual.getRut(), this.baseDatos, this.tipoModulo);
            this.textoSaldo.setText(saldoTotal[0]);
            if (!this.ocultarTotal) {
                this.textoTotal.setText(saldoTotal[1]);
            }

            this.textoMensaje.setText("");
            this.textoDetalleTrabajador.setText("");
            this.trabajadorActual.setRut("");
            this.campoCantidad.setText("");
            this.sonidoRegistro.start();

        } else {
            this.gestorDatos.showToast(this.getResources().getString(R.string.trabajador_no_registrado), 1, this);
        }
    }


    /**
     * valoresTarjeta[0] is the worker code, and valoresTarjeta[1] appears only in the not-found
     * detail. Fewer than two values counts as a bad read. An unknown code triggers createWorker
     * and a second lookup, so a card can register its worker on first use.
     */
    @Override
    public void onTagData(String[] valoresTarjeta, String fecha) {

        if (valoresTarjeta.length >= 2) {
            // computeCountdown blocks a repeat read of the same card inside the configured window.
            // While it is active, the remaining time is shown and nothing else happens.
            ClockTime tiempoRestante = this.gestorDatos.computeCountdown(valoresTarjeta[0], this.fechaInicio, this.baseDatos, this.limiteInferior, this.limiteSuperior);
            if (!tiempoRestante.isActive()) {

                if (this.existeTrabajador(valoresTarjeta[0])) {
                    this.textoMensaje.setText(valoresTarjeta[0]);
                    if (this.trabajadorActual != null) {
                        this.textoMensaje.setText(this.trabajadorActual.getRut());
                        this.textoDetalleTrabajador.setText(this.trabajadorActual.toString());
                        this.pantallaSalida.speak(this.textoDetalleTrabajador.getText().toString(), this.modoAutomatico);
                    }
                    String[] saldoTotal = this.gestorDatos.getWorkerTotals(this.trabajadorActual.getRut(), this.baseDatos, this.tipoModulo);
                    this.textoSaldo.setText(saldoTotal[0]);
                    if (!this.ocultarTotal) {
                        this.textoTotal.setText(saldoTotal[1]);
                    }

                    this.sonidoTrabajador.start();
                } else {
                    // createWorker gets the card date and this screen's label. If the worker still
                    // cannot be found afterwards, the code and the second card value are shown.
                    this.gestorDatos.createWorker(fecha, this.baseDatos, this.usuario, this.nombreCampo, this.nombreFundo, this, "BALANZA MANUAL OTRA CANTIDAD");
                    if (this.existeTrabajador(valoresTarjeta[0])) {
                        this.textoMensaje.setText(valoresTarjeta[0]);
                        if (this.trabajadorActual != null) {
                            this.textoMensaje.setText(this.trabajadorActual.getRut());
                            this.textoDetalleTrabajador.setText(this.trabajadorActual.toString());
                            this.pantallaSalida.speak(this.textoDetalleTrabajador.getText().toString(), this.modoAutomatico);
                        }

                        String[] saldoTotal = this.gestorDatos.getWorkerTotals(this.trabajadorActual.getRut(), this.baseDatos, this.tipoModulo);
                        this.textoSaldo.setText(saldoTotal[0]);
                        if (!this.ocultarTotal) {
                            this.textoTotal.setText(saldoTotal[1]);
                        }
                        this.sonidoTrabajador.start();
                    } else {
                        this.textoMensaje.setText(this.getResources().getString(R.string.trabajador_no_encontrado));
                        this.textoDetalleTrabajador.setText(String.format("%s %s", valoresTarjeta[0], valoresTarjeta[1]));
                        this.mostrarTrabajadorNoEncontrado();
                    }
                }
            } else {
                this.gestorDatos.showToast("ya ingreso tarjeta. Falta " + tiempoRestante.toString() + " volver intentar.", 3, this);
            }

        } else {
            Toast.makeText(this, this.getResources().getString(R.string.lectura_incorrecta), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handler for the save button, with checks in this order: a positive reading, a valid row when
     * rows are used, a worker code, and a typed quantity. The quantity must not be empty, a lone
     * dot or 0, though text such as 0.0 passes. A worker with a row gets the reading added, and a
     * new worker waits for a start time when hours are used. Otherwise the new worker is inserted
     * at once.
     */
    public void guardar(View view) {
        if (this.trabajadorActual != null) {
            boolean rendimientoPositivo = this.gestorDatos.isPositiveNumber(this.textoRendimiento.getText().toString());
            boolean codigoSinFirma = trabajadorActual.getRut().equals("");
            boolean tieneCantidad = this.campoCantidad.getText().length() > 0 && !this.campoCantidad.getText().toString().equals(".") && !this.campoCantidad.getText().toString().equals("0");
            if (rendimientoPositivo) {
                // An invalid row selection falls through without any message from this method.
                if (!this.usaHilera || this.hileras.validateHilera()) {
                    if (this.trabajadorActual != null) {

                        if (!codigoSinFirma) {
                            if (tieneCantidad) {

                                // Accumulates the reading: 12.5 stored plus 3.0 now on screen
                                // sends 15.5 to actualizarTrabajador.
                                if (this.trabajadorRegistrado(this.trabajadorActual.getRut())) {
                                    String sRendimientoOriginal = this.textoRendimiento.getText().toString();
                                    String sRendimiento = this.obtenerRendimiento(this.trabajadorActual.getRut());
                                    double rendimientoOriginal, rendimiento;
                                    try {
                                        rendimiento = Double.parseDouble(sRendimiento);
                                        rendimientoOriginal = Double.parseDouble(sRendimientoOriginal);
                                    } catch (NumberFormatException exception) {
                                        // An unparsable stored or shown value abandons the save
                                        // silently and also skips the prompt reset at the end.
                                        return;
                                    }
                                    double rendimientoFinal = rendimiento + rendimientoOriginal;
                                    this.actualizarTrabajador(this.trabajadorActual.getRut(), rendimientoFinal, this.campoCantidad.getText().toString());
                                    String[] saldoTotal = this.gestorDatos.getWorkerTotals(this.trabajadorActual.getRut(), this.baseDatos, this.tipoModulo);
                                    this.textoSaldo.setText(saldoTotal[0]);
                                    if (!this.ocultarTotal) {
                                        this.textoTotal.setText(saldoTotal[1]);
                                    }

                                    this.textoMensaje.setText("");
                                    this.textoDetalleTrabajador.setText("");
                                    // Clearing the code sends the next save to the missing-code
                                    // check until a worker is read again.
                                    this.trabajadorActual.setRut("");
                                    this.campoCantidad.setText("");
                                    this.hileras.setText("");
                                    this.sonidoRegistro.start();
                                } else if (this.usaHora) {
                                    // The insert happens later, in onTimeSelected, once the user
                                    // picks a time.
                                    this.gestorDatos.showTimePicker(this.fechaInicio);
                                } else {
                                    if (this.existeTrabajador(this.trabajadorActual.getRut())) {
                                        this.insertarRegistro(this.textoRendimiento.getText().toString(), this.trabajadorActual.getRut(), this.fechaInicio, this.campoCantidad.getText().toString());
                                        String[] saldoTotal = this.gestorDatos.getWorkerTotals(this.trabajadorActual.getRut(), this.baseDatos, this.tipoModulo);
                                        this.textoSaldo.setText(saldoTotal[0]);
                                        if (!this.ocultarTotal) {
                                            this.textoTotal.setText(saldoTotal[1]);
                                        }

                                        this.textoMensaje.setText("");
                                        this.textoDetalleTrabajador.setText("");
                                        this.trabajadorActual.setRut("");
                                        this.campoCantidad.setText("");
                                        this.hileras.setText("");
                                        this.sonidoRegistro.start();

                                    } else {
                                        this.gestorDatos.showToast(this.getResources().getString(R.string.trabajador_no_registrado), 1, this);
                                    }
                                }

                            } else {
                                this.gestorDatos.showToast(this.getResources().getString(R.string.no_ha_especificado_cantidad_guardar), 1, this);
                            }
                        } else {
                            this.gestorDatos.showToast(this.getResources().getString(R.string.ingrese_codigo_trabajador), 2, this);
                        }
                    } else {
                        this.gestorDatos.showToast(this.getResources().getString(R.string.ingrese_codigo_trabajador), 2, this);
                    }
                }
            } else {
                this.gestorDatos.showToast(this.getResources().getString(R.string.rendimiento_negativo), 1, this);

            }
            // Runs after every outcome that does not return early. The status line therefore
            // always ends on the prompt, and the worker count is refreshed.
            this.textoMensaje.setText(this.getResources().getString(R.string.ingrese_codigo_trabajador));
            this.textoResumen.setText(this.gestorDatos.countWorkers(this.fechaInicio, this, 1, this.nombreCampo));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps depend on each other. Extras must be read before anything queries by fechaInicio,
        // nombreCampo or usuario. The database must be loaded before the scale config, rates and
        // rows. manejadorMensajes must exist before BluetoothController is built with it.
        super.onCreate(savedInstanceState);

        new LocaleHelper().applyLocale(this);
        this.setContentView(R.layout.activity_balanza_manual_otra_cantidad);
        this.textoMensaje = this.findViewById(R.id.edt_mensaje);
        this.textoDetalleTrabajador = this.findViewById(R.id.txt_info_recibida);
        this.textoFecha = this.findViewById(R.id.txt_fecha);
        this.textoCuartel = this.findViewById(R.id.txt_cuartel);
        this.textoLabor = this.findViewById(R.id.txt_labor);
        this.textoTotal = this.findViewById(R.id.txt_total);
        this.textoRendimiento = this.findViewById(R.id.txt_rendimiento);
        this.textoSaldo = this.findViewById(R.id.txt_saldo);
        this.textoTratoActual = this.findViewById(R.id.txt_valor_trato);


        // Obtenemos datos cosecha
        Bundle parametros = this.getIntent().getExtras();

        if (parametros != null) {
            this.usuario = parametros.getString("user");
            this.nombreCampo = parametros.getString("campo");
            this.fechaInicio = parametros.getString("fecha_inicio");
            this.tipoModulo = parametros.getInt("tipoModulo");
            this.textoFecha.setText(parametros.getString("fecha_inicio"));
            this.textoCuartel.setText(parametros.getString("cuartel"));
            this.textoLabor.setText(parametros.getString("labor"));
            this.nombreFundo = parametros.getString("fundo");
            this.usaHora = parametros.getInt("usa_hora", 0) == 1;
            // mostrarTotal equal to 0 hides totals. The label then shows a fixed text, and later
            // refreshes skip textoTotal.
            this.ocultarTotal = parametros.getInt("mostrarTotal", 1) == 0;
            this.usaHilera = parametros.getInt("usa_hilera", 0) == 1;
            this.tipoTrato = parametros.getInt("trato", 1);

            if (this.ocultarTotal) {
                this.textoTotal.setText(R.string.ocultar_total);
            } else {
                this.textoTotal.setText(this.getResources().getString(R.string.total));
            }

        }
        this.textoResumen = this.findViewById(R.id.resumen_cosecha);
        this.textoResumen.setText(new WorkerUtils().countWorkers(this.fechaInicio, this, 1, this.nombreCampo));
        this.campoCantidad = this.findViewById(R.id.edt_otra_cantidad);

        this.hileras = this.findViewById(R.id.hileras);
        this.gestorDatos = new WorkerUtils(this, true);

        //cargamos la base de datos
        this.baseDatos = AppSofia.getDatabase();
        this.limiteInferior = this.gestorDatos.loadTimeConfig(this.baseDatos)[0];
        this.limiteSuperior = this.gestorDatos.loadTimeConfig(this.baseDatos)[1];
        this.configDecimales = new WorkerUtils().loadScaleConfig(this.baseDatos, this.nombreCampo, this.usuario);
        this.conversorPeso = new WeightParser(this, this.configDecimales, this.pesoInicial, this.modoPeso);
        this.lectorNfc = new NfcTagHandler(this);
        this.sonidoTrabajador = MediaPlayer.create(this, R.raw.objection);
        this.sonidoRegistro = MediaPlayer.create(this, R.raw.save_sound);

        //configuración para balanza
        this.layoutResumen = this.findViewById(R.id.panel_tratos);
        this.layoutCabecera = this.findViewById(R.id.linearLayout17);
        this.layoutRango1 = this.findViewById(R.id.layou_rango1);
        this.layoutRango2 = this.findViewById(R.id.layou_rango2);
        this.layoutRango3 = this.findViewById(R.id.layou_rango3);
        this.layoutRango4 = this.findViewById(R.id.layou_rango4);


        this.precioRango1 = this.findViewById(R.id.precio_rango_1);
        // textoTrabajador, textoCantidad and textoValorTrato are bound to the price views of
        // ranges 2, 3 and 4.
        this.textoTrabajador = this.findViewById(R.id.texto_precio_rango2);
        this.textoCantidad = this.findViewById(R.id.texto_precio_rango3);
        this.textoValorTrato = this.findViewById(R.id.texto_precio_rango4);
        this.precioRango5 = this.findViewById(R.id.precio_rango_5);
        this.cantidadRango1 = this.findViewById(R.id.cantidad_rango_1);
        this.cantidadRango2 = this.findViewById(R.id.cantidad_rango_2);
        this.cantidadRango3 = this.findViewById(R.id.cantidad_rango_3);

        this.cantidadRango4 = this.findViewById(R.id.cantidad_rango_4);
        this.cantidadRango5 = this.findViewById(R.id.cantidad_rango_5);

        this.etiquetaTotal = this.findViewById(R.id.total_text);

        this.imagenModulo = this.findViewById(R.id.icono_edita_nombre);
        this.iconoBluetooth = this.findViewById(R.id.icono_bluetooth);
        this.cargarValorTrato();
        this.tablaRangos = new WorkerUtils().getJobRates(this.fechaInicio, this.nombreCampo, this);
        // With range pricing, the flat trato label is hidden and the range panel is filled in. The
        // first quantity and price pair always shows. Each later pair is made visible only when
        // its bound differs from 999999999.
        if (this.tablaRangos[10] == 1) {
            this.etiquetaTotal.setVisibility(View.GONE);
            textoTratoActual.setVisibility(View.GONE);
            this.layoutResumen.setVisibility(View.VISIBLE);
            this.layoutCabecera.setVisibility(View.VISIBLE);
            this.cantidadRango1.setText("" + this.tablaRangos[0]);
            this.precioRango1.setText(String.valueOf(this.tablaRangos[5]));
            if (this.tablaRangos[1] != 999999999) {
                this.layoutRango1.setVisibility(View.VISIBLE);
                this.cantidadRango2.setText(String.valueOf(this.tablaRangos[1]));
                this.textoTrabajador.setText(String.valueOf(this.tablaRangos[6]));
            }
            if (this.tablaRangos[2] != 999999999) {
                this.layoutRango2.setVisibility(View.VISIBLE);
                this.cantidadRango3.setText(String.valueOf(this.tablaRangos[2]));
                this.textoCantidad.setText(String.valueOf(this.tablaRangos[7]));
            }
            if (this.tablaRangos[3] != 999999999) {
                this.layoutRango3.setVisibility(View.VISIBLE);
                this.cantidadRango4.setText(String.valueOf(this.tablaRangos[3]));
                this.textoValorTrato.setText(String.valueOf(this.tablaRangos[8]));
            }
            if (this.tablaRangos[4] != 999999999) {
                this.layoutRango4.setVisibility(View.VISIBLE);
                this.cantidadRango5.setText(String.valueOf(this.tablaRangos[4]));
                this.precioRango5.setText(String.valueOf(this.tablaRangos[9]));
            }
        }
        this.botonConfirmar = this.findViewById(R.id.btn_conf_bluetooth);
        // Reconnects to the last chosen scale, for example after a disconnect or timeout has shown
        // this button again. Position 0 is the placeholder and is ignored.
        this.botonConfirmar.setOnClickListener(view -> {
            this.botonConfirmar.setVisibility(View.GONE);
            this.hayCambios = true;
            if (this.posicionSeleccionada > 0 && this.posicionSeleccionada <= this.dispositivos.size()) {
                // Conectar con el dispositivo seleccionado
                this.controladorBluetooth.connect((BluetoothController.DeviceInfo) this.dispositivos.get(this.posicionSeleccionada - 1), this.configDecimales);
                this.textoMensaje.setText(this.getResources().getString(R.string.buscando_balanza) + " " + this.selectorDispositivo.getSelectedItem() + "...");

            }

        });

        // Created on the main thread, so it runs on the main looper and the controller's messages
        // can update views directly. Any exception while handling a message is printed and
        // dropped.
        this.manejadorMensajes = new Handler() {

            @SuppressLint("SetTextI18n")
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message mensaje) {
                try {
                    switch (mensaje.what) {
                        case 100: // dispositivo encontrado
                            if (mensaje.obj instanceof BluetoothController.DeviceInfo) {
                                BluetoothController.DeviceInfo deviceInfo = (BluetoothController.DeviceInfo) mensaje.obj;
                                // Verificar si ya existe este dispositivo en la lista
                                boolean exists = false;
                                // A scan can report the same device more than once. Matching on
                                // address keeps dispositivos and the spinner entries in step.
                                for (BluetoothController.DeviceInfo d : (ArrayList<BluetoothController.DeviceInfo>) BalanzaManualOtraCantidad.this.dispositivos) {
                                    if (d.getAddress().equals(deviceInfo.getAddress())) {
                                        exists = true;
                                        break;
                                    }
                                }

                                if (!exists) {
                                    BalanzaManualOtraCantidad.this.dispositivos.add(deviceInfo);
                                    BalanzaManualOtraCantidad.this.adaptadorDispositivos.add(deviceInfo.getName());
                                    BalanzaManualOtraCantidad.this.adaptadorDispositivos.notifyDataSetChanged();
                                }
                            }
                            break;

                        case 103: // conexión establecida
                            BalanzaManualOtraCantidad.this.dispositivoConectado = true;
                            BalanzaManualOtraCantidad.this.selectorDispositivo.setEnabled(false);
                            BalanzaManualOtraCantidad.this.iconoBluetooth.setImageResource(R.drawable.ic_bluetooth_connected_black_20dp);

                            BalanzaManualOtraCantidad.this.textoMensaje.setText(BalanzaManualOtraCantidad.this.getResources().getString(R.string.ingrese_codigo_trabajador));
                            break;

                        case 104: // conexión fallida
                        case 106: // dispositivo desconectado
                            // Failure and disconnect change the screen only while a connection was
                            // up, so a failed first attempt shows nothing here. When they do
                            // apply, the shown weight is reset to 0.
                            if (BalanzaManualOtraCantidad.this.dispositivoConectado) {
                                String mensajeDesconexion = ((mensaje.obj != null) ? ((String) mensaje.obj) : BalanzaManualOtraCantidad.this.getResources().getString(R.string.desconectado));
                                Toast.makeText(BalanzaManualOtraCantidad.this.getApplication(), mensajeDesconexion, Toast.LENGTH_LONG).show();
                                BalanzaManualOtraCantidad.this.dispositivoConectado = false;
                                BalanzaManualOtraCantidad.this.selectorDispositivo.setEnabled(true);
                                BalanzaManualOtraCantidad.this.iconoBluetooth.setImageResource(R.drawable.ic_bluetooth_disabled_black_20dp);
                                BalanzaManualOtraCantidad.this.textoRendimiento.setText("0");
                                BalanzaManualOtraCantidad.this.botonConfirmar.setVisibility(View.VISIBLE);
                            }

                            break;

                        case 105: // lectura de peso
                            if (mensaje.obj != null) {
                                // Prefixing kg: and splitting on colons gives exactly two parts
                                // only for a non-empty payload with no colon of its own. Any other
                                // payload is skipped.
                                String peso = "kg:" + ((String) mensaje.obj);
                                String[] subValor = peso.split(":");
                                if (subValor.length == 2) {
                                    // The first usable message only locates the numeric field.
                                    // Weights are shown from the next message on.
                                    if (BalanzaManualOtraCantidad.this.unidadConvertida == 0) {
                                        BalanzaManualOtraCantidad.this.unidadConvertida = BalanzaManualOtraCantidad.this.conversorPeso.findNumericFieldIndex(subValor[1]);
                                    } else {
                                        String valor = BalanzaManualOtraCantidad.this.conversorPeso.parseWeightField(subValor[1], BalanzaManualOtraCantidad.this.unidadConvertida);
                                        if (!valor.equals("")) {
                                            double cantidad = 1;
                                            // The typed quantity counts as 1 when empty. Text that
                                            // cannot be parsed, such as a lone dot, throws, and
                                            // the outer catch drops this reading.
                                            if (BalanzaManualOtraCantidad.this.campoCantidad.getText().length() > 0) {
                                                cantidad = Double.parseDouble(BalanzaManualOtraCantidad.this.campoCantidad.getText().toString());

                                            }
                                            // Redrawing only on a change keeps the field steady
                                            // while the scale keeps repeating the same weight.
                                            if (!valor.equals(BalanzaManualOtraCantidad.this.ultimoValor) || cantidad != BalanzaManualOtraCantidad.this.ultimoValorPeso) {
                                                // With configDecimales index 2, 12.345 shows as
                                                // 12.34 and 12.346 as 12.35, because HALF_DOWN
                                                // rounds an exact half down.
                                                BigDecimal number = new BigDecimal(valor).setScale(BalanzaManualOtraCantidad.this.configDecimales.getIndex(), RoundingMode.HALF_DOWN);
                                                BalanzaManualOtraCantidad.this.textoRendimiento.setText(String.valueOf(number));
                                                BalanzaManualOtraCantidad.this.ultimoValor = valor;
                                                BalanzaManualOtraCantidad.this.ultimoValorPeso = cantidad;
                                            }
                                        }
                                    }
                                }
                            }
                            break;

                        case 102: // esperando respuesta
                            BalanzaManualOtraCantidad.this.esperandoPeso = true;
                            break;

                        case 107: // tiempo de espera agotado
                            // A timeout re-enables the spinner and the reconnect button but keeps
                            // the last weight on screen.
                            BalanzaManualOtraCantidad.this.textoMensaje.setText(BalanzaManualOtraCantidad.this.getResources().getString(R.string.error_tiempo_esperado));
                            BalanzaManualOtraCantidad.this.botonConfirmar.setVisibility(View.VISIBLE);
                            BalanzaManualOtraCantidad.this.dispositivoConectado = false;
                            BalanzaManualOtraCantidad.this.selectorDispositivo.setEnabled(true);


                            break;

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        this.controladorBluetooth = new BluetoothController(this, this.manejadorMensajes);
        this.selectorDispositivo = this.findViewById(R.id.select_dispositivos);
        this.adaptadorDispositivos = new ArrayAdapter<String>(this, R.layout.dropdown_item);
        this.selectorDispositivo.setAdapter(this.adaptadorDispositivos);
        this.selectorDispositivo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Se ignora el elemento inicial de búsqueda
                if (!BalanzaManualOtraCantidad.this.selectorDispositivo.getSelectedItem().equals(BalanzaManualOtraCantidad.this.getResources().getString(R.string.buscando_disp_bluetooth))) {

                    BalanzaManualOtraCantidad.this.textoMensaje.setText(BalanzaManualOtraCantidad.this.getResources().getString(R.string.buscando_balanza) + " " + BalanzaManualOtraCantidad.this.selectorDispositivo.getSelectedItem() + "...");
                    BalanzaManualOtraCantidad.this.posicionSeleccionada = position;
                    BalanzaManualOtraCantidad.this.hayCambios = true;
                    // Choosing a device connects at once and locks the spinner. A disconnect or
                    // timeout unlocks it, and so does a failure reported while connected.
                    if (position > 0 && position <= BalanzaManualOtraCantidad.this.dispositivos.size()) {
                        BalanzaManualOtraCantidad.this.controladorBluetooth.connect((BluetoothController.DeviceInfo) BalanzaManualOtraCantidad.this.dispositivos.get(position - 1), BalanzaManualOtraCantidad.this.configDecimales);
                        BalanzaManualOtraCantidad.this.botonConfirmar.setVisibility(View.GONE);
                        BalanzaManualOtraCantidad.this.selectorDispositivo.setEnabled(false);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.getAdapter();
            }
        });
        // The ACL broadcast comes from the system, so on Android 14 and later the receiver is
        // registered with an export flag. onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.registerReceiver(this.receptorDesconexion, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(this.receptorDesconexion, intentFilter);
        }


        // icono distinto cuando tipoModulo es 2
        if (this.tipoModulo == 2) {
            this.imagenModulo.setImageDrawable(this.getDrawable(R.drawable.ic_tanker_truck));
        }

        // estadoUbicacion drives every later GPS step: starting and stopping tracking, recording
        // route points, and the closing point in cerrarJornada.
        this.estadoUbicacion = this.gestorRegistro.configUsuario(this.baseDatos, this.usuario, this.nombreFundo, this.nombreCampo);
        this.hileras.setOrientation(LinearLayout.VERTICAL);
        this.hileras.loadDefaultLayout();
        this.hileras.loadHileras(this.fechaInicio, this.baseDatos);
        this.hileras.setVisibility(this.usaHilera ? View.VISIBLE : View.GONE);
        this.hileras.setColor(Color.BLACK);
        this.gestorUbicacion = new GpsHelper(this);

        //generamos el cliente de ubicacion
        if (this.estadoUbicacion.isControlGps()) {
            this.gestorRegistro = new ControlRastreo(this.tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores,
                    this.fechaInicio,
                    this.estadoUbicacion.getTimeGpsOption(),
                    this.estadoUbicacion.getGpsTime(), this);

            if (this.tienePermisoUbicacion()) {
                if (!this.gestorUbicacion.isTracking()) {
                    this.gestorUbicacion.startTracking();
                }
            }

        }

        ActionBar barraTitulo = this.getSupportActionBar();
        Objects.requireNonNull(barraTitulo).setDisplayHomeAsUpEnabled(true);
        this.pantallaSalida = new TextToSpeechManager(this);


    }

    /**
     * Builds the menu and sets codigoTipo, which the job-switch item later passes to
     * showJobSelector. The job-switch item appears only when hasMultipleJobs reports more than one
     * job for this mode. The NFC item appears only when NFC is available.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        this.getMenuInflater().inflate(R.menu.menu_cosecha, menu);

        MenuItem itemCambiarTipo = menu.findItem(R.id.action_change);
        MenuItem itemCambiarTarea = menu.findItem(R.id.action_balanza_otra_cantidad);
        MenuItem itemNfc = menu.findItem(R.id.action_nfc);
        MenuItem trabajadores = menu.findItem(R.id.action_agregar_trabajador);
        trabajadores.setVisible(true);
        this.itemModo = menu.findItem(R.id.modo_automatico);
        this.itemModo.setVisible(true);
        // cambiamos el texto para cambiar a tarea otro.
        if (this.tipoModulo == 1) {
            itemCambiarTipo.setTitle(this.getResources().getString(R.string.cosecha));
            this.codigoTipo = "C";
        } else {
            itemCambiarTipo.setTitle(this.getResources().getString(R.string.labores));
            this.codigoTipo = "T";
        }
        if (this.gestorDatos.hasMultipleJobs(this.baseDatos, WorkMode.Balanza_Otra_Cantidad, this.codigoTipo, false)) {
            itemCambiarTarea.setVisible(true);
        }
        if (this.lectorNfc.isNfcAvailable()) {
            itemNfc.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Releases what onCreate acquired: the disconnect receiver, location tracking, the scale
     * controller, both sounds and the speech engine.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        this.unregisterReceiver(this.receptorDesconexion);
        if (this.estadoUbicacion.isControlGps() && this.gestorUbicacion.isTracking()) {
            this.gestorUbicacion.stopTracking();
        }
        if (this.controladorBluetooth != null) {
            this.controladorBluetooth.destroy();
        }
        if (this.sonidoTrabajador != null) {
            this.sonidoTrabajador.release();
        }
        if (this.sonidoRegistro != null) {
            this.sonidoRegistro.release();
        }
        if (this.pantallaSalida != null) {
            this.pantallaSalida.shutdown();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a scale connected or chosen, back asks first and the superclass handler is skipped.
        // Confirming finishes the activity and closes the scale link 3000 ms later.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (this.dispositivoConectado || this.hayCambios) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // Configurar el título y mensaje del diálogo
                    builder.setTitle(this.getResources().getString(R.string.title_importante));
                    builder.setMessage(this.getResources().getString(R.string.balanza_activa_192));
                    // Configurar el botón positivo (Sí)
                    builder.setPositiveButton(this.getResources().getString(R.string.action_encendido), (dialog, id) -> {
                        if (this.dispositivoConectado) {
                            new Handler().postDelayed(() -> this.controladorBluetooth.destroy(), 3000);
                        }
                        this.finish();
                    });

                    // Configurar el botón negativo (No)
                    builder.setNegativeButton(this.getResources().getString(R.string.title_menu_config), (dialog, id) -> dialog.cancel());
                    // Mostrar el diálogo
                    builder.create().show();
                    return false;
                }
                break;
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * NFC dispatch delivers tags here as new intents. NfcTagHandler, built with this activity,
     * reads them and reports to onTagData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.lectorNfc.onNewIntent(intent);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent goForm2;
        // The up button mirrors the back-key confirmation but leaves through onBackPressed.
        // action_registers opens the log list with rut 0, and passes the hour and row flags as 1
        // or 0.
        switch (item.getItemId()) {
            case R.id.action_balanza_otra_cantidad:
                this.gestorDatos.showJobSelector(this.baseDatos, this.fechaInicio, this.usuario, this.nombreCampo, this.codigoTipo, WorkMode.Balanza_Otra_Cantidad, "no");
                break;
            case R.id.action_registers:
                goForm2 = new Intent(this, ListaLogs.class);
                goForm2.putExtra("fecha", this.fechaInicio);
                goForm2.putExtra("user", this.usuario);
                goForm2.putExtra("campo", this.nombreCampo);
                goForm2.putExtra("rut", "0");
                goForm2.putExtra("usaHora", this.usaHora ? 1 : 0);
                goForm2.putExtra("usaHilera", this.usaHilera ? 1 : 0);
                goForm2.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                this.startActivity(goForm2);
                break;
            case R.id.action_agregar_trabajador:
                goForm2 = new Intent(this, ListaDeTrabajadores.class);
                goForm2.putExtra("user", this.usuario);
                goForm2.putExtra("campo", this.nombreCampo);
                goForm2.putExtra("fundo", this.nombreFundo);
                goForm2.putExtra("pass", "");
                goForm2.putExtra("tipo", "T");
                goForm2.putExtra("opc", 2);
                goForm2.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                // Launched through lanzadorLista so that the chosen worker comes back to
                // procesarResultado.
                this.lanzadorLista.launch(goForm2);

                break;
            case R.id.modo_automatico:
                this.alternarModoAutomatico();
                break;
            case R.id.action_nfc:
                goForm2 = new Intent(this.getApplicationContext(), Nfc_interno.class);
                goForm2.putExtra("user", this.usuario);
                goForm2.putExtra("campo", this.nombreCampo);
                goForm2.putExtra("fundo", this.nombreFundo);
                goForm2.putExtra("pass", "");
                goForm2.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                this.startActivity(goForm2);
                break;
            case R.id.action_change:
                // Asks before closing the session through cerrarJornada.
                this.mostrarDialogoOpciones();
                break;
            case android.R.id.home:
                if (this.dispositivoConectado || this.hayCambios) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    // Configurar el título y mensaje del diálogo
                    builder.setTitle(this.getResources().getString(R.string.title_importante));
                    builder.setMessage(this.getResources().getString(R.string.balanza_activa_192));

                    // Configurar el botón positivo (Sí)
                    builder.setPositiveButton(this.getResources().getString(R.string.action_encendido), (dialog, id) -> {
                        if (this.dispositivoConectado) {
                            new Handler().postDelayed(() -> this.controladorBluetooth.destroy(), 3000);
                        }

                        this.onBackPressed();
                    });

                    // Configurar el botón negativo (No)
                    builder.setNegativeButton(this.getResources().getString(R.string.title_menu_config), (dialog, id) -> {
                        // Cerrar el diálogo si se presiona "No"
                        dialog.cancel();
                    });
                    // Mostrar el diálogo
                    this.dialogoSalida = builder.create();
                    this.dialogoSalida.show();
                } else {
                    this.onBackPressed();
                }

                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {

        super.onPause();
        // Pairs with enabling dispatch in onResume, so tags reach this screen only while it is in
        // the foreground.
        this.lectorNfc.disableNfcDispatch();

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the tracking that onStop stopped, when GPS control is on.
        if (this.estadoUbicacion.isControlGps()) {
            if (!this.gestorUbicacion.isTracking()) {
                this.gestorUbicacion.startTracking();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rescans on every return while no scale is connected, which also retries after the
        // Bluetooth enable prompt.
        if (!this.dispositivoConectado) {
            this.buscarDispositivos();
        }
        this.lectorNfc.enableNfcDispatch();

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops tracking while the screen is hidden. It also dismisses any open dialogs so they
        // are not left attached to a stopped activity.
        if (this.estadoUbicacion.isControlGps()) {
            if (this.gestorUbicacion.isTracking()) {
                this.gestorUbicacion.stopTracking();
            }

        }
        if (this.dialogoSelector != null) {
            this.dialogoSelector.dismiss();
        }

        if (this.dialogoSalida != null) {
            this.dialogoSalida.dismiss();
        }
    }


}
