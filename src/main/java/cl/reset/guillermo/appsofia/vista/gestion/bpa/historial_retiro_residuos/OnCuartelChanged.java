/*
 * Two-argument dropdown callback that stores the selected cuartel id in the panel state under the
 * key cuartel.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class OnCuartelChanged extends Lambda implements Function2 {
   final PanelState formDataState;

   OnCuartelChanged(PanelState formDataState) {
      super(2);
      this.formDataState = formDataState;
   }

   public final void storeCuartel(String clave, Object value) {
      Integer selected;
      if (value instanceof Integer) {
         selected = (Integer)value;
      } else {
         selected = null;
      }

      // A value that is not an Integer, null included, is stored as -1. SubmitHandler rejects any
      // negative cuartel, so such a selection blocks saving.
      int cuartel = -1;
      if (selected != null) {
         cuartel = selected;
      }

      this.formDataState.put("cuartel", cuartel);
   }

   @Override
   public Object invoke(Object key, Object value) {
      this.storeCuartel((String)key, value);
      return Unit.INSTANCE;
   }
}
