/*
 * Gives typed access to the views of the editar_welnolin layout. A caller can inflate through one
 * of the inflate overloads, which pass the new root to bind, or can pass an already inflated root
 * to bind directly. bind looks up seven required child views in a fixed order. It builds the
 * holder only when all seven are found; otherwise it throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class EditarWelnolinBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView textView1;
    public final Button button;
    public final TextView textView2;
    public final TextView textView3;
    public final RecyclerView recyclerView;
    public final TextView textView4;
    public final TextView textView5;

    /**
     * Private, so instances come only from bind, which has already rejected null for every
     * argument.
     */
    private EditarWelnolinBinding(ConstraintLayout rootView, TextView textView1, Button button, TextView textView2, TextView textView3, RecyclerView recyclerView, TextView textView4, TextView textView5) {
        this.rootView = rootView;
        this.textView1 = textView1;
        this.button = button;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.recyclerView = recyclerView;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes from XML are dropped, and the caller
     * must add the returned root to a hierarchy itself.
     */
    public static EditarWelnolinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static EditarWelnolinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root rather than
        // parent, and bind needs that root. parent only supplies layout params. Attachment happens
        // through addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.editar_welnolin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditarWelnolinBinding bind(View rootView) {
        // i holds the id of the lookup about to run, so the throw below can name the first view
        // that was not found.
        int i = R.id.textView1_2;
        TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView1_2);
        if (textView1 != null) {
            i = R.id.button;
            Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.button);
            if (button != null) {
                i = R.id.textView2_3;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView2_3);
                if (textView2 != null) {
                    i = R.id.textView3_2;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView3_2);
                    if (textView3 != null) {
                        i = R.id.recyclerView_3;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView_3);
                        if (recyclerView != null) {
                            i = R.id.textView4_5;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView4_5);
                            if (textView4 != null) {
                                i = R.id.textView5_7;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView5_7);
                                if (textView5 != null) {
                                    // Reached only when all seven lookups returned a view. The
                                    // cast requires the layout root to be a ConstraintLayout.
                                    return new EditarWelnolinBinding((ConstraintLayout) rootView, textView1, button, textView2, textView3, recyclerView, textView4, textView5);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if textView4_5 is the first id not found, i still holds R.id.textView4_5, and
        // the message ends with a name of the form package:id/textView4_5.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
