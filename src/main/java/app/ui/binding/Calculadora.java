/*
 * Holds typed references to the thirty views of one inflated screen, so callers reach them as
 * final fields instead of calling findViewById. inflate builds the view tree from
 * R.layout.activity_automatica_nfc and passes it to bind. bind resolves each view by id in
 * declaration order and throws on the first one absent; only then does it construct the binding.
 * The instance keeps no state beyond those references and the root, so it is valid only for the
 * view tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.reset.guillermo.appsofia.R;

/**
 * View binding of layout/activity_automatica_nfc (automatic NFC capture: the job, the worker read, the quantity per read and the pay scale). Written by hand like the generated ones.
 */
public final class Calculadora implements ViewBinding {
  /**
   * Must be the view that bind receives, cast to LinearLayout without a check, so a layout whose
   * top element is another type fails with ClassCastException before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so it is the id reported when bind is handed a view from an unrelated layout
   * that lacks it.
   */
  @NonNull
  public final TextView textFecha;

  @NonNull
  public final TextView textLabor;

  @NonNull
  public final TextView textCuartel;

  /**
   * The only ImageView here; findChildViewById is generic, so a view with this id but another type
   * passes the null check and fails with ClassCastException at the assignment instead of with the
   * missing-view message.
   */
  @NonNull
  public final ImageView imageModulo;

  @NonNull
  public final TextView textRut;

  @NonNull
  public final TextView textNombre;

  /**
   * Referenced separately from the two EditText fields that follow; bind checks only that each id
   * exists under the root, not that one view sits inside another.
   */
  @NonNull
  public final LinearLayout layoutValor;

  /**
   * Typed as EditText rather than TextView, so callers get the editable API without a cast; the
   * same holds for textKgSistema.
   */
  @NonNull
  public final EditText textValorTrato;

  @NonNull
  public final EditText textKgSistema;

  /**
   * textCantidad, textRendimiento and textTotal are plain TextViews; bind only finds them, so any
   * text they show is written by the caller.
   */
  @NonNull
  public final TextView textCantidad;

  @NonNull
  public final TextView textRendimiento;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final LinearLayout layoutCategoria;

  /**
   * bind only locates the Spinner; its adapter and selection are left entirely to the caller.
   */
  @NonNull
  public final Spinner spinnerCategoria;

  /**
   * Precedes five numbered groups, each looked up as layoutTramoN, textTramoN and textPrecioN in
   * that order, for N from 1 to 5.
   */
  @NonNull
  public final LinearLayout layoutTramos;

  @NonNull
  public final LinearLayout layoutTramo1;

  @NonNull
  public final TextView textTramo1;

  @NonNull
  public final TextView textPrecio1;

  @NonNull
  public final LinearLayout layoutTramo2;

  @NonNull
  public final TextView textTramo2;

  @NonNull
  public final TextView textPrecio2;

  @NonNull
  public final LinearLayout layoutTramo3;

  @NonNull
  public final TextView textTramo3;

  @NonNull
  public final TextView textPrecio3;

  @NonNull
  public final LinearLayout layoutTramo4;

  @NonNull
  public final TextView textTramo4;

  @NonNull
  public final TextView textPrecio4;

  @NonNull
  public final LinearLayout layoutTramo5;

  @NonNull
  public final TextView textTramo5;

