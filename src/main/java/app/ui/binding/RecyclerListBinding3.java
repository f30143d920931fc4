/*
 * Wraps the recycler_list3 layout, whose root ConstraintLayout must contain a RecyclerView with id
 * recyclerView_5. inflate builds the tree, and bind looks up that one child, throwing a
 * NullPointerException with the id's resource name if it is absent.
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

public final class RecyclerListBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerListBinding3(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the list layout's own root. A non-null
        // parent is required when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_list3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding3 bind(@NonNull View rootView) {
        int id = R.id.recyclerView_5;
        // Only rootView's descendants are searched, not rootView itself.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Fails with ClassCastException if the layout's root element is not a ConstraintLayout.
        return new RecyclerListBinding3((ConstraintLayout) rootView, recyclerView);
    }
}
