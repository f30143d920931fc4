/*
 * Lists CajaTerminada records as cards showing the producer name, date, species and variety, with
 * a badge driven by the sample count rather than the fruit count used by the sibling adapters.
 * onCreateViewHolder inflates adapter_item_code and onBindViewHolder delegates to bindRecord. A
 * tapped card's record goes to the hosting context, which must implement OnRecordClickListener.
 */
package app.adapter;

import android.content.Context;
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
import app.sync.model.CajaTerminada;

import cl.reset.guillermo.appsofia.R;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordHolder> {

    /**
     * Raw list whose elements must all be CajaTerminada; bindRecord casts each one by position.
     */
    public List items;
    Context context;
    private int mode;
    private SQLiteDatabase database;
    private AppDatabaseHelper dbHelper;
    OnRecordClickListener listener;

    /**
     * Called on the main thread with the record of the tapped card.
     */
    public interface OnRecordClickListener {
        public void onRecordClick(CajaTerminada record);
    }

    public class RecordHolder extends RecyclerView.ViewHolder {
        public TextView titleText,dateText, guideText,varietyText;
        public CardView card;
        public ImageView badge;
        public RecordHolder(View itemView) {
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
     * The listener cast runs at construction, so a context without OnRecordClickListener fails
     * with ClassCastException before any row is shown.
     */
    public RecordAdapter(List items, Context context, int mode) {
        this.items = items;
        this.context = context;
        this.mode = mode;
        dbHelper = new AppDatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        dbHelper.close();
        listener = (RecordAdapter.OnRecordClickListener) context;
    }

    public void bindRecord(RecordAdapter.RecordHolder holder, int position) {
        // Final so the click listener below can capture it; each bind captures the record at this
        // position.
        final CajaTerminada record = (CajaTerminada) items.get(position);
        holder.titleText.setText(record.getNombreProductor());
        holder.dateText.setText(record.getFecha());
        holder.guideText.setText(record.getEspecie());
        holder.varietyText.setText(record.getVariedad());

        // The badge is shown for a count of 1 and hidden for any other count.
        if(record.getCantidadMuestras() == 1)
            holder.badge.setVisibility(View.VISIBLE);
        else
            holder.badge.setVisibility(View.GONE);

        // Setting a new listener on every bind replaces the old one, so a recycled card never
        // reports a record from its earlier position.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRecordClick(record);
            }
        });
    }

    @NonNull
    @Override
    public RecordAdapter.RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_code, parent, false);
        return new RecordAdapter.RecordHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecordAdapter.RecordHolder holder, int position) {
        bindRecord(holder, position);
    }
}
