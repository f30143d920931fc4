/*
 * Shows a list menu of field records and opens the screen that matches the tapped row. onCreate
 * applies the saved locale, inflates the view binding and fills a RecyclerView with the entries
 * from MenuEntry.buildFieldEntries through an IconAdapter. The adapter calls onItemSelected with
 * the chosen MenuEntry, and its position picks the screen to open. Position 2 opens no screen
 * directly; it shows a three-button dialog built by showOptionsDialog. The binding is stored by
 * setBinding in onCreate, and getBinding must not be called before that.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.adapter3.IconAdapter;
import app.data.MenuEntry;
import app.database.LocaleHelper;
import app.ui.binding.RecyclerListBinding6;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import cl.reset.guillermo.appsofia.vista.gestion.bpa.HistorialCharlas2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos.Consumos2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua.HistorialCloracionAgua2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas.HistorialCloroLaminas2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_lavado_capacho.HistorialLavadoCapacho2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad.HistorialLiberacionInocuidad2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos.ReclamosHistorial2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_registro_limpieza_lavado.HistorialRegistroLimpiezaLavado2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya_broca.HistorialRoyaBroca2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_visita.HistorialVisita2;

public final class MenuLimpiezaItem extends AppCompatActivity implements IconAdapter.IconItemListener {
    /**
     * Public, but set only through setBinding; it holds the inflated layout whose recyclerView
     * shows the menu.
     */
    public RecyclerListBinding6 binding;

    /**
     * Kept for the activity's lifetime; it is the source of the onItemSelected callbacks.
     */
    private IconAdapter adapter;

    /**
     * Cancel button handler: closes the dialog and opens nothing.
     */
    private static final void showOptionsDialog$lambda$0(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * First option. It opens the safety talks (HistorialCharlas2) with the session user and campo, then closes the
     * dialog.
     */
    private static final void showOptionsDialog$lambda$1(MenuLimpiezaItem this$0, AlertDialog dialog,
                                                         View view) {
        Intent intent = new Intent(this$0, HistorialCharlas2.class);
        // Both values are read from the shared AppSofia session at the moment of the tap, not when
        // the dialog was built.
        intent.putExtra("user", AppSofia.getSession().getUser());
        intent.putExtra("campo", AppSofia.getSession().getCampo());
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        this$0.startActivity(intent);
        dialog.cancel();
    }

    /**
     * Second option. It closes the dialog first, then opens HistorialCharlas2 with the same session
     * extras as the first option.
     */
    private static final void showOptionsDialog$lambda$2(AlertDialog dialog, MenuLimpiezaItem this$0,
                                                         View view) {
        dialog.cancel();
        Intent intent = new Intent(this$0, HistorialCharlas2.class);
        intent.putExtra("user", AppSofia.getSession().getUser());
        intent.putExtra("campo", AppSofia.getSession().getCampo());
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        this$0.startActivity(intent);
    }

    @Override
    public void onItemSelected(MenuEntry itemMenu) {

        // Positions come from the MenuEntry list built in onCreate; any position without a case
        // here, such as 0 or 12, falls to default and does nothing.
        switch (itemMenu.getPosition()) {
            case 1 -> {
                Intent intent = new Intent(this, HistorialVisita2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
            // Position 2 does not navigate straight away; the user picks one of the dialog's
            // options first.
            case 2 -> showOptionsDialog();
            case 3 -> {
                Intent intent = new Intent(this, HistorialRegistroLimpiezaLavado2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
            case 4 -> {
                Intent intent = new Intent(this, Consumos2.class);
                // Positions 4 and 5 open the same Consumos2 screen and differ only by the int
                // extra tipo: 1 for position 4, 2 for position 5.
                intent.putExtra("tipo", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
            case 5 -> {
                Intent intent = new Intent(this, Consumos2.class);
                intent.putExtra("tipo", 2);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
            case 6 -> {
                Intent intent = new Intent(this, ReclamosHistorial2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
            case 7 -> {
                Intent intent = new Intent(this, HistorialLiberacionInocuidad2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
            case 8 -> {
                Intent intent = new Intent(this, HistorialCloroLaminas2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
            case 9 -> {
                Intent intent = new Intent(this, HistorialCloracionAgua2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
            case 10 -> {
                Intent intent = new Intent(this, HistorialLavadoCapacho2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
            case 11 -> {
                Intent intent = new Intent(this, HistorialRoyaBroca2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            }
            default -> {}
        }
    }

    /**
     * Builds the safety-talks dialog from dialog_options_layout and wires its three buttons to the
     * showOptionsDialog$lambda handlers; each handler closes the dialog itself.
     */
    public final void showOptionsDialog() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);

        // Inflated without a parent because the AlertDialog attaches the view through setView.
        @SuppressLint("InflateParams")
        View mView = getLayoutInflater().inflate(R.layout.dialog_options_layout, null);

        TextView txtTitle = mView.findViewById(R.id.tv_title);
        Button btnCancel = mView.findViewById(R.id.btn_cancel);
        Button btnOption1 = mView.findViewById(R.id.btn_option1);
        Button btnOption2 = mView.findViewById(R.id.btn_option2);

        txtTitle.setText(getResources().getString(R.string.safetytalks));
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        // Non-cancelable, so back presses and outside taps leave it open; only the three buttons
        // close it.
        dialog.setCancelable(false);
        dialog.show();

        // Listeners are attached after show(), which works because the buttons belong to mView,
        // already set as the dialog's content.
        btnCancel.setOnClickListener(view -> showOptionsDialog$lambda$0(dialog, view));

        btnOption1.setOnClickListener(view -> showOptionsDialog$lambda$1(this, dialog, view));

        btnOption2.setOnClickListener(view -> showOptionsDialog$lambda$2(dialog, this, view));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the layout is inflated and the title string is read, so both happen after
        // whatever locale change it makes.
        new LocaleHelper().applyLocale(this);

        // Must run before any getBinding call below, since getBinding throws while the field is
        // still null.
        setBinding(RecyclerListBinding6.inflate(getLayoutInflater()));

        setContentView(getBinding().getRoot());

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports taps back to this activity through the IconItemListener interface it
        // implements.
        adapter = new IconAdapter(MenuEntry.buildFieldEntries(), this);
        getBinding().recyclerView.setAdapter(adapter);
        setTitle(getResources().getString(R.string.field));

        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the up arrow is
        // shown only if one exists.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow behaves like the back button instead of starting a parent activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException through Kotlin's
     * Intrinsics if setBinding has not run yet; the return null after that call is never reached.
     */
    public final RecyclerListBinding6 getBinding() {
        RecyclerListBinding6 current = this.binding;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(RecyclerListBinding6 binding) {
        this.binding = binding;
    }
}
