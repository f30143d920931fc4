/*
 * Gives typed access to a layout rooted at a ConstraintLayout holding a spinner, a CardView, a
 * RecyclerView and a TextView. inflate and inflateWithParent inflate the layout and pass the root
 * to bind, which looks up the four children by ID in order and builds the object through the
 * private constructor; getRoot returns that root.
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

public final class SpinnerListBinding2 implements ViewBinding {
    /**
     * Holds the child with ID cardView_2.
     */
    @NonNull
    public final CardView cardView;

    /**
     * Holds the child with ID recyclerView2_4.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the child with ID spinner.
     */
    @NonNull
    public final Spinner spinner;

    /**
     * Holds the child with ID textView_4.
     */
    @NonNull
    public final TextView textView;

    private SpinnerListBinding2(@NonNull ConstraintLayout constraintLayout2, @NonNull Spinner spinner2,
            @NonNull CardView cardView2, @NonNull RecyclerView recyclerView2, @NonNull TextView textView2) {
        this.rootView = constraintLayout2;
        this.spinner = spinner2;
        this.cardView = cardView2;
        this.recyclerView = recyclerView2;
        this.textView = textView2;
    }

    @NonNull
    public static SpinnerListBinding2 bind(@NonNull View view) {
        // i tracks the ID being looked up, so if the spinner and card are found but
        // recyclerView2_4 is not, the message names recyclerView2_4.
        int i = R.id.spinner;
        Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(view, R.id.spinner);
        if (spinner2 != null) {
            i = R.id.cardView_2;
            CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, R.id.cardView_2);
            if (cardView2 != null) {
                i = R.id.recyclerView2_4;
                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView2_4);
                if (recyclerView2 != null) {
                    i = R.id.textView_4;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView_4);
                    if (textView2 != null) {
                        // The root is cast to ConstraintLayout, so a different root type throws
                        // ClassCastException.
                        return new SpinnerListBinding2((ConstraintLayout) view, spinner2, cardView2, recyclerView2, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static SpinnerListBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attachment, so the root gets no layout params from a parent.
        return inflateWithParent(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static SpinnerListBinding2 inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent only so layout params resolve; attachment is done by the
        // caller through attachToParent.
        View inflate = layoutInflater.inflate(R.layout.spinner_list2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root view that bind received.
        return rootView;
    }
    @NonNull
    private final ConstraintLayout rootView;
}
