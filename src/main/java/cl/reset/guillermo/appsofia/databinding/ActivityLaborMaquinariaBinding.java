/*
 * Inflates activity_labor_maquinaria and exposes its labels, values, images, two cards, three
 * RecyclerViews, fuel list view, buttons and bottom navigation bar as final fields, each found
 * once in the constructor. The field names are the layout ids as they stand, so the binding tells
 * nothing about what each list holds; the screen fills the lists and wires the buttons. Both
 * inflate paths end in bind, so a root inflated elsewhere gets the same lookups.
 */
package cl.reset.guillermo.appsofia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.adapter.ListaCombustibleMaquinariaView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of res/layout/activity_labor_maquinaria.xml, written by hand like the generated ones. */
public final class ActivityLaborMaquinariaBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView labelEight;
  public final TextView valueOne;
  public final TextView labelFive;
  public final TextView valueTwo;
  public final TextView labelThree;
  public final TextView labelOne;
  public final TextView labelTwo;
  public final ImageView imageOne;
  public final ImageView imageThree;
  public final ConstraintLayout cardOne;
  public final RecyclerView listOne;
  public final Button secondaryButton;
  public final ConstraintLayout cardTwo;
  public final RecyclerView listTwo;
  /**
   * Typed as the app's own list view class: the view with id fuelList must be of that class, since
   * findViewById's result is assigned to this type and any other class throws ClassCastException
   * at that assignment.
   */
  public final ListaCombustibleMaquinariaView fuelList;
  public final RecyclerView listThree;
  public final Button actionButton;
  public final BottomNavigationView bottomNav;

  /**
   * No lookup is checked; an id absent from the layout leaves its field null.
   */
  private ActivityLaborMaquinariaBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.labelEight = rootView.findViewById(R.id.labelEight);
    this.valueOne = rootView.findViewById(R.id.valueOne);
    this.labelFive = rootView.findViewById(R.id.labelFive);
    this.valueTwo = rootView.findViewById(R.id.valueTwo);
    this.labelThree = rootView.findViewById(R.id.labelThree);
    this.labelOne = rootView.findViewById(R.id.labelOne);
    this.labelTwo = rootView.findViewById(R.id.labelTwo);
    this.imageOne = rootView.findViewById(R.id.imageOne);
    this.imageThree = rootView.findViewById(R.id.imageThree);
    this.cardOne = rootView.findViewById(R.id.cardOne);
    this.listOne = rootView.findViewById(R.id.listOne);
    this.secondaryButton = rootView.findViewById(R.id.secondaryButton);
    this.cardTwo = rootView.findViewById(R.id.cardTwo);
    this.listTwo = rootView.findViewById(R.id.listTwo);
    this.fuelList = rootView.findViewById(R.id.fuelList);
    this.listThree = rootView.findViewById(R.id.listThree);
    this.actionButton = rootView.findViewById(R.id.actionButton);
    this.bottomNav = rootView.findViewById(R.id.bottomNav);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLaborMaquinariaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; otherwise the parent argument only shapes the
   * root's LayoutParams.
   */
  public static ActivityLaborMaquinariaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_labor_maquinaria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast throws.
   */
  public static ActivityLaborMaquinariaBinding bind(View rootView) {
    return new ActivityLaborMaquinariaBinding((LinearLayout) rootView);
  }
}
