/*
 * Keeps the area spinner in step with the classification spinner in the selection dialog of
 * AsistenciaIngresoNFC. On each classification change, it replaces the area adapter with the view
 * model's areas for that classification and then restores the saved area index.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_nfc;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cl.reset.guillermo.appsofia.R;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Position 0 loads the areas for code "0"; any other position is first mapped to a
        // classification code through getClassificationCode.
        if (parentSpinner.getSelectedItemPosition() == 0) {
            ArrayAdapter subItemArrayAdapter = new ArrayAdapter(nfc.getApplicationContext(), R.layout.list_item_spinner,
                    AsistenciaIngresoNFC.getViewModelOf(nfc).searchAreas("0"));
            childSpinner.setAdapter(subItemArrayAdapter);
        } else {
            ArrayAdapter subItemArrayAdapter = new ArrayAdapter(nfc.getApplicationContext(), R.layout.list_item_spinner,
                    AsistenciaIngresoNFC.getViewModelOf(nfc).searchAreas(AsistenciaIngresoNFC.getViewModelOf(nfc).getClassificationCode(position)));
            childSpinner.setAdapter(subItemArrayAdapter);
        }
        // The same saved area index is applied to whichever list was just loaded.
        childSpinner.setSelection(AsistenciaIngresoNFC.getViewModelOf(nfc).indexOfArea());
    }

    /**
     * When nothing is selected, the area list stays as it is.
     */
    @Override
    public void onNothingSelected(AdapterView parent) {}

    final Spinner parentSpinner;
    final AsistenciaIngresoNFC nfc;

    final Spinner childSpinner;

    SpinnerSelectionListener(Spinner parent, AsistenciaIngresoNFC nfc, Spinner child) {
        parentSpinner = parent;
        this.nfc = nfc;
        childSpinner = child;
    }

}
