/*
 * Shows harvest order history records (InfoBasicaCosecha) as cards. The record's text fields are
 * put into the card's slots in the fixed order written below. The hora_inicio and actualizar flags
 * decide the circle colour and whether a delete icon appears. Taps go to the host Context through
 * Onclick with an action code: 1 for the card, 2 for delete.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.gestion.InfoBasicaCosecha;

import java.util.List;

public class AdatadorOrden extends RecyclerView.Adapter<AdatadorOrden.ViewHolder> {
    //declaracions
    public List<InfoBasicaCosecha> list;
    private Onclick onclick;
    /**
     * Kept so that binding can load the circle drawables.
     */
    private Context context;

    public interface Onclick {
        void EdtarOrden(InfoBasicaCosecha item, int accion);
    }

    public AdatadorOrden(List<InfoBasicaCosecha> myDataset, Context context) {
        this.list = myDataset;
        // Throws ClassCastException if the Context does not implement Onclick.
        onclick = (Onclick) context;
        this.context = context;
    }


    // creo el row
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.historialprden, parent, false);
        return new ViewHolder(v);
    }

    //datos del row

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final InfoBasicaCosecha item = list.get(position);

        // The slots are filled from these getters as written: cuartel goes to the n_aplicacion
        // view, labor to the cuartel view, id_foto to fechainicio and fecha_inicio to
        // fechatermino.
        holder.n_aplicacion.setText(item.getCuartel());
        holder.cuartel.setText(item.getLabor());

        // When actualizar ends with "0", fecha is shown in full; otherwise only the text before
        // the first underscore is shown, so "A_B" becomes "A". If there is no underscore, split
        // returns the whole string.
        holder.fechaemision.setText(item.getActualizar().endsWith("0") ? item.getFecha() : item.getFecha().split("_")[0]);
        holder.fechainicio.setText(item.getId_foto());
        holder.fechatermino.setText(item.getFecha_inicio());
        Log.e("va", item.getHora_inicio());
        // Delete is offered only when hora_inicio and actualizar are both "1".
        holder.borrar.setVisibility((item.getHora_inicio().equals("1")) && (item.getActualizar().equals("1")) ? View.VISIBLE : View.GONE);
        // hora_inicio "1" draws a red circle; any other value, including an empty one, draws a
        // green one.
        holder.estado.setImageDrawable((item.getHora_inicio().equals("1")) ? context.getResources().getDrawable(R.drawable.ic_circulo_rojo) : context.getResources().getDrawable(R.drawable.ic_circulo_verde));
        // Both listeners are set again on each bind, so a recycled holder reports its current
        // record.
        holder.item_firmeza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onclick.EdtarOrden(item, 1);

            }
        });
        holder.borrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onclick.EdtarOrden(item, 2);

            }
        });
    }

    //metodo para contar el tamaño de rows
    @Override
    public int getItemCount() {
        return list.size();
    }

    //clase interna creo los elementos del row

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView n_aplicacion, cuartel, fechainicio, fechaemision, fechatermino;
        public ImageView estado, borrar;
        CardView item_firmeza;

        public ViewHolder(View v) {
            super(v);
            n_aplicacion = (TextView) v.findViewById(R.id_2.n_aplicacion);
            cuartel = (TextView) v.findViewById(cl.reset.nelson.appsofia_v2.R.id_2.cuartel);
            fechainicio = (TextView) v.findViewById(R.id_2.fechai);
            fechaemision = (TextView) v.findViewById(R.id_2.fechae);
            fechatermino = (TextView) v.findViewById(R.id_2.fechat);
            estado = (ImageView) v.findViewById(cl.reset.nelson.appsofia_v2.R.id_2.estado);
            borrar = (ImageView) v.findViewById(cl.reset.nelson.appsofia_v2.R.id_2.borrar);
            item_firmeza = (CardView) v.findViewById(R.id_2.item);

        }
    }
}
