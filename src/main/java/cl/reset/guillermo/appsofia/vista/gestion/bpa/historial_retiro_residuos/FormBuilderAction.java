/*
 * Configures a FactoryInputConfig by installing two callbacks built from this action's DAO,
 * activity and classification map. CampoOptionsProvider, which lists the records for the session
 * campo, becomes the clear handler. DetailRowsMapper, which turns one record into display rows,
 * becomes the input-changed handler.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;

import app.sofia.data.WasteRemovalDao;

import factory.history.FactoryInputConfig;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FormBuilderAction extends Lambda implements Function1 {
   final WasteRemovalDao wasteDao;
   final HistorialRetiroResiduos2 activity;
   final Map clasificaciones;

   FormBuilderAction(WasteRemovalDao wasteDao, HistorialRetiroResiduos2 activity, Map clasificaciones) {
      super(1);
      this.wasteDao = wasteDao;
      this.activity = activity;
      this.clasificaciones = clasificaciones;
   }

   public final void buildForm(FactoryInputConfig config) {
      Intrinsics.checkNotNullParameter(config, "$this$$receiver");
      // Each call creates new callback objects, and both keep the references that were passed to
      // this action.
      config.setOnClear(new CampoOptionsProvider(this.wasteDao));
      config.setOnInputChanged(new DetailRowsMapper(this.activity, this.clasificaciones));
   }

   @Override
   public Object invoke(Object value) {
      this.buildForm((FactoryInputConfig)value);
      return Unit.INSTANCE;
   }
}
