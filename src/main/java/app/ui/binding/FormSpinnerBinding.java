/*
 * Binds a form layout of buttons, an image, text inputs, labels and spinners to twenty-one typed
 * final fields. Callers get a binding from an inflate overload, which builds the tree from
 * R.layout.form_spinner and hands its root to bind, or they call bind directly on a root they
 * already have. bind looks up each child id in a fixed order and constructs the binding only after
 * every lookup succeeds. The first absent id ends in a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormSpinnerBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's root element to be a
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button actionButton;

  /**
   * Declared as a Button, so the view carrying R.id.photoView must be a Button or a subclass for
   * bind's cast to succeed.
   */
  public final Button photoView;

  public final ImageView iconView;

  /**
   * bind only locates each TextInputEditText field; this class sets no text, listener or input
   * type on it.
   */
  public final TextInputEditText nameInput;

  public final TextInputEditText emailInput;

  public final TextInputEditText phoneInput;

  public final TextInputEditText addressInput;

  public final TextInputEditText cityInput;

  public final TextInputEditText zipInput;

  public final TextInputEditText stateInput;

  public final TextView titleText;

  public final TextInputEditText noteInput;

  public final TextInputEditText amountInput;

  public final TextInputEditText totalInput;

  public final Spinner typeSpinner;

  public final Spinner categorySpinner;

  public final TextView labelOneText;

  public final TextView labelTwoText;

  public final TextView labelThreeText;

  public final TextView labelFourText;

  public final Spinner unitSpinner;

  /**
   * Private, so only bind makes a binding, and bind guarantees that all twenty-one views are
   * non-null.
   */
  private FormSpinnerBinding(ConstraintLayout rootView, Button actionButton,
      Button photoView, ImageView iconView,
      TextInputEditText nameInput, TextInputEditText emailInput,
      TextInputEditText phoneInput, TextInputEditText addressInput,
      TextInputEditText cityInput, TextInputEditText zipInput,
      TextInputEditText stateInput, TextView titleText,
      TextInputEditText noteInput, TextInputEditText amountInput,
      TextInputEditText totalInput, Spinner typeSpinner,
      Spinner categorySpinner, TextView labelOneText,
      TextView labelTwoText, TextView labelThreeText,
      TextView labelFourText, Spinner unitSpinner) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.photoView = photoView;
    this.iconView = iconView;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.zipInput = zipInput;
    this.stateInput = stateInput;
    this.titleText = titleText;
    this.noteInput = noteInput;
    this.amountInput = amountInput;
    this.totalInput = totalInput;
    this.typeSpinner = typeSpinner;
    this.categorySpinner = categorySpinner;
    this.labelOneText = labelOneText;
    this.labelTwoText = labelTwoText;
    this.labelThreeText = labelThreeText;
    this.labelFourText = labelFourText;
    this.unitSpinner = unitSpinner;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout parameters from a parent. The
   * caller must therefore place getRoot() in a hierarchy, for example as an activity's content
   * view.
   */
  public static FormSpinnerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormSpinnerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the add below happens only after the tree is
    // fully inflated. A parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.form_spinner, parent, false);
    // Adding to a null parent fails, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormSpinnerBinding bind(View rootView) {
    // Holds the id being looked up. After a break it is still the id that was missing, which the
    // throw after the block reports.
    int id;
    // A break anywhere in this block skips the return and lands on the throw. For example, if
    // R.id.addressInput is absent, the first six lookups succeed, id ends at R.id.addressInput on
    // the seventh, and that name appears in the message.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById searches the descendants of rootView. The cast then requires a Button
      // there, so a view of another type raises a ClassCastException rather than the missing-view
      // error.
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.photoView;
      Button photoView = (Button) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.nameInput_2;
      TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.emailInput_3;
      TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phoneInput_2;
      TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.addressInput;
      TextInputEditText addressInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.imageView_2;
      // The view under R.id.imageView_2 must be a TextInputEditText for this cast to succeed.
      TextInputEditText cityInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextInputEditText zipInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      id = R.id.stateInput;
      TextInputEditText stateInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (stateInput == null) {
        break missingId;
      }

      id = R.id.titleText_6;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.noteInput;
      TextInputEditText noteInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.amountInput;
      TextInputEditText amountInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.spinnerProducto;
      TextInputEditText totalInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (totalInput == null) {
        break missingId;
      }

      id = R.id.typeSpinner_2;
      // Spinner lookups follow the same rule; bind only locates them and sets no adapter.
      Spinner typeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.categorySpinner_2;
      Spinner categorySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.labelOneText;
      TextView labelOneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOneText == null) {
        break missingId;
      }

      id = R.id.labelTwoText;
      TextView labelTwoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwoText == null) {
        break missingId;
      }

      id = R.id.labelThreeText;
      TextView labelThreeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThreeText == null) {
        break missingId;
      }

      id = R.id.labelFourText;
      TextView labelFourText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFourText == null) {
        break missingId;
      }

      id = R.id.unitSpinner;
      Spinner unitSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (unitSpinner == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. The root is cast here, after the
      // children, so a root that is not a ConstraintLayout fails only once every child was found.
      return new FormSpinnerBinding((ConstraintLayout) rootView, actionButton, photoView, iconView,
          nameInput, emailInput, phoneInput, addressInput, cityInput, zipInput, stateInput,
          titleText, noteInput, amountInput, totalInput, typeSpinner, categorySpinner,
          labelOneText, labelTwoText, labelThreeText, labelFourText, unitSpinner);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
