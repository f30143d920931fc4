package app.adapter3;

import app.data.Product;
import app.ui.binding.TextGridBinding2;
import app.util2.BaseListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ListingAdapter extends BaseListAdapter<Product, TextGridBinding2> {
    /**
     * Ignores the constraint and returns every item, so filtering never hides a row.
     */
    @NotNull
    @Override
    public List filterItems(CharSequence constraint) {
        return this.getItems();
    }

    /**
     * Always returns false, so areContentsTheSame never reports two listings as having equal
     * content.
     */
    public boolean isSameListing(@NotNull Product holdItem, @NotNull Product newItem) {
        return false;
    }
    @Override
    public boolean areContentsTheSame(Product oldItem, Product newItem) {
        return isSameListing((Product) oldItem,(Product) newItem);
    }
    /**
     * If no click listener is set, a tap does nothing.
     */
    private static final void onListingClick(ListingAdapter adapter, Product producto, View it) {
        Function1 it2 = adapter.getOnClickListener();
        if (it2 != null) {
            it2.invoke(producto);
        }
    }
    @Override
    public void onBindViewHolder(@NotNull BindingViewHolder<TextGridBinding2> holder, int position) {
        bindListing(holder, position);
    }
    public void bindListing(@NotNull final BindingViewHolder<TextGridBinding2> holder, int position) {
        Product producto = (Product) getItems().get(position);

        holder.getBinding().fifthText.setText(producto.getName());
        holder.getBinding().firstText.setText(producto.getQuantity() + " " + producto.getUnit());
        // String.valueOf makes these values text. If they were passed as ints, setText would read
        // them as string resource ids.
        holder.getBinding().secondText.setText(String.valueOf(producto.getDose()));
        holder.getBinding().fourthText.setText(String.valueOf(producto.getWetness()));
        holder.getBinding().thirdText.setText(producto.getDate());
        // The selected state lets a marquee ellipsize on the name scroll, if the layout sets one.
        holder.getBinding().fifthText.setSelected(true);
        holder.getBinding().getRoot().setOnClickListener(v -> onListingClick(this, producto, v));
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final TextGridBinding2 inflate = TextGridBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BindingViewHolder(inflate);
    }
}
