/*
 * Writes the third discharge text into the form state under "descarga_toma3"; SubmitAction parses
 * it to a double, and a null argument is rejected by the parameter check.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SaveDescargaToma3 extends Lambda implements Function1 {
   final PanelState formState;

   SaveDescargaToma3(PanelState formState) {
      super(1);
      this.formState = formState;
   }

   public final void invoke(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this.formState.put("descarga_toma3", it);
   }

   @Override
   public Object invoke(Object it) {
      this.invoke((String) it);
      return Unit.INSTANCE;
   }
}
