/*
 * Shows per-day attendance summaries for the year and month passed in the launching intent.
 * AttendanceDao loads them for the session's getCampo value. onCreate inflates the layout, reads
 * "ano" and "mes", fills the recycler with an ItemBindingAdapter that calls back into this
 * activity, and shows a toast when the list is empty. Tapping a day opens ListaAsistenciaDetalles.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_detalle;

import app.adapter3.ItemBindingAdapter;
import app.sofia.data.AttendanceDao;
import app.data.CatalogItem;
import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.ui.binding.AsistenciaDetalleBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.lista_asistencia_detalles.ListaAsistenciaDetalles;

public final class AsistenciaDetalle extends AppCompatActivity implements ItemBindingAdapter.OnItemClickListener {

    /**
     * Both start empty, so the query receives "" when the intent has no extras at all.
     */
    private String year = "", month = "";
    public AsistenciaDetalleBinding binding;
    public ItemBindingAdapter adapter;

    @Override
    public void onItemClick(final CatalogItem item) {
        // Only the item's getValor4 value is forwarded, under the key "fecha".
        final Intent detalle = new Intent(this, ListaAsistenciaDetalles.class);
        detalle.putExtra("fecha", item.getValor4());
        startActivity(detalle);
    }

    public final ItemBindingAdapter getAdapter() {
        return adapter;
    }

    public final AsistenciaDetalleBinding getBinding() {
        return binding;
    }

    public final void setAdapter(final ItemBindingAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setBinding(final AsistenciaDetalleBinding binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);

        binding = AsistenciaDetalleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // String.valueOf turns a missing key into the text "null", not "", so the query then
            // receives "null".
            year = String.valueOf(bundle.getString("ano"));
            month = String.valueOf(bundle.getString("mes"));
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The list is loaded only here, once per creation; returning from the detail screen does
        // not reload it.
        adapter = new ItemBindingAdapter(new AttendanceDao().listDaySummaries(AppSofia.getSession().getCampo(), year, month), this);
        binding.recycler.setAdapter(adapter);

        // An empty result still leaves an empty recycler; the toast is the only signal.
        if (adapter.getItemCount() == 0) {
            new WorkerUtils().showToast(getResources().getString(R.string.no_ingresos), 3, this);
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The up arrow is routed through the normal back handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
