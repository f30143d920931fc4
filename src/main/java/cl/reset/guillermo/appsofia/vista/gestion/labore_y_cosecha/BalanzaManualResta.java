/*
 * Runs a scale screen that records each worker's net weight, taken as the Bluetooth scale reading
 * minus a quantity typed into cantidadInput, in the trabajadores_en_labor and log_app SQLite
 * tables. Scale messages reach messageHandler, which lists found devices, tracks the connection
 * and passes readings to procesarPeso to fill textoPeso. Loading a worker by NFC tag (onTagData)
 * or by the picker result sets trabajadorCargado, which freezes that reading. guardar then checks
 * the inputs and either adds to the worker's existing row through guardarRendimiento or inserts a
 * new one through guardarNuevoRegistro, which waits for onTimeSelected when usaHora is on. These
 * paths share state through fields such as trabajadorActual, ultimoValor, fechaInicio,
 * campoActual, usuario and valoresRango, and GPS points go through ControlRastreo when the user's
 * tracking options enable it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.TextToSpeechManager;
import app.database.WorkerUtils;

import app.nfc.NfcTagHandler;
import app.nfc.WeightParser;

import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;

import app.data.ClockTime;
import app.data.RegistroRecord;
import app.data.Slot;
import data.Worker;
import app.data.WorkMode;

import app.bluetooth.BluetoothController;
import app.bluetooth.BluetoothController.DeviceInfo;

import geo.DistanciaUtil;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.NHileras;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Serves as the listener for job changes (onJobSelected), location updates (onLocationChanged),
 * the time picker (onTimeSelected) and NFC tag reads (onTagData). datosHelper, rastreoGps and
 * nfcManager are each built with this activity as an argument.
 */
public class BalanzaManualResta extends AppCompatActivity implements WorkerUtils.JobListener, GpsHelper.LocationListener2, WorkerUtils.TimeListener, NfcTagHandler.TagDataListener {

    AppDatabaseHelper dbHelper;
    SQLiteDatabase db;
    private TextView textoFechaInicio, textoCuartel, textoLabor, textoCodigo,textoTrabajador;
    private TextView textoPeso, textoAcumulado, textoRendimiento;
    private EditText cantidadInput;
    private TextView totalText;
    private TextView textoTotal;
    /**
     * Backs the device spinner. iniciarEscaneo puts a search placeholder at position 0 and each
     * found device's name follows it, so spinner position p matches listaTrabajadores index p - 1.
     */
    private ArrayAdapter adaptadorTrabajadores;

