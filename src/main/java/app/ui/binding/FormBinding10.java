/*
 * Wraps the inflated form layout and gives callers typed references to its text inputs, row
 * containers, buttons, labels, two images and a category spinner. Either inflate overload builds
 * the view tree from R.layout.form and passes the root to bind. bind looks every child up by ID
 * once, then calls the private constructor. Callers afterwards read the public final fields
 * instead of searching the tree again. bind is the only path to an instance, so a FormBinding10
 * either has every reference set or is never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so code written against that interface can take this binding and reach
 * its top view through getRoot.
 */
public final class FormBinding10 implements ViewBinding {
  /**
   * Top view of the inflated tree. It is typed as ConstraintLayout because bind casts the root it
   * receives to that class. It is private and exposed only through getRoot.
   */
  private final ConstraintLayout rootLayout;

  /**
   * Each public field below holds a child found by bind. None is null once an instance exists,
   * because bind throws before constructing if any lookup fails.
   */
  public final TextInputEditText nameInput;

  public final TextInputEditText emailInput;

  public final TextInputEditText phoneInput;

  public final TextInputEditText addressInput;

  public final TextInputEditText cityInput;

  public final TextInputEditText zipInput;

  public final TextInputEditText countryInput;

  public final Button submitButton;

  public final ImageView avatarImage;

  public final TextInputEditText noteInput;

  public final TextInputEditText tagInput;

  public final TextInputEditText extraInput;

  /**
   * Row containers are ConstraintLayout children found by their own IDs, separate from the input
   * fields above. The declared type must match the view class in the layout, or the assignment in
   * bind fails at runtime with ClassCastException.
   */
  public final ConstraintLayout rowName;

  public final ConstraintLayout rowEmail;

  public final ConstraintLayout rowPhone;

  public final ConstraintLayout rowAddress;

  public final ConstraintLayout rowCity;

  public final ConstraintLayout rowZip;

  public final ConstraintLayout rowCountry;

  public final ConstraintLayout rowNotes;

  public final ConstraintLayout rowTags;

  public final ConstraintLayout rowExtra;

  public final ConstraintLayout rowSchedule;

  public final ConstraintLayout rowTime;

  public final ConstraintLayout rowDate;

  public final ConstraintLayout rowAlarm;

  public final ConstraintLayout rowReminder;

  public final ConstraintLayout rowPriority;

  public final ConstraintLayout rowStatus;

  public final ConstraintLayout rowOwner;

  public final ConstraintLayout rowGroup;

  public final ConstraintLayout rowRegion;

  public final ConstraintLayout rowSection;

  public final ConstraintLayout rowFooter;

  public final TextInputEditText codeInput;

  public final TextInputEditText keyInput;

  public final TextInputEditText pinInput;

  public final Button confirmButton;

  public final TextInputEditText searchInput;

  public final ImageView iconImage;

  public final TextInputEditText lookupInput;

  public final ConstraintLayout rowHeader;

  public final TextInputEditText amountInput;

  public final TextInputEditText quantityInput;

  public final TextInputEditText priceInput;

  public final TextInputEditText discountInput;

  /**
   * The only Spinner in the form. Like every other field it is required, so a layout without
   * categorySpinner cannot be bound at all.
   */
  public final Spinner categorySpinner;

  public final TextInputEditText weightInput;

  public final TextInputEditText heightInput;

  public final TextView titleLabel;

  public final TextView subtitleLabel;

  public final TextInputEditText commentInput;

  /**
   * Filled from the view whose ID is formFooterLabel, not footerLabel, so the field name and the
   * layout ID differ.
   */
  public final TextView footerLabel;

  public final Button cancelButton;

