/*
 * Gives typed access to a larger form rooted at a ConstraintLayout: seven nested
 * ConstraintLayouts, five material text inputs, two spinners, two labels and two buttons. inflate
 * and inflateWithParent inflate the layout and pass its root to bind, which checks eighteen child
 * IDs in a fixed order, recording each one in i, and builds the object only when every lookup
 * succeeds. The first missing ID ends the chain with a NullPointerException carrying its resource
 * name. getRoot hands back the root view bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;

public final class EditFormBinding3 implements ViewBinding {
    /**
     * Holds the Button with ID button_2.
     */
    @NonNull
    public final Button buttonFirst;

    /**
     * Holds the Button with ID button2_2.
     */
    @NonNull
    public final Button buttonSecond;

    /**
     * Holds the Spinner with ID spinner_3.
     */
    @NonNull
    public final Spinner spinnerFirst;

    /**
     * Holds the Spinner with ID spinner2_4.
     */
    @NonNull
    public final Spinner spinnerSecond;

    /**
     * Holds the TextView with ID textView_6.
     */
    @NonNull
    public final TextView textViewFirst;

    /**
     * Holds the TextView with ID textView2_9.
     */
    @NonNull
    public final TextView textViewSecond;

    /**
     * Nested ConstraintLayout with ID constraintLayout5_2, not the root.
     */
    @NonNull
    public final ConstraintLayout layoutFifth;

    /**
     * Nested ConstraintLayout with ID layoutTop_2, not the root.
     */
    @NonNull
    public final ConstraintLayout layoutFirst;

    /**
     * Nested ConstraintLayout with ID constraintLayout3_2, not the root.
     */
    @NonNull
    public final ConstraintLayout layoutFourth;

    /**
     * Nested ConstraintLayout with ID layoutUpper, not the root.
     */
    @NonNull
    public final ConstraintLayout layoutSecond;

    /**
     * Nested ConstraintLayout with ID footerLayout, not the root.
     */
    @NonNull
    public final ConstraintLayout layoutSeventh;

    /**
     * Nested ConstraintLayout with ID constraintLayout6_2, not the root.
     */
    @NonNull
    public final ConstraintLayout layoutSixth;

    /**
     * Nested ConstraintLayout with ID constraintLayout2, not the root.
     */
    @NonNull
    public final ConstraintLayout layoutThird;

    /**
     * Holds the text input with ID input4_3.
     */
    @NonNull
    public final TextInputEditText textFifth;

    /**
     * Holds the text input with ID title1.
     */
    @NonNull
    public final TextInputEditText textFirst;

    /**
     * Holds the text input with ID textInputEditText4_2.
     */
    @NonNull
    public final TextInputEditText textFourth;

    /**
     * Holds the text input with ID searchInput.
     */
    @NonNull
    public final TextInputEditText textSecond;

    /**
     * Holds the text input with ID textInputEditText3_2.
     */
    @NonNull
    public final TextInputEditText textThird;

    /**
     * Parameters take the order of the lookups in bind, which mixes layouts, inputs, spinners and
     * buttons rather than grouping them by field type.
     */
    private EditFormBinding3(@NonNull ConstraintLayout constraintLayout, @NonNull TextInputEditText textInputEditText,
            @NonNull TextInputEditText textInputEditText2, @NonNull ConstraintLayout constraintLayout2,
            @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
            @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6,
            @NonNull Button button, @NonNull ConstraintLayout constraintLayout7, @NonNull ConstraintLayout constraintLayout8,
            @NonNull TextInputEditText textInputEditText3, @NonNull TextInputEditText textInputEditText4,
            @NonNull Spinner spinner, @NonNull Spinner spinner2, @NonNull TextInputEditText textInputEditText5,
            @NonNull TextView textView, @NonNull TextView textView2, @NonNull Button button2) {
        this.rootView = constraintLayout;
        this.textFirst = textInputEditText;
        this.textSecond = textInputEditText2;
        this.layoutFirst = constraintLayout2;
        this.layoutSecond = constraintLayout3;
        this.layoutThird = constraintLayout4;
        this.layoutFourth = constraintLayout5;
        this.layoutFifth = constraintLayout6;
        this.buttonFirst = button;
        this.layoutSixth = constraintLayout7;
        this.layoutSeventh = constraintLayout8;
        this.textThird = textInputEditText3;
        this.textFourth = textInputEditText4;
        this.spinnerFirst = spinner;
        this.spinnerSecond = spinner2;
        this.textFifth = textInputEditText5;
        this.textViewFirst = textView;
        this.textViewSecond = textView2;
        this.buttonSecond = button2;
    }

    @NonNull
    public static EditFormBinding3 bind(@NonNull View view) {
        // i is reassigned before each lookup; for instance, if spinner_3 is the first ID not
        // found, the exception names spinner_3 and the five later lookups are skipped.
        int i = R.id.title1;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.title1);
        if (textInputEditText != null) {
            i = R.id.searchInput;
            TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.searchInput);
            if (textInputEditText2 != null) {
                i = R.id.layoutTop_2;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutTop_2);
                if (constraintLayout != null) {
                    i = R.id.layoutUpper;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutUpper);
                    if (constraintLayout2 != null) {
                        i = R.id.constraintLayout2;
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout2);
                        if (constraintLayout3 != null) {
                            i = R.id.constraintLayout3_2;
                            ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout3_2);
                            if (constraintLayout4 != null) {
                                i = R.id.constraintLayout5_2;
                                ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout5_2);
                                if (constraintLayout5 != null) {
                                    i = R.id.button_2;
                                    Button button = (Button) ViewBindings.findChildViewById(view, R.id.button_2);
                                    if (button != null) {
                                        i = R.id.constraintLayout6_2;
                                        ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout6_2);
                                        if (constraintLayout6 != null) {
                                            i = R.id.footerLayout;
                                            ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.footerLayout);
                                            if (constraintLayout7 != null) {
                                                i = R.id.textInputEditText3_2;
                                                TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.textInputEditText3_2);
                                                if (textInputEditText3 != null) {
                                                    i = R.id.textInputEditText4_2;
                                                    TextInputEditText textInputEditText4 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.textInputEditText4_2);
                                                    if (textInputEditText4 != null) {
                                                        i = R.id.spinner_3;
                                                        Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, R.id.spinner_3);
                                                        if (spinner != null) {
                                                            i = R.id.spinner2_4;
                                                            Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(view, R.id.spinner2_4);
                                                            if (spinner2 != null) {
                                                                i = R.id.input4_3;
                                                                TextInputEditText textInputEditText5 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.input4_3);
                                                                if (textInputEditText5 != null) {
                                                                    i = R.id.textView_6;
                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView_6);
                                                                    if (textView != null) {
                                                                        i = R.id.textView2_9;
                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView2_9);
                                                                        if (textView2 != null) {
                                                                            i = R.id.button2_2;
                                                                            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.button2_2);
                                                                            if (button2 != null) {
                                                                                // The locals are numbered one lower than the
                                                                                // parameters they fill: local constraintLayout
                                                                                // becomes parameter constraintLayout2 and field
                                                                                // layoutFirst, through local constraintLayout7
                                                                                // becoming layoutSeventh. Same-typed arguments can
                                                                                // be swapped without a compile error, so this order
                                                                                // must track the constructor exactly.
                                                                                return new EditFormBinding3((ConstraintLayout) view, textInputEditText, textInputEditText2, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, button, constraintLayout6, constraintLayout7, textInputEditText3, textInputEditText4, spinner, spinner2, textInputEditText5, textView, textView2, button2);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup returned null; i holds that ID, which getResourceName turns
        // into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static EditFormBinding3 inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attachment: the root gets no layout params from a parent.
        return inflateWithParent(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static EditFormBinding3 inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, if any, only resolves layout params here; attachment is left to attachToParent.
        View inflate = layoutInflater.inflate(2131492899, viewGroup, false);
        // attachToParent true needs a non-null parent, or this throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the outer root, not any of the seven nested layout fields.
        return rootView;
    }
    /**
     * Assigned only in the constructor, from the view that bind cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
}
