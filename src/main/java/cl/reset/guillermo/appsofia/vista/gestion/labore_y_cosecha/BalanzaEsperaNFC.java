/*
 * Runs one weighing screen of a harvest or task module. A Bluetooth scale streams weights, and an
 * NFC tag or a pick from the worker list selects the worker. Each saved weight is written to the
 * trabajadores_en_labor and log_app tables of the local SQLite database. onCreate reads the job
 * from the launching intent, opens the database and loads the scale, rate and GPS configuration.
 * onResume scans for scales, and scaleHandler turns controller messages into connection state and
 * live weight. onTagData or launcherTrabajadores set currentWorker, and guardar (or onTimeSelected
 * when times are used) inserts or accumulates the record. The shared fields currentWorker,
 * modoEscaneo, fechaInicio and db tie these steps together, and optional GPS tracking records
 * points as the device moves.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.database.TextToSpeechManager;
import app.database.AppDatabaseHelper;

import app.nfc.NfcTagHandler;
import app.nfc.WeightParser;

import app.location.GpsHelper;
import app.location.ControlRastreo;
import app.location.TrackerOptions;
import app.location.WorkType;
import app.location.AccionRegistro;

import app.data.WorkMode;
import app.data.ClockTime;
import app.data.Slot;
import data.Worker;
import app.data.RegistroRecord;

import app.bluetooth.BluetoothController;

import geo.DistanciaUtil;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.NHileras;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import com.google.android.gms.maps.model.LatLng;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Objects;

public class BalanzaEsperaNFC extends AppCompatActivity
        implements WorkerUtils.JobListener, GpsHelper.LocationListener2,
        WorkerUtils.TimeListener, NfcTagHandler.TagDataListener {
    TextToSpeechManager helperNotifier;
    MenuItem menuToggle;
    private String fechaInicio;
    private String campo;
    ImageView imageLogo;
    MediaPlayer sonidoOk;
    MediaPlayer sonidoExito;
    /**
     * Module letter, "C" when tipoModulo is 1 and "T" otherwise. It is only set in
     * onCreateOptionsMenu, so the job selector opened from the menu always finds it filled.
     */
    String modoCode;
    /**
     * Current date-time from dataHelper, refreshed before each insert or update only when usaHora
     * is on. It is written to the jornada column of log_app.
     */
    String infoJornada = "";
    AppDatabaseHelper dbHelper;
    SQLiteDatabase db;
    private TextView messageView;
    ImageView scanButton;
    private TextView pagoView;
    private TextView nameView;
    private TextView totalView;
    /**
     * Last GPS position that was recorded, not the latest fix. Both coordinates stay 0 until the
     * first fix arrives, and onLocationChanged treats zero as "no position yet".
     */
    double latitudActual;
    double longitudActual;
    /**
     * Last weight string shown from the scale. A reading equal to it is not redrawn, so a steady
     * scale does not rewrite the display on every message.
     */
    String ultimoPeso = "0";
    /**
     * Value for the hora_inicio column of log_app. When usaHora is on it is filled from the
     * worker's last end time or from the time picker, and otherwise it keeps its previous value,
     * starting as "".
     */
    String infoHora = "";
    /**
     * Receives the BluetoothController's numbered messages: device found, connected, weight data,
     * errors and connection failure.
     */
    Handler scaleHandler;
    private ArrayAdapter spinnerAdapter;
    Slot configLabor;
    LinearLayout panelSummary;
    LinearLayout panelRow0;
    LinearLayout panelRow1;
    LinearLayout panelRow2;
    LinearLayout panelRow3;
    LinearLayout panelRow4;
    TextView rateValue0;
    TextView rateValue1;
    TextView rateValue2;
    TextView rateValue3;
    TextView rateValue4;
    TextView amountTop0;
    TextView amountTop1;
    TextView amountTop2;
    TextView amountTop3;
    TextView amountTop4;
    TextView hiddenRate;
    private TextView fechaView;
    private TextView cuartelView;
    private TextView laborView;
    NHileras hileraView;
    /**
     * Checks each weight against cantidadMaxima and tipoTope, and parses raw scale text into a
     * weight and a display colour.
     */
    WeightParser tareValidator;
    /**
     * An ACL disconnection of the selected scale while balanzaConectada is true resets the scale
     * UI. Otherwise it only increments intentosDesconexion.
     */
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("android.bluetooth.device.action.ACL_DISCONNECTED".equals(intent.getAction())) {
                intentosDesconexion++;
                if(balanzaConectada && balanzaConnection.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    Toast.makeText(getApplication(), getResources().getString(R.string.bluetooth_perdida_conexion), Toast.LENGTH_LONG).show();
                    BalanzaEsperaNFC.this.messageView.setText(BalanzaEsperaNFC.this.getResources().getString(R.string.bluetooth_perdida_conexion));
                    BalanzaEsperaNFC.this.balanzaConectada = false;
                    BalanzaEsperaNFC.this.workerSpinner.setEnabled(true);
                    BalanzaEsperaNFC.this.nfcIcon.setImageResource(R.drawable.ic_nfc_icon);
                    BalanzaEsperaNFC.this.scanButton.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    NfcTagHandler nfcManager;
    private TextView weightView;
    private TextView statusView;
    private TextView rendimientoView;
    private String usuario;
    private String fundoName;
    private Spinner workerSpinner;
    /**
     * Scales found by the current scan, in the order they were reported. Spinner position p maps
     * to element p - 1 because spinner entry 0 is the placeholder prompt.
     */
    private final ArrayList<BluetoothController.DeviceInfo> trabajadoresList = new ArrayList<>();
    /**
     * True from message 103 until an error, a failure or an ACL disconnect of the selected device.
     * While true, the spinner is locked and onResume skips rescanning.
     */
    private boolean balanzaConectada = false;
    private boolean balanzaRecibida = false;
    /**
     * Last spinner position picked by the user. The manual scan button reuses it to reconnect to
     * the same device.
     */
    private Integer posicionSpinner = 0;
    BluetoothController balanzaConnection;
    /**
     * Set as soon as the user tries to connect, and never cleared here. Once set, leaving the
     * screen by back or home asks for confirmation even without a live connection.
     */
    Boolean forzarRegistro = false;
    private Worker currentWorker;
    /**
     * Counts every ACL disconnect broadcast received, whether or not it belongs to the connected
     * scale.
     */
    int intentosDesconexion = 0;
    /**
     * Rate table from getJobRates. Slots 0-4 are tier rates and slots 5-9 the matching amounts
     * shown in the tier panel. Slot 10 equal to 1 switches pay from the flat valor_trato to
     * computeTotalValue.
     */
    double[] parametrosRendimiento = new double[11];
    /**
     * Index of the numeric field inside the scale's text. 0 means not yet detected: the next
     * weight message is spent finding the field and is not displayed.
     */
    int modoBalanza = 0;
    WorkerUtils dataHelper;
    /**
     * 1 selects the harvest variant (WorkType.Cosecha, "C"), and any other value the task variant
     * (WorkType.Labores, "T", task logo when it is 2).
     */
    int tipoModulo = 1;
    /**
     * Two limits from loadTimeConfig, passed to computeCountdown to refuse a second tag from the
     * same worker too soon.
     */
    int limiteTopeA = 0;
    int limiteTopeB = 0;
    /**
     * While true, incoming scale weights are ignored, so the weight on screen stays frozen for the
     * selected worker. A tag read sets it, and a save, a cancel or the toggle icon clears it.
     */
    boolean modoEscaneo = false;
    /**
     * Replaced with a configured instance in onCreate and onJobSelected when GPS control is on.
     * Otherwise the default instance stays in place.
     */
    ControlRastreo registroLabor = new ControlRastreo();
    TrackerOptions estadoRegistro = new TrackerOptions();
    GpsHelper gpsHelper;
    double distanciaMetros = 0.0D;
    /**
     * Result of the last location-change registration. onLocationChanged asks siguienteIngreso2
     * with it whether another point may be recorded yet.
     */
    ClockTime ultimoResultadoRegistro = new ClockTime(0, 0, "", false);
    double cantidadMaxima = 0.0D;
    int tipoTope = 1;
    boolean usaHora = false;
    /**
     * When true (extra "mostrarTotal" equal to 0), totalView keeps its hidden label and every
     * place that would write totals skips it.
     */
    boolean ocultarTotal = false;
    boolean usaHilera = false;
    /**
     * Value stored in tipo_trato_trabajador for new rows, taken from the "trato" extra and
     * defaulting to 1.
     */
    int tratoTrabajador = 1;
    ImageView toggleIcon;
    /**
     * Passed to every speak call and switched by the mute menu item.
     */
    boolean modoIconoActivo = false;
    private ImageView nfcIcon;
    /**
     * Must be registered while the activity is being constructed, which is why it is a field
     * initializer. It handles the worker picked in ListaDeTrabajadores, started from the
     * trabajadores_personal menu item.
     */
    ActivityResultLauncher<Intent> launcherTrabajadores =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Any result other than RESULT_OK, or a missing Intent or extras, leaves
                        // the current worker unchanged.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                Bundle extras = data.getExtras();
                                if (extras != null) {
                                    String rut = extras.getString("valor2");
                                    // A result without "valor2" throws here instead of looking up
                                    // a null rut.
                                    Objects.requireNonNull(rut);
                                    // Unlike onTagData, this path skips the countdown check and
                                    // does not set modoEscaneo, so live weights keep updating
                                    // after a list pick.
                                    if (buscarTrabajador(rut)) {
                                        messageView.setText(extras.getString("valor2"));
                                        nameView.setText(currentWorker.toString());
                                        Worker currentWorker = BalanzaEsperaNFC.this.currentWorker;
                                        if (currentWorker != null) {
                                            messageView.setText(currentWorker.getRut());
                                            nameView.setText(BalanzaEsperaNFC.this.currentWorker.toString());
                                            helperNotifier.speak(nameView.getText().toString(), modoIconoActivo);
                                        }

                                        // getWorkerTotals returns pay in element 0 and the running
                                        // total in element 1. Here they are written without the
                                        // null fallback that onTagData applies.
                                        String[] totales = dataHelper.getWorkerTotals(BalanzaEsperaNFC.this.currentWorker.getRut(), BalanzaEsperaNFC.this.db, tipoModulo);

                                        (BalanzaEsperaNFC.this.pagoView).setText(totales[0]);
                                        if(!ocultarTotal) {
                                            totalView.setText(totales[1]);
                                        }
                                    } else {
                                        messageView.setText(BalanzaEsperaNFC.this.getResources().getString(R.string.trabajador_no_registrado));
                                        mostrarErrorTrabajador();
                                    }

                                }
                            }
                        }
                    });

    /**
     * modoIconoActivo starts false with the speaker icon. Each tap swaps both the flag and the
     * icon together, so they never get out of step.
     */
    private void alternarAudio() {
        if (modoIconoActivo) {
            modoIconoActivo = false;
            menuToggle.setIcon(R.drawable.speaker_5);
        } else {
            modoIconoActivo = true;
            menuToggle.setIcon(R.drawable.speaker_off_5);
        }
    }

    /**
     * Rebuilds the scale list from scratch. Devices found by the scan come back as message 100 to
     * scaleHandler, which appends them.
     */
    private void buscarBalanzas() {
        // Both lists are cleared together, and the placeholder is re-added at spinner index 0,
        // keeping the p - 1 mapping to trabajadoresList.
        spinnerAdapter.clear();
        trabajadoresList.clear();
        spinnerAdapter.add(getResources().getString(R.string.seleccion_trabajador));
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                // On Android 12 and later, scanning without BLUETOOTH_CONNECT returns quietly,
                // leaving only the placeholder in the spinner.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Scans for 10000 ms. The true flag is passed through to the controller unchanged.
                balanzaConnection.startScan(10000L, true);
            } else {
                // Bluetooth present but off: asks the user to turn it on, or leave the screen.
                this.mostrarDialogoBluetooth();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.mensaje_dispositivo_sin_bluetooth), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Continue sends the system request to enable Bluetooth, unless BLUETOOTH_CONNECT is missing
     * on Android 12 and later. Cancel finishes the activity, because the screen cannot weigh
     * without a scale.
     */
    private void mostrarDialogoBluetooth() {
        new AlertDialog.Builder(this).setIcon(17301543).setTitle(getResources().getString(R.string.titulo_bluetooth_apagado)).setMessage(getResources().getString(R.string.mesaje_encender_bluetooth)).setPositiveButton(getResources().getString(R.string.texto_boto_continuar), (dialogInterface, i) -> {
            Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(BalanzaEsperaNFC.this, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            BalanzaEsperaNFC.this.startActivity(intent);
        }).setNegativeButton(getResources().getString(R.string.texto_boton_cancelar), (dialogInterface, i) -> BalanzaEsperaNFC.this.finish()).show();
    }

    /**
     * Called when another job is chosen from the job selector. It reloads every job-dependent
     * value so later records go to the new fechaInicio.
     */
    @Override
    public void onJobSelected(RegistroRecord registro) {
        fechaView.setText(registro.getFecha());
        cuartelView.setText(registro.getCuartel());
        laborView.setText(registro.getLabor());
        this.fechaInicio = registro.getFecha();
        // Both flags come from the new job record and replace the values that onCreate read from
        // the intent extras.
        usaHora = registro.getUsaHora() == 1;
        usaHilera = registro.getOrden() == 1;
        hileraView.setVisibility(usaHilera ? View.VISIBLE : View.GONE);
        if (usaHilera) {
            hileraView.loadHileras(registro.getFecha(), db);
        }
        // Rate and rate table are reloaded for the new fechaInicio. The tier rows set up in
        // onCreate are not rebuilt here.
        cargarValorTrato();
        parametrosRendimiento = new WorkerUtils().getJobRates(fechaInicio, campo, this);
        // A new ControlRastreo is bound to the new job's fechaInicio so later GPS points belong to
        // it.
        if (estadoRegistro.isControlGps()) {
            WorkType modo = tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores;
            registroLabor = new ControlRastreo(modo, fechaInicio, estadoRegistro.getTimeGpsOption(), estadoRegistro.getGpsTime(), this);
        }

    }

    /**
     * Cancel button handler. It resets the display to the "enter rut" prompt and zero values.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void CancelarTreabajador(View v) {
        messageView.setText(this.getResources().getString(R.string.mensaje_escribir_rut));
        nameView.setText("");
        weightView.setText("0");
        if(!ocultarTotal) {
            totalView.setText("0");
        }
        pagoView.setText("0");
        // The worker object is blanked rather than set to null, so guardar's empty-rut check
        // rejects a save until a new worker is chosen.
        if (currentWorker != null) {
            currentWorker.setNombre("");
            currentWorker.setRut("");
        }

        // Clearing scan mode lets live scale weights reach the display again.
        modoEscaneo = false;
        toggleIcon.setImageDrawable(getDrawable(R.drawable.ic_action_play_white));
    }

    /**
     * Updates an existing row for the worker in the current job with a new cumulative quantity,
     * and appends the current weighing to log_app. cantidad is already the sum of the stored yield
     * and the displayed weight.
     */
    public void actualizarRendimiento(String codigoTrabajador, double cantidad) {
        // With times in use, the log's start time becomes the worker's last end time for this job
        // and the jornada becomes now.
        if(usaHora) {
            infoHora = dataHelper.lastEndTime(codigoTrabajador, fechaInicio);
            infoJornada = dataHelper.currentDateTime();
        }
        String valorTrato = BalanzaEsperaNFC.this.rendimientoView.getText().toString();
        double totalValue = 0.0D;
        NumberFormat.getInstance().setGroupingUsed(false);

        try {
            // A non-numeric rate in rendimientoView throws NumberFormatException, caught below as
            // a warning toast with nothing written.
            double ratePerUnit = Double.parseDouble(valorTrato);
            // Tier mode. For example, with slot 10 equal to 0, a rate of 150 and cantidad 32 (20
            // stored plus 12 on the scale), totalValue is 4800.
            if (BalanzaEsperaNFC.this.parametrosRendimiento[10] == (double) 1.0F) {
                totalValue = (new WorkerUtils()).computeTotalValue(cantidad, BalanzaEsperaNFC.this.parametrosRendimiento);
            } else {
                totalValue = ratePerUnit * cantidad;
            }

            // With no open database the method does nothing and shows no message.
            if (db != null) {
                String[] filtro = new String[]{String.valueOf(codigoTrabajador), String.valueOf(fechaInicio), String.valueOf(campo), String.valueOf(usuario)};
                // The four updates hit the same row through the same filter: worker, job date,
                // campo and user. rendimiento and cant1 receive the cumulative quantity, and
                // valor_dia and precio1 the total.
                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = " + cantidad + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=" + totalValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                db.execSQL("UPDATE trabajadores_en_labor SET cant1=" + cantidad + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                db.execSQL("UPDATE trabajadores_en_labor SET precio1 = " + totalValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                // The log row uses only the weight currently displayed times the flat rate. With
                // 12 kg at 150 it stores 12 and 1800, not the cumulative figures.
                String registroLog2 = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," + weightView.getText().toString() + "," + Double.parseDouble(weightView.getText().toString()) * ratePerUnit + "," + weightView.getText().toString() + "," + ratePerUnit * Double.parseDouble(weightView.getText().toString()) + " ,?,?,?,'1' ,?,?,?,?,'1',?, ?)";
                // Placeholder order must match the question marks: worker, job date, user, campo,
                // date, time, start time, jornada, hilera, rate.
                db.execSQL(registroLog2, new Object[]{String.valueOf(codigoTrabajador), String.valueOf(fechaInicio), String.valueOf(usuario), String.valueOf(campo), String.valueOf((new WorkerUtils()).currentDate()), String.valueOf((new WorkerUtils()).currentTimeMillis()), String.valueOf(infoHora), String.valueOf(infoJornada), String.valueOf(hileraView.getText()), valorTrato});
                (BalanzaEsperaNFC.this.dataHelper).showTwoLineMessage(codigoTrabajador, BalanzaEsperaNFC.this.nameView.getText().toString());
            }
        } catch (NumberFormatException e) {
            (BalanzaEsperaNFC.this.dataHelper).showToast(BalanzaEsperaNFC.this.getResources().getString(R.string.mensaje_warning_valor), 1, BalanzaEsperaNFC.this);
        }

    }

    /**
     * Closes the recording session: the scale link, the active job flag and the GPS trail, then
     * leaves the screen.
     */
    public void finalizarRegistro() {

        if (balanzaConectada) {
            balanzaConnection.destroy();
        }
        // Clears the active flag on every job that has it, not only the one on this screen.
        db.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        // The closing GPS point uses the last recorded position, which stays 0,0 if no fix was
        // ever stored.
        if (estadoRegistro.isControlGps()) {
            registroLabor.registrarPunto(new LatLng(latitudActual, longitudActual), this.dataHelper.currentTime(), dataHelper.currentDate(), AccionRegistro.CerrarRegistro.getCode(), this, true);
        }
        finish();
    }

    /**
     * Confirmation dialog for ending the registration. The text differs between harvest and task
     * modules.
     */
    public void mostrarOpcionesRegistro() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.popup_mensaje, null);
        TextView textView = dialogView.findViewById(R.id.textView2);
        Button cerrartodo = dialogView.findViewById(R.id.cerrartodo);
        if (tipoModulo == 1) {
            textView.setText(getResources().getString(R.string.terminar_registro_y_trabajadores));
        } else {
            textView.setText(getResources().getString(R.string.terminar_registro_y_trabajadores_por_unidad));
        }
        Button cancelar = dialogView.findViewById(R.id.cancelar);
        builder.setView(dialogView);
        final androidx.appcompat.app.AlertDialog dialog = builder.create();

        dialog.show();
        cancelar.setOnClickListener((view) -> {
            dialog.cancel();
        });
        // Ends the session first, then dismisses the dialog.
        cerrartodo.setOnClickListener((view) -> {
            this.finalizarRegistro();
            dialog.cancel();
        });
    }

    /**
     * Looks up the worker by rut within this campo and replaces currentWorker with the result.
     * With a null db it returns false and leaves currentWorker as it was.
     */
    public boolean buscarTrabajador(String rut) {
        boolean result = false;
        if (db != null) {
            Cursor cursor = db.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?", new String[]{String.valueOf(rut), String.valueOf(campo)});
            if (cursor.moveToFirst()) {
                result = true;
                // Only the first matching row is used, if the same rut appears more than once in
                // this campo.
                this.currentWorker = new Worker((String)null, rut, cursor.getString(0), cursor.getString(1), cursor.getString(2), "0", "0");
            } else {
                // A miss installs a worker with an empty rut instead of null, so later code can
                // read getRut without a null check.
                this.currentWorker = new Worker((String)null, "", "", "", "", "0", "0");
            }

            cursor.close();
        }

        return result;
    }

    /**
     * True when the worker already has a row for this job date, campo and user. It decides between
     * accumulating and inserting in guardar.
     */
    public boolean yaRegistrado(String rut) {
        boolean result = false;
        if (db != null) {
            Cursor cursor = db.rawQuery("select trabajador,fecha_hora from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ", new String[]{String.valueOf(rut), String.valueOf(fechaInicio), String.valueOf(campo), String.valueOf(usuario)});
            if (cursor.moveToFirst()) {
                result = true;
            }

            cursor.close();
        }

        return result;
    }

    /**
     * Returns the job's per-unit rate as text, or "0" when there is no database or no matching job
     * row.
     */
    public String obtenerValorTrato() {
        String result = "0";
        if (db != null) {
            Cursor cursor = db.rawQuery("select valor_trato from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{String.valueOf(fechaInicio), String.valueOf(campo)});
            if (cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
            cursor.close();
        }

        return result;
    }

    /**
     * The rate is kept in rendimientoView, and every pay calculation re-reads it from there.
     */
    public void cargarValorTrato() {
        String valor_trato = obtenerValorTrato();
        rendimientoView.setText(valor_trato);
    }

    public void mostrarErrorTrabajador() {
        this.dataHelper.showToast(this.getResources().getString(R.string.Trabajador_no_existe_ingrese_trabajador_valido), 1, this);
    }

    /**
     * Creates the worker's first row for the job and a matching log_app entry. cant2 through
     * precio3 start at zero, and actualizar is written as '1'.
     */
    public void insertarRegistro(String cantidad, String rut, String fecha) {
        // Only the jornada is refreshed here. The start time comes from infoHora as set by
        // onTimeSelected or left from earlier.
        if(usaHora) {
            infoJornada = dataHelper.currentDateTime();
        }
        String valorTrato = rendimientoView.getText().toString();
        NumberFormat.getInstance().setGroupingUsed(false);

        try {
            double val1 = Double.parseDouble(valorTrato);
            double val2 = Double.parseDouble(cantidad);
            double totalValue = val1 * val2;
            // Tier pay overrides the flat product. For example, a rate of 150 and 20 units gives
            // 3000 unless slot 10 of the rate table is 1.
            if (parametrosRendimiento[10] == (double) 1.0F) {
                totalValue = (new WorkerUtils()).computeTotalValue(val2, parametrosRendimiento);
            }

            if (db != null) {
                // The quantity and amounts are inlined into the SQL text, while worker, job date,
                // user, campo and rate are bound as parameters.
                String sqlTrabajador = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,tipo_trato_trabajador, valor_trato)values(?," + cantidad + "," + totalValue + "," + cantidad + "," + totalValue + ", 0 , 0 , 0 , 0 ,?,?,?,'1'," + tratoTrabajador + ", ?)";
                db.execSQL(sqlTrabajador, new Object[]{String.valueOf(rut), String.valueOf(fecha), String.valueOf(usuario), String.valueOf(campo), valorTrato});
                // The log row reuses the same quantity and total as the new worker row, so the
                // first entry and its log always agree.
                String registroLog = "INSERT INTO log_app(trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,fecha,hora,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," + cantidad + "," + totalValue + "," + cantidad + "," + totalValue + ", ?,?,?,'1' ,?,?,?,?,'1',?, ?)";
                db.execSQL(registroLog, new Object[]{String.valueOf(rut), String.valueOf(fechaInicio), String.valueOf(usuario), String.valueOf(campo), String.valueOf((new WorkerUtils()).currentDate()), String.valueOf((new WorkerUtils()).currentTimeMillis()), String.valueOf(infoHora), String.valueOf(infoJornada), String.valueOf(hileraView.getText()), valorTrato});
                (BalanzaEsperaNFC.this.dataHelper).showTwoLineMessage(rut, BalanzaEsperaNFC.this.nameView.getText().toString());
            }
        } catch (NumberFormatException e) {
            (BalanzaEsperaNFC.this.dataHelper).showToast(BalanzaEsperaNFC.this.getResources().getString(R.string.mensaje_warning_valor), 1, BalanzaEsperaNFC.this);
        }

    }

    /**
     * Stored cumulative quantity for the worker in this job, as text.
     */
    public String obtenerRendimiento(String rut) {
        double value = 0.0D;
        if (db != null) {
            Cursor cursor = db.rawQuery("select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ", new String[]{String.valueOf(rut), String.valueOf(fechaInicio), String.valueOf(campo), String.valueOf(usuario)});
            if (cursor.moveToFirst()) {
                value = cursor.getDouble(0);
            }

            cursor.close();
        }

        // A missing row or missing database gives "0.0", so accumulating onto it adds nothing.
        return String.valueOf(value);
    }

    public void limpiarMensaje() {
        this.messageView.setText(this.getResources().getString(R.string.mensaje_escribir_rut));
    }

    /**
     * First fix: stores it and records a start point. Later fixes: records a point only after
     * moving at least the configured distance from the last recorded point and when
     * siguienteIngreso2 allows.
     */
    @Override
    public void onLocationChanged(Location location) {
        // A fix with either coordinate exactly 0 keeps this method on the first-fix path.
        if (latitudActual != 0.0D && longitudActual != 0.0D) {
            LatLng locationActual = new LatLng(latitudActual, longitudActual);
            LatLng locationNew = new LatLng(location.getLatitude(), location.getLongitude());
            // The distance is measured from the last recorded point, not the previous fix, so slow
            // drift adds up until it passes the threshold.
            distanciaMetros = DistanciaUtil.distanceBetween(locationActual, locationNew);
            if (distanciaMetros >= estadoRegistro.getDistance()) {
                // An active ClockTime means the time gap since the last registration has not yet
                // elapsed, so the move is not recorded.
                if (!registroLabor.siguienteIngreso2(ultimoResultadoRegistro).isActive()) {
                    latitudActual = location.getLatitude();
                    longitudActual = location.getLongitude();
                    // The stored position is only advanced when a point is actually recorded.
                    registroLabor.registrarPunto(new LatLng(latitudActual, longitudActual), (new WorkerUtils()).currentTime(), (new WorkerUtils()).currentDate(), AccionRegistro.CambioUbicacion.getCode(), this, true);
                    // The result is kept to gate the next location change.
                    ultimoResultadoRegistro = registroLabor.siguienteIngreso(this, AccionRegistro.CambioUbicacion);
                }

            }
        } else {
            // The first position is always stored, but the start point is recorded only if the
            // database already holds a start record for this tracking.
            latitudActual = location.getLatitude();
            longitudActual = location.getLongitude();
            if (registroLabor.existeRegistroInicio(db)) {
                registroLabor.registrarPunto(new LatLng(latitudActual, longitudActual), dataHelper.currentTime(), dataHelper.currentDate(), AccionRegistro.NuevoRegistro.getCode(), this, true);
            }
        }
    }

    /**
     * Time picker callback for a worker's first record when usaHora is on. It completes the insert
     * that guardar deferred.
     */
    @Override
    public void onTimeSelected(String horaSeleccionada) {
        // The date part of fechaInicio is joined with the chosen time. For example, "X_Y" with
        // "08:30" gives "X 08:30".
        String[] partes = fechaInicio.split("_");
        infoHora = partes[0] + " " + horaSeleccionada;
        // The worker is looked up again, so one removed meanwhile gets an error toast instead of a
        // row.
        if (buscarTrabajador(currentWorker.getRut())) {
            insertarRegistro(weightView.getText().toString(), currentWorker.getRut(), fechaInicio);
            String[] totales = dataHelper.getWorkerTotals(currentWorker.getRut(), db,tipoModulo);
            pagoView.setText(totales[0]);
            if(!ocultarTotal) {
                totalView.setText(totales[1]);
            }
            messageView.setText("");
            nameView.setText("");
            // Blanking the rut ends the selection, matching the reset done after a save in
            // guardar.
            currentWorker.setRut("");
            modoEscaneo = false;
            toggleIcon.setImageDrawable(getDrawable(R.drawable.ic_action_play_white));
            limpiarMensaje();
            sonidoExito.start();
        } else {
            dataHelper.showToast(getResources().getString(R.string.Trabajador_no_existe_ingrese_trabajador_valido), 1, this);
        }
    }

    /**
     * NFC result: partes[0] is the worker's rut and partes[1] is shown with it when the worker
     * cannot be found. lectura is the full reading, used to create a missing worker.
     */
    @Override
    public void onTagData(String[] partes, String lectura) {
        if (partes.length >= 2) {
            // Refuses a repeat tag within the configured limits. resultado holds the remaining
            // wait, shown in the toast below.
            ClockTime resultado = dataHelper.computeCountdown(partes[0], fechaInicio, db, limiteTopeA, limiteTopeB);
            if (!resultado.isActive()) {
                // Trabajador encontrado?
                if (buscarTrabajador(partes[0])) {
                    // A known worker is selected, announced by voice, shown with current totals
                    // and frozen weight, then the method returns.
                    messageView.setText(partes[0]);
                    nameView.setText(currentWorker.toString());
                    if (currentWorker != null) {
                        messageView.setText(currentWorker.getRut());
                        nameView.setText(currentWorker.toString());
                        helperNotifier.speak(nameView.getText().toString(), modoIconoActivo);
                    }
                    String[] totales = dataHelper.getWorkerTotals(currentWorker.getRut(), db, tipoModulo);
                    pagoView.setText(totales[0] == null ? "0" : totales[0]);
                    if(!ocultarTotal) {
                        totalView.setText(totales[1] != null ? totales[1] : "0");
                    }
                    // Scan mode freezes the displayed weight, so the reading being saved is not
                    // overwritten before guardar runs.
                    modoEscaneo = true;
                    toggleIcon.setImageDrawable(getDrawable(R.drawable.ic_action_stop));
                    sonidoOk.start();
                    return;
                }
                // Crear trabajador
                dataHelper.createWorker(lectura,db,usuario,campo,fundoName,this,"BALANZA ESPERA NFC");
                // Second lookup after createWorker. A worker it managed to create is selected
                // exactly like a known one.
                if (buscarTrabajador(partes[0])) {
                    messageView.setText(partes[0]);
                    if (currentWorker != null) {
                        messageView.setText(currentWorker.getRut());
                        nameView.setText(currentWorker.toString());
                        helperNotifier.speak(nameView.getText().toString(), modoIconoActivo);
                    }

                    String[] totales = dataHelper.getWorkerTotals(currentWorker.getRut(), db, tipoModulo);
                    pagoView.setText(totales[0] == null ? "0" : totales[0]);
                    if(!ocultarTotal) {
                        totalView.setText(totales[1] != null ? totales[1] : "0");
                    }
                    modoEscaneo = true;
                    toggleIcon.setImageDrawable(getDrawable(R.drawable.ic_action_stop));
                    sonidoOk.start();
                    return;
                }
                // Even after the creation attempt the worker is missing, so the tag's two parts
                // are shown for the user to check.
                messageView.setText(getResources().getString(R.string.trabajador_no_registrado));
                nameView.setText(String.format("%s %s", partes[0], partes[1]));
                mostrarErrorTrabajador();
            } else {
                // The remaining time from computeCountdown is appended to the message, and nothing
                // else changes.
                dataHelper.showToast("ya ingreso tarjeta. Falta " + resultado.toString() + " volver intentar.", 3, this);
            }
        } else {
            // A reading with fewer than two parts gives a short warning and is otherwise ignored.
            Toast.makeText(this, getResources().getString(R.string.mensaje_warning), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Save button. The checks run in order: positive weight, weight limit, row (hilera) when used,
     * and a selected worker. Then the weight is either added to an existing row or inserted as a
     * new one.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void guardar(View view) {
        // Empty or non-positive text stops here with the scale warning.
        if (dataHelper.isPositiveNumber(weightView.getText().toString())) {
            // Weights beyond the configured maximum are refused, and the toast shows
            // cantidadMaxima.
            if (tareValidator.isWithinLimit(Double.parseDouble(weightView.getText().toString()))) {
                // When rows are in use and validateHilera fails, this method shows no message of
                // its own and saves nothing.
                if (!usaHilera || hileraView.validateHilera()) {
                    // Both no worker and a blanked worker lead to the same "enter rut" prompt.
                    if (currentWorker != null) {
                        if (!currentWorker.getRut().equals("")) {
                            // The worker already has a row, so the displayed weight is added to
                            // the stored yield.
                            if (yaRegistrado(currentWorker.getRut())) {
                                String cadenaA = weightView.getText().toString();
                                // For example, a stored "20.0" and a displayed "12" give 32.0,
                                // which is passed to actualizarRendimiento.
                                String cadenaB = obtenerRendimiento(currentWorker.getRut());

                                double d_a, d_b;
                                try {
                                    d_b = Double.parseDouble(cadenaB);
                                    d_a = Double.parseDouble(cadenaA);
                                } catch (NumberFormatException ex) {
                                    // Unparseable text aborts the save quietly, before the final
                                    // worker count refresh.
                                    return;
                                }

                                actualizarRendimiento(currentWorker.getRut(), d_b + d_a);

                                // Totals are re-read after the write so pay and total reflect the
                                // new sum.
                                String[] totales = dataHelper.getWorkerTotals(currentWorker.getRut(), db, tipoModulo);
                                pagoView.setText(totales[0]);
                                if(!ocultarTotal) {
                                    totalView.setText(totales[1]);
                                }
                                messageView.setText("");
                                nameView.setText("");
                                currentWorker.setRut("");
                                // Clearing scan mode and the row field prepares the screen for the
                                // next worker's weighing.
                                modoEscaneo = false;
                                toggleIcon.setImageDrawable(getDrawable(R.drawable.ic_action_play_white));
                                hileraView.setText("");
                                limpiarMensaje();
                                sonidoExito.start();
                            } else {
                                // With times in use, the insert waits for the picker.
                                // onTimeSelected writes the row, and nothing is saved until the
                                // user picks a time.
                                if(usaHora) {
                                    dataHelper.showTimePicker(fechaInicio);
                                } else if (buscarTrabajador(currentWorker.getRut())) {
                                    // Without times, the first record is inserted at once with the
                                    // displayed weight.
                                    insertarRegistro(weightView.getText().toString(), currentWorker.getRut(), fechaInicio);
                                    String[] totales = dataHelper.getWorkerTotals(currentWorker.getRut(), db, tipoModulo);
                                    pagoView.setText(totales[0]);
                                    if(!ocultarTotal) {
                                        totalView.setText(totales[1]);
                                    }
                                    messageView.setText("");
                                    nameView.setText("");
                                    currentWorker.setRut("");
                                    modoEscaneo = false;
                                    toggleIcon.setImageDrawable(getDrawable(R.drawable.ic_action_play_white));
                                    hileraView.setText("");
                                    limpiarMensaje();
                                    sonidoExito.start();
                                } else {
                                    dataHelper.showToast(getResources().getString(R.string.Trabajador_no_existe_ingrese_trabajador_valido), 1, this);
                                }
                            }
                        } else {
                            // The worker object exists but its rut is empty, the state left after
                            // a save or a cancel.
                            dataHelper.showToast(getResources().getString(R.string.mensaje_escribir_rut), 2, this);
                        }
                    } else {
                        dataHelper.showToast(getResources().getString(R.string.mensaje_escribir_rut), 2, this);
                    }
                }
            } else {
                // The limit value is concatenated after the localized text with a space.
                dataHelper.showToast(getResources().getString(R.string.texto_peso_mayor_a)+" " + cantidadMaxima, 1, this);
            }
        } else {
            dataHelper.showToast(getResources().getString(R.string.mensaje_warning_valor_balanza), 1, this);
        }

        // Runs after every path that reaches the end of the method, refreshing the worker count
        // even when the save was refused.
        statusView.setText(dataHelper.countWorkers(fechaInicio, this, 1, campo));
    }

    /**
     * Setup order matters: intent extras give usuario, campo and fechaInicio, which the database
     * reads for scale config, rates and tracking all need.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        this.setContentView(R.layout.activity_modulo_labores_app_balanza_espera);
        nameView = this.findViewById(R.id.nombre);
        fechaView = this.findViewById(R.id.fecha_inicio);
        cuartelView = this.findViewById(R.id.cuartel);
        laborView = this.findViewById(R.id.labor);
        totalView = this.findViewById(R.id.total_cargas);
        hileraView = this.findViewById(R.id.hilera);
        // Created before the extras are read because it is needed right away for totals, messages
        // and limits.
        dataHelper = new WorkerUtils(this, true);
        Bundle extras = this.getIntent().getExtras();
        // Without extras, usuario, campo and fechaInicio stay null, and every later query filters
        // on null values.
        if (extras != null) {
            usuario = extras.getString("user");
            campo = extras.getString("campo");
            fechaInicio = extras.getString("fecha_inicio");
            tipoModulo = extras.getInt("tipoModulo");
            fechaView.setText(extras.getString("fecha_inicio"));
            cuartelView.setText(extras.getString("cuartel"));
            laborView.setText(extras.getString("labor"));
            fundoName = extras.getString("fundo");
            cantidadMaxima = extras.getDouble("cant_max");
            tipoTope = extras.getInt("TipoTopeMaximo");
            // Integer flags are mapped to booleans: usa_hora and usa_hilera default to 0 (off),
            // mostrarTotal defaults to 1 (shown), and trato defaults to 1.
            usaHora = extras.getInt("usa_hora", 0) == 1;
            // A mostrarTotal of 0 hides totals, and the total view gets the hidden label instead
            // of numbers.
            ocultarTotal = extras.getInt("mostrarTotal", 1) == 0;
            usaHilera = extras.getInt("usa_hilera", 0) == 1;
            tratoTrabajador = extras.getInt("trato", 1);
            if(ocultarTotal) {
                totalView.setText(R.string.oculto_de_total);
            } else {
                totalView.setText(getResources().getString(R.string.total));
            }
        }

        this.messageView = findViewById(R.id.textView3);
        this.dbHelper = new AppDatabaseHelper(this);
        // Opened once and kept for the activity's life. Every query and update here goes through
        // this handle.
        this.db = dbHelper.getWritableDatabase();
        // Element 0 and element 1 of the time configuration become the two countdown limits used
        // in onTagData.
        this.limiteTopeA = dataHelper.loadTimeConfig(db)[0];
        this.limiteTopeB = dataHelper.loadTimeConfig(db)[1];
        // Scale configuration for this campo and user. It is passed both to the weight parser and
        // to each connect call.
        this.configLabor = new WorkerUtils().loadScaleConfig(db, campo, usuario);
        // Depends on configLabor, cantidadMaxima and tipoTope, so it must come after the extras
        // and the scale configuration.
        this.tareValidator = new WeightParser(this, this.configLabor, this.cantidadMaxima, this.tipoTope);
        // Tag dispatch is enabled and disabled in onResume and onPause. Tag intents reach it
        // through onNewIntent.
        this.nfcManager = new NfcTagHandler(this);
        sonidoOk = MediaPlayer.create(this, R.raw.mech_ok);
        sonidoExito = MediaPlayer.create(this, R.raw.coins);
        this.weightView = this.findViewById(R.id.weightView2);
        this.pagoView = this.findViewById(R.id.pago);
        this.rendimientoView = this.findViewById(R.id.rendimiento);
        this.statusView = this.findViewById(R.id.estado);
        // Initial count of workers for this job, refreshed after every save in guardar.
        statusView.setText((new WorkerUtils()).countWorkers(fechaInicio, this, 1, campo));
        this.panelSummary = this.findViewById(R.id.datos_opcionales);
        this.panelRow0 = this.findViewById(R.id.dat3);
        this.panelRow1 = this.findViewById(R.id.dat4);
        this.panelRow2 = this.findViewById(R.id.dat5);
        this.panelRow3 = this.findViewById(R.id.dat6);
        this.panelRow4 = this.findViewById(R.id.dat7);
        this.amountTop0 = this.findViewById(R.id.totales3);
        this.amountTop1 = this.findViewById(R.id.totales4);
        this.amountTop2 = this.findViewById(R.id.totales5);
        this.amountTop3 = this.findViewById(R.id.totales6);
        this.amountTop4 = this.findViewById(R.id.totales7);
        this.rateValue0 = this.findViewById(R.id.rate_3);
        this.rateValue1 = this.findViewById(R.id.rate_4);
        this.rateValue2 = this.findViewById(R.id.rate_5);
        this.rateValue3 = this.findViewById(R.id.rate_6);
        this.rateValue4 = this.findViewById(R.id.rate_7);
        this.hiddenRate = this.findViewById(R.id.hidden_rate);
        this.imageLogo = this.findViewById(R.id.logoopcion);
        this.nfcIcon = this.findViewById(R.id.icono_cosecha_gps);
        this.toggleIcon = this.findViewById(R.id.toggle_manual_scan);

        // Needs db and fechaInicio, both set above.
        cargarValorTrato();
        parametrosRendimiento = new WorkerUtils().getJobRates(fechaInicio, campo, this);
        // Tier mode hides the single rate and shows the tier panel. Row 0 is always filled, and
        // rows 1 to 4 only when their rate slot is not 999999999.
        if ((double) 1.0F == parametrosRendimiento[10]) {
            hiddenRate.setVisibility(View.GONE);
            rendimientoView.setVisibility(View.GONE);
            panelSummary.setVisibility(View.VISIBLE);
            panelRow0.setVisibility(View.VISIBLE);
            rateValue0.setText("" + parametrosRendimiento[0]);
            amountTop0.setText(String.valueOf(parametrosRendimiento[5]));
            // Each tier row pairs rate slot i with amount slot i + 5, so row 1 uses slots 1 and 6.
            if(parametrosRendimiento[1] != 999999999) {
                panelRow1.setVisibility(View.VISIBLE);
                rateValue1.setText(String.valueOf(parametrosRendimiento[1]));
                amountTop1.setText(String.valueOf(parametrosRendimiento[6]));
            }
            if(parametrosRendimiento[2] != 999999999) {
                panelRow2.setVisibility(View.VISIBLE);
                rateValue2.setText(String.valueOf(parametrosRendimiento[2]));
                amountTop2.setText(String.valueOf(parametrosRendimiento[7]));
            }
            if(parametrosRendimiento[3] != 999999999) {
                panelRow3.setVisibility(View.VISIBLE);
                rateValue3.setText(String.valueOf(parametrosRendimiento[3]));
                amountTop3.setText(String.valueOf(parametrosRendimiento[8]));
            }
            if(parametrosRendimiento[4] != 999999999) {
                panelRow4.setVisibility(View.VISIBLE);
                rateValue4.setText(String.valueOf(parametrosRendimiento[4]));
                amountTop4.setText(String.valueOf(parametrosRendimiento[9]));
            }
        }

        // Manual connect button. It is hidden while a connection is attempted and shown again on
        // errors, failures or a lost link.
        scanButton = (ImageView) this.findViewById(R.id.pruebaescaner);
        scanButton.setOnClickListener((view) -> {
            BalanzaEsperaNFC.this.scanButton.setVisibility(View.GONE);
            BalanzaEsperaNFC.this.forzarRegistro = true;
            // Connects only when a real device is selected. Position 0 is the placeholder, so
            // position 2 connects to trabajadoresList element 1.
            if (BalanzaEsperaNFC.this.posicionSpinner > 0 && BalanzaEsperaNFC.this.posicionSpinner <= BalanzaEsperaNFC.this.trabajadoresList.size()) {
                BalanzaEsperaNFC.this.balanzaConnection.connect(BalanzaEsperaNFC.this.trabajadoresList.get(BalanzaEsperaNFC.this.posicionSpinner - 1), BalanzaEsperaNFC.this.configLabor);
                BalanzaEsperaNFC.this.messageView.setText(BalanzaEsperaNFC.this.getResources().getString(R.string.conectando) + " " + BalanzaEsperaNFC.this.workerSpinner.getSelectedItem() + "...");
            }

        });
        // Mensajes enviados por la conexión con la balanza
        scaleHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Any exception while handling a message is printed and swallowed, so one bad
                // message does not close the screen.
                try {
                    switch (msg.what) {
                        // Code 100 carries a found DeviceInfo, and a device whose address is
                        // already listed is ignored.
                        case 100 -> {
                            if (msg.obj instanceof BluetoothController.DeviceInfo) {
                                BluetoothController.DeviceInfo device = (BluetoothController.DeviceInfo) msg.obj;

                                // Duplicates are matched by address, so the same scale reported
                                // twice by a scan appears once in the spinner.
                                for (BluetoothController.DeviceInfo d : BalanzaEsperaNFC.this.trabajadoresList) {
                                    if (d.getAddress().equals(device.getAddress())) {
                                        return;
                                    }
                                }

                                BalanzaEsperaNFC.this.trabajadoresList.add(device);
                                BalanzaEsperaNFC.this.spinnerAdapter.add(device.getName());
                                BalanzaEsperaNFC.this.spinnerAdapter.notifyDataSetChanged();
                            }
                        }
                        // Code 102 only records that something was received, and nothing here
                        // reads the flag.
                        case 102 -> BalanzaEsperaNFC.this.balanzaRecibida = true;
                        // Code 103 marks the scale as connected, locks the spinner so the link is
                        // not replaced, and prompts for a worker.
                        case 103 -> {
                            BalanzaEsperaNFC.this.balanzaConectada = true;
                            BalanzaEsperaNFC.this.workerSpinner.setEnabled(false);
                            BalanzaEsperaNFC.this.nfcIcon.setImageResource(R.drawable.ic_bt_on_icon);
                            BalanzaEsperaNFC.this.messageView.setText(BalanzaEsperaNFC.this.getResources().getString(R.string.mensaje_escribir_rut));
                        }
                        // Code 105 carries the raw scale text in msg.obj.
                        case 105 -> {
                            if (msg.obj != null) {
                                // The "kg:" prefix makes a text without a colon split into exactly
                                // two parts. An empty text gives one part, and a text with a colon
                                // gives more, and both are dropped.
                                String datosBalanza = "kg:" + (String) msg.obj;
                                String[] partes = datosBalanza.split(":");
                                if (partes.length == 2) {
                                    // The first usable message only detects which field holds the
                                    // number, so it never reaches the display.
                                    if (BalanzaEsperaNFC.this.modoBalanza == 0) {
                                        BalanzaEsperaNFC.this.modoBalanza = BalanzaEsperaNFC.this.tareValidator.findNumericFieldIndex(partes[1]);
                                    } else {
                                        // Once the field is known, each message is parsed with it.
                                        // An empty result means no weight could be read.
                                        String pesoFinal = BalanzaEsperaNFC.this.tareValidator.parseWeightField(partes[1], BalanzaEsperaNFC.this.modoBalanza);
                                        // The weight is shown only when scan mode is off, the
                                        // result is not empty and it differs from the last shown
                                        // weight.
                                        if (!BalanzaEsperaNFC.this.modoEscaneo && !pesoFinal.equals("") && !pesoFinal.equals(BalanzaEsperaNFC.this.ultimoPeso)) {

                                            BalanzaEsperaNFC.this.weightView.setText(pesoFinal);
                                            BalanzaEsperaNFC.this.weightView.setTextColor(BalanzaEsperaNFC.this.tareValidator.getWeightColor(Double.parseDouble(pesoFinal)));
                                            BalanzaEsperaNFC.this.ultimoPeso = pesoFinal;
                                        }
                                    }
                                }
                            }
                        }
                        // Codes 104 and 106 reset the scale UI only while connected. The error
                        // text comes from msg.obj or a default string, and the weight returns to
                        // 0.
                        case 104, 106 -> {
                            if (BalanzaEsperaNFC.this.balanzaConectada) {
                                String mensajeError = msg.obj != null ? (String)msg.obj : BalanzaEsperaNFC.this.getResources().getString(R.string.error_conexion_balanza);

                                BalanzaEsperaNFC.this.scanButton.setVisibility(View.VISIBLE);
                                Toast.makeText(BalanzaEsperaNFC.this.getApplication(), mensajeError, Toast.LENGTH_LONG).show();
                                BalanzaEsperaNFC.this.balanzaConectada = false;
                                BalanzaEsperaNFC.this.workerSpinner.setEnabled(true);
                                BalanzaEsperaNFC.this.nfcIcon.setImageResource(R.drawable.ic_nfc_icon);
                                BalanzaEsperaNFC.this.weightView.setText("0");
                            }
                        }
                        // Code 107 is a failed connect. The user gets the message, the manual
                        // button comes back and the spinner is unlocked for another choice.
                        case 107 -> {
                            BalanzaEsperaNFC.this.messageView.setText(BalanzaEsperaNFC.this.getResources().getString(R.string.no_conecta_balanza));
                            BalanzaEsperaNFC.this.scanButton.setVisibility(View.VISIBLE);
                            BalanzaEsperaNFC.this.balanzaConectada = false;
                            BalanzaEsperaNFC.this.workerSpinner.setEnabled(true);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        // The controller posts every scale event to scaleHandler, so the handler must exist before
        // this line.
        this.balanzaConnection = new BluetoothController(this, this.scaleHandler);
        workerSpinner = (Spinner) this.findViewById(R.id.seleccion_trabajadores);
        // Filled only by buscarBalanzas (placeholder) and message 100 (device names), in step with
        // trabajadoresList.
        this.spinnerAdapter = new ArrayAdapter<Object>(this, R.layout.spinner_item_layout);
        this.workerSpinner.setAdapter(spinnerAdapter);
        this.workerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder does nothing. Any other entry is remembered and, when it
                // maps to a listed device, connected at once.
                if (!BalanzaEsperaNFC.this.workerSpinner.getSelectedItem().equals(BalanzaEsperaNFC.this.getResources().getString(R.string.seleccion_trabajador))) {
                    BalanzaEsperaNFC.this.messageView.setText(BalanzaEsperaNFC.this.getResources().getString(R.string.conectando) + " " + BalanzaEsperaNFC.this.workerSpinner.getSelectedItem() + "...");
                    BalanzaEsperaNFC.this.posicionSpinner = ((int)position);
                    BalanzaEsperaNFC.this.forzarRegistro = true;
                    // The bound check keeps a stale position from reading past trabajadoresList
                    // after a rescan shrank it.
                    if ((int)position > 0 && (int)position <= BalanzaEsperaNFC.this.trabajadoresList.size()) {
                        BalanzaEsperaNFC.this.balanzaConnection.connect(BalanzaEsperaNFC.this.trabajadoresList.get(((int)position) - 1), BalanzaEsperaNFC.this.configLabor);
                        BalanzaEsperaNFC.this.scanButton.setVisibility(View.GONE);
                        BalanzaEsperaNFC.this.workerSpinner.setEnabled(false);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.getAdapter();
            }
        });
        // Listens for ACL disconnects so a scale that drops its link is noticed even when the
        // controller sends no message.
        IntentFilter bluetoothFilter = new IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED");
        // From Android 14, registering a receiver requires an explicit export flag. Older versions
        // use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.registerReceiver(this.bluetoothReceiver, bluetoothFilter, Context.RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(this.bluetoothReceiver, bluetoothFilter);
        }
        // Task modules swap in the task logo. Harvest keeps the layout's default image.
        if(tipoModulo == 2) {
            imageLogo.setImageDrawable(getDrawable(R.drawable.ic_labores));
        }

        // Manual freeze toggle: it flips scan mode and shows stop while weights are frozen, or
        // play while they flow.
        toggleIcon.setOnClickListener((v) -> {
            toggleIcon.setImageDrawable(modoEscaneo ? getDrawable(R.drawable.ic_action_play_white) : getDrawable(R.drawable.ic_action_stop));
            modoEscaneo = !modoEscaneo;
        });
        // Row picker setup. Rows for the starting job are loaded even when the picker is hidden,
        // so a job switch only needs to reload.
        hileraView.setOrientation(LinearLayout.VERTICAL);
        hileraView.loadDefaultLayout();
        hileraView.loadHileras(fechaInicio, db);
        hileraView.setVisibility(usaHilera ? View.VISIBLE : View.GONE);
        hileraView.setColor(Color.BLACK);

        // GPS options for this user, fundo and campo decide whether tracking and point recording
        // run at all.
        estadoRegistro = registroLabor.configUsuario(db, usuario, fundoName, campo);
        gpsHelper = new GpsHelper(this);
        if (estadoRegistro.isControlGps()) {
            WorkType modo = tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores;
            registroLabor = new ControlRastreo(modo, fechaInicio, estadoRegistro.getTimeGpsOption(), estadoRegistro.getGpsTime(), this);
            // Tracking starts only with location permission and when it is not already running.
            // onRestart and onStop resume and pause it.
            if (dataHelper.hasLocationPermission(this) && !gpsHelper.isTracking()) {
                gpsHelper.startTracking();
            }
        }
        // The up arrow is handled under android.R.id.home, which asks for confirmation while a
        // scale is in use.
        ActionBar actionBar = this.getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);

        helperNotifier = new TextToSpeechManager(this);
    }

    /**
     * Builds the menu: the personal list, NFC and mute items are always shown, and the job
     * switcher only when more than one job of this mode exists.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        this.getMenuInflater().inflate(R.menu.menu_laborbalanzaespera, menu);
        MenuItem modeItem = menu.findItem(R.id.action_public_cedula);
        MenuItem jobItem = menu.findItem(R.id.cambiar_labor);
        MenuItem nfcItem = menu.findItem(R.id.nfc_interno);
        MenuItem personalItem = menu.findItem(R.id.trabajadores_personal);
        personalItem.setVisible(true);
        menuToggle = menu.findItem(R.id.mute_audio);
        menuToggle.setVisible(true);

        // Sets the module letter used by hasMultipleJobs here and by the job selector in
        // onOptionsItemSelected.
        if(tipoModulo == 1) {
            modeItem.setTitle(getResources().getString(R.string.texto_opcion_balanzaespera1));
            modoCode = "C";
        } else {
            modeItem.setTitle(getResources().getString(R.string.mod_asist_go2));
            modoCode = "T";
        }
        if (dataHelper.hasMultipleJobs(db, WorkMode.balanza_espera, modoCode, false)) {
            jobItem.setVisible(true);
        }
        nfcItem.setVisible(true);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Releases everything acquired in onCreate: the receiver, GPS tracking, the scale link, both
     * sounds and text-to-speech.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver was registered unconditionally in onCreate, so it is always unregistered
        // here.
        this.unregisterReceiver(this.bluetoothReceiver);
        if (estadoRegistro.isControlGps() && gpsHelper.isTracking()) gpsHelper.stopTracking();
        if (this.balanzaConnection != null) {
            this.balanzaConnection.destroy();
        }
        if (sonidoOk != null) sonidoOk.release();
        if (sonidoExito != null) sonidoExito.release();
        if (helperNotifier != null) helperNotifier.shutdown();
    }

    /**
     * Back key while a scale is connected, or a connect was attempted, asks before leaving.
     * Otherwise the default back handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && (balanzaConectada || forzarRegistro)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.confirmar_salida));
            builder.setMessage(getResources().getString(R.string.mensaje_confirmar_salida_balanza));
            builder.setPositiveButton(getResources().getString(R.string.texto_boto_continuar), (dialogInterface, i) -> {
                if (balanzaConectada) {
                    // The activity finishes at once, and the scale disconnect runs 3000 ms later
                    // on this thread's handler.
                    final Handler handler = new Handler();
                    handler.postDelayed(() -> balanzaConnection.disconnect(), 3000L);
                }
                finish();
            });
            builder.setNegativeButton(getResources().getString(R.string.texto_boton_negativo), (dialogInterface, i) -> dialogInterface.cancel());
            AlertDialog alert = builder.create();
            alert.show();
            // The super handler is skipped on this path.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * NFC tag intents arrive here and are handed to nfcManager, which was built with this activity
     * as its listener.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.nfcManager.onNewIntent(intent);
    }

    /**
     * Menu actions. Every case falls through to the super call at the end, whatever was handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens the job picker for this date, user, campo and module letter. The chosen job
            // comes back through onJobSelected.
            case R.id.cambiar_labor -> this.dataHelper.showJobSelector(db, fechaInicio, usuario, campo, modoCode, WorkMode.balanza_espera, "no");
            case R.id.lista_labores -> {
                // Opens the log list for this job. rut "0" and the time and row flags go as
                // extras, and REORDER_TO_FRONT reuses an open instance.
                Intent intent3 = new Intent(this, ListaLogs.class);
                intent3.putExtra("fecha", this.fechaInicio);
                intent3.putExtra("user", this.usuario);
                intent3.putExtra("campo", this.campo);
                intent3.putExtra("rut", "0");
                intent3.putExtra("usaHora", usaHora ? 1 : 0);
                intent3.putExtra("usaHilera", usaHilera ? 1 : 0);
                intent3.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                this.startActivity(intent3);
            }
            case R.id.mute_audio -> alternarAudio();
            case R.id.nfc_interno -> {
                Intent nfcIntent = new Intent(this, Nfc_interno.class);
                nfcIntent.putExtra("user", this.usuario);
                nfcIntent.putExtra("campo", this.campo);
                nfcIntent.putExtra("fundo", this.fundoName);
                nfcIntent.putExtra("pass", "");
                nfcIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                this.startActivity(nfcIntent);
            }
            case R.id.action_public_cedula -> mostrarOpcionesRegistro();
            case R.id.trabajadores_personal -> {
                Intent workersIntent = new Intent(this, ListaDeTrabajadores.class);
                workersIntent.putExtra("user", this.usuario);
                workersIntent.putExtra("campo", this.campo);
                workersIntent.putExtra("fundo", this.fundoName);
                workersIntent.putExtra("pass", "");
                workersIntent.putExtra("tipo", "T");
                // The picker returns the chosen rut as "valor2" to launcherTrabajadores.
                workersIntent.putExtra("opc", 2);
                workersIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                launcherTrabajadores.launch(workersIntent);
            }
            // Up arrow. Same confirmation as the back key, but the confirmed path calls destroy on
            // the controller after 3000 ms and then goes back.
            case android.R.id.home -> {
                if (this.balanzaConectada || this.forzarRegistro) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                    alertBuilder.setTitle(this.getResources().getString(R.string.confirmar_salida));
                    alertBuilder.setMessage(this.getResources().getString(R.string.mensaje_confirmar_salida_balanza));
                    alertBuilder.setPositiveButton(this.getResources().getString(R.string.texto_boto_continuar), (dialog, which) -> {
                        if (BalanzaEsperaNFC.this.balanzaConectada) {
                            final Handler handler = new Handler();
                            handler.postDelayed(() -> balanzaConnection.destroy(), 3000L);
                        }

                        BalanzaEsperaNFC.this.onBackPressed();
                    });
                    alertBuilder.setNegativeButton(this.getResources().getString(R.string.texto_boton_negativo), (dialog, which) -> dialog.cancel());
                    AlertDialog alertDialog = alertBuilder.create();
                    alertDialog.show();
                } else {
                    this.onBackPressed();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops foreground tag dispatch while the screen is not in front, so tags are routed to this
     * screen only while it is shown.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.nfcManager.disableNfcDispatch();
    }

    /**
     * Resumes GPS tracking after the screen comes back from stopped, when GPS control is on.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (estadoRegistro.isControlGps()) {
            if (!gpsHelper.isTracking()) gpsHelper.startTracking();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rescans on every resume without a scale connection, which clears and rebuilds the
        // scale list and spinner.
        if (!balanzaConectada) {
            buscarBalanzas();
        }
        // Foreground NFC dispatch is enabled while visible, paired with the disable in onPause.
        this.nfcManager.enableNfcDispatch();
    }

    /**
     * Tracking pauses whenever the screen is no longer visible, and onRestart turns it back on.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (estadoRegistro.isControlGps() && gpsHelper.isTracking()) gpsHelper.stopTracking();
    }
}
