/*
 * Offers the attendance types as an icon list and opens the attendance screen with the chosen
 * type. onCreate fills an IconAdapter with MenuEntry.buildHelpEntries and registers this activity
 * as its listener. onItemSelected then starts Asistencia with a "tipo" extra equal to the tapped
 * position.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.ui.binding.RecyclerListBinding3;

import app.data.MenuEntry;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.asistenia.menu_asistencia.Asistencia;

import app.adapter3.IconAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * This menu shows the attendance types; each option opens the attendance screen with its type.
 */
public final class MenuAsistenciaTipos extends AppCompatActivity implements IconAdapter.IconItemListener {
    private IconAdapter adapter;
    /**
     * Public, and also exposed by getBinding and setBinding; it is set once in onCreate.
     */
    public RecyclerListBinding3 binding;

    @Override
    public void onItemSelected(MenuEntry itemMenu) {
        // Only positions 1, 2 and 3 start a screen, and each passes its own number as "tipo": for
        // example, position 2 sends tipo 2. Any other position returns without doing anything.
        int position = itemMenu.getPosition();
        if (position != 1) {
            if (position != 2) {
                if (position != 3) {
                    return;
                }
                Intent intent = new Intent(this, Asistencia.class);
                intent.putExtra("tipo", 3);
                // Types 1 and 2 below use the same flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                return;
            }
            Intent intent2 = new Intent(this, Asistencia.class);
            intent2.putExtra("tipo", 2);
            intent2.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent2);
            return;
        }
        Intent intent3 = new Intent(this, Asistencia.class);
        intent3.putExtra("tipo", 1);
        intent3.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent3);
    }

    public final RecyclerListBinding3 getBinding() {
        return this.binding;
    }

    public final void setBinding(RecyclerListBinding3 binding) {
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is stored first because the next lines read it back through getBinding and
        // would otherwise get a null field.
        setBinding(RecyclerListBinding3.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        this.adapter = new IconAdapter(MenuEntry.buildHelpEntries(), this);
        getBinding().recyclerView.setAdapter(this.adapter);
        setTitle(getResources().getString(R.string.asistencia));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Goes back through the back-pressed dispatcher, so any registered back callbacks get
            // the event first, and then the item is consumed.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