    // Registra el launcher para startActivityForResult
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // Receives the worker chosen in ListaDeTrabajadores, which the selection menu item
                // launches, as the "valor2" extra and loads that worker for weighing.
                @Override
                public void onActivityResult(@NonNull ActivityResult result) {

                    if (result.getResultCode() == BalanzaManualResta.this.RESULT_OK && result.getData() != null) {
                        Intent i = result.getData();
                        Bundle extras = i.getExtras();
                        if (extras !=  null) {

                            // requireNonNull makes a result without "valor2" throw instead of
                            // searching for a null rut. buscarTrabajador also replaces
                            // trabajadorActual, with an empty-rut Worker when the rut is not
                            // found.
                            if(buscarTrabajador(Objects.requireNonNull(extras.getString("valor2")))){

                                // ultimoValor is "0" after ResetCantidad or a connection error, so
                                // no worker is loaded against a cleared reading. The initial "10"
                                // lets a worker load before any reading arrives.
                                if (ultimoValor.equals("0")){

                                    datosHelper.showToast(getResources().getString(R.string.peso_balanza_igual_cero), Toast.LENGTH_LONG,BalanzaManualResta.this);

                                }
                                else{
                                    textoTrabajador.setText(extras.getString("valor2"));
                                    // trabajadorActual is non-null here because buscarTrabajador
                                    // just returned true, so the null check below always passes.
                                    textoCodigo.setText(trabajadorActual.toString());

                                    if (trabajadorActual !=null) {

                                        textoTrabajador.setText(trabajadorActual.getRut());
                                        textoCodigo.setText(trabajadorActual.toString());
                                        registroTrato.speak(textoCodigo.getText().toString(),modoAlterno);

                                        // getWorkerTotals returns the worker's accumulated value
                                        // at index 0 and the total at index 1. The total label is
                                        // left alone when ocultarTotal is set.
                                        String[] r = datosHelper.getWorkerTotals(Objects.requireNonNull(trabajadorActual).getRut(), db, tipoModulo);
                                        textoAcumulado.setText(r[0]);
                                        if (!ocultarTotal){
                                            textoTotal.setText(r[1]);
                                        }
                                        // Freezes textoPeso: procesarPeso skips updates while a
                                        // worker is loaded, so the weight that gets saved is the
                                        // one shown at this moment.
                                        trabajadorCargado=true;
                                        iconoAlternar.setImageDrawable(getDrawable(R.drawable.cerrar_trab));
                                    }
                                }
                            }else
                            {
                                textoTrabajador.setText(getResources().getString(R.string.nombre_no_encontrado));
                                mostrarErrorTrabajador();
                            }
                        }

                    }

                }
            }
    );


    String nombreFundo;

    TextToSpeechManager registroTrato;

    String usuario;
    String campoActual;
    String fechaInicio;
    /**
     * Null until the first lookup. After that buscarTrabajador replaces it on every call, and the
     * save paths blank its rut instead of setting it to null, so guardar checks for both null and
     * an empty rut.
     */
    private Worker trabajadorActual;
    String tipoCodigo;

    // Coordenadas actuales
    double latitudActual;
    double longitudActual;

    // Distancia entre la ultima posicion y la nueva
    double distanciaUltima = 0.0;

    /**
     * Countdown returned by ControlRastreo after the last recorded location change. It starts
     * inactive so that the first qualifying move can be recorded.
     */
    ClockTime resultadoValidacion = new ClockTime(0, 0, "", false);
    //control validacion cambio de ubicacion
    ControlRastreo registroUbicacion = new ControlRastreo();
    //objeto configuracion opciones rastreo gps
    TrackerOptions configUbicacion = new TrackerOptions();

    GpsHelper rastreoGps;

    //Objeto para ayuda de instancia de datos tablet
    WorkerUtils datosHelper;

    /**
     * Written to tipo_trato_trabajador on every insert. It is set from the "trato" extra and
     * defaults to 1.
     */
    int tipoTrato = 1;
    // Horas de inicio y termino del registro
    String detalleInicio = "";
    /**
     * detalleInicio and detalleFin are written as hora_inicio and hora_termino in log_app rows.
     * They are only filled when usaHora is on; otherwise they keep their last value, which starts
     * out empty.
     */
    String detalleFin = "";


    Slot configuracion;


    /**
     * Comes from the intent and then from each selected job. When it is on, a worker's first
     * weighing waits for a start time from the time picker.
     */
    boolean usaHora = false;
    /**
     * Can also be flipped by hand through iconoAlternar. It is cleared after each successful save
     * or reset, which lets new scale readings show again.
     */
    boolean trabajadorCargado = false;
    /**
     * Set when the "mostrarTotal" extra is 0. Every totals refresh then leaves textoTotal
     * untouched.
     */
    boolean ocultarTotal = false;

    /**
     * When on, hileraView is shown and must pass validateHilera before guardar saves; its text
     * goes to the hilera column of log_app.
     */
    boolean usaHilera=false;


    LinearLayout layoutRendimiento;

    MediaPlayer sonidoOk;
    MediaPlayer sonidoGuardar;

    /**
     * Last weight string shown in textoPeso. procesarPeso compares each new reading against it, so
     * repeated identical readings do not redraw the label.
     */
    String ultimoValor="10";


    /**
     * Passed to registroTrato.speak with each loaded worker's text and flipped by
     * toggleModoAlterno.
     */
    boolean modoAlterno = false;

    // ******************************* BALANZA -----------------------------

    ImageView pauseIcon;
    /**
     * 0 means the position of the numeric field inside scale messages is not yet known. The next
     * reading only sets it through findNumericFieldIndex and is not displayed. If
     * findNumericFieldIndex itself returns 0, the following reading is treated as the first again.
     */
    int valorInicial = 0;
    WeightParser calculadora;
    BluetoothController conexionBt;
    private Spinner spinnerTrabajadores;
    private ImageView iconoEstado;

    Handler messageHandler;
    /**
     * Set once a scale device is chosen. Together with conectado, it makes the back key and the
     * home button ask before leaving.
     */
    Boolean seleccionHecha=false;

    /**
     * Last spinner position chosen. The pause icon reconnects to listaTrabajadores at this
     * position minus 1, because position 0 is the placeholder.
     */
    private Integer posicionSeleccionada=0;

    /**
     * True from the connected message (103) until an error, a disconnect message or a matching ACL
     * disconnect broadcast. It decides whether "exit" is sent on close and whether onResume
     * restarts the scan.
     */
    private boolean conectado=false;

    private boolean escaneoListo=false;


    /**
     * Passed, together with decimales, to the WeightParser constructor in onCreate.
     */
    double precisionBalanza = 0.0;


    /**
     * Incremented on every ACL disconnect broadcast, whichever device it concerns.
     */
    int intentosDesconexion=0;
    int decimales = 1;
    // Objeto NFC
    NfcTagHandler nfcManager;

    MenuItem menuToggle;
    ImageView iconoAlternar;
    ImageView iconoTipo;

    NHileras hileraView;

    LinearLayout layoutCantidad;
    LinearLayout layoutRango1;
    LinearLayout layoutRango2;
    LinearLayout layoutRango3;
    LinearLayout layoutRango4;

    TextView textoSinRango;

    TextView textoRangoMin0;
    TextView textoRangoMin1;
    TextView textoRangoMin2;
    TextView textoRangoMin3;
    TextView textoRangoMin4;

    TextView textoRangoValor0;
    TextView textoRangoValor1;
    TextView textoRangoValor2;
    TextView textoRangoValor3;
    TextView textoRangoValor4;


    /**
     * Rates from getJobRates. Indexes 0 to 4 feed the textoRangoValor labels and indexes 5 to 9
     * the matching textoRangoMin labels; the value 999999999 at indexes 1 to 4 hides that range.
     * Index 10 equal to 1 selects pricing through computeTotalValue instead of price times
     * quantity.
     */
    double[] valoresRango = new double[11];

    /**
     * Handles one scale reading. The payload gets a "kg:" prefix and is split on ':', so a plain
     * payload such as "12.5" yields ["kg", "12.5"], while a payload containing its own colon
     * yields more parts and is ignored.
     */
    private void procesarPeso(Message msg) {

        if (msg.obj != null) {
            String mensaje2 = "kg:" + (String) msg.obj;

            String[] contenido = mensaje2.split(":");

            if (contenido.length == 2) {

                // La primera lectura solo determina la posicion del campo numerico
                if (valorInicial == 0){
                    valorInicial = calculadora.findNumericFieldIndex(contenido[1]);
                }
                else {

                    if (!trabajadorCargado){

                        // Readings are dropped while a worker is loaded. A parse result that is
                        // empty or equal to ultimoValor is also skipped.
                        String retorno = calculadora.parseWeightField(contenido[1],valorInicial);
                        if (!retorno.equals("") && !retorno.equals(ultimoValor)) {
                            textoPeso.setText(retorno);

                            // A result that is not a number throws here. handleMessage catches it,
                            // so textoPeso already shows the new text but ultimoValor is not
                            // updated.
                            textoPeso.setTextColor(calculadora.getWeightColor(Double.parseDouble(retorno)));

                            ultimoValor=retorno;
                        }
                    }
                }

            }
        }
    }


    /**
     * Called when another job is picked. It refreshes the header labels and each per-job setting
     * from the record: fechaInicio, usaHora, the rates, the price label, the GPS tracker and the
     * rows.
     */
    @Override
    public void onJobSelected(@NonNull RegistroRecord record) {

        textoFechaInicio.setText(record.getFecha());
        textoCuartel.setText(record.getCuartel());
        textoLabor.setText(record.getLabor());


        fechaInicio = record.getFecha();
        usaHora = (record.getUsaHora() == 1);
        // The rates must be reloaded before saving, because both save methods read
        // valoresRango[10] to choose how the value is computed.
        valoresRango = new WorkerUtils().getJobRates(fechaInicio,campoActual,this);

        // actualizarValorTrato reads valor_trato for the new fechaInicio, so it must run after
        // fechaInicio is replaced above.
        actualizarValorTrato();
        if (configUbicacion.isControlGps()) {
            // A new ControlRastreo is bound to the new fechaInicio. tipoModulo 1 maps to
            // WorkType.Cosecha and any other value to WorkType.Labores.
            registroUbicacion = new ControlRastreo(tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores, fechaInicio, configUbicacion.getTimeGpsOption(), configUbicacion.getGpsTime(), this);
        }

        usaHilera=record.getOrden()==1;

        hileraView.setVisibility(usaHilera ? View.VISIBLE : View.GONE);

        // Rows are only reloaded when the job uses them; otherwise hileraView keeps the previous
        // list while hidden.
        if (usaHilera){
            hileraView.loadHileras(record.getFecha(),db);
        }


    }
    /**
     * Adds one weighing to a worker who already has a row. guardar passes the new cumulative
     * quantity as nuevoRendimiento and the text of cantidadInput as valor_trato. This method then
     * derives this weighing's net (scale weight minus the typed quantity) for the log, and the
     * money value from the price in textoRendimiento. Example: price 200 and nuevoRendimiento
     * 35.0, without range pricing, give acumulado 7000.0.
     */
    public void guardarRendimiento(@NonNull String rut, double nuevoRendimiento, String valor_trato) {

        if (usaHora){

            // With usaHora on, the log's start time is the worker's last end time from lastEndTime
            // and its end time is now.
            detalleInicio=datosHelper.lastEndTime(rut,fechaInicio);
            detalleFin=datosHelper.currentDateTime();


        }

        // The job price as shown on screen. It is parsed as the per-unit price and also stored as
        // text in log_app's valor_trato.
        String rendimientoValorTrato = textoRendimiento.getText().toString();

        double valor = 0.0;
        double cant2 = 0.0;
        double rendimiento = 0.0;

        // An unparsable weight, typed quantity or price lands in the catch below before any SQL
        // runs; msg8 is shown and nothing is saved.
        try {
            String weightText = textoPeso.getText().toString();
            valor = Double.parseDouble(weightText);

            if (valor_trato.length()>0){

                rendimiento = Double.parseDouble(valor_trato);
            }else {
                rendimiento = 0;
            }

            // Net quantity of this single weighing; for example, 15.5 weighed minus 0.5 typed
            // gives 15.0. It goes to the log row, while the worker's row gets the cumulative
            // nuevoRendimiento.
            cant2= valor - rendimiento;
            String rendimientoStr = rendimientoValorTrato;
            double rendimientoAcumulado = Double.parseDouble(rendimientoStr);
            double acumulado = 0;

            // Range pricing values the whole cumulative quantity through computeTotalValue.
            // Otherwise the value is the price times the cumulative quantity.
            if (valoresRango[10]==1){

                acumulado = new WorkerUtils().computeTotalValue(nuevoRendimiento,valoresRango);
            }
            else{

                acumulado=rendimientoAcumulado * nuevoRendimiento;
            }


            if (db != null) {

                // Actualizar tabla
                Object[] filtro = new Object[]{String.valueOf(rut), String.valueOf(fechaInicio), String.valueOf(campoActual), String.valueOf(usuario)};

                // rendimiento and cant1 both receive the cumulative quantity, and valor_dia and
                // precio1 both receive acumulado. Each is written by its own UPDATE, keyed on
                // worker, job date, campo and user.
                String updateQuery = "UPDATE trabajadores_en_labor SET rendimiento = "+nuevoRendimiento+" where trabajador=? and fecha_hora=? and campo=? and user=?";

                db.execSQL(updateQuery, filtro);

                updateQuery = "UPDATE trabajadores_en_labor SET valor_dia="+acumulado+" where trabajador=? and fecha_hora=? and campo=? and user=?";

                db.execSQL(updateQuery, filtro);

                updateQuery = "UPDATE trabajadores_en_labor SET cant1="+nuevoRendimiento+" where trabajador=? and fecha_hora=? and campo=? and user=?";

                db.execSQL(updateQuery, filtro);

                updateQuery = "UPDATE trabajadores_en_labor SET precio1 = "+acumulado+" where trabajador=? and fecha_hora=? and campo=? and user=?";

                db.execSQL(updateQuery, filtro);

                // rendimiento_real grows by the gross scale weight, not the net, so it sums the
                // raw readings of every weighing.
                String updateQuery2 = "UPDATE trabajadores_en_labor SET rendimiento_real = rendimiento_real + " + textoPeso.getText().toString() + " where trabajador=? and fecha_hora=? and campo=? and user=?";

                db.execSQL(updateQuery2, filtro);

                // The log value is the same value as the worker's row, e.g. 7400.0.
                double valorMinuto = acumulado;

                // Each weighing also appends a log_app row. It holds the net cant2 as rendimiento
                // and cant1, the date and time from WorkerUtils, the gross weight as
                // rendimiento_real, the start and end times, the row text and the price text;
                // actualizar and jornada are written as '1'.
                String insertQuery = "INSERT INTO log_app (trabajador, rendimiento, valor_dia, cant1, precio1, fecha_hora,user,campo,actualizar,fecha,hora,rendimiento_real,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," + cant2 + "," + valorMinuto + "," + cant2 + "," + valorMinuto + " ,?,?,?,'1' ," +
                        "'" + new WorkerUtils().currentDate()  + "','" + new WorkerUtils().currentTimeMillis() + "'," +
                        textoPeso.getText().toString() +",?,?,'1'," +
                        "?, ?)";
                db.execSQL(insertQuery, new Object[]{String.valueOf(rut), String.valueOf(fechaInicio), String.valueOf(usuario), String.valueOf(campoActual),
                        String.valueOf(detalleInicio), String.valueOf(detalleFin), String.valueOf(hileraView.getText()), String.valueOf(rendimientoValorTrato)});

                // Shows the saved worker's rut alongside the name text currently in textoCodigo.
                datosHelper.showTwoLineMessage(rut,textoCodigo.getText().toString());

            }
        } catch (NumberFormatException e) {
            datosHelper.showToast(getResources().getString(R.string.msg8), Toast.LENGTH_LONG,BalanzaManualResta.this);
        }
    }


    // Alterna el modo secundario y su icono en el menu
    private void toggleModoAlterno() {


        if (modoAlterno) {

            modoAlterno = false;
            // menuToggle is assigned in onCreateOptionsMenu. This method is only reached from that
            // menu item, so the menu already exists.
            menuToggle.setIcon(R.drawable.icono_modo_secundario_df);

        } else {

            modoAlterno = true;
            menuToggle.setIcon(R.drawable.icono_modo_secundario_claro);

        }

    }

    public void finalizarRegistro() {

        // Cierra la conexion, desactiva los trabajos activos y termina la actividad
        if (conectado) {

            // The "exit" message is sent before destroy() closes the connection; neither runs when
            // no scale is connected.
            conexionBt.sendData("exit");
            conexionBt.destroy();
        }
        // Clears the activo flag on every trabajos_agriclas row that has it, not only on the
        // current job's row.
        db.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");

        if (configUbicacion.isControlGps()) {

            // With GPS control on, a closing point (CerrarRegistro) is stored at the last recorded
            // coordinates before the activity finishes.
            registroUbicacion.registrarPunto(new LatLng(latitudActual, longitudActual), datosHelper.currentTime(), datosHelper.currentDate(), AccionRegistro.CerrarRegistro.getCode(), this, true);

        }

        finish();

    }

    /**
     * Asks the user to confirm closing the day or the task. The title is cerrado_jornal for
     * tipoModulo 1 and cerrado_tarea otherwise. Only the continue button calls finalizarRegistro;
     * cancel just closes the dialog.
     */
    public void mostrarDialogoRegistro() {

        //Utilizar AlertDialog
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);


        View dialogView = getLayoutInflater().inflate(R.layout.fecha_dialog, null);

        TextView titulo = dialogView.findViewById(R.id.titulo_dialog_fecha);
        Button btn_generar = dialogView.findViewById(R.id.btn_continuar_dia);

        if (tipoModulo == 1) {

            titulo.setText(getResources().getString(R.string.cerrado_jornal));
        } else {

            titulo.setText(getResources().getString(R.string.cerrado_tarea));
        }

        Button btn_cancelar = dialogView.findViewById(R.id.btn_cancelar_dia);

        builder.setView(dialogView);

        androidx.appcompat.app.AlertDialog dialog = builder.create();

        //Crear Cuadro de Dialogo
        dialog.show();

        btn_cancelar.setOnClickListener(v -> {
            dialog.cancel();
        });
        btn_generar.setOnClickListener(v -> {

            dialog.cancel();
            finalizarRegistro();
        });
    }


    /**
     * Reports whether fine location permission is granted; onCreate only starts GPS tracking when
     * it is.
     */
    public boolean tienePermisoUbicacion() {

        int result = BalanzaManualResta.this.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION");

        return result == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Looks up a worker by rut within campoActual. With db open, trabajadorActual is replaced on
     * every call: with the three name columns when the rut is found, or with an all-empty Worker
     * when it is not, so a failed lookup leaves getRut() returning "". With db null it returns
     * false and leaves trabajadorActual unchanged.
     */
    public boolean buscarTrabajador(String rut) {

        boolean retorno = false;

        if (db != null) {

            Cursor cursor = db.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?", new String[]{String.valueOf(rut), String.valueOf(campoActual)});
            if (cursor.moveToFirst()) {
                retorno = true;
                trabajadorActual = new Worker(null, rut, cursor.getString(0), cursor.getString(1), cursor.getString(2), "0", "0");
            } else {

                trabajadorActual = new Worker(null, "", "", "", "", "0", "0");
            }
            cursor.close();
        }

        return retorno;

    }


    /**
     * True when the worker already has a trabajadores_en_labor row for this job date, campo and
     * user. guardar uses it to choose between an update and an insert.
     */
    public boolean existeRegistro(String rut) {

        boolean retorno = false;

        if (db != null) {

            Cursor cursor = db.rawQuery("select trabajador,fecha_hora from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ",
                    new String[]{String.valueOf(rut), String.valueOf(fechaInicio), String.valueOf(campoActual), String.valueOf(usuario)});

            retorno = cursor.moveToFirst();

            cursor.close();

        }

        return retorno;

    }

    /**
     * Returns the price stored for the current job (fechaInicio, campoActual), or "0" when no such
     * row exists or db is null.
     */
    public String obtenerValorTrato(){

        String retorno = "0";

        if (db != null) {

            Cursor cursor = db.rawQuery("select valor_trato from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{String.valueOf(fechaInicio), String.valueOf(campoActual)});

            if(cursor.moveToFirst()){
                retorno=cursor.getString(0);

            }


            cursor.close();

        }


        return retorno;

    }

    /**
     * Copies that price into textoRendimiento, the label both save methods parse as the per-unit
     * price.
     */
    public void actualizarValorTrato(){

        String valorTrato = obtenerValorTrato();

        textoRendimiento.setText(valorTrato);


    }

    public void mostrarErrorTrabajador() {

        datosHelper.showToast(getResources().getString(R.string.msg7), Toast.LENGTH_LONG,BalanzaManualResta.this);
    }

    /**
     * Asks before clearing the loaded worker and the displayed weight. On confirm, ultimoValor
     * becomes "0", so the picker refuses to load a worker until a different reading arrives, and
     * trabajadorCargado is cleared so readings show again. Nothing happens when no worker has been
     * looked up yet.
     */
    public void ResetCantidad(View v) {

        //Mostrar AlertDialog
        if (trabajadorActual != null) {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.msg3));
            builder.setMessage(getResources().getString(R.string.msg_alerta_reset));


            builder.setPositiveButton(getResources().getString(R.string.confirmar_flotante), (dialog, id) -> {


                textoAcumulado.setText("0");
                if (!ocultarTotal){
                    textoTotal.setText("0");
                }
                textoPeso.setText("0");
                ultimoValor = "0";
                textoTrabajador.setText("");
                textoCodigo.setText("");
                trabajadorActual.setRut("");
                cantidadInput.setText("");
                trabajadorCargado = false;
                iconoAlternar.setImageDrawable(getDrawable(R.drawable.nuevo_trab));

            });

            builder.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, id) -> dialog.cancel());

            builder.create().show();


        }

    }



    /**
     * Inserts a worker's first row for this job. Callers pass the scale weight text as rut, the
     * worker's rut as nombre, the job date as fecha_hora and the text of cantidadInput as
     * valor_trato; the per-unit price is read from textoRendimiento. Example: weight 10.0, typed
     * 1.0 and price 150 give cant2 9.0 and, without range pricing, acumulado 1350.0.
     */
    public void guardarNuevoRegistro(String rut, String nombre, String fecha_hora, String valor_trato) {



        if (usaHora){

            // Only the end time is set here. With usaHora on, onTimeSelected has already put the
            // start time in detalleInicio.
            detalleFin=datosHelper.currentDateTime();


        }

        String cantidad = textoRendimiento.getText().toString();

        double valor = 0.0;

        double cant2 = 0.0;

        double acumulado = 0;
        double rendimiento = 0.0;

        try {
            // A non-numeric price label, weight or typed quantity throws here or below; the catch
            // then shows msg8 and nothing is inserted.
            double r = Double.parseDouble(cantidad);


            String weightText = rut;
            valor = Double.parseDouble(weightText);

            if (valor_trato.length()>0){

                rendimiento = Double.parseDouble(valor_trato);
            }else {
                rendimiento = 0;
            }

            cant2= valor - rendimiento;

            // Unlike guardarRendimiento, which values the cumulative quantity, this first row is
            // valued on the net of this weighing alone.
            if (valoresRango[10]==1){

                acumulado = new WorkerUtils().computeTotalValue(cant2,valoresRango);
            }
            else{

                acumulado=r * cant2;
            }

            if (db != null) {

                // rendimiento and cant1 get the net value of the cant2 variable, and valor_dia and
                // precio1 get acumulado. The cant2, precio2, cant3 and precio3 columns are written
                // as 0, and rendimiento_real gets the weight text passed in as the first
                // parameter.
                String insertQuery = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,rendimiento_real,tipo_trato_trabajador, valor_trato)values(?," + cant2 + "," + acumulado + "," + cant2 + "," + (acumulado) + ", 0 , 0 , 0 , 0 ,?,?,?,'1'," + rut + "," + tipoTrato + ", ?)";
                db.execSQL(insertQuery, new Object[]{String.valueOf(nombre), String.valueOf(fecha_hora), String.valueOf(usuario), String.valueOf(campoActual), String.valueOf(cantidad)});

                // The log value is the same value as the worker's row, e.g. 2400.0.
                String insertQuery2 = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,rendimiento_real,hora_inicio,hora_termino,jornada,hilera, valor_trato)values(?," + cant2 + "," + acumulado + "," + cant2 + "," + acumulado + " ,?,?,?,'1' ," +
                        "'" + new WorkerUtils().currentDate() +  "','" + new WorkerUtils().currentTimeMillis() + "'," + textoPeso.getText().toString() +",?,?,'1',?, ?)";
                // The log row uses the fechaInicio field for fecha_hora, while the main row used
                // the fecha_hora parameter. Both callers pass fechaInicio, so the two match.
                db.execSQL(insertQuery2, new Object[]{String.valueOf(nombre), String.valueOf(fechaInicio), String.valueOf(usuario), String.valueOf(campoActual),
                        String.valueOf(detalleInicio), String.valueOf(detalleFin), String.valueOf(hileraView.getText()), String.valueOf(cantidad)});

                datosHelper.showTwoLineMessage(nombre,textoCodigo.getText().toString());

            }
        } catch (NumberFormatException e) {

            datosHelper.showToast(getResources().getString(R.string.msg8), Toast.LENGTH_LONG,BalanzaManualResta.this);
        }
    }

    /**
     * Returns the worker's stored cumulative quantity for this job as text, or "0.0" when there is
     * no row or db is null. guardar adds the new net weight to it.
     */
    public String obtenerRendimiento(String rut) {
        double cantidad = 0.0;

        if (db != null) {

            Cursor cursor = db.rawQuery("select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ",
                    new String[]{String.valueOf(rut), String.valueOf(fechaInicio), String.valueOf(campoActual), String.valueOf(usuario)});
            if (cursor.moveToFirst()) {
                cantidad = cursor.getDouble(0);

            }

            cursor.close();

        }
        return String.valueOf(cantidad);
    }

    /**
     * guardar calls this after every attempt, so the name label returns to the msg4 prompt even
     * after a successful save cleared it.
     */
    public void limpiarTextoTrabajador() {
        textoTrabajador.setText(getResources().getString(R.string.msg4));
    }
    /**
     * Coordinates 0, 0 mean no previous position. Once a position exists, a new location is
     * recorded only when it lies at least configUbicacion.getDistance() from the stored point and
     * siguienteIngreso2 reports no active countdown for the stored result. A location that fails
     * either test is discarded without moving the stored point, so small moves add up until they
     * cross the threshold.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {

        // Verificar si la ubicación anterior esta vacia
        if (latitudActual != 0 && longitudActual != 0) {

            //nueva posicion
            LatLng newPos = new LatLng(location.getLatitude(), location.getLongitude());
            //actual
            LatLng actual = new LatLng(latitudActual, longitudActual);

            //Calcular distancia entre posiciones
            distanciaUltima = DistanciaUtil.distanceBetween(actual, newPos);

            //Validar distancia
            if (distanciaUltima >= configUbicacion.getDistance()) {

                if (!registroUbicacion.siguienteIngreso2(resultadoValidacion).isActive()) {

                    latitudActual = location.getLatitude();
                    longitudActual = location.getLongitude();

                    registroUbicacion.registrarPunto(new LatLng(latitudActual, longitudActual), new WorkerUtils().currentTime(), new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCode(), BalanzaManualResta.this, true);

                    // The countdown for the next allowed record is kept in the field and checked
                    // on the following location.
                    resultadoValidacion = registroUbicacion.siguienteIngreso(this, AccionRegistro.CambioUbicacion);

                }


            }

        } else {
            // Sin posicion anterior: se guarda la primera posicion

            latitudActual = location.getLatitude();
            longitudActual = location.getLongitude();
            //validar si se debe registrar el cambio de posicion

            if (registroUbicacion.existeRegistroInicio(db)) {

                // Stored as a NuevoRegistro point only when existeRegistroInicio returns true for
                // db; the coordinates are kept either way.
                registroUbicacion.registrarPunto(new LatLng(latitudActual, longitudActual), datosHelper.currentTime(), datosHelper.currentDate(), AccionRegistro.NuevoRegistro.getCode(), BalanzaManualResta.this, true);

            }
        }

    }

    /**
     * Completes a first save that guardar deferred because usaHora is on. detalleInicio becomes
     * the part of fechaInicio before its first "_", a space, then the picked time; for example,
     * fechaInicio "A_B" and time "T" give "A T".
     */
    @Override
    public void onTimeSelected(String time) {

        detalleInicio = (fechaInicio.split("_")[0]) +" "+time;

        // The worker is looked up again because the picker answers later. trabajadorActual is
        // non-null here because guardar only shows the picker after checking it.
        String rut = trabajadorActual.getRut();

        // Afterwards the labels, rut, quantity and trabajadorCargado are reset. The row field
        // keeps its value.
        if (buscarTrabajador(rut)) {

            guardarNuevoRegistro(textoPeso.getText().toString(), trabajadorActual.getRut(), fechaInicio, cantidadInput.getText().toString());
            String[] r = datosHelper.getWorkerTotals(trabajadorActual.getRut(), db, tipoModulo);
            textoAcumulado.setText(r[0]);
            if (!ocultarTotal){
                textoTotal.setText(r[1]);
            }
            textoTrabajador.setText("");
            textoCodigo.setText("");
            trabajadorActual.setRut("");
            cantidadInput.setText("");
            trabajadorCargado = false;
            iconoAlternar.setImageDrawable(getDrawable(R.drawable.nuevo_trab));


        } else {

            datosHelper.showToast(getResources().getString(R.string.msg7), Toast.LENGTH_LONG,BalanzaManualResta.this);
        }

    }

    /**
     * Handles a tag whose fragments carry the worker's rut first and a second piece of text that
     * is shown when the worker is unknown. Tags with fewer than two fragments are rejected with
     * invalid_tag. Unlike the picker path, ultimoValor is not checked here.
     */
    @Override
    public void onTagData(String[] fragments, String rawId) {

        if (fragments.length >= 2) {

            // Validar tiempo limite minimo entre registros con tarjeta de un mismo trabajador
            ClockTime resultadoValidacion = datosHelper.computeCountdown(fragments[0], fechaInicio, db, limiteInferior, limiteSuperior);

            //Verificar tiempo limite
            if (!resultadoValidacion.isActive()) {

                // The resultadoValidacion above is a local that shadows the GPS countdown field,
                // so card checks never affect location recording. Its window comes from
                // limiteInferior and limiteSuperior.
                if (buscarTrabajador(fragments[0])) {
                    textoTrabajador.setText(fragments[0]);


                    if (trabajadorActual !=null) {

                        textoTrabajador.setText(trabajadorActual.getRut());
                        textoCodigo.setText(trabajadorActual.toString());
                        registroTrato.speak(textoCodigo.getText().toString(),modoAlterno);
                    }

                    // requireNonNull cannot fail here, because buscarTrabajador just returned true
                    // and set trabajadorActual.
                    String[] r = datosHelper.getWorkerTotals(Objects.requireNonNull(trabajadorActual).getRut(), db, tipoModulo);
                    textoAcumulado.setText(r[0]);
                    if (!ocultarTotal){
                        textoTotal.setText(r[1]);
                    }
                    sonidoOk.start();
                    trabajadorCargado = true;

                    iconoAlternar.setImageDrawable(getDrawable(R.drawable.cerrar_trab));
                }
                else{

                    // Trabajador no encontrado: se intenta crear
                    datosHelper.createWorker(rawId, db, usuario, campoActual, nombreFundo,BalanzaManualResta.this,"BALANZA MANUAL RESTA");

                    // An unknown worker is first created from the raw tag id and then searched for
                    // again by fragments[0]. Only a second miss reports the error and shows both
                    // fragments in textoCodigo.
                    if (buscarTrabajador(fragments[0])) {
                        textoTrabajador.setText(fragments[0]);

                        if (trabajadorActual !=null) {

                            textoTrabajador.setText(trabajadorActual.getRut());
                            textoCodigo.setText(trabajadorActual.toString());
                            registroTrato.speak(textoCodigo.getText().toString(),modoAlterno);
                        }

                        String[] r = datosHelper.getWorkerTotals(Objects.requireNonNull(trabajadorActual).getRut(), db, tipoModulo);
                        textoAcumulado.setText(r[0]);
                        if (!ocultarTotal){
                            textoTotal.setText(r[1]);
                        }
                        sonidoOk.start();
                        trabajadorCargado = true;

                        iconoAlternar.setImageDrawable(getDrawable(R.drawable.cerrar_trab));
                    }
                    else {

                        textoTrabajador.setText(getResources().getString(R.string.nombre_no_encontrado));

                        String datoTrab = String.format("%s %s", fragments[0], fragments[1]);
                        textoCodigo.setText(datoTrab);
                        mostrarErrorTrabajador();
                    }
                }
            } else {


                // Shown while this card's countdown is still active, with the remaining time from
                // the ClockTime's text; the worker is not loaded.
                datosHelper.showToast("ya ingreso tarjeta. Falta " + resultadoValidacion.toString() + " volver intentar.", 3,BalanzaManualResta.this);
            }
        } else {


            Toast.makeText(BalanzaManualResta.this, getResources().getString(R.string.invalid_tag), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Saves the current weighing after these checks, in order: the weight is positive; the typed
     * quantity is positive and strictly below the weight (12.0 typed against 12.0 weighed is
     * refused); the rows are valid when usaHilera is on; and a worker with a non-empty rut is
     * loaded. A worker with an existing row gets an update. Otherwise a new row is inserted now,
     * or after the time picker answers when usaHora is on.
     */
    public void guardar(View view) {

        if (datosHelper.isPositiveNumber(textoPeso.getText().toString())) {

            // Because && short-circuits, Double.parseDouble only runs after isPositiveNumber
            // accepts the typed text.
            if (datosHelper.isPositiveNumber(cantidadInput.getText().toString()) && Double.parseDouble(cantidadInput.getText().toString()) < Double.parseDouble(textoPeso.getText().toString())) {

                // A failed row check gets no message from this method; only the label reset and
                // the worker count at the end run.
                if (!usaHilera || hileraView.validateHilera()) {

                    if (trabajadorActual != null) {

                        if (!trabajadorActual.getRut().equals("")) {

                            if (existeRegistro(trabajadorActual.getRut())) {

                                String peso = textoPeso.getText().toString();

                                String acumulado = obtenerRendimiento(trabajadorActual.getRut());

                                double resultado = 0.0;

                                try {
                                    double rendimiento = Double.parseDouble(acumulado);
                                    double valor_bascula = 0.0;

                                    if (cantidadInput.getText().toString().length()>0){

                                        valor_bascula = Double.parseDouble(cantidadInput.getText().toString());
                                    }

                                    // New cumulative quantity is the stored total plus this
                                    // weighing's net; for example, 20.0 stored, 15.5 weighed and
                                    // 0.5 typed give 35.0.
                                    resultado = (rendimiento + (Double.parseDouble(peso) - valor_bascula));

                                } catch (NumberFormatException e) {
                                    resultado = 0.0;
                                }

                                guardarRendimiento(trabajadorActual.getRut(), resultado, cantidadInput.getText().toString());
                                String[] r = datosHelper.getWorkerTotals(trabajadorActual.getRut(), db, tipoModulo);
                                textoAcumulado.setText(r[0]);
                                if (!ocultarTotal){
                                    textoTotal.setText(r[1]);
                                }
                                // Clearing the labels, the rut, the typed quantity and the row
                                // text, and setting trabajadorCargado to false, readies the screen
                                // for the next worker and lets scale readings show again.
                                textoTrabajador.setText("");
                                textoCodigo.setText("");
                                trabajadorActual.setRut("");
                                cantidadInput.setText("");
                                trabajadorCargado = false;
                                iconoAlternar.setImageDrawable(getDrawable(R.drawable.nuevo_trab));
                                hileraView.setText("");
                                sonidoGuardar.start();
                            } else {

                                if (usaHora) {
                                    // The insert waits for onTimeSelected, which repeats the
                                    // lookup and the reset steps of the branch below.
                                    datosHelper.showTimePicker(fechaInicio);
                                } else {

                                    // buscarTrabajador reloads the worker by rut. A miss here
                                    // turns trabajadorActual into an empty Worker and shows msg7.
                                    if (buscarTrabajador(trabajadorActual.getRut())) {

                                        guardarNuevoRegistro(textoPeso.getText().toString(), trabajadorActual.getRut(), fechaInicio, cantidadInput.getText().toString());
                                        String[] r = datosHelper.getWorkerTotals(trabajadorActual.getRut(), db, tipoModulo);
                                        textoAcumulado.setText(r[0]);
                                        if (!ocultarTotal){
                                            textoTotal.setText(r[1]);
                                        }
                                        textoTrabajador.setText("");
                                        textoCodigo.setText("");
                                        trabajadorActual.setRut("");
                                        cantidadInput.setText("");
                                        trabajadorCargado = false;
                                        iconoAlternar.setImageDrawable(getDrawable(R.drawable.nuevo_trab));
                                        hileraView.setText("");
                                        sonidoGuardar.start();
                                    } else {
                                        datosHelper.showToast(getResources().getString(R.string.msg7), Toast.LENGTH_LONG,BalanzaManualResta.this);
                                    }
                                }
                            }
                        } else {
                            datosHelper.showToast(getResources().getString(R.string.msg4), 2,BalanzaManualResta.this);
                        }
                    } else {
                        datosHelper.showToast(getResources().getString(R.string.msg4), 2,BalanzaManualResta.this);
                    }
                }
            } else {
                datosHelper.showToast(getResources().getString(R.string.msg_cantidad_bascula_invalid), Toast.LENGTH_LONG,BalanzaManualResta.this);
            }
        }

        else{

            datosHelper.showToast(getResources().getString(R.string.peso_balanza_igual_cero), Toast.LENGTH_LONG,BalanzaManualResta.this);
        }
        limpiarTextoTrabajador();
        // The worker count is refreshed after every attempt, whether or not it succeeded.
        totalText.setText(datosHelper.countWorkers(fechaInicio, BalanzaManualResta.this, 1, campoActual));



    }

    /**
     * Bounds from loadTimeConfig (indexes 0 and 1). onTagData passes them to computeCountdown to
     * decide whether a repeated card is refused.
     */
    int limiteInferior=0;
    int limiteSuperior=0;

    /**
     * Builds the screen from the launching intent, opens the database, and loads the scale, rate
     * and tracking settings. It then wires the device spinner and the message handler, registers
     * the disconnect receiver and starts GPS tracking when it is enabled. The extras must be read
     * before the queries, which filter on fechaInicio, campoActual and usuario.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        final LocaleHelper localeHelper = new LocaleHelper();
        localeHelper.applyLocale(this);

        setContentView(R.layout.activity_labor_resta);

        textoCodigo = findViewById(R.id.titulo_txtresta);
        textoFechaInicio = findViewById(R.id.valor_txt_fecha);
        textoCuartel = findViewById(R.id.valor_txt_cuartel);
        textoLabor = findViewById(R.id.valor_txt_labor);

        textoTotal = findViewById(R.id.valor_total_resta);

        hileraView = findViewById(R.id.hilerasLayout);

        iconoAlternar = findViewById(R.id.icono_alternar_balanza_resta);

        datosHelper = new WorkerUtils(BalanzaManualResta.this,true);

        Bundle extras = getIntent().getExtras();

        // Without extras, usuario, campoActual and fechaInicio stay null and tipoModulo keeps 1.
        if (extras != null) {
            usuario = extras.getString("user");
            campoActual = extras.getString("campo");
            fechaInicio = extras.getString("fecha_inicio");
            tipoModulo = extras.getInt("tipoModulo");

            textoFechaInicio.setText(extras.getString("fecha_inicio"));
            textoCuartel.setText(extras.getString("cuartel"));
            textoLabor.setText(extras.getString("labor"));

            nombreFundo=extras.getString("fundo");
            // Missing flags default to off for usa_hora and usa_hilera, to showing the total for
            // mostrarTotal, and to 1 for trato.
            usaHora = extras.getInt("usa_hora",0) == 1;

            ocultarTotal = (extras.getInt("mostrarTotal",1) == 0);
            usaHilera = extras.getInt("usa_hilera",0) == 1;

            tipoTrato = extras.getInt("trato",1);

            // Until a worker loads, the total label shows total_hor_btn when totals are hidden and
            // msg2 otherwise.
            if (ocultarTotal){
                textoTotal.setText(R.string.total_hor_btn);
            }
            else {
                textoTotal.setText(getResources().getString(R.string.msg2));
            }

        }

        cantidadInput = findViewById(R.id.cantidad_input_id);
        textoTrabajador = findViewById(R.id.txtnombre);

        dbHelper = new AppDatabaseHelper(this);
        db = dbHelper.getWritableDatabase();

        limiteInferior=datosHelper.loadTimeConfig(db)[0];
        limiteSuperior=datosHelper.loadTimeConfig(db)[1];

        //Cargar configuracion de la balanza
        configuracion= new WorkerUtils().loadScaleConfig(db,campoActual,usuario);

        // configuracion holds the scale settings for this campo and user. It goes to WeightParser
        // here and to every later connect call.
        calculadora = new WeightParser(this,configuracion,precisionBalanza,decimales);

        //configurar modulo NFC
        nfcManager = new NfcTagHandler(this);
        // The ok sound plays when a card loads a worker, and the second sound after each save
        // completed in guardar. Both are released in onDestroy.
        sonidoOk= MediaPlayer.create(this, R.raw.ok);
        sonidoGuardar = MediaPlayer.create(this,R.raw.siuuu);

        textoPeso = findViewById(R.id.valor_txtpeso);
        textoAcumulado = findViewById(R.id.valor_cantidad_acu_resta);
        textoRendimiento = findViewById(R.id.valor_txtcantidad_resta);
        totalText = findViewById(R.id.totalText);
        // Shows the number of workers for this job, the same count guardar refreshes after each
        // attempt.
        totalText.setText(new WorkerUtils().countWorkers(fechaInicio, BalanzaManualResta.this, 1,campoActual));
        layoutRendimiento = findViewById(R.id.layoutRendimiento);
        layoutCantidad = findViewById(R.id.layoutCantidad);
        layoutRango1 = findViewById(R.id.layoutRango1);
        layoutRango2 = findViewById(R.id.layoutRango2);
        layoutRango3 = findViewById(R.id.layoutRango3);
        layoutRango4 = findViewById(R.id.layoutRango4);

        textoRangoMin0 = findViewById(R.id.valor_txtminrango1);
        textoRangoMin1 = findViewById(R.id.valor_txtminrango2);
        textoRangoMin2 = findViewById(R.id.valor_txtminrango3);
        textoRangoMin3 = findViewById(R.id.valor_txtminrango4);
        textoRangoMin4 = findViewById(R.id.valor_txtminrango5);

        textoRangoValor0 = findViewById(R.id.valor_txtmontorango1);
        textoRangoValor1 = findViewById(R.id.valor_txtmontorango2);
        textoRangoValor2 = findViewById(R.id.valor_txtmontorango3);
        textoRangoValor3 = findViewById(R.id.valor_txtmontorango4);
        textoRangoValor4 = findViewById(R.id.valor_txtmontorango5);


        textoSinRango = findViewById(R.id.valor_txtsinrango);

        iconoTipo = findViewById(R.id.icono_tipo_modulo);

        iconoEstado = findViewById(R.id.icono_conexion_balanza_resta);


        // The price and the rates are read only once db is open and fechaInicio is known from the
        // extras.
        actualizarValorTrato();
        valoresRango = new WorkerUtils().getJobRates(fechaInicio,campoActual,this);


        // Range pricing hides the single price label and shows the range block. The first range is
        // always shown; ranges 1 to 4 are shown only when their value is not 999999999.
        if (valoresRango[10]==1){

            textoSinRango.setVisibility(View.GONE);
            textoRendimiento.setVisibility(View.GONE);

            layoutRendimiento.setVisibility(View.VISIBLE);
            layoutCantidad.setVisibility(View.VISIBLE);

            textoRangoValor0.setText(valoresRango[0] + "");

            textoRangoMin0.setText(String.valueOf(valoresRango[5]));


            if (valoresRango[1] != 999999999) {
                layoutRango1.setVisibility(View.VISIBLE);

                textoRangoValor1.setText(String.valueOf(valoresRango[1]));

                textoRangoMin1.setText(String.valueOf(valoresRango[6]));

            }
            if (valoresRango[2] != 999999999) {

                layoutRango2.setVisibility(View.VISIBLE);

                textoRangoValor2.setText(String.valueOf(valoresRango[2]));
                textoRangoMin2.setText(String.valueOf(valoresRango[7]));

            }

            if (valoresRango[3] != 999999999) {

                layoutRango3.setVisibility(View.VISIBLE);

                textoRangoValor3.setText(String.valueOf(valoresRango[3]));

                textoRangoMin3.setText(String.valueOf(valoresRango[8]));

            }
            if (valoresRango[4] != 999999999) {

                layoutRango4.setVisibility(View.VISIBLE);

                textoRangoValor4.setText(String.valueOf(valoresRango[4]));

                textoRangoMin4.setText(String.valueOf(valoresRango[9]));

            }

        }


        // Tapping the icon flips trabajadorCargado by hand, freezing or releasing the weight
        // display. The icon shows cerrar_trab while a worker is loaded and nuevo_trab otherwise.
        iconoAlternar.setOnClickListener(v -> {

            iconoAlternar.setImageDrawable(trabajadorCargado ? getDrawable(R.drawable.nuevo_trab) : getDrawable(R.drawable.cerrar_trab));

            trabajadorCargado = !trabajadorCargado;

        });

        pauseIcon = findViewById(R.id.icono_detener_balanza_resta);

        // Reconnects to the last chosen device. Position 0 is the placeholder, so only positions 1
        // to listaTrabajadores.size() map to a device, at index position - 1.
        pauseIcon.setOnClickListener(v -> {
            pauseIcon.setVisibility(View.GONE);
            seleccionHecha = Boolean.valueOf(true);
            Integer i = posicionSeleccionada;

            if (i.intValue() > 0 && i.intValue() <= listaTrabajadores.size()) {
                conexionBt.connect(listaTrabajadores.get(this.posicionSeleccionada.intValue() - 1), this.configuracion);
                spinnerTrabajadores.setEnabled(false);
            }

        });

        // Created in onCreate, so it uses the main thread's looper; it turns BluetoothController
        // messages into screen state. Codes handled: 100 adds a found device, 102 marks the scan
        // finished, 103 marks connected, 104 and 106 report an error only while connected, 105
        // carries a weight reading and 107 marks disconnected.
        messageHandler = new Handler() {
            @Override
            public void handleMessage (Message msg){

                try {
                    switch (msg.what) {

                        case 100: {
                            // Dispositivo encontrado durante el escaneo
                            Object obj = msg.obj;
                            if (obj instanceof DeviceInfo) {
                                DeviceInfo deviceInfo = (DeviceInfo) obj;
                                // Devices already listed by address are skipped, which keeps
                                // listaTrabajadores aligned with the spinner entries after the
                                // placeholder.
                                for (DeviceInfo existente : listaTrabajadores) {
                                    if (existente.getAddress().equals(deviceInfo.getAddress())) {
                                        return;
                                    }
                                }
                                listaTrabajadores.add(deviceInfo);
                                adaptadorTrabajadores.add(deviceInfo.getName());
                                return;
                            }
                            break;
                        }
                        case 102:
                            escaneoListo = true;
                            return;
                        case 103:
                            // Conexion establecida
                            conectado = true;
                            spinnerTrabajadores.setEnabled(false);
                            iconoEstado.setImageResource(R.drawable.ic_balanza_connected);
                            textoTrabajador.setText(getResources().getString(R.string.msg4));
                            return;
                        case 104:
                        case 106:
                            // An error while connected re-enables device choice, shows the pause
                            // icon for reconnecting and zeroes the weight. Setting ultimoValor to
                            // "0" blocks the picker until a new reading arrives.
                            if (conectado) {
                                Toast.makeText(getApplication(), getResources().getString(R.string.error_conexion_balanza), Toast.LENGTH_LONG).show();
                                conectado = false;
                                spinnerTrabajadores.setEnabled(true);
                                iconoEstado.setImageResource(R.drawable.ic_balanza_disconnected);
                                textoPeso.setText("0");
                                ultimoValor = "0";
                                pauseIcon.setVisibility(View.VISIBLE);
                                return;
                            }
                            break;
                        case 105:
                            // Lectura de peso recibida
                            procesarPeso(msg);
                            return;
                        case 107:
                            // Unlike the error case, this leaves textoPeso and ultimoValor as they
                            // were.
                            textoTrabajador.setText(getResources().getString(R.string.balanza_desconectada));
                            pauseIcon.setVisibility(View.VISIBLE);
                            conectado = false;
                            spinnerTrabajadores.setEnabled(true);
                            return;
                        default:
                            break;
                    }

                } catch (Exception e){

                    e.printStackTrace();
                }
            }
        };

        conexionBt = new BluetoothController(this, this.messageHandler);
        this.spinnerTrabajadores = (Spinner) findViewById(R.id.dropdown_balanza_resta);
        this.adaptadorTrabajadores = new ArrayAdapter(this, R.layout.item_spinner);
        this.spinnerTrabajadores.setAdapter(this.adaptadorTrabajadores);
        // Choosing a device starts the connection and locks the spinner. The placeholder entry
        // does nothing, which also covers the selection the spinner reports by itself after it is
        // filled.
        this.spinnerTrabajadores.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (!spinnerTrabajadores.getSelectedItem().equals(getResources().getString(R.string.msg_buscar_balanza))) {

                    textoTrabajador.setText(getResources().getString(R.string.msg_conectar_con) + " " +
                            BalanzaManualResta.this.spinnerTrabajadores.getSelectedItem() + "...");

                    posicionSeleccionada = Integer.valueOf(position);
                    seleccionHecha = Boolean.valueOf(true);
                    // position - 1 indexes listaTrabajadores because the placeholder occupies
                    // position 0.
                    if (position > 0 && position <= BalanzaManualResta.this.listaTrabajadores.size()) {

                        BalanzaManualResta.this.conexionBt.connect(BalanzaManualResta.this.listaTrabajadores.get(position - 1), BalanzaManualResta.this.configuracion);
                        pauseIcon.setVisibility(View.GONE);
                        spinnerTrabajadores.setEnabled(false);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                // No action is taken when the selection is cleared.
                parent.getAdapter();
            }
        });

        // Listens for ACL disconnections, so a scale that drops without a handler message is still
        // noticed. receptorDesconexion is unregistered in onDestroy.
        IntentFilter disconnectionFilter = new IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED");

        // Android 14 and later take an explicit export flag at registration; older versions use
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // En Android 14 o superior

            registerReceiver(receptorDesconexion, disconnectionFilter,  Context.RECEIVER_EXPORTED);
        }
        else {

            registerReceiver(receptorDesconexion, disconnectionFilter);


        }

        // tipoModulo 2 swaps in the task icon; other values keep the layout's default.
        if (tipoModulo == 2) {

            iconoTipo.setImageDrawable(getResources().getDrawable(R.drawable.icono_tarea_claro));
        }


        // The tracking options depend on usuario, fundo and campo, so they are loaded after the
        // extras. onStop, onRestart and onDestroy all consult the result.
        configUbicacion = registroUbicacion.configUsuario(this.db, this.usuario, this.nombreFundo, this.campoActual);

        hileraView.setOrientation(LinearLayout.VERTICAL);
        hileraView.loadAlternateLayout();
        // Rows are loaded for this job date even while usaHilera keeps the view hidden.
        hileraView.loadHileras(fechaInicio, db);
        hileraView.setVisibility(this.usaHilera ? View.VISIBLE : View.GONE);
        hileraView.setColor(Color.BLACK);

        this.rastreoGps = new GpsHelper(this);
        if (configUbicacion.isControlGps()) {
            this.registroUbicacion = new ControlRastreo(this.tipoModulo == 1 ? WorkType.Cosecha : WorkType.Labores, this.fechaInicio, configUbicacion.getTimeGpsOption(), configUbicacion.getGpsTime(), this);

            // Tracking starts only when fine location permission is granted; without it, this
            // method records no points.
            if (this.tienePermisoUbicacion()) {

                //Si el gps no esta conectado
                if (!this.rastreoGps.isTracking()) {
                    this.rastreoGps.startTracking();
                }
            }
        }

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the theme supplies no action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        // registroTrato is only used once a worker loads, which happens through callbacks that run
        // after onCreate.
        registroTrato=new TextToSpeechManager(this);

    }

    /**
     * Builds the menu and sets tipoCodigo: "C" for tipoModulo 1 and "T" otherwise. The job
     * selector in onOptionsItemSelected reads tipoCodigo, which is always set by the time its menu
     * item can be tapped.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        menu.clear();
        getMenuInflater().inflate(R.menu.menu_reg, menu);
        MenuItem menuFinalizarTarea = menu.findItem(R.id.menu_finalizar_jornada_n);
        MenuItem menuCambiarTarea = menu.findItem(R.id.menu_cambiar_tarea_n);
        MenuItem menuabrirnfc = menu.findItem(R.id.menu_abrir_nfc_n);
        MenuItem menuabrirtrab = menu.findItem(R.id.menu_abrir_seleccion_n);
        menuToggle = menu.findItem(R.id.menu_alternar_modo_dp);

        menuabrirtrab.setVisible(true);
        menuToggle.setVisible(true);

        if (tipoModulo == 1) {
            menuFinalizarTarea.setTitle(getResources().getString(R.string.btn_finalizar_dia));
            tipoCodigo = "C";
        } else {
            menuFinalizarTarea.setTitle(getResources().getString(R.string.finalizar));
            tipoCodigo = "T";
        }

        // The change-job item is shown only when hasMultipleJobs returns true for this mode and
        // code, and the NFC item only when the device reports NFC.
        if (datosHelper.hasMultipleJobs(db, WorkMode.balanza_resta, tipoCodigo, false)) {
            menuCambiarTarea.setVisible(true);
        }
        if (nfcManager.isNfcAvailable()) {
            menuabrirnfc.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);

    }


    /**
     * Reacts to ACL disconnect broadcasts only while connected, and only when the disconnected
     * device is the one conexionBt is connected to. Any other broadcast just increments the
     * counter.
     */
    private final BroadcastReceiver receptorDesconexion = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {

                BalanzaManualResta.this.intentosDesconexion++;

                if (conectado && conexionBt.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    Toast.makeText(getApplication(), getResources().getString(R.string.conex_perdida), Toast.LENGTH_LONG).show();

                    textoTrabajador.setText(getResources().getString(R.string.conex_perdida));
                    conectado = false;
                    spinnerTrabajadores.setEnabled(true);
                    iconoEstado.setImageResource(R.drawable.ic_balanza_disconnected);
                    pauseIcon.setVisibility(View.VISIBLE);

                }


            }
        }
    };


    /**
     * Undoes onCreate's setup: it unregisters the receiver, stops GPS if tracking, releases both
     * sounds, closes the scale connection and shuts down text to speech.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        unregisterReceiver(this.receptorDesconexion);

        if (configUbicacion.isControlGps()) {

            if (this.rastreoGps.isTracking()) {
                this.rastreoGps.stopTracking();
            }
        }
        if (sonidoOk != null) {
            sonidoOk.release();
        }
        if (sonidoGuardar != null) {
            sonidoGuardar.release();
        }
        BluetoothController bluetoothController = this.conexionBt;
        if (bluetoothController != null) {
            bluetoothController.destroy();
        }
        if (registroTrato != null) {
            registroTrato.shutdown();
        }
    }

    /**
     * 1 selects harvest behaviour (WorkType.Cosecha, day titles, code "C"); any other value
     * selects tasks. It is read from the "tipoModulo" extra.
     */
    int tipoModulo = 1;

    /**
     * The back key leaves directly when no scale is connected or chosen. Otherwise a dialog asks
     * first, and confirming closes a live scale connection before the activity finishes.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i != KeyEvent.KEYCODE_BACK || (!conectado && !seleccionHecha.booleanValue())) {
            return super.onKeyDown(i, keyEvent);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.msg3));
        builder.setMessage(getResources().getString(R.string.msg_balanza_cierre));
        builder.setPositiveButton(getResources().getString(R.string.confirmar_flotante), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (BalanzaManualResta.this.conectado) {
                    // The exit message and disconnect are sent before finish() is called.
                    BalanzaManualResta.this.conexionBt.sendData("exit");
                    BalanzaManualResta.this.conexionBt.destroy();
                }
                dialog.cancel();
                BalanzaManualResta.this.finish();
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.create().show();
        return false;
    }


    //Lista objeto con nombre y address de los dispositivos encontrados
    private ArrayList<DeviceInfo> listaTrabajadores = new ArrayList();

    /**
     * listaTrabajadores holds found devices in discovery order, parallel to the spinner entries
     * after the placeholder. This method empties both lists, puts the search placeholder at
     * position 0 and starts a new scan with the arguments shown.
     */
    private void iniciarEscaneo() {
        this.adaptadorTrabajadores.clear();
        this.listaTrabajadores.clear();
        this.adaptadorTrabajadores.add(getResources().getString(R.string.msg_buscar_balanza));
        this.conexionBt.startScan(10000,true);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Scanning restarts on every resume without a scale connection, which drops any devices
        // found earlier.
        if (!conectado) {
            iniciarEscaneo();
        }

        // NFC dispatch is enabled here and disabled again in onPause, so tags only reach this
        // screen while it is in the foreground.
        nfcManager.enableNfcDispatch();

    }



    /**
     * Tracking stops whenever the screen is no longer visible, and onRestart resumes it; both
     * happen only when GPS control is on.
     */
    @Override
    protected void onStop() {

        super.onStop();
        if (configUbicacion.isControlGps()) {

            if (this.rastreoGps.isTracking()) {
                this.rastreoGps.stopTracking();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tag intents are handed to nfcManager, which was constructed with this activity.
        nfcManager.onNewIntent(intent);

    }

    @Override
    public void onPause() {
        super.onPause();

        nfcManager.disableNfcDispatch();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (configUbicacion.isControlGps()) {
            if (!this.rastreoGps.isTracking()) {
                this.rastreoGps.startTracking();
            }


        }


    }



    /**
     * Home asks for the same confirmation as the back key when a scale is connected or chosen,
     * then goes back through onBackPressed. The other items open the job selector, the closing
     * dialog, the Nfc_interno screen, the log history or the worker picker, or flip the alternate
     * mode.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                if (this.conectado || this.seleccionHecha.booleanValue() != false) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getResources().getString(R.string.msg3));
                    builder.setMessage(getResources().getString(R.string.msg_balanza_cierre));
                    builder.setPositiveButton(getResources().getString(R.string.confirmar_flotante), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (BalanzaManualResta.this.conectado) {
                                BalanzaManualResta.this.conexionBt.sendData("exit");
                                BalanzaManualResta.this.conexionBt.destroy();
                            }
                            dialog.cancel();
                            BalanzaManualResta.this.onBackPressed();
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                    break;
                }

                onBackPressed();
                break;


            case R.id.menu_cambiar_tarea_n:
                datosHelper.showJobSelector(db, fechaInicio, usuario, campoActual, tipoCodigo, WorkMode.balanza_resta, "no");
                break;
            case R.id.menu_finalizar_jornada_n:
                mostrarDialogoRegistro();
                break;

            case R.id.menu_abrir_nfc_n:

                Intent intent = new Intent(getApplicationContext(), Nfc_interno.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campoActual);

                intent.putExtra("fundo", nombreFundo);
                intent.putExtra("pass", "");

                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);


                break;
            case R.id.menu_ver_historial:

                intent = new Intent(this, ListaLogs.class);
                intent.putExtra("fecha", fechaInicio);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campoActual);
                intent.putExtra("rut", "0");
                // The history screen gets the usaHora and usaHilera flags as 1 or 0, and rut "0".
                intent.putExtra("usaHora",usaHora ? 1:0);
                intent.putExtra("usaHilera",usaHilera ? 1:0);

                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.menu_abrir_seleccion_n:

                intent = new Intent(this, ListaDeTrabajadores.class);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campoActual);
                intent.putExtra("fundo", nombreFundo);
                intent.putExtra("pass", "");
                intent.putExtra("tipo", "T");
                // Launched through resultLauncher, so the chosen worker returns to the callback at
                // the top of the class as "valor2".
                intent.putExtra("opc", 2);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                resultLauncher.launch(intent);

                break;

            case R.id.menu_alternar_modo_dp:

                toggleModoAlterno();
                break;

        }


        // Every item, handled or not, also reaches the superclass.
        return super.onOptionsItemSelected(item);

    }


}
