/*
 * Passes "Ingresar código manualmente" and the composer to O1_2.b, or calls composer.z() when the
 * skip test holds. QRCodeVisualizerLambdas wraps INSTANCE under key -1892547644.
 */
package app.composables;

import V.G0_2;
import V.O1_2;

import t9.B_2;

final class ManualEntryTitleLambda extends G9.q_2 implements F9.p_2 {
   public static final ManualEntryTitleLambda INSTANCE = new ManualEntryTitleLambda();

   ManualEntryTitleLambda() {
      super(2);
   }

   /**
    * Changed 10 masks with 11 to 10, so the body runs without composer.t() being called.
    */
   public final void renderContent(Y.m_2 composer, int changed) {
      // skip when nothing changed and the composer allows skipping
      if ((changed & 11) != 2 || !composer.t()) {
         if (Y.p_2.H()) {
            Y.p_2.Q(
               -1892547644,
               changed,
               -1,
               "com.example.appsofia.vista.composables.ComposableSingletons$QRCodeVisualizerKt.lambda-4.<anonymous> (QRCodeVisualizer.kt:315)"
            );
         }

         // Unlike the O1_2.b calls in the other files, the seventeenth argument here is
         // G0_2.a.c(composer, G0_2.b).m() rather than null, and the last argument is 65534 instead
         // of 131070.
         O1_2.b(
            "Ingresar código manualmente",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            G0_2.a.c(composer, G0_2.b).m(),
            composer,
            6,
            0,
            65534
         );
         if (Y.p_2.H()) {
            Y.p_2.P();
         }
      } else {
         composer.z();
      }
   }

   @Override
   public Object o(Object composer, Object changed) {
      renderContent((Y.m_2) composer, ((Number) changed).intValue());
      return B_2.a;
   }
}
