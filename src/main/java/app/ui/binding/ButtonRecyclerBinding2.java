/*
 * Holds the layout_layout_rfid view tree and exposes its buttonSend button and messageList
 * RecyclerView as actionButton and itemList. Either inflate method builds the tree and passes the
 * root to bind. bind finds both children, casts the root to ConstraintLayout and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ButtonRecyclerBinding2 implements ViewBinding {
    public final Button actionButton;

    public final RecyclerView itemList;

    private final ConstraintLayout root;

    private ButtonRecyclerBinding2( @NonNull ConstraintLayout root,
        @NonNull Button actionButton, @NonNull RecyclerView itemList) {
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
    public static ButtonRecyclerBinding2 bind(@NonNull View rootView) {
        // buttonSend is searched first, so if both views are absent the message reports
        // buttonSend. A child whose class differs from the cast raises ClassCastException instead
        // of the missing-view message.
        int id = R.id.buttonSend;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.messageList;
            RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemList != null) {
                return new ButtonRecyclerBinding2((ConstraintLayout) rootView, actionButton,
                        itemList);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonRecyclerBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_layout_rfid, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
