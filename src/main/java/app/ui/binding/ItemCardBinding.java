/*
 * Binds the views of the item_card layout to typed fields in the same way, through inflate, bind
 * and a private constructor. Bind requires all six child views, reports the first missing one by
 * resource name, and exposes the root as a ConstraintLayout through getRoot.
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

import cl.reset.guillermo.appsofia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * The field is cardView, but bind looks it up by the resource id card_view, so renaming the
   * layout id means changing that lookup as well.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView valueText;

  private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull CardView cardView,
      @NonNull TextView detailText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.cardView = cardView;
    this.detailText = detailText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so callers always choose a parent and attach mode.
   * Parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately, as in the form binding, so that bind receives the card's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new ItemCardBinding((ConstraintLayout) rootView, titleText, firstImage, secondImage,
          cardView, detailText, valueText);
    }
    // For example, a layout without card_view stops the block at that lookup, and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
