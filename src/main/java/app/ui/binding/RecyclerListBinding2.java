/*
 * Binds a layout whose root ConstraintLayout holds one required RecyclerView, exposing both
 * through final fields; inflate creates the tree and delegates to bind, which refuses to build the
 * holder if the list view cannot be found.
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

/**
 * Lightweight binding for a list container layout.
 */
public final class RecyclerListBinding2 implements ViewBinding {
    private final ConstraintLayout root;

    public final RecyclerView listView;

    private RecyclerListBinding2(ConstraintLayout root, RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View view = inflater.inflate(R.layout.recycler_list2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerListBinding2 bind(@NonNull View view) {
        // The single required child is found by its R.id constant; a null result means no view
        // with that ID exists beneath the given view, and the holder is never built.
        RecyclerView listView = ViewBindings.findChildViewById(view, R.id.recyclerView_3);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(R.id.recyclerView_3));
        }
        // Casting the root to ConstraintLayout throws ClassCastException if the layout's top view
        // has another type.
        return new RecyclerListBinding2((ConstraintLayout) view, listView);
    }
}
