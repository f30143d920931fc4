/*
 * Shows water analysis records as tappable cards in a RecyclerView and lets a search text narrow
 * them. The adapter draws whatever is in list. onBindViewHolder fills one ViewHolder from one
 * record and sends card taps to the hosting screen through Onclick. CustomFilter is created on the
 * first getFilter call and keeps the list from that moment as its search source, so clearing the
 * query brings every record back. Filtering runs on the Filter worker thread, and publishResults
 * swaps list and redraws every row.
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
import cl.reset.guillermo.appsofia.modelo.bpa.AnalisisAguas;

import java.util.ArrayList;
import java.util.List;

public class AdatadorListaAnalisisAgua extends RecyclerView.Adapter<AdatadorListaAnalisisAgua.ViewHolder> implements Filterable {

    private CustomFilter filter;
    /**
     * Public, and replaced wholesale by CustomFilter.publishResults; getItemCount and
     * onBindViewHolder read whatever list it holds at that moment.
     */
    public List<AnalisisAguas> list;
    private Onclick onclick;
    /**
     * Labels are looked up by water type code minus one: code 1 gives "Tratada" and code 2 gives
     * "Naciniento/Pozo".
     */
    private String[] tipos = { "Tratada", "Naciniento/Pozo" };

    @Override
    public Filter getFilter() {
        // Built only once, so the filter always searches the list held at this first call, never a
        // later filtered result.
        if (filter == null) {
            filter = new CustomFilter(list);
        }
        return filter;
    }

    public interface Onclick{
        void EdtarAnalisis(final AnalisisAguas analizis);
    }


    public AdatadorListaAnalisisAgua(List<AnalisisAguas> mydataset, final Context context) {
        this.list = mydataset;
        // The hosting Context must implement Onclick, otherwise this cast throws
        // ClassCastException when the adapter is constructed.
        this.onclick = (Onclick) context;
    }

    @Override
    public AdatadorListaAnalisisAgua.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_analisis_agua, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AnalisisAguas analisisAguas = list.get(position);
        holder.id.setText(String.valueOf(analisisAguas.getId_interno()));
        holder.fecha.setText(analisisAguas.getFecha_de_recepcion());
        holder.solicitud.setText(analisisAguas.getSolicitado_por());
        holder.codigo.setText(analisisAguas.getCodigo_de_muestra());
        holder.sitio.setText(analisisAguas.getSitio_de_muestreo());
        // Expects a type code of 1 or 2; any other code falls outside tipos and throws
        // ArrayIndexOutOfBoundsException.
        holder.tipo.setText(tipos[analisisAguas.getTipo_de_agua()-1]);
        holder.muestra.setText(analisisAguas.getMuestreado_por());
        // The lambda captures this record, so the callback receives the record shown on the card,
        // whatever filtering does to positions later.
        holder.item.setOnClickListener(view -> onclick.EdtarAnalisis(analisisAguas));
        // A status of 0 shows the estado icon and any other value hides it, which also clears an
        // icon left visible on a recycled row.
        holder.estado.setVisibility(analisisAguas.getEstado() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView id;
        private TextView fecha;
        private TextView solicitud;
        private ImageView estado;
        private CardView item;
        private TextView codigo;
        private TextView sitio;
        private TextView tipo;
        private TextView muestra;

        public ViewHolder(View v) {
            super(v);
            this.id = v.findViewById(R.id.id);
            this.fecha = v.findViewById(R.id.fecha_recepcion);
            this.solicitud = v.findViewById(R.id.solicitud_por);
            this.estado = v.findViewById(R.id.estado);
            this.item = v.findViewById(R.id.item);
            this.codigo = v.findViewById(R.id.codigo_muestra);
            this.sitio = v.findViewById(R.id.sitio_muestra);
            this.tipo = v.findViewById(R.id.tipo_agua);
            this.muestra = v.findViewById(R.id.muestreador_por);
        }
    }

    public class CustomFilter extends Filter {

        List<AnalisisAguas> filterList;
        AdatadorListaAnalisisAgua adapter = AdatadorListaAnalisisAgua.this;

        CustomFilter(List<AnalisisAguas> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (constraint != null && constraint.length() > 0) {

                // Both the query and each searched field are uppercased, so the match ignores
                // case: the query "abc" matches a requester containing "ABC".
                constraint = constraint.toString().toUpperCase();

                List<AnalisisAguas> filteredList = new ArrayList<>();

                // Checks reception date, then requester, then sampler, and stops at the first
                // match, so each record is added at most once.
                for (int i = 0 ; i < filterList.size(); i++) {
                    if (filterList.get(i).getFecha_de_recepcion().toUpperCase().contains(constraint)) {
                        filteredList.add(filterList.get(i));
                    }
                    else
                    if (filterList.get(i).getSolicitado_por().toUpperCase().contains(constraint)) {
                        filteredList.add(filterList.get(i));
                    }
                    else
                    if (filterList.get(i).getMuestreado_por().toUpperCase().contains(constraint)) {
                        filteredList.add(filterList.get(i));
                    }
                }

                results.count = filteredList.size();
                results.values = filteredList;

            } else {
                // A null or empty query returns the source list itself, which restores the
                // unfiltered view.
                results.count = filterList.size();
                results.values = filterList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // publishResults runs on the UI thread, so the list is swapped there before
                // notifyDataSetChanged rebinds every visible row.
                adapter.list = (List<AnalisisAguas>) results.values;
            }
            catch (Exception e) {

            }
            adapter.notifyDataSetChanged();
        }
    }
}
