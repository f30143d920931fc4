/*
 * Maps a panel layout to typed fields: five ConstraintLayout sections, three Spinners, two
 * EditTexts, four ImageViews, a SurfaceView, six TextViews and two optional ConstraintLayouts.
 * inflate creates the tree from R.layout.form_panel and delegates to bind. bind resolves the
 * twenty-one required ids in order and stops at the first missing one with a NullPointerException
 * naming it. The two optional sections are looked up without a check, so their fields can be null,
 * while every other field is non-null in any returned instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import cl.reset.guillermo.appsofia.R;

/**
 * Instances hold only references into one inflated tree; a new tree needs a new bind call, since
 * no field can be reassigned.
 */
public final class FormPanelBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout formAlpha;

  public final ConstraintLayout formBeta;

  public final ConstraintLayout formGamma;

  public final ConstraintLayout formDelta;

  public final ConstraintLayout formEpsilon;

  public final Spinner lnSpinnerA;

  public final Spinner lnSpinnerB;

  public final EditText lnFecfrom;

  // may be null
  public final ConstraintLayout formTheta;

  // may be null
  public final ConstraintLayout formIota;

  public final Spinner lnSpinnerC;

  public final ImageView cmdFindFrom;

  public final ImageView cmdFindTo;

  public final ImageView cmdFindSubject;

  public final ImageView cmdFindBody;

  public final SurfaceView surfacePreview;

  public final TextView lblTitle;

  public final TextView lblPreTitle;

  public final EditText txtBuzon;

  public final TextView cmdClientes;

  public final TextView cmdSeguros;

  public final TextView cmdEmpleados;

  public final TextView cmdSucursales;

  /**
   * Receives formTheta and formIota possibly null; every other argument has passed a null check in
   * bind.
   */
  private FormPanelBinding(ConstraintLayout rootView,
      ConstraintLayout formAlpha, ConstraintLayout formBeta,
      ConstraintLayout formGamma, ConstraintLayout formDelta,
      ConstraintLayout formEpsilon, Spinner lnSpinnerA, Spinner lnSpinnerB,
      EditText lnFecfrom, ConstraintLayout formTheta,
      ConstraintLayout formIota, Spinner lnSpinnerC, ImageView cmdFindFrom,
      ImageView cmdFindTo, ImageView cmdFindSubject, ImageView cmdFindBody,
      SurfaceView surfacePreview, TextView lblTitle,
      TextView lblPreTitle, EditText txtBuzon, TextView cmdClientes,
      TextView cmdSeguros, TextView cmdEmpleados,
      TextView cmdSucursales) {
    this.rootView = rootView;
    this.formAlpha = formAlpha;
    this.formBeta = formBeta;
    this.formGamma = formGamma;
    this.formDelta = formDelta;
    this.formEpsilon = formEpsilon;
    this.lnSpinnerA = lnSpinnerA;
    this.lnSpinnerB = lnSpinnerB;
    this.lnFecfrom = lnFecfrom;
    this.formTheta = formTheta;
    this.formIota = formIota;
    this.lnSpinnerC = lnSpinnerC;
    this.cmdFindFrom = cmdFindFrom;
    this.cmdFindTo = cmdFindTo;
    this.cmdFindSubject = cmdFindSubject;
    this.cmdFindBody = cmdFindBody;
    this.surfacePreview = surfacePreview;
    this.lblTitle = lblTitle;
    this.lblPreTitle = lblPreTitle;
    this.txtBuzon = txtBuzon;
    this.cmdClientes = cmdClientes;
    this.cmdSeguros = cmdSeguros;
    this.cmdEmpleados = cmdEmpleados;
    this.cmdSucursales = cmdSucursales;
  }

  /**
   * Returns the same ConstraintLayout that was passed to the constructor, which is the view
   * inflate produced.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FormPanelBinding inflate(LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent-derived layout params and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  public static FormPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root itself; attaching happens by hand
    // below, so bind never receives the parent. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.form_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere. It must be this layout's ConstraintLayout root and
   * contain every required id; no view is created here.
   */
  public static FormPanelBinding bind(View rootView) {
    // on a missing required view the block is left with id holding its resource id
    int id;
    // The block can only be left by a break, because it ends in a return. The code after it
    // therefore runs exactly when a required lookup returned null, with id set by the step that
    // failed.
    missingId: {
      id = R.id.formAlpha;
      ConstraintLayout formAlpha = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formAlpha == null) {
        break missingId;
      }

      id = R.id.firstRow;
      ConstraintLayout formBeta = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formBeta == null) {
        break missingId;
      }

      id = R.id.linearLayout1_2;
      ConstraintLayout formGamma = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formGamma == null) {
        break missingId;
      }

      id = R.id.secondRow;
      ConstraintLayout formDelta = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formDelta == null) {
        break missingId;
      }

      id = R.id.formEpsilon;
      ConstraintLayout formEpsilon = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formEpsilon == null) {
        break missingId;
      }

      id = R.id.filterSpinner;
      Spinner lnSpinnerA = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lnSpinnerA == null) {
        break missingId;
      }

      id = R.id.lnSpinnerB;
      Spinner lnSpinnerB = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lnSpinnerB == null) {
        break missingId;
      }

      // searchInput must resolve to an EditText; the cast also accepts subclasses.
      id = R.id.searchInput;
      EditText lnFecfrom = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lnFecfrom == null) {
        break missingId;
      }

      // optional views, not checked
      ConstraintLayout formTheta = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.formTheta);

      // Neither optional lookup assigns id, so their absence never reaches the throw. If
      // lnSpinnerC is missing next, id is set to R.id.spinner_2 before its check, and the message
      // names that id.
      ConstraintLayout formIota = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.formIota);

      id = R.id.spinner_2;
      Spinner lnSpinnerC = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lnSpinnerC == null) {
        break missingId;
      }

      id = R.id.cmdFindFrom;
      ImageView cmdFindFrom = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmdFindFrom == null) {
        break missingId;
      }

      id = R.id.cmdFindTo;
      ImageView cmdFindTo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmdFindTo == null) {
        break missingId;
      }

      id = R.id.imageView_6;
      ImageView cmdFindSubject = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmdFindSubject == null) {
        break missingId;
      }

      id = R.id.thumbImage_2;
      ImageView cmdFindBody = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmdFindBody == null) {
        break missingId;
      }

      // A found view that is not a SurfaceView fails this cast with ClassCastException, so a wrong
      // type shows up differently from a missing id.
      id = R.id.surfacePreview;
      SurfaceView surfacePreview = (SurfaceView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (surfacePreview == null) {
        break missingId;
      }

      id = R.id.lblTitle_2;
      TextView lblTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lblPreTitle;
      TextView lblPreTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblPreTitle == null) {
        break missingId;
      }

      id = R.id.txtBuzon;
      EditText txtBuzon = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtBuzon == null) {
        break missingId;
      }

      id = R.id.cmdClientes;
      TextView cmdClientes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmdClientes == null) {
        break missingId;
      }

      id = R.id.textView13_2;
      TextView cmdSeguros = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmdSeguros == null) {
        break missingId;
      }

      id = R.id.cmdEmpleados;
      TextView cmdEmpleados = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmdEmpleados == null) {
        break missingId;
      }

      id = R.id.statusText_5;
      TextView cmdSucursales = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmdSucursales == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Many share a type, so swapping two
      // ConstraintLayouts or TextViews would still compile but tie fields to the wrong views.
      return new FormPanelBinding((ConstraintLayout) rootView, formAlpha, formBeta, formGamma,
          formDelta, formEpsilon, lnSpinnerA, lnSpinnerB, lnFecfrom, formTheta, formIota, lnSpinnerC,
          cmdFindFrom, cmdFindTo, cmdFindSubject, cmdFindBody, surfacePreview, lblTitle, lblPreTitle,
          txtBuzon, cmdClientes, cmdSeguros, cmdEmpleados, cmdSucursales);
    }
    // The message carries the full resource name in package:id/entry form, so the failing view can
    // be located in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
