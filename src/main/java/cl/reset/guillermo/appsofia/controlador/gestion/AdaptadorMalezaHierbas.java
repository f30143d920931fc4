/*
 * Lists ItemMalezaHierbas records in a RecyclerView and filters them by fecha, cuartel name or
 * sector. The first getFilter call fixes a CustomFilter to the list then held. Each filter pass
 * computes matches from that list in the background and then installs them as the adapter's list
 * on the UI thread with a full refresh. onBindViewHolder and getItemCount read the same list, and
 * taps on a card reach the Context through Onclick.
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

public class AdaptadorMalezaHierbas extends RecyclerView.Adapter<AdaptadorMalezaHierbas.ViewHolder> implements Filterable {
    /**
     * Visible records. After filtering it points at a new subset list; with an empty query it
     * points back at the filter's source list.
     */
    public List<ItemMalezaHierbas> list;
    private final Onclick onclick;
    /**
     * Lazily created once; reassigning list after that does not change what the filter searches.
     */
    private CustomFilter filter;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter(list);
        }

        return filter;
    }

    public class CustomFilter extends Filter {
        AdaptadorMalezaHierbas adapter = AdaptadorMalezaHierbas.this;
        /**
         * Source list searched on every pass, independent of what is currently displayed.
         */
        List<ItemMalezaHierbas> filterList;

        CustomFilter(List<ItemMalezaHierbas> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or zero-length query returns the source list unchanged, showing all rows
            // again.
            if (constraint != null && constraint.length() > 0) {
                // Case is ignored by upper-casing both query and fields; for example, "nor"
                // matches a sector of "Norte".
                String constraint2 = constraint.toString().toUpperCase();
                ArrayList<ItemMalezaHierbas> filteredPlayers = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    // Checks run fecha, then cuartel name, then sector, stopping at the first hit
                    // so no record is added twice. Each of these must be non-null for toUpperCase
                    // to succeed.
                    if (filterList.get(i).getFecha().toUpperCase().contains(constraint2)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getNombreCuartel().toUpperCase().contains(constraint2)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getSector().toUpperCase().contains(constraint2)) {
                        filteredPlayers.add(filterList.get(i));
                    }
                }
                // count and values describe the same list, the matches for this query.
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
                // The adapter now displays results.values, and notifyDataSetChanged then rebinds
                // every visible row.
                adapter.list = (List<ItemMalezaHierbas>) results.values;
            } catch (Exception e) {
            }
            adapter.notifyDataSetChanged();
        }
    }

    public AdaptadorMalezaHierbas(List<ItemMalezaHierbas> myDataset, Context context) {
        list = myDataset;
        // Precondition: the Context implements Onclick, otherwise construction throws
        // ClassCastException.
        onclick = (Onclick) context;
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
            id = (TextView) v.findViewById(R.id.id);
            fecha = (TextView) v.findViewById(R.id.fecha);
            cuartel = (TextView) v.findViewById(R.id.cuartel);
            sector = (TextView) v.findViewById(R.id.sector);
            tipoMaleza = (TextView) v.findViewById(R.id.tipoMaleza);
            nivelDesarrollo = (TextView) v.findViewById(R.id.nivelDesarrollo);
            estado = (ImageView) v.findViewById(R.id.estado);
            item = (CardView) v.findViewById(R.id.item);
        }
    }

    @Override
    public AdaptadorMalezaHierbas.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but the card is not attached here; RecyclerView does
        // that.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maleza_hierbas, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is relative to the current list, which may be a filtered subset.
        final ItemMalezaHierbas itemLista = list.get(position);

        holder.id.setText(String.valueOf(itemLista.getId_interno()));
        holder.fecha.setText(itemLista.getFecha());
        holder.cuartel.setText(itemLista.getNombreCuartel());
        holder.sector.setText(itemLista.getSector());
        holder.tipoMaleza.setText(itemLista.getTipo_maleza());
        // The development level is converted with String.valueOf before it is shown.
        holder.nivelDesarrollo.setText(String.valueOf(itemLista.getNivel_desarrollo()));
        // The estado icon appears only when estado equals 0.
        holder.estado.setVisibility(itemLista.getEstado() == 0 ? View.VISIBLE : View.GONE);

        // The click target is the record bound at this moment, captured by the lambda.
        holder.item.setOnClickListener(vw -> onclick.opcItem(itemLista));
    }

    @Override
    public int getItemCount() {
        // Reflects the filtered size, so RecyclerView never asks for a position outside the
        // visible list.
        return list.size();
    }

    public interface Onclick {
        void opcItem(ItemMalezaHierbas item);
    }
}
