/*
 * Inflates the button_list layout, or binds an already inflated one, and returns typed references
 * to its action button and item list, held in final fields beside the ConstraintLayout root. Both
 * inflate overloads end in bind, which looks up each child by id and throws rather than return a
 * partial binding.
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

import app.R;

public final class ButtonListBinding3 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button actionButton;

  public final RecyclerView itemList;

  private ButtonListBinding3(final ConstraintLayout rootView,
      final Button actionButton, final RecyclerView itemList) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.itemList = itemList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ButtonListBinding3 inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonListBinding3 inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without adding the view; when
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    final View root = inflater.inflate(R.layout.button_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonListBinding3 bind(final View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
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

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ButtonListBinding3((ConstraintLayout) rootView, actionButton, itemList);
    }
    // id still holds the last id assigned before the break, so if only itemList is absent the
    // message carries itemList's resource name, not actionButton's.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
