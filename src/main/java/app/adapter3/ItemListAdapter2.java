/*
 * Lists bin intake records in a RecyclerView through view binding. A view mode switches each row
 * between showing a quantity and showing a weight. Rows report taps to the listener given at
 * construction. Each new holder's binding is also stored on the adapter, so the binding field
 * always holds the most recently created row.
 */
package app.adapter3;

import app.data.BinIntake;
import app.ui.binding.OrderRowBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ItemListAdapter2 extends RecyclerView.Adapter<ItemListAdapter2.ItemHolder> {
    /**
     * This is replaced each time onCreateViewHolder inflates a row, so it belongs to whichever
     * holder was made last, not to any particular position.
     */
    public OrderRowBinding binding;
    private int viewMode;
    private List items;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(BinIntake item);
    }

    /**
     * Before the first onCreateViewHolder call the field is null, so this method throws instead of
     * returning.
     */
    public final OrderRowBinding getBinding() {
        OrderRowBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bindind");
        return null;
    }

    public final void setBinding(OrderRowBinding binding) {
        this.binding = binding;
    }

    public ItemListAdapter2(List list, int viewMode, ItemClickListener onItem) {
        this.items = list;
        this.viewMode = viewMode;
        this.listener = onItem;
    }

    public static final class ItemHolder
            extends RecyclerView.ViewHolder {
        private final OrderRowBinding binding;

        public ItemHolder(OrderRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final OrderRowBinding getBinding() {
            return this.binding;
        }
    }
    public void bindHolder(ItemHolder holder, int position) {
        // The list is untyped, so each element must be a BinIntake or this cast throws.
        BinIntake item = (BinIntake) this.items.get(position);
        holder.getBinding().timeText.setText(item.getFolio() + " " + item.getHora());
        holder.getBinding().badgeText.setText(item.getExtraB());
        holder.getBinding().footerText.setText(item.getExtraC());
        // Mode 2 hides the meta and footer lines and every other mode shows them.
        holder.getBinding().metaText.setVisibility(this.viewMode == 2 ? View.GONE : View.VISIBLE);
        holder.getBinding().footerText.setVisibility(this.viewMode == 2 ? View.GONE : View.VISIBLE);
        // Every mode sets the quantity first. Mode 2 then overwrites it with the weight and sets
        // the weight label on detailText. Other modes leave detailText as it was inflated.
        holder.getBinding().titleText.setText(item.getCantidad());
        if (viewMode == 2) {
            holder.getBinding().detailText.setText(AppSofia.getAppContext().getString(R.string.label_weight));
            holder.getBinding().titleText.setText(item.getPeso());
        }
        // The item is captured at bind time, so a tap reports the record that this row showed when
        // it was last bound.
        holder.getBinding().layoutContent.setOnClickListener(v-> ItemListAdapter2.onItemClick(this, item, v));
    }
    private static final void onItemClick(ItemListAdapter2 adapter, BinIntake item, View it) {
        adapter.listener.onItemClick(item);
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull ItemHolder holder, int n) {
        bindHolder(holder, n);
    }
    @NotNull
    @Override
    public ItemHolder onCreateViewHolder(@NotNull final ViewGroup parent, int viewType) {
        final OrderRowBinding inflate = OrderRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        this.setBinding(inflate);
        return new ItemHolder(this.getBinding());
    }
}
