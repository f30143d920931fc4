/*
 * Lists ClimateRecord entries as cards in a RecyclerView and filters them by the climate date
 * text. onCreateViewHolder inflates a card, and onBindViewHolder passes to bindItem, which writes
 * the id, the date, the property id and several numeric readings. The adapter and its
 * EntrySearchFilter share state: the filter keeps the list it was created with as its source, and
 * publishResults points the adapter's items at each result. Taps go to the hosting Context, which
 * must implement OnEntryClickListener.
 */
package app.adapter3;

import app.model2.ClimateRecord;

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

import cl.reset.guillermo.appsofia.R;
import java.util.ArrayList;
import java.util.List;

public class EntryAdapter2 extends RecyclerView.Adapter implements Filterable {

    public List items;
    private final OnEntryClickListener listener;
    private EntrySearchFilter filter;

    public EntryAdapter2(List items,Context context) {
        this.items = items;
        // The cast throws ClassCastException at construction when the Context does not implement
        // OnEntryClickListener, so a wrong host fails early instead of on the first tap.
        this.listener=(OnEntryClickListener) context;
    }

    public void bindItem(EntryViewHolder holder, int i) {
        ClimateRecord item = (ClimateRecord) this.items.get(i);
        // Numeric fields go through String.valueOf, because passing an int to setText would be
        // taken as a string resource id.
        holder.codeText.setText(String.valueOf(item.getIdInterno()));
        holder.locationText.setText(item.getFechaClima());
        holder.nameText.setText(String.valueOf(item.getIdPredio()));
        holder.quantityText.setText(String.valueOf(item.getOtros()));
        holder.dateText.setText(String.valueOf(item.getTempHelada()));
        holder.statusText.setText(String.valueOf(item.getHumedad()));
        holder.noteText.setText(String.valueOf(item.getRadiacionSolar()));
        // An estado of 0 shows the image and any other value hides it; both branches run because
        // holders are recycled.
        holder.imageView.setVisibility(item.getEstado() == 0 ? View.VISIBLE : View.GONE);
        // Rebound on every bind with the record at this position, so a reused card never reports
        // the record it showed before.
        holder.cardView.setOnClickListener((e) -> this.listener.onEntryClick(item));
    }

    @Override
    public EntryViewHolder onCreateViewHolder(ViewGroup itemView, int i) {
        LayoutInflater inflater= LayoutInflater.from(itemView.getContext());
        View view = inflater.inflate(2131493277,itemView, false);
        return new EntryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Filter getFilter() {
        if (this.filter == null) {
            // Built on the first call and kept; it searches the list items referred to at that
            // moment, and nothing here later changes that source.
            this.filter = new EntrySearchFilter(this.items);
        }
        return this.filter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((EntryViewHolder) holder, i);
    }

    public class EntrySearchFilter extends Filter {
        EntryAdapter2 adapter;
        List source;

        EntrySearchFilter(List source) {
            this.adapter = EntryAdapter2.this;
            this.source = source;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // For a null or empty query, source is returned as is, not copied, so clearing the
            // search shows the full list again.
            if (charSequence != null && charSequence.length() > 0) {
                charSequence = charSequence.toString().toUpperCase();
                ArrayList items = new ArrayList();

                for (int i = 0; i < this.source.size(); ++i) {
                //    Solo se filtra por fecha de clima
                    if (((ClimateRecord) this.source.get(i)).getFechaClima().toUpperCase().contains(charSequence)) {
                        items.add((ClimateRecord) this.source.get(i));
                    }
                }
                filterResults.count = items.size();
                filterResults.values = items;
            } else {
                filterResults.count = this.source.size();
                filterResults.values = this.source;
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequenceint, FilterResults filterResults) {
            try {
                // The adapter's items now refers to the result list, and the redraw below runs
                // whether or not this assignment succeeds.
                this.adapter.items = (List) filterResults.values;
            } catch (Exception ignored) {
            }

            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Can be static because it only holds view references and never touches adapter fields.
     */
    public static class EntryViewHolder extends RecyclerView.ViewHolder {

        private final TextView codeText;
        private final TextView nameText;
        private final TextView quantityText;
        private final TextView locationText;
        private final TextView dateText;
        private final ImageView imageView;
        private final CardView cardView;
        private final TextView statusText;
        private final TextView noteText;

        public EntryViewHolder(View itemView) {
            super(itemView);
            this.codeText = itemView.findViewById(R.id.nameText);
            this.nameText = itemView.findViewById(R.id.nameText_2);
            this.quantityText = itemView.findViewById(R.id.quantityText);
            this.locationText = itemView.findViewById(R.id.input1_2);
            this.dateText = itemView.findViewById(R.id.dateText_3);
            this.imageView = itemView.findViewById(R.id.imageView_2);
            this.cardView = itemView.findViewById(R.id.cardView_3);
            this.statusText = itemView.findViewById(R.id.statusText_2);
            this.noteText = itemView.findViewById(R.id.noteText);
        }
    }

    /**
     * Implemented by the Context given to the constructor and called with the record behind the
     * tapped card.
     */
    public interface OnEntryClickListener {
        public void onEntryClick(ClimateRecord clave);
    }
}
