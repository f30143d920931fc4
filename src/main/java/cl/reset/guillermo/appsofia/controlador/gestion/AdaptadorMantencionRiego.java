/*
 * Backs a RecyclerView of ItemMentencionRiego records with text search over fecha, cuartel name
 * and supervisor. One CustomFilter, made on the first getFilter call, always searches the list
 * given at that time. publishResults stores each result list in the adapter's list field and
 * refreshes all rows. onBindViewHolder fills a card from that list, turns the work-type code into
 * a localized label through the kept Context, and sends taps to the Context as Onclick.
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
import cl.reset.guillermo.appsofia.modelo.bpa.ItemMentencionRiego;

import java.util.ArrayList;
import java.util.List;

public class AdaptadorMantencionRiego extends RecyclerView.Adapter<AdaptadorMantencionRiego.ViewHolder> implements Filterable {
    /**
     * Displayed records. The filter swaps this for each result, and an empty query restores the
     * source list.
     */
    public List<ItemMentencionRiego> list;
    private final Onclick onclick;
    /**
     * Created once on demand and bound to the list present at that first call.
     */
    private CustomFilter filter;
    /**
     * Needed in onBindViewHolder to look up the work-type labels.
     */
    Context context;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter(list);
        }

        return filter;
    }

    public class CustomFilter extends Filter {
        AdaptadorMantencionRiego adapter = AdaptadorMantencionRiego.this;
        /**
         * Full list every search reads, so narrowing does not stack across queries.
         */
        List<ItemMentencionRiego> filterList;

        CustomFilter(List<ItemMentencionRiego> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty or null query shows the whole source list again.
            if (constraint != null && constraint.length() > 0) {
                // Both the query and the fields are upper-cased for a case-insensitive contains;
                // for example, "pe" matches a supervisor of "Pedro".
                String constraint2 = constraint.toString().toUpperCase();
                ArrayList<ItemMentencionRiego> filteredPlayers = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    // The else-if order fecha, cuartel name, supervisor adds a matching record
                    // only once. None of these values may be null, since toUpperCase runs on each.
                    if (filterList.get(i).getFecha().toUpperCase().contains(constraint2)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getNombreCuartel().toUpperCase().contains(constraint2)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getSupervisor().toUpperCase().contains(constraint2)) {
                        filteredPlayers.add(filterList.get(i));
                    }
                }
                results.count = filteredPlayers.size();
                results.values = filteredPlayers;
            } else {
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // The UI-thread step: the result list becomes the adapter's list, then every row
                // is redrawn.
                adapter.list = (List<ItemMentencionRiego>) results.values;
            } catch (Exception e) {
            }
            adapter.notifyDataSetChanged();
        }
    }

    public AdaptadorMantencionRiego(List<ItemMentencionRiego> myDataset, Context context) {
        list = myDataset;
        // The cast requires the Context to implement Onclick; the same object is also kept for
        // resources.
        onclick = (Onclick) context;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView id;
        private final TextView fecha;
        private final TextView cuartel;
        private final TextView supervisor;
        private final TextView tipoTrabajo;
        private final TextView n_sala;
        private final ImageView estado;
        private final CardView item;

        public ViewHolder(View v) {
            super(v);
            id = (TextView) v.findViewById(R.id.id);
            fecha = (TextView) v.findViewById(R.id.fecha);
            cuartel = (TextView) v.findViewById(R.id.cuartel);
            supervisor = (TextView) v.findViewById(R.id.supervisor);
            tipoTrabajo = (TextView) v.findViewById(R.id.tipoTrabajo);
            n_sala = (TextView) v.findViewById(R.id.n_sala);
            estado = (ImageView) v.findViewById(R.id.estado);
            item = (CardView) v.findViewById(R.id.item);
        }
    }

    @Override
    public AdaptadorMantencionRiego.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated unattached; RecyclerView places the card into the parent.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mantencion_riego, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Looks up the row in the current list, which may be filtered.
        final ItemMentencionRiego itemLista = list.get(position);

        holder.id.setText(String.valueOf(itemLista.getId_interno()));
        holder.fecha.setText(itemLista.getFecha());
        holder.cuartel.setText(itemLista.getNombreCuartel());
        holder.supervisor.setText(itemLista.getSupervisor());
        // Work-type 0 shows R.string.Mantencion; any other value, for example 1, shows
        // R.string.Reparacion.
        holder.tipoTrabajo.setText(itemLista.getTipo_trabajo() == 0 ? context.getResources().getString(R.string.Mantencion) : context.getResources().getString(R.string.Reparacion));
        holder.n_sala.setText(itemLista.getN_sala());
        // A zero estado shows the icon, and any other value collapses it with GONE.
        holder.estado.setVisibility(itemLista.getEstado() == 0 ? View.VISIBLE : View.GONE);

        // The listener reports the record bound here, even after later rebinds or filtering.
        holder.item.setOnClickListener(vw -> onclick.opcItem(itemLista));
    }

    @Override
    public int getItemCount() {
        // Returns the size of the visible list, filtered or full.
        return list.size();
    }

    public interface Onclick {
        void opcItem(ItemMentencionRiego item);
    }
}
