/*
 * Holds the three ReferenciaQR lambda singletons, each wrapped by g0.c_2.c with false and the same
 * integer key the lambda passes to its own Y.p_2.Q call, e.g. -1354203397 for CancelButtonLambda.
 */
package app.menu.compose;

import F9.p_2;
import F9.q_2;

/**
 * Encapsulates all composable lambdas for [ReferenciaQR] composable function
 */
public final class ReferenciaQrLambdas {
  /**
   * These fields are public, static and not final, so the getters return whatever was last
   * assigned.
   */
  public static p_2 cancelButtonLambda = g0.c_2.c(-1354203397, false, CancelButtonLambda.INSTANCE);
  public static q_2 referenciarButtonLambda = g0.c_2.c(-879524118, false, ReferenciarButtonLambda.INSTANCE);
  public static p_2 botarButtonLambda = g0.c_2.c(-717048758, false, BotarButtonLambda.INSTANCE);

  public static final ReferenciaQrLambdas INSTANCE = new ReferenciaQrLambdas();

  public final p_2 getCancelButtonLambda() {
    return cancelButtonLambda;
  }

  public final q_2 getReferenciarButtonLambda() {
    return referenciarButtonLambda;
  }

  public final p_2 getBotarButtonLambda() {
    return botarButtonLambda;
  }
}
