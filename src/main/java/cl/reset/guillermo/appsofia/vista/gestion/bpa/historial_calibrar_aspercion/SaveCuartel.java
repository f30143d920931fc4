/*
 * Stores the chosen cuartel in the form state under "cuartel" and ignores the name argument. When
 * nothing is chosen it stores 0, which SubmitAction rejects as "Cuartel incorrecto".
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SaveCuartel extends Lambda implements Function2 {
   final PanelState formState;

   SaveCuartel(PanelState formState) {
      super(2);
      this.formState = formState;
   }

   public final void invoke(String name, Object value) {
      Integer selected = (Integer) value;
      this.formState.put("cuartel", selected != null ? selected.intValue() : 0);
   }

   @Override
   public Object invoke(Object name, Object value) {
      this.invoke((String) name, value);
      return Unit.INSTANCE;
   }
}
