/*
 * Binds a contact-style input form with five text fields, each held as both its TextInputLayout
 * and its TextInputEditText, plus six panels, a spinner, a header and a submit button. Unlike the
 * other bindings, inflate refers to the layout through R.layout.input_form. Both inflate overloads
 * inflate the layout unattached, add it to the parent on request, and delegate to bind. bind
 * resolves each view in a fixed order and builds the object only when all are present, otherwise
 * it throws naming the first id that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class InputFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are assigned once by the private constructor. bind calls it only after every lookup
   * succeeded, so none of them is null on an instance.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputExtra;

  @NonNull
  public final TextInputEditText inputName;

  @NonNull
  public final TextInputEditText inputNotes;

  @NonNull
  public final TextInputEditText inputPhone;

  /**
   * The layoutX fields are found by their own ids, separately from the matching inputX fields, so
   * each pair takes two lookups and both ids must exist.
   */
  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutExtra;

  @NonNull
  public final TextInputLayout layoutName;

  @NonNull
  public final TextInputLayout layoutNotes;

  @NonNull
  public final TextInputLayout layoutPhone;

  @NonNull
  public final ConstraintLayout panelFive;

  @NonNull
  public final ConstraintLayout panelFour;

  @NonNull
  public final ConstraintLayout panelOne;

  @NonNull
  public final ConstraintLayout panelSix;

  @NonNull
  public final ConstraintLayout panelThree;

  @NonNull
  public final ConstraintLayout panelTwo;

  @NonNull
  public final Spinner countrySpinner;

  /**
   * Private; bind is the only way in, and it passes views in parameter order, not the order they
   * were looked up.
   */
  private InputFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button submitButton,
      @NonNull TextView headerText, @NonNull TextInputEditText inputEmail,
      @NonNull TextInputEditText inputExtra, @NonNull TextInputEditText inputName,
      @NonNull TextInputEditText inputNotes, @NonNull TextInputEditText inputPhone,
      @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutExtra,
      @NonNull TextInputLayout layoutName, @NonNull TextInputLayout layoutNotes,
      @NonNull TextInputLayout layoutPhone, @NonNull ConstraintLayout panelFive,
      @NonNull ConstraintLayout panelFour, @NonNull ConstraintLayout panelOne,
      @NonNull ConstraintLayout panelSix, @NonNull ConstraintLayout panelThree,
      @NonNull ConstraintLayout panelTwo, @NonNull Spinner countrySpinner) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.headerText = headerText;
    this.inputEmail = inputEmail;
    this.inputExtra = inputExtra;
    this.inputName = inputName;
    this.inputNotes = inputNotes;
    this.inputPhone = inputPhone;
    this.layoutEmail = layoutEmail;
    this.layoutExtra = layoutExtra;
    this.layoutName = layoutName;
    this.layoutNotes = layoutNotes;
    this.layoutPhone = layoutPhone;
    this.panelFive = panelFive;
    this.panelFour = panelFour;
    this.panelOne = panelOne;
    this.panelSix = panelSix;
    this.panelThree = panelThree;
    this.panelTwo = panelTwo;
    this.countrySpinner = countrySpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no parent layout params and is not attached; the caller must
   * add getRoot() to a hierarchy.
   */
  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the form's own root comes back rather than the parent; attaching
    // is handled below.
    View root = inflater.inflate(R.layout.input_form, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the final cast, or the call fails with
   * ClassCastException even when every child is present.
   */
  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failed lookup breaks to the throw while id still holds its id. If panelTwo and layoutEmail
    // are both absent, panelTwo is checked first and is the one named.
    missingId: {
      // submitButton is bound from R.id.actionButton; field names and ids differ in several places
      // here.
      id = R.id.actionButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.panelOne;
      ConstraintLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      // Several ids carry a suffix such as _2 while the fields do not; edits to the layout must
      // keep these exact ids.
      id = R.id.panelTwo_2;
      ConstraintLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = R.id.panelThree_2;
      ConstraintLayout panelThree = ViewBindings.findChildViewById(rootView, id);
      if (panelThree == null) {
        break missingId;
      }

      id = R.id.panelFour_2;
      ConstraintLayout panelFour = ViewBindings.findChildViewById(rootView, id);
      if (panelFour == null) {
        break missingId;
      }

      id = R.id.panelFive;
      ConstraintLayout panelFive = ViewBindings.findChildViewById(rootView, id);
      if (panelFive == null) {
        break missingId;
      }

      id = R.id.panelSix;
      ConstraintLayout panelSix = ViewBindings.findChildViewById(rootView, id);
      if (panelSix == null) {
        break missingId;
      }

      id = R.id.countrySpinner_2;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.inputEmail_2;
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      // inputExtra comes from R.id.titleText_7 and must be a TextInputEditText, because the
      // generic lookup is cast on assignment.
      id = R.id.titleText_7;
      TextInputEditText inputExtra = ViewBindings.findChildViewById(rootView, id);
      if (inputExtra == null) {
        break missingId;
      }

      id = R.id.inputName_2;
      TextInputEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.inputNotes_2;
      TextInputEditText inputNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputNotes == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutExtra;
      TextInputLayout layoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      id = R.id.layoutName;
      TextInputLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutNotes;
      TextInputLayout layoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotes == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      TextInputLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      // headerText is bound from R.id.headerText_3.
      id = R.id.headerText_3;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.inputPhone_2;
      TextInputEditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null.
      return new InputFormBinding((ConstraintLayout) rootView, submitButton, headerText, inputEmail,
          inputExtra, inputName, inputNotes, inputPhone, layoutEmail, layoutExtra, layoutName,
          layoutNotes, layoutPhone, panelFive, panelFour, panelOne, panelSix, panelThree, panelTwo,
          countrySpinner);
    }
    // getResourceName yields package:id/entry, so the message identifies the missing id; an id
    // with no entry throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing ensures no caller gets a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
