/*
 * Lists IrrigationGauging records as cards that can be searched and tapped. The constructor takes
 * the list and a Context that must implement OnProductClickListener. onCreateViewHolder inflates a
 * card and ProductViewHolder finds its views once; bindItem then copies the record at the position
 * into those views and wires the card tap to the listener. getFilter builds a ProductFilter
 * lazily; its performFiltering picks matching records, and publishResults puts them into items and
 * redraws.
 */
package app.adapter3;

import app.R;
import app.model2.IrrigationGauging;

import android.annotation.SuppressLint;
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

public class ProductAdapter2 extends RecyclerView.Adapter implements Filterable {

    /**
     * Raw list whose elements must all be IrrigationGauging, because bindItem and the filter cast
     * them. After a search it refers to the filtered list.
     */
    public List items;
    private OnProductClickListener listener;
    private ProductFilter filter;

    public ProductAdapter2(List items, Context context) {
        this.items = items;
        // The context is cast here, so a context that does not implement OnProductClickListener
        // throws ClassCastException, and the listener is never null afterwards.
        this.listener = (OnProductClickListener) context;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2131493245, parent, false);
        return new ProductViewHolder(v);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void bindItem(ProductViewHolder holder, int position) {
        final IrrigationGauging item = (IrrigationGauging) items.get(position);
        // Numbers pass through String.valueOf so setText gets text instead of an int, which it
        // would look up as a string resource id.
        ProductViewHolder.getNumberView(holder).setText(String.valueOf(item.getIdInterno()));
        ProductViewHolder.getTitleView(holder).setText(item.getFecha());
        ProductViewHolder.getNameView(holder).setText(item.getVariedad());

        ProductViewHolder.getTypeView(holder).setText(item.getFechaCreacion());
        ProductViewHolder.getCodeView(holder).setText(String.valueOf(item.getLtsMin()));

        ProductViewHolder.getNoteView(holder).setText(item.getEncargado());
        ProductViewHolder.getDateView(holder).setText(String.valueOf(item.getPresion()));
        // The badge shows only when estado is 0; for every other value GONE also frees its layout
        // space.
        ProductViewHolder.getImageView(holder).setVisibility(item.getEstado() == 0 ? View.VISIBLE : View.GONE);
        // The lambda captures this bind's item, and it is set again on each rebind, so a recycled
        // card reports the record it now shows.
        ProductViewHolder.getCardView(holder).setOnClickListener(view -> listener.onProductClick(item));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {

        // Built once over the list held at the first call and then reused. Every later search
        // scans that list, not the filtered subset that publishResults leaves in items, so
        // shortening the query brings rows back.
        if (filter == null) {
            filter = new ProductFilter(items);
        }

        return filter;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((ProductViewHolder) holder, position);
    }

    public interface OnProductClickListener {
        void onProductClick(IrrigationGauging print);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView, typeView, titleView, dateView, codeView, noteView, numberView;
        private CardView cardView;
        private ImageView imageView;

        public ProductViewHolder(View itemView) {
            super(itemView);

            // The ids do not match the field names: nameView is bound to varietyView, codeView to
            // litersView and titleView to fecha.
            numberView =  itemView.findViewById(R.id.numberView);
            nameView =  itemView.findViewById(R.id.varietyView);
            typeView =  itemView.findViewById(R.id.typeView);
            codeView =  itemView.findViewById(R.id.litersView);
            dateView =  itemView.findViewById(R.id.dateView);
            noteView =  itemView.findViewById(R.id.noteView);
            titleView =  itemView.findViewById(R.id.fecha);
            imageView =  itemView.findViewById(R.id.badgeIcon);
            cardView =  itemView.findViewById(R.id.item);


        }

        static TextView getNoteView(ProductViewHolder holder) {
            return holder.noteView;
        }

        static ImageView getImageView(ProductViewHolder holder) {
            return holder.imageView;
        }

        static TextView getTitleView(ProductViewHolder holder) {
            return holder.titleView;
        }

        static TextView getNumberView(ProductViewHolder holder) {
            return holder.numberView;
        }

        static CardView getCardView(ProductViewHolder holder) {
            return holder.cardView;
        }

        static TextView getDateView(ProductViewHolder holder) {
            return holder.dateView;
        }

        static TextView getTypeView(ProductViewHolder holder) {
            return holder.typeView;
        }

        static TextView getNameView(ProductViewHolder holder) {
            return holder.nameView;
        }

        static TextView getCodeView(ProductViewHolder holder) {
            return holder.codeView;
        }
    }

    public class ProductFilter extends Filter {
        //It holds the supplied list that gets filtered
        List items;
        /**
         * Reference to the outer adapter that publishResults writes the result into.
         */
        ProductAdapter2 adapter = ProductAdapter2.this;

        //Constructor
        ProductFilter(List items) {
            this.items = items;
        }

        /**
         * Filter calls this on a background thread; it only reads the captured list and builds a
         * new one.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            //Create a FilterResults object
            FilterResults results = new FilterResults();

            //If the constraint (search string/pattern) is null
            //or its length is 0, i.e., its empty then
            //we just set the `values` property to the
            //original list which contains all of them
            if (constraint != null && constraint.length() > 0) {


                //Some search copnstraint has been passed
                //so let's filter accordingly
                ArrayList<IrrigationGauging> filteredItems = new ArrayList<IrrigationGauging>();

                //We'll go through all the items
                for (int i = 0; i < items.size(); i++) {

                    //For each item, we'll check if it
                    //satisfies the constraint i.e.
                    //whether one of its fields contains the
                    //constraint as a substring
                    //If yes, then add it to the filteredItems
                    if (((IrrigationGauging)items.get(i)).getFecha().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        // Matching is a case-insensitive substring test on fecha, then variedad,
                        // then fechaCreacion, and the else-if chain adds each record at most once.
                        // For example, the query "ab" matches a variedad of "XABY".
                        filteredItems.add(((IrrigationGauging)items.get(i)));
                    } else if (((IrrigationGauging)items.get(i)).getVariedad().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredItems.add(((IrrigationGauging)items.get(i)));
                    } else if (((IrrigationGauging)items.get(i)).getFechaCreacion().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredItems.add(((IrrigationGauging)items.get(i)));
                    }

                }

                //Finally set the filtered values and size/count
                results.count = filteredItems.size();
                results.values = filteredItems;
            } else {
                //Set the values and count
                results.count = items.size();
                // A null or empty query yields the captured list itself, which restores all rows.
                results.values = items;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //Now we have to inform the adapter about the new
            //list filtered
            try {
                // A failing cast leaves the current list in place; notifyDataSetChanged runs
                // either way.
                adapter.items = (List) results.values;
            }catch (Exception e){

            }
            adapter.notifyDataSetChanged();


        }
    }
}
