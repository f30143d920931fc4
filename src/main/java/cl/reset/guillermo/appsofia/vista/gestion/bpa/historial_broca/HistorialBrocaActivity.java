/*
 * Shows a RecyclerView list of coffee borer checks that HistorialViewModel loads from the intent
 * extras, and keeps it current through a LiveData observer. Tapping a row opens a bottom sheet
 * whose options view, edit or delete that check. The add button and the edit option start
 * ControlBrocaActivity through one result launcher, and a result code of -1 clears the view
 * model's selection and refreshes the list. Deletion passes through a confirmation dialog before
 * deleteItem runs. binding, viewModel and adapter are assigned in onCreate, and their getters
 * throw if read earlier.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_broca;

import app.adapter3.ChecklistAdapter;
import app.model2.CoffeeBorerCheck;
import app.sheets.DateThreeOptionsSheet;
import app.ui.binding.ActionRecyclerBinding;
import app.viewmodel.HistorialViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.control_broca.ControlBrocaActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HistorialBrocaActivity extends AppCompatActivity implements ChecklistAdapter.OnChecklistClickListener, DateThreeOptionsSheet.DateThreeListener {
    private ActivityResultLauncher<Intent> resultLauncher;
    public ActionRecyclerBinding binding;
    public HistorialViewModel viewModel;
    public ChecklistAdapter adapter;

    /**
     * The launcher is registered in the constructor because AndroidX requires
     * registerForActivityResult before the activity is started. Registering later, for example in
     * a click handler, would throw.
     */
    public HistorialBrocaActivity() {
        this.resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intrinsics.checkNotNullParameter(result, "result");
                // Any other result code leaves the selection and the list unchanged.
                if (result.getResultCode() == -1) {
                    HistorialBrocaActivity.this.getViewModel().clearSelection();
                    HistorialBrocaActivity.this.getViewModel().refresh();
                }

            }
        });
    }

    private static void cancelDialog(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Closes the dialog first, then asks the view model to delete the check with this id.
     */
    private static void confirmDelete(AlertDialog dialog, HistorialBrocaActivity activity, int id, View view) {
        dialog.cancel();
        activity.getViewModel().deleteItem(id);
    }

    /**
     * A new control receives only fecha_hora and no id_interno. It is launched through
     * resultLauncher, so a return with code -1 refreshes the list.
     */
    private static void openNewControl(HistorialBrocaActivity activity, View view) {
        Intent intent = new Intent(activity, ControlBrocaActivity.class);
        intent.putExtra("fecha_hora", activity.getViewModel().getFechaHora());
        activity.resultLauncher.launch(intent);
    }

    @Override
    public void onChecklistItemClick(CoffeeBorerCheck item) {
        Intrinsics.checkNotNullParameter(item, "item");
        DateThreeOptionsSheet bottomSheet = DateThreeOptionsSheet.Companion.newInstance();
        // The sheet receives the item's internal id through setTime, along with its fecha_hora.
        // onOptionSelected later gets an id and a fecha_hora for the chosen row.
        bottomSheet.setTime(item.getInternalId());
        String dateTime = item.getDateTime();
        Intrinsics.checkNotNullExpressionValue(dateTime, "item.fecha_hora");
        bottomSheet.setDateTime(dateTime);
        bottomSheet.show(this.getSupportFragmentManager(), "ActionBottomDialog");
    }

    @Override
    public void onOptionSelected(int option, int id, String fecha_hora) {
        Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
        // Option 1 opens the check read-only with noEditar set to 1 through plain startActivity,
        // so returning from it never refreshes the list. Option 2 edits through the launcher and
        // option 3 asks to delete. Any other value does nothing.
        switch(option) {
            case 1:
                this.startActivity((new Intent(this, ControlBrocaActivity.class)).putExtra("id_interno", id).putExtra("fecha_hora", fecha_hora).putExtra("noEditar", 1));
                break;
            case 2:
                // When the view model reports the id as not editable, editing is blocked and a
                // long toast is shown instead.
                if (this.getViewModel().isEditable(id)) {
                    ActivityResultLauncher<Intent> launcher = this.resultLauncher;
                    Intent intent = (new Intent(this, ControlBrocaActivity.class)).putExtra("id_interno", id).putExtra("fecha_hora", fecha_hora);
                    Intrinsics.checkNotNullExpressionValue(intent, "Intent(this, ControlBroc…\"fecha_hora\", fecha_hora)");
                    launcher.launch(intent);
                } else {
                    Toast.makeText(this, this.getResources().getString(R.string.edicion_deshabilitada), Toast.LENGTH_LONG).show();
                }
                break;
            case 3:
                this.showConfirmDialog(id);
        }

    }

    public final void showConfirmDialog(final int id) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = this.getLayoutInflater().inflate(R.layout.input_confirm, null);
        TextView mTextTitle = (TextView) mView.findViewById(R.id.inputTitleConfirm2);
        Button mBtnConfirmar = (Button) mView.findViewById(R.id.btnConfirm);
        mTextTitle.setText(this.getResources().getString(R.string.body_text_1));
        Button mBtnCancelar = (Button) mView.findViewById(R.id.btnCancel);
        mBtnCancelar.setText(this.getResources().getString(R.string.descartar));
        mBtnConfirmar.setText(this.getResources().getString(R.string.eliminar));
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
        // The buttons come from the inflated custom view, not from the builder's own button
        // setters, so their listeners are set directly on those views.
        dialog.show();
        mBtnCancelar.setOnClickListener(view -> cancelDialog(dialog, view));
        HistorialBrocaActivity activity = this;
        mBtnConfirmar.setOnClickListener(view -> confirmDelete(dialog, activity, id, view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionRecyclerBinding inflated = ActionRecyclerBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.setBinding(inflated);
        this.setContentView(this.getBinding().getRoot());
        // The view model is scoped to this activity and is loaded from the intent extras before
        // its items are observed.
        this.setViewModel(new ViewModelProvider(this).get(HistorialViewModel.class));
        this.getViewModel().load(this.getIntent().getExtras());
        this.setAdapter(new ChecklistAdapter(new ArrayList(), this));
        this.getBinding().recyclerView.setAdapter(this.getAdapter());
        this.getViewModel().load(this.getIntent().getExtras());
        LiveData items = this.getViewModel().getItems();
        // Each new list from the view model replaces the adapter's items. The observer is bound to
        // this activity's lifecycle.
        items.observe(this, new FunctionObserver(new Function1<List, Unit>() {
            @Override
            public Unit invoke(List it) {
                ChecklistAdapter checklistAdapter = HistorialBrocaActivity.this.getAdapter();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                checklistAdapter.updateItems(it);
                return Unit.INSTANCE;
            }
        }));
        HistorialBrocaActivity activity = this;
        this.getBinding().addButton.setOnClickListener(view -> openNewControl(activity, view));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.setTitle(this.getString(R.string.evaluacion_broca));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only this one menu item id is handled here, by going back. Every other item goes to the
        // superclass.
        if (item.getItemId() == 16908332) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public final ActionRecyclerBinding getBinding() {
        ActionRecyclerBinding value = this.binding;
        // Throws the uninitialized-property exception when read before onCreate assigns the
        // binding. The viewModel and adapter getters have the same guard.
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return value;
    }

    public final HistorialViewModel getViewModel() {
        HistorialViewModel value = this.viewModel;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        return value;
    }

    public final ChecklistAdapter getAdapter() {
        ChecklistAdapter value = this.adapter;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return value;
    }

    public final void setAdapter(ChecklistAdapter value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.adapter = value;
    }

    public final void setBinding(ActionRecyclerBinding value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.binding = value;
    }

    public final void setViewModel(HistorialViewModel value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.viewModel = value;
    }
}
