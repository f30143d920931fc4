/*
 * Shows one labor's history as a list and prints it to a paired Bluetooth printer. onCreate reads
 * the intent extras and picks a mode. Worker mode ("1") is chosen when the welnolin extra equals
 * the Trabajador string; any other value gives crew mode ("2"). It loads SQLite rows into workers
 * or crewMembers, sums totalPerformance and totalDailyValue, and binds the matching RecyclerView
 * adapter. onResume fills the device spinner; picking a device builds a BluetoothConnector whose
 * messages, through messageHandler and disconnectReceiver, keep connected and the controls in
 * step. The report and the single-row tickets stream text and command bytes in a fixed order, and
 * only while connected.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.LocaleHelper;

import app.bluetooth.BluetoothConnector;

import app.nfc.EscposCommands;

import app.data.LogInfo;
import data.Worker;

import app.database.AppDatabaseHelper;

import cl.reset.guillermo.appsofia.R;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * State lives in activity fields shared by the inner adapters, filters, dialogs and listeners.
 * They read connected, printerConnection, printerSize, unit and the labor fields directly instead
 * of taking them as arguments. messageHandler and the view callbacks run on the main thread, while
 * Filter.performFiltering runs on the background thread that android.widget.Filter provides.
 */
public class Historial_imprimir extends AppCompatActivity {

    Context context;
    /**
     * Opened with getReadableDatabase in onCreate and used for every query. showPrinterSizeDialog
     * also issues its update through this handle, and onDestroy closes it through dbHelper.close.
     */
    AppDatabaseHelper dbHelper;
    SQLiteDatabase database;

    ImageView connectionIcon;

    private Spinner deviceSpinner;

    /**
     * Holds the BluetoothDevice objects in the same order as the spinner entries, shifted by one
     * because spinner position 0 is the prompt string. Spinner position p maps to index p - 1.
     */
    final private ArrayList bondedDevices = new ArrayList();
    private ArrayAdapter deviceAdapter;
    private RecyclerView recyclerView;

    /**
     * Filled from the intent extras in onCreate; an absent extra stays null. userName and
     * fieldCode scope the login, crew and flag queries. date is matched against fecha_hora in
     * worker mode, and startDate with startTime must equal a trabajos_agriclas row for a crew row
     * to be listed.
     */
    private String userName;
    private String fieldCode;
    private String date;
    private String sectorName;
    private String laborName;
    private String startDate;
    private String startTime;
    private String crewName;
    /**
     * Running sums built once while onCreate loads rows and printed unchanged by printReport; in
     * crew mode only rows that pass the flag check are added. Example: rows with rendimiento 10.5
     * and 4 and valor_dia 20000 and 8000 give 14.5 and 28000.0.
     */
    private double totalPerformance = 0;
    private double totalDailyValue = 0;
    /**
     * A new connector replaces this one on each spinner pick or connect tap, and it is null until
     * then. Print and exit paths check connected first, and onDestroy checks for null.
     */
    BluetoothConnector printerConnection;
    Handler messageHandler;
    WorkerAdapter workerAdapter;
    Historial_imprimir.CrewAdapter crewAdapter;

    ImageView connectButton;

    int disconnectCount = 0;
    /**
     * Set true when a connection attempt starts. The back key and the home button combine it with
     * connected to decide whether to ask before leaving.
     */
    Boolean connecting = false;
    /**
     * Crew-mode rows from loadCrewMembers. It is only assigned in the crew branch of onCreate, and
     * only code guarded by workMode "2" reads it.
     */
    private ArrayList crewMembers;

    /**
     * Worker-mode rows. The same list object goes to WorkerAdapter and its WorkerFilter, so when
     * sortWorkers sorts it in place, printReport also prints in the new order.
     */
    private final List workers = new ArrayList();

    /**
     * Last spinner position chosen, starting at 0 for the prompt. The connect button reuses it to
     * retry and does nothing while it is 0.
     */
    private Integer selectedPosition = 0;

    /**
     * Appended after every performance figure in the detail dialogs and in the printed report.
     */
    private String unit;

    /**
     * Becomes true only in case 6 of messageHandler, and the failure and disconnect paths set it
     * false again. Each print path checks it and shows conectese_primero when it is false.
     */
    private boolean connected = false;

    /**
     * "1" for the worker list, "2" for the crew list. It is set in onCreate before the options
     * menu is built, so the menu, search, sortWorkers and printReport can all branch on it.
     */
    private String workMode;

    /**
     * Supplies the command byte arrays sent around the text. Each print sequence begins by sending
     * initialize.
     */
    EscposCommands printerCommands = new EscposCommands();

