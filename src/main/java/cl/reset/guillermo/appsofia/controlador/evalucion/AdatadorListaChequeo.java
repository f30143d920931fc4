/*
 * Shows checklist evaluation records in a RecyclerView, one card per item with type, start date,
 * end date and description, and lets the list be narrowed by a text query. Binding and item count
 * read whatever list the public list field currently points to. The inner filter searches the list
 * it was given when first created, then swaps that field to the matching subset or back to the
 * full list and redraws. Taps on a card or its option icon go to the hosting Context through
 * Onclick, with a number saying which control was used.
 */
package cl.reset.guillermo.appsofia.controlador.evalucion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoEvaluacion;

import java.util.ArrayList;
import java.util.List;

public class AdatadorListaChequeo extends RecyclerView.Adapter<AdatadorListaChequeo.ViewHolder> implements Filterable {



    public List<ListaChequeoEvaluacion> list;
    private CustomFilter filter;

    private Context context;
    private Onclick onclick;




    @Override
    public Filter getFilter() {
        // The filter is created once and cached, so it keeps the list passed at that moment as its
        // search source. Later queries search that source, not the last filtered result.
        if(filter == null)
        {
            filter=new CustomFilter(list);
        }
        return filter;
    }


    public class CustomFilter extends Filter{

        AdatadorListaChequeo adapter = null;
        List<ListaChequeoEvaluacion> filterList;

        CustomFilter(List<ListaChequeoEvaluacion> filterList){
            this.adapter=AdatadorListaChequeo.this;
            this.filterList=filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            // A null or empty query publishes the source list itself, which brings back every row.
            if(constraint != null && constraint.length() > 0)
            {
                // Both the query and the fields are upper-cased, so matching ignores case: "ene"
                // matches a description containing "Enero".
                constraint=constraint.toString().toUpperCase();
                ArrayList<ListaChequeoEvaluacion> todos = new ArrayList<>();
                for(int i=0;i<filterList.size();i++)
                {
                    // Fields are tried in order and the else-if chain stops at the first hit, so
                    // an item that matches both its type and its description is added only once.
                    if(filterList.get(i).getTipo_chequeo().toUpperCase().contains(constraint))
                    {
                        todos.add(filterList.get(i));
                    }
                    else if(filterList.get(i).getFecha_inicio().toUpperCase().contains(constraint)){
                        todos.add(filterList.get(i));
                    }
                    else if(filterList.get(i).getFecha_termino().toUpperCase().contains(constraint)){
                        todos.add(filterList.get(i));
                    }
                    else if(filterList.get(i).getDescripcion().toUpperCase().contains(constraint)){
                        todos.add(filterList.get(i));
                    }
                }
                results.count = todos.size();
                results.values=todos;
            }
            else
            {
                results.count = filterList.size();
                results.values=filterList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            try {
                // Only the adapter's list reference is replaced, nothing is copied. Any exception
                // here is ignored, and the redraw below still runs against the previous list.
                adapter.list = (List<ListaChequeoEvaluacion>)results.values;
            }catch (Exception e){

            }

            //REFRESH
            adapter.notifyDataSetChanged();
        }
    }


    public AdatadorListaChequeo(List<ListaChequeoEvaluacion> myDataset , Context context) {
        list = myDataset;
        // The Context is cast to Onclick here, so building the adapter from a Context that does
        // not implement it throws ClassCastException at once.
        onclick = ((Onclick) context);
        this.context = context;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView chequeo,fecha_inicio,fecha_termino,descripcion;
        private CardView item;
        private ImageView opcion,estado,fondoImagens;

        public ViewHolder(View v) {
            super(v);
            chequeo = v.findViewById(R.id.chequeo);
            fecha_inicio = v.findViewById(R.id.fecha_inicio);
            fecha_termino = v.findViewById(R.id.fecha_termino);
            descripcion = v.findViewById(R.id.descripcion);
            item=v.findViewById(R.id.item);
            opcion=v.findViewById(R.id.opcion);
            estado = v.findViewById(R.id.estado);
            fondoImagens = v.findViewById(R.id.imageView26);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lista_chequeo, parent, false);
        return new ViewHolder(v);
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ListaChequeoEvaluacion item = list.get(position);

        holder.chequeo.setText(item.getTipo_chequeo());
        holder.fecha_inicio.setText(item.getFecha_inicio());
        holder.fecha_termino.setText(item.getFecha_termino());
        holder.descripcion.setText(item.getDescripcion());
        // A tap on the card always reports code 1. The option icon below reports 3 or 2, depending
        // on estado.
        holder.item.setOnClickListener(view -> onclick.EdtarChequeo(item,1));

        // An estado of 1 shows the status icon. Any other value hides it with GONE, so it takes no
        // layout space.
        holder.estado.setVisibility(item.getEstado() ==1?View.VISIBLE:View.GONE);

        // Items whose id_interno_plataforma is 0 get an eight-digit #AARRGGBB background, which
        // includes transparency. Any other value gets an opaque six-digit colour.
        String color = item.getId_interno_plataforma() == 0? "#4B8BC34A": "#dce775";
        holder.fondoImagens.setBackgroundColor(Color.parseColor(color));

        // An estado of 1 shows the borrar drawable and sends code 3. Anything else shows editar
        // and sends code 2, each with a matching content description.
        if(item.getEstado() ==1){
            holder.opcion.setImageDrawable(context.getResources().getDrawable(R.drawable.borrar));
            holder.opcion.setContentDescription(context.getString(R.string.borrar));
            holder.opcion.setOnClickListener(view -> onclick.EdtarChequeo(item,3));
        }else {
            holder.opcion.setImageResource(R.drawable.editar);
            holder.opcion.setContentDescription(context.getString(R.string.editar));
            holder.opcion.setOnClickListener(view -> onclick.EdtarChequeo(item,2));
        }
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The host Context implements this callback. opc is 1 for a card tap, and 2 or 3 for the
     * option icon, as chosen in onBindViewHolder.
     */
    public interface Onclick{

        public void EdtarChequeo(ListaChequeoEvaluacion chequeo,int opc);
    }

}
