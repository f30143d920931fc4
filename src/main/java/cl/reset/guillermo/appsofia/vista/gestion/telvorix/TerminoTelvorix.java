/*
 * Records a harvested load delivered by a crew. An NFC tag supplies the crew number, block, worker
 * ids, a reading timestamp, pay type and rate, and a paired Bluetooth scale supplies the weight.
 * Tags arrive through foreground dispatch in onNewIntent and are split into fields by
 * parseNdefMessage. Scale text arrives on messageHandler, which turns it into a weight in kgInput.
 * guardar then finds or creates today's active job row, writes a telvorix row keyed by the tag
 * timestamp, adds the whole load to the crew's row, splits it among the workers' rows and logs
 * each change to log_app. All queries share the SQLite handle opened in onCreate, which onDestroy
 * closes along with the scale link.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix;

import app.bluetooth.BluetoothConnector;
import app.data.Slot;
import app.data.RegistroRecord;
import app.database.AppDatabaseHelper;
import app.database.LaborQueries;
import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.nfc.WeightParser;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cl.reset.guillermo.appsofia.Login;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_welnolin.ListaWelnolin;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

public class TerminoTelvorix extends AppCompatActivity implements WorkerUtils.JobListener{

    //Variables para bluetooth
       private Spinner deviceSpinner;
       /**
        * Spinner items: entry 0 is the placeholder prompt and entry i+1 is the name of
        * bondedDevices.get(i), so spinner positions are always one ahead of list indices.
        */
       private ArrayAdapter deviceAdapter;
       /**
        * Bonded devices, in the same order as their names in deviceAdapter; loadBondedDevices
        * rebuilds the list on every onResume.
        */
       private ArrayList bondedDevices = new ArrayList();
       BluetoothConnector connection;


       /**
        * Receives scale events and readings from BluetoothConnector. It is built in onCreate after
        * the listeners that pass it on, which works because they read the field only when a
        * connection is started.
        */
       Handler messageHandler;

       String campo="";
       String fundo="";
       String user="";
       /**
        * Pay type from tag field 5; the values 1, 2 and 3 pick the label shown in laborText, and
        * the value is stored as categoria in telvorix.
        */
       int tipoTrato=0;
       int idUnidad =0;
       /**
        * Number of tag worker ids that resolve to a known worker; every worker share is the load
        * divided by this count.
        */
       int cantidadTrabajadores = 0;
       /**
        * fecha_hora key of the job row in trabajos_agriclas; it stays empty until
        * loadFechaHoraLabor finds or creates the job, and guardar writes nothing while it is
        * empty.
        */
       String fechaHoraLabor ="";
       String cuartelId;
       String fundoId;
       /**
        * Request code for the worker list started by Seach.
        */
       int requestCode =1;
    /**
     * Worker ids from tag field 3, split on ';'.
     */
    String[] trabajadorIds;
    /**
     * Crew number from tag field 0, written into n_welnolin of the log rows; guardar resets it to
     * 0 after a save.
     */
    int numeroWelnolin = 0;
    /**
     * fecha and hora are taken at the start of guardar and stored in the telvorix and log_app
     * rows.
     */
    String fecha;
    String hora ;
    //datos de la labor
    String labor;

    // status bluetooth
    Boolean connecting =false;
    LaborQueries validator = new LaborQueries();
    ImageView bluetoothButton;
    /**
     * Last spinner position chosen, which the connect button uses to reconnect; like all spinner
     * positions it is one ahead of the bondedDevices index.
     */
    private Integer selectedPosition = 0;
    Context appContext;
    int disconnectCount = 0;
    /**
     * True from the connected event until a disconnect event, an error code or the ACL broadcast.
     */
    private boolean connected=false;
    /**
     * Set by a complete nine-field tag and cleared just before a save is written, so each save
     * needs a new tag reading.
     */
    boolean tagLeido = false;
    TextView valorText;
    String faena;
    TextView laborText;
    TextView cuartelText;
    private ImageView connectionIcon;
    NfcAdapter nfcAdapter;
    AppDatabaseHelper dbHelper;
    EditText kgInput;
    SQLiteDatabase database;
    /**
     * Index of the weight field inside the scale text; 0 means it is not found yet, and the first
     * accepted reading only detects it.
     */
    int factor = 0;
    WeightParser kgProcessor;
    TextView welnolinText;
    String valorExtra;
    Slot laborInfo; //objeto para cargar la configuracion
    /**
     * Last weight written into kgInput, so repeated identical readings do not rewrite the field.
     */
    String ultimoKg ="0";
    /**
     * Tare and unit passed to WeightParser in onCreate; nothing else in this class changes them.
     */
    double tara =0;
    int unidad =1;
    /**
     * Reading timestamp from tag field 4; it is the key of the telvorix row, which is how a tag
     * that was already saved is detected.
     */
    String fechaHoraTelvorix;

    WorkerUtils helper;

    @Override public void onJobSelected(RegistroRecord trabajador) {
    }

    //metodo para recepcionar el broadcast de desconexion del dispositivo bluetooth
    private final BroadcastReceiver aclReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                disconnectCount++;
                // Every ACL disconnect is counted, but the UI resets only once per established
                // link, because connected is cleared here, and only for the linked device.
                if (connected && connection.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    Toast.makeText(
                            getApplication(),
                            getResources().getString(R.string.lbl_bluetooth_desconnect),
                            Toast.LENGTH_LONG
                    ).show();

                    connected = false;
                    deviceSpinner.setEnabled(true);
                    connectionIcon.setImageResource(R.drawable.ic_action_bluetooth);
                    bluetoothButton.setVisibility(View.VISIBLE);
                }
            }
        }
    };


    //metodo para cargar los dispositivos emparejados
    private void loadBondedDevices() {
        // Both lists are cleared first because this runs on every resume. The placeholder goes in
        // before any device, so spinner position p maps to bondedDevices index p-1.
        deviceAdapter.clear();
        bondedDevices.clear();
        deviceAdapter.add(getResources().getString(R.string.lbl_select_device));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // With Bluetooth off only the placeholder is listed. The dialog either opens the
            // system enable request or closes the screen, and the list is filled on the next
            // resume.
            if (!adapter.isEnabled()) {
                showEnableBluetoothDialog();
            } else {
                // ---- BLUETOOTH_CONNECT permission check (Android 12+) ----
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    // On Android 12 and later, without BLUETOOTH_CONNECT the list keeps only the
                    // placeholder and no message is shown.
                    if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.BLUETOOTH_CONNECT)
                            != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                Set<BluetoothDevice> set = adapter.getBondedDevices();
                // With no paired device the message is shown and the screen closes.
                if (set.size() > 0) {
                    for (BluetoothDevice device : set) {
                        bondedDevices.add(device);
                        deviceAdapter.add(device.getName());
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.lbl_no_devices), Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.lbl_bluetooth_not_supported), Toast.LENGTH_LONG).show();
        }
    }


    private void disableNfcDispatch()
    {
        // Called from onPause, because Android requires foreground dispatch to be turned off
        // before the activity leaves the foreground.
        nfcAdapter.disableForegroundDispatch(this);

    }

    private void enableNfcDispatch() {

        // SINGLE_TOP sends a tag tapped while this screen is open back to this same instance
        // through onNewIntent, instead of starting a new one.
        Intent intent = new Intent(this, TerminoTelvorix.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, intent, flags);

        //FILTES
        IntentFilter[] nfcIntentFilter = new IntentFilter[]{
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        };
        // Called from onResume, since foreground dispatch may only be enabled while the activity
        // is resumed.
        nfcAdapter.enableForegroundDispatch(this, pendingIntent, nfcIntentFilter, null);


    }

    /**
     * Offers to turn Bluetooth on; declining closes the screen, because loadBondedDevices cannot
     * list devices while the adapter is off.
     */
    private void showEnableBluetoothDialog() {
        // Declara la variable "context" con el tipo correcto de Context
        TerminoTelvorix context = this;

        new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getResources().getString(R.string.lbl_bluetooth_enable))
                .setMessage(getResources().getString(R.string.lbl_bluetooth_active)) // Mensaje del diálogo
                .setPositiveButton(getResources().getString(R.string.lbl_opc_acept), (dialog, which) -> {

                    // ---- BLUETOOTH_CONNECT permission check (since S) ----
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        // Without BLUETOOTH_CONNECT on Android 12 and later, accepting only
                        // dismisses the dialog and leaves the device list empty.
                        if (ContextCompat.checkSelfPermission(this,
                                android.Manifest.permission.BLUETOOTH_CONNECT)
                                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    // Asks the system to enable Bluetooth; when it returns, onResume calls
                    // loadBondedDevices again and fills the list.
                    startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));

                })
                .setNegativeButton(getResources().getString(R.string.lbl_cancel), (dialog, which) -> {
                    dialog.cancel();
                    finish();
                })
                .show();
    }
    //metodo para leer el NFC e ingresar las cargas
    private void parseNdefMessage(NdefMessage message) {
        // Only the first record is read, as NFC Forum Text. Its text holds nine comma-separated
        // fields: crew number, fundo id, cuartel id, worker ids joined by ';', reading timestamp,
        // pay type, labor, unit id and rate. For example, 12,F,7,101;102;103,T,1,L,2,500 gives
        // crew 12, three worker ids, pay type 1, unit 2 and rate 500.
        NdefRecord fr[] = message.getRecords();
        if (fr == null || fr.length <=0)
        {
            Toast.makeText(this,getResources().getString(R.string.lbl_error_writing_record),Toast.LENGTH_SHORT).show();
            return;
        }
            String texto = readNdefText(fr[0]);
            String[] chain = texto.split(",");
                    // Any other field count is ignored without a message, and the previous tag's
                    // values and tagLeido stay as they were.
                    if (chain.length == 9) {

                        // Fields 0, 5 and 7 go through Integer.parseInt, so they must be plain
                        // integers; a failure throws before tagLeido is set.
                        numeroWelnolin = Integer.parseInt(chain[0]);
                        fundoId =chain[1];
                        cuartelId = chain[2];
                        // The worker ids sit inside field 3 separated by ';', because the commas
                        // already split the fields.
                        trabajadorIds = chain [3].split(";");
                        fechaHoraTelvorix = chain[4];
                        // The count is taken as the tag is read and later becomes the divisor for
                        // every worker share.
                        cantidadTrabajadores = countValidWorkers(trabajadorIds);
                        Log.e("cantidad",""+cantidadTrabajadores);
                        tipoTrato= Integer.parseInt(chain[5]);
                        welnolinText.setText(chain[0]);
                        // The block name is looked up by id; loadFechaHoraLabor and
                        // insertTrabajoAgricola use this displayed name, not the id, as cuartel.
                        cuartelText.setText(getNombreCuartel(chain[2]));
                        // Pay type values other than 1, 2 and 3 leave the previous label in place.
                        switch (tipoTrato)
                        {
                            case 3:
                                laborText.setText(getResources().getString(R.string.lbl_hora));
                                break;
                            case 2:
                                laborText.setText(getResources().getString(R.string.lbl_labor));
                                break;
                            case 1:
                                laborText.setText(getResources().getString(R.string.lbl_metro));
                                break;
                        }

                        faena=chain[6];
                        idUnidad=Integer.parseInt(chain[7]);
                        // Every save reads the rate back from this label as the price per kg.
                        valorText.setText(chain[8]);
                        tagLeido=true;
                    }

    }

    //metodo para contar los trabajadores validos de la welnolin

    public int countValidWorkers(String[] trabajadorIds) {
        // Each id becomes a rut when the trabajador table has it and otherwise stays as is. It is
        // counted only if validator finds that worker in campo, and a duplicate id counts once per
        // occurrence. For example, ids 101;102;999 with 999 unknown give 2.
        int exitosos = 0;
        for (String rutTrabajador : trabajadorIds) {
            if (validator.existsTrabajador(getRutTrabajador(rutTrabajador), campo, this)) {
                exitosos++;
            }
        }
        return exitosos;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        //cambiar idioma
        new LocaleHelper().applyLocale(this);

        setContentView(R.layout.activity_termino_telvorix);
        Bundle parametros = this.getIntent().getExtras();

        helper = new WorkerUtils(this,false);



        if (parametros != null) {
            // faena from the extras is overwritten by tag field 6 when a tag is read.
            campo = parametros.getString("campo");
            fundo = parametros.getString("fundo");
            user = parametros.getString("user");
            labor = parametros.getString("labor");
            faena = parametros.getString("faena");
            valorExtra = parametros.getString("valor");
        }
        //inicializar
        dbHelper = new AppDatabaseHelper(this);
        // One writable handle serves every query and insert on this screen; closing dbHelper in
        // onDestroy closes it.
        database = dbHelper.getWritableDatabase();
        // The scale configuration depends on campo and user, so the extras must be read first; it
        // is handed to WeightParser and to every BluetoothConnector.
        laborInfo = new WorkerUtils().loadScaleConfig(database, campo, user);

        kgProcessor = new WeightParser(this, laborInfo, tara, unidad);

        kgInput = findViewById(R.id.txt_kg);
        cuartelText = findViewById(R.id.lbl_cuartel);
        laborText = findViewById(R.id.lbl_tipo_labor);
        welnolinText = findViewById(R.id.lbl_welnolin);



        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        connectionIcon = findViewById(R.id.img_bluetooth_icon);
        deviceSpinner = findViewById(R.id.sp_device);
        bluetoothButton = findViewById(R.id.img_bluetooth_connect);
        // The connect button reopens the link to the device last chosen in the spinner. Each click
        // or selection builds a new BluetoothConnector and replaces connection.
        bluetoothButton.setOnClickListener(view -> {
            bluetoothButton.setVisibility(View.GONE);
            connecting = true;
            connection = new BluetoothConnector(appContext, ((BluetoothDevice)bondedDevices.get(selectedPosition - 1)).getAddress(), messageHandler,laborInfo);
        });
        valorText = findViewById(R.id.lbl_valor);

        deviceAdapter = new ArrayAdapter(this, R.layout.item_spinner_device);
        deviceSpinner.setAdapter(deviceAdapter);
        // Choosing a real device connects at once and locks the spinner; selecting the placeholder
        // does nothing.
        deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!deviceSpinner.getSelectedItem().equals(getResources().getString(R.string.lbl_select_device))) {
                    connecting = true;
                    // position - 1 skips the placeholder entry at position 0.
                    connection = new BluetoothConnector(appContext, ((BluetoothDevice)bondedDevices.get(position - 1)).getAddress(), messageHandler , laborInfo);
                    selectedPosition = Integer.valueOf(position);
                    bluetoothButton.setVisibility(View.GONE);
                    deviceSpinner.setEnabled(false);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {}
        });
        //registro
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // The ACL broadcast resets the UI even when no event arrives on messageHandler; from
        // Android 14 the export flag is passed explicitly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(aclReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(aclReceiver, filter);
        }
       //fin registro

        messageHandler = new Handler() {
            // Events are dispatched on msg.what: 6 and 7 are state changes, 3, 4 and 8 close the
            // link, and 0 carries a line of scale text in msg.obj. Any exception inside is printed
            // and swallowed, so a bad reading does not stop later ones.
            public void handleMessage(Message msg) {
                try {
                            switch (msg.what) {
                                case 6: // State changed to Connected
                                    connected = true;
                                    deviceSpinner.setEnabled(false);
                                    connectionIcon.setImageResource(R.drawable.connected);
                                    break;
                                case 7: // State changed to Disconnected
                                    // The disconnected state lets the user connect again but
                                    // leaves the connection icon as it is.
                                    bluetoothButton.setVisibility(View.VISIBLE);
                                    connected = false;
                                    deviceSpinner.setEnabled(true);
                                    break;

                                case 3:
                                case 4:
                                case 8:
                                    // Each of these codes cancels the link, but the toast and UI
                                    // reset happen only if it had reached connected; kgInput then
                                    // shows 0.
                                    connection.cancel();
                                    if (connected) {
                                        Toast.makeText(getApplication(),getResources().getString(R.string.lbl_bluetooth_desconnect)
                                                , Toast.LENGTH_LONG).show();
                                        connected = false;
                                        deviceSpinner.setEnabled(true);
                                        bluetoothButton.setVisibility(View.VISIBLE);
                                        connectionIcon.setImageResource(R.drawable.ic_action_bluetooth);
                                        kgInput.setText("0");
                                    }
                                    break;
                                            case 0:
                                                if (msg.obj != null) {
                                                    // Prefixing kg: and splitting on ':' gives exactly
                                                    // two parts only when the scale text is non-empty
                                                    // and has no colon. For example, ' 12.50 kg' gives
                                                    // ['kg', ' 12.50 kg']; an empty line gives one part
                                                    // and is dropped.
                                                    String msgText = "kg:" + (String) msg.obj;
                                                    String[] elements = msgText.split(":");
                                                    if (elements.length == 2) {
                                                        // The first accepted line only locates the weight
                                                        // field and shows nothing; if findNumericFieldIndex
                                                        // returns 0, the search repeats on the next line.
                                                        if (factor == 0) {
                                                            factor =kgProcessor.findNumericFieldIndex(elements[1]);
                                                        } else {
                                                            String kg =kgProcessor.parseWeightField(elements[1],factor);
                                                            // Empty parses, and a weight equal to the one
                                                            // already shown, are skipped, so the field is
                                                            // rewritten only when the weight changes.
                                                            if (!kg.equals("") && !kg.equals(ultimoKg)) {
                                                                kgInput.setText(kg);
                                                                ultimoKg = kg;
                                                            }
                                                        }
                                                    }
                                                }
                                                break;
                            }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };


        // requireNonNull makes a theme without an action bar fail here rather than on the call
        // below.
        ActionBar actionBar = this.getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_agro,menu);
        return true;
    }

    //metodo para salir de la aplicacion en caso de estar conectado al dispositivo bluetooth
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. While a link is up or being opened, back asks first, and on
        // accept an established link is sent "exit" before it is cancelled.
        if (keyCode == 4 && (connected || connecting)) {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
            builderSingle.setTitle(getResources().getString(R.string.lbl_warning));
            builderSingle.setMessage(getResources().getString(R.string.lbl_disconnect));
            builderSingle.setPositiveButton(getResources().getString(R.string.lbl_opc_acept), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (connected) {
                        // "exit" goes out while the link is still open. When the link is only
                        // connecting, the screen closes without touching the connector, and
                        // onDestroy then cancels it.
                        connection.sendText("exit");
                        connection.cancel();
                    }
                    dialog.cancel();
                    TerminoTelvorix.this.finish();
                }
            });
            builderSingle.setNegativeButton(getResources().getString(R.string.lbl_opc_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builderSingle.create().show();
            // Returning false without calling super keeps the activity open until the dialog
            // closes it.
            return false;
        } else return super.onKeyDown(keyCode, event);
    }
    //fin metodo para salir de la aplicacion en caso de estar conectado al dispositivo bluetooth


    //este metodo se ejecuta cuando la aplicion se encuentra en uso para leer el tag de la tarjeta
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only intents that carry a tag are handled; the first NDEF message is passed on, and a
        // tag without NDEF data shows the error message.
        if (intent.hasExtra(NfcAdapter.EXTRA_TAG)) {
            Toast.makeText(this, getResources().getString(R.string.lbl_reading_card), Toast.LENGTH_SHORT).show();
            Parcelable rawMsgs[] = intent.getParcelableArrayExtra(
                    NfcAdapter.EXTRA_NDEF_MESSAGES);
            if (rawMsgs != null && rawMsgs.length > 0) {
                NdefMessage msg = (NdefMessage) rawMsgs[0];
                parseNdefMessage(msg);

            } else {
                Toast.makeText(this, getResources().getString(R.string.lbl_error_writing_record), Toast.LENGTH_SHORT).show();
            }


        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The delete item opens the reset dialog and then falls through to the super call below.
        if (item.getItemId() == R.id.item_delete) showResetDialog();
        if (item.getItemId() == android.R.id.home) {
            // Home follows the same confirmation rule as the back key, but leaves through
            // onBackPressed instead of finish.
            if (!connected && !connecting) {
                onBackPressed();
            } else {
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
                builderSingle.setTitle(getResources().getString(R.string.lbl_warning));
                builderSingle.setMessage(getResources().getString(R.string.lbl_disconnect));
                builderSingle.setPositiveButton(getResources().getString(R.string.lbl_opc_acept), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (connected) {
                            connection.sendText("exit");
                            connection.cancel();
                        }
                        dialog.cancel();
                        TerminoTelvorix.this.onBackPressed();
                    }
                });
                builderSingle.setNegativeButton(getResources().getString(R.string.lbl_opc_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builderSingle.create().show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        disableNfcDispatch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device list is rebuilt on every resume, so devices paired, or Bluetooth enabled,
        // while away show up on return.
        loadBondedDevices();
        enableNfcDispatch();

    }

    //metodo para actualizar la base de datos con nueva cantidad de bins
    public void updateWorkerYield(String trabajador) {
        // Adds one worker's share of the load to the existing row for this job. With rate 500, 120
        // kg and 3 counted workers, valorTotal is 60000; valor_dia and precio1 each grow by 20000,
        // and rendimiento and cant1 each grow by 40.
        int cantidad_trabajadores = cantidadTrabajadores;
        double totalCantidad = 0;
        String valorBin = valorText.getText().toString();
        // Both texts must parse as numbers; guardar has only checked that they are not empty or
        // '.'.
        double valorTotal = Double.parseDouble(valorText.getText().toString()) * Double.parseDouble(kgInput.getText().toString());
        totalCantidad = valorTotal / (double) cantidad_trabajadores;
        double rendimiento = Double.parseDouble(kgInput.getText().toString()) / (double) cantidad_trabajadores;
        if (database != null) {
            // The same four bound values select the row in each update: worker rut, job key, campo
            // and user.
            Object[] filtro = {trabajador, fechaHoraLabor, campo, user};
            String insertTrabajador = "UPDATE trabajadores_en_labor SET valor_dia="+"valor_dia"+"+" + totalCantidad + ", precio1 = precio1+" + totalCantidad + " where trabajador=? and fecha_hora=? and campo=? and user=?";
            database.execSQL(insertTrabajador, filtro);
            String insertTrabajadorR = "UPDATE trabajadores_en_labor SET rendimiento = rendimiento+" + rendimiento + " where trabajador=? and fecha_hora=? and campo=? and user=?";
            database.execSQL(insertTrabajadorR, filtro);
            String insertTrabajadorP = "UPDATE trabajadores_en_labor SET cant1=cant1+" + rendimiento + " where trabajador=? and fecha_hora=? and campo=? and user=?";
            database.execSQL(insertTrabajadorP, filtro);
            // The log row records the same share and the crew number, with actualizar '1' and the
            // raw rate text as valor_trato.
            String insertLog = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin, valor_trato)values(?," + rendimiento + "," + totalCantidad + "," + rendimiento + "," + totalCantidad + " ,?,?,?,'1' ,?,?," + numeroWelnolin + ", ?)";
            database.execSQL(insertLog, new Object[]{String.valueOf(trabajador), String.valueOf(fechaHoraLabor), String.valueOf(user), String.valueOf(campo), String.valueOf(fecha), String.valueOf(hora), valorBin});
        }

    }

    /**
     * Adds the whole load, undivided, to the crew's row in trabajadores_en_labor_welnolin, with
     * the crew number passed as trabajador. If either text fails to parse, totalCantidad is 0.
     */
    public void updateWelnolinWorker(String trabajador) {
        double rendimiento = 0;
        double valor = 0;
        double totalCantidad;
        String valorBin = valorText.getText().toString();
        String kg = kgInput.getText().toString();

        try {
            valor = Double.parseDouble(valorBin);
            rendimiento = Double.parseDouble(kg);
            totalCantidad = valor * rendimiento;
        } catch (NumberFormatException e) {
            totalCantidad = 0;
        }
        if (database != null) {
            Object[] filtro = {trabajador, fechaHoraLabor, campo, user};
            // Four separate updates add the kg to rendimiento and cant1 and kg times rate to
            // valor_dia and precio1; for example, 120 kg at 500 adds 120 and 60000.
            String insertTrabajadorR = "UPDATE trabajadores_en_labor_welnolin SET rendimiento = rendimiento+" + rendimiento + " where trabajador=? and fecha_hora=? and campo=? and user=?";
            database.execSQL(insertTrabajadorR, filtro);
            String insertTrabajador = "UPDATE trabajadores_en_labor_welnolin SET valor_dia=valor_dia+" + totalCantidad + " where trabajador=? and fecha_hora=? and campo=? and user=?";
            database.execSQL(insertTrabajador, filtro);
            String insertTrabajadorP = "UPDATE trabajadores_en_labor_welnolin SET cant1=cant1+" + rendimiento + " where trabajador=? and fecha_hora=? and campo=? and user=?";
            database.execSQL(insertTrabajadorP, filtro);
            String insertTrabajadorPr = "UPDATE trabajadores_en_labor_welnolin SET precio1 = precio1+" + totalCantidad + " where trabajador=? and fecha_hora=? and campo=? and user=?";
            database.execSQL(insertTrabajadorPr, filtro);
            // This log row is marked welnolin 'si', and its rendimiento and cant1 take the raw kg
            // text bound below, not the parsed number.
            String insertLog = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin, valor_trato)values(?,?," + totalCantidad + ",?," + totalCantidad + " ,?,?,?,'1' ,?,?," + "'si'" + "," + numeroWelnolin + ", ?)";
            database.execSQL(insertLog, new Object[]{String.valueOf(trabajador), kgInput.getText().toString(), kgInput.getText().toString(), String.valueOf(fechaHoraLabor), String.valueOf(user), String.valueOf(campo), String.valueOf(fecha), String.valueOf(hora), valorBin});
        }


    }

    //metodo para obtener la variedad del cuartel//
    public String getCuartelVariedad(String idCuartel) {
        // Returns the variety of block idCuartel in campo, or an empty string when the block is
        // unknown or the database is null.
        String variedad = "";
        String sql = "select variedad from cuarteles where  id_cuartel=? and campo=?";
        if (database != null) {
            Cursor c = database.rawQuery(sql, new String[]{String.valueOf(idCuartel), String.valueOf(campo)});
            if (c.moveToFirst()) {
                variedad = c.getString(0);
            }
        }
        return variedad;
    }
    //metodo para obtener la variedad
    public String getVariedad(String idcuartel) {
        // Runs the same query as getCuartelVariedad; loadFechaHoraLabor matches on its result.
        String variedad = "";
        String sql = "select variedad from cuarteles where  id_cuartel=? and campo=?";
        if (database != null) {
            Cursor c = database.rawQuery(sql, new String[]{String.valueOf(idcuartel), String.valueOf(campo)});
            if (c.moveToFirst()) {
                variedad = c.getString(0);
            }
        }
        return variedad;
    }
