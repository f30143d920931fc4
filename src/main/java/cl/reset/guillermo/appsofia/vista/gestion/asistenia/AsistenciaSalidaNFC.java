/*
 * Records workers' exit times for the current day and field (campo) from three sources: the text
 * of an NFC tag, a barcode read by the camera, or a worker picked in ListaDeTrabajadores. The
 * readings go to Cargar (NFC only after the worker is found). Cargar looks the RUT up in the local
 * SQLite trabajador table and, against today's open asistencia_ row, either inserts a row carrying
 * the first exit, fills hora_salida, fills hora_salida2 once more than an hour has passed, or
 * reports the exit as already recorded. Gps positions are stored with the exit updates. The labor,
 * cuartel and clasificacion chosen in the options dialog are kept per date in opcion_asistencia
 * and copied into inserted rows. NFC dispatch and the camera start in onResume and stop in
 * onPause, and the database handle opened in onCreate serves every query.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.Select_db;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.controlador.rastreo.Gps;
import cl.reset.guillermo.appsofia.modelo.gestion.Clasificacion;
import cl.reset.guillermo.appsofia.modelo.gestion.Cuartel;
import cl.reset.guillermo.appsofia.modelo.gestion.Item;
import cl.reset.guillermo.appsofia.modelo.gestion.Tiempo;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.ListaDeTrabajadores;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Also serves as the Gps location listener, the preview surface callback and the barcode
 * processor, so camera and location events arrive directly in this activity.
 */
public class AsistenciaSalidaNFC extends AppCompatActivity implements Gps.Ubicacion, SurfaceHolder.Callback, Detector.Processor {
    /**
     * Request code for BuscarTrabajador; onActivityResult compares against this field rather than
     * a literal.
     */
    int requestCode = 1;
    private TextView txtNombre, txtRut, txtFecha_hora, txtCampo;
    /**
     * fecha is today's date, read once in onCreate and used as the key for attendance and options
     * queries; campo and usuario come from the launching intent's extras and stay null when there
     * are none.
     */
    private String fecha, rut, campo, usuario;
    /**
     * Last worker found by existeTrabajador; it is replaced only on a successful lookup, so after
     * a miss it still holds the previous worker.
     */
    private Trabajadores trabajador;

    /**
     * Labels on the main screen showing the cuartel and labor currently applied; they stay hidden
     * while none is selected.
     */
    TextView cuartel, labores;
    /**
     * Current options: 0 (or "0" for the classification) means nothing chosen; these values go
     * into each row inserted by registrarIngreso and into opcion_asistencia.
     */
    int id_cuartel;
    /**
     * Parallel to the cuartel and labor spinner lists, which carry a prompt at position 0, so
     * spinner position p corresponds to index p - 1 here.
     */
    private List<Cuartel> cuartels = new ArrayList<>();
    private List<Item> labors = new ArrayList<>();
    String id_clasificacion = "0";
    int id_labor = 0;
    FuncionesGenerales generales = new FuncionesGenerales();
    /**
     * Last known position from actual(); both stay 0 until the first fix, so an exit written
     * before that stores "0.0,0.0".
     */
    double latitud = 0, logitud = 0;
    /**
     * True while the scanner is switched on; onResume, onPause and surfaceCreated touch the camera
     * only when it is set.
     */
    boolean activoCamara = false;
    /**
     * Null on devices without NFC, which is why the dispatch calls are guarded.
     */
    NfcAdapter adapter;
    // VAriables para base de datos
    BD_Sofia creaBaseDeDatos;
    SQLiteDatabase db;


    //QR
    private SurfaceView Surface;
    private CameraSource cameraSource;
    /**
     * Set on the detector thread and cleared on the UI thread, hence volatile; it keeps a burst of
     * detections from posting more than one Cargar before the camera stops.
     */
    private volatile boolean leyendoQr = false;

    Gps gps;
    MenuItem buttonQr;
    ConstraintLayout layoutCamara;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new idioma().verificar_idioma(this);
        setContentView(R.layout.activity_asistencia_salida_nfc);

        txtNombre = findViewById(R.id_2.txtNombre);
        txtRut = findViewById(R.id_2.txtRut);
        txtFecha_hora = findViewById(R.id_2.txtFechaHora);
        txtCampo = findViewById(R.id_2.txtCampo);
        FuncionesGenerales f = new FuncionesGenerales();
        // Captured once, so an activity left open past midnight keeps writing against the date it
        // was opened on.
        fecha = f.obtenerFecha();

