/*
 * Passes the w1_2 argument to B1_2.d, with two colour values read from theme.a on the theme object
 * G0_2.a. It is the three-argument OrderSingletons.orderTitle, and the only lambda here that folds
 * its own argument into the flags.
 */
package app.ui.orders;

import G9.p_2;
import G9.q_2;

import V.B1_2;
import V.G0_2;
import V.w1_2;

import Y.m_2;

import t9.B_2;

final class OrderTitleLambda extends q_2 implements F9.q_2 {
   public static final OrderTitleLambda INSTANCE = new OrderTitleLambda();

   OrderTitleLambda() {
      super(3);
   }

   public final void invoke(w1_2 it, m_2 $composer, int $changed) {
      p_2.g(it, "it");
      int $dirty = $changed;
      // When the bits under mask 14 are clear, $dirty gains 4 if $composer.T(it) is true and 2
      // otherwise; for example, $changed 16 with false gives 18.
      if (($changed & 14) == 0) {
         $dirty = $changed | ($composer.T(it) ? 4 : 2);
      }

      // With mask 91, 18 & 91 = 18, so that case may skip; $changed 0 with true gives 4, so the
      // body runs.
      if (($dirty & 91) != 18 || !$composer.t()) {
         if (Y.p_2.H()) {
            Y.p_2.Q(-1712964076, $dirty, -1, "com.example.fieldapp.vista.gestion.STA.ordenes.ComposableSingletons$OrdenSTAKt.lambda-1.<anonymous> (OrdenSTA.kt:239)");
         }

         G0_2 theme = G0_2.a;
         int themeFlags = G0_2.b;
         long contentColor = theme.a($composer, themeFlags).y();
         // $dirty & 14 passes on only the bits that belong to it.
         B1_2.d(it, null, false, null, theme.a($composer, themeFlags).s(), contentColor, 0L, 0L, 0L, $composer, $dirty & 14, 462);
         if (Y.p_2.H()) {
            Y.p_2.P();
         }
      } else {
         $composer.z();
      }

   }

   @Override
   public Object h(Object snackbarData, Object composer, Object changed) {
      this.invoke((w1_2)snackbarData, (m_2)composer, ((Number)changed).intValue());
      return B_2.a;
   }
}
