/*
 * Holds four static callbacks: three three-argument ones typed F9.q_2 and one two-argument one
 * typed F9.p_2. Each is built by g0.c_2.c at class initialization from a callback singleton, under
 * the key that callback passes to Y.p_2.Q.
 */
package app.composables;

public final class QRCodeVisualizerLambdas {
   public static final QRCodeVisualizerLambdas INSTANCE = new QRCodeVisualizerLambdas();
   public static F9.q_2 manualEntryButtonLambda = g0.c_2.c(366700099, false, ManualEntryButtonLambda.INSTANCE);
   public static F9.q_2 acceptButtonLambda = g0.c_2.c(-676434768, false, AcceptButtonLambda.INSTANCE);
   public static F9.q_2 cancelButtonLambda = g0.c_2.c(-726524289, false, QRCodeCancelButtonLambda.INSTANCE);
   /**
    * The fields are public and not final, so any caller can replace them, and the getters return
    * whatever value is current.
    */
   public static F9.p_2 manualEntryTitleLambda = g0.c_2.c(-1892547644, false, ManualEntryTitleLambda.INSTANCE);

   public final F9.q_2 getManualEntryButtonLambda() {
      return manualEntryButtonLambda;
   }

   public final F9.q_2 getAcceptButtonLambda() {
      return acceptButtonLambda;
   }

   public final F9.q_2 getCancelButtonLambda() {
      return cancelButtonLambda;
   }

   public final F9.p_2 getManualEntryTitleLambda() {
      return manualEntryTitleLambda;
   }
}
