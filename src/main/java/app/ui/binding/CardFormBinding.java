/*
 * Gives typed access to a form layout rooted at a ConstraintLayout with three buttons, two images,
 * three labels, a plain text field, a material text input and a nested ConstraintLayout. inflate
 * and inflateWithParent inflate the layout and pass its root to bind, which looks up eleven
 * children by ID in a fixed order and passes them to the private constructor. Any missing child
 * stops construction with an exception naming it, so a built instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;

public final class CardFormBinding implements ViewBinding {
    /**
     * Holds the child with ID button3.
     */
    @NonNull
    public final Button buttonFirst;

    /**
     * Holds the child with ID button_2; the same ID in other layouts does not clash, because bind
     * searches only below its own root.
     */
    @NonNull
    public final Button buttonSecond;

    /**
     * Holds the child with ID button2.
     */
    @NonNull
    public final Button buttonThird;

    /**
     * Holds the EditText with ID cantidad.
     */
    @NonNull
    public final EditText editText;

    /**
     * Holds the ImageView with ID btnSubir.
     */
    @NonNull
    public final ImageView imageFirst;

    /**
     * Holds the ImageView with ID btnRestar.
     */
    @NonNull
    public final ImageView imageSecond;

    /**
     * A nested ConstraintLayout with ID constraintLayout, distinct from the root returned by
     * getRoot.
     */
    @NonNull
    public final ConstraintLayout layout;

    /**
     * Holds the child with ID textInputEditText3_2.
     */
    @NonNull
    public final TextInputEditText textInput;

    /**
     * Holds the TextView with ID current_product_name.
     */
    @NonNull
    public final TextView textFirst;

    /**
     * Holds the TextView with ID textView2_8.
     */
    @NonNull
    public final TextView textSecond;

    /**
     * Holds the TextView with ID textView_5.
     */
    @NonNull
    public final TextView textThird;

    /**
     * Parameters follow the lookup order in bind, not the field order above; for example the fifth
     * argument becomes buttonSecond.
     */
    private CardFormBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button,
            @NonNull EditText editText2, @NonNull ConstraintLayout constraintLayout2, @NonNull Button button2,
            @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView,
            @NonNull TextInputEditText textInputEditText, @NonNull Button button3, @NonNull TextView textView2,
            @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.buttonFirst = button;
        this.editText = editText2;
        this.layout = constraintLayout2;
        this.buttonSecond = button2;
        this.imageFirst = imageView;
        this.imageSecond = imageView2;
        this.textFirst = textView;
        this.textInput = textInputEditText;
        this.buttonThird = button3;
        this.textSecond = textView2;
        this.textThird = textView3;
    }

    @NonNull
    public static CardFormBinding bind(@NonNull View view) {
        // Each nested step sets i before its lookup, so when btnSubir is the first missing child
        // the exception reports the resource name of btnSubir.
        int i = R.id.button3;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.button3);
        if (button != null) {
            i = R.id.cantidad;
            EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.cantidad);
            if (editText2 != null) {
                i = R.id.constraintLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout);
                if (constraintLayout != null) {
                    i = R.id.button_2;
                    Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.button_2);
                    if (button2 != null) {
                        i = R.id.btnSubir;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.btnSubir);
                        if (imageView != null) {
                            i = R.id.btnRestar;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.btnRestar);
                            if (imageView2 != null) {
                                i = R.id.current_product_name;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.current_product_name);
                                if (textView != null) {
                                    i = R.id.textInputEditText3_2;
                                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.textInputEditText3_2);
                                    if (textInputEditText != null) {
                                        i = R.id.button2;
                                        Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.button2);
                                        if (button3 != null) {
                                            i = R.id.textView2_8;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView2_8);
                                            if (textView2 != null) {
                                                i = R.id.textView_5;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.textView_5);
                                                if (textView3 != null) {
                                                    // Three arguments are Buttons and three are
                                                    // TextViews, so swapping two of them still compiles
                                                    // but binds the wrong view to a field.
                                                    return new CardFormBinding((ConstraintLayout) view, button, editText2, constraintLayout, button2, imageView, imageView2, textView, textInputEditText, button3, textView2, textView3);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CardFormBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attachment, so the root gets no layout params from a parent.
        return inflateWithParent(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static CardFormBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only resolves layout params; attachment happens through attachToParent.
        View inflate = layoutInflater.inflate(R.layout.card_form, viewGroup, false);
        // Passing attachToParent true with a null parent throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind, not the nested layout field.
        return rootView;
    }
    @NonNull
    private final ConstraintLayout rootView;
}
