/*
 * Shows a grid or list of menu cards, each with an image and a title that come from app resources.
 * Taps are passed to the Onclick implementation given as the Context. There is no filtering; the
 * list passed in is displayed as is.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.gestion.ItemMenu;

import java.util.List;

public class AdaptadoItemMenu extends RecyclerView.Adapter<AdaptadoItemMenu.ViewHolder> {

    public List<ItemMenu> list;
    private Onclick onclick;
    /**
     * Kept so onBindViewHolder can resolve drawable and string resources.
     */
    Context context;

    public interface Onclick {
        void OpcItem(ItemMenu opcItem);
    }

    public AdaptadoItemMenu(List<ItemMenu> myDataset, Context context) {
        list = myDataset;
        // The Context must implement Onclick, or this cast throws ClassCastException at
        // construction.
        onclick = (Onclick) context;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textItem;
        private ImageView imgItem;
        private CardView item;

        /**
         * Caches the three child views once per inflated card.
         */
        public ViewHolder(View v) {
            super(v);
            textItem = (TextView) v.findViewById(R.id.textItem);
            imgItem = (ImageView) v.findViewById(R.id.imgItem);
            item = (CardView) v.findViewById(R.id.item);

        }
    }


    @Override
    public AdaptadoItemMenu.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater
                .inflate(R.layout.item_menu, parent, false);

        AdaptadoItemMenu.ViewHolder vh = new AdaptadoItemMenu.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ItemMenu item = list.get(position);
        // getImg and getTitulo are used as resource ids, resolved here to a drawable and a string
        // through the stored Context.
        holder.imgItem.setImageDrawable(context.getResources().getDrawable(item.getImg()));
        holder.textItem.setText(context.getResources().getString(item.getTitulo()));
        // Captures this card's ItemMenu, so the callback receives the item that was tapped.
        holder.item.setOnClickListener(v -> onclick.OpcItem(item));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
