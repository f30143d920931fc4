/*
 * Deletes a calibration record by its internal id through the dao shared with the activity. It is
 * the last callback passed to FactoryHistoryRecord, and a null record is rejected before the
 * delete.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion;

import app.sofia.data.SprinklerCalibrationDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.SprayCalibration;

final class SaveRecord extends Lambda implements Function1 {
   final SprinklerCalibrationDao dao;

   SaveRecord(SprinklerCalibrationDao dao) {
      super(1);
      this.dao = dao;
   }

   public final void invoke(SprayCalibration it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this.dao.deleteById(it.getInternalId());
   }

   @Override
   public Object invoke(Object record) {
      this.invoke((SprayCalibration) record);
      return Unit.INSTANCE;
   }
}
