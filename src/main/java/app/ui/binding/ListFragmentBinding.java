/*
 * Wraps R.layout.list_fragment. inflate creates the views, and bind extracts the RecyclerView
 * R.id.listView beneath the ConstraintLayout root, returning a holder of both or throwing a
 * NullPointerException that names the missing id.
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
 * Provides view bindings for the list fragment layout.
 */
public final class ListFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Only required child; bind never stores null here because it throws first.
     */
    @NonNull
    public final RecyclerView listView;

    private ListFragmentBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    @SuppressWarnings("unused")
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToParent is passed to the inflater as false in every case so that root is the
        // inflated layout. Attaching, when requested, happens on the next lines and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListFragmentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.listView;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            String missingResourceName = rootView.getResources().getResourceName(id);
            // Example: if the layout lacks the view, the message reads "Missing required view with
            // ID: " followed by a name ending in id/listView.
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }
        return new ListFragmentBinding((ConstraintLayout) rootView, listView);
    }
}
