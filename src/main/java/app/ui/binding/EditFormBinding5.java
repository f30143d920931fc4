/*
 * Holds typed references to the children of one inflated form layout: two buttons, seven text
 * inputs, six images, eight nested ConstraintLayout panels, a spinner and a title. Each inflate
 * overload inflates the layout unattached, adds it to the parent if asked, then passes the root to
 * bind. bind finds every child by id in a fixed order. It builds the object only when all of them
 * are found, and otherwise throws naming the first id that was missing. An instance holds no other
 * state and never changes after construction.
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

public final class EditFormBinding5 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once in the constructor. bind reaches the constructor
   * only after each lookup has returned non-null, so no field is null on a built instance.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextInputEditText inputAddress;

  @NonNull
  public final TextInputEditText inputCity;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputName;

  @NonNull
  public final TextInputEditText inputNotes;

  @NonNull
  public final TextInputEditText inputPhone;

  @NonNull
  public final TextInputEditText inputZip;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final ConstraintLayout panelEight;

  @NonNull
  public final ConstraintLayout panelFive;

  @NonNull
  public final ConstraintLayout panelFour;

  @NonNull
  public final ConstraintLayout panelOne;

  @NonNull
  public final ConstraintLayout panelSeven;

  @NonNull
  public final ConstraintLayout panelSix;

  @NonNull
  public final ConstraintLayout panelThree;

  @NonNull
  public final ConstraintLayout panelTwo;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so an instance can only come from bind, either directly or through inflate; it stores
   * each argument as given.
   */
  private EditFormBinding5(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull TextInputEditText inputAddress, @NonNull TextInputEditText inputCity,
      @NonNull TextInputEditText inputEmail, @NonNull TextInputEditText inputName,
      @NonNull TextInputEditText inputNotes, @NonNull TextInputEditText inputPhone,
      @NonNull TextInputEditText inputZip, @NonNull ImageView iconEnd,
      @NonNull ImageView iconStart, @NonNull ImageView imageBottom, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull ImageView imageTop,
      @NonNull ConstraintLayout panelEight, @NonNull ConstraintLayout panelFive,
      @NonNull ConstraintLayout panelFour, @NonNull ConstraintLayout panelOne,
      @NonNull ConstraintLayout panelSeven, @NonNull ConstraintLayout panelSix,
      @NonNull ConstraintLayout panelThree, @NonNull ConstraintLayout panelTwo,
      @NonNull Spinner countrySpinner, @NonNull Button submitButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.inputAddress = inputAddress;
    this.inputCity = inputCity;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputNotes = inputNotes;
    this.inputPhone = inputPhone;
    this.inputZip = inputZip;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.imageBottom = imageBottom;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageTop = imageTop;
    this.panelEight = panelEight;
    this.panelFive = panelFive;
    this.panelFour = panelFour;
    this.panelOne = panelOne;
    this.panelSeven = panelSeven;
    this.panelSix = panelSix;
    this.panelThree = panelThree;
    this.panelTwo = panelTwo;
    this.countrySpinner = countrySpinner;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is never attached,
   * so the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static EditFormBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent; a
    // given parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(2131493087, parent, false);
    // A true flag needs a non-null parent, because addView is called on it; with a null parent
    // this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the last step casts it; a root of another type
   * that has every child still fails with ClassCastException.
   */
  @NonNull
  public static EditFormBinding5 bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failed lookup breaks out of this labeled block straight to the throw, and id then holds
    // that lookup's id because it is set just before each search. The order only decides which id
    // is reported: if iconStart and inputCity are both absent, iconStart is checked first, so it
    // is named.
    missingId: {
      id = R.id.iconEnd;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.iconStart;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      // The field imageBottom is filled from R.id.imageView; fields and the ids they come from
      // often differ here, so match them by id when editing the layout.
      id = R.id.imageView;
      ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageBottom == null) {
        break missingId;
      }

      id = R.id.imageLeft;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.inputAddress;
      TextInputEditText inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      // panelOne comes from R.id.section1_2, and panelFive through panelEight below also come from
      // ids with other names.
      id = R.id.section1_2;
      ConstraintLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = R.id.panelTwo;
      ConstraintLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = R.id.panelThree;
      ConstraintLayout panelThree = ViewBindings.findChildViewById(rootView, id);
      if (panelThree == null) {
        break missingId;
      }

      id = R.id.panelFour;
      ConstraintLayout panelFour = ViewBindings.findChildViewById(rootView, id);
      if (panelFour == null) {
        break missingId;
      }

      id = R.id.section2_2;
      ConstraintLayout panelFive = ViewBindings.findChildViewById(rootView, id);
      if (panelFive == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout panelSix = ViewBindings.findChildViewById(rootView, id);
      if (panelSix == null) {
        break missingId;
      }

      id = R.id.constraintLayout3_2;
      ConstraintLayout panelSeven = ViewBindings.findChildViewById(rootView, id);
      if (panelSeven == null) {
        break missingId;
      }

      id = R.id.constraintLayout4_2;
      ConstraintLayout panelEight = ViewBindings.findChildViewById(rootView, id);
      if (panelEight == null) {
        break missingId;
      }

      id = R.id.inputCity;
      TextInputEditText inputCity = ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputName;
      TextInputEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      // cancelButton is bound from R.id.button_2, and submitButton further down from
      // R.id.button2_2.
      id = R.id.button_2;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.inputNotes;
      TextInputEditText inputNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputNotes == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      TextInputEditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.imageRight;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.imageTop;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.countrySpinner_3;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      // inputZip is read from R.id.textView_5 but typed as TextInputEditText, so the view with
      // that id must be one; the generic result of findChildViewById is cast when it is assigned
      // here.
      id = R.id.textView_5;
      TextInputEditText inputZip = ViewBindings.findChildViewById(rootView, id);
      if (inputZip == null) {
        break missingId;
      }

      id = R.id.titleText_12;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.button2_2;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments follow the constructor's parameter
      // order, not the lookup order above, so both must be kept in step when a view is added.
      return new EditFormBinding5((ConstraintLayout) rootView, cancelButton, inputAddress,
          inputCity, inputEmail, inputName, inputNotes, inputPhone, inputZip, iconEnd, iconStart,
          imageBottom, imageLeft, imageRight, imageTop, panelEight, panelFive, panelFour, panelOne,
          panelSeven, panelSix, panelThree, panelTwo, countrySpinner, submitButton, titleText);
    }
    // getResourceName gives the full name in package:type/entry form, such as package:id/iconEnd;
    // it throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
