/*
 * Binds a list panel layout: a title, two plain separator views, a RecyclerView and three text
 * labels. inflate creates R.layout.list_panel and defers to bind. bind looks up the seven ids in a
 * fixed order and throws a NullPointerException naming the first missing one; otherwise it returns
 * a holder whose fields are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import cl.reset.guillermo.appsofia.R;

public final class ListPanelBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView lblTitle;

  /**
   * Declared as View because bind takes whatever class the layout uses for this id.
   */
  public final View hrTop;

  public final View hrBottom;

  public final RecyclerView listContainer;

  public final TextView lblApplyEarliest;

  public final TextView lblApplySubtitle;

  public final TextView lblApply;

  private ListPanelBinding(ConstraintLayout rootView, TextView lblTitle,
      View hrTop, View hrBottom, RecyclerView listContainer,
      TextView lblApplyEarliest, TextView lblApplySubtitle,
      TextView lblApply) {
    this.rootView = rootView;
    this.lblTitle = lblTitle;
    this.hrTop = hrTop;
    this.hrBottom = hrBottom;
    this.listContainer = listContainer;
    this.lblApplyEarliest = lblApplyEarliest;
    this.lblApplySubtitle = lblApplySubtitle;
    this.lblApply = lblApply;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new panel rather than the parent, which the
    // ConstraintLayout cast in bind relies on. The manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.list_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListPanelBinding bind(View rootView) {
    // on a missing required view the block is left with id holding its resource id
    int id;
    missingId: {
      id = R.id.lblTitle;
      TextView lblTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.panelSix;
      // No cast here: any view type with this id passes, and only its absence fails.
      View hrTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hrTop == null) {
        break missingId;
      }

      id = R.id.hrBottom;
      View hrBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hrBottom == null) {
        break missingId;
      }

      // Must be a RecyclerView or a subclass. No adapter or layout manager is set here, so callers
      // must configure the list.
      id = R.id.itemList_10;
      RecyclerView listContainer = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.lblApplyEarliest;
      TextView lblApplyEarliest = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblApplyEarliest == null) {
        break missingId;
      }

      id = R.id.lblApplySubtitle;
      TextView lblApplySubtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblApplySubtitle == null) {
        break missingId;
      }

      id = R.id.lblApply;
      TextView lblApply = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lblApply == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs last, after every child lookup has succeeded.
      return new ListPanelBinding((ConstraintLayout) rootView, lblTitle, hrTop, hrBottom,
          listContainer, lblApplyEarliest, lblApplySubtitle, lblApply);
    }
    // Reached only through a break, with id at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
