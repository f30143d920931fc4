/*
 * Binds the pending-list layout, which exposes a single RecyclerView. inflate creates the tree and
 * delegates to bind, which checks for the list and throws with the id's resource name if it is
 * absent. An instance therefore always holds a non-null recyclerView, and its root must be a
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
 * View binding of layout/activity_cosecha_pendiente (the pending harvest and labour list).
 */
public final class CosechaPendienteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private CosechaPendienteBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CosechaPendienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CosechaPendienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cosecha_pendiente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CosechaPendienteBinding bind(@NonNull View rootView) {
    // The field is named recyclerView but the layout id is recycler_view, so the layout must use
    // that underscored id for this lookup to succeed.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.recycler_view)));
    }
    // The list has already been checked at this point; only the cast of the root can still fail,
    // with ClassCastException.
    return new CosechaPendienteBinding((LinearLayout) rootView, recyclerView);
  }
}
