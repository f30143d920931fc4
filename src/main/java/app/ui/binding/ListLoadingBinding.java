/*
 * Gives typed access to the seven child views of the list_loading layout, among them a
 * RecyclerView, a ProgressBar and a Spinner. bind looks each one up by id in field order and
 * throws a NullPointerException naming the first absent id. The inflate overloads create the
 * detached tree, optionally attach it, and then delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class ListLoadingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bound from id back_button.
     */
    @NonNull
    public final Button backButton;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * imageView comes from icon_image and badgeImage from badge_image; both must be ImageView
     * instances, or their casts in bind throw ClassCastException.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Bound from id search_results.
     */
    @NonNull
    public final RecyclerView itemList;

    /**
     * Bound from id loading_screen, which is a ProgressBar rather than a layout.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Spinner sortSpinner;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Arguments are stored as given; bind supplies them in this order, with the cast root first.
     */
    private ListLoadingBinding
            (
                    @NonNull ConstraintLayout rootView,
                    @NonNull Button backButton,
                    @NonNull ConstraintLayout headerLayout,
                    @NonNull ImageView imageView,
                    @NonNull RecyclerView itemList,
                    @NonNull ProgressBar progressBar,
                    @NonNull Spinner sortSpinner,
                    @NonNull ImageView badgeImage
    ) {
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.imageView = imageView;
        this.itemList = itemList;
        this.progressBar = progressBar;
        this.sortSpinner = sortSpinner;
        this.badgeImage = badgeImage;
    }

    // Receives the root view and binds all child views
    @NonNull
    public static ListLoadingBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is then reported
        int id;
        // Example: a layout lacking only loading_screen passes the first four lookups, then sets
        // id to R.id.loading_screen and breaks, so the message names that resource.
        missingId: {
            id = R.id.back_button;
            Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.header_layout;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.search_results;
            RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.loading_screen;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.sort_spinner;
            Spinner sortSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (sortSpinner == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // If the root of list_loading is not a ConstraintLayout, this cast throws
            // ClassCastException after all seven children were found.
            return new ListLoadingBinding((ConstraintLayout) rootView, backButton,
                    headerLayout, imageView, itemList, progressBar,
                    sortSpinner, badgeImage);
        }
        // id is the id whose lookup returned null; getResourceName expands it to a full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListLoadingBinding inflate
            (
                    @NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent,
                    boolean attachToParent
    ) {
        // parent only supplies LayoutParams here, and the inflated root itself reaches bind;
        // attaching with a null parent throws NullPointerException in addView.
        View rootView = inflater.inflate(R.layout.list_loading, parent, false);
        if (attachToParent) parent.addView(rootView);
        return bind(rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
