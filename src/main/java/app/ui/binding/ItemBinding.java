/*
 * Holds the root LinearLayout of an inflated row and three views found under it, resolved once in
 * the constructor. inflate is the only way to build one, since there is no separate bind step.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import cl.reset.guillermo.appsofia.R;

/** View binding of res/layout/item_period.xml, written by hand like the generated ones. */
public final class ItemBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout itemLayout;
  public final TextView titleText;
  public final TextView subtitleText;

  /**
   * Uses View.findViewById, which also tests the root itself and returns null for an absent id, so
   * here a missing view leaves its field null instead of throwing.
   */
  private ItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.itemLayout = rootView.findViewById(R.id.itemLayout);
    this.titleText = rootView.findViewById(R.id.titleText);
    this.subtitleText = rootView.findViewById(R.id.subtitleText);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_period, parent, false);
    if (attachToParent) parent.addView(root);
    return new ItemBinding((LinearLayout) root);
  }
}
