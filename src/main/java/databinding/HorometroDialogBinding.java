/*
 * Wraps the inflated horometro_dialog layout and exposes the machine text, three hour-meter inputs
 * and two buttons as fields. A caller inflates it, shows getRoot in a dialog, reads the inputs and
 * sets click listeners on acceptButton and cancelButton.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import cl.reset.guillermo.appsofia.R;

/** View binding of res/layout/horometro_dialog.xml (hour meter readings of a machine added to an order), written by hand like the generated ones. */
public final class HorometroDialogBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final EditText maquinariaText;
  public final EditText horometroInicialInput;
  public final EditText horasInput;
  public final EditText horometroFinalInput;
  public final Button cancelButton;
  public final Button acceptButton;

  /**
   * All six views are looked up once here, so each field keeps the same view for the binding's
   * life. Any id missing from the layout leaves its field null.
   */
  private HorometroDialogBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.maquinariaText = rootView.findViewById(R.id.maquinaria_text);
    this.horometroInicialInput = rootView.findViewById(R.id.horometro_inicial_input);
    this.horasInput = rootView.findViewById(R.id.horas_input);
    this.horometroFinalInput = rootView.findViewById(R.id.horometro_final_input);
    this.cancelButton = rootView.findViewById(R.id.cancel_button);
    this.acceptButton = rootView.findViewById(R.id.accept_button);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HorometroDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView would otherwise throw
   * NullPointerException. Inflating with false still lets a non-null parent supply layout params.
   */
  public static HorometroDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.horometro_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast needs the layout's root element to be a LinearLayout, or it throws
    // ClassCastException.
    return new HorometroDialogBinding((LinearLayout) root);
  }
}
