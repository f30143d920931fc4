/*
 * Binds an inflated view tree to typed references for its root ConstraintLayout, one Button and
 * one RecyclerView. Both inflate overloads end in bind, which looks up each child by ID and throws
 * a NullPointerException naming the first one absent, so any instance returned has all three
 * fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/**
 * Helper binding for layouts with a button and a RecyclerView.
 */
public final class ButtonRecyclerBinding3 implements ViewBinding {
    private final ConstraintLayout root;

    public final Button button;
    public final RecyclerView listView;

    private ButtonRecyclerBinding3(ConstraintLayout root,
                                   Button button,
                                   RecyclerView listView) {
        this.root = root;
        this.button = button;
        this.listView = listView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonRecyclerBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonRecyclerBinding3 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent is passed but attachToRoot is false, so the parent can still supply layout
        // params while the call returns the inflated root itself, which bind must receive to cast
        // and search.
        View view = inflater.inflate(R.layout.button_recycler3, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must be non-null because
            // addView is called on it directly.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ButtonRecyclerBinding3 bind(@NonNull View view) {
        int id;
        Button button = ViewBindings.findChildViewById(view, id = R.id.btnAction);
        if (button == null) {
            throw missing(view, id);
        }
        RecyclerView listView = ViewBindings.findChildViewById(view, id = 2131298200);
        if (listView == null) {
            throw missing(view, id);
        }

        return new ButtonRecyclerBinding3((ConstraintLayout) view, button, listView);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View view, int id) {
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
