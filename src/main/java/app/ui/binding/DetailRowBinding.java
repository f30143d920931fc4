/*
 * Wraps the detail_row layout. inflate builds the view tree, and bind resolves the root
 * ConstraintLayout plus five labels, a LinearLayout container and a value text view by id. bind
 * checks each id in declaration order and constructs the binding only when all seven are found;
 * otherwise it throws a NullPointerException carrying the name of the first missing id. The
 * resulting object holds only final references into that one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class DetailRowBinding implements ViewBinding {
    /**
     * Returned by getRoot with its concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    /**
     * Bound from R.id.container_3.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Bound from R.id.valueText_4.
     */
    @NonNull
    public final TextView valueText;

    /**
     * Reached only from bind, once every lookup has succeeded.
     */
    private DetailRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label1,
            @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
            @NonNull TextView label5, @NonNull LinearLayout container,
            @NonNull TextView valueText) {
        this.root = rootView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.container = container;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the row's own root rather than parent;
        // parent only supplies layout params here.
        View root = inflater.inflate(R.layout.detail_row, parent, false);
        if (attachToParent) {
            // A non-null parent is required when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailRowBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // The lookups run in the same order as the constructor's parameters, so the first
            // missing view is the one reported.
            id = R.id.label1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }
            id = R.id.label2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }
            id = R.id.label3;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }
            id = R.id.label4;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }
            id = R.id.label5;
            TextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }
            id = R.id.container_3;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.valueText_4;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
            return new DetailRowBinding((ConstraintLayout) rootView, label1, label2, label3, label4,
                    label5, container, valueText);
        }
        // id still holds the value set just before the failing lookup. For example, if label1
        // through label4 resolve but label5 does not, the message names the label5 id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
