/*
 * Lists PhenologicalState records as cards showing a date, time and photo name, path and url, and
 * filters them by the three photo fields. The constructor casts the Context to
 * ServiceClickListener, which gets the record of a tapped card. bindItem reads from items at the
 * bound position. getFilter creates one ServiceFilter over the list held at that first call; each
 * result replaces items and redraws the list, while the filter keeps searching its captured list.
 */
package app.adapter3;

import app.model2.PhenologicalState;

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

public class ServiceListAdapter extends RecyclerView.Adapter implements Filterable {

    private final ServiceClickListener listener;
    private ServiceFilter filter;
    public List items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ServiceViewHolder) holder, position);
    }

    public ServiceListAdapter(List items, Context context) {
        this.items = items;
        // A Context that does not implement ServiceClickListener throws ClassCastException here.
        this.listener = (ServiceClickListener) context;
    }

    public void bindItem(ServiceViewHolder holder, final int position) {
        final PhenologicalState item = (PhenologicalState) items.get(position);

        // String.valueOf is needed because TextView.setText with an int looks the value up as a
        // string resource id.
        holder.getNameText().setText(String.valueOf(item.getIdInterno()));
        holder.getDateText().setText(item.getFecha());
        holder.getSerialText().setText(item.getFotoNombre());
        holder.getModelText().setText(item.getFotoRuta());
        holder.getStatusText().setText(item.getFotoUrl());
        // The image shows only when the local id is 0; both states are set because holders are
        // recycled.
        holder.getImage().setVisibility(item.getIdLocal() == 0 ? View.VISIBLE : View.GONE);
        // The lambda captures this record, so a recycled card reports the record from its latest
        // bind.
        holder.getCard().setOnClickListener(view -> listener.onServiceSelected(item));
        holder.getPriceText().setText(item.getHora());
    }

    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(2131493276, parent, false);
        return new ServiceViewHolder(view);
    }

    public int getItemCount() {
        return items.size();
    }

    public Filter getFilter() {
        // Built once and reused, so every later query searches the list captured here, not the
        // narrowed items.
        if (filter == null) {
            filter = new ServiceFilter(items);
        }
        return filter;
    }

    public interface ServiceClickListener {
        void onServiceSelected(PhenologicalState item);
    }

    /**
     * Static, so it holds no adapter reference; it keeps the views found once per inflated card.
     */
    public static class ServiceViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView serialText;
        private final TextView modelText;
        private final TextView dateText;
        private final TextView priceText;
        private final TextView statusText;
        private final ImageView image;
        private final CardView card;

        public ServiceViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.nameText);
            this.serialText = view.findViewById(R.id.serialText);
            this.modelText = view.findViewById(R.id.textView5);
            this.dateText = view.findViewById(R.id.input1_2);
            this.priceText = view.findViewById(R.id.phoneInput_3);
            this.statusText = view.findViewById(R.id.statusText);
            this.image = view.findViewById(R.id.imageView_2);
            this.card = view.findViewById(R.id.cardView_3);
        }

        TextView getSerialText() {
            return serialText;
        }

        TextView getModelText() {
            return modelText;
        }

        ImageView getImage() {
            return image;
        }

        TextView getStatusText() {
            return statusText;
        }

        TextView getDateText() {
            return dateText;
        }

        TextView getPriceText() {
            return priceText;
        }

        TextView getNameText() {
            return nameText;
        }

        CardView getCard() {
            return card;
        }
    }

    public class ServiceFilter extends Filter {

        ServiceListAdapter ad = ServiceListAdapter.this;
        List li;

        ServiceFilter(List temp) {
            this.li = temp;
        }

        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // An empty or null query returns the captured list itself, which restores every
            // record.
            if (charSequence == null || charSequence.length() <= 0) {
                filterResults.count = this.li.size();
                filterResults.values = this.li;
            } else {
                // Matching is case-insensitive because the query and each field are upper-cased.
                // Fields are tried as path, then name, then url, and the first match adds the
                // record once; all three getters must return non-null strings for a non-empty
                // query.
                String searchStr = charSequence.toString().toUpperCase();
                List tempList = new ArrayList();
                for (int i = 0; i < this.li.size(); i++) {
                    if (((PhenologicalState) this.li.get(i)).getFotoRuta().toUpperCase().contains(searchStr)) {
                        tempList.add((PhenologicalState) this.li.get(i));
                    } else if (((PhenologicalState) this.li.get(i)).getFotoNombre().toUpperCase().contains(searchStr)) {
                        tempList.add((PhenologicalState) this.li.get(i));
                    } else if (((PhenologicalState) this.li.get(i)).getFotoUrl().toUpperCase().contains(searchStr)) {
                        tempList.add((PhenologicalState) this.li.get(i));
                    }
                }
                filterResults.count = tempList.size();
                filterResults.values = tempList;
            }
            return filterResults;
        }

        /**
         * Runs on the main thread after performFiltering finishes on a worker thread. If values is
         * not a List the cast fails and is ignored, items keeps its old list, and the redraw still
         * happens.
         */
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                ServiceListAdapter.this.items = (List) filterResults.values;
            } catch (Exception e) {
            }
            ServiceListAdapter.this.notifyDataSetChanged();
        }
    }
}
