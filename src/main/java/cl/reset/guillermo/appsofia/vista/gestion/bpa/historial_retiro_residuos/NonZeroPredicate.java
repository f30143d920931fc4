/*
 * Shared stateless predicate that is true for any waste-pickup record whose status is not 0.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.WastePickup;

final class NonZeroPredicate extends Lambda implements Function1 {
   public static final NonZeroPredicate INSTANCE;

   static {
      INSTANCE = new NonZeroPredicate();
   }

   NonZeroPredicate() {
      super(1);
   }

   public final Boolean isNonZero(WastePickup it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // SubmitHandler inserts new records with status 1, so those test true, while records with
      // status 0 test false.
      return it.getStatus() != 0;
   }

   @Override
   public Object invoke(Object value) {
      return this.isNonZero((WastePickup)value);
   }
}
