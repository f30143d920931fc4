/*
 * Activity that lets the user switch the active campo. loadCampos reads every row of the local
 * campo table into items and shows them through CampoAdapter. A tap calls openCampo, which writes
 * the chosen values into the login row of the current user and fundo, updates the session, and
 * restarts the app at Login in a new task. The options menu adds a map item that checks location
 * permission before it opens PosicionPredio.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ListViewBinding;

import app.data.InfoCosecha;
import app.data.AppData;
import app.logging.DebugLog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.Login;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

public final class MultiCampo extends AppCompatActivity {
    private MultiCampo.CampoAdapter adapter;

    public ListViewBinding binding;
    /**
     * Backs the list view. CampoAdapter receives this same list, so a clicked position indexes
     * both the list view and items.
     */
    private final List items = new ArrayList();

    /**
     * Values are bound through the ? placeholders rather than joined into the SQL text. Only the
     * row that matches the session's user and fundo changes. The session object receives the new
     * campo but not the country code.
     */
    public final void updateCampo(String campo, String codPais) {
        Intrinsics.checkNotNullParameter(campo, "campo");
        Intrinsics.checkNotNullParameter(codPais, "codPais");
        AppSofia.getSQLiteDatabase().execSQL("UPDATE login SET campo=?, cod_pais = ? where user=? and fundo =?",
                new Object[]{campo, codPais, AppSofia.getSession().getUsuario(), AppSofia.getSession().getFundo()});
        AppData session = AppSofia.getSession();
        session.setCampo(campo);
        AppSofia.setSession(session);
    }

    public final ListViewBinding getBinding() {
        ListViewBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    public final void openCampo(int position) {
        // The entry's labor and fecha values are passed to updateCampo as campo and codPais.
        InfoCosecha dato = (InfoCosecha) this.items.get(position);
        String labor = dato.getLabor();
        Intrinsics.checkNotNullExpressionValue(labor, "dato.labor");
        String fecha = dato.getFecha();
        Intrinsics.checkNotNullExpressionValue(fecha, "dato.fecha");
        this.updateCampo(labor, fecha);
        Intent intent = new Intent(this, Login.class);
        // Only the component of the explicit Login intent is kept. makeRestartActivityTask wraps
        // it in a new intent that starts a new task and clears the existing one, so Login opens
        // with no activities behind it.
        ComponentName component = intent.getComponent();
        DebugLog.log("multicampo - change");
        intent = Intent.makeRestartActivityTask(component);
        this.startActivity(intent);
        this.finish();
    }

    public final void loadCampos() {
        // Clearing first means repeated calls rebuild the list instead of appending duplicates.
        this.items.clear();
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select nombre_campo,codigo_productor, cod_pais from campo  ORDER BY nombre_campo DESC", null);
        Intrinsics.checkNotNullExpressionValue(c, "getSQLiteDatabase().rawQ…nombre_campo DESC\", null)");
        // An empty table leaves items empty. The adapter is still installed, so the list simply
        // shows no rows.
        if (c.moveToFirst()) {
            do {
                String nombreCampo = c.getString(0);
                String codigoProductor = c.getString(1);
                String codPais = c.getString(2);
                // A null country code defaults to "CHL". Null names or producer codes are passed
                // on unchanged.
                if (codPais == null) {
                    codPais = "CHL";
                }

                // The name, producer code and country fill the first three fields, and the
                // remaining four are null.
                InfoCosecha campo = new InfoCosecha(nombreCampo, codigoProductor, codPais, null, null, null, null);
                this.items.add(campo);
            } while(c.moveToNext());
        }

        this.adapter = new MultiCampo.CampoAdapter(this, this.items);
        this.getBinding().mainListView.setAdapter(this.adapter);
        // The cursor is closed only after every row has been copied into items, which do not
        // depend on it.
        c.close();
    }

    public final void setBinding(ListViewBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListViewBinding inflated = ListViewBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.setBinding(inflated);
        (new LocaleHelper())
                .applyLocale(this);
        this.setContentView(this.getBinding().getRoot());
        // loadCampos needs the binding set above, because getBinding throws while it is still
        // null.
        this.loadCampos();
        // The click position is passed directly to openCampo as an index into items.
        this.getBinding().mainListView.setOnItemClickListener((parent, view, position, id) -> openCampo(position));
        this.setTitle(this.getResources().getString(R.string.label_campos));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.multi_campo. Returning true makes the menu show.
        this.getMenuInflater().inflate(R.menu.multi_campo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        switch(item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            case R.id.itemMapa:
                // The map opens only when location permission is held. Otherwise the permission is
                // requested and the map is not opened on this tap.
                if ((new WorkerUtils()).hasLocationPermission(this)) {
                    this.startActivity(new Intent(this, PosicionPredio.class));
                } else {
                    new WorkerUtils().requestLocationPermission(this);
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Row adapter over the same list as items. Each row shows only the entry's name.
     */
    public static final class CampoAdapter extends ArrayAdapter {
        private android.app.Activity context;
        private List datos;

        public CampoAdapter(android.app.Activity context, List datos) {
            super(context, R.layout.layout_lista_campo, datos);
            this.context = context;
            this.datos = datos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            LayoutInflater layoutInflater = this.context.getLayoutInflater();

            View item = layoutInflater.inflate(R.layout.layout_lista_campo, null);
            TextView nombreView = (TextView)item.findViewById(R.id.nomcampo);
            // position indexes datos, the same list given to the ArrayAdapter superclass, so it
            // stays within the count the list view asks for.
            InfoCosecha campo = (InfoCosecha)this.datos.get(position);
            nombreView.setText(campo.getNombre());
            Intrinsics.checkNotNullExpressionValue(item, "item");
            return item;
        }
    }
}
