/*
 * Gives typed access to the single list view of one inflated layout whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind, which returns a binding
 * or throws naming the list's ID when the list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class RecyclerListBinding8 implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final RecyclerView itemList;

    private RecyclerListBinding8(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemList) {
        this.rootLayout = rootView;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerListBinding8 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root; attaching is done by hand
        // below, which requires a non-null parent.
        View root = inflater.inflate(2131492996, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding8 bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // RefreshListBinding looks up the same ID, so both layouts can hold a list under it
            // without conflict.
            id = R.id.recyclerView_3;
            RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws even though the list was
            // found.
            return new RecyclerListBinding8((ConstraintLayout) rootView, itemList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
