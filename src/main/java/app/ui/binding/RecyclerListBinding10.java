/*
 * Binds a layout holding an action button and a RecyclerView to two typed fields. inflate builds
 * the tree from a literal layout resource id and passes the root to bind. bind looks up
 * R.id.actionButton and then R.id.itemList_6, and constructs the binding only if both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class RecyclerListBinding10 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button actionButton;

  public final RecyclerView itemList;

  private RecyclerListBinding10(ConstraintLayout rootView, Button actionButton,
      RecyclerView itemList) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.itemList = itemList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerListBinding10 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerListBinding10 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. Attaching, if requested, happens on the next lines and needs a
    // non-null parent.
    View root = inflater.inflate(2131493004, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerListBinding10 bind(View rootView) {
    int id;
    // A break skips the return and id then names the missing view. If actionButton is found but
    // R.id.itemList_6 is not, the message names R.id.itemList_6.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.itemList_6;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      return new RecyclerListBinding10((ConstraintLayout) rootView, actionButton, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
