/*
 * Second-level harvest menu that lists the setup entries and opens the screen matching the tapped
 * position, passing on user, campo and fundo. It owns a permission launcher registered while the
 * activity is constructed, plus a BluetoothPermissionsChecker that both receives the launcher's
 * results and is handed one of the new-harvest Intents to start. Position 6 opens a dialog that
 * reads the time settings from the local database and writes them back to the login row of the
 * current user and campo. The adapter is refreshed on resume, on regaining window focus and on
 * configuration changes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.database.AppDatabaseHelper;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.bluetooth.BluetoothPermissionsChecker;

import kotlin.jvm.internal.Intrinsics;

import databinding.RecyclerPanelBinding;

import app.data.MenuEntry;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter3.IconAdapter;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.NuevaCosecha;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.NuevaCosechaBins;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.pendiente_maquinaria.PendienteMaquinaria;

import java.math.BigInteger;
import java.util.List;

public final class MenuCosechaItem extends AppCompatActivity implements IconAdapter.IconItemListener {
    public RecyclerPanelBinding binding;
    private IconAdapter adapter;
    private String user = "";
    private String campo = "";
    private String fundo = "";
    /**
     * Created during field initialization, before the launcher below is registered, so the
     * launcher's callback always has a non-null target.
     */
    private BluetoothPermissionsChecker permissionHelper = new BluetoothPermissionsChecker(this, this, null, null);

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; the callback passes the map of granted permissions to
     * permissionHelper.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), permissions -> permissionHelper.onPermissionsResult(permissions));

    /**
     * Needs binding to be set; onCreate calls this only after setBinding and setContentView.
     */
    private void setupRecyclerView() {
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<MenuEntry> cosechaOptions = MenuEntry.buildSetupEntries();
        adapter = new IconAdapter(cosechaOptions, this);
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(MenuEntry itemMenu) {
        Intent intent;
        Intrinsics.checkNotNullParameter(itemMenu, "itemMenu");
        // Positions 1 and 2 open the same NuevaCosecha screen and differ only in tipo, U or P, and
        // in how the screen is started.
        switch (itemMenu.getPosition()) {
            case 1:
                intent = new Intent(this, NuevaCosecha.class);
                intent.putExtra("user", user);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("tipo", "U");
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                return;
            case 2:
                intent = new Intent(this, NuevaCosecha.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.putExtra("user", user);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("tipo", "P");
                // Position 2 is not started directly: the prepared Intent goes to permissionHelper
                // together with the launcher, which ties the start to the Bluetooth permission
                // flow.
                permissionHelper.launch(permissionLauncher, intent);
                return;
            case 3:
                intent = new Intent(this, NuevaCosechaBins.class);
                intent.putExtra("user", user);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("tipo", "C");
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                return;
            case 4:
                // This target gets only tipo C; no user, campo or fundo are passed.
                intent = new Intent(getApplicationContext(), PendienteMaquinaria.class);
                intent.putExtra("tipo", "C");
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                return;
            case 5:
                intent = new Intent(this, MenuPatioTelvorix.class);
                intent.putExtra("user", user);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                // finish() removes this menu from the back stack, so back from MenuPatioTelvorix
                // skips it.
                finish();
                return;
            case 6:
                showTimeDialog();
                return;
            default:
                return;
        }
    }

    /**
     * The database is opened before the dialog is built and stays open until Save or Cancel runs,
     * because the Save handler writes to it. The dialog cannot be dismissed any other way, and
     * both buttons close db.
     */
    public final void showTimeDialog() {
        EditText et_time;
        SQLiteDatabase db = new AppDatabaseHelper(this).getReadableDatabase();
        // config[0] holds the time option, where 1 or 2 selects a radio button, and config[1]
        // holds the time value shown in the text field.
        int[] config = new WorkerUtils().loadTimeConfig(db);

        final AlertDialog.Builder alertDialog;
        RadioButton radioOne, radioTwo;
        Button btnSave, btnCancel;
        alertDialog = new AlertDialog.Builder(MenuCosechaItem.this);
        View alertView = MenuCosechaItem.this.getLayoutInflater().inflate(R.layout.ly_time_config, null);
        radioOne = alertView.findViewById(R.id.radioOne);
        radioTwo = alertView.findViewById(R.id.radioTwo);
        // Any other option value leaves both radio buttons as the layout defines them.
        switch (config[0]) {
            case 1:
                radioOne.setChecked(true);
                radioTwo.setChecked(false);
                break;
            case 2:
                radioOne.setChecked(false);
                radioTwo.setChecked(true);
                break;
        }
        btnSave = alertView.findViewById(R.id.btn_guardar);
        btnCancel = alertView.findViewById(R.id.btnCancel);
        et_time = alertView.findViewById(R.id.et_time);
        et_time.setText(String.valueOf(config[1]));
        alertDialog.setView(alertView);
        // show it
        final AlertDialog dialog = alertDialog.create();
        dialog.setCancelable(false);
        dialog.show();
        btnCancel.setOnClickListener(v -> {
            dialog.cancel();
            db.close();
        });
        btnSave.setOnClickListener(v -> {
            dialog.cancel();
            // Empty input and a literal "0" get the ingresar_tiempo message. The limit is checked
            // with BigInteger so long digit strings compare without int overflow: 45 is below 61
            // and is stored, while 61 or 999999999999 shows the over-60 message.
            if (et_time.getText().toString().length() > 0 && !Intrinsics.areEqual(et_time.getText().toString(), "0")) {
                if (new BigInteger(et_time.getText().toString()).compareTo(BigInteger.valueOf(61)) < 0) {
                    int opc;
                    // Radio one checked stores opc 1; anything else stores 2.
                    if (!radioOne.isChecked()) {
                        opc = 2;
                    } else {
                        opc = 1;
                    }
                    // Only login rows whose user and campo match this screen's values are updated;
                    // if no row matches, nothing changes.
                    db.execSQL("update login set opc_tiempo = ?, tiempo = ? where user = ? and campo = ?",
                            new Object[]{opc, Integer.parseInt(et_time.getText().toString()), user, campo});
                } else {
                    new WorkerUtils().showToast("Numero ingresado es mayor a 60. Debe ingresar número menor.", Toast.LENGTH_LONG, this);
                }

            } else {
                new WorkerUtils().showToast(getResources().getString(R.string.ingresar_tiempo), Toast.LENGTH_LONG, this);
            }
            // Closed on every Save path, valid input or not, so the next dialog opens the database
            // again.
            db.close();
        });
    }

    /**
     * Returns the view binding set in onCreate. Calling it earlier throws Kotlin's
     * uninitialized-property exception, and the null return is never reached because that call
     * always throws.
     */
    public final RecyclerPanelBinding getBinding() {
        RecyclerPanelBinding current = binding;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // adapter stays null until setupRecyclerView runs, hence the check; onResume and
        // onWindowFocusChanged repeat the same refresh.
        IconAdapter iconAdapter = adapter;
        if (iconAdapter != null) {
            iconAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        // The binding has to be set here, before getBinding or setupRecyclerView are used.
        setBinding(RecyclerPanelBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());

        // Read data from Intent
        Bundle extras = getIntent().getExtras();
        // A missing key yields null from getString and replaces the field's initial value.
        if (extras != null) {
            user = extras.getString("user");
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
        }

        // Set up RecyclerView
        setupRecyclerView();

        // Set title and enable back button
        setTitle(getResources().getString(R.string.harvest));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IconAdapter iconAdapter = adapter;
        if (iconAdapter != null) {
            iconAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only regaining focus triggers a refresh, for example when a dialog or another screen on
        // top goes away.
        if (hasFocus) {
            IconAdapter iconAdapter = adapter;
            if (iconAdapter != null) {
                iconAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void setBinding(RecyclerPanelBinding binding) {
        // Rejects null, so getBinding can fail only before the first call to this setter.
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }
}
