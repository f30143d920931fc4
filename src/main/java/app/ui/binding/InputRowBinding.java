/*
 * Binds a small input row layout to typed fields: an icon, accept and cancel buttons, a Material
 * text input and a TextInputLayout. inflate builds R.layout.input_row and passes its root to bind.
 * bind checks the five ids in order and throws for the first missing one before anything is
 * constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputRowBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView cmdIcono;

  public final Button cmdAccept;

  public final TextInputEditText cmdInput;

  public final Button cmdCancel;

  public final TextInputLayout hintInput;

  private InputRowBinding(ConstraintLayout rootView, ImageView cmdIcono,
      Button cmdAccept, TextInputEditText cmdInput, Button cmdCancel,
      TextInputLayout hintInput) {
    this.rootView = rootView;
    this.cmdIcono = cmdIcono;
    this.cmdAccept = cmdAccept;
    this.cmdInput = cmdInput;
    this.cmdCancel = cmdCancel;
    this.hintInput = hintInput;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InputRowBinding inflate(LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static InputRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row itself rather than the parent, so bind
    // receives the right root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.input_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputRowBinding bind(View rootView) {
    // on a missing required view the block is left with id holding its resource id
    int id;
    missingId: {
      id = R.id.imageView_4;
      ImageView cmdIcono = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmdIcono == null) {
        break missingId;
      }

      id = R.id.button_2;
      Button cmdAccept = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmdAccept == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      // Requires the Material TextInputEditText type; a plain EditText under this id fails the
      // cast.
      TextInputEditText cmdInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmdInput == null) {
        break missingId;
      }

      id = R.id.button2;
      Button cmdCancel = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cmdCancel == null) {
        break missingId;
      }

      id = R.id.observationView;
      TextInputLayout hintInput = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintInput == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the five children have already been
      // verified non-null.
      return new InputRowBinding((ConstraintLayout) rootView, cmdIcono, cmdAccept, cmdInput,
          cmdCancel, hintInput);
    }
    // Example: with button_2 missing, id holds R.id.button_2, and the message ends with
    // id/button_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
