/*
 * Runs a crew assignment form alongside a Bluetooth link to a bonded device. onResume fills the
 * device spinner from bonded devices, and choosing one builds a BluetoothConnector whose status
 * messages come back through bluetoothHandler. An ACL broadcast receiver also watches for drops,
 * and both paths toggle the shared connected flag and the spinner lock. WelnolinViewModel supplies
 * the status list, crew list and lookup message through LiveData. The save icon validates the form
 * and shows a summary; confirming it sends the text over the link and submits the assignment, and
 * the back and exit paths close the link before leaving.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix2;

import app.database.LocaleHelper;

import app.bluetooth.BluetoothConnector;

import kotlin.jvm.functions.Function1;

import app.ui.binding.CrewFormBinding;

import app.data.CatalogItem;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.database.WorkerUtils;

import app.welnolin.WelnolinViewModel;

import cl.reset.guillermo.appsofia.Login;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_welnolin.ListaWelnolin;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;

public final class InicioTelvorix2 extends AppCompatActivity {
    private ImageView statusIcon;
    /**
     * Replaced with a new connector on every device selection or retry tap; onDestroy and the exit
     * dialog cancel whichever one is current.
     */
    private BluetoothConnector connection;
    private Context activityContext;
    /**
     * Created in onCreate on the main looper, so messages posted to it run on the UI thread and
     * may touch views.
     */
    private Handler bluetoothHandler;
    /**
     * Set true only by handler message 6 and cleared by messages 3, 4, 7 and 8 and by the ACL
     * receiver; it gates sending text and the back-key confirmation.
     */
    private boolean connected;
    public CrewFormBinding binding;
    public WelnolinViewModel viewModel;

    /**
     * Counts every ACL disconnect, even when no link was open. The UI is reset only if the
     * connected flag is still set and the device is the linked one, so a handler failure message
     * that already reset it is not reported twice.
     */
    private final BroadcastReceiver aclReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED, intent.getAction())) {
                getViewModel().setDisconnectCount(getViewModel().getDisconnectCount() + 1);
                // The isConnected test short-circuits first; connected only becomes true through
                // the handler, which is handed only to a connector, so connection is already
                // assigned when the second test runs.
                if (isConnected(InicioTelvorix2.this) && connection.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    Toast.makeText(getApplication(),
                        getResources().getString(R.string.error_conexion_balanza), Toast.LENGTH_LONG).show();
                    setConnected(InicioTelvorix2.this, false);
                    getBinding().typeSpinner.setEnabled(true);
                    getBinding().iconL.setImageResource(R.drawable.bt_disconnected);
                    ImageView view = getStatusIcon();
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Yes button of the info dialog: closes the dialog, then finishes the activity, whose
     * onDestroy cancels the link.
     */
    private static void finishFromInfoDialog(androidx.appcompat.app.AlertDialog dialog, InicioTelvorix2 activity, View view) {
        dialog.cancel();
        activity.finish();
    }

    /**
     * Rebuilds the device spinner from scratch on every resume. The adapter and pendingItems are
     * cleared together and filled in the same loop, so spinner position p, after the prompt at 0,
     * is the device at pendingItems index p - 1; with two bonded devices, position 2 maps to
     * pendingItems.get(1).
     */
    private final void loadBondedDevices() {
        getViewModel().getArrayAdapter().clear();
        getViewModel().getPendingItems().clear();
        getViewModel().getArrayAdapter().add(getResources().getString(R.string.Seleccione_dispositivo));
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled()) {
                boolean hasPermission = true;
                // From API 31, reading bonded devices needs BLUETOOTH_CONNECT; without it the
                // spinner keeps only the prompt and no message is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    hasPermission = ContextCompat.checkSelfPermission(this,
                            "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
                }
                if (hasPermission) {
                    Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
                    int sizeDevices = devices.size();

                    if (sizeDevices > 0) {
                        for (BluetoothDevice device : devices) {
                            String deviceName = device.getName();

                            getViewModel().getPendingItems().add(device);
                            getViewModel().getArrayAdapter().add(deviceName);
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.No_hay_dispositivos), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // Bluetooth is off, so the user is asked to enable it; when the screen resumes,
                // this method runs again and the list is rebuilt.
                showEnableBluetoothDialog();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.Dispositivo_sin_bluetooth), Toast.LENGTH_LONG).show();
        }
    }

    private final void showEnableBluetoothDialog() {
        new AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(getResources().getString(R.string.Activar_bluetooth))
            .setMessage(getResources().getString(R.string.Bluetooth_apagado))
            .setPositiveButton(getResources().getString(R.string.si_), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intentBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // On API 31 and above, the enable request is skipped when BLUETOOTH_CONNECT is
                    // missing, so the dialog simply closes with Bluetooth still off.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        && ContextCompat.checkSelfPermission(InicioTelvorix2.this,
                        "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intentBluetooth);
                }
            })
            .setNegativeButton(getResources().getString(R.string.No_activar), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Declining to enable Bluetooth leaves the screen altogether.
                    finish();
                }
            })
            .show();
    }

    /**
     * Retry tap on actionIcon: reconnects to the device last chosen in the type spinner, whose
     * position was stored as currentPage, hence the - 1 to skip the prompt entry. The icon stays
     * hidden until message 7, or 3, 4 or 8 while connected, shows it again.
     */
    private static void connectToDevice(InicioTelvorix2 activity, View view) {
        activity.getBinding().actionIcon.setVisibility(View.GONE);
        activity.getViewModel().setLoading(true);
        BluetoothDevice device = (BluetoothDevice) activity.getViewModel().getPendingItems().get(activity.getViewModel().getCurrentPage() - 1);
        activity.connection = new BluetoothConnector(activity.activityContext,
            device.getAddress(), activity.bluetoothHandler);
    }

    /**
     * Leaving the note field starts a lookup of the typed code in the view model.
     */
    private static void onInputFocusLost(InicioTelvorix2 activity, View view, boolean hasFocus) {
        if (!hasFocus) {
            activity.getViewModel().searchByCode(activity.getBinding().noteInput.getText().toString());
        }
    }

    /**
     * Validates the form in a fixed order and shows one toast for the first check that fails: a
     * status other than the prompt, a found code, a positive quantity in searchInput, then at
     * least one counted crew member. Only when all four pass is the summary dialog shown.
     */
    private static void onSaveClicked(InicioTelvorix2 activity, View view) {
        // With no crew counted yet, the code is looked up again before isFound is read below.
        if (activity.getBinding().crew.getCountT() == 0) {
            activity.getViewModel().searchByCode(activity.getBinding().noteInput.getText().toString());
        }

        if (!Objects.equals(activity.getBinding().statusSpinner.getSelectedItem().toString(),
            activity.getResources().getString(R.string.Seleccione_cuartel))) {
            if (activity.getViewModel().isFound()) {
                if (new WorkerUtils().isPositiveNumber(activity.getBinding().searchInput.getText().toString())) {
                    if (activity.getBinding().crew.getCountT() > 0) {
                        activity.showSummaryDialog();
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                            activity.getResources().getString(R.string.falta_trabajadores), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                        activity.getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.ingrese_welnolin_valido), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(),
                activity.getResources().getString(R.string.Seleccione_cuartel), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Positive button of the back-key dialog: when linked, sends "exit" and cancels the connector
     * before returning to Login; with no link it only navigates.
     */
    private static void confirmExit(InicioTelvorix2 activity, DialogInterface dialog, int which) {
        if (activity.connected) {
            activity.connection.sendText("exit");
            activity.connection.cancel();
        }
        activity.returnToLogin();
        dialog.cancel();
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * @return true cuando hay comunicación Bluetooth
     */
    public static final boolean isConnected(InicioTelvorix2 activity) {
        return activity.connected;
    }

    public static final void setConnected(InicioTelvorix2 activity, boolean connected) {
        activity.connected = connected;
    }

    /**
     * Print confirmation: when linked, the summary text is sent with a trailing space and four
     * newlines, otherwise a toast warns; in both cases the assignment is submitted.
     * submitAssignment must read noteInput before it is cleared below, and the crew views, found
     * flag and title are reset so the next entry starts empty.
     */
    private static void confirmSave(InicioTelvorix2 activity, String message, DialogInterface dialogInterface, int i) {
        if (activity.connected) {
            activity.connection.sendText(message + " \n\n\n\n");
        } else {
            Toast.makeText(activity.getApplication(), activity.getResources().getString(R.string.sin_conexion_impresora),
                Toast.LENGTH_LONG).show();
        }

        activity.getViewModel().submitAssignment(activity.getBinding().noteInput.getText().toString(),
            activity.getBinding().statusSpinner.getSelectedItemPosition(),
            activity.getBinding().searchInput.getText().toString());
        activity.getBinding().crew.removeAllViews();
        activity.getViewModel().setFound(false);
        activity.getBinding().noteInput.setText("");
        activity.getBinding().titleText.setText("");
    }

    private static void cancelSummaryDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * No button of the info dialog: only dismisses it, and the screen stays.
     */
    private static void dismissInfoDialog(androidx.appcompat.app.AlertDialog dialog, View view) {
        dialog.cancel();
    }

    public final CrewFormBinding getBinding() {
        return binding;
    }

    public final Context getActivityContext() {
        return activityContext;
    }

    public final Handler getBluetoothHandler() {
        return bluetoothHandler;
    }

    public final BluetoothConnector getConnection() {
        return connection;
    }

    public final ImageView getStatusIcon() {
        return statusIcon;
    }

    public final WelnolinViewModel getViewModel() {
        return viewModel;
    }

    /**
     * makeRestartActivityTask clears the current task and starts Login as its new root, so back
     * from Login won't return here; finish then ends this instance.
     */
    public final void returnToLogin() {
        Intent intentLogin = new Intent(this, Login.class);
        intentLogin = Intent.makeRestartActivityTask(intentLogin.getComponent());
        startActivity(intentLogin);
        finish();
    }

    public final void setBinding(CrewFormBinding binding) {
        this.binding = binding;
    }

    public final void setConnection(BluetoothConnector connection) {
        this.connection = connection;
    }

    /**
     * Opens ListaWelnolin with opc 2; the view model's start page doubles as the request code so
     * onActivityResult can recognise the reply.
     */
    public final void Seach(View view) {
        Intent intent = new Intent(this, ListaWelnolin.class);
        intent.putExtra("opc", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivityForResult(intent, getViewModel().getStartPage());
    }

    public final void setViewModel(WelnolinViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent _data) {
        try {
            super.onActivityResult(requestCode, resultCode, _data);
            Bundle bundle = _data.getExtras();
            // Only replies to the request made by Seach are handled; the "valor2" extra fills the
            // note field and is looked up at once.
            if (requestCode == getViewModel().getStartPage()) {
                String strValor2 = null;
                if (bundle != null) {
                    strValor2 = bundle.getString("valor2");
                }
                // A missing bundle leaves strValor2 null, which setText shows as empty, and the
                // lookup then runs on empty text.
                getBinding().noteInput.setText(strValor2);
                getViewModel().searchByCode(getBinding().noteInput.getText().toString());
            }
        } catch (Exception e) {
            // un resultado sin datos se ignora
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the context handed to each BluetoothConnector.
        activityContext = this;
        new LocaleHelper().applyLocale(this);
        CrewFormBinding crewFormBinding = CrewFormBinding.inflate(getLayoutInflater());
        this.setBinding(crewFormBinding);
        setContentView(getBinding().getRoot());
        // The view model comes from ViewModelProvider, so the same instance survives configuration
        // changes of this activity.
        this.setViewModel(new ViewModelProvider(this).get(WelnolinViewModel.class));
        getViewModel().loadPrimary();

        getBinding().noteInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        getBinding().actionIcon.setOnClickListener(view -> connectToDevice(this, view));

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
            R.array.array_categoria, R.layout.style_spinner);
        adapter.setDropDownViewResource(R.layout.style_spinner);
        getBinding().filterSpinner.setAdapter(adapter);
        getBinding().filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View  view, int position, long id) {
                // Maps the three category positions to page indexes 1 to 3; any other position
                // leaves the index unchanged.
                switch (position) {
                    case 0:
                        getViewModel().setPageIndex(1);
                        break;
                    case 1:
                        getViewModel().setPageIndex(2);
                        break;
                    case 2:
                        getViewModel().setPageIndex(3);
                        break;
                    default:
                        return;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Each new status list gets a fresh adapter on statusSpinner.
        getViewModel().getPrimaryLiveData().observe(this, new FunctionObserver(new Function1<List, Unit>() {
            @Override
            public Unit invoke(List arrayList2) {
                ArrayAdapter adapter = new ArrayAdapter(InicioTelvorix2.this, R.layout.style_spinner, arrayList2);
                getBinding().statusSpinner.setAdapter(adapter);
                return Unit.INSTANCE;
            }
        }));
        // The device adapter is held by the view model, so loadBondedDevices refills the same
        // instance that typeSpinner shows.
        getViewModel().setArrayAdapter(new ArrayAdapter<String>(this, R.layout.spinner_device_item));
        getBinding().typeSpinner.setAdapter(getViewModel().getArrayAdapter());

        getBinding().noteInput.setOnFocusChangeListener((view, hasFocus) -> onInputFocusLost(this, view, hasFocus));

        getViewModel().getWelnolinLiveData().observe(this, new FunctionObserver(new Function1<List, Unit>() {
            @Override
            public Unit invoke(List arrayList3) {
                // Old crew rows are removed before the new list is handed over.
                getBinding().crew.removeAllViews();
                getBinding().crew.setLista(arrayList3);
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getMessageLiveData().observe(this, new FunctionObserver(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String message) {
                getBinding().titleText.setText(message);
                return Unit.INSTANCE;
            }
        }));
        getBinding().typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the prompt entry at position 0, including the spinner's initial
                // selection callback, does nothing.
                if (!Objects.equals(getBinding().typeSpinner.getSelectedItem(),
                    getResources().getString(R.string.Seleccione_dispositivo))) {
                    getViewModel().setLoading(true);
                    // Position p picks pendingItems.get(p - 1), so position 1 is the first bonded
                    // device. The position is saved as currentPage for later retries through
                    // actionIcon, and the spinner stays locked until the handler or receiver
                    // reports the link down.
                    connection = new BluetoothConnector(getActivityContext(),
                        ((BluetoothDevice) getViewModel().getPendingItems().get(position - 1)).getAddress(), getBluetoothHandler());
                    getViewModel().setCurrentPage(position);
                    getBinding().actionIcon.setVisibility(View.GONE);
                    getBinding().typeSpinner.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        // From API 34 the export flag is passed explicitly; ACL_DISCONNECTED is sent by the
        // system, so the receiver is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(aclReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(aclReceiver, filter);
        }

        // Receives the connector's status messages by their what code. Codes 3 and 4 share one
        // branch through fall-through, and 8 repeats it: cancel the connector, then reset the UI
        // only if still marked connected, so a drop the receiver already handled isn't reported
        // twice. Unknown codes are ignored, and any exception is printed and the message dropped.
        bluetoothHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case 3:

                        case 4:

                                getConnection().cancel();
                                if (isConnected(InicioTelvorix2.this)) {
                                    Toast.makeText(getApplication(),
                                        getResources().getString(R.string.error_conexion_balanza), Toast.LENGTH_LONG).show();
                                    setConnected(InicioTelvorix2.this, false);
                                    getBinding().typeSpinner.setEnabled(true);
                                    getBinding().actionIcon.setVisibility(View.VISIBLE);
                                    getBinding().iconL.setImageResource(R.drawable.bt_disconnected);
                                }
                            break;
                        case 6:

                                // Link up: marks connected, keeps the device choice locked and
                                // sends a greeting string as the first text.
                                setConnected(InicioTelvorix2.this, true);
                                getBinding().typeSpinner.setEnabled(false);
                                getBinding().iconL.setImageResource(R.drawable.bt_connected);
                                getConnection().sendText(getResources().getString(R.string.hola));
                            break;
                        case 7:

                                // Re-enables the retry icon and the device choice without a toast
                                // or icon change, unlike the failure branches.
                                getBinding().actionIcon.setVisibility(View.VISIBLE);
                                setConnected(InicioTelvorix2.this, false);
                                getBinding().typeSpinner.setEnabled(true);
                            break;
                        case 8:

                                getConnection().cancel();
                                if (isConnected(InicioTelvorix2.this)) {
                                    Toast.makeText(getApplication(),
                                        getResources().getString(R.string.error_conexion_balanza), Toast.LENGTH_LONG).show();
                                    setConnected(InicioTelvorix2.this, false);
                                    getBinding().typeSpinner.setEnabled(true);
                                    getBinding().actionIcon.setVisibility(View.VISIBLE);
                                    getBinding().iconL.setImageResource(R.drawable.bt_disconnected);
                                }
                            break;
                        default:return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The save icon runs the validation chain in onSaveClicked.
        getBinding().iconI.setOnClickListener(view -> onSaveClicked(this, view));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.bandejas_despacho));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While linked or still connecting, back asks for confirmation; super is not called,
            // so the key alone never closes the screen.
            if (connected || getViewModel().isLoading()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.Alerta));
                builder.setMessage(getResources().getString(R.string.Esta_seguro_desconectar));
                builder.setPositiveButton(getResources().getString(R.string.si_),
                    (dialog, which) -> confirmExit(this, dialog, which));
                builder.setNegativeButton(getResources().getString(R.string.Cancelar),
                    (dialog, which) -> cancelDialog(dialog, which));
                builder.create().show();

                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info item has no return here, so after opening the dialog it falls through to the
        // home check and super.
        if (item.getItemId() == R.id.id_7f090159) {
            showInfoDialog();
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up devices paired, or Bluetooth enabled, while the
        // screen was away.
        loadBondedDevices();
    }

    /**
     * However the screen is left (back, up arrow or the info dialog), the link it opened is
     * closed with it.
     */
    @Override
    protected void onDestroy() {
        if (connection != null) {
            connection.cancel();
        }
        super.onDestroy();
    }

    public final void showSummaryDialog() {
        // The current time is stored as the search term and split on colons; only a three-part
        // result yields a dialog, so any other format shows nothing. A time of 14:05:09 gives the
        // record code 140509, and the -1 limit keeps empty trailing parts, so 14:05: still counts
        // as three.
        getViewModel().setSearchTerm(new WorkerUtils().currentTime());
        String searchSequence = getViewModel().getSearchTerm();
        String[] strTimes = searchSequence.split(":", -1);
        if (strTimes.length == 3) {
            String strTotalHour = strTimes[0] + strTimes[1] + strTimes[2];
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            StringBuilder summaryText = new StringBuilder();

            String strLabel = getResources().getString(R.string.codigo_registro);
            summaryText.append("     " + strLabel + ": " + strTotalHour + "\n");
            String strDate = getResources().getString(R.string.Fecha);
            summaryText.append("     " + strDate + ": " + new WorkerUtils().currentDate() + "\n");
            String strHour = getResources().getString(R.string.Hora);
            summaryText.append("     " + strHour + ": " + new WorkerUtils().currentTime() + "\n");
            String strStatus = getResources().getString(R.string.Cuartel);
            summaryText.append("     " + strStatus + ": " + getBinding().statusSpinner.getSelectedItem() + "\n");
            String strVariant = getResources().getString(R.string.Categoria);
            summaryText.append("     " + strVariant + ": " + getBinding().filterSpinner.getSelectedItem() + "\n");
            String strWage = getResources().getString(R.string.numero_welnolin);
            summaryText.append("     " + strWage + " " + getBinding().noteInput.getText() + "\n");

            // The LiveData value only decides whether crew lines appear; the lines themselves come
            // from the crew view, each using getValor3 of an entry.
            List<?> arrayListTemp = (List<?>) getViewModel().getWelnolinLiveData().getValue();
            // Employee lines are added once a crew list has been observed, one for each checked
            // member: getLista() holds exactly getCountT() entries.
            if (arrayListTemp != null) {
                List<CatalogItem> arrayList = getBinding().crew.getLista();
                StringBuilder dataEmployee = new StringBuilder();
                for (int i = 0; i < getBinding().crew.getCountT(); i++) {
                    dataEmployee.append(arrayList.get(i).getValor3() + "\n");
                }
                summaryText.append(dataEmployee);
                summaryText.append("     -------------------------");
            }

            // The same text shown here is what confirmSave sends over the link.
            String message = summaryText.toString();
            builder.setTitle(getResources().getString(R.string.Resumen));
            builder.setMessage(message);
            // Not cancelable, so the dialog closes only through Print or Cancel.
            builder.setCancelable(false);
            builder.setPositiveButton(getResources().getString(R.string.Imprimir),
                (dialog, which) -> confirmSave(this, message, dialog, which));
            builder.setNegativeButton(getResources().getString(R.string.Cancelar),
                (dialogInterface, i) -> cancelSummaryDialog(dialogInterface, i));

            AlertDialog summaryDialog = builder.create();
            summaryDialog.show();
        }
    }

    /**
     * Exit confirmation behind the menu's info item, built on a custom two-button layout. The
     * labels are swapped relative to the ids: cancelButton_2 carries the yes text and finishes the
     * activity, while aceptar carries the no text and only dismisses.
     */
    public final void showInfoDialog() {
        androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.two_button_text, null);

        TextView messageTextView = (TextView) dialogView.findViewById(R.id.textView_5);
        Button btnCancelar = (Button) dialogView.findViewById(R.id.cancelButton_2);
        messageTextView.setText(getResources().getString(R.string.Esta_seguro_salir));
        Button btnAceptar = (Button) dialogView.findViewById(R.id.aceptar);
        btnCancelar.setText(getResources().getString(R.string.si_));
        btnAceptar.setText(getResources().getString(R.string.no));
        mBuilder.setView(dialogView);
        androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
        dialog.show();

        // Listeners are attached after show; both buttons capture this dialog instance to close
        // it.
        btnAceptar.setOnClickListener(view -> dismissInfoDialog(dialog, view));
        btnCancelar.setOnClickListener(view -> finishFromInfoDialog(dialog, this, view));
    }
}
