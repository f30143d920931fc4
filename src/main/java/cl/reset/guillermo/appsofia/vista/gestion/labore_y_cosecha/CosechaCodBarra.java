/*
 * Records harvest or labour quantities per worker for one job, keyed by fechaInicio, campo and
 * user. A worker is picked either by scanning a card with the back camera or by typing an id,
 * which resolveRut maps to a rut and loadWorker turns into currentWorker. guardar validates the
 * entry and then either adds to the worker's existing row in trabajadores_en_labor through
 * updateYield, or creates one through insertRecord. When usaHora is set, insertRecord waits for
 * onTimeSelected after a time picker. Every save also appends a row to log_app. The database
 * handle opened in onCreate is shared by all queries, and optional GPS tracking records points as
 * the device moves and when the job is closed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import cl.reset.guillermo.appsofia.R;

import app.database.LocaleHelper;
import app.database.AppDatabaseHelper;
import app.database.WorkerUtils;

import app.location.GpsHelper;
import app.location.ControlRastreo;
import app.location.TrackerOptions;
import app.location.WorkType;
import app.location.AccionRegistro;

import app.data.WorkMode;
import app.data.ClockTime;
import app.data.LaborEntry;
import app.data.RegistroRecord;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.util.Objects;

/**
 * A single activity serves as the job, time and location listener and as the barcode processor, so
 * detector results, picked times and GPS fixes all arrive here and act on the same fields.
 */
public class CosechaCodBarra extends AppCompatActivity implements WorkerUtils.JobListener, SurfaceHolder.Callback, Detector.Processor<Barcode>, GpsHelper.LocationListener2, WorkerUtils.TimeListener {

    private TextView fechaText, cuartelText, laborText, rutText, workerNameText, shareText, tratoText;
    private EditText quantityInput, serialInput, manualIdInput;
    private ImageView toggleModeButton;
    private ConstraintLayout manualModeLayout, scanModeLayout;
    /**
     * True while the manual-entry layout is visible; the toggle button flips it together with the
     * two layouts.
     */
    private boolean manualMode = true;
    private String user, campo, fechaInicio;
    WorkerUtils utils;
    private TextView valorDiaText, totalRecordsView;
    TextView internalNameText;
    ImageView modeIcon;
    /**
     * tipoModulo 1 maps to WorkType.Cosecha and any other value to WorkType.Labores, and 2 also
     * swaps the mode icon; tipoTrato is written as tipo_trato_trabajador on each new row.
     */
    int tipoModulo = 1, tipoTrato = 1;
    String fundo;
    /**
     * Set when the extra mostrarTotal is 0, in which case valorDiaText keeps its label and is
     * never overwritten with totals.
     */
    boolean ocultarTotal = false;
    /**
     * A value of 0.0 in either coordinate means no fix has been taken yet, so the next fix seeds
     * the reference point instead of measuring a distance.
     */
    double lastLatitude, lastLongitude;
    double distance = 0.0;
    ControlRastreo controlRastreo = new ControlRastreo();
    GpsHelper gpsHelper;
    TrackerOptions trackerOptions = new TrackerOptions();
    /**
     * Returned by the last location-change registration; while siguienteIngreso2 reports it
     * active, further moved points are not recorded.
     */
    ClockTime lastRecord = new ClockTime(0, 0, "", false);
    /**
     * Filled only when usaHora is set and written to log_app as hora_inicio and hora_termino;
     * otherwise both stay empty strings.
     */
    String horaInicio = "", horaTermino = "";
    boolean usaHora = false;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase db;
    /**
     * Replaced by every loadWorker call: it holds the found worker, or a blank rut when the lookup
     * fails.
     */
    private LaborEntry currentWorker;
    String menuMode;

    @Override
    public void onJobSelected(RegistroRecord registro) {
        fechaText.setText(registro.getFecha());
        cuartelText.setText(registro.getCuartel());
        laborText.setText(registro.getLabor());
        fechaInicio = registro.getFecha();
        usaHora = registro.getUsaHora() == 1;

        refreshTreatValue();

        // A cantMax of 0 or less turns the limit off, so isWithinLimit then accepts any quantity.
        maxQuantity = registro.getCantMax();
        hasMaxQuantity = false;
        if (maxQuantity>0)
        {
            hasMaxQuantity = true;
        }
        if(trackerOptions.isControlGps()){
            controlRastreo = new ControlRastreo(tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores, fechaInicio, trackerOptions.getTimeGpsOption(), trackerOptions.getGpsTime(), this);
        }
    }

