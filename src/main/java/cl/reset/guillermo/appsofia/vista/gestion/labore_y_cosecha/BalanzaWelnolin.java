/*
 * Records harvest weights for a numbered crew of workers, read from a Bluetooth scale or typed in,
 * and stores them in SQLite. A crew number can come from the field losing focus, an NFC tag or the
 * ListaWelnolin result. That number is looked up in detalle_welnolin_cosecha, its workers are
 * loaded into listaWelnolin and the day's crew totals are shown. guardar validates the weight,
 * then adds to or inserts a crew row in trabajadores_en_labor_welnolin. It then splits the weight
 * among the workers in trabajadores_en_labor and logs each write to log_app. Scale events arrive
 * as numbered handler messages, and GPS fixes become tracking points.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.bluetooth.BluetoothController;

import app.data.CatalogItem;
import app.data.ClockTime;
import app.data.RegistroRecord;
import app.data.Slot;
import app.data.WorkMode;

import app.database.AppDatabaseHelper;
import app.database.LaborQueries;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import geo.DistanciaUtil;

import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;

import app.nfc.NfcTagHandler;
import app.nfc.WeightParser;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.LTWelnolin;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_welnolin.ListaWelnolin;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements three listener interfaces: job changes arrive at onJobSelected, GPS fixes at
 * onLocationChanged and NFC reads at onTagData. The scale handler and the disconnect receiver run
 * on the main thread, as the UI callbacks do, and they share the pesajeActivo, seleccionHecha and
 * salidaPendiente flags.
 */
@SuppressLint("HandlerLeak")
public class BalanzaWelnolin extends AppCompatActivity implements
        WorkerUtils.JobListener,
        GpsHelper.LocationListener2,
        NfcTagHandler.TagDataListener {

    /**
     * Set from the "campo" extra and used as a filter in nearly every query and write below. It
     * stays empty when the activity starts without extras.
     */
    String campo="";
    String usuario="";
    LaborQueries consultasLabor = new LaborQueries();
    /**
     * Date of the current job, first from the "fecha_inicio" extra and later replaced by
     * onJobSelected. textoFecha shows the same value, and the database writes read the date back
     * from that view rather than from this field.
     */
    String fechaInicio="";
    NfcTagHandler nfcController;
    int idWelnolin  = 1;
    /**
     * Stays 0 between saves; only guardar changes it, and the SQL strings built during a save read
     * it as the n_welnolin value.
     */
    int numeroWelnolin = 0;
    TextView textoFecha, textoCuartel, textoLabor, textoEstado;
    EditText numeroWelnolinInput, campoPeso;
    /**
     * Running sum of the rounded shares handed out in the current save. The worker at the last
     * position uses it to take whatever rounding left over.
     */
    double acumulado = 0;
    LTWelnolin listaWelnolin;
    ControlRastreo controlRastreo = new ControlRastreo();
    TrackerOptions opcionesRastreo = new TrackerOptions();
    GpsHelper gpsHelper;
    /**
     * Last recorded GPS point, 0 until the first fix arrives. distanciaMetros is the gap from that
     * point to the newest fix.
     */
    double latitudActual,longitudActual,distanciaMetros=0;
    /**
     * Shared by cargarTrabajadoresWelnolin and agregarTrabajador and handed to listaWelnolin. The
     * second branch of guardar uses its size to decide whether a new crew can be saved.
     */
    List listaTrabajadores = new ArrayList();
    /**
     * Time value returned by controlRastreo after the last movement point. onLocationChanged
     * passes it to siguienteIngreso2 before recording another point.
     */
    ClockTime ultimaHora = new ClockTime(0, 0, "", false);
    int intentosDesconexion =0;
    //----------------------------------> Balanza
    BluetoothController controladorBluetooth;
    private ArrayAdapter adaptadorSelector;
    private Spinner selectorBalanza;
    private ImageView imagenEstadoBalanza;
    ImageView botonIniciar;
    /**
     * Found scale devices in discovery order, with no repeated addresses. Device i sits at adapter
     * position i+1, behind the prompt entry.
     */
    private final ArrayList dispositivosBluetooth = new ArrayList<>();
    WeightParser weightParser;

    //Implementacion de las etiquetas de los cupos dependiendo del valor de la bd.
    LinearLayout panelDetalle, filaCupo1, filaCupo2, filaCupo3, filaCupo4, filaCupo5;
    TextView textoValor1, textoValor2, textoValor3, textoValor4, textoValor5;
    TextView textoCupo1, textoCupo2, textoCupo3, textoCupo4, textoCupo5, textoExtra;
    TextView textoValorDia, textoTotal, textoValorTrato, textoAcumulado;
    double [] valoresCupo = new double[11];
    private boolean lecturaIniciada = false;
    /**
     * Set once a scale is chosen or the start button is pressed, and never cleared. From then on,
     * both back and home ask for confirmation before leaving.
     */
    Boolean seleccionHecha = false;
    /**
     * Position of the weight field inside the scale's text. While it is 0, the next message is
     * used to find that field and is not shown as a weight.
     */
    int indiceCampo = 0;
    int modoEscala = 1;
    /**
     * Last weight written to campoPeso from the scale, so a repeated reading does not rewrite the
     * field or its color.
     */
    String ultimoPeso="0";
    /**
     * Scale configuration loaded in onCreate and passed to both the connection and the parser. Its
     * getIndex value is the number of decimal places used for each worker's share.
     */
    Slot slot;
    /**
     * ocultarTotal is true when the mostrarTotal extra is 0. While it is true, no code path writes
     * a number into textoTotal.
     */
    boolean usaHora = false,ocultarTotal =false;
    int tratoTrabajador = 1;
    double cantidadMaxima = 0;
    /**
     * True only when cantidadMaxima is above 0; onCreate and onJobSelected keep the two in step.
     */
    boolean tieneMaximo = false;
    /**
     * fechaRegistro and horaRegistro are taken once per save by guardar, so every log_app row
     * written by one save carries the same date and time.
     */
    String fechaRegistro,horaRegistro,fundo;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    WorkerUtils workerUtils;

    /**
     * True from message 103 until a disconnect, an error message or a confirmed exit. While it is
     * true, onResume does not rescan.
     */
    private boolean pesajeActivo= false;
    /**
     * Set only when an exit is confirmed during a weighing. It tells onDestroy to leave the
     * controller to the delayed exit task.
     */
    private boolean salidaPendiente = false;
    Handler handlerBalanza;
    /**
     * Spinner position of the chosen device, used again by the start button to reconnect.
     */
    int indiceSeleccionado;
    /**
     * Played after each successful save and released in onDestroy.
     */
    MediaPlayer sonidoExito;

/**
 * Both lists are cleared together and the prompt is added first, so adapter index 0 is always the
 * prompt and index p always matches device p-1. This is called from onResume while no weighing is
 * active, after onCreate has built the adapter and controller.
 */
private void reiniciarEscaneo() {
    adaptadorSelector.clear();
    dispositivosBluetooth.clear();
    adaptadorSelector.add(getResources().getString(R.string.font_titulo_seleccionar));
    // The scan runs for 10000 ms; each device it finds comes back to handlerBalanza as message
    // 100.
    controladorBluetooth.startScan(10000L, true);
}
/**
 * Any ACL disconnect seen by the system arrives here, not only the scale's. The UI is reset only
 * while a weighing is active and the device is the selected scale, so a disconnect before message
 * 103 leaves the screen unchanged.
 */
private final BroadcastReceiver receptorDesconexion = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
        String accion = intent.getAction();
        if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(accion)) {
            intentosDesconexion++;
            if(pesajeActivo && controladorBluetooth.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {

                Toast.makeText(getApplication(), getResources().getString(R.string.error_Balanza04),Toast.LENGTH_LONG).show();
                textoEstado.setText(getResources().getString(R.string.error_Balanza04));
                pesajeActivo = false;
                selectorBalanza.setEnabled(true);
                imagenEstadoBalanza.setImageResource(R.drawable.ic_bluetooth_error);
                // The start button reappears so the user can reconnect to the device that is still
                // selected in the spinner.
                botonIniciar.setVisibility(View.VISIBLE);
                campoPeso.setFocusable(true);
            }
        }
    }
};
    //-----------------------------------> Welnolin
