/*
 * Lists dispatch clients as cards, and a search over rut, nombre, ciudad, direccion and giro
 * narrows them. The adapter renders whatever list items refers to. Its filter keeps the list given
 * when the filter was created as its source. On each result the filter points items at a new list
 * of matches or back at that source. Taps go to the hosting Context, which must implement
 * ItemClickListener.
 */
package app.adapter3;

import app.data.DispatchClient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SearchableCardAdapter extends RecyclerView.Adapter<SearchableCardAdapter.ItemHolder> implements Filterable{

    /**
     * This points at the constructor's list until a filter result replaces it.
     */
    public List<DispatchClient> items;
    private ListFilter filter;
    private ItemClickListener listener;

    public SearchableCardAdapter(List<DispatchClient> items, Context context) {
        this.items = items;
        // This throws ClassCastException if the Context does not implement ItemClickListener.
        listener = (ItemClickListener) context;
    }

    private void bindItem(ItemHolder holder, int position) {
        DispatchClient data = this.items.get(position);
        holder.titleView.setText(data.getRut());
        holder.subtitleView.setText(data.getNombre());
        holder.detailView.setText(data.getGiro());
        holder.extraView.setText(data.getDireccion());
        holder.trailView.setText(data.getCiudad());
        // This adapter always passes 1 as the task argument.
        holder.cardView.setOnClickListener(v-> listener.onItemClick(data, 1));
    }

    //Define el layout de cada card
    @Override
    public SearchableCardAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_searchable_row, parent, false);
        SearchableCardAdapter.ItemHolder holder = new SearchableCardAdapter.ItemHolder(view);
        return holder;
    }

    //Asigna los datos a las views del layout
    @Override
    public void onBindViewHolder(@NotNull ItemHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //Clase interna ItemHolder que hace referencia a cada componente grafico de cada card (fila)
    public class ItemHolder extends RecyclerView.ViewHolder {
        private TextView titleView;         //rut
        private TextView subtitleView;      //Nombre
        private TextView detailView;        //Giro
        private TextView extraView;         //Direccion
        private TextView trailView;         //Ciudad
        private CardView cardView;

        public ItemHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.clientRutText);
            subtitleView = v.findViewById(R.id.valueText);
            detailView = v.findViewById(R.id.businessText);
            extraView = v.findViewById(R.id.extraText);
            trailView = v.findViewById(R.id.trailText);
            cardView = v.findViewById(R.id.itemCardView);
        }
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and reused. Its source stays the list that items held at this
        // first call, even after a filter result replaces items.
        if(filter==null) {
            filter = new ListFilter(items);
        }
        return filter;
    }

    //Filtra por Rut, Nombre, Ciudad, Giro, Direccion
    public class ListFilter extends Filter {

        SearchableCardAdapter ownerAdapter = SearchableCardAdapter.this;
        List<DispatchClient> source;

        ListFilter(List<DispatchClient> source) {
            this.source = source;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            // A null or empty query returns the source itself, which brings the full client list
            // back after a narrowing search.
            if (constraint != null && constraint.length() > 0) {
                // Upper-casing the query and each field makes matching case-insensitive, so the
                // query "san" matches any field that contains "SAN".
                String filter = constraint.toString().toUpperCase();
                ArrayList<DispatchClient> temp = new ArrayList<>();
                for (int i=0; i<source.size(); i++) {
                    // Fields are tested in the order rut, nombre, ciudad, direccion, giro. The
                    // first match adds the client and skips the remaining fields, so no client
                    // appears twice in the result.
                    if (source.get(i).getRut().toUpperCase().contains(filter)) {
                        temp.add(source.get(i));
                    } else if (source.get(i).getNombre().toUpperCase().contains(filter)) {
                        temp.add(source.get(i));
                    } else if (source.get(i).getCiudad().toUpperCase().contains(filter)) {
                        temp.add(source.get(i));
                    } else if (source.get(i).getDireccion().toUpperCase().contains(filter)) {
                        temp.add(source.get(i));
                    } else if (source.get(i).getGiro().toUpperCase().contains(filter)) {
                        temp.add(source.get(i));
                    }
                }
                result.count = temp.size();
                result.values = temp;
            } else {
                result.count = source.size();
                result.values = source;
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // source is left untouched, so each new query searches every client and not only
                // those left by the previous query.
                ownerAdapter.items = (List<DispatchClient>) results.values;
            } catch(Exception ex) {}
            ownerAdapter.notifyDataSetChanged();
        }
    }

    public interface ItemClickListener {
        void onItemClick(DispatchClient data, int task);
    }
}
