/*
 * Callback that writes the edited quantity text, unchanged, into the panel state under the key
 * cantidad, where SubmitHandler reads and parses it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OnCantidadChanged extends Lambda implements Function1 {
   final PanelState formDataState;

   OnCantidadChanged(PanelState formDataState) {
      super(1);
      this.formDataState = formDataState;
   }

   public final void storeCantidad(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // The raw text is stored here; parsing to a number, with a 0.0 fallback, happens only at
      // submit time.
      this.formDataState.put("cantidad", it);
   }

   @Override
   public Object invoke(Object value) {
      this.storeCantidad((String)value);
      return Unit.INSTANCE;
   }
}
