/*
 * Binds the profile_info layout. bind finds eleven children by id in a fixed order and throws a
 * NullPointerException with the resource name of the first absent one. The root ConstraintLayout
 * is returned by getRoot and is also stored as rowOne, so rowOne == getRoot() holds. inflate
 * builds the tree detached, optionally adds it to the parent, and hands the root to bind.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileInfoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bound from id profile_title.
     */
    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ImageView headerIcon;

    /**
     * Bound from id edit_button.
     */
    @NonNull
    public final Button actionButton;

    /**
     * Bound from id profile_subtitle; despite the similar name, it is a different view from
     * headerTitle.
     */
    @NonNull
    public final TextView titleHeader;

    /**
     * Holds the root view rather than a looked-up child, so changing its visibility or padding
     * affects the whole layout.
     */
    @NonNull
    public final ConstraintLayout rowOne;

    /**
     * Bound from id profile_actions_row.
     */
    @NonNull
    public final ConstraintLayout rowTwo;

    @NonNull
    public final TextView profileLeftOne;

    @NonNull
    public final TextView profileLeftTwo;

    @NonNull
    public final TextView profileLeftThree;

    /**
     * Bound from id profile_accent.
     */
    @NonNull
    public final TextView profileAccent;

    @NonNull
    public final TextView profileRightTwo;

    @NonNull
    public final TextView profileRightThree;

    /**
     * rowOne is a separate parameter, but bind passes the root for it, so the two fields always
     * refer to one object.
     */
    private ProfileInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView headerTitle,
            @NonNull ImageView headerIcon,
            @NonNull Button actionButton,
            @NonNull TextView titleHeader,
            @NonNull ConstraintLayout rowOne,
            @NonNull ConstraintLayout rowTwo,
            @NonNull TextView profileLeftOne,
            @NonNull TextView profileLeftTwo,
            @NonNull TextView profileLeftThree,
            @NonNull TextView profileAccent,
            @NonNull TextView profileRightTwo,
            @NonNull TextView profileRightThree
    ) {
        this.rootLayout = rootView;
        this.headerTitle = headerTitle;
        this.headerIcon = headerIcon;
        this.actionButton = actionButton;
        this.titleHeader = titleHeader;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.profileLeftOne = profileLeftOne;
        this.profileLeftTwo = profileLeftTwo;
        this.profileLeftThree = profileLeftThree;
        this.profileAccent = profileAccent;
        this.profileRightTwo = profileRightTwo;
        this.profileRightThree = profileRightThree;
    }

    // Receives the root view and binds all child views
    @NonNull
    public static ProfileInfoBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is then reported
        int id;
        // Example: if profile_icon is absent, id is R.id.profile_icon at the break and the message
        // names it, while the remaining lookups never run.
        missingId: {
            id = R.id.profile_title;
            TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.profile_icon;
            ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.edit_button;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.profile_subtitle;
            TextView titleHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleHeader == null) {
                break missingId;
            }

            // The root layout is also exposed as the first row
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The root cast above runs before this lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException before this and the later lookups run,
            // and no missing-view message is produced.
            id = R.id.profile_actions_row;
            ConstraintLayout rowTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = R.id.profile_left_one;
            TextView profileLeftOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (profileLeftOne == null) {
                break missingId;
            }

            id = R.id.profile_left_two;
            TextView profileLeftTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (profileLeftTwo == null) {
                break missingId;
            }

            id = R.id.profile_left_three;
            TextView profileLeftThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (profileLeftThree == null) {
                break missingId;
            }

            id = R.id.profile_accent;
            TextView profileAccent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (profileAccent == null) {
                break missingId;
            }

            id = R.id.profile_right_two;
            TextView profileRightTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (profileRightTwo == null) {
                break missingId;
            }

            id = R.id.profile_right_three;
            TextView profileRightThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (profileRightThree == null) {
                break missingId;
            }

            // rootLayout appears twice: once as the root and once as the rowOne argument.
            return new ProfileInfoBinding(rootLayout, headerTitle, headerIcon,
                    actionButton, titleHeader, rootLayout,
                    rowTwo, profileLeftOne, profileLeftTwo, profileLeftThree,
                    profileAccent, profileRightTwo, profileRightThree);
        }
        // Reached only after a break; id names the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileInfoBinding inflate
            (
                    @NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent,
                    boolean attachToParent
    )
    {
        // Inflates without attaching, so bind gets the layout's own root; addView then throws
        // NullPointerException when attachToParent is true but parent is null.
        View rootView = inflater.inflate(R.layout.profile_info, parent, false);
        if (attachToParent) parent.addView(rootView);
        return bind(rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as the public rowOne field.
        return rootLayout;
    }
}
