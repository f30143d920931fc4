package cl.reset.guillermo.appsofia.controlador.qc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.qc.Item_Calibre;

import java.util.List;

/**
 * Lists calibre entries with their counts. Tapping a row hands the entry back to the host.
 */
public class AdatadorCalibres extends RecyclerView.Adapter<AdatadorCalibres.ViewHolder> {

    public List<Item_Calibre> list;
    Onclick onclick;

    // Provide a suitable constructor (depends on the kind of dataset)
    public AdatadorCalibres(List<Item_Calibre> myDataset, Context context) {
        list = myDataset;
        // The context must implement Onclick. Otherwise this cast throws ClassCastException when
        // the adapter is built.
        onclick = (Onclick) context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AdatadorCalibres.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
        // create a new view
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_calibre, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
         Item_Calibre item_calibre = list.get(position);

        // Appending "" turns the values into text, so setText never takes a number as a string
        // resource id.
        holder.n_calibre.setText(item_calibre.getN_calibre()+"");
        holder.cantidad.setText(item_calibre.getCantidad()+"");
        // The callback receives the position captured at bind time.
        holder.item_firmeza.setOnClickListener(v -> {
            onclick.EditarCalibre(item_calibre,position);
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView n_calibre, cantidad;
        ConstraintLayout item_firmeza;

        public ViewHolder(View v) {
            super(v);

            n_calibre = v.findViewById(R.id.n_calibre);
            cantidad = v.findViewById(R.id.cantidad);
            item_firmeza = v.findViewById(R.id.item_firmeza);
        }
    }

    public interface Onclick{
        /**
         * pos is the adapter position of the tapped entry.
         */
        void EditarCalibre(Item_Calibre c, int pos);
    }


}
