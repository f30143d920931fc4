/*
 * Callback that writes the edited supervisor text into the panel state under the key supervisor,
 * where SubmitHandler reads it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OnSupervisorChanged extends Lambda implements Function1 {
   final PanelState formDataState;

   OnSupervisorChanged(PanelState formDataState) {
      super(1);
      this.formDataState = formDataState;
   }

   public final void storeSupervisor(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Any text is stored, including an empty one, and SubmitHandler copies it to the record
      // without further checks.
      this.formDataState.put("supervisor", it);
   }

   @Override
   public Object invoke(Object value) {
      this.storeSupervisor((String)value);
      return Unit.INSTANCE;
   }
}
