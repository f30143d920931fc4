/*
 * Screen for entering or editing a fruit reception. onCreate inflates the binding and gets the
 * view model. It then fills the spinners, wires the listeners and registers two LiveData
 * observers, and finally hands the intent extras to the view model. The observers then write a
 * date, or a whole existing reception, into the form. A radio group switches between farm (predio)
 * mode, where the crop spinner is disabled and follows the chosen cuartel, and provider mode,
 * where driver and plate fields appear. Saving checks two fields, passes raw text and spinner
 * positions to the view model and closes the screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.recepcion_fruta;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import binding.RecepcionFrutaBinding;

import cl.reset.guillermo.appsofia.R;

import app.data.CatalogItem;
import app.data.FruitReception;

import app.database.WorkerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import viewmodel.RecepcionFrutaViewModel;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

public final class RecepcionFrutaActivity extends AppCompatActivity {
    /**
     * Set once in onCreate and read through getBinding, which fails at once if it is still null.
     */
    public RecepcionFrutaBinding binding;
    public RecepcionFrutaViewModel viewModel;

    /**
     * Intrinsics.throwUninitializedPropertyAccessException always throws, so the trailing null
     * return is never reached. Any call made before onCreate sets the binding ends in that
     * exception.
     */
    public final RecepcionFrutaBinding getBinding() {
        RecepcionFrutaBinding recepcionFrutaBinding = this.binding;
        if (recepcionFrutaBinding != null)
            return recepcionFrutaBinding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Same guard as getBinding: the view model exists only after onCreate has called setViewModel.
     */
    public final RecepcionFrutaViewModel getViewModel() {
        RecepcionFrutaViewModel recepcionFrutaViewModel = this.viewModel;
        if (recepcionFrutaViewModel != null)
            return recepcionFrutaViewModel;
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        RecepcionFrutaBinding recepcionFrutaBinding = RecepcionFrutaBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(recepcionFrutaBinding, "inflate(layoutInflater)");
        setBinding(recepcionFrutaBinding);
        // A ViewModelProvider scoped to this activity returns the same instance across
        // configuration changes, so state loaded from the extras survives a rotation.
        setViewModel(new ViewModelProvider(this).get(RecepcionFrutaViewModel.class));
        setContentView(getBinding().getRoot());
        // Order matters: the spinners need their adapters from setupViews before any listener or
        // observer sets a selection. loadArguments runs last, so whatever it posts reaches views
        // that are fully prepared.
        setupViews();
        setListeners();
        observeViewModel();
        // getExtras returns null when the screen is started without extras; loadArguments receives
        // that null as is.
        getViewModel().loadArguments(getIntent().getExtras());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        Intrinsics.checkNotNullParameter(paramMenuItem, "item");
        // android.R.id.home is the up arrow that observeViewModel enables; pressing it acts like
        // the back button.
        if (paramMenuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }

    public final void observeViewModel() {
        // Each lambda is wrapped in FunctionObserver to fit the Observer interface. Both observers
        // are bound to this activity's lifecycle, so they only receive values while it is active.
        this.getViewModel().getFechaRecepcionLive().observe(this, new FunctionObserver(new TitleObserver()));
        this.getViewModel().getRecepcionLive().observe(this, new FunctionObserver(new FruitObserver()));
        ActionBar actionBar = this.getSupportActionBar();
        // The null check covers a theme with no action bar, in which case the up arrow is simply
        // not shown.
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

    }

    // Shows the driver and plate fields only for receptions coming from an outside provider
    private static final void onRadioChanged(RecepcionFrutaActivity this$0, RadioGroup group, int checkedId) {
        // Both branches reset cuartel and crop to position 0, which onSaveClick rejects, so
        // switching mode forces a fresh choice before saving.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (checkedId == R.id.proveedorRadio) {
            this$0.getBinding().conductorLayout.setVisibility(View.VISIBLE);
            this$0.getBinding().patenteLayout.setVisibility(View.VISIBLE);
            this$0.getBinding().proveedorLayout.setVisibility(View.GONE);
            // In provider mode the crop is picked by hand, so its spinner is enabled.
            this$0.getBinding().cultivoSpinner.setEnabled(true);
            this$0.getBinding().cuartelSpinner.setSelection(0);
            this$0.getBinding().cultivoSpinner.setSelection(0);
        } else if (checkedId == R.id.predioRadio) {
            this$0.getBinding().conductorLayout.setVisibility(View.GONE);
            this$0.getBinding().patenteLayout.setVisibility(View.GONE);
            this$0.getBinding().proveedorLayout.setVisibility(View.VISIBLE);
            // In farm mode the crop spinner is locked and is set from the selected cuartel by the
            // listener in setListeners.
            this$0.getBinding().cultivoSpinner.setEnabled(false);
            this$0.getBinding().cuartelSpinner.setSelection(0);
            this$0.getBinding().cultivoSpinner.setSelection(0);
        }
    }

    private static final void onSaveClick(RecepcionFrutaActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // Position 0 of the crop spinner counts as empty. For example, a form with no crop chosen
        // stops here with the campo_vacio message, and nothing is saved.
        int spinnerPos = this$0.getBinding().cultivoSpinner.getSelectedItemPosition();
        if (spinnerPos == 0) {
            this$0.getViewModel().getUtils().showToast(this$0.getString(R.string.campo_vacio), 1, this$0);
            return;
        }
        // A driver name is required only outside farm mode. The check is on length alone, so text
        // made only of spaces passes.
        if (!this$0.getBinding().predioRadio.isChecked() && String.valueOf(this$0.getBinding().conductorEdit.getText()).length() == 0) {
            this$0.getViewModel().getUtils().showToast(this$0.getString(R.string.falta_nombre_conductor), 1, this$0);
            return;
        }
        // Spinner values are passed as positions within their adapters, not as ids. The final flag
        // tells farm mode from provider mode.
        this$0.getViewModel().saveRecepcion(
                String.valueOf(this$0.getBinding().fechaRecepcionEdit.getText()),
                String.valueOf(this$0.getBinding().rutEdit.getText()),
                String.valueOf(this$0.getBinding().proveedorEdit.getText()),
                this$0.getBinding().cultivoSpinner.getSelectedItemPosition(),
                this$0.getBinding().maquinariaSpinner.getSelectedItemPosition(),
                String.valueOf(this$0.getBinding().patenteEdit.getText()),
                String.valueOf(this$0.getBinding().conductorEdit.getText()),
                String.valueOf(this$0.getBinding().cantidadEdit.getText()),
                this$0.getBinding().formatoSpinner.getSelectedItemPosition(),
                String.valueOf(this$0.getBinding().pesoBrutoEdit.getText()),
                String.valueOf(this$0.getBinding().pesoNetoEdit.getText()),
                String.valueOf(this$0.getBinding().observacionEdit.getText()),
                this$0.getBinding().cuartelSpinner.getSelectedItemPosition(),
                this$0.getBinding().predioRadio.isChecked()
        );
        // The screen closes as soon as saveRecepcion returns; no result from it is checked here.
        this$0.finish();
    }

    private static final void onCancelClick(RecepcionFrutaActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Discards the form, since nothing is passed to the view model before finishing.
        this$0.finish();
    }

    private static final void onExtraClick(RecepcionFrutaActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The extra action is handled by the view model, which gets this activity as its context.
        // The button is hidden for locked receptions.
        this$0.getViewModel().onExtraAction(this$0);
    }

    public final void setBinding(RecepcionFrutaBinding recepcionFrutaBinding) {
        Intrinsics.checkNotNullParameter(recepcionFrutaBinding, "<set-?>");
        this.binding = recepcionFrutaBinding;
    }

    public final void setListeners() {
        // Each listener is an anonymous class that forwards to a static handler below, passing
        // this activity as this$0.
        getBinding().tipoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                onRadioChanged(RecepcionFrutaActivity.this, group, checkedId);
            }
        });
        getBinding().cuartelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Nothing happens when the selection is cleared, so the crop keeps its last value.
            public void onNothingSelected(AdapterView parent) {

            }

            // Selecting a cuartel also selects the crop linked to it
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                Intrinsics.checkNotNullParameter(view, "view");
                // The spinner position indexes getListaCuartel, so that list must line up with
                // getCuarteles, which fills the adapter. The item's third value must be an integer
                // string, or Integer.parseInt throws NumberFormatException. Spinner also reports
                // the first selection once it is laid out, so at start the crop follows the first
                // cuartel.
                RecepcionFrutaActivity.this.getBinding().cultivoSpinner.setSelection(
                        RecepcionFrutaActivity.this.getViewModel().cultivoPosition(
                                Integer.parseInt(((CatalogItem) RecepcionFrutaActivity.this.getViewModel().getListaCuartel().get(position)).getValor3())
                        )
                );

            }
        });
        // The save, cancel and extra buttons each delegate to a static handler above.
        getBinding().guardarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onSaveClick(RecepcionFrutaActivity.this, it);
            }
        });
        getBinding().cancelarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onCancelClick(RecepcionFrutaActivity.this, it);
            }
        });
        getBinding().accionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onExtraClick(RecepcionFrutaActivity.this, it);
            }
        });
    }

    public final void setViewModel(RecepcionFrutaViewModel recepcionFrutaViewModel) {
        Intrinsics.checkNotNullParameter(recepcionFrutaViewModel, "<set-?>");
        this.viewModel = recepcionFrutaViewModel;
    }

    private final void setupViews() {
        setTitle(getString(R.string.trabajadores_recepcion_fruta));
        // All four spinners use the style_spinner row layout, and their contents come straight
        // from the view model's lists.
        this.getBinding().cuartelSpinner.setAdapter(new ArrayAdapter(this, R.layout.style_spinner, this.getViewModel().getCuarteles()));
        this.getBinding().cultivoSpinner.setAdapter(new ArrayAdapter(this, R.layout.style_spinner, this.getViewModel().getCultivos()));
        this.getBinding().maquinariaSpinner.setAdapter(new ArrayAdapter(this, R.layout.style_spinner, this.getViewModel().getMaquinarias()));
        this.getBinding().formatoSpinner.setAdapter(new ArrayAdapter(this, R.layout.style_spinner, this.getViewModel().getFormatos()));
        // The date defaults to today; TitleObserver overwrites it if the view model posts a date.
        this.getBinding().fechaRecepcionEdit.setText(new WorkerUtils().currentDate());
        // This starting state matches the farm branch of onRadioChanged, the mode shown before any
        // radio change.
        this.getBinding().conductorLayout.setVisibility(View.GONE);
        this.getBinding().patenteLayout.setVisibility(View.GONE);
        this.getBinding().proveedorLayout.setVisibility(View.VISIBLE);
        this.getBinding().cultivoSpinner.setEnabled(false);

    }

    /**
     * A Kotlin lambda of arity one whose invoke casts the value to String, so a value of any other
     * type raises ClassCastException.
     */
    private final class TitleObserver extends Lambda implements Function1 {
        TitleObserver() {
            super(1);
        }

        public final void setFecha(String it) {
            RecepcionFrutaActivity.this.getBinding().fechaRecepcionEdit.setText(it);
        }

        @Override
        public Object invoke(Object object) {
            setFecha((String) object);
            return Unit.INSTANCE;
        }
    }

    // Fills the form with an existing reception for editing
    private final class FruitObserver extends Lambda implements Function1 {
        FruitObserver() {
            super(1);
        }

        /**
         * Runs when the view model posts a reception. It relabels the screen for editing, fills
         * every field and applies the reception's mode, then locks the form if the view model
         * reports it as locked.
         */
        public final void bind(FruitReception it) {
            RecepcionFrutaActivity.this.getBinding().guardarButton.setText(RecepcionFrutaActivity.this.getResources().getText(R.string.actualizar));
            RecepcionFrutaActivity.this.setTitle(RecepcionFrutaActivity.this.getResources().getString(R.string.trabajadores_editar_recepcion));

            AdapterView cuartelSpinner = RecepcionFrutaActivity.this.getBinding().cuartelSpinner;
            RecepcionFrutaViewModel viewModel = RecepcionFrutaActivity.this.getViewModel();
            String cuartelLote = it.getCuartelLote();
            Intrinsics.checkNotNullExpressionValue(cuartelLote, "it.cuartelLote");
            // A null cuartelLote makes the check throw before any selection is made. Its value is
            // kept so the selection can be applied again after the radio change.
            cuartelSpinner.setSelection(viewModel.cuartelPosition(cuartelLote));

            RecepcionFrutaActivity.this.getBinding().cultivoSpinner.setSelection(RecepcionFrutaActivity.this.getViewModel().cultivoPosition(it.getIdCultivo()));

            RecepcionFrutaActivity.this.getBinding().maquinariaSpinner.setSelection(RecepcionFrutaActivity.this.getViewModel().maquinariaPosition(it.getIdMaquinaria()));

            RecepcionFrutaActivity.this.getBinding().formatoSpinner.setSelection(RecepcionFrutaActivity.this.getViewModel().formatoPosition(it.getIdFormatoEnvase()));
            RecepcionFrutaActivity.this.getBinding().fechaRecepcionEdit.setText(it.getFechaRecepcion());
            RecepcionFrutaActivity.this.getBinding().rutEdit.setText(it.getRutProveedor());
            RecepcionFrutaActivity.this.getBinding().proveedorEdit.setText(it.getProveedorPredio());
            RecepcionFrutaActivity.this.getBinding().patenteEdit.setText(it.getPatenteMaquinaria());
            RecepcionFrutaActivity.this.getBinding().conductorEdit.setText(it.getNombreConductor());
            RecepcionFrutaActivity.this.getBinding().pesoBrutoEdit.setText(String.valueOf(it.getPesoBruto()));

            // Origin 0 is shown as farm mode, and any other value as provider mode. setChecked
            // fires the radio listener only when the checked state actually changes, and that
            // listener resets both spinners.
            if (it.getOrigenProveedor() == 0) {
                RecepcionFrutaActivity.this.getBinding().predioRadio.setChecked(true);
                RecepcionFrutaActivity.this.getBinding().proveedorRadio.setChecked(false);
                RecepcionFrutaActivity.this.getBinding().conductorLayout.setVisibility(View.GONE);
                RecepcionFrutaActivity.this.getBinding().patenteLayout.setVisibility(View.GONE);
                RecepcionFrutaActivity.this.getBinding().proveedorLayout.setVisibility(View.VISIBLE);
                RecepcionFrutaActivity.this.getBinding().cultivoSpinner.setEnabled(false);
            } else {
                RecepcionFrutaActivity.this.getBinding().predioRadio.setChecked(false);
                RecepcionFrutaActivity.this.getBinding().proveedorRadio.setChecked(true);
                RecepcionFrutaActivity.this.getBinding().conductorLayout.setVisibility(View.VISIBLE);
                RecepcionFrutaActivity.this.getBinding().patenteLayout.setVisibility(View.VISIBLE);
                RecepcionFrutaActivity.this.getBinding().proveedorLayout.setVisibility(View.GONE);
                RecepcionFrutaActivity.this.getBinding().cultivoSpinner.setEnabled(true);
            }
            // The radio listener resets both spinners, so the loaded selections are applied again.
            cuartelSpinner.setSelection(viewModel.cuartelPosition(cuartelLote));
            RecepcionFrutaActivity.this.getBinding().cultivoSpinner.setSelection(RecepcionFrutaActivity.this.getViewModel().cultivoPosition(it.getIdCultivo()));
            RecepcionFrutaActivity.this.getBinding().cantidadEdit.setText(String.valueOf(it.getCantidadEnvases()));
            if (it.getPesoNeto() > 0.0) {
                RecepcionFrutaActivity.this.getBinding().pesoNetoEdit.setText(String.valueOf((it.getPesoBruto() - it.getPesoNeto())));
            } else {
                RecepcionFrutaActivity.this.getBinding().pesoNetoEdit.setText("0");
            }
            RecepcionFrutaActivity.this.getBinding().observacionEdit.setText(it.getObservacion());
            // A locked reception is shown read-only
            if (RecepcionFrutaActivity.this.getViewModel().isLocked()) {
                // The radios are disabled so the mode cannot change, since a change would reset
                // the spinners again.
                RecepcionFrutaActivity.this.getBinding().predioRadio.setEnabled(false);
                RecepcionFrutaActivity.this.getBinding().proveedorRadio.setEnabled(false);
                RecepcionFrutaActivity.this.getBinding().accionButton.setVisibility(View.GONE);

                // The text fields stay enabled but can no longer take focus, so they cannot be
                // edited by touch or keys.
                RecepcionFrutaActivity.this.getBinding().rutEdit.setFocusable(false);
                RecepcionFrutaActivity.this.getBinding().rutEdit.setFocusableInTouchMode(false);
                RecepcionFrutaActivity.this.getBinding().proveedorEdit.setFocusable(false);
                RecepcionFrutaActivity.this.getBinding().proveedorEdit.setFocusableInTouchMode(false);
                RecepcionFrutaActivity.this.getBinding().cuartelSpinner.setEnabled(false);
                RecepcionFrutaActivity.this.getBinding().patenteEdit.setFocusable(false);
                RecepcionFrutaActivity.this.getBinding().patenteEdit.setFocusableInTouchMode(false);
                RecepcionFrutaActivity.this.getBinding().conductorEdit.setFocusable(false);
                RecepcionFrutaActivity.this.getBinding().conductorEdit.setFocusableInTouchMode(false);
                RecepcionFrutaActivity.this.getBinding().pesoBrutoEdit.setFocusable(false);
                RecepcionFrutaActivity.this.getBinding().pesoBrutoEdit.setFocusableInTouchMode(false);
                RecepcionFrutaActivity.this.getBinding().cantidadEdit.setFocusable(false);
                RecepcionFrutaActivity.this.getBinding().cantidadEdit.setFocusableInTouchMode(false);
                RecepcionFrutaActivity.this.getBinding().pesoNetoEdit.setFocusable(false);
                RecepcionFrutaActivity.this.getBinding().pesoNetoEdit.setFocusableInTouchMode(false);
                RecepcionFrutaActivity.this.getBinding().observacionEdit.setFocusable(false);
                RecepcionFrutaActivity.this.getBinding().observacionEdit.setFocusableInTouchMode(false);

                // With the save button gone, a locked form cannot send an update.
                RecepcionFrutaActivity.this.getBinding().maquinariaSpinner.setEnabled(false);
                RecepcionFrutaActivity.this.getBinding().cultivoSpinner.setEnabled(false);
                RecepcionFrutaActivity.this.getBinding().formatoSpinner.setEnabled(false);
                RecepcionFrutaActivity.this.getBinding().guardarButton.setVisibility(View.GONE);
                // Puts back the plain reception title in place of the edit title set at the start
                // of bind.
                RecepcionFrutaActivity.this.setTitle(RecepcionFrutaActivity.this.getResources().getString(R.string.trabajadores_recepcion_fruta));
            }
        }

        @Override
        public Object invoke(Object object) {
            // Casts to FruitReception, so the observed LiveData must carry only that type.
            bind((FruitReception) object);
            return Unit.INSTANCE;
        }
    }
}
