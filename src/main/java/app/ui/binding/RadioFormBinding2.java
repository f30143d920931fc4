/*
 * Binds a large form layout to thirty-two typed final fields: nested ConstraintLayout sections,
 * text inputs, radio buttons, buttons, images, labels and one RecyclerView. An inflate overload
 * builds the tree from a layout resource given as a literal id and passes the root to bind, which
 * can also be called on an existing root. bind resolves every child id in a fixed order and only
 * then calls the private constructor, so a returned binding always holds thirty-two non-null
 * views. The first id that cannot be found ends the search with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cl.reset.guillermo.appsofia.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioFormBinding2 implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to ConstraintLayout, the same type as the
   * nested section fields.
   */
  private final ConstraintLayout rootView;

  public final ImageView avatarView;

  /**
   * The section layouts are bound as plain ConstraintLayout fields. Lookups search the whole tree
   * under the root, so views nested inside these sections are still bound directly as their own
   * fields.
   */
  public final ConstraintLayout headerLayout;

  public final ConstraintLayout detailsLayout;

  public final ConstraintLayout contactLayout;

  public final ConstraintLayout addressLayout;

  public final ConstraintLayout paymentLayout;

  public final ConstraintLayout shippingLayout;

  public final ConstraintLayout summaryLayout;

  public final ConstraintLayout optionsLayout;

  public final ConstraintLayout notesLayout;

  public final TextInputEditText nameInput;

  public final Button saveButton;

  public final TextInputEditText phoneInput;

  public final ImageView logoView;

  public final TextInputEditText emailInput;

  public final ConstraintLayout sectionLayout;

  public final ConstraintLayout footerLayout;

  /**
   * The four RadioButton fields are bound one by one; this class adds no grouping or checked-state
   * logic between them.
   */
  public final RadioButton firstRadio;

  /**
   * bind only locates the RecyclerView. This class sets no adapter or layout manager, so the list
   * shows no items until the caller sets both.
   */
  public final RecyclerView itemList;

  public final TextInputEditText quantityInput;

  public final TextInputEditText priceInput;

  public final RadioButton secondRadio;

  public final TextInputEditText discountInput;

  public final TextInputEditText taxInput;

  public final RadioButton thirdRadio;

  public final RadioButton fourthRadio;

  public final TextView captionText;

  public final TextInputEditText commentInput;

  public final TextView hintText;

  public final TextView footnoteText;

  public final TextInputEditText dateInput;

  public final Button cancelButton;

  /**
   * Private, so only bind creates bindings, and only after all thirty-two views are found.
   */
  private RadioFormBinding2(ConstraintLayout rootView, ImageView avatarView,
      ConstraintLayout headerLayout, ConstraintLayout detailsLayout,
      ConstraintLayout contactLayout, ConstraintLayout addressLayout,
      ConstraintLayout paymentLayout, ConstraintLayout shippingLayout,
      ConstraintLayout summaryLayout, ConstraintLayout optionsLayout,
      ConstraintLayout notesLayout, TextInputEditText nameInput,
      Button saveButton, TextInputEditText phoneInput, ImageView logoView,
      TextInputEditText emailInput, ConstraintLayout sectionLayout,
      ConstraintLayout footerLayout, RadioButton firstRadio,
      RecyclerView itemList, TextInputEditText quantityInput,
      TextInputEditText priceInput, RadioButton secondRadio,
      TextInputEditText discountInput, TextInputEditText taxInput,
      RadioButton thirdRadio, RadioButton fourthRadio,
      TextView captionText, TextInputEditText commentInput,
      TextView hintText, TextView footnoteText, TextInputEditText dateInput,
      Button cancelButton) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.headerLayout = headerLayout;
    this.detailsLayout = detailsLayout;
    this.contactLayout = contactLayout;
    this.addressLayout = addressLayout;
    this.paymentLayout = paymentLayout;
    this.shippingLayout = shippingLayout;
    this.summaryLayout = summaryLayout;
    this.optionsLayout = optionsLayout;
    this.notesLayout = notesLayout;
    this.nameInput = nameInput;
    this.saveButton = saveButton;
    this.phoneInput = phoneInput;
    this.logoView = logoView;
    this.emailInput = emailInput;
    this.sectionLayout = sectionLayout;
    this.footerLayout = footerLayout;
    this.firstRadio = firstRadio;
    this.itemList = itemList;
    this.quantityInput = quantityInput;
    this.priceInput = priceInput;
    this.secondRadio = secondRadio;
    this.discountInput = discountInput;
    this.taxInput = taxInput;
    this.thirdRadio = thirdRadio;
    this.fourthRadio = fourthRadio;
    this.captionText = captionText;
    this.commentInput = commentInput;
    this.hintText = hintText;
    this.footnoteText = footnoteText;
    this.dateInput = dateInput;
    this.cancelButton = cancelButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and takes no layout parameters from a
   * parent; the caller places getRoot() in a hierarchy.
   */
  public static RadioFormBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadioFormBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout resource id is a literal. attachToRoot is false, so the inflater never attaches
    // on its own, while a non-null parent still supplies layout parameters.
    View root = inflater.inflate(2131492914, parent, false);
    // Adds the root only on request, which requires parent to be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioFormBinding2 bind(View rootView) {
    // Holds the id of the current lookup. A break leaves it at the missing id for the message
    // after the block.
    int id;
    // Each break skips the return and falls through to the throw below. For example, if
    // R.id.firstRadio is absent, the seventeen lookups before it succeed, id is left at
    // R.id.firstRadio and the message names that entry; the lookups after it never run.
    missingId: {
      id = R.id.imageView;
      // findChildViewById searches the descendants of rootView, not rootView itself. The cast
      // requires an ImageView under R.id.imageView.
      ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.section1_2;
      // Section lookups run before the lookups of views inside them, but the order only decides
      // which missing id is reported first. Each lookup starts again from rootView.
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      ConstraintLayout detailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.contactLayout;
      ConstraintLayout contactLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.section2_2;
      ConstraintLayout addressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout paymentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout3_2;
      ConstraintLayout shippingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (shippingLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout4_2;
      ConstraintLayout summaryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.section6;
      ConstraintLayout optionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout5_2;
      ConstraintLayout notesLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.input1_2;
      // The view under R.id.input1_2 must be a TextInputEditText; a different type raises a
      // ClassCastException instead of the missing-view error.
      TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.button_2;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.phoneInput_3;
      TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.emailInput_4;
      TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.sectionLayout;
      ConstraintLayout sectionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout_2;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.firstRadio;
      RadioButton firstRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.itemList_11;
      // The view under R.id.itemList_11 must be a RecyclerView or a subclass for the cast to
      // succeed.
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.quantityInput;
      TextInputEditText quantityInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (quantityInput == null) {
        break missingId;
      }

      id = R.id.priceInput;
      TextInputEditText priceInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.secondRadio;
      RadioButton secondRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.textInputEditText3_2;
      TextInputEditText discountInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (discountInput == null) {
        break missingId;
      }

      id = R.id.input3_3;
      TextInputEditText taxInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (taxInput == null) {
        break missingId;
      }

      id = R.id.thirdRadio;
      RadioButton thirdRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      id = R.id.fourthRadio;
      RadioButton fourthRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (fourthRadio == null) {
        break missingId;
      }

      id = R.id.textView1_6;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.commentInput;
      TextInputEditText commentInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.hintText_2;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      TextView footnoteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = R.id.dateInput;
      TextInputEditText dateInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      // Last of the thirty-two lookups; passing it means every required view was found.
      id = R.id.button2_2;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with a
      // ClassCastException after all children were found, not with the missing-view error.
      return new RadioFormBinding2((ConstraintLayout) rootView, avatarView, headerLayout,
          detailsLayout, contactLayout, addressLayout, paymentLayout, shippingLayout, summaryLayout,
          optionsLayout, notesLayout, nameInput, saveButton, phoneInput, logoView, emailInput,
          sectionLayout, footerLayout, firstRadio, itemList, quantityInput, priceInput, secondRadio,
          discountInput, taxInput, thirdRadio, fourthRadio, captionText, commentInput, hintText,
          footnoteText, dateInput, cancelButton);
    }
    // getResourceName renders the failed id as package:type/entry, so the message shows a name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout lacking any one of the thirty-two views cannot yield a binding
    // at all; there is no partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
