/*
 * Holds two static callbacks, built by g0.c_2.c at class initialization from
 * MaquinariaCancelButtonLambda and MaquinariaTitleLambda under keys -2042412086 and 941277137.
 */
package app.composables;

public final class MaquinariaSelectorLambdas {
   public static final MaquinariaSelectorLambdas INSTANCE = new MaquinariaSelectorLambdas();
   public static F9.q_2 cancelButtonLambda = g0.c_2.c(-2042412086, false, MaquinariaCancelButtonLambda.INSTANCE);
   public static F9.p_2 titleLambda = g0.c_2.c(941277137, false, MaquinariaTitleLambda.INSTANCE);

   public final F9.q_2 getCancelButtonLambda() {
      return cancelButtonLambda;
   }

   public final F9.p_2 getTitleLambda() {
      return titleLambda;
   }
}
