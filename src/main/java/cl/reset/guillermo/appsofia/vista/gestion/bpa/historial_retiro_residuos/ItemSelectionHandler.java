/*
 * Callback that deletes the given waste-pickup record from WasteRemovalDao by its internal id. The
 * activity passes it to FactoryHistoryRecord.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;

import app.sofia.data.WasteRemovalDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.WastePickup;

final class ItemSelectionHandler extends Lambda implements Function1 {
   final WasteRemovalDao wasteDao;

   ItemSelectionHandler(WasteRemovalDao wasteDao) {
      super(1);
      this.wasteDao = wasteDao;
   }

   public final void handleItem(WastePickup it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Only the internal id is used, so it must identify the stored row; the record's other
      // fields play no part.
      this.wasteDao.deleteByInternalId(it.getInternalId());
   }

   @Override
   public Object invoke(Object value) {
      this.handleItem((WastePickup)value);
      return Unit.INSTANCE;
   }
}
