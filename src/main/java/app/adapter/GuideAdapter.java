/*
 * Shows a list of FrutaComercial records as cards, each giving the producer name, date, species
 * and variety, plus a badge. RecyclerView inflates adapter_item_code through onCreateViewHolder
 * and fills each card through onBindViewHolder, which hands off to bindGuide. A tap on a card is
 * passed to the hosting context, which must implement OnGuideClickListener. The items list is raw,
 * so every element must be a FrutaComercial or binding throws ClassCastException.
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
import app.sync.model.FrutaComercial;

import cl.reset.guillermo.appsofia.R;

import java.util.List;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideHolder> {

    /**
     * Read by position on every bind and sized by getItemCount, so a null list throws
     * NullPointerException on the first size call.
     */
    public List items;
    private Context context;
    private int mode;
    private SQLiteDatabase database;
    private AppDatabaseHelper dbHelper;
    private OnGuideClickListener listener;

    /**
     * Receives the record behind a tapped card.
     */
    public interface OnGuideClickListener {
        public void onGuideClick(FrutaComercial code);
    }

    public class GuideHolder extends RecyclerView.ViewHolder {
        public TextView titleText,dateText, guideText,varietyText;
        public CardView card;
        public ImageView badge;
        public GuideHolder(View itemView) {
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
     * The context is cast to OnGuideClickListener here, so a context that does not implement it
     * throws ClassCastException when the adapter is built rather than on the first tap.
     */
    public GuideAdapter(List items, Context context, int mode) {
        this.items = items;
        this.context = context;
        this.mode = mode;
        dbHelper = new AppDatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        dbHelper.close();
        listener = (GuideAdapter.OnGuideClickListener) context;
    }

    public void bindGuide(GuideHolder holder, int position) {
        final FrutaComercial frutaComercial = (FrutaComercial) items.get(position);
        holder.titleText.setText(frutaComercial.getNombreProductor());
        holder.dateText.setText(frutaComercial.getFecha());
        holder.guideText.setText(frutaComercial.getEspecie());
        holder.varietyText.setText(frutaComercial.getVariedad());

        // The badge is made visible only when getCantidadFrutos() is 1 and hidden for
        // other counts.
        if(frutaComercial.getCantidadFrutos() == 1)
            holder.badge.setVisibility(View.VISIBLE);
        else
            holder.badge.setVisibility(View.GONE);

        // The listener captures the record of this bind, so a recycled holder reports the record
        // it was last bound to.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGuideClick(frutaComercial);
            }
        });
    }

    @NonNull
    @Override
    public GuideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_code, parent, false);
        return new GuideHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(GuideHolder holder, int position) {
        bindGuide(holder, position);
    }
}
