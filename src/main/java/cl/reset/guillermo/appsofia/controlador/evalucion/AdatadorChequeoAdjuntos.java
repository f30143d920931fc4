/*
 * Shows ListaChequeoPreguntaAdjunto rows with the entry date, comment and file name, plus a marker
 * for uploaded items. Only items whose subido is not 1 get an edit button, which passes the item
 * to a host that implements Onclick. As a Filterable adapter it hands out one CustomFilter that
 * matches the query against fecha_ingreso and comentario and swaps the adapter's list for the
 * matches.
 */
package cl.reset.guillermo.appsofia.controlador.evalucion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoPreguntaAdjunto;

import java.util.ArrayList;
import java.util.List;

public class AdatadorChequeoAdjuntos extends RecyclerView.Adapter<AdatadorChequeoAdjuntos.ViewHolder> implements Filterable {
    public List<ListaChequeoPreguntaAdjunto> list;
    private Onclick onclick;

    /**
     * Built lazily by getFilter and reused for every query.
     */
    private AdatadorChequeoAdjuntos.CustomFilter filter;

    @Override
    public Filter getFilter() {
        // The filter keeps the list present at its first use as its source, so every later query
        // searches the full set rather than the last result.
        if (filter == null) {
            filter = new CustomFilter(list);
        }
        return filter;
    }

    public AdatadorChequeoAdjuntos(List<ListaChequeoPreguntaAdjunto> myDataset, Context context) {
        this.list = myDataset;
        // Throws ClassCastException if the host does not implement Onclick.
        onclick = (Onclick) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cheque_adjuntos, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ListaChequeoPreguntaAdjunto data = list.get(position);
        holder.fecha.setText(data.getFecha_ingreso());
        // String.valueOf turns a null comment or file name into the text "null" rather than
        // throwing.
        holder.comentario.setText(String.valueOf(data.getComentario()));
        holder.nombre.setText(String.valueOf(data.getNombre_archivo()));

        // GONE removes the marker's space, so non-uploaded rows close the gap.
        holder.estado.setVisibility(data.getSubido() == 1 ? View.VISIBLE : View.GONE);

        // Any subido value other than 1, such as 0, counts as not uploaded and gets the edit
        // button.
        if (data.getSubido() != 1) {
            // a recycled holder may have hidden this button for an uploaded item
            holder.opcion.setVisibility(View.VISIBLE);
            holder.opcion.setOnClickListener(v -> onclick.EditarArchivo(data));
        } else holder.opcion.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView fecha;
        private TextView nombre;
        private TextView comentario;
        private ImageView opcion;
        private ImageView estado;

        public ViewHolder(View v) {
            super(v);
            fecha = v.findViewById(R.id.fecha);
            nombre = v.findViewById(R.id.nombre);
            comentario = v.findViewById(R.id.comentario);
            opcion = v.findViewById(R.id.opcion);
            estado = v.findViewById(R.id.estado);
        }
    }

    public interface Onclick {
        void EditarArchivo(ListaChequeoPreguntaAdjunto c);
    }

    public class CustomFilter extends Filter {
        /**
         * Tied to the enclosing adapter, so the constructor needs only the source list.
         */
        AdatadorChequeoAdjuntos adapter = AdatadorChequeoAdjuntos.this;
        List<ListaChequeoPreguntaAdjunto> filterList;

        CustomFilter(List<ListaChequeoPreguntaAdjunto> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Matching is case-insensitive; "foto" matches the comentario "Foto del cuartel".
            // fecha_ingreso goes through String.valueOf, so a null date does not throw, and a
            // null comentario simply does not match.
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                // A fresh list per query, so the source list itself is never changed.
                List<ListaChequeoPreguntaAdjunto> filteredCards = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    if (String.valueOf(filterList.get(i).getFecha_ingreso()).toUpperCase().contains(constraint)) {
                        filteredCards.add(filterList.get(i));
                    } else if (filterList.get(i).getComentario() != null
                            && filterList.get(i).getComentario().toUpperCase().contains(constraint)) {
                        filteredCards.add(filterList.get(i));
                    }
                }
                results.count = filteredCards.size();
                results.values = filteredCards;
            } else {
                // A null or empty query returns the source list, restoring every row.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // results.values is either the new match list or the source list; assigning it
                // changes what onBindViewHolder and getItemCount read.
                adapter.list = (List<ListaChequeoPreguntaAdjunto>) results.values;
            } catch (Exception e) {

            }
            // notifyDataSetChanged redraws all rows, as positions may no longer match the old
            // list.
            adapter.notifyDataSetChanged();
        }
    }
}
