/*
 * Refills the area spinner of the labor picker whenever the classification spinner's selection
 * changes, and then restores the area selection from the view model. The activity passes both
 * spinners and itself at construction, and the listener reaches the view model through the owner.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_foto;

import cl.reset.guillermo.appsofia.R;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * The activity supplies the view model and the context used for the area adapters.
     */
    final AsistenciaSalidaFoto owner;
    final Spinner classifSpinner;
    final Spinner areaSpinner;

    SpinnerSelectionListener(Spinner classifSpinner, AsistenciaSalidaFoto owner, Spinner areaSpinner) {
        this.classifSpinner = classifSpinner;
        this.owner = owner;
        this.areaSpinner = areaSpinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 loads the areas for classification "0". Any other position is mapped through
        // getClassifIdAt using the callback's position.
        if (this.classifSpinner.getSelectedItemPosition() == 0) {
            // The adapter uses the application context and not the activity as its context.
            ArrayAdapter arrayAdapter = new ArrayAdapter<>(this.owner.getApplicationContext(), R.layout.style_spinner, this.owner.getViewModel().loadAreas("0"));
            this.areaSpinner.setAdapter(arrayAdapter);
        } else {
            ArrayAdapter arrayAdapter2 = new ArrayAdapter<>(this.owner.getApplicationContext(), R.layout.style_spinner, this.owner.getViewModel().loadAreas(this.owner.getViewModel().getClassifIdAt(position)));
            this.areaSpinner.setAdapter(arrayAdapter2);
        }
        // Applied in both branches, so the area spinner always shows the view model's area index
        // after a reload.
        this.areaSpinner.setSelection(this.owner.getViewModel().findAreaIndex());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