    // Bind values as text, the way they were quoted in the statements
    private String[] sqlArgs(Object... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // String.valueOf turns a null value into the text "null", so a missing extra such as
            // campo is bound as that text and matches no row.
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    // Bind a worker rut followed by the same quantity twice, then the remaining text values
    private Object[] quantityArgs(String rut, Object quantity, String[] rest) {
        // Three extra slots because the statements start with trabajador, rendimiento and cant1
        // placeholders, in that order, before the remaining text values.
        Object[] args = new Object[rest.length + 3];
        args[0] = String.valueOf(rut);
        // The quantity stays a Long or Double object, so SQLite binds it as a number rather than
        // as text.
        args[1] = quantity;
        args[2] = quantity;
        System.arraycopy(rest, 0, args, 3, rest.length);
        return args;
    }

    // Quantities are stored as numbers, whole values as integers
    private Object sqlNumber(String text) {
        // Trimming first lets " 3 " parse; "3" becomes Long 3 and "2.5" falls through to Double
        // 2.5, while text that is neither throws NumberFormatException to the caller.
        String value = text.trim();
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException nfe) {
            return Double.parseDouble(value);
        }
    }

    /**
     * Returns the worker's accumulated rendimiento for the current job as text, or "0.0" when
     * there is no row or no database.
     */
    public String getWorkerYield(String rut) {
        SQLiteDatabase sqLiteDatabase = db;
        double limit = 0.0;
        Cursor fila;
        if(sqLiteDatabase != null){
            fila = sqLiteDatabase.rawQuery("select rendimiento from trabajadores_en_labor where " +
                    "trabajador=? and fecha_hora=? and campo=? and user=? " , sqlArgs(rut, fechaInicio, campo, user));
            if(fila.moveToFirst()) {
                limit = fila.getDouble(0);
            }
            fila.close();
        }
        return String.valueOf(limit);
    }


    /**
     * Always true without a limit; with a maximum of 20, a quantity of 20 passes and 20.5 fails.
     * guardar calls it only after utils.isPositiveNumber accepts the text.
     */
    public boolean isWithinLimit(){
        boolean res = true;
        if (hasMaxQuantity)
        {
            if (Double.parseDouble(quantityInput.getText().toString()) <= maxQuantity)
            {
                res = true;
            }else{
                res = false;
            }
        }
        return  res;
    }

    @Override
    public void release() {

    }

    @Override
    public void receiveDetections(final Detector.Detections<Barcode> detections) {
        // Detections arrive off the main thread, so all view and camera work is posted to rutText
        // to run on the UI thread.
        final SparseArray<Barcode> items = detections.getDetectedItems();
        if (items.size() != 0) {
            rutText.post(new Runnable() {
                @Override
                public void run() {
                    // Stopping the camera keeps the same card from being read again and again;
                    // resetForm, CancelarTreabajador and onResume start it again.
                    scanner.stop();
                    // Codes of five characters or fewer are ignored and the camera stays stopped.
                    // For a code "00421234567", the id part is "0042" and the serial "1234567",
                    // and stripping leading zeros leaves "42".
                    if (items.valueAt(0).rawValue.length() > 5) {
                        // First four digits hold the worker id, the rest the card serial
                        String[] strs = new String[2];
                        strs[0] = items.valueAt(0).rawValue.substring(0, 4);
                        strs[1] = items.valueAt(0).rawValue.substring(4);
                        serialInput.setText(strs[1]);
                        String value = strs[0].replaceFirst("^0*","");
                        manualIdInput.setText(value);
                        // The scan only proceeds when utils.isWorkerQrDuplicate returns true for
                        // this serial and resolved rut; otherwise a card warning is shown.
                        if (utils.isWorkerQrDuplicate(strs[1], resolveRut(value), db)) {
                            // The countdown uses the minValue and maxValue read in onCreate; while
                            // it is active, the worker is not loaded and the toast shows the
                            // returned time.
                            ClockTime auxHora = utils.computeCountdown(resolveRut(value),  fechaInicio,  db,  minValue, maxValue);
                            if (!auxHora.isActive()) {
                                if (loadWorker(resolveRut(value))) {
                                    rutText.setText(resolveRut(value));
                                    workerNameText.setText(currentWorker.toString());

                                    // Index 0 of the totals goes to shareText and index 1 to
                                    // valorDiaText.
                                    String[] worker = utils.getWorkerTotals(value,  db, tipoModulo);
                                    shareText.setText(worker[0]);
                                    if (!ocultarTotal) {
                                        valorDiaText.setText(worker[1]);
                                    }
                                    playBeep();
                                } else {
                                    workerNameText.setText(getResources().getString(R.string.inexistente_label));
                                    rutText.setText(resolveRut(value) );
                                    showWorkerNotFound();
                                }
                            } else{
                                utils.showToast(getResources().getString(R.string.ingreso_en_labor)+" "+auxHora.toString() + " "+getResources().getString(R.string.jornada_cerrada),3,CosechaCodBarra.this);
                            }
                        } else {
                            utils.showToast(getResources().getString(R.string.tarjeta_no_vigente),1,CosechaCodBarra.this);
                        }
                    }

                }
            });
        }
    }

