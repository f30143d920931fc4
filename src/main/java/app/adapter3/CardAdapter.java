/*
 * Shows worker signature records as cards in a RecyclerView, one card for each element of a list
 * it shares with its caller. The hosting Context is also the click listener, so a tap on a card
 * reports the record and the adapter's view mode back to it. Callers add or remove records through
 * the adapter so that the shared list and the screen change together.
 */
package app.adapter3;

import app.model2.TalkWorkerSignature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {

    /**
     * This is the same list object the caller passed in. addItem and removeItem change it in
     * place, so the caller sees those changes too.
     */
    public List<TalkWorkerSignature> items;
    private CardActionListener listener;
    private Context context;
    /**
     * A value of 1 shows each record's signature bitmap. Any other value hides the image view with
     * GONE.
     */
    int viewMode;

    public CardAdapter(List<TalkWorkerSignature> items, Context context, int viewMode) {
        this.items = items;
        // The Context must implement CardActionListener, otherwise this cast throws
        // ClassCastException and the adapter is never built.
        listener = (CardActionListener) context;
        this.context = context;
        this.viewMode = viewMode;
    }

    public void addItem(TalkWorkerSignature item) {
        items.add(item);
        // A full refresh rebinds every visible card, not just the one that was added.
        this.notifyDataSetChanged();
    }
    public void removeItem(TalkWorkerSignature item) {
        // This removes the first element equal to item. If no element is equal, the list is
        // unchanged, but the refresh still runs.
        items.remove(item);
        this.notifyDataSetChanged();
    }

    private void bindCard(CardHolder holder, int position) {
        TalkWorkerSignature data = items.get(position);
        holder.titleView.setText(data.getRut());
        holder.subtitleView.setText(data.getName());
        holder.detailView.setText(data.getSignatureFileName());
        if (viewMode == 1) {
            holder.photoView.setImageBitmap(data.getSignatureImage());
        } else {
            holder.photoView.setVisibility(View.GONE);
        }

        // The view mode is sent as the task argument, so the listener can tell which kind of list
        // the tap came from.
        holder.cardView.setOnClickListener(v -> listener.onAction(data, viewMode));
    }

    //Define el layout de cada card
    @Override
    public CardAdapter.CardHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_signed_row, parent, false);
        CardAdapter.CardHolder cardHolder = new CardAdapter.CardHolder(view);
        return cardHolder;
    }

    //Asigna los datos a las views del layout
    @Override
    public void onBindViewHolder(@NotNull CardHolder holder, int position) {
        bindCard(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //Clase interna CardHolder que hace referencia a cada componente grafico de cada card (fila)
    public class CardHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView photoView;
        public TextView detailView;
        CardView cardView;

        public CardHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.rutText);
            subtitleView = v.findViewById(R.id.valueText);
            detailView = v.findViewById(R.id.detailText);
            photoView = v.findViewById(R.id.photoView);
            cardView = v.findViewById(R.id.itemCardView);
        }
    }

    public interface CardActionListener {
        void onAction(TalkWorkerSignature data, int task);
    }
}
