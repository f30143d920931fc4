/*
 * Holds the check-in screen's seven TextViews and capture Button under a LinearLayout root.
 * inflate creates the layout, and bind resolves the views by id in a fixed order, building the
 * binding only when all eight are found. The first absent view ends it with a NullPointerException
 * naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds R.layout.asistencia_ingreso_huella, the fingerprint check-in screen: shift, labor and area, the reader's state, the matched worker and the capture button.
 */
public final class AsistenciaIngresoHuellaBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView txtTurno;

  public final TextView txtLabor;

  public final TextView txtArea;

  public final TextView txtInfo;

  public final TextView txtMensaje;

  public final TextView txtRut;

  public final TextView txtNombre;

  public final Button btnCapturar;

  /**
   * Private, so a binding exists only after bind has found every view; each public field is
   * therefore non-null.
   */
  private AsistenciaIngresoHuellaBinding(final LinearLayout rootView, final TextView txtTurno, final TextView txtLabor, final TextView txtArea, final TextView txtInfo, final TextView txtMensaje, final TextView txtRut, final TextView txtNombre, final Button btnCapturar) {
    this.rootView = rootView;
    this.txtTurno = txtTurno;
    this.txtLabor = txtLabor;
    this.txtArea = txtArea;
    this.txtInfo = txtInfo;
    this.txtMensaje = txtMensaje;
    this.txtRut = txtRut;
    this.txtNombre = txtNombre;
    this.btnCapturar = btnCapturar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AsistenciaIngresoHuellaBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AsistenciaIngresoHuellaBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Always inflated with attachToRoot false and attached by hand afterwards, so the binding's
    // root is the inflated layout, never parent. With attachToParent true, parent must be
    // non-null.
    final View root = inflater.inflate(R.layout.asistencia_ingreso_huella, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AsistenciaIngresoHuellaBinding bind(final View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id left on the view not found,
    // skipping the constructor. Only the first missing view is reported: txtInfo, for instance,
    // even if btnCapturar is absent too.
    missingId: {
      id = R.id.txtTurno;
      TextView txtTurno = ViewBindings.findChildViewById(rootView, id);
      if (txtTurno == null) {
        break missingId;
      }
      id = R.id.txtLabor;
      TextView txtLabor = ViewBindings.findChildViewById(rootView, id);
      if (txtLabor == null) {
        break missingId;
      }
      id = R.id.txtArea;
      TextView txtArea = ViewBindings.findChildViewById(rootView, id);
      if (txtArea == null) {
        break missingId;
      }
      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }
      id = R.id.txtMensaje;
      TextView txtMensaje = ViewBindings.findChildViewById(rootView, id);
      if (txtMensaje == null) {
        break missingId;
      }
      id = R.id.txtRut;
      TextView txtRut = ViewBindings.findChildViewById(rootView, id);
      if (txtRut == null) {
        break missingId;
      }
      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }
      id = R.id.btnCapturar;
      Button btnCapturar = ViewBindings.findChildViewById(rootView, id);
      if (btnCapturar == null) {
        break missingId;
      }
      // Reached after all eight lookups succeed; the layout root must be a LinearLayout for the
      // cast.
      return new AsistenciaIngresoHuellaBinding((LinearLayout) rootView, txtTurno, txtLabor, txtArea, txtInfo, txtMensaje, txtRut, txtNombre, btnCapturar);
    }
    // Converts the numeric id to its name, such as package:id/txtRut, for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
