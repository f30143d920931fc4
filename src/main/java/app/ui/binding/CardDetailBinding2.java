/*
 * Gives callers typed references to the views of the card_detail2 layout, so they need no lookups
 * of their own. inflate builds the view tree from that layout, optionally adds it to a parent, and
 * passes the root to bind. bind resolves each required child by resource id in a fixed order. It
 * returns a fully populated binding, or it throws naming the first id it could not find. Every
 * field is final and set once in the private constructor, so a binding always points at the one
 * tree it was bound from.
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

/**
 * Only bind calls the private constructor, so an instance exists only after all eleven child
 * lookups have returned a view.
 */
public final class CardDetailBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final CardView cardView;

  private CardDetailBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView title1,
      @NonNull ImageView image1, @NonNull TextView text1, @NonNull ImageView image2,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text7,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.title1 = title1;
    this.image1 = image1;
    this.text1 = text1;
    this.image2 = image2;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than parent, while a non-null parent still supplies layout params for it. Adding the view by
    // hand afterwards keeps the root that bind expects. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.card_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDetailBinding2 bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so a null result that breaks out of this block
    // leaves id naming the missing view. For example, if title1 and image1 resolve but
    // R.id.input1_2 does not, the exception message is built from R.id.input1_2.
    missingId: {
      id = R.id.title1;
      TextView title1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      // Field names do not follow the ids: text1 comes from R.id.input1_2, text2 from
      // R.id.titleText_7 and cardView from R.id.cardView_4. If an id changes in the layout, the
      // lookup here must change, not the field.
      id = R.id.input1_2;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.image2_2;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.titleText_7;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text7;
      TextView text7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.cardView_4;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a ConstraintLayout fails here with a
      // ClassCastException rather than with the missing-view error.
      return new CardDetailBinding2((ConstraintLayout) rootView, title1, image1, text1, image2,
          text2, text3, text4, text5, text6, text7, cardView);
    }
    // Reached only through a break, with id holding the first failed lookup. getResourceName turns
    // that numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
