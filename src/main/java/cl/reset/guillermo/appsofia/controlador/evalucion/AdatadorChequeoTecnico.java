/*
 * Shows ListaChequeoPreguntaTecnico rows with the entry date, comment, file name and responsible
 * person, plus a marker for uploaded items. Items whose subido is not 1 get an edit button that
 * passes the item to a host implementing Onclick, while uploaded ones hide it. As a Filterable
 * adapter it hands out one CustomFilter that searches fecha_ingreso, comentario and resposable and
 * swaps the adapter's list for the matches.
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
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoPreguntaTecnico;

import java.util.ArrayList;
import java.util.List;

public class AdatadorChequeoTecnico extends RecyclerView.Adapter<AdatadorChequeoTecnico.ViewHolder> implements Filterable {
    public List<ListaChequeoPreguntaTecnico> list;
    private Onclick onclick;

    /**
     * Created lazily by getFilter and reused for every later query.
     */
    private CustomFilter filter;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // The list at this first call becomes the filter's fixed source, so narrowing a query
            // after a broader one still searches every item.
            filter = new CustomFilter(list);
        }
        return filter;
    }

    public AdatadorChequeoTecnico(List<ListaChequeoPreguntaTecnico> myDataset, Context context) {
        this.list = myDataset;
        // Throws ClassCastException if the host does not implement Onclick.
        onclick = (Onclick) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cheque_tecnico, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ListaChequeoPreguntaTecnico data = list.get(position);
        holder.fecha.setText(data.getFecha_ingreso());
        // String.valueOf shows a null comment, file name or resposable as the text "null" instead
        // of throwing.
        holder.comentario.setText(String.valueOf(data.getComentario()));
        holder.nombre.setText(String.valueOf(data.getNombre_archivo()));
        holder.resposable.setText(String.valueOf(data.getResposable()));

        // GONE frees the marker's space on rows that are not uploaded.
        holder.estado.setVisibility(data.getSubido() == 1 ? View.VISIBLE : View.GONE);

        // Any subido other than 1, for example 0, is treated as editable.
        if (data.getSubido() != 1) {
            // a recycled holder may have hidden this button for an uploaded item
            holder.opcion.setVisibility(View.VISIBLE);
            holder.opcion.setOnClickListener(v -> onclick.EditarTecnico(data));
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
        private TextView resposable;
        private ImageView opcion;
        private ImageView estado;

        public ViewHolder(View v) {
            super(v);
            fecha = v.findViewById(R.id.fecha);
            nombre = v.findViewById(R.id.nombre);
            comentario = v.findViewById(R.id.comentario);
            resposable = v.findViewById(R.id.resposable);
            opcion = v.findViewById(R.id.opcion);
            estado = v.findViewById(R.id.estado);
        }
    }

    public interface Onclick {
        void EditarTecnico(ListaChequeoPreguntaTecnico c);
    }

    public class CustomFilter extends Filter {
        /**
         * Bound to the enclosing adapter, so publishResults updates the adapter that created this
         * filter.
         */
        AdatadorChequeoTecnico adapter = AdatadorChequeoTecnico.this;
        List<ListaChequeoPreguntaTecnico> filterList;

        CustomFilter(List<ListaChequeoPreguntaTecnico> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Matching is case-insensitive and checks fecha, comentario, then resposable. "ana"
            // matches a resposable "Ana Rojas", and the item is added once even if several fields
            // match. fecha, comentario and resposable go through String.valueOf, so a null field
            // does not throw.
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                // A new list per query leaves the source list untouched.
                List<ListaChequeoPreguntaTecnico> filteredCards = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {

                    if (String.valueOf(filterList.get(i).getFecha_ingreso()).toUpperCase().contains(constraint)) {
                        filteredCards.add(filterList.get(i));
                    } else if (String.valueOf(filterList.get(i).getComentario()).toUpperCase().contains(constraint)) {
                        filteredCards.add(filterList.get(i));
                    } else if (String.valueOf(filterList.get(i).getResposable()).toUpperCase().contains(constraint)) {
                        filteredCards.add(filterList.get(i));
                    }
                }
                results.count = filteredCards.size();
                results.values = filteredCards;

            } else {
                // A null or empty query hands back the full source list, restoring every row.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // The assignment replaces the list that onBindViewHolder and getItemCount read;
                // results.values is either the fresh match list or the source list.
                adapter.list = (List<ListaChequeoPreguntaTecnico>) results.values;
            } catch (Exception e) {

            }

            // A full redraw is used because the filtered list can differ from the old one at every
            // position.
            adapter.notifyDataSetChanged();

        }
    }
}