    /**
     * Rebuilds the spinner from scratch on every onResume. Both lists are cleared and the prompt
     * goes in at position 0; then each bonded device goes into bondedDevices and its name into the
     * adapter, keeping the two offset by exactly one. A null adapter gives the no_acepta toast,
     * and a disabled adapter opens showEnableBluetoothDialog. On API 31+ without
     * BLUETOOTH_CONNECT, the list keeps only the prompt and no message is shown.
     */
    @SuppressLint("MissingPermission")
    private void loadBondedDevices(){
        this.deviceAdapter.clear();
        this.bondedDevices.clear();

        this.deviceAdapter.add(this.getResources().getString(R.string.selecctione_un_impresora));

        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();

        if (btAdapter != null) {
            // Device support Bluetooth
            if (btAdapter.isEnabled()) {

                boolean hasBt = true;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) {

                    // From Android 12 (Build.VERSION_CODES.S, API 31), listing bonded devices
                    // needs the runtime BLUETOOTH_CONNECT permission, so the check applies only
                    // from that version up.
                    hasBt = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT ) == PackageManager.PERMISSION_GRANTED;
                }

                if ( hasBt ){

                    // getBondedDevices returns a Set, so the spinner order follows that set's
                    // iteration order and no sort is applied.
                    Set<BluetoothDevice> devices = btAdapter.getBondedDevices();

                    if (devices.size() > 0) {

                        for (BluetoothDevice device : devices) {
                            this.bondedDevices.add(device);
                            this.deviceAdapter.add( device.getName());
                        }

                    } else {
                        Toast.makeText(this, getResources().getString( R.string.no_encontro ) , Toast.LENGTH_LONG).show();
                    }
                }


            } else showEnableBluetoothDialog();

        } else Toast.makeText(this, this.getResources().getString(R.string.no_acepta), Toast.LENGTH_LONG).show();
    }
    /**
     * Yes sends the system ACTION_REQUEST_ENABLE request when the permission check passes; no
     * closes this activity with finish. On return, onResume calls loadBondedDevices again, which
     * lists devices if Bluetooth is now on.
     */
    private void showEnableBluetoothDialog(){
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle( this.getResources().getString(R.string.bt_inactivo) )
                .setMessage(this.getResources().getString(R.string.encendido_bt))
                .setPositiveButton(this.getResources().getString(R.string.si), (arg0, arg1) -> {
                    Intent enableBT = new Intent( BluetoothAdapter.ACTION_REQUEST_ENABLE );

                    boolean hasBt = true;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) {

                        hasBt = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT ) == PackageManager.PERMISSION_GRANTED;

                    }

                    // Without BLUETOOTH_CONNECT on API 31+, the yes button only dismisses the
                    // dialog.
                    if ( hasBt ) startActivity( enableBT );

                })
                .setNegativeButton( this.getResources().getString(R.string.no) , (dialog, which) -> finish()).show();
    }

    /**
     * Maps printerSize 0, 1 and 2 to the printer58, printer72 and printer80 radio buttons; any
     * other stored value leaves all three unchecked. Save stores the chosen index in
     * login.size_printer for this user and field and updates printerSize, which the next print
     * passes to getFontSizeCommand. Cancel closes without changes.
     */
    public void showPrinterSizeDialog(){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.printer_size, null);

        final Button saveBtn    = (Button )view.findViewById(R.id.saveButton1);
        final Button exitBtn    = (Button )view.findViewById(R.id.cancelButton1);
        final RadioButton p_58    = (RadioButton) view.findViewById(R.id.printer58);
        final RadioButton p_72    = (RadioButton) view.findViewById(R.id.printer72);
        final RadioButton p_80    = (RadioButton) view.findViewById(R.id.printer80);

        switch (printerSize){
            case 0:
                p_58.setChecked(true);
                break;
            case 1:
                p_72.setChecked(true);
                break;
            case 2:
                p_80.setChecked(true);
                break;
        }

        builder.setView(view);
        final androidx.appcompat.app.AlertDialog dialog = builder.create();

        dialog.show();

        saveBtn.setOnClickListener(v -> {

            int pos;

            // With no radio checked, which can only happen when printerSize held a value outside 0
            // to 2, the else branch stores 2.
            if ( p_58.isChecked() ) pos = 0;
            else if ( p_72.isChecked() ) pos = 1;
            else pos = 2;

            // pos is an int from 0 to 2 set just above, so it alone is concatenated, while user
            // and campo go through bound arguments.
            database.execSQL("update login set size_printer ="+pos+" where user =? and campo=?",
                    new Object[]{String.valueOf(userName), String.valueOf(fieldCode)});
            printerSize = pos;

            dialog.cancel();
        });

        exitBtn.setOnClickListener(v -> {
            dialog.cancel();
        });

    }

/**
 * Index of the printer width, 0 until onCreate reads login.size_printer. It is passed to
 * getFontSizeCommand at the start of every print.
 */
