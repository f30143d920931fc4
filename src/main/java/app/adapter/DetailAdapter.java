/*
 * Lists Calibre entries as title/value pairs, inflating one value_layout view for each entry. The
 * title shows the calibre and the value shows the cantidad. The hosting Context must implement
 * DetailClickListener. A tap on an entry's sampleLayout passes the Calibre and its bound position
 * to that Context.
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
import app.sync.model.Calibre;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter {
    public List items;


    /**
     * Set once from the constructor's Context and called on every tap.
     */
    DetailClickListener listener; //declaracion interface 1 inicio




    public DetailAdapter(List items, Context context) {
        this.items = items;

        // Throws ClassCastException here when the Context does not implement DetailClickListener.
        this.listener = (DetailClickListener) context; //3 instanciamos interface

    }

    public interface DetailClickListener{// 2 création interface

        void onDetailClick(Calibre calibre, int position); // 3 déclaration méhode interface

    }

    public class DetailHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView value;
        ConstraintLayout layout;

        public DetailHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            value = v.findViewById(R.id.value);
            layout= v.findViewById(R.id.sampleLayout);
        }
    }

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.value_layout, parent, false);
        DetailHolder vh = new DetailHolder(v);
        return vh;
    }


    public void bindDetail(final DetailHolder holder, final int position){ // final para utilizarlo fuera de este metodo

        // Elements are cast to Calibre, so the list may hold only Calibre objects.
        Calibre calibre = (Calibre) items.get(position);

        holder.title.setText("" + calibre.getCalibre()); // convertidmos en string con el texto concatenado
        holder.value.setText("" + calibre.getCantidad()); // convertidmos en string con el texto concatenado
        // The click listener is replaced on every bind, so a recycled holder reports the Calibre
        // it shows now and not the one it showed before.
        holder.layout.setOnClickListener(view -> listener.onDetailClick(calibre, position)); // lamamos metodo de interface

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final DetailHolder newHolder = (DetailHolder) holder;
        bindDetail(newHolder, position);
    }

    /**
     * The count follows the list directly; a change to the list shows only after the adapter is
     * notified.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
