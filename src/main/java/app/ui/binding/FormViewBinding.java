/*
 * Collects typed references to the eight views of one inflated form: an EditText, three Spinners,
 * an ImageView, a RecyclerView and two TextViews. inflate creates the tree from R.layout.form_view
 * and passes it to bind, which looks the views up in field order. The binding is constructed only
 * after every lookup succeeds. A missing view ends bind with a NullPointerException naming its id,
 * so callers never get a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;

/**
 * Binds R.layout.form_view, the warehouse request form (SolicitudBodega): the area, classification
 * and request-type spinners, the scan icon, the date and worker labels, the observation and the
 * list of products picked.
 */
public final class FormViewBinding implements ViewBinding {
  /**
   * The cast in bind is unchecked, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final EditText descriptionText;
  /**
   * The three spinners share one type, so only their ids and the argument order between bind and
   * the constructor keep them apart; swapping two arguments would still compile.
   */
  @NonNull
  public final Spinner firstSpinner;
  @NonNull
  public final Spinner secondSpinner;
  @NonNull
  public final Spinner thirdSpinner;
  @NonNull
  public final ImageView imageView1;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView textView1;
  @NonNull
  public final TextView textView2;

  private FormViewBinding(@NonNull ConstraintLayout rootView, @NonNull EditText descriptionText,
      @NonNull Spinner firstSpinner, @NonNull Spinner secondSpinner, @NonNull Spinner thirdSpinner,
      @NonNull ImageView imageView1, @NonNull RecyclerView recyclerView, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.thirdSpinner = thirdSpinner;
    this.imageView1 = imageView1;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only yields LayoutParams for the root; addView attaches it, so attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static FormViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; if firstSpinner and textView2 are both absent, the message
    // names firstSpinner and textView2 is never searched.
    missingId: {
      id = R.id.descriptionText;
      EditText descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) break missingId;
      id = R.id.firstSpinner;
      Spinner firstSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firstSpinner == null) break missingId;
      id = R.id.secondSpinner;
      Spinner secondSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner == null) break missingId;
      id = R.id.thirdSpinner;
      Spinner thirdSpinner = ViewBindings.findChildViewById(rootView, id);
      if (thirdSpinner == null) break missingId;
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) break missingId;
      id = R.id.recyclerView;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so this id must sit below the ConstraintLayout.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) break missingId;
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) break missingId;
      return new FormViewBinding((ConstraintLayout) rootView, descriptionText, firstSpinner, secondSpinner,
          thirdSpinner, imageView1, recyclerView, textView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
