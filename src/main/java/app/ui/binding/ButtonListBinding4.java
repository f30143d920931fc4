/*
 * Holds typed references to one inflated layout's root, its button and its RecyclerView. inflate
 * builds the view tree and passes it to bind, which looks each child up by id and either returns a
 * filled binding or throws naming the first id it could not find; code that already has a view
 * tree can call bind directly.
 */
package app.ui.binding;

import androidx.recyclerview.widget.RecyclerView;
import cl.reset.guillermo.appsofia.R;

public final class ButtonListBinding4 implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.Button actionButton;

    @androidx.annotation.NonNull
    public final RecyclerView itemList;

    /**
     * Private, so every instance comes from bind after both lookups have succeeded.
     */
    private ButtonListBinding4(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull android.widget.Button actionButton, @androidx.annotation.NonNull RecyclerView itemList) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.itemList = itemList;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ButtonListBinding4 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ButtonListBinding4 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // suited to parent without adding it; addView then attaches it only when asked, so parent
        // must be non-null whenever attachToParent is true.
        android.view.View root = inflater.inflate(2131492945, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ButtonListBinding4 bind(@androidx.annotation.NonNull android.view.View rootView) {
        // id keeps the last id tried, so after a break it names the missing view: with the button
        // found but no list, id is R.id.recyclerView_3.
        int id;
        missingId: {
            id = R.id.actionButton;
            android.widget.Button actionButton = (android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.recyclerView_3;
            RecyclerView itemList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            return new ButtonListBinding4((androidx.constraintlayout.widget.ConstraintLayout) rootView, actionButton, itemList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
