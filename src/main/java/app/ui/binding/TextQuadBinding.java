/*
 * Binds R.layout.text_quad to four TextView fields. inflate creates the tree and passes its root
 * to bind, which requires three views and looks up a fourth without checking it, so only
 * cellThreeText may be null. Callers must test cellThreeText before use; the other fields are set
 * whenever bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextQuadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cellOneText;

  @NonNull
  public final TextView cellTwoText;

  /**
   * Null when the layout has no view with id cellExtraText; bind never fails over it.
   */
  @Nullable
  public final TextView cellThreeText;

  @NonNull
  public final TextView cellFourText;

  private TextQuadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cellOneText,
      @NonNull TextView cellTwoText, @Nullable TextView cellThreeText,
      @NonNull TextView cellFourText) {
    this.rootView = rootView;
    this.cellOneText = cellOneText;
    this.cellTwoText = cellTwoText;
    this.cellThreeText = cellThreeText;
    this.cellFourText = cellFourText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextQuadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_quad, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextQuadBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cellOneText;
      TextView cellOneText = ViewBindings.findChildViewById(rootView, id);
      if (cellOneText == null) {
        break missingId;
      }

      // The field cellTwoText is filled from the view whose id is cellThreeText, and a missing one
      // is reported under that id.
      id = R.id.cellThreeText;
      TextView cellTwoText = ViewBindings.findChildViewById(rootView, id);
      if (cellTwoText == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      TextView cellThreeText = ViewBindings.findChildViewById(rootView, R.id.cellExtraText);

      // The unchecked lookup above leaves id at cellThreeText, which does not matter because id is
      // reassigned here before the next check. cellFourText comes from the view with id
      // cellFiveText.
      id = R.id.cellFiveText;
      TextView cellFourText = ViewBindings.findChildViewById(rootView, id);
      if (cellFourText == null) {
        break missingId;
      }

      return new TextQuadBinding((ConstraintLayout) rootView, cellOneText, cellTwoText,
          cellThreeText, cellFourText);
    }
    // Reached only for the three required ids, never for cellExtraText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
