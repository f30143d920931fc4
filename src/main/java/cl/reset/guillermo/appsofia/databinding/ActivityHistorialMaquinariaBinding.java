/*
 * Inflates activity_historial_maquinaria and keeps its one RecyclerView, the only view a screen
 * reaches through this binding. Both inflate paths end in bind, which runs the private
 * constructor's single lookup.
 */
package cl.reset.guillermo.appsofia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import cl.reset.guillermo.appsofia.R;

/** View binding of res/layout/activity_historial_maquinaria.xml, written by hand like the generated ones. */
public final class ActivityHistorialMaquinariaBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView recyclerView;

  private ActivityHistorialMaquinariaBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHistorialMaquinariaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHistorialMaquinariaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's LayoutParams; attachToParent true requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_historial_maquinaria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps a tree that is already inflated; the view passed must be a LinearLayout or the cast
   * throws ClassCastException.
   */
  public static ActivityHistorialMaquinariaBinding bind(View rootView) {
    return new ActivityHistorialMaquinariaBinding((LinearLayout) rootView);
  }
}