    /**
     * Overwrites the worker's row with the new running total: rendimiento and cant1 get registro,
     * and valor_dia and precio1 get the price derived from it. It then logs the single entry.
     */
    public void updateYield(String rut,double registro) {

        if(usaHora)
        {
            // With hour tracking, the entry runs from the worker's last end time to now.
            horaInicio = utils.lastEndTime(rut,  fechaInicio);
            horaTermino = utils.currentDateTime();
        }
        String item = tratoText.getText().toString();
        double precio = 0;
        try
        {
            precio = Double.parseDouble(item);
            // When coefficients[10] is 1 the price comes from computeRate on the total; otherwise
            // it is trato times total, so trato 150 and total 4 give 600.
            if(coefficients[10] == 1)
            {
                precio = (new WorkerUtils()).computeRate(registro,coefficients);
            }else {

                precio = precio*registro;
            }
        }catch (NumberFormatException nfe)
        {
            // Non-numeric values keep the price computed so far
        }

        if(db != null) {
            // All four updates share one key of worker, job date, campo and user, so they touch
            // the same single row.
            String[] where = sqlArgs(rut, fechaInicio, campo, user);
            db.execSQL("UPDATE trabajadores_en_labor SET rendimiento="+registro+" " +
                    "where trabajador=? and fecha_hora=? and campo=? and user=?", where);

            db.execSQL("UPDATE trabajadores_en_labor SET cant1="+registro+" " +
                    "where trabajador=? and fecha_hora=? and campo=? and user=?", where);
            db.execSQL("UPDATE trabajadores_en_labor SET valor_dia="+precio+" " +
                    "where trabajador=? and fecha_hora=? and campo=? and user=?", where);
            db.execSQL("UPDATE trabajadores_en_labor SET precio1="+precio+" " +
                    "where trabajador=? and fecha_hora=? and campo=? and user=?", where);

            // The log keeps the quantity just typed, while the row above holds the cumulative
            // total. The nine trailing values fill fecha_hora, user, campo, fecha, hora,
            // codigo_qr, hora_inicio, hora_termino and valor_trato in order.
            Object quantity = sqlNumber(quantityInput.getText().toString());
            db.execSQL("INSERT INTO log_app(trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,fecha,hora,codigo_qr,hora_inicio,hora_termino,jornada, valor_trato)" +
                    "values(?,?,"+precio+",?,"+precio+", ?,?,?,'1' ,?," +
                    "?,?,?,?,'1', ?)",
                    quantityArgs(rut, quantity, sqlArgs(fechaInicio, user, campo, new WorkerUtils().currentDate(), new WorkerUtils().currentTimeMillis(),
                            serialInput.getText().toString(), horaInicio, horaTermino, item)));

            utils.showTwoLineMessage(rut,workerNameText.getText().toString());
        }
    }

