/*
 * Holds the property-position screen's views: a location text, a loading indicator and a list.
 * inflate creates the tree, and the constructor fills each field with findViewById, leaving it
 * null when the layout lacks that id; nothing here checks or updates the views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import cl.reset.guillermo.appsofia.R;

/** View binding of res/layout/posicion_predio.xml, written by hand like the generated ones. */
public final class PosicionPredioBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView locationText;
  public final ProgressBar loadingIndicator;
  public final RecyclerView recyclerView;

  private PosicionPredioBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.locationText = rootView.findViewById(R.id.locationText);
    this.loadingIndicator = rootView.findViewById(R.id.loadingIndicator);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PosicionPredioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation rather than by the inflater, so a null parent
   * with attachToParent true throws NullPointerException; the cast requires the root to be a
   * LinearLayout.
   */
  public static PosicionPredioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.posicion_predio, parent, false);
    if (attachToParent) parent.addView(root);
    return new PosicionPredioBinding((LinearLayout) root);
  }
}
