/*
 * Lists ChlorineSheetDetail records as cards and filters them by date or responsible person. The
 * constructor casts the Context to SaleClickListener, and a tapped card sends its record there.
 * bindItem fills the holder's views from the record at a position in items. getFilter creates one
 * SaleFilter over the list held at that first call; its results replace items and redraw the whole
 * list, while later searches still scan the captured list.
 */
package app.adapter3;

import app.model2.ChlorineSheetDetail;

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

public class SaleListAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Set once from the cast Context; a Context that does not implement SaleClickListener throws
     * ClassCastException in the constructor.
     */
    private final SaleClickListener listener;
    private SaleFilter filter;
    public List items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SaleViewHolder) holder, position);
    }

    public SaleListAdapter(List items, Context context) {
        this.items = items;
        this.listener = (SaleClickListener) context;
    }

    public void bindItem(SaleViewHolder holder, final int position) {
        final ChlorineSheetDetail item = (ChlorineSheetDetail) items.get(position);

        holder.getNameText().setText(String.valueOf(item.getIdInterno()));
        holder.getCodeText().setText(item.getDate());
        // Numbers go through String.valueOf because TextView.setText with an int looks the value
        // up as a string resource id.
        holder.getQuantityText().setText(String.valueOf(item.getBinCount()));
        holder.getPriceText().setText(String.valueOf(item.getWaterLiters()));
        holder.getTotalText().setText(item.getResponsible());
        // The image shows only for status 0; both states are set because holders are recycled.
        holder.getImage().setVisibility(item.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // The lambda captures this record, so a recycled card reports the record from its latest
        // bind.
        holder.getCard().setOnClickListener(view -> listener.onSaleSelected(item));
    }

    public SaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(2131493267, parent, false);
        return new SaleViewHolder(view);
    }

    public int getItemCount() {
        return items.size();
    }

    public Filter getFilter() {
        // Created lazily and reused, so "A" followed by "AB" both search the list captured here
        // rather than the narrowed items.
        if (filter == null) {
            filter = new SaleFilter(items);
        }
        return filter;
    }

    public interface SaleClickListener {
        void onSaleSelected(ChlorineSheetDetail item);
    }

    /**
     * Static, so it holds no reference to the adapter and only keeps the views looked up once per
     * inflated card.
     */
    public static class SaleViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView codeText;
        private final TextView quantityText;
        private final TextView priceText;
        private final TextView totalText;
        private final ImageView image;
        private final CardView card;

        public SaleViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.nameText);
            this.codeText = view.findViewById(R.id.input1_2);
            this.quantityText = view.findViewById(R.id.input3_2);
            this.priceText = view.findViewById(R.id.input2_3);
            this.totalText = view.findViewById(R.id.input4_2);
            this.image = view.findViewById(R.id.imageView_2);
            this.card = view.findViewById(R.id.cardView_3);
        }

        ImageView getImage() {
            return image;
        }

        TextView getCodeText() {
            return codeText;
        }

        TextView getNameText() {
            return nameText;
        }

        CardView getCard() {
            return card;
        }

        TextView getPriceText() {
            return priceText;
        }

        TextView getQuantityText() {
            return quantityText;
        }

        TextView getTotalText() {
            return totalText;
        }
    }

    public class SaleFilter extends Filter {

        SaleListAdapter ad = SaleListAdapter.this;
        List li;

        SaleFilter(List temp) {
            li = temp;
        }

        protected Filter.FilterResults performFiltering(CharSequence charSequence) {
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // An empty or null query returns the captured list itself, bringing back every record.
            if (charSequence == null || charSequence.length() <= 0) {
                filterResults.count = li.size();
                filterResults.values = li;
            } else {
                // The query and the fields are upper-cased, so matching ignores case. getDate and
                // getResponsible must be non-null for a non-empty query, and the else-if adds a
                // record at most once.
                String searchStr = charSequence.toString().toUpperCase();

                List tempList = new ArrayList();
                for (int i = 0; i < li.size(); i++) {
                    if (((ChlorineSheetDetail) li.get(i)).getDate().toUpperCase().contains(searchStr)) {
                        tempList.add((ChlorineSheetDetail) li.get(i));
                    } else if (((ChlorineSheetDetail) li.get(i)).getResponsible().toUpperCase().contains(searchStr)) {
                        tempList.add((ChlorineSheetDetail) li.get(i));
                    }
                }

                filterResults.count = tempList.size();
                filterResults.values = tempList;
            }

            return filterResults;
        }

        /**
         * Runs on the main thread after performFiltering finishes on a worker thread. If values is
         * not a List the cast fails, items keeps its old list, and the list is still redrawn.
         */
        protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            try {
                items = (List) filterResults.values;
            } catch (Exception ignored) {
            }
            SaleListAdapter.this.notifyDataSetChanged();
        }
    }
}
