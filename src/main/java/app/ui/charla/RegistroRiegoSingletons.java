/*
 * Creates one composable-lambda wrapper around RegistroLambda when the class loads and returns it
 * through getRegistroLambda. Its key equals the lambda's trace key.
 */
package app.ui.charla;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function4;

public final class RegistroRiegoSingletons {
    public static final RegistroRiegoSingletons INSTANCE = new RegistroRiegoSingletons();

    public static Function4 registroLambda = ComposableLambdaKt.composableLambdaInstance(
            1476289511,
            false,
            RegistroLambda.INSTANCE
    );

    public final Function4 getRegistroLambda() {
        return registroLambda;
    }
}
