/*
 * Turns the crew form layout into a binding object holding twenty typed child references, every
 * one of them required. Both inflate overloads inflate the layout unattached, optionally attach
 * it, then call bind. bind resolves each child in a fixed sequence and builds the instance only
 * when all are present. If any view is missing, bind throws a NullPointerException naming the
 * first absent ID. One of the children is an LTWelnolin, looked up exactly like the standard
 * widgets.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.LTWelnolin;

/** View binding for a crew request form layout. */
public final class CrewFormBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The view with ID crew must be an LTWelnolin or a subclass of it. Otherwise the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final LTWelnolin crew;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView iconI;

  @NonNull
  public final ImageView iconJ;

  @NonNull
  public final ImageView iconK;

  @NonNull
  public final ImageView iconL;

  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final TextView infoText4;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final Spinner filterSpinner;

  @NonNull
  public final Spinner statusSpinner;

  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final TextView titleText;

  private CrewFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull LTWelnolin crew,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView actionIcon,
      @NonNull ImageView iconI, @NonNull ImageView iconJ, @NonNull ImageView iconK,
      @NonNull ImageView iconL, @NonNull TextView infoText1, @NonNull TextView infoText2,
      @NonNull TextView infoText3, @NonNull TextView infoText4, @NonNull LinearLayout firstRow,
      @NonNull EditText noteInput, @NonNull EditText searchInput,
      @NonNull ScrollView scrollView, @NonNull LinearLayout secondRow,
      @NonNull Spinner filterSpinner, @NonNull Spinner statusSpinner, @NonNull Spinner typeSpinner,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.crew = crew;
    this.headerLayout = headerLayout;
    this.actionIcon = actionIcon;
    this.iconI = iconI;
    this.iconJ = iconJ;
    this.iconK = iconK;
    this.iconL = iconL;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.infoText4 = infoText4;
    this.firstRow = firstRow;
    this.noteInput = noteInput;
    this.searchInput = searchInput;
    this.scrollView = scrollView;
    this.secondRow = secondRow;
    this.filterSpinner = filterSpinner;
    this.statusSpinner = statusSpinner;
    this.typeSpinner = typeSpinner;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CrewFormBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrewFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.crew_form, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrewFormBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id holding the ID it was searching
    // for; the exception after the block uses that value.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      // The view with ID cantidad is stored as noteInput. The field names do not follow the
      // resource IDs, so look here to find which ID feeds which field.
      id = R.id.cantidad;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.filterSpinner;
      Spinner filterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (filterSpinner == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.spinner_2;
      Spinner statusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (statusSpinner == null) {
        break missingId;
      }

      // Each lookup is limited to the views under this root. That is why the ID button_2 can be an
      // ImageView here and a Button in another layout.
      id = R.id.button_2;
      ImageView iconI = ViewBindings.findChildViewById(rootView, id);
      if (iconI == null) {
        break missingId;
      }

      id = R.id.imageView2_3;
      ImageView iconJ = ViewBindings.findChildViewById(rootView, id);
      if (iconJ == null) {
        break missingId;
      }

      id = R.id.iconK;
      ImageView iconK = ViewBindings.findChildViewById(rootView, id);
      if (iconK == null) {
        break missingId;
      }

      id = R.id.iconL;
      ImageView iconL = ViewBindings.findChildViewById(rootView, id);
      if (iconL == null) {
        break missingId;
      }

      // If crew is missing, the eleven views found before it are discarded and only crew's ID is
      // reported.
      id = R.id.crew;
      LTWelnolin crew = ViewBindings.findChildViewById(rootView, id);
      if (crew == null) {
        break missingId;
      }

      id = R.id.titleText_7;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scrollView_2;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.typeSpinner_3;
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.infoText1_2;
      TextView infoText1 = ViewBindings.findChildViewById(rootView, id);
      if (infoText1 == null) {
        break missingId;
      }

      id = R.id.infoText2_2;
      TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      id = R.id.infoText3_2;
      TextView infoText3 = ViewBindings.findChildViewById(rootView, id);
      if (infoText3 == null) {
        break missingId;
      }

      id = R.id.infoText4_2;
      TextView infoText4 = ViewBindings.findChildViewById(rootView, id);
      if (infoText4 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly. Swapping same-typed arguments, such
      // as the four info TextViews or the three Spinners, still compiles but assigns the wrong
      // fields.
      return new CrewFormBinding((ConstraintLayout) rootView, crew, headerLayout, actionIcon, iconI,
          iconJ, iconK, iconL, infoText1, infoText2, infoText3, infoText4, firstRow, noteInput,
          searchInput, scrollView, secondRow, filterSpinner, statusSpinner, typeSpinner, titleText);
    }
    // Converts the failing numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
