/*
 * Shows a list of phenological-state records in a RecyclerView and lets the user search them by
 * text. The list field is shared between the adapter and its CustomFilter. The filter searches a
 * fixed source list and writes each result back into that field. Binding, item count and clicks
 * then all read the new list. Each card's tap is forwarded to the Onclick implementation supplied
 * as the Context.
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
import cl.reset.guillermo.appsofia.modelo.bpa.EstadoFenologicos;

import java.util.ArrayList;
import java.util.List;

public class AdaptadoEstadoFenologicos extends RecyclerView.Adapter<AdaptadoEstadoFenologicos.ViewHolder> implements Filterable {

    /**
     * Rows currently displayed; publishResults replaces this reference, so after a search it may
     * point to a subset of the source list.
     */
    public List<EstadoFenologicos> list;
    private final Onclick onclick;
    /**
     * Created lazily by getFilter and reused for every later search.
     */
    private CustomFilter filter;

    public interface Onclick {
        void opcItem(EstadoFenologicos itemEstadoFenologicos);
    }

    @Override
    public Filter getFilter() {
        // The filter keeps the list reference held at its first call, so later searches always run
        // against that list, not against a previously filtered result.
        if (filter == null) {
            filter = new CustomFilter(list);
        }
        return filter;
    }

    public class CustomFilter extends Filter {
        AdaptadoEstadoFenologicos adapter = AdaptadoEstadoFenologicos.this;
        /**
         * Source list every search scans; never modified here.
         */
        List<EstadoFenologicos> filterList;

        CustomFilter(List<EstadoFenologicos> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint skips matching and restores the full source list.
            if (constraint != null && constraint.length() > 0) {
                // Both the query and each field are upper-cased, so matching is a case-insensitive
                // substring test; for example, "mer" matches a variety named "Merlot".
                String txt = constraint.toString().toUpperCase();
                List<EstadoFenologicos> encontrados = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    // The else-if chain checks variety, then cuartel name, then phenological
                    // state, and adds an item at most once even when several fields match.
                    if (filterList.get(i).getNombreVariedad().toUpperCase().contains(txt)) {
                        encontrados.add(filterList.get(i));
                    } else if (filterList.get(i).getNombreCuarteles().toUpperCase().contains(txt)) {
                        encontrados.add(filterList.get(i));
                    } else if (filterList.get(i).getNombreEstadoFenologicos().toUpperCase().contains(txt)) {
                        encontrados.add(filterList.get(i));
                    }

                }
                results.count = encontrados.size();
                results.values = encontrados;
            } else {
                results.count = filterList.size();
                // The source list object itself is returned, not a copy.
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                adapter.list = (List<EstadoFenologicos>) results.values;
            } catch (Exception e) {
            }

            // A full refresh is used because the result can differ from the previous list in any
            // number of rows.
            adapter.notifyDataSetChanged();
        }
    }


    public AdaptadoEstadoFenologicos(List<EstadoFenologicos> myDataset, Context context) {
        list = myDataset;
        // The Context must implement Onclick, otherwise this cast throws ClassCastException when
        // the adapter is built.
        onclick = (Onclick) context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView id, cultivo, fecha, cuarteles, estadoFenologicos;
        private final CardView item;
        private final ImageView estado;

        /**
         * Looks up each child view once per inflated row so binding does not search the layout
         * again.
         */
        public ViewHolder(View v) {
            super(v);
            id = (TextView) v.findViewById(R.id.id);
            cuarteles = (TextView) v.findViewById(R.id.cuartels);
            cultivo = (TextView) v.findViewById(R.id.cultivo);
            fecha = (TextView) v.findViewById(R.id.fecha);
            estadoFenologicos = (TextView) v.findViewById(R.id.estadoFenologicos);
            estado = (ImageView) v.findViewById(R.id.estado);
            item = (CardView) v.findViewById(R.id.item);
        }
    }

    @Override
    public AdaptadoEstadoFenologicos.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_estado_fenologicos, parent, false);

        AdaptadoEstadoFenologicos.ViewHolder vh = new AdaptadoEstadoFenologicos.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final EstadoFenologicos item = list.get(position);
        holder.id.setText(String.valueOf(item.getId_interno()));
        holder.fecha.setText(item.getFecha());
        holder.cuarteles.setText(item.getNombreCuarteles());
        holder.cultivo.setText(item.getNombreVariedad());
        holder.estadoFenologicos.setText(item.getNombreEstadoFenologicos());
        // The status icon is shown only when getEstado() is 0; GONE also removes the space it
        // would take.
        holder.estado.setVisibility(item.getEstado() == 0 ? View.VISIBLE : View.GONE);
        // The lambda captures this row's record, so a tap reports the item bound here even if
        // positions shift later.
        holder.item.setOnClickListener(v -> onclick.opcItem(item));
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after a search it equals the number of matches.
        return list.size();
    }


}
