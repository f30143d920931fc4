/*
 * Shows a list of CatalogItem rows and passes a tapped row's item to an optional listener.
 * onCreateViewHolder inflates one row view, and ColorViewHolder finds its three text views and its
 * tappable layout once. bindItem then fills those views from the item at the position and attaches
 * a click handler that goes through handleClick. setItems swaps in a new list and redraws every
 * row.
 */
package app.adapter3;

import app.R;
import app.data.CatalogItem;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ColorAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements must all be CatalogItem, because bindItem casts each element it
     * reads; any other type throws ClassCastException when its row is bound.
     */
    private List items;
    /**
     * May be null, in which case handleClick ignores taps.
     */
    private ColorAdapter.OnColorClickListener listener;

    public ColorAdapter(List list, ColorAdapter.OnColorClickListener listener) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        items = list;
        this.listener = listener;
    }


    @Override
    public ColorAdapter.ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_telvorix_bandejas_peso, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new ColorAdapter.ColorViewHolder(v);
    }

    public void bindItem(ColorAdapter.ColorViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final CatalogItem item = (CatalogItem) items.get(position);
        // String concatenation turns each value into text, so a numeric value is shown as written
        // rather than being taken by setText as a resource id.
        holder.getBadgesView().setText("" + item.getId());
        holder.getWeightView().setText("" + item.getValor5());
        holder.getDateView().setText("" + item.getValor2());
        // A new listener is set on each bind and replaces the one from the row's previous item, so
        // a recycled row reports the item it shows now.
        holder.getItemLayout().setOnClickListener(view -> {
            ColorAdapter.handleClick(ColorAdapter.this, item, view);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setItems(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        items = list;
        notifyDataSetChanged();
    }

    /**
     * Static target of the row click lambda. It checks that both captured values are non-null,
     * then forwards the item only when a listener was supplied.
     */
    private static final void handleClick(ColorAdapter adapter, CatalogItem color, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(color, "$color");
        OnColorClickListener clickListener = adapter.listener;
        if (clickListener != null) {
            clickListener.onColorClick(color);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((ColorAdapter.ColorViewHolder) holder, position);
    }

    public interface OnColorClickListener {
        void onColorClick(CatalogItem color);
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {

        private TextView badgesView, weightView, dateView;
        private ConstraintLayout itemLayout;

        public ColorViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            // Each lookup is checked at once, so a layout that lacks one of these ids fails when
            // the holder is created rather than when a row is bound.
            View found = v.findViewById(R.id.totalBadejas);
            Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.totalBadejas)");
            this.badgesView = (TextView) found;
            found = v.findViewById(R.id.totalPeso);
            Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.totalPeso)");
            this.weightView = (TextView) found;
            found = v.findViewById(R.id.fecha);
            Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.fecha)");
            this.dateView = (TextView) found;
            found = v.findViewById(R.id.item);
            Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.item)");
            this.itemLayout = (ConstraintLayout) found;
        }

        public final TextView getBadgesView() {
            return this.badgesView;
        }

        public final TextView getWeightView() {
            return this.weightView;
        }

        public final TextView getDateView() {
            return this.dateView;
        }

        public final ConstraintLayout getItemLayout() {
            return this.itemLayout;
        }
    }
}
