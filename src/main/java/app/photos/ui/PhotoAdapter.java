/*
 * Binds a list of OpcionSeleccion items to photo cards in a RecyclerView. For each row it shows a
 * localized label with the item id, the image at the path in getNombre() or a placeholder, the
 * description, and a state icon. Tapping a card passes the item to the callback set with
 * setPhotoAction. The list is kept by reference, so changes the caller makes to it appear once the
 * adapter is notified. The four-argument constructor also forces one width and height on every
 * image.
 */
package app.photos.ui;

import cl.reset.guillermo.appsofia.R;

public final class PhotoAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<app.photos.ui.PhotoAdapter.PhotoViewHolder> {
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must not be null; setPhotos swaps
     * in a new reference.
     */
    private java.util.List<app.sync.model.OpcionSeleccion> photos;

    private final android.content.Context context;

    /**
     * Set true only by the four-argument constructor; otherwise the image keeps the layout params
     * from the inflated layout.
     */
    private boolean fixedSize;

    private int itemWidth;

    private int itemHeight;

    /**
     * Click callback that receives the tapped item; its return value is ignored, and while it is
     * null taps do nothing.
     */
    private kotlin.jvm.functions.Function1 onPhotoAction;

    public PhotoAdapter(java.util.List<app.sync.model.OpcionSeleccion> list, android.content.Context context) {
        this.photos = list;
        this.context = context;
    }

    /**
     * Turns on fixed-size mode: width and height are passed straight to
     * ConstraintLayout.LayoutParams on every bind.
     */
    public PhotoAdapter(java.util.List<app.sync.model.OpcionSeleccion> list, android.content.Context context, int width, int height) {
        this.photos = list;
        this.context = context;
        this.fixedSize = true;
        this.itemWidth = width;
        this.itemHeight = height;
    }

    public final void setPhotos(java.util.List<app.sync.model.OpcionSeleccion> list) {
        this.photos = list;
        // Rebinds every visible row with no item diffing, which is enough because the whole list
        // may have been replaced.
        notifyDataSetChanged();
    }

    public final void setPhotoAction(kotlin.jvm.functions.Function1 action) {
        this.onPhotoAction = action;
    }

    private static final void onCardClicked(app.photos.ui.PhotoAdapter photoAdapter, app.sync.model.OpcionSeleccion itemFoto, android.view.View view) {
        // The field is read when the click happens, so a callback set after binding still applies
        // to cards already on screen.
        kotlin.jvm.functions.Function1 action = photoAdapter.onPhotoAction;
        if ((action != null)) {
            action.invoke(itemFoto);
        }
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder photoViewHolder, int position) {
        app.sync.model.OpcionSeleccion itemFoto = this.photos.get(position);
        if (this.fixedSize) {
            // A new params object is built on every bind. Rows that are not in fixed-size mode
            // never get this call and keep their inflated size.
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(this.itemWidth, this.itemHeight);
            photoViewHolder.getPhotoImage().setLayoutParams(layoutParams);
            photoViewHolder.getCardView().setCardElevation(1.0f);
        }
        // With the Foto string resource and an item whose id is 3, the label reads "<Foto text>:
        // 3".
        photoViewHolder.getNumberText().setText((((this.context.getResources().getString(R.string.Foto)) + ": ") + itemFoto.getId()));
        // An empty nombre means no photo has been taken yet. A non-empty one is decoded with a
        // requested size of 1024×1024, and only FileNotFoundException falls back to the
        // placeholder.
        if (itemFoto.getNombre().length() > 0) {
            try {
                android.graphics.Bitmap bitmap = app.codec.ImageLoader.getInstance().setPath(itemFoto.getNombre()).setSize(1024, 1024).load();
                photoViewHolder.getPhotoImage().setImageBitmap(bitmap);
            }
            catch (java.io.FileNotFoundException fileNotFoundException) {
                fileNotFoundException.printStackTrace();
                photoViewHolder.getPhotoImage().setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.galeria_imagen, null));
            }
        }
        else {
            photoViewHolder.getPhotoImage().setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.galeria_imagen, null));
        }
        photoViewHolder.getObservationText().setText(itemFoto.getDescripcion());
        // The listener is replaced on every bind, so a recycled holder always reports its current
        // item and not an earlier one.
        photoViewHolder.getCardView().setOnClickListener((android.view.View view) -> {
            app.photos.ui.PhotoAdapter.onCardClicked(this, itemFoto, view);
        });
        // Both branches are set because holders are reused. GONE hides the icon and frees its
        // space whenever orden is anything other than 1.
        photoViewHolder.getStateImage().setVisibility((itemFoto.getOrden() == 1) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        android.view.View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_adapter, viewGroup, false);
        return new app.photos.ui.PhotoAdapter.PhotoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    /**
     * Looks up the row's child views once at construction, so binding never searches the view tree
     * again.
     */
    public static final class PhotoViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        private final android.widget.TextView numberText;

        private final android.widget.TextView observationText;

        private final android.widget.ImageView stateImage;

        private final android.widget.ImageView photoImage;

        private final androidx.cardview.widget.CardView cardView;

        public final android.widget.TextView getNumberText() {
            return numberText;
        }

        public final android.widget.TextView getObservationText() {
            return observationText;
        }

        public final android.widget.ImageView getStateImage() {
            return stateImage;
        }

        public final android.widget.ImageView getPhotoImage() {
            return photoImage;
        }

        public final androidx.cardview.widget.CardView getCardView() {
            return cardView;
        }

        public PhotoViewHolder(android.view.View v) {
            super(v);
            // If the layout lacks one of these ids the field stays null, and the matching getter
            // call in onBindViewHolder throws.
            numberText = (android.widget.TextView) v.findViewById(R.id.numberText);
            photoImage = (android.widget.ImageView) v.findViewById(R.id.photoImage_2);
            observationText = (android.widget.TextView) v.findViewById(R.id.textInputEditText);
            cardView = (androidx.cardview.widget.CardView) v.findViewById(R.id.cardView_3);
            stateImage = (android.widget.ImageView) v.findViewById(R.id.imageView_2);
        }
    }
}
