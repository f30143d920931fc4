/*
 * Binds a form layout, inflated from a literal integer layout id, whose ConstraintLayout root
 * holds two images, seven TextInputEditText inputs, nine nested ConstraintLayouts, two buttons,
 * two spinners and two text views. inflate creates the tree and passes its root to bind. bind
 * resolves all 24 children by id in a fixed order and builds the binding only when every one is
 * found. Otherwise it throws with the resource name of the first missing id. The fields are final
 * and public, so callers read views directly, and each binding stays tied to the tree it was bound
 * from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, so all 24 public fields are non-null whenever an instance exists.
 */
public final class SpinnerFormBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final TextInputEditText input1;

  @NonNull
  public final TextInputEditText input2;

  @NonNull
  public final TextInputEditText input3;

  @NonNull
  public final TextInputEditText input4;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final ConstraintLayout layout4;

  @NonNull
  public final ConstraintLayout layout5;

  @NonNull
  public final ConstraintLayout layout6;

  @NonNull
  public final ConstraintLayout layout7;

  @NonNull
  public final ConstraintLayout layout8;

  @NonNull
  public final ConstraintLayout layout9;

  @NonNull
  public final TextInputEditText input5;

  @NonNull
  public final TextInputEditText input6;

  @NonNull
  public final Button button;

  @NonNull
  public final TextInputEditText input7;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final TextView textView2;

  /**
   * Parameter order must match the argument order in bind's return statement. Many parameters
   * share a type, so swapping two layoutN or inputN arguments would still compile and would
   * silently bind the wrong views.
   */
  private SpinnerFormBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView image1,
      @NonNull TextInputEditText input1, @NonNull TextInputEditText input2,
      @NonNull TextInputEditText input3, @NonNull TextInputEditText input4,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layout3, @NonNull ConstraintLayout layout4,
      @NonNull ConstraintLayout layout5, @NonNull ConstraintLayout layout6,
      @NonNull ConstraintLayout layout7, @NonNull ConstraintLayout layout8,
      @NonNull ConstraintLayout layout9, @NonNull TextInputEditText input5,
      @NonNull TextInputEditText input6, @NonNull Button button,
      @NonNull TextInputEditText input7, @NonNull ImageView image2, @NonNull Spinner spinner1,
      @NonNull TextView textView1, @NonNull Button button2, @NonNull Spinner spinner2,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.image1 = image1;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.input5 = input5;
    this.input6 = input6;
    this.button = button;
    this.input7 = input7;
    this.image2 = image2;
    this.spinner1 = spinner1;
    this.textView1 = textView1;
    this.button2 = button2;
    this.spinner2 = spinner2;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no parent generates layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent. That root is
    // what bind casts, and it is added to parent afterwards only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(2131492901, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFormBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first and breaks out of this block on null, so the code after the
    // block knows which view was missing. For example, if image1 and input1 to input4 exist but
    // R.id.layout1 does not, the exception message names R.id.layout1 and the remaining lookups
    // are never made.
    missingId: {
      id = R.id.imageView;
      ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      // input1 to input4 are cast to TextInputEditText. A view of another type under these ids
      // throws ClassCastException here instead of the missing-view error.
      id = R.id.input1;
      TextInputEditText input1 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input2;
      TextInputEditText input2 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input3;
      TextInputEditText input3 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.input4;
      TextInputEditText input4 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      // The nine layouts are looked up as ConstraintLayout, and each must exist for the form to
      // bind, even when a caller uses only some of them.
      id = R.id.layout1;
      ConstraintLayout layout1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      ConstraintLayout layout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      ConstraintLayout layout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      ConstraintLayout layout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.layout6;
      ConstraintLayout layout6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.layout7;
      ConstraintLayout layout7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }

      id = R.id.layout8;
      ConstraintLayout layout8 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout8 == null) {
        break missingId;
      }

      id = R.id.layout9;
      ConstraintLayout layout9 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout9 == null) {
        break missingId;
      }

      // The input names do not track the ids: input5 comes from R.id.input1_2, while input1 comes
      // from R.id.input1. Changing either id in the layout requires changing this lookup.
      id = R.id.input1_2;
      TextInputEditText input5 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = R.id.input6;
      TextInputEditText input6 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input6 == null) {
        break missingId;
      }

      // button is found under R.id.button_2 and button2 under R.id.button2_2. The field names
      // alone don't show which id each one uses.
      id = R.id.button_2;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // input7 is read from R.id.textInputEditText3_2 and image2 from R.id.imageRight, so the
      // numbered fields do not follow the ids in order.
      id = R.id.textInputEditText3_2;
      TextInputEditText input7 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input7 == null) {
        break missingId;
      }

      id = R.id.imageRight;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      // The spinners are cast to android.widget.Spinner. Subclasses pass, and other view types
      // throw ClassCastException.
      id = R.id.spinner1;
      Spinner spinner1 = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.textView1_5;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.button2_2;
      Button button2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // spinner2 and textView2 come from R.id.spinner2_7 and R.id.textView2_12, and textView1 from
      // R.id.textView1_5.
      id = R.id.spinner2_7;
      Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.textView2_12;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The return is reached only when all 24 lookups returned a view. The root cast still fails
      // if the layout's root is not a ConstraintLayout.
      return new SpinnerFormBinding2((ConstraintLayout) rootView, image1, input1, input2, input3,
          input4, layout1, layout2, layout3, layout4, layout5, layout6, layout7, layout8, layout9,
          input5, input6, button, input7, image2, spinner1, textView1, button2, spinner2, textView2);
    }
    // Reached only through a break; getResourceName converts the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
