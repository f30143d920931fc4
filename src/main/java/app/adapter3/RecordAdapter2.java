/*
 * Lists EquipmentCalibration records as cards and narrows them with a text search on fecha and
 * referencia. The Context passed in acts as the RecordClickListener for tapped cards and supplies
 * the localized labels for the measurement type and pattern type. RecordFilter searches a source
 * list fixed on the first getFilter call and writes the matches into items, so each query starts
 * from that source rather than from the previous result.
 */
package app.adapter3;

import app.R;
import app.model2.EquipmentCalibration;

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

public class RecordAdapter2 extends RecyclerView.Adapter<RecordAdapter2.RecordHolder> implements Filterable {
    public List items;
    private final RecordClickListener listener;
    private RecordFilter filter;
    Context context;

    public RecordAdapter2(List items, Context context) {
        this.items = items;
        // The cast throws ClassCastException at construction if the context does not implement
        // RecordClickListener. The context is also kept for reading string resources while
        // binding.
        this.listener = (RecordClickListener) context;
        this.context = context;
    }

    public interface RecordClickListener {
        void onRecordClick(EquipmentCalibration item);
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {
        private final TextView idView;
        private final TextView dateView;
        private final TextView statusView;
        private final TextView nameView;
        private final TextView countView;
        private final TextView stateView;
        private final ImageView badgeView;
        private final CardView cardView;

        /**
         * Finds the child views once per inflated card, so binding only sets values.
         */
        public RecordHolder(View itemView) {
            super(itemView);
            idView = itemView.findViewById(R.id.id);
            dateView = itemView.findViewById(R.id.fecha);
            statusView = itemView.findViewById(R.id.status);
            nameView = itemView.findViewById(R.id.name);
            countView = itemView.findViewById(R.id.count);
            stateView = itemView.findViewById(R.id.state);
            badgeView = itemView.findViewById(R.id.badge);
            cardView = itemView.findViewById(R.id.item);
        }
    }

    public void bindItem(RecordHolder holder, int position) {
        EquipmentCalibration item = (EquipmentCalibration) items.get(position);

        holder.idView.setText(String.valueOf(((EquipmentCalibration) item).getIdInterno()));
        holder.dateView.setText(((EquipmentCalibration) item).getFecha());
        // A tipoMedicion of 0 shows the calibracion label, and any other value shows verificacion,
        // so this view is never left blank.
        holder.statusView.setText(((EquipmentCalibration) item).getTipoMedicion() == 0 ? context.getResources().getString(R.string.calibracion) : context.getResources().getString(R.string.verificacion));
        holder.nameView.setText(((EquipmentCalibration) item).getReferencia());
        holder.countView.setText(String.valueOf(((EquipmentCalibration) item).getCapacidad()));
        // A tipoPatron of 0 shows primario, and any other value shows secundario.
        holder.stateView.setText(((EquipmentCalibration) item).getTipoPatron() == 0 ? context.getResources().getString(R.string.primario) : context.getResources().getString(R.string.secundario));
        // The badge shows only for estado 0. Both branches set visibility because holders are
        // recycled and would otherwise keep the previous row's badge.
        holder.badgeView.setVisibility(item.getEstado() == 0 ? View.VISIBLE : View.GONE);

        // Each bind replaces the click listener, so a tap reports the record this row currently
        // shows.
        holder.cardView.setOnClickListener(view -> listener.onRecordClick(item));
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_record_view, parent, false);
        return new RecordHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is created on the first call and reused afterwards. Its source stays the list
        // items held at that moment.
        if(filter == null) {
            return (filter = new RecordFilter(items));
        }
        return filter;
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        bindItem(holder, position);
    }

    public class RecordFilter extends Filter {
        RecordAdapter2 adapter = RecordAdapter2.this;
        List source;

        RecordFilter(List source) {
            this.source = source;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query returns the source list itself, which brings back every row.
            if(constraint != null && constraint.length() > 0) {
                String query = constraint.toString().toUpperCase();

                ArrayList filterList = new ArrayList();

                // Only fecha and referencia are searched, case-insensitively, because both sides
                // are upper-cased. For example, the query "bal" becomes "BAL" and matches a
                // referencia of "Balanza 2". The else-if chain adds each record at most once.
                for(int i=0;i<source.size();i++) {
                    if (((EquipmentCalibration) source.get(i)).getFecha().toUpperCase().contains(query)) {
                        filterList.add((EquipmentCalibration) source.get(i));
                    } else if (((EquipmentCalibration) source.get(i)).getReferencia().toUpperCase().contains(query)) {
                        filterList.add((EquipmentCalibration) source.get(i));
                    }
                }

                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = source.size();
                results.values = source;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. The rows then show the result list, and source is left
            // unchanged for the next query.
            try {
                adapter.items = (List) results.values;
            } catch (Exception e) {

            }
            adapter.notifyDataSetChanged();
        }
    }
}
