/*
 * Records per-worker harvest or labor yield from a Bluetooth scale, one saved reading at a time.
 * onCreate reads the job from the launching intent, builds the views, and sets up the Bluetooth
 * controller. Scale data then arrives as Handler messages that fill readingView. A worker is
 * picked by typing an id or rut, by the worker list, or by an NFC tag, and loadWorker shows their
 * current totals. guardar checks the reading and either adds it to the worker's existing
 * trabajadores_en_labor row or inserts a new row, and every save also appends a log_app row. All
 * queries are keyed by fechaHora, campo and userName, and cantidadIndex chooses which cant/precio
 * column pair a save updates.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.TextToSpeechManager;
import app.database.WorkerUtils;

import app.bluetooth.BluetoothController;
import app.bluetooth.BluetoothController.DeviceInfo;

import app.data.ClockTime;
import app.data.RegistroRecord;
import app.data.Slot;
import app.data.WorkMode;

import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;

import app.nfc.NfcTagHandler;
import app.nfc.WeightParser;

import geo.DistanciaUtil;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.NHileras;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The four interfaces supply the callbacks onJobSelected, onLocationChanged, onTimeSelected and
 * onTagData. Through these, a chosen job, a GPS fix, a picked start time and NFC tag data reach
 * this screen from outside its own click handlers.
 */
public class BalanzaUnidadManual extends AppCompatActivity implements WorkerUtils.JobListener, GpsHelper.LocationListener2, WorkerUtils.TimeListener, NfcTagHandler.TagDataListener {

    /**
     * readingView holds the latest scale reading, and guardar saves that text. quantityView and
     * amountView show the selected worker's running totals.
     */
    private TextView laborView, cuartelView, startDateView, workerNameView, valueView, quantityView, amountView, readingView;
    private EditText rutInput;
    private String userName;
    /**
     * fechaHora identifies the active job and is the key for nearly every query. onJobSelected
     * replaces it when the user switches jobs.
     */
    String fechaHora = "", campo = "", fundo = "";
    /**
     * Set true once the user picks a device or taps the scan icon. Together with connected, it
     * makes back and up ask for confirmation before leaving.
     */
    Boolean hasPendingChanges = false;
    int disconnectCount = 0;
    TextView titleView;
    private TextView summaryView;
    Spinner modeSpinner;
    ArrayAdapter modeAdapter;
    ConstraintLayout modeLayout;
    /**
     * tipoModulo comes from the intent extras. A value of 1 selects WorkType.Cosecha, the "C" menu
     * code and the close-record title. Any other value selects WorkType.Labores and "T", and 2
     * also swaps the unit icon.
     */
    int trato = 0;
    int tipoModulo = 1;
    String tipoCode = "C";
    int proration;
    String cuartelesList;
    ImageView unitImage;
    SQLiteDatabase database;
    AppDatabaseHelper dbHelper;
    WorkerUtils laborRepository;
    private ArrayAdapter deviceAdapter;
    private Spinner deviceSpinner;
    private ImageView statusIcon;
    /**
     * deviceList and deviceAdapter stay in step, offset by one. Adapter slot 0 is the "select
     * device" placeholder, so spinner position p maps to deviceList index p - 1.
     */
    private final ArrayList deviceList = new ArrayList<>();
    /**
     * connected is set by Handler message 103. Messages 104, 106 and 107 and the disconnect
     * receiver clear it. guardar refuses to save while it is false.
     */
    private boolean connected = false, syncPending = false;
    /**
     * selectedPosition is a spinner position that still counts the placeholder slot, so 0 means no
     * real device is selected.
     */
    private Integer selectedPosition = 0;
    Handler messageHandler;
    TextToSpeechManager speechHelper;
    /**
     * tratoTable is the job's rate table from getJobRates. Entry 10 picks the pricing path: 1
     * makes recordWorkerYield use computeTotalValue, and 3 shows the category spinner in onCreate.
     */
    double[] tratoTable = new double[11];
    /**
     * cantidadIndex is 1, 2 or 3 and picks the cant/precio column pair written on save. rangeMin
     * and rangeMax come from loadTimeConfig and feed computeCountdown when an NFC tag is read.
     */
    int cantidadIndex = 1, rangeMin = 0, rangeMax = 0;
    ControlRastreo recordManager = new ControlRastreo();
    TrackerOptions trackingConfig = new TrackerOptions();
    GpsHelper locationTracker;
    /**
     * latitude and longitude hold the last registered GPS point. Both being 0 tells
     * onLocationChanged that no fix has been taken yet.
     */
    double latitude, longitude, distance = 0;
    /**
     * scaleIndex stays 0 until the first scale payload has been used to find the numeric field's
     * position.
     */
    int scaleIndex = 0;
    /**
     * lastReading holds the last text written to readingView, so repeated identical readings do
     * not redraw the view.
     */
    String lastReading = "0";
    /**
     * limitResult is the countdown returned by siguienteIngreso after each location point is
     * registered. Its initial value has active=false, so the first move past the distance
     * threshold is registered.
     */
    ClockTime limitResult = new ClockTime(0, 0, "", false);
    double maxQuantity = 0;
    int topeType = 1;
    String horaInicio = "", horaTermino = "";
    /**
     * usaHora, ocultarTotal and usaHilera come from the intent extras. usaHora and usaHilera can
     * later be replaced by onJobSelected.
     */
    boolean usaHora = false, ocultarTotal = false, usaHilera = false;
    NHileras hileraView;
    NfcTagHandler nfcHandler;
    MediaPlayer successSound, confirmSound;
    BluetoothController scaleConnection;
    WeightParser scaleReader;
    Slot scaleConfig;
    ImageView scanButton;
    MenuItem toggleItem;
    int tratoType = 1;
    boolean iconToggled = false;

    /**
     * Flips iconToggled, which loadWorker passes to speechHelper.speak, and shows the matching
     * icon. toggleItem is assigned only in onCreateOptionsMenu, so this must not run before the
     * menu exists.
     */
    private void toggleMenuIcon() {
        if (iconToggled) {
            iconToggled = false;
            toggleItem.setIcon(R.drawable.ate_white);
        } else {
            iconToggled = true;
            toggleItem.setIcon(R.drawable.ate_blue);
        }
    }

