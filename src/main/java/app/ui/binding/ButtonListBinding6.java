/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding a button and a
 * RecyclerView. inflate and inflateWithParent inflate the layout and hand the root to bind, which
 * looks up both children by ID and builds the object through the private constructor; getRoot
 * returns that same root. All views are held in final fields, so one instance stays tied to one
 * inflated view tree.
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

public final class ButtonListBinding6 implements ViewBinding {
    /**
     * Holds the child with ID btnAction.
     */
    @NonNull
    public final Button button;

    /**
     * Holds the child with ID recyclerView2_2.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private ButtonListBinding6(@NonNull ConstraintLayout constraintLayout, @NonNull Button button2, @NonNull RecyclerView recyclerView2) {
        this.rootView = constraintLayout;
        this.button = button2;
        this.recyclerView = recyclerView2;
    }

    @NonNull
    public static ButtonListBinding6 bind(@NonNull View view) {
        // i always holds the ID under lookup, so if btnAction is found but recyclerView2_2 is not,
        // the exception names recyclerView2_2.
        int i = R.id.btnAction;
        Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btnAction);
        if (button2 != null) {
            i = R.id.recyclerView2_2;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView2_2);
            if (recyclerView2 != null) {
                // The root itself is cast, so a layout whose root is not a ConstraintLayout throws
                // ClassCastException here.
                return new ButtonListBinding6((ConstraintLayout) view, button2, recyclerView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ButtonListBinding6 inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attachment, so the root gets no layout params from a parent.
        return inflateWithParent(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ButtonListBinding6 inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; attachToParent decides whether the view is added.
        View inflate = layoutInflater.inflate(2131492987, viewGroup, false);
        // With attachToParent true the parent must not be null.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    private final ConstraintLayout rootView;
}
