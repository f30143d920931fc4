/*
 * Gives typed access to the image_text layout: seven ImageViews and seven TextViews, all required.
 * inflate creates the tree and bind finds each child by id under the root. The private constructor
 * then keeps them in final public fields. A binding is produced only when all fourteen lookups
 * succeed; otherwise bind throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class ImageTextBinding implements ViewBinding {
  /**
   * Root of the tree; every lookup in bind searches below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eqeqe;

  @NonNull
  public final ImageView eqya;

  @NonNull
  public final ImageView eqye;

  /**
   * ivChart6 to ivChart8 are bound to ids of the same names.
   */
  @NonNull
  public final ImageView ivChart6;

  @NonNull
  public final ImageView ivChart7;

  @NonNull
  public final ImageView ivChart8;

  /**
   * tv1 through tv7 are bound in order to textView_3, textView2_7, textView3_4, textView4_3,
   * textView5_5, textView6_3 and textView7_2. The digit in each field name matches the id's
   * leading number, not its suffix.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final ImageView varcGrowth;

  /**
   * Private; only bind calls it. Six ImageView arguments come first, then seven TextViews, then
   * varcGrowth as the fourteenth. A reordered argument of the same type would compile and misbind.
   */
  private ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView eqeqe,
      @NonNull ImageView eqya, @NonNull ImageView eqye, @NonNull ImageView ivChart6,
      @NonNull ImageView ivChart7, @NonNull ImageView ivChart8, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull ImageView varcGrowth) {
    this.rootView = rootView;
    this.eqeqe = eqeqe;
    this.eqya = eqya;
    this.eqye = eqye;
    this.ivChart6 = ivChart6;
    this.ivChart7 = ivChart7;
    this.ivChart8 = ivChart8;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.varcGrowth = varcGrowth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, which is what bind
    // needs. Attaching happens on the next line.
    View root = inflater.inflate(R.layout.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; that cast happens only after all lookups pass.
   */
  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves id set to the failed lookup; the success path returns inside the block, so
    // the lines after it run only on failure.
    missingId: {
      id = R.id.eqeqe;
      // A view found under this id but of another class throws ClassCastException here rather than
      // the missing-view error.
      ImageView eqeqe = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eqeqe == null) {
        break missingId;
      }

      id = R.id.eqya;
      ImageView eqya = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eqya == null) {
        break missingId;
      }

      id = R.id.eqye;
      ImageView eqye = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eqye == null) {
        break missingId;
      }

      id = R.id.ivChart6;
      ImageView ivChart6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChart6 == null) {
        break missingId;
      }

      id = R.id.ivChart7;
      ImageView ivChart7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChart7 == null) {
        break missingId;
      }

      id = R.id.ivChart8;
      ImageView ivChart8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChart8 == null) {
        break missingId;
      }

      id = R.id.textView_3;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.textView2_7;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.textView3_4;
      TextView tv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.textView4_3;
      TextView tv4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.textView5_5;
      TextView tv5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.textView6_3;
      TextView tv6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.textView7_2;
      TextView tv7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.varcGrowth;
      ImageView varcGrowth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (varcGrowth == null) {
        break missingId;
      }

      return new ImageTextBinding((ConstraintLayout) rootView, eqeqe, eqya, eqye, ivChart6,
          ivChart7, ivChart8, tv1, tv2, tv3, tv4, tv5, tv6, tv7, varcGrowth);
    }
    // For example, a missing textView5_5 yields a message ending in :id/textView5_5, because
    // getResourceName returns the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
