/*
 * Gives typed access to the list and the empty-state view of activity_lista_de_trabajadores, whose
 * root must be a ConstraintLayout, or inflate throws ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import cl.reset.guillermo.appsofia.R;

/** View binding of res/layout/activity_lista_de_trabajadores.xml, written by hand like the generated ones. */
public final class ActivityListaDeTrabajadoresBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final RecyclerView recyclerView;
  public final TextView emptyView;

  private ActivityListaDeTrabajadoresBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    // These are plain findViewById lookups with no check, so a field is null when the layout has
    // no view with that ID, and nothing is thrown.
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.emptyView = rootView.findViewById(R.id.emptyView);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityListaDeTrabajadoresBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityListaDeTrabajadoresBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lista_de_trabajadores, parent, false);
    // A null parent with attachToParent true fails here; the root is otherwise returned
    // unattached.
    if (attachToParent) parent.addView(root);
    return new ActivityListaDeTrabajadoresBinding((ConstraintLayout) root);
  }
}
