/*
 * Shows a form for one AnimalIntakeDetail record and sends the typed values to
 * SightingFormViewModel when confirmed. onCreate inflates the binding, gets the view model and
 * restores it from the launching intent's extras. It then wires the buttons and observes two
 * LiveData sources: the record, which fills all six fields and switches the screen to detail mode,
 * and a date text, which refills only bioInput. The confirm button reads the same six fields back
 * in the same order, saves them, returns result code 1 and closes. The back key asks before
 * leaving only while the view model's record id is 0.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.ingreso_animales_detalle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import cl.reset.guillermo.appsofia.R;

import app.ui.binding.EditProfileBinding;
import app.model2.AnimalIntakeDetail;
import app.sighting.form.SightingFormViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * binding and viewModel are set once in onCreate and read through the getters below, which throw
 * if either is read before it is set.
 */
public final class AgregarIngresoAnimalesDetalle extends AppCompatActivity {
    public EditProfileBinding binding;
    public SightingFormViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be stored through setBinding before getBinding is called on the
        // following lines; reading it earlier throws an uninitialized-property exception.
        EditProfileBinding inflate = EditProfileBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        setViewModel((SightingFormViewModel) new ViewModelProvider(this).get(SightingFormViewModel.class));
        // getExtras returns null when the intent carries no extras, so restoreState receives null
        // for a launch without extras.
        getViewModel().restoreState(getIntent().getExtras());

        // Tapping avatarImage calls showDatePicker on the view model with this activity; the
        // getDateText observer below is what writes a date text into bioInput.
        getBinding().avatarImage.setOnClickListener(view -> {
            onSaveClick(AgregarIngresoAnimalesDetalle.this, view);
        });

        getBinding().cancelButton.setOnClickListener(view -> {
            onCancelClick(AgregarIngresoAnimalesDetalle.this, view);
        });

        // Default title for a new entry; renderState replaces it with sighting_details once a
        // record is emitted.
        setTitle(getResources().getString(R.string.title_sighting_by));
        getBinding().saveButton.setOnClickListener(view -> {
            onConfirmClick(AgregarIngresoAnimalesDetalle.this, view);
        });

        LiveData detailLiveData = getViewModel().getRecords();
        // Local Function1 of arity 1, handed to LiveData through FunctionObserver; it captures the
        // activity so it can reach getBinding and the resources.
        final class StateRenderer extends Lambda implements Function1 {
            public final void renderState(AnimalIntakeDetail detail) {
                // Field mapping: date to bioInput, place to phoneInput, animal type to notesInput,
                // quantity to emailInput, action to nameInput, responsible to addressInput.
                // onConfirmClick reads the fields back in this order, so an unchanged record is
                // saved with the same values.
                getBinding().bioInput.setText(detail.getDate());
                getBinding().phoneInput.setText(detail.getPlace());
                getBinding().notesInput.setText(detail.getAnimalType());
                // The numeric quantity is shown as its decimal text, for example 12 becomes "12",
                // and goes back to the view model as a string.
                getBinding().emailInput.setText(String.valueOf(detail.getQuantity()));
                getBinding().nameInput.setText(detail.getAction());
                getBinding().addressInput.setText(detail.getResponsible());
                // Relabels the confirm button with the save string to mark that an existing record
                // is shown.
                getBinding().saveButton.setText(getResources().getText(R.string.save));
                setTitle(getResources().getString(R.string.sighting_details));
            }

            @Override
            public Object invoke(Object detail) {
                renderState((AnimalIntakeDetail) detail);
                return Unit.INSTANCE;
            }

            StateRenderer() {
                super(1);
            }
        }

        StateRenderer stateRenderer = new StateRenderer();
        // With this activity as lifecycle owner, updates arrive only while it is at least started,
        // and the observer is removed when it is destroyed.
        detailLiveData.observe(this, new FunctionObserver(stateRenderer));
        LiveData nameLiveData = getViewModel().getDateText();
        final class NameRenderer extends Lambda implements Function1 {
            public final void renderName(String name) {
                // Both observers write bioInput, so whichever of a record emission and a date
                // emission comes later decides the date shown.
                getBinding().bioInput.setText(name);
            }

            @Override
            public Object invoke(Object name) {
                renderName((String) name);
                return Unit.INSTANCE;
            }

            NameRenderer() {
                super(1);
            }
        }

        NameRenderer nameRenderer = new NameRenderer();
        nameLiveData.observe(this, new FunctionObserver(nameRenderer));
        // getSupportActionBar is null when the theme has no action bar, and the up arrow is then
        // not shown.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only back on a new entry asks for confirmation; other keys and existing records get
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || getViewModel().getRecordId() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.confirm_exit));

        builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
            onExitConfirmed(AgregarIngresoAnimalesDetalle.this, dialog, which);
        });
        builder.setNegativeButton(getResources().getString(R.string.no), (dialogInterface, which) -> {
            onDialogCancel(dialogInterface, which);
        });
        builder.create().show();
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // android.R.id.home is the up arrow enabled in onCreate. onBackPressed does not pass
        // through onKeyDown, so up closes without the exit prompt.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    /**
     * Returns the binding set in onCreate; before that, throwUninitializedPropertyAccessException
     * throws, so the return null is never reached.
     */
    public final EditProfileBinding getBinding() {
        EditProfileBinding editProfileBinding = this.binding;
        if (editProfileBinding != null) {
            return editProfileBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final SightingFormViewModel getViewModel() {
        SightingFormViewModel sightingFormViewModel = this.viewModel;
        if (sightingFormViewModel != null) {
            return sightingFormViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewnModel");
        return null;
    }

    public final void setBinding(EditProfileBinding editProfileBinding) {
        Intrinsics.checkNotNullParameter(editProfileBinding, "<set-?>");
        this.binding = editProfileBinding;
    }

    public final void setViewModel(SightingFormViewModel sightingFormViewModel) {
        Intrinsics.checkNotNullParameter(sightingFormViewModel, "<set-?>");
        this.viewModel = sightingFormViewModel;
    }

    /**
     * Handler for avatarImage: opens the date picker through the view model and leaves the form
     * open.
     */
    private static final void onSaveClick(AgregarIngresoAnimalesDetalle activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().showDatePicker(activity);
    }

    private static final void onCancelClick(AgregarIngresoAnimalesDetalle activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    /**
     * Sends the six field texts without any check in this method, then returns result code 1 with
     * the launching intent as data and closes. String.valueOf turns a null text into the string
     * "null".
     */
    private static final void onConfirmClick(AgregarIngresoAnimalesDetalle activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().saveSighting(String.valueOf(activity.getBinding().bioInput.getText()), String.valueOf(activity.getBinding().phoneInput.getText()), String.valueOf(activity.getBinding().notesInput.getText()), String.valueOf(activity.getBinding().emailInput.getText()), String.valueOf(activity.getBinding().nameInput.getText()), String.valueOf(activity.getBinding().addressInput.getText()));
        activity.setResult(1, activity.getIntent());
        activity.finish();
    }

    /**
     * Yes button of the exit prompt: closes the activity without saving.
     */
    private static final void onExitConfirmed(AgregarIngresoAnimalesDetalle activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    /**
     * No button: only dismisses the dialog, so editing continues.
     */
    private static final void onDialogCancel(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
    }
}
