/*
 * Turns the profile form layout, R.layout.profile_form, into a holder of typed references to
 * twenty-four required children under a ConstraintLayout root. These are six TextInputEditText
 * fields, seven nested ConstraintLayouts, a Spinner, a RecyclerView, a CardView, two Buttons, two
 * ImageViews, three TextViews and one plain View divider. Either inflate overload builds the tree
 * and passes its root to bind, which resolves each child by id in the order the fields are
 * declared. bind either returns the binding or throws a NullPointerException naming the first id
 * that is absent.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Collects view bindings for a profile form.
 */
public final class ProfileFormBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Found by R.id.title1; the view with that id must be a TextInputEditText or subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextInputEditText inputName;

    /**
     * Found by R.id.imageView.
     */
    @NonNull
    public final ImageView clearIcon;

    /**
     * Found by R.id.searchInput.
     */
    @NonNull
    public final TextInputEditText inputEmail;

    /**
     * Found by R.id.section2_2; the other five section layouts come from constraintLayout2,
     * constraintLayout3_2, constraintLayout4_2, section6 and constraintLayout5_2, in that order.
     */
    @NonNull
    public final ConstraintLayout layoutEmail;

    @NonNull
    public final ConstraintLayout layoutPhone;

    @NonNull
    public final ConstraintLayout layoutAddress;

    @NonNull
    public final ConstraintLayout layoutCity;

    @NonNull
    public final ConstraintLayout layoutZip;

    @NonNull
    public final ConstraintLayout layoutCountry;

    /**
     * Found by R.id.input1_2.
     */
    @NonNull
    public final TextInputEditText inputNote;

    /**
     * Found by R.id.image2.
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * Found by R.id.cardPrimary.
     */
    @NonNull
    public final CardView cardPanel;

    /**
     * Found by R.id.button_2; cancelButton comes from R.id.button2_2.
     */
    @NonNull
    public final Button saveButton;

    /**
     * Found by R.id.footerLayout.
     */
    @NonNull
    public final ConstraintLayout layoutFooter;

    /**
     * Typed as plain View, so whatever widget carries R.id.divider1 satisfies bind.
     */
    @NonNull
    public final View dividerView;

    /**
     * Found by R.id.itemList_11.
     */
    @NonNull
    public final RecyclerView recyclerItems;

    /**
     * inputExtraOne and inputExtraTwo come from R.id.textInputEditText3_2 and
     * R.id.textInputEditText4_2; inputExtraThree comes from R.id.input4_3.
     */
    @NonNull
    public final TextInputEditText inputExtraOne;

    @NonNull
    public final TextInputEditText inputExtraTwo;

    /**
     * Found by R.id.spinner_3.
     */
    @NonNull
    public final Spinner spinnerCountry;

    @NonNull
    public final TextInputEditText inputExtraThree;

    /**
     * The three labels come from R.id.textView_2, R.id.textView1_6 and R.id.textView_6, in field
     * order.
     */
    @NonNull
    public final TextView labelTop;

    @NonNull
    public final TextView labelMiddle;

    @NonNull
    public final TextView labelBottom;

    @NonNull
    public final Button cancelButton;

    /**
     * Private; bind calls it only once all twenty-four lookups have returned views, so every field
     * of an instance is non-null.
     */
    private ProfileFormBinding(@NonNull ConstraintLayout root, @NonNull TextInputEditText inputName,
                               @NonNull ImageView clearIcon, @NonNull TextInputEditText inputEmail,
                               @NonNull ConstraintLayout layoutEmail, @NonNull ConstraintLayout layoutPhone,
                               @NonNull ConstraintLayout layoutAddress, @NonNull ConstraintLayout layoutCity,
                               @NonNull ConstraintLayout layoutZip, @NonNull ConstraintLayout layoutCountry,
                               @NonNull TextInputEditText inputNote, @NonNull ImageView avatarImage,
                               @NonNull CardView cardPanel, @NonNull Button saveButton,
                               @NonNull ConstraintLayout layoutFooter, @NonNull View dividerView,
                               @NonNull RecyclerView recyclerItems, @NonNull TextInputEditText inputExtraOne,
                               @NonNull TextInputEditText inputExtraTwo, @NonNull Spinner spinnerCountry,
                               @NonNull TextInputEditText inputExtraThree, @NonNull TextView labelTop,
                               @NonNull TextView labelMiddle, @NonNull TextView labelBottom,
                               @NonNull Button cancelButton) {
        this.root = root;
        this.inputName = inputName;
        this.clearIcon = clearIcon;
        this.inputEmail = inputEmail;
        this.layoutEmail = layoutEmail;
        this.layoutPhone = layoutPhone;
        this.layoutAddress = layoutAddress;
        this.layoutCity = layoutCity;
        this.layoutZip = layoutZip;
        this.layoutCountry = layoutCountry;
        this.inputNote = inputNote;
        this.avatarImage = avatarImage;
        this.cardPanel = cardPanel;
        this.saveButton = saveButton;
        this.layoutFooter = layoutFooter;
        this.dividerView = dividerView;
        this.recyclerItems = recyclerItems;
        this.inputExtraOne = inputExtraOne;
        this.inputExtraTwo = inputExtraTwo;
        this.spinnerCountry = spinnerCountry;
        this.inputExtraThree = inputExtraThree;
        this.labelTop = labelTop;
        this.labelMiddle = labelMiddle;
        this.labelBottom = labelBottom;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    @SuppressWarnings("unused")
    public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params from the inflater and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the form's own root for bind;
        // parent, when given, only shapes the layout params.
        View root = inflater.inflate(R.layout.profile_form, parent, false);
        // parent must be non-null here, as addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFormBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks to the throw after this block. Because id is reassigned before
        // each lookup, it always names the view that just failed. Example: if R.id.divider1 is
        // missing, the fourteen views before it are found, the fifteenth lookup breaks out, and
        // the message names divider1.
        missingId: {
            id = R.id.title1;
            TextInputEditText inputName = ViewBindings.findChildViewById(rootView, id);
            if (inputName == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }
            id = R.id.searchInput;
            TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
            if (inputEmail == null) {
                break missingId;
            }
            id = R.id.section2_2;
            ConstraintLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmail == null) {
                break missingId;
            }
            id = R.id.constraintLayout2;
            ConstraintLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhone == null) {
                break missingId;
            }
            id = R.id.constraintLayout3_2;
            ConstraintLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddress == null) {
                break missingId;
            }
            id = R.id.constraintLayout4_2;
            ConstraintLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
            if (layoutCity == null) {
                break missingId;
            }
            id = R.id.section6;
            ConstraintLayout layoutZip = ViewBindings.findChildViewById(rootView, id);
            if (layoutZip == null) {
                break missingId;
            }
            id = R.id.constraintLayout5_2;
            ConstraintLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
            if (layoutCountry == null) {
                break missingId;
            }
            id = R.id.input1_2;
            TextInputEditText inputNote = ViewBindings.findChildViewById(rootView, id);
            if (inputNote == null) {
                break missingId;
            }
            id = R.id.image2;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.cardPrimary;
            CardView cardPanel = ViewBindings.findChildViewById(rootView, id);
            if (cardPanel == null) {
                break missingId;
            }
            id = R.id.button_2;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.footerLayout;
            ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
            if (layoutFooter == null) {
                break missingId;
            }
            id = R.id.divider1;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.itemList_11;
            RecyclerView recyclerItems = ViewBindings.findChildViewById(rootView, id);
            if (recyclerItems == null) {
                break missingId;
            }
            id = R.id.textInputEditText3_2;
            TextInputEditText inputExtraOne = ViewBindings.findChildViewById(rootView, id);
            if (inputExtraOne == null) {
                break missingId;
            }
            id = R.id.textInputEditText4_2;
            TextInputEditText inputExtraTwo = ViewBindings.findChildViewById(rootView, id);
            if (inputExtraTwo == null) {
                break missingId;
            }
            id = R.id.spinner_3;
            Spinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCountry == null) {
                break missingId;
            }
            id = R.id.input4_3;
            TextInputEditText inputExtraThree = ViewBindings.findChildViewById(rootView, id);
            if (inputExtraThree == null) {
                break missingId;
            }
            id = R.id.textView_2;
            TextView labelTop = ViewBindings.findChildViewById(rootView, id);
            if (labelTop == null) {
                break missingId;
            }
            id = R.id.textView1_6;
            TextView labelMiddle = ViewBindings.findChildViewById(rootView, id);
            if (labelMiddle == null) {
                break missingId;
            }
            id = R.id.textView_6;
            TextView labelBottom = ViewBindings.findChildViewById(rootView, id);
            if (labelBottom == null) {
                break missingId;
            }
            id = R.id.button2_2;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            // Argument order must match the constructor's parameter order exactly. Several
            // parameters share a type, so swapping two TextInputEditText or ConstraintLayout
            // arguments would still compile but store views under the wrong fields.
            return new ProfileFormBinding((ConstraintLayout) rootView, inputName, clearIcon, inputEmail, layoutEmail,
                    layoutPhone, layoutAddress, layoutCity, layoutZip, layoutCountry, inputNote, avatarImage, cardPanel,
                    saveButton, layoutFooter, dividerView, recyclerItems, inputExtraOne, inputExtraTwo, spinnerCountry,
                    inputExtraThree, labelTop, labelMiddle, labelBottom, cancelButton);
        }
        // Resolves the failed id to its package:type/entry resource name for the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
