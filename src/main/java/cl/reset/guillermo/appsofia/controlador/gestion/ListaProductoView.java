/*
 * Composite view that inflates a recycler panel through its view binding, attaches a
 * ListingAdapter to the item list and adds the panel as its only child. setList passes a list of
 * Product to the adapter, and setOnClickItem passes an item callback on to it. setOnClickAdd runs
 * a no-argument callback when the title view is tapped.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import app.adapter3.ListingAdapter;
import app.data.Product;
import app.ui.binding.RecyclerPanelBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

public final class ListaProductoView extends ConstraintLayout {
    private final RecyclerPanelBinding binding;
    private final ListingAdapter adapter;

    public ListaProductoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent, so the panel root is attached only by the addView call in
        // setupView.
        RecyclerPanelBinding inflated = RecyclerPanelBinding.inflate(LayoutInflater.from(context));
        this.binding = inflated;
        this.adapter = new ListingAdapter();
        this.setupView();
    }

    private final void setupView() {
        this.removeAllViews();
        this.binding.itemList.setAdapter(this.adapter);
        this.addView(this.binding.getRoot());
    }

    public final void setList(List<? extends Product> list) {
        this.adapter.replaceItems(list);
    }

    public final void setOnClickAdd(kotlin.jvm.functions.Function0 onClick) {
        this.binding.titleView.setOnClickListener(view -> ListaProductoView.setOnClickAdd$lambda$1(onClick, view));
    }

    public final void setOnClickItem(kotlin.jvm.functions.Function1 onClick) {
        this.adapter.setOnClickListener(onClick);
    }

    private static final void setOnClickAdd$lambda$1(kotlin.jvm.functions.Function0 $onClick, View it) {
        $onClick.invoke();
    }
}
