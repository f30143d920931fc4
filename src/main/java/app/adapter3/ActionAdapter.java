/*
 * Shows ClaimRecord objects as cards in a RecyclerView, turns their coded integer fields into text
 * labels, and narrows the list with a text search. RecyclerView calls onCreateViewHolder to
 * inflate a card, then onBindViewHolder, which passes to bindItem to fill the card from items at
 * that position. The adapter and its ActionSearchFilter share state: the filter reads its source
 * list and publishResults replaces the adapter's items. updateItems resets both lists, so later
 * searches run over the new data. Card taps go to the hosting Context, which must implement
 * OnActionClickListener.
 */
package app.adapter3;

import app.model2.ClaimRecord;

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

public class ActionAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * The list on screen, which may be the full data or a filtered subset; updateItems and
     * publishResults replace it rather than change its contents.
     */
    public List items;
    private OnActionClickListener listener;
    private ActionSearchFilter filter;
    // Labels indexed by the record's 1-based codes
    private String[] typeNames = new String[]{"Correctiva","Preventiva","Mejora"};
    /**
     * Looked up with getSource() - 1, so code 1 gives "Quejas" and code 5 gives "Otros".
     */
    private String[] causeNames = new String[]{"Quejas","Producto no conforme",
                                               "Sugerencias","Proveedor","Otros"};
    /**
     * getEvaluationConcept() of 1 gives the first label and 2 gives the second.
     */
    private String[] outcomeNames = new String[]{"Acción Completa","Acción Insuficiente"};


    /**
     * The context is cast to OnActionClickListener here, so a Context that does not implement it
     * throws ClassCastException at construction rather than on the first tap; the list is kept by
     * reference.
     */
    public ActionAdapter(List items,Context context) {
        this.items = items;
        this.listener=(OnActionClickListener) context;
    }

    public void bindItem(ActionViewHolder holder, int i) {
        ClaimRecord item= (ClaimRecord)this.items.get(i);
        holder.idText.setText(String.valueOf(item.getInternalId()));
        holder.titleText.setText(item.getDetectionDate());
        holder.dateText.setText(item.getDetector());
        // Each coded lookup subtracts one, so a code of 0 or a code above the array length throws
        // ArrayIndexOutOfBoundsException while the card is being bound.
        holder.typeText.setText(this.causeNames[item.getSource() - 1]);
        holder.causeText.setText(String.valueOf(item.getDescription()));
        holder.statusText.setText(item.getResponsible());
        holder.dueText.setText(this.typeNames[item.getType() - 1]);
        holder.outcomeText.setText(this.outcomeNames[item.getEvaluationConcept() - 1]);

        // The lambda captures this position's record, and a recycled card gets a new listener on
        // each bind, so a tap reports the record currently shown.
        holder.cardView.setOnClickListener((e) -> this.listener.onActionClick(item));
        // Both branches set visibility because holders are reused; without the GONE case, a card
        // recycled from a state-0 record would keep showing the image.
        holder.imageView.setVisibility(item.getState() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater= LayoutInflater.from(viewGroup.getContext());
        View view=inflater.inflate(2131493321,viewGroup, false);
        return new ActionViewHolder(view);
    }

    /**
     * Once a filter exists, its source is swapped as well, so the next query searches the new list
     * and not the old one; the whole list is then redrawn.
     */
    public void updateItems(List items) {
        this.items = items;
        if (this.filter != null) {
            this.filter.source = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Filter getFilter() {
        if (this.filter == null) {
            // Created once, with the list that items pointed to at this call as its search
            // source; updateItems replaces that source.
            this.filter = new ActionSearchFilter(this.items);
        }
        return this.filter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((ActionViewHolder) holder, i);
    }

    /**
     * Case-insensitive substring search over each record's detection date and detector, reading
     * from source and writing into the adapter it belongs to.
     */
    public class ActionSearchFilter extends Filter {
        ActionAdapter adapter;
        List source;

        ActionSearchFilter(List source) {
            this.adapter = ActionAdapter.this;
            this.source = source;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query returns source itself, not a copy, so clearing the search
            // brings back the full list.
            if (charSequence != null && charSequence.length() > 0) {
                charSequence = charSequence.toString().toUpperCase();
                ArrayList items = new ArrayList();

                for (int i = 0; i < this.source.size(); ++i) {
                    // The else-if adds a record only once even when both fields match; for
                    // example, the query "ab" becomes "AB" and matches a detector "Abc" after that
                    // value is also upper-cased.
                    if (((ClaimRecord) this.source.get(i)).getDetectionDate().toUpperCase().contains(charSequence)) {
                        items.add((ClaimRecord) this.source.get(i));
                    } else if (((ClaimRecord) this.source.get(i)).getDetector().toUpperCase().contains(charSequence)) {
                        items.add((ClaimRecord) this.source.get(i));
                    }
                }

                filterResults.count = items.size();
                filterResults.values = items;
            } else {
                filterResults.count = this.source.size();
                filterResults.values = this.source;
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequenceint, FilterResults filterResults) {
            try {
                this.adapter.items = (List) filterResults.values;
            } catch (Exception ignored) {
            }

            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks up each card view once when the holder is created, so bindItem only sets values.
     */
    public class ActionViewHolder extends RecyclerView.ViewHolder {

        private TextView idText;
        private TextView titleText;
        private TextView dateText;
        private ImageView imageView;
        private CardView cardView;
        private TextView typeText;
        private TextView causeText;
        private TextView statusText;
        private TextView dueText;
        private TextView outcomeText;
        public ActionViewHolder(View itemView) {
            super(itemView);
            this.idText =  itemView.findViewById(R.id.nameText);
            this.titleText =  itemView.findViewById(R.id.input1_2);
            this.dateText =  itemView.findViewById(R.id.etField5);
            this.imageView =  itemView.findViewById(R.id.imageView_2);
            this.cardView =  itemView.findViewById(R.id.cardView_3);
            this.typeText =  itemView.findViewById(R.id.typeText);
            this.causeText =  itemView.findViewById(R.id.inputCity);
            this.statusText =  itemView.findViewById(R.id.input3_3);
            this.dueText =  itemView.findViewById(R.id.text7);
            this.outcomeText = itemView.findViewById(R.id.outcomeText);
        }
    }

    /**
     * Implemented by the Context passed to the constructor and called with the record behind the
     * tapped card.
     */
    public interface OnActionClickListener {
        public void onActionClick(ClaimRecord record);
    }

}
