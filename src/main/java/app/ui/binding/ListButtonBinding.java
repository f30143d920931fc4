/*
 * Binds the list_with_fixed_bottom_button layout, exposing its Button and RecyclerView through
 * fields set once by bind. Both inflate overloads end in bind. bind checks the button before the
 * list, so when both are absent the error names actionButton.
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

public final class ListButtonBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  public final Button actionButton;

  public final RecyclerView itemList;

  private ListButtonBinding(ConstraintLayout rootLayout, Button actionButton, RecyclerView itemList) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.itemList = itemList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static ListButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root rather than parent,
    // keeping the ConstraintLayout cast in bind valid. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.list_with_fixed_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListButtonBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The constructor takes the button before the list, matching the order of the lookups above.
      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ListButtonBinding((ConstraintLayout) rootView, actionButton, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
