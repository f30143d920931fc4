/*
 * Binds the dispatch-guide history layout to its one list view. inflate delegates to bind, and
 * bind requires a child with id listView, throwing NullPointerException that names the id
 * otherwise. An instance therefore always has a non-null listView, and its root must be a
 * LinearLayout for the cast in bind.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;

/**
 * View binding of layout/activity_historial_guia_despacho (the dispatch-guide history list).
 */
public final class HistorialGuiaDespachoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  private HistorialGuiaDespachoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorialGuiaDespachoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistorialGuiaDespachoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to parent afterwards only when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_historial_guia_despacho, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorialGuiaDespachoBinding bind(@NonNull View rootView) {
    // Despite its id, the view is typed as a RecyclerView: if a view with that id exists but is of
    // another type, the assignment throws ClassCastException instead of reaching the null check.
    RecyclerView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.listView)));
    }
    return new HistorialGuiaDespachoBinding((LinearLayout) rootView, listView);
  }
}
