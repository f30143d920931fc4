/*
 * Records worker attendance check-ins from four input paths: NFC tag reads, camera barcode scans,
 * spoken codes and a worker picked from the worker list. Each path sets its own type code on
 * EntryViewModel and then calls checkIn with the code it read. The view model's LiveData feeds
 * four observers, which write the worker, status, message and subtitle texts into the view
 * binding. The scanning flag is the shared state that decides whether the camera starts in
 * onResume, in surfaceCreated, after each worker update and when a menu toggle changes. NFC
 * dispatch is on only between onResume and onPause, and GPS tracking runs from onCreate or
 * onRestart until onStop.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_nfc;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.nfc.NfcTagHandler;

import binding.ActivityAsistenciaIngresoNfcBinding;

import app.location.GpsHelper;

import app.spray.CardDetector;

import app.data.AttendanceItem;

import attendance.EntryViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import java.io.IOException;
import java.util.List;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.util2.ActivityBindingDelegate;
import app.util2.ViewUtilsKt;

/**
 * En esta activity se reciben valores mediante NFC lectura de TAG
 *
 * */
public final class AsistenciaIngresoNFC extends AppCompatActivity
        implements SurfaceHolder.Callback, Detector.Processor, NfcTagHandler.TagDataListener,
        GpsHelper.LocationListener2 {
    /**
     * Created on the first getNfcReader() call, which comes in onResume, onPause or onNewIntent,
     * with this activity as the tag listener.
     */
    private final Lazy nfcReader;
    /**
     * True while the camera toggle in the menu is on; it starts false, so the preview container
     * stays hidden until the camera item is chosen.
     */
    private boolean scanning;
    /**
     * Built in onCreate; onResume and surfaceCreated check it for null, while the other uses
     * assume onCreate has already run.
     */
    private CameraSource cameraSource;
    /**
     * Holds the up-button confirmation dialog so onDestroy can dismiss it; the back-key dialog is
     * not stored here.
     */
    private AlertDialog exitDialog;
    /**
     * The labor, area and classification dialog, set by showSpinnerDialog, cancelled by its own
     * buttons and dismissed in onDestroy.
     */
    private androidx.appcompat.app.AlertDialog spinnerDialog;
    /**
     * Whether the microphone button is shown; the voice menu item flips it.
     */
    private boolean voiceActive;
    /**
     * Both menu items are set in onCreateOptionsMenu; the camera branch of onOptionsItemSelected
     * uses cameraMenuItem without a null check, so it relies on the menu having been inflated
     * first.
     */
    private MenuItem cameraMenuItem;
    private MenuItem voiceMenuItem;

    /**
     * Resolved on demand through getBinding() with bindingDelegate[0]; BindingInflater supplies
     * the inflate step.
     */
    private final ActivityBindingDelegate binding =
            new ActivityBindingDelegate(this, BindingInflater.INSTANCE);

    /**
     * EntryViewModel is created on the first getViewModel() from the activity's store, default
     * factory and default creation extras, so later calls return the same instance.
     */
    private final Lazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(EntryViewModel.class),
            new ViewModelStoreProvider(this), new DefaultFactoryProvider(this),
            new CreationExtrasProvider(null, this)
    );
    /**
     * Filled in onCreate from the first two values of loadTimeConfig and passed on to
     * CardDetector.detect with each barcode.
     */
    private int screenWidth, screenHeight;

    private final WorkerUtils utils = new WorkerUtils();
    private final Lazy locationHelper = LazyKt.lazy(new LocationHelperFactory());
    /**
     * A writable database taken when the activity object is constructed and read in onCreate by
     * loadTimeConfig.
     */
    private SQLiteDatabase db = AppSofia.getWritableDb();
    /**
     * Replaced in onCreate by the current date, an underscore and the current time in
     * milliseconds, then sent to CardDetector.detect with each barcode.
     */
    private String deviceId = "";
    private ActivityResultLauncher workerListLauncher;

    public AsistenciaIngresoNFC() {
            nfcReader = LazyKt.lazy(new NfcReaderFactory());
            // The launcher is registered in the constructor because registerForActivityResult must
            // be called before the activity reaches STARTED.
            workerListLauncher = registerForActivityResult(
                            new StartActivityForResult(),
                            new ActivityResultCallback() {
                                @Override
                                public void onActivityResult(Object result) {
                                    this.handleResult((ActivityResult) result);
                                }

                                public final void handleResult(ActivityResult result) {
                                    // -1 is Activity.RESULT_OK. Any other result code, a missing
                                    // Intent, missing extras or a missing "valor2" string leaves
                                    // attendance untouched.
                                    if (result.getResultCode() == -1) {
                                        Intent data = result.getData();
                                        Bundle dataExtras = data != null ? data.getExtras() : null;
                                        if (dataExtras != null) {
                                            String value = dataExtras.getString("valor2");
                                            if (value != null) {
                                                AsistenciaIngresoNFC activity = AsistenciaIngresoNFC.this;
                                                // Type code 1 marks a check-in made by picking a
                                                // worker from the list; like every other path, it is
                                                // set before checkIn.
                                                activity.getViewModel().setTypeCode(1);
                                                activity.getViewModel().checkIn(value, false);
                                            }
                                        }
                                    }
                                }
                            }
            );
    }

    /**
     * Observes getLaborData: an empty string hides messageText, and any other string shows it with
     * that text.
     */
    private final class MessageObserver extends Lambda implements Function1 {
        public final void showMessage(String it) {
            if (it.length() == 0) {
                getBindingOf(AsistenciaIngresoNFC.this).messageText.setVisibility(View.GONE);
            } else {
                getBindingOf(AsistenciaIngresoNFC.this).messageText.setVisibility(View.VISIBLE);
                getBindingOf(AsistenciaIngresoNFC.this).messageText.setText(it);
            }

        }

        @Override
        public Object invoke(Object value) {
            this.showMessage((String) value);
            return Unit.INSTANCE;
        }

        MessageObserver() {
            super(1);
        }
    }

    /**
     * Observes getSchedule and writes the localized message_status label, a colon and the value
     * into statusText, so label L and value x become "L: x".
     */
    private final class StatusObserver extends Lambda implements Function1 {
        public final void showStatus(String it) {
            getBindingOf(AsistenciaIngresoNFC.this).statusText.setText(getString(R.string.message_status) + ": " + it);
        }

        @Override
        public Object invoke(Object value) {
            this.showStatus((String) value);
            return Unit.INSTANCE;
        }

        StatusObserver() {
            super(1);
        }
    }

    /**
     * Observes getMessageData and copies the latest AttendanceItem's id, name and date-time into
     * the screen.
     */
    private final class WorkerStateObserver extends Lambda implements Function1 {
        public final void onWorkerUpdated(final AttendanceItem item) {
            getBindingOf(AsistenciaIngresoNFC.this).workerIdText.setText(item.getWorkerId());
            getBindingOf(AsistenciaIngresoNFC.this).fullNameText.setText(item.getFullName());
            getBindingOf(AsistenciaIngresoNFC.this).dateTimeText.setText(item.getDateTime());

            // When the item's status flag is true, a status dialog with the worker id and name is
            // shown, with 1 passed to showStatusDialog.
            if(item.getStatus())
                utils.showStatusDialog(item.getWorkerId(),item.getFullName(),1, AsistenciaIngresoNFC.this);
            // BarcodeResultCallback stops the camera after each scan, so a worker update restarts
            // it here while the camera toggle is still on.
            if(scanning)
                startCamera();
        }

        @Override
        public Object invoke(Object value) {
            this.onWorkerUpdated((AttendanceItem) value);
            return Unit.INSTANCE;
        }

        WorkerStateObserver() {
            super(1);
        }
    }

    /**
     * Observes getAreaData: empty text hides subtitleText, and any other text is shown in it.
     */
    private final class SubtitleObserver extends Lambda implements Function1 {
        public final void showSubtitle(String it) {
            if (it.length() == 0) {
                getBindingOf(AsistenciaIngresoNFC.this).subtitleText.setVisibility(View.GONE);
            } else {
                getBindingOf(AsistenciaIngresoNFC.this).subtitleText.setVisibility(View.VISIBLE);
                getBindingOf(AsistenciaIngresoNFC.this).subtitleText.setText(it);
            }

        }

        @Override
        public Object invoke(Object value) {
            this.showSubtitle((String) value);
            return Unit.INSTANCE;
        }

        SubtitleObserver() {
            super(1);
        }
    }

    /**
     * Starts the preview only when camera permission is granted; without it nothing happens and no
     * permission request is made here. An IOException from start is printed and the camera stays
     * stopped.
     */
    private final void startCamera() {
        try {
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

            if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                    cameraSource.start(getBinding().cameraPreview.getHolder());
            }
        }catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * These static accessors let the package's callback classes reach this activity's private
     * state and methods.
     */
    public static final boolean isScanning(AsistenciaIngresoNFC nfc) {
        return nfc.scanning;
    }

    public static final ActivityAsistenciaIngresoNfcBinding getBindingOf(AsistenciaIngresoNFC nfc) {
        return nfc.getBinding();
    }

    public static final CameraSource getCameraSource(AsistenciaIngresoNFC nfc) {
        return nfc.cameraSource;
    }

    public static final WorkerUtils getUtils(AsistenciaIngresoNFC nfc) {
        return nfc.utils;
    }

    public static final EntryViewModel getViewModelOf(AsistenciaIngresoNFC nfc) {
        return nfc.getViewModel();
    }

    public static final void startCameraFor(AsistenciaIngresoNFC nfc) {
        nfc.startCamera();
    }

    /**
     * Function0 given to LazyKt.lazy to build the NfcTagHandler with this activity as its
     * listener.
     */
    private final class NfcReaderFactory extends Lambda implements Function0 {
        @Override
        public final NfcTagHandler invoke() {
            return new NfcTagHandler(AsistenciaIngresoNFC.this);
        }

        NfcReaderFactory() {
            super(0);
        }
    }

    /**
     * Opens speech recognition with the IngreseRutCodigo prompt; RutInputCallback receives the
     * recognized text and checks it in.
     */
    private static final void onRutClick(AsistenciaIngresoNFC activity, View view) {
        String prompt = activity.getString(R.string.IngreseRutCodigo);
        ViewUtilsKt.startSpeechRecognition(activity, prompt, new RutInputCallback(activity));
    }

    /**
     * Opens ListaDeTrabajadores with opc 4 through workerListLauncher, whose callback checks in
     * the returned "valor2" value.
     */
    private final void openWorkerList() {
        Intent workerIntent = new Intent(this, ListaDeTrabajadores.class);
        workerIntent.putExtra("opc", 4);
        workerListLauncher.launch(workerIntent);
    }

    /**
     * Yes button of the back-key dialog: closes the screen.
     */
    private static final void onExitConfirm(final AsistenciaIngresoNFC activity, DialogInterface dialog1, int which) {
        activity.finish();
    }

    /**
     * The no buttons of both confirmation dialogs only cancel the dialog.
     */
    private static final void dismissDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Yes button of the up-button dialog: calls onBackPressed directly, which does not pass
     * through onKeyDown, so no second dialog opens.
     */
    private static final void onBackConfirm(final AsistenciaIngresoNFC activity, DialogInterface dialog1, int which) {
        activity.onBackPressed();
    }

    private static final void dismissBackDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Closes the selection dialog without saving.
     */
    private static final void onSpinnerCancel(final AsistenciaIngresoNFC activity, View view) {
        Dialog dialog = activity.spinnerDialog;
        dialog.cancel();
    }

    /**
     * Saves the selected text and position of the labor, area and classification spinners, then
     * closes the dialog. Each spinner must have a selected item, because getSelectedItem() is
     * dereferenced.
     */
    private static final void onSpinnerConfirm(AsistenciaIngresoNFC activity, Spinner laborSpinner, Spinner areaSpinner, Spinner clasificationSpinner, View view) {
        EntryViewModel viewmodel = activity.getViewModel();
        viewmodel.saveSelection(
                laborSpinner.getSelectedItem().toString(),
                areaSpinner.getSelectedItem().toString(),
                clasificationSpinner.getSelectedItem().toString(),
                laborSpinner.getSelectedItemPosition(),
                areaSpinner.getSelectedItemPosition(),
                clasificationSpinner.getSelectedItemPosition());
        Dialog dialog = activity.spinnerDialog;
        dialog.cancel();
    }

    @Override
    public void receiveDetections(Detector.Detections detections) {
        // Called by the detector for each processed frame; frames with no barcode are ignored.
        SparseArray barcodes = detections.getDetectedItems();
        if (barcodes.size() != 0) {
            // Detections arrive off the main thread, so the handling is posted to a view and runs
            // on the UI thread.
            getBinding().fullNameText.post(() -> onBarcodeDetected(AsistenciaIngresoNFC.this, barcodes));
        }

    }

    private static final void onBarcodeDetected(AsistenciaIngresoNFC activity, SparseArray barcodes) {
        // Type code 2 marks a barcode check-in.
        activity.getViewModel().setTypeCode(2);
        // When several barcodes are in view, only the first detected one is used.
        String value = ((Barcode)barcodes.valueAt(0)).rawValue;
        // The result goes to BarcodeResultCallback, which checks in the found worker's rut and
        // stops the camera.
        CardDetector.companion.detect(value, activity, activity.deviceId, activity.screenWidth,
                activity.screenHeight, AppSofia.getSession().getUserId(), 2, false, false, null, new BarcodeResultCallback(activity));
    }


    private ActivityAsistenciaIngresoNfcBinding getBinding() {
        return (ActivityAsistenciaIngresoNfcBinding) binding.resolveBinding(this, bindingDelegate[0]);
    }

    private GpsHelper getLocationHelper() {
        return (GpsHelper)locationHelper.getValue();
    }

    private EntryViewModel getViewModel() {
        return (EntryViewModel)viewModel.getValue();
    }

    private NfcTagHandler getNfcReader() {
        return (NfcTagHandler)nfcReader.getValue();
    }

    /**
     * Builds the labor, area and classification dialog from the view model's lists and saved
     * indexes.
     */
    public void showSpinnerDialog() {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.ustom_spinner_dialog, null);
        TextView titulo = (TextView) dialogView.findViewById(R.id.titulo);
        Spinner spinnerLabor = (Spinner) dialogView.findViewById(R.id.spinnerLabor);
        Spinner spinnerArea = (Spinner) dialogView.findViewById(R.id.spinnerArea);
        Button botonGuardar = (Button) dialogView.findViewById(R.id.boton_guardar);
        Button botonCancel = (Button) dialogView.findViewById(R.id.boton_cancelar);
        Spinner spinnerClasification = (Spinner) dialogView.findViewById(R.id.clasificacion);
        List classificationArray = getViewModel().loadClassifications();
        spinnerClasification.setAdapter(new ArrayAdapter(this, R.layout.list_item_spinner, classificationArray));

        // With a single classification, its row is hidden and areas load for code "0". Otherwise
        // the saved classification is selected, and SpinnerSelectionListener reloads the areas
        // whenever it changes.
        if (classificationArray.size() == 1) {
            dialogView.findViewById(R.id.clasification_layout)
                    .setVisibility(View.GONE);
            EntryViewModel viewmodel =  getViewModel();
            spinnerArea.setAdapter(new ArrayAdapter(this, R.layout.list_item_spinner, viewmodel.searchAreas("0")));
        } else {
            spinnerClasification.setSelection(getViewModel().indexOfClassification());
            spinnerClasification.setOnItemSelectedListener(new SpinnerSelectionListener(spinnerClasification,
                    (AsistenciaIngresoNFC) this, spinnerArea));
        }

        spinnerLabor.setAdapter(new ArrayAdapter(this, R.layout.list_item_spinner, getViewModel()
                .loadLabors()));
        // Restores the previously saved labor position.
        spinnerLabor.setSelection(getViewModel().indexOfLabor());
        titulo.setText(getResources().getString(R.string.construccion_tilite));
        dialog.setView(dialogView);
        spinnerDialog = dialog.create();
        spinnerDialog.show();
        // Both buttons capture the three spinners, so the confirm handler reads their selection at
        // click time.
        botonCancel.setOnClickListener((view) -> onSpinnerCancel(AsistenciaIngresoNFC.this, view));
        botonGuardar.setOnClickListener((view) -> onSpinnerConfirm(
                AsistenciaIngresoNFC.this, spinnerLabor, spinnerArea, spinnerClasification, view));
        Dialog it = spinnerDialog;
        it.show();
    }

    /**
     * para establecer long y lat
     * */
    @Override
    public void onLocationChanged(Location ubicacion) {
        getViewModel().setLocation(ubicacion.getLatitude(),ubicacion.getLongitude());
    }

    @Override
    public void release() {

    }

    /**
     * The first element of v is checked in under type code 3, the NFC path.
     */
    @Override
    public void onTagData(String[] v, String data) {
        getViewModel().setTypeCode(3);
        getViewModel().checkIn(v[0], false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(getBinding().getRoot());
        // The view model is initialized before the observers below are attached.
        getViewModel().initialize();
        deviceId = new WorkerUtils().currentDate() + "_" + new WorkerUtils().currentTimeMillis();
        // loadTimeConfig is read twice, once for each element.
        screenWidth = utils.loadTimeConfig(db)[0];
        screenHeight = utils.loadTimeConfig(db)[1];

        // Each LiveData gets one FunctionObserver tied to this activity's lifecycle. Message data
        // drives the worker fields, schedule the status line, labor data the message and area data
        // the subtitle.
        getViewModel().getMessageData().observe(this,
                new FunctionObserver(new WorkerStateObserver()));
        getViewModel().getSchedule().observe(this,
                new FunctionObserver(new StatusObserver()));
        getViewModel().getLaborData().observe(this,
                new FunctionObserver(new MessageObserver()));
        getViewModel().getAreaData().observe(this,
                new FunctionObserver(new SubtitleObserver()));

        // This activity is the processor, so receiveDetections gets each frame's barcodes; the
        // surface callback lets surfaceCreated start the preview while scanning is on.
        Detector barcodeDetector = (new BarcodeDetector.Builder(this)).setBarcodeFormats
                (0).build();
        cameraSource = (new CameraSource.Builder(this, barcodeDetector)).setAutoFocusEnabled
                (true).setRequestedFps(60.0F).setFacing(0).build();
        getBinding().cameraPreview.getHolder().addCallback(this);
        barcodeDetector.setProcessor(this);
        // The preview stays hidden until the camera menu item turns scanning on.
        getBinding().cameraContainer.setVisibility(View.INVISIBLE);

        // Tracking starts only if it is not already running; onStop and onDestroy stop it, and
        // onRestart starts it again.
        if (!getLocationHelper().isTracking()) {
            getLocationHelper().startTracking();
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The microphone button starts voice input; the voice menu item shows or hides it.
        getBinding().microfono.setOnClickListener((view) -> onRutClick(AsistenciaIngresoNFC.this, view));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first avoids duplicate items when the menu is rebuilt.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_camara, menu);
        cameraMenuItem = menu.findItem(R.id.activar_camara);
        voiceMenuItem = menu.findItem(R.id.voice_menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getLocationHelper().isTracking()) {
            getLocationHelper().stopTracking();
        }

        if (cameraSource != null) {
            cameraSource.release();
        }

        // Dialogs that are still open are dismissed so they do not outlive the activity's window.
        AppCompatDialog dialog = spinnerDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        Dialog closeDialog = exitDialog;
        if (closeDialog != null) {
            closeDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, a confirmation dialog opens and super.onKeyDown is skipped; leaving is
        // left to the yes button, which calls finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.popup_title));
            builder.setMessage(getResources().getString(R.string.popup_message));
            builder.setPositiveButton(getResources().getString(R.string.yes), (dialog,
                                                           which) -> onExitConfirm(AsistenciaIngresoNFC.this, dialog, which));
            builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> dismissDialog(dialog, which));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // NFC tags arrive as new intents while dispatch is enabled and are handed to
        // NfcTagHandler, whose listener is this activity's onTagData.
        super.onNewIntent(intent);
        this.getNfcReader().onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The action bar up button.
            case android.R.id.home: {
                // The dialog is kept in exitDialog so onDestroy can dismiss it; returning true
                // ends handling for the up button here.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.popup_title));
                builder.setMessage(getResources().getString(R.string.popup_message));
                builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) ->
                        onBackConfirm(AsistenciaIngresoNFC.this, dialog, which));
                builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) ->
                        dismissBackDialog(dialog, which));
                AlertDialog backDialog = builder.create();
                exitDialog = backDialog;
                if (backDialog != null) {
                    backDialog.show();
                }
                return true;
            }
            // Without camera permission, only a request is made and scanning stays as it was. With
            // permission, the flag, preview visibility, menu icon and camera state all switch
            // together.
            case R.id.activar_camara:
                if (utils.hasCameraPermission(this)) {
                    if (scanning) {
                        MenuItem cameraItem = cameraMenuItem;
                        cameraItem.setIcon(this.getDrawable(R.drawable.ic_cam_icon));
                        cameraSource.stop();
                        scanning = false;
                        getBinding().cameraContainer.setVisibility(View.INVISIBLE);
                    } else {
                        getBinding().cameraContainer.setVisibility(View.VISIBLE);
                        MenuItem cameraItem = cameraMenuItem;
                        cameraItem.setIcon(this.getDrawable(R.drawable.ic_cam_off_icon));
                        scanning = true;
                        startCamera();
                    }
                } else {
                    utils.requestCameraPermission(this);
                }
                break;
            // The picked worker comes back through workerListLauncher.
            case R.id.gestionTrabajador:
                this.openWorkerList();
                break;
            case R.id.voice_menu:
                // Toggles the microphone button; nothing changes until onCreateOptionsMenu has set
                // voiceMenuItem.
                if (voiceActive) {
                    MenuItem voiceItem = voiceMenuItem;
                    if (voiceItem != null) {
                        voiceItem.setIcon(this.getDrawable(R.drawable.ic_voice_disable));
                        ImageView microfono = getBinding().microfono;
                        ViewUtilsKt.hideView(microfono);
                        voiceActive = false;
                    }
                } else {
                    MenuItem voiceItem = voiceMenuItem;
                    if (voiceItem != null) {
                        voiceItem.setIcon(this.getDrawable(R.drawable.ic_voice_enable));
                        ImageView microfono = getBinding().microfono;
                        ViewUtilsKt.showView(microfono);
                        voiceActive = true;
                        // Turning voice on while the camera toggle is on shows the preview again
                        // and restarts the camera.
                        if (scanning) {
                            getBinding().cameraContainer.setVisibility(View.VISIBLE);

                            MenuItem cameraItem = cameraMenuItem;
                            cameraItem.setIcon(this.getDrawable(R.drawable.ic_cam_off_icon));
                            scanning = true;
                            startCamera();
                        }
                    }
                }
                break;
            case R.id.turno:
                showSpinnerDialog();
                break;
            default:
                break;
        }

        // Every case except the up button reaches the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // NFC foreground dispatch may only be active while the activity is resumed, so it is
        // disabled here and enabled again in onResume.
        this.getNfcReader().disableNfcDispatch();

        // The camera is stopped but not released, so onResume or surfaceCreated can start it
        // again.
        if (scanning) {
            cameraSource.stop();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Tracking that onStop stopped resumes when the activity comes back.
        if (!getLocationHelper().isTracking()) {
            getLocationHelper().startTracking();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        this.getNfcReader().enableNfcDispatch();
        // Restarts the preview after a pause only when the camera toggle is on, the camera exists
        // and permission is still granted.
        if (scanning) {
            try {
                if (cameraSource == null) {
                    return;
                }

                int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                    cameraSource.start(getBinding().cameraPreview.getHolder());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location updates stop while the activity is not visible.
        if (getLocationHelper().isTracking()) {
            getLocationHelper().stopTracking();
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The preview can start only once its surface exists, so this covers scanning being turned
        // on before the surface was ready.
        if (scanning) {
            try {
                if (cameraSource == null) {
                    return;
                }

                int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                    cameraSource.start(holder);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Property metadata for the binding field; getBinding passes its single entry to
     * ActivityBindingDelegate.resolveBinding.
     */
    static final KProperty[] bindingDelegate = new KProperty[]{Reflection.property1(new PropertyReference1Impl(AsistenciaIngresoNFC.class, "binding", "getBinding()Lcl/reset/guillermo/appsofia/databinding/ActivityAsistenciaIngresoNfcBinding;", 0))};

    /**
     * Function0 given to LazyKt.lazy to build the GpsHelper with this activity as its location
     * listener.
     */
    private final class LocationHelperFactory extends Lambda implements Function0 {
        @Override
        public final GpsHelper invoke() {
            return new GpsHelper(AsistenciaIngresoNFC.this);
        }

        LocationHelperFactory() {
            super(0);
        }
    }
}
