/*
 * Shows the recommendations stored for the session's campo and fundo, and lets the user open one,
 * delete one, or delete every uploaded one. onCreate reads the opc extra into opcion, sets up the
 * binding and adapter, then calls loadRecomendaciones. That method queries the local database,
 * resolves cuartel and asesor names and hands the list to the adapter. Deleting one recommendation
 * removes its rows from recomendacion and its three child tables, then reloads. The bulk deletion
 * removes the uploaded rows from the same four tables and closes the screen. Opening a
 * recommendation goes through recomendacionLauncher, so a RESULT_OK return triggers a reload.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import app.database.LaborQueries;
import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.ui.binding.RefreshListBinding;
import app.ui.binding.TwoButtonTextBinding;

import app.model.Recommendation;

import app.adapters.AsesorListAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists technical assistant recommendations and applies explicit
 * database-backed delete actions for the current field configuration.
 */
public final class HistorialAsesor extends AppCompatActivity implements AsesorListAdapter.AsesorItemListener{

    public AsesorListAdapter adapter;
    public RefreshListBinding binding;
    /**
     * Buffer reused on every load. loadRecomendaciones clears it first, refills it from the cursor
     * and passes it to the adapter at the end.
     */
    private final List<Recommendation> recomendaciones = new ArrayList<>();
    /**
     * 0, which is also the value when the opc extra is absent, lists all recommendations; any
     * other value lists only those with subido = 1.
     */
    private int opcion;
    /**
     * Turns the asesor column of each loaded row into the display name stored in the
     * Recommendation.
     */
    private LaborQueries nameResolver = new LaborQueries();

