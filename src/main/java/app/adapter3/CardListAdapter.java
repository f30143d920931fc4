package app.adapter3;

import app.R;
import app.data.LaborEntry;

import android.annotation.SuppressLint;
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

/**
 * Adapter for LaborEntry cards, searchable by name, deal type, RUT or the two surnames. Every
 * element of items must be a LaborEntry, or the casts in bindItem and the filter throw
 * ClassCastException.
 */
public class CardListAdapter extends RecyclerView.Adapter implements Filterable {

    public List items;
    CardListAdapter.ListFilter filter;
    Context context;

    public CardListAdapter(List items,Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row without attaching it (last argument false); RecyclerView attaches it
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list_item, parent, false);
        return new CardViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(CardViewHolder holder, int position) {

        LaborEntry item = (LaborEntry) items.get(position);
        // Each row shows deal type, RUT, first name and both surnames, in that order on the card.
        holder.titleText.setText(item.getTipoTrato());
        holder.subtitleText.setText(item.getRut());
        holder.descriptionText.setText(item.getNombre());

        // Surnames are joined with one space, e.g. "Soto" and "Diaz" give "Soto Diaz". The filter
        // searches this same joined text.
        holder.detailText.setText(item.getApellidoPaterno()+" "+item.getApellidoMaterno());
        holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.huella));


    }

    /**
     * Replaces the list reference and redraws every row. A filter created earlier is dropped, so
     * the next search is built over this list.
     */
    public void setItems(List users) {
        items = users;
        filter = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // items must not be null; a filter result also ends up here.
        return items.size();
    }

    @Override
    public Filter getFilter() {

        // The filter is created once, on first use, over the list held at that moment. setItems
        // drops it, so the next search uses the new list.
        if (filter == null) {
            filter = new ListFilter(items);
        }

        return filter;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((CardViewHolder) holder, position);
    }


    public class ListFilter extends Filter {
        //It holds the supplied list that gets filtered
        List items;

        //Constructor
        ListFilter(List  items) {
            this.items = items;
        }

        /**
         * Runs the search; an empty or null constraint gives back the whole source list.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            //Create a FilterResults object
            FilterResults results = new FilterResults();

            //If the constraint (search string/pattern) is null
            //or its length is 0, i.e., its empty then
            //we just set the `values` property to the
            //original list which contains all of them
            if (constraint != null && constraint.length() > 0) {


                //Some search copnstraint has been passed
                //so let's filter accordingly
                ArrayList<LaborEntry> filteredItems = new ArrayList<LaborEntry>();

                //We'll go through all the items
                for (int i = 0; i < items.size(); i++) {

                    //For each item, we'll check if it
                    //satisfies the constraint i.e.
                    //whether one of its fields contains the
                    //constraint as a substring
                    //If yes, then add it to the filteredItems
                    if (((LaborEntry)items.get(i)).getNombre().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        // Case-insensitive substring match; the else-if chain adds an item at most
                        // once even when several fields match.
                        filteredItems.add(((LaborEntry)items.get(i)));
                    } else if (((LaborEntry)items.get(i)).getTipoTrato().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredItems.add(((LaborEntry)items.get(i)));
                    } else if (((LaborEntry)items.get(i)).getRut().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredItems.add(((LaborEntry)items.get(i)));
                    }


                    else if ((((LaborEntry)items.get(i)).getApellidoPaterno()+" "+ ((LaborEntry)items.get(i)).getApellidoMaterno()).toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredItems.add(((LaborEntry)items.get(i)));
                    }

                }

                //Finally set the filtered values and size/count
                results.count = filteredItems.size();
                results.values = filteredItems;
            } else {
                //Set the values and count
                results.count = items.size();
                results.values = items;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //Now we have to inform the adapter about the new
            //list filtered
            CardListAdapter.this.items = (List) results.values;
            // The adapter now shows the filter's result list until the next filter or setItems
            // call.
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the card's views once, so binding does not search the view tree again.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText, subtitleText, descriptionText, detailText;
        public CardView cardView;
        public ImageView imageView;

        public CardViewHolder(View itemView) {
            super(itemView);

            titleText =  itemView.findViewById(R.id.titleText);
            subtitleText =  itemView.findViewById(R.id.subtitleText);
            descriptionText =  itemView.findViewById(R.id.descriptionText);
            detailText =  itemView.findViewById(R.id.detailText);
            cardView =  itemView.findViewById(R.id.item);
            imageView =  itemView.findViewById(R.id.imageView);

        }
    }
}
