/*
 * Holds typed references to the views of the recycler panel layout: a title, four dividers, a
 * RecyclerView and five labels. Both inflate overloads route through bind. Bind finds each view by
 * ID and either returns an instance with every field set or throws, naming the first ID it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;

/** View binding for the {@code recycler_panel_producto.xml} layout resource. */
public final class RecyclerPanelBinding implements ViewBinding {
  /**
   * The root handed to bind; the cast in bind means only a ConstraintLayout root can be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerEnd;

  @NonNull
  public final View dividerStart;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView titleView;

  /**
   * titleView is the second parameter but the last field assigned. Bind passes arguments by
   * position, so the five consecutive TextView labels must stay in order or they silently swap.
   */
  private RecyclerPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull View dividerBottom, @NonNull View dividerEnd, @NonNull View dividerStart,
      @NonNull View dividerTop, @NonNull RecyclerView itemList, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
      @NonNull TextView label5) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerEnd = dividerEnd;
    this.dividerStart = dividerStart;
    this.dividerTop = dividerTop;
    this.itemList = itemList;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without layout params from
    // LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent can still supply layout params, and then it
    // is added by hand. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    // recycler_panel.xml holds the panel of databinding.RecyclerPanelBinding; this one has its own layout
    View root = inflater.inflate(R.layout.recycler_panel_producto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view not found; when several
    // are absent, the first in this order is reported.
    missingId: {
      // findChildViewById looks only below rootView, and its result is cast to the local's type,
      // so a view of another class here throws ClassCastException rather than counting as not
      // found.
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerEnd;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = R.id.dividerStart;
      View dividerStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerStart == null) {
        break missingId;
      }

      // The divider IDs mix naming styles, divider_top against dividerBottom, dividerEnd and
      // dividerStart, and each must match the layout's ID exactly.
      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // R.id.label3, read a few lookups below, is also the ID the machinery report binding reads
      // for its label10 field.
      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast here is the last step that
      // can still fail.
      return new RecyclerPanelBinding((ConstraintLayout) rootView, titleView, dividerBottom,
          dividerEnd, dividerStart, dividerTop, itemList, label1, label2, label3, label4, label5);
    }
    // getResourceName renders the stored id as package:type/entry for the message; lookups after
    // the first miss are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
