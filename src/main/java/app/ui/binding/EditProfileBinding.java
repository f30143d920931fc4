/*
 * Holds typed references to the views of the edit_profile layout: six TextInputEditText fields, an
 * avatar ImageView, save and cancel buttons and six ConstraintLayout rows, all under a
 * ConstraintLayout root. inflate creates the layout and hands its root to bind, or callers call
 * bind on a root they already have. bind looks up all fifteen children by ID in a fixed order and
 * returns a binding only when every one exists. The first absent ID stops the search and is
 * reported in the thrown exception. Nothing is stored beyond these final references.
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

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import cl.reset.guillermo.appsofia.R;
import androidx.viewbinding.ViewBindings;

public final class EditProfileBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it as a ConstraintLayout so callers need no
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText addressInput;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputEditText notesInput;

    @NonNull
    public final TextInputEditText phoneInput;

    /**
     * The six row containers are required like every other child; removing one from the layout
     * makes bind throw even if no caller uses it.
     */
    @NonNull
    public final ConstraintLayout rowLayout1;

    @NonNull
    public final ConstraintLayout rowLayout2;

    @NonNull
    public final ConstraintLayout rowLayout3;

    @NonNull
    public final ConstraintLayout rowLayout4;

    @NonNull
    public final ConstraintLayout rowLayout5;

    @NonNull
    public final ConstraintLayout rowLayout6;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextInputEditText bioInput;

    /**
     * The parameter order mixes inputs, rows and buttons and differs from the field order. bind's
     * final call must match it exactly, since two TextInputEditText or ConstraintLayout arguments
     * swapped would compile yet bind the wrong views.
     */
    private EditProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText addressInput, @NonNull ImageView avatarImage,
            @NonNull TextInputEditText bioInput, @NonNull ConstraintLayout rowLayout1,
            @NonNull ConstraintLayout rowLayout2, @NonNull ConstraintLayout rowLayout3,
            @NonNull ConstraintLayout rowLayout4, @NonNull ConstraintLayout rowLayout5,
            @NonNull ConstraintLayout rowLayout6, @NonNull TextInputEditText emailInput,
            @NonNull Button cancelButton, @NonNull TextInputEditText nameInput,
            @NonNull TextInputEditText notesInput, @NonNull TextInputEditText phoneInput,
            @NonNull Button saveButton) {
        this.rootView = rootView;
        this.addressInput = addressInput;
        this.avatarImage = avatarImage;
        this.bioInput = bioInput;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.emailInput = emailInput;
        this.cancelButton = cancelButton;
        this.nameInput = nameInput;
        this.notesInput = notesInput;
        this.phoneInput = phoneInput;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater ignores the root's layout_ attributes from the XML; the
     * three-argument form keeps them when a parent is given.
     */
    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it.
     */
    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept off so inflate returns the layout root itself. The parent still
        // supplies layout parameters, and the addView below attaches the root when asked.
        View root = inflater.inflate(R.layout.edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditProfileBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        // Each failed check breaks with id still naming that lookup. For example, with row_layout3
        // and saveButton both missing, row_layout3 comes first in this order and is reported, and
        // saveButton is never searched.
        missingId: {
            id = R.id.addressInput;
            TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.bioInput;
            TextInputEditText bioInput = ViewBindings.findChildViewById(rootView, id);
            if (bioInput == null) {
                break missingId;
            }

            id = R.id.row_layout1;
            ConstraintLayout rowLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout1 == null) {
                break missingId;
            }

            id = R.id.row_layout2;
            ConstraintLayout rowLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout2 == null) {
                break missingId;
            }

            id = R.id.row_layout3;
            ConstraintLayout rowLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout3 == null) {
                break missingId;
            }

            id = R.id.row_layout4;
            ConstraintLayout rowLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout4 == null) {
                break missingId;
            }

            id = R.id.row_layout5;
            ConstraintLayout rowLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout5 == null) {
                break missingId;
            }

            id = R.id.row_layout6;
            ConstraintLayout rowLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout6 == null) {
                break missingId;
            }

            id = R.id.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.nameInput;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.notesInput;
            TextInputEditText notesInput = ViewBindings.findChildViewById(rootView, id);
            if (notesInput == null) {
                break missingId;
            }

            id = R.id.phoneInput;
            TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the cast to ConstraintLayout throws
            // ClassCastException for any other root type.
            return new EditProfileBinding((ConstraintLayout) rootView, addressInput, avatarImage,
                    bioInput, rowLayout1, rowLayout2, rowLayout3, rowLayout4, rowLayout5,
                    rowLayout6, emailInput, cancelButton, nameInput, notesInput, phoneInput,
                    saveButton);
        }
        // getResourceName gives the name in the form package:id/entry, so the message points at
        // the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing here catches it, so it reaches whoever called inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
