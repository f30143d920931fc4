/*
 * Runs a harvest entry screen that records bins for a crew (a welnolin) by QR code and splits each
 * entry across the crew's workers. The crew number and QR code come from the camera barcode
 * detector, from typed input or from NFC tags. The crew list is loaded either from
 * detalle_welnolin_cosecha or, in sinLista mode, from the latest crew entry in log_app. guardar
 * stamps fecha and hora, writes or adds to the crew row in trabajadores_en_labor_welnolin along
 * with log_app and telvorix rows, then gives each worker a share through addWorkerShare, so the
 * last worker absorbs the rounding remainder. Category rates come from the trabajos_agriclas row
 * that matches the shown fecha_hora and campo, and harvestMode picks the cantN and precioN columns
 * the writes use; the screen also reports GPS points, reverses or recategorizes a QR entry, and
 * closes the active record.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.database.LaborQueries;
import app.database.AppDatabaseHelper;

import app.nfc.NfcTagHandler;

import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.ControlRastreo;
import app.location.AccionRegistro;
import app.location.WorkType;

import app.data.CatalogItem;
import app.data.WorkMode;
import app.data.ClockTime;
import app.data.RegistroRecord;

import geo.DistanciaUtil;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.LTWelnolin;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The implemented callbacks feed the screen's state: onJobSelected switches the work record,
 * surfaceCreated starts the camera once the preview exists, receiveDetections handles scanned
 * codes, onLocationChanged reports GPS points, and onTagData handles NFC tag tokens.
 */
public class CosechaBinsQrM extends AppCompatActivity implements WorkerUtils.JobListener, SurfaceHolder.Callback, Detector.Processor, GpsHelper.LocationListener2, NfcTagHandler.TagDataListener {

    private SurfaceView cameraPreview;
    /**
     * totalQuantityText holds the crew quantity that guardar checks and that every save method
     * parses, and categoryRateText holds the rate that showRateForMode fills for the current
     * harvestMode; both are read as text at save time, so whatever they display is what gets
     * stored.
     */
    TextView yieldText, costText, crewText, totalQuantityText, qrCodeText, categoryRateText, dateTimeText, cuartelText, laborText, totalText;
    ImageView toggleModeImage;
    /**
     * qrInput holds the code guardar saves, crewInput holds the crew number whose listeners reload
     * the crew on every change, and quantityInput holds the extra quantity stored in telvorix as
     * cantidad_contenido_origen.
     */
    EditText qrInput, crewInput, quantityInput;
    /**
     * campo, user and dateTime come from the intent extras, and onJobSelected replaces dateTime.
     * fecha and hora stay null until guardar or the edit dialog stamps them. An empty qrCode means
     * no telvorix row is written.
     */
    String campo = "", user = "", dateTime = "", fecha, hora, qrCode = "", fundo;
    Spinner modeSpinner;
    SQLiteDatabase database;
    /**
     * crewList is the crew view: getLista2 and getCountT supply the workers and the divisor for
     * the quantity split, and setLista/setLista3 push workersList back into it.
     */
    LTWelnolin crewList;
    WorkerUtils helper;
    /**
     * cardValidator answers whether a crew or worker row already exists for this record, and
     * supplies the crew's current rendimiento and valor_dia for yieldText and costText.
     */
    LaborQueries cardValidator = new LaborQueries();
    /**
     * Flipped by toggleModeImage and set back to true by resetForm, which also shows manualLayout
     * again.
     */
    boolean manualMode = true;
    ArrayAdapter modeAdapter;
    private CameraSource cameraSource;
    /**
     * harvestMode is 1, 2 or 3 after spinner selection and decides which cantN/precioN columns the
     * writes use. rate1 and rate2 are read from loadTimeConfig and passed only to
     * computeCountdown; showEditDialog has parameters with the same names that hide them.
     */
    int harvestMode = 1, rate1 = 0, rate2 = 0;
    ConstraintLayout manualLayout, cameraLayout, extraQuantityLayout;
    AppDatabaseHelper databaseHelper;
    /**
     * sinLista chooses loadWorkersFromLog over loadCrewWorkers and shows the manual worker button.
     * otroCantidad shows the extra quantity layout, and together with sinLista it picks the
     * WorkMode in getRecordType.
     */
    boolean qrScanned = false, sinLista = false, otroCantidad = false;
    /**
     * accumulatedQuantity is the running sum of rounded worker shares; guardar resets it before
     * each split. latitude and longitude keep the last registered GPS position, and
     * onLocationChanged treats both being zero as no position yet.
     */
    double accumulatedQuantity = 0, latitude, longitude;
    /**
     * Both defaults are replaced in onCreate: trackingSettings by configUsuario, and
     * locationReporter, when GPS control is on, by a reporter bound to the current dateTime.
     */
    ControlRastreo locationReporter = new ControlRastreo();
    TrackerOptions trackingSettings = new TrackerOptions();
    GpsHelper locationTracker;
    double distance = 0;
    /**
     * Raw list shared by the crew loaders, the NFC path and the worker picker; some paths first
     * point it at crewList.getLista2(), so later adds go into that list object.
     */
    List workersList = new ArrayList<>();
    /**
     * cardStatus is the time window that the last siguienteIngreso call returned.
     * onLocationChanged hands it to siguienteIngreso2 and only registers a new point while that
     * window is not active.
     */
    ClockTime cardStatus = new ClockTime(0, 0, "", false);
    NfcTagHandler nfcHelper;

