/*
 * Shows the harvest menu as a vertical list of icon entries and turns a tap on an entry into the
 * start of another screen. onCreate reads the user, campo and fundo extras into fields, then
 * builds the list from MenuEntry.buildTutorialEntries with this activity as the listener, so every
 * tap comes back through onItemSelected, which switches on the entry's position. Most targets
 * receive those three extras, and two of them also get a tipo code. Position 5 opens a dialog that
 * leads to two more screens, and position 6 is gated on a Bluetooth permission check.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import kotlin.jvm.internal.Intrinsics;

import app.data.MenuEntry;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.IconAdapter;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.Contador;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.HistorialCheckList;
import cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada.ListAutomatedHarvestActivity;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CosechaPendiente;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.historial_cosecha.HistorialCosecha;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.recepcion_fruta.HistorialRecepcionFrutaActivity;

public final class MenuCosecha extends AppCompatActivity implements IconAdapter.IconItemListener {
    private IconAdapter adapter;
    /**
     * Context handed on to the child screens; onCreate overwrites these from the launching Intent,
     * and they keep their initial values only when that Intent has no extras at all.
     */
    private String user = "";
    private String campo = "";
    private String fundo = "";

    @Override
    public void onItemSelected(MenuEntry itemMenu) {
        Intent intent;
        Intrinsics.checkNotNullParameter(itemMenu, "itemMenu");
        // Positions come from the entries built in onCreate; a position with no case here, such as
        // 0 or 7, does nothing. Each branch that starts a screen returns at once.
        switch (itemMenu.getPosition()) {
            case 1:
                // Position 1 opens the submenu of harvest actions, which reads the same user,
                // campo and fundo keys in its own onCreate.
                intent = new Intent(this, MenuCosechaItem.class);
                intent.putExtra("user", user);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                return;
            case 2:
                intent = new Intent(this, ListAutomatedHarvestActivity.class);
                intent.putExtra("user", user);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                return;
            case 3:
                intent = new Intent(this, CosechaPendiente.class);
                intent.putExtra("user", user);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                // tipo C is what this menu sends to the pending and history screens; the labor
                // menu sends T to these same two classes.
                intent.putExtra("tipo", "C");
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                return;
            case 4:
                intent = new Intent(this, HistorialCosecha.class);
                intent.putExtra("user", user);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                intent.putExtra("tipo", "C");
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                return;
            case 5:
                // Position 5 starts nothing itself; the choice is made inside the dialog.
                showOptionsDialog();
                return;
            case 6:
                // The permission is checked on every tap. When it is missing, only the request is
                // made and the history screen is not started in this branch, so the user has to
                // tap again after granting it. Both paths then fall through to default and return.
                if(new WorkerUtils().hasBluetoothPermission(this)){
                    // This screen is started with no extras.
                    intent = new Intent(this, HistorialRecepcionFrutaActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent);
                }else{
                    new WorkerUtils().requestBluetoothPermission(this);
                }
            default:
                return;
        }
    }

    /**
     * Builds a dialog from ly_opciones with three buttons: one closes it, and the other two close
     * it and open either the counter screen or the checklist history. Back and outside taps are
     * disabled, so one of these buttons is the only way out. Both targets receive user and campo
     * but not fundo.
     */
    public final void showOptionsDialog() {
        final AlertDialog.Builder alertDialog;
        Button button1;
        Button button2;
        Button button3;
        alertDialog = new AlertDialog.Builder(MenuCosecha.this);
        View alertView = MenuCosecha.this.getLayoutInflater().inflate(R.layout.ly_opciones, null);
        button1 = alertView.findViewById(R.id.btnCancel);
        button2 = alertView.findViewById(R.id.btnBalanza);
        button3 = alertView.findViewById(R.id.btnApp);
        alertDialog.setView(alertView);
        // show it
        final AlertDialog dialog = alertDialog.create();
        dialog.setCancelable(false);
        dialog.show();
        // Listeners are attached after show(); this works because the buttons come from the
        // inflated view passed to setView, not from the dialog window.
        button1.setOnClickListener(v -> dialog.cancel());
        button2.setOnClickListener(v -> {
            dialog.cancel();
            Intent intent = new Intent(getApplicationContext(), Contador.class);
            intent.putExtra("user", user);
            intent.putExtra("campo", campo);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        });
        button3.setOnClickListener(v -> {
            dialog.cancel();
            Intent intent = new Intent(getApplicationContext(), HistorialCheckList.class);
            intent.putExtra("user", user);
            intent.putExtra("campo", campo);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it changes is already in place when the layout
        // is inflated.
        new LocaleHelper().applyLocale(this);
        setContentView(R.layout.recycler_panel);

        // Read data from Intent
        Bundle extras = getIntent().getExtras();
        // A Bundle that lacks one of these keys returns null for it, and that null replaces the
        // initial value.
        if (extras != null) {
            user = extras.getString("user");
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
        }
        // Set up RecyclerView
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This activity is the adapter's listener; taps return to onItemSelected carrying the
        // entry's position.
        adapter = new IconAdapter(MenuEntry.buildTutorialEntries(), this);
        recyclerView.setAdapter(adapter);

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
        // The toolbar up arrow acts like the system back button; other items get the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
