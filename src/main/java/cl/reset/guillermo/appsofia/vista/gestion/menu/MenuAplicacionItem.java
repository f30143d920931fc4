/*
 * Shows a menu as an icon list and opens the screen that matches each tapped entry. onCreate
 * applies the locale, inflates the RecyclerBinding layout and fills an IconAdapter with
 * MenuEntry.buildMainEntries. It registers this activity as the adapter's listener, so taps come
 * back through onItemSelected. That method switches on the entry's position and starts one
 * activity for each position from 1 to 11. The up arrow in the action bar goes back.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.database.LocaleHelper;

import app.ui.binding.RecyclerBinding;

import app.data.MenuEntry;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import app.adapter3.IconAdapter;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales.HistorialIngresoAnimales2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_aforo_sectore_riego.HistorialAforoSectoreRiego2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua.AnalisisAguaHistorial2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion.CalibrarAspercionHistorial2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_equipo.HistorialCalibrarEquipo2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_estado_fenologicos.HistorialEstadoFenologicos2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos.HistorialEventoClimaticos2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego.HistorialMantencionRiego2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_plaga_zona_postcosecha.PlagaZonaPostcosechaHistorial2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos.HistorialRetiroResiduos2;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.maleza_hierbas.HistorialMalezaHierbas2;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * This menu will show an option for each historical data.
 */
public final class MenuAplicacionItem extends AppCompatActivity implements IconAdapter.IconItemListener {
    /**
     * Holds the adapter built in onCreate; the entries it was built from carry the positions that
     * onItemSelected receives.
     */
    private IconAdapter adapter;
    /**
     * Public, and also reachable through getBinding and setBinding; onCreate assigns it before any
     * other use.
     */
    public RecyclerBinding binding;

    @Override
    public void onItemSelected(MenuEntry itemMenu) {
        // Positions map one to one onto screens: for example, position 3 opens
        // AnalisisAguaHistorial2 and position 11 opens HistorialAforoSectoreRiego2. Each case
        // returns right after starting its activity.
        switch (itemMenu.getPosition()) {
            case 1:
                Intent intent = new Intent(this, HistorialEstadoFenologicos2.class);
                // setFlags replaces any flags already on the intent. Every branch below uses the
                // same flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                return;
            case 2:
                Intent intent2 = new Intent(this, HistorialMalezaHierbas2.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent2);
                return;
            case 3:
                Intent intent3 = new Intent(this, AnalisisAguaHistorial2.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent3);
                return;
            case 4:
                Intent intent4 = new Intent(this, HistorialEventoClimaticos2.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent4);
                return;
            case 5:
                Intent intent5 = new Intent(this, HistorialIngresoAnimales2.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent5);
                return;
            case 6:
                Intent intent6 = new Intent(this, CalibrarAspercionHistorial2.class);
                intent6.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent6);
                return;
            case 7:
                Intent intent7 = new Intent(this, HistorialCalibrarEquipo2.class);
                intent7.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent7);
                return;
            case 8:
                Intent intent8 = new Intent(this, HistorialMantencionRiego2.class);
                intent8.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent8);
                return;
            case 9:
                Intent intent9 = new Intent(this, HistorialRetiroResiduos2.class);
                intent9.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent9);
                return;
            case 10:
                Intent intent10 = new Intent(this, PlagaZonaPostcosechaHistorial2.class);
                intent10.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent10);
                return;
            case 11:
                Intent intent11 = new Intent(this, HistorialAforoSectoreRiego2.class);
                intent11.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent11);
                return;
            // Any position outside 1 to 11, including 0 or a negative value, is ignored and
            // nothing is started.
            default:
                return;
        }
    }

    public final RecyclerBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(RecyclerBinding binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated and before the title string is looked up at the end
        // of onCreate.
        new LocaleHelper().applyLocale(this);
        setBinding(RecyclerBinding.inflate(getLayoutInflater()));
        // The binding must be stored before this line, because getBinding returns the field that
        // setBinding just assigned.
        setContentView(getBinding().getRoot());
        // Passing this activity as the listener is what routes taps into onItemSelected.
        this.adapter = new IconAdapter(MenuEntry.buildMainEntries(), this);
        getBinding().itemList.setAdapter(this.adapter);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the up arrow is
        // enabled only when one exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getResources().getString(R.string.registro_orden_aplicacion));
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives with the id android.R.id.home; it is handled as a back press and
        // consumed, while other items fall through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
