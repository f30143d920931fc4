/*
 * Binds a card layout's views into typed fields and splits them into two groups. Required views
 * abort binding when absent; optional views are stored as null when the layout lacks them. Only
 * the three-argument inflate exists, so callers always pass a parent (possibly null) and the
 * attach flag. It inflates unattached, attaches if asked, then delegates to bind. bind looks up
 * the required views in a fixed order and reports the first missing one by its resource name.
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

/** View binding for a card layout with icons and detail texts. */
public final class CardDetailBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView detailText1;

  @Nullable
  public final TextView detailText2;

  @Nullable
  public final TextView detailText3;

  @Nullable
  public final TextView detailText4;

  @NonNull
  public final TextView detailText5;

  @NonNull
  public final TextView detailText6;

  @NonNull
  public final TextView detailText7;

  @Nullable
  public final TextView detailText8;

  @Nullable
  public final View divider;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView labelText;

  @Nullable
  public final TextView subtitleText;

  @Nullable
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private CardDetailBinding3(@NonNull ConstraintLayout rootLayout, @NonNull CardView card,
      @NonNull TextView detailText1, @Nullable TextView detailText2, @Nullable TextView detailText3,
      @Nullable TextView detailText4, @NonNull TextView detailText5, @NonNull TextView detailText6,
      @NonNull TextView detailText7, @Nullable TextView detailText8, @Nullable View divider,
      @NonNull ImageView leadingIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull TextView labelText, @Nullable TextView subtitleText, @Nullable TextView titleText,
      @NonNull TextView valueText) {
    this.rootLayout = rootLayout;
    this.card = card;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.detailText5 = detailText5;
    this.detailText6 = detailText6;
    this.detailText7 = detailText7;
    this.detailText8 = detailText8;
    this.divider = divider;
    this.leadingIcon = leadingIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CardDetailBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps root as the layout's own root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.card_detail3, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDetailBinding3 bind(@NonNull View rootView) {
    int id;
    // When a required lookup fails, control leaves this block with id set to that view's ID and
    // reaches the exception below.
    missingId: {
      // Optional views: these may be absent from the layout and are not checked.
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText_3);
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText_3);

      // Required views are checked in this order, so when several are missing only the first one
      // is reported. For example, if both valueText and cardView_3 are absent, the message names
      // valueText.
      id = R.id.button3;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.imageView_2;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.input1_2;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.cardView_3;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.spinner2_3;
      TextView detailText1 = ViewBindings.findChildViewById(rootView, id);
      if (detailText1 == null) {
        break missingId;
      }

      // These three lookups are not null-checked. An absent view becomes a null field and never
      // causes binding to fail.
      TextView detailText2 = ViewBindings.findChildViewById(rootView, R.id.detailText2);
      TextView detailText3 = ViewBindings.findChildViewById(rootView, R.id.detailText3);
      TextView detailText4 = ViewBindings.findChildViewById(rootView, R.id.detailText4);

      id = R.id.detailText5;
      TextView detailText5 = ViewBindings.findChildViewById(rootView, id);
      if (detailText5 == null) {
        break missingId;
      }

      id = R.id.detailText6;
      TextView detailText6 = ViewBindings.findChildViewById(rootView, id);
      if (detailText6 == null) {
        break missingId;
      }

      id = R.id.detailText7;
      TextView detailText7 = ViewBindings.findChildViewById(rootView, id);
      if (detailText7 == null) {
        break missingId;
      }

      // These two lookups are also optional. Note that divider is typed as a plain View, not a
      // TextView.
      TextView detailText8 = ViewBindings.findChildViewById(rootView, R.id.detailText8);
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider_2);

      // Optional views pass through here as null when absent. The cast requires the root to be a
      // ConstraintLayout.
      return new CardDetailBinding3((ConstraintLayout) rootView, card, detailText1, detailText2,
          detailText3, detailText4, detailText5, detailText6, detailText7, detailText8, divider,
          leadingIcon, secondIcon, thirdIcon, labelText, subtitleText, titleText, valueText);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException, so a handler must catch that type
    // to intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