  /**
   * Only bind calls this, with arguments in exactly this order. Many neighbouring parameters share
   * a type (TextInputEditText or ConstraintLayout), so swapping two of them still compiles but
   * wires a field to the wrong view. Keep this parameter list and the call in bind aligned when
   * adding, removing or moving a view.
   */
  private FormBinding10(ConstraintLayout rootLayout, TextInputEditText nameInput,
      TextInputEditText emailInput, TextInputEditText phoneInput, TextInputEditText addressInput,
      TextInputEditText cityInput, TextInputEditText zipInput, TextInputEditText countryInput,
      Button submitButton, ImageView avatarImage, TextInputEditText noteInput,
      TextInputEditText tagInput, TextInputEditText extraInput, ConstraintLayout rowName,
      ConstraintLayout rowEmail, ConstraintLayout rowPhone, ConstraintLayout rowAddress,
      ConstraintLayout rowCity, ConstraintLayout rowZip, ConstraintLayout rowCountry,
      ConstraintLayout rowNotes, ConstraintLayout rowTags, ConstraintLayout rowExtra,
      ConstraintLayout rowSchedule, ConstraintLayout rowTime, ConstraintLayout rowDate,
      ConstraintLayout rowAlarm,
      ConstraintLayout rowReminder, ConstraintLayout rowPriority, ConstraintLayout rowStatus,
      ConstraintLayout rowOwner, ConstraintLayout rowGroup, ConstraintLayout rowRegion,
      ConstraintLayout rowSection, ConstraintLayout rowFooter, TextInputEditText codeInput,
      TextInputEditText keyInput, TextInputEditText pinInput, Button confirmButton,
      TextInputEditText searchInput, ImageView iconImage, TextInputEditText lookupInput,
      ConstraintLayout rowHeader, TextInputEditText amountInput, TextInputEditText quantityInput,
      TextInputEditText priceInput, TextInputEditText discountInput, Spinner categorySpinner,
      TextInputEditText weightInput, TextInputEditText heightInput, TextView titleLabel,
      TextView subtitleLabel, TextInputEditText commentInput, TextView footerLabel,
      Button cancelButton) {
    // Plain assignments with no checks, since bind has already ensured each argument is non-null
    // before calling.
    this.rootLayout = rootLayout;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.zipInput = zipInput;
    this.countryInput = countryInput;
    this.submitButton = submitButton;
    this.avatarImage = avatarImage;
    this.noteInput = noteInput;
    this.tagInput = tagInput;
    this.extraInput = extraInput;
    this.rowName = rowName;
    this.rowEmail = rowEmail;
    this.rowPhone = rowPhone;
    this.rowAddress = rowAddress;
    this.rowCity = rowCity;
    this.rowZip = rowZip;
    this.rowCountry = rowCountry;
    this.rowNotes = rowNotes;
    this.rowTags = rowTags;
    this.rowExtra = rowExtra;
    this.rowSchedule = rowSchedule;
    this.rowTime = rowTime;
    this.rowDate = rowDate;
    this.rowAlarm = rowAlarm;
    this.rowReminder = rowReminder;
    this.rowPriority = rowPriority;
    this.rowStatus = rowStatus;
    this.rowOwner = rowOwner;
    this.rowGroup = rowGroup;
    this.rowRegion = rowRegion;
    this.rowSection = rowSection;
    this.rowFooter = rowFooter;
    this.codeInput = codeInput;
    this.keyInput = keyInput;
    this.pinInput = pinInput;
    this.confirmButton = confirmButton;
    this.searchInput = searchInput;
    this.iconImage = iconImage;
    this.lookupInput = lookupInput;
    this.rowHeader = rowHeader;
    this.amountInput = amountInput;
    this.quantityInput = quantityInput;
    this.priceInput = priceInput;
    this.discountInput = discountInput;
    this.categorySpinner = categorySpinner;
    this.weightInput = weightInput;
    this.heightInput = heightInput;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.commentInput = commentInput;
    this.footerLabel = footerLabel;
    this.cancelButton = cancelButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind. When inflate ran with attachToParent true, this view is
    // already a child of that parent.
    return rootLayout;
  }

