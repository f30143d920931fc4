/*
 * Binds a layout whose ConstraintLayout root holds a Button and a RecyclerView. inflate builds the
 * tree from an integer layout id and optionally attaches it. bind then finds R.id.actionButton and
 * R.id.recyclerView_4 in that order and returns the binding, or throws naming whichever id was
 * missing first.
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

public final class RecyclerButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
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
  public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, no parent generates layout params for the root, and
    // the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is given as a literal resource id rather than an R.layout constant. attachToRoot
    // false keeps the returned view as the layout root that bind casts. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(2131492988, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.recyclerView_4;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerButtonBinding((ConstraintLayout) rootView, button, recyclerView);
    }
    // id still holds the lookup that returned null, which is R.id.actionButton if the button is
    // absent, even when the RecyclerView exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
