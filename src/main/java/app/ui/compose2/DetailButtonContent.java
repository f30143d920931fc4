/*
 * Supplies the body of a button as a three-argument lambda taking a RowScope receiver, the
 * Composer and change flags. ComposableSingletons wraps its single shared instance.
 */
package app.ui.compose2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import V.O1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DetailButtonContent extends Lambda implements Function3 {
   public static final DetailButtonContent instance = new DetailButtonContent();

   DetailButtonContent() {
      super(3);
   }

   public final void drawDetailButton(RowScope button, Composer composer, int changed) {
      Intrinsics.g(button, "$this$Button");
      // Skip recomposition when nothing changed
      if ((changed & 81) == 16 && composer.t()) {
         composer.z();
      } else {
         if (ComposerKt.H()) {
            ComposerKt.Q(-1909443808, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales.ComposableSingletons$HistorialIngresoAnimales2Kt.lambda-1.<anonymous> (HistorialIngresoAnimales2.kt:88)");
         }

         // Passes the label "Detalle" with default arguments and flag values, and threads the
         // composer through so the call joins the current composition.
         O1_2.b("Detalle", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         if (ComposerKt.H()) {
            ComposerKt.P();
         }

      }
   }

   @Override
   public Object invoke(Object button, Object composer, Object changed) {
      // Unboxes the generic arguments for drawDetailButton and returns Unit, as Function3
      // requires.
      this.drawDetailButton((RowScope)button, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
