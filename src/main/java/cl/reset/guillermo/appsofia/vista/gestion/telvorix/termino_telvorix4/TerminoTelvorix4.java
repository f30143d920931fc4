/*
 * Scans QR codes with the back camera through the Play Services vision API and records one
 * reception entry per code. onCreate builds a BarcodeDetector and a CameraSource and registers
 * this activity as the detector's processor and as the preview surface callback. The camera starts
 * in surfaceCreated, onResume, BorrarDatos, the closeImage toggle and after a save. It stops on
 * pause, on each detection and when scanning is hidden. receiveDetections splits the code text on
 * ';', checks it with isTelvorixPending against the writable database and fills searchField.
 * Guardar checks the field again and inserts through TelvorixBandejaDao.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.termino_telvorix4;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.ui.binding.PlayerScreenBinding;

import app.data.RegistroRecord;

import app.sofia.data.TelvorixBandejaDao;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.historial_acipio_qr.HistorialAcipioQR;

import java.io.IOException;

public final class TerminoTelvorix4 extends AppCompatActivity implements WorkerUtils.JobListener, SurfaceHolder.Callback, Detector.Processor<Barcode>
{
    public WorkerUtils generales;
    public PlayerScreenBinding binding;
    /**
     * Last code taken from a scan or from searchField. BorrarDatos resets it to empty, and Guardar
     * overwrites it from the field.
     */
    private String codigoQR = "";
    /**
     * True while the camera view is shown (scan mode), false in the manual view. Only the
     * closeImage toggle changes it.
     */
    private boolean scanear = true;
    /**
     * Created in onCreate and released in onDestroy. Every start and stop goes through this one
     * instance.
     */
    private CameraSource cameraSource;

    @Override
    public void onJobSelected(RegistroRecord registro) {
    }

    /**
     * In scan mode this resets the footer message and codigoQR and restarts the camera, which
     * receiveDetections stops after each read. In manual mode it only clears searchField. Without
     * CAMERA permission nothing restarts, and an IOException from start is rethrown unchecked.
     */
    public final void BorrarDatos( final View v )
    {
        if ( scanear )
        {
            getBinding().footerText.setText(getResources().getString(R.string.msg_acop_qr_verde));
            codigoQR = "";

            try
            {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                {
                    if ( cameraSource != null )
                        cameraSource.start( getBinding().videoSurface.getHolder() );
                }
            } catch ( IOException ie )
            {
                throw new RuntimeException( ie );
            }
        } else
        {
            getBinding().searchField.setText("");
        }

    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections)
    {
        // Detections can arrive on every processed frame. Work is posted to footerText so the view
        // and camera calls run on the main thread.
        final SparseArray<Barcode> barcodes = detections.getDetectedItems();

        /* Si el sparce esta lleno entonces procesamos el texto */
        if ( barcodes.size() != 0 )
        {
            final TerminoTelvorix4 actividad = this;
            getBinding().footerText.post( () ->
            {
                // Stopping on the first non-empty detection means one code is handled per scan
                // until something restarts the camera.
                cameraSource.stop();
                // Only the first barcode is used. Text with no ';' is ignored and the camera stays
                // stopped. Split with limit -1 keeps trailing empty fields, so "A;" gives two
                // parts.
                if ( ((barcodes.valueAt(0).displayValue).split(";", -1)).length > 1 )
                {
                    String[] datos_codigoQR = ( barcodes.valueAt(0).displayValue).split(";", -1);

                    // For three parts, "L1;C9;X" gives code C9, checked with L1 as the second
                    // argument. Any other count of two or more, such as "C9;X", takes the code
                    // from part 0 and checks it with "0".
                    if ( datos_codigoQR.length == 3 )
                    {
                        // codigoQR is set before the pending check, so it holds the code even when
                        // the code is rejected. searchField is filled only when the check passes.
                        codigoQR = datos_codigoQR[1];

                        if ( getGenerales().isTelvorixPending(datos_codigoQR[1], datos_codigoQR[0], AppSofia.getWritableDb()) )
                        {
                            getBinding().footerText.setText(getResources().getString(R.string.ultimo_registro) + " " + datos_codigoQR[0] + "\n" + getResources().getString(R.string.codigo) + ": " + datos_codigoQR[1]);
                            getBinding().searchField.setText(datos_codigoQR[1]);
                        } else
                            getGenerales().showToast("Código QR ya fue ingresado. Volver intentar otro código QR", Toast.LENGTH_LONG, actividad);
                    }
                    else
                    {
                        codigoQR = datos_codigoQR[0];

                        if ( getGenerales().isTelvorixPending(datos_codigoQR[0], "0", AppSofia.getWritableDb()) )
                        {
                            getBinding().footerText.setText(getResources().getString(R.string.codigo) + ": " + datos_codigoQR[0]);
                            getBinding().searchField.setText(datos_codigoQR[0]);
                        } else
                            getGenerales().showToast("Código QR ya fue ingresado. Volver intentar otro código QR", Toast.LENGTH_LONG, actividad);
                    }
                }
            });
        }

    }

    @Override
    public void release()
    {
    }

    public final PlayerScreenBinding getBinding()
    {
        return binding;
    }

    public final WorkerUtils getGenerales()
    {
        return generales;
    }

    public final void setBinding(PlayerScreenBinding binding)
    {
        this.binding = binding;
    }

    public final void setGenerales(WorkerUtils generales)
    {
        this.generales = generales;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        (new LocaleHelper()).applyLocale(this);
        setBinding(PlayerScreenBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        setGenerales(new WorkerUtils(this, false));
        // Every barcode format is decoded, but only text containing ';' is acted on. The source
        // asks for 60 fps, autofocus and the back camera.
        BarcodeDetector detector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build();
        cameraSource = new CameraSource.Builder(this, detector).setAutoFocusEnabled(true).setRequestedFps(60.0f).setFacing(CameraSource.CAMERA_FACING_BACK).build();

        // The surface callback lets surfaceCreated start the camera once the preview surface
        // exists. setProcessor routes results to receiveDetections.
        getBinding().videoSurface.getHolder().addCallback(this);
        detector.setProcessor(this);

        final TerminoTelvorix4 actividad = this;
        // The toggle hides the scanner, shows headerLayout and stops the camera in scan mode. In
        // manual mode it does the reverse and restarts the camera if permission is granted.
        getBinding().closeImage.setOnClickListener((view -> {
            if (this.scanear)
            {
                getBinding().closeImage.setImageDrawable(getResources().getDrawable(R.drawable.close_button));
                getBinding().contentLayout.setVisibility(View.GONE);
                getBinding().headerLayout.setVisibility(View.VISIBLE);
                if (cameraSource != null)
                    cameraSource.stop();
                this.scanear = false;
            }
            else
            {
                getBinding().closeImage.setImageDrawable(getResources().getDrawable(R.drawable.menu_button));
                getBinding().contentLayout.setVisibility(View.VISIBLE);
                getBinding().headerLayout.setVisibility(View.GONE);
                this.scanear = true;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    if ( cameraSource != null )
                    {
                        try {
                            cameraSource.start(getBinding().videoSurface.getHolder());
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                this.scanear = true;
            }
        }));

        // Opens the QR history screen. This screen stays on the back stack.
        getBinding().thumbnailImage.setOnClickListener((view -> {
            Intent itemMenu = new Intent(actividad, HistorialAcipioQR.class);
            startActivity(itemMenu);
        }));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the camera source, so no later start can succeed on this activity.
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens a confirmation dialog and does not call super. Choosing si finishes
        // the activity; choosing no only closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder alertadd = new AlertDialog.Builder(this);
            alertadd.setTitle(getResources().getString(R.string.menu));
            alertadd.setMessage(getResources().getString(R.string.mensaje_salir));

            final TerminoTelvorix4 actividad = this;
            alertadd.setPositiveButton(getResources().getString(R.string.si), (dlg, sumthin) -> {
                actividad.finish();
                dlg.cancel();
            });

            alertadd.setNegativeButton(getResources().getString(R.string.no), (dlg, sumthin) -> {
                dlg.cancel();
            });
            alertadd.create().show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops the camera so it is not held while the activity is in the background.
        if (cameraSource != null)
            cameraSource.stop();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The camera restarts only when the preview surface already exists and is valid. On first
        // launch the surface is not ready yet, so surfaceCreated starts it instead.
        if (cameraSource != null && getBinding().videoSurface.getHolder().getSurface() != null && getBinding().videoSurface.getHolder().getSurface().isValid())
        {
            try {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    if ( cameraSource != null )
                        cameraSource.start(getBinding().videoSurface.getHolder());
                }
            } catch (IOException ie) {
                throw new RuntimeException(ie);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Do nothing
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try
        {
            // Without CAMERA permission the preview stays off.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            {
                return;
            }
            if ( cameraSource != null )
                cameraSource.start(getBinding().videoSurface.getHolder());


        } catch (IOException ie) {
            throw new RuntimeException(ie);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Do nothing
    }

    public final void Guardar(View v) {
        // The code comes from searchField, whether scanned or typed. The pending check always
        // passes "0" as the second argument, whatever format was scanned.
        codigoQR = getBinding().searchField.getText().toString();

        if (getGenerales().isTelvorixPending(codigoQR, "0", AppSofia.getWritableDb()))
        {
            // Checks run in order: pending code, then commentField through isPositiveNumber, then
            // a non-empty searchField. Each failure shows its own toast and nothing is saved.
            if (getGenerales().isPositiveNumber(getBinding().commentField.getText().toString()))
            {
                if ( getBinding().searchField.getText().length() > 0 && !getBinding().searchField.getText().toString().equals("") )
                {
                    (new TelvorixBandejaDao()).insertTelvorixRecepcion(getGenerales().currentDate(), getGenerales().currentTime(), AppSofia.getSession().getUserId(), AppSofia.getSession().getUserName(), getBinding().commentField.getText().toString(), codigoQR );
                    // After the insert, the code is shown, the field and footer are reset, and
                    // scanning restarts if permission allows. An IOException from start is only
                    // printed.
                    getGenerales().showTwoLineMessage(getResources().getString(R.string.codigo), codigoQR);

                    getBinding().searchField.setText("");
                    getBinding().footerText.setText(getResources().getString(R.string.msg_acop_qr_verde));

                    try {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                            cameraSource.start(getBinding().videoSurface.getHolder());
                    }
                    catch ( IOException e )
                    { e.printStackTrace(); }

                }
                else getGenerales().showToast(getResources().getString(R.string.codigo_inexistente), Toast.LENGTH_LONG, this);
            }
            else getGenerales().showToast(getResources().getString(R.string.parametros_incompletos), Toast.LENGTH_LONG, this);
        }
        else getGenerales().showToast("Código QR ya fue ingresado. Volver intentar otro código QR", Toast.LENGTH_LONG, this);
    }
}
