/*
 * Gives typed, direct access to the views of one inflated card layout, so callers need no further
 * lookups. inflate builds the view tree and passes its root to bind. bind looks up nine required
 * children by ID in a fixed order. It either returns a binding over all of them or throws an
 * exception naming the first ID it could not find. Every field is final, so a binding never
 * changes after bind returns, and getRoot hands back the same ConstraintLayout that bind received.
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
 * The constructor is private, so inflate and bind are the only ways to get an instance, and every
 * instance has passed the null checks in bind.
 */
public final class CardItemBinding4 implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final ImageView coverImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView detailOne;

    public final TextView detailTwo;

    public final TextView detailThree;

    public final TextView detailFour;

    public final ImageView badgeImage;

    public final CardView infoCard;

    /**
     * bind passes its arguments by position; six of them are TextView and two are ImageView, so
     * swapping two of the same type still compiles but wires a field to the wrong view.
     */
    private CardItemBinding4(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView badgeImage,
            @NonNull CardView infoCard, @NonNull TextView detailOne, @NonNull TextView detailTwo,
            @NonNull TextView detailThree, @NonNull TextView detailFour) {
        this.rootLayout = rootView;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
        this.infoCard = infoCard;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.detailThree = detailThree;
        this.detailFour = detailFour;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CardItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply layout parameters while
        // inflate still returns the layout's own root; attaching happens by hand below.
        View root = inflater.inflate(2131493292, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding4 bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // A view found under this ID but of another type ends in a ClassCastException at the
            // cast, not in the missing-view error below.
            id = R.id.imageView_2;
            ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.titleText_4;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText_4;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.iconImage_3;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.cardView_3;
            CardView infoCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (infoCard == null) {
                break missingId;
            }

            id = R.id.detailOne;
            TextView detailOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailOne == null) {
                break missingId;
            }

            id = R.id.textEight;
            TextView detailTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailTwo == null) {
                break missingId;
            }

            id = R.id.textNine;
            TextView detailThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailThree == null) {
                break missingId;
            }

            id = R.id.textTen;
            TextView detailFour = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailFour == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout; any other root fails this cast even when
            // all nine children were found.
            return new CardItemBinding4((ConstraintLayout) rootView, coverImage, titleText, subtitleText, badgeImage,
                    infoCard, detailOne, detailTwo, detailThree, detailFour);
        }
        // id still holds the constant set just before the failed lookup. If the cover image exists
        // but the title does not, the block is left right after id = R.id.titleText_4, so that
        // name is reported and the later views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
