/*
 * Lists ControlTerreno field records on the same adapter_item_code card, but relabels it: the top
 * caption comes from the fecha_hora string and the bottom caption from the cuartel string. The
 * fields shift with the captions, so the title shows the date and the second line shows the
 * cuartel. RecyclerView creates holders in onCreateViewHolder and binds them through
 * bindLabeledRecord. Taps go to the hosting context through OnLabeledRecordClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.sync.model.ControlTerreno;

import cl.reset.guillermo.appsofia.R;

import java.util.List;

public class LabeledRecordAdapter extends RecyclerView.Adapter<LabeledRecordAdapter.LabeledRecordHolder> {

    public List items;
    Context context;
    private int mode;
    OnLabeledRecordClickListener listener;

    public interface OnLabeledRecordClickListener {
        public void onLabeledRecordClick(ControlTerreno record);
    }

    /**
     * Besides the shared card views, holds the two caption views label_top and label_bottom, which
     * this adapter rewrites on every bind.
     */
    public class LabeledRecordHolder extends RecyclerView.ViewHolder {
        public TextView titleText, dateText, guideText,varietyText,labelBottom,labelTop;
        public CardView card;
        public ImageView badge;
        public LabeledRecordHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_id);
            dateText = itemView.findViewById(R.id.date);
            guideText = itemView.findViewById(R.id.icon);
            varietyText = itemView.findViewById(R.id.variety);
            card = itemView.findViewById(R.id.card);
            badge = itemView.findViewById(R.id.badge);

            labelTop = itemView.findViewById(R.id.label_top);
            labelBottom = itemView.findViewById(R.id.label_bottom);
        }
    }

    /**
     * Casting context to OnLabeledRecordClickListener throws ClassCastException right away when
     * the context does not implement it.
     */
    public LabeledRecordAdapter(List items, Context context, int mode) {
        this.items = items;
        this.context = context;
        this.mode = mode;
        listener = (LabeledRecordAdapter.OnLabeledRecordClickListener) context;
    }

    public void bindLabeledRecord(LabeledRecordAdapter.LabeledRecordHolder holder, int position) {
        // Every element must be a ControlTerreno; the raw list gives no compile-time check.
        final ControlTerreno record = (ControlTerreno) items.get(position);
        // Captions are reset on every bind; both come from fixed string resources, so every row
        // gets the same two captions.
        holder.labelTop.setText(context.getResources().getString(R.string.fecha_hora));
        holder.labelBottom.setText(context.getResources().getString(R.string.cuartel));
        holder.titleText.setText(record.getFecha());
        holder.dateText.setText(record.getCuartel());
        holder.guideText.setText(record.getEspecie());
        holder.varietyText.setText(record.getVariedad());

        // Sets VISIBLE when getCantidadFrutos() is 1. Other counts hide the badge, so a
        // recycled holder does not keep it from an earlier bind.
        if(record.getCantidadFrutos() == 1)
            holder.badge.setVisibility(View.VISIBLE);
        else
            holder.badge.setVisibility(View.GONE);

        // Each bind installs a fresh listener holding this row's record, replacing the one from
        // the holder's previous bind.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLabeledRecordClick(record);
            }
        });
    }

    @NonNull
    @Override
    public LabeledRecordAdapter.LabeledRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_code, parent, false);
        return new LabeledRecordAdapter.LabeledRecordHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(LabeledRecordAdapter.LabeledRecordHolder holder, int position) {
        bindLabeledRecord(holder, position);
    }
}
