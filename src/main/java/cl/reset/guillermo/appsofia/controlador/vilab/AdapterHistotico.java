/*
 * Shows a list of ItemClima weather records in a RecyclerView, one item_vilab2 card per record.
 * The constructor keeps the caller's list itself, not a copy, so getItemCount and onBindViewHolder
 * always read its current contents, and any change to it needs a RecyclerView notify call before
 * it appears. onCreateViewHolder inflates a card, and its ViewHolder looks up the text views once.
 * onBindViewHolder then fills those views for each position, appending a unit to every numeric
 * reading.
 */
package cl.reset.guillermo.appsofia.controlador.vilab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.vilab.ItemClima;

import java.util.List;

public class AdapterHistotico extends RecyclerView.Adapter<AdapterHistotico.ViewHolder>  {
    /**
     * Public and shared with the caller. A null list makes getItemCount throw a
     * NullPointerException, so it must be set before the adapter is attached.
     */
    public List<ItemClima> list;


    public AdapterHistotico(List<ItemClima> myDataset) {
        list = myDataset;

    }




    // Create new views (invoked by the layout manager)
    @Override
    public AdapterHistotico.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vilab2, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ItemClima cliente =list.get(position);
        holder.fecha.setText(cliente.getFecha());
        // Each numeric value is turned into text with String.valueOf and given its unit. For
        // example, a temperature of 21.5 shows as "21.5°C" and a wind direction of 180 shows as
        // "180°".
        holder.temperatura.setText(String.valueOf(cliente.getTemperatura()) + "°C");
        holder.humedad.setText(String.valueOf(cliente.getHumedad()) + "%");
        holder.viento.setText(String.valueOf(cliente.getVelocidadViento()) + " km/h");
        holder.Pricipitacion.setText(String.valueOf(cliente.getPrecipitaciones()) + "%");
        holder.radiacion_solar.setText(String.valueOf(cliente.getRadiacionSolar()) + " W/m²");
        holder.direccion_viento.setText(String.valueOf(cliente.getDireccionViento()) + "°");

    }



    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder  {

        private TextView fecha;
        private TextView temperatura;
        private TextView humedad;
        private TextView viento;
        private TextView direccion_viento;
        private TextView radiacion_solar;
        private TextView  Pricipitacion;
        CardView item;

        /**
         * Runs once per inflated card. Each id must exist in item_vilab2, or findViewById returns
         * null and the matching setText in onBindViewHolder fails.
         */
        public ViewHolder(View v) {
            super(v);
            fecha = (TextView) v.findViewById(R.id.fecha);
            temperatura = (TextView) v.findViewById(R.id.temp);
            humedad = (TextView) v.findViewById(R.id.humedad);
            viento = (TextView) v.findViewById(R.id.viento);
            item = (CardView) v.findViewById(R.id.item);
            direccion_viento = (TextView) v.findViewById(R.id.direccion_viento);
            radiacion_solar = (TextView) v.findViewById(R.id.radiacion_solar);
            Pricipitacion = (TextView) v.findViewById(R.id.precipitacion);

        }




    }
}
