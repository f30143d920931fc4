/*
 * Identifies a worker from an NFC tag, a camera barcode, speech input or a pick from the worker
 * list, records the source with setStep (1 list, 2 barcode, 3 NFC, 4 speech) and hands the
 * identifier to AsistenciaViewModel. Observers on the view model's LiveData fill the name, status
 * and detail fields and show or hide labor and cuartel. The scanning flag ties the detect toggle
 * to the camera: onResume, surfaceCreated and the attendance observer restart the camera only
 * while it is set, and onPause stops it. NFC dispatch follows onResume and onPause, and GPS runs
 * from onCreate or onRestart until onStop.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_nfc;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.nfc.NfcTagHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.location.GpsHelper;

import kotlin.reflect.KProperty;

import databinding.ActivityAsistenciaSalidaNfcBinding;

import app.spray.CardDetector;

import app.data.AttendanceItem;
import app.data.LaborEntry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import asistencia.AsistenciaViewModel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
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

import androidx.core.content.ContextCompat;

import androidx.lifecycle.ViewModelLazy;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import app.logging.DebugLog;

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

public final class AsistenciaSalidaNFC extends AppCompatActivity implements GpsHelper.LocationListener2, SurfaceHolder.Callback, Detector.Processor, NfcTagHandler.TagDataListener {

    // MENU y control de camara
    private CameraSource cameraSource = null;



    /**
     * scanning is true while the detect toggle is on and gates every camera restart. barcodeLeido
     * stays true after the first barcode of a session until the toggle is switched on again.
     * listening mirrors the microphone toggle and whether the microphone button is visible.
     */
    private boolean scanning, barcodeLeido, listening;


    /**
     * Both are assigned in onCreateOptionsMenu and stay null until the menu is built, so the mic
     * branch checks them for null.
     */
    private MenuItem AsistenciaDetectarItem, AsistenciaMicItem;


    /**
     * Property metadata that getBinding passes to the binding delegate; index 0 is the binding
     * property.
     */
    static final /* synthetic */ KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(AsistenciaSalidaNFC.class, "binding", "getBinding()Lcl/reset/guillermo/appsofia/databinding/ActivityAsistenciaSalidaNfcBinding;", 0))};
    /**
     * Every getBinding call reads through this delegate, which is given BindingInflater to create
     * the binding for this activity.
     */
    private final ActivityBindingDelegate bindingDelegate = new ActivityBindingDelegate(this, BindingInflater.INSTANCE);

    /**
     * Built on first getLocationProvider call, in onCreate, by LocationProviderFactory with this
     * activity, which implements GpsHelper.LocationListener2.
     */
    private final Lazy locationProvider$delegate = LazyKt.lazy(new LocationProviderFactory());


    /**
     * Built on first getNfcReader call by NfcReaderFactory with this activity, which implements
     * the tag data listener.
     */
    private final Lazy nfcReader$delegate = LazyKt.lazy(new NfcReaderFactory());

    /**
     * The view model lives in this activity's ViewModelStore, uses the default factory and, with a
     * null extras producer, the default creation extras; it is created on the first getViewModel
     * call.
     */
    private final Lazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AsistenciaViewModel.class), new ActivityViewModelStore(this), new ActivityViewModelFactory(this), new ActivityCreationExtras(null, this));

    private final WorkerUtils permissionHelper = new WorkerUtils();

    private final String deviceKey = (new WorkerUtils().currentDate()) + "_" + new WorkerUtils().currentTimeMillis();
    private ActivityResultLauncher workerLauncher;

    public AsistenciaSalidaNFC() {

        // The launcher is registered in the constructor because an activity must register result
        // callbacks before it reaches STARTED; registering later throws IllegalStateException.
        workerLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback() {
            @Override // result.ActivityResultCallback
            public final void onActivityResult(Object value) {

                ActivityResult result = (ActivityResult) value;

                Intrinsics.checkNotNullParameter(result, "result");
                // A cancelled result, or one without data or extras, changes nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {

                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // A worker chosen in the list is marked with step 1 before submitting.
                            getViewModelOf(AsistenciaSalidaNFC.this).setStep(1);
                            // The worker comes back under the key "valor2". String.valueOf turns a
                            // missing value into the text "null" rather than failing. The mask 2
                            // makes submit use its own default for the boolean argument, so the
                            // false passed here is not used.
                            AsistenciaViewModel.submit$default(getViewModelOf(AsistenciaSalidaNFC.this), String.valueOf(extras.getString("valor2")), false, 2, null);
                        }

                    }
                }
            }
        });
    }



    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    /**
     * Only the null check runs; the camera is stopped by onPause and by the detect toggle, not
     * when the surface goes away.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    /**
     * Starts the preview only when camera permission is granted. Without it nothing happens and
     * nothing is requested. A failed start is only logged.
     */
    private final void startCamera() {
        try {
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                CameraSource cameraSource = this.cameraSource;
                Intrinsics.checkNotNull(cameraSource);
                cameraSource.start(getBinding().surfaceView.getHolder());

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Accept in the back-key dialog finishes the activity directly.
     */
    private static final void onExitConfirm(AsistenciaSalidaNFC activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    private static final void onExitCancel(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
    }

    /**
     * Accept in the Up dialog calls onBackPressed. That call does not pass through onKeyDown, so
     * the back-key confirmation is not shown a second time.
     */
    private static final void onBackConfirm(AsistenciaSalidaNFC activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    private static final void onBackCancel(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
    }

    /**
     * Opens the worker list with extra opc set to 4; the chosen worker returns through the result
     * callback registered in the constructor, which submits it with step 1.
     */
    private final void openWorkerList() {
        Intent intent = new Intent(this, ListaDeTrabajadores.class);
        intent.putExtra("opc", 4);
        this.workerLauncher.launch(intent);
    }

    /**
     * Static accessor that lets the package's helper classes (spinner listener, speech callback)
     * reach the private view model.
     */
    public static final AsistenciaViewModel getViewModelOf(AsistenciaSalidaNFC nfc) {
        return nfc.getViewModel();
    }

    private final ActivityAsistenciaSalidaNfcBinding getBinding() {
        return (ActivityAsistenciaSalidaNfcBinding) bindingDelegate.getValue(this, $$delegatedProperties[0]);
    }

    private final AsistenciaViewModel getViewModel() {
        return (AsistenciaViewModel) viewModel$delegate.getValue();
    }


    @Override
    public void receiveDetections(Detector.Detections detections) {
        Intrinsics.checkNotNullParameter(detections, "p0");
        SparseArray detectedItems = detections.getDetectedItems();
        Intrinsics.checkNotNullExpressionValue(detectedItems, "p0.detectedItems");

        if (detectedItems.size() != 0) {
            getBinding().statusText.post(() -> receiveBarcode$lambda$3(this, detectedItems));
        }

    }
    private static final void receiveBarcode$lambda$3(AsistenciaSalidaNFC activity, SparseArray detectedItems) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(detectedItems, "$barcodes");
        CameraSource cameraSource = activity.cameraSource;
        Intrinsics.checkNotNull(cameraSource);
        // The camera stops on every posted batch, but scanning stays true, so if the attendance
        // LiveData emits later, its observer starts the camera again.
        cameraSource.stop();

        // Several batches can be queued before the camera stops; barcodeLeido lets only the first
        // one submit. Later ones just stop the camera again.
        if (!activity.barcodeLeido) {
            activity.barcodeLeido = true;
            activity.getViewModel().setStep(2);
            // Only the first detected item is used; a null barcode gives the text "null".
            Barcode barcode = (Barcode) detectedItems.valueAt(0);
            String name = String.valueOf(barcode != null ? barcode.rawValue : null);

            DebugLog.logger.log("Cargar codigo");

            String rutFound = name;

            // When CardDetector finds a matching worker, that worker's rut is submitted; otherwise
            // the raw barcode value itself is submitted with step 2.
            LaborEntry Cadena = CardDetector.Companion.findWorkerForDisplayDefault(CardDetector.companion, name, null, null, null, 14, null);

            if (Cadena != null) {
                rutFound = Cadena.getRut();
                Intrinsics.checkNotNullExpressionValue(rutFound, "trabajador.rut");
            }

            AsistenciaViewModel.submit$default(activity.getViewModel(), rutFound, false, 2, null);
        }
    }


    private final GpsHelper getLocationProvider() {
        return (GpsHelper) locationProvider$delegate.getValue();
    }

    private final NfcTagHandler getNfcReader() {
        return (NfcTagHandler) nfcReader$delegate.getValue();
    }

    /**
     * Builds the manual selection dialog from the view model's labor, cuartel and hilera lists.
     * Accept writes the chosen texts and their positions back through saveSelection.
     */
    private final void showSelectionDialog() {
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.lista_layout, null);
        final TextView titulo = mView.findViewById(R.id.tituloSeleccionaFundoCuartel);
        final Spinner cuartelSpinner = mView.findViewById(R.id.spinnerCuarteles);
        final Spinner hileraSpinner = mView.findViewById(R.id.spinnerHilera);
        Button BtnAceptar = mView.findViewById(R.id.AceptarConfirmImeiButton);
        Button BtnCancelar = mView.findViewById(R.id.CancelarButton);
        final Spinner laborSpinner = mView.findViewById(R.id.spinnerLabor);
        List<String> mLabores = getViewModel().getLabores();


        laborSpinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, mLabores));
        // With exactly one labor, the labor row is hidden, the cuarteles for key "0" are loaded
        // directly and no labor listener is attached.
        if (mLabores.size() == 1) {
            mView.findViewById(R.id.relativeLaboresLayout).setVisibility(View.GONE);
            cuartelSpinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, getViewModel().getCuarteles("0")));
        } else {
            laborSpinner.setSelection(getViewModel().getLaborPosition());
            // In this branch the cuartel spinner gets its list only from the listener, which a
            // Spinner also calls for the initial selection.
            laborSpinner.setOnItemSelectedListener(new LaborSpinnerListener(laborSpinner, this, cuartelSpinner));
        }

        hileraSpinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, getViewModel().getHileras()));
        // Restores the previously saved hilera position.
        hileraSpinner.setSelection(getViewModel().getHileraPosition());

        titulo.setText(getResources().getString(R.string.SeleccionaFundoCuartel));
        mBuilder.setView(mView);
        final androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        BtnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        BtnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                AsistenciaViewModel viewModel = AsistenciaSalidaNFC.this.getViewModel();
                // Each spinner needs a selected item here; an empty list leaves getSelectedItem
                // null, and toString would then throw.
                String hilera = hileraSpinner.getSelectedItem().toString();
                String cuartel = cuartelSpinner.getSelectedItem().toString();
                String labor = laborSpinner.getSelectedItem().toString();
                int hileraPosition = hileraSpinner.getSelectedItemPosition();
                viewModel.saveSelection(hilera, cuartel, labor, hileraPosition, cuartelSpinner.getSelectedItemPosition(), laborSpinner.getSelectedItemPosition());
                dialog.cancel();
            }
        });
        dialog.show();
    }


    @Override // app.location.GpsHelper.LocationListener2
    public void onLocationChanged(Location ubicacion) {
        Intrinsics.checkNotNullParameter(ubicacion, "ubicacion");
        // Only latitude and longitude are passed to the view model.
        getViewModel().setLocation(ubicacion.getLatitude(), ubicacion.getLongitude());
    }

    @Override
    public void release() {
    }


    @Override // app.nfc.NfcTagHandler.TagDataListener
    public void onTagData(String[] values, String tagId) {
        Intrinsics.checkNotNullParameter(values, "v");
        Intrinsics.checkNotNullParameter(tagId, "data");
        getViewModel().setStep(3);

        AsistenciaViewModel.submit$default(getViewModel(), values[0], false, 2, null);


    }

    @Override // androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(getBinding().getRoot());


        // The view model is initialised before the observers below are attached.
        this.getViewModel().init();

        // Each observer is wrapped in ObserverAdapter and bound to this activity's lifecycle, so
        // LiveData delivers values only while the activity is at least started.
        getViewModel().getAttendance().observe(this, new ObserverAdapter(new BindStateObserver()));
        getViewModel().getStatusLive().observe(this, new ObserverAdapter(new StatusTextObserver()));


        getViewModel().getLaborLive().observe(this, new ObserverAdapter(new LaborObserver()));
        getViewModel().getCuartelLive().observe(this, new ObserverAdapter(new CuartelObserver()));

        // The isTracking check avoids a second start; onRestart uses the same guard.
        if (!getLocationProvider().isTracking()) {
            getLocationProvider().startTracking();
        }

        // The camera is built here but not started. It starts only through startCamera, onResume
        // or surfaceCreated, and the detector sends every frame's result to receiveDetections.
        Detector barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(0).build();
        this.cameraSource = new CameraSource.Builder(this, barcodeDetector).setAutoFocusEnabled(true).setRequestedFps(60.0f).setFacing(0).build();
        // Registering this activity lets surfaceCreated start the camera once the preview surface
        // exists.
        getBinding().surfaceView.getHolder().addCallback(this);
        barcodeDetector.setProcessor(this);

        // The preview stays hidden until scanning starts.
        getBinding().contentLayout.setVisibility(View.INVISIBLE);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The microphone button starts speech recognition with the IngreseRutCodigo prompt;
        // RutInputCallback receives the recognised text.
        getBinding().microfono.setOnClickListener(view -> onCreate$lambda$1(this, view));


    }


    private static final void onCreate$lambda$1(AsistenciaSalidaNFC activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String speechPrompt = activity.getString(R.string.IngreseRutCodigo);
        Intrinsics.checkNotNullExpressionValue(speechPrompt, "getString(R.string.IngreseRutCodigo)");
        ViewUtilsKt.startSpeechRecognition(activity, speechPrompt, new RutInputCallback(activity));
    }


    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // The menu is cleared first so that rebuilding it never duplicates items. The detect and
        // mic items are kept for later icon changes.
        menu.clear();
        getMenuInflater().inflate(R.menu.svq_menu_assistencia_asistencia, menu);
        this.AsistenciaDetectarItem = menu.findItem(R.id.actionDetect);
        this.AsistenciaMicItem = menu.findItem(R.id.actionMicSpeech);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The camera source is released if it was built. The GPS is stopped if it is still
     * running.
     */
    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        if (getLocationProvider().isTracking()) {
            getLocationProvider().stopTracking();
        }
        if (this.cameraSource != null) {
            CameraSource cameraSource = this.cameraSource;
            Intrinsics.checkNotNull(cameraSource);
            cameraSource.release();
        }
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The back key opens a confirmation instead of closing the screen, and super is not
        // called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.salir));
            builder.setMessage(getResources().getString(R.string.desea_salir_del_modulo));
            builder.setPositiveButton(getResources().getString(R.string.aceptar), (dialog, which) -> onExitConfirm(this, dialog, which));
            builder.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, which) -> onExitCancel(dialog, which));
            builder.create().show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        getNfcReader().onNewIntent(intent);
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {

        AlertDialog.Builder builder;

        Intrinsics.checkNotNullParameter(item, "item");
        switch (item.getItemId()) {
            // Up shows the same confirmation as the back key, but Accept calls onBackPressed
            // instead of finish.
            case android.R.id.home:

                builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.salir));
                builder.setMessage(getResources().getString(R.string.desea_salir_del_modulo));
                builder.setPositiveButton(getResources().getString(R.string.aceptar), (dialog, which) -> onBackConfirm(this, dialog, which));
                builder.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, which) -> onBackCancel(dialog, which));
                builder.create().show();
                break;
            case R.id.actionAddManual:

                showSelectionDialog();

                break;
            case R.id.actionDetect:

                // Without camera permission the toggle only requests it, so the user must tap
                // again after granting it.
                if (this.permissionHelper.hasCameraPermission(this)) {
                    // Turning scanning off stops the camera, hides the preview and restores the
                    // scan icon.
                    if (this.scanning) {
                        MenuItem menuItem = this.AsistenciaDetectarItem;
                        Intrinsics.checkNotNull(menuItem);
                        menuItem.setIcon(getDrawable(R.drawable.ic_scan));
                        CameraSource cameraSource = this.cameraSource;
                        Intrinsics.checkNotNull(cameraSource);
                        cameraSource.stop();
                        this.scanning = false;

                        getBinding().contentLayout.setVisibility(View.INVISIBLE);


                    } else {

                        // Clearing barcodeLeido lets the next scan submit a code.
                        this.barcodeLeido = false;
                        getBinding().contentLayout.setVisibility(View.VISIBLE);
                        MenuItem menuItem = this.AsistenciaDetectarItem;
                        Intrinsics.checkNotNull(menuItem);
                        menuItem.setIcon(getDrawable(R.drawable.ic_stop));
                        this.scanning = true;
                        startCamera();
                    }

                    break;
                } else {
                    this.permissionHelper.requestCameraPermission(this);
                    break;
                }
            // The mic toggle shows or hides the microphone button. Switching it on while scanning
            // also shows the preview and starts the camera again.
            case R.id.actionMicSpeech:


                if (this.listening) {
                    MenuItem micItem = this.AsistenciaMicItem;
                    // While the menu item is still null, nothing changes and listening keeps its
                    // value.
                    if (micItem != null) {
                        micItem.setIcon(getDrawable(R.drawable.svq_ic_microphone_off));
                        ImageView micView = getBinding().microfono;
                        Intrinsics.checkNotNullExpressionValue(micView, "binding.microfono");
                        ViewUtilsKt.hideView(micView);
                        this.listening = false;
                    }
                } else {
                    MenuItem micItem = this.AsistenciaMicItem;
                    if (micItem != null) {
                        micItem.setIcon(getDrawable(R.drawable.svq_ic_microphone_on));
                        ImageView micView = getBinding().microfono;
                        Intrinsics.checkNotNullExpressionValue(micView, "binding.microfono");
                        ViewUtilsKt.showView(micView);
                        this.listening = true;

                        if (this.scanning) {
                            getBinding().contentLayout.setVisibility(View.VISIBLE);
                            MenuItem detectItem = this.AsistenciaDetectarItem;
                            Intrinsics.checkNotNull(detectItem);
                            detectItem.setIcon(getDrawable(R.drawable.ic_stop));
                            this.scanning = true;
                            startCamera();
                        }


                    }
                }
                break;
            case R.id.actionOpenWorkers:

                openWorkerList();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
        // NFC dispatch is off while the screen is not in front. The camera stops, but scanning
        // stays true so that onResume restarts it.
        getNfcReader().disableNfcDispatch();
        if (this.scanning) {
            CameraSource cameraSource = this.cameraSource;
            Intrinsics.checkNotNull(cameraSource);
            cameraSource.stop();
        }
    }

    @Override // android.app.Activity
    protected void onRestart() {
        super.onRestart();
        // Restarts the GPS tracking that onStop ended when the user returns to the screen.
        if (!getLocationProvider().isTracking()) {
            getLocationProvider().startTracking();
        }
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        getNfcReader().enableNfcDispatch();
        // A restart needs scanning, a built camera and granted permission; an IOException is only
        // logged.
        if (this.scanning && this.cameraSource != null) {
            try {
                if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    CameraSource cameraSource = this.cameraSource;
                    Intrinsics.checkNotNull(cameraSource);
                    cameraSource.start(getBinding().surfaceView.getHolder());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onStop() {
        super.onStop();
        if (getLocationProvider().isTracking()) {
            getLocationProvider().stopTracking();
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceCreated(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (this.scanning && this.cameraSource != null) {
            try {
                if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    CameraSource cameraSource = this.cameraSource;
                    Intrinsics.checkNotNull(cameraSource);
                    cameraSource.start(holder);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the NFC handler for the lazy field; it runs once, on the first getNfcReader call.
     */
    private final class NfcReaderFactory extends Lambda implements Function0 {
        NfcReaderFactory() {
            super(0);
        }

        @Override
        public final NfcTagHandler invoke() {
            return new NfcTagHandler(AsistenciaSalidaNFC.this);
        }
    }

    /**
     * Creates the GPS helper for the lazy field; it runs once, on the first getLocationProvider
     * call in onCreate.
     */
    private final class LocationProviderFactory extends Lambda implements Function0 {
        LocationProviderFactory() {
            super(0);
        }

        @Override
        public final GpsHelper invoke() {
            return new GpsHelper(AsistenciaSalidaNFC.this);
        }
    }

    // Muestra los datos de la asistencia y, si corresponde, la registra
    private final class BindStateObserver extends Lambda implements Function1 {
        BindStateObserver() {
            super(1);
        }

        /**
         * Shows the worker id, full name and date-time in the name, status and detail fields. A
         * true status opens the status dialog with code 1, and while scanning is set the camera,
         * stopped by a barcode read, is started again.
         */
        public final void invoke(AttendanceItem item) {
            getBinding().nameText.setText(item.getWorkerId());
            getBinding().statusText.setText(item.getFullName());
            getBinding().detailText.setText(item.getDateTime());
            if (item.getStatus()) {
                permissionHelper.showStatusDialog(item.getWorkerId(), item.getFullName(), 1, AsistenciaSalidaNFC.this);
            }
            if (scanning) {
                startCamera();
            }
        }

        @Override
        public Object invoke(Object o) {
            invoke((AttendanceItem) o);
            return Unit.INSTANCE;
        }
    }

    private final class StatusTextObserver extends Lambda implements Function1 {
        StatusTextObserver() {
            super(1);
        }

        public final void invoke(String text) {
            // With a message_status text P and a value "OK", the field shows "P: OK".
            getBinding().infoText.setText(getString(R.string.message_status) + ": " + text);
        }

        @Override
        public Object invoke(Object o) {
            invoke((String) o);
            return Unit.INSTANCE;
        }
    }

    // Oculta la labor cuando viene vacia
    private final class LaborObserver extends Lambda implements Function1 {
        LaborObserver() {
            super(1);
        }

        public final void invoke(String labor) {
            // A null value fails this check with a NullPointerException before length is read.
            Intrinsics.checkNotNullExpressionValue(labor, "it");
            if (labor.length() == 0) {
                TextView laborView = getBinding().labor;
                Intrinsics.checkNotNullExpressionValue(laborView, "binding.labor");
                ViewUtilsKt.hideView(laborView);
                return;
            }
            TextView laborView = getBinding().labor;
            Intrinsics.checkNotNullExpressionValue(laborView, "binding.labor");
            ViewUtilsKt.showView(laborView);
            getBinding().labor.setText(labor);
        }

        @Override
        public Object invoke(Object o) {
            invoke((String) o);
            return Unit.INSTANCE;
        }
    }

    // Oculta el cuartel cuando viene vacio
    private final class CuartelObserver extends Lambda implements Function1 {
        CuartelObserver() {
            super(1);
        }

        public final void invoke(String cuartel) {
            // A null value fails this check with a NullPointerException, as in LaborObserver.
            Intrinsics.checkNotNullExpressionValue(cuartel, "it");
            if (cuartel.length() == 0) {
                TextView cuartelView = getBinding().cuartel;
                Intrinsics.checkNotNullExpressionValue(cuartelView, "binding.cuartel");
                ViewUtilsKt.hideView(cuartelView);
                return;
            }
            TextView cuartelView = getBinding().cuartel;
            Intrinsics.checkNotNullExpressionValue(cuartelView, "binding.cuartel");
            ViewUtilsKt.showView(cuartelView);
            getBinding().cuartel.setText(cuartel);
        }

        @Override
        public Object invoke(Object o) {
            invoke((String) o);
            return Unit.INSTANCE;
        }
    }
}
