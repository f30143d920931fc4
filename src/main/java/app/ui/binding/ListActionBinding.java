/*
 * Binds the list_with_body_button layout: a ConstraintLayout root holding a RecyclerView and a
 * Button. inflate creates the tree and passes it to bind. bind looks up both children and returns
 * a binding only if both exist; otherwise it throws with the first missing ID.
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

public final class ListActionBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  public final RecyclerView listView;

  /**
   * Filled from R.id.listActionButton, so the field name does not match the layout ID. Renaming
   * that ID means changing the lookup in bind.
   */
  public final Button actionButton;

  private ListActionBinding(ConstraintLayout rootLayout, RecyclerView listView, Button actionButton) {
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.actionButton = actionButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ListActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root and not parent, which
    // the ConstraintLayout cast in bind depends on.
    View root = inflater.inflate(R.layout.list_with_body_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListActionBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.listActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Arguments follow the constructor order, list first and then button. Both are RecyclerView
      // and Button, so a swap would not compile.
      return new ListActionBinding((ConstraintLayout) rootView, listView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
