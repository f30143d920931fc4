/*
 * Activity that lists worker-related options in a RecyclerView. onCreate applies the locale,
 * inflates the FavoritesListBinding layout and fills the list with an IconAdapter built from
 * MenuEntry.buildWorkerEntries, registering itself as the tap listener. A tap comes back through
 * onItemSelected, which maps the entry's position value to a screen and starts it. The up arrow
 * behaves like back.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.FavoritesListBinding;

import app.data.MenuEntry;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.agenda_asesor.agenda.Agenda;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.anticipo.Anticipo;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_welnolin.ListaWelnolin;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nfc.Nfc_interno;

import app.adapter3.IconAdapter;

public final class MenuTrabajador extends AppCompatActivity implements IconAdapter.IconItemListener {

    /**
     * Set once in onCreate. It receives this activity as the listener for item taps.
     */
    private IconAdapter adapter;
    public FavoritesListBinding binding;

    /**
     * Throws through throwUninitializedPropertyAccessException if called before onCreate sets the
     * binding. The return null after that call is never reached.
     */
    public final FavoritesListBinding getBinding() {
        FavoritesListBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    public final void setBinding(FavoritesListBinding binding) {
        // Null is rejected, so once the binding is set it stays non-null.
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        (new LocaleHelper())
                .applyLocale(this);
        // Inflated after the locale call above, so the views and the title string below are
        // created once the locale has been applied.
        FavoritesListBinding inflated = FavoritesListBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.setBinding(inflated);
        this.setContentView(this.getBinding().getRoot());
        // The RecyclerView needs a layout manager before it can lay out items. The default
        // LinearLayoutManager stacks them in one vertical column.
        this.getBinding().listView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new IconAdapter(MenuEntry.buildWorkerEntries(), this);
        this.getBinding().listView.setAdapter(this.adapter);
        this.setTitle(this.getResources().getString(R.string.trabajadores));
        ActionBar actionBar = this.getSupportActionBar();
        // The action bar can be null when the theme provides none. In that case no up arrow is
        // shown.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // android.R.id.home is the up arrow enabled in onCreate. It behaves like back.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    // Screens are opened with FLAG_ACTIVITY_BROUGHT_TO_FRONT.
    @Override
    public void onItemSelected(MenuEntry itemMenu) {
        Intrinsics.checkNotNullParameter(itemMenu, "itemMenu");
        // Dispatch uses the entry's position value. Values other than 1 to 5 reach default, and
        // nothing is opened.
        int position = itemMenu.getPosition();
        Intent intent;
        switch(position) {
            case 1:
                intent = new Intent(this, ListaDeTrabajadores.class);
                // ListaDeTrabajadores receives opc 5 here, while ListaWelnolin below receives opc
                // 1.
                intent.putExtra("opc", 5);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                this.startActivity(intent);
                break;
            case 2:
                intent = new Intent(this, ListaWelnolin.class);
                intent.putExtra("opc", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                this.startActivity(intent);
                break;
            case 3:
                intent = new Intent(this, Nfc_interno.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                this.startActivity(intent);
                break;
            case 4:
                intent = new Intent(this, Anticipo.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                this.startActivity(intent);
                break;
            default:
                break;
            case 5:
                // Without location permission, the permission is requested and the switch exits.
                // The agenda opens only on a later tap, once permission is held.
                if (!new WorkerUtils().hasLocationPermission(this)) {
                    new WorkerUtils().requestLocationPermission(this);
                    break;
                }

                // Agenda is started only on API 26 (O) and above. On older versions this tap does
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = new Intent(this, Agenda.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    this.startActivity(intent);
                }
        }

    }
}
