/*
 * Lists Charlas_Trabajadores as cards showing rut, name and surnames, plus each worker's signature
 * bitmap when opc is 1. The adapter works directly on the list it is given, so add and delet also
 * change the caller's list and then redraw. A tap hands the worker and the opc value back to the
 * hosting Context, which has to implement Onclick.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.bpa.Charlas_Trabajadores;

import java.util.List;

public class AdatadorCharlaTrabajador extends RecyclerView.Adapter<AdatadorCharlaTrabajador.ViewHolder> {

    public List<Charlas_Trabajadores> list;
    int opc;
    private Onclick onclick;
    private Context context;

    public AdatadorCharlaTrabajador(List<Charlas_Trabajadores> myDataset, Context context, int opc) {
        list = myDataset;
        // Throws ClassCastException if the Context does not implement Onclick.
        this.onclick = (Onclick) context;
        this.context = context;
        this.opc = opc;
    }

    public interface Onclick {
        void EdtarFirma(Charlas_Trabajadores cliente, int id);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clarla_trabajador, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Charlas_Trabajadores trabajador = list.get(position);

        holder.rut.setText(trabajador.getRut());
        holder.nombre.setText(trabajador.getNombre());
        holder.apellido.setText(trabajador.getApellidos());

        // opc is fixed for the adapter's whole life, so the image hidden in the else branch never
        // has to be shown again on a recycled holder.
        if (opc == 1) {
            holder.firma.setImageBitmap(trabajador.getImagefirma());
        } else {
            holder.firma.setVisibility(View.GONE);
        }

        // The second argument is the adapter's opc, not a position or an id of the worker.
        holder.item.setOnClickListener(v -> onclick.EdtarFirma(trabajador, opc));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //Método para añadir al final de la lista
    public void add(Charlas_Trabajadores cliente) {
        // Appends to the shared list. notifyDataSetChanged then rebinds every row, not only the
        // new one.
        list.add(cliente);
        notifyDataSetChanged();
    }

    //Método para eliminar un item
    public void delet(Charlas_Trabajadores cliente) {
        // remove(Object) drops the first element equal to cliente by equals. If none matches, the
        // list is unchanged but the rows are still rebound.
        list.remove(cliente);
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView rut = null;
        public TextView nombre = null;
        public TextView apellido = null;
        public ImageView firma = null;
        CardView item;

        public ViewHolder(View v) {
            super(v);
            rut = v.findViewById(R.id.rut);
            nombre = v.findViewById(R.id.nombre);
            apellido = v.findViewById(R.id.apellidos);
            firma = v.findViewById(R.id.firma);
            item = v.findViewById(R.id.item);
        }
    }
}
