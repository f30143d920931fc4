/*
 * Lists machinery work records (ItemMaquinaria) as cards, each showing date, task, block, machine,
 * operator and helper. The record's estado string decides which icon a row shows, and which tap
 * actions it offers. Taps are sent to the host Context through Onclick with an action code: 1 for
 * the card, 2 for the delete icon. The Context passed in must implement Onclick.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.gestion.ItemMaquinaria;

import java.util.List;

public class AdatadorMaquinaria extends RecyclerView.Adapter<AdatadorMaquinaria.ViewHolder> {
    //declaracions
    public List<ItemMaquinaria> list;

    /**
     * Obtained by casting the constructor's Context; it receives every tap made on a row.
     */
    private Onclick onclick;

    public interface Onclick {
        /**
         * accion is 1 when the card is tapped and 2 when the delete icon is tapped.
         */
        void EdtarMaquina(ItemMaquinaria item, int accion);
    }

    public AdatadorMaquinaria(List<ItemMaquinaria> myDataset, Context context) {
        this.list = myDataset;
        // Throws ClassCastException if the Context does not implement Onclick.
        onclick = (Onclick) context;

    }


    // creo el row
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maquinaria, parent, false);
        return new ViewHolder(v);
    }

    //datos del row

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ItemMaquinaria item = list.get(position);


        holder.fecha.setText(item.getFecha());
        holder.labor.setText(item.getFaena());
        holder.cuartel.setText(item.getCuartel());
        holder.maquinaria.setText(item.getMaquinaria());
        // estado "0" shows the status icon and "1" shows the delete icon; any other value hides
        // both, so that row cannot be deleted.
        holder.estado.setVisibility(item.getEstado().equals("0") ? View.VISIBLE : View.GONE);
        holder.borrar.setVisibility(item.getEstado().equals("1") ? View.VISIBLE : View.GONE);
        holder.operador.setText(item.getOperador());
        holder.ayundate.setText(item.getAyudante());
        // An empty helper name hides both the value and its label, "ayudanteT". The else branch
        // makes them visible again, because a recycled holder may still have them hidden from an
        // earlier row.
        if (item.getAyudante().length() == 0) {
            holder.ayundate.setVisibility(View.GONE);
            holder.ayundateT.setVisibility(View.GONE);
        } else {
            holder.ayundate.setVisibility(View.VISIBLE);
            holder.ayundateT.setVisibility(View.VISIBLE);
        }
        // The operator line follows the same rule as the helper line.
        if (item.getOperador().length() == 0) {
            holder.operador.setVisibility(View.GONE);
            holder.operadorT.setVisibility(View.GONE);
        } else {
            holder.operador.setVisibility(View.VISIBLE);
            holder.operadorT.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind, so a reused holder reports the record it now
        // shows.
        holder.item_firmeza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onclick.EdtarMaquina(item, 1);

            }
        });
        holder.borrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onclick.EdtarMaquina(item, 2);

            }
        });
    }

    //metodo para contar el tamaño de rows
    @Override
    public int getItemCount() {
        // One row per record in the current list.
        return list.size();
    }

    //clase interna creo los elementos del row

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView fecha, labor, cuartel, maquinaria, operador, ayundate, operadorT, ayundateT;
        public ImageView estado, borrar;
        CardView item_firmeza;

        public ViewHolder(View v) {
            super(v);
            fecha = (TextView) v.findViewById(R.id.fecha);
            labor = (TextView) v.findViewById(R.id.labor);
            cuartel = (TextView) v.findViewById(R.id.cuarteles);
            maquinaria = (TextView) v.findViewById(R.id.maquina);
            estado = (ImageView) v.findViewById(R.id.estado);
            borrar = (ImageView) v.findViewById(R.id.borrar);
            item_firmeza = (CardView) v.findViewById(R.id.item);
            operador = (TextView) v.findViewById(R.id.operador);
            ayundate = (TextView) v.findViewById(R.id.ayudante);
            operadorT = (TextView) v.findViewById(R.id.operadorT);
            ayundateT = (TextView) v.findViewById(R.id.ayudanteT);

        }
    }
}
