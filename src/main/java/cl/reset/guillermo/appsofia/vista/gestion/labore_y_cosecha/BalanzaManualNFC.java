/*
 * Records per-worker yields for a manual-scale job. A worker is chosen by NFC card or from a
 * worker list, the weight shown comes from a Bluetooth scale reading, and saving writes it to the
 * SQLite tables trabajadores_en_labor and log_app. The Bluetooth controller reports through a
 * main-thread Handler with numeric message codes, which drive the connection UI and turn each
 * scale line into a net weight after tare. guardar adds to an existing row keyed by worker, job
 * date, field and user, or inserts a new one; when the job uses hours it opens a time picker, and
 * the TimeListener callback onTimeSelected does the insert. Pay comes from a per-job rate table,
 * and onJobSelected swaps date, rates, tare, trato and hileras when another job is picked, while
 * optional GPS tracking records start, movement and close points.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.bluetooth.BluetoothController;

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

import app.nfc.NfcTagHandler;
import app.nfc.WeightParser;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.NHileras;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Objects;

/*** Balanza manual, entradas por NFC ***/
public class BalanzaManualNFC extends AppCompatActivity implements WorkerUtils.JobListener, GpsHelper.LocationListener2, WorkerUtils.TimeListener, NfcTagHandler.TagDataListener {
    /**
     * Devices found in the current scan, in arrival order. Spinner position p maps to index p-1
     * because the adapter's first item is the placeholder label, so position 2 selects
     * deviceList.get(1); both lists must be cleared and filled together to keep that offset.
     */
    private final ArrayList<BluetoothController.DeviceInfo> deviceList = new ArrayList<>();
    private ArrayAdapter deviceAdapter;
    private Spinner deviceSpinner;
    BluetoothController connectionManager;
    NfcTagHandler nfcHelper;
    MenuItem toggleMenuItem;
    /**
     * Set true by handler code 103 and cleared by codes 104, 106, 107 and the ACL disconnect
     * receiver. onResume starts a new scan only while it is false, and the back and home dialogs
     * and closeSession depend on it.
     */
    private boolean bluetoothConnected = false;
    private boolean scanFinished = false;
    private TextView statusText;
    ImageView iconImage, actionImage;
    private ImageView statusIcon;
    MediaPlayer successSound, saveSound;
    private TextView taraText, primaryText;
    TextView slotValue1, slotValue2, slotValue3, slotValue4, unitLabel;
    LinearLayout summaryRowOne, summaryRowTwo, rowSlot1, rowSlot2, rowSlot3, rowSlot4;
    TextView extraValue0, extraValue1, extraValue2, extraValue3, extraValue4, baseValue;
    private TextView selectedWorkerText, startDateText, blockText, taskText, amountText, weightText;
    private EditText observationInput;
    private String startDate, userId, fieldName, estateName;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    /**
     * Tare read from trabajos_agriclas for the current job date and field. Scale readings subtract
     * the value shown in taraText, multiplied by the entered count, not this field directly.
     */
    private double taraValue = 0.0;
    /**
     * Worker picked by card or list. loadWorker replaces it on every lookup, with an empty RUT on
     * a miss, and a successful save clears its RUT so guardar refuses another save until a new
     * worker is read.
     */
    private LaborEntry selectedWorker;
    /**
     * Spinner position of the chosen scale, 0 being the placeholder; the reconnect button reuses
     * it to reconnect to the same entry of deviceList.
     */
    private Integer selectedIndex = 0;
    /**
     * Becomes true once a scale is chosen or the reconnect button is pressed and is not reset
     * anywhere here, so the exit warning keeps appearing even after the scale disconnects.
     */
    Boolean hasSelection = false;
    int disconnectCount = 0;
    WorkerUtils dataHelper;
    /**
     * Rates for the current job from getJobRates. Index 10 selects the pay formula (1 uses
     * computeTotalValue, 4 uses computeRate, any other value trato × quantity); indices 0 to 4 and
     * 5 to 9 fill the rate rows built in onCreate.
     */
    double[] rateTable = new double[11];
    TextToSpeechManager infoPanel;
    /**
     * Position of the weight field inside a scale line, 0 meaning not detected yet. The first
     * usable line only sets it, and later lines are parsed at that position.
     */
    int scaleIndex = 0;
    /**
     * Last raw reading and observation count applied to weightText. A new line updates the display
     * only when one of the two changed, so a scale repeating the same line leaves the field alone.
     */
    String lastReading = "0";
    double lastFactor = 0;
    /**
     * From the tipoModulo extra, default 1. It picks the icon, the exit question, the menu labels
     * and mode, the GPS work type and the totals query passed to getWorkerTotals.
     */
    int moduleType = 1;
    /**
     * Bounds from loadTimeConfig handed to computeCountdown, which decides whether a repeated card
     * read of the same worker is still rejected.
     */
    int rangeStart = 0, rangeEnd = 0;
    ControlRastreo trackingSession = new ControlRastreo();
    TrackerOptions trackingConfig = new TrackerOptions();
    /**
     * Last recorded GPS position. A value of 0 on either axis means nothing is stored yet, and
     * distanceMeters is measured from this point, not from the previous fix.
     */
    double latitude, longitude, distanceMeters = 0;
    GpsHelper locationHelper;
    /**
     * Result of the last siguienteIngreso call. A movement point is recorded only when
     * siguienteIngreso2 reports it inactive; it starts as a ClockTime built with zeros, an empty
     * string and false.
     */
    ClockTime lastCheck = new ClockTime(0,0,"",false);
    Handler handler;
    private TextView valueTratoText;
    NHileras hileras;
    /**
     * Passed once to the WeightParser constructor in onCreate; nothing in this class changes them
     * afterwards.
     */
    double scaleOffset = 0.0;
    int scaleUnit = 1;
    /**
     * Start and end times written to log_app rows. saveWorkerPerformance and insertWorkerRecord
     * fill them only when usesTime is set, and onTimeSelected also sets startTime; otherwise they
     * stay empty strings.
     */
    String startTime = "", endTime = "";
    boolean usesTime = false;
    boolean hideTotal = false;
    boolean usesHilera = false;
    /**
     * From the trato extra, default 1, and written as tipo_trato_trabajador in each new
     * trabajadores_en_labor row.
     */
    int tratoType = 1;
    /**
     * "C" when moduleType is 1, otherwise "T". It is set while the menu is built and then passed
     * to hasMultipleJobs and to the job selector.
     */
    String menuMode;
    /**
     * Scale settings for this field and user. getIndex gives the number of decimals net weights
     * are rounded to, and the same object is handed to every connect call.
     */
    Slot decimalConfig;
    private TextView summaryText;
    WeightParser scaleReader;
    /**
     * Passed as the second argument of every infoPanel.speak call; toggleMode flips it and swaps
     * the menu icon.
     */
    boolean toggleOn = false;

