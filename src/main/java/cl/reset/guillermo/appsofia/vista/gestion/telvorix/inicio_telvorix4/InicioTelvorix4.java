/*
 * Runs a QR entry screen. onCreate wires the spinners, the two LiveData catalogs, the camera and
 * the scan toggle. receiveDetections parses a scanned code into the view model and the form,
 * Guardar validates the form and inserts the record, and BorrarDatos clears it. The view model
 * holds the state these paths share: codigo, numeroCuartel, envasado, scanning and the chosen ids.
 * After each non-empty detection the camera stops. It starts again after a save, through
 * BorrarDatos in scan mode, through surfaceCreated or through onResume; onPause stops it and
 * onDestroy releases it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix4;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.binding.FormPanelBinding;

import app.data.CatalogItem;
import app.data.RegistroRecord;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.sofia.data.TelvorixBandejaDao;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.io.IOException;
import java.util.List;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import viewmodel.AcopioViewModel;

/**
 * Scans QR codes with the camera, fills the telvorix form from them and stores the record through
 * TelvorixBandejaDao.
 */
public final class InicioTelvorix4 extends AppCompatActivity implements
    WorkerUtils.JobListener, SurfaceHolder.Callback,
        Detector.Processor<Barcode>{

    /**
     * Built once in onCreate. Every start, stop and release checks it for null, and every start
     * also needs camera permission granted.
     */
    private CameraSource cameraSource;

    public final WorkerUtils getGenerales() {
        return generales;
    }

    public final void setGenerales(WorkerUtils generales) {
        this.generales = generales;
    }

    @Override
    public void onJobSelected(RegistroRecord registro) {

    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        new LocaleHelper().applyLocale(this);
        setBinding(FormPanelBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        // Scoped to this activity, so the scan state kept in the view model survives configuration
        // changes such as rotation.
        setViewModel((AcopioViewModel) new ViewModelProvider(this).get(AcopioViewModel.class));
        setGenerales(new WorkerUtils(this, false));

        ArrayAdapter<CharSequence> thirdAdapter = ArrayAdapter.createFromResource(this,
                R.array.asociacion_variedad, R.layout.spinner_item);

        // Specify the layout to use when the list of choices appears
        thirdAdapter.setDropDownViewResource(R.layout.spinner_item);

        // Apply the adapter to the spinner
        getBinding().lnSpinnerA.setAdapter(thirdAdapter);
        getBinding().lnSpinnerA.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions 0, 1 and 2 map to asociacion 1, 2 and 3; any other position
                // leaves the current value unchanged.
                switch(position) {
                    case 0: getViewModel().setAsociacion(1);break;
                    case 1: getViewModel().setAsociacion(2);break;
                    case 2: getViewModel().setAsociacion(3);break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        LiveData<List<CatalogItem>> laborData = getViewModel().getLaborData();
        // Each new labor list replaces spinner C's adapter. Guardar later reads the labor id from
        // getLabores() at the selected position, so that list must hold the same items in the same
        // order as the one shown here.
        laborData.observe(this,new FunctionObserver(new Function1<List<CatalogItem>, Unit>() {
            @Override
            public Unit invoke(List<CatalogItem> list) {
                ArrayAdapter<CatalogItem> thirdAdapter = new ArrayAdapter<CatalogItem>(InicioTelvorix4.this, R.layout.spinner_item, list);
                getBinding().lnSpinnerC.setAdapter(thirdAdapter);
                return Unit.INSTANCE;
            }
        }));


        LiveData<List<CatalogItem>> cuartelData = getViewModel().getCuartelData();
        cuartelData.observe(this,new FunctionObserver(new Function1<List<CatalogItem>, Unit>() {
            @Override
            public Unit invoke(List<CatalogItem> list) {
                // With a single cuartel there is nothing to choose, so the chooser block is hidden
                // and data loads with id 0.
                if (list.size()==1) {
                    getBinding().formGamma.setVisibility(View.GONE);
                    getViewModel().loadData(0);
                } else {
                    ArrayAdapter<CatalogItem> secondAdapter = new ArrayAdapter<CatalogItem>(InicioTelvorix4.this, R.layout.spinner_item, list);

                    getBinding().lnSpinnerB.setAdapter(secondAdapter);
                    getBinding().lnSpinnerB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The position indexes getCuarteles(), so that list must match the
                            // spinner's items and order. The chosen id is stored before loadData
                            // reads it back.
                            getViewModel().setCuartelId(getViewModel().getCuarteles().get(position).getId());
                            getViewModel().loadData(getViewModel().getCuartelId());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
                return Unit.INSTANCE;
            }
        }));


        // The detector passes its results to receiveDetections through setProcessor below. The
        // camera is built here but not started until the preview surface exists.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(0).build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setAutoFocusEnabled(true).setRequestedFps(60.0f).setFacing(0).build();

        // Registering this activity as the holder callback makes surfaceCreated start the camera
        // once the preview surface is ready.
        getBinding().surfacePreview.getHolder().addCallback(this);
        barcodeDetector.setProcessor(this);

        getBinding().cmdFindFrom.setOnClickListener((View view) -> {
                    // Switches between scan mode (formBeta shown, pause icon, camera running) and
                    // manual mode (formAlpha shown, play icon, camera stopped).
                    if (getViewModel().isScanning()) {
                        getBinding().cmdFindFrom.setImageDrawable(getResources().getDrawable(R.drawable.play));
                        getBinding().formBeta.setVisibility(View.GONE);
                        getBinding().formAlpha.setVisibility(View.VISIBLE);

                        // relesase
                        if (cameraSource != null) {
                            cameraSource.stop();
                        }

                        getViewModel().setScanning(false);
                    } else {
                        getBinding().cmdFindFrom.setImageDrawable(getResources().getDrawable(R.drawable.pause));
                        getBinding().formBeta.setVisibility(View.VISIBLE);
                        getBinding().formAlpha.setVisibility(View.GONE);
                        getViewModel().setScanning(true);
                        try {
                            // Without camera permission the handler returns after switching to
                            // scan mode and setting scanning to true, so the preview stays idle.
                            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            if (cameraSource != null)
                                cameraSource.start(getBinding().surfacePreview.getHolder());
                        } catch (IOException ie) {
                            // A start failure is only logged, and the screen stays in scan mode.
                            ie.printStackTrace();
                        }
                        getViewModel().setScanning(true);
                    }
                }
        );
        setTitle(getString(R.string.telvorix_nuevo_lectura));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Checks run in this order: the code is not yet received for this cuartel, a cuartel is chosen
     * unless the code is envasado, a labor other than the placeholder is selected, and lnFecfrom
     * holds a positive number. The first check that fails shows a toast, and nothing is saved.
     */
    public final void Guardar(View view) {
        // The text in txtBuzon overrides whatever the scan stored, so typed and scanned codes are
        // saved the same way.
        getViewModel().setCodigo(getBinding().txtBuzon.getText().toString());
        // The duplicate check takes the cuartel number as text. Envasado codes carry cuartel 0,
        // which matches the "0" used when they are scanned.
        if (getGenerales().isTelvorixNotReceived(getViewModel().getCodigo(),String.valueOf(getViewModel().getNumeroCuartel()),
                AppSofia.getWritableDb())) {
            if (getViewModel().getNumeroCuartel()==0 && !getViewModel().isEnvasado()) {
                getGenerales().showToast(getResources().getString(R.string.selecciona_cuartel), Toast.LENGTH_LONG, this);
                return;
            }
            if (!getBinding().lnSpinnerC.getSelectedItem().toString().equals(getResources().getString(R.string.selecciona_labor))) {
                if (getGenerales().isPositiveNumber(getBinding().lnFecfrom.getText().toString())) {
                    TelvorixBandejaDao telvorixDao = new TelvorixBandejaDao();
                    // The labor id comes from getLabores() at the spinner's selected position.
                    // numeroCuartel and codigoExtra are stored as strings.
                    telvorixDao.insertTelvorixQr(getGenerales().currentDate(), getGenerales().currentTime(),
                            String.valueOf(getViewModel().getNumeroCuartel()), AppSofia.getSession().getCampo(),
                            AppSofia.getSession().getUser(),
                            getBinding().lnFecfrom.getText().toString(),
                            getViewModel().getCodigo(),String.valueOf(getViewModel().getLabores().get(getBinding().lnSpinnerC.getSelectedItemPosition())
                                    .getId()),String.valueOf(getViewModel().getCodigoExtra()));
                    // An envasado save is confirmed with the code; any other save is confirmed
                    // with the cuartel number.
                    if (!getViewModel().isEnvasado())
                        getGenerales().showTwoLineMessage(getResources().getString(R.string.telvorix_data_saved_message),""+getViewModel().getNumeroCuartel());
                    else
                        getGenerales().showTwoLineMessage(getResources().getString(R.string.codigo_carta_porte),getViewModel().getCodigo());
                    // Resets the form and the view-model cuartel. It then restarts the camera,
                    // which receiveDetections stopped, so the next code can be read.
                    getBinding().txtBuzon.setText("");
                    getViewModel().setNumeroCuartel(0);
                    getBinding().lblTitle.setText(getResources().getString(R.string.placeholder_label));
                    try {
                        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED) {
                            if (cameraSource != null)
                                cameraSource.start(getBinding().surfacePreview.getHolder());
                        }
                    } catch (IOException ie) {
                        ie.printStackTrace();
                    }

                } else {
                    getGenerales().showToast(getResources().getString(R.string.positive_value), Toast.LENGTH_LONG, this);
                }
            } else {
                getGenerales().showToast(getResources().getString(R.string.selecciona_labor), Toast.LENGTH_LONG, this);
            }
        } else {
            getGenerales().showToast("Código QR ya fue ingresado. Volver intentar otro código QR"
                    , Toast.LENGTH_LONG, this);
        }
    }

    /**
     * In scan mode this clears the label, the cuartel and the stored code, leaves txtBuzon as it
     * is, and restarts the camera for a new read. In manual mode it clears only txtBuzon and the
     * cuartel.
     */
    public final void BorrarDatos(View view) {
        if (getViewModel().isScanning()) {
            getBinding().lblTitle.setText(getResources().getString(R.string.placeholder_label));
            getViewModel().setNumeroCuartel(0);
            getViewModel().setCodigo("");

            try {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    if (cameraSource != null)
                        cameraSource.start(getBinding().surfacePreview.getHolder());
                }
            } catch (IOException ie) {
                ie.printStackTrace();
            }
        } else {
            getBinding().txtBuzon.setText("");
            getViewModel().setNumeroCuartel(0);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera can start only once the preview has a surface, and this callback starts it
        // when that surface appears.
        try {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                if (cameraSource != null)
                    cameraSource.start(getBinding().surfacePreview.getHolder());
            }
        } catch (IOException ie) {
            ie.printStackTrace();
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike stop, release frees the camera source for good, so it happens only when the
        // activity ends.
        if (cameraSource != null) cameraSource.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here frees the camera while the screen is hidden; onResume starts it again.
        if (cameraSource != null) cameraSource.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starting needs a valid surface. When the surface is not ready yet, surfaceCreated does
        // the start instead.
        if (this.cameraSource!=null && getBinding().surfacePreview.getHolder().getSurface()!=null && getBinding().surfacePreview.getHolder().getSurface().isValid()) {
            try {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    if (cameraSource != null)
                        cameraSource.start(getBinding().surfacePreview.getHolder());
                }
            } catch (IOException ie) {
                ie.printStackTrace();
            }
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        final SparseArray<Barcode> barcodes = detections.getDetectedItems();
        // Empty results are skipped, and only the first barcode, valueAt(0), is ever read.
        if (barcodes.size() != 0) {
            // Posting to lblTitle runs the parsing on the UI thread, where views and toasts may be
            // touched.
            getBinding().lblTitle.post(new Runnable() {
                @Override
                public void run() {
                    // Stopping first keeps this code on screen until a save or BorrarDatos
                    // restarts the camera. The camera also stays stopped when the code is rejected
                    // or has no ';'.
                    if (cameraSource != null) {
                        cameraSource.stop();  //STOP CAMERA
                    }

                    String[] code;
                    // Splitting with limit -1 keeps trailing empty fields, so "12;ABC;" has 3
                    // parts. A value without ';' is ignored. Exactly 3 parts is read as a carta
                    // porte; any other count, such as 2 or 4, is read as envasado.
                    if (barcodes.valueAt(0).displayValue.split(";", -1).length > 1) {
                        if (barcodes.valueAt(0).displayValue.split(";", -1).length==3) {
                            // leer carta TRADICIONAL
                            code = barcodes.valueAt(0).displayValue.split(";", -1);
                            int numeroCuartel;
                            try {
                                // For "12;ABC;X", the cuartel is 12 and the codigo is ABC; the
                                // third field is not used.
                                numeroCuartel = Integer.parseInt(code[0]);
                            } catch (NumberFormatException nfe) {
                                // Not a decimal cuartel: ignored, and the camera stays stopped.
                                return;
                            }
                            // The code is stored before the duplicate check, so a rejected scan
                            // still replaces the stored codigo.
                            getViewModel().setCodigo(code[1]);
                            if (getGenerales().isTelvorixNotReceived(code[1],code[0],
                                    AppSofia.getWritableDb())) {

                                getBinding().lblTitle.setText(getResources().getString(R.string.cuartel) + " " + code[0] + "\n" + getResources().getString(R.string.codigo_carta_porte) + ": " + code[1]);
                                getViewModel().setNumeroCuartel(numeroCuartel);
                                getBinding().txtBuzon.setText(code[1]);
                                getViewModel().setEnvasado(false); // carta porte
                            } else {
                                getGenerales().showToast("Código QR ya fue ingresado. Volver intentar otro código QR"
                                        , Toast.LENGTH_LONG, InicioTelvorix4.this);
                            }
                        } else {
                            // lectura de empaque envasado
                            code = barcodes.valueAt(0).displayValue.split(";", -1);
                            // For "ABC;X" the code is ABC, checked against cuartel "0". Setting
                            // envasado lets Guardar skip the cuartel requirement.
                            getViewModel().setCodigo(code[0]);

                            if (getGenerales().isTelvorixNotReceived(code[0],"0",
                                    AppSofia.getWritableDb())) {

                                    getBinding().lblTitle.setText(getResources().getString(R.string.codigo_carta_porte) + ": " + code[0]);
                                    getViewModel().setNumeroCuartel(0);

                                    getViewModel().setEnvasado(true);
                                    getBinding().txtBuzon.setText(code[0]);
                            } else {
                                getGenerales().showToast("Código QR ya fue ingresado. Volver intentar otro código QR"
                                        , Toast.LENGTH_LONG, InicioTelvorix4.this);
                            }

                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow enabled in onCreate behaves like back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        // For key code 4 the default handling is replaced by a yes/no dialog, and only yes
        // finishes the activity.
        if (i == 4) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.confirmation));
            builder.setMessage(getResources().getString(R.string.exit_confirmation));

            builder.setPositiveButton(getResources().getString(R.string.yes),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            InicioTelvorix4.this.finish();
                            dialog.cancel();
                        }
                    });
            builder.setNegativeButton(getResources().getString(R.string.no),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return false;
        } else {
            return super.onKeyDown(i, event);
        }
    }

    /**
     * These fields are set in onCreate and are null before it, so every getter use in this class
     * relies on onCreate having run.
     */
    public FormPanelBinding binding;
    public AcopioViewModel viewModel;

    /**
     * Supplies the duplicate check, the number validation, the toasts and the date and time
     * stamped on saves.
     */
    public WorkerUtils generales;

    public final FormPanelBinding getBinding() {
        return binding;
    }

    public final void setBinding(FormPanelBinding binding) {
        this.binding = binding;
    }

    public final AcopioViewModel getViewModel() {
        return viewModel;
    }

    public final void setViewModel(AcopioViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
