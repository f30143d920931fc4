/*
 * Runs a fingerprint check-in screen: a button starts a FingerprintReader on a worker thread, and
 * the reader reports back through two main-looper handlers, one for status codes and one for the
 * captured image. The image handler matches the image through AttendanceViewModel on another
 * thread and passes any RUT found to registerByRut. The view model's LiveData then fills the
 * worker, shift, area and labor fields and triggers the result dialog and sound. The status field
 * is shared: the image handler only matches an image when the last status message was 0. GPS fixes
 * are forwarded to the view model while tracking runs, and GPS starts and stops with the
 * activity's lifecycle. A menu option opens a dialog for choosing labor, area and classification.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_huella;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.attendance2.AttendanceViewModel;

import app.fingerprint.FingerprintReader;

import app.location.GpsHelper;

import app.ui.binding.AsistenciaIngresoHuellaBinding;

import app.data.AttendanceItem;

import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import cl.reset.guillermo.appsofia.R;

public final class AsistenciaIngresoHuella extends AppCompatActivity implements GpsHelper.LocationListener2 {
    public AsistenciaIngresoHuellaBinding binding;
    public FingerprintReader fingerprint;
    public AttendanceViewModel viewModel;
    private WorkerUtils lifecycleHelper = new WorkerUtils();
    /**
     * True from a start click until any stop path; every path that clears it also resets the
     * button text to the capture label.
     */
    private boolean scanning;
    private AlertDialog dialog;
    public GpsHelper gps;
    /**
     * Last code received by statusHandler; imageHandler reads it to decide whether to match or
     * report an error.
     */
    private int status;
    private int imageStatus;

    /**
     * Bound to the main looper, so the reader can post from its own thread while handleMessage
     * still updates views directly.
     */
    private Handler statusHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            status = msg.getData().getInt("status");
            String value = msg.getData().getString("errorMessage");
            switch (status) {
                // Code -1 and unknown codes both end the scan and stop the reader; -1 writes its
                // message to txtInfo, the default case writes to txtMensaje.
                case -1:
                    binding.txtInfo.setText(value);
                    if (scanning) {
                        scanning = false;
                        binding.btnCapturar.setText(getText(R.string.btnCapturarHuella));
                        fingerprint.stop();
                    }
                    break;

                case 0:
                    binding.txtInfo.setText("Huella digital capturada con éxito");
                    break;

                case 1:
                    binding.txtInfo.setText("Configurar lector");
                    break;

                case 2:
                    binding.txtInfo.setText("Coloque el dedo en el huellero");
                    break;

                case 3:
                    binding.txtInfo.setText("Dedo detectado");
                    // The progress dialog is kept in the dialog field so imageHandler can retitle
                    // and cancel it; it is skipped while the activity is finishing.
                    if (!isFinishing()) { showProcessingDialog(); }
                    break;

                case 4:
                    binding.txtInfo.setText("Recibiendo imagen");
                    break;

                case 5:
                    binding.txtInfo.setText("Lector encendida");
                    break;

                case 6:
                    binding.txtInfo.setText("Se ha quitado el dedo del lector");
                    break;

                case 7:
                    binding.txtInfo.setText("La lectora está apagada");
                    break;

                // Restarts the current reader instance after 1000 ms without touching scanning or
                // creating a new FingerprintReader.
                case 8:
                    // Reiniciar el huellero después de 1 segundo
                    new Handler(AsistenciaIngresoHuella.this.getMainLooper()).postDelayed(
                        () -> AsistenciaIngresoHuella.this.startFingerprintReader(), 1000L
                    );
                    break;

                default:
                    binding.txtMensaje.setText(value);
                    if (scanning) {
                        scanning = false;
                        binding.btnCapturar.setText(getText(R.string.btnCapturarHuella));
                        fingerprint.stop();
                    }
                    break;
            }
        }
    };

    /**
     * Receives the image under key "img"; its own "status" value is stored in imageStatus, but the
     * branch depends on the statusHandler code.
     */
    private Handler imageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            imageStatus = msg.getData().getInt("status");
            // Example: if the last status message was 3 ("Dedo detectado"), the image is not
            // matched and the else branch shows errorMessage instead.
            if (status == 0) {
                byte[] imagedata = msg.getData().getByteArray("img");
                if (imagedata != null) {
                    binding.txtInfo.setText("Verificando huella...");

                    if (dialog != null) {
                        runOnUiThread(() -> {
                            TextView dialogView = dialog.findViewById(R.id.title);
                            if (dialogView != null) {
                                dialogView.setText("Verificando huella");
                            }
                        });
                    }
                    // Matching runs off the main thread; every view and dialog change after it is
                    // posted back with runOnUiThread.
                    new Thread(() -> {
                        try {
                            String rutEncontrado = viewModel.matchFingerprint(imagedata);

                            runOnUiThread(() -> {
                                if (dialog != null) {
                                    dialog.cancel();
                                }
                                // An empty string means no match; a non-empty RUT is sent to
                                // registerByRut, whose outcome arrives through the getResultData
                                // observer set in onCreate.
                                if (rutEncontrado.length() > 0) {
                                    binding.txtInfo.setText("Trabajador encontrado: " + rutEncontrado);
                                    viewModel.registerByRut(rutEncontrado);
                                } else {
                                    binding.txtInfo.setText("Trabajador no encontrado con la huella");
                                    scanning = false;
                                    binding.btnCapturar.setText(getText(R.string.btnCapturarHuella));
                                    fingerprint.stop();
                                }
                            });
                        } catch (Exception e) {

                            runOnUiThread(() -> {
                                if (dialog != null) {
                                    dialog.cancel();
                                }
                                binding.txtInfo.setText("Error al procesar huella: " + e.getMessage());
                                scanning = false;
                                binding.btnCapturar.setText(getText(R.string.btnCapturarHuella));
                                fingerprint.stop();
                            });
                        }
                    }).start();
                }
            }
            else {
                // String.valueOf turns a missing message into the text "null" instead of throwing.
                String value = msg.getData().getString("errorMessage");
                binding.txtMensaje.setText(String.valueOf(value));
                if (scanning) {
                    scanning = false;
                    binding.btnCapturar.setText(getText(R.string.btnCapturarHuella));
                    fingerprint.stop();
                }
            }
        }
    };

    /**
     * Toggles the scan: while scanning it stops the reader, otherwise it starts a fresh one and
     * arms a 15 second timeout.
     */
    private void onFingerprintButtonClick(View view) {

        if (scanning) {
            fingerprint.stop();
            binding.btnCapturar.setText(getText(R.string.btnCapturarHuella));
            scanning = false;
        } else {
            scanning = true;
            binding.btnCapturar.setText(getText(R.string.btnCancelarIdentificacion));
            // A new reader is created on every start, replacing the previous instance; the restart
            // in status case 8 reuses whichever instance is current.
            fingerprint = new FingerprintReader();

            // Iniciar el huellero
            startFingerprintReader();

            // Timeout: si después de 15 segundos no se completó la detección,
            // probablemente nunca apareció el diálogo del sistema
            new Handler(AsistenciaIngresoHuella.this.getMainLooper()).postDelayed(() -> {
                // The timeout only fires while txtInfo still holds the "Si aparece diálogo" text
                // set after start returns; any status message within the 15 s replaces that text,
                // so the scan is left running.
                if (scanning) {
                    CharSequence currentText = binding.txtInfo.getText();
                    if (currentText.toString().contains("diálogo")) {
                        binding
                            .txtInfo
                            .setText("Timeout: Reinicia el huellero si no apareció el diálogo");
                        scanning = false;
                        binding.btnCapturar.setText(getText(R.string.btnCapturarHuella));
                        fingerprint.stop();
                    }
                }
            }, 15000L); // 15 segundos de timeout
        }
    }

    /**
     * Calls fingerprint.start on a worker thread with both handlers; the USB search text is shown
     * only after start returns without throwing.
     */
    public void startFingerprintReader() {
        binding.txtInfo.setText("Iniciando huellero...");
        try {
            new Thread(() -> {
                try {
                    fingerprint.start(this, imageHandler, statusHandler);
                    this.runOnUiThread(() ->
                        binding.txtInfo.setText("Buscando dispositivo USB. Si aparece diálogo, presiona PERMITIR")
                    );
                } catch (Exception e) {
                    // A failed start clears scanning and resets the button but does not call stop
                    // on the reader.
                    this.runOnUiThread(() -> {
                        binding.txtInfo.setText("Error al iniciar huellero: " + e.getMessage());
                        scanning = false;
                        binding.btnCapturar.setText(getText(R.string.btnCapturarHuella));
                    });
                }
            }).start();
        } catch (Exception e) {
            // This catch only covers creating and starting the thread; errors inside start are
            // handled in the inner catch.
            binding.txtInfo.setText("Error al crear hilo: " + e.getMessage());
            scanning = false;
            binding.btnCapturar.setText(getText(R.string.btnCapturarHuella));
        }
    }

    public AsistenciaIngresoHuellaBinding getBinding() {
        return binding;
    }

    public void setBinding(AsistenciaIngresoHuellaBinding binding) {
        this.binding = binding;
    }

    public boolean getScanning() {
        return scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public FingerprintReader getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(FingerprintReader fingerprint) {
        this.fingerprint = fingerprint;
    }

    public GpsHelper getGps() {
        return gps;
    }

    public void setGps(GpsHelper gps) {
        this.gps = gps;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setImageStatus(int imageStatus) {
        this.imageStatus = imageStatus;
    }

    public AttendanceViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(AttendanceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    @Override
    public void onLocationChanged(Location ubicacion) {
        // Each GPS fix replaces the coordinates held by the view model.
        viewModel.setLocation(ubicacion.getLatitude(), ubicacion.getLongitude());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before the layout is inflated so the inflated views pick it up.
        new LocaleHelper().applyLocale(this);

        binding = AsistenciaIngresoHuellaBinding.inflate(
            getLayoutInflater()
        );

        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(AttendanceViewModel.class);
        // initialize runs before the observers are attached below.
        viewModel.initialize();

        // Fills the worker fields from each result; the entry dialog appears only when getStatus
        // is true, and it is always shown as an entry (type 1).
        viewModel.getResultData().observe(this, (AttendanceItem result) -> {
            binding.txtRut.setText(result.getWorkerId());
            binding.txtNombre.setText(result.getFullName());
            binding.txtMensaje.setText(result.getDateTime());
            if (result.getStatus()) {
                showResultDialog(result.getWorkerId(), result.getFullName(), "", 1);
            }
            // The success sound plays for every result, including ones whose status is false; each
            // player releases itself when playback completes.
            MediaPlayer player = MediaPlayer.create(this, R.raw.success);
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();

            // Closes the processing dialog if it was not already cancelled by imageHandler.
            if (dialog != null) {
                dialog.cancel();
            }
        });

        viewModel.getShiftData().observe(this, (String shift) ->
            binding.txtTurno.setText(getString(R.string.titleTurno) + ": " + shift)
        );

        viewModel.getAreaData().observe(this, (String area) -> {
            // An empty area hides the view instead of showing a blank line; the labor observer
            // below follows the same rule.
            if (area.isEmpty())
            {
                binding.txtArea.setVisibility(View.GONE);
            }
            else
            {
                binding.txtArea.setVisibility(View.VISIBLE);
                binding.txtArea.setText(area);
            }
        });

        viewModel.getLaborData().observe(this, (String labor) -> {
            if (labor.isEmpty())
            {
                binding.txtLabor.setVisibility(View.GONE);
            }
            else
            {
                binding.txtLabor.setVisibility(View.VISIBLE);
                binding.txtLabor.setText(labor);
            }
        });

        // Tracking starts here and is stopped in onStop and onDestroy, then resumed in onRestart.
        gps = new GpsHelper(this);

        if (!gps.isTracking()) {
            gps.startTracking();
        }

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.setTitle(getString(R.string.capIngresoTrabajo));

        binding.btnCapturar.setOnClickListener(view -> onFingerprintButtonClick(view));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.mneu_asistencia, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the GPS and the reader are stopped here as well as in onStop; the reader is only
        // stopped when one was ever created.
        if (gps.isTracking()) {
            gps.stopTracking();
        }
        if (fingerprint != null) {
            fingerprint.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows a confirmation instead of leaving; only the positive button calls finish, and
        // returning false leaves the key unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle(this.getResources().getString(R.string.app_name));
            builder.setMessage(this.getResources().getString(R.string.msgSalirDe));

            builder.setPositiveButton(
                this.getResources().getString(R.string.msgAceptarSalir),
                (dialog, which) -> finish());
            builder.setNegativeButton(
                this.getResources().getString(R.string.okBtnCcl),
                (dialog, which) -> dialog.cancel());

            android.app.AlertDialog alert = builder.create();
            alert.show();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        int itemId = item.getItemId();
        // The home arrow is treated as back and marked consumed.
        if (itemId == android.R.id.home) {
            onBackPressed();
            consumed = true;
        } else if (itemId == R.id.opcionTurno) {
            showSpinnerDialog();
            // The shift option opens the selection dialog but still falls through to the
            // superclass handler.
            consumed = false;
        } else {
            consumed = false;
        }
        return consumed || super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!gps.isTracking()) {
            gps.startTracking();
        }
        // After a stop the reader is already stopped, so only the flag and button text are reset
        // here; a new scan needs another click.
        scanning = false;
        binding.btnCapturar.setText(getText(R.string.btnCapturarHuella));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (gps.isTracking()) {
            gps.stopTracking();
        }
        if (fingerprint != null) {
            fingerprint.stop();
        }
    }

    /**
     * Shows a short-lived dialog with RUT and name; type 1 or 2 replaces dato with the entry or
     * exit caption, and any other type shows dato as passed.
     */
    public void showResultDialog(String rut, String name, String dato, int type) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = this.getLayoutInflater().inflate(R.layout.report_entry_result, null);
        TextView mtxtTitTpo = mView.findViewById(R.id.title);
        TextView mtxtRut = mView.findViewById(R.id.txt_rut_tra);
        TextView mtxtNom = mView.findViewById(R.id.txt_name_tra);
        switch (type) {
            case 1:
                dato = AsistenciaIngresoHuella.this.getString(R.string.capIngresoTrabajo);
                break;

            case 2:
                dato = AsistenciaIngresoHuella.this.getString(R.string.capSalidaTrabajo);
                break;
        }

        mtxtTitTpo.setText(dato);
        mtxtRut.setText(rut);
        mtxtNom.setText(name);
        mBuilder.setView(mView);

        AlertDialog mAlertDialog = mBuilder.create();
        mAlertDialog.show();

        // The dialog closes itself after 2000 ms.
        new Handler(this.getMainLooper()).postDelayed(() -> mAlertDialog.cancel(), 2000L);
    }

    /**
     * saveRecord receives labor, area and classification text, then their positions in the same
     * order.
     */
    public void showSpinnerDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = this.getLayoutInflater().inflate(R.layout.dialog_spinner, null);
        TextView mtxtTitTpo = mView.findViewById(R.id.title);
        Spinner areaSpinner = mView.findViewById(R.id.spinner_classification_name);
        Spinner laborSpinner = mView.findViewById(R.id.spinner_area_name);
        Button btnOk = mView.findViewById(R.id.btnDialogOk);
        Button btnCancel = mView.findViewById(R.id.btnDialogCancel);
        Spinner classificationSpinner = mView.findViewById(R.id.spinner_classification);

        // The number of classifications decides whether the area list is filtered by a selectable
        // classification.
        List<String> classificationList = viewModel.loadClassifications();

        // With one classification the filter is hidden and classificationSpinner gets only that
        // classification, with no listener. Areas are loaded for id "0", the same as position 0
        // in SpinnerListener.
        if (classificationList.size() == 1) {
            View textView = mView.findViewById(R.id.txt_filtro);
            textView.setVisibility(View.GONE);
            classificationSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.commom_single_choice, classificationList));

            ArrayAdapter<?> arrayAdapter;

            arrayAdapter = new ArrayAdapter<>(
                this,
                R.layout.commom_single_choice, viewModel.loadAreas("0")
            );
            areaSpinner.setAdapter(arrayAdapter);
        } else {
            ArrayAdapter<?> arrayAdapterClassification = new ArrayAdapter<>(
                this,
                R.layout.commom_single_choice, classificationList
            );
            // With several classifications, the saved selection is restored first, and the
            // listener then reloads the area list for that classification.
            classificationSpinner.setAdapter(arrayAdapterClassification);
            classificationSpinner.setSelection(viewModel.findClassificationIndex());

            classificationSpinner.setOnItemSelectedListener(new SpinnerListener(classificationSpinner, this, areaSpinner));
        }

        ArrayAdapter<?> laborAdapter =
            new ArrayAdapter<>(this, R.layout.commom_single_choice, viewModel.loadLabors());
        laborSpinner.setAdapter(laborAdapter);
        // The labor list is the same whatever classification is chosen, and its saved position is
        // restored from the view model.
        laborSpinner.setSelection(viewModel.findLaborIndex());

        mtxtTitTpo.setText(this.getResources().getString(R.string.msgSeleccione));

        mBuilder.setView(mView);
        AlertDialog mAlertDialog = mBuilder.create();
        mAlertDialog.show();

        btnCancel.setOnClickListener(view -> mAlertDialog.cancel());

        // OK saves the current selections of all three spinners; Cancel closes without saving.
        btnOk.setOnClickListener(view -> {
            viewModel.saveRecord(laborSpinner.getSelectedItem().toString(),
                                 areaSpinner.getSelectedItem().toString(),
                                 classificationSpinner.getSelectedItem().toString(),
                                 laborSpinner.getSelectedItemPosition(),
                                 areaSpinner.getSelectedItemPosition(),
                                 classificationSpinner.getSelectedItemPosition());
            mAlertDialog.cancel();
        });

        mAlertDialog.show();
    }

    /**
     * Replaces the dialog field with a new progress dialog each time a finger is detected.
     */
    public void showProcessingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = this.getLayoutInflater().inflate(R.layout.dialog_progress, null);
        TextView title = view.findViewById(R.id.title);
        title.setText("Procesando huella");
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }
}
