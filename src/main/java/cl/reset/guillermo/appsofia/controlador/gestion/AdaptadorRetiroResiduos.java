/*
 * Shows ItemMalezaHierbas records as cards in a RecyclerView and narrows them with a text search.
 * Rows are always read from the public list field. getFilter builds one CustomFilter, on its first
 * call, over whatever list is current at that moment. That filter later replaces list with a
 * filtered copy or with the unfiltered source, and then asks for a full redraw. Taps on a card go
 * back to the hosting Context, which has to implement Onclick.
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
import cl.reset.guillermo.appsofia.modelo.bpa.ItemMalezaHierbas;

import java.util.ArrayList;
import java.util.List;

public class AdaptadorRetiroResiduos extends RecyclerView.Adapter<AdaptadorRetiroResiduos.ViewHolder> implements Filterable {

    /**
     * Starts as the caller's own list, not a copy, and is reassigned by the filter each time
     * results are published.
     */
    public List<ItemMalezaHierbas> list;
    private final Onclick onclick;
    /**
     * Created lazily and then kept, so its source list stays the one held at the first getFilter
     * call, even after list has been swapped.
     */
    private CustomFilter filter;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter(list);
        }
        return filter;
    }

    public AdaptadorRetiroResiduos(List<ItemMalezaHierbas> myDataset, Context context) {
        list = myDataset;
        // The cast throws ClassCastException if the Context does not implement Onclick, so only
        // such a host can build this adapter.
        this.onclick = (Onclick) context;
    }

    public interface Onclick {
        void opcItem(ItemMalezaHierbas erita);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maleza_hierbas, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ItemMalezaHierbas dato = list.get(position);

        holder.id.setText(String.valueOf(dato.getId_interno()));
        holder.fecha.setText(dato.getFecha());
        holder.cuartel.setText(dato.getNombreCuartel());
        holder.sector.setText(dato.getSector());
        holder.tipoMaleza.setText(dato.getTipo_maleza());
        holder.nivelDesarrollo.setText(String.valueOf(dato.getNivel_desarrollo()));

        // Both branches set visibility because holders are recycled. Without the else, a card that
        // once showed the marker for estado 0 would keep showing it for a later item with another
        // estado.
        if (dato.getEstado() == 0) {
            holder.estado.setVisibility(View.VISIBLE);
        } else {
            holder.estado.setVisibility(View.GONE);
        }

        // A new listener is set on every bind and captures that bind's item, so a tap reports the
        // record currently shown in the card.
        holder.item.setOnClickListener(v -> onclick.opcItem(dato));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView id;
        private final TextView fecha;
        private final TextView cuartel;
        private final TextView sector;
        private final TextView tipoMaleza;
        private final TextView nivelDesarrollo;
        private final ImageView estado;
        private final CardView item;

        public ViewHolder(View v) {
            super(v);
            id = v.findViewById(R.id.id);
            fecha = v.findViewById(R.id.fecha);
            cuartel = v.findViewById(R.id.cuartel);
            sector = v.findViewById(R.id.sector);
            tipoMaleza = v.findViewById(R.id.tipoMaleza);
            nivelDesarrollo = v.findViewById(R.id.nivelDesarrollo);
            estado = v.findViewById(R.id.estado);
            item = v.findViewById(R.id.item);
        }
    }

    public class CustomFilter extends Filter {
        AdaptadorRetiroResiduos adapter = AdaptadorRetiroResiduos.this;
        List<ItemMalezaHierbas> filterList;

        CustomFilter(List<ItemMalezaHierbas> filterList) {
            this.filterList = filterList;
        }

        /**
         * Android's Filter runs this on a worker thread. Matching ignores case because both sides
         * are upper-cased: "norte" becomes "NORTE" and matches a cuartel named "Cuartel Norte".
         * The else-if chain adds an item at most once, even when several fields match. Fecha,
         * cuartel name and sector must be non-null, since toUpperCase is called on each of them.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<ItemMalezaHierbas> filteredPlayers = new ArrayList();
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getFecha().toUpperCase().contains(constraint)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getNombreCuartel().toUpperCase().contains(constraint)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getSector().toUpperCase().contains(constraint)) {
                        filteredPlayers.add(filterList.get(i));
                    }
                }
                results.count = filteredPlayers.size();
                results.values = filteredPlayers;
            } else {
                // A null or empty query returns the source list itself, which restores the full
                // list after a search.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            try {
                adapter.list = (List<ItemMalezaHierbas>) results.values;
            } catch (Exception e) {
            }
            adapter.notifyDataSetChanged();
        }
    }
}