        //recibo parametros enviados
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            usuario = bundle.getString("user");
            campo = bundle.getString("campo");
        }


        adapter = NfcAdapter.getDefaultAdapter(this);
        cuartel = findViewById(R.id_2.cuartel);
        labores = findViewById(R.id_2.labor);

        creaBaseDeDatos = new BD_Sofia(this);
        // The writable database is opened once here and shared by the helpers below, most of which
        // check db for null before querying.
        db = creaBaseDeDatos.getWritableDatabase();
        Select_db select_db = new Select_db();
        txtCampo.setText(getResources().getString(R.string.Campo) + ": " + select_db.buscarCampo(campo, this.getApplication()));
        //GPS
        gps = new Gps(this);
        // Turns location updates on if they are not already running; onRestart and onStop repeat
        // this on/off pairing.
        if (!gps.isEstadoUbicacion()) {
            gps.activarUbicacion();
        }


        //QR
        Surface = findViewById(R.id_2.surfaceView);
        // Restores today's saved options for this campo so the labels and ids are set before any
        // reading arrives.
        existeOpcionAsistencia();
        // The detector accepts every barcode format, not only QR; the camera source feeds it
        // frames from the back camera at a requested 60 fps with autofocus.
        BarcodeDetector detector2 = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();
        cameraSource = new CameraSource.Builder(this, detector2)
                .setAutoFocusEnabled(true)
                .setRequestedFps(60.0f)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .build();

        // These registrations let surfaceCreated start the preview and receiveDetections get
        // results; the camera is not started until the QR menu item switches activoCamara on.
        Surface.getHolder().addCallback(this);
        detector2.setProcessor(this);
        layoutCamara = findViewById(R.id_2.camara);
        layoutCamara.setVisibility(View.INVISIBLE);

        existeOpcionAsistencia();

    }


    /**
     * Chooses which exit column to fill for a RUT. No open row today inserts a row with
     * hora_salida (registrarIngreso); an open row with empty hora_salida goes to registrarSalida;
     * hora_salida set more than an hour ago with empty hora_salida2 goes to registrarSalida2;
     * anything else only shows the already-registered message. Each write also calls
     * RegistroAsistencia with type 2 and the worker's full name.
     */
    public void Cargar(String lectura) {
        if (existeTrabajador(lectura)) {
            String horaActual = new FuncionesGenerales().obtenerHora();
            if (existeRegistro(trabajador.getRut())) {
                if (existeSalida(lectura)) {
                    // The rut field must be set before the write, because the SQL in
                    // registrarSalida, registrarSalida2 and registrarIngreso reads this field, not
                    // a parameter.
                    rut = lectura;
                    txtRut.setText(getResources().getString(R.string.rut) + " " + trabajador.getRut());
                    txtNombre.setText(getResources().getString(R.string.nombre) + " " + trabajador.getNombre() + " " + trabajador.getApellidoP());
                    txtFecha_hora.setText(getResources().getString(R.string.salida) + "\n" + fecha + "\n" + horaActual);
                    generales.RegistroAsistencia(trabajador.getRut(), trabajador.getNombre() + " " + trabajador.getApellidoP(), 2, this);
                    registrarSalida(horaActual);
                } else if (existeSalida2(lectura)) {
                    rut = trabajador.getRut();
                    txtRut.setText(getResources().getString(R.string.rut) + " " + trabajador.getRut());
                    txtNombre.setText(getResources().getString(R.string.nombre) + " " + trabajador.getNombre() + " " + trabajador.getApellidoP());
                    txtFecha_hora.setText(getResources().getString(R.string.salida) + "\n" + fecha + "\n" + horaActual);
                    generales.RegistroAsistencia(trabajador.getRut(), trabajador.getNombre() + " " + trabajador.getApellidoP(), 2, this);
                    registrarSalida2(horaActual);
                } else {

                    rut = trabajador.getRut();
                    txtRut.setText(getResources().getString(R.string.rut) + " " + trabajador.getRut());
                    txtNombre.setText(getResources().getString(R.string.nombre) + " " + trabajador.getNombre() + " " + trabajador.getApellidoP());
                    txtFecha_hora.setText(getResources().getString(R.string.Salida_ya_registrada));
                }
            } else {
                // No open row for today, so this first exit creates the row through
                // registrarIngreso.
                rut = trabajador.getRut();
                txtRut.setText(getResources().getString(R.string.rut) + " " + trabajador.getRut());
                txtNombre.setText(getResources().getString(R.string.nombre) + " " + trabajador.getNombre() + " " + trabajador.getApellidoP());
                txtFecha_hora.setText(getResources().getString(R.string.salida) + "\n" + fecha + "\n" + horaActual);
                generales.RegistroAsistencia(trabajador.getRut(), trabajador.getNombre() + " " + trabajador.getApellidoP(), 2, this);
                registrarIngreso(horaActual);
            }
        } else {
            // Unknown RUT: clears all four labels, including the campo label, then shows the
            // not-registered message.
            vaciarCampos();
            txtRut.setText(getResources().getString(R.string.Trabajador_no_registrado));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // onPause disables foreground dispatch, so it is re-enabled on every resume; while active,
        // tag intents reach onNewIntent instead of other apps.
        if (adapter != null) {
            enableForegroundDispatchSystem();
        }

        // Restarts the preview stopped in onPause; without camera permission it returns silently
        // and the camera stays off.
        if (activoCamara) {
            if (cameraSource != null) {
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
    }


    /**
     * Looks the worker up by RUT and campo and, on a hit, builds trabajador from the three name
     * columns, passing null and two "0" values for the rest. Returns false without touching
     * trabajador when db is null or nothing matches.
     */
    public boolean existeTrabajador(String rut) {
        boolean retorno = false;
        if (db != null) {
            Cursor c = db.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?",
                    new String[]{String.valueOf(rut), String.valueOf(campo)});
            if (c.moveToFirst()) {
                retorno = true;
                trabajador = new Trabajadores(null, rut, c.getString(0), c.getString(1), c.getString(2), "0", "0");
            }
            c.close();
        }
        return retorno;
    }

    //  Registra salida como si fuera solo una sola vez
    public void registrarSalida(String salida) {
        // Updates every open row for the worker, date and campo, normally the single one found by
        // existeRegistro; the position is stored as "lat,lon", so latitud 1.5 and logitud -2.25
        // give "1.5,-2.25", and actualizar is set to '1'.
        if (db != null) {
            String ubicacion = latitud + "," + logitud;
            String sql = "UPDATE asistencia_ set hora_salida=?, cerrada='no' , actualizar ='1',ubicacion_salida=?"
                    + " where trabajador=? and fecha=? and campo=?  and cerrada='no' ";
            db.execSQL(sql, new Object[]{salida, ubicacion, rut, fecha, campo});
        }
    }

    // registra una segunda salida si ya existio un ingreso
    public void registrarSalida2(String salida) {

        if (db != null) {
            String ubicacion = latitud + "," + logitud;
            // Same update as registrarSalida, but it writes the second exit columns, hora_salida2
            // and ubicacion_salida2.
            String sql = "UPDATE asistencia_ set hora_salida2=?, cerrada='no' , actualizar ='1',ubicacion_salida2=?"
                    + " where trabajador=? and fecha=? and campo=?  and cerrada='no' ";
            db.execSQL(sql, new Object[]{salida, ubicacion, rut, fecha, campo});
        }
    }

    // verifica si existe un registro de salida  esto quiere decir que ya ha ingresado de igual forma aun no tiene hora de salida
    public boolean existeRegistro(String rut) {
        // True when at least one row for the worker, today's date and campo is still open
        // (cerrada='no'); whether hora_salida is filled is decided separately by existeSalida.
        boolean retorno = false;
        if (db != null) {
            Cursor c = db.rawQuery("select * from asistencia_ where trabajador=? and fecha=?  " +
                    " and campo=? and cerrada='no' ", new String[]{String.valueOf(rut), String.valueOf(fecha), String.valueOf(campo)});
            retorno = c.moveToFirst();
            c.close();
        }
        return retorno;
    }

    // verifica si tiene hora de salida
    public boolean existeSalida(String rut) {
        // True only when an open row exists and its hora_salida is an empty string, meaning the
        // first exit can still be written; no row gives false.
        boolean retorno = false;
        if (db != null) {
            Cursor c = db.rawQuery("select hora_salida from asistencia_  where trabajador=? and fecha=?  " +
                    " and campo=?  and cerrada='no' ", new String[]{String.valueOf(rut), String.valueOf(fecha), String.valueOf(campo)});
            if (c.moveToFirst()) {
                if (c.getString(0).equals("")) {
                    retorno = true;
                } else {
                    retorno = false;
                }
            }
            c.close();
        }
        return retorno;
    }
    // verifica si puede registrar la segunda salida
    public boolean existeSalida2(String rut) {
        // A second exit is allowed only when SiguenteIngreso reports no wait (more than 3600
        // seconds since hora_salida, or a negative difference) and hora_salida2 is empty. Any
        // exception while reading the time is printed and leaves the result false.
        boolean retorno = false;
        if (db != null) {
            Cursor c = db.rawQuery("select hora_salida,hora_salida2 from asistencia_  where trabajador=? and fecha=?  " +
                    " and campo=?  and cerrada='no' ", new String[]{String.valueOf(rut), String.valueOf(fecha), String.valueOf(campo)});
            if (c.moveToFirst()) {
                try {
                    Tiempo siguenteIngreso = SiguenteIngreso(c.getString(0));
                    if (!siguenteIngreso.isEspera()) {
                        if (c.getString(1).equals(""))
                            retorno = true;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            c.close();
        }
        return retorno;
    }


    /**
     * Clears the result labels, including txtCampo, which nothing in this class refills
     * afterwards.
     */
    public void vaciarCampos() {
        txtRut.setText("");
        txtNombre.setText("");
        txtFecha_hora.setText("");
        txtCampo.setText("");
    }


    /**
     * Inserts today's row with the time in hora_salida, cerrada 'no' and actualizar '1', plus the
     * month name, numeric year and current labor, cuartel and clasificacion; no location is stored
     * here. Any exception, such as a fecha that cannot be split or parsed, is swallowed and
     * nothing is written.
     */
    public void registrarIngreso(String ingreso) {
        try {
            if (db != null) {
                String sql = "INSERT INTO asistencia_ (campo,fecha,trabajador,hora_salida,user,actualizar,cerrada,mes,ano,labor,cuartel,clasificacion)" +
                        "values(?,?,?,?,?,'1','no',?,?,?,?,?)";
                db.execSQL(sql, new Object[]{campo, fecha, rut, ingreso, usuario, mes(fecha), Long.valueOf(ano(fecha).trim()),
                        String.valueOf(id_labor), String.valueOf(id_cuartel), id_clasificacion});
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the text before the first '-', so fecha must start with the year; registrarIngreso
     * trims it and parses it as a Long.
     */
    String ano(String fecha) {
        String[] parts = fecha.split("-");
        return parts[0];
    }

    /**
     * Maps the second '-' separated part to a Spanish month name: "03" parses to 3 and gives
     * "marzo". Values outside 1 to 12 return null, a non-numeric part throws
     * NumberFormatException, and a fecha without '-' throws ArrayIndexOutOfBoundsException.
     */
    String mes(String fecha) {
        String[] parts = fecha.split("-");

        String nombremes = null;
        switch (Integer.parseInt(parts[1])) {
            case 1:
                nombremes = "enero";
                break;
            case 2:
                nombremes = "febrero";
                break;
            case 3:
                nombremes = "marzo";
                break;
            case 4:
                nombremes = "abril";

                break;
            case 5:
                nombremes = "mayo";

                break;
            case 6:
                nombremes = "junio";

                break;
            case 7:
                nombremes = "julio";

                break;
            case 8:
                nombremes = "agosto";

                break;
            case 9:
                nombremes = "septiembre";

                break;
            case 10:
                nombremes = "octubre";

                break;
            case 11:
                nombremes = "noviembre";

                break;
            case 12:
                nombremes = "diciembre";
                break;
        }
        return nombremes;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying a tag are handled; just the first NDEF message is read and any
        // others are ignored.
        if (intent.hasExtra(NfcAdapter.EXTRA_TAG)) {
            Parcelable[] parcelables = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            if (parcelables != null && parcelables.length > 0) {
                readTextFromMessage((NdefMessage) parcelables[0]);
            } else {
                Toast.makeText(this, "No NDEF message found!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Foreground dispatch has to be disabled before the activity leaves the foreground; the
        // camera is stopped only if the scanner was on.
        if (adapter != null) {
            disableForegroundDispatchSystem();
        }
        if (activoCamara) {
            cameraSource.stop();
        }

    }

    /**
     * Decodes an NFC Forum Text record: bit 7 of the status byte picks UTF-16 over UTF-8, and the
     * text follows the status byte and the language code. A first byte of 0x02 means UTF-8 with a
     * 2-byte language code, so the text starts at index 3. Returns null if the encoding is
     * unsupported.
     */
    public String getTextFromNdefRecord(NdefRecord ndefRecord) {
        String tagContent = null;
        try {
            byte[] payload = ndefRecord.getPayload();
            String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";
            // los 6 bits bajos indican el largo del codigo de idioma
            int languageSize = payload[0] & 0x3F;
            tagContent = new String(payload, languageSize + 1, payload.length - languageSize - 1, textEncoding);
        } catch (UnsupportedEncodingException e) {
            Log.e("getTextFromNdefRecord", e.getMessage(), e);
        }
        return tagContent;
    }

    private void enableForegroundDispatchSystem() {
        // SINGLE_TOP makes the pending intent reach this running instance through onNewIntent
        // rather than start a new one.
        Intent intent = new Intent(this, AsistenciaSalidaNFC.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        IntentFilter nfc = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        IntentFilter nfc2 = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        // Tech, tag and NDEF filters are registered together; the null tech list passed below
        // means no tech-list matching is applied.
        IntentFilter[] intentFiltersArray = new IntentFilter[3];
        intentFiltersArray[0] = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        intentFiltersArray[1] = nfc;
        intentFiltersArray[2] = nfc2;
        adapter.enableForegroundDispatch(this, pendingIntent, intentFiltersArray, null);


    }

    private void disableForegroundDispatchSystem() {
        adapter.disableForegroundDispatch(this);
    }

    /**
     * Expects the first record's text as ';'-separated fields with the RUT first and, optionally,
     * a name second; the name is used only to label an unknown worker.
     */
    private void readTextFromMessage(NdefMessage ndefMessage) {
        NdefRecord[] ndefRecords = ndefMessage.getRecords();
        if (ndefRecords != null && ndefRecords.length > 0) {
            String[] aux = getTextFromNdefRecord(ndefRecords[0]).split(";");
            if (existeTrabajador(aux[0])) {
                // Provisional labels; Cargar rewrites txtRut and txtNombre with prefixed text
                // right after.
                txtRut.setText(aux[0]);
                txtNombre.setText(trabajador.toString());
                if (trabajador != null) {
                    txtRut.setText(trabajador.getRut());
                    txtNombre.setText(trabajador.toString());
                }
                Cargar(aux[0]);
            } else {
                vaciarCampos();
                txtRut.setText(getResources().getString(R.string.Trabajador_no_registrado));
                // Shows what the tag carried, the RUT plus the optional second field, so an
                // unknown worker can still be identified.
                txtNombre.setText(String.format("%s %s", (aux[0]), (aux.length > 1 ? aux[1] : "")));
            }
        } else {
            Toast.makeText(this, "No NDEF record found", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from stacking menu items; buttonQr is kept so the
        // scanner toggle can swap its icon.
        menu.clear();
        MenuInflater inflate = getMenuInflater();
        inflate.inflate(R.menu.menu_asistencia, menu);
        buttonQr = menu.findItem(R.id_2.qr);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem opcion) {
        int id = opcion.getItemId();
        switch (id) {
            // Toggles the scanner: with permission it either stops and hides the preview or shows
            // and starts it; without permission it only requests it, so another tap is needed
            // after granting.
            case R.id_2.qr:
                if (generales.PermissionCamara(this)) {
                    if (activoCamara) {
                        buttonQr.setIcon(getResources().getDrawable(R.drawable.codigo_qr_borrar));
                        cameraSource.stop();
                        activoCamara = false;
                        layoutCamara.setVisibility(View.INVISIBLE);
                    } else {
                        layoutCamara.setVisibility(View.VISIBLE);
                        buttonQr.setIcon(getResources().getDrawable(R.drawable.codigo_qr));
                        activoCamara = true;
                        inicialCamara();
                    }

                } else {
                    generales.requestCamara(this);
                }
                break;
            case R.id_2.opc:
                Opciones();
                break;
            case R.id_2.buscar:
                BuscarTrabajador();
                break;
        }
        return super.onOptionsItemSelected(opcion);
    }

    /**
     * Starts the preview on the surface; if permission is missing it returns without starting,
     * while activoCamara stays true.
     */
    void inicialCamara() {
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            cameraSource.start(Surface.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the worker list for a result; the value returned in "valor2" is handled by Cargar as a
     * RUT.
     */
    public void BuscarTrabajador() {
        Intent intent = new Intent(this, ListaDeTrabajadores.class);
        intent.putExtra("user", usuario);
        intent.putExtra("campo", campo);
        intent.putExtra("fundo", "");
        intent.putExtra("tipo", "T");
        intent.putExtra("opc", 2);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick can return null data; the resulting exception is caught and ignored, so
        // nothing is loaded. Results for other request codes are ignored.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == this.requestCode) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Cargar(bundle.getString("valor2"));
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Builds the options dialog. Each list gets a prompt at position 0, so a selected position p
     * maps to index p - 1 in clasificacions, cuartels or labors. Picking a classification reloads
     * the cuartel spinner filtered by it and reselects the current id_cuartel; Guardar writes the
     * choices to the fields, the labels and opcion_asistencia.
     */
    public void Opciones() {
        AlertDialog.Builder crearAlerta = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.editar_cuartel, null);
        TextView titulo = v.findViewById(R.id_2.titulo);
        final Spinner spinnerFundo = v.findViewById(R.id_2.cuartel);
        Spinner spinnerLabor = v.findViewById(R.id_2.labor);
        Button Guardar = v.findViewById(R.id_2.guardar);
        Button Salir = v.findViewById(R.id_2.salir);
        final Spinner ListaClasificacion = v.findViewById(R.id_2.clasificacion);
        final List<String> forecastList = new ArrayList<>();
        final List<Clasificacion> clasificacions = new ArrayList<>();
        Cursor c = db.rawQuery("select id_clasificacion,descripcion  from cuartel_clasificacion ORDER BY descripcion ASC", null);
        forecastList.add(getResources().getString(R.string.Seleccione_clasificacion));
        if (c.moveToFirst()) {
            // ahora obtiene los valores por indice de columna
            do {
                forecastList.add(c.getString(1));
                clasificacions.add(new Clasificacion(c.getString(0), c.getString(1)));
            } while (c.moveToNext());
        }
        c.close();


        // Without classifications the classification row is hidden and the cuartel spinner gets
        // the unfiltered list straight away.
        if (clasificacions.size() == 0) {
            v.findViewById(R.id_2.item_clasif).setVisibility(View.GONE);
            ArrayAdapter<String> adt2 = new ArrayAdapter<>(this, R.layout.dimension_variedad, CargarCuartels("0"));
            spinnerFundo.setAdapter(adt2);
        }
        String listaclasi[] = new String[forecastList.size()];
        forecastList.toArray(listaclasi);

        ArrayAdapter<String> adapterClasi = new ArrayAdapter<>(this, R.layout.dimension_variedad, listaclasi);
        ListaClasificacion.setAdapter(adapterClasi);
        ListaClasificacion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> a, View v, int pos, long b) {

                // Position 0 is the prompt, so the unfiltered list is loaded; otherwise the
                // classification at pos - 1 filters it. CargarCuartels refills cuartels, so the
                // reselect loop below searches the new list.
                if (ListaClasificacion.getSelectedItemPosition() == 0) {
                    ArrayAdapter<String> adt = new ArrayAdapter<>(getApplicationContext(), R.layout.dimension_variedad, CargarCuartels("0"));
                    spinnerFundo.setAdapter(adt);
                } else {
                    ArrayAdapter<String> adt = new ArrayAdapter<>(getApplicationContext(), R.layout.dimension_variedad, CargarCuartels(clasificacions.get(pos - 1).tipo));
                    spinnerFundo.setAdapter(adt);
                }
                for (int i = 0; i < cuartels.size(); i++) {
                    if (cuartels.get(i).getId_cuartel().equals(String.valueOf(id_cuartel))) {
                        // i + 1 skips the prompt entry.
                        spinnerFundo.setSelection(i + 1);
                        break;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ArrayAdapter<String> adt = new ArrayAdapter<>(this, R.layout.dimension_variedad, listaLabor());
        spinnerLabor.setAdapter(adt);

        // Selecting the saved classification makes the listener above run, which then preselects
        // the saved cuartel.
        for (int i = 0; i < clasificacions.size(); i++) {
            if (clasificacions.get(i).tipo.equals(id_clasificacion)) {
                ListaClasificacion.setSelection(i + 1);
                break;
            }
        }
        // Matches the saved labor by id, again offset by one for the prompt.
        for (int i = 0; i < labors.size(); i++) {
            if (labors.get(i).getValor1() == id_labor) {
                spinnerLabor.setSelection(i + 1);
                break;
            }
        }

        titulo.setText(getResources().getString(R.string.Opciones));
        crearAlerta.setView(v);
        final AlertDialog dialogo = crearAlerta.create();
        dialogo.show();
        Salir.setOnClickListener(view -> {
            dialogo.cancel();
        });

        Guardar.setOnClickListener((view) -> {

            // Choosing the prompt clears the labor to id 0 and hides its label; the cuartel block
            // below works the same way.
            if (spinnerLabor.getSelectedItem().toString().equals(getResources().getString(R.string.Seleccione_Labor))) {
                labores.setVisibility(View.GONE);
                id_labor = 0;
            } else {

                labores.setVisibility(View.VISIBLE);
                labores.setText(getResources().getString(R.string.Labor) + ": " + spinnerLabor.getSelectedItem().toString());
                id_labor = labors.get(spinnerLabor.getSelectedItemPosition() - 1).getValor1();
            }


            if (spinnerFundo.getSelectedItem().toString().equals(getResources().getString(R.string.Seleccione_cuartel))) {
                cuartel.setVisibility(View.GONE);
                cuartel.setText(getResources().getString(R.string.AreaOperativa_));
                id_cuartel = 0;
            } else {
                cuartel.setVisibility(View.VISIBLE);
                cuartel.setText(getResources().getString(R.string.AreaOperativa_) + " " + spinnerFundo.getSelectedItem().toString());
                id_cuartel = Integer.parseInt(cuartels.get(spinnerFundo.getSelectedItemPosition() - 1).getId_cuartel());
            }
            // When the classification prompt is left selected, id_clasificacion keeps its previous
            // value rather than being reset.
            if (!ListaClasificacion.getSelectedItem().toString().equals(getResources().getString(R.string.Seleccione_clasificacion))) {
                id_clasificacion = clasificacions.get(ListaClasificacion.getSelectedItemPosition() - 1).tipo;
            }
            // One options row per date: an existing row for fecha is updated, otherwise a new one
            // is inserted. The update filter matches on date only, so it reaches rows of every
            // campo for that date.
            if (existeOpcion()) {
                ContentValues cv = new ContentValues();
                cv.put("labor", id_labor);
                cv.put("clasificacion", id_clasificacion);
                cv.put("cuartel", id_cuartel);
                cv.put("id_predio", campo);
                String filter = "fecha ='" + fecha + "'";
                db.update("opcion_asistencia", cv, filter, null);
                Log.e("update", cv.toString());
            } else {
                ContentValues cv = new ContentValues();
                cv.put("fecha", fecha);
                cv.put("labor", id_labor);
                cv.put("clasificacion", id_clasificacion);
                cv.put("cuartel", id_cuartel);
                cv.put("id_predio", campo);
                db.insert("opcion_asistencia", null, cv);
                Log.e("insert", cv.toString());
            }
            dialogo.cancel();
        });

        dialogo.show();

    }


    /**
     * Fills the spinner list and the shared cuartels list in the same order after a prompt entry.
     * id_c "0" loads every operative area of the campo; any other value keeps only areas whose
     * id_potrero matches a cuartel of that classification. campo and id_c are placed into the SQL
     * as bare values.
     */
    public List<String> CargarCuartels(String id_c) {

        List<String> forecastList = new ArrayList<>();

        if (db != null) {
            Cursor c;
            if (id_c.equals("0")) {
                c = db.rawQuery("select id_interno,area_operativa from predio_areas_operativas where id_predio =" + campo + " ORDER BY area_operativa ASC", null);
            } else {
                c = db.rawQuery("select p.id_interno,p.area_operativa from predio_areas_operativas p, cuarteles c where p.id_predio =" + campo + " and p.id_potrero = c.id_cuartel and c.clasificacion = " + id_c + "  ORDER BY area_operativa ASC", null);

            }
            cuartels.clear();
            forecastList.add(getResources().getString(R.string.Seleccione_cuartel));
            if (c.moveToFirst()) {
                // ahora obtiene los valores por indice de columna
                do {
                    forecastList.add(c.getString(1));
                    Cuartel cuartel = new Cuartel(c.getString(0), c.getString(1), "", "");
                    cuartels.add(cuartel);
                } while (c.moveToNext());
            }
            c.close();
        }
        return forecastList;

    }

    //obtiene las labores de la bd
    public List<String> listaLabor() {
        // Loads harvest labors (cosecha='T') for this campo and user into the spinner list and
        // into labors, in the same order after the prompt.
        List<String> forecastList = new ArrayList<>();
        if (db != null) {
            Cursor c = db.rawQuery("select id_labor,labor_agricola from labores where cosecha='T' and  campo='" + campo + "' and user='" + usuario + "' ORDER BY labor_agricola ASC", null);
            forecastList.add(getResources().getString(R.string.Seleccione_Labor));
            if (c.moveToFirst()) {
                do {
                    forecastList.add(c.getString(1));
                    labors.add(new Item(c.getInt(0), c.getString(1)));
                } while (c.moveToNext());
            }
            c.close();
        }
        return forecastList;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back asks for confirmation; super is not called for this key, so the activity closes
        // only through the dialog's positive button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Alerta));
            builder.setMessage(getResources().getString(R.string.quiere_salir));
            builder.setPositiveButton(getResources().getString(R.string.si_), (dialog, whichButton) -> finish());
            builder.setNegativeButton(getResources().getString(R.string.Cancelar), (dialog, whichButton) -> dialog.cancel());
            builder.create().show();
            return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up a labor id by its name; returns 0 when no row matches or db is null.
     */
    public Integer buscarIDLabor(String labor) {
        Integer id_labor = 0;
        if (db != null) {
            Cursor c = db.rawQuery("select id_labor from labores where labor_agricola='" + labor + "'", null);
            if (c.moveToFirst()) {
                id_labor = c.getInt(0);
            }
        }
        return id_labor;
    }


    @Override
    public void actual(Location location) {
        // Gps callback; the newest position replaces the old one and is read when an exit column
        // is written.
        latitud = location.getLatitude();
        logitud = location.getLongitude();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Location updates stopped in onStop are restarted here when the activity returns.
        if (!gps.isEstadoUbicacion()) {
            gps.activarUbicacion();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (gps.isEstadoUbicacion()) {
            gps.detenerUbicacion();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gps.isEstadoUbicacion()) {
            gps.detenerUbicacion();
        }
        // The camera source is released only here; onPause merely stops it.
        if (cameraSource != null) {
            cameraSource.release();
        }

    }


    /**
     * Counts options rows for today's date across all campos; any count above zero makes Opciones
     * update instead of insert.
     */
    public boolean existeOpcion() {
        boolean existe = false;
        if (db != null) {
            Cursor c = db.rawQuery("select count(*) from opcion_asistencia where fecha='" + fecha + "'", null);
            if (c.moveToFirst()) {
                if (c.getInt(0) != 0) {
                    existe = true;
                }
            }
            c.close();

        }
        return existe;
    }


    public void existeOpcionAsistencia() {
        if (db != null) {
            // Resolves the labor name, classification description and operative area name through
            // subqueries. When a row exists the ids are copied into the fields, but each label is
            // shown only when its id is non-zero; with no row the fields keep their defaults.
            String query = "select labor,clasificacion,cuartel,(select labor_agricola from labores where id_labor=labor),(select descripcion from cuartel_clasificacion where id_clasificacion=clasificacion),(select area_operativa from predio_areas_operativas where id_interno=cuartel)  from opcion_asistencia where " +
                    " fecha ='" + generales.obtenerFecha() + "' and id_predio='" + campo + "'";

            Cursor c = db.rawQuery(query, null);
            if (c.moveToFirst()) {
                id_labor = c.getInt(0);
                id_clasificacion = c.getString(1);
                id_cuartel = c.getInt(2);
                if (c.getInt(2) != 0) {
                    cuartel.setVisibility(View.VISIBLE);
                    cuartel.setText(getResources().getString(R.string.AreaOperativa_) + " " + c.getString(5));

                }
                if (c.getInt(0) != 0) {
                    labores.setVisibility(View.VISIBLE);
                    labores.setText(getResources().getString(R.string.Labor) + ": " + (c.getString(3)));

                }
            }
            c.close();
        }

    }

    /**
     * Works out the wait after hora_salida before a second exit. An empty time returns zeros and
     * no wait. Otherwise the difference to the current time in seconds decides: 0 to 3600 means
     * wait, with the remaining time taken from the minute and second fields of the difference;
     * anything else, including a negative difference, means no wait.
     */
    public Tiempo SiguenteIngreso(String hora_salida) {

        if (!hora_salida.equals("")) {
            Date fechaInicio = generales.obtenerDate(hora_salida);
            Date fechaFin = generales.obtenerDate(generales.obtenerHora());
            long dias_total = fechaFin.getTime() - fechaInicio.getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dias_total);
            int minutos = calendar.get(Calendar.MINUTE);
            int segundos = calendar.get(Calendar.SECOND);
            boolean espera;
            long valor = dias_total / 1000;
            // In a zone whose offset is whole hours, 1500 s elapsed reads as 25 minutes 0 seconds,
            // giving 60 - 0 = 60 and 60 - 25 - 1 = 34 for the remaining time.
            if (valor <= 3600 && valor >= 0) {
                espera = true;
                return new Tiempo(60 - segundos, (60 - minutos) - 1, espera);
            } else {
                espera = false;
                return new Tiempo(segundos, minutos, espera);
            }
        } else {
            return new Tiempo(0, 0, false);
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // If the scanner is already on when the surface is created, the preview starts on it here.
        if (activoCamara) {
            if (cameraSource != null) {
                try {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    cameraSource.start(surfaceHolder);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void receiveDetections(Detector.Detections detections) {
        final SparseArray<Barcode> qrCodes = detections.getDetectedItems();
        // Runs on the detector's thread. The flag lets only the first non-empty batch through, and
        // the UI-thread task stops the camera before clearing it.
        if (qrCodes.size() != 0 && !leyendoQr) {
            leyendoQr = true;
            txtNombre.post(() -> {
                //obtener datos
                cameraSource.stop();
                leyendoQr = false;
                Log.e("qr", qrCodes.valueAt(0).displayValue);
                Cargar(qrCodes.valueAt(0).displayValue);

            });
        }
    }

    @Override
    public void release() {

    }
}
