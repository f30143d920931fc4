/*
 * Callback that writes the edited transfer text into the panel state under the key traslado, where
 * SubmitHandler reads it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OnTrasladoChanged extends Lambda implements Function1 {
   final PanelState formDataState;

   OnTrasladoChanged(PanelState formDataState) {
      super(1);
      this.formDataState = formDataState;
   }

   public final void storeTraslado(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Any text is stored, including an empty one, and SubmitHandler copies it to the record
      // without further checks.
      this.formDataState.put("traslado", it);
   }

   @Override
   public Object invoke(Object value) {
      this.storeTraslado((String)value);
      return Unit.INSTANCE;
   }
}
