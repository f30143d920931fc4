/*
 * Holds typed references to the 43 views the machinery daily report layout must contain, among
 * them expansion headers and layouts, lists, labels, images, buttons and a bottom navigation bar.
 * The inflate overloads build the view tree and pass its root to bind. Bind looks each view up by
 * ID in a fixed order and stops at the first one not found, throwing with that ID's resource name.
 * Only a complete lookup reaches the private constructor, so every public field of an instance is
 * non-null and final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.adapter.ListaCombustibleMaquinariaView;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding for the {@code machinery_daily_report.xml} layout resource. */
public final class MachineryDailyReportBinding implements ViewBinding {
  /**
   * The view given to bind and returned by getRoot; bind casts it, so a root that is not a
   * ConstraintLayout fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardOne;

  @NonNull
  public final ConstraintLayout cardThree;

  @NonNull
  public final ConstraintLayout cardTwo;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button actionButton2;

  @NonNull
  public final AppCompatImageView addFields;

  @NonNull
  public final AppCompatImageView addFields2;

  @NonNull
  public final AppCompatImageView addFields3;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final ExpansionLayout expansionThree;

  @NonNull
  public final ExpansionLayout expansionTwo;

  @NonNull
  public final ExpansionLayout expansionOne;

  /**
   * Typed as the app's own view class rather than a framework one, so the view under R.id.fuelList
   * in the layout must be that class or a subclass.
   */
  @NonNull
  public final ListaCombustibleMaquinariaView fuelList;

  @NonNull
  public final ExpansionHeader headerOne;

  @NonNull
  public final ExpansionHeader headerThree;

  @NonNull
  public final ExpansionHeader headerTwo;

