/*
 * Lists product lines (Item_producto) with name, quantity, an optional machine name and a yes/no
 * return flag. A constructor flag decides, for the whole adapter, whether the machine column is
 * shown. Tapping a product name sends the item and its adapter position to the host Context
 * through Onclick. The Context must implement Onclick.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.gestion.Item_producto;

import java.util.List;

public class AdatadorProductos extends RecyclerView.Adapter<AdatadorProductos.ViewHolder> implements Filterable {
    /**
     * True unless the three-argument constructor passes false; it applies to every row alike.
     */
    boolean maquina = true;
    Context context;
    //declaracions
    public List<Item_producto> list;

    private Onclick onclick;

    @Override
    public Filter getFilter() {
        return null;
    }

    public interface Onclick {
        void ItemProducto(Item_producto item, int posicion);
    }

    public AdatadorProductos(List<Item_producto> myDataset, Context context) {
        this.context = context;
        this.list = myDataset;
        // Throws ClassCastException if the Context does not implement Onclick.
        onclick = (Onclick) context;

    }

    /**
     * Passing false for maquinaria hides the machine column in every row.
     */
    public AdatadorProductos(List<Item_producto> myDataset, Context context, boolean maquinaria) {
        this.context = context;
        this.list = myDataset;
        this.maquina = maquinaria;
        onclick = (Onclick) context;

    }

    // creo el row
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_producto, parent, false);
        return new ViewHolder(v);
    }

    //datos del row
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Item_producto item = list.get(position);
        holder.nombre.setText(item.getNombre());
        holder.cantidad.setText(String.valueOf(item.getCantidad()));
        // Because the flag never changes, every row either shows the machine or hides it, so a
        // recycled holder never needs its visibility restored.
        if (maquina)
            holder.maquina.setText(String.valueOf(item.getNombre_maquina()));
        else
            holder.maquina.setVisibility(View.GONE);
        // retorno 0 shows the R.string.No text and any other value shows R.string.si_, so both 1
        // and 2 read as yes.
        holder.retorno.setText((item.getRetorno() == 0) ? context.getResources().getText(R.string.No) : context.getResources().getText(R.string.si_));
        // The position is the one captured when the row was bound, and it is passed to the host
        // along with the item.
        holder.nombre.setOnClickListener(v -> onclick.ItemProducto(item, position));
    }

    //metodo para contar el tamaño de rows
    @Override
    public int getItemCount() {
        return list.size();
    }

    //clase interna creo los elementos del row
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nombre, cantidad, maquina, retorno;

        public ViewHolder(View v) {
            super(v);
            nombre = (TextView) v.findViewById(R.id.nombre);
            cantidad = (TextView) v.findViewById(R.id.cantidad);
            maquina = (TextView) v.findViewById(R.id.maquinaria);
            retorno = (TextView) v.findViewById(R.id.retorno);
        }
    }
}
