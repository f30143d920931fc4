package app.menu.compose;

import F9.q_2;

/**
 * Encapsulates all composable lambdas for [SyncModalsComposable] composable function
 */
public final class SyncModalsLambdas {
  public static final SyncModalsLambdas INSTANCE = new SyncModalsLambdas();

  /**
   * This key must match the one ProrratearModalLambda passes to Y.p_2.Q.
   */
  public static q_2 modalLambda = g0.c_2.c(-1152919088, false, ProrratearModalLambda.INSTANCE);

  public final q_2 getModalLambda() {
    return modalLambda;
  }
}
