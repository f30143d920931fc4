/*
 * Gives typed access to the buttons, text field, radio controls, image and text view of one
 * inflated layout. inflate builds the tree and passes its root to bind, which looks up each child
 * by ID in a fixed order. Four of the buttons are optional and may stay null, while a failed
 * lookup of any other child aborts with an exception naming that ID. The root is stored twice, as
 * the private root and as contentLayout, so both refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class KeypadFormBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * digitOne, digitTwo, digitThree and digitEight hold whatever the lookup returned, null
     * included, so callers must check them before use; the other view fields are never null.
     */
    @Nullable
    public final Button digitOne;

    @Nullable
    public final Button digitTwo;

    @Nullable
    public final Button digitThree;

    public final Button digitFour;

    public final Button digitFive;

    public final Button digitSix;

    public final Button digitSeven;

    @Nullable
    public final Button digitEight;

    public final Button digitNine;

    public final EditText displayInput;

    /**
     * Not found by ID: bind sets it to the cast root view itself, so it is the same object getRoot
     * returns.
     */
    public final ConstraintLayout contentLayout;

    public final RadioGroup modeGroup;

    public final RadioButton modeFirst;

    public final RadioButton modeSecond;

    public final ImageView logoImage;

    public final TextView statusText;

    /**
     * bind passes arguments by position, and six consecutive parameters are Button, so swapping
     * two still compiles but wires a field to the wrong view. logoImage comes before contentLayout
     * here, unlike the field order.
     */
    private KeypadFormBinding(@NonNull ConstraintLayout rootView, @Nullable Button digitOne,
            @Nullable Button digitTwo, @Nullable Button digitThree, @NonNull Button digitFour,
            @NonNull Button digitFive, @NonNull Button digitSix, @NonNull Button digitSeven,
            @Nullable Button digitEight, @NonNull Button digitNine,
            @NonNull EditText displayInput, @NonNull ImageView logoImage, @NonNull ConstraintLayout contentLayout,
            @NonNull RadioGroup modeGroup, @NonNull RadioButton modeFirst, @NonNull RadioButton modeSecond,
            @NonNull TextView statusText) {
        this.rootView = rootView;
        this.digitOne = digitOne;
        this.digitTwo = digitTwo;
        this.digitThree = digitThree;
        this.digitFour = digitFour;
        this.digitFive = digitFive;
        this.digitSix = digitSix;
        this.digitSeven = digitSeven;
        this.digitEight = digitEight;
        this.digitNine = digitNine;
        this.displayInput = displayInput;
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.modeGroup = modeGroup;
        this.modeFirst = modeFirst;
        this.modeSecond = modeSecond;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeypadFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeypadFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root rather than parent;
        // attaching is done by hand below.
        View root = inflater.inflate(2131493082, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeypadFormBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Not present in every layout variant, so these may be null.
            id = R.id.digitOne;
            // With no break after these lookups, a missing optional button neither throws nor
            // affects the reported ID, since id is overwritten by the next assignment.
            Button digitOne = (Button) ViewBindings.findChildViewById(rootView, id);

            id = R.id.digitTwo;
            Button digitTwo = (Button) ViewBindings.findChildViewById(rootView, id);

            id = R.id.digitThree;
            Button digitThree = (Button) ViewBindings.findChildViewById(rootView, id);

            id = R.id.digitFour;
            Button digitFour = (Button) ViewBindings.findChildViewById(rootView, id);
            // From here on each lookup is required: if digitFour is absent, its ID is the one
            // named in the exception, and no later view is looked up.
            if (digitFour == null) {
                break missingId;
            }

            id = R.id.digitFive;
            Button digitFive = (Button) ViewBindings.findChildViewById(rootView, id);
            if (digitFive == null) {
                break missingId;
            }

            id = R.id.digitSix;
            Button digitSix = (Button) ViewBindings.findChildViewById(rootView, id);
            if (digitSix == null) {
                break missingId;
            }

            id = R.id.digitSeven;
            Button digitSeven = (Button) ViewBindings.findChildViewById(rootView, id);
            if (digitSeven == null) {
                break missingId;
            }

            // May be null as well.
            id = R.id.digitEight;
            Button digitEight = (Button) ViewBindings.findChildViewById(rootView, id);

            id = R.id.digitNine;
            Button digitNine = (Button) ViewBindings.findChildViewById(rootView, id);
            if (digitNine == null) {
                break missingId;
            }

            id = R.id.displayInput;
            EditText displayInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (displayInput == null) {
                break missingId;
            }

            id = R.id.logoImage;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            // This reuses rootView rather than searching. A root of another type fails with
            // ClassCastException here, before modeGroup and the views after it are looked up.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.modeGroup;
            RadioGroup modeGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (modeGroup == null) {
                break missingId;
            }

            id = R.id.modeFirst;
            RadioButton modeFirst = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (modeFirst == null) {
                break missingId;
            }

            id = R.id.modeSecond;
            RadioButton modeSecond = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (modeSecond == null) {
                break missingId;
            }

            id = R.id.statusText_5;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Every required local is non-null at this point, while the four optional buttons may
            // still be null.
            return new KeypadFormBinding((ConstraintLayout) rootView, digitOne, digitTwo, digitThree, digitFour,
                    digitFive, digitSix, digitSeven, digitEight, digitNine, displayInput, logoImage, contentLayout,
                    modeGroup, modeFirst, modeSecond, statusText);
        }
        // id holds the constant assigned just before the failed lookup, for example R.id.modeGroup
        // when only the radio group is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
