/*
 * Shows the map menu for one property and sends each chosen entry to a drawing screen. onCreate
 * fills the list with MenuEntry.buildIntroEntries through IconAdapter and reads id_predio,
 * latitude and longitude from the launching intent. onItemSelected forwards those same three
 * values plus a tipo extra. Entry position 1 opens MapsActivity directly with tipo 1, while
 * positions 2 and 3 open ListaDibujoActivity with tipo 0 and 2.
 */
package cl.reset.guillermo.appsofia.vista.gestion.mapa.menu;

import app.ui.binding.PanelListBinding;

import app.data.MenuEntry;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.adapter3.IconAdapter;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.mapa.dibujo_mapas.MapsActivity;
import cl.reset.guillermo.appsofia.vista.gestion.mapa.lista_dibujo_map.ListaDibujoActivity;

public final class MapaMenuActivity extends AppCompatActivity implements IconAdapter.IconItemListener {

    public PanelListBinding binding;

    private IconAdapter menuAdapter;

    /**
     * These stay 0, 0.0 and 0.0 when the activity is started without extras.
     */
    private int idPredio;
    private double latitude;
    private double longitude;

    @Override
    public void onItemSelected(MenuEntry itemMenu) {

        // The target is chosen by the entry's position; any position other than 1, 2 or 3 does
        // nothing.
        switch (itemMenu.getPosition()) {

            case 1:
                Intent mapaIntent = new Intent(this, MapsActivity.class)
                        .putExtra("id_predio", idPredio)
                        .putExtra("latitude", latitude)
                        .putExtra("longitude", longitude)
                        .putExtra("tipo", 1);

                startActivity(mapaIntent);
                break;

            case 2:
                // Positions 2 and 3 open the same list screen and differ only in the tipo they
                // pass.
                Intent lineaIntent = new Intent(this, ListaDibujoActivity.class)
                        .putExtra("id_predio", idPredio)
                        .putExtra("latitude", latitude)
                        .putExtra("longitude", longitude)
                        .putExtra("tipo", 0);

                startActivity(lineaIntent);
                break;

            case 3:
                Intent marcadorIntent = new Intent(this, ListaDibujoActivity.class)
                        .putExtra("id_predio", idPredio)
                        .putExtra("latitude", latitude)
                        .putExtra("longitude", longitude)
                        .putExtra("tipo", 2);

                startActivity(marcadorIntent);
                break;

        }

    }

    public final PanelListBinding getBinding() {
        return binding;
    }

    public final void setBinding(PanelListBinding binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PanelListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        menuAdapter = new IconAdapter(MenuEntry.buildIntroEntries(), this);
        binding.rvListar.setAdapter(menuAdapter);

        setTitle(getResources().getString(R.string.menu_maps_label));

        Bundle bundle = getIntent().getExtras();

        // Missing keys also give 0. id_predio uses its explicit default, and the coordinates use
        // Bundle.getDouble's own default of 0.0.
        if (bundle  != null) {

            idPredio = bundle.getInt("id_predio", 0);

            latitude = bundle.getDouble("latitude");

            longitude = bundle.getDouble("longitude");

        }

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
