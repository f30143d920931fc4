/*
 * Gives the fruit reception form typed access to its views: the entry-type radio group, the
 * provider, driver and plate sections, the text inputs, the spinners and the three buttons.
 * inflate builds the tree and passes it to bind; bind casts the root, and the constructor resolves
 * every field by id. These lookups are not checked, so the @NonNull markers are promises the
 * layout must keep. A missing id yields a null field that fails later, at first use.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cl.reset.guillermo.appsofia.R;

/**
 * View binding of R.layout.recepcion_fruta, the fruit reception form of RecepcionFrutaActivity (missing
 * from the tree: written like the generated bindings, with the views the screen reads).
 */
public final class RecepcionFrutaBinding implements ViewBinding {
  /**
   * Top of the form; bind requires the layout's root element to be a ScrollView.
   */
  @NonNull private final ScrollView rootView;
  @NonNull public final RadioGroup tipoGroup;
  @NonNull public final RadioButton predioRadio;
  @NonNull public final RadioButton proveedorRadio;
  @NonNull public final LinearLayout proveedorLayout;
  @NonNull public final LinearLayout conductorLayout;
  @NonNull public final LinearLayout patenteLayout;
  @NonNull public final EditText fechaRecepcionEdit;
  @NonNull public final EditText rutEdit;
  @NonNull public final EditText proveedorEdit;
  @NonNull public final Spinner cuartelSpinner;
  @NonNull public final Spinner cultivoSpinner;
  @NonNull public final Spinner maquinariaSpinner;
  @NonNull public final EditText patenteEdit;
  @NonNull public final EditText conductorEdit;
  @NonNull public final EditText cantidadEdit;
  @NonNull public final Spinner formatoSpinner;
  @NonNull public final EditText pesoBrutoEdit;
  @NonNull public final EditText pesoNetoEdit;
  @NonNull public final EditText observacionEdit;
  @NonNull public final Button accionButton;
  @NonNull public final Button guardarButton;
  @NonNull public final Button cancelarButton;

  /**
   * Private, so bind is the single place where the root is cast and the instance built.
   */
  private RecepcionFrutaBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    this.tipoGroup = rootView.findViewById(R.id.tipoGroup);
    this.predioRadio = rootView.findViewById(R.id.predioRadio);
    this.proveedorRadio = rootView.findViewById(R.id.proveedorRadio);
    this.proveedorLayout = rootView.findViewById(R.id.proveedorLayout);
    this.conductorLayout = rootView.findViewById(R.id.conductorLayout);
    this.patenteLayout = rootView.findViewById(R.id.patenteLayout);
    this.fechaRecepcionEdit = rootView.findViewById(R.id.fechaRecepcionEdit);
    this.rutEdit = rootView.findViewById(R.id.rutEdit);
    this.proveedorEdit = rootView.findViewById(R.id.proveedorEdit);
    this.cuartelSpinner = rootView.findViewById(R.id.cuartelSpinner);
    this.cultivoSpinner = rootView.findViewById(R.id.cultivoSpinner);
    this.maquinariaSpinner = rootView.findViewById(R.id.maquinariaSpinner);
    this.patenteEdit = rootView.findViewById(R.id.patenteEdit);
    this.conductorEdit = rootView.findViewById(R.id.conductorEdit);
    this.cantidadEdit = rootView.findViewById(R.id.cantidadEdit);
    this.formatoSpinner = rootView.findViewById(R.id.formatoSpinner);
    this.pesoBrutoEdit = rootView.findViewById(R.id.pesoBrutoEdit);
    this.pesoNetoEdit = rootView.findViewById(R.id.pesoNetoEdit);
    this.observacionEdit = rootView.findViewById(R.id.observacionEdit);
    this.accionButton = rootView.findViewById(R.id.accionButton);
    this.guardarButton = rootView.findViewById(R.id.guardarButton);
    this.cancelarButton = rootView.findViewById(R.id.cancelarButton);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecepcionFrutaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecepcionFrutaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it supplies layout parameters for the root, but the inflater never
    // attaches it; addView below does that only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recepcion_fruta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Entry point for a view tree inflated elsewhere. It does no null checks, so a tree lacking an
   * id produces a binding with a null field despite the annotation, and a root that is not a
   * ScrollView throws ClassCastException.
   */
  @NonNull
  public static RecepcionFrutaBinding bind(@NonNull View rootView) {
    return new RecepcionFrutaBinding((ScrollView) rootView);
  }
}
