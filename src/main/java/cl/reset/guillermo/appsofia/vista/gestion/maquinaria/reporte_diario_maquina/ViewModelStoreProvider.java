package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;

import androidx.activity.ComponentActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the activity's ViewModelStore, so the view model outlives configuration changes of this
 * activity.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
   final ComponentActivity $this_viewModels;

   public ViewModelStoreProvider(ComponentActivity $this_viewModels) {
      super(0);
      this.$this_viewModels = $this_viewModels;
   }

   @NotNull
   @Override
   public final ViewModelStore invoke() {
      return this.$this_viewModels.getViewModelStore();
   }
}
