package cl.reset.guillermo.appsofia.controlador.qc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.qc.ControlTerreno;

import java.util.List;

/**
 * Field-control history shown in the item_productor layout, relabelled to show date and cuartel
 * instead of producer and date.
 */
public class AdatadorHistorialControlTerreno extends RecyclerView.Adapter<AdatadorHistorialControlTerreno.ViewHolder> {
    // Creamos un conjunto de datos
    public List<ControlTerreno> list;
    Context context;
    Onclick onclick;

    private int tipo;

    public interface Onclick{
        void Ingresar(ControlTerreno control);
    }


    public AdatadorHistorialControlTerreno(List<ControlTerreno> myDataset, Context context, int tipo)
    {
        list = myDataset;
        this.context=context;
        this.tipo=tipo;

        // The context must implement Onclick, otherwise this cast throws ClassCastException.
        onclick=(Onclick) context;
    }

    // Crear nuevas views (invocado por el layout manager)
    @Override
    public AdatadorHistorialControlTerreno.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_productor, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Reemplazar el contenido de un view (invocados por el layout manager)
    @Override
    public void onBindViewHolder(final AdatadorHistorialControlTerreno.ViewHolder holder, final int position) {

        // - obtenemos un elemento desde nuestro dataset en esta posición
        // - Reemplazar el contenido del view con el elemento en esta posición
        final ControlTerreno controlTerreno = list.get(position);
        // The headings are rewritten on every bind because item_productor is shared with the
        // finished-box list.
        holder.txt_fecha.setText(context.getResources().getString(R.string.fecha));
        holder.txt_cuartel.setText(context.getResources().getString(R.string.Cuartel));
        // The field names follow the layout ids, not the content: nombre shows the date and fecha
        // shows the cuartel.
        holder.nombre.setText(controlTerreno.getFecha());
        holder.fecha.setText(controlTerreno.getCuartel());
        holder.especie.setText(controlTerreno.getEspecie());
        holder.variedad.setText(controlTerreno.getVariedad());
        // A subido of 1 makes the uploaded marker visible. Other values hide it.
        if(controlTerreno.getSubido()==1)
            holder.img.setVisibility(View.VISIBLE);
        else
            holder.img.setVisibility(View.GONE);


        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclick.Ingresar(controlTerreno);
            }
        });
    }

    // Devolver el tamaño del conjunto de datos (invocado por el layout manager)
    @Override
    public int getItemCount() {
        return list.size();
    }
    // Proporcionar una referencia al view del conjunto de datos

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nombre,fecha,especie,variedad,txt_fecha,txt_cuartel;
        public CardView item;
        public ImageView img;



        public ViewHolder(View v) {


            super(v);
            nombre =  v.findViewById(R.id.nombre);
            fecha =  v.findViewById(R.id.fecha);
            especie =  v.findViewById(R.id.especie);
            variedad =  v.findViewById(R.id.variedad);
            item =  v.findViewById(R.id.item);
            img=v.findViewById(R.id.estado);
            // Both heading views must exist in item_productor, otherwise these stay null and
            // binding fails.
            txt_fecha = v.findViewById(R.id.txt_fecha);
            txt_cuartel = v.findViewById(R.id.txt_cuartel);

        }


    }
}
