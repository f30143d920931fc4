/*
 * Holds two composable lambda instances, created once at class load, each wrapping a singleton
 * body under a fixed key.
 */
package app.ui.work;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class WorkComposables {
    public static final WorkComposables INSTANCE = new WorkComposables();
    /**
     * Each key equals the trace key its body reports: -737388508 here and 849459995 below.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-737388508, false, RenvoVikLambda1.INSTANCE);
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(849459995, false, RenvoVikLambda2.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
