/*
 * Calls O1_2.b with the single text "Listo" for the $this$Button receiver; it takes receiver,
 * composer and flags, and OrderSingletons.doneButton wraps its INSTANCE.
 */
package app.ui.orders;

import A.V_2;

import G9.p_2;
import G9.q_2;

import V.O1_2;

import Y.m_2;

import t9.B_2;

final class DoneButtonLambda extends q_2 implements F9.q_2 {
   public static final DoneButtonLambda INSTANCE = new DoneButtonLambda();

   DoneButtonLambda() {
      super(3);
   }

   public final void invoke(V_2 $this$Button, m_2 $composer, int $changed) {
      // The receiver passes through p_2.g with its name before the flag check.
      p_2.g($this$Button, "$this$Button");
      // $changed 17 gives 17 & 81 = 17, not 16, so the text is emitted.
      if (($changed & 81) != 16 || !$composer.t()) {
         if (Y.p_2.H()) {
            Y.p_2.Q(439424208, $changed, -1, "com.example.fieldapp.vista.gestion.STA.ordenes.ComposableSingletons$OrdenSTAKt.lambda-9.<anonymous> (OrdenSTA.kt:1108)");
         }

         // Only the text and the trailing 6, 0, 131070 are set here; every other argument is zero,
         // null or false.
         O1_2.b("Listo", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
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
