/*
 * Holds typed references to the views of the collapsing_header layout: a coordinator root with an
 * app bar, collapsing toolbar, toolbar, Compose host, included bar, floating action button, two
 * relative-layout panels, a details constraint layout, an icon and many text views. Callers either
 * inflate the layout through inflate, which hands the new root to bind, or pass a root they
 * already have straight to bind. bind looks up each required child by ID in a fixed order and
 * builds the binding only if every one is found. Otherwise it throws, naming the first ID it could
 * not find. An instance keeps no state beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;

/**
 * Instances are immutable holders, and the private constructor makes bind the only way to obtain
 * one.
 */
public final class CollapsingHeaderBinding implements ViewBinding {
    /**
     * The layout's root, kept private and exposed through getRoot; it is the very view bind
     * received, cast to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ComposeView composeView;

    /**
     * Holds a nested binding rather than a View: bind finds the included layout's root under the
     * ID included_bar and wraps it with IncludedBarBinding.bind.
     */
    @NonNull
    public final IncludedBarBinding includedBar;

    @NonNull
    public final ConstraintLayout detailsLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView countText;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView infoText1;

    @NonNull
    public final TextView infoText10;

    @NonNull
    public final TextView infoText11;

    @NonNull
    public final TextView infoText2;

    @NonNull
    public final TextView infoText3;

    @NonNull
    public final TextView infoText4;

    @NonNull
    public final TextView infoText5;

    @NonNull
    public final TextView infoText6;

    @NonNull
    public final TextView infoText7;

    @NonNull
    public final TextView infoText8;

    @NonNull
    public final TextView infoText9;

    @NonNull
    public final RelativeLayout leftPanel;

    @NonNull
    public final RelativeLayout rightPanel;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow the order in which bind passes its arguments, not the order in which the
     * fields are declared. Since many of them are TextView, swapping two would still compile but
     * would attach a field to the wrong view, so any change here must be matched in the call at
     * the end of bind.
     */
    private CollapsingHeaderBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ComposeView composeView,
            @NonNull IncludedBarBinding includedBar,
            @NonNull TextView countText, @NonNull TextView dateText,
            @NonNull FloatingActionButton fab, @NonNull TextView footerText,
            @NonNull TextView infoText1, @NonNull TextView infoText10,
            @NonNull ConstraintLayout detailsLayout, @NonNull TextView infoText11,
            @NonNull ImageView iconImage,
            @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel,
            @NonNull TextView infoText2, @NonNull TextView infoText3,
            @NonNull TextView infoText4, @NonNull TextView infoText5,
            @NonNull TextView infoText6, @NonNull TextView infoText7,
            @NonNull TextView infoText8, @NonNull TextView infoText9,
            @NonNull TextView statusText, @NonNull TextView subtitleText,
            @NonNull TextView timeText, @NonNull Toolbar toolbar, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.composeView = composeView;
        this.includedBar = includedBar;
        this.countText = countText;
        this.dateText = dateText;
        this.fab = fab;
        this.footerText = footerText;
        this.infoText1 = infoText1;
        this.infoText10 = infoText10;
        this.detailsLayout = detailsLayout;
        this.infoText11 = infoText11;
        this.iconImage = iconImage;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.infoText2 = infoText2;
        this.infoText3 = infoText3;
        this.infoText4 = infoText4;
        this.infoText5 = infoText5;
        this.infoText6 = infoText6;
        this.infoText7 = infoText7;
        this.infoText8 = infoText8;
        this.infoText9 = infoText9;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Returns the root as CoordinatorLayout, narrowing the View return type of ViewBinding so
     * callers can use it without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater ignores the root's layout_ attributes from the XML; use the
     * three-argument form when the container is known.
     */
    @NonNull
    public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it; when
     * false, parent may be null.
     */
    @NonNull
    public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's XML layout parameters are resolved against it,
        // while attaching stays off so inflate returns the layout's own root instead of the
        // parent. Attaching is done by hand below, so bind receives the same view in both cases.
        View root = inflater.inflate(R.layout.collapsing_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be the root of collapsing_header. It is cast to CoordinatorLayout, so
     * any other view type fails with ClassCastException once all children have been found. Each ID
     * is searched for under rootView, and the first one that is absent ends the search.
     */
    @NonNull
    public static CollapsingHeaderBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break reports the view that is missing.
        int id;
        // The labelled block gives one shared failure exit: every break skips the return and falls
        // through to the throw, with id still holding the lookup that failed. For example, if both
        // fab and toolbar are absent, fab is checked first, so the message names fab and toolbar
        // is never searched.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.included_bar;
            // Looked up as a plain View because only its root is needed here. The typed children
            // are resolved by IncludedBarBinding.bind on the next line, and the null check comes
            // first so that call is not handed null.
            View includedBar = ViewBindings.findChildViewById(rootView, id);
            if (includedBar == null) {
                break missingId;
            }
            IncludedBarBinding includedBinding_includedBar = IncludedBarBinding.bind(includedBar);

            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.info_text1;
            TextView infoText1 = ViewBindings.findChildViewById(rootView, id);
            if (infoText1 == null) {
                break missingId;
            }

            id = R.id.info_text10;
            TextView infoText10 = ViewBindings.findChildViewById(rootView, id);
            if (infoText10 == null) {
                break missingId;
            }

            id = R.id.detailsLayout;
            ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = R.id.info_text11;
            TextView infoText11 = ViewBindings.findChildViewById(rootView, id);
            if (infoText11 == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.left_panel;
            RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.right_panel;
            RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.info_text2;
            TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
            if (infoText2 == null) {
                break missingId;
            }

            id = R.id.info_text3;
            TextView infoText3 = ViewBindings.findChildViewById(rootView, id);
            if (infoText3 == null) {
                break missingId;
            }

            id = R.id.info_text4;
            TextView infoText4 = ViewBindings.findChildViewById(rootView, id);
            if (infoText4 == null) {
                break missingId;
            }

            id = R.id.info_text5;
            TextView infoText5 = ViewBindings.findChildViewById(rootView, id);
            if (infoText5 == null) {
                break missingId;
            }

            id = R.id.info_text6;
            TextView infoText6 = ViewBindings.findChildViewById(rootView, id);
            if (infoText6 == null) {
                break missingId;
            }

            id = R.id.info_text7;
            TextView infoText7 = ViewBindings.findChildViewById(rootView, id);
            if (infoText7 == null) {
                break missingId;
            }

            id = R.id.info_text8;
            TextView infoText8 = ViewBindings.findChildViewById(rootView, id);
            if (infoText8 == null) {
                break missingId;
            }

            id = R.id.info_text9;
            TextView infoText9 = ViewBindings.findChildViewById(rootView, id);
            if (infoText9 == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The only successful exit, reached only when every lookup above returned a view, so
            // no field of the binding is null. The arguments must stay in the constructor's
            // parameter order.
            return new CollapsingHeaderBinding((CoordinatorLayout) rootView, appBar,
                    collapsingToolbar, composeView, includedBinding_includedBar, countText,
                    dateText, fab, footerText, infoText1, infoText10, detailsLayout, infoText11,
                    iconImage, leftPanel, rightPanel, infoText2, infoText3, infoText4, infoText5,
                    infoText6, infoText7, infoText8, infoText9, statusText, subtitleText, timeText,
                    toolbar, titleText);
        }
        // Turns the failing ID into its full resource name, of the form package:id/entry, so the
        // exception names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a required view that is absent from the layout. Nothing here catches it, so
        // callers of inflate or bind see it directly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
