package cl.reset.guillermo.appsofia.controlador.qc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.qc.Item_color;

import java.util.List;

/**
 * Lists color entries with their counts. Tapping a row hands the entry back to the host.
 */
public class AdatadorColor extends RecyclerView.Adapter<AdatadorColor.ViewHolder> {

    public List<Item_color> list;
    Onclick onclick;

    // Provide a suitable constructor (depends on the kind of dataset)
    public AdatadorColor(List<Item_color> myDataset, Context context) {
        list = myDataset;
        // The context must implement Onclick. Otherwise this cast throws ClassCastException when
        // the adapter is built.
        onclick = (Onclick) context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AdatadorColor.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
        // create a new view
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_color, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final Item_color item_color = list.get(position);

        // Appending "" turns the values into text, so setText never takes a number as a string
        // resource id.
        holder.color.setText(item_color.getColor()+"");
        holder.cantidad.setText(item_color.getCantidad()+"");
        // The callback receives the position captured at bind time.
        holder.item_firmeza.setOnClickListener(v -> {
            onclick.EdtarColor(item_color,position);
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView color, cantidad;
        ConstraintLayout item_firmeza;
        public ViewHolder(View v) {
            super(v);

            color = v.findViewById(R.id.color);
            cantidad = v.findViewById(R.id.cantidad);
            item_firmeza = v.findViewById(R.id.item_firmeza);
        }
    }

    public interface Onclick{
        /**
         * position is the adapter position of the tapped entry.
         */
        void EdtarColor(Item_color item,int position);
    }
}
