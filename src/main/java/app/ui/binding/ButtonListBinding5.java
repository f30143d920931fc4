/*
 * Ties a layout holding a button and a RecyclerView to typed fields, so callers skip repeated view
 * lookups. Either inflate overload creates the view tree and hands its root to bind. bind resolves
 * both child ids, throws for the first one it cannot find, and only builds the holder when both
 * are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import cl.reset.guillermo.appsofia.R;

public final class ButtonListBinding5 implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final Button cmdAdd;

  public final RecyclerView listContainer;

  private ButtonListBinding5(ConstraintLayout rootView, Button cmdAdd,
      RecyclerView listContainer) {
    this.rootView = rootView;
    this.cmdAdd = cmdAdd;
    this.listContainer = listContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ButtonListBinding5 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonListBinding5 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new view itself, which is what bind needs; a
    // given parent only shapes its layout params. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(2131492950, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonListBinding5 bind(View rootView) {
    // on a missing required view the block is left with id holding its resource id
    int id;
    missingId: {
      id = R.id.actionButton;
      Button cmdAdd = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmdAdd == null) {
        break missingId;
      }

      id = R.id.recyclerView_3;
      RecyclerView listContainer = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      return new ButtonListBinding5((ConstraintLayout) rootView, cmdAdd, listContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
