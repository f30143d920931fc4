/*
 * Shows a form for one water-chlorination measurement: date, time, two readings and remarks.
 * onCreate inflates the binding, gets a SampleViewModel scoped to this activity, passes it the
 * launching intent's extras, wires the buttons and observes two LiveData streams. One stream fills
 * the whole form from an existing measurement; the other writes a picked date into the date field.
 * Saving hands the five field texts to the view model, sets result code 1 and finishes. Key code 4
 * shows an exit confirmation only while the view model's internal id is 0.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.cloracion_agua_detalle;

import functions.Function1;

import internal.Intrinsics;
import internal.Lambda;

import app.model2.WaterChlorinationDetail;

import app.muestra.SampleViewModel;

import databinding.AgregarCloracionAguaDetalleBinding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;

public final class AgregarCloracionAguaDetalle extends AppCompatActivity {
    /**
     * Stays null until onCreate calls setBinding; getBinding throws if read before that.
     */
    public AgregarCloracionAguaDetalleBinding binding;
    /**
     * Set once in onCreate from a ViewModelProvider owned by this activity, so the same instance
     * is handed back after a configuration change.
     */
    public SampleViewModel viewModel;

    /**
     * Handler for dateButton: it asks the view model to show a date picker, passing this activity.
     * The chosen date comes back through getDateLiveData and the DateUpdate observer, not through
     * a return value.
     */
    private static final void onSaveClick(AgregarCloracionAguaDetalle agregarCloracionAguaDetalle, View view) {
        Intrinsics.checkNotNullParameter(agregarCloracionAguaDetalle, "this$0");
        agregarCloracionAguaDetalle.getViewModel().showDatePicker(agregarCloracionAguaDetalle);
    }

    /**
     * Handler for cancelButton: closes the screen without saving and without setting a result.
     */
    private static final void onCancelClick(AgregarCloracionAguaDetalle agregarCloracionAguaDetalle, View view) {
        Intrinsics.checkNotNullParameter(agregarCloracionAguaDetalle, "this$0");
        agregarCloracionAguaDetalle.finish();
    }

    /**
     * String.valueOf turns a null getText() into the text "null" instead of throwing, so
     * saveMeasurement always gets five non-null strings; parsing the readings is left to it. The
     * result is set before finish so the caller receives code 1 with the original intent.
     */
    private static final void onConfirmClick(AgregarCloracionAguaDetalle agregarCloracionAguaDetalle, View view) {
        Intrinsics.checkNotNullParameter(agregarCloracionAguaDetalle, "this$0");
        agregarCloracionAguaDetalle.getViewModel().saveMeasurement(String.valueOf(agregarCloracionAguaDetalle.getBinding().dateInput.getText()), String.valueOf(agregarCloracionAguaDetalle.getBinding().timeInput.getText()), String.valueOf(agregarCloracionAguaDetalle.getBinding().firstReadingInput.getText()), String.valueOf(agregarCloracionAguaDetalle.getBinding().secondReadingInput.getText()), String.valueOf(agregarCloracionAguaDetalle.getBinding().remarksInput.getText()));
        agregarCloracionAguaDetalle.setResult(1, agregarCloracionAguaDetalle.getIntent());
        agregarCloracionAguaDetalle.finish();
    }

    /**
     * Confirm button of the exit dialog: finishes right away, dropping whatever was typed and
     * setting no result.
     */
    private static final void onExitConfirm(AgregarCloracionAguaDetalle agregarCloracionAguaDetalle, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(agregarCloracionAguaDetalle, "this$0");
        agregarCloracionAguaDetalle.finish();
    }

    /**
     * Other button of the exit dialog: only cancels the dialog, leaving the form and its contents
     * in place.
     */
    private static final void onDialogCancel(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.cancel();
    }

    /**
     * Returns the stored binding, or throws an uninitialized-property exception when setBinding
     * has not run yet.
     */
    public final AgregarCloracionAguaDetalleBinding getBinding() {
        AgregarCloracionAguaDetalleBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Returns the stored view model, or throws an uninitialized-property exception when
     * setViewModel has not run yet.
     */
    public final SampleViewModel getViewModel() {
        SampleViewModel sampleViewModel = this.viewModel;
        if (sampleViewModel != null) {
            return sampleViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AgregarCloracionAguaDetalleBinding inflated = AgregarCloracionAguaDetalleBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        // The binding must be stored before any getBinding call below, which would otherwise
        // throw.
        setBinding(inflated);
        setContentView(getBinding().getRoot());
        setViewModel((SampleViewModel) new ViewModelProvider(this).get(SampleViewModel.class));
        // getExtras returns null when the intent carries no extras, so init may receive null.
        getViewModel().init(getIntent().getExtras());
        setTitle(getResources().getString(2131886813));
        // Listeners go in after the binding and view model exist, because both handlers reach them
        // through the throwing getters.
        getBinding().dateButton.setOnClickListener(view -> onSaveClick(this, view));
        getBinding().cancelButton.setOnClickListener(view -> onCancelClick(this, view));

        // Fills the form with an existing measurement and switches to edit mode.
        final class MeasurementUpdate extends Lambda implements Function1 {
            /**
             * Runs for each emitted measurement. Date, time and remarks are copied as text, and
             * both readings go through String.valueOf. A null detail throws on its first getter.
             */
            public final void onMeasurement(WaterChlorinationDetail detail) {
                AgregarCloracionAguaDetalle.this.getBinding().dateInput.setText(detail.getDate());
                AgregarCloracionAguaDetalle.this.getBinding().firstReadingInput.setText(String.valueOf(detail.getFirstReading()));
                AgregarCloracionAguaDetalle.this.getBinding().timeInput.setText(detail.getTime());
                AgregarCloracionAguaDetalle.this.getBinding().secondReadingInput.setText(String.valueOf(detail.getSecondReading()));
                AgregarCloracionAguaDetalle.this.getBinding().remarksInput.setText(detail.getRemarks());
                AgregarCloracionAguaDetalle.this.getBinding().saveButton
                        .setText(AgregarCloracionAguaDetalle.this.getResources().getText(2131886999));
                AgregarCloracionAguaDetalle.this.setTitle(AgregarCloracionAguaDetalle.this.getResources().getString(2131887004));
            }

            @Override
            public Object invoke(Object value) {
                onMeasurement((WaterChlorinationDetail) value);
                return Unit.INSTANCE;
            }

            /**
             * The 1 given to Lambda is the arity, matching the single argument of invoke.
             */
            MeasurementUpdate() {
                super(1);
            }
        }
        // LiveData calls the observer only while this activity is at least started. It also hands
        // over the latest value when the activity becomes active, so a measurement set during init
        // still fills the form.
        getViewModel().getMeasurementLiveData().observe(this, new CloracionDetalleObserver(new MeasurementUpdate()));

        // Shows the date picked in the date dialog.
        final class DateUpdate extends Lambda implements Function1 {
            /**
             * Changes only the date field; the time, readings and remarks already typed stay as
             * they are.
             */
            public final void onDate(String date) {
                AgregarCloracionAguaDetalle.this.getBinding().dateInput.setText(date);
            }

            @Override
            public Object invoke(Object value) {
                onDate((String) value);
                return Unit.INSTANCE;
            }

            DateUpdate() {
                super(1);
            }
        }
        // Dates from the picker overwrite the field each time, including a date loaded by
        // MeasurementUpdate.
        getViewModel().getDateLiveData().observe(this, new CloracionDetalleObserver(new DateUpdate()));
        // The same save handler serves new and loaded measurements; only the button label differs.
        getBinding().saveButton.setOnClickListener(view -> onConfirmClick(this, view));
        // getSupportActionBar returns null when the theme gives no action bar, so the up arrow is
        // enabled only when one exists.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // Only key code 4 with an internal id of 0 is intercepted. Any other key, or the same key
        // with a nonzero id (for example 7), goes to the default handling.
        if (keyCode != 4 || getViewModel().getInternalId() != 0) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(2131886111));
        builder.setMessage(getResources().getString(2131887564));
        builder.setPositiveButton(getResources().getString(2131887620), (dialogInterface, which) -> onExitConfirm(this, dialogInterface, which));
        builder.setNegativeButton(getResources().getString(2131886168), (dialogInterface, which) -> onDialogCancel(dialogInterface, which));
        // What happens next is left to the dialog: confirm finishes, the other button keeps the
        // form. The key event itself is reported as not handled.
        builder.create().show();
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Item 16908332 is routed to onBackPressed and reported as consumed; every other item goes
        // to the superclass. This path does not pass through onKeyDown, so it shows no
        // confirmation dialog.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    /**
     * checkNotNullParameter throws on null, so this setter cannot clear the binding.
     */
    public final void setBinding(AgregarCloracionAguaDetalleBinding newBinding) {
        Intrinsics.checkNotNullParameter(newBinding, "<set-?>");
        this.binding = newBinding;
    }

    /**
     * Throws on null like setBinding; the view model can only be replaced, never cleared, through
     * here.
     */
    public final void setViewModel(SampleViewModel sampleViewModel) {
        Intrinsics.checkNotNullParameter(sampleViewModel, "<set-?>");
        this.viewModel = sampleViewModel;
    }
}
