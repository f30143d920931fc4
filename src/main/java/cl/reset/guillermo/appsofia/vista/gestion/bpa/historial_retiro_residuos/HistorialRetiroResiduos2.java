/*
 * Activity for the waste-removal history screen. On creation it builds a classification map and a
 * cuartel map. It then hands those maps, one shared WasteRemovalDao and this package's callback
 * objects to FactoryHistoryRecord, together with a title and an image. Menu item selections go
 * through handleHomeOption before the default handling.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.data.CatalogItem;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.sofia.data.LookupQueries;
import app.sofia.data.WasteRemovalDao;

import factory.history.ActivityExtensionsKt;
import factory.history.FactoryHistoryRecord;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HistorialRetiroResiduos2 extends AppCompatActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      WasteRemovalDao wasteDao = new WasteRemovalDao();
      Pair[] pairs = new Pair[2];
      String label = this.getString(R.string.peligroso);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.peligroso)");
      pairs[0] = TuplesKt.to(label, 0);
      label = this.getString(R.string.no_peligroso);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.no_peligroso)");
      pairs[1] = TuplesKt.to(label, 1);
      // The labels map to the classification codes 0 and 1 in this order. DetailRowsMapper and
      // FormContent look labels up by position in the key set, so the order of the pairs must
      // match the codes.
      Map clasificaciones = MapsKt.mapOf(pairs);
      LookupQueries lookupQueries = new LookupQueries();
      // Only the campo argument differs from the defaults.
      LookupQueries.Data options = lookupQueries.plotOptions(0, 0, AppSofia.getSession().getCampo(), true);
      Map cuarteles = new LinkedHashMap();
      int index = 0;

      // The labels and the values are walked in parallel by the same index, so the values must
      // have at least as many entries as the labels.
      for(Iterator labels = options.getLabels().iterator(); labels.hasNext(); ++index) {
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         String name = (String)labels.next();
         Object mapped;
         // PositiveIndexMapper returns null for index 0, so the first option never enters the map,
         // and each later option maps to its CatalogItem id.
         if (PositiveIndexMapper.INSTANCE != null) {
            mapped = PositiveIndexMapper.INSTANCE.invoke(index, options.getValues().get(index));
         } else {
            CatalogItem item = (CatalogItem)options.getValues().get(index);
            mapped = null;
         }

         if (mapped != null) {
            // LinkedHashMap keeps the options in order. A repeated label overwrites the earlier id
            // but keeps its first position.
            cuarteles.put(name, mapped);
         }
      }

      String title = this.getString(R.string.retiro_residuos);
      new FactoryHistoryRecord(this, title, new FormBuilderAction(wasteDao, this, clasificaciones), new ContentConfigurer(cuarteles, this, clasificaciones), new SubmitHandler(wasteDao), NonZeroPredicate.INSTANCE, new ItemSelectionHandler(wasteDao), R.drawable.img_retiro_residuos);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      ActivityExtensionsKt.handleHomeOption(this, item);
      return super.onOptionsItemSelected(item);
   }
}
