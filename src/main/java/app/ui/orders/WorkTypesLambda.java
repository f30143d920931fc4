/*
 * Passes the S.O_2.a value labelled "Trabajos agricolas" to v0_2.b; OrderSingletons.workTypes
 * wraps INSTANCE under the key -1324786204.
 */
package app.ui.orders;

import F9.p_2;

import G9.q_2;

import S.O_2;

import V.v0_2;

import Y.m_2;

import t9.B_2;

final class WorkTypesLambda extends q_2 implements p_2 {
   public static final WorkTypesLambda INSTANCE = new WorkTypesLambda();

   WorkTypesLambda() {
      super(2);
   }

   public final void invoke(m_2 $composer, int $changed) {
      // The body is skipped only when $changed & 11 equals 2 and $composer.t() is true; $changed 8
      // gives 8, so it runs.
      if (($changed & 11) != 2 || !$composer.t()) {
         if (Y.p_2.H()) {
            Y.p_2.Q(-1324786204, $changed, -1, "com.example.fieldapp.vista.gestion.STA.ordenes.ComposableSingletons$OrdenSTAKt.lambda-3.<anonymous> (OrdenSTA.kt:510)");
         }

         v0_2.b(O_2.a(P.a_2.b_2.a), "Trabajos agricolas", null, 0L, $composer, 48, 12);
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
