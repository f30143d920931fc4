/*
 * Exposes the six TextViews of one inflated attendance row as final fields, so callers fill them
 * without repeated lookups. inflate builds the view and hands it to bind, which resolves each
 * child by id in field order and returns a binding only when all six exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds R.layout.attendance_detail_row, one worker's attendance row in a day's report (DetailAdapter).
 */
public final class AttendanceDetailBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout without a check, so a row layout with another root
   * type fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView nameText;

  public final TextView codeText;

  public final TextView quantityText;

  public final TextView totalText;

  public final TextView categoryText;

  public final TextView detailText;

  private AttendanceDetailBinding(final LinearLayout rootView, final TextView nameText, final TextView codeText, final TextView quantityText, final TextView totalText, final TextView categoryText, final TextView detailText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.codeText = codeText;
    this.quantityText = quantityText;
    this.totalText = totalText;
    this.categoryText = categoryText;
    this.detailText = detailText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AttendanceDetailBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams to the inflated root; addView does the attaching, so
   * attachToParent true with a null parent throws.
   */
  public static AttendanceDetailBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.attendance_detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AttendanceDetailBinding bind(final View rootView) {
    int id;
    // Every failed lookup breaks out here with id still holding the view just searched; with
    // nameText and codeText both absent, the message names nameText.
    missingId: {
      id = R.id.nameText;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when rootView is not a ViewGroup.
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.codeText;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }
      id = R.id.quantityText;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }
      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }
      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }
      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }
      return new AttendanceDetailBinding((LinearLayout) rootView, nameText, codeText, quantityText, totalText, categoryText, detailText);
    }
    // getResourceName turns the int id into a package:type/entry string, so the error ends in, for
    // example, id/totalText rather than a raw number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
