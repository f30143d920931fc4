/*
 * Passes "Seleccionar Maquinaria" and the composer to O1_2.b, or calls composer.z() when changed &
 * 11 equals 2 and composer.t() is true. MaquinariaSelectorLambdas wraps INSTANCE under key
 * 941277137.
 */
package app.composables;

import V.O1_2;

import t9.B_2;

final class MaquinariaTitleLambda extends G9.q_2 implements F9.p_2 {
   public static final MaquinariaTitleLambda INSTANCE = new MaquinariaTitleLambda();

   MaquinariaTitleLambda() {
      // The 2 given to G9.q_2 matches the two Object parameters that o accepts.
      super(2);
   }

   public final void renderContent(Y.m_2 composer, int changed) {
      // skip when nothing changed and the composer allows skipping
      if ((changed & 11) != 2 || !composer.t()) {
         if (Y.p_2.H()) {
            Y.p_2.Q(
               941277137,
               changed,
               -1,
               "com.example.appsofia.vista.composables.ComposableSingletons$MaquinariaSelectorKt.lambda-2.<anonymous> (MaquinariaSelector.kt:157)"
            );
         }

         O1_2.b(
            "Seleccionar Maquinaria",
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
   public Object o(Object composer, Object changed) {
      // A null or non-numeric changed fails at the cast or unboxing before renderContent runs;
      // otherwise B_2.a is returned.
      renderContent((Y.m_2) composer, ((Number) changed).intValue());
      return B_2.a;
   }
}
