/*
 * Lists the monitoring samples in recomendacion_muestra for one recommendation, identified by the
 * fecha_hora extra, and lets the user add, view, edit or delete them. Tapping a sample opens a
 * DateThreeOptionsSheet, and the option the user picks arrives in onOptionSelected. Editing is
 * allowed only for samples not yet uploaded. The add, view and edit paths all go through launcher.
 * A RESULT_OK return from them, like a deletion, replaces the adapter with one built from a fresh
 * loadMuestras call.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ListButtonBinding;

import app.model.RouteStop;

import app.adapters.MonitoringAdapter;

import app.sheets.DateThreeOptionsSheet;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages pest and disease monitoring samples for one recommendation.
 */
public final class MonitoreoPlagaEnfermedad extends AppCompatActivity implements MonitoringAdapter.MonitoringListener, DateThreeOptionsSheet.DateThreeListener{

    /**
     * Key of the parent recommendation. It is set in onCreate and used both to filter the samples
     * and to attach new ones.
     */
    private String fechaHora = "";
    public MonitoringAdapter adaptador;
    public ListButtonBinding binding;
    /**
     * loadMuestras clears and refills this same instance on every call and returns it.
     */
    private List<RouteStop> muestras = new ArrayList<>();
    /**
     * Reloads the samples when the sample editor reports a saved change.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public final void onActivityResult(ActivityResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            // -1 is Activity.RESULT_OK; the whole adapter is replaced rather than updated in
            // place.
            if (result.getResultCode() == -1) {
                MonitoreoPlagaEnfermedad.this.setAdaptador(new MonitoringAdapter(MonitoreoPlagaEnfermedad.this.loadMuestras(), MonitoreoPlagaEnfermedad.this));
                MonitoreoPlagaEnfermedad.this.getBinding().itemList.setAdapter( MonitoreoPlagaEnfermedad.this.getAdaptador());
            }
        }
    });
    /**
     * Opens the options bottom sheet for the selected monitoring sample.
     */
    @Override
    public void onMonitoringClick(RouteStop aMuestra, int position) {
        Intrinsics.checkNotNullParameter(aMuestra, "item");
        DateThreeOptionsSheet dateThreeOptionsSheet_AObtenerInstancia = DateThreeOptionsSheet.Companion.newInstance();
        dateThreeOptionsSheet_AObtenerInstancia.setTime(aMuestra.getOrder());
        String fecha_hora = aMuestra.getDuration();
        Intrinsics.checkNotNullExpressionValue(fecha_hora, "item.fecha_hora");
        dateThreeOptionsSheet_AObtenerInstancia.setDateTime(fecha_hora);
        dateThreeOptionsSheet_AObtenerInstancia.show(getSupportFragmentManager(), "ActionBottomDialog");
    }


    /**
     * Handles the option chosen in the bottom sheet: view, edit or delete a sample.
     */
    @Override
    public void onOptionSelected(int option, int id_muestra, String fecha_hora) {
        Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
        // Option 1 opens the sample read-only (noEditar = 1), 2 edits it only while
        // isMuestraPending holds, 3 asks to delete it, and any other value does nothing.
        if (option != 1) {
            if (option != 2) {
                if (option == 3) {
                    showDeleteDialog(id_muestra);
                    return;
                }
                return;
            } else if (isMuestraPending(id_muestra)) {
                Intent intent = new Intent(this, AgregarMonitoreoPlagaEnfermedad.class).putExtra("id_muestra", id_muestra);
                Intrinsics.checkNotNullExpressionValue(intent, "Intent(this, AgregarMoni\u2026id_muestra\", id_registro)");
                this.launcher.launch( intent);
                return;
            } else {
                Toast.makeText(this, getResources().getString(R.string.solo_muestras), Toast.LENGTH_LONG).show();
                return;
            }
        }
        // The read-only view also goes through launcher, so a RESULT_OK return from it reloads the
        // list too.
        Intent intent = new Intent(this, AgregarMonitoreoPlagaEnfermedad.class).putExtra("id_muestra", id_muestra).putExtra("noEditar", 1);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(this, AgregarMoni\u2026 .putExtra(\"noEditar\", 1)");
        this.launcher.launch(intent);
    }


    private final void showDeleteDialog(int id_muestra) {
        AlertDialog.Builder alert_dialog_builder_Builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialogo_borrar_observacion, null);
        TextView txTitulo = view.findViewById(R.id.txTitulo);
        Button btnBorrar = view.findViewById(R.id.btnBorrar);
        txTitulo.setText(getResources().getString(R.string.eliminar_nuevos_registros));
        Button btnCancelar = view.findViewById(R.id.btnCancelar);
        btnCancelar.setText(getResources().getString(R.string.cancelar));
        btnBorrar.setText(getResources().getString(R.string.borrar));
        alert_dialog_builder_Builder.setView(view);
        AlertDialog r = alert_dialog_builder_Builder.create();
        Intrinsics.checkNotNullExpressionValue(r, "mBuilder.create()");
        r.show();
        btnCancelar.setOnClickListener(b -> MonitoreoPlagaEnfermedad.dismissDialog(r, b));
        // Deletion is keyed on id_muestra alone, whether or not the sample has been uploaded.
        btnBorrar.setOnClickListener(b -> MonitoreoPlagaEnfermedad.deleteMuestra(id_muestra,this, r, b));
    }

