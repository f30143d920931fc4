/*
 * Maps a catalog entry at a given position to its id. It returns null for position 0, so onCreate
 * leaves the first entry out of the sector map; positions 0, 1 and 2 yield null, an id and an id.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion;

import app.data.CatalogItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ValueIdMapper extends Lambda implements Function2 {
   public static final ValueIdMapper INSTANCE = new ValueIdMapper();

   ValueIdMapper() {
      super(2);
   }

   public final Integer mapValue(int index, CatalogItem value) {
      Intrinsics.checkNotNullParameter(value, "value");
      if (index > 0) {
         return value.getId();
      }
      return null;
   }

   @Override
   public Object invoke(Object index, Object value) {
      return this.mapValue(((Number) index).intValue(), (CatalogItem) value);
   }
}
