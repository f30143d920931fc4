/*
 * Holds the views of one worker's attendance layout: a name, a total and a list. inflate builds
 * the tree, optionally adds it to a parent, then the constructor fills the fields with
 * findViewById. A missing id leaves its field null rather than failing here.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import cl.reset.guillermo.appsofia.R;

/** View binding of res/layout/attendance_worker.xml, written by hand like the generated ones. */
public final class AttendanceWorkerBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final TextView name;
  public final TextView total;
  public final RecyclerView recyclerView;

  private AttendanceWorkerBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    this.name = rootView.findViewById(R.id.name);
    this.total = rootView.findViewById(R.id.total);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AttendanceWorkerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root afterwards only when attachToParent is true, so
   * parent must be non-null in that case; a non-null parent still supplies the root's layout
   * parameters.
   */
  public static AttendanceWorkerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attendance_worker, parent, false);
    if (attachToParent) parent.addView(root);
    return new AttendanceWorkerBinding((ConstraintLayout) root);
  }
}
