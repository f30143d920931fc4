/*
 * Shows CoffeeEvidence records as cards, each with a photo loaded from a file path and an
 * observation text, and reports the tapped record to an OnItemClickListener. bindItem reads the
 * list by position and loads the image synchronously during the bind. setItems swaps in a new list
 * and redraws every row.
 */
package app.adapter3;

import app.ui.binding.CardItemBinding5;

import app.model2.CoffeeEvidence;

import app.codec.ImageLoader;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileNotFoundException;
import java.util.List;

public final class PhotoAdapter extends RecyclerView.Adapter {


    private List items;
    /**
     * May be null; handleItemClick checks it before each call, so a null listener makes taps do
     * nothing.
     */
    private final OnItemClickListener listener;


    public PhotoAdapter(List items, OnItemClickListener listener) {

        super();

        this.items = items;
        this.listener = listener;

    }


    private static final void handleItemClick(PhotoAdapter adapter, CoffeeEvidence item, View view) {

        OnItemClickListener callback = adapter.listener;

        if (callback != null) {

            callback.onItemClick(item);

        }

    }

    public void bindItem(PhotoViewHolder holder, int position) {

        final CoffeeEvidence item = (CoffeeEvidence) items.get(position);

        // GetPhotoPath must not be null. The image view is cleared first, so an empty path skips
        // loading and leaves it empty.
        holder.getBinding().imageView.setImageDrawable(null);
        if (item.getPhotoPath().length() > 0) {

            try {

                // The shared ImageLoader is given the path and a requested size of 1024 by 1024
                // before load. A missing file throws FileNotFoundException, which is printed, and
                // the image view stays cleared.
                Bitmap bmp = ImageLoader.getInstance().setPath(item.getPhotoPath()).setSize(1024, 1024).load();
                holder.getBinding().imageView.setImageBitmap(bmp);

            } catch (FileNotFoundException e) {

                e.printStackTrace();

            }

        }

        // toString is called on the observation, so the observation must not be null.
        holder.getBinding().textView.setText(item.getObservation().toString());
        // The lambda captures this bind's record, so a recycled card reports the record it
        // currently shows.
        holder.getBinding().cardView.setOnClickListener(view -> handleItemClick(this,item, view));

    }



    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        CardItemBinding5 binding = CardItemBinding5.inflateWithParent(layoutInflater, parent, false);
        return  new PhotoViewHolder(binding);

    }

    /**
     * Replaces the list and redraws every row, because sizes and contents may both change.
     */
    public final void setItems(List list) {
        this.items = list;
        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(CoffeeEvidence item);
    }

    /**
     * Keeps the binding so bindItem can reach the card's views without searching for them.
     */
    public final class PhotoViewHolder extends RecyclerView.ViewHolder {

        private final CardItemBinding5 binding;

        public PhotoViewHolder(CardItemBinding5 binding) {

            super(binding.getRoot());
            this.binding = binding;

        }

        public final CardItemBinding5 getBinding() {
            return binding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PhotoAdapter.PhotoViewHolder) holder, position);
    }

}
