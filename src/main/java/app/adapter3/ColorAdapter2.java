/*
 * Shows CatalogItem entries as cards, each with its id and its getValor2 value, and reports a
 * tapped card to an optional ColorSelectionListener. The items list is kept as given and read by
 * position in getItemCount and bindItem. updateItems swaps the list and redraws every row. Each
 * bound card captures its own entry, so a tap reports the entry the row showed when it was last
 * bound.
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

public final class ColorAdapter2 extends RecyclerView.Adapter<ColorAdapter2.ColorHolder> {
    private List items;
    private ColorSelectionListener listener;

    public ColorAdapter2(List list, ColorSelectionListener listener) {
        // The list must not be null because getItemCount calls size on it directly. The listener
        // may be null, and taps are then ignored.
        Intrinsics.checkNotNullParameter(list, "list");
        items = list;
        this.listener = listener;
    }

    public interface ColorSelectionListener {
        void onColorSelected(CatalogItem item);
    }

    public final static class ColorHolder extends RecyclerView.ViewHolder {
        private TextView totalView;
        private TextView dateView;
        private ConstraintLayout itemLayout;

        /**
         * Finds the three child views once per inflated card, so binding only sets text. Every
         * lookup must succeed, so the layout has to contain total, fecha and item views.
         */
        public ColorHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            View total = v.findViewById(R.id.total);
            Intrinsics.checkNotNullExpressionValue(total, "v.findViewById(R.id.total)");
            this.totalView = (TextView) total;
            View date = v.findViewById(R.id.fecha);
            Intrinsics.checkNotNullExpressionValue(date, "v.findViewById(R.id.fecha)");
            this.dateView = (TextView) date;
            View item = v.findViewById(R.id.item);
            Intrinsics.checkNotNullExpressionValue(item, "v.findViewById(R.id.item)");
            this.itemLayout = (ConstraintLayout) item;
        }

        public final TextView getDateView() {
            return this.dateView;
        }

        public final ConstraintLayout getItemLayout() {
            return this.itemLayout;
        }

        public final TextView getTotalView() {
            return this.totalView;
        }
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_telvorix_qr, parent, false);
        Intrinsics.checkNotNullExpressionValue(currentView, "from(parent.context)\n   \u2026acopio_qr, parent, false)");
        return new ColorHolder(currentView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ColorHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CatalogItem item = (CatalogItem) this.items.get(position);
        // Concatenating with an empty string turns both values into text, whatever their type.
        holder.getTotalView().setText("" + item.getId());
        holder.getDateView().setText("" + item.getValor2());
        // Every bind sets a new click listener, which replaces the one left from the row this
        // recycled view showed before.
        holder.getItemLayout().setOnClickListener((View v) -> {
            onSwatchClick(ColorAdapter2.this, item, v);
        });
    }

    /**
     * Reads the listener when the click happens, so with no listener set a tap does nothing.
     */
    private static final void onSwatchClick(ColorAdapter2 adapter, CatalogItem color, View it) {
        ColorSelectionListener colorSelectionListener = adapter.listener;
        if (colorSelectionListener != null) {
            colorSelectionListener.onColorSelected(color);
        }
    }

    /**
     * Redraws every row because no per-item change is computed. The new list must not be null.
     */
    public final void updateItems(List newList) {
        Intrinsics.checkNotNullParameter(newList, "list");
        this.items = newList;
        this.notifyDataSetChanged();
    }
}
