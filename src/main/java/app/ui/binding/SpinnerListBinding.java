/*
 * Binds a small layout from spinner_list: a ConstraintLayout root whose Spinner, CardView,
 * RecyclerView and TextView are held in public final fields. Both inflate overloads reach bind,
 * which checks the four children in that order. bind throws naming the first missing ID, and
 * otherwise returns a fully populated instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class SpinnerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  private SpinnerListBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner spinner,
      @NonNull CardView cardView, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no parent layout params and is not attached. The
    // caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent, which bind requires. Attaching
    // is then done explicitly below.
    View root = inflater.inflate(R.layout.spinner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its ID can be reported.
    int id;
    // If spinner and cardView_2 exist but recyclerView_3 does not, id holds the recyclerView_3
    // value, the textView_4 lookup never runs, and the message names recyclerView_3.
    missingId: {
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.cardView_2;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView_2);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.recyclerView_3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView_3);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView_4;
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView_4);
      if (textView == null) {
        break missingId;
      }

      // All four children were found. The cast still requires the root itself to be a
      // ConstraintLayout.
      return new SpinnerListBinding((ConstraintLayout) rootView, spinner, cardView, recyclerView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
