/*
 * inflate creates the layout and passes it to bind. bind resolves the four child views in the
 * order reconnect button, Bluetooth icon, list, device spinner, and returns a binding only when
 * each one exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;

/**
 * Binding for R.layout.asesor_impremir: the printer chooser (device spinner, reconnect button,
 * Bluetooth state icon) above the list of recommendations to print.
 */
public final class AsesorImpremirBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReconnect;

  @NonNull
  public final ImageView imgBluetooth;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerDevices;

  private AsesorImpremirBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReconnect,
      @NonNull ImageView imgBluetooth, @NonNull RecyclerView recyclerView,
      @NonNull Spinner spinnerDevices) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.imgBluetooth = imgBluetooth;
    this.recyclerView = recyclerView;
    this.spinnerDevices = spinnerDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsesorImpremirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsesorImpremirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added afterwards, so the returned root is always the
    // inflated layout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.asesor_impremir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsesorImpremirBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out of it with id still set to the missing view's
    // id, skipping the constructor and landing on the throw below.
    missingId: {
      id = R.id.btnReconnect;
      Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.imgBluetooth;
      ImageView imgBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (imgBluetooth == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinnerDevices;
      Spinner spinnerDevices = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDevices == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast requires the layout root to be a ConstraintLayout.
      return new AsesorImpremirBinding((ConstraintLayout) rootView, btnReconnect, imgBluetooth,
          recyclerView, spinnerDevices);
    }
    // Turns the numeric id into its resource name, for example package:id/spinnerDevices, so the
    // exception names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
