/*
 * Gives typed access to R.layout.list_panel2, whose ConstraintLayout root must contain a
 * RecyclerView with id R.id.listView_2. inflate builds and optionally attaches the tree, then
 * delegates to bind, which performs the lookup and construction.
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
 * Provides view bindings for the list panel layout.
 */
public final class ListPanelBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView listView;

    /**
     * Private; bind is the only caller, so listView is non-null in every instance.
     */
    private ListPanelBinding2(@NonNull ConstraintLayout root, @NonNull RecyclerView listView) {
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
    public static ListPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPanelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_panel2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPanelBinding2 bind(@NonNull View rootView) {
        int id;
        // The lookup covers the descendants of the root. A null result means the layout has no
        // view with this id, and the code below turns that into a NullPointerException carrying
        // the resource name of the id.
        id = R.id.listView_2;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            String missingResourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }
        return new ListPanelBinding2((ConstraintLayout) rootView, listView);
    }
}
