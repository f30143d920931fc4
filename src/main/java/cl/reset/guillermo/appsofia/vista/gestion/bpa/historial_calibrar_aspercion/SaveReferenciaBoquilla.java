/*
 * Writes the nozzle reference text into the form state under "referencia_boquilla", the key
 * SubmitAction reads back; the parameter check rejects a null argument.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SaveReferenciaBoquilla extends Lambda implements Function1 {
   final PanelState formState;

   SaveReferenciaBoquilla(PanelState formState) {
      super(1);
      this.formState = formState;
   }

   public final void invoke(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this.formState.put("referencia_boquilla", it);
   }

   @Override
   public Object invoke(Object it) {
      this.invoke((String) it);
      return Unit.INSTANCE;
   }
}
