/*
 * Supplies the activity's ViewModelStore to a ViewModelLazy, reading it only when invoke runs, so
 * the view model is kept in and reused from that store.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;

import androidx.activity.ComponentActivity;

import org.jetbrains.annotations.NotNull;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
   final ComponentActivity activity;

   public ViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @NotNull
   @Override
   public final ViewModelStore invoke() {
      return this.activity.getViewModelStore();
   }
}
