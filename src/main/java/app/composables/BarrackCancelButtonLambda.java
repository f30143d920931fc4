/*
 * Passes the literal "Cancelar" and the composer to O1_2.b, or calls composer.z() when the skip
 * test holds. On either path, scope goes to G9.p_2.g first. BarrackSelectorLambdas wraps INSTANCE
 * under key 1516323443, which matches the value handed to Y.p_2.Q here.
 */
package app.composables;

import A.V_2;

import V.O1_2;

import t9.B_2;

final class BarrackCancelButtonLambda extends G9.q_2 implements F9.q_2 {
   public static final BarrackCancelButtonLambda INSTANCE = new BarrackCancelButtonLambda();

   BarrackCancelButtonLambda() {
      // The 3 given to G9.q_2 matches the three Object parameters that h accepts.
      super(3);
   }

   public final void renderButton(V_2 scope, Y.m_2 composer, int changed) {
      G9.p_2.g(scope, "$this$TextButton");
      // skip when nothing changed and the composer allows skipping
      if ((changed & 81) != 16 || !composer.t()) {
         if (Y.p_2.H()) {
            Y.p_2.Q(
               1516323443,
               changed,
               -1,
               "com.example.appsofia.vista.composables.ComposableSingletons$BarrackSelectorKt.lambda-1.<anonymous> (BarrackSelector.kt:169)"
            );
         }

         O1_2.b(
            "Cancelar",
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
      // A null changed fails on unboxing with a NullPointerException before renderButton runs.
      renderButton((V_2) scope, (Y.m_2) composer, ((Number) changed).intValue());
      return B_2.a;
   }
}
