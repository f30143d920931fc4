/*
 * Runs a weighing screen. A Bluetooth scale sends readings to handlerBalanza, and a worker
 * identified by an NFC tag or picked from the worker list gets the displayed weight added to their
 * row for the job started at fechaInicio in the local SQLite database. A registration either
 * inserts a trabajadores_en_labor row or updates the existing one with the accumulated amount and
 * a value computed from parametrosBalanza, and each registration also appends a log_app row.
 * onCreate reads the job context from the intent extras, opens the database and loads the scale,
 * rate and GPS settings that the callbacks use later. The lifecycle methods switch NFC dispatch,
 * the disconnect receiver and GPS tracking on and off in pairs, and an optional location trail
 * records start, movement and close points.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.LocaleHelper;
import app.database.AppDatabaseHelper;
import app.database.TextToSpeechManager;
import app.database.WorkerUtils;

import app.nfc.NfcTagHandler;
import app.nfc.WeightParser;

import app.location.ControlRastreo;
import app.location.AccionRegistro;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;

import app.data.ClockTime;
import app.data.RegistroRecord;
import app.data.Slot;
import data.Worker;
import app.data.WorkMode;

import app.bluetooth.BluetoothController;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements the four listener interfaces whose callbacks are onJobSelected, onLocationChanged,
 * onTimeSelected and onTagData below.
 */
public class BalanzaAutoNFC extends AppCompatActivity implements WorkerUtils.JobListener, GpsHelper.LocationListener2, WorkerUtils.TimeListener, NfcTagHandler.TagDataListener {
  TextView textoReferencia2;
  TextView textoCupo2;
  TextView textoReferencia3;
  TextView textoCupo3;
  TextView textoReferencia4;
  TextView textoCupo4;
  TextView textoReferencia5;
  TextView textoCupo5;
  TextView textoReferencia1;
  TextView textoCupo1;
  LinearLayout layoutPanelDetalle;
  LinearLayout layoutPanelTotal;
  LinearLayout layoutFila2;
  LinearLayout layoutFila3;
  LinearLayout layoutFila4;
  LinearLayout layoutFila5;
  private String usuario;
  private String campo;
  private String fechaInicio;
  private String fundo;
  private Spinner selectorBalanza;
  /**
   * Holds the discovered scale devices in the same order as the spinner entries after the prompt
   * at position 0, so spinner position p maps to index p - 1.
   */
  private final ArrayList dispositivosBluetooth = new ArrayList<>();
  private ArrayAdapter adaptadorBalanzas;
  private TextView textoEstado;
  private TextView textoFechaInicio;
  private TextView textoCuartel;
  private TextView textoLabor;
  private TextView textoTrabajador;
  private TextView textoPesoActual;
  private TextView textoTotal;
  private TextView textoValorTrato;
  private ImageView imagenEstadoBalanza;
  private TextView textoResumen;
  ImageView botonIniciarPesaje;
  private Worker trabajadorActual;
  /**
   * Set by handler message 103 and cleared by 104, 107, the disconnect receiver and the exit
   * dialogs. While it is true, onResume skips rescanning and leaving the screen asks for
   * confirmation.
   */
  private boolean balanzaConectada = false;
  private boolean lecturaBloqueada = false;
  MediaPlayer sonidoExito;
  TextToSpeechManager notificadorNfc;
  MenuItem menuItemBalanza;
  private TextView textoAcumulado;
  String codigoModulo;
  /**
   * Spinner position of the chosen scale. actualizarBluetooth resets it to -1, which stops the
   * start button from connecting until an entry is picked.
   */
  private Integer posicionSeleccionada = 0;
  NfcTagHandler lectorNfc;
  int intentosDesconexion = 0;
  /**
   * Set to true when a connection is requested and never cleared in this class, so after the first
   * attempt, back and home always show the exit confirmation.
   */
  Boolean enProceso=false;
  /**
   * Rates from getJobRates. Indices 0 to 4 fill the cupo rows and 5 to 9 the matching reference
   * rows. Index 10 selects how a value is computed: 1 uses computeTotalValue, 4 uses computeRate,
   * and any other value multiplies the valor trato by the quantity.
   */
  double[] parametrosBalanza = new double[11];
  WeightParser calculadoraCantidad;
  /**
   * Position of the weight field inside a scale reading. 0 means it has not been found yet, and
   * case 105 fills it from the first reading.
   */
  int indiceBalanza = 0;
  Slot configLabor;
  GpsHelper gpsTracker;
  AppDatabaseHelper dbHelper;
  SQLiteDatabase database;
  ImageView imagenModulo;
  WorkerUtils gestorRegistros;
  ControlRastreo registroUbicacion = new ControlRastreo();
  TrackerOptions estadoRegistro = new TrackerOptions();
  double latitudActual;
  double longitudActual;
  double distanciaMetros = 0.0d;
  /**
   * Result of the last siguienteIngreso call. onLocationChanged logs a move only when
   * siguienteIngreso2 on this value reports not active.
   */
  ClockTime resultadoIngreso = new ClockTime(0, 0,"",false);
  BluetoothController lectorBalanza;

  Handler handlerBalanza;

  /**
   * Last weight text shown on screen. Case 105 drops readings equal to it, so repeated readings do
   * not redraw the display.
   */
  String ultimoPesoMostrado = "0";
  /**
   * cantidadMaxima and tipoTope come from the extras, are handed to WeightParser, and
   * cantidadMaxima is also shown in the limit-reached toast.
   */
  double cantidadMaxima = 0.0d;
  int tipoTope = 1;

  String ultimoRendimiento= "";
  String ultimaHora="";
  /**
   * When true, a first registration goes through the time picker, and both updates and inserts
   * record start and end times in the log.
   */
  boolean usaHora=false;
  /**
   * True when the mostrarTotal extra is 0. All three places that write totals skip textoTotal
   * while it is set.
   */
  boolean ocultarTotal=false;
  int tratoTrabajador=1;
  ActivityResultLauncher launcherListaTrabajadores;
  private final BroadcastReceiver receptorDesconexion;
  private TextView textoTipoCalculo;
  /**
   * Flipped by the finalizar menu item and passed to every notificadorNfc.speak call.
   */
  private boolean iconoAlterno = false;

  /**
   * Uses menuItemBalanza, which only onCreateOptionsMenu assigns, so the menu must exist before
   * this runs.
   */
  private void toggleIcono() {
    if (iconoAlterno) {
      menuItemBalanza.setIcon(R.drawable.balanza_off);
      iconoAlterno = false;
    } else {
      menuItemBalanza.setIcon(R.drawable.balanza_on);
      iconoAlterno = true;
    }
  }

