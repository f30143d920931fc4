/*
 * Shows a list of coffee rust control records and routes each one to view, edit or delete.
 * TimestampViewModel is created from the intent extras, and its result LiveData feeds TaskAdapter.
 * Tapping a row opens a DateThreeOptionsSheet; the chosen option comes back through
 * onOptionSelected. Both new records and edits are started through editLauncher. When one of them
 * returns RESULT_OK, the view model refreshes and saves, and the list updates through the
 * observer.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.adapter3.TaskAdapter;
import app.model2.CoffeeRustControl;
import app.sheets.DateThreeOptionsSheet;
import app.timestamp.TimestampViewModel;
import app.ui.binding.ButtonListBinding;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.bpa.control_roya.ControlRoyaActivity;

import java.util.ArrayList;
import java.util.List;

public final class HistorialRoyaActivity extends AppCompatActivity implements TaskAdapter.OnTaskClickListener, DateThreeOptionsSheet.DateThreeListener {
    
    public ButtonListBinding binding;
    public TimestampViewModel viewModel;
    public TaskAdapter adapter;
    /**
     * Registered as a field initializer, so it exists before the activity starts, which the
     * Activity Result API requires. The callback reads viewModel, which onCreate sets before any
     * launch can happen.
     */
    private androidx.activity.result.ActivityResultLauncher<android.content.Intent> editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {

        @Override
        public void onActivityResult(ActivityResult result) {
            handleResult(result);
        }

        private void handleResult(ActivityResult result) {
            // Cancelled or back-pressed results leave the view model untouched, so nothing is
            // refreshed or saved.
            if (result.getResultCode() == Activity.RESULT_OK) {
                viewModel.refreshResult();
                viewModel.saveToRepository();
            }
        }

    });

    public final TaskAdapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(TaskAdapter taskAdapter) {
        adapter = taskAdapter;
    }

    public final TimestampViewModel getViewModel() {
        return viewModel;
    }

    public final void setViewModel(TimestampViewModel timestampViewModel) {
        viewModel = timestampViewModel;
    }

    public final ButtonListBinding getBinding() {
        return binding;
    }

    public final void setBinding(ButtonListBinding buttonListBinding) {
        binding = buttonListBinding;
    }


    @Override
    public void onOptionSelected(int selectedOption, int id_interno, String fecha_hora) {
        // Option 1 opens the record read-only, option 2 edits it, option 3 asks to confirm a
        // delete, and any other value does nothing.
        switch(selectedOption) {
            case 1:
                // The record opens with noEditar set to 1 and plain startActivity, so its result
                // never reaches editLauncher and the list is not refreshed afterwards.
                startActivity(new Intent(HistorialRoyaActivity.this, ControlRoyaActivity.class).putExtra("id_interno", id_interno)
                        .putExtra("fecha_hora", fecha_hora)
                        .putExtra("noEditar", 1));
                break;
            case 2:
                // Editing goes through only when the view model allows it for this id; otherwise a
                // long toast shows instead.
                if(viewModel.isOptionSelected(id_interno)) {
                    editLauncher.launch(new Intent(this, ControlRoyaActivity.class)
                            .putExtra("id_interno", id_interno)
                            .putExtra("fecha_hora", fecha_hora));
                } else {
                    Toast.makeText(HistorialRoyaActivity.this, getResources().getString(R.string.op_disponible)
                            , Toast.LENGTH_LONG).show();
                }
                break;
            case 3:
                showDeleteDialog(id_interno);
                break;
            default:
                break;

        }
    }

    @Override
    public void onItemClicked(CoffeeRustControl control) {
        // Stores the tapped record's internal id and date-time on the sheet before showing it
        // under the tag ActionBottomDialog.
        DateThreeOptionsSheet partition = DateThreeOptionsSheet.Companion.newInstance();
        partition.setTime(control.getIdInterno());
        partition.setDateTime(control.getFechaHora());
        partition.show(getSupportFragmentManager(), "ActionBottomDialog");
    }

    /**
     * Builds a yes/no dialog from the dialog_quest layout. Yes closes the dialog first and then
     * passes the id to viewModel.selectOption; No only closes it.
     */
    public final void showDeleteDialog(int id) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(HistorialRoyaActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_quest, null);
        TextView message = mView.findViewById(R.id.messageText);
        Button positiveButton = mView.findViewById(R.id.positiveButton);
        message.setText(getResources().getString(R.string.leyend_operation_confirm));
        final Button negativeButton = mView.findViewById(R.id.negativeButton);
        negativeButton.setText(getResources().getString(R.string.no));
        positiveButton.setText(getResources().getString(R.string.yes));
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();
        negativeButton.setOnClickListener(v -> {
            dialog.cancel();
        });
        positiveButton.setOnClickListener(l -> {
            dialog.cancel();
            viewModel.selectOption(id);
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This local binding shadows the field; setBinding stores it so getBinding and the field
        // see the same object.
        ButtonListBinding binding = ButtonListBinding.inflate(getLayoutInflater());
        setBinding(binding);
        setContentView(binding.getRoot());
        // Scoped to this activity, so the same view model instance survives configuration changes.
        this.viewModel = new ViewModelProvider(this).get(TimestampViewModel.class);
        // The adapter starts empty; rows appear only when the result LiveData emits.
        setAdapter(new TaskAdapter(new ArrayList(), this));
        binding.recyclerView.setAdapter(getAdapter());
        // getExtras returns null when the activity was started without extras, so restoreState
        // receives either null or the launching intent's bundle.
        viewModel.restoreState(getIntent().getExtras());


        // The observer is tied to this activity's lifecycle; each emitted list replaces the
        // adapter's items as a whole.
        viewModel.getResultLive().observe(this, new Observer<List>() {
            final void updateList(List list) {
                adapter.setItems(list);
            }

            @Override
            public void onChanged(List newValue) {
                updateList(newValue);
            }
        });


        // A new record carries only fecha_hora from the view model and no id_interno, and goes
        // through editLauncher so a successful save refreshes the list.
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HistorialRoyaActivity.this, ControlRoyaActivity.class);
                intent.putExtra("fecha_hora", viewModel.getDateTime());
                editLauncher.launch(intent);
            }
        });


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setTitle(getString(R.string.historial_roya));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow, enabled in onCreate, behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
