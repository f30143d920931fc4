/*
 * Inflates or binds the form layout and exposes fifteen of its child views as public final fields
 * next to a ConstraintLayout root. Both inflate overloads delegate to bind, which resolves every
 * child by id in a fixed order. It either returns a binding whose fields are all non-null or
 * throws NullPointerException naming the first id it could not find. Fields are set once in the
 * private constructor, so a binding reflects the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class FormBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button submitButton;

  public final EditText nameField;

  public final EditText emailField;

  public final EditText phoneField;

  public final View dividerView;

  public final TextView headerText;

  public final Button cancelButton;

  public final TextView errorText;

  /**
   * hintText is filled from the view whose id is statusText, not one with a hintText id; see bind.
   */
  public final TextView hintText;

  public final EditText noteField;

  public final TextView valueText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  public final TextView quaternaryText;

  public final TextView footnoteText;

  /**
   * Private, so instances come only from bind, which passes in views it has already null-checked.
   */
  private FormBinding2(final ConstraintLayout rootView,
      final Button submitButton, final EditText nameField,
      final EditText emailField, final EditText phoneField,
      final View dividerView, final TextView headerText,
      final Button cancelButton, final TextView errorText,
      final TextView hintText, final EditText noteField,
      final TextView valueText, final TextView secondaryText,
      final TextView tertiaryText, final TextView quaternaryText,
      final TextView footnoteText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.nameField = nameField;
    this.emailField = emailField;
    this.phoneField = phoneField;
    this.dividerView = dividerView;
    this.headerText = headerText;
    this.cancelButton = cancelButton;
    this.errorText = errorText;
    this.hintText = hintText;
    this.noteField = noteField;
    this.valueText = valueText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.quaternaryText = quaternaryText;
    this.footnoteText = footnoteText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  public static FormBinding2 inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormBinding2 inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing false here and calling addView separately means parent, when given, still shapes the
    // generated layout params; attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    final View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormBinding2 bind(final View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from any check below skips the constructor and falls through to the exception code
    // after this labeled block.
    missingId: {
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.nameField;
      EditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.emailField;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.phoneField;
      EditText phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The lookup uses the statusText id while the result goes to hintText, so a missing
      // statusText view is reported under statusText's name.
      id = R.id.statusText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.noteField;
      EditText noteField = ViewBindings.findChildViewById(rootView, id);
      if (noteField == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tertiaryText;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.quaternaryText;
      TextView quaternaryText = ViewBindings.findChildViewById(rootView, id);
      if (quaternaryText == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after every child was found.
      return new FormBinding2((ConstraintLayout) rootView, submitButton, nameField, emailField,
          phoneField, dividerView, headerText, cancelButton, errorText, hintText, noteField,
          valueText, secondaryText, tertiaryText, quaternaryText, footnoteText);
    }
    // id holds the value set just before the failing check; for example, if emailField is missing,
    // id is R.id.emailField and getResourceName yields its full package:type/entry name. An id
    // absent from the resources makes getResourceName throw Resources.NotFoundException instead.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
