/*
 * Binds the image, card and text views of the card_item_evidencia layout to one immutable object.
 * inflateWithParent inflates the layout and hands its root to bind, and bind also accepts a view
 * tree inflated elsewhere. Lookups run in image, card, text order and stop at the first absent id.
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

public final class CardItemBinding5 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView;

  private CardItemBinding5(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull CardView cardView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cardView = cardView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding5 inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the return value while still taking
    // layout params from parent; the root joins parent only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.card_item_evidencia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding5 bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the id just searched, so with imageView_6 and cardView_3 present
    // but textView absent, getResourceName below turns R.id.textView into the name shown in the
    // NullPointerException.
    missingId: {
      id = R.id.imageView_6;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.cardView_3;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Succeeds only when the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CardItemBinding5((ConstraintLayout) rootView, imageView, cardView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
