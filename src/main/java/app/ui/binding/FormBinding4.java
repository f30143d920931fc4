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
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's NHileras, so the view with id hileras in form4 must be that class or a
   * subclass.
   */
  @NonNull
  public final NHileras hileras;

  @NonNull
  public final ConstraintLayout layCuadro;

  @NonNull
  public final TextView lblCuadro;

  @NonNull
  public final TextView lblcuadro1;

  @NonNull
  public final TextView lblcuadro2;

  @NonNull
  public final TextView lblcuadro3;

  @NonNull
  public final TextView lblcuadro4;

  @NonNull
  public final Spinner listCuadroa1;

  @NonNull
  public final ConstraintLayout lyCuadro1;

  @NonNull
  public final ConstraintLayout lyCuadro2;

  @NonNull
  public final TextView lyTotalc1;

  @NonNull
  public final ConstraintLayout lyseleccionar;

  @NonNull
  public final EditText txtCuadro1;

  @NonNull
  public final EditText txtCuadro2;

  @NonNull
  public final EditText txtCuadro3;

  @NonNull
  public final TextView txtTitulo;

  @NonNull
  public final ImageView vImagen;

  @NonNull
  public final ImageView vImagen1;

  @NonNull
  public final ImageView vImagen2;

  @NonNull
  public final EditText vdescripcion;

  @NonNull
  public final LinearLayout vhLabel;

  @NonNull
  public final LinearLayout vhLabel1;

  @NonNull
  public final LinearLayout vhLabel2;

  @NonNull
  public final LinearLayout vhLabel3;

  @NonNull
  public final LinearLayout vhLabel4;

  @NonNull
  public final ConstraintLayout vlCuadro1;

  @NonNull
  public final LinearLayout vlCuadro2;

  /**
   * These four scroll views are not required by bind and may be null, so check each one before
   * use.
   */
  @Nullable
  public final ScrollView vsLabel;

  @Nullable
  public final ScrollView vsLabel1;

  @Nullable
  public final ScrollView vsLabel2;

  @Nullable
  public final ScrollView vsLabel3;

  @NonNull
  public final LinearLayout vtotal;

  @NonNull
  public final TextView vwLabel1;

  @NonNull
  public final TextView vwLabel10;

  @NonNull
  public final TextView vwLabel11;

  @NonNull
  public final TextView vwLabel12;

  @NonNull
  public final TextView vwLabel13;

  @NonNull
  public final TextView vwLabel14;

  @NonNull
  public final TextView vwLabel15;

  @NonNull
  public final TextView vwLabel16;

  @NonNull
  public final TextView vwLabel17;

  @NonNull
  public final TextView vwLabel18;

  @NonNull
  public final TextView vwLabel19;

  @NonNull
  public final TextView vwLabel2;

  @NonNull
  public final TextView vwLabel20;

  @NonNull
  public final TextView vwLabel21;

  @NonNull
  public final TextView vwLabel22;

  @NonNull
  public final TextView vwLabel23;

  @NonNull
  public final TextView vwLabel24;

  @NonNull
  public final TextView vwLabel25;

  @NonNull
  public final TextView vwLabel26;

  @NonNull
  public final TextView vwLabel27;

  @NonNull
  public final TextView vwLabel28;

  @NonNull
  public final TextView vwLabel29;

  @NonNull
  public final TextView vwLabel3;

  @NonNull
  public final TextView vwLabel30;

  @NonNull
  public final TextView vwLabel31;

  @NonNull
  public final TextView vwLabel32;

  @NonNull
  public final TextView vwLabel33;

  @NonNull
  public final TextView vwLabel34;

  @NonNull
  public final TextView vwLabel35;

  @NonNull
  public final TextView vwLabel36;

  @NonNull
  public final TextView vwLabel4;

  @NonNull
  public final TextView vwLabel5;

  @NonNull
  public final TextView vwLabel6;

  @NonNull
  public final TextView vwLabel7;

  @NonNull
  public final TextView vwLabel8;

  @NonNull
  public final TextView vwLabel9;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private FormBinding4(@NonNull ConstraintLayout rootView, @NonNull NHileras hileras,
      @NonNull ConstraintLayout layCuadro, @NonNull TextView lblCuadro, @NonNull TextView lblcuadro1,
      @NonNull TextView lblcuadro2, @NonNull TextView lblcuadro3, @NonNull TextView lblcuadro4,
      @NonNull Spinner listCuadroa1, @NonNull ConstraintLayout lyCuadro1,
      @NonNull ConstraintLayout lyCuadro2, @NonNull TextView lyTotalc1,
      @NonNull ConstraintLayout lyseleccionar, @NonNull EditText txtCuadro1,
      @NonNull EditText txtCuadro2, @NonNull EditText txtCuadro3, @NonNull TextView txtTitulo,
      @NonNull ImageView vImagen, @NonNull ImageView vImagen1, @NonNull ImageView vImagen2,
      @NonNull EditText vdescripcion, @NonNull LinearLayout vhLabel,
      @NonNull LinearLayout vhLabel1, @NonNull LinearLayout vhLabel2,
      @NonNull LinearLayout vhLabel3, @NonNull LinearLayout vhLabel4,
      @NonNull ConstraintLayout vlCuadro1, @NonNull LinearLayout vlCuadro2,
      @Nullable ScrollView vsLabel, @Nullable ScrollView vsLabel1, @Nullable ScrollView vsLabel2,
      @Nullable ScrollView vsLabel3, @NonNull LinearLayout vtotal, @NonNull TextView vwLabel1,
      @NonNull TextView vwLabel10, @NonNull TextView vwLabel11, @NonNull TextView vwLabel12,
      @NonNull TextView vwLabel13, @NonNull TextView vwLabel14, @NonNull TextView vwLabel15,
      @NonNull TextView vwLabel16, @NonNull TextView vwLabel17, @NonNull TextView vwLabel18,
      @NonNull TextView vwLabel19, @NonNull TextView vwLabel2, @NonNull TextView vwLabel20,
      @NonNull TextView vwLabel21, @NonNull TextView vwLabel22, @NonNull TextView vwLabel23,
      @NonNull TextView vwLabel24, @NonNull TextView vwLabel25, @NonNull TextView vwLabel26,
      @NonNull TextView vwLabel27, @NonNull TextView vwLabel28, @NonNull TextView vwLabel29,
      @NonNull TextView vwLabel3, @NonNull TextView vwLabel30, @NonNull TextView vwLabel31,
      @NonNull TextView vwLabel32, @NonNull TextView vwLabel33, @NonNull TextView vwLabel34,
      @NonNull TextView vwLabel35, @NonNull TextView vwLabel36, @NonNull TextView vwLabel4,
      @NonNull TextView vwLabel5, @NonNull TextView vwLabel6, @NonNull TextView vwLabel7,
      @NonNull TextView vwLabel8, @NonNull TextView vwLabel9) {
    this.rootView = rootView;
    this.hileras = hileras;
    this.layCuadro = layCuadro;
    this.lblCuadro = lblCuadro;
    this.lblcuadro1 = lblcuadro1;
    this.lblcuadro2 = lblcuadro2;
    this.lblcuadro3 = lblcuadro3;
    this.lblcuadro4 = lblcuadro4;
    this.listCuadroa1 = listCuadroa1;
    this.lyCuadro1 = lyCuadro1;
    this.lyCuadro2 = lyCuadro2;
    this.lyTotalc1 = lyTotalc1;
    this.lyseleccionar = lyseleccionar;
    this.txtCuadro1 = txtCuadro1;
    this.txtCuadro2 = txtCuadro2;
    this.txtCuadro3 = txtCuadro3;
    this.txtTitulo = txtTitulo;
    this.vImagen = vImagen;
    this.vImagen1 = vImagen1;
    this.vImagen2 = vImagen2;
    this.vdescripcion = vdescripcion;
    this.vhLabel = vhLabel;
    this.vhLabel1 = vhLabel1;
    this.vhLabel2 = vhLabel2;
    this.vhLabel3 = vhLabel3;
    this.vhLabel4 = vhLabel4;
    this.vlCuadro1 = vlCuadro1;
    this.vlCuadro2 = vlCuadro2;
    this.vsLabel = vsLabel;
    this.vsLabel1 = vsLabel1;
    this.vsLabel2 = vsLabel2;
    this.vsLabel3 = vsLabel3;
    this.vtotal = vtotal;
    this.vwLabel1 = vwLabel1;
    this.vwLabel10 = vwLabel10;
    this.vwLabel11 = vwLabel11;
    this.vwLabel12 = vwLabel12;
    this.vwLabel13 = vwLabel13;
    this.vwLabel14 = vwLabel14;
    this.vwLabel15 = vwLabel15;
    this.vwLabel16 = vwLabel16;
    this.vwLabel17 = vwLabel17;
    this.vwLabel18 = vwLabel18;
    this.vwLabel19 = vwLabel19;
    this.vwLabel2 = vwLabel2;
    this.vwLabel20 = vwLabel20;
    this.vwLabel21 = vwLabel21;
    this.vwLabel22 = vwLabel22;
    this.vwLabel23 = vwLabel23;
    this.vwLabel24 = vwLabel24;
    this.vwLabel25 = vwLabel25;
    this.vwLabel26 = vwLabel26;
    this.vwLabel27 = vwLabel27;
    this.vwLabel28 = vwLabel28;
    this.vwLabel29 = vwLabel29;
    this.vwLabel3 = vwLabel3;
    this.vwLabel30 = vwLabel30;
    this.vwLabel31 = vwLabel31;
    this.vwLabel32 = vwLabel32;
    this.vwLabel33 = vwLabel33;
    this.vwLabel34 = vwLabel34;
    this.vwLabel35 = vwLabel35;
    this.vwLabel36 = vwLabel36;
    this.vwLabel4 = vwLabel4;
    this.vwLabel5 = vwLabel5;
    this.vwLabel6 = vwLabel6;
    this.vwLabel7 = vwLabel7;
    this.vwLabel8 = vwLabel8;
    this.vwLabel9 = vwLabel9;
  }

  /**
   * Returns the same view that was passed to bind. Adding it to a hierarchy places the whole form,
   * and every field below it stays valid.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes in the XML have nothing to resolve against and
   * are dropped. The caller gets back an unattached view.
   */
  @NonNull
  public static FormBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static FormBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, which bind needs, while
    // parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.form4, parent, false);
    // Attaching here has the same effect as passing true to inflate, but leaves the inflated root
    // in hand rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from form4. rootView must be a ConstraintLayout, or the
   * cast at construction throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static FormBinding4 bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id kept for the error message.
    int id;
    // Each required lookup stores its id before searching, so after a break, id names the first
    // view found missing. Views later in the order are not checked at all.
    missingId: {
      id = R.id.hileras;
      // findChildViewById is generic. A view with this id but of another class therefore throws
      // ClassCastException at the assignment, before the null check. The same holds for every
      // typed lookup below.
      NHileras hileras = ViewBindings.findChildViewById(rootView, id);
      if (hileras == null) {
        break missingId;
      }

      id = R.id.layCuadro;
      ConstraintLayout layCuadro = ViewBindings.findChildViewById(rootView, id);
      if (layCuadro == null) {
        break missingId;
      }

      id = R.id.lblCuadro;
      TextView lblCuadro = ViewBindings.findChildViewById(rootView, id);
      if (lblCuadro == null) {
        break missingId;
      }

      id = R.id.lblcuadro1;
      TextView lblcuadro1 = ViewBindings.findChildViewById(rootView, id);
      if (lblcuadro1 == null) {
        break missingId;
      }

      id = R.id.lblcuadro2;
      TextView lblcuadro2 = ViewBindings.findChildViewById(rootView, id);
      if (lblcuadro2 == null) {
        break missingId;
      }

      id = R.id.lblcuadro3;
      TextView lblcuadro3 = ViewBindings.findChildViewById(rootView, id);
      if (lblcuadro3 == null) {
        break missingId;
      }

      id = R.id.lblcuadro4;
      TextView lblcuadro4 = ViewBindings.findChildViewById(rootView, id);
      if (lblcuadro4 == null) {
        break missingId;
      }

      id = R.id.listCuadroa1;
      Spinner listCuadroa1 = ViewBindings.findChildViewById(rootView, id);
      if (listCuadroa1 == null) {
        break missingId;
      }

      id = R.id.lyCuadro1;
      ConstraintLayout lyCuadro1 = ViewBindings.findChildViewById(rootView, id);
      if (lyCuadro1 == null) {
        break missingId;
      }

      id = R.id.lyCuadro2;
      ConstraintLayout lyCuadro2 = ViewBindings.findChildViewById(rootView, id);
      if (lyCuadro2 == null) {
        break missingId;
      }

      id = R.id.lyTotalc1;
      TextView lyTotalc1 = ViewBindings.findChildViewById(rootView, id);
      if (lyTotalc1 == null) {
        break missingId;
      }

      id = R.id.lyseleccionar;
      ConstraintLayout lyseleccionar = ViewBindings.findChildViewById(rootView, id);
      if (lyseleccionar == null) {
        break missingId;
      }

      id = R.id.txtCuadro1;
      EditText txtCuadro1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCuadro1 == null) {
        break missingId;
      }

      id = R.id.txtCuadro2;
      EditText txtCuadro2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCuadro2 == null) {
        break missingId;
      }

      id = R.id.txtCuadro3;
      EditText txtCuadro3 = ViewBindings.findChildViewById(rootView, id);
      if (txtCuadro3 == null) {
        break missingId;
      }

      id = R.id.txtTitulo;
      TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      id = R.id.vImagen;
      ImageView vImagen = ViewBindings.findChildViewById(rootView, id);
      if (vImagen == null) {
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
      EditText vdescripcion = ViewBindings.findChildViewById(rootView, id);
      if (vdescripcion == null) {
        break missingId;
      }

      id = R.id.vhLabel;
      LinearLayout vhLabel = ViewBindings.findChildViewById(rootView, id);
      if (vhLabel == null) {
        break missingId;
      }

      id = R.id.vhLabel1;
      LinearLayout vhLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (vhLabel1 == null) {
        break missingId;
      }

      id = R.id.vhLabel2;
      LinearLayout vhLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (vhLabel2 == null) {
        break missingId;
      }

      id = R.id.vhLabel3;
      LinearLayout vhLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (vhLabel3 == null) {
        break missingId;
      }

      id = R.id.vhLabel4;
      LinearLayout vhLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (vhLabel4 == null) {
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

      // The scroll view lookups leave id untouched, so a later failure still reports its own id
      // and never a scroll view's id.
      ScrollView vsLabel1 = ViewBindings.findChildViewById(rootView, R.id.vsLabel1);

      ScrollView vsLabel2 = ViewBindings.findChildViewById(rootView, R.id.vsLabel2);

      ScrollView vsLabel3 = ViewBindings.findChildViewById(rootView, R.id.vsLabel3);

      // Required lookups resume here, and id is reassigned before each one.
      id = R.id.vtotal;
      LinearLayout vtotal = ViewBindings.findChildViewById(rootView, id);
      if (vtotal == null) {
        break missingId;
      }

      // Lookups follow the field order, which sorts names as strings, so vwLabel10 through
      // vwLabel19 come before vwLabel2. That order decides which missing id is reported when
      // several are absent.
      id = R.id.vwLabel1;
      TextView vwLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel1 == null) {
        break missingId;
      }

      id = R.id.vwLabel10;
      TextView vwLabel10 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel10 == null) {
        break missingId;
      }

      id = R.id.vwLabel11;
      TextView vwLabel11 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel11 == null) {
        break missingId;
      }

      id = R.id.vwLabel12;
      TextView vwLabel12 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel12 == null) {
        break missingId;
      }

      id = R.id.vwLabel13;
      TextView vwLabel13 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel13 == null) {
        break missingId;
      }

      id = R.id.vwLabel14;
      TextView vwLabel14 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel14 == null) {
        break missingId;
      }

      id = R.id.vwLabel15;
      TextView vwLabel15 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel15 == null) {
        break missingId;
      }

      id = R.id.vwLabel16;
      TextView vwLabel16 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel16 == null) {
        break missingId;
      }

      id = R.id.vwLabel17;
      TextView vwLabel17 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel17 == null) {
        break missingId;
      }

      id = R.id.vwLabel18;
      TextView vwLabel18 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel18 == null) {
        break missingId;
      }

      id = R.id.vwLabel19;
      TextView vwLabel19 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel19 == null) {
        break missingId;
      }

      id = R.id.vwLabel2;
      TextView vwLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel2 == null) {
        break missingId;
      }

      id = R.id.vwLabel20;
      TextView vwLabel20 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel20 == null) {
        break missingId;
      }

      id = R.id.vwLabel21;
      TextView vwLabel21 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel21 == null) {
        break missingId;
      }

      id = R.id.vwLabel22;
      TextView vwLabel22 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel22 == null) {
        break missingId;
      }

      id = R.id.vwLabel23;
      TextView vwLabel23 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel23 == null) {
        break missingId;
      }

      id = R.id.vwLabel24;
      TextView vwLabel24 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel24 == null) {
        break missingId;
      }

      id = R.id.vwLabel25;
      TextView vwLabel25 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel25 == null) {
        break missingId;
      }

      id = R.id.vwLabel26;
      TextView vwLabel26 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel26 == null) {
        break missingId;
      }

      id = R.id.vwLabel27;
      TextView vwLabel27 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel27 == null) {
        break missingId;
      }

      id = R.id.vwLabel28;
      TextView vwLabel28 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel28 == null) {
        break missingId;
      }

      id = R.id.vwLabel29;
      TextView vwLabel29 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel29 == null) {
        break missingId;
      }

      id = R.id.vwLabel3;
      TextView vwLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel3 == null) {
        break missingId;
      }

      id = R.id.vwLabel30;
      TextView vwLabel30 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel30 == null) {
        break missingId;
      }

      id = R.id.vwLabel31;
      TextView vwLabel31 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel31 == null) {
        break missingId;
      }

      id = R.id.vwLabel32;
      TextView vwLabel32 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel32 == null) {
        break missingId;
      }

      id = R.id.vwLabel33;
      TextView vwLabel33 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel33 == null) {
        break missingId;
      }

      id = R.id.vwLabel34;
      TextView vwLabel34 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel34 == null) {
        break missingId;
      }

      id = R.id.vwLabel35;
      TextView vwLabel35 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel35 == null) {
        break missingId;
      }

      id = R.id.vwLabel36;
      TextView vwLabel36 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel36 == null) {
        break missingId;
      }

      id = R.id.vwLabel4;
      TextView vwLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel4 == null) {
        break missingId;
      }

      id = R.id.vwLabel5;
      TextView vwLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel5 == null) {
        break missingId;
      }

      id = R.id.vwLabel6;
      TextView vwLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel6 == null) {
        break missingId;
      }

      id = R.id.vwLabel7;
      TextView vwLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel7 == null) {
        break missingId;
      }

      id = R.id.vwLabel8;
      TextView vwLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel8 == null) {
        break missingId;
      }

      id = R.id.vwLabel9;
      TextView vwLabel9 = ViewBindings.findChildViewById(rootView, id);
      if (vwLabel9 == null) {
        break missingId;
      }

      // Reached only when every required view was found. The scroll views go in exactly as found,
      // whether null or not.
      return new FormBinding4((ConstraintLayout) rootView, hileras, layCuadro, lblCuadro,
          lblcuadro1, lblcuadro2, lblcuadro3, lblcuadro4, listCuadroa1, lyCuadro1, lyCuadro2,
          lyTotalc1, lyseleccionar, txtCuadro1, txtCuadro2, txtCuadro3, txtTitulo, vImagen, vImagen1,
          vImagen2, vdescripcion, vhLabel, vhLabel1, vhLabel2, vhLabel3, vhLabel4, vlCuadro1,
          vlCuadro2, vsLabel, vsLabel1, vsLabel2, vsLabel3, vtotal, vwLabel1, vwLabel10, vwLabel11,
          vwLabel12, vwLabel13, vwLabel14, vwLabel15, vwLabel16, vwLabel17, vwLabel18, vwLabel19,
          vwLabel2, vwLabel20, vwLabel21, vwLabel22, vwLabel23, vwLabel24, vwLabel25, vwLabel26,
          vwLabel27, vwLabel28, vwLabel29, vwLabel3, vwLabel30, vwLabel31, vwLabel32, vwLabel33,
          vwLabel34, vwLabel35, vwLabel36, vwLabel4, vwLabel5, vwLabel6, vwLabel7, vwLabel8,
          vwLabel9);
    }
    // getResourceName turns the int id into its package:type/name form for the message. It throws
    // Resources.NotFoundException instead if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id fails here, at bind time, rather than at the first use of
    // the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
