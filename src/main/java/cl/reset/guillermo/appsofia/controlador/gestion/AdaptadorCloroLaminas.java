/*
 * Supplies a RecyclerView with ItemCloroLaminas cards and lets the user narrow them by text.
 * getFilter builds one CustomFilter over the list held at that moment. performFiltering picks the
 * matching records off the UI thread, and publishResults swaps the adapter's list and redraws.
 * onCreateViewHolder inflates a card, onBindViewHolder fills it from the current list, and a tap
 * on a card is handed to the hosting Context through Onclick. Binding, counting and filtering all
 * read the list field, so whatever publishResults stores there decides what is on screen.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.bpa.ItemCloroLaminas;

import java.util.ArrayList;
import java.util.List;

public class AdaptadorCloroLaminas extends RecyclerView.Adapter<AdaptadorCloroLaminas.ViewHolder> implements Filterable {
    /**
     * Rows currently shown. publishResults replaces it with a filtered subset, and an empty query
     * puts back the list the filter was built from.
     */
    public List<ItemCloroLaminas> list;
    private final Onclick onclick;
    /**
     * Created on the first getFilter call and reused afterwards. Later searches therefore keep
     * scanning the list captured then, even if this field is reassigned.
     */
    private CustomFilter filter;
    /**
     * Kept only so tipoFrecuencia can read string resources.
     */
    Context context;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter(list);
        }

        return filter;
    }

    public class CustomFilter extends Filter {
        AdaptadorCloroLaminas adapter = AdaptadorCloroLaminas.this;
        /**
         * Full list the filter was built with. The adapter's list may point at a subset, but every
         * search starts again from this one.
         */
        List<ItemCloroLaminas> filterList;

        CustomFilter(List<ItemCloroLaminas> filterList) {
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query skips matching and returns filterList itself, which restores
            // every row.
            if (constraint != null && constraint.length() > 0) {
                // Query and fields are both upper-cased with the default locale so matching
                // ignores case; for example, "ab" matches a codigo of "XAB1".
                String constraint2 = constraint.toString().toUpperCase();
                ArrayList<ItemCloroLaminas> filteredPlayers = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    // The else-if chain adds a record at most once, even when codigo, cuartel name
                    // and supervisor all match. All three getters must return non-null, since
                    // toUpperCase is called on them directly.
                    if (filterList.get(i).getCodigo().toUpperCase().contains(constraint2)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getNombreCuartel().toUpperCase().contains(constraint2)) {
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getSupervisor().toUpperCase().contains(constraint2)) {
                        filteredPlayers.add(filterList.get(i));
                    }
                }
                results.count = filteredPlayers.size();
                results.values = filteredPlayers;
            } else {
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // Runs on the UI thread, after performFiltering. From here on the adapter shows
                // results.values until the next filter pass.
                adapter.list = (List<ItemCloroLaminas>) results.values;
            } catch (Exception e) {
            }
            adapter.notifyDataSetChanged();
        }
    }

    public AdaptadorCloroLaminas(List<ItemCloroLaminas> myDataset, Context context) {
        list = myDataset;
        // The Context must implement Onclick, or this cast throws ClassCastException when the
        // adapter is constructed.
        onclick = (Onclick) context;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView id;
        private final TextView codigo;
        private final TextView area;
        private final TextView cuartel;
        private final TextView frecuencia;
        private final TextView supervisor;
        private final ImageView estado;
        private final CardView item;

        public ViewHolder(View v) {
            super(v);
            id = (TextView) v.findViewById(R.id.id);
            codigo = (TextView) v.findViewById(R.id.codigo);
            area = (TextView) v.findViewById(R.id.area);
            cuartel = (TextView) v.findViewById(R.id.cuartel);
            frecuencia = (TextView) v.findViewById(R.id.frecuencia);
            supervisor = (TextView) v.findViewById(R.id.supervisor);
            estado = (ImageView) v.findViewById(R.id.estado);
            item = (CardView) v.findViewById(R.id.item);
        }
    }

    @Override
    public AdaptadorCloroLaminas.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the card itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloro_laminas, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position indexes the current list, which after filtering is the subset rather than the
        // original data.
        final ItemCloroLaminas itemLista = list.get(position);

        holder.id.setText(String.valueOf(itemLista.getId_interno()));
        holder.codigo.setText(itemLista.getCodigo());
        holder.area.setText(itemLista.getArea());
        holder.cuartel.setText(itemLista.getNombreCuartel());
        holder.frecuencia.setText(tipoFrecuencia(itemLista.getFrecuencia()));
        holder.supervisor.setText(itemLista.getSupervisor());
        // The estado icon shows only for estado 0; any other value removes it from the layout.
        holder.estado.setVisibility(itemLista.getEstado() == 0 ? View.VISIBLE : View.GONE);

        // The lambda keeps the record bound here, so a tap reports that object even if the list is
        // swapped later.
        holder.item.setOnClickListener(vw -> onclick.opcItem(itemLista));
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after filtering RecyclerView sees only the matching rows.
        return list.size();
    }

    /**
     * Implemented by the Context given to the constructor, which receives the tapped record.
     */
    public interface Onclick {
        void opcItem(ItemCloroLaminas item);
    }

    /**
     * Maps a frequency code to a localized label: 0 gives R.string.Diario, 1 R.string.Semanal and
     * 2 R.string.Anual. For example, opc 1 yields the Semanal text, and any other code yields an
     * empty string.
     */
    private String tipoFrecuencia(int opc) {
        String valor;

        switch (opc) {
            case 0:
                valor = context.getResources().getString(R.string.Diario);
                break;
            case 1:
                valor = context.getResources().getString(R.string.Semanal);
                break;
            case 2:
                valor = context.getResources().getString(R.string.Anual);
                break;
            default:
                valor = "";
                break;
        }

        return valor;
    }
}
