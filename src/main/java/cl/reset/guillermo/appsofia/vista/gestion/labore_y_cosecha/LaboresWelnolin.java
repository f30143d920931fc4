/*
 * Records harvest output for numbered crews: the user types or picks a crew number, the crew's
 * workers are loaded, and guardar stores one crew-level row plus one share per worker. Workers
 * come from detalle_welnolin_cosecha, or, in sinLista mode, from the log rows of the crew's most
 * recent save, and can also be added one at a time from the worker list screen. guardar checks the
 * inputs, then either adds to the records the crew already has for this job
 * (actualizarTrabajadorWelnolin and actualizarTrabajadorLabor) or inserts new ones
 * (guardarTrabajadorWelnolin and guardarTrabajadorEnLabor); when usaHora is set, the insert path
 * waits for a time picker whose answer arrives in onTimeSelected. Fields carry state between these
 * steps: the save timestamp, the running sum of rounded shares and the crew number in use. When
 * the user's configuration turns GPS control on, points are logged on start, on movement and on
 * closing the job.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.AppDatabaseHelper;
import app.database.LaborQueries;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.data.CatalogItem;
import app.data.RegistroRecord;
import app.data.ClockTime;
import app.data.WorkMode;

import app.location.AccionRegistro;
import app.location.ControlRastreo;
import app.location.GpsHelper;
import app.location.TrackerOptions;
import app.location.WorkType;

import geo.DistanciaUtil;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.LTWelnolin;
import cl.reset.guillermo.appsofia.controlador.gestion.NHileras;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_welnolin.ListaWelnolin;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The activity itself is the listener for job selection and time selection from WorkerUtils and
 * for location fixes from GpsHelper.
 */
public class LaboresWelnolin extends AppCompatActivity implements WorkerUtils.JobListener,GpsHelper.LocationListener2,WorkerUtils.TimeListener {
    GpsHelper locationTracker;
    WorkerUtils util;
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;
    TextView cuartelLabel,dateLabel,statusLabel,yieldSummaryLabel,priceLabel,valueLabel,laborLabel,totalValueLabel;
    EditText quantityInput,yieldInput;
    /**
     * Farm value from the launching intent, forwarded to both list screens and to configUsuario.
     */
    String fundo;
    String campo="", usuario="";
    LaborQueries laborQueries= new LaborQueries();
    /**
     * Key of the current job: matched against fecha_hora of trabajos_agriclas, shown in dateLabel
     * and passed as the GPS work key; onTimeSelected takes its part before the first underscore as
     * the date.
     */
    String fechaInicio="";
    /**
     * Last registered GPS point; while either value is 0 the next fix is treated as the first one.
     */
    double latitude,longitude;
    /**
     * n_welnolin is never reassigned here, so every value written from it is 1.
     */
    int n_welnolin=1,trato;
    /**
     * Running sum of the rounded per-worker shares in one save loop; each save sets it to 0 first
     * so that the worker whose k equals the crew count can take the leftover.
     */
    double contingenciaData = 0;
    /**
     * Crew number parsed from quantityInput during a save and written to log_app n_welnolin; it is
     * set back to 0 after each save.
     */
    int numWelnolin = 0;
    /**
     * Upper limit for yieldInput; a value of 0 or less means no limit, because tieneLimite then
     * stays false.
     */
    double maxQuantity;
    /**
     * Replaced with a job-specific ControlRastreo in onCreate and onJobSelected when GPS control
     * is on; registroConfig is filled by configUsuario in onCreate.
     */
    ControlRastreo registroManager = new ControlRastreo();
    TrackerOptions registroConfig = new TrackerOptions();
    double distanceMeters =0;
    /**
     * Raw list of CatalogItem handed to crewList; the worker picker callback swaps it for
     * crewList.getLista2(), so the two can end up as the same list object.
     */
    List listaTrabajadores = new ArrayList();
    LTWelnolin crewList;
    /**
     * Result of the last location-change registration, passed to siguienteIngreso2 to decide
     * whether a new point may be logged.
     */
    ClockTime locationResult = new ClockTime(0, 0, "", false);
    int tipoModulo=1;
    ImageView listIcon;
    /**
     * When true, a new crew is saved only after the time picker answers, and an existing crew
     * takes its start time from util.lastEndTime.
     */
    boolean usaHora = false;
    /**
     * True when the "mostrarTotal" extra is 0; totalValueLabel then keeps its hidden text and is
     * not overwritten with amounts.
     */
    boolean ocultarTotal=false;
    NHileras rowsView;
    /**
     * When true, the row selector is shown and guardar requires rowsView.validateHilera to pass.
     */
    boolean usaHilera=false;
    boolean tieneLimite=false;
    /**
     * Start and end times written into hora_inicio and hora_termino of log_app; only timed saves
     * set them, so untimed saves write whatever the last timed save left, or empty text.
     */
    private String horaInicio="";
    private String horaTermino="";
    /**
     * True when the crew comes from the log of its last save rather than from
     * detalle_welnolin_cosecha; it also decides whether the list icon or the crew button is shown.
     */
    boolean sinLista=false;
    /**
     * Stamped once at the start of guardar, so every log_app row of one save, including a save
     * finished later in onTimeSelected, shares the same date and time.
     */
    String currentDate,currentTime;

