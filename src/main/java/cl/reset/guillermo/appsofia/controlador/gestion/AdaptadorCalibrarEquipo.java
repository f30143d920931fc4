/*
 * Lists equipment calibration records (ItemCalibrarEquipo) as cards in a RecyclerView, filters
 * them by text, and reports card taps to the hosting context. The context must implement Onclick
 * and also supplies the string resources used for two coded fields. getFilter creates one
 * CustomFilter over the list present at its first call. Each search sets the public list to the
 * matching items, or to that full list for an empty query, and then refreshes the view.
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
import cl.reset.guillermo.appsofia.modelo.bpa.ItemCalibrarEquipo;

import java.util.ArrayList;
import java.util.List;

public class AdaptadorCalibrarEquipo extends RecyclerView.Adapter<AdaptadorCalibrarEquipo.ViewHolder>
        implements Filterable {
    /**
     * Tap receiver, taken from the constructor's context and fixed for the adapter's lifetime.
     */
    private final Onclick onclick;
    public List<ItemCalibrarEquipo> list;
    /**
     * Kept for resource lookups during binding, where two coded fields are turned into display
     * strings.
     */
    Context context;
    private CustomFilter filter;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // Built once. The list referenced at this moment is what every future query searches,
            // even after list itself has been replaced by a subset.
            filter = new CustomFilter(list);

        }
        return filter;
    }

    public interface Onclick {
        void opcItem(ItemCalibrarEquipo itemCalibrarEquipo);
    }


    // Provide a suitable constructor (depends on the kind of dataset)
    public AdaptadorCalibrarEquipo(List<ItemCalibrarEquipo> myDataset, Context context) {
        list = myDataset;
        // The context must implement Onclick, or this cast throws ClassCastException when the
        // adapter is constructed.
        onclick = (AdaptadorCalibrarEquipo.Onclick) context;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AdaptadorCalibrarEquipo.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_calibrar_equipo, parent, false);

        return new AdaptadorCalibrarEquipo.ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ItemCalibrarEquipo itemCalibrarEquipo = list.get(position);
        holder.id.setText(String.valueOf(itemCalibrarEquipo.getId_interno()));
        holder.fecha.setText(itemCalibrarEquipo.getFecha());
        // tipo_medicion 0 shows R.string.Bascula. Any other value, such as 1 or 2, falls to
        // R.string.Gramera.
        holder.tipoMedicion.setText(itemCalibrarEquipo.getTipo_medicion() == 0 ? context.getResources().getString(R.string.Bascula) : context.getResources().getString(R.string.Gramera));
        holder.referencia.setText(itemCalibrarEquipo.getReferencia());
        // The value shown in the cantidad field comes from getCapacidad, converted with
        // String.valueOf so it is not read as a resource id.
        holder.cantidad.setText(String.valueOf(itemCalibrarEquipo.getCapacidad()));
        // tipo_patron 0 shows R.string.Hierro. Every other value shows R.string.Laton.
        holder.tipoPatron.setText(itemCalibrarEquipo.getTipo_patron() == 0 ? context.getResources().getString(R.string.Hierro) : context.getResources().getString(R.string.Laton));
        // The estado icon is visible only for estado 0 and is otherwise GONE. It is set on every
        // bind because holders are recycled.
        holder.estado.setVisibility(itemCalibrarEquipo.getEstado() == 0 ? View.VISIBLE : View.GONE);
        // The listener holds this item object itself, so the callback gets the record shown, not a
        // position that may have shifted.
        holder.item.setOnClickListener(v -> onclick.opcItem(itemCalibrarEquipo));

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Size of the current, possibly filtered, list.
        return list.size();
    }

    public class CustomFilter extends Filter {
        AdaptadorCalibrarEquipo adapter = AdaptadorCalibrarEquipo.this;
        /**
         * Search base captured once in getFilter. Published results replace the adapter's list,
         * not this one.
         */
        List<ItemCalibrarEquipo> filterList;

        CustomFilter(List<ItemCalibrarEquipo> filterList) {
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
                ArrayList<ItemCalibrarEquipo> filteredPlayers = new ArrayList<>();
                // Only fecha and referencia are searched, both upper-cased for a case-insensitive
                // contains. Both must be non-null. Coded fields such as tipo_medicion are not
                // searched.
                for (int i = 0; i < filterList.size(); i++) {
                    // The else-if chain adds each item at most once. For example, query "2" as "2"
                    // matches fecha when it contains that digit, and referencia is then not
                    // checked.
                    if (filterList.get(i).getFecha().toUpperCase().contains(buscar)) {
                        // ADD ITEM TO FILTERED ITEMS
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getReferencia().toUpperCase().contains(buscar)) {
                        // ADD ITEM TO FILTERED ITEMS
                        filteredPlayers.add(filterList.get(i));
                    }
                }
                results.count = filteredPlayers.size();
                results.values = filteredPlayers;
            } else {
                // A null or empty query gives back the base list itself, so all rows reappear.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. The adapter's list becomes the result, and
            // notifyDataSetChanged below runs in either case.
            try {
                adapter.list = (List<ItemCalibrarEquipo>) results.values;
            } catch (Exception e) {
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Static holder: it keeps no adapter reference and only caches the card's child views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView fecha;
        private final TextView tipoMedicion;
        private final TextView referencia;
        private final TextView cantidad;
        private final TextView tipoPatron;
        private final TextView id;
        private final ImageView estado;
        private final CardView item;


        /**
         * Looks up each child once per holder. The ids must exist in item_calibrar_equipo.
         */
        public ViewHolder(View v) {
            super(v);
            id = v.findViewById(R.id.id);
            fecha = v.findViewById(R.id.fecha);
            tipoMedicion = v.findViewById(R.id.tipoMedicion);
            referencia = v.findViewById(R.id.referencia);
            cantidad = v.findViewById(R.id.cantidad);
            tipoPatron = v.findViewById(R.id.tipoPatron);
            estado = v.findViewById(R.id.estado);
            item = v.findViewById(R.id.item);
        }
    }

}
