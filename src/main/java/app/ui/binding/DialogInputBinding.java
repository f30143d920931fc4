/*
 * Binds the dialog_input layout to five typed views under a ConstraintLayout root. inflate builds
 * the tree, and bind checks the buttons, title, input and footer in that order, throwing on the
 * first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;

public final class DialogInputBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bound from id cancel_button; secondButton is bound from ok_button.
     */
    @NonNull
    public final Button firstButton;

    @NonNull
    public final TextView titleText;

    /**
     * A plain EditText here; the view with id edit_input must be an EditText or a subclass of it,
     * or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final EditText inputField;

    @NonNull
    public final Button secondButton;

    /**
     * Bound from id subtitle_text.
     */
    @NonNull
    public final TextView footerText;

    private DialogInputBinding
            (
                    @NonNull ConstraintLayout rootView,
                    @NonNull Button firstButton,
                    @NonNull TextView titleText,
                    @NonNull EditText inputField,
                    @NonNull Button secondButton,
                    @NonNull TextView footerText
    ) {
        this.rootLayout = rootView;
        this.firstButton = firstButton;
        this.titleText = titleText;
        this.inputField = inputField;
        this.secondButton = secondButton;
        this.footerText = footerText;
    }

    // Receives the root view and binds all child views
    @NonNull
    public static DialogInputBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is then reported
        int id;
        missingId: {
            id = R.id.cancel_button;
            Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.edit_input;
            EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.ok_button;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the top view of dialog_input is not a
            // ConstraintLayout.
            return new DialogInputBinding((ConstraintLayout) rootView, firstButton,
                    titleText, inputField, secondButton, footerText);
        }
        // id holds the lookup that broke out, for example R.id.edit_input if only the input is
        // absent, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root that has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputBinding inflate
            (
                    @NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent,
                    boolean attachToParent
    ) {
        // parent is used only to build LayoutParams; attachToRoot stays false, so the inflated
        // root, not parent, reaches bind.
        View rootView = inflater.inflate(R.layout.dialog_input, parent, false);
        // addView throws NullPointerException if attachToParent is true and parent is null.
        if (attachToParent) parent.addView(rootView);
        return bind(rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
