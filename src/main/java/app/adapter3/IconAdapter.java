/*
 * Shows MenuEntry items as cards, each with an icon and a title read from resources, and passes
 * the tapped entry to the hosting context. onCreateViewHolder inflates a card, IconViewHolder
 * looks up its views, and bindItem fills them for the entry at a position.
 */
package app.adapter3;

import app.R;

import app.data.MenuEntry;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/********************************************
UI Adapter to menu/icon view (card)
 ********************************************/

public class IconAdapter extends RecyclerView.Adapter {

    private IconItemListener listener;
    public List items;
    Context context;

    public IconAdapter(List dataset, Context ctx) {

        this.items = dataset;
        // The context must implement IconItemListener, otherwise this cast throws
        // ClassCastException when the adapter is constructed.
        this.listener = (IconItemListener) ctx;
        this.context = ctx;

    }

    public void bindItem(IconViewHolder holder, final int position){

         final MenuEntry item = (MenuEntry) items.get(position);

        IconViewHolder.getIconImage(holder).setImageDrawable(null);
        // getIconRes and getTitleRes hold resource ids, and both are resolved through the context
        // on every bind.
        Drawable drawable = ContextCompat.getDrawable(context, item.getIconRes());
        IconViewHolder.getIconImage(holder).setImageDrawable(drawable);
        IconViewHolder.getLabelText(holder).setText(context.getResources().getString(item.getTitleRes()));
        // The lambda captures the entry bound now, so a recycled card reports the entry it
        // currently shows.
        IconViewHolder.getCardView(holder).setOnClickListener(v -> listener.onItemSelected(item));

    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View row = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.card_view_icon, parent, false);

        return new IconViewHolder(row);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the label, image and card views, each found once when the row is inflated.
     */
    public class IconViewHolder extends RecyclerView.ViewHolder {

        private TextView labelText;
        private ImageView iconImage;
        private CardView cardView;

        public IconViewHolder(View row) {

            super(row);

            labelText    = row.findViewById(R.id.c_label);
            iconImage    = row.findViewById(R.id.c_image);
            cardView     = row.findViewById(R.id.card);

        }

        static ImageView getIconImage(IconViewHolder o) {
            return o.iconImage;
        }

        static CardView getCardView(IconViewHolder o) {
            return o.cardView;
        }

        static TextView getLabelText (IconViewHolder o) {
            return o.labelText;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((IconViewHolder) holder, position);
    }

    /**
     * Receives the MenuEntry whose card was tapped.
     */
    public interface IconItemListener {
        void onItemSelected(MenuEntry  item);
    }

}