//metodo para buscar la fecha y hora del trabajo agricola


    public void loadFechaHoraLabor()
    {
        // Looks for today's active welnolin harvest job that matches campo, the displayed block
        // name, the labor from the tag, the unit and the block's variety; the first match's
        // fecha_hora becomes fechaHoraLabor.
        WorkerUtils functions = new WorkerUtils();
        // This local fecha hides the field of the same name; both come from currentDate.
        String fecha = functions.currentDate();
        String cuartel = cuartelText.getText().toString();
        String labor = faena;
        String var = getVariedad(cuartelId);
        // cuartel is matched against the displayed block name and labor against faena from the
        // tag; because fecha_inicio must equal today's date, a job from an earlier day is not
        // reused.
        String sql = "Select fecha_hora from trabajos_agriclas where fecha_inicio =? and campo =? and cuartel =? and labor=? and id_unidad =" + idUnidad + " and variedad = ?  and cosecha ='C' and activo =1 and con_welnolin=" + "'si'" + " and tipo_trato =" +1 + "  " ;
        if (database != null) {
            Cursor c = database.rawQuery(sql, new String[]{String.valueOf(fecha), String.valueOf(campo), cuartel, String.valueOf(labor), String.valueOf(var)});
            if (c.moveToFirst()) {
                fechaHoraLabor = c.getString(0);
            }else
            {

                // With no match a job is created, which also sets fechaHoraLabor; after this call
                // it is empty only if the database is null and it was empty before.
                insertTrabajoAgricola();

            }

        }
    }
    //metodo para desactivar los trabajos activos y volver al login
    public void resetAndLogin() {
        // Deactivates every active job in trabajos_agriclas, across all users and campos, through
        // a separate helper that is closed right away.
        AppDatabaseHelper DBHelper = new AppDatabaseHelper(this);

        SQLiteDatabase db = DBHelper.getWritableDatabase();
        db.execSQL("UPDATE trabajos_agriclas SET activo=0 where activo=1");
        db.close();

        Intent i = new Intent(this, Login.class);
        ComponentName cn = i.getComponent();
        // makeRestartActivityTask starts Login as the root of a cleared task, so back cannot
        // return to this screen.
        Intent mainIntent = Intent.makeRestartActivityTask(cn);
        startActivity(mainIntent);
    }

    public void showResetDialog() {
        // The accept button runs resetAndLogin before closing the dialog; cancel only closes it.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View vista = this.getLayoutInflater().inflate(R.layout.dialog_info, null);
        TextView texto = vista.findViewById(R.id.txt_alerta);
        Button btnAceptar = vista.findViewById(R.id.btn_aceptar);
        texto.setText(getResources().getString(R.string.lbl_reset_alert));
        Button btnCancel = vista.findViewById(R.id.btn_cancelar);
        builder.setView(vista);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        btnCancel.setOnClickListener(v -> dialog.cancel());
        btnAceptar.setOnClickListener(v -> {
            resetAndLogin();
            dialog.cancel();
        });

    }
