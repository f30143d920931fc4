/*
 * Holds typed references to the nine required views of activity_asistencia_salida_nfc plus the
 * root, which must be a LinearLayout. The inflate methods only build the view tree and hand it to
 * bind. bind looks up every view by ID and either creates the binding or throws, so a binding that
 * was created never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds R.layout.activity_asistencia_salida_nfc, the NFC check-out screen: labor and cuartel, the worker's result, the microphone button and the barcode camera preview.
 */
public final class ActivityAsistenciaSalidaNfcBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast to LinearLayout happens in bind.
   */
  private final LinearLayout rootView;

  public final TextView labor;

  public final TextView cuartel;

  public final TextView infoText;

  public final TextView nameText;

  public final TextView statusText;

  public final TextView detailText;

  public final ImageView microfono;

  public final FrameLayout contentLayout;

  public final SurfaceView surfaceView;

  private ActivityAsistenciaSalidaNfcBinding(final LinearLayout rootView, final TextView labor, final TextView cuartel, final TextView infoText, final TextView nameText, final TextView statusText, final TextView detailText, final ImageView microfono, final FrameLayout contentLayout, final SurfaceView surfaceView) {
    this.rootView = rootView;
    this.labor = labor;
    this.cuartel = cuartel;
    this.infoText = infoText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.microfono = microfono;
    this.contentLayout = contentLayout;
    this.surfaceView = surfaceView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container.
   */
  public static ActivityAsistenciaSalidaNfcBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAsistenciaSalidaNfcBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // The layout is always inflated with attachToParent false and then added by hand, so root is
    // the layout itself and not the parent, and can go straight to bind. A null parent with
    // attachToParent true makes addView throw.
    final View root = inflater.inflate(R.layout.activity_asistencia_salida_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAsistenciaSalidaNfcBinding bind(final View rootView) {
    int id;
    // Each ID is stored in id before it is looked up, so a break leaves id naming the first view
    // not found. The views are checked in declaration order, and the first missing one stops the
    // search.
    missingId: {
      id = R.id.labor;
      TextView labor = ViewBindings.findChildViewById(rootView, id);
      if (labor == null) {
        break missingId;
      }
      id = R.id.cuartel;
      TextView cuartel = ViewBindings.findChildViewById(rootView, id);
      if (cuartel == null) {
        break missingId;
      }
      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }
      id = R.id.microfono;
      ImageView microfono = ViewBindings.findChildViewById(rootView, id);
      if (microfono == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }
      // Reached only when all nine views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityAsistenciaSalidaNfcBinding((LinearLayout) rootView, labor, cuartel, infoText, nameText, statusText, detailText, microfono, contentLayout, surfaceView);
    }
    // Turns the numeric ID into its full resource name, so the exception message says which view
    // the layout lacks.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
