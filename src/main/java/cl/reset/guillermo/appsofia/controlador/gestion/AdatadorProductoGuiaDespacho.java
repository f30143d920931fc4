/*
 * Lists dispatch-guide products (GuiaDespachoProductos) with name, category, stock, product type
 * and unit. Stock is coloured red when it is at or below the product's minimum. Tapping a card
 * reports the product to the host Context through Onclick with action 1. The inner CustomFilter
 * searches the list captured on the first getFilter call, by category, name or type. It then swaps
 * the adapter's public list for the matches and triggers a redraw.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.gestion.GuiaDespachoProductos;

import java.util.ArrayList;
import java.util.List;

public class AdatadorProductoGuiaDespacho extends RecyclerView.Adapter<AdatadorProductoGuiaDespacho.ViewHolder> implements Filterable {
    //declaracions
    public List<GuiaDespachoProductos> list;
    private Onclick onclick;
    /**
     * Created once by getFilter; it keeps the list current at that time, so later searches always
     * start from that list.
     */
    private CustomFilter filter;
    /**
     * Used to look up the colours for the stock text.
     */
    private Context context;


    public interface Onclick {
        void EdtarCliente(GuiaDespachoProductos item, int accion);
    }

    public AdatadorProductoGuiaDespacho(List<GuiaDespachoProductos> myDataset, Context context) {
        this.list = myDataset;
        // Throws ClassCastException if the Context does not implement Onclick.
        onclick = (Onclick) context;
        this.context = context;
    }

    // creo el row
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_producto_guia_despacho, parent, false);
        return new ViewHolder(v);
    }

    //datos del row
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final GuiaDespachoProductos item = list.get(position);
        holder.nombre.setText(item.getNombre_producto());
        holder.categoria.setText(item.getCategoria());
        holder.stock.setText(String.valueOf(item.getCantidad_stock()));
        // Stock equal to the minimum counts as low: stock 5 with minimum 5 shows the danger
        // colour, while 6 shows black. The colour is set on every bind, because holders are
        // reused.
        holder.stock.setTextColor(item.getCantidad_stock() <= item.getCantidad_minima() ? context.getResources().getColor(R.color.bootstrap_brand_danger) : context.getResources().getColor(R.color.gpvch_black));
        holder.tipo_producto.setText(item.getTipo_producto());
        holder.unidad_medida.setText(item.getUnidad_medida());
        // The only action sent from this list is 1.
        holder.item.setOnClickListener(v -> onclick.EdtarCliente(item, 1));

    }

    //metodo para contar el tamaño de rows
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Filter getFilter() {
        // Reusing the one instance keeps the searched list fixed to the data seen on the first
        // call.
        if (filter == null)
            filter = new CustomFilter(list);

        return filter;
    }

    //clase interna creo los elementos del row
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nombre, categoria, stock, tipo_producto, unidad_medida;
        private CardView item;

        public ViewHolder(View v) {
            super(v);
            nombre = (TextView) v.findViewById(cl.reset.nelson.appsofia_v2.R.id_2.nombre);
            categoria = (TextView) v.findViewById(R.id_2.categoria);
            stock = (TextView) v.findViewById(R.id_2.stock);
            tipo_producto = (TextView) v.findViewById(R.id_2.tipo_producto);
            unidad_medida = (TextView) v.findViewById(R.id_2.unidad_medida);
            item = (CardView) v.findViewById(R.id_2.item);
        }
    }

    /**
     * The captured list is never modified; each search builds a new list, so an empty search
     * restores every product.
     */
    public class CustomFilter extends Filter {

        AdatadorProductoGuiaDespacho adapter;
        List<GuiaDespachoProductos> filterList;

        CustomFilter(List<GuiaDespachoProductos> filterList) {
            this.adapter = AdatadorProductoGuiaDespacho.this;
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty constraint returns the whole captured list.
            if (constraint != null && constraint.length() > 0) {
                // Upper-casing the constraint here and each field below makes matching
                // case-insensitive, so "fert" finds the category "FERTILIZANTE".
                constraint = constraint.toString().toUpperCase();

                ArrayList<GuiaDespachoProductos> filteredlist = new ArrayList<GuiaDespachoProductos>();

                for (int i = 0; i < filterList.size(); i++) {
                    // The fields are tested in order: category, then name, then type. The else-if
                    // chain adds a product once, even if several of its fields match.
                    if (filterList.get(i).getCategoria().toUpperCase().contains(constraint)) {
                        filteredlist.add(filterList.get(i));

                    } else if (filterList.get(i).getNombre_producto().toUpperCase().contains(constraint)) {
                        filteredlist.add(filterList.get(i));
                    } else if (filterList.get(i).getTipo_producto().toUpperCase().contains(constraint)) {
                        filteredlist.add(filterList.get(i));
                    }
                }
                results.count = filteredlist.size();
                results.values = filteredlist;
            } else {
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and replaces the list that binding and getItemCount read from.
            try {

                adapter.list = (List<GuiaDespachoProductos>) results.values;

            } catch (Exception e) {


            }
            // Redraws every row, because the whole backing list was replaced.
            adapter.notifyDataSetChanged();

        }

    }
}
