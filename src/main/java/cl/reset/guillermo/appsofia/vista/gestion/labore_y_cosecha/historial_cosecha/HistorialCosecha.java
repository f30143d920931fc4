/*
 * Shows the harvest record history in a list backed by CosechaViewModel. onCreate builds the view
 * binding, the view model and an empty RecordAdapter, hands the intent extras to the view model,
 * and observes its registros and loading LiveData to update the list and the progress bar.
 * onResume reloads the records each time the screen is shown. Menu items open the daily report or
 * ask to refresh. Row actions open a detail screen or ask to delete by fecha, and confirmed
 * dialogs call refresh or deleteByFecha on the view model.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.historial_cosecha;

import app.adapter3.RecordAdapter;
import app.data.RegistroRecord;
import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.ui.binding.ProgressListBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import viewmodels.CosechaViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CosechaDetalle;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.reporte_diario.ReporteDiario;

import java.util.ArrayList;
import java.util.List;

public final class HistorialCosecha extends AppCompatActivity implements RecordAdapter.ClickListener {

    /**
     * binding, adapter and viewModel are set once in onCreate. Their getters throw
     * UninitializedPropertyAccessException if read before that, so the return null after the throw
     * never runs.
     */
    public ProgressListBinding binding;
    public RecordAdapter adapter;
    public CosechaViewModel viewModel;

    public final ProgressListBinding getBinding() {
        ProgressListBinding value = this.binding;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    /**
     * Each setter rejects null through checkNotNullParameter.
     */
    public final void setBinding(ProgressListBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final RecordAdapter getAdapter() {
        RecordAdapter value = this.adapter;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            return null;
        }
    }

    public final void setAdapter(RecordAdapter recordAdapter) {
        Intrinsics.checkNotNullParameter(recordAdapter, "<set-?>");
        this.adapter = recordAdapter;
    }

    public final CosechaViewModel getViewModel() {
        CosechaViewModel value = this.viewModel;
        if (value != null) {
            return value;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            return null;
        }
    }

    public final void setViewModel(CosechaViewModel cosechaViewModel) {
        Intrinsics.checkNotNullParameter(cosechaViewModel, "<set-?>");
        this.viewModel = cosechaViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        // The binding must exist before setContentView uses its root and before the adapter is
        // attached to itemList.
        this.setBinding(ProgressListBinding.inflate(this.getLayoutInflater()));
        Intrinsics.checkNotNullExpressionValue(this.getBinding(), "inflate(layoutInflater)");
        this.setViewModel((CosechaViewModel) (new ViewModelProvider(this))
                .get(CosechaViewModel.class));
        this.setContentView(this.getBinding().getRoot());
        // The list starts empty; rows arrive only through the registros observer.
        this.setAdapter(new RecordAdapter(new ArrayList(), this));
        this.getBinding().itemList.setAdapter(this.getAdapter());
        // Extras reach the view model before any observer is registered and before onResume calls
        // loadRegistros.
        this.getViewModel().loadExtras(this.getIntent().getExtras());
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        LiveData liveData = this.getViewModel().getRegistros();
        LifecycleOwner owner = this;
        // Observer body for registros: replaces the adapter's items with the emitted list and
        // shows a no_data toast when that list is empty.
        final class ListObserver extends Lambda implements Function1 {
            public final void updateList(List it) {
                RecordAdapter recordAdapter = HistorialCosecha.this.getAdapter();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                recordAdapter.updateItems(it);
                if (it.isEmpty()) {
                    (new WorkerUtils()).showToast(AppSofia.getAppContext().getString(R.string.no_data), 3, AppSofia.getAppContext());
                }
            }

            @Override
            public Object invoke(Object value) {
                this.updateList((List) value);
                return Unit.INSTANCE;
            }

            ListObserver() {
                super(1);
            }
        }
        // The observers are bound to this activity's lifecycle, so they receive values only while
        // it is at least started and are removed when it is destroyed.
        liveData.observe(owner, new FunctionObserver((Function1) (new ListObserver())));
        liveData = this.getViewModel().getLoading();
        owner = this;
        // Shows loadingBar while loading emits true and hides it with GONE, which also frees its
        // space, when loading emits false.
        final class VisibilityObserver extends Lambda implements Function1 {
            public final void updateVisibility(Boolean bool) {
                View loadingBar = HistorialCosecha.this.getBinding().loadingBar;
                // A null value throws on unboxing.
                int visibility = !bool ? View.GONE : View.VISIBLE;
                loadingBar.setVisibility(visibility);
            }

            @Override
            public Object invoke(Object value) {
                this.updateVisibility((Boolean) value);
                return Unit.INSTANCE;
            }

            VisibilityObserver() {
                super(1);
            }
        }
        liveData.observe(owner, new FunctionObserver((Function1) (new VisibilityObserver())));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Uses menu_reporte_diario, whose items action_excel and icon_download are handled in
        // onOptionsItemSelected.
        this.getMenuInflater().inflate(R.menu.menu_reporte_diario, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        // Opens ReporteDiario with the session user and campo and the config's tipos under the key
        // esCosecha, then closes this screen.
        if (itemId == R.id.action_excel) {
            Intent intent = (new Intent(this, ReporteDiario.class)).putExtra("user", AppSofia.getSession().getUser())
                    .putExtra("campo", AppSofia.getSession().getCampo())
                    .putExtra("esCosecha", this.getViewModel().getConfig().getTipos());
            this.startActivity(intent);
            this.finish();
        } else if (itemId == R.id.icon_download) {
            this.showRefreshDialog();
        }

        // For action_excel and icon_download the returned value comes from super rather than true;
        // the action itself has already run.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after a screen opened from here is
        // closed, so the records are read again each time.
        this.getViewModel().loadRegistros();
    }

    /**
     * Reuses the delete confirmation layout with the refresh message. Cancel only closes the
     * dialog, while accept closes it and then calls refresh. The listeners are attached after
     * show, and clicks are handled later on the main thread.
     */
    public final void showRefreshDialog() {
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = this.getLayoutInflater().inflate(R.layout.view_confirm_delete, null);
        Button btnAceptar = (Button) mView.findViewById(R.id.btnAceptar);
        Button btnCancelar = (Button) mView.findViewById(R.id.btnCancelar);
        TextView tvMessageDeleteDialog = (TextView) mView.findViewById(R.id.tvMessageDeleteDialog);
        btnAceptar.setText(this.getResources().getString(R.string.aceptar));
        tvMessageDeleteDialog.setText(this.getResources().getString(R.string.msg_desea_refresh));
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        btnCancelar.setOnClickListener((OnClickListener) (new OnClickListener() {
            public final void onClick(View it) {
                HistorialCosecha.onRefreshCancel(dialog, it);
            }
        }));
        btnAceptar.setOnClickListener((OnClickListener) (new OnClickListener() {
            public final void onClick(View it) {
                HistorialCosecha.onRefreshConfirm(dialog, HistorialCosecha.this, it);
            }
        }));
    }

    /**
     * fecha_hora is captured by the accept listener and is the only key passed to deleteByFecha;
     * cancel deletes nothing.
     */
    public final void showDeleteDialog(String fecha_hora) {
        Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = this.getLayoutInflater().inflate(R.layout.view_confirm_delete, null);
        Button btnAceptar = (Button) mView.findViewById(R.id.btnAceptar);
        Button btnCancelar = (Button) mView.findViewById(R.id.btnCancelar);
        TextView tvMessageDeleteDialog = (TextView) mView.findViewById(R.id.tvMessageDeleteDialog);
        btnAceptar.setText(this.getResources().getString(R.string.aceptar));
        tvMessageDeleteDialog.setText(this.getResources().getString(R.string.bin_qr_msg));
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        btnCancelar.setOnClickListener((OnClickListener) (new OnClickListener() {
            public final void onClick(View it) {
                HistorialCosecha.onDeleteCancel(dialog, it);
            }
        }));
        btnAceptar.setOnClickListener((OnClickListener) (new OnClickListener() {
            public final void onClick(View it) {
                HistorialCosecha.onDeleteConfirm(HistorialCosecha.this, fecha_hora, dialog, it);
            }
        }));
    }

    @Override
    public void onItemAction(RegistroRecord item, int action) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intent intent;
        switch (action) {
            case 1:
                // Several extra keys differ from the getter they carry: welnolin takes getTipo,
                // unidad takes getFaena, usaHilera takes getOrden, tiposPagos takes
                // getVariosValores and registro takes getObservacion. Keep these pairs when
                // changing either side. tipos comes from the view model's config, not from the
                // item.
                intent = (new Intent(this, CosechaDetalle.class)).putExtra("fecha", item.getFecha())
                        .putExtra("user", AppSofia.getSession().getUser())
                        .putExtra("campo", AppSofia.getSession().getCampo())
                        .putExtra("welnolin", item.getTipo())
                        .putExtra("cuartel", item.getCuartel())
                        .putExtra("labor", item.getLabor())
                        .putExtra("fecha_inicio", item.getFechaInicio())
                        .putExtra("hora_inicio", item.getHoraInicio())
                        .putExtra("actualizar", item.getActualizar())
                        .putExtra("valor", item.getValorTrato())
                        .putExtra("tipos", this.getViewModel().getConfig().getTipos())
                        .putExtra("unidad", item.getFaena())
                        .putExtra("usaHora", item.getUsaHora())
                        .putExtra("usaHilera", item.getOrden())
                        .putExtra("tiposPagos", item.getVariosValores())
                        .putExtra("registro", item.getObservacion())
                        .putExtra("cosecha_bins", item.getCosechaBins());
                this.startActivity(intent);
                break;
            case 2:
                // Deletion is keyed by the item's fecha, which reaches the dialog as fecha_hora.
                String fecha = item.getFecha();
                Intrinsics.checkNotNullExpressionValue(fecha, "item.fecha");
                this.showDeleteDialog(fecha);
        }

    }

    /**
     * Static bodies for the dialog listeners. Each one receives the dialog and, where needed, the
     * activity as arguments instead of capturing them.
     */
    private static final void onRefreshCancel(AlertDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    private static final void onRefreshConfirm(AlertDialog dialog, HistorialCosecha activity, View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        dialog.cancel();
        activity.getViewModel().refresh();
    }

    private static final void onDeleteCancel(AlertDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    /**
     * Deletes first and then closes the dialog, the reverse order of onRefreshConfirm. Nothing
     * here reloads the list; any change arrives through the registros observer.
     */
    private static final void onDeleteConfirm(HistorialCosecha activity, String fechaHora, AlertDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(fechaHora, "$fecha_hora");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        activity.getViewModel().deleteByFecha(fechaHora);
        dialog.cancel();
    }
}
