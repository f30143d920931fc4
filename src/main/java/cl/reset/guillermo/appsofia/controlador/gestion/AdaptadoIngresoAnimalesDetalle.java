/*
 * Shows the detail rows of an animal entry in a RecyclerView and lets the user search them by
 * place, responsible person or animal type. The adapter's list field is shared with CustomFilter.
 * Each search stores its result there and refreshes all rows. onBindViewHolder and getItemCount
 * read from it. Taps on a card are forwarded to the Onclick implementation that was supplied as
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
import cl.reset.guillermo.appsofia.modelo.bpa.ItemIngresoAnimaleDetalle;

import java.util.ArrayList;
import java.util.List;

public class AdaptadoIngresoAnimalesDetalle extends RecyclerView.Adapter<AdaptadoIngresoAnimalesDetalle.ViewHolder> implements Filterable {

    /**
     * Rows currently displayed; publishResults points this at all details or at the matching
     * subset.
     */
    public List<ItemIngresoAnimaleDetalle> list;
    private Onclick onclick;
    /**
     * Lazily created by getFilter and reused for every search after that.
     */
    private CustomFilter filter;

    public interface Onclick {
        void opcItem(ItemIngresoAnimaleDetalle itemIngresoAnimaleDetalle);
    }

    @Override
    public Filter getFilter() {
        // The filter keeps the list held at this first call as its source, so a new query is
        // matched against all those rows, not just the last matches.
        if (filter == null) {
            filter = new CustomFilter(list);
        }
        return filter;
    }

    public class CustomFilter extends Filter {
        AdaptadoIngresoAnimalesDetalle adapter = AdaptadoIngresoAnimalesDetalle.this;
        /**
         * Fixed source list each search iterates; left unchanged.
         */
        List<ItemIngresoAnimaleDetalle> filterList;

        CustomFilter(List<ItemIngresoAnimaleDetalle> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint brings back every source row.
            if (constraint != null && constraint.length() > 0) {
                // Upper-casing both the query and the fields makes matching a case-insensitive
                // substring check; for example, "ovi" finds an animal type "Ovino".
                String txt = constraint.toString().toUpperCase();
                List<ItemIngresoAnimaleDetalle> encontrados = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    // The else-if chain checks place, then responsible person, then animal type,
                    // and adds a row at most once even if several fields match.
                    if (filterList.get(i).getLugar().toUpperCase().contains(txt)) {
                        encontrados.add(filterList.get(i));
                    } else if (filterList.get(i).getResponsable().toUpperCase().contains(txt)) {
                        encontrados.add(filterList.get(i));
                    } else if (filterList.get(i).getTipo_animal().toUpperCase().contains(txt)) {
                        encontrados.add(filterList.get(i));
                    }
                }
                results.count = encontrados.size();
                results.values = encontrados;
            } else {
                results.count = filterList.size();
                // The source list itself is handed back, not a copy.
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                adapter.list = (List<ItemIngresoAnimaleDetalle>) results.values;
            } catch (Exception e) {
            }
            // Refreshes every row because the result can differ in size and content from the
            // previous list.
            adapter.notifyDataSetChanged();
        }
    }


    public AdaptadoIngresoAnimalesDetalle(List<ItemIngresoAnimaleDetalle> myDataset, Context context) {
        list = myDataset;
        // The Context must implement Onclick, otherwise this cast throws ClassCastException when
        // the adapter is created.
        onclick = (Onclick) context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView id, lugar, tipoAnimal, fecha, cantidad, accion, resposable;
        private final CardView item;
        private final ImageView estado;

        /**
         * Finds each child view once per inflated row; note the date view uses the id fechas.
         */
        public ViewHolder(View v) {
            super(v);
            id = (TextView) v.findViewById(R.id.id);
            lugar = (TextView) v.findViewById(R.id.lugar);
            tipoAnimal = (TextView) v.findViewById(R.id.tipo_animal);
            fecha = (TextView) v.findViewById(R.id.fechas);
            cantidad = (TextView) v.findViewById(R.id.cantidad);
            accion = (TextView) v.findViewById(R.id.accion);
            resposable = (TextView) v.findViewById(R.id.resposable);
            estado = (ImageView) v.findViewById(R.id.estado);
            item = (CardView) v.findViewById(R.id.item);
        }
    }

    @Override
    public AdaptadoIngresoAnimalesDetalle.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                        int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ingreso_animeles_detalle, parent, false);

        AdaptadoIngresoAnimalesDetalle.ViewHolder vh = new AdaptadoIngresoAnimalesDetalle.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ItemIngresoAnimaleDetalle item = list.get(position);
        holder.id.setText(String.valueOf(item.getId_interno()));
        holder.fecha.setText(item.getFecha());
        holder.resposable.setText(item.getResponsable());
        holder.accion.setText(item.getAccion());
        // The quantity goes through String.valueOf so setText receives text rather than being read
        // as a resource id.
        holder.cantidad.setText(String.valueOf(item.getCantidad()));
        holder.lugar.setText(item.getLugar());
        holder.tipoAnimal.setText(item.getTipo_animal());
        // The status icon shows only when getEstado() is 0; any other value hides it without
        // keeping space.
        holder.estado.setVisibility(item.getEstado() == 0 ? View.VISIBLE : View.GONE);
        // The listener holds this row's detail record, so the callback receives the item bound
        // here.
        holder.item.setOnClickListener(v -> onclick.opcItem(item));
    }

    @Override
    public int getItemCount() {
        // Follows the current list, so it equals the match count after a search.
        return list.size();
    }


}