//leer payload del registro del tag
    public String readNdefText(NdefRecord record) {
        // Decodes an NFC Forum Text record. Bit 7 of the status byte picks UTF-16 over UTF-8, and
        // its low six bits give the length of the language code, which is skipped. For status 0x02
        // followed by 'en', the text starts at offset 3 and runs to the end of the payload. On an
        // unsupported encoding the error is logged and null is returned.
        try {
            byte[] payload = record.getPayload();
            String textEncoding = (payload[0] & 0x80) == 0 ? "UTF-8" : "UTF-16";
            int languageCodeLength = payload[0] & 0x3f;
            return new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, textEncoding);
        } catch (UnsupportedEncodingException e) {
            Log.e("getTextFromNdefRecord", e.getMessage(), e);
            return null;
        }
    }
    //metodo para leer el rut desde el id del trabajador
    public String getRutTrabajador(String idTrabajador) {
        // Returns the rut stored for this worker id in campo and user; when there is no row, or
        // the database is null, the id comes back unchanged.
        String sql = "select rut from trabajador where id_trabajador=? and campo=? and user=? ";
        if (database != null) {
            Cursor c = database.rawQuery(sql, new String[]{String.valueOf(idTrabajador), String.valueOf(campo), String.valueOf(user)});
            if (c.moveToFirst()) {
                return  c.getString(0);
            }
        }
        return idTrabajador;
    }


    public void saveWorkerEntry(String trabajador)
    {
        // An existing row for this worker in the job gets the share added. Otherwise a row is
        // inserted only for a worker known in campo, and other ids are skipped. Each
        // getRutTrabajador call runs the lookup again.
        if (validator.existsLaborRecord(getRutTrabajador(trabajador), fechaHoraLabor, campo, user, this))
        {
            updateWorkerYield(getRutTrabajador(trabajador));

        }else {
            if (validator.existsTrabajador(getRutTrabajador(trabajador), campo, this)) {
                insertWorkerLabor(kgInput.getText().toString(), getRutTrabajador(trabajador), fechaHoraLabor);
            }
        }

    }
