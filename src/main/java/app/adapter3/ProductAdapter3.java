/*
 * Lists ChlorineSheetRecord cards and narrows them with a text search on code, note and
 * supervisor. The Context passed in serves both as the ProductClickListener for tapped cards and
 * as the source of the localized frequency labels. ProductFilter searches a source list fixed on
 * the first getFilter call and publishes the matches into items, so every query starts from that
 * source rather than from the last result.
 */
package app.adapter3;

import app.R;
import app.model2.ChlorineSheetRecord;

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

public class ProductAdapter3 extends RecyclerView.Adapter<ProductAdapter3.ProductHolder> implements Filterable {
    public List items;
    private final ProductClickListener listener;
    private ProductFilter filter;
    Context context;

    public ProductAdapter3(List items, Context context) {
        this.items = items;
        // The cast throws ClassCastException at construction if the context does not implement
        // ProductClickListener. The same context is kept for reading string resources in
        // labelForType.
        this.listener = (ProductClickListener) context;
        this.context = context;
    }

    public interface ProductClickListener {
        void onProductClick(ChlorineSheetRecord item);
    }

    public static class ProductHolder extends RecyclerView.ViewHolder {
        private final TextView idView;
        private final TextView nameView;
        private final TextView codeView;
        private final TextView descriptionView;
        private final TextView typeView;
        private final TextView notesView;
        private final ImageView iconView;
        private final CardView cardView;

        /**
         * Finds the child views once per inflated card, so binding only sets values.
         */
        public ProductHolder(View itemView) {
            super(itemView);
            idView = itemView.findViewById(R.id.id);
            nameView = itemView.findViewById(R.id.sheet_code);
            codeView = itemView.findViewById(R.id.code);
            descriptionView = itemView.findViewById(R.id.descripcion);
            typeView = itemView.findViewById(R.id.type);
            notesView = itemView.findViewById(R.id.notes);
            iconView = itemView.findViewById(R.id.badge);
            cardView = itemView.findViewById(R.id.item);
        }
    }

    /**
     * Maps frequency 0, 1 and 2 to the diaria, semanal and quincenal string resources. Any other
     * value falls through to an empty string; for example, frequency 3 leaves the type view blank.
     * The resources are read on every bind.
     */
    private String labelForType(int type) {
        switch (type) {
            case 0:
                return context.getResources().getString(R.string.diaria);
            case 1:
                return context.getResources().getString(R.string.semanal);
            case 2:
                return context.getResources().getString(R.string.quincenal);
        }
        return "";
    }

    public void bindItem(ProductHolder holder, int position) {
        ChlorineSheetRecord item = (ChlorineSheetRecord) items.get(position);

        holder.idView.setText(String.valueOf(item.getIdInterno()));
        holder.nameView.setText(item.getCode());
        holder.codeView.setText(item.getArea());
        holder.descriptionView.setText(item.getNote());
        holder.typeView.setText(labelForType(item.getFrequency()));
        holder.notesView.setText(item.getSupervisor());
        // The icon shows only for status 0. Both branches set visibility because recycled holders
        // would otherwise keep the previous row's state.
        holder.iconView.setVisibility(item.getStatus() == 0 ? View.VISIBLE : View.GONE);

        // Each bind replaces the click listener, so a tap reports the record this row currently
        // shows.
        holder.cardView.setOnClickListener(view -> listener.onProductClick(item));
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_cloro_sheet, parent, false);
        return new ProductHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if(filter == null) {
            return (filter = new ProductFilter(items));
        }
        return filter;
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        bindItem(holder, position);
    }

    public class ProductFilter extends Filter {
        ProductAdapter3 adapter = ProductAdapter3.this;
        List source;

        ProductFilter(List source) {
            this.source = source;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query returns the source list itself, which restores every row.
            if(constraint != null && constraint.length() > 0) {
                String query = constraint.toString().toUpperCase();

                ArrayList filterList = new ArrayList();

                // Matching is a case-insensitive substring test: the query and each field are
                // upper-cased. For example, the query "cl" becomes "CL" and matches a code of
                // "CL-07". The else-if chain adds each record at most once, however many fields
                // match.
                for(int i=0;i<source.size();i++) {
                    if (((ChlorineSheetRecord) source.get(i)).getCode().toUpperCase().contains(query)) {
                        filterList.add((ChlorineSheetRecord) source.get(i));
                    } else if (((ChlorineSheetRecord) source.get(i)).getNote().toUpperCase().contains(query)) {
                        filterList.add((ChlorineSheetRecord) source.get(i));
                    } else if (((ChlorineSheetRecord) source.get(i)).getSupervisor().toUpperCase().contains(query)) {
                        filterList.add((ChlorineSheetRecord) source.get(i));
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
            try {
                adapter.items = (List) results.values;
            } catch (Exception e) {

            }
            adapter.notifyDataSetChanged();
        }
    }
}
