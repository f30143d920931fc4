/*
 * Records delivered quantities for crews identified by a code that is either scanned as QR text or
 * typed in, and spreads each delivery over the crew's workers. A scan or the crew field loads the
 * workers into the LTWelnolin view and sets numeroWelnolin. guardar then adds the whole quantity
 * to the crew row in trabajadores_en_labor_welnolin and a share to each worker in
 * trabajadores_en_labor, logs each write in log_app and, when a code is set, writes a telvorix
 * row. The spinner's category picks the rate and the cantN and precioN columns. The edit dialog
 * subtracts one delivery and can save it again under another category.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.AppDatabaseHelper;
import app.database.LaborQueries;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;

import app.data.CatalogItem;
import app.data.ClockTime;
import app.data.RegistroRecord;
import app.data.WorkMode;

import geo.DistanciaUtil;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.LTWelnolin;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The activity is its own job-selection listener, camera surface callback, barcode processor and
 * location listener, so all four kinds of event arrive as methods here and act on the same fields.
 */
public class CosechaBinsQR extends AppCompatActivity implements WorkerUtils.JobListener, SurfaceHolder.Callback, Detector.Processor<Barcode>, GpsHelper.LocationListener2 {

    /**
     * These show the job's labor and cuartel; they are filled from the launching intent and
     * replaced by onJobSelected.
     */
    TextView labor,cuartel;

    /**
     * Read from the intent and used only to look up the user's tracking configuration in onCreate.
     */
    String fundo;

    /**
     * Holds the quantity of the current delivery. Its text is parsed with Double.parseDouble in
     * several save steps, and guardar checks it with isPositiveNumber before any of them run.
     */
    EditText campoCantidad;



    /**
     * textoValorTrato holds the selected category's rate as text, and every valor_dia computed on
     * save parses it as a number. textoConteo and textoMonto show the loaded crew's stored
     * rendimiento and valor_dia for this job.
     */
    TextView textoValorTrato,textoConteo,textoMonto;
    Spinner spinnerCategoria;
    /**
     * textoFechaHora carries the job key that many queries and inserts read back as text.
     * textoResumen shows the countWorkers output for the job, and textoEstado shows the scan
     * status and the loaded crew label.
     */
    TextView textoFechaHora,textoResumen,textoEstado;
    /**
     * campo and usuario come from the intent and filter the queries and writes. fecha and hora
     * stay null until guardar or the edit dialog sets them, and each save sets both before writing
     * so that all of its rows share one time.
     */
    String campo = "", usuario ="", fecha,hora;
    /**
     * Holds the loaded crew's workers. Its getCountT() is the divisor for every per-worker share,
     * so guardar saves only when that count is above zero.
     */
    LTWelnolin welnolin;
    WorkerUtils gestorDatos ;
    /**
     * Answers whether crew or worker rows already exist for the job and reads their totals, which
     * decides between the insert path and the update path.
     */
    LaborQueries validadorJornada = new LaborQueries();
    AppDatabaseHelper helperBaseDatos;
    /**
     * Opened writable in onCreate and closed through helperBaseDatos in onDestroy; many helpers
     * skip their work when it is null.
     */
    SQLiteDatabase db;
    ArrayAdapter adaptadorCategoria;
    /**
     * Job key kept beside textoFechaHora. onCreate and onJobSelected set both to the same value,
     * but some writes read this field and others read the TextView.
     */
    String fechaHora = "";
    /**
     * Selects which cantN and precioN pair a save changes. Only 1, 2 and 3 cause writes, and the
     * spinner handler maps its labels to these numbers.
     */
    int categoria = 1;
    /**
     * Crew number of the loaded crew, 0 when none is loaded. It is written to n_welnolin and to
     * the telvorix welnolin column, and as text it is the key of the crew totals row.
     */
    int numeroWelnolin = 0;
    /**
     * While empty, no telvorix row is written.
     */
    String codigoQr = "";
    /**
     * Started when a surface exists and camera permission is granted. Stopped on each detection,
     * on pause and when the manual layout is shown, and released in onDestroy.
     */
    private CameraSource fuenteCamara;
    private SurfaceView vistaCamara;

