/*
 * Lists Color2 entries as key/value pairs, inflating one summary_layout view for each entry. The
 * key shows the color and the value shows the cantidad. Taps on an entry's sampleLayout go to the
 * Context, which must implement SummaryClickListener. The Context receives the Color2 and the
 * position from the last bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.sync.model.Color2;

import java.util.List;

public class SummaryAdapter extends RecyclerView.Adapter {
    public List items;


    /**
     * Set once from the constructor's Context and called on every tap.
     */
    SummaryClickListener listener; //declaracion interface 1 inicio


    public SummaryAdapter(List items, Context context) {
        this.items = items;
        // Throws ClassCastException here when the Context does not implement SummaryClickListener.
        this.listener = (SummaryClickListener) context; //3 instanciamos interface

    }

    public interface SummaryClickListener{// 2 création interface

        void onSummaryClick(Color2 color2, int position); // 3 déclaration méhode interface

    }

    public class SummaryHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView value;
        ConstraintLayout layout;

        public SummaryHolder(View v) {
            super(v);
            title = v.findViewById(R.id.key);
            value = v.findViewById(R.id.value);
            layout= v.findViewById(R.id.sampleLayout);


        }
    }


    @Override
    public SummaryHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_layout, parent, false);
        SummaryHolder vh = new SummaryHolder(v);
        return vh;
    }


    public void bindSummary(final SummaryHolder holder, final int position){ // final para utilizarlo fuera de este metodo

        // Elements must be Color2 objects, or this cast throws.
        Color2 color2 =(Color2) items.get(position);

        holder.title.setText("" + color2.getColor()); // convertidmos en string con el texto concatenado
        holder.value.setText("" + color2.getCantidad()); // convertidmos en string con el texto concatenado
        // The listener is replaced on every bind, so a recycled holder reports the Color2 it shows
        // now.
        holder.layout.setOnClickListener(view -> listener.onSummaryClick(color2, position)); // lamamos metodo de interface

    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final SummaryHolder newHolder = (SummaryHolder) holder;
        bindSummary(newHolder, position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
