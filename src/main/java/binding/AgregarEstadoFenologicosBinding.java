/*
 * Wraps the phenological-state form layout in a holder whose fields point at its spinners, text
 * fields, radio buttons, photo list and buttons. The constructor finds each child with
 * findViewById and does not check the results, so a field is null when the layout lacks that id,
 * and the failure shows only when the field is first used. The only way in is inflate, which
 * builds a detached tree that the caller then attaches, for example with
 * setContentView(getRoot()).
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import cl.reset.guillermo.appsofia.R;

/** View binding of res/layout/agregar_estado_fenologicos.xml (the old-menu phenological-state form), written by hand like the generated ones. */
public final class AgregarEstadoFenologicosBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Spinner spinnerCuartel;
  public final Spinner spinnerTrabajador;
  public final Spinner spinnerHorario;
  public final EditText txtFecha;
  public final EditText txtObservacion;
  public final RadioButton rbExiste;
  public final RadioButton rbNoExiste;
  public final RecyclerView recyclerFotos;
  public final Button btnCamera;
  public final Button btnBack;
  public final Button btnGuardar;

  /**
   * findViewById searches the whole tree under rootView, so ids nested inside inner layouts are
   * still found.
   */
  private AgregarEstadoFenologicosBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.spinnerCuartel = rootView.findViewById(R.id.spinnerCuartel);
    this.spinnerTrabajador = rootView.findViewById(R.id.spinnerTrabajador);
    this.spinnerHorario = rootView.findViewById(R.id.spinnerHorario);
    this.txtFecha = rootView.findViewById(R.id.txtFecha);
    this.txtObservacion = rootView.findViewById(R.id.txtObservacion);
    this.rbExiste = rootView.findViewById(R.id.rbExiste);
    this.rbNoExiste = rootView.findViewById(R.id.rbNoExiste);
    this.recyclerFotos = rootView.findViewById(R.id.recyclerFotos);
    this.btnCamera = rootView.findViewById(R.id.btnCamera);
    this.btnBack = rootView.findViewById(R.id.btnBack);
    this.btnGuardar = rootView.findViewById(R.id.btnGuardar);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AgregarEstadoFenologicosBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout parameters are not applied until the caller
    // adds it to a container; the cast assumes the layout's root is a LinearLayout.
    View root = inflater.inflate(R.layout.agregar_estado_fenologicos, null, false);
    return new AgregarEstadoFenologicosBinding((LinearLayout) root);
  }
}
