/*
 * Shows OtherRecommendation rows as cards with a date, the recommendation text and a state icon,
 * and reports card taps to the hosting context. The constructor, onCreateViewHolder, the holder
 * constructor and onBindViewHolder each check their arguments or looked-up views for null with
 * Kotlin Intrinsics and throw at once if one is missing. The constructor casts the context to
 * OnItemClickListener, and each bound card calls back through that listener with the row's item
 * and position.
 */
package app.adapters;

import kotlin.jvm.internal.Intrinsics;

import app.model.OtherRecommendation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;

import java.util.List;

public final class RecomendacionAdapter extends RecyclerView.Adapter<RecomendacionAdapter.ItemViewHolder> {
    /**
     * Raw list kept as the caller's own list object; onBindViewHolder casts each element to
     * OtherRecommendation.
     */
    private List items;
    /**
     * Final and set only in the constructor, so every card of this adapter reports to the same
     * context.
     */
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(OtherRecommendation recomendacion, int position);
    }

    public RecomendacionAdapter(List<OtherRecommendation> list, Context context) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = list;
        // the hosting context must implement the click callback
        listener = (OnItemClickListener) context;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private CardView item;
        private TextView fecha;
        private TextView recomendacion;
        private ImageView estado;

        public ItemViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            // Each lookup is checked before the cast, so a row layout lacking any of the four ids
            // fails when the holder is created rather than later during binding.
            View findViewById = v.findViewById(R.id.item);
            Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.item)");
            this.item = (CardView) findViewById;
            View findViewById2 = v.findViewById(R.id.fecha);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "v.findViewById(R.id.fecha)");
            this.fecha = (TextView) findViewById2;
            View findViewById3 = v.findViewById(R.id.recomendacion);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "v.findViewById(R.id.recomendacion)");
            this.recomendacion = (TextView) findViewById3;
            View findViewById4 = v.findViewById(R.id.estado);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "v.findViewById(R.id.estado)");
            this.estado = (ImageView) findViewById4;
        }

        public final ImageView getEstado() {
            return this.estado;
        }

        public final TextView getFecha() {
            return this.fecha;
        }

        public final CardView getItem() {
            return this.item;
        }

        public final TextView getRecomendacion() {
            return this.recomendacion;
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_otra_recomendaciones, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        OtherRecommendation item = (OtherRecommendation) this.items.get(position);
        holder.getFecha().setText(item.getFechaEjecucion());
        holder.getRecomendacion().setText(item.getRecomendacion());
        // The state icon shows only for sequence 1 and otherwise takes no space in the row.
        holder.getEstado().setVisibility(item.getSecuencia() == 1 ? View.VISIBLE : View.GONE);
        // The lambda captures the position value current at bind time, and that value is what
        // handleItemClick hands to the listener.
        holder.getItem().setOnClickListener(view -> handleItemClick(this, item, position, view));
    }

    /**
     * Static helper that takes the adapter explicitly; it checks the adapter and item for null and
     * then forwards both values to the adapter's listener.
     */
    private static final void handleItemClick(RecomendacionAdapter adapter, OtherRecommendation item, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        adapter.listener.onItemClick(item, position);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size each time RecyclerView asks.
        return this.items.size();
    }
}
