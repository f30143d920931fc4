/*
 * Screen that picks a cuartel from a spinner and shows the species and variety names tied to it,
 * for a new detail or for an existing one loaded by the view model. onCreate inflates the binding,
 * creates AppInfo through ViewModelProvider and hands it the intent extras, then wires the
 * spinner, the close and save buttons, and an observer on the detail LiveData. The binding and
 * view model fields are set once there and read by the handlers afterwards. Saving passes only the
 * spinner position to the view model and returns result code 1 to the caller. The key with code 4
 * asks for confirmation first while the view model state is 0.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.liberacion_inocuidad_detalle;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.OrderFormBinding;

import inocuidad.AppInfo;

import app.model2.SpeciesReleaseRecord;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import cl.reset.guillermo.appsofia.R;

import kotlin.Unit;

public final class AgregarLiberacionInocuidadDetalle extends AppCompatActivity {
    public OrderFormBinding binding;
    public AppInfo viewModel;

    /**
     * Returns the binding once onCreate has set it. While the field is still null it passes the
     * name "binding" to Intrinsics.r and returns null.
     */
    public final OrderFormBinding getBinding() {
        OrderFormBinding orderFormBinding = this.binding;
        if (orderFormBinding != null) {
            return orderFormBinding;
        }
        Intrinsics.r("binding");
        return null;
    }

    /**
     * Same pattern as getBinding: the field is set in onCreate, and before that the name
     * "viewModel" goes to Intrinsics.r and null is returned.
     */
    public final AppInfo getViewModel() {
        AppInfo appInfo = this.viewModel;
        if (appInfo != null) {
            return appInfo;
        }
        Intrinsics.r("viewModel");
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_form);
        // The binding's root replaces the layout set on the line before as the content view. Every
        // widget touched below comes from this binding.
        OrderFormBinding inflatedBinding = OrderFormBinding.inflate(getLayoutInflater());
        setBinding(inflatedBinding);
        setContentView(getBinding().getRoot());
        // ViewModelProvider keyed on this activity returns the same AppInfo across configuration
        // changes. loadExtras then reads the intent's extras, which can be null if the intent
        // carried none.
        setViewModel((AppInfo) new ViewModelProvider(this).get(AppInfo.class));
        getViewModel().loadExtras(getIntent().getExtras());
        // Spinner labels come from getCuartelLabels, and the listener below indexes
        // getListaCuartel by the same position, so both lists must follow the same order.
        getBinding().categorySpinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_item_2, getViewModel().getCuartelLabels()));
        getBinding().categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selected label equal to the seleccione string counts as no choice and clears
                // both fields below. Any other label, with a non-empty getListaCuartel, fills
                // them.
                if (!AgregarLiberacionInocuidadDetalle.this.getBinding().categorySpinner.getSelectedItem().equals(AgregarLiberacionInocuidadDetalle.this.getResources().getString(R.string.seleccione))) {
                    if (AgregarLiberacionInocuidadDetalle.this.getViewModel().getListaCuartel().size() > 0) {
                        TextView textView = AgregarLiberacionInocuidadDetalle.this.getBinding().descriptionInput;
                        AppInfo viewModel = AgregarLiberacionInocuidadDetalle.this.getViewModel();
                        // Example: selecting position 2 reads getListaCuartel().get(2). The view
                        // model turns its valor3 into a species name and its valor4 into a variety
                        // name.
                        String valor3 = AgregarLiberacionInocuidadDetalle.this.getViewModel().getListaCuartel().get(position).getValor3();
                        textView.setText(viewModel.getEspecieName(valor3));
                        TextView textView2 = AgregarLiberacionInocuidadDetalle.this.getBinding().quantityInput;
                        AppInfo viewModel2 = AgregarLiberacionInocuidadDetalle.this.getViewModel();
                        String valor4 = AgregarLiberacionInocuidadDetalle.this.getViewModel().getListaCuartel().get(position).getValor4();
                        textView2.setText(viewModel2.getVariedadName(valor4));
                        return;
                    }
                    // With an empty getListaCuartel the two fields keep whatever they showed
                    // before.
                    return;
                }
                AgregarLiberacionInocuidadDetalle.this.getBinding().descriptionInput.setText("");
                AgregarLiberacionInocuidadDetalle.this.getBinding().quantityInput.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The confirm button closes the screen without saving anything.
        getBinding().confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCloseClick(AgregarLiberacionInocuidadDetalle.this, view);
            }
        });
        setTitle(getResources().getString(R.string.buscar_especie));
        // The observer below fills the form from an existing detail and switches the screen to
        // edit mode. It relabels the share button with the guardar string and changes the title.
        LiveData<SpeciesReleaseRecord> detalleLive = getViewModel().getDetalle();
        final Function1<SpeciesReleaseRecord, Unit> function1 = new Function1<SpeciesReleaseRecord, Unit>() {
            public final void showDetalle(SpeciesReleaseRecord speciesReleaseRecord) {
                TextView textView = AgregarLiberacionInocuidadDetalle.this.getBinding().descriptionInput;
                AppInfo viewModel = AgregarLiberacionInocuidadDetalle.this.getViewModel();
                String especie = speciesReleaseRecord.getEspecie();
                textView.setText(viewModel.getEspecieName(especie));
                TextView textView2 = AgregarLiberacionInocuidadDetalle.this.getBinding().quantityInput;
                AppInfo viewModel2 = AgregarLiberacionInocuidadDetalle.this.getViewModel();
                String variedad = speciesReleaseRecord.getVariedad();
                textView2.setText(viewModel2.getVariedadName(variedad));
                AdapterView<?> spinner = AgregarLiberacionInocuidadDetalle.this.getBinding().categorySpinner;
                AppInfo viewModel3 = AgregarLiberacionInocuidadDetalle.this.getViewModel();
                String cuartel = speciesReleaseRecord.getCuartel();
                // getCuartel is parsed as an int, so a non-numeric value throws
                // NumberFormatException. Changing the spinner selection here can also run the
                // item-selected listener above, which refills the two fields from the chosen
                // cuartel.
                spinner.setSelection(viewModel3.getCuartelPosition(Integer.parseInt(cuartel)));
                AgregarLiberacionInocuidadDetalle.this.getBinding().shareButton.setText(AgregarLiberacionInocuidadDetalle.this.getResources().getText(R.string.guardar));
                AgregarLiberacionInocuidadDetalle.this.setTitle(AgregarLiberacionInocuidadDetalle.this.getResources().getString(R.string.detalle_vegetal));
            }

            @Override
            public Unit invoke(SpeciesReleaseRecord speciesReleaseRecord) {
                showDetalle(speciesReleaseRecord);
                return Unit.INSTANCE;
            }
        };
        // The observer is bound to this activity's lifecycle, so updates reach the form only while
        // it is started, and the observer is removed when the activity is destroyed.
        detalleLive.observe(this, new AgregarLiberacionInocuidadDetalle$FunctionObserver(function1));
        // The share button is the save action.
        getBinding().shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onSaveClick(AgregarLiberacionInocuidadDetalle.this, view);
            }
        });
        // getSupportActionBar can return null depending on the theme, so the bar is only touched
        // when present.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.s(true);
        }
    }

    private static final void onCloseClick(AgregarLiberacionInocuidadDetalle agregarLiberacionInocuidadDetalle, View view) {
        agregarLiberacionInocuidadDetalle.finish();
    }

    private static final void onSaveClick(AgregarLiberacionInocuidadDetalle agregarLiberacionInocuidadDetalle, View view) {
        // Saving needs a real cuartel. With the seleccione label still selected, a toast shows
        // that same string and the screen stays open.
        if (!agregarLiberacionInocuidadDetalle.getBinding().categorySpinner.getSelectedItem().equals(agregarLiberacionInocuidadDetalle.getResources().getString(R.string.seleccione))) {
            // Only the spinner position is passed to saveDetalle, and the two text fields are not
            // read here. The caller then gets result code 1 with the original intent.
            agregarLiberacionInocuidadDetalle.getViewModel().saveDetalle(agregarLiberacionInocuidadDetalle.getBinding().categorySpinner.getSelectedItemPosition());
            agregarLiberacionInocuidadDetalle.setResult(1, agregarLiberacionInocuidadDetalle.getIntent());
            agregarLiberacionInocuidadDetalle.finish();
        } else {
            Toast.makeText(agregarLiberacionInocuidadDetalle, agregarLiberacionInocuidadDetalle.getResources().getString(R.string.seleccione), 1).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 with view model state 0 shows an exit confirmation instead of the default
        // handling. Returning false skips the superclass, and only the dialog's OK button finishes
        // the activity. Other keys or states go to the superclass.
        if (keyCode == 4 && getViewModel().getState() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dialog_alert_title));
            builder.setMessage(getResources().getString(R.string.dialog_alert_exit_message));
            builder.setPositiveButton(getResources().getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    onExitConfirmed(AgregarLiberacionInocuidadDetalle.this, dialogInterface, i);
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel_caps), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    onExitCancelled(dialogInterface, i);
                }
            });
            builder.create().show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private static final void onExitConfirmed(AgregarLiberacionInocuidadDetalle agregarLiberacionInocuidadDetalle, DialogInterface dialogInterface, int i) {
        agregarLiberacionInocuidadDetalle.finish();
    }

    private static final void onExitCancelled(DialogInterface dialog, int i) {
        dialog.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only item id 16908332 is handled here. It calls onBackPressed directly, which does not
        // pass through onKeyDown, so no confirmation dialog appears on this path.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    public final void setBinding(OrderFormBinding orderFormBinding) {
        this.binding = orderFormBinding;
    }

    public final void setViewModel(AppInfo appInfo) {
        this.viewModel = appInfo;
    }
}
