/*
 * Passes the S.B_2.a value labelled "Editar" to v0_2.b for OrderSingletons.editInventory.
 */
package app.ui.orders;

import F9.p_2;

import G9.q_2;

import S.B_2;

import V.v0_2;

import Y.m_2;

final class EditInventoryLambda extends q_2 implements p_2 {
   public static final EditInventoryLambda INSTANCE = new EditInventoryLambda();

   EditInventoryLambda() {
      super(2);
   }

   public final void invoke(m_2 $composer, int $changed) {
      // The body is skipped only when $changed & 11 is 2 and $composer.t() is true.
      if (($changed & 11) != 2 || !$composer.t()) {
         if (Y.p_2.H()) {
            Y.p_2.Q(-290660698, $changed, -1, "com.example.fieldapp.vista.gestion.STA.ordenes.ComposableSingletons$OrdenSTAKt.lambda-18.<anonymous> (OrdenSTA.kt:1698)");
         }

         v0_2.b(B_2.a(P.a_2.b_2.a), "Editar", null, 0L, $composer, 48, 12);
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
      // S.B_2 is imported under the simple name, so the unit result has to be written as t9.B_2.a
      // in full.
      return t9.B_2.a;
   }
}
