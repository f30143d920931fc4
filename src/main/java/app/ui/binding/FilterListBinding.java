/*
 * Holds typed references to the ten child views of the filter_list layout, including two spinners
 * and a RecyclerView. The inflate overloads create the layout detached, optionally add it to a
 * parent, and pass the root to bind. bind looks up each child by id in declaration order and
 * throws a NullPointerException naming the first id not found. getRoot returns the root
 * ConstraintLayout kept from bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;

public final class FilterListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bound from id down_panel; unlike the other containers here it is a LinearLayout.
     */
    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Bound from id header_layout.
     */
    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final Button primaryButton;

    /**
     * Bound from id header_title, so in filter_list that id must belong to a Spinner, or the cast
     * in bind throws ClassCastException.
     */
    @NonNull
    public final Spinner categorySpinner;

    /**
     * thumbnailImage comes from icon_image, and statusImage comes from badge_image.
     */
    @NonNull
    public final ImageView thumbnailImage;

    /**
     * Bound from id home_button.
     */
    @NonNull
    public final Button secondaryButton;

    /**
     * Bound from id list_filter; bind sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final Spinner sortSpinner;

    @NonNull
    public final ImageView statusImage;

    /**
     * Bound from id loading_text.
     */
    @NonNull
    public final TextView statusText;

    /**
     * Stores each argument unchanged; bind passes them in field order, with the cast root first.
     */
    private FilterListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout headerLayout,
            @NonNull ConstraintLayout bodyLayout,
            @NonNull Button primaryButton,
            @NonNull Spinner categorySpinner,
            @NonNull ImageView thumbnailImage,
            @NonNull Button secondaryButton,
            @NonNull RecyclerView listView,
            @NonNull Spinner sortSpinner,
            @NonNull ImageView statusImage,
            @NonNull TextView statusText
    ) {
        this.rootLayout = rootView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.primaryButton = primaryButton;
        this.categorySpinner = categorySpinner;
        this.thumbnailImage = thumbnailImage;
        this.secondaryButton = secondaryButton;
        this.listView = listView;
        this.sortSpinner = sortSpinner;
        this.statusImage = statusImage;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root stored by the constructor, the same view that bind cast from its
        // argument.
        return rootLayout;
    }

    // Receives the root view and binds all child views
    @NonNull
    public static FilterListBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is then reported
        int id;
        // Lookups run in field order; for instance, if both list_filter and loading_text are
        // absent, id is R.id.list_filter when the block is left, so only that name is reported.
        missingId: {
            id = R.id.down_panel;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.header_layout;
            ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.primary_button;
            Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.header_title;
            Spinner categorySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (categorySpinner == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = R.id.home_button;
            Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.list_filter;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.sort_spinner;
            Spinner sortSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (sortSpinner == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView statusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view of filter_list is not a ConstraintLayout.
            return new FilterListBinding((ConstraintLayout) rootView, headerLayout,
                    bodyLayout, primaryButton, categorySpinner, thumbnailImage, secondaryButton,
                    listView, sortSpinner, statusImage, statusText);
        }
        // Reached only after a break, with id set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FilterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterListBinding inflate
            (
                    @NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent,
                    boolean attachToParent
    ) {
        // Inflates detached and attaches on the next line, so bind always receives the layout's
        // own root; a true attachToParent with a null parent makes addView throw
        // NullPointerException.
        View rootView = inflater.inflate(R.layout.filter_list, parent, false);
        if (attachToParent) parent.addView(rootView);
        return bind(rootView);
    }
}
