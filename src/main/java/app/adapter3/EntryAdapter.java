/*
 * Lists DispatchGuide records as cards that can be searched and tapped. The constructor takes the
 * list and a Context that must also implement OnEntryClickListener. onCreateViewHolder inflates a
 * card, EntryViewHolder looks up its views, and bindItem fills them from the guide at the
 * position. getFilter builds an EntryFilter lazily; the filter's performFiltering collects
 * matching guides, and publishResults swaps them into items and redraws.
 */
package app.adapter3;

import app.R;
import app.sofia.data.LookupQueries;

import app.data.DispatchGuide;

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

public class EntryAdapter extends RecyclerView.Adapter implements Filterable {

    private OnEntryClickListener listener;
    /**
     * Raw list whose elements must be DispatchGuide, because both bindItem and the filter cast
     * them. After a search it refers to the filtered list, not to the one passed in.
     */
    public List items;
    Context context;

    private EntryFilter filter;
    /**
     * bindItem uses it to turn the client rut into the text of codeView.
     */
    LookupQueries formatter = new LookupQueries();
    public EntryAdapter(List items, Context context) {
        this.items = items;

        // The context is cast to the listener type, so it must implement OnEntryClickListener or
        // construction throws ClassCastException.
        this.listener = (OnEntryClickListener) context;
        this.context = context;
    }

    @Override
    public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_dispatch_guide, parent, false);
        return new EntryViewHolder(v);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void bindItem(EntryViewHolder holder, int position) {
        final DispatchGuide guide = (DispatchGuide) items.get(position);
        EntryViewHolder.getNameView(holder).setText(guide.getRutCliente());
        EntryViewHolder.getCodeView(holder).setText(formatter.clientName(guide.getRutCliente()));
        EntryViewHolder.getPhoneView(holder).setText(guide.getFechaEmision());
        // The guide number goes through String.valueOf so setText receives text; a plain int would
        // be looked up as a string resource id.
        EntryViewHolder.getQuantityView(holder).setText(String.valueOf(guide.getNGuia()));
        EntryViewHolder.getTotalView(holder).setText(guide.getPatente());
        // A tap reaches the listener only when extra is 0; for any other value the card does
        // nothing.
        EntryViewHolder.getCardView(holder).setOnClickListener(view -> {
            if (guide.getExtra()==0){
                listener.onEntryClick(guide);
            }
        });
        // An extra of 1 selects the enabled vehicle icon, and every other value, 0 included,
        // selects the disabled one; the drawable is loaded again on each bind.
        EntryViewHolder.getImageView(holder).setImageDrawable(guide.getExtra()==1? context.getResources().getDrawable(R.drawable.ic_check_vehicle_enabled):context.getResources().getDrawable(R.drawable.ic_check_vehicle_disabled));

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
        return items.size();
    }

    @Override
    public Filter getFilter() {

        // Created once over the list held at this point. Later searches keep scanning that same
        // list, not the filtered subset that publishResults puts into items, so shortening the
        // query widens the results again.
        if (filter == null) {
            filter = new EntryFilter(items);
        }

        return filter;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((EntryViewHolder) holder, position);
    }

    public interface OnEntryClickListener {
        void onEntryClick(DispatchGuide guide);
    }

    public class EntryViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView, totalView, phoneView, codeView, quantityView;
        private CardView cardView;
        private ImageView imageView;

        public EntryViewHolder(View itemView) {
            super(itemView);

            nameView =  itemView.findViewById(R.id.nameView);
            codeView =  itemView.findViewById(R.id.codeView);
            phoneView =  itemView.findViewById(R.id.phoneView);
            quantityView =  itemView.findViewById(R.id.quantityView);
            totalView =  itemView.findViewById(R.id.totalView);
            cardView =  itemView.findViewById(R.id.item);
            imageView =  itemView.findViewById(R.id.badgeIcon);

        }

        static TextView getTotalView(EntryViewHolder holder) {
            return holder.totalView;
        }

        static TextView getPhoneView(EntryViewHolder holder) {
            return holder.phoneView;
        }

        static ImageView getImageView(EntryViewHolder holder) {
            return holder.imageView;
        }

        static CardView getCardView(EntryViewHolder holder) {
            return holder.cardView;
        }

        static TextView getNameView(EntryViewHolder holder) {
            return holder.nameView;
        }

        static TextView getQuantityView(EntryViewHolder holder) {
            return holder.quantityView;
        }

        static TextView getCodeView(EntryViewHolder holder) {
            return holder.codeView;
        }
    }

    public class EntryFilter extends Filter {
        //It holds the supplied list that gets filtered
        List items;
        /**
         * Reference to the outer adapter that publishResults uses to replace its list and trigger
         * the redraw.
         */
        EntryAdapter adapter = EntryAdapter.this;

        //Constructor
        EntryFilter(List items) {
            this.items = items;
        }

        /**
         * Filter calls this on a background thread. It only reads the captured list and builds a
         * new one, and leaves the adapter's list to publishResults on the UI thread.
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
                ArrayList<DispatchGuide> filteredItems = new ArrayList<DispatchGuide>();

                //We'll go through all the items
                for (int i = 0; i < items.size(); i++) {

                    //For each item, we'll check if it
                    //satisfies the constraint i.e.
                    //whether one of its fields contains the
                    //constraint as a substring
                    //If yes, then add it to the filteredItems
                    if (((DispatchGuide)items.get(i)).getFechaEmision().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        // Fields are tried in the order date, client rut, guide number, patente,
                        // and the else-if chain adds each guide at most once even when several
                        // fields match. Both sides are upper-cased, so "ab" matches "XAB12".
                        filteredItems.add(((DispatchGuide)items.get(i)));
                    } else if (((DispatchGuide)items.get(i)).getRutCliente().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredItems.add(((DispatchGuide)items.get(i)));
                    } else if (String.valueOf(((DispatchGuide)items.get(i)).getNGuia()).toUpperCase().contains(constraint.toString().toUpperCase())) {
                        // The guide number is matched on its decimal text, so the query "04"
                        // matches guide 1045.
                        filteredItems.add(((DispatchGuide)items.get(i)));
                    }
                    else if (((DispatchGuide)items.get(i)).getPatente().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredItems.add(((DispatchGuide)items.get(i)));
                    }

                }

                //Finally set the filtered values and size/count
                results.count = filteredItems.size();
                results.values = filteredItems;
            } else {
                //Set the values and count
                results.count = items.size();
                // With a null or empty query the result is the very list the filter was built
                // over, so publishing it restores all rows.
                results.values = items;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //Now we have to inform the adapter about the new
            //list filtered
            try {
                // The cast is wrapped so that a failure leaves the current list in place; the
                // redraw below runs in either case.
                adapter.items = (List) results.values;
            }catch (Exception e){

            }
            adapter.notifyDataSetChanged();


        }
    }
}
