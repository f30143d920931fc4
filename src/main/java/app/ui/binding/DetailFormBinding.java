/*
 * Holds typed references to every required child of the detail_form layout under a
 * ConstraintLayout root. These are four LinearLayouts, four nested ConstraintLayouts, fifteen
 * TextViews, two ImageViews, an EditText and an AutoCompleteTextView. Callers get an instance
 * either through inflate, which creates the view tree from that layout, or through bind on an
 * existing tree; both routes end in bind, which resolves the children by ID one after another.
 * Construction happens only when all twenty-seven lookups succeed, so every public field is
 * non-null afterwards. The first absent ID aborts with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class DetailFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  /**
   * Only stores references and performs no checks of its own. The non-null guarantee comes from
   * bind, which calls this only after every lookup succeeded.
   */
  private DetailFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull EditText editText, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull ConstraintLayout constraintLayout1,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout4, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull AutoCompleteTextView autoCompleteTextView,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.editText = editText;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.autoCompleteTextView = autoCompleteTextView;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind. After the one-argument inflate this view has no parent, so
    // the caller is responsible for placing it.
    return rootView;
  }

  @NonNull
  public static DetailFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's XML layout params and attaches
    // nothing. Use the three-argument form when a known container must honour the layout's width
    // and height.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, because inflate with true returns the parent
    // instead of the new root. The parent here only supplies layout params, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.detail_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its ID can be reported.
    int id;
    // Every lookup stores its ID in id before searching, and on null breaks straight out of this
    // block. For example, if the first four LinearLayouts exist but cantidad does not, id holds
    // the cantidad ID and the message names it.
    missingId: {
      id = R.id.linearLayout1_2;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, R.id.linearLayout1_2);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, R.id.secondRow);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3_2;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, R.id.linearLayout3_2);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4_2;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, R.id.linearLayout4_2);
      if (linearLayout4 == null) {
        break missingId;
      }

      // The EditText field is read from the cantidad ID, and textView3 below is read from the
      // spinner2 ID. Removing or renaming either ID in the layout makes bind fail at that step.
      id = R.id.cantidad;
      EditText editText = ViewBindings.findChildViewById(rootView, R.id.cantidad);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textView1_3;
      TextView textView1 = ViewBindings.findChildViewById(rootView, R.id.textView1_3);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      // The view at the spinner2 ID is taken as a TextView. findChildViewById infers its return
      // type from the assignment, so a view at that ID that is not a TextView shows up as a
      // ClassCastException here, at run time.
      id = R.id.spinner2;
      TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.spinner2);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout1);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.layoutTop_2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, R.id.layoutTop_2);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout3);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout4);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.spinner_2;
      TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.spinner_2);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      // imageView1 is read from button_2 under the same typing rule: any ImageView subclass at
      // that ID satisfies it, and other view types fail with ClassCastException.
      id = R.id.button_2;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, R.id.button_2);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2_3;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2_3);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView,
          R.id.textInputEditText);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.infoText1_2;
      TextView textView7 = ViewBindings.findChildViewById(rootView, R.id.infoText1_2);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8_3;
      TextView textView8 = ViewBindings.findChildViewById(rootView, R.id.textView8_3);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9_3;
      TextView textView9 = ViewBindings.findChildViewById(rootView, R.id.textView9_3);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView10_3;
      TextView textView10 = ViewBindings.findChildViewById(rootView, R.id.textView10_3);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11_3;
      TextView textView11 = ViewBindings.findChildViewById(rootView, R.id.textView11_3);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12_3;
      TextView textView12 = ViewBindings.findChildViewById(rootView, R.id.textView12_3);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13_2;
      TextView textView13 = ViewBindings.findChildViewById(rootView, R.id.textView13_2);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14_2;
      TextView textView14 = ViewBindings.findChildViewById(rootView, R.id.textView14_2);
      if (textView14 == null) {
        break missingId;
      }

      // Last lookup, here from the quantityInput_2 ID. If it succeeds, control falls through to
      // construction instead of reaching the throw.
      id = R.id.quantityInput_2;
      TextView textView15 = ViewBindings.findChildViewById(rootView, R.id.quantityInput_2);
      if (textView15 == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order exactly.
      // Neighbours often share a type, such as the four ConstraintLayouts or the runs of
      // TextViews, so a swap would compile and bind fields to the wrong views.
      return new DetailFormBinding((ConstraintLayout) rootView, linearLayout1, linearLayout2,
          linearLayout3, linearLayout4, editText, textView1, textView2, textView3,
          constraintLayout1, constraintLayout2, constraintLayout3, constraintLayout4, textView4,
          textView5, textView6, imageView1, imageView2, autoCompleteTextView, textView7, textView8,
          textView9, textView10, textView11, textView12, textView13, textView14, textView15);
    }
    // The message joins the prefix with getResourceName's package:type/entry string, for example
    // one ending in id/infoText1_2 when that was the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and bind either return a complete instance
    // or propagate this exception to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
