/*
 * Shows consumption readings as tappable cards in a RecyclerView, each with a date, a quantity
 * with its unit and one icon shared by every row. The constructor fixes the icon and the kind of
 * consumption for the whole list. A tap reports the row's position to the hosting screen through
 * Onclick. CustomFilter keeps the list from the first getFilter call and matches the query against
 * the date only. publishResults then replaces list and redraws all rows.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import cl.reset.guillermo.appsofia.modelo.bpa.Consumo;

import java.util.ArrayList;
import java.util.List;

public class AdatadorListaConsumos extends RecyclerView.Adapter<AdatadorListaConsumos.ViewHolder> implements Filterable {

    private CustomFilter filter;
    /**
     * Reassigned by CustomFilter.publishResults, so a position handed to EdtarConsumo indexes this
     * list as it stood when the row was bound.
     */
    public List<Consumo> list;
    private Onclick onclick;
    /**
     * One drawable is set on every row's icon_consumo.
     */
    private Drawable drawable;
    /**
     * Picks the unit for every row: 1 appends " KW/h" and any other value appends " M3".
     */
    int tipo;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // Created once, keeping the list passed here as the only source searched by all later
            // queries.
            filter = new CustomFilter(list);
        }
        return filter;
    }

    public interface Onclick{
        void EdtarConsumo(final int posicion);
    }

    public AdatadorListaConsumos(List<Consumo> mydataset, final Context context, final Drawable icono, int tipo) {
        this.list = mydataset;
        // Throws ClassCastException at construction if the Context does not implement Onclick.
        this.onclick = (Onclick) context;
        this.drawable = icono;
        this.tipo = tipo;
    }

    @Override
    public AdatadorListaConsumos.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consumos, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Consumo consumo = list.get(position);
        holder.id.setText(String.valueOf(consumo.getId_interno()));
        holder.fecha.setText(consumo.getFecha());
        // tipo 1 es electricidad, el resto se mide en metros cubicos
        holder.cantidad.setText(new StringBuilder().append(String.valueOf(consumo.getCantidad())).append(tipo == 1 ? " KW/h":" M3").toString());
        holder.icon_consumo.setImageDrawable(drawable);

        // Sends the bound adapter position, not the record; while a filter is active, that
        // position refers to the filtered list rather than the full one.
        holder.item.setOnClickListener(view -> onclick.EdtarConsumo(position));
        // Status 0 makes the estado icon visible; any other status hides it.
        holder.estado.setVisibility(consumo.getEstado() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static because it only holds view references and never reads adapter state.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView id;
        private TextView fecha;
        private TextView cantidad;
        private ImageView icon_consumo;
        private ImageView estado;
        private CardView item;

        public ViewHolder(View v) {
            super(v);
            this.id = v.findViewById(R.id.id);
            this.fecha = v.findViewById(R.id.fecha);
            this.cantidad = v.findViewById(R.id.cantidad);
            this.icon_consumo = v.findViewById(R.id.icon_consumo);
            this.estado = v.findViewById(R.id.estado);
            this.item = v.findViewById(R.id.item);
        }
    }

    public class CustomFilter extends Filter {

        List<Consumo> filterList;
        AdatadorListaConsumos adapter = AdatadorListaConsumos.this;

        CustomFilter(List<Consumo> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (constraint != null && constraint.length() > 0) {

                // Query and date are both uppercased before the contains test, so letter case
                // never affects a match.
                constraint = constraint.toString().toUpperCase();

                List<Consumo> filteredList = new ArrayList<>();

                // Only the date field is searched; a query such as "03" keeps every record whose
                // date text contains "03".
                for (int i = 0 ; i < filterList.size(); i++) {
                    if (filterList.get(i).getFecha().toUpperCase().contains(constraint)) {
                        filteredList.add(filterList.get(i));
                    }
                }

                results.count = filteredList.size();
                results.values = filteredList;

            } else {
                // A null or empty query returns the unfiltered source list.
                results.count = filterList.size();
                results.values = filterList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // The cast replaces the adapter's list on the UI thread, and notifyDataSetChanged
                // rebinds all rows from it.
                adapter.list = (List<Consumo>) results.values;
            }
            catch (Exception e) {

            }
            adapter.notifyDataSetChanged();
        }
    }
}
