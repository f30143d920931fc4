/*
 * Holds the root LinearLayout of one inflated layout and its RecyclerView child. inflate creates
 * the tree, and bind resolves the list and throws if it is absent before returning the binding.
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
 * Binds R.layout.lista_asistencia_detalles, one day's attendance rows.
 */
public final class ListaAsistenciaDetallesBinding implements ViewBinding {
  /**
   * Cast from the view given to bind without a check, so a root of another type fails with
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final RecyclerView listView;

  private ListaAsistenciaDetallesBinding(final LinearLayout rootView, final RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListaAsistenciaDetallesBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so that bind gets the layout's own root; addView does the attaching and
   * needs a non-null parent when attachToParent is true.
   */
  public static ListaAsistenciaDetallesBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.lista_asistencia_detalles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListaAsistenciaDetallesBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      return new ListaAsistenciaDetallesBinding((LinearLayout) rootView, listView);
    }
    // getResourceName renders the id as a package:type/entry string, so the message ends in
    // id/listView.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
