/*
 * Records attendance with a photo. A worker is identified in one of two ways: an NFC tag whose
 * payload parses to a Worker with a non-blank rut, or a pick from ListaDeTrabajadores. The front
 * camera is then launched to save a JPEG under app-specific external storage. When the camera
 * returns OK, the file is passed to the media scanner and AttendanceViewModel.registerAttendance
 * runs; the view model's LiveData then updates the labels, may show a two-second status dialog,
 * and plays a sound. GPS fixes feed the view model from creation or restart until stop. NFC
 * dispatch is on only between resume and pause, and a menu dialog sets the classification, area
 * and labor.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_foto;

import app.attendance.AttendanceViewModel;
import app.data.AttendanceItem;
import app.data.Worker;
import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.location.GpsHelper;
import app.nfc.NfcTagHandler;
import app.ui.binding.ContentBinding;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import java.io.File;
import java.util.List;

public final class AsistenciaIngresoFoto extends AppCompatActivity implements GpsHelper.LocationListener2, NfcTagHandler.TagDataListener {

    /**
     * Created in onCreate and started there and in onRestart, stopped in onStop and onDestroy;
     * each call is guarded by isTracking so a session is never started or stopped twice.
     */
    public GpsHelper gps;

    public ContentBinding binding;

    /**
     * Comes from ViewModelProvider, so it is scoped to this activity and holds the rut, photo
     * path, location and selection between screens and camera round trips.
     */
    public AttendanceViewModel viewModel;

    /**
     * Lazy, so the NFC handler is built on first getScanner call (onResume at the earliest), not
     * while the activity object is still being constructed.
     */
    private final Lazy scannerLazy = LazyKt.lazy(() -> new NfcTagHandler(this));

    private final NfcTagHandler getScanner() { return (NfcTagHandler) scannerLazy.getValue(); }

    private WorkerUtils permissions = new WorkerUtils();

    /**
     * Both launchers are registered in onCreate; launchCamera uses takePhotoLauncher, so it must
     * not run before onCreate has.
     */
    private ActivityResultLauncher<Intent> takePhotoLauncher;

    private ActivityResultLauncher<Intent> pickWorkerLauncher;

    public final ContentBinding getBinding() {
        return binding;
    }

    public final GpsHelper getGps() {
        return gps;
    }

    public final AttendanceViewModel getViewModel() {
        return viewModel;
    }

    public final void setBinding(final ContentBinding binding) {
        this.binding = binding;
    }

    public final void setGps(final GpsHelper gps) {
        this.gps = gps;
    }

    public final void setViewModel(final AttendanceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onLocationChanged(final Location ubicacion) {
        // Only latitude and longitude are passed on; accuracy and time of the fix are dropped.
        getViewModel().setLocation(ubicacion.getLatitude(), ubicacion.getLongitude());
    }

    @Override
    public void onTagData(final String[] uri, final String payload) {
        // A null or empty payload is ignored, as is one whose parsed rut is blank, such as "   ";
        // the user gets no message in either case.
        if (payload != null && payload.length() > 0) {
            // Payload ==> Convertir a Objeto
            final Worker worker = new Worker().parse(payload);
            if (!(StringsKt.isBlank(worker.getRut())) && (worker.getRut().length() > 0)) {
                // The rut is stored before the permission checks, and setRut's result is not
                // checked on this path. Without a permission only the request is made; this class
                // does not override onRequestPermissionsResult, so the tag must be read again
                // after granting.
                getViewModel().setRut(worker.getRut());
                final WorkerUtils utilidad = new WorkerUtils();
                // Camera is checked before storage, so when both are missing only the camera
                // permission is requested in this round.
                if (utilidad.hasCameraPermission(this)) {
                    if (new WorkerUtils().hasStoragePermission(this)) {
                        launchCamera();
                    } else {
                        new WorkerUtils().requestStoragePermission(this);
                    }
                } else {
                    utilidad.requestCameraPermission(this);
                }
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);

        binding = ContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setViewModel(new ViewModelProvider(this).get(AttendanceViewModel.class));
        // Runs on every creation, including re-creation where ViewModelProvider returns the
        // existing view model.
        getViewModel().initDefaults();

        LiveData<AttendanceItem> result = getViewModel().getResult();
        result.observe(this, new FunctionObserver<AttendanceItem>(resultado -> {
            binding.tvTwoInputNew1Label.setText(resultado.getWorkerId());
            binding.tvTwoInputNew1.setText(resultado.getFullName());
            binding.tvTwoInputCurrent.setText(resultado.getDateTime());
            if (resultado.getStatus()) {
                // A true status opens the status dialog with code 1, which replaces the empty type
                // with the photo-attendance title.
                showStatusDialog(resultado.getWorkerId(), resultado.getFullName(), "", 1);
            }
            // The sound plays for every emitted result, whatever its status; each player releases
            // itself when playback completes, so players do not pile up.
            final MediaPlayer player = MediaPlayer.create(this, R.raw.info_tag);
            player.setOnCompletionListener(mp -> mp.release());
            player.start();
            return Unit.INSTANCE;
        }));

        LiveData<String> clasifLabel = getViewModel().getClasifLabel();
        clasifLabel.observe(this, new FunctionObserver<String>(resultado -> {
            binding.tvMsgYes.setText(getString(R.string.clasificacion) + ": " + resultado);
            return Unit.INSTANCE;
        }));

        LiveData<String> laborLabel = getViewModel().getLaborLabel();
        laborLabel.observe(this, new FunctionObserver<String>(resultado -> {
            // An empty labor label hides the subtitle instead of leaving a blank line; the area
            // label below does the same for the title.
            if (resultado.length() == 0) {
                binding.tvSubtitle.setVisibility(View.GONE);
            } else {
                binding.tvSubtitle.setVisibility(View.VISIBLE);
                binding.tvSubtitle.setText(resultado);
            }
            return Unit.INSTANCE;
        }));

        LiveData<String> areaLabel = getViewModel().getAreaLabel();
        areaLabel.observe(this, new FunctionObserver<String>(resultado -> {
            if (resultado.length() == 0) {
                binding.tvTitle.setVisibility(View.GONE);
            } else {
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(resultado);
            }
            return Unit.INSTANCE;
        }));

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        gps = new GpsHelper(this);
        if (!gps.isTracking()) {
            gps.startTracking();
        }

        takePhotoLauncher = registerForActivityResult(
                new StartActivityForResult(),
                result1 -> {
                    // A cancelled or failed capture records nothing, although the photo path set
                    // in launchCamera stays in the view model.
                    if (result1.getResultCode() == Activity.RESULT_OK) {
                        try {
                            // The scan callback is empty and registration does not wait for the
                            // scan to finish.
                            MediaScannerConnection.scanFile(this, new String[]{getViewModel().getPhoto()}, null, (path, uri) -> {
                            });
                            getViewModel().registerAttendance();
                        } catch (Exception excepcion) {
                            excepcion.printStackTrace();
                        }
                    }
                }
        );

        pickWorkerLauncher = registerForActivityResult(
                new StartActivityForResult(),
                result2 -> {
                    if (result2.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result2.getData();
                        if (data != null) {
                            // A missing "valor2" extra becomes the text "null"; the camera opens
                            // only when setRut returns true for the value.
                            String rut = String.valueOf(data.getExtras() != null ? data.getExtras().getString("valor2") : null);
                            if (getViewModel().setRut(rut)) {
                                launchCamera();
                            }
                        }
                    }
                }
        );

        // Same permission order as the NFC path; the worker picker opens only when both camera and
        // storage are granted.
        binding.btnAction.setOnClickListener(v -> {
            if (new WorkerUtils().hasCameraPermission(this)) {
                if (new WorkerUtils().hasStoragePermission(this)) {
                    Intent workerIntent = new Intent(this, ListaDeTrabajadores.class);
                    workerIntent.putExtra("opc", 4);
                    workerIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    pickWorkerLauncher.launch(workerIntent);
                } else {
                    new WorkerUtils().requestStoragePermission(this);
                }
            } else {
                new WorkerUtils().requestCameraPermission(this);
            }
        });

        setTitle(getString(R.string.action_foto_asistencia));

    }

    public void launchCamera() {
        // Photos go into a subfolder named by the view model's getTitle under app-specific
        // external storage; if it cannot be created, nothing is launched and nothing is shown.
        final File pictureDirectory = new File(getExternalFilesDir(null), getViewModel().getTitle());
        boolean isDirectoryCreated = pictureDirectory.exists();
        if (!isDirectoryCreated) {
            isDirectoryCreated = pictureDirectory.mkdirs();
        }
        if (isDirectoryCreated) {
            // The name is whole seconds since the epoch, e.g. 12345678 ms gives "12345.jpg"; two
            // photos in the same second and folder get the same name.
            String fileName = (System.currentTimeMillis() / 1000) + ".jpg";
            getViewModel().setPhoto(getExternalFilesDir(null) + File.separator + getViewModel().getTitle() + File.separator + fileName);
            final File photoFile = new File(getViewModel().getPhoto());
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes to a content URI, so the authority built here must match the
            // one the FileProvider is registered under.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile));
            // Both branches set the facing extra; newer versions also add USE_FRONT_CAMERA. These
            // extras are outside the documented ACTION_IMAGE_CAPTURE contract, so a camera app may
            // ignore them.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            } else {
                takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            }
            takePhotoLauncher.launch(takePictureIntent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_asistencia_ingreso, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because onStop normally already stopped tracking before destruction.
        if (gps.isTracking()) {
            gps.stopTracking();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, @NonNull final KeyEvent event) {
        // Only the hardware back key shows this confirmation; only "yes" finishes, "no" just
        // closes the dialog. The up arrow goes through onBackPressed and skips it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(getResources().getString(R.string.line06));
            builder.setPositiveButton(getResources().getString(R.string.si_confirm), (dialog, id) -> {
                finish();
            });
            builder.setNegativeButton(getResources().getString(R.string.no_confirm), (dialog, id) -> {
                dialog.cancel();
            });
            final AlertDialog abandonar = builder.create();
            abandonar.show();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onNewIntent(@NonNull final Intent nearIntent) {
        super.onNewIntent(nearIntent);
        // Tags delivered to the running activity arrive as new intents, so they are passed on to
        // the NFC handler here.
        getScanner().onNewIntent(nearIntent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.action_configurar) {
            showSelectionDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with enableNfcDispatch in onResume, so tags are taken only while this screen is
        // in front.
        getScanner().disableNfcDispatch();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the tracking that onStop ended; onStart is not overridden, so the first start
        // happens in onCreate.
        if (!gps.isTracking()) {
            gps.startTracking();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getScanner().enableNfcDispatch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (gps.isTracking()) {
            gps.stopTracking();
        }
    }

    @SuppressLint("SetTextI18n")
    public void showSelectionDialog() {
        final androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        final View mView = getLayoutInflater().inflate(R.layout.dialog_selection, null);

        final TextView mTitle = mView.findViewById(R.id.dia_title);
        final Spinner spinnerAreas = mView.findViewById(R.id.spinnerAreas);
        final Spinner spinnerLabor = mView.findViewById(R.id.spinnerLabor);
        Button mSave = mView.findViewById(R.id.guardarSeleccion);
        Button dismiss = mView.findViewById(R.id.btnCancelar);
        // The classification list is reloaded each time the dialog opens.
        List<String> listClasifs = getViewModel().loadClasifs();
        Spinner spinnerClasif = mView.findViewById(R.id.spinnerClasif);
        // With a single classification, its row is hidden and areas are loaded for "0". The
        // classification spinner then holds only that classification, with no listener.
        if (listClasifs.size() == 1) {
            mView.findViewById(R.id.clasifLayout).setVisibility(View.GONE);
            spinnerClasif.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_item_custom, listClasifs));
            // "0" is the same key SpinnerSelectedListener uses for the first classification
            // position.
            ArrayAdapter<String> spAreas = new ArrayAdapter<>(this, R.layout.simple_spinner_item_custom, getViewModel().loadAreas("0"));
            spinnerAreas.setAdapter(spAreas);
        } else {
            ArrayAdapter<String> spClasfs = new ArrayAdapter<>(this, R.layout.simple_spinner_item_custom, listClasifs);
            spinnerClasif.setAdapter(spClasfs);
            spinnerClasif.setSelection(getViewModel().getClasifIndex());
            // A Spinner reports its initial selection once laid out, so the listener fills and
            // positions the area spinner shortly after the dialog shows.
            spinnerClasif.setOnItemSelectedListener(new SpinnerSelectedListener(spinnerClasif, this, spinnerAreas));
        }
        ArrayAdapter<String> spLabor = new ArrayAdapter<>(this, R.layout.simple_spinner_item_custom, getViewModel().loadLabors());
        spinnerLabor.setAdapter(spLabor);
        // Labor always gets its saved index. The area index is restored only by the listener, so
        // in the single-classification branch areas start at their first entry.
        spinnerLabor.setSelection(getViewModel().getLaborIndex());
        mTitle.setText(getResources().getString(R.string.txt_seleccionar));
        mBuilder.setView(mView);
        final androidx.appcompat.app.AlertDialog mAlertDialog = mBuilder.create();
        mAlertDialog.show();
        dismiss.setOnClickListener(v -> {
            mAlertDialog.cancel();
        });
        mSave.setOnClickListener(v -> {
            // Saves both the text and the position of all three spinners; each spinner must hold
            // at least one entry, because getSelectedItem().toString() is called on all of them.
            getViewModel().saveSelection(spinnerLabor.getSelectedItem().toString(), spinnerAreas.getSelectedItem().toString(), spinnerClasif.getSelectedItem().toString(), spinnerLabor.getSelectedItemPosition(), spinnerAreas.getSelectedItemPosition(), spinnerClasif.getSelectedItemPosition());
            mAlertDialog.cancel();
        });
        mAlertDialog.show();
    }

    /**
     * Code 1 or 2 replaces the given type with a fixed title; any other code keeps the type passed
     * in. The dialog closes itself after 2000 ms.
     */
    public void showStatusDialog(final String line01, final String line02, String type, final int code) {
        final androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        final View mView = getLayoutInflater().inflate(R.layout.notice_for_work, null);
        final TextView mTitle = mView.findViewById(R.id.dia_title);
        final TextView mLine01 = mView.findViewById(R.id.line01);
        final TextView mLine02 = mView.findViewById(R.id.line02);
        switch (code) {
            case 1:
                type = getString(R.string.action_foto_asistencia);
                break;
            case 2:
                type = getString(R.string.action_llega_maletin);
        }
        mTitle.setText(type);
        mLine01.setText(line01);
        mLine02.setText(line02);
        mBuilder.setView(mView);
        final androidx.appcompat.app.AlertDialog mAlertDialog = mBuilder.create();
        mAlertDialog.show();
        // Posted on the main looper, so the cancel runs on the UI thread 2000 ms later even if the
        // user has not touched the dialog.
        new Handler(getMainLooper()).postDelayed(() -> dismissDialog(mAlertDialog), 2000);
    }

    private static final void dismissDialog(final androidx.appcompat.app.AlertDialog dialog) {
        dialog.cancel();
    }

}
