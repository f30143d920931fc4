/*
 * Binds a layout whose only required child is a RecyclerView under a ConstraintLayout root, either
 * inflated from R.layout.menu_recycler or bound from a root the caller supplies.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/** ViewBinding for layout R.layout.menu_recycler. */
public final class RecyclerBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final RecyclerView itemList;

    private RecyclerBinding(ConstraintLayout root, RecyclerView itemList) {
        this.root = root;
        this.itemList = itemList;
    }

    public static RecyclerBinding bind(View view) {
        // With one required view there is no id to track: the same R.id.itemList_3 serves the
        // lookup and the error message. A root that is not a ViewGroup yields null and throws
        // here.
        RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.itemList_3);
        if (itemList != null) {
            return new RecyclerBinding((ConstraintLayout) view, itemList);
        }
        String missing = view.getResources().getResourceName(R.id.itemList_3);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public static RecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attach true needs a non-null parent; bind runs after addView, so a failure leaves the root
     * in parent.
     */
    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.menu_recycler, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
