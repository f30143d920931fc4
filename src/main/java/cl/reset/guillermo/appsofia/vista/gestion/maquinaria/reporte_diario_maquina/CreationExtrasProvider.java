package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.jetbrains.annotations.NotNull;

/**
 * Uses the producer's extras when the producer exists and returns non-null; otherwise falls back
 * to the activity's default creation extras.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
   final Function0 $extrasProducer;
   final ComponentActivity $this_viewModels;

   public CreationExtrasProvider(Function0 $extrasProducer, ComponentActivity $this_viewModels) {
      super(0);
      this.$extrasProducer = $extrasProducer;
      this.$this_viewModels = $this_viewModels;
   }

   @NotNull
   @Override
   public final CreationExtras invoke() {
      Function0 extrasProducer = this.$extrasProducer;
      if (extrasProducer != null) {
         CreationExtras extras = (CreationExtras)extrasProducer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      return this.$this_viewModels.getDefaultViewModelCreationExtras();
   }
}
