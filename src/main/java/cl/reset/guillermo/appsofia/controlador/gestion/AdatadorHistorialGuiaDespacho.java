/*
 * Lists issued GuiaDespacho records as cards, adds each client's name from SQLite, and supports
 * text search. onBindViewHolder reads each guide and calls getNombre, which runs one query per
 * bind. It also shows a green or red state icon and lets the card open the guide in the hosting
 * Context only while estado is 0. getFilter lazily creates one CustomFilter over the list held at
 * that time, and that filter replaces list and redraws.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import cl.reset.guillermo.appsofia.modelo.gestion.GuiaDespacho;

import java.util.ArrayList;
import java.util.List;

public class AdatadorHistorialGuiaDespacho extends RecyclerView.Adapter<AdatadorHistorialGuiaDespacho.ViewHolder> implements Filterable {

    public List<GuiaDespacho> list;
    Context context;
    private Onclick onclick;
    private CustomFilter filter;
    /**
     * May be null, in which case getNombre gives an empty name for every row.
     */
    private SQLiteDatabase db;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter(list);
        }
        return filter;
    }

    public AdatadorHistorialGuiaDespacho(List<GuiaDespacho> myDataset, Context context, SQLiteDatabase db) {
        list = myDataset;
        // Throws ClassCastException if the Context does not implement Onclick.
        this.onclick = (Onclick) context;
        this.context = context;
        this.db = db;
    }


    public interface Onclick {
        void EdtarCliente(GuiaDespacho cliente);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_historial_guia_despacho, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GuiaDespacho dato = list.get(position);

        holder.rutCliente.setText(dato.getRut_cliente());
        // A query runs each time a row is bound, including when scrolling rebinds recycled
        // holders.
        holder.nombre.setText(getNombre(dato.getRut_cliente(), db));
        holder.fecha_emision.setText(dato.getFecha_emision());
        holder.n_guia.setText(String.valueOf(dato.getN_guia_despacho()));
        holder.patente.setText(dato.getPatente());

        // Only guides with estado 0 respond to a tap. For estado 1 or any other value, the click
        // does nothing.
        holder.item.setOnClickListener(v -> {
            if (dato.getEstado() == 0) {
                onclick.EdtarCliente(dato);
            }
        });

        // Only estado 1 shows green. Estado 0 and every other value show red, so a guide that
        // still opens on tap always appears red.
        holder.estado.setImageDrawable((dato.getEstado() == 1) ? context.getResources().getDrawable(R.drawable.ic_circulo_verde) : context.getResources().getDrawable(R.drawable.ic_circulo_rojo));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView rutCliente;
        private TextView nombre;
        private TextView fecha_emision;
        private TextView n_guia;
        private TextView patente;
        private CardView item;
        private ImageView estado;

        public ViewHolder(View v) {
            super(v);
            rutCliente = v.findViewById(R.id.rutCliente);
            nombre = v.findViewById(R.id.nombre);
            fecha_emision = v.findViewById(R.id.fecha_emision);
            n_guia = v.findViewById(R.id.n_guia);
            patente = v.findViewById(R.id.patente);
            item = v.findViewById(R.id.item);
            estado = v.findViewById(R.id.estado);
        }
    }

    public class CustomFilter extends Filter {
        AdatadorHistorialGuiaDespacho adapter = AdatadorHistorialGuiaDespacho.this;
        List<GuiaDespacho> filterList;

        CustomFilter(List<GuiaDespacho> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<GuiaDespacho> filteredPlayers = new ArrayList();
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getFecha_emision().toUpperCase().contains(constraint)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getRut_cliente().toUpperCase().contains(constraint)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (String.valueOf(filterList.get(i).getN_guia_despacho()).toUpperCase().contains(constraint)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getPatente().toUpperCase().contains(constraint)) {
                        filteredPlayers.add(filterList.get(i));
                    }
                }
                results.count = filteredPlayers.size();
                results.values = filteredPlayers;
            } else {
                // A null or empty query returns the source list, which restores every guide.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                adapter.list = (List<GuiaDespacho>) results.values;
            } catch (Exception e) {
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the nombre from the first guia_despacho_cliente row with this rut. The cursor is
     * closed on both the found and the not-found paths before returning. A null db or no matching
     * row gives an empty string.
     */
    private String getNombre(String rut, SQLiteDatabase db) {
        Cursor fila;
        if (db != null) {
            fila = db.rawQuery("select nombre from guia_despacho_cliente where rut_cliente =?", new String[]{String.valueOf(rut)});
            if (fila.moveToFirst()) {
                String nombre = fila.getString(0);
                fila.close();
                return nombre;
            }
            fila.close();
        }
        return "";
    }
}
