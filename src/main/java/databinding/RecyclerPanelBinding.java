/*
 * Wraps the inflated recycler_panel layout and exposes its RecyclerView as a field. Callers
 * inflate it with either overload and show getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import cl.reset.guillermo.appsofia.R;

/** View binding of res/layout/recycler_panel.xml, written by hand like the generated ones. */
public final class RecyclerPanelBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final RecyclerView recyclerView;

  private RecyclerPanelBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    // Found once here. It shares the id recyclerView with the other list layouts, but each lookup
    // searches only this root.
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_panel, parent, false);
    if (attachToParent) parent.addView(root);
    // The cast assumes the layout's root element is a ConstraintLayout, or it throws
    // ClassCastException.
    return new RecyclerPanelBinding((ConstraintLayout) root);
  }
}
