/*
 * Labor menu that lists the summary entries and maps a tapped position to one of three screens,
 * passing on the user, campo and fundo read in onCreate. The labor creation screen is started with
 * REORDER_TO_FRONT and this menu finishes right after. The pending and history screens get tipo T
 * and leave this menu on the back stack. getBinding works only once onCreate has set the binding.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import kotlin.jvm.internal.Intrinsics;

import databinding.RecyclerBinding;

import app.data.MenuEntry;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.IconAdapter;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CosechaPendiente;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.NuevoLabores;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.historial_cosecha.HistorialCosecha;

import java.util.List;

public final class MenuFaenaLabor extends AppCompatActivity implements IconAdapter.IconItemListener {
    public RecyclerBinding binding;
    private IconAdapter adapter;
    private String user = "";
    private String campo = "";
    private String fundo = "";

    @Override
    public void onItemSelected(MenuEntry itemMenu) {
        Intrinsics.checkNotNullParameter(itemMenu, "itemMenu");
        // The nested checks send 1 to the new labor screen, 2 to pending and 3 to history; any
        // other position returns without doing anything.
        int position = itemMenu.getPosition();
        Intent intent;
        if (position != 1) {
            if (position != 2) {
                if (position != 3) {
                    return;
                }

                intent = new Intent(this, HistorialCosecha.class);
                intent.putExtra("user", user);
                intent.putExtra("campo", campo);
                intent.putExtra("fundo", fundo);
                // T marks labor records for the history screen, which the harvest menu opens with
                // C instead.
                intent.putExtra("tipo", "T");
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                return;
            }

            intent = new Intent(this, CosechaPendiente.class);
            intent.putExtra("user", user);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            intent.putExtra("tipo", "T");
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        } else {
            intent = new Intent(this, NuevoLabores.class);
            intent.putExtra("user", user);
            intent.putExtra("campo", campo);
            intent.putExtra("fundo", fundo);
            // REORDER_TO_FRONT brings an existing NuevoLabores instance in this task to the top
            // instead of creating a second one. finish() then removes this menu, so going back
            // from that screen does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Throws through Kotlin's uninitialized-property exception if called before onCreate sets the
     * binding; the null return is never reached.
     */
    public final RecyclerBinding getBinding() {
        RecyclerBinding current = binding;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(RecyclerBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any getBinding call below.
        setBinding(RecyclerBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        // leer datos de Intent
        Bundle extras = getIntent().getExtras();
        // When the Intent has extras, a missing key gives null and overwrites that field's initial
        // value.
        if (extras != null) {
            user = extras.getString("user");
            campo = extras.getString("campo");
            fundo = extras.getString("fundo");
        }

        // Configurar RecyclerView
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each entry's position is what onItemSelected switches on.
        List<MenuEntry> faenaLaborOption = MenuEntry.buildSummaryEntries();
        adapter = new IconAdapter(faenaLaborOption, this);
        recyclerView.setAdapter(adapter);

        // Configurar título y botón de retroceso
        setTitle(getResources().getString(R.string.labor_task));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar up arrow acts like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
