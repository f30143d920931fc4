/*
 * Binds the panel_list layout, checking for its single RecyclerView under R.id.rvListar. inflate
 * creates the view tree and, if asked, adds it to parent before bind runs, and bind either returns
 * a binding holding the root and the list or throws an exception naming the absent id.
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

import cl.reset.guillermo.appsofia.R;

public final class PanelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvListar;

  private PanelListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvListar) {
    this.rootView = rootView;
    this.rvListar = rvListar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent only for layout params; the manual addView below throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.panel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing list leaves the root already added to parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PanelListBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rvListar;
      RecyclerView rvListar = ViewBindings.findChildViewById(rootView, id);
      if (rvListar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless panel_list has a ConstraintLayout as its root.
      return new PanelListBinding((ConstraintLayout) rootView, rvListar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
