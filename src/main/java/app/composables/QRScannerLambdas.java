/*
 * Holds four static callbacks built by g0.c_2.c at class initialization: three F9.q_2 ones and the
 * F9.p_2 CloseLabelLambda. Each is keyed by the integer that the same callback also passes to
 * Y.p_2.Q.
 */
package app.composables;

public final class QRScannerLambdas {
   public static final QRScannerLambdas INSTANCE = new QRScannerLambdas();
   public static F9.q_2 grantPermissionLambda = g0.c_2.c(-621820687, false, GrantPermissionButtonLambda.INSTANCE);
   public static F9.q_2 openSettingsLambda = g0.c_2.c(1632471504, false, OpenSettingsButtonLambda.INSTANCE);
   public static F9.p_2 closeLabelLambda = g0.c_2.c(2121591322, false, CloseLabelLambda.INSTANCE);
   public static F9.q_2 scanAgainLambda = g0.c_2.c(473434552, false, ScanAgainButtonLambda.INSTANCE);

   /**
    * The getters are instance methods but read static fields, so they are reached through
    * INSTANCE.
    */
   public final F9.q_2 getGrantPermissionLambda() {
      return grantPermissionLambda;
   }

   public final F9.q_2 getOpenSettingsLambda() {
      return openSettingsLambda;
   }

   public final F9.p_2 getCloseLabelLambda() {
      return closeLabelLambda;
   }

   public final F9.q_2 getScanAgainLambda() {
      return scanAgainLambda;
   }
}
