/*
 * Shows the warehouse options as a vertical icon list and opens the screen that matches each
 * tapped entry. onCreate fills an IconAdapter with MenuEntry.buildReportEntries and registers this
 * activity as its listener. onItemSelected then maps positions 1 to 5 to their screens, and the up
 * arrow goes back.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.database.LocaleHelper;

import app.ui.binding.RecyclerListBinding4;

import app.data.MenuEntry;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter3.IconAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.buscar_producto.BuscarProducto;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.devolucion_productos.DevolucionProductos;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.historial_bodega.HistorialBodegaActivity;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.solicitud_bodega.SolicitudBodega;

/**
 * This menu show al the options of the methods that have relation with the warehouse.
 */
public final class MenuBodega extends AppCompatActivity implements IconAdapter.IconItemListener {
    private IconAdapter adapter;
    /**
     * Public field, also exposed by getBinding and setBinding; onCreate stores it before reading
     * it back.
     */
    public RecyclerListBinding4 binding;

    @Override
    public void onItemSelected(MenuEntry itemMenu) {
        // Position 1 opens SolicitudBodega and position 3 opens BuscarProducto, both with an "opc"
        // extra of 0. Position 2 opens DevolucionProductos, 4 opens MenuGuiaDespacho and 5 opens
        // HistorialBodegaActivity. Any other position returns without starting anything.
        int position = itemMenu.getPosition();
        if (position != 1) {
            if (position != 2) {
                if (position != 3) {
                    if (position != 4) {
                        if (position != 5) {
                            return;
                        }
                        Intent intent = new Intent(this, HistorialBodegaActivity.class);
                        // setFlags replaces earlier flags, and every branch here uses this
                        // flag.
                        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(intent);
                        return;
                    }
                    Intent intent2 = new Intent(this, MenuGuiaDespacho.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(intent2);
                    return;
                }
                Intent intent3 = new Intent(this, BuscarProducto.class);
                intent3.putExtra("opc", 0);
                intent3.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent3);
                return;
            }
            Intent intent4 = new Intent(this, DevolucionProductos.class);
            intent4.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent4);
            return;
        }
        Intent intent5 = new Intent(this, SolicitudBodega.class);
        intent5.putExtra("opc", 0);
        intent5.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent5);
    }

    public final RecyclerListBinding4 getBinding() {
        return this.binding;
    }

    public final void setBinding(RecyclerListBinding4 binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the layout is inflated and before the title string is read.
        new LocaleHelper().applyLocale(this);
        setBinding(RecyclerListBinding4.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        // The list gets an explicit vertical LinearLayoutManager, since a RecyclerView shows no
        // items without a layout manager.
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Registering this activity as the listener is what sends taps to onItemSelected.
        this.adapter = new IconAdapter(MenuEntry.buildReportEntries(), this);
        getBinding().recyclerView.setAdapter(this.adapter);
        setTitle(getResources().getString(R.string.bodega));
        ActionBar actionBar = getSupportActionBar();
        // The up arrow is enabled only when the theme provides an action bar, since
        // getSupportActionBar can return null.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled as a back press and consumed; any other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
