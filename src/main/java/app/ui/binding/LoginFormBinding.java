/*
 * Holds typed references to the views of the login form layout: two text inputs, two buttons and
 * two nested constraint layouts. Both inflate overloads build the view tree and pass its root to
 * bind. Bind looks up each required child by ID and either returns an instance with every field
 * set or throws, so no instance ever has a null field. Fields are final and set once in the
 * private constructor, which only bind calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import cl.reset.guillermo.appsofia.R;

/** View binding for the {@code login_form.xml} layout resource. */
public final class LoginFormBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; bind casts it to ConstraintLayout, so binding
   * a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final Button submitButton;

  /**
   * Parameters are positional and ordered differently from the fields. The two inputs share a
   * type, as do the two buttons, so swapping them at the call in bind would compile and bind the
   * wrong views.
   */
  private LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText emailInput,
      @NonNull TextInputEditText passwordInput, @NonNull Button submitButton,
      @NonNull ConstraintLayout formLayout, @NonNull ConstraintLayout panelLayout,
      @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.emailInput = emailInput;
    this.formLayout = formLayout;
    this.passwordInput = passwordInput;
    this.panelLayout = panelLayout;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root element's layout_ attributes unapplied, since LayoutInflater
    // needs a parent to build layout params from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added afterwards, and a
    // null parent then makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out of this block at the first null lets the
    // code after it report exactly which ID was not found; later lookups are skipped.
    missingId: {
      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.formLayout;
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.panelLayout;
      ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new LoginFormBinding((ConstraintLayout) rootView, emailInput, passwordInput,
          submitButton, formLayout, panelLayout, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
