/*
 * Shows CatalogItem rows through a generated view binding and hands a tapped row's item to the
 * screen that created the adapter. onCreateViewHolder inflates a binding, records it in the
 * binding field and wraps it in an ItemViewHolder. bindItem fills the row from the item and sets a
 * click handler on its details layout, which calls handleClick.
 */
package app.adapter3;

import app.ui.binding.SummaryBinding;

import app.data.CatalogItem;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ItemBindingAdapter extends RecyclerView.Adapter {

    private List items;
    /**
     * Holds only the binding inflated last; rows are filled through each holder's own binding.
     */
    public SummaryBinding binding;
    private final OnItemClickListener listener;

    public ItemBindingAdapter(List list, Context context) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(context, "context");
        items = list;
        // The context must implement OnItemClickListener, otherwise this cast throws
        // ClassCastException when the adapter is built. For that reason the listener is never
        // null, and handleClick calls it directly.
        listener = (ItemBindingAdapter.OnItemClickListener) context;
    }

    /**
     * Throws if no row has been inflated yet.
     */
    public final SummaryBinding getBinding() {
        SummaryBinding current = binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bindind");
            return null;
        }
    }

    public final void setBinding(SummaryBinding value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        binding = value;
    }

    @Override
    public ItemBindingAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        SummaryBinding inflated = SummaryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.f….context), parent, false)");
        this.setBinding(inflated);
        return new ItemBindingAdapter.ItemViewHolder(this.getBinding());
    }

    public void bindItem(ItemBindingAdapter.ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final CatalogItem item = (CatalogItem) items.get(position);
        // The id is converted with String.valueOf so that setText receives text.
        holder.getBinding().subtitleText.setText(String.valueOf(item.getId()));
        holder.getBinding().infoText1.setText(item.getName());
        // infoText1 and infoText7 both show the same name.
        holder.getBinding().infoText7.setText(item.getName());
        holder.getBinding().titleText.setText(item.getValor4());
        // The click handler is set again on each bind, so a recycled row reports the item it
        // currently shows.
        holder.getBinding().detailsLayout.setOnClickListener(view -> {
            ItemBindingAdapter.handleClick(ItemBindingAdapter.this, item, view);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static target of the click lambda. It checks the captured adapter and item, then passes the
     * item to the listener.
     */
    private static final void handleClick(ItemBindingAdapter adapter, CatalogItem item, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        adapter.listener.onItemClick(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((ItemBindingAdapter.ItemViewHolder) holder, position);
    }


    public interface OnItemClickListener {
        void onItemClick(CatalogItem item);
    }


    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final SummaryBinding binding;

        public ItemViewHolder(SummaryBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final SummaryBinding getBinding() {
            return this.binding;
        }
    }
}
