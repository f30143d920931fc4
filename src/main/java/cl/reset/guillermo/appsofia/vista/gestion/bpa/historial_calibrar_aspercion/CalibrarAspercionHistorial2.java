/*
 * Opens the spray calibration history screen by building three choice maps and handing them, with
 * the callbacks of this package, to a FactoryHistoryRecord. The sector map comes from the field's
 * plot options and travels in a shared Ref, so FormBody reads it when the form is drawn. The fixed
 * equipment and state maps set the option order. FormBody, RecordFieldsMapper and SubmitAction use
 * that order to turn stored numbers into labels and back.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.data.CatalogItem;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.sofia.data.LookupQueries;
import app.sofia.data.SprinklerCalibrationDao;

import factory.history.ActivityExtensionsKt;
import factory.history.FactoryHistoryRecord;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CalibrarAspercionHistorial2 extends AppCompatActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      final SprinklerCalibrationDao dao = new SprinklerCalibrationDao();
      // Holder for the sector map, shared with FormContentAction and then FormBody; it is filled
      // before FactoryHistoryRecord is built.
      final Ref.ObjectRef sectors = new Ref.ObjectRef();
      LookupQueries lookup = new LookupQueries();
      String fieldId = AppSofia.getSession().getFieldId();
      int index = 0;
      // Only the campo argument differs from the defaults
      final LookupQueries.Data options = lookup.plotOptions(0, 0, fieldId, true);
      // ValueIdMapper returns null for position 0, so the first option never reaches sectorMap;
      // for labels [A, B, C] the map holds only B and C with their ids.
      Function2 mapper = ValueIdMapper.INSTANCE;
      // Sector labels mapped to their ids; entries mapped to null are left out
      Map sectorMap = new LinkedHashMap();
      Iterator iterator = ((Iterable) options.getLabels()).iterator();

      while (iterator.hasNext()) {
         Object item = iterator.next();
         int nextIndex = index + 1;
         // Stops the position counter if it wraps past Integer.MAX_VALUE into negative numbers.
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         String label = (String) item;
         Object mapped;
         if (mapper != null) {
            // Labels and values are paired by position, so getValues() must be at least as long as
            // getLabels().
            mapped = mapper.invoke(index, options.getValues().get(index));
         } else {
            CatalogItem catalogItem = (CatalogItem) options.getValues().get(index);
            mapped = null;
         }

         if (mapped != null) {
            sectorMap.put(label, mapped);
         }

         index = nextIndex;
      }

      sectors.element = sectorMap;
      // mapOf keeps insertion order, and stored equipment numbers minus one pick a key by
      // position; a stored 2 reads back as "Estacionaria".
      final Map equipos = MapsKt.mapOf(TuplesKt.to("Bomba Manual", 0), TuplesKt.to("Estacionaria", 1), TuplesKt.to("Bomba a Motor", 2), TuplesKt.to("Probeta-Calindro graduado", 3));
      // A stored nozzle state 1 reads back as "Nueva" and 2 as "Usada"; no other number has a key.
      final Map estado = MapsKt.mapOf(TuplesKt.to("Nueva", 0), TuplesKt.to("Usada", 1));
      String title = this.getString(R.string.Calibraraspercion);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.Calibraraspercion)");
      // The same dao serves the list and delete callbacks, while SubmitAction creates its own.
      new FactoryHistoryRecord(this, title, new FormBuilderAction(dao, this, estado), new FormContentAction(sectors, this, equipos, estado), SubmitAction.INSTANCE, IsValidRecord.INSTANCE, new SaveRecord(dao), R.drawable.img_calibrar_aspersion);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // The shared extension sees the item first; the return value always comes from the base
      // class.
      ActivityExtensionsKt.handleHomeOption(this, item);
      return super.onOptionsItemSelected(item);
   }
}
