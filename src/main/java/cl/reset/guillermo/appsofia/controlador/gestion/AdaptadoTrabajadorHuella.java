/*
 * Shows Trabajadores records as cards in a RecyclerView and narrows them by a text search. Binding
 * and counting read the public list field. The inner CustomFilter keeps the list it was created
 * with, and each search points list at either a matching subset or back at that full list, then
 * redraws the rows. getFilter should first be called while list still holds the full data, because
 * that list is what every later search reads.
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
import cl.reset.guillermo.appsofia.modelo.gestion.Trabajadores;

import java.util.ArrayList;
import java.util.List;

public class AdaptadoTrabajadorHuella extends RecyclerView.Adapter<AdaptadoTrabajadorHuella.ViewHolder>
        implements Filterable {
    /**
     * Rows currently on screen. After a search this is the filter's result, which may be a subset
     * of the constructor's dataset.
     */
    public List<Trabajadores> list;
    Context context;
    CustomFilter filter;

    // Provide a suitable constructor (depends on the kind of dataset)
    public AdaptadoTrabajadorHuella(List<Trabajadores> myDataset, Context context) {
        // Keeps the caller's list reference as given. Binding and the first filter both read this
        // same object.
        list = myDataset;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AdaptadoTrabajadorHuella.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trabajador_huella, parent, false);

        return new AdaptadoTrabajadorHuella.ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position indexes the current list, so after filtering it points into the filtered
        // subset, not the original dataset.
        Trabajadores trabajadores = list.get(position);
        holder.numero.setText(trabajadores.getId());
        holder.rut.setText(trabajadores.getRut());
        holder.nombre.setText(trabajadores.getNombre());
        // Both surnames are joined with one space, the same string the filter searches. For
        // example, "Soto" and "Perez" give "SOTO PEREZ", so the query "o p" matches across both.
        holder.apellido.setText(trabajadores.getApellidoP() + " " + trabajadores.getApellidoM());
        // Every row gets the same huella drawable. It is set on each bind because holders are
        // reused for different rows.
        holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.huella));
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Counts the current list, so a search changes how many rows the RecyclerView asks for.
        return list.size();
    }

    @Override
    public Filter getFilter() {

        // The filter is built once and then reused. The list captured here stays the search base
        // for all later queries, even after list has been swapped for a filtered subset.
        if (filter == null) {
            filter = new CustomFilter(list);

        }
        return filter;
    }

public static class ViewHolder extends RecyclerView.ViewHolder {
    public TextView numero;
    public TextView rut;
    public TextView nombre;
    public TextView apellido;
    public CardView item;
    public ImageView icon;

    /**
     * Looks up the row's child views once per holder so that binding does not search the view tree
     * on every scroll. An id missing from trabajador_huella leaves its field null.
     */
    public ViewHolder(View v) {
        super(v);
        numero = v.findViewById(R.id.ID);
        rut = v.findViewById(R.id.txtRut);
        nombre = v.findViewById(R.id.txtNombre);
        apellido = v.findViewById(R.id.txtApellidos);
        item = v.findViewById(R.id.item);
        icon = v.findViewById(R.id.icon);

    }
}

    public class CustomFilter extends Filter {
        AdaptadoTrabajadorHuella adapter = AdaptadoTrabajadorHuella.this;
        List<Trabajadores> filterList;

        CustomFilter(List<Trabajadores> filterList) {
            // Search base for every query. Results are written to the adapter, never back into
            // this list.
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            String buscar;
            // CHECK IF CONSTRAINT IS VALID
            if (constraint != null && constraint.length() > 0) {
                //CHANGE TO UPPER
                buscar = constraint.toString().toUpperCase();
                // STORE THE FILTERED ITEMS
                ArrayList<Trabajadores> filteredPlayers = new ArrayList<>();
                // Matching is case-insensitive because both sides are upper-cased. nombre, getId,
                // getRut and getApellidoP/getApellidoM must be non-null, because toUpperCase (or,
                // for the surnames, the joined string) is called on each.
                for (int i = 0; i < filterList.size(); i++) {
                    // Fields are tried in order: name, ID, RUT, then joined surnames. The else-if
                    // chain stops at the first hit, so an item is added at most once. For example,
                    // "ana" becomes "ANA", matches nombre "Mariana", and the other fields are
                    // skipped.
                    if (filterList.get(i).getNombre().toUpperCase().contains(buscar)) {
                        // ADD ITEM TO FILTERED ITEMS
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getId().toUpperCase().contains(buscar)) {
                        // ADD ITEM TO FILTERED ITEMS
                        filteredPlayers.add(filterList.get(i));
                    } else if (filterList.get(i).getRut().toUpperCase().contains(buscar)) {
                        // ADD ITEM TO FILTERED ITEMS
                        filteredPlayers.add(filterList.get(i));
                    } else if ((filterList.get(i).getApellidoP() + " " + filterList.get(i).getApellidoM()).toUpperCase().contains(buscar)) {
                        // ADD ITEM TO FILTERED ITEMS
                        filteredPlayers.add(filterList.get(i));
                    }
                }
                results.count = filteredPlayers.size();
                results.values = filteredPlayers;
            } else {
                // A null or empty query returns the stored base list itself, which brings back
                // every row.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering. It replaces the adapter's list, and
            // notifyDataSetChanged then rebinds all rows from it.
            adapter.list = (List<Trabajadores>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

}
