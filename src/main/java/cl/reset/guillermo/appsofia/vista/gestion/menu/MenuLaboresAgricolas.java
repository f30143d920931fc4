/*
 * Shows an agricultural-labour menu as a list of icons and opens a different screen for each
 * chosen entry. onCreate reads user, campo and fundo from the starting Intent's extras, binds the
 * layout, and gives MenuEntry.buildCropEntries to an IconAdapter with this activity as its
 * listener. onItemSelected then maps the tapped entry's position to a target screen and passes
 * those values along. Position 4 instead opens a dialog that cannot be cancelled by the back key;
 * its buttons either close it or launch one of two checklist screens with user and campo.
 * setBinding must run in onCreate before getBinding is used, or getBinding throws.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import kotlin.jvm.internal.Intrinsics;

import app.data.MenuEntry;
import app.ui.binding.RecyclerOnlyBinding2;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter3.IconAdapter;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.asesor.NuevaRecomendacion;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.Contador;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.HistorialCheckList;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.ListaOrden;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.pendiente_maquinaria.PendienteMaquinaria;

public final class MenuLaboresAgricolas extends AppCompatActivity implements IconAdapter.IconItemListener {
    /**
     * Set once in onCreate through setBinding and read through getBinding, which throws while it
     * is still null.
     */
    public RecyclerOnlyBinding2 binding;

    /**
     * Holds an empty string until onCreate copies the starting Intent's extras; it is forwarded to
     * most of the screens launched from here.
     */
    private String user = "";
    private String campo = "";
    private String fundo = "";
    private IconAdapter adapter;

    @Override
    public void onItemSelected(MenuEntry itemMenu) {
        Intent intent;
        Intrinsics.checkNotNullParameter(itemMenu, "itemMenu");
        switch (itemMenu.getPosition()) {
            case 1:
                intent = new Intent(this, MenuFaenaLabor.class);
                intent.putExtra("user", this.user);
                intent.putExtra("campo", this.campo);
                intent.putExtra("fundo", this.fundo);
                // Only this case uses the flag value 131072; every other launch in this class uses
                // 4194304.
                intent.setFlags(131072);
                startActivity(intent);
                return;
            case 2:
                intent = new Intent(this, ListaOrden.class);
                intent.putExtra("user", this.user);
                intent.putExtra("campo", this.campo);
                intent.putExtra("fundo", this.fundo);
                intent.setFlags(4194304);
                startActivity(intent);
                return;
            case 3:
                // Built on the application context and, unlike the other cases, carries no user,
                // campo or fundo extras.
                Intent intent2 = new Intent(getApplicationContext(), PendienteMaquinaria.class);
                intent2.putExtra("tipo", "T");
                intent2.setFlags(4194304);
                startActivity(intent2);
                return;
            case 4:
                showOptionsDialog();
                return;
            case 5:
                intent = new Intent(this, NuevaRecomendacion.class);
                intent.putExtra("user", this.user);
                intent.putExtra("campo", this.campo);
                intent.putExtra("fundo", this.fundo);
                intent.setFlags(4194304);
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    /**
     * Listeners are attached after show(), and each captures the same dialog instance, so any
     * button can cancel it. Because setCancelable(false) is set, the back key and outside touches
     * leave it open, and only these buttons close it.
     */
    public final void showOptionsDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialogo_check, null);
        Button btnCerrar = (Button) mView.findViewById(R.id.btnCerrar);
        Button btnContador = (Button) mView.findViewById(R.id.btnContador);
        Button btnHistorialCheckList = (Button) mView.findViewById(R.id.btnHistorialCheckList);
        mBuilder.setView(mView);
        AlertDialog dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.setCancelable(false);
        dialog.show();
        btnCerrar.setOnClickListener((view) -> {
            MenuLaboresAgricolas.closeDialog(dialog, view);
        });
        btnContador.setOnClickListener((view) -> {
            MenuLaboresAgricolas.openContador(dialog, this, view);
        });
        btnHistorialCheckList.setOnClickListener((view) -> {
            MenuLaboresAgricolas.openHistorialCheckList(dialog, this, view);
        });
    }

    private static final void closeDialog(AlertDialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Cancels the dialog before starting Contador, so it is gone when the user returns. Passes
     * user and campo but not fundo.
     */
    private static final void openContador(AlertDialog dialog, MenuLaboresAgricolas this$0, View v) {
        dialog.cancel();
        Intent intent = new Intent(this$0.getApplicationContext(), Contador.class);
        intent.putExtra("user", this$0.user);
        intent.putExtra("campo", this$0.campo);
        intent.setFlags(4194304);
        this$0.startActivity(intent);
    }

    private static final void openHistorialCheckList(AlertDialog dialog, MenuLaboresAgricolas this$0, View v) {
        dialog.cancel();
        Intent intent = new Intent(this$0.getApplicationContext(), HistorialCheckList.class);
        intent.putExtra("user", this$0.user);
        intent.putExtra("campo", this$0.campo);
        intent.setFlags(4194304);
        this$0.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RecyclerOnlyBinding2 binding = RecyclerOnlyBinding2.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        setBinding(binding);
        setContentView(getBinding().getRoot());

        // Values passed with the starting Intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getString returns null for a missing key, so an absent extra replaces the
            // empty default with null.
            this.user = extras.getString("user");
            this.campo = extras.getString("campo");
            this.fundo = extras.getString("fundo");
        }

        // Setup RecyclerView
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Taps reach onItemSelected because this activity is passed to the adapter as its
        // listener.
        this.adapter = new IconAdapter(MenuEntry.buildCropEntries(), this);
        getBinding().recyclerView.setAdapter(this.adapter);

        setTitle(getResources().getString(R.string.registro_labores));

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The Up arrow enabled in onCreate arrives as android.R.id.home and is handled as a back
        // press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final RecyclerOnlyBinding2 getBinding() {
        RecyclerOnlyBinding2 recyclerOnlyBinding2 = this.binding;
        if (recyclerOnlyBinding2 != null) {
            return recyclerOnlyBinding2;
        }
        // Throws for an unset binding, so the null return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(RecyclerOnlyBinding2 recyclerOnlyBinding2) {
        Intrinsics.checkNotNullParameter(recyclerOnlyBinding2, "<set-?>");
        this.binding = recyclerOnlyBinding2;
    }
}
