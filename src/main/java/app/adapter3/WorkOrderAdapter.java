/*
 * Shows AnimalIntakeDetail records as cards and narrows them by text search over place,
 * responsible and animal type. onCreateViewHolder inflates a card, ItemViewHolder finds its views
 * once, and bindItem fills them from the record at a position and reports card taps to the hosting
 * context. The items field is shared: getItemCount and bindItem read it, and
 * ItemFilter.publishResults replaces it with each search result before redrawing.
 */
package app.adapter3;

import app.R;
import app.model2.AnimalIntakeDetail;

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

/********************************************
UI Adapter to filterable card list view
 ********************************************/
public class WorkOrderAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * The list currently shown. After a search it holds the result list rather than the
     * constructor's list. Each element is cast to AnimalIntakeDetail when read.
     */
    public List items;
    /**
     * Created on the first getFilter call and never reset in this class, so its search base stays
     * fixed from then on.
     */
    private ItemFilter filter;
    private ItemClickListener listener;

    public WorkOrderAdapter(List dataset, Context ctx) {

        this.items = dataset;
        // The context must implement ItemClickListener, or this cast throws ClassCastException.
        // The context itself is not kept.
        this.listener = (ItemClickListener) ctx;

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated unattached, because RecyclerView adds each holder's view to the
        // parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_info_swipe, parent, false);

        return new ItemViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {

        // The filter is built over the list shown at the first call. publishResults replaces items
        // but not source, so every later search runs over that first list instead of the last
        // result.
        if (filter == null) {
            filter = new ItemFilter(items);
        }

        return filter;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((ItemViewHolder) holder, position);
    }


    /********************************************
     Filtrado de los "items" (datos) de la vista
     ********************************************/
    public class ItemFilter extends Filter {

        /**
         * A reference to the outer adapter, which publishResults uses to replace its items and
         * redraw.
         */
        WorkOrderAdapter adapter = WorkOrderAdapter.this;
        /**
         * The list searched on every call; it is fixed when the filter is constructed.
         */
        List source;

        ItemFilter(List source) {
            this.source = source;
        }

        /**
         * Filter calls this on a worker thread and then passes the result to publishResults on the
         * UI thread.
         */
        @Override
        protected FilterResults performFiltering(CharSequence filterText) {

            String filterContent;
            FilterResults results = new FilterResults();

            // Null or empty text returns the source list itself, not a copy, which restores the
            // full unfiltered view.
            if (filterText != null && filterText.length() > 0) {

                // Both sides are upper-cased, so "cow" matches the animal type "Dairy Cow". Place,
                // responsible and animal type are checked in that order, and the else-if chain
                // adds each record at most once. None of these three fields may be null.
                filterContent = filterText.toString().toUpperCase();
                ArrayList<AnimalIntakeDetail> searchResult = new ArrayList<>();

                for (int i = 0; i < source.size(); i++) {
                    if (((AnimalIntakeDetail) source.get(i)).getPlace().toUpperCase().contains(filterContent)) {
                        searchResult.add((AnimalIntakeDetail) source.get(i));
                    } else if (((AnimalIntakeDetail) source.get(i)).getResponsible().toUpperCase().contains(filterContent)) {
                        searchResult.add((AnimalIntakeDetail) source.get(i));
                    } else if (((AnimalIntakeDetail) source.get(i)).getAnimalType().toUpperCase().contains(filterContent)) {
                        searchResult.add((AnimalIntakeDetail) source.get(i));
                    }
                }

                // The count is set to the result size, e.g. 2 of 10 records matching gives 2.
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
                // The list is replaced on the UI thread just before notifyDataSetChanged, so
                // getItemCount and bindItem both read the new list.
                adapter.items = (List) results.values;
            } catch (Exception e) {
            }

            adapter.notifyDataSetChanged();

        }

    }


    /**
     * Receives the record whose card was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(AnimalIntakeDetail item);
    }


    /**
     * The static getters give bindItem each view found once when the row was inflated.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView numberView;
        private final TextView titleView;
        private final TextView subtitleView;
        private final TextView dateView;
        private final TextView statusView;
        private final TextView typeView;
        private final TextView amountView;
        private final ImageView iconView;
        private final CardView cardView;

        public ItemViewHolder(View itemView) {

            super(itemView);

            numberView = itemView.findViewById(R.id.card_task_number);
            titleView = itemView.findViewById(R.id.c_title);
            subtitleView = itemView.findViewById(R.id.c_subtitle);
            dateView = itemView.findViewById(R.id.c_date);
            typeView = itemView.findViewById(R.id.c_type);
            statusView =  itemView.findViewById(R.id.c_status);
            amountView =  itemView.findViewById(R.id.card_task_amount);
            iconView =  itemView.findViewById(R.id.c_icon);
            cardView =  itemView.findViewById(R.id.card);

        }

        static TextView getStatusView(ItemViewHolder o) {
            return o.statusView;
        }

        static TextView getAmountView(ItemViewHolder o) {
            return o.amountView;
        }

        static ImageView getIconView(ItemViewHolder o) {
            return o.iconView;
        }

        static TextView getTitleView(ItemViewHolder o) {
            return o.titleView;
        }

        static TextView getNumberView(ItemViewHolder o) {
            return o.numberView;
        }


        static CardView getCardView(ItemViewHolder o) {
            return o.cardView;
        }

        static TextView getSubtitleView(ItemViewHolder o) {
            return o.subtitleView;
        }

        static TextView getTypeView(ItemViewHolder o) {
            return o.typeView;
        }

        static TextView getDateView(ItemViewHolder o) {
            return o.dateView;
        }

    }


    /**
     * The views are filled crosswise: the date goes to the title view, responsible to the type
     * view, action to the status view, place to the subtitle view and animal type to the date
     * view.
     */
    public void bindItem(ItemViewHolder holder, final int position){


        final AnimalIntakeDetail item = (AnimalIntakeDetail) items.get(position);


        ItemViewHolder.getNumberView(holder).setText(String.valueOf(item.getIdInterno()));
        ItemViewHolder.getTitleView(holder).setText(item.getDate());
        ItemViewHolder.getTypeView(holder).setText(item.getResponsible());
        ItemViewHolder.getStatusView(holder).setText(item.getAction());
        ItemViewHolder.getAmountView(holder).setText(String.valueOf(item.getQuantity()));
        ItemViewHolder.getSubtitleView(holder).setText(item.getPlace());
        ItemViewHolder.getDateView(holder).setText(item.getAnimalType());
        // The icon is visible only for status 0. GONE removes its space for every other status.
        ItemViewHolder.getIconView(holder).setVisibility(item.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // The lambda captures this bind's record, so a recycled card reports the record it
        // currently shows.
        ItemViewHolder.getCardView(holder).setOnClickListener(v -> listener.onItemClick(item));

    }



}
