/*
 * Gives typed access to the views of the item_card layout: twelve text views, two images and a
 * CardView inside a ConstraintLayout root. inflate builds the tree and passes its root to bind.
 * bind finds every child by ID and constructs the binding only when all are present; otherwise it
 * throws, naming the first absent ID. Instances are read-only holders with no behaviour beyond
 * getRoot.
 */
package app.ui.binding;

import app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding2 implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It holds the same object bind received, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootLayout;

  public final TextView primaryLabel;

  public final TextView secondaryLabel;

  public final ImageView thumbnail;

  public final TextView titleView;

  public final TextView subtitleView;

  public final ImageView photo;

  /**
   * The only CardView here. Like the others it is looked up among the root's descendants, so it
   * sits inside the ConstraintLayout root rather than being the root.
   */
  public final CardView card;

  public final TextView statusLabel;

  public final TextView dateLabel;

  public final TextView timeLabel;

  public final TextView countLabel;

  public final TextView footerLabel;

  public final TextView detailLabel;

  public final TextView extraLabel;

  public final TextView actionLabel;

  /**
   * Called only from bind. Twelve of the parameters are TextView, so a reordered argument still
   * compiles but points a field at the wrong label; keep this order and the call in bind in step.
   */
  private ItemCardBinding2(ConstraintLayout rootLayout, TextView primaryLabel, TextView secondaryLabel,
      ImageView thumbnail, TextView titleView, TextView subtitleView, ImageView photo,
      CardView card, TextView statusLabel, TextView dateLabel, TextView timeLabel,
      TextView countLabel, TextView footerLabel, TextView detailLabel, TextView extraLabel,
      TextView actionLabel) {
    this.rootLayout = rootLayout;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.thumbnail = thumbnail;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.photo = photo;
    this.card = card;
    this.statusLabel = statusLabel;
    this.dateLabel = dateLabel;
    this.timeLabel = timeLabel;
    this.countLabel = countLabel;
    this.footerLabel = footerLabel;
    this.detailLabel = detailLabel;
    this.extraLabel = extraLabel;
    this.actionLabel = actionLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Pass a null parent with attachToParent false for a detached tree; a null parent with true
   * throws from addView. attachToRoot is fixed at false so the returned view is the card's own
   * root, which bind casts to ConstraintLayout.
   */
  public static ItemCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in field order, so with several absent the message names the earliest.
   * Example: if both thumbnail and photo are missing, thumbnail is reported.
   */
  public static ItemCardBinding2 bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.primaryLabel;
      TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = R.id.secondaryLabel;
      TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.countLabel;
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = R.id.footerLabel;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.detailLabel;
      TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = R.id.extraLabel;
      TextView extraLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraLabel == null) {
        break missingId;
      }

      id = R.id.actionLabel;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      // Casting rootView here, after all lookups, means a root of another class with every child
      // present fails with ClassCastException instead of the missing-view message.
      return new ItemCardBinding2((ConstraintLayout) rootView, primaryLabel, secondaryLabel,
          thumbnail, titleView, subtitleView, photo, card, statusLabel, dateLabel, timeLabel,
          countLabel, footerLabel, detailLabel, extraLabel, actionLabel);
    }
    // id still holds the ID whose lookup broke out of the block, so its resource name identifies
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
