/*
 * Gathers an inflated layout's root ConstraintLayout, one RecyclerView and five TextViews into a
 * holder with public final fields. Callers either inflate a new tree, optionally adding it to a
 * parent, or bind one they already have. bind checks all six children, list first, and throws a
 * NullPointerException naming the first one it cannot find, so every field of a returned holder is
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/**
 * Helper binding for layouts with one RecyclerView and five text fields.
 */
public final class RecyclerTextsBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * All six child fields are filled once by the private constructor from views bind has already
     * confirmed exist.
     */
    public final RecyclerView listView;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;

    private RecyclerTextsBinding(ConstraintLayout root,
                                 RecyclerView listView,
                                 TextView labelOne,
                                 TextView labelTwo,
                                 TextView labelThree,
                                 TextView labelFour,
                                 TextView labelFive) {
        this.root = root;
        this.listView = listView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerTextsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerTextsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is kept false so the inflater hands back the layout root itself; when a
        // parent is supplied it still shapes the root's layout params.
        View view = inflater.inflate(R.layout.recycler_texts, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerTextsBinding bind(@NonNull View view) {
        // Tracks the ID under lookup; each assignment happens inside the call so the next null
        // check can pass the matching ID to missing.
        int id;
        RecyclerView listView = ViewBindings.findChildViewById(view, id = 2131298197);
        if (listView == null) {
            throw missing(view, id);
        }
        // The labels are resolved in field order, one through five; a layout lacking several of
        // them reports only the earliest in this sequence.
        TextView labelOne = ViewBindings.findChildViewById(view, id = R.id.titleText_7);
        if (labelOne == null) {
            throw missing(view, id);
        }
        TextView labelTwo = ViewBindings.findChildViewById(view, id = R.id.textView2_6);
        if (labelTwo == null) {
            throw missing(view, id);
        }
        TextView labelThree = ViewBindings.findChildViewById(view, id = 2131300026);
        if (labelThree == null) {
            throw missing(view, id);
        }
        TextView labelFour = ViewBindings.findChildViewById(view, id = 2131300028);
        if (labelFour == null) {
            throw missing(view, id);
        }
        TextView labelFive = ViewBindings.findChildViewById(view, id = 2131300031);
        if (labelFive == null) {
            throw missing(view, id);
        }

        // Casting to ConstraintLayout happens last, after all lookups, and throws
        // ClassCastException if the root has another type.
        return new RecyclerTextsBinding((ConstraintLayout) view,
                                        listView,
                                        labelOne,
                                        labelTwo,
                                        labelThree,
                                        labelFour,
                                        labelFive);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View view, int id) {
        // Throws instead of returning; writing throw missing(...) at call sites tells the compiler
        // the branch ends without needing a return.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
