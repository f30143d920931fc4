/*
 * Inflates activity_nueva_orden_aplicacion and binds its spinners, the ListaProductoView and
 * ListaMaquinariaView lists, its text fields and the guardar button into final fields. Unlike the
 * machinery bindings it keeps the root as a plain View, so bind takes any root class without a
 * cast and the XML root can change type without touching this class. inflate adds the root to the
 * parent only on request and then calls bind, which runs the constructor's lookups.
 */
package cl.reset.guillermo.appsofia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.gestion.ListaMaquinariaView;
import cl.reset.guillermo.appsofia.controlador.gestion.ListaProductoView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of res/layout/activity_nueva_orden_aplicacion.xml (the application order form of
 * maquinaria.orden_telefono.NuevaOrdenAplicacion), written by hand like the generated ones. The
 * screen null-checks verificador and the three aplicador fields, so they may be absent.
 */
public final class ActivityNuevaOrdenAplicacionBinding implements ViewBinding {
  /**
   * Kept as View, so getRoot returns View; a caller that needs the concrete layout class must cast
   * it.
   */
  private final View rootView;
  public final ListView listaSeleccion;
  public final TextView total;
  public final Spinner clasif;
  public final LinearLayout itemClasif;
  public final Spinner cultivo;
  public final Spinner detalle;
  public final ConstraintLayout itemMojamiento;
  public final EditText mojamiento;
  /**
   * App view classes typed here; the ids listaProductos and listaMaquinaria must name views of
   * these classes or the assignment throws ClassCastException.
   */
  public final ListaProductoView listaProductos;
  public final ListaMaquinariaView listaMaquinaria;
  public final TextView reposable;
  public final TextView dosificador;
  public final TextView verificador;
  public final TextView aplicador;
  public final TextView aplicador2;
  public final TextView aplicador3;
  public final Spinner entrada;
  public final Spinner opciones;
  public final EditText referencia;
  public final TextInputEditText observacion;
  public final Button guardar;

  /**
   * An id absent from the layout leaves its field null without error, which is how optional fields
   * reach the screen.
   */
  private ActivityNuevaOrdenAplicacionBinding(View root) {
    this.rootView = root;
    this.listaSeleccion = root.findViewById(R.id.listaSeleccion);
    this.total = root.findViewById(R.id.total);
    this.clasif = root.findViewById(R.id.clasif);
    this.itemClasif = root.findViewById(R.id.itemClasif);
    this.cultivo = root.findViewById(R.id.cultivo);
    this.detalle = root.findViewById(R.id.detalle);
    this.itemMojamiento = root.findViewById(R.id.itemMojamiento);
    this.mojamiento = root.findViewById(R.id.mojamiento);
    this.listaProductos = root.findViewById(R.id.listaProductos);
    this.listaMaquinaria = root.findViewById(R.id.listaMaquinaria);
    this.reposable = root.findViewById(R.id.reposable);
    this.dosificador = root.findViewById(R.id.dosificador);
    this.verificador = root.findViewById(R.id.verificador);
    this.aplicador = root.findViewById(R.id.aplicador);
    this.aplicador2 = root.findViewById(R.id.aplicador2);
    this.aplicador3 = root.findViewById(R.id.aplicador3);
    this.entrada = root.findViewById(R.id.entrada);
    this.opciones = root.findViewById(R.id.opciones);
    this.referencia = root.findViewById(R.id.referencia);
    // The view with id observacion must be a TextInputEditText, a narrower type than the EditText
    // used for referencia, or the assignment throws.
    this.observacion = root.findViewById(R.id.observacion);
    this.guardar = root.findViewById(R.id.guardar);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityNuevaOrdenAplicacionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent.
   */
  public static ActivityNuevaOrdenAplicacionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nueva_orden_aplicacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No cast, so any View is accepted; views the tree lacks surface only as null fields.
   */
  public static ActivityNuevaOrdenAplicacionBinding bind(View rootView) {
    return new ActivityNuevaOrdenAplicacionBinding(rootView);
  }
}
