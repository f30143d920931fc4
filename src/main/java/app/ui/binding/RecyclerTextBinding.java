/*
 * Exposes the root ConstraintLayout of an inflated layout together with one RecyclerView and one
 * TextView as final fields. bind resolves the list first and the label second, building the holder
 * only when both exist; the inflate overloads are thin wrappers that create the tree and call
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/**
 * Helper binding for layouts with one RecyclerView and one text field.
 */
public final class RecyclerTextBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final RecyclerView listView;
    public final TextView labelView;

    private RecyclerTextBinding(ConstraintLayout root,
                                RecyclerView listView,
                                TextView labelView) {
        this.root = root;
        this.listView = listView;
        this.labelView = labelView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View view = inflater.inflate(R.layout.recycler_text, parent, false);
        // A true attachToParent with a null parent fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerTextBinding bind(@NonNull View view) {
        int id;
        // If both views are absent, only the list's ID appears in the message, because the label
        // lookup is never reached.
        RecyclerView listView = ViewBindings.findChildViewById(view, id = R.id.itemList_11);
        if (listView == null) {
            throw missing(view, id);
        }
        TextView labelView = ViewBindings.findChildViewById(view, id = 2131300418);
        if (labelView == null) {
            throw missing(view, id);
        }

        // The constructor is private, so this line is the only place instances are made.
        return new RecyclerTextBinding((ConstraintLayout) view, listView, labelView);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View view, int id) {
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
