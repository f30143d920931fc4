/*
 * Collects 21 typed view references from a form layout into one immutable object: an image, text
 * inputs, spinners, buttons, labels and nested ConstraintLayout sections. Either inflate overload
 * builds the tree and passes its root to bind. bind checks each child by id in field order and
 * either returns the finished object or throws for the first id it cannot find. getRoot gives the
 * top ConstraintLayout that the caller puts on screen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DetailFormBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Bound to the view with id titleField; the other fields likewise take the ids listed in bind,
   * not ids matching their names.
   */
  @NonNull
  public final TextInputEditText input;

  /**
   * Bound to section2_2; layout1 through layout5 follow as constraintLayout2, constraintLayout3_2,
   * constraintLayout4_2, section6 and constraintLayout5_2.
   */
  @NonNull
  public final ConstraintLayout layout;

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
  public final TextInputEditText input1;

  @NonNull
  public final Button button;

  /**
   * Bound to footerLayout; layout7 below is bound to container12.
   */
  @NonNull
  public final ConstraintLayout layout6;

  @NonNull
  public final ConstraintLayout layout7;

  @NonNull
  public final TextInputEditText input2;

  @NonNull
  public final TextInputEditText input3;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final TextInputEditText input4;

  @NonNull
  public final TextInputEditText input5;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  /**
   * Bound to button2_2, while button above is bound to button_2.
   */
  @NonNull
  public final Button button1;

  /**
   * Private, so instances come only from bind, which passes arguments it has already checked as
   * non-null; parameters are positional and must keep the order bind uses.
   */
  private DetailFormBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextInputEditText input, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layout3, @NonNull ConstraintLayout layout4,
      @NonNull ConstraintLayout layout5, @NonNull TextInputEditText input1, @NonNull Button button,
      @NonNull ConstraintLayout layout6, @NonNull ConstraintLayout layout7,
      @NonNull TextInputEditText input2, @NonNull TextInputEditText input3,
      @NonNull Spinner spinner, @NonNull Spinner spinner1, @NonNull TextInputEditText input4,
      @NonNull TextInputEditText input5, @NonNull TextView textView, @NonNull TextView textView1,
      @NonNull Button button1) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.input = input;
    this.layout = layout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.input1 = input1;
    this.button = button;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.input2 = input2;
    this.input3 = input3;
    this.spinner = spinner;
    this.spinner1 = spinner1;
    this.input4 = input4;
    this.input5 = input5;
    this.textView = textView;
    this.textView1 = textView1;
    this.button1 = button1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from a literal resource id. With attach false, inflate returns the layout
    // root rather than parent, so bind gets the right view; when attachToParent is true the root
    // is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(2131492911, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailFormBinding2 bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the id that failed; checks run
    // top to bottom and stop at the first miss, meaning a layout lacking both spinner_3 and
    // button2_2 reports only spinner_3.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleField;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the views under rootView; its result is cast to
      // the declared type on assignment, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      id = R.id.section2_2;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3_2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4_2;
      ConstraintLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.section6;
      ConstraintLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5_2;
      ConstraintLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.input1_2;
      TextInputEditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.container12;
      ConstraintLayout layout7 = ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }

      id = R.id.input2_4;
      TextInputEditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input3_3;
      TextInputEditText input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.spinner_3;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner1_4;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.input4_3;
      TextInputEditText input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = R.id.input5_2;
      TextInputEditText input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = R.id.textView_6;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1_8;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.button2_2;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      // Arguments are matched by position; eight ConstraintLayout and six TextInputEditText
      // parameters share types, so swapping two of them would still compile yet bind the wrong
      // views. The root cast throws ClassCastException unless the top view is a ConstraintLayout.
      return new DetailFormBinding2((ConstraintLayout) rootView, imageView, input, layout, layout1,
          layout2, layout3, layout4, layout5, input1, button, layout6, layout7, input2, input3,
          spinner, spinner1, input4, input5, textView, textView1, button1);
    }
    // getResourceName turns the failing id into its full resource name for the message, so the
    // NullPointerException carries a name such as one ending in id/spinner_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
