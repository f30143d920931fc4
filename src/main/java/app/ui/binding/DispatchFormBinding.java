/*
 * Gives typed access to the nine views of one inflated form: four TextInputEditText inputs, two
 * ImageViews, two TextViews and a RecyclerView. inflate creates the tree from
 * R.layout.guia_despacho_form and hands it to bind. bind resolves the views in field order and
 * builds the binding only when all are present; otherwise it throws a NullPointerException that
 * names the first missing id. Nothing is kept besides these references, so the binding belongs to
 * the one tree it wraps.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import cl.reset.guillermo.appsofia.R;

/**
 * Binds R.layout.guia_despacho_form, the dispatch guide form (GuiaDespacho): issue date, guide
 * number, plate and client rut inputs, the date and client picker icons, the client name and the
 * guide's product list.
 */
public final class DispatchFormBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout without a check, so a layout with another root
   * type fails with ClassCastException even when all children exist.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextInputEditText firstInput;
  @NonNull
  public final TextInputEditText secondInput;
  @NonNull
  public final TextInputEditText thirdInput;
  @NonNull
  public final TextInputEditText fourthInput;
  @NonNull
  public final ImageView firstImage;
  @NonNull
  public final ImageView secondImage;
  @NonNull
  public final TextView thirdLabel;
  @NonNull
  public final TextView titleText;
  /**
   * Only located here; a RecyclerView shows no rows until the caller sets its layout manager and
   * adapter.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private DispatchFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText firstInput,
      @NonNull TextInputEditText secondInput, @NonNull TextInputEditText thirdInput,
      @NonNull TextInputEditText fourthInput, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull TextView thirdLabel, @NonNull TextView titleText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdLabel = thirdLabel;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DispatchFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies LayoutParams only; attaching is done by addView, which needs a non-null parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static DispatchFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the form's own root and not the parent, which
    // keeps the ConstraintLayout cast in bind valid.
    View root = inflater.inflate(R.layout.guia_despacho_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DispatchFormBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just searched;
    // with thirdInput and titleText both missing, the message names thirdInput.
    missingId: {
      id = R.id.firstInput;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) break missingId;
      id = R.id.secondInput;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) break missingId;
      id = R.id.thirdInput;
      TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) break missingId;
      id = R.id.fourthInput;
      TextInputEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) break missingId;
      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) break missingId;
      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) break missingId;
      id = R.id.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) break missingId;
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) break missingId;
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      return new DispatchFormBinding((ConstraintLayout) rootView, firstInput, secondInput, thirdInput,
          fourthInput, firstImage, secondImage, thirdLabel, titleText, recyclerView);
    }
    // getResourceName converts the int id into its package:type/entry string, so the error ends
    // in, for example, id/firstImage instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