int printerSize =0;
    /**
     * Read by sortWorkers and flipped by the two sort menu items, whose titles name the choice the
     * next tap applies.
     */
    boolean sortByFirstName = true;
    boolean sortAscending = true; // true => ASC, false => DESC

    /**
     * Acts only in worker mode. It sorts workers in place by nombre or by rut with
     * String.compareTo, which is case-sensitive, and negates the result for descending. Example:
     * "Ana" against "Luis" gives a negative value, so Ana comes first ascending and last
     * descending. Setting a fresh WorkerAdapter afterward drops any active search result and shows
     * the full sorted list.
     */
    public void sortWorkers() {
        if ( workMode.equals("1")) {
            this.workers.sort((Comparator<Worker>) (w1, w2) -> {
                if ( sortAscending) {
                    if (sortByFirstName) {
                        return w1.getNombre().compareTo( w2.getNombre() );
                    } else {
                        return w1.getRut().compareTo( w2.getRut() );
                    }

                } else {
                    if (sortByFirstName) {
                        return -w1.getNombre().compareTo( w2.getNombre() );
                    } else {
                        return -w1.getRut().compareTo( w2.getRut() );
                    }

                }
            });

            workerAdapter = new WorkerAdapter(workers);
            recyclerView.setAdapter(workerAdapter);
        }

    }


    /**
     * Uses the same text on screen and on paper: the labor header from getFieldDisplayName plus
     * sector, labor and start date, then the worker's rut, full name, getPredio with unit under
     * the performance label, and getCodigoTrato under the value label. The print button rechecks
     * connected when tapped, since the link can drop while the dialog is open.
     */
    public void showWorkerDetails(Worker worker) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String message =
                this.getResources().getString(R.string.campo_menu)+ ": " + this.getFieldDisplayName() + "\n" +
                        this.getResources().getString(R.string.cuartel)+": " + this.sectorName + "\n" +
                        this.getResources().getString(R.string.labores)+": " + this.laborName + "\n" +
                        this.getResources().getString(R.string.fecha_inicio)+": " + this.startDate + " \n\n" +
                        this.getResources().getString(R.string.run_txt)+": " + worker.getRut() + "\n" +
                        this.getResources().getString(R.string.nombre_txt)+": " + worker.getNombre()+" "+worker.getApellidoPaterno() + "\n" +
                        this.getResources().getString(R.string.performace_txt)+": " + worker.getPredio() + " "+ unit+"\n" +
                        this.getResources().getString(R.string.valortxt)+": " + worker.getCodigoTrato();

        builder.setTitle( this.getResources().getString(R.string.detalle_menu) );
        builder.setMessage(message);

        builder.setPositiveButton(this.getResources().getString(R.string.imprimir), (dialog, which) -> {

            if ( this.connected ) {

                // Header block: initialize, then large centered bold text, then the width-specific
                // size command chosen by printerSize. Each text line is followed by carriageReturn
                // and lineFeed, and an extra lineFeed leaves a blank line before the worker
                // section.
                this.printerConnection.sendBytes( this.printerCommands.initialize );

                this.printerConnection.sendBytes(this.printerCommands.doubleSize);

                this.printerConnection.sendBytes(this.printerCommands.alignCenter);

                this.printerConnection.sendBytes(this.printerCommands.boldOn);

                this.printerConnection.sendBytes(this.printerCommands.getFontSizeCommand( this.printerSize));

                this.printerConnection.sendBytes( (this.getResources().getString(R.string.campo_)+": " + getFieldDisplayName()).getBytes());

                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                String param = this.getResources().getString(R.string.cuartel)+": " + this.sectorName;
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                param = this.getResources().getString(R.string.labores)+": " +this.laborName;
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                param = this.getResources().getString(R.string.fecha_inicio)+": "+this.startDate;
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                // The worker lines print left-aligned below the centered header.
                this.printerConnection.sendBytes(this.printerCommands.alignLeft);

                param = this.getResources().getString(R.string.run_txt)+": " + worker.getRut();
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                param = this.getResources().getString(R.string.nombre_txt)+": " + worker.getNombre()+" "+worker.getApellidoPaterno();
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                param = this.getResources().getString(R.string.performace_txt)+": " + worker.getPredio() + " "+ unit;
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                param = this.getResources().getString(R.string.valortxt)+": " + worker.getCodigoTrato();
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                // The closing normalText and boldOff pair ends the styles that the header switched
                // on.
                this.printerConnection.sendBytes(this.printerCommands.normalText);
                this.printerConnection.sendBytes(this.printerCommands.boldOff);

            } else Toast.makeText(this.getApplication(), this.getResources().getString(R.string.conectese_primero), Toast.LENGTH_LONG).show();
        });


        builder.setNegativeButton(this.getResources().getString(R.string.cancelar), (dialog, which) -> dialog.cancel());

        AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Crew counterpart of showWorkerDetails: same header, then the crew name from getTrabajador,
     * getRendimiento with unit, and getValorDia. Printing follows the same command order behind
     * the same connected check.
     */
    public void showCrewDetails(LogInfo logInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(this.getResources().getString(R.string.detalle_menu));
        builder.setMessage(
                this.getResources().getString(R.string.campo_menu)+": " + this.getFieldDisplayName() + "\n" +
                        this.getResources().getString(R.string.cuartel)+": " + this.sectorName + "\n" +
                        this.getResources().getString(R.string.labores)+": " + this.laborName + "\n" +
                        this.getResources().getString(R.string.fecha_inicio)+": " + this.startDate+ "\n\n" +
                        this.getResources().getString(R.string.crew_name)+": " + logInfo.getTrabajador() + "    \n" +
                        this.getResources().getString(R.string.performace_txt)+": " + logInfo.getRendimiento() + " "+ this.unit+"\n" +
                        this.getResources().getString(R.string.valortxt)+": " + logInfo.getValorDia());

        builder.setPositiveButton(this.getResources().getString(R.string.imprimir), (dialog, which) -> {

            if ( this.connected ) {

                this.printerConnection.sendBytes( this.printerCommands.initialize );

                this.printerConnection.sendBytes(this.printerCommands.doubleSize);

                this.printerConnection.sendBytes(this.printerCommands.alignCenter);

                this.printerConnection.sendBytes(this.printerCommands.boldOn);

                // Like every print path, the printerSize command goes after doubleSize,
                // alignCenter and boldOn and before the first text.
                this.printerConnection.sendBytes(this.printerCommands.getFontSizeCommand(this.printerSize));

                this.printerConnection.sendBytes( (this.getResources().getString(R.string.campo_)+": " + getFieldDisplayName()).getBytes());

                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                String param = this.getResources().getString(R.string.cuartel)+": " +this.sectorName;
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                param = this.getResources().getString(R.string.labores)+": " +this.laborName;
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                param = this.getResources().getString(R.string.fecha_inicio)+": "+this.startDate;
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                this.printerConnection.sendBytes(this.printerCommands.alignLeft);

                param = this.getResources().getString(R.string.crew_name)+": " + logInfo.getTrabajador();
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                param = this.getResources().getString(R.string.performace_txt)+": " + logInfo.getRendimiento() + " "+ this.unit;
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                param = this.getResources().getString(R.string.valortxt)+": " + logInfo.getValorDia();
                this.printerConnection.sendBytes( param.getBytes());

                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                this.printerConnection.sendBytes(this.printerCommands.normalText);
                this.printerConnection.sendBytes(this.printerCommands.boldOff);

            } else Toast.makeText(this.getApplication(), this.getResources().getString(R.string.conectese_primero), Toast.LENGTH_LONG).show();
        });


        builder.setNegativeButton(this.getResources().getString(R.string.cancelar), (dialog, which) -> dialog.cancel());

        AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Runs a nombre_campo lookup for fieldCode on every call, so each dialog and print costs one
     * query. With a null database or no matching row, it returns an empty name and the label
     * prints with nothing after the colon.
     */
    public String getFieldDisplayName(){

        String name = "";

        if( this.database != null ) {

            Cursor query = this.database.rawQuery("select nombre_campo from campo where codigo_productor =?",
                    new String[]{String.valueOf(this.fieldCode)});

            if ( query.moveToFirst() ) name = query.getString(0);
            query.close();

        }

        return name;
    }

    /**
     * Reads every trabajadores_en_labor_welnolin row for the user and field, ordered by
     * trabajador. It calls getCrewFlag once per row with that row's fecha_hora, so n rows cost n +
     * 1 queries. Each row that passes adds its numeric columns to the running totals and becomes a
     * LogInfo. The totals are fields, so a second call would add every passing row again.
     */
    public ArrayList loadCrewMembers(String fieldCode, String userName){

        ArrayList crewMembers = new ArrayList();

        if( this.database != null ) {

            Cursor query = this.database.rawQuery("select trabajador,rendimiento,valor_dia,fecha_hora from  trabajadores_en_labor_welnolin  where   user=? and campo=? ORDER BY trabajador;",
                    new String[]{String.valueOf(userName), String.valueOf(fieldCode)});

            if ( query.moveToFirst() ){

                do{

                    String name = query.getString(0);
                    String performance = query.getString(1);
                    String amount = query.getString(2);
                    String d_time = query.getString(3);

                    // The flag is looked up with the same fecha_hora already held in d_time, which
                    // the LogInfo also keeps.
                    String withCrewFlag = getCrewFlag( query.getString(3) );

                    // Only rows whose linked record has con_welnolin "si" for this screen's start
                    // date and time are listed.
                    if ( withCrewFlag.equals("si") ){
                        // Totals take only the rows that are listed, after the crew-flag check.
                        this.totalPerformance += query.getDouble(1);
                        this.totalDailyValue += query.getDouble(2);
                        // The first three arguments and the tenth carry this row's name,
                        // performance, amount and fecha_hora. The rest are nulls, an empty string
                        // and 0.
                        crewMembers.add( new LogInfo(name,performance,amount,null,null,null,null,null,null,d_time,null,null,null,null,null,null,null,"",0));
                    }



                }while(query.moveToNext());

            }
            query.close();
        }

        return crewMembers;
    }

    /**
     * Builds a Worker from the trabajador names of the first row matching rut. An unknown rut or a
     * null database still yields a Worker with empty names, so the row is listed with its rut and
     * amounts instead of being dropped. performance and amount are the strings onCreate read.
     */
    public Worker loadWorker( String rut, String performance, String amount){

        if( this.database != null ) {

            Cursor query = this.database.rawQuery("SELECT nombre,apellido_paterno,apellido_materno FROM trabajador WHERE rut=?",
                    new String[]{String.valueOf(rut)});

            if ( query.moveToFirst() ){

                Worker worker = new Worker(null, rut, query.getString(0), query.getString(1), query.getString(2)  , performance, amount);
                // The cursor is closed before the early return; the fallback path closes it below.
                query.close();
                return worker;
            }
            query.close();
        }

        return new Worker(null, rut, "", "", "", performance, amount);
    }

    /**
     * Looks up con_welnolin for one fecha_hora within the current field and user.
     */
    public String getCrewFlag(String dTime){
        // Returns con_welnolin only when the first matching row's fecha_inicio and hora_inicio
        // equal this screen's startDate and startTime; otherwise withCrew keeps its initial value.
        // Example: a row whose con_welnolin is "si" but whose hora_inicio differs gives no "si",
        // so loadCrewMembers skips it. startDate and startTime are dereferenced whenever a row is
        // found, so those extras must be present.
        String withCrew = "";

        if( this.database != null ) {

            Cursor query = this.database.rawQuery("select con_welnolin , fecha_inicio , hora_inicio   from trabajos_agriclas where  fecha_hora=? and campo=? and user=? ",
                    new String[]{String.valueOf(dTime), String.valueOf(fieldCode), String.valueOf(userName)});

            if ( query.moveToFirst() ) {

                if (   this.startDate.equals( query.getString(1) ) && this.startTime.equals( query.getString(2) )  ) withCrew = query.getString(0);

            }
            query.close();

        }

        return withCrew;
    }

    /**
     * Case-insensitive substring search over workers. The query is upper-cased, and a worker
     * matches on nombre, then rut, then "apellidoPaterno apellidoMaterno"; the else-if chain adds
     * each worker at most once. The filter keeps the list it was built with, so each new query
     * searches the full list rather than the previous result.
     */
    public class WorkerFilter extends Filter {
        WorkerAdapter adapter;
        List items;

        WorkerFilter(List items) {
            // Takes the activity's current workerAdapter. That is the adapter calling getFilter,
            // because the search listener reaches getFilter only through workerAdapter.
            this.adapter = workerAdapter;
            this.items = items;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // A null or empty query returns the full list, which brings back every row when the
            // search is cleared.
            if (constraint != null && constraint.toString().length() > 0) {

                // Example: typing " ana " arrives as "ana", after onQueryTextChange lowercases and
                // trims it; it becomes "ANA" here and matches a nombre of "Mariana".
                constraint = constraint.toString().toUpperCase();

                List filteredItems = new ArrayList();

                for (int i = 0; i < this.items.size(); i++) {

                    if ( ((Worker) this.items.get(i) ).getNombre().toUpperCase().contains(constraint)) {
                        filteredItems.add( ((Worker) this.items.get(i) ));
                    } else if ( ((Worker) this.items.get(i) ).getRut().toUpperCase().contains(constraint)) {
                        filteredItems.add( ((Worker) this.items.get(i) ));
                    } else if ((  ((Worker) this.items.get(i) ).getApellidoPaterno()+" "+  ((Worker) this.items.get(i) ).getApellidoMaterno() ).toUpperCase().contains(constraint)) {
                        filteredItems.add( ((Worker) this.items.get(i) ));
                    }
                }

                results.count = filteredItems.size();
                results.values = filteredItems;

            } else {
                results.count = this.items.size();
                results.values = this.items;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            this.adapter.items = (List) results.values;
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same scheme as WorkerFilter over crewMembers, matching only the upper-cased getTrabajador
     * text.
     */
    public class CrewFilter extends Filter {
        CrewAdapter adapter;
        List items;

        CrewFilter(List items) {
            this.adapter = crewAdapter;
            this.items = items;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            if (constraint != null && constraint.toString().length() > 0) {

                constraint = constraint.toString().toUpperCase();

                List filteredItems = new ArrayList();

                for (int i = 0; i < this.items.size(); i++) {

                    // A crew row matches on its name alone; its numeric values are not searched.
                    if (((LogInfo) this.items.get(i)).getTrabajador().toUpperCase().contains(constraint)) {
                        filteredItems.add( ((LogInfo) this.items.get(i)));
                    }

                }

                results.count = filteredItems.size();
                results.values = filteredItems;

            } else {
                results.count = this.items.size();
                results.values = this.items;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            this.adapter.items = (List) results.values;
            this.adapter.notifyDataSetChanged();
        }
    }
    /**
     * Shows Worker rows from whatever list items currently points to. Filtering replaces that
     * reference, and tapping a card opens showWorkerDetails for the bound worker.
     */
    public class WorkerAdapter extends RecyclerView.Adapter implements Filterable {

        WorkerFilter filter;
        public List items;

        WorkerAdapter(List items) {
            this.items = items;
        }

        /**
         * The holder's field names differ from what they show. nameView gets the rut, surnameView
         * the nombre, secondNameView and codeView the two apellidos, amountView getPredio,
         * valueView getCodigoTrato and detailView getSueldo, matching the worker_item ids each was
         * found by.
         */
        public void bindWorker(WorkerViewHolder holder, int position){

            Worker worker = (Worker) this.items.get(position);

            holder.nameView.setText(worker.getRut());
            holder.surnameView.setText(worker.getNombre());
            holder.secondNameView.setText(worker.getApellidoPaterno());
            holder.codeView.setText(worker.getApellidoMaterno());
            holder.amountView.setText(worker.getPredio());
            holder.valueView.setText(worker.getCodigoTrato());
            holder.detailView.setText(worker.getSueldo());

            // The listener captures the worker bound at this position, so the dialog shows the
            // tapped row even if a later search changes items.
            holder.cardView.setOnClickListener(view -> {
                showWorkerDetails(worker);
            });
        }

        @Override
        public WorkerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.worker_item, parent, false);

            return new WorkerViewHolder(itemLayoutView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindWorker((WorkerViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public Filter getFilter() {
            // Built lazily on first use with the adapter's full list, then reused, so its source
            // list stays fixed for this adapter's lifetime. A new adapter from sortWorkers starts
            // without one.
            if (this.filter == null) this.filter  = new WorkerFilter(this.items);

            return this.filter;
        }

        /**
         * Caches the worker_item views once per inflated row so binding does no view lookups.
         */
        public class WorkerViewHolder extends RecyclerView.ViewHolder {

            public TextView secondNameView;

            public TextView nameView;
            public CardView cardView;
            public TextView amountView;
            public TextView valueView;
            public TextView codeView;
            public TextView surnameView;

            public TextView detailView;

            public WorkerViewHolder(View v) {
                super(v);

                this.nameView   = v.findViewById(R.id.worker_rut);
                this.surnameView   = v.findViewById(R.id.worker_name);
                this.secondNameView   = v.findViewById(R.id.worker_last_name);
                this.codeView = v.findViewById(R.id.worker_mothers_last_name);
                this.cardView   = v.findViewById(R.id.card_view_worker);
                this.amountView   = v.findViewById(R.id.worker_amount);
                this.valueView   = v.findViewById(R.id.worker_trato);

                this.detailView   = v.findViewById(R.id.worker_details);
            }

        }
    }

    /**
     * Shows LogInfo crew rows in the same worker_item layout, hiding the details view that worker
     * mode fills.
     */
    public class CrewAdapter extends RecyclerView.Adapter implements Filterable {

        CrewFilter filter;
        public List items;

        CrewAdapter(List items) {
            this.items = items;
        }

        /**
         * nameView, found by the worker_rut id, shows the crew name, and surnameView repeats it
         * after the crew_name label. amountView and valueView get getRendimiento and getValorDia.
         * The two apellido views are not set.
         */
        public void bindCrewMember(Historial_imprimir.CrewAdapter.CrewViewHolder holder, int position){

            LogInfo workerItem = (LogInfo) this.items.get(position);

            holder.detailView.setVisibility(View.GONE);

            holder.nameView.setText(workerItem.getTrabajador() );
            holder.surnameView.setText(getResources().getString(R.string.crew_name)+" " + workerItem.getTrabajador());
            holder.amountView.setText(workerItem.getRendimiento());
            holder.valueView.setText(workerItem.getValorDia());

            holder.cardView.setOnClickListener(view -> {
                showCrewDetails(workerItem);
            });
        }

        @Override
        public Historial_imprimir.CrewAdapter.CrewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.worker_item, parent, false);

            return new Historial_imprimir.CrewAdapter.CrewViewHolder(itemLayoutView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCrewMember((Historial_imprimir.CrewAdapter.CrewViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public Filter getFilter() {
            // Lazy and reused like WorkerAdapter's filter, built over the crewMembers list this
            // adapter received.
            if (this.filter == null) this.filter  = new CrewFilter(this.items);

            return this.filter;
        }

        public class CrewViewHolder extends RecyclerView.ViewHolder {

            public TextView secondNameView;

            public TextView nameView;
            public CardView cardView;
            public TextView amountView;
            public TextView valueView;
            public TextView codeView;
            public TextView surnameView;

            public TextView detailView;

            public CrewViewHolder(View v) {
                super(v);

                this.nameView  = v.findViewById(R.id.worker_rut);
                this.surnameView   = v.findViewById(R.id.worker_name);
                this.secondNameView   = v.findViewById(R.id.worker_last_name);
                this.codeView = v.findViewById(R.id.worker_mothers_last_name);
                this.cardView   = v.findViewById(R.id.card_view_worker);
                this.amountView   = v.findViewById(R.id.worker_amount);
                this.valueView   = v.findViewById(R.id.worker_trato);

                this.detailView   = v.findViewById(R.id.worker_details);
            }

        }
    }

    /**
     * Order matters here. applyLocale runs before setContentView and any string lookup, the
     * database opens before the first query, and workMode is fixed before the options menu, search
     * and sort read it. The crew-or-worker test dereferences crewName, so the welnolin extra must
     * be present.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this;

        LocaleHelper lhelper = new LocaleHelper();
        lhelper.applyLocale( this );

        this.setContentView(R.layout.new_activity_historial_imprimir);

        this.dbHelper = new AppDatabaseHelper(this);
        this.database = this.dbHelper.getReadableDatabase();

        // Any extra may be missing, but crewName is dereferenced below, so the intent must carry
        // at least "welnolin".
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            this.userName       = extras.getString("user");
            this.fieldCode      = extras.getString("campo");
            this.date           = extras.getString("fecha");
            this.sectorName    = extras.getString("cuartel");
            this.laborName      = extras.getString("labor");
            this.unit           = extras.getString("unidad");
            this.startDate      = extras.getString( "fecha_inicio" );
            this.startTime      = extras.getString( "hora_inicio" );
            this.crewName      = extras.getString( "welnolin" );
        }

        this.connectionIcon     = this.findViewById(R.id.icon_connection_status);
        this.deviceSpinner      = this.findViewById(R.id.devlist_list);
        this.recyclerView       = this.findViewById(R.id.print_list);

        TextView perfTxt       = this.findViewById(R.id.print_performance);

        this.connectButton      = this.findViewById(R.id.BtConectar);

        // Retries the last spinner choice. With selectedPosition p it connects to bondedDevices[p
        // - 1], hides itself and locks the spinner until a handler or receiver path re-enables
        // them. Position 0 is the prompt, so the tap returns early.
        this.connectButton.setOnClickListener(v -> {
            if (this.selectedPosition == 0) return;
            this.connectButton.setVisibility(View.GONE);
            this.connecting = true;

                this.printerConnection = new BluetoothConnector(context, ((BluetoothDevice) bondedDevices.get( this.selectedPosition - 1 )).getAddress(), messageHandler);

                this.deviceSpinner.setEnabled(false);
        });

        // Bound to the main looper so the connector's messages can update views. Any exception
        // while handling a message is printed and swallowed, keeping the activity alive.
        this.messageHandler = new Handler(Looper.getMainLooper()) {
            @SuppressLint("MissingPermission")
            @Override
            public void handleMessage(Message msg) {
                try {

                    switch (msg.what) {
                        // Case 3 has no body and falls through to case 4, so both cancel the
                        // connector. Only if connected was true do they also show
                        // conexion_fallida, unlock the spinner, show the connect button and gray
                        // the icon.
                        case 3:

                        case 4:
                            printerConnection.cancel();
                            if (connected){
                                Toast.makeText( getApplication(), getResources().getString(R.string.conexion_fallida) , Toast.LENGTH_LONG ).show();

                                connected = false;
                                deviceSpinner.setEnabled(true);
                                connectButton.setVisibility( View.VISIBLE );

                                connectionIcon.setImageResource( R.drawable.ic_bluetooth_gray_24dp );

                            }
                            break;
                        // The spinner stays locked, the icon switches to connected, and a
                        // confirmation text is sent to the printer at once.
                        case 6:

                            // Connection Successful

                            connected = true;
                            deviceSpinner.setEnabled(false);

                            connectionIcon.setImageResource( R.drawable.ic_bluetooth_connected_24dp );

                            // Send test message
                            printerConnection.sendText( getResources().getString( R.string.conexion_successful ) );
                            break;

                        // Clears connected and unlocks the controls without canceling the
                        // connector or changing the icon.
                        case 7:

                            connected = false;
                            connectButton.setVisibility( View.VISIBLE );
                            deviceSpinner.setEnabled(true);
                            break;

                        // Runs the same teardown as cases 3 and 4.
                        case 8:

                            printerConnection.cancel();
                            if (connected){
                                Toast.makeText( getApplication(), getResources().getString(R.string.conexion_fallida) , Toast.LENGTH_LONG ).show();

                                connected = false;
                                deviceSpinner.setEnabled(true);
                                connectButton.setVisibility( View.VISIBLE );

                                connectionIcon.setImageResource( R.drawable.ic_bluetooth_gray_24dp );

                            }
                            break;
                        default:
                    }
                } catch ( Exception io ) {
                    io.printStackTrace();
                }
            }
        };


        // Worker mode when the welnolin extra equals this string resource; any other value means
        // crew mode.
        if (this.crewName.equals( this.getResources().getString( R.string.Trabajador ) ) ){

            // Worker mode reads trabajadores_en_labor by fecha_hora equal to the date extra and by
            // campo, with no user filter. Every row adds rendimiento and valor_dia to the totals,
            // and its trabajador rut is resolved to a Worker through loadWorker.
            this.workMode = "1";

            Cursor workers = this.database.rawQuery("SELECT rendimiento, valor_dia, trabajador FROM trabajadores_en_labor WHERE fecha_hora=? and campo=?",
                    new String[]{String.valueOf(this.date), String.valueOf(this.fieldCode)});

            if ( workers.moveToFirst() ) {

                do{

                    this.totalPerformance += workers.getDouble(0);
                    this.totalDailyValue += workers.getDouble(1);

                    if ( this.workMode.equals("1") ) {

                        Worker w = this.loadWorker(workers.getString(2), workers.getString(0), workers.getString(1));
                        this.workers.add(w);

                        // The header text becomes lista_trabajadores when at least one row exists;
                        // an empty result shows lista_ordenes instead.
                        perfTxt.setText(getResources().getString(R.string.lista_trabajadores));

                    } else perfTxt.setText(getResources().getString(R.string.lista_cuadrillas));

                }while(workers.moveToNext());

            } else perfTxt.setText( getResources().getString(R.string.lista_ordenes) );
            workers.close();


            // The adapter receives the workers list itself, which sortWorkers and WorkerFilter
            // both depend on.
            this.workerAdapter = new WorkerAdapter (this.workers);
            this.recyclerView.setLayoutManager(new LinearLayoutManager( this)  );
            this.recyclerView.setAdapter(workerAdapter);

        } else {

            // Crew mode takes its rows and totals from loadCrewMembers, and perfTxt is not changed
            // in this branch.
            this.workMode = "2";

            this.crewMembers = this.loadCrewMembers(this.fieldCode, this.userName);

            this.crewAdapter = new CrewAdapter( this.crewMembers );
            this.recyclerView.setLayoutManager(new LinearLayoutManager( this)  );
            this.recyclerView.setAdapter(crewAdapter);

        }

        ImageView imgMode       = this.findViewById(R.id.print_modo);
        TextView txtSectorName  = this.findViewById(R.id.log_sectorName);
        TextView txtLaborName   = this.findViewById(R.id.log_laborName);
        TextView startTxt = this.findViewById(R.id.log_start_date);


        // Repeats the mode test above: the person icon for worker mode, the group icon otherwise.
        if (this.crewName.equals( this.getResources().getString( R.string.Trabajador ) )) {
            imgMode.setImageResource(R.drawable.ic_person_black_24dp);
        } else {
            imgMode.setImageResource(R.drawable.ic_people_black_24dp);
        }

        txtSectorName.setText(this.sectorName);
        txtLaborName.setText( this.laborName );
        // Start date and time appear together, separated by three spaces.
        startTxt.setText(this.startDate+"   "+this.startTime );

        // Created here and first filled by loadBondedDevices from onResume, which the lifecycle
        // runs after onCreate.
        this.deviceAdapter = new ArrayAdapter( this,
                R.layout.support_simple_spinner_dropdown_item );


        this.deviceSpinner.setAdapter(this.deviceAdapter);
        // Choosing any entry other than the prompt connects immediately, with pos mapping to
        // bondedDevices[pos - 1]; for example, pos 1 is the first bonded device. The prompt is
        // recognised by its text, so selecting it, including the spinner's initial selection, does
        // nothing.
        this.deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView parent, View view, int pos, long id) {
                if (!deviceSpinner.getSelectedItem().equals( getResources().getString(R.string.selecctione_un_impresora) )) {

                    connecting = true;

                    printerConnection = new BluetoothConnector(context, ((BluetoothDevice) bondedDevices.get( pos - 1 )).getAddress(), messageHandler);

                    selectedPosition = pos;

                    connectButton.setVisibility( View.GONE );
                    deviceSpinner.setEnabled(false);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                parent.getAdapter();
            }
        });

        // Registered here and unregistered in onDestroy, so it is active for the activity's whole
        // lifetime. From API 34 the overload that takes an export flag is used.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ) this.registerReceiver(disconnectReceiver, filter, Context.RECEIVER_EXPORTED);
        else this.registerReceiver(disconnectReceiver, filter);

        // Loads the saved printer width index for this user and field; with no login row,
        // printerSize stays 0.
        if (this.database != null){

            Cursor query = this.database.rawQuery("select size_printer from login where user =? and campo=?",
                    new String[]{String.valueOf(this.userName), String.valueOf(this.fieldCode)});

            if (  query.moveToFirst() ) this.printerSize = query.getInt(0);

            query.close();
        }


        // requireNonNull makes a theme without an action bar fail here rather than inside
        // setDisplayHomeAsUpEnabled.
        ActionBar actionBar = this.getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The sort-type item is shown only in worker mode, matching sortWorkers, which ignores crew
     * mode. Search applies on every text change: onQueryTextChange filters and returns true, while
     * onQueryTextSubmit returns false and leaves submit to the SearchView's default handling.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_import, menu);

        MenuItem searchItem = menu.findItem(R.id.mn_search);
        MenuItem searchType = menu.findItem(R.id.mn_worker_order_type);

        if ( this.workMode.equals("1") )  searchType.setVisible(true);
        else searchType.setVisible(false);

        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setQueryHint( this.getResources().getString(R.string.buscar_trabajador) );

        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {

            //Si pierde foco o se cierra

        });
        // implemento el metodo "SEARCH VIEW LISTENER"
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                //Cuando se confirma la búsqueda
                if ( workMode.equals("1") ){
                    // The query is lowercased and trimmed here, then upper-cased again inside the
                    // filter, so leading or trailing spaces never affect matching.
                    workerAdapter.getFilter().filter((String) query.toLowerCase().trim());
                } else crewAdapter.getFilter().filter((String) query.toLowerCase().trim());

                // invalidate only redraws; the rows themselves change when publishResults calls
                // notifyDataSetChanged.
                recyclerView.invalidate();

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                //Mientras Escribo

                return false;
            }
        });

        // listener para cuando se contrae y expande el search view.
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return false;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return false;
            }
        });

        return true;
    }

    /**
     * Prints the whole list as one job while connected. It sends a centered bold header with
     * field, sector, labor, start date and both totals, then a section title, then one
     * left-aligned block per row ending in a 32-dash separator. Totals are doubles concatenated
     * directly, so 28000 prints as 28000.0. Worker mode walks workers in their current sorted
     * order regardless of any search; crew mode walks crewMembers.
     */
    public void printReport(){

        if (this.connected) {

            if ( this.workMode.equals("1") ) {
                this.printerConnection.sendBytes( this.printerCommands.initialize );

                this.printerConnection.sendBytes(this.printerCommands.doubleSize);

                this.printerConnection.sendBytes(this.printerCommands.alignCenter);

                this.printerConnection.sendBytes(this.printerCommands.boldOn);

                this.printerConnection.sendBytes(this.printerCommands.getFontSizeCommand(this.printerSize));

                this.printerConnection.sendBytes( (this.getResources().getString(R.string.campo_)+": " + getFieldDisplayName()).getBytes());

                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                String param = this.getResources().getString(R.string.cuartel)+": " + this.sectorName;
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                param = this.getResources().getString(R.string.labores)+": " +this.laborName;
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                param = this.getResources().getString(R.string.fecha_inicio)+": "+this.startDate;
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                // These totals come from the rows summed in onCreate, not from what the list
                // currently shows after a search.
                param = this.getResources().getString(R.string.performace_txt)+": " + this.totalPerformance;
                this.printerConnection.sendBytes( param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                param = this.getResources().getString(R.string.valortxt)+": " +this.totalDailyValue;
                this.printerConnection.sendBytes( param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                // The section title goes through sendText and everything else through sendBytes;
                // boldOff follows the title, so bold ends before the rows.
                this.printerConnection.sendText( "----"+this.getResources().getString(R.string.lista_trabajadores)+"---" );
                this.printerConnection.sendBytes(this.printerCommands.boldOff);

                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                this.printerConnection.sendBytes(this.printerCommands.alignLeft);

                for ( int i=0; i < this.workers.size(); i++  ){

                    Worker w = (Worker) this.workers.get(i);

                    param = this.getResources().getString(R.string.run_txt) +": " + w.getRut();
                    this.printerConnection.sendBytes(param.getBytes());
                    this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                    this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                    param = this.getResources().getString(R.string.nombre_txt) +": " + w.getNombre()+" "+ w.getApellidoPaterno();
                    this.printerConnection.sendBytes(param.getBytes());
                    this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                    this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                    param = this.getResources().getString(R.string.performace_txt)+": " + w.getPredio()  + " "+  this.unit;
                    this.printerConnection.sendBytes(param.getBytes());
                    this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                    this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                    param = this.getResources().getString(R.string.valortxt)+": " + w.getCodigoTrato();
                    this.printerConnection.sendBytes(param.getBytes());
                    this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                    this.printerConnection.sendBytes(this.printerCommands.lineFeed);
                    this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                    // Separator of 32 dashes. getBytes, here and on the other lines, encodes with
                    // the platform default charset.
                    this.printerConnection.sendBytes( "--------------------------------".getBytes() );
                    this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                    this.printerConnection.sendBytes(this.printerCommands.lineFeed);
                    this.printerConnection.sendBytes(this.printerCommands.lineFeed);
                }

                this.printerConnection.sendBytes(this.printerCommands.normalText);
                this.printerConnection.sendBytes(this.printerCommands.boldOff);
            } else {

                this.printerConnection.sendBytes( this.printerCommands.initialize );

                this.printerConnection.sendBytes(this.printerCommands.doubleSize);

                this.printerConnection.sendBytes(this.printerCommands.alignCenter);

                this.printerConnection.sendBytes(this.printerCommands.boldOn);

                this.printerConnection.sendBytes(this.printerCommands.getFontSizeCommand(this.printerSize));

                this.printerConnection.sendBytes( (this.getResources().getString(R.string.campo_)+": " + getFieldDisplayName()).getBytes());

                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                String param = this.getResources().getString(R.string.cuartel)+": " + this.sectorName;
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                param = this.getResources().getString(R.string.labores)+": " +this.laborName;
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                param = this.getResources().getString(R.string.fecha_inicio)+": "+this.startDate;
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                param = this.getResources().getString(R.string.performace_txt)+": " + this.totalPerformance;
                this.printerConnection.sendBytes( param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                param = this.getResources().getString(R.string.valortxt)+": " +this.totalDailyValue;
                this.printerConnection.sendBytes(param.getBytes());
                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                // The crew title carries its own newline on top of the carriageReturn and lineFeed
                // that follow.
                this.printerConnection.sendText( "----"+this.getResources().getString(R.string.lista_cuadrillas)+"-----\n" );
                this.printerConnection.sendBytes(this.printerCommands.boldOff);

                this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);
                this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                this.printerConnection.sendBytes(this.printerCommands.alignLeft);

                // crewMembers holds only rows flagged "si", the same rows the totals above
                // include.
                for ( int i=0; i < this.crewMembers.size(); i++  ){

                    LogInfo member = (LogInfo) this.crewMembers.get(i);

                    param = this.getResources().getString(R.string.crew_name)+": " + member.getTrabajador();
                    this.printerConnection.sendBytes(param.getBytes());
                    this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                    this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                    param = this.getResources().getString(R.string.performace_txt)+": " + member.getRendimiento()  + " "+  this.unit;
                    this.printerConnection.sendBytes(param.getBytes());
                    this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                    this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                    param = this.getResources().getString(R.string.valortxt)+": " + member.getValorDia();
                    this.printerConnection.sendBytes(param.getBytes());
                    this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                    this.printerConnection.sendBytes(this.printerCommands.lineFeed);
                    this.printerConnection.sendBytes(this.printerCommands.lineFeed);

                    this.printerConnection.sendBytes( "--------------------------------".getBytes() );
                    this.printerConnection.sendBytes(this.printerCommands.carriageReturn);
                    this.printerConnection.sendBytes(this.printerCommands.lineFeed);
                    this.printerConnection.sendBytes(this.printerCommands.lineFeed);
                }

                this.printerConnection.sendBytes(this.printerCommands.normalText);
                this.printerConnection.sendBytes(this.printerCommands.boldOff);

            }

        } else Toast.makeText(getApplication(), getResources().getString(R.string.conectese_primero) , Toast.LENGTH_LONG).show();
    }

    /**
     * A field initializer, so the receiver exists before onCreate registers it.
     */
    @SuppressLint("MissingPermission")
    private final BroadcastReceiver disconnectReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ( BluetoothDevice.ACTION_ACL_DISCONNECTED.equals( action ) ) {

                disconnectCount++;

                // Acts only while a connection is up, so disconnects while idle are ignored. While
                // connected, only a disconnect from the printer drops the printer link.
                if ( connected && printerConnection.isConnectedTo(intent.getParcelableExtra( BluetoothDevice.EXTRA_DEVICE )) ) {

                    Toast.makeText( getApplication(), getResources().getString( R.string.perdida_connection ), Toast.LENGTH_LONG).show();
                    // Same teardown as the handler's failure path, but it shows perdida_connection
                    // instead of conexion_fallida.
                    printerConnection.cancel();
                    connected = false;
                    deviceSpinner.setEnabled(true);
                    connectionIcon.setImageResource( R.drawable.ic_bluetooth_gray_24dp );

                    connectButton.setVisibility( View.VISIBLE );
                }
            }
        }
    };


    /**
     * While connected or connecting, back opens a confirmation and returns false so the default
     * back action does not also run. Yes sends the text "exit" and cancels the connector only if
     * connected, then finishes the activity.
     */
    @Override
    public boolean onKeyDown(int item , KeyEvent event) {
        switch (item) {
            case KeyEvent.KEYCODE_BACK:

                if ( this.connected || this.connecting ){

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setTitle( this.getResources().getString(R.string.titulo_salir) );
                    builder.setMessage( this.getResources().getString( R.string.desconectar_msg ) );

                    builder.setPositiveButton(this.getResources().getString(R.string.si),
                        (dialog, which) -> {
                            if (this.connected) {
                                this.printerConnection.sendText("exit");
                                this.printerConnection.cancel();
                            }

                            finish();
                    });

                    builder.setNegativeButton( this.getResources().getString(R.string.cancelar) , (dialog, which) -> dialog.cancel());

                    AlertDialog alert = builder.create();

                    alert.show();

                    return false;
                }
                // not connected: fall through to the default handling
            default:
                return super.onKeyDown(item, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.print_report:

                this.printReport();
                break;
            case R.id.configure_printer:

                this.showPrinterSizeDialog();
                break;
            case R.id.mn_worker_order_order:

                // The title names the order this tap applies. A title equal to ascending sets
                // ascending and flips to descending, and the reverse also holds. A title matching
                // neither string changes nothing.
                if ( item.getTitle().equals( getResources().getString(R.string.ascending )) ) {
                    item.setTitle( getResources().getString( R.string.descending ) );
                    this.sortAscending = true;
                    this.sortWorkers();
                } else {
                    if ( item.getTitle().equals( getResources().getString(R.string.descending ) ) ) {
                        item.setTitle( getResources().getString( R.string.ascending ) );
                        this.sortAscending = false;
                        this.sortWorkers();
                    }
                }

                break;
            // Same confirmation as the back key, but yes calls onBackPressed. With no connection
            // or attempt, it goes straight to onBackPressed.
            case android.R.id.home: // Atrás en la ActionBar
                if (this.connected || this.connecting){

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setTitle( this.getResources().getString(R.string.titulo_salir) );
                    builder.setMessage( this.getResources().getString( R.string.desconectar_msg ) );

                    builder.setPositiveButton(this.getResources().getString(R.string.si),
                        (dialog, which) -> {
                            if (this.connected) {
                                this.printerConnection.sendText("exit");
                                this.printerConnection.cancel();
                            }

                            dialog.cancel();
                            this.onBackPressed();
                    });

                    builder.setNegativeButton( this.getResources().getString(R.string.cancelar) , (dialog, which) -> dialog.cancel());

                    AlertDialog alert = builder.create();
                    alert.show();

                    return false;

                } else this.onBackPressed();
                break;

            case R.id.mn_worker_order_type:

                // Same toggle for the sort key. A nombres title switches to sorting by rut and
                // shows rut_; a rut_ title switches back to nombre and shows nombres.
                if ( item.getTitle().equals( getResources().getString(R.string.nombres) )) {

                    item.setTitle( getResources().getString(R.string.rut_) );
                    this.sortByFirstName = false;

                    this.sortWorkers();

                } else {
                    if ( item.getTitle().equals( getResources().getString(R.string.rut_) ) ) {

                        item.setTitle( getResources().getString(R.string.nombres) );
                        this.sortByFirstName = true;

                        this.sortWorkers();

                    }
                }
                break;
            default:
                break;
        }

        // Every handled item except the home dialog still reaches this superclass call, whose
        // result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancels any connector, closes the helper and with it the database that every query used,
     * then unregisters the receiver registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (this.printerConnection != null) this.printerConnection.cancel();
        if (this.dbHelper != null) this.dbHelper.close();
        super.onDestroy();
        this.unregisterReceiver(this.disconnectReceiver);
    }

    @Override
    protected void onResume() {
        // Reloads bonded devices on every resume, so a device paired or Bluetooth enabled
        // elsewhere appears on return.
        super.onResume();

        this.loadBondedDevices();
    }

    @Override
    public  void onStart(){
        super.onStart();
    }
}
