/*
 * Shows a two-item menu for the yard and opens either the dispatch submenu or the reception
 * submenu, depending on the tapped row. onCreate inflates the binding and fills its listView with
 * MenuEntry.buildShortEntries through an IconAdapter. The adapter then calls onItemSelected with
 * the chosen entry.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.adapter3.IconAdapter;
import app.data.MenuEntry;
import app.ui.binding.RecyclerListBinding2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cl.reset.guillermo.appsofia.R;

public final class MenuPatioTelvorix extends AppCompatActivity implements IconAdapter.IconItemListener {
    public RecyclerListBinding2 binding;

    private IconAdapter adapter;

    @Override
    public void onItemSelected(MenuEntry itemMenu) {
        switch (itemMenu.getPosition()) {
            // Position 1 opens the dispatch menu and position 2 the reception menu, with no extras
            // or flags; every other position does nothing.
            case 1 -> startActivity(new Intent(this, MenuPatioTelvorixDespacho.class));
            case 2 -> startActivity(new Intent(this, MenuPatioTelvorixRecepcion.class));
            default -> {}
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBinding(RecyclerListBinding2.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        // This binding names its RecyclerView listView, so code copied from the recyclerView-based
        // menus has to be renamed.
        getBinding().listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IconAdapter(MenuEntry.buildShortEntries(), this);
        getBinding().listView.setAdapter(adapter);
        setTitle(getResources().getString(R.string.menu_cosecha));

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow acts as back, returning to whichever screen opened this menu.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Throws through Kotlin's Intrinsics when called before setBinding has run in onCreate.
     */
    public final RecyclerListBinding2 getBinding() {
        RecyclerListBinding2 current = this.binding;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(RecyclerListBinding2 binding) {
        this.binding = binding;
    }
}
