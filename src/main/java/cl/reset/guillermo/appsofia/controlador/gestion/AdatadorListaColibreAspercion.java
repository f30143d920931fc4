/*
 * Shows sprayer calibration records as tappable cards in a RecyclerView and lets a search text
 * narrow them by date or cuartel. The adapter draws whatever is in list. onBindViewHolder turns
 * the equipment and nozzle codes into labels, prints the three discharge readings, and sends card
 * taps to the hosting screen through Onclick. CustomFilter is created once by getFilter and always
 * searches the list it received then. Its results replace list on the UI thread, and then every
 * row is redrawn.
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
import cl.reset.guillermo.appsofia.modelo.bpa.CalibrarAspercion;

import java.util.ArrayList;
import java.util.List;

public class AdatadorListaColibreAspercion extends RecyclerView.Adapter<AdatadorListaColibreAspercion.ViewHolder> implements Filterable {

    private CustomFilter filter;
    /**
     * Public, and reassigned by CustomFilter.publishResults; the row count and every bind read the
     * list it currently holds.
     */
    public List<CalibrarAspercion> list;
    private Onclick onclick;
    /**
     * Indexed by equipment code minus one: code 1 is "Bomba Manual" and code 4 is
     * "Probeta-Calindro graduado".
     */
    private String[] equipos = {
            "Bomba Manual",
            "Estacionaria",
            "Bomba a Motor",
            "Probeta-Calindro graduado"
    };
    /**
     * Indexed by nozzle state code minus one: 1 gives "Nueva" and 2 gives "Usada".
     */
    private String[] boquillas = {"Nueva","Usada"};

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // Created only on the first call, so its source stays the list passed here, even after
            // later results replace the adapter's list.
            filter = new CustomFilter(list);
        }
        return filter;
    }

    public interface Onclick{
        void EdtarAspercion(final CalibrarAspercion colibreAspercion);
    }


    public AdatadorListaColibreAspercion(List<CalibrarAspercion> mydataset, final Context context) {
        this.list = mydataset;
        // The Context passed in must implement Onclick, or construction fails with
        // ClassCastException.
        this.onclick = (Onclick) context;
    }

    @Override
    public AdatadorListaColibreAspercion.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calibre_aspercion, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CalibrarAspercion calibrarAspercion = list.get(position);
        holder.id.setText(String.valueOf(calibrarAspercion.getId_interno()));
        holder.fecha.setText(calibrarAspercion.getFecha());
        holder.cuartel.setText(calibrarAspercion.getCuartel());

        // Requires an equipment code from 1 to 4; 0 or 5 would index outside equipos and throw
        // ArrayIndexOutOfBoundsException.
        holder.equipo.setText(equipos[calibrarAspercion.getEquipo()-1]);
        // The three discharge readings are shown as String.valueOf gives them, with no unit
        // attached.
        holder.toma1.setText(String.valueOf(calibrarAspercion.getDescarga_toma_1()));
        holder.toma2.setText(String.valueOf(calibrarAspercion.getDescarga_toma_2()));
        holder.toma3.setText(String.valueOf(calibrarAspercion.getDescarga_toma_3()));
        // Requires a nozzle state of 1 or 2 for the same indexing reason as the equipment label.
        holder.boquilla.setText(boquillas[calibrarAspercion.getEstado_boquilla()-1]);

        // Passes the bound record itself rather than its position, so a tap stays correct after
        // the list is filtered.
        holder.item.setOnClickListener(view -> onclick.EdtarAspercion(calibrarAspercion));
        // Status 0 shows the estado icon; every other value sets it to GONE, which resets recycled
        // rows.
        holder.estado.setVisibility(calibrarAspercion.getEstado() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView id;
        private TextView fecha;
        private TextView cuartel;
        private TextView equipo;
        private TextView toma1;
        private TextView toma2;
        private TextView toma3;
        private TextView boquilla;
        private ImageView estado;
        private CardView item;

        public ViewHolder(View v) {
            super(v);
            this.id = v.findViewById(R.id.id);
            this.fecha = v.findViewById(R.id.fecha);
            this.cuartel = v.findViewById(R.id.cuartel);
            this.equipo = v.findViewById(R.id.equipo);
            this.toma1 = v.findViewById(R.id.toma1);
            this.toma2 = v.findViewById(R.id.toma2);
            this.toma3 = v.findViewById(R.id.toma3);
            this.boquilla = v.findViewById(R.id.boquilla);
            this.estado = v.findViewById(R.id.estado);
            this.item = v.findViewById(R.id.item);
        }

    }

    public class CustomFilter extends Filter {

        List<CalibrarAspercion> filterList;
        AdatadorListaColibreAspercion adapter = AdatadorListaColibreAspercion.this;

        CustomFilter(List<CalibrarAspercion> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (constraint != null && constraint.length() > 0) {

                // Uppercasing the query and each field makes the search case-insensitive; a query
                // "n" matches a cuartel containing "N".
                constraint = constraint.toString().toUpperCase();

                List<CalibrarAspercion> filteredList = new ArrayList<>();

                // The date is tested before the cuartel, and the else-if adds a record at most
                // once even when both fields match.
                for (int i = 0 ; i < filterList.size(); i++) {
                    if (filterList.get(i).getFecha().toUpperCase().contains(constraint)) {
                        filteredList.add(filterList.get(i));
                    }
                    else
                    if (filterList.get(i).getCuartel().toUpperCase().contains(constraint)) {
                        filteredList.add(filterList.get(i));
                    }
                }

                results.count = filteredList.size();
                results.values = filteredList;

            } else {
                // A null or empty query hands back the source list unchanged, restoring all
                // records.
                results.count = filterList.size();
                results.values = filterList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // Runs on the UI thread after performFiltering; the adapter then shows the
                // filtered list until the next query.
                adapter.list = (List<CalibrarAspercion>) results.values;
            }
            catch (Exception e) {

            }
            adapter.notifyDataSetChanged();
        }
    }
}
