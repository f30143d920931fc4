/*
 * Shows a list of Item_productor records in a RecyclerView using the same item_productor card
 * layout, with producer name, date, species, variety and an upload icon. Tapping a card opens
 * Recepcion_Muestra directly from this adapter. The record's fields are copied into Intent extras,
 * so the next screen receives plain values rather than the object. The list is indexed by position
 * on every bind, and getItemCount reports its size, so the list must not be null.
 */
package cl.reset.guillermo.appsofia.controlador.qc;

import android.content.Context;
import android.content.Intent;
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
import cl.reset.guillermo.appsofia.modelo.qc.Item_productor;
import cl.reset.guillermo.appsofia.vista.qc.Recepcion_Muestra;

import java.util.List;

public class AdatadorListaRecepcion extends RecyclerView.Adapter<AdatadorListaRecepcion.ViewHolder> {

    public List<Item_productor> list;
    BD_Sofia sofia;
    SQLiteDatabase database;
     /**
      * Used both to open the database and to start Recepcion_Muestra from the click listener.
      */
     Context  context;
    int tipo;

    public AdatadorListaRecepcion(List<Item_productor> myDataset, Context context,int tipo) {
        this.list = myDataset;
        this.context =context;
        this.tipo = tipo;
        sofia =new BD_Sofia(context);
        database =sofia.getWritableDatabase();

    }

    @Override
    public AdatadorListaRecepcion.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_productor, parent, false);
        return new ViewHolder (v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Kept final so the anonymous listener can read this row's values when the card is tapped
        // later.
        final Item_productor poi = list.get(position);
        holder.nombre.setText(poi.getNombre_productor());
        holder.fecha.setText(poi.getFecha());
        holder.especie.setText(poi.getEspecie());
        holder.variedad.setText(poi.getVariedad());

        // The upload icon is made visible only when subido is 1; any other value hides it.
        if (poi.getSubido()==1)
        {
            holder.img.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.img.setVisibility(View.GONE);
        }


        // A new listener is set on each bind, so a recycled card always opens the record now shown
        // in it, not an earlier one.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each extra key is the name Recepcion_Muestra must read back. Renaming a key on
                // one side only leaves that value missing in the next screen.
                Intent intent = new Intent(context, Recepcion_Muestra.class);
                // "opc" carries the record's sample type (getTipo_muestra), not the adapter's own
                // tipo field.
                intent.putExtra("opc",poi.getTipo_muestra());
                intent.putExtra("fecha",poi.getFecha());
                intent.putExtra("guia",poi.getGuia());
                intent.putExtra("bins",poi.getBins());
                intent.putExtra("variedad",poi.getVariedad());
                intent.putExtra("especie",poi.getEspecie());
                intent.putExtra("fecha_hora",poi.getFecha_hora());
                intent.putExtra("nombre",poi.getNombre_productor());
                // "tipo" is always the literal 2 here, whatever tipo value the adapter was
                // constructed with.
                intent.putExtra("tipo",2);
                intent.putExtra("estado",poi.getEstado());
                intent.putExtra("subido",poi.getSubido());
                // Started from the adapter's stored Context, so that Context must be able to start
                // activities.
                context.startActivity(intent);

            }
        });



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nombre,fecha,especie,variedad;
        public CardView item;
        public ImageView img;

        public ViewHolder(View v) {
            super(v);
            nombre =   v.findViewById(R.id.nombre);
            fecha =   v.findViewById(R.id.fecha);
            especie =   v.findViewById(R.id.especie);
            variedad =  v.findViewById(R.id.variedad);
            item = v.findViewById(R.id.item);
            img = v.findViewById(R.id.estado);
        }
    }
}
