/*
 * Passes "Cerrar" as the second argument to v0_2.b, with a first argument from r_2.a(P.a_2.a.a()),
 * unless the skip test holds, in which case only composer.z() runs. QRScannerLambdas wraps
 * INSTANCE under key 2121591322.
 */
package app.composables;

import V.v0_2;

import S.r_2;

import t9.B_2;

final class CloseLabelLambda extends G9.q_2 implements F9.p_2 {
   public static final CloseLabelLambda INSTANCE = new CloseLabelLambda();

   CloseLabelLambda() {
      super(2);
   }

   /**
    * With changed 0, the masked value 0 differs from 2, so the body runs without consulting
    * composer.t().
    */
   public final void renderContent(Y.m_2 composer, int changed) {
      // skip when nothing changed and the composer allows skipping
      if ((changed & 11) != 2 || !composer.t()) {
         if (Y.p_2.H()) {
            Y.p_2.Q(
               2121591322,
               changed,
               -1,
               "com.example.appsofia.vista.composables.ComposableSingletons$QRScannerKt.lambda-3.<anonymous> (QRScanner.kt:557)"
            );
         }

         v0_2.b(r_2.a(P.a_2.a.a()), "Cerrar", null, 0L, composer, 48, 12);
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
