/*
 * Binds the views of an image preview layout: a ConstraintLayout root holding image views, a
 * caption, a fragment host, a progress bar and a row of controls. inflate builds the tree from
 * R.layout.image_preview and passes its root to bind, and bind can also take a root inflated
 * elsewhere. All twelve child references are required, so a returned binding has no null fields.
 * The root itself is cast to ConstraintLayout only after every child has been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/** ViewBinding for layout R.layout.image_preview. */
public final class ImagePreviewBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final ConstraintLayout contentLayout;
    /**
     * Found through R.id.button3 in bind; look for that id in the layout, not for the field name.
     */
    public final ImageView coverImage;
    public final ImageView iconLeft;
    public final ImageView statusIcon;
    public final TextView captionText;
    public final ImageView errorIcon;
    public final ImageView thumbnailImage;
    public final ImageView badgeImage;
    /**
     * Found through R.id.mapReady. Only the container view is bound; any fragment inside it is not
     * touched here.
     */
    public final FragmentContainerView fragmentHost;
    public final ImageView controlIcon;
    public final ProgressBar loadingSpinner;
    public final LinearLayout controlsRow;

    /**
     * Stores the references as bind passes them. The parameter order differs from bind's lookup
     * order, so arguments must be matched by name when either changes.
     */
    private ImagePreviewBinding(
            ConstraintLayout root,
            ConstraintLayout contentLayout,
            ImageView coverImage,
            ImageView iconLeft,
            ImageView statusIcon,
            TextView captionText,
            ImageView errorIcon,
            ImageView thumbnailImage,
            ImageView badgeImage,
            FragmentContainerView fragmentHost,
            ImageView controlIcon,
            ProgressBar loadingSpinner,
            LinearLayout controlsRow) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.iconLeft = iconLeft;
        this.statusIcon = statusIcon;
        this.captionText = captionText;
        this.errorIcon = errorIcon;
        this.thumbnailImage = thumbnailImage;
        this.badgeImage = badgeImage;
        this.fragmentHost = fragmentHost;
        this.controlIcon = controlIcon;
        this.loadingSpinner = loadingSpinner;
        this.controlsRow = controlsRow;
    }

    public static ImagePreviewBinding bind(View view) {
        // id tracks the lookup in progress. Any null result skips the remaining nested ifs and
        // reaches the throw with id still set to the missing view. Example: if controlsRow is
        // absent, id is R.id.controlsRow and the message names that resource.
        int id = R.id.button3;
        // findChildViewById returns null for a root that is not a ViewGroup, so such a root fails
        // at this first lookup. If button3 names something other than an ImageView, the cast
        // throws ClassCastException before the null check.
        ImageView coverImage = (ImageView) ViewBindings.findChildViewById(view, R.id.button3);
        if (coverImage != null) {
            id = R.id.iconLeft;
            ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(view, R.id.iconLeft);
            if (iconLeft != null) {
                id = R.id.captionText;
                TextView captionText = (TextView) ViewBindings.findChildViewById(view, R.id.captionText);
                if (captionText != null) {
                    id = R.id.thumbnailImage_2;
                    ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(view, R.id.thumbnailImage_2);
                    if (thumbnailImage != null) {
                        id = R.id.badgeImage;
                        ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.badgeImage);
                        if (badgeImage != null) {
                            id = R.id.contentLayout_3;
                            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.contentLayout_3);
                            if (contentLayout != null) {
                                id = R.id.mapReady;
                                FragmentContainerView fragmentHost = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.mapReady);
                                if (fragmentHost != null) {
                                    id = R.id.controlIcon;
                                    ImageView controlIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.controlIcon);
                                    if (controlIcon != null) {
                                        id = R.id.controlsRow;
                                        LinearLayout controlsRow = (LinearLayout) ViewBindings.findChildViewById(view, R.id.controlsRow);
                                        if (controlsRow != null) {
                                            id = R.id.loadingSpinner;
                                            ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingSpinner);
                                            if (loadingSpinner != null) {
                                                id = R.id.statusIcon;
                                                ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.statusIcon);
                                                if (statusIcon != null) {
                                                    id = R.id.errorIcon;
                                                    ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.errorIcon);
                                                    if (errorIcon != null) {
                                                        // A ViewGroup root of another class passes all
                                                        // twelve checks and only fails here, with
                                                        // ClassCastException from the root cast.
                                                        return new ImagePreviewBinding(
                                                                (ConstraintLayout) view,
                                                                contentLayout, coverImage, iconLeft, statusIcon,
                                                                captionText, errorIcon, thumbnailImage, badgeImage,
                                                                fragmentHost, controlIcon, loadingSpinner, controlsRow
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed check; getResourceName gives the id's package:type/entry
        // name for the message.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    /**
     * No parent is given, so the root is not attached and gets no layout parameters from a parent.
     */
    public static ImagePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attachToRoot is false so the inflater never adds the root; the parent is passed only so
        // the root gets layout parameters suited to it.
        View root = inflater.inflate(R.layout.image_preview, parent, false);
        // parent must be non-null when attach is true, or addView throws. bind runs after the add,
        // so a missing-view failure leaves the root in parent.
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
