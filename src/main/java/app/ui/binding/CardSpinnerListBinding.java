/*
 * Gives typed access to the layout_listado_form tree: a CardView, a Spinner, a RecyclerView and
 * the emptyText TextView, all under a ConstraintLayout root. Both inflate methods lead into bind.
 * bind resolves the four ids in the order cardView, typeSpinner, itemList, emptyText. It throws a
 * NullPointerException naming the first id it cannot find, or returns the filled holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;

public final class CardSpinnerListBinding implements ViewBinding {
    public final CardView cardView;

    public final TextView emptyText;

    public final RecyclerView itemList;

    private final ConstraintLayout root;

    public final Spinner typeSpinner;

    private CardSpinnerListBinding( @NonNull ConstraintLayout root, @NonNull CardView cardView,
        @NonNull Spinner typeSpinner, @NonNull RecyclerView itemList,
        @NonNull TextView emptyText) {
        this.root = root;
        this.cardView = cardView;
        this.typeSpinner = typeSpinner;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static CardSpinnerListBinding bind(@NonNull View rootView) {
        // A hit whose class differs from the cast, such as a TextView under R.id.itemList, raises
        // ClassCastException here rather than the missing-view message.
        int id = R.id.cardView;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = R.id.typeSpinner;
            Spinner typeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (typeSpinner != null) {
                id = R.id.itemList;
                RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (itemList != null) {
                    id = R.id.emptyText;
                    TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (emptyText != null) {
                        // Built only after all four lookups return non-null. The arguments follow
                        // lookup order, which is not the order of the field declarations.
                        return new CardSpinnerListBinding((ConstraintLayout) rootView, cardView,
                                typeSpinner, itemList, emptyText);
                    }
                }
            }
        }
        // id still holds the id of the lookup that failed, so the message points at that one view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardSpinnerListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root is created detached and bind works
        // on it directly.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardSpinnerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false in this call. Attaching is done with addView below so the
        // binding's root stays the inflated layout and not the parent. A true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_listado_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
