/*
 * Wraps an inflated layout holding one Button and one RecyclerView, so callers get typed
 * references instead of repeating lookups. inflate builds the view tree from the layout resource,
 * optionally attaches it to a parent, then passes it to bind. bind resolves both children and
 * stores them, with the root, in an immutable instance. If either child is absent, bind throws,
 * naming the resource of the first one it could not find.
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

/** View binding for a layout with an action button and a list. */
public final class ButtonListBinding8 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RecyclerView itemList;

  private ButtonListBinding8(@NonNull ConstraintLayout rootLayout,
      @NonNull Button actionButton, @NonNull RecyclerView itemList) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ButtonListBinding8 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters a parent would supply are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. Had inflate been asked to attach, it would return
    // the parent instead of the layout's own root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.button_list8, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListBinding8 bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps out of this labeled block to the error path. At that point id holds
    // the ID of the lookup that failed.
    missingId: {
      id = R.id.btnAction;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.itemList_8;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ButtonListBinding8((ConstraintLayout) rootView, actionButton, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
