/*
 * Displays AttendanceRecord rows through a generated view binding and fills six text fields per
 * row. onCreateViewHolder inflates a binding, stores it in the adapter's binding field and wraps
 * it in a DetailViewHolder. bindItem reads the record at the position and writes its fields into
 * that holder's own binding.
 */
package app.adapter3;

import app.ui.binding.AttendanceDetailBinding;

import app.data.AttendanceRecord;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class DetailAdapter extends RecyclerView.Adapter {

    private List items;
    /**
     * Holds only the binding that onCreateViewHolder inflated most recently; each row's views are
     * reached through its holder instead.
     */
    public AttendanceDetailBinding binding;

    public DetailAdapter(List list) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        items = list;
    }

    /**
     * Throws through the Kotlin runtime if no row has been created yet, so it can only be used
     * after the first onCreateViewHolder call.
     */
    public final AttendanceDetailBinding getBinding() {
        AttendanceDetailBinding current = binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bindind");
            return null;
        }
    }

    public final void setBinding(AttendanceDetailBinding value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        binding = value;
    }

    @Override
    public DetailAdapter.DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        AttendanceDetailBinding inflated = AttendanceDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.f….context), parent, false)");
        this.setBinding(inflated);
        return new DetailAdapter.DetailViewHolder(this.getBinding());
    }

    /**
     * Uses the holder's binding rather than the adapter field, because the field points at
     * whichever row was inflated last and a recycled holder may belong to any row.
     */
    public void bindItem(DetailAdapter.DetailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AttendanceRecord item = (AttendanceRecord) items.get(position);
        holder.getBinding().categoryText.setText(item.getCategory());
        holder.getBinding().detailText.setText(item.getDetail());
        holder.getBinding().codeText.setText(item.getCode());
        holder.getBinding().quantityText.setText(item.getQuantity());
        holder.getBinding().nameText.setText(item.getName());
        holder.getBinding().totalText.setText(item.getTotal());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((DetailAdapter.DetailViewHolder) holder, position);
    }


    public static final class DetailViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fixed for the holder's lifetime, so each row keeps its own views across rebinds.
         */
        private final AttendanceDetailBinding binding;

        public DetailViewHolder(AttendanceDetailBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final AttendanceDetailBinding getBinding() {
            return this.binding;
        }
    }
}
