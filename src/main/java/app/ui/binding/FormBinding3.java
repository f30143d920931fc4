/*
 * Binds the views of one inflated form layout, rooted in a ConstraintLayout, to final fields
 * covering nested containers, Material text inputs, spinners, buttons, images and labels. The
 * inflate overloads build the tree from a layout resource and delegate to bind, while bind alone
 * can wrap a tree inflated elsewhere. bind resolves each required ID under the root in declaration
 * order, and the private constructor runs only once all of them resolved, so every field is
 * non-null for the life of the object. Nothing is cached or shared between instances; each call
 * produces a fresh set of references to whichever tree it was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances only hold references: reading a field performs no lookup, and the widgets' contents
 * stay owned by the view tree, so edits made through one binding show in any other binding of the
 * same tree.
 */
public final class FormBinding3 implements ViewBinding {
    /**
     * The exact view given to bind, kept private so the root is reached through getRoot with its
     * ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.imageView.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Found under R.id.section2_2; the nine numbered ConstraintLayout fields follow the order of
     * bind, where constraintLayout7 maps to section6 and constraintLayout8 to constraintLayout5_2,
     * an ID distinct from the one behind constraintLayout5.
     */
    @NonNull
    public final ConstraintLayout constraintLayout1;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final ConstraintLayout constraintLayout4;

    @NonNull
    public final ConstraintLayout constraintLayout5;

    @NonNull
    public final ConstraintLayout constraintLayout6;

    @NonNull
    public final ConstraintLayout constraintLayout7;

    @NonNull
    public final ConstraintLayout constraintLayout8;

    @NonNull
    public final ConstraintLayout constraintLayout9;

    @NonNull
    public final TextInputEditText inputEditText1;

    /**
     * Found under R.id.input1_2, while inputEditText1 uses R.id.inputEditText1.
     */
    @NonNull
    public final TextInputEditText inputEditText2;

    /**
     * Found under R.id.button_2 and required to be a Button; the assignment in bind throws
     * ClassCastException for any other widget type under that ID.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final ConstraintLayout constraintLayout10;

    /**
     * Found under R.id.footerLayout, while constraintLayout10 and constraintLayout12 use IDs
     * matching their names.
     */
    @NonNull
    public final ConstraintLayout constraintLayout11;

    @NonNull
    public final ConstraintLayout constraintLayout12;

    /**
     * Found under R.id.iconLeft_3.
     */
    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView infoStatus;

    @NonNull
    public final TextInputEditText inputEditText3;

    /**
     * Found under R.id.inputField4, the only one of inputEditText3 to inputEditText9 whose ID does
     * not repeat the field name.
     */
    @NonNull
    public final TextInputEditText inputEditText4;

    @NonNull
    public final TextInputEditText inputEditText5;

    @NonNull
    public final TextInputEditText inputEditText6;

    @NonNull
    public final Spinner priorityInput;

    /**
     * Found under R.id.spinner_3; priorityInput and typeInput use IDs matching their names.
     */
    @NonNull
    public final Spinner statusInput;

    @NonNull
    public final Spinner typeInput;

    @NonNull
    public final TextInputEditText inputEditText7;

    @NonNull
    public final TextInputEditText inputEditText8;

    @NonNull
    public final TextInputEditText inputEditText9;

    /**
     * textView1, textView2 and textView3 map to textView1_7, textView_6 and textView3_6 in that
     * order.
     */
    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    /**
     * Found under R.id.button2_2 and also required to be a Button.
     */
    @NonNull
    public final Button methodValue;