  @NonNull
  public final TextView textPrecio5;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * parameter order must match the call at the end of bind, and since many parameters share the
   * type TextView, a swapped pair would still compile.
   */
  private Calculadora(@NonNull LinearLayout rootView, @NonNull TextView textFecha, @NonNull TextView textLabor, @NonNull TextView textCuartel, @NonNull ImageView imageModulo, @NonNull TextView textRut, @NonNull TextView textNombre, @NonNull LinearLayout layoutValor, @NonNull EditText textValorTrato, @NonNull EditText textKgSistema, @NonNull TextView textCantidad, @NonNull TextView textRendimiento, @NonNull TextView textTotal, @NonNull LinearLayout layoutCategoria, @NonNull Spinner spinnerCategoria, @NonNull LinearLayout layoutTramos, @NonNull LinearLayout layoutTramo1, @NonNull TextView textTramo1, @NonNull TextView textPrecio1, @NonNull LinearLayout layoutTramo2, @NonNull TextView textTramo2, @NonNull TextView textPrecio2, @NonNull LinearLayout layoutTramo3, @NonNull TextView textTramo3, @NonNull TextView textPrecio3, @NonNull LinearLayout layoutTramo4, @NonNull TextView textTramo4, @NonNull TextView textPrecio4, @NonNull LinearLayout layoutTramo5, @NonNull TextView textTramo5, @NonNull TextView textPrecio5) {
    this.rootView = rootView;
    this.textFecha = textFecha;
    this.textLabor = textLabor;
    this.textCuartel = textCuartel;
    this.imageModulo = imageModulo;
    this.textRut = textRut;
    this.textNombre = textNombre;
    this.layoutValor = layoutValor;
    this.textValorTrato = textValorTrato;
    this.textKgSistema = textKgSistema;
    this.textCantidad = textCantidad;
    this.textRendimiento = textRendimiento;
    this.textTotal = textTotal;
    this.layoutCategoria = layoutCategoria;
    this.spinnerCategoria = spinnerCategoria;
    this.layoutTramos = layoutTramos;
    this.layoutTramo1 = layoutTramo1;
    this.textTramo1 = textTramo1;
    this.textPrecio1 = textPrecio1;
    this.layoutTramo2 = layoutTramo2;
    this.textTramo2 = textTramo2;
    this.textPrecio2 = textPrecio2;
    this.layoutTramo3 = layoutTramo3;
    this.textTramo3 = textTramo3;
    this.textPrecio3 = textPrecio3;
    this.layoutTramo4 = layoutTramo4;
    this.textTramo4 = textTramo4;
    this.textPrecio4 = textPrecio4;
    this.layoutTramo5 = layoutTramo5;
    this.textTramo5 = textTramo5;
    this.textPrecio5 = textPrecio5;
  }

