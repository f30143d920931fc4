package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_foto;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * Reloads the area spinner each time the classification spinner changes, then reselects the area
 * index reported by the view model.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final AsistenciaSalidaFoto owner;
    final Spinner spinner;
    final Spinner spinner2;

    SpinnerSelectionListener(Spinner spinner3, AsistenciaSalidaFoto asistenciaSalidaFoto, Spinner spinner4) {
        this.spinner = spinner3;
        this.owner = asistenciaSalidaFoto;
        this.spinner2 = spinner4;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position 0 loads the areas for classification "0". Any other position is mapped through
        // getClassifIdAt using the callback's position i.
        if (this.spinner.getSelectedItemPosition() == 0) {
            ArrayAdapter arrayAdapter = new ArrayAdapter<>(this.owner.getApplicationContext(), 2131493205, this.owner.getViewModel().loadAreas("0"));
            this.spinner2.setAdapter(arrayAdapter);
        } else {
            ArrayAdapter arrayAdapter2 = new ArrayAdapter<>(this.owner.getApplicationContext(), 2131493205, this.owner.getViewModel().loadAreas(this.owner.getViewModel().getClassifIdAt(i)));
            this.spinner2.setAdapter(arrayAdapter2);
        }
        this.spinner2.setSelection(this.owner.getViewModel().findAreaIndex());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
