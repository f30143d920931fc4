/*
 * Wraps the login_form2 layout and exposes its root ConstraintLayout, three buttons, an image, a
 * text input field and a TextInputLayout. inflate creates the views, and bind resolves each one by
 * id in order. bind builds the binding only if all six are found and otherwise throws a
 * NullPointerException naming the first missing id. The references are final and tied to the one
 * inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Bound from R.id.button3.
     */
    @NonNull
    public final Button primaryButton;

    /**
     * Bound from R.id.imageView_4.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Bound from R.id.button_2; tertiaryButton below comes from R.id.button2, which is a separate
     * id.
     */
    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final Button tertiaryButton;

    /**
     * Bound from R.id.observationView.
     */
    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * Called only from bind, after every lookup has returned a view.
     */
    private LoginFormBinding2(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
            @NonNull ImageView iconImage, @NonNull Button secondaryButton,
            @NonNull TextInputEditText inputField, @NonNull Button tertiaryButton,
            @NonNull TextInputLayout inputLayout) {
        this.root = rootView;
        this.primaryButton = primaryButton;
        this.iconImage = iconImage;
        this.secondaryButton = secondaryButton;
        this.inputField = inputField;
        this.tertiaryButton = tertiaryButton;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoginFormBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFormBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the form root, which is added to parent
        // separately. This way bind always gets the form root rather than the parent.
        View root = inflater.inflate(R.layout.login_form2, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFormBinding2 bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.button3;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.imageView_4;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.button_2;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            // inputField comes from R.id.textInputEditText. The generic lookup casts on
            // assignment, so a different view type under this id throws ClassCastException.
            id = R.id.textInputEditText;
            TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.button2;
            Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }
            id = R.id.observationView;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new LoginFormBinding2((ConstraintLayout) rootView, primaryButton, iconImage,
                    secondaryButton, inputField, tertiaryButton, inputLayout);
        }
        // For example, if button3 and imageView_4 are found but button_2 is not, id still holds
        // R.id.button_2 and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
