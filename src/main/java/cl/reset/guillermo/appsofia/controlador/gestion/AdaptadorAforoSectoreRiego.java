/*
 * Lists irrigation-sector flow-measurement records (ItemAforoSectoreRiego) as cards in a
 * RecyclerView, searches them by text, and passes taps to the hosting context. The constructor
 * requires that context to implement Onclick. Each bound card hands its own item to opcItem.
 * getFilter lazily creates a CustomFilter over the list current at that moment, and each search
 * replaces the public list field with the matches, or with that full list again, before redrawing.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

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
import cl.reset.guillermo.appsofia.modelo.bpa.ItemAforoSectoreRiego;

import java.util.ArrayList;
import java.util.List;

public class AdaptadorAforoSectoreRiego extends RecyclerView.Adapter<AdaptadorAforoSectoreRiego.ViewHolder>
        implements Filterable {
    /**
     * Currently displayed rows. Read by binding and by getItemCount, and replaced by each
     * published filter result.
     */
    public List<ItemAforoSectoreRiego> list;
    /**
     * Receiver of card taps, taken from the constructor's context.
     */
    private Onclick onclick;
    private CustomFilter filter;

    @Override
    public Filter getFilter() {
        // Created on first request only. Whatever list holds at that call becomes the permanent
        // search base, so later searches still see the full data rather than a previous subset.
        if (filter == null) {
            filter = new CustomFilter(list);

        }
        return filter;
    }

    /**
     * Must be implemented by the Context passed to the constructor. It receives the tapped row's
     * item object.
     */
    public interface Onclick {
        void opcItem(ItemAforoSectoreRiego itemAforoSectoreRiego);
    }


    // Provide a suitable constructor (depends on the kind of dataset)
    public AdaptadorAforoSectoreRiego(List<ItemAforoSectoreRiego> myDataset, Context context) {
        list = myDataset;
        // The cast runs at construction, so a context that does not implement Onclick throws
        // ClassCastException here rather than on the first tap.
        onclick = (AdaptadorAforoSectoreRiego.Onclick) context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AdaptadorAforoSectoreRiego.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                    int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_aforo_sectore_riego, parent, false);

        return new AdaptadorAforoSectoreRiego.ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ItemAforoSectoreRiego itemVerificarPostCosecha = list.get(position);
        // Numeric fields are passed through String.valueOf so that setText gets text. An int
        // passed directly would be taken as a string resource id.
        holder.id.setText(String.valueOf(itemVerificarPostCosecha.getId_interno()));
        holder.fecha.setText(itemVerificarPostCosecha.getFecha());
        holder.varieda.setText(itemVerificarPostCosecha.getVariedad());
        holder.sector.setText(itemVerificarPostCosecha.getSector());
        holder.lts_min.setText(String.valueOf(itemVerificarPostCosecha.getLts_min()));
        holder.encargado.setText(itemVerificarPostCosecha.getEncargado());
        holder.presion.setText(String.valueOf(itemVerificarPostCosecha.getPresion()));
        // The estado icon is shown only when getEstado() is 0. Any other value, for example 1,
        // hides it with GONE, so it takes no space in the card.
        holder.estado.setVisibility(itemVerificarPostCosecha.getEstado() == 0 ? View.VISIBLE : View.GONE);
        // The listener captures this item object, not the position, so a tap reports the record
        // that was bound even if the list changes later.
        holder.item.setOnClickListener(v -> onclick.opcItem(itemVerificarPostCosecha));

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Follows the current list, so filtering changes the row count.
        return list.size();
    }

    public class CustomFilter extends Filter {
        AdaptadorAforoSectoreRiego adapter = AdaptadorAforoSectoreRiego.this;
        /**
         * Full list captured by getFilter. Every query searches it, and published results never
         * change it.
         */
        List<ItemAforoSectoreRiego> filterList;

        CustomFilter(List<ItemAforoSectoreRiego> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            String buscar;
            // CHECK IF CONSTRAINT IS VALID
            if (constraint != null && constraint.length() > 0) {
                //CHANGE TO UPPER
                buscar = constraint.toString().toUpperCase();
                // STORE THE FILTERED ITEMS
                ArrayList<ItemAforoSectoreRiego> filteredPlayers = new ArrayList<>();
                // Matching is case-insensitive and checks fecha, then variedad, then sector. Each
                // of these getters must return non-null, because toUpperCase is called on it.
                for (int i = 0; i < filterList.size(); i++) {
                    // The else-if chain stops at the first matching field, so an item appears once
                    // even if several fields match. For example, "norte" as "NORTE" matches sector
                    // "Norte 2" when fecha and variedad do not.
                    if (filterList.get(i).getFecha().toUpperCase().contains(buscar)) {
                        // ADD ITEM TO FILTERED ITEMS
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getVariedad().toUpperCase().contains(buscar)) {
                        // ADD ITEM TO FILTERED ITEMS
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getSector().toUpperCase().contains(buscar)) {
                        // ADD ITEM TO FILTERED ITEMS
                        filteredPlayers.add(filterList.get(i));
                    }
                }
                results.count = filteredPlayers.size();
                results.values = filteredPlayers;
            } else {
                // With a null or empty query, the base list itself is returned, which restores
                // every row.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. The cast result becomes the adapter's list, and the refresh
            // below runs whether or not this assignment completes.
            try {
                adapter.list = (List<ItemAforoSectoreRiego>) results.values;
            } catch (Exception e) {
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Declared as a non-static inner class, so each holder also keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView varieda;
        private TextView sector;
        private TextView lts_min;
        private TextView encargado;
        private TextView presion;
        private TextView fecha;
        private TextView id;
        private ImageView estado;
        private CardView item;


        /**
         * Finds the card's child views once per holder. Their ids must exist in
         * item_aforo_sectore_riego for binding to reach them.
         */
        public ViewHolder(View v) {
            super(v);
            id = v.findViewById(R.id.id);
            varieda = v.findViewById(R.id.variedad);
            sector = v.findViewById(R.id.sector);
            lts_min = v.findViewById(R.id.lts_min);
            presion = v.findViewById(R.id.presion);
            encargado = v.findViewById(R.id.encargado);
            fecha = v.findViewById(R.id.fecha);
            estado = v.findViewById(R.id.estado);
            item = v.findViewById(R.id.item);
        }
    }

}
