/*
 * Two-argument dropdown callback that stores the selected classification code in the panel state
 * under the key clasificacion.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class OnClasificacionChanged extends Lambda implements Function2 {
   final PanelState formDataState;

   OnClasificacionChanged(PanelState formDataState) {
      super(2);
      this.formDataState = formDataState;
   }

   /**
    * The key argument is ignored and only the value counts. An Integer such as 1 is stored as is,
    * and any other value, null included, is stored as 0, which is the first classification.
    */
   public final void storeClasificacion(String clave, Object value) {
      Integer selected;
      if (value instanceof Integer) {
         selected = (Integer)value;
      } else {
         selected = null;
      }

      int clasificacion = 0;
      if (selected != null) {
         clasificacion = selected;
      }

      this.formDataState.put("clasificacion", clasificacion);
   }

   @Override
   public Object invoke(Object key, Object value) {
      this.storeClasificacion((String)key, value);
      return Unit.INSTANCE;
   }
}
