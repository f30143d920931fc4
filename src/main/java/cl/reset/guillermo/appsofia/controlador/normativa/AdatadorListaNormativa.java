/*
 * Shows checklist entries as cards with a description, start and end dates, a comment and status
 * icons. The entries can be searched through Filterable. The filter captures the adapter's list on
 * the first getFilter call and swaps filtered subsets back into `list`. Taps go to the Context's
 * Onclick with an action code: 1 for the card itself, and for the option icon either 3 when the
 * entry is marked uploaded or 2 otherwise. The option icon's image, label and action are chosen
 * again on every bind, so recycled rows stay correct.
 */
package cl.reset.guillermo.appsofia.controlador.normativa;

import android.content.Context;
import android.graphics.Color;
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
import cl.reset.guillermo.appsofia.modelo.normativa.ListaNorma;

import java.util.ArrayList;
import java.util.List;

public class AdatadorListaNormativa extends RecyclerView.Adapter<AdatadorListaNormativa.ViewHolder> implements Filterable {

    public List<ListaNorma> list;
    private Onclick onclick;
    private CustomFilter filter;
    private Context context;

    public interface Onclick {
        /**
         * accion carries the codes set in onBindViewHolder: 1 for a card tap, 2 for the option
         * icon on an entry not uploaded, and 3 for the option icon on an uploaded entry.
         */
        void EdtarChequeo(ListaNorma listaNorma, int accion);
    }

    @Override
    public Filter getFilter() {
        // The filter is built once and keeps the list held at that moment as its source; later
        // replacements of `list` by publishResults do not change what it scans.
        if (filter == null) {
            filter = new CustomFilter(list);
        }
        return filter;
    }


    public class CustomFilter extends Filter {
        AdatadorListaNormativa adapter = AdatadorListaNormativa.this;
        /**
         * This is the unfiltered source each search runs over; an empty query hands it back
         * unchanged.
         */
        List<ListaNorma> filterList;

        CustomFilter(List<ListaNorma> filterList) {
            this.filterList = filterList;
        }

        //FILTERING OCURS
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            //CHECK CONSTRAINT VALIDITY
            if (constraint != null && constraint.length() > 0) {
                //CHANGE TO UPPER
                constraint = constraint.toString().toUpperCase();
                //STORE OUR FILTERED CHEQUEITOS
                ArrayList<ListaNorma> filteredItems = new ArrayList();
                for (int i = 0; i < filterList.size(); i++) {
                    //CHECK
                    if (filterList.get(i).getDescripcion().toUpperCase().contains(constraint)) {
                        filteredItems.add(filterList.get(i));
                    } else if (filterList.get(i).getFecha_inicio().toUpperCase().contains(constraint)) {
                        filteredItems.add(filterList.get(i));
                    } else if (filterList.get(i).getFecha_termino().toUpperCase().contains(constraint)) {
                        filteredItems.add(filterList.get(i));
                    } else if (filterList.get(i).getComentario().toUpperCase().contains(constraint)) {
                        filteredItems.add(filterList.get(i));
                    }
                }
                results.count = filteredItems.size();
                results.values = filteredItems;
            } else {
                results.count = filterList.size();
                // A null or empty query returns the same source list object, which restores every
                // entry.
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // From here on, getItemCount and onBindViewHolder work on the filtered list.
                adapter.list = (List<ListaNorma>) results.values;
            } catch (Exception e) {

            }
            //REFRESH
            adapter.notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView chequeo;
        private TextView fecha_inicio;
        private TextView fecha_termino;
        private TextView descripcion;
        private TextView mtext;
        private CardView item;
        private ImageView opcion;
        private ImageView estado;
        private ImageView icons;
        private ImageView termino;

        public ViewHolder(View v) {
            super(v);
            chequeo = (TextView) v.findViewById(R.id.chequeo);
            fecha_inicio = (TextView) v.findViewById(R.id.fecha_inicio);
            fecha_termino = (TextView) v.findViewById(R.id.fecha_termino);
            descripcion = (TextView) v.findViewById(R.id.descripcion);
            mtext = (TextView) v.findViewById(R.id.mtext);
            item = (CardView) v.findViewById(R.id.item);
            opcion = (ImageView) v.findViewById(R.id.opcion);
            estado = (ImageView) v.findViewById(R.id.estado);
            icons = (ImageView) v.findViewById(R.id.imageView26);
            termino = (ImageView) v.findViewById(R.id.termino);
        }
    }

    public AdatadorListaNormativa(List<ListaNorma> myDataset, Context context) {
        list = myDataset;
        // The cast throws ClassCastException during construction unless the context implements
        // Onclick.
        onclick = (Onclick) context;
        this.context = context;
    }

    @Override
    public AdatadorListaNormativa.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflamos vista por  nuestro layout
        // y obtenemos un view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista_chequeo, parent, false);
        return new AdatadorListaNormativa.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdatadorListaNormativa.ViewHolder holder, final int position) {
        //establecemos los datos
        ListaNorma data = list.get(position);

        holder.chequeo.setText(data.getDescripcion());

        holder.fecha_inicio.setText(data.getFecha_inicio());
        holder.fecha_termino.setText(data.getFecha_termino());

        // The icon drawable and the label are the same for every row, but they are set on each
        // bind.
        holder.icons.setImageDrawable(context.getResources().getDrawable(R.drawable.lista_verificacion));
        holder.mtext.setText(context.getResources().getText(R.string.Comentario));

        holder.descripcion.setText(data.getComentario());

        holder.item.setOnClickListener(v -> onclick.EdtarChequeo(data, 1));
        // Only getSubido() == 1 shows the upload marker; any other value collapses it with GONE.
        holder.estado.setVisibility(data.getSubido() == 1 ? View.VISIBLE : View.GONE);
        // Only getEstado() == 1 shows the completion marker.
        holder.termino.setVisibility(data.getEstado() == 1 ? View.VISIBLE : View.GONE);
        // Color.parseColor reads eight hex digits as alpha followed by RGB, so the colour for an
        // id of 0 is partly transparent, while the six-digit colour used for any other id is
        // opaque.
        holder.icons.setBackgroundColor(Color.parseColor(data.getId_interno_plataforma() == 0 ? "#4B8BC34A" : "#dce775"));

        // Both branches set the image, content description and listener, so a recycled holder
        // never keeps the option action of the row it showed before.
        if (data.getSubido() == 1){
            holder.opcion.setImageDrawable(context.getResources().getDrawable(R.drawable.borrar));
            holder.opcion.setContentDescription(context.getString(R.string.borrar));
            holder.opcion.setOnClickListener(v -> onclick.EdtarChequeo(data, 3));
        }else {
            holder.opcion.setImageResource(R.drawable.editar);
            holder.opcion.setContentDescription(context.getString(R.string.editar));
            holder.opcion.setOnClickListener(v -> onclick.EdtarChequeo(data, 2));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
