/*
 * Lists bathroom cleaning records as cards, and a search narrows them by review date, bathroom
 * code or location. The adapter shows whatever list its items field points to. The filter keeps
 * the full list it was first given as its source. On each query it points items at a new list of
 * matches, or back at the full list when the query is empty. Taps are sent to the hosting Context,
 * which must implement ItemClickListener.
 */
package app.adapter3;

import app.model2.BathroomCleaningRecord;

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

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CleanlinessAdapter extends RecyclerView.Adapter<CleanlinessAdapter.ItemHolder> implements Filterable {

    /**
     * This points at the constructor's full list at first, and after any filter result it points
     * at the list that result produced.
     */
    public List<BathroomCleaningRecord> items;
    private final ItemClickListener listener;
    private CleanlinessFilter filter;

    public CleanlinessAdapter(List<BathroomCleaningRecord> items, Context context) {
        this.items = items;
        // This throws ClassCastException if the Context does not implement ItemClickListener.
        listener = (ItemClickListener) context;
    }

    private void bindItem(ItemHolder holder, int position) {
        BathroomCleaningRecord data = items.get(position);
        holder.numberView.setText(String.valueOf(data.getInternalId()));
        holder.titleView.setText(data.getReviewDate());
        holder.codeView.setText(data.getHour());
        holder.dateView.setText(data.getBathroomId());
        holder.nameView.setText(data.getBathroomLocation());
        // Only a value of 1 reads as clean. A value of 0, 2 or any other value shows as dirty.
        holder.noteView.setText(data.getCleanDirty() == 1 ? "Limpio" : "Sucio");
        // The check icon appears only for state 0 and is hidden for every other state.
        holder.statusIcon.setVisibility(data.getState() == 0 ? View.VISIBLE : View.GONE);
        holder.cardView.setOnClickListener(v -> listener.onItemClick(data));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //Define el layout de cada card
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cleaning_row, parent, false);
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    //Asigna los datos a las views del layout
    @Override
    public void onBindViewHolder(@NotNull ItemHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public Filter getFilter() {
        // The filter is created on the first request and then reused. Its source is the list that
        // items held at that moment, which is normally the full list from the constructor.
        if (filter == null) {
            filter = new CleanlinessFilter(items);
        }
        return filter;
    }

    //Clase interna ItemHolder que hace referencia a cada componente grafico de cada card (fila)
    public class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView numberView;       //ID
        private final TextView titleView;        //Fecha revision
        private final TextView codeView;         //Hora
        private final TextView dateView;         //Cod baño
        private final TextView nameView;         //Ubicacion del baño
        private final TextView noteView;         //Estado del baño LIMPIO o SUCIO
        private final ImageView statusIcon;
        private final CardView cardView;

        public ItemHolder(View v) {
            super(v);
            numberView = v.findViewById(R.id.numberText);
            titleView = v.findViewById(R.id.titleText);
            codeView = v.findViewById(R.id.codeText);
            dateView = v.findViewById(R.id.dateText);
            nameView = v.findViewById(R.id.descriptionText);
            noteView = v.findViewById(R.id.noteText);
            statusIcon = v.findViewById(R.id.checkView);
            cardView = v.findViewById(R.id.itemCardView);
        }
    }

    //Filtra por fecha, cod baño y ubicación del baño
    public class CleanlinessFilter extends Filter {

        /**
         * This lets publishResults swap the list of the adapter that created this filter.
         */
        CleanlinessAdapter ownerAdapter = CleanlinessAdapter.this;
        List<BathroomCleaningRecord> source;

        CleanlinessFilter(List<BathroomCleaningRecord> source) {
            this.source = source;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            // A null or empty query returns the source itself, which restores the full list after
            // an earlier search narrowed it.
            if (constraint != null && constraint.length() > 0) {
                // Upper-casing both the query and each field makes the match case-insensitive. For
                // example, the query "a1" becomes "A1" and matches the bathroom code "a1-02".
                String filter = constraint.toString().toUpperCase();
                ArrayList<BathroomCleaningRecord> temp = new ArrayList<>();
                for (int i = 0; i < source.size(); i++) {
                    // The else-if chain adds a record at most once, even when several fields
                    // match, so result.count never exceeds source.size().
                    if (source.get(i).getReviewDate().toUpperCase().contains(filter)) {
                        temp.add(source.get(i));
                    } else if (source.get(i).getBathroomId().toUpperCase().contains(filter)) {
                        temp.add(source.get(i));
                    } else if (source.get(i).getBathroomLocation().toUpperCase().contains(filter)) {
                        temp.add(source.get(i));
                    }
                }
                result.count = temp.size();
                result.values = temp;
            } else {
                result.count = source.size();
                result.values = source;
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // Only items changes here, and source keeps the full list, so each new query
                // searches all records and not just the last matches. For example, 10 records
                // narrowed to 3 by one query come back as 10 when the query is cleared.
                ownerAdapter.items = (List<BathroomCleaningRecord>) results.values;
            } catch (Exception ex) {
            }
            ownerAdapter.notifyDataSetChanged();
        }
    }

    public interface ItemClickListener {
        void onItemClick(BathroomCleaningRecord data);
    }
}
