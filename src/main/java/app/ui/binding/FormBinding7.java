/*
 * Binds the form layout to typed fields: inflate builds the view tree and passes its root to bind,
 * which looks up twenty-nine child views by resource id: ten nested ConstraintLayouts, six
 * TextInputEditTexts, four Spinners, five TextViews, two Buttons, an ImageView and a RecyclerView.
 * The lookups run in the order the fields are declared, and each view is required: the first one
 * not found stops the search and raises an exception naming its id. Only when every view is
 * present does bind build the object, whose final fields then hold the views for the caller, and
 * getRoot returns the top view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.textfield.TextInputEditText;

public final class FormBinding7 implements ViewBinding {
  /**
   * The top of the tree; the nested ConstraintLayout fields below are separate descendants, not
   * this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  /**
   * The ten nested containers are required like every other view, so renaming or removing any of
   * them in the layout makes bind throw even if no code reads that field.
   */
  @NonNull
  public final ConstraintLayout mainLayout1;

  @NonNull
  public final ConstraintLayout mainLayout2;

  @NonNull
  public final ConstraintLayout mainLayout3;

  @NonNull
  public final ConstraintLayout mainLayout4;

  @NonNull
  public final ConstraintLayout mainLayout5;

  @NonNull
  public final ConstraintLayout mainLayout6;

  @NonNull
  public final TextInputEditText mainEditTxt;

  @NonNull
  public final TextInputEditText mainEditTxt2;

  @NonNull
  public final Button mainButton;

  @NonNull
  public final ConstraintLayout mainLayout7;

  @NonNull
  public final ConstraintLayout mainLayout8;

  @NonNull
  public final ConstraintLayout mainLayout9;

  @NonNull
  public final ConstraintLayout mainLayout10;

  /**
   * Handed out as found; this class sets no adapter or layout manager, and a RecyclerView shows no
   * items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final TextInputEditText mainEditTxt3;

  @NonNull
  public final TextInputEditText mainEditTxt4;

  /**
   * Nothing in this class sets adapters or listeners on the four spinners; they are passed through
   * unchanged.
   */
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final Spinner spinner4;

  @NonNull
  public final TextInputEditText mainEditTxt5;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextInputEditText mainEditTxt6;

  @NonNull
  public final Button mainButton2;

  /**
   * Parameter order matches the field declarations and the lookup order in bind; many neighbouring
   * parameters share a type, so swapping two of the same type would compile and silently store the
   * wrong view.
   */
  private FormBinding7(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout mainLayout1, @NonNull ConstraintLayout mainLayout2,
      @NonNull ConstraintLayout mainLayout3, @NonNull ConstraintLayout mainLayout4,
      @NonNull ConstraintLayout mainLayout5, @NonNull ConstraintLayout mainLayout6,
      @NonNull TextInputEditText mainEditTxt, @NonNull TextInputEditText mainEditTxt2,
      @NonNull Button mainButton, @NonNull ConstraintLayout mainLayout7,
      @NonNull ConstraintLayout mainLayout8, @NonNull ConstraintLayout mainLayout9,
      @NonNull ConstraintLayout mainLayout10, @NonNull RecyclerView mainRecyclerView,
      @NonNull TextInputEditText mainEditTxt3, @NonNull TextInputEditText mainEditTxt4,
      @NonNull Spinner spinner, @NonNull Spinner spinner2, @NonNull Spinner spinner3,
      @NonNull Spinner spinner4, @NonNull TextInputEditText mainEditTxt5,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextInputEditText mainEditTxt6, @NonNull Button mainButton2) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.mainLayout1 = mainLayout1;
    this.mainLayout2 = mainLayout2;
    this.mainLayout3 = mainLayout3;
    this.mainLayout4 = mainLayout4;
    this.mainLayout5 = mainLayout5;
    this.mainLayout6 = mainLayout6;
    this.mainEditTxt = mainEditTxt;
    this.mainEditTxt2 = mainEditTxt2;
    this.mainButton = mainButton;
    this.mainLayout7 = mainLayout7;
    this.mainLayout8 = mainLayout8;
    this.mainLayout9 = mainLayout9;
    this.mainLayout10 = mainLayout10;
    this.mainRecyclerView = mainRecyclerView;
    this.mainEditTxt3 = mainEditTxt3;
    this.mainEditTxt4 = mainEditTxt4;
    this.spinner = spinner;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.spinner4 = spinner4;
    this.mainEditTxt5 = mainEditTxt5;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.mainEditTxt6 = mainEditTxt6;
    this.mainButton2 = mainButton2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding7 inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from one and is not attached; the
    // caller places it, for example as a content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; false keeps the root detached until the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all twenty-nine lookups succeed; each lookup is a separate search below
   * rootView, and one missing view stops everything after it.
   */
  @NonNull
  public static FormBinding7 bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search, so a break leaves id at the view that failed. For
    // example, if the layout lacks spinner3, the first nineteen lookups succeed, the twentieth
    // breaks out with id equal to R.id.spinner3, and the exception names that id while the nine
    // later views are never searched.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.main_layout1;
      ConstraintLayout mainLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout1 == null) {
        break missingId;
      }

      id = R.id.main_layout2;
      ConstraintLayout mainLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout2 == null) {
        break missingId;
      }

      id = R.id.main_layout3;
      ConstraintLayout mainLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout3 == null) {
        break missingId;
      }

      id = R.id.main_layout4;
      ConstraintLayout mainLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout4 == null) {
        break missingId;
      }

      id = R.id.main_layout5;
      ConstraintLayout mainLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout5 == null) {
        break missingId;
      }

      id = R.id.main_layout6;
      ConstraintLayout mainLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout6 == null) {
        break missingId;
      }

      id = R.id.mainEditTxt;
      TextInputEditText mainEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainEditTxt == null) {
        break missingId;
      }

      id = R.id.mainEditTxt2;
      TextInputEditText mainEditTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (mainEditTxt2 == null) {
        break missingId;
      }

      // This id is written as a number rather than an R.id constant but is used the same way; if
      // no view carries it, the error path resolves its name through getResources like any other
      // id, and if no resource has that number at all, getResourceName throws
      // Resources.NotFoundException instead of the usual message.
      id = 2131297796;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.main_layout7;
      ConstraintLayout mainLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout7 == null) {
        break missingId;
      }

      id = R.id.main_layout8;
      ConstraintLayout mainLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout8 == null) {
        break missingId;
      }

      id = R.id.main_layout9;
      ConstraintLayout mainLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout9 == null) {
        break missingId;
      }

      id = R.id.main_layout10;
      ConstraintLayout mainLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout10 == null) {
        break missingId;
      }

      // Another numeric id; a miss here ends the search after fourteen successful lookups.
      id = 2131298250;
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = R.id.mainEditTxt3;
      TextInputEditText mainEditTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (mainEditTxt3 == null) {
        break missingId;
      }

      id = R.id.mainEditTxt4;
      TextInputEditText mainEditTxt4 = ViewBindings.findChildViewById(rootView, id);
      if (mainEditTxt4 == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.spinner3;
      Spinner spinner3 = ViewBindings.findChildViewById(rootView, id);
      if (spinner3 == null) {
        break missingId;
      }

      id = R.id.spinner4;
      Spinner spinner4 = ViewBindings.findChildViewById(rootView, id);
      if (spinner4 == null) {
        break missingId;
      }

      id = R.id.mainEditTxt5;
      TextInputEditText mainEditTxt5 = ViewBindings.findChildViewById(rootView, id);
      if (mainEditTxt5 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.mainEditTxt6;
      TextInputEditText mainEditTxt6 = ViewBindings.findChildViewById(rootView, id);
      if (mainEditTxt6 == null) {
        break missingId;
      }

      // The last lookup, again by numeric id; reaching it means all twenty-eight earlier views
      // were found.
      id = 2131301019;
      Button mainButton2 = ViewBindings.findChildViewById(rootView, id);
      if (mainButton2 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other type throws
      // ClassCastException here, after all lookups have already succeeded.
      return new FormBinding7((ConstraintLayout) rootView, imageView3, mainLayout1, mainLayout2,
          mainLayout3, mainLayout4, mainLayout5, mainLayout6, mainEditTxt, mainEditTxt2, mainButton,
          mainLayout7, mainLayout8, mainLayout9, mainLayout10, mainRecyclerView, mainEditTxt3,
          mainEditTxt4, spinner, spinner2, spinner3, spinner4, mainEditTxt5, textView2, textView3,
          textView4, textView5, textView6, mainEditTxt6, mainButton2);
    }
    // Resolves the failing id to its package:type/entry name, so the message points at the layout
    // entry to restore; the exception type reflects a required view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