    /**
     * Handles the worker chosen on ListaDeTrabajadores, opened by crewBtn; the worker's rut
     * arrives in the "valor2" extra.
     */
    ActivityResultLauncher lanzadorActividad= registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // Taking the list back from crewList first makes the duplicate check run
                    // against the workers the crew view currently holds.
                    listaTrabajadores = crewList.getLista2();
                    String rut = extras.getString("valor2");
                    // A rut already in the list is not added again and a toast says so; a rut with
                    // no trabajador row for this campo is dropped without a message.
                    if (noEstaEnLista(rut)) {
                        CatalogItem trabajador= buscarTrabajador(rut);
                        if (trabajador != null) {
                            listaTrabajadores.add(trabajador);
                            crewList.setLista3(listaTrabajadores);
                        }
                    } else{
                        util.showToast(getResources().getString(R.string.employeeadded),3,this);
                    }
                }

            }
        }
    });

    /**
     * Handles the crew number chosen on ListaWelnolin, which arrives as text in the "valor2"
     * extra.
     */
    ActivityResultLauncher lanzadorActividad2 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), resultWelnolin -> {
        if (resultWelnolin.getResultCode() == RESULT_OK) {
            Intent data = resultWelnolin.getData();
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // This local shadows the numWelnolin field, which this callback leaves
                    // unchanged.
                    String numWelnolin = extras.getString("valor2");
                    // Setting the text fires the TextWatcher registered in onCreate, which already
                    // loads the crew and fills the labels; the lines below load it again, replace
                    // the summary with the crewlabel text and, for a crew with no record, set
                    // yieldInput to "1" instead of the watcher's empty text.
                    quantityInput.setText(numWelnolin);
                    if(sinLista){
                        cargarTrabajadoresRecientes(numWelnolin);
                    } else {
                        cargarTrabajadoresWelnolin(numWelnolin);
                    }
                    yieldSummaryLabel.setText(getResources().getString(R.string.crewlabel,numWelnolin));
                    if(laborQueries.existsWelnolinRecord(quantityInput.getText().toString(),fechaInicio,campo,usuario,getApplication())){
                        valueLabel.setText(laborQueries.getRendimiento(quantityInput.getText().toString(),fechaInicio,usuario,campo,getApplication()));
                        totalValueLabel.setText(laborQueries.getValorDia(quantityInput.getText().toString(),fechaInicio,usuario,campo,getApplication()));
                    } else {
                        valueLabel.setText("0");
                        totalValueLabel.setText("0");
                        yieldInput.setText("1");
                    }
                }
            }
        }
    });

/**
 * Reads the agreed price and six category prices of the job whose fecha_hora equals fechaInicio in
 * this campo. Index 0 holds valor_trato and indexes 1 to 6 hold valor_cat1 to valor_cat6; each
 * stays "0" when no row matches, and every element is null when there is no database.
 */
