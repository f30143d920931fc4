/*
 * Passes the S.r_2.a value labelled "Eliminar" to v0_2.b as the two-argument
 * OrderSingletons.deleteWorkerButton; unlike AddWorkerButtonLambda, it takes no receiver.
 */
package app.ui.orders;

import F9.p_2;

import G9.q_2;

import S.r_2;

import V.v0_2;

import Y.m_2;

import t9.B_2;

final class DeleteWorkerButtonLambda extends q_2 implements p_2 {
   public static final DeleteWorkerButtonLambda INSTANCE = new DeleteWorkerButtonLambda();

   DeleteWorkerButtonLambda() {
      super(2);
   }

   public final void invoke(m_2 $composer, int $changed) {
      // $changed 11 gives 11 & 11 = 11, not 2, so the body runs.
      if (($changed & 11) != 2 || !$composer.t()) {
         if (Y.p_2.H()) {
            Y.p_2.Q(-1862543965, $changed, -1, "com.example.fieldapp.vista.gestion.STA.ordenes.ComposableSingletons$OrdenSTAKt.lambda-12.<anonymous> (OrdenSTA.kt:1207)");
         }

         v0_2.b(r_2.a(P.a_2.b_2.a), "Eliminar", null, 0L, $composer, 48, 12);
         if (Y.p_2.H()) {
            Y.p_2.P();
         }
      } else {
         $composer.z();
      }

   }

   @Override
   public Object o(Object composer, Object changed) {
      // The flags must arrive as a Number; a null or any other type throws before invoke runs.
      this.invoke((m_2)composer, ((Number)changed).intValue());
      return B_2.a;
   }
}
