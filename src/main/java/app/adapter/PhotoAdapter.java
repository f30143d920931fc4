/*
 * Shows OpcionSeleccion options as photo cards: a code caption built from the option id, an image
 * loaded from the path in getNombre(), a description and a badge for getOrden() of 1. The
 * two-argument constructor keeps the inflated photo size; the four-argument one sets fixedLayout,
 * so every bind forces the photo to width by height pixels. setItems swaps the list and redraws
 * all rows. Card taps go to the context through OnItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.codec.ImageLoader;
import app.sync.model.OpcionSeleccion;

import cl.reset.guillermo.appsofia.R;

import java.io.FileNotFoundException;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ItemHolder> {

    public List items;
    private Context context;
    /**
     * Only the four-argument constructor sets this to true; width and height are read only while
     * it is true.
     */
    public boolean fixedLayout = false;
    public int width,height;
    public PhotoAdapter.OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onPhotoClick(OpcionSeleccion opcion);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView photo;
        public TextView subtitle;
        public CardView card;
        public ImageView icon;

        public ItemHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);
            photo = itemView.findViewById(R.id.photo);
            subtitle = itemView.findViewById(R.id.subtitle);
            card = itemView.findViewById(R.id.card);
            icon = itemView.findViewById(R.id.badge);
        }
    }

    public PhotoAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
        listener = (PhotoAdapter.OnItemClickListener) context;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ItemHolder holder, int position) {
        final OpcionSeleccion opcion = (OpcionSeleccion) items.get(position);

        if(fixedLayout == true){
            // New params replace the photo's inflated ones, so any constraints from the layout XML
            // are dropped for the photo on every bind.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    width,
                    height);
            holder.photo.setLayoutParams(layoutParams);
            holder.card.setCardElevation(1);
        }
        // The caption is the codigo_d string, a colon and the id; for example, an id of 7 gives
        // the codigo_d text followed by ": 7".
        holder.titleText.setText(context.getResources().getString(R.string.codigo_d) + ": " + opcion.getId());
        // An empty name skips image loading. getNombre() must not return null, since length() is
        // called on it. A recycled holder is first reset to the layout's camera placeholder.
        holder.photo.setImageResource(android.R.drawable.ic_menu_camera);
        if (opcion.getNombre().length() > 0) {
            try {
                // The bitmap is loaded within the bind call itself, with setSize(1024,1024) passed
                // to the loader.
                Bitmap imagen = ImageLoader.getInstance().setPath(opcion.getNombre()).setSize(1024,1024).load();
                holder.photo.setImageBitmap(imagen);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        holder.subtitle.setText(opcion.getDescripcion());
        holder.card.setOnClickListener(v -> listener.onPhotoClick(opcion));
        holder.icon.setVisibility((opcion.getOrden() == 1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, as no per-item change is known.
     */
    public void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Same as the two-argument constructor, plus a fixed photo size applied in bindItem.
     */
    public PhotoAdapter(List items, Context context, int width, int height) {
        this.items = items;
        this.context = context; listener = (OnItemClickListener) context;
        this.fixedLayout = true;
        this.width = width;
        this.height = height;
    }
}
