/*
 * Binds an inflated form layout to typed references for its root ConstraintLayout and seventeen
 * child views: eight RadioButtons, three RadioGroups, four TextViews and two Buttons. inflate
 * creates the tree and hands it to bind, which resolves every child by ID and builds the holder
 * only after all lookups succeed. The first ID not found ends the call with a NullPointerException
 * naming that resource. Callers then read the views through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/**
 * Helper binding for the form layout that uses radio groups, text views and two buttons.
 */
public final class RadioFormBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; it is the same view object passed to bind, cast
     * to ConstraintLayout.
     */
    private final ConstraintLayout root;

    /**
     * Each public field refers to a view found under root and is assigned once, in the
     * constructor, so callers may read but never rebind them; declaration order matches the order
     * of lookups in bind.
     */
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final RadioButton radioThree;
    public final RadioButton radioFour;
    public final RadioGroup groupOne;
    public final Button buttonOne;
    public final RadioGroup groupTwo;
    public final RadioButton radioFive;
    public final RadioButton radioSix;
    public final RadioButton radioSeven;
    public final RadioGroup groupThree;
    public final RadioButton radioEight;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final Button buttonTwo;

    /**
     * Private, and reached only from bind after all seventeen lookups have returned non-null
     * views, so no field of a built instance is null.
     */
    private RadioFormBinding(ConstraintLayout root,
                             RadioButton radioOne,
                             RadioButton radioTwo,
                             RadioButton radioThree,
                             RadioButton radioFour,
                             RadioGroup groupOne,
                             Button buttonOne,
                             RadioGroup groupTwo,
                             RadioButton radioFive,
                             RadioButton radioSix,
                             RadioButton radioSeven,
                             RadioGroup groupThree,
                             RadioButton radioEight,
                             TextView textOne,
                             TextView textTwo,
                             TextView textThree,
                             TextView textFour,
                             Button buttonTwo) {
        this.root = root;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.groupOne = groupOne;
        this.buttonOne = buttonOne;
        this.groupTwo = groupTwo;
        this.radioFive = radioFive;
        this.radioSix = radioSix;
        this.radioSeven = radioSeven;
        this.groupThree = groupThree;
        this.radioEight = radioEight;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.buttonTwo = buttonTwo;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RadioFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent: the root gets no layout params from a container
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioFormBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root, which bind casts;
        // parent, when given, still supplies layout params.
        View view = inflater.inflate(2131493175, parent, false);
        // Attaching by hand keeps the return value the inflated root; parent must be non-null when
        // attachToParent is true, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RadioFormBinding bind(@NonNull View view) {
        // Holds the ID of the lookup in progress; it is reassigned inside each findChildViewById
        // call so that the failure branch right after reports that same ID to missing.
        int id;
        // Lookups run in field order and stop at the first null, so if several views are absent
        // only the first in this sequence is named in the exception.
        RadioButton radioOne = ViewBindings.findChildViewById(view, id = 2131296466);
        if (radioOne == null) {
            throw missing(view, id);
        }
        RadioButton radioTwo = ViewBindings.findChildViewById(view, id = 2131296876);
        if (radioTwo == null) {
            throw missing(view, id);
        }
        RadioButton radioThree = ViewBindings.findChildViewById(view, id = 2131296877);
        if (radioThree == null) {
            throw missing(view, id);
        }
        RadioButton radioFour = ViewBindings.findChildViewById(view, id = 2131296878);
        if (radioFour == null) {
            throw missing(view, id);
        }
        RadioGroup groupOne = ViewBindings.findChildViewById(view, id = 2131296881);
        if (groupOne == null) {
            throw missing(view, id);
        }
        Button buttonOne = ViewBindings.findChildViewById(view, id = R.id.button_2);
        if (buttonOne == null) {
            throw missing(view, id);
        }
        RadioGroup groupTwo = ViewBindings.findChildViewById(view, id = 2131298018);
        if (groupTwo == null) {
            throw missing(view, id);
        }
        RadioButton radioFive = ViewBindings.findChildViewById(view, id = 2131298019);
        if (radioFive == null) {
            throw missing(view, id);
        }
        RadioButton radioSix = ViewBindings.findChildViewById(view, id = 2131298020);
        if (radioSix == null) {
            throw missing(view, id);
        }
        RadioButton radioSeven = ViewBindings.findChildViewById(view, id = R.id.divider);
        if (radioSeven == null) {
            throw missing(view, id);
        }
        RadioGroup groupThree = ViewBindings.findChildViewById(view, id = 2131299559);
        if (groupThree == null) {
            throw missing(view, id);
        }
        RadioButton radioEight = ViewBindings.findChildViewById(view, id = 2131299576);
        if (radioEight == null) {
            throw missing(view, id);
        }
        TextView textOne = ViewBindings.findChildViewById(view, id = 2131300232);
        if (textOne == null) {
            throw missing(view, id);
        }
        TextView textTwo = ViewBindings.findChildViewById(view, id = 2131300305);
        if (textTwo == null) {
            throw missing(view, id);
        }
        TextView textThree = ViewBindings.findChildViewById(view, id = 2131300312);
        if (textThree == null) {
            throw missing(view, id);
        }
        TextView textFour = ViewBindings.findChildViewById(view, id = 2131300353);
        if (textFour == null) {
            throw missing(view, id);
        }
        Button buttonTwo = ViewBindings.findChildViewById(view, id = R.id.button2_2);
        if (buttonTwo == null) {
            throw missing(view, id);
        }

        // The cast succeeds only when the view passed in is a ConstraintLayout; any other root
        // type raises ClassCastException here, after all the child lookups have already passed.
        return new RadioFormBinding((ConstraintLayout) view,
                                    radioOne,
                                    radioTwo,
                                    radioThree,
                                    radioFour,
                                    groupOne,
                                    buttonOne,
                                    groupTwo,
                                    radioFive,
                                    radioSix,
                                    radioSeven,
                                    groupThree,
                                    radioEight,
                                    textOne,
                                    textTwo,
                                    textThree,
                                    textFour,
                                    buttonTwo);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View view, int id) {
        // The exception is thrown inside this helper, so the throw at each call site never runs;
        // the declared NullPointerException return type just lets callers write throw missing(...)
        // and end the branch for the compiler. getResourceName turns the numeric ID into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