    /**
     * Takes the root and then every view in the order bind finds them; because many parameters
     * share a type, a swapped argument would still compile, so this order has to stay aligned with
     * the call in bind.
     */
    private FormBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout2,
            @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
            @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6,
            @NonNull ConstraintLayout constraintLayout7, @NonNull ConstraintLayout constraintLayout8,
            @NonNull ConstraintLayout constraintLayout9, @NonNull TextInputEditText inputEditText1,
            @NonNull TextInputEditText inputEditText2, @NonNull Button actionButton,
            @NonNull ConstraintLayout constraintLayout10, @NonNull ConstraintLayout constraintLayout11,
            @NonNull ConstraintLayout constraintLayout12, @NonNull ImageView iconLeft,
            @NonNull ImageView infoStatus, @NonNull TextInputEditText inputEditText3,
            @NonNull TextInputEditText inputEditText4, @NonNull TextInputEditText inputEditText5,
            @NonNull TextInputEditText inputEditText6, @NonNull Spinner priorityInput,
            @NonNull Spinner statusInput, @NonNull Spinner typeInput,
            @NonNull TextInputEditText inputEditText7, @NonNull TextInputEditText inputEditText8,
            @NonNull TextInputEditText inputEditText9, @NonNull TextView textView1,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull Button methodValue) {
        this.rootView = rootView;
        this.icon = icon;
        this.constraintLayout1 = constraintLayout1;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout4 = constraintLayout4;
        this.constraintLayout5 = constraintLayout5;
        this.constraintLayout6 = constraintLayout6;
        this.constraintLayout7 = constraintLayout7;
        this.constraintLayout8 = constraintLayout8;
        this.constraintLayout9 = constraintLayout9;
        this.inputEditText1 = inputEditText1;
        this.inputEditText2 = inputEditText2;
        this.actionButton = actionButton;
        this.constraintLayout10 = constraintLayout10;
        this.constraintLayout11 = constraintLayout11;
        this.constraintLayout12 = constraintLayout12;
        this.iconLeft = iconLeft;
        this.infoStatus = infoStatus;
        this.inputEditText3 = inputEditText3;
        this.inputEditText4 = inputEditText4;
        this.inputEditText5 = inputEditText5;
        this.inputEditText6 = inputEditText6;
        this.priorityInput = priorityInput;
        this.statusInput = statusInput;
        this.typeInput = typeInput;
        this.inputEditText7 = inputEditText7;
        this.inputEditText8 = inputEditText8;
        this.inputEditText9 = inputEditText9;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.methodValue = methodValue;
    }

    /**
     * Returns the view passed to bind, already narrowed to ConstraintLayout by the cast performed
     * there.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the inflater has no container
     * from which to build layout parameters for the root.
     */
    @NonNull
    public static FormBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates, optionally attaches, then binds; the binding's root is always the inflated view,
     * whether or not it was added to parent.
     */
    @NonNull
    public static FormBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with attachToRoot false gives the root layout parameters for that
        // parent, while the inflater still returns the new view instead of parent.
        View root = inflater.inflate(2131492944, parent, false);
        // Attaching here rather than through the inflater keeps root as the inflated view; this
        // branch requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attachment, so a missing view throws once the view is already in
        // parent.
        return bind(root);
    }

    /**
     * Either returns a complete binding or throws naming the first required ID, in lookup order,
     * that rootView does not contain; rootView must also be a ConstraintLayout.
     */
    @NonNull
    public static FormBinding3 bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by resource name.
        int id;
        // Every failed lookup breaks out of this block, skipping the return and landing on the
        // throw with id still set. Example: if imageView and section2_2 resolve but
        // constraintLayout2 does not, id holds R.id.constraintLayout2 at the break and the
        // exception names that entry.
        missingId: {
            id = R.id.imageView;
            // findChildViewById searches only the descendants of rootView, so views outside this
            // tree cannot satisfy a lookup.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.section2_2;
            ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout1 == null) {
                break missingId;
            }

            id = R.id.constraintLayout2;
            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = R.id.constraintLayout3_2;
            ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout3 == null) {
                break missingId;
            }

            id = R.id.constraintLayout4_2;
            ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout4 == null) {
                break missingId;
            }

            id = R.id.constraintLayout5;
            ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout5 == null) {
                break missingId;
            }

            id = R.id.constraintLayout6;
            ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout6 == null) {
                break missingId;
            }

            id = R.id.section6;
            ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout7 == null) {
                break missingId;
            }

            id = R.id.constraintLayout5_2;
            ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout8 == null) {
                break missingId;
            }

            id = R.id.constraintLayout9;
            ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout9 == null) {
                break missingId;
            }

            id = R.id.inputEditText1;
            TextInputEditText inputEditText1 = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText1 == null) {
                break missingId;
            }

            id = R.id.input1_2;
            TextInputEditText inputEditText2 = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText2 == null) {
                break missingId;
            }

            id = R.id.button_2;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.constraintLayout10;
            ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout10 == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            ConstraintLayout constraintLayout11 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout11 == null) {
                break missingId;
            }

            id = R.id.constraintLayout12;
            ConstraintLayout constraintLayout12 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout12 == null) {
                break missingId;
            }

            id = R.id.iconLeft_3;
            ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = R.id.infoStatus;
            ImageView infoStatus = ViewBindings.findChildViewById(rootView, id);
            if (infoStatus == null) {
                break missingId;
            }

            id = R.id.inputEditText3;
            TextInputEditText inputEditText3 = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText3 == null) {
                break missingId;
            }

            id = R.id.inputField4;
            TextInputEditText inputEditText4 = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText4 == null) {
                break missingId;
            }

            id = R.id.inputEditText5;
            TextInputEditText inputEditText5 = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText5 == null) {
                break missingId;
            }

            id = R.id.inputEditText6;
            TextInputEditText inputEditText6 = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText6 == null) {
                break missingId;
            }

            id = R.id.priorityInput;
            Spinner priorityInput = ViewBindings.findChildViewById(rootView, id);
            if (priorityInput == null) {
                break missingId;
            }

            // The spinner under spinner_3 is stored as statusInput, so field and ID names differ
            // here.
            id = R.id.spinner_3;
            Spinner statusInput = ViewBindings.findChildViewById(rootView, id);
            if (statusInput == null) {
                break missingId;
            }

            id = R.id.typeInput;
            Spinner typeInput = ViewBindings.findChildViewById(rootView, id);
            if (typeInput == null) {
                break missingId;
            }

            id = R.id.inputEditText7;
            TextInputEditText inputEditText7 = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText7 == null) {
                break missingId;
            }

            id = R.id.inputEditText8;
            TextInputEditText inputEditText8 = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText8 == null) {
                break missingId;
            }

            id = R.id.inputEditText9;
            TextInputEditText inputEditText9 = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText9 == null) {
                break missingId;
            }

            id = R.id.textView1_7;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView_6;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3_6;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // The last lookup, so its absence is reported only when every earlier view was found.
            id = R.id.button2_2;
            Button methodValue = ViewBindings.findChildViewById(rootView, id);
            if (methodValue == null) {
                break missingId;
            }

            // Runs only when all lookups succeeded; the cast throws ClassCastException for any
            // other root type, and the argument order must match the constructor's parameter order
            // one for one.
            return new FormBinding3((ConstraintLayout) rootView, icon, constraintLayout1,
                    constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5,
                    constraintLayout6, constraintLayout7, constraintLayout8, constraintLayout9,
                    inputEditText1, inputEditText2, actionButton, constraintLayout10,
                    constraintLayout11, constraintLayout12, iconLeft, infoStatus, inputEditText3,
                    inputEditText4, inputEditText5, inputEditText6, priorityInput, statusInput,
                    typeInput, inputEditText7, inputEditText8, inputEditText9, textView1, textView2,
                    textView3, methodValue);
        }
        // Turns the numeric ID of the failed lookup into its package:type/name resource string for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying that name, so callers
        // never receive a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
