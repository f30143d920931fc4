/*
 * Gives typed access to the attendance menu's three buttons on a LinearLayout root. bind looks
 * them up in the order entry, exit, month and builds the binding only when all three exist.
 * Otherwise it throws NullPointerException with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds R.layout.asistencia, the attendance menu: the entry, exit and month buttons.
 */
public final class AsistenciaBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button ingresoButton;

  public final Button salidaButton;

  public final Button mesButton;

  private AsistenciaBinding(final LinearLayout rootView, final Button ingresoButton,
      final Button salidaButton, final Button mesButton) {
    this.rootView = rootView;
    this.ingresoButton = ingresoButton;
    this.salidaButton = salidaButton;
    this.mesButton = mesButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AsistenciaBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AsistenciaBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Always inflated unattached, then added to parent when asked, so the returned binding's root
    // is the inflated layout. A null parent with attachToParent true fails at addView.
    final View root = inflater.inflate(R.layout.asistencia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AsistenciaBinding bind(final View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming that view, skipping the
    // constructor and reaching the throw.
    missingId: {
      id = R.id.ingresoButton;
      Button ingresoButton = ViewBindings.findChildViewById(rootView, id);
      if (ingresoButton == null) {
        break missingId;
      }
      id = R.id.salidaButton;
      Button salidaButton = ViewBindings.findChildViewById(rootView, id);
      if (salidaButton == null) {
        break missingId;
      }
      id = R.id.mesButton;
      Button mesButton = ViewBindings.findChildViewById(rootView, id);
      if (mesButton == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout.
      return new AsistenciaBinding((LinearLayout) rootView, ingresoButton, salidaButton, mesButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