  public static FormBinding10 inflate(LayoutInflater inflater) {
    // Shortcut for a standalone tree. With no parent, the inflater has no container to build
    // layout params for the root, so the root's own layout_ attributes are not applied until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true, parent.addView is called, and
   * a null parent throws NullPointerException.
   */
  public static FormBinding10 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, while a non-null parent still supplies matching layout params. Adding the view
    // afterwards, when asked, keeps the returned root the form's ConstraintLayout, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing child therefore throws even though the root has
    // already been attached to parent.
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, and NullPointerException
   * naming the ID if any required child is absent. Lookups go through rootView's children and
   * their descendants, so rootView itself never matches an ID.
   */
  public static FormBinding10 bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Labeled block: every break jumps past the return to the error code below, with id still
    // holding the ID that just failed. Control cannot fall out of the block's end, because the
    // block finishes with a return.
    missingId: {
      // Setting id before each lookup is what lets the error path name the failing view. Example:
      // if both zipInput and cancelButton are absent, the block breaks at zipInput because it is
      // checked first, and only zipInput appears in the message.
      id = R.id.nameInput;
      // A view of a different class under this ID fails the implicit cast to TextInputEditText
      // here with ClassCastException, not with the missing-view message. The same holds for every
      // typed lookup below.
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.addressInput;
      TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.cityInput;
      TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.zipInput;
      TextInputEditText zipInput = ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      id = R.id.countryInput;
      TextInputEditText countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.noteInput;
      TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.tagInput;
      TextInputEditText tagInput = ViewBindings.findChildViewById(rootView, id);
      if (tagInput == null) {
        break missingId;
      }

      id = R.id.extraInput;
      TextInputEditText extraInput = ViewBindings.findChildViewById(rootView, id);
      if (extraInput == null) {
        break missingId;
      }

      // The row containers are checked after the inputs, in the same order as the constructor's
      // parameters, so the first missing row reported follows this sequence.
      id = R.id.rowName;
      ConstraintLayout rowName = ViewBindings.findChildViewById(rootView, id);
      if (rowName == null) {
        break missingId;
      }

      id = R.id.rowEmail;
      ConstraintLayout rowEmail = ViewBindings.findChildViewById(rootView, id);
      if (rowEmail == null) {
        break missingId;
      }

      id = R.id.rowPhone;
      ConstraintLayout rowPhone = ViewBindings.findChildViewById(rootView, id);
      if (rowPhone == null) {
        break missingId;
      }

      id = R.id.rowAddress;
      ConstraintLayout rowAddress = ViewBindings.findChildViewById(rootView, id);
      if (rowAddress == null) {
        break missingId;
      }

      id = R.id.rowCity;
      ConstraintLayout rowCity = ViewBindings.findChildViewById(rootView, id);
      if (rowCity == null) {
        break missingId;
      }

      id = R.id.rowZip;
      ConstraintLayout rowZip = ViewBindings.findChildViewById(rootView, id);
      if (rowZip == null) {
        break missingId;
      }

      id = R.id.rowCountry;
      ConstraintLayout rowCountry = ViewBindings.findChildViewById(rootView, id);
      if (rowCountry == null) {
        break missingId;
      }

      id = R.id.rowNotes;
      ConstraintLayout rowNotes = ViewBindings.findChildViewById(rootView, id);
      if (rowNotes == null) {
        break missingId;
      }

      id = R.id.rowTags;
      ConstraintLayout rowTags = ViewBindings.findChildViewById(rootView, id);
      if (rowTags == null) {
        break missingId;
      }

      id = R.id.rowExtra;
      ConstraintLayout rowExtra = ViewBindings.findChildViewById(rootView, id);
      if (rowExtra == null) {
        break missingId;
      }

      id = R.id.rowSchedule;
      ConstraintLayout rowSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rowSchedule == null) {
        break missingId;
      }

      id = R.id.rowTime;
      ConstraintLayout rowTime = ViewBindings.findChildViewById(rootView, id);
      if (rowTime == null) {
        break missingId;
      }

      id = R.id.rowDate;
      ConstraintLayout rowDate = ViewBindings.findChildViewById(rootView, id);
      if (rowDate == null) {
        break missingId;
      }

      id = R.id.rowAlarm;
      ConstraintLayout rowAlarm = ViewBindings.findChildViewById(rootView, id);
      if (rowAlarm == null) {
        break missingId;
      }

      id = R.id.rowReminder;
      ConstraintLayout rowReminder = ViewBindings.findChildViewById(rootView, id);
      if (rowReminder == null) {
        break missingId;
      }

      id = R.id.rowPriority;
      ConstraintLayout rowPriority = ViewBindings.findChildViewById(rootView, id);
      if (rowPriority == null) {
        break missingId;
      }

      id = R.id.rowStatus;
      ConstraintLayout rowStatus = ViewBindings.findChildViewById(rootView, id);
      if (rowStatus == null) {
        break missingId;
      }

      id = R.id.rowOwner;
      ConstraintLayout rowOwner = ViewBindings.findChildViewById(rootView, id);
      if (rowOwner == null) {
        break missingId;
      }

      id = R.id.rowGroup;
      ConstraintLayout rowGroup = ViewBindings.findChildViewById(rootView, id);
      if (rowGroup == null) {
        break missingId;
      }

      id = R.id.rowRegion;
      ConstraintLayout rowRegion = ViewBindings.findChildViewById(rootView, id);
      if (rowRegion == null) {
        break missingId;
      }

      id = R.id.rowSection;
      ConstraintLayout rowSection = ViewBindings.findChildViewById(rootView, id);
      if (rowSection == null) {
        break missingId;
      }

      id = R.id.rowFooter;
      ConstraintLayout rowFooter = ViewBindings.findChildViewById(rootView, id);
      if (rowFooter == null) {
        break missingId;
      }

      // The second group of inputs starts here and continues the single required chain. A missing
      // code, key or pin field still prevents the whole binding from being created.
      id = R.id.codeInput;
      TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.keyInput;
      TextInputEditText keyInput = ViewBindings.findChildViewById(rootView, id);
      if (keyInput == null) {
        break missingId;
      }

      id = R.id.pinInput;
      TextInputEditText pinInput = ViewBindings.findChildViewById(rootView, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.lookupInput;
      TextInputEditText lookupInput = ViewBindings.findChildViewById(rootView, id);
      if (lookupInput == null) {
        break missingId;
      }

      id = R.id.rowHeader;
      ConstraintLayout rowHeader = ViewBindings.findChildViewById(rootView, id);
      if (rowHeader == null) {
        break missingId;
      }

      id = R.id.amountInput;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.quantityInput;
      TextInputEditText quantityInput = ViewBindings.findChildViewById(rootView, id);
      if (quantityInput == null) {
        break missingId;
      }

      id = R.id.priceInput;
      TextInputEditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.discountInput;
      TextInputEditText discountInput = ViewBindings.findChildViewById(rootView, id);
      if (discountInput == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.weightInput;
      TextInputEditText weightInput = ViewBindings.findChildViewById(rootView, id);
      if (weightInput == null) {
        break missingId;
      }

      id = R.id.heightInput;
      TextInputEditText heightInput = ViewBindings.findChildViewById(rootView, id);
      if (heightInput == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.subtitleLabel;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.commentInput;
      TextInputEditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      // This is the one lookup whose ID differs from the local name. Renaming either the
      // footerLabel field or the formFooterLabel ID needs this line changed to match, or bind
      // reports a missing view.
      id = R.id.formFooterLabel;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast of rootView happens here, after the
      // children, so a root of the wrong class with every child present throws ClassCastException
      // rather than the missing-view error.
      return new FormBinding10((ConstraintLayout) rootView, nameInput, emailInput, phoneInput,
          addressInput, cityInput, zipInput, countryInput, submitButton, avatarImage, noteInput,
          tagInput, extraInput, rowName, rowEmail, rowPhone, rowAddress, rowCity, rowZip, rowCountry,
          rowNotes, rowTags, rowExtra, rowSchedule, rowTime, rowDate, rowAlarm, rowReminder,
          rowPriority, rowStatus, rowOwner, rowGroup, rowRegion, rowSection, rowFooter, codeInput,
          keyInput, pinInput, confirmButton, searchInput, iconImage, lookupInput, rowHeader,
          amountInput, quantityInput, priceInput, discountInput, categorySpinner, weightInput,
          heightInput, titleLabel, subtitleLabel, commentInput, footerLabel, cancelButton);
    }
    // Turns the numeric ID into its resource name in package:type/entry form for the message.
    // getResourceName itself throws Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException from bind and from both inflate overloads,
    // since both end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
