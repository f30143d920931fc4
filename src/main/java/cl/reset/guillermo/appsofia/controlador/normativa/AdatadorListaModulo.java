/*
 * Shows modules as cards and supports text search through Filterable. The filter is created on the
 * first getFilter call and keeps the list the adapter held at that moment as its source.
 * performFiltering builds a subset from that source, and publishResults swaps the adapter's list
 * for it and redraws every row. A tap on a card hands the module to the Context, which must
 * implement Onclick. Each card shows a status icon when its content count equals its total.
 */
package cl.reset.guillermo.appsofia.controlador.normativa;

import android.content.Context;
import android.util.Log;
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
import cl.reset.guillermo.appsofia.modelo.normativa.ItemModulos;

import java.util.ArrayList;
import java.util.List;

public class AdatadorListaModulo extends RecyclerView.Adapter<AdatadorListaModulo.ViewHolder> implements Filterable{

    public List<ItemModulos> list;
    private Onclick onclick;
    private CustomFilter filter;

    public interface Onclick {
        void EdtarChequeo(ItemModulos modulo);
    }

    @Override
    public Filter getFilter() {
        // The filter is built only once. Later calls reuse it, so it keeps scanning the list that
        // `list` pointed to on the first call, even after publishResults has replaced `list` with
        // a filtered subset.
        if (filter == null) {
            filter = new CustomFilter(list);
        }
        return filter;
    }

    public class CustomFilter extends Filter {
        AdatadorListaModulo adapter = AdatadorListaModulo.this;
        /**
         * This is the source every search scans. Filtering never changes it, so clearing the query
         * brings back the full set.
         */
        List<ItemModulos> filterList;

        CustomFilter(List<ItemModulos> filterList) {
            this.filterList=filterList;
        }

        //FILTERING OCURS
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Filter runs this method on a worker thread and then calls publishResults on the UI
            // thread.
            FilterResults results = new FilterResults();
            //CHECK CONSTRAINT VALIDITY
            if (constraint != null && constraint.length() > 0) {
                //CHANGE TO UPPER
                constraint = constraint.toString().toUpperCase();
                //STORE OUR FILTERED CHEQUEITOS
                ArrayList<ItemModulos> filteredItems = new ArrayList();
                for (int i = 0; i < filterList.size(); i++) {
                    //CHECK
                    if (filterList.get(i).getNombre_modulo().toUpperCase().contains(constraint)) {
                        filteredItems.add(filterList.get(i));
                    }else if(filterList.get(i).getContenido_modulo().toUpperCase().contains(constraint)){
                        filteredItems.add(filterList.get(i));
                    }
                }
                results.count = filteredItems.size();
                results.values = filteredItems;
            } else {
                results.count = filterList.size();
                // A null or empty query returns the source list object itself, so the adapter goes
                // back to showing the whole list.
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // getItemCount and onBindViewHolder read `list`, so once it is replaced they show
                // only the filtered items.
                adapter.list = (List<ItemModulos>) results.values;
            }catch (Exception e){

            }
            //REFRESH
            adapter.notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView modulo;
        private TextView descripcion;
        private CardView item;
        private ImageView estado;

        public ViewHolder(View v) {
            super(v);
            modulo = (TextView) v.findViewById(R.id.modulo);
            descripcion = (TextView) v.findViewById(R.id.descripcion);
            item = (CardView) v.findViewById(R.id.item);
            estado = (ImageView) v.findViewById(R.id.estado);
        }
    }

    public AdatadorListaModulo(List<ItemModulos> myDataset, Context context) {
        list = myDataset;
        // The cast throws ClassCastException if the context does not implement Onclick.
        onclick = (AdatadorListaModulo.Onclick) context;
    }

    @Override
    public AdatadorListaModulo.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflamos vista por  nuestro layout
        // y obtenemos un view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_modulo_normas, parent, false);
        return new AdatadorListaModulo.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdatadorListaModulo.ViewHolder holder, final int position) {
        //establecemos los datos
        ItemModulos data = list.get(position);

        holder.modulo.setText(data.getNombre_modulo());
        holder.descripcion.setText(data.getContenido_modulo());

        // This passes only the module and no position, unlike the content and question adapters.
        holder.item.setOnClickListener(v -> onclick.EdtarChequeo(data));

        Log.e("valor ", data.getNumero_contenidos() + " | " + data.getTotal_mayor());

        // INVISIBLE hides the icon but keeps its space, so the text in every card keeps the same
        // width whatever the status.
        holder.estado.setVisibility(data.getNumero_contenidos() == data.getTotal_mayor() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
