/*
 * Shows ItemClima forecast records in a RecyclerView, one item_vilab card each, with date,
 * temperature, humidity, wind speed, precipitation and an icon. It keeps a Context so that each
 * item can produce its own icon drawable during binding. The list is held by reference, so the
 * caller's later changes show up only after a RecyclerView notify call.
 */
package cl.reset.guillermo.appsofia.controlador.vilab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.vilab.ItemClima;

import java.util.List;

public class AdapterPronostico extends RecyclerView.Adapter<AdapterPronostico.ViewHolder>  {
    public List<ItemClima> list;
    /**
     * Held for the adapter's whole life and passed to ItemClima.foto on every bind.
     */
    private Context context2;


    public AdapterPronostico(List<ItemClima> myDataset, Context context) {
        list = myDataset;
        context2 = context;
    }




    // Create new views (invoked by the layout manager)
    @Override
    public AdapterPronostico.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vilab, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ItemClima cliente =list.get(position);
        holder.fecha.setText(cliente.getFecha());
        holder.temperatura.setText(String.valueOf(cliente.getTemperatura()) + "°C");
        holder.humedad.setText(String.valueOf(cliente.getHumedad()) + "%");
        holder.viento.setText(String.valueOf(cliente.getVelocidadViento()) + " km/h");
        holder.Pricipitacion.setText(String.valueOf(cliente.getPrecipitaciones()) + "%");
        // The drawable is fetched again on every bind, so a recycled holder always shows the icon
        // of the item now at its position.
        holder.icon.setImageDrawable(cliente.foto(context2).getIcon());
    }



    @Override
    public int getItemCount() {
        // Reads the live list size, which must match what the list held when the RecyclerView was
        // last notified.
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder  {

        private TextView fecha;
        private TextView temperatura;
        private TextView humedad;
        private TextView viento;
        private ImageView icon;
        private TextView  Pricipitacion;

        /**
         * The ids looked up here must exist in item_vilab, or the matching setText or
         * setImageDrawable call in onBindViewHolder fails on null.
         */
        public ViewHolder(View v) {
            super(v);
            fecha = (TextView) v.findViewById(R.id.fecha);
            temperatura = (TextView) v.findViewById(R.id.temp);
            humedad = (TextView) v.findViewById(R.id.humedad);
            viento = (TextView) v.findViewById(R.id.viento);
            icon = (ImageView) v.findViewById(R.id.icon);
            Pricipitacion = (TextView) v.findViewById(R.id.precipitacion);
        }




    }
}
