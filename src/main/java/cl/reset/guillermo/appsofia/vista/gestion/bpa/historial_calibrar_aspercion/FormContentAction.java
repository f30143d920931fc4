package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion;


import factory.history.PermissionRationaleController;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Supplies the form body as a composable lambda. It uses the same key that FormBody passes when
 * tracing.
 */
final class FormContentAction extends Lambda implements Function1 {
   final Ref.ObjectRef var$sectores;
   final CalibrarAspercionHistorial2 this$0;
   final Map var$equipos;
   final Map var$estado;

   FormContentAction(Ref.ObjectRef sectores, CalibrarAspercionHistorial2 activity, Map equipos, Map estado) {
      super(1);
      this.var$sectores = sectores;
      this.this$0 = activity;
      this.var$equipos = equipos;
      this.var$estado = estado;
   }

   public final void invoke(PermissionRationaleController $this$$receiver) {
      Intrinsics.checkNotNullParameter($this$$receiver, "$this$$receiver");
      // The sector reference is passed rather than its map, so FormBody reads whatever map it
      // holds when composing.
      $this$$receiver.setDialogCallback(new FormBody(this.var$sectores, this.this$0, this.var$equipos, this.var$estado).getContent());
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((PermissionRationaleController) receiver);
      return Unit.INSTANCE;
   }
}
