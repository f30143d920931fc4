/*
 * Gives typed access to one RecyclerView under a LinearLayout root. inflate creates the layout,
 * and bind checks for the list, throwing NullPointerException with its resource name when it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds R.layout.asistencia_detalle, the month's day list of the attendance report.
 */
public final class AsistenciaDetalleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recycler;

  private AsistenciaDetalleBinding(final LinearLayout rootView, final RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AsistenciaDetalleBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AsistenciaDetalleBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Inflated unattached and added afterwards, so the returned root is the inflated layout;
    // attachToParent true needs a non-null parent.
    final View root = inflater.inflate(R.layout.asistencia_detalle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AsistenciaDetalleBinding bind(final View rootView) {
    int id;
    // With a single view, breaking out of this block means recycler was not found, and id already
    // holds its id for the message.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      return new AsistenciaDetalleBinding((LinearLayout) rootView, recycler);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
