/*
 * Binds the item_editor layout, exposing thirteen child views (three buttons, an input field, two
 * icons and seven text views) as public final fields next to a ConstraintLayout root. Either
 * inflate overload produces the view and then calls bind. bind checks each id in order and throws
 * on the first one it cannot find, so a returned binding has no null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Holds views found under one inflated root; the fields are assigned once in the constructor and
 * never looked up again, so views added or replaced later are not reflected.
 */
public final class ItemEditorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button firstButton;

  /**
   * Bound from the submitButton id in bind.
   */
  public final Button secondButton;

  public final EditText inputField;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView leadingIcon;

  public final ImageView trailingIcon;

  public final TextView captionText;

  /**
   * Bound from the cancelButton id, not an actionButton id.
   */
  public final Button actionButton;

  public final TextView hintText;

  public final TextView detailText;

  public final TextView footerText;

  public final TextView statusText;

  private ItemEditorBinding(final ConstraintLayout rootView,
      final Button firstButton, final Button secondButton,
      final EditText inputField, final TextView titleText,
      final TextView subtitleText, final ImageView leadingIcon,
      final ImageView trailingIcon, final TextView captionText,
      final Button actionButton, final TextView hintText,
      final TextView detailText, final TextView footerText,
      final TextView statusText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.inputField = inputField;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.captionText = captionText;
    this.actionButton = actionButton;
    this.hintText = hintText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.statusText = statusText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached view; the caller must add getRoot() to a container itself.
   */
  public static ItemEditorBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemEditorBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The false argument keeps inflate from attaching; attachment happens below only when
    // requested, and parent must then be non-null for addView to succeed.
    final View root = inflater.inflate(R.layout.item_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEditorBinding bind(final View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.firstButton;
      // findChildViewById returns null when no matching child is found, and each check below
      // relies on that to trigger the break.
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      // The submitButton id fills secondButton, so an error naming submitButton refers to this
      // field.
      id = R.id.submitButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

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

      id = R.id.leadingIcon;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.trailingIcon;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The cancelButton id fills actionButton; a missing cancelButton view is reported under that
      // name.
      id = R.id.cancelButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; many neighbours share a type,
      // so a swap would still compile but bind the wrong views.
      return new ItemEditorBinding((ConstraintLayout) rootView, firstButton, secondButton,
          inputField, titleText, subtitleText, leadingIcon, trailingIcon, captionText, actionButton,
          hintText, detailText, footerText, statusText);
    }
    // Only reached through a break; id is the last id set, for example R.id.hintText when the
    // tenth lookup fails after nine successes.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
