/*
 * Gives typed access to a button and a list view in one inflated layout. inflate builds the tree
 * and passes its root to bind, which checks the button first and the list second and throws naming
 * whichever ID it fails on first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class RefreshListBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final Button refreshButton;

    public final RecyclerView listView;

    private RefreshListBinding(@NonNull ConstraintLayout rootView, @NonNull Button refreshButton,
            @NonNull RecyclerView listView) {
        this.rootLayout = rootView;
        this.refreshButton = refreshButton;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Unlike the other bindings here, the layout is named by its symbolic constant.
        // attachToRoot false returns the layout's own root for bind.
        View root = inflater.inflate(R.layout.refresh_list, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // refreshButton is filled from R.id.btnAction; the ID constant, not the field name,
            // decides the lookup.
            id = R.id.btnAction;
            Button refreshButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.recyclerView_3;
            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws even after both views were
            // found.
            return new RefreshListBinding((ConstraintLayout) rootView, refreshButton, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