private String[] obtenerValoresTrato() {
        String[] valores = new String[7];
        if (database != null) {
            Cursor c = database.rawQuery("select valor_trato,valor_cat1,valor_cat2,valor_cat3,valor_cat4,valor_cat5,valor_cat6 from trabajos_agriclas where fecha_hora=? and campo=?", new String[]{String.valueOf(fechaInicio), String.valueOf(campo)});
            String valor_tato = "0";
            String valor_cat1 = "0";
            String valor_cat2 = "0";
            String valor_cat3 = "0";
            String valor_cat4 = "0";
            String valor_cat5 = "0";
            String valor_cat6 = "0";

            // Only the first matching row is read.
            if (c.moveToFirst()) {
                valor_tato = c.getString(0);
                valor_cat1 = c.getString(1);
                valor_cat2 = c.getString(2);
                valor_cat3 = c.getString(3);
                valor_cat4 = c.getString(4);
                valor_cat5 = c.getString(5);
                valor_cat6 = c.getString(6);
            }
            valores[0] = valor_tato;
            valores[1] = valor_cat1;
            valores[2] = valor_cat2;
            valores[3] = valor_cat3;
            valores[4] = valor_cat4;
            valores[5] = valor_cat5;
            valores[6] = valor_cat6;
            c.close();
        }
        return valores;
    }

    /**
     * Puts one price from obtenerValoresTrato into priceLabel. Code "1" shows valor_trato at index
     * 0 and codes "2" to "6" show the element with the same index, so index 1 is not read here;
     * any other code leaves the label as it was. All four save methods later parse priceLabel text
     * as the unit price.
     */
    private void mostrarValorCategoria(String codigo) {
        String[] valores = obtenerValoresTrato();

        switch (codigo) {
            case "1":
                priceLabel.setText(valores[0]);
                break;
            case "2":
                priceLabel.setText(valores[2]);
                break;
            case "3":
                priceLabel.setText(valores[3]);
                break;
            case "4":
                priceLabel.setText(valores[4]);
                break;
            case "5":
                priceLabel.setText(valores[5]);
                break;
            case "6":
                priceLabel.setText(valores[6]);
                break;
        }
    }


    /**
     * Inserts a new trabajadores_en_labor row and a log_app row for one worker, giving them an
     * equal share of the crew yield cant. k is the worker's 1-based position in the save loop,
     * which runs only while the crew count is at least 1.
     */
    private void guardarTrabajadorEnLabor(String cant, String rut,String fecha, int k) {
        int count = crewList.getCountT();
        double rendimiento_trabajador;
        // Example with cant "10" and 3 workers: 10/3 rounds half up to 3.33, so workers 1 and 2
        // get 3.33, the running sum reaches 9.99 at k = 3 and the last worker gets 3.33 + 0.01 =
        // 3.34.
        rendimiento_trabajador = Double.parseDouble(cant) / count;
        BigDecimal Qr = new BigDecimal(rendimiento_trabajador).setScale(2, RoundingMode.HALF_UP);
        rendimiento_trabajador = Qr.doubleValue();
        contingenciaData += rendimiento_trabajador;
        // el último trabajador absorbe la diferencia del redondeo
        if (count == k) {
            // Both branches add the same signed difference, so the last share is raised or lowered
            // until the shares sum to cant; when the sum already equals cant nothing changes.
            if (contingenciaData > Double.parseDouble(cant)) {
                rendimiento_trabajador += (Double.parseDouble(cant) - contingenciaData);
            } else if (contingenciaData < Double.parseDouble(cant)) {
                rendimiento_trabajador += (Double.parseDouble(cant) - contingenciaData);
            }
        }
        // Pay uses the whole yield, not the rounded share: price 500, cant 10 and 3 workers give
        // 1666.666... for every worker, the last one included.
        double sueldo_trabajador = (Double.parseDouble(priceLabel.getText().toString()) * Double.parseDouble(cant)) / count;
        if (database != null) {
            // Computed numbers go into the statement text. The six bound strings fill the ? marks
            // in order: worker, fecha_hora, user, campo, the crew number from quantityInput
            // (welnolin) and the price label text (valor_trato). cant2 to precio3 start at 0.
            String sql = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar,welnolin,tipo_trato_trabajador, valor_trato)values(?," + rendimiento_trabajador + "," + sueldo_trabajador + "," + rendimiento_trabajador + "," + sueldo_trabajador + ", 0 , 0 , 0 , 0 ,?,?,?,'1',?," + trato +", ?)";
            database.execSQL(sql, new Object[]{String.valueOf(rut), String.valueOf(fecha), String.valueOf(usuario), String.valueOf(campo), quantityInput.getText().toString(), priceLabel.getText().toString()});
            // In this log insert the crew number from quantityInput fills n_welnolin, the field
            // n_welnolin (1) fills categoria, codigo_qr gets '' and jornada gets '1'; welnolin is
            // not named, so it takes the column's default.
            String sql2 = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada,hilera,hora_inicio,hora_termino, valor_trato)values(?," + rendimiento_trabajador + "," + sueldo_trabajador + "," + rendimiento_trabajador + "," + sueldo_trabajador + " ,?,?,?,'1' ,?,?,?," + n_welnolin + ",'','1',?,?,?, ?)";
            database.execSQL(sql2, new Object[]{String.valueOf(rut), String.valueOf(fecha), String.valueOf(usuario), String.valueOf(campo), String.valueOf(currentDate), String.valueOf(currentTime), quantityInput.getText().toString(), String.valueOf(rowsView.getText()), String.valueOf(horaInicio), String.valueOf(horaTermino), priceLabel.getText().toString()});

        }
    }

    /**
     * Inserts the crew-level row into trabajadores_en_labor_welnolin and its log_app row. Callers
     * pass the crew number as rut, so these rows are keyed by crew and hold the whole yield cant,
     * not a share.
     */
    private void guardarTrabajadorWelnolin(String cant, String rut, String fecha){
        String sueldoStr = priceLabel.getText().toString();
        String rendStr = cant;
        // The value is price times yield, for example "500" and "10" give 5000; an unreadable
        // price leaves 0 and an unreadable yield leaves the price alone.
        double valorTrabajador = 0;
        try{
            valorTrabajador = Double.parseDouble(sueldoStr);
            valorTrabajador *= Double.parseDouble(rendStr);
        }catch(NumberFormatException e){
            // se conserva el valor alcanzado a leer
        }

        if (database != null) {
            // rendimiento and cant1 are bound as the raw cant text, while valor_dia and precio1
            // get the computed number; tipo_trato_trabajador takes trato from the launching
            // intent.
            String sql = "INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar,tipo_trato_trabajador)values(?,?," + valorTrabajador + ",?," + valorTrabajador + ",?,?,?,'1'," + trato +")";
            database.execSQL(sql, new Object[]{String.valueOf(rut), String.valueOf(cant), String.valueOf(cant), String.valueOf(fecha), String.valueOf(usuario), String.valueOf(campo)});
            // The crew log row is marked welnolin 'si' and carries the crew number in
            // n_welnolin. cargarTrabajadoresRecientes finds these rows by that mark and number.
            String sql2 = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,categoria,hilera,hora_inicio,hora_termino, valor_trato)values(?,?," + valorTrabajador + ",?," + valorTrabajador + " ,?,?,?,'1' ,?,?,'si'," + numWelnolin + "," + n_welnolin + ",?,?,?, ?)";
            database.execSQL(sql2, new Object[]{String.valueOf(rut), String.valueOf(cant), String.valueOf(cant), String.valueOf(fecha), String.valueOf(usuario), String.valueOf(campo), String.valueOf(currentDate), String.valueOf(currentTime), String.valueOf(rowsView.getText()), String.valueOf(horaInicio), String.valueOf(horaTermino), priceLabel.getText().toString()});

        }
    }

    /**
     * Opens the crew list so a crew number can be picked, and lanzadorActividad2 receives the
     * answer. Nothing happens in sinLista mode, where the icon is also hidden.
     */
    private void abrirListaWelnolin(){
        if(!sinLista) {
            Intent intent = new Intent(this, ListaWelnolin.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("opc", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            lanzadorActividad2.launch(intent);
        }
    }

    /**
     * Checks yieldInput against maxQuantity inclusively: with a limit of 20, 20 passes and 20.5
     * fails. guardar calls it only after util.isPositiveNumber has accepted the same text.
     */
    private boolean cantidadValida() {
        if(tieneLimite) {
            return (Double.parseDouble(yieldInput.getText().toString()) <= maxQuantity);
        }
        return true;
    }

    private void cargarTrabajadoresRecientes(String cant){
        // Recovers the last crew's workers. These are rows marked welnolin 'no' for this crew
        // number whose date and time equal the newest 'si' row for that number within the last 7
        // days. guardar captures currentDate and currentTime once, so every row written by one
        // save shares them.
        Cursor c = database.rawQuery("select trabajador from log_app where " +
                " n_welnolin =? and welnolin ='no' " +
                " and datetime(fecha||' '|| hora ) = ( select max(datetime(fecha ||' '|| hora)) from log_app" +
                " where  n_welnolin =? and  welnolin ='si' and fecha BETWEEN " +
                "  date('now','-7 day') and date(fecha) )  and fecha BETWEEN date('now','-7 day') and date(fecha) " +
                " group by trabajador",new String[]{String.valueOf(cant), String.valueOf(cant)});
        // The current list is cleared only when the query returns rows, and crewList receives the
        // list again after each worker is added.
        if (c.moveToFirst()) {
            listaTrabajadores.clear();
            do {
                CatalogItem citem = buscarTrabajador(c.getString(0));
                if(citem!=null) {
                    listaTrabajadores.add(citem);
                    crewList.setLista3(listaTrabajadores);
                }
            } while (c.moveToNext());
        } else {
            // With no recent save for this crew number, the crew view and the list are emptied.
            crewList.removeAllViews();
            listaTrabajadores.clear();
            crewList.setLista3(listaTrabajadores);
        }
        c.close();
    }
    /**
     * Loads the stored members of crew cant for this campo; ruts with no trabajador row are
     * skipped, and an empty result leaves an empty crew. The list is cleared first, so workers
     * added by hand are replaced.
     */
    private void cargarTrabajadoresWelnolin(String cant){
        listaTrabajadores.clear();
        Cursor c = database.rawQuery("select rut from detalle_welnolin_cosecha where n_welnolin=? and campo=?",new String[]{String.valueOf(cant), String.valueOf(campo)});
        if (c.moveToFirst()) {
            do {
                CatalogItem CItem = buscarTrabajador(c.getString(0));
                if(CItem!=null) {
                    listaTrabajadores.add(CItem);
                }
            } while (c.moveToNext());
        }
        crewList.setLista(listaTrabajadores);
        c.close();
    }

    /**
     * Adds one worker's share of yieldInput to that worker's existing trabajadores_en_labor row
     * for this date, campo and user, and logs the share in log_app. The split and the last-worker
     * correction follow guardarTrabajadorEnLabor.
     */
    private void actualizarTrabajadorLabor(String rut, int k){
        int num_trabajadores = crewList.getCountT();
        double qe = Double.parseDouble(yieldInput.getText().toString()) / num_trabajadores;
        BigDecimal Qr = new BigDecimal( qe).setScale(2, RoundingMode.HALF_UP);
        qe=Qr.doubleValue();
        contingenciaData+=qe;
        // el último trabajador absorbe la diferencia del redondeo
        if(num_trabajadores == k){
            if(contingenciaData > Double.parseDouble(yieldInput.getText().toString())){
                qe += (Double.parseDouble(yieldInput.getText().toString())-contingenciaData);
            }else if(contingenciaData < Double.parseDouble(yieldInput.getText().toString())){
                qe += (Double.parseDouble(yieldInput.getText().toString())-contingenciaData);
            }
        }

        // Unlike the insert path, pay here is price times the rounded share: yield 10, 3 workers
        // and price 500 give 1665, 1665 and 1670, which sum to 5000.
        double sueldo = Double.parseDouble(priceLabel.getText().toString()) * qe ;
        if (database != null) {
            // The same four values filter all three updates, so each update changes the same row
            // or rows.
            Object[] filtro = new Object[]{String.valueOf(rut), dateLabel.getText().toString(), String.valueOf(campo), String.valueOf(usuario)};
            database.execSQL("UPDATE trabajadores_en_labor SET valor_dia=valor_dia+"+sueldo+", precio1 = precio1+"+sueldo+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            database.execSQL("UPDATE trabajadores_en_labor SET rendimiento = rendimiento+"+qe+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            database.execSQL("UPDATE trabajadores_en_labor SET cant1=cant1+"+qe+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            // The numWelnolin field, set by guardar before the loop, fills n_welnolin, and the
            // field n_welnolin (1) fills categoria.
            String sql2 = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin,categoria,codigo_qr,jornada,hilera,hora_inicio,hora_termino, valor_trato)values(?,"+qe+","+sueldo+","+qe+","+sueldo+" ,?,?,?,'1' ,?,?,"+numWelnolin+","+n_welnolin+",'','1',?,?,?, ?)";
            database.execSQL(sql2, new Object[]{String.valueOf(rut), dateLabel.getText().toString(), String.valueOf(usuario), String.valueOf(campo), String.valueOf(currentDate), String.valueOf(currentTime), String.valueOf(rowsView.getText()), String.valueOf(horaInicio), String.valueOf(horaTermino), priceLabel.getText().toString()});
        }
    }

    /**
     * Adds the whole yield and its value to the existing crew-level row, where rut is the crew
     * number taken from quantityInput, and logs it as a 'si' row.
     */
    private void actualizarTrabajadorWelnolin(String rut){
        String precio = priceLabel.getText().toString();
        String cantidad = yieldInput.getText().toString();
        double Qe=0, valorPrecio=0, sueldo=0;
        try{
            valorPrecio = Double.parseDouble(precio);
            Qe = Double.parseDouble(cantidad);
            // If either text fails to parse, Qe and sueldo both end at 0, since Qe is assigned
            // only after the price parses; the log row below still binds the raw yield text.
            sueldo = (valorPrecio*Qe);
        }catch(NumberFormatException e){
            sueldo = 0;
        }
        if (database != null) {
            Object[] filtro = new Object[]{String.valueOf(rut), dateLabel.getText().toString(), String.valueOf(campo), String.valueOf(usuario)};
            // Four separate updates share one filter, and each adds to its column rather than
            // replacing it.
            database.execSQL("UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento+"+Qe+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            database.execSQL("UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+"+sueldo+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            database.execSQL("UPDATE trabajadores_en_labor_welnolin SET cant1=cant1+"+Qe+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            database.execSQL("UPDATE trabajadores_en_labor_welnolin SET precio1 = precio1+"+sueldo+" where trabajador=? and fecha_hora=? and campo=? and user=?", filtro);
            // The bound values fill the ? marks in order. The ninth, rut, is the crew number and
            // lands in n_welnolin.
            String sql2 = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin,categoria,hilera,hora_inicio,hora_termino, valor_trato)values(?,?,"+sueldo+",?,"+sueldo+" ,?,?,?,'1' ,?,?,'si',?,"+n_welnolin+",?,?,?, ?)";
            database.execSQL(sql2, new Object[]{String.valueOf(rut), cantidad, cantidad, dateLabel.getText().toString(), String.valueOf(usuario), String.valueOf(campo), String.valueOf(currentDate), String.valueOf(currentTime), String.valueOf(rut), String.valueOf(rowsView.getText()), String.valueOf(horaInicio), String.valueOf(horaTermino), precio});

        }
    }

    /**
     * Marks every row of trabajos_agriclas with activo=1 as inactive, logs a closing GPS point at
     * the last registered position when GPS control is on, and ends the activity.
     */
    private void cerrarRegistro() {
        database.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        if(registroConfig.isControlGps()){
            registroManager.registrarPunto(new LatLng(latitude, longitude),util.currentTime(), util.currentDate(), AccionRegistro.CerrarRegistro.getCodigo(), this, true);
        }
        finish();
    }

    /**
     * Asks before closing the job; only the accept button calls cerrarRegistro, and either button
     * dismisses the dialog.
     */
    private void mostrarDialogoConfirmacion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialogo_confirmacion, null);
        TextView dialogTexto = dialogView.findViewById(R.id.dialogTexto);
        Button aceptarBtn = dialogView.findViewById(R.id.aceptarbtn);
        dialogTexto.setText(getResources().getString(R.string.dialog_close_work));
        ((View) dialogTexto.getParent()).setVisibility(View.VISIBLE);
        Button cancelarBtn = dialogView.findViewById(R.id.cancelarbtn);
        builder.setView(dialogView);
        final AlertDialog dialogo = builder.create();
        dialogo.show();
        cancelarBtn.setOnClickListener(v -> dialogo.cancel());
        aceptarBtn.setOnClickListener(view -> {
            cerrarRegistro();
            dialogo.cancel();
        });
    }

    /**
     * Linear search by rut with equals; true means the rut is not in the list.
     */
    private boolean noEstaEnLista(String rut){
        for(CatalogItem CItem : (List<CatalogItem>) listaTrabajadores){
            if(CItem.getRut().equals(rut)){
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a worker item from the trabajador row with this rut and campo, joining the three name
     * columns with spaces. Returns null when there is no such row or no database.
     */
    private CatalogItem buscarTrabajador(String rut){
        if(database != null) {
            Cursor c = database.rawQuery("select id_trabajador,nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?", new String[]{String.valueOf(rut), String.valueOf(campo)});
            if (c.moveToFirst()) {
                String nombre = c.getString(1) + " " + c.getString(2) + " " + c.getString(3);
                CatalogItem trabajador = new CatalogItem(c.getInt(0),rut,nombre,true);
                c.close();
                return trabajador;
            }
            c.close();
        }
        return null;
    }

    /**
     * Chooses per worker: a worker who already has a trabajadores_en_labor row for this date,
     * campo and user gets the share added; otherwise a new row is inserted, but only for a worker
     * known in this campo. A worker matching neither is skipped without a message.
     */
    private void guardarTrabajador(String rut, int k){
        if(laborQueries.existsLaborRecord(rut,dateLabel.getText().toString(),campo,usuario,this)){
            actualizarTrabajadorLabor(rut,k);
        } else {
            if(laborQueries.existsTrabajador(rut,campo,this)){
                guardarTrabajadorEnLabor(yieldInput.getText().toString(),rut,dateLabel.getText().toString(),k);
            }
        }
    }

    /**
     * Logs GPS points while tracking runs. The first fix, seen while either stored coordinate is
     * 0, becomes the reference and is logged as a new record when existeRegistroInicio finds a
     * start record. A later fix is logged only when it is at least getDistance meters from the
     * reference and the ClockTime returned by siguienteIngreso2 for the last result is not active.
     */
    @Override
    public void onLocationChanged(Location location) {
        if(latitude != 0 && longitude != 0) {
            distanceMeters = DistanciaUtil.distanceBetween(new LatLng(latitude,longitude),new LatLng(location.getLatitude(),location.getLongitude()));
            // Fixes closer than the distance do not move the reference, so distance is measured
            // from the last logged point: with a 50 m limit, two 30 m steps in a straight line log
            // a point on the second fix.
            if(distanceMeters>=registroConfig.getDistance()) {
                if(!registroManager.siguienteIngreso2(locationResult).isActive()) {
                    latitude=location.getLatitude();
                    longitude=location.getLongitude();
                    registroManager.registrarPunto(new LatLng(latitude, longitude), new WorkerUtils().currentTime(), new WorkerUtils().currentDate(), AccionRegistro.CambioUbicacion.getCodigo(), this, true);
                    // The result kept here is what the next fix checks before logging again.
                    locationResult = registroManager.siguienteIngreso(this, AccionRegistro.CambioUbicacion);
                }
            }
        } else {
            latitude=location.getLatitude();
            longitude=location.getLongitude();
            if(registroManager.existeRegistroInicio(database)) {
                registroManager.registrarPunto(new LatLng(latitude, longitude),util.currentTime(), util.currentDate(), AccionRegistro.NuevoRegistro.getCodigo(), this, true);
            }
        }
    }
    
    /**
     * Switches the screen to the chosen job record: date, labels, price, time and limit flags, GPS
     * manager and row selector all follow it. Unlike onCreate, tieneLimite is also set back to
     * false when the new limit is 0 or less.
     */
    @Override
    public void onJobSelected(RegistroRecord registro) {
        dateLabel.setText(registro.getFecha());
        cuartelLabel.setText(registro.getCuartel());
        laborLabel.setText(registro.getLabor());
        fechaInicio=registro.getFecha();
        mostrarValorCategoria("1");
        usaHora=(registro.getUsaHora() == 1)?true:false;
        maxQuantity=registro.getCantMax();
        tieneLimite = maxQuantity>0?true:false;
        if(registroConfig.isControlGps()){
            registroManager = new ControlRastreo(WorkType.Cosecha,fechaInicio,registroConfig.getTimeGpsOption(),registroConfig.getGpsTime(),this);
        }
        usaHilera=(registro.getOrden()==1)?true:false;
        rowsView.setVisibility(usaHilera?View.VISIBLE:View.GONE);
        if(usaHilera){
            rowsView.loadHileras(registro.getFecha(),database);
        }
    }

    /**
     * Completes a new-crew save after the time picker answers. The start time is the date part of
     * fechaInicio joined to the chosen time and the end time is now; then the crew row and the
     * per-worker shares are saved as in guardar's untimed branch. The inputs are read as they
     * stand when the picker answers, without being checked again.
     */
    @Override
    public void onTimeSelected(String time) {
        horaInicio=fechaInicio.split("_")[0]+" "+time;
        horaTermino=util.currentDateTime();
        numWelnolin = Integer.parseInt(quantityInput.getText().toString());
        // The crew number from quantityInput is passed as the rut argument. The crew row in
        // trabajadores_en_labor_welnolin and its log row therefore hold the crew number in
        // trabajador.
        guardarTrabajadorWelnolin(yieldInput.getText().toString(),quantityInput.getText().toString(),dateLabel.getText().toString());
        contingenciaData = 0;
        // The order returned by util.shuffleList decides which worker comes last, with k equal to
        // the count, and so takes the rounding difference.
        List lista = util.shuffleList(crewList.getLista2());
        for(int i=0; i<crewList.getCountT(); i++){
            String rut=((CatalogItem)lista.get(i)).getRut();
            guardarTrabajador(rut,i+1);
        }
        // After saving, the crew, inputs and labels are cleared for the next entry, and
        // numWelnolin returns to 0.
        crewList.removeAllViews();
        listaTrabajadores.clear();
        crewList.setLista3(listaTrabajadores);
        util.showTwoLineMessage("",yieldSummaryLabel.getText().toString());
        quantityInput.setText("");
        valueLabel.setText("0");
        if(!ocultarTotal){
            totalValueLabel.setText("0");
        }
        yieldInput.setText("");
        yieldSummaryLabel.setText("");
        rowsView.setText("");
        numWelnolin=0;
    }

    /**
     * Reads the launching intent, binds the views, wires the input listeners and the two list
     * screens, and starts GPS tracking when the user's configuration asks for it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.colab);
        dbHelper = new AppDatabaseHelper(this);
        // This one writable database serves every query in the activity; dbHelper is closed in
        // onDestroy.
        database = dbHelper.getWritableDatabase();
        util = new WorkerUtils(this,true);
        cuartelLabel = findViewById(R.id.cuartelLabel);
        yieldSummaryLabel = findViewById(R.id.qsummaryLabel);
        quantityInput = findViewById(R.id.quantityInput);
        yieldInput = findViewById(R.id.rendimientoInput);
        statusLabel = findViewById(R.id.statusLabel);
        priceLabel = findViewById(R.id.priceLabel);
        valueLabel = findViewById(R.id.valueLabel);
        totalValueLabel = findViewById(R.id.totalValueLabel);
        dateLabel = findViewById(R.id.dateLabel);
        laborLabel = findViewById(R.id.laborLabel);
        crewList = findViewById(R.id.stList);
        rowsView = findViewById(R.id.rowsViewB);
        Button crewBtn = findViewById(R.id.crewbtn);
        listIcon = findViewById(R.id.imageView12);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            usuario = extras.getString("user");
            campo=extras.getString("campo");
            fundo=extras.getString("fundo");
            cuartelLabel.setText(extras.getString("cuartel"));
            laborLabel.setText(extras.getString("labor"));
            fechaInicio=extras.getString("fecha_inicio");
            tipoModulo=extras.getInt("tipoModulo");
            maxQuantity=extras.getDouble("cant_max");
            usaHora=(extras.getInt("usa_hora",0)==1)?true:false;
            usaHilera=(extras.getInt("usa_hilera",0)==1)?true:false;
            ocultarTotal=(extras.getInt("mostrarTotal",1)==0)?true:false;
            // A missing "trato" extra defaults to 1; missing flags default to off, and
            // ocultarTotal is set only when "mostrarTotal" is 0.
            trato=extras.getInt("trato",1);
            sinLista=(extras.getInt("sin_lista",0)==1)?true:false;
            if(ocultarTotal){
                totalValueLabel.setText(R.string.hidden);
            } else {
                totalValueLabel.setText(getResources().getString(R.string.total));
            }
        }

        rowsView.setOrientation(LinearLayout.VERTICAL);
        rowsView.setVisibility(usaHilera?View.VISIBLE:View.GONE);
        rowsView.loadAlternateLayout();
        // Rows are loaded for the launch job even when the selector is hidden.
        rowsView.loadHileras(fechaInicio,database);
        rowsView.setMode(1);
        statusLabel.setText(new WorkerUtils().countWorkers(fechaInicio,this,1,campo));
        quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        mostrarValorCategoria("1");
        dateLabel.setText(fechaInicio);
        // This only turns the limit on; tieneLimite starts false, so a launch value of 0 or less
        // keeps it off.
        if(maxQuantity>0){
            tieneLimite=true;
        }

        // On leaving the crew number field, the crew is loaded only if the crew view is empty, so
        // workers already shown are not replaced.
        quantityInput.setOnFocusChangeListener((view, hasFocus) -> {
            if(!hasFocus){
                statusLabel.setText( new WorkerUtils().countWorkers(fechaInicio,getApplicationContext(),1,campo));
                if(quantityInput.getText().length()>0){
                    yieldSummaryLabel.setText(getResources().getString(R.string.qsummary)+ " " +quantityInput.getText().toString());
                    if(crewList.getCountT()==0) {
                        if(sinLista){
                            cargarTrabajadoresRecientes(quantityInput.getText().toString());
                        } else{
                            cargarTrabajadoresWelnolin(quantityInput.getText().toString());
                        }
                        if(laborQueries.existsWelnolinRecord(quantityInput.getText().toString(),fechaInicio,campo,usuario,getApplication())){
                            valueLabel.setText(laborQueries.getRendimiento(quantityInput.getText().toString(),fechaInicio,usuario,campo,getApplication()));
                            if(!ocultarTotal)
                                totalValueLabel.setText(laborQueries.getValorDia(quantityInput.getText().toString(),fechaInicio,usuario,campo,getApplication()));
                        } else {
                            valueLabel.setText("0");
                            if(!ocultarTotal)
                                totalValueLabel.setText("0");
                            yieldInput.setText("");
                        }
                    }
                }else {
                    yieldSummaryLabel.setText("");
                }
            }
        });

        // Runs on every character typed: entering "12" loads crew 1 and then crew 12. Clearing the
        // field empties the crew.
        quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if(charSequence.length()>0){
                    yieldSummaryLabel.setText(getResources().getString(R.string.qsummary)+ " " +quantityInput.getText().toString());
                    if(sinLista){
                        llamarCargarRecientes(LaboresWelnolin.this,quantityInput.getText().toString());
                    } else {
                        llamarCargarWelnolin(LaboresWelnolin.this,quantityInput.getText().toString());
                    }
                    if(laborQueries.existsWelnolinRecord(quantityInput.getText().toString(),fechaInicio,campo,usuario,getApplication())){
                        valueLabel.setText(laborQueries.getRendimiento(quantityInput.getText().toString(),fechaInicio,usuario,campo,getApplication()));
                        if(!ocultarTotal)
                            totalValueLabel.setText(laborQueries.getValorDia(quantityInput.getText().toString(),fechaInicio,usuario,campo,getApplication()));
                    } else {
                        valueLabel.setText("0");
                        if(!ocultarTotal)
                            totalValueLabel.setText("0");
                        yieldInput.setText("");
                    }
                }else{
                    yieldSummaryLabel.setText("");
                    crewList.removeAllViews();
                    listaTrabajadores.clear();
                    crewList.setLista3(listaTrabajadores);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) { }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // GPS control depends on the stored configuration for this user, farm and campo; tracking
        // starts only when location permission is already granted.
        registroConfig = registroManager.configUsuario(database,usuario,fundo,campo);
        locationTracker = new GpsHelper(this);
        if(registroConfig.isControlGps()){
            registroManager = new ControlRastreo(WorkType.Cosecha, fechaInicio, registroConfig.getTimeGpsOption(), registroConfig.getGpsTime(), this);
            if(util.hasLocationPermission(this)){
                if(!locationTracker.isTracking()){
                    locationTracker.startTracking();
                }
            }
        }

        // Default yield for a new entry.
        yieldInput.setText("1");
        listIcon.setVisibility(sinLista?View.INVISIBLE:View.VISIBLE);
        listIcon.setOnClickListener(view -> abrirListaWelnolin());
        crewBtn.setVisibility(sinLista?View.VISIBLE:View.GONE);
        crewBtn.setOnClickListener(view -> {
            Intent intent = new Intent(LaboresWelnolin.this, ListaDeTrabajadores.class);
            intent.putExtra("user", usuario);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("pass", "");
            intent.putExtra("tipo", "T");
            intent.putExtra("opc", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            lanzadorActividad.launch(intent);
        });

        ActionBar actionBar = this.getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Forwards to the private loaders so the anonymous TextWatcher can call them through the
     * activity instance.
     */
    static void llamarCargarWelnolin(LaboresWelnolin actividad, String cant) {
        actividad.cargarTrabajadoresWelnolin(cant);
    }

    static void llamarCargarRecientes(LaboresWelnolin actividad, String cant){
        actividad.cargarTrabajadoresRecientes(cant);
    }

    /**
     * Sets up the menu: the close item gets its close-work title, the bin correction item is
     * always shown, and the crew correction item is shown when util.hasMultipleJobs returns true
     * for either mode checked.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mainindice, menu);
        MenuItem listaMenu = menu.findItem(R.id.closeMenu);
        MenuItem correctMenu = menu.findItem(R.id.correct_bins);
        MenuItem correctCuadrillas = menu.findItem(R.id.correct_crews);
        correctMenu.setVisible(true);
        listaMenu.setTitle(getResources().getString(R.string.span_closewrk));
        if (util.hasMultipleJobs(database, sinLista?WorkMode.manual_bins:WorkMode.manual_bins2, "C", true)) {
            correctCuadrillas.setVisible(true);
        }
        if (util.hasMultipleJobs(database, WorkMode.manual_welnolin, "T", true)) {
            correctCuadrillas.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Stops GPS tracking if it runs and closes the database helper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(registroConfig.isControlGps()) {
            if (locationTracker.isTracking()) {
                locationTracker.stopTracking();
            }
        }
        dbHelper.close();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) { //*******************************************Al hacer clic en los botones
        // Home goes back, close asks for confirmation, correct_bins opens the bin correction
        // screen for this job with rut "0", and correct_crews opens the job selector for welnolin
        // work.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.closeMenu:
                mostrarDialogoConfirmacion();
                break;
            case R.id.correct_bins: {
                Intent intent = new Intent(LaboresWelnolin.this, CorregirBins.class);
                intent.putExtra("fecha", fechaInicio);
                intent.putExtra("user", usuario);
                intent.putExtra("campo", campo);
                intent.putExtra("rut", "0");
                intent.putExtra("usaHora", usaHora?1:0);
                intent.putExtra("tipoLabor", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                break;
            }
            case R.id.correct_crews:
                util.showJobSelector(database, fechaInicio, usuario, campo, "T", WorkMode.manual_welnolin, "si");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Validates and saves one entry for the crew in quantityInput. Checks run in order: crew
     * number present and not "0", yield positive, yield within the limit, row valid when rows are
     * used. A crew that already has a record for this job gets its totals added to, and a new crew
     * gets new rows, possibly after the time picker. Each failed check shows its own message
     * except the row check, which shows none from this method.
     */
    public void guardar(View view) {
        // Stamped before any check so that a save completed later in onTimeSelected logs this same
        // moment.
        currentDate = new WorkerUtils().currentDate();
        currentTime = new WorkerUtils().currentTime();
        // The text "0" is rejected, but "00" passes this check.
        if(quantityInput.getText().length()>0 && !quantityInput.getText().toString().equals("0")){
            if(util.isPositiveNumber(yieldInput.getText().toString())){
                if(cantidadValida()){
                    if((usaHilera && rowsView.validateHilera())||!usaHilera){
                        if (laborQueries.existsWelnolinRecord(quantityInput.getText().toString(), fechaInicio, campo, usuario,this)) {
                            // The existing-crew path checks the crew view's count, while the
                            // new-crew path below checks listaTrabajadores.
                            if(crewList.getCountT()>0){
                                if(usaHora){
                                    // For an existing crew, the new start time is the crew's last
                                    // end time from util.lastEndTime, and the end time is now.
                                    horaInicio=util.lastEndTime(quantityInput.getText().toString(),fechaInicio);
                                    horaTermino=util.currentDateTime();
                                }
                                numWelnolin = Integer.parseInt(quantityInput.getText().toString());
                                actualizarTrabajadorWelnolin(quantityInput.getText().toString());
                                contingenciaData = 0;
                                List lista = util.shuffleList(crewList.getLista2());
                                for (int i = 0; i < crewList.getCountT(); i++) {
                                    String rut = ((CatalogItem) lista.get(i)).getRut();
                                    guardarTrabajador(rut,i + 1);
                                }
                                crewList.removeAllViews();
                                listaTrabajadores.clear();
                                crewList.setLista3(listaTrabajadores);
                                util.showTwoLineMessage("",yieldSummaryLabel.getText().toString());
                                quantityInput.setText("");
                                valueLabel.setText("0");
                                if(!ocultarTotal)
                                    totalValueLabel.setText("0");
                                yieldInput.setText("");
                                yieldSummaryLabel.setText("");
                                rowsView.setText("");
                                numWelnolin=0;
                            } else {
                                util.showMessage(getResources().getString(R.string.crewnempty));
                            }
                        } else {
                            if(listaTrabajadores.size()>0){
                                if(usaHora){
                                    // Nothing is saved here; the save runs in onTimeSelected once
                                    // a time is picked.
                                    util.showTimePicker(fechaInicio);
                                } else {
                                    numWelnolin = Integer.parseInt(quantityInput.getText().toString());
                                    guardarTrabajadorWelnolin(yieldInput.getText().toString(), quantityInput.getText().toString(), dateLabel.getText().toString());
                                    contingenciaData = 0;
                                    List lista = util.shuffleList(crewList.getLista2());
                                    for (int i = 0; i < crewList.getCountT(); i++) {
                                        String rut = ((CatalogItem) lista.get(i)).getRut();
                                        guardarTrabajador(rut,i + 1);
                                    }
                                    crewList.removeAllViews();
                                    listaTrabajadores.clear();
                                    crewList.setLista3(listaTrabajadores);
                                    util.showTwoLineMessage("", yieldSummaryLabel.getText().toString());
                                    quantityInput.setText("");
                                    valueLabel.setText("0");
                                    if (!ocultarTotal)
                                        totalValueLabel.setText("0");
                                    yieldInput.setText("");
                                    yieldSummaryLabel.setText("");
                                    rowsView.setText("");
                                    numWelnolin = 0;
                                }
                            } else {
                                util.showMessage(getResources().getString(R.string.crewnempty));
                            }
                        }
                    }

                } else {
                    util.showToast(getResources().getString(R.string.maxlimit)+" " +maxQuantity,1,this);
                }
            } else {
                util.showMessage(getResources().getString(R.string.qtyerror));
            }
            // Refreshes the worker count after any outcome, once a crew number was given.
            statusLabel.setText(new WorkerUtils().countWorkers(fechaInicio,this,1,campo));
        } else{
            util.showMessage(getResources().getString(R.string.novalueerror));
        }
    }

    /**
     * Stops tracking when the screen is no longer visible; onRestart starts it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(registroConfig.isControlGps()) {
            if (locationTracker.isTracking()) {
                locationTracker.stopTracking();
            }
        }
    }

    /**
     * Runs only after onStop, so tracking stopped there resumes when the user returns.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(registroConfig.isControlGps()) {
            if (!locationTracker.isTracking()) {
                locationTracker.startTracking();
            }
        }

    }
}
