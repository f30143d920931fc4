/*
 * Sets the PermissionRationaleController's dialog callback to the content of a new FormBody, built
 * from the activity, the sector Ref and the equipment and state maps. The Ref itself is passed,
 * not its map, so FormBody reads whatever map the Ref holds when it draws.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion;


import factory.history.PermissionRationaleController;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class FormContentAction extends Lambda implements Function1 {
   final Ref.ObjectRef sectores;
   final CalibrarAspercionHistorial2 activity;
   final Map equipos;
   final Map estado;

   FormContentAction(Ref.ObjectRef sectores, CalibrarAspercionHistorial2 activity, Map equipos, Map estado) {
      super(1);
      this.sectores = sectores;
      this.activity = activity;
      this.equipos = equipos;
      this.estado = estado;
   }

   public final void invoke(PermissionRationaleController controller) {
      Intrinsics.checkNotNullParameter(controller, "$this$$receiver");
      controller.setDialogCallback(new FormBody(this.sectores, this.activity, this.equipos, this.estado).getContent());
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((PermissionRationaleController) receiver);
      return Unit.INSTANCE;
   }
}