  /**
   * Rebuilds the device list from scratch: the spinner keeps only the prompt entry and the
   * selection goes back to -1. Entries are added back only by case 100 of handlerBalanza. With no
   * adapter a toast reports no support; with the adapter off, the enable dialog opens instead of a
   * scan.
   */
  private void actualizarBluetooth() {
    this.adaptadorBalanzas.clear();
    this.dispositivosBluetooth.clear();
    this.adaptadorBalanzas.add(getResources().getString(R.string.txt_seleecione));
    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
    this.posicionSeleccionada = -1;
    if (defaultAdapter != null) {
      if (defaultAdapter.isEnabled()) {
        // Below API 31, BLUETOOTH_CONNECT is not a runtime permission.
        // Without the permission on 31 or later, no discovery runs and no message is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
          this.lectorBalanza.startScan(10000, true);
          return;
        }
        return;
      }
      mostrarDialogoBluetooth();
      return;
    }
    Toast.makeText(this, getResources().getString(R.string.txt_bluetooth_no_soportado), Toast.LENGTH_LONG).show();
  }

  /**
   * Asks the user to enable Bluetooth. The positive button sends the system enable request unless
   * BLUETOOTH_CONNECT is missing on API 31 or later, in which case nothing happens. The negative
   * button closes the activity.
   */
  private void mostrarDialogoBluetooth() {
    new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(getResources().getString(R.string.txt_solicitando_permiso)).setMessage(getResources().getString(R.string.txt_bluetooth_off)).setPositiveButton(getResources().getString(R.string.btn_ok_activar), (dialogInterface, which) -> {
      Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(BalanzaAutoNFC.this, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
        return;
      }
      startActivity(intent);
    }).setNegativeButton(getResources().getString(R.string.txt_btn_salir), (dialogInterface, which) -> finish()).show();
  }

  /**
   * Switches the screen to another job. Every later read and write keyed on fechaInicio
   * (existeEnLabor, obtenerRendimiento, inserts and updates) then targets the new job. usaHora is
   * also taken from the selected record.
   */
  @Override
  public void onJobSelected(RegistroRecord registro) {
    textoFechaInicio.setText(registro.getFecha());
    textoCuartel.setText(registro.getCuartel());
    textoLabor.setText(registro.getLabor());
    fechaInicio = registro.getFecha();
    usaHora = registro.getUsaHora() == 1;
    // Must follow the fechaInicio assignment, because the rates are looked up by date and campo.
    parametrosBalanza = new WorkerUtils().getJobRates(fechaInicio,campo,this);

    // Reloads valor trato for the new fechaInicio. The price calculations later parse this
    // displayed text.
    actualizarValorTrato();

    // A new tracker is built only when GPS control is on. tipoModulo 1 maps to Cosecha and any
    // other value to Labores.
    if (estadoRegistro.isControlGps()) {
      registroUbicacion = new ControlRastreo(
              (tipoModulo == 1) ? WorkType.Cosecha : WorkType.Labores,
              fechaInicio,
              estadoRegistro.getTimeGpsOption(),
              estadoRegistro.getGpsTime(),
              BalanzaAutoNFC.this
      );
    }
  }

  /**
   * Completes a first registration once a time is chosen. ultimoRendimiento becomes the part of
   * fechaInicio before the first underscore, a space and the time, so fechaInicio "A_B" with hora
   * "H" gives "A H"; it is stored as hora_inicio in the log row. The worker is then reloaded and
   * inserted as in the non-time branch of registrarPesaje.
   */
  @Override
  public void onTimeSelected(String hora) {
    ultimoRendimiento = fechaInicio.split("_")[0] + " " + hora;

    if(loadTrabajador(trabajadorActual.getRut())) {
      // Parses textoPesoActual again, so the weight inserted is the one displayed when the time is
      // picked, not when the tag was read.
      insertarRegistro(Double.parseDouble(textoPesoActual.getText().toString()), trabajadorActual.getRut(), fechaInicio);
      String[] totales = gestorRegistros.getWorkerTotals(trabajadorActual.getRut(), database, tipoModulo);
      textoAcumulado.setText(totales[0]);
      if(!ocultarTotal)
        textoTotal.setText(totales[1]);
    }
    else {
      gestorRegistros.showToast(getResources().getString(R.string.msj_trabajador_no_registrado), 1, BalanzaAutoNFC.this);
    }

  }

  /**
   * Needs at least two tag fields: datos[0] is used as the rut, and datos[1] is shown beside it
   * when the worker is unknown. While the per-worker countdown from computeCountdown is active,
   * the tag is refused and the remaining time is shown. An unknown rut is first created from
   * rawData and looked up again. Only a successful lookup plays the sound, speaks the name and
   * registers the weight.
   */
  @Override
  public void onTagData(String[] datos, String rawData) {
    if (datos.length >= 2) {
      ClockTime tiempoRestante = gestorRegistros.computeCountdown(
              datos[0],
              fechaInicio,
              database,
              acumuladoInicial,
              acumuladoSecundario
      );
      if(!tiempoRestante.isActive()) {
        if (loadTrabajador(datos[0])) {
          if (trabajadorActual != null) {
            textoEstado.setText(trabajadorActual.getRut());
            textoTrabajador.setText(this.trabajadorActual.toString());
            notificadorNfc.speak(this.trabajadorActual.toString(),iconoAlterno);
            sonidoExito.start();
            registrarPesaje();
          }
        } else {
          // createWorker gets the raw tag text and the session context. Whether it worked is
          // judged only by the second loadTrabajador below.
          gestorRegistros.createWorker(rawData, database, usuario, campo, fundo, this,"BALANZA AUTOMATICA NFC");
          if (loadTrabajador(datos[0])) {
            if (trabajadorActual != null) {
              textoEstado.setText(trabajadorActual.getRut());
              textoTrabajador.setText(trabajadorActual.toString());
              notificadorNfc.speak(
                      this.trabajadorActual.toString(),
                      iconoAlterno
              );
              sonidoExito.start();
              registrarPesaje();
            }
          } else {
            textoEstado.setText(getResources().getString(R.string.msj_trabajador_no_registrado2));
            // For tag fields "X" and "Y" the label reads "X Y".
            String nombreCompleto = String.format("%s %s", datos[0], datos[1]);
            textoTrabajador.setText(nombreCompleto);
            mostrarTrabajadorNoRegistrado();
          }
        }
      }
      else{
        gestorRegistros.showToast("ya ingreso tarjeta. Falta " + tiempoRestante.toString() + " volver intentar.",3, this);
      }
    } else {
      Toast.makeText(this, this.getResources().getString(R.string.error_lectura_nfc), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Overwrites the worker's row for this job with an accumulated amount and appends a log row for
   * the single reading. In the default mode, valor trato 150 and rendimiento 12.5 give valor_dia
   * 1875. The log row stores the on-screen weight as rendimiento and cant1, but the value computed
   * from the accumulated amount. A valor trato that fails to parse aborts all writes, even in
   * modes 1 and 4, and only the error toast appears.
   */
  public  void guardarRendimiento(String trabajador, double rendimiento){

    // With usaHora, the log row's start time is the worker's last end time and its end time is the
    // current date and time.
    if(usaHora){
      ultimoRendimiento = gestorRegistros.lastEndTime(trabajador, fechaInicio);
      ultimaHora = gestorRegistros.currentDateTime();
    }
    double valorCalculado;
    double valorReferencia = 0;
    String valorTratoStr = textoValorTrato.getText().toString();
    try{
      valorReferencia = Double.parseDouble(valorTratoStr);
      if(parametrosBalanza[10]==1)
        valorCalculado = new WorkerUtils().computeTotalValue(rendimiento, parametrosBalanza);
      else if(parametrosBalanza[10]==4)
        valorCalculado = new WorkerUtils().computeRate(rendimiento, parametrosBalanza);
      else
        valorCalculado = valorReferencia * rendimiento;

      // All four updates match the same row key that existeEnLabor checks: worker, fechaInicio,
      // campo and user.
      if (database != null) {
        String stringBuilder = "UPDATE trabajadores_en_labor SET rendimiento=? where trabajador=? and fecha_hora=? and campo=? and user=?";
        database.execSQL(stringBuilder, new Object[]{rendimiento, trabajador, fechaInicio, campo, usuario});
        stringBuilder="UPDATE trabajadores_en_labor SET cant1=? where trabajador=? and fecha_hora=? and campo=? and user=?";
        database.execSQL(stringBuilder, new Object[]{rendimiento, trabajador, fechaInicio, campo, usuario});
        stringBuilder="UPDATE trabajadores_en_labor SET valor_dia=? where trabajador=? and fecha_hora=? and campo=? and user=?";
        database.execSQL(stringBuilder, new Object[]{valorCalculado, trabajador, fechaInicio, campo, usuario});
        stringBuilder="UPDATE trabajadores_en_labor SET precio1=? where trabajador=? and fecha_hora=? and campo=? and user=?";
        database.execSQL(stringBuilder, new Object[]{valorCalculado, trabajador, fechaInicio, campo, usuario});
        stringBuilder="INSERT INTO " + "log_app" + "(trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,fecha,hora,hora_inicio,hora_termino,jornada, valor_trato)" + "values(?,?,?,?,?,?,?,?,'1',?,?,?,?,'1',?)";
        database.execSQL(stringBuilder, new Object[]{trabajador, textoPesoActual.getText().toString(), valorCalculado, textoPesoActual.getText().toString(), valorCalculado, fechaInicio, usuario, campo, new WorkerUtils().currentDate(), new WorkerUtils().currentTimeMillis(), ultimoRendimiento, ultimaHora, valorTratoStr});
        this.gestorRegistros.showTwoLineMessage(trabajador, textoTrabajador.getText().toString());
      }
    }
    catch (Exception ex){
      gestorRegistros.showToast(getResources().getString(R.string.msj_device_error_calculo), 1, this);
    }
  }

  /**
   * Ends the session. It disconnects the scale when connected, marks every active row in
   * trabajos_agriclas inactive regardless of campo or user, logs a closing GPS point at the last
   * stored coordinates when tracking is on, and closes the screen.
   */
  public void cerrarRegistro(){
    if (balanzaConectada) {
      lectorBalanza.disconnect();
    }
    database.execSQL("UPDATE " + "trabajos_agriclas" + " SET activo=0 where activo=1");
    if(estadoRegistro.isControlGps()){
      registroUbicacion.registrarPunto(new LatLng(latitudActual,longitudActual),gestorRegistros.currentTime(),gestorRegistros.currentDate(), AccionRegistro.CerrarRegistro.getCode(),BalanzaAutoNFC.this,true);
    }
    finish();
  }

  /**
   * Confirmation shown before cerrarRegistro. The text depends on tipoModulo, and only the yes
   * button closes the session.
   */
  public void mostrarDialogoInfo() {
    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
    View dialogView = this.getLayoutInflater().inflate(R.layout.alertdialog_confirmar_salir, null);
    TextView textView = dialogView.findViewById(R.id.textViewTexTo);
    Button btnSi = dialogView.findViewById(R.id.danger_ok);
    if(tipoModulo==1)
      textView.setText(getResources().getString(R.string.init_jobEspera));
    else
      textView.setText(getResources().getString(R.string.init_jobEspera2));
    Button btnNo = dialogView.findViewById(R.id.dismis_ok);
    builder.setView(dialogView);
    androidx.appcompat.app.AlertDialog dialogo = builder.create();
    dialogo.show();
    btnNo.setOnClickListener(v -> {
      dialogo.cancel();
    });
    btnSi.setOnClickListener(v -> {
      dialogo.cancel();
      this.cerrarRegistro();
    });
  }

  /**
   * Looks the rut up in trabajador for this campo and replaces trabajadorActual either way. A
   * match gives a worker with the names from the row; no match gives one with an empty rut, which
   * registrarPesaje then rejects. With no database, nothing changes and false is returned.
   */
  public boolean loadTrabajador(String rut){
    boolean encontro = false;
    if (database != null) {
      Cursor cursor = database.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?",
              new String[]{String.valueOf(rut), String.valueOf(this.campo)});
      if (cursor.moveToFirst()) {
        encontro=true;
        this.trabajadorActual = new Worker(null, rut,  cursor.getString(0), cursor.getString(1), cursor.getString(2), "0","0");
      }else{
        this.trabajadorActual = new Worker(null, "", "", "", "", "0","0");
      }
      cursor.close();
    }
    return encontro;
  }
  /**
   * Returns true when a trabajadores_en_labor row already exists for this worker, job date, campo
   * and user. registrarPesaje uses it to choose between updating through guardarRendimiento and
   * inserting through insertarRegistro.
   */
  public boolean existeEnLabor(String rut) {
    if (database != null) {
      Cursor cursor = database.rawQuery("select * from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ",
              new String[]{String.valueOf(rut), String.valueOf(this.fechaInicio), String.valueOf(this.campo), String.valueOf(this.usuario)});
      boolean existe = cursor.moveToFirst();
      cursor.close();
      return existe;
    }
    return false;
  }
  /**
   * Both are filled from loadTimeConfig in onCreate and passed to computeCountdown on every tag
   * read or list pick.
   */
  private int acumuladoInicial=0;
  private int acumuladoSecundario=0;

  /**
   * Adds the displayed weight to the current worker. The checks run in order: a worker is loaded,
   * the rut is not empty, the weight text is a positive number, and WeightParser accepts it within
   * the limit; each failure shows its own toast. A worker already in the job gets the stored
   * amount plus this weight, so 20.0 stored and 7.5 shown saves 27.5. A new worker is inserted, or
   * with usaHora a time picker is shown first. The worker count summary is refreshed at the end in
   * every case.
   */
  public void registrarPesaje() {
    if(trabajadorActual!=null){
      if(!trabajadorActual.getRut().equals("")) {
        if(gestorRegistros.isPositiveNumber(textoPesoActual.getText().toString())){
          if (calculadoraCantidad.isWithinLimit(Double.parseDouble(this.textoPesoActual.getText().toString()))) {


          if(existeEnLabor(this.trabajadorActual.getRut())){
            String rendimientoActual = obtenerRendimiento(trabajadorActual.getRut());
            double nuevoRendimiento = 0;
            String rendimientoNuevo = textoPesoActual.getText().toString();
            try {
              nuevoRendimiento =Double.parseDouble(rendimientoActual)+Double.parseDouble(rendimientoNuevo);
            } catch (NumberFormatException nfe) {
              // si algún valor no es numérico se guarda 0
            }
            guardarRendimiento(trabajadorActual.getRut(),nuevoRendimiento);
            String[] totales = gestorRegistros.getWorkerTotals(trabajadorActual.getRut(), database, tipoModulo);
            textoAcumulado.setText(totales[0]);
            if(!ocultarTotal)
              textoTotal.setText(totales[1]);
          }
          else {
            if(usaHora){
              // Nothing is inserted on this branch; onTimeSelected performs the insert once a time
              // is chosen.
              gestorRegistros.showTimePicker(fechaInicio);
            }
            else{
              if(loadTrabajador(trabajadorActual.getRut())) {
                insertarRegistro(Double.parseDouble(textoPesoActual.getText().toString()), trabajadorActual.getRut(), fechaInicio);
                String[] totales = gestorRegistros.getWorkerTotals(trabajadorActual.getRut(), database, tipoModulo);
                textoAcumulado.setText(totales[0]);
                if(!ocultarTotal)
                  textoTotal.setText(totales[1]);
              }
              else {
                gestorRegistros.showToast(getResources().getString(R.string.msj_trabajador_no_registrado), 1, BalanzaAutoNFC.this);
              }
            }
          }
          }
          else{
            // Appends cantidadMaxima so the toast shows the limit that applies.
            gestorRegistros.showToast(getResources().getString(R.string.max_cantidad_alcanzada)+" "+cantidadMaxima,1, this);
          }
        }
        else
          gestorRegistros.showToast(getResources().getString(R.string.msj_valor_no_numerico), 1, BalanzaAutoNFC.this);

      } else{
        gestorRegistros.showToast(getResources().getString(R.string.msj_warn_error_trabajador),2, this);
      }
    }else{
      gestorRegistros.showToast(getResources().getString(R.string.msj_warn_error_trabajador),2, this);
    }
    textoResumen.setText(new WorkerUtils().countWorkers(fechaInicio,this,1,campo));
  }

    /**
     * Reads valor_trato for the job's fecha_hora and campo. Returns "0" when no row matches or
     * there is no database.
     */
    public String obtenerValorTrato() {
    String valorTrato="0";
    if (database != null) {
      Cursor cursor = database.rawQuery("select valor_trato from trabajos_agriclas where fecha_hora=? and campo=?",
              new String[]{String.valueOf(fechaInicio), String.valueOf(campo)});
      if (cursor.moveToFirst())
      {
        valorTrato=cursor.getString(0);
      }
      cursor.close();
    }
    return valorTrato;
  }

  public void actualizarValorTrato() {

    String valorTrato = obtenerValorTrato();
    textoValorTrato.setText(valorTrato);
  }
  public void mostrarTrabajadorNoRegistrado() {
    gestorRegistros.showToast(getResources().getString(R.string.msj_trabajador_no_registrado), 1, BalanzaAutoNFC.this);
  }

  /**
   * Creates the worker's first row for this job, with cantidad as both rendimiento and cant1 and
   * the computed value as both valor_dia and precio1, then appends the matching log row. The value
   * follows the same three modes as guardarRendimiento. The labor row uses fechaJornada and the
   * log row uses fechaInicio; every caller here passes fechaInicio. hora_inicio takes
   * ultimoRendimiento as it stands.
   */
  public void insertarRegistro(double cantidad, String rut, String fechaJornada){
    double valorCalculado= 0;
    double valorReferencia = 0.0;
    String valorTratoStr="";

    // ultimaHora is refreshed only with usaHora; otherwise the log keeps whatever value it already
    // held, which starts empty.
    if(usaHora)
      ultimaHora = gestorRegistros.currentDateTime();

    valorTratoStr = textoValorTrato.getText().toString();
    try{
      valorReferencia = Double.parseDouble(valorTratoStr);
      if(parametrosBalanza[10]==1)
        valorCalculado = new WorkerUtils().computeTotalValue(cantidad, parametrosBalanza);
      else if(parametrosBalanza[10]==4)
        valorCalculado = new WorkerUtils().computeRate(cantidad, parametrosBalanza);
      else
        valorCalculado = valorReferencia * cantidad;

      if (this.database != null) {
        String stringBuilder = "INSERT INTO " + "trabajadores_en_labor" + " (trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,tipo_trato_trabajador, valor_trato)" + "values(?,?,?,?,?,?,?,?,'1',?,?)";
        database.execSQL(stringBuilder, new Object[]{rut, cantidad, valorCalculado, cantidad, valorCalculado, fechaJornada, usuario, campo, tratoTrabajador, valorTratoStr});
        stringBuilder="INSERT INTO " + "log_app" + "(trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,fecha,hora,hora_inicio,hora_termino,jornada, valor_trato)" + "values(?,?,?,?,?,?,?,?,'1',?,?,?,?,'1',?)";
        database.execSQL(stringBuilder, new Object[]{rut, cantidad, valorCalculado, cantidad, valorCalculado, fechaInicio, usuario, campo, new WorkerUtils().currentDate(), new WorkerUtils().currentTimeMillis(), ultimoRendimiento, ultimaHora, valorTratoStr});
        gestorRegistros.showTwoLineMessage(rut, textoTrabajador.getText().toString());
      }
    }
      catch (Exception ex){
        gestorRegistros.showToast(getResources().getString(R.string.msj_device_error_calculo), 1, this);
      }
  }

  /**
   * Returns the stored rendimiento as text, or "0.0" when there is no row or no database.
   */
  public String obtenerRendimiento(String rut){
    double rendimiento=0;
    if (database != null) {
      Cursor cursor = database.rawQuery("select rendimiento from trabajadores_en_labor where trabajador=? and fecha_hora=? and campo=? and user=? ",
              new String[]{String.valueOf(rut), String.valueOf(fechaInicio), String.valueOf(campo), String.valueOf(usuario)});
      if (cursor.moveToFirst())
      {
        rendimiento=cursor.getDouble(0);
      }
      cursor.close();
    }
    return String.valueOf(rendimiento);
  }
  /**
   * Also registers the worker-list result callback here, because registerForActivityResult must be
   * called before the activity is started.
   */
  public BalanzaAutoNFC() {
    // The receiver field is final, so it is built here. It fires for any remote device that drops
    // its link, and the UI is reset only while balanzaConectada is true and the device is the
    // selected scale. Unlike message 104, it leaves the weight display unchanged.
    this.receptorDesconexion = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(intent.getAction())) {
          intentosDesconexion=intentosDesconexion+1;
          if (balanzaConectada && lectorBalanza.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
            Toast.makeText(getApplication(),getResources().getString(R.string.msgDeviceLost2),Toast.LENGTH_LONG).show();

            balanzaConectada = false;
            selectorBalanza.setEnabled(true);
            imagenEstadoBalanza.setImageResource(R.drawable.red_button_icon);
            botonIniciarPesaje.setVisibility(View.VISIBLE);
          }
          }
        }
      };

    // Handles a worker picked from ListaDeTrabajadores. The rut arrives in the valor2 extra, and
    // the same countdown check as onTagData runs before the weight is registered. No success sound
    // plays on this path, and an unknown worker is only reported, never created.
    launcherListaTrabajadores = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
      if (result.getResultCode() == Activity.RESULT_OK) {
        Intent data = result.getData();
        if (data != null) {
          Bundle extras = data.getExtras();
          if (extras != null) {
            if(loadTrabajador(extras.getString("valor2"))) {
              textoEstado.setText(extras.getString("valor2"));
              if(trabajadorActual!=null){
                textoTrabajador.setText(trabajadorActual.toString());

                ClockTime tiempoRestante = gestorRegistros.computeCountdown(
                        trabajadorActual.getRut(),
                        fechaInicio,
                        database,
                        acumuladoInicial,
                        acumuladoSecundario
                );
                if(!tiempoRestante.isActive()) {

                  textoEstado.setText(trabajadorActual.getRut());
                  textoTrabajador.setText(trabajadorActual.toString());
                  notificadorNfc.speak(
                          trabajadorActual.toString(),
                          iconoAlterno
                  );
                  registrarPesaje();
                }
                else{
                  gestorRegistros.showToast("ya ingreso tarjeta. Falta " + tiempoRestante.toString() + " volver intentar.",3, this);
                }
              }
            }
            else{
              textoEstado.setText(this.getResources().getString(R.string.msj_trabajador_no_registrado2));

              mostrarTrabajadorNoRegistrado();
            }

          }
        }
      }
    });
  }
  /**
   * Value 1 selects the harvest setup (Cosecha, module code C, the init_jobEspera text); any other
   * value selects the labour one. Overwritten from the tipoModulo extra in onCreate.
   */
  int tipoModulo =1;
  /**
   * Setup order matters. The extras supply campo, usuario and the limits WeightParser needs. The
   * database must be open before the time and scale configs are read. handlerBalanza must exist
   * before BluetoothController receives it. GPS settings are read last, and the lifecycle methods
   * rely on estadoRegistro afterwards.
   */
  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    new LocaleHelper().applyLocale(this);
    setContentView(R.layout.activity_balanza_auto_nfc);
    textoTrabajador = findViewById(R.id.txt_valueTrabajador);
    textoFechaInicio = findViewById(R.id.txt_valueFechaInicio);
    textoCuartel = findViewById(R.id.txt_valueCuartel);
    textoLabor = findViewById(R.id.txt_valueLabor);
    textoTotal = findViewById(R.id.txt_valueTotal);

    gestorRegistros = new WorkerUtils(this,true);

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      usuario = extras.getString("user");
      campo = extras.getString("campo");
      fechaInicio=extras.getString("fecha_inicio");
      textoFechaInicio.setText(extras.getString("fecha_inicio"));
      textoCuartel.setText(extras.getString("cuartel"));
      textoLabor.setText(extras.getString("labor"));
      tipoModulo=extras.getInt("tipoModulo");
      fundo=extras.getString("fundo");
      cantidadMaxima = extras.getDouble("cant_max");
      tipoTope =  extras.getInt("TipoTopeMaximo");
      tratoTrabajador =  extras.getInt("trato", 1);
      usaHora =  extras.getInt("usa_hora",0)==1;
      // mostrarTotal defaults to 1, and only 0 hides the total. The field then shows the
      // btnRegistros text instead of a number.
      ocultarTotal =  (extras.getInt("mostrarTotal",1)==0)?true:false;
      if(ocultarTotal) textoTotal.setText(R.string.btnRegistros);
      else
        textoTotal.setText(getResources().getString(R.string.txt_valueTotal));
    }
    notificadorNfc = new TextToSpeechManager(BalanzaAutoNFC.this);
    imagenModulo = findViewById(R.id.imageViewCosecha);
    dbHelper = new AppDatabaseHelper(this);
    lectorNfc = new NfcTagHandler(this);
    database = dbHelper.getWritableDatabase();
    acumuladoInicial = gestorRegistros.loadTimeConfig(database)[0];
    acumuladoSecundario = gestorRegistros.loadTimeConfig(database)[1];
    configLabor = new WorkerUtils().loadScaleConfig(database,campo,usuario);
    // WeightParser gets the scale config, cantidadMaxima and tipoTope. It is used later for the
    // limit check, weight field detection, parsing and weight color.
    calculadoraCantidad = new WeightParser(this, configLabor, cantidadMaxima, tipoTope);
    sonidoExito= MediaPlayer.create(this, R.raw.exito);
    textoEstado = findViewById(R.id.txt_valueEstadoBalanza);
    textoPesoActual = findViewById(R.id.txt_valuePesoActual);
    textoAcumulado = findViewById(R.id.txt_valueAcumulado);
    textoValorTrato = findViewById(R.id.txt_valueValorTrato);

    imagenEstadoBalanza = findViewById(R.id.imgEstadoBalanza);
    selectorBalanza = findViewById(R.id.spinnerDevices);

    textoResumen = findViewById(R.id.txt_resumenRegistros);
    layoutPanelTotal = findViewById(R.id.panelDetalle);
    layoutPanelDetalle = findViewById(R.id.filaReferencias);
    layoutFila2 = findViewById(R.id.fila2);
    layoutFila3 = findViewById(R.id.fila3);
    layoutFila4 = findViewById(R.id.fila4);
    layoutFila5 = findViewById(R.id.fila5);
    textoReferencia1 = findViewById(R.id.referencia1);
    textoReferencia2 = findViewById(R.id.referencia2);
    textoReferencia3 = findViewById(R.id.referencia3);
    textoReferencia4 = findViewById(R.id.referencia4);
    textoReferencia5 = findViewById(R.id.referencia5);
    textoCupo1 = findViewById(R.id.txtCupo1);
    textoCupo2 = findViewById(R.id.txtCupo2);
    textoCupo3 = findViewById(R.id.txtCupo3);
    textoCupo4 = findViewById(R.id.txtCupo4);
    textoCupo5 = findViewById(R.id.txtCupo5);

    textoTipoCalculo = findViewById(R.id.txt_valueTipoCalculo);

    actualizarValorTrato();

    parametrosBalanza = new WorkerUtils().getJobRates(fechaInicio,campo,this);

    // Modes 1 and 4 hide the plain valor trato and show the rate table. The first row is always
    // filled; rows 2 to 5 appear only when their cupo value differs from 999999999.
    if(parametrosBalanza[10]==1 || parametrosBalanza[10]==4){
      textoTipoCalculo.setVisibility(View.GONE);
      textoValorTrato.setVisibility(View.GONE);
      layoutPanelTotal.setVisibility(View.VISIBLE);
      layoutPanelDetalle.setVisibility(View.VISIBLE);
      textoCupo1.setText(String.valueOf(parametrosBalanza[0]));
      textoReferencia1.setText(String.valueOf(parametrosBalanza[5]));
      if(parametrosBalanza[1]!=999999999){
        layoutFila2.setVisibility(View.VISIBLE);
        textoCupo2.setText(String.valueOf(parametrosBalanza[1]));
        textoReferencia2.setText(String.valueOf(parametrosBalanza[6]));
      }
      if(parametrosBalanza[2]!=999999999){
        layoutFila3.setVisibility(View.VISIBLE);
        textoCupo3.setText(String.valueOf(parametrosBalanza[2]));
        textoReferencia3.setText(String.valueOf(parametrosBalanza[7]));
      }
      if(parametrosBalanza[3]!=999999999){
        layoutFila4.setVisibility(View.VISIBLE);
        textoCupo4.setText(String.valueOf(parametrosBalanza[3]));
        textoReferencia4.setText(String.valueOf(parametrosBalanza[8]));
      }
      if(parametrosBalanza[4]!=999999999){
        layoutFila5.setVisibility(View.VISIBLE);
        textoCupo5.setText(String.valueOf(parametrosBalanza[4]));
        textoReferencia5.setText(String.valueOf(parametrosBalanza[9]));
      }
    }


    // Receives BluetoothController events on the looper of the thread running onCreate, so each
    // case can update views directly. An exception in any case is printed and dropped, so one bad
    // message does not stop later ones.
    handlerBalanza = new Handler(Looper.myLooper()) {
      @Override
      public void handleMessage(Message msg) {
        try {
          switch (msg.what) {
              // Adds a newly found device only if contains does not already report it. The spinner
              // entry is added in the same step, so the two lists stay aligned, offset by the
              // prompt.
              case 100:
                if (msg.obj instanceof BluetoothController.DeviceInfo) {
                  BluetoothController.DeviceInfo dispositivo = (BluetoothController.DeviceInfo) msg.obj;
                  if (!dispositivosBluetooth.contains(dispositivo)) {
                    dispositivosBluetooth.add(dispositivo);
                    adaptadorBalanzas.add(dispositivo.getName());
                  }
                }
                break;


            case 101:
              lecturaBloqueada = false;
              break;
            case 102:
              lecturaBloqueada = true;
              break;
              // Locks the spinner so no second connection can be started while one is active.
              case 103: // Conectado
                  balanzaConectada = true;
                  selectorBalanza.setEnabled(false);
                  imagenEstadoBalanza.setImageResource(R.drawable.green_button_icon);
                  textoEstado.setText(getResources().getString(R.string.msj_warn_error_trabajador));
                  break;
                // Acts only if the scale was marked connected, so repeated disconnect messages
                // show one toast. Unlike the receiver, this path also resets the weight display to
                // 0.
                case 104: // Desconexión
                  if(balanzaConectada){
                      Toast.makeText(getApplication(),getResources().getString(R.string.msgDeviceLost),Toast.LENGTH_LONG).show();

                      balanzaConectada = false;
                      selectorBalanza.setEnabled(true);
                      imagenEstadoBalanza.setImageResource(R.drawable.red_button_icon);
                      botonIniciarPesaje.setVisibility(View.VISIBLE);
                      textoPesoActual.setText(String.valueOf("0"));
                  }
                  break;
              case 105:
                // The payload is prefixed with "kg:" and split on colons, so only a non-empty
                // payload without a colon gives two parts. "0012.5" becomes ["kg", "0012.5"]; an
                // empty payload gives one part and is ignored.
                if (msg.obj != null) { // Peso
                  String mensaje = "kg:" + (String) msg.obj;
                  String[] split = mensaje.split(":");
                  if (split.length == 2) {
                      // The first reading after start only sets indiceBalanza through findNumericFieldIndex
                      // and is not displayed. If findNumericFieldIndex returns 0, the next reading tries
                      // again.
                      if(indiceBalanza==0){
                        indiceBalanza = calculadoraCantidad.findNumericFieldIndex(split[1]);
                        return;
                      }
                    String pesoFormateado = calculadoraCantidad.parseWeightField(split[1],indiceBalanza);
                    // An empty parse result or a repeat of ultimoPesoMostrado returns early, so
                    // text and color change only for a new value.
                    if(pesoFormateado.equals("") || pesoFormateado.equals(ultimoPesoMostrado)) return;
                    textoPesoActual.setText(pesoFormateado);
                    textoPesoActual.setTextColor(calculadoraCantidad.getWeightColor(Double.parseDouble(pesoFormateado)));
                    ultimoPesoMostrado = pesoFormateado;

                  }
                }
                break;
              // Re-enables selection and the start button but leaves the status image unchanged.
              case 107: // Error de conexión
                  textoEstado.setText(getResources().getString(R.string.txt_btn_error_conexion));
                  botonIniciarPesaje.setVisibility(View.VISIBLE);
                  balanzaConectada = false;
                  selectorBalanza.setEnabled(true);
                  break;
          }
        }
          catch (Exception e){
            e.printStackTrace();
          }
      }
    };
    botonIniciarPesaje = findViewById(R.id.admin_config);

    textoResumen.setText(new WorkerUtils().countWorkers(fechaInicio,this,1,campo));

    lectorBalanza = new BluetoothController(this,handlerBalanza);
    // Reconnects to the device already chosen. It needs at least one found device and a selection,
    // and uses posicionSeleccionada - 1 because spinner position 0 is the prompt.
    botonIniciarPesaje.setOnClickListener(
            view -> {
                if(!dispositivosBluetooth.isEmpty() && posicionSeleccionada!=-1) {
                    botonIniciarPesaje.setVisibility(View.GONE);
                    enProceso=true;
                    lectorBalanza.connect(
                            (BluetoothController.DeviceInfo) dispositivosBluetooth.get(posicionSeleccionada - 1),
                            configLabor
                    );
                    textoEstado.setText(getResources().getString(R.string.txtConectandoA) + " " + selectorBalanza.getSelectedItem()+"...");
                }
            }
    );

    adaptadorBalanzas = new ArrayAdapter(this, R.layout.spinner_row);
    selectorBalanza.setAdapter(adaptadorBalanzas);
    // Picking any entry other than the prompt connects at once; position 2 connects to
    // dispositivosBluetooth index 1. The spinner is then locked and the start button hidden until
    // a disconnect or error message restores them.
    selectorBalanza.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView parent, View view, int position, long id) {

        if (!selectorBalanza.getSelectedItem().equals(getResources().getString(R.string.txt_seleecione))) {
          textoEstado.setText(getResources().getString(R.string.txtConectandoA) + " " + selectorBalanza.getSelectedItem()+"...");
          enProceso=true;
          lectorBalanza.connect(
                  (BluetoothController.DeviceInfo) dispositivosBluetooth.get(position - 1),
                  configLabor
          );
          posicionSeleccionada = position;
          selectorBalanza.setEnabled(false);
          botonIniciarPesaje.setVisibility(View.GONE);
        }
      }
      @Override
      public void onNothingSelected(AdapterView parent) {
        parent.getAdapter();
      }
    });
    // Paired with unregisterReceiver in onDestroy.
    IntentFilter filter = new IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      // From API 34 a receiver registered at runtime must state whether it is exported.
      registerReceiver(receptorDesconexion, filter,Context.RECEIVER_EXPORTED);
    }else
      registerReceiver(receptorDesconexion, filter);

    if(tipoModulo==2){
      imagenModulo.setImageDrawable(this.getDrawable(R.drawable.btn_labores_180));
    }


    // estadoRegistro holds the per-user GPS settings. onDestroy, onRestart, onStop, onJobSelected
    // and cerrarRegistro all branch on its isControlGps.
    estadoRegistro = registroUbicacion.configUsuario(database,usuario,fundo,campo);
    gpsTracker = new GpsHelper(this);

    if(estadoRegistro.isControlGps()){
      registroUbicacion = new ControlRastreo(
              (tipoModulo==1)?WorkType.Cosecha:WorkType.Labores,
              fechaInicio, estadoRegistro.getTimeGpsOption(), estadoRegistro.getGpsTime(), BalanzaAutoNFC.this
      );
      // Tracking starts only with location permission and only when it is not already running.
      if(gestorRegistros.hasLocationPermission(BalanzaAutoNFC.this) && !gpsTracker.isTracking()){
        gpsTracker.startTracking();
      }
    }


    ActionBar toolbar2 = getSupportActionBar();
    // Throws a NullPointerException when the theme supplies no action bar.
    Objects.requireNonNull(toolbar2).setDisplayHomeAsUpEnabled(true);
  }

  /**
   * Also sets codigoModulo, which the job selector in onOptionsItemSelected passes on, and assigns
   * menuItemBalanza for toggleIcono. The job switch item is shown only when hasMultipleJobs
   * returns true for balanza mode and this module code.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    menu.clear();
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.menu_index_balanza, menu);

    MenuItem menuItem = menu.findItem(R.id.menuT_informacion);
    MenuItem menuItem2 = menu.findItem(R.id.menuT_job);
    MenuItem menuItemNFC = menu.findItem(R.id.menuT_nfc);
    menu.findItem(R.id.menu_agregar_trabajador);
    menuItemBalanza = menu.findItem(R.id.menuT_finalizar);
    menuItemBalanza.setVisible(true);

    if(tipoModulo==1){
      menuItem.setTitle(getResources().getString(R.string.txt_info_cosecha));
      codigoModulo ="C";
    }
    else{
      menuItem.setTitle(getResources().getString(R.string.txt_info_labores));
      codigoModulo ="T";
    }
    if (gestorRegistros.hasMultipleJobs(database, WorkMode.balanza, codigoModulo,false)) {
      menuItem2.setVisible(true);
    }

    menuItemNFC.setVisible(true);
    return super.onPrepareOptionsMenu(menu);
  }

  /**
   * Releases what onCreate acquired: the disconnect receiver, GPS tracking when enabled, the
   * success sound, the scale controller and the speech engine.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(receptorDesconexion);
    if(estadoRegistro.isControlGps()){
      if(gpsTracker.isTracking())
        gpsTracker.stopTracking();
    }
    if (sonidoExito != null) {
      sonidoExito.release();
    }
    if (lectorBalanza != null) {
      lectorBalanza.destroy();
    }
    if (notificadorNfc != null) {
      notificadorNfc.shutdown();
    }
  }

  /** Called when a key was pressed down and not handled by any of the views inside of the activity. */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // While a scale is connected or a connection has been requested, back opens a confirmation
    // instead. Confirming marks the scale disconnected, destroys the controller after 3000 ms and
    // finishes. Returning false here keeps the default back action from running.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if(balanzaConectada || enProceso){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Advertencia));
        builder.setMessage(getResources().getString(R.string.msg_deviceOff));
        builder.setPositiveButton(getResources().getString(R.string.btn_ok_activar), (dialog, id) -> {
          if(balanzaConectada){
            balanzaConectada=false;
            new Handler().postDelayed(() -> lectorBalanza.destroy(), 3000);
          }
          dialog.cancel();
          finish();
        });
        builder.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, id) -> {
          dialog.cancel();
        });
        builder.create().show();
        return false;
      }
      else
        return super.onKeyDown(keyCode, event);
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }


  /**
   * Tags arrive as new intents while dispatch is enabled in onResume. They are passed to
   * NfcTagHandler, which was created with this activity as its tag listener.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    lectorNfc.onNewIntent(intent);
  }

  /**
   * Home uses the same confirmation as back but leaves through onBackPressed. Every case then
   * reaches the superclass call after the switch.
   */
  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        if(balanzaConectada || enProceso){
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setTitle(getResources().getString(R.string.Advertencia));
          builder.setMessage(getResources().getString(R.string.msg_deviceOff));
          builder.setPositiveButton(getResources().getString(R.string.btn_ok_activar), (dialog, id) -> {
            if(balanzaConectada){
              balanzaConectada=false;
              new Handler().postDelayed(() -> lectorBalanza.destroy(), 3000);
            }
            dialog.cancel();
            onBackPressed();
          });
          builder.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, id) -> {
            dialog.cancel();
          });
          builder.create().show();
        }
        else
          onBackPressed();
        break;
      // Opens the log list for this job with rut "0" and usaHora as 1 or 0, bringing an existing
      // instance to the front through FLAG_ACTIVITY_REORDER_TO_FRONT.
      case R.id.menuT_bitacora:
        Intent intent = new Intent(this, ListaLogs.class);
        intent.putExtra("fecha", fechaInicio);
        intent.putExtra("user", usuario);
        intent.putExtra("campo", campo);
        intent.putExtra("rut", "0");
        intent.putExtra("usaHora", (usaHora)?1:0);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        break;
      // Flips both the icon and iconoAlterno, which changes the flag passed to later speech calls.
      case R.id.menuT_finalizar:
        toggleIcono();
        break;
      // Relies on codigoModulo already being set by onCreateOptionsMenu.
      case R.id.menuT_job:
        gestorRegistros.showJobSelector(
                database,
                fechaInicio,
                usuario,
                campo,
                codigoModulo,
                WorkMode.balanza,
                "no"
        );
        break;
      case R.id.menuT_informacion:
        mostrarDialogoInfo();
        break;
      case R.id.menuT_nfc:
        Intent intentNfc = new Intent(getApplicationContext(), Nfc_interno.class);
        intentNfc.putExtra("user", usuario);
        intentNfc.putExtra("campo", campo);
        intentNfc.putExtra("fundo", fundo);
        intentNfc.putExtra("pass", "");
        intentNfc.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intentNfc);
        break;

      // Launched through launcherListaTrabajadores so the picked worker is returned to the result
      // callback built in the constructor.
      case R.id.menu_agregar_trabajador:
        Intent intentLista = new Intent(this, ListaDeTrabajadores.class);
        intentLista.putExtra("user",usuario);
        intentLista.putExtra("campo",campo);
        intentLista.putExtra("fundo",fundo);
        intentLista.putExtra("pass","");
        intentLista.putExtra("tipo","T");
        intentLista.putExtra("opc",2);
        intentLista.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        launcherListaTrabajadores.launch(intentLista);
        break;
      }
      return super.onOptionsItemSelected(item);
    }

  /**
   * Paired with enableNfcDispatch in onResume, so tags are read only while the screen is in front.
   */
  @Override
  public void onPause() {
    super.onPause();
    lectorNfc.disableNfcDispatch();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    if(estadoRegistro.isControlGps()){
      if(!gpsTracker.isTracking())
        gpsTracker.startTracking();
    }

  }

  /**
   * Rescans only when no scale is connected, because actualizarBluetooth clears the device list
   * and the selection.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (!balanzaConectada) {
      actualizarBluetooth();
    }

    lectorNfc.enableNfcDispatch();
  }

  @Override
  protected void onStop() {
    super.onStop();
    if(estadoRegistro.isControlGps()){
      if(gpsTracker.isTracking())
        gpsTracker.stopTracking();
    }
  }

  /**
   * The first fix, detected by a zero latitude or longitude, stores the position and logs a
   * new-record point when existeRegistroInicio allows it. After that, a point is logged only when
   * the distance from the stored position reaches the configured distance and siguienteIngreso2
   * reports the previous window inactive. The stored position then moves, so distance is measured
   * from the last logged point, not from every fix.
   */
  @Override
  public void onLocationChanged(Location loc) {
      if(latitudActual==0 || longitudActual==0){ // inicio obtener coordenadas

        latitudActual = loc.getLatitude();
        longitudActual = loc.getLongitude();

        if(registroUbicacion.existeRegistroInicio(database))
          registroUbicacion.registrarPunto(new LatLng(latitudActual, longitudActual), gestorRegistros.currentTime(), gestorRegistros.currentDate(), AccionRegistro.NuevoRegistro.getCode(), BalanzaAutoNFC.this,true);

      }
      else{

        distanciaMetros = geo.DistanciaUtil.distanceBetween(new LatLng(latitudActual, longitudActual),new LatLng(loc.getLatitude(), loc.getLongitude()));

        if(distanciaMetros>=estadoRegistro.getDistance()
          && !registroUbicacion.siguienteIngreso2(resultadoIngreso).isActive() ) {
          latitudActual = loc.getLatitude();
          longitudActual = loc.getLongitude();
          this.registroUbicacion.registrarPunto(new LatLng(latitudActual, longitudActual), new WorkerUtils().currentTime(),new WorkerUtils().currentDate(),AccionRegistro.CambioUbicacion.getCode(),BalanzaAutoNFC.this,true);
          // The window returned here gates the next move log.
          resultadoIngreso = this.registroUbicacion.siguienteIngreso(this, AccionRegistro.CambioUbicacion);

        }
      }
  }
}
