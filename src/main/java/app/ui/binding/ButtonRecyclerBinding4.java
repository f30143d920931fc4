/*
 * Holds typed references to the Button and RecyclerView of R.layout.button_recycler, keyed by the
 * ids button and recyclerView3. Both inflate overloads end in bind, and only bind calls the
 * private constructor, so every instance has both views and its ConstraintLayout root set.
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

public final class ButtonRecyclerBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView3;

  private ButtonRecyclerBinding4(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull RecyclerView recyclerView3) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView3 = recyclerView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRecyclerBinding4 inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given a parent, so it keeps no LayoutParams from its XML
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonRecyclerBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRecyclerBinding4 bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // If button is missing, recyclerView3 is never looked up, and the error names button.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.recyclerView3;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      return new ButtonRecyclerBinding4((ConstraintLayout) rootView, button, recyclerView3);
    }
    // id still holds the id whose lookup failed, which getResourceName turns into a
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
