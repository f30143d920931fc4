/*
 * Gives typed access to the single RecyclerView in recycler_layout. Inflating goes through bind,
 * which looks up recycler_list, throws naming that ID if it is absent, and keeps the
 * ConstraintLayout root for getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class RecyclerLayoutBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final RecyclerView recyclerView;

    private RecyclerLayoutBinding(
            ConstraintLayout root_,
            RecyclerView recyclerView
    ) {
        root = root_;
        this.recyclerView = recyclerView;
    }

    /**
     * With only one lookup, any failure here reports recycler_list; the root cast throws if view
     * is not a ConstraintLayout.
     */
    public static RecyclerLayoutBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.recycler_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new RecyclerLayoutBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_layout, parent, false);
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
