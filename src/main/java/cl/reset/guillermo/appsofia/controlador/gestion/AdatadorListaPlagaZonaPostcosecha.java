/*
 * Shows postharvest pest-zone checks as tappable cards in a RecyclerView, with grain counts and a
 * yes or no harvest-season flag. The adapter draws whatever is in list. Each bound card hands its
 * own record to the hosting screen through Onclick when tapped. CustomFilter is made on the first
 * getFilter call and searches the list it got then, by date or by the reviewer field. Its result
 * becomes the adapter's list on the UI thread, and then all rows are redrawn.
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
import cl.reset.guillermo.appsofia.modelo.bpa.PlagaZonaPostcosechas;

import java.util.ArrayList;
import java.util.List;

public class AdatadorListaPlagaZonaPostcosecha extends RecyclerView.Adapter<AdatadorListaPlagaZonaPostcosecha.ViewHolder> implements Filterable {

    private CustomFilter filter;
    /**
     * Public, and reassigned by the filter; getItemCount and onBindViewHolder read whichever list
     * it currently holds.
     */
    public List<PlagaZonaPostcosechas> list;
    private Onclick onclick;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // Created once, so the search source stays the list present at this first call, never
            // a filtered subset.
            filter = new CustomFilter(list);
        }
        return filter;
    }

    public interface Onclick{
        void EdtarPostCosecha(final PlagaZonaPostcosechas postcosechas);
    }


    public AdatadorListaPlagaZonaPostcosecha(List<PlagaZonaPostcosechas> mydataset, final Context context) {
        this.list = mydataset;
        // Requires a Context that implements Onclick; any other Context throws ClassCastException
        // here.
        this.onclick = (Onclick) context;
    }

    @Override
    public AdatadorListaPlagaZonaPostcosecha.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plaga_zona_postcosecha, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PlagaZonaPostcosechas postcosechas = list.get(position);
        holder.id.setText(String.valueOf(postcosechas.getId_interno()));
        holder.fecha.setText(postcosechas.getFecha());
        holder.revisar.setText(postcosechas.getRevisa());

        // Counts of installed and found grains are shown as plain numbers via String.valueOf.
        holder.granos_instalados.setText(String.valueOf(postcosechas.getGranos_instalados()));
        holder.granos_encontrados.setText(String.valueOf(postcosechas.getGranos_encontrados()));
        // Only a value of exactly 1 shows "Si"; 0, 2 or any other value shows "No".
        holder.epoca_cosecha.setText(postcosechas.getEpoca_cosecha() == 1 ? "Si":"No");

        // The captured record is sent to the callback, so a tap edits the record shown on the card
        // even after filtering.
        holder.item.setOnClickListener(view -> onclick.EdtarPostCosecha(postcosechas));
        // Status 0 shows the estado icon and anything else hides it, resetting icons on recycled
        // rows.
        holder.estado.setVisibility(postcosechas.getEstado() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView id;
        private TextView fecha;
        private TextView revisar;
        private ImageView estado;
        private CardView item;

        private TextView granos_instalados;
        private TextView granos_encontrados;
        private TextView epoca_cosecha;

        public ViewHolder(View v) {
            super(v);
            this.id = v.findViewById(R.id.id);
            this.fecha = v.findViewById(R.id.fecha);
            this.revisar = v.findViewById(R.id.revisa);
            this.estado = v.findViewById(R.id.estado);
            this.item = v.findViewById(R.id.item);

            this.granos_instalados = v.findViewById(R.id.instalados);
            this.granos_encontrados = v.findViewById(R.id.encontrados);
            this.epoca_cosecha = v.findViewById(R.id.epocaCosecha);
        }
    }

    public class CustomFilter extends Filter {

        List<PlagaZonaPostcosechas> filterList;
        AdatadorListaPlagaZonaPostcosecha adapter = AdatadorListaPlagaZonaPostcosecha.this;

        CustomFilter(List<PlagaZonaPostcosechas> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (constraint != null && constraint.length() > 0) {

                // Both sides are uppercased, so a query "ab" matches a reviewer text containing
                // "AB".
                constraint = constraint.toString().toUpperCase();

                List<PlagaZonaPostcosechas> filteredList = new ArrayList<>();

                // The date is tested first and the reviewer only if the date fails, so each record
                // enters filteredList at most once.
                for (int i = 0 ; i < filterList.size(); i++) {
                    if (filterList.get(i).getFecha().toUpperCase().contains(constraint)) {
                        filteredList.add(filterList.get(i));
                    }
                    else
                    if (filterList.get(i).getRevisa().toUpperCase().contains(constraint)) {
                        filteredList.add(filterList.get(i));
                    }
                }

                results.count = filteredList.size();
                results.values = filteredList;

            } else {
                // A null or empty query returns the whole source list itself, showing every record
                // again.
                results.count = filterList.size();
                results.values = filterList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // publishResults runs on the UI thread, so the list swap and the full redraw that
                // follows happen where the RecyclerView reads its data.
                adapter.list = (List<PlagaZonaPostcosechas>) results.values;
            }
            catch (Exception e) {

            }
            adapter.notifyDataSetChanged();
        }
    }

}
