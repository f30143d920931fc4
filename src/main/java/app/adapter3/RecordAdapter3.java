/*
 * Shows PostHarvestPestRecord entries as cards in a RecyclerView and narrows them with a text
 * search over date and reviewer. onCreateViewHolder inflates a card, and onBindViewHolder passes
 * to bindItem, which writes the id, text fields, grain counts and a yes/no harvest flag. The
 * adapter and its RecordSearchFilter share state: the filter reads its source list, publishResults
 * replaces the adapter's items, and updateItems resets both. Taps go to the hosting Context, which
 * must implement OnRecordActionListener.
 */
package app.adapter3;

import app.model2.PostHarvestPestRecord;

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

public class RecordAdapter3 extends RecyclerView.Adapter implements Filterable {

    public List items;
    private OnRecordActionListener listener;
    private RecordSearchFilter filter;

    public RecordAdapter3(List items,Context context) {
        this.items = items;
        // The cast throws ClassCastException at construction if the Context does not implement
        // OnRecordActionListener.
        this.listener=(OnRecordActionListener) context;
    }

    public void bindItem(RecordViewHolder holder, int i) {
        PostHarvestPestRecord item = (PostHarvestPestRecord) this.items.get(i);
        holder.idText.setText(String.valueOf(item.getInternalId()));
        holder.descriptionText.setText(item.getDate());
        holder.sectionText.setText(item.getReviewed());
        // Grain counts are turned into strings so that setText does not treat them as resource
        // ids.
        holder.countText.setText(String.valueOf(item.getGrainsInstalled()));
        holder.valueText.setText(String.valueOf(item.getGrainsFound()));
        // Only a value of 1 gives "Si"; 0, 2 or any other value gives "No".
        holder.flagText.setText(item.getHarvestSeason() == 1 ? "Si" : "No");
        holder.cardView.setOnClickListener((e) -> this.listener.onRecordSelected(item));
        // A state of 0 shows the image and anything else hides it; both cases are set because
        // holders are reused.
        holder.imageView.setVisibility(item.getState() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493311,viewGroup, false);
        return new RecordViewHolder(view);
    }

    /**
     * Once a filter exists, it searches this new list from then on.
     */
    public void updateItems(List items) {
        // Replaces the list by reference and then redraws every card, so no per-item animations
        // run.
        this.items = items;
        if (this.filter != null) {
            this.filter.source = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is created once. It takes the list that items pointed to at that moment as
        // its search source, which updateItems replaces later.
        if (this.filter == null) {
            this.filter = new RecordSearchFilter(this.items);
        }
        return this.filter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((RecordViewHolder) holder, i);
    }

    public class RecordSearchFilter extends Filter {
        RecordAdapter3 adapter;
        List source;

        RecordSearchFilter(List source) {
            this.adapter = RecordAdapter3.this;
            this.source = source;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query returns source itself, so clearing the search shows the whole
            // current list.
            if (charSequence != null && charSequence.length() > 0) {
                charSequence = charSequence.toString().toUpperCase();
                ArrayList items = new ArrayList();

                for (int i = 0; i < this.source.size(); ++i) {
                    // Checks date first, then reviewer, so a record matching both is added once;
                    // "lu" becomes "LU" and matches a reviewer "Luis".
                    if (((PostHarvestPestRecord) this.source.get(i)).getDate().toUpperCase().contains(charSequence)) {
                        items.add((PostHarvestPestRecord) this.source.get(i));
                    } else if (((PostHarvestPestRecord) this.source.get(i)).getReviewed().toUpperCase().contains(charSequence)) {
                        items.add((PostHarvestPestRecord) this.source.get(i));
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
                // Points the adapter at the result list; the redraw below runs even when this
                // assignment is skipped.
                this.adapter.items = (List) filterResults.values;
            } catch (Exception ignored) {
            }

            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds each card view once per holder so that bindItem only sets values.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {

        private TextView idText;
        private TextView descriptionText;
        private TextView sectionText;
        private TextView countText;
        private TextView valueText;
        private TextView flagText;
        private ImageView imageView;
        private CardView cardView;
        public RecordViewHolder(View itemView) {
            super(itemView);
            this.idText = itemView.findViewById(R.id.nameText);
            this.descriptionText = itemView.findViewById(R.id.input1_2);
            this.sectionText = itemView.findViewById(R.id.sectionText);
            this.imageView = itemView.findViewById(R.id.imageView_2);
            this.cardView = itemView.findViewById(R.id.cardView_3);
            this.countText = itemView.findViewById(R.id.countText);
            this.valueText = itemView.findViewById(R.id.valueText_2);
            this.flagText = itemView.findViewById(R.id.flagText);
        }
    }

    /**
     * Implemented by the Context given to the constructor and called with the tapped card's
     * record.
     */
    public interface OnRecordActionListener {
        public void onRecordSelected(PostHarvestPestRecord record);
    }

}
