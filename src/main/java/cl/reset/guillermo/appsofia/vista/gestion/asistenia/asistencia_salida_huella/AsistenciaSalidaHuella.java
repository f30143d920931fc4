/*
 * Records a worker's attendance by matching a captured fingerprint. The action button creates a
 * FingerprintReader, and startReader starts it on a background thread with two main-looper
 * handlers. statusHandler shows the reader's status codes and opens a processing dialog when a
 * finger is detected. After status 0 has been seen, imageHandler sends the image bytes to the view
 * model for matching on another thread and registers attendance for the worker ID it returns.
 * LiveData observers wrapped in ObserverWrapper fill the profile fields, show a result dialog that
 * closes itself, and play a sound. GPS fixes go to the view model; tracking stops in onStop and
 * onDestroy and restarts in onRestart.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_huella;

import cl.reset.guillermo.appsofia.R;

import app.data.AttendanceItem;
import app.database.LocaleHelper;
import app.fingerprint.FingerprintReader;
import app.location.GpsHelper;
import app.ui.binding.ProfileInfoBinding;
import attendance2.AttendanceViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

public final class AsistenciaSalidaHuella extends AppCompatActivity
        implements GpsHelper.LocationListener2 {

    /* ========= Propiedades ========= */

    public ProfileInfoBinding binding;
    /**
     * True from a start press until the user cancels or a failure path resets it. It decides
     * whether the action button starts or stops the reader. It is written only on the main thread:
     * by the click listener, the main-looper handlers, or runOnUiThread.
     */
    private boolean scanning;
    public FingerprintReader fingerprint;
    public GpsHelper gps;
    /**
     * Latest code delivered by statusHandler. imageHandler tries a match only while this is 0.
     */
    private int fingerprintStatus;
    /**
     * Status carried by the most recent image message.
     */
    private int lastStatus;
    public AttendanceViewModel viewModel;
    /**
     * The processing dialog opened on status 3. Callers read this public field directly to test
     * for null, because getAlertSearch throws while it is unset.
     */
    public AlertDialog alertSearch;

    /* ========= Handlers ========= */

    private Handler statusHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            fingerprintStatus = bundle.getInt("status");
            // Códigos de estado que envía el lector de huellas
            switch (fingerprintStatus) {
                case -1:
                    binding.profileAccent.setText(bundle.getString("errorMessage"));
                    // The reset runs only while a scan is active, so a second error message does
                    // not touch the button or call stop again.
                    if (scanning) {
                        scanning = false;
                        binding.actionButton.setText(getText(R.string.scan_finger));
                        getFingerprint().stop();
                    }
                    break;
                case 0:
                    binding.profileAccent.setText("Huella digital capturada con éxito");
                    break;
                case 1:
                    binding.profileAccent.setText("Configurar lector");
                    break;
                case 2:
                    binding.profileAccent.setText("Coloque el dedo en el huellero");
                    break;
                case 3:
                    binding.profileAccent.setText("Dedo detectado");
                    // Skips building a dialog for an activity that is already closing.
                    if (!isFinishing()) showProcessingDialog();
                    break;
                case 4:
                    binding.profileAccent.setText("Recibiendo imagen");
                    break;
                case 5:
                    binding.profileAccent.setText("Lector encendida");
                    break;
                case 6:
                    binding.profileAccent.setText("Se ha quitado el dedo del lector");
                    break;
                case 7:
                    binding.profileAccent.setText("La lectora está apagada");
                    break;
                case 8:
                    // Status 8 calls startReader again after 1000 ms. That call reuses the current
                    // FingerprintReader instance instead of creating a new one as the button does.
                    new Handler(getMainLooper()).postDelayed(() -> startReader(), 1000L);
                    break;
                // Unlisted codes write their error text to profileLeftThree instead of
                // profileAccent, then stop the scan the same way case -1 does.
                default:
                    binding.profileLeftThree.setText(bundle.getString("errorMessage"));
                    if (scanning) {
                        scanning = false;
                        binding.actionButton.setText(getText(R.string.scan_finger));
                        getFingerprint().stop();
                    }
                    break;
            }
        }
    };

    /**
     * Carries the captured image under "img". The image is only used when the last status was 0;
     * in every other state this message is handled as an error and the scan is stopped.
     */
    private Handler imageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            lastStatus = bundle.getInt("status");
            if (fingerprintStatus == 0) {
                byte[] imageData = bundle.getByteArray("img");
                // A null image at status 0 does nothing, and the scan stays active.
                if (imageData != null) {
                    // Mostrar "Verificando huella..." y buscar match en segundo plano
                    binding.profileAccent.setText("Verificando huella...");
                    // This handler already runs on the main thread, so runOnUiThread runs this
                    // block at once. It retitles the dialog that status 3 opened.
                    if (alertSearch != null) {
                        runOnUiThread(() -> {
                            TextView titleView = getAlertSearch().findViewById(R.id.title);
                            if (titleView != null) titleView.setText("Verificando huella");
                        });
                    }

                    // Matching runs off the main thread. Every outcome comes back through
                    // runOnUiThread, because views and the scanning flag are main-thread state.
                    new Thread(() -> {
                        try {
                            String rutEncontrado = getViewModel().matchFingerprint(imageData);

                            runOnUiThread(() -> {
                                if (alertSearch != null) getAlertSearch().cancel();
                                // An empty ID means no worker matched. On a match, scanning stays
                                // true and the result LiveData observer in onCreate updates the
                                // screen once the view model publishes.
                                if (rutEncontrado.length() > 0) {
                                    binding.profileAccent.setText("Trabajador encontrado: " + rutEncontrado);
                                    getViewModel().registrarAsistencia(rutEncontrado);

                                } else {
                                    binding.profileAccent.setText("Trabajador no encontrado con la huella");
                                    scanning = false;
                                    binding.actionButton.setText(getText(R.string.scan_finger));
                                    getFingerprint().stop();
                                }
                            });
                        } catch (Exception e) {
                            runOnUiThread(() -> {
                                if (alertSearch != null) getAlertSearch().cancel();
                                binding.profileAccent.setText("Error al procesar huella: " + e.getMessage());
                                scanning = false;
                                binding.actionButton.setText(getText(R.string.scan_finger));
                                getFingerprint().stop();
                            });
                        }
                    }).start();
                }
            } else {
                binding.profileLeftThree.setText(String.valueOf(bundle.getString("errorMessage")));
                if (scanning) {
                    scanning = false;
                    binding.actionButton.setText(getText(R.string.scan_finger));
                    getFingerprint().stop();
                }
            }
        }
    };

    /* ========= Setters ========= */

    public final void setAlertSearch(AlertDialog alertSearch) {
        // Sets the processing dialog that later cancel calls target.
        this.alertSearch = alertSearch;
    }

    public final void setBinding(ProfileInfoBinding binding) {
        this.binding = binding;
    }

    public final void setScanning(boolean x) {
        this.scanning = x;
    }

    public final void setFingerprint(FingerprintReader fingerprint) {
        this.fingerprint = fingerprint;
    }

    public final void setGps(GpsHelper gps) {
        this.gps = gps;
    }

    public final void setFingerprintStatus(int x) {
        this.fingerprintStatus = x;
    }

    public final void setLastStatus(int lastStatus) {
        this.lastStatus = lastStatus;
    }

    public final void setViewModel(AttendanceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /* ========= Getters ========= */

    public final boolean isScanning() {
        return scanning;
    }

    /**
     * Returns the field, or throws UninitializedPropertyAccessException naming the field when it
     * is unset; the return null is never reached. The getters below behave the same way.
     * fingerprint stays unset until the first start press, so onStop and onDestroy test the field
     * directly.
     */
    public final FingerprintReader getFingerprint() {
        FingerprintReader reader = fingerprint;
        if (reader != null) return reader;
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fingerprint");
        return null;
    }

    public final GpsHelper getGps() {
        GpsHelper helper = gps;
        if (helper != null) return helper;
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("gps");
        return null;
    }

    public final int getFingerprintStatus() {
        return fingerprintStatus;
    }

    public final AttendanceViewModel getViewModel() {
        AttendanceViewModel model = viewModel;
        if (model != null) return model;
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * Stays unset until the first finger is detected.
     */
    public final AlertDialog getAlertSearch() {
        AlertDialog dialog = alertSearch;
        if (dialog != null) return dialog;
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("alertSearch");
        return null;
    }

    public final ProfileInfoBinding getBinding() {
        ProfileInfoBinding current = binding;
        if (current != null) return current;
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /* ========= Métodos ========= */

    public final void showProcessingDialog() {
        // Each call creates a new dialog and stores it in alertSearch, replacing the earlier
        // reference.
        AlertDialog.Builder constructor = new AlertDialog.Builder(this);
        View view = this.getLayoutInflater().inflate(R.layout.loading_anim, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("Procesando huella");
        constructor.setView(view);
        AlertDialog dialog = constructor.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialog, "constructor.create()");
        this.setAlertSearch(dialog);
        AlertDialog alert = this.getAlertSearch();
        alert.show();
    }

    /**
     * type 1 sets the title to the start string and 2 to the exit string. Any other value keeps
     * dato as the title. dato must not be null even when it is replaced.
     */
    public final void showResultDialog(String rut, String name, String dato, int type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dato, "dato");
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View view = this.getLayoutInflater().inflate(R.layout.single_image_information, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView information = (TextView) view.findViewById(R.id.information);
        TextView info = (TextView) view.findViewById(R.id.info);

        // Example: a call with type 2 shows the exit string, while type 0 shows dato exactly as
        // passed.
        if (type != 1) {
            if (type == 2) {
                dato = this.getString(R.string.exit);
            }
        } else {
            dato = this.getString(R.string.start);
        }
        title.setText(dato);
        information.setText(rut);
        info.setText(name);

        mBuilder.setView(view);
        AlertDialog dialog = mBuilder.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        // The dialog cancels itself after 2000 ms through a main-looper handler. No button is
        // needed to close it.
        new Handler(this.getMainLooper()).postDelayed(() -> {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
            dialog.cancel();
        }, 2000L);
    }

    /* ========= Override de GpsHelper.LocationListener2 ========= */

    @Override
    public void onLocationChanged(Location location) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "ubicacion");
        // Passes every fix from GpsHelper straight to the view model.
        getViewModel().setLocation(location.getLatitude(), location.getLongitude());
    }

    /* ========= Ciclo de vida y resto ========= */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        ProfileInfoBinding inflated = ProfileInfoBinding.inflate(this.getLayoutInflater());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.setBinding(inflated);
        this.setContentView(this.getBinding().getRoot());
        // ViewModelProvider(this) scopes the view model to this activity and keeps it across
        // configuration changes. cargarDatos still runs on every onCreate.
        AttendanceViewModel model = (AttendanceViewModel) (new ViewModelProvider(this)).get(AttendanceViewModel.class);
        this.setViewModel(model);
        this.getViewModel().cargarDatos();
        // Tracking starts here, stops in onStop and onDestroy, and restarts in onRestart.
        this.setGps(new GpsHelper(this));
        if (!this.getGps().isTracking()) {
            this.getGps().startTracking();
        }

        // Raw LiveData is used because each observer is a Function1 wrapped in ObserverWrapper.
        // Each observer is bound to this activity's lifecycle.
        LiveData liveData = this.getViewModel().getResultado();
        liveData.observe(this, new ObserverWrapper(new Function1<AttendanceItem, Unit>() {
            public final void update(AttendanceItem item) {
                // Worker ID, name and timestamp are shown for every result, including results
                // whose status is false.
                AsistenciaSalidaHuella.this.getBinding().profileRightThree.setText(item.getWorkerId());
                AsistenciaSalidaHuella.this.getBinding().profileRightTwo.setText(item.getFullName());
                AsistenciaSalidaHuella.this.getBinding().profileLeftThree.setText(item.getDateTime());
                // The result dialog uses type 2, so its title is always the exit string here.
                if (item.getStatus()) {
                    AsistenciaSalidaHuella.this.showResultDialog(
                            item.getWorkerId(),
                            item.getFullName(),
                            "",
                            2
                    );
                }

                // The sound plays on every result, whatever its status. Each player releases
                // itself when playback completes.
                int soundId = R.raw.sensor;
                MediaPlayer player = MediaPlayer.create(AsistenciaSalidaHuella.this, soundId);
                player.setOnCompletionListener(mp -> mp.release());
                player.start();
                AsistenciaSalidaHuella activity = AsistenciaSalidaHuella.this;
                // Closes the processing dialog if one was ever created; otherwise there is nothing
                // to close.
                if (activity.alertSearch != null) {
                    activity.getAlertSearch().cancel();
                }
            }

            @Override
            public Unit invoke(AttendanceItem item) {
                update(item);
                return Unit.INSTANCE;
            }
        }));

        liveData = this.getViewModel().getHorarios();
        liveData.observe(this, new ObserverWrapper(new Function1<String, Unit>() {
            public final void update(String it) {
                String label = AsistenciaSalidaHuella.this.getString(R.string.horario);
                // Example: a label "Horario" with value "08:00" shows "Horario: 08:00".
                AsistenciaSalidaHuella.this.getBinding().profileLeftTwo.setText(label + ": " + it);
            }

            @Override
            public Unit invoke(String it) {
                update(it);
                return Unit.INSTANCE;
            }
        }));

        liveData = this.getViewModel().getLaborText();
        liveData.observe(this, new ObserverWrapper(new Function1<String, Unit>() {
            public final void update(String it) {
                // Empty text hides the header instead of leaving a blank line.
                if (it.length() == 0) {
                    AsistenciaSalidaHuella.this.getBinding().titleHeader.setVisibility(View.GONE);
                } else {
                    AsistenciaSalidaHuella.this.getBinding().titleHeader.setVisibility(View.VISIBLE);
                    AsistenciaSalidaHuella.this.getBinding().titleHeader.setText(it);
                }
            }

            @Override
            public Unit invoke(String it) {
                update(it);
                return Unit.INSTANCE;
            }
        }));

        liveData = this.getViewModel().getAreaText();
        liveData.observe(this, new ObserverWrapper(new Function1<String, Unit>() {
            public final void update(String it) {
                // Same rule as the labor header: empty area text hides headerTitle.
                if (it.length() == 0) {
                    AsistenciaSalidaHuella.this.getBinding().headerTitle.setVisibility(View.GONE);
                } else {
                    AsistenciaSalidaHuella.this.getBinding().headerTitle.setVisibility(View.VISIBLE);
                    AsistenciaSalidaHuella.this.getBinding().headerTitle.setText(it);
                }
            }

            @Override
            public Unit invoke(String it) {
                update(it);
                return Unit.INSTANCE;
            }
        }));

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Toggles the scan. Each start creates a new FingerprintReader before startReader runs, so
        // startReader always finds the field set.
        this.getBinding().actionButton.setOnClickListener((view) -> {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "this$0");
            if (this.scanning) {
                // Stopping resets the reader first, then the button label, then the flag.
                this.getFingerprint().stop();
                this.getBinding().actionButton.setText(this.getText(R.string.scan_finger));
                this.scanning = false;
            } else {
                this.scanning = true;
                this.getBinding().actionButton.setText(this.getText(R.string.cancel_scan));
                FingerprintReader reader = new FingerprintReader();
                this.setFingerprint(reader);
                this.startReader();
            }
        });
        // The screen title uses the same exit string that showResultDialog uses for type 2.
        this.setTitle(this.getString(R.string.exit));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_asistencia_salida_huella, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops GPS and the reader. The fingerprint field is tested directly because
        // getFingerprint throws when no scan was ever started.
        if (this.getGps().isTracking()) {
            this.getGps().stopTracking();
        }
        if (this.fingerprint != null) this.getFingerprint().stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for the back key, so the key alone does not close the screen; only
        // the Yes button finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Uses the framework AlertDialog class, not the AppCompat one used by the other
            // dialogs.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle(this.getResources().getString(R.string.confirmation));
            builder.setMessage(this.getResources().getString(R.string.confirm_exit_message));
            builder.setPositiveButton(
                    this.getResources().getString(R.string.yes),
                    (dialog, which) -> {
                        this.finish();
                    }
            );
            builder.setNegativeButton(
                    this.getResources().getString(R.string.cancel),
                    (dialog, which) -> {
                        dialog.cancel();
                    }
            );
            android.app.AlertDialog dialog = builder.create();
            dialog.show();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        switch (item.getItemId()) {
            case android.R.id.home:
                // onBackPressed does not pass through onKeyDown, so the up arrow closes the screen
                // without the confirmation dialog.
                this.onBackPressed();
                return true;
            case R.id.action_help:
                // Opens the area, labor and classification filter.
                this.showFilterDialog();
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes GPS tracking that onStop turned off.
        if (!this.getGps().isTracking()) {
            this.getGps().startTracking();
        }
    }

    @Override
    protected void onStop() {
        // Leaving the screen stops GPS and any scan and puts the button back to its idle label.
        // Returning never resumes a scan on its own.
        super.onStop();
        if (this.getGps().isTracking()) {
            this.getGps().stopTracking();
        }
        if (this.fingerprint != null) this.getFingerprint().stop();
        this.scanning = false;
        this.getBinding().actionButton.setText(this.getText(R.string.scan_finger));
    }

    /**
     * Needs fingerprint to be set already: the button handler creates it, and status 8 reuses it.
     * start receives both handlers and runs on a new thread. The inner catch reports failures of
     * start back on the UI thread; the outer catch covers failure to create or start the thread
     * itself.
     */
    public final void startReader() {
        this.getBinding().profileAccent.setText("Iniciando huellero...");
        try {
            AsistenciaSalidaHuella activity = this;
            (new Thread(() -> {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    activity.getFingerprint().start(activity, activity.imageHandler, activity.statusHandler);
                    activity.runOnUiThread(() -> {
                        // Shown after start returns, when the reader is looking for the USB device
                        // and may ask for permission.
                        activity.getBinding().profileAccent.setText("Buscando dispositivo USB. Si aparece diálogo, presiona PERMITIR");
                    });
                } catch (Exception e) {
                    activity.runOnUiThread(() -> {
                        activity.getBinding().profileAccent.setText("Error al iniciar huellero: " + e.getMessage());
                        activity.scanning = false;
                        activity.getBinding().actionButton.setText(activity.getText(R.string.scan_finger));
                    });
                }
            })).start();
        } catch (Exception e) {
            this.getBinding().profileAccent.setText("Error al crear hilo: " + e.getMessage());
            this.scanning = false;
            this.getBinding().actionButton.setText(this.getText(R.string.scan_finger));
        }
    }

    /**
     * Builds a dialog with classification, area and labor spinners filled from the view model.
     * Cancel only closes it. OK sends the selected labels and positions to the view model in one
     * setSelection call.
     */
    public final void showFilterDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View view = this.getLayoutInflater().inflate(R.layout.dialog_filter, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        Spinner areaSpinner = (Spinner) view.findViewById(R.id.areaSpinner);
        Spinner laborSpinner = (Spinner) view.findViewById(R.id.laborSpinner);
        Button okButton = (Button) view.findViewById(R.id.okButton);
        Button cancelButton = (Button) view.findViewById(R.id.cancelButton);
        Spinner clasificationSpinner = (Spinner) view.findViewById(R.id.clasificationSpinner);
        List clasificaciones = this.getViewModel().loadClasificaciones();
        // With a single classification its label is hidden, its spinner holds only that item, and
        // areas load with code "0".
        if (clasificaciones.size() == 1) {
            view.findViewById(R.id.clasificationLabel).setVisibility(View.GONE);
            clasificationSpinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_item_selected, clasificaciones));
            ArrayAdapter areaAdapter = new ArrayAdapter(
                    this,
                    R.layout.spinner_item_selected,
                    this.getViewModel().loadAreas("0")
            );
            areaSpinner.setAdapter(areaAdapter);
        } else {
            // With several classifications, the stored selection is restored.
            // SpinnerSelectionListener fills the area spinner each time a classification selection
            // is reported.
            ArrayAdapter clasificacionAdapter = new ArrayAdapter(this, R.layout.spinner_item_selected, clasificaciones);
            clasificationSpinner.setAdapter(clasificacionAdapter);
            clasificationSpinner.setSelection(this.getViewModel().indexOfClasificacion());
            clasificationSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(clasificationSpinner, this, areaSpinner));
        }
        // Labor choices always load, whatever the classification count, and the stored labor index
        // is restored.
        ArrayAdapter laborAdapter = new ArrayAdapter(this, R.layout.spinner_item_selected, this.getViewModel().loadLabors());
        laborSpinner.setAdapter(laborAdapter);
        laborSpinner.setSelection(this.getViewModel().indexOfLabor());
        title.setText(this.getResources().getString(R.string.filtro_especial));
        mBuilder.setView(view);
        AlertDialog dialog = mBuilder.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        cancelButton.setOnClickListener((v) -> {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
            dialog.cancel();
        });
        okButton.setOnClickListener((v) -> {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "this$0");
            AttendanceViewModel model = this.getViewModel();
            // Each spinner's label and position are read together and passed in a single call.
            String labor = laborSpinner.getSelectedItem().toString();
            String area = areaSpinner.getSelectedItem().toString();
            model.setSelection(
                    labor,
                    area,
                    clasificationSpinner.getSelectedItem().toString(),
                    laborSpinner.getSelectedItemPosition(),
                    areaSpinner.getSelectedItemPosition(),
                    clasificationSpinner.getSelectedItemPosition()
            );
            dialog.cancel();
        });
        dialog.show();
    }
}
