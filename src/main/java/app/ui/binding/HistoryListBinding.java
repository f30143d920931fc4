/*
 * Connects R.layout.history_list to a binding holding its ConstraintLayout root and the
 * RecyclerView with id R.id.listView_3. Callers either use inflate, which builds the tree and
 * calls bind, or call bind on a view tree they already have. bind fails with a
 * NullPointerException naming listView_3 if that child is absent.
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
 * Holds view bindings for the history list layout.
 */
public final class HistoryListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView listView;

    private HistoryListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView listView) {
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
    public static HistoryListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is neither attached nor given parent layout params by
        // the inflater.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToParent is held at false here so the returned view is the list root; attaching
        // happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.history_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryListBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.listView_3;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            String missingResourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }
        // The cast throws ClassCastException if the layout root is some other ViewGroup.
        return new HistoryListBinding((ConstraintLayout) rootView, listView);
    }
}
