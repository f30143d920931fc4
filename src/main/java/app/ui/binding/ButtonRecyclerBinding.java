/*
 * Wraps the button_recycler layout so callers reach its button and RecyclerView through typed
 * fields instead of repeated ID lookups. Either inflate overload builds the view tree and passes
 * it to bind. bind finds both children, fails fast with the missing ID's resource name, and keeps
 * the root for getRoot.
 */
package app.ui.binding;

import cl.reset.guillermo.appsofia.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRecyclerBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final Button button;

    public final RecyclerView recyclerView;

    private ButtonRecyclerBinding(
            ConstraintLayout root_,
            Button button,
            RecyclerView recyclerView
    ) {
        root = root_;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    /**
     * Checks button first, then recycler_view, so id holds the ID of whichever lookup ran last; a
     * null result breaks out with id still naming that view for the message below. The root cast
     * throws if view is not a ConstraintLayout.
     */
    public static ButtonRecyclerBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ButtonRecyclerBinding((ConstraintLayout) view, button, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ButtonRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root for bind; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.button_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
