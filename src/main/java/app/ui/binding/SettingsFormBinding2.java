/*
 * Gives typed access to a form layout rooted at a ConstraintLayout: an image, five nested
 * ConstraintLayouts, five material text inputs and two buttons. inflate and inflateWithParent
 * inflate the layout and pass the root to bind, which checks thirteen child IDs in a fixed order
 * and calls the private constructor only when all are found. A missing ID raises a
 * NullPointerException naming it, so every field of a built instance is set. getRoot returns the
 * root bind received.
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

public final class SettingsFormBinding2 implements ViewBinding {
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
     * Holds the ImageView with ID imageView.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Nested ConstraintLayout with ID constraintLayout5_2, not the root.
     */
    @NonNull
    public final ConstraintLayout layoutFifth;

    /**
     * Nested ConstraintLayout with ID section2_2, not the root.
     */
    @NonNull
    public final ConstraintLayout layoutFirst;

    /**
     * Nested ConstraintLayout with ID constraintLayout4_2, not the root.
     */
    @NonNull
    public final ConstraintLayout layoutFourth;

    /**
     * Nested ConstraintLayout with ID constraintLayout2, not the root.
     */
    @NonNull
    public final ConstraintLayout layoutSecond;

    /**
     * Nested ConstraintLayout with ID constraintLayout3_2, not the root.
     */
    @NonNull
    public final ConstraintLayout layoutThird;

    /**
     * Holds the text input with ID input4_2.
     */
    @NonNull
    public final TextInputEditText textFifth;

    /**
     * Holds the text input with ID input1_2.
     */
    @NonNull
    public final TextInputEditText textFirst;

    /**
     * Holds the text input with ID textInputEditText4.
     */
    @NonNull
    public final TextInputEditText textFourth;

    /**
     * Holds the text input with ID textInputEditText2.
     */
    @NonNull
    public final TextInputEditText textSecond;

    /**
     * Holds the text input with ID textInputEditText3.
     */
    @NonNull
    public final TextInputEditText textThird;

    /**
     * Parameters follow the lookup order in bind: the image, the five layouts, then inputs and
     * buttons interleaved as they appear there.
     */
    private SettingsFormBinding2(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
            @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
            @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5,
            @NonNull ConstraintLayout constraintLayout6, @NonNull TextInputEditText textInputEditText,
            @NonNull Button button, @NonNull TextInputEditText textInputEditText2, @NonNull TextInputEditText textInputEditText3,
            @NonNull TextInputEditText textInputEditText4, @NonNull TextInputEditText textInputEditText5,
            @NonNull Button button2) {
        this.rootView = constraintLayout;
        // The parameter shares the field's name, so the this qualifier is what makes the
        // assignment reach the field.
        this.imageView = imageView;
        this.layoutFirst = constraintLayout2;
        this.layoutSecond = constraintLayout3;
        this.layoutThird = constraintLayout4;
        this.layoutFourth = constraintLayout5;
        this.layoutFifth = constraintLayout6;
        this.textFirst = textInputEditText;
        this.buttonFirst = button;
        this.textSecond = textInputEditText2;
        this.textThird = textInputEditText3;
        this.textFourth = textInputEditText4;
        this.textFifth = textInputEditText5;
        this.buttonSecond = button2;
    }

    @NonNull
    public static SettingsFormBinding2 bind(@NonNull View view) {
        // i is set before each lookup; if input1_2 is the first ID missing, the message names
        // input1_2 and the six later lookups never run.
        int i = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
        if (imageView != null) {
            i = R.id.section2_2;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.section2_2);
            if (constraintLayout != null) {
                i = R.id.constraintLayout2;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout2);
                if (constraintLayout2 != null) {
                    i = R.id.constraintLayout3_2;
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout3_2);
                    if (constraintLayout3 != null) {
                        i = R.id.constraintLayout4_2;
                        ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout4_2);
                        if (constraintLayout4 != null) {
                            i = R.id.constraintLayout5_2;
                            ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout5_2);
                            if (constraintLayout5 != null) {
                                i = R.id.input1_2;
                                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.input1_2);
                                if (textInputEditText != null) {
                                    i = R.id.button_2;
                                    Button button = (Button) ViewBindings.findChildViewById(view, R.id.button_2);
                                    if (button != null) {
                                        i = R.id.textInputEditText2;
                                        TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.textInputEditText2);
                                        if (textInputEditText2 != null) {
                                            i = R.id.textInputEditText3;
                                            TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.textInputEditText3);
                                            if (textInputEditText3 != null) {
                                                i = R.id.textInputEditText4;
                                                TextInputEditText textInputEditText4 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.textInputEditText4);
                                                if (textInputEditText4 != null) {
                                                    i = R.id.input4_2;
                                                    TextInputEditText textInputEditText5 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.input4_2);
                                                    if (textInputEditText5 != null) {
                                                        i = R.id.button2_2;
                                                        Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.button2_2);
                                                        if (button2 != null) {
                                                            // Local constraintLayout fills parameter
                                                            // constraintLayout2 and so field layoutFirst; the
                                                            // shift by one continues through constraintLayout5
                                                            // and layoutFifth. Same-typed arguments can be
                                                            // swapped without a compile error.
                                                            return new SettingsFormBinding2((ConstraintLayout) view, imageView, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, textInputEditText, button, textInputEditText2, textInputEditText3, textInputEditText4, textInputEditText5, button2);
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
        // Reached only after a failed lookup; getResourceName turns the ID in i into its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static SettingsFormBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attachment, so the root gets no layout params from a parent.
        return inflateWithParent(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static SettingsFormBinding2 inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it resolve layout params while attachToParent decides
        // attachment.
        View inflate = layoutInflater.inflate(2131492898, viewGroup, false);
        // When attachToParent is true the parent must be non-null, because it is dereferenced here.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the outer root, not one of the nested layout fields.
        return rootView;
    }
    @NonNull
    private final ConstraintLayout rootView;
}
