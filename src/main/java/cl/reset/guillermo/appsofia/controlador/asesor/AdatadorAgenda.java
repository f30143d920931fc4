/*
 * Binds each Producer to an item_agenda row showing its field name and address. The Context is
 * cast to Agenda and receives the Producer plus a code for the tapped control: 1 for the info
 * icon, 2 for recomendacion and 3 for certificacion.
 */
package cl.reset.guillermo.appsofia.controlador.asesor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import app.model.Producer;

import java.util.List;

/**
 * Lists Producer rows, each with three buttons whose taps are reported to the Agenda host.
 */
public class AdatadorAgenda extends RecyclerView.Adapter<AdatadorAgenda.ViewHolder> {
    public List<Producer> list;
    public Context context;
    private Agenda adatador;

    public AdatadorAgenda(List<Producer> myDataset, Context context) {
        this.list = myDataset;
        this.context = context;
        // Throws ClassCastException at construction if the host does not implement Agenda.
        adatador = (Agenda) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agenda, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Producer data = list.get(position);

        holder.nombreCampo.setText(data.getNombre_campo());
        holder.direccion.setText(data.getDireccion());

        // Listeners are set on every bind, replacing those left by a recycled row, so each tap
        // reports the Producer now shown.
        holder.info.setOnClickListener(v -> adatador.onclick(data, 1));
        holder.recomendacion.setOnClickListener(v -> adatador.onclick(data, 2));
        holder.certificacion.setOnClickListener(v -> adatador.onclick(data, 3));
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so the caller must notify the adapter after changing it.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nombreCampo;
        private TextView direccion;
        private Button certificacion;
        private ImageView info;
        private Button recomendacion;


        public ViewHolder(View v) {
            super(v);
            nombreCampo = v.findViewById(R.id.nombreCampo);
            direccion = v.findViewById(R.id.direccion);
            certificacion = v.findViewById(R.id.certificacion);
            info = v.findViewById(R.id.info);
            // The layout id is spelled recomedacion; this lookup must keep that spelling to find
            // the button.
            recomendacion = v.findViewById(R.id.recomedacion);
        }
    }

    /**
     * Receives the tapped Producer and an action code of 1, 2 or 3.
     */
    public interface Agenda {
        void onclick(Producer data, int opcion);
    }
}
