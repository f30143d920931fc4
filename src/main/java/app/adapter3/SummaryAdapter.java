/*
 * Shows AttendanceRecord rows in a text grid built from a generated view binding.
 * onCreateViewHolder inflates a binding, stores it in the binding field and wraps it in a
 * SummaryViewHolder. bindItem writes five fields of the record at the position into that holder's
 * binding.
 */
package app.adapter3;

import app.ui.binding.TextGridBinding;

import app.data.AttendanceRecord;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class SummaryAdapter extends RecyclerView.Adapter {

    private List items;
    /**
     * Holds only the most recently inflated binding; rows are written through their holders.
     */
    public TextGridBinding binding;


    public SummaryAdapter(List list) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        items = list;
    }

    /**
     * Throws through the Kotlin runtime when called before any row has been created.
     */
    public final TextGridBinding getBinding() {
        TextGridBinding current = binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bindind");
            return null;
        }
    }

    public final void setBinding(TextGridBinding value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        binding = value;
    }

    @Override
    public SummaryAdapter.SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TextGridBinding inflated = TextGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.f….context), parent, false)");
        this.setBinding(inflated);
        return new SummaryAdapter.SummaryViewHolder(this.getBinding());
    }

    public void bindItem(SummaryAdapter.SummaryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The raw list must hold AttendanceRecord objects; anything else throws ClassCastException
        // here.
        AttendanceRecord item = (AttendanceRecord) items.get(position);

        // The columns fill as date, code, quantity, name and total in the fourteen, twelve,
        // fifteen, thirteen and sixteen views. The holder's binding is used because the adapter
        // field may belong to another row.
        holder.getBinding().textFourteen.setText(item.getDate());
        holder.getBinding().textTwelve.setText(item.getCode());
        holder.getBinding().textFifteen.setText(item.getQuantity());
        holder.getBinding().textThirteen.setText(item.getName());
        holder.getBinding().textSixteen.setText(item.getTotal());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((SummaryAdapter.SummaryViewHolder) holder, position);
    }

    public static final class SummaryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Final, so each row keeps the views it was created with.
         */
        private final TextGridBinding binding;

        public SummaryViewHolder(TextGridBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final TextGridBinding getBinding() {
            return this.binding;
        }
    }
}