ActivityResultLauncher lanzadorWelnolin = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        resultado -> onResultadoWelnolin(BalanzaWelnolin.this,resultado));

/**
 * Static receiver for the ListaWelnolin result that works on the activity passed in. A result
 * other than RESULT_OK, or one with no data Intent, changes nothing on screen.
 */
public static void onResultadoWelnolin(BalanzaWelnolin act, ActivityResult resultado) {
    if (resultado.getResultCode() == RESULT_OK) {
        Intent intent = resultado.getData();
        if(intent!=null) {
            String valor2;
            Bundle extras = intent.getExtras();
            if (extras != null) {
                valor2 = extras.getString("valor2");
            } else {
                // With a data Intent but no extras, the crew number becomes "0". It then goes
                // through the same lookup as any other number.
                valor2 = "0";
            }

            act.numeroWelnolinInput.setText(valor2);
            act.listaWelnolin.removeAllViews();
            if(act.database!=null) {
                // The crew must exist for this campo before its workers are loaded; an unknown
                // number shows texto_sin_welnolin and leaves the worker list empty.
                Cursor cursor = act.database.rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?",
                        new String[]{act.numeroWelnolinInput.getText().toString(), String.valueOf(act.campo)});
                if (cursor.moveToFirst()) {
                    act.textoEstado.setText(act.getResources().getString(R.string.texto_detalle_welnolin)+" "+cursor.getString(0));
                    act.cargarTrabajadoresWelnolin(cursor.getString(0));
                    // When a crew row already exists for the job date, the day's weight and value
                    // so far come from consultasLabor. Otherwise both show 0 and the weight field
                    // is cleared.
                    if(act.consultasLabor.existsWelnolinRecord(act.numeroWelnolinInput.getText().toString(),act.fechaInicio,act.campo,act.usuario,act.getApplication())){
                        act.textoValorDia.setText(act.consultasLabor.getRendimiento(act.numeroWelnolinInput.getText().toString(),act.fechaInicio,act.usuario,act.campo,act.getApplication()));
                        if (!act.ocultarTotal){
                            act.textoTotal.setText(act.consultasLabor.getValorDia(act.numeroWelnolinInput.getText().toString(),act.fechaInicio,act.usuario,act.campo,act.getApplication()));
                        }
                    }else{
                        act.textoValorDia.setText("0");
                        if (!act.ocultarTotal){
                            act.textoTotal.setText("0");
                        }act.campoPeso.setText("");
                    }
                }else{
                    act.textoEstado.setText(act.getResources().getString(R.string.texto_sin_welnolin));
                    act.listaWelnolin.removeAllViews();
                }
                cursor.close();
            }
        }
    }
}

    /**
     * Adds one worker's share of a crew weighing to that worker's existing trabajadores_en_labor
     * row for the day, then logs it. posicion runs from 1 to getCountT, and acumulado must be 0
     * before position 1.
     */
    public void registrarRendimientoTrabajador(String rut, int posicion, double cantidad){
        //Registro de cosecha a trabajadores de welnolin
        double cantidadTrabajador,valorTratoTrabajador;
        // The share is cantidad divided by the crew size, rounded half up to slot.getIndex()
        // decimals. Example: 10 kg over 3 workers at 2 decimals gives 3.33 each.
        cantidadTrabajador= (double) new BigDecimal((cantidad/listaWelnolin.getCountT())).setScale(slot.getIndex(), RoundingMode.HALF_UP).doubleValue();
        acumulado = acumulado+cantidadTrabajador;
        // The last position absorbs the rounding difference so the shares add up to cantidad. With
        // 10 kg over 3 workers, acumulado reaches 9.99 and the third share becomes 3.34. acumulado
        // itself is not raised by the adjustment.
        if (listaWelnolin.getCountT()==posicion){
            if (acumulado>cantidad || acumulado<cantidad){
                double ajuste = cantidad - acumulado;
                cantidadTrabajador= cantidadTrabajador+ajuste;
            }
        }
        // The amount to pay is the rate times the whole crew weight divided by the crew size, with
        // no rounding. Unlike registrarWelnolin, a rate text that is not a number throws
        // NumberFormatException here.
        valorTratoTrabajador= (Double.parseDouble(textoValorTrato.getText().toString())*cantidad)/listaWelnolin.getCountT();
        if(database!=null){
            Object[] filtro = {String.valueOf(rut), textoFecha.getText().toString(), String.valueOf(campo), String.valueOf(usuario)};
            // The amounts are concatenated into the SQL as Java doubles, while rut, date text,
            // campo and user are bound as filters. With rate 500 and 10 kg over 3 workers, each
            // row gains 1666.666... in valor_dia and precio1, and rendimiento and cant1 gain 3.33,
            // 3.33 and 3.34.
            database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+"+valorTratoTrabajador+", precio1 = precio1+"+valorTratoTrabajador+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            database.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento+"+cantidadTrabajador+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            database.execSQL("UPDATE trabajadores_en_labor SET cant1=cant1+"+cantidadTrabajador+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            // The log row copies the amounts just added, with n_welnolin from numeroWelnolin and
            // categoria from idWelnolin. It is inserted whether or not the UPDATEs matched a row.
            String SQLRegisterL="INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(?,"+cantidadTrabajador+","+valorTratoTrabajador+","+cantidadTrabajador+","+valorTratoTrabajador+" ,?,?,?,'1' ,?,?,"+numeroWelnolin+","+idWelnolin+",'0','1', ?)";
            database.execSQL(SQLRegisterL, new Object[]{String.valueOf(rut), textoFecha.getText().toString(), String.valueOf(usuario), String.valueOf(campo), String.valueOf(fechaRegistro), String.valueOf(horaRegistro), textoValorTrato.getText().toString()});
        }
    }


    //-----------------------------------> welnolin
    public void registrarWelnolin(String trabajador, double cantidad) {
        // Adds a weighing to the crew's own row in trabajadores_en_labor_welnolin, keyed by the
        // crew number passed as trabajador, and logs it with welnolin 'si'. When the rate text is
        // not a number, the row gains 0 weight and 0 value.
        double cantidadTrabajador, cantidadValorTrato, valorTrato;
        String valueTrato = textoValorTrato.getText().toString();
        try {
            valorTrato = Double.parseDouble(valueTrato);
            cantidadValorTrato = valorTrato * cantidad;
            cantidadTrabajador = cantidad;
        } catch (NumberFormatException e) {
            valorTrato = 0.0;
            cantidadValorTrato = 0.0;
            cantidadTrabajador = 0.0;
        }
        if (database != null) {
            Object[] filtro = {String.valueOf(trabajador), textoFecha.getText().toString(), String.valueOf(campo), String.valueOf(usuario)};
            database.execSQL("UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento+" + cantidadTrabajador + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            database.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+" + cantidadValorTrato + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            database.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant1=cant1+" + cantidadTrabajador + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            database.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio1 = precio1+" + cantidadValorTrato + " where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            // Unlike the UPDATEs, the log row takes cantidad directly, so the weight is still
            // logged when the rate could not be parsed.
            String SQLRegisterL = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(?," + cantidad + "," + cantidadValorTrato + "," + cantidad + "," + cantidadValorTrato + " ,?,?,?,'1' ,?,?,'si'," + numeroWelnolin + ",'0'," + idWelnolin + ", ?)";
            database.execSQL(SQLRegisterL, new Object[]{String.valueOf(trabajador), textoFecha.getText().toString(), String.valueOf(usuario), String.valueOf(campo), String.valueOf(fechaRegistro), String.valueOf(horaRegistro), textoValorTrato.getText().toString()});
        }
    }

    /**
     * The database is not null-checked here, so callers must check first. A rut with no matching
     * trabajador row is left out of the list handed to listaWelnolin.
     */
    public void cargarTrabajadoresWelnolin(String welnolin){
        // listaTrabajadores is emptied first, so it holds only this crew's workers when it is
        // passed on.
        listaTrabajadores.clear();
        Cursor cursor =database.rawQuery("select rut from detalle_welnolin_cosecha where n_welnolin=? and campo=?",
                new String[]{String.valueOf(welnolin), String.valueOf(campo)});
        if (cursor.moveToFirst()) {
            do {
                agregarTrabajador(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        // The list itself is handed to the view, only after every crew row has been read.
        listaWelnolin.setLista(listaTrabajadores);
        cursor.close();
    }
    /**
     * Looks up one rut in trabajador for the current campo and appends it as a CatalogItem holding
     * the id, the rut and the name built from nombre, apellido_paterno and apellido_materno. Only
     * the first matching row is used. Nothing is added when the database is null or no row
     * matches.
     */
    public void agregarTrabajador(String rut) {
        String nombreTrabajador;
        if(database!=null) {
            Cursor cursor = database.rawQuery("select id_trabajador,nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?",
                    new String[]{String.valueOf(rut), String.valueOf(campo)});
            if (cursor.moveToFirst()) {
                nombreTrabajador = cursor.getString(1) + " " + cursor.getString(2) + " " + cursor.getString(3);
                listaTrabajadores.add(new CatalogItem(cursor.getInt(0),rut,nombreTrabajador,true));
            }
            cursor.close();
        }
    }

    /**
     * Marks every active trabajos_agriclas row inactive, with no filter on date, campo or user.
     * When GPS control is on, it records a CerrarRegistro point at the last recorded position,
     * then finishes the activity.
     */
    public void cerrarRegistro(){
        database.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        if (opcionesRastreo.isControlGps()){
            controlRastreo.registrarPunto(new LatLng(latitudActual, longitudActual), workerUtils.currentTime(), workerUtils.currentDate(), AccionRegistro.CerrarRegistro.getCode(), this,true);
        }
        finish();
    }

    /**
     * Shows the closing confirmation: button1 only dismisses it, while button2 closes the record
     * and then dismisses. Setting the listeners after show works because the buttons belong to the
     * layout the dialog already holds.
     */
    public void mostrarDialogoCerrar(){
        androidx.appcompat.app.AlertDialog.Builder d;
        d = new androidx.appcompat.app.AlertDialog.Builder(BalanzaWelnolin.this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.alert_terminar_rastro, null);
        TextView titulo = dialogLayout.findViewById(R.id.texto_titulo_dialog);
        Button b2 = (Button)dialogLayout.findViewById(R.id.button2);
        titulo.setText(getResources().getString(R.string.texto_alert_cerrar));
        Button b1 =(Button) dialogLayout.findViewById(R.id.button1);
        d.setView(dialogLayout);
        androidx.appcompat.app.AlertDialog alertDialog1 = d.create();
        alertDialog1.show();
        b1.setOnClickListener(v -> alertDialog1.cancel());
        b2.setOnClickListener(v -> {
            cerrarRegistro();
            alertDialog1.cancel();
        });
    }
    //-------------------------------------------> Balanza agricla
    public void registrarTrabajador(String trabajador, int position, double cantidad){
        // Adds to the worker's row when one exists for the day; otherwise it inserts a row if the
        // rut is a known trabajador for this campo. A rut that passes neither check gets nothing
        // written and adds nothing to acumulado.
        if (consultasLabor.existsLaborRecord(trabajador,textoFecha.getText().toString(),campo,usuario,this)){
            registrarRendimientoTrabajador(trabajador,position,cantidad);
        }else{
            if (consultasLabor.existsTrabajador(trabajador,campo,this)){
                insertarRendimientoTrabajador(cantidad,trabajador,textoFecha.getText().toString(),position);
            }

        }

    }
    /**
     * Reads the rate columns of the first trabajos_agriclas row for the shown date and campo, in
     * the order valor_trato, then valor_cat1 to valor_cat6. With no matching row every entry is
     * "0". With a null database all seven entries are null, and a column that is NULL also comes
     * back as null.
     */
    public String [] obtenerValoresTrato(){
        String valorTrato = "0",valorCat1 = "0",valorCat2 = "0",valorCat3 = "0",valorCat4 = "0",valorCat5 = "0",valorCat6 = "0";
        if(database!=null){
            Cursor cursor =database.rawQuery("select valor_trato,valor_cat1,valor_cat2,valor_cat3,valor_cat4,valor_cat5,valor_cat6 from trabajos_agriclas where fecha_hora=? and campo=?",
                    new String[]{textoFecha.getText().toString(), String.valueOf(campo)});
            if (cursor.moveToFirst()) {
                valorTrato = cursor.getString(0);
                valorCat1  = cursor.getString(1);
                valorCat2  = cursor.getString(2);
                valorCat3  = cursor.getString(3);
                valorCat4  = cursor.getString(4);
                valorCat5  = cursor.getString(5);
                valorCat6  = cursor.getString(6);
            }
            cursor.close();
            return new String[]{valorTrato, valorCat1, valorCat2, valorCat3, valorCat4, valorCat5, valorCat6};
        }
        return new String[7];
    }
    /**
     * Copies one rate into textoValorTrato, which every save then reads back. "1" takes
     * valor_trato at index 0, and "2" to "6" take the entry at the index of the same number. Any
     * other value leaves the text as it was. Each call queries the database again.
     */
    public void actualizarValorTrato(String valorC){
        String [] valoresTrato;
        valoresTrato = obtenerValoresTrato();
        switch (valorC){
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
     * Creates the worker's first trabajadores_en_labor row for the day with this share, using the
     * same split and remainder rule as registrarRendimientoTrabajador, and logs it. cant2 through
     * precio3 start at 0, welnolin holds the crew number and tipo_trato_trabajador holds the trato
     * extra.
     */
    public void insertarRendimientoTrabajador(double cantidad, String trabajador, String fecha, int position){
        double cantidadTrabajador,valorTratoTrabajador;
        cantidadTrabajador= (double) new BigDecimal((cantidad/listaWelnolin.getCountT())).setScale(slot.getIndex(), RoundingMode.HALF_UP).doubleValue();
        acumulado = acumulado+cantidadTrabajador;
        if (listaWelnolin.getCountT()==position){
            if (acumulado>cantidad || acumulado<cantidad){
                double ajuste = cantidad - acumulado;
                cantidadTrabajador= cantidadTrabajador+ajuste;
            }
        }
        // The value per worker is the rate times the whole weight divided by the crew size. It is
        // not rounded and gets no remainder adjustment, and a non-numeric rate throws
        // NumberFormatException.
        valorTratoTrabajador= (Double.parseDouble(textoValorTrato.getText().toString())*cantidad)/listaWelnolin.getCountT();
        if(database!=null) {
            String SQLRegisterT = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,tipo_trato_trabajador, valor_trato)values(?," + cantidadTrabajador + "," + valorTratoTrabajador + "," + cantidadTrabajador + "," + valorTratoTrabajador + ", 0 , 0 , 0 , 0 ,?,?,?,'1'," + numeroWelnolin + "," + tratoTrabajador+ ", ?)";
            database.execSQL(SQLRegisterT, new Object[]{String.valueOf(trabajador), String.valueOf(fecha), String.valueOf(usuario), String.valueOf(campo), textoValorTrato.getText().toString()});
            String SQLRegisterL = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada, valor_trato)values(?," + cantidadTrabajador + "," + valorTratoTrabajador + "," + cantidadTrabajador + "," + valorTratoTrabajador + " ,?,?,?,'1' ,?,?," + numeroWelnolin + "," + idWelnolin + ",'0','1', ?)";
            database.execSQL(SQLRegisterL, new Object[]{String.valueOf(trabajador), String.valueOf(fecha), String.valueOf(usuario), String.valueOf(campo), String.valueOf(fechaRegistro), String.valueOf(horaRegistro), textoValorTrato.getText().toString()});
        }
    }
    /**
     * Inserts the crew's first row for the day in trabajadores_en_labor_welnolin, keyed by the
     * crew number in trabajador, and logs it with welnolin 'si'. A rate that is not a number keeps
     * the weight and records a value of 0.
     */
    public void insertarRegistroWelnolin(double cantidad, String trabajador, String fecha){
        double cantidadTrabajador,cantidadValorTrato;
        String valueTrato = textoValorTrato.getText().toString();
        try {
            cantidadTrabajador=cantidad;
            cantidadValorTrato=Double.parseDouble(valueTrato)*cantidad;
        }catch ( NumberFormatException e){
            cantidadTrabajador=cantidad;
            cantidadValorTrato=0;
        }
        if(database!=null) {
            String SQLRegisterT = "INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar)values(?," + cantidadTrabajador + "," + cantidadValorTrato + "," + cantidadTrabajador + "," + cantidadValorTrato + ",?,?,?,'1' )";
            database.execSQL(SQLRegisterT, new Object[]{String.valueOf(trabajador), String.valueOf(fecha), String.valueOf(usuario), String.valueOf(campo)});
            String SQLRegisterL="INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,codigo_qr,categoria, valor_trato)values(?,"+cantidadTrabajador+","+cantidadValorTrato+","+cantidadTrabajador+","+cantidadValorTrato+" ,?,?,?,'1' ,?,?,'si',"+numeroWelnolin+",'0',"+idWelnolin+", ?)";
            database.execSQL(SQLRegisterL, new Object[]{String.valueOf(trabajador), String.valueOf(fecha), String.valueOf(usuario), String.valueOf(campo), String.valueOf(fechaRegistro), String.valueOf(horaRegistro), textoValorTrato.getText().toString()});
        }
    }

    /**
     * Example: with cantidadMaxima 500, "520" fails and guardar shows error_cantidad_maxima
     * followed by 500.0, while "480" passes.
     */
    public boolean validarMaximo(){
        if(tieneMaximo){
            // When a cap is set, the text is parsed as a double; an empty or non-numeric field
            // passes here and is left to the positive-number check. A cantidadMaxima of 0 or below
            // leaves tieneMaximo false, which means no cap.
            try {
                return Double.parseDouble(campoPeso.getText().toString()) <= cantidadMaxima;
            } catch (NumberFormatException e) {
                return true;
            }
        }else return true;

    }
    /**
     * Opens ListaWelnolin with user, campo, fundo, tipo "C" and opc 2. The chosen crew comes back
     * through lanzadorWelnolin into onResultadoWelnolin.
     */
    public void Seach(View v){
        Intent intento = new Intent (this, ListaWelnolin.class);
        intento.putExtra("user", usuario);
        intento.putExtra("campo", campo);
        intento.putExtra("fundo", fundo);
        intento.putExtra("tipo", "C");
        intento.putExtra("opc", 2);
        intento.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        lanzadorWelnolin.launch(intento);
    }


    @Override
    public void onLocationChanged(Location location) {
        // A zero latitude or longitude means there is no point yet. The fix then becomes the
        // anchor, and a NuevoRegistro point is recorded only when controlRastreo already has a
        // start record. Later fixes are measured from the anchor, which moves only when a point is
        // recorded.
        if (latitudActual != 0 & longitudActual != 0) {
            distanciaMetros=DistanciaUtil.distanceBetween(new LatLng(latitudActual, longitudActual), new LatLng(location.getLatitude(), location.getLongitude()));
            // A CambioUbicacion point needs both enough distance and an inactive result from
            // siguienteIngreso2 for ultimaHora. Example: with getDistance 50, a fix 30 m away
            // records nothing and the anchor stays put, so a later fix 55 m from the anchor is
            // recorded.
            if (distanciaMetros>=opcionesRastreo.getDistance() && !controlRastreo.siguienteIngreso2(ultimaHora).isActive()){
                latitudActual= location.getLatitude();
                longitudActual= location.getLongitude();
                controlRastreo.registrarPunto(new LatLng(latitudActual, longitudActual), new WorkerUtils().currentTime(),new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCode(), this,true);
                ultimaHora=controlRastreo.siguienteIngreso(this,AccionRegistro.CambioUbicacion);
            }
        } else {
            latitudActual = location.getLatitude();
            longitudActual = location.getLongitude();
            if (controlRastreo.existeRegistroInicio(database)){
                controlRastreo.registrarPunto(new LatLng(latitudActual, longitudActual), workerUtils.currentTime(), workerUtils.currentDate(), AccionRegistro.NuevoRegistro.getCode(), this,true);
            }
        }
    }

    @Override
    public void onTagData(String[] datos, String mensaje) {
        // The tag must yield at least two fields, and only the first one, the crew number, is
        // used. An unknown crew shows texto_sin_welnolin; a crew with no row yet shows zeros and
        // clears the weight.
        if(datos.length>=2) {
            numeroWelnolinInput.setText(datos[0]);
            listaWelnolin.removeAllViews();
            if(database!=null) {
                Cursor cursor = database.rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?",
                        new String[]{numeroWelnolinInput.getText().toString(), String.valueOf(campo)});
                if (cursor.moveToFirst()) {
                    textoEstado.setText(getResources().getString(R.string.texto_detalle_welnolin)+" "+cursor.getString(0));
                    cargarTrabajadoresWelnolin(cursor.getString(0));
                    if(consultasLabor.existsWelnolinRecord(numeroWelnolinInput.getText().toString(),fechaInicio,campo,usuario,getApplication())){
                        textoValorDia.setText(consultasLabor.getRendimiento(numeroWelnolinInput.getText().toString(),fechaInicio,usuario,campo,getApplication()));
                        if (!ocultarTotal){
                            textoTotal.setText(consultasLabor.getValorDia(numeroWelnolinInput.getText().toString(),fechaInicio,usuario,campo,getApplication()));
                        }
                    }else{
                        textoValorDia.setText("0");
                        if (!ocultarTotal){
                            textoTotal.setText("0");
                        }
                        campoPeso.setText("");
                    }
                }else{
                    textoEstado.setText(getResources().getString(R.string.texto_sin_welnolin));
                    listaWelnolin.removeAllViews();
                }
                cursor.close();
            }
        }else{
            Toast.makeText(this, getResources().getString(R.string.error_nfc_02), Toast.LENGTH_SHORT).show();
        }
    }

    public void guardar(View v){
        String peso;
        fechaRegistro= new WorkerUtils().currentDate();
        horaRegistro=new WorkerUtils().currentTime();
        // With a null database the save does nothing, not even show a message.
        if(database!=null) {
            Cursor cursor =database.rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?",
                    new String[]{numeroWelnolinInput.getText().toString(), String.valueOf(campo)});
            if (cursor.moveToFirst()) {
                // The checks run in this order: the crew exists in detalle_welnolin_cosecha, then
                // the cap, then a positive number, then whether a crew record already exists for
                // the day. validarMaximo parses the field before isPositiveNumber looks at it.
                if (validarMaximo()){
                    if(workerUtils.isPositiveNumber(campoPeso.getText().toString())){
                        // A crew row for the day already exists, so its totals are raised and the
                        // workers come from listaWelnolin.getLista().
                        if(consultasLabor.existsWelnolinRecord(numeroWelnolinInput.getText().toString(),fechaInicio,campo,usuario,this)){
                            if(listaWelnolin.getCountT()>0){
                                // numeroWelnolin goes into the n_welnolin column of every SQL
                                // string built below, so it must be set before those calls. It is
                                // put back to 0 after the loop.
                                numeroWelnolin = Integer.parseInt(numeroWelnolinInput.getText().toString());
                                workerUtils.showTwoLineMessage("",textoEstado.getText().toString());
                                // The weight text has already passed isPositiveNumber, so it is
                                // parsed here, and the crew row is updated before any worker share
                                // is written.
                                double rendimiento= Double.parseDouble(campoPeso.getText().toString());
                                registrarWelnolin(numeroWelnolinInput.getText().toString(),rendimiento);
                                acumulado = 0;
                                // The order returned by shuffleList decides which worker sits at
                                // position getCountT and so takes the rounding remainder. The loop
                                // indexes this list up to getCountT, so the list must hold at
                                // least that many items.
                                List listaWelnolinTem = workerUtils.shuffleList(listaWelnolin.getLista());
                                for (int i = 0; i < listaWelnolin.getCountT(); i++) {
                                    registrarTrabajador(((CatalogItem) listaWelnolinTem.get(i)).getRut(),i+1,rendimiento);
                                }
                                // After the loop the form is reset for the next crew and the
                                // success sound plays. Each error branch below leaves the form as
                                // it was.
                                listaWelnolin.removeAllViews();
                                numeroWelnolinInput.setText("");
                                textoValorDia.setText("0");
                                if (!ocultarTotal){
                                    textoTotal.setText("0");
                                }
                                campoPeso.setText("");
                                textoEstado.setText("");
                                numeroWelnolin = 0;
                                sonidoExito.start();
                            }else{
                                workerUtils.showMessage(getResources().getString(R.string.error_generar_welnolin));
                            }
                        }else{
                            // No crew row exists yet, so listaTrabajadores must hold workers. The
                            // crew row is inserted, and the shares are spread over
                            // listaWelnolin.getLista2() instead.
                            if(listaTrabajadores.size()>0){
                                numeroWelnolin = Integer.parseInt(numeroWelnolinInput.getText().toString());
                                workerUtils.showTwoLineMessage("",textoEstado.getText().toString());
                                peso = campoPeso.getText().toString();
                                insertarRegistroWelnolin(Double.parseDouble(peso),numeroWelnolinInput.getText().toString(),textoFecha.getText().toString());
                                acumulado = 0;
                                List listaWelnolinTem = workerUtils.shuffleList(listaWelnolin.getLista2());
                                double rendimiento= Double.parseDouble(peso);
                                for (int i = 0; i < listaWelnolin.getCountT(); i++) {
                                    registrarTrabajador(((CatalogItem) listaWelnolinTem.get(i)).getRut(),i+1,rendimiento);
                                }
                                listaWelnolin.removeAllViews();
                                numeroWelnolinInput.setText("");
                                textoValorDia.setText("0");
                                if (!ocultarTotal){
                                    textoTotal.setText("0");
                                }
                                campoPeso.setText("");
                                textoEstado.setText("");
                                numeroWelnolin = 0;
                                sonidoExito.start();
                            }else{
                                workerUtils.showMessage(getResources().getString(R.string.error_generar_welnolin));
                            }

                        }
                    }else{
                        workerUtils.showMessage(getResources().getString(R.string.error_campo_peso_rastra));
                    }
                }else{
                    workerUtils.showToast(getResources().getString(R.string.error_cantidad_maxima)+" "+ cantidadMaxima,1,this );
                }
                // The worker count is refreshed after every attempt on a known crew, whether or
                // not it was saved.
                textoAcumulado.setText(new WorkerUtils().countWorkers(fechaInicio,this,1,campo));
            }else{
                workerUtils.showMessage(getResources().getString(R.string.texto_sin_welnolin));
            }
            cursor.close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // applyLocale runs before setContentView, so whatever it changes is in place when the
        // layout is inflated.
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.activity_balanza_welnolin);


        nfcController = new NfcTagHandler(this);
        //-----------------------------> Base de datos
        dbHelper = new AppDatabaseHelper(this);
        // One writable database is opened here and reused by every direct query and write in this
        // class.
        database = dbHelper.getWritableDatabase();
        workerUtils = new WorkerUtils(this,false);
        textoCuartel    =(TextView)findViewById(R.id.texto_cuartel_barcuadrilla);
        textoEstado     =(TextView)findViewById(R.id.texto_estado_barcuadrilla);
        numeroWelnolinInput   =(EditText)findViewById(R.id.numero_welnolin_input);
        campoPeso    =(EditText)findViewById(R.id.campo_peso);
        textoAcumulado = findViewById(R.id.texto_acumulado_welnolin);
        textoValorTrato=(TextView)findViewById(R.id.texto_tipo_trato_welnolin);
        textoValorDia   =(TextView)findViewById(R.id.texto_welnolin_valor_dia);
        textoTotal   =(TextView)findViewById(R.id.texto_total_welnolin);
        textoFecha =(TextView)findViewById(R.id.texto_fecha_welnolin);
        textoLabor =(TextView)findViewById(R.id.texto_labor_welnolin);
        listaWelnolin = (LTWelnolin) findViewById(R.id.linearWelnolin);
        sonidoExito = MediaPlayer.create(this, R.raw.beep);
        imagenEstadoBalanza = findViewById(R.id.estado_balanza_welnolin);
        //----------------------------> extras
        Bundle extras = getIntent().getExtras();
        // Without extras, usuario, campo and fechaInicio stay empty and cantidadMaxima stays 0, so
        // no cap applies.
        if (extras != null) {
            usuario = extras.getString("user");
            campo = extras.getString("campo");
            fechaInicio = extras.getString("fecha_inicio");
            textoCuartel.setText(extras.getString("cuartel"));
            textoLabor.setText(extras.getString("labor"));
            cantidadMaxima = extras.getDouble("cant_max");
            fundo=extras.getString("fundo");
            tratoTrabajador = extras.getInt("trato",1);
            // mostrarTotal defaults to 1, so totals are shown unless the caller passes 0.
            ocultarTotal = extras.getInt("mostrarTotal",1) == 0;
            if (ocultarTotal) {
                textoTotal.setText(R.string.cantidad_oculta);
            }else{
                textoTotal.setText(getResources().getString(R.string.font_texto_total));
            }

        }
        if (cantidadMaxima>0) {
            tieneMaximo=true;
        }
        textoAcumulado.setText(new WorkerUtils().countWorkers(fechaInicio,this,1,campo));
        numeroWelnolinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        ArrayAdapter<CharSequence> spinnerCampo =
                ArrayAdapter.createFromResource(this, R.array.array_campos4,R.layout.custom_spinner);
        spinnerCampo.setDropDownViewResource(R.layout.custom_spinner);
        textoFecha.setText(fechaInicio);
        // idWelnolin is written as the categoria column in the log_app rows.
        idWelnolin=1;
        // Runs the crew lookup when the number field loses focus with text in it; the worker count
        // is refreshed on every focus loss. Unlike the NFC and list paths, an unknown crew or a
        // crew with no row yet puts "1" in the weight field and zeros in the totals.
        numeroWelnolinInput.setOnFocusChangeListener((view, b) -> {
            if (!b){
                textoAcumulado.setText(new WorkerUtils().countWorkers(fechaInicio,getApplicationContext(),1,campo));
                if(numeroWelnolinInput.getText().length()>0) {
                    listaWelnolin.removeAllViews();
                    if(database!=null) {
                        Cursor cursor =database.rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?",
                                new String[]{numeroWelnolinInput.getText().toString(), String.valueOf(campo)});
                        if (cursor.moveToFirst()) {
                            textoEstado.setText(getResources().getString(R.string.texto_detalle_welnolin)+" "+cursor.getString(0));
                            cargarTrabajadoresWelnolin(cursor.getString(0));
                            if(consultasLabor.existsWelnolinRecord(numeroWelnolinInput.getText().toString(),fechaInicio,campo,usuario,getApplication())){
                                textoValorDia.setText(
                                        consultasLabor.getRendimiento(
                                                numeroWelnolinInput.getText().toString(),
                                                fechaInicio,
                                                usuario,
                                                campo,
                                                getApplication()));
                                if (!ocultarTotal){
                                    textoTotal.setText(
                                            consultasLabor.getValorDia(
                                                    numeroWelnolinInput.getText().toString(),
                                                    fechaInicio,
                                                    usuario,
                                                    campo,
                                                    getApplication()));
                                }

                            }else{
                                textoValorDia.setText("0");
                                if (!ocultarTotal){
                                    textoTotal.setText("0");
                                }
                                campoPeso.setText("1");
                            }
                        }else{
                            textoEstado.setText(getResources().getString(R.string.texto_sin_welnolin));
                            textoValorDia.setText("0");
                            if (!ocultarTotal){
                                textoTotal.setText("0");
                            }
                            campoPeso.setText("1");
                            listaWelnolin.removeAllViews();
                        }
                        cursor.close();
                    }
                }

            }
        });
        //------------------------------> Trozo de GPS
        opcionesRastreo = controlRastreo.configUsuario(database,usuario,fundo,campo);
        gpsHelper= new GpsHelper(this);
        // controlRastreo is rebuilt for the job date only when GPS control is on. Tracking starts
        // only if location permission is held; onStop stops it and onRestart starts it again.
        if (opcionesRastreo.isControlGps()){
            controlRastreo= new ControlRastreo(WorkType.Cosecha,fechaInicio,opcionesRastreo.getTimeGpsOption(),opcionesRastreo.getGpsTime(),this);
            if (workerUtils.hasLocationPermission(this)){
                // si esta activa, no se reinicia, pero en caso de que
                //llegue a parar el gps, se puede reiniciar cuando surge el evento onRestart
                if (!gpsHelper.isTracking()) {
                    gpsHelper.startTracking();
                }
            }
        }
        //-------------------------------> Cupos
        panelDetalle = findViewById(R.id.panel_detalle_labor);
        filaCupo1 = findViewById(R.id.linear1);
        filaCupo2 = findViewById(R.id.linear2);
        filaCupo3 = findViewById(R.id.linear3);
        filaCupo4 = findViewById(R.id.linear4);
        filaCupo5 = findViewById(R.id.linear5);
        textoValor1 = findViewById(R.id.textoValor1);
        textoValor2 = findViewById(R.id.textoValor2);
        textoValor3 = findViewById(R.id.textoValor3);
        textoValor4 = findViewById(R.id.textoValor4);
        textoValor5 = findViewById(R.id.textoValor5);
        textoCupo1 = findViewById(R.id.textoCupo1);
        textoCupo2 = findViewById(R.id.textoCupo2);
        textoCupo3 = findViewById(R.id.textoCupo3);
        textoCupo4 = findViewById(R.id.textoCupo4);
        textoCupo5 = findViewById(R.id.textoCupo5);
        textoExtra = findViewById(R.id.MostrarExtraLabor);
        // getJobRates fills valoresCupo. slot must be loaded before weightParser is built and
        // before any connect call, because both take it.
        valoresCupo=new WorkerUtils().getJobRates(fechaInicio,campo,this);
        slot=new WorkerUtils().loadScaleConfig(database,campo,usuario);
        weightParser=new WeightParser(this,slot,cantidadMaxima,modoEscala);
        // valoresCupo holds thresholds in 0-4, their values in 5-9 and a mode flag in 10. When the
        // flag is 1, the tiered rows replace the single rate text on screen; the hidden text still
        // holds valor_trato, as a job picked later sets it, since every weighing reads it back.
        // Rows 2 to 5 stay hidden when their threshold equals 999999999; row 1 is always shown.
        if (valoresCupo[10] == 1) {
            textoExtra.setVisibility(View.GONE);
            textoValorTrato.setVisibility(View.GONE);
            actualizarValorTrato("1");
            panelDetalle.setVisibility(View.VISIBLE);
            filaCupo1.setVisibility(View.VISIBLE);
            textoCupo1.setText(valoresCupo[0] + "");
            textoValor1.setText(String.valueOf(valoresCupo[5]));
            if (valoresCupo[1] != 999999999) {
                filaCupo2.setVisibility(View.VISIBLE);
                textoCupo2.setText(String.valueOf(valoresCupo[1]));
                textoValor2.setText(String.valueOf(valoresCupo[6]));
            }
            if (valoresCupo[2] != 999999999) {
                filaCupo3.setVisibility(View.VISIBLE);
                textoCupo3.setText(String.valueOf(valoresCupo[2]));
                textoValor3.setText(String.valueOf(valoresCupo[7]));
            }
            if (valoresCupo[3] != 999999999) {
                filaCupo4.setVisibility(View.VISIBLE);
                textoCupo4.setText(String.valueOf(valoresCupo[3]));
                textoValor4.setText(String.valueOf(valoresCupo[8]));
            }
            if (valoresCupo[4] != 999999999) {
                filaCupo5.setVisibility(View.VISIBLE);
                textoCupo5.setText(String.valueOf(valoresCupo[4]));
                textoValor5.setText(String.valueOf(valoresCupo[9]));
            }
        }else{
            // Without tiers, the rate text stays visible and shows valor_trato.
            actualizarValorTrato("1");
        }
        //------------------------------> Conectar balanza

        botonIniciar =(ImageView) findViewById(R.id.btnPlay);
        // Reconnects to the spinner's current device. The button hides and seleccionHecha is set
        // even when the prompt is selected; in that case no connection is attempted.
        botonIniciar.setOnClickListener(view -> {

            botonIniciar.setVisibility(View.GONE);
            seleccionHecha=true;
            if(indiceSeleccionado >0 && indiceSeleccionado<=dispositivosBluetooth.size()) {
                controladorBluetooth.connect((BluetoothController.DeviceInfo)dispositivosBluetooth.get(indiceSeleccionado-1),slot);
                selectorBalanza.setEnabled(false);
            }

        });
        // A Handler built with no arguments binds to the looper of the thread that creates it,
        // here the main thread, so scale messages can touch views directly. An exception in one
        // message is printed, and later messages are still handled.
        handlerBalanza = new Handler() {
            @Override
            public void handleMessage(Message mensaje) {
                try {
                    switch(mensaje.what){

                        case 100:
                            // lee el mensaje de agregar al adapter
                            if (mensaje.obj instanceof BluetoothController.DeviceInfo) {
                                BluetoothController.DeviceInfo nuevoDispositivo = (BluetoothController.DeviceInfo) mensaje.obj;
                                boolean yaExiste = false;
                                for (BluetoothController.DeviceInfo d : (ArrayList<BluetoothController.DeviceInfo>) dispositivosBluetooth) {
                                    if (d.getAddress().equals(nuevoDispositivo.getAddress())) {
                                        yaExiste = true;
                                        break;
                                    }
                                }
                                if (!yaExiste) {
                                    dispositivosBluetooth.add(nuevoDispositivo);
                                    adaptadorSelector.add(nuevoDispositivo.getName());
                                }
                            }
                            break;

                        case 102:
                            lecturaIniciada = true;
                            break;
                        // Message 103 means the connection is up. Weighing becomes active, so from
                        // now on disconnects and errors reset the screen.
                        case 103:

                            pesajeActivo= true;
                            selectorBalanza.setEnabled(false);
                            imagenEstadoBalanza.setImageResource(R.drawable.ic_bluetooth_on);
                            textoEstado.setText(getResources().getString(R.string.font_balanza01));
                            break;

                        case 105:
                            if (mensaje.obj!=null){
                                // Message 105 carries raw scale text. Prefixing "kg:" and
                                // splitting on ":" gives exactly two parts only when the text has
                                // no colon: "12.5" gives ["kg", "12.5"], while "a:b" gives three
                                // parts and is dropped.
                                String cadena=(String) mensaje.obj;
                                cadena="kg:"+cadena;
                                String[] cadenaVerificar= cadena.split(":");
                                if (cadenaVerificar.length==2) {
                                    // The first usable message only locates the numeric field, and
                                    // if findNumericFieldIndex returns 0 the next message searches
                                    // again. Later messages parse that field and show it only when
                                    // it differs from ultimoPeso, colored by getWeightColor.
                                    if(indiceCampo==0){
                                        indiceCampo=weightParser.findNumericFieldIndex(cadenaVerificar[1]);
                                    }else {
                                        String peso = weightParser.parseWeightField(cadenaVerificar[1], indiceCampo);
                                        if (!peso.equals("")) {
                                            if(!peso.equals(ultimoPeso)) {
                                                campoPeso.setText(peso);
                                                campoPeso.setTextColor(weightParser.getWeightColor(Double.parseDouble(peso)));
                                                ultimoPeso=peso;
                                            }
                                        }
                                    }
                                }
                            }

                            break;
                        // Messages 104 and 106 share this branch. They reset the screen only while
                        // weighing is active and, unlike the disconnect receiver, also set the
                        // weight to 0.
                        case 104:

                        case 106:
                            if (pesajeActivo){

                                            Toast.makeText(getApplication(), getResources().getString(R.string.error_Balanza04),Toast.LENGTH_LONG).show();
                                            pesajeActivo = false;
                                            selectorBalanza.setEnabled(true);
                                            imagenEstadoBalanza.setImageResource(R.drawable.ic_bluetooth_error);
                                            campoPeso.setText("0");
                                            botonIniciar.setVisibility(View.VISIBLE);


                            }
                            break;
                        // Message 107 resets the screen and shows error_Balanza03 whether or not
                        // weighing was active.
                        case 107:
                            textoEstado.setText(getResources().getString(R.string.error_Balanza03));
                            botonIniciar.setVisibility(View.VISIBLE);
                            pesajeActivo= false;
                            selectorBalanza.setEnabled(true);
                            break;
                    }
                }catch ( Exception e){
                    e.printStackTrace();
                }
            }
        };
        // The controller takes handlerBalanza, so it must be built after the handler. The adapter
        // is attached below and filled by reiniciarEscaneo in onResume.
        controladorBluetooth = new BluetoothController(this,handlerBalanza);
        selectorBalanza =(Spinner) findViewById(R.id.select_item_balanza);
        adaptadorSelector =new ArrayAdapter(this, R.layout.bt_device_list_item);
        selectorBalanza.setAdapter(adaptadorSelector);
        selectorBalanza.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posicion, long i) {
                // The prompt at position 0 is ignored, so the spinner's initial selection connects
                // nothing. Choosing a device connects at once, hides the start button and locks
                // the spinner until a disconnect or error unlocks it.
                if(!selectorBalanza.getSelectedItem().equals(getResources().getString(R.string.font_titulo_seleccionar))){
                    textoEstado.setText(getResources().getString(R.string.font_info_conectado_a)+" "+selectorBalanza.getSelectedItem()+"..." );

                    indiceSeleccionado = posicion;
                    seleccionHecha = true;
                    if(posicion >0 && posicion<=dispositivosBluetooth.size()) {
                        controladorBluetooth.connect((BluetoothController.DeviceInfo)dispositivosBluetooth.get(posicion-1),slot);
                        botonIniciar.setVisibility(View.GONE);
                        selectorBalanza.setEnabled(false);
                    }

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.getAdapter();
            }
        });

        //------------------------------ > Registro receptor de cierre de BT
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // Registered here and unregistered in onDestroy, so each happens once per activity
        // instance.
        registerReceiver(receptorDesconexion, filter);
        campoPeso.setFocusable(true);
        //-----------------------------> Habilitar boton home
        ActionBar soporteBar= getSupportActionBar();
        // requireNonNull throws if the theme supplies no action bar.
        Objects.requireNonNull(soporteBar).setDisplayHomeAsUpEnabled(true);
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The correction item is always shown. The NFC item appears only when NFC is available,
        // and the change-job item only when hasMultipleJobs returns true for this mode.
        getMenuInflater().inflate(R.menu.menu_corregir_labor, menu);
        MenuItem guardarOpc =menu.findItem(R.id.bins_value_p);
        MenuItem nfcOpc =menu.findItem(R.id.item_corregir_nfc);
        menu.findItem(R.id.item_corregir).setVisible(true);
        MenuItem cambiarLabor =menu.findItem(R.id.cambiar_labor);
        guardarOpc.setTitle(getResources().getString(R.string.guardar_opc));

        if (nfcController.isNfcAvailable()){
            nfcOpc.setVisible(true);
        }
        if(workerUtils.hasMultipleJobs(database,WorkMode.balanza_welnolin,"C",true)){
            cambiarLabor.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receptorDesconexion);
        if (opcionesRastreo.isControlGps()){
            if (gpsHelper.isTracking()) {
                gpsHelper.stopTracking();
            }
        }
        // When an exit was confirmed during weighing, the delayed task still has to send "exit"
        // and destroy the controller 3000 ms later, so the controller is not destroyed here first.
        if (controladorBluetooth != null && !salidaPendiente) controladorBluetooth.destroy();
        if (sonidoExito != null) sonidoExito.release();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        //Verifico si presiono el botón de retroceso
        if (keyCode == KeyEvent.KEYCODE_BACK && (pesajeActivo || seleccionHecha)) {
            //Mensaje de advertencia
            AlertDialog.Builder build = new AlertDialog.Builder(this);
            build.setTitle(getResources().getString(R.string.texto_alert_salir));
            build.setMessage(getResources().getString(R.string.texto_alert_salir_activo));
            // If weighing is active, the scale is sent "exit" and the controller is destroyed 3000
            // ms later through a new main-thread Handler, while the activity finishes at once. If
            // a scale was only selected, the activity just finishes.
            build.setPositiveButton((getResources().getString(R.string.texto_si)), (dialogo, id) -> {

                if(pesajeActivo ) {
                    pesajeActivo = false;
                    salidaPendiente = true;
                    new Handler().postDelayed(() -> {
                        controladorBluetooth.sendData("exit");
                        controladorBluetooth.destroy();
                    }, 3000);

                }
                dialogo.cancel();
                finish();
            });
            build.setNegativeButton((getResources().getString(R.string.texto_no)), (dialogo, id) -> {
                dialogo.cancel();
            });
            AlertDialog warning = build.create();
            warning.show();
        } else {
            //Funcionamiento normal del botón
            return super.onKeyDown(keyCode,event);
        }
        // Reached only after the dialog is shown. super.onKeyDown is not called on this path, so
        // the back key does not close the activity by itself.
        return false;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        nfcController.onNewIntent(intent);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            case android.R.id.home:
                // Home asks for the same confirmation as back once a scale is selected or weighing
                // is active; otherwise it goes back directly.
                if(pesajeActivo || seleccionHecha) {
                    AlertDialog.Builder build = new AlertDialog.Builder(this);
                    build.setTitle(getResources().getString(R.string.texto_alert_salir));
                    build.setMessage(getResources().getString(R.string.texto_alert_salir_activo));

                    build.setPositiveButton((getResources().getString(R.string.texto_si)), (dialogo, id) -> {
                        if(pesajeActivo ) {
                            pesajeActivo = false;
                            salidaPendiente = true;
                            new Handler().postDelayed(() -> {
                                controladorBluetooth.sendData("exit");
                                controladorBluetooth.destroy();
                            }, 3000);
                        }
                        dialogo.cancel();
                        onBackPressed();
                    });
                    build.setNegativeButton((getResources().getString(R.string.texto_no)), (dialogo, id) -> dialogo.cancel());
                    AlertDialog warning = build.create();
                    warning.show();
                    return false;
                }else{
                    onBackPressed();
                }
                break;
            case R.id.cambiar_labor:
                workerUtils.showJobSelector(database,fechaInicio,usuario,campo,"C",WorkMode.balanza_welnolin,"si");
                break;
            case R.id.bins_value_p:
                mostrarDialogoCerrar();
                break;
            case R.id.item_corregir:
                 // CorregirBins opens for the job date with rut "0" and tipoLabor 1, and usaHora
                 // is passed as 1 or 0.
                 Intent intento = new Intent(this, CorregirBins.class);
                 intento.putExtra("fecha", fechaInicio);
                 intento.putExtra("user", usuario);
                 intento.putExtra("campo", campo);
                 intento.putExtra("rut", "0");
                 intento.putExtra("usaHora", usaHora ? 1:0);
                 intento.putExtra("tipoLabor",1);
                 intento.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                 startActivity(intento);
                break;
            case R.id.item_corregir_nfc:
                Intent intento2 = new Intent(this, Nfc_interno.class);
                intento2.putExtra("user", usuario);
                intento2.putExtra("campo", campo);
                intento2.putExtra("fundo", fundo);
                intento2.putExtra("pass", "");
                intento2.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intento2);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {
        super.onPause();
        // NFC dispatch is turned off here and back on in onResume, so it is on only while the
        // activity is in the foreground.
        nfcController.disableNfcDispatch();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts tracking that onStop stopped, but only if GPS control is on.
        if (opcionesRastreo.isControlGps() && !gpsHelper.isTracking()){
            gpsHelper.startTracking();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The device list is rebuilt and a new scan starts on every resume, except while weighing
        // is active.
        if (!pesajeActivo) {
            reiniciarEscaneo();
        }
        nfcController.enableNfcDispatch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (opcionesRastreo.isControlGps()){
            if (gpsHelper.isTracking()) {
                gpsHelper.stopTracking();
            }
        }
    }
    @Override
    public void onJobSelected(RegistroRecord registro) {
        // Switches the screen to the job picked in the selector. Date, block, task, cap and the
        // valor_trato rate all come from the new record, and when GPS control is on, tracking is
        // rebuilt for its date.
        textoFecha.setText(registro.getFecha());
        textoCuartel.setText(registro.getCuartel());
        textoLabor.setText(registro.getLabor());
        fechaInicio=registro.getFecha();
        // usaHora is only passed on to CorregirBins.
        usaHora=registro.getUsaHora()==1;
        cantidadMaxima=registro.getCantMax();
        tieneMaximo = cantidadMaxima>0;
        actualizarValorTrato("1");
        textoAcumulado.setText(new WorkerUtils().countWorkers(fechaInicio,this,1,campo));
        if (opcionesRastreo.isControlGps()){
            controlRastreo= new ControlRastreo(WorkType.Cosecha,fechaInicio,opcionesRastreo.getTimeGpsOption(),opcionesRastreo.getGpsTime(),this);
            return;
        }

    }
}
