/*
 * Binds an inflated layout to typed references for its root ConstraintLayout, two Buttons and one
 * TextView. inflate builds the tree and defers to bind, which resolves the buttons and then the
 * text view, throwing a NullPointerException with the resource name of the first ID not found. The
 * holder is created only after all three lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/**
 * Binding for a layout with two buttons and a text view.
 */
public final class TwoButtonTextBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * firstButton holds the view found by R.id.cancelButton_2 and secondButton the one found by
     * R.id.aceptar.
     */
    public final Button firstButton;
    public final Button secondButton;
    public final TextView textView;

    private TwoButtonTextBinding(ConstraintLayout root,
                                 Button firstButton,
                                 Button secondButton,
                                 TextView textView) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.textView = textView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoButtonTextBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Returns the layout's own root because attachToRoot is false; attaching is done
        // separately below and needs a non-null parent.
        View view = inflater.inflate(R.layout.two_button_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TwoButtonTextBinding bind(@NonNull View view) {
        int id;
        Button firstButton = ViewBindings.findChildViewById(view, id = R.id.cancelButton_2);
        if (firstButton == null) {
            throw missing(view, id);
        }
        Button secondButton = ViewBindings.findChildViewById(view, id = R.id.aceptar);
        if (secondButton == null) {
            throw missing(view, id);
        }
        // The local is named textField but is stored in the textView field.
        TextView textField = ViewBindings.findChildViewById(view, id = R.id.textView_5);
        if (textField == null) {
            throw missing(view, id);
        }

        // Argument order must match the constructor: first button, second button, then the text
        // view; swapping the two Buttons would still compile but bind them to the wrong fields.
        return new TwoButtonTextBinding((ConstraintLayout) view, firstButton, secondButton, textField);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View view, int id) {
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
