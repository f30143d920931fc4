/*
 * Binds the player_screen layout to nineteen typed fields: container layouts, text fields, images,
 * scroll views, a video SurfaceView and text views. The four ScrollView fields are looked up
 * without a check, so they may be null in a returned binding, while the other fifteen are
 * guaranteed non-null. The root is kept as a plain View, so the root of any view type is accepted.
 * The inflate overloads delegate to bind, which throws NullPointerException naming the first
 * required id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class PlayerScreenBinding implements ViewBinding {
  /**
   * Typed as View rather than ConstraintLayout, so bind never casts the root and getRoot returns a
   * View.
   */
  private final View rootView;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout contentLayout;

  public final EditText searchField;

  public final ConstraintLayout controlsLayout;

  public final ImageView thumbnailImage;

  public final ImageView coverImage;

  public final ImageView logoImage;

  public final ImageView iconImage;

  public final ImageView closeImage;

  /**
   * This field and the next three ScrollView fields may be null when the inflated layout lacks the
   * matching id, so callers must null-check them before use.
   */
  public final ScrollView panelScroll;

  public final ScrollView leftScroll;

  public final ScrollView rightScroll;

  public final ScrollView bottomScroll;

  public final SurfaceView videoSurface;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView timeText;

  public final EditText commentField;

  public final TextView footerText;

  /**
   * Private; bind is the only caller and passes the scroll views through unchecked.
   */
  private PlayerScreenBinding(final View rootView,
      final ConstraintLayout headerLayout, final ConstraintLayout contentLayout,
      final EditText searchField, final ConstraintLayout controlsLayout,
      final ImageView thumbnailImage, final ImageView coverImage,
      final ImageView logoImage, final ImageView iconImage,
      final ImageView closeImage, final ScrollView panelScroll,
      final ScrollView leftScroll, final ScrollView rightScroll,
      final ScrollView bottomScroll, final SurfaceView videoSurface,
      final TextView titleText, final TextView subtitleText,
      final TextView timeText, final EditText commentField,
      final TextView footerText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.searchField = searchField;
    this.controlsLayout = controlsLayout;
    this.thumbnailImage = thumbnailImage;
    this.coverImage = coverImage;
    this.logoImage = logoImage;
    this.iconImage = iconImage;
    this.closeImage = closeImage;
    this.panelScroll = panelScroll;
    this.leftScroll = leftScroll;
    this.rightScroll = rightScroll;
    this.bottomScroll = bottomScroll;
    this.videoSurface = videoSurface;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.commentField = commentField;
    this.footerText = footerText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: the root has no parent and no container layout params until the caller
   * adds it.
   */
  public static PlayerScreenBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlayerScreenBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing false defers attachment to the addView below; with attachToParent true, parent must
    // be non-null or addView throws a NullPointerException.
    final View root = inflater.inflate(R.layout.player_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerScreenBinding bind(final View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break below exits this labeled block and reaches the throw; the block cannot complete
    // normally because it ends in a return.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.searchField;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The scroll views are optional and may be null.
      ScrollView panelScroll = ViewBindings.findChildViewById(rootView, R.id.panelScroll);

      ScrollView leftScroll = ViewBindings.findChildViewById(rootView, R.id.leftScroll);

      ScrollView rightScroll = ViewBindings.findChildViewById(rootView, R.id.rightScroll);

      ScrollView bottomScroll = ViewBindings.findChildViewById(rootView, R.id.bottomScroll);

      // The scroll view lookups leave id untouched, so it still equals R.id.closeImage until this
      // assignment. Resetting it before the videoSurface check keeps the error message accurate.
      id = R.id.videoSurface;
      SurfaceView videoSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      // The lookup ids differ from the field names here and for subtitleText and footerText:
      // playerTitleText, playerSubtitleText and playerFooterText are used, and a failure reports
      // those names.
      id = R.id.playerTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.playerSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.commentField;
      EditText commentField = ViewBindings.findChildViewById(rootView, id);
      if (commentField == null) {
        break missingId;
      }

      id = R.id.playerFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Passing rootView uncast works because the field is typed View, so a root of any View
      // subclass yields a binding.
      return new PlayerScreenBinding(rootView, headerLayout, contentLayout, searchField,
          controlsLayout, thumbnailImage, coverImage, logoImage, iconImage, closeImage, panelScroll,
          leftScroll, rightScroll, bottomScroll, videoSurface, titleText, subtitleText, timeText,
          commentField, footerText);
    }
    // For example, if timeText is absent, id was last set to R.id.timeText, so the message ends
    // with that resource's package:type/entry name. getResourceName itself throws
    // Resources.NotFoundException for an id missing from the resources.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
