/*
 * Shows complaint records (Reclamo) in a RecyclerView, one card per record, and lets the screen
 * narrow the list by text. Each row turns the record's numeric codes for source, type and
 * evaluation concept into labels by indexing fixed arrays. Tapping a card passes the record back
 * through the Onclick interface, which the Context given to the constructor must implement. The
 * inner CustomFilter searches the list it captured on the first getFilter call. It then replaces
 * the adapter's public list with the matches and asks the view to redraw.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.bpa.Reclamo;

import java.util.ArrayList;
import java.util.List;

public class AdatadorListaReclamos extends RecyclerView.Adapter<AdatadorListaReclamos.ViewHolder> implements Filterable {
    //declaracions
    public List<Reclamo> list;
    /**
     * Created on the first getFilter call and kept afterwards, so every later search runs over the
     * list that was current at that moment.
     */
    private CustomFilter filter;
    private Onclick onclick;
    /**
     * Label tables indexed by 1-based codes from Reclamo: code n maps to element n-1, so tipo 2
     * shows "Preventiva".
     */
    private String[] tipos = {"Correctiva", "Preventiva", "Mejora"};
    private String[] fuentes = {"Quejas", "Producto no conforme", "Sugerencias", "Proveedor", "Otros"};
    private String[] cenceptos = {"Acción Completa", "Acción Insuficiente"};

    /**
     * Implemented by the host Context; receives the record whose card was tapped.
     */
    public interface Onclick {
        void EdtarReclamo(Reclamo item);
    }

    public AdatadorListaReclamos(List<Reclamo> myDataset, Context context) {
        this.list = myDataset;
        // The Context must implement Onclick, otherwise this cast throws ClassCastException when
        // the adapter is built.
        onclick = (Onclick) context;

    }

    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new CustomFilter(list);
        return filter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reclamo, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Reclamo item = list.get(position);

        holder.id.setText(String.valueOf(item.getId_interno()));
        holder.fecha.setText(item.getFecha_deteccion());
        holder.detector.setText(item.getDetector());
        // Source codes must be 1 to 5: fuente 2 shows "Producto no conforme", while 0 or 6 throws
        // ArrayIndexOutOfBoundsException during binding.
        holder.fuente.setText(fuentes[item.getFuente() - 1]);
        holder.decripcion.setText(String.valueOf(item.getDescripcion()));
        holder.responsable.setText(item.getResponsable());
        holder.tipo.setText(tipos[item.getTipo() - 1]);
        // Concept codes must be 1 or 2; the same out-of-range rule as for fuente applies.
        holder.concepto.setText(cenceptos[item.getConcepto_evaluacion() - 1]);
        // The listener is set again on every bind, so a recycled holder reports the record it now
        // shows, not the one it held before.
        holder.item.setOnClickListener(v -> onclick.EdtarReclamo(item));
        // estado 0 shows the status icon and any other value hides it; both states are set because
        // holders are reused between rows.
        holder.estado.setVisibility(item.getEstado() == 0 ? View.VISIBLE : View.GONE);

    }

    //metodo para contar el tamaño de rows
    @Override
    public int getItemCount() {
        // Counts the list currently assigned, which after a search is the match list rather than
        // the full data.
        return list.size();
    }

    //clase interna creo los elementos del row

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView id, fecha, detector, fuente, decripcion, responsable, tipo, concepto;
        private ImageView estado;
        private CardView item;

        public ViewHolder(View v) {
            super(v);
            id = (TextView) v.findViewById(R.id.id);
            fecha = (TextView) v.findViewById(R.id.fecha);
            detector = (TextView) v.findViewById(R.id.detector);
            estado = (ImageView) v.findViewById(R.id.estado);
            item = (CardView) v.findViewById(R.id.item);
            fuente = (TextView) v.findViewById(R.id.fuente);
            decripcion = (TextView) v.findViewById(R.id.descripcion);
            responsable = (TextView) v.findViewById(R.id.responsable);
            tipo = (TextView) v.findViewById(R.id.tipo);
            concepto = (TextView) v.findViewById(R.id.concepto);

        }
    }

    /**
     * Case-insensitive search over detection date and detector; the source list never changes, so
     * clearing the text brings back every record.
     */
    public class CustomFilter extends Filter {

        AdatadorListaReclamos adapter;
        List<Reclamo> filterList;

        CustomFilter(List<Reclamo> filterList) {
            this.adapter = AdatadorListaReclamos.this;
            this.filterList = filterList;
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty constraint returns the whole captured list unchanged.
            if (constraint != null && constraint.length() > 0) {
                // Both the constraint and the fields are upper-cased, so typing "ana" matches the
                // detector "Ana".
                constraint = constraint.toString().toUpperCase();

                ArrayList<Reclamo> filteredlist = new ArrayList<Reclamo>();

                for (int i = 0; i < filterList.size(); i++) {
                    // The else-if adds a record only once, even when both the date and the
                    // detector contain the text.
                    if (filterList.get(i).getFecha_deteccion().toUpperCase().contains(constraint)) {
                        filteredlist.add(filterList.get(i));

                    } else if (filterList.get(i).getDetector().toUpperCase().contains(constraint)) {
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
            // Runs on the UI thread after performFiltering; from here on, binding and counting use
            // the filtered list.
            try {
                //mosto la lista
                adapter.list = (List<Reclamo>) results.values;

            } catch (Exception e) {


            }
            // Redraws every row, because the whole backing list has been swapped rather than
            // edited in place.
            adapter.notifyDataSetChanged();

        }


    }
}
