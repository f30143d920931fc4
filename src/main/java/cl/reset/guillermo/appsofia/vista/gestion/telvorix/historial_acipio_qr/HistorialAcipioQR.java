/*
 * Shows a list of per-date counts in a RecyclerView and reloads it whenever the activity comes to
 * the front. onCreate inflates the view binding, sets the title and up arrow, and attaches a
 * ColorAdapter2 that starts empty and uses this activity as its selection listener. cargarDatos
 * then replaces the adapter's items with fresh counts read from a new TelvorixBandejaDao. onResume
 * calls it again, so the list is reread each time the user comes back from a detail screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.historial_acipio_qr;

import app.database.LocaleHelper;

import app.ui.binding.HistorialAcipioQRBinding;

import app.data.CatalogItem;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.sofia.data.TelvorixBandejaDao;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.telvorix.detalle_historial_qr.DetalleHistorialQR;

import java.util.ArrayList;

import app.adapter3.ColorAdapter2;

/**
 * Lists the per-date counts from TelvorixBandejaDao. Choosing a date opens DetalleHistorialQR for
 * it.
 */
public final class HistorialAcipioQR extends AppCompatActivity implements ColorAdapter2.ColorSelectionListener {
    public HistorialAcipioQRBinding binding;
    public ColorAdapter2 adapter;

    private final void cargarDatos() {
        // A new DAO is created on each call, and its result replaces the adapter's items; the
        // adapter must already be set, as onCreate ensures.
        getAdapter().updateItems(new TelvorixBandejaDao().listCountByFecha());
    }

    @Override
    public void onColorSelected(CatalogItem item) {
        // The chosen item's valor2 travels to the detail screen as the "fecha" extra.
        startActivity(new Intent(this, DetalleHistorialQR.class).putExtra("fecha", item.getValor2()));
    }

    public final ColorAdapter2 getAdapter() {
        return this.adapter;
    }

    public final HistorialAcipioQRBinding getBinding() {
        return this.binding;
    }

    public final void setAdapter(ColorAdapter2 adapter) {
        this.adapter = adapter;
    }

    public final void setBinding(HistorialAcipioQRBinding binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        HistorialAcipioQRBinding inflated = HistorialAcipioQRBinding.inflate(this.getLayoutInflater());
        this.setBinding(inflated);
        this.setContentView(this.getBinding().getRoot());
        this.setTitle(this.getString(R.string.historial));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The adapter has to exist before cargarDatos runs, since that method writes into it.
        this.setAdapter(new ColorAdapter2(new ArrayList(), this));
        this.getBinding().recyclerView.setAdapter(this.getAdapter());
        this.cargarDatos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This id belongs to the up arrow enabled above; returning true marks the tap as handled.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate on first start, so the data is read both there and here.
        this.cargarDatos();
    }
}
