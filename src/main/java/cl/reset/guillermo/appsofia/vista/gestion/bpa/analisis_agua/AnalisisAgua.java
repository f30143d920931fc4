/*
 * Shows a form for one WaterAnalysis record, backed by a WaterAnalysisViewModel that reads the
 * intent extras and holds the option list, picked date and time, mode and read-only flag. The
 * activity fills the date and time inputs with the current date and time. LiveData observers can
 * then overwrite these, and when a record arrives they fill every input through llenado__campos.
 * Saving reads each input as a string, passes them all to the view model in one positional call,
 * and closes the screen. In mode 0, both the hardware back key and the action bar Up button ask
 * for confirmation before leaving.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.analisis_agua;

import app.database.WorkerUtils;

import databinding.FormBinding;

import viewmodel.WaterAnalysisViewModel;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.model2.WaterAnalysis;

public final class AnalisisAgua extends AppCompatActivity {

    /**
     * Assigned in onCreate before any listener or observer is attached; all later view access goes
     * through getBinding.
     */
    public FormBinding binding;
    public WaterAnalysisViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating and setting the content view must happen first, because every listener and
        // observer below reaches its views through the binding.
        setBinding(FormBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        // ViewModelProvider scoped to this activity returns the same view model after a
        // configuration change, so the loaded record and the picked date and time survive
        // rotation.
        setViewModel(new ViewModelProvider(this).get(WaterAnalysisViewModel.class));

        // obtenemos los argumentos del bundle

        getViewModel().loadArguments(getIntent().getExtras());

        // llenado del spinner
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(AnalisisAgua.this,
                2131493205, getViewModel().getOptions());
        // Spinner positions are zero-based. Save receives the selected position as is, while
        // llenado__campos subtracts one from the stored option, so a stored option of 1 selects
        // the first entry.
        getBinding().optionSpinner.setAdapter(yearAdapter);

        // agregamos el titulo de la ventana
        setTitle(getResources().getString(2131886107));

        // The view model is given the activity so it can show its pickers; the chosen values come
        // back through getDate and getTime, not through these listeners.
        getBinding().dateButton.setOnClickListener(v -> getViewModel().pickDate(this));
        getBinding().timeButton.setOnClickListener(v -> getViewModel().pickTime(this));
        // These are defaults for a new record; DTextObserver, PTextObserver and llenado__campos
        // replace them when the view model emits values.
        getBinding().dateInput.setText(new WorkerUtils().currentDate());
        getBinding().timeInput.setText(new WorkerUtils().currentTime());

        // LiveData only delivers to observers once the activity is at least started. A record
        // already loaded during onCreate therefore reaches the form after the defaults above and
        // overrides them.
        getViewModel().getAnalysis().observe(this, new FillFormObserver((this)));

        getBinding().saveButton.setOnClickListener(v -> {
            // Arguments are positional and must follow the parameter order of save. Each field is
            // sent as String.valueOf of its text, so numeric inputs reach the view model unparsed.
            getViewModel().save(String.valueOf(getBinding().dateInput.getText()),
                    String.valueOf(getBinding().firstTextInput.getText()),
                    String.valueOf(getBinding().secondTextInput.getText()),
                    String.valueOf(getBinding().thirdTextInput.getText()),
                    String.valueOf(getBinding().timeInput.getText()),
                    getBinding().optionSpinner.getSelectedItemPosition(),
                    String.valueOf(getBinding().fourthTextInput.getText()),
                    String.valueOf(getBinding().fifthTextInput.getText()),
                    String.valueOf(getBinding().firstValueInput.getText()),
                    String.valueOf(getBinding().secondValueInput.getText()),
                    String.valueOf(getBinding().thirdValueInput.getText()),
                    String.valueOf(getBinding().fourthValueInput.getText()),
                    String.valueOf(getBinding().fifthValueInput.getText()),
                    String.valueOf(getBinding().sixthValueInput.getText()),
                    String.valueOf(getBinding().seventhValueInput.getText()),
                    String.valueOf(getBinding().eighthValueInput.getText()),
                    String.valueOf(getBinding().ninthValueInput.getText()),
                    String.valueOf(getBinding().tenthValueInput.getText()),
                    String.valueOf(getBinding().eleventhValueInput.getText()),
                    String.valueOf(getBinding().twelfthValueInput.getText()),
                    String.valueOf(getBinding().thirteenthValueInput.getText()),
                    String.valueOf(getBinding().fourteenthValueInput.getText()),
                    String.valueOf(getBinding().fifteenthValueInput.getText()));
            // finish runs as soon as save returns; nothing here checks the outcome of the save.
            finish();
        });

        // Picker results land in the same inputs that the save button reads, so a picked value is
        // what gets saved.
        getViewModel().getTime().observe(this, new PTextObserver());

        getViewModel().getDate().observe(this, new DTextObserver());
        // Cancel leaves immediately with no confirmation, unlike back and Up in mode 0.
        getBinding().cancelButton.setOnClickListener(v -> finish());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the Up arrow; its press arrives in onOptionsItemSelected as android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Copies one record into the form, relabelling the save button and title first. Numeric values
     * are written with String.valueOf, so each appears in its default text form and can be edited
     * as plain text.
     */
    private void llenado__campos(WaterAnalysis analisisAgua) {
        getBinding().saveButton.setText(getResources().getText(2131886999));
        setTitle(getResources().getString(2131886296));

        // cargamos los datos del model a la VIEW
        getBinding().dateInput.setText(analisisAgua.getDate());
        getBinding().firstTextInput.setText(analisisAgua.getFirstText());
        getBinding().secondTextInput.setText(analisisAgua.getSecondText());
        getBinding().thirdTextInput.setText(analisisAgua.getThirdText());
        getBinding().timeInput.setText(analisisAgua.getTime());
        // A stored option of 3 selects spinner position 2, the third entry.
        getBinding().optionSpinner.setSelection(analisisAgua.getOption() - 1);
        getBinding().fourthTextInput.setText(analisisAgua.getFourthText());
        getBinding().fifthTextInput.setText(analisisAgua.getFifthText());

        // cargamos los datos del model a la VIEW
        getBinding().firstValueInput.setText(String.valueOf(analisisAgua.getFirstValue()));
        getBinding().secondValueInput.setText(String.valueOf(analisisAgua.getSecondValue()));
        getBinding().thirdValueInput.setText(String.valueOf(analisisAgua.getThirdValue()));
        getBinding().fourthValueInput.setText(String.valueOf(analisisAgua.getFourthValue()));
        getBinding().fifthValueInput.setText(String.valueOf(analisisAgua.getFifthValue()));
        getBinding().sixthValueInput.setText(String.valueOf(analisisAgua.getSixthValue()));
        getBinding().seventhValueInput.setText(String.valueOf(analisisAgua.getSeventhValue()));
        getBinding().eighthValueInput.setText(String.valueOf(analisisAgua.getEighthValue()));
        getBinding().ninthValueInput.setText(String.valueOf(analisisAgua.getNinthValue()));
        getBinding().tenthValueInput.setText(String.valueOf(analisisAgua.getTenthValue()));
        getBinding().eleventhValueInput.setText(String.valueOf(analisisAgua.getEleventhValue()));
        getBinding().twelfthValueInput.setText(String.valueOf(analisisAgua.getTwelfthValue()));
        getBinding().thirteenthValueInput.setText(String.valueOf(analisisAgua.getThirteenthValue()));
        getBinding().fourteenthValueInput.setText(String.valueOf(analisisAgua.getFourteenthValue()));
        getBinding().fifteenthValueInput.setText(String.valueOf(analisisAgua.getFifteenthValue()));

        // en modo solo lectura los campos se deshabilitan
        if (getViewModel().isReadOnly()) {
            // Read-only mode turns off focus on each text input instead of disabling it, so values
            // stay readable but cannot be typed into. The spinner has no text to focus, so it is
            // disabled with setEnabled instead.
            getBinding().dateInput.setFocusable(false);
            getBinding().dateInput.setFocusableInTouchMode(false);
            getBinding().firstTextInput.setFocusable(false);
            getBinding().firstTextInput.setFocusableInTouchMode(false);
            getBinding().secondTextInput.setFocusable(false);
            getBinding().secondTextInput.setFocusableInTouchMode(false);
            getBinding().thirdTextInput.setFocusable(false);
            getBinding().thirdTextInput.setFocusableInTouchMode(false);
            getBinding().timeInput.setFocusable(false);
            getBinding().timeInput.setFocusableInTouchMode(false);
            getBinding().optionSpinner.setEnabled(false);
            getBinding().fourthTextInput.setFocusable(false);
            getBinding().fourthTextInput.setFocusableInTouchMode(false);
            getBinding().fifthTextInput.setFocusable(false);
            getBinding().fifthTextInput.setFocusableInTouchMode(false);
            getBinding().firstValueInput.setFocusable(false);
            getBinding().firstValueInput.setFocusableInTouchMode(false);
            getBinding().secondValueInput.setFocusable(false);
            getBinding().secondValueInput.setFocusableInTouchMode(false);
            getBinding().thirdValueInput.setFocusable(false);
            getBinding().thirdValueInput.setFocusableInTouchMode(false);
            getBinding().fourthValueInput.setFocusable(false);
            getBinding().fourthValueInput.setFocusableInTouchMode(false);
            getBinding().fifthValueInput.setFocusable(false);
            getBinding().fifthValueInput.setFocusableInTouchMode(false);
            getBinding().sixthValueInput.setFocusable(false);
            getBinding().sixthValueInput.setFocusableInTouchMode(false);
            getBinding().seventhValueInput.setFocusable(false);
            getBinding().seventhValueInput.setFocusableInTouchMode(false);
            getBinding().eighthValueInput.setFocusable(false);
            getBinding().eighthValueInput.setFocusableInTouchMode(false);
            getBinding().ninthValueInput.setFocusable(false);
            getBinding().ninthValueInput.setFocusableInTouchMode(false);
            getBinding().tenthValueInput.setFocusable(false);
            getBinding().tenthValueInput.setFocusableInTouchMode(false);
            getBinding().eleventhValueInput.setFocusable(false);
            getBinding().eleventhValueInput.setFocusableInTouchMode(false);
            getBinding().twelfthValueInput.setFocusable(false);
            getBinding().twelfthValueInput.setFocusableInTouchMode(false);
            getBinding().thirteenthValueInput.setFocusable(false);
            getBinding().thirteenthValueInput.setFocusableInTouchMode(false);
            getBinding().fourteenthValueInput.setFocusable(false);
            getBinding().fourteenthValueInput.setFocusableInTouchMode(false);
            getBinding().fifteenthValueInput.setFocusable(false);
            getBinding().fifteenthValueInput.setFocusableInTouchMode(false);
            // This title replaces the one set at the start of the method. With the save button
            // gone, nothing on the form can send changes to the view model.
            setTitle(getResources().getString(2131886113));
            getBinding().saveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Only mode 0 asks for confirmation. Returning false keeps the key out of the default
        // handling, so the activity stays open until the positive button calls finish; the
        // negative button only closes the dialog.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (getViewModel().getMode() == 0)) {
            AlertDialog.Builder maBuilder = new AlertDialog.Builder(this);
            maBuilder.setTitle(getResources().getString(2131886111));
            maBuilder.setMessage(getResources().getString(2131887564));
            maBuilder.setPositiveButton(getResources().getString(2131887620), (di, i) -> finish());
            maBuilder.setNegativeButton(getResources().getString(2131886168), (dialog, which) -> dialog.cancel());
            maBuilder.create().show();
            return false;
        }
        // Other keys, and back in any other mode, keep the platform behaviour.
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Same dialog as in onKeyDown, but here the positive button calls onBackPressed
            // instead of finish.
            if (getViewModel().getMode() == 0) {
                AlertDialog.Builder maBuilder = new AlertDialog.Builder(this);
                maBuilder.setTitle(getResources().getString(2131886111));
                maBuilder.setMessage(getResources().getString(2131887564));
                maBuilder.setPositiveButton(getResources().getString(2131887620), (di, index) -> onBackPressed());
                maBuilder.setNegativeButton(getResources().getString(2131886168), (dialog, id) -> dialog.cancel());
                maBuilder.create().show();

            } else {
                onBackPressed();
            }
            // Returning true marks the Up press as handled in both branches, so the superclass
            // never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final FormBinding getBinding() {
        return binding;
    }

    public final void setBinding(FormBinding binding) {
        this.binding = binding;
    }

    public final WaterAnalysisViewModel getViewModel() {
        return viewModel;
    }

    public final void setViewModel(WaterAnalysisViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Observadores de los datos del ViewModel
     */
    private class DTextObserver implements Observer<String> {
        @Override
        public void onChanged(String d) {
            // Mirrors each date emitted by the view model into the date input, including dates
            // picked through pickDate.
            getBinding().dateInput.setText(d);
        }
    }

    private class PTextObserver implements Observer<String> {
        @Override
        public void onChanged(String p) {
            // Mirrors each time emitted by the view model into the time input, including times
            // picked through pickTime.
            getBinding().timeInput.setText(p);
        }
    }

    private class FillFormObserver implements Observer<WaterAnalysis> {
        /**
         * Holds the activity to fill; onChanged passes each emitted record to llenado__campos, so
         * every emission refills and possibly locks the whole form.
         */
        final AnalisisAgua ref;

        public FillFormObserver(AnalisisAgua ref) {
            this.ref = ref;
        }

        @Override
        public void onChanged(WaterAnalysis analisisAgua) {
            ref.llenado__campos(analisisAgua);
        }
    }
}
