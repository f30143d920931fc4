/*
 * Gives typed access to the scroll_form layout: twenty-one required views, including a
 * RecyclerView, a NestedScrollView, text fields and their TextInputLayout wrappers, below a
 * ConstraintLayout root. inflate builds the tree, and bind finds each child by id and hands them
 * to the private constructor. Any missing view makes bind throw with its full resource name, so a
 * returned binding has every field set. The NestedScrollView is a descendant found by id, not the
 * root.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to id constraintLayout1_2.
   */
  @NonNull
  public final ConstraintLayout clItemSideMenuHolder;

  /**
   * Bound to id itemList_2.
   */
  @NonNull
  public final RecyclerView cours4List;

  @NonNull
  public final TextInputEditText editTextUser;

  @NonNull
  public final ImageView foto;

  @NonNull
  public final ImageView foto2;

  /**
   * TextInputLayout fields sit alongside separate TextInputEditText fields. txtDobLayout and
   * txtMobileLayout have no edit text field here; the inner field is reachable through the
   * layout's getEditText.
   */
  @NonNull
  public final TextInputLayout outlinedTextField;

  @NonNull
  public final TextInputEditText password2;

  /**
   * A NestedScrollView found under the root by id scrDetail.
   */
  @NonNull
  public final NestedScrollView scrDetail;

  /**
   * Bound to id titleText_7 and cast to TextView.
   */
  @NonNull
  public final TextView tvTitleSideMenu;

  @NonNull
  public final TextInputEditText txtAddress;

  @NonNull
  public final TextInputEditText txtApellidos;

  @NonNull
  public final TextInputLayout txtApellidosLayout;

  @NonNull
  public final TextInputLayout txtDobLayout;

  @NonNull
  public final TextInputLayout txtMobileLayout;

  @NonNull
  public final TextView txtNameSide;

  @NonNull
  public final TextView txtNameSide2;

  /**
   * Bound to id textView8_2.
   */
  @NonNull
  public final TextView txtNameSide3;

  /**
   * Plain View bound to cardView_4. vwVertical2 to vwVertical4 come from separatorB, separatorD
   * and separatorE.
   */
  @NonNull
  public final View vwVertical;

  @NonNull
  public final View vwVertical2;

  @NonNull
  public final View vwVertical3;

  @NonNull
  public final View vwVertical4;

  /**
   * Private; only bind calls it. Many arguments share a type: five
   * TextInputLayout/TextInputEditText pairs, three TextViews and four Views in a row. A swapped
   * argument would compile and misbind.
   */
  private ScrollFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemSideMenuHolder, @NonNull RecyclerView cours4List,
      @NonNull TextInputEditText editTextUser, @NonNull ImageView foto, @NonNull ImageView foto2,
      @NonNull TextInputLayout outlinedTextField, @NonNull TextInputEditText password2,
      @NonNull NestedScrollView scrDetail, @NonNull TextView tvTitleSideMenu,
      @NonNull TextInputEditText txtAddress, @NonNull TextInputEditText txtApellidos,
      @NonNull TextInputLayout txtApellidosLayout, @NonNull TextInputLayout txtDobLayout,
      @NonNull TextInputLayout txtMobileLayout, @NonNull TextView txtNameSide,
      @NonNull TextView txtNameSide2, @NonNull TextView txtNameSide3, @NonNull View vwVertical,
      @NonNull View vwVertical2, @NonNull View vwVertical3, @NonNull View vwVertical4) {
    this.rootView = rootView;
    this.clItemSideMenuHolder = clItemSideMenuHolder;
    this.cours4List = cours4List;
    this.editTextUser = editTextUser;
    this.foto = foto;
    this.foto2 = foto2;
    this.outlinedTextField = outlinedTextField;
    this.password2 = password2;
    this.scrDetail = scrDetail;
    this.tvTitleSideMenu = tvTitleSideMenu;
    this.txtAddress = txtAddress;
    this.txtApellidos = txtApellidos;
    this.txtApellidosLayout = txtApellidosLayout;
    this.txtDobLayout = txtDobLayout;
    this.txtMobileLayout = txtMobileLayout;
    this.txtNameSide = txtNameSide;
    this.txtNameSide2 = txtNameSide2;
    this.txtNameSide3 = txtNameSide3;
    this.vwVertical = vwVertical;
    this.vwVertical2 = vwVertical2;
    this.vwVertical3 = vwVertical3;
    this.vwVertical4 = vwVertical4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects. Attaching is
    // done on the next line.
    View root = inflater.inflate(R.layout.scroll_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast runs only after all twenty-one lookups succeed.
   */
  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves id holding the failed lookup; the block returns on success, so the code after
    // it runs only on failure.
    missingId: {
      id = R.id.constraintLayout1_2;
      ConstraintLayout clItemSideMenuHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clItemSideMenuHolder == null) {
        break missingId;
      }

      id = R.id.itemList_2;
      RecyclerView cours4List = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cours4List == null) {
        break missingId;
      }

      id = R.id.editTextUser;
      TextInputEditText editTextUser = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextUser == null) {
        break missingId;
      }

      id = R.id.foto;
      ImageView foto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (foto == null) {
        break missingId;
      }

      id = R.id.foto2;
      ImageView foto2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (foto2 == null) {
        break missingId;
      }

      id = R.id.outlinedTextField;
      TextInputLayout outlinedTextField = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextField == null) {
        break missingId;
      }

      id = R.id.password2;
      TextInputEditText password2 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.scrDetail;
      // A view found here that is not a NestedScrollView throws ClassCastException rather than the
      // missing-view report.
      NestedScrollView scrDetail = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrDetail == null) {
        break missingId;
      }

      id = R.id.titleText_7;
      TextView tvTitleSideMenu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSideMenu == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextInputEditText txtAddress = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtApellidos;
      TextInputEditText txtApellidos = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtApellidos == null) {
        break missingId;
      }

      id = R.id.txtApellidosLayout;
      TextInputLayout txtApellidosLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (txtApellidosLayout == null) {
        break missingId;
      }

      id = R.id.txtDobLayout;
      TextInputLayout txtDobLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (txtDobLayout == null) {
        break missingId;
      }

      id = R.id.txtMobileLayout;
      TextInputLayout txtMobileLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (txtMobileLayout == null) {
        break missingId;
      }

      id = R.id.txtNameSide;
      TextView txtNameSide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNameSide == null) {
        break missingId;
      }

      id = R.id.txtNameSide2;
      TextView txtNameSide2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNameSide2 == null) {
        break missingId;
      }

      id = R.id.textView8_2;
      TextView txtNameSide3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNameSide3 == null) {
        break missingId;
      }

      id = R.id.cardView_4;
      // No cast for the four View fields, so any view class with these ids is accepted.
      View vwVertical = ViewBindings.findChildViewById(rootView, id);
      if (vwVertical == null) {
        break missingId;
      }

      id = R.id.separatorB;
      View vwVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (vwVertical2 == null) {
        break missingId;
      }

      id = R.id.separatorD;
      View vwVertical3 = ViewBindings.findChildViewById(rootView, id);
      if (vwVertical3 == null) {
        break missingId;
      }

      id = R.id.separatorE;
      View vwVertical4 = ViewBindings.findChildViewById(rootView, id);
      if (vwVertical4 == null) {
        break missingId;
      }

      return new ScrollFormBinding((ConstraintLayout) rootView, clItemSideMenuHolder, cours4List,
          editTextUser, foto, foto2, outlinedTextField, password2, scrDetail, tvTitleSideMenu,
          txtAddress, txtApellidos, txtApellidosLayout, txtDobLayout, txtMobileLayout, txtNameSide,
          txtNameSide2, txtNameSide3, vwVertical, vwVertical2, vwVertical3, vwVertical4);
    }
    // For example, if separatorD is absent, the message ends in :id/separatorD, via
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
