/*
 * Wraps an inflated list layout whose itemList is backed by a CombustibleAdapter. The constructor
 * inflates the layout, clears this view's children, attaches a fresh adapter to the list and adds
 * the inflated root as the only child. The getters and setters expose the binding and the adapter
 * to callers.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.adapter;

import app.ui.binding.ScrollableListBinding;

import combustible.CombustibleAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListaCombustibleMaquinariaView extends ConstraintLayout {
    private ScrollableListBinding binding;
    private CombustibleAdapter adaptador;

    public ListaCombustibleMaquinariaView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without a parent, so the root has to be attached explicitly by addView below.
        this.binding = ScrollableListBinding.inflate(LayoutInflater.from(getContext()));

        adaptador = new CombustibleAdapter();
        removeAllViews();
        this.binding.itemList.setAdapter(adaptador);
        addView(this.binding.getRoot());
    }

    public final CombustibleAdapter getAdaptador() {
        return adaptador;
    }

    public final ScrollableListBinding getBinding() {
        return binding;
    }

    public final void setAdaptador(CombustibleAdapter combustibleAdapter) {
        this.adaptador = combustibleAdapter;
    }

    public final void setBinding(ScrollableListBinding scrollableListBinding) {
        this.binding = scrollableListBinding;
    }
}
