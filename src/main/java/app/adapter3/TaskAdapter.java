/*
 * Shows CoffeeRustControl records as cards of figures plus a status icon, and passes the tapped
 * record to an OnTaskClickListener. bindItem reads the record at a position, turns each getter's
 * value into text with String.valueOf and wires the card tap. setItems swaps in a new list and
 * redraws every row.
 */
package app.adapter3;

import app.ui.binding.InfoCardBinding;

import app.model2.CoffeeRustControl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class TaskAdapter extends RecyclerView.Adapter {

    private List items;
    /**
     * May be null; handleItemClick checks it, so with no listener a tap does nothing.
     */
    private final OnTaskClickListener listener;

    public TaskAdapter(List items, OnTaskClickListener listener) {

        super();

        this.items = items;
        this.listener = listener;

    }

    private static final void handleItemClick(TaskAdapter adapter, CoffeeRustControl item, View view) {

        OnTaskClickListener callback = adapter.listener;
        if (callback != null) {

            callback.onItemClicked(item);

        }

    }

    public  void bindItem(TaskViewHolder holder, int position) {

        final CoffeeRustControl item = (CoffeeRustControl) this.items.get(position);
        // The view names do not follow the field order: getNumPlanta goes to textFive, and
        // getTotalAranero goes to the title view.
        holder.getBinding().textFive.setText(String.valueOf(item.getNumPlanta()));
        holder.getBinding().textOne.setText(String.valueOf(item.getTotalRamaA()));
        holder.getBinding().textThree.setText(String.valueOf(item.getTotalRoyaA()));
        holder.getBinding().textTwo.setText(String.valueOf(item.getTotalRamaB()));
        holder.getBinding().textFour.setText(String.valueOf(item.getTotalRoyaB()));
        holder.getBinding().textSix.setText(String.valueOf(item.getTotalOjoPollo()));
        holder.getBinding().titleText.setText(String.valueOf(item.getTotalAranero()));
        // The icon shows only for status 0.
        if (item.getStatus() == 0) {
            holder.getBinding().iconImage.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the icon's space from the layout, so cards with a nonzero status
            // lay out without it.
            holder.getBinding().iconImage.setVisibility(View.GONE);
        }
        // The lambda captures this bind's record, so a recycled card reports the record it
        // currently shows.
        holder.getBinding().cardView.setOnClickListener(view -> handleItemClick(this, item, view));

    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        InfoCardBinding binding = InfoCardBinding.inflate(inflater, parent, false);
        return new TaskViewHolder(binding);

    }

    /**
     * Replaces the list and redraws every row, because sizes and contents may both change.
     */
    public final void setItems(List list) {

        this.items = list;
        this.notifyDataSetChanged();

    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface OnTaskClickListener {
        void onItemClicked(CoffeeRustControl item);
    }

    /**
     * Keeps the generated binding so bindItem can reach the card's views directly.
     */
    public final class TaskViewHolder extends RecyclerView.ViewHolder {

        private final InfoCardBinding binding;

        public TaskViewHolder(InfoCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final InfoCardBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TaskAdapter.TaskViewHolder) holder, position);
    }

}
