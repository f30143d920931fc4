/*
 * When the skip test fails, makes three calls in order: v0_2.b with an icon from
 * B_2.a(P.a_2.a.a()) and "Entrada manual", then X_2.a with a modifier built from d1.h_2.m(8), then
 * O1_2.b with "Manual". Otherwise only composer.z() runs. QRCodeVisualizerLambdas wraps INSTANCE
 * under key 366700099.
 */
package app.composables;

import A.V_2;
import A.X_2;

import S.B_2;

import V.O1_2;
import V.v0_2;

final class ManualEntryButtonLambda extends G9.q_2 implements F9.q_2 {
   public static final ManualEntryButtonLambda INSTANCE = new ManualEntryButtonLambda();

   ManualEntryButtonLambda() {
      super(3);
   }

   public final void renderButton(V_2 scope, Y.m_2 composer, int changed) {
      G9.p_2.g(scope, "$this$FilledTonalButton");
      // skip when nothing changed and the composer allows skipping
      if ((changed & 81) != 16 || !composer.t()) {
         if (Y.p_2.H()) {
            Y.p_2.Q(
               366700099,
               changed,
               -1,
               "com.example.appsofia.vista.composables.ComposableSingletons$QRCodeVisualizerKt.lambda-1.<anonymous> (QRCodeVisualizer.kt:263)"
            );
         }

         y0.d_2 icon = B_2.a(P.a_2.a.a());
         // The same base modifier feeds both r_2.r with d1.h_2.m(20) for the icon call and r_2.v
         // with d1.h_2.m(8) for the X_2.a call.
         androidx.compose.ui.d_2.a_2 modifier = androidx.compose.ui.d_2.a_5;
         v0_2.b(icon, "Entrada manual", androidx.compose.foundation.layout.r_2.r(modifier, d1.h_2.m(20)), 0L, composer, 432, 8);
         X_2.a(androidx.compose.foundation.layout.r_2.v(modifier, d1.h_2.m(8)), composer, 6);
         O1_2.b(
            "Manual",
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
            null,
            composer,
            6,
            0,
            131070
         );
         if (Y.p_2.H()) {
            Y.p_2.P();
         }
      } else {
         composer.z();
      }
   }

   @Override
   public Object h(Object scope, Object composer, Object changed) {
      renderButton((V_2) scope, (Y.m_2) composer, ((Number) changed).intValue());
      // t9.B_2 is written out in full because the import of S.B_2 takes the short name B_2 in this
      // file.
      return t9.B_2.a;
   }
}
