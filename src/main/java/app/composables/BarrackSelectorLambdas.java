/*
 * Holds two static callbacks that g0.c_2.c builds at class initialization from
 * BarrackCancelButtonLambda and BarrackTitleLambda. Each is keyed by the integer that the same
 * callback also passes to Y.p_2.Q.
 */
package app.composables;

public final class BarrackSelectorLambdas {
   public static final BarrackSelectorLambdas INSTANCE = new BarrackSelectorLambdas();
   public static F9.q_2 cancelButtonLambda = g0.c_2.c(1516323443, false, BarrackCancelButtonLambda.INSTANCE);
   public static F9.p_2 titleLambda = g0.c_2.c(160286476, false, BarrackTitleLambda.INSTANCE);

   public final F9.q_2 getCancelButtonLambda() {
      return cancelButtonLambda;
   }

   public final F9.p_2 getTitleLambda() {
      return titleLambda;
   }
}
