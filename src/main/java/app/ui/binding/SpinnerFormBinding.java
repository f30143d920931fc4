/*
 * Binds the spinner_form_panel layout, exposing thirty-one typed child views plus the
 * ConstraintLayout root: three spinners, five LinearLayout rows, four inner ConstraintLayouts,
 * four images, twelve text views and three text-entry fields. inflate builds the tree and bind
 * looks each child up by id in a fixed order, then passes all of them to the private constructor.
 * The first id that resolves to no view stops bind with a NullPointerException naming it, so a
 * returned binding has no null field.
 */
package app.ui.binding;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;

public final class SpinnerFormBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Read from R.id.categorySpinner; the other two Spinner fields come from R.id.spinner2 for
     * unitSpinner and R.id.spinner_2 for sortSpinner, two different ids.
     */
    @androidx.annotation.NonNull
    public final Spinner categorySpinner;

    @androidx.annotation.NonNull
    public final LinearLayout firstRow;

    /**
     * Read from R.id.linearLayout1_2, while R.id.secondRow feeds thirdRow; layout edits must
     * follow the ids, not the field names.
     */
    @androidx.annotation.NonNull
    public final LinearLayout secondRow;

    @androidx.annotation.NonNull
    public final LinearLayout thirdRow;

    @androidx.annotation.NonNull
    public final LinearLayout fourthRow;

    /**
     * fourthRow and fifthRow come from R.id.linearLayout3_2 and R.id.linearLayout4_2.
     */
    @androidx.annotation.NonNull
    public final LinearLayout fifthRow;

    /**
     * Read from R.id.cantidad and cast to EditText.
     */
    @androidx.annotation.NonNull
    public final EditText noteInput;

    /**
     * labelText and valueText come from R.id.textView1_3 and R.id.textView2.
     */
    @androidx.annotation.NonNull
    public final TextView labelText;

    @androidx.annotation.NonNull
    public final TextView valueText;

    @androidx.annotation.NonNull
    public final Spinner unitSpinner;

    /**
     * The four panel layouts come from R.id.constraintLayout1, R.id.layoutTop_2,
     * R.id.constraintLayout3 and R.id.constraintLayout4, in that order.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout panelLayoutA;

    @androidx.annotation.NonNull
    public final ConstraintLayout panelLayoutB;

    @androidx.annotation.NonNull
    public final ConstraintLayout panelLayoutC;

    @androidx.annotation.NonNull
    public final ConstraintLayout panelLayoutD;

    @androidx.annotation.NonNull
    public final Spinner sortSpinner;

    /**
     * Read from R.id.textView5.
     */
    @androidx.annotation.NonNull
    public final TextView headerText;

    /**
     * Cast to the Material TextInputEditText from R.id.textView6, so that view must be that class
     * or a subclass; a plain EditText there would throw ClassCastException.
     */
    @androidx.annotation.NonNull
    public final TextInputEditText searchInput;

    /**
     * Read from R.id.button_2, the same id name FormEditBinding reads as a Button; ids are shared
     * across layouts, so each layout decides the view type, and here it must be an ImageView.
     */
    @androidx.annotation.NonNull
    public final ImageView iconA;

    /**
     * iconB, iconC and iconD come from R.id.iconB, R.id.imageView2_3 and R.id.iconD.
     */
    @androidx.annotation.NonNull
    public final ImageView iconB;

    @androidx.annotation.NonNull
    public final ImageView iconC;

    @androidx.annotation.NonNull
    public final ImageView iconD;

    /**
     * Read from R.id.textInputEditText and cast to AutoCompleteTextView.
     */
    @androidx.annotation.NonNull
    public final AutoCompleteTextView suggestionInput;

    /**
     * summaryText, detailText and footerText come from R.id.infoText1_2, R.id.textView9_3 and
     * R.id.textView10_3.
     */
    @androidx.annotation.NonNull
    public final TextView summaryText;

    @androidx.annotation.NonNull
    public final TextView detailText;

    @androidx.annotation.NonNull
    public final TextView footerText;

    @androidx.annotation.NonNull
    public final TextView captionOne;

    @androidx.annotation.NonNull
    public final TextView captionTwo;

    @androidx.annotation.NonNull
    public final TextView captionThree;

    @androidx.annotation.NonNull
    public final TextView captionFour;

    @androidx.annotation.NonNull
    public final TextView captionFive;

    /**
     * Read from R.id.quantityInput_2 but typed as TextView, so the cast also accepts an EditText
     * or any other TextView subclass there.
     */
    @androidx.annotation.NonNull
    public final TextView captionSix;

    /**
     * bind must pass arguments in this order; with twelve TextViews, five LinearLayouts, four
     * ConstraintLayouts, four ImageViews and three Spinners among them, swapping two of one type
     * still compiles and silently rewires fields.
     */
    private SpinnerFormBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull Spinner categorySpinner, @androidx.annotation.NonNull LinearLayout firstRow, @androidx.annotation.NonNull LinearLayout secondRow, @androidx.annotation.NonNull LinearLayout thirdRow, @androidx.annotation.NonNull LinearLayout fourthRow, @androidx.annotation.NonNull LinearLayout fifthRow, @androidx.annotation.NonNull EditText noteInput, @androidx.annotation.NonNull TextView labelText, @androidx.annotation.NonNull TextView valueText, @androidx.annotation.NonNull Spinner unitSpinner, @androidx.annotation.NonNull ConstraintLayout panelLayoutA, @androidx.annotation.NonNull ConstraintLayout panelLayoutB, @androidx.annotation.NonNull ConstraintLayout panelLayoutC, @androidx.annotation.NonNull ConstraintLayout panelLayoutD, @androidx.annotation.NonNull Spinner sortSpinner, @androidx.annotation.NonNull TextView headerText, @androidx.annotation.NonNull TextInputEditText searchInput, @androidx.annotation.NonNull ImageView iconA, @androidx.annotation.NonNull ImageView iconB, @androidx.annotation.NonNull ImageView iconC, @androidx.annotation.NonNull ImageView iconD, @androidx.annotation.NonNull AutoCompleteTextView suggestionInput, @androidx.annotation.NonNull TextView summaryText, @androidx.annotation.NonNull TextView detailText, @androidx.annotation.NonNull TextView footerText, @androidx.annotation.NonNull TextView captionOne, @androidx.annotation.NonNull TextView captionTwo, @androidx.annotation.NonNull TextView captionThree, @androidx.annotation.NonNull TextView captionFour, @androidx.annotation.NonNull TextView captionFive, @androidx.annotation.NonNull TextView captionSix) {
        this.rootView = rootView;
        this.categorySpinner = categorySpinner;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.noteInput = noteInput;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitSpinner = unitSpinner;
        this.panelLayoutA = panelLayoutA;
        this.panelLayoutB = panelLayoutB;
        this.panelLayoutC = panelLayoutC;
        this.panelLayoutD = panelLayoutD;
        this.sortSpinner = sortSpinner;
        this.headerText = headerText;
        this.searchInput = searchInput;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.iconD = iconD;
        this.suggestionInput = suggestionInput;
        this.summaryText = summaryText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.captionThree = captionThree;
        this.captionFour = captionFour;
        this.captionFive = captionFive;
        this.captionSix = captionSix;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SpinnerFormBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SpinnerFormBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build matching layout params; the root is
        // attached by addView, which needs a non-null parent when attachToParent is true.
        android.view.View root = inflater.inflate(R.layout.spinner_form_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SpinnerFormBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // id is reassigned before every lookup, so when a lookup returns null and breaks out, id
        // still names that view for the message.
        int id;
        missingId: {
            id = R.id.categorySpinner;
            Spinner categorySpinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (categorySpinner == null) {
                break missingId;
            }

            id = R.id.firstRow;
            LinearLayout firstRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.linearLayout1_2;
            LinearLayout secondRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.secondRow;
            LinearLayout thirdRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.linearLayout3_2;
            LinearLayout fourthRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fourthRow == null) {
                break missingId;
            }

            id = R.id.linearLayout4_2;
            LinearLayout fifthRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fifthRow == null) {
                break missingId;
            }

            // If this view is of another class than EditText the result is a ClassCastException,
            // not the missing-view message.
            id = R.id.cantidad;
            EditText noteInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noteInput == null) {
                break missingId;
            }

            id = R.id.textView1_3;
            TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.spinner2;
            Spinner unitSpinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (unitSpinner == null) {
                break missingId;
            }

            // These four inner panels are separate from the root, which is never looked up by id
            // and is only cast at the end.
            id = R.id.constraintLayout1;
            ConstraintLayout panelLayoutA = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (panelLayoutA == null) {
                break missingId;
            }

            id = R.id.layoutTop_2;
            ConstraintLayout panelLayoutB = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (panelLayoutB == null) {
                break missingId;
            }

            id = R.id.constraintLayout3;
            ConstraintLayout panelLayoutC = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (panelLayoutC == null) {
                break missingId;
            }

            id = R.id.constraintLayout4;
            ConstraintLayout panelLayoutD = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (panelLayoutD == null) {
                break missingId;
            }

            id = R.id.spinner_2;
            Spinner sortSpinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sortSpinner == null) {
                break missingId;
            }

            // With every view up to sortSpinner present but R.id.textView5 absent, the message
            // names textView5's resource and the fifteen later lookups never run.
            id = R.id.textView5;
            TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextInputEditText searchInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // The ImageView cast passes for an ImageButton, which extends ImageView, but a Button
            // under this id would throw ClassCastException.
            id = R.id.button_2;
            ImageView iconA = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconA == null) {
                break missingId;
            }

            id = R.id.iconB;
            ImageView iconB = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconB == null) {
                break missingId;
            }

            id = R.id.imageView2_3;
            ImageView iconC = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconC == null) {
                break missingId;
            }

            id = R.id.iconD;
            ImageView iconD = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconD == null) {
                break missingId;
            }

            id = R.id.textInputEditText;
            AutoCompleteTextView suggestionInput = (AutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (suggestionInput == null) {
                break missingId;
            }

            id = R.id.infoText1_2;
            TextView summaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.textView9_3;
            TextView detailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.textView10_3;
            TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.textView11_3;
            TextView captionOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (captionOne == null) {
                break missingId;
            }

            id = R.id.textView12_3;
            TextView captionTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (captionTwo == null) {
                break missingId;
            }

            // captionThree is the only caption read from an id matching its field name; the others
            // use R.id.textView11_3, textView12_3, textView13_2, textView14_2 and quantityInput_2.
            id = R.id.captionThree;
            TextView captionThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (captionThree == null) {
                break missingId;
            }

            id = R.id.textView13_2;
            TextView captionFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (captionFour == null) {
                break missingId;
            }

            id = R.id.textView14_2;
            TextView captionFive = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (captionFive == null) {
                break missingId;
            }

            id = R.id.quantityInput_2;
            TextView captionSix = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (captionSix == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a ConstraintLayout throws
            // ClassCastException only after all thirty-one lookups pass.
            return new SpinnerFormBinding((ConstraintLayout) rootView, categorySpinner, firstRow, secondRow,
                    thirdRow, fourthRow, fifthRow, noteInput, labelText, valueText,
                    unitSpinner, panelLayoutA, panelLayoutB, panelLayoutC,
                    panelLayoutD, sortSpinner, headerText, searchInput, iconA,
                    iconB, iconC, iconD, suggestionInput, summaryText,
                    detailText, footerText, captionOne, captionTwo, captionThree,
                    captionFour, captionFive, captionSix);
        }
        // getResourceName expands the id into its full resource name; the exception message is
        // that name after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
