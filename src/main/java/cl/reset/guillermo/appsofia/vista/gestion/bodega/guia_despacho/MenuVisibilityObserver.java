/*
 * Function for a Boolean LiveData that hides the given menu item when the value is true and shows
 * it when it is false.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.guia_despacho;

import android.view.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MenuVisibilityObserver extends Lambda implements Function1 {
   final MenuItem item;

   public final void updateVisibility(Boolean visible) {
      // Unboxing a null value throws here, so the flag has to be non-null.
      item.setVisible(!visible);
   }

   @Override
   public Object invoke(Object o) {
      updateVisibility((Boolean) o);
      return Unit.INSTANCE;
   }

   MenuVisibilityObserver(MenuItem menuItem) {
      super(1);
      item = menuItem;
   }
}
