/*
 * Binds the detail_layout view tree: a title, a subtitle, an icon, one button and a panel of six
 * detail text views. Callers either inflate the layout through the two inflate overloads or pass
 * an already inflated root to bind. Both routes end in bind, which resolves all eleven children by
 * ID before the private constructor stores them, and getRoot returns the view that bind received.
 */
package app.ui.binding;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field is non-null once construction succeeds, because bind calls the constructor
 * only after all eleven lookups have returned a view.
 */
public final class DetailLayoutBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final Button actionButton;

    public final ConstraintLayout detailsPanel;

    public final TextView detailFive;

    public final TextView detailFour;

    public final TextView detailOne;

    public final TextView detailSix;

    public final TextView detailThree;

    public final TextView detailTwo;

    public final ImageView iconImage;

    public final TextView subtitleText;

    public final TextView titleText;

    private DetailLayoutBinding(
            ConstraintLayout root_,
            Button actionButton,
            ConstraintLayout detailsPanel,
            TextView detailFive,
            TextView detailFour,
            TextView detailOne,
            TextView detailSix,
            TextView detailThree,
            TextView detailTwo,
            ImageView iconImage,
            TextView subtitleText,
            TextView titleText
    ) {
        root = root_;
        this.actionButton = actionButton;
        this.detailsPanel = detailsPanel;
        this.detailFive = detailFive;
        this.detailFour = detailFour;
        this.detailOne = detailOne;
        this.detailSix = detailSix;
        this.detailThree = detailThree;
        this.detailTwo = detailTwo;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Lookups run in a fixed order starting with title_text, and the first null one breaks out of
     * missingId with id still set to it. Only that single ID is reported even if later ones are
     * also absent: a layout lacking both subtitle_text and detail_two yields an error naming
     * subtitle_text.
     */
    public static DetailLayoutBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }

            // The Button is read from R.id.button, not from an ID named after actionButton.
            id = R.id.button;
            Button actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.details_panel;
            ConstraintLayout detailsPanel = ViewBindings.findChildViewById(view, id);
            if (detailsPanel == null) {
                break missingId;
            }

            id = R.id.detail_one;
            TextView detailOne = ViewBindings.findChildViewById(view, id);
            if (detailOne == null) {
                break missingId;
            }

            id = R.id.detail_two;
            TextView detailTwo = ViewBindings.findChildViewById(view, id);
            if (detailTwo == null) {
                break missingId;
            }

            id = R.id.detail_three;
            TextView detailThree = ViewBindings.findChildViewById(view, id);
            if (detailThree == null) {
                break missingId;
            }

            id = R.id.detail_four;
            TextView detailFour = ViewBindings.findChildViewById(view, id);
            if (detailFour == null) {
                break missingId;
            }

            id = R.id.detail_five;
            TextView detailFive = ViewBindings.findChildViewById(view, id);
            if (detailFive == null) {
                break missingId;
            }

            id = R.id.detail_six;
            TextView detailSix = ViewBindings.findChildViewById(view, id);
            if (detailSix == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; any other root type throws
            // ClassCastException here even though every child was found.
            return new DetailLayoutBinding((ConstraintLayout) view, actionButton, detailsPanel, detailFive, detailFour, detailOne, detailSix, detailThree, detailTwo, iconImage, subtitleText, titleText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its readable
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * No parent is given, so the inflated root gets no layout parameters generated from a
     * container.
     */
    public static DetailLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so it returns the layout's own root
        // rather than parent, while parent is still used to build layout parameters. The view is
        // then attached by hand when requested, and with attachToParent true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
