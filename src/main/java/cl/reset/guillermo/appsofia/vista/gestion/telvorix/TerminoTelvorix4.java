/*
 * Registers a QR code with a quantity into the telvorix table, in camera mode or manual-entry mode
 * as chosen by tipoOpc. In camera mode a back-camera CameraSource feeds frames to a
 * BarcodeDetector whose processor is this activity. receiveDetections stops the camera and, on the
 * UI thread, checks the code with generales.ExisteTelvorixQR and copies a new code into the code
 * field. Guardar checks the field's code again, validates the quantity, inserts the row and
 * restarts the camera; BorrarDatos clears the screen. The camera is started from surfaceCreated,
 * onResume, the mode toggle, BorrarDatos and Guardar, each only when camera permission is granted.
 * It is stopped in onPause and released in onDestroy.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.modelo.gestion.dato_registro;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

/**
 * Registers telvorix rows by QR code, either scanned with the back camera or typed in manually. The
 * detector callback fills the code field, and Guardar inserts into telvorix.
 */
public class TerminoTelvorix4 extends AppCompatActivity implements FuncionesGenerales.MostrarHistorial, SurfaceHolder.Callback, Detector.Processor {
    private SurfaceView Surface;
    private CameraSource cameraSource;
    FuncionesGenerales generales;
    EditText cantidad,CodigoQr;
    String    campo2 = "";
    String fundo = "" ;
    BD_Sofia creaBaseDeDatos;
    SQLiteDatabase  db;
    /**
     * Set by each scan, but Guardar overwrites it with the code field's text, so the field is what
     * gets saved.
     */
    String codigoUnico= "";
    String usuario = "";
    /**
     * true means camera mode and false means manual entry. onResume, BorrarDatos and Guardar test
     * it before starting the camera.
     */
    boolean tipoOpc =true;
    private TextView txtNombre;
    ImageView opc;
    ConstraintLayout manual,camara;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_termino_telvorix4);
        Bundle extras = this.getIntent().getExtras();
        generales =new FuncionesGenerales(this,false);
        if (extras != null) {
            campo2 = extras.getString("campo");
            fundo = extras.getString("fundo");
            usuario = extras.getString("user");

        }
        creaBaseDeDatos = new BD_Sofia(this);
        db = creaBaseDeDatos.getWritableDatabase();
        Surface = findViewById(R.id.surfaceView);
        txtNombre = findViewById(R.id.txtNombre);
        cantidad=findViewById(R.id.txtCantidad);
        // ALL_FORMATS lets any barcode type through, not only QR codes. The parsing in
        // receiveDetections decides what is used.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build();
        cameraSource=new CameraSource.Builder(this,barcodeDetector)
                .setAutoFocusEnabled(true)
                .setRequestedFps(60.0f)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .build();
        // surfaceCreated starts the camera once the preview surface exists, and the detector hands
        // each frame's results to receiveDetections.
        Surface.getHolder().addCallback(this);
        barcodeDetector.setProcessor(this);

        manual=findViewById(R.id.Manual);
        camara=findViewById(R.id.camara);
        CodigoQr=findViewById(R.id.codigo);
        opc=findViewById(R.id.opc);
        // toggles between camera scanning and manual code entry
        opc.setOnClickListener((View.OnClickListener) v -> {
           if(tipoOpc){
               opc.setImageDrawable(getResources().getDrawable(R.drawable.camara3));
            camara.setVisibility(View.GONE);
            manual.setVisibility(View.VISIBLE);
            // Leaving camera mode stops the camera, so no more detections arrive while codes are
            // typed in.
            cameraSource.stop();
            tipoOpc=false;
           }else{
               opc.setImageDrawable(getResources().getDrawable(R.drawable.teclado));
            camara.setVisibility(View.VISIBLE);
            manual.setVisibility(View.GONE);
            // tipoOpc is set before the permission check, so without permission the screen shows
            // camera mode but the camera stays off.
            tipoOpc=true;
               try {
                   if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                       return;
                   }
                   cameraSource.start(Surface.getHolder());
               } catch (IOException e) {
                   e.printStackTrace();
               }
            tipoOpc=true;
           }
        });

        // Opens the QR history screen.
        findViewById(R.id.historial).setOnClickListener((View.OnClickListener) v ->
                startActivity(new Intent(this,HistorialAcipioQR.class))
        );
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        try {
            // Permission is not requested here. Without it the method returns and the preview
            // stays empty.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            cameraSource.start(Surface.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The remaining surface and processor callbacks are required by the interfaces and do nothing.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void release() {

    }

    @Override
    public void receiveDetections(Detector.Detections detections) {

        // Called on the detector's thread, not the UI thread.
        final SparseArray<Barcode> barcodes = detections.getDetectedItems();
        if(barcodes.size()!=0){
            // Posting to a view runs the block on the UI thread, which the widget updates need.
            txtNombre.post(new Runnable() {
                @Override
                public void run() {
                    // The camera stops at the first detection, so one code is handled per scan. It
                    // stays stopped until BorrarDatos, a successful Guardar, the toggle or
                    // onResume starts it again; a value without ';' leaves the screen unchanged.
                    cameraSource.stop();
                    // QR content: "welnolin;codigo;..." or "codigo;..."
                    if(barcodes.valueAt(0).displayValue.split(";").length>1) {
                        String[] datos = barcodes.valueAt(0).displayValue.split(";");
                        // For example, "12;ABC;x" gives cuadrilla 12 and code ABC. "ABC;x" and
                        // "A;B;C;D" both use datos[0] as the code, checked with welnolin "0".
                        if (datos.length == 3) {
                            codigoUnico = datos[1];
                            // ExisteTelvorixQR returning true means the code is new, and only then
                            // is the code shown and put into the field.
                            if (generales.ExisteTelvorixQR(datos[1], datos[0], db)) {
                                txtNombre.setText(getResources().getString(R.string.Cudrilla_numero) + " " + datos[0] + "\n" + getResources().getString(R.string.Codigo) + ": " + datos[1]);
                                CodigoQr.setText(datos[1]);
                            } else {
                                generales.notificacion("Código QR ya fue ingresado. Volver intentar otro código QR", 1, TerminoTelvorix4.this);
                            }
                        } else {
                            codigoUnico = datos[0];
                            if (generales.ExisteTelvorixQR(datos[0], "0", db)) {
                                txtNombre.setText(getResources().getString(R.string.Codigo) + ": " + datos[0]);
                                CodigoQr.setText(datos[0]);
                                Log.e("dsad", String.valueOf(tipoOpc));
                            } else {
                                generales.notificacion("Código QR ya fue ingresado. Volver intentar otro código QR", 1, TerminoTelvorix4.this);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * In camera mode this resets the label and codigoUnico and restarts the camera. In manual mode
     * it only clears the code field.
     */
    public void BorrarDatos(View view) {
        if(tipoOpc){
        txtNombre.setText(getResources().getString(R.string.Esperando_codigo_qr));
        codigoUnico="";
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            cameraSource.start(Surface.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        }else{
            CodigoQr.setText("");
        }

    }

    public void Guardar(View view) {
       // The field's text wins over the last scan, which covers both modes.
       codigoUnico =CodigoQr.getText().toString();
        // Uniqueness is checked with welnolin "0", even when the scan carried a welnolin number.
        if (generales.ExisteTelvorixQR(codigoUnico, "0", db)) {
            // Checked only after the uniqueness check. "" and "0" are rejected, while "5" and
            // "0.0" pass.
            if (cantidad.getText().toString().length() > 0 && !cantidad.getText().toString().equals("0")&&!cantidad.getText().toString().equals(".")) {
                if (CodigoQr.getText().length()>0&& !CodigoQr.getText().toString().equals("")) {
                    if (db != null) {
                        // Inserts with welnolin '0', actualizar '1', recepcion '1' and tipo 1.
                        // total is the typed quantity as text.
                        db.execSQL("INSERT INTO telvorix (fecha,hora,welnolin,campo,user,actualizar,recepcion,total,codigo_qr,tipo)values(?,?,'0',?,?,'1','1',?,?,1)",
                                new Object[]{generales.obtenerFecha(), generales.obtenerHora(), String.valueOf(campo2), String.valueOf(usuario), cantidad.getText().toString(), codigoUnico});
                        // generales confirms the save with the code label and value.
                        generales.RegistroGuardado(getResources().getString(R.string.Codigo), codigoUnico);
                        CodigoQr.setText("");
                        txtNombre.setText(getResources().getString(R.string.Esperando_codigo_qr));
                        // After saving in camera mode, the camera restarts so the next code can be scanned.
                        try {
                            // In manual mode the method returns here, after the field has been
                            // cleared.
                            if (!tipoOpc || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            cameraSource.start(Surface.getHolder());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    generales.notificacion(getResources().getString(R.string.ingrese_codigo_qr), 1, TerminoTelvorix4.this);
                }
            } else {
                generales.notificacion(getResources().getString(R.string.debe_ingresar_cantidad), 1, TerminoTelvorix4.this);
            }
        } else {
            generales.notificacion("Código QR ya fue ingresado. Volver intentar otro código QR", 1, this);
        }
    }

    /**
     * The back key opens a confirmation dialog instead of calling super. finish runs only from the
     * yes button.
     */
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(getResources().getString(R.string.Alerta));
            alert.setMessage(getResources().getString(R.string.quiere_salir));
            alert.setPositiveButton(getResources().getString(R.string.si_), (dialog, whichButton) -> {
                finish();
                dialog.cancel();
            });
            alert.setNegativeButton(getResources().getString(R.string.Cancelar), (dialog, whichButton) -> dialog.cancel());
            alert.create().show();
            // Returning without calling super keeps the back key from closing the activity
            // directly.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the camera when the activity goes away.
        cameraSource.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the camera whenever the activity leaves the foreground, even in manual mode.
        cameraSource.stop();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Restarts the camera only in camera mode and when the surface still exists. If the
        // surface was destroyed, surfaceCreated starts the camera instead.
        if(cameraSource!=null && tipoOpc && Surface.getHolder().getSurface().isValid()){
            try {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                cameraSource.start(Surface.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void Registro(dato_registro v) {

    }


}
