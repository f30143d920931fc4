/*
 * Holds typed references to the twelve child views of the layout_registro_marca layout, among them
 * a SurfaceView, two ConstraintLayout sections, two ImageViews and seven TextViews. Either inflate
 * method builds the tree and passes its root to bind. bind resolves the ids in one fixed order,
 * casting each view to the field's class. It throws a NullPointerException naming the first id it
 * cannot find. Here each field is filled from the id of the same name, and the root must be a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

public final class SurfaceLayoutBinding2 implements ViewBinding {
    /**
     * contentLayout and detailLayout are descendants of rootView found by id. They are separate
     * objects from root, the top of the tree.
     */
    public final ConstraintLayout contentLayout;

    public final ConstraintLayout detailLayout;

    public final TextView dateText;

    public final TextView footerText;

    public final ImageView iconImage;

    public final TextView labelText;

    /**
     * Private and exposed only through getRoot, typed as ConstraintLayout so callers can use
     * layout-specific methods without casting.
     */
    private final ConstraintLayout root;

    public final TextView statusText;

    /**
     * thumbnailImage and iconImage are both ImageViews, each with its own id. Swapping their
     * constructor arguments would compile unnoticed.
     */
    public final ImageView thumbnailImage;

    public final TextView timeText;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Only the reference is stored. No SurfaceHolder callback is registered anywhere in this
     * binding, so surface lifecycle handling belongs to the code that uses it.
     */
    public final SurfaceView surfaceView;

    /**
     * The parameters follow bind's lookup order, not the field declaration order. The seven
     * TextView parameters are passed by position, so their order in the call must match this list
     * exactly.
     */
    private SurfaceLayoutBinding2( @NonNull ConstraintLayout root,
        @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
        @NonNull ImageView iconImage, @NonNull TextView subtitleText,
        @NonNull ImageView thumbnailImage, @NonNull ConstraintLayout detailLayout,
        @NonNull SurfaceView surfaceView, @NonNull TextView labelText, @NonNull TextView dateText,
        @NonNull TextView timeText, @NonNull TextView statusText, @NonNull TextView footerText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.thumbnailImage = thumbnailImage;
        this.detailLayout = detailLayout;
        this.surfaceView = surfaceView;
        this.labelText = labelText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static SurfaceLayoutBinding2 bind(@NonNull View rootView) {
        // id is reassigned before each lookup and read only after a miss. For example, if
        // contentLayout through surfaceView resolve but labelText is absent, id holds
        // R.id.labelText at the throw, and the message names labelText. Keep each new id
        // assignment before its lookup.
        int id = R.id.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.iconImage;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = R.id.subtitleText;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = R.id.thumbnailImage;
                        ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (thumbnailImage != null) {
                            id = R.id.detailLayout;
                            ConstraintLayout detailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (detailLayout != null) {
                                id = R.id.surfaceView;
                                // A subclass such as GLSurfaceView under this id also passes the
                                // cast. Any other class raises ClassCastException instead of the
                                // missing-view message.
                                SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
                                if (surfaceView != null) {
                                    id = R.id.labelText;
                                    TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (labelText != null) {
                                        id = R.id.dateText;
                                        TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (dateText != null) {
                                            id = R.id.timeText;
                                            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (timeText != null) {
                                                id = R.id.statusText;
                                                TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (statusText != null) {
                                                    id = R.id.footerText;
                                                    // footerText is the last lookup, so it is reported
                                                    // only when all eleven earlier ids resolved.
                                                    TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (footerText != null) {
                                                        // Reached only after all twelve lookups return
                                                        // non-null, so the binding never holds a null field.
                                                        return new SurfaceLayoutBinding2((ConstraintLayout) rootView, contentLayout, titleText,
                                                                iconImage, subtitleText, thumbnailImage, detailLayout, surfaceView, labelText,
                                                                dateText, timeText, statusText, footerText);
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
        // getResourceName gives the package:type/entry name of the id that failed, and that name
        // is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SurfaceLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root is created detached and has no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SurfaceLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false in this call. Attaching is done with addView below so bind works
        // on the inflated root rather than the parent. A true attachToParent requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_registro_marca, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
