/*
 * Lists water-chlorination sample records (ItemCloracionAguaDetalle) as cards in a RecyclerView,
 * searches them by text, and reports taps to the hosting context. The constructor casts the
 * context to Onclick, and each bound card passes its own item to opcItem. getFilter creates one
 * CustomFilter over the list current at its first call. Each query then points the public list at
 * the matching items, or back at that full list, and redraws the rows.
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
import cl.reset.guillermo.appsofia.modelo.bpa.ItemCloracionAguaDetalle;

import java.util.ArrayList;
import java.util.List;

public class AdaptadorCloracionAguaDetalle extends RecyclerView.Adapter<AdaptadorCloracionAguaDetalle.ViewHolder>
        implements Filterable {
    /**
     * Tap callback taken from the constructor's context. It cannot be replaced after construction.
     */
    private final Onclick onclick;
    /**
     * Rows currently displayed. Replaced by each filter result, so it may be a subset of the
     * original dataset.
     */
    public List<ItemCloracionAguaDetalle> list;
    private CustomFilter filter;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // Created only once. The list captured at this call remains the base for all later
            // searches, so narrowing twice does not search an already narrowed list.
            filter = new CustomFilter(list);

        }
        return filter;
    }

    public interface Onclick {
        void opcItem(ItemCloracionAguaDetalle itemCloracionAguaDetalle);
    }


    // Provide a suitable constructor (depends on the kind of dataset)
    public AdaptadorCloracionAguaDetalle(List<ItemCloracionAguaDetalle> myDataset, Context context) {
        list = myDataset;
        // Requires the context to implement Onclick. Otherwise the cast throws ClassCastException
        // when the adapter is built.
        onclick = (AdaptadorCloracionAguaDetalle.Onclick) context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AdaptadorCloracionAguaDetalle.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                       int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cloracion_agua_detalle, parent, false);

        return new AdaptadorCloracionAguaDetalle.ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position indexes the current list, which after a search is the filtered subset.
        ItemCloracionAguaDetalle itemVerificarPostCosecha = list.get(position);
        holder.id.setText(String.valueOf(itemVerificarPostCosecha.getId_interno()));
        holder.fecha.setText(itemVerificarPostCosecha.getFecha_muestra());
        holder.punto_muestra.setText(itemVerificarPostCosecha.getPunto_muestra());
        // medicion and nueva_medicion are numbers passed through String.valueOf. This makes
        // setText treat them as text rather than as resource ids.
        holder.medicion.setText(String.valueOf(itemVerificarPostCosecha.getMedicion()));
        holder.nueva_medicion.setText(String.valueOf(itemVerificarPostCosecha.getNueva_medicion()));
        holder.resposable.setText(itemVerificarPostCosecha.getResponsable());
        // The estado icon is shown when getEstado() equals 0 and removed from layout for any other
        // value, such as 1.
        holder.estado.setVisibility(itemVerificarPostCosecha.getEstado() == 0 ? View.VISIBLE : View.GONE);
        // Binds the click to this item object. The callback therefore receives the record shown,
        // not whatever later sits at this position.
        holder.item.setOnClickListener(v -> onclick.opcItem(itemVerificarPostCosecha));

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Size of the current list, so it shrinks or grows as searches are published.
        return list.size();
    }

    public class CustomFilter extends Filter {
        AdaptadorCloracionAguaDetalle adapter = AdaptadorCloracionAguaDetalle.this;
        /**
         * The full list captured by getFilter and searched on every query. Results are never
         * written back into it.
         */
        List<ItemCloracionAguaDetalle> filterList;

        CustomFilter(List<ItemCloracionAguaDetalle> filterList) {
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
                ArrayList<ItemCloracionAguaDetalle> filteredPlayers = new ArrayList<>();
                // The search is a case-insensitive substring match on fecha_muestra, punto_muestra
                // and responsable, in that order. Each must be non-null for toUpperCase. Numeric
                // measurements are not searched.
                for (int i = 0; i < filterList.size(); i++) {
                    // The first matching field adds the item, and the else-if chain skips the
                    // rest, so duplicates cannot occur. For example, "pozo" as "POZO" matches
                    // punto_muestra "Pozo 1" even when responsable does not.
                    if (filterList.get(i).getFecha_muestra().toUpperCase().contains(buscar)) {
                        // ADD ITEM TO FILTERED ITEMS
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getPunto_muestra().toUpperCase().contains(buscar)) {
                        // ADD ITEM TO FILTERED ITEMS
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getResponsable().toUpperCase().contains(buscar)) {
                        // ADD ITEM TO FILTERED ITEMS
                        filteredPlayers.add(filterList.get(i));
                    }
                }
                results.count = filteredPlayers.size();
                results.values = filteredPlayers;
            } else {
                // A null or empty query returns the base list itself, which restores every sample.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. It assigns the result as the adapter's list, and the
            // notifyDataSetChanged below runs whether or not the assignment completes.
            try {
                adapter.list = (List<ItemCloracionAguaDetalle>) results.values;
            } catch (Exception e) {
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Static holder that caches the card's child views. It keeps no adapter reference.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView punto_muestra;
        private final TextView fecha;
        private final TextView medicion;
        private final TextView nueva_medicion;
        private final TextView resposable;
        private final TextView id;
        private final ImageView estado;
        private final CardView item;


        /**
         * Finds every child view once per holder. The ids must exist in
         * item_cloracion_agua_detalle, including resposable spelled as written.
         */
        public ViewHolder(View v) {
            super(v);
            id = v.findViewById(R.id.id);
            fecha = v.findViewById(R.id.fecha);
            punto_muestra = v.findViewById(R.id.punto_muestra);
            medicion = v.findViewById(R.id.medicion);
            nueva_medicion = v.findViewById(R.id.nueva_medicion);
            resposable = v.findViewById(R.id.resposable);
            estado = v.findViewById(R.id.estado);
            item = v.findViewById(R.id.item);
        }
    }

}
