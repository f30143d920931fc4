/*
 * Wraps the edit_form2 layout and gives typed access to its root ConstraintLayout and twenty-eight
 * child views. These are seven text inputs, ten section containers, a RecyclerView, three
 * spinners, four text views, an image and two buttons. Both inflate overloads inflate the layout
 * and delegate to bind, which resolves each child by id in the same order as the constructor's
 * parameters. If any lookup returns null, bind stops there and throws a NullPointerException
 * naming the missing id, so a constructed binding always has every field set. Many fields are
 * bound to ids whose names differ from the field names, and that mapping is defined only in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;

public final class EditFormBinding2 implements ViewBinding {
    /**
     * Exposed through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextInputEditText inputField1;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextInputEditText inputField2;

    /**
     * section1 through section7 map, in order, to R.id.section1_2, section2_2, constraintLayout2,
     * constraintLayout3_2, constraintLayout4_2, section6 and constraintLayout5_2.
     */
    @NonNull
    public final ConstraintLayout section1;

    @NonNull
    public final ConstraintLayout section2;

    @NonNull
    public final ConstraintLayout section3;

    @NonNull
    public final ConstraintLayout section4;

    @NonNull
    public final ConstraintLayout section5;

    @NonNull
    public final ConstraintLayout section6;

    @NonNull
    public final ConstraintLayout section7;

    /**
     * Bound from R.id.input1_2.
     */
    @NonNull
    public final TextInputEditText inputField3;

    /**
     * Bound from R.id.button_2; actionButton2 below comes from R.id.button2_2.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final ConstraintLayout section8;

    @NonNull
    public final ConstraintLayout section9;

    @NonNull
    public final ConstraintLayout section10;

    /**
     * Bound from R.id.itemList_11.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextInputEditText inputField4;

    @NonNull
    public final TextInputEditText inputField5;

    @NonNull
    public final TextInputEditText inputField6;

    @NonNull
    public final TextInputEditText inputField7;

    /**
     * The three spinners map to R.id.spinner1_3, spinner2_6 and spinner3_2.
     */
    @NonNull
    public final Spinner spinner1;

    @NonNull
    public final Spinner spinner2;

    @NonNull
    public final Spinner spinner3;

    /**
     * The four text views map to R.id.textView1_6, textView2_10, textView3_7 and textView4_6.
     */
    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final Button actionButton2;

    /**
     * Private, so bind is the only way in, and bind passes views only after checking each for
     * null. The parameter order must match the argument list at the end of bind.
     */
    private EditFormBinding2(@NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText inputField1, @NonNull ImageView imageView,
            @NonNull TextInputEditText inputField2, @NonNull ConstraintLayout section1,
            @NonNull ConstraintLayout section2, @NonNull ConstraintLayout section3,
            @NonNull ConstraintLayout section4, @NonNull ConstraintLayout section5,
            @NonNull ConstraintLayout section6, @NonNull ConstraintLayout section7,
            @NonNull TextInputEditText inputField3, @NonNull Button actionButton,
            @NonNull ConstraintLayout section8, @NonNull ConstraintLayout section9,
            @NonNull ConstraintLayout section10, @NonNull RecyclerView recyclerView,
            @NonNull TextInputEditText inputField4, @NonNull TextInputEditText inputField5,
            @NonNull TextInputEditText inputField6, @NonNull TextInputEditText inputField7,
            @NonNull Spinner spinner1, @NonNull Spinner spinner2, @NonNull Spinner spinner3,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull Button actionButton2) {
        this.root = rootView;
        this.inputField1 = inputField1;
        this.imageView = imageView;
        this.inputField2 = inputField2;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.section5 = section5;
        this.section6 = section6;
        this.section7 = section7;
        this.inputField3 = inputField3;
        this.actionButton = actionButton;
        this.section8 = section8;
        this.section9 = section9;
        this.section10 = section10;
        this.recyclerView = recyclerView;
        this.inputField4 = inputField4;
        this.inputField5 = inputField5;
        this.inputField6 = inputField6;
        this.inputField7 = inputField7;
        this.spinner1 = spinner1;
        this.spinner2 = spinner2;
        this.spinner3 = spinner3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.actionButton2 = actionButton2;
    }

    /**
     * Returns the same view object that bind received as rootView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditFormBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root stays detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditFormBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the form's own root. When asked, that root is
        // added to parent by hand afterwards, which keeps bind working on the inflated view
        // instead of on parent.
        View root = inflater.inflate(R.layout.edit_form2, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent makes this call throw.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditFormBinding2 bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // Each step stores the id first and then looks it up, so after a break id names
            // exactly the view that was not found.
            id = R.id.inputField1;
            // findChildViewById looks only among rootView's descendants, not at rootView itself.
            TextInputEditText inputField1 = ViewBindings.findChildViewById(rootView, id);
            if (inputField1 == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.inputField2;
            TextInputEditText inputField2 = ViewBindings.findChildViewById(rootView, id);
            if (inputField2 == null) {
                break missingId;
            }
            id = R.id.section1_2;
            // The generic lookup result is cast to ConstraintLayout on assignment. If the layout
            // gives this id to a different kind of view, the line throws ClassCastException
            // instead of taking the null branch.
            ConstraintLayout section1 = ViewBindings.findChildViewById(rootView, id);
            if (section1 == null) {
                break missingId;
            }
            id = R.id.section2_2;
            ConstraintLayout section2 = ViewBindings.findChildViewById(rootView, id);
            if (section2 == null) {
                break missingId;
            }
            // In this step and the next two, the ids carry constraintLayout names although the
            // fields are section3 to section5. Renaming an id in the layout requires updating the
            // matching line here.
            id = R.id.constraintLayout2;
            ConstraintLayout section3 = ViewBindings.findChildViewById(rootView, id);
            if (section3 == null) {
                break missingId;
            }
            id = R.id.constraintLayout3_2;
            ConstraintLayout section4 = ViewBindings.findChildViewById(rootView, id);
            if (section4 == null) {
                break missingId;
            }
            id = R.id.constraintLayout4_2;
            ConstraintLayout section5 = ViewBindings.findChildViewById(rootView, id);
            if (section5 == null) {
                break missingId;
            }
            id = R.id.section6;
            ConstraintLayout section6 = ViewBindings.findChildViewById(rootView, id);
            if (section6 == null) {
                break missingId;
            }
            id = R.id.constraintLayout5_2;
            ConstraintLayout section7 = ViewBindings.findChildViewById(rootView, id);
            if (section7 == null) {
                break missingId;
            }
            id = R.id.input1_2;
            TextInputEditText inputField3 = ViewBindings.findChildViewById(rootView, id);
            if (inputField3 == null) {
                break missingId;
            }
            id = R.id.button_2;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.section8;
            ConstraintLayout section8 = ViewBindings.findChildViewById(rootView, id);
            if (section8 == null) {
                break missingId;
            }
            id = R.id.section9;
            ConstraintLayout section9 = ViewBindings.findChildViewById(rootView, id);
            if (section9 == null) {
                break missingId;
            }
            id = R.id.section10;
            ConstraintLayout section10 = ViewBindings.findChildViewById(rootView, id);
            if (section10 == null) {
                break missingId;
            }
            id = R.id.itemList_11;
            // A missing RecyclerView is reported like any other view; bind sets no adapter or
            // layout manager on it.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.inputField4;
            TextInputEditText inputField4 = ViewBindings.findChildViewById(rootView, id);
            if (inputField4 == null) {
                break missingId;
            }
            id = R.id.inputField5;
            TextInputEditText inputField5 = ViewBindings.findChildViewById(rootView, id);
            if (inputField5 == null) {
                break missingId;
            }
            id = R.id.inputField6;
            TextInputEditText inputField6 = ViewBindings.findChildViewById(rootView, id);
            if (inputField6 == null) {
                break missingId;
            }
            id = R.id.inputField7;
            TextInputEditText inputField7 = ViewBindings.findChildViewById(rootView, id);
            if (inputField7 == null) {
                break missingId;
            }
            id = R.id.spinner1_3;
            Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
            if (spinner1 == null) {
                break missingId;
            }
            id = R.id.spinner2_6;
            Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
            if (spinner2 == null) {
                break missingId;
            }
            id = R.id.spinner3_2;
            Spinner spinner3 = ViewBindings.findChildViewById(rootView, id);
            if (spinner3 == null) {
                break missingId;
            }
            id = R.id.textView1_6;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }
            id = R.id.textView2_10;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.textView3_7;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }
            id = R.id.textView4_6;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }
            id = R.id.button2_2;
            Button actionButton2 = ViewBindings.findChildViewById(rootView, id);
            if (actionButton2 == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout. Any other root
            // fails here with ClassCastException, and only after all child lookups have passed.
            return new EditFormBinding2((ConstraintLayout) rootView, inputField1, imageView,
                    inputField2, section1, section2, section3, section4, section5, section6,
                    section7, inputField3, actionButton, section8, section9, section10, recyclerView,
                    inputField4, inputField5, inputField6, inputField7, spinner1, spinner2, spinner3,
                    textView1, textView2, textView3, textView4, actionButton2);
        }
        // For example, if every view up to section10 resolves but R.id.itemList_11 is absent, id
        // holds that value and the message carries the full resource name of itemList_11.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
