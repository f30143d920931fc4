/*
 * Gives typed access to the views of R.layout.button_list_alt. inflate builds the view tree,
 * attaches it only on request and hands the root to bind. bind finds a Button and a RecyclerView
 * among the root's descendants and stores them with the root in final fields. bind either returns
 * a fully filled binding or throws, and it casts the root, so the layout's root must be a
 * ConstraintLayout.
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

public final class ButtonListAltBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonListAltButton;

  @NonNull
  public final RecyclerView buttonListAltRecycler;

  private ButtonListAltBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonListAltButton, @NonNull RecyclerView buttonListAltRecycler) {
    this.rootView = rootView;
    this.buttonListAltButton = buttonListAltButton;
    this.buttonListAltRecycler = buttonListAltRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListAltBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater makes no LayoutParams for the root, so whoever adds the view
    // later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_list_alt, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListAltBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks to the throw below and skips the constructor, so the first missing
    // view in lookup order is the one named.
    missingId: {
      id = R.id.button;
      Button buttonListAltButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonListAltButton == null) {
        break missingId;
      }

      id = R.id.buttonListAltRecycler;
      RecyclerView buttonListAltRecycler = ViewBindings.findChildViewById(rootView, id);
      if (buttonListAltRecycler == null) {
        break missingId;
      }

      return new ButtonListAltBinding((ConstraintLayout) rootView, buttonListAltButton,
          buttonListAltRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
