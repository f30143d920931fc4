package cl.reset.guillermo.appsofia.controlador.qc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.modelo.qc.CajaTerminada;

import java.util.List;

/**
 * History of finished boxes showing producer, date, species and variety. A tap opens the box
 * through Ingresar.
 */
public class AdatadorHistorialCajaTerminada extends RecyclerView.Adapter<AdatadorHistorialCajaTerminada.ViewHolder> {
    // Creamos un conjunto de datos
    public List<CajaTerminada> list;
    Context context;
    Onclick onclick;
    private BD_Sofia sofia;
    private SQLiteDatabase database;
    private int tipo;

    public interface Onclick{
        void Ingresar(CajaTerminada caja);
    }


    public AdatadorHistorialCajaTerminada(List<CajaTerminada> myDataset, Context context,int tipo)
    {
        list = myDataset;
        this.context=context;
        this.tipo=tipo;
        sofia = new BD_Sofia(context);
        database = sofia.getWritableDatabase();
        // The context must implement Onclick, otherwise this cast throws ClassCastException.
        onclick=(Onclick) context;
    }

    // Crear nuevas views (invocado por el layout manager)
    @Override
    public AdatadorHistorialCajaTerminada.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_productor, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Reemplazar el contenido de un view (invocados por el layout manager)
    @Override
    public void onBindViewHolder(final AdatadorHistorialCajaTerminada.ViewHolder holder, final int position) {

        // - obtenemos un elemento desde nuestro dataset en esta posición
        // - Reemplazar el contenido del view con el elemento en esta posición
        final CajaTerminada controlTerreno = list.get(position);
        holder.nombre.setText(controlTerreno.getNombre_productor());
        holder.fecha.setText(controlTerreno.getFecha());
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
                // The whole CajaTerminada is handed over, not its position.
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
        /**
         * These fields match the ids of item_productor, which AdatadorHistorialControlTerreno also
         * inflates.
         */
        public TextView nombre,fecha,especie,variedad;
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

        }


    }
}
