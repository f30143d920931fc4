/*
 * Lists WaterAnalysis records as cards and narrows them with a text search. The public items field
 * is what the rows show. ItemFilter keeps its own source list, searches it, and publishes the
 * matches into items, so each query starts from the full list rather than the previous result.
 * updateItems replaces both lists. The Context passed in must implement ItemSelectionListener,
 * which receives the record of a tapped card.
 */
package app.adapter3;

import app.R;
import app.model2.WaterAnalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter4 extends RecyclerView.Adapter<ItemAdapter4.ItemHolder> implements Filterable {
    public List items;
    private ItemSelectionListener listener;
    private ItemFilter filter;
    /**
     * Labels for water type codes. bindItem subtracts one, so code 1 shows the first label and
     * code 2 the second. Only those two codes have a label.
     */
    private String[] typeNames = new String[] { "Tratada", "Naciniento/Pozo" };

    public ItemAdapter4(List items, Context context) {
        this.items = items;
        // The cast throws ClassCastException at construction if the context does not implement
        // ItemSelectionListener.
        this.listener = (ItemSelectionListener) context;
    }

    public interface ItemSelectionListener {
        void onItemSelected(WaterAnalysis item);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private TextView idView;
        private TextView nameView;
        private TextView priceView;
        private TextView detailView;
        private TextView statusView;
        private TextView typeView;
        private TextView footerView;
        private ImageView badgeView;
        private CardView cardView;

        /**
         * Finds each child view once per inflated card, so binding only has to set values.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            idView = (TextView)itemView.findViewById(R.id.id);
            nameView = (TextView)itemView.findViewById(R.id.reception_date);
            priceView = (TextView)itemView.findViewById(R.id.requested_by);
            badgeView = itemView.findViewById(R.id.badge);
            cardView = (CardView)itemView.findViewById(R.id.item);
            detailView = (TextView)itemView.findViewById(R.id.sample_code);
            statusView = (TextView)itemView.findViewById(R.id.sampling_site);
            typeView = (TextView)itemView.findViewById(R.id.water_type);
            footerView = (TextView)itemView.findViewById(R.id.footer);
        }

        TextView getDetailView() {
            return detailView;
        }

        ImageView getBadgeView() {
            return badgeView;
        }

        TextView getNameView() {
            return nameView;
        }

        TextView getIdView() {
            return idView;
        }

        CardView getCardView() {
            return cardView;
        }

        TextView getStatusView() {
            return statusView;
        }

        TextView getPriceView() {
            return priceView;
        }

        TextView getTypeView() {
            return typeView;
        }

        TextView getFooterView() {
            return footerView;
        }
    }

    public void bindItem(ItemHolder holder, int position) {
        WaterAnalysis item = (WaterAnalysis) items.get(position);

        // String.valueOf makes sure the text overload of setText is used for the id.
        holder.getIdView().setText(String.valueOf(item.getInternalId()));
        holder.getNameView().setText(item.getReceptionDate());
        holder.getPriceView().setText(item.getRequestedBy());
        holder.getDetailView().setText(item.getSampleCode());
        holder.getStatusView().setText(item.getSamplingSite());
        // water type codes start at 1
        holder.getTypeView().setText(typeNames[item.getWaterType()-1]);
        holder.getFooterView().setText(item.getSampledBy());

        // The lambda captures this row's record, and the listener receives it on tap.
        holder.getCardView().setOnClickListener(view -> listener.onItemSelected(item));
        // The badge shows only for status 0. Both branches set visibility because holders are
        // reused, and a recycled card would otherwise keep the previous row's badge state.
        holder.getBadgeView().setVisibility(item.getStatus() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_agua_potable, parent, false);
        return new ItemHolder(v);
    }

    /**
     * Replaces the displayed list and redraws all rows. A filter that already exists searches
     * the new list from then on.
     */
    public void updateItems(List Items) {
        this.items = Items;
        if (filter != null) {
            filter.source = Items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused. Its source is the list held at this first call or the last
        // updateItems, so queries never run against a previous filtered result.
        if(filter == null) {
            return (filter = new ItemFilter(items));
        }
        return filter;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        bindItem(holder, position);
    }

    public class ItemFilter extends Filter {
        ItemAdapter4 adapter = ItemAdapter4.this;
        List source;

        /**
         * The source is the list to search. It stays fixed until updateItems replaces it.
         */
        ItemFilter(List source) {
            this.source = source;
        }

        /**
         * Runs on a worker thread. Matching is a case-insensitive substring test: the query and
         * each field are upper-cased before contains. For example, the query "central" becomes
         * "CENTRAL" and matches a requestedBy of "Laboratorio Central".
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query returns the source list itself, which restores the unfiltered
            // rows.
            if(constraint != null && constraint.length() > 0) {
                String query = constraint.toString().toUpperCase();

                ArrayList filterList = new ArrayList();

                // Because of the else-if chain, a record is added at most once even when several
                // fields match. The searched fields are dereferenced directly, so records need
                // non-null values there.
                for(int i=0;i<source.size();i++) {
                    if (((WaterAnalysis) source.get(i)).getReceptionDate().toUpperCase().contains(query)) {
                        filterList.add((WaterAnalysis) source.get(i));
                    } else if (((WaterAnalysis) source.get(i)).getRequestedBy().toUpperCase().contains(query)) {
                        filterList.add((WaterAnalysis) source.get(i));
                    } else if (((WaterAnalysis) source.get(i)).getSampledBy().toUpperCase().contains(query)) {
                        filterList.add((WaterAnalysis) source.get(i));
                    }
                }

                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = source.size();
                results.values = source;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                adapter.items = (List) results.values;
            } catch (Exception e) {

            }
            adapter.notifyDataSetChanged();
        }
    }
}
