/*
 * Shows climate-event records in a RecyclerView and lets the user search them by date text. The
 * adapter's list field is shared with CustomFilter. Each search writes its result into that field
 * and refreshes every row, and onBindViewHolder and getItemCount read from it. Taps on a card are
 * passed to the Onclick implementation that was given as the Context.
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
import cl.reset.guillermo.appsofia.modelo.bpa.EventoClimaticos;

import java.util.ArrayList;
import java.util.List;

public class AdaptadoEventoClimatica extends RecyclerView.Adapter<AdaptadoEventoClimatica.ViewHolder> implements Filterable {

    /**
     * Rows now on screen; replaced by publishResults with either all records or the matching
     * subset.
     */
    public List<EventoClimaticos> list;
    private final Onclick onclick;
    /**
     * Built on the first getFilter call and reused afterwards.
     */
    private CustomFilter filter;

    public interface Onclick {
        void opcItem(EventoClimaticos itemEventoClimaticos);
    }

    @Override
    public Filter getFilter() {
        // Captures the list held at this first call; every later search scans that same list, not
        // the latest filtered one.
        if (filter == null) {
            filter = new CustomFilter(list);
        }
        return filter;
    }

    public class CustomFilter extends Filter {
        AdaptadoEventoClimatica adapter = AdaptadoEventoClimatica.this;
        /**
         * Unchanging source list that each search scans.
         */
        List<EventoClimaticos> filterList;

        CustomFilter(List<EventoClimaticos> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // With a null or empty constraint the full source list is shown again.
            if (constraint != null && constraint.length() > 0) {
                // Upper-casing the query and the date gives a case-insensitive substring match;
                // for example, typing "05" keeps every record whose date text contains "05".
                String txt = constraint.toString().toUpperCase();
                List<EventoClimaticos> encontrados = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    // Only the date string is searched; the numeric readings are not.
                    if (filterList.get(i).getFecha_clima().toUpperCase().contains(txt)) {
                        encontrados.add(filterList.get(i));
                    }
                }
                results.count = encontrados.size();
                results.values = encontrados;
            } else {
                results.count = filterList.size();
                // Passes the source list object itself back, not a copy.
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                adapter.list = (List<EventoClimaticos>) results.values;
            } catch (Exception e) {
            }

            // Redraws every row, since the new list may differ from the old one in size and order.
            adapter.notifyDataSetChanged();
        }
    }


    public AdaptadoEventoClimatica(List<EventoClimaticos> myDataset, Context context) {
        list = myDataset;
        // The supplied Context must implement Onclick, or this cast throws ClassCastException at
        // construction.
        onclick = (Onclick) context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView id, lluvias, velocida, fecha, temp, humedad, radiacionSolar;
        private final CardView item;
        private final ImageView estado;

        /**
         * Each child view is found once per inflated row and cached for reuse while scrolling.
         */
        public ViewHolder(View v) {
            super(v);
            id = (TextView) v.findViewById(R.id.id);
            lluvias = (TextView) v.findViewById(R.id.lluvias);
            velocida = (TextView) v.findViewById(R.id.velocidadViento);
            fecha = (TextView) v.findViewById(R.id.fecha);
            temp = (TextView) v.findViewById(R.id.tempHelada);
            estado = (ImageView) v.findViewById(R.id.estado);
            item = (CardView) v.findViewById(R.id.item);
            humedad = (TextView) v.findViewById(R.id.humedad);
            radiacionSolar = (TextView) v.findViewById(R.id.radiacionSolar);
        }
    }

    @Override
    public AdaptadoEventoClimatica.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_evento_climaticos, parent, false);

        AdaptadoEventoClimatica.ViewHolder vh = new AdaptadoEventoClimatica.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final EventoClimaticos item = list.get(position);
        holder.id.setText(String.valueOf(item.getId_interno()));
        holder.fecha.setText(item.getFecha_clima());
        // Numeric readings go through String.valueOf so that setText gets text and not a resource
        // id.
        holder.lluvias.setText(String.valueOf(item.getLluvias()));
        holder.velocida.setText(String.valueOf(item.getVelocidad_viento()));
        holder.temp.setText(String.valueOf(item.getTemp_helada()));
        holder.humedad.setText(String.valueOf(item.getHumedad()));
        holder.radiacionSolar.setText(String.valueOf(item.getRadiacion_solar()));

        // The status icon appears only for getEstado() equal to 0; otherwise it is hidden without
        // leaving space.
        holder.estado.setVisibility(item.getEstado() == 0 ? View.VISIBLE : View.GONE);
        // The listener holds this row's record, so the callback gets the item shown here.
        holder.item.setOnClickListener(v -> onclick.opcItem(item));
    }

    @Override
    public int getItemCount() {
        // Reflects the current list, so it falls to the match count after a search.
        return list.size();
    }


}
