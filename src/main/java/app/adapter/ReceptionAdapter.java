/*
 * Lists ResumenControlTerreno summaries as cards and, unlike the listener-based record adapters,
 * opens the Recepcion_Muestra screen itself when a card is tapped. Each bind fills the producer
 * name, species, date and variety, sets the badge, and wires a click that copies the summary's
 * fields into Intent extras. Holders come from adapter_item_code through onCreateViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.database.AppDatabaseHelper;
import app.sync.model.ResumenControlTerreno;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.qc.Recepcion_Muestra;

import java.util.List;

public class ReceptionAdapter extends RecyclerView.Adapter<ReceptionAdapter.ReceptionHolder> {

    public List items;
    Context context;
    int mode;
    SQLiteDatabase database;
    AppDatabaseHelper dbHelper;

    public class ReceptionHolder extends RecyclerView.ViewHolder {
        public TextView titleText,dateText, guideText,varietyText;
        public CardView card;
        public ImageView badge;
        public ReceptionHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_id);
            dateText = itemView.findViewById(R.id.date);
            guideText = itemView.findViewById(R.id.icon);
            varietyText = itemView.findViewById(R.id.variety);
            card = itemView.findViewById(R.id.card);
            badge = itemView.findViewById(R.id.badge);
        }
    }

    /**
     * No listener is cast here, so the context need not implement any interface; it is kept for
     * starting the activity from the click handler.
     */
    public ReceptionAdapter(List items, Context context, int mode) {
        this.items = items;
        this.context = context;
        this.mode = mode;
        dbHelper = new AppDatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        dbHelper.close();
    }

    public void bindReception(ReceptionHolder holder, int position) {
        final ResumenControlTerreno code = (ResumenControlTerreno) items.get(position);
        holder.titleText.setText(code.getNombreProductor());
        // The date line shows getEspecie() and the guide line shows getFecha().
        holder.dateText.setText(code.getEspecie());
        holder.guideText.setText(code.getFecha());
        holder.varietyText.setText(code.getVariedad());

        // VISIBLE is set only for a count of 1. Other counts hide the badge.
        if(code.getCantidadFrutos() == 1)
            holder.badge.setVisibility(View.VISIBLE);
        else
            holder.badge.setVisibility(View.GONE);

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each extra takes one field of the captured summary, so the launched screen
                // receives the row that was tapped.
                Intent receptionActivity = new Intent(context, Recepcion_Muestra.class);
                receptionActivity.putExtra("opc", code.getTipoMuestra());
                // fecha takes getEspecie() and, further down, especie takes getFecha(), matching
                // the crossed text views of this bind.
                receptionActivity.putExtra("fecha", code.getEspecie());
                // ListaRecepcion selects bins into rutContratista and guia into cuartel.
                receptionActivity.putExtra("guia", code.getCuartel());
                receptionActivity.putExtra("bins", code.getRutContratista());
                receptionActivity.putExtra("variedad", code.getVariedad());
                receptionActivity.putExtra("especie", code.getFecha());
                receptionActivity.putExtra("fecha_hora", code.getFechaHora());
                receptionActivity.putExtra("nombre", code.getNombreProductor());
                // tipo is the fixed value 2 for every launch from this adapter.
                receptionActivity.putExtra("tipo", 2);
                // estado carries the sample count and subido carries the fruit count, the same
                // count that decides the badge.
                receptionActivity.putExtra("estado", code.getCantidadMuestras());
                receptionActivity.putExtra("subido", code.getCantidadFrutos());

                // Starting an activity from a plain Context without FLAG_ACTIVITY_NEW_TASK
                // requires that context to be an Activity.
                context.startActivity(receptionActivity);
            }
        });
    }

    @NonNull
    @Override
    public ReceptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_code, parent, false);
        return new ReceptionHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ReceptionHolder holder, int position) {
        bindReception(holder, position);
    }
}
