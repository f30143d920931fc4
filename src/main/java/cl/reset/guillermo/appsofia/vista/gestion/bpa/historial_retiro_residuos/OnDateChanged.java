/*
 * Callback that writes the picked date string into the panel state under the key date, which
 * SubmitHandler requires to be non-empty.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OnDateChanged extends Lambda implements Function1 {
   final PanelState formDataState;

   OnDateChanged(PanelState formDataState) {
      super(1);
      this.formDataState = formDataState;
   }

   public final void storeDate(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // The text is stored as given, so its format is whatever the date picker supplies.
      this.formDataState.put("date", it);
   }

   @Override
   public Object invoke(Object value) {
      this.storeDate((String)value);
      return Unit.INSTANCE;
   }
}
