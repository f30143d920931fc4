/*
 * Activity that records dispatch rows in the local telvorix table for a code taken either from a
 * barcode scanned with the back camera or from text typed by hand. onCreate reads the campo and
 * user extras, opens one writable database kept for the activity's life, and fills the category,
 * classification and cuartel spinners; choosing a classification reloads the cuarteles through
 * CargarCuartels. receiveDetections splits the scanned text on ";" into an optional welnolin
 * number and a code, checks it with generales.ExisteTelvorixQRDespacho, and stops the camera until
 * BorrarDatos or Guardar starts it again. Guardar checks the typed fields and inserts one row. The
 * shared flag tipoOpc holds the mode, true for camera and false for manual, and decides whether
 * the toggle, BorrarDatos, Guardar and onResume start the camera.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.modelo.gestion.Clasificacion;
import cl.reset.guillermo.appsofia.modelo.gestion.Cuartel;
import cl.reset.guillermo.appsofia.modelo.gestion.dato_registro;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InicioTelvorix4 extends AppCompatActivity implements FuncionesGenerales.MostrarHistorial, SurfaceHolder.Callback, Detector.Processor<Barcode> {

    /**
     * Code of the current entry, set by a scan and overwritten in Guardar from the CodigoQr field;
     * it is stored as codigo_qr.
     */
    String codigoUnico = "";
    /**
     * Welnolin number of the current entry; 0 stands for none, both after a scan without a
     * welnolin part and when the field is left empty.
     */
    int n_welnolin = 0;
    /**
     * Comes from the "campo" extra; it filters the cuarteles query and is written into every
     * inserted row.
     */
    String campo = "";
    String fundo = "";
    String usuario = "";
    private SurfaceView Surface;
    private CameraSource cameraSource;
    EditText cantidad;
    private TextView txtNombre;

    Spinner clasificacion, categoria, cuartel;

    ConstraintLayout manual, camara;

    /**
     * Cuartel spinner labels: index 0 is always the prompt, so spinner position p matches
     * cuartels.get(p - 1), and both lists are cleared and refilled together.
     */
    private List<String> listaCrt = new ArrayList<>();
    List<Cuartel> cuartels = new ArrayList<>();
    /**
     * Category id sent to the insert, derived from the category spinner position (0..2 becomes
     * 1..3); it is 1 until a selection is made.
     */
    int id_categoria = 1;

    /**
     * Classification spinner labels with the prompt at index 0, so position i matches
     * clasificacions.get(i - 1).
     */
    private List<String> listaClasif = new ArrayList<>();
    List<Clasificacion> clasificacions = new ArrayList<>();

    /**
     * Classification id of the selected item, or 0 while the prompt is selected.
     */
    int id_clasif = 0;

    /**
     * Entry fields read by Guardar; a scan fills them too, so a scanned code is saved through the
     * same path as a typed one.
     */
    EditText welnolin, CodigoQr;

    ImageView opc;

    /**
     * One writable database opened in onCreate, used for the code checks and the insert.
     */
    BD_Sofia creaBaseDeDatos;
    SQLiteDatabase db;

    FuncionesGenerales generales;

    /**
     * False after a scan that carried a welnolin part, true after a scan with the code only;
     * Guardar uses it to reject welnolin 0 and to choose the confirmation label.
     */
    boolean ConWelnolin = true;
    /**
     * True in camera mode, false in manual mode; it starts as camera mode.
     */
    boolean tipoOpc = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_inicio_telvorix4);

        Bundle parametros = this.getIntent().getExtras();
        generales = new FuncionesGenerales(this, false);

        if (parametros != null) {
            campo = parametros.getString("campo");
            fundo = parametros.getString("fundo");
            usuario = parametros.getString("user");
        }

        creaBaseDeDatos = new BD_Sofia(this);
        db = creaBaseDeDatos.getWritableDatabase();

        clasificacion = findViewById(R.id.clasif);
        cuartel = findViewById(R.id.cuartel);
        categoria = findViewById(R.id.categoria);
        ArrayAdapter<CharSequence> adapterPlagas = ArrayAdapter.createFromResource(this, R.array.ListCategoria, R.layout.dimension_variedad);
        adapterPlagas.setDropDownViewResource(R.layout.dimension_variedad);
        categoria.setAdapter(adapterPlagas);

        categoria.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions outside 0..2 leave id_categoria at its previous value.
                switch (i) {
                    case 0:
                        id_categoria = 1;
                        break;
                    case 1:
                        id_categoria = 2;
                        break;
                    case 2:
                        id_categoria = 3;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        try {

            // Classifications are sorted by description, and the prompt is added first so the list
            // positions line up with the spinner positions.
            Cursor cagro_clasif = db.rawQuery("select id_clasificacion,descripcion  from cuartel_clasificacion ORDER BY descripcion ASC", null);
            listaClasif.add(getResources().getString(R.string.Seleccione_clasificacion));
            if (cagro_clasif.moveToFirst()) {
                do {
                    String agroClasif_pos2 = cagro_clasif.getString(1);
                    listaClasif.add(agroClasif_pos2);
                    Clasificacion datos = new Clasificacion(cagro_clasif.getString(0), cagro_clasif.getString(1));
                    clasificacions.add(datos);
                } while (cagro_clasif.moveToNext());
            }
            cagro_clasif.close();

            // With no classifications the box is hidden and all cuarteles of the campo are loaded
            // at once.
            if (clasificacions.size() == 0) {
                findViewById(R.id.cajaClasificacion).setVisibility(View.GONE);
                CargarCuartels("0");
            }
            String[] seleClasif = new String[listaClasif.size()];
            // ingresamos en el vector seleccion todos los datos de la lista
            listaClasif.toArray(seleClasif);
            // creamos el ArrayAdapter para las clasificaciones
            ArrayAdapter<String> adapterClasif = new ArrayAdapter<>(this,
                    R.layout.dimension_variedad, seleClasif);
            // le indicamos al spinner que tendra la lista de clasificaciones para mostrar
            clasificacion.setAdapter(adapterClasif);

            clasificacion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int int_item, long arg3) {
                    // Selecting the prompt clears the filter; otherwise the entry at int_item - 1
                    // gives the id, e.g. int_item 2 reads clasificacions.get(1) and passes its
                    // tipo to CargarCuartels.
                    if (clasificacion.getSelectedItem().toString().equals(getResources().getString(R.string.Seleccione_clasificacion))) {
                        CargarCuartels("0");
                        id_clasif = 0;
                    } else {
                        CargarCuartels(clasificacions.get(int_item - 1).tipo);
                        id_clasif = Integer.valueOf(clasificacions.get(int_item - 1).tipo);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } catch (Exception mensaje) {
            // Any error while loading is only printed, and the screen goes on with whatever the
            // lists hold so far.
            mensaje.printStackTrace();
        }

        Surface = findViewById(R.id.surfaceView);
        txtNombre = findViewById(R.id.txtNombre);
        cantidad = findViewById(R.id.txtCantidad);
        //creamos el detector qr
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();
        //creamos la camara
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setAutoFocusEnabled(true)
                .setRequestedFps(60.0f)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .build();

        // surfaceCreated starts the camera once the preview surface exists, and the detector sends
        // its results to receiveDetections.
        Surface.getHolder().addCallback(this);
        barcodeDetector.setProcessor(this);

        manual = findViewById(R.id.Manual);
        camara = findViewById(R.id.camara);
        welnolin = findViewById(R.id.welnolin);
        CodigoQr = findViewById(R.id.codigo);

        opc = findViewById(R.id.opc);
        // Toggles between modes: going to manual swaps the icon, shows the manual layout and stops
        // the camera; going back to camera sets tipoOpc before the permission check, so the mode
        // changes even when the camera cannot start.
        opc.setOnClickListener(v -> {

            if (tipoOpc) {
                opc.setImageDrawable(getResources().getDrawable(R.drawable.camara3));
                camara.setVisibility(View.GONE);
                manual.setVisibility(View.VISIBLE);
                cameraSource.stop();
                tipoOpc = false;
            } else {

                opc.setImageDrawable(getResources().getDrawable(R.drawable.teclado));
                camara.setVisibility(View.VISIBLE);
                manual.setVisibility(View.GONE);
                tipoOpc = true;
                try {
                    if (ActivityCompat.checkSelfPermission(InicioTelvorix4.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    cameraSource.start(Surface.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                tipoOpc = true;
            }
        });

    }

    /**
     * Rebuilds the cuartel spinner from the cuarteles table for the current campo, adding a
     * clasificacion filter unless the id is "0", and sorts by name. It opens its own readable
     * helper instead of using db. Any exception is ignored, so the spinner keeps its old adapter
     * while the lists may already be cleared.
     */
    public void CargarCuartels(String id_clasificacion) {
        Cursor cc3;
        try {
            BD_Sofia usdbm3 = new BD_Sofia(this);
            SQLiteDatabase db3 = usdbm3.getReadableDatabase();
            // Cursor de consulta
            if (id_clasificacion.equals("0")) {
                cc3 = db3.rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=?  ORDER BY cuarteles.nombre_cuartel ASC",
                        new String[]{String.valueOf(campo)});
            } else {
                cc3 = db3.rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=? and clasificacion =?  ORDER BY cuarteles.nombre_cuartel ASC",
                        new String[]{String.valueOf(campo), id_clasificacion});
            }
            cuartels.clear();
            listaCrt.clear();
            // The prompt goes first so that Guardar can map a spinner position to cuartels by
            // subtracting one.
            listaCrt.add(getResources().getString(R.string.Seleccione_cuartel));
            if (cc3.moveToFirst()) {
                do {
                    String agrocuartel1 = cc3.getString(1);
                    listaCrt.add(agrocuartel1);
                    Cuartel data = new Cuartel(cc3.getString(0), cc3.getString(1), cc3.getString(2), cc3.getString(3));
                    cuartels.add(data);
                } while (cc3.moveToNext());
            }
            cc3.close();

            ArrayAdapter<String> adaptador = new ArrayAdapter<>
                    (this, R.layout.dimension_variedad, listaCrt);
            cuartel.setAdapter(adaptador);
        } catch (Exception e) {

        }
    }

    /**
     * Starts the preview once the surface is ready; without the CAMERA permission it returns and
     * the camera stays off, since no permission is requested here.
     */
    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {

        try {
            if (ActivityCompat.checkSelfPermission(InicioTelvorix4.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            cameraSource.start(Surface.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

    }

    /**
     * The detector calls this off the UI thread, so the handling is posted to txtNombre to run
     * where views may be changed. Only the first barcode is used, and the camera is stopped at
     * once so the same code is not handled over and over. For example "15;A7;x" gives welnolin 15
     * and code A7, while "A7;x" gives code A7 with welnolin 0.
     */
    @Override
    public void receiveDetections(@NonNull Detector.Detections<Barcode> detections) {

        final SparseArray<Barcode> barcodes = detections.getDetectedItems();

        if (barcodes.size() != 0) {

            txtNombre.post(() -> {
                //bloqueamos el scaneo de codigo qr con cameraSource.stop()
                cameraSource.stop();
                // Text with no ";" is ignored, and so is "A7;", because split drops trailing empty
                // parts; in both cases the camera stays stopped until BorrarDatos or Guardar
                // restarts it.
                if (barcodes.valueAt(0).displayValue.split(";").length > 1) {
                    String[] cadena = barcodes.valueAt(0).displayValue.split(";");
                    if (cadena.length == 3) {
                        // codigoUnico is set before the check, so a rejected code still stays
                        // here; Guardar replaces it from CodigoQr anyway.
                        codigoUnico = cadena[1];

                        if (generales.ExisteTelvorixQRDespacho(cadena[1],cadena[0], db)) {
                            try {
                                // A welnolin part that is not a number shows the notification and
                                // returns before any field is filled.
                                n_welnolin = Integer.valueOf(cadena[0]);
                            } catch (NumberFormatException e) {
                                generales.notificacion(getResources().getString(R.string.Welnolin_no_existe_ingrese_welnolin_valida), 1, this);
                                return;
                            }
                            txtNombre.setText(getResources().getString(R.string.Cudrilla_numero) + " " + cadena[0] + "\n" + getResources().getString(R.string.Codigo) + ": " + cadena[1]);
                            welnolin.setText(cadena[0]);
                            CodigoQr.setText(cadena[1]);
                            ConWelnolin = false;
                        } else {
                            generales.notificacion("Código QR ya fue ingresado. Volver intentar otro código QR", 1, this);
                        }

                    } else {
                        // Two parts, or more than three, take this branch and use only the first
                        // part as the code.
                        codigoUnico = cadena[0];

                        if (generales.ExisteTelvorixQRDespacho(cadena[0],"0", db)) {
                            txtNombre.setText(getResources().getString(R.string.Codigo) + ": " + cadena[0]);
                            n_welnolin = 0;
                            ConWelnolin = true;
                            CodigoQr.setText(cadena[0]);
                        } else {
                            generales.notificacion("Código QR ya fue ingresado. Volver intentar otro código QR", 1, this);
                        }

                    }

                }
            });
        }
    }

    public void BorrarDatos(View view) {
        // In camera mode this resets the scan result and restarts scanning. In manual mode it only
        // clears the typed fields. ConWelnolin is left unchanged in both modes.
        if (tipoOpc) {
            // In camera mode the welnolin and CodigoQr fields keep their text, so a later Guardar
            // still reads the last scanned values.
            txtNombre.setText(getResources().getString(R.string.Esperando_codigo_qr));
            n_welnolin = 0;
            codigoUnico = "";
            try {
                if (ActivityCompat.checkSelfPermission(InicioTelvorix4.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                cameraSource.start(Surface.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            welnolin.setText("");
            CodigoQr.setText("");
            n_welnolin = 0;
        }
    }

    /**
     * Reads both fields again, checks the code and welnolin with ExisteTelvorixQRDespacho, then
     * requires a welnolin unless the last scan was code only, a cuartel other than the prompt, and
     * a quantity before the row is inserted. Each failed check only shows a notification.
     */
    public void Guardar(View view) {

        // sin welnolin ingresada se toma la welnolin 0
        String textoWelnolin = welnolin.getText().toString();
        // An empty field gives 0 and "15" gives 15; the value is parsed with no try block.
        n_welnolin = textoWelnolin.isEmpty() ? 0 : Integer.parseInt(textoWelnolin);
        codigoUnico = CodigoQr.getText().toString();

        if (generales.ExisteTelvorixQRDespacho(codigoUnico,String.valueOf(n_welnolin), db)) {

            // After a scan that carried a welnolin, clearing the welnolin field leaves n_welnolin
            // at 0, and this branch then refuses to save.
            if (n_welnolin == 0 && !ConWelnolin) {
                generales.notificacion(getResources().getString(R.string.Welnolin_no_existe_ingrese_welnolin_valida), 1, this);

            } else if (!cuartel.getSelectedItem().toString().equals(getResources().getString(R.string.Seleccione_cuartel))) {

                // The quantity is refused only when it is empty, "0" or "."; other text goes to
                // the insert as typed.
                if(cantidad.getText().toString().length()>0&&!cantidad.getText().toString().equals("0")&&!cantidad.getText().toString().equals(".")){

                if (db != null) {

                    // actualizar '1', recepcion '0' and tipo 1 are fixed values, and fecha and
                    // hora come from generales. The cuartel id is read at the spinner position
                    // minus one, e.g. position 3 reads cuartels.get(2).
                    String SQL2 = "INSERT INTO telvorix (fecha,hora,welnolin,campo,user,actualizar,recepcion,cantidad,codigo_qr,cuartel,categoria,tipo)" +
                            "values(?,?,?,?,?,'1','0',?,?,?,?,"+"1)";
                    db.execSQL(SQL2, new Object[]{String.valueOf(generales.obtenerFecha()), String.valueOf(generales.obtenerHora()),
                            String.valueOf(n_welnolin), String.valueOf(campo), String.valueOf(usuario), cantidad.getText().toString(),
                            codigoUnico, String.valueOf(cuartels.get(cuartel.getSelectedItemPosition()-1).getId_cuartel()),
                            String.valueOf(id_categoria)});

                    if (!ConWelnolin){
                        generales.RegistroGuardado(getResources().getString(R.string.Welnolin), "" + n_welnolin);
                    }else{
                        generales.RegistroGuardado(getResources().getString(R.string.Codigo),  codigoUnico);
                    }

                    // After a save the fields and the welnolin are reset, but ConWelnolin keeps
                    // the value from the last scan.
                    welnolin.setText("");
                    CodigoQr.setText("");
                    n_welnolin = 0;
                    txtNombre.setText(getResources().getString(R.string.Esperando_codigo_qr));
                    // Scanning restarts for the next code once the row is saved, in camera mode
                    // only. Without camera permission it stays stopped.
                    try {
                        if (!tipoOpc || ActivityCompat.checkSelfPermission(InicioTelvorix4.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        cameraSource.start(Surface.getHolder());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                }else{
                    generales.notificacion(getResources().getString(R.string.debe_ingresar_cantidad), 1, this);
                }

            } else {
                generales.notificacion(getResources().getString(R.string.Seleccione_cuartel), 1, this);
            }
        }else{
            generales.notificacion("Código QR ya fue ingresado. Volver intentar otro código QR", 1, this);
        }

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back key opens a confirmation dialog in place of the default handling in
        // super.onKeyDown; the activity closes only through the yes button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
            dialogo1.setTitle(getResources().getString(R.string.Alerta));
            dialogo1.setMessage(getResources().getString(R.string.quiere_salir));
            dialogo1.setPositiveButton(getResources().getString(R.string.si_), (dialog, i) -> {
                finish();
                dialog.cancel();

            });
            dialogo1.setNegativeButton(getResources().getString(R.string.Cancelar), (dialog, i) -> dialog.cancel());
            dialogo1.create().show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the camera held by cameraSource once the activity is destroyed.
        cameraSource.release();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The camera is stopped while the activity is hidden, and onResume starts it again.
        cameraSource.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts only in camera mode and only when the surface is already valid; on first launch
        // the surface is not ready yet, so surfaceCreated starts the camera instead.
        if (cameraSource != null && tipoOpc && Surface.getHolder().getSurface().isValid()) {
            try {
                if (ActivityCompat.checkSelfPermission(InicioTelvorix4.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                cameraSource.start(Surface.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callbacks required by FuncionesGenerales.MostrarHistorial; both do nothing here.
     */
    @Override
    public void Registro(dato_registro agrocampos) {

    }

    @Override
    public void release() {

    }
}
