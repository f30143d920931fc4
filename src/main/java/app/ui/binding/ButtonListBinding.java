/*
 * Wraps the views of the layout_news_list layout in an immutable holder with typed fields. inflate
 * builds the view tree and passes its root to bind, which finds the addButton and newsList
 * children and stores them with the root ConstraintLayout. Callers keep the returned object and
 * use actionButton and itemList instead of searching the tree again.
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

public final class ButtonListBinding implements ViewBinding {
    public final Button actionButton;

    public final RecyclerView itemList;

    private final ConstraintLayout root;

    private ButtonListBinding( @NonNull ConstraintLayout root, @NonNull Button actionButton,
        @NonNull RecyclerView itemList) {
        this.root = root;
        this.actionButton = actionButton;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ButtonListBinding bind(@NonNull View rootView) {
        // The lookups run in a fixed order and stop at the first miss, and id always holds the id
        // searched last. If addButton resolves but newsList does not, id is R.id.newsList when the
        // method reaches the throw, so the message names that view.
        int id = R.id.addButton;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.newsList;
            RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemList != null) {
                return new ButtonListBinding((ConstraintLayout) rootView, actionButton, itemList);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets the parent supply layout params without adding the
        // view. Attaching by hand below keeps bind working on the layout root, not on the parent
        // that an attached inflate would return.
        View root = inflater.inflate(R.layout.layout_news_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
