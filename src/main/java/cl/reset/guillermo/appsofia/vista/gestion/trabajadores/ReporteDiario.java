/*
 * Shows a per-worker daily report from the local SQLite database and prints it to a paired
 * Bluetooth printer, either whole or one worker at a time. On create it loads the distinct start
 * dates into a spinner and reads the saved print size for this user and campo. Pressing buscar
 * runs cargarReporte, which sums rendimiento and valor_dia per worker for the chosen date, keeps
 * day totals and hands the shared list to MyAppAdapter. Picking a paired device opens a Socket
 * whose state codes reach the Handler, and conexionEstado, which turns true only there, gates
 * every print path.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.controlador.gestion.PrinterCodigo;
import cl.reset.guillermo.appsofia.controlador.gestion.Socket;
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ReporteDiario extends AppCompatActivity
{

    /**
     * Date picker filled by buscarDias from Lfecha; its selected text becomes fechas only when
     * buscar is pressed.
     */
    Spinner fecha;
    MyAppAdapter myAppAdapter;
    ListView listView;
    BD_Sofia sofia;
    SQLiteDatabase db;
    /**
     * campo and user come from the launching intent and together select the login row for the
     * print size and the campo row for the printed name; a missing extra stays null and
     * String.valueOf turns it into the text "null" in the queries.
     */
    String campo;
    String user;
    String labor;
    /**
     * Set only by the buscar button, so it names the date of the report currently loaded, which
     * alarma and ImprenirReporte print.
     */
    String fechas;
    Handler handler;
    /**
     * Replaced on each connect attempt from the spinner or the sync button; handler messages and
     * the receiver act on whichever instance is current.
     */
    Socket mThreadConnected;
    /**
     * The report rows; this same object becomes MyAppAdapter's parkingList, so a search filter
     * changes it, and item clicks and ImprenirReporte see only the filtered rows.
     */
    List<Trabajadores> list = new ArrayList<>();
    private Spinner spn;
    Context context;
    /**
     * Bonded devices in spinner order minus the prompt, so spinner position p maps to index p-1.
     */
    private ArrayList<BluetoothDevice> bluetoothDevices = new ArrayList<>();
    private ArrayAdapter<String> arrayAdapter;
    private ImageView imgBTh;
    ImageView sysnc;
    private static final int REQUEST_ENABLE_BT = 1;
    int cantida = 0;
    /**
     * Becomes true once any connection attempt starts and is not set back to false in this class,
     * so onKeyDown keeps asking for confirmation even after the link drops.
     */
    Boolean verifica = false;
    /**
     * Spinner position of the last chosen device, kept so the sync button can reconnect to that
     * same entry.
     */
    private Integer valor2 = 0;
    /**
     * Day totals over every row the query returned, including rows whose worker lookup failed;
     * cargarReporte rounds them to three decimals.
     */
    Double rendimento = 0.0, totalValor = 0.0;
    List<String> Lfecha = new ArrayList<>();
    PrinterCodigo printer = new PrinterCodigo();
    /**
     * Print size option 0, 1 or 2, matching the normal, mediano and grande radio buttons; loaded
     * from login in onCreate and saved by ConfiguaracionSize.
     */
    int opc_size=0;
    /**
     * True only after handler code 6; cleared by the teardown codes, code 7 and the receiver.
     * Every print path checks it first.
     */
    private boolean conexionEstado = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idioma cargar_idioma = new idioma();
        cargar_idioma.verificar_idioma(this);
        setContentView(R.layout.activity_reporte_diario);
        Bundle extras = getIntent().getExtras();
        campo = extras != null ? extras.getString("campo") : null;
        user = extras != null ? extras.getString("user") : null;
        sofia = new BD_Sofia(this);
        db = sofia.getReadableDatabase();
        fecha = (Spinner) this.findViewById(R.id.fecha);
        listView = (ListView) this.findViewById(R.id.lista);
        spn = findViewById(R.id.spnBluetooth);
        // buscarDias needs the fecha spinner found above and db opened, since it reads the dates
        // and sets the spinner's adapter.
        buscarDias();
        findViewById(R.id.buscar).setOnClickListener(v -> {

            // With no dates the spinner is empty and getSelectedItem would return null, so the
            // button then does nothing.
            if (Lfecha.size() > 0) {
                fechas = fecha.getSelectedItem().toString();
                cargarReporte(fechas);
            }
        });
        findViewById(R.id.imprimir).setOnClickListener(v -> {
            // The whole report needs a live connection and at least one row; ImprenirReporte reads
            // list.get(0) and relies on this size check.
            if (conexionEstado)
            {
                if (list.size()>0)
                    ImprenirReporte();
                else
                Toast.makeText(getApplication(), getResources().getString(R.string.no_a_hay_registro), Toast.LENGTH_LONG).show();
            } else
            {
                Toast.makeText(getApplication(), getResources().getString(R.string.no_esta_conectada_impresora), Toast.LENGTH_LONG).show();
            }
        });
        imgBTh = findViewById(R.id.imgBTh);
        sysnc=findViewById(R.id.syncs);
        // Retries the last device: valor2 is the spinner position, so position 2 reconnects to
        // bluetoothDevices index 1. The listener reads handler when tapped, by which time onCreate
        // has assigned it.
        sysnc.setOnClickListener(v -> {

            sysnc.setVisibility(View.GONE);
            verifica=true;
            mThreadConnected = new Socket(context,bluetoothDevices.get(valor2-1).getAddress(), handler);
            spn.setEnabled(false);
        });
        // The no-argument Handler binds to the looper of the thread running onCreate, so message
        // handling and the print job posted by ImprenirReporte run on that thread.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg){
                try {
                    switch (msg.what){
                        // Codes 3, 4 and 8 run the same teardown: the socket is always cancelled,
                        // but the toast and UI reset happen only while conexionEstado is still
                        // true, so a repeated code shows the loss once.
                        case 3:
                        case 4:
                            mThreadConnected.cancel();
                            if (conexionEstado) {
                                Toast.makeText(getApplication(), getResources().getString(R.string.Se_Perdio_Conexion_con_Lila), Toast.LENGTH_LONG).show();
                                conexionEstado = false;
                                spn.setEnabled(true);
                                sysnc.setVisibility(View.VISIBLE);
                                imgBTh.setImageResource(R.drawable.bt_off);
                            }
                            break;

                        // The only place conexionEstado turns true; a confirmation text is written
                        // through the new socket right away.
                        case 6:
                            conexionEstado = true;
                            spn.setEnabled(false);
                            imgBTh.setImageResource(R.drawable.bt_on);
                            mThreadConnected.escribir(getResources().getString(R.string.impresora_conectada_AppSofia));
                            break;
                        // Clears the flag and re-enables device choice without cancelling the
                        // socket or changing the icon, leaving the sync button for a retry.
                        case 7:
                            sysnc.setVisibility(View.VISIBLE);
                            conexionEstado = false;
                            spn.setEnabled(true);
                            break;
                        case 8:
                            mThreadConnected.cancel();

                            if (conexionEstado)
                            {
                                Toast.makeText(getApplication(), getResources().getString(R.string.Se_Perdio_Conexion_con_Lila), Toast.LENGTH_LONG).show();
                                conexionEstado=false;
                                spn.setEnabled(true);
                                sysnc.setVisibility(View.VISIBLE);
                                imgBTh.setImageResource(R.drawable.bt_off);
                            }

                            break;
                    }
                }
                catch (Exception e){
                    // Any exception in a case is printed and that message dropped, so it never
                    // reaches the looper.
                    e.printStackTrace();
                }
            }
        };
        // The click index is looked up in list itself, which matches the rows on screen because
        // the adapter shows that same list object.
        listView.setOnItemClickListener((adapterView, view, i, l) -> alarma(list.get(i)));
        // Must exist before onResume, which clears and refills it on every resume.
        arrayAdapter = new ArrayAdapter<String>(this, R.layout.bluetooth);
        spn.setAdapter(arrayAdapter);
        spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt, which the spinner reports when it is first filled;
                // comparing with the prompt text skips it so only a real device starts a
                // connection, at bluetoothDevices index i-1.
                if (!spn.getSelectedItem().equals(getResources().getString(R.string.Seleccione_Lector)))
                {
                    verifica=true;
                    mThreadConnected = new Socket(context,bluetoothDevices.get(i-1).getAddress(), handler);
                    valor2 =i;
                    sysnc.setVisibility(View.GONE);
                    spn.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                adapterView.getAdapter();
            }
        });
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity instance.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(mReceiver, filter);
        if (db != null) {
            // Saved print size for this user and campo; with no matching row opc_size keeps its
            // default of 0.
            Cursor c = db.rawQuery("select size_printer from login where user =? and campo=?", new String[]{String.valueOf(user), String.valueOf(campo)});
            if (c.moveToFirst()) {
                opc_size = c.getInt(0);
            }
        }
    }
    /**
     * Appends every distinct fecha_inicio, sorted descending as stored, to Lfecha and binds the
     * list to the date spinner. Called once from onCreate, so Lfecha is not cleared first.
     */
    public void buscarDias()
    {
        if (db != null) {
            Cursor c = db.rawQuery("select DISTINCT fecha_inicio from trabajos_agriclas ORDER BY fecha_inicio DESC", null);
            if (c.moveToFirst()) {
                do {
                    Lfecha.add(c.getString(0));
                } while (c.moveToNext());
            }

        }
        ArrayAdapter<String> comboAdapter = new ArrayAdapter<String>(this, R.layout.pais, Lfecha);
        fecha.setAdapter(comboAdapter);
    }
    /**
     * Rebuilds list and the day totals for one date: resets them, queries per-worker sums, looks
     * up each name, rounds the totals, sorts by name and binds a new adapter whose snapshot is
     * copied from list at that moment.
     */
    public void cargarReporte(String fecha)
    {
        list.clear();
        rendimento = 0.0;
        totalValor = 0.0;

        if (db != null) {
            // One row per worker rut with summed rendimiento and valor_dia, joined on fecha_hora
            // and limited to the chosen fecha_inicio; below, column 0 is the rut, 1 and 2 the sums
            // and 4 the labor.
            Cursor c = db.rawQuery("select DISTINCT t.trabajador, sum(t.rendimiento),sum(t.valor_dia),r.fecha_inicio,r.labor  from trabajadores_en_labor t left outer join trabajos_agriclas r  ON  t.fecha_hora = r.fecha_hora "
                            +"where r.fecha_inicio=?  group by trabajador ORDER BY trabajador ASC"
                    , new String[]{String.valueOf(fecha)});
            if (c.moveToFirst()) {
                do {
                    // The sums are passed as text, for example "12.5", and shown as they are. A
                    // rut with no trabajador row is left out of the list, but its sums still count
                    // toward the totals below.
                    Trabajadores trabajador = buscarNombre(c.getString(0),c.getString(1),c.getString(2),c.getString(4));
                    if (trabajador != null) list.add(trabajador);
                    try{
                        rendimento=rendimento+c.getDouble(1);
                        totalValor=totalValor+c.getDouble(2);
                    }catch (NullPointerException ignored){}
                } while (c.moveToNext());
            }
        }
        // Example: a sum of 2.0005 becomes 2.001 and 10.12345 becomes 10.123; BigDecimal.valueOf
        // starts from the double's decimal text, so HALF_UP acts on those printed digits.
        rendimento = BigDecimal.valueOf(rendimento).setScale(3, RoundingMode.HALF_UP).doubleValue();
        totalValor = BigDecimal.valueOf(totalValor).setScale(3, RoundingMode.HALF_UP).doubleValue();
        // The query ordered by rut; this re-sort by nombre sets the screen and print order.
        // String.compareTo puts uppercase before lowercase, so "Zoe" comes before "ana".
        Collections.sort(list, (obj1, obj2) -> obj1.getNombre().compareTo(obj2.getNombre()));
        // A new adapter on each load so its snapshot matches the new date; a search typed earlier
        // is not reapplied.
        myAppAdapter = new MyAppAdapter(list,ReporteDiario.this);
        listView.setAdapter(myAppAdapter);
    }

    /**
     * Builds a Trabajadores from the trabajador row for rut, with the report's labor and the sums
     * passed through as text; returns null when there is no row or no database.
     */
    public Trabajadores buscarNombre(String rut, String rendimiento, String valor,String labor)
    {
        Trabajadores  p=null;
        if (db != null) {
            Cursor c = db.rawQuery("SELECT nombre,apellido_paterno,apellido_materno FROM trabajador WHERE rut=?", new String[]{String.valueOf(rut)});
            if (c.moveToFirst()) {
                p = new Trabajadores(labor,rut, c.getString(0), c.getString(1), c.getString(2),rendimiento,valor);

            }
        }
        return p;

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reporte_diario, menu);

        // Search text goes to the current adapter's filter; before the first load there is no
        // adapter and typing does nothing.
        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setQueryHint(getResources().getString(R.string.Buscar_Trabajadores));
        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String searchQuery) {
                // The adapter exists once cargarReporte has run. Its snapshot, not list, holds the
                // day's rows, so a search that emptied list can still be cleared.
                if( myAppAdapter != null ) {
                    myAppAdapter.filter(searchQuery.trim());
                    listView.invalidate();
                }

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

        });
        menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return false; // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return false; // Return true to expand action view
            }
        });
        return true;
    }
    /**
     * The config item opens the print size dialog; every item still goes on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.config){
            ConfiguaracionSize();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume also picks up Bluetooth enabled through the system request,
        // since returning from that screen resumes this activity.
        descubrirDispositivosBT();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }
    /**
     * Rebuilds the spinner with the prompt at position 0 followed by the bonded devices in the
     * set's order, keeping bluetoothDevices one index behind. With Bluetooth on but nothing
     * paired, the activity closes; with no adapter it only shows a toast.
     */
    private void descubrirDispositivosBT() {
        arrayAdapter.clear();
        bluetoothDevices.clear();
        arrayAdapter.add(getResources().getString(R.string.Seleccione_Lector));
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled()) {
                Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
                if (devices.size() > 0) {
                    for (BluetoothDevice device : devices) {
                        bluetoothDevices.add(device);
                        arrayAdapter.add(device.getName());
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.No_hay_dispositivos_emparejados), Toast.LENGTH_LONG).show();
                    finish();
                }
            } else {
                muestraDialogoConfirmacionActivacion();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.El_dispositivo_no_soporta), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Asks to turn Bluetooth on; yes launches the system enable request with REQUEST_ENABLE_BT,
     * and no closes the activity.
     */
    private void muestraDialogoConfirmacionActivacion() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getResources().getString(R.string.Activar_Bluetooth))
                .setMessage(getResources().getString(R.string.BT_esta_desactivado))
                .setPositiveButton((getResources().getString(R.string.si_)), (dialog, which) -> {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, REQUEST_ENABLE_BT);
                })
                .setNegativeButton(getResources().getString(R.string.No), (dialog, which) -> finish())
                .show();
    }
    /**
     * Treats the printer's own ACL disconnect as loss of the printer, but only while connected.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                cantida++;
                if (conexionEstado && mThreadConnected.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    Toast.makeText(getApplication(), getResources().getString(R.string.Se_Perdio_Conexion_con_impresora), Toast.LENGTH_LONG).show();
                    mThreadConnected.cancel();
                    conexionEstado = false;
                    spn.setEnabled(true);
                    imgBTh.setImageResource(R.drawable.bt_off);
                    sysnc.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /**
     * Back is intercepted while a connection exists or was attempted. Confirming sends "exit" and
     * cancels the socket only if still connected, then finishes. The method returns false without
     * calling super, so the default back handling is not run from here.
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&(conexionEstado||verifica))
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(ReporteDiario.this);
            alert.setTitle(getResources().getString(R.string.Alerta));
            alert.setMessage(getResources().getString(R.string.Esta_segura_quiere_salir));
            alert.setPositiveButton(getResources().getString(R.string.si_), (dialog, whichButton) -> {
                if (conexionEstado)
                {
                    mThreadConnected.escribir("exit");
                    mThreadConnected.cancel();
                }
                finish();

            });
            alert.setNegativeButton(getResources().getString(R.string.Cancelar), (dialog, whichButton) -> dialog.cancel());
            alert.create().show();
            return false;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shows one worker's detail; the parameter named list is a single row and hides the field.
     * Imprimir sends the same lines bold at the saved size, with campo, labor and date centered
     * and the worker lines left aligned.
     */
    public void alarma(Trabajadores list) {
        AlertDialog.Builder alert = new AlertDialog.Builder(ReporteDiario.this);
        String contenido =
                getResources().getString(R.string.Campo)+": "+buscarCampo()+"\n"+
                getResources().getString(R.string.Labor)+": "+list.getId()+"\n"+
                getResources().getString(R.string.Fecha)+": "+fechas+" \n\n"+
                getResources().getString(R.string.rut)+": "+list.getRut()+"\n"+
                getResources().getString(R.string.nombre)+": "+list.getNombre()+" "+list.getApellidoP()+"\n"+
                getResources().getString(R.string.Rendimiento)+": "+list.getRendimiento()+" \n"+
                getResources().getString(R.string.TotalValor)+": "+list.getValor();
        alert.setTitle(getResources().getString(R.string.Reporte_Diarios));
        alert.setMessage(contenido);
        alert.setPositiveButton(getResources().getString(R.string.Imprimir), (dialog, whichButton) -> {
            // The connection is checked when Imprimir is tapped, not when the dialog opened, so a
            // link lost in between ends in the toast.
            if (conexionEstado)
            {
                mThreadConnected.escribir2(printer.INIT);//inicializando impresora
                mThreadConnected.escribir2(printer.normalSize);
                mThreadConnected.escribir2(printer.ALIGN_CENTER);//alinear
                mThreadConnected.escribir2(printer.BOLD_ON);//Negrita
                mThreadConnected.escribir2(printer.size(opc_size));

                    String a=getResources().getString(R.string.campo)+": "+buscarCampo();
                    // String.getBytes uses the platform default charset, so accented text reaches
                    // the printer in that encoding.
                    mThreadConnected.escribir2(a.getBytes());//dato a imprimir
                    mThreadConnected.escribir2(printer.LINE_FEED);
                    mThreadConnected.escribir2(printer.RetornoCarro);
                    a=getResources().getString(R.string.Labor)+": "+list.getId();
                    mThreadConnected.escribir2(a.getBytes());//dato a imprimir
                    mThreadConnected.escribir2(printer.LINE_FEED);
                    mThreadConnected.escribir2(printer.RetornoCarro);
                    a=getResources().getString(R.string.Fecha)+": "+fechas;
                    mThreadConnected.escribir2(a.getBytes());//dato a imprimir
                    mThreadConnected.escribir2(printer.LINE_FEED);
                    mThreadConnected.escribir2(printer.LINE_FEED);
                    mThreadConnected.escribir2(printer.RetornoCarro);
                    mThreadConnected.escribir2(printer.ALIGN_LEFT);//alinear
                    a=getResources().getString(R.string.rut)+": "+list.getRut();
                    mThreadConnected.escribir2(a.getBytes());//dato a imprimir
                    mThreadConnected.escribir2(printer.LINE_FEED);
                    mThreadConnected.escribir2(printer.RetornoCarro);
                     a=getResources().getString(R.string.nombre)+": "+list.getNombre()+" "+list.getApellidoP();
                    mThreadConnected.escribir2(a.getBytes());//dato a imprimir
                    mThreadConnected.escribir2(printer.LINE_FEED);
                    mThreadConnected.escribir2(printer.RetornoCarro);
                    a=getResources().getString(R.string.Rendimiento)+": "+list.getRendimiento();
                    mThreadConnected.escribir2(a.getBytes());//dato a imprimir
                    mThreadConnected.escribir2(printer.LINE_FEED);
                    mThreadConnected.escribir2(printer.RetornoCarro);
                    a=getResources().getString(R.string.TotalValor)+": "+list.getValor();
                    mThreadConnected.escribir2(a.getBytes());//dato a imprimir
                    mThreadConnected.escribir2(printer.LINE_FEED);
                    mThreadConnected.escribir2(printer.LINE_FEED);
                    mThreadConnected.escribir2(printer.RetornoCarro);
                mThreadConnected.escribir2(printer.letra_fin);
                mThreadConnected.escribir2(printer.BOLD_OFF);

            }
            else {
                Toast.makeText(getApplication(), getResources().getString(R.string.no_esta_conectada_impresora), Toast.LENGTH_LONG).show();
            }

        });
        alert.setNegativeButton(getResources().getString(R.string.Cancelar), (dialog, whichButton) -> dialog.cancel());
        alert.create().show();

    }
    /**
     * Looks up the name for the campo code from the intent; with no database or no row it returns
     * empty text, so the printed line carries only the label.
     */
    public String buscarCampo()
    {
        if (db != null) {
            Cursor c = db.rawQuery("select nombre_campo from campo where codigo_productor =?", new String[]{String.valueOf(campo)});
            if(c.moveToFirst())
            {
                return c.getString(0);
            }

        }
        return "";
    }
    /**
     * Posts the whole job to handler, so it runs after the click returns, on the onCreate thread.
     * The header holds campo, the first row's labor, the date and the rounded day totals; then
     * each row in list prints rut, name, sums and a dashed separator.
     */
    public void ImprenirReporte() {
        handler.post(() -> {

            mThreadConnected.escribir2(printer.INIT);//inicializando impresora
            mThreadConnected.escribir2(printer.normalSize);
            mThreadConnected.escribir2(printer.ALIGN_CENTER);//alinear
            mThreadConnected.escribir2(printer.BOLD_ON);//Negrita
            mThreadConnected.escribir2(printer.size(opc_size));
            String a=getResources().getString(R.string.campo)+": "+buscarCampo();
            mThreadConnected.escribir2(a.getBytes());//dato a imprimir
            mThreadConnected.escribir2(printer.LINE_FEED);
            mThreadConnected.escribir2(printer.RetornoCarro);
            // The labor printed is the first row's after the sort by name.
            a=getResources().getString(R.string.Labor)+": "+list.get(0).getId();
            mThreadConnected.escribir2(a.getBytes());//dato a imprimir
            mThreadConnected.escribir2(printer.LINE_FEED);
            mThreadConnected.escribir2(printer.RetornoCarro);
                a=getResources().getString(R.string.Fecha)+": "+fechas;
                mThreadConnected.escribir2(a.getBytes());//dato a imprimir
                mThreadConnected.escribir2(printer.LINE_FEED);
                mThreadConnected.escribir2(printer.RetornoCarro);
                 // These totals cover every worker of the date, even rows hidden by a search or
                 // with no trabajador record, while the detail below lists only the rows in list.
                 a=getResources().getString(R.string.Rendimiento)+": "+rendimento;
                mThreadConnected.escribir2(a.getBytes());//dato a imprimir
                mThreadConnected.escribir2(printer.LINE_FEED);
                mThreadConnected.escribir2(printer.RetornoCarro);

                 a=getResources().getString(R.string.TotalValor)+": "+totalValor;
                mThreadConnected.escribir2(a.getBytes());//dato a imprimir
                mThreadConnected.escribir2(printer.LINE_FEED);
                mThreadConnected.escribir2(printer.LINE_FEED);
                mThreadConnected.escribir2(printer.RetornoCarro);
                mThreadConnected.escribir("----"+getResources().getString(R.string.Detalle_de_trabajadores)+"---");

            mThreadConnected.escribir2(printer.BOLD_OFF);
            mThreadConnected.escribir2(printer.LINE_FEED);
            mThreadConnected.escribir2(printer.LINE_FEED);
            mThreadConnected.escribir2(printer.RetornoCarro);
            mThreadConnected.escribir2(printer.ALIGN_LEFT);//alinear
            for (Trabajadores  f:list)
            {
                a=getResources().getString(R.string.rut)+": "+f.getRut();
                mThreadConnected.escribir2(a.getBytes());//dato a imprimir
                mThreadConnected.escribir2(printer.LINE_FEED);
                mThreadConnected.escribir2(printer.RetornoCarro);
                a=getResources().getString(R.string.nombre)+": "+f.getNombre()+" "+f.getApellidoP();
                mThreadConnected.escribir2(a.getBytes());//dato a imprimir
                mThreadConnected.escribir2(printer.LINE_FEED);
                mThreadConnected.escribir2(printer.RetornoCarro);
                a=getResources().getString(R.string.Rendimiento)+": "+f.getRendimiento();
                mThreadConnected.escribir2(a.getBytes());//dato a imprimir
                mThreadConnected.escribir2(printer.LINE_FEED);
                mThreadConnected.escribir2(printer.RetornoCarro);
                a=getResources().getString(R.string.TotalValor)+": "+f.getValor();
                mThreadConnected.escribir2(a.getBytes());//dato a imprimir
                mThreadConnected.escribir2(printer.LINE_FEED);
                mThreadConnected.escribir2(printer.LINE_FEED);
                mThreadConnected.escribir2(printer.RetornoCarro);
                mThreadConnected.escribir2("--------------------------------".getBytes());//dato a imprimir
                mThreadConnected.escribir2(printer.LINE_FEED);
                mThreadConnected.escribir2(printer.LINE_FEED);
                mThreadConnected.escribir2(printer.RetornoCarro);
            }

            mThreadConnected.escribir2(printer.letra_fin);
            mThreadConnected.escribir2(printer.BOLD_OFF);
            mThreadConnected.escribir("\n\n\n");
        });
    }
    /**
     * parkingList is the caller's list object itself and arraylist a copy taken at construction,
     * so filter can rebuild parkingList from the copy at any time.
     */
    public class MyAppAdapter extends BaseAdapter {
        public List<Trabajadores> parkingList;
        public Context context;
        ArrayList<Trabajadores> arraylist;

        private MyAppAdapter(List<Trabajadores> apps, Context context) {
            super();
            this.parkingList = apps;
            this.context = context;
            arraylist = new ArrayList<>();
            arraylist.addAll(parkingList);

        }

        @Override
        public int getCount() {
                return parkingList.size();

        }

        /**
         * Returns the position, not the row; the click listener reads rows from list directly.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through the ViewHolder tag so the findViewById lookups run once per
         * inflated row; the jornada fields are hidden since this report has no jornada value.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            if (convertView == null) {

                convertView = getLayoutInflater().inflate(R.layout.lista_trabajadores, null);
                holder = new ViewHolder();


                holder.rut = (TextView) convertView.findViewById(R.id.txtR);
                holder.nombre = (TextView) convertView.findViewById(R.id.txtNom);
                holder.apellidoP = (TextView) convertView.findViewById(R.id.txtAP);
                holder.apellidoM = (TextView) convertView.findViewById(R.id.txtAM);
                holder.rendimiento = (TextView) convertView.findViewById(R.id.txtRMost);
                holder.valor = (TextView) convertView.findViewById(R.id.txtVMost);
                holder.jornada = (TextView) convertView.findViewById(R.id.jornada);
                holder.txt_jornada = (TextView) convertView.findViewById(R.id.txt_jornada);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


                holder.rut.setText(parkingList.get(position).getRut());
                holder.nombre.setText(parkingList.get(position).getNombre());
                holder.apellidoP.setText(parkingList.get(position).getApellidoP());
                holder.apellidoM.setText(parkingList.get(position).getApellidoM());
                holder.rendimiento.setText(parkingList.get(position).getRendimiento());
                holder.valor.setText(parkingList.get(position).getValor());
                holder.jornada.setVisibility(View.GONE);
                holder.txt_jornada.setVisibility(View.GONE);

            return convertView;
        }

        /**
         * Clears parkingList, the activity's list, and refills it from the snapshot: all rows for
         * an empty query, otherwise rows whose rut, nombre or full name contains the lowercased
         * query. Example: "perez" keeps "Ana Perez Soto" through "ana perez soto".
         * notifyDataSetChanged then makes the ListView redraw.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            parkingList.clear();
            String A;
            if (charText.length() == 0) {
                parkingList.addAll(arraylist);

            } else {
                for (Trabajadores wp : arraylist) {
                    A = wp.getNombre() + " " + wp.getApellidoP() + " " + wp.getApellidoM();
                    if (wp.getRut().toLowerCase(Locale.getDefault()).contains(charText)) {
                        parkingList.add(wp);
                    } else if (wp.getNombre().toLowerCase(Locale.getDefault()).contains(charText)) {
                        parkingList.add(wp);
                    } else if (A.toLowerCase(Locale.getDefault()).contains(charText)) {
                        parkingList.add(wp);
                    }
                }
            }
            notifyDataSetChanged();

        }

        /**
         * Holds one row's TextViews so getView can skip repeated lookups when a view is recycled.
         */
        public class ViewHolder {
            TextView rut;
            TextView nombre;
            TextView apellidoP;
            TextView apellidoM;
            TextView rendimiento;
            TextView valor;
            TextView jornada;
            TextView txt_jornada;
        }
    }
    /**
     * Opens the size dialog with the radio for the current opc_size checked; a stored value
     * outside 0 to 2 leaves none checked.
     */
    public void ConfiguaracionSize (){
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.config_printer, null);
        Button guardar = mView.findViewById(R.id.guardar);
        Button volver = mView.findViewById(R.id.volver);
        RadioButton normal = (RadioButton) mView.findViewById(R.id.normal);
        RadioButton mediano = (RadioButton) mView.findViewById(R.id.mediano);
        RadioButton grande = (RadioButton) mView.findViewById(R.id.grande);

        switch (opc_size){
            case 0:
                normal.setChecked(true);
                break;
            case 1:
                mediano.setChecked(true);
                break;
            case 2:
                grande.setChecked(true);
                break;
        }
        alert.setView(mView);
        final androidx.appcompat.app.AlertDialog dialog = alert.create();
        dialog.show();
        // Maps the checked button to 0, 1 or 2, with 2 whenever neither normal nor mediano is
        // checked, writes it to the login row for this user and campo, then updates the field so
        // later prints use it without reloading.
        guardar.setOnClickListener(view -> {
            int opc_size;
            if (normal.isChecked()){
                opc_size=0;
            }else if (mediano.isChecked()){
                opc_size=1;
            }else{
                opc_size=2;
            }
            db.execSQL("update login set size_printer =" + opc_size + " where user =? and campo=?", new Object[]{String.valueOf(user), String.valueOf(campo)});
            this.opc_size = opc_size;
            dialog.cancel();
        });
        volver.setOnClickListener(v -> dialog.cancel());
    }
}
