/*
 * Shows the reception menu and starts the matching closing screen, checking NFC, camera or
 * Bluetooth first. onCreate inflates the binding, lists MenuEntry.buildExtendedSettingsEntries
 * through an IconAdapter and stores the device's NFC adapter in nfcAdapter, which onItemSelected
 * later reads. Screens that need the current worker get user, campo and fundo, read from the
 * AppSofia session at the moment of the tap. When position 1 is tapped and NFC is present, a
 * dialog appears. Its listeners share a Ref.ObjectRef holder, created on each tap, and each
 * listener writes the Intent it starts into that holder.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.adapter3.IconAdapter;
import app.data.MenuEntry;
import app.database.WorkerUtils;
import app.ui.binding.ListPanelBinding2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.TerminoTelvorix;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.TerminoTelvorix2;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.termino_telvorix3.TerminoTelvorix3;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.termino_telvorix4.TerminoTelvorix4;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.TerminoTelvorix5;

/**
 * Reception menu. Position 1 picks a closing screen based on NFC support, 2 needs camera
 * permission, 3 opens TerminoTelvorix3 directly, and 4 needs Bluetooth permission.
 */
public final class MenuPatioTelvorixRecepcion extends AppCompatActivity implements IconAdapter.IconItemListener {
    /**
     * Set in onCreate; its RecyclerView is named listView, not recyclerView.
     */
    public ListPanelBinding2 binding;

    private IconAdapter adapter;
    /**
     * Null on devices without NFC, which makes position 1 skip the dialog.
     */
    private NfcAdapter nfcAdapter;

