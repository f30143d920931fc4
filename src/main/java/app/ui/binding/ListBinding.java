/*
 * Wraps a layout whose ConstraintLayout root holds three buttons and a RecyclerView, giving each a
 * final field. inflate builds the tree and passes it to bind, which looks up the four IDs in order
 * and either constructs the binding or throws naming the first missing one.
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

public final class ListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button linkButton;

    @NonNull
    public final Button primaryButton;

    /**
     * Found under R.id.recyclerView_3; nothing here sets its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final Button protestButton;

    private ListBinding(@NonNull ConstraintLayout rootView, @NonNull Button linkButton,
            @NonNull Button primaryButton, @NonNull RecyclerView messageList,
            @NonNull Button protestButton) {
        this.rootView = rootView;
        this.linkButton = linkButton;
        this.primaryButton = primaryButton;
        this.messageList = messageList;
        this.protestButton = protestButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; attachment happens on the next line when
        // requested, keeping root as the view bound below.
        View root = inflater.inflate(2131493025, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by resource name.
        int id;
        // Any failed lookup breaks here with id set to that lookup's ID; for example, a missing
        // protestButton leaves id as R.id.protestButton after the other three were found.
        missingId: {
            id = R.id.linkButton;
            Button linkButton = ViewBindings.findChildViewById(rootView, id);
            if (linkButton == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.recyclerView_3;
            RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
            if (messageList == null) {
                break missingId;
            }

            id = R.id.protestButton;
            Button protestButton = ViewBindings.findChildViewById(rootView, id);
            if (protestButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ListBinding((ConstraintLayout) rootView, linkButton, primaryButton,
                    messageList, protestButton);
        }
        // Turns the ID into its resource name for the message thrown next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
