/*
 * Refills the area spinner of the selection dialog whenever the classification spinner reports a
 * selection, using areas from the activity's view model. It then re-applies the saved area index.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_foto;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cl.reset.guillermo.appsofia.R;

public final class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

    final Spinner clasifSpinner;

    final AsistenciaIngresoFoto activity;

    final Spinner areaSpinner;

    SpinnerSelectedListener(final Spinner clasifSpinner, final AsistenciaIngresoFoto activity, final Spinner areaSpinner) {
        this.clasifSpinner = clasifSpinner;
        this.activity = activity;
        this.areaSpinner = areaSpinner;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Reads the classification spinner's own position, which matches position here because the
        // listener is attached only to that spinner.
        if (clasifSpinner.getSelectedItemPosition() == 0) {
            // Position 0 loads areas for the fixed key "0", the same key the dialog uses when only
            // one classification exists.
            @SuppressLint("ResourceType") final ArrayAdapter spAreas = new ArrayAdapter(activity.getApplicationContext(), R.layout.simple_spinner_item_custom, activity.getViewModel().loadAreas("0"));
            areaSpinner.setAdapter(spAreas);
        } else {
            // Any other position is mapped to an id by the view model, e.g. position 2 loads areas
            // for getClasifIdAt(2).
            @SuppressLint("ResourceType") final ArrayAdapter spAreas = new ArrayAdapter(activity.getApplicationContext(), R.layout.simple_spinner_item_custom, activity.getViewModel().loadAreas(activity.getViewModel().getClasifIdAt(position)));
            areaSpinner.setAdapter(spAreas);
        }
        // The same saved area index is applied whichever classification was chosen, e.g. a saved 3
        // selects the fourth entry of the newly loaded list.
        areaSpinner.setSelection(activity.getViewModel().getAreaIndex());
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
        // No funcionalidad
    }

}
