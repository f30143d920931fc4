/*
 * Zero-argument callback that loads the waste-removal records for the session's current campo from
 * WasteRemovalDao; FormBuilderAction installs it with setOnClear.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.sofia.data.WasteRemovalDao;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CampoOptionsProvider extends Lambda implements Function0 {
   final WasteRemovalDao wasteDao;

   CampoOptionsProvider(WasteRemovalDao wasteDao) {
      super(0);
      this.wasteDao = wasteDao;
   }

   @Override
   public final List invoke() {
      // The campo is read from the session on every call, so a campo change between calls shows up
      // in the next list.
      Pair campo = TuplesKt.to("campo", AppSofia.getSession().getCampo());
      Map filter = MapsKt.mapOf(campo);
      return this.wasteDao.listByPredio(filter);
   }
}
