/*
 * Treats a calibration record as valid only when its sequence is non-zero; SubmitAction sets
 * sequence 1 on each insert, so new records pass.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.SprayCalibration;

final class IsValidRecord extends Lambda implements Function1 {
   public static final IsValidRecord INSTANCE = new IsValidRecord();

   IsValidRecord() {
      super(1);
   }

   public final Boolean isValid(SprayCalibration it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return it.getSequence() != 0;
   }

   @Override
   public Object invoke(Object record) {
      return this.isValid((SprayCalibration) record);
   }
}
