/*
 * Exposes the 32 child views of R.layout.form_settings, plus the root, as typed public final
 * fields. inflate creates the tree and hands its root to bind, which looks up each child by id
 * among the root's descendants in a fixed order and only then calls the private constructor with
 * all of them. Every lookup is required: the first one that returns null stops the process and
 * bind throws, so a binding never exists with a field left null. By type, the views are buttons,
 * images, nine ConstraintLayout rows, text inputs and SwitchCompat toggles.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

public final class FormSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, so it is the same object
   * the caller passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView actionImage;

  /**
   * First of nine row containers, alertButtonRow through alertButtonRow9, each found under its own
   * id and each required by bind.
   */
  @NonNull
  public final ConstraintLayout alertButtonRow;

  @NonNull
  public final ConstraintLayout alertButtonRow2;

  @NonNull
  public final ConstraintLayout alertButtonRow3;

  @NonNull
  public final ConstraintLayout alertButtonRow4;

  @NonNull
  public final ConstraintLayout alertButtonRow5;

  @NonNull
  public final ConstraintLayout alertButtonRow6;

  @NonNull
  public final ConstraintLayout alertButtonRow7;

  @NonNull
  public final ConstraintLayout alertButtonRow8;

  @NonNull
  public final ConstraintLayout alertButtonRow9;

  @NonNull
  public final TextInputEditText alertInput;

  @NonNull
  public final TextInputEditText alertInput2;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextInputEditText editHighreading;

  @NonNull
  public final ImageView imageView32;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final ImageView imageView45;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  /**
   * input4 to input8 and input are six separate TextInputEditText fields with no shared indexing;
   * each is found by its own id.
   */
  @NonNull
  public final TextInputEditText input4;

  @NonNull
  public final TextInputEditText input5;

  @NonNull
  public final TextInputEditText input6;

  @NonNull
  public final TextInputEditText input7;

  @NonNull
  public final TextInputEditText input8;

  @NonNull
  public final TextInputEditText input;

  /**
   * The five switches are SwitchCompat, so the layout must declare that class, or a subclass,
   * under sctEnable1 to sctEnable4 and sctEnable45.
   */
  @NonNull
  public final SwitchCompat sctEnable1;

  @NonNull
  public final SwitchCompat sctEnable2;

  @NonNull
  public final SwitchCompat sctEnable3;

  @NonNull
  public final SwitchCompat sctEnable4;

  @NonNull
  public final SwitchCompat sctEnable45;

  /**
   * Bound as a Button although its id is textView18, so the layout must declare a Button or
   * subclass under that id or bind fails with a ClassCastException.
   */
  @NonNull
  public final Button textView18;

  /**
   * Private, so instances come only from bind after every argument has been checked against null.
   * Many parameters share a type, so swapping two in the call at the end of bind would still
   * compile and bind the wrong views.
   */
  private FormSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView actionImage, @NonNull ConstraintLayout alertButtonRow,
      @NonNull ConstraintLayout alertButtonRow2, @NonNull ConstraintLayout alertButtonRow3,
      @NonNull ConstraintLayout alertButtonRow4, @NonNull ConstraintLayout alertButtonRow5,
      @NonNull ConstraintLayout alertButtonRow6, @NonNull ConstraintLayout alertButtonRow7,
      @NonNull ConstraintLayout alertButtonRow8, @NonNull ConstraintLayout alertButtonRow9,
      @NonNull TextInputEditText alertInput, @NonNull TextInputEditText alertInput2,
      @NonNull Button button2, @NonNull TextInputEditText editHighreading,
      @NonNull ImageView imageView32, @NonNull ImageView imageView33,
      @NonNull ImageView imageView45, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull TextInputEditText input4, @NonNull TextInputEditText input5,
      @NonNull TextInputEditText input6, @NonNull TextInputEditText input7,
      @NonNull TextInputEditText input8, @NonNull TextInputEditText input,
      @NonNull SwitchCompat sctEnable1, @NonNull SwitchCompat sctEnable2,
      @NonNull SwitchCompat sctEnable3, @NonNull SwitchCompat sctEnable4,
      @NonNull SwitchCompat sctEnable45, @NonNull Button textView18) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionImage = actionImage;
    this.alertButtonRow = alertButtonRow;
    this.alertButtonRow2 = alertButtonRow2;
    this.alertButtonRow3 = alertButtonRow3;
    this.alertButtonRow4 = alertButtonRow4;
    this.alertButtonRow5 = alertButtonRow5;
    this.alertButtonRow6 = alertButtonRow6;
    this.alertButtonRow7 = alertButtonRow7;
    this.alertButtonRow8 = alertButtonRow8;
    this.alertButtonRow9 = alertButtonRow9;
    this.alertInput = alertInput;
    this.alertInput2 = alertInput2;
    this.button2 = button2;
    this.editHighreading = editHighreading;
    this.imageView32 = imageView32;
    this.imageView33 = imageView33;
    this.imageView45 = imageView45;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.input4 = input4;
    this.input5 = input5;
    this.input6 = input6;
    this.input7 = input7;
    this.input8 = input8;
    this.input = input;
    this.sctEnable1 = sctEnable1;
    this.sctEnable2 = sctEnable2;
    this.sctEnable3 = sctEnable3;
    this.sctEnable4 = sctEnable4;
    this.sctEnable45 = sctEnable45;
    this.textView18 = textView18;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object passed to bind, which is also the view the inflate methods created.
    return rootView;
  }

  @NonNull
  public static FormSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes in the XML produce no LayoutParams until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from parent without
    // attaching; attaching is left to the next step so one path serves both flag values.
    View root = inflater.inflate(R.layout.form_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; addView on null throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSettingsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this block, skips the constructor call and lands on the
    // throw below; views after the failing one are never looked up.
    missingId: {
      // Lookup order decides which id is reported: if both actionButton and textView18 were
      // absent, only actionButton would appear in the message.
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionImage;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to the declared type; a view with this
      // id but of another class throws ClassCastException here rather than reaching the null
      // check.
      id = R.id.alertButtonRow;
      ConstraintLayout alertButtonRow = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonRow == null) {
        break missingId;
      }

      id = R.id.alertButtonRow2;
      ConstraintLayout alertButtonRow2 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonRow2 == null) {
        break missingId;
      }

      id = R.id.alertButtonRow3;
      ConstraintLayout alertButtonRow3 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonRow3 == null) {
        break missingId;
      }

      id = R.id.alertButtonRow4;
      ConstraintLayout alertButtonRow4 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonRow4 == null) {
        break missingId;
      }

      id = R.id.alertButtonRow5;
      ConstraintLayout alertButtonRow5 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonRow5 == null) {
        break missingId;
      }

      id = R.id.alertButtonRow6;
      ConstraintLayout alertButtonRow6 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonRow6 == null) {
        break missingId;
      }

      id = R.id.alertButtonRow7;
      ConstraintLayout alertButtonRow7 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonRow7 == null) {
        break missingId;
      }

      id = R.id.alertButtonRow8;
      ConstraintLayout alertButtonRow8 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonRow8 == null) {
        break missingId;
      }

      id = R.id.alertButtonRow9;
      ConstraintLayout alertButtonRow9 = ViewBindings.findChildViewById(rootView, id);
      if (alertButtonRow9 == null) {
        break missingId;
      }

      // findChildViewById walks each direct child of the root and calls findViewById on it, so a
      // view nested at any depth is found, but the root's own id is never matched.
      id = R.id.alertInput;
      TextInputEditText alertInput = ViewBindings.findChildViewById(rootView, id);
      if (alertInput == null) {
        break missingId;
      }

      id = R.id.alertInput2;
      TextInputEditText alertInput2 = ViewBindings.findChildViewById(rootView, id);
      if (alertInput2 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.editHighreading;
      TextInputEditText editHighreading = ViewBindings.findChildViewById(rootView, id);
      if (editHighreading == null) {
        break missingId;
      }

      id = R.id.imageView32;
      ImageView imageView32 = ViewBindings.findChildViewById(rootView, id);
      if (imageView32 == null) {
        break missingId;
      }

      id = R.id.imageView33;
      ImageView imageView33 = ViewBindings.findChildViewById(rootView, id);
      if (imageView33 == null) {
        break missingId;
      }

      id = R.id.imageView45;
      ImageView imageView45 = ViewBindings.findChildViewById(rootView, id);
      if (imageView45 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.input4;
      TextInputEditText input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = R.id.input5;
      TextInputEditText input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = R.id.input6;
      TextInputEditText input6 = ViewBindings.findChildViewById(rootView, id);
      if (input6 == null) {
        break missingId;
      }

      id = R.id.input7;
      TextInputEditText input7 = ViewBindings.findChildViewById(rootView, id);
      if (input7 == null) {
        break missingId;
      }

      id = R.id.input8;
      TextInputEditText input8 = ViewBindings.findChildViewById(rootView, id);
      if (input8 == null) {
        break missingId;
      }

      // input is looked up after input4 to input8, following the field order rather than the
      // numbering.
      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The five SwitchCompat lookups keep the same required rule, and a plain Switch declared
      // under one of these ids would fail the cast.
      id = R.id.sctEnable1;
      SwitchCompat sctEnable1 = ViewBindings.findChildViewById(rootView, id);
      if (sctEnable1 == null) {
        break missingId;
      }

      id = R.id.sctEnable2;
      SwitchCompat sctEnable2 = ViewBindings.findChildViewById(rootView, id);
      if (sctEnable2 == null) {
        break missingId;
      }

      id = R.id.sctEnable3;
      SwitchCompat sctEnable3 = ViewBindings.findChildViewById(rootView, id);
      if (sctEnable3 == null) {
        break missingId;
      }

      id = R.id.sctEnable4;
      SwitchCompat sctEnable4 = ViewBindings.findChildViewById(rootView, id);
      if (sctEnable4 == null) {
        break missingId;
      }

      id = R.id.sctEnable45;
      SwitchCompat sctEnable45 = ViewBindings.findChildViewById(rootView, id);
      if (sctEnable45 == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 32 views were found.
      id = R.id.textView18;
      Button textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FormSettingsBinding((ConstraintLayout) rootView, actionButton, actionImage,
          alertButtonRow, alertButtonRow2, alertButtonRow3, alertButtonRow4, alertButtonRow5,
          alertButtonRow6, alertButtonRow7, alertButtonRow8, alertButtonRow9, alertInput,
          alertInput2, button2, editHighreading, imageView32, imageView33, imageView45, imageView5,
          imageView6, input4, input5, input6, input7, input8, input, sctEnable1, sctEnable2,
          sctEnable3, sctEnable4, sctEnable45, textView18);
    }
    // id still holds the failed lookup's id, and getResourceName gives its full package:id/name
    // form, so a missing input6 yields a message ending in id/input6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
