/*
 * Records harvest quantities for a crew. The user picks, types or scans a crew number. The crew is
 * looked up in detalle_welnolin_cosecha for the current field, its members are loaded, and the
 * crew's running daily value and price are shown. guardar adds the quantity to the crew row in
 * trabajadores_en_labor_welnolin, splits it among the members in trabajadores_en_labor, and writes
 * a log_app row for each write. The selected type sets workMode (1 to 3), which picks the cantN
 * and precioN columns that receive the amounts, while the rate shown comes from the
 * trabajos_agriclas job whose fecha_hora matches dateView. When the user's tracking configuration
 * is enabled, GPS fixes become points in a ControlRastreo session, and closing the session records
 * a final point.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.data.CatalogItem;
import app.data.ClockTime;
import app.data.RegistroRecord;
import app.data.WorkMode;
import app.database.AppDatabaseHelper;
import app.database.LaborQueries;
import app.database.LocaleHelper;
import app.database.WorkerUtils;
import geo.DistanciaUtil;
import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;
import app.nfc.NfcTagHandler;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.LTWelnolin;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_welnolin.ListaWelnolin;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Also serves as the callback target for job selection (onJobSelected), GPS fixes
 * (onLocationChanged) and NFC tag contents (onTagData). Most state travels between these callbacks
 * and the save path through the fields below, so the order in which they are set matters.
 */
public class CosechaBins extends AppCompatActivity implements WorkerUtils.JobListener, GpsHelper.LocationListener2, NfcTagHandler.TagDataListener {
    /**
     * The helper owns the database connection. It is opened writable in onCreate and closed in
     * onDestroy, and every query and write in this class goes through database.
     */
    private AppDatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private EditText amountField, crewNumberField;
    private TextView dateView, laborView, totalView, rateView, sectorView, priceView, dailyValueView, crewStatus;
    private Spinner typeSpinner;
    WorkerUtils workService;

    /**
     * Filled from the launching intent's extras. Without extras, fieldName and userName stay "",
     * and farmName stays unset.
     */
    String fieldName ="", farmName;
    String  userName="";
    /**
     * fecha_hora of the job being recorded. It comes from the extras and is replaced by
     * onJobSelected. Queries also read the same value back from dateView's text, so both must be
     * updated together.
     */
    String dateTime = "" ;
    LaborQueries valueCalculator = new LaborQueries();
    String dateText;
    String timeText;
    /**
     * Category selected in the spinner: 1, 2 or 3. It selects the cant1/precio1, cant2/precio2 or
     * cant3/precio3 columns in every write and is stored as categoria in worker log rows.
     */
    int workMode = 1;
    int crewId = 0;
    /**
     * Running sum of the rounded worker shares during one distribution loop in guardar. It is
     * reset to 0 before each loop, and the worker at the last index uses it to absorb the rounding
     * remainder.
     */
    double accumulated = 0;
    /**
     * Distance between the last recorded position and the newest fix, compared against
     * sessionState.getMinDistance().
     */
    double distance=0;
    /**
     * Crew members built by loadCrewWorkers from the crew's ruts. The same list is handed to
     * crewList, and its size gates the insert branch of guardar.
     */
    List<CatalogItem> workers;

    NfcTagHandler nfcManager;
    ArrayAdapter typeAdapter;
    LTWelnolin crewList;
    GpsHelper locationTracker;
    ControlRastreo trackingSession;
    TrackerOptions sessionState;
    /**
     * ClockTime returned by the tracking session after each location point. onLocationChanged
     * passes it to siguienteIngreso2 to decide whether another point may be recorded. It starts as
     * new ClockTime(0, 0, "", false).
     */
    ClockTime pendingRecord;

    /**
     * Last recorded position. While both coordinates are 0, onLocationChanged treats the next fix
     * as the first one.
     */
    double latitude;
    double longitude;


