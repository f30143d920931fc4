/*
 * Binds a card-style layout: a ConstraintLayout root holding thirteen looked-up children (ten
 * TextViews, an ImageView, a CardView and a nested ConstraintLayout), each kept in a public final
 * field. inflate reads the card_item layout and hands its root to bind. bind resolves every child
 * by ID in a fixed order and constructs the holder only once all of them are present. Otherwise it
 * throws with the name of the first missing ID, so a caller never receives a partly filled
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  /**
   * The constructor is private, so instances come only from bind, and every field is non-null once
   * construction succeeds.
   */
  private CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.imageView = imageView;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was handed to bind, now typed as ConstraintLayout. It is
    // the view to attach when inflate was called with attachToParent false.
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root rather than parent. Attaching is
    // done separately below, so bind always receives the root.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its ID can be reported.
    int id;
    // id tracks which lookup is running, and each failed check breaks out of this block to the
    // throw. Only the first absent child is reported, even if several are missing.
    missingId: {
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      // Field names and resource IDs do not always match: textView2 comes from textView2_2, and
      // textView9 below comes from statusText_5. Renaming a field leaves its lookup ID unchanged.
      id = R.id.textView2_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2_2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.imageView_5;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView_5);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.cardView_3;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView_3);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayout_3;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout_3);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.textView3_3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.textView3_3);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5_3;
      TextView textView5 = ViewBindings.findChildViewById(rootView, R.id.textView5_3);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6_4;
      TextView textView6 = ViewBindings.findChildViewById(rootView, R.id.textView6_4);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7_4;
      TextView textView7 = ViewBindings.findChildViewById(rootView, R.id.textView7_4);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8_4;
      TextView textView8 = ViewBindings.findChildViewById(rootView, R.id.textView8_4);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.statusText_5;
      TextView textView9 = ViewBindings.findChildViewById(rootView, R.id.statusText_5);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView10_5;
      TextView textView10 = ViewBindings.findChildViewById(rootView, R.id.textView10_5);
      if (textView10 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast requires the inflated
      // root to be a ConstraintLayout.
      return new CardItemBinding((ConstraintLayout) rootView, textView1, textView2, imageView,
          cardView, constraintLayout, textView3, textView4, textView5, textView6, textView7,
          textView8, textView9, textView10);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message ends
    // with something like id/textView4 rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