    /**
     * Clears the adapter and deviceList together, so positions stay aligned, and puts the
     * placeholder back in slot 0. It returns early, leaving only the placeholder, when the device
     * has no Bluetooth adapter, when Bluetooth is off (after asking to enable it), or on API 31+
     * without BLUETOOTH_CONNECT. Otherwise it starts a scan whose results arrive as Handler
     * message 100.
     */
    private void refreshBluetoothDevices() {
        deviceAdapter.clear();
        deviceList.clear();
        deviceAdapter.add(getResources().getString(R.string.selecciona_dispositivo));

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(this, getResources().getString(R.string.dispositivo_no_soporta_bth), Toast.LENGTH_LONG).show();
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            showEnableBluetoothDialog();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int permCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT);
            if (permCheck != PackageManager.PERMISSION_GRANTED) return;
        }
        // 10 * 1000L is a scan window of 10000 ms.
        scaleConnection.startScan(10 * 1000L, true);
    }

    /**
     * "Yes" asks the system to turn Bluetooth on, but on API 31+ without BLUETOOTH_CONNECT it does
     * nothing. The negative button closes this screen.
     */
    private void showEnableBluetoothDialog() {
        new AlertDialog.Builder(BalanzaUnidadManual.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getResources().getString(R.string.bluetooth_no_activado))
                .setMessage(getResources().getString(R.string.bluetooth_se_requiere))
                .setPositiveButton(
                        getResources().getString(R.string.si),
                        (dialog, which) -> {
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                int permCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT);
                                if (permCheck != PackageManager.PERMISSION_GRANTED) return;
                            }
                            startActivity(intent);
                        })
                .setNegativeButton(getResources().getString(R.string.salir), (dialog, which) -> finish())
                .show();
    }

    private final BroadcastReceiver disconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
                // ACTION_ACL_DISCONNECTED fires for any device. The UI is reset only while this
                // screen believes a scale is connected and the device is the selected scale.
                disconnectCount++;
                // The reset below matches Handler messages 104 and 106, except that readingView
                // keeps its last value here.
                if (connected && scaleConnection.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    Toast.makeText(BalanzaUnidadManual.this.getApplication(), BalanzaUnidadManual.this.getResources().getString(R.string.dispositivo_desconectado), Toast.LENGTH_LONG).show();
                    connected = false;
                    deviceSpinner.setEnabled(true);
                    statusIcon.setImageResource(R.drawable.bt);
                    scanButton.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Receives the result of the worker list opened from the sel_trabajador menu item. Only
     * RESULT_OK with an extras bundle is used; the "valor2" extra becomes the input text and is
     * loaded as a worker. As a field initializer it is registered before the activity starts,
     * which the Activity Result API requires.
     */
    ActivityResultLauncher intentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            rutInput.setText(extras.getString("valor2"));
                            loadWorker(rutInput.getText().toString());
                        }
                    }
                }
            });

    /**
     * Switches the screen to another job. fechaHora must be assigned before setValueByMode,
     * getJobRates, loadCategoryOptions and countWorkers run, because each of them queries by it.
     * GPS tracking is rebuilt for the new job only when tracking is on, and hileras are reloaded
     * only when the job's orden is 1.
     */
    @Override
    public void onJobSelected(RegistroRecord record) {
        startDateView.setText(record.getFecha());
        cuartelView.setText(record.getCuartel());
        laborView.setText(record.getLabor());
        fechaHora = record.getFecha();
        usaHora = (record.getUsaHora() == 1);
        setValueByMode("1");
        tratoTable = new WorkerUtils().getJobRates(fechaHora, campo, this);
        loadCategoryOptions();
        summaryView.setText(new WorkerUtils().countWorkers(fechaHora, this, 1, campo));
        if (trackingConfig.isControlGps()) {
            recordManager = new ControlRastreo(WorkType.Cosecha, fechaHora, trackingConfig.getTimeGpsOption(), trackingConfig.getGpsTime(), this);
        }
        usaHilera = record.getOrden() == 1;
        hileraView.setVisibility(!usaHilera ? View.GONE : View.VISIBLE);
        if (usaHilera) {
            hileraView.loadHileras(record.getFecha(), database);
        }
    }

    /**
     * Its public signature with a single View parameter is the form a layout onClick attribute
     * needs. It trims the typed text and then loads the worker.
     */
    public void BuscarTrabajador(View view) {
        rutInput.setText(rutInput.getText().toString().trim());
        loadWorker(rutInput.getText().toString());
    }

    /**
     * Adds one reading to a worker who already has a trabajadores_en_labor row for this job, then
     * logs the same increment to log_app. With usaHora, the span runs from the worker's last end
     * time to now.
     */
    public void recordWorkerYield(String workerRut) {
        if (usaHora) {
            horaInicio = laborRepository.lastEndTime(workerRut, fechaHora);
            horaTermino = laborRepository.currentDateTime();
        }

        String valueText = valueView.getText().toString();
        double quantity = 0;
        double amount = 0;

        // Parsing is ordered: quantity first, then the rate. An empty reading counts as 0. If only
        // valueText fails to parse, quantity keeps its value and amount stays 0. If the reading
        // fails, both stay 0, and the zero increments are still written below.
        try {
            quantity = Double.parseDouble(readingView.getText().toString().length() > 0 ? readingView.getText().toString() : "0");
            amount = Double.parseDouble(valueText);
            // With tratoTable[10] == 1 the amount comes from the rate table. Otherwise it is rate
            // times quantity, for example 150 × 12.5 = 1875.
            if (tratoTable[10] == 1) {
                amount = new WorkerUtils().computeTotalValue(quantity, tratoTable);
            } else {
                amount *= quantity;
            }
        } catch (NumberFormatException ignored) {}

        // The where clause binds four values, in the order trabajador, fecha_hora, campo, user, so
        // every Object[] below ends with those four in that order.
        String where = " where trabajador=? and fecha_hora=? and campo=? and user=?";
        // Category 1 adds the amount to both valor_dia and precio1 in one statement. rendimiento
        // and cant1 both grow by quantity, so the running totals stay in step.
        if (cantidadIndex == 1 && database != null) {
            database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+?, precio1 = precio1+?" + where, new Object[]{amount, amount, workerRut, fechaHora, campo, userName});
            database.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento+?" + where, new Object[]{quantity, workerRut, fechaHora, campo, userName});
            database.execSQL("UPDATE trabajadores_en_labor SET cant1=cant1+?" + where, new Object[]{quantity, workerRut, fechaHora, campo, userName});
            // The values array must follow this column list exactly: the literals fill actualizar
            // ('1'), n_welnolin (0) and jornada ('1'), and categoria gets cantidadIndex.
            String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1',?, ?)";
            database.execSQL(sql, new Object[]{workerRut, quantity, amount, quantity, amount, fechaHora, userName, campo, String.valueOf(laborRepository.currentDate()), String.valueOf(laborRepository.currentTimeMillis()), cantidadIndex, horaInicio, horaTermino, String.valueOf(hileraView.getText()), valueText});
        }
        // Categories 2 and 3 split the same work into four updates. rendimiento and valor_dia
        // always grow, and only the matching cantN/precioN pair grows alongside them.
        if (cantidadIndex == 2 && database != null) {
            database.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento +?" + where, new Object[]{quantity, workerRut, fechaHora, campo, userName});
            database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+?" + where, new Object[]{amount, workerRut, fechaHora, campo, userName});
            database.execSQL("UPDATE trabajadores_en_labor SET cant2 = cant2+?" + where, new Object[]{quantity, workerRut, fechaHora, campo, userName});
            database.execSQL("UPDATE trabajadores_en_labor SET precio2 = precio2+?" + where, new Object[]{amount, workerRut, fechaHora, campo, userName});
            String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1',?, ?)";
            database.execSQL(sql, new Object[]{workerRut, quantity, amount, quantity, amount, fechaHora, userName, campo, String.valueOf(laborRepository.currentDate()), String.valueOf(laborRepository.currentTimeMillis()), cantidadIndex, horaInicio, horaTermino, String.valueOf(hileraView.getText()), valueText});
        }
        if (cantidadIndex == 3 && database != null) {
            database.execSQL("UPDATE trabajadores_en_labor SET rendimiento=rendimiento+?" + where, new Object[]{quantity, workerRut, fechaHora, campo, userName});
            database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+?" + where, new Object[]{amount, workerRut, fechaHora, campo, userName});
            database.execSQL("UPDATE trabajadores_en_labor SET cant3 = cant3+?" + where, new Object[]{quantity, workerRut, fechaHora, campo, userName});
            database.execSQL("UPDATE trabajadores_en_labor SET precio3 = precio3+?" + where, new Object[]{amount, workerRut, fechaHora, campo, userName});
            String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1',?, ?)";
            database.execSQL(sql, new Object[]{workerRut, quantity, amount, quantity, amount, fechaHora, userName, campo, String.valueOf(laborRepository.currentDate()), String.valueOf(laborRepository.currentTimeMillis()), cantidadIndex, horaInicio, horaTermino, String.valueOf(hileraView.getText()), valueText});
        }

        // Shows the rut and name still in the form before guardar clears them.
        laborRepository.showTwoLineMessage(rutInput.getText().toString(), workerNameView.getText().toString());
    }

    /**
     * Closes the job. The scale link is torn down only when connected, and a CerrarRegistro GPS
     * point is written at the last known position when tracking is on. The activity then finishes.
     */
    public void closeRecord() {
        if (connected) {
            scaleConnection.destroy();
        }
        // This clears activo on every active row in trabajos_agriclas, not only the row for
        // fechaHora.
        database.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        if (trackingConfig.isControlGps()) {
            recordManager.registrarPunto(new LatLng(latitude, longitude), laborRepository.currentTime(), laborRepository.currentDate(), AccionRegistro.CerrarRegistro.getCode(), this, true);
        }
        finish();
    }

    /**
     * Builds the yes/no dialog from a custom layout. Only "yes" closes the record; "no" just
     * dismisses the dialog.
     */
    public void showConfirmDialog() {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        View alertLayout = getLayoutInflater().inflate(R.layout.custom_dialog_yes_not, null);
        TextView mensaje = alertLayout.findViewById(R.id.mensaje);
        Button yes = alertLayout.findViewById(R.id.yes);
        mensaje.setText(getResources().getString(R.string.desea_cerrar_registro));
        Button no = alertLayout.findViewById(R.id.no);
        dialog.setView(alertLayout);
        androidx.appcompat.app.AlertDialog alert = dialog.create();
        alert.show();
        no.setOnClickListener(view -> alert.cancel());
        yes.setOnClickListener(view -> {
            closeRecord();
            alert.cancel();
        });
    }

    /**
     * The argument may be an id_trabajador or a rut, because it is resolved through getRutFromId
     * first. LIKE with a value that has no % or _ matches like equality, ignoring ASCII letter
     * case.
     */
    public boolean workerExists(String rut) {
        boolean exists = false;
        if (database != null) {
            Cursor c = database.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut LIKE ? and campo=?", new String[]{String.valueOf(getRutFromId(rut)), String.valueOf(campo)});
            if (c.moveToFirst()) exists = true;
            c.close();
        }
        return exists;
    }

    /**
     * Expects an already resolved rut; guardar passes getRutFromId output. It reports whether this
     * worker has a row for the current job, campo and user, which decides between adding to a row
     * and inserting one.
     */
    public boolean isWorkerInLabor(String workerId) {
        boolean found = false;
        if (database != null) {
            Cursor c = database.rawQuery("select trabajador,fecha_hora from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ", new String[]{String.valueOf(workerId), String.valueOf(fechaHora), String.valueOf(campo), String.valueOf(userName)});
            if (c.moveToFirst()) found = true;
            c.close();
        }
        return found;
    }

    /**
     * Maps an id_trabajador to its rut. When no row matches, or there is no database, the input
     * comes back unchanged, so a typed rut passes through. For example, "15" returns the rut
     * stored for id 15 when one exists.
     */
    public String getRutFromId(String id) {
        String rut = id;
        if (database != null) {
            Cursor c = database.rawQuery("select rut from trabajador where id_trabajador=? and campo=? and user=? ", new String[]{String.valueOf(id), String.valueOf(campo), String.valueOf(userName)});
            if (c.moveToFirst()) {
                rut = c.getString(0);
            }
            c.close();
        }
        return rut;
    }

    /**
     * Returns valor_trato followed by valor_cat1 to valor_cat6 for the current job. With no
     * matching row every entry is "0". With no database the array holds seven nulls, and a NULL
     * column also yields null.
     */
    public String[] getTratoValues() {
        String valorTrato = "0", cat1 = "0", cat2 = "0", cat3 = "0", cat4 = "0", cat5 = "0", cat6 = "0";
        String[] values = new String[7];
        if (database != null) {
            Cursor c = database.rawQuery("select valor_trato,valor_cat1,valor_cat2,valor_cat3,valor_cat4,valor_cat5,valor_cat6 from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{String.valueOf(fechaHora), String.valueOf(campo)});
            if (c.moveToFirst()) {
                valorTrato = c.getString(0);
                cat1 = c.getString(1);
                cat2 = c.getString(2);
                cat3 = c.getString(3);
                cat4 = c.getString(4);
                cat5 = c.getString(5);
                cat6 = c.getString(6);
            }
            values[0] = valorTrato;
            values[1] = cat1;
            values[2] = cat2;
            values[3] = cat3;
            values[4] = cat4;
            values[5] = cat5;
            values[6] = cat6;
            c.close();
        }
        return values;
    }

    /**
     * Writes one rate from getTratoValues into valueView. Mode "1" shows valor_trato, and modes
     * "2" to "6" show valor_cat2 to valor_cat6. Any other mode leaves the view unchanged.
     */
    public void setValueByMode(String mode) {
        String[] values = getTratoValues();
        switch (mode) {
            case "1": valueView.setText(values[0]); break;
            case "2": valueView.setText(values[2]); break;
            case "3": valueView.setText(values[3]); break;
            case "4": valueView.setText(values[4]); break;
            case "5": valueView.setText(values[5]); break;
            case "6": valueView.setText(values[6]); break;
        }
    }

    /**
     * Turns a comma-separated id list into names joined with " - ". Empty entries and ids with no
     * cuartel row are skipped. For example, "3,,7" gives "Norte - Sur - " when ids 3 and 7 are
     * named Norte and Sur, keeping the trailing separator.
     */
    public String getCuartelNames(String ids) {
        StringBuilder names = new StringBuilder();
        String[] idArray = ids.split(",");
        if (database != null) {
            for (String id : idArray) {
                if (!id.equals("")) {
                    Cursor c = database.rawQuery("select nombre_cuartel  from cuarteles where id_cuartel= ?", new String[]{id});
                    if (c.moveToFirst()) {
                        names.append(c.getString(0)).append(" - ");
                    }
                    c.close();
                }
            }
        }
        return names.toString();
    }

    /**
     * Creates the worker's first row for the job and its log_app entry. readingText must parse as
     * a double; guardar checks it with isPositiveNumber before calling. dateTime is stored as
     * fecha_hora.
     */
    public void insertWorkerRecord(String readingText, String workerRut, String dateTime) {
        if (usaHora) {
            horaTermino = laborRepository.currentDateTime();
        }
        double reading = Double.parseDouble(readingText);
        // The reading is rounded HALF_UP to the scale's configured number of decimals. For
        // example, 12.347 with 2 decimals becomes 12.35.
        BigDecimal bd = new BigDecimal(reading).setScale(scaleConfig.getIndex(), RoundingMode.HALF_UP);
        double scaledReading = bd.doubleValue();
        // price multiplies valueView's rate by the reading text as parsed, not by the rounded
        // value. For example, a rate of 100 and a reading of 12.347 give 1234.7.
        double price = Double.parseDouble(valueView.getText().toString()) * Double.parseDouble(readingText);

        // Only the cant/precio pair for cantidadIndex gets the values. The other two pairs are
        // written as literal zeros, so later recordWorkerYield additions start from 0.
        if (cantidadIndex == 1 && database != null) {
            String sql = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,tipo_trato_trabajador, valor_trato)values(?,?,?,?,?, 0 , 0 , 0 , 0 ,?,?,?,'1',0,?, ?)";
            database.execSQL(sql, new Object[]{workerRut, scaledReading, price, scaledReading, price, dateTime, userName, campo, tratoType, valueView.getText().toString()});
            String sqlLog = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1',?, ?)";
            database.execSQL(sqlLog, new Object[]{workerRut, scaledReading, price, scaledReading, price, dateTime, userName, campo, String.valueOf(laborRepository.currentDate()), String.valueOf(laborRepository.currentTimeMillis()), cantidadIndex, horaInicio, horaTermino, String.valueOf(hileraView.getText()), valueView.getText().toString()});
        }
        if (cantidadIndex == 2 && database != null) {
            String sql = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,tipo_trato_trabajador, valor_trato)values(?,?,?,0,0,?,?,0,0,?,?,?,'1',0,?, ?)";
            database.execSQL(sql, new Object[]{workerRut, scaledReading, price, scaledReading, price, dateTime, userName, campo, tratoType, valueView.getText().toString()});
            String sqlLog = "INSERT INTO log_app (trabajador, rendimiento, valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1',?, ?)";
            database.execSQL(sqlLog, new Object[]{workerRut, scaledReading, price, scaledReading, price, dateTime, userName, campo, String.valueOf(laborRepository.currentDate()), String.valueOf(laborRepository.currentTimeMillis()), cantidadIndex, horaInicio, horaTermino, String.valueOf(hileraView.getText()), valueView.getText().toString()});
        }
        if (cantidadIndex == 3 && database != null) {
            String sql = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,tipo_trato_trabajador, valor_trato)values(?,?,?,0,0,0,0,?,?,?,?,?,'1',0,?, ?)";
            database.execSQL(sql, new Object[]{workerRut, scaledReading, price, scaledReading, price, dateTime, userName, campo, tratoType, valueView.getText().toString()});
            String sqlLog = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?,?,?,?,? ,?,?,?,'1' ,?,?,0,?,?,?,'1',?, ?)";
            database.execSQL(sqlLog, new Object[]{workerRut, scaledReading, price, scaledReading, price, dateTime, userName, campo, String.valueOf(laborRepository.currentDate()), String.valueOf(laborRepository.currentTimeMillis()), cantidadIndex, horaInicio, horaTermino, String.valueOf(hileraView.getText()), valueView.getText().toString()});
        }

        laborRepository.showTwoLineMessage(workerRut, workerNameView.getText().toString());
    }

    /**
     * Empty input is ignored. The input is resolved to a rut, the name is shown and spoken, and
     * the totals are filled in. A worker with no row for this job shows zeros and a cleared
     * reading. An unknown worker shows the "not registered" text with zeros.
     */
    public void loadWorker(String input) {
        if (input.length() > 0) {
            rutInput.setText(getRutFromId(input));
            String rut = getRutFromId(input);
            if (database != null) {
                Cursor c = database.rawQuery("select nombre,apellido_paterno,apellido_materno,rut from trabajador where rut LIKE ? and campo=?", new String[]{String.valueOf(rut), String.valueOf(campo)});
                if (c.moveToFirst()) {
                    String nombre = c.getString(0);
                    String apellido_paterno = c.getString(1);
                    String apellido_materno = c.getString(2);
                    // This overwrites the resolved rut with the stored one, so isWorkerInLabor
                    // below uses the rut exactly as stored.
                    rutInput.setText(c.getString(3));
                    workerNameView.setText(nombre + " " + apellido_paterno + " " + apellido_materno);
                    speechHelper.speak(workerNameView.getText().toString(), iconToggled);
                    if (isWorkerInLabor(rutInput.getText().toString())) {
                        // getWorkerTotals returns the quantity at index 0 and the amount at index
                        // 1. When ocultarTotal is set, amountView keeps the label assigned in
                        // onCreate.
                        String[] totals = laborRepository.getWorkerTotals(rut, database, tipoModulo);
                        quantityView.setText(totals[0]);
                        if (!ocultarTotal) amountView.setText(totals[1]);
                    } else {
                        quantityView.setText("0");
                        if (!ocultarTotal) amountView.setText("0");
                        readingView.setText("");
                    }
                } else {
                    workerNameView.setText(getResources().getString(R.string.trabajador_no_registrado));
                    quantityView.setText("0");
                    if (!ocultarTotal) amountView.setText("0");
                    readingView.setText("");
                }
                c.close();
            }
        }
    }

    /**
     * "principal" is always first, and welnolin2 appears only when valor_cat2 is non-zero. The
     * mode listener matches items by text, not by position, so the order can vary.
     */
    public void loadCategoryOptions() {
        // Each call builds a fresh adapter, so options left over from an earlier job disappear.
        modeAdapter = new ArrayAdapter<>(this, R.layout.spinner_item);
        modeAdapter.add(getResources().getString(R.string.principal));
        int[] catValues = new int[2];
        if (database != null) {
            Cursor c = database.rawQuery("select valor_cat2,valor_cat3 from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{String.valueOf(fechaHora), String.valueOf(campo)});
            if (c.moveToFirst()) {
                catValues[0] = c.getInt(0);
                catValues[1] = c.getInt(1);
            }
            // With no matching row both values stay 0, and only "principal" is offered.
            if (catValues[0] != 0) modeAdapter.add(getResources().getString(R.string.welnolin2));
            c.close();
            if (catValues[1] != 0) modeAdapter.add(getResources().getString(R.string.welnolin3));
        }
        modeSpinner.setAdapter(modeAdapter);
    }

    /**
     * The first fix only stores the position. It writes a NuevoRegistro point when
     * existeRegistroInicio reports a start record. Later fixes are measured from the stored point,
     * in DistanciaUtil's units. A point is written only when the distance reaches the configured
     * threshold and the countdown from the last write is no longer active; for example, with a
     * threshold of 50, a move of 60 passes.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (latitude != 0 && longitude != 0) {
            distance = DistanciaUtil.distanceBetween(new LatLng(latitude, longitude), new LatLng(location.getLatitude(), location.getLongitude()));
            if ((distance >= trackingConfig.getDistance()) && !recordManager.siguienteIngreso2(limitResult).isActive()) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                recordManager.registrarPunto(new LatLng(latitude, longitude), new WorkerUtils().currentTime(), new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCode(), this, true);
                // Stores the next countdown, which blocks further location points until it stops
                // being active.
                limitResult = recordManager.siguienteIngreso(this, AccionRegistro.CambioUbicacion);
            }
        } else {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            if (recordManager.existeRegistroInicio(database)) {
                recordManager.registrarPunto(new LatLng(latitude, longitude), laborRepository.currentTime(), laborRepository.currentDate(), AccionRegistro.NuevoRegistro.getCode(), this, true);
            }
        }
    }

    /**
     * Finishes the usaHora path of guardar once a start time is chosen. It inserts the worker's
     * first row and clears the form. horaInicio joins the date part of fechaHora with the time, so
     * "A_B" and "08:30" give "A 08:30"; without "_" the whole fechaHora is used.
     */
    @Override
    public void onTimeSelected(String time) {
        String[] parts = fechaHora.split("_");
        horaInicio = parts[0] + " " + time;
        if (workerExists(rutInput.getText().toString())) {
            insertWorkerRecord(readingView.getText().toString(), getRutFromId(rutInput.getText().toString()), fechaHora);
            rutInput.setText("");
            quantityView.setText("0");
            if (!ocultarTotal) amountView.setText("0");
            workerNameView.setText("");
            confirmSound.start();
        } else {
            laborRepository.showToast(getResources().getString(R.string.trabajador_no_existe), 3, this);
        }
    }

    /**
     * parts[0] is treated as the worker id, and fewer than two parts means an invalid tag.
     * computeCountdown blocks another scan of the same card inside the configured window and
     * reports the time remaining. An unknown card first creates the worker from rawData, then
     * loads it like a known one.
     */
    @Override
    public void onTagData(String[] parts, String rawData) {
        if (parts.length >= 2) {
            ClockTime resultado = laborRepository.computeCountdown(parts[0], fechaHora, database, rangeMin, rangeMax);
            if (!resultado.isActive()) {
                if (workerExists(parts[0])) {
                    loadWorker(parts[0]);
                    successSound.start();
                } else {
                    laborRepository.createWorker(rawData, database, userName, campo, fundo, this, "BALANZA UNIDAD MANUAL");
                    loadWorker(parts[0]);
                    successSound.start();
                }
            } else {
                laborRepository.showToast("ya ingreso tarjeta. Falta " + resultado.toString() + " volver intentar.", 3, this);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.tag_no_valido), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks run in this order: scale connected, positive numeric reading, reading within the
     * scale limit, hilera valid when hileras are used. After that, a worker with a row gets the
     * reading added; otherwise a start time is requested when usaHora is set, or a new row is
     * inserted if the worker exists. Each failed check stops the save with its own message.
     */
    public void guardar(View view) {
        rutInput.setText(rutInput.getText().toString().trim());
        if (connected) {
            if (laborRepository.isPositiveNumber(readingView.getText().toString())) {
                if (scaleReader.isWithinLimit(Double.parseDouble(readingView.getText().toString()))) {
                    // A failed hilera check shows nothing here; whatever feedback exists comes
                    // from validateHilera.
                    if (!usaHilera || hileraView.validateHilera()) {
                        if (isWorkerInLabor(getRutFromId(rutInput.getText().toString()))) {
                            recordWorkerYield(getRutFromId(rutInput.getText().toString()));
                            rutInput.setText("");
                            quantityView.setText("0");
                            if (!ocultarTotal) amountView.setText("0");
                            workerNameView.setText("");
                            hileraView.setText("");
                            confirmSound.start();
                        } else if (usaHora) {
                            laborRepository.showTimePicker(fechaHora);
                        } else {
                            if (workerExists(rutInput.getText().toString())) {
                                insertWorkerRecord(readingView.getText().toString(), getRutFromId(rutInput.getText().toString()), fechaHora);
                                rutInput.setText("");
                                quantityView.setText("0");
                                if (!ocultarTotal) amountView.setText("0");
                                workerNameView.setText("");
                                hileraView.setText("");
                                confirmSound.start();
                            } else {
                                laborRepository.showToast(getResources().getString(R.string.trabajador_no_existe), 3, this);
                            }
                        }
                    }
                } else {
                    laborRepository.showToast(getResources().getString(R.string.lectura_excede_limite) + " " + maxQuantity, 1, this);
                }
            } else {
                laborRepository.showToast(getResources().getString(R.string.ingrese_lectura_valida), 1, this);
            }
        } else {
            Toast.makeText(getApplication(), getResources().getString(R.string.dispositivo_no_conectado), Toast.LENGTH_LONG).show();
        }
        // The worker summary is refreshed after every attempt, including rejected ones.
        summaryView.setText(new WorkerUtils().countWorkers(fechaHora, this, 1, campo));
    }

    /**
     * The order matters: extras must be read before loadScaleConfig, setValueByMode and
     * getJobRates, because these use campo, userName and fechaHora. messageHandler must exist
     * before BluetoothController is built from it. deviceAdapter must be set before onResume calls
     * refreshBluetoothDevices.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.ac_balanza_unidad_manual);
        Bundle extras = getIntent().getExtras();

        laborView = findViewById(R.id.t_labor_registrada);
        cuartelView = findViewById(R.id.t_cuartel);
        startDateView = findViewById(R.id.t_fecha_inicio);
        workerNameView = findViewById(R.id.t_nombre_b);
        valueView = findViewById(R.id.t_valor_trato);
        quantityView = findViewById(R.id.tCantidad);
        amountView = findViewById(R.id.tTotal);
        readingView = findViewById(R.id.tRendimiento);
        modeSpinner = findViewById(R.id.spim);
        modeLayout = findViewById(R.id.cl_folders2);
        titleView = findViewById(R.id.labelCant);
        successSound = MediaPlayer.create(this, R.raw.correcto);
        confirmSound = MediaPlayer.create(this, R.raw.correcto);
        hileraView = findViewById(R.id.tHilera);
        unitImage = findViewById(R.id.idIcon);
        dbHelper = new AppDatabaseHelper(this);
        database = dbHelper.getWritableDatabase();
        laborRepository = new WorkerUtils(this, true);
        // rangeMin is index 0 and rangeMax is index 1 of loadTimeConfig's result; both are passed
        // to computeCountdown on each tag read.
        int[] timeConfig = laborRepository.loadTimeConfig(database);
        rangeMin = timeConfig[0];
        timeConfig = laborRepository.loadTimeConfig(database);
        rangeMax = timeConfig[1];

        if (extras != null) {
            userName = extras.getString("user");
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
            cuartelView.setText(extras.getString("cuartel"));
            laborView.setText(extras.getString("labor"));
            startDateView.setText(extras.getString("fecha_inicio"));
            trato = extras.getInt("trato");
            tipoModulo = extras.getInt("tipoModulo");
            proration = extras.getInt("prorrateo");
            cuartelesList = extras.getString("listaCuarteles");
            // fechaHora is taken from the start-date text that was just filled from the
            // "fecha_inicio" extra.
            fechaHora = startDateView.getText().toString();
            maxQuantity = extras.getDouble("cant_max");
            topeType = extras.getInt("TipoTopeMaximo");
            // Missing extras fall back to defaults: usa_hora and usa_hilera to off, mostrarTotal
            // to 1 (totals shown), and tratoType to 1. trato, however, falls back to 0 through
            // getInt's own default.
            usaHora = extras.getInt("usa_hora", 0) == 1;
            ocultarTotal = extras.getInt("mostrarTotal", 1) == 0;
            usaHilera = extras.getInt("usa_hilera", 0) == 1;
            tratoType = extras.getInt("trato", 1);
            // amountView starts out showing a label string. loadWorker later replaces it with a
            // number only when totals are shown.
            if (ocultarTotal) {
                amountView.setText(R.string.cantidad1);
            } else {
                amountView.setText(getResources().getString(R.string.cantidad));
            }
        }

        scaleConfig = new WorkerUtils().loadScaleConfig(database, campo, userName);
        scaleReader = new WeightParser(this, scaleConfig, maxQuantity, topeType);
        setValueByMode("1");

        rutInput = findViewById(R.id.t_entrada2);
        // Leaving the field trims the text and looks the worker up, so tabbing away acts like a
        // search.
        rutInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                rutInput.setText(rutInput.getText().toString().trim());
                loadWorker(rutInput.getText().toString());
            }
        });
        // The keyboard's search action does the same lookup and then hides the keyboard. Returning
        // true consumes the action; other actions fall through.
        rutInput.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                rutInput.performClick();
                rutInput.setText(rutInput.getText().toString().trim());
                loadWorker(rutInput.getText().toString());
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                Objects.requireNonNull(imm).hideSoftInputFromWindow(rutInput.getWindowToken(), 0);
                return true;
            }
            return false;
        });

        summaryView = findViewById(R.id.idWelnolinTotal);
        summaryView.setText(new WorkerUtils().countWorkers(fechaHora, this, 1, campo));
        nfcHandler = new NfcTagHandler(this);

        if (tipoModulo == 2) unitImage.setImageDrawable(getDrawable(R.drawable.tree_manual));
        tratoTable = new WorkerUtils().getJobRates(fechaHora, campo, this);
        // The category spinner is shown only when the rate table's entry 10 is 3. The listener
        // matches items by their text, mapping "principal" to mode 1, welnolin2 to mode 2, and
        // anything else to mode 3.
        if (tratoTable[10] == 3) {
            modeLayout.setVisibility(View.VISIBLE);
            modeSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    String selected = modeSpinner.getSelectedItem().toString();
                    if (selected.equals(getString(R.string.principal))) { setValueByMode("1"); cantidadIndex = 1; }
                    else if (selected.equals(getString(R.string.welnolin2))) { setValueByMode("2"); cantidadIndex = 2; }
                    else { setValueByMode("3"); cantidadIndex = 3; }
                }
                @Override
                public void onNothingSelected(android.widget.AdapterView<?> parent) {}
            });
            loadCategoryOptions();
        }
        // With proration 1 the cuartel field lists every cuartel name, and setSelected lets long
        // text scroll.
        if (proration == 1) {
            cuartelView.setText(getCuartelNames(cuartelesList));
            cuartelView.setSelected(true);
        }
        // trackingConfig is replaced with the user's settings. It gates GPS in onJobSelected,
        // closeRecord and the lifecycle methods.
        trackingConfig = recordManager.configUsuario(database, userName, fundo, campo);
        locationTracker = new GpsHelper(this);
        if (trackingConfig.isControlGps()) {
            recordManager = new ControlRastreo(tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores, fechaHora, trackingConfig.getTimeGpsOption(), trackingConfig.getGpsTime(), this);
            if (laborRepository.hasLocationPermission(this)) {
                if (!locationTracker.isTracking()) {
                    locationTracker.startTracking();
                }
            }
        }
        statusIcon = findViewById(R.id.estado2);
        deviceSpinner = findViewById(R.id.spDevice);
        scanButton = findViewById(R.id.idSearchDevices);
        // Despite the scan icon, this connects to the device at selectedPosition. It hides itself
        // first and does nothing more when the placeholder or an out-of-range slot is selected.
        scanButton.setOnClickListener(view -> {
            scanButton.setVisibility(View.GONE);
            hasPendingChanges = true;
            // Position 2 maps to deviceList index 1 because slot 0 is the placeholder.
            if (selectedPosition.intValue() <= 0 || selectedPosition.intValue() > deviceList.size()) return;
            scaleConnection.connect((DeviceInfo) deviceList.get(selectedPosition.intValue() - 1), scaleConfig);
        });
        // Messages sent by the scale's Bluetooth connection
        messageHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                try {
                    switch (msg.what) {
                        // Message 100 adds a discovered device unless one with the same address is
                        // already listed. Rescans therefore do not duplicate entries.
                        case 100:
                            if (msg.obj instanceof DeviceInfo) {
                                DeviceInfo device = (DeviceInfo) msg.obj;
                                for (DeviceInfo d : (ArrayList<DeviceInfo>) deviceList) {
                                    if (d.getAddress().equals(device.getAddress())) return;
                                }
                                deviceList.add(device);
                                deviceAdapter.add(device.getName());
                                deviceAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 102: syncPending = true; break;
                        // Message 103 marks the scale connected and locks the device spinner.
                        case 103:
                            connected = true;
                            deviceSpinner.setEnabled(false);
                            statusIcon.setImageResource(R.drawable.btc);
                            break;
                        // Messages 104 and 106 act only while connected. They show the message
                        // text or a default, unlock device selection, and reset the reading to
                        // "0".
                        case 104:
                        case 106:
                            if (connected) {
                                String msgText = msg.obj != null ? (String) msg.obj : BalanzaUnidadManual.this.getResources().getString(R.string.dispositivo_no_disponible);
                                Toast.makeText(BalanzaUnidadManual.this.getApplication(), msgText, Toast.LENGTH_LONG).show();
                                connected = false;
                                deviceSpinner.setEnabled(true);
                                scanButton.setVisibility(View.VISIBLE);
                                statusIcon.setImageResource(R.drawable.bt);
                                readingView.setText("0");
                            }
                            break;
                        case 105:
                            if (msg.obj != null) {
                                // The "kg:" prefix guarantees a split into two parts for a plain
                                // payload: "12.5" gives ["kg", "12.5"]. An empty payload gives
                                // only ["kg"], because split drops trailing empty strings, and a
                                // payload containing ':' gives more parts; both are ignored.
                                String rawData = "kg:" + (String) msg.obj;
                                String[] parts = rawData.split(":");
                                if (parts.length == 2) {
                                    // The first reading only locates the numeric field
                                    if (scaleIndex == 0) {
                                        scaleIndex = scaleReader.findNumericFieldIndex(parts[1]);
                                    } else {
                                        String reading = scaleReader.parseWeightField(parts[1], scaleIndex);
                                        // Empty or unchanged parses are skipped. The color comes
                                        // from getWeightColor for the new weight.
                                        if (!reading.equals("") && !reading.equals(lastReading)) {
                                            readingView.setText(reading);
                                            readingView.setTextColor(scaleReader.getWeightColor(Double.parseDouble(reading)));
                                            lastReading = reading;
                                        }
                                    }
                                }
                            }
                            break;
                        // Message 107 unlocks device selection without a toast and leaves the
                        // reading as it was.
                        case 107:
                            scanButton.setVisibility(View.VISIBLE);
                            connected = false;
                            deviceSpinner.setEnabled(true);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        scaleConnection = new BluetoothController(this, messageHandler);
        deviceAdapter = new ArrayAdapter(this, R.layout.spinner_item_);
        deviceSpinner.setAdapter(deviceAdapter);
        deviceSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder does nothing. A real pick stores the position, connects,
                // and locks the spinner until a disconnect message unlocks it.
                if (deviceSpinner.getSelectedItem().equals(getResources().getString(R.string.selecciona_dispositivo))) return;
                selectedPosition = position;
                hasPendingChanges = true;
                if (position <= 0 || position > deviceList.size()) return;
                scaleConnection.connect((DeviceInfo) deviceList.get(position - 1), scaleConfig);
                scanButton.setVisibility(View.GONE);
                deviceSpinner.setEnabled(false);
            }
            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
                parent.getAdapter();
            }
        });
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // On API 34 and up the receiver is registered as exported. It is unregistered in
        // onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(disconnectReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(disconnectReceiver, filter);
        }
        // Hileras are loaded here for the starting job; onJobSelected reloads them when the job
        // changes.
        hileraView.setOrientation(LinearLayout.VERTICAL);
        hileraView.loadDefaultLayout();
        hileraView.loadHileras(fechaHora, database);
        hileraView.setVisibility(!usaHilera ? View.GONE : View.VISIBLE);
        hileraView.setColor(Color.BLACK);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        // Created last in onCreate; loadWorker uses it to speak worker names.
        speechHelper = new TextToSpeechManager(this);
    }

    /**
     * Sets toggleItem, which toggleMenuIcon needs, and tipoCode, which hasMultipleJobs and
     * showJobSelector use. The change-job item appears only when more than one job is available
     * for this mode and code.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem nfcItem = menu.findItem(R.id.nfc);
        MenuItem closeItem = menu.findItem(R.id.cerrar);
        MenuItem changeItem = menu.findItem(R.id.change_record);
        menu.findItem(R.id.sel_trabajador).setVisible(true);
        toggleItem = menu.findItem(R.id.mSpeech);
        toggleItem.setVisible(true);
        if (nfcHandler.isNfcAvailable()) {
            nfcItem.setVisible(true);
        }
        if (tipoModulo == 1) {
            closeItem.setTitle(getResources().getString(R.string.cerrar_registro_c));
            tipoCode = "C";
        } else {
            closeItem.setTitle(getResources().getString(R.string.cerrar_registro_t));
            tipoCode = "T";
        }
        if (laborRepository.hasMultipleJobs(database, WorkMode.balanza_unidad_manual, tipoCode, false)) {
            changeItem.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * unregisterReceiver pairs with the registration in onCreate. The scale link, sounds and
     * speech engine are released here, whether or not a scale is connected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(disconnectReceiver);
        if (trackingConfig.isControlGps() && locationTracker.isTracking()) locationTracker.stopTracking();
        if (scaleConnection != null) {
            scaleConnection.destroy();
        }
        if (successSound != null) successSound.release();
        if (confirmSound != null) confirmSound.release();
        if (speechHelper != null) speechHelper.shutdown();
    }

    /**
     * Back with a scale connected or pending changes asks first. On "yes" the activity finishes at
     * once, and the disconnect is posted 3000 ms later. The method returns without calling super,
     * so the dialog decides.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && (connected || hasPendingChanges)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.desconectar));
            builder.setMessage(getResources().getString(R.string.desconectar2));
            builder.setPositiveButton(getResources().getString(R.string.si), (dialog, id) -> {
                if (connected) {
                    new Handler().postDelayed(() -> scaleConnection.disconnect(), 3000L);
                }
                dialog.cancel();
                finish();
            });
            builder.setNegativeButton(getResources().getString(R.string.no), (dialog, id) -> dialog.cancel());
            builder.create().show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passes NFC intents to nfcHandler, whose tag data comes back through onTagData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        nfcHandler.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // With no connection and no pending changes, up goes straight back. Otherwise it
                // shows the same confirmation as the back key, with the link destroyed 3000 ms
                // after "yes".
                if (!connected && !hasPendingChanges) {
                    onBackPressed();
                    break;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.desconectar));
                builder.setMessage(getResources().getString(R.string.desconectar2));
                builder.setPositiveButton(getResources().getString(R.string.si), (dialog, id) -> {
                    if (connected) {
                        new Handler().postDelayed(() -> scaleConnection.destroy(), 3000L);
                    }
                    dialog.cancel();
                    onBackPressed();
                });
                builder.setNegativeButton(getResources().getString(R.string.no), (dialog, id) -> dialog.cancel());
                builder.create().show();
                break;
            case R.id.sel_trabajador:
                Intent intent = new Intent(this, ListaDeTrabajadores.class);
                intent.putExtra("user", userName);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                // The worker list's reply is handled by intentLauncher, which reads the "valor2"
                // extra.
                intent.putExtra("tipo", "T");
                intent.putExtra("opc", 2);
                intentLauncher.launch(intent);
                break;
            case R.id.lista:
                // Opens the log list for the current job, passing rut "0" and the hour and hilera
                // flags as 1 or 0.
                Intent intent2 = new Intent(this, ListaLogs.class);
                intent2.putExtra("fecha", fechaHora);
                intent2.putExtra("user", userName);
                intent2.putExtra("campo", campo);
                intent2.putExtra("rut", "0");
                intent2.putExtra("usaHora", usaHora ? 1 : 0);
                intent2.putExtra("usaHilera", usaHilera ? 1 : 0);
                intent2.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent2);
                break;
            case R.id.cerrar:
                showConfirmDialog();
                break;
            case R.id.nfc:
                Intent intent3 = new Intent(this, Nfc_interno.class);
                intent3.putExtra("user", userName);
                intent3.putExtra("campo", campo);
                intent3.putExtra("fundo", fundo);
                intent3.putExtra("pass", "");
                intent3.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent3);
                break;
            case R.id.mSpeech:
                toggleMenuIcon();
                break;
            case R.id.change_record:
                laborRepository.showJobSelector(database, fechaHora, userName, campo, tipoCode, WorkMode.balanza_unidad_manual, "no");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * NFC dispatch is disabled here and re-enabled in onResume, so tags reach this screen only
     * while it is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        nfcHandler.disableNfcDispatch();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (trackingConfig.isControlGps() && !locationTracker.isTracking()) {
            locationTracker.startTracking();
        }
    }

    /**
     * enableNfcDispatch pairs with disableNfcDispatch in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        nfcHandler.enableNfcDispatch();
        // Rescans on every resume without a scale connection, which clears the device list and
        // any previous selection offsets.
        if (!connected) {
            refreshBluetoothDevices();
        }
    }

    /**
     * GPS tracking stops while the screen is hidden and is restarted in onRestart, in both cases
     * only when tracking is on.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (trackingConfig.isControlGps() && locationTracker.isTracking()) {
            locationTracker.stopTracking();
        }
    }
}
