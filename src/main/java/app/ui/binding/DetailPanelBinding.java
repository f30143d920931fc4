/*
 * Maps a detail panel layout onto typed references for fourteen required children: two nested
 * ConstraintLayouts, four divider views, six TextViews, an ImageView and a Button. Either inflate
 * overload creates the view tree from R.layout.detail_panel and passes its root to bind. bind
 * resolves each child by id in declaration order and throws a NullPointerException naming the
 * first id that is absent. The binding does not change once built; views are read through its
 * public fields and the root through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/**
 * Captures layout data for a detail panel.
 */
public final class DetailPanelBinding implements ViewBinding {

    /**
     * Root of the panel, the very view bind was given, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Found by R.id.layoutTop; because the field is typed ConstraintLayout, a view of another type
     * under that id makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final ConstraintLayout layoutBottom;

    /**
     * The four dividers are typed as plain View, so any kind of widget carrying their ids
     * satisfies bind.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final View dividerFour;

    /**
     * Found by R.id.titleText_5; the subtitle below comes from R.id.subtitleText_5.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView labelText;

    /**
     * Found by R.id.iconImage_2.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Found by R.id.actionButton_2; a Button or subclass is required under that id.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView hintText;

    /**
     * Only bind calls this, so every argument has already passed a null check.
     */
    private DetailPanelBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layoutTop,
                               @NonNull ConstraintLayout layoutBottom, @NonNull View dividerOne,
                               @NonNull View dividerTwo, @NonNull View dividerThree, @NonNull View dividerFour,
                               @NonNull TextView titleText, @NonNull TextView subtitleText,
                               @NonNull TextView footerText, @NonNull TextView labelText,
                               @NonNull ImageView iconImage, @NonNull Button actionButton,
                               @NonNull TextView detailText, @NonNull TextView hintText) {
        this.root = root;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.detailText = detailText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shortcut with no parent: the inflater has no parent type to build layout params from, and
     * the root stays detached until the caller adds it somewhere.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Passes parent only for layout params; attachToParent false keeps the return value the
        // inflated root, so bind receives the ConstraintLayout rather than parent.
        View root = inflater.inflate(R.layout.detail_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
        int id;
        // Each check below breaks here on a null result with id set to the id just tried. The
        // lookups run in field order, so with both R.id.dividerTwo and R.id.hintText missing, only
        // dividerTwo is reported.
        missingId: {
            id = R.id.layoutTop;
            ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }
            id = R.id.layoutBottom;
            ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }
            id = R.id.dividerOne;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }
            id = R.id.dividerTwo;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }
            id = R.id.dividerThree;
            View dividerThree = ViewBindings.findChildViewById(rootView, id);
            if (dividerThree == null) {
                break missingId;
            }
            id = R.id.dividerFour;
            View dividerFour = ViewBindings.findChildViewById(rootView, id);
            if (dividerFour == null) {
                break missingId;
            }
            id = R.id.titleText_5;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText_5;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.iconImage_2;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.actionButton_2;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.detailText_3;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }
            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            // All fourteen children were found; the root cast fails with ClassCastException if the
            // root of detail_panel is not a ConstraintLayout.
            return new DetailPanelBinding((ConstraintLayout) rootView, layoutTop, layoutBottom, dividerOne, dividerTwo,
                    dividerThree, dividerFour, titleText, subtitleText, footerText, labelText, iconImage, actionButton,
                    detailText, hintText);
        }
        // Builds the message from the resource name of the failed id in package:type/entry form,
        // ending in id/hintText when that view is the one missing.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
