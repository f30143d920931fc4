/*
 * Dispatch-guide menu with two entries built by MenuEntry.buildPairEntries. Position 1 opens
 * GuiaDespacho with opc 0, and position 2 opens HistorialGuiaDespacho with opc 1. Unlike the
 * harvest menus, it reads no extras and passes no user, campo or fundo, so the chosen screen
 * receives only the opc value.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.RecyclerListBinding;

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
import cl.reset.guillermo.appsofia.vista.gestion.bodega.guia_despacho.GuiaDespacho;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.historial_guia_despacho.HistorialGuiaDespacho;

import java.util.List;

public final class MenuGuiaDespacho extends AppCompatActivity implements IconAdapter.IconItemListener {
    public RecyclerListBinding binding;
    private IconAdapter adapter;
    private WorkerUtils utils;

    {
        utils = new WorkerUtils();
    }

    @Override
    public void onItemSelected(MenuEntry itemMenu) {
        Intrinsics.checkNotNullParameter(itemMenu, "itemMenu");
        final int position = itemMenu.getPosition();
        Intent intent;
        // Positions other than 1 and 2 reach the empty default, and nothing is started.
        switch (position) {
            case 1:
                intent = new Intent(this, GuiaDespacho.class);
                intent.putExtra("opc", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                return;
            case 2:
                intent = new Intent(this, HistorialGuiaDespacho.class);
                intent.putExtra("opc", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                return;
            default:
        }
    }

    /**
     * Works only after onCreate has called setBinding; earlier calls throw Kotlin's
     * uninitialized-property exception, so the null return is never reached.
     */
    public final RecyclerListBinding getBinding() {
        RecyclerListBinding current = binding;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(RecyclerListBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so whatever it changes is already in place for the
        // views and the title.
        new LocaleHelper().applyLocale(this);
        setBinding(RecyclerListBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        // Setup RecyclerView
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The entries' positions must be 1 and 2 for onItemSelected to react to them.
        List<MenuEntry> despachoAuotomatizado = MenuEntry.buildPairEntries();
        adapter = new IconAdapter(despachoAuotomatizado, this);
        recyclerView.setAdapter(adapter);

        // Setup title and back button
        setTitle(getResources().getString(R.string.despatch_guide));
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
