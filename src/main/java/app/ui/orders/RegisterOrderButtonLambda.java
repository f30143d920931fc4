/*
 * Calls O1_2.b with "REGISTRAR ORDEN" and then v0_2.b with the S.b_2.a value labelled "Agregar".
 * It has the same shape as AddWorkerButtonLambda and differs only in the text and the key.
 */
package app.ui.orders;

import A.V_2;

import G9.p_2;
import G9.q_2;

import V.O1_2;
import V.v0_2;

import Y.m_2;

import t9.B_2;

final class RegisterOrderButtonLambda extends q_2 implements F9.q_2 {
   public static final RegisterOrderButtonLambda INSTANCE = new RegisterOrderButtonLambda();

   RegisterOrderButtonLambda() {
      super(3);
   }

   public final void invoke(V_2 $this$ElevatedButton, m_2 $composer, int $changed) {
      // The $this$ElevatedButton receiver goes through p_2.g with its name before the flags are
      // read.
      p_2.g($this$ElevatedButton, "$this$ElevatedButton");
      // $changed 16 gives 16 & 81 = 16, so both calls are skipped when $composer.t() is also true;
      // any other masked value runs them.
      if (($changed & 81) != 16 || !$composer.t()) {
         if (Y.p_2.H()) {
            Y.p_2.Q(241780730, $changed, -1, "com.example.fieldapp.vista.gestion.STA.ordenes.ComposableSingletons$OrdenSTAKt.lambda-4.<anonymous> (OrdenSTA.kt:555)");
         }

         // The text comes first and the "Agregar" value second, so their order in the receiver
         // follows these two calls.
         O1_2.b("REGISTRAR ORDEN", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
         v0_2.b(S.b_2.a(P.a_2.b_2.a), "Agregar", null, 0L, $composer, 48, 12);
         if (Y.p_2.H()) {
            Y.p_2.P();
         }
      } else {
         $composer.z();
      }

   }

   @Override
   public Object h(Object receiver, Object composer, Object changed) {
      this.invoke((V_2)receiver, (m_2)composer, ((Number)changed).intValue());
      return B_2.a;
   }
}
