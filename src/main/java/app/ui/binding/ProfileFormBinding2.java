/*
 * Gives typed access to the thirty-six child views of one inflated form: text inputs, switches,
 * images, labels, dividers, cards, a list, two buttons and nine nested layouts. inflate builds the
 * tree and passes its root to bind, which looks up every child by ID in a fixed order, each one
 * required. Either all thirty-six are found and wrapped in a binding, or bind throws an exception
 * naming the first ID it could not find; no partial binding is returned. The class only locates
 * views and never reads or sets their contents.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only source of instances, and each public field of a
 * returned instance is non-null.
 */
public final class ProfileFormBinding2 implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final Button cancelButton;

    public final Button submitButton;

    public final TextInputEditText titleInput;

    public final TextInputEditText subtitleInput;

    public final TextInputEditText emailInput;

    public final TextInputEditText phoneInput;

    public final TextInputEditText nameInput;

    public final TextInputEditText addressInput;

    public final TextInputEditText noteInput;

    public final TextInputEditText codeInput;

    public final Switch enableSwitch;

    public final Switch toggleFirst;

    public final Switch toggleSecond;

    public final Switch toggleThird;

    public final ImageView avatarImage;

    public final ImageView iconLeft;

    public final ImageView iconRight;

    public final ImageView thumbnail;

    public final TextView labelFirst;

    public final TextView labelSecond;

    public final TextView labelThird;

    public final TextView labelFourth;

    /**
     * The dividers are typed as plain View, so bind does not cast them and any view type under
     * these IDs is accepted.
     */
    public final View dividerTop;

    public final View dividerBottom;

    public final CardView cardPrimary;

    public final CardView cardSecondary;

    /**
     * The list is only located here; this class sets neither its adapter nor its layout manager.
     */
    public final RecyclerView itemList;

    /**
     * The nine section fields map to IDs whose names follow no single pattern, such as section1_2,
     * sectionTwo and constraintLayout2. Go by the ID constants in bind, not by the field
     * numbering.
     */
    public final ConstraintLayout sectionOne;

    public final ConstraintLayout sectionTwo;

    public final ConstraintLayout sectionThree;

    public final ConstraintLayout sectionFour;

    public final ConstraintLayout sectionFive;

    public final ConstraintLayout sectionSix;

    public final ConstraintLayout sectionSeven;

    public final ConstraintLayout sectionEight;

    public final ConstraintLayout sectionNine;

    /**
     * bind passes all thirty-seven arguments by position, and the order here does not match the
     * field declarations. Nine ConstraintLayout, eight TextInputEditText and four Switch
     * parameters sit among others of their type, so a swapped pair still compiles but binds a
     * field to the wrong view.
     */
    private ProfileFormBinding2(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText titleInput,
            @NonNull ImageView avatarImage, @NonNull TextInputEditText subtitleInput,
            @NonNull ConstraintLayout sectionOne, @NonNull ConstraintLayout sectionTwo,
            @NonNull ConstraintLayout sectionThree, @NonNull ConstraintLayout sectionFour,
            @NonNull ConstraintLayout sectionFive, @NonNull ConstraintLayout sectionSix,
            @NonNull ConstraintLayout sectionSeven, @NonNull ConstraintLayout sectionEight,
            @NonNull ConstraintLayout sectionNine, @NonNull Switch enableSwitch,
            @NonNull TextInputEditText emailInput, @NonNull TextInputEditText phoneInput, @NonNull ImageView iconLeft,
            @NonNull ImageView iconRight, @NonNull CardView cardPrimary, @NonNull CardView cardSecondary,
            @NonNull Button submitButton, @NonNull View dividerTop, @NonNull View dividerBottom,
            @NonNull RecyclerView itemList, @NonNull ImageView thumbnail, @NonNull TextInputEditText nameInput,
            @NonNull TextInputEditText addressInput, @NonNull Switch toggleFirst, @NonNull Switch toggleSecond,
            @NonNull Switch toggleThird, @NonNull TextInputEditText noteInput,
            @NonNull TextInputEditText codeInput, @NonNull TextView labelFirst, @NonNull TextView labelSecond,
            @NonNull TextView labelThird, @NonNull TextView labelFourth, @NonNull Button cancelButton) {
        // Assignments follow parameter order, not field order; each of the thirty-seven fields is
        // set exactly once.
        this.rootLayout = rootView;
        this.titleInput = titleInput;
        this.avatarImage = avatarImage;
        this.subtitleInput = subtitleInput;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.sectionSix = sectionSix;
        this.sectionSeven = sectionSeven;
        this.sectionEight = sectionEight;
        this.sectionNine = sectionNine;
        this.enableSwitch = enableSwitch;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.cardPrimary = cardPrimary;
        this.cardSecondary = cardSecondary;
        this.submitButton = submitButton;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.itemList = itemList;
        this.thumbnail = thumbnail;
        this.nameInput = nameInput;
        this.addressInput = addressInput;
        this.toggleFirst = toggleFirst;
        this.toggleSecond = toggleSecond;
        this.toggleThird = toggleThird;
        this.noteInput = noteInput;
        this.codeInput = codeInput;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProfileFormBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the form's own root rather than parent;
        // attaching is done by hand below, so bind always gets the root.
        View root = inflater.inflate(2131492908, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFormBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first miss, so when several views are
            // absent only the earliest one in this sequence is reported.
            id = R.id.title1;
            // A view found under an ID but of another type ends in a ClassCastException at its
            // cast, not in the missing-view error.
            TextInputEditText titleInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // The field and the ID are named differently here, as in many of these lookups:
            // subtitleInput is filled from R.id.searchInput.
            id = R.id.searchInput;
            TextInputEditText subtitleInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (subtitleInput == null) {
                break missingId;
            }

            id = R.id.section1_2;
            ConstraintLayout sectionOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }

            id = R.id.sectionTwo;
            ConstraintLayout sectionTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }

            id = R.id.section2_2;
            ConstraintLayout sectionThree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionThree == null) {
                break missingId;
            }

            // constraintLayout2 and constraintLayout3_2 are also looked up by OrderFormBinding, as
            // are button_2 and button2_2 below. Each ID only has to be unique within one inflated
            // tree.
            id = R.id.constraintLayout2;
            ConstraintLayout sectionFour = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionFour == null) {
                break missingId;
            }

            id = R.id.constraintLayout3_2;
            ConstraintLayout sectionFive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionFive == null) {
                break missingId;
            }

            id = R.id.constraintLayout4_2;
            ConstraintLayout sectionSix = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionSix == null) {
                break missingId;
            }

            id = R.id.section6;
            ConstraintLayout sectionSeven = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionSeven == null) {
                break missingId;
            }

            id = R.id.constraintLayout5_2;
            ConstraintLayout sectionEight = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionEight == null) {
                break missingId;
            }

            id = R.id.sectionNine;
            ConstraintLayout sectionNine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sectionNine == null) {
                break missingId;
            }

            id = R.id.enableSwitch;
            Switch enableSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }

            id = R.id.emailInput_2;
            TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            // phoneInput is filled from R.id.input1_2; renaming the field does not change which
            // view is found.
            id = R.id.input1_2;
            TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.iconLeft_2;
            ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = R.id.iconRight;
            ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = R.id.cardPrimary;
            CardView cardPrimary = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardPrimary == null) {
                break missingId;
            }

            id = R.id.cardSecondary;
            CardView cardSecondary = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardSecondary == null) {
                break missingId;
            }

            // submitButton comes from button_2 and cancelButton from button2_2, sixteen lookups
            // later; a layout missing both reports only button_2.
            id = R.id.button_2;
            Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.divider1;
            // No cast is needed because the field type is View.
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.divider2;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            // The ID used here, itemList_11, differs from recyclerView_3, which RefreshListBinding
            // and RecyclerListBinding8 use.
            id = R.id.itemList_11;
            RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            // thumbnail comes from R.id.iconLeft_3 and iconLeft above from R.id.iconLeft_2; mixing
            // up the two constants would swap which image each field refers to.
            id = R.id.iconLeft_3;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // nameInput uses textInputEditText3_2 and codeInput, further down, uses
            // textInputEditText4_2; these two constants differ by one digit.
            id = R.id.textInputEditText3_2;
            TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.addressInput_2;
            TextInputEditText addressInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.toggleFirst;
            Switch toggleFirst = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (toggleFirst == null) {
                break missingId;
            }

            id = R.id.toggleSecond;
            Switch toggleSecond = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (toggleSecond == null) {
                break missingId;
            }

            id = R.id.toggleThird;
            Switch toggleThird = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (toggleThird == null) {
                break missingId;
            }

            id = R.id.noteInput_2;
            TextInputEditText noteInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (noteInput == null) {
                break missingId;
            }

            id = R.id.textInputEditText4_2;
            TextInputEditText codeInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            // labelFirst uses textView_2 and labelThird uses textView1_6, while the other two
            // labels use IDs named after their fields.
            id = R.id.textView_2;
            TextView labelFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelFirst == null) {
                break missingId;
            }

            id = R.id.labelSecond;
            TextView labelSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelSecond == null) {
                break missingId;
            }

            id = R.id.textView1_6;
            TextView labelThird = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelThird == null) {
                break missingId;
            }

            id = R.id.labelFourth;
            TextView labelFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelFourth == null) {
                break missingId;
            }

            id = R.id.button2_2;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // Reaching this return means all thirty-six lookups succeeded. rootView must also be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new ProfileFormBinding2((ConstraintLayout) rootView, titleInput, avatarImage, subtitleInput,
                    sectionOne, sectionTwo, sectionThree, sectionFour, sectionFive, sectionSix, sectionSeven,
                    sectionEight, sectionNine, enableSwitch, emailInput, phoneInput, iconLeft, iconRight, cardPrimary,
                    cardSecondary, submitButton, dividerTop, dividerBottom, itemList, thumbnail, nameInput,
                    addressInput, toggleFirst, toggleSecond, toggleThird, noteInput, codeInput, labelFirst,
                    labelSecond, labelThird, labelFourth, cancelButton);
        }
        // id holds the constant set just before the failed lookup. If every view up to the
        // switches exists but enableSwitch is absent, the block is left after id =
        // R.id.enableSwitch and that resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
