/*
 * Inflates activity_pendiente_maquinaria and keeps its RecyclerView and action button as final
 * fields. Both inflate paths end in bind, whose constructor does the two lookups; an id the layout
 * lacks leaves its field null.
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

/** View binding of res/layout/activity_pendiente_maquinaria.xml, written by hand like the generated ones. */
public final class ActivityPendienteMaquinariaBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView listView;
  public final Button actionButton;

  private ActivityPendienteMaquinariaBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.listView = rootView.findViewById(R.id.listView);
    this.actionButton = rootView.findViewById(R.id.actionButton);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPendienteMaquinariaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; otherwise the parent only shapes the root's
   * LayoutParams.
   */
  public static ActivityPendienteMaquinariaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pendiente_maquinaria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed must be a LinearLayout, or the cast throws ClassCastException.
   */
  public static ActivityPendienteMaquinariaBinding bind(View rootView) {
    return new ActivityPendienteMaquinariaBinding((LinearLayout) rootView);
  }
}
