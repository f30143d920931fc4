/*
 * Tests a Bluetooth scale: it lists the bonded devices in a spinner, opens a BluetoothConnector to
 * the chosen one and shows each weight reading that connector reports. Scale settings come from
 * the local database for the field and user passed in the intent, and a WeightParser built from
 * them turns raw readings into the displayed weight. Connection state lives in the connected,
 * connecting and autoMode flags, which messageHandler, the ACL-disconnect receiver, the stop
 * button and the exit dialogs all read and change. onResume reloads the device list each time the
 * screen shows, so onCreate must create deviceAdapter before that.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import cl.reset.guillermo.appsofia.R;

import app.database.LocaleHelper;
import app.database.AppDatabaseHelper;
import app.database.WorkerUtils;

import app.bluetooth.BluetoothConnector;

import app.data.Slot;

import app.nfc.WeightParser;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

public class ProbarBalanza extends AppCompatActivity {
    /**
     * Holds the bonded devices in spinner order, shifted by one: spinner entry 0 is the "select
     * device" text, so spinner position p maps to devices.get(p - 1).
     */
    private final ArrayList devices = new ArrayList();
    private boolean connected = false;
    private Spinner deviceSpinner;
    /**
     * Last spinner position used to connect; the connect icon reuses it to reconnect to the same
     * device.
     */
    private Integer selectedPosition = 0;
    /**
     * Replaced by a new connector on every selection or reconnect; the old one is not kept.
     */
    BluetoothConnector balanzaConnection;
    Button stopButton;
    Context activityContext;
    WeightParser weightCalculator;
    /**
     * True from the moment a connection is requested until the attempt fails; together with
     * connected it decides whether leaving the screen asks for confirmation.
     */
    Boolean connecting = false;
    /**
     * 0 means the field index has not been found yet; the first data message is spent finding it.
     */
    int decimals = 0;
    private ImageView connectionIcon;
    private TextView statusText;
    ImageView connectIcon;
    /**
     * Last weight shown, so an unchanged reading does not rewrite the text view.
     */
    String lastWeight = "0",fieldName,userName;
    /**
     * Cleared by the stop button and set again once a device connects; while false, a dropped link
     * leaves the connect icon hidden.
     */
    boolean autoMode = true;
    TextView weightText,kgText;
    Slot scaleConfig;
    /**
     * Both are read only once, when onCreate builds weightCalculator, so changing them later has
     * no effect on parsing.
     */
    double tare = 0;
    int precision = 1;
    private ArrayAdapter deviceAdapter;

    /**
     * Only an ACL disconnect of the scale is treated as the scale dropping. The connected check
     * makes repeated broadcasts act only once.
     */
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                if (connected && balanzaConnection.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    Toast.makeText(getApplication(), getResources().getString(R.string.bluetooth_turned_off), Toast.LENGTH_LONG).show();
                    connected = false;
                    deviceSpinner.setEnabled(true);
                    connectionIcon.setImageResource(R.drawable.bluetooth);
                    weightText.setText("0");
                    if (autoMode)
                        connectIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    };


    Handler messageHandler;

    /**
     * Rebuilds the spinner contents from the adapter's bonded devices, clearing both lists first
     * so repeated onResume calls do not add duplicates.
     */
    private void loadDevices() {
        deviceAdapter.clear();
        devices.clear();
        // Added before any device so that spinner positions line up with devices as p - 1.
        deviceAdapter.add(getResources().getString(R.string.select_device));
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) showEnableBluetoothDialog();
            else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED){
                        // Without the connect permission on Android 12 and later, the spinner
                        // keeps only the placeholder entry.
                        return;
                    }
                }
                Set pairedDevices = mBluetoothAdapter.getBondedDevices();
                if (pairedDevices.size() <= 0) {
                    Toast.makeText(this, getResources().getString(R.string.bluetooth_no_devices), Toast.LENGTH_LONG).show();
                    // With no bonded devices there is nothing to test, so the screen closes.
                    finish();
                } else {
                    for (Object currItem : pairedDevices) {
                        BluetoothDevice pairedDevice = (BluetoothDevice) currItem;
                        devices.add(pairedDevice);
                        deviceAdapter.add(pairedDevice.getName());
                    }
                }
            }
        } else Toast.makeText(this, getResources().getString(R.string.device_does_not_support), Toast.LENGTH_LONG).show();


    }

    private void showEnableBluetoothDialog() {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(getResources().getString(R.string.bluetooth_off))
                    .setMessage(getResources().getString(R.string.enable_bluetooth_permission))
                    .setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
                        // On Android 12 and later the enable request is only started if the
                        // connect permission is already granted; otherwise the tap does nothing.
                        Intent enableBtIntent = new Intent((BluetoothAdapter.ACTION_REQUEST_ENABLE));
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED){
                                startActivity(enableBtIntent);
                            }
                        }else startActivity(enableBtIntent);
                    })
                    .setNegativeButton(getResources().getString(R.string.no), (dialog, id) -> {
                        // Declining to turn Bluetooth on closes the screen, since no device can be
                        // listed.
                        finish();
                        dialog.cancel();
                    }).show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout and its strings load in the chosen locale.
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.probar_balanza_layout);
        connectionIcon =  findViewById(R.id.iconView);
        statusText =  findViewById(R.id.textStatus);
        deviceSpinner =  findViewById(R.id.enterBalanzaSpinner);
        weightText=findViewById(R.id.peso);
        stopButton =  findViewById(R.id.stopButton);

        kgText=findViewById(R.id.kg);

        Bundle extras= this.getIntent().getExtras();
        if(extras!=null){
            fieldName=extras.getString("campo");
            userName=extras.getString("user");
        }

        activityContext = this;
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(this);
        // The database is opened only to read the scale settings and is closed right after, before
        // any connection starts.
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        scaleConfig=new WorkerUtils().loadScaleConfig(database,fieldName,userName);
        dbHelper.close();
        weightCalculator=new WeightParser(this,scaleConfig,tare,precision);

        statusText.setText(getResources().getString(R.string.pls_select_device));
        connectIcon=findViewById(R.id.connectIcon);
        // Reconnects to the last selected device after a drop; messageHandler is assigned further
        // down, but this listener runs only on a later click, by which time it is set.
        connectIcon.setOnClickListener(v -> {
            connectIcon.setVisibility(View.GONE);
            connecting=true;
            balanzaConnection = new BluetoothConnector(activityContext, ((BluetoothDevice) devices.get(selectedPosition-1)).getAddress(), messageHandler,scaleConfig);
            statusText.setText(getResources().getString(R.string.connecting_to_device)+ " " + deviceSpinner.getSelectedItem()+"...");
            deviceSpinner.setEnabled(false);
         });


        // Created on the main thread, so messages from the connector are handled there and may
        // update the views directly.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        // connection closed or lost
                        case 3:
                        case 4:
                        case 8:
                            // The connector is cancelled on every close or loss message, but the
                            // UI is reset only if the link had been up, so a repeat message does
                            // nothing visible.
                            balanzaConnection.cancel();
                            if (connected) {
                                Toast.makeText(getApplication(), getResources().getString(R.string.bluetooth_turned_off), Toast.LENGTH_LONG).show();
                                connected = false;
                                deviceSpinner.setEnabled(true);
                                connectionIcon.setImageResource(R.drawable.bluetooth);
                                weightText.setText("0");
                                if (autoMode) {
                                    connectIcon.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        // device connected
                        case 6:
                            connected = true;
                            // A successful connection restores autoMode, so a later drop shows the
                            // connect icon again.
                            autoMode = true;
                            deviceSpinner.setEnabled(false);
                            connectionIcon.setImageResource(R.drawable.bluetooth_conectado);
                            stopButton.setEnabled(true);
                            break;

                        // connection attempt failed
                        case 7:
                            statusText.setText(getResources().getString(R.string.connection_failed));
                            connectIcon.setVisibility(View.VISIBLE);
                            connected = false;
                            connecting = false;
                            deviceSpinner.setEnabled(true);
                            break;

                        // data read from the scale
                        case 0:
                            if(msg.obj!=null){
                                // The prefix makes a well-formed reading split into exactly two
                                // parts: "12.5" gives ["kg", "12.5"], while an empty reading gives
                                // just ["kg"] because split drops trailing empty strings, and is
                                // skipped.
                                String lastRead="kg:"+(String)msg.obj;
                                kgText.setText((String)msg.obj);
                                String[] data = lastRead.split(":");
                                if (data.length == 2) {
                                    // The first valid reading only fixes the field index and shows
                                    // no weight; if the index comes back 0 the next reading tries
                                    // again.
                                    if(decimals==0){
                                        decimals=weightCalculator.findNumericFieldIndex(data[1]);
                                    }else {
                                        String newWeight = weightCalculator.parseWeightField(data[1], decimals);
                                        // An empty parse result keeps the previous weight on
                                        // screen.
                                        if (!newWeight.equals("") && !newWeight.equals(lastWeight)) {
                                             weightText.setText(newWeight);
                                             lastWeight = newWeight;
                                        }
                                    }
                                }

                            }
                    }
                }catch (Exception e2){
                    // Any exception while handling one message is printed and that message is
                    // dropped; later messages are still handled.
                    e2.printStackTrace();
                }
            }
        };

        // Must exist before onResume calls loadDevices, which fills it.
        deviceAdapter = new ArrayAdapter(this, R.layout.custom_spinner);

        deviceSpinner.setAdapter(deviceAdapter);
        deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView spinner, View selectedView, int position, long itemId) {
                // The placeholder is recognised by its text, so selecting it, or the spinner's
                // first automatic selection, starts no connection.
                if (!deviceSpinner.getSelectedItem().equals(getResources().getString(R.string.select_device))) {
                    statusText.setText(getResources().getString(R.string.connecting_to_device)+ " " + deviceSpinner.getSelectedItem()+"...");
                    connecting=true;
                    // Position is offset by one for the placeholder; e.g. spinner position 2
                    // connects to devices.get(1).
                    balanzaConnection = new BluetoothConnector(activityContext, ((BluetoothDevice) devices.get(position-1)).getAddress(), messageHandler,scaleConfig);
                    selectedPosition = position;
                    deviceSpinner.setEnabled(false);
                    connectIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView spinner) {
            }
        });

        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // From Android 14 the receiver is registered with an explicit exported flag; it is
        // unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(bluetoothReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(bluetoothReceiver, intentFilter);
        }

        // Stopping by hand clears autoMode so that the drop messages which follow do not bring
        // back the connect icon.
        stopButton.setOnClickListener((v)->{
            balanzaConnection.cancel();
            deviceSpinner.setEnabled(true);
            connectionIcon.setImageResource(R.drawable.bluetooth);
            autoMode=false;
            // Setting the adapter again returns the spinner to its placeholder entry, which
            // onItemSelected ignores.
            deviceSpinner.setAdapter(deviceAdapter);
        });
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in onCreate is removed here, and any open connector is closed.
        ProbarBalanza.this.unregisterReceiver(bluetoothReceiver);
        if (balanzaConnection != null) {
            balanzaConnection.cancel();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While connected or connecting, back asks first and skips the super call, so the screen
        // stays open unless Yes is chosen.
        if (keyCode == KeyEvent.KEYCODE_BACK && (connected||connecting)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.sign_out));
            builder.setMessage(getResources().getString(R.string.if_press_back_button));
            builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
                if (connected){
                    // "exit" is sent while the link is still open, then the connector is closed.
                    balanzaConnection.sendText("exit");
                    balanzaConnection.cancel();
                }
                finish();
                dialog.cancel();
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Same confirmation as the back key; after Yes the screen leaves through
                // onBackPressed instead of finish.
                if (connected||connecting) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getResources().getString(R.string.sign_out));
                    builder.setMessage(getResources().getString(R.string.if_press_back_button));
                    builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
                        if (connected){
                            balanzaConnection.sendText("exit");
                            balanzaConnection.cancel();
                        }
                        dialog.cancel();
                        onBackPressed();
                    });
                    builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
                    AlertDialog alert = builder.create();
                    alert.show();
                } else onBackPressed();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, e.g. after the user answers the Bluetooth enable
        // request, so the device list reflects the current adapter state.
        loadDevices();
    }
}
