/*
 * Lists WaterChlorinationDetail records as cards and narrows them with a text search. The public
 * items field is what the rows show. ListingFilter searches a source list fixed when getFilter is
 * first called, and writes the matches into items, so each query runs against that source rather
 * than the previous result. The Context passed in must implement ListingClickListener, which
 * receives the record of a tapped card.
 */
package app.adapter3;

import app.R;
import app.model2.WaterChlorinationDetail;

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

public class ListingAdapter2 extends RecyclerView.Adapter<ListingAdapter2.ListingHolder> implements Filterable {
    public List items;
    private final ListingClickListener listener;
    private ListingFilter filter;

    public ListingAdapter2(List items, Context c) {
        this.items = items;
        // The cast throws ClassCastException at construction if the context does not implement
        // ListingClickListener.
        this.listener = (ListingClickListener) c;
    }

    public interface ListingClickListener {
        void onListingClick(WaterChlorinationDetail item);
    }

    public static class ListingHolder extends RecyclerView.ViewHolder {
        private final TextView idView;
        private final TextView nameView;
        private final TextView labelView;
        private final TextView quantityView;
        private final TextView totalView;
        private final TextView priceView;
        private final ImageView badgeView;
        private final CardView cardView;

        /**
         * Finds the child views once per inflated card. The generic findViewById infers each
         * field's type, so no casts are needed.
         */
        public ListingHolder(View itemView) {
            super(itemView);
            idView = itemView.findViewById(R.id.id);
            nameView = itemView.findViewById(R.id.fecha);
            labelView = itemView.findViewById(R.id.label);
            quantityView = itemView.findViewById(R.id.quantity);
            totalView = itemView.findViewById(R.id.new_measurement);
            priceView = itemView.findViewById(R.id.price);
            badgeView = itemView.findViewById(R.id.badge);
            cardView = itemView.findViewById(R.id.item);
        }
    }

    public void bindItem(ListingHolder holder, int position) {
        WaterChlorinationDetail item = (WaterChlorinationDetail) items.get(position);

        holder.idView.setText(String.valueOf(item.getIdInterno()));
        holder.nameView.setText(item.getSampleDate());
        holder.labelView.setText(item.getSamplePoint());
        // Both measurements go through String.valueOf, so the text overload of setText is used.
        holder.quantityView.setText(String.valueOf(item.getMeasurement()));
        holder.totalView.setText(String.valueOf(item.getNewMeasurement()));
        holder.priceView.setText(item.getResponsible());

        // The badge shows only for status 0. Both branches set visibility because holders are
        // recycled, and a reused card would otherwise keep the previous row's badge.
        holder.badgeView.setVisibility(item.getStatus() == 0 ? View.VISIBLE : View.GONE);

        // Each bind replaces the click listener, so a tap reports the record this row currently
        // shows.
        holder.cardView.setOnClickListener(view -> listener.onListingClick(item));
    }

    @Override
    public ListingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_cloracion_view, parent, false);

        return new ListingHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if(filter == null) {
            return (filter = new ListingFilter(items));
        }
        return filter;
    }

    @Override
    public void onBindViewHolder(ListingHolder holder, int position) {
        bindItem(holder, position);
    }

    public class ListingFilter extends Filter {
        ListingAdapter2 adapter = ListingAdapter2.this;
        List source;

        ListingFilter(List source) {
            this.source = source;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query returns the source list itself, which brings back every row.
            if(constraint != null && constraint.length() > 0) {
                String query = constraint.toString().toUpperCase();

                ArrayList filterList = new ArrayList();

                // Matching is a case-insensitive substring test on sample date, sample point and
                // responsible. For example, the query "norte" becomes "NORTE" and matches a sample
                // point of "Tanque Norte". The else-if chain adds each record at most once.
                for(int i=0;i<source.size();i++) {
                    if (((WaterChlorinationDetail) source.get(i)).getSampleDate().toUpperCase().contains(query)) {
                        filterList.add((WaterChlorinationDetail) source.get(i));
                    } else if (((WaterChlorinationDetail) source.get(i)).getSamplePoint().toUpperCase().contains(query)) {
                        filterList.add((WaterChlorinationDetail) source.get(i));
                    } else if (((WaterChlorinationDetail) source.get(i)).getResponsible().toUpperCase().contains(query)) {
                        filterList.add((WaterChlorinationDetail) source.get(i));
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
