/*
 * Inflates activity_nueva_tarea inside a ScrollView and binds its tipo spinner, its EditText
 * fields with the calendario, reloj and audioText icons beside them, and the guardar and cancelar
 * buttons. The icons are plain ImageViews; any click behaviour comes from the screen, not from
 * this binding.
 */
package cl.reset.guillermo.appsofia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import androidx.viewbinding.ViewBinding;
import cl.reset.guillermo.appsofia.R;

/** View binding of res/layout/activity_nueva_tarea.xml, written by hand like the generated ones. */
public final class ActivityNuevaTareaBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts to ScrollView, so the XML root must be one.
   */
  private final ScrollView rootView;
  public final Spinner tipo;
  public final EditText titulo;
  public final EditText descripcion;
  public final ImageView audioText1;
  public final EditText fechaInicio;
  public final ImageView calendario;
  public final EditText horaInicio;
  public final ImageView reloj;
  public final EditText fechaFin;
  public final ImageView calendario2;
  public final EditText horaFin;
  public final ImageView reloj2;
  public final EditText notas;
  public final ImageView audioText2;
  public final Button guardar;
  public final Button cancelar;

  /**
   * fechaInicio and horaInicio, like fechaFin and horaFin, are separate EditTexts; the binding
   * does not combine them into one value.
   */
  private ActivityNuevaTareaBinding(ScrollView rootView) {
    this.rootView = rootView;
    this.tipo = rootView.findViewById(R.id.tipo);
    this.titulo = rootView.findViewById(R.id.titulo);
    this.descripcion = rootView.findViewById(R.id.descripcion);
    this.audioText1 = rootView.findViewById(R.id.audioText1);
    this.fechaInicio = rootView.findViewById(R.id.fechaInicio);
    this.calendario = rootView.findViewById(R.id.calendario);
    this.horaInicio = rootView.findViewById(R.id.horaInicio);
    this.reloj = rootView.findViewById(R.id.reloj);
    this.fechaFin = rootView.findViewById(R.id.fechaFin);
    this.calendario2 = rootView.findViewById(R.id.calendario2);
    this.horaFin = rootView.findViewById(R.id.horaFin);
    this.reloj2 = rootView.findViewById(R.id.reloj2);
    this.notas = rootView.findViewById(R.id.notas);
    this.audioText2 = rootView.findViewById(R.id.audioText2);
    this.guardar = rootView.findViewById(R.id.guardar);
    this.cancelar = rootView.findViewById(R.id.cancelar);
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityNuevaTareaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's LayoutParams unless attachToParent is true, which then needs
   * it non-null.
   */
  public static ActivityNuevaTareaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nueva_tarea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an already inflated tree; a root that is not a ScrollView throws ClassCastException
   * here.
   */
  public static ActivityNuevaTareaBinding bind(View rootView) {
    return new ActivityNuevaTareaBinding((ScrollView) rootView);
  }
}
