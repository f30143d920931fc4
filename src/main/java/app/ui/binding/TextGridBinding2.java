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

import cl.reset.guillermo.appsofia.R;

/**
 * Typed handles to the views of R.layout.text_grid_producto. Every field is non-null once bind returns,
 * because bind throws rather than build a partial binding.
 */
public final class TextGridBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cellOneText;

  @NonNull
  public final TextView cellTwoText;

  @NonNull
  public final TextView cellThreeText;

  @NonNull
  public final TextView cellFourText;

  @NonNull
  public final TextView cellFiveText;

  @NonNull
  public final View textGridRule;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private TextGridBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView cellOneText,
      @NonNull TextView cellTwoText, @NonNull TextView cellThreeText,
      @NonNull TextView cellFourText, @NonNull TextView cellFiveText,
      @NonNull View textGridRule) {
    this.rootView = rootView;
    this.cellOneText = cellOneText;
    this.cellTwoText = cellTwoText;
    this.cellThreeText = cellThreeText;
    this.cellFourText = cellFourText;
    this.cellFiveText = cellFiveText;
    this.textGridRule = textGridRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextGridBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params for the root here;
    // attaching is done on the next lines, and only when asked.
    // text_grid.xml holds the rows of TextGridBinding; this one has its own layout
    View root = inflater.inflate(R.layout.text_grid_producto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextGridBinding2 bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // The first absent view breaks out of this labelled block. That skips the constructor and
    // reaches the throw with id still holding that view's id.
    missingId: {
      id = R.id.cellOneText;
      TextView cellOneText = ViewBindings.findChildViewById(rootView, id);
      if (cellOneText == null) {
        break missingId;
      }

      id = R.id.cellTwoText;
      TextView cellTwoText = ViewBindings.findChildViewById(rootView, id);
      if (cellTwoText == null) {
        break missingId;
      }

      id = R.id.cellThreeText;
      TextView cellThreeText = ViewBindings.findChildViewById(rootView, id);
      if (cellThreeText == null) {
        break missingId;
      }

      id = R.id.cellFourText;
      TextView cellFourText = ViewBindings.findChildViewById(rootView, id);
      if (cellFourText == null) {
        break missingId;
      }

      id = R.id.cellFiveText;
      TextView cellFiveText = ViewBindings.findChildViewById(rootView, id);
      if (cellFiveText == null) {
        break missingId;
      }

      id = R.id.text_grid_rule;
      View textGridRule = ViewBindings.findChildViewById(rootView, id);
      if (textGridRule == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new TextGridBinding2((ConstraintLayout) rootView, cellOneText, cellTwoText,
          cellThreeText, cellFourText, cellFiveText, textGridRule);
    }
    // getResourceName turns the int id into a readable package:id/name form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
