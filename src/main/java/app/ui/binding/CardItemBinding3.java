/*
 * Binds the card_item3 layout, whose root is a LinearLayout, to typed fields for three images, a
 * CardView and six text views. inflate creates the tree and hands its root to bind. bind looks up
 * each child by id in order and either builds the binding or throws for the first id that is
 * missing. The root is exposed both through getRoot and through container, so both refer to the
 * same LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

/**
 * Only bind creates instances, after every required child has been found, so no public field is
 * ever null.
 */
public final class CardItemBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text1;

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

  private CardItemBinding3(@NonNull LinearLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull CardView cardView,
      @NonNull LinearLayout container, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull TextView text6) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.cardView = cardView;
    this.container = container;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated layout root is returned and then added to parent only
    // on request. A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.card_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Fields take ids unrelated to their names. image1 is found under R.id.button3, image2 under
      // R.id.imageView_2, text1 under R.id.subtitleText_6 and text6 under R.id.text6_2. This
      // mapping is the only link between a field and its view.
      id = R.id.button3;
      ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.imageView_2;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.iconImage_5;
      ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.cardView_3;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root view itself is also exposed as the container.
      LinearLayout container = (LinearLayout) rootView;

      // container was taken from the root without a lookup, so it can never trigger the
      // missing-view exit. Its cast still throws ClassCastException if the root is not a
      // LinearLayout. The text lookups that follow go back to setting id first, so id keeps naming
      // the failing view.
      id = R.id.subtitleText_6;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.detailText_2;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.captionText_4;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.textView_6;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.timeText_2;
      TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6_2;
      TextView text6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      return new CardItemBinding3((LinearLayout) rootView, image1, image2, image3, cardView,
          container, text1, text2, text3, text4, text5, text6);
    }
    // Only a break reaches this line. For example, if R.id.iconImage_5 is absent, the message
    // names that id even though image1 and image2 were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
