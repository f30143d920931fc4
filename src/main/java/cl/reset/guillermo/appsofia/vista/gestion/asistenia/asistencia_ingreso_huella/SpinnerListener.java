/*
 * Reloads the area spinner whenever the classification spinner's selection changes, so the area
 * list always matches the chosen classification, then restores the saved area position. The view
 * model owned by the given activity supplies both the area list and the saved position.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_huella;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cl.reset.guillermo.appsofia.R;

public final class SpinnerListener implements AdapterView.OnItemSelectedListener {
    final Spinner spinner;
    final AsistenciaIngresoHuella activity;
    final Spinner dependentSpinner;

    /**
     * Holds the classification spinner, the activity whose view model loads the data, and the area
     * spinner that is refilled.
     */
    SpinnerListener(Spinner spinner, AsistenciaIngresoHuella activity, Spinner dependentSpinner) {
        this.spinner = spinner;
        this.activity = activity;
        this.dependentSpinner = dependentSpinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 loads areas for id "0", as the one-classification case does. Other positions
        // map the position to an id through the view model.
        if (spinner.getSelectedItemPosition() == 0) {
            ArrayAdapter<?> arrayAdapterClassification = new ArrayAdapter<>(
                activity.getApplicationContext(),
                R.layout.commom_single_choice, activity.getViewModel().loadAreas("0")
            );
            dependentSpinner.setAdapter(arrayAdapterClassification);
        } else {
            ArrayAdapter<?> arrayAdapterClassification = new ArrayAdapter<>(
                activity.getApplicationContext(), R.layout.commom_single_choice,
                activity.getViewModel().loadAreas(activity.getViewModel().getClassificationId(position))
            );

            dependentSpinner.setAdapter(arrayAdapterClassification);
        }

        // Replacing the adapter resets the selection, so the saved area index is applied again
        // after every reload.
        dependentSpinner.setSelection(activity.getViewModel().findAreaIndex());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
