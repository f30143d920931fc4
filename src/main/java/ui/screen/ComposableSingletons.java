/*
 * Holds one composable lambda, created once from DetailLambda when the class loads;
 * getDetailLambda returns that same shared instance.
 */
package ui.screen;

import composable.ComposableLambdaKt;

import functions.Function3;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static Function3 lambda$Detalle$0 = ComposableLambdaKt.composableLambdaInstance(-1848258207, false, DetailLambda.INSTANCE);

    public final Function3 getDetailLambda() {
        return lambda$Detalle$0;
    }
}
