/*
 * Lists machinery records on top of BaseListAdapter, which holds the items and an optional click
 * callback. Each row shows the code, the make and model on one line, and the id. A tap passes the
 * row's record to the callback when one is set.
 */
package app.adapter3;

import app.data.Maquinaria;
import app.ui.binding.ProductItemBinding;
import app.util2.BaseListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ProductListAdapter extends BaseListAdapter {
    public boolean isSameProduct(@NotNull Maquinaria holdItem, @NotNull Maquinaria newItem) {
        // areContentsTheSame delegates to this method, so every pair of old and new items counts
        // as changed.
        return false;
    }

    public void bindProduct(@NotNull final BindingViewHolder holder, int position) {
        // Each element must be a Maquinaria. The make and model share one line, and that line is
        // selected so that a marquee set in the layout can scroll it.
        Maquinaria producto = (Maquinaria) getItems().get(position);
        ((ProductItemBinding) holder.getBinding()).titleText.setText(producto.getCodigo());
        ((ProductItemBinding) holder.getBinding()).detailText.setText(producto.getMarca() + " " + producto.getModelo());
        ((ProductItemBinding) holder.getBinding()).valueText.setText(String.valueOf(producto.getId()));
        ((ProductItemBinding) holder.getBinding()).detailText.setSelected(true);
        ((ProductItemBinding) holder.getBinding()).getRoot().setOnClickListener(v -> onProductClick(this, producto, v));

    }
    private static final void onProductClick(ProductListAdapter adapter, Maquinaria producto, View it) {
        Function1 listener = adapter.getOnClickListener();
        // If no callback is set, the tap does nothing.
        if (listener != null) {
            listener.invoke(producto);
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return isSameProduct((Maquinaria) oldItem, (Maquinaria) newItem);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        bindProduct((BindingViewHolder) holder, position);
    }
    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ProductItemBinding inflate = ProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BindingViewHolder(inflate);
    }
}