    /**
     * Cancel button handler: closes the dialog without starting anything.
     */
    private static final void showOptionsDialog$lambda$0(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * First option. It opens TerminoTelvorix2 with the session user, campo and fundo, then closes
     * the dialog.
     */
    private static final void showOptionsDialog$lambda$1(Ref.ObjectRef<Intent> intent,
                                                         MenuPatioTelvorixRecepcion this$0, AlertDialog dialog,
                                                         View view) {
        intent.element = new Intent(this$0.getApplicationContext(), TerminoTelvorix2.class);
        intent.element.putExtra("user", AppSofia.getSession().getUser());
        intent.element.putExtra("campo", AppSofia.getSession().getCampo());
        intent.element.putExtra("fundo", AppSofia.getSession().getFundo());
        intent.element.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        this$0.startActivity(intent.element);
        // Unlike the second option, this handler starts the screen before it closes the dialog.
        dialog.cancel();
    }

    /**
     * Second option. It closes the dialog first, then opens TerminoTelvorix with the same three
     * session extras.
     */
    private static final void showOptionsDialog$lambda$2(AlertDialog dialog, Ref.ObjectRef<Intent> intent,
                                                         MenuPatioTelvorixRecepcion this$0, View view) {
        dialog.cancel();
        intent.element = new Intent(this$0.getApplicationContext(), TerminoTelvorix.class);
        intent.element.putExtra("user", AppSofia.getSession().getUser());
        intent.element.putExtra("campo", AppSofia.getSession().getCampo());
        intent.element.putExtra("fundo", AppSofia.getSession().getFundo());
        intent.element.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        this$0.startActivity(intent.element);
    }

    @Override
    public void onItemSelected(MenuEntry itemMenu) {

        // A new holder on each tap lets the listener lambdas assign the Intent they build after
        // this method has returned.
        Ref.ObjectRef<Intent> intent = new Ref.ObjectRef<>();

        switch (itemMenu.getPosition()) {
            case 1 -> {
                // With NFC available the user picks the closing screen; otherwise TerminoTelvorix2 opens directly
                if (this.nfcAdapter != null) {

                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);

                    @SuppressLint("InflateParams")
                    View mView = getLayoutInflater().inflate(R.layout.dialog_options_layout, null);

                    TextView txtTitle = mView.findViewById(R.id.tv_title);
                    Button btnOpcion1 = mView.findViewById(R.id.btn_option1);
                    Button btnOpcion2 = mView.findViewById(R.id.btn_option2);
                    Button btnCancelar = mView.findViewById(R.id.btn_cancel);

                    // The title and button labels match the dispatch menu's dialog, but here the
                    // options lead to TerminoTelvorix2 and TerminoTelvorix.
                    txtTitle.setText(getResources().getString(R.string.menu_cosecha));
                    btnOpcion1.setText(getResources().getString(R.string.title_plates));
                    btnOpcion2.setText(getResources().getString(R.string.title_ve));
                    mBuilder.setView(mView);
                    final AlertDialog dialog = mBuilder.create();
                    // Non-cancelable: back presses and outside taps leave it open until a button
                    // is pressed.
                    dialog.setCancelable(false);
                    dialog.show();

                    btnCancelar.setOnClickListener(view -> showOptionsDialog$lambda$0(dialog, view));

                    // Passes the dialog so the handler can close it after starting the screen.
                    btnOpcion1.setOnClickListener(view -> showOptionsDialog$lambda$1(intent, this, dialog, view));

                    btnOpcion2.setOnClickListener(view -> showOptionsDialog$lambda$2(dialog,intent, this, view));


                } else {
                    // Sends the same extras as the dialog's first option, so TerminoTelvorix2 gets
                    // user, campo and fundo on both paths.
                    intent.element = new Intent(getApplicationContext(), TerminoTelvorix2.class);
                    intent.element.putExtra("user", AppSofia.getSession().getUser());
                    intent.element.putExtra("campo", AppSofia.getSession().getCampo());
                    intent.element.putExtra("fundo", AppSofia.getSession().getFundo());
                    intent.element.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent.element);
                }
            }
            case 2 -> {
                // Without camera permission only a request is made and no screen opens; this class
                // handles no permission result, so the item must be tapped again.
                if (new WorkerUtils().hasCameraPermission(this)) {
                    Intent startIntent = new Intent(this, TerminoTelvorix4.class);
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(startIntent);
                } else {
                    new WorkerUtils().requestCameraPermission(this);
                }
            }
            // Opens without permission checks or session extras.
            case 3 -> {
                Intent startIntent = new Intent(this, TerminoTelvorix3.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(startIntent);
            }
            case 4 -> {
                // Bluetooth permission is checked before TerminoTelvorix5 opens; like
                // TerminoTelvorix2, that screen receives the three session extras.
                WorkerUtils workerUtils = new WorkerUtils();
                if (workerUtils.hasBluetoothPermission(this)) {
                    Intent startIntent = new Intent(this, TerminoTelvorix5.class);
                    startIntent.putExtra("user", AppSofia.getSession().getUser());
                    startIntent.putExtra("campo", AppSofia.getSession().getCampo());
                    startIntent.putExtra("fundo", AppSofia.getSession().getFundo());
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(startIntent);
                } else {
                    // Tells the user that Bluetooth is required and must be turned on by hand,
                    // then asks for the permission; TerminoTelvorix5 does not open on this tap.
                    workerUtils.showToast("¡Requiere bluetooth!, debes activarlo manualmente.", 1, this);
                    new WorkerUtils().requestBluetoothPermission(this);
                }
            }
            default -> {}
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBinding(ListPanelBinding2.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        getBinding().listView.setLayoutManager(new LinearLayoutManager(this));
        // The entries come from buildExtendedSettingsEntries; a position with no case in
        // onItemSelected does nothing.
        adapter = new IconAdapter(MenuEntry.buildExtendedSettingsEntries(), this);
        getBinding().listView.setAdapter(adapter);
        setTitle(getResources().getString(R.string.settingsacopio));
        // Returns null without NFC hardware, which decides which path position 1 takes.
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow acts as back instead of starting a parent activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Throws through Kotlin's Intrinsics if read before setBinding; the return null after that
     * call is not reached.
     */
    public final ListPanelBinding2 getBinding() {
        ListPanelBinding2 current = this.binding;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ListPanelBinding2 binding) {
        this.binding = binding;
    }
}
