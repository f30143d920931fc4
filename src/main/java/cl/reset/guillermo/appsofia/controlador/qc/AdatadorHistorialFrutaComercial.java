/*
 * Shows a list of FrutaComercial records as item_productor cards in a RecyclerView, each with
 * producer name, date, species, variety and an upload icon. The adapter does not act on taps
 * itself. It hands the tapped record back to the hosting Context, which must implement Onclick.
 * Rows are read straight from the list by position, so any change to that list needs the usual
 * RecyclerView notify calls before it appears on screen.
 */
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
import cl.reset.guillermo.appsofia.modelo.qc.FrutaComercial;

import java.util.List;

public class AdatadorHistorialFrutaComercial extends RecyclerView.Adapter<AdatadorHistorialFrutaComercial.ViewHolder> {

    public List<FrutaComercial> list;
    private BD_Sofia sofia;
    private SQLiteDatabase database;
    private Context context;
    private Onclick onclick;
    private int tipo;

    /**
     * Callback the hosting screen implements; Ingresar receives the exact FrutaComercial bound to
     * the tapped card.
     */
    public interface Onclick{
        void Ingresar(FrutaComercial frutaComercial);
    }

    public AdatadorHistorialFrutaComercial(List<FrutaComercial> myDataset, Context context,int tipo) {
        this.list = myDataset;
        this.context =context;
        this.tipo = tipo;
        sofia =new BD_Sofia(context);
        database = sofia.getWritableDatabase();
        // The Context passed in is cast to Onclick here, so building this adapter with a Context
        // that does not implement Onclick throws ClassCastException at construction rather than at
        // the first tap.
        onclick = (Onclick) context;

    }

    @Override
    public AdatadorHistorialFrutaComercial.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // layout must contain the nombre, fecha, especie, variedad, item and estado ids looked up
        // in ViewHolder.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_productor, parent, false);
        return new ViewHolder (v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // poi is final so the click listener below captures this row's record; since views are
        // recycled, the listener is replaced on every bind.
        final FrutaComercial poi = list.get(position);
        holder.nombre.setText(poi.getNombre_productor());
        holder.fecha.setText(poi.getFecha());
        holder.especie.setText(poi.getEspecie());
        holder.variedad.setText(poi.getVariedad());
        // The upload icon is made visible only when subido is 1 and hidden for any other value.
        if (poi.getSubido()==1)
        {
            holder.img.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.img.setVisibility(View.GONE);
        }

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclick.Ingresar(poi);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the child views of one card so onBindViewHolder does not repeat findViewById for each
     * bind.
     */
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
