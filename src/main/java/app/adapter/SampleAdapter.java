/*
 * Lists Defecto entries, inflating one defect_layout view for each entry. The title shows the
 * entry's nombre and the value shows its cantidad. bindSample sets both texts and a click listener
 * on the whole item view. That listener reports the Defecto and its bound position to the Context,
 * which must implement SampleClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.sync.model.Defecto;

import java.util.List;

public class SampleAdapter extends RecyclerView.Adapter {
    public List items;
    /**
     * Set once from the constructor's Context and called on each tap.
     */
    private SampleClickListener listener; //declaracion interface 1 inicio

    public SampleAdapter(List items, Context context) {
        this.items = items;
        // Throws ClassCastException here when the Context does not implement SampleClickListener.
        this.listener = (SampleClickListener) context; //3 instanciamos interface

    }

    public interface SampleClickListener{// 2 création interface

        void onSampleClick(Defecto defecto, int position); // 3 déclaration méhode interface

    }

    public class SampleHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView value;

        public SampleHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            value = v.findViewById(R.id.value);


        }
    }


    @Override
    public SampleHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.defect_layout, parent, false);
        SampleHolder vh = new SampleHolder(v);
        return vh;
    }


    public void bindSample(final SampleHolder holder, final int position){ // final para utilizarlo fuera de este metodo

        // Elements must be Defecto objects, or this cast throws.
        Defecto defecto =(Defecto) items.get(position);

        holder.title.setText(defecto.getNombre());
        holder.value.setText("" + defecto.getCantidad()); // convertidmos en string con el texto concatenado





        // The listener goes on the whole item view, so a tap anywhere on the entry counts. Each
        // bind replaces it with one for the current Defecto.
        holder.itemView.setOnClickListener(new View.OnClickListener() { // se solicita el on click listener

            @Override
            public void onClick(View view) {            // metodo de evento

                listener.onSampleClick(defecto, position); // lamamos metodo de interface


            }
        });



    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final SampleHolder newHolder = (SampleHolder) holder;
        bindSample(newHolder, position);
    }


    /**
     * The count follows the list; a change to the list shows only after the adapter is notified.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
