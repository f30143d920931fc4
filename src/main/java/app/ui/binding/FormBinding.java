/*
 * Gives typed, final references to 46 views of a form layout: text inputs, image views, cards,
 * spinners, labels, dividers, two buttons, a list and the containers around them. Both inflate
 * overloads build the tree from the integer passed to LayoutInflater and hand the root to bind.
 * bind resolves every child by ID in a fixed order and either returns a fully populated instance
 * or throws naming the first missing ID. The root must be a ConstraintLayout, since bind casts it
 * for getRoot(). The constructor is private, so every instance comes out of bind with no null
 * field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Every view field is fixed at construction and refers into the one tree whose root getRoot()
 * returns.
 */
public final class FormBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout; it stays private and is
   * reached through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etField1;

  @NonNull
  public final TextInputEditText etField2;

  @NonNull
  public final TextInputEditText etField3;

  /**
   * Filled from R.id.imageView, and ivIcon2 from R.id.imageLeft, rather than from IDs named like
   * the fields.
   */
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  /**
   * In order, the nine containers come from R.id.section1_2, panelTwo, panelThree, container4,
   * container5, section2_2, constraintLayout2, section6 and constraintLayout5_2.
   */
  @NonNull
  public final ConstraintLayout container1;

  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final ConstraintLayout container3;

  @NonNull
  public final ConstraintLayout container4;

  @NonNull
  public final ConstraintLayout container5;

  @NonNull
  public final ConstraintLayout container6;

  @NonNull
  public final ConstraintLayout container7;

  @NonNull
  public final ConstraintLayout container8;

  @NonNull
  public final ConstraintLayout container9;

  /**
   * Filled from R.id.inputCity, and etField6 comes from R.id.input1_2. etField5 and etField7 use
   * IDs of the same name.
   */
  @NonNull
  public final TextInputEditText etField4;

  @NonNull
  public final TextInputEditText etField5;

  @NonNull
  public final TextInputEditText etField6;

  @NonNull
  public final TextInputEditText etField7;

  /**
   * Filled from R.id.iconLeft_2, and ivImage2 from R.id.iconRight.
   */
  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  /**
   * cardImage1 and cardImage2 come from R.id.cardPrimary and R.id.cardSecondary.
   */
  @NonNull
  public final CardView cardImage1;

  @NonNull
  public final CardView cardImage2;

  /**
   * Filled from R.id.button_2. btnPrimary, declared last, comes from R.id.button2_2.
   */
  @NonNull
  public final Button btnSecondary;

  @NonNull
  public final ConstraintLayout container10;

  @NonNull
  public final ConstraintLayout container11;

  @NonNull
  public final ConstraintLayout container12;

  /**
   * Typed as plain View, so any view class under R.id.divider1 or R.id.divider2 passes the lookup
   * without a cast failure.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Filled from R.id.itemList_11.
   */
  @NonNull
  public final RecyclerView rvItems;

  /**
   * Filled from R.id.iconLeft_3; the other three input icons use IDs matching their names.
   */
  @NonNull
  public final ImageView ivInputIcon1;

  @NonNull
  public final ImageView ivInputIcon2;

  @NonNull
  public final ImageView ivInputIcon3;

  @NonNull
  public final ImageView ivInputIcon4;

  /**
   * Filled from R.id.inputEditText3, and etField9 from R.id.input3_3.
   */
  @NonNull
  public final TextInputEditText etField8;

  @NonNull
  public final TextInputEditText etField9;

  /**
   * The three spinners come from R.id.spinner1_2, R.id.spinner2_5 and R.id.spinner3_3.
   */
  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final TextView tvLabel1;

  /**
   * Filled from R.id.textView_2, and tvLabel3 from R.id.labelSecond; the other labels use IDs
   * matching their names.
   */
  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final TextView tvLabel6;

  @NonNull
  public final TextView tvLabel7;

  @NonNull
  public final Button btnPrimary;

  /**
   * Only stores its arguments. The argument order must match bind's call exactly: many adjacent
   * parameters share a type, so a swap would still compile but would put views into the wrong
   * fields.
   */
  private FormBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText etField1,
      @NonNull TextInputEditText etField2, @NonNull TextInputEditText etField3,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
      @NonNull ConstraintLayout container1, @NonNull ConstraintLayout container2,
      @NonNull ConstraintLayout container3, @NonNull ConstraintLayout container4,
      @NonNull ConstraintLayout container5, @NonNull ConstraintLayout container6,
      @NonNull ConstraintLayout container7, @NonNull ConstraintLayout container8,
      @NonNull ConstraintLayout container9, @NonNull TextInputEditText etField4,
      @NonNull TextInputEditText etField5, @NonNull TextInputEditText etField6,
      @NonNull TextInputEditText etField7, @NonNull ImageView ivImage1,
      @NonNull ImageView ivImage2, @NonNull CardView cardImage1, @NonNull CardView cardImage2,
      @NonNull Button btnSecondary, @NonNull ConstraintLayout container10,
      @NonNull ConstraintLayout container11, @NonNull ConstraintLayout container12,
      @NonNull View divider1, @NonNull View divider2, @NonNull RecyclerView rvItems,
      @NonNull ImageView ivInputIcon1, @NonNull ImageView ivInputIcon2,
      @NonNull ImageView ivInputIcon3, @NonNull ImageView ivInputIcon4,
      @NonNull TextInputEditText etField8, @NonNull TextInputEditText etField9,
      @NonNull Spinner spinner1, @NonNull Spinner spinner2, @NonNull Spinner spinner3,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull TextView tvLabel5, @NonNull TextView tvLabel6,
      @NonNull TextView tvLabel7, @NonNull Button btnPrimary) {
    this.rootView = rootView;
    this.etField1 = etField1;
    this.etField2 = etField2;
    this.etField3 = etField3;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.container5 = container5;
    this.container6 = container6;
    this.container7 = container7;
    this.container8 = container8;
    this.container9 = container9;
    this.etField4 = etField4;
    this.etField5 = etField5;
    this.etField6 = etField6;
    this.etField7 = etField7;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.cardImage1 = cardImage1;
    this.cardImage2 = cardImage2;
    this.btnSecondary = btnSecondary;
    this.container10 = container10;
    this.container11 = container11;
    this.container12 = container12;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.rvItems = rvItems;
    this.ivInputIcon1 = ivInputIcon1;
    this.ivInputIcon2 = ivInputIcon2;
    this.ivInputIcon3 = ivInputIcon3;
    this.ivInputIcon4 = ivInputIcon4;
    this.etField8 = etField8;
    this.etField9 = etField9;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
    this.tvLabel7 = tvLabel7;
    this.btnPrimary = btnPrimary;
  }

  /**
   * Returns the root handed to bind, which is also the view the inflate overloads add to parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent layout params and is not attached
    // anywhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent, which is the
    // view bind must search. parent, if given, only supplies layout params at this step.
    View root = inflater.inflate(2131493108, parent, false);
    // Attaching by hand keeps the inflated root as the value passed to bind. parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one is reported by name.
    int id;
    // Each lookup stores its ID in id before searching and breaks out of this block on null. After
    // a break, id names exactly the missing view, and no later view is searched.
    missingId: {
      id = R.id.etField1;
      // Returns null when no view under rootView has this ID. Because the return type is generic,
      // a view of another class under this ID throws ClassCastException on assignment instead of
      // reaching the error path.
      TextInputEditText etField1 = ViewBindings.findChildViewById(rootView, id);
      if (etField1 == null) {
        break missingId;
      }

      id = R.id.etField2;
      TextInputEditText etField2 = ViewBindings.findChildViewById(rootView, id);
      if (etField2 == null) {
        break missingId;
      }

      id = R.id.etField3;
      TextInputEditText etField3 = ViewBindings.findChildViewById(rootView, id);
      if (etField3 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.imageLeft;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.section1_2;
      ConstraintLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.panelTwo;
      ConstraintLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.panelThree;
      ConstraintLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.container4;
      ConstraintLayout container4 = ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }

      id = R.id.container5;
      ConstraintLayout container5 = ViewBindings.findChildViewById(rootView, id);
      if (container5 == null) {
        break missingId;
      }

      id = R.id.section2_2;
      ConstraintLayout container6 = ViewBindings.findChildViewById(rootView, id);
      if (container6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout container7 = ViewBindings.findChildViewById(rootView, id);
      if (container7 == null) {
        break missingId;
      }

      id = R.id.section6;
      ConstraintLayout container8 = ViewBindings.findChildViewById(rootView, id);
      if (container8 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5_2;
      ConstraintLayout container9 = ViewBindings.findChildViewById(rootView, id);
      if (container9 == null) {
        break missingId;
      }

      // Lookup order follows the constructor's parameter order. If two views are missing, only the
      // one earlier in this sequence is reported.
      id = R.id.inputCity;
      TextInputEditText etField4 = ViewBindings.findChildViewById(rootView, id);
      if (etField4 == null) {
        break missingId;
      }

      id = R.id.etField5;
      TextInputEditText etField5 = ViewBindings.findChildViewById(rootView, id);
      if (etField5 == null) {
        break missingId;
      }

      id = R.id.input1_2;
      TextInputEditText etField6 = ViewBindings.findChildViewById(rootView, id);
      if (etField6 == null) {
        break missingId;
      }

      id = R.id.etField7;
      TextInputEditText etField7 = ViewBindings.findChildViewById(rootView, id);
      if (etField7 == null) {
        break missingId;
      }

      id = R.id.iconLeft_2;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.cardPrimary;
      CardView cardImage1 = ViewBindings.findChildViewById(rootView, id);
      if (cardImage1 == null) {
        break missingId;
      }

      id = R.id.cardSecondary;
      CardView cardImage2 = ViewBindings.findChildViewById(rootView, id);
      if (cardImage2 == null) {
        break missingId;
      }

      id = R.id.button_2;
      Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.container10;
      ConstraintLayout container10 = ViewBindings.findChildViewById(rootView, id);
      if (container10 == null) {
        break missingId;
      }

      id = R.id.container11;
      ConstraintLayout container11 = ViewBindings.findChildViewById(rootView, id);
      if (container11 == null) {
        break missingId;
      }

      id = R.id.container12;
      ConstraintLayout container12 = ViewBindings.findChildViewById(rootView, id);
      if (container12 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // A view under R.id.itemList_11 that is not a RecyclerView fails the cast on this line
      // rather than being reported as missing.
      id = R.id.itemList_11;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.iconLeft_3;
      ImageView ivInputIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivInputIcon1 == null) {
        break missingId;
      }

      id = R.id.ivInputIcon2;
      ImageView ivInputIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivInputIcon2 == null) {
        break missingId;
      }

      id = R.id.ivInputIcon3;
      ImageView ivInputIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivInputIcon3 == null) {
        break missingId;
      }

      id = R.id.ivInputIcon4;
      ImageView ivInputIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivInputIcon4 == null) {
        break missingId;
      }

      id = R.id.inputEditText3;
      TextInputEditText etField8 = ViewBindings.findChildViewById(rootView, id);
      if (etField8 == null) {
        break missingId;
      }

      id = R.id.input3_3;
      TextInputEditText etField9 = ViewBindings.findChildViewById(rootView, id);
      if (etField9 == null) {
        break missingId;
      }

      id = R.id.spinner1_2;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2_5;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.spinner3_3;
      Spinner spinner3 = ViewBindings.findChildViewById(rootView, id);
      if (spinner3 == null) {
        break missingId;
      }

      id = R.id.tvLabel1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.textView_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.labelSecond;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tvLabel4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tvLabel5;
      TextView tvLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel5 == null) {
        break missingId;
      }

      id = R.id.tvLabel6;
      TextView tvLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel6 == null) {
        break missingId;
      }

      id = R.id.tvLabel7;
      TextView tvLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel7 == null) {
        break missingId;
      }

      // Last lookup; once it succeeds every required view exists, so the constructor below never
      // receives null.
      id = R.id.button2_2;
      Button btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all 46 lookups pass, so a missing child is
      // reported before a wrong root type would be.
      return new FormBinding((ConstraintLayout) rootView, etField1, etField2, etField3, ivIcon1,
          ivIcon2, container1, container2, container3, container4, container5, container6,
          container7, container8, container9, etField4, etField5, etField6, etField7, ivImage1,
          ivImage2, cardImage1, cardImage2, btnSecondary, container10, container11, container12,
          divider1, divider2, rvItems, ivInputIcon1, ivInputIcon2, ivInputIcon3, ivInputIcon4,
          etField8, etField9, spinner1, spinner2, spinner3, tvLabel1, tvLabel2, tvLabel3,
          tvLabel4, tvLabel5, tvLabel6, tvLabel7, btnPrimary);
    }
    // Reached only through a break. getResourceName turns the stored numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing-view failure surfaces as this NullPointerException, and the resource name in
    // the message is the only detail identifying the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
