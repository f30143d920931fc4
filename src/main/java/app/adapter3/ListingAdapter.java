/*
 * Shows products in five text cells per row, built on BaseListAdapter, which supplies the item
 * list and an optional click callback. Filtering changes nothing here, because any constraint
 * returns the current items unchanged. A tap passes the row's Product to the callback when one is
 * set.
 */
package app.adapter3;

import app.data.Product;
import app.ui.binding.TextGridBinding2;
import app.util2.BaseListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ListingAdapter extends BaseListAdapter {
    @NotNull
    @Override
    public List filterItems(CharSequence constraint) {
        return this.getItems();
    }

    public boolean isSameListing(@NotNull Product holdItem, @NotNull Product newItem) {
        // This always returns false, so areContentsTheSame reports every pair of old and new
        // products as changed.
        return false;
    }
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return isSameListing((Product) oldItem,(Product) newItem);
    }
    private static final void onListingClick(ListingAdapter adapter, Product producto, View it) {
        Function1 listener = adapter.getOnClickListener();
        // If no callback is set, the tap is ignored.
        if (listener != null) {
            listener.invoke(producto);
        }
    }
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        bindListing((BindingViewHolder) holder, position);
    }
    public void bindListing(@NotNull final BindingViewHolder holder, int position) {
        // The items come untyped from the base class, so each one must be a Product.
        Product producto = (Product) getItems().get(position);
        TextGridBinding2 binding = (TextGridBinding2) holder.getBinding();

        binding.cellFiveText.setText(producto.getName());
        binding.cellOneText.setText(producto.getQuantity() + " " + producto.getUnit());
        binding.cellTwoText.setText(String.valueOf(producto.getDose()));
        binding.cellFourText.setText(String.valueOf(producto.getWetness()));
        binding.cellThreeText.setText(producto.getDate());
        // A TextView must be selected for a marquee to scroll, so this lets a long name scroll if
        // the layout enables a marquee.
        binding.cellFiveText.setSelected(true);
        binding.getRoot().setOnClickListener(v -> onListingClick(this, producto, v));
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final TextGridBinding2 inflate = TextGridBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BindingViewHolder(inflate);
    }
}
