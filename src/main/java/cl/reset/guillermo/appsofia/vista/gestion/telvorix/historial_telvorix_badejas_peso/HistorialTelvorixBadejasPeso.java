/*
 * Shows a per-date weight summary in a list view and reloads it each time the activity resumes.
 * onCreate inflates ListFragmentBinding, attaches a ColorAdapter that starts with an empty list
 * and reports clicks back to this activity, loads the data, and only then sets the title and up
 * arrow. cargarDatos asks a new TelvorixBandejaDao for the summary and passes it to the adapter's
 * setItems. A click on a row opens the detail screen for that row's date.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.historial_telvorix_badejas_peso;

import app.database.LocaleHelper;

import app.ui.binding.ListFragmentBinding;

import app.data.CatalogItem;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.sofia.data.TelvorixBandejaDao;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.historial_telvorix_badejas_peso_detalle.HistorialTelvorixBadejasPesoDetalle;

import java.util.ArrayList;

import app.adapter3.ColorAdapter;

/**
 * Shows the per-date weight summary from TelvorixBandejaDao. Clicking a date opens
 * HistorialTelvorixBadejasPesoDetalle for it.
 */
public final class HistorialTelvorixBadejasPeso extends AppCompatActivity implements ColorAdapter.OnColorClickListener {
    public ListFragmentBinding binding;
    public ColorAdapter adapter;

    @Override
    public void onColorClick(CatalogItem item) {
        // The clicked item's valor2 is sent as the "fecha" extra.
        startActivity(new Intent(this, HistorialTelvorixBadejasPesoDetalle.class).putExtra("fecha", item.getValor2()));
    }

    public final void cargarDatos() {
        // Public, so other code holding this activity can force a reload; getAdapter must already
        // return the adapter created in onCreate.
        this.getAdapter().setItems(new TelvorixBandejaDao().listResumenPorFecha());
    }

    public final ColorAdapter getAdapter() {
        return this.adapter;
    }

    public final ListFragmentBinding getBinding() {
        return this.binding;
    }

    public final void setAdapter(ColorAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setBinding(ListFragmentBinding binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        ListFragmentBinding inflated = ListFragmentBinding.inflate(this.getLayoutInflater());
        this.setBinding(inflated);
        this.setContentView(this.getBinding().getRoot());
        // The adapter must be created and attached before cargarDatos, which writes into it.
        this.setAdapter(new ColorAdapter(new ArrayList(), this));
        this.getBinding().listView.setAdapter(this.getAdapter());
        this.cargarDatos();
        // Runs after the first load, so the title and up arrow are set only once the list already
        // has its data.
        this.setTitle(this.getResources().getString(R.string.historial));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow enabled in onCreate arrives with this id; it acts like back and returns
        // true to consume the tap.
        if (itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the summary so the list reflects the DAO's current data when the user returns
        // from the detail screen.
        this.cargarDatos();
    }
}