    /**
     * Looks the rut up in trabajador for this campo and rebuilds currentWorker from the three name
     * columns; it returns false, leaving currentWorker unchanged, when there is no database.
     */
    public boolean loadWorker(String rut) {
        SQLiteDatabase sqLiteDatabase = db;
        boolean exists = false;
        Cursor fila;
        if(sqLiteDatabase != null){
            fila = sqLiteDatabase
                    .rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador " +
                            "where rut=? and campo=?" , sqlArgs(rut, campo));
            if(fila.moveToFirst()) {
                exists = true;
                currentWorker = new LaborEntry(null,rut,fila.getString(0),
                        fila.getString(1),fila.getString(2),"0","0");

            }else{
                // A blank rut makes guardar's exist check fail for a worker that was not found.
                currentWorker = new LaborEntry(null,"","","","","0","0");
            }
            fila.close();
        }
        return exists;
    }

    /**
     * Decides between updateYield and insertRecord: true when the worker already has a row for
     * this job, campo and user.
     */
    public boolean hasRecord(String rut) {
        boolean exists = false;
        SQLiteDatabase sqLiteDatabase = db;
        if(sqLiteDatabase != null){
            Cursor fila = sqLiteDatabase.rawQuery("select trabajador,fecha_hora from trabajadores_en_labor " +
                    "where trabajador=? and fecha_hora=? and campo=? and user=? " , sqlArgs(rut, fechaInicio, campo, user));
            exists = fila.moveToFirst();
            fila.close();
        }
        return exists;
    }

    /**
     * Maps a card or typed id to its rut through id_trabajador; with no match it returns the input
     * itself, which loadWorker then tries as a rut.
     */
    public String resolveRut(String value) {
        String rut = value;
        SQLiteDatabase sqLiteDatabase = db;
        if(sqLiteDatabase != null){
            Cursor fila = sqLiteDatabase.rawQuery("select rut from trabajador " +
                    "where id_trabajador=? and campo=? and user=? " , sqlArgs(value, campo, user));
            if(fila.moveToFirst()) {
                rut = fila.getString(0);
            }
            fila.close();
        }
        return rut;
    }

    /**
     * Reads the job's valor_trato for fechaInicio and campo, defaulting to "0" when the job or the
     * database is missing.
     */
    public String loadTreatValue() {
        String value = "0";
        SQLiteDatabase sqLiteDatabase = db;
        if(sqLiteDatabase != null){
            Cursor fila = sqLiteDatabase.rawQuery("select valor_trato from trabajos_agriclas where fecha_hora=? and campo=?", sqlArgs(fechaInicio, campo));
            if(fila.moveToFirst()) {
                value = fila.getString(0);
            }
            fila.close();
        }
        return value;
    }

    public void refreshTreatValue() {
        String valor_trato = loadTreatValue();
        tratoText.setText(valor_trato);
    }

    public void showWorkerNotFound() {
        utils.showToast(getResources().getString(R.string.inexistente), 1, CosechaCodBarra.this);
    }

    private void playBeep() {
        // Each beep gets its own player, released on completion so repeated scans do not pile up
        // players.
        MediaPlayer beep = MediaPlayer.create(this, R.raw.beep);
        beep.setOnCompletionListener(MediaPlayer::release);
        beep.start();
    }

    /**
     * Creates the worker's first row for the job and logs the entry; hora becomes the row's
     * fecha_hora, and both callers pass fechaInicio.
     */
    public void insertRecord(String value, String rut, String hora) {
        if (usaHora) {
            // Only the end time is set here; horaInicio comes from onTimeSelected or keeps its
            // previous value.
            horaTermino = utils.currentDateTime();
        }

        String item = tratoText.getText().toString();
        double precio = 0;
        try {
            precio = Double.parseDouble(item);
            double registro = Double.parseDouble(value);
            if (coefficients[10] == 1) {
                precio = (new WorkerUtils()).computeRate(registro, coefficients);
            } else {
                precio = precio * registro;
            }
        } catch (NumberFormatException nfe) {
            // Non-numeric values keep the price computed so far
        }

        if (db != null) {
            // sqlNumber throws on non-numeric text, which is why guardar checks the quantity
            // before reaching this point.
            Object quantity = sqlNumber(value);
            // Seven placeholders (trabajador, rendimiento, cant1, fecha_hora, user, campo,
            // valor_trato) match the three leading arguments plus four text values; the price and
            // tipoTrato are written into the statement text.
            db.execSQL("INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,tipo_trato_trabajador, valor_trato)" +
                    "values(?,?," + precio + ",?," + precio + ", ?,?,?,'1'," + tipoTrato + ", ?)",
                    quantityArgs(rut, quantity, sqlArgs(hora, user, campo, item)));

            db.execSQL("INSERT INTO log_app(trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,fecha,hora,codigo_qr,hora_inicio,hora_termino,jornada, valor_trato)" +
                    "values(?,?," + precio + ",?," + precio + ", ?,?,?,'1' ,?," +
                    "?,?,?,?,'1', ?)",
                    quantityArgs(rut, quantity, sqlArgs(fechaInicio, user, campo, new WorkerUtils().currentDate(), new WorkerUtils().currentTimeMillis(),
                            serialInput.getText().toString(), horaInicio, horaTermino, item)));

            utils.showTwoLineMessage(rut, workerNameText.getText().toString());

        }
    }

    /**
     * Save handler that runs checks in a fixed order: positive quantity, within limit, worker
     * found, card accepted, non-blank rut. Only then does it update an existing row or insert a
     * new one, and each failed check shows its own toast.
     */
    public void guardar(View view) {

        if (utils.isPositiveNumber(quantityInput.getText().toString()))
        {
            if (isWithinLimit())
            {
                if (loadWorker(resolveRut(manualIdInput.getText().toString())))
                {
                    if (utils.isWorkerQrDuplicate(serialInput.getText().toString(),  resolveRut(manualIdInput.getText().toString()), db)) {

                        // currentWorker was just rebuilt by the loadWorker call above, so a blank
                        // rut here means the lookup failed.
                        boolean exist = currentWorker!=null && !currentWorker.getRut().equals("");
                        if (exist)
                        {

                            if (hasRecord(currentWorker.getRut()))
                            {
                                String item  = quantityInput.getText().toString();
                                String yield = getWorkerYield(currentWorker.getRut());
                                double amount = 0.0;
                                try {
                                     // A stored yield of "3.0" plus a typed "2" gives 5.0; if
                                     // either value fails to parse, 0.0 is written as the total.
                                     amount = Double.parseDouble(yield) + Double.parseDouble(item);
                                } catch (NumberFormatException nfe){
                                    amount = 0.0;
                                }

                                updateYield(currentWorker.getRut(),amount);
                                String[] worker = utils.getWorkerTotals(currentWorker.getRut(), db,tipoModulo);
                                resetForm();
                                shareText.setText(worker[0]);
                                if(!ocultarTotal)
                                {
                                    valorDiaText.setText(worker[1]);
                                }

                            }else{

                                // With hour tracking, the insert waits for the picked time and
                                // continues in onTimeSelected.
                                if (usaHora )
                                {
                                    utils.showTimePicker(fechaInicio);
                                }else{
                                    if (loadWorker(currentWorker.getRut()))
                                    {
                                        insertRecord(quantityInput.getText().toString(),currentWorker.getRut(),fechaInicio);

                                        String[] worker = utils.getWorkerTotals(currentWorker.getRut(), db,tipoModulo);
                                        resetForm();
                                        shareText.setText(worker[0]);
                                        if(!ocultarTotal)
                                        {
                                            valorDiaText.setText(worker[1]);
                                        }

                                    }else {
                                        utils.showToast(getResources().getString(R.string.inexistente),1,CosechaCodBarra.this);
                                    }
                                }

                            }
                        }else{
                            utils.showToast(getResources().getString(R.string.inicial),2,this);
                        }

                    }else{
                        utils.showToast(getResources().getString(R.string.tarjeta_no_vigente),2,this);
                    }
                }else {
                    utils.showToast(getResources().getString(R.string.inexistente),1,CosechaCodBarra.this);
                }  }else
            {
                utils.showToast(getResources().getString(R.string.cantidad_advertencia)+" "+maxQuantity,1,CosechaCodBarra.this);
            }
        }else {
            utils.showToast(getResources().getString(R.string.cantidad_error),1,CosechaCodBarra.this);
        }
        // Runs after every tap, whether the save succeeded or not, so the worker count always
        // reflects the database.
        totalRecordsView.setText((new WorkerUtils()).countWorkers(fechaInicio,this,1,campo));

    }

    /**
     * Entry 10 switches pricing to computeRate, which receives the whole array.
     */
    double[] coefficients = new double[11];
    /**
     * Bounds from utils.loadTimeConfig, passed to computeCountdown when a card is scanned.
     */
    int minValue = 0;
    int maxValue = 0;
    double maxQuantity = 0.0;
    boolean hasMaxQuantity = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        (new LocaleHelper()).applyLocale(this);
        setContentView(R.layout.activity_forma_cosecha_cod_barra_sac);

        workerNameText = findViewById(R.id.nombreTrabajadorText);
        fechaText = findViewById(R.id.fechaText);
        cuartelText = findViewById(R.id.cuartelText);
        laborText = findViewById(R.id.labor);
        modeIcon = findViewById(R.id.modeIcon);
        valorDiaText = findViewById(R.id.lblValorDiaLabel);

        utils = new WorkerUtils(this,true);
        Bundle extras = getIntent().getExtras();
        // Without extras, user, campo and fechaInicio stay null, and every query then matches
        // nothing.
        if (extras != null) {
            user = extras.getString("user");
            campo = extras.getString("campo");
            fechaInicio = extras.getString("fecha_inicio");
            fechaText.setText(extras.getString("fecha_inicio"));
            cuartelText.setText(extras.getString("cuartel"));
            laborText.setText(extras.getString("labor"));
            // A missing cant_max reads as 0.0, which leaves hasMaxQuantity false below.
            maxQuantity = extras.getDouble("cant_max");
            tipoModulo = extras.getInt("tipoModulo");
            fundo = extras.getString("fundo");

            usaHora = extras.getInt("usa_hora", 0) == 1;

            // mostrarTotal defaults to 1, so totals are shown unless the caller sends 0
            // explicitly.
            ocultarTotal = extras.getInt("mostrarTotal", 1) == 0;

            tipoTrato = extras.getInt("trato",1);

            if(ocultarTotal)
            {
                valorDiaText.setText(R.string.trato_label_maket);

            }else {
                valorDiaText.setText(getResources().getString(R.string.valor_dia_label));

            }
        }

        if (maxQuantity>0)
        {
            hasMaxQuantity = true;
        }
        dbHelper = new AppDatabaseHelper(this);
        // One writable handle serves the whole activity and is closed through dbHelper in
        // onDestroy.
        db = dbHelper.getWritableDatabase();
        minValue = utils.loadTimeConfig(db)[0];
        maxValue = utils.loadTimeConfig(db)[1];

        rutText = findViewById(R.id.rutText);
        quantityInput = findViewById(R.id.cantidadInput);
        shareText = findViewById(R.id.shareText);
        tratoText = findViewById(R.id.trato_input);
        serialInput = findViewById(R.id.serialInput);

        //Modo Manual
        manualIdInput = findViewById(R.id.rut_manual);
        manualModeLayout = findViewById(R.id.manual_mode);
        scanModeLayout = findViewById(R.id.scan_mode);
        toggleModeButton = findViewById(R.id.toggleModeBtn);
        //Fin Modo manual
        refreshTreatValue();
        internalNameText = findViewById(R.id.nombrePinternoText);
        totalRecordsView = findViewById(R.id.lblTrabajadoresSumatoriaRegistros);
        totalRecordsView.setText((new WorkerUtils()).countWorkers(fechaInicio,this,1,campo));

        cameraView = findViewById(R.id.surfaceView);
        // The activity itself is the detector's processor, so decoded codes reach
        // receiveDetections. The camera asks for a 250 by 250 preview at 30 frames per second.
        BarcodeDetector codeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(0)
                .build();
        scanner = (new CameraSource.Builder(this, codeDetector)
                .setAutoFocusEnabled(true)
                .setRequestedFps(30.0f)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(250, 250).build());
        // The camera is started from surfaceCreated, because it cannot start before the preview
        // surface exists.
        cameraView.getHolder().addCallback(this);
        codeDetector.setProcessor(this);

        if(tipoModulo == 2)
        {
            modeIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.modo_welnolin_icon));
        }

        //Rastreo
        trackerOptions = controlRastreo.configUsuario(db,user,fundo,campo);
        gpsHelper = new GpsHelper(this);

        if(trackerOptions.isControlGps()){

            controlRastreo = new ControlRastreo(tipoModulo==1? WorkType.Cosecha: WorkType.Labores,
                    fechaInicio,
                    trackerOptions.getTimeGpsOption(), trackerOptions.getGpsTime(),this);

            // Tracking starts only if permission is already granted; no permission request is made
            // here.
            if(utils.hasLocationPermission(this)) {
                if(!gpsHelper.isTracking()) {
                    gpsHelper.startTracking();
                }
            }
        }


        final CosechaCodBarra window = CosechaCodBarra.this;
        // Each tap swaps which layout is visible and the toggle image; manualMode records the new
        // state.
        toggleModeButton.setOnClickListener(view -> {
            if(window.manualMode){
                scanModeLayout.setVisibility(View.VISIBLE);
                manualModeLayout.setVisibility(View.INVISIBLE);
                toggleModeButton.setImageDrawable(window.getResources().getDrawable(R.drawable.toggle_icon_switch));
                manualMode = false;
            }else{
                scanModeLayout.setVisibility(View.INVISIBLE);
                manualModeLayout.setVisibility(View.VISIBLE);
                toggleModeButton.setImageDrawable(window.getResources().getDrawable(R.drawable.toggle_icon_switch_pressed));
                manualMode = true;
            }

        });

        // The lookup runs when the id field loses focus, filling the rut, name and totals, or
        // marking the worker as missing.
        manualIdInput.setOnFocusChangeListener((view, focused) -> {
            if (!focused) {
                if (loadWorker(resolveRut(manualIdInput.getText().toString())) ) {
                    rutText.setText(resolveRut(manualIdInput.getText().toString()));
                    workerNameText.setText(currentWorker.toString());
                    String[] worker = utils.getWorkerTotals(manualIdInput.getText().toString(), db,tipoModulo);
                    shareText.setText(worker[0]);
                    if(!ocultarTotal) {
                        valorDiaText.setText(worker[1]);
                    }
                    playBeep();
                } else {
                    workerNameText.setText(getResources().getString(R.string.inexistente_label));
                    rutText.setText(resolveRut(manualIdInput.getText().toString()));
                    showWorkerNotFound();
                }
            }
        });

        ActionBar actionBar = getSupportActionBar();
        // Throws if the theme provides no action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
    }


    private SurfaceView cameraView;
    private CameraSource scanner;
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (ContextCompat.checkSelfPermission(CosechaCodBarra.this, android.Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                scanner.start(cameraView.getHolder());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main,menu);
        // The export item is made visible only when utils.hasMultipleJobs reports more than one
        // job for this mode.
        MenuItem finalizar = menu.findItem(R.id.action_finish);
        MenuItem exportarLogs = menu.findItem(R.id.action_export_log);
        finalizar.setTitle(getResources().getString(R.string.menu_section_finish));
        // Stored in a field because the export action passes the same mode to showJobSelector.
        menuMode = "C";
        boolean contains = utils.hasMultipleJobs(db, WorkMode.Cosecha_Codigo_Barra,menuMode,false);
        if(contains)
        {
            exportarLogs.setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }



    @Override
    protected void onDestroy() {
        // Stops tracking, releases the camera and closes the database, after which no query or
        // scan may run.
        super.onDestroy();
        if (trackerOptions.isControlGps() && gpsHelper.isTracking()) {
            gpsHelper.stopTracking();
        }

        scanner.release();
        dbHelper.close();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key only opens a confirmation dialog; the activity finishes only when the user
        // confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder constructorDialog = new AlertDialog.Builder(this);
            constructorDialog.setTitle((getResources().getString(R.string.advertencia)));
            constructorDialog.setMessage(getResources().getString(R.string.salir_app));
            constructorDialog.setPositiveButton((getResources().getString(R.string.confirmar)), (dialog, which) -> {
                dialog.cancel();
                finish();
            });
            constructorDialog.setNegativeButton((getResources().getString(R.string.cancelar)), (dialog, which) -> {
                dialog.cancel();
            });
            constructorDialog.create().show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem ítem){
        switch (ítem.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_finish:
                showConfirmDialog();
                break;

            case R.id.action_view_log:
                // The log list gets the job's date, user and campo, with rut "0" and usaHora
                // passed as 1 or 0.
                Intent transferencia = new Intent(this,ListaLogs.class);
                transferencia.putExtra("fecha",fechaInicio);
                transferencia.putExtra("user",user);
                transferencia.putExtra("campo",campo);
                transferencia.putExtra("rut","0");

                transferencia.putExtra("usaHora",usaHora?1:0);
                startActivity(transferencia);
                break;

            case R.id.action_export_log:
                utils.showJobSelector(db, fechaInicio, user, campo, menuMode,WorkMode.Cosecha_Codigo_Barra, "no");
                break;


            default:
                break;
        }
        return super.onOptionsItemSelected(ítem);
    }



    @Override
    protected void onPause() {
        super.onPause();
        // The camera stops while the screen is hidden; onResume starts it again when the surface
        // is still valid.
        scanner.stop();
    }


    /**
     * Clears the entry after a save, sets the quantity back to 1 and restarts the camera that
     * receiveDetections stopped.
     */
    public void resetForm(){
        rutText.setText(getResources().getString(R.string.inicial));
        workerNameText.setText("");
        quantityInput.setText("1");
        if(!ocultarTotal)
        {
            valorDiaText.setText("0");
        }
        serialInput.setText("");
        manualIdInput.setText("");
        shareText.setText("0");
        if(currentWorker != null) {
            currentWorker.setNombre("");currentWorker.setRut("");
        }

        try {
            if (ContextCompat.checkSelfPermission(CosechaCodBarra.this, android.Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                scanner.start(cameraView.getHolder());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the surface may not exist yet, and then surfaceCreated starts the
        // camera instead.
        if (scanner != null && cameraView.getHolder().getSurface() != null && cameraView.getHolder().getSurface().isValid()) {
            try {
                if (ContextCompat.checkSelfPermission(CosechaCodBarra.this, android.Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    scanner.start(cameraView.getHolder());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the tracking that onStop halted, but only when GPS control is enabled.
        if (trackerOptions.isControlGps()) {
            if(!gpsHelper.isTracking()) {
                gpsHelper.startTracking();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (trackerOptions.isControlGps() && gpsHelper.isTracking()) {
            gpsHelper.stopTracking();
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        if (lastLatitude==0.0 || lastLongitude==0.0) {
            lastLatitude = location.getLatitude();
            lastLongitude = location.getLongitude();

            // The first point is recorded only when ControlRastreo already has a start record.
            if(controlRastreo.existeRegistroInicio(db)) {
                controlRastreo.registrarPunto(new LatLng(lastLatitude, lastLongitude), utils.currentTime(), utils.currentDate(), AccionRegistro.NuevoRegistro.getCode(), this,true);
            }

        } else {
            distance =  geo.DistanciaUtil.distanceBetween(new LatLng(lastLatitude, lastLongitude),
                    new LatLng(location.getLatitude(), location.getLongitude()));
            if (distance>= trackerOptions.getDistance()){
                if(!controlRastreo.siguienteIngreso2(lastRecord).isActive())
                {
                    lastLatitude = location.getLatitude();
                    lastLongitude = location.getLongitude();

                    controlRastreo.registrarPunto(new LatLng(lastLatitude, lastLongitude), new WorkerUtils().currentTime(), new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCode(), this,true);

                    // The countdown returned here blocks further location points until
                    // siguienteIngreso2 reports it inactive.
                    lastRecord = controlRastreo.siguienteIngreso(CosechaCodBarra.this, AccionRegistro.CambioUbicacion);
                }
            }
        }
    }


    /**
     * Confirmation for ending the work day; accepting calls finishWork, and cancelling just closes
     * the dialog.
     */
    public void showConfirmDialog(){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.custom_alert_dialog, null);
        TextView titulo = layout.findViewById(R.id.dialog_title);
        Button aceptarBtn = layout.findViewById(R.id.confirmarDialogBtn);
        titulo.setText(getResources().getString(R.string.finalizar_jornada_pregunta));
        Button cancelarBtn = layout.findViewById(R.id.cancelarDialogBtn);
        builder.setView(layout);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        cancelarBtn.setOnClickListener(view -> {
            dialog.cancel();
        });

        final CosechaCodBarra window = CosechaCodBarra.this;
        aceptarBtn.setOnClickListener(view -> {
            window.finishWork();
            dialog.cancel();
        });
    }

    /**
     * Discards the worker being entered without saving, clearing the same fields as resetForm and
     * restarting the camera.
     */
    public void CancelarTreabajador(View view) {

        rutText.setText(getResources().getString(R.string.inicial));
        workerNameText.setText("");
        quantityInput.setText("1");
        serialInput.setText("");
        manualIdInput.setText("");
        if(!ocultarTotal)
        {
            valorDiaText.setText("0");
        }
        shareText.setText("0");
        if(currentWorker != null) {
            currentWorker.setNombre("");currentWorker.setRut("");
        }

        try {
            if (ContextCompat.checkSelfPermission(CosechaCodBarra.this, android.Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                scanner.start(cameraView.getHolder());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void finishWork(){
        // Deactivates every row with activo=1, not only this job's row.
        db.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        //Rastreo
        if (trackerOptions.isControlGps()) {
            // The closing point uses the last accepted position, which stays 0.0, 0.0 if no fix
            // ever arrived.
            controlRastreo.registrarPunto(new LatLng(lastLatitude, lastLongitude), utils.currentTime(), utils.currentDate(), AccionRegistro.CerrarRegistro.getCode(), this,true);
        }
        finish();
    }

    @Override
    public void onTimeSelected(String time) {
        // Keeps the part of fechaInicio before the first "_" and appends the picked time, so "A_B"
        // with "07:30" gives "A 07:30"; insertRecord then logs it as hora_inicio.
        horaInicio = fechaInicio.split("_")[0] + " "+time;

        String[] worker;
        if(loadWorker(currentWorker.getRut())){
            insertRecord(quantityInput.getText().toString(),currentWorker.getRut(),fechaInicio);
            worker = utils.getWorkerTotals(currentWorker.getRut(), db,tipoModulo);
            resetForm();
            shareText.setText(worker[0]);
            if(!ocultarTotal) {
                valorDiaText.setText(worker[1]);
            }
        }else {
            utils.showToast(getResources().getString(R.string.inexistente),1,CosechaCodBarra.this);
        }
    }
}
