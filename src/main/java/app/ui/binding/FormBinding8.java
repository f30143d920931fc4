/*
 * Holds typed references to the views of a large form layout: text fields, radio buttons,
 * spinners, icons and labels, so callers reach them without findViewById. Either inflate overload
 * builds the layout and hands its root to bind, and bind can also run on a root built elsewhere.
 * bind looks up each view by resource ID in field order and requires all but two of them;
 * photoImage and composeView may be absent and are stored as null. The first required view that is
 * missing ends the lookup with a NullPointerException that names its ID. The divider field
 * receives the root view itself rather than a looked-up child.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/**
 * Keeps its root as a plain View, so bind accepts a root of any type and performs no cast.
 */
public final class FormBinding8 implements ViewBinding {
    /**
     * The same object is also stored in divider, so both fields refer to one view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView timeText;

    /**
     * Not a separate child: bind passes the root here, so divider == getRoot(). Changes made
     * through divider, such as visibility or background, apply to the whole form.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final EditText phoneInput;

    /**
     * Loaded from R.id.searchInput. avatarImage, noteInput and commentInput likewise use IDs
     * unlike their names, so check bind before renaming a field or an ID.
     */
    @NonNull
    public final EditText addressInput;

    /**
     * A ConstraintLayout child found under R.id.container, distinct from the root; detailContainer
     * is a second, separate lookup, and both must exist.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final EditText cityInput;

    /**
     * Null when the inflated layout lacks R.id.photoImage. bind never fails on this view, so
     * callers must null-check it before use.
     */
    @Nullable
    public final ImageView photoImage;

    @NonNull
    public final RadioButton maleRadio;

    @NonNull
    public final EditText zipInput;

    @NonNull
    public final RadioButton femaleRadio;

    @NonNull
    public final Spinner countrySpinner;

    @NonNull
    public final Spinner stateSpinner;

    @NonNull
    public final Spinner typeSpinner;

    @NonNull
    public final Spinner statusSpinner;

    @NonNull
    public final RadioButton optionRadio;

    /**
     * Nullable like photoImage. It is looked up under R.id.composeView_2 and is null when that ID
     * is absent from the layout.
     */
    @Nullable
    public final ComposeView composeView;

    /**
     * All eight icon images are required one by one. A layout with fewer than eight makes bind
     * throw at the first one missing.
     */
    @NonNull
    public final ImageView iconImage1;

    @NonNull
    public final ImageView iconImage2;

    @NonNull
    public final ImageView iconImage3;

    @NonNull
    public final ImageView iconImage4;

    @NonNull
    public final ImageView iconImage5;

    @NonNull
    public final ImageView iconImage6;

    @NonNull
    public final ImageView iconImage7;

    @NonNull
    public final ImageView iconImage8;

    @NonNull
    public final RadioButton extraRadio;

    @NonNull
    public final RadioGroup choiceGroup;

    @NonNull
    public final EditText noteInput;

    @NonNull
    public final ConstraintLayout detailContainer;

    @NonNull
    public final EditText memoInput;

    @NonNull
    public final EditText commentInput;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final RadioGroup filterGroup;

    /**
     * label1 through label5 come from IDs ending in _2, while label6 through label11 use plain
     * IDs. Keep this pairing in mind when layout IDs change.
     */
    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    @NonNull
    public final TextView label6;

    @NonNull
    public final TextView label7;

    @NonNull
    public final TextView label8;

    @NonNull
    public final TextView label9;

    @NonNull
    public final TextView label10;

    @NonNull
    public final TextView label11;