//metodo para obtener el nombre del cuartel
    public String getNombreCuartel(String idCuartel) {
        // Returns an empty string when the block is not found in campo.
        String Cuartel = "";
        String sql = "select nombre_cuartel from cuarteles where campo=? and id_cuartel=? ";
        Cursor c = database.rawQuery(sql, new String[]{String.valueOf(campo), String.valueOf(idCuartel)});
        if (c.moveToFirst()) {
            Cuartel = c.getString(0);

        }
        return Cuartel;
    }
//metodo para guardar la cantidad de bins del trabajador
    public void insertWorkerLabor(String cantidad, String trabajador, String fechaHoraLabor) {
        // Creates the worker's row with the first share. With rate 500, cantidad 90 and 3 workers,
        // rendimiento and cant1 are 30, valor_dia and precio1 are 15000, and cant2 to precio3
        // start at 0.
        int cantidad_trabajadores = cantidadTrabajadores;
        double totalCantidad = 0;
        String valorBinText = valorText.getText().toString();
        double valorBin = Double.parseDouble(valorText.getText().toString()) * Double.parseDouble(cantidad);
        totalCantidad = valorBin / (double) cantidad_trabajadores;
        double rendimiento = Double.parseDouble(cantidad) / (double) cantidad_trabajadores;
        if (database != null) {
            String insertTrabajador = "INSERT INTO trabajadores_en_labor (trabajador,rendimiento,valor_dia,cant1,precio1,cant2,precio2,cant3,precio3,fecha_hora,user,campo,actualizar, valor_trato)values(?," + rendimiento + "," + totalCantidad + "," + rendimiento + "," + totalCantidad + ", 0 , 0 , 0 , 0 ,?,?,?,'1', ?)";
            database.execSQL(insertTrabajador, new Object[]{String.valueOf(trabajador), String.valueOf(fechaHoraLabor), String.valueOf(user), String.valueOf(campo), valorBinText});
            String insertLog = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,n_welnolin, valor_trato)values(?," + rendimiento + "," + totalCantidad + "," + rendimiento + "," + totalCantidad + " ,?,?,?,'1' ,?,?," + numeroWelnolin + ", ?)";
            database.execSQL(insertLog, new Object[]{String.valueOf(trabajador), String.valueOf(fechaHoraLabor), String.valueOf(user), String.valueOf(campo), String.valueOf(fecha), String.valueOf(hora), valorBinText});
        }

    }

    /**
     * Creates the crew's row with the whole load: rendimiento and cant1 get the kg text as bound,
     * and valor_dia and precio1 get rate times kg; for example, 500 and 120 give 60000.
     */
    public void insertWelnolinLabor(String cantidad, String trabajador, String fechaHoraLabor) {
        String valorBin = valorText.getText().toString();
        double totalCantidad = 0;
        // If a text does not parse, the exception is ignored and the rows are still written.
        try {
            totalCantidad = Double.parseDouble(valorBin);
            totalCantidad = totalCantidad * Double.parseDouble(cantidad);
        } catch (NumberFormatException e) {

        }

        if (database != null) {
            String insertTrabajador = "INSERT INTO trabajadores_en_labor_welnolin (trabajador,rendimiento,valor_dia,cant1,precio1,fecha_hora,user,campo,actualizar)values(?,?," + totalCantidad + ",?," + totalCantidad + ",?,?,?,'1' )";
            database.execSQL(insertTrabajador, new Object[]{String.valueOf(trabajador), String.valueOf(cantidad), String.valueOf(cantidad), String.valueOf(fechaHoraLabor), String.valueOf(user), String.valueOf(campo)});
            String insertLog = "INSERT INTO log_app (trabajador,rendimiento,valor_dia , cant1 , precio1, fecha_hora,user,campo,actualizar,fecha,hora,welnolin,n_welnolin, valor_trato)values(?,?," + totalCantidad + ",?," + totalCantidad + " ,?,?,?,'1' ,?,?," + "'si'" + "," + numeroWelnolin + ", ?)";
            database.execSQL(insertLog, new Object[]{String.valueOf(trabajador), String.valueOf(cantidad), String.valueOf(cantidad), String.valueOf(fechaHoraLabor), String.valueOf(user), String.valueOf(campo), String.valueOf(fecha), String.valueOf(hora), valorBin});
        }

    }

    //metodo para guardar el trabajo agricola
    public void insertTrabajoAgricola() {
        String fecha = new WorkerUtils().currentDate();
        String hora = new WorkerUtils().currentTime();
        // The job key joins the current date and time with '_'; it is stored as fecha_hora and
        // copied into fechaHoraLabor for the saves that follow.
        String fechaHora =fecha + "_"+ hora;
        String cuartel = cuartelText.getText().toString();
        // variedad and var come from the same lookup and fill the cultivo and variedad columns.
        String variedad = getCuartelVariedad(cuartelId);
        // The tag's labor (faena) goes into the labor column, which is what loadFechaHoraLabor
        // matches on.
        String cosecha = faena;
        String valorBin = valorText.getText().toString();
        String var = getVariedad(cuartelId);
        if (database != null) {
            // loadFechaHoraLabor filters on the fixed values cosecha 'C', activo 1, con_welnolin
            // 'si' and tipo_trato 1. Changing one here means the job is no longer found, and a new
            // job is inserted on each save. The entered value fills both valor_trato and
            // valor_cat1.
            String insertTrabajador = "INSERT INTO trabajos_agriclas (fecha_hora,fecha_inicio,hora_inicio,campo,cuartel,labor,id_unidad, cosecha,user,activo,con_welnolin , valor_trato , valor_cat1 , valor_cat2 , valor_cat3 , actualizar,registro,pendiente,cultivo,por_hacer,variedad,kg_sistema,varios_valores,tara,tipo_trato,cosecha_bins)values(?,?,?,?,?,?," + idUnidad + ",'C',?,1,'si',?,?,0,0 , '1' , 'manual','no',?,'no',?,'0',2,0,1,1)";
            database.execSQL(insertTrabajador, new Object[]{fechaHora, String.valueOf(fecha), String.valueOf(hora), String.valueOf(campo), cuartel, String.valueOf(cosecha), String.valueOf(user), valorBin, valorBin, String.valueOf(variedad), String.valueOf(var)});
            TerminoTelvorix.this.fechaHoraLabor = fechaHora;
        }

    }

