/*
 * Lists WaterChlorinationRecord entries as cards and lets a search text narrow the list by date,
 * code or supervisor. The constructor casts the supplied Context to ItemClickListener, so the
 * hosting component must implement it, and a tapped card sends its record there. bindItem fills
 * the holder's views from the record at a position in items. getFilter builds one ItemFilter over
 * the list held at that moment; each filter result replaces items and triggers a full redraw,
 * while the filter keeps searching its own captured list.
 */
package app.adapter3;

import app.model2.WaterChlorinationRecord;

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

public class ItemListAdapter3 extends RecyclerView.Adapter implements Filterable {

    /**
     * The list currently shown; after a filter run it refers to the filter's result, not to the
     * list first passed in.
     */
    public List items;
    Context context;
    private ItemClickListener listener;
    private ItemFilter filter;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public ItemListAdapter3(List items, Context context) {
        this.items = items;
        // A Context that does not implement ItemClickListener throws ClassCastException here.
        this.listener = (ItemClickListener) context;
        this.context = context;
    }

    public void bindItem(ItemViewHolder holder, final int position) {
        final WaterChlorinationRecord item = (WaterChlorinationRecord) items.get(position);

        // String.valueOf is needed because TextView.setText with an int looks the value up as a
        // string resource id.
        holder.getNameText().setText(String.valueOf(item.getIdInterno()));
        holder.getCodeText().setText(item.getDate());
        holder.getPriceText().setText(item.getCode());
        holder.getStockText().setText(item.getSupervisor());
        // For example frequency 1 shows the R.string.Semanal text.
        holder.getUnitText().setText(getStatusLabel(item.getFrequency()));

        holder.getQuantityText().setText(item.getObservations());
        // The image shows only for status 0; both states are set because holders are recycled.
        holder.getImage().setVisibility(item.getStatus() == 0 ? View.VISIBLE : View.GONE);
        holder.getCard().setOnClickListener(view -> listener.onItemClick(item));

    }

    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(2131493264, parent, false);
        return new ItemViewHolder(view);
    }

    public int getItemCount() {
        return items.size();
    }

    public Filter getFilter() {
        // Created once and reused, so the list captured here stays the search base: typing "A" and
        // then "AB" both scan this full list, not the already narrowed items.
        if (filter == null) {
            filter = new ItemFilter(items);
        }
        return filter;
    }

    // Maps the frequency code to its string resource; unknown codes give an empty label
    private String getStatusLabel(int frequency) {
        switch (frequency) {
            case 0:
                return context.getResources().getString(R.string.Diario);
            case 1:
                return context.getResources().getString(R.string.Semanal);
            case 2:
                return context.getResources().getString(R.string.Anual);
            default:
                return "";
        }
    }

    public interface ItemClickListener {
        void onItemClick(WaterChlorinationRecord item);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView codeText;
        private TextView priceText;
        private TextView stockText;
        private TextView unitText;
        private TextView quantityText;
        private ImageView image;
        private CardView card;

        public ItemViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.nameText);
            this.codeText = view.findViewById(R.id.input1_2);
            this.priceText = view.findViewById(R.id.spinner_2);
            this.stockText = view.findViewById(R.id.input4_3);
            this.unitText = view.findViewById(R.id.unitText);
            this.quantityText = view.findViewById(R.id.inputEditText3);
            this.image = view.findViewById(R.id.imageView_2);
            this.card = view.findViewById(R.id.cardView_3);
        }

        TextView getPriceText() {
            return priceText;
        }

        ImageView getImage() {
            return image;
        }

        TextView getCodeText() {
            return codeText;
        }

        TextView getUnitText() {
            return unitText;
        }

        TextView getNameText() {
            return nameText;
        }

        CardView getCard() {
            return card;
        }

        TextView getQuantityText() {
            return quantityText;
        }

        TextView getStockText() {
            return stockText;
        }
    }

    public class ItemFilter extends Filter {

        ItemListAdapter3 ad = ItemListAdapter3.this;
        List li;

        ItemFilter(List temp) {
            li = temp;
        }

        protected Filter.FilterResults performFiltering(CharSequence charSequence) {
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // An empty or null query returns the captured list itself, which brings back every
            // record.
            if (charSequence == null || charSequence.length() <= 0) {
                filterResults.count = li.size();
                filterResults.values = li;
            } else {
                // Both the query and each field are upper-cased, so "ana" matches "Ana". For a
                // non-empty query getDate, getCode and getSupervisor must return non-null strings,
                // or toUpperCase throws.
                String searchStr = charSequence.toString().toUpperCase();

                List tempList = new ArrayList();
                for (int i = 0; i < li.size(); i++) {
                    // The else-if chain adds a record at most once, even when several of its
                    // fields match.
                    if (((WaterChlorinationRecord) li.get(i)).getDate().toUpperCase().contains(searchStr)) {
                        tempList.add((WaterChlorinationRecord) li.get(i));
                    } else if (((WaterChlorinationRecord) li.get(i)).getCode().toUpperCase().contains(searchStr)) {
                        tempList.add((WaterChlorinationRecord) li.get(i));
                    } else if (((WaterChlorinationRecord) li.get(i)).getSupervisor().toUpperCase().contains(searchStr)) {
                        tempList.add((WaterChlorinationRecord) li.get(i));
                    }

                }

                filterResults.count = tempList.size();
                filterResults.values = tempList;
            }

            return filterResults;
        }

        /**
         * Android runs performFiltering on a worker thread and this method on the main thread. If
         * values is not a List the cast fails, items stays as it was, and the list is still
         * redrawn.
         */
        protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            try {
                items = (List) filterResults.values;
            } catch (Exception ignored) {
            }
            ItemListAdapter3.this.notifyDataSetChanged();
        }
    }
}
