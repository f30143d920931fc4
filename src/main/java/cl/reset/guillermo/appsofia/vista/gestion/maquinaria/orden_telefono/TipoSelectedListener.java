/*
 * When the tipo spinner in the add-product dialog changes, this listener loads the subtypes for
 * the selected position into the clasificacion spinner. That change in turn lets
 * ClasificacionSelectedListener refill the product list.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_telefono;

import cl.reset.guillermo.appsofia.R;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.FormLayoutBinding;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

public final class TipoSelectedListener implements AdapterView.OnItemSelectedListener {
    final FormLayoutBinding binding;
    final NuevaOrdenAplicacion activity;

    TipoSelectedListener(FormLayoutBinding binding, NuevaOrdenAplicacion activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Keys the lookup by position, whereas ClasificacionSelectedListener keys by text.
        // Replacing the adapter resets clasificacion's selection to its first entry.
        binding.clasificacion.setAdapter(new ArrayAdapter(activity, R.layout.style_spinner, NuevaOrdenAplicacion.access$getViewModel(activity).loadSubtypes(binding.tipo.getSelectedItemPosition())));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