    /**
     * Private, and bind is its only caller. Argument order in bind must match this parameter list
     * exactly: many parameters share a type, so a swapped pair would compile and bind the wrong
     * views.
     */
    private FormBinding8(@NonNull View rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView dateText, @NonNull TextView timeText,
            @NonNull View divider, @NonNull EditText nameInput, @NonNull EditText emailInput,
            @NonNull Button saveButton, @NonNull Button cancelButton,
            @NonNull ImageView avatarImage, @NonNull EditText phoneInput,
            @NonNull EditText addressInput, @NonNull ConstraintLayout container,
            @NonNull EditText cityInput, @Nullable ImageView photoImage,
            @NonNull RadioButton maleRadio, @NonNull EditText zipInput,
            @NonNull RadioButton femaleRadio, @NonNull Spinner countrySpinner,
            @NonNull Spinner stateSpinner, @NonNull Spinner typeSpinner,
            @NonNull Spinner statusSpinner, @NonNull RadioButton optionRadio,
            @Nullable ComposeView composeView, @NonNull ImageView iconImage1,
            @NonNull ImageView iconImage2, @NonNull ImageView iconImage3,
            @NonNull ImageView iconImage4, @NonNull ImageView iconImage5,
            @NonNull ImageView iconImage6, @NonNull ImageView iconImage7,
            @NonNull ImageView iconImage8, @NonNull RadioButton extraRadio,
            @NonNull RadioGroup choiceGroup, @NonNull EditText noteInput,
            @NonNull ConstraintLayout detailContainer, @NonNull EditText memoInput,
            @NonNull EditText commentInput, @NonNull ScrollView scrollView,
            @NonNull RadioGroup filterGroup, @NonNull TextView label1, @NonNull TextView label2,
            @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
            @NonNull TextView label6, @NonNull TextView label7, @NonNull TextView label8,
            @NonNull TextView label9, @NonNull TextView label10, @NonNull TextView label11) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.divider = divider;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.avatarImage = avatarImage;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.container = container;
        this.cityInput = cityInput;
        this.photoImage = photoImage;
        this.maleRadio = maleRadio;
        this.zipInput = zipInput;
        this.femaleRadio = femaleRadio;
        this.countrySpinner = countrySpinner;
        this.stateSpinner = stateSpinner;
        this.typeSpinner = typeSpinner;
        this.statusSpinner = statusSpinner;
        this.optionRadio = optionRadio;
        this.composeView = composeView;
        this.iconImage1 = iconImage1;
        this.iconImage2 = iconImage2;
        this.iconImage3 = iconImage3;
        this.iconImage4 = iconImage4;
        this.iconImage5 = iconImage5;
        this.iconImage6 = iconImage6;
        this.iconImage7 = iconImage7;
        this.iconImage8 = iconImage8;
        this.extraRadio = extraRadio;
        this.choiceGroup = choiceGroup;
        this.noteInput = noteInput;
        this.detailContainer = detailContainer;
        this.memoInput = memoInput;
        this.commentInput = commentInput;
        this.scrollView = scrollView;
        this.filterGroup = filterGroup;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returned as a plain View; callers that need a specific layout type must cast it
        // themselves.
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container. With a null
     * parent and attachment false, this path never reaches parent.addView.
     */
    @NonNull
    public static FormBinding8 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false and the view is attached by hand. The value returned from the
     * inflater is therefore the form root, not parent, and bind runs on that root either way.
     */
    @NonNull
    public static FormBinding8 inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493093, parent, false);
        if (attachToParent) {
            // Runs before bind, so when a required view is missing the exception is thrown after
            // the root has already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches descendants of the given root through ViewBindings.findChildViewById, which never
     * matches the root itself. No divider ID is ever looked up; the root is passed for it
     * directly.
     */
    @NonNull
    public static FormBinding8 bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // Each required lookup first writes its ID into id and then breaks on null, leaving id at
        // the failing ID. Example: if titleText through cancelButton are present but
        // R.id.imageView is absent, eight lookups succeed, id becomes R.id.imageView, the break
        // skips the constructor, and the error names imageView rather than avatarImage.
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.nameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.emailInput;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.phoneInput;
            EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.searchInput;
            EditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.cityInput;
            EditText cityInput = ViewBindings.findChildViewById(rootView, id);
            if (cityInput == null) {
                break missingId;
            }

            // Optional view, may be null.
            ImageView photoImage = ViewBindings.findChildViewById(rootView, R.id.photoImage);

            // The optional photoImage lookup above never writes to id and never breaks, so a
            // missing photoImage cannot reach the error path. This step overwrites id before the
            // next check.
            id = R.id.maleRadio;
            RadioButton maleRadio = ViewBindings.findChildViewById(rootView, id);
            if (maleRadio == null) {
                break missingId;
            }

            id = R.id.zipInput;
            EditText zipInput = ViewBindings.findChildViewById(rootView, id);
            if (zipInput == null) {
                break missingId;
            }

            id = R.id.femaleRadio;
            RadioButton femaleRadio = ViewBindings.findChildViewById(rootView, id);
            if (femaleRadio == null) {
                break missingId;
            }

            id = R.id.countrySpinner;
            Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
            if (countrySpinner == null) {
                break missingId;
            }

            id = R.id.stateSpinner;
            Spinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
            if (stateSpinner == null) {
                break missingId;
            }

            id = R.id.typeSpinner;
            Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (typeSpinner == null) {
                break missingId;
            }

            id = R.id.statusSpinner;
            Spinner statusSpinner = ViewBindings.findChildViewById(rootView, id);
            if (statusSpinner == null) {
                break missingId;
            }

            id = R.id.optionRadio;
            RadioButton optionRadio = ViewBindings.findChildViewById(rootView, id);
            if (optionRadio == null) {
                break missingId;
            }

            // Optional view, may be null.
            ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.composeView_2);

            // The optional composeView lookup above likewise leaves id alone. A null result is
            // carried to the constructor as it is, and the required lookups resume here.
            id = R.id.iconImage1;
            ImageView iconImage1 = ViewBindings.findChildViewById(rootView, id);
            if (iconImage1 == null) {
                break missingId;
            }

            id = R.id.iconImage2;
            ImageView iconImage2 = ViewBindings.findChildViewById(rootView, id);
            if (iconImage2 == null) {
                break missingId;
            }

            id = R.id.iconImage3;
            ImageView iconImage3 = ViewBindings.findChildViewById(rootView, id);
            if (iconImage3 == null) {
                break missingId;
            }

            id = R.id.iconImage4;
            ImageView iconImage4 = ViewBindings.findChildViewById(rootView, id);
            if (iconImage4 == null) {
                break missingId;
            }

            id = R.id.iconImage5;
            ImageView iconImage5 = ViewBindings.findChildViewById(rootView, id);
            if (iconImage5 == null) {
                break missingId;
            }

            id = R.id.iconImage6;
            ImageView iconImage6 = ViewBindings.findChildViewById(rootView, id);
            if (iconImage6 == null) {
                break missingId;
            }

            id = R.id.iconImage7;
            ImageView iconImage7 = ViewBindings.findChildViewById(rootView, id);
            if (iconImage7 == null) {
                break missingId;
            }

            id = R.id.iconImage8;
            ImageView iconImage8 = ViewBindings.findChildViewById(rootView, id);
            if (iconImage8 == null) {
                break missingId;
            }

            id = R.id.extraRadio;
            RadioButton extraRadio = ViewBindings.findChildViewById(rootView, id);
            if (extraRadio == null) {
                break missingId;
            }

            id = R.id.choiceGroup;
            RadioGroup choiceGroup = ViewBindings.findChildViewById(rootView, id);
            if (choiceGroup == null) {
                break missingId;
            }

            // noteInput is read from R.id.titleText_7 and cast to EditText by the generic lookup.
            // If that ID names a view of another type, a ClassCastException occurs here rather
            // than the missing-view error; the same holds for every typed lookup in this block.
            id = R.id.titleText_7;
            EditText noteInput = ViewBindings.findChildViewById(rootView, id);
            if (noteInput == null) {
                break missingId;
            }

            id = R.id.detailContainer;
            ConstraintLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
            if (detailContainer == null) {
                break missingId;
            }

            id = R.id.memoInput;
            EditText memoInput = ViewBindings.findChildViewById(rootView, id);
            if (memoInput == null) {
                break missingId;
            }

            id = R.id.textView2_6;
            EditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.filterGroup;
            RadioGroup filterGroup = ViewBindings.findChildViewById(rootView, id);
            if (filterGroup == null) {
                break missingId;
            }

            id = R.id.label1_2;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.label2_2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.label3_2;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.label4_2;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = R.id.label5_2;
            TextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            id = R.id.label6;
            TextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break missingId;
            }

            id = R.id.label7;
            TextView label7 = ViewBindings.findChildViewById(rootView, id);
            if (label7 == null) {
                break missingId;
            }

            id = R.id.label8;
            TextView label8 = ViewBindings.findChildViewById(rootView, id);
            if (label8 == null) {
                break missingId;
            }

            id = R.id.label9;
            TextView label9 = ViewBindings.findChildViewById(rootView, id);
            if (label9 == null) {
                break missingId;
            }

            id = R.id.label10;
            TextView label10 = ViewBindings.findChildViewById(rootView, id);
            if (label10 == null) {
                break missingId;
            }

            // Last required lookup. When it succeeds, control falls through to the constructor
            // call and returns, so the code after the block runs only on failure.
            id = R.id.label11;
            TextView label11 = ViewBindings.findChildViewById(rootView, id);
            if (label11 == null) {
                break missingId;
            }

            // The root view is also bound as the divider.
            return new FormBinding8(rootView, titleText, subtitleText, dateText, timeText, rootView,
                    nameInput, emailInput, saveButton, cancelButton, avatarImage, phoneInput,
                    addressInput, container, cityInput, photoImage, maleRadio, zipInput,
                    femaleRadio, countrySpinner, stateSpinner, typeSpinner, statusSpinner,
                    optionRadio, composeView, iconImage1, iconImage2, iconImage3, iconImage4,
                    iconImage5, iconImage6, iconImage7, iconImage8, extraRadio, choiceGroup,
                    noteInput, detailContainer, memoInput, commentInput, scrollView, filterGroup, 
                    label1, label2, label3, label4, label5, label6, label7, label8, label9, 
                    label10, label11);
        }
        // Turns the failing ID into a readable package:id/name string, for example one ending in
        // id/imageView in the case traced above, so the message points at the layout entry rather
        // than the field.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the absence as a NullPointerException with the ID in its message. No binding is
        // returned, and none of the views already found are kept.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
