/*
 * Supplies the calibration records of the session's current field by querying the dao with a
 * single "campo" filter; FormBuilderAction installs it as the onClear callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.sofia.data.SprinklerCalibrationDao;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CamposProvider extends Lambda implements Function0 {
   final SprinklerCalibrationDao dao;

   CamposProvider(SprinklerCalibrationDao dao) {
      super(0);
      this.dao = dao;
   }

   @Override
   public final List invoke() {
      // The field id is read on each call, not when the provider is built.
      return this.dao.listByField(MapsKt.mapOf(TuplesKt.to("campo", AppSofia.getSession().getFieldId())));
   }
}
