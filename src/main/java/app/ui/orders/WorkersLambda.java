/*
 * Passes the value N0.c_2.c gives for id 2131231033, the label "Trabajadores" and the
 * r_2.r(d_2.a_5, h_2.m(20)) value to v0_2.a; OrderSingletons.workers wraps it.
 */
package app.ui.orders;

import F9.p_2;

import G9.q_2;

import V.v0_2;

import Y.m_2;

import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.d_2;

import d1.h_2;

import t9.B_2;

final class WorkersLambda extends q_2 implements p_2 {
   public static final WorkersLambda INSTANCE = new WorkersLambda();

   WorkersLambda() {
      super(2);
   }

   public final void invoke(m_2 $composer, int $changed) {
      // $changed 3 gives 3 & 11 = 3, not 2, so the body runs whatever $composer.t() returns.
      if (($changed & 11) != 2 || !$composer.t()) {
         if (Y.p_2.H()) {
            Y.p_2.Q(-87995030, $changed, -1, "com.example.fieldapp.vista.gestion.STA.ordenes.ComposableSingletons$OrdenSTAKt.lambda-10.<anonymous> (OrdenSTA.kt:1129)");
         }

         v0_2.a(N0.c_2.c(2131231033, $composer, 0), "Trabajadores", r_2.r(d_2.a_5, h_2.m(20)), 0L, $composer, 440, 8);
         if (Y.p_2.H()) {
            Y.p_2.P();
         }
      } else {
         $composer.z();
      }

   }

   @Override
   public Object o(Object composer, Object changed) {
      this.invoke((m_2)composer, ((Number)changed).intValue());
      return B_2.a;
   }
}
