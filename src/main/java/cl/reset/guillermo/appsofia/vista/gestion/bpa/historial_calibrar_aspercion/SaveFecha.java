/*
 * Writes the picked date text into the form state under "date"; SubmitAction rejects an empty
 * value, and the parameter check rejects null.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SaveFecha extends Lambda implements Function1 {
   final PanelState formState;

   SaveFecha(PanelState formState) {
      super(1);
      this.formState = formState;
   }

   public final void invoke(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this.formState.put("date", it);
   }

   @Override
   public Object invoke(Object it) {
      this.invoke((String) it);
      return Unit.INSTANCE;
   }
}
