/*
 * Gives typed, final references to the views of the content layout, so callers do not have to
 * search the tree again. Either inflate overload builds the tree and passes its root to bind. bind
 * looks up eleven children by ID and exposes the root itself twice, as getRoot() and as
 * layoutMessageDialog. Instances come only from bind, which either returns a complete object or
 * throws, so no field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cl.reset.guillermo.appsofia.R;

public final class ContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.spinner_2, not from an ID of the same name; tvMsgYes likewise comes from
   * R.id.spinner2_3.
   */
  @NonNull
  public final TextView tvMsgNo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvMsgYes;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout layoutMessageDialog;

  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Filled from R.id.titleText_12.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwoInputCurrent;

  @NonNull
  public final TextView tvTwoInputCurrentLabel;

  /**
   * Filled from R.id.statusText_5, and its label from R.id.textView10_5.
   */
  @NonNull
  public final TextView tvTwoInputNew1;

  @NonNull
  public final TextView tvTwoInputNew1Label;

  private ContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMsgNo,
      @NonNull ImageView ivIcon, @NonNull Button btnAction, @NonNull TextView tvMsgYes,
      @NonNull ConstraintLayout layoutMessageDialog, @NonNull ConstraintLayout layoutInput,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTwoInputCurrent, @NonNull TextView tvTwoInputCurrentLabel,
      @NonNull TextView tvTwoInputNew1, @NonNull TextView tvTwoInputNew1Label) {
    this.rootView = rootView;
    this.tvMsgNo = tvMsgNo;
    this.ivIcon = ivIcon;
    this.btnAction = btnAction;
    this.tvMsgYes = tvMsgYes;
    this.layoutMessageDialog = layoutMessageDialog;
    this.layoutInput = layoutInput;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTwoInputCurrent = tvTwoInputCurrent;
    this.tvTwoInputCurrentLabel = tvTwoInputCurrentLabel;
    this.tvTwoInputNew1 = tvTwoInputNew1;
    this.tvTwoInputNew1Label = tvTwoInputNew1Label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent, which bind
    // needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one is reported by name.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming exactly the
    // missing view, and later lookups never run.
    missingId: {
      id = R.id.spinner_2;
      // Returns null when nothing under rootView has this ID. Because the return type is generic,
      // a view of another class here throws ClassCastException on assignment instead of reaching
      // the error path.
      TextView tvMsgNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNo == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.spinner2_3;
      TextView tvMsgYes = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgYes == null) {
        break missingId;
      }

      // The root layout is also exposed as its own field.
      ConstraintLayout layoutMessageDialog = (ConstraintLayout) rootView;

      // rootView has already been cast just above, so a non-ConstraintLayout root fails only after
      // the first four lookups succeed.
      id = R.id.layoutInput;
      ConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.titleText_12;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTwoInputCurrent;
      TextView tvTwoInputCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoInputCurrent == null) {
        break missingId;
      }

      id = R.id.tvTwoInputCurrentLabel;
      TextView tvTwoInputCurrentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoInputCurrentLabel == null) {
        break missingId;
      }

      id = R.id.statusText_5;
      TextView tvTwoInputNew1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoInputNew1 == null) {
        break missingId;
      }

      id = R.id.textView10_5;
      TextView tvTwoInputNew1Label = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoInputNew1Label == null) {
        break missingId;
      }

      return new ContentBinding(layoutMessageDialog, tvMsgNo, ivIcon, btnAction, tvMsgYes,
          layoutMessageDialog, layoutInput, tvSubtitle, tvTitle, tvTwoInputCurrent,
          tvTwoInputCurrentLabel, tvTwoInputNew1, tvTwoInputNew1Label);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
