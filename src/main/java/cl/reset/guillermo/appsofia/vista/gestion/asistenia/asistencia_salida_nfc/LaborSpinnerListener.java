/*
 * Refills the cuartel spinner in the manual selection dialog each time a labor is picked. It asks
 * the view model for the cuarteles of the chosen labor and then restores the stored cuartel
 * position.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_nfc;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cl.reset.guillermo.appsofia.R;

public final class LaborSpinnerListener implements AdapterView.OnItemSelectedListener {

    final Spinner laborSpinner;
    final AsistenciaSalidaNFC nfc;
    final Spinner cuartelSpinner;
    LaborSpinnerListener(Spinner laborSpinner, AsistenciaSalidaNFC nfc, Spinner cuartelSpinner) {
        this.laborSpinner = laborSpinner;
        this.nfc = nfc;
        this.cuartelSpinner = cuartelSpinner;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


        // Position 0 uses the fixed key "0" instead of getLaborKey, the same key the dialog uses
        // when there is only one labor. Any other position is turned into a key by
        // getLaborKey(position).
        if (laborSpinner.getSelectedItemPosition() == 0) {
            ArrayAdapter<String> cuartelesAdapter = new ArrayAdapter<String>(nfc.getApplicationContext(), R.layout.spinner_item, AsistenciaSalidaNFC.getViewModelOf(nfc).getCuarteles("0"));
            cuartelSpinner.setAdapter(cuartelesAdapter);

        } else {
            ArrayAdapter<String> cuartelesAdapter = new ArrayAdapter<String>(nfc.getApplicationContext(), R.layout.spinner_item, AsistenciaSalidaNFC.getViewModelOf(nfc).getCuarteles(AsistenciaSalidaNFC.getViewModelOf(nfc).getLaborKey(position)));
            cuartelSpinner.setAdapter(cuartelesAdapter);
        }

        // Runs after each new adapter so the saved cuartel position is reselected in the freshly
        // loaded list.
        cuartelSpinner.setSelection(AsistenciaSalidaNFC.getViewModelOf(nfc).getCuartelPosition());
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
