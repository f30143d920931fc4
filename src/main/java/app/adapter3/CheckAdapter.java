/*
 * Shows a list of Reading records as cards in a RecyclerView and lets the user narrow that list by
 * text search. onCreateViewHolder inflates a card and CheckViewHolder looks up its text views
 * once. onBindViewHolder casts the holder and hands it to bindItem, which fills the views from the
 * Reading at that position and sends card taps to the hosting context. The items field is shared
 * state: getItemCount and bindItem read it, while setItems and the filter's publishResults replace
 * it, and each replacement is followed by notifyDataSetChanged so the list redraws.
 */
package app.adapter3;

import app.R;

import app.data.Reading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/*************************************
UI Adapter to filterable check list view (card)
 ************************************/
public class CheckAdapter extends RecyclerView.Adapter  implements Filterable {


    /**
     * The list currently shown. A search result or a setItems call may replace it, so it is not
     * always the list given to the constructor. Each element is cast to Reading when read.
     */
    public List items;
    private CheckActionListener listener;
    private Context context;
    /**
     * Created lazily by getFilter and kept until setItems sets it back to null.
     */
    private CheckFilter filter;


    public CheckAdapter(List dataset, Context ctx) {

        this.items = dataset;
        // The context must implement CheckActionListener, or this cast throws ClassCastException
        // as soon as the adapter is built.
        this.listener = (CheckActionListener) ctx;
        this.context = ctx;

    }

    /**
     * The views are filled crosswise: the code goes to the name view, the description to the code
     * view, the name to the status view and the category to the date view.
     */
    public void bindItem(CheckViewHolder holder, final int position){

        final Reading item = (Reading) items.get(position);

        CheckViewHolder.getNameText(holder).setText(item.getCode());
        CheckViewHolder.getCodeText(holder).setText(item.getDescription());
        // The minimum (the product's stock) is shown as the value. Its text is red when minimum <=
        // maximum (the product's minimum stock) and black otherwise, e.g. 5 against 5 turns red.
        CheckViewHolder.getValueText(holder).setText(String.valueOf(item.getMinimum()));

        CheckViewHolder.getValueText(holder).setTextColor((item.getMinimum() <= item.getMaximum()? context.getResources().getColor(R.color.colorRed_011) : context.getResources().getColor(R.color.color_black_032)));
        CheckViewHolder.getStatusText(holder).setText(item.getName());
        CheckViewHolder.getDateText(holder).setText(item.getCategory());

        // The listener captures the Reading bound at this moment, so a recycled card reports its
        // current item with action code 1.
        CheckViewHolder.getCardView(holder).setOnClickListener(view -> listener.onItemAction(item, 1));

    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView adds each holder's view to
     * the parent itself.
     */
    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View row = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.card_view_info_check_swipe, parent, false);

        return new CheckViewHolder(row);

    }

    /**
     * Drops the filter built over the old list; the next search makes one over this list.
     */
    public void setItems(List items) {

        this.items = items;
        filter = null;

    	// Every row is redrawn, because the new list may differ in both size and content.
    	notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public Filter getFilter() {

        // The filter keeps the list it was built over as its search base. A narrowed result
        // therefore never becomes the base of a later search; only setItems changes that base.
        if (filter == null) {
            filter = new CheckFilter(items);
        }

        return filter;
    }


    /**
     * Callback for card taps. The int gives the action, and this adapter only ever sends 1.
     */
    public interface CheckActionListener {
        void onItemAction(Reading card, int tipo_boton);
    }

    /**
     * Finds the card's views once per inflated row, so each bind reuses them instead of searching
     * the view tree again.
     */
    public static class CheckViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView codeText;
        private TextView valueText;
        private TextView statusText;
        private TextView dateText;
        private CardView cardView;


        public CheckViewHolder(View row) {

            super(row);

            nameText = row.findViewById(R.id.c_item_name);
            codeText = row.findViewById(R.id.c_code);
            valueText = row.findViewById(R.id.c_quantity);
            statusText = row.findViewById(R.id.c_state);
            dateText = row.findViewById(R.id.c_group);
            cardView = row.findViewById(R.id.card);


        }

        static TextView getCodeText(CheckViewHolder o) {
            return o.codeText;
        }

        static CardView getCardView(CheckViewHolder o) {
            return o.cardView;
        }

        static TextView getNameText(CheckViewHolder o) {
            return o.nameText;
        }

        static TextView getValueText(CheckViewHolder o) {
            return o.valueText;
        }

        static TextView getStatusText(CheckViewHolder o) {
            return o.statusText;
        }

        static TextView getDateText(CheckViewHolder o) {
            return o.dateText;
        }

    }

    /**
     * The cast holds because onCreateViewHolder only ever creates CheckViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((CheckViewHolder) holder, position);
    }


    /**
     * Filter runs performFiltering on a worker thread and then publishResults on the UI thread, so
     * the items list is swapped only on the UI thread.
     */
    public class CheckFilter extends Filter {

        CheckAdapter adapter = CheckAdapter.this;
        List source;

        CheckFilter(List source) {
            this.source = source;
        }

        @Override
        protected FilterResults performFiltering(CharSequence filterText) {

            String filterContent;
            FilterResults results = new FilterResults();

            // Null or empty text returns the source list itself rather than a copy, which restores
            // the full view.
            if (filterText != null && filterText.length() > 0) {

                // Both sides are upper-cased, so matching ignores case, and a substring anywhere
                // counts: "ab" matches the description "Cable". Description, code and name are
                // tried in that order, and the else-if chain adds a Reading at most once even when
                // several fields match.
                filterContent = filterText.toString().toUpperCase();
                ArrayList<Reading> searchResult = new ArrayList<>();

                for (int i = 0; i < source.size(); i++) {
                    if (((Reading) source.get(i)).getDescription().toUpperCase().contains(filterContent)) {
                        searchResult.add((Reading) source.get(i));
                    } else if (((Reading) source.get(i)).getCode().toUpperCase().contains(filterContent)) {
                        searchResult.add((Reading) source.get(i));
                    } else if (((Reading) source.get(i)).getName().toUpperCase().contains(filterContent)) {
                        searchResult.add((Reading) source.get(i));
                    }
                }

                results.count = searchResult.size();
                results.values = searchResult;

            } else {

                results.count = source.size();
                results.values = source;

            }

            return results;

        }

        @Override
        protected void publishResults(CharSequence filterText, FilterResults results) {

            try {
                // notifyDataSetChanged must follow this assignment so the row count and contents
                // match the new list.
                adapter.items = (List) results.values;
            } catch (Exception e) {
            }

                    adapter.notifyDataSetChanged();

        }

    }




}
