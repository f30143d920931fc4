/*
 * Holds direct references to the three child views of the dialog_list layout, found once by id so
 * callers need no repeated lookups. Both inflate overloads build the layout and pass its root to
 * bind, and bind can also wrap a root inflated elsewhere. bind looks the views up in a fixed order
 * and stops at the first absent one, so a returned instance always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancelar;

  @NonNull
  public final RecyclerView rvListar;

  @NonNull
  public final Button txtfiltro;

  /**
   * Private, so every instance comes from bind, which checks each view before calling here.
   */
  private DialogListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancelar,
      @NonNull RecyclerView rvListar, @NonNull Button txtfiltro) {
    this.rootView = rootView;
    this.btCancelar = btCancelar;
    this.rvListar = rvListar;
    this.txtfiltro = txtfiltro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false defers
    // attaching to the line below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btCancelar;
      Button btCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btCancelar == null) {
        break missingId;
      }

      id = R.id.rvListar;
      RecyclerView rvListar = ViewBindings.findChildViewById(rootView, id);
      if (rvListar == null) {
        break missingId;
      }

      id = R.id.txtfiltro;
      Button txtfiltro = ViewBindings.findChildViewById(rootView, id);
      if (txtfiltro == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the dialog_list root is a ConstraintLayout.
      return new DialogListBinding((ConstraintLayout) rootView, btCancelar, rvListar, txtfiltro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
