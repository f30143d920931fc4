/*
 * Inflates or wraps the card_item2 layout and returns typed references to its root
 * ConstraintLayout and eight child views. Both inflate overloads lead into bind. bind looks up
 * each child by resource id in a fixed order and, when all are present, passes them to the private
 * constructor. The first absent id stops the lookups and throws a NullPointerException that names
 * that id. An instance holds only final view references, so a binding stays tied to the one view
 * tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class CardItemBinding2 implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as a ConstraintLayout rather than
     * as a plain View.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CardView cardView;

    /**
     * Bound from R.id.image2, an id whose name differs from the field's.
     */
    @NonNull
    public final ImageView leftImage;

    /**
     * Bound from R.id.iconRight.
     */
    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
     * null.
     */
    private CardItemBinding2(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
            @NonNull CardView cardView, @NonNull ImageView leftImage,
            @NonNull ImageView rightImage, @NonNull View divider1, @NonNull View divider2,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = rootView;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root instead of the
        // parent. Attaching is then done by hand, so bind still receives the inflated view, while
        // passing parent still lets its layout params apply.
        View root = inflater.inflate(R.layout.card_item2, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.actionButton;
            // findChildViewById looks only among rootView's descendants, so an id carried by
            // rootView itself would not match.
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.image2;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }
            id = R.id.iconRight;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }
            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }
            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }
            // titleText comes from R.id.titleText_8 and subtitleText below comes from
            // R.id.textView_2. Renaming either id in the layout must be mirrored here.
            id = R.id.titleText_8;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.textView_2;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // type fails here with ClassCastException.
            return new CardItemBinding2((ConstraintLayout) rootView, actionButton, cardView,
                    leftImage, rightImage, divider1, divider2, titleText, subtitleText);
        }
        // This line is reached only through a break, so id holds the first lookup that failed. For
        // example, if actionButton exists but cardView does not, the message names the cardView
        // id. getResourceName turns the integer into its full package:type/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
