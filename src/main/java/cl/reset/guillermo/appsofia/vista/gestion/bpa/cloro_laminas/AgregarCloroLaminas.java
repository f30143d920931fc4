/*
 * Shows a form for one chlorine-sheet record: date, time, a site and a frequency chosen from
 * spinners, a reading, a responsible person and remarks. onCreate inflates the binding, gets a
 * LaminasViewModel scoped to this activity, passes it the intent extras and fills both spinners
 * from the view model's lists. It then observes a record LiveData that loads an existing record
 * into the form, with a read-only variant. Saving sends the field texts and both spinner positions
 * to the view model, sets result code 1 and finishes. The menu item with id 16908332 asks for
 * confirmation first only when the view model's mode is 0.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.cloro_laminas;

import functions.Function1;

import internal.Intrinsics;
import internal.Lambda;

import app.model2.ChlorineSheetRecord;

import databinding.AgregarCloroLaminasBinding;

import laminas.LaminasViewModel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;

public final class AgregarCloroLaminas extends AppCompatActivity {
    /**
     * Stays null until onCreate calls setBinding; getBinding throws if read earlier.
     */
    public AgregarCloroLaminasBinding binding;
    /**
     * Taken from a ViewModelProvider owned by this activity, so it outlives configuration changes.
     */
    public LaminasViewModel viewModel;

    /**
     * Handler for backButton: finishes at once, with no confirmation and no result.
     */
    private static final void onBackClick(AgregarCloroLaminas agregarCloroLaminas, View view) {
        Intrinsics.checkNotNullParameter(agregarCloroLaminas, "this$0");
        agregarCloroLaminas.finish();
    }

    /**
     * Site and frequency are sent as selected positions, not item text, so they index the lists
     * the spinner adapters were built from in onCreate. String.valueOf turns a null field text
     * into "null" instead of throwing. The result code is set before finish so the caller receives
     * it.
     */
    private static final void onSaveClick(AgregarCloroLaminas agregarCloroLaminas, View view) {
        Intrinsics.checkNotNullParameter(agregarCloroLaminas, "this$0");
        agregarCloroLaminas.getViewModel().saveRecord(String.valueOf(agregarCloroLaminas.getBinding().dateInput.getText()), String.valueOf(agregarCloroLaminas.getBinding().timeInput.getText()), agregarCloroLaminas.getBinding().siteSpinner.getSelectedItemPosition(), agregarCloroLaminas.getBinding().frequencySpinner.getSelectedItemPosition(), String.valueOf(agregarCloroLaminas.getBinding().readingInput.getText()), String.valueOf(agregarCloroLaminas.getBinding().responsibleInput.getText()), String.valueOf(agregarCloroLaminas.getBinding().remarksInput.getText()));
        agregarCloroLaminas.setResult(1, agregarCloroLaminas.getIntent());
        agregarCloroLaminas.finish();
    }

    /**
     * Confirm button of the exit dialog: it goes through onBackPressed rather than finish, so the
     * activity's normal back handling runs.
     */
    private static final void onExitConfirm(AgregarCloroLaminas agregarCloroLaminas, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(agregarCloroLaminas, "this$0");
        agregarCloroLaminas.onBackPressed();
    }

    /**
     * Other button: only cancels the dialog and keeps the form open.
     */
    private static final void onDialogCancel(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.cancel();
    }

    /**
     * Returns the binding, or throws an uninitialized-property exception before setBinding has
     * run.
     */
    public final AgregarCloroLaminasBinding getBinding() {
        AgregarCloroLaminasBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Returns the view model, or throws an uninitialized-property exception before setViewModel
     * has run.
     */
    public final LaminasViewModel getViewModel() {
        LaminasViewModel laminasViewModel = this.viewModel;
        if (laminasViewModel != null) {
            return laminasViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AgregarCloroLaminasBinding inflated = AgregarCloroLaminasBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        // Must come before any getBinding call, which would otherwise throw.
        setBinding(inflated);
        setContentView(getBinding().getRoot());
        setViewModel((LaminasViewModel) new ViewModelProvider(this).get(LaminasViewModel.class));
        // init runs before getSites and getFrequencies are read below. getExtras returns null when
        // the intent has no extras.
        getViewModel().init(getIntent().getExtras());
        setTitle(getResources().getString(2131886815));
        // Both spinners use the same row layout resource. Their positions line up with getSites
        // and getFrequencies, which saveRecord and the record observer both rely on.
        getBinding().siteSpinner.setAdapter(new ArrayAdapter(this, 2131493205, getViewModel().getSites()));
        getBinding().frequencySpinner.setAdapter(new ArrayAdapter(this, 2131493205, getViewModel().getFrequencies()));
        // Wired after the binding and view model exist, since both handlers read them through the
        // throwing getters.
        getBinding().backButton.setOnClickListener(view -> onBackClick(this, view));
        getBinding().saveButton.setOnClickListener(view -> onSaveClick(this, view));

        // Fills the form with an existing record; read-only records lock every field.
        final class RecordUpdate extends Lambda implements Function1 {
            /**
             * Runs for each emitted record. The edit title is set first and the read-only branch
             * below replaces it, so the order of the two setTitle calls decides which title shows.
             */
            public final void onRecord(ChlorineSheetRecord record) {
                AgregarCloroLaminas.this.getBinding().dateInput.setText(record.getDate());
                AgregarCloroLaminas.this.getBinding().timeInput.setText(record.getTime());
                AdapterView siteSpinner = AgregarCloroLaminas.this.getBinding().siteSpinner;
                LaminasViewModel laminasViewModel = AgregarCloroLaminas.this.getViewModel();
                // The site is stored as text and takes two steps: parseInt, then getSitePosition
                // to find the spinner index. For example "3" becomes 3, then whatever index the
                // view model returns for 3. A null site fails the check here, and non-numeric text
                // makes parseInt throw NumberFormatException.
                String sitio = record.getSitio();
                Intrinsics.checkNotNullExpressionValue(sitio, "it.sitio");
                siteSpinner.setSelection(laminasViewModel.getSitePosition(Integer.parseInt(sitio)));
                // Unlike the site, the frequency is used directly as a spinner position with no
                // mapping.
                AgregarCloroLaminas.this.getBinding().frequencySpinner.setSelection(record.getFrequency());
                AgregarCloroLaminas.this.getBinding().readingInput.setText(record.getReading());
                AgregarCloroLaminas.this.getBinding().responsibleInput.setText(record.getResponsible());
                AgregarCloroLaminas.this.getBinding().remarksInput.setText(record.getRemarks());
                AgregarCloroLaminas.this.getBinding().saveButton.setText(AgregarCloroLaminas.this.getResources().getText(2131886999));
                AgregarCloroLaminas.this.setTitle(AgregarCloroLaminas.this.getResources().getString(2131887006));
                // Each text field loses both focusability flags, so neither keyboard navigation
                // nor touch can focus it. Both spinners are disabled, the save button gets
                // visibility 8, and the title is replaced once more.
                if (AgregarCloroLaminas.this.getViewModel().isReadOnly()) {
                    AgregarCloroLaminas.this.getBinding().dateInput.setFocusable(false);
                    AgregarCloroLaminas.this.getBinding().dateInput.setFocusableInTouchMode(false);
                    AgregarCloroLaminas.this.getBinding().readingInput.setFocusable(false);
                    AgregarCloroLaminas.this.getBinding().readingInput.setFocusableInTouchMode(false);
                    AgregarCloroLaminas.this.getBinding().timeInput.setFocusable(false);
                    AgregarCloroLaminas.this.getBinding().timeInput.setFocusableInTouchMode(false);
                    AgregarCloroLaminas.this.getBinding().responsibleInput.setFocusable(false);
                    AgregarCloroLaminas.this.getBinding().responsibleInput.setFocusableInTouchMode(false);
                    AgregarCloroLaminas.this.getBinding().remarksInput.setFocusable(false);
                    AgregarCloroLaminas.this.getBinding().remarksInput.setFocusableInTouchMode(false);
                    AgregarCloroLaminas.this.getBinding().siteSpinner.setEnabled(false);
                    AgregarCloroLaminas.this.getBinding().frequencySpinner.setEnabled(false);
                    AgregarCloroLaminas.this.getBinding().saveButton.setVisibility(8);
                    AgregarCloroLaminas.this.setTitle(AgregarCloroLaminas.this.getResources().getString(2131886922));
                }
            }

            @Override
            public Object invoke(Object value) {
                onRecord((ChlorineSheetRecord) value);
                return Unit.INSTANCE;
            }

            /**
             * The 1 passed to Lambda is the arity of invoke.
             */
            RecordUpdate() {
                super(1);
            }
        }
        // Delivery is tied to this activity's lifecycle: LiveData hands over the latest record
        // when the activity becomes active, so a record set during init still reaches the form.
        getViewModel().getRecordLiveData().observe(this, new CloroLaminasObserver(new RecordUpdate()));
        // getSupportActionBar returns null when the theme has no action bar; the up arrow is
        // enabled only if one exists.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Every item other than 16908332 goes to the superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Only mode 0 asks for confirmation; any other mode, say 1, leaves at once through
        // onBackPressed. Both branches report the item as handled.
        if (getViewModel().getMode() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(2131886111));
            builder.setMessage(getResources().getString(2131887564));
            builder.setPositiveButton(getResources().getString(2131887620), (dialogInterface, which) -> onExitConfirm(this, dialogInterface, which));
            builder.setNegativeButton(getResources().getString(2131886168), (dialogInterface, which) -> onDialogCancel(dialogInterface, which));
            builder.create().show();
        } else {
            onBackPressed();
        }
        return true;
    }

    /**
     * checkNotNullParameter throws on null, so this setter cannot clear the binding.
     */
    public final void setBinding(AgregarCloroLaminasBinding newBinding) {
        Intrinsics.checkNotNullParameter(newBinding, "<set-?>");
        this.binding = newBinding;
    }

    /**
     * Throws on null like setBinding; the field can be replaced but not cleared here.
     */
    public final void setViewModel(LaminasViewModel laminasViewModel) {
        Intrinsics.checkNotNullParameter(laminasViewModel, "<set-?>");
        this.viewModel = laminasViewModel;
    }
}
