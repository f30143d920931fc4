/*
 * Shows the dispatch menu and starts the matching start screen, checking device features first.
 * onCreate inflates the binding, lists MenuEntry.buildSettingsEntries through an IconAdapter and
 * stores the device's NFC adapter in nfcAdapter. onItemSelected reads that field, so it relies on
 * onCreate having run. When position 1 is tapped and NFC is present, a three-button dialog offers
 * two start screens. Its listeners share a Ref.ObjectRef holder, created on each tap, to hold the
 * Intent they build. Camera permission is checked through WorkerUtils before position 2 opens its
 * screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.adapter3.IconAdapter;
import app.data.MenuEntry;
import app.ui.binding.RecyclerListBinding3;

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

import app.database.WorkerUtils;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix.InicioTelvorix;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix2.InicioTelvorix2;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix3.InicioTelvorix3;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix4.InicioTelvorix4;

/**
 * Dispatch menu. Position 1 picks a start screen based on NFC support, position 2 needs camera
 * permission, and position 3 opens InicioTelvorix3 directly.
 */
public final class MenuPatioTelvorixDespacho extends AppCompatActivity implements IconAdapter.IconItemListener {
    /**
     * Set in onCreate; getBinding throws while it is still null.
     */
    public RecyclerListBinding3 binding;

    private IconAdapter adapter;
    /**
     * Null when NfcAdapter.getDefaultAdapter finds no NFC hardware, and that null sends position 1
     * straight to InicioTelvorix2.
     */
    private NfcAdapter nfcAdapter;

    /**
     * Cancel button handler: closes the dialog and starts nothing.
     */
    private static final void showOptionsDialog$lambda$0(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * First option. It opens InicioTelvorix2, the same screen that opens directly when there is no
     * NFC.
     */
    private static final void showOptionsDialog$lambda$1(Ref.ObjectRef<Intent> intent,
                                                         MenuPatioTelvorixDespacho this$0, View view) {
        // Overwrites whatever the shared holder held, so the holder only carries the latest Intent
        // built for this tap.
        intent.element = new Intent(this$0.getApplicationContext(), InicioTelvorix2.class);
        intent.element.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        this$0.startActivity(intent.element);
    }

    /**
     * Second option. It closes the dialog, then opens InicioTelvorix.
     */
    private static final void showOptionsDialog$lambda$2(AlertDialog dialog, Ref.ObjectRef<Intent> intent,
                                                         MenuPatioTelvorixDespacho this$0, View view) {
        dialog.cancel();
        intent.element = new Intent(this$0.getApplicationContext(), InicioTelvorix.class);
        intent.element.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        this$0.startActivity(intent.element);
    }

    @Override
    public void onItemSelected(MenuEntry itemMenu) {

        // A mutable holder lets the listener lambdas assign the Intent after this method has
        // returned; a fresh one is made on every tap.
        Ref.ObjectRef<Intent> intent = new Ref.ObjectRef<>();

        switch (itemMenu.getPosition()) {
            case 1 -> {
                // With NFC available the user picks the start screen; otherwise InicioTelvorix2 opens directly
                if (this.nfcAdapter != null) {

                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);

                    @SuppressLint("InflateParams")
                    View mView = getLayoutInflater().inflate(R.layout.dialog_options_layout, null);

                    TextView txtTitle = mView.findViewById(R.id.tv_title);
                    Button btnOpcion1 = mView.findViewById(R.id.btn_option1);
                    Button btnOpcion2 = mView.findViewById(R.id.btn_option2);
                    Button btnCancelar = mView.findViewById(R.id.btn_cancel);

                    // The dialog reuses the harvest menu title and relabels the two option buttons
                    // with the title_plates and title_ve strings.
                    txtTitle.setText(getResources().getString(R.string.menu_cosecha));
                    btnOpcion1.setText(getResources().getString(R.string.title_plates));
                    btnOpcion2.setText(getResources().getString(R.string.title_ve));
                    mBuilder.setView(mView);
                    final AlertDialog dialog = mBuilder.create();
                    // Non-cancelable, so only the three buttons close it.
                    dialog.setCancelable(false);
                    dialog.show();

                    btnCancelar.setOnClickListener(view -> showOptionsDialog$lambda$0(dialog, view));

                    // Cancels the dialog before calling showOptionsDialog$lambda$1, since that
                    // handler does not close it.
                    btnOpcion1.setOnClickListener(view -> {
                        dialog.cancel();
                        showOptionsDialog$lambda$1(intent, this, view);
                    });

                    btnOpcion2.setOnClickListener(view -> showOptionsDialog$lambda$2(dialog,intent, this, view));


                } else {
                    intent.element = new Intent(getApplicationContext(), InicioTelvorix2.class);
                    intent.element.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent.element);
                }
            }
            case 2 -> {
                // Without camera permission the request is made and nothing opens; this class
                // handles no permission result, so the user taps the item again after granting it.
                if (new WorkerUtils().hasCameraPermission(this)) {
                    Intent startIntent = new Intent(getApplicationContext(), InicioTelvorix4.class);
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(startIntent);
                } else {
                    new WorkerUtils().requestCameraPermission(this);
                }
            }
            case 3 -> {
                Intent startIntent = new Intent(getApplicationContext(), InicioTelvorix3.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(startIntent);
            }
            default -> {}
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBinding(RecyclerListBinding3.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The entry list decides which positions appear; a position without a case in
        // onItemSelected does nothing.
        adapter = new IconAdapter(MenuEntry.buildSettingsEntries(), this);
        getBinding().recyclerView.setAdapter(adapter);
        setTitle(getResources().getString(R.string.settingsdespacho));
        // Looked up on each onCreate, and the result is kept for onItemSelected to read.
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
    public final RecyclerListBinding3 getBinding() {
        RecyclerListBinding3 current = this.binding;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(RecyclerListBinding3 binding) {
        this.binding = binding;
    }
}
