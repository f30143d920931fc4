/*
 * Binds R.layout.spinner_form into typed fields: four spinners, text inputs, labels, a scroll view
 * and several ConstraintLayout rows. inflate builds the tree and hands its root to bind, which
 * casts the root to ConstraintLayout, looks up every other view among its descendants and calls
 * the private constructor only when all are present. The root is stored twice, as rootView and as
 * constraintLayout, so both fields and getRoot return one object. A missing view makes bind throw,
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SpinnerFormBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Spinner categorySpinner;

  /**
   * Not looked up by id: bind sets it to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout entireInteractionRow;

  @NonNull
  public final ConstraintLayout entireTypeRow;

  @NonNull
  public final Spinner monobolan;

  @NonNull
  public final Spinner monoreason;

  @NonNull
  public final TextInputEditText monotree;

  @NonNull
  public final ConstraintLayout monotreeRow;

  @NonNull
  public final ConstraintLayout otherCommentRow;

  @NonNull
  public final ConstraintLayout otherTypeRow;

  @NonNull
  public final ConstraintLayout personalTypeRow;

  /**
   * Bound as a TextInputLayout, so the view under reasonTextBox must be that Material container
   * type; the two editable fields in this binding are monotree and text.
   */
  @NonNull
  public final TextInputLayout reasonTextBox;

  /**
   * Found even if it is not a direct child of the root, because the lookup searches each child's
   * whole subtree.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText text;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView95;

  @NonNull
  public final TextView textView97;

  /**
   * typeSpinner is looked up last, after the four TextViews, so its absence is reported only if
   * every earlier view is present.
   */
  @NonNull
  public final Spinner typeSpinner;

  private SpinnerFormBinding3(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull Spinner categorySpinner, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout entireInteractionRow, @NonNull ConstraintLayout entireTypeRow,
      @NonNull Spinner monobolan, @NonNull Spinner monoreason, @NonNull TextInputEditText monotree,
      @NonNull ConstraintLayout monotreeRow, @NonNull ConstraintLayout otherCommentRow,
      @NonNull ConstraintLayout otherTypeRow, @NonNull ConstraintLayout personalTypeRow,
      @NonNull TextInputLayout reasonTextBox, @NonNull ScrollView scrollView,
      @NonNull TextInputEditText text, @NonNull TextView textView24, @NonNull TextView textView25,
      @NonNull TextView textView95, @NonNull TextView textView97, @NonNull Spinner typeSpinner) {
    this.rootView = rootView;
    this.button = button;
    this.categorySpinner = categorySpinner;
    this.constraintLayout = constraintLayout;
    this.entireInteractionRow = entireInteractionRow;
    this.entireTypeRow = entireTypeRow;
    this.monobolan = monobolan;
    this.monoreason = monoreason;
    this.monotree = monotree;
    this.monotreeRow = monotreeRow;
    this.otherCommentRow = otherCommentRow;
    this.otherTypeRow = otherTypeRow;
    this.personalTypeRow = personalTypeRow;
    this.reasonTextBox = reasonTextBox;
    this.scrollView = scrollView;
    this.text = text;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView95 = textView95;
    this.textView97 = textView97;
    this.typeSpinner = typeSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as the constraintLayout field.
    return rootView;
  }

  @NonNull
  public static SpinnerFormBinding3 inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no LayoutParams from the inflater and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater derive LayoutParams from parent while attaching
    // stays under attachToParent.
    View root = inflater.inflate(R.layout.spinner_form, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFormBinding3 bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // A break from any check below skips the constructor and reaches the throw after the block.
    missingId: {
      // The ids button and categorySpinner are checked first, so they win the error message when
      // several views are absent.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      // The root view itself is exposed under this name.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The cast just above uses the root directly because findChildViewById searches only the
      // root's descendants and never returns the root itself; if the root is not a
      // ConstraintLayout it throws ClassCastException, not the missing-view error, and the later
      // lookups are skipped.
      id = R.id.entireInteractionRow;
      ConstraintLayout entireInteractionRow = ViewBindings.findChildViewById(rootView, id);
      if (entireInteractionRow == null) {
        break missingId;
      }

      id = R.id.entireTypeRow;
      ConstraintLayout entireTypeRow = ViewBindings.findChildViewById(rootView, id);
      if (entireTypeRow == null) {
        break missingId;
      }

      // monobolan and monoreason are Spinners, and a view of another class under either id throws
      // ClassCastException at assignment.
      id = R.id.monobolan;
      Spinner monobolan = ViewBindings.findChildViewById(rootView, id);
      if (monobolan == null) {
        break missingId;
      }

      id = R.id.monoreason;
      Spinner monoreason = ViewBindings.findChildViewById(rootView, id);
      if (monoreason == null) {
        break missingId;
      }

      id = R.id.monotree;
      TextInputEditText monotree = ViewBindings.findChildViewById(rootView, id);
      if (monotree == null) {
        break missingId;
      }

      id = R.id.monotreeRow;
      ConstraintLayout monotreeRow = ViewBindings.findChildViewById(rootView, id);
      if (monotreeRow == null) {
        break missingId;
      }

      id = R.id.otherCommentRow;
      ConstraintLayout otherCommentRow = ViewBindings.findChildViewById(rootView, id);
      if (otherCommentRow == null) {
        break missingId;
      }

      id = R.id.otherTypeRow;
      ConstraintLayout otherTypeRow = ViewBindings.findChildViewById(rootView, id);
      if (otherTypeRow == null) {
        break missingId;
      }

      id = R.id.personalTypeRow;
      ConstraintLayout personalTypeRow = ViewBindings.findChildViewById(rootView, id);
      if (personalTypeRow == null) {
        break missingId;
      }

      id = R.id.reasonTextBox;
      TextInputLayout reasonTextBox = ViewBindings.findChildViewById(rootView, id);
      if (reasonTextBox == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text;
      TextInputEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView95;
      TextView textView95 = ViewBindings.findChildViewById(rootView, id);
      if (textView95 == null) {
        break missingId;
      }

      id = R.id.textView97;
      TextView textView97 = ViewBindings.findChildViewById(rootView, id);
      if (textView97 == null) {
        break missingId;
      }

      // Last required lookup; passing it means all 19 looked-up views exist.
      id = R.id.typeSpinner;
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      // constraintLayout appears twice because it fills both rootView and the public
      // constraintLayout field; the remaining arguments follow the parameter order.
      return new SpinnerFormBinding3(constraintLayout, button, categorySpinner,
          constraintLayout, entireInteractionRow, entireTypeRow, monobolan, monoreason, monotree,
          monotreeRow, otherCommentRow, otherTypeRow, personalTypeRow, reasonTextBox, scrollView,
          text, textView24, textView25, textView95, textView97, typeSpinner);
    }
    // id is the last one assigned, the one whose lookup failed; for a missing typeSpinner the
    // message ends in id/typeSpinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