  /**
   * Returns the same LinearLayout that bind received or inflate created; the override narrows the
   * View return type of ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout attributes have no container to turn them into
   * LayoutParams, so the returned view carries none until it is added somewhere.
   */
  @NonNull
  public static Calculadora inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater only to build LayoutParams for the root, with attachToRoot
   * false. Attaching happens afterwards through addView, so attachToParent true needs a non-null
   * parent or addView throws NullPointerException.
   */
  @NonNull
  public static Calculadora inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so that inflate returns the layout's own root, not the parent; with true, bind
    // would receive the parent and the LinearLayout cast would apply to it.
    View root = inflater.inflate(R.layout.activity_automatica_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Calculadora bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that the message built on failure names the view just
    // searched; with textRut and textTotal both missing, the error names textRut and textTotal is
    // never searched.
    int id;
    id = R.id.textFecha;
    // findChildViewById searches only the children of rootView and their descendants, so an id
    // placed on the root element itself is not matched, and a rootView that is not a ViewGroup
    // fails here at once.
    TextView textFecha = ViewBindings.findChildViewById(rootView, id);
    if (textFecha == null) {
      // getResourceName turns the int id into its package:type/entry name, so the message ends in
      // id/textFecha instead of a raw number.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textLabor;
    TextView textLabor = ViewBindings.findChildViewById(rootView, id);
    if (textLabor == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textCuartel;
    TextView textCuartel = ViewBindings.findChildViewById(rootView, id);
    if (textCuartel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.imageModulo;
    ImageView imageModulo = ViewBindings.findChildViewById(rootView, id);
    if (imageModulo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textRut;
    TextView textRut = ViewBindings.findChildViewById(rootView, id);
    if (textRut == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textNombre;
    TextView textNombre = ViewBindings.findChildViewById(rootView, id);
    if (textNombre == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.layoutValor;
    LinearLayout layoutValor = ViewBindings.findChildViewById(rootView, id);
    if (layoutValor == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textValorTrato;
    EditText textValorTrato = ViewBindings.findChildViewById(rootView, id);
    if (textValorTrato == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textKgSistema;
    EditText textKgSistema = ViewBindings.findChildViewById(rootView, id);
    if (textKgSistema == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textCantidad;
    TextView textCantidad = ViewBindings.findChildViewById(rootView, id);
    if (textCantidad == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textRendimiento;
    TextView textRendimiento = ViewBindings.findChildViewById(rootView, id);
    if (textRendimiento == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textTotal;
    TextView textTotal = ViewBindings.findChildViewById(rootView, id);
    if (textTotal == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.layoutCategoria;
    LinearLayout layoutCategoria = ViewBindings.findChildViewById(rootView, id);
    if (layoutCategoria == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.spinnerCategoria;
    Spinner spinnerCategoria = ViewBindings.findChildViewById(rootView, id);
    if (spinnerCategoria == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.layoutTramos;
    LinearLayout layoutTramos = ViewBindings.findChildViewById(rootView, id);
    if (layoutTramos == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // These fifteen lookups run in groups of three; if a whole group is removed from the layout,
    // bind fails on its layoutTramoN before that group's text views are searched.
    id = R.id.layoutTramo1;
    LinearLayout layoutTramo1 = ViewBindings.findChildViewById(rootView, id);
    if (layoutTramo1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textTramo1;
    TextView textTramo1 = ViewBindings.findChildViewById(rootView, id);
    if (textTramo1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textPrecio1;
    TextView textPrecio1 = ViewBindings.findChildViewById(rootView, id);
    if (textPrecio1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.layoutTramo2;
    LinearLayout layoutTramo2 = ViewBindings.findChildViewById(rootView, id);
    if (layoutTramo2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textTramo2;
    TextView textTramo2 = ViewBindings.findChildViewById(rootView, id);
    if (textTramo2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textPrecio2;
    TextView textPrecio2 = ViewBindings.findChildViewById(rootView, id);
    if (textPrecio2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.layoutTramo3;
    LinearLayout layoutTramo3 = ViewBindings.findChildViewById(rootView, id);
    if (layoutTramo3 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textTramo3;
    TextView textTramo3 = ViewBindings.findChildViewById(rootView, id);
    if (textTramo3 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textPrecio3;
    TextView textPrecio3 = ViewBindings.findChildViewById(rootView, id);
    if (textPrecio3 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.layoutTramo4;
    LinearLayout layoutTramo4 = ViewBindings.findChildViewById(rootView, id);
    if (layoutTramo4 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textTramo4;
    TextView textTramo4 = ViewBindings.findChildViewById(rootView, id);
    if (textTramo4 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textPrecio4;
    TextView textPrecio4 = ViewBindings.findChildViewById(rootView, id);
    if (textPrecio4 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.layoutTramo5;
    LinearLayout layoutTramo5 = ViewBindings.findChildViewById(rootView, id);
    if (layoutTramo5 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textTramo5;
    TextView textTramo5 = ViewBindings.findChildViewById(rootView, id);
    if (textTramo5 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.textPrecio5;
    TextView textPrecio5 = ViewBindings.findChildViewById(rootView, id);
    if (textPrecio5 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Reached only when all thirty lookups returned non-null, which is what backs the @NonNull on
    // every field; the unchecked cast of rootView is the last step that can still fail.
    return new Calculadora((LinearLayout) rootView, textFecha, textLabor, textCuartel, imageModulo, textRut, textNombre, layoutValor, textValorTrato, textKgSistema, textCantidad, textRendimiento, textTotal, layoutCategoria, spinnerCategoria, layoutTramos, layoutTramo1, textTramo1, textPrecio1, layoutTramo2, textTramo2, textPrecio2, layoutTramo3, textTramo3, textPrecio3, layoutTramo4, textTramo4, textPrecio4, layoutTramo5, textTramo5, textPrecio5);
  }
}
