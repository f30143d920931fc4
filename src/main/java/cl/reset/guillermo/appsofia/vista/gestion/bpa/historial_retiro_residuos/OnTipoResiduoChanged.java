/*
 * Callback that writes the edited waste-type text into the panel state under the key tipo_residuo,
 * where SubmitHandler reads it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OnTipoResiduoChanged extends Lambda implements Function1 {
   final PanelState formDataState;

   OnTipoResiduoChanged(PanelState formDataState) {
      super(1);
      this.formDataState = formDataState;
   }

   public final void storeTipoResiduo(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Any text is stored, including an empty one, and SubmitHandler copies it to the record
      // without further checks.
      this.formDataState.put("tipo_residuo", it);
   }

   @Override
   public Object invoke(Object value) {
      this.storeTipoResiduo((String)value);
      return Unit.INSTANCE;
   }
}
