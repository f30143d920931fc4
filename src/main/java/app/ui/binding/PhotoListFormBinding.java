/*
 * Collects 24 typed view references from the photo_list_form layout into one immutable object: a
 * ListPhotosView list, text inputs, a spinner, labels and nine nested ConstraintLayout sections.
 * The inflate overloads create the tree and pass its root to bind. bind resolves each child by id
 * in field order and either builds the object or throws for the first absent id. getRoot returns
 * the top ConstraintLayout for display.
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
import cl.reset.guillermo.appsofia.controlador.photo.listphotoscontroller.ListPhotosView;

import com.google.android.material.textfield.TextInputEditText;

public final class PhotoListFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Bound to section1; layout1 to layout7 follow as section2, section2_2, constraintLayout2,
   * constraintLayout3_2, constraintLayout4_2, section6 and constraintLayout5_2, and layout8 is
   * bound to footerLayout.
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
  public final ConstraintLayout layout6;

  @NonNull
  public final ConstraintLayout layout7;

  /**
   * Declared as TextView and bound to descriptionInput; any TextView subclass found under that id
   * fits.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout layout8;

  /**
   * Bound to listView_5; the view there must be a ListPhotosView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ListPhotosView listView;

  /**
   * input1 to input5 are bound to labelText_2, textInputEditText3_2, input3_3, captionText_3 and
   * footerText_3, while input above takes input1_2.
   */
  @NonNull
  public final TextInputEditText input1;

  @NonNull
  public final TextInputEditText input2;

  @NonNull
  public final TextInputEditText input3;

  @NonNull
  public final TextInputEditText input4;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextInputEditText input5;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Bound to quantityInput_2; textView1 to textView3 above take textView_6, textView2_11 and
   * textView3_8.
   */
  @NonNull
  public final TextView textView4;

  /**
   * Private, so bind is the one way to build an instance; parameters are positional and must keep
   * the order used there.
   */
  private PhotoListFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout layout3,
      @NonNull ConstraintLayout layout4, @NonNull ConstraintLayout layout5,
      @NonNull ConstraintLayout layout6, @NonNull ConstraintLayout layout7,
      @NonNull TextView textView, @NonNull TextInputEditText input, @NonNull Button button,
      @NonNull ConstraintLayout layout8, @NonNull ListPhotosView listView,
      @NonNull TextInputEditText input1, @NonNull TextInputEditText input2,
      @NonNull TextInputEditText input3, @NonNull TextInputEditText input4,
      @NonNull Spinner spinner, @NonNull TextInputEditText input5, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.textView = textView;
    this.input = input;
    this.button = button;
    this.layout8 = layout8;
    this.listView = listView;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.spinner = spinner;
    this.input5 = input5;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoListFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoListFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root instead of parent, which is what bind must
    // receive; parent only lends layout params. The root is attached afterwards when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.photo_list_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoListFormBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the failing one; checks stop at
    // the first miss, so a layout lacking both listView_5 and spinner_3 reports listView_5 only.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.section1;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.section2;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.section2_2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3_2;
      ConstraintLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4_2;
      ConstraintLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.section6;
      ConstraintLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5_2;
      ConstraintLayout layout7 = ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }

      id = R.id.descriptionInput;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.input1_2;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.button_2;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout layout8 = ViewBindings.findChildViewById(rootView, id);
      if (layout8 == null) {
        break missingId;
      }

      id = R.id.listView_5;
      // The generic lookup returns the type the variable asks for; a view of another class under
      // listView_5 throws ClassCastException here instead of reaching the missing-id path.
      ListPhotosView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.labelText_2;
      TextInputEditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.textInputEditText3_2;
      TextInputEditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input3_3;
      TextInputEditText input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.captionText_3;
      TextInputEditText input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = R.id.spinner_3;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.footerText_3;
      TextInputEditText input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = R.id.textView_6;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2_11;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3_8;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.quantityInput_2;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Arguments are positional; nine ConstraintLayout, six TextInputEditText and five TextView
      // parameters share types, so reordering any of them compiles but binds the wrong views. The
      // cast needs a ConstraintLayout root.
      return new PhotoListFormBinding((ConstraintLayout) rootView, imageView, layout, layout1,
          layout2, layout3, layout4, layout5, layout6, layout7, textView, input, button, layout8,
          listView, input1, input2, input3, input4, spinner, input5, textView1, textView2, textView3,
          textView4);
    }
    // getResourceName maps the failing id to its full resource name for the NullPointerException
    // message, for example a name ending in id/listView_5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
