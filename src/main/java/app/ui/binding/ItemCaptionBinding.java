/*
 * Binds R.layout.item_caption, a ConstraintLayout holding two ImageViews and four TextViews, to
 * typed fields. inflate builds the tree and hands its root to bind, which looks up the six
 * children in a fixed order. bind either builds the binding or throws a NullPointerException
 * naming the first missing id. Only the three-argument inflate is offered, so callers always pass
 * a parent and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/**
 * Captures layout data for an item caption.
 */
public final class ItemCaptionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Found by R.id.textView5.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView thumbImage;

    /**
     * Found by R.id.valueText_3; captionText below comes from R.id.captionText_5.
     */
    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView captionText;

    private ItemCaptionBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
                               @NonNull ImageView iconImage, @NonNull TextView dateText,
                               @NonNull ImageView thumbImage, @NonNull TextView valueText,
                               @NonNull TextView captionText) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.dateText = dateText;
        this.thumbImage = thumbImage;
        this.valueText = valueText;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCaptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view the item's own root, which
        // bind casts to ConstraintLayout; parent is still used to build its layout params.
        View root = inflater.inflate(R.layout.item_caption, parent, false);
        // A true value requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCaptionBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out to the throw after this block with id naming the view that
        // failed. For example, if R.id.dateText_2 is absent, titleText and iconImage are found
        // first and the message names dateText_2.
        missingId: {
            id = R.id.textView5;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.iconImage_4;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.dateText_2;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.thumbImage_2;
            ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }
            id = R.id.valueText_3;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.captionText_5;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            return new ItemCaptionBinding((ConstraintLayout) rootView, titleText, iconImage, dateText, thumbImage,
                    valueText, captionText);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
