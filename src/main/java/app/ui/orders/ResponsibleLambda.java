/*
 * Passes the value N0.c_2.c gives for id 2131230840, the label "Responsable" and the
 * r_2.r(d_2.a_5, h_2.m(20)) value to v0_2.a; OrderSingletons.responsible wraps it, and
 * DeleteResponsibleLambda is its companion.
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

final class ResponsibleLambda extends q_2 implements p_2 {
   public static final ResponsibleLambda INSTANCE = new ResponsibleLambda();

   ResponsibleLambda() {
      super(2);
   }

   public final void invoke(m_2 $composer, int $changed) {
      // $changed 0 gives 0 & 11 = 0, not 2, so the body runs.
      if (($changed & 11) != 2 || !$composer.t()) {
         if (Y.p_2.H()) {
            Y.p_2.Q(-1736902877, $changed, -1, "com.example.fieldapp.vista.gestion.STA.ordenes.ComposableSingletons$OrdenSTAKt.lambda-6.<anonymous> (OrdenSTA.kt:846)");
         }

         v0_2.a(N0.c_2.c(2131230840, $composer, 0), "Responsable", r_2.r(d_2.a_5, h_2.m(20)), 0L, $composer, 440, 8);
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
