/*
 * Binds the list_view layout: inflate builds the tree and bind finds a required ListView and a
 * TextView that may be absent. A missing ListView raises an exception naming its id, while a
 * missing TextView just leaves that field null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView mainListView;

  /**
   * Null whenever the bound tree has no view with this id, so callers check it before use;
   * mainListView is never null once bind returns.
   */
  @Nullable
  public final TextView textView;

  private ListViewBinding(@NonNull ConstraintLayout rootView, @NonNull ListView mainListView,
      @Nullable TextView textView) {
    this.rootView = rootView;
    this.mainListView = mainListView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_listView;
      ListView mainListView = ViewBindings.findChildViewById(rootView, id);
      if (mainListView == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants
      id = R.id.textView;
      // The result is stored without a null check, so the error path below can only ever report
      // main_listView.
      TextView textView = ViewBindings.findChildViewById(rootView, id);

      // The root cast still applies: a top element other than ConstraintLayout throws
      // ClassCastException.
      return new ListViewBinding((ConstraintLayout) rootView, mainListView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
