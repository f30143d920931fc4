/*
 * Binds the views of the gestion_form layout to typed final fields, so screen code can reach them
 * without its own id lookups. The inflate methods build the view tree from that layout and pass
 * its root to bind, or a caller can hand an existing tree straight to bind. Bind looks each view
 * up by id in a fixed order. It fails with a NullPointerException naming the first required view
 * it cannot find, and otherwise hands every reference to the private constructor. The resulting
 * object holds only those references, and getRoot returns the tree's top view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.ListaMaquinariaView;
import cl.reset.guillermo.appsofia.controlador.gestion.ListaProductoView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import f2.ViewBinding;
import f2.ViewBindings;

/**
 * Each instance ties one inflated tree to its child views, so a new tree needs a new binding from
 * bind or inflate. Most fields are non-null because bind refuses to build an instance when any of
 * them is missing.
 */
public final class GestionFormBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is the same object that bind received,
   * narrowed to ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final Spinner unitSpinner;

  @NonNull
  public final ConstraintLayout headerSection;

  @NonNull
  public final ConstraintLayout contentSection;

  @NonNull
  public final ConstraintLayout detailSection;

  @NonNull
  public final ConstraintLayout footerSection;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout summarySection;

  @NonNull
  public final ImageView photoOne;

  @NonNull
  public final ImageView photoTwo;

  @NonNull
  public final ImageView photoThree;

  @NonNull
  public final ImageView photoFour;

  @NonNull
  public final ImageView photoFive;

  @NonNull
  public final ImageView photoSix;

  @NonNull
  public final ConstraintLayout actionRowOne;

  @NonNull
  public final ConstraintLayout actionRowTwo;

  @NonNull
  public final ConstraintLayout actionRowThree;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ConstraintLayout actionRowFour;

  @NonNull
  public final ConstraintLayout actionRowFive;

  @NonNull
  public final ConstraintLayout actionRowSix;

  @NonNull
  public final ConstraintLayout actionRowSeven;

  @NonNull
  public final Spinner modeSpinner;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout extraBar;

  @NonNull
  public final ConstraintLayout extraSection;

  /**
   * Both list fields use the app's own view classes rather than platform widgets. Bind assigns
   * each lookup result to that class, so the layout must declare these ids with these view types.
   */
  @NonNull
  public final ListaMaquinariaView machineryList;

  @NonNull
  public final ListaProductoView productList;

  @NonNull
  public final EditText nameInput;

  /**
   * Unlike nameInput and quantityInput, which are exposed as plain EditText, this field is typed
   * as the Material TextInputEditText. Callers can therefore use that subclass's API here without
   * a cast.
   */
  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final EditText quantityInput;

  @NonNull
  public final TextView captionOne;

  @NonNull
  public final TextView captionTwo;

  @NonNull
  public final TextView captionThree;

  @NonNull
  public final TextView captionFour;

  @NonNull
  public final TextView captionFive;

  /**
   * One of the three nullable fields, together with quantityLayout and dueLabel. Bind stores
   * whatever its lookup returned, so callers must null-check these before use.
   */
  @Nullable
  public final TextInputLayout nameLayout;

  @Nullable
  public final TextInputLayout quantityLayout;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView rateLabel;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView rowLabel;

  @NonNull
  public final TextView rowValue;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView balanceValue;

  /**
   * Nullable, unlike its neighbour dueValue, which bind requires. A layout without a due label
   * still binds, and this field is then null.
   */
  @Nullable
  public final TextView dueLabel;

  @NonNull
  public final TextView dueValue;

  @NonNull
  public final Spinner periodSpinner;

  /**
   * Private, so instances come only from bind, directly or through inflate. The constructor stores
   * each argument as given and checks nothing, relying on bind to have rejected nulls for every
   * parameter marked non-null.
   */
  private GestionFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView codeText, @NonNull Spinner typeSpinner,
      @NonNull Spinner unitSpinner, @NonNull ConstraintLayout headerSection,
      @NonNull ConstraintLayout contentSection, @NonNull ConstraintLayout detailSection,
      @NonNull ConstraintLayout footerSection, @NonNull Spinner categorySpinner,
      @NonNull TextView descriptionText, @NonNull TextView priceText, @NonNull Spinner stateSpinner,
      @NonNull ImageView iconImage, @NonNull TextView nameText,
      @NonNull ConstraintLayout summarySection, @NonNull ImageView photoOne,
      @NonNull ImageView photoTwo, @NonNull ImageView photoThree, @NonNull ImageView photoFour,
      @NonNull ImageView photoFive, @NonNull ImageView photoSix,
      @NonNull ConstraintLayout actionRowOne, @NonNull ConstraintLayout actionRowTwo,
      @NonNull ConstraintLayout actionRowThree, @NonNull LinearLayout actionBar,
      @NonNull ConstraintLayout actionRowFour, @NonNull ConstraintLayout actionRowFive,
      @NonNull ConstraintLayout actionRowSix, @NonNull ConstraintLayout actionRowSeven,
      @NonNull Spinner modeSpinner, @NonNull TextView hintText, @NonNull LinearLayout extraBar,
      @NonNull ConstraintLayout extraSection, @NonNull ListaMaquinariaView machineryList,
      @NonNull ListaProductoView productList, @NonNull EditText nameInput,
      @NonNull TextInputEditText noteInput, @NonNull TextView noteLabel,
      @NonNull EditText quantityInput, @NonNull TextView captionOne, @NonNull TextView captionTwo,
      @NonNull TextView captionThree, @NonNull TextView captionFour, @NonNull TextView captionFive,
      @Nullable TextInputLayout nameLayout, @Nullable TextInputLayout quantityLayout,
      @NonNull TextView statusLabel, @NonNull TextView rateLabel, @NonNull TextView totalLabel,
      @NonNull TextView taxLabel, @NonNull TextView rowLabel, @NonNull TextView rowValue,
      @NonNull TextView balanceLabel, @NonNull TextView balanceValue, @Nullable TextView dueLabel,
      @NonNull TextView dueValue, @NonNull Spinner periodSpinner) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.codeText = codeText;
    this.typeSpinner = typeSpinner;
    this.unitSpinner = unitSpinner;
    this.headerSection = headerSection;
    this.contentSection = contentSection;
    this.detailSection = detailSection;
    this.footerSection = footerSection;
    this.categorySpinner = categorySpinner;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.stateSpinner = stateSpinner;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.summarySection = summarySection;
    this.photoOne = photoOne;
    this.photoTwo = photoTwo;
    this.photoThree = photoThree;
    this.photoFour = photoFour;
    this.photoFive = photoFive;
    this.photoSix = photoSix;
    this.actionRowOne = actionRowOne;
    this.actionRowTwo = actionRowTwo;
    this.actionRowThree = actionRowThree;
    this.actionBar = actionBar;
    this.actionRowFour = actionRowFour;
    this.actionRowFive = actionRowFive;
    this.actionRowSix = actionRowSix;
    this.actionRowSeven = actionRowSeven;
    this.modeSpinner = modeSpinner;
    this.hintText = hintText;
    this.extraBar = extraBar;
    this.extraSection = extraSection;
    this.machineryList = machineryList;
    this.productList = productList;
    this.nameInput = nameInput;
    this.noteInput = noteInput;
    this.noteLabel = noteLabel;
    this.quantityInput = quantityInput;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.captionThree = captionThree;
    this.captionFour = captionFour;
    this.captionFive = captionFive;
    this.nameLayout = nameLayout;
    this.quantityLayout = quantityLayout;
    this.statusLabel = statusLabel;
    this.rateLabel = rateLabel;
    this.totalLabel = totalLabel;
    this.taxLabel = taxLabel;
    this.rowLabel = rowLabel;
    this.rowValue = rowValue;
    this.balanceLabel = balanceLabel;
    this.balanceValue = balanceValue;
    this.dueLabel = dueLabel;
    this.dueValue = dueValue;
    this.periodSpinner = periodSpinner;
  }

  /**
   * Returns the view passed to bind, already typed as ConstraintLayout, so callers can hand it to
   * a container or to setContentView without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container. The caller must place getRoot() itself, for example as an activity's content view.
   */
  @NonNull
  public static GestionFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView on
   * it directly.
   */
  @NonNull
  public static GestionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // that parent but still returns the inflated root. With attachToRoot true, LayoutInflater
    // returns the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.gestion_form, parent, false);
    // Attaching happens here, after inflation, so the root keeps the params created above and the
    // reference passed to bind is still the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw, so inflate throws as well, after the view may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Works for any tree inflated from gestion_form, including one built elsewhere. The search stops
   * at the first required view that is absent, so the error names only one id even when several
   * are missing.
   */
  @NonNull
  public static GestionFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is written before each lookup so that, after a break, it holds exactly the id that
      // failed. For example, if titleText is found but subtitleText is not, the break on the
      // subtitle check leaves id equal to R.id.subtitleText, and the message names that resource.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.codeText;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.typeSpinner;
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.unitSpinner;
      Spinner unitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (unitSpinner == null) {
        break missingId;
      }

      id = R.id.headerSection;
      ConstraintLayout headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.contentSection;
      ConstraintLayout contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }

      id = R.id.detailSection;
      ConstraintLayout detailSection = ViewBindings.findChildViewById(rootView, id);
      if (detailSection == null) {
        break missingId;
      }

      id = R.id.footerSection;
      ConstraintLayout footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.stateSpinner;
      Spinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.summarySection;
      ConstraintLayout summarySection = ViewBindings.findChildViewById(rootView, id);
      if (summarySection == null) {
        break missingId;
      }

      // Each of the six photo views is checked separately. A layout variant with fewer photo slots
      // fails at the first slot it lacks.
      id = R.id.photoOne;
      ImageView photoOne = ViewBindings.findChildViewById(rootView, id);
      if (photoOne == null) {
        break missingId;
      }

      id = R.id.photoTwo;
      ImageView photoTwo = ViewBindings.findChildViewById(rootView, id);
      if (photoTwo == null) {
        break missingId;
      }

      id = R.id.photoThree;
      ImageView photoThree = ViewBindings.findChildViewById(rootView, id);
      if (photoThree == null) {
        break missingId;
      }

      id = R.id.photoFour;
      ImageView photoFour = ViewBindings.findChildViewById(rootView, id);
      if (photoFour == null) {
        break missingId;
      }

      id = R.id.photoFive;
      ImageView photoFive = ViewBindings.findChildViewById(rootView, id);
      if (photoFive == null) {
        break missingId;
      }

      id = R.id.photoSix;
      ImageView photoSix = ViewBindings.findChildViewById(rootView, id);
      if (photoSix == null) {
        break missingId;
      }

      id = R.id.actionRowOne;
      ConstraintLayout actionRowOne = ViewBindings.findChildViewById(rootView, id);
      if (actionRowOne == null) {
        break missingId;
      }

      id = R.id.actionRowTwo;
      ConstraintLayout actionRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (actionRowTwo == null) {
        break missingId;
      }

      id = R.id.actionRowThree;
      ConstraintLayout actionRowThree = ViewBindings.findChildViewById(rootView, id);
      if (actionRowThree == null) {
        break missingId;
      }

      id = R.id.actionBar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionRowFour;
      ConstraintLayout actionRowFour = ViewBindings.findChildViewById(rootView, id);
      if (actionRowFour == null) {
        break missingId;
      }

      id = R.id.actionRowFive;
      ConstraintLayout actionRowFive = ViewBindings.findChildViewById(rootView, id);
      if (actionRowFive == null) {
        break missingId;
      }

      id = R.id.actionRowSix;
      ConstraintLayout actionRowSix = ViewBindings.findChildViewById(rootView, id);
      if (actionRowSix == null) {
        break missingId;
      }

      id = R.id.actionRowSeven;
      ConstraintLayout actionRowSeven = ViewBindings.findChildViewById(rootView, id);
      if (actionRowSeven == null) {
        break missingId;
      }

      id = R.id.modeSpinner;
      Spinner modeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (modeSpinner == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.extraBar;
      LinearLayout extraBar = ViewBindings.findChildViewById(rootView, id);
      if (extraBar == null) {
        break missingId;
      }

      id = R.id.extraSection;
      ConstraintLayout extraSection = ViewBindings.findChildViewById(rootView, id);
      if (extraSection == null) {
        break missingId;
      }

      id = R.id.machineryList;
      ListaMaquinariaView machineryList = ViewBindings.findChildViewById(rootView, id);
      if (machineryList == null) {
        break missingId;
      }

      id = R.id.productList;
      ListaProductoView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.noteInput;
      TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.noteLabel;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.quantityInput;
      EditText quantityInput = ViewBindings.findChildViewById(rootView, id);
      if (quantityInput == null) {
        break missingId;
      }

      id = R.id.captionOne;
      TextView captionOne = ViewBindings.findChildViewById(rootView, id);
      if (captionOne == null) {
        break missingId;
      }

      id = R.id.captionTwo;
      TextView captionTwo = ViewBindings.findChildViewById(rootView, id);
      if (captionTwo == null) {
        break missingId;
      }

      id = R.id.captionThree;
      TextView captionThree = ViewBindings.findChildViewById(rootView, id);
      if (captionThree == null) {
        break missingId;
      }

      id = R.id.captionFour;
      TextView captionFour = ViewBindings.findChildViewById(rootView, id);
      if (captionFour == null) {
        break missingId;
      }

      id = R.id.captionFive;
      TextView captionFive = ViewBindings.findChildViewById(rootView, id);
      if (captionFive == null) {
        break missingId;
      }

      // Optional in the layout, may be null.
      id = R.id.nameLayout;
      // No break follows this lookup, so a null result is kept and passed to the constructor's
      // nullable parameter.
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.quantityLayout;
      TextInputLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);

      // The optional lookups above overwrote id, but each required block sets id again before its
      // check. A value left by nameLayout or quantityLayout is therefore never the one reported.
      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.rateLabel;
      TextView rateLabel = ViewBindings.findChildViewById(rootView, id);
      if (rateLabel == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.taxLabel;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.rowLabel;
      TextView rowLabel = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel == null) {
        break missingId;
      }

      id = R.id.rowValue;
      TextView rowValue = ViewBindings.findChildViewById(rootView, id);
      if (rowValue == null) {
        break missingId;
      }

      id = R.id.balanceLabel;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.balanceValue;
      TextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      // Optional in the layout, may be null.
      id = R.id.dueLabel;
      // As with the two input layouts, a missing due label is accepted and stored as null.
      TextView dueLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dueValue;
      TextView dueValue = ViewBindings.findChildViewById(rootView, id);
      if (dueValue == null) {
        break missingId;
      }

      id = R.id.periodSpinner;
      Spinner periodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (periodSpinner == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The root must be a ConstraintLayout,
      // otherwise this cast throws ClassCastException instead of the missing-view error.
      return new GestionFormBinding((ConstraintLayout) rootView, titleText, subtitleText, codeText,
          typeSpinner, unitSpinner, headerSection, contentSection, detailSection, footerSection,
          categorySpinner, descriptionText, priceText, stateSpinner, iconImage, nameText,
          summarySection, photoOne, photoTwo, photoThree, photoFour, photoFive, photoSix,
          actionRowOne, actionRowTwo, actionRowThree, actionBar, actionRowFour, actionRowFive,
          actionRowSix, actionRowSeven, modeSpinner, hintText, extraBar, extraSection, machineryList,
          productList, nameInput, noteInput, noteLabel, quantityInput, captionOne, captionTwo,
          captionThree, captionFour, captionFive, nameLayout, quantityLayout, statusLabel,
          rateLabel, totalLabel, taxLabel, rowLabel, rowValue, balanceLabel, balanceValue,
          dueLabel, dueValue, periodSpinner);
    }
    // Reached only by a break from the block above. getResourceName turns the numeric id into its
    // full resource name in package:type/entry form, so the error shows a readable name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so callers of bind and inflate
    // receive it without any throws clause. The message is the fixed prefix followed by the
    // resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
