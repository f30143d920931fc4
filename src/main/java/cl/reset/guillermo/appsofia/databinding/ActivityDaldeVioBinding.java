/*
 * Inflates activity_dalde_vio and looks up each of its named views once, so a screen reaches them
 * as final fields instead of calling findViewById itself. inflate builds the view tree, adds it to
 * a parent only when asked, and hands the root to the private constructor, which does every
 * lookup. getRoot returns that same ScrollView, for setContentView or for adding elsewhere. Unlike
 * its sibling bindings it has no public bind, so a binding of this class can only come from
 * inflating the layout here.
 */
package cl.reset.guillermo.appsofia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import cl.reset.guillermo.appsofia.R;

/** View binding of res/layout/activity_dalde_vio.xml, written by hand like the generated ones. */
public final class ActivityDaldeVioBinding implements ViewBinding {
  /**
   * The layout's top view; inflate casts it to ScrollView, so the XML root must be a ScrollView or
   * a ClassCastException is thrown before any lookup runs.
   */
  private final ScrollView rootView;
  public final TextView textView406;
  public final RadioGroup nacionalidad;
  public final RadioButton checkRut;
  public final RadioButton checkExtranjero;
  public final LinearLayout containerPais;
  public final Spinner listaPais;
  public final EditText codigoInput;
  public final ImageView microfonoCod;
  public final EditText rutInput;
  public final ImageView microfonoRut;
  public final Button permissionButton;
  public final EditText nombreInput;
  public final ImageView microfonoNombre;
  public final EditText apellidoPaternoInput;
  public final ImageView microfonoApellidoPaterno;
  public final EditText apellidoMaternoInput;
  public final ImageView microfonoApellidoMaterno;
  public final EditText dateInput;
  public final ImageView calendario;
  public final RadioButton masculino;
  public final RadioButton femenino;
  public final Spinner listaContratista;
  public final Spinner listaDocIdenti;
  public final Spinner listaContrato;
  public final EditText region;
  public final ImageView regionMic;
  public final EditText ciudad;
  public final ImageView ciudadMic;
  public final EditText direccion;
  public final ImageView direccionMic;
  /**
   * A Compose host inside the classic view tree; the binding only finds it, and it draws nothing
   * until the screen gives it content with setContent.
   */
  public final ComposeView composeView;
  public final Button cancelButton;
  public final Button button18;

  /**
   * Each lookup searches the whole tree under rootView; an id the layout does not contain leaves
   * its field null without any error, so a missing view shows up only when a screen uses that
   * field.
   */
  private ActivityDaldeVioBinding(ScrollView rootView) {
    this.rootView = rootView;
    this.textView406 = rootView.findViewById(R.id.textView406);
    this.nacionalidad = rootView.findViewById(R.id.nacionalidad);
    this.checkRut = rootView.findViewById(R.id.checkRut);
    this.checkExtranjero = rootView.findViewById(R.id.checkExtranjero);
    this.containerPais = rootView.findViewById(R.id.containerPais);
    this.listaPais = rootView.findViewById(R.id.listaPais);
    this.codigoInput = rootView.findViewById(R.id.codigoInput);
    this.microfonoCod = rootView.findViewById(R.id.microfonoCod);
    this.rutInput = rootView.findViewById(R.id.rutInput);
    this.microfonoRut = rootView.findViewById(R.id.microfonoRut);
    this.permissionButton = rootView.findViewById(R.id.permissionButton);
    this.nombreInput = rootView.findViewById(R.id.nombreInput);
    this.microfonoNombre = rootView.findViewById(R.id.microfonoNombre);
    this.apellidoPaternoInput = rootView.findViewById(R.id.apellidoPaternoInput);
    this.microfonoApellidoPaterno = rootView.findViewById(R.id.microfonoApellidoPaterno);
    this.apellidoMaternoInput = rootView.findViewById(R.id.apellidoMaternoInput);
    this.microfonoApellidoMaterno = rootView.findViewById(R.id.microfonoApellidoMaterno);
    this.dateInput = rootView.findViewById(R.id.dateInput);
    this.calendario = rootView.findViewById(R.id.calendario);
    this.masculino = rootView.findViewById(R.id.masculino);
    this.femenino = rootView.findViewById(R.id.femenino);
    this.listaContratista = rootView.findViewById(R.id.listaContratista);
    this.listaDocIdenti = rootView.findViewById(R.id.listaDocIdenti);
    this.listaContrato = rootView.findViewById(R.id.listaContrato);
    this.region = rootView.findViewById(R.id.region);
    this.regionMic = rootView.findViewById(R.id.regionMic);
    this.ciudad = rootView.findViewById(R.id.ciudad);
    this.ciudadMic = rootView.findViewById(R.id.ciudadMic);
    this.direccion = rootView.findViewById(R.id.direccion);
    this.direccionMic = rootView.findViewById(R.id.direccionMic);
    this.composeView = rootView.findViewById(R.id.composeView);
    this.cancelButton = rootView.findViewById(R.id.cancelButton);
    this.button18 = rootView.findViewById(R.id.button18);
  }

  /**
   * Returns the exact tree the constructor searched, so every view held in the fields is a
   * descendant of this root.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML root's layout_ attributes are not turned into LayoutParams; this suits
   * an activity that passes getRoot() to setContentView.
   */
  public static ActivityDaldeVioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach false so it can build the root's LayoutParams
   * from the XML, while the add itself is left to the next line; attachToParent true therefore
   * needs a non-null parent, and false suits callers that attach the view themselves.
   */
  public static ActivityDaldeVioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dalde_vio, parent, false);
    if (attachToParent) parent.addView(root);
    return new ActivityDaldeVioBinding((ScrollView) root);
  }
}
