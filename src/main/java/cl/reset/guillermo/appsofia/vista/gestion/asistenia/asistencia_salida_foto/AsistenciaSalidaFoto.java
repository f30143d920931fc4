/*
 * An attendance screen that records a worker's photo, identifying the worker either by an NFC tag
 * or by a pick from the worker list. Both paths hand the worker's identifier to the view model
 * with setRut, check camera and then storage permission, and call capturePhoto. capturePhoto
 * stores the target file path in the view model's note before it opens the camera. When the camera
 * returns RESULT_OK, that path is media-scanned and submitAttendance is called. The view model's
 * LiveData fill the header fields, show a status dialog and play a sound, while GPS fixes flow
 * into the view model and NFC dispatch is active only between onResume and onPause.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_foto;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.nfc.NfcTagHandler;

import app.attendance3.AttendanceViewModel;

import app.location.GpsHelper;

import app.ui.binding.DetailLayoutBinding;

import app.data.AttendanceItem;
import app.data.Worker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import java.io.File;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AsistenciaSalidaFoto extends AppCompatActivity implements GpsHelper.LocationListener2, NfcTagHandler.TagDataListener {
    /**
     * Assigned in onCreate from the inflated layout; getBinding throws if it is read before then.
     */
    public DetailLayoutBinding binding;
    /**
     * Created in onCreate; the lifecycle methods start or stop it through isTracking.
     */
    public GpsHelper gps;
    // The NFC handler is created on first use
    private final Lazy nfcHelper = LazyKt.lazy(new Function0<NfcTagHandler>() {
        @Override
        public final NfcTagHandler invoke() {
            return new NfcTagHandler(AsistenciaSalidaFoto.this);
        }
    });
    private WorkerUtils permissionHelper = new WorkerUtils();
    /**
     * Registered in the constructor and launched only from capturePhoto; its result reads the
     * photo path back from the view model's note.
     */
    private ActivityResultLauncher<Intent> photoLauncher;
    /**
     * Launched from onSelectWorkerClick; the chosen worker's identifier comes back in the "valor2"
     * extra of the result.
     */
    private ActivityResultLauncher<Intent> workerLauncher;
    /**
     * Obtained in onCreate through ViewModelProvider, so it is the same instance across
     * configuration changes; every observer and callback reaches it through getViewModel.
     */
    public AttendanceViewModel viewModel;

    /**
     * Cancel button of the labor picker: closes it without touching the view model.
     */
    private static final void cancelPickerDialog(androidx.appcompat.app.AlertDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    /**
     * Save button of the labor picker: passes the displayed text and the position of each spinner,
     * in the order labor, area, classification, and then closes the dialog.
     */
    private static final void savePickerSelection(AsistenciaSalidaFoto asistenciaSalidaFoto, Spinner laborSpinner, Spinner areaSpinner, Spinner classifSpinner, androidx.appcompat.app.AlertDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(asistenciaSalidaFoto, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        asistenciaSalidaFoto.getViewModel().saveSelection(laborSpinner.getSelectedItem().toString(), areaSpinner.getSelectedItem().toString(), classifSpinner.getSelectedItem().toString(), laborSpinner.getSelectedItemPosition(), areaSpinner.getSelectedItemPosition(), classifSpinner.getSelectedItemPosition());
        dialog.cancel();
    }

    public AsistenciaSalidaFoto() {
        // AndroidX requires registerForActivityResult before the activity reaches STARTED, so both
        // launchers are registered here in the constructor and not in a click handler.
        this.photoLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object result) {
                handleCaptureResult((ActivityResult) result);
            }

            public final void handleCaptureResult(ActivityResult activityResult) {
                Intrinsics.checkNotNullParameter(activityResult, "result");
                // When the camera is cancelled, nothing is scanned or submitted.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    try {
                        // scanFile is asynchronous and its completion callback does nothing, so
                        // submitAttendance runs right away without waiting for the scan.
                        MediaScannerConnection.scanFile(AsistenciaSalidaFoto.this, new String[]{AsistenciaSalidaFoto.this.getViewModel().getNote()}, null, (path, uri) -> onScanCompleted(path, uri));
                        AsistenciaSalidaFoto.this.getViewModel().submitAttendance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        this.workerLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object result) {
                handleWorkerResult((ActivityResult) result);
            }

            public final void handleWorkerResult(ActivityResult activityResult) {
                Intrinsics.checkNotNullParameter(activityResult, "result");
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        // With no extras, rut is null and String.valueOf turns it into the text
                        // "null", which setRut receives as is.
                        String rut = extras != null ? extras.getString("valor2") : null;
                        // The camera opens only when setRut returns true; otherwise the result is
                        // dropped without feedback.
                        if (AsistenciaSalidaFoto.this.getViewModel().setRut(String.valueOf(rut))) {
                            AsistenciaSalidaFoto.reloadAfterSelection(AsistenciaSalidaFoto.this);
                        }
                    }
                }
            }
        });
    }

    /**
     * Completion callback for the media scan; it intentionally has an empty body.
     */
    private static final void onScanCompleted(String path, Uri uri) {
    }

    /**
     * Opens the camera after a worker was accepted from the list result.
     */
    public static final void reloadAfterSelection(AsistenciaSalidaFoto asistenciaSalidaFoto) {
        asistenciaSalidaFoto.capturePhoto();
    }

    private final NfcTagHandler getNfcHelper() {
        return (NfcTagHandler) this.nfcHelper.getValue();
    }

    /**
     * Camera permission is checked before storage permission. When either one is missing, this
     * click only requests it and returns, so the worker list opens on a later click once both are
     * granted.
     */
    private static final void onSelectWorkerClick(AsistenciaSalidaFoto asistenciaSalidaFoto, View view) {
        Intrinsics.checkNotNullParameter(asistenciaSalidaFoto, "this$0");
        if (new WorkerUtils().hasCameraPermission(asistenciaSalidaFoto)) {
            if (new WorkerUtils().hasStoragePermission(asistenciaSalidaFoto)) {
                Intent intent = new Intent(asistenciaSalidaFoto, ListaDeTrabajadores.class);
                intent.putExtra("opc", 4);
                // REORDER_TO_FRONT brings an existing list activity to the top instead of stacking
                // a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                asistenciaSalidaFoto.workerLauncher.launch(intent);
                return;
            }
            new WorkerUtils().requestStoragePermission(asistenciaSalidaFoto);
            return;
        }
        new WorkerUtils().requestCameraPermission(asistenciaSalidaFoto);
    }

    /**
     * Positive answer of the exit dialog closes this screen.
     */
    private static final void confirmExit(AsistenciaSalidaFoto asistenciaSalidaFoto, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(asistenciaSalidaFoto, "this$0");
        asistenciaSalidaFoto.finish();
    }

    /**
     * Negative answer only dismisses the exit dialog.
     */
    private static final void cancelExit(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.cancel();
    }

    // Creates the photo folder if needed and opens the camera, writing to a file shared via FileProvider
    private final void capturePhoto() {
        // The folder sits under the app-specific external files directory, named by the view
        // model's photo folder.
        File file = new File(getExternalFilesDir(null), getViewModel().getPhotoFolder());
        boolean exists = file.exists();
        if (!exists) {
            exists = file.mkdirs();
        }
        // If the folder neither exists nor can be created, the method returns silently and no
        // camera opens.
        if (exists) {
            StringBuilder sb = new StringBuilder();
            // The file name is epoch seconds plus ".jpg", so two captures within the same second
            // get the same path.
            sb.append(String.valueOf(System.currentTimeMillis() / 1000L));
            sb.append(".jpg");
            String fileName = sb.toString();
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append(getExternalFilesDir(null));
            pathBuilder.append(File.separator);
            pathBuilder.append(getViewModel().getPhotoFolder());
            pathBuilder.append(File.separator);
            pathBuilder.append(fileName);
            // The full path must be stored before launching, because the photo result callback
            // reads it from the note to scan the file.
            getViewModel().setNote(pathBuilder.toString());
            File photoFile = new File(getViewModel().getNote());
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            StringBuilder authorityBuilder = new StringBuilder();
            authorityBuilder.append(getApplicationContext().getPackageName());
            authorityBuilder.append(".fileprovider");
            // The authority is the package name plus ".fileprovider". FileProvider throws
            // IllegalArgumentException if no provider with that authority covers this path.
            Uri uri = FileProvider.getUriForFile(this, authorityBuilder.toString(), photoFile);
            // "output" is the MediaStore EXTRA_OUTPUT key, so the camera writes the full image to
            // this URI instead of returning a thumbnail.
            intent.putExtra("output", uri);
            this.photoLauncher.launch(intent);
        }
    }

    /**
     * Shows the worker's id and name under a heading. Type 1 and type 2 replace dato with a string
     * resource, and any other type shows dato as passed. The dialog cancels itself 2000 ms after
     * it appears.
     */
    public final void showStatusDialog(String workerId, String fullName, String dato, int type) {
        Intrinsics.checkNotNullParameter(dato, "dato");
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialogo_registro_trabajador, null);
        TextView headingView = (TextView) dialogView.findViewById(R.id.textView_5);
        TextView firstLineView = (TextView) dialogView.findViewById(R.id.textView2_6);
        TextView secondLineView = (TextView) dialogView.findViewById(R.id.titleText_7);
        switch (type) {
            case 1:
                dato = getString(R.string.action_foto_asistencia);
                break;
            case 2:
                dato = getString(R.string.action_llega_maletin);
                break;
            default:
                break;
        }
        headingView.setText(dato);
        firstLineView.setText(workerId);
        secondLineView.setText(fullName);
        builder.setView(dialogView);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        // The delayed cancel runs on the main looper, so it touches the dialog on the UI thread.
        new Handler(getMainLooper()).postDelayed(() -> dismissStatusDialog(dialog), 2000);
    }

    private static final void dismissStatusDialog(androidx.appcompat.app.AlertDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    /**
     * Like the gps and viewModel getters, this throws UninitializedPropertyAccessException when
     * the field is unset, so the null return is never reached.
     */
    public final DetailLayoutBinding getBinding() {
        DetailLayoutBinding detailLayoutBinding = this.binding;
        if (detailLayoutBinding != null) {
            return detailLayoutBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final GpsHelper getGps() {
        GpsHelper gpsHelper = this.gps;
        if (gpsHelper != null) {
            return gpsHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("gps");
        return null;
    }

    public final AttendanceViewModel getViewModel() {
        AttendanceViewModel attendanceViewModel = this.viewModel;
        if (attendanceViewModel != null) {
            return attendanceViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setBinding(DetailLayoutBinding detailLayoutBinding) {
        Intrinsics.checkNotNullParameter(detailLayoutBinding, "<set-?>");
        this.binding = detailLayoutBinding;
    }

    public final void setGps(GpsHelper gpsHelper) {
        Intrinsics.checkNotNullParameter(gpsHelper, "<set-?>");
        this.gps = gpsHelper;
    }

    public final void setViewModel(AttendanceViewModel attendanceViewModel) {
        Intrinsics.checkNotNullParameter(attendanceViewModel, "<set-?>");
        this.viewModel = attendanceViewModel;
    }

    @Override
    public void onLocationChanged(Location location) {
        Intrinsics.checkNotNullParameter(location, "ubicacion");
        getViewModel().setLocation(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onTagData(String[] itemArray, String allItems) {
        if (allItems == null || allItems.length() == 0) {
            new WorkerUtils().showToast("Error con NFC - NFx1", 1, this);
            return;
        }
        Worker worker = new Worker().parse(allItems);
        if (!StringsKt.isBlank(worker.getRut())) {
            CharSequence rut = worker.getRut();
            Intrinsics.checkNotNullExpressionValue(rut, "trabajador.rut");
            if (rut.length() > 0) {
                String workerRut = worker.getRut();
                Intrinsics.checkNotNullExpressionValue(workerRut, "trabajador.rut");
                getViewModel().setRut(workerRut);
                // Same permission order as the button: camera first, then storage, requesting
                // whichever one is missing instead of opening the camera.
                WorkerUtils workerUtils = new WorkerUtils();
                if (workerUtils.hasCameraPermission(this)) {
                    if (new WorkerUtils().hasStoragePermission(this)) {
                        capturePhoto();
                    } else {
                        new WorkerUtils().requestStoragePermission(this);
                    }
                } else {
                    workerUtils.requestCameraPermission(this);
                }
                return;
            }
        }
        new WorkerUtils().showToast("Error con NFC - NFx0", 1, this);
    }

    /**
     * With exactly one classification, its row is hidden, classifSpinner holds only it and the areas
     * load for classification "0". Otherwise the classifications fill classifSpinner, and its listener
     * reloads the area spinner on every change.
     */
    public final void showWorkerPickerDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_seleccion_salida_foto, null);
        TextView titleView = (TextView) dialogView.findViewById(R.id.textView_5);
        final Spinner areaSpinner = (Spinner) dialogView.findViewById(R.id.spinner_2);
        final Spinner laborSpinner = (Spinner) dialogView.findViewById(R.id.spinner2_3);
        Button saveButton = (Button) dialogView.findViewById(R.id.button_2);
        Button cancelButton = (Button) dialogView.findViewById(R.id.button2);
        final Spinner classifSpinner = (Spinner) dialogView.findViewById(R.id.spinner2);
        // With one classification, the area list is loaded once here. With more, the areas are
        // loaded by SpinnerSelectionListener.
        List classifications = getViewModel().loadClassifications();
        if (classifications.size() == 1) {
            dialogView.findViewById(R.id.constraintLayout6_2).setVisibility(View.GONE);
            classifSpinner.setAdapter(new ArrayAdapter(this, R.layout.style_spinner, classifications));
            areaSpinner.setAdapter(new ArrayAdapter(this, R.layout.style_spinner, getViewModel().loadAreas("0")));
        } else {
            classifSpinner.setAdapter(new ArrayAdapter(this, R.layout.style_spinner, classifications));
            classifSpinner.setSelection(getViewModel().findClassifIndex());
            // No area adapter is set in this branch, so areaSpinner is filled only when the
            // listener fires for the selected classification.
            classifSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(classifSpinner, this, areaSpinner));
        }
        // The labor spinner is filled and preselected from findLaborIndex in both branches.
        laborSpinner.setAdapter(new ArrayAdapter(this, R.layout.style_spinner, getViewModel().loadLabors()));
        laborSpinner.setSelection(getViewModel().findLaborIndex());
        titleView.setText(getResources().getString(R.string.seleccion_labor_titulo));
        builder.setView(dialogView);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        // The buttons are wired after show, with the created dialog captured so each handler can
        // cancel it.
        cancelButton.setOnClickListener(view -> cancelPickerDialog(dialog, view));
        saveButton.setOnClickListener(view -> savePickerSelection(AsistenciaSalidaFoto.this, laborSpinner, areaSpinner, classifSpinner, dialog, view));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // LocaleHelper runs before the layout is inflated, so the views are built after the locale
        // change.
        super.onCreate(bundle);
        new LocaleHelper().applyLocale(this);
        DetailLayoutBinding inflate = DetailLayoutBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        // The binding must be set before the observers below are registered, since every observer
        // reads getBinding.
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        setViewModel(new ViewModelProvider(this).get(AttendanceViewModel.class));
        getViewModel().loadDate();
        LiveData<AttendanceItem> resultLive = getViewModel().getResultLive();
        Function1<AttendanceItem, Unit> resultObserver = new Function1<AttendanceItem, Unit>() {
            @Override
            public Unit invoke(AttendanceItem item) {
                // Each result rewrites the three header fields with the worker id, full name and
                // date-time.
                AsistenciaSalidaFoto.this.getBinding().titleText.setText(item.getWorkerId());
                AsistenciaSalidaFoto.this.getBinding().subtitleText.setText(item.getFullName());
                AsistenciaSalidaFoto.this.getBinding().detailThree.setText(item.getDateTime());
                // A true status opens the status dialog with type 2, so its heading is the
                // action_llega_maletin string instead of the empty dato.
                if (item.getStatus()) {
                    AsistenciaSalidaFoto.this.showStatusDialog(item.getWorkerId(), item.getFullName(), "", 2);
                }
                // The sensor sound plays on every result, and the player releases itself when
                // playback ends.
                MediaPlayer mediaPlayer = MediaPlayer.create(AsistenciaSalidaFoto.this, R.raw.sensor);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
                return Unit.INSTANCE;
            }
        };
        // Observing with this activity as lifecycle owner delivers values only while the activity
        // is started and drops the observer when it is destroyed.
        resultLive.observe(this, new ObserverWrapper(resultObserver));
        LiveData<String> optionsLive = getViewModel().getOptionsLive();
        Function1<String, Unit> optionsObserver = new Function1<String, Unit>() {
            @Override
            public Unit invoke(String options) {
                // The options value is shown after the message_status label and a colon.
                AsistenciaSalidaFoto.this.getBinding().detailFour.setText(AsistenciaSalidaFoto.this.getString(R.string.message_status) + ": " + options);
                return Unit.INSTANCE;
            }
        };
        optionsLive.observe(this, new ObserverWrapper(optionsObserver));
        LiveData<String> laborTextLive = getViewModel().getLaborTextLive();
        Function1<String, Unit> laborTextObserver = new Function1<String, Unit>() {
            @Override
            public Unit invoke(String laborText) {
                Intrinsics.checkNotNullExpressionValue(laborText, "it");
                // An empty labor text hides detailTwo. Any other text shows it with that text.
                if (laborText.length() == 0) {
                    AsistenciaSalidaFoto.this.getBinding().detailTwo.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
                AsistenciaSalidaFoto.this.getBinding().detailTwo.setVisibility(View.VISIBLE);
                AsistenciaSalidaFoto.this.getBinding().detailTwo.setText(laborText);
                return Unit.INSTANCE;
            }
        };
        laborTextLive.observe(this, new ObserverWrapper(laborTextObserver));
        LiveData<String> areaTextLive = getViewModel().getAreaTextLive();
        Function1<String, Unit> areaTextObserver = new Function1<String, Unit>() {
            @Override
            public Unit invoke(String areaText) {
                Intrinsics.checkNotNullExpressionValue(areaText, "it");
                // Same rule for detailOne and the area text.
                if (areaText.length() == 0) {
                    AsistenciaSalidaFoto.this.getBinding().detailOne.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
                AsistenciaSalidaFoto.this.getBinding().detailOne.setVisibility(View.VISIBLE);
                AsistenciaSalidaFoto.this.getBinding().detailOne.setText(areaText);
                return Unit.INSTANCE;
            }
        };
        areaTextLive.observe(this, new ObserverWrapper(areaTextObserver));
        // GPS start and stop are keyed to isTracking in onCreate, onRestart, onStop and onDestroy,
        // and these four checks must stay consistent.
        setGps(new GpsHelper(this));
        if (!getGps().isTracking()) {
            getGps().startTracking();
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The action button runs the permission checks and then opens the worker list.
        getBinding().actionButton.setOnClickListener(view -> onSelectWorkerClick(AsistenciaSalidaFoto.this, view));
        setTitle(getString(R.string.action_llega_maletin));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_asistencia_salida_foto, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the start in onCreate and onRestart, so tracking is only stopped when it is
        // running.
        if (getGps().isTracking()) {
            getGps().stopTracking();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Alerta));
        builder.setMessage(getResources().getString(R.string.quiere_salir));
        builder.setPositiveButton(getResources().getString(R.string.si_), (dialogInterface, which) -> confirmExit(AsistenciaSalidaFoto.this, dialogInterface, which));
        builder.setNegativeButton(getResources().getString(R.string.Cancelar), (dialogInterface, which) -> cancelExit(dialogInterface, which));
        builder.create().show();
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // Tag intents delivered to this running activity by foreground dispatch are passed to the
        // NFC handler, which reports through onTagData.
        getNfcHelper().onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        switch (menuItem.getItemId()) {
            // The menu item opens the labor picker and then still passes the item on to the base
            // class.
            case R.id.thumbImage_2:
                showWorkerPickerDialog();
                return super.onOptionsItemSelected(menuItem);
            case android.R.id.home:
                // The up arrow calls onBackPressed directly and does not go through onKeyDown, so
                // it leaves without the confirmation dialog.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Android allows NFC foreground dispatch only while the activity is resumed, so it is
        // disabled here and enabled again in onResume.
        getNfcHelper().disableNfcDispatch();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the GPS tracking that onStop stopped when the screen comes back from the
        // background.
        if (!getGps().isTracking()) {
            getGps().startTracking();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enables NFC dispatch on each resume, and getNfcHelper creates the handler the first time
        // it is needed.
        getNfcHelper().enableNfcDispatch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getGps().isTracking()) {
            getGps().stopTracking();
        }
    }

}
