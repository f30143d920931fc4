/*
 * Binds a form layout, inflated from a literal integer layout id, whose ConstraintLayout root
 * holds two images, four nested ConstraintLayouts, four TextInputEditText inputs, two buttons, a
 * divider view and a text view. inflate creates the tree and hands its root to bind. bind resolves
 * 14 children in a fixed order and builds the binding only if every lookup succeeds; otherwise it
 * throws with the resource name of the first missing id. The fields are final, so a binding always
 * refers to the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind calls the private constructor, so an instance always has every one of its 14 public
 * views set.
 */
public final class TextInputFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutUpper;

  @NonNull
  public final ConstraintLayout layoutLower;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final TextInputEditText input1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final Button button;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText input2;

  @NonNull
  public final TextInputEditText input3;

  @NonNull
  public final TextInputEditText input4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Button button2;

  /**
   * Arguments are matched by position, and the four layouts and four inputs share types, so
   * reordering them would compile and bind the wrong views.
   */
  private TextInputFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout layoutUpper,
      @NonNull ConstraintLayout layoutLower, @NonNull ConstraintLayout layoutBottom,
      @NonNull TextInputEditText input1, @NonNull ImageView image2, @NonNull Button button,
      @NonNull View divider, @NonNull TextInputEditText input2, @NonNull TextInputEditText input3,
      @NonNull TextInputEditText input4, @NonNull TextView textView, @NonNull Button button2) {
    this.rootView = rootView;
    this.image = image;
    this.layoutTop = layoutTop;
    this.layoutUpper = layoutUpper;
    this.layoutLower = layoutLower;
    this.layoutBottom = layoutBottom;
    this.input1 = input1;
    this.image2 = image2;
    this.button = button;
    this.divider = divider;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.textView = textView;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no parent-generated layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal id selects the layout. attachToRoot false returns the layout root for bind, and
    // a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(2131492900, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a null result breaks out with id naming that view. For
      // example, if image and layoutTop are found but R.id.layoutUpper is not, the message names
      // R.id.layoutUpper.
      id = R.id.imageView;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Field names differ from the ids: layoutTop is found under R.id.layoutTop_2, layoutLower
      // under R.id.section2_2 and layoutBottom under R.id.constraintLayout3_2.
      id = R.id.layoutTop_2;
      ConstraintLayout layoutTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layoutUpper;
      ConstraintLayout layoutUpper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUpper == null) {
        break missingId;
      }

      id = R.id.section2_2;
      ConstraintLayout layoutLower = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLower == null) {
        break missingId;
      }

      id = R.id.constraintLayout3_2;
      ConstraintLayout layoutBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // input1 comes from R.id.input1_2, and input2 to input4 from R.id.input2_3, R.id.input3_2
      // and R.id.input4_2.
      id = R.id.input1_2;
      TextInputEditText input1 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.button_2;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.divider1;
      // divider is not cast, so a view of any type under R.id.divider1 is accepted, and only its
      // absence fails.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.input2_3;
      TextInputEditText input2 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input3_2;
      TextInputEditText input3 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.input4_2;
      TextInputEditText input4 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      // textView is read from R.id.textView_2 and button2 from R.id.button2_2, so these names must
      // be kept in step with the layout's ids.
      id = R.id.textView_2;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.button2_2;
      Button button2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // The return is reached only after all 14 lookups succeed. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new TextInputFormBinding((ConstraintLayout) rootView, image, layoutTop, layoutUpper,
          layoutLower, layoutBottom, input1, image2, button, divider, input2, input3, input4,
          textView, button2);
    }
    // Only reached through a break, with id holding the failed lookup, whose package:type/entry
    // name getResourceName adds to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
