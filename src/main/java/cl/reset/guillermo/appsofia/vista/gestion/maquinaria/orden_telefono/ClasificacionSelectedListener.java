/*
 * Refills the producto spinner of the add-product dialog whenever the clasificacion spinner
 * changes. It uses the product names that the activity's view model returns for the chosen
 * classification.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_telefono;

import cl.reset.guillermo.appsofia.R;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.FormLayoutBinding;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

public final class ClasificacionSelectedListener implements AdapterView.OnItemSelectedListener {
    final FormLayoutBinding binding;
    final NuevaOrdenAplicacion activity;

    ClasificacionSelectedListener(FormLayoutBinding binding, NuevaOrdenAplicacion activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The view argument must be non-null, or the check throws.
        Intrinsics.checkNotNullParameter(view, "view");
        // The list is keyed by the selected item's text rather than its position, so it follows
        // the label shown. The adapter is built on the application context with the style_spinner
        // row layout.
        binding.producto.setAdapter(new ArrayAdapter(activity.getApplicationContext(), R.layout.style_spinner, NuevaOrdenAplicacion.access$getViewModel(activity).productNamesFor(binding.clasificacion.getSelectedItem().toString())));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
