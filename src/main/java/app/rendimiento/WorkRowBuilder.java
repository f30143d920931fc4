/*
 * Singleton two-argument function used as BinsConfig's default closeWork. It closes a work through
 * LaborService, passing the config's Bins and sensor configuration and the campo of the current
 * AppSofia session, and returns LaborService's Result.
 */
package app.rendimiento;

import app.db.LaborService;
import app.logging.Result;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WorkRowBuilder extends Lambda implements Function2 {
   static final WorkRowBuilder INSTANCE = new WorkRowBuilder();

   WorkRowBuilder() {
      super(2);
   }

   public final Result invoke(Work closingRow, BinsConfig config) {
      Intrinsics.checkNotNullParameter(config, "config");
      return LaborService.INSTANCE.closeWork(closingRow, config.getBins(), config.getSensorConfig(), AppSofia.getSession().getCampo());
   }

   @Override
   public Object invoke(Object closingRow, Object config) {
      return invoke((Work) closingRow, (BinsConfig) config);
   }
}
