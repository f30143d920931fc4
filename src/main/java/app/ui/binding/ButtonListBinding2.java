/*
 * Inflates or wraps a layout whose root is a ConstraintLayout and keeps its Button and
 * RecyclerView children in final fields. Both inflate overloads end in bind, which finds each
 * required child by ID and then either builds the holder or throws with the first ID it could not
 * find.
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

public final class ButtonListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  private ButtonListBinding2(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs. The parent still supplies layout params, and the view is attached just below only
    // when asked.
    View root = inflater.inflate(2131493023, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing view so that its ID can be reported.
    int id;
    // id records which lookup is running, so a break lands on the throw with the ID that failed.
    // For example, if actionButton is found but recyclerView_2 is not, the message names
    // recyclerView_2.
    missingId: {
      id = R.id.actionButton;
      Button button = ViewBindings.findChildViewById(rootView, R.id.actionButton);
      if (button == null) {
        break missingId;
      }

      id = R.id.recyclerView_2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView_2);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ButtonListBinding2((ConstraintLayout) rootView, button, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
