/*
 * Holds a FrameLayout root with its record list and a floating action button, each looked up once
 * by id when the binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import cl.reset.guillermo.appsofia.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of res/layout/activity_lista_dibujo.xml, written by hand like the generated ones. */
public final class ActivityListaDibujoBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final RecyclerView rvRegistros;
  public final FloatingActionButton fabDrawing;

  private ActivityListaDibujoBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.rvRegistros = rootView.findViewById(R.id.rvRegistros);
    this.fabDrawing = rootView.findViewById(R.id.fabDrawing);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityListaDibujoBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // until the caller adds it to a view. The root must be a FrameLayout or the cast throws
    // ClassCastException.
    View root = inflater.inflate(R.layout.activity_lista_dibujo, null, false);
    return new ActivityListaDibujoBinding((FrameLayout) root);
  }
}