    @Override
    public void onTagData(String[] tokens, String rawTag) {
        // A tag with fewer than two tokens is ignored. A short first token (four characters or
        // fewer) is taken as a crew number; a longer one is taken as a worker rut.
        if (tokens.length >= 2) {
            if (tokens[0].length() <= 4) {
                qrCodeText.setText(tokens[0]);
                crewText.setText(getString(R.string.Welnolin_n) + " " + tokens[0]);

                if (sinLista) loadWorkersFromLog(tokens[0]);
                else loadCrewWorkers(tokens[0]);

                // These lookups read back qrCodeText, which now holds tokens[0]; crewInput is not
                // changed on this path, so a later guardar still uses whatever crew number is
                // typed there.
                if (cardValidator.existsWelnolinRecord(qrCodeText.getText().toString(), dateTime, campo, user, getApplication())) {
                    yieldText.setText(cardValidator.getRendimiento(qrCodeText.getText().toString(), dateTime, user, campo, getApplication()));
                    costText.setText(cardValidator.getValorDia(qrCodeText.getText().toString(), dateTime, user, campo, getApplication()));
                } else {
                    yieldText.setText("0");
                    costText.setText("0");
                }
            } else {
                // workersList is pointed at the view's own list before the duplicate check, so
                // isNewWorker compares against the workers already shown and the add lands in that
                // same list.
                workersList = crewList.getLista2();

                if (!isNewWorker(tokens[0])) {
                    helper.showToast(getResources().getString(R.string.repetido), 3, this);
                    return;
                }

                CatalogItem worker = findWorkerByRut(tokens[0]);
                if (worker != null) {
                    workersList.add(worker);
                    crewList.setLista3(workersList);
                } else {
                    // An unknown rut is first created from the whole raw tag, then looked up
                    // again; if that second lookup still finds no trabajador row, nothing is
                    // added.
                    helper.createWorker(rawTag, database, user, campo, fundo, this, "COSECHA BINS QR M");

                    CatalogItem newWorker = findWorkerByRut(tokens[0]);
                    if (newWorker != null) {
                        workersList.add(newWorker);
                        crewList.setLista3(workersList);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.cosecha_bins_qr_m);

        cuartelText = findViewById(R.id.textView2730);

        databaseHelper = new AppDatabaseHelper(this);
        database = databaseHelper.getWritableDatabase();

        helper = new WorkerUtils(this, false);
        // loadTimeConfig is read twice, and elements 0 and 1 become rate1 and rate2 for the QR
        // countdown check in receiveDetections.
        rate1 = helper.loadTimeConfig(database)[0];
        rate2 = helper.loadTimeConfig(database)[1];

        modeSpinner = findViewById(R.id.modo_cosecha);
        crewText = findViewById(R.id.textView62);
        totalQuantityText = findViewById(R.id.textView10031);
        crewInput = findViewById(R.id.c_welnolin);
        totalText = findViewById(R.id.total_texo);
        qrCodeText = findViewById(R.id.qr);
        categoryRateText = findViewById(R.id.tipo_co);
        yieldText = findViewById(R.id.co);
        costText = findViewById(R.id.valores_welnolin);
        dateTimeText = findViewById(R.id.fecha_registro_cosecha);
        laborText = findViewById(R.id.laborText);
        crewList = findViewById(R.id.lay_crew);
        cameraPreview = findViewById(R.id.camara_preview);
        quantityInput = findViewById(R.id.input_total_qr);
        extraQuantityLayout = findViewById(R.id.linear_otrocompagregado);
        cameraLayout = findViewById(R.id.linear_con_camara);
        manualLayout = findViewById(R.id.layout_sin_camara);
        qrInput = findViewById(R.id.qr_cam);
        toggleModeImage = findViewById(R.id.incono_linear);
        // Leaving manualMode stops the camera source and shows cameraLayout. Coming back shows
        // manualLayout and restarts the camera, but only when camera permission is already
        // granted, since the screen never requests it.
        toggleModeImage.setOnClickListener(v -> {
            if (manualMode) {
                toggleModeImage.setImageDrawable(CosechaBinsQrM.this.getDrawable(R.drawable.icono_qr));
                manualLayout.setVisibility(View.GONE);
                cameraLayout.setVisibility(View.VISIBLE);
                cameraSource.stop();
                manualMode = false;
            } else {
                toggleModeImage.setImageDrawable(CosechaBinsQrM.this.getDrawable(R.drawable.icono_manual));
                manualLayout.setVisibility(View.VISIBLE);
                cameraLayout.setVisibility(View.GONE);
                manualMode = true;
                try {
                    if (ContextCompat.checkSelfPermission(CosechaBinsQrM.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                        cameraSource.start(cameraPreview.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                manualMode = true;
            }
        });

        // Without extras, campo, user and dateTime keep their empty defaults, fundo stays null,
        // and the record queries that follow match nothing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            campo = extras.getString("campo");
            user = extras.getString("user");
            dateTime = extras.getString("fecha_hora");
            cuartelText.setText(extras.getString("cuartel"));
            fundo = extras.getString("fundo");
            laborText.setText(extras.getString("labor"));
            // sin_lista and otro_cantidad arrive as ints where only 1 means true; a missing key
            // counts as 0.
            sinLista = extras.getInt("sin_lista", 0) == 1;
            otroCantidad = extras.getInt("otro_cantidad", 0) == 1;
        }

        if (otroCantidad) extraQuantityLayout.setVisibility(View.VISIBLE);

        nfcHelper = new NfcTagHandler(this); // Se crea el manejador NFC

        totalText.setText(new WorkerUtils().countWorkers(dateTime, this, 1, campo));
        // dateTimeText must be filled before showRateForMode and setupModeSpinner run, because
        // loadTrabajoValues and setupModeSpinner query trabajos_agriclas by this text rather than
        // by dateTime.
        dateTimeText.setText(dateTime);
        showRateForMode("1");
        harvestMode = 1;
        setupModeSpinner();
        // Selection is matched by label, not position, because the second and third categories may
        // be absent. Any label other than the first two categories maps to mode 3.
        modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (modeSpinner.getSelectedItem().toString().equals(getString(R.string.primera_categoria))) {
                    showRateForMode("1");
                    harvestMode = 1;
                } else if (modeSpinner.getSelectedItem().toString().equals(getString(R.string.segunda_categoria))) {
                    showRateForMode("2");
                    harvestMode = 2;
                } else {
                    showRateForMode("3");
                    harvestMode = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // On focus loss the worker count is refreshed and the crew is reloaded; this repeats the
        // TextWatcher work for the same text.
        crewInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                totalText.setText(new WorkerUtils().countWorkers(dateTime, getApplicationContext(), 1, campo));

                if (crewInput.getText().length() > 0) {
                    crewText.setText(getResources().getString(R.string.Welnolin_n) + " " + crewInput.getText().toString());
                    if (sinLista) loadWorkersFromLog(crewInput.getText().toString());
                    else loadCrewWorkers(crewInput.getText().toString());

                    if (cardValidator.existsWelnolinRecord(crewInput.getText().toString(), dateTime, campo, user, getApplication())) {
                        yieldText.setText(cardValidator.getRendimiento(crewInput.getText().toString(), dateTime, user, campo, getApplication()));
                        costText.setText(cardValidator.getValorDia(crewInput.getText().toString(), dateTime, user, campo, getApplication()));
                    } else {
                        yieldText.setText("0");
                        costText.setText("0");
                    }
                } else {
                    crewText.setText("");
                }
            }
        });
        // Each text change, including setText calls from receiveDetections, resetForm and the edit
        // dialog, reloads the crew and its yield. An empty field clears the crew view and
        // workersList.
        crewInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {
                    crewText.setText(getString(R.string.Welnolin_n) + " " + crewInput.getText().toString());
                    if (sinLista) loadWorkersFromLog(crewInput.getText().toString());
                    else loadCrewWorkers(crewInput.getText().toString());
                    if (cardValidator.existsWelnolinRecord(crewInput.getText().toString(), dateTime, campo, user, getApplication())) {
                        yieldText.setText(cardValidator.getRendimiento(crewInput.getText().toString(), dateTime, user, campo, getApplication()));
                        costText.setText(cardValidator.getValorDia(crewInput.getText().toString(), dateTime, user, campo, getApplication()));
                    } else {
                        yieldText.setText("0");
                        costText.setText("0");
                    }
                } else {
                    crewText.setText("");
                    crewList.removeAllViews();
                    workersList.clear();
                    crewList.setLista3(workersList);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The detector hands results to receiveDetections because this activity is its processor.
        // The camera source is built here but only started once surfaceCreated reports a ready
        // preview surface.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(0).build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector).setAutoFocusEnabled(true).setRequestedFps(30.0f).setFacing(0).build();
        cameraPreview.getHolder().addCallback(this);
        barcodeDetector.setProcessor(this);

        // Tracking runs only when the user's settings enable GPS control, and it starts only with
        // location permission and when no tracking is already running.
        trackingSettings = locationReporter.configUsuario(database, user, fundo, campo);
        locationTracker = new GpsHelper(this);
        if (trackingSettings.isControlGps()) {
            locationReporter = new ControlRastreo(WorkType.Cosecha, dateTime, trackingSettings.getTimeGpsOption(), trackingSettings.getGpsTime(), this);
            if (helper.hasLocationPermission(this) && !locationTracker.isTracking()) locationTracker.startTracking();
        }

        Button boton_manual_trabajadores = findViewById(R.id.manual__trabajadores);
        // The manual worker picker exists only for sinLista crews; its result is handled by
        // workerPickerLauncher, which applies the same duplicate check as the NFC path.
        if (sinLista) boton_manual_trabajadores.setVisibility(View.VISIBLE);
        else boton_manual_trabajadores.setVisibility(View.GONE);
        boton_manual_trabajadores.setOnClickListener(v -> {
            Intent intent = new Intent(CosechaBinsQrM.this, ListaDeTrabajadores.class);
            intent.putExtra("user", user);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("pass", "");
            intent.putExtra("tipo", "T");
            intent.putExtra("opc", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            workerPickerLauncher.launch(intent);
        });

        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which routes it to
        // confirmExit like the back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cosecha_qr_bins, menu);
        MenuItem nfcItem = menu.findItem(R.id.nfc_c_menu_cosecha_nfc);
        MenuItem jobMenuItem = menu.findItem(R.id.action_job);
        // The job selector item is shown only when hasMultipleJobs reports more than one record
        // for this screen's WorkMode; the NFC item is shown only when the device has NFC.
        if (helper.hasMultipleJobs(database, getRecordType(), "C", true)) jobMenuItem.setVisible(true);
        if (nfcHelper.isNfcAvailable()) nfcItem.setVisible(true);
        MenuItem editButton = menu.findItem(R.id.editar_datos);
        editButton.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_job:
                // The chosen record comes back through onJobSelected.
                helper.showJobSelector(database, dateTime, user, campo, "C", getRecordType(), "si");
                break;

            case R.id.nfc_c_menu_cosecha_nfc:
                Intent nfcIntent = new Intent(this, Nfc_interno.class);
                nfcIntent.putExtra("user", user);
                nfcIntent.putExtra("campo", campo);
                nfcIntent.putExtra("fundo", fundo);
                nfcIntent.putExtra("pass", "");
                nfcIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(nfcIntent);
                break;

            case android.R.id.home:
                confirmExit();
                break;

            case R.id.editar_datos:
                // Elements 0, 2 and 3 are the same three rates showRateForMode uses for categories
                // 1 to 3. parseDouble throws if any of them is not numeric text.
                String[] values = loadTrabajoValues();
                showEditDialog(Double.parseDouble(values[0]), Double.parseDouble(values[2]), Double.parseDouble(values[3]), dateTime);
                break;

            case R.id.eliminar_registro:
                // The last case needs no break because the switch ends here; every item still
                // falls through to the superclass call.
                showDeleteDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Category 2 is offered only when valor_cat2 is non-zero, and category 3 only when valor_cat3 is.
     * The spinner labels are what onItemSelected matches on to set harvestMode.
     */
    void setupModeSpinner() {
        modeAdapter = new ArrayAdapter(this, R.layout.spinner_itemlocacion);
        modeAdapter.add(getResources().getString(R.string.primera_categoria));
        int category2 = 0;
        int category3 = 0;

        // Without a database only the first category is offered, since the row cannot be read.
        if (database != null) {
            // The row is found by the displayed fecha_hora text, so onJobSelected sets
            // dateTimeText before calling this.
            Cursor cursor = database.rawQuery("select valor_cat2,valor_cat3 from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{dateTimeText.getText().toString(), campo});
            if (cursor.moveToFirst()) {
                category2 = cursor.getInt(0);
                category3 = cursor.getInt(1);
            }

            if (category2 != 0) modeAdapter.add(getResources().getString(R.string.segunda_categoria));
            if (category3 != 0) modeAdapter.add(getResources().getString(R.string.tercera_categoria));

            cursor.close();
        }

        modeSpinner.setAdapter(modeAdapter);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                cameraSource.start(cameraPreview.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Both coordinates being zero marks the first fix. Later fixes are measured from the last
        // registered point, not from the previous fix, so slow movement still accumulates until it
        // reaches the threshold.
        if (latitude != 0 && longitude != 0) {
            distance = DistanciaUtil.distanceBetween(new LatLng(latitude, longitude), new LatLng(location.getLatitude(), location.getLongitude()));

            // Example: with getDistance() at 50 and a fix 60 away from the stored point, the time
            // window is checked; if it is still active, the position is not stored and the next
            // fix is measured from the same old point.
            if (distance >= trackingSettings.getDistance()) {
                ClockTime timeWindow = locationReporter.siguienteIngreso2(cardStatus);
                if (!timeWindow.isActive()) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();

                    locationReporter.registrarPunto(new LatLng(latitude, longitude), new WorkerUtils().currentTime(), new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCode(), this, true);

                    // The new window returned here is what siguienteIngreso2 checks on the next
                    // qualifying fix.
                    cardStatus = locationReporter.siguienteIngreso(this, AccionRegistro.CambioUbicacion);
                }
            }
        } else {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // The first fix is only reported as a NuevoRegistro point when a start entry already
            // exists for tracking.
            if (locationReporter.existeRegistroInicio(database)) {
                locationReporter.registrarPunto(new LatLng(latitude, longitude), helper.currentTime(), helper.currentDate(), AccionRegistro.NuevoRegistro.getCode(), this, true);
            }
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void receiveDetections(Detector.Detections detections) {
        // Only the first detected barcode is used; the rest of this batch is ignored.
        SparseArray detectedItems = detections.getDetectedItems();
        if (detectedItems.size() != 0)
            crewText.post(() -> {
                cameraSource.stop();
                // A value without a semicolon is ignored. Three parts are read as crew number then
                // QR code; any other count of two or more uses the first part as the QR code
                // alone.
                if (((Barcode) detectedItems.valueAt(0)).rawValue.split(";").length > 1) {
                    String[] parts = ((Barcode) detectedItems.valueAt(0)).rawValue.split(";");

                    if (parts.length == 3) {
                        // A false result from isQrDuplicate means the code was already entered, so
                        // the scan is rejected before anything is filled in.
                        if (!helper.isQrDuplicate(parts[1], database)) {
                            helper.showToast("Código QR ya fue ingresado. Volver intentar otro código QR", 1, this);
                            return;
                        }

                        qrCodeText.setText(getResources().getString(R.string.cQR) + "\n" + parts[1]);

                        // computeCountdown takes the crew number, record dateTime and the two
                        // loaded rates. While the returned window is active, the crew cannot enter
                        // another card yet, and the toast includes the remaining time.
                        ClockTime timeWindow = helper.computeCountdown(parts[0], dateTime, database, rate1, rate2);
                        if (timeWindow.isActive()) {
                            helper.showToast("ya ingreso tarjeta. Falta " + timeWindow + " volver intentar.", 3, this);
                            return;
                        }

                        qrCode = parts[1];
                        // Setting crewInput fires its TextWatcher, which already loads the crew.
                        // The block below then checks the crew against detalle_welnolin_cosecha
                        // and plays the done sound only when a crew row already exists for this
                        // record.
                        crewInput.setText(parts[0]);
                        qrInput.setText(parts[1]);

                        if (database != null) {
                            Cursor cursor = database.rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?", new String[]{parts[0], campo});
                            if (cursor.moveToFirst()) {
                                crewText.setText(getResources().getString(R.string.Welnolin_n) + " " + parts[0]);

                                if (sinLista) loadWorkersFromLog(cursor.getString(0));
                                else loadCrewWorkers(cursor.getString(0));

                                if (cardValidator.existsWelnolinRecord(parts[0], dateTime, campo, user, this)) {
                                    yieldText.setText(cardValidator.getRendimiento(parts[0], dateTime, user, campo, this));
                                    costText.setText(cardValidator.getValorDia(parts[0], dateTime, user, campo, this));
                                    MediaPlayer mp = MediaPlayer.create(CosechaBinsQrM.this, R.raw.done);
                                    // Each MediaPlayer frees itself on completion, so repeated
                                    // scans do not keep players alive.
                                    mp.setOnCompletionListener(MediaPlayer::release);
                                    mp.start();
                                } else {
                                    yieldText.setText("0");
                                    costText.setText("0");
                                }
                            } else crewText.setText(getResources().getString(R.string.no_cua));
                            cursor.close();
                        }
                    } else {
                        // On this path, qrScanned is set only for a code not entered before; the
                        // crew number must come from crewInput.
                        qrCode = parts[0];
                        qrInput.setText(qrCode);

                        if (helper.isQrDuplicate(parts[0], database)) {
                            qrCodeText.setText(getResources().getString(R.string.cQR) + "\n" + parts[0]);
                            qrScanned = true;
                        } else {
                            helper.showToast("Código QR ya fue ingresado. Volver intentar otro código QR", 1, this);
                        }
                    }
                }
            });
    }

    /**
     * First QR for a crew within this work record: inserts the crew row into
     * trabajadores_en_labor_welnolin, a crew-level log_app row (welnolin 'si') and, when a QR
     * code is present, an telvorix row. value goes into valor_dia and precioN, and the quantity goes
     * into rendimiento and cantN.
     */
    public void insertCrewRecord(String qrData, String crewNumber, String dateTime) {
        String rateText = categoryRateText.getText().toString();
        double value = 0;

        // Example: rate "500" and quantity "4" give 2000. If the rate is not a number, value stays
        // 0.
        try {
            value = Double.parseDouble(rateText);
            value *= Double.parseDouble(qrData);
        } catch (NumberFormatException e) {
            // If only the quantity is not a number, the parsed rate is kept as the value
        }

        // Exactly one of the three blocks runs for modes 1 to 3; any other mode writes only the
        // telvorix row below.
        if (harvestMode == 1) {
            if (database != null) {
                // The computed value is concatenated into the SQL text, while the quantity is
                // bound as a parameter for both rendimiento and the category column.
                String sql = "INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar)values(?,?," + value + ",?," + value + ",?,?,?,'1' )";
                database.execSQL(sql, new Object[]{crewNumber, qrData, qrData, dateTime, user, campo});
                // valor_trato stores the raw rate text, and n_welnolin comes from crewInput rather
                // than the crewNumber argument, although guardar passes the same text for both.
                sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(?,?," + value + ",?," + value + " ,?,?,?,'1' ,?,?,'si',?,?," + harvestMode + ", ?)";
                database.execSQL(sql, new Object[]{crewNumber, qrData, qrData, dateTime, user, campo, fecha, hora, crewInput.getText().toString(), qrCode, rateText});
            }
        }

        if (harvestMode == 2) {
            if (database != null) {
                String sql = "INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,cant2,precio2,fecha_hora,user,campo,actualizar)values(?,?," + value + ",?," + value + ",?,?,?,'1' )";
                database.execSQL(sql, new Object[]{crewNumber, qrData, qrData, dateTime, user, campo});
                sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia ,  cant2 , precio2 , fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(?,?," + value + ",?," + value + ",?,?,?,'1' ,?,?,'si',?,?," + harvestMode + ", ?)";
                database.execSQL(sql, new Object[]{crewNumber, qrData, qrData, dateTime, user, campo, fecha, hora, crewInput.getText().toString(), qrCode, rateText});
            }
        }

        if (harvestMode == 3) {
            if (database != null) {
                String sql = "INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,cant3,precio3,fecha_hora,user,campo,actualizar)values(?,?," + value + ",?," + value + ",?,?,?,'1' )";
                database.execSQL(sql, new Object[]{crewNumber, qrData, qrData, dateTime, user, campo});
                sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia ,cant3,precio3,fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(?,?," + value + ",?," + value + ",?,?,?,'1' ,?,?,'si',?,?," + harvestMode + ", ?)";
                database.execSQL(sql, new Object[]{crewNumber, qrData, qrData, dateTime, user, campo, fecha, hora, crewInput.getText().toString(), qrCode, rateText});
            }
        }

        // telvorix gets a row only when there is a QR code. cantidad_contenido_origen is the extra
        // quantity field parsed through parseDoubleSafe.
        if (!qrCode.equals("")) {
            String sql = "INSERT INTO telvorix (fecha_hora,fecha,hora,welnolin,cuartel,cantidad,jefe,campo,user,actualizar,categoria,recepcion,codigo_qr,tipo,cantidad_contenido_origen,origen_registro)values(?,?,?,?,?,?,'',?,?,'1','" + harvestMode + "','0',?,1," + helper.parseDoubleSafe(quantityInput.getText().toString()) + ",1)";
            database.execSQL(sql, new Object[]{dateTime, fecha, hora, crewInput.getText().toString(), findCuartel(dateTime), qrData, campo, user, qrCode});
        }
    }

    public void updateWorkerYield(String workerRut, int workerIndex) {
        double yieldPerWorker = 0, updatedValue = 0, newYieldValue = 0;
        int workerCount = crewList.getCountT();
        // guardar calls this only when getCountT() is positive. The share is the crew total
        // divided by the number of workers and rounded to two decimals HALF_UP.
        yieldPerWorker = Double.parseDouble(totalQuantityText.getText().toString()) / workerCount;

        newYieldValue = new BigDecimal(yieldPerWorker).setScale(2, RoundingMode.HALF_UP).doubleValue();
        accumulatedQuantity += newYieldValue;
        // For the last worker (index equal to count), the gap between the total and the rounded
        // sum is added. Example: total 10 across 3 workers gives 3.33 each, the sum reaches 9.99,
        // so the third gets 3.34 and the shares add up to 10.
        if (workerCount == workerIndex) {
            // The two branches add the same signed gap; when the sum already matches, nothing
            // changes.
            if (accumulatedQuantity > Double.parseDouble(totalQuantityText.getText().toString())) {
                newYieldValue += Double.parseDouble(totalQuantityText.getText().toString()) - accumulatedQuantity;
            } else if (accumulatedQuantity < Double.parseDouble(totalQuantityText.getText().toString())) {
                newYieldValue += Double.parseDouble(totalQuantityText.getText().toString()) - accumulatedQuantity;
            }
        }

        // The worker's value is the rate times their corrected share, so the rounding remainder is
        // paid too. Example: rate 500 and share 3.34 give 1670.
        updatedValue = Double.parseDouble(categoryRateText.getText().toString()) * newYieldValue;

        // whereArgs follow the placeholder order trabajador, fecha_hora, campo, user; logArgs
        // follow the nine placeholders of the log_app insert.
        Object[] whereArgs = {workerRut, dateTimeText.getText().toString(), campo, user};
        Object[] logArgs = {workerRut, dateTimeText.getText().toString(), user, campo, fecha, hora, crewInput.getText().toString(), qrCode, categoryRateText.getText().toString()};

        if (harvestMode == 1) {
            if (database != null) {
                // Existing worker rows are increased rather than replaced, so a worker accumulates
                // over several QR entries of the same record.
                database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + updatedValue + ", precio1 = precio1+" + updatedValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento+" + newYieldValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET cant1=cant1+" + newYieldValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                // The log row records the share in rendimiento and cant1 but writes 0.0 for
                // valor_dia and precio1, with jornada '1' and categoria set to the mode.
                String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(?," + newYieldValue + "," + 0.0 + "," + newYieldValue + "," + 0.0 + " ,?,?,?,'1' ,?,?,?," + harvestMode + ",?,'1', ?)";
                database.execSQL(sql, logArgs);
            }
        }

        if (harvestMode == 2) {
            if (database != null) {
                database.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento +" + newYieldValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + updatedValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET cant2 = cant2+" + newYieldValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET precio2 = precio2+" + updatedValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(?," + newYieldValue + "," + 0.0 + "," + newYieldValue + "," + 0.0 + " ,?,?,?,'1' ,?,?,?," + harvestMode + ",?,'1', ?)";
                database.execSQL(sql, logArgs);
            }
        }

        if (harvestMode == 3) {
            if (database != null) {
                database.execSQL("UPDATE trabajadores_en_labor SET rendimiento=rendimiento+" + newYieldValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + updatedValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET cant3 = cant3+" + newYieldValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor SET precio3 = precio3+" + updatedValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(?," + newYieldValue + "," + 0.0 + "," + newYieldValue + "," + 0.0 + " ,?,?,?,'1' ,?,?,?," + harvestMode + ",?,'1', ?)";
                database.execSQL(sql, logArgs);
            }
        }
    }

    /**
     * Adds one more QR entry to a crew row that already exists for this record. The quantity goes
     * into rendimiento and cantN, and the rate-times-quantity value goes into valor_dia and
     * precioN.
     */
    public void saveCrewRecord(String crewNumber) {
        double categoryRate = 0;
        double totalQuantity = 0;
        double categoryValue = 0;
        String totalQuantityString = "";

        String rateText = categoryRateText.getText().toString();

        totalQuantityString = totalQuantityText.getText().toString();

        // The rate is parsed first, so if either parse fails both totalQuantity and categoryValue
        // end as 0 and the updates add nothing. Example: rate 500 and quantity 4 add 4 and 2000.
        try {
            categoryRate = Double.parseDouble(rateText);
            totalQuantity = Double.parseDouble(totalQuantityString);
            categoryValue = categoryRate * totalQuantity;
        } catch (NumberFormatException e) {
            categoryValue = 0;
        }

        Object[] whereArgs = {crewNumber, dateTimeText.getText().toString(), campo, user};
        // The log row binds the raw quantity text twice, for rendimiento and cantN, so it keeps
        // the typed value even when parsing failed above.
        Object[] logArgs = {crewNumber, totalQuantityText.getText().toString(), totalQuantityText.getText().toString(), dateTimeText.getText().toString(), user, campo, fecha, hora, crewInput.getText().toString(), qrCode, rateText};

        if (harvestMode == 1) {
            if (database != null) {
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento+" + totalQuantity + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+" + categoryValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant1=cant1+" + totalQuantity + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio1 = precio1+" + categoryValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(?,?," + categoryValue + ",?," + categoryValue + " ,?,?,?,'1' ,?,?,'si',?,?," + harvestMode + ", ?)";
                database.execSQL(sql, logArgs);
            }
        }

        if (harvestMode == 2) {
            if (database != null) {
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento +" + totalQuantity + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+" + categoryValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant2 = cant2+" + totalQuantity + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio2 = precio2+" + categoryValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(?,?," + categoryValue + ",?," + categoryValue + " ,?,?,?,'1' ,?,?,'si',?,?," + harvestMode + ", ?)";
                database.execSQL(sql, logArgs);
            }
        }


        if (harvestMode == 3) {
            if (database != null) {
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET rendimiento=rendimiento+" + totalQuantity + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+" + categoryValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant3 = cant3+" + totalQuantity + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio3 = precio3+" + categoryValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", whereArgs);
                String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(?,?," + categoryValue + ",?," + categoryValue + " ,?,?,?,'1' ,?,?,'si',?,?," + harvestMode + ", ?)";
                database.execSQL(sql, logArgs);
            }
        }

        // Same telvorix row as insertCrewRecord, here with cantidad taken from totalQuantityText.
        if (!qrCode.equals("")) {
            String sql = "INSERT INTO telvorix (fecha_hora,fecha,hora,welnolin,cuartel,cantidad,jefe,campo,user,actualizar,categoria,recepcion,codigo_qr,tipo,cantidad_contenido_origen,origen_registro)values(?,?,?,?,?,?,'',?,?,'1','" + harvestMode + "','0',?,1," + helper.parseDoubleSafe(quantityInput.getText().toString()) + ",1)";
            database.execSQL(sql, new Object[]{dateTime, fecha, hora, crewInput.getText().toString(), findCuartel(dateTime), totalQuantityText.getText().toString(), campo, user, qrCode});
        }
    }

    public void BorrarDatos(View view) {
        // Restarts scanning without clearing qrInput or qrCode, so a code already taken from an
        // earlier scan stays ready for guardar.
        qrCodeText.setText(getResources().getString(R.string.escanear));
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                cameraSource.start(cameraPreview.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void guardar(View view) {
        // fecha and hora are stamped once here, so the crew row and every worker row of this save
        // share one timestamp; loadWorkersFromLog relies on that to find the crew's latest
        // workers.
        fecha = new WorkerUtils().currentDate();
        hora = new WorkerUtils().currentTime();
        // The saved code is whatever qrInput holds, whether typed or filled by a scan.
        qrCode = qrInput.getText().toString();

        // Saving goes on only when isQrDuplicate returns true, the same result receiveDetections
        // treats as a new code.
        if (helper.isQrDuplicate(qrCode, database)) {
            // The crew number must be present and not "0", and the quantity must pass
            // isPositiveNumber; a failed quantity check shows the excedido message.
            if (crewInput.getText().toString().length() > 0 && !crewInput.getText().toString().equals("0")) {
                if (helper.isPositiveNumber(totalQuantityText.getText().toString())) {
                    // An existing crew row for this record is added to by saveCrewRecord;
                    // otherwise insertCrewRecord creates it. Both branches need at least one
                    // worker in the crew view.
                    if (cardValidator.existsWelnolinRecord(crewInput.getText().toString(), dateTime, campo, user, this)) {
                        if (crewList.getCountT() > 0) {
                            saveCrewRecord(crewInput.getText().toString());
                            accumulatedQuantity = 0;
                            // The crew is shuffled before splitting, so the order, and therefore
                            // who gets the rounding remainder at the last index, changes from save
                            // to save.
                            List workers = helper.shuffleList(crewList.getLista2());

                            for (int i = 0; i < crewList.getCountT(); i++) {
                                CatalogItem worker = (CatalogItem) workers.get(i);
                                // Worker positions start at 1, so the last worker's index equals
                                // getCountT and triggers the remainder correction.
                                addWorkerShare(worker.getValor2(), i + 1);
                            }

                            helper.showTwoLineMessage("", crewText.getText().toString());
                            // resetForm clears the crew input, whose TextWatcher then empties the
                            // crew list; scanning then restarts for the next bin.
                            resetForm();
                            startScanner();
                        } else helper.showMessage(getResources().getString(R.string.welnolin_vacia));
                    } else {
                        if (crewList.getCountT() > 0) {
                            insertCrewRecord(totalQuantityText.getText().toString(), crewInput.getText().toString(), dateTimeText.getText().toString());
                            accumulatedQuantity = 0;
                            List workers = helper.shuffleList(crewList.getLista2());
                            for (int i = 0; i < crewList.getCountT(); i++) {
                                CatalogItem worker = (CatalogItem) workers.get(i);
                                addWorkerShare(worker.getValor2(), i + 1);
                            }
                            helper.showTwoLineMessage("", crewText.getText().toString());
                            resetForm();
                            startScanner();
                        } else {
                            helper.showMessage(getResources().getString(R.string.welnolin_vacia));
                        }
                    }
                } else {
                    helper.showMessage(getResources().getString(R.string.excedido));
                }
                // The count is refreshed whenever a crew number was given, even when the quantity
                // check failed.
                totalText.setText(new WorkerUtils().countWorkers(dateTime, this, 1, campo));
            } else {
                helper.showMessage(getResources().getString(R.string.agrega_c));
            }
        } else {
            helper.showMessage(getResources().getString(R.string.ingresa_qr));
        }
    }


    /**
     * Starts only with camera permission already granted. An IOException from start is printed and
     * the camera stays off.
     */
    private void startScanner() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                cameraSource.start(cameraPreview.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void resetForm() {
        // Clearing crewInput at the end also fires its TextWatcher, which empties workersList.
        // totalQuantityText is not reset here, so the next entry starts from the same quantity.
        crewList.removeAllViews();
        yieldText.setText("0");
        costText.setText("0");
        crewText.setText("");
        qrInput.setText("");
        qrCode = "";
        quantityInput.setText("0");
        qrCodeText.setText(getResources().getString(R.string.escanear));
        toggleModeImage.setImageDrawable(this.getDrawable(R.drawable.icono_manual));
        crewInput.setText("");
        manualMode = true;
        cameraLayout.setVisibility(View.GONE);
        manualLayout.setVisibility(View.VISIBLE);
    }

    private void confirmExit() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.salir_2));

        // finish runs before the camera stop, and the stop is skipped without camera permission,
        // since the source was then never started.
        builder.setPositiveButton(getResources().getString(R.string.si), (dialog, id) -> {
            dialog.cancel();
            CosechaBinsQrM.this.finish();
            if (ContextCompat.checkSelfPermission(CosechaBinsQrM.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            CosechaBinsQrM.this.cameraSource.stop();
        });

        builder.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, id) -> dialog.cancel());

        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tags delivered to this activity by NFC dispatch are handed to nfcHelper; enable and
        // disable follow onResume and onPause.
        nfcHelper.onNewIntent(intent);
    }

    /**
     * The camera and NFC reading are stopped whenever the screen leaves the foreground. NFC
     * reading is resumed in onResume, and the camera too while its preview surface is still
     * there; otherwise surfaceCreated starts it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        cameraSource.stop();
        nfcHelper.disableNfcDispatch();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (trackingSettings.isControlGps() && !locationTracker.isTracking()) {
            locationTracker.startTracking();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is restarted here only while the preview surface is still valid; otherwise
        // surfaceCreated starts it once the surface returns.
        if (cameraSource != null && cameraPreview.getHolder().getSurface() != null && cameraPreview.getHolder().getSurface().isValid()) {
            try {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    cameraSource.start(cameraPreview.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        nfcHelper.enableNfcDispatch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Tracking stops whenever the screen is no longer visible, and onRestart resumes it.
        if (trackingSettings.isControlGps() && locationTracker.isTracking()) {
            locationTracker.stopTracking();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (trackingSettings.isControlGps() && locationTracker.isTracking()) {
            locationTracker.stopTracking();
        }
        // The camera is released and the database helper closed, so no database call may run after
        // this point.
        cameraSource.release();
        databaseHelper.close();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The back key opens the exit confirmation and skips the superclass, so the screen closes
        // only through the dialog's yes button.
        if (i == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return false;
        }

        return super.onKeyDown(i, keyEvent);
    }

    private WorkMode getRecordType() {
        // Four combinations: extra quantity with sinLista gives qr_otros, without it qr_otros2; no
        // extra quantity with sinLista gives manual_qr, without it manual_qr2.
        if (otroCantidad) return sinLista ? WorkMode.qr_otros : WorkMode.qr_otros2;
        else return sinLista ? WorkMode.manual_qr : WorkMode.manual_qr2;
    }

    @Override
    public void onJobSelected(RegistroRecord registro) {
        // dateTimeText is updated first because showRateForMode and setupModeSpinner query by it;
        // dateTime follows for the count and the new reporter.
        dateTimeText.setText(registro.getFecha());
        cuartelText.setText(registro.getCuartel());
        laborText.setText(registro.getLabor());

        dateTime = registro.getFecha();

        showRateForMode("1");
        setupModeSpinner();
        totalText.setText(new WorkerUtils().countWorkers(dateTime, this, 1, campo));

        // A new reporter is bound to the new record's dateTime; the stored position and cardStatus
        // are kept.
        if (trackingSettings.isControlGps()) {
            locationReporter = new ControlRastreo(WorkType.Cosecha, dateTime, trackingSettings.getTimeGpsOption(), trackingSettings.getGpsTime(), this);
        }
    }

    private boolean isNewWorker(String rut) {
        // Compares each shown worker's getValor2 with the rut; an empty list counts every rut as
        // new.
        List<CatalogItem> list = workersList;
        for (CatalogItem item : list) {
            if (item.getValor2().equals(rut)) return false;
        }

        return true;
    }

    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogMessageView = getLayoutInflater().inflate(R.layout.layout_mensajes, null);
        TextView mensajeLabel = dialogMessageView.findViewById(R.id.mensaje_texto);
        Button aceptar = dialogMessageView.findViewById(R.id.btn_ma);
        mensajeLabel.setText(getResources().getString(R.string.eliminar_todos));
        Button cancelar = dialogMessageView.findViewById(R.id.btn_mcan);

        builder.setView(dialogMessageView);
        final AlertDialog alert = builder.create();
        alert.show();

        cancelar.setOnClickListener(view -> alert.cancel());

        aceptar.setOnClickListener(view -> {
            // The dialog closes after finalizeRecord has already called finish.
            finalizeRecord();
            alert.cancel();
        });
    }

    public void finalizeRecord() {
        // Every trabajos_agriclas row with activo=1 is deactivated, with no filter on fecha_hora
        // or campo.
        database.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");

        if (trackingSettings.isControlGps()) {
            // The close point uses the last stored position, which is still zero if no fix ever
            // arrived.
            locationReporter.registrarPunto(new LatLng(latitude, longitude), helper.currentTime(), helper.currentDate(), AccionRegistro.CerrarRegistro.getCode(), this, true);
        }

        finish();
    }

    /**
     * Reverses or recategorizes one saved QR entry of the record at recordDate. rate1, rate2 and
     * rate3 are the three category rates and hide the fields of the same names, so amounts are
     * reversed at today's rates rather than at stored valor_trato values.
     */
    public void showEditDialog(double rate1, double rate2, double rate3, String recordDate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        Objects.requireNonNull(inflater);
        View dialogEditView = inflater.inflate(R.layout.alterar_datos_cuadrillas, null);
        TextView crewNameLabel = dialogEditView.findViewById(R.id.nombre_cua_dg);
        TextView yieldLabel = dialogEditView.findViewById(R.id.co);
        ConstraintLayout resultLayout = dialogEditView.findViewById(R.id.layout_result);
        EditText qrEdit = dialogEditView.findViewById(R.id.t_id);
        ImageView qrButton = dialogEditView.findViewById(R.id.r_id);
        View cancelButton = dialogEditView.findViewById(R.id.btn_cancelar_menu_edit);
        Button deleteCrewButton = dialogEditView.findViewById(R.id.alterar_elimiar);
        Button deleteWorkerButton = dialogEditView.findViewById(R.id.alterar_elimiar2);
        RadioGroup modeRadioGroup = dialogEditView.findViewById(R.id.modo_cosecha);
        RadioButton category1Radio = dialogEditView.findViewById(R.id.Jr_edit);
        RadioButton category2Radio = dialogEditView.findViewById(R.id.V_edit);
        RadioButton category3Radio = dialogEditView.findViewById(R.id.A_edit);

        // One-element arrays let the listeners below share and change values they capture: sql
        // holds the reversal statement, value1 the stored category, and value2 the category picked
        // in the radio group.
        final String[] sql = new String[1];
        final int[] value1 = new int[1];
        final int[] value2 = new int[1];

        qrButton.setOnClickListener(v -> {
            if (qrEdit.getText().toString().length() > 0) {
                if (database != null) {
                    // The lookup needs the crew-level row ('si') for this code at recordDate; its
                    // crew number, category and rendimiento drive both delete actions.
                    Cursor cursor = database.rawQuery("select n_welnolin,categoria,rendimiento from log_app where codigo_qr=? and welnolin ='si' and fecha_hora =?", new String[]{qrEdit.getText().toString(), recordDate});
                    if (cursor.moveToFirst()) {
                        resultLayout.setVisibility(View.VISIBLE);
                        crewNameLabel.setText(cursor.getString(0));
                        yieldLabel.setText(cursor.getString(2));
                        deleteCrewButton.setVisibility(View.VISIBLE);
                        deleteWorkerButton.setVisibility(View.VISIBLE);
                        value1[0] = cursor.getInt(1);
                        // Checking a radio not already checked also fires the group listener
                        // below, so value2 starts as the stored category; it stays 0 if no radio
                        // was ever checked.
                        switch (cursor.getInt(1)) {
                            case 1:
                                category1Radio.setChecked(true);
                                break;
                            case 2:
                                category2Radio.setChecked(true);
                                break;
                            case 3:
                                category3Radio.setChecked(true);
                        }
                    } else {
                        helper.showToast(getResources().getString(R.string.QR_No_existe), 1, this);
                        helper.showToast(getResources().getString(R.string.ingresa_qr), 1, this);
                        resultLayout.setVisibility(View.GONE);
                        deleteCrewButton.setVisibility(View.GONE);
                        deleteWorkerButton.setVisibility(View.GONE);
                    }
                    cursor.close();
                }
            } else {
                helper.showToast(getResources().getString(R.string.ingresa_qr), 1, this);
                resultLayout.setVisibility(View.GONE);
                deleteCrewButton.setVisibility(View.GONE);
                deleteWorkerButton.setVisibility(View.GONE);
            }
        });

        modeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            String selectedValue = ((RadioButton) dialogEditView.findViewById(checkedId)).getText().toString();
            // The picked category is matched by the radio's label, and any label other than the
            // first two maps to 3.
            if (selectedValue.equals(getResources().getString(R.string.primera_categoria)))
                value2[0] = 1;
            else if (selectedValue.equals(getResources().getString(R.string.segunda_categoria)))
                value2[0] = 2;
            else value2[0] = 3;
        });

        builder.setView(dialogEditView);
        // The dialog cannot be dismissed from outside; it closes through its cancel button or
        // after a delete action.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();

        cancelButton.setOnClickListener(view -> dialog.cancel());

        deleteCrewButton.setOnClickListener(v -> {
            // The crew row is checked again before confirming, in case the code was typed or
            // changed after the lookup.
            Cursor cursor = database.rawQuery("select n_welnolin from log_app where codigo_qr=? and welnolin ='si' and fecha_hora =?", new String[]{qrEdit.getText().toString(), recordDate});
            if (cursor.moveToFirst()) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.layout_mensajes, null);
                TextView mensajelable = dialogView.findViewById(R.id.mensaje_texto);
                Button aceptar = dialogView.findViewById(R.id.btn_ma);
                mensajelable.setText(getResources().getString(R.string.eliminar_welnolin));
                Button cancelar = dialogView.findViewById(R.id.btn_mcan);
                builder2.setView(dialogView);
                final AlertDialog alert2 = builder2.create();
                alert2.show();
                cancelar.setOnClickListener(view -> alert2.cancel());
                aceptar.setOnClickListener(view -> {
                    List workers3 = new ArrayList();
                    // Worker rows of this entry (welnolin not 'si') are read before the deletes
                    // below, since their rendimiento and trabajador values are needed to reverse
                    // each worker's totals.
                    Cursor cursor3 = database.rawQuery("select rendimiento,trabajador from log_app where codigo_qr =? and welnolin != 'si' and fecha_hora =?", new String[]{qrEdit.getText().toString(), recordDate});
                    if (cursor3.moveToFirst())
                        do {
                            workers3.add(new CatalogItem(0, cursor3.getString(0), cursor3.getString(1)));
                        }
                        while (cursor3.moveToNext());
                    cursor3.close();

                    // These deletes match on codigo_qr alone, so every log_app and telvorix row with
                    // this code is removed, whatever its fecha_hora.
                    database.execSQL("delete from log_app where codigo_qr =?", new Object[]{qrEdit.getText().toString()});
                    database.execSQL("delete from telvorix where codigo_qr =?", new Object[]{qrEdit.getText().toString()});

                    // Example: with rendimiento 4 and a category 1 rate of 500, 2000 comes off
                    // valor_dia and precio1, and 4 comes off rendimiento and cant1 of the crew
                    // row.
                    switch (value1[0]) {
                        case 1:
                            sql[0] = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-" + (Double.parseDouble(yieldLabel.getText().toString()) * rate1) + ",rendimiento=rendimiento-?,cant1=cant1-?,precio1=precio1-" + (Double.parseDouble(yieldLabel.getText().toString()) * rate1) + " where  trabajador =? and fecha_hora =?";
                            break;
                        case 2:
                            sql[0] = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-" + (Double.parseDouble(yieldLabel.getText().toString()) * rate2) + ",rendimiento=rendimiento-?,cant2=cant2-?,precio2=precio2-" + (Double.parseDouble(yieldLabel.getText().toString()) * rate2) + "  where  trabajador =? and fecha_hora =?";
                            break;
                        case 3:
                            sql[0] = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-" + (Double.parseDouble(yieldLabel.getText().toString()) * rate3) + ",rendimiento=rendimiento-?,cant3=cant3-?,precio3=precio3-" + (Double.parseDouble(yieldLabel.getText().toString()) * rate3) + "  where  trabajador =? and fecha_hora =?";
                            break;
                    }

                    // The crew row is matched on trabajador (the crew number) and fecha_hora only,
                    // without campo or user.
                    database.execSQL(sql[0], new Object[]{yieldLabel.getText().toString(), yieldLabel.getText().toString(), crewNameLabel.getText().toString(), recordDate});

                    // Each worker's logged share times the category rate is subtracted. Example:
                    // share 3.34 at rate 500 removes 1670 from valor_dia and precio1, and 3.34
                    // from rendimiento and cant1.
                    for (CatalogItem worker : (List<CatalogItem>) workers3) {
                        if (value1[0] == 1) {
                            String q = "UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + (Double.parseDouble(worker.getValor2()) * rate1) + ", precio1 = precio1-" + (Double.parseDouble(worker.getValor2()) * rate1) + " where trabajador=? and fecha_hora=?";
                            database.execSQL(q, new Object[]{worker.getValor3(), recordDate});
                            q = "UPDATE trabajadores_en_labor SET rendimiento = rendimiento-? where trabajador=? and fecha_hora=?";
                            database.execSQL(q, new Object[]{worker.getValor2(), worker.getValor3(), recordDate});
                            q = "UPDATE trabajadores_en_labor SET cant1=cant1-? where trabajador=? and fecha_hora=?";
                            database.execSQL(q, new Object[]{worker.getValor2(), worker.getValor3(), recordDate});
                        }

                        if (value1[0] == 2) {
                            String q = "UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + (Double.parseDouble(worker.getValor2()) * rate2) + ", precio2 = precio2-" + (Double.parseDouble(worker.getValor2()) * rate2) + " where trabajador=? and fecha_hora=?";
                            database.execSQL(q, new Object[]{worker.getValor3(), recordDate});
                            q = "UPDATE trabajadores_en_labor SET rendimiento = rendimiento-? where trabajador=? and fecha_hora=?";
                            database.execSQL(q, new Object[]{worker.getValor2(), worker.getValor3(), recordDate});
                            q = "UPDATE trabajadores_en_labor SET cant2=cant2-? where trabajador=? and fecha_hora=?";
                            database.execSQL(q, new Object[]{worker.getValor2(), worker.getValor3(), recordDate});
                        }
                        if (value1[0] == 3) {
                            String q = "UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + (Double.parseDouble(worker.getValor2()) * rate3) + ", precio3 = precio3-" + (Double.parseDouble(worker.getValor2()) * rate3) + " where trabajador=? and fecha_hora=?";
                            database.execSQL(q, new Object[]{worker.getValor3(), recordDate});
                            q = "UPDATE trabajadores_en_labor SET rendimiento = rendimiento-? where trabajador=? and fecha_hora=?";
                            database.execSQL(q, new Object[]{worker.getValor2(), worker.getValor3(), recordDate});
                            q = "UPDATE trabajadores_en_labor SET cant3=cant3-? where trabajador=? and fecha_hora=?";
                            database.execSQL(q, new Object[]{worker.getValor2(), worker.getValor3(), recordDate});
                        }
                    }

                    alert2.cancel();
                    dialog.cancel();
                });
            } else {
                helper.showToast(getResources().getString(R.string.QR_No_existe), 1, this);
            }
            cursor.close();
        });

        // Reverses the entry exactly like the crew delete, then records the same QR again under
        // the category picked in the radio group, so the entry moves to another category.
        deleteWorkerButton.setOnClickListener(v -> {
            Cursor cursor = database.rawQuery("select n_welnolin from log_app where codigo_qr=? and welnolin ='si' and fecha_hora =?", new String[]{qrEdit.getText().toString(), recordDate});
            if (cursor.moveToFirst()) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.layout_mensajes, null);
                TextView mensajelable = dialogView.findViewById(R.id.mensaje_texto);
                Button aceptar = dialogView.findViewById(R.id.btn_ma);
                mensajelable.setText(getResources().getString(R.string.eliminar_trabajador));
                Button cancelar = dialogView.findViewById(R.id.btn_mcan);
                builder2.setView(dialogView);
                final AlertDialog alert2 = builder2.create();
                alert2.show();
                cancelar.setOnClickListener(view -> alert2.cancel());
                aceptar.setOnClickListener(view -> {
                    List crewWorkerList = new ArrayList();
                    Cursor workerCursor = database.rawQuery("select rendimiento,trabajador from log_app where codigo_qr =? and welnolin != 'si' and fecha_hora =?", new String[]{qrEdit.getText().toString(), recordDate});
                    if (workerCursor.moveToFirst())
                        do {
                            crewWorkerList.add(new CatalogItem(0, workerCursor.getString(0), workerCursor.getString(1)));
                        }
                        while (workerCursor.moveToNext());
                    workerCursor.close();

                    database.execSQL("delete from log_app where codigo_qr =?", new Object[]{qrEdit.getText().toString()});
                    database.execSQL("delete from telvorix where codigo_qr =?", new Object[]{qrEdit.getText().toString()});

                    switch (value1[0]) {
                        case 1:
                            sql[0] = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-" + (Double.parseDouble(yieldLabel.getText().toString()) * rate1) + ",rendimiento=rendimiento-?,cant1=cant1-?,precio1=precio1-" + (Double.parseDouble(yieldLabel.getText().toString()) * rate1) + " where  trabajador =? and fecha_hora =?";
                            break;
                        case 2:
                            sql[0] = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-" + (Double.parseDouble(yieldLabel.getText().toString()) * rate2) + ",rendimiento=rendimiento-?,cant2=cant2-?,precio2=precio2-" + (Double.parseDouble(yieldLabel.getText().toString()) * rate2) + "  where  trabajador =? and fecha_hora =?";
                            break;
                        case 3:
                            sql[0] = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-" + (Double.parseDouble(yieldLabel.getText().toString()) * rate3) + ",rendimiento=rendimiento-?,cant3=cant3-?,precio3=precio3-" + (Double.parseDouble(yieldLabel.getText().toString()) * rate3) + "  where  trabajador =? and fecha_hora =?";
                            break;
                    }

                    database.execSQL(sql[0], new Object[]{yieldLabel.getText().toString(), yieldLabel.getText().toString(), crewNameLabel.getText().toString(), recordDate});

                    for (CatalogItem worker : (List<CatalogItem>) crewWorkerList) {
                        if (value1[0] == 1) {
                            String query = "UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + (Double.parseDouble(worker.getValor2()) * rate1) + ", precio1 = precio1-" + (Double.parseDouble(worker.getValor2()) * rate1) + " where trabajador=? and fecha_hora=?";
                            database.execSQL(query, new Object[]{worker.getValor3(), recordDate});
                            query = "UPDATE trabajadores_en_labor SET rendimiento = rendimiento-? where trabajador=? and fecha_hora=?";
                            database.execSQL(query, new Object[]{worker.getValor2(), worker.getValor3(), recordDate});
                            query = "UPDATE trabajadores_en_labor SET cant1=cant1-? where trabajador=? and fecha_hora=?";
                            database.execSQL(query, new Object[]{worker.getValor2(), worker.getValor3(), recordDate});
                        }

                        if (value1[0] == 2) {
                            String query = "UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + (Double.parseDouble(worker.getValor2()) * rate2) + ", precio2 = precio2-" + (Double.parseDouble(worker.getValor2()) * rate2) + " where trabajador=? and fecha_hora=?";
                            database.execSQL(query, new Object[]{worker.getValor3(), recordDate});
                            query = "UPDATE trabajadores_en_labor SET rendimiento = rendimiento-? where trabajador=? and fecha_hora=?";
                            database.execSQL(query, new Object[]{worker.getValor2(), worker.getValor3(), recordDate});
                            query = "UPDATE trabajadores_en_labor SET cant2=cant2-? where trabajador=? and fecha_hora=?";
                            database.execSQL(query, new Object[]{worker.getValor2(), worker.getValor3(), recordDate});
                        }

                        if (value1[0] == 3) {
                            String query = "UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + (Double.parseDouble(worker.getValor2()) * rate3) + ", precio3 = precio3-" + (Double.parseDouble(worker.getValor2()) * rate3) + " where trabajador=? and fecha_hora=?";
                            database.execSQL(query, new Object[]{worker.getValor3(), recordDate});
                            query = "UPDATE trabajadores_en_labor SET rendimiento = rendimiento-? where trabajador=? and fecha_hora=?";
                            database.execSQL(query, new Object[]{worker.getValor2(), worker.getValor3(), recordDate});
                            query = "UPDATE trabajadores_en_labor SET cant3=cant3-? where trabajador=? and fecha_hora=?";
                            database.execSQL(query, new Object[]{worker.getValor2(), worker.getValor3(), recordDate});
                        }
                    }

                    // Setting crewInput to the crew number fires its TextWatcher, which reloads
                    // the crew's workers before the explicit reload below.
                    crewInput.setText(crewNameLabel.getText().toString());
                    crewList.removeAllViews();

                    Cursor crCursor = database.rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?", new String[]{crewNameLabel.getText().toString(), campo});
                    if (crCursor.moveToFirst()) {
                        crewText.setText(getResources().getString(R.string.Welnolin_n) + " " + crCursor.getString(0));

                        if (sinLista) loadWorkersFromLog(crCursor.getString(0));
                        else loadCrewWorkers(crCursor.getString(0));

                        if (cardValidator.existsWelnolinRecord(crewNameLabel.getText().toString(), recordDate, campo, user, getApplication())) {
                            yieldText.setText(cardValidator.getRendimiento(crewNameLabel.getText().toString(), recordDate, user, campo, getApplication()));
                            costText.setText(cardValidator.getValorDia(crewNameLabel.getText().toString(), recordDate, user, campo, getApplication()));
                        } else {
                            yieldText.setText("0");
                            costText.setText("0");
                        }
                    } else {
                        crewText.setText(getResources().getString(R.string.no_cua));
                        crewList.removeAllViews();
                    }
                    crCursor.close();

                    // The re-entry reuses the edited QR code but stamps the current date and time,
                    // so the new log rows carry a new timestamp.
                    qrCode = qrEdit.getText().toString();
                    fecha = new WorkerUtils().currentDate();
                    hora = new WorkerUtils().currentTime();
                    // harvestMode is swapped for the picked category only while saveCrewRecord and
                    // the shares run, and is restored afterwards along with the displayed rate.
                    int savedMode = harvestMode;
                    harvestMode = value2[0];
                    showRateForMode(String.valueOf(harvestMode));

                    // saveCrewRecord takes the quantity from totalQuantityText, not from the
                    // looked-up rendimiento, and adds it to the crew row that the reversal left in
                    // place.
                    saveCrewRecord(crewNameLabel.getText().toString());

                    accumulatedQuantity = 0;
                    // The workers are not shuffled here, so the last one in the view's order
                    // receives the rounding remainder.
                    List workers3 = crewList.getLista2();
                    for (int j = 0; j < crewList.getCountT(); j++) {
                        CatalogItem worker = (CatalogItem) workers3.get(j);
                        addWorkerShare(worker.getValor2(), j + 1);
                    }

                    crewList.removeAllViews();
                    yieldText.setText("0");
                    costText.setText("0");
                    crewText.setText("");
                    qrCodeText.setText(getResources().getString(R.string.escanear));
                    qrCode = "";
                    // Clearing crewInput fires its TextWatcher, which empties the crew view and
                    // workersList.
                    crewInput.setText("");
                    harvestMode = savedMode;
                    showRateForMode(String.valueOf(harvestMode));
                    dialog.cancel();
                    alert2.cancel();
                });
            } else {
                helper.showToast(getResources().getString(R.string.QR_No_existe), 1, this);
            }
            cursor.close();
        });
    }

    public void showRateForMode(String mode) {
        String[] values = loadTrabajoValues();

        // Category 1 shows element 0, valor_trato; categories 2 and 3 show valor_cat2 and
        // valor_cat3, and 4 to 6 map to their own columns. valor_cat1 is not shown by any case,
        // and an unknown mode leaves the text unchanged.
        switch (mode) {
            case "1":
                categoryRateText.setText(values[0]);
                break;
            case "2":
                categoryRateText.setText(values[2]);
                break;
            case "3":
                categoryRateText.setText(values[3]);
                break;
            case "4":
                categoryRateText.setText(values[4]);
                break;
            case "5":
                categoryRateText.setText(values[5]);
                break;
            case "6":
                categoryRateText.setText(values[6]);
                break;
        }
    }

    public String[] loadTrabajoValues() {
        // Elements follow the SELECT order, valor_trato first. With no matching row every element
        // is "0"; without a database the array is returned with null elements.
        String[] values = new String[7];
        String value0 = "0", value1 = "0", value2 = "0", value3 = "0", value4 = "0", value5 = "0", value6 = "0";

        if (database != null) {
            Cursor cursor = database.rawQuery("select valor_trato,valor_cat1,valor_cat2,valor_cat3,valor_cat4,valor_cat5,valor_cat6 from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{dateTimeText.getText().toString(), campo});
            if (cursor.moveToFirst()) {
                value0 = cursor.getString(0);
                value1 = cursor.getString(1);
                value2 = cursor.getString(2);
                value3 = cursor.getString(3);
                value4 = cursor.getString(4);
                value5 = cursor.getString(5);
                value6 = cursor.getString(6);
            }

            values[0] = value0;
            values[1] = value1;
            values[2] = value2;
            values[3] = value3;
            values[4] = value4;
            values[5] = value5;
            values[6] = value6;

            cursor.close();
        }

        return values;
    }

    public void addWorkerShare(String workerRut, int workerIndex) {
        // A worker with a labor row for this record gets their share added to it. One with a
        // trabajador row but no labor row gets a new row. Otherwise nothing is written and
        // accumulatedQuantity is not advanced for that worker.
        if (cardValidator.existsLaborRecord(workerRut, dateTimeText.getText().toString(), campo, user, this))
            updateWorkerYield(workerRut, workerIndex);
        else if (cardValidator.existsTrabajador(workerRut, campo, this))
            insertWorkerRecord(totalQuantityText.getText().toString(), workerRut, dateTimeText.getText().toString(), workerIndex);
    }

    public void insertWorkerRecord(String qrData, String workerRut, String dateTime, int workerIndex) {
        double updatedValue = 0, newYieldValue = 0;
        int workerCount = crewList.getCountT();
        // The share is rounded to two decimals and the last index takes the gap, as in
        // updateWorkerYield. Example: quantity 10 across 3 workers gives 3.33, 3.33, 3.34.
        newYieldValue = new BigDecimal(Double.parseDouble(qrData) / workerCount).setScale(2, RoundingMode.HALF_UP).doubleValue();
        accumulatedQuantity += newYieldValue;
        if (workerCount == workerIndex) {
            if (accumulatedQuantity > Double.parseDouble(qrData)) {
                newYieldValue += Double.parseDouble(qrData) - accumulatedQuantity;
            } else if (accumulatedQuantity < Double.parseDouble(qrData)) {
                newYieldValue += Double.parseDouble(qrData) - accumulatedQuantity;
            }
        }

        // The value is the unrounded even split of rate times quantity, so it does not follow the
        // share correction. Example: rate 500, quantity 10 and 3 workers give about 1666.67 for
        // each worker.
        updatedValue = (Double.parseDouble(categoryRateText.getText().toString()) * Double.parseDouble(qrData)) / workerCount;

        if (harvestMode == 1 && database != null) {
            // Each new row fills all three category pairs, with zeros outside the current mode,
            // and welnolin holds the crew number from crewInput.
            String sql = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin, valor_trato)values(?," + newYieldValue + "," + updatedValue + "," + newYieldValue + "," + updatedValue + ", 0 , 0 , 0 , 0 ,?,?,?,'1',?, ?)";
            database.execSQL(sql, new Object[]{workerRut, dateTime, user, campo, crewInput.getText().toString(), categoryRateText.getText().toString()});
            sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(?," + newYieldValue + "," + updatedValue + "," + newYieldValue + "," + updatedValue + " ,?,?,?,'1' ,?,?,?," + harvestMode + ",?,'1', ?)";
            database.execSQL(sql, new Object[]{workerRut, dateTime, user, campo, fecha, hora, crewInput.getText().toString(), qrCode, categoryRateText.getText().toString()});
        }

        if (harvestMode == 2 && database != null) {
            String sql = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin, valor_trato)values(?," + newYieldValue + "," + updatedValue + ",0,0," + newYieldValue + "," + updatedValue + ",0,0,?,?,?,'1',?, ?)";
            database.execSQL(sql, new Object[]{workerRut, dateTime, user, campo, crewInput.getText().toString(), categoryRateText.getText().toString()});
            sql = "INSERT INTO log_app (trabajador, rendimiento, valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(?," + newYieldValue + "," + updatedValue + "," + newYieldValue + "," + updatedValue + " ,?,?,?,'1' ,?,?,?," + harvestMode + ",?,'1', ?)";
            database.execSQL(sql, new Object[]{workerRut, dateTime, user, campo, fecha, hora, crewInput.getText().toString(), qrCode, categoryRateText.getText().toString()});
        }

        if (harvestMode == 3 && database != null) {
            String sql = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin, valor_trato)values(?," + newYieldValue + "," + updatedValue + ",0,0,0,0," + newYieldValue + "," + updatedValue + ",?,?,?,'1',?, ?)";
            database.execSQL(sql, new Object[]{workerRut, dateTime, user, campo, crewInput.getText().toString(), categoryRateText.getText().toString()});
            sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(?," + newYieldValue + "," + updatedValue + "," + newYieldValue + "," + updatedValue + " ,?,?,?,'1' ,?,?,?," + harvestMode + ",?,'1', ?)";
            database.execSQL(sql, new Object[]{workerRut, dateTime, user, campo, fecha, hora, crewInput.getText().toString(), qrCode, categoryRateText.getText().toString()});
        }
    }

    public String findCuartel(String dateTime) {
        String quarterValue = "0";
        if (database != null) {
            // The first trabajos_agriclas row with this fecha_hora is used, without a campo
            // filter, and its cuartel and id_clasif are mapped through getCuartelId; with no row
            // the result is "0".
            Cursor cursor = database.rawQuery("select cuartel,id_clasif  from trabajos_agriclas where fecha_hora =?", new String[]{dateTime});
            if (cursor.moveToNext()) quarterValue = helper.getCuartelId(cursor.getString(0), campo, cursor.getString(1));
            cursor.close();
        }

        return quarterValue;
    }

    public void loadWorkersFromLog(String crewNumber) {
        // Takes workers from welnolin 'no' rows of this crew whose fecha plus hora equals the
        // latest crew-level ('si') timestamp, with fecha compared to date('now','-7 day') as the
        // lower bound. GROUP BY trabajador keeps one row per worker.
        Cursor cursor = database.rawQuery("select trabajador from log_app where  n_welnolin =? and welnolin ='no'  and datetime(fecha||' '|| hora ) = ( select max(datetime(fecha ||' '|| hora)) from log_app where  n_welnolin =? and  welnolin ='si' and fecha BETWEEN   date('now','-7 day') and date(fecha) )  and fecha BETWEEN date('now','-7 day') and date(fecha)  group by trabajador", new String[]{crewNumber, crewNumber});
        if (cursor.moveToFirst()) {
            // The list is cleared only when rows are found; ruts without a trabajador row for this
            // campo are skipped.
            workersList.clear();
            do {
                CatalogItem worker = findWorkerByRut(cursor.getString(0));
                if (worker != null)  {
                    workersList.add(worker);
                    crewList.setLista3(workersList);
                }
            } while (cursor.moveToNext());
        } else {
            crewList.removeAllViews();
            workersList.clear();
            crewList.setLista3(workersList);
        }

        cursor.close();
    }

    /**
     * List mode: the crew comes from detalle_welnolin_cosecha for this campo. Ruts without a
     * trabajador row are skipped.
     */
    public void loadCrewWorkers(String crewNumber) {
        // Clearing first means a crew number with no detalle rows leaves an empty crew view.
        workersList.clear();
        crewList.removeAllViews();

        Cursor cursor = database.rawQuery("select rut from detalle_welnolin_cosecha where n_welnolin=? and campo=?", new String[]{crewNumber, campo});
        if (cursor.moveToFirst()) {
            do {
                CatalogItem worker = findWorkerByRut(cursor.getString(0));
                if (worker != null) workersList.add(worker);
            } while (cursor.moveToNext());
        }

        cursor.close();
        crewList.setLista(workersList);
    }

    public CatalogItem findWorkerByRut(String rut) {
        // Returns null without a database or when the rut has no row for this campo. Otherwise the
        // item carries id_trabajador, the rut as its second value and the three name parts joined
        // by spaces.
        CatalogItem worker = null;

        if (database != null) {
            Cursor cursor = database.rawQuery("select id_trabajador,nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?", new String[]{rut, campo});
            if (cursor.moveToFirst()) {
                String fullName = cursor.getString(1) + " " + cursor.getString(2) + " " + cursor.getString(3);
                worker = new CatalogItem(cursor.getInt(0), rut, fullName, true);
            }
            cursor.close();
        }

        return worker;
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. A
     * picked worker arrives as the rut in extra valor2 and is added only when the rut is new and
     * has a trabajador row.
     */
    final ActivityResultLauncher<Intent> workerPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        Intent data;
        Bundle extras;
        if (result.getResultCode() == RESULT_OK && (data = result.getData()) != null && (extras = data.getExtras()) != null) {
            // The list is pointed at the view's own list first, so the duplicate check and the add
            // both see the workers already shown.
            workersList = crewList.getLista2();

            if (!isNewWorker(extras.getString("valor2"))) {
                helper.showToast(getResources().getString(R.string.repetido), 3, this);
                return;
            }

            CatalogItem worker = findWorkerByRut(extras.getString("valor2"));
            if (worker != null) {
                workersList.add(worker);
                crewList.setLista3(workersList);
            }
        }
    });
}
