/*
 * Binds a long form layout to twenty-seven required views: five LinearLayout rows, two EditTexts,
 * five Spinners, three ImageViews, a custom LTWelnolin view, a ScrollView and ten TextViews.
 * inflate builds R.layout.welnolin_form and hands the root to bind. bind resolves ids one by one
 * in declaration order and stops at the first absent one with a NullPointerException naming it.
 * The private constructor runs only when all lookups succeed, so a returned instance never holds a
 * null field. None of the views here is optional.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.LTWelnolin;

/**
 * Unlike the platform views, lnCard's type comes from the app's own package, so a change to that
 * class's hierarchy affects the cast in bind.
 */
public final class WelnolinFormBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Non-null once bind returns, like every field here; all of them refer to views inside
   * getRoot().
   */
  public final LinearLayout hrTop;

  public final LinearLayout hrBottom;

  public final LinearLayout formAlpha;

  public final LinearLayout formBeta;

  public final LinearLayout formGamma;

  public final EditText txtPhone;

  public final Spinner spGender;

  public final Spinner spTech;

  public final EditText txtName;

  public final Spinner spZone;

  public final Spinner spRal;

  public final ImageView imgAvatarPrev;

  public final ImageView imgAvatarNext;

  public final ImageView imgAvatar;

  public final Spinner spModel;

  /**
   * Holds the LTWelnolin view exactly as found; bind does no setup on it.
   */
  public final LTWelnolin lnCard;

  public final TextView lblAddress;

  public final ScrollView formPanel;

  public final TextView lblBike;

  public final TextView txtId;

  public final TextView lblNumAddress;

  public final TextView lblStreet;

  public final TextView lblNeighborhood;

  public final TextView lblEmail;

  public final TextView lblPhone;

  public final TextView lblEmail2;

  public final TextView lblPhone2;

  /**
   * Called only from bind with twenty-seven verified non-null children plus the root; it stores
   * them without checks.
   */
  private WelnolinFormBinding(ConstraintLayout rootView, LinearLayout hrTop,
      LinearLayout hrBottom, LinearLayout formAlpha, LinearLayout formBeta,
      LinearLayout formGamma, EditText txtPhone, Spinner spGender,
      Spinner spTech, EditText txtName, Spinner spZone,
      Spinner spRal, ImageView imgAvatarPrev, ImageView imgAvatarNext,
      ImageView imgAvatar, Spinner spModel, LTWelnolin lnCard,
      TextView lblAddress, ScrollView formPanel, TextView lblBike,
      TextView txtId, TextView lblNumAddress, TextView lblStreet,
      TextView lblNeighborhood, TextView lblEmail, TextView lblPhone,
      TextView lblEmail2, TextView lblPhone2) {
    this.rootView = rootView;
    this.hrTop = hrTop;
    this.hrBottom = hrBottom;
    this.formAlpha = formAlpha;
    this.formBeta = formBeta;
    this.formGamma = formGamma;
    this.txtPhone = txtPhone;
    this.spGender = spGender;
    this.spTech = spTech;
    this.txtName = txtName;
    this.spZone = spZone;
    this.spRal = spRal;
    this.imgAvatarPrev = imgAvatarPrev;
    this.imgAvatarNext = imgAvatarNext;
    this.imgAvatar = imgAvatar;
    this.spModel = spModel;
    this.lnCard = lnCard;
    this.lblAddress = lblAddress;
    this.formPanel = formPanel;
    this.lblBike = lblBike;
    this.txtId = txtId;
    this.lblNumAddress = lblNumAddress;
    this.lblStreet = lblStreet;
    this.lblNeighborhood = lblNeighborhood;
    this.lblEmail = lblEmail;
    this.lblPhone = lblPhone;
    this.lblEmail2 = lblEmail2;
    this.lblPhone2 = lblPhone2;
  }

  /**
   * Returns the ConstraintLayout that bind cast from the inflated root.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WelnolinFormBinding inflate(LayoutInflater inflater) {
    // Produces a detached root without parent layout params; attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  public static WelnolinFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the form root rather than the parent, so bind
    // searches the right tree. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.welnolin_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view, but it must be the ConstraintLayout at the top of this layout and
   * contain all twenty-seven ids; no view is created or changed.
   */
  public static WelnolinFormBinding bind(View rootView) {
    // on a missing required view the block is left with id holding its resource id
    int id;
    // Example: if firstRow, linearLayout1_2 and secondRow resolve but linearLayout3_2 does not, id
    // is R.id.linearLayout3_2 at the break, and the thrown message names it. The remaining
    // twenty-three lookups are never attempted.
    missingId: {
      id = R.id.firstRow;
      LinearLayout hrTop = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hrTop == null) {
        break missingId;
      }

      id = R.id.linearLayout1_2;
      LinearLayout hrBottom = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hrBottom == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout formAlpha = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formAlpha == null) {
        break missingId;
      }

      id = R.id.linearLayout3_2;
      LinearLayout formBeta = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formBeta == null) {
        break missingId;
      }

      id = R.id.linearLayout4_2;
      LinearLayout formGamma = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formGamma == null) {
        break missingId;
      }

      // cantidad must be an EditText or a subclass, such as a TextInputEditText.
      id = R.id.cantidad;
      EditText txtPhone = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.filterSpinner;
      // filterSpinner must be a Spinner; a found view of another class throws ClassCastException
      // before its null check.
      Spinner spGender = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spGender == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spTech = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spTech == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText txtName = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.spinner_2;
      Spinner spZone = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spZone == null) {
        break missingId;
      }

      id = R.id.spRal;
      Spinner spRal = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spRal == null) {
        break missingId;
      }

      // button_2 must resolve to an ImageView here; an ImageButton qualifies as a subclass, but a
      // Button does not.
      id = R.id.button_2;
      ImageView imgAvatarPrev = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarPrev == null) {
        break missingId;
      }

      id = R.id.imageView2_3;
      ImageView imgAvatarNext = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarNext == null) {
        break missingId;
      }

      id = R.id.iconK;
      ImageView imgAvatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.spinner2_3;
      Spinner spModel = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spModel == null) {
        break missingId;
      }

      id = R.id.crew;
      // The view under this id must be an LTWelnolin or a subclass. Any other view fails this
      // cast before the null check runs.
      LTWelnolin lnCard = (LTWelnolin) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      // At this point lnCard is either null or an LTWelnolin; only null breaks, with id at
      // R.id.crew.
      if (lnCard == null) {
        break missingId;
      }

      id = R.id.titleText_7;
      TextView lblAddress = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblAddress == null) {
        break missingId;
      }

      id = R.id.scrollView_2;
      ScrollView formPanel = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formPanel == null) {
        break missingId;
      }

      id = R.id.infoText1_2;
      TextView lblBike = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblBike == null) {
        break missingId;
      }

      id = R.id.infoText2_2;
      TextView txtId = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.lblNumAddress;
      TextView lblNumAddress = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblNumAddress == null) {
        break missingId;
      }

      id = R.id.textView11_3;
      TextView lblStreet = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblStreet == null) {
        break missingId;
      }

      id = R.id.textView12_3;
      TextView lblNeighborhood = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblNeighborhood == null) {
        break missingId;
      }

      id = R.id.lblEmail;
      TextView lblEmail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblEmail == null) {
        break missingId;
      }

      id = R.id.textView13_2;
      TextView lblPhone = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblPhone == null) {
        break missingId;
      }

      id = R.id.textView14_2;
      TextView lblEmail2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblEmail2 == null) {
        break missingId;
      }

      id = R.id.lblPhone2;
      TextView lblPhone2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblPhone2 == null) {
        break missingId;
      }

      // Twenty-eight arguments in constructor order. Many share a type (ten TextViews, five
      // LinearLayouts, five Spinners), so the order alone ties each view to its field.
      return new WelnolinFormBinding((ConstraintLayout) rootView, hrTop, hrBottom, formAlpha,
          formBeta, formGamma, txtPhone, spGender, spTech, txtName, spZone, spRal, imgAvatarPrev,
          imgAvatarNext, imgAvatar, spModel, lnCard, lblAddress, formPanel, lblBike, txtId,
          lblNumAddress, lblStreet, lblNeighborhood, lblEmail, lblPhone, lblEmail2, lblPhone2);
    }
    // Runs only after a break; id still holds the resource id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a missing view rather than a wrong type; type mismatches surface earlier as
    // ClassCastException at the casts above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
