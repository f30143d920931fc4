/*
 * Wraps an inflated card layout so callers reach its fifteen child views through typed final
 * fields instead of their own lookups. inflate builds the view tree from a layout resource and
 * passes the root to bind. bind searches for each child id in a fixed order and calls the private
 * constructor only once every lookup has succeeded. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, so it never returns a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class CardItemBinding7 implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind casts the inflated root to ConstraintLayout,
   * so the layout's top element must be one, or construction fails with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final ImageView iconView;

  public final TextView subtitleText;

  public final ImageView thumbnailView;

  public final TextView valueText;

  public final CardView cardView;

  public final TextView labelText;

  public final TextView captionText;

  public final TextView priceText;

  public final TextView ratingText;

  public final TextView countText;

  public final TextView dateText;

  public final TextView statusText;

  public final TextView detailText;

  public final TextView footerText;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private CardItemBinding7(ConstraintLayout rootView, TextView titleText,
      ImageView iconView, TextView subtitleText,
      ImageView thumbnailView, TextView valueText, CardView cardView,
      TextView labelText, TextView captionText, TextView priceText,
      TextView ratingText, TextView countText, TextView dateText,
      TextView statusText, TextView detailText, TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.thumbnailView = thumbnailView;
    this.valueText = valueText;
    this.cardView = cardView;
    this.labelText = labelText;
    this.captionText = captionText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.countText = countText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardItemBinding7 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the inflater never attaches the root itself, while a
    // non-null parent still lends its layout parameters. When attachToParent is true the root is
    // added on the next lines instead, which requires parent to be non-null.
    View root = inflater.inflate(2131493300, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardItemBinding7 bind(View rootView) {
    // Tracks the id of the lookup in progress. A break leaves it holding the id that was not
    // found, which the code after the block reports.
    int id;
    // Every break jumps past the return at the end of this labeled block, so control reaches the
    // throw only after a failed lookup. For example, if R.id.nameText is absent, the first four
    // lookups succeed, id ends as R.id.nameText and the message names that entry.
    missingId: {
      id = R.id.spinner_2;
      // findChildViewById searches the views below rootView. The cast requires the view found
      // under R.id.spinner_2 to be a TextView; any other type throws a ClassCastException instead
      // of the missing-view error.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.imageView_2;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.input1_2;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.iconImage_3;
      ImageView thumbnailView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.cardView_3;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.labelText_2;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.captionText_3;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.textEight;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.textNine;
      TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.textTen;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.dateText_4;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.statusText_4;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.titleText_10;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.footerText_3;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups return non-null views.
      return new CardItemBinding7((ConstraintLayout) rootView, titleText, iconView, subtitleText,
          thumbnailView, valueText, cardView, labelText, captionText, priceText, ratingText,
          countText, dateText, statusText, detailText, footerText);
    }
    // getResourceName gives the id's package:type/entry name, so the message shows a readable name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
