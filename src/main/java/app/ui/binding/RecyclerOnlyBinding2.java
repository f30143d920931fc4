/*
 * Binds a layout, inflated from a literal integer layout id, whose ConstraintLayout root holds one
 * RecyclerView under R.id.recyclerView_11. inflate creates the tree, optionally attaches it, and
 * passes it to bind. bind returns the binding when the RecyclerView exists and throws with its id
 * name when it does not.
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

public final class RecyclerOnlyBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerOnlyBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerOnlyBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is left detached and without parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerOnlyBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal id selects the layout. Inflating unattached returns the layout root, and addView
    // then needs a non-null parent.
    View root = inflater.inflate(2131493070, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerOnlyBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView_11;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerOnlyBinding2((ConstraintLayout) rootView, recyclerView);
    }
    // Only the single RecyclerView lookup can break here, so the message always names
    // R.id.recyclerView_11.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
