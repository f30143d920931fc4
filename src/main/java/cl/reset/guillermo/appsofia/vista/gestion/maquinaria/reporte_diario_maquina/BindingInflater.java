/*
 * Wraps ActivityReporteDiarioMaquinaBinding.inflate as a one-argument Kotlin function reference.
 * The activity hands the shared INSTANCE to its ActivityBindingDelegate, and invoke casts its
 * argument to LayoutInflater and returns the new binding.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ActivityReporteDiarioMaquinaBinding;

import android.view.LayoutInflater;

import org.jetbrains.annotations.NotNull;

final class BindingInflater extends FunctionReferenceImpl implements Function1 {
   public static final BindingInflater INSTANCE = new BindingInflater();

   BindingInflater() {
      super(1, ActivityReporteDiarioMaquinaBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcl/reset/guillermo/appsofia/databinding/ActivityReporteDiarioMaquinaBinding;", 0);
   }

   @NotNull
   public final ActivityReporteDiarioMaquinaBinding inflateBinding(@NotNull LayoutInflater inflater) {
      // A null inflater fails here with Kotlin's null-parameter exception, before inflate is
      // reached.
      Intrinsics.checkNotNullParameter(inflater, "p0");
      return ActivityReporteDiarioMaquinaBinding.inflate(inflater);
   }

   @Override
   public Object invoke(Object inflater) {
      return this.inflateBinding((LayoutInflater)inflater);
   }
}
