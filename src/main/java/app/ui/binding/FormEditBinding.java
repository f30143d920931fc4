/*
 * Turns the form_edit layout into an object with thirteen typed child views plus its
 * ConstraintLayout root. inflate creates the tree and hands it to bind, which looks the children
 * up by id in a fixed order and passes them to the private constructor. The first absent id stops
 * the search and raises a NullPointerException carrying that id's resource name, so a returned
 * binding never holds a null view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import cl.reset.guillermo.appsofia.R;

public final class FormEditBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    /**
     * Filled from R.id.headerLayout_3 in bind; the layout must declare that id, whatever this
     * field is called.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

    /**
     * Comes from R.id.button_2, while retryButton comes from the separate id R.id.button2.
     */
    @androidx.annotation.NonNull
    public final android.widget.Button submitButton;

    /**
     * Looked up under R.id.phoneInput_3 and cast to EditText.
     */
    @androidx.annotation.NonNull
    public final android.widget.EditText nameInput;

    @androidx.annotation.NonNull
    public final android.widget.Button cancelButton;

    @androidx.annotation.NonNull
    public final TextView statusText;

    /**
     * Plain View, so bind does no cast and any widget carrying R.id.divider is accepted.
     */
    @androidx.annotation.NonNull
    public final View divider;

    @androidx.annotation.NonNull
    public final android.widget.EditText emailInput;

    @androidx.annotation.NonNull
    public final RecyclerView itemList;

    @androidx.annotation.NonNull
    public final android.widget.Button retryButton;

    @androidx.annotation.NonNull
    public final TextView titleText;

    /**
     * Read from R.id.textView_5.
     */
    @androidx.annotation.NonNull
    public final TextView subtitleText;

    @androidx.annotation.NonNull
    public final TextView footerText;

    /**
     * The parameters run in a different order from the field declarations, and bind must pass
     * arguments in this order; with four TextViews, three Buttons, two EditTexts and two
     * ConstraintLayouts among them, swapping two of the same type still compiles but wires the
     * wrong views.
     */
    private FormEditBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout headerLayout, @androidx.annotation.NonNull android.widget.Button submitButton, @androidx.annotation.NonNull android.widget.EditText nameInput, @androidx.annotation.NonNull android.widget.Button cancelButton, @androidx.annotation.NonNull android.widget.EditText emailInput, @androidx.annotation.NonNull android.view.View divider, @androidx.annotation.NonNull RecyclerView itemList, @androidx.annotation.NonNull TextView statusText, @androidx.annotation.NonNull android.widget.Button retryButton, @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull TextView subtitleText, @androidx.annotation.NonNull TextView footerText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.cancelButton = cancelButton;
        this.emailInput = emailInput;
        this.divider = divider;
        this.itemList = itemList;
        this.statusText = statusText;
        this.retryButton = retryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FormEditBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FormEditBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // parent goes to the inflater only for layout params; attachment happens through addView,
        // so attachToParent true with a null parent fails there.
        android.view.View root = inflater.inflate(R.layout.form_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FormEditBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Declared outside the labelled block so that, after any break, it still holds the id
        // whose lookup returned null.
        int id;
        missingId: {
            id = R.id.contentLayout;
            // Each cast assumes the layout's view type; a view with this id of an unrelated class
            // throws ClassCastException instead of the missing-view error.
            androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.headerLayout_3;
            androidx.constraintlayout.widget.ConstraintLayout headerLayout = (androidx.constraintlayout.widget.ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.button_2;
            android.widget.Button submitButton = (android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.phoneInput_3;
            android.widget.EditText nameInput = (android.widget.EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.cancelButton_3;
            android.widget.Button cancelButton = (android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.emailInput_5;
            android.widget.EditText emailInput = (android.widget.EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.divider;
            android.view.View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.itemList_10;
            RecyclerView itemList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            // Lookup order decides which id is reported: if both statusText and footerText are
            // absent, the message names R.id.statusText_3 and the later lookups never run.
            id = R.id.statusText_3;
            TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.button2;
            android.widget.Button retryButton = (android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.titleText_9;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.textView_5;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.footerText_6;
            TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all children are found, so a
            // root of another type throws ClassCastException once every lookup has passed.
            return new FormEditBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, contentLayout, headerLayout, submitButton,
                    nameInput, cancelButton, emailInput, divider, itemList, statusText,
                    retryButton, titleText, subtitleText, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the full resource name of the missing id, for
        // example one ending in id/footerText_6 when only the last lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
