/*
 * Holds typed references to the views of the activity_order_platform layout, so screen code can
 * reach them through final fields instead of repeated lookups. Callers either inflate the layout
 * with one of the two inflate methods, both of which end in bind, or hand an existing view tree
 * straight to bind. bind resolves each required id in a fixed order, throws a NullPointerException
 * naming the first id it cannot find, and only then calls the private constructor. Every field of
 * a returned instance is therefore non-null except the optional compose view. The root view is
 * exposed by getRoot and also stored as clThreeLayout, so both refer to the same object.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_plataforma.widget.EquipoProtecionView;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_plataforma.widget.LavadoView;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * All fields are final and assigned once, the class is final and its constructor is private, and
 * bind is the only caller of that constructor here, so an instance never changes which views it
 * points at after bind returns it.
 */
public final class OrderPlatformBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and clThreeLayout holds
   * the very same object.
   */
  private final ConstraintLayout rootView;

  public final ExpansionHeader EHFirstExpandLayoutHeader;

  public final ExpansionHeader EHSecondExpand;

  /**
   * Bound from id behind_button; the field name and the id differ in spelling, so search by the id
   * when tracing it into the layout.
   */
  public final Button behindButton;

  public final TextView behindname;

  public final TextView behindtime;

  public final TextView bottomFirstHeader;

  /**
   * These three fields come from ids bottom_ssubtitle, bottom_stitle and bottom_svalue; the
   * capital S in each field name has no match in the ids, which are all lower case.
   */
  public final TextView bottomSSubtitle;

  public final TextView bottomSTitle;

  public final TextView bottomSValue;

  public final LinearLayout bottomSubContent;

  public final LinearLayout bottomSubLayout;

  public final TextView bottomSubTitle;

  /**
   * The only nullable field: bind stores whatever the lookup of bottom_title_two returns, so it is
   * null when the layout lacks that id, and callers must check it before use.
   */
  @Nullable
  public final ComposeView bottomTitleTwo;

  public final ConstraintLayout clFirstLayout;

  public final ConstraintLayout clOne;

  public final ConstraintLayout clSecondLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot() are
   * the same ConstraintLayout, and any change made through one is seen through the other.
   */
  public final ConstraintLayout clThreeLayout;

  public final LinearLayout firstDescriptionLayout;

  public final LinearLayout firstLayout;

  public final LinearLayout firstTitleLayout;

  public final ConstraintLayout fourthLayout;

  public final ConstraintLayout fifthLayout;

  public final ConstraintLayout sixthLayout;

  public final ConstraintLayout section;

  /**
   * Bound from id kilos; the two fields below come from ids report and valuate, so each field name
   * adds TextView to its id.
   */
  public final TextView kilosTextView;

  public final TextView reportTextView;

  public final TextView valuateTextView;

  /**
   * The lookup casts to this app widget class, so if the view with id firstEPVOne in the layout is
   * changed to another class, bind fails with a ClassCastException instead of the missing-view
   * exception.
   */
  public final EquipoProtecionView firstEPVOne;

  public final ExpansionLayout firstExpandLayoutFirst;

  public final ExpansionLayout firstExpandLayoutSecond;

  public final ExpansionLayout firstExpandLayoutThird;

  public final ExpansionLayout firstExpandLayoutFourth;

  public final ExpansionLayout firstExpandLayoutFifth;

  public final TextView firstTextViewDiagramT;

  public final TextView firstTextViewTooltip;

  /**
   * These two fields keep the underscore spelling of their ids, first_history_layout and
   * first_history_vehicle, unlike most fields, whose names are camel-cased.
   */
  public final LinearLayout first_history_layout;

  public final LinearLayout first_history_vehicle;

  public final ImageView imageViewDocument;

  /**
   * Bound from id info_button.
   */
  public final Button infoButton;

  /**
   * The five line_divisor fields are typed AppCompatImageView, so each view with these ids must be
   * that class or a subclass, or the lookup in bind throws a ClassCastException.
   */
  public final AppCompatImageView line_divisor1;

  public final AppCompatImageView line_divisor2;

  public final AppCompatImageView line_divisor3;

  public final AppCompatImageView line_divisor4;

  public final AppCompatImageView line_divisor5;

  /**
   * Bound from ids menu_TextView1 and menu_TextView2, which mix an underscore with camel case.
   */
  public final TextView menuTextView1;

  public final TextView menuTextView2;

  public final LinearLayout menu_layout_bottom1;

  public final LinearLayout menu_layout_bottom2;

  public final ImageView navigationBarImageView;

  public final ConstraintLayout observationLayout;

  /**
   * Bound from id order_platform_expansion_detailed and typed as the app widget LavadoView, so
   * that view in the layout must be that class.
   */
  public final LavadoView orderPlatformExpansionDetailed;

  public final LinearLayout orderPlatformLayoutFourth;

  public final LinearLayout orderPlatformLayoutFourthSecond;

  public final LinearLayout orderPlatformLayoutFourthSecondThird;

  /**
   * The four RecyclerView fields are bare references; nothing in this class sets an adapter or
   * layout manager on them.
   */
  public final RecyclerView orderPlatformRecyclerView;

  public final ConstraintLayout orderPlatformSectionFirst;

  public final RecyclerView orderPlatformSectionFirstRecycler;

  public final RecyclerView orderPlatformSectionFifth;

  public final RecyclerView orderPlatformSectionWashing;

  /**
   * Bound from id responsible.
   */
  public final TextView responsibleTextView;

  /**
   * Bound from id reverse_navigationView.
   */
  public final BottomNavigationView reverseNavigationView;

  /**
   * Bound from id scale.
   */
  public final ImageView scaleImageView;

  public final LinearLayout sectionDetailsLayout;

  public final LinearLayout sectionTicketLayout;

  public final LinearLayout sectionWashLayout;

  /**
   * Bound from id ship.
   */
  public final TextView shipNameTextView;

  public final ExpansionHeader sixthExpandLayoutHeader;

  /**
   * Bound from id third_nestedTitle_two.
   */
  public final ExpansionHeader thirdNestedTitleTwo;

  public final ExpansionHeader thirdSubTitle;

  /**
   * The six ticket fields are bound from ids ticket_content, ticket_date, ticket_ship,
   * ticket_time, ticket_total and ticket_truck; each field name adds TextView to its id.
   */
  public final TextView ticketContentTextView;

  public final TextView ticketDateTextView;

  public final TextView ticketShipTextView;

  public final TextView ticketTimeTextView;

  public final TextView ticketTotalTextView;

  public final TextView ticketTruckTextView;

  /**
   * From here, each plain tv field is paired with a matching Value field; bind looks up each one
   * separately, so if either of a pair is missing, the whole bind fails.
   */
  public final TextView tvNote;

  public final TextView tvNoteValue;

  public final TextView tvPlates;

  public final TextView tvPlatesValue;

  public final TextView tvQuantity;

  public final TextView tvQuantityValue;

  public final TextView tvTCode;

  public final TextView tvTCodeValue;

  public final TextView tvTicketTotal;

  public final TextView tvTicketTotalValue;

  public final TextView tvUnitType;

  public final TextView tvUnitTypeValue;

  public final TextView tvValue;

  public final TextView tvValueValue;

  public final TextView tvWeight;

  public final TextView tvWeightValue;

  /**
   * Typed as plain View, so a view of any class carrying ids weight_div1 to weight_div3 satisfies
   * the lookup; callers get only View methods without casting.
   */
  public final View weightDiv1;

  public final View weightDiv2;

  public final View weightDiv3;

  /**
   * Only stores the views it is given; bind has already checked every one except bottomTitleTwo.
   * Many parameters share the type TextView or LinearLayout and are passed by position, so if this
   * list is reordered without the call in bind being reordered too, the code still compiles but
   * fields silently point at the wrong views.
   */
  private OrderPlatformBinding(ConstraintLayout rootView,
      ExpansionHeader EHFirstExpandLayoutHeader, ExpansionHeader EHSecondExpand, Button behindButton,
      TextView behindname, TextView behindtime, TextView bottomFirstHeader, TextView bottomSSubtitle,
      TextView bottomSTitle, TextView bottomSValue, LinearLayout bottomSubContent,
      LinearLayout bottomSubLayout, TextView bottomSubTitle, ComposeView bottomTitleTwo,
      ConstraintLayout clFirstLayout, ConstraintLayout clOne, ConstraintLayout clSecondLayout,
      ConstraintLayout clThreeLayout, LinearLayout firstDescriptionLayout,
      LinearLayout firstLayout, LinearLayout firstTitleLayout, ConstraintLayout fourthLayout,
      ConstraintLayout fifthLayout, ConstraintLayout sixthLayout, ConstraintLayout section,
      TextView kilosTextView, TextView reportTextView, TextView valuateTextView,
      EquipoProtecionView firstEPVOne, ExpansionLayout firstExpandLayoutFirst,
      ExpansionLayout firstExpandLayoutSecond, ExpansionLayout firstExpandLayoutThird,
      ExpansionLayout firstExpandLayoutFourth, ExpansionLayout firstExpandLayoutFifth,
      TextView firstTextViewDiagramT, TextView firstTextViewTooltip,
      LinearLayout first_history_layout, LinearLayout first_history_vehicle,
      ImageView imageViewDocument, Button infoButton, AppCompatImageView line_divisor1,
      AppCompatImageView line_divisor2, AppCompatImageView line_divisor3,
      AppCompatImageView line_divisor4, AppCompatImageView line_divisor5, TextView menuTextView1,
      TextView menuTextView2, LinearLayout menu_layout_bottom1, LinearLayout menu_layout_bottom2,
      ImageView navigationBarImageView, ConstraintLayout observationLayout,
      LavadoView orderPlatformExpansionDetailed, LinearLayout orderPlatformLayoutFourth,
      LinearLayout orderPlatformLayoutFourthSecond,
      LinearLayout orderPlatformLayoutFourthSecondThird, RecyclerView orderPlatformRecyclerView,
      ConstraintLayout orderPlatformSectionFirst, RecyclerView orderPlatformSectionFirstRecycler,
      RecyclerView orderPlatformSectionFifth, RecyclerView orderPlatformSectionWashing,
      TextView responsibleTextView, BottomNavigationView reverseNavigationView, ImageView scaleImageView,
      LinearLayout sectionDetailsLayout, LinearLayout sectionTicketLayout,
      LinearLayout sectionWashLayout, TextView shipNameTextView,
      ExpansionHeader sixthExpandLayoutHeader, ExpansionHeader thirdNestedTitleTwo,
      ExpansionHeader thirdSubTitle, TextView ticketContentTextView, TextView ticketDateTextView,
      TextView ticketShipTextView, TextView ticketTimeTextView, TextView ticketTotalTextView,
      TextView ticketTruckTextView, TextView tvNote, TextView tvNoteValue, TextView tvPlates,
      TextView tvPlatesValue, TextView tvQuantity, TextView tvQuantityValue, TextView tvTCode,
      TextView tvTCodeValue, TextView tvTicketTotal, TextView tvTicketTotalValue, TextView tvUnitType,
      TextView tvUnitTypeValue, TextView tvValue, TextView tvValueValue, TextView tvWeight,
      TextView tvWeightValue, View weightDiv1,
      View weightDiv2, View weightDiv3) {
    // No null checks here; the non-null guarantee for every field except bottomTitleTwo rests
    // entirely on the checks in bind.
    this.rootView = rootView;
    this.EHFirstExpandLayoutHeader = EHFirstExpandLayoutHeader;
    this.EHSecondExpand = EHSecondExpand;
    this.behindButton = behindButton;
    this.behindname = behindname;
    this.behindtime = behindtime;
    this.bottomFirstHeader = bottomFirstHeader;
    this.bottomSSubtitle = bottomSSubtitle;
    this.bottomSTitle = bottomSTitle;
    this.bottomSValue = bottomSValue;
    this.bottomSubContent = bottomSubContent;
    this.bottomSubLayout = bottomSubLayout;
    this.bottomSubTitle = bottomSubTitle;
    // May be null, and is stored as given, to match the Nullable annotation on the field.
    this.bottomTitleTwo = bottomTitleTwo;
    this.clFirstLayout = clFirstLayout;
    this.clOne = clOne;
    this.clSecondLayout = clSecondLayout;
    this.clThreeLayout = clThreeLayout;
    this.firstDescriptionLayout = firstDescriptionLayout;
    this.firstLayout = firstLayout;
    this.firstTitleLayout = firstTitleLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.section = section;
    this.kilosTextView = kilosTextView;
    this.reportTextView = reportTextView;
    this.valuateTextView = valuateTextView;
    this.firstEPVOne = firstEPVOne;
    this.firstExpandLayoutFirst = firstExpandLayoutFirst;
    this.firstExpandLayoutSecond = firstExpandLayoutSecond;
    this.firstExpandLayoutThird = firstExpandLayoutThird;
    this.firstExpandLayoutFourth = firstExpandLayoutFourth;
    this.firstExpandLayoutFifth = firstExpandLayoutFifth;
    this.firstTextViewDiagramT = firstTextViewDiagramT;
    this.firstTextViewTooltip = firstTextViewTooltip;
    this.first_history_layout = first_history_layout;
    this.first_history_vehicle = first_history_vehicle;
    this.imageViewDocument = imageViewDocument;
    this.infoButton = infoButton;
    this.line_divisor1 = line_divisor1;
    this.line_divisor2 = line_divisor2;
    this.line_divisor3 = line_divisor3;
    this.line_divisor4 = line_divisor4;
    this.line_divisor5 = line_divisor5;
    this.menuTextView1 = menuTextView1;
    this.menuTextView2 = menuTextView2;
    this.menu_layout_bottom1 = menu_layout_bottom1;
    this.menu_layout_bottom2 = menu_layout_bottom2;
    this.navigationBarImageView = navigationBarImageView;
    this.observationLayout = observationLayout;
    this.orderPlatformExpansionDetailed = orderPlatformExpansionDetailed;
    this.orderPlatformLayoutFourth = orderPlatformLayoutFourth;
    this.orderPlatformLayoutFourthSecond = orderPlatformLayoutFourthSecond;
    this.orderPlatformLayoutFourthSecondThird = orderPlatformLayoutFourthSecondThird;
    this.orderPlatformRecyclerView = orderPlatformRecyclerView;
    this.orderPlatformSectionFirst = orderPlatformSectionFirst;
    this.orderPlatformSectionFirstRecycler = orderPlatformSectionFirstRecycler;
    this.orderPlatformSectionFifth = orderPlatformSectionFifth;
    this.orderPlatformSectionWashing = orderPlatformSectionWashing;
    this.responsibleTextView = responsibleTextView;
    this.reverseNavigationView = reverseNavigationView;
    this.scaleImageView = scaleImageView;
    this.sectionDetailsLayout = sectionDetailsLayout;
    this.sectionTicketLayout = sectionTicketLayout;
    this.sectionWashLayout = sectionWashLayout;
    this.shipNameTextView = shipNameTextView;
    this.sixthExpandLayoutHeader = sixthExpandLayoutHeader;
    this.thirdNestedTitleTwo = thirdNestedTitleTwo;
    this.thirdSubTitle = thirdSubTitle;
    this.ticketContentTextView = ticketContentTextView;
    this.ticketDateTextView = ticketDateTextView;
    this.ticketShipTextView = ticketShipTextView;
    this.ticketTimeTextView = ticketTimeTextView;
    this.ticketTotalTextView = ticketTotalTextView;
    this.ticketTruckTextView = ticketTruckTextView;
    this.tvNote = tvNote;
    this.tvNoteValue = tvNoteValue;
    this.tvPlates = tvPlates;
    this.tvPlatesValue = tvPlatesValue;
    this.tvQuantity = tvQuantity;
    this.tvQuantityValue = tvQuantityValue;
    this.tvTCode = tvTCode;
    this.tvTCodeValue = tvTCodeValue;
    this.tvTicketTotal = tvTicketTotal;
    this.tvTicketTotalValue = tvTicketTotalValue;
    this.tvUnitType = tvUnitType;
    this.tvUnitTypeValue = tvUnitTypeValue;
    this.tvValue = tvValue;
    this.tvValueValue = tvValueValue;
    this.tvWeight = tvWeight;
    this.tvWeightValue = tvWeightValue;
    this.weightDiv1 = weightDiv1;
    this.weightDiv2 = weightDiv2;
    this.weightDiv3 = weightDiv3;
  }

  /**
   * Satisfies the ViewBinding contract; hosts typically pass this root to setContentView or return
   * it from a view-creating callback.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the reference captured at construction, the same object as clThreeLayout, not a
    // fresh lookup.
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, for a screen that installs the root
   * itself.
   */
  @NonNull
  public static OrderPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params, so the
    // layout_ attributes on the root element of the layout are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_order_platform and binds it; parent, when given, decides the layout params
   * of the root even when attachToParent is false.
   */
  @NonNull
  public static OrderPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root rather than parent, which bind needs to cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_order_platform, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. The
    // root is attached before bind runs, so if bind throws, the view stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookup and validation happen in bind; inflate adds nothing beyond creating and
    // optionally attaching the tree.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout and that holds every required id below.
   * For example, given a tree with every id except kilos and report, the lookups succeed through
   * section, then kilos returns null while id still equals R.id.kilos. The break skips the return,
   * and the exception names kilos; report is never looked up, so only one missing id is reported
   * per call.
   */
  @NonNull
  public static OrderPlatformBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, breaks out with its id still in "id".
    int id;
    // The only normal way out of this labelled block is the return at its end; every path that
    // reaches the code after the block has come through a break, so that code runs only on
    // failure.
    missingId: {
      // id is set before each lookup so that, at a break, it holds exactly the id that failed;
      // setting it after the lookup would report the previous id.
      id = R.id.EHFirstExpandLayoutHeader;
      // findChildViewById searches the children of the root and their descendants, not the root
      // itself. Its result is cast to the type of the local variable, so a view of another class
      // with this id throws a ClassCastException here.
      ExpansionHeader EHFirstExpandLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (EHFirstExpandLayoutHeader == null) {
        break missingId;
      }

      id = R.id.EHSecondExpand;
      ExpansionHeader EHSecondExpand = ViewBindings.findChildViewById(rootView, id);
      if (EHSecondExpand == null) {
        break missingId;
      }

      id = R.id.behind_button;
      Button behindButton = ViewBindings.findChildViewById(rootView, id);
      if (behindButton == null) {
        break missingId;
      }

      id = R.id.behindname;
      TextView behindname = ViewBindings.findChildViewById(rootView, id);
      if (behindname == null) {
        break missingId;
      }

      id = R.id.behindtime;
      TextView behindtime = ViewBindings.findChildViewById(rootView, id);
      if (behindtime == null) {
        break missingId;
      }

      id = R.id.bottom_first_header;
      TextView bottomFirstHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomFirstHeader == null) {
        break missingId;
      }

      id = R.id.bottom_ssubtitle;
      TextView bottomSSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSSubtitle == null) {
        break missingId;
      }

      id = R.id.bottom_stitle;
      TextView bottomSTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSTitle == null) {
        break missingId;
      }

      id = R.id.bottom_svalue;
      TextView bottomSValue = ViewBindings.findChildViewById(rootView, id);
      if (bottomSValue == null) {
        break missingId;
      }

      id = R.id.bottom_sub_content;
      LinearLayout bottomSubContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSubContent == null) {
        break missingId;
      }

      id = R.id.bottom_subLayout;
      LinearLayout bottomSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSubLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sub_title;
      TextView bottomSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSubTitle == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout.
      ComposeView bottomTitleTwo = ViewBindings.findChildViewById(rootView, R.id.bottom_title_two);

      // The optional lookup above leaves id unchanged, which does no harm because no break follows
      // it; id is reassigned here before the next check.
      id = R.id.clFirstLayout;
      ConstraintLayout clFirstLayout = ViewBindings.findChildViewById(rootView, id);
      if (clFirstLayout == null) {
        break missingId;
      }

      id = R.id.clOne;
      ConstraintLayout clOne = ViewBindings.findChildViewById(rootView, id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.clSecondLayout;
      ConstraintLayout clSecondLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSecondLayout == null) {
        break missingId;
      }

      // No lookup and no change to id: the root itself is cast. If the root is not a
      // ConstraintLayout, this throws a ClassCastException, but only if the fifteen required
      // lookups above all succeed; otherwise the missing-view exception comes first.
      ConstraintLayout clThreeLayout = (ConstraintLayout) rootView;

      id = R.id.firstDescriptionLayout;
      LinearLayout firstDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.firstTitleLayout;
      LinearLayout firstTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstTitleLayout == null) {
        break missingId;
      }

      id = R.id.fourthLayout;
      ConstraintLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.fifthLayout;
      ConstraintLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = R.id.sixthLayout;
      ConstraintLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = R.id.section;
      ConstraintLayout section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.kilos;
      TextView kilosTextView = ViewBindings.findChildViewById(rootView, id);
      if (kilosTextView == null) {
        break missingId;
      }

      id = R.id.report;
      TextView reportTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportTextView == null) {
        break missingId;
      }

      id = R.id.valuate;
      TextView valuateTextView = ViewBindings.findChildViewById(rootView, id);
      if (valuateTextView == null) {
        break missingId;
      }

      // The first lookup into an app widget class; a class mismatch here surfaces as a
      // ClassCastException rather than a null.
      id = R.id.firstEPVOne;
      EquipoProtecionView firstEPVOne = ViewBindings.findChildViewById(rootView, id);
      if (firstEPVOne == null) {
        break missingId;
      }

      id = R.id.firstExpandLayoutFirst;
      ExpansionLayout firstExpandLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (firstExpandLayoutFirst == null) {
        break missingId;
      }

      id = R.id.firstExpandLayoutSecond;
      ExpansionLayout firstExpandLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (firstExpandLayoutSecond == null) {
        break missingId;
      }

      id = R.id.firstExpandLayoutThird;
      ExpansionLayout firstExpandLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (firstExpandLayoutThird == null) {
        break missingId;
      }

      id = R.id.firstExpandLayoutFourth;
      ExpansionLayout firstExpandLayoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (firstExpandLayoutFourth == null) {
        break missingId;
      }

      id = R.id.firstExpandLayoutFifth;
      ExpansionLayout firstExpandLayoutFifth = ViewBindings.findChildViewById(rootView, id);
      if (firstExpandLayoutFifth == null) {
        break missingId;
      }

      id = R.id.firstTextViewDiagramT;
      TextView firstTextViewDiagramT = ViewBindings.findChildViewById(rootView, id);
      if (firstTextViewDiagramT == null) {
        break missingId;
      }

      id = R.id.firstTextViewTooltip;
      TextView firstTextViewTooltip = ViewBindings.findChildViewById(rootView, id);
      if (firstTextViewTooltip == null) {
        break missingId;
      }

      id = R.id.first_history_layout;
      LinearLayout first_history_layout = ViewBindings.findChildViewById(rootView, id);
      if (first_history_layout == null) {
        break missingId;
      }

      id = R.id.first_history_vehicle;
      LinearLayout first_history_vehicle = ViewBindings.findChildViewById(rootView, id);
      if (first_history_vehicle == null) {
        break missingId;
      }

      id = R.id.imageViewDocument;
      ImageView imageViewDocument = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDocument == null) {
        break missingId;
      }

      id = R.id.info_button;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.line_divisor1;
      AppCompatImageView line_divisor1 = ViewBindings.findChildViewById(rootView, id);
      if (line_divisor1 == null) {
        break missingId;
      }

      id = R.id.line_divisor2;
      AppCompatImageView line_divisor2 = ViewBindings.findChildViewById(rootView, id);
      if (line_divisor2 == null) {
        break missingId;
      }

      id = R.id.line_divisor3;
      AppCompatImageView line_divisor3 = ViewBindings.findChildViewById(rootView, id);
      if (line_divisor3 == null) {
        break missingId;
      }

      id = R.id.line_divisor4;
      AppCompatImageView line_divisor4 = ViewBindings.findChildViewById(rootView, id);
      if (line_divisor4 == null) {
        break missingId;
      }

      id = R.id.line_divisor5;
      AppCompatImageView line_divisor5 = ViewBindings.findChildViewById(rootView, id);
      if (line_divisor5 == null) {
        break missingId;
      }

      id = R.id.menu_TextView1;
      TextView menuTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (menuTextView1 == null) {
        break missingId;
      }

      id = R.id.menu_TextView2;
      TextView menuTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (menuTextView2 == null) {
        break missingId;
      }

      id = R.id.menu_layout_bottom1;
      LinearLayout menu_layout_bottom1 = ViewBindings.findChildViewById(rootView, id);
      if (menu_layout_bottom1 == null) {
        break missingId;
      }

      id = R.id.menu_layout_bottom2;
      LinearLayout menu_layout_bottom2 = ViewBindings.findChildViewById(rootView, id);
      if (menu_layout_bottom2 == null) {
        break missingId;
      }

      id = R.id.navigationBarImageView;
      ImageView navigationBarImageView = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarImageView == null) {
        break missingId;
      }

      id = R.id.observationLayout;
      ConstraintLayout observationLayout = ViewBindings.findChildViewById(rootView, id);
      if (observationLayout == null) {
        break missingId;
      }

      // Typed lookup into LavadoView; the same class-match rule as for firstEPVOne applies.
      id = R.id.order_platform_expansion_detailed;
      LavadoView orderPlatformExpansionDetailed = ViewBindings.findChildViewById(rootView, id);
      if (orderPlatformExpansionDetailed == null) {
        break missingId;
      }

      id = R.id.order_platform_layout_fourth;
      LinearLayout orderPlatformLayoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (orderPlatformLayoutFourth == null) {
        break missingId;
      }

      id = R.id.order_platform_layout_fourth_second;
      LinearLayout orderPlatformLayoutFourthSecond = ViewBindings.findChildViewById(rootView, id);
      if (orderPlatformLayoutFourthSecond == null) {
        break missingId;
      }

      id = R.id.order_platform_layout_fourth_second_third;
      LinearLayout orderPlatformLayoutFourthSecondThird = ViewBindings.findChildViewById(rootView, id);
      if (orderPlatformLayoutFourthSecondThird == null) {
        break missingId;
      }

      id = R.id.order_platform_recycler_view;
      RecyclerView orderPlatformRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderPlatformRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_platform_section_first;
      ConstraintLayout orderPlatformSectionFirst = ViewBindings.findChildViewById(rootView, id);
      if (orderPlatformSectionFirst == null) {
        break missingId;
      }

      id = R.id.order_platform_section_first_recycler;
      RecyclerView orderPlatformSectionFirstRecycler = ViewBindings.findChildViewById(rootView, id);
      if (orderPlatformSectionFirstRecycler == null) {
        break missingId;
      }

      id = R.id.order_platform_section_fifth;
      RecyclerView orderPlatformSectionFifth = ViewBindings.findChildViewById(rootView, id);
      if (orderPlatformSectionFifth == null) {
        break missingId;
      }

      id = R.id.order_platform_section_washing;
      RecyclerView orderPlatformSectionWashing = ViewBindings.findChildViewById(rootView, id);
      if (orderPlatformSectionWashing == null) {
        break missingId;
      }

      id = R.id.responsible;
      TextView responsibleTextView = ViewBindings.findChildViewById(rootView, id);
      if (responsibleTextView == null) {
        break missingId;
      }

      // Typed as BottomNavigationView, so the view with id reverse_navigationView must be that
      // class or a subclass.
      id = R.id.reverse_navigationView;
      BottomNavigationView reverseNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (reverseNavigationView == null) {
        break missingId;
      }

      id = R.id.scale;
      ImageView scaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (scaleImageView == null) {
        break missingId;
      }

      id = R.id.section_details_layout;
      LinearLayout sectionDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionDetailsLayout == null) {
        break missingId;
      }

      id = R.id.section_ticket_layout;
      LinearLayout sectionTicketLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionTicketLayout == null) {
        break missingId;
      }

      id = R.id.section_wash_layout;
      LinearLayout sectionWashLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionWashLayout == null) {
        break missingId;
      }

      id = R.id.ship;
      TextView shipNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (shipNameTextView == null) {
        break missingId;
      }

      id = R.id.sixthExpandLayoutHeader;
      ExpansionHeader sixthExpandLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (sixthExpandLayoutHeader == null) {
        break missingId;
      }

      id = R.id.third_nestedTitle_two;
      ExpansionHeader thirdNestedTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (thirdNestedTitleTwo == null) {
        break missingId;
      }

      id = R.id.thirdSubTitle;
      ExpansionHeader thirdSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdSubTitle == null) {
        break missingId;
      }

      id = R.id.ticket_content;
      TextView ticketContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketContentTextView == null) {
        break missingId;
      }

      id = R.id.ticket_date;
      TextView ticketDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketDateTextView == null) {
        break missingId;
      }

      id = R.id.ticket_ship;
      TextView ticketShipTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketShipTextView == null) {
        break missingId;
      }

      id = R.id.ticket_time;
      TextView ticketTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTimeTextView == null) {
        break missingId;
      }

      id = R.id.ticket_total;
      TextView ticketTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTotalTextView == null) {
        break missingId;
      }

      id = R.id.ticket_truck;
      TextView ticketTruckTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketTruckTextView == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNoteValue;
      TextView tvNoteValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteValue == null) {
        break missingId;
      }

      id = R.id.tvPlates;
      TextView tvPlates = ViewBindings.findChildViewById(rootView, id);
      if (tvPlates == null) {
        break missingId;
      }

      id = R.id.tvPlatesValue;
      TextView tvPlatesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatesValue == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvQuantityValue;
      TextView tvQuantityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityValue == null) {
        break missingId;
      }

      id = R.id.tvTCode;
      TextView tvTCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTCode == null) {
        break missingId;
      }

      id = R.id.tvTCodeValue;
      TextView tvTCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTCodeValue == null) {
        break missingId;
      }

      id = R.id.tvTicketTotal;
      TextView tvTicketTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTotal == null) {
        break missingId;
      }

      id = R.id.tvTicketTotalValue;
      TextView tvTicketTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTotalValue == null) {
        break missingId;
      }

      id = R.id.tvUnitType;
      TextView tvUnitType = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitType == null) {
        break missingId;
      }

      id = R.id.tvUnitTypeValue;
      TextView tvUnitTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTypeValue == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvValueValue;
      TextView tvValueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValueValue == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvWeightValue;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      // Typed as plain View, so for the three weight_div ids only presence is checked, never the
      // class.
      id = R.id.weight_div1;
      View weightDiv1 = ViewBindings.findChildViewById(rootView, id);
      if (weightDiv1 == null) {
        break missingId;
      }

      id = R.id.weight_div2;
      View weightDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (weightDiv2 == null) {
        break missingId;
      }

      // The last required lookup; once it passes, every required local is non-null.
      id = R.id.weight_div3;
      View weightDiv3 = ViewBindings.findChildViewById(rootView, id);
      if (weightDiv3 == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null. The root is cast to
      // ConstraintLayout again, which cannot fail here because the same cast already succeeded at
      // clThreeLayout. The arguments must stay in the constructor's parameter order.
      return new OrderPlatformBinding((ConstraintLayout) rootView, EHFirstExpandLayoutHeader,
          EHSecondExpand, behindButton, behindname, behindtime, bottomFirstHeader, bottomSSubtitle,
          bottomSTitle, bottomSValue, bottomSubContent, bottomSubLayout, bottomSubTitle,
          bottomTitleTwo, clFirstLayout, clOne, clSecondLayout, clThreeLayout,
          firstDescriptionLayout, firstLayout, firstTitleLayout, fourthLayout, fifthLayout,
          sixthLayout, section, kilosTextView, reportTextView, valuateTextView, firstEPVOne,
          firstExpandLayoutFirst, firstExpandLayoutSecond, firstExpandLayoutThird,
          firstExpandLayoutFourth, firstExpandLayoutFifth, firstTextViewDiagramT,
          firstTextViewTooltip, first_history_layout, first_history_vehicle, imageViewDocument,
          infoButton, line_divisor1, line_divisor2, line_divisor3, line_divisor4, line_divisor5,
          menuTextView1, menuTextView2, menu_layout_bottom1, menu_layout_bottom2, navigationBarImageView,
          observationLayout, orderPlatformExpansionDetailed, orderPlatformLayoutFourth,
          orderPlatformLayoutFourthSecond, orderPlatformLayoutFourthSecondThird,
          orderPlatformRecyclerView, orderPlatformSectionFirst, orderPlatformSectionFirstRecycler,
          orderPlatformSectionFifth, orderPlatformSectionWashing, responsibleTextView,
          reverseNavigationView, scaleImageView, sectionDetailsLayout, sectionTicketLayout,
          sectionWashLayout, shipNameTextView, sixthExpandLayoutHeader, thirdNestedTitleTwo,
          thirdSubTitle, ticketContentTextView, ticketDateTextView, ticketShipTextView,
          ticketTimeTextView, ticketTotalTextView, ticketTruckTextView, tvNote, tvNoteValue,
          tvPlates, tvPlatesValue, tvQuantity, tvQuantityValue, tvTCode, tvTCodeValue,
          tvTicketTotal, tvTicketTotalValue, tvUnitType, tvUnitTypeValue, tvValue, tvValueValue,
          tvWeight, tvWeightValue, weightDiv1, weightDiv2,
          weightDiv3);
    }
    // getResourceName turns the numeric id into its package-qualified name, such as one ending in
    // id/behind_button, so the message names the view instead of a raw number. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never get a partly filled binding: they either receive a complete instance or this
    // NullPointerException, whose message starts with the fixed prefix, followed by the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
