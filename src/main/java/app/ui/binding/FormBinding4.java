/*
 * Gives typed access to the views of the form4 layout: 64 required views and 4 optional scroll
 * views, each held in a final field. The inflate overloads build the layout and pass its root to
 * bind. bind looks up every required id in a fixed order, stops at the first absent one and throws
 * with that id's resource name. Only when all lookups succeed does bind pass every view, in field
 * order, to the private constructor. Many fields are named unlike their layout ids, so the id used
 * in bind is the one to search for in the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.NHileras;

public final class FormBinding4 implements ViewBinding {
  /**
   * Root of the inflated form4 layout; bind casts the view it receives to ConstraintLayout, so a
   * layout with another root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as NHileras, so the view under R.id.hileras must be of that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final NHileras hileras;

  /**
   * Bound from R.id.layCuadro.
   */
  @NonNull
  public final ConstraintLayout detailsPanel;

  /**
   * Bound from R.id.lblCuadro; the next four fields take lblcuadro1 to lblcuadro4 in the same
   * order, so summaryText comes from R.id.lblcuadro3.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView footerText;

  /**
   * A Spinner bound from R.id.listCuadroa1.
   */
  @NonNull
  public final Spinner categorySpinner;

  /**
   * Bound from R.id.lyCuadro1, and buttonRow below from R.id.lyCuadro2.
   */
  @NonNull
  public final ConstraintLayout actionPanel;

  @NonNull
  public final ConstraintLayout buttonRow;

  /**
   * Bound from R.id.lyTotalc1 and typed TextView, so that id must name a TextView or a subclass in
   * the layout.
   */
  @NonNull
  public final TextView totalText;

  /**
   * Bound from R.id.lyseleccionar.
   */
  @NonNull
  public final ConstraintLayout contentPanel;

  /**
   * Bound from R.id.txtCuadro1; nameInput and notesInput follow from txtCuadro2 and txtCuadro3.
   */
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText notesInput;

  /**
   * One of the few fields whose name matches its id, R.id.txtTitulo.
   */
  @NonNull
  public final TextView txtTitulo;

  /**
   * Bound from R.id.vImagen, while vImagen1 and vImagen2 keep the names of their ids.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView vImagen1;

  @NonNull
  public final ImageView vImagen2;

  /**
   * An EditText bound from R.id.vdescripcion.
   */
  @NonNull
  public final EditText amountInput;

  /**
   * Bound from R.id.vhLabel; rowTwo to rowFive take vhLabel1 to vhLabel4, so each row's ordinal is
   * one more than its id suffix, for example rowFour from R.id.vhLabel3.
   */
  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowFive;

  /**
   * vlCuadro1 is a ConstraintLayout but vlCuadro2 below is a LinearLayout, so the two ids must
   * name views of those different types.
   */
  @NonNull
  public final ConstraintLayout vlCuadro1;

  @NonNull
  public final LinearLayout vlCuadro2;

  /**
   * Nullable: bind stores null here when R.id.vsLabel is absent instead of failing, so callers
   * must check before use; the same holds for vsLabel1 to vsLabel3.
   */
  @Nullable
  public final ScrollView vsLabel;

  @Nullable
  public final ScrollView vsLabel1;

  @Nullable
  public final ScrollView vsLabel2;

  @Nullable
  public final ScrollView vsLabel3;

  /**
   * Bound from R.id.vtotal, the last required view checked before the numbered label block.
   */
  @NonNull
  public final LinearLayout vtotal;

  /**
   * infoText1 to infoText36 are bound from vwLabel1 to vwLabel36 with the same number, for example
   * infoText27 from R.id.vwLabel27.
   */
  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText10;

  @NonNull
  public final TextView infoText11;

  @NonNull
  public final TextView infoText12;

  @NonNull
  public final TextView infoText13;

  @NonNull
  public final TextView infoText14;

  @NonNull
  public final TextView infoText15;

  @NonNull
  public final TextView infoText16;

  @NonNull
  public final TextView infoText17;

  @NonNull
  public final TextView infoText18;

  @NonNull
  public final TextView infoText19;

  /**
   * Declared after infoText19 because names are kept in string order; the same order is repeated
   * in the constructor parameters and in bind.
   */
  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText20;

  @NonNull
  public final TextView infoText21;

  @NonNull
  public final TextView infoText22;

  @NonNull
  public final TextView infoText23;

  @NonNull
  public final TextView infoText24;

  @NonNull
  public final TextView infoText25;

  @NonNull
  public final TextView infoText26;

  @NonNull
  public final TextView infoText27;

  @NonNull
  public final TextView infoText28;

  @NonNull
  public final TextView infoText29;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final TextView infoText30;

  @NonNull
  public final TextView infoText31;

  @NonNull
  public final TextView infoText32;

  @NonNull
  public final TextView infoText33;

  @NonNull
  public final TextView infoText34;

  @NonNull
  public final TextView infoText35;

  @NonNull
  public final TextView infoText36;

  /**
   * infoText4 to infoText9 come after infoText36 in declaration, constructor and lookup order, for
   * the same string sorting.
   */
  @NonNull
  public final TextView infoText4;

  @NonNull
  public final TextView infoText5;

  @NonNull
  public final TextView infoText6;

  @NonNull
  public final TextView infoText7;

  @NonNull
  public final TextView infoText8;

  @NonNull
  public final TextView infoText9;

  /**
   * Takes every view positionally in field order; most parameters share the TextView type, so
   * swapping two arguments here or at the call in bind still compiles and binds the wrong views.
   */
  private FormBinding4(@NonNull ConstraintLayout rootView, @NonNull NHileras hileras,
      @NonNull ConstraintLayout detailsPanel, @NonNull TextView headerText, @NonNull TextView captionText,
      @NonNull TextView detailText, @NonNull TextView summaryText, @NonNull TextView footerText,
      @NonNull Spinner categorySpinner, @NonNull ConstraintLayout actionPanel,
      @NonNull ConstraintLayout buttonRow, @NonNull TextView totalText,
      @NonNull ConstraintLayout contentPanel, @NonNull EditText codeInput,
      @NonNull EditText nameInput, @NonNull EditText notesInput, @NonNull TextView txtTitulo,
      @NonNull ImageView iconImage, @NonNull ImageView vImagen1, @NonNull ImageView vImagen2,
      @NonNull EditText amountInput, @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree,
      @NonNull LinearLayout rowFour, @NonNull LinearLayout rowFive,
      @NonNull ConstraintLayout vlCuadro1, @NonNull LinearLayout vlCuadro2,
      @Nullable ScrollView vsLabel, @Nullable ScrollView vsLabel1, @Nullable ScrollView vsLabel2,
      @Nullable ScrollView vsLabel3, @NonNull LinearLayout vtotal, @NonNull TextView infoText1,
      @NonNull TextView infoText10, @NonNull TextView infoText11, @NonNull TextView infoText12,
      @NonNull TextView infoText13, @NonNull TextView infoText14, @NonNull TextView infoText15,
      @NonNull TextView infoText16, @NonNull TextView infoText17, @NonNull TextView infoText18,
      @NonNull TextView infoText19, @NonNull TextView infoText2, @NonNull TextView infoText20,
      @NonNull TextView infoText21, @NonNull TextView infoText22, @NonNull TextView infoText23,
      @NonNull TextView infoText24, @NonNull TextView infoText25, @NonNull TextView infoText26,
      @NonNull TextView infoText27, @NonNull TextView infoText28, @NonNull TextView infoText29,
      @NonNull TextView infoText3, @NonNull TextView infoText30, @NonNull TextView infoText31,
      @NonNull TextView infoText32, @NonNull TextView infoText33, @NonNull TextView infoText34,
      @NonNull TextView infoText35, @NonNull TextView infoText36, @NonNull TextView infoText4,
      @NonNull TextView infoText5, @NonNull TextView infoText6, @NonNull TextView infoText7,
      @NonNull TextView infoText8, @NonNull TextView infoText9) {
    // Each field is final and set once here, so a binding keeps pointing at the views of the one
    // root it was built from.
    this.rootView = rootView;
    this.hileras = hileras;
    this.detailsPanel = detailsPanel;
    this.headerText = headerText;
    this.captionText = captionText;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.footerText = footerText;
    this.categorySpinner = categorySpinner;
    this.actionPanel = actionPanel;
    this.buttonRow = buttonRow;
    this.totalText = totalText;
    this.contentPanel = contentPanel;
    this.codeInput = codeInput;
    this.nameInput = nameInput;
    this.notesInput = notesInput;
    this.txtTitulo = txtTitulo;
    this.iconImage = iconImage;
    this.vImagen1 = vImagen1;
    this.vImagen2 = vImagen2;
    this.amountInput = amountInput;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.vlCuadro1 = vlCuadro1;
    this.vlCuadro2 = vlCuadro2;
    this.vsLabel = vsLabel;
    this.vsLabel1 = vsLabel1;
    this.vsLabel2 = vsLabel2;
    this.vsLabel3 = vsLabel3;
    this.vtotal = vtotal;
    this.infoText1 = infoText1;
    this.infoText10 = infoText10;
    this.infoText11 = infoText11;
    this.infoText12 = infoText12;
    this.infoText13 = infoText13;
    this.infoText14 = infoText14;
    this.infoText15 = infoText15;
    this.infoText16 = infoText16;
    this.infoText17 = infoText17;
    this.infoText18 = infoText18;
    this.infoText19 = infoText19;
    this.infoText2 = infoText2;
    this.infoText20 = infoText20;
    this.infoText21 = infoText21;
    this.infoText22 = infoText22;
    this.infoText23 = infoText23;
    this.infoText24 = infoText24;
    this.infoText25 = infoText25;
    this.infoText26 = infoText26;
    this.infoText27 = infoText27;
    this.infoText28 = infoText28;
    this.infoText29 = infoText29;
    this.infoText3 = infoText3;
    this.infoText30 = infoText30;
    this.infoText31 = infoText31;
    this.infoText32 = infoText32;
    this.infoText33 = infoText33;
    this.infoText34 = infoText34;
    this.infoText35 = infoText35;
    this.infoText36 = infoText36;
    this.infoText4 = infoText4;
    this.infoText5 = infoText5;
    this.infoText6 = infoText6;
    this.infoText7 = infoText7;
    this.infoText8 = infoText8;
    this.infoText9 = infoText9;
  }

  /**
   * Returns the same view bind received, so the caller can attach it or use it as screen content
   * with every bound view inside.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding4 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent to build layout params from and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to build layout params for the root; attaching is done by hand below,
    // and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.form4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a required view is absent the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FormBinding4 bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id kept for the error message.
    int id;
    // Each break jumps past the return to the throw after the block; reaching the return means
    // every required view was found.
    missingId: {
      id = R.id.hileras;
      // findChildViewById returns a generic type, so the local's declared type acts as the cast; a
      // view of the wrong class throws ClassCastException rather than the message below.
      NHileras hileras = ViewBindings.findChildViewById(rootView, id);
      if (hileras == null) {
        break missingId;
      }

      id = R.id.layCuadro;
      ConstraintLayout detailsPanel = ViewBindings.findChildViewById(rootView, id);
      if (detailsPanel == null) {
        break missingId;
      }

      id = R.id.lblCuadro;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.lblcuadro1;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.lblcuadro2;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.lblcuadro3;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.lblcuadro4;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.listCuadroa1;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.lyCuadro1;
      ConstraintLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = R.id.lyCuadro2;
      ConstraintLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.lyTotalc1;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.lyseleccionar;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.txtCuadro1;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.txtCuadro2;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.txtCuadro3;
      EditText notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = R.id.txtTitulo;
      TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      id = R.id.vImagen;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.vImagen1;
      ImageView vImagen1 = ViewBindings.findChildViewById(rootView, id);
      if (vImagen1 == null) {
        break missingId;
      }

      id = R.id.vImagen2;
      ImageView vImagen2 = ViewBindings.findChildViewById(rootView, id);
      if (vImagen2 == null) {
        break missingId;
      }

      id = R.id.vdescripcion;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.vhLabel;
      // The five vhLabel rows are checked in id order, so if both vhLabel1 and vhLabel3 are absent
      // the error names vhLabel1.
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.vhLabel1;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.vhLabel2;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.vhLabel3;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.vhLabel4;
      LinearLayout rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = R.id.vlCuadro1;
      ConstraintLayout vlCuadro1 = ViewBindings.findChildViewById(rootView, id);
      if (vlCuadro1 == null) {
        break missingId;
      }

      id = R.id.vlCuadro2;
      LinearLayout vlCuadro2 = ViewBindings.findChildViewById(rootView, id);
      if (vlCuadro2 == null) {
        break missingId;
      }

      // The scroll views are optional and may be null.
      ScrollView vsLabel = ViewBindings.findChildViewById(rootView, R.id.vsLabel);

      // These lookups never assign id, so an absent scroll view never reaches the error path and
      // never appears in its message.
      ScrollView vsLabel1 = ViewBindings.findChildViewById(rootView, R.id.vsLabel1);

      ScrollView vsLabel2 = ViewBindings.findChildViewById(rootView, R.id.vsLabel2);

      ScrollView vsLabel3 = ViewBindings.findChildViewById(rootView, R.id.vsLabel3);

      // id must be set again here because the optional lookups above left it holding
      // R.id.vlCuadro2.
      id = R.id.vtotal;
      LinearLayout vtotal = ViewBindings.findChildViewById(rootView, id);
      if (vtotal == null) {
        break missingId;
      }

      // Lookups follow the field order, which sorts names as strings, so infoText10 through
      // infoText19 come before infoText2. That order decides which missing id is reported when
      // several are absent.
      id = R.id.vwLabel1;
      // For example, if only vwLabel2 and vwLabel15 are absent, vwLabel15 is tried first and is
      // the one named in the exception.
      TextView infoText1 = ViewBindings.findChildViewById(rootView, id);
      if (infoText1 == null) {
        break missingId;
      }

      id = R.id.vwLabel10;
      TextView infoText10 = ViewBindings.findChildViewById(rootView, id);
      if (infoText10 == null) {
        break missingId;
      }

      id = R.id.vwLabel11;
      TextView infoText11 = ViewBindings.findChildViewById(rootView, id);
      if (infoText11 == null) {
        break missingId;
      }

      id = R.id.vwLabel12;
      TextView infoText12 = ViewBindings.findChildViewById(rootView, id);
      if (infoText12 == null) {
        break missingId;
      }

      id = R.id.vwLabel13;
      TextView infoText13 = ViewBindings.findChildViewById(rootView, id);
      if (infoText13 == null) {
        break missingId;
      }

      id = R.id.vwLabel14;
      TextView infoText14 = ViewBindings.findChildViewById(rootView, id);
      if (infoText14 == null) {
        break missingId;
      }

      id = R.id.vwLabel15;
      TextView infoText15 = ViewBindings.findChildViewById(rootView, id);
      if (infoText15 == null) {
        break missingId;
      }

      id = R.id.vwLabel16;
      TextView infoText16 = ViewBindings.findChildViewById(rootView, id);
      if (infoText16 == null) {
        break missingId;
      }

      id = R.id.vwLabel17;
      TextView infoText17 = ViewBindings.findChildViewById(rootView, id);
      if (infoText17 == null) {
        break missingId;
      }

      id = R.id.vwLabel18;
      TextView infoText18 = ViewBindings.findChildViewById(rootView, id);
      if (infoText18 == null) {
        break missingId;
      }

      id = R.id.vwLabel19;
      TextView infoText19 = ViewBindings.findChildViewById(rootView, id);
      if (infoText19 == null) {
        break missingId;
      }

      id = R.id.vwLabel2;
      TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      id = R.id.vwLabel20;
      TextView infoText20 = ViewBindings.findChildViewById(rootView, id);
      if (infoText20 == null) {
        break missingId;
      }

      id = R.id.vwLabel21;
      TextView infoText21 = ViewBindings.findChildViewById(rootView, id);
      if (infoText21 == null) {
        break missingId;
      }

      id = R.id.vwLabel22;
      TextView infoText22 = ViewBindings.findChildViewById(rootView, id);
      if (infoText22 == null) {
        break missingId;
      }

      id = R.id.vwLabel23;
      TextView infoText23 = ViewBindings.findChildViewById(rootView, id);
      if (infoText23 == null) {
        break missingId;
      }

      id = R.id.vwLabel24;
      TextView infoText24 = ViewBindings.findChildViewById(rootView, id);
      if (infoText24 == null) {
        break missingId;
      }

      id = R.id.vwLabel25;
      TextView infoText25 = ViewBindings.findChildViewById(rootView, id);
      if (infoText25 == null) {
        break missingId;
      }

      id = R.id.vwLabel26;
      TextView infoText26 = ViewBindings.findChildViewById(rootView, id);
      if (infoText26 == null) {
        break missingId;
      }

      id = R.id.vwLabel27;
      TextView infoText27 = ViewBindings.findChildViewById(rootView, id);
      if (infoText27 == null) {
        break missingId;
      }

      id = R.id.vwLabel28;
      TextView infoText28 = ViewBindings.findChildViewById(rootView, id);
      if (infoText28 == null) {
        break missingId;
      }

      id = R.id.vwLabel29;
      TextView infoText29 = ViewBindings.findChildViewById(rootView, id);
      if (infoText29 == null) {
        break missingId;
      }

      id = R.id.vwLabel3;
      TextView infoText3 = ViewBindings.findChildViewById(rootView, id);
      if (infoText3 == null) {
        break missingId;
      }

      id = R.id.vwLabel30;
      TextView infoText30 = ViewBindings.findChildViewById(rootView, id);
      if (infoText30 == null) {
        break missingId;
      }

      id = R.id.vwLabel31;
      TextView infoText31 = ViewBindings.findChildViewById(rootView, id);
      if (infoText31 == null) {
        break missingId;
      }

      id = R.id.vwLabel32;
      TextView infoText32 = ViewBindings.findChildViewById(rootView, id);
      if (infoText32 == null) {
        break missingId;
      }

      id = R.id.vwLabel33;
      TextView infoText33 = ViewBindings.findChildViewById(rootView, id);
      if (infoText33 == null) {
        break missingId;
      }

      id = R.id.vwLabel34;
      TextView infoText34 = ViewBindings.findChildViewById(rootView, id);
      if (infoText34 == null) {
        break missingId;
      }

      id = R.id.vwLabel35;
      TextView infoText35 = ViewBindings.findChildViewById(rootView, id);
      if (infoText35 == null) {
        break missingId;
      }

      id = R.id.vwLabel36;
      TextView infoText36 = ViewBindings.findChildViewById(rootView, id);
      if (infoText36 == null) {
        break missingId;
      }

      id = R.id.vwLabel4;
      TextView infoText4 = ViewBindings.findChildViewById(rootView, id);
      if (infoText4 == null) {
        break missingId;
      }

      id = R.id.vwLabel5;
      TextView infoText5 = ViewBindings.findChildViewById(rootView, id);
      if (infoText5 == null) {
        break missingId;
      }

      id = R.id.vwLabel6;
      TextView infoText6 = ViewBindings.findChildViewById(rootView, id);
      if (infoText6 == null) {
        break missingId;
      }

      id = R.id.vwLabel7;
      TextView infoText7 = ViewBindings.findChildViewById(rootView, id);
      if (infoText7 == null) {
        break missingId;
      }

      id = R.id.vwLabel8;
      TextView infoText8 = ViewBindings.findChildViewById(rootView, id);
      if (infoText8 == null) {
        break missingId;
      }

      id = R.id.vwLabel9;
      TextView infoText9 = ViewBindings.findChildViewById(rootView, id);
      if (infoText9 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly; the four nullable
      // scroll views sit between vlCuadro2 and vtotal.
      return new FormBinding4((ConstraintLayout) rootView, hileras, detailsPanel, headerText,
          captionText, detailText, summaryText, footerText, categorySpinner, actionPanel, buttonRow,
          totalText, contentPanel, codeInput, nameInput, notesInput, txtTitulo, iconImage, vImagen1,
          vImagen2, amountInput, rowOne, rowTwo, rowThree, rowFour, rowFive, vlCuadro1,
          vlCuadro2, vsLabel, vsLabel1, vsLabel2, vsLabel3, vtotal, infoText1, infoText10, infoText11,
          infoText12, infoText13, infoText14, infoText15, infoText16, infoText17, infoText18, infoText19,
          infoText2, infoText20, infoText21, infoText22, infoText23, infoText24, infoText25, infoText26,
          infoText27, infoText28, infoText29, infoText3, infoText30, infoText31, infoText32, infoText33,
          infoText34, infoText35, infoText36, infoText4, infoText5, infoText6, infoText7, infoText8,
          infoText9);
    }
    // getResourceName gives the full name in the package:id/entry form, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
