/*
 * Supplies CreationExtras to a ViewModelLazy. It returns the producer's result when a producer is
 * given and that result is non-null, and the activity's default extras otherwise.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.jetbrains.annotations.NotNull;

public final class CreationExtrasProvider extends Lambda implements Function0 {
   final Function0 extrasProducer;
   final ComponentActivity activity;

   public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.activity = activity;
   }

   @NotNull
   @Override
   public final CreationExtras invoke() {
      Function0 producer = this.extrasProducer;
      // A null producer, which is what the activity passes, goes straight to the default, and so
      // does a producer that returns null.
      if (producer != null) {
         CreationExtras extras = (CreationExtras)producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      return this.activity.getDefaultViewModelCreationExtras();
   }
}
