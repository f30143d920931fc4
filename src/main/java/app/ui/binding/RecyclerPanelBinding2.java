/*
 * Wraps an inflated recycler_panel2 tree so callers get its root ConstraintLayout and a
 * RecyclerView as typed final fields. Instances come only from bind, called directly on an
 * existing view or through either inflate overload, and bind throws rather than return a holder
 * with a null list.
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
 * Lightweight binding for the recycler list container layout.
 */
public final class RecyclerPanelBinding2 implements ViewBinding {
    private final ConstraintLayout root;

    public final RecyclerView listView;

    private RecyclerPanelBinding2(ConstraintLayout root, RecyclerView listView) {
        this.root = root;
        this.listView = listView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerPanelBinding2 inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // inflate returns the new layout root rather than parent because attachToRoot is false;
        // the optional addView below then attaches it and needs a non-null parent when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.recycler_panel2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerPanelBinding2 bind(@NonNull View view) {
        // Uses the same recyclerView_3 ID as RecyclerListBinding2; the search is confined to the
        // subtree of the given view.
        RecyclerView listView = ViewBindings.findChildViewById(view, R.id.recyclerView_3);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(R.id.recyclerView_3));
        }
        return new RecyclerPanelBinding2((ConstraintLayout) view, listView);
    }
}
