/*
 * Shows InocuityReleaseRecord entries as cards in a RecyclerView and lets the user narrow the list
 * by text. onCreateViewHolder inflates one card layout, and onBindViewHolder passes each position
 * to bindItem, which fills the holder's views from the record at that position in items. Card taps
 * go to the context passed to the constructor. getFilter builds a single ListItemFilter over the
 * list that items holds at that moment. Each filtering pass replaces items with the matching
 * subset and redraws the list, so getItemCount and bindItem then read the filtered list.
 */
package app.adapter3;

import app.model2.InocuityReleaseRecord;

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

public class ItemListAdapter4 extends RecyclerView.Adapter implements Filterable
{
    private ListItemClickListener listener;
    /**
     * Public, and reassigned by ListItemFilter.publishResults, so it holds either the full list or
     * the last filtered subset.
     */
    public List items;

    public interface ListItemClickListener {
        void onItemClick(InocuityReleaseRecord record);
    }

    public ItemListAdapter4(List itemList, Context context) {
        items = itemList;
        // The context must implement ListItemClickListener, or this cast throws ClassCastException
        // when the adapter is built.
        listener = (ListItemClickListener) context;
    }

    @NonNull
    @Override
    public ListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_summary4_inocuity_release, parent, false);
        return new ListItemViewHolder(view);
    }

    /**
     * Called only from onBindViewHolder. Every view is set on each call because RecyclerView
     * reuses holders, and a value left from an earlier record would otherwise show.
     */
    public void bindItem(@NonNull ListItemViewHolder holder, int position)
    {
        InocuityReleaseRecord record = (InocuityReleaseRecord) items.get(position);

        holder.idText.setText(String.valueOf( record.getInternalId() ));
        holder.subtitleText.setText(record.getStartDate());
        holder.nameText.setText(record.getCompanyName());
        holder.detailText.setText(record.getCode());
        holder.amountText.setText(record.getArea());
        holder.statusText.setText(record.getToPerson());
        holder.dateText.setText(record.getFromPerson());

        // The image shows only for state 0, and any other state hides it with GONE. Setting
        // visibility on both paths resets a recycled holder.
        int visibility = View.GONE;
        if (record.getState() == 0)
        {
            visibility = View.VISIBLE;
        }

        holder.imageView.setVisibility(visibility);

        // The listener is set again on each bind, so a reused card reports the record it now shows
        // rather than the one it showed before.
        holder.cardView.setOnClickListener(v -> listener.onItemClick(record));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        private TextView idText;
        private TextView subtitleText;
        private TextView nameText;
        private TextView detailText;
        private TextView amountText;
        private TextView statusText;
        private TextView dateText;
        private ImageView imageView;
        private CardView cardView;

        public ListItemViewHolder(View view) {
            super(view);
            idText =  view.findViewById(R.id.idTextView);
            subtitleText = view.findViewById(R.id.nameTextView);
            nameText = view.findViewById(R.id.companyTextView);
            detailText = view.findViewById(R.id.codeTextView);
            amountText = view.findViewById(R.id.areaTextView);
            statusText = view.findViewById(R.id.toTextView);
            dateText = view.findViewById(R.id.fromTextView);
            imageView = view.findViewById(R.id.add_image);
            cardView =  view.findViewById(R.id.cardView);
        }
    }

    private Filter filter;

    /**
     * Created once and cached. The filter keeps the list that items held on the first call as its
     * source, so every later query searches that list, and an empty query restores it even after
     * items was swapped.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new ListItemFilter(items);
        }
        return filter;
    }

    public class ListItemFilter extends Filter
    {
        ItemListAdapter4 adapter = ItemListAdapter4.this;
        List source;

        ListItemFilter(List source) {
            this.source = source;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Do the search logic

            FilterResults results = new FilterResults();
            // A null or empty query returns the source itself with its full size. Otherwise both
            // sides are upper-cased, so matching ignores case: the query "ab" becomes "AB", and a
            // code "xAbz" becomes "XABZ", which contains it.
            if (constraint != null && constraint.length() > 0) {
                String filterPattern = constraint.toString().toUpperCase();

                List filteredList = new ArrayList<InocuityReleaseRecord>();
                // A record is kept when its code, start date or area contains the pattern, checked
                // in that order. The else-if chain adds it at most once even when several fields
                // match. A null field reached in this chain throws NullPointerException.
                for(int i =0; i < source.size(); i++) {
                    if (((InocuityReleaseRecord)source.get(i)).getCode().toUpperCase().contains(filterPattern)) {
                        filteredList.add(source.get(i));
                    }
                    else if (((InocuityReleaseRecord)source.get(i)).getStartDate().toUpperCase().contains(filterPattern)) {
                        filteredList.add(source.get(i));
                    }
                    else if (((InocuityReleaseRecord)source.get(i)).getArea().toUpperCase().contains(filterPattern)) {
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
                // Runs after performFiltering. The whole list is redrawn because the subset can
                // differ from the old list in both size and members.
                adapter.items = (List)results.values;
            } catch (Exception e) {
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ListItemViewHolder.
        this.bindItem( (ListItemViewHolder) holder, position);
    }
}
