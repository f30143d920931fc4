/*
 * Shows Recomendacion rows with cuartel, fecha and titulo, plus a marker for uploaded items, and
 * reports taps to a host that implements Lista: 1 for the row, 2 for the delete icon. As a
 * Filterable adapter it hands out one CustomFilter, which searches fecha, descripcion and titulo
 * without regard to case and swaps the adapter's list for the matches. Each published result
 * replaces the list reference that onBindViewHolder and getItemCount read.
 */
package cl.reset.guillermo.appsofia.controlador.asesor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.asesor.Recomendacion;

import java.util.ArrayList;
import java.util.List;

public class AdatadorPendiente extends RecyclerView.Adapter<AdatadorPendiente.ViewHolder> implements Filterable {
    public List<Recomendacion> list;
    public Context context;
    private Lista adatador;
    private CustomFilter filter;

    /**
     * True by default, which keeps the delete icon active; the three-argument constructor can pass
     * false to hide it for every row.
     */
    private boolean estado = true;

    public AdatadorPendiente(List<Recomendacion> myDataset, Context context) {
        this.list = myDataset;
        this.context = context;
        // Throws ClassCastException if the host does not implement Lista.
        adatador = (Lista) context;
    }

    public AdatadorPendiente(List<Recomendacion> myDataset, Context context, boolean estado) {
        this.list = myDataset;
        this.context = context;
        this.estado = estado;
        adatador = (Lista) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_asesor_lista, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Recomendacion data = list.get(position);

        holder.cuartel.setText(data.getCuartel());
        holder.fecha.setText(data.getFecha());
        holder.titulo.setText(data.getTitulo());
        // INVISIBLE keeps the marker's space, so rows line up whether or not subido is 1.
        holder.estado.setVisibility(data.getSubido() == 1 ? View.VISIBLE : View.INVISIBLE);

        if (estado) {
            // estado is fixed per adapter, so the delete icon is either wired on every row or
            // hidden on every row.
            holder.borrar.setOnClickListener(v -> adatador.onclick(data, 2));
        } else {
            holder.borrar.setVisibility(View.GONE);
        }

        holder.item.setOnClickListener(v -> adatador.onclick(data, 1));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public android.widget.Filter getFilter() {
        // The filter is built once from the list at that moment and keeps it as its source, so
        // later queries search the full list even after list has been replaced by earlier results.
        if (filter == null) {
            filter = new CustomFilter(list, this);
        }
        return filter;
    }

    public class CustomFilter extends android.widget.Filter {
        AdatadorPendiente adapter;
        List<Recomendacion> filterList;

        CustomFilter(List<Recomendacion> filterList, AdatadorPendiente adapter) {
            this.adapter = adapter;
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                // Both the query and each field are upper-cased, so "poda" matches the titulo
                // "Poda de invierno".
                constraint = constraint.toString().toUpperCase();
                List<Recomendacion> filteredCards = new ArrayList<>();
                // The else-if chain adds an item at most once, even when fecha, descripcion and
                // titulo all match.
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getFecha().toUpperCase().contains(constraint)) {
                        filteredCards.add(filterList.get(i));
                    } else if (filterList.get(i).getDescripcion().toUpperCase().contains(constraint)) {
                        filteredCards.add(filterList.get(i));
                    } else if (filterList.get(i).getTitulo().toUpperCase().contains(constraint)) {
                        filteredCards.add(filterList.get(i));
                    }
                }
                results.count = filteredCards.size();
                results.values = filteredCards;
            } else {
                // A null or empty query restores the full source list.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // notifyDataSetChanged redraws every row, since the new list may share no positions
            // with the old one.
            adapter.list = (List<Recomendacion>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView cuartel;
        private TextView fecha;
        private TextView titulo;
        private CardView item;
        private ImageView estado;
        private ImageView borrar;

        public ViewHolder(View v) {
            super(v);
            cuartel = v.findViewById(R.id.txtCuartel);
            fecha = v.findViewById(R.id.txtFecha);
            titulo = v.findViewById(R.id.txtTitulo);
            item = v.findViewById(R.id.item);
            estado = v.findViewById(R.id.estado);
            borrar = v.findViewById(R.id.borrar);
        }
    }

    public interface Lista {
        void onclick(Recomendacion data, int opcion);
    }
}