  /**
   * Filled in bind from R.id.submitButton, not from an ID named after the field.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView infoOne;

  @NonNull
  public final TextView infoTwo;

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
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final TextView label10;

  @NonNull
  public final TextView label11;

  @NonNull
  public final TextView label12;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final LinearLayout layoutTwo;

  /**
   * Unlike layoutOne to layoutThree, this one is looked up under R.id.linear_layout and has no
   * numbered siblings.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView listOne;

  @NonNull
  public final RecyclerView listThree;

  @NonNull
  public final RecyclerView listTwo;

  /**
   * Parameter order differs from both the field order and the lookup order in bind. The 44
   * arguments are matched by position only, and with fourteen TextView parameters in a row a
   * misplaced label compiles and binds the wrong widget.
   */
  private MachineryDailyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardOne, @NonNull ConstraintLayout cardThree,
      @NonNull ConstraintLayout cardTwo, @NonNull Button actionButton,
      @NonNull Button actionButton2,
      @NonNull AppCompatImageView addFields, @NonNull AppCompatImageView addFields2,
      @NonNull AppCompatImageView addFields3, @NonNull BottomNavigationView bottomNav,
      @NonNull View dividerOne, @NonNull View dividerThree, @NonNull View dividerTwo,
      @NonNull ExpansionLayout expansionThree, @NonNull ExpansionLayout expansionTwo,
      @NonNull ExpansionLayout expansionOne, @NonNull ListaCombustibleMaquinariaView fuelList,
      @NonNull ExpansionHeader headerOne, @NonNull ExpansionHeader headerThree,
      @NonNull ExpansionHeader headerTwo, @NonNull ImageView imageOne,
      @NonNull ImageView imageThree, @NonNull ImageView imageTwo, @NonNull TextView infoOne,
      @NonNull TextView infoTwo, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6, @NonNull TextView label7, @NonNull TextView label8,
      @NonNull TextView label9, @NonNull TextView label10, @NonNull TextView label11,
      @NonNull TextView label12, @NonNull LinearLayout layoutOne,
      @NonNull LinearLayout layoutThree, @NonNull LinearLayout layoutTwo,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView listOne,
      @NonNull RecyclerView listThree, @NonNull RecyclerView listTwo) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardThree = cardThree;
    this.cardTwo = cardTwo;
    this.actionButton = actionButton;
    this.actionButton2 = actionButton2;
    this.addFields = addFields;
    this.addFields2 = addFields2;
    this.addFields3 = addFields3;
    this.bottomNav = bottomNav;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.expansionThree = expansionThree;
    this.expansionTwo = expansionTwo;
    this.expansionOne = expansionOne;
    this.fuelList = fuelList;
    this.headerOne = headerOne;
    this.headerThree = headerThree;
    this.headerTwo = headerTwo;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.infoOne = infoOne;
    this.infoTwo = infoTwo;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.layoutOne = layoutOne;
    this.layoutThree = layoutThree;
    this.layoutTwo = layoutTwo;
    this.linearLayout = linearLayout;
    this.listOne = listOne;
    this.listThree = listThree;
    this.listTwo = listTwo;
  }

  /**
   * Returns the same ConstraintLayout for the life of the instance, the view originally passed to
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MachineryDailyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so LayoutInflater does not turn the root's layout_
    // attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MachineryDailyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand afterwards; attachToParent true with a null
    // parent ends in NullPointerException from addView.
    View root = inflater.inflate(R.layout.machinery_daily_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MachineryDailyReportBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break from any check below carries that ID to
    // the error after the block. Each check must set id before its lookup, or the wrong name is
    // reported.
    missingId: {
      // Lookups go through ViewBindings.findChildViewById, which searches the views below rootView
      // and returns null on no match. The generic result is cast to the local's declared type, so
      // a view of the wrong class under the right ID throws ClassCastException instead of being
      // reported as not found.
      id = R.id.header_one;
      ExpansionHeader headerOne = ViewBindings.findChildViewById(rootView, id);
      if (headerOne == null) {
        break missingId;
      }

      id = R.id.header_two;
      ExpansionHeader headerTwo = ViewBindings.findChildViewById(rootView, id);
      if (headerTwo == null) {
        break missingId;
      }

      id = R.id.header_three;
      ExpansionHeader headerThree = ViewBindings.findChildViewById(rootView, id);
      if (headerThree == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported when several are absent: the headers come first,
      // so a layout lacking both a header and this button names the header.
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.layout_one;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_two;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.layout_three;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.card_one;
      ConstraintLayout cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      ConstraintLayout cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.card_three;
      ConstraintLayout cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      id = R.id.info_one;
      TextView infoOne = ViewBindings.findChildViewById(rootView, id);
      if (infoOne == null) {
        break missingId;
      }

      id = R.id.info_two;
      TextView infoTwo = ViewBindings.findChildViewById(rootView, id);
      if (infoTwo == null) {
        break missingId;
      }

      // The three ExpansionLayouts are fetched separately from their ExpansionHeaders; nothing in
      // this class links a header to its layout.
      id = R.id.expansion_one;
      ExpansionLayout expansionOne = ViewBindings.findChildViewById(rootView, id);
      if (expansionOne == null) {
        break missingId;
      }

      id = R.id.expansion_two;
      ExpansionLayout expansionTwo = ViewBindings.findChildViewById(rootView, id);
      if (expansionTwo == null) {
        break missingId;
      }

      id = R.id.expansion_three;
      ExpansionLayout expansionThree = ViewBindings.findChildViewById(rootView, id);
      if (expansionThree == null) {
        break missingId;
      }

      // label1 and label2 come from the report_label IDs, as do label3 to label5 further down,
      // whereas label6 to label9, label11 and label12 use IDs named after the field.
      id = R.id.report_label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.report_label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // Same view ID as the submit button of the login form.
      id = R.id.submitButton;
      // Whatever view holds this ID must be an ImageView or a subclass here, since the assignment
      // casts the lookup result to ImageView.
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.actionButton2;
      Button actionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton2 == null) {
        break missingId;
      }

      // The three add_fields views are typed as AppCompatImageView, a subclass of the ImageView
      // used for the image fields, so a plain ImageView under these IDs would fail the cast.
      id = R.id.add_fields;
      AppCompatImageView addFields = ViewBindings.findChildViewById(rootView, id);
      if (addFields == null) {
        break missingId;
      }

      id = R.id.add_fields2;
      AppCompatImageView addFields2 = ViewBindings.findChildViewById(rootView, id);
      if (addFields2 == null) {
        break missingId;
      }

      id = R.id.add_fields3;
      AppCompatImageView addFields3 = ViewBindings.findChildViewById(rootView, id);
      if (addFields3 == null) {
        break missingId;
      }

      id = R.id.report_label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.report_label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.report_label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      // listOne to listThree are only located here; nothing in this class sets adapters or layout
      // managers on them.
      id = R.id.list_one;
      RecyclerView listOne = ViewBindings.findChildViewById(rootView, id);
      if (listOne == null) {
        break missingId;
      }

      id = R.id.list_two;
      RecyclerView listTwo = ViewBindings.findChildViewById(rootView, id);
      if (listTwo == null) {
        break missingId;
      }

      id = R.id.list_three;
      RecyclerView listThree = ViewBindings.findChildViewById(rootView, id);
      if (listThree == null) {
        break missingId;
      }

      id = R.id.fuelList;
      ListaCombustibleMaquinariaView fuelList = ViewBindings.findChildViewById(rootView, id);
      if (fuelList == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      // dividerOne is checked between the images and the labels rather than beside dividerTwo and
      // dividerThree at the end, so with every other view present a layout lacking all three
      // dividers reports divider_one.
      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.label6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.label7;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.label8;
      TextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.label9;
      TextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      // Same view ID as the third label of the recycler panel.
      id = R.id.label3;
      // label10 is filled from R.id.label3, while the field label3 came from R.id.report_label3
      // above, so field numbers and ID names do not line up for these two.
      TextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      id = R.id.label11;
      TextView label11 = ViewBindings.findChildViewById(rootView, id);
      if (label11 == null) {
        break missingId;
      }

      id = R.id.label12;
      TextView label12 = ViewBindings.findChildViewById(rootView, id);
      if (label12 == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      // Only reached when all 43 lookups succeeded; the arguments follow the constructor's
      // parameter order, not the lookup order above.
      return new MachineryDailyReportBinding((ConstraintLayout) rootView, cardOne, cardThree,
          cardTwo, actionButton, actionButton2, addFields, addFields2, addFields3, bottomNav,
          dividerOne, dividerThree, dividerTwo, expansionThree, expansionTwo, expansionOne,
          fuelList, headerOne, headerThree, headerTwo, imageOne, imageThree, imageTwo, infoOne,
          infoTwo, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10,
          label11, label12, layoutOne, layoutThree, layoutTwo, linearLayout, listOne, listThree,
          listTwo);
    }
    // getResourceName gives the package:type/entry form of the ID recorded in id, which becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
