package cl.reset.guillermo.appsofia.controlador.qc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.qc.ItemCultivo;

import java.util.List;

/**
 * Lists a sample's defects as name and quantity rows. Tapping a row hands the item back to the
 * hosting screen for editing.
 */
public class AdatadorDefectos extends RecyclerView.Adapter<AdatadorDefectos.ViewHolder> {
    // Creamos un conjunto de datos
    public List<ItemCultivo> list;
    private Onclick OnclickDefecto;


    public interface Onclick{
        void EditarDefecto(ItemCultivo item, int posicion);
    }




    public AdatadorDefectos(List<ItemCultivo> myDataset, Context context)
    {
        list = myDataset;
        // The context must implement Onclick, otherwise this cast throws ClassCastException when
        // the adapter is built.
        OnclickDefecto=(Onclick) context;

    }

    // Crear nuevas views (invocado por el layout manager)
    @Override
    public AdatadorDefectos.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Crear un nuevo view
        View v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_cultivo, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Reemplazar el contenido de un view (invocados por el layout manager)
    @Override
    public void onBindViewHolder(final AdatadorDefectos.ViewHolder holder, final int position) {

        // - obtenemos un elemento desde nuestro dataset en esta posición
        // - Reemplazar el contenido del view con el elemento en esta posición
        final ItemCultivo cultivo = list.get(position);
        holder.nombre.setText(cultivo.getNombre());
        // Appending "" turns the quantity into text. A bare int passed to setText would be read as
        // a string resource id.
        holder.cantidad.setText(cultivo.getcantidad() + "");
       holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed back is the one captured when this row was bound.
                OnclickDefecto.EditarDefecto(cultivo,position);
            }
        });
    }

    // Devolver el tamaño del conjunto de datos (invocado por el layout manager)
    @Override
    public int getItemCount() {
        return list.size();
    }
    // Proporcionar una referencia al view del conjunto de datos
    // Este view se compone de dos TextView
    public  class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nombre,cantidad;


        public ViewHolder(View v) {
            super(v);
            nombre = (TextView) v.findViewById(R.id.nombre_defecto);
            cantidad = (TextView) v.findViewById(R.id.cantidad_defecto);


        }


    }
}
