/*
 * Binds a layout to typed references for its root ConstraintLayout, a TextView, a RecyclerView and
 * a ProgressBar. The inflate overloads create the tree and pass it to bind, which checks the three
 * children in that order and stops with a NullPointerException naming the first missing ID. Only a
 * fully resolved tree yields an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/**
 * Binding for a layout with a text view, a RecyclerView and a progress bar.
 */
public final class RecyclerProgressBinding implements ViewBinding {
    /**
     * Set once from the view handed to bind and returned unchanged by getRoot.
     */
    private final ConstraintLayout root;

    public final TextView titleView;
    public final RecyclerView listView;
    public final ProgressBar progressBar;

    private RecyclerProgressBinding(ConstraintLayout root,
                                    TextView titleView,
                                    RecyclerView listView,
                                    ProgressBar progressBar) {
        this.root = root;
        this.titleView = titleView;
        this.listView = listView;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The result is the layout's own root, not parent, since attachToRoot is false; parent
        // only contributes layout params here.
        View view = inflater.inflate(R.layout.recycler_progress, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerProgressBinding bind(@NonNull View view) {
        // Reassigned within each lookup's argument list, so missing always receives the ID whose
        // lookup just returned null.
        int id;
        TextView titleView = ViewBindings.findChildViewById(view, id = R.id.captionText);
        if (titleView == null) {
            throw missing(view, id);
        }
        RecyclerView listView = ViewBindings.findChildViewById(view, id = 2131298182);
        if (listView == null) {
            throw missing(view, id);
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id = R.id.loadingSpinner);
        if (progressBar == null) {
            throw missing(view, id);
        }
        return new RecyclerProgressBinding((ConstraintLayout) view, titleView, listView, progressBar);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View view, int id) {
        // Never returns: it builds and throws the exception itself, and the return type exists so
        // call sites can use it in a throw statement.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
