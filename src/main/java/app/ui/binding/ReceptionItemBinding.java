/*
 * Gives a reception_item row's text and icon views as fields, each looked up once when the binding
 * is built. inflate creates the row and passes it to bind, which casts the root to LinearLayout
 * and lets the constructor search that same root for the ten child IDs. getRoot returns the row
 * for placement.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cl.reset.guillermo.appsofia.R;

/**
 * View binding of R.layout.reception_item, one fruit reception row of ReceptionAdapter (missing from
 * the tree: written like the generated bindings, with the views the adapter reads).
 */
public final class ReceptionItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView internalIdText;
  @NonNull public final TextView dateText;
  @NonNull public final TextView driverText;
  @NonNull public final TextView plateText;
  @NonNull public final TextView grossWeightText;
  @NonNull public final TextView netWeightText;
  @NonNull public final ImageView pendingIcon;
  @NonNull public final ImageView pendingAction;
  @NonNull public final ImageView firstAction;
  @NonNull public final ImageView secondAction;

  /**
   * The root is passed twice: once typed for getRoot and once as the view searched. No lookup
   * result is checked here, so a view absent from the layout leaves its field null rather than
   * throwing as the other bindings do.
   */
  private ReceptionItemBinding(@NonNull LinearLayout rootView, @NonNull View v) {
    this.rootView = rootView;
    this.internalIdText = v.findViewById(R.id.internal_id_text);
    this.dateText = v.findViewById(R.id.date_text);
    this.driverText = v.findViewById(R.id.driver_text);
    this.plateText = v.findViewById(R.id.plate_text);
    this.grossWeightText = v.findViewById(R.id.gross_weight_text);
    this.netWeightText = v.findViewById(R.id.net_weight_text);
    this.pendingIcon = v.findViewById(R.id.pending_icon);
    this.pendingAction = v.findViewById(R.id.pending_action);
    this.firstAction = v.findViewById(R.id.first_action);
    this.secondAction = v.findViewById(R.id.second_action);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and added by hand only when attachToParent is set, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.reception_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceptionItemBinding bind(@NonNull View rootView) {
    return new ReceptionItemBinding((LinearLayout) rootView, rootView);
  }
}
