/*
 * Lists the warehouse movements for the session's campo and lets the user open editable rows in
 * the product editor. onCreate sets up the layout and an empty adapter, then loads. onResume loads
 * again, and this activity is the adapter's click listener. A tapped row either starts
 * Editar_producto or shows a toast.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.historial_bodega;

import app.database.LocaleHelper;

import app.sofia.data.BodegaMovimientoDao;

import app.data.ReportRow;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.RecyclerListBinding;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.Editar_producto;

import java.util.ArrayList;

import app.adapter3.WarehouseAdapter;

/**
 * Historial de bodega con edición de ítems.
 */
public final class HistorialBodegaActivity extends AppCompatActivity implements WarehouseAdapter.OnWarehouseClickListener {
  private RecyclerListBinding binding;

  private WarehouseAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new LocaleHelper().applyLocale(this);
    binding = RecyclerListBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // The adapter starts empty; rows arrive through loadHistorial.
    adapter = new WarehouseAdapter(new ArrayList<ReportRow>(), this);
    binding.recyclerView.setAdapter(adapter);
    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    loadHistorial();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home id is the up arrow enabled in onCreate, and it behaves like the back button.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onWarehouseItemClick(ReportRow item) {
    // Only a row whose position is 1 is editable; any other value shows the no_edit message.
    if (item.getPosition() == 1) {
      Intent intent = new Intent(this, Editar_producto.class);
      // The editor gets the row's unit under the "fecha" key, plus the session's campo and fundo.
      intent.putExtra("fecha", item.getUnit());
      intent.putExtra("campo", AppSofia.getSession().getCampo());
      intent.putExtra("fundo", AppSofia.getSession().getFundo());
      startActivity(intent);
    } else {
      Toast.makeText(this, getResources().getText(R.string.no_edit), Toast.LENGTH_LONG).show();
    }
  }

  public final void loadHistorial() {
    // The DAO call runs on the calling thread, here the main thread from onCreate and onResume.
    // Its result replaces the adapter's items.
    adapter.updateItems(new BodegaMovimientoDao().listMovimientos(AppSofia.getSession().getCampo()));
  }

  @Override
  protected void onResume() {
    // Reloading here picks up changes made in Editar_producto when the user returns. On
    // first start onCreate has already loaded, so the list is queried twice.
    super.onResume();
    loadHistorial();
  }
}
