/*
 * Shows irrigation maintenance records as clickable cards in a RecyclerView and narrows them with
 * a text query. The hosting Context supplies the click listener, which receives the tapped record,
 * and the resources for the work-type label. getFilter builds one VisitFilter on first use, which
 * searches the list held at that moment. Each published result replaces the public items list,
 * which binding and the item count then read. Since the filter's source never changes, every query
 * runs against that full set, not the previous result.
 */
package app.adapter3;

import app.R;
import app.model2.IrrigationMaintenanceRecord;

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

import java.util.ArrayList;
import java.util.List;

public class VisitAdapter extends RecyclerView.Adapter implements Filterable {

    private final VisitClickListener listener;
    private VisitFilter filter;
    public List items;
    /**
     * Kept for the string lookups in bindItem.
     */
    Context context;

    public interface VisitClickListener {
        void onItemClick(IrrigationMaintenanceRecord visit);
    }

    public VisitAdapter(List items, Context context) {
        this.items = items;
        // The context must implement VisitClickListener, or this cast throws ClassCastException.
        this.listener = (VisitClickListener) context;
        this.context = context;
    }

    @Override
    public VisitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenance_row, parent, false);
        return new VisitViewHolder(view);
    }

    public void bindItem(VisitViewHolder holder, int position) {

        IrrigationMaintenanceRecord mItem = (IrrigationMaintenanceRecord) items.get(position);

        holder.getIdText().setText(String.valueOf(mItem.getInternalId()));
        // Fields land in views by the holder's names, not the record's: date goes to titleText,
        // extra to descriptionText, supervisor to locationText and room number to dateText.
        holder.getTitleText().setText(mItem.getDate());
        holder.getDescriptionText().setText(mItem.getExtra());
        holder.getLocationText().setText(mItem.getSupervisor());
        // Work type 0 shows the maintenance_type1 string; every other value shows
        // maintenance_type2.
        holder.getStatusText().setText(mItem.getWorkType() == 0 ? context.getResources().getString(R.string.maintenance_type1) : context.getResources().getString(R.string.maintenance_type2));
        holder.getDateText().setText(mItem.getRoomNumber());
        // The sync image shows only for state 0 and is reset on every bind, so a recycled card
        // does not keep an earlier row's icon.
        holder.getImageView().setVisibility(mItem.getState() == 0 ? View.VISIBLE : View.GONE);

        VisitAdapter adapter = this;
        // The click listener is replaced on every bind, so a recycled card reports the record it
        // now shows.
        holder.getCardView().setOnClickListener(v -> adapter.listener.onItemClick(mItem));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {

        if (filter == null) {
            // Captures the items reference current at the first call, so later assignments to
            // items do not change the filter's source.
            filter = new VisitFilter(items);
        }

        return filter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((VisitViewHolder) viewHolder, position);
    }

    public class VisitFilter extends Filter {

        VisitAdapter outerRef = VisitAdapter.this;
        List items;

        VisitFilter(List items) {
            this.items = items;
        }

        /**
         * Runs on a worker thread. A null or empty query hands back the source list itself.
         * Otherwise a record matches if its date, extra or supervisor contains the query, ignoring
         * case. Example: query "jun" becomes "JUN", a record whose extra holds "Junta" matches
         * once its date test fails, and the else-if chain adds it only once.
         */
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            FilterResults results = new FilterResults();
            if (charSequence == null || charSequence.length() <= 0) {
                results.count = items.size();
                results.values = items;
            } else {
                String upperCase = charSequence.toString().toUpperCase();
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < items.size(); i++) {
                    if (((IrrigationMaintenanceRecord) items.get(i)).getDate().toUpperCase().contains(upperCase)) {
                        arrayList.add(items.get(i));
                    } else if (((IrrigationMaintenanceRecord) items.get(i)).getExtra().toUpperCase().contains(upperCase)) {
                        arrayList.add(items.get(i));
                    } else if (((IrrigationMaintenanceRecord) items.get(i)).getSupervisor().toUpperCase().contains(upperCase)) {
                        arrayList.add(items.get(i));
                    }

                }
                results.count = arrayList.size();
                results.values = arrayList;
            }
            return results;

        }

        /**
         * Runs on the UI thread. If values is not a List, the cast throws, the exception is
         * ignored and items is left unchanged, but the view is still refreshed.
         */
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                this.outerRef.items = (List) filterResults.values;
            } catch (Exception ignored) {
            }
            this.outerRef.notifyDataSetChanged();
        }
    }

    /**
     * Static, so it holds no reference to the adapter; each child view is looked up once, in the
     * constructor.
     */
    public static class VisitViewHolder extends RecyclerView.ViewHolder {

        private final TextView idText;
        private final TextView titleText;
        private final TextView descriptionText;
        private final TextView locationText;
        private final TextView statusText;
        private final TextView dateText;
        private final ImageView imageView;
        private final CardView cardView;

        public TextView getIdText() {
            return this.idText;
        }
        public TextView getTitleText() {
            return this.titleText;
        }
        public TextView getDescriptionText() {
            return this.descriptionText;
        }
        public TextView getLocationText() {
            return this.locationText;
        }
        public TextView getStatusText() {
            return this.statusText;
        }
        public TextView getDateText() { return this.dateText; }
        public ImageView getImageView() {
            return this.imageView;
        }
        public CardView getCardView() {
            return this.cardView;
        }

        public VisitViewHolder(View itemView) {
            super(itemView);
            this.idText = itemView.findViewById(R.id.idText);
            this.titleText = itemView.findViewById(R.id.titleText);
            this.descriptionText = itemView.findViewById(R.id.descriptionText);
            this.locationText = itemView.findViewById(R.id.locationText);
            this.statusText = itemView.findViewById(R.id.statusText);
            this.dateText = itemView.findViewById(R.id.dateText);
            this.imageView = itemView.findViewById(R.id.syncImage);
            this.cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
