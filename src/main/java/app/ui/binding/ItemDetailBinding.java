/*
 * Gives typed, final references to twelve views of a layout, looked up under IDs that often differ
 * from the field names. The three-argument inflate builds the tree from the integer passed to
 * LayoutInflater and hands its root to bind. bind resolves the children in a fixed order and
 * either returns a complete instance or throws naming the first missing ID. The root must be a
 * ConstraintLayout; it is cast only after every lookup succeeds.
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

public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView and filled from R.id.thumbImage; btnDelete likewise comes from
   * R.id.imageView_2.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  /**
   * Filled from R.id.input1_2, and tvDeleteText from R.id.phoneInput_3. Any TextView subclass
   * under those IDs satisfies the lookup.
   */
  @NonNull
  public final TextView tvBackText;

  @NonNull
  public final TextView tvDeleteText;

  /**
   * ivPhoto comes from R.id.imageView_6, and cardPhoto from R.id.cardView_3.
   */
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final CardView cardPhoto;

  /**
   * Filled from R.id.titleText_7; the value and label fields below use IDs of the same name.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue1Label;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue2Label;

  @NonNull
  public final TextView tvValue3;

  private ItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnDelete, @NonNull TextView tvBackText, @NonNull TextView tvDeleteText,
      @NonNull ImageView ivPhoto, @NonNull CardView cardPhoto, @NonNull TextView tvTitle,
      @NonNull TextView tvValue1, @NonNull TextView tvValue1Label, @NonNull TextView tvValue2,
      @NonNull TextView tvValue2Label, @NonNull TextView tvValue3) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.tvBackText = tvBackText;
    this.tvDeleteText = tvDeleteText;
    this.ivPhoto = ivPhoto;
    this.cardPhoto = cardPhoto;
    this.tvTitle = tvTitle;
    this.tvValue1 = tvValue1;
    this.tvValue1Label = tvValue1Label;
    this.tvValue2 = tvValue2;
    this.tvValue2Label = tvValue2Label;
    this.tvValue3 = tvValue3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, which bind requires, rather than
    // parent. The optional addView below needs a non-null parent.
    View root = inflater.inflate(2131493330, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one is reported by name.
    int id;
    // A null from any lookup breaks out with id still holding that lookup's ID, skipping every
    // later lookup and the constructor.
    missingId: {
      id = R.id.thumbImage;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imageView_2;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.input1_2;
      TextView tvBackText = ViewBindings.findChildViewById(rootView, id);
      if (tvBackText == null) {
        break missingId;
      }

      id = R.id.phoneInput_3;
      TextView tvDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteText == null) {
        break missingId;
      }

      id = R.id.imageView_6;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.cardView_3;
      CardView cardPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardPhoto == null) {
        break missingId;
      }

      id = R.id.titleText_7;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tvValue1Label;
      TextView tvValue1Label = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1Label == null) {
        break missingId;
      }

      id = R.id.tvValue2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tvValue2Label;
      TextView tvValue2Label = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2Label == null) {
        break missingId;
      }

      id = R.id.tvValue3;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      // Only this return creates an instance, so no field is ever null. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemDetailBinding((ConstraintLayout) rootView, btnBack, btnDelete, tvBackText,
          tvDeleteText, ivPhoto, cardPhoto, tvTitle, tvValue1, tvValue1Label, tvValue2,
          tvValue2Label, tvValue3);
    }
    // getResourceName converts the numeric ID to its package:type/entry name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
