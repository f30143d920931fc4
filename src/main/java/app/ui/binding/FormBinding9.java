/*
 * Resolves the twenty-three child views of an input form into typed fields of an immutable
 * binding; every view is required. Both inflate overloads inflate the layout without attaching,
 * attach it afterwards if asked, then call bind. bind looks up each child below the root in a
 * fixed order and, on the first missing one, throws a NullPointerException with that view's
 * resource name. Only a complete set of views produces an instance, and getRoot returns the root
 * it was given.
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

/** View binding for an input form layout. */
public final class FormBinding9 implements ViewBinding {
  /**
   * This is the root view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText input1;

  @NonNull
  public final TextInputEditText input2;

  @NonNull
  public final TextInputEditText input3;

  @NonNull
  public final TextInputEditText input4;

  @NonNull
  public final TextInputEditText input5;

  @NonNull
  public final TextInputEditText input6;

  /**
   * Filled from the view with ID cantidad, which must be a TextInputEditText in this layout even
   * though another layout uses the same ID for a plain EditText.
   */
  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ConstraintLayout panelN;

  @NonNull
  public final ConstraintLayout panelO;

  @NonNull
  public final Spinner spinnerQ;

  @NonNull
  public final Spinner spinnerR;

  @NonNull
  public final ConstraintLayout sectionA;

  @NonNull
  public final ConstraintLayout sectionB;

  @NonNull
  public final ConstraintLayout sectionC;

  @NonNull
  public final ConstraintLayout sectionD;

  @NonNull
  public final ConstraintLayout sectionE;

  @NonNull
  public final ConstraintLayout sectionF;

  @NonNull
  public final ConstraintLayout sectionG;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView statusText;

  private FormBinding9(@NonNull ConstraintLayout rootLayout, @NonNull Button actionButton,
      @NonNull Button submitButton, @NonNull TextInputEditText input1,
      @NonNull TextInputEditText input2, @NonNull TextInputEditText input3,
      @NonNull TextInputEditText input4, @NonNull TextInputEditText input5,
      @NonNull TextInputEditText input6, @NonNull TextInputEditText nameInput,
      @NonNull ImageView photoImage, @NonNull ConstraintLayout panelN,
      @NonNull ConstraintLayout panelO, @NonNull Spinner spinnerQ, @NonNull Spinner spinnerR,
      @NonNull ConstraintLayout sectionA, @NonNull ConstraintLayout sectionB,
      @NonNull ConstraintLayout sectionC, @NonNull ConstraintLayout sectionD,
      @NonNull ConstraintLayout sectionE, @NonNull ConstraintLayout sectionF,
      @NonNull ConstraintLayout sectionG, @NonNull TextView footerText,
      @NonNull TextView statusText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.submitButton = submitButton;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.input5 = input5;
    this.input6 = input6;
    this.nameInput = nameInput;
    this.photoImage = photoImage;
    this.panelN = panelN;
    this.panelO = panelO;
    this.spinnerQ = spinnerQ;
    this.spinnerR = spinnerR;
    this.sectionA = sectionA;
    this.sectionB = sectionB;
    this.sectionC = sectionC;
    this.sectionD = sectionD;
    this.sectionE = sectionE;
    this.sectionF = sectionF;
    this.sectionG = sectionG;
    this.footerText = footerText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FormBinding9 inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding9 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The integer literal is the layout resource ID and is passed to inflate the same way an
    // R.layout constant would be.
    View root = inflater.inflate(2131492915, parent, false);
    // parent must be non-null whenever attachToParent is true. Attaching here, rather than through
    // inflate, keeps root as the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding9 bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found, and the block then falls through to the exception below.
    missingId: {
      // Lookups run in this order, which is not the field order. When several views are missing,
      // only the earliest in this sequence is reported; for example, if both the input1_2 and
      // button2_2 views are absent, the message names input1_2.
      id = R.id.imageView;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.cantidad;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // The seven views found from here through constraintLayout5_2 fill the fields sectionA to
      // sectionG in turn.
      id = R.id.layoutTop_2;
      ConstraintLayout sectionA = ViewBindings.findChildViewById(rootView, id);
      if (sectionA == null) {
        break missingId;
      }

      id = R.id.layoutUpper;
      ConstraintLayout sectionB = ViewBindings.findChildViewById(rootView, id);
      if (sectionB == null) {
        break missingId;
      }

      id = R.id.section2_2;
      ConstraintLayout sectionC = ViewBindings.findChildViewById(rootView, id);
      if (sectionC == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout sectionD = ViewBindings.findChildViewById(rootView, id);
      if (sectionD == null) {
        break missingId;
      }

      id = R.id.constraintLayout3_2;
      ConstraintLayout sectionE = ViewBindings.findChildViewById(rootView, id);
      if (sectionE == null) {
        break missingId;
      }

      id = R.id.constraintLayout4_2;
      ConstraintLayout sectionF = ViewBindings.findChildViewById(rootView, id);
      if (sectionF == null) {
        break missingId;
      }

      id = R.id.constraintLayout5_2;
      ConstraintLayout sectionG = ViewBindings.findChildViewById(rootView, id);
      if (sectionG == null) {
        break missingId;
      }

      id = R.id.input1_2;
      TextInputEditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      // Because each lookup only searches below this root, button_2 can be a Button here and an
      // ImageView in another layout.
      id = R.id.button_2;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.input2_2;
      TextInputEditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      // panelN and panelO come from the constraintLayout6_2 and footerLayout IDs.
      id = R.id.constraintLayout6_2;
      ConstraintLayout panelN = ViewBindings.findChildViewById(rootView, id);
      if (panelN == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout panelO = ViewBindings.findChildViewById(rootView, id);
      if (panelO == null) {
        break missingId;
      }

      id = R.id.input3_3;
      TextInputEditText input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      // spinnerQ and spinnerR must be Spinner instances in the layout; a view of another type
      // throws ClassCastException when it is assigned.
      id = R.id.spinnerQ;
      Spinner spinnerQ = ViewBindings.findChildViewById(rootView, id);
      if (spinnerQ == null) {
        break missingId;
      }

      id = R.id.spinner_3;
      Spinner spinnerR = ViewBindings.findChildViewById(rootView, id);
      if (spinnerR == null) {
        break missingId;
      }

      id = R.id.input4_3;
      TextInputEditText input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = R.id.input5;
      TextInputEditText input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = R.id.input6_2;
      TextInputEditText input6 = ViewBindings.findChildViewById(rootView, id);
      if (input6 == null) {
        break missingId;
      }

      id = R.id.footerText_5;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.textView_6;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.button2_2;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The arguments must match the constructor's order. Many of them share a type, such as the
      // nine ConstraintLayouts and seven TextInputEditTexts, so a swap still compiles but silently
      // binds the wrong views.
      return new FormBinding9((ConstraintLayout) rootView, actionButton, submitButton, input1,
          input2, input3, input4, input5, input6, nameInput, photoImage, panelN, panelO, spinnerQ,
          spinnerR, sectionA, sectionB, sectionC, sectionD, sectionE, sectionF, sectionG, footerText,
          statusText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
