package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of form_layout. Every field is non-null after bind except rowThree and rowNine.
 * Those two are null when the inflated layout has no view with that ID.
 */
public final class FormLayoutBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final Button actionButton;

    public final Button cancelButton;

    public final TextInputEditText inputFour;

    public final TextInputEditText inputThree;

    public final TextInputEditText inputTwo;

    public final ImageView imageView;

    public final TextView labelFive;

    public final TextView labelFour;

    public final TextView labelOne;

    public final TextView labelSix;

    public final TextView labelThree;

    public final TextView labelTwo;

    public final ConstraintLayout rowEight;

    public final ConstraintLayout rowFive;

    public final ConstraintLayout rowFour;

    /**
     * May be null when the layout lacks row_nine. Check it before use.
     */
    public final ConstraintLayout rowNine;

    public final ConstraintLayout rowOne;

    public final ConstraintLayout rowSeven;

    public final ConstraintLayout rowSix;

    public final ConstraintLayout rowTen;

    /**
     * May be null when the layout lacks row_three. Check it before use.
     */
    public final ConstraintLayout rowThree;

    public final ConstraintLayout rowTwo;

    public final Spinner secondSpinner;

    public final Button submitButton;

    public final Spinner thirdSpinner;

    public final Spinner firstSpinner;

    public final Spinner fourthSpinner;

    public final Spinner fifthSpinner;

    public final TextInputEditText textInput;

    private FormLayoutBinding(
            ConstraintLayout root_,
            Button actionButton,
            Button cancelButton,
            TextInputEditText inputFour,
            TextInputEditText inputThree,
            TextInputEditText inputTwo,
            ImageView imageView,
            TextView labelFive,
            TextView labelFour,
            TextView labelOne,
            TextView labelSix,
            TextView labelThree,
            TextView labelTwo,
            ConstraintLayout rowEight,
            ConstraintLayout rowFive,
            ConstraintLayout rowFour,
            ConstraintLayout rowNine,
            ConstraintLayout rowOne,
            ConstraintLayout rowSeven,
            ConstraintLayout rowSix,
            ConstraintLayout rowTen,
            ConstraintLayout rowThree,
            ConstraintLayout rowTwo,
            Spinner secondSpinner,
            Button submitButton,
            Spinner thirdSpinner,
            Spinner firstSpinner,
            Spinner fourthSpinner,
            Spinner fifthSpinner,
            TextInputEditText textInput
    ) {
        root = root_;
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
        this.inputFour = inputFour;
        this.inputThree = inputThree;
        this.inputTwo = inputTwo;
        this.imageView = imageView;
        this.labelFive = labelFive;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelSix = labelSix;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.rowEight = rowEight;
        this.rowFive = rowFive;
        this.rowFour = rowFour;
        this.rowNine = rowNine;
        this.rowOne = rowOne;
        this.rowSeven = rowSeven;
        this.rowSix = rowSix;
        this.rowTen = rowTen;
        this.rowThree = rowThree;
        this.rowTwo = rowTwo;
        this.secondSpinner = secondSpinner;
        this.submitButton = submitButton;
        this.thirdSpinner = thirdSpinner;
        this.firstSpinner = firstSpinner;
        this.fourthSpinner = fourthSpinner;
        this.fifthSpinner = fifthSpinner;
        this.textInput = textInput;
    }

    /**
     * Required views are checked in a fixed order that differs from the field order. The first
     * absent one aborts the lookup and is named in the exception. Reordering the checks changes
     * which ID is reported when several views are absent.
     */
    public static FormLayoutBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.first_spinner;
            Spinner firstSpinner = ViewBindings.findChildViewById(view, id);
            if (firstSpinner == null) {
                break missingId;
            }

            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_input;
            TextInputEditText textInput = ViewBindings.findChildViewById(view, id);
            if (textInput == null) {
                break missingId;
            }

            id = R.id.second_spinner;
            Spinner secondSpinner = ViewBindings.findChildViewById(view, id);
            if (secondSpinner == null) {
                break missingId;
            }

            id = R.id.row_one;
            ConstraintLayout rowOne = ViewBindings.findChildViewById(view, id);
            if (rowOne == null) {
                break missingId;
            }

            id = R.id.row_two;
            ConstraintLayout rowTwo = ViewBindings.findChildViewById(view, id);
            if (rowTwo == null) {
                break missingId;
            }

            // Optional view: may be null
            ConstraintLayout rowThree = ViewBindings.findChildViewById(view, R.id.row_three);

            // The row_three lookup above leaves id unchanged and never breaks out, so that row can
            // never be the ID named in the exception.
            id = R.id.row_four;
            ConstraintLayout rowFour = ViewBindings.findChildViewById(view, id);
            if (rowFour == null) {
                break missingId;
            }

            id = R.id.row_five;
            ConstraintLayout rowFive = ViewBindings.findChildViewById(view, id);
            if (rowFive == null) {
                break missingId;
            }

            id = R.id.row_six;
            ConstraintLayout rowSix = ViewBindings.findChildViewById(view, id);
            if (rowSix == null) {
                break missingId;
            }

            id = R.id.row_seven;
            ConstraintLayout rowSeven = ViewBindings.findChildViewById(view, id);
            if (rowSeven == null) {
                break missingId;
            }

            id = R.id.row_eight;
            ConstraintLayout rowEight = ViewBindings.findChildViewById(view, id);
            if (rowEight == null) {
                break missingId;
            }

            // Optional view: may be null
            ConstraintLayout rowNine = ViewBindings.findChildViewById(view, R.id.row_nine);

            // Like row_three, the row_nine lookup does not touch id and never stops binding.
            id = R.id.input_two;
            TextInputEditText inputTwo = ViewBindings.findChildViewById(view, id);
            if (inputTwo == null) {
                break missingId;
            }

            id = R.id.input_three;
            TextInputEditText inputThree = ViewBindings.findChildViewById(view, id);
            if (inputThree == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(view, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.row_ten;
            ConstraintLayout rowTen = ViewBindings.findChildViewById(view, id);
            if (rowTen == null) {
                break missingId;
            }

            id = R.id.input_four;
            TextInputEditText inputFour = ViewBindings.findChildViewById(view, id);
            if (inputFour == null) {
                break missingId;
            }

            id = R.id.third_spinner;
            Spinner thirdSpinner = ViewBindings.findChildViewById(view, id);
            if (thirdSpinner == null) {
                break missingId;
            }

            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(view, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.label_one;
            TextView labelOne = ViewBindings.findChildViewById(view, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.label_two;
            TextView labelTwo = ViewBindings.findChildViewById(view, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.label_three;
            TextView labelThree = ViewBindings.findChildViewById(view, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.label_four;
            TextView labelFour = ViewBindings.findChildViewById(view, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.label_five;
            TextView labelFive = ViewBindings.findChildViewById(view, id);
            if (labelFive == null) {
                break missingId;
            }

            id = R.id.label_six;
            TextView labelSix = ViewBindings.findChildViewById(view, id);
            if (labelSix == null) {
                break missingId;
            }

            id = R.id.fourth_spinner;
            Spinner fourthSpinner = ViewBindings.findChildViewById(view, id);
            if (fourthSpinner == null) {
                break missingId;
            }

            id = R.id.fifth_spinner;
            Spinner fifthSpinner = ViewBindings.findChildViewById(view, id);
            if (fifthSpinner == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order, not the lookup order.
            // Several views share a type (six TextViews, five Spinners, ten rows), so a swap
            // compiles silently and binds the wrong view.
            return new FormLayoutBinding((ConstraintLayout) view, actionButton, cancelButton, inputFour, inputThree, inputTwo, imageView, labelFive, labelFour, labelOne, labelSix, labelThree, labelTwo, rowEight, rowFive, rowFour, rowNine, rowOne, rowSeven, rowSix, rowTen, rowThree, rowTwo, secondSpinner, submitButton, thirdSpinner, firstSpinner, fourthSpinner, fifthSpinner, textInput);
        }
        // Only reached through a break, so id is always a required ID that was looked up and not
        // found. getResourceName turns it into a package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With a null parent, the root's layout_ attributes in form_layout are not turned into layout
     * params.
     */
    public static FormLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false. The manual addView below attaches it, and that needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.form_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
