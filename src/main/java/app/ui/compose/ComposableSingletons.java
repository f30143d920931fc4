/*
 * Builds eight composable lambda wrappers when the class initializes, each via
 * composableLambdaInstance with a key equal to the trace key inside the matching ComposableLambda
 * singleton. lambda1 to lambda6 are Function2 bodies taking a Composer and flags; lambda7 and
 * lambda8 are Function3 bodies that also take a RowScope.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Each wrapper is created with tracked set to false and holds the shared singleton, so every
     * read of a field yields the same wrapper object.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(2054595892, false, ComposableLambda1.INSTANCE);
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(1882602500, false, ComposableLambda2.INSTANCE);
    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(656369188, false, ComposableLambda3.INSTANCE);
    public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(1279538563, false, ComposableLambda4.INSTANCE);
    public static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(1817320121, false, ComposableLambda5.INSTANCE);
    public static Function2 lambda6 = ComposableLambdaKt.composableLambdaInstance(855837255, false, ComposableLambda6.INSTANCE);
    public static Function3 lambda7 = ComposableLambdaKt.composableLambdaInstance(-1751568500, false, ComposableLambda7.INSTANCE);
    public static Function3 lambda8 = ComposableLambdaKt.composableLambdaInstance(446365109, false, ComposableLambda8.INSTANCE);

    /**
     * The fields are static and not final, so each getter returns whatever is assigned at call
     * time.
     */
    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    public final Function2 getLambda3() {
        return lambda3;
    }

    public final Function2 getLambda4() {
        return lambda4;
    }

    public final Function2 getLambda5() {
        return lambda5;
    }

    public final Function2 getLambda6() {
        return lambda6;
    }

    public final Function3 getLambda7() {
        return lambda7;
    }

    public final Function3 getLambda8() {
        return lambda8;
    }
}
