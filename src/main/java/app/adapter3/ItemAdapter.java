/*
 * Shows species release records as clickable cards in a RecyclerView and narrows them with a text
 * query. The hosting Context doubles as the click listener and receives the tapped record.
 * getFilter lazily builds one ItemFilter, which keeps the list present at that moment as its
 * search source. Each result replaces the public items list, which binding and counting read.
 * Because the source stays fixed, a later query searches the full set rather than the previous
 * result.
 */
package app.adapter3;

import app.R;
import app.model2.SpeciesReleaseRecord;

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

public class ItemAdapter extends RecyclerView.Adapter implements Filterable {

    private ItemClickListener listener;
    private ItemFilter filter;
    public List items;

    public interface ItemClickListener {
        void onItemClick(SpeciesReleaseRecord item);
    }

    public ItemAdapter(List items, Context context) {
        this.items = items;
        // The context must implement ItemClickListener, or construction throws ClassCastException.
        this.listener = (ItemClickListener) context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItem(ItemViewHolder holder, int position) {

        SpeciesReleaseRecord mItem = (SpeciesReleaseRecord) items.get(position);

        holder.getIdText().setText(String.valueOf(mItem.getInternalId()));
        holder.getNameText().setText(mItem.getSpecies());
        holder.getDateText().setText(mItem.getVariety());
        holder.getStatusText().setText(mItem.getSector());

        // The sync image shows only for state 0 and is hidden otherwise, so a recycled card does
        // not keep an earlier row's icon.
        holder.getImageView().setVisibility(mItem.getState() == 0 ? View.VISIBLE : View.GONE);

        ItemAdapter adapter = this;
        holder.getCardView().setOnClickListener(v -> adapter.listener.onItemClick(mItem));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {

        if (filter == null) {
            // Created once and captures the current items reference, so assigning items afterwards
            // does not change what the filter searches.
            filter = new ItemFilter(items);
        }

        return filter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ItemViewHolder) viewHolder, position);
    }

    public class ItemFilter extends Filter {

        ItemAdapter outerRef = ItemAdapter.this;
        List items;

        ItemFilter(List items) {
            this.items = items;
        }

        /**
         * Runs on a worker thread, as Filter does for performFiltering. A null or empty query
         * returns the source list itself. Otherwise a record matches on a case-insensitive
         * substring test of species, then variety, then sector. Example: query "ro" becomes "RO",
         * a record with species "Rosa" matches on species, and the else-if chain adds it once
         * without testing the other two fields.
         */
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

        FilterResults results = new FilterResults();
        if (charSequence == null || charSequence.length() <= 0) {
            results.count = items.size();
            results.values = items;
        } else {
            String upperCase = charSequence.toString().toUpperCase();
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < items.size(); i++) {
                    if (((SpeciesReleaseRecord) items.get(i)).getSpecies().toUpperCase().contains(upperCase)) {
                        arrayList.add(items.get(i));
                    } else if (((SpeciesReleaseRecord) items.get(i)).getVariety().toUpperCase().contains(upperCase)) {
                        arrayList.add(items.get(i));
                    } else if (((SpeciesReleaseRecord) items.get(i)).getSector().toUpperCase().contains(upperCase)) {
                        arrayList.add(items.get(i));
                    }

            }
            results.count = arrayList.size();
            results.values = arrayList;
        }
        return results;

        }

        /**
         * Runs on the UI thread. If values is not a List, the exception from the cast is ignored
         * and items stays as it was, but the list still refreshes.
         */
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        try {
            this.outerRef.items = (List) filterResults.values;
        } catch (Exception ignored) {
        }
        this.outerRef.notifyDataSetChanged();
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView idText;
        private TextView nameText;
        private TextView dateText;
        private TextView statusText;
        private ImageView imageView;
        private CardView cardView;

        public TextView getIdText() {
            return this.idText;
        }
        public TextView getNameText() {
            return this.nameText;
        }
        public TextView getDateText() { return this.dateText; }
        public TextView getStatusText() {
            return this.statusText;
        }
        public ImageView getImageView() {
            return this.imageView;
        }
        public CardView getCardView() {
            return this.cardView;
        }

        public ItemViewHolder(View view) {
            super(view);
            this.idText = view.findViewById(R.id.idText);
            this.nameText = view.findViewById(R.id.nameText);
            // dateText holds the view with id varietyText and statusText holds the one with id
            // sectorText, matching what bindItem writes into them.
            this.dateText = view.findViewById(R.id.varietyText);
            this.statusText = view.findViewById(R.id.sectorText);
            this.imageView = view.findViewById(R.id.syncImage);
            this.cardView = view.findViewById(R.id.cardView);
        }
    }
}
