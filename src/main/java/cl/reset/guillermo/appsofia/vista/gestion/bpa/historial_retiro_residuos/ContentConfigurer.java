/*
 * One-argument callback that takes a PermissionRationaleController, builds a new FormContent from
 * the cuarteles and clasificaciones maps and the activity, and installs that form's content as the
 * controller's dialog callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;


import factory.history.PermissionRationaleController;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ContentConfigurer extends Lambda implements Function1 {
   final Map cuarteles;
   final HistorialRetiroResiduos2 activity;
   final Map clasificaciones;

   ContentConfigurer(Map cuarteles, HistorialRetiroResiduos2 activity, Map clasificaciones) {
      super(1);
      this.cuarteles = cuarteles;
      this.activity = activity;
      this.clasificaciones = clasificaciones;
   }

   public final void addContent(PermissionRationaleController controller) {
      Intrinsics.checkNotNullParameter(controller, "$this$$receiver");
      // A new FormContent is built on every call, and it holds references to the same maps, not
      // copies of them.
      controller.setDialogCallback(new FormContent(this.cuarteles, this.activity, this.clasificaciones).getContent());
   }

   @Override
   public Object invoke(Object value) {
      this.addContent((PermissionRationaleController)value);
      return Unit.INSTANCE;
   }
}
