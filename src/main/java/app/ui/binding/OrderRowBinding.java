/*
 * Exposes the views of R.layout.order_row: one ImageView, eight TextViews, and the
 * ConstraintLayout root, which is also published as layoutContent. inflate creates the tree and
 * calls bind, which looks up the children in order. bind throws a NullPointerException naming the
 * first id it cannot find; otherwise it returns a binding that does not change afterwards.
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
 * Captures data for an order row layout.
 */
public final class OrderRowBinding implements ViewBinding {

    /**
     * The root and layoutContent refer to the same ConstraintLayout object, so changes made
     * through either affect the same view.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView iconImage;

    /**
     * Never looked up by id, so no change to ids in the layout can make bind fail on this field;
     * it is present whenever the root cast succeeds.
     */
    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView metaText;

    @NonNull
    public final TextView footerText;

    /**
     * Found by R.id.textView_6.
     */
    @NonNull
    public final TextView badgeText;

    /**
     * Found by R.id.timeText_2.
     */
    @NonNull
    public final TextView timeText;

    /**
     * Receives the root twice, once as root and once as layoutContent; bind is the only caller.
     */
    private OrderRowBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconImage,
                            @NonNull ConstraintLayout layoutContent, @NonNull TextView titleText,
                            @NonNull TextView subtitleText, @NonNull TextView detailText,
                            @NonNull TextView captionText, @NonNull TextView metaText,
                            @NonNull TextView footerText, @NonNull TextView badgeText,
                            @NonNull TextView timeText) {
        this.root = root;
        this.iconImage = iconImage;
        this.layoutContent = layoutContent;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.captionText = captionText;
        this.metaText = metaText;
        this.footerText = footerText;
        this.badgeText = badgeText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OrderRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // attachToParent false at inflation keeps the returned view the row root rather than
        // parent, which bind needs; parent still supplies layout params for the row.
        View root = inflater.inflate(R.layout.order_row, parent, false);
        // A true value demands a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderRowBinding bind(@NonNull View rootView) {
        int id;
        // The block ends in a return, so leaving it happens only through a break, with id set to
        // the lookup that failed.
        missingId: {
            id = R.id.iconImage_5;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            // The content layout is the root view itself.
            ConstraintLayout layoutContent = (ConstraintLayout) rootView;
            id = R.id.titleText_11;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText_6;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.detailText_2;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }
            id = R.id.captionText_4;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            id = R.id.metaText;
            TextView metaText = ViewBindings.findChildViewById(rootView, id);
            if (metaText == null) {
                break missingId;
            }
            id = R.id.footerText_4;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.textView_6;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }
            id = R.id.timeText_2;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            // Passes layoutContent for both root and layoutContent, since both are the same
            // object; reached only after all nine id lookups succeeded.
            return new OrderRowBinding(layoutContent, iconImage, layoutContent, titleText, subtitleText, detailText,
                    captionText, metaText, footerText, badgeText, timeText);
        }
        // For example, a missing R.id.metaText, after the icon and four text views before it were
        // found, yields a message whose resource name ends in id/metaText.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
