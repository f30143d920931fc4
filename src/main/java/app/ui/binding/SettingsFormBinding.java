/*
 * Collects the nineteen child views of the settings_form layout as final fields: three EditTexts,
 * two Spinners, three Buttons, five row layouts and six labels. bind looks them up by id in field
 * order and stops at the first absent one with a NullPointerException that carries the resource
 * name. The inflate overloads create the detached tree, optionally attach it to the parent, and
 * call bind. getRoot returns the root ConstraintLayout cast in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsFormBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bound from id confirm_button.
     */
    @NonNull
    public final Button confirmButton;

    /**
     * valueInput, secondInput and thirdInput come from edit_value, edit_second and edit_third;
     * each must be an EditText or a subclass of it for the cast in bind to succeed.
     */
    @NonNull
    public final EditText valueInput;

    /**
     * optionSpinner comes from spinner_one, and secondSpinner comes from spinner_two.
     */
    @NonNull
    public final Spinner optionSpinner;

    /**
     * rowOne to rowFour come from row_data_layout_1 to row_data_layout_4, while rowFive comes from
     * last_row_layout, so the five row fields do not pair one to one with the six label fields.
     */
    @NonNull
    public final ConstraintLayout rowOne;

    @NonNull
    public final ConstraintLayout rowTwo;

    @NonNull
    public final ConstraintLayout rowThree;

    @NonNull
    public final ConstraintLayout rowFour;

    @NonNull
    public final ConstraintLayout rowFive;

    @NonNull
    public final EditText secondInput;

    /**
     * Bound from id action_button.
     */
    @NonNull
    public final Button cancelButton;

    @NonNull
    public final EditText thirdInput;

    @NonNull
    public final Spinner secondSpinner;

    /**
     * Bound from id reset_data_button.
     */
    @NonNull
    public final Button resetButton;

    /**
     * labelOne to labelSix map to row_data_label_1 to row_data_label_6, in order.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    /**
     * Nineteen child parameters follow the root, and many share a type, so a swapped pair in
     * bind's call would still compile and bind the wrong views; keep both lists in the same order.
     */
    private SettingsFormBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button confirmButton,
            @NonNull EditText valueInput,
            @NonNull Spinner optionSpinner,
            @NonNull ConstraintLayout rowOne,
            @NonNull ConstraintLayout rowTwo,
            @NonNull ConstraintLayout rowThree,
            @NonNull ConstraintLayout rowFour,
            @NonNull ConstraintLayout rowFive,
            @NonNull EditText secondInput,
            @NonNull Button cancelButton,
            @NonNull EditText thirdInput,
            @NonNull Spinner secondSpinner,
            @NonNull Button resetButton,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree,
            @NonNull TextView labelFour,
            @NonNull TextView labelFive,
            @NonNull TextView labelSix
    ) {
        this.rootLayout = rootView;
        this.confirmButton = confirmButton;
        this.valueInput = valueInput;
        this.optionSpinner = optionSpinner;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.secondInput = secondInput;
        this.cancelButton = cancelButton;
        this.thirdInput = thirdInput;
        this.secondSpinner = secondSpinner;
        this.resetButton = resetButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }

    // Receives the root view and binds all child views
    @NonNull
    public static SettingsFormBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is then reported
        int id;
        // Worked case: a layout missing both spinner_two and row_data_label_4 fails at
        // spinner_two, since it is looked up first, and only that id reaches the message.
        missingId: {
            id = R.id.confirm_button;
            Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.edit_value;
            EditText valueInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (valueInput == null) {
                break missingId;
            }

            // If spinner_one exists but is not a Spinner, the cast throws ClassCastException
            // instead of taking the missing-view path.
            id = R.id.spinner_one;
            Spinner optionSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (optionSpinner == null) {
                break missingId;
            }

            id = R.id.row_data_layout_1;
            ConstraintLayout rowOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = R.id.row_data_layout_2;
            ConstraintLayout rowTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = R.id.row_data_layout_3;
            ConstraintLayout rowThree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = R.id.row_data_layout_4;
            ConstraintLayout rowFour = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowFour == null) {
                break missingId;
            }

            // findChildViewById searches only under this rootView, so the id last_row_layout
            // resolves within the settings_form tree alone.
            id = R.id.last_row_layout;
            ConstraintLayout rowFive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowFive == null) {
                break missingId;
            }

            id = R.id.edit_second;
            EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.action_button;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.edit_third;
            EditText thirdInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            id = R.id.spinner_two;
            Spinner secondSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (secondSpinner == null) {
                break missingId;
            }

            id = R.id.reset_data_button;
            Button resetButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.row_data_label_1;
            TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.row_data_label_2;
            TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.row_data_label_3;
            TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.row_data_label_4;
            TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.row_data_label_5;
            TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = R.id.row_data_label_6;
            TextView labelSix = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the top view of settings_form is not a
            // ConstraintLayout.
            return new SettingsFormBinding((ConstraintLayout) rootView, confirmButton,
                    valueInput, optionSpinner, rowOne, rowTwo, rowThree,
                    rowFour, rowFive, secondInput, cancelButton,
                    thirdInput, secondSpinner, resetButton, labelOne,
                    labelTwo, labelThree, labelFour, labelFive, labelSix);
        }
        // Reached only by a break; id is whichever lookup returned null, turned into its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root that has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsFormBinding inflate
            (
                    @NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent,
                    boolean attachToParent
    )
    {
        // parent is used only for LayoutParams; attaching is left to the next line, so bind
        // receives the inflated root rather than parent.
        View rootView = inflater.inflate(R.layout.settings_form, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) parent.addView(rootView);
        return bind(rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view bind was given, cast to ConstraintLayout.
        return rootLayout;
    }
}
