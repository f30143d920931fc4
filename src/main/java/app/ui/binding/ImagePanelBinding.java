/*
 * Binds the image_panel layout: inflate builds the tree and bind resolves two inner
 * ConstraintLayouts, an image, a button and two texts by id before handing them with the root to
 * the private constructor. Any absent view makes bind throw a NullPointerException naming the
 * first missing id, so no binding exists with a null field.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import cl.reset.guillermo.appsofia.R;

public final class ImagePanelBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView imageIcon;

    @androidx.annotation.NonNull
    public final android.widget.Button actionButton;

    @androidx.annotation.NonNull
    public final TextView titleText;

    /**
     * Read from R.id.hintText in bind.
     */
    @androidx.annotation.NonNull
    public final TextView subtitleText;

    /**
     * panelA is read from R.id.layoutTop and panelB from R.id.layoutBottom.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout panelA;

    @androidx.annotation.NonNull
    public final ConstraintLayout panelB;

    /**
     * Parameter order is icon, button, the two texts, then the two panels; bind must match it, and
     * swapping the two TextViews or the two panels would still compile.
     */
    private ImagePanelBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull ImageView imageIcon, @androidx.annotation.NonNull android.widget.Button actionButton, @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull TextView subtitleText, @androidx.annotation.NonNull ConstraintLayout panelA, @androidx.annotation.NonNull ConstraintLayout panelB) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.panelA = panelA;
        this.panelB = panelB;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ImagePanelBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ImagePanelBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent only supplies layout params; attaching is left to addView, which needs a
        // non-null parent when attachToParent is true.
        android.view.View root = inflater.inflate(R.layout.image_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ImagePanelBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        // The panels are looked up before the other views even though they come last in the
        // constructor, so with both layoutTop and iconImage_2 missing the error names layoutTop.
        missingId: {
            id = R.id.layoutTop;
            ConstraintLayout panelA = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelA == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            ConstraintLayout panelB = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelB == null) {
                break missingId;
            }

            id = R.id.iconImage_2;
            ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.actionButton_2;
            // Cast to Button; the view under R.id.actionButton_2 must be a Button or a subclass of
            // it.
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.titleText_7;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root itself is never looked up, only cast, so a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new ImagePanelBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, imageIcon, actionButton, titleText, subtitleText, panelA, panelB);
        }
        // id still holds the failed lookup's id, turned into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
