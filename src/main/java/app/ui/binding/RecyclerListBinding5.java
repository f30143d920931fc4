/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding one RecyclerView.
 * inflate and inflateWithParent inflate the layout and pass the root to bind, which looks up the
 * RecyclerView by ID and builds the object through the private constructor; getRoot returns that
 * root.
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

public final class RecyclerListBinding5 implements ViewBinding {
    /**
     * Holds the child with ID recyclerView2.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerListBinding5(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView2) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView2;
    }

    @NonNull
    public static RecyclerListBinding5 bind(@NonNull View view) {
        // With a single lookup no tracking variable is needed; the missing-view message always
        // names recyclerView2.
        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView2);
        if (recyclerView2 != null) {
            // Casting the root throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new RecyclerListBinding5((ConstraintLayout) view, recyclerView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView2)));
    }

    @NonNull
    public static RecyclerListBinding5 inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attachment, so the root gets no layout params from a parent.
        return inflateWithParent(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RecyclerListBinding5 inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only to resolve layout params; attachToParent must be false when the parent is
        // null.
        View inflate = layoutInflater.inflate(2131493066, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    private final ConstraintLayout rootView;
}
