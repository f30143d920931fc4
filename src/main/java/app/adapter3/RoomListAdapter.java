/*
 * Lists waste pickup records as cards, and a search filter narrows them by date, remote pickup
 * code or supervisor. The adapter renders whatever list items points to. The filter keeps a
 * separate source list, and on each result it points items at either a new list of matches or the
 * source itself. setItems loads new data into both lists, so later searches see that data. Taps go
 * to the hosting Context, which must implement ItemClickListener.
 */
package app.adapter3;

import app.model2.WastePickup;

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

public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.ItemHolder> implements Filterable {

    public List<WastePickup> items;
    private final ItemClickListener listener;
    private RoomFilter filter;
    /**
     * The context is kept for the resource lookups that pick the classification text during
     * binding.
     */
    Context context;
    public RoomListAdapter(List<WastePickup> items, Context context) {
        this.items = items;
        // This throws ClassCastException if the Context is not an ItemClickListener.
        listener = (ItemClickListener) context;
        this.context=context;
    }

    private void bindItem(ItemHolder holder, int position) {
        WastePickup item = items.get(position);
        holder.numberView.setText(String.valueOf(item.getInternalId()));
        holder.titleView.setText(item.getDate());
        holder.codeView.setText(item.getRemoteId());
        holder.dateView.setText(item.getSupervisor());
        // A classification of 0 picks the short label, and every other value picks the full one.
        holder.statusView.setText(item.getClassification() == 0 ? context.getResources().getString(R.string.call_exchange_bin_short) : context.getResources().getString(R.string.call_exchange_bin));
        holder.noteView.setText(item.getResponsible());
        // The check icon shows only for status 0.
        holder.photoView.setVisibility(item.getStatus() == 0 ? View.VISIBLE : View.GONE);
        holder.cardView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //Define el layout de cada card
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_room_row, parent, false);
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
        // The filter is built once, from the list held at the first call. Later searches run over
        // that list, or over the list last passed to setItems, so a new query can find pickups
        // that an earlier query hid.
        if (filter == null) {
            filter = new RoomFilter(items);
        }
        return filter;
    }
    /**
     * A filter created before this call takes this list as its source. The next filter result
     * replaces these items with matches taken from this list.
     */
    public void setItems(List<WastePickup> wastePickups) {
        this.items=wastePickups;
        // Without this line, clearing the search later would bring back the list held before this
        // call instead of the new one.
        if (filter != null) filter.source = wastePickups;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(WastePickup item);
    }

    //Clase interna ItemHolder que hace referencia a cada componente grafico de cada card (fila)
    public class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView numberView;       //ID
        private final TextView titleView;        //Fecha
        private final TextView codeView;         //Cod RETIRO
        private final TextView dateView;         //Supervisor
        private final TextView statusView;
        private final TextView noteView;
        private final ImageView photoView;
        private final CardView cardView;

        public ItemHolder(View v) {
            super(v);
            numberView = v.findViewById(R.id.numberText);
            titleView = v.findViewById(R.id.titleText);
            codeView = v.findViewById(R.id.pickupCodeText);
            dateView = v.findViewById(R.id.supervisorText);
            statusView = v.findViewById(R.id.statusText);
            noteView = v.findViewById(R.id.responsibleText);
            photoView = v.findViewById(R.id.checkView);
            cardView = v.findViewById(R.id.itemCardView);
        }
    }

    //Filtra por fecha, cod RETIRO y supervisor
    public class RoomFilter extends Filter {

        RoomListAdapter ownerAdapter = RoomListAdapter.this;
        List<WastePickup> source;

        RoomFilter(List<WastePickup> source) {
            this.source = source;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            // A null or empty query returns the source itself, which undoes any earlier narrowing.
            if (constraint != null && constraint.length() > 0) {
                // Upper-casing both sides makes the search case-insensitive, so the query "sup"
                // matches any supervisor field that contains "SUP".
                String filter = constraint.toString().toUpperCase();
                ArrayList<WastePickup> temp = new ArrayList<>();
                for (int i = 0; i < source.size(); i++) {
                    // The else-if chain adds each pickup at most once, even when its date, code
                    // and supervisor all contain the query.
                    if (source.get(i).getDate().toUpperCase().contains(filter)) {
                        temp.add(source.get(i));
                    } else if (source.get(i).getRemoteId().toUpperCase().contains(filter)) {
                        temp.add(source.get(i));
                    } else if (source.get(i).getSupervisor().toUpperCase().contains(filter)) {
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
                // Only items changes here, and source keeps the full list. For example, with 20
                // pickups a query matching 4 shows 4 cards, and clearing the query shows all 20
                // again.
                ownerAdapter.items = (List<WastePickup>) results.values;
            } catch (Exception ex) {
            }
            ownerAdapter.notifyDataSetChanged();
        }
    }
}
