/*
 * Binds the favorites list layout, R.layout.menu_favorites_list, to its ConstraintLayout root and
 * one required RecyclerView. inflate creates the view tree, and bind performs the single lookup,
 * throwing a NullPointerException that names the id when the view is missing.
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
 * Provides view bindings for the favorites list layout.
 */
public final class FavoritesListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView listView;

    private FavoritesListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView listView) {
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
    public static FavoritesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FavoritesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflated against parent but not attached, so the return value is the layout root that
        // bind expects, not parent; a true attachToParent requires a non-null parent for the
        // addView below.
        View root = inflater.inflate(R.layout.menu_favorites_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavoritesListBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, no labeled block is needed and the failure is thrown right here.
        id = R.id.listView_4;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            String missingResourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }
        return new FavoritesListBinding((ConstraintLayout) rootView, listView);
    }
}
