/*
 * Turns an inflated card layout into typed references to its nine required child views plus its
 * ConstraintLayout root. inflate builds the view tree from a layout resource given as a raw
 * integer and passes its root to bind. bind looks up each child by id in a fixed order and either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
 * Instances do not change after construction; callers read the views through the public fields and
 * the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/**
 * Holds the views of the article card layout.
 */
public final class ArticleCardBinding implements ViewBinding {

    /**
     * Same object that bind received as rootView, narrowed to ConstraintLayout; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Looked up by R.id.cantidad; when editing the layout, find this view by that id rather than
     * by the field name.
     */
    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Private so that instances come only from bind, which passes a non-null value for every
     * parameter after checking each lookup.
     */
    private ArticleCardBinding(@NonNull ConstraintLayout root, @NonNull TextView nameText, @NonNull ImageView avatarImage,
                               @NonNull TextView dateText, @NonNull ImageView thumbImage, @NonNull TextView priceText,
                               @NonNull CardView cardView, @NonNull TextView countText, @NonNull TextView statusText,
                               @NonNull TextView subtitleText) {
        this.root = root;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.dateText = dateText;
        this.thumbImage = thumbImage;
        this.priceText = priceText;
        this.cardView = cardView;
        this.countText = countText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ArticleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflates with attachToParent false even when attaching is requested. Passing parent
        // still lets the inflater build layout params of the parent's type, and the call returns
        // the layout's own root instead of parent, which is what bind must receive.
        View root = inflater.inflate(2131493270, parent, false);
        // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArticleCardBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block to the shared throw below, and id still
        // holds the id just tried. For example, if only R.id.input1_2 is absent, the first two
        // lookups succeed, the third breaks out, and the message names input1_2.
        missingId: {
            id = R.id.cantidad;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.imageView_2;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.input1_2;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.iconImage_3;
            ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.cardView_3;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.dateText_4;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.statusText_4;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.titleText_10;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // Reached only after all nine lookups returned views; the cast raises
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ArticleCardBinding((ConstraintLayout) rootView, nameText, avatarImage, dateText, thumbImage,
                    priceText, cardView, countText, statusText, subtitleText);
        }
        // Converts the numeric id into its package:type/entry name so the message shows which view
        // is missing.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