    private final BroadcastReceiver disconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                // Every ACL disconnect is counted, including those of other devices. The UI is
                // reset only while a scale connection is marked active and the device that
                // disconnected is the selected scale.
                disconnectCount++;
                // Unlike handler codes 104 and 106, this path leaves the last weight in
                // weightText.
                if (bluetoothConnected && connectionManager.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    Toast.makeText(getApplication(), getResources().getString(R.string.disConnected), Toast.LENGTH_LONG).show();
                    statusText.setText(getResources().getString(R.string.disConnected));
                    bluetoothConnected = false;
                    deviceSpinner.setEnabled(true);
                    statusIcon.setImageResource(R.drawable.ic_bluetooth_searching);
                    actionImage.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /*** Recibe la respuesta de la actividad de selección de trabajador ***/
    ActivityResultLauncher<Intent> workerPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // valor2 carries the RUT chosen in ListaDeTrabajadores, which the
                            // action_config item launches with opc 2; the RUT is then checked
                            // against this field's workers.
                            String selectedWorkerRut = extras.getString("valor2");
                            if(loadWorker(selectedWorkerRut)){
                                statusText.setText(extras.getString("valor2"));
                                selectedWorkerText.setText(selectedWorker.toString());
                                if (selectedWorker != null) {
                                    statusText.setText(selectedWorker.getRut());
                                    selectedWorkerText.setText(selectedWorker.toString());
                                    infoPanel.speak(selectedWorkerText.getText().toString(), toggleOn);
                                    // Index 0 of the totals goes to primaryText and index 1 to
                                    // amountText; with hideTotal set, amountText keeps its hide
                                    // label.
                                    String[] totals = dataHelper.getWorkerTotals(selectedWorker.getRut(), database, moduleType);
                                    primaryText.setText(totals[0]);
                                    if (!hideTotal) {
                                        amountText.setText(totals[1]);
                                    }
                                }
                            }else{
                                // A RUT not found in this field shows the unknown-worker status
                                // and toast; selectedWorker has already been reset to an empty
                                // entry by loadWorker.
                                statusText.setText(getResources().getString(R.string.unknown_worker));
                                showUnknownWorker();
                            }
                        }
                    }
                }
            });

    /*** Alterna el indicador del menú que se usa al anunciar al trabajador ***/
    private void toggleMode() {
        // Returns early after switching off, so each call flips the flag exactly once and sets the
        // matching icon.
        if (toggleOn) {
            toggleOn = false;
            toggleMenuItem.setIcon(R.drawable.ic_ms_notad);
            return;
        }
        toggleOn = true;
        toggleMenuItem.setIcon(R.drawable.ic_ms_ad);
    }

    /*** Inicia la búsqueda de dispositivos Bluetooth ***/
    private void startBluetoothScan() {
        // Adapter and list are cleared and the placeholder re-added before any early return, so
        // even a scan that never starts leaves only the placeholder and the position offset
        // intact.
        deviceAdapter.clear();
        deviceList.clear();
        deviceAdapter.add(getResources().getString(R.string.disList));
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter == null) {
            Toast.makeText(this, getResources().getString(R.string.bluetoothNotAvailable), Toast.LENGTH_LONG).show();
            return;
        }
        // With Bluetooth off, the dialog either opens the system enable request, after which the
        // activity resumes and onResume retries the scan, or closes the activity.
        if (!btAdapter.isEnabled()) {
            showEnableBluetoothDialog();
            return;
        }
        // On Android 12 and later, a missing BLUETOOTH_CONNECT permission ends the method without
        // scanning; no permission request is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        statusText.setText("Buscando dispositivos Bluetooth...");
        statusIcon.setImageResource(R.drawable.ic_bluetooth_searching);
        // Scan progress comes back through the handler: 101 when the search starts, 100 for each
        // device found and 102 when it ends.
        connectionManager.startScan(10000, true);
    }

    /*** Muestra un diálogo para activar el Bluetooth ***/
    private void showEnableBluetoothDialog() {
        // Answering no finishes the activity. Answering yes starts the enable request with
        // startActivity rather than for a result, so the outcome is picked up only by the rescan
        // in onResume.
        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(getResources().getString(R.string.label_bluetooth)).setMessage(getResources().getString(R.string.enableBluetooth)).setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Same permission gate as the scan: without BLUETOOTH_CONNECT on Android 12 and later,
            // the yes button only closes the dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            startActivity(enableBtIntent);
        }).setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> finish()).show();
    }

    /*** Muestra los datos de la labor seleccionada ***/
    @Override
    public void onJobSelected(RegistroRecord job) {
        // Runs when another job is picked. startDate becomes the key for every later query, so it
        // is set before rates, trato and tare are reloaded.
        startDateText.setText(job.getFecha());
        blockText.setText(job.getCuartel());
        taskText.setText(job.getLabor());
        startDate = job.getFecha();
        // Rates are reloaded for the new date, but the rate rows laid out in onCreate are not
        // rebuilt here.
        rateTable = new WorkerUtils().getJobRates(startDate, fieldName, this);
        usesTime = job.getUsaHora()==1;
        refreshTratoDisplay();
        // loadTaraValue reads with the new startDate; the scale path subtracts what taraText
        // shows, so updating it changes the next net weight.
        taraValue = loadTaraValue();
        taraText.setText(String.valueOf(taraValue));
        // A new tracking session is built only when GPS control is on; otherwise the previous
        // session object stays.
        if (trackingConfig.isControlGps()) {
            trackingSession = new ControlRastreo((moduleType == 1 ? WorkType.Cosecha : WorkType.Labores), startDate, trackingConfig.getTimeGpsOption(), trackingConfig.getGpsTime(),this);
        }
        // getOrden decides whether hileras are shown and loaded, just as the usa_hilera extra did
        // in onCreate.
        usesHilera = job.getOrden()==1;
        hileras.setVisibility(usesHilera ? View.VISIBLE : View.GONE);
        if (usesHilera) {
            hileras.loadHileras(job.getFecha(), database);
        }
    }

    /*** Actualiza el registro de un trabajador existente con el nuevo peso y calcula el pago ***/
    public void saveWorkerPerformance(String rut, double peso, String note) {
        // With hours enabled, the start comes from lastEndTime for this worker and job date, and
        // the end is the current date-time.
        if(usesTime) startTime=dataHelper.lastEndTime(rut,startDate);
        if(usesTime) endTime=dataHelper.currentDateTime();
        // The trato text is parsed even when the rate table selects another formula, so a
        // non-numeric trato makes the whole save fail with the value_wrong toast and nothing
        // written.
        String rawTreatValue = valueTratoText.getText().toString();
        try {
            double value = Double.parseDouble(rawTreatValue);
            double valorCLP = 0;
            // peso is the accumulated total, so the pay is recomputed for the whole day rather
            // than added; e.g. trato 150 and a total of 15.5 give 2325.0 under the default
            // formula.
            if (rateTable[10] == 1) {
                valorCLP = new WorkerUtils().computeTotalValue(peso, rateTable);
            } else if (rateTable[10] == 4) {
                valorCLP = new WorkerUtils().computeRate(peso, rateTable);
            } else {
                valorCLP = value * peso;
            }
            if (database != null) {
                Object[] whereArgs = {String.valueOf(rut), String.valueOf(startDate), String.valueOf(fieldName), String.valueOf(userId)};
                // rendimiento and cant1 are overwritten with the new total, and valor_dia and
                // precio1 with its pay, all keyed by worker, job date, field and user.
                database.execSQL("UPDATE trabajadores_en_labor SET rendimiento = " + peso + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=" + valorCLP + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET cant1=" + peso + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET precio1 = " + valorCLP + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                // bandeja is increased by the observation value, so counts add up across weighings
                // while the weight is replaced by the running total.
                database.execSQL("UPDATE trabajadores_en_labor SET bandeja = bandeja + ? where trabajador=? and fecha_hora=? and campo=? and user=?",
                        new Object[]{note, String.valueOf(rut), String.valueOf(startDate), String.valueOf(fieldName), String.valueOf(userId)});
                // The log row records only this weighing: weightText is parsed again and priced
                // alone, so 3.0 added to a stored 12.5 logs 3.0 and its pay, not 15.5.
                double weightValue = Double.parseDouble(weightText.getText().toString());
                double logValor = rateTable[10] == 1 ? new WorkerUtils().computeTotalValue(weightValue, rateTable)
                        : rateTable[10] == 4 ? new WorkerUtils().computeRate(weightValue, rateTable) : value * weightValue;
                // actualizar and jornada are written as '1', hilera comes from the hilera field
                // and valor_trato keeps the raw trato text.
                database.execSQL("INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,bandeja,hora_inicio,hora_termino,jornada,hilera, valor_trato)" +
                        "values(?,?," + logValor + ",?," + logValor + " ,?,?,?,'1' ,?,?,?" +
                        ",?,?,'1',?, ?)",
                        new Object[]{String.valueOf(rut), weightValue, weightValue, String.valueOf(startDate), String.valueOf(userId), String.valueOf(fieldName),
                                String.valueOf(new WorkerUtils().currentDate()), String.valueOf(new WorkerUtils().currentTimeMillis()), note,
                                String.valueOf(startTime), String.valueOf(endTime), String.valueOf(hileras.getText()), rawTreatValue});
                dataHelper.showTwoLineMessage(rut, selectedWorkerText.getText().toString());
            }
        } catch (NumberFormatException e) {
            dataHelper.showToast(getResources().getString(R.string.value_wrong), Toast.LENGTH_LONG,this);
        }
    }

    /*** Finaliza la sesión: cierra el Bluetooth, desactiva la labor y registra el cierre en el GPS ***/
    public void closeSession() {
        // The scale connection is torn down only while it is marked connected.
        if (bluetoothConnected) {
            connectionManager.destroy();
        }
        // Clears the active flag on every trabajos_agriclas row that has it, not only the current
        // job's row.
        database.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        if(trackingConfig.isControlGps()){
            // The closing GPS point uses the last recorded position, which is still 0,0 if no fix
            // was ever stored.
            trackingSession.registrarPunto(new LatLng(latitude,longitude),dataHelper.currentTime(),dataHelper.currentDate(), AccionRegistro.CerrarRegistro.getCode(),this,true);
        }
        finish();
    }

    /*** Muestra un diálogo de confirmación para finalizar la actividad ***/
    public void showConfirmDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.confirm_date, null);
        TextView text = layout.findViewById(R.id.textForQuestion);
        Button action = layout.findViewById(R.id.finalizarRegistro2);
        if (moduleType == 1) {
            text.setText(getResources().getString(R.string.exit_labor_q));
        } else {
            text.setText(getResources().getString(R.string.exit_harvest_q));
        }
        Button closeImage = layout.findViewById(R.id.cerrarVentana);
        builder.setView(layout);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        closeImage.setOnClickListener(v -> dialog.cancel());
        // The confirm button closes the dialog before closeSession, which ends the activity.
        action.setOnClickListener(v -> {
            dialog.cancel();
            closeSession();
        });
    }

    /*** Obtiene los datos del trabajador de la base de datos SQLite ***/
    public boolean loadWorker(String rut) {
        boolean foundRut;
        if (database != null) {
            // The lookup is by RUT and field only; only the first matching row is read, and the
            // display fields start empty as "0", "0".
            Cursor result = database.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?",
                    new String[]{String.valueOf(rut), String.valueOf(fieldName)});
            if (result.moveToFirst()) {
                foundRut = true;
                selectedWorker = new LaborEntry(null, rut, result.getString(0), result.getString(1), result.getString(2), "0", "0");
            } else {
                foundRut = false;
                // A miss still replaces selectedWorker with an entry whose RUT is "", which makes
                // guardar show the waiting toast instead of saving.
                selectedWorker = new LaborEntry(null, "", "", "", "", "0", "0");
            }
            result.close();
            return foundRut;
        } else {
            return false;
        }
    }

    /*** Verifica si un trabajador con el RUT proporcionado ya tiene un registro para la fecha y campo actuales ***/
    public boolean hasWorkerRecord(String rut) {
        if (database != null) {
            boolean exists;
            // A row exists when worker, job date, field and user all match. saveWorkerPerformance
            // updates and loadWorkerYield reads with the same key, so guardar picks update or
            // insert by this result.
            Cursor result = database.rawQuery("select trabajador,fecha_hora from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ",
                    new String[]{String.valueOf(rut), String.valueOf(startDate), String.valueOf(fieldName), String.valueOf(userId)});
            exists = result.moveToFirst();
            result.close();
            return exists;
        } else {
            return false;
        }
    }

    /*** Consulta el valor del trato de la labor desde la base de datos ***/
    public String loadTratoValue() {
        // Defaults to "0" when no job row matches or the database is missing; the value stays text
        // because it is shown as is and parsed only when saving.
        String trato = "0";
        if (database != null) {
            Cursor result = database.rawQuery("select valor_trato from trabajos_agriclas where fecha_hora=? and campo=?",
                    new String[]{String.valueOf(startDate), String.valueOf(fieldName)});
            if (result.moveToFirst()) {
                trato = result.getString(0);
            }
            result.close();
        }
        return trato;
    }

    /*** Obtiene y muestra el valor del trato para la fecha y campo actuales ***/
    public void refreshTratoDisplay() {
        String trato = loadTratoValue();
        valueTratoText.setText(trato);
    }

    /*** Muestra un mensaje indicando que el trabajador no fue encontrado ***/
    public void showUnknownWorker() {
        dataHelper.showToast(getResources().getString(R.string.worker_not_found), Toast.LENGTH_LONG,this);
    }

    /*** Guarda los datos del trabajador en la base de datos SQLite ***/
    public void insertWorkerRecord(String rend, String rut, String dateTime, String note) {
        // Only the end time is set here; startTime keeps what onTimeSelected stored, or its
        // earlier value.
        if(usesTime) endTime=dataHelper.currentDateTime();
        String rawTreatValue = valueTratoText.getText().toString();
        try {
            // As in saveWorkerPerformance, both the trato text and the weight string must parse,
            // or nothing is inserted and the value_wrong toast appears.
            double tratoValor = Double.parseDouble(rawTreatValue);
            double rendimiento = Double.parseDouble(rend);
            double valorDia = 0.0;
            // rendimiento is this first weighing, so valor_dia is its pay alone, e.g. trato 150 ×
            // 3.0 = 450.0 under the default formula.
            if (rateTable[10] == 1) {
                valorDia = new WorkerUtils().computeTotalValue(rendimiento, rateTable);
            } else if (rateTable[10] == 4) {
                valorDia = new WorkerUtils().computeRate(rendimiento, rateTable);
            } else {
                valorDia = tratoValor * rendimiento;
            }
            if (database != null) {
                // The new row sets cant2 through precio3 to 0 and writes the observation as
                // bandeja, which later weighings add to.
                String query = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,bandeja,tipo_trato_trabajador, valor_trato)" +
                        "values(?,?," + valorDia + ",?," + valorDia + ", 0 , 0 , 0 , 0 ,?,?,?,'1',?," + tratoType + ", ?" + ")";
                database.execSQL(query, new Object[]{String.valueOf(rut), rendimiento, rendimiento, String.valueOf(dateTime), String.valueOf(userId), String.valueOf(fieldName), note, rawTreatValue});
                // The log row uses startDate as fecha_hora while the main row uses the dateTime
                // argument; both callers pass startDate for it.
                String query2 = "INSERT INTO log_app(trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,fecha,hora,bandeja,hora_inicio,hora_termino,jornada,hilera, valor_trato)" +
                        "values(?,?," + valorDia + ",?," + valorDia + ", ?,?,?,'1' ,?,?,?"
                        + ",?,?,'1',?, ?)";
                database.execSQL(query2, new Object[]{String.valueOf(rut), rendimiento, rendimiento, String.valueOf(startDate), String.valueOf(userId), String.valueOf(fieldName),
                        String.valueOf(new WorkerUtils().currentDate()), String.valueOf(new WorkerUtils().currentTimeMillis()), note,
                        String.valueOf(startTime), String.valueOf(endTime), String.valueOf(hileras.getText()), rawTreatValue});
                dataHelper.showTwoLineMessage(rut, selectedWorkerText.getText().toString());
            }
        } catch (NumberFormatException e) {
            dataHelper.showToast(getResources().getString(R.string.value_wrong), Toast.LENGTH_LONG,this);
        }
    }

    /*** Consulta el valor total actual de kilos para el trabajador en la base de datos ***/
    public String loadWorkerYield(String rut) {
        // Returns the stored rendimiento as text, or "0.0" when no row matches or the database is
        // missing; guardar parses it and adds the new weight.
        double acumuladoKilos = 0;
        if (database != null) {
            Cursor result = database.rawQuery("select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ",
                    new String[]{String.valueOf(rut), String.valueOf(startDate), String.valueOf(fieldName), String.valueOf(userId)});
            if (result.moveToFirst()) {
                acumuladoKilos = result.getDouble(0);
            }
            result.close();
        }
        return String.valueOf(acumuladoKilos);
    }

    /*** Obtiene el valor de la tara actual para la fecha y campo seleccionados ***/
    public double loadTaraValue() {
        double tara = 0.0;
        if (database != null) {
            Cursor result = database.rawQuery("select tara from trabajos_agriclas where fecha_hora=? and campo=?",
                    new String[]{String.valueOf(startDate), String.valueOf(fieldName)});
            if (result.moveToFirst()) {
                // The stored tara is read as text and parsed, so a non-numeric value throws
                // NumberFormatException out of this method.
                tara = Double.parseDouble(result.getString(0));
            }
            result.close();
        }
        return tara;
    }

    /*** Muestra el estado de espera ***/
    public void showWaitingStatus() {
        statusText.setText(getResources().getString(R.string.waiting));
    }

    /*** Registra los cambios de ubicación cuando se supera la distancia configurada ***/
    @Override
    public void onLocationChanged(Location location) {
        // A stored position of 0 on either axis counts as no position yet, so that fix only stores
        // coordinates.
        if (latitude!=0&&longitude!=0){
            // Distance is taken from the last recorded point, so small moves add up until the
            // configured distance is reached, e.g. three 20 m steps in one direction against a 50
            // m setting record on the third.
            distanceMeters = DistanciaUtil.distanceBetween(new LatLng(latitude,longitude),new LatLng(location.getLatitude(),location.getLongitude()));
            if(distanceMeters>=trackingConfig.getDistance()){
                // Even past the distance, nothing is recorded while the interval from lastCheck is
                // still active; the stored position then stays at the old point.
                if(!trackingSession.siguienteIngreso2(lastCheck).isActive()){
                    latitude=location.getLatitude();
                    longitude=location.getLongitude();
                    trackingSession.registrarPunto(new LatLng(latitude,longitude),new WorkerUtils().currentTime(),new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCode(),this,true);
                    // lastCheck restarts the interval after each recorded move.
                    lastCheck = trackingSession.siguienteIngreso(this,AccionRegistro.CambioUbicacion);
                }
            }
        }else{
            latitude=location.getLatitude();
            longitude=location.getLongitude();
            // The start point is recorded only when existeRegistroInicio finds a start record in
            // the database.
            if(trackingSession.existeRegistroInicio(database)) trackingSession.registrarPunto(new LatLng(latitude,longitude),dataHelper.currentTime(),dataHelper.currentDate(), AccionRegistro.NuevoRegistro.getCode(), this,true);
        }
    }

    /*** Finaliza el registro del trabajador desde el diálogo de selección de tiempo ***/
    @Override
    public void onTimeSelected(String timeValue) {
        // The start is the part of startDate before the first underscore plus the chosen time,
        // e.g. startDate "X_Y" and time "T" give "X T".
        startTime=(startDate.split("_")[0])+" "+timeValue;
        // The worker is looked up again before inserting, using the weight and observation still
        // on screen; on a miss nothing is saved and the not-found toast appears.
        if (loadWorker(selectedWorker.getRut())) {
            insertWorkerRecord(weightText.getText().toString(), selectedWorker.getRut(), startDate, observationInput.getText().toString());
            String[] values = dataHelper.getWorkerTotals(selectedWorker.getRut(), database, moduleType);
            primaryText.setText(values[0]);
            if (!hideTotal) {
                amountText.setText(values[1]);
            }
            statusText.setText("");
            selectedWorkerText.setText("");
            // Clearing the RUT makes the next save wait for a new card or list pick.
            selectedWorker.setRut("");
            observationInput.setText("");
            return;
        }
        dataHelper.showToast(getResources().getString(R.string.worker_not_found), Toast.LENGTH_LONG, this);
    }

    /*** Procesa la lectura de una tarjeta NFC de trabajador ***/
    @Override
    public void onTagData(String[] tagData, String rawTag) {
        // tagData[0] is used as the RUT and tagData[1] only in the unknown-worker label; fewer
        // than two fields clears the selection and asks for another read.
        if (tagData.length >= 2) {
            // computeCountdown checks this RUT against the earlier read using rangeStart and
            // rangeEnd; while its result is active the card is rejected and the remaining time is
            // shown.
            ClockTime scanCheck = dataHelper.computeCountdown(tagData[0], startDate, database, rangeStart, rangeEnd);
            if (!scanCheck.isActive()) {
                if (loadWorker(tagData[0])) {
                    statusText.setText(tagData[0]);
                    if (selectedWorker != null) {
                        statusText.setText(selectedWorker.getRut());
                        selectedWorkerText.setText(selectedWorker.toString());
                        infoPanel.speak(selectedWorkerText.getText().toString(), toggleOn);
                        String[] totals = dataHelper.getWorkerTotals(selectedWorker.getRut(), database, moduleType);
                        primaryText.setText(totals[0]);
                        if (!hideTotal) {
                            amountText.setText(totals[1]);
                        }
                        // The success sound plays only when a worker is loaded, never for rejected
                        // or unknown cards.
                        successSound.start();
                        return;
                    }
                } else {
                    // El trabajador no existe: se intenta registrar con los datos de la tarjeta
                    dataHelper.createWorker(rawTag, database, userId, fieldName, estateName, this, "BALANZA MANUAL NFC");
                    // The lookup is repeated to see whether a worker row now exists; if not, the
                    // card's RUT and second field are shown as unknown.
                    if (!loadWorker(tagData[0])) {
                        statusText.setText(getResources().getString(R.string.unknown_worker));
                        selectedWorkerText.setText(String.format("%s %s", tagData[0], tagData[1]));
                        showUnknownWorker();
                        return;
                    }
                    statusText.setText(tagData[0]);
                    if (selectedWorker != null) {
                        statusText.setText(selectedWorker.getRut());
                        selectedWorkerText.setText(selectedWorker.toString());
                        infoPanel.speak(selectedWorkerText.getText().toString(), toggleOn);
                        String[] totals = dataHelper.getWorkerTotals(selectedWorker.getRut(), database, moduleType);
                        primaryText.setText(totals[0]);
                        if (!hideTotal) {
                            amountText.setText(totals[1]);
                        }
                        successSound.start();
                    }
                }
                return;
            }
            // The toast duration argument here is 3, passed straight to showToast.
            dataHelper.showToast("ya ingreso tarjeta. Falta " + scanCheck.toString() + " volver intentar.", 3, this);
            statusText.setText("");
            selectedWorkerText.setText("");
            Toast.makeText(this, getResources().getString(R.string.read_again), Toast.LENGTH_SHORT).show();
            return;
        }
        statusText.setText("");
        selectedWorkerText.setText("");
        Toast.makeText(this, getResources().getString(R.string.read_again), Toast.LENGTH_SHORT).show();
    }

    /*** Guarda el registro del trabajador en la base de datos ***/
    public void guardar(View view) {
        // Checks run in order: positive weight, valid hilera when hileras are used, a worker with
        // a non-empty RUT, then a non-empty observation; the first failing check shows its toast
        // and nothing is written.
        if(dataHelper.isPositiveNumber(weightText.getText().toString())){
            if (!usesHilera || hileras.validateHilera()) {
                if(selectedWorker != null) {
                    if (!selectedWorker.getRut().equals("")) {
                        if (observationInput.getText().length() > 0) {
                            // An existing row for this worker and job gets the weight added to its
                            // total; otherwise a new row is inserted, or the time picker opens
                            // first when the job uses hours.
                            if (hasWorkerRecord(selectedWorker.getRut())) {
                                double acumulado = 0.0, peso = 0.0;
                                String pesoStr = weightText.getText().toString();
                                String acumuladoStr = loadWorkerYield(selectedWorker.getRut());
                                try {
                                    acumulado = Double.parseDouble(acumuladoStr);
                                    peso = Double.parseDouble(pesoStr);
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // e.g. a stored 12.5 and a weight of 3.0 save 15.5 as the new
                                // total, while the log row records 3.0.
                                saveWorkerPerformance(selectedWorker.getRut(), (acumulado + peso), observationInput.getText().toString());
                                String[] values = dataHelper.getWorkerTotals(selectedWorker.getRut(), database, moduleType);
                                primaryText.setText(values[0]);
                                if (!hideTotal) {
                                    amountText.setText(values[1]);
                                }
                                statusText.setText("");
                                selectedWorkerText.setText("");
                                // Clearing the RUT rather than the object keeps later null checks
                                // passing while forcing a new read before the next save.
                                selectedWorker.setRut("");
                                observationInput.setText("");
                                hileras.setText("");
                                saveSound.start();
                            }else {
                                if(usesTime) {
                                    // Nothing is saved on this path; onTimeSelected inserts the
                                    // row once a time is chosen, and the fields stay filled until
                                    // then.
                                    dataHelper.showTimePicker(startDate);
                                }else {
                                    if (loadWorker(selectedWorker.getRut())) {
                                        insertWorkerRecord(weightText.getText().toString(), selectedWorker.getRut(), startDate, observationInput.getText().toString());
                                        String[] values = dataHelper.getWorkerTotals(selectedWorker.getRut(), database, moduleType);
                                        primaryText.setText(values[0]);
                                        if (!hideTotal) {
                                            amountText.setText(values[1]);
                                        }
                                        statusText.setText("");
                                        selectedWorkerText.setText("");
                                        selectedWorker.setRut("");
                                        observationInput.setText("");
                                        hileras.setText("");
                                        saveSound.start();
                                    } else {
                                        dataHelper.showToast(getResources().getString(R.string.worker_not_found), Toast.LENGTH_LONG, this);
                                    }
                                }
                            }
                        } else {
                            dataHelper.showToast(getResources().getString(R.string.interst_alert), Toast.LENGTH_LONG,this);
                        }
                    } else {
                        dataHelper.showToast(getResources().getString(R.string.waiting), 2,this);
                    }
                }else {
                    dataHelper.showToast(getResources().getString(R.string.waiting), 2,this);
                }
            }
        }else {
            dataHelper.showToast(getResources().getString(R.string.select_kilos), Toast.LENGTH_LONG,this);
        }
        // Reached on every path but the parse failure, so the status line and the countWorkers
        // summary refresh even when a check rejected the save.
        showWaitingStatus();
        summaryText.setText(dataHelper.countWorkers(startDate, this,1,fieldName));
    }

    /*** Inicializa los componentes de la interfaz de usuario ***/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_balanza_manual_nfc);
        selectedWorkerText = findViewById(R.id.labelAgendarServicio);
        startDateText = findViewById(R.id.labelName);
        blockText = findViewById(R.id.labelCgo);
        taskText = findViewById(R.id.labelCuartel);
        amountText = findViewById(R.id.costoTotal);
        hileras = findViewById(R.id.n_hileras);
        dataHelper = new WorkerUtils(this, true);
        // All job context comes from the launching intent; without extras, userId, fieldName and
        // startDate stay null and moduleType keeps 1.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = extras.getString("user");
            fieldName = extras.getString("campo");
            startDate = extras.getString("fecha_inicio");
            moduleType = extras.getInt("tipoModulo");
            startDateText.setText(extras.getString("fecha_inicio"));
            blockText.setText(extras.getString("cuartel"));
            taskText.setText(extras.getString("labor"));
            estateName = extras.getString("fundo");
            usesTime = extras.getInt("usa_hora",0)==1;
            // mostrarTotal 0 hides totals: amountText then shows the hide label, and every later
            // write to it is gated by hideTotal.
            hideTotal = extras.getInt("mostrarTotal",1)==0;
            usesHilera = extras.getInt("usa_hilera",0)==1;
            tratoType = extras.getInt("trato",1);
            if(hideTotal){
                amountText.setText(R.string.hide);
            }else{
                amountText.setText(getResources().getString(R.string.part_trato));
            }
        }
        taraText = findViewById(R.id.taraText);
        observationInput = findViewById(R.id.observationEditText);
        statusText = findViewById(R.id.estadoConexionBl);
        dbHelper = new AppDatabaseHelper(this);
        // The database must be open before anything below that reads the job: time bounds, scale
        // config, tare, trato, rates and tracking settings.
        database = dbHelper.getWritableDatabase();
        // Index 0 and 1 of loadTimeConfig bound the repeated-scan check in onTagData.
        rangeStart = dataHelper.loadTimeConfig(database)[0];
        rangeEnd = dataHelper.loadTimeConfig(database)[1];
        // Scale settings are loaded per field and user before the parser is built; the same object
        // later sets the rounding and is passed to connect.
        decimalConfig = new WorkerUtils().loadScaleConfig(database,fieldName,userId);
        scaleReader = new WeightParser(this, decimalConfig, scaleOffset, scaleUnit);
        nfcHelper = new NfcTagHandler(this);
        successSound = MediaPlayer.create(this, R.raw.check_ok);
        saveSound = MediaPlayer.create(this, R.raw.check_save);
        weightText = findViewById(R.id.txtInp);
        primaryText = findViewById(R.id.TxtVlrZPoller);
        valueTratoText = findViewById(R.id.valueTrato);
        summaryText = findViewById(R.id.statusView);
        // Fills the summary line once at start; guardar refreshes it after each attempt.
        summaryText.setText(new WorkerUtils().countWorkers(startDate, this, 1,fieldName));
        taraValue = loadTaraValue();
        summaryRowOne = findViewById(R.id.tabSLaborDetalles);
        summaryRowTwo = findViewById(R.id.row_1_extras);
        rowSlot1 = findViewById(R.id.row_2_extras);
        rowSlot2 = findViewById(R.id.row_3_extras);
        rowSlot3 = findViewById(R.id.row_4_extras);
        rowSlot4 = findViewById(R.id.row_5_extras);
        extraValue0 = findViewById(R.id.kilos_inf_manual);
        extraValue1 = findViewById(R.id.kilos_inf_manual_2);
        extraValue2 = findViewById(R.id.kilos_inf_manual_3);
        extraValue3 = findViewById(R.id.kilos_inf_manual_4);
        extraValue4 = findViewById(R.id.kilos_inf_manual_5);
        baseValue = findViewById(R.id.agregarDetalleBtn);
        slotValue1 = findViewById(R.id.selectDetallePeso);
        slotValue2 = findViewById(R.id.BtnPESO_2);
        slotValue3 = findViewById(R.id.BtnPESO_3);
        slotValue4 = findViewById(R.id.BtnPESO_4);
        unitLabel = findViewById(R.id.cuenta_hileras);
        iconImage = findViewById(R.id.btNFC);
        statusIcon = findViewById(R.id.imLabel);
        taraText.setText(String.valueOf(taraValue));
        refreshTratoDisplay();
        rateTable = new WorkerUtils().getJobRates(startDate, fieldName, this);
        // Rate modes 1 and 4 hide the single trato value and show the rate rows instead: the first
        // row always, rows 1 to 4 only when rateTable at that index is not 999999999, each paired
        // with index + 5.
        if ((rateTable[10] == 1.0) || (rateTable[10] == 4.0)) {
            unitLabel.setVisibility(View.GONE);
            valueTratoText.setVisibility(View.GONE);
            summaryRowOne.setVisibility(View.VISIBLE);
            summaryRowTwo.setVisibility(View.VISIBLE);
            baseValue.setText("" + rateTable[0]);
            extraValue0.setText(String.valueOf(rateTable[5]));
            if (rateTable[1] != 999999999) {
                rowSlot1.setVisibility(View.VISIBLE);
                slotValue1.setText(String.valueOf(rateTable[1]));
                extraValue1.setText(String.valueOf(rateTable[6]));
            }
            if (rateTable[2] != 999999999) {
                rowSlot2.setVisibility(View.VISIBLE);
                slotValue2.setText(String.valueOf(rateTable[2]));
                extraValue2.setText(String.valueOf(rateTable[7]));
            }
            if (rateTable[3] != 999999999) {
                rowSlot3.setVisibility(View.VISIBLE);
                slotValue3.setText(String.valueOf(rateTable[3]));
                extraValue3.setText(String.valueOf(rateTable[8]));
            }
            if (rateTable[4] != 999999999) {
                rowSlot4.setVisibility(View.VISIBLE);
                slotValue4.setText(String.valueOf(rateTable[4]));
                extraValue4.setText(String.valueOf(rateTable[9]));
            }
        }
        actionImage = findViewById(R.id.tabComprAgroquimicos);
        // The reconnect button reuses the last spinner position; with position 0 or an index past
        // the current list it only hides itself and sets hasSelection.
        actionImage.setOnClickListener((view) -> {
            actionImage.setVisibility(View.GONE);
            hasSelection = true;
            if (selectedIndex > 0 && selectedIndex <= deviceList.size()) {
                connectionManager.connect(deviceList.get(selectedIndex - 1), decimalConfig);
                statusText.setText(getResources().getString(R.string.connecting) + " " + deviceSpinner.getSelectedItem() + "...");
            }
        });
        // Created on the main thread, so the no-argument Handler runs the controller's messages on
        // the UI thread where views can be touched; any exception inside a case is caught and
        // printed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case 100: // dispositivo encontrado
                            // Devices are matched by address, so one reported twice appears once
                            // and list positions stay aligned with the adapter.
                            if (msg.obj instanceof BluetoothController.DeviceInfo) {
                                BluetoothController.DeviceInfo newDevice = (BluetoothController.DeviceInfo) msg.obj;
                                boolean exists = false;
                                for (BluetoothController.DeviceInfo d : deviceList) {
                                    if (d.getAddress().equals(newDevice.getAddress())) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    deviceList.add(newDevice);
                                    deviceAdapter.add(newDevice.getName());
                                    deviceAdapter.notifyDataSetChanged();
                                }
                            }
                            break;
                        case 101: // búsqueda iniciada
                            statusText.setText("Buscando dispositivos Bluetooth...");
                            statusIcon.setImageResource(R.drawable.ic_bluetooth_searching);
                            break;
                        case 102: // búsqueda terminada
                            // Code 102 picks the status text by whether any device was found.
                            scanFinished = true;
                            statusIcon.setImageResource(R.drawable.ic_bluetooth_searching);
                            if (deviceList.isEmpty()) {
                                statusText.setText(getResources().getString(R.string.bt_no_list));
                            } else {
                                statusText.setText(getResources().getString(R.string.disList));
                            }
                            break;
                        case 103: // conectado
                            // Connecting locks the spinner until a disconnect code re-enables it;
                            // msg.obj, when present, is the device label shown in the status.
                            bluetoothConnected = true;
                            deviceSpinner.setEnabled(false);
                            statusIcon.setImageResource(R.drawable.ic_bluetooth_connected);
                            String dispositivo = "Bluetooth";
                            if(msg.obj!=null){
                                dispositivo=(String) msg.obj;
                            }
                            statusText.setText(getResources().getString(R.string.waiting)+" ("+dispositivo+")");
                            break;
                        case 104: // conexión perdida o error
                        case 106:
                            if (bluetoothConnected) {
                                // Only acts while connected, so a repeated loss message does
                                // nothing; msg.obj, when present, replaces the default
                                // connection-lost text.
                                String message = (msg.obj!=null) ? (String) msg.obj : getResources().getString(R.string.connectionLost);
                                Toast.makeText(getApplication(), message, Toast.LENGTH_LONG).show();
                                bluetoothConnected = false;
                                deviceSpinner.setEnabled(true);
                                actionImage.setVisibility(View.VISIBLE);
                                statusIcon.setImageResource(R.drawable.ic_bluetooth_searching);
                                // Resetting the shown weight to 0 means no earlier reading stays
                                // on screen after the link drops.
                                weightText.setText("0");
                            }
                            break;
                        case 105: // lectura de la balanza
                            if (msg.obj!=null) {
                                // Prefixing "kg:" and splitting on ':' yields exactly two parts
                                // only when the message has no colon, so messages containing one
                                // are ignored.
                                String[] parts = ("kg:" + ((String) msg.obj)).split(":");
                                if (parts.length == 2) {
                                    // The first line only detects the field position and shows no
                                    // weight; if detection returns 0 the next line tries again.
                                    if (scaleIndex == 0) {
                                        scaleIndex = scaleReader.findNumericFieldIndex(parts[1]);
                                    } else {
                                        String valorPeso = scaleReader.parseWeightField(parts[1], scaleIndex);
                                        if (!valorPeso.equals("")) {
                                            double rend;
                                            // The observation count multiplies the tare, e.g.
                                            // reading 25.4 with tare 0.5 and count 2 gives 25.4 −
                                            // 1.0 = 24.4; an empty observation counts as 1, and a
                                            // non-numeric one throws and the line is dropped by
                                            // the catch.
                                            if (observationInput.getText().length() > 0) {
                                                rend = Double.parseDouble(observationInput.getText().toString());
                                            } else {
                                                rend = 1.0;
                                            }
                                            // Solo se actualiza si cambió la lectura o el factor
                                            if (!((valorPeso.equals(lastReading) && rend == lastFactor))) {
                                                // The subtraction is turned into a decimal string
                                                // before rounding, so it is that string that
                                                // BigDecimal scales.
                                                String pesoNeto = "" + ((Double.parseDouble(valorPeso) - (Double.parseDouble(taraText.getText().toString()) * rend)));
                                                BigDecimal bd = new BigDecimal(pesoNeto);
                                                // Rounds half up to getIndex() decimals, e.g. a net
                                                // string of "24.45" at one decimal shows 24.5.
                                                BigDecimal peso = bd.setScale(decimalConfig.getIndex(), RoundingMode.HALF_UP);
                                                weightText.setText(String.valueOf(peso));
                                                lastReading = valorPeso;
                                                lastFactor = rend;
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case 107: // conexión terminada
                            // Unlike 104 and 106, code 107 resets state whether or not a
                            // connection was marked active, and leaves the weight as is.
                            statusText.setText(getResources().getString(R.string.connection_closed));
                            actionImage.setVisibility(View.VISIBLE);
                            bluetoothConnected = false;
                            deviceSpinner.setEnabled(true);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The controller gets this handler, so scan, connection and reading events all come back
        // through the codes above.
        connectionManager = new BluetoothController(this, handler);
        deviceSpinner = findViewById(R.id.spDevices);
        deviceAdapter = new ArrayAdapter<>(this, R.layout.spinner_selected_item);
        deviceSpinner.setAdapter(deviceAdapter);
        deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the placeholder does nothing; any other position starts a connection
                // at once, hides the reconnect button and locks the spinner.
                if (!deviceSpinner.getSelectedItem().equals(getResources().getString(R.string.disList))) {
                    statusText.setText(getResources().getString(R.string.connecting) + " " + deviceSpinner.getSelectedItem() + "...");
                    selectedIndex = position;
                    hasSelection = true;
                    if (selectedIndex > 0 && selectedIndex <= deviceList.size()) {
                        connectionManager.connect(deviceList.get(selectedIndex - 1), decimalConfig);
                        actionImage.setVisibility(View.GONE);
                        deviceSpinner.setEnabled(false);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.getAdapter();
            }
        });
        // Paired with unregisterReceiver in onDestroy; on Android 14 and later the registration
        // passes an explicit export flag.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(disconnectReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(disconnectReceiver, filter);
        }
        if (moduleType == 2) {
            iconImage.setImageDrawable(getDrawable(R.drawable.ic_cosecha));
        }
        // Tracking settings are read before the session is built; the session is recreated only
        // when GPS control is on, otherwise the default ControlRastreo stays.
        trackingConfig = trackingSession.configUsuario(database, userId, estateName, fieldName);
        hileras.setOrientation(LinearLayout.VERTICAL);
        hileras.loadAlternateLayout();
        hileras.loadHileras(startDate, database);
        hileras.setVisibility(usesHilera ? View.VISIBLE : View.GONE);
        hileras.setColor(Color.BLACK);
        locationHelper = new GpsHelper(this);
        if (trackingConfig.isControlGps()) {
            trackingSession = new ControlRastreo((moduleType==1?WorkType.Cosecha:WorkType.Labores), startDate, trackingConfig.getTimeGpsOption(), trackingConfig.getGpsTime(),this);
            // Location updates start only when permission is already granted and tracking is not
            // running; no request is made here.
            if (dataHelper.hasLocationPermission(this) && !locationHelper.isTracking()) {
                locationHelper.startTracking();
            }
        }
        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException if the theme provides no action bar.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        infoPanel = new TextToSpeechManager(this);
    }

    /*** Infla el menú de opciones ***/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_labores_nfc, menu);
        MenuItem item = menu.findItem(R.id.close_window);
        MenuItem item_date = menu.findItem(R.id.action_main);
        MenuItem item_nfc = menu.findItem(R.id.nfc_setup);
        menu.findItem(R.id.action_config).setVisible(true);
        toggleMenuItem = menu.findItem(R.id.IncProd_del);
        toggleMenuItem.setVisible(true);
        // menuMode is set here, so the job selector and hasMultipleJobs get "C" for moduleType 1
        // and "T" otherwise.
        if (moduleType == 1) {
            item.setTitle(getResources().getString(R.string.labor));
            menuMode ="C";
        } else {
            item.setTitle(getResources().getString(R.string.harvest));
            menuMode="T";
        }
        // The job selector item appears only when hasMultipleJobs returns true for this mode.
        if(dataHelper.hasMultipleJobs(database, WorkMode.balanza_manual,  menuMode , false)){
            item_date.setVisible(true);
        }
        item_nfc.setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    /*** Desregistra el BroadcastReceiver y libera el GPS y el Bluetooth al destruir la actividad ***/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases in one place the receiver, GPS updates when GPS control is on, the Bluetooth
        // controller whether or not it connected, both sounds and the speech engine.
        unregisterReceiver(disconnectReceiver);
        if(trackingConfig.isControlGps()&&locationHelper.isTracking()){
            locationHelper.stopTracking();
        }
        if (connectionManager != null) {
            connectionManager.destroy();
        }
        if (successSound != null) {
            successSound.release();
        }
        if (saveSound != null) {
            saveSound.release();
        }
        if (infoPanel != null) {
            infoPanel.shutdown();
        }
    }

    /*** Captura el botón de retroceso para mostrar advertencias si hay una conexión activa ***/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with a connected or chosen scale asks before leaving; cancel keeps the activity,
        // and super.onKeyDown is not called in that case.
        if (keyCode == KeyEvent.KEYCODE_BACK && (bluetoothConnected || hasSelection)) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(getResources().getString(R.string.atention));
            alertDialog.setMessage(getResources().getString(R.string.statusConnected));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.yes), (dialog, which) -> {
                if (bluetoothConnected) {
                    // The disconnect runs 3 s after the yes answer, by which time finish has
                    // already been called.
                    new Handler().postDelayed(() -> connectionManager.disconnect(), 3000L);
                }
                dialog.cancel();
                finish();
            });
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
            alertDialog.show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*** Procesa nuevos datos o etiquetas NFC ***/
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // NFC intents reaching the running activity go to the tag handler, which was built with
        // this activity as its TagDataListener.
        nfcHelper.onNewIntent(intent);
    }

    /*** Maneja las acciones de la Toolbar y del menú ***/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home shows the same warning as the back key when a scale is connected or was
                // chosen.
                if (bluetoothConnected || hasSelection) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setTitle(getResources().getString(R.string.atention));
                    alertDialog.setMessage(getResources().getString(R.string.statusConnected));
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.yes), (dialog, which) -> {
                        if (bluetoothConnected) {
                            // Home uses destroy rather than disconnect after the same 3 s delay,
                            // then goes back through onBackPressed.
                            new Handler().postDelayed(() -> connectionManager.destroy(), 3000L);
                        }
                        dialog.cancel();
                        onBackPressed();
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
                    alertDialog.show();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.IncProd_del:
                toggleMode();
                break;
            case R.id.action_main:
                // Opens the job selector with the current keys and menuMode; this activity is the
                // JobListener whose onJobSelected applies a new job.
                dataHelper.showJobSelector(database,startDate, userId, fieldName, menuMode, WorkMode.balanza_manual, "no");
                break;
            case R.id.close_window:
                showConfirmDialog();
                break;
            case R.id.viewlogs:
                // The log list opens with rut "0" and the current job keys, plus flags for hours
                // and hileras.
                Intent intent_logs = new Intent(this, ListaLogs.class);
                intent_logs.putExtra("fecha", startDate);
                intent_logs.putExtra("user", userId);
                intent_logs.putExtra("campo", fieldName);
                intent_logs.putExtra("rut", "0");
                intent_logs.putExtra("usaHora",usesTime?1:0);
                intent_logs.putExtra("usaHilera",usesHilera?1:0);
                intent_logs.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent_logs);
                break;
            case R.id.action_config:
                Intent iLista = new Intent(this, ListaDeTrabajadores.class);
                iLista.putExtra("user", userId);
                iLista.putExtra("campo", fieldName);
                iLista.putExtra("fundo", estateName);
                iLista.putExtra("pass", "");
                iLista.putExtra("tipo", "T");
                iLista.putExtra("opc", 2);
                iLista.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                // Launched for a result, so the picked RUT comes back through
                // workerPickerLauncher.
                workerPickerLauncher.launch(iLista);
                break;
            case R.id.nfc_setup:
                Intent intent = new Intent(getApplicationContext(), Nfc_interno.class);
                intent.putExtra("user", userId);
                intent.putExtra("campo", fieldName);
                intent.putExtra("fundo", estateName);
                intent.putExtra("pass", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Every item also reaches super, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    /*** Desactiva el modo de escucha NFC ***/
    @Override
    public void onPause() {
        super.onPause();
        // NFC dispatch is enabled in onResume and disabled here, so tags are taken only while the
        // activity is in the foreground.
        nfcHelper.disableNfcDispatch();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // GPS updates stopped in onStop restart when the activity returns, if GPS control is on.
        if(trackingConfig.isControlGps() && !locationHelper.isTracking()){
            locationHelper.startTracking();
        }
    }

    /*** Reactiva el modo de escucha NFC y la búsqueda Bluetooth ***/
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume without a scale connection clears the device list and starts a new scan, so
        // the spinner is rebuilt.
        if (!bluetoothConnected) {
            startBluetoothScan();
        }
        nfcHelper.enableNfcDispatch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location updates stop whenever the activity is no longer visible and restart in
        // onRestart.
        if(trackingConfig.isControlGps() && locationHelper.isTracking()){
            locationHelper.stopTracking();
        }
    }
}
