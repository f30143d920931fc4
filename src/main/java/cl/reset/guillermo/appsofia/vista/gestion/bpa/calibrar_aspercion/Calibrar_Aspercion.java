/*
 * Runs the form for creating, editing or viewing a spray-calibration record, with
 * DischargeFormViewModel holding the data and mode. onCreate builds the binding, gets the view
 * model, and passes it the intent extras. It then fills three spinners from the view model's lists
 * and observes two LiveData values: the date text and a stored record. Saving sends the spinner
 * positions and field texts to saveRecord and closes the screen. Two microphone buttons start
 * speech recognition, and onActivityResult appends the spoken text to inputFour or inputOne,
 * chosen by the view model's selected type. Back and Up ask for confirmation only while the view
 * model's internal id is 0.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.calibrar_aspercion;

import app.database.WorkerUtils;

import F9.l_2;

import G9.p_2;
import G9.q_2;

import app.ui.binding.FormBinding3;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.descarga.DischargeFormViewModel;
import app.model2.SprayCalibration;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import t9.B_2;

public final class Calibrar_Aspercion extends AppCompatActivity {

    /**
     * Positive button of the Up-navigation dialog; it goes through onBackPressed rather than
     * finish, so the activity's normal back handling runs.
     */
    private static final void confirmBackPressed(final Calibrar_Aspercion this$0, final DialogInterface di, final int i) {
        this$0.onBackPressed();
    }

    /**
     * Negative button of the Up dialog: it dismisses the dialog and keeps the form and its input.
     */
    private static final void cancelBackDialog(final DialogInterface dialogInterface, final int n) {
        dialogInterface.cancel();
    }

    /**
     * Set in onCreate from a ViewModelProvider scoped to this activity; it holds the read-only
     * flag, the internal id, the speech request code and the selected speech target.
     */
    public DischargeFormViewModel viewModel;
    /**
     * Set in onCreate before any listener or observer is registered, and all view access goes
     * through getBinding, so nothing may touch it before onCreate.
     */
    public FormBinding3 binding;

    /**
     * Wired to the icon view; the date the user picks comes back through the getDateText observer,
     * which writes it into emailInput.
     */
    private static final void onBackButtonClick(final Calibrar_Aspercion this$0, final View view) {
        this$0.getViewModel().showDatePicker(this$0);
    }

    /**
     * Position 0 of spinnerTwo counts as no choice, so saving needs position 1 or higher; picking
     * position 3 passes 3 as the first argument. Spinners are passed as raw positions and text
     * fields as strings, in the order saveRecord expects, so reordering arguments stores values
     * under the wrong fields.
     */
    private static final void onSaveClick(final Calibrar_Aspercion this$0, final View view) {
        if (this$0.getBinding().spinnerTwo.getSelectedItemPosition() > 0) {
            this$0.getViewModel().saveRecord(this$0.getBinding().spinnerTwo.getSelectedItemPosition(), String.valueOf(this$0.getBinding().emailInput.getText()), this$0.getBinding().spinnerThree.getSelectedItemPosition(), String.valueOf(this$0.getBinding().inputFive.getText()), String.valueOf(this$0.getBinding().inputSix.getText()), String.valueOf(this$0.getBinding().inputSeven.getText()), String.valueOf(this$0.getBinding().inputFour.getText()), String.valueOf(this$0.getBinding().nameInput.getText()), String.valueOf(this$0.getBinding().inputThree.getText()), this$0.getBinding().spinnerOne.getSelectedItemPosition(), String.valueOf(this$0.getBinding().inputTwo.getText()), String.valueOf(this$0.getBinding().inputOne.getText()));
            // Closes right after handing the values to the view model, without waiting for any
            // save result.
            this$0.finish();
        } else {
            // The validation message comes from a string resource and is shown as a toast.
            final WorkerUtils workerUtils = new WorkerUtils();
            final String string = this$0.getResources().getString(2131886669);
            workerUtils.showToast(string, 1, this$0);
        }
    }

    /**
     * Closes without saving and without the confirmation that back and Up use.
     */
    private static final void onCancelClick(final Calibrar_Aspercion this$0, final View view) {
        this$0.finish();
    }

    /**
     * Does nothing in read-only mode. Setting type 1 before launch makes onActivityResult append
     * the result to inputFour.
     */
    private static final void onSpeechClickOne(final Calibrar_Aspercion this$0, final View view) {
        if (this$0.getViewModel().isReadOnly()) {
            return;
        }
        final Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
        intent.putExtra("android.speech.extra.PROMPT", "Ingrese la información requerida.");
        this$0.getViewModel().setSelectedType(1);
        try {
            // The request code comes from getMaxValue and must match the check in
            // onActivityResult, or the result is ignored.
            this$0.startActivityForResult(intent, this$0.getViewModel().getMaxValue());
        } catch (final ActivityNotFoundException ex) {
            final WorkerUtils workerUtils = new WorkerUtils();
            final String string = "Genero un error al cargar aplicación";
            workerUtils.showToast(string, 2, this$0);
        }
    }

    /**
     * Same as onSpeechClickOne, but type 2 sends the result to inputOne; any type other than 1
     * goes there.
     */
    private static final void onSpeechClickTwo(final Calibrar_Aspercion this$0, final View view) {
        if (this$0.getViewModel().isReadOnly()) {
            return;
        }
        final Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
        intent.putExtra("android.speech.extra.PROMPT", "Ingrese la información requerida.");
        try {
            // Set before startActivityForResult, so the type changes even when the launch then
            // fails.
            this$0.getViewModel().setSelectedType(2);
            this$0.startActivityForResult(intent, this$0.getViewModel().getMaxValue());
        } catch (final ActivityNotFoundException ex) {
            final WorkerUtils workerUtils = new WorkerUtils();
            final String string = "Genero un error al cargar aplicación";
            workerUtils.showToast(string, 2, this$0);
        }
    }

    /**
     * Positive button of the hardware-back dialog: it closes directly with finish and skips
     * onBackPressed.
     */
    private static final void confirmExit(final Calibrar_Aspercion this$0, final DialogInterface di, final int i) {
        this$0.finish();
    }

    /**
     * Negative button of the hardware-back dialog: it dismisses the dialog and stays on the form.
     */
    private static final void cancelExitDialog(final DialogInterface dialogInterface, final int n) {
        dialogInterface.cancel();
    }

    /**
     * Callers rely on onCreate having set the binding first.
     */
    public final FormBinding3 getBinding() {
        final FormBinding3 binding = this.binding;
        if (binding != null) {
            return binding;
        }
        p_2.r("binding");
        return null;
    }

    /**
     * Callers rely on onCreate having set the view model first.
     */
    public final DischargeFormViewModel getViewModel() {
        final DischargeFormViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        p_2.r("viewModel");
        return null;
    }

    public final void setBinding(final FormBinding3 binding) {
        this.binding = binding;
    }

    public final void setViewModel(final DischargeFormViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Handles only speech results: the request code must equal getMaxValue, the result must be -1
     * (RESULT_OK), and data must be present; anything else returns early.
     */
    @Override
    protected void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        try {
            if (n != this.getViewModel().getMaxValue() || n2 != -1 || intent == null) {
                return;
            }
            // Only the first candidate of the recognizer's list is used.
            final ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
            // The recognized text is appended to the field whose microphone was tapped
            if (this.getViewModel().getSelectedType() == 1) {
                final TextView textInputEditText = this.getBinding().inputFour;
                final Editable text = this.getBinding().inputFour.getText();
                // A null field text throws here; the outer catch logs it and the field is left
                // unchanged.
                Objects.requireNonNull(text);
                String element;
                // A missing list or a null first entry becomes an empty string. An empty list
                // makes get(0) throw, which is also caught below.
                if (stringArrayListExtra == null) {
                    element = "";
                }
                else {
                    element = stringArrayListExtra.get(0);
                    if (element == null) {
                        element = "";
                    }
                }
                // Appends with a space: a field holding "12 litros" and a result "por minuto"
                // gives "12 litros por minuto"; an empty field gives " por minuto".
                textInputEditText.setText(text + " " + element);
            }
            else {
                final TextView textInputEditText2 = this.getBinding().inputOne;
                final Editable text2 = this.getBinding().inputOne.getText();
                Objects.requireNonNull(text2);
                String element2;
                if (stringArrayListExtra == null) {
                    element2 = "";
                }
                else {
                    element2 = stringArrayListExtra.get(0);
                    if (element2 == null) {
                        element2 = "";
                    }
                }
                textInputEditText2.setText(text2 + " " + element2);
            }
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Order matters: the binding must exist before setContentView and the listeners, and init must
     * see the extras before the spinner lists are read from the view model.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final FormBinding3 inflate = FormBinding3.inflate(this.getLayoutInflater());
        this.setBinding(inflate);
        this.setContentView(this.getBinding().getRoot());
        this.setViewModel(new ViewModelProvider(this).get(DischargeFormViewModel.class));
        this.getViewModel().init(this.getIntent().getExtras());
        // Default title for a new record; the record observer replaces it when a stored record
        // arrives.
        this.setTitle(this.getResources().getString(2131886097));
        this.getBinding().icon.setOnClickListener(view -> onBackButtonClick(this, view));

        // Shows the date chosen in the view model
        final class DateTextCallback extends q_2 implements l_2 {
            /**
             * Overwrites whatever date is in emailInput with the text the view model emits.
             */
            public final void onDateText(final String text) {
                Calibrar_Aspercion.this.getBinding().emailInput.setText(text);
            }

            @Override
            public Object i(final Object o) {
                onDateText((String) o);
                return B_2.a;
            }

            DateTextCallback() {
                super(1);
            }
        }
        // Tied to this activity's lifecycle, so updates stop after it is destroyed.
        this.getViewModel().getDateText().observe(this, new FunctionObserver(new DateTextCallback()));
        // Starts a new form with today's date; a picked date or a loaded record replaces it.
        this.getBinding().emailInput.setText(new WorkerUtils().currentDate());
        this.getBinding().submitButton.setOnClickListener(view -> onSaveClick(this, view));
        // All three spinners share one item layout, and saveRecord receives positions into these
        // same lists, so their order must stay in step with the view model.
        final ArrayAdapter adapter = new ArrayAdapter(this, 2131493205, this.getViewModel().getEntries());
        this.getBinding().spinnerTwo.setAdapter(adapter);
        final ArrayAdapter adapter2 = new ArrayAdapter(this, 2131493205, this.getViewModel().getPumpTypes());
        this.getBinding().spinnerThree.setAdapter(adapter2);
        final ArrayAdapter adapter3 = new ArrayAdapter(this, 2131493205, this.getViewModel().getConditions());
        this.getBinding().spinnerOne.setAdapter(adapter3);

        // Fills the form with a stored record and locks it when it is read-only
        final class RecordCallback extends q_2 implements l_2 {
            /**
             * Switches the form into edit mode: a new button label and title, and every field
             * filled from the record.
             */
            public final void onRecord(final SprayCalibration record) {
                Calibrar_Aspercion.this.getBinding().submitButton.setText(Calibrar_Aspercion.this.getResources().getText(2131886999));
                Calibrar_Aspercion aspercion = Calibrar_Aspercion.this;
                aspercion.setTitle(aspercion.getResources().getString(2131886285));
                Calibrar_Aspercion.this.getBinding().emailInput.setText(record.getDate());
                // Pump type and condition are stored 1-based while spinner positions are 0-based;
                // a stored pump type of 2 selects position 1.
                Calibrar_Aspercion.this.getBinding().spinnerThree.setSelection(record.getPumpType() - 1);
                Calibrar_Aspercion.this.getBinding().inputFive.setText(String.valueOf(record.getInputFiveValue()));
                Calibrar_Aspercion.this.getBinding().inputSix.setText(String.valueOf(record.getInputSixValue()));
                Calibrar_Aspercion.this.getBinding().inputSeven.setText(String.valueOf(record.getInputSevenValue()));
                Calibrar_Aspercion.this.getBinding().spinnerOne.setSelection(record.getCondition() - 1);
                // The entry's position is looked up by the view model rather than derived by an
                // offset.
                Calibrar_Aspercion.this.getBinding().spinnerTwo.setSelection(Calibrar_Aspercion.this.getViewModel().getEntryPosition(record.getEntry()));
                Calibrar_Aspercion.this.getBinding().inputFour.setText(record.getInputFourText());
                Calibrar_Aspercion.this.getBinding().nameInput.setText(record.getName());
                Calibrar_Aspercion.this.getBinding().inputThree.setText(record.getInputThreeText());
                Calibrar_Aspercion.this.getBinding().inputTwo.setText(record.getInputTwoText());
                Calibrar_Aspercion.this.getBinding().inputOne.setText(record.getInputOneText());
                // Read-only mode stops text fields from taking focus and disables the spinners, so
                // none can be edited.
                if (Calibrar_Aspercion.this.getViewModel().isReadOnly()) {
                    Calibrar_Aspercion.this.getBinding().emailInput.setFocusable(false);
                    Calibrar_Aspercion.this.getBinding().emailInput.setFocusableInTouchMode(false);
                    Calibrar_Aspercion.this.getBinding().spinnerThree.setEnabled(false);
                    Calibrar_Aspercion.this.getBinding().inputFive.setFocusable(false);
                    Calibrar_Aspercion.this.getBinding().inputFive.setFocusableInTouchMode(false);
                    Calibrar_Aspercion.this.getBinding().inputSix.setFocusable(false);
                    Calibrar_Aspercion.this.getBinding().inputSix.setFocusableInTouchMode(false);
                    Calibrar_Aspercion.this.getBinding().inputSeven.setFocusable(false);
                    Calibrar_Aspercion.this.getBinding().inputSeven.setFocusableInTouchMode(false);
                    Calibrar_Aspercion.this.getBinding().spinnerOne.setEnabled(false);
                    Calibrar_Aspercion.this.getBinding().spinnerTwo.setEnabled(false);
                    Calibrar_Aspercion.this.getBinding().inputFour.setFocusable(false);
                    Calibrar_Aspercion.this.getBinding().inputFour.setFocusableInTouchMode(false);
                    Calibrar_Aspercion.this.getBinding().nameInput.setFocusable(false);
                    Calibrar_Aspercion.this.getBinding().nameInput.setFocusableInTouchMode(false);
                    Calibrar_Aspercion.this.getBinding().inputThree.setFocusable(false);
                    Calibrar_Aspercion.this.getBinding().inputThree.setFocusableInTouchMode(false);
                    Calibrar_Aspercion.this.getBinding().inputTwo.setFocusable(false);
                    Calibrar_Aspercion.this.getBinding().inputTwo.setFocusableInTouchMode(false);
                    Calibrar_Aspercion.this.getBinding().inputOne.setFocusable(false);
                    Calibrar_Aspercion.this.getBinding().inputOne.setFocusableInTouchMode(false);
                    Calibrar_Aspercion readOnlyActivity = Calibrar_Aspercion.this;
                    // This title replaces the edit-mode title set above.
                    readOnlyActivity.setTitle(readOnlyActivity.getResources().getString(2131886162));
                }
            }

            @Override
            public Object i(final Object o) {
                // Casts the emitted value to SprayCalibration and passes it to onRecord.
                onRecord((SprayCalibration) o);
                return B_2.a;
            }

            RecordCallback() {
                super(1);
            }
        }
        // Fires only when the view model emits a record, so a new form stays in create mode with
        // its default title and button text.
        this.getViewModel().getRecord().observe(this, new FunctionObserver(new RecordCallback()));
        this.getBinding().actionButton.setOnClickListener(view -> onCancelClick(this, view));
        // Each microphone button has its own handler, so each fills a different field.
        this.getBinding().imageOne.setOnClickListener(view -> onSpeechClickOne(this, view));
        this.getBinding().imageTwo.setOnClickListener(view -> onSpeechClickTwo(this, view));
        final androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        // There may be no action bar, for example under a theme without one.
        if (actionBar != null) {
            actionBar.s(true);
        }
    }

    /**
     * Key code 4 is KEYCODE_BACK. With an internal id of 0 a confirmation dialog is shown and the
     * key is not passed on; other keys, or a non-zero id, get the default handling.
     */
    @Override
    public boolean onKeyDown(final int n, final KeyEvent keyEvent) {
        if (n == 4 && this.getViewModel().getInternalId() == 0) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getResources().getString(2131886111));
            builder.setMessage(this.getResources().getString(2131887564));
            builder.setPositiveButton(this.getResources().getString(2131887620), (dialogInterface, i) -> confirmExit(this, dialogInterface, i));
            builder.setNegativeButton(this.getResources().getString(2131886168), (dialogInterface, i) -> cancelExitDialog(dialogInterface, i));
            builder.create().show();
            return false;
        }
        return super.onKeyDown(n, keyEvent);
    }

    /**
     * android.R.id.home is the Up button. The confirmation appears only when the internal id is 0;
     * otherwise it goes straight to onBackPressed, and the event is consumed in both cases.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            if (this.getViewModel().getInternalId() == 0) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(this.getResources().getString(2131886111));
                builder.setMessage(this.getResources().getString(2131887564));
                builder.setPositiveButton(this.getResources().getString(2131887620), (dialogInterface, i) -> confirmBackPressed(this, dialogInterface, i));
                builder.setNegativeButton(this.getResources().getString(2131886168), (dialogInterface, i) -> cancelBackDialog(dialogInterface, i));
                builder.create().show();
            }
            else {
                this.onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
