/*
 * Holds typed references to the three EditText inputs and five TextView labels of the edit_form
 * layout, whose root must be a ConstraintLayout. inflate builds the layout and passes its root to
 * bind. bind checks the eight IDs in a fixed order and constructs the binding only when all are
 * found; otherwise it throws with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import cl.reset.guillermo.appsofia.R;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditFormBinding4 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText phoneInput;

    /**
     * Private, so bind is the only source of instances. Inputs come before labels here, and bind
     * must pass them in this order, since swapping two views of the same type would compile but
     * cross the fields.
     */
    private EditFormBinding4(@NonNull ConstraintLayout rootView, @NonNull EditText emailInput,
            @NonNull EditText nameInput, @NonNull EditText phoneInput,
            @NonNull TextView labelFive, @NonNull TextView labelFour,
            @NonNull TextView labelOne, @NonNull TextView labelThree,
            @NonNull TextView labelTwo) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.labelFive = labelFive;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it. It is
     * also passed to the inflater with attaching off, so the root's layout parameters are resolved
     * against it while inflate still returns the root.
     */
    @NonNull
    public static EditFormBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditFormBinding4 bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        // A break leaves the block with id set to the failed lookup. If, say, phoneInput and
        // label_two are both absent, phoneInput is checked first and is the one reported.
        missingId: {
            id = R.id.emailInput;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.nameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.phoneInput;
            EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.label_five;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = R.id.label_four;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.label_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new EditFormBinding4((ConstraintLayout) rootView, emailInput, nameInput,
                    phoneInput, labelFive, labelFour, labelOne, labelThree, labelTwo);
        }
        // The resource name, of the form package:id/entry, lets the message identify the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
