/*
 * Runs a weighing screen that ties a Bluetooth scale reading to a worker chosen by camera scan or
 * from the worker list, and stores the result in local SQLite tables. Scale messages reach
 * handlerBalanza, which updates textoPeso. A detection looks up the worker, sets trabajadorActual
 * and stops the camera. guardar then checks the reading and either adds it to the worker's
 * existing trabajadores_en_labor row or inserts one, appending a log_app row each time, and
 * restarts the camera for the next worker. When tracking is enabled, GPS points are logged through
 * ControlRastreo as the device moves and when the job is closed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.bluetooth.BluetoothController;
import app.bluetooth.BluetoothController.DeviceInfo;
import app.data.ClockTime;
import app.data.LaborEntry;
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
import app.nfc.WeightParser;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.NHileras;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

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
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own callback target. The barcode detector calls receiveDetections, the surface
 * holder starts the camera, GpsHelper reports fixes to onLocationChanged, and WorkerUtils calls
 * onJobSelected after a job change and onTimeSelected after the time picker. All of them read and
 * write the same fields: trabajadorActual, fechaInicio and the text views. Detector work is
 * therefore posted to the main thread before it touches them.
 */
public class BalanzaQR extends AppCompatActivity implements WorkerUtils.JobListener, SurfaceHolder.Callback, Detector.Processor<Barcode>,
        GpsHelper.LocationListener2, WorkerUtils.TimeListener {

    private TextView textoCuartel, textoFecha, textoLabor, textoEstado, textoContador, textoRut, textoPeso, textoTotal, textoTipoCalculo;
    private TextView textoAcumulado, textoValorTrato, textoReferencia1, textoReferencia2, textoReferencia3, textoReferencia4, textoReferencia5;
    private TextView textoCupo1, textoCupo2, textoCupo3, textoCupo4, textoCupo5;

    LinearLayout layoutFila1, layoutFila2, layoutFila3, layoutFila4, layoutFila5, layoutPanelCupo;

    AppDatabaseHelper databaseHelper;
    /**
     * Writable database opened once in onCreate and shared by every query, update and insert
     * below. Several methods check it for null before use and then skip their work.
     */
    SQLiteDatabase database;
    ImageView imagenEstadoBalanza;
    ImageView imagenBotonPesaje;
    ImageView imagenModulo;
    BluetoothController bluetoothController;
    WorkerUtils workerUtils;
    /**
     * Created in onCreate on the main thread, so BluetoothController messages are handled there.
     * Each msg.what code is handled in the switch built in onCreate.
     */
    Handler handlerBalanza;
    private ArrayAdapter adaptadorDispositivos;
    /**
     * Discovered devices, in discovery order and deduplicated by address. The list runs one entry
     * behind the spinner adapter, whose slot 0 holds the placeholder text, so spinner position p
     * maps to listaDispositivos.get(p - 1).
     */
    private final ArrayList<DeviceInfo> listaDispositivos = new ArrayList<>();
    private Spinner selectorBalanza;
    /**
     * Index of the numeric field inside a scale frame. While it is 0, each incoming frame is only
     * searched for that field. Weights are parsed only from frames that arrive after a non-zero
     * index has been found.
     */
    int indicePeso = 0;
    /**
     * Worker selected for weighing. existeTrabajador replaces it on each lookup. After a save its
     * rut is set to empty, and guardar treats an empty rut as no selection.
     */
    private LaborEntry trabajadorActual;
    private boolean dispositivoListo = false;
    /**
     * True from message 103 until a disconnect: message 104, 106 or 107, or a matching ACL
     * broadcast. It controls whether back and home ask for confirmation, whether onResume rescans,
     * and whether cerrarRegistro destroys the controller.
     */
    private boolean balanzaConectada = false;
    /**
     * Set when the user picks a scale or taps the reconnect icon, and never cleared on this
     * screen. Together with balanzaConectada it makes back and home ask for confirmation.
     */
    Boolean seleccionManual = false;
    int intentosDesconexion = 0;
    /**
     * Rate table from getJobRates, replaced on every job load. When index 10 equals 1, prices come
     * from computeTotalValue. Indexes 0 to 4 fill the cupo column and 5 to 9 the matching
     * reference column of the five panel rows.
     */
    double[] parametrosBalanza = new double[11];
    /**
     * A value of 1 selects harvest wording, WorkType.Cosecha and menu code C. Any other value
     * selects labor wording, WorkType.Labores and code T. It is read from the intent, where a
     * missing extra in a present bundle reads as 0.
     */
    int tipoModulo = 1;
    int tipoTope = 1;
    /**
     * First and second values from loadTimeConfig. Both are passed to computeCountdown to decide
     * whether a worker scanned again is still inside the waiting window.
     */
    int acumuladoInicial = 0;
    int acumuladoSecundario = 0;
    /**
     * codigoQr holds the second ;-separated part of the last two-part scan and goes into every
     * log_app row until the next such scan. horaRegistro and ultimaHora fill hora_inicio and
     * hora_termino, and are set only on the usaHora paths.
     */
    String codigoQr = "", fechaInicio, campo, usuario, fundo, horaRegistro = "", ultimaHora = "";
    /**
     * Last weight string displayed. A frame whose parsed value equals it is skipped, so textoPeso
     * and its color change only when the reading changes.
     */
    String ultimoPesoMostrado = "0";
    /**
     * Spinner position of the chosen scale, kept so the reconnect icon can retry the same entry.
     * Position 0 is the placeholder and never connects.
     */
    private Integer posicionSeleccionada = 0;
    /**
     * Scale configuration loaded in onCreate for this campo and usuario. It is handed to
     * WeightParser and to every connect call.
     */
    Slot configLabor;
    WeightParser weightParser;
    GpsHelper gpsHelper;

    /**
     * When either coordinate is zero, onLocationChanged treats the next fix as the first.
     * cantidadMaxima is the weight limit from the intent, shown in the out-of-range message.
     */
    double latitudActual, longitudActual, distanciaMetros = 0, cantidadMaxima;
    /**
     * The default instance is used in onCreate to read the user's tracking options. It is replaced
     * by a job-specific instance in onCreate and onJobSelected when GPS control is on.
     */
    ControlRastreo controlRastreo = new ControlRastreo();
    TrackerOptions opcionesRastreo = new TrackerOptions();
    /**
     * Time window for the next location-change point. It starts with zero fields and inactive, and
     * siguienteIngreso replaces it after each logged move.
     */
    ClockTime ventanaTiempo = new ClockTime(0, 0, "", false);

    /**
     * usaHora sends first saves through the time picker and fills the hour columns. ocultarTotal
     * stops every later write to textoTotal. usaHilera shows the row picker and makes guardar
     * require validateHilera.
     */
    boolean usaHora = false, ocultarTotal = false, usaHilera = false;
    /**
     * Written to tipo_trato_trabajador of each new trabajadores_en_labor row. It defaults to 1
     * when the intent lacks a trato extra.
     */
    int tratoTrabajador = 1;

    MenuItem menu_configurar;
    /**
     * Created only when the intent carried extras. It plays after each save made in guardar and is
     * released in onDestroy.
     */
    MediaPlayer sonidoExito;
    NHileras hileras;
    /**
     * C or T, set when the menu is built. It is passed to hasMultipleJobs and showJobSelector.
     */
    String codigoModulo;

    //camara
    private SurfaceView vistaCamara;
    /**
     * Built in onCreate with the detector attached. receiveDetections stops it on a detection, so
     * save, cancel and a picked time each start it again to scan the next worker. onPause stops
     * it; onResume or surfaceCreated start it.
     */
    private CameraSource cameraSource;
    TextToSpeechManager ttsManager;
    /**
     * Flipped by the menu_bt item. The same flag is passed as the second argument of every
     * ttsManager.speak call, so the menu icon and speech share this state.
     */
    boolean iconoAlterno = false;

    /**
     * Swaps between the two Bluetooth icons and flips iconoAlterno. It relies on menu_configurar,
     * which onCreateOptionsMenu assigns when it builds the menu.
     */
    private void toggleIcon() {
        if (iconoAlterno) {
            iconoAlterno = false;
            menu_configurar.setIcon(R.drawable.ic_connect_bluetooth);
        } else {
            iconoAlterno = true;
            menu_configurar.setIcon(R.drawable.ic_disconnect_bluetooth);
        }
    }

    /**
     * Creates a new player for each beep and releases it in its completion listener, so
     * overlapping beeps each have their own player. When create returns null, nothing plays.
     */
    private void reproducirBeep() {
        MediaPlayer beep = MediaPlayer.create(this, R.raw.beep);
        if (beep != null) {
            beep.setOnCompletionListener(MediaPlayer::release);
            beep.start();
        }
    }

    /**
     * Resets both device lists so adapter slot 0 is the placeholder again. A scan starts only if
     * the adapter exists, is enabled and, on Android 12 and later, BLUETOOTH_CONNECT is granted;
     * devices it finds come back as message 100. Without the permission it returns with only the
     * placeholder listed. A disabled adapter opens the enable dialog, and no adapter gives a
     * toast.
     */
    private void iniciarBusquedaBluetooth() {
        adaptadorDispositivos.clear();
        listaDispositivos.clear();
        adaptadorDispositivos.add(getResources().getString(R.string.texto_seleccione));

        var adaptador = BluetoothAdapter.getDefaultAdapter();
        if (adaptador != null) {
            if (adaptador.isEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                bluetoothController.startScan(10000, true);
            } else {
                mostrarDialogoBluetooth();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dispositivo_no_soporta_bluetooth), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Accept sends the system request to enable Bluetooth, but on Android 12 and later it does
     * nothing without BLUETOOTH_CONNECT. The negative button closes this screen.
     */
    private void mostrarDialogoBluetooth() {
        new android.app.AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(getResources().getString(R.string.titulo_bt)).setMessage(getResources().getString(R.string.mensaje_bt)).setPositiveButton(getResources().getString(R.string.aceptar), (dialog, which) -> {
            var habilitarBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            startActivity(habilitarBtIntent);
        }).setNegativeButton(getResources().getString(R.string.texto_no), (dialog, which) -> finish()).show();
    }

    /**
     * Called by WorkerUtils after the user switches job. It rebinds fechaInicio, which keys every
     * later query and insert. It then reloads the price and the rate table, and rebuilds
     * ControlRastreo for the new job when GPS control is on. The row picker is shown and reloaded
     * only when the job's orden is 1.
     */
    @Override
    public void onJobSelected(RegistroRecord registro) {
        textoFecha.setText(registro.getFecha());
        textoCuartel.setText(registro.getCuartel());
        textoLabor.setText(registro.getLabor());
        fechaInicio = registro.getFecha();
        usaHora = registro.getUsaHora() == 1;
        actualizarValorTrato();
        parametrosBalanza = new WorkerUtils().getJobRates(fechaInicio, campo, this);
        if (opcionesRastreo.isControlGps()) {
            controlRastreo = new ControlRastreo(tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores, fechaInicio, opcionesRastreo.getTimeGpsOption(), opcionesRastreo.getGpsTime(), this);
        }
        usaHilera = registro.getOrden() == 1;
        hileras.setVisibility(!usaHilera ? View.GONE : View.VISIBLE);
        if (usaHilera) {
            hileras.loadHileras(registro.getFecha(), database);
        }
    }

    /**
     * Runs on the detector's thread, so all handling is posted to the UI thread through
     * textoEstado. Only the first detected item is read. Its raw value takes one of three forms: a
     * ;-separated value (worker id, then card code), a value with RUN= whose capture goes through
     * formatRut, or the whole raw value used as the id.
     */
    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        var codigo = detections.getDetectedItems();
        if (codigo.size() != 0) {
            textoEstado.post(() -> {
                // Stops further scanning while this worker is pending. The camera starts again
                // after a save, a cancel or a picked time.
                cameraSource.stop();
                // Captures the run of digits, dashes and K after RUN=. For example, a raw value
                // containing RUN=12345678-K&x yields 12345678-K.
                Pattern regex = Pattern.compile("RUN=((?:\\d|\\-|K)+)");
                Matcher matcher = regex.matcher(codigo.valueAt(0).rawValue);

                // The semicolon form is tested first, so a value with both a semicolon and RUN=
                // takes this branch. Only the first two parts are used: for a;b;c the id is a and
                // the card code is b.
                if (codigo.valueAt(0).rawValue.split(";").length > 1) {
                    String[] aux = codigo.valueAt(0).rawValue.split(";");
                    codigoQr = aux[1];
                    // Processing continues only when this returns true. Otherwise a toast is shown
                    // and no selection changes.
                    boolean ingreso = workerUtils.isWorkerQrDuplicate(codigoQr, aux[0], database);
                    if (ingreso) {
                        // An active countdown means this worker was read too recently. The scan is
                        // refused and the remaining time is shown instead.
                        var remanente = workerUtils.computeCountdown(aux[0], fechaInicio, database, acumuladoInicial, acumuladoSecundario);
                        if (!remanente.isActive()) {
                            // existeTrabajador also replaces trabajadorActual with the found
                            // worker or an empty entry, so toString below reflects this lookup.
                            if (existeTrabajador(aux[0])) {
                                textoEstado.setText(aux[0]);
                                textoRut.setText(trabajadorActual.toString());
                                ttsManager.speak(textoRut.getText().toString(), iconoAlterno);
                                // Index 0 of the totals goes to the accumulated field. Index 1
                                // goes to the total, which is left untouched when totals are
                                // hidden.
                                String[] acumulado = workerUtils.getWorkerTotals(aux[0], database, tipoModulo);
                                textoAcumulado.setText(acumulado[0]);
                                if (!ocultarTotal) {
                                    textoTotal.setText(acumulado[1]);
                                }
                                reproducirBeep();

                            } else {
                                textoRut.setText(getResources().getString(R.string.texto_trabajador_no_encontrado));
                                textoEstado.setText(aux[0]);
                                mostrarTrabajadorNoEncontrado();
                            }
                        } else {
                            workerUtils.showToast("ya ingreso tarjeta. Falta " + remanente.toString() + " volver intentar.", 3, BalanzaQR.this);
                        }
                    } else {
                        workerUtils.showToast("Código QR ya fue ingresado. Volver intentar otro código QR", 1, BalanzaQR.this);
                    }
                } else if (matcher.find()) {
                    String rut = matcher.group(1);
                    if (rut != null) {
                        // The countdown, lookup and totals all use the formatted rut, not the raw
                        // capture.
                        String val = workerUtils.formatRut(rut);
                        var remanente = workerUtils.computeCountdown(val, fechaInicio, database, acumuladoInicial, acumuladoSecundario);
                        if (!remanente.isActive()) {
                            if (existeTrabajador(val)) {
                                textoEstado.setText(val);
                                textoRut.setText(trabajadorActual.toString());
                                ttsManager.speak(textoRut.getText().toString(), iconoAlterno);
                                String[] acumulado = workerUtils.getWorkerTotals(val, database, 1);
                                textoAcumulado.setText(acumulado[0]);
                                if (!ocultarTotal) {
                                    textoTotal.setText(acumulado[1]);
                                }
                                reproducirBeep();

                            } else {
                                textoRut.setText(getResources().getString(R.string.texto_trabajador_no_encontrado));
                                textoEstado.setText(val);
                                mostrarTrabajadorNoEncontrado();
                            }
                        } else {
                            workerUtils.showToast("ya ingreso tarjeta. Falta " + remanente.toString() + " volver intentar.", 3, BalanzaQR.this);
                        }
                    }
                } else {
                    // Fallback: the whole raw value is the worker id, and no card-code duplicate
                    // check is made.
                    var remanente = workerUtils.computeCountdown(codigo.valueAt(0).rawValue, fechaInicio, database, acumuladoInicial, acumuladoSecundario);
                    if (!remanente.isActive()) {
                        if (existeTrabajador(codigo.valueAt(0).rawValue)) {
                            textoEstado.setText(codigo.valueAt(0).rawValue);
                            textoRut.setText(trabajadorActual.toString());
                            ttsManager.speak(textoRut.getText().toString(), iconoAlterno);
                            String[] acumulado = workerUtils.getWorkerTotals(codigo.valueAt(0).rawValue, database, 1);
                            textoAcumulado.setText(acumulado[0]);
                            if (!ocultarTotal) {
                                textoTotal.setText(acumulado[1]);
                            }
                            reproducirBeep();

                        } else {
                            textoRut.setText(getResources().getString(R.string.texto_trabajador_no_encontrado));
                            textoEstado.setText(codigo.valueAt(0).rawValue);
                            mostrarTrabajadorNoEncontrado();
                        }
                    } else {
                        workerUtils.showToast("ya ingreso tarjeta. Falta " + remanente.toString() + " volver intentar.", 3, BalanzaQR.this);
                    }
                }
            });
        }
    }

    /**
     * Receives the worker picked in ListaDeTrabajadores, opened from the menu_opcion item, under
     * the valor2 extra. It is registered as a field so it exists before the activity starts, as
     * registerForActivityResult requires. A cancelled result or missing extras change nothing.
     */
    ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            var data = result.getData();
            if (data != null) {
                var valores = data.getExtras();
                if (valores != null) { // recibir Datos
                    // requireNonNull throws if valor2 is absent from a present extras bundle. When
                    // the rut isn't found, trabajadorActual is left as the empty entry set by
                    // existeTrabajador.
                    if (existeTrabajador(Objects.requireNonNull(valores.getString("valor2")))) {
                        textoEstado.setText(valores.getString("valor2"));
                        textoRut.setText(trabajadorActual.toString());
                        if (trabajadorActual != null) {
                            textoEstado.setText(trabajadorActual.getRut());
                            textoRut.setText(trabajadorActual.toString());
                            ttsManager.speak(textoRut.getText().toString(), iconoAlterno);
                        }

                        // Totals are read with tipoModulo, and the total field is skipped when
                        // hidden.
                        String[] acumulado = workerUtils.getWorkerTotals(Objects.requireNonNull(trabajadorActual).getRut(), database, tipoModulo);
                        textoAcumulado.setText(acumulado[0]);
                        if (!ocultarTotal) {
                            textoTotal.setText(acumulado[1]);
                        }
                    } else {
                        textoEstado.setText(getResources().getString(R.string.texto_trabajador_no_encontrado));
                        mostrarTrabajadorNoEncontrado();
                    }
                }
            }
        }
    });

    /**
     * Click handler that drops the current selection without saving. It resets the labels and
     * blanks the worker's name and rut, so guardar will ask for a worker. It then restarts the
     * camera stopped by the last detection if CAMERA is granted; a start failure is only printed.
     */
    public void CancelarTreabajador(View view) {
        textoEstado.setText(getResources().getString(R.string.labor_select_worker));
        textoRut.setText("");
        if (!ocultarTotal) {
            textoTotal.setText("0");
        }
        textoAcumulado.setText("0");
        if (trabajadorActual != null) {
            trabajadorActual.setNombre("");
            trabajadorActual.setRut("");
        }
        try {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if(cameraSource!=null){
                    cameraSource.start(vistaCamara.getHolder());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the running total of a worker who already has a row for this job. rendimiento is
     * the new cumulative amount, and total is its value: computeTotalValue when
     * parametrosBalanza[10] is 1, otherwise amount times the price in textoValorTrato. For
     * example, 12.5 stored plus a reading of 3 gives 15.5, and at price 200 the row gets
     * rendimiento and cant1 of 15.5 and valor_dia and precio1 of 3100.
     */
    public void registrarRendimiento(String rut, double rendimiento) {
        double total;
        // With hours on, hora_inicio comes from the worker's last end time and hora_termino from
        // the current time. Both go only into the log row.
        if(usaHora){
            horaRegistro = workerUtils.lastEndTime(rut ,fechaInicio);
            ultimaHora = workerUtils.currentDateTime();
        }
        String precio = textoValorTrato.getText().toString();
        // A non-numeric price throws before any write. A non-numeric textoPeso throws after the
        // four updates but before the log insert. Both show the invalid-number toast.
        try {
            double value_trato = Double.parseDouble(precio);

            if (parametrosBalanza[10] == 1) {
                WorkerUtils workerUtils = new WorkerUtils();
                total = workerUtils.computeTotalValue(rendimiento, parametrosBalanza);
            } else {
                total = rendimiento * value_trato;
            }

            if (database != null) {
                // Uses the same four keys as yaRegistrado and obtenerRendimiento, so the updates
                // target the row those methods found.
                String[] filtro = {String.valueOf(rut), String.valueOf(fechaInicio), String.valueOf(campo), String.valueOf(usuario)};
                @SuppressLint("DefaultLocale") String
                        sql = "UPDATE trabajadores_en_labor SET rendimiento = " + rendimiento + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sql, filtro);

                sql = "UPDATE trabajadores_en_labor SET valor_dia=" + total + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sql, filtro);

                sql = "UPDATE trabajadores_en_labor SET cant1=" + rendimiento + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sql, filtro);

                sql = "UPDATE trabajadores_en_labor SET precio1 = " + total + " where trabajador=? and fecha_hora=? and campo=? and user=?";
                database.execSQL(sql, filtro);

                // The log row records this weighing alone, not the cumulative total: the current
                // textoPeso reading, priced the same way. Continuing the example, the log gets 3
                // and 600.
                double pesoActual = Double.parseDouble(textoPeso.getText().toString());
                double valorPesaje = parametrosBalanza[10] == 1 ? new WorkerUtils().computeTotalValue(pesoActual, parametrosBalanza) : pesoActual * value_trato;
                // bandeja is written as 0 and jornada as 1. hilera comes from the row picker text,
                // which guardar clears only after this call returns.
                sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,bandeja,codigo_qr,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," + textoPeso.getText().toString() + "," + valorPesaje + "," + textoPeso.getText().toString() + "," + valorPesaje + " ,?,?,?,'1' ,?,?,0,?,?,?,'1',?, ?)";
                database.execSQL(sql, new Object[]{String.valueOf(rut), String.valueOf(fechaInicio), String.valueOf(usuario), String.valueOf(campo), String.valueOf(new WorkerUtils().currentDate()), String.valueOf(new WorkerUtils().currentTimeMillis()), String.valueOf(codigoQr), String.valueOf(horaRegistro), String.valueOf(ultimaHora), String.valueOf(hileras.getText()), precio});
                workerUtils.showTwoLineMessage(rut, textoRut.getText().toString());
            }
        } catch (NumberFormatException e) {
            workerUtils.showToast(getResources().getString(R.string.dato_numerico_invalido), 1, this);
        }
    }

    /**
     * Ends the job. It disconnects the scale if connected, and sets activo to 0 on every active
     * trabajos_agriclas row, not only this job's. When GPS control is on it logs a close point at
     * the last stored position, then finishes.
     */
    public void cerrarRegistro() {
        if (balanzaConectada) {
            bluetoothController.destroy();
        }

        database.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        if (opcionesRastreo.isControlGps()) {
            controlRastreo.registrarPunto(new LatLng(latitudActual, longitudActual), workerUtils.currentTime(), workerUtils.currentDate(), AccionRegistro.CerrarRegistro.getCode(), this, true);
        }
        finish();
    }

    /**
     * Confirmation dialog built from a custom layout, with harvest or labor wording chosen by
     * tipoModulo. Yes runs cerrarRegistro, which finishes the activity, and then cancels the
     * dialog. No only cancels it.
     */
    public void mostrarDialogoCierre() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View viewInflated = getLayoutInflater().inflate(R.layout.fragment_popup_closureoption, null);
        TextView textoDescripcion = viewInflated.findViewById(R.id.textCierre);
        Button botonSi = viewInflated.findViewById(R.id.btnOtro);
        if (tipoModulo == 1) {
            textoDescripcion.setText(getResources().getString(R.string.desea_finalizar_cosecha));
        } else {
            textoDescripcion.setText(getResources().getString(R.string.desea_finalizar_labor));
        }
        Button botonNo = viewInflated.findViewById(R.id.btnCancelar);
        builder.setView(viewInflated);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        botonNo.setOnClickListener(view -> {
            dialog.cancel();
        });
        botonSi.setOnClickListener(view -> {
            cerrarRegistro();
            dialog.cancel();
        });
    }

    /**
     * Checks only ACCESS_FINE_LOCATION; nothing here requests it.
     */
    public boolean tienePermisoUbicacion() {
        return checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Looks up the worker by rut within the current campo. Besides returning a boolean, it sets
     * trabajadorActual to the found name parts, or to an all-empty entry when no row matches. A
     * blank rut or a null database returns false and leaves trabajadorActual as it was.
     */
    public boolean existeTrabajador(String rut) {
        boolean retorno = false;

        if (rut.trim().length() > 0) {
            if (database != null) {
                String sql = "select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?";
                Cursor cursor = database.rawQuery(sql, new String[]{rut, String.valueOf(campo)});

                if (cursor.moveToFirst()) {
                    retorno = true;
                    trabajadorActual = new LaborEntry(null, rut, cursor.getString(0), cursor.getString(1), cursor.getString(2), "0", "0");
                } else {
                    trabajadorActual = new LaborEntry(null, "", "", "", "", "0", "0");
                }
                cursor.close();
            }
        }
        return retorno;
    }

    /**
     * True when this worker already has a trabajadores_en_labor row for the current job date,
     * campo and user. guardar uses it to choose between topping up that row and inserting a new
     * one. It returns false when there is no database.
     */
    public boolean yaRegistrado(String rut) {
        if (database != null) {
            String sql = "select trabajador,fecha_hora from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ";
            Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(rut), String.valueOf(fechaInicio), String.valueOf(campo), String.valueOf(usuario)});
            boolean ret = cursor.moveToFirst();
            cursor.close();
            return ret;
        }
        return false;
    }

    /**
     * Price for the current job date and campo, taken from the first matching row. It stays 0 when
     * there is no database or no match.
     */
    public String obtenerValorTrato() {
        String retorno = "0";
        if (database != null) {
            String sql = "select valor_trato from trabajos_agriclas where fecha_hora=? and campo=?";
            Cursor c = database.rawQuery(sql, new String[]{String.valueOf(fechaInicio), String.valueOf(campo)});
            if (c.moveToFirst()) {
                retorno = c.getString(0);
            }
            c.close();
        }
        return retorno;
    }

    /**
     * The shown text is later parsed as the unit price by registrarTrabajador and
     * registrarRendimiento.
     */
    public void actualizarValorTrato() {
        String valor_trato = obtenerValorTrato();
        textoValorTrato.setText(valor_trato);
    }

    public void mostrarTrabajadorNoEncontrado() {
        workerUtils.showToast(getResources().getString(R.string.trabajador_no_encontrado), 1, this);
    }

    /**
     * First save for a worker in this job. It inserts the trabajadores_en_labor row that
     * registrarRendimiento later updates, with cant2 to precio3 set to zero, then a matching
     * log_app row. The value is computed as in registrarRendimiento: a reading of 8 at price 150
     * stores 8 and 1200. The main row is keyed by fecha and the log row by fechaInicio; both
     * callers pass fechaInicio.
     */
    public void registrarTrabajador(String peso, String rut, String fecha) {
        double valorTotal;
        // Only ultimaHora is refreshed here. On the time-picker path, horaRegistro holds the value
        // set by onTimeSelected just before.
        if(usaHora) {
            ultimaHora = workerUtils.currentDateTime();
        }
        String varor_trato_string = textoValorTrato.getText().toString();
        try {
            double valor_trato = Double.parseDouble(varor_trato_string);
            // peso is parsed only to compute the value; the SQL embeds the original string. A
            // non-numeric price or weight stops before any insert and shows the invalid-number
            // toast.
            double cantidad = Double.parseDouble(peso);

            if (parametrosBalanza[10] == 1) {
                WorkerUtils workerUtils = new WorkerUtils();
                valorTotal = workerUtils.computeTotalValue(cantidad, parametrosBalanza);
            } else {
                valorTotal = cantidad * valor_trato;
            }
            if (database != null) {
                // tipo_trato_trabajador takes tratoTrabajador, and valor_trato takes the price
                // text as displayed.
                @SuppressLint("DefaultLocale") String sql = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,tipo_trato_trabajador, valor_trato)values(" + "?," + peso + "," + valorTotal + "," + peso + "," + valorTotal + ", 0 , 0 , 0 , 0 ,?" + ",?,?,'1'," + tratoTrabajador + ", ?)";
                database.execSQL(sql, new Object[]{String.valueOf(rut), String.valueOf(fecha), String.valueOf(usuario), String.valueOf(campo), varor_trato_string});

                sql = "INSERT INTO log_app(trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,fecha,hora,bandeja,codigo_qr,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," + peso + "," + valorTotal + "," + peso + "," + valorTotal + ", ?,?,?,'1',?,?,0,?,?,?,'1',?, ?)";
                database.execSQL(sql, new Object[]{String.valueOf(rut), String.valueOf(fechaInicio), String.valueOf(usuario), String.valueOf(campo), String.valueOf(new WorkerUtils().currentDate()), String.valueOf(new WorkerUtils().currentTimeMillis()), String.valueOf(codigoQr), String.valueOf(horaRegistro), String.valueOf(ultimaHora), String.valueOf(hileras.getText()), varor_trato_string});
                workerUtils.showTwoLineMessage(rut, textoRut.getText().toString());
            }
        } catch (NumberFormatException e) {
            workerUtils.showToast(getResources().getString(R.string.dato_numerico_invalido), 1, this);
        }
    }

    /**
     * Returns the stored cumulative amount as text. With no row or no database it returns 0.0, the
     * text form of a zero double.
     */
    public String obtenerRendimiento(String rut) {
        double retorno = 0;
        if (database != null) {
            String sql = "select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ";
            Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(rut), String.valueOf(fechaInicio), String.valueOf(campo), String.valueOf(usuario)});
            if (cursor.moveToFirst()) {
                retorno = cursor.getDouble(0);
            }
            cursor.close();
        }
        return String.valueOf(retorno);
    }

    /**
     * Restores the prompt asking for a worker after each save.
     */
    public void limpiarCampoCodigo() {
        textoEstado.setText(getResources().getString(R.string.labor_select_worker));
    }

    /**
     * Logs a point when the device has moved at least opcionesRastreo.getDistance() from the
     * stored point and the window in ventanaTiempo is no longer active. The stored point changes
     * only when a point is logged, so distance is measured from the last logged position, not the
     * last fix. When either coordinate is zero the fix is simply stored, and a start point is
     * logged only if existeRegistroInicio returns true.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (latitudActual != 0 && longitudActual != 0) {
            LatLng origin = new LatLng(latitudActual, longitudActual);
            LatLng desti = new LatLng(location.getLatitude(), location.getLongitude());
            distanciaMetros = DistanciaUtil.distanceBetween(origin, desti);
            if (distanciaMetros >= opcionesRastreo.getDistance()) {
                var remanente = controlRastreo.siguienteIngreso2(ventanaTiempo);
                if (!remanente.isActive()) {
                    latitudActual = location.getLatitude();
                    longitudActual = location.getLongitude();
                    controlRastreo.registrarPunto(new LatLng(latitudActual, longitudActual), new WorkerUtils().currentTime(), new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCode(), this, true);
                    // The next window is computed after the point is written, so it is based on
                    // this move.
                    ventanaTiempo = controlRastreo.siguienteIngreso(this, AccionRegistro.CambioUbicacion);
                }
            }
        } else {
            latitudActual = location.getLatitude();
            longitudActual = location.getLongitude();
            if (controlRastreo.existeRegistroInicio(database)) {
                controlRastreo.registrarPunto(new LatLng(latitudActual, longitudActual), workerUtils.currentTime(), workerUtils.currentDate(), AccionRegistro.NuevoRegistro.getCode(), this, true);
            }
        }
    }

    /**
     * Completes a first save after guardar opened the time picker. horaRegistro becomes the part
     * of fechaInicio before the first underscore, a space, and the picked time: for fechaInicio
     * A_B and hora 08:30 it is A 08:30. It then inserts, refreshes totals, clears the worker and
     * restarts the camera. Unlike guardar it leaves the row picker text and plays no success
     * sound.
     */
    @Override
    public void onTimeSelected(String hora) {
        horaRegistro = fechaInicio.split("_")[0] + " " + hora;
        if (existeTrabajador(trabajadorActual.getRut())) {
            registrarTrabajador(textoPeso.getText().toString(), trabajadorActual.getRut(), fechaInicio);
            String[] acumulado = workerUtils.getWorkerTotals(trabajadorActual.getRut(), database, tipoModulo);
            textoAcumulado.setText(acumulado[0]);
            if (!ocultarTotal) {
                textoTotal.setText(acumulado[1]);
            }

            textoEstado.setText("");
            textoRut.setText("");
            trabajadorActual.setRut("");
            limpiarCampoCodigo();
            // Restarts the scanner stopped by the last detection when CAMERA is granted; a start
            // failure is only printed.
            try {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    if(cameraSource!=null){
                        cameraSource.start(vistaCamara.getHolder());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            workerUtils.showToast(getResources().getString(R.string.trabajador_no_encontrado), 1, this);
        }
    }

    @Override
    public void release() {

    }

    // Guarda el peso leído para el trabajador seleccionado
    public void guardar(View view) {
        // Checks run in order: the reading must be a positive number, within the WeightParser
        // limit, have a valid row when rows are used, and have a selected worker with a non-empty
        // rut. A failed row check adds no message of its own here. The worker counter at the end
        // is refreshed on every path except the early returns.
        if (workerUtils.isPositiveNumber(textoPeso.getText().toString())) {
            if (weightParser.isWithinLimit(Double.parseDouble(textoPeso.getText().toString()))) {
                if (!usaHilera || hileras.validateHilera()) {
                    if (trabajadorActual != null) {
                        if (!trabajadorActual.getRut().equals("")) {
                            // An existing row is topped up. Otherwise a new row is inserted, after
                            // asking for the start time when usaHora is on.
                            if (yaRegistrado(trabajadorActual.getRut())) {
                                double valor = 0;
                                double cantidad = 0;
                                String valor_registrado = textoPeso.getText().toString();
                                // Stored cumulative amount, read back as text. For example, 12.5
                                // stored and 3 on the scale sends 15.5 to registrarRendimiento.
                                String valor_guardado = obtenerRendimiento(trabajadorActual.getRut());

                                try {
                                    valor = Double.parseDouble(valor_guardado);
                                    cantidad = Double.parseDouble(valor_registrado);
                                } catch (NumberFormatException ignored) {
                                    return;
                                }

                                registrarRendimiento(trabajadorActual.getRut(), valor + cantidad);
                                String[] acumulado = workerUtils.getWorkerTotals(trabajadorActual.getRut(), database, tipoModulo);
                                textoAcumulado.setText(acumulado[0]);

                                if (!ocultarTotal) {
                                    textoTotal.setText(acumulado[1]);
                                }

                                // Clearing the rut makes the next guardar ask for a worker until a
                                // scan or list pick sets one. The row picker text is cleared too.
                                textoEstado.setText("");
                                textoRut.setText("");
                                trabajadorActual.setRut("");
                                hileras.setText("");
                                limpiarCampoCodigo();
                                sonidoExito.start();
                                // Restarts the scanner stopped by the last detection. Without
                                // CAMERA permission the method returns before the counter refresh.
                                try {
                                    if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                        if(cameraSource!=null){
                                            cameraSource.start(vistaCamara.getHolder());
                                        }
                                    } else {
                                        return;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (usaHora) {
                                    // Nothing is saved here; onTimeSelected does the insert once a
                                    // time is chosen.
                                    workerUtils.showTimePicker(fechaInicio);
                                } else {
                                    // Repeats the lookup, which also refreshes trabajadorActual,
                                    // before inserting the first row.
                                    if (existeTrabajador(trabajadorActual.getRut())) {
                                        registrarTrabajador(textoPeso.getText().toString(), trabajadorActual.getRut(), fechaInicio);
                                        String[] acumulado = workerUtils.getWorkerTotals(trabajadorActual.getRut(), database, tipoModulo);
                                        textoAcumulado.setText(acumulado[0]);

                                        if (!ocultarTotal) {
                                            textoTotal.setText(acumulado[1]);
                                        }

                                        textoEstado.setText("");
                                        textoRut.setText("");
                                        trabajadorActual.setRut("");
                                        hileras.setText("");
                                        limpiarCampoCodigo();
                                        sonidoExito.start();
                                        try {
                                            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                                if(cameraSource!=null){
                                                    cameraSource.start(vistaCamara.getHolder());
                                                }
                                            } else {
                                                return;
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        workerUtils.showToast(getResources().getString(R.string.trabajador_no_encontrado), 1, this);
                                    }
                                }
                            }
                        } else {
                            workerUtils.showToast(getResources().getString(R.string.labor_select_worker), 2, this);
                        }
                    } else {
                        workerUtils.showToast(getResources().getString(R.string.labor_select_worker), 2, BalanzaQR.this);
                    }
                }
            } else {
                workerUtils.showToast(getResources().getString(R.string.fuera_de_rango) + " " + cantidadMaxima, 1, this);
            }
        } else {
            workerUtils.showToast(getResources().getString(R.string.peso_no_aceptado), 1, this);
        }
        // Refreshes the worker count with module 1 on every path that gets here, including
        // rejected readings.
        textoContador.setText(workerUtils.countWorkers(fechaInicio, BalanzaQR.this, 1, campo));
    }

    // Método principal
    @Override
    protected void onCreate(Bundle bundle) {
        // Builds the screen in dependency order. Locale comes before the layout, and intent extras
        // before the queries that use campo and usuario. configLabor comes before WeightParser,
        // the rate table before the panel rows, and handlerBalanza before the BluetoothController
        // that posts to it. Tracking options are read before GPS starts. Scanning for scales
        // starts later, in onResume.
        super.onCreate(bundle);
        var localeHelper = new LocaleHelper();
        localeHelper.applyLocale(this);
        setContentView(R.layout.activity_balanza_qr);

        textoRut = findViewById(R.id.textViewRut);
        textoFecha = findViewById(R.id.textViewFecha);
        textoCuartel = findViewById(R.id.textCuartel);
        textoLabor = findViewById(R.id.textViewLabor);
        textoTotal = findViewById(R.id.textTotal);
        hileras = findViewById(R.id.nhileras);

        // Created before the extras are read because the hour and totals logic calls it
        // throughout.
        workerUtils = new WorkerUtils(this, true);

        // Without extras, usuario, campo and fechaInicio stay null, tipoModulo stays 1, and
        // sonidoExito is never created.
        Bundle valores = getIntent().getExtras();
        if (valores != null) { // recibir Datos
            usuario = valores.getString("user");
            campo = valores.getString("campo");
            fechaInicio = valores.getString("fecha_inicio");
            tipoModulo = valores.getInt("tipoModulo");

            textoFecha.setText(valores.getString("fecha_inicio"));
            textoCuartel.setText(valores.getString("cuartel"));
            textoLabor.setText(valores.getString("labor"));
            fundo = valores.getString("fundo");
            cantidadMaxima = valores.getDouble("cant_max");
            tipoTope = valores.getInt("TipoTopeMaximo");

            // A missing extra means hours off, totals shown, rows off and trato 1. mostrarTotal
            // equal to 0 is the value that hides the totals.
            usaHora = valores.getInt("usa_hora", 0) == 1;
            ocultarTotal = valores.getInt("mostrarTotal", 1) == 0;
            usaHilera = valores.getInt("usa_hilera", 0) == 1;
            tratoTrabajador = valores.getInt("trato", 1);
            sonidoExito = MediaPlayer.create(this, R.raw.succes);

            // When totals are hidden, textoTotal shows the off text once and no later update
            // overwrites it.
            if (ocultarTotal) {
                textoTotal.setText(R.string.verticalslab_apagado);
            } else {
                textoTotal.setText(getResources().getString(R.string.verticalslab_encendido));
            }
        }

        textoEstado = findViewById(R.id.textViewCard);
        databaseHelper = new AppDatabaseHelper(this);
        database = databaseHelper.getWritableDatabase();
        // loadTimeConfig is called once for each element it supplies.
        acumuladoInicial = workerUtils.loadTimeConfig(database)[0];
        acumuladoSecundario = workerUtils.loadTimeConfig(database)[1];
        configLabor = new WorkerUtils().loadScaleConfig(database, campo, usuario);

        // The limit and limit type from the intent feed isWithinLimit in guardar and the weight
        // color in message 105.
        weightParser = new WeightParser(this, configLabor, cantidadMaxima, tipoTope);
        textoPeso = findViewById(R.id.textoPeso);
        textoAcumulado = findViewById(R.id.textAcumulado);
        textoValorTrato = findViewById(R.id.textValorTrato);
        textoContador = findViewById(R.id.textContador);
        // Initial worker count, module 1, for this job date and campo; guardar refreshes it after
        // each attempt.
        textoContador.setText(new WorkerUtils().countWorkers(fechaInicio, this, 1, campo));

        layoutPanelCupo = findViewById(R.id.layoutPanelCupo);
        layoutFila1 = findViewById(R.id.layoutFila1);
        layoutFila2 = findViewById(R.id.layoutFila2);
        layoutFila3 = findViewById(R.id.layoutFila3);
        layoutFila4 = findViewById(R.id.layoutFila4);
        layoutFila5 = findViewById(R.id.layoutFila5);
        textoReferencia1 = findViewById(R.id.titulo1);
        textoReferencia2 = findViewById(R.id.titulo2);
        textoReferencia3 = findViewById(R.id.titulo3);
        textoReferencia4 = findViewById(R.id.titulo4);
        textoReferencia5 = findViewById(R.id.titulo5);
        textoCupo1 = findViewById(R.id.cupo1);
        textoCupo2 = findViewById(R.id.cupo2);
        textoCupo3 = findViewById(R.id.cupo3);
        textoCupo4 = findViewById(R.id.cupo4);
        textoCupo5 = findViewById(R.id.cupo5);
        textoTipoCalculo = findViewById(R.id.textCalculo);
        imagenModulo = findViewById(R.id.iconoModulo);
        this.imagenEstadoBalanza = findViewById(R.id.iconoEstadoBalanzaMenu);
        actualizarValorTrato();

        parametrosBalanza = new WorkerUtils().getJobRates(fechaInicio, campo, this);
        // With tiered rates, the single price and its label are hidden and the panel lists up to
        // five cupo and reference pairs. Row 1 shows whenever the rates are tiered. Rows 2 to 5
        // each show only when their own cupo value differs from 9.99999999E08. For example, cupo
        // values 100, 200 and 9.99999999E08 show rows 2 and 3 as visible and hidden respectively.
        if (parametrosBalanza[10] == 1) {
            textoTipoCalculo.setVisibility(View.GONE);
            textoValorTrato.setVisibility(View.GONE);
            layoutPanelCupo.setVisibility(View.VISIBLE);
            layoutFila1.setVisibility(View.VISIBLE);
            textoCupo1.setText(parametrosBalanza[0] + "");
            textoReferencia1.setText(String.valueOf(parametrosBalanza[5]));
            if (parametrosBalanza[1] != 9.99999999E08) {
                layoutFila2.setVisibility(View.VISIBLE);
                textoCupo2.setText(String.valueOf(parametrosBalanza[1]));
                textoReferencia2.setText(String.valueOf(parametrosBalanza[6]));
            }

            if (parametrosBalanza[2] != 9.99999999E08) {
                layoutFila3.setVisibility(View.VISIBLE);
                textoCupo3.setText(String.valueOf(parametrosBalanza[2]));
                textoReferencia3.setText(String.valueOf(parametrosBalanza[7]));
            }

            if (parametrosBalanza[3] != 9.99999999E08) {
                layoutFila4.setVisibility(View.VISIBLE);
                textoCupo4.setText(String.valueOf(parametrosBalanza[3]));
                textoReferencia4.setText(String.valueOf(parametrosBalanza[8]));
            }

            if (parametrosBalanza[4] != 9.99999999E08) {
                layoutFila5.setVisibility(View.VISIBLE);
                textoCupo5.setText(String.valueOf(parametrosBalanza[4]));
                textoReferencia5.setText(String.valueOf(parametrosBalanza[9]));
            }
        }

        imagenBotonPesaje = findViewById(R.id.iconoBotonPesaje);
        // Reconnect icon, shown after a disconnect. It retries the last chosen spinner entry and
        // hides itself. Position 0, or a position past the current list after a rescan, connects
        // nothing but still hides the icon.
        imagenBotonPesaje.setOnClickListener(v -> {
            imagenBotonPesaje.setVisibility(View.GONE);
            seleccionManual = true;
            if (posicionSeleccionada > 0) {
                if (posicionSeleccionada <= listaDispositivos.size()) {
                    bluetoothController.connect((DeviceInfo) listaDispositivos.get(posicionSeleccionada - 1), configLabor);
                    textoEstado.setText(getResources().getString(R.string.conectando) + " " + selectorBalanza.getSelectedItem() + "...");
                }
            }
        });

        // Handles BluetoothController messages by code. 100 adds a found device unless its address
        // is listed, 102 marks the device ready, and 103 marks the scale connected and locks the
        // selector. 104 and 106 report a drop only while connected, 105 carries a weight frame,
        // and 107 resets for a retry. Any exception is printed and swallowed, so one bad message
        // doesn't stop later ones.
        handlerBalanza = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        // dispositivo encontrado en la búsqueda
                        case 100 -> {
                            if (msg.obj instanceof DeviceInfo) {
                                DeviceInfo deviceInfo = (DeviceInfo) msg.obj;
                                for (DeviceInfo dp : listaDispositivos) {
                                    if (dp.getAddress().equals(deviceInfo.getAddress())) {
                                        // return leaves handleMessage entirely, which here just
                                        // skips the duplicate device.
                                        return;
                                    }
                                }
                                listaDispositivos.add(deviceInfo);
                                adaptadorDispositivos.add(deviceInfo.getName());

                                adaptadorDispositivos.notifyDataSetChanged();
                            }
                        }

                        case 102 -> dispositivoListo = true;

                        // balanza conectada
                        case 103 -> {
                            balanzaConectada = true;
                            selectorBalanza.setEnabled(false);
                            imagenEstadoBalanza.setImageResource(R.drawable.balanza_conectada);
                            textoEstado.setText(getResources().getString(R.string.balanza_select_worker));
                        }

                        // balanza desconectada
                        case 104, 106 -> {
                            if (balanzaConectada) {
                                String mensajeError = "";
                                // Shows the controller's text when present, otherwise a default
                                // disconnect text. It also resets the weight display to 0 and
                                // keeps the selector locked.
                                if (msg.obj != null) {
                                    mensajeError = (String) msg.obj;
                                } else {
                                    mensajeError = getResources().getString(R.string.balanza_desconectada_incorrecto);
                                }
                                Toast.makeText(getApplication(), mensajeError, Toast.LENGTH_LONG).show();
                                balanzaConectada = false; // Actualizamos el estado
                                selectorBalanza.setEnabled(false);
                                imagenEstadoBalanza.setImageResource(R.drawable.balanza_desconectada);
                                imagenBotonPesaje.setVisibility(View.VISIBLE);
                                textoPeso.setText("0");
                            }
                        }

                        // lectura de peso
                        case 105 -> {
                            if (msg.obj != null) {
                                // Prefixes kg: and splits on colons, so a frame without any colon
                                // gives exactly two parts. A frame containing a colon gives more
                                // parts and is ignored. For example, frame ST,+12.5 splits into kg
                                // and ST,+12.5.
                                String data = "kg:" + (String) msg.obj;
                                String[] ss = data.split(":");
                                if (ss.length == 2) {
                                    if (indicePeso == 0) {
                                        indicePeso = weightParser.findNumericFieldIndex(ss[1]);
                                    } else {
                                        String peso = weightParser.parseWeightField(ss[1], indicePeso);
                                        // Empty parses and unchanged values are skipped. The text
                                        // color comes from WeightParser for the parsed weight.
                                        if (!peso.equals("") && !peso.equals(ultimoPesoMostrado)) {
                                            textoPeso.setText(peso);
                                            textoPeso.setTextColor(weightParser.getWeightColor(Double.parseDouble(peso)));
                                            ultimoPesoMostrado = peso;
                                        }
                                    }
                                }
                            }
                        }

                        // conexión cerrada
                        case 107 -> {
                            // Unlike 104 and 106, this runs even when not marked connected, and it
                            // unlocks the selector so another scale can be picked.
                            textoEstado.setText(getResources().getString(R.string.reintentar_conexion_balanza));
                            imagenBotonPesaje.setVisibility(View.VISIBLE);
                            balanzaConectada = false;
                            selectorBalanza.setEnabled(true);
                        }

                        default -> {
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Se pasan 2 parametros para construir el objeto
        bluetoothController = new BluetoothController(this, handlerBalanza);
        this.selectorBalanza = findViewById(R.id.selectorBalanza);

        // Holds device names only. iniciarBusquedaBluetooth puts the placeholder in slot 0 before
        // any name is added.
        this.adaptadorDispositivos = new ArrayAdapter((this), R.layout.spinner_item_negro);
        this.selectorBalanza.setAdapter(adaptadorDispositivos);
        this.selectorBalanza.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting anything but the placeholder connects to
                // listaDispositivos.get(position - 1). It then locks the selector until message
                // 107 or a matching ACL disconnect unlocks it. The placeholder is recognized by
                // its text, so slot 0 must hold exactly that string.
                if (!selectorBalanza.getSelectedItem().equals(getResources().getString(R.string.texto_seleccione))) {
                    textoEstado.setText(getResources().getString(R.string.conectando) + " " + selectorBalanza.getSelectedItem() + "...");
                    posicionSeleccionada = position;
                    seleccionManual = true;
                    if (posicionSeleccionada > 0) {
                        if (posicionSeleccionada <= listaDispositivos.size()) {
                            bluetoothController.connect((DeviceInfo) listaDispositivos.get(posicionSeleccionada - 1), configLabor);
                            imagenBotonPesaje.setVisibility(View.GONE);
                            selectorBalanza.setEnabled(false);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.getAdapter();
            }
        });

        // Listens for system ACL disconnects of any device; the receiver filters for the selected
        // scale. On Android 14 and later the registration passes an explicit export flag.
        IntentFilter filtro = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(desconexionReceiver, filtro, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(desconexionReceiver, filtro);
        }

        if (tipoModulo == 2) {
            imagenModulo.setImageDrawable(getResources().getDrawable(R.drawable.ic_opcion_cuartel_labor));
        }

        vistaCamara = findViewById(R.id.cameraView);
        // Format 0 is the library's all-formats value and facing 0 the back camera. setProcessor
        // routes detections to receiveDetections.
        Detector<Barcode> detector = new BarcodeDetector.Builder(this).setBarcodeFormats(0).build();
        cameraSource = new CameraSource.Builder(this, detector).setAutoFocusEnabled(true).setRequestedFps(60).setFacing(0).build();
        vistaCamara.getHolder().addCallback(this);
        detector.setProcessor(this);

        // Tracking options are read for this user, fundo and campo before deciding whether GPS
        // runs.
        opcionesRastreo = controlRastreo.configUsuario(database, usuario, fundo, campo);
        // The row picker always loads this job's rows, but stays hidden unless usaHilera is on.
        hileras.setOrientation(LinearLayout.VERTICAL);
        hileras.loadAlternateLayout();
        hileras.loadHileras(fechaInicio, database);
        hileras.setVisibility(!usaHilera ? View.GONE : View.VISIBLE);

        gpsHelper = new GpsHelper(this);
        // GPS starts only when tracking is enabled and fine location is already granted; no
        // permission request is made here.
        if (opcionesRastreo.isControlGps()) {
            controlRastreo = new ControlRastreo(tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores, fechaInicio, opcionesRastreo.getTimeGpsOption(), opcionesRastreo.getGpsTime(), this);
            if (tienePermisoUbicacion()) {
                if (!gpsHelper.isTracking()) {
                    gpsHelper.startTracking();
                }
            }
        }

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull makes a missing action bar fail here rather than later.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        ttsManager = new TextToSpeechManager(this);
    }

    // aca presenta el menu y los items
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Rebuilds the menu from scratch and sets menu_configurar for toggleIcon and codigoModulo
        // for the job-change item. The job-change item becomes visible only when hasMultipleJobs
        // returns true for this module.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_balanza_qr, menu);
        MenuItem salir = menu.findItem(R.id.menu_salir);
        MenuItem trabajador = menu.findItem(R.id.menu_opcion);
        MenuItem cambiar_labor = menu.findItem(R.id.menu_cambio_labor);
        menu_configurar = menu.findItem(R.id.menu_bt);
        menu_configurar.setVisible(true);

        if (tipoModulo == 1) {
            salir.setTitle(getResources().getString(R.string.menu_salir_cosecha));
            codigoModulo = "C";
        } else {
            salir.setTitle(getResources().getString(R.string.menu_salir_labor));
            codigoModulo = "T";
        }

        trabajador.setVisible(true);
        if (workerUtils.hasMultipleJobs(database, WorkMode.balanza_qr, codigoModulo, false)) {
            cambiar_labor.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate. It unregisters the disconnect receiver, stops GPS if running, and
        // releases the camera, the success sound, the Bluetooth controller and the speech engine.
        super.onDestroy();
        unregisterReceiver(this.desconexionReceiver);
        if (opcionesRastreo.isControlGps()) {
            if (gpsHelper.isTracking()) {
                gpsHelper.stopTracking();
            }
        }
        cameraSource.release();
        if (sonidoExito != null) {
            sonidoExito.release();
        }

        if (bluetoothController != null) {
            bluetoothController.destroy();
        }
        if (ttsManager != null) {
            ttsManager.shutdown();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation only when a scale is connected or one was ever picked;
        // otherwise normal back handling runs. Accepting finishes at once. When connected, it also
        // schedules controller teardown 3000 ms later on a new main-thread Handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (balanzaConectada || seleccionManual)) {
            AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
            dialogo1.setTitle(getResources().getString(R.string.titulo_alerta));
            dialogo1.setMessage(getResources().getString(R.string.alerta_desconectar_bluetooth));

            dialogo1.setPositiveButton(getResources().getString(R.string.aceptar), (dialogo, id) -> {
                if (balanzaConectada) {
                    Handler handler_bt = new Handler();
                    handler_bt.postDelayed(() -> bluetoothController.destroy(), 3000);
                }
                dialogo.cancel();
                finish();
            });

            dialogo1.setNegativeButton(getResources().getString(R.string.texto_cancelar), (dialogo, id) -> dialogo.cancel());
            dialogo1.create().show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // home follows the same confirmation as the back key. After the switch, every item is
        // still passed to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home -> {
                if (balanzaConectada || seleccionManual) {
                    // codigo para mostrar el dialog
                    AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
                    dialogo1.setTitle(getResources().getString(R.string.titulo_alerta));
                    dialogo1.setMessage(getResources().getString(R.string.alerta_desconectar_bluetooth));
                    dialogo1.setPositiveButton(getResources().getString(R.string.aceptar), (dialog, id) -> {
                        if (balanzaConectada) {
                            Handler handler_bt = new Handler();
                            handler_bt.postDelayed(() -> bluetoothController.destroy(), 3000);
                        }
                        dialog.cancel();
                        onBackPressed();
                    });
                    dialogo1.setNegativeButton(getResources().getString(R.string.texto_cancelar), (dialog, id) -> dialog.cancel());
                    dialogo1.create().show();
                } else {
                    onBackPressed();
                }
            }

            case R.id.menu_salir -> mostrarDialogoCierre();

            // Only swaps the icon and the flag passed to speech; it neither connects nor
            // disconnects.
            case R.id.menu_bt -> toggleIcon();

            // Opens the worker list; the chosen worker comes back through resultLauncher.
            case R.id.menu_opcion -> {
                var i = new Intent(this, ListaDeTrabajadores.class);
                i.putExtra("user", usuario);
                i.putExtra("campo", campo);
                i.putExtra("fundo", fundo);
                i.putExtra("pass", "");
                i.putExtra("tipo", "T");
                i.putExtra("opc", 2);
                i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                resultLauncher.launch(i);
            }

            // Passes rut 0 with the job date, and the hour and row flags as 0 or 1.
            case R.id.menu_ver_registros -> {
                var listalog = new Intent(this, ListaLogs.class);
                listalog.putExtra("fecha", fechaInicio);
                listalog.putExtra("user", usuario);
                listalog.putExtra("campo", campo);
                listalog.putExtra("rut", "0");
                listalog.putExtra("usaHora", usaHora ? 1 : 0);
                listalog.putExtra("usaHilera", usaHilera ? 1 : 0);
                listalog.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(listalog);
            }

            case R.id.menu_cambio_labor -> {
                // A chosen job comes back through onJobSelected.
                workerUtils.showJobSelector(database, fechaInicio, usuario, campo, codigoModulo, WorkMode.balanza_qr, "no");
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera stops whenever the screen leaves the foreground; onResume restarts it once
        // the surface is valid.
        cameraSource.stop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // GPS restarts here and stops in onStop, so after its first start in onCreate it runs only
        // while the screen is visible.
        if (opcionesRastreo.isControlGps()) {
            if (!gpsHelper.isTracking()) {
                gpsHelper.startTracking();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume while no scale is connected starts a new scan, which also clears the device
        // list and the spinner.
        if (!balanzaConectada) {
            iniciarBusquedaBluetooth();
        }
        // Before the surface exists surfaceCreated starts the camera instead.
        if (cameraSource != null && vistaCamara.getHolder().getSurface() != null && vistaCamara.getHolder().getSurface().isValid()) {
            try {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    cameraSource.start(vistaCamara.getHolder());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (opcionesRastreo.isControlGps()) {
            if (gpsHelper.isTracking()) {
                gpsHelper.stopTracking();
            }
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                cameraSource.start(vistaCamara.getHolder());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver desconexionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
                // Counts every ACL disconnect broadcast from any device. The UI is reset only
                // while a scale is marked connected and the device is the selected scale.
                intentosDesconexion++;
                if (balanzaConectada && bluetoothController.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    Toast.makeText(getApplication(), getResources().getString(R.string.balanza_desconectada), Toast.LENGTH_LONG).show();
                    // Unlike messages 104 and 106, this leaves textoPeso as it is and unlocks the
                    // selector so another scale can be chosen.
                    textoEstado.setText(getResources().getString(R.string.balanza_desconectada));
                    balanzaConectada = false; // Actualizamos el estado
                    selectorBalanza.setEnabled(true);
                    imagenEstadoBalanza.setImageResource(R.drawable.balanza_desconectada);
                    imagenBotonPesaje.setVisibility(View.VISIBLE);
                }
            }
        }
    };
}
