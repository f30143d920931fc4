/*
 * Composite view that inflates a list panel through its view binding, attaches a
 * ProductListAdapter to the list container and adds the panel as its only child. setList hands a
 * new list of Maquinaria to the adapter, and setOnClickItem passes an item callback on to the
 * adapter. setOnClickAdd runs a no-argument callback when the panel title is tapped.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import kotlin.jvm.functions.Function1;

import app.adapter3.ProductListAdapter;
import app.data.Maquinaria;
import app.ui.binding.ListPanelBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

public final class ListaMaquinariaView extends ConstraintLayout {
    private final ListPanelBinding binding;
    private final ProductListAdapter adapter;

    public ListaMaquinariaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ListPanelBinding inflated = ListPanelBinding.inflate(LayoutInflater.from(this.getContext()));
        this.binding = inflated;
        this.adapter = new ProductListAdapter();
        this.setupView();
    }

    private final void setupView() {
        // Clears any children first, so the bound panel root is the only view in this layout.
        this.removeAllViews();
        this.binding.listContainer.setAdapter(this.adapter);
        this.addView(this.binding.getRoot());
    }

    public final void setList(List<? extends Maquinaria> list) {
        this.adapter.replaceItems(list);
    }

    public final void setOnClickAdd(kotlin.jvm.functions.Function0 onClick) {
        binding.lblTitle.setOnClickListener(view -> ListaMaquinariaView.setOnClickAdd$lambda$1(onClick, view));
    }


    public final void setOnClickItem(Function1 onClick) {
        adapter.setOnClickListener(onClick);
    }

    private static final void setOnClickAdd$lambda$1(kotlin.jvm.functions.Function0 $onClick, View it) {
        $onClick.invoke();

    }
}
