/*
 * Binds a form layout of twelve required child views to public final fields: buttons, text inputs,
 * an inner ConstraintLayout, image views and labels. inflate builds the view tree and passes its
 * root to bind. bind looks up each id in a fixed order and either returns a fully populated
 * instance or throws for the first id it cannot find. The constructor is private, so instances
 * come only from bind, and every field is non-null once one is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;

public final class EditFormBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final Button cmdEdit;

  public final EditText txtComment;

  public final ConstraintLayout pnlFilling;

  public final TextInputEditText txtEmail;

  public final Button cmdSend;

  public final ImageView imgBatteryLow;

  public final ImageView imgBatteryMedium;

  public final ImageView imgBatteryHigh;

  public final TextView txtBatteryLevel;

  public final Button cmdCancel;

  public final TextView txtShare;

  public final TextView lblTitle;

  /**
   * Only bind calls this, after every lookup has succeeded; the arguments go straight into fields
   * with no further checks.
   */
  private EditFormBinding(ConstraintLayout rootView, Button cmdEdit,
      EditText txtComment, ConstraintLayout pnlFilling,
      TextInputEditText txtEmail, Button cmdSend, ImageView imgBatteryLow,
      ImageView imgBatteryMedium, ImageView imgBatteryHigh,
      TextView txtBatteryLevel, Button cmdCancel, TextView txtShare,
      TextView lblTitle) {
    this.rootView = rootView;
    this.cmdEdit = cmdEdit;
    this.txtComment = txtComment;
    this.pnlFilling = pnlFilling;
    this.txtEmail = txtEmail;
    this.cmdSend = cmdSend;
    this.imgBatteryLow = imgBatteryLow;
    this.imgBatteryMedium = imgBatteryMedium;
    this.imgBatteryHigh = imgBatteryHigh;
    this.txtBatteryLevel = txtBatteryLevel;
    this.cmdCancel = cmdCancel;
    this.txtShare = txtShare;
    this.lblTitle = lblTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
   * without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditFormBinding inflate(LayoutInflater inflater) {
    // A null parent and false give a detached root with default layout params; the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static EditFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params, while inflate
    // still returns the new root rather than the parent, which bind expects. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(2131493135, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditFormBinding bind(View rootView) {
    // on a missing required view the block is left with id holding its resource id
    int id;
    // Each step stores the id before its lookup, so a break leaves id at the failing view.
    // Example: if button3 resolves but cantidad does not, the second break exits with id equal to
    // R.id.cantidad, and the message names that resource.
    missingId: {
      id = R.id.button3;
      Button cmdEdit = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmdEdit == null) {
        break missingId;
      }

      id = R.id.cantidad;
      EditText txtComment = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.pnlFilling;
      ConstraintLayout pnlFilling = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pnlFilling == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      // A view under this id that is not a TextInputEditText throws ClassCastException here
      // instead of the missing-view error.
      TextInputEditText txtEmail = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.button_2;
      Button cmdSend = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmdSend == null) {
        break missingId;
      }

      id = R.id.btnCalendar;
      ImageView imgBatteryLow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgBatteryLow == null) {
        break missingId;
      }

      id = R.id.btnSubir;
      ImageView imgBatteryMedium = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgBatteryMedium == null) {
        break missingId;
      }

      id = R.id.btnRestar;
      ImageView imgBatteryHigh = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgBatteryHigh == null) {
        break missingId;
      }

      id = R.id.current_product_name;
      TextView txtBatteryLevel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtBatteryLevel == null) {
        break missingId;
      }

      id = R.id.button2;
      Button cmdCancel = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmdCancel == null) {
        break missingId;
      }

      id = R.id.textView2_8;
      TextView txtShare = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.unitSpinner;
      TextView lblTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // Casting the root also requires this layout's root to be a ConstraintLayout; otherwise this
      // throws ClassCastException after all lookups have passed.
      return new EditFormBinding((ConstraintLayout) rootView, cmdEdit, txtComment, pnlFilling,
          txtEmail, cmdSend, imgBatteryLow, imgBatteryMedium, imgBatteryHigh, txtBatteryLevel,
          cmdCancel, txtShare, lblTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
