/*
 * Shared mapper that takes an option's index and CatalogItem. It returns the item's id for any
 * index above 0 and null for index 0. The activity drops null results while it builds the cuartel
 * map.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;

import app.data.CatalogItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PositiveIndexMapper extends Lambda implements Function2 {
   public static final PositiveIndexMapper INSTANCE;

   static {
      INSTANCE = new PositiveIndexMapper();
   }

   PositiveIndexMapper() {
      super(2);
   }

   public final Integer valueIfPositive(int index, CatalogItem value) {
      Intrinsics.checkNotNullParameter(value, "value");
      // For example, index 0 gives null, so the first option is left out, and index 2 gives the
      // third item's id.
      return index > 0 ? value.getId() : null;
   }

   @Override
   public Object invoke(Object index, Object value) {
      return this.valueIfPositive(((Number)index).intValue(), (CatalogItem)value);
   }
}
