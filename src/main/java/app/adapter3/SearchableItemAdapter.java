/*
 * Shows CapachoWashRecord entries as cards in a RecyclerView, with a text filter over date and
 * notes. bindItem fills each card from items through onBindViewHolder, turning three numeric flags
 * into "Si" or "No" and showing an image only for unfinished state 0. Card taps go to the context,
 * which must implement ItemClickListener. getFilter caches one ItemFilter built over the list
 * items held at its first call. Each filter pass assigns the matching subset to items and redraws,
 * so item count and binding follow the filtered list.
 */
package app.adapter3;

import app.model2.CapachoWashRecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;

import java.util.ArrayList;
import java.util.List;

public class SearchableItemAdapter extends RecyclerView.Adapter implements Filterable
{
    private final ItemClickListener listener;
    public List items;

    public interface ItemClickListener
    {
        void onItemClick(CapachoWashRecord item);
    }

    public SearchableItemAdapter(List billList, Context context)
    {
        items = billList;
        // This cast throws ClassCastException if the context does not implement ItemClickListener.
        listener = (ItemClickListener) context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_summary4m, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItem(@NonNull ItemViewHolder holder, int position)
    {
        CapachoWashRecord item = (CapachoWashRecord) items.get(position);

        holder.idText.setText(String.valueOf(item.getInternalId()));
        holder.nameText.setText(item.getDate());
        holder.detailText.setText(item.getNotes());

        // Each flag reads "Si" only when its value is exactly 1. A value of 0, 2 or anything else
        // shows "No".
        holder.flagAText.setText(item.getWashing()==1 ? "Si":"No");
        holder.flagBText.setText(item.getRinsing()==1 ? "Si":"No");
        holder.flagCText.setText(item.getHanging()==1 ? "Si":"No");

        // Visibility is set on every bind so a recycled card does not keep the image state of the
        // record it showed before.
        int visibility = View.GONE;
        if (item.getState() == 0)
        {
            visibility = View.VISIBLE;
        }
        holder.imageView.setVisibility(visibility);
        // Rebinding replaces the listener, so the tap reports the record now shown on this card.
        holder.cardView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, so it holds no reference to the adapter. Views are looked up once here and reused on
     * every bind.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView idText;
        private final TextView nameText;
        private final TextView detailText;
        private final TextView flagAText;
        private final TextView flagBText;
        private final TextView flagCText;
        private final ImageView imageView;
        private final CardView cardView;

        public ItemViewHolder(View view)
        {
            super(view);
            idText =  view.findViewById(R.id.idTextView);
            nameText = view.findViewById(R.id.nameTextView);
            detailText = view.findViewById(R.id.detailTextView);
            flagAText = view.findViewById(R.id.statusTextView);
            flagBText =  view.findViewById(R.id.dateTextView);
            flagCText = view.findViewById(R.id.endTimeTextView);
            imageView = view.findViewById(R.id.add_image);
            cardView =  view.findViewById(R.id.cardView);
        }
    }

    /**
     * The source is fixed on the first call. Later queries always search that original list, and
     * clearing the query brings it back.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter(items);
        }
        return filter;
    }
    private Filter filter;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder.
        this.bindItem( (ItemViewHolder) holder, position);
    }

    public class ItemFilter extends Filter {
        SearchableItemAdapter adapter = SearchableItemAdapter.this;

        List source;

        ItemFilter(List source) {
            this.source = source;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Do the search logic
            FilterResults results = new FilterResults();
            // A null or empty query returns the source unchanged. Otherwise both sides are
            // upper-cased, so the query "wash" matches notes containing "Washed" because "WASHED"
            // contains "WASH".
            if (constraint != null && constraint.length() > 0) {
                String filterPattern = constraint.toString().toUpperCase();

                List filteredList = new ArrayList<CapachoWashRecord>();
                // A record matches on date first, then on notes. The else-if adds it at most once.
                // A null date, or a null notes field reached after a date miss, throws
                // NullPointerException.
                for(int i =0; i < source.size(); i++) {
                    if (((CapachoWashRecord)source.get(i)).getDate().toUpperCase().contains(filterPattern)) {
                        filteredList.add(source.get(i));
                    }
                    else if (((CapachoWashRecord)source.get(i)).getNotes().toUpperCase().contains(filterPattern)) {
                        filteredList.add(source.get(i));
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
            } else {
                results.count = source.size();
                results.values = source;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Notify the list with all its filtered items

            try {
                // The adapter's items now point at the filtered list or the full source, and the
                // whole list is redrawn to match.
                adapter.items = (List)results.values;
            } catch (Exception e) {
            }
            adapter.notifyDataSetChanged();
        }
    }
}
