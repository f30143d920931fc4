/*
 * Holds the map save dialog's views: the cuartel spinner, the observation text and the save and
 * cancel buttons. inflate builds a detached tree, and the constructor looks up each field by id,
 * leaving it null if absent. The caller then places getRoot in a dialog and wires the buttons.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.viewbinding.ViewBinding;
import cl.reset.guillermo.appsofia.R;

/** View binding of res/layout/search_dialog.xml (the map's save dialog), written by hand like the generated ones. */
public final class SearchDialogBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Spinner cuartelSpinner;
  public final EditText observacionText;
  public final Button saveButton;
  public final Button cancelButton;

  private SearchDialogBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.cuartelSpinner = rootView.findViewById(R.id.cuartelSpinner);
    this.observacionText = rootView.findViewById(R.id.observacionText);
    this.saveButton = rootView.findViewById(R.id.saveButton);
    this.cancelButton = rootView.findViewById(R.id.cancelButton);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchDialogBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the dialog's container decides how the root is laid out; the
    // cast needs a LinearLayout root.
    View root = inflater.inflate(R.layout.search_dialog, null, false);
    return new SearchDialogBinding((LinearLayout) root);
  }
}
