/*
 * Wraps the views of the content_form layout as typed, non-null final fields. Either inflate
 * overload builds the view tree detached, optionally adds it to the given parent, and passes the
 * root to bind. bind looks up twenty-four children by id in a fixed order and stops at the first
 * one absent. The fields never change after construction, and getRoot returns the same root
 * ConstraintLayout that bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentFormBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; it is private and read only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bound from id container_view, a child of the root rather than the root itself.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ScrollView contentScroll;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final View dividerLine;

    /**
     * The six TextInputEditText fields are bound from edit_title, edit_name, edit_email,
     * edit_number, edit_address and edit_description, in the order fieldOne to fieldSix.
     */
    @NonNull
    public final TextInputEditText fieldOne;

    @NonNull
    public final TextInputEditText fieldTwo;

    @NonNull
    public final TextInputEditText fieldThree;

    @NonNull
    public final TextInputEditText fieldFour;

    @NonNull
    public final TextInputEditText fieldFive;

    @NonNull
    public final TextInputEditText fieldSix;

    /**
     * rowOne through rowSix come from row_layout_one to row_layout_six, and rowSeven comes from
     * last_row_layout.
     */
    @NonNull
    public final ConstraintLayout rowOne;

    @NonNull
    public final ConstraintLayout rowTwo;

    @NonNull
    public final ConstraintLayout rowThree;

    @NonNull
    public final ConstraintLayout rowFour;

    @NonNull
    public final ConstraintLayout rowFive;

    @NonNull
    public final ConstraintLayout rowSix;

    @NonNull
    public final ConstraintLayout rowSeven;

    /**
     * commentOne to commentThree map to comment_1, comment_2 and comment_3.
     */
    @NonNull
    public final TextView commentOne;

    @NonNull
    public final TextView commentTwo;

    @NonNull
    public final TextView commentThree;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final TextView headerSubtitle;

    /**
     * Parameter order differs from field declaration order, and many parameters share a type, so
     * the compiler cannot catch two swapped arguments; bind's call must match this list position
     * by position.
     */
    private ContentFormBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout,
            @NonNull Button confirmButton,
            @NonNull TextInputEditText fieldOne,
            @NonNull ConstraintLayout rowOne,
            @NonNull ConstraintLayout rowTwo,
            @NonNull ConstraintLayout rowThree,
            @NonNull ConstraintLayout rowFour,
            @NonNull ConstraintLayout rowFive,
            @NonNull ConstraintLayout rowSix,
            @NonNull ConstraintLayout rowSeven,
            @NonNull TextView headerTitle,
            @NonNull ImageView headerIcon,
            @NonNull Button actionButton,
            @NonNull TextView headerSubtitle,
            @NonNull View dividerLine,
            @NonNull TextInputEditText fieldTwo,
            @NonNull TextInputEditText fieldThree,
            @NonNull TextInputEditText fieldFour,
            @NonNull TextInputEditText fieldFive,
            @NonNull ScrollView contentScroll,
            @NonNull TextInputEditText fieldSix,
            @NonNull TextView commentOne,
            @NonNull TextView commentTwo,
            @NonNull TextView commentThree
    ) {
        this.rootLayout = rootView;
        this.containerLayout = containerLayout;
        this.confirmButton = confirmButton;
        this.fieldOne = fieldOne;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.headerTitle = headerTitle;
        this.headerIcon = headerIcon;
        this.actionButton = actionButton;
        this.headerSubtitle = headerSubtitle;
        this.dividerLine = dividerLine;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
        this.fieldFour = fieldFour;
        this.fieldFive = fieldFive;
        this.contentScroll = contentScroll;
        this.fieldSix = fieldSix;
        this.commentOne = commentOne;
        this.commentTwo = commentTwo;
        this.commentThree = commentThree;
    }

    // Receives the root view and binds all child views
    @NonNull
    public static ContentFormBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is then reported
        int id;
        // Worked case: if row_layout_one and row_layout_three are both absent, the lookup for
        // row_layout_one sets id and breaks first, so the exception names only row_layout_one and
        // the later lookups never run.
        missingId: {
            id = R.id.container_view;
            // findChildViewById searches the descendants of rootView; if a view carries the id but
            // is not a ConstraintLayout, the cast throws ClassCastException instead of reaching
            // the missing-view path.
            ConstraintLayout containerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.edit_title;
            TextInputEditText fieldOne = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (fieldOne == null) {
                break missingId;
            }

            id = R.id.row_layout_one;
            ConstraintLayout rowOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = R.id.row_layout_two;
            ConstraintLayout rowTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = R.id.row_layout_three;
            ConstraintLayout rowThree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = R.id.row_layout_four;
            ConstraintLayout rowFour = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowFour == null) {
                break missingId;
            }

            id = R.id.row_layout_five;
            ConstraintLayout rowFive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowFive == null) {
                break missingId;
            }

            id = R.id.row_layout_six;
            ConstraintLayout rowSix = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowSix == null) {
                break missingId;
            }

            id = R.id.last_row_layout;
            ConstraintLayout rowSeven = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowSeven == null) {
                break missingId;
            }

            id = R.id.header_title;
            TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.header_icon;
            ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.action_button;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.header_subtitle;
            TextView headerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerSubtitle == null) {
                break missingId;
            }

            id = R.id.divider_view;
            // No cast here: the field is a plain View, so any view class with id divider_view is
            // accepted.
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.edit_name;
            TextInputEditText fieldTwo = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (fieldTwo == null) {
                break missingId;
            }

            id = R.id.edit_email;
            TextInputEditText fieldThree = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (fieldThree == null) {
                break missingId;
            }

            id = R.id.edit_number;
            TextInputEditText fieldFour = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (fieldFour == null) {
                break missingId;
            }

            id = R.id.edit_address;
            TextInputEditText fieldFive = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (fieldFive == null) {
                break missingId;
            }

            id = R.id.scroll_container;
            ScrollView contentScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (contentScroll == null) {
                break missingId;
            }

            id = R.id.edit_description;
            TextInputEditText fieldSix = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (fieldSix == null) {
                break missingId;
            }

            id = R.id.comment_1;
            TextView commentOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentOne == null) {
                break missingId;
            }

            id = R.id.comment_2;
            TextView commentTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentTwo == null) {
                break missingId;
            }

            id = R.id.comment_3;
            TextView commentThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentThree == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a ConstraintLayout, even when all
            // children were found; the argument order follows the private constructor, not the
            // field order.
            return new ContentFormBinding((ConstraintLayout) rootView, containerLayout,
                    confirmButton, fieldOne, rowOne, rowTwo, rowThree,
                    rowFour, rowFive, rowSix, rowSeven, headerTitle,
                    headerIcon, actionButton, headerSubtitle, dividerLine,
                    fieldTwo, fieldThree, fieldFour, fieldFive,
                    contentScroll, fieldSix, commentOne, commentTwo,
                    commentThree);
        }
        // Reached only through a break, while id still holds the id whose lookup returned null;
        // getResourceName turns it into the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException rather than a custom type for any required view that
        // is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ContentFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root has no parent and
        // its XML layout attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentFormBinding inflate
            (
                    @NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent,
                    boolean attachToParent
    )
    {
        // Passing parent with attachToRoot false lets the inflater build fitting LayoutParams from
        // it while still returning the inflated root, which is what bind needs; attaching happens
        // on the next line instead.
        View rootView = inflater.inflate(R.layout.content_form, parent, false);
        // parent must be non-null when attachToParent is true, or addView is called on null and
        // throws NullPointerException before bind runs.
        if (attachToParent) parent.addView(rootView);
        return bind(rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object handed to bind, which is the inflated layout root when the
        // binding was created through inflate.
        return rootLayout;
    }
}