//metodo para llamar al  activity para seleccionar el trabajador
    public void Seach(View v)
    {
        // Opens the worker list for this user, campo and fundo with tipo C and opc 2, using
        // request code 1.
        Intent visorTrabajadores = new Intent(this, ListaWelnolin.class);
        visorTrabajadores.putExtra("user",user);
        visorTrabajadores.putExtra("campo",campo);
        visorTrabajadores.putExtra("fundo",fundo);
        visorTrabajadores.putExtra("tipo","C");
        visorTrabajadores.putExtra("opc",2);
        visorTrabajadores.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivityForResult(visorTrabajadores, requestCode);

    }

    public  void guardar(View v)
    {
         // Taken once per save and shared by insertTelvorix and every log row written below.
         fecha = new WorkerUtils().currentDate();
         hora = new WorkerUtils().currentTime();
        // Before any tag is read, fechaHoraTelvorix is null and the lookup searches for the text
        // "null". That check then falls through to the not-read-tag message below.
        if (!existsTelvorix(fechaHoraTelvorix)) {


            // Checks run in order (tag read, kg entered, rate entered); each failure shows its own
            // message and writes nothing.
            if (tagLeido) {
                // Only empty text and a lone '.' are refused here.
                if (kgInput.getText().toString().length() > 0 && !kgInput.getText().toString().equals(".")) {

                    if (valorText.getText().toString().length() > 0 && !valorText.getText().toString().equals(".")) {


                        // Finds or creates the job; fechaHoraLabor must be set before any row
                        // below is written.
                        loadFechaHoraLabor();
                        if (!fechaHoraLabor.equals("")) // validar que la labor exista
                        {
                            // tagLeido is cleared before writing, and insertTelvorix stores this
                            // tag's timestamp, so the same tag reading cannot be saved twice.
                            tagLeido = false;
                            // The telvorix row is written before the crew and worker rows.
                            insertTelvorix();
                            //verificar si la welnolin ya esta registrada en la labor
                            if (validator.existsWelnolinRecord(welnolinText.getText().toString(), fechaHoraLabor, campo, user, this)) {
                                // Here numeroWelnolin is taken from the label again; the insert
                                // branch keeps the value parsed from the tag.
                                numeroWelnolin = Integer.parseInt(welnolinText.getText().toString());
                                helper.showTwoLineMessage(TerminoTelvorix.this.getResources().getString(R.string.lbl_fill_in), welnolinText.getText().toString());
                                updateWelnolinWorker(welnolinText.getText().toString());
                                for (String idTrabajador : trabajadorIds) {
                                    saveWorkerEntry(idTrabajador);
                                }
                                // Only the crew number and kg are cleared; block, labor and rate
                                // stay shown, and a new tag must be read before the next save.
                                welnolinText.setText("");
                                kgInput.setText("");
                                numeroWelnolin = 0;
                                return;
                            }

                            helper.showTwoLineMessage(TerminoTelvorix.this.getResources().getString(R.string.lbl_fill_in), welnolinText.getText().toString());
                            insertWelnolinLabor(kgInput.getText().toString(), welnolinText.getText().toString(), fechaHoraLabor);
                            for (String idTrabajador : trabajadorIds) {
                                saveWorkerEntry(idTrabajador);
                            }
                            welnolinText.setText("");
                            kgInput.setText("");
                            numeroWelnolin = 0;

                        }
                    } else {
                        helper.showToast(TerminoTelvorix.this.getResources().getString(R.string.lb_empty_value),Toast.LENGTH_LONG,TerminoTelvorix.this);
                    }
                } else {
                    helper.showToast(getResources().getString(R.string.lbl_empty_kg), Toast.LENGTH_LONG,TerminoTelvorix.this);
                }
            } else {
                helper.showToast(getResources().getString(R.string.lbl_not_read_tag), Toast.LENGTH_LONG,TerminoTelvorix.this);
            }
        }else
        {
            helper.showToast(getResources().getString(R.string.lbl_register_exists), Toast.LENGTH_LONG,TerminoTelvorix.this);
        }
    }
    /**
     * True when a telvorix row with this timestamp exists; false when the database is null.
     */
    public boolean existsTelvorix(String fechaHora)
    {
        if (database != null) {

            // Only rows with recepcion '1' count, which is the value insertTelvorix always writes.
            String sql = "select fecha_hora from telvorix where  fecha_hora=? and recepcion ='1'";
            Cursor c = database.rawQuery(sql, new String[]{String.valueOf(fechaHora)});
           return c.moveToFirst();

        }
        return false;
    }
    //metodo para enviar una carga al telvorix
    public void insertTelvorix() {
        if (database != null) {

            // Stores one delivery keyed by the tag timestamp: cantidad is fixed at '1', categoria
            // is the pay type, recepcion is '1' and total is the kg text. cuartel here is the
            // block id from the tag, not the name used in trabajos_agriclas.
            String insert = "INSERT INTO telvorix (fecha_hora,fecha,hora,welnolin,cuartel,cantidad,jefe,campo,user,actualizar,categoria,recepcion,total)values(?,?,?,?,?,'1','',?,?,'1','" + tipoTrato + "','1',?)";
            database.execSQL(insert, new Object[]{String.valueOf(fechaHoraTelvorix), String.valueOf(fecha), String.valueOf(hora), welnolinText.getText().toString(), String.valueOf(cuartelId), String.valueOf(campo), String.valueOf(user), kgInput.getText().toString()});
        }

    }

    @Override
    protected void onDestroy() {
        // Closing the helper also closes the shared handle that every query uses.
        if (dbHelper != null) {
            dbHelper.close();
        }
        // The scale link goes with the screen, also when it is left by the reset or while still
        // connecting.
        if (connection != null) {
            connection.cancel();
        }
        super.onDestroy();
    }
}
