/*
 * Shows ItemCloroLaminasDetalle records as cards in a RecyclerView and filters them by fecha or
 * responsable. getFilter creates a single CustomFilter tied to the list present at its first call.
 * Its performFiltering builds the matches and publishResults installs them as the adapter's list
 * before notifying a full refresh. Binding and counting always read that same list field, and card
 * taps go back to the Context, which must implement Onclick.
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
import cl.reset.guillermo.appsofia.modelo.bpa.ItemCloroLaminasDetalle;

import java.util.ArrayList;
import java.util.List;

public class AdaptadorCloroLaminasDetalle extends RecyclerView.Adapter<AdaptadorCloroLaminasDetalle.ViewHolder> implements Filterable {
    /**
     * Currently displayed records, replaced by publishResults on each filter pass.
     */
    public List<ItemCloroLaminasDetalle> list;
    private final Onclick onclick;
    /**
     * Built lazily and kept, so its source list is fixed at the first getFilter call.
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
        AdaptadorCloroLaminasDetalle adapter = AdaptadorCloroLaminasDetalle.this;
        /**
         * Unfiltered source for every search; repeated queries do not compound on earlier results.
         */
        List<ItemCloroLaminasDetalle> filterList;

        CustomFilter(List<ItemCloroLaminasDetalle> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // With no query text, the whole source list is returned as is.
            if (constraint != null && constraint.length() > 0) {
                // Upper-casing both sides makes the substring test case-insensitive; for example,
                // "ju" matches a responsable of "Julia".
                String constraint2 = constraint.toString().toUpperCase();
                ArrayList<ItemCloroLaminasDetalle> filteredPlayers = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    // A record matching on fecha is not tested against responsable, so it is added
                    // once. Both getters must return non-null, because toUpperCase is applied
                    // without a check.
                    if (filterList.get(i).getFecha().toUpperCase().contains(constraint2)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getResponsable().toUpperCase().contains(constraint2)) {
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
                // Whatever results.values holds becomes the adapter's list before
                // notifyDataSetChanged redraws all rows.
                adapter.list = (List<ItemCloroLaminasDetalle>) results.values;
            } catch (Exception e) {
            }
            adapter.notifyDataSetChanged();
        }
    }

    public AdaptadorCloroLaminasDetalle(List<ItemCloroLaminasDetalle> myDataset, Context context) {
        list = myDataset;
        // Unlike the other adapters here, the Context is not kept; it is used only as the click
        // target, and the cast fails unless it implements Onclick.
        onclick = (Onclick) context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView id;
        private final TextView fecha;
        private final TextView nBins;
        private final TextView litroAgua;
        private final TextView resposable;
        private final ImageView estado;
        private final CardView item;

        public ViewHolder(View v) {
            super(v);
            id = (TextView) v.findViewById(R.id.id);
            fecha = (TextView) v.findViewById(R.id.fecha);
            nBins = (TextView) v.findViewById(R.id.nBins);
            litroAgua = (TextView) v.findViewById(R.id.litroAgua);
            resposable = (TextView) v.findViewById(R.id.resposable);
            estado = (ImageView) v.findViewById(R.id.estado);
            item = (CardView) v.findViewById(R.id.item);
        }
    }

    @Override
    public AdaptadorCloroLaminasDetalle.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching; RecyclerView adds the card to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloro_laminas_detalle, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Reads from the current, possibly filtered, list, so position refers to visible rows
        // only.
        final ItemCloroLaminasDetalle itemLista = list.get(position);

        holder.id.setText(String.valueOf(itemLista.getId_interno()));
        holder.fecha.setText(itemLista.getFecha());
        // The numeric fields are turned into text with String.valueOf before display.
        holder.nBins.setText(String.valueOf(itemLista.getN_bins()));
        holder.litroAgua.setText(String.valueOf(itemLista.getLitros_agua()));
        holder.resposable.setText(itemLista.getResponsable());
        // estado 0 shows the icon; every other value hides it with GONE, so it takes no space.
        holder.estado.setVisibility(itemLista.getEstado() == 0 ? View.VISIBLE : View.GONE);

        // Each card passes the exact record it was bound to on tap.
        holder.item.setOnClickListener(vw -> onclick.opcItem(itemLista));
    }

    @Override
    public int getItemCount() {
        // Matches the visible list's size, which shrinks after a filter and returns to full on an
        // empty query.
        return list.size();
    }

    public interface Onclick {
        void opcItem(ItemCloroLaminasDetalle item);
    }
}
