/*
 * Shows PendingWarehouseMovement records as cards in a RecyclerView and reports a tapped card to a
 * listener. RecyclerView calls onCreateViewHolder to inflate one ItemCardBinding2 per card and
 * onBindViewHolder to fill it, which hands off to bindItem. bindItem reads the record at that
 * position from items, writes its fields into the binding and sets a click handler that passes the
 * record through handleClick to the listener.
 */
package app.adapter3;

import app.ui.binding.ItemCardBinding2;

import app.data.PendingWarehouseMovement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class BodegaListAdapter extends RecyclerView.Adapter {

    private List items;
    /**
     * May be null; handleClick then ignores taps instead of calling it.
     */
    private final BodegaClickListener listener;

    public interface BodegaClickListener {
        void onBodegaSelected(PendingWarehouseMovement bodega);
    }

    public BodegaListAdapter(List items, BodegaClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BodegaViewHolder fullHolder = (BodegaViewHolder) holder;
        bindItem(fullHolder, position);
    }

    /**
     * Every view is set on each bind, including visibility in both branches, because a recycled
     * holder keeps whatever the previous record left on it.
     */
    public void bindItem(BodegaViewHolder holder, final int position) {
        final PendingWarehouseMovement item = (PendingWarehouseMovement) items.get(position);
        ItemCardBinding2 binding = holder.getBinding();
        binding.subtitleView.setText(item.getOperationDate());
        binding.secondaryLabel.setText(item.getOperatingArea());
        Integer externalId = item.getExternalTableId();
        // Job and task rows are hidden only when the external table id is exactly 0
        if (externalId == null || externalId != 0) {
            binding.titleView.setText(item.getJob());
            binding.statusLabel.setText(item.getTask());
            binding.titleView.setVisibility(View.VISIBLE);
            binding.statusLabel.setVisibility(View.VISIBLE);
            binding.extraLabel.setVisibility(View.VISIBLE);
            binding.actionLabel.setVisibility(View.VISIBLE);
        } else {
            binding.titleView.setVisibility(View.GONE);
            binding.statusLabel.setVisibility(View.GONE);
            binding.extraLabel.setVisibility(View.GONE);
            binding.actionLabel.setVisibility(View.GONE);
        }
        binding.timeLabel.setText(item.getProductName());
        binding.primaryLabel.setText(String.valueOf(item.getQuantity()));
        // The lambda captures this record, so each bind replaces the card's handler and a tap
        // reports the record last bound to that card.
        binding.card.setOnClickListener(view -> handleClick(this, item, view));
    }

    /**
     * Reads the listener from the given adapter at tap time, so a null listener makes the tap do
     * nothing.
     */
    private static final void handleClick(BodegaListAdapter adapter, PendingWarehouseMovement bodega, View it) {
        BodegaClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onBodegaSelected(bodega);
        }
    }

    @Override
    public BodegaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the list itself.
        ItemCardBinding2 binding = ItemCardBinding2.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new BodegaViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class BodegaViewHolder extends RecyclerView.ViewHolder {
        private ItemCardBinding2 binding;

        public BodegaViewHolder(ItemCardBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemCardBinding2 getBinding() {
            return binding;
        }
    }
}
