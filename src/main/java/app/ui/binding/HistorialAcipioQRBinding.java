/*
 * Wraps an inflated screen whose single required child is a RecyclerView, so callers reach the
 * list without findViewById. inflate creates the tree, and bind checks for the list and throws
 * when it is missing before returning the binding.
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

import app.R;

/**
 * View binding of R.layout.historial_acipio_qr, written by hand as the generated one would be:
 * the QR intake history list.
 */
public final class HistorialAcipioQRBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout without a check, so another root element type fails
     * with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private HistorialAcipioQRBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistorialAcipioQRBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistorialAcipioQRBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the layout's root, not the parent, reaches bind;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.historial_acipio_qr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistorialAcipioQRBinding bind(@NonNull View rootView) {
        // With one required view there is no chain of lookups; the message names recyclerView when
        // the layout lacks it.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return new HistorialAcipioQRBinding((ConstraintLayout) rootView, recyclerView);
    }
}
