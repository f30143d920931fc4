/*
 * Gives typed access to the views of one form layout. inflate turns the layout resource into a
 * view tree, and bind looks up twenty required children by id under its root. The private
 * constructor then stores them, with the root, in final fields. An instance exists only when every
 * lookup succeeded, so callers can use each public field without a null check. getRoot returns the
 * same root object that bind received.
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

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormBinding6 implements ViewBinding {
  /**
   * Root of the tree; bind searches for every child below this view, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view with id imageView. Field names in this class do not follow the layout ids, so
   * check bind before mapping a field to the layout.
   */
  @NonNull
  public final ImageView btnAgendarCita;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ConstraintLayout clTop1;

  @NonNull
  public final ConstraintLayout clTop2;

  /**
   * Bound to id input1_2.
   */
  @NonNull
  public final TextInputEditText et1;

  @NonNull
  public final ImageView ivIconsPestaA;

  /**
   * Bound to id button_2.
   */
  @NonNull
  public final Button search;

  /**
   * Despite its prefix, this is a ConstraintLayout, bound to id constraintLayout6_2.
   */
  @NonNull
  public final ConstraintLayout tvExcepciones;

  /**
   * A ConstraintLayout bound to id footerLayout.
   */
  @NonNull
  public final ConstraintLayout tvRepresentado;

  /**
   * Typed as plain View (id divider1), so bind applies no cast and any view class with that id
   * satisfies it.
   */
  @NonNull
  public final View vLine;

  /**
   * Bound to id titleText_7 and cast to TextInputEditText, so the layout must declare that id on
   * an edit text.
   */
  @NonNull
  public final TextInputEditText warrantRepresentedEditText;

  @NonNull
  public final TextInputEditText warrantRepresentingEditText;

  /**
   * Bound to id spinner_3; the next spinner comes from spinner2_4.
   */
  @NonNull
  public final Spinner warrantFolioSpinner;

  @NonNull
  public final Spinner warrantPertenecientesEspinner;

  @NonNull
  public final TextInputEditText warrantStartDateEditText;

  @NonNull
  public final TextView warrantValidatorsTextView;

  @NonNull
  public final TextView warrantNumberTextView;

  @NonNull
  public final TextView warrantDateTextView;

  /**
   * Bound to id button2_2.
   */
  @NonNull
  public final Button warrantPrintButton;

  /**
   * Private, so bind is the only caller and every field is set from a successful lookup. Arguments
   * are positional, and several share a type: six are ConstraintLayout and four are
   * TextInputEditText. Swapping two of them in the call in bind would still compile and silently
   * misbind.
   */
  private FormBinding6(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAgendarCita,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clRight,
      @NonNull ConstraintLayout clTop1, @NonNull ConstraintLayout clTop2,
      @NonNull TextInputEditText et1, @NonNull ImageView ivIconsPestaA, @NonNull Button search,
      @NonNull ConstraintLayout tvExcepciones, @NonNull ConstraintLayout tvRepresentado,
      @NonNull View vLine, @NonNull TextInputEditText warrantRepresentedEditText,
      @NonNull TextInputEditText warrantRepresentingEditText,
      @NonNull Spinner warrantFolioSpinner, @NonNull Spinner warrantPertenecientesEspinner,
      @NonNull TextInputEditText warrantStartDateEditText,
      @NonNull TextView warrantValidatorsTextView, @NonNull TextView warrantNumberTextView,
      @NonNull TextView warrantDateTextView, @NonNull Button warrantPrintButton) {
    this.rootView = rootView;
    this.btnAgendarCita = btnAgendarCita;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.clTop1 = clTop1;
    this.clTop2 = clTop2;
    this.et1 = et1;
    this.ivIconsPestaA = ivIconsPestaA;
    this.search = search;
    this.tvExcepciones = tvExcepciones;
    this.tvRepresentado = tvRepresentado;
    this.vLine = vLine;
    this.warrantRepresentedEditText = warrantRepresentedEditText;
    this.warrantRepresentingEditText = warrantRepresentingEditText;
    this.warrantFolioSpinner = warrantFolioSpinner;
    this.warrantPertenecientesEspinner = warrantPertenecientesEspinner;
    this.warrantStartDateEditText = warrantStartDateEditText;
    this.warrantValidatorsTextView = warrantValidatorsTextView;
    this.warrantNumberTextView = warrantNumberTextView;
    this.warrantDateTextView = warrantDateTextView;
    this.warrantPrintButton = warrantPrintButton;
  }

  /**
   * Narrowed to ConstraintLayout from the View in the ViewBinding contract, because bind casts the
   * root before constructing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a container and is not
   * attached; the caller must add getRoot() somewhere.
   */
  @NonNull
  public static FormBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FormBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater build layout params from parent.
    // It also makes inflate return the layout root rather than parent, which is the view bind must
    // receive.
    View root = inflater.inflate(2131492897, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces here as the exception from bind, after the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, not only one from inflate. rootView must be a
   * ConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FormBinding6 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out with id still holding the id that was not found. The success
    // path returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.imageView;
      // If a view with this id exists but is another class, this cast throws ClassCastException
      // instead of reaching the missing-view report.
      ImageView btnAgendarCita = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnAgendarCita == null) {
        break missingId;
      }

      id = R.id.layoutTop_2;
      ConstraintLayout clLeft = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.layoutUpper;
      ConstraintLayout clRight = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.section2_2;
      ConstraintLayout clTop1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3_2;
      ConstraintLayout clTop2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop2 == null) {
        break missingId;
      }

      id = R.id.input1_2;
      TextInputEditText et1 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView ivIconsPestaA = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconsPestaA == null) {
        break missingId;
      }

      id = R.id.button_2;
      Button search = (Button) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.constraintLayout6_2;
      ConstraintLayout tvExcepciones = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvExcepciones == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout tvRepresentado = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvRepresentado == null) {
        break missingId;
      }

      id = R.id.divider1;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.titleText_7;
      TextInputEditText warrantRepresentedEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (warrantRepresentedEditText == null) {
        break missingId;
      }

      id = R.id.textInputEditText3_2;
      TextInputEditText warrantRepresentingEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (warrantRepresentingEditText == null) {
        break missingId;
      }

      id = R.id.spinner_3;
      Spinner warrantFolioSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (warrantFolioSpinner == null) {
        break missingId;
      }

      id = R.id.spinner2_4;
      Spinner warrantPertenecientesEspinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (warrantPertenecientesEspinner == null) {
        break missingId;
      }

      id = R.id.input4_3;
      TextInputEditText warrantStartDateEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (warrantStartDateEditText == null) {
        break missingId;
      }

      id = R.id.textView_2;
      TextView warrantValidatorsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warrantValidatorsTextView == null) {
        break missingId;
      }

      id = R.id.textView_6;
      TextView warrantNumberTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warrantNumberTextView == null) {
        break missingId;
      }

      id = R.id.textView2_9;
      TextView warrantDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warrantDateTextView == null) {
        break missingId;
      }

      id = R.id.button2_2;
      Button warrantPrintButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (warrantPrintButton == null) {
        break missingId;
      }

      // The root cast happens only after all twenty lookups passed, so a missing child is reported
      // before a wrong root type.
      return new FormBinding6((ConstraintLayout) rootView, btnAgendarCita, clLeft, clRight, clTop1,
          clTop2, et1, ivIconsPestaA, search, tvExcepciones, tvRepresentado, vLine,
          warrantRepresentedEditText, warrantRepresentingEditText, warrantFolioSpinner,
          warrantPertenecientesEspinner, warrantStartDateEditText, warrantValidatorsTextView,
          warrantNumberTextView, warrantDateTextView, warrantPrintButton);
    }
    // getResourceName gives the full package:type/entry name. For example, if spinner_3 is absent,
    // the message reads Missing required view with ID: followed by the app package and
    // :id/spinner_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
