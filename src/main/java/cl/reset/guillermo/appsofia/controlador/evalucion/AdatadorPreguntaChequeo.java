/*
 * Displays checklist questions in a RecyclerView, mixing section title rows and question rows in
 * one list that can be narrowed by a text query. Each row's tipo_item picks its view type: "p"
 * gets the question layout, with number, description, level, type, icons and three buttons, and
 * anything else gets a title layout with only a subtitle. The filter swaps the adapter's list
 * reference to the matches or back to its source. Button taps go to the hosting Context through
 * Onclick, and the host can push back a changed row with EditarItem.
 */
package cl.reset.guillermo.appsofia.controlador.evalucion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.evalucion.ListaChequeoPregunta;

import java.util.ArrayList;
import java.util.List;

public class AdatadorPreguntaChequeo extends RecyclerView.Adapter<AdatadorPreguntaChequeo.ViewHolder> implements Filterable {
    private Context context;

    public List<ListaChequeoPregunta> list;

    private CustomFilter filter;
    /**
     * These view type codes are returned by getItemViewType and passed to the ViewHolder, so it
     * knows which layout's views to look up.
     */
    private int Titulos=1,Pregunta=2;
    private Onclick onclick;
    /**
     * This label is shown on every question row; null falls back to "item".
     */
    private String opcText;

    public AdatadorPreguntaChequeo(List<ListaChequeoPregunta> myDataset , Context context, String opcText) {
        list = myDataset;
        onclick = ((AdatadorPreguntaChequeo.Onclick) context);
        this.opcText = opcText;
        this.context = context;
    }


    @Override
    public Filter getFilter() {
        if(filter == null)
        {
            // The filter is built once, so its search source stays the list held at that first
            // call.
            filter=new CustomFilter(list);
        }
        return filter;
    }


    public class CustomFilter extends Filter {

        AdatadorPreguntaChequeo adapter = null;
        List<ListaChequeoPregunta> filterList;

        CustomFilter(List<ListaChequeoPregunta> filterList){
            this.adapter= AdatadorPreguntaChequeo.this;
            this.filterList=filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            if(constraint != null && constraint.length() > 0)
            {
                constraint=constraint.toString().toUpperCase();
                ArrayList<ListaChequeoPregunta> todos = new ArrayList<>();
                for(int i=0;i<filterList.size();i++)
                {
                    // Matches on question order number or description, ignoring case. The else-if
                    // keeps any item from being added twice.
                    if(filterList.get(i).getOrden_preguntas().toUpperCase().contains(constraint))
                    {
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
                // Only the reference is swapped. Exceptions are ignored, and notifyDataSetChanged
                // still runs.
                adapter.list = (List<ListaChequeoPregunta>)results.values;
            }catch (Exception e){

            }

            //REFRESH
            adapter.notifyDataSetChanged();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView numero,descripcion,subtitulo,opcText,opc,tipo;
        ImageView estado,cambioEstado;
        ConstraintLayout ButtonArchivo,ButtonTecnico,ButtonEstado;
        public ViewHolder(View v,int opcs) {
            super(v);
            // Only the views of the matching layout are looked up. For title rows every question
            // field stays null, so binding must branch on the same tipo_item test used for the
            // view type.
            if (opcs == Pregunta){
                numero = v.findViewById(R.id.numero);
                descripcion = v.findViewById(R.id.descripcion);
                opcText = v.findViewById(R.id.opctexto);
                opc = v.findViewById(R.id.opc);
                tipo = v.findViewById(R.id.tipo);
                cambioEstado = v.findViewById(R.id.cambioEstado);
                estado = v.findViewById(R.id.estado);
                ButtonArchivo = v.findViewById(R.id.ButtonArchivo);
                ButtonTecnico = v.findViewById(R.id.ButtonTecnico);
                ButtonEstado = v.findViewById(R.id.ButtomEstado);
            }else{
                subtitulo = v.findViewById(R.id.subtitulo);
            }
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Exactly "p" marks a question, and the check is case-sensitive: any other value,
        // including "P", renders as a title.
        if (list.get(position).getTipo_item().equals("p")) {
            return Pregunta;
        }else{
            return Titulos;
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (viewType == Titulos){
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_lista_contenido, parent, false);
        }else{
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chequeo_pregunta, parent, false);
        }
        return new ViewHolder(v,viewType);
    }

    @SuppressLint({"ResourceAsColor", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ListaChequeoPregunta chequeo = list.get(position);

        // Repeats the getItemViewType test, so question-only views are touched only on holders
        // built with the question layout.
        if (chequeo.getTipo_item().equals("p")) {
            Log.e("color", chequeo.getColor());
            holder.numero.setText(chequeo.getOrden_preguntas());
            holder.descripcion.setText(chequeo.getDescripcion());
            holder.opcText.setText(opcText == null ? "item" : opcText);
            // A nivel holding the literal text "null" is shown as empty text.
            holder.opc.setText(!chequeo.getNivel().equals("null")?chequeo.getNivel():"");
            holder.tipo.setText(chequeo.getTipo());
            // An aprobado of 0 shows borrar_foto; any other value shows comprobado.
            holder.cambioEstado.setImageDrawable(chequeo.getAprobado() == 0? context.getResources().getDrawable(R.drawable.borrar_foto):context.getResources().getDrawable(R.drawable.comprobado));
            // Each button sends the row, its position at bind time and a code: 1 for
            // ButtonArchivo, 2 for ButtonTecnico, 3 for ButtonEstado. The position indexes the
            // list that was current when the row was bound.
            holder.ButtonArchivo.setOnClickListener(v -> onclick.IngresarOpc(chequeo,position, 1));
            holder.ButtonTecnico.setOnClickListener(v -> onclick.IngresarOpc(chequeo,position, 2));
            // ButtonTecnico is shown only when evalua is 1; otherwise it is GONE.
            holder.ButtonTecnico.setVisibility(chequeo.getEvalua() == 1? View.VISIBLE : View.GONE);
            holder.ButtonEstado.setOnClickListener(v -> onclick.IngresarOpc(chequeo,position, 3));
            if (chequeo.getSubido() != 0){
                holder.estado.setVisibility(View.VISIBLE);
            }else{
                holder.estado.setVisibility(View.GONE);
            }
            // The stored colour has no hash, so "#" is added first: "4CAF50" becomes "#4CAF50".
            // parseColor throws IllegalArgumentException unless the result is 6 or 8 hex digits
            // after the hash.
            holder.numero.setBackgroundColor(Color.parseColor("#"+chequeo.getColor()));

        } else {
            // Title rows show only the description. String.valueOf turns a null description into
            // the text "null".
            holder.subtitulo.setText(String.valueOf(chequeo.getDescripcion()));
        }

    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The host Context implements this. opc is 1, 2 or 3 for ButtonArchivo, ButtonTecnico and
     * ButtonEstado, and adapterPosition indexes the list that is current.
     */
    public interface Onclick{

        public void IngresarOpc(ListaChequeoPregunta evaluacion,int adapterPosition,int opc);
    }

    /**
     * Replaces the row at posicion in the current list and redraws only that row. posicion must be
     * valid for that list, which is the filtered subset while a query is active; in that case the
     * source list kept by the filter still holds the previous object.
     */
    public void EditarItem(ListaChequeoPregunta chequeoPregunta,int posicion){
        list.set(posicion, chequeoPregunta);
        notifyItemChanged(posicion);
    }



}
