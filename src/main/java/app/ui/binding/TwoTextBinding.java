/*
 * Gives typed access to the two_text layout: two TextViews found by id, plus the ConstraintLayout
 * root exposed both through getRoot and as nestedInicioVet. Only the three-argument inflate
 * exists. bind throws with the full resource name of the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class TwoTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to id spinner2 but cast to TextView, so the layout must declare a TextView under that
   * id.
   */
  @NonNull
  public final TextView txtItemSideMenu;

  @NonNull
  public final ConstraintLayout nestedInicioVet;

  @NonNull
  public final TextView tvTitleSideMenu;

  /**
   * Private; bind passes the same root object for rootView and nestedInicioVet.
   */
  private TwoTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtItemSideMenu, @NonNull ConstraintLayout nestedInicioVet,
      @NonNull TextView tvTitleSideMenu) {
    this.rootView = rootView;
    this.txtItemSideMenu = txtItemSideMenu;
    this.nestedInicioVet = nestedInicioVet;
    this.tvTitleSideMenu = tvTitleSideMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null. Inflating unattached returns the layout
   * root that bind needs.
   */
  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.two_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Checked before the root cast, so a missing spinner2 is reported even when the root is not
      // a ConstraintLayout.
      id = R.id.spinner2;
      TextView txtItemSideMenu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtItemSideMenu == null) {
        break missingId;
      }

      // The root layout itself doubles as a bound container.
      ConstraintLayout nestedInicioVet = (ConstraintLayout) rootView;

      id = R.id.tvTitleSideMenu;
      TextView tvTitleSideMenu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSideMenu == null) {
        break missingId;
      }

      // getRoot() and nestedInicioVet return the same instance.
      return new TwoTextBinding(nestedInicioVet, txtItemSideMenu, nestedInicioVet,
          tvTitleSideMenu);
    }
    // Reached only through a break, with id set to spinner2 or tvTitleSideMenu, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
