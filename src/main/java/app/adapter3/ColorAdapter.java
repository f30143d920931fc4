package app.adapter3;

import app.R;
import app.data.CatalogItem;

import G9.p_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter for CatalogItem rows showing trays, weight and date. The click listener is optional.
 */
public final class ColorAdapter extends RecyclerView.Adapter {

    private List items;
    private ColorAdapter.OnColorClickListener listener;

    public ColorAdapter(List list, ColorAdapter.OnColorClickListener listener) {
        super();
        p_2.g(list, "list");
        items = list;
        // listener may be null; clicks are then ignored.
        this.listener = listener;
    }


    @Override
    public ColorAdapter.ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        p_2.g(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(2131493241, parent, false);
        p_2.f(v, "v");
        return new ColorAdapter.ColorViewHolder(v);
    }

    public void bindItem(ColorAdapter.ColorViewHolder holder, int position) {
        p_2.g(holder, "holder");
        final CatalogItem item = (CatalogItem) items.get(position);
        // Concatenating with "" turns each value into text, so setText never reads a number as a
        // string resource id.
        holder.getBadgesView().setText("" + item.getTrayCount());
        holder.getWeightView().setText("" + item.getWeight());
        holder.getDateView().setText("" + item.getDate());
        // The lambda keeps the item bound at this position, so the click reports that item.
        holder.getItemLayout().setOnClickListener(view -> {
            ColorAdapter.handleClick(ColorAdapter.this, item, view);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public final void setItems(List list) {
        p_2.g(list, "list");
        items = list;
        notifyDataSetChanged();
    }

    private static final void handleClick(ColorAdapter this$0, CatalogItem $color, View view) {
        p_2.g(this$0, "this$0");
        p_2.g($color, "$color");
        OnColorClickListener clickListener = this$0.listener;
        // The null check is what allows a null listener to be passed to the constructor.
        if (clickListener != null) {
            clickListener.onColorClick($color);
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
            p_2.g(v, "v");
            // Each view is looked up once per row and cast to its expected type. A layout without
            // these ids fails here, not later during binding.
            View found = v.findViewById(R.id.totalBadejas);
            p_2.f(found, "v.findViewById(R.id.totalBadejas)");
            this.badgesView = (TextView) found;
            found = v.findViewById(R.id.totalPeso);
            p_2.f(found, "v.findViewById(R.id.totalPeso)");
            this.weightView = (TextView) found;
            found = v.findViewById(R.id.fecha);
            p_2.f(found, "v.findViewById(R.id.fecha)");
            this.dateView = (TextView) found;
            found = v.findViewById(R.id.item);
            p_2.f(found, "v.findViewById(R.id.item)");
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
