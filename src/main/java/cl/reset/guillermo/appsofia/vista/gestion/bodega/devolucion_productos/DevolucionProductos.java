/*
 * Lists pending warehouse movements for the session's field and lets the user return some or all
 * of one. loadItems fills a shared list from BodegaMovimientoDao.listPendientes and hands it to a
 * BodegaListAdapter that reports taps back through onBodegaSelected. A tap opens a quantity dialog
 * whose minus, plus and approve buttons keep the amount between zero and the pending quantity;
 * approval closes it and opens a confirmation dialog. Confirming records the movement with the
 * returned amount, deletes or reduces the pending row, and finishes the activity.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.devolucion_productos;

import app.adapter3.BodegaListAdapter;
import app.data.PendingWarehouseMovement;
import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.sofia.data.BodegaMovimientoDao;
import app.ui.binding.RecyclerPanelBinding2;
import app.util2.NumberParsingKt;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

public final class DevolucionProductos extends AppCompatActivity implements BodegaListAdapter.BodegaClickListener {
    public RecyclerPanelBinding2 binding;
    public BodegaListAdapter adapter;
    /**
     * Backing list for the adapter; loadItems clears and refills this same instance each time and
     * wraps it in a new adapter.
     */
    private final List items = new ArrayList();

    public final RecyclerPanelBinding2 getBinding() {
        RecyclerPanelBinding2 recyclerPanelBinding2 = this.binding;
        if (recyclerPanelBinding2 != null) {
            return recyclerPanelBinding2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(RecyclerPanelBinding2 recyclerPanelBinding2) {
        Intrinsics.checkNotNullParameter(recyclerPanelBinding2, "<set-?>");
        this.binding = recyclerPanelBinding2;
    }

    public final BodegaListAdapter getAdapter() {
        BodegaListAdapter bodegaListAdapter = this.adapter;
        if (bodegaListAdapter != null) {
            return bodegaListAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("myAppAdapter2");
        return null;
    }

    public final void setAdapter(BodegaListAdapter bodegaListAdapter) {
        Intrinsics.checkNotNullParameter(bodegaListAdapter, "<set-?>");
        this.adapter = bodegaListAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LocaleHelper().applyLocale(this);
        RecyclerPanelBinding2 inflate = RecyclerPanelBinding2.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        // onResume also calls loadItems, so on first launch the pending list is queried twice:
        // once here and once when the activity resumes.
        loadItems();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries on every return to the foreground, so the list reflects the stored pending
        // rows at that moment.
        loadItems();
    }

    @Override
    public void onBodegaSelected(PendingWarehouseMovement item) {
        Intrinsics.checkNotNullParameter(item, "item");
        showEditDialog(item);
    }

    public final void showEditDialog(final PendingWarehouseMovement bodega) {
        Intrinsics.checkNotNullParameter(bodega, "bodega");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_cantidad, null);
        ((TextView) dialogView.findViewById(R.id.tv_product_name)).setText(bodega.getProductName());
        final Button approveButton = dialogView.findViewById(R.id.bt_approve);
        final Button cancelButton = dialogView.findViewById(R.id.bt_cancel);
        final ImageView minusButton = dialogView.findViewById(R.id.imageView_menos);
        final ImageView plusButton = dialogView.findViewById(R.id.imageView_mas);
        final EditText cantidadInput = dialogView.findViewById(R.id.et_cantidad);
        final EditText comentarioInput = dialogView.findViewById(R.id.editText_cometarios);
        // The input starts at the full pending quantity, so returning everything needs no editing;
        // a pending 5.0 shows as "5.0".
        cantidadInput.setText(String.valueOf(bodega.getQuantity()));
        alertDialogBuilder.setView(dialogView);
        final AlertDialog dialog = alertDialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        // Listeners are attached after show(); they capture the input field, the item and the
        // dialog so each static handler receives everything it touches as arguments.
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DevolucionProductos.decreaseQuantity(cantidadInput, v);
            }
        });
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DevolucionProductos.increaseQuantity(cantidadInput, bodega, v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DevolucionProductos.cancelEditDialog(dialog, v);
            }
        });
        approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DevolucionProductos.approveQuantity(cantidadInput, bodega, dialog, DevolucionProductos.this, comentarioInput, v);
            }
        });
    }

    /**
     * An empty field becomes "0"; otherwise the parsed value, with 0.0 as the getDoubleOrDefault
     * fallback, drops by one and is floored at 0.0. For example "3" becomes "2.0", and "0.5" would
     * give -0.5, so "0.0" is written instead.
     */
    private static final void decreaseQuantity(EditText edit_cantidad, View view) {
        if (edit_cantidad.getText().length() > 0) {
            double cantidad_int = NumberParsingKt.getDoubleOrDefault(edit_cantidad, 0.0) - 1;
            if (cantidad_int > 0.0d) {
                edit_cantidad.setText(String.valueOf(cantidad_int));
            } else {
                edit_cantidad.setText(String.valueOf(0.0d));
            }
        } else {
            edit_cantidad.setText("0");
        }
    }

    // The quantity can never go above the pending quantity of the item
    private static final void increaseQuantity(EditText edit_cantidad, PendingWarehouseMovement bodega, View view) {
        Intrinsics.checkNotNullParameter(bodega, "$bodega");
        // An empty field is set to "1"; otherwise one is added and the clamp applies, so with 5.0
        // pending, "4.5" becomes 5.5 and is cut back to "5.0".
        if (edit_cantidad.getText().length() > 0) {
            double cantidad_int = NumberParsingKt.getDoubleOrDefault(edit_cantidad, 0.0) + 1;
            if (cantidad_int > bodega.getQuantity().doubleValue()) {
                cantidad_int = bodega.getQuantity().doubleValue();
            }
            edit_cantidad.setText(String.valueOf(cantidad_int));
        } else {
            edit_cantidad.setText("1");
        }
    }

    private static final void cancelEditDialog(AlertDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    private static final void approveQuantity(EditText edit_cantidad, PendingWarehouseMovement bodega, AlertDialog dialog, DevolucionProductos activity, EditText edit_comentario, View view) {
        Intrinsics.checkNotNullParameter(bodega, "$bodega");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Two checks in order: the text must be non-empty and parse above 0.0 through
        // getDoubleOrDefault, then Double.parseDouble must give at most the pending quantity. With
        // 5.0 pending, "6" fails the second and the toast appends the pending amount ("...5.0"),
        // while "0" or an empty field fails the first; in both failure cases the dialog stays open
        // for correction.
        if (edit_cantidad.getText().length() > 0 && NumberParsingKt.getDoubleOrDefault(edit_cantidad, 0.0) > 0.0d) {
            if (Double.parseDouble(edit_cantidad.getText().toString()) <= bodega.getQuantity().doubleValue()) {
                // The quantity dialog is closed before the confirmation dialog opens, so only one
                // dialog is on screen; the comment text travels along as the observation.
                dialog.cancel();
                activity.showConfirmDialog(bodega, Double.parseDouble(edit_cantidad.getText().toString()), edit_comentario.getText().toString());
                return;
            }
            new WorkerUtils().showToast(activity.getResources().getString(R.string.no_puede_superar_la_cantidad_inicial) + bodega.getQuantity(), 1, activity.getApplicationContext());
            return;
        }
        new WorkerUtils().showToast(activity.getResources().getString(R.string.ingrese_una_cantidad_correcta), 1, activity.getApplicationContext());
    }

    /**
     * Second step of the return: a confirmation dialog whose OK button runs completeReturn with
     * the item, amount and observation captured here, and whose cancel button just closes it,
     * discarding the chosen amount.
     */
    public final void showConfirmDialog(final PendingWarehouseMovement bodega, final double cantidad, final String obs) {
        Intrinsics.checkNotNullParameter(bodega, "bodega");
        Intrinsics.checkNotNullParameter(obs, "obs");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        TextView titleView = dialogView.findViewById(R.id.dialog_confirma_tv_titulo);
        Button okButton = dialogView.findViewById(R.id.dialog_confirma_bt_ok);
        titleView.setText(getResources().getString(R.string.desea_completar_la_devolucion));
        Button cancelButton = dialogView.findViewById(R.id.dialog_confirma_bt_cancelar);
        okButton.setText(getResources().getString(R.string.listo));
        cancelButton.setText(getResources().getString(R.string.cancelar));
        alertDialogBuilder.setView(dialogView);
        final AlertDialog dialog = alertDialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        dialog.show();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DevolucionProductos.cancelConfirmDialog(dialog, view);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DevolucionProductos.completeReturn(bodega, obs, cantidad, DevolucionProductos.this, dialog, view);
            }
        });
    }

    private static final void cancelConfirmDialog(AlertDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.cancel();
    }

    // Saves the return and removes or reduces the pending movement
    private static final void completeReturn(PendingWarehouseMovement bodega, String obs, double cantidad, DevolucionProductos activity, AlertDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(bodega, "$bodega");
        Intrinsics.checkNotNullParameter(obs, "$obs");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The observation and chosen quantity are written onto the movement before saving, so
        // insertMovimiento receives the returned amount, not the original one.
        Double pendiente = bodega.getQuantity();
        bodega.setObservation(obs);
        bodega.setQuantity(cantidad);
        new BodegaMovimientoDao().insertMovimiento(bodega);
        // Compares the pending amount captured before setQuantity with the returned one using
        // Double equality: with 5.0 pending, returning 5.0 deletes the pending row, while
        // returning 2.0 calls reduceCantidadPendiente with 2.0. Reading the quantity after
        // setQuantity would make every return look complete.
        if (Intrinsics.areEqual(pendiente, cantidad)) {
            new BodegaMovimientoDao().deletePendiente(bodega.getInternalId());
        } else {
            new BodegaMovimientoDao().reduceCantidadPendiente(bodega.getInternalId(), cantidad);
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.listo), Toast.LENGTH_LONG).show();
        // The activity finishes after a successful return, so the list is not reloaded here; the
        // dialog is cancelled after finish().
        activity.finish();
        dialog.cancel();
    }

    public final void loadItems() {
        this.items.clear();
        List items = new BodegaMovimientoDao().listPendientes(AppSofia.getSession().getCampo());
        this.items.addAll(items);
        // An empty result still gets an adapter below, so the list is cleared on screen and the
        // toast explains why.
        if (this.items.isEmpty()) {
            new WorkerUtils().showToast(getResources().getString(R.string.no_records_found), 3, this);
        }
        // A new adapter is built on every load over the same items list, with this activity as the
        // click listener.
        setAdapter(new BodegaListAdapter(this.items, this));
        getBinding().listView.setAdapter(getAdapter());
    }
}