    /**
     * The first two values of loadTimeConfig, passed only to computeCountdown to decide whether a
     * crew scanned again must still wait. The rates for categories 2 and 3 come from
     * trabajos_agriclas instead.
     */
    int valorCat2=0,valorCat3=0;
    /**
     * Manual crew number and code. A successful scan also fills both fields, so guardar reads them
     * for either entry path.
     */
    EditText campoWelnolin,campoCodigo;
    /**
     * A default instance until onCreate or onJobSelected builds one bound to the job, which
     * happens only when GPS control is enabled.
     */
    ControlRastreo registroUbicacion = new ControlRastreo();
    /**
     * Replaced in onCreate by configUsuario; its isControlGps() gates every tracking step.
     */
    TrackerOptions registroConfig = new TrackerOptions();
    GpsHelper rastreoUbicacion;
    /**
     * Position of the last registered point, where 0,0 means none has been stored yet. distancia
     * is the gap from that point to the latest fix.
     */
    double latitud,longitud,distancia=0;
    ImageView botonAlternar;
    /**
     * Only one of the two layouts is visible at a time. botonAlternar switches between them, and a
     * save resets the screen to the scanner layout.
     */
    ConstraintLayout layoutManual,layoutEscaner;
    /**
     * Filled by cargarWelnolin and handed to LTWelnolin through setLista.
     */
    List trabajadoresWelnolin = new ArrayList<CatalogItem>();
    /**
     * Result of the last siguienteIngreso call. It is handed to siguienteIngreso2 to decide
     * whether another moved point may be recorded.
     */
    ClockTime ultimoResultado = new ClockTime(0,0,"",false);
    /**
     * True while the scanner layout is shown; the toggle reads it to decide which way to switch.
     */
    boolean escaneando = true;
    @Override
    public void onJobSelected(RegistroRecord r) {
        // textoFechaHora is set first because setValorPorCategoria and configurarSpinnerCategoria
        // query trabajos_agriclas with its text.
        textoFechaHora.setText(r.getFecha());
        cuartel.setText(r.getCuartel());
        labor.setText(r.getLabor());
        fechaHora = r.getFecha();
        // Shows the new job's category 1 rate. The spinner rebuilt next offers only the categories
        // that are priced for that job.
        setValorPorCategoria("1");
        configurarSpinnerCategoria();
        textoResumen.setText(new WorkerUtils().countWorkers(fechaHora,this,1,campo));

        // A new ControlRastreo bound to the new job replaces the old one, so later points are
        // recorded under this job.
        if(registroConfig.isControlGps())
            registroUbicacion = new ControlRastreo(WorkType.Cosecha,fechaHora,registroConfig.getTimeGpsOption(),registroConfig.getGpsTime(),this);

    }
    /**
     * Running total of the shares given to workers during one save. guardar and the edit dialog
     * reset it to 0 before each worker loop, so the last worker is measured against the full
     * quantity of that save only.
     */
    double acumuladoRendimiento = 0;
    /**
     * Adds one worker's share of the delivery to that worker's existing row for this job.
     * posicionLista is 1-based, and the worker at position getCountT() absorbs the gap between the
     * rounded shares and the quantity. For quantity 10 and 3 workers, each share is 3.33; after
     * the third worker the total is 9.99, so the third gets 3.33 + 0.01 = 3.34. For quantity 2 and
     * 3 workers, three shares of 0.67 make 2.01, so the last gets 0.66.
     */
    public void guardarRendimientoTrabajador(String trabajador,int posicionLista) {

        int numeroTrabajadores = welnolin.getCountT();
        double rendimiento = Double.parseDouble(campoCantidad.getText().toString());
        //OBTENER RENDIMIENTO POR TRABAJADOR
        rendimiento = rendimiento / numeroTrabajadores;
        // new BigDecimal(double) takes the exact binary value, and HALF_UP then rounds it to two
        // decimals, so 10/3 becomes 3.33 and 2/3 becomes 0.67.
        rendimiento = new BigDecimal(rendimiento).setScale(2, RoundingMode.HALF_UP).doubleValue();

        // ACUMULO RENDIMIENTOS
        acumuladoRendimiento += rendimiento;

        // VALIDO ULTIMO REGISTRO
        if(numeroTrabajadores == posicionLista) {

            // Both branches add the quantity minus the accumulated total. This is negative when
            // rounding overshot and positive when it fell short; an exact total leaves the share
            // unchanged.
            if(acumuladoRendimiento > Double.parseDouble(campoCantidad.getText().toString()) ) {

                double restoRendimiento = Double.parseDouble(campoCantidad.getText().toString()) - acumuladoRendimiento;
                rendimiento += restoRendimiento;

            }else{
                if (acumuladoRendimiento < Double.parseDouble(campoCantidad.getText().toString()) ){
                     double restoRendimiento = Double.parseDouble(campoCantidad.getText().toString()) - acumuladoRendimiento;
                     rendimiento += restoRendimiento;

                }
            }
        }

        // valor_dia is split from the unrounded rate times quantity, not from the rounded share,
        // so no last-worker adjustment applies to money. Rate 500 and quantity 10 over 3 workers
        // gives 1666.666… to each worker.
        double valorDia = (Double.parseDouble(textoValorTrato.getText().toString()) * Double.parseDouble(campoCantidad.getText().toString())) / numeroTrabajadores;
        // Binds to the four placeholders of each UPDATE in order: trabajador, fecha_hora, campo,
        // user.
        Object[] filtro = new Object[]{trabajador, textoFechaHora.getText().toString(), campo, usuario};
        // Order matches the placeholders of the log INSERT: trabajador, fecha_hora, user, campo,
        // fecha, hora, codigo_qr, valor_trato.
        Object[] datosLog = new Object[]{trabajador, textoFechaHora.getText().toString(), usuario, campo, fecha, hora, codigoQr, textoValorTrato.getText().toString()};

        // Category 1 adds valorDia to valor_dia and precio1 and adds the share to rendimiento and
        // cant1. The log row stores the share but 0.0 for valor_dia and precio1.
        if(categoria==1 && db != null) {
            //ACTUALIZO RENDIMIENTO, VALOR DIA
            db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+" + valorDia + ", precio1 = precio1"+"+"+valorDia+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento"+"+"+ rendimiento +" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            db.execSQL("UPDATE trabajadores_en_labor SET cant1="+"cant1"+"+"+rendimiento+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            //COMIENZA LOG
            String sentencia = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(" +
                    "?," + rendimiento + "," + 0.0 + "," + rendimiento + "," + 0.0 + " ,?,?,?,'" + 1 + "' ,?,?," + numeroWelnolin + "," + categoria + ",?,'1', ?)";
            // Each worker log row keeps the crew number, the code and the share. The edit dialog
            // later selects on these values to take the share back.
            db.execSQL(sentencia, datosLog);
            //FIN LOG
        }

        // Category 2 touches the same totals as category 1 but moves cant2 and precio2 instead.
        if(categoria==2 && db != null) {
            //ACTUALIZO RENDIMIENTO, VALOR DIA
            db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento +"+rendimiento+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+"+valorDia+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            db.execSQL("UPDATE trabajadores_en_labor SET cant2 = cant2+"+rendimiento+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            db.execSQL("UPDATE trabajadores_en_labor SET precio2 = precio2+"+valorDia+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

            //INICIO LOG
            String sentencia = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(" +
                    "?," + rendimiento + "," + 0.0 + "," + rendimiento + "," + 0.0 + " ,?,?,?,'" + 1 + "' ,?,?," + numeroWelnolin + "," + categoria + ",?,'1', ?)";
            db.execSQL(sentencia, datosLog);
            //FIN LOG

        }

        // Category 3 follows the same pattern with cant3 and precio3.
        if(categoria==3 && db != null) {
            //ACTUALIZO RENDIMIENTO, VALOR DIA
            db.execSQL("UPDATE trabajadores_en_labor SET rendimiento="+"rendimiento"+"+"+rendimiento+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+"+valorDia+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            db.execSQL("UPDATE trabajadores_en_labor SET cant3 = cant3+"+rendimiento+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            db.execSQL("UPDATE trabajadores_en_labor SET precio3 = precio3+"+valorDia+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            //INICIO LOG
            String sentencia = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(" +
                    "?," + rendimiento + "," + 0.0 + "," + rendimiento + "," + 0.0 + " ,?,?,?,'" + 1 + "' ,?,?," + numeroWelnolin + "," + categoria + ",?,'1', ?)";
            db.execSQL(sentencia, datosLog);
            //FIN LOG
        }

    }

    /**
     * Adds the whole quantity to the crew totals row, which uses the crew number as the trabajador
     * key. It logs the entry with welnolin='si', which is how the edit dialog tells crew rows
     * from per-worker rows.
     */
    public void guardarRendimientoWelnolin(String trabajador) {

        // The amount is for the whole crew: rate 500 and quantity 10 give valor_dia 5000.
        double valor_dia=0;

        double valorTrato = 0, cantidad= 0;

        String valorTratoPorTrabajador = textoValorTrato.getText().toString();
        String rendimiento = campoCantidad.getText().toString();
        try {
            valorTrato = Double.parseDouble(valorTratoPorTrabajador);
            cantidad = Double.parseDouble(rendimiento);
            valor_dia = valorTrato * cantidad;

        }catch(NumberFormatException e){
            // On either parse failure cantidad is still 0 and valor_dia is set to 0, so the crew
            // updates add nothing. The log row still binds the raw texts.
            valor_dia = 0;
        }

        // The crew number, as text, is the trabajador key of the crew totals row.
        Object[] filtro = new Object[]{trabajador, textoFechaHora.getText().toString(), campo, usuario};
        // The raw quantity text binds twice, to rendimiento and to the category's cant column, in
        // the placeholder order of the log INSERT.
        Object[] datosLog = new Object[]{trabajador, rendimiento, rendimiento, textoFechaHora.getText().toString(), usuario, campo, fecha, hora, codigoQr, textoValorTrato.getText().toString()};

        // Category 1 adds the quantity to rendimiento and cant1 and adds valor_dia to valor_dia
        // and precio1.
        if(categoria == 1 && db != null)
        {
                //UPDATE
                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento+"+cantidad+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+"+valor_dia+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant1=cant1+"+cantidad+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio1 = precio1+"+valor_dia+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

                //INICIO LOG
                String sentencia = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(" +
                        "?,?," + valor_dia + ",?," + valor_dia + " ,?,?,?,'" + 1 + "' ,?,?,'si'," + numeroWelnolin + ",?," + categoria + ", ?)";
                // Unlike worker log rows written on update, this crew log row stores valor_dia in
                // both money columns.
                db.execSQL(sentencia, datosLog);




                //FIN LOG

        }

        // Category 2 moves cant2 and precio2 with the same amounts.
        if(categoria == 2 && db != null)
        {

                //UPDATE
                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento +"+ cantidad +" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+"+valor_dia+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant2 = cant2+"+cantidad+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio2 = precio2+"+valor_dia+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

                //INICIO LOG
            String sentencia = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(" +
                    "?,?," + valor_dia + ",?," + valor_dia + " ,?,?,?,'" + 1 + "' ,?,?,'si'," + numeroWelnolin + ",?," + categoria + ", ?)";
                db.execSQL(sentencia, datosLog);

                //FIN LOG

        }

        // Category 3 moves cant3 and precio3 with the same amounts.
        if(categoria == 3 && db != null)
        {

                //UPDATE
                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET rendimiento=rendimiento+"+cantidad+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+"+valor_dia+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant3 = cant3+"+cantidad+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
                db.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio3 = precio3+"+valor_dia+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);

                //INICIO LOG
            String sentencia = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(" +
                    "?,?," + valor_dia + ",?," + valor_dia + " ,?,?,?,'" + 1 + "' ,?,?,'si'," + numeroWelnolin + ",?," + categoria + ", ?)";
                db.execSQL(sentencia, datosLog);

                //FIN LOG
        }


        // An telvorix row is written only when a code is set. The manual path also fills codigoQr
        // from the code field, so both paths reach this. The cuartel is looked up from the job's
        // fecha_hora.
        if(!codigoQr.equals("")) {
            String sentencia = "INSERT INTO telvorix (fecha_hora,fecha,hora,welnolin,cuartel,cantidad,jefe,campo,user,actualizar,categoria,recepcion,codigo_qr,origen_registro)values(" +
                    "?,?,?,'" + numeroWelnolin+ "',?,?,'" + "" + "',?,?,'" + 1 + "','" + categoria + "','" + "0" + "',?,1)";
            // The cuartel id comes from getCuartelPorFecha on the fechaHora field, and cantidad
            // binds as the raw text of campoCantidad.
            db.execSQL(sentencia, new Object[]{fechaHora, fecha, hora, getCuartelPorFecha(fechaHora), campoCantidad.getText().toString(), campo, usuario, codigoQr});
        }
    }



    /**
     * Clears the current entry and restarts the camera for the next read. codigoQr and the two
     * manual fields keep their values.
     */
    public void BorrarDatos(View v)
    {
        textoEstado.setText(this.getResources().getString(R.string.leyendo_codigo));
        campoCantidad.setText("");
        textoMonto.setText("0");
        textoConteo.setText("0");
        numeroWelnolin = 0;
        welnolin.removeAllViews();
        try {
            // Starting the camera needs the CAMERA permission; without it the camera is left
            // stopped.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                fuenteCamara.start(vistaCamara.getHolder());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


    }


    /**
     * Camera detections arrive here, and only the first code in a non-empty batch is handled.
     */
    @Override
    public void receiveDetections(Detector.Detections<Barcode> deteccion) {

        final SparseArray<Barcode> array = deteccion.getDetectedItems();

        if(array.size() != 0)
        {

            // The handling is posted to textoEstado so it runs on the UI thread, where the views
            // and toasts it touches must be used.
            textoEstado.post(() -> {
                // Stopping first keeps the same code from being read again while it is still in
                // view. A later save, BorrarDatos, the toggle, onResume or surfaceCreated starts
                // the camera again.
                fuenteCamara.stop();
                // The raw text must split on ';' into a crew number and a code; for example,
                // "12;A7" gives crew 12 and code A7. Text without ';' is passed over without a
                // message, and the camera stays stopped.
                if (array.valueAt(0).rawValue.split(";").length > 1) {
                    String[] token = array.valueAt(0).rawValue.split(";");
                    // The flow continues only when isWorkerQrDuplicate returns true; a false
                    // result shows the already-entered toast.
                    if (gestorDatos.isWorkerQrDuplicate(token[1], token[0], db)) {
                        welnolin.removeAllViews();
                        // computeCountdown takes the crew, the job and the two time settings. An
                        // active result means the crew must still wait, and its text is shown as
                        // the time remaining.
                        ClockTime espera = gestorDatos.computeCountdown(token[0], fechaHora, db, valorCat2, valorCat3);

                        if (!espera.isActive()) {
                            // codigoQr is set before the crew is checked, so it already holds the
                            // code even when the crew is not found.
                            codigoQr = token[1];
                            if (existeWelnolin(token[0])) {
                                textoEstado.setText(getResources().getString(R.string.txt_welnolin)+" "+token[0]);
                                // existsWelnolinRecord below reads numeroWelnolin, so it is set
                                // first.
                                numeroWelnolin = Integer.parseInt(token[0]);

                                cargarWelnolin(token[0]);

                                // Filling the manual fields lets guardar, which reads them, save a
                                // scanned delivery too.
                                campoWelnolin.setText(token[0]);
                                campoCodigo.setText(token[1]);

                                // A crew that already has a totals row for this job shows those
                                // totals and beeps. A new crew starts the counters at 0 and clears
                                // the quantity.
                                if (validadorJornada.existsWelnolinRecord(String.valueOf(numeroWelnolin), fechaHora, campo, usuario, this)) {

                                    textoConteo.setText(validadorJornada.getRendimiento(String.valueOf(numeroWelnolin), fechaHora, usuario, campo, this));
                                    textoMonto.setText(validadorJornada.getValorDia(String.valueOf(numeroWelnolin), fechaHora, usuario, campo, this));
                                    MediaPlayer beep = MediaPlayer.create(this, R.raw.beep);
                                    // The player releases itself when the sound ends, so each beep
                                    // creates and frees its own MediaPlayer.
                                    beep.setOnCompletionListener(MediaPlayer::release);
                                    beep.start();

                                } else {
                                    textoConteo.setText("0");
                                    textoMonto.setText("0");
                                    campoCantidad.setText("");
                                }


                            } else {
                                textoEstado.setText(this.getResources().getString(R.string.qr_no_encontrado));
                            }

                        } else {
                            // Only the wait message is shown; no crew is loaded and codigoQr is
                            // not changed.
                            gestorDatos.showToast("ya ingreso tarjeta. Falta " + espera.toString() + " volver intentar.", 3, this);
                        }

                    } else {
                        gestorDatos.showToast("Código QR ya fue ingresado. Volver intentar otro código QR", 1, this);
                    }
                }

            });
        }
    }

    /**
     * Maps the job's cuartel and clasificador to the id returned by getCuartelId, using the first
     * trabajos_agriclas row for that fecha_hora. Returns "0" when db is null or no row matches.
     */
    public String getCuartelPorFecha(String fecha)
    {

        String cuartelObtenido = "0", cuartel = "0", clasificador = "";
        Cursor cursor ;
        if(db != null)
        {
            cursor = db.rawQuery("select cuartel,id_clasif  from trabajos_agriclas where fecha_hora =?",new String[]{fecha});
            if (cursor.moveToNext()) {
                cuartel = cursor.getString(0);
                clasificador = cursor.getString(1);
                cuartelObtenido = gestorDatos.getCuartelId(cuartel,campo,clasificador);
            }
            cursor.close();
        }

        return cuartelObtenido;
    }
    public void cargarWelnolin(String welnolin)
    {
        Cursor cursor;
        // Cleared first so that a second load, such as a new scan, does not keep the previous
        // crew's workers.
        trabajadoresWelnolin.clear();
            //Nombre completo de trabajador(s)
            String rut = "";
                // Each rut is resolved through cargarTrabajador, which adds it only if a
                // trabajador row exists for this campo. The list can therefore be shorter than the
                // crew detail.
                cursor = db.rawQuery("select rut from detalle_welnolin_cosecha where n_welnolin=? and campo=?",new String[]{welnolin, campo});
                if(cursor.moveToFirst())
                {
                    do {
                        rut = cursor.getString(0);
                        cargarTrabajador(rut);
                    }while (cursor.moveToNext());
                }
        cursor.close();
        // this.welnolin is the view field; the parameter of the same name is the crew number.
        this.welnolin.setLista(trabajadoresWelnolin);

    }

    /**
     * Appends one CatalogItem holding the worker id, the rut and the three name columns joined by
     * spaces. guardar later passes each item's getClave() as the rut.
     */
    public void cargarTrabajador(String rut)
    {
        Cursor cursor ;
        if(db != null) {
            cursor = db.rawQuery("select id_trabajador,nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?",new String[]{rut, campo});
            if (cursor.moveToFirst()) {
                String nombre = cursor.getString(1)+" "+cursor.getString(2)+" "+cursor.getString(3);
                int id = cursor.getInt(0);

                this.trabajadoresWelnolin.add(new CatalogItem(id,rut,nombre,true));
            }

        cursor.close();

    }


    }

    /**
     * The UPDATE clears activo on every active trabajos_agriclas row, not only on this job's row.
     */
    public void finalizarJornada() {

        db.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");

        // With GPS control on, a closing point is recorded at the last registered position before
        // the activity finishes.
        if (registroConfig.isControlGps())
            registroUbicacion.registrarPunto(new LatLng(latitud,longitud), gestorDatos.currentTime(),gestorDatos.currentDate(),AccionRegistro.CerrarRegistro.getCodigo(),this,true);

        finish();
    }

    /**
     * Asks before closing the work day; only the yes button runs finalizarJornada.
     */
    public void mostrarDialogoConfirmacion()
    {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        View mview =   getLayoutInflater().inflate(R.layout.confirm_dialog, null);
        TextView texto = (TextView)mview.findViewById(R.id.textView4);
        Button si = (Button)mview.findViewById(R.id.btn_si);
        texto.setText(this.getResources().getString(R.string.mensaje_alerta_2));
        Button no = (Button)mview.findViewById(R.id.btn_no);
        builder.setView(mview);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

        no.setOnClickListener(v -> dialog.cancel());

        si.setOnClickListener(v -> {
            finalizarJornada();
            dialog.cancel();
        });

    }

    /**
     * Routes one worker. An existing labor row for this rut and job gets the share added, and a
     * known worker without such a row gets a new row. A rut found in neither is skipped, so its
     * share never enters acumuladoRendimiento.
     */
    public void guardarTrabajador(String rut,int posicionLista)
    {
        if(validadorJornada.existsLaborRecord(rut,textoFechaHora.getText().toString(),campo,usuario,this)) {
            guardarRendimientoTrabajador(rut,posicionLista);

        }else {
            if (validadorJornada.existsTrabajador(rut,campo,this)) {
                insertarTrabajador(campoCantidad.getText().toString(), rut, textoFechaHora.getText().toString(),posicionLista);
            }

        }
    }

        /**
         * Returns the job's base rate at index 0 and valor_cat1 to valor_cat6 at indexes 1 to 6.
         * With no matching row each entry is "0"; with db null all seven entries are null.
         */
        public String[] getValoresTrato()
        {
            String[] valoresTrato = new String[7];
            Cursor cursor = null;
            if(db!=null) {
                // Keyed by the text of textoFechaHora, so that view must hold the job key before
                // this runs.
                cursor = db.rawQuery("select valor_trato,valor_cat1,valor_cat2,valor_cat3,valor_cat4,valor_cat5,valor_cat6 from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{textoFechaHora.getText().toString(), campo});

                String valor_trato = "0", valor_cat1="0",valor_cat2="0",valor_cat3="0",valor_cat4="0",valor_cat5="0",valor_cat6="0";

                // Only the first matching row is read.
                if (cursor.moveToFirst()) {
                    valor_trato = cursor.getString(0);
                    valor_cat1 = cursor.getString(1);
                    valor_cat2 = cursor.getString(2);
                    valor_cat3 = cursor.getString(3);
                    valor_cat4 = cursor.getString(4);
                    valor_cat5 = cursor.getString(5);
                    valor_cat6 = cursor.getString(6);

                }

                valoresTrato[0] = valor_trato;
                valoresTrato[1] = valor_cat1;
                valoresTrato[2] = valor_cat2;
                valoresTrato[3] = valor_cat3;
                valoresTrato[4] = valor_cat4;
                valoresTrato[5] = valor_cat5;
                valoresTrato[6] = valor_cat6;
                cursor.close();
            }
            return valoresTrato;
        }



    /**
     * Category 1 shows the job's base valor_trato at index 0 rather than valor_cat1; categories 2
     * to 6 take the matching valor_catN. Any other option leaves the shown rate as it was. Each
     * call queries the database again.
     */
    public void setValorPorCategoria(String opcion)
    {
        String [] valoresTrato = this.getValoresTrato();
        switch (opcion)
        {
            case "1":
                textoValorTrato.setText(valoresTrato[0]);
                break;
            case "2":
                textoValorTrato.setText(valoresTrato[2]);
                break;
            case "3":
                textoValorTrato.setText(valoresTrato[3]);
                break;
            case "4":
                textoValorTrato.setText(valoresTrato[4]);
                break;
            case "5":
                textoValorTrato.setText(valoresTrato[5]);
                break;
            case "6":
                textoValorTrato.setText(valoresTrato[6]);
                break;
        }

    }


    /**
     * Creates a worker's labor row for this job with the first share of a delivery. The share and
     * the last-worker adjustment follow guardarRendimientoTrabajador and use the same
     * acumuladoRendimiento, so a crew whose workers mix both paths still sums to the quantity.
     */
    public void insertarTrabajador(String cantidad,String rut,String fechahora,int posicionLista)
    {

        int numeroTrabajadores = welnolin.getCountT();
        double rendimiento = Double.parseDouble(cantidad);
        rendimiento = rendimiento / numeroTrabajadores;
        rendimiento = new BigDecimal(rendimiento).setScale(2, RoundingMode.HALF_UP).doubleValue();

        acumuladoRendimiento += rendimiento;

        // VALIDO ULTIMO REGISTRO
        if(numeroTrabajadores == posicionLista) {

            if(acumuladoRendimiento > Double.parseDouble(cantidad) ) {

                double restoRendimiento = Double.parseDouble(cantidad) - acumuladoRendimiento;
                rendimiento += restoRendimiento;

            }else{
                if (acumuladoRendimiento < Double.parseDouble(cantidad) ){
                    double restoRendimiento = Double.parseDouble(cantidad) - acumuladoRendimiento;
                    rendimiento += restoRendimiento;

                }
            }
        }

        // As in the update path, this is rate times quantity divided by the worker count, left
        // unrounded.
        double valorDia = (Double.parseDouble(textoValorTrato.getText().toString()) * Double.parseDouble(cantidad)) / numeroTrabajadores;
        // Order matches the placeholders of the labor INSERT: trabajador, fecha_hora, user, campo,
        // valor_trato.
        Object[] datosTrabajador = new Object[]{rut, fechahora, usuario, campo, textoValorTrato.getText().toString()};
        Object[] datosLog = new Object[]{rut, fechahora, usuario, campo, fecha, hora, codigoQr, textoValorTrato.getText().toString()};
        String sentencia = "";



        // The new row puts the share in rendimiento and cant1 and valorDia in valor_dia and
        // precio1. The other category columns get zeros, and welnolin gets the crew number.
        if(categoria==1 && db != null) {

            sentencia = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin, valor_trato)values(" +
                    "?," + rendimiento + "," + valorDia + "," + rendimiento + "," + valorDia + ", 0 , 0 , 0 , 0 ,?,?,?,'" + 1 + "'," + numeroWelnolin + ", ?)";
            db.execSQL(sentencia, datosTrabajador);

            // This log row records valorDia in its money columns, while the update path logs 0.0
            // there.
            sentencia = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(" +
                    "?," + rendimiento + "," + valorDia + "," + rendimiento + "," + valorDia + " ,?,?,?,'" + 1 + "' ,?,?," + numeroWelnolin + "," + categoria + ",?,'1', ?)";
            db.execSQL(sentencia, datosLog);
        }

        // Category 2 fills cant2 and precio2 and zeroes cant1, precio1, cant3 and precio3.
        if(categoria==2 && db != null) {

            sentencia = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin, valor_trato)values(" +
                    "?," + rendimiento + "," + valorDia + ",0,0," + rendimiento + "," + valorDia + ",0,0,?,?,?,'" + 1 + "'," + numeroWelnolin + ", ?)";
            db.execSQL(sentencia, datosTrabajador);

            sentencia = "INSERT INTO log_app (trabajador, rendimiento, valor_dia , cant2 , precio2, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(" +
                    "?," + rendimiento + "," + valorDia + "," + rendimiento + "," + valorDia + " ,?,?,?,'" + 1 + "' ,?,?," + numeroWelnolin + "," + categoria + ",?,'1', ?)";
            db.execSQL(sentencia, datosLog);


        }

        // Category 3 fills cant3 and precio3 and zeroes the first two pairs.
        if(categoria==3 && db != null) {

            sentencia = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin, valor_trato)values(" +
                    "?," + rendimiento + "," + valorDia + ",0,0,0,0," + rendimiento + "," + valorDia + ",?,?,?,'" + 1 + "'," + numeroWelnolin + ", ?)";
            db.execSQL(sentencia, datosTrabajador);

            sentencia = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant3 , precio3, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(" +
                    "?," + rendimiento + "," + valorDia + "," + rendimiento + "," + valorDia + " ,?,?,?,'" + 1 + "' ,?,?," + numeroWelnolin + "," + categoria + ",?,'1', ?)";
            db.execSQL(sentencia, datosLog);


        }


    }


    /**
     * Handles the first delivery of a crew in this job. It inserts the crew totals row keyed by
     * the crew number, logs it with welnolin='si' and, when a code is set, writes a telvorix row.
     * Rate 500 and quantity 10 give valor_dia 5000.
     */
    public void insertarTrabajadorWelnolin(String cantidad,String welnolin,String fechahora)
    {

        double valor_dia=0;

        String valorTratoPorTrabajador = textoValorTrato.getText().toString();
        try {

            // A rate of 500 with quantity text that fails to parse leaves valor_dia at 500. A rate
            // that fails to parse leaves valor_dia at 0.
            valor_dia = Double.parseDouble(valorTratoPorTrabajador);
            valor_dia *= Double.parseDouble(cantidad);

        }catch(NumberFormatException e){
            // se conserva el valor calculado hasta el error
        }

        // The quantity text binds to rendimiento and to the category's cant column, in the
        // placeholder order of the crew INSERT.
        Object[] datosWelnolin = new Object[]{welnolin, cantidad, cantidad, fechahora, usuario, campo};
        Object[] datosLog = new Object[]{welnolin, cantidad, cantidad, fechahora, usuario, campo, fecha, hora, codigoQr, textoValorTrato.getText().toString()};

        String sentencia = "";



        if(categoria==1 && db != null) {

            // Only the chosen category's cant and precio columns are named; the other category
            // columns are left out of the INSERT.
            sentencia = "INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar)values(" +
                    "?,?," + valor_dia + ",?," + valor_dia + ",?,?,?,'" +1+ "' )" ;
            db.execSQL(sentencia, datosWelnolin);

            sentencia = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(" +
                    "?,?," + valor_dia + ",?," + valor_dia + " ,?,?,?,'" + 1 + "' ,?,?,'si'," + numeroWelnolin + ",?," + categoria + ", ?)";
            db.execSQL(sentencia, datosLog);


        }

        if(categoria==2 && db != null) {

            sentencia = "INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,cant2,precio2,fecha_hora,user,campo,actualizar)values(" +
                    "?,?," + valor_dia + ",?," + valor_dia + ",?,?,?,'" +1+ "' )" ;
            db.execSQL(sentencia, datosWelnolin);

            sentencia = "INSERT INTO log_app (trabajador,rendimiento,valor_dia ,  cant2 , precio2 , fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(" +
                    "?,?," + valor_dia + ",?," + valor_dia + ",?,?,?,'" + 1 + "' ,?,?,'si'," + numeroWelnolin + ",?," + categoria + ", ?)";
            db.execSQL(sentencia, datosLog);


        }

        if(categoria==3 && db != null) {

            sentencia = "INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,cant3,precio3,fecha_hora,user,campo,actualizar)values(" +
                    "?,?," + valor_dia + ",?," + valor_dia + ",?,?,?,'" +1+ "' )" ;
            db.execSQL(sentencia, datosWelnolin);

            sentencia = "INSERT INTO log_app (trabajador,rendimiento,valor_dia ,cant3,precio3,fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(" +
                    "?,?," + valor_dia + ",?," + valor_dia + ",?,?,?,'" + 1 + "' ,?,?,'si'," + numeroWelnolin + ",?," + categoria + ", ?)";
            db.execSQL(sentencia, datosLog);


        }


        // Same telvorix rule as the update path: a row is written only when a code is set.
        if(!codigoQr.equals("")) {
            sentencia = "INSERT INTO telvorix (fecha_hora,fecha,hora,welnolin,cuartel,cantidad,jefe,campo,user,actualizar,categoria,recepcion,codigo_qr,origen_registro)values(" +
                    "?,?,?,'" + numeroWelnolin + "',?,?,'" + "" + "',?,?,'" + 1 + "','" + categoria + "','" + "0" + "',?,1)";
            // Unlike guardarRendimientoWelnolin, the key and the cuartel lookup here use the
            // fechahora parameter, which guardar fills from textoFechaHora.
            db.execSQL(sentencia, new Object[]{fechahora, fecha, hora, getCuartelPorFecha(fechahora), cantidad, campo, usuario, codigoQr});
        }

    }

    /**
     * Category 2 is listed only when the job's valor_cat2 is non-zero, and category 3 only when its
     * valor_cat3 is, so list positions do not map to category numbers.
     */
    void configurarSpinnerCategoria() {

        // A fresh adapter is built on each call, so entries from a previous job do not remain.
        adaptadorCategoria = new ArrayAdapter<>(this,R.layout.spinner_item);

        String nom1 = this.getResources().getString(R.string.spinner_cat1);
        String nom2 = "";
        String nom3 = this.getResources().getString(R.string.spinner_cat3);

        adaptadorCategoria.add(nom1);

        // Both values stay 0 when db is null or no job row matches, leaving category 1 as the only
        // entry.
        int[] valores = new int[2];
        if(db != null) {
            Cursor cursor = db.rawQuery("select valor_cat2,valor_cat3 from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{textoFechaHora.getText().toString(), campo});

            if (cursor.moveToFirst()) {
                valores[0] = cursor.getInt(0);
                valores[1] = cursor.getInt(1);
            }

            if (valores[0] != 0) {
                nom2 = this.getResources().getString(R.string.spinner_cat2);
                adaptadorCategoria.add(nom2);
            }

            if (valores[1] != 0) adaptadorCategoria.add(nom3);

           cursor.close();
        }

           // The adapter is set even when db is null, so the spinner always offers category 1.
           spinnerCategoria.setAdapter(adaptadorCategoria);
    }

    /**
     * On the first fix, when no point is stored, the position is kept and a start point is
     * recorded if existeRegistroInicio allows it. A later fix counts only after moving at least
     * getDistance() from the last recorded point and only when siguienteIngreso2 reports no wait.
     * A change point is then recorded and becomes the new reference.
     */
    @Override
    public void onLocationChanged(Location ln) {

        if (latitud != 0 && longitud != 0) {
            distancia = DistanciaUtil.distanceBetween(new LatLng(latitud, longitud),new LatLng(ln.getLatitude(), ln.getLongitude()));

            if (distancia >= registroConfig.getDistance()) {
                ClockTime retorno = registroUbicacion.siguienteIngreso2(ultimoResultado);
                if (retorno.isActive() == false) {
                    // The reference moves only when a point is recorded, so small moves add up.
                    // With a threshold of 50, two moves of 30 in one direction reach 60 from the
                    // stored point and qualify.
                    latitud = ln.getLatitude();
                    longitud = ln.getLongitude();
                    registroUbicacion.registrarPunto(new LatLng(latitud, longitud), new WorkerUtils().currentTime(), new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCodigo(), this, true);
                    // This result feeds siguienteIngreso2 on the next qualifying fix.
                    ultimoResultado = registroUbicacion.siguienteIngreso(this, AccionRegistro.CambioUbicacion);
                }
            }

        } else {
            latitud = ln.getLatitude();
            longitud = ln.getLongitude();

            if( registroUbicacion.existeRegistroInicio(db))
            {
                registroUbicacion.registrarPunto(new LatLng(latitud, longitud), gestorDatos.currentTime(), gestorDatos.currentDate(), AccionRegistro.NuevoRegistro.getCodigo(),this,true);}
        }

    }

    /**
     * Detector.Processor callback with nothing to free here; the camera source is released in
     * onDestroy.
     */
    @Override
    public void release() {

    }


    /**
     * Saves the delivery held in the manual fields, which a scan also fills. The checks run in
     * order: a non-empty code, a known crew, isWorkerQrDuplicate, a positive quantity and at least
     * one loaded worker. An existing crew row takes the update path, otherwise the insert path
     * runs. Both write the crew totals first, then each worker's share, and then reset the screen
     * to scanning.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void guardar(View v) {

        // Set before any write so that the crew, worker, log and telvorix rows of this save carry
        // the same date and time.
        fecha = new WorkerUtils().currentDate();
        hora = new WorkerUtils().currentTime();

        if (campoCodigo.getText().toString().length() > 0) {

            if(existeWelnolin(campoWelnolin.getText().toString())) {
                // The field's code replaces any value set by a scan, so the log and telvorix rows
                // use this text.
                codigoQr = campoCodigo.getText().toString();
                if (gestorDatos.isWorkerQrDuplicate(codigoQr, campoWelnolin.getText().toString(), db)) {
                    if (gestorDatos.isPositiveNumber(campoCantidad.getText().toString())) {

                        // The existence check keys on numeroWelnolin, which the scan or the crew
                        // field's focus handler sets, not on campoWelnolin's current text.
                        if (validadorJornada.existsWelnolinRecord(String.valueOf(numeroWelnolin), fechaHora, campo, usuario, this)) {
                            if (welnolin.getCountT() > 0) {
                                gestorDatos.showTwoLineMessage("",textoEstado.getText().toString());
                                // The crew totals are written before the worker loop, and
                                // guardarRendimientoWelnolin also writes the telvorix row.
                                guardarRendimientoWelnolin(String.valueOf(numeroWelnolin));
                                // Reset here so the last worker's adjustment compares only this
                                // save's shares with the quantity.
                                acumuladoRendimiento = 0;
                                // The shuffled order decides which worker comes last and so takes
                                // the rounding remainder.
                                List<CatalogItem> trabajadores = gestorDatos.shuffleList(welnolin.getLista2());
                                //INSERTAR EN TRABAJADOR
                                int contador = 0;
                                while (contador < welnolin.getCountT()) {
                                    // Positions are 1-based, so the last call passes getCountT()
                                    // and triggers the remainder step.
                                    guardarTrabajador(trabajadores.get(contador).getClave(),contador+1);
                                    contador++;
                                }
                                // After saving, the entry state is cleared, including
                                // numeroWelnolin and codigoQr, so a later save cannot reuse this
                                // crew or code.
                                welnolin.removeAllViews();
                                textoConteo.setText("0");
                                textoMonto.setText("0");
                                campoCantidad.setText("");
                                textoEstado.setText("");
                                campoWelnolin.setText("");
                                campoCodigo.setText("");
                                numeroWelnolin = 0;
                                codigoQr = "";
                                layoutManual.setVisibility(View.GONE);
                                layoutEscaner.setVisibility(View.VISIBLE);
                                botonAlternar.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_qr_code_scanner_24));
                                escaneando = true;
                                try {
                                    // Without camera permission the method returns here, which
                                    // also skips the summary refresh at its end.
                                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    fuenteCamara.start(vistaCamara.getHolder());

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                gestorDatos.showMessage(getResources().getString(R.string.txt_no_hay_trabajadores));
                            }
                        } else {
                            // When there is no crew row yet for this job,
                            // insertarTrabajadorWelnolin creates it and the telvorix row, and then
                            // the same worker loop runs.
                            if (welnolin.getCountT() > 0) {
                                gestorDatos.showTwoLineMessage("",textoEstado.getText().toString());
                                insertarTrabajadorWelnolin(campoCantidad.getText().toString(), String.valueOf(numeroWelnolin), textoFechaHora.getText().toString());
                                acumuladoRendimiento = 0;
                                List<CatalogItem> trabajadores = gestorDatos.shuffleList(welnolin.getLista2());
                                //INSERTAR EN TRABAJADOR
                                int contador = 0;
                                while (contador < welnolin.getCountT()) {
                                    guardarTrabajador(trabajadores.get(contador).getClave(),contador+1);
                                    contador++;
                                }
                                welnolin.removeAllViews();
                                textoConteo.setText("0");
                                textoMonto.setText("0");
                                campoCantidad.setText("");
                                textoEstado.setText("");
                                campoWelnolin.setText("");
                                campoCodigo.setText("");
                                numeroWelnolin = 0;
                                codigoQr = "";
                                layoutManual.setVisibility(View.GONE);
                                layoutEscaner.setVisibility(View.VISIBLE);
                                botonAlternar.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_qr_code_scanner_24));
                                escaneando = true;
                                try {
                                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    fuenteCamara.start(vistaCamara.getHolder());

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                gestorDatos.showMessage(getResources().getString(R.string.txt_no_hay_trabajadores));
                            }
                        }

                    } else {
                        gestorDatos.showMessage(getResources().getString(R.string.msg_cantidad_positiva));
                    }

                } else {
                    gestorDatos.showToast("Código QR ya fue ingresado. Volver intentar otro código QR", 1, this);
                }

            }
            else {
                // An unknown crew clears the loaded crew and code and reports that it was not
                // found; nothing is written.
                gestorDatos.showToast(this.getResources().getString(R.string.qr_no_encontrado), 1, this);
                welnolin.removeAllViews();
                textoConteo.setText("0");
                textoMonto.setText("0");
                textoEstado.setText("");
                numeroWelnolin = 0;
                codigoQr = "";
                escaneando = true;
            }

        }

        // Runs after every save attempt that does not return early, including when the code field
        // is empty and nothing was saved.
        textoResumen.setText(new WorkerUtils().countWorkers(fechaHora,this,1,campo));


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout is inflated after the locale change.
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.cosecha_nuevo_qr);
        helperBaseDatos = new AppDatabaseHelper(this);
        // The database must be open before loadTimeConfig and every later query.
        db = helperBaseDatos.getWritableDatabase();
        gestorDatos = new WorkerUtils(this,false);
        // loadTimeConfig runs once for each of the two values.
        valorCat2 = gestorDatos.loadTimeConfig(db)[0];
        valorCat3 = gestorDatos.loadTimeConfig(db)[1];
        spinnerCategoria = (Spinner) findViewById(R.id.spn_pago);
        textoEstado = (TextView) this.findViewById(R.id.txt_leer);
        campoCantidad = (EditText)this.findViewById(R.id.edt_cantidad);
        textoResumen = (TextView)this.findViewById(R.id.textView7);
        textoValorTrato = (TextView)this.findViewById(R.id.txt_valor_trato);
        textoConteo = (TextView) this.findViewById(R.id.txt_conteo);
        textoMonto= (TextView) this.findViewById(R.id.txt_monto);
        textoFechaHora = (TextView) this.findViewById(R.id.txt_fecha_hora);

        labor = (TextView)this.findViewById(R.id.txt_labor);

        //QR
        vistaCamara = (SurfaceView) this.findViewById(R.id.camera_view_leer_trabajador);
        welnolin = (LTWelnolin) findViewById(R.id.ltWelnolin);
        cuartel = (TextView)this.findViewById(R.id.txt_cuartel);

        layoutManual = findViewById(R.id.constraintLayout7);
        layoutEscaner = findViewById(R.id.layout_escaner);
        campoWelnolin = findViewById(R.id.edt_welnolin);
        campoCodigo = findViewById(R.id.edt_codigo);
        botonAlternar = findViewById(R.id.img_alternar);
        // Switching to manual entry stops the camera, and switching back restarts it when
        // permission is granted. The icon shows the current mode: a keyboard while manual, a
        // scanner while scanning.
        botonAlternar.setOnClickListener(v -> {
            if (escaneando) {
                botonAlternar.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_keyboard_24));
                layoutEscaner.setVisibility(View.GONE);
                layoutManual.setVisibility(View.VISIBLE);
                fuenteCamara.stop();
                escaneando = false;
            } else {
                botonAlternar.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_qr_code_scanner_24));
                layoutEscaner.setVisibility(View.VISIBLE);
                layoutManual.setVisibility(View.GONE);
                escaneando = true;
                try {
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        fuenteCamara.start(vistaCamara.getHolder());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // When the crew field loses focus, its number is looked up in detalle_welnolin_cosecha. A
        // match loads the crew and its job totals as a scan does, while a miss or an empty field
        // clears the loaded crew, numeroWelnolin and codigoQr.
        campoWelnolin.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                if (campoWelnolin.getText().toString().length() > 0) {

                    if (db != null) {
                        welnolin.removeAllViews();
                        Cursor cursor = db.rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?", new String[]{campoWelnolin.getText().toString(), campo});

                        if (cursor.moveToFirst()) {
                            textoEstado.setText(getResources().getString(R.string.txt_welnolin) + " " + cursor.getString(0));
                            // Set before existsWelnolinRecord below, which reads it.
                            numeroWelnolin = Integer.parseInt(campoWelnolin.getText().toString());

                            cargarWelnolin(cursor.getString(0));

                            if (validadorJornada.existsWelnolinRecord(String.valueOf(numeroWelnolin), fechaHora, campo, usuario, this)) {

                                textoConteo.setText(validadorJornada.getRendimiento(String.valueOf(numeroWelnolin), fechaHora, usuario, campo, this));
                                textoMonto.setText(validadorJornada.getValorDia(String.valueOf(numeroWelnolin), fechaHora, usuario, campo, this));
                                MediaPlayer beep = MediaPlayer.create(this, R.raw.beep);
                                beep.setOnCompletionListener(MediaPlayer::release);
                                beep.start();

                            } else {
                                textoConteo.setText("0");
                                textoMonto.setText("0");
                            }


                        } else {
                            textoEstado.setText(this.getResources().getString(R.string.qr_no_encontrado));
                            welnolin.removeAllViews();
                            textoConteo.setText("0");
                            textoMonto.setText("0");
                            textoEstado.setText("");
                            numeroWelnolin = 0;
                            codigoQr = "";
                        }
                        cursor.close();
                    }

                } else {
                    welnolin.removeAllViews();
                    textoConteo.setText("0");
                    textoMonto.setText("0");
                    textoEstado.setText("");
                    numeroWelnolin = 0;
                    codigoQr = "";
                }
            }
        });

        // The extras supply the campo, user, job key and labels. With no extras, campo and usuario
        // stay "" and fechaHora stays "".
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null)
        {

            campo = bundle.getString("campo");
            usuario = bundle.getString("user");
            fechaHora = bundle.getString("fecha_hora");
            cuartel.setText(bundle.getString("cuartel"));
            fundo = bundle.getString("fundo");
            labor.setText(bundle.getString("labor"));
        }

        // The job key goes into textoFechaHora before setValorPorCategoria and
        // configurarSpinnerCategoria, which query by that text.
        textoFechaHora.setText(fechaHora);
        setValorPorCategoria("1");
        categoria = 1;
        configurarSpinnerCategoria();
        textoResumen.setText(new WorkerUtils().countWorkers(fechaHora,this,1,campo));

        // Categories are matched by label rather than by position because
        // configurarSpinnerCategoria may leave out category 2 or 3. Any label other than the first
        // two counts as category 3.
        spinnerCategoria.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

                if(spinnerCategoria.getSelectedItem().toString().equals(getString(R.string.spinner_cat1))) {
                    setValorPorCategoria("1");
                    categoria = 1;
                }else{
                    if(spinnerCategoria.getSelectedItem().toString().equals(getString(R.string.spinner_cat2))) {
                        setValorPorCategoria("2");
                        categoria = 2;
                    }else{
                        setValorPorCategoria("3");
                        categoria = 3;
                    }
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        // The processor set below sends each batch of detections to receiveDetections. The surface
        // callback lets surfaceCreated start the camera once the preview surface exists.
        BarcodeDetector detector = new BarcodeDetector.Builder(this).setBarcodeFormats(0).build();
        fuenteCamara = new CameraSource.Builder(this, detector).setAutoFocusEnabled(true).setRequestedFps(30.0f).setFacing(CameraSource.CAMERA_FACING_BACK).build();
        vistaCamara.getHolder().addCallback(this);
        detector.setProcessor(this);

        // Needs usuario, fundo and campo from the extras, so it runs after they are read.
        registroConfig = registroUbicacion.configUsuario(db, usuario, fundo, campo);
        rastreoUbicacion = new GpsHelper(this);
        // Tracking starts only when GPS control is on and location permission has been granted.
        if (registroConfig.isControlGps()) {
            registroUbicacion = new ControlRastreo(WorkType.Cosecha, fechaHora, registroConfig.getTimeGpsOption(), registroConfig.getGpsTime(), this);
            if (gestorDatos.hasLocationPermission(this))
            {
                if(!rastreoUbicacion.isTracking())
                {
                    rastreoUbicacion.startTracking();
                }
            }
        }
        // requireNonNull throws if the theme provides no action bar.
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_su, menu);
        // The work-days item appears only when hasMultipleJobs returns true; the edit item is
        // always shown.
        MenuItem wdj = menu.findItem(R.id.work_days);
        boolean status = gestorDatos.hasMultipleJobs(db,WorkMode.qr,"C",true);
        if(status)
            wdj.setVisible(true);


        menu.findItem(R.id.item_edit_r).setVisible(true);

        return true;
    }

    @Override
    protected void onDestroy() {


        super.onDestroy();
        // Tracking is stopped only when GPS control is on, matching the places where it was
        // started.
        if(registroConfig.isControlGps())
        {
            if(rastreoUbicacion.isTracking())
            {
                rastreoUbicacion.stopTracking();
            }
        }
        // The camera source is released here, and the database helper is closed after it.
        fuenteCamara.release();
        helperBaseDatos.close();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key asks for confirmation. The yes button stops the camera when permitted and
        // finishes; the no button keeps the screen.
        if(keyCode== KeyEvent.KEYCODE_BACK)
        {

            AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
            dialogo1.setTitle(this.getResources().getString(R.string.txt_confirmar));
            dialogo1.setMessage(this.getResources().getString(R.string.msg_back));
            dialogo1.setPositiveButton(this.getResources().getString(R.string.Yes), (dialogo, id) -> {
                dialogo.cancel();
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    fuenteCamara.stop();
                }

                finish();
            });

            dialogo1.setNegativeButton(this.getResources().getString(R.string.No), (dialogo, id) -> {
                dialogo.cancel();
            });
            dialogo1.create().show();

            return  false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            case R.id.item_edit_r:
                // The edit dialog gets the base rate and the category 2 and 3 rates, the same
                // indexes setValorPorCategoria uses, and each of them must parse as a number.
                String[] valoresTrato = this.getValoresTrato();
                mostrarDialogoEdicion(Double.parseDouble(valoresTrato[0]),Double.parseDouble(valoresTrato[2]),Double.parseDouble(valoresTrato[3]),fechaHora);
                break;

            case R.id.finalizar:
                // Ending the work day goes through mostrarDialogoConfirmacion, so finalizarJornada
                // runs only after the yes button.
                mostrarDialogoConfirmacion();
                break;

            case R.id.work_days:
                gestorDatos.showJobSelector(db, fechaHora, usuario, campo, "C", WorkMode.qr,"si");
                break;

            case android.R.id.home:
                // onBackPressed does not pass through onKeyDown, so leaving by the up arrow skips
                // the confirmation dialog.
                this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {

        super.onPause();
        // The camera stops here and is started again by onResume while the surface stays, or by
        // surfaceCreated when the surface comes back.
        fuenteCamara.stop();

    }

    /**
     * onRestart and onStop form a pair, so tracking runs only while the screen is visible and only
     * with GPS control on.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(registroConfig.isControlGps()) {
            if (!rastreoUbicacion.isTracking()) {
                rastreoUbicacion.startTracking();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting needs a valid surface; when it is not ready yet, surfaceCreated starts the
        // camera instead.
        if(fuenteCamara != null && vistaCamara.getHolder().getSurface() != null && vistaCamara.getHolder().getSurface().isValid()) {

            try {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    fuenteCamara.start(vistaCamara.getHolder());
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (registroConfig.isControlGps()) {
            if (rastreoUbicacion.isTracking()) {
                rastreoUbicacion.stopTracking();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder,int i,int i1,int i2)
    {
    }
    /**
     * Starts the camera on the new preview surface when camera permission is granted.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder)
    {

        try {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    fuenteCamara.start(vistaCamara.getHolder());
                }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder)
    {
    }



    /**
     * Finds one crew delivery by crew number and code within this job, then removes it or moves it
     * to another category. Removing subtracts its quantity from the crew and worker totals and
     * deletes its log and telvorix rows. Modifying does the same and then saves the delivery again
     * under the chosen category.
     */
    public void mostrarDialogoEdicion(double valor_trato_cat1,double valor_trato_cat2,double valor_trato_cat3,String fechaHora)
    {

        //SUMAR y RESTAR y DESHACER
        androidx.appcompat.app.AlertDialog.Builder dialogo1 = new androidx.appcompat.app.AlertDialog.Builder(this);
        // The dialog view holds the crew and code fields, a search button, and delete and modify
        // buttons that a search shows or hides.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater);
        View vista = inflater.inflate(R.layout.modificar_welnolin_qr, null);

        EditText cual = (EditText) vista.findViewById(R.id.edt_welnolin);
        TextView cantidadact = (TextView)vista.findViewById(R.id.txt_conteo);
        ConstraintLayout ll_resultado = (ConstraintLayout) vista.findViewById(R.id.constraintLayout8);
        EditText codigo = (EditText) vista.findViewById(R.id.edt_codigo_qr);
        ImageView btn_buscar = (ImageView) vista.findViewById(R.id.btn_buscar);
        Button btn_cerrar = (Button) vista.findViewById(R.id.btn_cerrar);
        Button btn_eliminar = (Button)vista.findViewById(R.id.button12);
        Button btn_modificar = (Button) vista.findViewById(R.id.btn_modificar);
        RadioGroup rg_categorias = (RadioGroup) vista.findViewById(R.id.spn_pago);
        RadioButton categoria1 = (RadioButton) vista.findViewById(R.id.radioButton4);
        RadioButton categoria2 = (RadioButton) vista.findViewById(R.id.radioButton5);
        RadioButton categoria3 = (RadioButton) vista.findViewById(R.id.radioButton6);


        // One-element arrays let the click lambdas below change these values, since captured
        // locals must be effectively final.
        String[] sentenciaModificar = new String[1];
        // categoriaActual holds the category found by the search and picks the rate and columns to
        // subtract; categoriaModificar holds the target category for a modify.
        int[] categoriaActual = new int[1];
        int[] categoriaModificar = new int[1];



        btn_buscar.setOnClickListener(v -> {

            if(codigo.getText().toString().length() > 0 ) {
                if(db != null) {
                    // Looks up the crew's log row for this crew number, code and job. Its
                    // rendimiento is the quantity shown and later subtracted.
                    Cursor cursor = db.rawQuery("select categoria,rendimiento from log_app where n_welnolin=? and codigo_qr=? and welnolin ='si' and fecha_hora =?",new String[]{cual.getText().toString(), codigo.getText().toString(), fechaHora});

                    if(cursor.moveToFirst()) {
                        ll_resultado.setVisibility(View.VISIBLE);
                        cantidadact.setText(cursor.getString(1));
                        btn_eliminar.setVisibility(View.VISIBLE);
                        btn_modificar.setVisibility(View.VISIBLE);
                        categoriaActual[0] = cursor.getInt(0);

                        // When the found category's radio button was not already checked, checking
                        // it fires the change listener below, which sets categoriaModificar to
                        // that category until the user picks another.
                        switch (cursor.getInt(0))
                        {
                            case 1:
                                categoria1.setChecked(true);
                                break;
                            case 2:
                                categoria2.setChecked(true);
                                break;
                            case 3:
                                categoria3.setChecked(true);
                                break;
                        }

                    }else{
                        // A search with no match hides the result area and both action buttons.
                        gestorDatos.showToast(this.getResources().getString(R.string.cantidad_compra_insuficiente),1,this);
                        ll_resultado.setVisibility(View.GONE);
                        btn_eliminar.setVisibility(View.GONE);
                        btn_modificar.setVisibility(View.GONE);
                    }

                    cursor.close();
                }
            }else{
                // An empty code hides the result and the actions without running a query.
                gestorDatos.showToast(this.getResources().getString(R.string.txt_falta_codigo),1,this);
                ll_resultado.setVisibility(View.GONE);
                btn_eliminar.setVisibility(View.GONE);
                btn_modificar.setVisibility(View.GONE);
            }

        });

        // Maps the checked button's label to a category number; any label other than the first two
        // counts as 3.
        rg_categorias.setOnCheckedChangeListener((group, checkedId) -> {

            RadioButton temp = (RadioButton) vista.findViewById(checkedId);
            String cat = temp.getText().toString();
            if (cat.equals(this.getResources().getString(R.string.spinner_cat1))) {
                categoriaModificar[0] = 1;
            } else {
                if (cat.equals(this.getResources().getString(R.string.spinner_cat2))) {
                    categoriaModificar[0] = 2;
                } else {
                    categoriaModificar[0] = 3;
                }
            }

        });

        dialogo1.setView(vista);
        // The dialog cannot be cancelled otherwise, so only the close button or a completed action
        // closes it.
        dialogo1.setCancelable(false);

        androidx.appcompat.app.AlertDialog dialog = dialogo1.create();
        dialog.show();

        btn_cerrar.setOnClickListener(v -> dialog.cancel());

        btn_eliminar.setOnClickListener(v ->{
            Cursor cursor;
            // Deleting first runs the lookup again with the current field values, then asks for
            // confirmation.
            cursor = db.rawQuery("select n_welnolin from log_app where  n_welnolin=? and codigo_qr=? and welnolin ='si' and fecha_hora =?",new String[]{cual.getText().toString(), codigo.getText().toString(), fechaHora});
            if(cursor.moveToFirst()) {

                androidx.appcompat.app.AlertDialog.Builder dialogo2 = new androidx.appcompat.app.AlertDialog.Builder(CosechaBinsQR.this);

                View mview =   getLayoutInflater().inflate(R.layout.confirm_dialog, null);
                TextView texto = (TextView)mview.findViewById(R.id.textView4);
                Button si = (Button)mview.findViewById(R.id.btn_si);
                texto.setText(this.getResources().getString(R.string.txt_mensaje_eliminar_welnolin));
                Button no = (Button)mview.findViewById(R.id.btn_no);
                dialogo2.setView(mview);
                androidx.appcompat.app.AlertDialog dialogoSecundario = dialogo2.create();
                dialogoSecundario.show();

                no.setOnClickListener(w -> dialogoSecundario.cancel());

                si.setOnClickListener(w -> {

                    List<CatalogItem> detalle;
                    detalle = new ArrayList<>();

                    //cargo valores
                    Cursor cursor1;
                    // The worker shares are read before the deletes below remove the rows they
                    // come from.
                    cursor1= db.rawQuery("select rendimiento,trabajador from log_app where n_welnolin=? and  codigo_qr =? and welnolin != 'si' and fecha_hora =?",new String[]{cual.getText().toString(), codigo.getText().toString(), fechaHora});

                       if (cursor1.moveToFirst()) {
                           do {
                               detalle.add(new CatalogItem(0,cursor1.getString(0),cursor1.getString(1)));
                           } while (cursor1.moveToNext());
                       }

                    cursor1.close();
                    //cargo eliminar
                    db.execSQL("delete from log_app where  n_welnolin=? and codigo_qr =?", new Object[]{cual.getText().toString(), codigo.getText().toString()});
                    db.execSQL("delete from telvorix where  welnolin=? and codigo_qr =?", new Object[]{cual.getText().toString(), codigo.getText().toString()});

                    // The crew row loses quantity times the original category's rate from
                    // valor_dia and precioN, and the quantity from rendimiento and cantN. Quantity
                    // 10 at rate 500 subtracts 5000 and 10.
                    switch (categoriaActual[0])
                    {
                        case 1:
                            sentenciaModificar[0] = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-"+(Double.parseDouble(cantidadact.getText().toString()) * valor_trato_cat1)+",rendimiento=rendimiento-"+cantidadact.getText().toString()+",cant1=cant1-"+cantidadact.getText().toString()+",precio1=precio1-"+(Double.parseDouble(cantidadact.getText().toString()) * valor_trato_cat1)+" where  trabajador =? and fecha_hora =?";
                            break;
                        case 2:
                            sentenciaModificar[0] = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-"+(Double.parseDouble(cantidadact.getText().toString()) * valor_trato_cat2)+",rendimiento=rendimiento-"+cantidadact.getText().toString()+",cant2=cant2-"+cantidadact.getText().toString()+",precio2=precio2-"+(Double.parseDouble(cantidadact.getText().toString()) * valor_trato_cat2)+"  where  trabajador =? and fecha_hora =?";
                            break;
                        case 3:
                            sentenciaModificar[0] = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-"+(Double.parseDouble(cantidadact.getText().toString()) * valor_trato_cat3)+",rendimiento=rendimiento-"+cantidadact.getText().toString()+",cant3=cant3-"+cantidadact.getText().toString()+",precio3=precio3-"+(Double.parseDouble(cantidadact.getText().toString()) * valor_trato_cat3)+"  where  trabajador =? and fecha_hora =?";
                            break;
                    }
                    db.execSQL(sentenciaModificar[0], new Object[]{cual.getText().toString(), fechaHora});

                    //DESHACER
                    for(CatalogItem item : detalle) {

                        switch (categoriaActual[0]) {
                            case 1:
                                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + (Double.parseDouble(item.getClave()) * valor_trato_cat1) + ", precio1 = precio1-"+(Double.parseDouble(item.getClave()) * valor_trato_cat1)+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento-"+item.getClave()+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                db.execSQL("UPDATE trabajadores_en_labor SET cant1=cant1-"+item.getClave()+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                break;
                            case 2:
                                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + (Double.parseDouble(item.getClave())  * valor_trato_cat2) + ", precio2 = precio2-"+(Double.parseDouble(item.getClave()) * valor_trato_cat2)+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento-"+item.getClave()+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                db.execSQL("UPDATE trabajadores_en_labor SET cant2=cant2-"+item.getClave()+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                break;
                            case 3:
                                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + (Double.parseDouble(item.getClave())  * valor_trato_cat3) + ", precio3 = precio3-"+(Double.parseDouble(item.getClave())  * valor_trato_cat3)+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento-"+item.getClave()+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                db.execSQL("UPDATE trabajadores_en_labor SET cant3=cant3-"+item.getClave()+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                break;

                        }
                    }
                    //TERMINAMOS


                        dialogoSecundario.cancel();
                        // Both dialogs close once the delete is done.
                        dialog.cancel();
                });
            }else{
                gestorDatos.showToast(this.getResources().getString(R.string.cantidad_compra_insuficiente),1,this);
            }
            cursor.close();
        });

        btn_modificar.setOnClickListener(v -> {

            Cursor cursor;
            // Modifying also confirms that the row still exists before asking. It then runs the
            // same reversal as delete and saves the delivery again under categoriaModificar
            // through the normal crew and worker paths.
            cursor = db.rawQuery("select n_welnolin from log_app where n_welnolin =? and  codigo_qr=? and welnolin ='si' and fecha_hora =?",new String[]{cual.getText().toString(), codigo.getText().toString(), fechaHora});
            if(cursor.moveToFirst()) {
                //mostramos pregunta
                androidx.appcompat.app.AlertDialog.Builder dialogo2 = new androidx.appcompat.app.AlertDialog.Builder(CosechaBinsQR.this);

                View mview =   getLayoutInflater().inflate(R.layout.confirm_dialog, null);
                TextView texto = (TextView)mview.findViewById(R.id.textView4);
                Button si = (Button)mview.findViewById(R.id.btn_si);
                texto.setText(this.getResources().getString(R.string.txt_mensaje_modificar_welnolin));
                Button no = (Button)mview.findViewById(R.id.btn_no);
                dialogo2.setView(mview);
                androidx.appcompat.app.AlertDialog dialogoSecundario = dialogo2.create();
                dialogoSecundario.show();

                no.setOnClickListener(w -> {
                    dialogoSecundario.cancel();
                });

                si.setOnClickListener(w -> {

                    List<CatalogItem> detalle;
                    detalle = new ArrayList<>();

                    //cargo valores
                    Cursor cursor1;
                    cursor1= db.rawQuery("select rendimiento,trabajador from log_app where  n_welnolin =? and codigo_qr =? and welnolin != 'si' and fecha_hora =?",new String[]{cual.getText().toString(), codigo.getText().toString(), fechaHora});

                       if (cursor1.moveToFirst()) {
                           do {
                               detalle.add(new CatalogItem(0,cursor1.getString(0),cursor1.getString(1)));
                           } while (cursor1.moveToNext());
                       }

                    cursor1.close();
                    //cargo eliminar
                    db.execSQL("delete from log_app where  n_welnolin =? and codigo_qr =?", new Object[]{cual.getText().toString(), codigo.getText().toString()});
                    db.execSQL("delete from telvorix where welnolin=?  and codigo_qr =?", new Object[]{cual.getText().toString(), codigo.getText().toString()});


                    switch (categoriaActual[0])
                    {
                        case 1:
                            sentenciaModificar[0] = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-"+(Double.parseDouble(cantidadact.getText().toString()) * valor_trato_cat1)+",rendimiento=rendimiento-"+cantidadact.getText().toString()+",cant1=cant1-"+cantidadact.getText().toString()+",precio1=precio1-"+(Double.parseDouble(cantidadact.getText().toString()) * valor_trato_cat1)+" where  trabajador =? and fecha_hora =?";
                            break;
                        case 2:
                            sentenciaModificar[0] = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-"+(Double.parseDouble(cantidadact.getText().toString()) * valor_trato_cat2)+",rendimiento=rendimiento-"+cantidadact.getText().toString()+",cant2=cant2-"+cantidadact.getText().toString()+",precio2=precio2-"+(Double.parseDouble(cantidadact.getText().toString()) * valor_trato_cat2)+"  where  trabajador =? and fecha_hora =?";
                            break;
                        case 3:
                            sentenciaModificar[0] = "update trabajadores_en_labor_welnolin set valor_dia=valor_dia-"+(Double.parseDouble(cantidadact.getText().toString()) * valor_trato_cat3)+",rendimiento=rendimiento-"+cantidadact.getText().toString()+",cant3=cant3-"+cantidadact.getText().toString()+",precio3=precio3-"+(Double.parseDouble(cantidadact.getText().toString()) * valor_trato_cat3)+"  where  trabajador =? and fecha_hora =?";
                            break;
                    }
                    db.execSQL(sentenciaModificar[0], new Object[]{cual.getText().toString(), fechaHora});

                    //deshacer
                    for(CatalogItem item : detalle) {

                        switch (categoriaActual[0]) {
                            case 1:
                                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + (Double.parseDouble(item.getClave()) * valor_trato_cat1) + ", precio1 = precio1-"+(Double.parseDouble(item.getClave()) * valor_trato_cat1)+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento-"+item.getClave()+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                db.execSQL("UPDATE trabajadores_en_labor SET cant1=cant1-"+item.getClave()+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                break;
                            case 2:
                                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + (Double.parseDouble(item.getClave())  * valor_trato_cat2) + ", precio2 = precio2-"+(Double.parseDouble(item.getClave()) * valor_trato_cat2)+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento-"+item.getClave()+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                db.execSQL("UPDATE trabajadores_en_labor SET cant2=cant2-"+item.getClave()+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                break;
                            case 3:
                                db.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia-" + (Double.parseDouble(item.getClave()) * valor_trato_cat3) + ", precio3 = precio3-"+(Double.parseDouble(item.getClave())  * valor_trato_cat3)+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                db.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento-"+item.getClave()+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                db.execSQL("UPDATE trabajadores_en_labor SET cant3=cant3-"+item.getClave()+" where trabajador=? and fecha_hora=?", new Object[]{item.getNombre(), fechaHora});
                                break;
                        }
                    }
                    // The crew is loaded into the main screen again, so the save below runs on its
                    // current worker list and numeroWelnolin.
                    campoWelnolin.setText(cual.getText().toString());

                    welnolin.removeAllViews();
                        Cursor lector_bdatos_ = db.rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?",new String[]{cual.getText().toString(), campo});
                        if (lector_bdatos_.moveToFirst()) {
                            textoEstado.setText(this.getResources().getString(R.string.txt_welnolin)+" "+lector_bdatos_.getString(0));
                            numeroWelnolin = lector_bdatos_.getInt(0);
                            cargarWelnolin(lector_bdatos_.getString(0));

                            if(validadorJornada.existsWelnolinRecord(textoEstado.getText().toString(),fechaHora,campo,usuario,getApplication())) {

                                textoConteo.setText(validadorJornada.getRendimiento(cual.getText().toString(),fechaHora,usuario,campo,getApplication()));
                                textoMonto.setText(validadorJornada.getValorDia(cual.getText().toString(),fechaHora,usuario,campo,getApplication()));

                            }else{
                                textoConteo.setText("0");
                                textoMonto.setText("0");
                                campoCantidad.setText("");
                            }

                        }else{
                            //mensaje que no existe welnolin
                            textoEstado.setText(this.getResources().getString(R.string.qr_no_encontrado));
                            welnolin.removeAllViews();
                        }
                        lector_bdatos_.close();

                    //UNA VEZ CARGADO, INSERTAR TRABAJADOR QR O WELNOLIN
                        codigoQr = codigo.getText().toString();
                        fecha = new WorkerUtils().currentDate();
                        hora = new WorkerUtils().currentTime();
                        campoCantidad.setText(cantidadact.getText().toString());
                        // The screen's category is kept in prueba and restored after the save, so
                        // a modify does not change the spinner's category for later saves.
                        int prueba = categoria;
                        categoria = categoriaModificar[0];
                        setValorPorCategoria(String.valueOf(categoria));

                        // The crew row still exists after the reversal, so the update path is the
                        // one used here.
                        guardarRendimientoWelnolin(String.valueOf(numeroWelnolin));

                        acumuladoRendimiento = 0;
                        // Unlike in guardar, the worker list is not shuffled here.
                        List<CatalogItem> trabajadores = welnolin.getLista();
                        //INSERTAR EN TRABAJADOR
                        int contador = 0;
                        while (contador < welnolin.getCountT()) {
                            guardarTrabajador(trabajadores.get(contador).getClave(),contador+1);
                            contador++;
                        }

                        // The main screen is cleared after the save, as after a normal save,
                        // leaving it ready to read a code.
                        welnolin.removeAllViews();
                        textoConteo.setText("0");
                        textoMonto.setText("0");
                        campoCantidad.setText("");
                        textoEstado.setText("");
                        textoEstado.setText(this.getResources().getString(R.string.leyendo_codigo));
                        numeroWelnolin = 0;
                        codigoQr = "";
                        campoWelnolin.setText("");

                        categoria = prueba;
                        setValorPorCategoria(String.valueOf(categoria));

                    dialog.cancel();
                    dialogoSecundario.cancel();
                });
        }else{
                //MENSAJE NO EXISTE EL CODIGO
                gestorDatos.showToast(this.getResources().getString(R.string.cantidad_compra_insuficiente),1,this);
            }
            cursor.close();
        });

    }

    //VERIFICAR WELNOLIN
    public boolean existeWelnolin(String welnolin)
    {
        // True only when db is open and at least one detail row matches the crew number and campo.
        boolean existe = false;
        Cursor cursor ;

        if(db != null) {
            cursor = db.rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?", new String[]{welnolin, campo});

            if (cursor.moveToFirst()) {
               existe = true;
            }
            cursor.close();

        }

        return existe;
    }
}
