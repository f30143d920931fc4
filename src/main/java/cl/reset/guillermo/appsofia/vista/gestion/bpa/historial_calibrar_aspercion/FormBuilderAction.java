/*
 * Configures the history screen's input settings on a FactoryInputConfig. Its onClear callback is
 * a CamposProvider that reloads the field's records. Its onInputChanged callback is a
 * RecordFieldsMapper that turns a record into display rows. Both reuse the dao and estado map
 * built in onCreate.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion;

import app.sofia.data.SprinklerCalibrationDao;

import factory.history.FactoryInputConfig;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FormBuilderAction extends Lambda implements Function1 {
   final SprinklerCalibrationDao dao;
   final CalibrarAspercionHistorial2 activity;
   final Map estado;

   FormBuilderAction(SprinklerCalibrationDao dao, CalibrarAspercionHistorial2 activity, Map estado) {
      super(1);
      this.dao = dao;
      this.activity = activity;
      this.estado = estado;
   }

   public final void invoke(FactoryInputConfig config) {
      Intrinsics.checkNotNullParameter(config, "$this$$receiver");
      config.setOnClear(new CamposProvider(this.dao));
      config.setOnInputChanged(new RecordFieldsMapper(this.activity, this.estado));
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((FactoryInputConfig) receiver);
      return Unit.INSTANCE;
   }
}
