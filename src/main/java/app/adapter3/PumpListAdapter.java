/*
 * Lists SprayCalibration records as cards, turning two numeric codes into fixed Spanish labels,
 * and filters them by discharge value or extra id. The constructor casts the Context to
 * PumpClickListener, which receives the record of a tapped card. bindItem reads from items;
 * setItems and the filter results both replace that list. setItems also repoints an existing
 * filter at the new data, so a later search does not run over a stale list.
 */
package app.adapter3;

import app.model2.SprayCalibration;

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

public class PumpListAdapter extends RecyclerView.Adapter implements Filterable {

    private PumpClickListener listener;
    private PumpFilter filter;
    public List items;
    /**
     * Labels for getEquipment, indexed by code minus one: codes 1 to 4 pick the four entries, so 3
     * gives "Bomba a Motor".
     */
    private String[] arraySpinner = new String[]{
            "Bomba Manual", "Estacionaria", "Bomba a Motor", "Probeta-Calindro graduado"
    };
    /**
     * Labels for getNozzleState, indexed by code minus one: 1 gives "Nueva" and 2 gives "Usada".
     */
    private String[] conditionArray = new String[]{
            "Nueva", "Usada"
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PumpViewHolder) holder, position);
    }

    public PumpListAdapter(List items, Context context) {
        this.items = items;
        // A Context that does not implement PumpClickListener throws ClassCastException here.
        this.listener = (PumpClickListener) context;
    }

    public void bindItem(PumpViewHolder holder, final int position) {
        final SprayCalibration item = (SprayCalibration) items.get(position);

        // Values go through String.valueOf because TextView.setText with an int looks the value up
        // as a string resource id.
        holder.getNameText().setText(String.valueOf(item.getInternalId()));

        holder.getCodeText().setText(String.valueOf(item.getDischarge1()));
        holder.getTypeText().setText(item.getExtraId());
        // getEquipment must be 1 to 4; a code of 0 or 5 falls outside the array and throws
        // ArrayIndexOutOfBoundsException during binding.
        holder.getConditionText().setText(arraySpinner[item.getEquipment() - 1]);
        holder.getCapacityText().setText(String.valueOf(item.getDate()));
        holder.getWidthText().setText(String.valueOf(item.getDischarge2()));
        holder.getHeightText().setText(String.valueOf(item.getDischarge3()));
        // getNozzleState must be 1 or 2 for the same reason.
        holder.getDepthText().setText(conditionArray[item.getNozzleState() - 1]);
        // The lambda captures this record, so the handler set on the latest bind decides what a
        // recycled card reports.
        holder.getCard().setOnClickListener(view -> listener.onPumpSelected(item));
        // The image shows only when the sequence is 0; both states are set because holders are
        // recycled.
        holder.getImage().setVisibility(item.getSequence() == 0 ? View.VISIBLE : View.GONE);
    }

    public PumpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(2131493253, parent, false);
        return new PumpViewHolder(view);
    }

    /**
     * This replaces the list and redraws. A filter created earlier searches the new list from
     * then on.
     */
    public void setItems(List temp) {
        this.items = temp;
        if (filter != null) {
            filter.li = temp;
        }
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * The filter is created once and keeps the list items held at that first call, until
     * setItems replaces it.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new PumpFilter(items);
        }
        return filter;
    }

    public interface PumpClickListener {
        void onPumpSelected(SprayCalibration item);
    }

    public class PumpViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView codeText;
        private TextView typeText;
        private TextView conditionText;
        private TextView capacityText;
        private TextView widthText;
        private TextView heightText;
        private TextView depthText;
        private ImageView image;
        private CardView card;

        public PumpViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.nameText);
            this.codeText = view.findViewById(R.id.input1_2);
            this.typeText = view.findViewById(R.id.spinner_2);
            this.conditionText = view.findViewById(R.id.conditionText);
            this.capacityText = view.findViewById(R.id.inputEditText7);
            this.widthText = view.findViewById(R.id.inputEditText8);
            this.heightText = view.findViewById(R.id.inputEditText9);
            this.depthText = view.findViewById(R.id.depthText);
            this.image = view.findViewById(R.id.imageView_2);
            this.card = view.findViewById(R.id.cardView_3);
        }

        TextView getDepthText() {
            return depthText;
        }

        TextView getTypeText() {
            return typeText;
        }

        TextView getConditionText() {
            return conditionText;
        }

        ImageView getImage() {
            return image;
        }

        TextView getCodeText() {
            return codeText;
        }

        CardView getCard() {
            return card;
        }

        TextView getCapacityText() {
            return capacityText;
        }

        TextView getWidthText() {
            return widthText;
        }

        TextView getHeightText() {
            return heightText;
        }

        TextView getNameText() {
            return nameText;
        }
    }

    public class PumpFilter extends Filter {

        PumpListAdapter ad = PumpListAdapter.this;
        List li;

        PumpFilter(List temp) {
            li = temp;
        }

        protected Filter.FilterResults performFiltering(CharSequence charSequence) {
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // An empty or null query returns the captured list itself, which restores every
            // record.
            if (charSequence == null || charSequence.length() <= 0) {
                filterResults.count = li.size();
                filterResults.values = li;
            } else {
                // The query and the fields are both upper-cased, so matching ignores case. A null
                // extraId throws.
                String searchStr = charSequence.toString().toUpperCase();

                List tempList = new ArrayList();
                for (int i = 0; i < li.size(); i++) {
                    // The discharge is turned into text before matching, so a query of "12"
                    // matches any discharge whose text contains 12, such as 112. The else-if adds
                    // a record once even if both fields match.
                    if (String.valueOf(((SprayCalibration) li.get(i)).getDischarge1()).toUpperCase().contains(searchStr)) {
                        tempList.add((SprayCalibration) li.get(i));
                    } else if (((SprayCalibration) li.get(i)).getExtraId().toUpperCase().contains(searchStr)) {
                        tempList.add((SprayCalibration) li.get(i));
                    }

                }

                filterResults.count = tempList.size();
                filterResults.values = tempList;
            }

            return filterResults;
        }

        /**
         * Android calls this on the main thread after performFiltering finishes on a worker
         * thread. If values is not a List the cast fails, items keeps its old list, and the redraw
         * still happens.
         */
        protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            try {
                items = (List) filterResults.values;
            } catch (Exception ignored) {
            }
            PumpListAdapter.this.notifyDataSetChanged();
        }
    }
}
