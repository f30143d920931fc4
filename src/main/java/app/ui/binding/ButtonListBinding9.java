/*
 * Wraps the views of R.layout.button_list. inflate creates the tree and passes its root to bind,
 * which looks up the view with id button as a Button and the view with id buttonListRecycler as a
 * RecyclerView. Both are required, so bind either returns a binding with every field set or throws
 * a NullPointerException naming the first absent id.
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
import app.R;

public final class ButtonListBinding9 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonListButton;

  @NonNull
  public final RecyclerView buttonListRecycler;

  private ButtonListBinding9(@NonNull ConstraintLayout rootView, @NonNull Button buttonListButton,
      @NonNull RecyclerView buttonListRecycler) {
    this.rootView = rootView;
    this.buttonListButton = buttonListButton;
    this.buttonListRecycler = buttonListRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListBinding9 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_list, parent, false);
    if (attachToParent) {
      // The inflater was told not to attach, so this is the only place the root joins parent; a
      // null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListBinding9 bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Checks run in field order, and a break skips the constructor and falls through to the error
    // code after the block.
    missingId: {
      id = R.id.button;
      Button buttonListButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonListButton == null) {
        break missingId;
      }

      id = R.id.buttonListRecycler;
      RecyclerView buttonListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (buttonListRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when both
      // children were found.
      return new ButtonListBinding9((ConstraintLayout) rootView, buttonListButton,
          buttonListRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
