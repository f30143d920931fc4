/*
 * Wraps an inflated product_item row so callers reach its three TextViews as fields instead of
 * looking them up. inflate builds the row and passes it to bind, which finds each child by ID and
 * either returns a binding holding them or throws, naming the first missing ID. getRoot returns
 * the row's ConstraintLayout for the caller to place.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;

/**
 * View binding of R.layout.product_item (a machine row of ListaMaquinariaView: title, detail and
 * value texts), written by hand like the generated ones for ProductListAdapter.
 */
public final class ProductItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView detailText;
    public final TextView valueText;

    private ProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull TextView detailText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.detailText = detailText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is always inflated detached, so bind works on the row itself; with a non-null
        // parent it still takes its layout params from that parent, and with attachToParent true
        // the parent must not be null.
        View root = inflater.inflate(R.layout.product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so on a failure it still holds the ID that was not found;
        // a row lacking detailText reaches the throw with id = R.id.detailText.
        int id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText != null) {
                id = R.id.valueText;
                TextView valueText = ViewBindings.findChildViewById(rootView, id);
                if (valueText != null) {
                    // Reached only when all three lookups succeed; the cast requires a
                    // ConstraintLayout root, and any other root throws ClassCastException.
                    return new ProductItemBinding((ConstraintLayout) rootView, titleText, detailText, valueText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
