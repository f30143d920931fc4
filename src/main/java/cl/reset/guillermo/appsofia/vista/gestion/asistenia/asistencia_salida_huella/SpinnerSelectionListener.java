/*
 * Refills the filter dialog's area spinner whenever the classification spinner reports a
 * selection. Position 0 loads areas for code "0". Any other position loads areas for the code the
 * view model returns for that position. After each refill, the area selection is set to the view
 * model's indexOfArea.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_huella;

import cl.reset.guillermo.appsofia.R;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final Spinner clasificationSpinner;
    final AsistenciaSalidaHuella activity;
    final Spinner areaSpinner;

    SpinnerSelectionListener(Spinner clasificationSpinner, AsistenciaSalidaHuella activity, Spinner areaSpinner) {
        this.clasificationSpinner = clasificationSpinner;
        this.activity = activity;
        this.areaSpinner = areaSpinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the spinner's current position for the 0 test, but uses the callback's position
        // argument to look up the code.
        if (this.clasificationSpinner.getSelectedItemPosition() == 0) {
            ArrayAdapter adapter = new ArrayAdapter(this.activity.getApplicationContext(), R.layout.spinner_item_selected, this.activity.getViewModel().loadAreas("0"));
            this.areaSpinner.setAdapter(adapter);
        } else {
            ArrayAdapter adapter = new ArrayAdapter(this.activity.getApplicationContext(), R.layout.spinner_item_selected, this.activity.getViewModel().loadAreas(this.activity.getViewModel().getClasificacionCode(position)));
            this.areaSpinner.setAdapter(adapter);
        }

        // Runs after both branches, so the stored area index is applied to the list just loaded.
        this.areaSpinner.setSelection(this.activity.getViewModel().indexOfArea());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
