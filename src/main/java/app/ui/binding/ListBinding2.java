/*
 * Binds the list2 layout, whose ConstraintLayout root must contain a RecyclerView under
 * R.id.itemList_5; inflate creates the tree and bind either wraps root and list or throws naming
 * the missing id.
 */
package app.ui.binding;

import androidx.recyclerview.widget.RecyclerView;
import cl.reset.guillermo.appsofia.R;

public final class ListBinding2 implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final RecyclerView itemList;

    /**
     * Private, so instances come only from bind once the list has been found.
     */
    private ListBinding2(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull RecyclerView itemList) {
        this.rootView = rootView;
        this.itemList = itemList;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ListBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ListBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; addView attaches the root, and needs a
        // non-null parent if attachToParent is true.
        android.view.View root = inflater.inflate(R.layout.list2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ListBinding2 bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            // With a single lookup, the only id that can appear in the missing-view message is
            // R.id.itemList_5.
            id = R.id.itemList_5;
            RecyclerView itemList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            // Casting the root rather than looking it up means a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new ListBinding2((androidx.constraintlayout.widget.ConstraintLayout) rootView, itemList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