    /**
     * Closes the delete dialog without changes.
     */
    private static final void dismissDialog(AlertDialog dialog, View b) {
        dialog.cancel();
    }
    /**
     * Deletes the sample, reloads the list and closes the dialog.
     */
    private static final void deleteMuestra(int id_muestra, MonitoreoPlagaEnfermedad loadMuestras, AlertDialog r, View b) {
        Intrinsics.checkNotNullParameter(loadMuestras, "this$0");
        Intrinsics.checkNotNullParameter(r, "$dialog");
        AppSofia.getSQLiteDatabase().delete("recomendacion_muestra", "id_muestra = " + id_muestra, null);
        // A new adapter is built from the reloaded list instead of notifying the current one, and
        // this happens before the dialog closes.
        loadMuestras.setAdaptador(new MonitoringAdapter(loadMuestras.loadMuestras(), loadMuestras));
        loadMuestras.getBinding().itemList.setAdapter( loadMuestras.getAdaptador());
        r.cancel();
    }

    private boolean isMuestraPending(int idmuestra) {
        // Counts rows with this id and subido = 0. For example, an uploaded sample gives 0 and a
        // pending one gives 1.
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select count(*) from recomendacion_muestra where id_muestra = " + idmuestra + " and subido =0", null);
        Intrinsics.checkNotNullExpressionValue(c, "getSQLiteDatabase().rawQ\u2026           null\n        )");
        // Only a count of exactly 1 counts as pending, so an id that does not exist (count 0)
        // returns false.
        boolean pending = c.moveToFirst() && c.getInt(0) == 1;
        c.close();
        return pending;
    }

    /**
     * Binds the layout and loads the samples of the given recommendation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListButtonBinding inflate = ListButtonBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding( inflate);
        // getBinding throws unless setBinding has already run.
        setContentView( getBinding().getRoot());
        Intent intent = getIntent();
        // Must be read before loadMuestras below, whose query filters on it; it is null when the
        // extras or the key are missing.
        this.fechaHora = intent.getExtras() != null ? intent.getExtras().getString("fecha_hora") : null;
        getBinding().itemList.setLayoutManager(new LinearLayoutManager(this));
        setAdaptador(new MonitoringAdapter(loadMuestras(), this));
        getBinding().itemList.setAdapter( getAdaptador());

        // The add button passes the current fechaHora, so the new sample belongs to this
        // recommendation.
        getBinding().actionButton.setOnClickListener(b -> MonitoreoPlagaEnfermedad.openAgregarMuestra(this, b));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Opens the editor for a new sample of the current recommendation.
     */
    private static final void openAgregarMuestra(MonitoreoPlagaEnfermedad bucle, View b) {
        Intrinsics.checkNotNullParameter(bucle, "this$0");
        // Uses launcher, so a saved sample triggers a reload through the RESULT_OK callback.
        bucle.launcher.launch(new Intent(bucle, AgregarMonitoreoPlagaEnfermedad.class).putExtra("fecha_hora", bucle.fechaHora));
    }

    /**
     * Goes back when the Up button is selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final MonitoringAdapter getAdaptador() {
        MonitoringAdapter monitoringAdapter = this.adaptador;
        if (monitoringAdapter != null) {
            return monitoringAdapter;
        }
        // Throws if setAdaptador has not run; the return null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("adaptador");
        return null;
    }

    public final ListButtonBinding getBinding() {
        ListButtonBinding listButtonBinding = this.binding;
        if (listButtonBinding != null) {
            return listButtonBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Queries monitoring samples linked to the current recommendation.
     */
    public final List loadMuestras() {
        muestras.clear();
        // String.valueOf binds a null fechaHora as the text "null". Rows come highest id_muestra
        // first.
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select id_muestra,monitoreo,nombre,organismo,promedio,total,n_afectado,fecha_hora,por_afectado,subido from recomendacion_muestra  where fecha_hora = ? order by id_muestra desc", new String[]{String.valueOf(fechaHora)});
        Intrinsics.checkNotNullExpressionValue(c, "getSQLiteDatabase().rawQ\u2026       null\n            )");
        if (c.moveToFirst()) {
            do {
                // Columns map by position into RouteStop: id_muestra, monitoreo, nombre,
                // organismo, the numeric promedio, total and n_afectado, fecha_hora, por_afectado
                // and the subido flag.
                muestras.add(new RouteStop(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getDouble(4), c.getDouble(5), c.getDouble(6), c.getString(7), c.getString(8), c.getInt(9)));
            } while (c.moveToNext());
        }
        c.close();
        return muestras;
    }

    public final void setAdaptador(MonitoringAdapter monitoringAdapter) {
        Intrinsics.checkNotNullParameter(monitoringAdapter, "<set-?>");
        this.adaptador = monitoringAdapter;
    }

    public final void setBinding(ListButtonBinding listButtonBinding) {
        Intrinsics.checkNotNullParameter(listButtonBinding, "<set-?>");
        this.binding = listButtonBinding;
    }
}
