/*
 * Gives typed access to the two text inputs, spinner, two buttons, text view and three nested
 * layouts of one inflated form. inflate builds the tree and hands its root to bind, which requires
 * all nine children and throws on the first one it cannot find. The class only locates views; it
 * neither reads nor changes their state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and the constructor private, so any instance returned by bind has every view
 * set.
 */
public final class OrderFormBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextInputEditText descriptionInput;

    public final TextInputEditText quantityInput;

    public final Button confirmButton;

    public final Button shareButton;

    public final Spinner categorySpinner;

    public final ConstraintLayout bodyLayout;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout footerLayout;

    public final TextView hintText;

    /**
     * bind passes arguments by position. With three ConstraintLayout, two TextInputEditText and
     * two Button parameters, swapping two of the same type compiles but miswires fields.
     */
    private OrderFormBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout bodyLayout, @NonNull TextInputEditText descriptionInput,
            @NonNull Button shareButton, @NonNull ConstraintLayout footerLayout, @NonNull Spinner categorySpinner,
            @NonNull TextView hintText, @NonNull TextInputEditText quantityInput,
            @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.descriptionInput = descriptionInput;
        this.quantityInput = quantityInput;
        this.confirmButton = confirmButton;
        this.shareButton = shareButton;
        this.categorySpinner = categorySpinner;
        this.bodyLayout = bodyLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the form's own root instead of parent, which
        // bind needs; attaching is done by hand below.
        View root = inflater.inflate(2131492909, parent, false);
        // parent must be non-null here, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderFormBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first miss: with both the header and body
            // layouts absent, only constraintLayout2 is reported.
            id = R.id.constraintLayout2;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayout3_2;
            ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.descriptionInput;
            TextInputEditText descriptionInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }

            // Field names and ID names differ throughout, and only the ID constant decides which
            // view is found. button_2 and button2_2 are also looked up by ProfileFormBinding2, so
            // an ID is unique only within one inflated tree.
            id = R.id.button_2;
            Button shareButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.spinner_3;
            Spinner categorySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (categorySpinner == null) {
                break missingId;
            }

            id = R.id.textView_6;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.quantityInput_2;
            TextInputEditText quantityInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (quantityInput == null) {
                break missingId;
            }

            id = R.id.button2_2;
            Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; another root type fails this cast even when all
            // children were found.
            return new OrderFormBinding((ConstraintLayout) rootView, headerLayout, bodyLayout, descriptionInput,
                    shareButton, footerLayout, categorySpinner, hintText, quantityInput, confirmButton);
        }
        // id holds the constant set just before the failed lookup, so the message names that
        // single view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
