/*
 * Binds surface_layout, whose root is a CoordinatorLayout holding a SurfaceView and five
 * ConstraintLayout panels. Either inflate overload builds the tree and passes it to bind. bind
 * checks the six children in a fixed order and throws with the first missing ID's name; otherwise
 * it hands them to the private constructor, and getRoot then returns that CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import cl.reset.guillermo.appsofia.R;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SurfaceLayoutBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout, unlike the ConstraintLayout roots of the other bindings, so
     * getRoot returns that type and bind casts to it.
     */
    private final CoordinatorLayout root;

    public final ConstraintLayout panelOne;

    public final ConstraintLayout panelTwo;

    public final ConstraintLayout panelThree;

    public final ConstraintLayout panelFour;

    public final ConstraintLayout panelFive;

    public final SurfaceView surfaceView;

    private SurfaceLayoutBinding(
            CoordinatorLayout root_,
            ConstraintLayout panelOne,
            ConstraintLayout panelTwo,
            ConstraintLayout panelThree,
            ConstraintLayout panelFour,
            ConstraintLayout panelFive,
            SurfaceView surfaceView
    ) {
        root = root_;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.panelFive = panelFive;
        this.surfaceView = surfaceView;
    }

    /**
     * surface_view is checked before the panels, so if it and any panel are missing, surface_view
     * is the ID reported. Each field is non-null once the constructor runs.
     */
    public static SurfaceLayoutBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.surface_view;
            SurfaceView surfaceView = ViewBindings.findChildViewById(view, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.panel_one;
            ConstraintLayout panelOne = ViewBindings.findChildViewById(view, id);
            if (panelOne == null) {
                break missingId;
            }

            id = R.id.panel_two;
            ConstraintLayout panelTwo = ViewBindings.findChildViewById(view, id);
            if (panelTwo == null) {
                break missingId;
            }

            id = R.id.panel_three;
            ConstraintLayout panelThree = ViewBindings.findChildViewById(view, id);
            if (panelThree == null) {
                break missingId;
            }

            id = R.id.panel_four;
            ConstraintLayout panelFour = ViewBindings.findChildViewById(view, id);
            if (panelFour == null) {
                break missingId;
            }

            id = R.id.panel_five;
            ConstraintLayout panelFive = ViewBindings.findChildViewById(view, id);
            if (panelFive == null) {
                break missingId;
            }

            // Constructor order puts the panels before surfaceView, the reverse of the lookup
            // order. A root that is not a CoordinatorLayout, such as a ConstraintLayout, throws
            // ClassCastException here.
            return new SurfaceLayoutBinding((CoordinatorLayout) view, panelOne, panelTwo, panelThree, panelFour, panelFive, surfaceView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SurfaceLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SurfaceLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets parent shape the layout parameters while returning the
        // CoordinatorLayout itself for bind; attaching afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.surface_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
