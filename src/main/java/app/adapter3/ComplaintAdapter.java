/*
 * Shows AnimalIntakeRecord objects as cards in a RecyclerView and narrows them with a text search
 * over three of their text fields. RecyclerView calls onCreateViewHolder to inflate a card, then
 * onBindViewHolder, which passes to bindItem to copy seven record fields into the card's views.
 * The adapter and its ComplaintSearchFilter share state: the filter searches the list it was
 * created with, and publishResults points the adapter's items at the result. Taps go to the
 * hosting Context, which must implement OnComplaintClickListener.
 */
package app.adapter3;

import app.model2.AnimalIntakeRecord;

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

public class ComplaintAdapter extends RecyclerView.Adapter implements Filterable {

    public List items;
    private OnComplaintClickListener listener;
    private ComplaintSearchFilter filter;

    public ComplaintAdapter(List items,Context context) {
        this.items = items;
        // The cast fails with ClassCastException at construction if the Context does not implement
        // OnComplaintClickListener.
        this.listener=(OnComplaintClickListener) context;
    }

    public void bindItem(ComplaintViewHolder holder, int i) {
        AnimalIntakeRecord item = (AnimalIntakeRecord) this.items.get(i);
        holder.idText.setText(String.valueOf(item.getIdInterno()));
        holder.dateText.setText(item.getDate());
        holder.typeText.setText(item.getRemarks());
        holder.titleText.setText(item.getCode());
        holder.statusText.setText(item.getArea());
        holder.ownerText.setText(item.getSupervisor());
        holder.detailText.setText(item.getPhoto1Path());
        // A status of 0 shows the image and any other value hides it; setting both cases keeps
        // recycled cards from showing a stale image.
        holder.imageView.setVisibility(item.getStatus() == 0 ? View.VISIBLE : View.GONE);
        // The listener is rebound on every bind with the record at this position, so taps always
        // report the card's current record.
        holder.cardView.setOnClickListener((e) -> this.listener.onComplaintClick(item));
    }

    @Override
    public ComplaintViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493285,viewGroup, false);
        return new ComplaintViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Filter getFilter() {
        // Created on the first call with the list items points to at that moment; nothing in this
        // class replaces its source afterwards, so later searches keep reading that first list.
        if (this.filter == null) {
            this.filter = new ComplaintSearchFilter(this.items);
        }
        return this.filter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((ComplaintViewHolder) holder, i);
    }

    public class ComplaintSearchFilter extends Filter {
        ComplaintAdapter adapter;
        List source;

        ComplaintSearchFilter(List source) {
            this.adapter = ComplaintAdapter.this;
            this.source = source;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query hands back source itself, which restores the unfiltered list
            // on screen.
            if (charSequence != null && charSequence.length() > 0) {
                charSequence = charSequence.toString().toUpperCase();
                ArrayList items = new ArrayList();

                for (int i = 0; i < this.source.size(); ++i) {
                    // Checks photo path, then remarks, then area, and stops at the first match, so
                    // each record is added once; "north" becomes "NORTH" and matches an area
                    // "North field".
                    if (((AnimalIntakeRecord) this.source.get(i)).getPhoto1Path().toUpperCase().contains(charSequence)) {
                        items.add((AnimalIntakeRecord) this.source.get(i));
                    } else if (((AnimalIntakeRecord) this.source.get(i)).getRemarks().toUpperCase().contains(charSequence)) {
                        items.add((AnimalIntakeRecord) this.source.get(i));
                    } else if (((AnimalIntakeRecord) this.source.get(i)).getArea().toUpperCase().contains(charSequence)) {
                        items.add((AnimalIntakeRecord) this.source.get(i));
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
                // The adapter's items becomes the filtered list; the redraw below runs even when
                // this assignment is skipped.
                this.adapter.items = (List) filterResults.values;
            } catch (Exception ignored) {
            }

            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks up each card view once per holder so that bindItem only has to set text and
     * visibility.
     */
    public class ComplaintViewHolder extends RecyclerView.ViewHolder {

        private TextView idText;
        private TextView typeText;
        private TextView titleText;
        private TextView dateText;
        private TextView statusText;
        private TextView detailText;
        private TextView ownerText;
        private ImageView imageView;
        private CardView cardView;
        public ComplaintViewHolder(View itemView) {
            super(itemView);
            this.idText = itemView.findViewById(R.id.nameText);
            this.typeText = itemView.findViewById(R.id.valueText);
            this.titleText = itemView.findViewById(R.id.searchInput);
            this.dateText = itemView.findViewById(R.id.input1_2);
            this.statusText = itemView.findViewById(R.id.title1);
            this.detailText = itemView.findViewById(R.id.textInputEditText4_2);
            this.ownerText = itemView.findViewById(R.id.input4_3);
            this.imageView = itemView.findViewById(R.id.imageView_2);
            this.cardView = itemView.findViewById(R.id.cardView_3);
        }
    }

    /**
     * Implemented by the Context passed to the constructor and called with the record behind the
     * tapped card.
     */
    public interface OnComplaintClickListener {
        public void onComplaintClick(AnimalIntakeRecord record);
    }

}
