/*
 * Wraps one inflated card layout and keeps direct references to its eighteen child views, so
 * callers need no repeated findViewById calls. Callers enter through inflate, which builds the
 * layout and may attach it, or through bind, which takes a root built elsewhere; both paths end in
 * bind. bind looks up each child by resource ID in a fixed order and passes them all to the
 * private constructor, or throws as soon as one is absent. Every field is final and set once, so
 * the view references never change after construction.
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

public final class CardItemBinding6 implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it receives to ConstraintLayout before
     * storing it here, so this never holds another view type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names do not follow the IDs they are loaded from: labelText comes from R.id.spinner_2
     * and valueText from R.id.textView5, for example. Check bind for the ID behind each field
     * before relying on a name.
     */
    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView menuImage;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView dateText2;

    @NonNull
    public final TextView timeText2;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView tagText;

    /**
     * Private, so bind is the only way to build an instance. bind reaches this call only after
     * every lookup succeeds, so each field is non-null.
     */
    private CardItemBinding6(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
            @NonNull TextView valueText, @NonNull ImageView thumbImage,
            @NonNull ImageView arrowImage, @NonNull ImageView menuImage,
            @NonNull CardView cardView, @NonNull TextView headerText, @NonNull TextView footerText,
            @NonNull TextView captionText, @NonNull TextView detailText,
            @NonNull TextView summaryText, @NonNull TextView noteText,
            @NonNull TextView statusText, @NonNull TextView priceText, @NonNull TextView dateText2,
            @NonNull TextView timeText2, @NonNull TextView countText, @NonNull TextView tagText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.thumbImage = thumbImage;
        this.arrowImage = arrowImage;
        this.menuImage = menuImage;
        this.cardView = cardView;
        this.headerText = headerText;
        this.footerText = footerText;
        this.captionText = captionText;
        this.detailText = detailText;
        this.summaryText = summaryText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.dateText2 = dateText2;
        this.timeText2 = timeText2;
        this.countText = countText;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater always gets false for attachment and the view is attached afterwards. parent
     * still supplies layout params, and the binding always wraps the card root rather than parent.
     * When attachToParent is false, the returned root stays detached and the caller adds it later.
     */
    @NonNull
    public static CardItemBinding6 inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Because the attach flag is false, the inflater returns the root of the new hierarchy
        // here, not parent. The hard-coded resource ID selects which layout is built.
        View root = inflater.inflate(2131493298, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps root pointing at the card itself; passing true to the
            // inflater would return parent instead.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child of an existing root and stops at the first one that is missing.
     * ViewBindings.findChildViewById searches the root's descendants but never matches the root
     * view itself.
     */
    @NonNull
    public static CardItemBinding6 bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the ID just
        // tried, so the code after the block knows which view was absent. Example: if
        // R.id.thumbImage is missing, the two lookups before it succeed, id becomes
        // R.id.thumbImage, the null check breaks, and the message names thumbImage; later views
        // are never searched.
        missingId: {
            id = R.id.spinner_2;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.thumbImage;
            ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }

            id = R.id.imageView_2;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.iconImage_3;
            ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
            if (menuImage == null) {
                break missingId;
            }

            id = R.id.cardView_3;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.headerText_2;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.footerText_2;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.captionText_2;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.textEight;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.textNine;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.textTen;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.textEleven;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.textTwelve;
            TextView dateText2 = ViewBindings.findChildViewById(rootView, id);
            if (dateText2 == null) {
                break missingId;
            }

            id = R.id.statusText_4;
            TextView timeText2 = ViewBindings.findChildViewById(rootView, id);
            if (timeText2 == null) {
                break missingId;
            }

            id = R.id.titleText_10;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.quantityInput_2;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups found a view. The cast throws
            // ClassCastException if the root is not a ConstraintLayout, even when every child was
            // found.
            return new CardItemBinding6((ConstraintLayout) rootView, labelText, valueText,
                    thumbImage, arrowImage, menuImage, cardView, headerText, footerText,
                    captionText, detailText, summaryText, noteText, statusText, priceText,
                    dateText2, timeText2, countText, tagText);
        }
        // getResourceName turns the numeric ID into a readable package:type/name string, such as
        // one ending in id/textView5, so the error names the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
