/*
 * Shows animal-entry records in a RecyclerView and lets the user search them by reviewer, site
 * name or area. CustomFilter and the adapter share the list field. A search computes matches from
 * a fixed source list, stores them in that field and refreshes every row. Binding and item count
 * then read the stored result. Card taps go to the Onclick implementation that was passed in as
 * the Context.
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
import cl.reset.guillermo.appsofia.modelo.bpa.ItemIngresoAnimale;

import java.util.ArrayList;
import java.util.List;

public class AdaptadoIngresoAnimales extends RecyclerView.Adapter<AdaptadoIngresoAnimales.ViewHolder> implements Filterable {

    /**
     * Records now shown; publishResults swaps this reference to all records or to the matching
     * subset.
     */
    public List<ItemIngresoAnimale> list;
    private Onclick onclick;
    /**
     * Lazily built by getFilter and kept for every later search.
     */
    private CustomFilter filter;

    public interface Onclick {
        void opcItem(ItemIngresoAnimale itemIngresoAnimale);
    }

    @Override
    public Filter getFilter() {
        // The list reference at this first call becomes the filter's fixed source, so searches
        // never narrow an already filtered result.
        if (filter == null) {
            filter = new CustomFilter(list);
        }
        return filter;
    }

    public class CustomFilter extends Filter {
        AdaptadoIngresoAnimales adapter = AdaptadoIngresoAnimales.this;
        /**
         * Source list scanned by each search; not modified here.
         */
        List<ItemIngresoAnimale> filterList;

        CustomFilter(List<ItemIngresoAnimale> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint restores the full source list.
            if (constraint != null && constraint.length() > 0) {
                // Query and fields are upper-cased, making the match a case-insensitive substring
                // test; for example, "ana" matches a reviewer "Ana".
                String txt = constraint.toString().toUpperCase();
                List<ItemIngresoAnimale> encontrados = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    // The else-if chain checks reviewer, then site name, then area, and adds each
                    // record at most once even if more than one field matches.
                    if (filterList.get(i).getRevisor().toUpperCase().contains(txt)) {
                        encontrados.add(filterList.get(i));
                    } else if (filterList.get(i).getNombreSitio().toUpperCase().contains(txt)) {
                        encontrados.add(filterList.get(i));
                    } else if (filterList.get(i).getArea().toUpperCase().contains(txt)) {
                        encontrados.add(filterList.get(i));
                    }
                }
                results.count = encontrados.size();
                results.values = encontrados;
            } else {
                results.count = filterList.size();
                // The source list object is returned as is, not copied.
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                adapter.list = (List<ItemIngresoAnimale>) results.values;
            } catch (Exception e) {
            }
            // A full refresh is used because matching may add or remove any rows.
            adapter.notifyDataSetChanged();
        }
    }


    public AdaptadoIngresoAnimales(List<ItemIngresoAnimale> myDataset, Context context) {
        list = myDataset;
        // The Context must implement Onclick; if it does not, this cast throws ClassCastException
        // during construction.
        onclick = (Onclick) context;
    }

    /**
     * Declared as an inner, non-static class, so every holder keeps a reference to its adapter
     * instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView id, cuarteles, codigo, fecha, area, revisor, supervisor;
        private CardView item;
        private ImageView estado;

        /**
         * Looks up child views once per inflated row so binding can reuse them.
         */
        public ViewHolder(View v) {
            super(v);
            id = (TextView) v.findViewById(R.id.id);
            cuarteles = (TextView) v.findViewById(R.id.cuarteles);
            codigo = (TextView) v.findViewById(R.id.codigo);
            fecha = (TextView) v.findViewById(R.id.fecha);
            area = (TextView) v.findViewById(R.id.area);
            revisor = (TextView) v.findViewById(R.id.revisor);
            supervisor = (TextView) v.findViewById(R.id.supervisor);
            estado = (ImageView) v.findViewById(R.id.estado);
            item = (CardView) v.findViewById(R.id.item);
        }
    }

    @Override
    public AdaptadoIngresoAnimales.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ingreso_animeles, parent, false);

        AdaptadoIngresoAnimales.ViewHolder vh = new AdaptadoIngresoAnimales.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ItemIngresoAnimale item = list.get(position);
        holder.id.setText(String.valueOf(item.getId_interno()));
        holder.fecha.setText(item.getFecha());
        // The cuarteles view shows the site name, the same field the search checks.
        holder.cuarteles.setText(item.getNombreSitio());
        holder.codigo.setText(item.getCodigo());
        holder.area.setText(item.getArea());
        holder.supervisor.setText(item.getSupervisor());
        holder.revisor.setText(item.getRevisor());

        // The status icon is visible only when getEstado() is 0; otherwise GONE removes it from
        // the layout.
        holder.estado.setVisibility(item.getEstado() == 0 ? View.VISIBLE : View.GONE);
        // Captures this row's record, so a tap reports the item that was bound here.
        holder.item.setOnClickListener(v -> onclick.opcItem(item));
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after a search it is the number of matches.
        return list.size();
    }


}