    /**
     * Gives the tracking fields non-null starting objects. onCreate replaces sessionState with the
     * stored configuration and, when tracking is enabled, replaces trackingSession with a session
     * bound to the current job.
     */
    public CosechaBins() {
        this.trackingSession = new ControlRastreo();
        this.sessionState = new TrackerOptions();
        this.workers = new ArrayList();
        this.pendingRecord = new ClockTime(0, 0, "", false);
    }
    /**
     * Registered as a field initializer, so it exists before the activity starts, which the
     * Activity Result API requires. When the crew picker opened by Seach returns successfully with
     * extras, the crew number is taken from the valor2 extra and validated the same way the focus
     * listener does it.
     */
    private final ActivityResultLauncher<Intent> pickCrew = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        Intent data;
        Bundle extras;
        // Each step of the chained assignment must succeed before the next runs, so a cancelled
        // pick or a result without an intent or extras leaves the form untouched.
        if (result.b() == Activity.RESULT_OK && (data = result.a()) != null && (extras = data.getExtras()) != null) {
            crewNumberField.setText(extras.getString("valor2"));
            // The member list is cleared before the lookup, so a crew number that fails validation
            // never shows the previous crew's members.
            crewList.removeAllViews();
            if (database != null) {
                // A crew is valid when at least one detalle_welnolin_cosecha row has this number
                // and field. The first row's number is echoed back in the status text.
                Cursor c = database
                        .rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?", new String[]{crewNumberField.getText().toString(), String.valueOf(fieldName)});
                if (c.moveToFirst()) {
                    //numero de welnolin encontrado
                    crewStatus.setText(getResources().getString(R.string.n_welnolin_guardar) + " " +c.getString(0));
                    loadCrewWorkers(c.getString(0));
                    // A crew that already has records for this job shows its accumulated daily
                    // value and price. Otherwise both display 0 and the amount field is emptied.
                    if(valueCalculator.crewHasRecords(crewNumberField.getText().toString(),dateTime,fieldName,userName,getApplication() ))
                    {
                        dailyValueView.setText(valueCalculator.crewDailyValue(crewNumberField.getText().toString(),dateTime,userName,fieldName,getApplication()));
                        priceView.setText(valueCalculator.crewPrice(crewNumberField.getText().toString(),dateTime,userName,fieldName,getApplication()));
                    }else {
                        //si no figura valor asumo que nunca se ha trabajado
                        dailyValueView.setText("0");
                        priceView.setText("0");
                        amountField.setText("");
                    }

                } else {
                    // In this path an unknown crew number changes the status text and list only;
                    // the daily value, price and amount keep what they showed before.
                    crewStatus.setText(getResources().getString(R.string.n_welnolin_invalido));
                    crewList.removeAllViews();
                }

                c.close();
            }

        }

    });



    /**
     * Initializes the activity, setting up the UI, database, location services, and event listeners.
     *
     * @param savedInstanceState Bundle containing the activity's previously saved state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        (new LocaleHelper()).applyLocale(this);
        setContentView(R.layout.cosecha);
        // NFC helper inicializado

        this.nfcManager = new NfcTagHandler(this);

        // Base de datos
        this.dbHelper = new AppDatabaseHelper(this);
        // Kept open for the whole life of the activity; it is released through dbHelper.close() in
        // onDestroy.
        this.database = this.dbHelper.getWritableDatabase();
        this.workService = new WorkerUtils(this,false);
        // Referencias de vistas
        sectorView = findViewById(R.id.nCuartel);
        this.typeSpinner = findViewById(R.id.spTipo);
        this.crewStatus = findViewById(R.id.n_welnolin_guardar);
        this.crewNumberField =findViewById(R.id.nWelnolinLTC);
        this.amountField = findViewById(R.id.cantLTC);

        this.totalView =findViewById(R.id.cantTotal);
        this.rateView = findViewById(R.id.valorLTC);
        this.dailyValueView = findViewById(R.id.valorDia);
        this.priceView = findViewById(R.id.precioLTC);

        dateView = findViewById(R.id.fecha);
        laborView = findViewById(R.id.labor);
        crewList = findViewById(R.id.linearListC);

        // These extras give the user, field, farm and job context every query depends on. Sector
        // and labor are only displayed.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fieldName = extras.getString("campo");
            userName= extras.getString("user");
            farmName = extras.getString("fundo");
            dateTime = extras.getString("fecha_hora");
            sectorView.setText(extras.getString("cuartel"));
            laborView.setText(extras.getString("labor"));
        }

        // Shows the worker count that WorkerUtils.countWorkers returns for this job and field. The
        // same call is repeated after each crew change and save so the total stays current.
        totalView.setText(new WorkerUtils().countWorkers(dateTime,this,1,fieldName));

        this.crewNumberField.setInputType(InputType.TYPE_CLASS_NUMBER);

        ArrayAdapter adapter = ArrayAdapter.createFromResource(this, R.array.tipo_cosecha, R.layout.support_simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

        setRateForType("1");
        dateView.setText(dateTime);

        // Mode 1 matches Bandeja, which loadTypeSpinner always adds as the first entry.
        workMode =1;
        loadTypeSpinner();
        // Maps the selected label to a mode and rate by comparing it with the string resources.
        // Bandeja gives mode 1 with rate key "1" (valor_trato), Caja gives mode 2 with key "2"
        // (valor_cat2), and any other label gives mode 3 with key "3" (valor_cat3).
        this.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (
                        CosechaBins.this.typeSpinner
                                .getSelectedItem()
                                .toString()
                                .equals(CosechaBins.this.getString(R.string.c_bandeja))
                )
                {
                    CosechaBins.this.setRateForType("1");
                    CosechaBins.this.workMode =1;

                }
                else if (CosechaBins.this.typeSpinner
                        .getSelectedItem()
                        .toString()
                        .equals(CosechaBins.this.getString(R.string.c_caja)))
                {
                    CosechaBins.this.setRateForType("2");
                    CosechaBins.this.workMode =2;

                }
                else
                {
                    // The third spinner entry, added only when valor_cat3 is non-zero, lands here.
                    CosechaBins.this.setRateForType("3");
                    CosechaBins.this.workMode =3;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Validation runs when the crew number field loses focus rather than on each keystroke, so
        // a partly typed number is not looked up.
        this.crewNumberField.setOnFocusChangeListener((View registerNumberInput, boolean hasFocus) ->
        {

            if (!hasFocus) {
                // The total is refreshed on every focus loss, even when the field is empty.
                CosechaBins.this.totalView.setText(new WorkerUtils().countWorkers(dateTime,getApplicationContext(),1,fieldName));


                // With an empty field nothing else happens, and the members and values already
                // shown are kept.
                if(CosechaBins.this.crewNumberField.getText().length()>0)
                {
                    CosechaBins.this.crewList.removeAllViews();
                    if (CosechaBins.this.database != null) {
                        Cursor c = CosechaBins.this.database
                                .rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?", new String[]{CosechaBins.this.crewNumberField.getText().toString(), String.valueOf(fieldName)});
                        if (c.moveToFirst()) {
                            //numero de welnolin encontrado
                            CosechaBins.this.crewStatus.setText(getResources().getString(R.string.n_welnolin_guardar) + " " +c.getString(0));
                            loadCrewWorkers(c.getString(0));
                            if( CosechaBins.this.valueCalculator.crewHasRecords(crewNumberField.getText().toString(),dateTime,fieldName,userName,getApplication() ))
                            {
                                CosechaBins.this.dailyValueView.setText( CosechaBins.this.valueCalculator.crewDailyValue(crewNumberField.getText().toString(),dateTime,userName,fieldName,getApplication()));
                                CosechaBins.this.priceView.setText( CosechaBins.this.valueCalculator.crewPrice(crewNumberField.getText().toString(),dateTime,userName,fieldName,getApplication()));
                            }else {
                                //si no figura valor asumo que nunca se ha trabajado
                                CosechaBins.this.dailyValueView.setText("0");
                                CosechaBins.this.priceView.setText("0");
                                CosechaBins.this.amountField.setText("");
                            }


                        } else {
                            CosechaBins.this.crewStatus.setText(getResources().getString(R.string.n_welnolin_invalido));
                            CosechaBins.this.dailyValueView.setText("0");
                            CosechaBins.this.priceView.setText("0");
                            CosechaBins.this.amountField.setText("");
                            CosechaBins.this.crewList.removeAllViews();
                        }

                        c.close();
                    }

                }

            }

        });

        // Reads the tracking configuration stored for this user, farm and field. Its isEnabled()
        // result decides, here and in every lifecycle method, whether GPS is used.
        this.sessionState = this.trackingSession.configUsuario(this.database, this.userName, this.farmName, this.fieldName);
        this.locationTracker = new GpsHelper(this);

        if (this.sessionState.isEnabled()) {
            // The session is tied to the Cosecha work type and the current dateTime. onJobSelected
            // builds a new one when the job changes.
            this.trackingSession = new ControlRastreo(WorkType.Cosecha, this.dateTime, this.sessionState.getTrackerId(), this.sessionState.getTrackerMode(), this);

            // Tracking starts only if fine location permission was already granted. No permission
            // request is made from this screen.
            if (this.hasLocationPermission()) {
                if (!this.locationTracker.isTracking()) {
                    this.locationTracker.startTracking();
                }
            }
        }

        // Objects.requireNonNull throws NullPointerException right away if the returned object is
        // null, so the failure surfaces in onCreate rather than later.
        ActionBar actionBar = Objects.requireNonNull(this.W1());

        actionBar.s(true);
    }

    /**
     * Handles activity lifecycle events to manage GPS tracking state.
     */

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the tracking that onStop ended, under the same conditions onCreate used.
        if(sessionState.isEnabled() && hasLocationPermission() && !locationTracker.isTracking()) {locationTracker.startTracking();}
    }
    @Override
    protected void onStop() {
        super.onStop();

        // Detiene el rastreo GPS al salir
        if(sessionState.isEnabled() && locationTracker.isTracking()) {locationTracker.stopTracking();}
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detiene el rastreo GPS al destruir
        if(sessionState.isEnabled() && locationTracker.isTracking()) locationTracker.stopTracking();
        // Closed last, after tracking is stopped.
        if (dbHelper != null) dbHelper.close();
    }

    /**
     * Creates the options menu for this activity.
     *
     * @param menu The options menu to be created
     * @return true for the menu to be displayed; false to not display the menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notas, menu);

        // Configurar menú según disponibilidad de NFC y trabajos pendientes
        MenuItem finishItem = menu.findItem(R.id.itemFin);
        MenuItem nfcItem = menu.findItem(R.id.itemNfc);
        MenuItem trackingItem = menu.findItem(R.id.itemTracked);
        MenuItem jobsItem = menu.findItem(R.id.itemJob);

        // The tracking item is always hidden here. The NFC and job items are only ever made
        // visible, so when their checks fail they keep the visibility set in the menu resource.
        trackingItem.setVisible(false);
        finishItem.setTitle(this.getResources().getString(R.string.finalizar_I));
        if (nfcManager.isNfcAvailable()) {
            nfcItem.setVisible(true);
        }
        // The job switcher appears only when WorkerUtils reports more than one job for manual bins
        // of type "C".
        if (workService.hasMultipleJobs(database, WorkMode.manual_bins,"C",true)) {
            jobsItem.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Handles option menu item selections.
     *
     * @param item The menu item that was selected
     * @return Boolean indicating if the selection was handled
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled item falls through to the superclass call at the end, and its result is
        // returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.itemFin:
                showConfirmDialog();
                break;
            case R.id.itemNfc:
                // Opens the NFC screen with the same user, field and farm context and an empty
                // pass extra.
                Intent intent = new Intent(this, Nfc_interno.class);
                intent.putExtra("user", userName);
                intent.putExtra("campo", fieldName);
                intent.putExtra("fundo", farmName);
                intent.putExtra("pass", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.itemJob:

                // The job picked in this selector comes back through onJobSelected, which switches
                // dateTime and the rates.
                workService.showJobSelector(database,dateTime,userName,fieldName,"C", WorkMode.manual_bins,"si");

                break;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Handles new intents, particularly for NFC tag discovery.
     *
     * @param intent The new intent that was started
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // NFC intents reach this activity while foreground dispatch is enabled. onTagData is the
        // activity's TagDataListener callback for tag contents.
        nfcManager.onNewIntent(intent);
    }

    /**
     * Enables NFC tag dispatch when activity is visible to user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Dispatch is enabled only while the activity is in the foreground; onPause turns it off
        // again.
        nfcManager.enableNfcDispatch();
    }

    /**
     * Disables NFC tag dispatch when activity is not in foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        nfcManager.disableNfcDispatch();
    }

    /**
     * Callback method for when new GPS location data is available.
     * Records the device location when the movement threshold is exceeded.
     *
     * @param location The new location data
     */


    @Override
    public void onLocationChanged(Location location) {
        // Non-zero coordinates mean a position has been recorded before, so the new fix is
        // measured against it.
        if (latitude != 0 && longitude != 0) {
            distance =  DistanciaUtil.distanceBetween(new LatLng(latitude,longitude), new LatLng(location.getLatitude(),location.getLongitude()));
            // A point is recorded only when the move reaches the configured minimum and
            // siguienteIngreso2 reports the pending record as not active.
            if (distance >= sessionState.getMinDistance() && !trackingSession.siguienteIngreso2(pendingRecord).isActive()) {
                // The reference position moves only when a point is recorded, so small fixes don't
                // reset the baseline. With a minimum of 10 and fixes 6 and then 11 from the
                // reference, the first is skipped and the second is recorded and becomes the new
                // reference.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                trackingSession.registrarPunto(new LatLng(latitude,longitude),new WorkerUtils().currentTime(), new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCode(), this,true);
                // The returned ClockTime gates the next recording through siguienteIngreso2.
                pendingRecord = this.trackingSession.siguienteIngreso(this, AccionRegistro.CambioUbicacion);
            }
        } else {
            // The first fix becomes the reference. A NuevoRegistro point is written only if
            // existeRegistroInicio finds a start record.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            if (trackingSession.existeRegistroInicio(database))trackingSession.registrarPunto(new LatLng(latitude,longitude),workService.currentTime(), workService.currentDate(), AccionRegistro.NuevoRegistro.getCode(), this,true);
        }
    }
    @Override
    public void onTagData(String[] lines, String serialCode) {
        // At least two lines are required. The first line is taken as the crew number and
        // validated the same way as a picked crew.
        if(lines.length >= 2) {
            this.crewNumberField.setText(lines[0]);
            crewList.removeAllViews();
            if (CosechaBins.this.database != null) {
                Cursor c = CosechaBins.this.database
                        .rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?", new String[]{crewNumberField.getText().toString(), String.valueOf(fieldName)});
                if (c.moveToFirst()) {
                    //numero de welnolin encontrado
                    crewStatus.setText(getResources().getString(R.string.n_welnolin_guardar) + " " +c.getString(0));
                    loadCrewWorkers(c.getString(0));
                    if( CosechaBins.this.valueCalculator.crewHasRecords(crewNumberField.getText().toString(),dateTime,fieldName,userName,getApplication() ))
                    {
                        CosechaBins.this.dailyValueView.setText( CosechaBins.this.valueCalculator.crewDailyValue(crewNumberField.getText().toString(),dateTime,userName,fieldName,getApplication()));
                        CosechaBins.this.priceView.setText( CosechaBins.this.valueCalculator.crewPrice(crewNumberField.getText().toString(),dateTime,userName,fieldName,getApplication()));
                    }else {
                        //si no figura valor asumo que nunca se ha trabajado
                        CosechaBins.this.dailyValueView.setText("0");
                        CosechaBins.this.priceView.setText("0");
                        CosechaBins.this.amountField.setText("");
                    }
                } else {
                    // As in the picker path, an unknown number here leaves the daily value, price
                    // and amount as they were.
                    crewStatus.setText(getResources().getString(R.string.n_welnolin_invalido));
                    CosechaBins.this.crewList.removeAllViews();
                }

                c.close();
            }
        }else {
            // Tags with fewer than two lines only show an error toast.
            Toast.makeText(this, getResources().getString(R.string.error_nfc),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deactivates the active jobs, records the session close and finishes the activity.
     */
    public void closeSession() {
        // The UPDATE has no field or user condition, so it clears activo on every row where it is
        // 1.
        database.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        if (sessionState.isEnabled()) {

            // The close point uses the last recorded position, which is 0,0 if no fix was ever
            // stored.
            trackingSession.registrarPunto(new LatLng(latitude, longitude),workService.currentTime(),workService.currentDate(),AccionRegistro.CerrarRegistro.getCode(),this,true);


        }

        this.finish();
    }

    /**
     * Shows a confirmation dialog before finishing the session.
     */
    public void showConfirmDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // The layout is reused from another dialog, and its title is replaced with the finish
        // confirmation text.
        View dialogView = this.getLayoutInflater().inflate(R.layout.eliminar_nota, null);
        TextView dialogTitle = dialogView.findViewById(R.id.titulo_dialog_eliminar);
        Button acceptButton = dialogView.findViewById(R.id.aceptarEliminar);

        dialogTitle.setText(this.getResources().getString(R.string.seguro_finalizar));

        Button cancelButton = dialogView.findViewById(R.id.cancelarEliminar);
        dialogBuilder.m(dialogView);

        final AlertDialog dialog = dialogBuilder.a();
        dialog.show();

        cancelButton.setOnClickListener((View v) -> dialog.cancel());

        // Accepting runs closeSession, which finishes the activity, and then dismisses the dialog.
        acceptButton.setOnClickListener((View v) -> {
            this.closeSession();
            dialog.cancel();
        });
    }

    /**
     * Checks if location permission has been granted.
     *
     * @return true if permission is granted, false otherwise
     */
    public boolean hasLocationPermission() {
        // Only fine location is checked. Coarse-only permission counts as not granted.
        return (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * Adds the worker with the given rut to the crew worker list.
     *
     * @param rut Worker's rut
     */
    public void addWorkerByRut(String rut) {
        // Nothing is added when database is null or no trabajador row matches the rut and field,
        // so crew members without a worker record are left out of the list.
        if (database != null) {
            Cursor cursor = database
                    .rawQuery("select id_trabajador,nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?", new String[]{String.valueOf(rut), String.valueOf(fieldName)});
            if (cursor.moveToFirst()) {
                // The display name joins the three name columns with single spaces.
                String fullName = cursor.getString(1) + " " + cursor.getString(2) + " " + cursor.getString(3);
                CatalogItem newWorker = new CatalogItem(cursor.getInt(0), rut, fullName, true);
                workers.add(newWorker);
            }

            cursor.close();
        }
    }

    /**
     * Rebuilds workers from scratch with one trabajador lookup per rut in the crew, so a rut
     * listed twice in the crew table appears twice in the list.
     */
    public void loadCrewWorkers(String c) {
        workers.clear();

        Cursor cursor =database
                .rawQuery("select rut from detalle_welnolin_cosecha where n_welnolin=? and campo=?", new String[]{String.valueOf(c), String.valueOf(fieldName)});

        if (cursor.moveToFirst()) {

            do {
                addWorkerByRut(cursor.getString(0));

            } while (cursor.moveToNext());
        }

        // crewList receives the rebuilt list. Its count later decides how many ways the amount is
        // split.
        crewList.setLista(workers);
        cursor.close();
    }
    @Override
    public void onJobSelected(RegistroRecord record) {
        // The date view is updated first because setRateForType and loadTypeSpinner query
        // trabajos_agriclas by dateView's text, not by dateTime.
        this.dateView.setText(record.getDateTime());
        this.sectorView.setText(record.getSector());
        this.laborView.setText(record.getLabor());
        this.dateTime = record.getDateTime();
        // The rate is reset to Bandeja's valor_trato, and the spinner is rebuilt from the new
        // job's category values.
        setRateForType("1");
        loadTypeSpinner();

        this.totalView.setText(new WorkerUtils().countWorkers(this.dateTime,this,1,this.fieldName));
         if (this.sessionState.isEnabled()) {
            // When tracking is enabled, later points are recorded under a session for the newly
            // selected job.
            this.trackingSession = new ControlRastreo(WorkType.Cosecha, this.dateTime, this.sessionState.getTrackerId(), this.sessionState.getTrackerMode(), this);
        }
    }



    //#################################Gestion de Tarifas ##########################################
    /**
     * Loads all rate values from trabajos_agriclas table.
     * Index mapping:
     * 0: valor_trato
     * 1: valor_cat1
     * 2: valor_cat2
     * 3: valor_cat3
     * 4: valor_cat4
     * 5: valor_cat5
     * 6: valor_cat6
     *
     * @return Array of rate values
     */

    public String[] loadRateValues() {
        // If database is null, all seven entries stay null.
        String[] rateValues = new String[7];

        if (database != null) {
            // Looks up the job by the date shown in dateView and by field. Only the first matching
            // row is read.
            Cursor cursor = database
                    .rawQuery("select valor_trato,valor_cat1,valor_cat2,valor_cat3,valor_cat4,valor_cat5,valor_cat6 from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{dateView.getText().toString(), String.valueOf(fieldName)});

            // Entries hold whatever text the columns give, so a NULL column yields a null entry
            // rather than "0".
            if (cursor.moveToFirst()) {
                rateValues[0] = cursor.getString(0); // valor_trato
                rateValues[1] = cursor.getString(1); // valor_cat1
                rateValues[2] = cursor.getString(2); // valor_cat2
                rateValues[3] = cursor.getString(3); // valor_cat3
                rateValues[4] = cursor.getString(4); // valor_cat4
                rateValues[5] = cursor.getString(5); // valor_cat5
                rateValues[6] = cursor.getString(6); // valor_cat6
            } else {
                // Default values if no data found
                rateValues[0] = "0"; // valor_trato
                rateValues[1] = "0"; // valor_cat1
                rateValues[2] = "0"; // valor_cat2
                rateValues[3] = "0"; // valor_cat3
                rateValues[4] = "0"; // valor_cat4
                rateValues[5] = "0"; // valor_cat5
                rateValues[6] = "0"; // valor_cat6
            }

            cursor.close();
        }

        return rateValues;
    }
    /**
     * Sets the rate text view for a specific rate type.
     * Uses loadRateValues() to get all rates and then sets the appropriate one.
     *
     * @param rateType The rate type to display ("1" for valor_trato, "2" for valor_cat2, "3" for valor_cat3, etc.)
     */

    public void setRateForType(String rateType) {
        // The rates are queried again on every call, so the shown rate reflects the current
        // dateView job.
        String[] rates = loadRateValues();

        // Key "1" shows entry 0 (valor_trato), and keys "2" to "6" show entries 2 to 6. Any other
        // key leaves the rate text unchanged.
        switch (rateType) {
            case "1":
                rateView.setText(rates[0]); // valor_trato
                break;
            case "2":
                rateView.setText(rates[2]);
                break;
            case "3":
                rateView.setText(rates[3]);
                break;
            case "4":
                rateView.setText(rates[4]);
                break;
            case "5":
                rateView.setText(rates[5]);
                break;
            case "6":
                rateView.setText(rates[6]);
                break;
            default:
                break;
        }
    }
    /**
     * Calcula y distribuye los valores de trabajo para un trabajador de la welnolin
     */
    public void distributeToWorker(String rut, int index){

        // A worker with a trabajadores_en_labor row for this job gets the share added to it.
        // Otherwise a new row is inserted, but only if workerExists finds the rut in this field.
        if (valueCalculator.workerHasRecord(rut, dateView.getText().toString(), fieldName, userName,this)) {
            // El trabajador ya tiene registros, actualizar
            updateWorkerRecord(rut, index);
        } else {
            // Verificar si debe insertarse o ignorarse
            if (valueCalculator.workerExists(rut, fieldName, this)) {
                // Insertar nuevo registro
                insertWorkerRecord(amountField.getText().toString(), rut, dateView.getText().toString(), index);
            }
            // Si no cumple condiciones, no hacer nada
        }

    }

    /**
     * Opens the crew list with type "C" and option 2. The chosen crew comes back through the
     * pickCrew callback.
     */
    public void Seach(View view) {

        Intent intent = new Intent(this, ListaWelnolin.class);
        intent.putExtra("user",userName);
        intent.putExtra("campo",fieldName);
        intent.putExtra("fundo",farmName);
        intent.putExtra("tipo", "C");
        intent.putExtra("opc",2);

        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        pickCrew.launch(intent);
    }

    /**
     * Saving requires three things: the crew number must exist in detalle_welnolin_cosecha for
     * this field, the type must be set, and the amount must be a positive number. The crew row is
     * updated if the crew already has records for dateTime, and inserted otherwise. The amount is
     * then split across the crew members.
     */
    public void guardar(View view) {
        // Both stamps are taken once per save, so every log_app row from one save shares the same
        // fecha and hora.
        dateText = new WorkerUtils().currentDate();
        timeText = new WorkerUtils().currentTime();
        if(database != null) {
            // The crew number is checked again at save time because the field may have been edited
            // after it was last validated.
            Cursor cursor =  database
                    .rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?", new String[]{this.crewNumberField.getText().toString(), String.valueOf(fieldName)});

            if (cursor.moveToFirst()){
                // The spinner listener only ever sets 1 to 3, so this check holds once a type has
                // been chosen.
                if(workMode>0) {
                    // Every later Double.parseDouble of the amount relies on this check.
                    if(workService.isPositiveNumber(amountField.getText().toString()))
                    {
                        // La welnolin ya tiene registros para esta fecha
                        if (this.valueCalculator.crewHasRecords(this.crewNumberField.getText().toString(), dateTime, fieldName,userName,this ))
                        {

                            if (crewList.getCountT() > 0) {
                                // crewId is written into every log_app row and into the welnolin
                                // column of new worker rows during this save. It is set back to 0
                                // once the form is cleared.
                                crewId = Integer.parseInt(this.crewNumberField.getText().toString());
                                // Shows the crew status text as a message before the writes.
                                workService.showTwoLineMessage("",crewStatus.getText().toString());
                                // The crew total is written before the amount is split among the
                                // members.
                                updateCrewRecord(this.crewNumberField.getText().toString());
                                // Must be zeroed before the loop; otherwise the rounding
                                // correction for the last worker would include shares from an
                                // earlier save.
                                this.accumulated = 0;
                                // The order returned by shuffleList fixes each worker's index. The
                                // worker at index count receives the rounding correction.
                                List<CatalogItem> workerList = workService.shuffleList(crewList.getLista());

                                // Indexes run from 1 to getCountT(), so the last worker's index
                                // equals the count used inside updateWorkerRecord and
                                // insertWorkerRecord.
                                for (int i = 0; i < crewList.getCountT(); i++) {
                                    distributeToWorker((workerList.get(i)).getRut(), i + 1);

                                }

                                // Clearing the form afterwards means an immediate second tap on
                                // save fails validation instead of recording the amount again.
                                this.crewList.removeAllViews();
                                this.crewNumberField.setText("");
                                this.dailyValueView.setText("0");
                                this.priceView.setText("0");
                                this.amountField.setText("");
                                this.crewStatus.setText("");
                                crewId =0;
                            } else {
                                // Shown when the crew has records but no members are listed.
                                workService.showMessage(getResources().getString(R.string.valor_appcios));
                            }

                        }// Sin registros de la welnolin: insertar nuevos
                        else if(workers.size()>0)
                        {
                            crewId = Integer.parseInt(this.crewNumberField.getText().toString());
                            workService.showTwoLineMessage("",crewStatus.getText().toString());
                            // The new crew row takes its fecha_hora from dateView.
                            insertCrewRecord(this.amountField.getText().toString(), this.crewNumberField.getText().toString(), dateView.getText().toString());
                            this.accumulated = 0;
                            List<CatalogItem> workerList = workService.shuffleList(crewList.getLista());

                            for (int i = 0; i < crewList.getCountT(); i++)
                            {
                                distributeToWorker( (workerList.get(i)).getRut() , i + 1);
                            }

                            this.crewList.removeAllViews();
                            this.crewNumberField.setText("");
                            this.dailyValueView.setText("0");
                            this.priceView.setText("0");
                            this.amountField.setText("");
                            this.crewStatus.setText("");
                            crewId =0;

                        }
                        else {workService.showMessage(getResources().getString(R.string.valor_appcios));}
                    }
                    else {workService.showMessage(getResources().getString(R.string.valida));}
                }
                else {workService.showMessage(getResources().getString(R.string.faltan_parametros));}
                // Refreshed after every outcome once the crew number is valid.
                totalView.setText(new WorkerUtils().countWorkers(dateTime,this,1,this.fieldName));
            }else {workService.showMessage(getResources().getString(R.string.n_welnolin_invalido));}
            cursor.close();
    }

    }

    /**
     * Actualiza los registros del trabajador sumando su parte de la cantidad de la welnolin
     *
     * @param index  Índice del trabajador en la lista
     */

    public void updateWorkerRecord(String rut, int index) {
        // Determinar la cantidad correspondiente
        int count = crewList.getCountT();
        // The crew amount from the form is split by the number of listed members.
        double adjustment = Double.parseDouble(amountField.getText().toString());

        // Calcular la parte correspondiente para este trabajador redondeando a 2 decimales
        double workerAmount = new BigDecimal((double) adjustment / count).setScale(2, RoundingMode.HALF_UP).doubleValue();
        this.accumulated += workerAmount;

        // Ajuste del último trabajador para compensar errores de redondeo
        if (count == index) {

            if (accumulated > Double.parseDouble(amountField.getText().toString()))
            {
                workerAmount+= Double.parseDouble(amountField.getText().toString()) - accumulated ;
            }
            else if(accumulated < Double.parseDouble(amountField.getText().toString()))
            {
                workerAmount+=Double.parseDouble(amountField.getText().toString()) - accumulated ;

            }
        }

        // Calcular el valor correspondiente a la cantidad de bins
        double value = (Double.parseDouble(rateView.getText().toString()) * Double.parseDouble(amountField.getText().toString())) / count;

        // Mode 1 adds the value to valor_dia and precio1, and the share to rendimiento and cant1,
        // for this worker's row of the job.
        if (workMode == 1) {
            if (database != null) {
                database
                        .execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+"+value+", precio1 = precio1+"+value+" where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rut, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento+" + workerAmount + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rut, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor SET cant1=cant1+" + workerAmount + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rut, dateView.getText().toString(), fieldName, userName});
                // The log row records the share as rendimiento and cant1, writes 0.0 for valor_dia
                // and precio1, and carries crewId, the category, jornada '1' and the rate text.
                String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,jornada, valor_trato)values(?," + workerAmount + "," + 0.0 + "," + workerAmount + "," + 0.0 + " ,?,?,?,'1' ,?,?," + crewId + "," + workMode + ",'1', ?)";
                database.execSQL(sql, new Object[]{rut, dateView.getText().toString(), userName, fieldName, dateText, timeText, rateView.getText().toString()});
            }

        }
        // Mode 2 follows the same pattern on cant2 and precio2.
        if (workMode == 2) {
            if (database != null) {
                database.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento +" + workerAmount + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rut, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + value + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rut, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor SET cant2 = cant2+" + workerAmount + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rut, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor SET precio2 = precio2+" + value + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rut, dateView.getText().toString(), fieldName, userName});
                // Like mode 1, this log row writes the share with 0.0 money values.
                String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,jornada, valor_trato)values(?," + workerAmount + "," + 0.0 + "," + workerAmount + "," + 0.0 + " ,?,?,?,'1' ,?,?," + crewId + "," + workMode + ",'1', ?)";
                database.execSQL(sql, new Object[]{rut, dateView.getText().toString(), userName, fieldName, dateText, timeText, rateView.getText().toString()});
            }

        }
        // Mode 3 follows the same pattern on cant3 and precio3.
        if (workMode == 3) {
            if (database != null) {
                database.execSQL("UPDATE trabajadores_en_labor SET rendimiento=rendimiento+" + workerAmount + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rut, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + value + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rut, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor SET cant3 = cant3+" + workerAmount + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rut, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor SET precio3 = precio3+" + value + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{rut, dateView.getText().toString(), fieldName, userName});
                String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,jornada, valor_trato)values(?," + workerAmount + "," + 0.0 + "," + workerAmount + "," + 0.0 + " ,?,?,?,'1' ,?,?," + crewId + "," + workMode + ",'1', ?)";
                database.execSQL(sql, new Object[]{rut, dateView.getText().toString(), userName, fieldName, dateText, timeText, rateView.getText().toString()});
            }

        }
    }

    /**
     * The crew row is keyed by the crew number, stored in the trabajador column of
     * trabajadores_en_labor_welnolin. The quantity and rate × quantity are added to that row's
     * totals for this date, field and user.
     */
    public void updateCrewRecord(String crewNumber) {
        // Both values are read from the form, so they must still hold the save's rate and amount
        // when this runs; guardar clears the form only after the loop.
        String rateValue = rateView.getText().toString();
        String quantity = amountField.getText().toString();


        double quantityValue = 0;
        double ratePerUnit = 0;
        double totalPrice = 0;

        // If either number fails to parse, nothing is written.
        try {
            ratePerUnit = Double.parseDouble(rateValue);
            quantityValue = Double.parseDouble(quantity);
            // Rate 500 and quantity 10 give totalPrice 5000.
            totalPrice = ratePerUnit * quantityValue;
        } catch (NumberFormatException e) {
            // Rethrown, so the exception reaches guardar, which does not catch it.
            throw e;
        }

        // Actualizar en base de datos según tipo de trabajo
        if (workMode == 1) {

            if (database != null) {
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento+" + quantityValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{crewNumber, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+" + totalPrice + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{crewNumber, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant1=cant1+" + quantityValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{crewNumber, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio1 = precio1+" + totalPrice + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{crewNumber, dateView.getText().toString(), fieldName, userName});
                // The crew log row stores the total in valor_dia and precio1, as an insert does,
                // and is marked 'si' in the welnolin column.
                String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,categoria, valor_trato)values(?," + quantityValue + "," + totalPrice + "," + quantityValue + "," + totalPrice + " ,?,?,?,'1' ,?,?,'si'," + crewId + "," + workMode+", ?)";
                database.execSQL(sql, new Object[]{crewNumber, dateView.getText().toString(), userName, fieldName, dateText, timeText, rateView.getText().toString()});
            }

        }
        // Mode 2 adds to the cant2 and precio2 pair with the same values.
        if (workMode == 2) {
            if (database != null) {
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento +" + quantityValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{crewNumber, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+" + totalPrice + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{crewNumber, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant2 = cant2+" + quantityValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{crewNumber, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio2 = precio2+" + totalPrice + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{crewNumber, dateView.getText().toString(), fieldName, userName});


                // Same log layout as mode 1, with the cant2 and precio2 columns.
                String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,categoria, valor_trato)values(?," + quantityValue + "," + totalPrice + "," + quantityValue + "," + totalPrice + " ,?,?,?,'1' ,?,?,'si'," + crewId + "," + workMode + ", ?)";
                database.execSQL(sql, new Object[]{crewNumber, dateView.getText().toString(), userName, fieldName, dateText, timeText, rateView.getText().toString()});
            }

        }
        // Mode 3 adds to the cant3 and precio3 pair.
        if (workMode == 3) {
            if (database != null) {
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET rendimiento=rendimiento+" + quantityValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{crewNumber, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+" + totalPrice + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{crewNumber, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant3 = cant3+" + quantityValue + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{crewNumber, dateView.getText().toString(), fieldName, userName});
                database.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio3 = precio3+" + totalPrice + " where trabajador=? and fecha_hora=? and campo=? and user=?", new Object[]{crewNumber, dateView.getText().toString(), fieldName, userName});
                // Same log layout, with the cant3 and precio3 columns.
                String sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,categoria, valor_trato)values(?," + quantityValue + "," + totalPrice + "," + quantityValue + "," + totalPrice + " ,?,?,?,'1' ,?,?,'si'," + crewId + "," + workMode+", ?)";
                database.execSQL(sql, new Object[]{crewNumber, dateView.getText().toString(), userName, fieldName, dateText, timeText, rateView.getText().toString()});
            }

        }
    }

    /**
     * Inserta el registro de la welnolin y su entrada en log_app
     *
     */
    public void insertCrewRecord(String quantity, String crewNumber, String date) {

        // Inserting a crew row writes rate × quantity into both valor_dia and the category price
        // column of the new row and of its log entry.
        String rateValue = rateView.getText().toString();


        // Computed as rate × quantity. For rate 500 and quantity 10 it is 5000.
        double totalPrice = 0;
        try {
            totalPrice = Double.parseDouble(rateValue);
            totalPrice *= Double.parseDouble(quantity);

        } catch (NumberFormatException e) {
            // Rethrown unchanged, so nothing is inserted when either value fails to parse.
            throw e;
        }





            // The crew's first row for this job is inserted with the quantity bound as both
            // rendimiento and the category quantity column. Columns not named here take the
            // table's defaults.
            if (workMode ==1){

                if (database != null) {
                    String sql ="INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar)values(?,?,"+totalPrice+",?,"+totalPrice+",?,?,?,'1' )";
                    database.execSQL(sql, new Object[]{crewNumber, Double.valueOf(quantity), Double.valueOf(quantity), date, userName, fieldName});
                    // Crew log rows store the crew number as trabajador, mark welnolin 'si', and
                    // put crewId in n_welnolin.
                    sql ="INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,categoria, valor_trato)values(?,?,"+totalPrice+",?,"+totalPrice+" ,?,?,?,'1' ,?,?,'si'," + crewId+"," + workMode+", ?)";
                    database.execSQL(sql, new Object[]{crewNumber, Double.valueOf(quantity), Double.valueOf(quantity), date, userName, fieldName, dateText, timeText, rateView.getText().toString()});
                }

            }
            // Mode 2 inserts into the cant2 and precio2 pair.
            if (workMode == 2) {

                if (database != null) {
                    String sql ="INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,cant2,precio2,fecha_hora,user,campo,actualizar)values(?,?,"+totalPrice+",?,"+totalPrice+",?,?,?,'1' )";
                    database.execSQL(sql, new Object[]{crewNumber, Double.valueOf(quantity), Double.valueOf(quantity), date, userName, fieldName});
                    sql ="INSERT INTO log_app (trabajador,rendimiento,valor_dia ,  cant2 , precio2 , fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,categoria, valor_trato)values(?,?,"+totalPrice+",?,"+totalPrice+",?,?,?,'1' ,?,?,'si',"+crewId+"," + workMode+", ?)";
                    database.execSQL(sql, new Object[]{crewNumber, Double.valueOf(quantity), Double.valueOf(quantity), date, userName, fieldName, dateText, timeText, rateView.getText().toString()});
                }

            }
            // Mode 3 inserts into the cant3 and precio3 pair.
            if (workMode ==3) {

                if (database != null) {
                    String sql ="INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,cant3,precio3,fecha_hora,user,campo,actualizar)values(?,?,"+totalPrice+",?,"+totalPrice+",?,?,?,'1' )";
                    database.execSQL(sql, new Object[]{crewNumber, Double.valueOf(quantity), Double.valueOf(quantity), date, userName, fieldName});
                    sql ="INSERT INTO log_app (trabajador,rendimiento,valor_dia ,cant3,precio3,fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,categoria, valor_trato)values(?,?,"+totalPrice+",?,"+totalPrice+",?,?,?,'1' ,?,?,'si',"+crewId+"," + workMode+", ?)";
                    database.execSQL(sql, new Object[]{crewNumber, Double.valueOf(quantity), Double.valueOf(quantity), date, userName, fieldName, dateText, timeText, rateView.getText().toString()});
                }

            }

    }


    /**
     * Inserta el registro de un trabajador con su parte de la cantidad de la welnolin
     *
     */
    public void insertWorkerRecord(String quantity, String workerId, String date, int index) {

        // Uses the same share and rounding-correction rules as updateWorkerRecord, but starts from
        // the quantity argument instead of the form field.
        int count = crewList.getCountT();

        double adjustment =  Double.parseDouble(quantity);

        // Calcular la parte correspondiente para este trabajador (redondeado a 2 decimales)
        double workerAmount = new BigDecimal((double)adjustment / count).setScale(2, RoundingMode.HALF_UP).doubleValue();
        this.accumulated+=workerAmount;

        // Ajuste para el último trabajador
        if (count==index) {

            if (accumulated > Double.parseDouble(quantity))
            {
                // Ajuste del último trabajador
                workerAmount+= Double.parseDouble(quantity) - accumulated;
            }
            else if(accumulated<Double.parseDouble(quantity))
            {
                workerAmount+=Double.parseDouble(quantity) - accumulated;

            }
        }
        // Rate × quantity divided equally, with no rounding or correction.
        double value = (Double.parseDouble(rateView.getText().toString())* Double.parseDouble(quantity))/count;
        if (workMode ==1){

            if ( database != null) {

                // The new row sets all six category columns: this category's pair gets the share
                // and value, the other pairs get 0, and welnolin gets crewId.
                String sql ="INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin, valor_trato)values(?,"+ workerAmount +","+ value+","+workerAmount+","+ value +", 0 , 0 , 0 , 0 ,?,?,?,'1'," + crewId+", ?)";
                database.execSQL(sql, new Object[]{workerId, date, userName, fieldName, rateView.getText().toString()});
                // Unlike the update path, the log row here carries the value in valor_dia and the
                // price column.
                sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,jornada, valor_trato)values(?,"+ workerAmount +","+value+","+workerAmount+","+value+" ,?,?,?,'1' ,?,?,"+crewId+","+workMode+",'1', ?)";
                database.execSQL(sql, new Object[]{workerId, date, userName, fieldName, dateText, timeText, rateView.getText().toString()});
            }

        }
        if (workMode==2) {

            if ( database != null) {

                // Mode 2 puts the share and value in the cant2 and precio2 pair, with zeros in the
                // others.
                String sql ="INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin, valor_trato)values(?,"+ workerAmount +","+ value+",0,0,"+workerAmount+","+ value+",0,0,?,?,?,'1'," + crewId+", ?)";
                database.execSQL(sql, new Object[]{workerId, date, userName, fieldName, rateView.getText().toString()});
                sql = "INSERT INTO log_app (trabajador, rendimiento, valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,jornada, valor_trato)values(?,"+ workerAmount +","+value+","+workerAmount+","+value+" ,?,?,?,'1' ,?,?,"+crewId+","+workMode+",'1', ?)";
                database.execSQL(sql, new Object[]{workerId, date, userName, fieldName, dateText, timeText, rateView.getText().toString()});
            }

        }
        if (workMode ==3) {

            if ( database != null) {

                // Mode 3 puts them in the cant3 and precio3 pair, with zeros in the others.
                String sql ="INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin, valor_trato)values(?,"+ workerAmount +","+value+",0,0,0,0,"+workerAmount+","+value+",?,?,?,'1'," + crewId+", ?)";
                database.execSQL(sql, new Object[]{workerId, date, userName, fieldName, rateView.getText().toString()});
                sql = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,jornada, valor_trato)values(?,"+ workerAmount +","+value+","+workerAmount+","+value+" ,?,?,?,'1' ,?,?,"+crewId+","+workMode+",'1', ?)";
                database.execSQL(sql, new Object[]{workerId, date, userName, fieldName, dateText, timeText, rateView.getText().toString()});
            }

        }
    }

    /**
     * The adapter is rebuilt on every call. Bandeja is always the first entry. Caja appears only
     * when the selected job has a non-zero valor_cat2, and the third option only when it has a
     * non-zero valor_cat3.
     */
    void loadTypeSpinner(){
        // A new adapter replaces the old one each time, so entries from a previously selected job
        // don't remain.
        typeAdapter = new ArrayAdapter(this, R.layout.simple_spinner_item2);
        // Opción base
        typeAdapter.add(getResources().getString(R.string.c_bandeja));

        // Both start at 0, so a job with no trabajos_agriclas row offers only Bandeja.
        int[] valores = new int[2]; // valor_cat2 y valor_cat3

        if (database != null) {
            // Reads the two category rates for the job shown in dateView, the same row
            // loadRateValues uses.
            Cursor cursor = database.rawQuery("select valor_cat2,valor_cat3 from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{dateView.getText().toString(), String.valueOf(fieldName)});
            if (cursor.moveToFirst()) {
                valores[0] = cursor.getInt(0); // valor_cat2

                valores[1] = cursor.getInt(1); // valor_cat3
            }
            // Agregar caja solo si valor_cat2 tiene valor
            if (valores[0] != 0) {
                typeAdapter.add(getResources().getString(R.string.c_caja));
            }

            // This label is neither Bandeja nor Caja, so the spinner listener maps it to mode 3
            // and valor_cat3.
            if (valores[1] != 0) typeAdapter.add(getResources().getString(R.string.turno_valor2));

            // Cerrar cursor
            cursor.close();
        }

        // Setting the adapter shows the first entry, Bandeja, as selected.
        typeSpinner.setAdapter(typeAdapter);
    }
}
