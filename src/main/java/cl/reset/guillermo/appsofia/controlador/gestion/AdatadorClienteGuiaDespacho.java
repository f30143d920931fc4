/*
 * Shows DispatchClient records as searchable cards. getFilter builds a single CustomFilter over
 * the list held at its first call. That filter matches a query against rut, name, city, address
 * and giro, then swaps the adapter's list for the result. Choosing a card reports the client to
 * the hosting Context, which has to implement Onclick.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import app.data.DispatchClient;

import java.util.ArrayList;
import java.util.List;

public class AdatadorClienteGuiaDespacho extends RecyclerView.Adapter<AdatadorClienteGuiaDespacho.ViewHolder> implements Filterable {

    /**
     * Holds the caller's list at first. After a search it points either to a new ArrayList of
     * matches or back to the source list.
     */
    public List<DispatchClient> list;
    private Onclick onclick;
    /**
     * Kept after its first creation, so every search runs against the full source list and not
     * against the previous result.
     */
    private CustomFilter filter;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter(list);
        }
        return filter;
    }

    public AdatadorClienteGuiaDespacho(List<DispatchClient> myDataset, Context context) {
        list = myDataset;
        // Throws ClassCastException when the Context is not an Onclick.
        this.onclick = (Onclick) context;
    }

    public interface Onclick {
        void EdtarCliente(DispatchClient cliente, int id);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cliente_guia_despacho, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DispatchClient cliente = list.get(position);

        holder.rutCliente.setText(cliente.getRut());
        holder.nombre.setText(cliente.getNombre());
        holder.giro.setText(cliente.getGiro());
        holder.direccion.setText(cliente.getDireccion());

        holder.ciudad.setText(cliente.getCiudad());

        // The second argument is always 1 from this adapter.
        holder.item.setOnClickListener(v -> onclick.EdtarCliente(cliente, 1));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView rutCliente;
        private TextView nombre;
        private TextView giro;
        private TextView direccion;
        private TextView ciudad;
        private CardView item;

        public ViewHolder(View v) {
            super(v);
            rutCliente = v.findViewById(R.id.rutCliente);
            nombre = v.findViewById(R.id.nombre);
            giro = v.findViewById(R.id.giro);
            direccion = v.findViewById(R.id.direccion);
            ciudad = v.findViewById(R.id.ciudad);
            item = v.findViewById(R.id.item);
        }
    }

    public class CustomFilter extends Filter {
        AdatadorClienteGuiaDespacho adapter = AdatadorClienteGuiaDespacho.this;
        List<DispatchClient> filterList;

        CustomFilter(List<DispatchClient> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<DispatchClient> filteredPlayers = new ArrayList();
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getRut().toUpperCase().contains(constraint)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getNombre().toUpperCase().contains(constraint)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getCiudad().toUpperCase().contains(constraint)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getDireccion().toUpperCase().contains(constraint)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getGiro().toUpperCase().contains(constraint)) {
                        filteredPlayers.add(filterList.get(i));
                    }
                }
                results.count = filteredPlayers.size();
                results.values = filteredPlayers;
            } else {
                // A null or empty query returns the unfiltered source list, which undoes any
                // earlier search.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                adapter.list = (List<DispatchClient>) results.values;
            } catch (Exception e) {
            }
            adapter.notifyDataSetChanged();
        }
    }
}