    /**
     * Reloads recommendations when the opened recommendation reports a saved change.
     */
    private final ActivityResultLauncher<Intent> recomendacionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public final void onActivityResult(ActivityResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            // -1 is Activity.RESULT_OK; a cancelled or any other result leaves the list as it was.
            if (result.getResultCode() == -1) {
                HistorialAsesor.this.loadRecomendaciones();
            }
        }
    });

    public final void setBinding(RefreshListBinding refreshListBinding) {
        Intrinsics.checkNotNullParameter(refreshListBinding, "<set-?>");
        this.binding = refreshListBinding;
    }

    /**
     * Opens an existing recommendation or confirms deletion of the selected one.
     */
    @Override
    public void onItemAction(Recommendation recomendacion, int opc) {
        Intrinsics.checkNotNullParameter(recomendacion, "recomendacion");
        // opc 1 opens the recommendation in Asesor, identified by its fecha_hora and carrying its
        // estado and subido values; opc 2 asks to delete it; any other value does nothing.
        if (opc == 1) {
            Intent i = new Intent(this, Asesor.class);
            i.putExtra("fecha_hora", recomendacion.getFechaHora());
            i.putExtra("estado", recomendacion.getEstado());
            i.putExtra("subido", recomendacion.getSubido());
            i.putExtra("tipo", 1);
            i.putExtra("opc", opc);
            // Launched through recomendacionLauncher rather than startActivity, so the list
            // reloads when Asesor returns RESULT_OK.
            this.recomendacionLauncher.launch(i);
        } else if (opc == 2) {
            showDeleteDialog(recomendacion);
        }
    }

    /**
     * Asks for confirmation before deleting the uploaded recommendations.
     */
    public final void showNuevaRecomendacionDialog() {
        TwoButtonTextBinding formBinding = TwoButtonTextBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(formBinding, "inflate(layoutInflater)");
        AlertDialog.Builder alert_dialog_builder_Builder = new AlertDialog.Builder(this);
        formBinding.textView.setText(getResources().getString(R.string.eliminar_nuevos_registros));
        alert_dialog_builder_Builder.setView(formBinding.getRoot());
        alert_dialog_builder_Builder.create();
        AlertDialog r = alert_dialog_builder_Builder.show();
        // This replaces the text set before show, so the dialog displays the
        // nueva_recomendacion_pregunta prompt.
        formBinding.textView.setText(getResources().getString(R.string.nueva_recomendacion_pregunta));
        // The first button only cancels; the second runs deleteSubidos, which also finishes the
        // activity.
        formBinding.firstButton.setOnClickListener(b -> dismissDialog(r, b));

        formBinding.secondButton.setOnClickListener(b -> confirmClearSubidos(this, r, b));
    }

    /**
     * Closes the confirmation dialog without changes.
     */
    private static final void dismissDialog(AlertDialog r, View b) {
        r.cancel();
    }

    /**
     * Deletes recommendations already marked as uploaded and closes the dialog.
     */
    private static final void confirmClearSubidos(HistorialAsesor historialAsesor, AlertDialog r, View b) {
        Intrinsics.checkNotNullParameter(historialAsesor, "this$0");
        // deleteSubidos has already called finish() by the time the dialog is cancelled on the
        // next line.
        historialAsesor.deleteSubidos();
        r.cancel();
    }

    /**
     * Applies the locale, binds the history layout and loads the recommendations.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper localeHelper = new LocaleHelper();
        localeHelper.applyLocale(this);
        RefreshListBinding inflate = RefreshListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        // getBinding throws while binding is unset, so setBinding must run before this call.
        setContentView(getBinding().getRoot());
        Intent intent = getIntent();
        // getInt yields 0 when opc is missing, which selects the unfiltered query in
        // loadRecomendaciones.
        this.opcion = intent.getExtras() != null ? intent.getExtras().getInt("opc") : 0;
        // The refresh button opens NuevaRecomendacion with plain startActivity, so returning from
        // it does not reload this list.
        getBinding().refreshButton.setOnClickListener(b -> openNuevaRecomendacion(this, b));
        // The adapter must exist before loadRecomendaciones, which ends with
        // getAdapter().updateList and would otherwise throw.
        setAdapter(new AsesorListAdapter(new ArrayList<>(), this, true));
        getBinding().listView.setAdapter(getAdapter());
        loadRecomendaciones();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.historial_asesor_toolbar, menu);
        return true;
    }

    /**
     * Shows the uploaded-records deletion dialog from the menu entry and handles the Up button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The nueva_recomendacion entry shows the bulk-delete dialog and then still falls through
        // to the superclass call at the end.
        if (item.getItemId() == R.id.nueva_recomendacion) {
            showNuevaRecomendacionDialog();
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the delete confirmation for a selected recommendation.
     */
    public final void showDeleteDialog(Recommendation recomendacion) {
        Intrinsics.checkNotNullParameter(recomendacion, "recomendacion");
        AlertDialog.Builder alert_dialog_builder_Builder = new AlertDialog.Builder(this);
        TwoButtonTextBinding formBinding = TwoButtonTextBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(formBinding, "inflate(layoutInflater)");
        formBinding.textView.setText(getResources().getString(R.string.eliminar_nuevos_registros));
        alert_dialog_builder_Builder.setView(formBinding.getRoot());
        alert_dialog_builder_Builder.create();
        AlertDialog r = alert_dialog_builder_Builder.show();
        formBinding.firstButton.setOnClickListener(b -> dismissRecomendacionDialog(r, b));

        // Deletes and reloads first, then cancels the dialog.
        formBinding.secondButton.setOnClickListener(b -> {
            deleteRecomendacion(recomendacion, this, b);
            r.cancel();
        });
    }

    private static final void dismissRecomendacionDialog(AlertDialog r, View b) {
        r.cancel();
    }

    /**
     * Removes one recommendation and its related records.
     */
    private static final void deleteRecomendacion(Recommendation recomendacion, HistorialAsesor historialAsesor, View b) {
        Intrinsics.checkNotNullParameter(recomendacion, "$recomendacion");
        Intrinsics.checkNotNullParameter(historialAsesor, "this$0");
        // Rows match on fecha_hora plus the session's campo (compared unquoted) and fundo
        // (quoted), so a recommendation with the same fecha_hora in another campo or fundo is
        // untouched. The same key is applied to recomendacion and its three child tables, and the
        // list is then reloaded.
        AppSofia.getSQLiteDatabase().execSQL("delete from recomendacion where fecha_hora='" + recomendacion.getFechaHora() + "' and campo = " + AppSofia.getSession().getCampo() + " and fundo ='" + AppSofia.getSession().getFundo() + "'");
        AppSofia.getSQLiteDatabase().execSQL("delete from recomendacion_muestra where fecha_hora='" + recomendacion.getFechaHora() + "' and campo = " + AppSofia.getSession().getCampo() + " and fundo ='" + AppSofia.getSession().getFundo() + "'");
        AppSofia.getSQLiteDatabase().execSQL("delete from recomendacion_producto where fecha_hora='" + recomendacion.getFechaHora() + "' and campo = " + AppSofia.getSession().getCampo() + " and fundo ='" + AppSofia.getSession().getFundo() + "'");
        AppSofia.getSQLiteDatabase().execSQL("delete from recomendacion_fotos where fecha_hora='" + recomendacion.getFechaHora() + "' and campo = " + AppSofia.getSession().getCampo() + " and fundo ='" + AppSofia.getSession().getFundo() + "'");
        historialAsesor.loadRecomendaciones();
    }

    private static final void openNuevaRecomendacion(HistorialAsesor historialAsesor, View b) {
        Intrinsics.checkNotNullParameter(historialAsesor, "this$0");
        // setFlags replaces any existing flags with FLAG_ACTIVITY_BROUGHT_TO_FRONT alone.
        historialAsesor.startActivity(new Intent(historialAsesor, NuevaRecomendacion.class).setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
    }

    /**
     * Deletes every assistant record already uploaded in the current context.
     */
    public final void deleteSubidos() {
        // Same four tables as deleteRecomendacion, but filtered on subido = 1 within the session's
        // campo and fundo. No reload follows, because finish() closes the screen instead.
        AppSofia.getSQLiteDatabase().execSQL("delete from recomendacion where subido=1 and campo =" + AppSofia.getSession().getCampo() + " and fundo ='" + AppSofia.getSession().getFundo() + "'");
        AppSofia.getSQLiteDatabase().execSQL("delete from recomendacion_muestra where subido=1 and campo =" + AppSofia.getSession().getCampo() + " and fundo ='" + AppSofia.getSession().getFundo() + "'");
        AppSofia.getSQLiteDatabase().execSQL("delete from recomendacion_producto where subido=1 and campo =" + AppSofia.getSession().getCampo() + " and fundo ='" + AppSofia.getSession().getFundo() + "'");
        AppSofia.getSQLiteDatabase().execSQL("delete from recomendacion_fotos where subido=1 and campo =" + AppSofia.getSession().getCampo() + " and fundo ='" + AppSofia.getSession().getFundo() + "'");
        finish();
    }

    public final AsesorListAdapter getAdapter() {
        AsesorListAdapter asesorListAdapter = this.adapter;
        if (asesorListAdapter != null) {
            return asesorListAdapter;
        }
        // Throws when setAdapter has not run yet; the return null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    public final RefreshListBinding getBinding() {
        RefreshListBinding refreshListBinding = this.binding;
        if (refreshListBinding != null) {
            return refreshListBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Queries recommendations visible for the current field and history filter.
     */
    public final void loadRecomendaciones() {
        // Clears the list view's children and the backing list, so a reload never shows rows from
        // the previous query.
        getBinding().listView.removeAllViews();
        this.recomendaciones.clear();
        // Both queries filter by the session's campo and fundo and put the newest fecha_hora
        // first. Only the variant for opcion != 0 adds subido = 1.
        String sql = opcion == 0 ? "select fecha_hora, cuartels, asesor, titulo,fecha_programacion,hora_programacion,estado,subido from recomendacion where campo =" + AppSofia.getSession().getCampo() + " and fundo ='" + AppSofia.getSession().getFundo() + "' ORDER BY fecha_hora DESC" : "select fecha_hora, cuartels, asesor, titulo,fecha_programacion,hora_programacion,estado,subido from recomendacion where  campo =" + AppSofia.getSession().getCampo() + " and fundo ='" + AppSofia.getSession().getFundo() + "' and subido = 1 ORDER BY fecha_hora DESC";
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery(sql, null);
        Intrinsics.checkNotNullExpressionValue(c, "getSQLiteDatabase().rawQuery(sql, null)");
        if (c.moveToFirst()) {
            do {
                String fechaHora = c.getString(0);
                // A NULL cuartels column gives an empty string instead of calling getCuartelNames,
                // whose parameter check rejects null.
                String cuartelNames = !c.isNull(1) ? getCuartelNames(c.getString(1)) : "";
                String asesorName = nameResolver.getAsesorName(c.getString(2), this);
                String titulo = c.getString(3);
                String fechaProgramacion = c.getString(4);
                String horaProgramacion = c.getString(5);
                // Columns map by position: 0 fecha_hora, 1 cuartels, 2 asesor, 3 titulo, 4
                // fecha_programacion, 5 hora_programacion, 6 estado, 7 subido. The Double argument
                // is always 0.0 here.
                this.recomendaciones.add(new Recommendation(fechaHora, cuartelNames, asesorName, titulo, fechaProgramacion, horaProgramacion, Double.valueOf(0.0), c.getInt(6), c.getInt(7)));
            } while (c.moveToNext());
        }
        c.close();
        // An empty result shows a no-records toast but still passes the empty list to the adapter
        // below.
        if (this.recomendaciones.isEmpty()) {
            new WorkerUtils().showToast(getResources().getString(R.string.txt_no_hay_registros), 1, this);
        }
        getAdapter().updateList(this.recomendaciones);
    }

    /**
     * Resolves a comma-separated list of cuartel ids into their names, one per line.
     */
    public final String getCuartelNames(String cuarteles) {
        Intrinsics.checkNotNullParameter(cuarteles, "cuartel");
        StringBuilder valor = new StringBuilder();
        // Kotlin split with limit 0 keeps empty pieces, such as those from a doubled or trailing
        // comma; the check below skips them.
        for (String cuartel : (String[]) StringsKt.split(cuarteles, new String[]{","}, false, 0).toArray(new String[0])) {
            if (!Intrinsics.areEqual(cuartel, "")) {
                // One lookup per id; an id with no row in cuarteles adds nothing to the result.
                Cursor cN = AppSofia.getSQLiteDatabase().rawQuery("select nombre_cuartel  from cuarteles where id_cuartel= " + cuartel, null);
                Intrinsics.checkNotNullExpressionValue(cN, "getSQLiteDatabase().rawQ\u2026   null\n                )");
                if (cN.moveToFirst()) {
                    valor.append(cN.getString(0)).append("\n");
                }
                cN.close();
            }
        }
        // Drops the trailing newline. For "3,,7" with names A and B found, valor is A, newline, B,
        // newline, and the result is A, newline, B. When no names are found the result is "".
        if (valor.toString().length() > 0) {
            String substring = valor.toString().substring(0, valor.toString().length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            return substring;
        }
        return "";
    }

    public final void setAdapter(AsesorListAdapter asesorListAdapter) {
        Intrinsics.checkNotNullParameter(asesorListAdapter, "<set-?>");
        this.adapter = asesorListAdapter;
    }
}
